/*
 * Shows the texts of the "funnyTable" category as a vertical list. Each onCreateView reads the
 * category's rows from DatabaseHelper into smsList, keeping column 1 of each row, and attaches a
 * new SmsAdapter over that list. An empty result shows a toast and leaves the list empty.
 */
package com.dortenix.textrepeater;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Funny_Fragment extends Fragment {

    private RecyclerView recyclerView;
    private SmsAdapter adapter;
    private List<String> smsList = new ArrayList<>();
    private DatabaseHelper databaseHelper;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View myView= inflater.inflate(R.layout.fragment_funny_, container, false);

        // Clear any existing views
        if (container != null){
            // Removes any views already in the container before this fragment's view is added to
            // it.
            container.removeAllViews();

        }

        databaseHelper = new DatabaseHelper(getContext());

        recyclerView = myView.findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Load SMS from the local database
        loadSms("funnyTable");

         return myView;

    }



    private void loadSms(String catagory) {
        // The fragment outlives its view, so the rows of an earlier view are dropped first.
        smsList.clear();
        // The cursor holds the rows DatabaseHelper returns for the given category name.
        Cursor cursor = databaseHelper.getAllDatabyCatagory(catagory);
        if (cursor.moveToFirst() && cursor != null) {
            do {
                String smsText = cursor.getString(1); // Column 1 holds the SMS text
                smsList.add(smsText);

            } while (cursor.moveToNext());
        }
        else {
            // Runs whenever the cursor has no first row; the adapter below is still attached, so
            // the list simply shows nothing.
            Toast.makeText(getContext(), "Something went wrong!Please Check your Internet connection", Toast.LENGTH_SHORT).show();
        }
        cursor.close();
        // Initialize the adapter
        adapter = new SmsAdapter(getContext(), smsList);
        recyclerView.setAdapter(adapter);


    }



}
