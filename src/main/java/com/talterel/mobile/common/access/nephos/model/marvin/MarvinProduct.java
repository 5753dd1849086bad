/*
 * Holds one recommended product's display data: titles, links, ratings, many price and savings
 * figures with matching text, stock and fulfilment flags, and nested Metadata and PtConfig
 * objects. The class has only getters and no constructor or setters, so each field stays at its
 * Java default (null, 0, 0.0f, false) unless something writes the private fields directly. Nothing
 * here computes, derives or cross-checks values; each getter returns its field as stored.
 */
package com.talterel.mobile.common.access.nephos.model.marvin;

public class MarvinProduct {

    private String productImage;
    private String productTitle;

    /**
     * The title variants are separate fields; nothing here derives them from productTitle or
     * checks that they agree with it.
     */
    private String productTitleAttribute;
    private String productTruncatedTitle;
    private String bundleProductTruncatedTitle;
    private String cosherTitle;

    private String productLink;
    /**
     * rating and numberOfReviews are int, so a fractional rating such as 4.5 cannot be held here;
     * 0 is both the default and a real value, so an unfilled object reads like an unrated product.
     */
    private int rating;
    private int numberOfReviews;
    /**
     * Stored as an int rather than a boolean, and the class names none of its values, so callers
     * compare the raw number.
     */
    private int userPriceFlag;
    private String key;
    private String partNumber;
    private String manufacturerName;
    private String modelNumber;
    /**
     * swatches, childProducts, dealPromoMessage, the three airmiles fields and instantSavingsDesc
     * are typed Object, so callers must check the runtime type before casting; a wrong cast throws
     * ClassCastException.
     */
    private Object swatches;
    private Object childProducts;
    /**
     * A single String, not a list of products.
     */
    private String relatedProducts;
    private int productTypeId;
    private Object dealPromoMessage;
    /**
     * metadata and ptConfig hold nested objects and are null until filled, so chaining such as
     * getMetadata().getIsBopisEligible() throws NullPointerException when they are absent.
     */
    private Metadata metadata;
    private Object airmilesPoint;
    private Object airmilesStartDate;
    private Object airmilesExpDate;
    private String priceType;
    /**
     * The float price fields keep about seven significant digits, so 19.99 is held as the nearest
     * binary value; exact equality between, say, price and finalPrice can fail even when both
     * texts read the same.
     */
    private float price;
    private String offerId;
    private float listPrice;
    /**
     * Each amount has its own ...Text field, stored independently of the number, so the class does
     * not keep the two in step.
     */
    private String listPriceText;
    private String priceText;
    private float finalPrice;
    private String finalPriceText;
    private float originalFinalPrice;
    /**
     * manufacturerPrice is an int while the other prices are float, so it holds whole units only.
     */
    private int manufacturerPrice;
    private String manufacturerPriceText;
    private float priceAfterSavings;
    private String priceAfterSavingsText;

    private String unitOfMeasure;

    /**
     * saveAmount and the other savings totals are int while nowPrice and priceAfterSavings are
     * float; mixing them promotes to float, e.g. 19.99f - 5 gives roughly 14.99f.
     */
    private int saveAmount;
    private String saveAmountText;
    private float nowPrice;
    private String nowPriceText;
    /**
     * An int flag rather than a boolean; its default is 0.
     */
    private int showNegotiatedPricingMessage;
    private int customerTierSavings;
    private String customerTierSavingsText;
    private int bopisSavings;
    private String bopisSavingsText;
    private int autoRestockSavings;
    private String autoRestockSavingsText;
    private int totalSavings;
    private String totalSavingsText;
    private int instantSavings;
    private Object instantSavingsDesc;
    private String instantSavingsText;
    /**
     * totalSavingsPercentage and percentPrice are int, so a value such as 12.5 percent cannot be
     * stored.
     */
    private int totalSavingsPercentage;
    private int percentPrice;
    private String percentPriceText;
    private int promoMessageCount;
    /**
     * The boolean flags default to false, so a flag that was never filled reads as no.
     */
    private boolean displayWasPrice;
    private boolean clearancePromo;
    private boolean hasCouponLink;
    private boolean hasEcoFee;
    private boolean hasGiftCard;
    private boolean hasComplexRebate;
    private int totalRebate;
    private int totalRebateNoGiftCard;
    private int totalSimpleRebate;
    private String complexRebateLink;
    private String giftCardLink;
    private String totalRebateText;
    private String totalRebateNoGiftCardText;
    private boolean showNowPrice;
    private String mainPriceLabel;
    private boolean showDiscountedPrice;
    private boolean showOriginalPrice;
    private boolean showPromoPrice;
    private boolean hasPrice;
    /**
     * Unlike the has... fields, whose getters put is before the field name, this field already
     * starts with is and its getter has the same name as the field.
     */
    private boolean isRewardPlusApplied;
    /**
     * quantityAvailable is stored apart from outOfStock and hasInventory, so a quantity of 0 with
     * outOfStock false is representable; nothing here reconciles them.
     */
    private int quantityAvailable;
    private String firstButton;
    private boolean seePriceInCart;
    private boolean pickUpToday;
    private boolean availableInStore;
    private boolean addToFavorites;
    private boolean alternateItemAvailable;
    private boolean outOfStock;
    /**
     * An int code whose values are not named in this class.
     */
    private int forChannel;
    private boolean comingSoon;
    private boolean preOrder;
    private boolean hasInventory;
    private String offerDetailsLink;
    /**
     * skusetModalFlag and savingsBadgeSwitch are Strings, so callers compare text and must handle
     * null.
     */
    private String skusetModalFlag;
    private PtConfig ptConfig;
    private String savingsBadgeSwitch;
    /**
     * Nothing here compares this threshold with totalSavingsPercentage or ties it to
     * enableSavingsBadge; any such check happens in the caller.
     */
    private int savingsBadgeDiscountThreshold;
    private boolean enableSavingsBadge;
    /**
     * recEngine, trackingLocator and strategy are plain strings returned unchanged.
     */
    private String recEngine;
    private String trackingLocator;
    private String strategy;


    public String getProductImage() {
        return productImage;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getProductTitleAttribute() {
        return productTitleAttribute;
    }

    public String getProductTruncatedTitle() {
        return productTruncatedTitle;
    }

    public String getBundleProductTruncatedTitle() {
        return bundleProductTruncatedTitle;
    }

    public String getCosherTitle() {
        return cosherTitle;
    }

    public String getProductLink() {
        return productLink;
    }

    public int getRating() {
        return rating;
    }

    public int getNumberOfReviews() {
        return numberOfReviews;
    }

    public int getUserPriceFlag() {
        return userPriceFlag;
    }

    public String getKey() {
        return key;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public Object getSwatches() {
        return swatches;
    }

    public Object getChildProducts() {
        return childProducts;
    }

    public String getRelatedProducts() {
        return relatedProducts;
    }

    public int getProductTypeId() {
        return productTypeId;
    }

    public Object getDealPromoMessage() {
        return dealPromoMessage;
    }

    /**
     * Returns the held Metadata instance itself, not a copy, or null if unset.
     */
    public Metadata getMetadata() {
        return metadata;
    }

    public Object getAirmilesPoint() {
        return airmilesPoint;
    }

    public Object getAirmilesStartDate() {
        return airmilesStartDate;
    }

    public Object getAirmilesExpDate() {
        return airmilesExpDate;
    }

    public String getPriceType() {
        return priceType;
    }

    public float getPrice() {
        return price;
    }

    public String getOfferId() {
        return offerId;
    }

    public float getListPrice() {
        return listPrice;
    }

    public String getListPriceText() {
        return listPriceText;
    }

    public String getPriceText() {
        return priceText;
    }

    public float getFinalPrice() {
        return finalPrice;
    }

    public String getFinalPriceText() {
        return finalPriceText;
    }

    public float getOriginalFinalPrice() {
        return originalFinalPrice;
    }

    public int getManufacturerPrice() {
        return manufacturerPrice;
    }

    public String getManufacturerPriceText() {
        return manufacturerPriceText;
    }

    public float getPriceAfterSavings() {
        return priceAfterSavings;
    }

    public String getPriceAfterSavingsText() {
        return priceAfterSavingsText;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public int getSaveAmount() {
        return saveAmount;
    }

    public String getSaveAmountText() {
        return saveAmountText;
    }

    public float getNowPrice() {
        return nowPrice;
    }

    public String getNowPriceText() {
        return nowPriceText;
    }

    public int getShowNegotiatedPricingMessage() {
        return showNegotiatedPricingMessage;
    }

    public int getCustomerTierSavings() {
        return customerTierSavings;
    }

    public String getCustomerTierSavingsText() {
        return customerTierSavingsText;
    }

    public int getBopisSavings() {
        return bopisSavings;
    }

    public String getBopisSavingsText() {
        return bopisSavingsText;
    }

    public int getAutoRestockSavings() {
        return autoRestockSavings;
    }

    public String getAutoRestockSavingsText() {
        return autoRestockSavingsText;
    }

    public int getTotalSavings() {
        return totalSavings;
    }

    public String getTotalSavingsText() {
        return totalSavingsText;
    }

    public int getInstantSavings() {
        return instantSavings;
    }

    /**
     * Returned as Object; the caller decides how to read it.
     */
    public Object getInstantSavingsDesc() {
        return instantSavingsDesc;
    }

    public String getInstantSavingsText() {
        return instantSavingsText;
    }

    public int getTotalSavingsPercentage() {
        return totalSavingsPercentage;
    }

    public int getPercentPrice() {
        return percentPrice;
    }

    public String getPercentPriceText() {
        return percentPriceText;
    }

    public int getPromoMessageCount() {
        return promoMessageCount;
    }

    public boolean isDisplayWasPrice() {
        return displayWasPrice;
    }

    public boolean isClearancePromo() {
        return clearancePromo;
    }

    public boolean isHasCouponLink() {
        return hasCouponLink;
    }

    public boolean isHasEcoFee() {
        return hasEcoFee;
    }

    public boolean isHasGiftCard() {
        return hasGiftCard;
    }

    public boolean isHasComplexRebate() {
        return hasComplexRebate;
    }

    public int getTotalRebate() {
        return totalRebate;
    }

    public int getTotalRebateNoGiftCard() {
        return totalRebateNoGiftCard;
    }

    public int getTotalSimpleRebate() {
        return totalSimpleRebate;
    }

    public String getComplexRebateLink() {
        return complexRebateLink;
    }

    public String getGiftCardLink() {
        return giftCardLink;
    }

    public String getTotalRebateText() {
        return totalRebateText;
    }

    public String getTotalRebateNoGiftCardText() {
        return totalRebateNoGiftCardText;
    }

    public boolean isShowNowPrice() {
        return showNowPrice;
    }

    public String getMainPriceLabel() {
        return mainPriceLabel;
    }

    public boolean isShowDiscountedPrice() {
        return showDiscountedPrice;
    }

    public boolean isShowOriginalPrice() {
        return showOriginalPrice;
    }

    public boolean isShowPromoPrice() {
        return showPromoPrice;
    }

    public boolean isHasPrice() {
        return hasPrice;
    }

    /**
     * The getter name matches the field name, unlike isHasPrice and the other has... getters.
     */
    public boolean isRewardPlusApplied() {
        return isRewardPlusApplied;
    }

    public int getQuantityAvailable() {
        return quantityAvailable;
    }

    public String getFirstButton() {
        return firstButton;
    }

    public boolean isSeePriceInCart() {
        return seePriceInCart;
    }

    public boolean isPickUpToday() {
        return pickUpToday;
    }

    public boolean isAvailableInStore() {
        return availableInStore;
    }

    public boolean isAddToFavorites() {
        return addToFavorites;
    }

    public boolean isAlternateItemAvailable() {
        return alternateItemAvailable;
    }

    public boolean isOutOfStock() {
        return outOfStock;
    }

    public int getForChannel() {
        return forChannel;
    }

    public boolean isComingSoon() {
        return comingSoon;
    }

    public boolean isPreOrder() {
        return preOrder;
    }

    public boolean isHasInventory() {
        return hasInventory;
    }

    public String getOfferDetailsLink() {
        return offerDetailsLink;
    }

    public String getSkusetModalFlag() {
        return skusetModalFlag;
    }

    /**
     * Returns the held PtConfig instance itself, or null if unset.
     */
    public PtConfig getPtConfig() {
        return ptConfig;
    }

    public String getSavingsBadgeSwitch() {
        return savingsBadgeSwitch;
    }

    public int getSavingsBadgeDiscountThreshold() {
        return savingsBadgeDiscountThreshold;
    }

    public boolean isEnableSavingsBadge() {
        return enableSavingsBadge;
    }

    public String getRecEngine() {
        return recEngine;
    }

    public String getTrackingLocator() {
        return trackingLocator;
    }

    public String getStrategy() {
        return strategy;
    }
}
