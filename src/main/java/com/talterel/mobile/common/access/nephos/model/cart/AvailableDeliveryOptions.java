/*
 * Describes delivery availability for one item, bound through Jackson. Fields whose JSON keys are
 * run-together lower case carry @JsonProperty to map them onto camelCase names. The
 * itemAvailability list holds per-availability detail, beside lead times, delivery dates,
 * quantities and flags.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AvailableDeliveryOptions {
    private String itemId;
    private List<ItemAvailability> itemAvailability = null;
    /**
     * The annotation fixes the JSON key maxleadtime. Renaming the Java field leaves the key
     * unchanged; removing the annotation would not.
     */
    @JsonProperty("maxleadtime")
    private int maxLeadTime;
    private String groupId;
    private String globalItemId;
    private String uom;
    private int uomFactor;
    @JsonProperty("minleadtime")
    private int minLeadTime;
    /**
     * Delivery dates stay as raw Strings; no parsing or format check happens here.
     */
    @JsonProperty("mindeliverydate")
    private String minDeliveryDate;
    @JsonProperty("maxdeliverydate")
    private String maxDeliveryDate;
    /**
     * availableQuantity and requestedQuantity default to 0 when their keys are missing. A missing
     * value therefore reads the same as a real zero.
     */
    @JsonProperty("availablequantity")
    private int availableQuantity;
    private boolean onBackOrder;
    private boolean isPrimary;
    /**
     * sdd_eligible is the only key here that uses an underscore; the other annotated keys are
     * plain lower case.
     */
    @JsonProperty("sdd_eligible")
    private boolean sddEligible;
    @JsonProperty("requestedquantity")
    private int requestedQuantity;
    /**
     * status is a bare int code; this class gives its values no meaning.
     */
    private int status;

    public String getItemId() {
        return itemId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGlobalItemId() {
        return globalItemId;
    }

    public String getUom() {
        return uom;
    }

    public int getUomFactor() {
        return uomFactor;
    }

    public int getMinLeadTime() {
        return minLeadTime;
    }

    public int getMaxLeadTime() {
        return maxLeadTime;
    }

    public String getMinDeliveryDate() {
        return minDeliveryDate;
    }

    public String getMaxDeliveryDate() {
        return maxDeliveryDate;
    }

    public boolean isOnBackOrder() {
        return onBackOrder;
    }

    public int getAvailableQuantity() {
        return availableQuantity;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public boolean isSddEligible() {
        return sddEligible;
    }

    public int getStatus() {
        return status;
    }

    public int getRequestedQuantity() {
        return requestedQuantity;
    }

    public List<ItemAvailability> getItemAvailability() {
        return itemAvailability;
    }
}
