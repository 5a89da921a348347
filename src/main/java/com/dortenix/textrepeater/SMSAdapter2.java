package com.dortenix.textrepeater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows each message with a checkbox; the selection is not kept here but reported through the
 * listener.
 */
public class SMSAdapter2 extends RecyclerView.Adapter<SMSAdapter2.SMSViewHolder> {

    private final List<String> smsList;
    private final OnItemClickListener listener;

    // Interface to handle item clicks outside the adapter
    public interface OnItemClickListener {
        /**
         * isChecked is the checkbox state after the click.
         */
        void onItemClick(String sms, boolean isChecked);
    }

    // Constructor to accept the list of SMS messages and a listener
    public SMSAdapter2(List<String> smsList, OnItemClickListener listener) {
        this.smsList = smsList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SMSViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_item, parent, false);
        return new SMSViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SMSViewHolder holder, int position) {
        // Bind the SMS text to the TextView
        String sms = smsList.get(position);
        // The listeners below capture this bind's message, so a recycled holder reports the item
        // it now shows.
        holder.smsText.setText(sms);
        // No selection is kept, so a recycled holder does not carry the box of its earlier row.
        holder.checkBox.setChecked(false);

        // Handle clicks on the checkbox and layout
        holder.itemView.setOnClickListener(v -> {
            // Toggle the checkbox state and notify listener
            boolean isChecked = !holder.checkBox.isChecked();
            holder.checkBox.setChecked(isChecked);
            // Reports the flipped value, so a row tap and a checkbox tap mean the same to the
            // listener.
            listener.onItemClick(sms, isChecked);
        });

        holder.checkBox.setOnClickListener(v -> {
            // Directly notify listener on checkbox toggle
            boolean isChecked = holder.checkBox.isChecked();
            // The checkbox has already toggled itself when this runs, so its state is read, not
            // negated.
            listener.onItemClick(sms, isChecked);
        });
    }

    @Override
    public int getItemCount() {
        return smsList.size();
    }

    // ViewHolder class to represent each item in the RecyclerView
    public static class SMSViewHolder extends RecyclerView.ViewHolder {
        TextView smsText;
        AppCompatCheckBox checkBox;

        public SMSViewHolder(@NonNull View itemView) {
            super(itemView);

            // Initialize views from the layout
            smsText = itemView.findViewById(R.id.smsText);
            checkBox = itemView.findViewById(R.id.checkBoxSms);
        }
    }
}
