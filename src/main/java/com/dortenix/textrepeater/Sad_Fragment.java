/*
 * Lists the messages of the legacy "sadTable" category. onCreateView sets up the database helper
 * and a vertical RecyclerView. loadSms then reads every row of the table into smsList and binds a
 * new SmsAdapter over it; that adapter handles taps, copying and sharing.
 */
package com.dortenix.textrepeater;

import android.database.Cursor;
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

public class Sad_Fragment extends Fragment {

    private RecyclerView recyclerView;
    private SmsAdapter adapter;
    /**
     * Cleared at the start of each loadSms, so a recreated view does not show its rows twice.
     */
    private List<String> smsList=new ArrayList<>();
    private DatabaseHelper databaseHelper;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_sad_, container, false);
        if (container != null) {
            // Removes any views already in the container before this fragment's view is attached
            // to it.
            container.removeAllViews(); // Clear views when the UI is created

        }

        databaseHelper=new DatabaseHelper(getContext());
        // Initialize RecyclerView
        recyclerView = myView.findViewById(R.id.recyclerView);

        // Set LinearLayoutManager for vertical scrolling
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true); // Fixed size improves performance

        loadSms("sadTable");


        return myView;

    }

    /**
     * Takes the text from column index 1 of each row, in cursor order. An empty result shows a
     * toast but still installs an adapter over the now-empty list, so the screen is blank rather
     * than stale. The cursor is closed on both paths.
     */
    private void loadSms(String catagory) {
        smsList.clear();
        Cursor cursor=databaseHelper.getAllDatabyCatagory(catagory);
        if(cursor.moveToFirst() && cursor!=null)
        {
            do {
                String sms = cursor.getString(1);
                smsList.add(sms);

            }while (cursor.moveToNext());

        }else {
            Toast.makeText(getContext(), "Something went wrong!Please Check your Internet connection", Toast.LENGTH_SHORT).show();
        }
        cursor.close();
        adapter = new SmsAdapter(getContext(), smsList);


        recyclerView.setAdapter(adapter);



    }

}
