/*
 * Starts the checkout activity for a result from a plain host activity, then feeds its web view
 * client the URLs the page would load. Each test checks that the checkout finishes and hands back
 * the matching ReturnType, ReturnVal and TransStatus extras. The two cases are an encrypted
 * payload and the exit page.
 */
package americanexpress.expresscheckoutlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Express checkout: the page's answer goes back to the screen that started it, as its result.
 */
@RunWith(RobolectricTestRunner.class)
public class AECNewActivityTest {

    /**
     * Builds a host activity and has it start the checkout with request code 202 and the four
     * extras the checkout reads. The checkout is then built from the intent the host's shadow
     * recorded. Setting the calling activity on its shadow makes the result and the finishing
     * visible through ShadowActivity, as they would be for a real caller.
     */
    private static AECNewActivity start() {
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(cart, AECNewActivity.class)
                .putExtra("clientId", "client").putExtra("requestId", "request")
                .putExtra("clientName", "Staples").putExtra("clientEnv", "ENV_QA");
        cart.startActivityForResult(intent, 202);
        AECNewActivity checkout = Robolectric.buildActivity(AECNewActivity.class,
                shadowOf(cart).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(checkout).setCallingActivity(cart.getComponentName());
        return checkout;
    }

    @Test
    public void theEncryptedPaymentGoesBackToTheCaller() {
        AECNewActivity checkout = start();
        // The URL's query carries enc_data=ABC123, and the checkout's web view client turns that
        // into its result. The asserts show that the request code 202 comes back as the result
        // code.
        shadowOf(checkout.webView).getWebViewClient()
                .shouldOverrideUrlLoading(checkout.webView, "https://checkout.example/done?enc_data=ABC123");
        ShadowActivity shadow = shadowOf(checkout);
        assertTrue(checkout.isFinishing());
        assertEquals(202, shadow.getResultCode());
        assertEquals("enc_data", shadow.getResultIntent().getStringExtra("ReturnType"));
        assertEquals("ABC123", shadow.getResultIntent().getStringExtra("ReturnVal"));
        assertEquals(2, shadow.getResultIntent().getIntExtra("TransStatus", 0));
    }

    @Test
    public void leavingThePageCancelsTheCheckout() {
        AECNewActivity checkout = start();
        // A URL ending in the exit path finishes the checkout with the cancellation strings, with
        // no payload.
        shadowOf(checkout.webView).getWebViewClient()
                .shouldOverrideUrlLoading(checkout.webView, "https://checkout.example/expresscheckout/mycaexit");
        assertEquals("Exit", shadowOf(checkout).getResultIntent().getStringExtra("ReturnType"));
        assertEquals("Checkout Cancelled", shadowOf(checkout).getResultIntent().getStringExtra("ReturnVal"));
        assertEquals(1, shadowOf(checkout).getResultIntent().getIntExtra("TransStatus", 0));
    }
}
