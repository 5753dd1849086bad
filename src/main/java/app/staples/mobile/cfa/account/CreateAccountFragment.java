/*
 * Runs the sign-up screen: it checks an email and password, can optionally enroll the user in
 * rewards with a postal address or link an existing rewards card, and sends the registration
 * through AccountManager. onCreateView builds the views and listeners, and onClick checks the
 * input and picks one of three registration calls. Each call passes this fragment as the
 * CardUpdateListener, so the result comes back in onCardUpdated. After a successful sign-up that
 * is not headed to checkout, the fragment can offer fingerprint sign-in: it creates a
 * keystore-backed AES key and cipher, authenticates through FingerprintAuthenticator, and records
 * the opt-in in shared preferences in onSuccess.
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
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v7.widget.CardView;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.AddressBlock;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.cart.ShippingAddress;
import com.talterel.mobile.common.access.channel.model.login.CreateUserLogin;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.nephos.model.user.CreateUser;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.configurator.AppConfigurator;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.tracking.TuneAnalytics;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Acts as the listener for clicks, spinner selections, both enrollment switches, fingerprint
 * results and the registration result. The fields below hold the shared state that these callbacks
 * read and change.
 */
public final class CreateAccountFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener,
		CompoundButton.OnCheckedChangeListener, FingerprintCallback, CardUpdateListener {
	/**
	 * Set in onCreate and used by every callback; the host must be a MainActivity or the cast
	 * there fails.
	 */
	MainActivity activity;
	/**
	 * Read from the fragment arguments; when true, a successful sign-up goes straight to checkout
	 * and skips the fingerprint offer.
	 */
	private boolean returnToCheckout;
	private AccountManager accountService;
	/**
	 * Set to true by the enroll switch or the "already a member" text, and to false by the inner
	 * switch; together with currentTab it picks the registration branch in onClick.
	 */
	private boolean rewardsEnrollment;
	private TextView alreadyRewardsText;
	EditText emailField;
	EditText passwordField;
	ImageView showPasswordIcon;
	ImageView hidePasswordIcon;
	Dialog validateDialog;
	Drawable okIcon;
	Drawable attentionIcon;
	private Drawable checkmarkIcon;
	/**
	 * Set once the email field has lost focus, so the attention icon appears for invalid text only
	 * after the user has left the field once.
	 */
	boolean emailFieldBlurred;
	/**
	 * Set once the email has matched the pattern, so later invalid edits show the attention icon
	 * even before any blur.
	 */
	boolean emailEdited;
	/**
	 * Updated by the password focus listener and read by the global layout listener to decide
	 * whether the show/hide icons belong on screen.
	 */
	boolean passwordFocused = false;
	public EditText rewardsCardNumber;
	private EditText rewardsPhoneNumber;
	/**
	 * Created only in startFingerprintEnrollment/initCipher; they stay null until a sign-up
	 * succeeds on a device with a fingerprint sensor.
	 */
	private Cipher cipher;
	private KeyStore keyStore;
	private FingerprintAuthenticator fingerprintHelper;
	private PhoneNumberFormattingTextWatcher phoneNumberWatcher;
	/**
	 * Holds "E" or "D", chosen in onItemSelected; stays null until the contact spinner reports a
	 * selection.
	 */
	private String contactMethod;
	private List<String> contactMethods;
	private List<String> accountTypes;
	private String accountType;
	private AddressBlock addressBlock;
	private CardView rewardsCardView;
	/**
	 * Holds "", "CREATE NEW" or "LINK EXISTING". If rewardsEnrollment is true while this is "",
	 * onClick falls to the required-fields message.
	 */
	String currentTab;
	private TabHost tabHost;
	private Switch enrollSwitch;
	private Switch enrollCheckedSwitch;
	private View rewardEnrollLayout;
	private SharedPreferences prefs;
	/**
	 * Read once when the view is created; onSuccess writes the same preference key but does not
	 * update this field.
	 */
	private boolean fingerprintEnabled;
	private Dialog fingerprintDialog;
	/**
	 * Static, so the value is shared by every instance of this fragment; it is set only when the
	 * address block validates.
	 */
	private static ShippingAddress shippingAddress;
	/**
	 * Kept so that onDestroyView can remove the layout listener from the same view it was added
	 * to.
	 */
	private View layoutContainerView;
	private ViewTreeObserver.OnGlobalLayoutListener passwordLayoutListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached here because onCreateView and the click handlers use it before and after the view
		// exists.
		activity = (MainActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		Crittercism.leaveBreadcrumb("CreateAccountFragment:onCreateView(): Displaying create account screen.");

		final Resources res = activity.getResources();

		// track create account display on screen
		AnalyticsTracker.getInstance();
		AnalyticsTracker.trackScreen(res.getString(R.string.create_account_screen));

		// Reset on each view creation; only the tab listener, the "already a member" text and the
		// enroll switch change it later.
		currentTab = "";

		// The listener is attached to the activity's main layout, not to this fragment's root.
		// With SOFT_INPUT_ADJUST_RESIZE that layout shrinks when the keyboard opens, and the
		// height change is what the listener measures.
		final View container_view = activity.findViewById(R.id.main_xml);

		passwordLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				// The gap between root and container height stands in for the keyboard height: for
				// example, a root of 1920 and a container of 1100 give 820, which is then compared
				// with AppUtils.getDefaultWidthPx(activity).
				int heightDiff = container_view.getRootView().getHeight() - container_view.getHeight();

				if (heightDiff > AppUtils.getDefaultWidthPx(activity) && passwordFocused) {
					// keyboard is visible
					setPasswordTouchListener(null, false);
					// 128 is the input type the show-password click sets on its own, without
					// TYPE_CLASS_TEXT. When the field is in that state, the hide icon is shown;
					// otherwise the show icon is.
					if (passwordField.getInputType() == 128) {
						showPasswordIcon.setVisibility(View.GONE);
						hidePasswordIcon.setVisibility(View.VISIBLE);
					} else {
						showPasswordIcon.setVisibility(View.VISIBLE);
						hidePasswordIcon.setVisibility(View.GONE);
					}

				} else {
					// keyboard is not visible
					showPasswordIcon.setVisibility(View.GONE);
					hidePasswordIcon.setVisibility(View.GONE);

					// With the keyboard closed, the field shows its strength icon and a touch
					// listener that opens the rules, the same as the password text watcher does.
					if (AppUtils.isStrongPassword(passwordField.getText().toString())) {

						passwordField.setCompoundDrawablesWithIntrinsicBounds(null, null, okIcon, null);
						setPasswordTouchListener(passwordField.getText().toString(), true);
					} else {
						passwordField.setCompoundDrawablesWithIntrinsicBounds(null, null, attentionIcon, null);
						setPasswordTouchListener(passwordField.getText().toString(), true);
					}

					// An empty password replaces whichever icon was just set with none. Passing
					// null to setPasswordTouchListener installs nothing, so it does not remove an
					// earlier listener.
					if (passwordField.getText().length() <= 0) {
						passwordField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
						setPasswordTouchListener(null, false);
					}
				}

			}
		};
		layoutContainerView = container_view;
		container_view.getViewTreeObserver().addOnGlobalLayoutListener(passwordLayoutListener);

		View rootView = inflater.inflate(R.layout.create_account_layout, container, false);

		showPasswordIcon = (ImageView) rootView.findViewById(R.id.show_password);
		hidePasswordIcon = (ImageView) rootView.findViewById(R.id.hide_password);

		okIcon = res.getDrawable(R.drawable.ok_green);
		attentionIcon = res.getDrawable(R.drawable.attention);
		checkmarkIcon = res.getDrawable(R.drawable.checkmark_green);

		emailFieldBlurred = false;
		emailEdited = false;

		// Stores the fragment on its root view so that code holding only the view can get back to
		// it.
		rootView.setTag(this);

		accountService = new AccountManager(activity);

		// determine if the returnToCheckout flows are active
		Bundle args = getArguments();
		// getArguments() is dereferenced without a check, so this fragment must always be created
		// with an arguments Bundle.
		returnToCheckout = args.getBoolean("returnToCheckout");

		String email = args.getString("email");

		// access shared preferences for the fingerprint
		prefs = activity.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE);
		fingerprintEnabled = prefs.getBoolean("fingerprint_preferences", false);

		emailField = (EditText) rootView.findViewById(R.id.email);

		if (!TextUtils.isEmpty(email)) {
			emailField.setText(email);
		}

		passwordField = (EditText) rootView.findViewById(R.id.password);
		rewardEnrollLayout = rootView.findViewById(R.id.staples_reward_enroll_layout);
		addressBlock = (AddressBlock) rewardEnrollLayout.findViewById(R.id.address_block_layout);
		addressBlock.init(false);

		// setup name filter on firstName field
		((EditText) addressBlock.findViewById(R.id.firstName)).setFilters(new InputFilter[]{AppUtils.nameInputFilter});

		showPasswordIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setInputType resets the cursor, so each toggle moves the selection back to the
				// end of the text.
				passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
				passwordField.setSelection(passwordField.getText().length());
			}
		});

		hidePasswordIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				passwordField.setSelection(passwordField.getText().length());
			}
		});

		tabHost = (TabHost) rootView.findViewById(R.id.tabHost);
		tabHost.setup();

		// The tab tags double as the currentTab values, and onClick compares them with
		// equalsIgnoreCase.
		TabHost.TabSpec enrollSpec = tabHost.newTabSpec("CREATE NEW");
		TabHost.TabSpec linkExistingSpec = tabHost.newTabSpec("LINK EXISTING");

		enrollSpec.setIndicator(res.getString(R.string.create_new));
		enrollSpec.setContent(R.id.staples_reward_enroll_layout);

		linkExistingSpec.setIndicator(res.getString(R.string.link_existing));
		linkExistingSpec.setContent(R.id.reward_link);

		tabHost.addTab(enrollSpec);
		tabHost.addTab(linkExistingSpec);

		TabWidget tabWidget = tabHost.getTabWidget();

		// Restyles the title and background of each tab that was added (two here).
		for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
			View v = tabWidget.getChildAt(i);

			TextView tv = (TextView) v.findViewById(android.R.id.title);
			tv.setTextColor(res.getColor(R.color.staples_united_nations_blue));
			tv.setTextSize(14);
			v.setBackgroundResource(R.drawable.sku_detail_tab);
		}

		// Runs only on an actual change. Selecting the tab that is already current does not fire
		// it, which is why the switch and click handlers also set currentTab themselves.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				if (tabId.equals("CREATE NEW")) {
					currentTab = "CREATE NEW";
				} else if (tabId.equals("LINK EXISTING")) {
					currentTab = "LINK EXISTING";
				}
			}
		});

		alreadyRewardsText = (TextView) rootView.findViewById(R.id.already_staples_rewards_text);
		alreadyRewardsText.setOnClickListener(this);

		View rewardLink = rootView.findViewById(R.id.reward_link);

		ImageView scanBarcode = (ImageView) rewardLink.findViewById(R.id.barcode);
		rewardsCardNumber = (EditText) rewardLink.findViewById(R.id.rewards_card_number);
		rewardsPhoneNumber = (EditText) rewardLink.findViewById(R.id.rewards_phone_number);

		phoneNumberWatcher = new PhoneNumberFormattingTextWatcher();
		rewardsPhoneNumber.addTextChangedListener(phoneNumberWatcher);
		// Runs the watcher once by hand so that any text already in the field gets formatted right
		// away.
		phoneNumberWatcher.afterTextChanged(rewardsPhoneNumber.getEditableText());

		rewardsCardView = (CardView) rootView.findViewById(R.id.rewards_cardview);
		enrollSwitch = (Switch) rootView.findViewById(R.id.enroll_switch);
		enrollCheckedSwitch = (Switch) rootView.findViewById(R.id.enroll_switch_checked_create_account);

		scanBarcode.setOnClickListener(this);
		enrollSwitch.setOnCheckedChangeListener(this);
		enrollCheckedSwitch.setOnCheckedChangeListener(this);
		// Only records focus; the global layout listener acts on it after the next layout pass.
		passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				if (!hasFocus) {
					passwordFocused = false;
				} else {
					passwordFocused = true;
				}
			}
		});
		emailField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean isFocused) {
				// On blur the email is validated and marked blurred; a failure shows the attention
				// icon and sends an unsuccessful-creation tracking event.
				if (!isFocused) {

					emailFieldBlurred = true;

					if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText()).matches()) {

						emailField.setCompoundDrawablesWithIntrinsicBounds(null, null, attentionIcon, null);

						Tracker.getInstance().trackActionForAccountCreation(false,
								CreateAccountFragment.this.getString(R.string.valid_email_msge), false);

					} else {
						emailField.setCompoundDrawablesWithIntrinsicBounds(null, null, okIcon, null);
					}
				}
			}
		});

		emailField.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int length, int after) {

				if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText()).matches() && emailFieldBlurred) {

					emailField.setCompoundDrawablesWithIntrinsicBounds(null, null, attentionIcon, null);

					Tracker.getInstance().trackActionForAccountCreation(false,
							CreateAccountFragment.this.getString(R.string.valid_email_msge), false);

				} else if (Patterns.EMAIL_ADDRESS.matcher(emailField.getText()).matches()) {

					emailField.setCompoundDrawablesWithIntrinsicBounds(null, null, okIcon, null);
					emailEdited = true;

				} else if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText()).matches() && emailEdited) {

					emailField.setCompoundDrawablesWithIntrinsicBounds(null, null, attentionIcon, null);

					Tracker.getInstance().trackActionForAccountCreation(false,
							CreateAccountFragment.this.getString(R.string.valid_email_msge), false);

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		passwordField.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int length, int after) {

				// Each keystroke reinstalls the touch listener with the current text, so the rules
				// dialog reflects what is typed now.
				if (AppUtils.isStrongPassword(passwordField.getText().toString())) {

					passwordField.setCompoundDrawablesWithIntrinsicBounds(null, null, okIcon, null);
					setPasswordTouchListener(passwordField.getText().toString(), true);

				} else {
					passwordField.setCompoundDrawablesWithIntrinsicBounds(null, null, attentionIcon, null);
					setPasswordTouchListener(passwordField.getText().toString(), true);

				}

				if (passwordField.getText().length() <= 0) {
					passwordField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					setPasswordTouchListener(null, false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		Spinner accountTypeSpinner = (Spinner) rewardEnrollLayout.findViewById(R.id.account_type_spinner);
		Spinner contactMethodSpinner = (Spinner) rewardEnrollLayout.findViewById(R.id.contact_method_spinner);

		accountTypeSpinner.setOnItemSelectedListener(this);
		contactMethodSpinner.setOnItemSelectedListener(this);

		// These lists feed the adapters and also tell onItemSelected which spinner fired, by
		// checking which list contains the chosen text.
		accountTypes = new ArrayList<String>();
		accountTypes.add(activity.getResources().getString(R.string.personal));
		accountTypes.add(activity.getResources().getString(R.string.business));
		accountTypes.add(activity.getResources().getString(R.string.teacher));
		contactMethods = new ArrayList<String>();
		contactMethods.add(activity.getResources().getString(R.string.email));
		contactMethods.add(activity.getResources().getString(R.string.postal));

		ArrayAdapter<String> accountTypeAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, accountTypes);
		ArrayAdapter<String> contactMethodAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, contactMethods);

		accountTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		contactMethodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		accountTypeSpinner.setAdapter(accountTypeAdapter);
		contactMethodSpinner.setAdapter(contactMethodAdapter);

		Button registerButton = (Button) rootView.findViewById(R.id.register_button);
		registerButton.setOnClickListener(this);

		addressBlock.init(false);

		return rootView;
	}

	@Override
	public void onPause() {
		// Closes the address suggestion popup and restores pan mode while this screen is not
		// showing; onResume switches back to resize mode, which the keyboard-height check depends
		// on.
		addressBlock.dismissPlacePopup();
		// pan the window for the soft keyboard
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		ActionBar.getInstance().setConfig(PageType.CREATE_ACCOUNT);
		ActionBar.getInstance().setVisibility(View.VISIBLE);

		// set softInputMode
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public void onDestroyView() {
		// Removes the listener from the activity's view. Without this it would outlive this view
		// and keep calling into the destroyed password views.
		if (layoutContainerView != null && passwordLayoutListener != null) {
			layoutContainerView.getViewTreeObserver().removeGlobalOnLayoutListener(passwordLayoutListener);
		}
		layoutContainerView = null;
		passwordLayoutListener = null;
		super.onDestroyView();
	}

	@Override
	public void onClick(View view) {

		// Handles the barcode icon, the "already a member" text, the register button and the
		// fingerprint dialog's cancel button, which is registered with this fragment.
		switch (view.getId()) {

			case R.id.barcode:
				activity.showBarcodeScanner(true);
				break;

			case R.id.already_staples_rewards_text:
				// Opens the link-existing tab with the enrollment section showing. Checking the
				// inner switch sends onCheckedChanged a true value, which that switch's case
				// ignores.
				currentTab = "LINK EXISTING";
				tabHost.setCurrentTab(1);
				rewardsEnrollment = true;
				rewardEnrollLayout.setVisibility(View.VISIBLE);
				enrollCheckedSwitch.setChecked(true);
				rewardsCardView.setVisibility(View.GONE);

				addressBlock.setFieldsHidden(true);
				alreadyRewardsText.setVisibility(View.GONE);

				break;
			case R.id.register_button:
				String email = emailField.getText().toString();
				String userPassword = passwordField.getText().toString();

				// The email format is checked first. Because an empty email fails the pattern, the
				// later empty check can only catch an empty password.
				if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
					activity.showMessage(getString(R.string.valid_email_msge), false);
					Tracker.getInstance()
							.trackActionForAccountCreation(false, CreateAccountFragment.this.getString(R.string.valid_email_msge), false);

					break;
				}

				activity.hideSoftKeyboard();

				if (TextUtils.isEmpty(email) || TextUtils.isEmpty(userPassword)) {
					activity.showMessage(R.string.username_password_required, false);
					Tracker.getInstance().trackActionForAccountCreation(false,
							CreateAccountFragment.this.getString(R.string.username_password_required), false);
					break;
				}

				// A weak password opens the rules dialog showing which criteria it misses, and
				// nothing is sent.
				if (!AppUtils.isStrongPassword(userPassword)) {
					showPasswordRules(userPassword);
					break;
				}

				// Both configuration values must be "on" for the captcha registration call; any
				// other value falls back to registerUser.
				String nudataCaptch = AppConfigurator.getInstance().findKeyConfigByHolding("nudata", "nudataCaptcha");
				String createAccountCaptcha = AppConfigurator.getInstance().findKeyConfigByHolding("nudata", "createAccountCaptcha");

				// Rewards Enrollment Layout
				if (rewardsEnrollment && currentTab.equalsIgnoreCase("CREATE NEW")) {
					boolean valid = addressBlock.validateAllExceptEmail();

					if(addressBlock != null){
						if(valid){
							shippingAddress = addressBlock.getShippingAddress();
						}
					}

					if (valid) {
						activity.showProgressIndicator();

						CreateUserLogin userLogin = new CreateUserLogin(email, userPassword, accountType,
								shippingAddress.getDeliveryFirstName(), shippingAddress.getDeliveryLastName(),
								shippingAddress.getDeliveryAddress1(), shippingAddress.getDeliveryCity(),
								shippingAddress.getDeliveryState(), shippingAddress.getDeliveryZipCode(),
								shippingAddress.getDeliveryPhone(), contactMethod, "becomeRewardsMember");

						// The backend is chosen the same way in all three branches: isNephos()
						// uses createAccount with a CreateUser plus the login and a mode string;
						// otherwise, captcha-on uses registerUserWithAnswer with empty answers,
						// and any other setting uses registerUser.
						if (com.talterel.mobile.common.access.Access.getInstance().isNephos()) {
							CreateUser createUser = new CreateUser(email, userPassword);
							accountService.createAccount(createUser, userLogin, "becomeRewardsMember", this);
						} else if (nudataCaptch.equalsIgnoreCase("on") && createAccountCaptcha.equalsIgnoreCase("on")) {
							accountService.registerUserWithAnswer(userLogin, "", "", false, this);
						} else {
							accountService.registerUser(userLogin, this);
						}
					} else {
						activity.showMessage(R.string.address_error_msg, false);

						//de-collapse the address form
						addressBlock.setFieldsHidden(false);

						Tracker.getInstance().trackActionForAccountCreation(false,
								CreateAccountFragment.this.getString(R.string.address_error_msg), false);
					}
				} else if (rewardsEnrollment && currentTab.equalsIgnoreCase("LINK EXISTING")) {
					String cardNumber = rewardsCardNumber.getText().toString();
					String phoneNumber = rewardsPhoneNumber.getText().toString();

					if (!TextUtils.isEmpty(phoneNumber)) {
						// Strips formatting from the phone number, so "(555) 123-4567" becomes
						// "5551234567", which has ten digits and passes the length check below.
						phoneNumber = phoneNumber.replaceAll("[^0-9]", "");
					}

					boolean isValid = false;

					if (!TextUtils.isEmpty(cardNumber) && !TextUtils.isEmpty(phoneNumber)) {
						isValid = true;
					}

					if (isValid) {
						// Fewer than ten digits is rejected; longer numbers are accepted as they
						// are.
						if (phoneNumber.length() < 10) {
							activity.showMessage(R.string.invalid_phone_number, false);
							Tracker.getInstance().trackActionForAccountCreation(false,
									CreateAccountFragment.this.getString(R.string.invalid_phone_number), false);
							break;
						} else {
							activity.showProgressIndicator();

							CreateUserLogin userLogin = new CreateUserLogin(email, userPassword, cardNumber, phoneNumber, "alreadyRewardsMember");
							if (Access.getInstance().isNephos()) {
								CreateUser user = new CreateUser(email, userPassword);
								accountService.createAccount(user, userLogin, "alreadyRewardsMember", this);
							} else if (nudataCaptch.equalsIgnoreCase("on") && createAccountCaptcha.equalsIgnoreCase("on")) {
								accountService.registerUserWithAnswer(userLogin, "", "", false, this);
							} else {
								accountService.registerUser(userLogin, this);
							}
						}
					} else {
						activity.showMessage(R.string.empty_rewards_linking_msg, false);

						Tracker.getInstance().trackActionForAccountCreation(false,
								CreateAccountFragment.this.getString(R.string.empty_rewards_linking_msg), false);
					}

				} else if (!rewardsEnrollment) {
					activity.showProgressIndicator();

					// A login built from email and password alone; the mode string passed to
					// createAccount is empty here.
					CreateUserLogin userLogin = new CreateUserLogin(email, userPassword);

					// Use nephos
					if (Access.getInstance().isNephos()) {
						CreateUser user = new CreateUser(email, userPassword);
						accountService.createAccount(user, userLogin, "", this);
					} else if (nudataCaptch.equalsIgnoreCase("on") && createAccountCaptcha.equalsIgnoreCase("on")) {
						accountService.registerUserWithAnswer(userLogin, "", "", false, this);
					} else {
						accountService.registerUser(userLogin, this);
					}
				} else {
					activity.showMessage(R.string.required_fields, false);
					//de-collapse the address form
					addressBlock.setFieldsHidden(false);

					// Hides the progress indicator, although none is shown on this path.
					activity.hideProgressIndicator();

					Tracker.getInstance()
							.trackActionForAccountCreation(false, CreateAccountFragment.this.getString(R.string.required_fields), false);
				}

				break;

			case R.id.cancel_fingerprint:
				stopFingerprintListening();
				break;
		}
	}

	@Override
	public void onCardUpdated(Member member, String errorMsg) {

		// Fetched again because the result can arrive after the fragment is detached; in that case
		// nothing happens.
		MainActivity activity = (MainActivity) getActivity();

		if (activity != null) {
			activity.hideProgressIndicator();

			// Success is judged differently by backend: with isNephos() it means a session user is
			// present; otherwise it means a non-null member. Anything else shows errorMsg if one
			// is given.
			if (Access.getInstance().isNephos() && SessionManager.getUserDetails() != null) {
				Tracker.getInstance().trackActionForAccountCreation(true, null, false);

				if (returnToCheckout) {
					activity.startCheckout(); // direct to checkout
				} else {

					// Fingerprint setup is offered only on devices with a sensor where it is not
					// yet enabled; if it is already enabled, the activity's fingerprint sign-in is
					// refreshed instead.
					if (!fingerprintEnabled && AppUtils.hasFingerprintSensor(activity)) {
						startFingerprintEnrollment();
					} else if (fingerprintEnabled && AppUtils.hasFingerprintSensor(activity)) {
						activity.updateFingerprintSignIn();
					}
					activity.updateAccountMenu();

					if (MainActivity.isRooted) {
						activity.showMessage(R.string.root_device_info, false);
					}
				}

				// The registration is sent to TuneAnalytics only when the session profile has
				// contact details.
				if (SessionManager.getUserDetails().getUserProfile() != null && SessionManager.getUserDetails().getUserProfile()
						.getContact() != null) {
					TuneAnalytics.getInstance();
					TuneAnalytics.trackRegistration(SessionManager.getUserDetails().getUserProfile().getContact().getEmail());
				}
			} else if (!Access.getInstance().isNephos() && member != null) {
				Tracker.getInstance().trackActionForAccountCreation(true, null, false);

				if (returnToCheckout) {
					activity.startCheckout(); // direct to checkout
				} else {

					if (!fingerprintEnabled && AppUtils.hasFingerprintSensor(activity)) {
						startFingerprintEnrollment();
					} else if (fingerprintEnabled && AppUtils.hasFingerprintSensor(activity)) {
						activity.updateFingerprintSignIn();
					}

					activity.updateAccountMenu();

					if (MainActivity.isRooted) {
						activity.showMessage(R.string.root_device_info, false);
					}
				}

				TuneAnalytics.getInstance();
				TuneAnalytics.trackRegistration(member.getEmailAddress());
			} else {
				if (errorMsg != null)
					activity.showMessage(errorMsg, false);
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		String selectedItem = parent.getItemAtPosition(position).toString();

		// The first list checked wins, so text that appeared in both lists would be treated as an
		// account type.
		if (accountTypes.contains(selectedItem)) {
			accountType = selectedItem;
		} else if (contactMethods.contains(selectedItem)) {
			if (selectedItem.equals(activity.getResources().getString(R.string.email))) {
				// The email option maps to "E" and any other contact option maps to "D"; the code
				// is passed into CreateUserLogin.
				contactMethod = "E";
			} else {
				contactMethod = "D";
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {

		// The two switches change each other. Turning the outer switch on checks the inner one,
		// which that case ignores; turning the inner one off unchecks the outer one, whose off
		// case only hides the layout again, so the calls do not loop.
		switch (button.getId()) {
			case R.id.enroll_switch:
				if (isChecked) {
					rewardsEnrollment = true;

					currentTab = "CREATE NEW";
					// Tab 0 is usually already current, so the change listener would not fire;
					// currentTab is therefore set just above.
					tabHost.setCurrentTab(0);
					rewardEnrollLayout.setVisibility(View.VISIBLE);
					enrollCheckedSwitch.setChecked(true);
					rewardsCardView.setVisibility(View.GONE);

					addressBlock.setFieldsHidden(true);
					alreadyRewardsText.setVisibility(View.GONE);

				} else {
					rewardEnrollLayout.setVisibility(View.GONE);
				}
				break;
			case R.id.enroll_switch_checked_create_account:
				if (!isChecked) {
					rewardsEnrollment = false;
					currentTab = "";
					rewardEnrollLayout.setVisibility(View.GONE);
					rewardsCardView.setVisibility(View.VISIBLE);
					enrollSwitch.setChecked(false);

					alreadyRewardsText.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	/**
	 * Builds a new dialog on each call and marks each of the five criteria for pwd: met ones turn
	 * green with a checkmark, and unmet ones turn red with left padding in place of the icon.
	 */
	void showPasswordRules(final String pwd) {

		int padding15 = activity.getResources().getDimensionPixelSize(R.dimen.padding_15dp);
		int padding8 = activity.getResources().getDimensionPixelSize(R.dimen.padding_8dp);
		final Resources res = activity.getResources();

		validateDialog = new Dialog(activity);
		Window window = validateDialog.getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawableResource(R.drawable.dialog_validate_frame);

		validateDialog.setContentView(R.layout.validate_dialog_content);

		TextView minCharacterText = (TextView) validateDialog.findViewById(R.id.min_character);
		TextView uppercaseText = (TextView) validateDialog.findViewById(R.id.uppercase);
		TextView lowercaseText = (TextView) validateDialog.findViewById(R.id.lowercase);
		TextView includeNumberText = (TextView) validateDialog.findViewById(R.id.include_number);
		TextView specialCharText = (TextView) validateDialog.findViewById(R.id.special_character);

		TextView okButton = (TextView) validateDialog.findViewById(R.id.ok_button);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				validateDialog.dismiss();
			}
		});

		if (AppUtils.hasMinLength(pwd)) {
			minCharacterText.setTextColor(res.getColor(R.color.staples_green));
			minCharacterText.setCompoundDrawablesWithIntrinsicBounds(checkmarkIcon, null, null, null);
			minCharacterText.setCompoundDrawablePadding(padding8);
		} else {
			minCharacterText.setTextColor(res.getColor(R.color.staples_red));
			minCharacterText.setPadding(padding15, 0, 0, 0);

		}

		if (AppUtils.hasUppercase(pwd)) {
			uppercaseText.setTextColor(res.getColor(R.color.staples_green));
			uppercaseText.setCompoundDrawablesWithIntrinsicBounds(checkmarkIcon, null, null, null);
			uppercaseText.setCompoundDrawablePadding(padding8);
		} else {
			uppercaseText.setTextColor(res.getColor(R.color.staples_red));
			uppercaseText.setPadding(padding15, 0, 0, 0);
		}

		if (AppUtils.hasLowercase(pwd)) {
			lowercaseText.setTextColor(res.getColor(R.color.staples_green));
			lowercaseText.setCompoundDrawablesWithIntrinsicBounds(checkmarkIcon, null, null, null);
			lowercaseText.setCompoundDrawablePadding(padding8);
		} else {
			lowercaseText.setTextColor(res.getColor(R.color.staples_red));
			lowercaseText.setPadding(padding15, 0, 0, 0);

		}

		if (AppUtils.hasDigit(pwd)) {
			includeNumberText.setTextColor(res.getColor(R.color.staples_green));
			includeNumberText.setCompoundDrawablesWithIntrinsicBounds(checkmarkIcon, null, null, null);
			includeNumberText.setCompoundDrawablePadding(padding8);
		} else {
			includeNumberText.setTextColor(res.getColor(R.color.staples_red));
			includeNumberText.setPadding(padding15, 0, 0, 0);
		}

		if (AppUtils.hasSpecialChar(pwd)) {
			specialCharText.setTextColor(res.getColor(R.color.staples_green));
			specialCharText.setCompoundDrawablesWithIntrinsicBounds(checkmarkIcon, null, null, null);
			specialCharText.setCompoundDrawablePadding(padding8);
		} else {
			specialCharText.setTextColor(res.getColor(R.color.staples_red));
			specialCharText.setPadding(padding15, 0, 0, 0);
		}

		validateDialog.show();
	}

	/**
	 * Installs a listener only when showRules is true and pwd is non-null; otherwise it does
	 * nothing and any earlier listener stays. The listener keeps the pwd it was given, so callers
	 * reinstall it after each change.
	 */
	void setPasswordTouchListener(final String pwd, boolean showRules) {

		if (showRules && pwd != null) {
			passwordField.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// a tap on the right-hand drawable opens the password rules
					if (event.getAction() == MotionEvent.ACTION_UP) {
						// A tap counts only inside the right compound-drawable area: with a width
						// of 600 and total right padding of 80, x must be at least 520.
						if (event.getX() >= (passwordField.getWidth() - passwordField.getTotalPaddingRight())) {
							showPasswordRules(pwd);
							return true;
						}
					}
					return false;
				}
			});

		}

	}

	/**
	 * Checks for a secure lock screen and an enrolled fingerprint first; only then are the key,
	 * the cipher and the authentication dialog created.
	 */
	@TargetApi(16)
	private void startFingerprintEnrollment() {

		KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
		FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(activity);

		if (!keyguardManager.isKeyguardSecure()) {
			// Show a message that the user hasn't set up a lock screen.
			activity.showMessage(R.string.set_lock_screen_request_message, false);
		} else if (!fingerprintManager.hasEnrolledFingerprints()) {
			activity.showMessage(R.string.set_fingerprint_request_message, false);
		} else {

			// initialize android keystore
			try {
				// If this lookup fails, keyStore stays null and the load below cannot proceed.
				keyStore = KeyStore.getInstance("AndroidKeyStore");
			} catch (Exception e) {
				e.printStackTrace();
			}

			// generate a key and store it under default key
			KeyGenerator keyGenerator;
			try {
				keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
			} catch (NoSuchAlgorithmException | NoSuchProviderException e) {
				Crittercism.logHandledException(e);
				throw new RuntimeException("Failed to get KeyGenerator instance", e);
			}
			try {
				keyStore.load(null);
				// The key is generated again under "default_key" on every call. Because it
				// requires user authentication, the cipher built on it can be used only through
				// fingerprint authentication.
				keyGenerator.init(new KeyGenParameterSpec.Builder("default_key", KeyProperties.PURPOSE_ENCRYPT |
						KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
						.setUserAuthenticationRequired(true)
						.setEncryptionPaddings(
								KeyProperties.ENCRYPTION_PADDING_PKCS7)
						.build());
				keyGenerator.generateKey();
			} catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException e) {
				Crittercism.logHandledException(e);
				throw new RuntimeException(e);
			}

			// initialize the cipher to use the default key
			initCipher();

			fingerprintHelper = new FingerprintAuthenticator(fingerprintManager, activity, this);

			// The dialog appears only when the authenticator reports that fingerprint is
			// available; otherwise enrollment ends silently.
			if (fingerprintHelper.isFingerprintAvailable()) {

				fingerprintHelper.authenticate(new FingerprintManagerCompat.CryptoObject(cipher));

				fingerprintDialog = new Dialog(activity);
				Window window = fingerprintDialog.getWindow();
				window.requestFeature(Window.FEATURE_NO_TITLE);
				window.setBackgroundDrawableResource(R.drawable.dialog_frame_fingerprint);

				fingerprintDialog.setContentView(R.layout.fingerprint_dialog_content);

				TextView fingerprintText = (TextView) fingerprintDialog.findViewById(R.id.fingerprint_description);
				fingerprintText.setText(R.string.enable_fingerprint_sign_in);

				Button cancelButton = (Button) fingerprintDialog.findViewById(R.id.cancel_fingerprint);

				ImageView fingerprintButton = (ImageView) fingerprintDialog.findViewById(R.id.fingerprint_icon);
				TextView fingerprintStatus = (TextView) fingerprintDialog.findViewById(R.id.fingerprint_status);

				// The authenticator updates the icon and status text in the dialog as
				// authentication proceeds.
				fingerprintHelper.setViews(fingerprintButton, fingerprintStatus);
				cancelButton.setOnClickListener(this);
				// With outside taps disabled, listening stops only through the cancel button,
				// onSuccess or onError.
				fingerprintDialog.setCanceledOnTouchOutside(false);
				fingerprintDialog.show();

			}
		}
	}

	/**
	 * Returns false when the key cannot be used (InvalidKeyException, which includes a permanently
	 * invalidated key) and throws for keystore or algorithm failures.
	 */
	@TargetApi(23)
	private boolean initCipher() {
		try {
			cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
		} catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
			Crittercism.logHandledException(e);
			throw new RuntimeException("Failed to get Cipher", e);
		}

		try {
			keyStore.load(null);
			SecretKey key = (SecretKey) keyStore.getKey("default_key", null);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return true;
		} catch (InvalidKeyException e) {
			Crittercism.logHandledException(e);
			return false;
		} catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException e) {
			Crittercism.logHandledException(e);
			throw new RuntimeException("Failed to init Cipher", e);
		}
	}

	@Override
	@TargetApi(16)
	public void onSuccess() {
		// Stops listening and closes the dialog first, then checks the lock screen and enrolled
		// fingerprints again before saving anything.
		stopFingerprintListening();

		SharedPreferences mPrefs = activity.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = mPrefs.edit();

		KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
		FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(activity);

		if (!keyguardManager.isKeyguardSecure()) {
			// Show a message that the user hasn't set up a lock screen.
			activity.showMessage(getString(R.string.set_lock_screen_request_message), false);
		} else if (!fingerprintManager.hasEnrolledFingerprints()) {
			activity.showMessage(getString(R.string.set_fingerprint_request_message), false);
		} else {
			// set the flag to true
			editor.putBoolean("fingerprint_preferences", true);

			// save the credentials
			accountService.saveFingerprintCredentials();
			editor.apply();
		}
	}

	@Override
	public void onError() {
		stopFingerprintListening();
	}

	/**
	 * Checks only the dialog for null: fingerprintHelper is assigned before the dialog is created,
	 * so it is non-null whenever the dialog exists.
	 */
	private void stopFingerprintListening() {
		if (fingerprintDialog != null) {
			fingerprintHelper.stopListening();
			fingerprintDialog.dismiss();
		}
	}
}
