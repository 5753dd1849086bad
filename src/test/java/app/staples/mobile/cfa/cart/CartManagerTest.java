/*
 * Tests run the cart code against a local server that StandInServer starts once for the class and
 * that also serves the configurator document loaded before each test. Before each test the cart is
 * refreshed, every product it lists is deleted and the cart is cleared, so counts and totals start
 * from nothing. Cart calls answer through a listener, so await sends each one and runs the
 * Robolectric main looper until the answer arrives. After the class, the server is stopped and the
 * configurator is unset.
 */
package app.staples.mobile.cfa.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talterel.mobile.configurator.AppConfigurator;
import com.talterel.mobile.configurator.model.Configurator;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

/**
 * The cart against the stand-in server: lines added, changed and removed with their totals, and
 * coupons applied or refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CartManagerTest {
    private static StandInServer server;

    @Before
    public void configure() throws Exception {
        // The server is static and started lazily: the first test starts it, later tests reuse it,
        // and stopServer nulls it so the next class starts a fresh one.
        if (server == null) server = StandInServer.start();
        // Unknown properties are ignored, so fields the Configurator model lacks don't make the
        // read fail.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        Configurator document = mapper.readValue(new URL(server.url() + "/mobileServices/chapi/mcs/tag/android/1.0"), Configurator.class);
        AppConfigurator.getInstance().setConfigurator(document);
        // an empty cart to start from
        await(listener -> CartManager.refreshCart(listener));
        // Each deletion is awaited before the next is sent, so this is one round trip per product.
        for (com.talterel.mobile.common.access.channel.model.cart.Product product : CartManager.getCartProducts()) {
            await(listener -> CartManager.deleteItem(product.getOrderItemId(), listener));
        }
        CartManager.clearCart();
    }

    @AfterClass
    public static void stopServer() {
        // the configurator is the process's: the next test class starts without it
        AppConfigurator.getInstance().setConfigurator(null);
        if (server != null) server.stop();
        server = null;
    }

    /**
     * Lets each cart call be written as a lambda that receives the listener await builds.
     */
    interface Request {
        void send(AddToCartListener listener);
    }

    /** Sends the request and waits for its listener; returns the error text, null on success. */
    private static String await(Request request) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        // The flags are atomic because the listener may run on a thread other than the test's.
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        request.send(error -> {
            result.set(error);
            done.set(true);
        });
        // At most 200 passes of 20 ms, about four seconds. Each pass idles the main looper so
        // callbacks posted to it can run.
        for (int i = 0; i < 200 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the listener never ran in time. A listener that ran with a null error
        // means success.
        assertTrue("no answer", done.get());
        return result.get();
    }

    @Test
    public void addChangeAndRemoveKeepTheTotals() throws Exception {
        assertNull(await(listener -> CartManager.addToCart("135848", 1, listener, true)));
        assertNull(await(listener -> CartManager.addToCart("492631", 2, listener, true)));
        // The count is the sum of quantities, 1 + 2, not the number of lines.
        assertEquals(3, CartManager.getCartCount());
        // Dropping one pen moves the subtotal from 53.57 to 49.28, so a pen costs 4.29. Free
        // shipping holds at the higher total and is lost at the lower one.
        assertEquals(53.57f, CartManager.getSubTotal(), 0.001f);
        assertTrue(CartManager.isFreeShipping());

        String pens = CartManager.getCartItem("492631").getOrderItemId();
        assertNull(await(listener -> CartManager.updateItem(pens, null, "492631", 1, "", "STA", listener)));
        assertEquals(2, CartManager.getCartCount());
        assertEquals(49.28f, CartManager.getSubTotal(), 0.001f);
        assertFalse(CartManager.isFreeShipping());

        String paper = CartManager.getCartItem("135848").getOrderItemId();
        assertNull(await(listener -> CartManager.deleteItem(paper, listener)));
        assertEquals(1, CartManager.getCartCount());
        assertNull(CartManager.getCartItem("135848"));
    }

    @Test
    public void aCouponTakesItsAmountOffAndAnUnknownCodeIsRefused() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertNull(await(listener -> CartManager.addToCart("135848", 2, listener, true)));

        assertNull(await(listener -> CartManager.applyCoupon("SAVE10", activity, listener)));
        assertTrue(CartManager.isCouponInCart("SAVE10"));
        // The coupon total is negative because it is the amount taken off.
        assertEquals(-10f, CartManager.getCouponTotal(), 0.001f);
        // below the coupon's minimum it stays on the cart and takes nothing off
        String paper = CartManager.getCartItem("135848").getOrderItemId();
        assertNull(await(listener -> CartManager.updateItem(paper, null, "135848", 1, "", "STA", listener)));
        assertEquals(0f, CartManager.getCouponTotal(), 0.001f);

        String error = await(listener -> CartManager.applyCoupon("NOSUCHCODE", activity, listener));
        assertNotNull(error);
        assertFalse(CartManager.isCouponInCart("NOSUCHCODE"));
        // The refused code must be kept out of appliedCouponCodes as well as out of the cart.
        assertFalse(CartManager.appliedCouponCodes.contains("NOSUCHCODE"));
    }

    @Test
    public void aLinePickedUpInAStoreNeedsNoShippingAddress() throws Exception {
        // The line is added with the store and fulfilment arguments. Payment is still required
        // even though no shipping address is.
        assertNull(await(listener -> CartManager.addToCart("806211", 1, "0101", "ISP", listener, true)));
        assertTrue(CartManager.hasPickupItems());
        assertFalse(CartManager.isAddressRequired());
        assertTrue(CartManager.isPaymentRequired());
    }
}
