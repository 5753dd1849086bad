/*
 * Shows the rewards terms page from a bundled HTML asset in a WebView, with a loading spinner
 * hidden once the page finishes. The client intercepts link taps. Two asset pseudo-URLs open the
 * dialer, an email pseudo-URL opens a send intent to the support address, and any other URL goes
 * to ACTION_VIEW. onResume loads the asset again, records the terms state and sets up the action
 * bar.
 */
package app.staples.mobile.cfa.rewards;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.net.Uri;
import android.widget.LinearLayout;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.analytics.Tracker;

public class RewardsTermsFragment extends Fragment{

    WebView webView;
    LinearLayout loadingSpinner;

    static final String TAG = RewardsTermsFragment.class.getSimpleName();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("RewardsTermsFragment:onCreateView(): Displaying the Terms & condtition screen for rewards.");

        AnalyticsTracker.getInstance();
        AnalyticsTracker.trackScreen(getActivity().getResources().getString(R.string.terms_conditions));


        View v = inflater.inflate(R.layout.terms_fragment, container, false);
        // Tagging the root view with the fragment lets code that only holds the view get back to
        // this fragment.
        v.setTag(this);
        webView = (WebView) v.findViewById(R.id.terms_view);
        // JavaScript is switched on and the page is laid out to fit the view's width at first
        // load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Crittercism.logHandledException(new Exception());
            }
        });
        // The spinner field is set before loadUrl, so onPageFinished, which runs after this method
        // returns, always finds it assigned.
        loadingSpinner = (LinearLayout) v.findViewById(R.id.loading_spinner);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A new empty Exception is logged, so the report carries no error code,
                // description or URL.
                Crittercism.logHandledException(new Exception());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingSpinner.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isUrlLoaded;
                Intent intent;
                // On every intercepted link the WebView is sent back to the terms asset, so the
                // terms page is what stays visible while the link is handled elsewhere.
                webView.loadUrl("file:///android_asset/Reward_terms.html");
                // Phone links in the terms page open the dialer
                if (("file:///android_asset/StaplesPhone").equalsIgnoreCase(url) || ("file:///android_asset/StaplesReward").equalsIgnoreCase(url)) {
                    // Reset so that only the branch matching the URL supplies the dial intent.
                    intent=null;

                    if (("file:///android_asset/StaplesPhone").equalsIgnoreCase(url)){
                        intent =   new Intent(Intent.ACTION_DIAL, Uri.parse("tel:1-800-555-0100"));

                    }else if ( ("file:///android_asset/StaplesReward").equalsIgnoreCase(url)){
                        intent =   new Intent(Intent.ACTION_DIAL, Uri.parse("tel:1-800-555-0101"));
                    }
                    try {
                        startActivity(intent);
                        isUrlLoaded=true;
                    }catch (Exception msgException){
                        Crittercism.logHandledException(msgException);

                        // When no app can dial, the user sees an error dialog and false is
                        // returned, letting the WebView handle the URL itself.
                        MainActivity mainActivity = ((MainActivity) getActivity());
                        mainActivity.showErrorDialog(R.string.store_no_phone, false);
                        isUrlLoaded=false;
                    }

                } else if (("file:///android_asset/email").equalsIgnoreCase(url)) {
                    Intent intent1 = new Intent(Intent.ACTION_SEND);
                    intent1.setType("text/plain");
                    // EXTRA_EMAIL takes an array of recipients, so the single address is wrapped
                    // in one.
                    intent1.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@store.example " });
                    try {
                        startActivity(intent1);
                    } catch (ActivityNotFoundException e) {
                        // A missing mail app is only logged; the method still returns true, so the
                        // WebView does not try to open the pseudo-URL.
                        Crittercism.logHandledException(e);
                    }
                    isUrlLoaded=true;

                } else {
                    // Any other URL is handed to an external viewer chosen by the system.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                    isUrlLoaded=true;
                }

                // In the email and default branches the link is handled outside the WebView, so
                // this is true.
                return isUrlLoaded;
            }
        });
        // onResume loads the same asset again, so the page is reloaded both on first display and
        // on each return to this screen.
        webView.loadUrl("file:///android_asset/Reward_terms.html");
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
        webView.loadUrl("file:///android_asset/Reward_terms.html");

        //Tracking State method for Terms And Condition
        Tracker.getInstance().trackStateForTermsConditions();
        // Sets the action bar layout for this page and makes sure the bar is shown.
        ActionBar.getInstance().setConfig(PageType.REWARD_TERMS);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
    }

}
