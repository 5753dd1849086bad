/*
 * Drives a search field: typing updates keyword and the clear button and, when suggestions are on,
 * schedules suggestTask 250 ms after the last keystroke. The suggest API answers through success
 * or failure, which store the results on the SuggestionAdapter and refilter the nested SearchText.
 * Enter, the keyboard search action or picking a suggestion all end in submitSearch, which records
 * tracking, updates the recent-search list and hands the keyword to MainActivity.
 */
package app.staples.mobile.cfa.search;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.ActionBarState;
import app.staples.mobile.cfa.widget.PageType;

import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.tracking.TuneAnalytics;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchBarView extends LinearLayout
        implements
            TextWatcher,
            View.OnClickListener,
            AdapterView.OnItemClickListener,
            TextView.OnEditorActionListener,
            Callback {

    private static final String TAG = SearchBarView.class.getSimpleName();

    private ImageView clearButton;
    private SearchText searchText;

    /**
     * Mirrors whether the field has text, so setFilled touches the clear button only when that
     * changes.
     */
    private boolean filled;
    private boolean suggestEnabled;
    private SuggestionAdapter suggestAdapter;
    String keyword;
    private MainActivity activity;

    private SuggestTask suggestTask;

    protected SearchBarView() {
        super(null);
    }

    private CharSequence getHint() {
        final Resources res = getContext().getResources();

        // An ImageSpan over the middle of the three spaces (range 1 to 2) draws a search icon with
        // a space on each side before the hint text.
        final SpannableStringBuilder sb = new SpannableStringBuilder("   "); // $NON-NLS-0$
        sb.append(res.getString(R.string.search_hint));

        final Drawable drawable = res.getDrawable(R.drawable.search);
        // The icon square is 1.25 times the text size, e.g. 16 px text gives a 20 px icon.
        final int size = (int) (searchText.getTextSize() * 1.25);
        drawable.setBounds(0, 0, size, size);
        sb.setSpan(new ImageSpan(drawable), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }

    private void setFilled(final boolean filled) {
        if (filled != this.filled) {
            this.filled = filled;
            if (filled) {
                clearButton.setImageResource(R.drawable.close);
                clearButton.setVisibility(VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the field does not shift
                // when text appears or goes.
                clearButton.setVisibility(INVISIBLE);
            }
        }
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.search_option :
                // With suggestions on, this option clears the field; otherwise it switches the
                // action bar to the query page.
                if (suggestEnabled) {
                    searchText.setText(null);
                    setFilled(false);
                } else {
                    final ActionBar actionBar = ActionBar.getInstance();
                    // pendingState is built once and reused on later taps; copyFrom is applied
                    // before the current state is changed.
                    if (actionBar.pendingState == null) {
                        actionBar.pendingState = new ActionBarState(actionBar, (byte) 0);
                    }
                    ActionBarState.copyFrom(actionBar.pendingState, actionBar.state);
                    actionBar.state.item = PageType.QUERY;
                    actionBar.state.title = null;
                    actionBar.update();

                    Tracker.getInstance().trackStateForSearchBar();
                }

                AnalyticsTracker.getInstance().logSearchEvent(
                        activity.getResources().getString(R.string.tap_search));
                TuneAnalytics.getInstance().trackSearch(getKeyword());
                break;
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {
        setFilled(s.length() > 0);
        keyword = s.toString().trim();
        // Each keystroke cancels the pending suggestTask and, when suggestions are on, posts it
        // again, so the request runs only after typing pauses for 250 ms; "pa" then "pap" typed
        // 100 ms apart run it once.
        removeCallbacks(suggestTask);
        if (suggestEnabled) {
            postDelayed(suggestTask, 250);
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_UNSPECIFIED :
                // If simulated click for 'SEARCH' button by pressing 'ENTER' key.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) {
                	submitSearch(null);

                    return true;
                }
                return false;
            case EditorInfo.IME_ACTION_SEARCH :
                activity.hideSoftKeyboard();
                submitSearch(null);
                return true;
            default :
                return false;
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        // A picked suggestion is passed in non-null, so submitSearch records it as an autocomplete
        // search.
        keyword = (String) parent.getItemAtPosition(position);
        submitSearch(keyword);
    }

    /**
     * Reduces a query to its first three characters, lower-cased: "  Paper " gives "pap", "ab"
     * gives "ab", and "Ink!" gives "ink" because only the kept characters are checked. Null,
     * blank, or a kept character outside 0-9 and a-z, as in "a b", gives null.
     */
    public static String toSuggestQuery(final String query) {
        if (query == null) {
            return null;
        }
        String suggest = query.trim();
        final int length = suggest.length();
        if (length != 0) {
            final int max = 3;
            final int count = length > max ? max : length;
            suggest = suggest.substring(0, count).toLowerCase();
            final int n = suggest.length();
            for (int i = 0; i < n; i++) {
                final char c = suggest.charAt(i);
                // && binds tighter than ||, so this rejects anything below '0', between '9' and
                // 'a', or above 'z'.
                if (c < '0' || c > '9' && c < 'a' || c > 'z') {
                    return null;
                }
            }
        }
        return length == 0 ? null : suggest;
    }

    @Override
    public void success(final Object result, final Response response) {
        // The result is cast unchecked, so the suggest API has to deliver an ArrayList of String.
        final ArrayList<String> suggestions = (ArrayList<String>) result;
        suggestAdapter.suggestions = suggestions;
        searchText.filterSuggestions(keyword);
    }

    @Override
    public void failure(final RetrofitError error) {
        com.crittercism.app.Crittercism.logHandledException(error);
        // On failure the suggestions are dropped before refiltering, so the adapter no longer
        // holds results from an earlier prefix.
        suggestAdapter.suggestions = null;
        searchText.filterSuggestions(keyword);
    }

    private void submitSearch(String keyword) {

        final Tracker tracker = Tracker.getInstance();
        // A null argument means the text field itself was submitted (basic search); in this class
        // a non-null one comes only from a picked suggestion.
        tracker.trackActionForSearch(keyword == null
            ? Tracker.SearchType.BASIC_SEARCH : Tracker.SearchType.AUTOCOMPLETE);

        if (keyword == null) {
            keyword = searchText.getText().toString().trim();
        }

        // A blank entry submits nothing, though the tracking call above has already run.
        if (!keyword.isEmpty()) {
            // Move the keyword to the top of the recent searches, keeping at most 10
            final SuggestionAdapter adapter = suggestAdapter;
            if (keyword != null && !keyword.isEmpty()) {
                // remove(String) drops an earlier identical entry; the index-based removals then
                // cut the list to 9 so the insert at 0 leaves at most 10. With 10 entries and a
                // new keyword, index 9 goes and the keyword becomes entry 0.
                adapter.recentSearches.remove(keyword);
                for (int size = adapter.recentSearches.size(); size >= 10; size--) {
                    adapter.recentSearches.remove(size - 1);
                }
                adapter.recentSearches.add(0, keyword);
            }
            activity.selectSearch(keyword, keyword, false);
        }
    }

    public static class SearchText extends AutoCompleteTextView {

        public SearchText(final Context context) {
            this(context, null, 0);
        }

        public SearchText(final Context context, final AttributeSet attrs) {
            this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
        }

        public SearchText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public boolean enoughToFilter() {
            return true; // do not depend on the text length
        }

        /**
         * Filters with the given query instead of the field's own text; success and failure pass
         * the current keyword.
         */
        public final void filterSuggestions(final String query) {
            performFiltering(query, KeyEvent.KEYCODE_UNKNOWN);
        }

        // Always take the full width offered by the parent
        @Override
        protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec), getMeasuredHeight());
        }

    }

}
