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

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VisaActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        // The library's outside services (its location service places the caller in the US) come to the stand-in too.
        System.setProperty("visa.services.url", server.url() + "/visa");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("visa.services.url");
    }

    @Before
    public void initSdk() throws Exception {
        // The saved settings (a remembered user) are those of this test's application.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.pelvinex.checkout.vco.utils.PreferenceStore.class, "instance", null);
        if (VisaCheckoutManager.getInstance().isInitialized()) {
            VisaCheckoutManager.getInstance().reset();
        }
        Profile profile = new Profile.ProfileBuilder("standin-visa-key", server.url() + "/visa").build();
        VisaCheckoutSdk.init(RuntimeEnvironment.getApplication(), profile, (code, message) -> { });
        for (int i = 0; i < 100 && !VisaCheckoutManager.getInstance().isInitialized(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void endCheckout() {
        if (VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().exit();
        }
    }

    /** Starts the checkout as the app's checkout does, with the purchase's total. */
    private static VisaActivity launch(String total) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisaActivity.class);
        intent.putExtra("purchase_info", new PurchaseInfo.PurchaseInfoBuilder(new BigDecimal(total), "USD")
                .setShippingAddressRequired(true).build());
        VisaActivity activity = Robolectric.buildActivity(VisaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /** The cart's checkout button, as the app's layout holds it, lays out and hands its click on. */
    @Test
    public void theCartsButtonLaysOutAndLaunchesTheCheckout() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        host.setContentView(app.staples.R.layout.payment_option_popup);
        shadowOf(Looper.getMainLooper()).idle();
        com.pelvinex.checkout.widget.VisaCheckoutButton button = host.findViewById(app.staples.R.id.visa_btn);
        boolean[] launched = new boolean[1];
        button.setCheckoutListener(() -> launched[0] = true);
        // A click on the logo slides the thumb across; the checkout starts once it settles.
        button.findViewById(R.id.com_pelvinex_checkout_exo_logo).performClick();
        for (int i = 0; i < 40 && !launched[0]; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            button.computeScroll();
        }
        assertTrue(button.getMeasuredHeight() > 0);
        assertTrue(launched[0]);
    }

    @Test
    public void launchWithThePurchaseShowsTheWelcomeScreen() {
        VisaActivity activity = launch("42.50");
        assertTrue(activity.getForegroundFragment() instanceof WelcomeFragment);
        assertEquals(new BigDecimal("42.50"), CheckoutSession.getInstance().getPurchaseInfo().getTotal());
    }

    /** Lets the stand-in answer and the screens take the answers. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    @Test
    public void aKnownEmailGoesOnToThePassword() throws Exception {
        VisaActivity activity = launch("42.50");
        ((android.widget.EditText) activity.findViewById(R.id.vco_welcome_et_email)).setText("pat@example.com");
        activity.findViewById(R.id.vco_welcome_btn_continue).performClick();
        settle();
        assertTrue(String.valueOf(activity.getForegroundFragment()), activity.getForegroundFragment() instanceof ManualSignInFragment);
    }

    /** Enters the stand-in account's e-mail, then the password, and signs in. */
    private static VisaActivity signIn(String password) throws Exception {
        return signIn("pat@example.com", password);
    }

    private static VisaActivity signIn(String email, String password) throws Exception {
        VisaActivity activity = launch("42.50");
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
        VisaActivity activity = signIn("not-the-password");
        assertTrue(activity.getForegroundFragment() instanceof ManualSignInFragment);
        assertTrue(!CheckoutSession.getInstance().isAuthenticated());
    }

    @Test
    public void signingInAndContinuingReturnsThePaymentSummary() throws Exception {
        VisaActivity activity = signIn("Checkout123!");
        assertTrue(CheckoutSession.getInstance().isAuthenticated());
        assertTrue(activity.getForegroundFragment() instanceof ReviewAndContinueFragment);
        activity.findViewById(R.id.com_pelvinex_checkout_bt_rc_pay_continue).performClick();
        settle();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        VisaPaymentSummary summary = shadowOf(activity).getResultIntent().getParcelableExtra("payment_summary");
        assertEquals("1111", summary.getLastFourDigits());
        assertTrue(new String(java.util.Base64.getDecoder().decode(summary.getEncPaymentData())).contains("\"total\":\"42.50\""));
    }

    /** Types a code into the code screen as the keyboard does, a digit at a time, and confirms it. */
    private static void enterCode(VisaActivity activity, String code) throws Exception {
        for (char digit : code.toCharArray()) {
            ((android.widget.EditText) activity.findViewById(R.id.met1)).append(String.valueOf(digit));
        }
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
        String code = standin.VisaStandIn.mailedCode("sam@example.com");
        enterCode(activity, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        assertTrue(activity.getForegroundFragment() instanceof VerifyOtpFragment);
        assertEquals(activity.getString(R.string.vco_otp_error_passcodeInvalid),
                ((android.widget.TextView) activity.findViewById(R.id.vco_tv_otp)).getText().toString());
        enterCode(activity, code);
        assertTrue(String.valueOf(activity.getForegroundFragment()), activity.getForegroundFragment() instanceof ReviewAndContinueFragment);
        assertEquals("0004", payAndContinue(activity).getLastFourDigits());
    }

    @Test
    public void aForgottenPasswordIsReplacedAfterTheCodeSentByEmail() throws Exception {
        VisaActivity activity = launch("42.50");
        ((android.widget.EditText) activity.findViewById(R.id.vco_welcome_et_email)).setText("kim@example.com");
        activity.findViewById(R.id.vco_welcome_btn_continue).performClick();
        settle();
        java.util.ArrayList<android.view.View> link = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(link, activity.getString(R.string.vco_login_btn_forgot_pwd), android.view.View.FIND_VIEWS_WITH_TEXT);
        link.get(0).performClick();
        settle();
        assertTrue(String.valueOf(activity.getForegroundFragment()), activity.getForegroundFragment() instanceof ForgotPasswordFragment);
        ((android.widget.TextView) activity.findViewById(R.id.vco_exo_forgotpwd_tv_email)).setText("kim@example.com");
        activity.findViewById(R.id.com_pelvinex_checkout_bt_forgotPassword_sendInstructions).performClick();
        settle();
        assertTrue(String.valueOf(activity.getForegroundFragment()), activity.getForegroundFragment() instanceof VerifyOtpFragment);
        enterCode(activity, standin.VisaStandIn.mailedCode("kim@example.com"));
        assertTrue(String.valueOf(activity.getForegroundFragment()), activity.getForegroundFragment() instanceof CreatePasswordFragment);
        ((android.widget.EditText) activity.findViewById(R.id.com_pelvinex_checkout_et_create_new_password)).setText("Remembered2!");
        activity.findViewById(R.id.com_pelvinex_checkout_bt_create_password).performClick();
        settle();
        settle();
        assertTrue(String.valueOf(activity.getForegroundFragment()), activity.getForegroundFragment() instanceof ReviewAndContinueFragment);
        assertEquals("0010", payAndContinue(activity).getLastFourDigits());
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
        assertEquals("4444", summary.getLastFourDigits());
    }

    /** Opens the add-card form from the carousel's last page and fills it in. */
    private static AddPaymentInstrumentFragment addCard(VisaActivity activity, String number, String expiry) throws Exception {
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
        activity.findViewById(R.id.com_pelvinex_checkout_bt_payment_done).performClick();
        settle();
    }

    @Test
    public void anAddedCardIsTheOnePaidWith() throws Exception {
        VisaActivity activity = signIn("Checkout123!");
        addCard(activity, "4012888888881881", "12/30");
        assertTrue(String.valueOf(activity.getForegroundFragment()), activity.getForegroundFragment() instanceof ReviewAndContinueFragment);
        activity.findViewById(R.id.com_pelvinex_checkout_bt_rc_pay_continue).performClick();
        settle();
        VisaPaymentSummary summary = shadowOf(activity).getResultIntent().getParcelableExtra("payment_summary");
        assertEquals("1881", summary.getLastFourDigits());
    }

    @Test
    public void aWrongCardNumberAndAPastExpiryAreCaught() throws Exception {
        VisaActivity activity = signIn("Checkout123!");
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
        org.robolectric.shadows.ShadowChoreographer.setPaused(formShown);
    }

    /** The address form's field that carries the rule's name. */
    private static android.view.View field(VisaActivity activity, int rule) {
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

    /** Fills the US address form shown with an address in Boston and sends it. */
    private static void sendBostonAddress(VisaActivity activity) throws Exception {
        type(activity, R.string.vco_rule_nickName, "Sam");
        type(activity, R.string.vco_rule_personName, "Standin");
        type(activity, R.string.vco_rule_line1, "77 Elm Street");
        type(activity, R.string.vco_rule_city, "Boston");
        type(activity, R.string.vco_rule_zip, "02110");
        type(activity, R.string.vco_rule_phone_number, "6175550100");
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
        activity.findViewById(R.id.com_pelvinex_checkout_vp_address_carousel_container).findViewWithTag("AddButtonView")
                .findViewById(R.id.com_pelvinex_checkout_ll_visa_address_carousel_item).performClick();
        settle();
        sendBostonAddress(activity);
        framesOnTheClock(false);
        assertTrue(activity.getForegroundFragment() instanceof ReviewAndContinueFragment);
        assertEquals("02110", payAndContinue(activity).getPostalCode());
    }

    @Test
    public void anEditedAddressInItsCountrysFormIsCheckedThenSaved() throws Exception {
        VisaActivity activity = signIn("Checkout123!");
        framesOnTheClock(true);
        // The Canadian address's page opens its actions; the first one edits it.
        android.support.v4.view.ViewPager carousel = activity.findViewById(R.id.com_pelvinex_checkout_vp_address_carousel_container);
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        for (int page = 0; found.isEmpty(); page++) {
            carousel.setCurrentItem(page);
            carousel.findViewsWithText(found, "12 Harbour Road", android.view.View.FIND_VIEWS_WITH_TEXT);
        }
        ((android.view.View) found.get(0).getParent()).findViewById(R.id.com_pelvinex_checkout_ll_visa_address_carousel_item).performClick();
        settle();
        shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOnItem(0);
        settle();
        int addresses = CheckoutFlowData.getInstance().getIntentData().getAddresses().size();
        assertEquals("Toronto", ((android.widget.EditText) field(activity, R.string.vco_rule_city)).getText().toString());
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
        assertEquals("K1A0B1", payAndContinue(activity).getPostalCode());
    }

    @Test
    public void aNewUserGivesAnAddressAndACardThenCreatesTheAccountAndContinues() throws Exception {
        VisaActivity activity = launch("42.50");
        framesOnTheClock(true);
        ((android.widget.EditText) activity.findViewById(R.id.vco_welcome_et_email)).setText("new@example.com");
        activity.findViewById(R.id.vco_welcome_btn_continue).performClick();
        settle();
        sendBostonAddress(activity);
        sendCard(activity, "4012888888881881", "12/30");
        assertTrue(activity.getForegroundFragment() instanceof CreateAccountFragment);
        ((android.widget.EditText) activity.findViewById(R.id.com_pelvinex_checkout_etCreateAccountPassword)).setText("Wallet456!");
        activity.findViewById(R.id.com_pelvinex_checkout_btCreateAccount).performClick();
        // The terms, the enrolment, the sign-in and the checkout's wallet come one after the other.
        settle();
        settle();
        framesOnTheClock(false);
        assertTrue(CheckoutSession.getInstance().isAuthenticated());
        VisaPaymentSummary summary = payAndContinue(activity);
        assertEquals("1881", summary.getLastFourDigits());
        assertEquals("02110", summary.getPostalCode());
    }

    @Test
    public void cancelReturnsToTheCheckoutCanceled() {
        VisaActivity activity = launch("42.50");
        activity.purchaseCancelled();
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertTrue(VisaActivity.getInstance() == null);
    }
}
