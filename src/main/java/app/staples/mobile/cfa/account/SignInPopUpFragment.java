/*
 * Hosts the sign-in and create-account popup as two tabs and wires each input to helper listeners
 * in this package. Those helpers read and write its package-private fields: focus flags, icons,
 * edit fields and validateDialog. onCreateView builds the tabs, registers a layout listener on the
 * activity's main view (onDestroyView removes it) and reads the preferences. Clicks arrive in
 * onClick, which validates input and hands sign-in and account creation to AccountManager with
 * callback objects. Fingerprint sign-in generates a key store key and starts authentication;
 * onSuccess then decrypts the stored credentials and goes through the normal signIn path.
 */
package app.staples.mobile.cfa.account;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.Fragment;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.tracking.TuneAnalytics;
import com.talterel.mobile.common.access.nephos.model.user.CreateUser;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.configurator.AppConfigurator;
import com.talterel.mobile.configurator.model.Configurator;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class SignInPopUpFragment extends Fragment implements View.OnClickListener, FingerprintCallback {
  TabHost tabHost;
  MainActivity mainActivity;
  private AccountManager userService;
  private String defaultTab ;
  EditText passwordSignIn, emailCreateAccount, passwordCreateAccount;
  private EditText usernameSignIn;
  private boolean fromBoarding,redirectToCheckout;
  ImageView hidePasswordSignIn, showPasswordSignIn, hidePasswordCreateAccount, showPasswordCreateAccount;
  private LoginResultListener loginCallback;
  private LoginSuccessListener createAccountCallback;
  private SharedPreferences prefs;
  /**
   * Written by PasswordFocusListener and read by LayoutListener, as is createPasswordFocused,
   * which CreatePasswordFocusListener writes.
   */
  boolean passwordFocused =false;
  private boolean fingerprintEnabled;
  /**
   * Within this class it stays false, so the fingerprint dialog always gets the sign-in title.
   */
  private boolean enableFingerprintMode = false;
  boolean createPasswordFocused = false;
  /**
   * Created by initCipher and wrapped in the CryptoObject that is passed to fingerprint
   * authentication.
   */
  private Cipher cipher;
  /**
   * Assigned only when the fingerprint button is clicked. initCipher relies on it being set before
   * it runs.
   */
  private KeyStore keyStore;
  private FingerprintAuthenticator fingerprintAuth;
  /**
   * Null until a fingerprint dialog has been built. stopFingerprintListening treats a non-null
   * value as the sign that authentication was started.
   */
  private Dialog fingerprintDialog;
  Drawable okIcon;
  Drawable attentionIcon;
  private Drawable checkmarkIcon;
  /**
   * Both are kept so onDestroyView can unregister the listener from the same view tree it was
   * added to.
   */
  private View layoutRootView;
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  /**
   * emailFocusLost and emailValid are reset to false in onCreateView and are only set true
   * afterwards by the email listeners.
   */
  boolean emailFocusLost;
  /**
   * Replaced on each showPasswordRules call. ValidationDismissListener dismisses whichever dialog
   * is current.
   */
  Dialog validateDialog;
  boolean emailValid;

  /**
   * Call this before the fragment is added, since the platform rejects setArguments on an active
   * fragment. onCreate reads the same three keys back. A null or unrecognised defaultTab leaves
   * the sign-in tab selected.
   */
  public final void prepareArguments(String defaultTab, boolean fromBoarding, boolean checkOutMode) {
    final Bundle args = new Bundle();
    args.putString("default_tab", defaultTab);
    args.putBoolean("is_from_boarding", fromBoarding);
    args.putBoolean("redirect_to_checkout", checkOutMode);
    this.setArguments(args);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The cast requires the host to be MainActivity. Without arguments the three fields keep their
    // defaults: a null tab and two false flags.
    this.mainActivity = (MainActivity) getActivity();
    Bundle arguments = this.getArguments();
    if (null != arguments) {
      this.defaultTab = arguments.getString("default_tab");
      this.fromBoarding = arguments.getBoolean("is_from_boarding");
      this.redirectToCheckout = arguments.getBoolean("redirect_to_checkout");
    }
  }

  @Override
  public final View onCreateView(final LayoutInflater inflater
                 , final ViewGroup container, final Bundle savedInstanceState) {

    Crittercism.leaveBreadcrumb("SignInPopUpFragment:onCreateView(): Displaying the SignIn/Create Account popup screen.");
    AnalyticsTracker.getInstance().trackScreen(getActivity().getResources().getString(R.string.sign_in_popup_screen));

    final View view = inflater.inflate(R.layout.sign_in_pop_up_checkout, container, false);
    view.setTag(this);

    //get references
    okIcon = mainActivity.getResources().getDrawable(R.drawable.ok_green);
    attentionIcon = mainActivity.getResources().getDrawable(R.drawable.attention);
    checkmarkIcon = mainActivity.getResources().getDrawable(R.drawable.checkmark_green);
    emailFocusLost = false;
    emailValid = false;

    //Methods to show/hide toggle
    final View rootView = mainActivity.findViewById(R.id.main_xml);
    layoutRootView = rootView;
    layoutListener = new LayoutListener(this, rootView);
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

    //for softkeyboard display
    mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    // loginCallback receives sign-in results and createAccountCallback receives account creation
    // results from AccountManager.
    userService = new AccountManager(mainActivity);
    loginCallback = new LoginResultListener(this);
    createAccountCallback = new LoginSuccessListener(this);

    final ImageView closeButton = (ImageView) view.findViewById(R.id.close_popup);
    closeButton.setOnClickListener(this);

    this.tabHost = (TabHost) view.findViewById(R.id.sign_in_create_account_tab_host);
    // setup must run before tabs are added, because this TabHost is found by id in a plain layout.
    tabHost.setup();
    // TabChangeListener matches on these tag strings, so they must stay in step with it.
    TabHost.TabSpec signInTab = this.tabHost.newTabSpec("signIn");//Tab Specifications
    TabHost.TabSpec createAccountTab = this.tabHost.newTabSpec("createAccount");

    signInTab.setIndicator(mainActivity.getResources().getString(R.string.user_sign_in)); //Setting Title
    signInTab.setContent(R.id.sign_in_tab_host); //Setting Content of the TabHost
    final View signInTabView = view.findViewById(R.id.sign_in_tab_host); //Getting SignIn tab view

    createAccountTab.setIndicator(mainActivity.getResources().getString(R.string.create_an_account));
    createAccountTab.setContent(R.id.create_account_tab_host);
    final View createAccountView = view.findViewById(R.id.create_account_tab_host);

    tabHost.addTab(signInTab);
    tabHost.addTab(createAccountTab);

    final TabWidget tabWidget = tabHost.getTabWidget();
    // The initial colors assume the sign-in tab at index 0 is selected: red for it and black for
    // the other. Each title is set to 16sp.
    for (int i=0; i < tabHost.getTabWidget().getTabCount(); i++) {
      final View tabView = tabWidget.getChildAt(i);
      final TextView tv = (TextView) tabView.findViewById(android.R.id.title);
      if (i == 0) {
        tv.setTextColor(mainActivity.getResources().getColor(R.color.staples_red));
      }
      else {
        tv.setTextColor(mainActivity.getResources().getColor(R.color.staples_black));
      }
      tv.setTextSize(16.0f);
      tabView.setBackgroundResource(R.drawable.signin_popup_tab_selector);
    }

    // Only the value tab_create_account, compared without case, selects the create-account tab.
    // Any other value leaves the sign-in tab at index 0.
    if (!TextUtils.isEmpty(this.defaultTab) && "tab_create_account".equalsIgnoreCase(this.defaultTab)) {
      this.tabHost.setCurrentTab(1);
    }

    tabHost.setOnTabChangedListener(new TabChangeListener(this));

    usernameSignIn = (EditText) signInTabView.findViewById(R.id.username_sign_in);//Signin tab
    passwordSignIn = (EditText) signInTabView.findViewById(R.id.password_sign_in);
    // Only the sign-in password gets a PasswordFocusListener. The create-account field's focus is
    // tracked by CreatePasswordFocusListener, attached further down.
    passwordSignIn.setOnFocusChangeListener(new PasswordFocusListener(this));
    showPasswordSignIn = (ImageView) signInTabView.findViewById(R.id.show_password);
    hidePasswordSignIn = (ImageView) signInTabView.findViewById(R.id.hide_password);

    final TextView guest = (TextView) signInTabView.findViewById(R.id.continue_as_guest);
    final Button submit = (Button) signInTabView.findViewById(R.id.submit_button);
    final TextView forgotPassword = (TextView) signInTabView.findViewById(R.id.forgot_password);
    submit.setOnClickListener(this);
    guest.setOnClickListener(this);
    forgotPassword.setOnClickListener(this);
    showPasswordSignIn.setOnClickListener(this);
    hidePasswordSignIn.setOnClickListener(this);

    emailCreateAccount = (EditText) createAccountView.findViewById(R.id.email_create_account);//CreateAccount Tab
    passwordCreateAccount = (EditText) createAccountView.findViewById(R.id.password_create_account);
    showPasswordCreateAccount = (ImageView) createAccountView.findViewById(R.id.show_password_create_account);
    hidePasswordCreateAccount = (ImageView) createAccountView.findViewById(R.id.hide_password_create_account);
    final Button createAccount = (Button) createAccountView.findViewById(R.id.create_account);
    createAccount.setOnClickListener(this);
    // Both tabs contain a view with the id continue_as_guest, and onClick handles them in one
    // case. Each is looked up inside its own tab so that both get the listener.
    final TextView guest1 = (TextView) createAccountView.findViewById(R.id.continue_as_guest);
    guest1.setOnClickListener(this);
    showPasswordCreateAccount.setOnClickListener(this);
    hidePasswordCreateAccount.setOnClickListener(this);

    // When opened from onboarding, both guest links are shown and forgot password is hidden.
    if(fromBoarding){
      guest.setVisibility(View.VISIBLE);
      guest1.setVisibility(View.VISIBLE);
      forgotPassword.setVisibility(View.GONE);
    }
    // From the cart, a guest may also go on to checkout as a guest
    if(redirectToCheckout){
      guest.setVisibility(View.VISIBLE);
      guest1.setVisibility(View.VISIBLE);
    }

    // This preferences file also holds the stored fingerprint credentials read in onSuccess and
    // the onboarding flag that clearOnboardingFlag resets.
    prefs = mainActivity.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE);
    fingerprintEnabled = prefs.getBoolean("fingerprint_preferences",false);
    // The fingerprint button keeps its layout visibility unless the device has a sensor and
    // fingerprint sign-in is enabled in the preferences.
    if(AppUtils.hasFingerprintSensor(mainActivity) && fingerprintEnabled){
      TextView fingerprintBtn = (TextView) view.findViewById(R.id.fingerprint_sign_in);
      fingerprintBtn.setOnClickListener(this);
      fingerprintBtn.setVisibility(View.VISIBLE);
    }

    // These four listeners use the icons loaded at the top of this method and the fields looked up
    // above.
    emailCreateAccount.setOnFocusChangeListener(new EmailFocusListener(this));
    emailCreateAccount.addTextChangedListener(new EmailTextWatcher(this));
    passwordCreateAccount.setOnFocusChangeListener(new CreatePasswordFocusListener(this));
    passwordCreateAccount.addTextChangedListener(new CreatePasswordTextWatcher(this));

    return view;
  }

  @Override
  public final void onResume() {
    super.onResume();

    //for softkeyboard display
    mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    ActionBar.getInstance().setVisibility(View.GONE);

    Tracker.getInstance().trackStateForSignInPopUp();
  }

  /**
   * Writes false under onboarding_preference with apply, which saves asynchronously. In this class
   * it is called only when a guest leaves a popup opened from onboarding.
   */
  final void clearOnboardingFlag() {
    final SharedPreferences prefs = mainActivity.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = prefs.edit();
    edit.putBoolean("onboarding_preference", false);
    edit.apply();
  }

  /**
   * An empty username or password shows an error and records a failed sign-in without calling the
   * service. Otherwise the progress indicator shows and AccountManager reports the outcome to
   * loginCallback. Both the submit button and onSuccess come through here.
   */
  private void signIn(String userName, String password) {
    if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
      mainActivity.showErrorDialog(R.string.username_password_required, false);
      Tracker.getInstance().trackActionForSuccessfulSignIn(false, mainActivity.getResources().getString(R.string.username_password_required));
    }
    else {
      mainActivity.showProgressIndicator();
      userService.signInNephos(userName, password, loginCallback);
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  private boolean initCipher() {
    try {
      cipher = Cipher.getInstance(
          KeyProperties.KEY_ALGORITHM_AES + "/"
              + KeyProperties.BLOCK_MODE_CBC + "/"
              + KeyProperties.ENCRYPTION_PADDING_PKCS7);
    } catch (NoSuchAlgorithmException |
        NoSuchPaddingException e) {
      Crittercism.logHandledException(e);
      throw new RuntimeException("Failed to get Cipher", e);
    }

    try {
      // load(null) initialises the AndroidKeyStore provider, which has no stream to read.
      keyStore.load(null);
      SecretKey key = (SecretKey) keyStore.getKey("default_key",
          null);
      // The key requires user authentication, so the cipher becomes usable only through the
      // fingerprint authentication it is wrapped in.
      cipher.init(Cipher.ENCRYPT_MODE, key);
      return true;
    } catch (KeyStoreException | CertificateException
        | UnrecoverableKeyException | NoSuchAlgorithmException
        | IOException e) {
      Crittercism.logHandledException(e);
      throw new RuntimeException("Failed to init Cipher", e);
    } catch (InvalidKeyException e) {
      Crittercism.logHandledException(e);
      return false;
    }
  }

  /**
   * fingerprintAuth is assigned before fingerprintDialog in onClick, so it is non-null whenever
   * this branch runs. The dialog reference is not cleared, so later calls stop and dismiss again.
   */
  private void stopFingerprintListening(){
    if (fingerprintDialog != null) {
      fingerprintAuth.stopListening();
      fingerprintDialog.dismiss();
    }
  }

  @Override
  public final void onSuccess() {
    stopFingerprintListening();
    mainActivity.showProgressIndicator();

      String username = prefs.getString("fingerprint_username",null);
      String password = prefs.getString("fingerprint_password_encrypted",null);
      if(username != null && password != null) {
        // The decryption key string joins the device brand, device, model, serial and the app
        // package name, so it differs between devices and packages. The stored value is trimmed
        // first.
        password = CryptoUtil.decrypt(password.trim(), android.os.Build.BRAND + android.os.Build.DEVICE
            + android.os.Build.MODEL + android.os.Build.SERIAL + mainActivity.getApplication().getPackageName());

        usernameSignIn.setText(username);
        usernameSignIn.setSelection(username.length());//setting cursor at last char
        passwordSignIn.setText(password);

        signIn(username, password);
        TuneAnalytics.getInstance().trackLogin(username);
      }else{
        //No stored fingerprint credentials
        mainActivity.hideProgressIndicator();
      }
  }

  @Override
  public final void onError() {
  }


  @Override
  public final void onClick(View v) {
    final Configurator config = AppConfigurator.getInstance().getConfigurator();
    switch (v.getId()) {
      case R.id.close_popup:
        // Closing clears guest mode before leaving, whereas continue as guest sets it.
        mainActivity.guestMode = false;
        mainActivity.popBackStack();
        break;
      case R.id.submit_button:
        if(config == null) {
          mainActivity.showErrorDialog(getString(R.string.error_server_connection), false);
        }
        else {
          final String userName = this.usernameSignIn.getText().toString();
          final String password = this.passwordSignIn.getText().toString();
          mainActivity.hideSoftKeyboard();
          signIn(userName, password);
          TuneAnalytics.getInstance().trackLogin(userName);
        }
        break;
      case R.id.create_account:
        if(config == null) {
          mainActivity.showErrorDialog(getString(R.string.error_server_connection), false);
        }
        else {
          final String emailID = this.emailCreateAccount.getText().toString();
          final String password = this.passwordCreateAccount.getText().toString();
          mainActivity.hideSoftKeyboard();

          //Validate email
          if (!(Patterns.EMAIL_ADDRESS.matcher(emailID).matches())) {
              mainActivity.showErrorDialog(getString(R.string.valid_email_msge), false);
              Tracker.getInstance().trackActionForAccountCreation(false, getString(R.string.valid_email_msge), false);
            return;
          }
          if (TextUtils.isEmpty(emailID) || TextUtils.isEmpty(password)) {
            mainActivity.showErrorDialog(R.string.username_password_required, false);
            Tracker.getInstance().trackActionForAccountCreation(false
                , getString(R.string.username_password_required), false);
          }
          else if(!AppUtils.isStrongPassword(password)){
            // A password that fails AppUtils.isStrongPassword opens the rules dialog instead of
            // being submitted.
            showPasswordRules(password);
          }
          else {
            mainActivity.showProgressIndicator();
            final CreateUser user = new CreateUser(emailID, password);
            // The outcome of account creation is delivered to createAccountCallback.
            userService.createAccount(user, null, "", createAccountCallback);
          }
        }
        break;

      case R.id.show_password:  //SignIn Tab
        // The toggle works through the input type. Show sets TYPE_TEXT_VARIATION_PASSWORD alone
        // (0x80), which the layout and focus listeners answer with the hide icon. Hide sets it
        // with TYPE_CLASS_TEXT (0x81), which they answer with the show icon. The selection is
        // moved to the end so the cursor stays after the last character.
        passwordSignIn.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordSignIn.setSelection(passwordSignIn.getText().length());
        break;
      case R.id.hide_password:
        passwordSignIn.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordSignIn.setSelection(passwordSignIn.getText().length());
        break;
      case R.id.show_password_create_account: //CreateAccount Tab
        passwordCreateAccount.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordCreateAccount.setSelection(passwordCreateAccount.getText().length());
        break;
      case R.id.hide_password_create_account:
        passwordCreateAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordCreateAccount.setSelection(passwordCreateAccount.getText().length());
        break;
      case R.id.continue_as_guest:
        // From onboarding, the onboarding flag is cleared first. The popup is popped before guest
        // mode is set and checkout starts.
        if(this.fromBoarding){
          clearOnboardingFlag();
        }
        mainActivity.popBackStack();
        mainActivity.guestMode = true;
        if(this.redirectToCheckout){
          mainActivity.startCheckout();
          // Checkout analytics run only when a cart exists. The pre-tax total and tax pass through
          // AppUtils.parseFloat.
          if(CartManager.getCart() != null) {
            AnalyticsTracker.getInstance().logCheckout(CartManager.getCart().getProduct());
            TuneAnalytics.getInstance().trackCheckoutInitiated(CartManager.getCart().getProduct()
                , AppUtils.parseFloat(CartManager.getCart().getPreTaxTotal())
                , AppUtils.parseFloat(CartManager.getCart().getTotalTax()));
          }
        }
        break;
      case R.id.forgot_password:
        // Opens the reset-password screen through the activity with a right transition.
        final Fragment resetPwdFragment = Fragment.instantiate(mainActivity
            , ResetPasswordFragment.class.getName());
        mainActivity.selectFragment("014", resetPwdFragment, TransitionAnimation.RIGHT);
        Tracker.getInstance().trackActionForForgotPassword();
        break;
      case R.id.fingerprint_sign_in:
        if(config == null) {
          mainActivity.showErrorDialog(getString(R.string.error_server_connection), false);
        }
        else {
          // This is the preference read in onCreateView. The button is visible only when it is
          // true and a sensor exists.
          if (fingerprintEnabled) {
            KeyguardManager keyguardManager =
                (KeyguardManager) mainActivity.getSystemService(Context.KEYGUARD_SERVICE);
            FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(mainActivity);

            if (!keyguardManager.isKeyguardSecure()) {
              // Show a message that the user hasn't set up a lock screen.
              mainActivity.showErrorDialog(R.string.set_lock_screen_request_message, false);
              return;
            }

            if (!fingerprintManager.hasEnrolledFingerprints()) {
              // This happens when no fingerprints are registered.
              mainActivity.showErrorDialog(R.string.set_fingerprint_request_message, false);
              return;
            }

            try {
              keyStore = KeyStore.getInstance("AndroidKeyStore");
            } catch (Exception e) {
              Crittercism.logHandledException(e);
              e.printStackTrace();
            }

            KeyGenerator keyGenerator;
            try {
              keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                      "AndroidKeyStore");
            } catch (NoSuchAlgorithmException |
                    NoSuchProviderException e) {
              Crittercism.logHandledException(e);
              throw new RuntimeException("Failed to get KeyGenerator instance", e);
            }

            //Generate the key in the Android key store
            try {
              keyStore.load(null);
              // Each click generates a key under the alias default_key for encryption and
              // decryption, with CBC mode, PKCS7 padding and user authentication required. It
              // replaces any earlier key with that alias.
              keyGenerator.init(new
                      KeyGenParameterSpec.Builder("default_key",
                      KeyProperties.PURPOSE_ENCRYPT |
                              KeyProperties.PURPOSE_DECRYPT)
                      .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                      .setUserAuthenticationRequired(true)
                      .setEncryptionPaddings(
                              KeyProperties.ENCRYPTION_PADDING_PKCS7)
                      .build());

              keyGenerator.generateKey();
            } catch (NoSuchAlgorithmException |
                    InvalidAlgorithmParameterException
                    | CertificateException | IOException e) {
              Crittercism.logHandledException(e);
              throw new RuntimeException(e);
            }

            // Must run after the key exists, since initCipher reads the key back by the same
            // alias.
            initCipher();
            // Show the fingerprint dialog.
            fingerprintAuth = new FingerprintAuthenticator(fingerprintManager, mainActivity, this);
            // The dialog is built only if the authenticator reports fingerprints available.
            // Authentication starts before the dialog is shown, with the cipher as its crypto
            // object.
            if (fingerprintAuth.isFingerprintAvailable()) {
              fingerprintAuth.authenticate(new FingerprintManagerCompat.CryptoObject(cipher));
              fingerprintDialog = new Dialog(mainActivity);
              Window window = fingerprintDialog.getWindow();
              window.requestFeature(Window.FEATURE_NO_TITLE);
              window.setBackgroundDrawableResource(R.drawable.dialog_frame_fingerprint);
              fingerprintDialog.setContentView(R.layout.fingerprint_dialog_content);

              TextView fingerPrintTitle = (TextView) fingerprintDialog.findViewById(R.id.fingerprint_description);
              if (enableFingerprintMode) {
                fingerPrintTitle.setText(R.string.enable_fingerprint_sign_in);
              } else {
                fingerPrintTitle.setText(R.string.sign_in_fingerprint_title);
              }

              Button cancel = (Button) fingerprintDialog.findViewById(R.id.cancel_fingerprint);
              fingerprintAuth.setViews((ImageView) fingerprintDialog.findViewById(R.id.fingerprint_icon),
                      (TextView) fingerprintDialog.findViewById(R.id.fingerprint_status));
              cancel.setOnClickListener(this);
              // Touches outside do not dismiss the dialog. Its cancel button stops listening as
              // well as dismissing.
              fingerprintDialog.setCanceledOnTouchOutside(false);

              fingerprintDialog.show();
            }
          }
        }
        break;
      case R.id.cancel_fingerprint:
        stopFingerprintListening();
        break;
      default:
        break;
    }
  }

  /**
   * Bind the touch listener so that on drawable touch we can display the password rules.
   * The listener is only bound when enableTouch is true and password is not null.
   */
  final void bindPasswordDrawableTouch(final String password, final boolean enableTouch) {
    // Each qualifying call replaces the field's touch listener with a new one holding this
    // password. A null password or a false flag leaves the current listener in place rather than
    // removing it.
    if(enableTouch && password != null) {
      this.passwordCreateAccount.setOnTouchListener(new PasswordDrawableTouchListener(this, password));
    }
  }

  /**
   * Display a Dialog with the password rule details.
   *
   * @param password the password to check against the rules
   */
  final void showPasswordRules(final String password) {
    // Rules that are met turn green with a leading checkmark and 8dp drawable padding. Rules that
    // are not met turn red and get 15dp left padding instead of an icon.
    final int paddingLeft = mainActivity.getResources().getDimensionPixelSize(R.dimen.padding_15dp);
    int paddingRight = mainActivity.getResources().getDimensionPixelSize(R.dimen.padding_8dp);
    final Resources resources = mainActivity.getResources();

    // A new dialog is built on each call and stored in validateDialog so ValidationDismissListener
    // can close it.
    validateDialog = new Dialog(mainActivity);
    Window window = validateDialog.getWindow();
    window.requestFeature(Window.FEATURE_NO_TITLE);
    window.setBackgroundDrawableResource(R.drawable.dialog_validate_frame);
    validateDialog.setContentView(R.layout.validate_dialog_content);

    TextView minChar = (TextView) validateDialog.findViewById(R.id.min_character);
    TextView case1 = (TextView) validateDialog.findViewById(R.id.uppercase);
    TextView case2 = (TextView) validateDialog.findViewById(R.id.lowercase);
    TextView number = (TextView) validateDialog.findViewById(R.id.include_number);
    TextView special = (TextView) validateDialog.findViewById(R.id.special_character);
    TextView okButton = (TextView) validateDialog.findViewById(R.id.ok_button);
    okButton.setOnClickListener(new ValidationDismissListener(this));

    // The five checks are independent. For example, a password with both cases and a digit but no
    // special character shows green for those three rows and red for the special-character row;
    // the length row follows hasMinLength.
    if(AppUtils.hasMinLength(password)) {
      minChar.setTextColor(resources.getColor(R.color.staples_green));
      minChar.setCompoundDrawablesWithIntrinsicBounds(this.checkmarkIcon, null, null, null);
      minChar.setCompoundDrawablePadding(paddingRight);
    }
    else {
      minChar.setTextColor(resources.getColor(R.color.staples_red));
      minChar.setPadding(paddingLeft, 0, 0, 0);
    }

    if(AppUtils.hasUppercase(password)) {
      case1.setTextColor(resources.getColor(R.color.staples_green));
      case1.setCompoundDrawablesWithIntrinsicBounds(this.checkmarkIcon, null, null, null);
      case1.setCompoundDrawablePadding(paddingRight);
    }
    else {
      case1.setTextColor(resources.getColor(R.color.staples_red));
      case1.setPadding(paddingLeft, 0, 0, 0);
    }

    if(AppUtils.hasLowercase(password)) {
      case2.setTextColor(resources.getColor(R.color.staples_green));
      case2.setCompoundDrawablesWithIntrinsicBounds(this.checkmarkIcon, null, null, null);
      case2.setCompoundDrawablePadding(paddingRight);
    }
    else {
      case2.setTextColor(resources.getColor(R.color.staples_red));
      case2.setPadding(paddingLeft, 0, 0, 0);
    }

    if(AppUtils.hasDigit(password)) {
      number.setTextColor(resources.getColor(R.color.staples_green));
      number.setCompoundDrawablesWithIntrinsicBounds(this.checkmarkIcon, null, null, null);
      number.setCompoundDrawablePadding(paddingRight);
    }
    else {
      number.setTextColor(resources.getColor(R.color.staples_red));
      number.setPadding(paddingLeft, 0, 0, 0);
    }

    if(AppUtils.hasSpecialChar(password)) {
      special.setTextColor(resources.getColor(R.color.staples_green));
      special.setCompoundDrawablesWithIntrinsicBounds(this.checkmarkIcon, null, null, null);
      special.setCompoundDrawablePadding(paddingRight);
    }
    else {
      special.setTextColor(resources.getColor(R.color.staples_red));
      special.setPadding(paddingLeft, 0, 0, 0);
    }

    validateDialog.show();
  }

  /**
   * Hides the keyboard and restores adjust-pan when the popup leaves the foreground, undoing the
   * mode set in onCreateView and onResume.
   */
  @Override
  public final void onPause() {
    super.onPause();
    mainActivity.hideSoftKeyboard();
    mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
  }

  /**
   * Unregisters the layout listener from the activity's main view, so it stops touching this
   * fragment's views after they are gone. Nulling the fields turns a repeated call into a no-op.
   */
  @Override
  public final void onDestroyView() {
    if (layoutRootView != null && layoutListener != null) {
      layoutRootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
    }
    layoutRootView = null;
    layoutListener = null;
    super.onDestroyView();
  }
}
