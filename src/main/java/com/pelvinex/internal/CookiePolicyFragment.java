/*
 * Shows the cookie policy page in a WebView and lets the user grant or revoke cookie consent with
 * a switch. onCreateView sets the switch from the stored "vco_cookie_policy_consent" value, builds
 * and attaches a WebView sized to the screen, then loads the policy URL, which is resolved when
 * the fragment is constructed. PolicyWebViewClient sends mailto links to an email chooser, posts a
 * 30-second timeout on each page start, and shows a generic server error on load errors, on SSL
 * errors, or when a timeout fires while no page has finished. ConsentSwitchListener saves every
 * switch change and wipes stored data on revoke. loadContent records that the policy was viewed
 * and navigates back.
 */
package com.pelvinex.internal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.CardArtCache;
import com.pelvinex.checkout.vco.utils.PreferenceStore;
import com.pelvinex.checkout.vco.utils.TermsType;

public class CookiePolicyFragment extends BaseVisaFragment {

    private Switch cookieSwitch;
    private LinearLayout webContainer;
    /**
     * Created in code rather than inflated, so onDestroy must detach and destroy it itself.
     */
    private WebView webView;

    static final String TAG = com.pelvinex.internal.CookiePolicyFragment.class
            .getSimpleName();

    /**
     * Resolved once, when the instance is constructed, so CheckoutFlowData's localizer must be
     * ready before newInstance runs; a later locale change does not update this URL.
     */
    private String policyUrl = TermsType.COOKIE_POLICY.getUrl(CheckoutFlowData
            .getInstance().getLocalizer());

    public static CookiePolicyFragment newInstance() {
        return new CookiePolicyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.screenName = "Cookie Policy";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false; the fragment machinery adds the returned view to the container.
        contentView = inflater.inflate(R.layout.vco_fragment_cookie_policy,
                container, false);
        cookieSwitch = (Switch) contentView
                .findViewById(R.id.com_pelvinex_checkout_cookie_policy_switch);

        // With no stored value the switch starts checked, so a first-time user sees consent as on;
        // otherwise the stored value wins and the default of true is never used.
        if (PreferenceStore.getInstance().contains(
                "vco_cookie_policy_consent"))
            cookieSwitch
                    .setChecked(PreferenceStore
                            .getInstance()
                            .getBoolean(
                                    "vco_cookie_policy_consent",
                                    true));
        else
            cookieSwitch.setChecked(true);

        // The listener is attached only after setChecked, so restoring the saved state does not
        // fire onCheckedChanged and does not rewrite preferences or clear caches.
        cookieSwitch.setOnCheckedChangeListener(new ConsentSwitchListener(this));

        webContainer = (LinearLayout) contentView
                .findViewById(R.id.com_pelvinex_checkout_rl_cookie_policy_webViewContainer);
        webView = new WebView(VisaActivity.getInstance());
        int finalWidth;
        // getDimension returns pixels, so this is display width minus the margin dimen in pixels;
        // for example a 1080 px display and a 48 px margin give 1032.
        int screenWidth = (int) (VisaActivity.getInstance().getWindowManager()
                .getDefaultDisplay().getWidth() - getResources().getDimension(
                        R.dimen.com_pelvinex_checkout_webview_layout_margin_left_right));
        boolean isTablet = getResources().getBoolean(
                R.bool.com_pelvinex_checkout_isTablet);

        // On tablets the width comes from a fixed tablet-width dimen minus the same margin, not
        // from the display; phones use screenWidth.
        if (isTablet) {
            float maxWidth = getResources().getDimension(
                    R.dimen.com_pelvinex_checkout_screen_width_tab)
                    - getResources()
                                    .getDimension(
                                            R.dimen.com_pelvinex_checkout_webview_layout_margin_left_right);
            finalWidth = (int) maxWidth;
        } else
            finalWidth = screenWidth;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(finalWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webContainer.addView(webView, layoutParams);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        bindLinkViews(contentView);
        hideServerError();
        bindErrorViews(contentView);
        // The client is set before loadUrl so the first load already gets the timeout, error and
        // mailto handling.
        webView.setWebViewClient(new PolicyWebViewClient(this));
        webView.loadUrl(policyUrl);

        return contentView;
    }

    @Override
    public void onDestroy() {
        // webView is null if onCreateView never ran or onDestroy already ran; nulling it
        // afterwards makes a second call a no-op.
        if (webView != null) {
            webView.stopLoading();
            // The view is removed from its parent before destroy so the container no longer holds
            // a destroyed WebView.
            if (webContainer != null)
                webContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the title is restored when the fragment comes back to the
        // front; the window-state event lets accessibility services announce the change.
        getActivity().setTitle(
                getString(R.string.vco_common_accessibility_tcTitle));
        getActivity().getWindow().getDecorView()
                .sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    @Override
    public final String getTitle() {
        // Returns the simple class name, not user-facing text.
        return TAG;
    }

    /**
     * loading starts true and only onPageFinished sets it to false; nothing sets it back, so once
     * any page has finished, every pending or later timeout does nothing.
     */
    static final class PolicyWebViewClient extends WebViewClient {
        final com.pelvinex.internal.CookiePolicyFragment owner;
        boolean loading = true;

        PolicyWebViewClient(
                com.pelvinex.internal.CookiePolicyFragment fragment) {
            super();
            owner = fragment;
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView,
                                                      String url) {
            boolean returnVal = false;

            // A mailto link opens a chooser with the parsed recipient, subject, body and cc, and
            // returning true keeps the WebView from navigating to it; every other URL returns
            // false and loads normally.
            if (url.startsWith("mailto:")) {
                MailTo mailTo = MailTo.parse(url);
                Intent intent = ThreeDsWebViewFragment.createEmailIntent(
                        mailTo.getTo(), mailTo.getSubject(), mailTo.getBody(),
                        mailTo.getCc());
                owner.startActivity(Intent.createChooser(intent, owner.getResources()
                        .getString(R.string.vco_common_label_sendEmailusing)));
                webView.reload();

                returnVal = true;
            }

            return returnVal;
        }

        @Override
        public final void onPageStarted(WebView webView, String url,
                                        Bitmap favicon) {
            // WebView callbacks run on the main thread, so this Handler posts there; each page
            // start posts its own 30000 ms (30 s) timeout, and none is ever cancelled, which is
            // why run() checks the state first.
            Handler loadHandler = new Handler();
            loadHandler.postDelayed(new LoadTimeoutRunnable(this), 30000);
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            String TAG = CookiePolicyFragment.TAG;
            // Any timeout still pending now sees loading as false and shows no error.
            this.loading = false;
            super.onPageFinished(view, url);
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description,
                                          String failingUrl) {
            String TAG = CookiePolicyFragment.TAG;
            // The same generic message is shown whatever the error code.
            owner.showServerError(VisaActivity.getInstance().getString(
                    R.string.vco_common_error_somethingWentWrong));
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler,
                                             SslError error) {
            String TAG = CookiePolicyFragment.TAG;
            StringBuilder builder = new StringBuilder();
            builder.append("onReceivedSslError: ").append(error);

            // An SSL failure shows the same generic message as other load errors.
            owner.showServerError(VisaActivity.getInstance().getString(
                    R.string.vco_common_error_somethingWentWrong));
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Runs 30 s after a page start; it acts only if no page has finished and the fragment is
         * still attached, and then shows the error through runOnUiThread.
         */
        static final class LoadTimeoutRunnable implements Runnable {
            final com.pelvinex.internal.CookiePolicyFragment.PolicyWebViewClient outer;

            LoadTimeoutRunnable(
                    com.pelvinex.internal.CookiePolicyFragment.PolicyWebViewClient weblViewClient) {
                outer = weblViewClient;
            }

            @Override
            public final void run() {
                if (outer.loading && outer.owner.isAdded()) {
                    VisaActivity.getInstance().runOnUiThread(new com.pelvinex.internal.CookiePolicyFragment.PolicyWebViewClient.LoadTimeoutRunnable.LoadErrorRunnable(this));
                }
            }

            static final class LoadErrorRunnable implements Runnable {
                private com.pelvinex.internal.CookiePolicyFragment.PolicyWebViewClient.LoadTimeoutRunnable outer;

                LoadErrorRunnable(
                        com.pelvinex.internal.CookiePolicyFragment.PolicyWebViewClient.LoadTimeoutRunnable loadTimeoutRunnable) {
                    outer = loadTimeoutRunnable;
                }

                @Override
                public final void run() {
                    // Checked again because the fragment can be detached between the post and this
                    // run; showServerError would otherwise touch a fragment that is no longer
                    // attached.
                    if (!outer.outer.owner.isAdded())
                        return;
                    outer.outer.owner.showServerError(VisaActivity
                            .getInstance().getString(
                                    R.string.vco_common_error_somethingWentWrong));
                }
            }
        }
    }

    static final class ConsentSwitchListener implements
            CompoundButton.OnCheckedChangeListener {
        private com.pelvinex.internal.CookiePolicyFragment owner;

        ConsentSwitchListener(
                com.pelvinex.internal.CookiePolicyFragment consentSwitchListener) {
            owner = consentSwitchListener;
        }

        @Override
        public final void onCheckedChanged(CompoundButton compoundButton,
                                           boolean isChecked) {
            TermsManager.getInstance();
            if (!isChecked) {
                // clear() empties the whole store, including this consent key and
                // "vco_cookie_policy_viewed", so the false flag must be written after it; in the
                // other order the revoke would be lost.
                PreferenceStore.getInstance().clear();
                PreferenceStore.getInstance().setBoolean(
                        "vco_cookie_policy_consent", false);
                // Campaign data and both card art caches are cleared only on revoke; turning
                // consent back on does not restore them.
                CampaignTracker.getInstance().clearCampaignData();
                CardArtCache
                        .clearCardArt(TermsManager.getContext());
                CardArtCache
                        .clearCachedCardArt(TermsManager.getContext());

            } else {
                PreferenceStore.getInstance().setBoolean(
                        "vco_cookie_policy_consent", true);

            }
            // Both dimensions receive the same formatted flag on every change, whether consent was
            // granted or revoked.
            Analytics2.setDimension(46,
                    AddressFormatter.formatFlag(isChecked));
            Analytics2.setDimension(
                    48,
                    AddressFormatter.formatFlag(isChecked));
        }
    }

    @Override
    public final void loadContent() {
        // The viewed flag is set before navigating. An authenticated session pops one back-stack
        // entry; otherwise Navigator handles back with 42.
        PreferenceStore.getInstance().setBoolean("vco_cookie_policy_viewed", true);
        if (CheckoutSession.getInstance().isAuthenticated())
            VisaActivity.getInstance().popBackOnce();
        else
            Navigator.getInstance().handleBack(42);

    }
}
