package app.staples.mobile.cfa.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.HomePartTest;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cards.DailyDeals;
import app.staples.mobile.cfa.cards.HomeFragment;
import app.staples.mobile.cfa.creditcard.AddressListFragment;
import app.staples.mobile.cfa.creditcard.CreditCardListFragment;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.notify.NotifyPrefsFragment;
import app.staples.mobile.cfa.nudata.CaptchaPlayer;
import app.staples.mobile.cfa.widget.PlaceFieldView;

import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.configurator.AppConfigurator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The account jobs from the program's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
  /**
   * Unlike a per-class server, this field holds a new server for each test; it is stopped after
   * each test.
   */
  private StandInServer server;

  /**
   * Each job starts the program afresh against a fresh server (the jobs change its accounts): the
   * singletons that hold the server's addresses and the session go.
   */
  @Before
  public void freshStart() throws Exception {
    server = StandInServer.start();
    // The configurator property is pointed at this test's server before the singletons that may
    // have read the old address are cleared.
    System.setProperty("configurator.url", server.url());
    // The configurator's own Access singleton and the common Access singleton are separate
    // classes; both are nulled so they are built again from the new address.
    ReflectionHelpers.setStaticField(AppConfigurator.class, "instance", null);
    ReflectionHelpers.setStaticField(com.talterel.mobile.configurator.Access.class, "instance", null);
    ReflectionHelpers.setStaticField(Access.class, "instance", null);
    // Clearing the cached user name, password and session keeps one test's sign-in from leaking
    // into the next.
    AccountManager.cachedUsername = null;
    AccountManager.cachedPassword = null;
    SessionManager.clearSession();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /**
   * This polls up to 100 rounds 100 ms apart, about 10 s, until done is true, then always advances
   * the clock another second so tasks posted late also run. await(() -> false) is therefore a
   * fixed wait of about 10 s plus one clock second.
   */
  private static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /**
   * The result is null only when no alert dialog has shown since the last reset. A dialog with no
   * message yields the text "null", which still ends an await on a non-null message.
   */
  private static String dialogMessage() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
  }

  /**
   * The activity is built as it starts, and this waits for the configurator with await.
   */
  private static MainActivity launch() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    await(() -> AppConfigurator.getInstance().getConfigurator() != null);
    // A host with an su binary counts as rooted: the app warns before it goes on
    AlertDialog rooted = ShadowAlertDialog.getLatestAlertDialog();
    if (rooted != null && rooted.isShowing()) {
      rooted.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // The full fixed wait lets the account load that the warning's button starts finish.
      await(() -> false);
    }
    // After this reset, dialogMessage returns null until a dialog shows after launch.
    ShadowAlertDialog.reset();
    return activity;
  }

  private static View signInScreen(MainActivity activity) {
    // The idle commits the sign-in fragment; its root view is returned, and tests reuse it across
    // several attempts.
    activity.showSignIn();
    shadowOf(Looper.getMainLooper()).idle();
    return activity.getCurrentFragment().getView();
  }

  private static boolean signedIn(MainActivity activity) {
    // A guest session also counts as logged in, so the guest check is needed. The last condition
    // holds once the sign-in screen has given way to another screen.
    return AccountManager.isLoggedIn() && !AccountManager.isGuestLogin()
        && !(activity.getCurrentFragment() instanceof SignInPopUpFragment);
  }

  private static void signIn(View screen, String user, String password) {
    ((EditText) screen.findViewById(R.id.username_sign_in)).setText(user);
    ((EditText) screen.findViewById(R.id.password_sign_in)).setText(password);
    // The submit click starts the server call; callers then await its outcome.
    screen.findViewById(R.id.submit_button).performClick();
  }

  @Test
  public void signInRefusesAWrongPasswordAndTakesTheRightOne() throws Exception {
    MainActivity activity = launch();
    View screen = signInScreen(activity);

    // A wrong password is expected to give the login error dialog and leave the sign-in screen
    // current, so the same screen view is reused for the right password.
    signIn(screen, "alice@example.com", "Wrong123");
    await(() -> dialogMessage() != null);
    assertEquals(activity.getString(R.string.login_error_msg), dialogMessage());
    assertTrue(activity.getCurrentFragment() instanceof SignInPopUpFragment);

    signIn(screen, "alice@example.com", "Secret123");
    await(() -> signedIn(activity));
    assertTrue(signedIn(activity));
    assertEquals("alice@example.com", AccountManager.getCachedUsername());
  }

  @Test
  public void signOutFromTheSettings() throws Exception {
    MainActivity activity = launch();
    signIn(signInScreen(activity), "alice@example.com", "Secret123");
    await(() -> signedIn(activity));

    // Empty strings open the settings without an e-mail or user name filled in, which is enough to
    // reach the logout action.
    activity.showPreferences("", "");
    shadowOf(Looper.getMainLooper()).idle();
    Fragment settings = activity.getCurrentFragment();
    assertTrue(settings instanceof NotifyPrefsFragment);
    settings.getView().findViewById(R.id.action_logout).performClick();
    await(() -> false);
    // This holds when the session is gone or only a guest session remains.
    assertFalse(AccountManager.isLoggedIn() && !AccountManager.isGuestLogin());
    assertEquals(null, AccountManager.getCachedUsername());
    assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
  }

  @Test
  public void resetAForgottenPassword() throws Exception {
    MainActivity activity = launch();
    signInScreen(activity).findViewById(R.id.forgot_password).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Fragment reset = activity.getCurrentFragment();
    assertTrue(reset instanceof ResetPasswordFragment);
    ((EditText) reset.getView().findViewById(R.id.emailTV)).setText("zed@example.com");
    reset.getView().findViewById(R.id.resetPasswordBtn).performClick();
    await(() -> dialogMessage() != null);
    assertEquals("We could not find an account with that e-mail address.", dialogMessage());
    ((EditText) reset.getView().findViewById(R.id.emailTV)).setText("alice@example.com");
    reset.getView().findViewById(R.id.resetPasswordBtn).performClick();
    await(() -> false);
    // For a known address, the note on the same reset screen changes to the confirmation text; no
    // dialog is expected.
    assertEquals(activity.getString(R.string.password_reset_confirm),
        ((TextView) reset.getView().findViewById(R.id.password_reset_note)).getText().toString());
  }

  @Test
  public void appFeedbackNamesTheDeviceAndTheApp() throws Exception {
    MainActivity activity = launch();
    activity.showFeedback();
    shadowOf(Looper.getMainLooper()).idle();
    View feedback = activity.getCurrentFragment().getView();
    assertTrue(((TextView) feedback.findViewById(R.id.device_info)).getText().toString().contains("Android"));
    // The app line is expected to name the app's version string.
    assertTrue(((TextView) feedback.findViewById(R.id.app_info)).getText().toString().contains("6.2.0.251"));
  }

  @Test
  public void appFeedbackIsMailedToItsOneAddress() throws Exception {
    MainActivity activity = launch();
    activity.showFeedback();
    shadowOf(Looper.getMainLooper()).idle();
    View feedback = activity.getCurrentFragment().getView();
    type(feedback, R.id.description, "The app works well.");
    feedback.findViewById(R.id.send).performClick();
    android.content.Intent mail = shadowOf(activity).getNextStartedActivity();
    // Exactly one recipient is expected in EXTRA_EMAIL of the started mail intent.
    assertEquals(java.util.Arrays.asList("appfeedback@shop.example"),
        java.util.Arrays.asList(mail.getStringArrayExtra(android.content.Intent.EXTRA_EMAIL)));
  }

  @Test
  public void createAccountChecksTheEmailAndThePassword() throws Exception {
    MainActivity activity = launch();
    View screen = signInScreen(activity);
    EditText email = (EditText) screen.findViewById(R.id.email_create_account);
    EditText password = (EditText) screen.findViewById(R.id.password_create_account);

    // An address with no dot in its domain leaves the member signed out.
    email.setText("dave@example");
    password.setText("Secret123!");
    screen.findViewById(R.id.create_account).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(AccountManager.isLoggedIn() && !AccountManager.isGuestLogin());

    email.setText("dave@example.com");
    // A four-letter password brings up the password-rules dialog; the rules view inside that
    // dialog is checked, since no account is made.
    password.setText("weak");
    screen.findViewById(R.id.create_account).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The password rules show instead of an account
    assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.min_character) != null);

    password.setText("Secret123!");
    screen.findViewById(R.id.create_account).performClick();
    await(() -> signedIn(activity));
    assertTrue(signedIn(activity));
    assertEquals("dave@example.com", AccountManager.getCachedUsername());
  }

  @Test
  @Config(shadows = HomePartTest.DeviceAdvertisingId.class)
  public void createAccountOnNephos() throws Exception {
    MainActivity activity = launch();
    View screen = signInScreen(activity);
    ((EditText) screen.findViewById(R.id.email_create_account)).setText("dave@example.com");
    ((EditText) screen.findViewById(R.id.password_create_account)).setText("Secret123!");
    screen.findViewById(R.id.create_account).performClick();
    await(() -> signedIn(activity));
    assertTrue(signedIn(activity));
    assertEquals("dave@example.com", SessionManager.getUserDetails().getUserProfile().getContact().getEmail());
  }

  /** As await, with frames paused: what waits for a frame goes as the clock moves on. */
  private static void awaitFrames(BooleanSupplier done) throws InterruptedException {
    // Each round sleeps 50 ms of real time and moves the clock 100 ms, for up to 100 rounds: about
    // 5 s real and 10 s of clock. Unlike await, it adds no extra second after done turns true.
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
  }

  /** The home card's full create-account form, filled in and sent. */
  private static void createAccountFromTheHomeCard(MainActivity activity, String email) throws Exception {
    // Skipping onboarding shows the home card with its create-account button; the fixed wait lets
    // the home screen load.
    activity.findViewById(R.id.onboarding_skip).performClick();
    await(() -> false);
    // The form sets its password field's icon on every layout: frames go with the clock
    ShadowChoreographer.setPaused(true);
    activity.findViewById(R.id.create_account).performClick();
    awaitFrames(() -> activity.getCurrentFragment() instanceof CreateAccountFragment);
    View form = activity.getCurrentFragment().getView();
    type(form, R.id.email, email);
    type(form, R.id.password, "Secret123!");
    form.findViewById(R.id.register_button).performClick();
  }

  @Test
  @Config(shadows = HomePartTest.DeviceAdvertisingId.class)
  public void fullCreateAccountFormOnNephos() throws Exception {
    MainActivity activity = launch();
    createAccountFromTheHomeCard(activity, "dave@example.com");
    // User details arrive only after the server call behind the register button, so the wait uses
    // awaitFrames because frames are still paused.
    awaitFrames(() -> SessionManager.getUserDetails() != null);
    assertTrue(signedIn(activity));
    assertEquals("dave@example.com", SessionManager.getUserDetails().getUserProfile().getContact().getEmail());
  }

  @Test
  public void fullCreateAccountFormAnswersTheCaptcha() throws Exception {
    MainActivity activity = launch();
    createAccountFromTheHomeCard(activity, "erin@risky.example");
    awaitFrames(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

    // A wrong answer gets a new challenge; the user reads the word off its image
    Dialog first = ShadowDialog.getLatestDialog();
    type(first.getWindow().getDecorView(), R.id.captcha, "wrong");
    first.findViewById(R.id.submit_captcha).performClick();
    // A wrong answer is complete when a different dialog object replaces the first, not when the
    // first one changes.
    awaitFrames(() -> ShadowDialog.getLatestDialog() != first);
    Dialog captcha = ShadowDialog.getLatestDialog();
    assertTrue(captcha.findViewById(R.id.error).isShown());
    String word = server.challengeWord(((CaptchaPlayer) captcha.findViewById(R.id.captcha_player)).getToken());
    type(captcha.getWindow().getDecorView(), R.id.captcha, word);
    captcha.findViewById(R.id.submit_captcha).performClick();
    // The cached member appears only after the correct answer lets the account be created.
    awaitFrames(() -> SessionManager.getCachedMember() != null);
    assertEquals("erin@risky.example", SessionManager.getCachedMember().getEmailAddress());
  }

  @Test
  public void savedCardsListAndDeleteAndAddressesList() throws Exception {
    MainActivity activity = launch();
    signIn(signInScreen(activity), "alice@example.com", "Secret123");
    await(() -> signedIn(activity));

    // The tag "021" and a new fragment open the saved-cards list; the signed-in fixture account
    // holds one card.
    activity.selectFragment("021", new CreditCardListFragment(), null);
    shadowOf(Looper.getMainLooper()).idle();
    ListView cards = (ListView) activity.getCurrentFragment().getView().findViewById(R.id.profile_list_view);
    assertEquals(1, cards.getAdapter().getCount());

    // Deleting the card reloads the member and takes its row away
    cards.getAdapter().getView(0, null, cards).findViewById(R.id.btn_delete).performClick();
    // The row disappears only after the member is reloaded from the server, so this waits for the
    // count to reach 0.
    await(() -> cards.getAdapter().getCount() == 0);
    assertEquals(0, cards.getAdapter().getCount());

    activity.selectFragment("020", new AddressListFragment(), null);
    shadowOf(Looper.getMainLooper()).idle();
    ListView addresses = (ListView) activity.getCurrentFragment().getView().findViewById(R.id.profile_list_view);
    assertEquals(1, addresses.getAdapter().getCount());
  }

  @Test
  public void rememberedMemberIsSignedInAgain() throws Exception {
    MainActivity activity = launch();
    // Saved credentials are kept only on a device that is not rooted
    MainActivity.isRooted = false;
    signIn(signInScreen(activity), "alice@example.com", "Secret123");
    await(() -> signedIn(activity));

    // The next start knows nothing but what was saved
    AccountManager.cachedUsername = null;
    AccountManager.cachedPassword = null;
    // The one-element array lets the callback lambda hand back the member, since a lambda can only
    // assign into an effectively final holder.
    Member[] loaded = new Member[1];
    new AccountManager(activity).loadMemberProfile((member, error) -> loaded[0] = member);
    await(() -> loaded[0] != null);
    // After the load, the cached user name and password are expected to be filled again from what
    // was saved.
    assertEquals("alice@example.com", AccountManager.getCachedUsername());
    assertEquals("Secret123", AccountManager.getCachedPassword());
    assertTrue(loaded[0] != null);
  }

  @Test
  @Config(shadows = HomePartTest.DeviceAdvertisingId.class)
  public void nephosGivesAGuestSession() throws Exception {
    launch();
    // No sign-in is made: the session that appears here is expected to be a guest one.
    await(() -> AccountManager.isLoggedIn());
    assertTrue(AccountManager.isLoggedIn());
    assertTrue(AccountManager.isGuestLogin());
  }

  @Test
  public void profileEmailChangeIsSaved() throws Exception {
    MainActivity activity = launch();
    signIn(signInScreen(activity), "alice@example.com", "Secret123");
    await(() -> signedIn(activity));

    // Clearing dialogs shown while signing in means the await below stops only on the save's
    // answer.
    ShadowAlertDialog.reset();
    // As the profile opens it: with the member's e-mail and user name
    activity.showPreferences("alice@example.com", "alice@example.com");
    shadowOf(Looper.getMainLooper()).idle();
    View settings = activity.getCurrentFragment().getView();
    EditText email = (EditText) settings.findViewById(R.id.email);
    assertEquals("alice@example.com", email.getText().toString());
    email.setText("alice.able@example.com");
    settings.findViewById(R.id.save).performClick();
    await(() -> dialogMessage() != null);
    assertEquals(activity.getString(R.string.successful_email_update), dialogMessage());
    // The cached member is expected to carry the new e-mail once the save succeeds.
    assertEquals("alice.able@example.com", SessionManager.getCachedMember().getEmailAddress());
  }

  private static void type(View screen, int id, String text) {
    ((TextView) screen.findViewById(id)).setText(text);
  }

  /**
   * Opens the preferences from My Account, sets the user name and saves it, after a name another
   * member has, which is refused; the preferences screen.
   */
  private static View changeUserName(MainActivity activity, View profile, String username) throws InterruptedException {
    // The preference row on My Account opens the settings; the idle commits that fragment.
    profile.findViewById(R.id.preference_layout).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    View settings = activity.getCurrentFragment().getView();
    ShadowAlertDialog.reset();
    // A user name another member already has is tried first; the refusal message confirms the
    // server checked it.
    type(settings, R.id.username, "bob@example.com");
    settings.findViewById(R.id.save).performClick();
    await(() -> dialogMessage() != null);
    assertEquals(activity.getString(R.string.msg_error_send_msg), dialogMessage());
    ShadowAlertDialog.reset();
    type(settings, R.id.username, username);
    settings.findViewById(R.id.save).performClick();
    // This returns with the second save's dialog showing; callers assert its message.
    await(() -> dialogMessage() != null);
    return settings;
  }

  private static String textOf(View screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  @Test
  @Config(shadows = HomePartTest.DeviceAdvertisingId.class)
  public void profileShowsTheMemberAndChangesTheUserName() throws Exception {
    MainActivity activity = launch();
    signIn(signInScreen(activity), "alice@example.com", "Secret123");
    // The wait also covers the composite order, because the profile reads the last order's
    // shipment from it.
    await(() -> signedIn(activity) && SessionManager.getUserDetails() != null
        && SessionManager.getUserDetails().getCompositeOrder() != null);

    // The profile shows the last order's shipment from its details, with the member and the
    // first address
    activity.selectAccountFragment();
    await(() -> false);
    View profile = activity.getCurrentFragment().getView();
    assertEquals("alice@example.com", textOf(profile, R.id.user_name_profile));
    assertEquals("12 Elm Street, Springfield, MA 01103", textOf(profile, R.id.addressET));
    assertEquals("Delivered", textOf(profile, R.id.status));

    View settings = changeUserName(activity, profile, "alice.able");
    assertEquals(activity.getString(R.string.successful_username_update), dialogMessage());

    // The server signs the member in under the new name
    settings.findViewById(R.id.action_logout).performClick();
    await(() -> false);
    signIn(signInScreen(activity), "alice.able", "Secret123");
    await(() -> signedIn(activity));
    assertTrue(signedIn(activity));
    // with her e-mail kept apart from the name
    activity.selectAccountFragment();
    await(() -> false);
    profile = activity.getCurrentFragment().getView();
    assertEquals("alice.able", textOf(profile, R.id.user_name_profile));
    assertEquals("alice@example.com", textOf(profile, R.id.email_profile));
  }

  /** Signs the member in and opens My Account once the composite profile is in; the profile screen. */
  private static View profileOf(MainActivity activity, String user, String password) throws InterruptedException {
    signIn(signInScreen(activity), user, password);
    // The wait includes the composite profile, because My Account reads rewards and store data
    // from it.
    await(() -> signedIn(activity) && DailyDeals.getCompositeProfile() != null);
    activity.selectAccountFragment();
    await(() -> false);
    return activity.getCurrentFragment().getView();
  }

  @Test
  public void profileOfARewardsMemberWithoutRewardsOrAStore() throws Exception {
    View profile = profileOf(launch(), "ivy@example.com", "Nostore765");
    // This member has a rewards number but no store, so the find-store action is expected to be
    // visible.
    assertEquals("2055667788", textOf(profile, R.id.rewards_number));
    assertTrue(profile.findViewById(R.id.find_store).isShown());
  }

  @Test
  public void profileOfAMemberWithoutOrdersOffersRewards() throws Exception {
    View profile = profileOf(launch(), "bob@example.com", "Hunter456");
    assertEquals("bob@example.com", textOf(profile, R.id.user_name_profile));
    // With no orders or rewards, the enrol offer is expected to show.
    assertTrue(profile.findViewById(R.id.enroll_tv).isShown());
  }

  @Test
  public void userNameChangedInThePreferencesShowsOnMyAccount() throws Exception {
    MainActivity activity = launch();
    signIn(signInScreen(activity), "alice@example.com", "Secret123");
    await(() -> signedIn(activity));
    activity.selectAccountFragment();
    await(() -> false);
    // The name is changed from My Account's own preference row. Opening My Account again then
    // shows whether it reads the new name.
    changeUserName(activity, activity.getCurrentFragment().getView(), "alice.able");
    activity.selectAccountFragment();
    await(() -> false);
    assertEquals("alice.able", textOf(activity.getCurrentFragment().getView(), R.id.user_name_profile));
  }

  @Test
  public void addressesAreAddedEditedAndRemoved() throws Exception {
    MainActivity activity = launch();
    signIn(signInScreen(activity), "alice@example.com", "Secret123");
    await(() -> signedIn(activity));

    activity.selectFragment("020", new AddressListFragment(), null);
    shadowOf(Looper.getMainLooper()).idle();
    activity.getCurrentFragment().getView().findViewById(R.id.listAddButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    View form = activity.getCurrentFragment().getView();
    // An empty form is refused with the required-fields dialog and stays open.
    form.findViewById(R.id.address_save).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(activity.getString(R.string.required_fields), dialogMessage());

    // The first-name field takes the whole name here.
    type(form, R.id.firstName, "Bob Baker");
    type(form, R.id.phoneNumber, "4135550123");
    type(form, R.id.address, "7 Oak Lane");
    type(form, R.id.city, "Riverside");
    type(form, R.id.state, "MA");
    type(form, R.id.zipCode, "01106");
    form.findViewById(R.id.address_save).performClick();
    // Each change reloads the member from the server and leaves the form
    await(() -> activity.getCurrentFragment().getView() != form);
    // The fixture member had one address, so two are expected after the save.
    assertEquals(2, SessionManager.getCachedMember().getAddress().size());

    activity.selectFragment("020", new AddressListFragment(), null);
    shadowOf(Looper.getMainLooper()).idle();
    ListView list = (ListView) activity.getCurrentFragment().getView().findViewById(R.id.profile_list_view);
    // Row 1 is the address just added; its edit button opens it pre-filled.
    list.getAdapter().getView(1, null, list).findViewById(R.id.btn_edit).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    View edit = activity.getCurrentFragment().getView();
    assertEquals("7 Oak Lane", textOf(edit, R.id.address));
    type(edit, R.id.address, "9 Oak Lane");
    edit.findViewById(R.id.address_save).performClick();
    await(() -> activity.getCurrentFragment().getView() != edit);
    assertEquals("9 Oak Lane", SessionManager.getCachedMember().getAddress().get(1).getAddress1());

    activity.selectFragment("020", new AddressListFragment(), null);
    shadowOf(Looper.getMainLooper()).idle();
    ListView after = (ListView) activity.getCurrentFragment().getView().findViewById(R.id.profile_list_view);
    // The list is rebuilt after the delete, so this waits for its count to drop back to 1.
    after.getAdapter().getView(1, null, after).findViewById(R.id.btn_delete).performClick();
    await(() -> after.getAdapter().getCount() == 1);
    assertEquals(1, SessionManager.getCachedMember().getAddress().size());
  }

  @Test
  public void savedCardsAreCheckedAddedAndUpdated() throws Exception {
    MainActivity activity = launch();
    signIn(signInScreen(activity), "alice@example.com", "Secret123");
    await(() -> signedIn(activity));

    activity.selectFragment("021", new CreditCardListFragment(), null);
    shadowOf(Looper.getMainLooper()).idle();
    activity.getCurrentFragment().getView().findViewById(R.id.listAddButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    View form = activity.getCurrentFragment().getView();
    EditText number = (EditText) form.findViewById(R.id.cardNumber);
    // Typed digits come in groups of four; a letter is refused
    for (char c : "5555555555554445x".toCharArray()) {
      number.getText().append(c);
    }
    assertEquals("5555 5555 5555 4445", number.getText().toString());
    type(form, R.id.expiration_month, "11");
    type(form, R.id.expiration_year, "30");
    form.findViewById(R.id.add_cc_save).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // A number ending in 4445 fails the card-number checksum, so the checksum dialog is expected.
    assertEquals(activity.getString(R.string.checksum_validation), dialogMessage());

    number.setText("5555555555554444");
    // A month past 12 is refused
    type(form, R.id.expiration_month, "13");
    ShadowAlertDialog.reset();
    form.findViewById(R.id.add_cc_save).performClick();
    await(() -> false);
    assertEquals(activity.getString(R.string.card_expiration_month), dialogMessage());
    assertEquals(1, SessionManager.getCachedMember().getCreditCard().size());

    type(form, R.id.expiration_month, "11");
    form.findViewById(R.id.add_cc_save).performClick();
    // With month 11, the card saves and the form is left; the member is then expected to have two
    // cards.
    await(() -> activity.getCurrentFragment().getView() != form);
    assertEquals(2, SessionManager.getCachedMember().getCreditCard().size());

    activity.selectFragment("021", new CreditCardListFragment(), null);
    shadowOf(Looper.getMainLooper()).idle();
    ListView cards = (ListView) activity.getCurrentFragment().getView().findViewById(R.id.profile_list_view);
    // Row 0 is the fixture card, whose stored expiry is expected to show in the form as 12/29.
    cards.getAdapter().getView(0, null, cards).findViewById(R.id.btn_edit).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    View edit = activity.getCurrentFragment().getView();
    assertEquals("12/29", textOf(edit, R.id.expiration_month) + "/" + textOf(edit, R.id.expiration_year));
    type(edit, R.id.cardNumber, "4111111111111111");
    type(edit, R.id.expiration_month, "10");
    type(edit, R.id.expiration_year, "31");
    edit.findViewById(R.id.add_cc_save).performClick();
    await(() -> activity.getCurrentFragment().getView() != edit);
    assertEquals("10", SessionManager.getCachedMember().getCreditCard().get(0).getExpirationMonth());
    // The two-digit year typed as "31" is expected to come back from the server as "2031".
    assertEquals("2031", SessionManager.getCachedMember().getCreditCard().get(0).getExpirationYear());
  }

  @Test
  public void storeLocatorAndDetailsChooseThePreferredStore() throws Exception {
    MainActivity activity = launch();
    signIn(signInScreen(activity), "alice@example.com", "Secret123");
    await(() -> signedIn(activity));
    activity.selectAccountFragment();
    await(() -> false);
    activity.getCurrentFragment().getView().findViewById(R.id.find_store).performClick();
    await(() -> false);

    // The locator searches around the place picked from the search field's suggestions
    PlaceFieldView search = (PlaceFieldView) activity.getCurrentFragment().getView().findViewById(R.id.search_text);
    search.requestFocus();
    search.setText("Main Street");
    // The clock is moved 400 ms before waiting for the suggestions popup, so delayed work started
    // by the text change gets to run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    await(() -> search.suggestionPopup.isShowing());
    search.suggestionPopup.performItemClick(0);
    await(() -> false);
    RecyclerView list = (RecyclerView) activity.getCurrentFragment().getView().findViewById(R.id.recycler_view);
    RecyclerView.Adapter adapter = list.getAdapter();
    assertEquals(3, adapter.getItemCount());

    // A holder is created and bound by hand for position 2, so that row's click target exists
    // without depending on the list's layout.
    RecyclerView.ViewHolder second = adapter.createViewHolder(list, adapter.getItemViewType(2));
    adapter.bindViewHolder(second, 2);
    second.itemView.findViewById(R.id.store_item).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    View details = activity.getCurrentFragment().getView();
    assertEquals("25 River Road", textOf(details, R.id.street));
    details.findViewById(R.id.set_as_store).performClick();
    await(() -> false);
    // The member's profile, loaded again from the server, names the store
    assertEquals("0202", SessionManager.getCachedMember().getPreferredStore().get(0).getStoreNumber());
  }

  @Test
  public void notificationPreferencesAreKept() throws Exception {
    MainActivity activity = launch();
    signIn(signInScreen(activity), "alice@example.com", "Secret123");
    await(() -> signedIn(activity));
    activity.showPreferences("alice@example.com", "alice@example.com");
    shadowOf(Looper.getMainLooper()).idle();
    ViewGroup options = (ViewGroup) activity.getCurrentFragment().getView().findViewById(R.id.preference_layout);
    // There are three notification options; the second is the orders switch, expected to start on.
    assertEquals(3, options.getChildCount());
    Switch orders = (Switch) options.getChildAt(1).findViewById(R.id.enable);
    assertTrue(orders.isChecked());
    // Clicking the switch turns it off and saves that to the server; the fixed wait lets the save
    // finish.
    orders.performClick();
    await(() -> false);

    // Signed in again, the member gets the choice back from the server
    activity.getCurrentFragment().getView().findViewById(R.id.action_logout).performClick();
    await(() -> false);
    signIn(signInScreen(activity), "alice@example.com", "Secret123");
    await(() -> signedIn(activity));
    activity.showPreferences("alice@example.com", "alice@example.com");
    shadowOf(Looper.getMainLooper()).idle();
    options = (ViewGroup) activity.getCurrentFragment().getView().findViewById(R.id.preference_layout);
    // After signing in again, only the orders switch is expected to be off; the first option is
    // expected to stay on.
    assertFalse(((Switch) options.getChildAt(1).findViewById(R.id.enable)).isChecked());
    assertTrue(((Switch) options.getChildAt(0).findViewById(R.id.enable)).isChecked());
  }

  @Test
  public void fingerprintSignInOnADeviceThatHasIt() throws Exception {
    // The device: a sensor with an enrolled finger, a secure lock screen and its key store
    Application app = RuntimeEnvironment.getApplication();
    // The feature flag, a detected sensor with one enrolled fingerprint and a secure lock screen
    // are set before launch. The app then sees a fingerprint-capable device from the start.
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
    ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
    sensor.setIsHardwareDetected(true);
    sensor.setDefaultFingerprints(1);
    shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
    DeviceKeyStore.install();
    MainActivity activity = launch();
    // This is cleared after launch so that turning on fingerprint sign-in keeps the credentials.
    MainActivity.isRooted = false;
    signIn(signInScreen(activity), "alice@example.com", "Secret123");
    await(() -> signedIn(activity));

    // Turned on in the settings with the finger, which keeps the credentials for it
    activity.showPreferences("alice@example.com", "alice@example.com");
    shadowOf(Looper.getMainLooper()).idle();
    View settings = activity.getCurrentFragment().getView();
    // The switch starts a fingerprint prompt; authenticationSucceeds completes it as if the
    // enrolled finger was read.
    settings.findViewById(R.id.fingerprint_switch).performClick();
    sensor.authenticationSucceeds();
    shadowOf(Looper.getMainLooper()).idle();
    settings.findViewById(R.id.action_logout).performClick();
    await(() -> false);

    View screen = signInScreen(activity);
    // Fingerprint sign-in starts its own prompt, and a second successful reading signs the member
    // in with the kept credentials.
    screen.findViewById(R.id.fingerprint_sign_in).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    sensor.authenticationSucceeds();
    await(() -> signedIn(activity));
    assertTrue(signedIn(activity));
    assertEquals("alice@example.com", AccountManager.getCachedUsername());
  }

  @Test
  public void userNameChangedAfterASavedEmailIsSavedAlone() throws Exception {
    MainActivity activity = launch();
    signIn(signInScreen(activity), "alice@example.com", "Secret123");
    await(() -> signedIn(activity));
    activity.selectAccountFragment();
    await(() -> false);
    activity.getCurrentFragment().getView().findViewById(R.id.preference_layout).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    View settings = activity.getCurrentFragment().getView();
    ShadowAlertDialog.reset();
    type(settings, R.id.email, "alice.able@example.com");
    // The e-mail is saved alone first, so its success dialog is expected before the name is
    // changed.
    settings.findViewById(R.id.save).performClick();
    await(() -> dialogMessage() != null);
    assertEquals(activity.getString(R.string.successful_email_update), dialogMessage());

    // The e-mail is saved: only the name goes now
    ShadowAlertDialog.reset();
    type(settings, R.id.username, "alice.able");
    // With the e-mail already saved, this save is expected to change only the user name and show
    // the user-name success message.
    settings.findViewById(R.id.save).performClick();
    await(() -> dialogMessage() != null);
    assertEquals(activity.getString(R.string.successful_username_update), dialogMessage());
  }
}
