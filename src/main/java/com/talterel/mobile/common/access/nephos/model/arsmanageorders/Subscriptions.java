/*
 * Read-only model of one subscription line, with private fields and getters only. It covers the
 * product, its quantity and price info, the schedule frequency, the lead days, and the next order,
 * next delivery and last modified dates. Dates and frequency stay plain strings and are not parsed
 * here.
 */
package com.talterel.mobile.common.access.nephos.model.arsmanageorders;

import com.talterel.mobile.common.access.nephos.model.sku.PriceInfo;

import java.util.List;

public class Subscriptions {

    private String subscriptionId;
    private String status;
    private String partNumber;
    /**
     * Quantity is an int here, whereas the checkout line item holds it as a String.
     */
    private int quantity;
    private String imageUrl;
    private String productName;
    private String skuPageUrl;
    private List<PriceInfo> priceInfo;
    private String scheduledFrequency;
    private int leadingDays;
    private String nextOrderDate;
    private String nextDeliveryDate;
    private String lastModifiedDate;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getStatus() {
        return status;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getSkuPageUrl() {
        return skuPageUrl;
    }

    /**
     * Returns the stored list itself, or null when the field was never assigned.
     */
    public List<PriceInfo> getPriceInfo() {
        return priceInfo;
    }

    public String getScheduledFrequency() {
        return scheduledFrequency;
    }

    public int getLeadingDays() {
        return leadingDays;
    }

    public String getNextOrderDate() {
        return nextOrderDate;
    }

    public String getNextDeliveryDate() {
        return nextDeliveryDate;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }
}
