/*
 * Collects a six digit code through one hidden input, whose watcher mirrors the characters into
 * six display boxes and colours the underline of the next box to fill. The continue button joins
 * the boxes into a code and sends it to ForgotPasswordManager or to LoginManager, depending on
 * whether the checkout flow is a challenge flow; the resend link chooses between the same two
 * managers. Results come back as event messages through update, which is registered with EventBus
 * in onCreate and removed in onDestroy. onResume runs staggered entrance animations and fills the
 * input from a six character clipboard text.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.widget.ExpandableHeader$ExpandableHeaderListener;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.widget.ExpandableHeader;

/**
 * Allows user to enter a received 6 digit verification code
 */

public final class VerifyOtpFragment extends BaseVisaFragment implements UpdateListener {
    /**
     * Hidden input that holds the typed code; the six digit views only mirror it, every added
     * character per change.
     */
    EditText passcodeInput;
    /**
     * Display boxes indexed 0 to 5 by code position; onCreateView fills this array from digit1 to
     * digit6 before the watcher is attached, since the watcher indexes it on every change.
     */
    TextView[] digitViews = new TextView[6];
    TextView digit1;
    TextView digit2;
    TextView digit3;
    TextView digit4;
    TextView digit5;
    TextView digit6;
    public View line1;
    /**
     * Underlines indexed like digitViews; when n characters have been typed, the watcher colours
     * lineViews[n] denim to mark the next box to fill.
     */
    View[] lineViews = new View[6];
    Button continueButton;
    private TextView resendText;
    private View line2;
    private View line3;
    private View line4;
    private View line5;
    private View line6;
    private ExpandableHeader header;
    LinearLayout body;
    /**
     * A click on any box opens the keyboard on the hidden input rather than on the clicked box,
     * and highlights the first underline whichever box was clicked.
     */
    private View.OnClickListener digitClickListener = (new View.OnClickListener() {
        public final void onClick(View it) {
            toggleKeyboard(passcodeInput, true);
            line1.setBackgroundColor(getResources().getColor(R.color.vco_color_denim));
        }
    });
    /**
     * Set by the continue handler just before revealContent is called, and read from the onStart
     * callbacks it passes there.
     */
    String passcode;
    /**
     * Mirrors the hidden input into the digit boxes, filling every position added by a change.
     */
    private TextWatcher passcodeWatcher = new TextWatcher() {
        // Length before the current edit, captured in beforeTextChanged; afterTextChanged compares
        // it with the new length to tell growth from deletion.
        private int previousLength = 0;
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousLength = s.length();
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // Check if length grew or not (due to backspaces)
            if (previousLength < s.length()) {
                String currentChar;
                // The character written into the newest box is the last one of the text; for a one
                // character text that is the whole text.
                if (s.length() == 1) {
                    currentChar = s.toString();
                } else {
                    currentChar = s.toString().substring(s.toString().length() - 1);
                }

                if (s.length() > 0) {
                    // Fills the box for every added position except the last, so a multi-character
                    // insert still fills all of them: going from length 2 to 4 with text "1234",
                    // the loop writes '3' into box 2 and the next line writes '4' into box 3.
                    for (int i = previousLength; i < s.length() - 1; i++) {
                        digitViews[i].setText(String.valueOf(s.charAt(i)));
                    }
                    digitViews[s.length() - 1].setText(String.valueOf(currentChar));
                    // Highlights the underline of the next empty box; at six characters there is
                    // none, so this check keeps the index inside the array. Continuing the
                    // example, length 4 colours lineViews[4].
                    if (s.length() < 6) {
                        lineViews[s.length()].setBackgroundColor(getResources().getColor(R.color.vco_color_denim));
                    }
                }
            } else {
                //if backspaces are pressed
                if (previousLength != 0) {
                    // With six characters no underline follows the last box, so only the box is
                    // cleared.
                    if (previousLength < 6) {
                        lineViews[previousLength].setBackgroundColor(getResources().getColor(R.color.vco_color_lavender_gray));
                    }
                    digitViews[previousLength - 1].setText("");
                }
            }
        }
    };
    String userId;

    /**
     * onCreate reads userId from these arguments; a fragment built without them has a null
     * arguments bundle and fails there.
     */
    public static VerifyOtpFragment newInstance(String userId) {
        VerifyOtpFragment verifyOtpFragment = new VerifyOtpFragment();
        Bundle b = new Bundle();
        b.putString("userId", userId);
        verifyOtpFragment.setArguments(b);
        return verifyOtpFragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        userId = this.getArguments().getString("userId");
        screenName = "Reset Password";
        // Paired with removeObserver in onDestroy; between the two, update receives posted event
        // messages.
        EventBus.getInstance().addObserver(this);
    }

    @Override
    public final void loadContent() {
        // Hides the keyboard, then goes back if a fragment tagged SignInFragment.TAG is present in
        // the activity's fragment manager, and otherwise starts a new login flow.
        toggleKeyboard(contentView, false);
        if (VisaActivity.getInstance().getSupportFragmentManager().findFragmentByTag(SignInFragment.TAG) != null) {
            Navigator.getInstance().handleBack(27);
        }else{
            LoginManager.startLoginFlow();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; contentView, not declared here, is later searched by id in
        // onResume, showInvalidPasscodeError and the click handlers.
        contentView = inflater.inflate(R.layout.vco_exo_verify_otp_fragment, null);
        //Obtaining all of the required Views from the layout file
        passcodeInput = contentView.findViewById(R.id.met1);
        digit1 = contentView.findViewById(R.id.ed1);
        digit2 = contentView.findViewById(R.id.ed2);
        digit3 = contentView.findViewById(R.id.ed3);
        digit4 = contentView.findViewById(R.id.ed4);
        digit5 = contentView.findViewById(R.id.ed5);
        digit6 = contentView.findViewById(R.id.ed6);
        resendText = contentView.findViewById(R.id.vco_otp_tv_Resend);
        continueButton = contentView.findViewById(R.id.vco_otp_btn_continue);
        header = contentView.findViewById(R.id.vco_header);
        header.setNavigationListener(new HeaderNavigationListener(this));
        body = contentView.findViewById(R.id.vco_otp_body);
        line1 = contentView.findViewById(R.id.vco_otp_line1);
        line2 = contentView.findViewById(R.id.vco_otp_line2);
        line3 = contentView.findViewById(R.id.vco_otp_line3);
        line4 = contentView.findViewById(R.id.vco_otp_line4);
        line5 = contentView.findViewById(R.id.vco_otp_line5);
        line6 = contentView.findViewById(R.id.vco_otp_line6);
        registerForContextMenu(digit1);

        //Add every TextView corresponding to OTP digit to a TextView Array
        digitViews[0] = digit1;
        digitViews[1] = digit2;
        digitViews[2] = digit3;
        digitViews[3] = digit4;
        digitViews[4] = digit5;
        digitViews[5] = digit6;

        //Add every View corresponding to OTP line to a View Array
        lineViews[0] = line1;
        lineViews[1] = line2;
        lineViews[2] = line3;
        lineViews[3] = line4;
        lineViews[4] = line5;
        lineViews[5] = line6;

        //The EditText collects the passcode digits
        passcodeInput.addTextChangedListener(passcodeWatcher);
        digit1.setOnClickListener(digitClickListener);
        digit2.setOnClickListener(digitClickListener);
        digit3.setOnClickListener(digitClickListener);
        digit4.setOnClickListener(digitClickListener);
        digit5.setOnClickListener(digitClickListener);
        digit6.setOnClickListener(digitClickListener);

        resendText.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Progress is shown before the request is sent; update turns it off for event ids
                // 28 and 49.
                setProgress(true);
                resendCode();
                Analytics2.getInstance().trackLinkClick("Re-Send Code");
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                toggleKeyboard(contentView, false);
                // Joins the six boxes in order. Empty boxes add nothing, so a partly filled code
                // such as "123" is still sent, and the error shows only when all six boxes are
                // empty.
                passcode = digit1.getText().toString()
                        + digit2.getText().toString()
                        + digit3.getText().toString()
                        + digit4.getText().toString()
                        + digit5.getText().toString()
                        + digit6.getText().toString();

                if (TextUtils.isEmpty(passcode)) {
                    showInvalidPasscodeError();
                } else {
                    // The same flag that resendCode checks picks the verifier: outside a challenge
                    // flow the code goes to ForgotPasswordManager with userId, and inside one it
                    // goes to LoginManager with the id of the checkout flow's user.
                    if(!CheckoutFlowData.getInstance().isChallengeFlow()){
                        revealContent(new Resettable() {
                            public void onStart() {

                                ForgotPasswordManager.getInstance().verifyToken(userId, passcode);
                            }

                            public void onStop() {
                                // onStop blanks the button label; update restores the confirm
                                // label on every event it receives.
                                continueButton.setText("");
                            }
                        });
                    }else {
                        revealContent(new Resettable() {
                            public void onStart() {

                                LoginManager.getInstance().validateOtp(passcode, CheckoutFlowData.getInstance().getVmeUser().getId());
                            }

                            public void onStop() {
                                continueButton.setText("");
                            }
                        });
                    }

                    // Runs as soon as revealContent is called, not when a result arrives, and
                    // greys every underline.
                    setLineColor(R.color.vco_color_lavender_gray);
                    Analytics2.getInstance().track("Submit");
                }
            }

        });

        header.setExpandableHeaderListener(new ExpandableHeader$ExpandableHeaderListener() {
            public void closeButtonPressed() {
                Analytics2.getInstance().track("Close");
            }

            public void noButtonPressed() {
                Analytics2.getInstance().track("No");
                // Hides the body; endOfUpAnimation makes it visible again with a fade.
                body.setVisibility(View.INVISIBLE);
            }

            public void yesButtonPressed() {
                // The send call follows tracking, and the purchase is then completed with a null
                // result.
                Analytics2.getInstance().track("Yes").send();
                VisaActivity.getInstance().purchaseCompleted(null);
            }

            public void endOfDownAnimation() {
            }

            public void endOfUpAnimation() {
                Context context = VerifyOtpFragment.this.getContext();
                View view = body;
                // Fades the body back in over 233 ms, with no delay.
                Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.vco_fade_in);
                fadeIn.setStartOffset(0L);
                fadeIn.setDuration(233L);
                view.startAnimation(fadeIn);
                body.setVisibility(View.VISIBLE);
            }
        });
        // The first underline starts highlighted, matching an empty input whose next box is box 0.
        line1.setBackgroundColor(getResources().getColor(R.color.vco_color_denim));
        toggleKeyboard(contentView, true);

        return contentView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        final Resources resources = this.getResources();
        // The title is set on the activity here, since getTitle returns null.
        this.getActivity().setTitle(resources.getString(R.string.vco_accessibility_label_entercode));
    }

    @Override
    public final void onDestroy() {
        EventBus.getInstance().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Animation slideIn;
        // Focus goes to the hidden input so that typed digits reach the watcher.
        passcodeInput.requestFocus();
        toggleKeyboard(passcodeInput, true);

        // Staggered entrance in which each element slides in over 233 ms: the title at 267 ms, the
        // next four elements at 367 ms, the code row at 467 ms and the circular layout at 567 ms.
        slideIn = AnimationUtils.loadAnimation(this.getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        slideIn.setStartOffset(267L);
        slideIn.setDuration(233L);
        contentView.findViewById(R.id.vco_otp_tv_title).startAnimation(slideIn);

        slideIn = AnimationUtils.loadAnimation(this.getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        slideIn.setStartOffset(367L);
        slideIn.setDuration(233L);
        contentView.findViewById(R.id.vco_otp_tv_email).startAnimation(slideIn);

        slideIn = AnimationUtils.loadAnimation(this.getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        slideIn.setStartOffset(367L);
        slideIn.setDuration(233L);
        contentView.findViewById(R.id.vco_otp_did_not_receive_email).startAnimation(slideIn);

        slideIn = AnimationUtils.loadAnimation(this.getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        slideIn.setStartOffset(367L);
        slideIn.setDuration(233L);
        contentView.findViewById(R.id.vco_otp_tv_Resend).startAnimation(slideIn);

        slideIn = AnimationUtils.loadAnimation(this.getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        slideIn.setStartOffset(367L);
        slideIn.setDuration(233L);
        contentView.findViewById(R.id.vco_tv_otp).startAnimation(slideIn);

        slideIn = AnimationUtils.loadAnimation(this.getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        slideIn.setStartOffset(467L);
        slideIn.setDuration(233L);
        contentView.findViewById(R.id.vco_otp).startAnimation(slideIn);

        slideIn = AnimationUtils.loadAnimation(this.getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        slideIn.setStartOffset(567L);
        slideIn.setDuration(233L);
        contentView.findViewById(R.id.vco_circularLayout).startAnimation(slideIn);

        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first clip item is used, and only when its text is exactly six characters long;
        // those characters are not checked for being digits.
        if (clipboard.hasPrimaryClip()) {
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            // Clip items without text (e.g. URIs) return null
            if(item.getText() != null && item.getText().length()==6){
                char[] the_passcode = item.getText().toString().toCharArray();

                // Appended one character at a time so the watcher sees a one-character growth each
                // time and fills every box. A single append of six characters would fill every box
                // as well.
                for (char c : the_passcode) {
                    passcodeInput.append(String.valueOf(c));
                }

            }
        }
    }

    /**
     * Sets all six underlines through their own fields rather than through lineViews.
     */
    private void setLineColor(final int color) {
        line1.setBackgroundColor(getResources().getColor(color));
        line2.setBackgroundColor(getResources().getColor(color));
        line3.setBackgroundColor(getResources().getColor(color));
        line4.setBackgroundColor(getResources().getColor(color));
        line5.setBackgroundColor(getResources().getColor(color));
        line6.setBackgroundColor(getResources().getColor(color));
    }


    @Override
    public final String getTitle() {
        // The screen title comes from setTitle in onStart instead.
        return null;
    }

    public final void resendCode() {
        // Outside a challenge flow, resending repeats the password reset request for userId;
        // inside one it requests a new OTP challenge for that id.
        if(!CheckoutFlowData.getInstance().isChallengeFlow()){
            ForgotPasswordManager.getInstance().requestPasswordReset(this.userId, true);
        }else{
            LoginManager.getInstance().requestOtpChallenge(false,this.userId);
        }

    }

    public final void showInvalidPasscodeError() {
        // The error icon is shown even when the fragment has no activity; everything else needs
        // resources from an attached activity and is skipped without one.
        contentView.findViewById(R.id.erroricon).setVisibility(View.VISIBLE);
        if (this.getActivity() != null) {
            ((TextView) contentView.findViewById(R.id.vco_tv_otp)).setTextColor(getResources().getColor(R.color.vco_color_true_red));
            ((TextView) contentView.findViewById(R.id.vco_tv_otp)).setText(getString(R.string.vco_otp_error_passcodeInvalid));
            Analytics2.getInstance().trackError("User validation error", 0, getString(R.string.vco_otp_error_passcodeInvalid), null);
            contentView.announceForAccessibility(getString(R.string.vco_accessibility_error_passcodeInvalid));
            continueButton.setText(getResources().getString(R.string.vco_otp_btn_confirmCode));

            final Animation shake = AnimationUtils.loadAnimation(this.getActivity(), R.anim.com_pelvinex_checkout_shake_text);
            final Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(300);
            contentView.findViewById(R.id.vco_otp_passcode_info).startAnimation(shake);
            // Red underlines mark the error, and the lines after this clear each box directly.
            setLineColor(R.color.vco_color_true_red);
            digit1.setText("");
            digit2.setText("");
            digit3.setText("");
            digit4.setText("");
            digit5.setText("");
            digit6.setText("");
            // Clearing the input also runs the watcher as a change that does not grow the text.
            // From length 3 it empties box 2 again and greys lineViews[3] over the red; from
            // length 6 it only empties box 5.
            passcodeInput.setText("");
            passcodeInput.requestFocus();
        }
    }


    @Override
    public final void update(EventMessage msg) {
        int eventId = msg.getEventId();
        // Every event resets the button label, including ids that match no case.
        continueButton.setText(R.string.vco_otp_btn_confirmCode);
        // Ids 27 and 31 show the invalid code error and stop the spinner, 28 and 49 end the
        // progress state, and 50 only stops the spinner; any other id changes nothing beyond the
        // label.
        switch (eventId) {
            case 50:
                this.stopSpinner();
                break;
            case 28:
            case 49:
                this.setProgress(false);
                break;
            case 27:
            case 31:
                this.showInvalidPasscodeError();
                this.stopSpinner();
                break;
        }
    }

}
