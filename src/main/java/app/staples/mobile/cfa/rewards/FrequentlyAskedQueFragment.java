/*
 * Shows a bundled FAQ HTML page in a WebView, reusing the terms layout, with JavaScript and
 * overview-mode loading enabled. A loading spinner stays visible until the client reports that the
 * page has finished. Load errors are logged to Crittercism as handled exceptions. onResume records
 * the page state and sets the action bar for this page.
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
import com.talterel.mobile.common.analytics.Tracker;

public class FrequentlyAskedQueFragment extends Fragment  {

    static final String TAG = FrequentlyAskedQueFragment.class.getSimpleName();
    LinearLayout loadingSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        Crittercism.leaveBreadcrumb("FrequentlyAskedQueFragment:onCreateView(): Displaying the Frequnently Asked Questions");
        AnalyticsTracker.getInstance().trackScreen(getActivity().getResources().getString(R.string.frequently_asked_questions));
        view = inflater.inflate(R.layout.terms_fragment, container, false);
        // Tags the root view with this fragment, so code that holds only the view can get the
        // fragment back from it.
        view.setTag(this);
        WebView webView = (WebView) view.findViewById(R.id.terms_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Crittercism.logHandledException(new Exception());
            }

        });
        // The spinner is looked up before the client below is created, so onPageFinished has a
        // view to hide.
        loadingSpinner = (LinearLayout) view.findViewById(R.id.loading_spinner);
        // Hides the spinner when the page finishes loading. Load errors are logged as a plain
        // handled exception, without the error code, description or URL.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingSpinner.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Crittercism.logHandledException(new Exception());
            }
        });
        webView.loadUrl("file:///android_asset/Frequently_asked_question.html");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.getInstance().trackStateForFrequentlyAskedQue();
        ActionBar.getInstance().setConfig(PageType.FREQUENTLY_ASKED_QUE);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
    }

}
