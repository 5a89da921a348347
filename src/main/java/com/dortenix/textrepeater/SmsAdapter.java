/*
 * Binds message strings to RecyclerView rows, each showing the text and its 1-based number.
 * Tapping a row opens a fresh bottom sheet with the full text and two cards. One card copies the
 * text to the clipboard and the other opens the system share chooser; either action dismisses the
 * sheet. The constructor stores the caller's list itself, so that list is what the rows display.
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

public class SmsAdapter extends RecyclerView.Adapter<SmsAdapter.SmsViewHolder> {

    /**
     * Used to inflate rows and dialogs, to reach the clipboard service and to start the share
     * chooser.
     */
    private Context context;
    private List<String> smsList;

    public SmsAdapter(Context context, List<String> smsList) {
        this.context = context;
        this.smsList = smsList;
    }

    @Override
    public SmsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sms, parent, false);
        return new SmsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SmsViewHolder holder, int position) {
        // Position is 0-based, so the first row is labelled "1".
        holder.smsTextView.setText(smsList.get(position));

        // Set position text (increment by 1 to start from 1 instead of 0)
        holder.positionText.setText("" + (position + 1));


        // Captured by the listeners below, so each dialog shows the text bound at this position; a
        // rebind replaces the listener with one for the new text.
        String sms=smsList.get(position);

        // A new dialog and view are built on every tap, so nothing carries over between taps.
        holder.smsItemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create BottomSheetDialog
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);

                // Inflate the BottomSheet layout
                View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.sms_item_dailog, null);

                // Initialize views
                TextView smsItemText = bottomSheetView.findViewById(R.id.smsItemText);
                CardView cardViewCopy = bottomSheetView.findViewById(R.id.cardViewCopy);
                CardView cardViewShare = bottomSheetView.findViewById(R.id.cardViewShare);

                // Set SMS Text
                smsItemText.setText(""+sms);

                // Set Click Listeners
                cardViewCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "Copied Text" is only the clip's label; the clip's content is the
                        // message itself.
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Copied Text", sms);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "Text copied to clipboard!", Toast.LENGTH_SHORT).show();
                        bottomSheetDialog.dismiss();
                    }
                });

                cardViewShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_SEND with text/plain and EXTRA_TEXT reaches any app that accepts
                        // plain text, and the chooser lets the user pick one each time.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, sms);
                        context.startActivity(Intent.createChooser(shareIntent, "Share SMS via"));
                        bottomSheetDialog.dismiss();
                    }
                });

                // Set the Bottom Sheet View
                bottomSheetDialog.setContentView(bottomSheetView);

                // Show Bottom Sheet Dialog
                bottomSheetDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return smsList.size();
    }

    /**
     * Looks up the three row views once per holder, so binding only sets text and listeners.
     */
    public static class SmsViewHolder extends RecyclerView.ViewHolder {
        TextView smsTextView;
        TextView positionText;
        ConstraintLayout smsItemClick;

        public SmsViewHolder(View itemView) {
            super(itemView);
            smsTextView = itemView.findViewById(R.id.smsText);
            positionText = itemView.findViewById(R.id.positionText);
            smsItemClick=itemView.findViewById(R.id.smsItemClick);
        }
    }
}
