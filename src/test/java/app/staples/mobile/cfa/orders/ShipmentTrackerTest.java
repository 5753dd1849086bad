/*
 * Tracks shipments against a StandInServer, loading the configurator from it once for the class
 * and clearing it afterwards. track calls ShipmentTracker.trackShipment and waits on the main
 * looper for the callback. A known order number yields an OrderStatusDetail whose first shipment
 * reads Delivered. An unknown number yields no status and an error that names the number.
 */
package app.staples.mobile.cfa.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talterel.mobile.common.access.channel.model.member.OrderStatusDetail;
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
 * Shipment tracking of an order against the stand-in server; an unknown order gets the error text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShipmentTrackerTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        // Unknown JSON fields are ignored so the configuration maps onto Configurator; loading it
        // here, before any test, makes it available to every test in the class.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        AppConfigurator.getInstance().setConfigurator(mapper.readValue(
                new URL(server.url() + "/mobileServices/chapi/mcs/tag/android/1.0"), Configurator.class));
    }

    @AfterClass
    public static void stopServer() {
        // the configurator is the process's: the next test class starts without it
        AppConfigurator.getInstance().setConfigurator(null);
        server.stop();
    }

    /**
     * Packs the callback's status at index 0 and its error at index 1, dropping the info argument.
     * It polls at most 200 times at 20 ms, about four seconds, and idles the main looper so the
     * callback posted there runs. It fails with "no answer" if nothing arrives.
     */
    private static Object[] track(String order) throws InterruptedException {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        ShipmentTracker.trackShipment(order, "1", (status, info, error) -> answer.set(new Object[] {status, error}));
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", answer.get());
        return answer.get();
    }

    @Test
    public void anOrdersShipmentIsTrackedAndAnUnknownOrderIsNot() throws Exception {
        Object[] known = track("9100001");
        assertNull(known[1]);
        OrderStatusDetail detail = (OrderStatusDetail) known[0];
        assertEquals("Delivered", detail.getOrderStatus().get(0).getShipment().get(0).getShipmentStatusDescription());

        Object[] unknown = track("1234");
        assertNull(unknown[0]);
        // String.valueOf turns a null error into "null", so the contains check fails with a
        // readable message instead of throwing.
        assertTrue(String.valueOf(unknown[1]), String.valueOf(unknown[1]).contains("1234"));
    }
}
