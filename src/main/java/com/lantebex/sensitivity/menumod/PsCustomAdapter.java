/*
 * Turns two arrays matched by index, names and image resource ids, into list rows built from the
 * yt_item layout, with one row per name. A row view handed back for reuse is filled again rather
 * than inflated anew.
 */
package com.lantebex.sensitivity.menumod;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class PsCustomAdapter extends BaseAdapter {

    private Context context;
    private String[] psItemNames;
    private int[] psItemImages;

    public PsCustomAdapter(Context context, String[] itemNames, int[] itemImages) {
        this.context = context;
        this.psItemNames = itemNames;
        this.psItemImages = itemImages;
    }

    @Override
    public int getCount() {
        // The count comes from the names array alone, so the image array must be at least as long
        // or getView fails for the last rows.
        return psItemNames.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the name as the item, and getItemId returns the position itself.
        return psItemNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is passed in; attachToRoot is false
        // because the ListView adds the row itself.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.yt_item, parent, false);
        }

        ImageView psItemImageView = convertView.findViewById(R.id.ytItemImage);
        TextView psItemNameTextView = convertView.findViewById(R.id.ytItemName);

        psItemImageView.setImageResource(psItemImages[position]);
        psItemNameTextView.setText(psItemNames[position]);

        return convertView;
    }
}
