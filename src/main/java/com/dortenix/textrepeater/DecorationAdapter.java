/*
 * Adapts a list of decorated strings to RecyclerView rows, each showing the string and its 1-based
 * position. Tapping a row opens a bottom sheet that shows the same string with copy and share
 * cards, and each card closes the sheet after it acts. The list is held by reference, so the
 * caller's later changes to it show only after the adapter is notified.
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

public class DecorationAdapter extends RecyclerView.Adapter<DecorationAdapter.ViewHolder> {

    private final List<String> decorationList;
    /**
     * The bottom sheet and its layout are built from this context rather than from the row's, so
     * it must be one that can host a dialog.
     */
    private Context context;

    public DecorationAdapter(Context context, List<String> decorationList) {
        this.decorationList = decorationList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stylish_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String decoration = decorationList.get(position);
        holder.textViewDecoration.setText(decoration);

        // Positions are zero-based, so the first row shows "1".
        int number = (position + 1);

        // Selecting the TextView is what lets a marquee-ellipsized TextView scroll; without that
        // setting in the layout it has no visible effect.
        holder.textViewDecoration.setSelected(true);

        // Appending "" turns the int into text; passing the int itself to setText would make it be
        // read as a string resource id.
        holder.textPositionStyle.setText(number + "");

        // here onclick on any item

        holder.itemLayoutStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
                // The view is inflated without a parent because setContentView on the dialog
                // attaches it later.
                View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.sms_item_dailog, null);
                TextView smsItemText = bottomSheetView.findViewById(R.id.smsItemText);
                CardView cardViewCopy = bottomSheetView.findViewById(R.id.cardViewCopy);
                CardView cardViewShare = bottomSheetView.findViewById(R.id.cardViewShare);

                smsItemText.setText(decoration + "");

                // here copy starts

                cardViewCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clipboard service and toast use the clicked card's context, so they
                        // do not depend on the adapter's stored context.
                        ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Decorated Text", decoration);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(v.getContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
                        bottomSheetDialog.dismiss();
                    }
                });

                // here share starts

                cardViewShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, decoration);
                        v.getContext().startActivity(Intent.createChooser(shareIntent, "Share via"));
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
        return decorationList.size();
    }

    /**
     * Caches the row's three views, looked up once when the row is inflated, so binding does not
     * repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewDecoration, textPositionStyle;
        ConstraintLayout itemLayoutStyle;

        ViewHolder(View itemView) {
            super(itemView);
            textViewDecoration = itemView.findViewById(R.id.textView);
            textPositionStyle = itemView.findViewById(R.id.textPositionStyle);
            itemLayoutStyle = itemView.findViewById(R.id.itemLayoutStyle);
        }
    }
}
