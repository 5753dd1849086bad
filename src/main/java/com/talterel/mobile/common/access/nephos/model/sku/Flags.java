/*
 * Boolean switches for a product, reached through Product.getFlags(), each read by its own getter
 * with no logic tying the fields together.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

public class Flags {
    private boolean upsable;
    private boolean webOnly;
    private boolean shipableSku;
    /**
     * A per-product flag; the free-shipping threshold lives in ShippingConf and is not compared
     * with this flag anywhere in this package.
     */
    private boolean freeShipping;
    private boolean oversizeShipping;
    private boolean heavyWeightSku;
    /**
     * comingSoon, backOrder and preOrder are independent fields, so more than one can be true at
     * once; nothing here chooses between them.
     */
    private boolean comingSoon;
    /**
     * Separate from InventoryItems.onBackOrder; neither class reads the other, so the two values
     * can disagree.
     */
    private boolean backOrder;

    private boolean autoRestockEligible;
    private boolean shipToStore;
    private boolean bopisEligible;
    private boolean ropisEligible;
    private boolean sfs;
    private boolean addOnSku;
    private boolean blockServicePopup;
    private boolean envRecoveryFee;
    private boolean basketBuilder;
    /**
     * outOfStock and manualOutOfStock are stored apart and never combined here, so a caller that
     * needs to know whether either state holds must read both getters.
     */
    private boolean outOfStock;
    private boolean expandPromo;
    private boolean preOrder;
    private boolean seePriceInCart;
    private boolean manualOutOfStock;

    public boolean isAutoRestockEligible() {
        return false;
    }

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
