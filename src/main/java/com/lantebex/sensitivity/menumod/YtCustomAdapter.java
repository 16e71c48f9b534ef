/*
 * Supplies the list rows from two parallel arrays, one of names and one of drawable ids. The row
 * count comes from the names, and each position indexes both arrays. Rows are inflated from
 * yt_item only when the list has no view to recycle.
 */
package com.lantebex.sensitivity.menumod;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class YtCustomAdapter extends BaseAdapter {

    private Context context;
    private String[] ytItemNames;
    private int[] ytItemImages;

    public YtCustomAdapter(Context context, String[] ytItemNames, int[] ytItemImages) {
        this.context = context;
        this.ytItemNames = ytItemNames;
        this.ytItemImages = ytItemImages;
    }

    @Override
    public int getCount() {
        // Only the name array sets the count, so the image array must be at least as long.
        return ytItemNames.length;
    }

    @Override
    public Object getItem(int position) {
        return ytItemNames[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, and both fields are overwritten below, so no old row's
        // data remains.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.yt_item, parent, false);
        }

        ImageView itemImage = convertView.findViewById(R.id.ytItemImage);
        TextView itemName = convertView.findViewById(R.id.ytItemName);

        itemImage.setImageResource(ytItemImages[position]);
        itemName.setText(ytItemNames[position]);

        return convertView;
    }
}
