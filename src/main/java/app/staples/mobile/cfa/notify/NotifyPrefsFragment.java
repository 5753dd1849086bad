/*
 * Builds and runs the notification preferences screen: one switch per notification option, email
 * and user-name editing for signed-in members, a fingerprint sign-in toggle, an alternate payment
 * choice and logout. onCreateView inflates the rows, chooses which sections show from the cached
 * member, the guest state, the sensor and the remote config, and makes this fragment the listener
 * for nearly every control. Option switches upload the whole preference set on each change. Saving
 * the profile is asynchronous: the email update runs first and, when it succeeds, chains the
 * user-name update so the user sees one combined result dialog. The fingerprint flow creates a
 * Keystore key, starts authentication with a cipher bound to it and reports back through onSuccess
 * or onError.
 */
package app.staples.mobile.cfa.notify;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.Fragment;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.account.AccountManager;
import app.staples.mobile.cfa.account.FingerprintAuthenticator;
import app.staples.mobile.cfa.account.FingerprintCallback;
import app.staples.mobile.cfa.cards.DailyDeals;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.channel.model.member.UpdateProfile;
import com.talterel.mobile.common.access.channel.model.member.UpdateProfileResponse;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.user.Contact;
import com.talterel.mobile.common.access.nephos.model.user.UserProfile;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.configurator.AppConfigurator;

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

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as the listener for the text fields, buttons, switches, payment radio group, keyboard
 * actions and fingerprint results, so each callback separates its sources by view id, tag or
 * Editable.
 */
public class NotifyPrefsFragment extends Fragment implements TextWatcher,
		View.OnClickListener, Switch.OnCheckedChangeListener,
		RadioGroup.OnCheckedChangeListener, TextView.OnEditorActionListener,
		FingerprintCallback {

	private static final String TAG = NotifyPrefsFragment.class.getSimpleName();

	/**
	 * Set in onCreate and used by every callback; the cast assumes the host activity is a
	 * MainActivity.
	 */
	MainActivity activity;
	private Button saveButton;
	private LinearLayout editEmailLayout;
	private LinearLayout editUsernameLayout;
	/**
	 * Package-private fields can be reached by other classes in this package, such as the
	 * fingerprint toggle listener.
	 */
	Switch fingerprintSwitch;
	EditText emailField;
	EditText usernameField;
	/**
	 * Last values known to be saved on the server, taken from the arguments and then updated by
	 * successful save callbacks; afterTextChanged and saveProfile compare the fields against them.
	 */
	String savedEmail;
	String savedUserName;
	/**
	 * True only while this class flips fingerprintSwitch back itself after a cancel or a failed
	 * match, so that programmatic change can be told apart from a user tap.
	 */
	boolean ignoreSwitchChange = false;
	/**
	 * Carries a pending user-name change across the asynchronous email update, so the email
	 * success callback knows whether to chain updateLogonId.
	 */
	boolean usernameChanged = false;
	private Dialog fingerprintDialog;

	// For use with secured communication with Fingerprint Manager
	private KeyStore keyStore;
	private FingerprintAuthenticator fingerprintAuthenticator;
	private Cipher cipher;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, savedEmail and savedUserName stay null, so any non-empty text in the
		// fields counts as a change.
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			savedEmail = bundle.getString("email");
			savedUserName = bundle.getString("userName");
		}

		activity = (MainActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Crittercism.leaveBreadcrumb("NotifyPrefsFragment:onCreateView(): Displaying the Notification Preferences screen.");

		AnalyticsTracker.getInstance();
		AnalyticsTracker.trackScreen(
						activity.getResources().getString(
								R.string.notification_preferences_screen));

		ViewGroup view = (ViewGroup) inflater.inflate(
				R.layout.notify_prefs_fragment, container, false);

        ArrayList<NotifyOption> options = NotifyPreferences.getInstance().options;
        int numOptions = options.size();

		LinearLayout preferenceLayout = (LinearLayout) view
				.findViewById(R.id.preference_layout);

		view.findViewById(R.id.action_logout).setOnClickListener(this);

		// The same preferences file is read here and written by the option listener; the editor is
		// handed to the fingerprint toggle listener, which owns writes to that key.
		final SharedPreferences prefs = activity.getSharedPreferences(
				"com.talterel.mobile.cfa", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		// Fingerprint feature toggle control
		fingerprintSwitch = ((Switch) view.findViewById(R.id.fingerprint_switch));
		fingerprintSwitch.setChecked(prefs.getBoolean(
				"fingerprint_preferences", false));
		// Turning it on or off asks for the finger, which saves the credentials for fingerprint
		// sign-in (onSuccess)
		fingerprintSwitch.setOnCheckedChangeListener(new FingerprintToggleListener(this, editor));

        // The member and guest state are read once here, so the screen reflects the login state at
        // inflation time only.
        Member member = SessionManager.getCachedMember();
        Access access = Access.getInstance();

        for (int i = 0; i < numOptions; i++) {
            LinearLayout prefItem = (LinearLayout) inflater.inflate(R.layout.notify_prefs_item, container, false);
            TextView prefTextView = (TextView) prefItem.findViewById(R.id.title);
            Switch prefSwitch = (Switch) prefItem.findViewById(R.id.enable);
            prefTextView.setText(options.get(i).title);
            prefSwitch.setTag(options.get(i));
            // The listener is cleared before setting the initial state and restored after, so
            // filling the rows does not fire onCheckedChanged and upload preferences.
            prefSwitch.setOnCheckedChangeListener(null);
            // A guest with no cached member keeps the marketing choice only in local preferences,
            // defaulting to on; every other row shows the option's own enable flag.
            if (member == null && access.isGuestLogin() && "marketing".equalsIgnoreCase(options.get(i).tag)) {
                prefSwitch.setChecked(prefs.getBoolean("marketing", true));
            } else {
                prefSwitch.setChecked(options.get(i).enable);
            }
            prefSwitch.setOnCheckedChangeListener(this);
            preferenceLayout.addView(prefItem);
        }

        // Guests and sessions with no cached member get no account section, so emailField,
        // usernameField and saveButton stay null; the only listeners that touch them are attached
        // in the else branch.
        if (member == null || access.isGuestLogin()) {
			view.findViewById(R.id.action_logout).setVisibility(View.GONE);
			view.findViewById(R.id.update_email_layout).setVisibility(
					View.GONE);
		} else {
			LinearLayout fingerPrintLayout = (LinearLayout) view
					.findViewById(R.id.fingerprint_layout);
			if (AppUtils.hasFingerprintSensor(activity)) {
				fingerPrintLayout.setVisibility(View.VISIBLE);
			} else {
				fingerPrintLayout.setVisibility(View.GONE);
			}
			view.findViewById(R.id.action_logout).setVisibility(View.VISIBLE);
			view.findViewById(R.id.update_email_layout).setVisibility(
					View.VISIBLE);
			editEmailLayout = (LinearLayout) (view
					.findViewById(R.id.edit_email));
			editUsernameLayout = (LinearLayout) (view
					.findViewById(R.id.edit_username));
			emailField = (EditText) view.findViewById(R.id.email);
			usernameField = (EditText) view.findViewById(R.id.username);
			saveButton = (Button) view.findViewById(R.id.save);
			// Save starts disabled and is enabled by afterTextChanged only once a field differs
			// from its saved value and is not empty.
			saveButton.setEnabled(false);
			view.findViewById(R.id.save).setOnClickListener(this);

			// Text is set before the watchers are added, so filling the fields does not enable the
			// save button.
			emailField.setText(savedEmail);
			usernameField.setText(savedUserName);
			emailField.addTextChangedListener(this);
			usernameField.addTextChangedListener(this);
			editEmailLayout.setOnClickListener(this);
			editUsernameLayout.setOnClickListener(this);
			emailField.setOnEditorActionListener(this);
			usernameField.setOnEditorActionListener(this);
		}

		// Alt payment options
		AppConfigurator ac = AppConfigurator.getInstance();
		// Without a loaded configurator the whole payment section keeps its layout-defined state.
		if (ac.getConfigurator() != null) {
			String keyStateAmex = ac.findKeyConfigByHolding("payment",
					"amex-new");
			String keyStateVisa = ac.findKeyConfigByHolding("payment",
					"visa");

			LinearLayout paymentLayout = (LinearLayout) view
					.findViewById(R.id.payment_layout);
			RadioGroup paymentRadio = (RadioGroup) paymentLayout
					.findViewById(R.id.payment_method_radio_group);
			// The listener is attached before the saved type is checked, so the setChecked calls
			// below fire onCheckedChanged and write the type back; a stored "none" becomes
			// "creditCard". A type matching none of the four strings leaves no radio checked.
			paymentRadio.setOnCheckedChangeListener(this);
			RadioButton creditCardRadio = (RadioButton) paymentRadio
					.findViewById(R.id.credit_card_radio_button);
			RadioButton amexRadio = (RadioButton) paymentRadio
					.findViewById(R.id.amex_radio_button);
			RadioButton visaRadio = (RadioButton) paymentRadio
					.findViewById(R.id.visa_radio_button);

			String preferredPayment = activity.getPaymentType();
			if (preferredPayment.equalsIgnoreCase("creditCard")) {
				creditCardRadio.setChecked(true);
			} else if (preferredPayment.equalsIgnoreCase("amex-new")) {
				amexRadio.setChecked(true);
			} else if (preferredPayment.equalsIgnoreCase("visa")) {
				visaRadio.setChecked(true);
			} else if (preferredPayment.equalsIgnoreCase("none")) {
				// none defaults to credit card
				creditCardRadio.setChecked(true);
			}

			// The section becomes visible when either key is "on"; each radio is shown only for
			// its own key, and the credit card radio keeps its layout visibility.
			if (keyStateAmex != null
					&& keyStateAmex.equalsIgnoreCase("on")) {
				paymentLayout.setVisibility(View.VISIBLE);
				amexRadio.setVisibility(View.VISIBLE);
			}

			if (keyStateVisa != null
					&& keyStateVisa.equalsIgnoreCase("on")) {
				paymentLayout.setVisibility(View.VISIBLE);
				visaRadio.setVisibility(View.VISIBLE);
			}
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Action bar setup and state tracking run on every resume, not only on first display.
		ActionBar.getInstance().setConfig(PageType.NOTIFY);
		ActionBar.getInstance().setVisibility(View.VISIBLE);
		Tracker.getInstance().trackStateForNotifPreferences();
	}

	/**
	 * Runs only on a secure lock screen with at least one enrolled fingerprint; otherwise it
	 * returns with no dialog and the switch keeps the state the user gave it.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public final void showFingerprintDialog(String fingerprintText) {
		KeyguardManager keyguardManager = (KeyguardManager) activity
				.getSystemService(Context.KEYGUARD_SERVICE);

		FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat
				.from(activity);

		if (!keyguardManager.isKeyguardSecure()
				|| !fingerprintManager.hasEnrolledFingerprints()) {
			// No secure lock screen or no fingerprint enrolled
			return;
		}
		try {
			keyStore = KeyStore.getInstance("AndroidKeyStore");
		} catch (Exception e) {
			Crittercism.logHandledException(e);
			e.printStackTrace();
		}
		// Set up the encryption key
		KeyGenerator keyGenerator;
		try {
			keyGenerator = KeyGenerator.getInstance(
					KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
		} catch (NoSuchAlgorithmException | NoSuchProviderException e) {
			Crittercism.logHandledException(e);
			throw new RuntimeException(
					"Failed to get KeyGenerator instance", e);
		}

		// Each call generates a new AES key under "default_key" for CBC with PKCS7 padding, and it
		// can only be used after the user authenticates, which is what ties the fingerprint match
		// to the cipher.
		try {
			keyStore.load(null);
			keyGenerator.init(new KeyGenParameterSpec.Builder(
					"default_key",
					KeyProperties.PURPOSE_ENCRYPT
							| KeyProperties.PURPOSE_DECRYPT)
					.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
					.setUserAuthenticationRequired(true)
					.setEncryptionPaddings(
							KeyProperties.ENCRYPTION_PADDING_PKCS7)
					.build());
			keyGenerator.generateKey();
		} catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException
				| CertificateException | IOException e) {
			Crittercism.logHandledException(e);
			throw new RuntimeException(e);
		}
		// The cipher must be initialised with the new key before it is wrapped in the CryptoObject
		// passed to authenticate below.
		initCipher();

		fingerprintAuthenticator = new FingerprintAuthenticator(
				fingerprintManager, activity, this, fingerprintText);

		// Authentication starts before the dialog is built, and the dialog appears only when the
		// authenticator reports fingerprint hardware available, so fingerprintDialog stays null
		// otherwise.
		if (fingerprintAuthenticator.isFingerprintAvailable()) {
			fingerprintAuthenticator.authenticate(new FingerprintManagerCompat.CryptoObject(cipher));

			fingerprintDialog = new Dialog(activity);
			final Window window = fingerprintDialog.getWindow();
			window.requestFeature(Window.FEATURE_NO_TITLE);
			window.setBackgroundDrawableResource(R.drawable.dialog_frame_fingerprint);
			fingerprintDialog.setContentView(R.layout.fingerprint_dialog_content);
			TextView fingerprintDescription = (TextView) fingerprintDialog
					.findViewById(R.id.fingerprint_description);
			// The switch already holds the state the user asked for, so a checked switch means the
			// user is enabling the feature.
			if (fingerprintSwitch.isChecked()) {
				fingerprintDescription.setText(R.string.enable_fingerprint);
			} else {
				fingerprintDescription
						.setText(R.string.disable_fingerprint);
			}
			Button cancelButton = (Button) fingerprintDialog
					.findViewById(R.id.cancel_fingerprint);
			// The authenticator gets the icon and status views so it can show progress and errors
			// inside the dialog.
			fingerprintAuthenticator.setViews(
					(ImageView) fingerprintDialog
							.findViewById(R.id.fingerprint_icon),
					(TextView) fingerprintDialog
							.findViewById(R.id.fingerprint_status));
			cancelButton.setOnClickListener(this);
			// Touches outside do not close the dialog; it closes only through the cancel button,
			// onSuccess or onError, each of which stops listening first.
			fingerprintDialog.setCanceledOnTouchOutside(false);
			fingerprintDialog.show();
		}
	}

	/**
	 * Loads the key generated by showFingerprintDialog and opens the cipher for encryption; a key
	 * the Keystore rejects as invalid gives false, while every other failure is rethrown as a
	 * RuntimeException.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private boolean initCipher() {
		try {
			cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES
					+ "/" + KeyProperties.BLOCK_MODE_CBC + "/"
					+ KeyProperties.ENCRYPTION_PADDING_PKCS7);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
			Crittercism.logHandledException(e);
			throw new RuntimeException("Failed to get Cipher", e);
		}

		try {
			keyStore.load(null);
			SecretKey key = (SecretKey) keyStore.getKey(
					"default_key", null);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return true;
		} catch (KeyStoreException | CertificateException
				| UnrecoverableKeyException | IOException
				| NoSuchAlgorithmException e) {
			Crittercism.logHandledException(e);
			throw new RuntimeException("Failed to init Cipher", e);
		} catch (InvalidKeyException e) {
			Crittercism.logHandledException(e);
			return false;
		}
	}

	private void dismissFingerprintDialog() {
		// fingerprintAuthenticator is assigned before fingerprintDialog, so a non-null dialog
		// means the authenticator exists to be stopped.
		if (fingerprintDialog != null) {
			fingerprintAuthenticator.stopListening();
			fingerprintDialog.dismiss();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Object tag = buttonView.getTag();
        // Only the notification rows carry a NotifyOption tag; the fingerprint switch has its own
        // listener and does not reach this method.
        if (tag instanceof NotifyOption) {
            NotifyOption option = (NotifyOption) tag;
            // The shared option object is changed in place, so NotifyPreferences sees the new
            // value when it uploads.
            option.enable = isChecked;
            Member member = SessionManager.getCachedMember();
            Access access = Access.getInstance();
            // The local marketing copy is kept only for the guest-without-member case that
            // onCreateView reads it for.
            if (member == null && access.isGuestLogin() && "marketing".equalsIgnoreCase(option.tag)) {
                SharedPreferences prefs = activity.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("marketing", isChecked);
                editor.apply();
            }
            NotifyPreferences.getInstance().uploadPreferences2(activity);
        }
    }

	/**
	 * Blank fields are ignored. A changed email is sent first; a changed user name is then sent
	 * from the email success callback, or directly when the email is unchanged. If the email
	 * update fails, usernameChanged stays true.
	 */
	private void saveProfile(String email, String userName) {
		final ChannelApi api;
		api = Access.getInstance().getChapiAPI(true);

		UpdateProfile profile = new UpdateProfile();

		// Example: saved name "jdoe", field "jdoe2" sets the pending flag; an empty field or
		// "jdoe" leaves it as it was.
		if (!TextUtils.isEmpty(userName) && !userName.equals(savedUserName)) {
			usernameChanged = true;
		}

		if (!TextUtils.isEmpty(email) && !email.equals(savedEmail)) {
			profile.setFieldName("emailAddress");
			profile.setNewEmailAddr(email);
			profile.setNewReEnterEmailAddr(email);
			activity.hideSoftKeyboard();
			activity.showProgressIndicator();

			// Nephos accounts send only the contact email to the Nephos API; other accounts send
			// the UpdateProfile built above through the channel API.
			if (Access.getInstance().isNephos()) {
				NephosApi nephosApi = Access.getInstance().getNephosApi();
				UserProfile nephosProfile = new UserProfile();
				Contact nephosContact = new Contact();
				nephosContact.setEmail(email);
				nephosProfile.setContact(nephosContact);
				Callback<UserProfile> cb = new Callback<UserProfile>() {
					@Override
					public void success(UserProfile result,
							retrofit.client.Response response) {
						activity.hideProgressIndicator();
						SessionManager
								.setProfileEmail(
										email);
						savedEmail = email;
						// Passing true makes updateLogonId show one combined message, or an
						// email-saved-but-user-name-failed message, instead of a second dialog.
						if (usernameChanged) {
							usernameChanged = false;
							updateLogonId(userName, true);
						} else {
							activity.showSimpleDialog(activity,
									R.string.successful_email_update,
									R.string.ok, 0, 0, null);
						}

						// The cached member is patched in place so screens reading it show the new
						// address without a reload.
						Member member = SessionManager.getCachedMember();
						if (member != null) {
							member.setEmailAddress(email);
						}
					}

					@Override
					public void failure(RetrofitError error) {
						activity.hideProgressIndicator();
						Crittercism.logHandledException(error);
						activity.showSimpleDialog(activity,
								R.string.msg_error_send_msg,
								R.string.ok, 0, 0, null);
					}
				};
				nephosApi.updateUserProfile(nephosProfile, cb);
			} else {
				api.updateProfile(profile, new retrofit.Callback<UpdateProfileResponse>() {
					@Override
					public void success(UpdateProfileResponse result, Response response) {
						activity.hideProgressIndicator();
						SessionManager
								.setProfileEmail(
										email);
						savedEmail = email;
						if (usernameChanged) {
							usernameChanged = false;
							updateLogonId(userName, true);
						} else {
							activity.showSimpleDialog(activity,
									R.string.successful_email_update,
									R.string.ok, 0, 0, null);
						}

						Member member = SessionManager.getCachedMember();
						if (member != null) {
							member.setEmailAddress(email);
						}
					}

					@Override
					public void failure(RetrofitError error) {
						activity.hideProgressIndicator();
						Crittercism.logHandledException(error);
						activity.showSimpleDialog(activity,
								R.string.msg_error_send_msg,
								R.string.ok, 0, 0, null);
					}
				});
			}
		} else if (usernameChanged) {
			usernameChanged = false;
			updateLogonId(userName, false);
		}
	}

	/** The user name change has been saved with the e-mail: it is no longer pending. */
	static void onUsernameUpdated(NotifyPrefsFragment owner) {
		owner.usernameChanged = false;
	}

	/**
	 * Sends the new user name as logonId to the channel API, or to Nephos together with the cached
	 * password. emailChanged only selects which result dialog appears.
	 */
	final void updateLogonId(final String username, final boolean emailChanged) {
		final ChannelApi api;
		api = Access.getInstance().getChapiAPI(true);

		UpdateProfile profile = new UpdateProfile();

		profile.setFieldName("logonId");
		profile.setlogonId(username);
		activity.hideSoftKeyboard();
		activity.showProgressIndicator();

		if (Access.getInstance().isNephos()) {
			NephosApi nephosApi = Access.getInstance().getNephosApi();
			UserProfile nephosProfile = new UserProfile();
			nephosProfile.setUsername(username);
			nephosProfile.setPassword(AccountManager.getCachedPassword());
			Callback<UserProfile> cb = new Callback<UserProfile>() {
				@Override
				public void success(UserProfile result,
						retrofit.client.Response response) {
					activity.hideProgressIndicator();

					// update username in the model
					SessionManager
							.setProfileUsername(
									username);
					// On success savedUserName is updated so later edits compare against the new
					// value and the save button disables again.
					if (emailChanged) {
						usernameChanged = false;
						savedUserName = username;
						activity.showSimpleDialog(activity,
								R.string.successful_email_logonId_update2,
								R.string.ok, 0, 0, null);
					} else {
						savedUserName = username;
						activity.showSimpleDialog(activity,
								R.string.successful_username_update,
								R.string.ok, 0, 0, null);
					}
				}

				@Override
				public void failure(RetrofitError error) {
					activity.hideProgressIndicator();
					// With emailChanged the email is already saved, so the message reports a
					// partial success and the error is not logged; a lone user-name failure is
					// logged and shown as a generic send error.
					if (emailChanged) {
						usernameChanged = false;
						activity.showSimpleDialog(activity,
								R.string.successful_email_update_error_logonId,
								R.string.ok, 0, 0, null);
					}
					else {
						Crittercism.logHandledException(error);
						activity.showSimpleDialog(activity,
								R.string.msg_error_send_msg,
								R.string.ok, 0, 0, null);
					}
				}
			};
			nephosApi.updateUserProfile(nephosProfile, cb);
		} else {
			api.updateProfile(profile, new retrofit.Callback<UpdateProfileResponse>() {
				@Override
				public void success(UpdateProfileResponse result, Response response) {
					activity.hideProgressIndicator();
					// update username in the model
					SessionManager
							.setProfileUsername(
									username);
					if (emailChanged) {
						usernameChanged = false;
						savedUserName = username;
						activity.showSimpleDialog(activity,
								R.string.successful_email_logonId_update2,
								R.string.ok, 0, 0, null);
					} else {
						savedUserName = username;
						activity.showSimpleDialog(activity,
								R.string.successful_username_update,
								R.string.ok, 0, 0, null);
					}
				}

				@Override
				public void failure(RetrofitError error) {
					activity.hideProgressIndicator();
					if (emailChanged) {
						usernameChanged = false;
						activity.showSimpleDialog(
								activity,
								R.string.successful_email_update_error_logonId,
								R.string.ok, 0, 0, null);
					}
					else {
						Crittercism.logHandledException(error);
						activity.showSimpleDialog(activity,
								R.string.msg_error_send_msg,
								R.string.ok, 0, 0, null);
					}
				}
			});
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.edit_email:
				emailField.setSelection(emailField.getText().length());
				emailField.requestFocus();

				activity.showSoftKeyboard(emailField);
				break;
			case R.id.edit_username:
				usernameField.setSelection(usernameField.getText().length());
				usernameField.requestFocus();
				activity.showSoftKeyboard(usernameField);
				break;
			// Blank fields are skipped and unchanged values send nothing, so pressing save with
			// nothing changed does no network call.
			case R.id.save:
				saveProfile(emailField.getText().toString(), usernameField
						.getText().toString());
				break;
			// Cancelling reverts the switch to the state it had before the tap that opened the
			// dialog, under ignoreSwitchChange.
			case R.id.cancel_fingerprint:
				dismissFingerprintDialog();
				ignoreSwitchChange = true;
				if (fingerprintSwitch.isChecked()) {
					fingerprintSwitch.setChecked(false);
				} else {
					fingerprintSwitch.setChecked(true);
				}
				ignoreSwitchChange = false;
				break;
			case R.id.action_logout:
				MainActivity mainActivity = this.activity;
				// Logout is a no-op unless a non-guest account is logged in. It restores the
				// default store, drops cached deal pages, signs out, resets notification preferences
				// and goes home.
				if (AccountManager.isLoggedIn() && !AccountManager.isGuestLogin()) {
					// Reset the store to the default one and clear cached pages
					StoreManager.getInstance(mainActivity).selectedStore =
							StoreManager.getInstance(mainActivity).preferredStore;
					StoreManager.getInstance(mainActivity).saveToPreferences();
					// Setting the cached deal pages to null makes the next view rebuild them for
					// the signed-out user.
					DailyDeals.pages = null;
					mainActivity.accountManager.signOut();
					// The preferences singleton is discarded so the next screen reloads options
					// for the new login state.
					NotifyPreferences.resetInstance();
					// The member's screens go: home shows the guest's cards, the drawer who is signed in
					mainActivity.showHomeScreen();
					mainActivity.updateAccountMenu();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The Editable is matched to its field by comparing hash codes, which tells whether the
		// email or the user-name field changed.
		if (s.hashCode() == emailField.getText().hashCode()
				|| s.hashCode() == usernameField.getText().hashCode()) {
			saveButton.setEnabled(true);
			saveButton.setTextColor(activity.getResources().getColor(
					R.color.staples_united_nations_blue));
		}

		if ((s.hashCode() == emailField.getText().hashCode() && emailField
				.getText().toString().equals(savedEmail))
				|| (s.hashCode() == usernameField.getText().hashCode() && usernameField
						.getText().toString().equals(savedUserName))
				|| (s.hashCode() == emailField.getText().hashCode() && TextUtils
						.isEmpty(emailField.getText().toString()))
				|| (s.hashCode() == usernameField.getText().hashCode() && TextUtils
						.isEmpty(usernameField.getText().toString()))) {
			saveButton.setTextColor(activity.getResources().getColor(
					R.color.staples_dark_gray_button));
			saveButton.setEnabled(false);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Writes the same strings onCreateView reads back from getPaymentType; an unknown id
		// writes nothing.
		if (checkedId == R.id.credit_card_radio_button) {
			activity.setPaymentType("creditCard");
		} else if (checkedId == R.id.amex_radio_button) {
			activity.setPaymentType("amex-new");
		} else if (checkedId == R.id.visa_radio_button) {
			activity.setPaymentType("visa");
		}
	}

	@Override
	public final void onSuccess() {
		// Fingerprint recognized: the activity saves the credentials for fingerprint sign-in, then
		// the dialog is dismissed
		activity.updateFingerprintSignIn();
		dismissFingerprintDialog();
	}

	@Override
	public final void onError() {
		// Fingerprint not recognized: dismiss the dialog and revert the switch
		dismissFingerprintDialog();

		// The flag is raised while the switch is reverted, so the toggle's state again matches the
		// saved preference after a failed match.
		ignoreSwitchChange = true;
		if (fingerprintSwitch.isChecked()) {
			fingerprintSwitch.setChecked(false);
		} else {
			fingerprintSwitch.setChecked(true);
		}
		ignoreSwitchChange = false;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// DONE saves and then falls through, so the method returns false for every action and the
		// keyboard action is never consumed.
		switch (actionId) {
		case EditorInfo.IME_ACTION_DONE:
			saveProfile(emailField.getText().toString(), usernameField
					.getText().toString());
		default:
			return false;
		}
	}
}
