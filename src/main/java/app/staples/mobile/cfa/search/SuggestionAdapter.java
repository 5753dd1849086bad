/*
 * Backs the SearchText dropdown: getCount, getItem and getView read filteredItems, while
 * SearchBarView stores fetched suggestions and keeps recentSearches newest first. getView reuses a
 * recycled row when given one and styles each suggestion against the search bar's current keyword.
 */
package app.staples.mobile.cfa.search;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.staples.R;

import java.util.ArrayList;

public class SuggestionAdapter extends BaseAdapter implements Filterable {

    private static final String TAG = SuggestionAdapter.class.getSimpleName();

    @Override
    public int getCount() {
        return filteredItems == null ? 0 : filteredItems.size();
    }

    @Override
    public Object getItem(final int position) {
        return getSuggestion(position);
    }

    private String getSuggestion(final int position) {
        return filteredItems.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.search_suggest_item, parent, false);
        }

        final TextView textView = (TextView) view.findViewById(R.id.text);
        final String suggestion = getSuggestion(position);
        final String keyword = searchBar.getKeyword();
        // Besides the null cases, an empty keyword must return here: advancing by its length 0
        // would never move start, and the loop below would not end.
        if (suggestion == null || keyword == null || keyword.isEmpty()) {
            textView.setText(suggestion);
            return view;
        }

        // Bold every part of the suggestion that is not the typed keyword
        final SpannableStringBuilder sb = new SpannableStringBuilder(suggestion);
        final int length = suggestion.length();
        final int len = keyword.length();
        // Matching is case-sensitive. Example, keyword "pa" in "paper pads": the match at 0 stays
        // plain, the scan resumes at 2, bolds "per " up to the next match at 6, skips it, and
        // bolds "ds".
        for (int start = 0; start < length;) {
            int index = suggestion.indexOf(keyword, start);
            if (index < 0) {
                index = length;
            }
            if (start < index) {
                sb.setSpan(new StyleSpan(Typeface.BOLD), start, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Back-to-back repeats of the keyword are skipped together, so "papa" with keyword
            // "pa" gets no bold at all.
            for (start = index + len; start < length && suggestion.startsWith(keyword, start);) {
                start += len;
            }
        }

        textView.setText(sb);

        return view;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private SearchBarView searchBar;
    private LayoutInflater inflater;
    private ArrayList<String> filteredItems;
    private Filter filter;
    ArrayList<String> suggestions;
    ArrayList<String> recentSearches;

}
