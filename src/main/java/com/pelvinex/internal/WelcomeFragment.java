/*
 * Runs the checkout welcome screen, where the user enters an email and continues into sign-in or
 * enrollment. onCreateView binds the layout to a WelcomeViewModel and wires header, cookie and
 * footer-link listeners. onResume plays staggered entry animations and decides whether the footer
 * links fit on one row. continueClicked validates the email and starts a user-name lookup. update
 * then reacts to EventBus results with dialogs or Navigator calls. The session-expired flag set by
 * newInstance is read again in onCreate and onResume under a key built the same way each time.
 */
package com.pelvinex.internal;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.databinding.VcoFragmentWelcomeBinding;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.DialogFactory;
import com.pelvinex.checkout.vco.utils.FormValidator;
import com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel;
import com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel$OnWelcomeViewModelCallbackListener;
import com.pelvinex.checkout.widget.ExpandableHeader$ExpandableHeaderListener;

public class WelcomeFragment extends BaseVisaFragment implements WelcomeViewModel$OnWelcomeViewModelCallbackListener, UpdateListener {
    // Encoded byte table read by decodeString
    private static byte[] stringTable = {16, 69, -95, 126, -5, 37, -13, -9, 5, 15, -1, 6, 46, -46, 13, 12, -4, 18, 6};
    // Counters updated along some branches without affecting the outcome
    private static int flowCounter = 0;
    private static int flowIndex = 1;
    /**
     * Fully qualified class name, usable as a fragment tag.
     */
    public static final String TAG = WelcomeFragment.class.getCanonicalName();
    VcoFragmentWelcomeBinding binding;
    /**
     * Trimmed email from the last continue tap; the Resettable in continueClicked reads it when
     * the lookup starts.
     */
    String email;
    private WelcomeViewModel viewModel;

    // Builds a string from the encoded byte table
    private static String decodeString(short offset, short lengthSeed, short startSeed) {
        // Output length is 16 minus three times lengthSeed, so lengthSeed 2 yields 10 characters;
        // the result is only valid while this stays positive.
        int length = 16 - lengthSeed * 3;
        byte[] table = stringTable;
        byte[] out = new byte[length];
        int last = length - 1;
        int value = 105 - startSeed * 4;
        // Table reading starts at offset times three plus four, and each later character consumes
        // one more entry.
        int index = offset * 3 + 4;
        int pos = 0;
        while (true) {
            out[pos] = (byte) value;
            int nextPos = pos + 1;
            if (pos == last) {
                // The zero high byte turns each byte into one char, so values above 127 wrap
                // rather than becoming multi-byte text.
                return new String(out, 0);
            }
            int delta = -table[index];
            index++;
            // Each next character is the previous value plus five minus the current table entry,
            // so the output depends on every earlier entry.
            value = delta + value + 5;
            pos = nextPos;
        }
    }

    /**
     * Builds the fragment with the session-expired flag stored in its arguments.
     */
    public static WelcomeFragment newInstance(boolean didSessionExpire) {
        WelcomeFragment fragment = new WelcomeFragment();
        Bundle args = new Bundle();
        // onCreate and onResume derive the key from the same table entry, so the flag written here
        // is the one they read back.
        byte offset = (byte) (stringTable[10] + 1);
        args.putBoolean(decodeString(offset, offset, offset).intern(), didSessionExpire);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedIn) {
        super.onCreate(savedIn);
        // Registered here and again in onResume, after onPause unregisters.
        EventBus.getInstance().addObserver(this);
        if (getArguments() != null) {
            int next = flowIndex + 53;
            flowCounter = next % 128;
            byte offset = (byte) (stringTable[10] + 1);
            // When the session expired, a dialog explains the inactivity timeout, and its OK
            // button dismisses it and restarts login.
            if (getArguments().getBoolean(decodeString(offset, offset, offset).intern())) {
                DialogFactory.showCustomDialog(getContext(), R.layout.vco_exo_error_dialog, R.string.vco_fp_error_session_expired, R.string.vco_fp_error_session_expired_inactivity, null, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogFactory.getCurrentDialog().dismiss();
                        Navigator.getInstance().startLogin(false);
                        Analytics2.getInstance().trackButtonClick("Ok");
                    }
                }, R.string.vco_common_btn_okay, "Session Expired").show();
            }
        }
        // The analytics screen name is set after any dialog is queued, on every creation.
        screenName = "Welcome Screen";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        binding = (VcoFragmentWelcomeBinding) DataBindingUtil.inflate(layoutInflater, R.layout.vco_fragment_welcome, container, false);
        viewModel = new WelcomeViewModel(getContext());
        binding.setVariable(BR.viewmodel, viewModel);
        viewModel.setListener(this);
        contentView = binding.getRoot();
        // The root height is still zero during onCreateView, so the header's maximum height is set
        // in a posted task that runs once the layout has a size.
        binding.rootLayout.post(new Runnable() {
            @Override
            public void run() {
                binding.vcoHeader.setMaxHeight(binding.rootLayout.getHeight());
            }
        });
        TextView mCookieBannerTV;
        mCookieBannerTV = (TextView) contentView.findViewById(R.id.vco_tv_cookie_banner);
        setHtmlTextWithLinks(R.string.vco_signup_label_useCookies, mCookieBannerTV, true, -1);
        if (mCookieBannerTV != null) {
            mCookieBannerTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCookies();
                }
            });
        }
        // Analytics dimension 47 records whether the view model reports an EU country, as the text
        // "True" or "False".
        if (viewModel.isEUCountry()) {
            Analytics2.getInstance();
            Analytics2.setDimension(47, "True");
        } else {
            Analytics2.getInstance();
            Analytics2.setDimension(47, "False");
        }
        bindLinkViews(contentView);
        // The header callbacks gate the form: inputs and links are enabled only after the up
        // animation finishes and disabled again after the down animation.
        binding.vcoHeader.setExpandableHeaderListener(new ExpandableHeader$ExpandableHeaderListener() {
            @Override
            public void yesButtonPressed() {
                Analytics2.getInstance().trackEvent("Yes").send();
                // Answering yes ends the checkout through the activity with a null result.
                VisaActivity.getInstance().purchaseCompleted(null);
            }

            @Override
            public void noButtonPressed() {
                Analytics2.getInstance().trackEvent("No");
                // INVISIBLE keeps the body's layout space while hidden.
                binding.vcoWelcomeBody.setVisibility(View.INVISIBLE);
            }

            @Override
            public void endOfUpAnimation() {
                // The body fades in over 233 ms before it is made visible and its inputs are
                // re-enabled.
                Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.vco_fade_in);
                fadeIn.setStartOffset(0);
                fadeIn.setDuration(233);
                binding.vcoWelcomeBody.startAnimation(fadeIn);
                binding.vcoWelcomeBody.setVisibility(View.VISIBLE);
                binding.vcoWelcomeMoreInfo.setEnabled(true);
                binding.vcoWelcomeBtnContinue.setEnabled(true);
                binding.vcoWelcomeEtEmail.setEnabled(true);
                binding.comVisaCheckoutTvTermsLink.setEnabled(true);
                binding.comVisaCheckoutTvPrivacyLink.setEnabled(true);
                binding.comVisaCheckoutTvCookiesLink.setEnabled(true);
            }

            @Override
            public void endOfDownAnimation() {
                binding.vcoWelcomeMoreInfo.setEnabled(false);
                binding.vcoWelcomeBtnContinue.setEnabled(false);
                binding.vcoWelcomeEtEmail.setEnabled(false);
                binding.comVisaCheckoutTvTermsLink.setEnabled(false);
                binding.comVisaCheckoutTvPrivacyLink.setEnabled(false);
                binding.comVisaCheckoutTvCookiesLink.setEnabled(false);
            }

            @Override
            public void closeButtonPressed() {
                Analytics2.getInstance().trackEvent("Close");
            }
        });
        // Prefills the field with any email already held for the current user.
        viewModel.setEmail(CheckoutFlowData.getInstance().getVmeUser().getEmail());
        // Reaching this screen always clears the session's authenticated flag.
        CheckoutSession.getInstance().setAuthenticated(false);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before adding keeps a repeat resume from registering this observer twice,
        // unless the bus already ignores duplicates.
        EventBus.getInstance().removeObserver(this);
        EventBus.getInstance().addObserver(this);
        // Sets the collapsed header height to 48.
        binding.vcoHeader.setMinHeight(48);
        Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_up);
        slideUp.setStartOffset(0);
        slideUp.setDuration(167);
        binding.rootLayout.startAnimation(slideUp);
        Animation slideUp1 = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        // The header, email field and button start 400, 500 and 700 ms after the root's 167 ms
        // slide, so they appear one after another.
        slideUp1.setStartOffset(400);
        slideUp1.setDuration(233);
        binding.vcoWelcomeHeader.startAnimation(slideUp1);
        Animation slideUp2 = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        slideUp2.setStartOffset(500);
        slideUp2.setDuration(233);
        binding.vcoWcEmail.startAnimation(slideUp2);
        Animation slideUp3 = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        slideUp3.setStartOffset(700);
        slideUp3.setDuration(333);
        binding.vcoWelcomeBtn.startAnimation(slideUp3);
        // Sums the uppercase widths of the three footer links at size 11, plus 60 for spacing, and
        // treats the total as dp when converting to pixels; the version label gets 16 extra.
        int buttonCharWidth = AddressFormatter.dpToPixels(getContext(), measureTextWidth(binding.comVisaCheckoutTvTermsLink.getText().toString().toUpperCase(), 11) + (measureTextWidth(binding.comVisaCheckoutTvPrivacyLink.getText().toString().toUpperCase(), 11) + (measureTextWidth(binding.comVisaCheckoutTvCookiesLink.getText().toString().toUpperCase(), 11) + 60)));
        int versionCharWidth = AddressFormatter.dpToPixels(getContext(), (measureTextWidth(viewModel.getVersion().toUpperCase(), 11) + 16));
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        RelativeLayout.LayoutParams linkLp = (RelativeLayout.LayoutParams) binding.comVisaCheckoutTvCookiesLink.getLayoutParams();
        int linksHeight = 30;
        int logoDim = getResources().getDrawable(R.drawable.com_pelvinex_checkout_ic_lock).getIntrinsicWidth();
        // Links that are wider than the screen minus the version label and lock icon wrap the
        // cookies link under the privacy link. For example, 900 px of links against a 1080 px
        // screen, a 200 px version label and a 48 px icon (832 left) triggers the wrap and a 60 dp
        // footer.
        if (buttonCharWidth > (metrics.widthPixels - versionCharWidth) - logoDim) {
            linksHeight = 60;
            linkLp.setMargins(AddressFormatter.dpToPixels(getContext(), 16.0f), 15, 0, 10);
            linkLp.addRule(RelativeLayout.BELOW, R.id.com_pelvinex_checkout_tv_privacy_link);
        } else {
            linkLp.addRule(RelativeLayout.RIGHT_OF, R.id.com_pelvinex_checkout_tv_privacy_link);
        }
        // The footer row height follows the branch above: 30 dp for one line, 60 dp when wrapped.
        RelativeLayout.LayoutParams footerLinksLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AddressFormatter.dpToPixels(getContext(), linksHeight));
        binding.comVisaCheckoutTvCookiesLink.setLayoutParams(linkLp);
        binding.vcoRlFooterLinks.setLayoutParams(footerLinksLp);
        // A page view is tracked on resume only when the fragment was opened for an expired
        // session.
        if (getArguments() != null) {
            byte offset = (byte) (stringTable[10] + 1);
            if (getArguments().getBoolean(decodeString(offset, offset, offset).intern())) {
                Analytics2.getInstance().trackPageView();
                int next = flowCounter + 31;
                flowIndex = next % 128;
            }
        }
        // Reports the welcome screen to DdmTracker on every resume.
        DdmTracker.getInstance().sendDdmActivity(getContext(), "vco-m0");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Unregisters before the base pause so no bus events reach a paused fragment.
        EventBus.getInstance().removeObserver(this);
        super.onPause();
    }

    @Override
    public final String getTitle() {
        // Returns "WelcomeFragment" for this class.
        return getClass().getSimpleName();
    }

    @Override
    public final void loadContent() {
        // Delegates to the header's back-button handling.
        binding.vcoHeader.backButtonPressed();
    }

    @Override
    public void continueClicked(String enteredEmail) {
        // Disabling first blocks repeated taps; every path below either re-enables it or waits for
        // update to do so.
        binding.vcoWelcomeBtnContinue.setEnabled(false);
        // An empty entry replaces the stored email with an empty one, so a cleared field fails
        // validation.
        this.email = TextUtils.isEmpty(enteredEmail) ? "" : enteredEmail.trim();
        if (FormValidator.isValidEmail(this.email)) {
            CheckoutFlowData.getInstance().getVmeUser().setEmail(this.email);
            VisaActivity.getInstance().showOrHideKeyboard(contentView.findViewById(R.id.vco_welcome_et_email), false);
            // The lookup starts when the reveal starts, and the button text is cleared when it
            // stops; update puts the Continue label back.
            revealContent(new Resettable() {
                @Override
                public void onStart() {
                    EnrollmentManager.getInstance().lookupUserName(email);
                }

                @Override
                public void onStop() {
                    binding.vcoWelcomeBtnContinue.setText("");
                }
            });
            contentView.announceForAccessibility(getResources().getString(R.string.vco_common_accesibility_loadingAnimation));
            return;
        }
        // On invalid input the screen announces the error, turns the hint red with an error
        // message, reddens the underline, shakes the field, vibrates for 300 ms and then clears
        // the field.
        contentView.announceForAccessibility(getResources().getString(R.string.vco_wc_accesibility_enter_email_address));
        ((TextInputLayout) contentView.findViewById(R.id.input_layout_email)).setHintTextAppearance(R.style.AppTheme_TextFloatLabelAppearance_red);
        ((TextInputLayout) contentView.findViewById(R.id.input_layout_email)).setHint(getString(R.string.vco_signup_error_emailInvalid));
        Analytics2.getInstance().trackError("User validation error", 0, ((TextInputLayout) contentView.findViewById(R.id.input_layout_email)).getHint().toString(), null);
        contentView.findViewById(R.id.vco_rnc_view_line).setBackgroundColor(getResources().getColor(R.color.vco_color_true_red));
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.com_pelvinex_checkout_shake_text);
        ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
        contentView.findViewById(R.id.vco_wc_email).startAnimation(shake);
        binding.vcoWelcomeEtEmail.setText("");
        binding.vcoWelcomeBtnContinue.setEnabled(true);
    }

    @Override
    public void highlightEditText(boolean hasFocus) {
        // A focused field gets a 5-pixel blue underline and an unfocused one a 1-pixel gray line;
        // setting the params back makes the new height take effect.
        ViewGroup.LayoutParams params = binding.vcoRncViewLine.getLayoutParams();
        if (hasFocus) {
            binding.vcoRncViewLine.setBackgroundColor(getResources().getColor(R.color.vco_color_true_blue));
            params.height = 5;
        } else {
            binding.vcoRncViewLine.setBackgroundColor(getResources().getColor(R.color.vco_color_lavender_gray));
            params.height = 1;
        }
        binding.vcoRncViewLine.setLayoutParams(params);
    }

    @Override
    public void update(EventMessage message) {
        // Every bus event re-enables the button and restores its Continue label, even for event
        // IDs that are otherwise ignored.
        binding.vcoWelcomeBtnContinue.setEnabled(true);
        int eventID = message.getEventId();
        binding.vcoWelcomeBtnContinue.setText(getResources().getString(R.string.vco_addAddress_btn_continue));
        switch (eventID) {
            case 7:
            case 11:
                stopSpinner();
                return;
            case 13:
                stopSpinner();
                // If another screen covers this one, the back stack is popped back to it before
                // the reset-password dialog appears.
                if (!isVisible()) {
                    VisaActivity.getInstance().popTillThisFragment(getClass().getSimpleName());
                }
                DialogFactory.showCustomDialog(getContext(), R.layout.vco_exo_error_dialog, R.string.vco_login_label_reset_your_pwd, R.string.vco_login_label_reset_pwd_info, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogFactory.getCurrentDialog().dismiss();
                        Analytics2.getInstance().trackButtonClick("Reset Password");
                        Navigator.getInstance().setState(4);
                        Navigator.getInstance().handleEvent(24);
                    }
                }, R.string.vco_login_btn_reset_pwd, null, R.string.vco_common_btn_okay, "Welcome Screen").show();
                return;
            // Event 14 stops the spinner, sets navigator state 2 and fires navigator event 4.
            case 14:
                stopSpinner();
                Navigator.getInstance().setState(2);
                Navigator.getInstance().handleEvent(4);
                return;
            // Event 44 only stops the spinner and returns here if the fragment is hidden.
            case 44:
                stopSpinner();
                binding.vcoWelcomeBtnContinue.setEnabled(true);
                if (!isVisible()) {
                    VisaActivity.getInstance().popTillThisFragment(getClass().getSimpleName());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setScreenNameRes(R.string.vco_wc_accesibility_screenTitle);
        // setAccessibilityTraversalAfter exists from API 22, so older devices keep the default
        // reading order. Newer ones read the header's right button after the continue button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            binding.vcoHeader.findViewById(R.id.vco_header_right_btn).setAccessibilityTraversalAfter(R.id.vco_welcome_btn_continue);
        }
    }
}
