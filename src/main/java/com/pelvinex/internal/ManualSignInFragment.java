/*
 * Sign-in screen that asks for the password of a username passed in its arguments, starts the
 * sign-in request and reacts to the result delivered over the EventBus. newInstance stores the
 * session-expired flag and the username in the argument Bundle under keys built by decodeString,
 * and onCreate, onCreateView and onResume read them back with the same key arguments. onCreateView
 * builds the data-bound layout and SignInViewModel and wires up the numbered listener classes,
 * which reach back into the package-private fields. signInClicked is the view-model callback that
 * checks the password, saves the remember-username choice and starts sign-in through
 * revealContent. update then restores the form and shows an inline error or a dialog for failures.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.viewmodel.SignInViewModel$OnSignInViewModelCallbackListener;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.databinding.VcoExoManualSigninFragmentBinding;
import com.pelvinex.checkout.vco.utils.DialogFactory;
import com.pelvinex.checkout.vco.utils.PreferenceStore;
import com.pelvinex.checkout.vco.viewmodel.SignInViewModel;
import com.pelvinex.checkout.widget.LinearProgress;

public class ManualSignInFragment extends LoginOptionsController
  implements SignInViewModel$OnSignInViewModelCallbackListener, UpdateListener
{
  /**
   * Byte table that decodeString walks to build the argument keys. initKeyBytes fills it in the
   * static block, so it exists before any factory or lifecycle call.
   */
  private static byte[] stringKeyBytes;
  private static int opcodeIndex;
  private static int opcodeCounter;
  static final String TAG2;
  /**
   * Null until onCreateView runs, so everything that uses the binding, including the numbered
   * listener classes, must run after it.
   */
  VcoExoManualSigninFragmentBinding binding;
  /**
   * State of the fingerprint checkbox right after the setup in onCreateView. signInClicked passes
   * it to analytics as the value before the user's changes.
   */
  private boolean fingerprintChecked = false;
  /**
   * The checkbox fields are package-private so that ManualSignInFragment$7 and $9 can read them
   * when they rerun the checkbox setup.
   */
  CheckBox fingerprintCheckBox;
  /**
   * Shown and started by the password focus listener, and hidden again by showPasswordError.
   */
  LinearProgress loadingProgress;
  /**
   * update resets it to null once it has handled an event with id 4.
   */
  private ErrorInfo pendingError;
  /**
   * The same snapshot for the remember-username checkbox, also taken in onCreateView.
   */
  private boolean rememberUsernameChecked = false;
  CheckBox rememberMeCheckBox;
  RelativeLayout usernamePreferencesContainer;
  /**
   * Bound to the layout as BR.viewmodel and given this fragment as its listener. The Done key of
   * the password field also reaches it through ManualSignInFragment$6.
   */
  SignInViewModel viewModel;
  /**
   * Username from the arguments. onStart uses it in the accessibility screen title.
   */
  private String username;

  static
  {
    // Must run first, because every decodeString call, starting with those in newInstance, reads
    // stringKeyBytes.
    initKeyBytes();
    opcodeIndex = 0;
    opcodeCounter = 1;
    TAG2 = ManualSignInFragment.class.getSimpleName();
  }

  /**
   * Stores both values in the arguments so they survive fragment recreation. The boolean key comes
   * from stringKeyBytes[10] and the username key from that byte minus one, so readers must pass
   * exactly the same values to decodeString to find them again.
   */
  public static ManualSignInFragment newInstance(boolean sessionExpired, String username)
  {
    ManualSignInFragment fragment = new ManualSignInFragment();
    Bundle args = new Bundle();
    byte b3 = stringKeyBytes[10];
    byte b4 = b3;
    args.putBoolean(decodeString(b3, b4, b4).intern(), sessionExpired);
    byte b5 = (byte)(-1 + stringKeyBytes[10]);
    byte b6 = b5;
    args.putString(decodeString(b5, b6, b6).intern(), username);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Arguments are absent when the fragment was built without newInstance, and then no dialog is
    // shown.
    if (getArguments() != null)
    {
      int k = 35 + opcodeIndex;
      opcodeCounter = k % 128;
      Bundle args = getArguments();
      byte b3 = stringKeyBytes[10];
      byte b4 = b3;
      // Uses the same key as newInstance used for sessionExpired. A missing key reads as false, so
      // no dialog is shown.
      if (args.getBoolean(decodeString(b3, b4, b4).intern()))
      {
        ManualSignInFragment$3 okListener = new ManualSignInFragment$3(this);
        DialogFactory.showCustomDialog(getContext(), R.layout.vco_exo_error_dialog, R.string.vco_fp_error_session_expired, R.string.vco_fp_error_session_expired_inactivity, null, 0, okListener, R.string.vco_common_btn_okay, "Session Expired").show();
        int n = opcodeCounter + 91;
        opcodeIndex = n % 128;
      }
    }
    // Because the fragment registers here, events can arrive before onResume. onPause removes the
    // registration and onResume adds it back.
    EventBus.getInstance().addObserver(this);
    initRememberMeState();
    this.screenName = "Sign In";
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The last argument is false, so the view is not attached here; the fragment framework adds
    // the returned view to the container.
    this.binding = (VcoExoManualSigninFragmentBinding) DataBindingUtil.inflate(layoutInflater, R.layout.vco_exo_manual_signin_fragment, container, false);
    // Each time the view is built, the checkout session is marked as not authenticated.
    CheckoutSession.getInstance().setAuthenticated(false);
    byte b1 = (byte)(stringKeyBytes[10] - 1);
    byte b2 = b1;
    // Uses the same username key as newInstance. getArguments() must be non-null here, unlike in
    // onCreate, where it is checked.
    this.viewModel = new SignInViewModel(getContext(), getArguments().getString(decodeString(b1, b2, b2).intern()));
    this.binding.setVariable(BR.viewmodel, this.viewModel);
    this.viewModel.setListener(this);
    this.contentView = this.binding.getRoot();
    this.loadingProgress = (LinearProgress) this.contentView.findViewById(R.id.vco_linear_progress);
    Bundle args = getArguments();
    byte b3 = (byte)(stringKeyBytes[10] - 1);
    byte b4 = b3;
    this.username = args.getString(decodeString(b3, b4, b4).intern());
    this.usernamePreferencesContainer = (RelativeLayout) this.contentView.findViewById(R.id.com_pelvinex_checkout_rlSignInUsernamePreferencesContainer);
    // The height is read in a posted runnable because it is still zero before the first layout
    // pass.
    this.binding.rootLayout.post(new ManualSignInFragment$4(this));
    // Focus is cleared before ManualSignInFragment$2 is attached, so clearing it does not trigger
    // that listener.
    this.contentView.findViewById(R.id.vco_login_et_password).clearFocus();
    this.contentView.findViewById(R.id.vco_login_et_password).setOnFocusChangeListener(new ManualSignInFragment$2(this));
    this.viewModel.setListener(this);
    this.binding.vcoHeader.setExpandableHeaderListener(new ManualSignInFragment$10(this));
    this.binding.vcoLoginEtPassword.setOnEditorActionListener(new ManualSignInFragment$6(this));
    this.fingerprintCheckBox = this.binding.comVisaCheckoutCbSignInFpPreferences;
    this.rememberMeCheckBox = this.binding.comVisaCheckoutCbSignInRememberMePreferences;
    // Setup and layout run before the two snapshots below, so the snapshots hold the initial state
    // the user sees.
    setupRememberMeCheckboxes(this.fingerprintCheckBox, this.rememberMeCheckBox, this.usernamePreferencesContainer);
    layoutRememberMeCheckbox(this.fingerprintCheckBox, this.rememberMeCheckBox);
    this.fingerprintChecked = this.fingerprintCheckBox.isChecked();
    this.rememberUsernameChecked = this.rememberMeCheckBox.isChecked();
    this.fingerprintCheckBox.setOnClickListener(new ManualSignInFragment$7(this));
    this.rememberMeCheckBox.setOnClickListener(new ManualSignInFragment$9(this));
    return this.contentView;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Registers again after onPause. Removing first keeps a single registration.
    EventBus.getInstance().removeObserver(this);
    EventBus.getInstance().addObserver(this);
    // Shows the body again because the header callbacks in ManualSignInFragment$10 can leave it
    // INVISIBLE.
    this.binding.vcoSignInBody.setVisibility(View.VISIBLE);
    this.binding.vcoHeader.setMinHeight(48);
    Context rootContext = getContext();
    View rootLayout = this.binding.rootLayout;
    // Staggered entrance. The root slides up for 167 ms. The email, password, preferences and
    // button sections start at 400, 500, 600 and 700 ms. The first three run for 233 ms and the
    // button for 333 ms, so the last one ends at 1033 ms.
    Animation rootAnimation = AnimationUtils.loadAnimation(rootContext, R.anim.vco_slide_up);
    rootAnimation.setStartOffset(0L);
    rootAnimation.setDuration(167L);
    rootLayout.startAnimation(rootAnimation);
    Context emailContext = getContext();
    View emailSection = this.binding.vcoSignInLlEmail;
    Animation emailAnimation = AnimationUtils.loadAnimation(emailContext, R.anim.vco_slide_in_bottom_up_with_alpha_change);
    emailAnimation.setStartOffset(400L);
    emailAnimation.setDuration(233L);
    emailSection.startAnimation(emailAnimation);
    Context passwordContext = getContext();
    
    View passwordSection = this.binding.vcoSignInPwdInfo;
    Animation passwordAnimation = AnimationUtils.loadAnimation(passwordContext, R.anim.vco_slide_in_bottom_up_with_alpha_change);
    passwordAnimation.setStartOffset(500L);
    passwordAnimation.setDuration(233L);
    passwordSection.startAnimation(passwordAnimation);
    Context preferencesContext = getContext();
    View preferencesSection = this.binding.comVisaCheckoutRlSignInUsernamePreferencesContainer;
    Animation preferencesAnimation = AnimationUtils.loadAnimation(preferencesContext, R.anim.vco_slide_in_bottom_up_with_alpha_change);
    preferencesAnimation.setStartOffset(600L);
    preferencesAnimation.setDuration(233L);
    preferencesSection.startAnimation(preferencesAnimation);
    Context buttonContext = getContext();
    View buttonSection = this.binding.vcoSignInRlBtn;
    Animation buttonAnimation = AnimationUtils.loadAnimation(buttonContext, R.anim.vco_slide_in_bottom_up_with_alpha_change);
    buttonAnimation.setStartOffset(700L);
    buttonAnimation.setDuration(333L);
    buttonSection.startAnimation(buttonAnimation);
    if (getArguments() != null)
    {
      int i = opcodeCounter + 125;
      opcodeIndex = i % 128;
      Bundle args = getArguments();
      byte b1 = stringKeyBytes[10];
      byte b2 = b1;
      // The screen view is tracked only when the session-expired flag is true, read with the same
      // key as in onCreate.
      if (args.getBoolean(decodeString(b1, b2, b2).intern()))
        Analytics2.getInstance().trackScreen();
    }
    DdmTracker.getInstance().sendDdmActivity(getContext(), "vco-m00");
  }

  @Override
  public final void loadContent()
  {
    this.binding.vcoHeader.backButtonPressed();
  }

  @Override
  public void onPause()
  {
    // Stops event delivery while the fragment is paused, matching the re-add in onResume. The
    // keyboard is closed before super.onPause.
    EventBus.getInstance().removeObserver(this);
    toggleKeyboard(this.contentView, false);
    super.onPause();
  }

  @Override
  public void onStart()
  {
    super.onStart();
    // Re-enables the continue button, which signInClicked disables until update, a failed password
    // check or this method turns it back on.
    this.binding.vcoSignInBtnContinue.setEnabled(true);
    setScreenName(getResources().getString(R.string.vco_signin_accesibility_manualSigninScreenTitle, new Object[] { this.username }));
    // setAccessibilityTraversalAfter exists only from API 22, so older devices keep the default
    // reading order and get only the content description.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
      this.binding.vcoHeader.findViewById(R.id.vco_header_right_btn).setAccessibilityTraversalAfter(R.id.vco_signIn_btn_continue);
    this.binding.vcoHeader.findViewById(R.id.vco_header_right_btn).setContentDescription(getResources().getString(R.string.vco_common_accesibility_closeButton));
  }

  @Override
  public final String getTitle()
  {
    return getClass().getSimpleName();
  }

  /**
   * rememberMe chooses whether to remember enteredUsername.
   */
  @Override
  public void signInClicked(String password, boolean rememberMe, String enteredUsername)
  {
    // Disabled first so that repeated taps cannot start a second sign-in. It is re-enabled only by
    // the empty-password path below, by update or by onStart.
    this.binding.vcoSignInBtnContinue.setEnabled(false);
    toggleKeyboard(this.contentView, false);
    // A null, empty or whitespace-only password, such as three spaces that trim to empty, shows
    // the password error and returns before any sign-in or preference change.
    if ((password == null) || (TextUtils.isEmpty(password.trim())))
    {
      showPasswordError();
      this.binding.vcoSignInBtnContinue.setEnabled(true);
      return;
    }
    VisaActivity.getInstance().showOrHideKeyboard(this.contentView.findViewById(R.id.vco_login_et_password), false);
    CheckoutFlowData.getInstance().setSignUpFlow(false);
    Analytics2.getInstance();
    Analytics2.trackEvent(20, "Username/Password");
    // Reads the fingerprint flag and writes the same value back. When no entry exists, the default
    // false is written, so afterwards the key always has a value.
    PreferenceStore.getInstance().putBoolean("vco_is_finger_print_enabled", PreferenceStore.getInstance().getBoolean("vco_is_finger_print_enabled", false));
    // Sign-in itself starts in ManualSignInFragment$8.onStart, using the username typed in the
    // form rather than the one from the arguments.
    revealContent(new ManualSignInFragment$8(this, enteredUsername, password));
    this.contentView.announceForAccessibility(getContext().getResources().getString(R.string.vco_common_accesibility_loadingAnimation));
    // Unchecked removes any remembered username. Checked stores the typed username and overwrites
    // any earlier value.
    if (!rememberMe)
      PreferenceStore.getInstance().remove("vco_rememberedUsername");
    else
      PreferenceStore.getInstance().putString("vco_rememberedUsername", enteredUsername);
    // Analytics receive the snapshot from onCreateView as the old state and the live checkbox as
    // the new state. The fingerprint box is reported only when fingerprint is available.
    Analytics2.getInstance().trackCheckbox("Remember Username", this.rememberUsernameChecked, this.rememberMeCheckBox.isChecked());
    if (FingerprintManager.getInstance().isFingerprintAvailable())
      Analytics2.getInstance().trackCheckbox("Touch id", this.fingerprintChecked, this.fingerprintCheckBox.isChecked());
  }

  /**
   * Marks the password field as wrong: red hint and underline, progress hidden, shake,
   * 300 ms vibration, spoken announcement.
   */
  private void showPasswordError()
  {
    ((TextInputLayout) this.contentView.findViewById(R.id.input_layout_password)).setHintTextAppearance(R.style.AppTheme_TextFloatLabelAppearance_red);
    // The underline that the focus listener hides is shown again in red, and the progress bar is
    // hidden, so the error replaces the loading state.
    this.contentView.findViewById(R.id.vco_rnc_view_line).setVisibility(View.VISIBLE);
    this.loadingProgress.setVisibility(View.GONE);
    this.contentView.findViewById(R.id.vco_rnc_view_line).setBackgroundColor(getResources().getColor(R.color.vco_color_true_red));
    // The hint text of the password field serves as the field name in the error event.
    Analytics2.getInstance().trackError("User validation error", 0, ((TextInputLayout) this.contentView.findViewById(R.id.input_layout_password)).getHint().toString(), null);
    Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.com_pelvinex_checkout_shake_text);
    ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300L);
    this.contentView.findViewById(R.id.vco_signIn_pwd_info).startAnimation(shakeAnimation);
    this.contentView.announceForAccessibility(getResources().getString(R.string.vco_signin_accesibility_wrongPasswordEntered));
  }

  @Override
  public void update(EventMessage eventMessage)
  {
    // Every event, whatever its id, re-enables the continue button and restores its label. This
    // undoes the disabled state from signInClicked and the empty text set by
    // ManualSignInFragment$8.onStop.
    this.binding.vcoSignInBtnContinue.setEnabled(true);
    this.binding.vcoSignInBtnContinue.setText(R.string.vco_signin_btn_signIn);
    switch (eventMessage.getEventId())
    {
    // Id 4 is the only event handled further. Its payload must be an ErrorInfo because it is cast
    // without a check, and the password field is emptied before the message picks the response.
    case 4:
      restoreContent();
      this.binding.vcoSignInBtnContinue.setText(getResources().getString(R.string.vco_signin_btn_signIn));
      ErrorInfo errorInfo = (ErrorInfo) eventMessage.getObject();
      String message = errorInfo.getMessage();
      int errorCode = errorInfo.getErrorCode();
      ((EditText) this.contentView.findViewById(R.id.vco_login_et_password)).setText("");
      // The message must be non-null, because a switch on a null String throws
      // NullPointerException. An unknown message falls to default and shows nothing, but the
      // password has already been cleared.
      switch (message)
      {
      // SIGNIN_FAILURE shows the inline password error. The other three cases open a dialog whose
      // first button runs the matching numbered listener, with the error code passed as the fourth
      // argument.
      case "SIGNIN_FAILURE":
        showPasswordError();
        break;
      case "LOGIN_N_1":
      {
        ManualSignInFragment$13 forgotPasswordListener = new ManualSignInFragment$13(this);
        int forgotPasswordLabel = R.string.vco_login_label_forgot_pwd_ques;
        int forgotPasswordButton = R.string.vco_login_btn_forgot_pwd;
        DialogFactory.showCustomDialog(getContext(), R.layout.vco_exo_error_dialog, forgotPasswordLabel, errorCode, forgotPasswordListener, forgotPasswordButton, null, R.string.vco_common_btn_okay, "Did you forget your password").show();
        break;
      }
      case "ACCOUNT_LOCKED_TEMP":
      {
        ManualSignInFragment$1 resetPasswordListener = new ManualSignInFragment$1(this);
        int resetPasswordLabel = R.string.vco_login_label_reset_your_pwd;
        int resetPasswordButton = R.string.vco_login_btn_reset_pwd;
        DialogFactory.showCustomDialog(getContext(), R.layout.vco_exo_error_dialog, resetPasswordLabel, errorCode, resetPasswordListener, resetPasswordButton, null, R.string.vco_common_btn_okay, "Sign In Account Temporarily Locked").show();
        break;
      }
      case "ACCOUNT_LOCKED_PERM":
      {
        ManualSignInFragment$5 contactSupportListener = new ManualSignInFragment$5(this);
        int contactSupportLabel = R.string.vco_login_label_contact_cust_support;
        int contactSupportButton = R.string.vco_login_btn_cust_support;
        DialogFactory.showCustomDialog(getContext(), R.layout.vco_exo_error_dialog, contactSupportLabel, errorCode, contactSupportListener, contactSupportButton, null, R.string.vco_common_btn_okay, "Sign In Account Completely Locked").show();
        break;
      }
      default:
        break;
      }
      this.pendingError = null;
      break;
    default:
      break;
    }
  }

  // Builds a string from the encoded data in stringKeyBytes.
  private static String decodeString(byte paramByte1, short paramShort, byte paramByte2)
  {
    // The output length is 11 per unit of the first argument plus 5, so an argument of 2 gives 27
    // bytes. The second argument sets the start index in stringKeyBytes to 19 minus 15 per unit.
    // The third argument sets the first byte to 101 plus 4 per unit.
    int length = paramByte1 * 11 + 5;
    byte[] source = stringKeyBytes;
    byte[] result = new byte[length];
    int last = length - 1;
    int sourceIndex = 19 - paramShort * 15;
    int value = paramByte2 * 4 + 101;
    int position = 0;
    // Each later byte is the previous value plus the next table byte plus 5. The loop ends right
    // after it writes the byte at index length minus 1.
    while (true)
    {
      result[position] = (byte) value;
      if (position == last)
        return new String(result, 0);
      byte step = source[sourceIndex];
      position++;
      sourceIndex++;
      // The value is kept as an int and only narrowed when stored, so sums above 127 wrap modulo
      // 256.
      value = value + step + 5;
    }
  }

  private static void initKeyBytes()
  {
    // Every argument key depends on these bytes, so changing any byte changes the keys that
    // newInstance writes and that the lifecycle methods read.
    stringKeyBytes = new byte[] { 124, -74, -35, 126, 5, -37, 13, 9, -5, -15, 1, -6, -46, 46, -13, -12, 4, -18, -6, 3, -17, 3, -2 };
  }
}
