/*
 * Per-item boolean flags covering stock, pickup and shipping eligibility, shipping traits, price
 * display, promotions and the kind of sku. Every flag defaults to false, so a flag absent from the
 * source reads as false. Each field has a matching is-getter and no setter.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class Flags {

    /**
     * outOfStock and manualOutOfStock are separate flags, and nothing here combines them. A caller
     * wanting either condition reads both.
     */
    private boolean outOfStock;
    private boolean webOnly;
    private boolean shipableSku;
    /**
     * bopisEligible, ropisEligible and shipToStore are independent, so any combination of them can
     * be true at once.
     */
    private boolean bopisEligible;
    private boolean ropisEligible;
    private boolean envRecoveryFee;
    private boolean upsable;
    /**
     * backOrder and preOrder are also independent here; nothing prevents both from being true.
     */
    private boolean backOrder;
    /**
     * seePriceInCart is only a flag; no price is held in this class.
     */
    private boolean seePriceInCart;
    private boolean freeShipping;
    private boolean oversizeShipping;
    private boolean basketBuilder;
    private boolean comingSoon;
    private boolean manualOutOfStock;
    private boolean expandPromo;
    private boolean shipToStore;
    private boolean blockServicePopup;
    private boolean addOnSku;
    private boolean sfs;
    private boolean heavyWeightSku;
    private boolean preOrder;

    /**
     * The getters run in alphabetical order rather than field order, except isSfs, which comes
     * last.
     */
    public boolean isAddOnSku() {
        return addOnSku;
    }

    public boolean isBackOrder() {
        return backOrder;
    }

    public boolean isBasketBuilder() {
        return basketBuilder;
    }

    public boolean isBlockServicePopup() {
        return blockServicePopup;
    }

    public boolean isBopisEligible() {
        return bopisEligible;
    }

    public boolean isComingSoon() {
        return comingSoon;
    }

    public boolean isEnvRecoveryFee() {
        return envRecoveryFee;
    }

    public boolean isExpandPromo() {
        return expandPromo;
    }

    public boolean isFreeShipping() {
        return freeShipping;
    }

    public boolean isHeavyWeightSku() {
        return heavyWeightSku;
    }

    public boolean isManualOutOfStock() {
        return manualOutOfStock;
    }

    public boolean isOutOfStock() {
        return outOfStock;
    }

    public boolean isOversizeShipping() {
        return oversizeShipping;
    }

    public boolean isPreOrder() {
        return preOrder;
    }

    public boolean isRopisEligible() {
        return ropisEligible;
    }

    public boolean isSeePriceInCart() {
        return seePriceInCart;
    }

    public boolean isShipableSku() {
        return shipableSku;
    }

    public boolean isShipToStore() {
        return shipToStore;
    }

    public boolean isUpsable() {
        return upsable;
    }

    public boolean isWebOnly() {
        return webOnly;
    }

    public boolean isSfs() {
        return sfs;
    }
}
