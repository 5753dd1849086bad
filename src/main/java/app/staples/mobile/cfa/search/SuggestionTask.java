/*
 * Looks up suggestions for the fragment's current text, as a Runnable the fragment posts after
 * each edit. It sanitizes the fragment's keyword and skips the run when the result matches the
 * previous run's. Otherwise it writes the result into the fragment's sanitizedKeyword. An invalid
 * or empty keyword restores the history view. A valid one sends a suggestion request, with the
 * fragment as its callback.
 */
package app.staples.mobile.cfa.search;

import android.net.Uri;
import android.view.View;

import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.bloomreach.api.BloomReachApi;
import com.talterel.mobile.configurator.AppConfigurator;

import java.util.HashMap;
import java.util.Set;

final class SuggestionTask implements Runnable {
    /**
     * The sanitized keyword of the previous run that was not skipped; null until a valid keyword
     * is seen.
     */
    private String lastQuery;
    final SearchListFragment fragment;

    private SuggestionTask(SearchListFragment searchListFragment) {
        this.fragment = searchListFragment;
    }

    SuggestionTask(SearchListFragment fragment1, byte b) {
        this(fragment1);
    }

    @Override
    public final void run() {
        String keyword = SearchListFragment.sanitizeKeyword(fragment.keyword);
        // Example: typing "pen " after "pen" sanitizes both to "pen", so the second run returns at
        // once and no request is sent.
        if ((this.lastQuery == null && keyword == null) || (this.lastQuery != null && keyword != null && this.lastQuery.equals(keyword))) {
            return;
        }
        this.lastQuery = keyword;
        fragment.sanitizedKeyword = keyword;
        if (keyword == null) {
            fragment.searchHistoryLayout.setVisibility(View.VISIBLE);
            fragment.suggestList.setVisibility(View.GONE);
            fragment.closeButton.setVisibility(View.GONE);
            if (fragment.hasCamera) {
                fragment.barcodeButton.setVisibility(View.VISIBLE);
            } else {
                fragment.barcodeButton.setVisibility(View.GONE);
            }
            return;
        }
        final AppConfigurator configurator = AppConfigurator.getInstance();
        // The configured base URL and client identifier are joined and parsed, and only the
        // resulting query parameters are copied into the map sent with the keyword.
        final Uri apiUri = Uri.parse(configurator.findApiUrlByName("bloomreach") + configurator.findApiClientIdentifierByName("bloomreach"));
        final Set<String> queryParameterNames = apiUri.getQueryParameterNames();
        final HashMap<String, String> queryParams = new HashMap<>();
        for (String name : queryParameterNames) {
            queryParams.put(name, apiUri.getQueryParameter(name));
        }
        final BloomReachApi bloomReachApi = Access.getInstance().getBloomReachApi();
        // With no suggestion API available, the keyword is still recorded but no response arrives.
        if (bloomReachApi != null) {
            bloomReachApi.getSuggestions(queryParams, keyword, fragment);
        }
    }
}
