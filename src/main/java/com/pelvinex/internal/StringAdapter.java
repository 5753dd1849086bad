/*
 * ArrayAdapter whose count and items come from an externally set list of strings. setItems swaps
 * the list and refreshes attached views.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/***
 * A simple ArrayAdapter implementation which handles a list of
 * Strings.
 */
public final class StringAdapter extends ArrayAdapter {

    private ArrayList items = null;

    public StringAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public int getCount() {
        // A null list gives zero items.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Each element is cast to String on read.
        return items != null ? (String)items.get(position) : null;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
