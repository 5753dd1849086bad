/*
 * Maps one buy-more-save-more tier to and from JSON through Jackson, binding keys such as
 * tradeposcn_id and offer_id to camel-case fields, and writes any entries of the
 * additional-properties map next to those named keys.
 */
package com.talterel.mobile.common.access.easyopen.model.dailydeals;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

public class BuyMoreSaveMore {

    @JsonProperty("tradeposcn_id")
    private String tradeposcnId;
    /**
     * A primitive int returned boxed by an Integer getter, so the getter never yields null and an
     * unset limit reads as 0. maxqty and minimumqty work the same way.
     */
    @JsonProperty("qtylimit")
    private int qtylimit;
    /**
     * A boxed Double, unlike price, so it can be null when unset.
     */
    @JsonProperty("compareprice")
    private Double compareprice;
    @JsonProperty("maxqty")
    private int maxqty;
    @JsonProperty("minimumqty")
    private int minimumqty;
    @JsonProperty("offer_id")
    private String offerId;
    @JsonProperty("price")
    private float price;
    @JsonProperty("priceText")
    private String priceText;
    @JsonProperty("comparePriceText")
    private String comparePriceText;
    /**
     * Excluded as a normal property. The any-getter returns this same map instance, so entries
     * that callers put into it show up as top-level keys when the object is serialized.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("tradeposcn_id")
    public String getTradeposcnId() {
        return tradeposcnId;
    }

    @JsonProperty("qtylimit")
    public Integer getQtylimit() {
        return qtylimit;
    }

    @JsonProperty("compareprice")
    public Double getCompareprice() {
        return compareprice;
    }

    @JsonProperty("maxqty")
    public Integer getMaxqty() {
        return maxqty;
    }

    @JsonProperty("minimumqty")
    public Integer getMinimumqty() {
        return minimumqty;
    }

    @JsonProperty("offer_id")
    public String getOfferId() {
        return offerId;
    }

    @JsonProperty("price")
    public float getPrice() {
        return price;
    }

    @JsonProperty("priceText")
    public String getPriceText() {
        return priceText;
    }

    @JsonProperty("comparePriceText")
    public String getComparePriceText() {
        return comparePriceText;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }
}
