package com.pelvinex.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.utils.TermsType;
import com.pelvinex.checkout.widget.ExpandableHeader;
import com.pelvinex.checkout.widget.progressbar.CircularLayout;
import com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner;

/**
 * Base of every checkout screen: its content view, the progress spinner that replaces a button's
 * label while a request runs, the server error banner, field helpers and the footer links.
 */
public abstract class BaseVisaFragment extends Fragment {

    public static final String TAG = BaseVisaFragment.class.getSimpleName();

    protected View contentView;
    protected VisaActivity activity;
    protected String screenName;
    /** The field that last took the focus, cleared when it scrolls out of sight. */
    protected View focusedView;
    protected boolean formDirty;
    protected Boolean savedFormDirty;
    /** Validity of each checked field, by view id. */
    protected SparseBooleanArray fieldValidity = new SparseBooleanArray();
    protected final ViewTreeObserver.OnScrollChangedListener scrollChangedlistener = new ScrollFocusClearListener(this);
    protected final ViewTreeObserver.OnScrollChangedListener listener = scrollChangedlistener;

    private boolean progressVisible;
    private Resettable pendingReveal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = VisaActivity.getInstance();
    }

    public static VisaActivity getVisaActivity() {
        return VisaActivity.getInstance();
    }

    public String getTitle() {
        return getClass().getSimpleName();
    }

    /** The screen name analytics reports, where it differs from the title. */
    public String getAnalyticsTag() {
        return screenName;
    }

    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    /** Leaves the screen for the one below it. */
    public void popBack() {
        VisaActivity.getInstance().popBackOnce();
    }

    public void handleBackPress() {
        onBackPressed();
    }

    /** Called when back is pressed while the screen is on top. */
    public void onBackPressed() {
    }

    /** Called when the screen comes back to the top of the stack. */
    public void loadContent() {
    }

    /** Shows the header buttons the navigator allows on this screen. */
    public void updateHeader() {
        View header = getView() == null ? null : getView().findViewById(R.id.vco_header);
        if (header instanceof ExpandableHeader) {
            Navigator.updateHeader((ExpandableHeader) header);
        }
    }

    public final String getScreenName() {
        return screenName;
    }

    public final void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public final void setScreenNameRes(int resId) {
        screenName = getResources().getString(resId);
        if (getActivity() != null) {
            getActivity().setTitle(screenName);
        }
        Analytics2.getInstance().setPage(screenName);
    }

    // ---- progress

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean show) {
        setProgress(show);
    }

    public void setProgress(boolean show) {
        setProgressVisible(show);
    }

    public void setProgressVisible(boolean show) {
        progressVisible = show;
        if (contentView == null) {
            return;
        }
        View circular = contentView.findViewById(R.id.vco_circularLayout);
        View spinner = contentView.findViewById(R.id.spinner);
        if (circular != null) {
            circular.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (spinner instanceof VCOProgressSpinner) {
            spinner.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                ((VCOProgressSpinner) spinner).startAnimation();
            } else {
                ((VCOProgressSpinner) spinner).stopAnimation();
            }
        }
    }

    public final boolean isProgressHidden() {
        return !progressVisible;
    }

    /**
     * Starts a request from a button: the button's label goes (onStop), the spinner shows in its
     * place, and the request is sent (onStart). stopSpinner ends it.
     */
    public void revealContent(Resettable reveal) {
        pendingReveal = reveal;
        reveal.onStop();
        View circular = contentView == null ? null : contentView.findViewById(R.id.vco_circularLayout);
        if (circular instanceof CircularLayout) {
            ((CircularLayout) circular).startCircularReveal(CircularLayout.DURATION_CIRCULAR);
        }
        setProgressVisible(true);
        reveal.onStart();
    }

    public void stopSpinner() {
        pendingReveal = null;
        setProgressVisible(false);
    }

    // ---- server errors

    public void showServerError(String message) {
        stopSpinner();
        TextView error = contentView == null ? null : (TextView) contentView.findViewById(R.id.vco_server_error);
        if (error != null) {
            error.setText(message);
            error.setVisibility(View.VISIBLE);
            contentView.announceForAccessibility(message);
        }
    }

    public void hideServerError() {
        View error = contentView == null ? null : contentView.findViewById(R.id.vco_server_error);
        if (error != null) {
            error.setVisibility(View.GONE);
        }
    }

    public void hideServerAlert() {
        hideServerError();
    }

    public void showServerAlert(String message) {
        showServerError(message);
    }

    /** Hides the error banner of the screen until an error comes. */
    protected void bindErrorViews(View root) {
        hideServerError();
    }

    protected void bindAlertViews(View root) {
        hideServerError();
    }

    /** Shows the form as it was before a request: no error, the button's label back. */
    protected void refreshState() {
        hideServerError();
        stopSpinner();
    }

    protected void bindContentView(View root) {
        bindLinkViews(root);
    }

    /** Ends a request started with revealContent, bringing the button's label back. */
    public void restoreContent() {
        stopSpinner();
    }

    public void handleError(String message) {
        showServerError(message);
    }

    // ---- fields

    /** The field's text, or the given value while the spinner runs. */
    public String readFieldValue(EditText field, String current) {
        if (!isProgressHidden()) {
            return current;
        }
        return field.getText() == null ? "" : field.getText().toString();
    }

    /** Shows the field's label above it while it has the focus or holds text. */
    public void updateHintLabel(EditText field, TextView hint, int hintResId, int errorResId, boolean hasFocus) {
        if (hint == null) {
            return;
        }
        hint.setText(errorResId != 0 ? errorResId : hintResId);
        boolean show = hasFocus || !TextUtils.isEmpty(field.getText());
        hint.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        field.setHint(show ? null : getString(hintResId));
    }

    public void setFocusedView(View view, boolean hasFocus) {
        focusedView = hasFocus ? view : null;
    }

    public void toggleKeyboard(View view, boolean show) {
        if (view == null || getContext() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            imm.showSoftInput(view, 0);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True when all checked fields are valid. */
    public boolean areFieldsValid() {
        for (int i = 0; i < fieldValidity.size(); i++) {
            if (!fieldValidity.valueAt(i)) {
                return false;
            }
        }
        return true;
    }

    public boolean isEveryFieldValid() {
        return areFieldsValid();
    }

    /** True when the view lies inside the visible part of the container. */
    public static boolean isViewVisibleIn(View container, View view) {
        if (container == null || view == null) {
            return false;
        }
        Rect bounds = new Rect();
        container.getHitRect(bounds);
        return view.getLocalVisibleRect(bounds);
    }

    /** Width in dp of the text at the given size in sp. */
    public int measureTextWidth(String text, int textSizeSp) {
        Paint paint = new Paint();
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, getResources().getDisplayMetrics()));
        return (int) (paint.measureText(text) / getResources().getDisplayMetrics().density);
    }

    // ---- links

    public void setHtmlTextWithLinks(int textResId, TextView view, boolean underline, int linkColor) {
        if (view == null) {
            return;
        }
        view.setText(Html.fromHtml(getString(textResId)));
        view.setMovementMethod(LinkMovementMethod.getInstance());
        if (linkColor != -1) {
            view.setLinkTextColor(linkColor);
        }
    }

    public void setLinkText(int textResId, TextView view, boolean underline, int linkColor) {
        setHtmlTextWithLinks(textResId, view, underline, linkColor);
    }

    public void openTermsOfService() {
        openDocument(TermsType.TERMS_OF_SERVICE);
    }

    public void openPrivacyPolicy() {
        openDocument(TermsType.PRIVACY_POLICY);
    }

    public void openCookies() {
        VisaActivity.getInstance().addFragmentToView(CookiePolicyFragment.newInstance(), true, false);
    }

    private void openDocument(TermsType type) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(type.getUrl(CheckoutFlowData.getLocalizer()))));
    }

    /** Binds the terms, privacy and cookies links of the footer, where the screen has them. */
    protected void bindLinkViews(View root) {
        View terms = root.findViewById(R.id.com_pelvinex_checkout_tv_terms_link);
        View privacy = root.findViewById(R.id.com_pelvinex_checkout_tv_privacy_link);
        View cookies = root.findViewById(R.id.com_pelvinex_checkout_tv_cookies_link);
        if (terms != null) {
            terms.setOnClickListener(new TermsClickListener(this));
        }
        if (privacy != null) {
            privacy.setOnClickListener(new PrivacyPolicyClickListener(this));
        }
        if (cookies != null) {
            cookies.setOnClickListener(new CookiesClickListener(this));
        }
    }
}
