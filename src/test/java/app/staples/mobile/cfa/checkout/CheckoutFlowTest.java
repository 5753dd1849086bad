/*
 * Runs a guest checkout end to end against a StandInServer that is started once for the class. The
 * configurator is loaded from the server's configuration URL, an item goes into the cart, and a
 * shipping address without a city is refused. The completed address, a card and the order
 * submission then succeed, and a cart refresh finds the cart empty. Each step hands in a callback
 * that fills an AtomicReference, and await pumps the main looper until that reference is set, so
 * the steps run strictly one after another.
 */
package app.staples.mobile.cfa.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.staples.mobile.cfa.cart.CartManager;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talterel.mobile.common.access.channel.model.cart.PaymentMethod;
import com.talterel.mobile.common.access.channel.model.cart.ShippingAddress;
import com.talterel.mobile.configurator.AppConfigurator;
import com.talterel.mobile.configurator.model.Configurator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

/**
 * A guest's checkout through CheckoutFlow against the stand-in server: an address without its city
 * is refused, then address, card and submit turn the cart into an order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckoutFlowTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // the configurator is the process's: the next test class starts without it
        AppConfigurator.getInstance().setConfigurator(null);
        server.stop();
    }

    /** Waits for the main looper to deliver what the request sets. */
    private static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        // Polls at most 200 times with 20 ms sleeps, about four seconds in all, and idles the main
        // looper on each pass so callbacks posted to it can run; it stops early once the reference
        // is non-null.
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A callback that never fires leaves null, so the test fails here with "no answer" rather
        // than later on a null value.
        assertNotNull("no answer", answer.get());
        return answer.get();
    }

    @Test
    public void aGuestOrderIsPlacedOnceTheAddressIsComplete() throws Exception {
        // Unknown JSON properties are ignored so the configuration still maps onto Configurator
        // when it has fields that class lacks; it is installed process-wide before the cart call
        // below and cleared in stopServer.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        AppConfigurator.getInstance().setConfigurator(mapper.readValue(
                new URL(server.url() + "/mobileServices/chapi/mcs/tag/android/1.0"), Configurator.class));
        AtomicReference<String> added = new AtomicReference<>();
        // A null error is mapped to "ok" so the reference is non-null on success too; otherwise
        // await could not tell success from no answer.
        CartManager.addToCart("806211", 2, error -> added.set(error == null ? "ok" : error), true);
        assertEquals("ok", await(added));

        ShippingAddress address = new ShippingAddress();
        address.setDeliveryFirstName("Pat");
        address.setDeliveryLastName("Lee");
        address.setDeliveryAddress1("1 Main St");
        address.setDeliveryState("MA");
        address.setDeliveryZipCode("01701");
        address.setDeliveryPhone("5085551234");
        address.setEmailAddress("pat@example.com");
        AtomicReference<String> refused = new AtomicReference<>();
        // The address has everything but the city; the lambda stores the error text, or
        // "accepted", and the assertion expects the text to mention the city in any letter case.
        CheckoutFlow.addShippingAddress(address, (id, error) -> refused.set(error == null ? "accepted" : error));
        assertTrue(await(refused), await(refused).toLowerCase().contains("city"));

        // The same object is sent again with only the city added, so the city is the single
        // difference from the refused call.
        address.setDeliveryCity("Framingham");
        AtomicReference<String> accepted = new AtomicReference<>();
        CheckoutFlow.addShippingAddress(address, (id, error) -> accepted.set(error == null ? "id " + id : error));
        assertTrue(await(accepted), await(accepted).startsWith("id "));

        PaymentMethod card = new PaymentMethod();
        card.setCardType("Visa");
        card.setCardNumber("4111111111111111");
        card.setCardExpirationMonth("12");
        card.setCardExpirationYear("2031");
        card.setCardVerificationCode("123");
        AtomicReference<String> paid = new AtomicReference<>();
        CheckoutFlow.addPaymentMethod(card, message -> paid.set(message == null ? "ok" : message));
        assertEquals("ok", await(paid));

        AtomicReference<String> order = new AtomicReference<>();
        // The card object already sent to addPaymentMethod is passed again, and the assertion
        // expects an order number that starts with 9.
        CheckoutFlow.submitOrder2(card, null, "pat@example.com", false,
                (orderNumber, error) -> order.set(error == null ? "order " + orderNumber : error));
        assertTrue(await(order), await(order).startsWith("order 9"));

        AtomicReference<String> reloaded = new AtomicReference<>();
        // The callback stores "done" whatever the error, so only the count assertion decides
        // whether the order emptied the cart.
        CartManager.refreshCart(error -> reloaded.set("done"));
        await(reloaded);
        assertEquals(0, CartManager.getCartCount());
    }
}
