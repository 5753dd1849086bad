/*
 * Models one order in full: header identifiers, money totals, payment state, billing and shipping
 * addresses, and nested shipment data. Shipment leads to ShipmentLine and TrackingInfo, and
 * ShipmentLine leads to Taxdetail, so callers walk getShipments() down to per-item tax lines.
 * Every field has only a getter and nothing here assigns them, so any value never populated keeps
 * its Java default.
 */
package com.talterel.mobile.common.access.nephos.model.order.orderdetails;

import java.util.List;

public class OrderDetails {
    /**
     * This is the orderdetails ResponseInfo, which carries tenantId; the orderhistory package has
     * a separate class with the same name.
     */
    private ResponseInfo responseInfo;
    private String orderNumber;
    private String masterAccountNumber;
    private String tenantId;
    private String enterpriseCode;
    private String channel;
    private String method;
    private String purchaseOrderValue;
    private String paymentStatus;
    /**
     * Dates are kept as strings and never parsed here, so their format is whatever the source
     * supplied.
     */
    private String orderDate;
    /**
     * Amounts are float: about seven significant digits held as binary approximations (19.99 is
     * stored as a nearby value), and 0.0 when absent, which cannot be told apart from a real zero.
     */
    private float merchandiseTotal;
    private float discountsTotal;
    private float shippingAndHandlingFeeTotal;
    private float ecoFeeCharge;
    private float expeditedCharge;
    private float handlingCharge;
    private float baseShippingCharge;
    private float taxesTotal;
    private float grandTotal;
    /**
     * Counts and codes are int and default to 0 when unset.
     */
    private int paymentAttemptCount;
    private int paymentStatusCode;
    private int numberOfReturnOrders;
    /**
     * List fields start as null and stay null unless populated, so their getters can return null
     * rather than an empty list.
     */
    private List<Payment> payments = null;
    private BillToAddress billToAddress;
    private List<ShipToAddress> shipToAddress = null;
    private List<Shipment> shipments = null;
    /**
     * Both flags default to false and are read through getReturnable() and getCancellable().
     */
    private boolean isReturnable;
    private boolean isCancellable;
    private List<String> productsOnOrder = null;

    public List<Shipment> getShipments() {
        return shipments;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getMasterAccountNumber() {
        return masterAccountNumber;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public float getEcoFeeCharge() {
        return ecoFeeCharge;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getChannel() {
        return channel;
    }

    public String getMethod() {
        return method;
    }

    public int getNumberOfReturnOrders() {
        return numberOfReturnOrders;
    }

    public String getPurchaseOrderValue() {
        return purchaseOrderValue;
    }

    public BillToAddress getBillToAddress() {
        return billToAddress;
    }

    public float getMerchandiseTotal() {
        return merchandiseTotal;
    }

    public float getDiscountsTotal() {
        return discountsTotal;
    }

    public float getShippingAndHandlingFeeTotal() {
        return shippingAndHandlingFeeTotal;
    }

    public float getExpeditedCharge() {
        return expeditedCharge;
    }

    public float getHandlingCharge() {
        return handlingCharge;
    }

    public float getBaseShippingCharge() {
        return baseShippingCharge;
    }

    public float getTaxesTotal() {
        return taxesTotal;
    }

    public float getGrandTotal() {
        return grandTotal;
    }

    public List<Payment> getPayments() {
        return payments;
    }

    public boolean getReturnable() {
        return isReturnable;
    }

    public boolean getCancellable() {
        return isCancellable;
    }

    public List<ShipToAddress> getShipToAddress() {
        return shipToAddress;
    }

    public List<String> getProductsOnOrder() {
        return this.productsOnOrder;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public int getPaymentAttemptCount() {
        return paymentAttemptCount;
    }

    public int getPaymentStatusCode() {
        return paymentStatusCode;
    }

}
