/*
 * Runs the password-reset request screen. onCreate reads the user id and sign-in flag from the
 * arguments and registers with EventBus. onCreateView prefills, and may lock, the email field, and
 * onResume slides the views in on a staggered schedule. sendCode normalizes and validates the
 * address and starts the reset request through revealContent. Results come back through update,
 * which restores the button and shows a message for event 28. The observer is removed in
 * onDestroy.
 */
package com.pelvinex.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.FormValidator;

public class ForgotPasswordFragment extends BaseVisaFragment implements UpdateListener {

    private static String className = ForgotPasswordFragment.class.getCanonicalName();

    private TextView emailView;

    Button sendButton;

    String userId;
    private boolean isSignInModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments() must be non-null here. Any id that isValidEmail rejects is cleared to
        // null, so the field starts empty rather than showing it.
        userId = getArguments().getString("userId");
        if (!FormValidator.isValidEmail(userId)) {
            userId = null;
        }

        isSignInModel = getArguments().getBoolean("isSignInModel", false);
        EventBus.getInstance().addObserver(this);
        screenName = "Forgot Password";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.vco_fragment_fp_reset, null);

        emailView = (TextView) contentView.findViewById(R.id.vco_exo_forgotpwd_tv_email);

        sendButton = (Button) contentView.findViewById(R.id.com_pelvinex_checkout_bt_forgotPassword_sendInstructions);
        bindErrorViews(contentView);
        bindAlertViews(contentView);
        bindLinkViews(contentView);

        // The email field is prefilled only with an id that passed validation in onCreate.
        if (!TextUtils.isEmpty(userId)) {
            emailView.setText(userId);
        }

        // In the sign-in flow a prefilled address is locked. An empty field stays editable, so the
        // user can still type one.
        if (isSignInModel && emailView.getText().length() > 0) {
            emailView.setEnabled(false);
        }

        hideServerError();
        hideServerAlert();

        // Seeds the email field's entry in fieldValidity as valid before any input.
        fieldValidity.put(emailView.getId(), true);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                sendCode(view);
                Analytics2.getInstance().trackEvent("Send Code");
            }
        });

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        toggleKeyboard(contentView, false);
        Context resetPasswordContext = getContext();
        View resetPasswordText = contentView.findViewById(R.id.vco_exo_forgotpwd_tv_reset_pwd);
        Animation resetPasswordAnimation = AnimationUtils.loadAnimation(resetPasswordContext, R.anim.vco_slide_in_bottom_up_with_alpha_change);
        // Each view uses the same 233 ms slide-in and starts 100 ms after the previous one. The
        // reset text runs from 267 to 500 ms, the info text from 367 to 600, the email from 467 to
        // 700 and the circular layout from 567 to 800.
        resetPasswordAnimation.setStartOffset(267);
        resetPasswordAnimation.setDuration(233);
        resetPasswordText.startAnimation(resetPasswordAnimation);

        Context sendInfoContext = getContext();
        View sendInfoText = contentView.findViewById(R.id.vco_exo_forgotpwd_tv_sendInfo);
        Animation sendInfoAnimation = AnimationUtils.loadAnimation(sendInfoContext, R.anim.vco_slide_in_bottom_up_with_alpha_change);
        sendInfoAnimation.setStartOffset(367);
        sendInfoAnimation.setDuration(233);
        sendInfoText.startAnimation(sendInfoAnimation);

        Context emailContext = getContext();
        View emailText = contentView.findViewById(R.id.vco_exo_forgotpwd_tv_email);
        Animation emailAnimation = AnimationUtils.loadAnimation(emailContext, R.anim.vco_slide_in_bottom_up_with_alpha_change);
        emailAnimation.setStartOffset(467);
        emailAnimation.setDuration(233);
        emailText.startAnimation(emailAnimation);

        Context circularLayoutContext = getContext();
        View circularLayout = contentView.findViewById(R.id.vco_circularLayout);
        Animation circularLayoutAnimation = AnimationUtils.loadAnimation(circularLayoutContext, R.anim.vco_slide_in_bottom_up_with_alpha_change);
        circularLayoutAnimation.setStartOffset(567);
        circularLayoutAnimation.setDuration(233);
        circularLayout.startAnimation(circularLayoutAnimation);
        Activity activity = getActivity();
        // A window-state-changed event prompts accessibility services to re-read the screen after
        // the content changes.
        activity.getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(getString(R.string.vco_login_label_reset_your_pwd));
        View view = contentView.findViewById(R.id.vco_exo_forgotpwd_tv_sendInfo);
        // The info text's spoken description has the current userId formatted into its string
        // resource.
        view.setContentDescription(String.format(getResources().getString(R.string.vco_accessibility_label_sendVerificationCodeInfo), userId));
        // setAccessibilityTraversalAfter exists from API 22. It orders focus as email, then the
        // send button, then the header's left button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            contentView.findViewById(R.id.com_pelvinex_checkout_bt_forgotPassword_sendInstructions).setAccessibilityTraversalAfter(R.id.vco_exo_forgotpwd_tv_email);
            contentView.findViewById(R.id.vco_header_left_btn).setAccessibilityTraversalAfter(R.id.com_pelvinex_checkout_bt_forgotPassword_sendInstructions);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().removeObserver(this);
        super.onDestroy();
    }

    /**
     * Clears earlier messages and takes the normalized field text as the new userId. Only if every
     * field is valid does it start revealContent, whose onStart sends the reset request and whose
     * onStop blanks the button label. update later restores that label.
     */
    public final void sendCode(View v) {
        hideServerError();
        hideServerAlert();
        userId = AddressFormatter.normalize(emailView.getText().toString());

        if (isEveryFieldValid()) {
            revealContent(new Resettable() {
                @Override
                public void onStart() {
                    ForgotPasswordManager.getInstance().requestPasswordReset(userId, false);
                }

                @Override
                public void onStop() {
                    sendButton.setText("");
                }
            });
            v.announceForAccessibility(getContext().getResources().getString(R.string.vco_common_accesibility_loadingAnimation));
        }
    }

    @Override
    public final String getTitle() {
        return className;
    }


    @Override
    public final void loadContent() {
        if (CheckoutSession.getInstance().isAuthenticated()) {
            Navigator.getInstance().handleBack(27);
        } else {
            Navigator.getInstance().handleBack(41);
        }

    }


    @Override
    public void update(EventMessage event) {
        int eventCode = event.getEventId();
        sendButton.setText(R.string.vco_common_btn_forgotPasswordSendinstructions);
        stopSpinner();

        switch (eventCode) {
            case 28:
                final int stringId = event.getIntParam();
                if (stringId == R.string.vco_forgotPassword_error_notFound) {
                    showServerAlert(getActivity().getResources().getString(stringId));
                } else {
                    showServerError(getActivity().getResources().getString(stringId));
                }
                break;

        }
    }

}
