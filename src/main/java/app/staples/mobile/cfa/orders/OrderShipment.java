package app.staples.mobile.cfa.orders;

import android.text.TextUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.CompositeOrder;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.Shipment;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class OrderShipment implements Serializable, Comparable {

    CompositeOrder compositeOrder;
    int shipmentIndex;
    private static SimpleDateFormat dateParser = new SimpleDateFormat("EE MMM dd HH:mm:ss z yyyy",
            Locale.ENGLISH);

    /**
     * Most steps compare the other object against this one, so dates and order numbers sort in
     * descending order; only the final index step is ascending. Ties fall through from the first
     * shipment's date, to order number, to the current shipment's date text, to shipment index.
     */
    @Override
    public int compareTo(final Object another) {

        OrderShipment next = (OrderShipment) another;
        Shipment shipment = compositeOrder.getShipment().get(0);
        Date orderDate = ShipmentSortKey.parseDate(shipment.getScheduledDeliveryDate());
        Date anotherOrderDate = ShipmentSortKey.parseDate(next.compositeOrder.getShipment().
                get(0).getScheduledDeliveryDate());
        int comparisonResult = anotherOrderDate.compareTo(orderDate);

        if (comparisonResult == 0) {
            comparisonResult = next.compositeOrder.getOrderNumber().compareTo(
                    compositeOrder.getOrderNumber());

            if (comparisonResult == 0) {
                // This step compares the raw date strings, not parsed dates.
                comparisonResult = next.getCurrentShipment().getScheduledDeliveryDate().
                        compareTo(getCurrentShipment().getScheduledDeliveryDate());
                if (comparisonResult == 0) {
                    // if all the above cases failed, sort based on their index within the
                    // composite order.
                    comparisonResult = shipmentIndex - next.shipmentIndex;
                }
            }
        }
        return comparisonResult;
    }

    public OrderShipment(int shipmentIndex, CompositeOrder order) {
        this.shipmentIndex = shipmentIndex;
        compositeOrder = order;
    }

    /**
     * Call to get the shipment referenced by this list item. This is just
     * a shorter way to call <code>getShipment(shipmentIndex)</code>.
     * @return the shipment referenced by this list item.
     */
    public Shipment getCurrentShipment() {
        return compositeOrder.getShipment().get(shipmentIndex);
    }

    /**
     * Null or empty input and unparseable text both yield the epoch, so callers always receive a
     * non-null date. Only parse failures are logged.
     */
    public static Date parseDate(String dateStr) {
        Date parsedDate;
        try {
            parsedDate = TextUtils.isEmpty(dateStr) ? new Date(0) : dateParser.parse(dateStr);
        } catch (ParseException e) {
            // log this exception and just use Jan 1, 1970 as the date
            Crittercism.logHandledException(e);
            parsedDate = new Date(0);
        }
        return parsedDate;
    }
}
