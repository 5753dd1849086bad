/*
 * One SKU line in a shipment. It holds ordered and shipped quantities, several price figures, tax,
 * other charges and a per-coupon breakdown. All amounts and quantities are Strings, so any sum or
 * comparison needs parsing first.
 */
package com.talterel.mobile.common.access.channel.model.compositeprofile;

import java.util.List;

@SuppressWarnings("unused")
public class ShipmentSku {
    private String price;
    private String status;
    private String qtyOrdered;
    private String lineTotal;
    /**
     * The coupon total for this line is stored separately from the per-coupon list below, and this
     * class does not compute one from the other.
     */
    private String proratedCouponTotal;
    private String tax;
    private String otherCharges;
    private String qtyShipped;
    private String extendedPrice;
    private String adjustedPrice;
    private String skuNumber;
    private String skuDescription;
    /**
     * Each entry gives one coupon's code and value for this line, and the list may be null.
     */
    private List<CouponProration> couponProration;


    public String getAdjustedPrice() {
        return adjustedPrice;
    }

    public List<CouponProration> getCouponProration() {
        return couponProration;
    }

    public String getExtendedPrice() {
        return extendedPrice;
    }

    public String getLineTotal() {
        return lineTotal;
    }

    public String getOtherCharges() {
        return otherCharges;
    }

    public String getPrice() {
        return price;
    }

    public String getProratedCouponTotal() {
        return proratedCouponTotal;
    }

    public String getQtyOrdered() {
        return qtyOrdered;
    }

    public String getQtyShipped() {
        return qtyShipped;
    }

    public String getSkuDescription() {
        return skuDescription;
    }

    public String getSkuNumber() {
        return skuNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getTax() {
        return tax;
    }
}
