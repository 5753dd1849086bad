package com.talterel.mobile.common.access.channel.model.browse;

/**
 * Object model for items of "BuyMoreSaveMoreDetail" json node.
 *
 */
public class BuyMoreSaveMoreDetail {
    /**
     * The quantity bounds are text; parse them before comparing them as numbers.
     */
    private String maxQty;
    private String minQty;
    private String price;

    public String getMaxQty() {
        return maxQty;
    }

    public String getMinQty() {
        return minQty;
    }

    public String getPrice() {
        return price;
    }
}
