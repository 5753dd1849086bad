/*
 * Drives the app's MainActivity and the library's VisaActivity through whole checkouts against a
 * StandInServer whose address is passed in system properties. Before each test the app restarts:
 * static singletons are nulled, MainActivity is built and onboarded, a daily deal goes into the
 * cart, and the cart opens. launch then slides the cart's checkout button and builds VisaActivity
 * from the captured intent. settle sleeps and advances the main looper so server replies reach the
 * screens, and the helpers fill fields found by id, tag or hint, click, and settle. Each test
 * asserts on the foreground fragment or the returned payment summary.
 */
package com.pelvinex.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelvinex.internal.AddPaymentInstrumentFragment;
import com.pelvinex.internal.CheckoutFlowData;
import com.pelvinex.internal.CheckoutSession;
import com.pelvinex.internal.CreateAccountFragment;
import com.pelvinex.internal.CreatePasswordFragment;
import com.pelvinex.internal.ForgotPasswordFragment;
import com.pelvinex.internal.ManualSignInFragment;
import com.pelvinex.internal.ReviewAndContinueFragment;
import com.pelvinex.internal.VerifyOtpFragment;
import com.pelvinex.internal.VisaCheckoutFragment;
import com.pelvinex.internal.VisaCheckoutManager;
import com.pelvinex.internal.WelcomeFragment;

import app.staples.mobile.cfa.MainActivity;
import com.talterel.mobile.configurator.AppConfigurator;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VisaActivityTest {
    private static StandInServer server;
    /**
     * The MainActivity of the current test, rebuilt in startTheApp; launch and the guest-checkout
     * steps work on it.
     */
    private MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        // The start command's settings (StartProgram): the app's configurator and the library's outside
        // services (its location service places the caller in the merchant's country) at the stand-in.
        System.setProperty("configurator.url", server.url());
        System.setProperty("visa.services.url", server.url() + "/visa");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so other test classes in the same process do not see this server's address.
        System.clearProperty("configurator.url");
        System.clearProperty("visa.services.url");
    }

    /** Starts the app as the start command does, puts the home screen's daily deal in the cart and opens the cart. */
    @Before
    public void startTheApp() throws Exception {
        // Each test is a new start of the app: its singletons and saved settings start anew.
        ReflectionHelpers.setStaticField(com.pelvinex.checkout.vco.utils.PreferenceStore.class, "instance", null);
        ReflectionHelpers.setStaticField(com.talterel.mobile.common.access.Access.class, "instance", null);
        ReflectionHelpers.setStaticField(com.talterel.mobile.configurator.Access.class, "instance", null);
        ReflectionHelpers.setStaticField(AppConfigurator.class, "instance", null);
        // reset is called only on an initialized manager; the wait below then holds until it
        // reports initialized again.
        if (VisaCheckoutManager.getInstance().isInitialized()) {
            VisaCheckoutManager.getInstance().reset();
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits at most 100 rounds of 100 ms, about ten seconds, until the configurator is loaded
        // and the checkout manager is initialized, idling the main looper so their callbacks run;
        // it does not fail on timeout, and later steps do instead.
        for (int i = 0; i < 100 && (AppConfigurator.getInstance().getConfigurator() == null || !VisaCheckoutManager.getInstance().isInitialized()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
        // Skipping onboarding leads to the home screen, whose card list holds the daily deal.
        main.findViewById(app.staples.R.id.onboarding_skip).performClick();
        settle();
        // the home screen's daily deals card, scrolled down to
        for (int i = 0; i < 20 && main.findViewById(app.staples.R.id.daily_deals_add_to_cart) == null; i++) {
            ((android.support.v7.widget.RecyclerView) main.findViewById(app.staples.R.id.cards_list)).scrollBy(0, 100);
            // Scrolls 100 px per pass, at most 20 passes, settling each time; a RecyclerView holds
            // only bound rows, so the add-to-cart button can be found only once its card is bound.
            settle();
        }
        main.findViewById(app.staples.R.id.daily_deals_add_to_cart).performClick();
        settle();
        // Opens the cart, whose fragment holds the checkout-method button that launch clicks.
        main.selectShoppingCart();
        settle();
    }

    @After
    public void endCheckout() {
        // VisaActivity keeps a static instance, so exiting it here keeps one test's checkout from
        // carrying over into the next.
        if (VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().exit();
        }
    }

    /** What the cart's Visa button started. */
    private Intent started;

    /** The cart's Visa button, among its payment choices, starts the checkout with the cart's total. */
    private VisaActivity launch() throws Exception {
        // What the app started before (the location permission's request) is not the checkout.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
        }
        // The drain above consumes every pending start-for-result, so the one read after the slide
        // belongs to the checkout; this button opens the payment-choice dialog that holds the
        // checkout button.
        main.getCurrentFragment().getView().findViewById(app.staples.R.id.action_checkout_change_method).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.pelvinex.checkout.widget.VisaCheckoutButton button = ShadowDialog.getLatestDialog().findViewById(app.staples.R.id.visa_btn);
        // A click on the logo slides the thumb across; the checkout starts once it settles.
        button.findViewById(R.id.com_pelvinex_checkout_exo_logo).performClick();
        // At most 40 steps of 50 ms, two seconds of looper time; computeScroll is called by hand
        // on each step to move the slide on, and the loop stops once a start-for-result is
        // pending.
        for (int i = 0; i < 40 && shadowOf(main).peekNextStartedActivityForResult() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            button.computeScroll();
        }
        // Kept in the field so a test can later hand VisaActivity's result back to MainActivity
        // with receiveResult.
        started = shadowOf(main).getNextStartedActivityForResult().intent;
        // Robolectric builds the activity from the intent, so the test holds the instance
        // directly.
        VisaActivity activity = Robolectric.buildActivity(VisaActivity.class, started).setup().get();
        settle();
        return activity;
    }

    /** The cart's checkout button, as the app's layout holds it, lays out and hands its click on. */
    @Test
    public void theCartsButtonLaysOutAndLaunchesTheCheckout() {
        // A bare Activity hosts the layout alone, so this test covers the button without the app
        // or the server.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        host.setContentView(app.staples.R.layout.payment_option_popup);
        shadowOf(Looper.getMainLooper()).idle();
        com.pelvinex.checkout.widget.VisaCheckoutButton button = host.findViewById(app.staples.R.id.visa_btn);
        boolean[] launched = new boolean[1];
        // The listener replaces a real launch; the one-element array lets the lambda record that
        // it was called.
        button.setCheckoutListener(() -> launched[0] = true);
        // A click on the logo slides the thumb across; the checkout starts once it settles.
        button.findViewById(R.id.com_pelvinex_checkout_exo_logo).performClick();
        for (int i = 0; i < 40 && !launched[0]; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            button.computeScroll();
        }
        // A positive measured height shows that the layout inflated and measured the button.
        assertTrue(button.getMeasuredHeight() > 0);
        assertTrue(launched[0]);
    }

    @Test
    public void launchWithThePurchaseShowsTheWelcomeScreen() throws Exception {
        VisaActivity activity = launch();
        assertTrue(activity.getForegroundFragment() instanceof WelcomeFragment);
        // BigDecimal.equals also compares scale, so the session total must match the cart's
        // pre-tax total in scale as well: 2.50 would not equal 2.5.
        assertEquals(new BigDecimal(app.staples.mobile.cfa.cart.CartManager.getCart().getPreTaxTotal()), CheckoutSession.getInstance().getPurchaseInfo().getTotal());
    }

    /** Lets the stand-in answer and the screens take the answers. */
    private static void settle() throws InterruptedException {
        // 20 rounds, each sleeping 50 ms of real time for the server's threads and advancing the
        // looper by 500 ms: about one second of wall time and ten seconds of looper time; steps
        // that need more call it twice.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Back on the welcome screen opens its header, which asks whether to leave, with yes and no; after no, back asks again. */
    @Test
    public void backOnTheWelcomeScreenAsksWhetherToLeave() throws Exception {
        VisaActivity activity = launch();
        // The first back shows the confirmation; "no" hides it, and a second back has to show it
        // again.
        activity.onBackPressed();
        settle();
        android.view.View header = activity.getForegroundFragment().getView();
        assertTrue(header.findViewById(R.id.vco_close_btn_yes).isShown());
        assertTrue(header.findViewById(R.id.vco_close_tv_confirm).isShown());
        header.findViewById(R.id.vco_close_btn_no).performClick();
        settle();
        // isShown is false once the view or any parent is not visible, so this checks that the
        // confirmation is really hidden.
        assertTrue(!header.findViewById(R.id.vco_close_tv_confirm).isShown());
        activity.onBackPressed();
        settle();
        assertTrue(header.findViewById(R.id.vco_close_tv_confirm).isShown());
    }

    @Test
    public void aKnownEmailGoesOnToThePassword() throws Exception {
        VisaActivity activity = launch();
        ((android.widget.EditText) activity.findViewById(R.id.vco_welcome_et_email)).setText("pat@example.com");
        activity.findViewById(R.id.vco_welcome_btn_continue).performClick();
        settle();
        // The fragment serves as the assertion message, so a failure names the screen actually
        // reached.
        assertTrue(String.valueOf(activity.getForegroundFragment()), activity.getForegroundFragment() instanceof ManualSignInFragment);
    }

    /** Enters the stand-in account's e-mail, then the password, and signs in. */
    private VisaActivity signIn(String password) throws Exception {
        return signIn("pat@example.com", password);
    }

    /**
     * Settles after each click so the password screen exists before its field is looked up; a
     * wrong password leaves the activity on the sign-in screen for the caller to check.
     */
    private VisaActivity signIn(String email, String password) throws Exception {
        VisaActivity activity = launch();
        ((android.widget.EditText) activity.findViewById(R.id.vco_welcome_et_email)).setText(email);
        activity.findViewById(R.id.vco_welcome_btn_continue).performClick();
        settle();
        ((android.widget.EditText) activity.findViewById(R.id.vco_login_et_password)).setText(password);
        activity.findViewById(R.id.vco_signIn_btn_continue).performClick();
        settle();
        return activity;
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        // The screen reader is on: the screen says why the password was refused.
        org.robolectric.shadows.ShadowAccessibilityManager reader = shadowOf((android.view.accessibility.AccessibilityManager) main.getSystemService(android.content.Context.ACCESSIBILITY_SERVICE));
        // Enabled before signing in so the shadow records the accessibility events sent when the
        // password is refused.
        reader.setEnabled(true);
        VisaActivity activity = signIn("not-the-password");
        assertTrue(activity.getForegroundFragment() instanceof ManualSignInFragment);
        assertTrue(!CheckoutSession.getInstance().isAuthenticated());
        // The password's line turns red.
        assertEquals(activity.getResources().getColor(R.color.vco_color_true_red),
                ((android.graphics.drawable.ColorDrawable) activity.findViewById(R.id.vco_rnc_view_line).getBackground()).getColor());
        // Joins the text of every event sent into one string, so the check does not depend on
        // which event carries the message.
        String said = "";
        for (android.view.accessibility.AccessibilityEvent event : reader.getSentAccessibilityEvents()) {
            said += event.getText();
        }
        assertTrue(said, said.contains(activity.getString(R.string.vco_signin_accesibility_wrongPasswordEntered)));
    }

    /** The shopper leaves the app on the password screen and comes back: a wrong password is still refused. */
    @Test
    public void aWrongPasswordAfterLeavingTheAppAndComingBackIsRefused() throws Exception {
        VisaActivity activity = launch();
        ((android.widget.EditText) activity.findViewById(R.id.vco_welcome_et_email)).setText("pat@example.com");
        activity.findViewById(R.id.vco_welcome_btn_continue).performClick();
        settle();
        // The lifecycle is driven by hand through Instrumentation, as pause, stop, restart, start
        // and resume, the path of an app sent to the background and brought back.
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(activity);
        system.callActivityOnStop(activity);
        system.callActivityOnRestart(activity);
        system.callActivityOnStart(activity);
        system.callActivityOnResume(activity);
        settle();
        ((android.widget.EditText) activity.findViewById(R.id.vco_login_et_password)).setText("not-the-password");
        activity.findViewById(R.id.vco_signIn_btn_continue).performClick();
        settle();
        // After the refusal the button is enabled again and reads "Sign in", so a retry is
        // possible, and the password line is red.
        assertTrue(activity.findViewById(R.id.vco_signIn_btn_continue).isEnabled());
        assertEquals("Sign in", ((android.widget.TextView) activity.findViewById(R.id.vco_signIn_btn_continue)).getText().toString());
        assertEquals(activity.getResources().getColor(R.color.vco_color_true_red),
                ((android.graphics.drawable.ColorDrawable) activity.findViewById(R.id.vco_rnc_view_line).getBackground()).getColor());
    }

    @Test
    public void signingInAndContinuingReturnsThePaymentSummary() throws Exception {
        VisaActivity activity = signIn("Checkout123!");
        assertTrue(CheckoutSession.getInstance().isAuthenticated());
        assertTrue(activity.getForegroundFragment() instanceof ReviewAndContinueFragment);
        // Signed in, the review's header has no back arrow; its close asks to confirm leaving; cancelled, the review stays.
        assertTrue(!activity.getForegroundFragment().getView().findViewById(R.id.vco_header_left_btn).isShown());
        // The right header button is the close, which opens an AlertDialog whose message is the
        // exit title text.
        activity.getForegroundFragment().getView().findViewById(R.id.vco_header_right_btn).performClick();
        settle();
        android.app.AlertDialog leave = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.vco_common_alert_exitTitleText), String.valueOf(shadowOf(leave).getMessage()));
        // The negative button cancels the leave, so the review remains and its pay-continue button
        // can still be clicked.
        leave.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        activity.findViewById(R.id.com_pelvinex_checkout_bt_rc_pay_continue).performClick();
        settle();
        // RESULT_OK together with a payment_summary extra is what the cart receives back.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        VisaPaymentSummary summary = shadowOf(activity).getResultIntent().getParcelableExtra("payment_summary");
        assertEquals("1111", summary.getLastFourDigits());
        // The payment data decodes from Base64 into text that must hold the total as a JSON string
        // in plain notation; toPlainString writes it without an exponent.
        String payment = new String(java.util.Base64.getDecoder().decode(summary.getEncPaymentData()));
        assertTrue(payment, payment.contains("\"total\":\"" + new BigDecimal(app.staples.mobile.cfa.cart.CartManager.getCart().getPreTaxTotal()).toPlainString() + "\""));
    }

    @Test
    public void theReviewScreenShowsTheCardAndAddressCarousels() throws Exception {
        VisaActivity activity = signIn("Checkout123!");
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect returns true only when some part of the view is on screen.
        assertTrue(activity.findViewById(R.id.com_pelvinex_checkout_vp_card_carousel_container).getGlobalVisibleRect(shown));
        // The address carousel opens on the default address; swiped to another one, that is where the order ships.
        android.support.v4.view.ViewPager addresses = activity.findViewById(R.id.com_pelvinex_checkout_vp_address_carousel_container);
        assertTrue(addresses.getGlobalVisibleRect(shown));
        // One page back from the page the carousel opened on.
        addresses.setCurrentItem(addresses.getCurrentItem() - 1);
        settle();
        // The page is looked up with its position as the view id, and its shown text is collected.
        String page = pageText(addresses.findViewById(addresses.getCurrentItem()));
        // The postal code in the returned summary must appear among the words of the chosen page.
        String postalCode = payAndContinue(activity).getPostalCode();
        assertTrue(page + " / " + postalCode, page.contains(postalCode));
    }

    /** The words shown on a carousel page. */
    private static String pageText(android.view.View view) {
        // A shown TextView contributes its text and a newline, and a hidden one contributes
        // nothing; groups are searched depth-first, so text comes out in view-tree order.
        if (view instanceof android.widget.TextView && view.isShown()) {
            return ((android.widget.TextView) view).getText() + "\n";
        }
        String text = "";
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            text += pageText(((android.view.ViewGroup) view).getChildAt(i));
        }
        return text;
    }

    @Test
    public void theSignInScreensHideThePasswordAndSayTheirWords() throws Exception {
        // For this account a correct password leads to the challenge screen instead of the review.
        VisaActivity activity = launch();
        ((android.widget.EditText) activity.findViewById(R.id.vco_welcome_et_email)).setText("sam@example.com");
        activity.findViewById(R.id.vco_welcome_btn_continue).performClick();
        settle();
        android.widget.EditText password = activity.findViewById(R.id.vco_login_et_password);
        // The password field masks its characters with PasswordTransformationMethod.
        assertTrue(password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        assertEquals("Sign in", ((android.widget.TextView) activity.findViewById(R.id.vco_signIn_btn_continue)).getText().toString());
        password.setText("Checkout789!");
        activity.findViewById(R.id.vco_signIn_btn_continue).performClick();
        settle();
        // The challenge screen covers the sign-in screen.
        assertTrue(activity.getForegroundFragment() instanceof VisaCheckoutFragment);
        // A non-null background lets the challenge screen hide the sign-in screen under it.
        assertTrue(activity.getForegroundFragment().getView().getBackground() != null);
        assertEquals("Send instructions", ((android.widget.TextView) activity.findViewById(R.id.com_exo_visa_checkout_bt_send_code)).getText().toString());
    }

    /** Types a code into the code screen as the keyboard does, a digit at a time, and confirms it. */
    private static void enterCode(VisaActivity activity, String code) throws Exception {
        for (char digit : code.toCharArray()) {
            ((android.widget.EditText) activity.findViewById(R.id.met1)).append(String.valueOf(digit));
        }
        // Each digit above goes into the first box, met1, with one append per call; the click and
        // settle then put the next screen or the error in place.
        activity.findViewById(R.id.vco_otp_btn_continue).performClick();
        settle();
    }

    @Test
    public void aSignInFromAnUnknownDeviceGoesOnWithTheCodeSentByEmail() throws Exception {
        VisaActivity activity = signIn("sam@example.com", "Checkout789!");
        assertTrue(String.valueOf(activity.getForegroundFragment()), activity.getForegroundFragment() instanceof VisaCheckoutFragment);
        activity.findViewById(R.id.com_exo_visa_checkout_bt_send_code).performClick();
        settle();
        assertTrue(String.valueOf(activity.getForegroundFragment()), activity.getForegroundFragment() instanceof VerifyOtpFragment);
        // The code that VisaStandIn holds for this e-mail.
        String code = standin.VisaStandIn.mailedCode("sam@example.com");
        // A wrong code one above the real one, wrapped by % 1000000 and zero-padded to six digits:
        // 000123 becomes 000124, and 999999 becomes 000000.
        enterCode(activity, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        assertTrue(activity.getForegroundFragment() instanceof VerifyOtpFragment);
        assertEquals(activity.getString(R.string.vco_otp_error_passcodeInvalid),
                ((android.widget.TextView) activity.findViewById(R.id.vco_tv_otp)).getText().toString());
        enterCode(activity, code);
        assertTrue(String.valueOf(activity.getForegroundFragment()), activity.getForegroundFragment() instanceof ReviewAndContinueFragment);
        // After the code, the summary's last four digits identify the card this account pays with.
        assertEquals("0004", payAndContinue(activity).getLastFourDigits());
    }

    /** Kim's e-mail, then the password screen's forgot-password link. */
    private VisaActivity openForgotPassword() throws Exception {
        VisaActivity activity = launch();
        ((android.widget.EditText) activity.findViewById(R.id.vco_welcome_et_email)).setText("kim@example.com");
        activity.findViewById(R.id.vco_welcome_btn_continue).performClick();
        settle();
        java.util.ArrayList<android.view.View> link = new java.util.ArrayList<>();
        // The forgot-password link is found by its text across the whole window rather than by an
        // id.
        activity.getWindow().getDecorView().findViewsWithText(link, activity.getString(R.string.vco_login_btn_forgot_pwd), android.view.View.FIND_VIEWS_WITH_TEXT);
        link.get(0).performClick();
        settle();
        assertTrue(String.valueOf(activity.getForegroundFragment()), activity.getForegroundFragment() instanceof ForgotPasswordFragment);
        return activity;
    }

    @Test
    public void aForgottenPasswordIsReplacedAfterTheCodeSentByEmail() throws Exception {
        VisaActivity activity = openForgotPassword();
        ((android.widget.TextView) activity.findViewById(R.id.vco_exo_forgotpwd_tv_email)).setText("kim@example.com");
        activity.findViewById(R.id.com_pelvinex_checkout_bt_forgotPassword_sendInstructions).performClick();
        settle();
        assertTrue(String.valueOf(activity.getForegroundFragment()), activity.getForegroundFragment() instanceof VerifyOtpFragment);
        // The keyboard's suggestion puts the whole code in at once: every box takes its digit.
        ((android.widget.EditText) activity.findViewById(R.id.met1)).append(standin.VisaStandIn.mailedCode("kim@example.com"));
        // The code was put in with a single append, unlike enterCode's one digit per call; this
        // path must also reach the password screen.
        activity.findViewById(R.id.vco_otp_btn_continue).performClick();
        settle();
        assertTrue(String.valueOf(activity.getForegroundFragment()), activity.getForegroundFragment() instanceof CreatePasswordFragment);
        ((android.widget.EditText) activity.findViewById(R.id.com_pelvinex_checkout_et_create_new_password)).setText("Remembered2!");
        activity.findViewById(R.id.com_pelvinex_checkout_bt_create_password).performClick();
        settle();
        // A second settle gives the password change and what follows it more time before the
        // screen is checked.
        settle();
        assertTrue(String.valueOf(activity.getForegroundFragment()), activity.getForegroundFragment() instanceof ReviewAndContinueFragment);
        assertEquals("0010", payAndContinue(activity).getLastFourDigits());
        // The next checkout remembers Kim and takes the new password as it was typed.
        activity = launch();
        ((android.widget.EditText) activity.findViewById(R.id.vco_login_et_password)).setText("Remembered2!");
        // No e-mail is typed on this launch; the password field is filled directly.
        activity.findViewById(R.id.vco_signIn_btn_continue).performClick();
        settle();
        assertTrue(String.valueOf(activity.getForegroundFragment()), activity.getForegroundFragment() instanceof ReviewAndContinueFragment);
    }

    @Test
    public void aForgottenPasswordForAnUnknownEmailShowsTheError() throws Exception {
        VisaActivity activity = openForgotPassword();
        ((android.widget.TextView) activity.findViewById(R.id.vco_exo_forgotpwd_tv_email)).setText("nobody@example.com");
        activity.findViewById(R.id.com_pelvinex_checkout_bt_forgotPassword_sendInstructions).performClick();
        settle();
        // The error view is looked up inside the foreground fragment's view and must be shown with
        // the not-found text.
        android.widget.TextView error = activity.getForegroundFragment().getView().findViewById(R.id.vco_server_error);
        assertTrue(error.isShown());
        assertEquals(activity.getString(R.string.vco_forgotPassword_error_notFound), error.getText().toString());
    }

    @Test
    public void anotherCardChosenInTheCarouselIsTheOnePaidWith() throws Exception {
        VisaActivity activity = signIn("Checkout123!");
        // The carousel shows the cards last first: the first page is the account's second card.
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.com_pelvinex_checkout_vp_card_carousel_container)).setCurrentItem(0);
        settle();
        activity.findViewById(R.id.com_pelvinex_checkout_bt_rc_pay_continue).performClick();
        settle();
        VisaPaymentSummary summary = shadowOf(activity).getResultIntent().getParcelableExtra("payment_summary");
        // Page 0 pays with the card ending in 4444, so the carousel's choice is carried into the
        // summary.
        assertEquals("4444", summary.getLastFourDigits());
        // The guest checkout opens with the card that the payment data names
        shadowOf(main).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // receiveResult hands VisaActivity's result code and intent to MainActivity as the answer
        // to the captured request.
        settle();
        String method = ((android.widget.TextView) main.findViewById(app.staples.R.id.payment_card_number)).getText().toString();
        assertTrue(method, method.endsWith("4444"));
        // with the address chosen in the carousel filled in; given an e-mail, the order goes
        android.view.View shipping = main.findViewById(app.staples.R.id.shipping_addr_layout);
        assertEquals("500 Main Street", ((android.widget.TextView) shipping.findViewById(app.staples.R.id.address)).getText().toString());
        ((android.widget.TextView) shipping.findViewById(app.staples.R.id.emailAddr)).setText("pat@example.com");
        // The pre-checkout form is validated first; placing the order comes only after that.
        main.findViewById(app.staples.R.id.precheckout_validate_button).performClick();
        settle();
        // The setting is static, so frames are paused only around placing the order and unpaused
        // right after, leaving later steps and tests with frames run as usual.
        framesOnTheClock(true);
        main.findViewById(app.staples.R.id.place_order_button).performClick();
        settle();
        framesOnTheClock(false);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof app.staples.mobile.cfa.checkout.OrderConfirmationFragment);
    }

    /** Opens the add-card form from the carousel's last page and fills it in. */
    private static AddPaymentInstrumentFragment addCard(VisaActivity activity, String number, String expiry) throws Exception {
        // The add page is found by its tag among the carousel's pages; clicking its card art opens
        // the add-card form, which is taken from the foreground fragment before the form is sent.
        android.view.View addPage = activity.findViewById(R.id.com_pelvinex_checkout_vp_card_carousel_container).findViewWithTag("AddButtonView");
        addPage.findViewById(R.id.com_pelvinex_checkout_iv_card_carousel_cardart).performClick();
        settle();
        AddPaymentInstrumentFragment form = (AddPaymentInstrumentFragment) activity.getForegroundFragment();
        sendCard(activity, number, expiry);
        return form;
    }

    /** Fills the card form shown and sends it. */
    private static void sendCard(VisaActivity activity, String number, String expiry) throws Exception {
        ((android.widget.EditText) activity.findViewById(R.id.com_pelvinex_checkout_et_card_number)).setText(number);
        ((android.widget.EditText) activity.findViewById(R.id.com_pelvinex_checkout_et_card_expiration)).setText(expiry);
        ((android.widget.EditText) activity.findViewById(R.id.com_pelvinex_checkout_et_card_cvv)).setText("123");
        // The CVV is 123 in every call; the done button sends the form, and settle lets the card
        // be saved or the field errors appear.
        activity.findViewById(R.id.com_pelvinex_checkout_bt_payment_done).performClick();
        settle();
    }

    @Test
    public void anAddedCardIsTheOnePaidWith() throws Exception {
        VisaActivity activity = signIn("Checkout123!");
        addCard(activity, "4012888888881881", "12/30");
        assertTrue(String.valueOf(activity.getForegroundFragment()), activity.getForegroundFragment() instanceof ReviewAndContinueFragment);
        // The new card is first in the intent data's list of payment instruments.
        com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard added = CheckoutFlowData.getInstance().getIntentData().getPaymentInstruments().get(0);
        assertEquals("1881", added.getLastFourDigits());
        // The billing address id must be addr-1 and the name on the card must be something other
        // than that id.
        assertEquals("addr-1", added.getBillingAddressId());
        assertTrue(!"addr-1".equals(added.getNameOnCard()));
        activity.findViewById(R.id.com_pelvinex_checkout_bt_rc_pay_continue).performClick();
        settle();
        VisaPaymentSummary summary = shadowOf(activity).getResultIntent().getParcelableExtra("payment_summary");
        assertEquals("1881", summary.getLastFourDigits());
    }

    @Test
    public void aWrongCardNumberAndAPastExpiryAreCaught() throws Exception {
        VisaActivity activity = signIn("Checkout123!");
        // Both fields are wrong at once, a failing checksum and an expiry in the past, so the form
        // must stay with an error on each field.
        addCard(activity, "4012888888881882", "01/20");
        assertTrue(activity.getForegroundFragment() instanceof AddPaymentInstrumentFragment);
        assertEquals(activity.getString(R.string.vco_pi_error_cardInvalid),
                String.valueOf(((android.widget.EditText) activity.findViewById(R.id.com_pelvinex_checkout_et_card_number)).getError()));
        assertEquals(activity.getString(R.string.vco_pi_error_cardDateExpired),
                String.valueOf(((android.widget.EditText) activity.findViewById(R.id.com_pelvinex_checkout_et_card_expiration)).getError()));
    }

    /**
     * While an address form shows, frames come with the clock, as on a device: a form with a phone
     * binds again on each frame, which Robolectric would otherwise run without end.
     */
    private static void framesOnTheClock(boolean formShown) {
        // ShadowChoreographer's paused state is static, so every test that passes true must pass
        // false before it ends.
        org.robolectric.shadows.ShadowChoreographer.setPaused(formShown);
    }

    /** The address form's field that carries the rule's name. */
    private static android.view.View field(VisaActivity activity, int rule) {
        // Form fields carry the rule's string as their tag, so a field is found by that resource
        // string inside address_container.
        return activity.findViewById(R.id.address_container).findViewWithTag(activity.getString(rule));
    }

    private static void type(VisaActivity activity, int rule, String text) {
        ((android.widget.EditText) field(activity, rule)).setText(text);
    }

    /** Continues from the review screen and gives the payment summary the app gets back. */
    private static VisaPaymentSummary payAndContinue(VisaActivity activity) throws Exception {
        activity.findViewById(R.id.com_pelvinex_checkout_bt_rc_pay_continue).performClick();
        settle();
        return shadowOf(activity).getResultIntent().getParcelableExtra("payment_summary");
    }

    /**
     * A new user's wallet holds a card and an address the store ships to: the short review shows them,
     * and its button continues with them.
     */
    private static VisaPaymentSummary continueFromTheShortReview(VisaActivity activity) throws Exception {
        assertTrue(String.valueOf(activity.getForegroundFragment()), activity.getForegroundFragment() instanceof com.pelvinex.internal.ReviewContinueFragment);
        activity.findViewById(R.id.vco_rc_btn_continue).performClick();
        settle();
        return shadowOf(activity).getResultIntent().getParcelableExtra("payment_summary");
    }

    /** Types the name under the labels the form shows. */
    private static void typeName(VisaActivity activity) {
        // The name fields are found by their TextInputLayout hint instead of a tag.
        labelled(activity.findViewById(R.id.address_container), "First name").setText("Quinn");
        labelled(activity.findViewById(R.id.address_container), "Last name").setText("Ortega");
    }

    private static android.widget.EditText labelled(android.view.View view, String label) {
        // Depth-first: a TextInputLayout whose hint matches the label returns its EditText;
        // otherwise children are searched in order, and null means nothing matched.
        if (view instanceof android.support.design.widget.TextInputLayout && label.equals(String.valueOf(((android.support.design.widget.TextInputLayout) view).getHint()))) {
            return ((android.support.design.widget.TextInputLayout) view).getEditText();
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = labelled(((android.view.ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Fills the US address form shown with an address in Boston and sends it. */
    private static void sendBostonAddress(VisaActivity activity) throws Exception {
        typeName(activity);
        type(activity, R.string.vco_rule_line1, "77 Elm Street");
        type(activity, R.string.vco_rule_city, "Boston");
        type(activity, R.string.vco_rule_zip, "02110");
        type(activity, R.string.vco_rule_phone_number, "6175550100");
        // The state is a Spinner, set to the position of "MA" in its adapter; getPosition gives -1
        // if that entry is missing.
        android.widget.Spinner state = (android.widget.Spinner) field(activity, R.string.vco_rule_state);
        state.setSelection(((android.widget.ArrayAdapter<String>) state.getAdapter()).getPosition("MA"));
        settle();
        activity.findViewById(R.id.com_pelvinex_checkout_btAddAddressDone).performClick();
        settle();
    }

    @Test
    public void aNewShippingAddressIsSavedAndShippedTo() throws Exception {
        VisaActivity activity = signIn("Checkout123!");
        framesOnTheClock(true);
        // The address carousel's add page, found by tag, opens the new-address form.
        activity.findViewById(R.id.com_pelvinex_checkout_vp_address_carousel_container).findViewWithTag("AddButtonView")
                .findViewById(R.id.com_pelvinex_checkout_ll_visa_address_carousel_item).performClick();
        settle();
        sendBostonAddress(activity);
        framesOnTheClock(false);
        assertTrue(activity.getForegroundFragment() instanceof ReviewAndContinueFragment);
        com.pelvinex.checkout.vco.model.walletservices.external.common.Address2 saved = CheckoutFlowData.getInstance().getIntentData().getAddresses().get(0);
        // The saved address joins the first and last names with a space to form the person name.
        assertEquals("Quinn Ortega", saved.getPersonName());
        assertEquals("Quinn", saved.getFirstName());
        assertEquals("02110", payAndContinue(activity).getPostalCode());
    }

    @Test
    public void anEditedAddressInItsCountrysFormIsCheckedThenSaved() throws Exception {
        VisaActivity activity = signIn("Checkout123!");
        framesOnTheClock(true);
        // The Canadian address's page opens its actions; the first one edits it.
        android.support.v4.view.ViewPager carousel = activity.findViewById(R.id.com_pelvinex_checkout_vp_address_carousel_container);
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // Pages are tried from 0 upward until one of them shows the address line.
        for (int page = 0; found.isEmpty(); page++) {
            carousel.setCurrentItem(page);
            carousel.findViewsWithText(found, "12 Harbour Road", android.view.View.FIND_VIEWS_WITH_TEXT);
        }
        ((android.view.View) found.get(0).getParent().getParent()).findViewById(R.id.com_pelvinex_checkout_ll_visa_address_carousel_item).performClick();
        settle();
        // Item 0 of the actions dialog is the edit action.
        shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOnItem(0);
        settle();
        // The number of addresses before the edit, compared after saving to show the address was
        // replaced rather than added.
        int addresses = CheckoutFlowData.getInstance().getIntentData().getAddresses().size();
        assertEquals("Toronto", ((android.widget.EditText) field(activity, R.string.vco_rule_city)).getText().toString());
        // An emptied city makes the form refuse with the required error on that field.
        type(activity, R.string.vco_rule_city, "");
        activity.findViewById(R.id.com_pelvinex_checkout_btAddAddressDone).performClick();
        settle();
        assertEquals(activity.getString(R.string.vco_address_error_required),
                String.valueOf(((android.widget.EditText) field(activity, R.string.vco_rule_city)).getError()));
        type(activity, R.string.vco_rule_city, "Ottawa");
        type(activity, R.string.vco_rule_zip, "K1A 0B1");
        activity.findViewById(R.id.com_pelvinex_checkout_btAddAddressDone).performClick();
        settle();
        framesOnTheClock(false);
        // The address changed in its place, and is the one shipped to.
        assertEquals(addresses, CheckoutFlowData.getInstance().getIntentData().getAddresses().size());
        // The K1A 0B1 that was typed comes back as K1A0B1, without the space.
        assertEquals("K1A0B1", payAndContinue(activity).getPostalCode());
    }

    @Test
    public void aNewUserGivesAnAddressAndACardThenCreatesTheAccountAndContinues() throws Exception {
        VisaActivity activity = launch();
        framesOnTheClock(true);
        ((android.widget.EditText) activity.findViewById(R.id.vco_welcome_et_email)).setText("new@example.com");
        activity.findViewById(R.id.vco_welcome_btn_continue).performClick();
        settle();
        // A new e-mail leads straight to the address form, then the card form, then account
        // creation.
        sendBostonAddress(activity);
        assertNoRefusal(activity);
        sendCard(activity, "4012888888881881", "12/30");
        assertTrue(activity.getForegroundFragment() instanceof CreateAccountFragment);
        ((android.widget.EditText) activity.findViewById(R.id.com_pelvinex_checkout_etCreateAccountPassword)).setText("Wallet456!");
        activity.findViewById(R.id.com_pelvinex_checkout_btCreateAccount).performClick();
        // The terms, the enrolment, the sign-in and the checkout's wallet come one after the other.
        settle();
        settle();
        framesOnTheClock(false);
        // The new wallet holds exactly the card and address just given, so the short review
        // continues with them.
        VisaPaymentSummary summary = continueFromTheShortReview(activity);
        assertEquals("1881", summary.getLastFourDigits());
        assertEquals("02110", summary.getPostalCode());
    }

    /**
     * The forms take what is typed as the shopper goes: a short card number is flagged on moving to
     * the expiry, and the new password opens the sign-in preferences.
     */
    @Test
    public void theFormsCheckWhatIsTypedAsTheShopperGoes() throws Exception {
        VisaActivity activity = launch();
        framesOnTheClock(true);
        ((android.widget.EditText) activity.findViewById(R.id.vco_welcome_et_email)).setText("ray@example.com");
        activity.findViewById(R.id.vco_welcome_btn_continue).performClick();
        settle();
        sendBostonAddress(activity);
        android.widget.EditText number = activity.findViewById(R.id.com_pelvinex_checkout_et_card_number);
        // The number field gets focus and holds only eight digits when focus moves to the expiry,
        // so the invalid-card error shows before anything is sent.
        number.requestFocus();
        number.setText("40128888");
        activity.findViewById(R.id.com_pelvinex_checkout_et_card_expiration).requestFocus();
        assertEquals(activity.getString(R.string.vco_pi_error_cardInvalid), String.valueOf(number.getError()));
        sendCard(activity, "4012888888881881", "12/30");
        ((android.widget.EditText) activity.findViewById(R.id.com_pelvinex_checkout_etCreateAccountPassword)).setText("Wallet456!");
        framesOnTheClock(false);
        // Typing the password, with no click, is enough to show the sign-in preferences container.
        assertTrue(activity.findViewById(R.id.com_pelvinex_checkout_rlCreateAccountUsernamePreferencesContainer).isShown());
    }

    @Test
    public void aNewUserInTheUnitedKingdomGivesTheAddressInItsForm() throws Exception {
        VisaActivity activity = launch();
        framesOnTheClock(true);
        ((android.widget.EditText) activity.findViewById(R.id.vco_welcome_et_email)).setText("quinn@example.com");
        activity.findViewById(R.id.vco_welcome_btn_continue).performClick();
        settle();
        // The form's first list is the country's; the store ships to the United Kingdom too.
        android.widget.Spinner country = spinner(activity.getForegroundFragment().getView());
        // spinner returned the first Spinner depth-first in the fragment's view, the country list,
        // and the United Kingdom entry is chosen by its adapter position.
        country.setSelection(((android.widget.ArrayAdapter<String>) country.getAdapter()).getPosition("United Kingdom"));
        settle();
        typeName(activity);
        type(activity, R.string.vco_rule_line1, "10 Downing Street");
        type(activity, R.string.vco_rule_city, "London");
        type(activity, R.string.vco_rule_zip, "SW1A 2AA");
        type(activity, R.string.vco_rule_phone_number, "2079250918");
        activity.findViewById(R.id.com_pelvinex_checkout_btAddAddressDone).performClick();
        settle();
        assertNoRefusal(activity);
        sendCard(activity, "4012888888881881", "12/30");
        ((android.widget.EditText) activity.findViewById(R.id.com_pelvinex_checkout_etCreateAccountPassword)).setText("Wallet456!");
        activity.findViewById(R.id.com_pelvinex_checkout_btCreateAccount).performClick();
        settle();
        settle();
        framesOnTheClock(false);
        // The United Kingdom choice reaches the summary as country code GB.
        assertEquals("GB", continueFromTheShortReview(activity).getCountryCode());
    }

    /** The card form shows the address just given with no word that the store does not ship there. */
    private static void assertNoRefusal(VisaActivity activity) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // The refusal message is formatted with an empty argument and trimmed so its fixed words
        // can be matched; every view that matches must be hidden.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.vco_rnc_error_merchant_ship_msg, "").trim(), android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View refusal : found) {
            assertTrue(!refusal.isShown());
        }
    }

    private static android.widget.Spinner spinner(android.view.View view) {
        // Depth-first with children in order: a Spinner child is returned before any later sibling
        // is searched, and null means none was found.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View child = ((android.view.ViewGroup) view).getChildAt(i);
            android.widget.Spinner found = child instanceof android.widget.Spinner ? (android.widget.Spinner) child : spinner(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void cancelReturnsToTheCheckoutCanceled() throws Exception {
        VisaActivity activity = launch();
        // After purchaseCancelled the result is RESULT_CANCELED, the activity is finishing and the
        // static instance is cleared.
        activity.purchaseCancelled();
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertTrue(VisaActivity.getInstance() == null);
    }
}
