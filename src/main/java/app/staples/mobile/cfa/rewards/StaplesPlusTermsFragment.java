/*
 * Shows the plus member terms page from a bundled HTML asset in a WebView, hides the loading
 * spinner once the page finishes and logs load errors. The client overrides no link handling, so
 * tapped links load inside the same WebView. onResume only sets the action bar for this page and
 * shows it.
 */
package app.staples.mobile.cfa.rewards;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.staples.R;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;

public class StaplesPlusTermsFragment extends Fragment {

    static final String TAG = StaplesPlusTermsFragment.class.getSimpleName();
    LinearLayout loadingSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("StaplesPlusTermsAndConditions:onCreateView(): Displaying terms and conditions for plus member.");
        AnalyticsTracker.getInstance();
        // Records the screen view under the name held in the string resource.
        AnalyticsTracker.trackScreen(getActivity().getResources().getString(R.string.terms_screen));
        View v = inflater.inflate(R.layout.terms_fragment, container, false);
        v.setTag(this);
        WebView webView = (WebView) v.findViewById(R.id.terms_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The logged exception is new and empty, so it carries no error code, description
                // or URL.
                Crittercism.logHandledException(new Exception());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs after onCreateView has returned, by which point the spinner field has
                // been assigned.
                loadingSpinner.setVisibility(View.GONE);
            }
        });
        loadingSpinner = (LinearLayout) v.findViewById(R.id.loading_spinner);
        // The asset is loaded only here, so returning to the fragment without recreating its view
        // does not reload the page.
        webView.loadUrl("file:///android_asset/Staples_plus_terms.html");

        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
        ActionBar.getInstance().setConfig(PageType.STAPLES_PLUS_TERMS);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
    }

}
