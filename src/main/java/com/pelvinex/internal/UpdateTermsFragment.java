/*
 * Shows the updated terms of service in a WebView with agree and disagree buttons, and reacts to
 * events that report errors or ask to open the terms or privacy page. newInstance stores the
 * request in the arguments, where AgreeCallback later reads it. onCreate registers the fragment as
 * an EventBus observer, and onDestroy removes it. onCreateView builds and sizes the WebView, wires
 * the click listeners and TermsWebViewClient, then loads the terms URL fixed in the constructor.
 * Page-open requests arrive either through update or through onEvent, which forwards them to
 * UpdateTermsHandler.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.request.arm.UpdateTermsAndConditionRequest;
import com.pelvinex.checkout.vco.utils.TermsType;

public class UpdateTermsFragment extends BaseVisaFragment implements UpdateListener {
    /**
     * Argument key that AgreeCallback also uses to read the request back.
     */
    public static String requestKey = "updateTCRequest";
    static final String TAG = UpdateTermsFragment.class.getSimpleName();
    /**
     * Built in the constructor, so its no-argument Handler base binds to the looper of the thread
     * that creates the fragment; onEvent posts to it.
     */
    private final UpdateTermsHandler handler;
    VisaActivity activity;
    /**
     * Package-visible so AgreeCallback can blank its label; update restores it.
     */
    Button agreeButton;
    private Button disagreeButton;
    private TextView tcNoticeSuffixView;
    private LinearLayout webViewContainer;
    private WebView webView;
    private String termsUrl;

    public UpdateTermsFragment() {
        // The terms URL is resolved once, from the localizer current when the fragment is
        // constructed.
        this.termsUrl = TermsType.UPDATED_TERMS_OF_SERVICE.getUrl(CheckoutFlowData.getInstance().getLocalizer());
        this.handler = new UpdateTermsHandler(this);
    }

    public static UpdateTermsFragment newInstance(UpdateTermsAndConditionRequest request) {
        UpdateTermsFragment updateTermsFragment = new UpdateTermsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(requestKey, request);
        updateTermsFragment.setArguments(bundle);
        return updateTermsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = VisaActivity.getInstance();
        super.onCreate(savedInstanceState);
        EventBus.getInstance().addObserver(this);
        screenName = "Terms And Conditions";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.vco_fragment_update_tc, container, false);
        agreeButton = (Button) contentView.findViewById(R.id.com_pelvinex_checkout_bt_update_tc_agree_continue);
        disagreeButton = (Button) contentView.findViewById(R.id.com_pelvinex_checkout_bt_update_tc_disagree_signout);
        webViewContainer = (LinearLayout) contentView.findViewById(R.id.com_pelvinex_checkout_rl_update_tc_webViewContainer);
        // The WebView is created in code, with the activity as its context, and added to the
        // container below rather than taken from the layout.
        webView = new WebView(VisaActivity.getInstance());
        WindowManager displayMetrics = VisaActivity.getInstance().getWindowManager();
        // The width is the display width in pixels minus the margin dimension in pixels. For
        // example, a 1080 px display with a 96 px margin gives 1080 - 96 = 984.
        int widthInDp = (int) (((float) displayMetrics.getDefaultDisplay().getWidth()) - getResources().getDimension(R.dimen.com_pelvinex_checkout_webview_layout_margin_left_right));
        // On tablets the width comes from a fixed screen-width dimension instead of the display
        // width, minus the same margin.
        if (getResources().getBoolean(R.bool.com_pelvinex_checkout_isTablet)) {
            widthInDp = (int) (getResources().getDimension(R.dimen.com_pelvinex_checkout_screen_width_tab) - getResources().getDimension(R.dimen.com_pelvinex_checkout_webview_layout_margin_left_right));
        }
        // The height fills the container.
        webViewContainer.addView(webView, new LinearLayout.LayoutParams(widthInDp, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        tcNoticeSuffixView = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tv_tc_notice_suffix);
        setLinkText(R.string.vco_signin_label_updateTcAgreeSuffix, tcNoticeSuffixView, false, getResources().getColor(R.color.com_pelvinex_checkout_global_font_hyperlink));
        bindLinkViews(contentView);
        hideServerError();
        bindErrorViews(contentView);
        agreeButton.setOnClickListener(new AgreeClickListener(this));
        disagreeButton.setOnClickListener(new DisagreeClickListener(this));
        // The client is set before loadUrl, so the first load already gets mailto handling, the
        // timeout and error reporting.
        webView.setWebViewClient(new TermsWebViewClient(this));
        webView.loadUrl(termsUrl);
        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.vco_common_accessibility_tcTitle));
        // Accessibility services pick up the new title.
        getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    @Override
    public final String getTitle() {
        return TAG;
    }

    @Override
    public final void loadContent() {
        // Passes the screen name set in onCreate to the activity's confirmExit.
        VisaActivity.getInstance().confirmExit(screenName);
    }

    /**
     * Does not open the page directly: it posts 1001 for "terms" or 1002 for "privacy" to
     * UpdateTermsHandler, which opens the page on its looper. Any other page name is ignored.
     */
    public void onEvent(PageTypes ue) {
        if (TextUtils.equals("terms", ue.getPageName())) {
            this.handler.sendEmptyMessage(1001);
        } else if (TextUtils.equals("privacy", ue.getPageName())) {
            this.handler.sendEmptyMessage(1002);
        }
    }

    @Override
    public void update(EventMessage vcoEventData) {
        int eventId = vcoEventData.getEventId();
        // Any incoming event restores the agree label that AgreeCallback.onStop blanked. The null
        // check covers events that arrive before onCreateView has found the button.
        if (agreeButton != null) {
            agreeButton.setText(R.string.vco_common_btn_updateTcAgree);
        }
        switch (eventId) {
            case 30:
                // Event 30 carries a string resource id in its int parameter, and that string is
                // shown as the server error.
                showServerError(activity.getResources().getString(vcoEventData.getIntParam()));
                break;
            case 38:
                String param = vcoEventData.getStringParam();
                // Event 38 opens a page by name, matching the same two names as onEvent; other
                // names and other event ids do nothing.
                if (TextUtils.equals("terms", param)) {
                    openTermsOfService();
                } else if (TextUtils.equals("privacy", param)) {
                    openPrivacyPolicy();
                }
                break;
            default:
                break;
        }
    }

}
