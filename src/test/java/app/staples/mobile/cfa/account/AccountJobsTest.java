package app.staples.mobile.cfa.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.creditcard.AddressListFragment;
import app.staples.mobile.cfa.creditcard.CreditCardListFragment;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.notify.NotifyPrefsFragment;

import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.configurator.AppConfigurator;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The account jobs from the program's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class AccountJobsTest {
  private static StandInServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = StandInServer.start();
    System.setProperty("configurator.url", server.url());
    if (Thread.getDefaultUncaughtExceptionHandler() == null) {
      Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  /** Each job starts the program afresh: the singletons that hold the server's addresses and the session go. */
  @Before
  public void freshStart() {
    ReflectionHelpers.setStaticField(AppConfigurator.class, "instance", null);
    ReflectionHelpers.setStaticField(com.talterel.mobile.configurator.Access.class, "instance", null);
    ReflectionHelpers.setStaticField(Access.class, "instance", null);
    AccountManager.cachedUsername = null;
    AccountManager.cachedPassword = null;
  }

  private static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  private static String dialogMessage() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
  }

  private static MainActivity launch() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    await(() -> AppConfigurator.getInstance().getConfigurator() != null);
    // A host with an su binary counts as rooted: the app warns before it goes on
    AlertDialog rooted = ShadowAlertDialog.getLatestAlertDialog();
    if (rooted != null && rooted.isShowing()) {
      rooted.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      await(() -> false);
    }
    ShadowAlertDialog.reset();
    return activity;
  }

  private static View signInScreen(MainActivity activity) {
    activity.showSignIn();
    shadowOf(Looper.getMainLooper()).idle();
    return activity.getCurrentFragment().getView();
  }

  private static boolean signedIn(MainActivity activity) {
    return AccountManager.isLoggedIn() && !AccountManager.isGuestLogin()
        && !(activity.getCurrentFragment() instanceof SignInPopUpFragment);
  }

  private static void signIn(View screen, String user, String password) {
    ((EditText) screen.findViewById(R.id.username_sign_in)).setText(user);
    ((EditText) screen.findViewById(R.id.password_sign_in)).setText(password);
    screen.findViewById(R.id.submit_button).performClick();
  }

  @Test
  public void signInRefusesAWrongPasswordAndTakesTheRightOne() throws Exception {
    MainActivity activity = launch();
    View screen = signInScreen(activity);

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

    activity.showPreferences("", "");
    shadowOf(Looper.getMainLooper()).idle();
    Fragment settings = activity.getCurrentFragment();
    assertTrue(settings instanceof NotifyPrefsFragment);
    settings.getView().findViewById(R.id.action_logout).performClick();
    await(() -> false);
    assertFalse(AccountManager.isLoggedIn() && !AccountManager.isGuestLogin());
    assertEquals(null, AccountManager.getCachedUsername());
  }

  @Test
  public void resetAForgottenPassword() throws Exception {
    MainActivity activity = launch();
    signInScreen(activity).findViewById(R.id.forgot_password).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Fragment reset = activity.getCurrentFragment();
    assertTrue(reset instanceof ResetPasswordFragment);
    ((EditText) reset.getView().findViewById(R.id.emailTV)).setText("alice@example.com");
    reset.getView().findViewById(R.id.resetPasswordBtn).performClick();
    await(() -> false);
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
    assertTrue(((TextView) feedback.findViewById(R.id.app_info)).getText().toString().contains("6.2.0.251"));
  }

  @Test
  public void createAccountChecksTheEmailAndThePassword() throws Exception {
    MainActivity activity = launch();
    // Accounts are created on Nephos, which MainActivity$8 chooses by the advertising id this
    // device lacks
    Access.getInstance().setNephos(true);
    View screen = signInScreen(activity);
    EditText email = (EditText) screen.findViewById(R.id.email_create_account);
    EditText password = (EditText) screen.findViewById(R.id.password_create_account);

    email.setText("dave@example");
    password.setText("Secret123!");
    screen.findViewById(R.id.create_account).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(AccountManager.isLoggedIn() && !AccountManager.isGuestLogin());

    email.setText("dave@example.com");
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
  public void savedCardsListAndDeleteAndAddressesList() throws Exception {
    MainActivity activity = launch();
    signIn(signInScreen(activity), "alice@example.com", "Secret123");
    await(() -> signedIn(activity));

    activity.selectFragment("021", new CreditCardListFragment(), null);
    shadowOf(Looper.getMainLooper()).idle();
    ListView cards = (ListView) activity.getCurrentFragment().getView().findViewById(R.id.profile_list_view);
    assertEquals(1, cards.getAdapter().getCount());

    // Deleting the card reloads the member and takes its row away
    cards.getAdapter().getView(0, null, cards).findViewById(R.id.btn_delete).performClick();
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
    Member[] loaded = new Member[1];
    new AccountManager(activity).loadMemberProfile((member, error) -> loaded[0] = member);
    await(() -> loaded[0] != null);
    assertEquals("alice@example.com", AccountManager.getCachedUsername());
    assertEquals("Secret123", AccountManager.getCachedPassword());
    assertTrue(loaded[0] != null);
  }

  @Test
  public void nephosGivesAGuestSession() throws Exception {
    MainActivity activity = launch();
    Access.getInstance().setNephos(true);
    activity.accountManager.loadMemberProfile((member, error) -> { });
    await(() -> AccountManager.isLoggedIn());
    assertTrue(AccountManager.isLoggedIn());
    assertTrue(AccountManager.isGuestLogin());
  }

  @Test
  public void profileEmailChangeIsSaved() throws Exception {
    MainActivity activity = launch();
    signIn(signInScreen(activity), "alice@example.com", "Secret123");
    await(() -> signedIn(activity));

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
    assertEquals("alice.able@example.com", SessionManager.getCachedMember().getEmailAddress());
  }
}
