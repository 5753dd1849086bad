/*
 * Sign-in screen that prefills the remembered username, collects a password and submits both to
 * LoginManager. Helper listener classes read and write the package-visible fields username,
 * password, the two edit fields and the inherited fieldValidity map, so those fields are the
 * shared state. Submitting goes through signIn(), which validates both fields and passes a
 * SignInSubmitCallback to revealContent. Results come back through EventBus as event 4 to
 * update(), and a failure ends in showServerError. onCreate registers with EventBus and sets
 * presenter, so it must run before onCreateView.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.CountryInfo;
import com.pelvinex.checkout.vco.utils.CountryRegistry;
import com.pelvinex.checkout.vco.utils.FormValidator;
import com.pelvinex.checkout.widget.ClearableEditText;

public class SignInFragment extends BaseVisaFragment implements UpdateListener {
    /**
     * Canonical class name; returned by getTitle and used by update() to pop the back stack to
     * this fragment.
     */
    public static final String TAG = SignInFragment.class.getCanonicalName();
    /**
     * User record from CheckoutFlowData, set in onCreate; supplies the prefilled username and
     * receives the typed username and the remember flag.
     */
    UserProfile2 presenter;
    ClearableEditText passwordField;
    Button signInButton;
    private TextView forgotPasswordText;
    /**
     * Normalised password text, written by the password watcher, the focus listener and signIn,
     * and read by SignInSubmitCallback when the request starts.
     */
    String password;
    ClearableEditText usernameField;
    TextView usernameHint;
    /**
     * Username value, kept the same way as password and sent with it on submit.
     */
    String username;
    TextView passwordHint;

    public static SignInFragment newInstance() {
        return new SignInFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets update() receive sign-in failure events for the fragment's whole
        // lifetime, until onDestroy removes it.
        EventBus.getInstance().addObserver(this);
        this.presenter = CheckoutFlowData.getInstance().getVmeUser();
        screenName = "Sign In";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CountryInfo countryInfo = null;
        // update() only shows failures while signInType is MODEL_SIGN_IN, so it is set each time
        // the view is built.
        LoginManager.getInstance().signInType = "MODEL_SIGN_IN";
        this.contentView = inflater.inflate(R.layout.vco_fragment_signin_modal, null);
        this.usernameField = (ClearableEditText) this.contentView.findViewById(R.id.com_pelvinex_checkout_etSignInUsername);
        this.passwordField = (ClearableEditText) this.contentView.findViewById(R.id.com_pelvinex_checkout_etSignInPassword);
        this.usernameHint = (TextView) this.contentView.findViewById(R.id.com_pelvinex_checkout_tvSignInUsernameHint);
        this.passwordHint = (TextView) this.contentView.findViewById(R.id.com_pelvinex_checkout_tvSignInPasswordHint);
        this.signInButton = (Button) this.contentView.findViewById(R.id.com_pelvinex_checkout_btSignIn);
        this.forgotPasswordText = (TextView) this.contentView.findViewById(R.id.com_pelvinex_checkout_tvSignInForgotPassword);
        AddressFormatter.prepareField(this.passwordField);
        bindErrorViews(this.contentView);
        bindLinkViews(this.contentView);
        // The username field stays disabled; its value comes from the presenter prefill below.
        this.usernameField.setEnabled(false);
        CountryInfo localeCountryInfo = (CheckoutFlowData.getInstance() == null || CheckoutFlowData.getInstance() == null || CheckoutFlowData.getLocalizer() == null) ? null : CheckoutFlowData.getLocalizer().getCountry();
        // For US, AU and CA locales the username hint becomes the email-address string, and any
        // other country keeps the layout's hint text. CheckoutFlowData and its localizer must be
        // available here, since the country result is compared with equals.
        if (!localeCountryInfo.equals(CountryRegistry.countriesByCode.get("US"))) {
            if (CheckoutFlowData.getInstance() != null) {
                CheckoutFlowData.getInstance();
                if (CheckoutFlowData.getLocalizer() != null) {
                    countryInfo = CheckoutFlowData.getLocalizer().getCountry();
                }
            }
            if (!countryInfo.equals(CountryRegistry.countriesByCode.get("AU"))) {
                countryInfo = (CheckoutFlowData.getInstance() == null || CheckoutFlowData.getInstance() == null || CheckoutFlowData.getLocalizer() == null) ? null : CheckoutFlowData.getLocalizer().getCountry();
                if (countryInfo.equals(CountryRegistry.countriesByCode.get("CA"))) {
                    this.usernameHint.setText(R.string.vco_common_hint_emailAddress);
                }
            } else {
                this.usernameHint.setText(R.string.vco_common_hint_emailAddress);
            }
        } else {
            this.usernameHint.setText(R.string.vco_common_hint_emailAddress);
        }
        this.usernameHint.setVisibility(View.VISIBLE);
        this.contentView.getViewTreeObserver().addOnScrollChangedListener(this.listener);
        // Each listener holds this fragment and works on its package-visible fields, so they are
        // attached only after every field has been found.
        this.passwordField.setOnClickListener(new PasswordClickListener(this));
        this.signInButton.setOnClickListener(new SignInClickListener(this));
        this.passwordField.setOnFocusChangeListener(new PasswordFocusListener(this));
        this.usernameField.setOnFocusChangeListener(new UsernameFocusListener(this));
        this.usernameField.addTextChangedListener(new UsernameTextWatcher(this));
        this.usernameField.setListener(new UsernameClearListener(this));
        this.passwordField.addTextChangedListener(new PasswordTextWatcher(this));
        this.passwordField.setOnEditorActionListener(new PasswordEditorActionListener(this));
        this.forgotPasswordText.setOnClickListener(new ForgotPasswordClickListener(this));
        hideServerError();
        String username = this.presenter.getUsername();
        // Remember-this-user starts on for every new view; UsernameClearListener turns it off if
        // the user clears the username.
        this.presenter.setRememberThisUser(true);
        this.usernameField.setFocusableInTouchMode(true);
        // A blank stored username leaves focus on the username field. Otherwise the name is filled
        // in and validated at once, focus and the floating password hint move to the password
        // field, and the username's pre-populated flag is reset at the end.
        if (AddressFormatter.isBlank(username)) {
            this.usernameField.requestFocus();
            this.usernameField.performClick();
        } else {
            this.usernameField.setPrePopulatedText(true, username);
            this.username = username;
            validateUsername(this.username);
            this.passwordField.requestFocus();
            updateHintLabel(this.passwordField, this.passwordHint, R.string.vco_signin_hint_password, 0, true);
            this.passwordField.performClick();
            this.usernameField.setPrePopulatedFlag(false);
        }
        // Each new sign-in view marks the session as not authenticated.
        CheckoutSession.getInstance().setAuthenticated(false);
        return this.contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.vco_signin_label_signInTitleSignIn));
        getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        // The password is wiped on every resume. Its validity entry goes first, so when
        // setText(null) fires PasswordTextWatcher, the non-empty-or-seen test fails and the empty
        // field is only validated if validateRequired accepts empty text.
        this.fieldValidity.delete(this.passwordField.getId());
        this.passwordField.setText(null);
        this.passwordField.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    /**
     * Reads fresh values from both fields, stores the username on presenter, and runs both
     * validations so both errors show together. Only when areFieldsValid() agrees does it mark a
     * sign-in (not sign-up) flow and hand SignInSubmitCallback to revealContent; that callback's
     * onStart sends the request.
     */
    public final void signIn() {
        hideServerError();
        this.username = AddressFormatter.readValue(this.usernameField);
        this.presenter.setUsername(this.username);
        this.password = AddressFormatter.readValue(this.passwordField);
        validateUsername(this.username);
        validatePassword(this.password);
        if (areFieldsValid()) {
            CheckoutFlowData.getInstance().setSignUpFlow(false);
            CheckoutFlowData.getInstance().setStartedFlow("REVIEW_CONTINUE");
            revealContent(new SignInSubmitCallback(this));
        }
    }

    @Override
    public final String getTitle() {
        return TAG;
    }

    @Override
    public final void loadContent() {
        // Clears the back stack and the navigation sub-state before sending navigation event 4,
        // then calls showOrHideKeyboard on the content view with false.
        VisaActivity.getInstance().clearBackStack();
        Navigator.getInstance().resetSubState();
        Navigator.getInstance().handleEvent(4);
        VisaActivity.getInstance().showOrHideKeyboard(this.contentView, false);
    }

    /**
     * A username passes if the US phone-number check returns NOERROR or VALID_PHONE_NUMBER, or
     * else the AU phone-format check returns NOERROR. On failure the message follows the AU
     * result, since the variable is overwritten: REQUIRED gives the required-username text, and
     * any other code gives the invalid-username text. The outcome is stored in fieldValidity under
     * the username view's id.
     */
    boolean validateUsername(String input) {
        boolean toggleErrorState;
        String validatePhoneNumber = FormValidator.validatePhoneNumber(input, CountryRegistry.countriesByCode.get("US"));
        if (validatePhoneNumber.equals("NOERROR") || validatePhoneNumber.equals("VALID_PHONE_NUMBER")) {
            toggleErrorState = true;
        } else {
            toggleErrorState = false;
        }
        if (!toggleErrorState) {
            validatePhoneNumber = FormValidator.validatePhoneFormat(input, CountryRegistry.countriesByCode.get("AU"));
            if (validatePhoneNumber.equals("NOERROR")) {
                toggleErrorState = true;
            } else {
                toggleErrorState = false;
            }
        }
        if (toggleErrorState) {
            this.fieldValidity.put(this.usernameField.getId(), true);
            return toggleErrorState;
        }
        if (validatePhoneNumber.equals("REQUIRED")) {
            AddressFormatter.showError(this.usernameField, getResources().getString(R.string.vco_signin_error_usernameRequired));
        } else {
            AddressFormatter.showError(this.usernameField, getResources().getString(R.string.vco_signin_error_usernameInvalid));
        }
        this.fieldValidity.put(this.usernameField.getId(), false);
        return false;
    }

    /**
     * Only a REQUIRED result from validateRequired fails: it sets the error text, stores false and
     * logs an analytics validation error. Every other result clears the field's error and stores
     * true, so no length or format rule applies here.
     */
    final boolean validatePassword(String input) {
        boolean valid = false;
        switch (FormValidator.validateRequired(input)) {
            case "REQUIRED":
                AddressFormatter.setError(this.passwordField, getString(R.string.vco_exo_hint_password));
                this.fieldValidity.put(this.passwordField.getId(), false);
                Analytics2.getInstance().trackError("User validation error", 0, getString(R.string.vco_exo_hint_password), null);
                break;
            default:
                AddressFormatter.setError(this.passwordField, null);
                this.fieldValidity.put(this.passwordField.getId(), true);
                valid = true;
                break;
        }
        return valid;
    }

    @Override
    public final void showServerError(String message) {
        super.showServerError(message);
        // Progress shows while the field is cleared, so PasswordTextWatcher leaves the clear
        // alone. The finally block hides progress and restores password focus even if clearing
        // the field throws.
        try {
            setProgressVisible(true);
            this.passwordField.setText(null);
            this.fieldValidity.delete(this.passwordField.getId());
            this.contentView.scrollTo(0, 0);
        } finally {
            setProgressVisible(false);
            this.passwordField.requestFocus();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with addObserver in onCreate, so EventBus stops calling update() once the fragment
        // is destroyed.
        EventBus.getInstance().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void update(EventMessage eventMessage) {
        switch (eventMessage.getEventId()) {
            // Only event 4 is handled. The spinner stops and the button gets back the label that
            // SignInSubmitCallback.onStop blanked.
            case 4:
                stopSpinner();
                this.signInButton.setText(R.string.common_signin_button_text);
                ErrorInfo errorInfo = (ErrorInfo) eventMessage.getObject();
                // Errors are shown only while the activity exists and the model sign-in type is
                // set. If this fragment is not visible, the stack is first popped back to it.
                if (VisaActivity.getInstance() != null && LoginManager.getInstance().signInType == "MODEL_SIGN_IN") {
                    if (!isVisible()) {
                        VisaActivity.getInstance().popTillThisFragment(TAG);
                    }
                    // A positive error code is used directly as a string resource id, and zero or
                    // a negative code falls back to the generic message. Either way
                    // showServerError clears the password and refocuses it.
                    if (errorInfo.getErrorCode() > 0) {
                        showServerError(getResources().getString(errorInfo.getErrorCode()));
                        return;
                    } else {
                        showServerError(getContext().getResources().getString(R.string.vco_common_error_somethingWentWrong));
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
