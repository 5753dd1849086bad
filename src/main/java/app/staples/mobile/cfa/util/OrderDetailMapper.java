/*
 * Converts one order-details object into the channel model the order screens read. toOrderDetail
 * copies the header fields and turns each total into text with String.valueOf. It copies payments
 * and the billing address, then builds one ship-to entry per address. For each address, it scans
 * every shipment and converts the matching ones through toShipment, which also converts each
 * shipment line into a sku row. Absent lists become empty lists rather than null.
 */
package app.staples.mobile.cfa.util;

import com.talterel.mobile.common.access.channel.model.order.orderdetail.OrderDetail;
import com.talterel.mobile.common.access.channel.model.order.orderdetail.Payment;
import com.talterel.mobile.common.access.channel.model.order.orderdetail.ShipToAddress;
import com.talterel.mobile.common.access.channel.model.order.orderdetail.Shipment;
import com.talterel.mobile.common.access.channel.model.order.orderdetail.ShipmentSku;
import com.talterel.mobile.common.access.nephos.model.order.orderdetails.OrderDetails;
import com.talterel.mobile.common.access.nephos.model.order.orderdetails.ShipmentLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns an order's details from the Nephos API into the channel API's OrderDetail that the order
 * screens show: totals, payments, and each ship-to address with the shipments sent to it.
 */
public final class OrderDetailMapper {

    private OrderDetailMapper() {
    }

    /** Returns null for null details. Amounts become text, as the channel API sends them. */
    public static OrderDetail toOrderDetail(OrderDetails details) {
        if (details == null) {
            return null;
        }
        OrderDetail detail = new OrderDetail();
        detail.setOrderNumber(details.getOrderNumber());
        // Nephos sends its dates as yyyy-MM-dd'T'HH:mm:ss.SSSZ; the order screens read the channel's form
        detail.setOrderDate(AppUtils.formatEst(details.getOrderDate()));
        detail.setEntCode(details.getEnterpriseCode());
        // The same grand total fills both grandTotal and total.
        detail.setCancellable(details.getCancellable());
        detail.setShipmentSkuSubtotal(String.valueOf(details.getMerchandiseTotal()));
        detail.setCouponTotal(String.valueOf(details.getDiscountsTotal()));
        detail.setShippingAndHandlingTotal(String.valueOf(details.getShippingAndHandlingFeeTotal()));
        detail.setSalesTaxTotal(String.valueOf(details.getTaxesTotal()));
        detail.setGrandTotal(String.valueOf(details.getGrandTotal()));
        detail.setTotal(String.valueOf(details.getGrandTotal()));

        List<Payment> payments = new ArrayList<Payment>();
        // A null payment list gives an empty list, not null, so readers can iterate it directly.
        if (details.getPayments() != null) {
            for (com.talterel.mobile.common.access.nephos.model.order.orderdetails.Payment nephosPayment : details.getPayments()) {
                Payment payment = new Payment();
                // Only the display number and method type are carried over for each payment.
                payment.setCcLast4Digits(nephosPayment.getDisplayNo());
                payment.setPaymentMethodCode(nephosPayment.getPaymentMethodType());
                payments.add(payment);
            }
        }
        detail.setPayment(payments);
        // Without a billing address, all the bill-to fields stay unset.
        if (details.getBillToAddress() != null) {
            detail.setBilltoFirstName(details.getBillToAddress().getFirstName());
            detail.setBilltoLastName(details.getBillToAddress().getLastName());
            detail.setBilltoAddress1(details.getBillToAddress().getAddress1());
            detail.setBilltoCity(details.getBillToAddress().getCity());
            detail.setBilltoState(details.getBillToAddress().getState());
            detail.setBilltoZip(details.getBillToAddress().getZipCode());
        }

        List<ShipToAddress> addresses = new ArrayList<ShipToAddress>();
        if (details.getShipToAddress() != null) {
            for (com.talterel.mobile.common.access.nephos.model.order.orderdetails.ShipToAddress nephosAddress : details.getShipToAddress()) {
                ShipToAddress address = new ShipToAddress();
                address.setShiptoFirstName(nephosAddress.getFirstName());
                address.setShiptoLastName(nephosAddress.getLastName());
                address.setShiptoAddress1(nephosAddress.getAddress1());
                address.setShiptoCity(nephosAddress.getCity());
                address.setShiptoState(nephosAddress.getState());
                address.setShiptoZip(nephosAddress.getZipCode());
                List<Shipment> shipments = new ArrayList<Shipment>();
                if (details.getShipments() != null) {
                    // Every shipment is scanned again for each address, so a shipment appears
                    // under each address whose id equals its ship-to id. A shipment that matches
                    // no address, or an address with a null id, contributes nothing.
                    for (com.talterel.mobile.common.access.nephos.model.order.orderdetails.Shipment nephosShipment : details.getShipments()) {
                        if (nephosAddress.getId() != null && nephosAddress.getId().equals(nephosShipment.getShipToAddressId())) {
                            shipments.add(toShipment(details.getOrderNumber(), nephosShipment));
                            // The order screens read the kind of delivery (ISP, STA) from the ship-to address
                            address.setShiptoType(nephosShipment.getShipmentType());
                        }
                    }
                }
                // An address with no matching shipments still appears, with an empty shipment
                // list.
                address.setShipment(shipments);
                addresses.add(address);
            }
        }
        detail.setShipToAddress(addresses);
        return detail;
    }

    /**
     * Copies the order number into each shipment, because the Nephos shipment is read here without
     * it.
     */
    private static Shipment toShipment(String orderNumber, com.talterel.mobile.common.access.nephos.model.order.orderdetails.Shipment nephosShipment) {
        Shipment shipment = new Shipment();
        shipment.setOrderNumber(orderNumber);
        shipment.setShipmentNumber(nephosShipment.getShipmentNumber());
        shipment.setActualShipDate(AppUtils.formatEst(nephosShipment.getActualShipDate()));
        // Without tracking info, the status description stays unset.
        if (nephosShipment.getTrackingInfo() != null) {
            shipment.setShipmentStatusDescription(nephosShipment.getTrackingInfo().getStatusDescription());
        }
        // The current delivery date wins over the first estimate
        shipment.setScheduledDeliveryDate(AppUtils.formatEst(nephosShipment.getCurrentDeliveryDate() != null
                ? nephosShipment.getCurrentDeliveryDate() : nephosShipment.getOriginalEstimatedDeliveryDate()));
        // Each shipment line becomes a sku row, with its quantities, unit price and line total
        // turned into text.
        List<ShipmentSku> skus = new ArrayList<ShipmentSku>();
        if (nephosShipment.getShipmentLines() != null) {
            for (ShipmentLine line : nephosShipment.getShipmentLines()) {
                ShipmentSku sku = new ShipmentSku();
                sku.setSkuNumber(line.getSkuNumber());
                sku.setSkuDescription(line.getSkuDescription());
                sku.setQtyOrdered(String.valueOf(line.getQtyOrdered()));
                sku.setQtyShipped(String.valueOf(line.getQtyShipped()));
                sku.setPrice(String.valueOf(line.getUnitPrice()));
                sku.setLineTotal(String.valueOf(line.getLineTotal()));
                sku.setStatus(line.getStatusDescription());
                skus.add(sku);
            }
        }
        shipment.setShipmentSku(skus);
        return shipment;
    }
}
