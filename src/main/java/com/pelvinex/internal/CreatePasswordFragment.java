/*
 * Presents a form where the user types a new password for the userId passed in the fragment
 * arguments, checks it on every keystroke against four rules, and submits it. onCreate reads the
 * userId and registers with EventBus. onCreateView binds the views and wires the listeners. The
 * text watcher sets four error flags and enables the create button only when all are false.
 * submitPassword saves the remember-me and fingerprint choices, then starts the reset through
 * revealContent with a callback that calls ForgotPasswordManager. Replies come back through
 * update(), and onDestroy unregisters from EventBus.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.AccessibilityDelegate;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.FormValidator;
import com.pelvinex.checkout.vco.utils.PreferenceStore;
import com.pelvinex.checkout.vco.utils.TextWatcherAdapter;
import com.pelvinex.checkout.widget.ExpandableHeader;
import com.pelvinex.checkout.widget.ExpandableHeader$ExpandableHeaderListener;
import com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner;

import java.util.ArrayList;

/**
 * Extends LoginOptionsController, from which it gets contentView, screenName, fieldValidity and
 * the remember-me and fingerprint helpers, and implements UpdateListener so EventBus can deliver
 * messages to update().
 */
public class CreatePasswordFragment extends LoginOptionsController implements UpdateListener {
    /**
     * Returned by getTitle.
     */
    private static String canonicalName = CreatePasswordFragment.class.getCanonicalName();
    static final String simpleName = CreatePasswordFragment.class.getSimpleName();
    View divider;
    TextView serverErrorText;
    RelativeLayout passwordRules;
    private TextView enterPasswordLabel;
    /**
     * Last password read from the field; submitPassword sets it before the reset callback reads
     * it, so the callback sends the value read at submit time.
     */
    String password;
    private VCOProgressSpinner progressSpinner;
    private TextView createPasswordTitle;
    TextView createPasswordLabel;
    ImageView errorIcon;
    private TextView initializationLabel;
    TextView invalidPasswordText;
    Button createButton;
    LinearLayout container;
    TextView showPasswordToggle;
    /**
     * The four rule flags are written only by the text watcher, except for the reset in update().
     * They gate both the create button and the keyboard Done/Enter submit.
     */
    boolean consecCharsError = false;
    boolean emailPortionError = false;
    boolean specialCharsError = false;
    boolean lengthError = false;
    TextView repeatingCharsHint;
    TextView lengthHint;
    TextView specialCharsHint;
    TextView emailPortionHint;
    EditText passwordField;
    /**
     * Points at whichever hint slot shows the consecutive-characters message. activeEmailHint does
     * the same for the email-portion message, and the two can point at the same view.
     */
    TextView activeHint;
    TextView activeEmailHint;
    LinearLayout rootLayout;
    ExpandableHeader header;
    private boolean rememberMeInitial;
    private boolean fingerprintInitial;
    /**
     * Read from the arguments in onCreate; sent to the password reset, passed to the password
     * validator, and stored as the remembered username when remember-me is checked.
     */
    String userId;
    private TextView passwordHint;
    /**
     * Loaded and passed through sanitize in onCreateView; containsEmailPortion compares the
     * password against it.
     */
    String rememberedUsername;
    RelativeLayout preferencesContainer;
    CheckBox rememberMeCheckBox;
    CheckBox fingerprintCheckBox;

    /**
     * getArguments() must carry a "userId" string; without arguments the call throws before any
     * view exists.
     */
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setHasOptionsMenu(true);
        userId = getArguments().getString("userId");
        initRememberMeState();
        // Registers this fragment for update() messages until onDestroy removes it.
        EventBus.getInstance().addObserver(this);
        screenName = "OTP: Create New Password";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout params are not applied from the
        // container.
        contentView = inflater.inflate(R.layout.vco_fragment_fp_create_password, null);
        rememberedUsername = PreferenceStore.getInstance().getString("vco_rememberedUsername", null);
        rememberedUsername = AddressFormatter.sanitize(rememberedUsername);
        initializationLabel = (TextView) contentView.findViewById(R.id.initialization);
        invalidPasswordText = (TextView) contentView.findViewById(R.id.vco_fp_tv_invalid_password);
        errorIcon = (ImageView) contentView.findViewById(R.id.erroricon);
        progressSpinner = (VCOProgressSpinner) contentView.findViewById(R.id.spinner);
        divider = contentView.findViewById(R.id.vco_v_divider);
        passwordRules = (RelativeLayout) contentView.findViewById(R.id.pwd_rules);
        serverErrorText = (TextView) contentView.findViewById(R.id.vco_server_error);
        repeatingCharsHint = (TextView) contentView.findViewById(R.id.repeating_chars);
        specialCharsHint = (TextView) contentView.findViewById(R.id.special_chars);
        lengthHint = (TextView) contentView.findViewById(R.id.pwd_length);
        emailPortionHint = (TextView) contentView.findViewById(R.id.email_portion);
        passwordField = (EditText) contentView.findViewById(R.id.com_pelvinex_checkout_et_create_new_password);
        passwordHint = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_create_new_password_password_hint);
        showPasswordToggle = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_et_create_new_password_show_password);
        createButton = (Button) contentView.findViewById(R.id.com_pelvinex_checkout_bt_create_password);
        rememberMeCheckBox = (CheckBox) contentView.findViewById(R.id.com_pelvinex_checkout_cb_create_new_password_RememberMePreferences);
        fingerprintCheckBox = (CheckBox) contentView.findViewById(R.id.com_pelvinex_checkout_cb_create_new_password_FpPreferences);
        preferencesContainer = (RelativeLayout) contentView.findViewById(R.id.com_pelvinex_checkout_rl_create_new_password_usernamePreferencesContainer);
        header = (ExpandableHeader) contentView.findViewById(R.id.vco_header);

        this.container = (LinearLayout) contentView.findViewById(R.id.vco_fp_ll_container);
        rootLayout = (LinearLayout) contentView.findViewById(R.id.rootLayout);
        createPasswordTitle = (TextView) contentView.findViewById(R.id.vco_fp_tv_create_new_password);
        enterPasswordLabel = (TextView) contentView.findViewById(R.id.vco_fp_tv_enter_password);
        createPasswordLabel = (TextView) contentView.findViewById(R.id.vco_fp_tv_create_password);

        // bindAlertViews and bindLinkViews come from the parent controller and must run before
        // hideServerError and hideServerAlert below use the views they bind.
        bindAlertViews(contentView);
        bindLinkViews(contentView);

        // Lays out the checkbox pair first, then records each box's state so submitPassword can
        // report start and end values to analytics.
        setupRememberMeCheckboxes(fingerprintCheckBox, rememberMeCheckBox, preferencesContainer);
        layoutRememberMeCheckbox(fingerprintCheckBox, rememberMeCheckBox);
        fingerprintInitial = fingerprintCheckBox.isChecked();
        rememberMeInitial = rememberMeCheckBox.isChecked();

        // Both hint pointers start at the same placeholder label, so the clear branches of the
        // text watcher have a view to compare and fade before any rule has failed.
        activeEmailHint = initializationLabel;
        activeHint = initializationLabel;

        // Stays disabled until the text watcher finds a non-empty password with all four flags
        // false.
        createButton.setEnabled(false);

        hideServerError();
        hideServerAlert();

        // Seeds this field as valid; it turns invalid only after the focus listener validates a
        // non-empty value and finds errors.
        fieldValidity.put(passwordField.getId(), true);

        // getHeight is zero until the first layout pass; posting defers the read until the root
        // has been measured.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                header.setMaxHeight(rootLayout.getHeight());
            }
        });

        // Expandable Header Listener
        header.setExpandableHeaderListener(new ExpandableHeader$ExpandableHeaderListener() {
            // Hides the form once the header has finished expanding down over it.
            public void endOfDownAnimation() {
                CreatePasswordFragment.this.container.setVisibility(View.INVISIBLE);
            }

            // Shows the form again and fades it in over 233 ms once the header collapses.
            public void endOfUpAnimation() {
                CreatePasswordFragment.this.container.setVisibility(View.VISIBLE);
                final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.vco_fade_in);
                animation.setStartOffset(0);
                animation.setDuration(233);
                CreatePasswordFragment.this.container.startAnimation(animation);
                CreatePasswordFragment.this.container.setVisibility(View.VISIBLE);
            }

            public void closeButtonPressed() {
                Analytics2.getInstance().trackButtonClick("Close");
            }

            public void noButtonPressed() {
                Analytics2.getInstance().trackButtonClick("No");
                CreatePasswordFragment.this.container.setVisibility(View.INVISIBLE);
            }

            // Flushes analytics, records the Yes click, then tells the activity the purchase is
            // complete with no result.
            public void yesButtonPressed() {
                Analytics2.getInstance().flush();
                Analytics2.getInstance().trackButtonClick("Yes");
                VisaActivity.getInstance().purchaseCompleted(null);
            }
        });

        createButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPassword();
                Analytics2.getInstance().trackButtonClick("Create Password");
            }
        });

        // Records the label the toggle shows after togglePasswordVisibility has run.
        showPasswordToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePasswordVisibility(passwordField, showPasswordToggle);
                Analytics2.getInstance().trackSelection(showPasswordToggle.getText().equals("Show Password") ? "Show Password" : "Hide Password");
            }
        });

        // Each checkbox click re-runs setupRememberMeCheckboxes so the pair and its container
        // reflect the new state.
        fingerprintCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFingerprint();
                setupRememberMeCheckboxes(fingerprintCheckBox, rememberMeCheckBox, preferencesContainer);
            }
        });

        rememberMeCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setRememberMeChecked(rememberMeCheckBox.isChecked());
                setupRememberMeCheckboxes(fingerprintCheckBox, rememberMeCheckBox, preferencesContainer);
                getVisaActivity().showOrHideKeyboard(rememberMeCheckBox, false);
            }
        });

        // The second parameter carries the IME action id despite its name. Enter or Done submits
        // only while all four rule flags are clear, and returning false leaves the event
        // unconsumed so default handling still runs.
        passwordField.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || keyCode == EditorInfo.IME_ACTION_DONE)
                        && !(specialCharsError || lengthError || consecCharsError || emailPortionError)) {
                    submitPassword();
                }
                return false;
            }
        });

        // Writes the read value back into the field on every focus change. On focus loss with a
        // non-empty value while the fragment is visible, it validates against userId, writes the
        // joined error text through writeField, and records the result in fieldValidity.
        passwordField.setOnFocusChangeListener(new AbstractFocusChangeListener(this) {
            @Override
            public void onFocusStateChanged(boolean focused) {
                password = readFieldValue(passwordField, password);
                passwordField.setText(password);
                boolean emptyPassword = TextUtils.isEmpty(password);
                // Only validate once the field has lost focus and the password isn't empty
                if (isVisible() && !focused && !emptyPassword) {
                    password = AddressFormatter.readField(passwordField, false);
                    ArrayList<String> passwordErrors = FormValidator.getPasswordErrors(getActivity(), password, userId);
                    String errorsString = AddressFormatter.joinErrors(passwordErrors);
                    AddressFormatter.writeField(passwordField, errorsString);
                    fieldValidity.put(passwordField.getId(), passwordErrors.isEmpty());
                }
            }
        });

        // Re-evaluates every rule on each change. For each failing rule it turns that hint red and
        // logs an analytics error on every keystroke, then enables the button only if no flag is
        // set.
        passwordField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the server error, which is why update() must show that text only
                // after clearing the field.
                serverErrorText.setVisibility(View.GONE);
                if (passwordField.getText().toString() != null && !passwordField.getText().toString().isEmpty()) {
                    // The rules panel fades in over 400 ms the first time text appears while it is
                    // hidden.
                    if (passwordRules.getVisibility() == View.GONE){
                        passwordRules.setVisibility(View.VISIBLE);
                        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.vco_fade_in);
                        animation.setStartOffset(0);
                        animation.setDuration(400);
                        passwordRules.startAnimation(animation);
                    }

                    String password = s.toString();
                    invalidPasswordText.setVisibility(View.GONE);
                    errorIcon.setVisibility(View.GONE);
                    createPasswordLabel.setVisibility(View.VISIBLE);
                    divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.vco_color_cta_circular_layout));
                    if (AddressFormatter.containsSpecialChars(password)) {
                        Analytics2.getInstance().trackError("User validation error", 0, getString(R.string.vco_exo_create_pwd_allowed_special_chars), null);
                        specialCharsHint.setTextColor(ContextCompat.getColor(getContext(), R.color.vco_color_true_red));
                        specialCharsError = true;
                    } else {
                        specialCharsError = false;
                        specialCharsHint.setTextColor(ContextCompat.getColor(getContext(), R.color.vco_color_midnight_blue));
                    }
                    // The length rule fails when either bound fails; the bounds themselves live in
                    // AddressFormatter.
                    if(!AddressFormatter.hasMinLength(password) || !AddressFormatter.hasMaxLength(password)) {
                        Analytics2.getInstance().trackError("User validation error", 0, getString(R.string.vco_exo_create_pwd_length), null);
                        lengthError = true;
                        lengthHint.setTextColor(ContextCompat.getColor(getContext(), R.color.vco_color_true_red));
                    } else {
                        lengthError = false;
                        lengthHint.setTextColor(ContextCompat.getColor(getContext(), R.color.vco_color_midnight_blue));
                    }
                    if (AddressFormatter.hasConsecutiveChars(password)) {
                        Analytics2.getInstance().trackError("User validation error", 0, getString(R.string.vco_exo_create_pwd_consec_chars), null);
                        // The two variable messages share two hint views, and whichever error
                        // appears first takes emailPortionHint. For example, typing part of the
                        // remembered username sends that message to emailPortionHint; adding
                        // repeated characters then routes this message to repeatingCharsHint
                        // because emailPortionError is set. The slot is chosen only on the
                        // false-to-true change.
                        if (!consecCharsError) {
                            if (!emailPortionError){
                                activeHint = emailPortionHint;
                            }else{
                                activeHint = repeatingCharsHint;
                            }
                            consecCharsError = true;
                            activeHint.setText(R.string.vco_exo_create_pwd_consec_chars);
                            activeHint.setTextColor(ContextCompat.getColor(getContext(), R.color.vco_color_true_red));
                            if (activeHint.getVisibility() == View.GONE) {
                                AnimationHelper.fadeInText(getContext(), activeHint, R.anim.vco_fade_in);
                            }
                        }
                    } else {
                        consecCharsError = false;
                        // The fade is skipped when both hint slots point at the same view while
                        // the other rule's error is still active. Its message is showing there,
                        // and clearing one error must not hide it.
                        if (activeHint != activeEmailHint || !emailPortionError) {
                            if (activeHint.getVisibility() != View.GONE){
                                AnimationHelper.fadeOut(getContext(), activeHint, R.anim.vco_fade_out);
                            }
                        }
                    }
                    if (AddressFormatter.containsEmailPortion(password, rememberedUsername)) {
                        Analytics2.getInstance().trackError("User validation error", 0, getString(R.string.vco_exo_create_pwd_email_portion), null);
                        // Mirrors the consecutive-characters case. When both rules start failing
                        // on the same keystroke, the consecutive check runs first and takes
                        // emailPortionHint, so this message lands in repeatingCharsHint.
                        if (!emailPortionError) {
                            if (!consecCharsError) {
                                activeEmailHint = emailPortionHint;
                            } else {
                                activeEmailHint = repeatingCharsHint;
                            }
                            emailPortionError = true;
                            activeEmailHint.setText(R.string.vco_exo_create_pwd_email_portion);
                            activeEmailHint.setTextColor(ContextCompat.getColor(getContext(), R.color.vco_color_true_red));
                            if (activeEmailHint.getVisibility() == View.GONE) {
                                AnimationHelper.fadeInText(getContext(), activeEmailHint, R.anim.vco_fade_in);
                            }
                        }
                    } else {
                        emailPortionError = false;
                        // Same guard as above: while the consecutive rule still fails in a shared
                        // slot, its message stays visible.
                        if (activeHint != activeEmailHint || !consecCharsError) {
                            if (activeEmailHint.getVisibility() != View.GONE)
                                AnimationHelper.fadeOut(getContext(), activeEmailHint, R.anim.vco_fade_out);
                        }
                    }
                    if (specialCharsError || lengthError || consecCharsError || emailPortionError) {
                        createButton.setEnabled(false);
                    } else {
                        createButton.setEnabled(true);
                    }
                }else{
                    // On empty text only the two colour-based hints are reset. The four flags and
                    // the button keep their last values, and submitPassword's empty check handles
                    // an empty submit.
                    lengthHint.setTextColor(ContextCompat.getColor(getContext(), R.color.vco_color_midnight_blue));
                    specialCharsHint.setTextColor(ContextCompat.getColor(getContext(), R.color.vco_color_midnight_blue));
                }
            }

            // setText fires this watcher again; the equality check ends that loop once the field
            // already holds the formatted value. The cursor is moved to the end because setText
            // resets it.
            @Override
            public synchronized void afterTextChanged(Editable s) {
                String formattedPassword = AddressFormatter.formatField(passwordField);
                if (!passwordField.getText().toString().equals(formattedPassword)) {
                    passwordField.setText(formattedPassword);
                    passwordField.setSelection(formattedPassword.length());
                }
            }
        });

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The header's minimum height is reset on each resume, and the form is made visible in
        // case the header had hidden it.
        header.setMinHeight(48);
        container.setVisibility(View.VISIBLE);

        // The entrance animations are staggered. The title and prompt start at 267 ms, the label,
        // toggle, field and divider at 367 ms, the rules at 467 ms, and the checkbox container and
        // button at 567 ms. Each lasts 233 ms, so the sequence ends at 800 ms.
        final Animation animationSlideInCreatePasswordLabel = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animationSlideInCreatePasswordLabel.setStartOffset(267);
        animationSlideInCreatePasswordLabel.setDuration(233);
        createPasswordTitle.startAnimation(animationSlideInCreatePasswordLabel);

        final Animation animationSlideInEnterPasswordLabel = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animationSlideInEnterPasswordLabel.setStartOffset(267);
        animationSlideInEnterPasswordLabel.setDuration(233);
        enterPasswordLabel.startAnimation(animationSlideInEnterPasswordLabel);

        final Animation animationSlideInCreatePasswordText = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animationSlideInCreatePasswordText.setStartOffset(367);
        animationSlideInCreatePasswordText.setDuration(233);
        createPasswordLabel.startAnimation(animationSlideInCreatePasswordText);

        final Animation animationSlideInShowPassword = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animationSlideInShowPassword.setStartOffset(367);
        animationSlideInShowPassword.setDuration(233);
        showPasswordToggle.startAnimation(animationSlideInShowPassword);

        final Animation animationSlideInPasswordField = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animationSlideInPasswordField.setStartOffset(367);
        animationSlideInPasswordField.setDuration(233);
        passwordField.startAnimation(animationSlideInPasswordField);

        final Animation animationSlideInDivider = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animationSlideInDivider.setStartOffset(367);
        animationSlideInDivider.setDuration(233);
        contentView.findViewById(R.id.vco_v_divider).startAnimation(animationSlideInDivider);

        final Animation animationSlideInPasswordRules = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animationSlideInPasswordRules.setStartOffset(467);
        animationSlideInPasswordRules.setDuration(233);
        passwordRules.startAnimation(animationSlideInPasswordRules);

        final Animation animationSlideInCheckboxFrame = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animationSlideInCheckboxFrame.setStartOffset(567);
        animationSlideInCheckboxFrame.setDuration(233);
        contentView.findViewById(R.id.com_pelvinex_checkout_rl_create_new_password_usernamePreferencesContainer).startAnimation(animationSlideInCheckboxFrame);

        final Animation animationSlideInSubmitButton = AnimationUtils.loadAnimation(getContext(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
        animationSlideInSubmitButton.setStartOffset(567);
        animationSlideInSubmitButton.setDuration(233);
        createButton.startAnimation(animationSlideInSubmitButton);

        // Sent after the animations are queued so accessibility services treat the window as newly
        // changed.
        getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sets the activity title and the accessibility text for both checkboxes. The fingerprint
     * description follows the stored preference rather than the checkbox, and the remember-me
     * description follows isRememberMeChecked.
     */
    @Override
    public void onStart() {
        super.onStart();

        getActivity().setTitle(getString(R.string.vco_otp_label_createPasswordTitle));

        if (PreferenceStore.getInstance().getBoolean("vco_is_finger_print_enabled", false)) {
            contentView.findViewById(R.id.com_pelvinex_checkout_cb_create_new_password_FpPreferences)
                    .setContentDescription(getResources().getString(R.string.vco_accessibility_fingerprint_checkbox_on));
        } else {
            contentView.findViewById(R.id.com_pelvinex_checkout_cb_create_new_password_FpPreferences)
                    .setContentDescription(getResources().getString(R.string.vco_accessibility_fingerprint_checkbox_off));
        }

        if (isRememberMeChecked()) {
            contentView.findViewById(R.id.com_pelvinex_checkout_cb_create_new_password_RememberMePreferences)
                    .setContentDescription(getResources().getString(R.string.vco_accessibility_rememberme_checkbox_on));
        } else {
            contentView.findViewById(R.id.com_pelvinex_checkout_cb_create_new_password_RememberMePreferences)
                    .setContentDescription(getResources().getString(R.string.vco_accessibility_rememberme_checkbox_off));
        }

        // setAccessibilityTraversalAfter exists only from API 22. It reads the prompt after the
        // close logo and the header's right button after the create button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            contentView.findViewById(R.id.vco_fp_tv_enter_password).setAccessibilityTraversalAfter(R.id.vco_close_iv_logo);
            contentView.findViewById(R.id.vco_header_right_btn).setAccessibilityTraversalAfter(R.id.com_pelvinex_checkout_bt_create_password);
        }


        // Whenever the password field populates an accessibility event, its hint is cleared and
        // replaced by a content description, so screen readers announce the description instead of
        // the hint.
        AccessibilityDelegate accessibilityDelegate = new AccessibilityDelegate() {

            @Override
            public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                super.onPopulateAccessibilityEvent(host, event);

                ((EditText) contentView.findViewById(R.id.com_pelvinex_checkout_et_create_new_password)).setHint("");
                ((EditText) contentView.findViewById(R.id.com_pelvinex_checkout_et_create_new_password)).setContentDescription(getString(R.string.vco_accessibility_createPasswordTitle));
            }
        };
        contentView.findViewById(R.id.com_pelvinex_checkout_et_create_new_password).setAccessibilityDelegate(accessibilityDelegate);

    }

    /**
     * Unregisters before super.onDestroy so no update() reaches a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getInstance().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public final String getTitle() {
        return canonicalName;
    }

    /**
     * An empty sanitized password shows the invalid-password error, vibrates for 300 ms and shakes
     * the info view without touching preferences. Otherwise it saves the remember-me and
     * fingerprint choices even if validation then fails. It starts the reset only when
     * isEveryFieldValid passes, and it hides the keyboard in both non-empty cases.
     */
    public final void submitPassword() {
        password = AddressFormatter.sanitize(passwordField.getText().toString());
        if (TextUtils.isEmpty(password)) {
            Analytics2.getInstance().trackError("User validation error", 0, getString(R.string.vco_exo_create_pwd_invalid_password), null);
            progressSpinner.stopAnimation();
            errorIcon.setVisibility(View.VISIBLE);
            invalidPasswordText.setVisibility(View.VISIBLE);
            invalidPasswordText.setTextColor(ContextCompat.getColor(getContext(), R.color.vco_color_cherry));
            createPasswordLabel.setVisibility(View.GONE);
            divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.vco_color_true_red));
            Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.com_pelvinex_checkout_shake_text);
            Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(300);
            contentView.findViewById(R.id.vco_signIn_pwd_info).startAnimation(shake);
        } else {
            hideServerError();
            hideServerAlert();

            if (rememberMeCheckBox.isChecked()) {
                // Clearing remember-me stores an empty string rather than removing the key.
                PreferenceStore.getInstance().putString("vco_rememberedUsername", userId);
            } else {
                PreferenceStore.getInstance().putString("vco_rememberedUsername", "");
            }

            if (fingerprintCheckBox.isChecked()) {
                PreferenceStore.getInstance().putBoolean("vco_is_finger_print_enabled", true);
            } else {
                PreferenceStore.getInstance().putBoolean("vco_is_finger_print_enabled", false);
            }

            if (isEveryFieldValid()) {
                Analytics2.getInstance().trackCheckbox("Remember Username", rememberMeInitial, rememberMeCheckBox.isChecked());
                // The fingerprint checkbox change is reported only when fingerprint support is
                // available.
                if (FingerprintManager.getInstance().isFingerprintAvailable()) {
                    Analytics2.getInstance().trackCheckbox("Touch id", fingerprintInitial, fingerprintCheckBox.isChecked());
                }
                // revealContent drives this callback: onStart sends userId and the password
                // captured above to the reset manager, and onStop blanks the create button's
                // label.
                final Resettable uiCallback = new Resettable() {
                    @Override
                    public void onStart() {
                        ForgotPasswordManager.getInstance().resetPassword(userId, password);
                    }

                    @Override
                    public void onStop() {
                        CreatePasswordFragment.this.createButton.setText("");
                    }

                };
                getView().announceForAccessibility(getResources().getString(R.string.vco_common_accesibility_loadingAnimation));
                revealContent(uiCallback);
            }
            VisaActivity.getInstance().showOrHideKeyboard(contentView, false);
        }
    }

    /**
     * Routes to the activity's exit confirmation, passing this screen's analytics name.
     */
    @Override
    public final void loadContent() {
        VisaActivity.getInstance().confirmExit(screenName);
    }

    /**
     * Every message resets the create button's label and enables it before the event id is
     * examined, including ids that reach the empty default branch.
     */
    @Override
    public void update(EventMessage message) {
        createButton.setText(R.string.vco_addAddress_btn_continue);
        createButton.setEnabled(true);
        switch (message.getEventId()) {
            // Password creation failed: reset the form and show the server's message
            case 29:
                // The int parameter is used as a string resource id, so it must name an existing
                // string or getString throws.
                int resourceId = message.getIntParam();
                stopSpinner();
                String resourceString = getActivity().getResources().getString(resourceId);
                createButton.setText(getResources().getString(R.string.vco_addAddress_btn_continue));
                // Hides both hint slots and points them back at the placeholder. Only the two
                // slot-based flags are cleared here; the length and special-character colours are
                // reset by the watcher when the field is emptied below.
                activeEmailHint.setVisibility(View.GONE);
                activeHint.setVisibility(View.GONE);
                activeHint = initializationLabel;
                activeEmailHint = initializationLabel;

                consecCharsError = false;
                emailPortionError = false;

                Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.com_pelvinex_checkout_shake_text);
                Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(300);
                contentView.findViewById(R.id.vco_signIn_pwd_info).startAnimation(shake);

                // Clearing the field runs the text watcher synchronously, which hides
                // serverErrorText. The server message is therefore set and shown only after this
                // line, and it fades in over 700 ms after a 200 ms delay.
                passwordField.setText("");
                errorIcon.setVisibility(View.VISIBLE);
                invalidPasswordText.setVisibility(View.VISIBLE);
                invalidPasswordText.setTextColor(ContextCompat.getColor(getContext(), R.color.vco_color_cherry));
                createPasswordLabel.setVisibility(View.GONE);
                divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.vco_color_true_red));
                AnimationHelper.fadeOut(getContext(), passwordRules, R.anim.vco_fade_out);
                serverErrorText.setText(resourceString);
                serverErrorText.setTextColor(ContextCompat.getColor(getContext(), R.color.vco_color_true_red));
                serverErrorText.setVisibility(View.VISIBLE);
                final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.vco_fade_in);
                animation.setStartOffset(200);
                animation.setDuration(700);
                serverErrorText.startAnimation(animation);
                break;
            default:
                break;
        }
    }
}
