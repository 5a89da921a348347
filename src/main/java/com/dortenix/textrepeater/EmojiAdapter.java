/*
 * Feeds a list of emoji-art strings into a RecyclerView, one row per string showing the text and
 * its 1-based position. Tapping a row opens a bottom sheet with the same text and two actions:
 * copy it to the clipboard or send it through the system share chooser, each closing the sheet
 * afterwards. The row views are looked up once per holder and rebound for each position.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

    /**
     * Kept as the list passed in, not copied; getItemCount and onBindViewHolder read it directly.
     */
    private List<String> emojiList;
    /**
     * Used for inflating, the bottom sheet, the clipboard service and startActivity; Emoji_Art
     * passes itself as this context.
     */
    private Context context;

    public EmojiAdapter(Context context, List<String> emojiList) {
        this.context = context;
        this.emojiList = emojiList;
    }

    @NonNull
    @Override
    public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.emoji_art_layout, parent, false);
        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
        // Shown numbering starts at 1, so position 0 displays "1" and position 9 displays "10".
        int positionText = position + 1;
        String emojiArt = emojiList.get(position);

        holder.textView.setText(emojiArt);
        holder.textPosition.setText("" + positionText);

        // Set on every bind, so a recycled holder's listener is replaced and the lambda holds the
        // emojiArt of the current position.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
                // Inflated with no parent because setContentView below attaches the view to the
                // dialog.
                View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.sms_item_dailog, null);

                TextView smsItemText = bottomSheetView.findViewById(R.id.smsItemText);
                CardView cardViewCopy = bottomSheetView.findViewById(R.id.cardViewCopy);
                CardView cardViewShare = bottomSheetView.findViewById(R.id.cardViewShare);

                smsItemText.setText("" + emojiArt);

                cardViewCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copy to clipboard
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The label "Copied Text" is only the clip's description; the clipboard
                        // content is the emoji art itself.
                        ClipData clip = ClipData.newPlainText("Copied Text", emojiArt);
                        clipboard.setPrimaryClip(clip);

                        Toast.makeText(context, "Text copied to clipboard!", Toast.LENGTH_SHORT).show();
                        bottomSheetDialog.dismiss();
                    }
                });

                cardViewShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Share via chooser
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, emojiArt);
                        // Wrapping in a chooser asks the user to pick a target app each time
                        // rather than using a default.
                        context.startActivity(Intent.createChooser(shareIntent, "Share SMS via"));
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
        return emojiList.size();
    }

    /**
     * Caches the text, position and clickable layout views so binding needs no findViewById calls.
     */
    static class EmojiViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView textPosition;
        ConstraintLayout itemLayout;

        public EmojiViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text1);
            textPosition = itemView.findViewById(R.id.textPosition);
            itemLayout = itemView.findViewById(R.id.smsItemClick);
        }
    }
}
