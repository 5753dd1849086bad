/*
 * Runs after the typing pause, reduces keyword to its suggest prefix and requests suggestions only
 * when that prefix changes: "pap" then "pape" both give "pap", so one request. A null prefix
 * resets lastQuery.
 */
package app.staples.mobile.cfa.search;

import com.talterel.mobile.common.access.Access;

final class SuggestTask implements Runnable {

    SearchBarView searchBar;
    private String lastQuery;

    @Override
    public final void run() {
        final String query = SearchBarView.toSuggestQuery(searchBar.keyword);
        if (lastQuery != null || query != null) {
            if (lastQuery == null || query == null || !lastQuery.equals(query)) {
                lastQuery = query;

                if (query != null) {
                    Access.getInstance().getSuggestApi().getSuggestions(query, searchBar);
                }
            }
        }
    }
}
