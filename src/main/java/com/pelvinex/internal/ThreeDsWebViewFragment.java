/*
 * Hosts a WebView that either posts a 3DS challenge form or just loads an information page such as
 * terms or privacy; the choice depends on whether newInstance was given a payload. The static
 * threeDsMode flag is set by newInstance and again from the arguments in onCreateView, and the
 * WebViewClient callbacks read it to decide whether to intercept the return redirect. In 3DS mode,
 * a page start on the environment's redirect path ends the web flow: its PaRes value goes to
 * WalletIntentManager, or a failure is reported when it is missing. Load errors, SSL errors and a
 * 30-second watchdog all show the same generic error, and onDestroy tears the WebView down.
 */
package com.pelvinex.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.LegalPagePaths;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Shows 3DS login screen and also some other webpages
 */
public class ThreeDsWebViewFragment extends BaseVisaFragment {
    static final String TAG = ThreeDsWebViewFragment.class.getSimpleName();
    private static String KEY_URL = "webview-url";
    private static String KEY_PAYLOAD_TO = "3ds-payload-to";
    private static String KEY_CARD_TYPE = "3ds-card-type";
    /**
     * newInstance stores false under this key, and only for 3DS pages.
     */
    private static String KEY_FROM_EXO = "3ds-is-from-exo";
    /**
     * Static, so the latest newInstance call or view creation sets the mode for every instance and
     * for isThreeDs().
     */
    static boolean threeDsMode = false;

    /**
     * Created in onCreateView and nulled in onDestroy, so onResume and the client callbacks rely
     * on it only between those two.
     */
    WebView webView;
    /**
     * Read from the arguments only in 3DS mode when a URL is present.
     */
    private boolean fromExo = false;

    /**
     * To load 3DS page, define a payload to send them, for loading information pages, only need the URL
     *
     * @param url page to load
     * @param payloadTo 3DS payload posted to the page
     * @param cardType card type of the 3DS page
     * @return the new fragment
     */
    public static ThreeDsWebViewFragment newInstance(String url, String payloadTo, String cardType) {
        ThreeDsWebViewFragment fragment = new ThreeDsWebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        // An empty or null payload means an information page; the static mode flag is set right
        // away, before any view exists.
        if (!TextUtils.isEmpty(payloadTo)) {
            threeDsMode = true;
            args.putBoolean(KEY_FROM_EXO, false);
            args.putString(KEY_PAYLOAD_TO, payloadTo);
            if (!TextUtils.isEmpty(cardType)) {
                args.putString(KEY_CARD_TYPE, cardType);
            }
        } else {
            threeDsMode = false;
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the progress indicator when asked to; a false value hides it.
     */
    private void setLoadingVisible(boolean visible) {
        showLoading(visible);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title comes from the loaded page, so it may not be set yet; the accessibility event
        // lets screen readers announce the window change.
        getActivity().setTitle(webView.getTitle());
        getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recomputed from this fragment's own arguments, which corrects the static flag if another
        // newInstance call changed it in the meantime.
        threeDsMode = !TextUtils.isEmpty(getArguments().getString(KEY_PAYLOAD_TO));
        if (threeDsMode) {
            contentView = inflater.inflate(R.layout.vco_3ds_webview_fragment, container, false);
        } else {
            contentView = inflater.inflate(R.layout.vco_webview_fragment, container, false);
        }
        webView = (WebView) contentView.findViewById(R.id.com_pelvinex_checkout_wv_webview_content);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        webView.setScrollbarFadingEnabled(false);
        if (threeDsMode) {
            // JavaScript is switched on only for 3DS pages; information pages keep the WebView's
            // default setting.
            webView.getSettings().setJavaScriptEnabled(threeDsMode);
            CardType cardType = CardType.fromString(getArguments().getString(KEY_CARD_TYPE));
            // Any card type other than Mastercard, including none, leaves the inflated logo and
            // text unchanged.
            if (CardType.MASTERCARD.equals(cardType)) {
                ((ImageView) contentView.findViewById(R.id.com_pelvinex_checkout_iv_3ds_card_logo)).setImageResource(R.drawable.com_pelvinex_checkout_threeds_mc_securecode);
                ((TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tv_3ds_text)).setText(R.string.vco_rnc_label_threeDSSecureMessageMc);
            }
        }
        bindErrorViews(contentView);
        // Captured for the error strings shown from the watchdog and error callbacks.
        final Context context = inflater.getContext();
        webView.setWebViewClient(new WebViewClient() {
            // Starts true and is set false by the first onPageFinished, never reset; after any
            // page has finished, every later watchdog stays silent.
            private boolean loading = true;

            @Override
            public final void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Shows the error, then lets the default handler run, which cancels the load
                // rather than proceeding.
                setLoadingVisible(false);
                showServerError(VisaActivity.getInstance().getString(R.string.vco_common_error_somethingWentWrong));
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A 3DS return is recognised by the URL starting with the environment base plus
                // threeDsRedirectPath.
                if (threeDsMode && url.startsWith(CheckoutSession.getInstance().getProfile().getEnvironment() + LegalPagePaths.threeDsRedirectPath)) {
                    String pares = Uri.parse(url).getQueryParameter("PaRes");

                    if (!TextUtils.isEmpty(pares)) {
                        // getQueryParameter decodes '+' as a space, so spaces are turned back into
                        // '+' to restore the value as it appeared in the URL.
                        pares = pares.replaceAll(" ", "+");
                        // Hands the PaRes on together with the current intent id, the currently
                        // selected Pi and the shipping address.
                        WalletIntentManager.getInstance().updateIntent(VisaActivity.getInstance(), CheckoutFlowData.getInstance().getIntentData().getIntent().getIntentId(), CheckoutFlowData.getInstance().getCurrentlySelectedPi(), CheckoutFlowData.getInstance().getCurrentlySelectedShippingAddress(), pares);
                    } else {
                        WalletIntentManager.getInstance();
                        // A redirect without a PaRes value takes the failure path instead.
                        WalletIntentManager.handleThreeDSFailure();
                    }
                    // Keeps the redirect page from rendering; no loading indicator or watchdog is
                    // started for it.
                    view.stopLoading();
                } else {
                    setLoadingVisible(true);

                    // A 30-second watchdog shows a generic error if no page has finished by then.
                    // One is posted per page start and none is ever cancelled; once the shopper has
                    // left the checkout it does nothing.
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public final void run() {
                                    if (loading && VisaActivity.getInstance() != null) {
                                        VisaActivity.getInstance().runOnUiThread(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showServerError(context.getString(R.string.vco_common_error_somethingWentWrong));
                                                    }
                                                });
                                    }
                                }
                            }, 30000L);
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                String email_scheme = "mailto:";
                // Mail links open an email chooser instead of loading; returning true tells the
                // WebView the link was handled, while false lets it load any other URL itself.
                if (url.startsWith(email_scheme)) {
                    MailTo mailTo = MailTo.parse(url);
                    Intent intent = ThreeDsWebViewFragment.createEmailIntent(mailTo.getTo(), mailTo.getSubject(), mailTo.getBody(), mailTo.getCc());
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.vco_common_label_sendEmailusing)));
                    view.reload();
                    return true;
                }
                return false;
            }

            @Override
            public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Stops the load, shows the generic error and hides the indicator, the same
                // outcome as an SSL error.
                view.stopLoading();
                showServerError(context.getString(R.string.vco_common_error_somethingWentWrong));
                setLoadingVisible(false);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public final void onPageFinished(WebView view, String url) {
                loading = false;
                super.onPageFinished(view, url);
                // Information pages take the page's title; 3DS pages keep the activity's current
                // title.
                if (!threeDsMode) {
                    getActivity().setTitle(webView.getTitle());
                    getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                }
                // Once the fragment is no longer visible, the indicator is left as it is.
                if (!isVisible()) {
                    return;
                }
                // A URL containing either the redirect or the results path keeps the indicator
                // showing; any other finished page hides it.
                final boolean threeDsPage = url.contains(LegalPagePaths.threeDsRedirectPath);
                final boolean infoPage = url.contains(LegalPagePaths.androidResultsPath);

                if (!(threeDsPage || infoPage)) {
                    setLoadingVisible(false);
                }
            }
        });

        String url = getArguments().getString(KEY_URL);
        // When AddressFormatter.isEmpty reports no URL, nothing is loaded and the error appears at
        // once.
        if (AddressFormatter.isEmpty(url)) {
            showServerError(inflater.getContext().getString(R.string.vco_common_error_somethingWentWrong));
        } else if (threeDsMode) {
            fromExo = getArguments().getBoolean(KEY_FROM_EXO);
            String payloadTo = getArguments().getString(KEY_PAYLOAD_TO);
            // 3DS pages are fetched with a POST of the form from buildPostData rather than a plain
            // GET.
            webView.postUrl(url, buildPostData(payloadTo));
        } else {
            webView.loadUrl(url);
        }
        // "terms" is tested before "privacy", so a URL containing both gets Terms Of Service; the
        // null checks cover a missing URL.
        if (threeDsMode) {
            screenName = "3DS";
        } else if (url != null && url.contains("terms")) {
            screenName = "Terms Of Service";
        } else if (url != null && url.contains("privacy")) {
            screenName = "Privacy Policy";
        }
        return contentView;
    }

    /**
     * Builds a form-urlencoded body: TermUrl is the environment base plus androidResultsPath,
     * PaReq is the payload, and MD is empty. For example, a payload "a b/c" goes in as "a+b%2Fc".
     * Encoded values are plain ASCII, so getBytes yields the same bytes under common default
     * charsets. UTF-8 is always supported by Java, so the empty-body fallback in the catch is not
     * reached in practice.
     */
    private static byte[] buildPostData(String payload) {
        String result = "";
        try {
            result = String.format("%s=%s&%s=%s&%s=%s", "TermUrl",
                    URLEncoder.encode(CheckoutSession.getInstance().getProfile().getEnvironment() + LegalPagePaths.androidResultsPath, "UTF-8"),
                    "PaReq", URLEncoder.encode(payload, "UTF-8") ,
                    "MD", URLEncoder.encode("", "UTF-8"));
        } catch (UnsupportedEncodingException e) {/* no op*/}
        return result.getBytes();
    }

    @Override
    public final String getTitle() {
        return TAG;
    }

    @Override
    public final void loadContent() {
        // Routes away from this screen: 3DS mode sends Navigator event 4, and an information page
        // pops one entry when authenticated or otherwise calls handleBack with 42.
        if (threeDsMode) {
            Navigator.getInstance().handleEvent(4);
        } else {
            if (CheckoutSession.getInstance().isAuthenticated()) {
                VisaActivity.getInstance().popBackOnce();
            } else {
                Navigator.getInstance().handleBack(42);
            }
        }
    }

    public static boolean isThreeDs() {
        return threeDsMode;
    }

    /**
     * Stays false unless the 3DS arguments carry true, and newInstance always stores false.
     */
    public final boolean isFromExo() {
        return fromExo;
    }

    /**
     * Builds an ACTION_SENDTO mailto intent. Subject and body go in as given, even when null; cc
     * goes in as a one-element array.
     */
    public static Intent createEmailIntent(String to, String subject, String body, String cc) {
        // fromParts sets the address as the encoded scheme-specific part, so ACTION_SENDTO is
        // answered by apps that handle mailto.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", to, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_CC, cc == null ? null : new String[]{cc});
        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops loading and detaches the client so no callbacks reach the destroyed fragment, then
        // destroys the WebView and drops both view references; webView must have been set by
        // onCreateView.
        webView.stopLoading();
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
        contentView = null;
    }
}
