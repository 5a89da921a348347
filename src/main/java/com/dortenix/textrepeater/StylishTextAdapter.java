/*
 * Shows a list of strings in a RecyclerView, each row prefixed with its 1-based number, and opens
 * a bottom sheet with copy and share actions when a row is tapped. The adapter keeps the given
 * list by reference, so getItemCount and every bind read its current contents and the caller must
 * notify the adapter after changing it. Each bind attaches a new click listener, which replaces
 * the one from the row's earlier position when a view is recycled.
 */
package com.dortenix.textrepeater;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class StylishTextAdapter extends RecyclerView.Adapter<StylishTextAdapter.ViewHolder> {
    private final Context context;
    /**
     * The caller's list itself, read on every bind.
     */
    private final List<String> stylishTexts;

    public StylishTextAdapter(Context context, List<String> stylishTexts) {
        this.context = context;
        this.stylishTexts = stylishTexts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_stylish_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The string is captured by the click, copy and share listeners, so each sheet acts on the
        // text bound at this position.
        String text = stylishTexts.get(position);
        holder.textView.setText(text);

        // Positions start at 0, so the first row shows "1, ".
        int number = position + 1;
        holder.textPositionStyle.setText(number+", ");

        holder.itemLayoutStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
                // Inflated without a parent because the dialog receives the view through
                // setContentView below.
                View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.sms_item_dailog, null);

                TextView smsItemText = bottomSheetView.findViewById(R.id.smsItemText);
                CardView cardViewCopy = bottomSheetView.findViewById(R.id.cardViewCopy);
                CardView cardViewShare = bottomSheetView.findViewById(R.id.cardViewShare);
                smsItemText.setText(text+"");

                cardViewCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // "Stylish Text" is the clip label; the clip content is the row's string.
                        ClipData clip = ClipData.newPlainText("Stylish Text", text);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                        bottomSheetDialog.dismiss();
                    }
                });

                cardViewShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                        // A chooser lets the user pick a target app; the sheet is dismissed after
                        // the chooser starts.
                        context.startActivity(Intent.createChooser(shareIntent, "Share Stylish Text"));
                        bottomSheetDialog.dismiss();
                    }
                });

                bottomSheetDialog.setContentView(bottomSheetView);
                bottomSheetDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return stylishTexts.size();
    }

    /**
     * Looks up the three views once per row view so each bind only sets text and the listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView,textPositionStyle;
        ConstraintLayout itemLayoutStyle;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            textPositionStyle = itemView.findViewById(R.id.textPositionStyle);
            itemLayoutStyle = itemView.findViewById(R.id.itemLayoutStyle);
        }
    }
}
