/*
 * Orders shipments newest first: by order date descending, then order number descending, then
 * scheduled delivery date descending, then shipment index ascending.
 */
package app.staples.mobile.cfa.orders;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.easyopen.model.member.OrderStatus;
import com.talterel.mobile.common.access.easyopen.model.member.Shipment;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ShipmentSortKey implements Serializable, Comparable {
    /**
     * One formatter serves every instance, and SimpleDateFormat keeps internal state, so parseDate
     * should be called from one thread at a time.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("EE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
    private int shipmentIndex;
    private OrderStatus orderStatus;

    @Override
    public final int compareTo(Object other) {
        ShipmentSortKey that = (ShipmentSortKey) other;
        Date orderDate = parseDate(this.orderStatus.getOrderDate());
        Date thatOrderDate = parseDate(that.orderStatus.getOrderDate());
        int cmp = thatOrderDate.compareTo(orderDate);
        if (cmp == 0) {
            cmp = that.orderStatus.getOrderNumber().compareTo(this.orderStatus.getOrderNumber());
            if (cmp == 0) {
                // Delivery dates are compared as strings, so their order is lexical rather than by
                // date.
                cmp = that.getShipment().getScheduledDeliveryDate().compareTo(getShipment().getScheduledDeliveryDate());
                if (cmp == 0) {
                    // Ascending index as the last key; shipment 0 sorts before shipment 2 of the
                    // same order.
                    return this.shipmentIndex - that.shipmentIndex;
                }
                return cmp;
            }
            return cmp;
        }
        return cmp;
    }

    private Shipment getShipment() {
        return (Shipment) this.orderStatus.getShipment().get(this.shipmentIndex);
    }

    public static Date parseDate(String dateString) {
        try {
            return dateFormat.parse(dateString);
        } catch (ParseException e) {
            Crittercism.logHandledException(e);
            // An unparseable date becomes epoch zero, so with newest first it sorts after every
            // date that parsed.
            return new Date(0);
        }
    }
}
