/*
 * Feeds a search-suggestion list in which each keyword suggestion is a row, and the first row uses
 * its own layout that also lists one tappable entry per suggested department. Each row's text
 * bolds the occurrences of the keyword currently held by the SearchListFragment. Tapping a
 * department entry records the first suggestion in a history list capped at ten. It then starts
 * either a plain search or a department-filtered SearchFragment whose criteria are built with
 * encodeForUrl. loadHistory fills that history from shared preferences; the rows themselves never
 * show it.
 */
package app.staples.mobile.cfa.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestAdapter extends BaseAdapter{
    private static final String TAG = SearchSuggestAdapter.class.getSimpleName();
    Activity activity;
    private LayoutInflater inflater;
    /**
     * getCount and getItem read only this list; departments only feeds the entries in the first
     * row.
     */
    private ArrayList<String> suggestions;

    private ArrayList<String> departments;

    ArrayList<String> searchHistory;
    private SearchListFragment keywordSource;

    public SearchSuggestAdapter(Activity a, SearchListFragment keywordSource) {
        activity = a;
        this.keywordSource = keywordSource;
        suggestions = new ArrayList<String>();
        departments = new ArrayList<String>();
        searchHistory = new ArrayList<String>();
        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // setSuggestions can store a null list, so a count of zero is returned instead of failing.
        return suggestions == null ? 0 : suggestions.size();
    }

    @Override
    public final String getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public final void setSuggestions(final ArrayList<String> suggestedKeywords, final ArrayList<String> suggestedDepartments) {
        // Empties the list object held until now, then keeps the caller's lists by reference, so
        // the adapter and the caller share them.
        if (suggestions != null) {
            suggestions.clear();
        }
        departments = suggestedDepartments;
        suggestions = suggestedKeywords;
        notifyDataSetChanged();
    }

    /**
     * Bolds each case-sensitive occurrence of the keyword and merges back-to-back repeats into one
     * span. For keyword "pen", "pen pencil" gives spans 0-3 and 4-7, while "penpen" gives one span
     * 0-6. A null title, or a null or empty keyword, sets the text unstyled.
     */
    private void highlightKeyword(TextView view, String viewTitle) {
        String keywordString = this.keywordSource.keyword;
        if (viewTitle != null && keywordString != null && !keywordString.isEmpty()) {
            int keywordStartIdx = 0; //start searching from begin
            SpannableStringBuilder sb = new SpannableStringBuilder(viewTitle);
            int suggestLength = viewTitle.length();
            int keywordLength = keywordString.length();

            while (keywordStartIdx < suggestLength) {
                int highlightStartIdx = viewTitle.indexOf(keywordString, keywordStartIdx);
                // no further match: treat it as the end of the string
                if (highlightStartIdx < 0) {
                    highlightStartIdx = suggestLength;
                }
                //reached the end of the string--done
                if (highlightStartIdx >= suggestLength) {
                    break;
                }

                int highlightEndIdx = highlightStartIdx + keywordLength;
                while (highlightEndIdx < suggestLength && viewTitle.startsWith(keywordString, highlightEndIdx)) {
                    highlightEndIdx += keywordLength;
                }
                if (highlightStartIdx < highlightEndIdx) {
                    sb.setSpan(new StyleSpan(Typeface.BOLD), highlightStartIdx, highlightEndIdx, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // Resuming at the end of the span moves the search forward every pass, since the
                // end is past the start for a non-empty keyword.
                keywordStartIdx = highlightEndIdx;
            }

            view.setText(sb);
        } else {
            view.setText(viewTitle);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int state) {
        // Only position 0 gets type 0, the first-item layout with department entries. This matches
        // the two types from getViewTypeCount, so recycled rows come back with the layout their
        // position needs.
        return state == 0 ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView=convertView;
        int type = getItemViewType(position);
        if (type == 0) {
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.search_suggest_first_item, parent, false);
            }
            LinearLayout ll = (LinearLayout)rowView.findViewById(R.id.filter);
            // A recycled first row still holds the previous department entries, so they are
            // removed before new ones are added.
            ll.removeAllViews();
            TextView itemView = (TextView) rowView.findViewById(R.id.text);
            highlightKeyword(itemView, getItem(position));

            for (int i = 0; i < departments.size(); i++) {
                final String department = departments.get(i);
                View listLayout = inflater.inflate(R.layout.search_suggest_list_item_layout, ll, false);
                TextView searchItem = (TextView)listLayout.findViewById(R.id.search_item);
                searchItem.setText(String.format(activity.getResources().getString(R.string.in), departments.get(i)));
                searchItem.setTypeface(null, Typeface.ITALIC);
                searchItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is 0 here, so the tap uses the first suggestion as it is when
                        // tapped, not when the row was built.
                        String title = getItem(position);
                        String searchPhrase = title;
                        addToHistory(title);
                        // The all-departments entry runs an unfiltered search through
                        // selectSearch; any other department builds filter criteria and opens a
                        // new SearchFragment itself.
                        if (department.equals(activity.getResources().getString(R.string.all_departments))) {
                            ((MainActivity) activity).selectSearch(searchPhrase, title, false);
                        } else {
                            MainActivity a = ((MainActivity)activity);
                            // In encodeForUrl's scheme, _3A and _22 are the codes for ':' and '"',
                            // so this spells Department:"<department>" with the name encoded the
                            // same way.
                            String searchCriteria = "Department" + "_3A" + "_22" + encodeForUrl(department) + "_22";
                            com.crittercism.app.Crittercism.leaveBreadcrumb("MainActivity:selectSearch(): Searching by keyword. keyword[" + searchPhrase + "] title[" + title + "]");
                            SearchFragment searchFragment = new SearchFragment();
                            searchFragment.setSearchArguments(searchPhrase, title, false, searchCriteria);

                            (a).selectFragment("017", searchFragment, TransitionAnimation.RIGHT);
                        }
                    }
                });
                ll.addView(listLayout);
            }
        } else {
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.search_suggest_item, parent, false);
            }
            TextView itemView = (TextView) rowView.findViewById(R.id.text);
            highlightKeyword(itemView, getItem(position));
        }
        return rowView;
    }

    /**
     * Builds the result one character at a time, so "Ink & Toner" becomes "Ink!_26!Toner". A code
     * with one hex digit gets a leading zero, so a tab gives _09; characters above 0xFF give three
     * or four digits.
     */
    public static String encodeForUrl(String s) {
        int i = 0;
        String rs = "";
        while(i < s.length()){
            char temp = s.charAt(i);
            // letters, digits and ( ) - . stay; a space becomes !, anything else becomes _ followed by its hex code
            if ((temp >= '0' && temp <= '9') || (temp >= 'A' && temp <= 'Z')
                    || (temp >= 'a' && temp <= 'z') || temp == '(' || temp == ')'
                    || temp == '-' || temp == '.') {
                rs += temp;
            }
            else{
                if (temp == ' '){
                    rs += "!";
                }
                else
                {
                    rs += "_";
                    String charCode = (String.format("%x", (int)temp)).toUpperCase();
                    rs += charCode.length() == 1 ? "0" + charCode : charCode;
                }
            }
            i++;
        }
        return rs;
    }

    /**
     * Moves a repeated term to the front instead of duplicating it, and trims from the end until
     * nine remain before inserting at index 0. This leaves at most ten entries whatever the
     * starting size: with ten entries and a new term, index 9 is dropped. Null or empty terms are
     * ignored, and the list is not redrawn.
     */
    public final void addToHistory(String historyItem) {
        if (historyItem != null && !historyItem.isEmpty()) {
            searchHistory.remove(historyItem);
            // we keep the 10 most recent searches
            // so we need to remove the last item if the size is going to exceed 10
            for (int i = searchHistory.size();i >= 10;i--)
                searchHistory.remove(i - 1);
            // add to the first position always
            searchHistory.add(0, historyItem);
        }
    }

    public final void loadHistory() {
        // Appends the stored "searchHistory" entries, as split by AppUtils.splitPipe, without
        // clearing or capping the list. A second call therefore duplicates entries. Null pieces
        // are skipped, and a null split result changes nothing.
        String historyString = activity.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE).getString("searchHistory", null);
        List<String> matchedArray = AppUtils.splitPipe(historyString);
        if (matchedArray != null) {
            for (String word : matchedArray) {
                if (word != null) {
                    searchHistory.add(word);
                }
            }
            notifyDataSetChanged();
        }
    }
}
