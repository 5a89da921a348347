/*
 * Binds a list of strings to RecyclerView rows, one string per row, in list order. updateData
 * swaps the whole list and redraws every row.
 */
package com.dortenix.textrepeater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row per repetition of the text.
 */
public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextViewHolder> {
    /**
     * Holds the caller's list itself rather than a copy, so changes the caller makes to it appear
     * at the next bind.
     */
    private List<String> textList;

    public TextAdapter(List<String> textList) {
        this.textList = textList;
    }

    public void updateData(List<String> newData) {
        // Replaces the reference and redraws all rows, since no finer change is reported. A null
        // list would fail in getItemCount.
        textList = newData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repeat, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        // The row view is looked up once, in the holder, so binding only sets its text.
        holder.textViewRepeat.setText(textList.get(position));
    }

    @Override
    public int getItemCount() {
        return textList.size();
    }

    static class TextViewHolder extends RecyclerView.ViewHolder {
        TextView textViewRepeat;

        TextViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewRepeat = itemView.findViewById(R.id.textViewRepeat);
        }
    }
}
