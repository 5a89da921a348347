/*
 * Shows one page of messages as a vertical list, taken from the "smsList" argument that
 * SMSPagerAdapter sets. Choosing a message hands it to the hosting Text_Repeat activity, when that
 * is the host, and then closes the enclosing SMSBottomSheetDialog. The pager adapter is built on
 * that dialog, so the dialog is this fragment's parent.
 */
package com.dortenix.textrepeater;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SMSFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sms, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        List<String> smsList;
        // Without arguments the page stays empty: only a toast appears and no adapter is set.
        if (getArguments() != null) {
            smsList = getArguments().getStringArrayList("smsList");
        } else {
            smsList = new ArrayList<>();
        }

        // Handle empty lists gracefully
        if (smsList.isEmpty()) {
            Toast.makeText(requireContext(), "No messages available", Toast.LENGTH_SHORT).show();
        } else {
            // Pass a click listener to handle message selection
            SMSAdapter2 adapter = new SMSAdapter2(smsList, (sms, isChecked) -> {
                if (getActivity() instanceof Text_Repeat) {
                    ((Text_Repeat) getActivity()).updateSelectedSMS(sms);
                }
                // Dismiss the dialog if possible
                Fragment parentFragment = getParentFragment();
                // Dismissing closes the sheet together with this page; under any other parent, the
                // selection still reaches the activity but nothing closes.
                if (parentFragment instanceof SMSBottomSheetDialog) {
                    ((SMSBottomSheetDialog) parentFragment).dismiss();
                }
            });
            recyclerView.setAdapter(adapter);
        }

        return view;
    }
}
