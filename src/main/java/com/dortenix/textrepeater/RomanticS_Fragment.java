/*
 * Lists the messages of one stored category vertically. When the view is built it creates a
 * DatabaseHelper, reads each row returned for "romanticTable", keeps column 1 of each row as the
 * message text, and gives that list to an SmsAdapter on the RecyclerView. The helper must be set
 * before loadSms runs.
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

public class RomanticS_Fragment extends Fragment {
    private RecyclerView recyclerView;
    private List<String> smsList = new ArrayList<>();
    private SmsAdapter adapter;
    private DatabaseHelper databaseHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View my_View = inflater.inflate(R.layout.fragment_romantic_s_, container, false);

        // Views already in the container are removed before this view is attached.
        if (container != null) {
            container.removeAllViews();
        }

        // Initialize database helper
        databaseHelper = new DatabaseHelper(getContext());

        recyclerView = my_View.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        loadSms("romanticTable");

        return my_View;
    }

    private void loadSms(String catagory) {
        // The fragment outlives its view, so the rows of an earlier view are dropped first.
        smsList.clear();
        // Fetch SMS from the database
        Cursor cursor = databaseHelper.getAllDatabyCatagory(catagory);

        if (cursor.moveToFirst() && cursor != null){
            do {
                // Only column index 1 is read as message text.
                String message = cursor.getString(1);
                smsList.add(message);
            } while (cursor.moveToNext());
        }else{
            // Reached when the cursor has no rows, so an empty category shows this toast above an
            // empty list.
            Toast.makeText(getContext(), "Something went wrong!Please Check your Internet connection", Toast.LENGTH_SHORT).show();
        }
        cursor.close();
        // Each load builds a new adapter, replacing any earlier one.
        adapter = new SmsAdapter(getContext(), smsList);
        recyclerView.setAdapter(adapter);
    }
}
