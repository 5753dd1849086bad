/*
 * Describes one cart line: its identifiers, requested and available counts, lead times, price,
 * product, delivery options, messages and availability entries. Four fields carry Jackson
 * @JsonProperty names, so JSON keys such as sdd_eligible or requestedquantity fill fields whose
 * Java names are spelled differently. Every getter returns the stored value or reference directly,
 * and the class has no setters.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Item {

    private List<String> warrantyItemIds = null;
    private String cartItemId;
    private String itemId;
    private List<Messages> messages;
    private boolean shopRunnerUsed;
    private PriceInfo priceInfo;
    private SelectedDeliveryOption selectedDeliveryOption;
    /**
     * Bound to the JSON key sdd_eligible rather than to the field name.
     */
    @JsonProperty("sdd_eligible")
    private boolean sddEligible;
    /**
     * Requested, available and lead-time counts are ints, so a missing key leaves them at 0. That
     * cannot be told apart from an explicit zero.
     */
    @JsonProperty("requestedquantity")
    private int requestedQuantity;
    private AvailableDeliveryOptions availableDeliveryOptions;
    private String globalItemId;
    private Product product;
    private String postalCode;
    @JsonProperty("availablequantity")
    private int availableQuantity;
    @JsonProperty("minleadtime")
    private int minLeadTime;
    @JsonProperty("maxleadtime")
    private int maxLeadTime;
    private String uom;


    /**
     * qty, quantity and requestedQuantity are three separate fields, each with its own getter, and
     * nothing here keeps them in step.
     */
    private int qty;
    private int quantity;
    private boolean onBackOrder;
    private int uomFactor;
    private int status;
    private UnitOfMeasureComposite unitOfMeasureComposite;
    private boolean isPrimary;
    /**
     * Null, not empty, when no availability entries were supplied, so callers of
     * getItemAvailability must check for null before iterating.
     */
    private List<ItemAvailability>itemAvailability=null;

    public List<Messages> getMessages() {
        return messages;
    }

    public String getCartItemId() {
        return cartItemId;
    }

    public String getItemId() {
        return itemId;
    }

    public int getQty() {
        return qty;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }
    public Product getProduct() {
        return product;
    }
    public AvailableDeliveryOptions getAvailableDeliveryOptions() {
        return availableDeliveryOptions;
    }
    public SelectedDeliveryOption getSelectedDeliveryOption() {
        return selectedDeliveryOption;
    }
    public String getPostalCode() {
        return postalCode;
    }
    public List<String> getWarrantyItemIds() {
        return warrantyItemIds;
    }
    public boolean isShopRunnerUsed() {
        return shopRunnerUsed;
    }
    public int getQuantity() {
        return quantity;
    }
    public UnitOfMeasureComposite getUnitOfMeasureComposite() {
        return unitOfMeasureComposite;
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
