/*
 * Backs the suggestion ListView with two lists: allItems, a copy of the items it was built with,
 * and filteredItems, the rows shown. The fragment's text watcher rewrites filteredItems from
 * allItems and calls notifyDataSetChanged. The fragment assigns clickListener after construction.
 */
package app.staples.mobile.cfa.printer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.browse.BrowseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the filterable list of suggested printer categories.
 */

public final class SuggestAdapter extends BaseAdapter {

    List<BrowseItem> allItems;
    List<BrowseItem> filteredItems;
    private MainActivity activity;
    private LayoutInflater inflater;
    View.OnClickListener clickListener;

    public SuggestAdapter(final Activity act, final List<BrowseItem> items) {
        activity = (MainActivity) act;
        allItems = new ArrayList<BrowseItem>();
        filteredItems = new ArrayList<BrowseItem>();
        // A null list gives an empty adapter rather than failing.
        if (items != null) {
            allItems.addAll(items);
            filteredItems.addAll(items);
        }
        inflater = act.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return filteredItems != null ? filteredItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the filtered list, so they change whenever the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_suggest_item, parent, false);
        }
        final TextView textView = (TextView) convertView.findViewById(R.id.text);
        // A recycled row still holds its old item, so tag, listener and text are all reset; the
        // tag is what onClick reads to know the picked item.
        textView.setTag(filteredItems.get(position));
        textView.setOnClickListener(clickListener);
        textView.setText(filteredItems.get(position).title);
        return convertView;
    }
}
