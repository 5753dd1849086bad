/*
 * Shows the expired-code screen for a user id, with a button to send a new code. The arguments
 * supply userId and isForgotPassword. The flag picks the analytics screen name and, through
 * ResendCodeCallback, whether the resend goes to ForgotPasswordManager or LoginManager.
 * onCreateView wires the header listener, the resend click listener and a posted header-height
 * runnable, and update restores the resend label when one of four event ids arrives.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.widget.ExpandableHeader;

public class VerificationCodeFragment extends BaseVisaFragment implements UpdateListener {

    /**
     * The canonical class name, returned by getTitle.
     */
    private static final String TAG = VerificationCodeFragment.class.getCanonicalName();
    /* package */ LinearLayout containerLayout;
    /* package */ LinearLayout rootLayout;
    /* package */ ExpandableHeader expandableHeader;
    /* package */ Button resendButton;
    /* package */ String userId;
    /* package */ boolean isForgotPassword;
    private TextView emailText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getArguments().getString("userId");
        setHasOptionsMenu(true);
        EventBus.getInstance().addObserver(this);
        screenName = "OTP: Code Expired";
        // A missing isForgotPassword key reads as false, which selects the login OTP path.
        isForgotPassword = getArguments().getBoolean("isForgotPassword");
        // The forgot-password branch keeps the same name set above; only the login OTP flow gets a
        // different one.
        if (isForgotPassword) {
            screenName = "OTP: Code Expired";
        } else {
            screenName = "OTP: OTP Expired";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.vco_exo_get_new_verification_code_fragment, null);

        resendButton = (Button) contentView.findViewById(R.id.com_exo_visa_checkout_bt_send_new_code);
        emailText = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tv_email_text);
        emailText.setText(userId);

        hideServerError();
        hideServerAlert();
        bindErrorViews(contentView);
        expandableHeader = (ExpandableHeader) contentView.findViewById(R.id.vco_header);
        containerLayout = (LinearLayout) contentView.findViewById(R.id.vco_fp_ll_container);
        rootLayout = (LinearLayout) contentView.findViewById(R.id.rootLayout);
        // Posted so HeaderHeightRunnable reads rootLayout's height after layout, not the 0 it has
        // during inflation.
        rootLayout.post(new HeaderHeightRunnable(this));
        expandableHeader.setExpandableHeaderListener(new VerificationHeaderListener(this));
        resendButton.setOnClickListener(new ResendCodeClickListener(this));
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        contentView.announceForAccessibility(getResources().getString(R.string.vco_otp_label_loginOtpGetNewCodeTitle));
        // The info text's content description is the localized format string filled in with
        // userId.
        contentView.findViewById(R.id.com_pelvinex_checkout_tv_get_new_verification_code_info).setContentDescription(String.format(getResources().getString(R.string.vco_accessibility_label_newVerificationCodeInfo), userId));
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public final void loadContent() {
        LoginManager.startLoginFlow();
    }

    @Override
    public final String getTitle() {
        return TAG;
    }

    @Override
    public void update(EventMessage message) {
        // Ids 28, 31, 49 and 50 all stop the spinner and restore the resend label that
        // ResendCodeCallback.onStop cleared; any other id is ignored.
        switch (message.getEventId()) {
            case 28:
            case 31:
            case 49:
            case 50:
                stopSpinner();
                resendButton.setText(R.string.vco_exo_otp_label_send_newcode);
                break;
        }
    }
}
