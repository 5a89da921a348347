package com.dortenix.textrepeater;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortenix.textrepeater.models.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the messages of one category, read from either the legacy or the dynamic database
 * depending on a flag.
 */
public class DynamicCategoryFragment extends Fragment {

    private static final String ARG_CATEGORY = "category";
    private static final String ARG_USE_LEGACY_DB = "use_legacy_db";

    private Category category;
    private boolean useLegacyDb = false;
    private RecyclerView recyclerView;
    private List<String> smsList;
    private SmsAdapter adapter;

    // Database helpers
    private DynamicDatabaseHelper dynamicDatabaseHelper;
    private DatabaseHelper legacyDatabaseHelper;

    /**
     * The list is created once here and then cleared and refilled on each load.
     */
    public DynamicCategoryFragment() {
        smsList = new ArrayList<>();
    }

    /**
     * Values passed through the arguments bundle are restored when the system recreates the
     * fragment, unlike constructor parameters.
     */
    public static DynamicCategoryFragment newInstance(Category category, boolean useLegacyDb) {
        DynamicCategoryFragment fragment = new DynamicCategoryFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CATEGORY, category);
        args.putBoolean(ARG_USE_LEGACY_DB, useLegacyDb);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, category stays null, both loaders return early, and the list stays
        // empty.
        if (getArguments() != null) {
            category = (Category) getArguments().getSerializable(ARG_CATEGORY);
            useLegacyDb = getArguments().getBoolean(ARG_USE_LEGACY_DB, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_dynamic_category, container, false);

        // Clear any potential duplicate views
        if (container != null) {
            container.removeAllViews();
        }

        // Initialize database based on flag
        if (useLegacyDb) {
            legacyDatabaseHelper = new DatabaseHelper(getContext());
        } else {
            dynamicDatabaseHelper = new DynamicDatabaseHelper(getContext());
        }

        recyclerView = myView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        // Load messages for this category
        loadMessages();

        return myView;
    }

    private void loadMessages() {
        // Clear previous data
        smsList.clear();

        try {
            // Choose database helper based on flag
            if (useLegacyDb && legacyDatabaseHelper != null) {
                loadMessagesFromLegacyDb();
            } else if (dynamicDatabaseHelper != null) {
                loadMessagesFromDynamicDb();
            }

            // Create adapter
            adapter = new SmsAdapter(getContext(), smsList);
            recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            Toast.makeText(getContext(), "Error loading messages: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void loadMessagesFromLegacyDb() {
        if (category == null) return;

        // Get the table name for this category from the legacy database
        String tableName = category.getTableName();

        // Fetch all messages from this table
        Cursor cursor = legacyDatabaseHelper.getAllDatabyCatagory(tableName);
        // When moveToFirst fails, the table is empty. The cursor is closed on both paths.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Column 1 holds the message text
                String message = cursor.getString(1);
                smsList.add(message);
            } while (cursor.moveToNext());
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // If no data found, show a toast message
            Toast.makeText(getContext(), "No messages found for " + category.getDisplayName(), Toast.LENGTH_SHORT).show();
        }
    }

    private void loadMessagesFromDynamicDb() {
        if (category == null) return;

        // Use the helper method to get all messages as strings
        List<String> messages = dynamicDatabaseHelper.getMessagesAsStringList(category.getName());
        smsList.addAll(messages);

        // If no data found, show a toast message
        if (messages.isEmpty()) {
            Toast.makeText(getContext(), "No messages found for " + category.getDisplayName(), Toast.LENGTH_SHORT).show();
        }
    }

    // Public method to refresh data
    public void refreshData() {
        // recyclerView is null before onCreateView and after onDestroyView, so a refresh at those
        // times does nothing.
        if (recyclerView != null) {
            loadMessages();
        }
    }

    // Category shown by this fragment
    public Category getCategory() {
        return category;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clear references to prevent memory leaks
        recyclerView = null;
        adapter = null;
        // onCreateView opens a new helper each time, so this view's helper is closed with it.
        if (legacyDatabaseHelper != null) {
            legacyDatabaseHelper.close();
        }
        if (dynamicDatabaseHelper != null) {
            dynamicDatabaseHelper.close();
        }
    }
}
