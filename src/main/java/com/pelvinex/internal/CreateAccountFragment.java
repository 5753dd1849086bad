/*
 * Builds the create-account screen of a checkout flow: it shows the user's stored email or phone
 * as a locked username, collects a password and, when the country resolves to Brazil, a CPF tax
 * number. Text watchers and focus listeners validate those fields, record results in the inherited
 * fieldValidity map and call areFieldsValid. The create button runs validateForm, then either
 * shows a terms dialog or calls submitForm, which saves remember-me and fingerprint preferences
 * and starts enrollment through revealContent. Events from EventBus arrive in update, which
 * continues after a dialog, reports server errors or clears new billing data. pendingDialogType
 * remembers an open dialog so onResume can show it again after onPause dismissed it.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.CountryInfo;
import com.pelvinex.checkout.vco.utils.CountryRegistry;
import com.pelvinex.checkout.vco.utils.FormValidator;
import com.pelvinex.checkout.vco.utils.InputNormalizer;
import com.pelvinex.checkout.vco.utils.LocaleEntry;
import com.pelvinex.checkout.vco.utils.LocaleRegistry;
import com.pelvinex.checkout.vco.utils.PreferenceStore;
import com.pelvinex.checkout.vco.utils.SimpleTextWatcher;
import com.pelvinex.checkout.widget.CreateAccountTermsAndConditionsDialog;

import java.util.ArrayList;

/**
 * Registered as an EventBus observer from onCreate until onDestroy, so update can run at any point
 * in between.
 */
public class CreateAccountFragment extends LoginOptionsController implements UpdateListener {
    /**
     * Filled by the static block when the class loads, so newInstance and onCreateView can rely on
     * it; both build their argument key from entry 5.
     */
    private static byte[] initKeyBytes = null;

    static {
        loadKeyBytes();
    }

    /**
     * Returned by getTitle and passed to popTillThisFragment in update, so the back stack can be
     * unwound to this screen by name.
     */
    private static final String className = CreateAccountFragment.class.getCanonicalName();
    /**
     * Starts as the session country and is replaced by the registry's Brazil entry when the first
     * card is billed in Brazil; every check compares it by reference to a registry entry.
     */
    CountryInfo country;
    Context context;
    /**
     * Taken from the user's notifications email address; it is shown read-only, fed to the
     * password rules and saved when remember-me is kept.
     */
    String username;
    CheckBox fingerprintCheckBox;
    /**
     * Initial checkbox states captured in onCreateView, so submitForm can report the before and
     * after values to analytics.
     */
    private boolean fingerprintChecked;
    private boolean rememberUsernameChecked;
    private UserProfile2 presenter;
    LocaleEntry localeUtil;
    CheckBox rememberMeCheckBox;
    TextView showPasswordView;
    View usernamePreferencesView;
    RelativeLayout usernamePreferencesContainer;
    ScrollView scrollView;
    private View bottomPartContainer;
    /**
     * username is a phone number or an email address set in Create Account screen.
     */
    private EditText usernameField;
    EditText passwordField;
    TextView passwordHint;
    EditText cpfField;
    TextView cpfHint;
    /**
     * Maximum input length given to InputNormalizer; the CPF watcher validates only when the read
     * value has exactly this many characters.
     */
    int cpfLength = 14;
    Button createAccountButton;
    private CreateAccountTermsAndConditionsDialog termsDialog;
    /**
     * 0 means no dialog, 100 the terms dialog, 101 the sanctions dialog; set when a dialog is
     * shown, cleared by event 36 and read in onResume.
     */
    private int pendingDialogType = 0;

    String password;
    String cpf;

    public static CreateAccountFragment newInstance() {
        CreateAccountFragment fragment = new CreateAccountFragment();
        Bundle args = new Bundle();

        // Stores a null value under a key built by decodeKey; onCreateView reads the same key, so
        // a caller that puts a string there has it shown as a server error.
        args.putString(decodeKey((byte) initKeyBytes[5], (byte) initKeyBytes[5], (byte) initKeyBytes[5]).intern(), null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Must run before onCreateView, because username and the disabled username field both come
        // from this user object.
        presenter = CheckoutFlowData.getInstance().getVmeUser();
        username = presenter.getNotificationsEmailAddress();
        initRememberMeState();
        // Paired with removeObserver in onDestroy so no events reach this fragment after it is
        // destroyed.
        EventBus.getInstance().addObserver(this);
        screenName = "Create Account";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = inflater.getContext();
        super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(R.layout.vco_fragment_create_account, null);
        CheckoutFlowData.getInstance();
        localeUtil = CheckoutFlowData.getLocalizer();
        CheckoutFlowData.getInstance().getIntentData().getCardList().get(0);
        country = CheckoutSession.getInstance().getCountry();

        // The first card's billing country decides Brazil handling; the == test holds only when
        // getCountry returns the registry's own instance.
        CountryInfo cardCountry = CountryRegistry.getCountry(CheckoutFlowData.getInstance().
                getIntentData().getCardList().get(0).getBillingAddress().getCountryCode());
        if (cardCountry == CountryRegistry.countriesByCode.get("BR")) {
            country = CountryRegistry.countriesByCode.get("BR");
            // The Brazilian locale goes with the country override and is passed later to
            // enrollUser.
            localeUtil = LocaleRegistry.getByTag("pt-BR");
        }

        scrollView = (ScrollView) contentView.findViewById(R.id.com_pelvinex_checkout_sv_signup_container);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedlistener);

        usernameField = (EditText) contentView.findViewById(R.id.com_pelvinex_checkout_tvCreateAccountUsernameEmail);
        passwordField = (EditText) contentView.findViewById(R.id.com_pelvinex_checkout_etCreateAccountPassword);
        passwordHint = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tvCreateAccountPasswordHint);
        cpfField = (EditText) contentView.findViewById(R.id.com_pelvinex_checkout_etCreateAccountCpf);
        cpfHint = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tvCreateAccountCpfHint);
        createAccountButton = (Button) contentView.findViewById(R.id.com_pelvinex_checkout_btCreateAccount);
        rememberMeCheckBox = (CheckBox) contentView.findViewById(R.id.com_pelvinex_checkout_cbRememberMePreferences);
        usernamePreferencesView = contentView.findViewById(R.id.com_pelvinex_checkout_rlCreateAccountUsernamePreferencesContainer);
        bottomPartContainer = contentView.findViewById(R.id.com_pelvinex_checkout_rlBottomPartContainer);
        fingerprintCheckBox = (CheckBox) contentView.findViewById(R.id.com_pelvinex_checkout_cbCreateAccountFpPreferences);
        showPasswordView = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_etShowPassword);
        usernamePreferencesContainer = (RelativeLayout) contentView.findViewById(R.id.com_pelvinex_checkout_rlCreateAccountUsernamePreferencesContainer);

        usernameField.setVisibility(View.VISIBLE);

        // Only Brazil shows the CPF container and puts focus on the CPF field first; other
        // countries hide the container entirely.
        if(country == CountryRegistry.countriesByCode.get("BR")){
            bottomPartContainer.findViewById(R.id.com_pelvinex_checkout_createAccountCpfContainer).setVisibility(View.VISIBLE);
            cpfField.setText("");
            AddressFormatter.setFieldText(cpfField, null);
            cpfField.requestFocus();
        }else{
            bottomPartContainer.findViewById(R.id.com_pelvinex_checkout_createAccountCpfContainer).setVisibility(View.GONE);
        }

        AddressFormatter.clearFieldError(passwordField);

        bindErrorViews(contentView);

        setupRememberMeCheckboxes(fingerprintCheckBox,rememberMeCheckBox,usernamePreferencesContainer);
        // Checkbox setup and layout run before the states are snapshotted, so the snapshot
        // reflects what the user first sees.
        layoutRememberMeCheckbox(fingerprintCheckBox, rememberMeCheckBox);
        fingerprintChecked = fingerprintCheckBox.isChecked();
        rememberUsernameChecked = rememberMeCheckBox.isChecked();
        // The username cannot be edited here; it is always the presenter's value.
        usernameField.setEnabled(false);
        usernameField.setText(username);

        showPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePasswordVisibility(passwordField, showPasswordView);
            }
        });

        // After the parent toggles its fingerprint state, setupRememberMeCheckboxes is run again
        // so both checkboxes and their container stay consistent.
        fingerprintCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateAccountFragment.super.toggleFingerprint();
                setupRememberMeCheckboxes(fingerprintCheckBox, rememberMeCheckBox, usernamePreferencesContainer);
            }
        });

        rememberMeCheckBox.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The keyboard is hidden so it doesn't cover the preference panel after a tap.
                CreateAccountFragment.super.setRememberMeChecked(rememberMeCheckBox.isChecked());
                setupRememberMeCheckboxes(fingerprintCheckBox, rememberMeCheckBox, usernamePreferencesContainer);
                CreateAccountFragment.getVisaActivity().showOrHideKeyboard(rememberMeCheckBox, false);
            }
        });

        // On leaving a non-empty password the full rules run and show any error; an empty field is
        // left alone so no error appears just from tabbing past it.
        passwordField.setOnFocusChangeListener(new AbstractFocusChangeListener(this) {
            @Override
            public void onFocusStateChanged(boolean hasFocus) {
                password = readFieldValue(passwordField, password);
                updateHintLabel(passwordField, passwordHint, R.string.vco_createAccount_hint_createAccountPassword,
                        R.string.vco_createAccount_hint_password_noHint, hasFocus);
                if (!hasFocus && !TextUtils.isEmpty(password)) {
                    boolean isValid = validateUsername(password);
                    fieldValidity.put(passwordField.getId(), isValid);
                }
            }
        });
        passwordField.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Changes made while progress is visible are ignored; showServerError depends on
                // this to clear the field without triggering validation.
                if (!isProgressHidden()) {
                    return;
                }
                // fieldChanged is true on the first text or any real change; fieldInvalid really
                // means the password has no entry in fieldValidity yet.
                boolean fieldChanged = password == null || !password.equals(s.toString());
                password = s.toString();
                boolean fieldInvalid = fieldValidity.indexOfKey(passwordField.getId()) < 0;
                // Errors stay hidden while typing until the password first passes: with no entry,
                // typing "abc" finds errors and shows nothing, and once the rules pass
                // validateUsername stores an entry so later edits show errors live.
                if (!TextUtils.isEmpty(password) && fieldInvalid) {
                    ArrayList<String> errors = FormValidator.getPasswordErrors(context, password, username);
                    boolean isValid = errors.isEmpty();
                    if (isValid) {
                        validateUsername(password);
                    }
                }
                else if (fieldChanged) {
                    validateUsername(password);
                }
                areFieldsValid();
                // The preference panel slides open once, when the password reaches six characters
                // and the cookie consent preference is true (true by default); once visible, the
                // visibility test stops it repeating.
                if(usernamePreferencesView.getVisibility() != View.VISIBLE && s.length() >= 6) {
                    if (PreferenceStore.getInstance().getBoolean("vco_cookie_policy_consent", true)) {
                        showCookiePolicyAndExpand();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }

            private void showCookiePolicyAndExpand() {
                Animation slide = AnimationUtils.loadAnimation(VisaActivity.getInstance().getApplicationContext(),
                        R.anim.com_pelvinex_checkout_slide_down_and_expand);
                usernamePreferencesView.setVisibility(View.VISIBLE);
                usernamePreferencesView.startAnimation(slide);
                slide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // After the panel expands, the view scrolls so the remember-me checkbox is
                        // in sight; the null checks cover a view torn down during the animation.
                        if (scrollView != null && rememberMeCheckBox != null) {
                            scrollView.smoothScrollTo(0, rememberMeCheckBox.getBottom());
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });

        cpfField.setOnFocusChangeListener(new AbstractFocusChangeListener(this) {
            @Override
            public void onFocusStateChanged(boolean hasFocus) {
                // Unlike the password, the CPF is validated on focus loss even when empty, so a
                // missing CPF shows the required error.
                cpf = readFieldValue(cpfField, cpf);
                updateHintLabel(cpfField, cpfHint, R.string.vco_createAccount_hint_cpf_field,
                        R.string.vco_createAccount_hint_cpf_secondary, hasFocus);
                if (!hasFocus) {
                    boolean isValid = validateCpf(cpf);
                    fieldValidity.put(cpfField.getId(), isValid);
                }
            }
        });
        // The normalizer is registered before the validating watcher and is limited to cpfLength
        // characters.
        cpfField.addTextChangedListener(new InputNormalizer(cpfField, "BRAZIL_CPF", cpfLength));
        cpfField.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isProgressHidden()) {
                    return;
                }
                cpf = readFieldValue(cpfField, cpf);
                // Only a full-length value is checked; if it is valid, focus moves on to the
                // password so the user can keep typing.
                if (cpf.length() == cpfLength) {
                    boolean isValid = validateCpf(cpf);
                    if (isValid) {
                        passwordField.requestFocus();
                    }
                }
                areFieldsValid();
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        });
        createAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics2.getInstance().trackEvent("Create Account And Continue");
                CountryInfo cardCountry = CountryRegistry.getCountry(CheckoutFlowData.getInstance().
                        getIntentData().getCardList().get(0).getBillingAddress().getCountryCode());
                // This decision uses the card's billing country, not the country field: the terms
                // dialog appears only with an active session and a non-Brazilian card, otherwise
                // the form is submitted at once.
                String validCountryCode = cardCountry.getCode();
                if (validateForm()) {
                    if( CheckoutSession.getInstance().isSessionActive() && !validCountryCode.equals("BR")) {
                        showTermsDialog();
                    } else {
                        submitForm();
                    }
                }
            }
        });
        refreshState();
        bindContentView(contentView);

        // Null unless a caller put a message under the key; a non-empty value is shown as a server
        // error and clears the password.
        String createAccountLabel = getArguments().getString(decodeKey((byte) initKeyBytes[5], (byte) initKeyBytes[5], (byte) initKeyBytes[5]).intern());
        if (!AddressFormatter.isEmptyString(createAccountLabel)) {
            showServerError(createAccountLabel);
        }
        // The keyboard is hidden here; onResume later focuses the right field and shows it.
        VisaActivity.getInstance().showOrHideKeyboard(contentView, false);
        return contentView;
    }

    /**
     * Despite its name this checks a password: it refreshes this.password from the field, checks
     * the passed value against the password rules with the username, passes the joined messages to
     * showFieldError even when the list is empty, logs an analytics error when any rule fails, and
     * stores the result.
     */
    private boolean validateUsername(String password) {
        this.password = AddressFormatter.getFieldText(passwordField, false);
        boolean isValid;
        String userName = username;
        ArrayList<String> errors = FormValidator.getPasswordErrors(context,password,userName);
        String errorMessage = AddressFormatter.joinMessages(errors);
        AddressFormatter.showFieldError(passwordField, errorMessage);
        if (!errors.isEmpty()) {
            Analytics2.getInstance().trackError("User validation error", 0, errorMessage, null);
        }
        isValid = errors.isEmpty();
        fieldValidity.put(passwordField.getId(), isValid);
        return isValid;
    }

    /**
     * Maps FormValidator's code to a result: NOERROR is valid and clears the field error, REQUIRED
     * shows the missing-CPF message, INSUFFICIENT and INVALID show the invalid-CPF message, and
     * any other code is invalid with an empty message.
     */
    final boolean validateCpf(String cpfNumber) {
        boolean valid;
        String message = "";
        String error = FormValidator.validateTaxId(cpfNumber);
        switch (error) {
            case "NOERROR":
                valid = true;
                break;
            case "REQUIRED":
                message = getString(R.string.vco_pi_error_brazilCpfMissing);
                valid = false;
                break;
            case "INSUFFICIENT":
            case "INVALID":
                message = getString(R.string.vco_pi_error_brazilCpfInvalid);
                valid = false;
                break;
            default:
                valid = false;
        }
        if (!error.equals("NOERROR")) {
            AddressFormatter.showFieldError(cpfField, message);
            Analytics2.getInstance().trackError("User validation error", 0, message, null);
        } else {
            AddressFormatter.clearFieldError(cpfField);
        }
        fieldValidity.put(cpfField.getId(), valid);
        return valid;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dismissed while paused, but pendingDialogType is kept so onResume shows
        // the same dialog again.
        if (termsDialog != null) {
            termsDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens whichever dialog was pending when the fragment paused.
        if (pendingDialogType == 100) {
            showTermsDialog();
        } else if (pendingDialogType == 101) {
            showSanctionsDialog();
        }
        // The window-state event makes accessibility services announce the new title.
        getActivity().setTitle(getString(R.string.vco_createAccount_label_createAccountTitle));
        getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        // Focus and the keyboard go to the first field the user must fill: CPF for Brazil,
        // otherwise the password.
        if (country == CountryRegistry.countriesByCode.get("BR")) {
            cpfField.requestFocus();
            VisaActivity.getInstance().showOrHideKeyboard(cpfField, true);
            cpfField.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        }
        else{
            passwordField.requestFocus();
            VisaActivity.getInstance().showOrHideKeyboard(passwordField, true);
            passwordField.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        }
        DdmTracker.getInstance().sendDdmActivity(context, "vco-m003");
    }

    @Override
    public final void loadContent(){
        // Loading content for this screen means popping back one entry.
        VisaActivity.getInstance().popBackOnce();
    }

    @Override
    public final String getTitle() {
        return className;
    }

    @Override
    public final void showServerError(String errorMessage){
        // The parent shows the message first; the steps below then clear the password and its
        // validity entry.
        super.showServerError(errorMessage);
        // Progress shows while the field is cleared and its validity entry removed, so the
        // password watcher leaves the clear alone. The finally hides it and refocuses the
        // password even if clearing throws.
        try {
            setProgressVisible(true);
            passwordField.setText(null);
            fieldValidity.delete(passwordField.getId());
        } finally {
            setProgressVisible(false);
            passwordField.requestFocus();
        }
    }

    /**
     * The type 100 is given to the dialog; pendingDialogType is set after show so a pause before
     * the user answers doesn't lose the dialog.
     */
    public void showTermsDialog() {
        termsDialog = CreateAccountTermsAndConditionsDialog.newInstance(100, R.string.vco_createAccount_alertTitle_termsNConditions,
                R.string.vco_createAccount_label_terms_n_conditions);
        termsDialog.show(VisaActivity.getInstance().getSupportFragmentManager(), "TermsAndConditionsDialog");
        pendingDialogType = 100;
    }

    /**
     * Shown only from update after the terms dialog closes for a Polish session; it marks
     * pendingDialogType 101 for reopening on resume.
     */
    private void showSanctionsDialog() {
        termsDialog = CreateAccountTermsAndConditionsDialog.newInstance(101, R.string.vco_createAccount_alertTitle_internationalSanctions,
                R.string.vco_createAccount_alertMessage_internationalSanctions);
        termsDialog.show(VisaActivity.getInstance().getSupportFragmentManager(), "TermsAndConditionsDialog");
        pendingDialogType = 101;
        Analytics2.getInstance();
        Analytics2.setDimension(51, "True");
    }

    /**
     * Sets the identity type by email format, then clears the stored username and fingerprint flag
     * before validating, so a failed validation leaves neither stored.
     */
    final void submitForm() {
        String identityType;
        if (FormValidator.isValidEmail(username)) {
            identityType = "Email";
        } else {
            identityType = "Mobile";
        }
        Analytics2.getInstance();
        Analytics2.setDimension(9, identityType);

        PreferenceStore.getInstance().remove("vco_rememberedUsername");
        PreferenceStore.getInstance().remove("vco_is_finger_print_enabled");
        if (validateForm()) {
            // The username is remembered only when cookie consent is true and the remember-me box
            // is checked.
            if (PreferenceStore.getInstance().getBoolean("vco_cookie_policy_consent", true)
                    && rememberMeCheckBox.isChecked()) {
                PreferenceStore.getInstance().putString("vco_rememberedUsername", username);
            }
            // The fingerprint flag is always written explicitly, true or false, after a successful
            // validation.
            if (fingerprintCheckBox.isChecked()) {
                PreferenceStore.getInstance().putBoolean("vco_is_finger_print_enabled", true);
            } else {
                PreferenceStore.getInstance().putBoolean("vco_is_finger_print_enabled", false);
            }

            presenter.setRememberThisUser(rememberMeCheckBox.isChecked());
            // The CPF goes to enrollment only for Brazil; every other country passes null through
            // normalize.
            final String enrollmentCpf = (country == CountryRegistry.countriesByCode.get("BR")) ? cpf : null;
            // revealContent drives the enrollment: onStart sends the username, password, CPF,
            // locale and country, and onStop blanks the button text.
            revealContent(new Resettable() {
                @Override
                public void onStop() {
                    createAccountButton.setText("");
                }

                @Override
                public void onStart() {
                    EnrollmentManager.getInstance().enrollUser(username, password, InputNormalizer.normalize(enrollmentCpf), localeUtil, country);
                }
            });
            VisaActivity.getInstance().showOrHideKeyboard(contentView,false);
        }
        // Checkbox analytics run even when validation fails, comparing the states snapshotted in
        // onCreateView with the current ones.
        Analytics2.getInstance().trackCheckbox("Remember Username",rememberUsernameChecked,rememberMeCheckBox.isChecked());
        if (FingerprintManager.getInstance().isFingerprintAvailable()) {
            Analytics2.getInstance().trackCheckbox("Touch id",fingerprintChecked,fingerprintCheckBox.isChecked());
        }
    }

    /**
     * Rereads both fields, so the cached password and cpf always match the screen before checking.
     */
    boolean validateForm() {
        boolean isValid = true;
        boolean isPasswordValid = true;
        boolean isCpfValid = true;

        password = AddressFormatter.getFieldText(passwordField, false);
        cpf = AddressFormatter.getFieldText(cpfField, false);


        // The password entry is set false first and then overwritten by validateUsername's result.
        fieldValidity.put(passwordField.getId(), false);
        isPasswordValid = validateUsername(password);

        // Outside Brazil the CPF is not checked and counts as valid, so a valid password alone
        // returns true even if the hidden CPF field is empty.
        if(country == CountryRegistry.countriesByCode.get("BR")) {
            isCpfValid = validateCpf(cpf);
        }

        isValid = isPasswordValid && isCpfValid;
        return isValid;
    }

    /**
     * Handles dispatcher events for the create account flow.
     */
    @Override
    public void update(EventMessage message) {
        // Every event first restores the button label that submitForm's onStop cleared.
        int eventId = message.getEventId();
        createAccountButton.setText(R.string.vco_createAccount_label_create_password);
        switch (eventId) {
            // After a dialog closes: for a Polish session, closing the terms dialog (type 100)
            // leads to the sanctions dialog, and closing that one submits; every other case
            // submits at once.
            case 36: {
                int dialogType = message.getIntParam();
                pendingDialogType = 0;
                if (CheckoutSession.getInstance().getCountry() == CountryRegistry.countriesByCode.get("PL") &&
                        dialogType == 100) {
                    showSanctionsDialog();
                } else {
                    submitForm();
                }
                break;
            }

            case 15:
                CheckoutFlowData.getInstance().setNewBillingAddressId(null);
                CheckoutFlowData.getInstance().setNewPaymentInstrument(null);
                break;

            // Unwinds the back stack to this screen by class name, then shows the string resource
            // whose id arrives as the event's int parameter.
            case 12:
                VisaActivity.getInstance().popTillThisFragment(className);
                int errorMessageId = message.getIntParam();
                showServerError(VisaActivity.getInstance().getString(errorMessageId));
                break;
            // Events 15, 16 and 17 all drop the new billing address id and payment instrument held
            // in the flow data.
            case 16:
                CheckoutFlowData.getInstance().setNewBillingAddressId(null);
                CheckoutFlowData.getInstance().setNewPaymentInstrument(null);
                break;
            case 17:
                CheckoutFlowData.getInstance().setNewBillingAddressId(null);
                CheckoutFlowData.getInstance().setNewPaymentInstrument(null);
                break;
            default:
                break;
        }

    }

    private static void loadKeyBytes() {
        // Deltas read by decodeKey; changing any byte changes the argument key, which newInstance
        // and onCreateView must build identically.
        initKeyBytes = new byte[]{28, 114, -14, 4, 13, 0, -3, 3, -37, 38, -12};
    }

    // Rebuilds an obfuscated string from the byte table.
    private static String decodeKey(short index, byte base, int lengthOffset) {
        // Builds length characters: the first byte comes from base, and each later one adds the
        // next table byte, read from index*4+4 onward, to the running value, so length-1 table
        // entries are consumed.
        byte[] table = initKeyBytes;
        int value = 101 - base * 4;
        int length = 8 - lengthOffset * 2;
        int position = -1;
        int readIndex = index * 4 + 4;
        byte[] output = new byte[length];
        int last = length - 1;
        while (true) {
            position++;
            output[position] = (byte) value;
            // Returns as soon as the last position is written, so the final delta read is the one
            // before it and no entry past that is touched.
            if (position == last) {
                return new String(output, 0);
            }
            byte delta = table[readIndex];
            readIndex++;
            value += delta;
        }
    }

}
