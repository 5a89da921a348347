/*
 * Fills grid cells with the emoji strings of the given array, at the array's positions. Each cell
 * reuses a recycled view when the grid supplies one and only sets its text.
 */
package com.dortenix.textrepeater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Grid cells showing the given emojis in array order.
 */
public class EmojiGridAdapter extends BaseAdapter {
    private final Context context;
    private final String[] emojis;

    public EmojiGridAdapter(Context context, String[] emojis) {
        this.context = context;
        this.emojis = emojis;
    }

    @Override
    public int getCount() {
        return emojis.length;
    }

    @Override
    public Object getItem(int position) {
        // Indexes the array directly, so a position outside 0 to length-1 throws.
        return emojis[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the array is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the grid has no recycled cell to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.enoji_item_layout, parent, false);
        }
        TextView emojiTextView = convertView.findViewById(R.id.emojiTextView);
        emojiTextView.setText(emojis[position]);
        return convertView;
    }
}
