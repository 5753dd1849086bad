/*
 * Shows the step that asks the user to send a verification code to the email passed to
 * newInstance, and reacts to EventBus messages while the fragment exists. The email goes into the
 * fragment arguments under a key string built once in the static initializer; onCreate reads it
 * back with that key and registers the fragment on EventBus, and onDestroy unregisters it.
 * onCreateView wires the send button, whose click calls revealContent with a callback that calls
 * LoginManager.requestOtpChallenge. It also wires an expandable header whose listener logs
 * analytics and shows or hides the fp container. onResume plays staggered entry animations, and
 * events 31 and 50 stop the spinner and reset the button label.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.widget.ExpandableHeader$ExpandableHeaderListener;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.widget.ExpandableHeader;

public class VisaCheckoutFragment extends BaseVisaFragment implements UpdateListener {

    private static final String className = VisaCheckoutFragment.class
            .getCanonicalName();
    Button sendButton;
    private TextView emailText;
    /**
     * Assigned only in the static initializer; newInstance and onCreate must use this same key to
     * store and read the email.
     */
    private static final String bundleKey;
    ExpandableHeader header;
    LinearLayout fpContainer;
    LinearLayout rootContainer;

    private String email;


    /**
     * Filled by initKeyBytes and read only while the static initializer builds bundleKey.
     */
    private static byte[] keyBytes = null;

    static {
        // Must run first, because the loop below reads keyBytes by index.
        initKeyBytes();
        // Decodes the argument key from the byte table.
        byte seed = (byte) (keyBytes[5] + 1);
        byte[] table = keyBytes;
        int length = 7 - seed * 2;
        byte[] chars = new byte[length];
        int value = seed * 2 + 101;
        int tableIndex = seed * 2 + 4;
        int index = 0;
        // Each pass stores the current value as one byte, then derives the next value from it and
        // the next table entry; the loop ends when index reaches length.
        while (true) {
            chars[index] = (byte) value;
            if (++index == length) {
                // This String constructor makes each char from one byte with a zero high byte;
                // intern returns the shared pooled instance.
                bundleKey = new String(chars, 0).intern();
                break;
            }
            byte step = table[tableIndex];
            tableIndex++;
            value = value - step - 13;
        }
    }
    public static VisaCheckoutFragment newInstance(String email) {
        VisaCheckoutFragment f = new VisaCheckoutFragment();
        Bundle args = new Bundle();
        args.putString(bundleKey, email);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments is non-null only when the fragment was made through newInstance (or
        // otherwise given arguments); without them this line throws.
        email = getArguments().getString(bundleKey);
        // Paired with removeObserver in onDestroy, so update calls can arrive from onCreate until
        // the fragment is destroyed.
        EventBus.getInstance().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(
                R.layout.vco_exo_fragment_challenge_generate_verification_code,
                null);
        sendButton = (Button) contentView
                .findViewById(R.id.com_exo_visa_checkout_bt_send_code);
        emailText = (TextView) contentView
                .findViewById(R.id.com_pelvinex_checkout_tv_email_text);
        emailText.setText(email);
        sendButton.setOnClickListener(new SendCodeClickListener(this));
        hideServerError();
        hideServerAlert();
        bindErrorViews(contentView);
        header = (ExpandableHeader) contentView.findViewById(R.id.vco_header);
        fpContainer = (LinearLayout) contentView
                .findViewById(R.id.vco_fp_ll_container);
        rootContainer = (LinearLayout) contentView
                .findViewById(R.id.rootLayout);
        // Posting runs after the root has been laid out, so getHeight returns its real height
        // rather than 0.
        rootContainer.post(new HeightSyncRunnable(this));
        header.setExpandableHeaderListener(new HeaderListener(this));
        header.setNavigationListener(new HeaderNavigationListener(this));
        return contentView;
    }

    @Override
    public void onResume() {

        super.onResume();
        toggleKeyboard(contentView, false);

        View view;
        Animation animation;
        view = contentView
                .findViewById(R.id.com_pelvinex_checkout_tv_get_verification_code);
        animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.vco_slide_in_bottom_up_with_alpha_change);
        // Offsets grow by 100 ms (267, 367, 467, 567) and each animation lasts 233 ms, so the four
        // views slide in one after another and the last finishes at 800 ms.
        animation.setStartOffset(267);
        animation.setDuration(233);
        view.startAnimation(animation);

        view = contentView
                .findViewById(R.id.com_pelvinex_checkout_tv_get_verification_code_info);
        animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animation.setStartOffset(367);
        animation.setDuration(233);
        view.startAnimation(animation);

        view = contentView.findViewById(R.id.com_pelvinex_checkout_tv_email_text);
        animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animation.setStartOffset(467);
        animation.setDuration(233);
        view.startAnimation(animation);

        view = contentView.findViewById(R.id.vco_circularLayout);
        animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animation.setStartOffset(567);
        animation.setDuration(233);
        view.startAnimation(animation);


    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().removeObserver(this);
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        contentView.announceForAccessibility(getResources().getString(
                R.string.vco_accessibility_label_confirmidentity));
        // setAccessibilityTraversalAfter needs API 22 (LOLLIPOP_MR1); the email-formatted content
        // description is set inside the same check, so older devices keep the default description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            contentView
                    .findViewById(R.id.com_pelvinex_checkout_tv_get_verification_code_info)
                    .setAccessibilityTraversalAfter(R.id.vco_close_iv_logo);
            contentView
                    .findViewById(R.id.com_pelvinex_checkout_tv_get_verification_code_info)
                    .setContentDescription(
                            String.format(
                                    getResources()
                                            .getString(
                                                    R.string.vco_accessibility_sendVerificationCodeInformation),
                                    email));
        }
    }

    @Override
    public final void loadContent() {
        LoginManager.getInstance();
        LoginManager.startLoginFlow();
    }

    @Override
    public final String getTitle() {
        return className;
    }

    @Override
    public void update(EventMessage msg) {
        switch (msg.getEventId()) {
            // Case 31 has no break and falls through to 50, so both events stop the spinner and
            // set the button to the send-instructions label.
            case 31:

            case 50:
                stopSpinner();
                sendButton.setText(R.string.vco_common_btn_forgotPasswordSendinstructions);
                break;
            default:
                break;

        }

    }

    /**
     * Every button press logs an analytics event; "Yes" flushes analytics before logging and then
     * completes the purchase with a null argument, while "No" and the end of the down animation
     * hide the fp container.
     */
    static final class HeaderListener implements
            ExpandableHeader$ExpandableHeaderListener {
        private VisaCheckoutFragment owner;

        HeaderListener(VisaCheckoutFragment fragment) {
            owner = fragment;
        }

        @Override
        public final void closeButtonPressed() {
            Analytics2.getInstance().trackEvent("Close");
        }

        @Override
        public final void noButtonPressed() {
            Analytics2.getInstance().trackEvent("No");
            owner.fpContainer.setVisibility(View.INVISIBLE);
        }

        @Override
        public final void yesButtonPressed() {
            Analytics2.getInstance().flush();
            Analytics2.getInstance().trackEvent("Yes");
            VisaActivity.getInstance().purchaseCompleted(null);
        }

        @Override
        public final void endOfUpAnimation() {

            // The container is made visible before the fade starts so the 233 ms fade-in can be
            // seen.
            owner.fpContainer.setVisibility(View.VISIBLE);

            Animation animation;
            View view;
            animation = AnimationUtils.loadAnimation(owner.getContext(),
                    R.anim.vco_fade_in);
            animation.setStartOffset(0);
            animation.setDuration(233);

            view = owner.fpContainer;
            view.startAnimation(animation);
            owner.fpContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public final void endOfDownAnimation() {
            owner.fpContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Caps the header's height at the root layout's height once layout has run.
     */
    static final class HeightSyncRunnable implements Runnable {
        private VisaCheckoutFragment owner;

        HeightSyncRunnable(VisaCheckoutFragment fragment) {
            owner = fragment;
        }

        @Override
        public final void run() {
            owner.header.setMaxHeight(owner.rootContainer.getHeight());
        }
    }

    static final class SendCodeClickListener implements
            View.OnClickListener {
        final VisaCheckoutFragment outer;

        SendCodeClickListener(VisaCheckoutFragment fragment) {
            outer = fragment;
        }

        @Override
        public final void onClick(View view) {
            // revealContent receives a Resettable whose onStart requests the OTP challenge and
            // whose onStop clears the button text.
            outer.revealContent(new SendCodeCallback(this));
            Analytics2.getInstance().trackEvent("Continue");
        }

        static final class SendCodeCallback
                implements Resettable {
            private SendCodeClickListener listener;

            SendCodeCallback(SendCodeClickListener sendCodeClickListener) {
                listener = sendCodeClickListener;
            }

            @Override
            public final void onStop() {
                listener.outer.sendButton.setText("");
            }

            @Override
            public final void onStart() {
                // The challenge uses the email from CheckoutFlowData's user, not the email passed
                // in the arguments.
                LoginManager.getInstance().requestOtpChallenge(true,
                        CheckoutFlowData.getInstance().getVmeUser().getEmail());
            }
        }
    }
    /**
     * Called once from the static initializer; the array must be long enough for every index read
     * there.
     */
    private static void initKeyBytes() {
        keyBytes = new byte[] {28, -79, 54, 102, -21, -1, -21, -16, 22, -8,

        };
    }

}
