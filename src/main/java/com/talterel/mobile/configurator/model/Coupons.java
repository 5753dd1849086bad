/*
 * Holds one coupon's display and redemption data: image, offer text, item name, expiry, type,
 * online and in-store codes, content id and type, fids, and a disclaimer. All eleven fields are
 * strings with getters only.
 */
package com.talterel.mobile.configurator.model;

public class Coupons {

    private String image;
    private String contentId;
    private String contentType;
    private String offer;
    private String itemName;
    /**
     * expiryDate is unparsed text, so any comparison with the current date is left to callers.
     */
    private String expiryDate;
    private String couponType;
    private String onlineCouponCode;
    private String inStoreCouponCode;
    private String fids;
    /**
     * This per-coupon disclaimer string is separate from the Configurator-level Disclaimer object.
     */
    private String disclaimer;

    public String getImage() {
        return image;
    }

    public String getOffer() {
        return offer;
    }

    public String getItemName() {
        return itemName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getOnlineCouponCode() {
        return onlineCouponCode;
    }

    public String getInStoreCouponCode() {
        return inStoreCouponCode;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public String getFids() {
        return fids;
    }

    public String getDisclaimer() {
        return disclaimer;
    }
}
