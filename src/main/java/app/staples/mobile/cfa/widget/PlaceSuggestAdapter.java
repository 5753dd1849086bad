/*
 * Array adapter that shows place suggestions as single text lines. It reuses recycled rows and
 * gives the last row a different color from the others.
 */
package app.staples.mobile.cfa.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.staples.R;

public final class PlaceSuggestAdapter extends ArrayAdapter<PlaceSuggestion> {
    private LayoutInflater inflater;
    private Context context;
    
    public PlaceSuggestAdapter(Context context) {
        super(context, R.layout.place_suggest_item);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }
    
    public final View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        // A recycled row is reused when one is supplied; otherwise the layout is inflated without
        // attaching it to the parent.
        if (convertView == null) {
            view = inflater.inflate(R.layout.place_suggest_item, parent, false);
        } else {
            view = convertView;
        }
        
        final PlaceSuggestion item = getItem(position);
        if (item != null) {
            final String content;
            content = item.toString();
            // When a suggestion's text is empty, the row is returned without setting its text or
            // color.
            if (TextUtils.isEmpty(content)) {
                return view;
            }
            final TextView textView;
            textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(item.toString());

            // The last suggestion is highlighted in a different color
            if (position == getCount() - 1) {
                textView.setTextColor(context.getResources().getColor(R.color.
                        staples_united_nations_blue));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.
                        staples_gray_757575_shade));
            }
        }
        return view;
    }
}
