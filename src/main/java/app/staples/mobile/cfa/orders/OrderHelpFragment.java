/*
 * Shows a bundled help page in a WebView and turns two special asset links into a phone dial and
 * an external page. onCreate caches the activity, and onCreateView sets up the WebView with a
 * client that hides the loading spinner when a page finishes and intercepts link clicks. onResume
 * reloads the help page and sets the tracking state and the action-bar configuration.
 */
package app.staples.mobile.cfa.orders;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.analytics.Tracker;

public class OrderHelpFragment extends Fragment {
    static final String TAG = OrderHelpFragment.class.getSimpleName();
    MainActivity activity;
    LinearLayout loadingSpinner;
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("OrderHelpFragment:onCreateView(): Displaying the Order Help screen.");
        AnalyticsTracker.getInstance();
        AnalyticsTracker.trackScreen(getActivity().getResources().getString(R.string.order_help_screen));
        View view = inflater.inflate(R.layout.terms_fragment, container, false);
        view.setTag(this);
        this.webView = (WebView) view.findViewById(R.id.terms_view);
        // JavaScript is on for the help page, and overview mode zooms the page out to fit the
        // view's width.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.setScrollbarFadingEnabled(true);
        this.loadingSpinner = (LinearLayout) view.findViewById(R.id.loading_spinner);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Crittercism.logHandledException(new Exception());
                new StringBuilder("Loading WebViewClient Error! Error code:").append(errorCode).append(", Reason:").append(description);
            }

            @Override
            public final void onPageFinished(WebView view, String url) {
                // The spinner hides once any page finishes.
                OrderHelpFragment.this.loadingSpinner.setVisibility(View.GONE);
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each intercepted link first reloads the help page, so the view stays on
                // Help.html even when a special link is handled.
                webView.loadUrl("file:///android_asset/Help.html");
                // The phone link starts a dial intent. If starting it throws, the store_no_phone
                // error dialog shows instead, and both branches return true so the WebView never
                // loads the link itself.
                if ("file:///android_asset/StaplesPhone".equalsIgnoreCase(url)) {
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:800-555-0100"));
                    try {
                        OrderHelpFragment.this.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        Crittercism.logHandledException(e);
                        ((MainActivity) OrderHelpFragment.this.getActivity()).showErrorDialog(R.string.store_no_phone, false);
                        return true;
                    }
                } else if ("file:///android_asset/StaplesWebLink".equalsIgnoreCase(url)) {
                    // The web link opens through the activity instead of inside this WebView.
                    OrderHelpFragment.this.activity.openUrl("http://www.shop.example");
                    return true;
                }
                // Other links get the default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        this.webView.loadUrl("file:///android_asset/Help.html");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here as well as in onCreateView means every return to the screen shows the
        // help page afresh.
        this.webView.loadUrl("file:///android_asset/Help.html");
        Tracker.getInstance().trackStateForOrderHelp();
        ActionBar.getInstance().setConfig(PageType.ORDER_HELP);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
    }
}
