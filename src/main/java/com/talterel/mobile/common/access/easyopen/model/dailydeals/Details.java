/*
 * Holds the display and pricing data for one product: titles, images and links, inventory and
 * channel flags, numeric prices each paired with a preformatted text field, rebates, a Coupon, a
 * Promotion, a PtConfig and buy-more-save-more tiers. Nearly all state is read-only through
 * getters. A few setters let calling code overwrite the part number, image, rating, review count,
 * deal message, final and list price, unit of measure, SKU set type, pick-up flag and member tag
 * after the object is built. No method computes a value; every getter returns its field as stored.
 */
package com.talterel.mobile.common.access.easyopen.model.dailydeals;

import java.util.List;

public class Details {
    private String productImage;
    private String productTitle;
    /**
     * Public, unlike the other fields, so it can be read or written directly as well as through
     * the accessor pair below. Both paths touch the same value, which defaults to false.
     */
    public boolean showMemberTag;

    public boolean isShowMemberTag() {
        return showMemberTag;
    }

    public void setShowMemberTag(boolean showMemberTag) {
        this.showMemberTag = showMemberTag;
    }

    private String cosherTitle;
    private String productLink;
    private String key;
    private String productTile;
    private String partNumber;
    /**
     * Numeric ids and counts are primitive ints, so a missing value reads as 0 and cannot be told
     * apart from a real zero.
     */
    private int productTypeId;
    private String manufacturerName;

    private int userPriceFlag;
    private String dateAvailable;
    private String skuSetType;
    /**
     * The swatch, child-product and related-product lists start null rather than empty, so each
     * must be null-checked before use.
     */
    private List<Swatches> swatches = null;
    private String onlineServiceUrl;
    private List<ChildProducts> childProducts = null;
    private List<String> relatedProducts = null;

    private String dealPromoMessage;//Deal Message
    /**
     * Prices are primitive floats that default to 0.0f, each paired with a text field. Nothing
     * here derives one from the other, so after setFinalPrice or setListPrice the matching text
     * field keeps its old value.
     */
    private float price;
    private float listPrice;
    private String listPriceText;
    private String priceText;
    private float finalPrice;
    private String finalPriceText;
    /**
     * Has no setter, so it keeps its stored value when setFinalPrice replaces finalPrice, and the
     * two can then differ.
     */
    private float originalFinalPrice;
    private float manufacturerPrice;
    private String manufacturerPriceText;
    private float priceAfterSavings;
    private String priceAfterSavingsText;
    private float saveAmount;
    private String saveAmountText;
    private float nowPrice;
    private String nowPriceText;
    private float instantSavings;
    private String instantSavingsText;
    /**
     * totalSavings and totalSavingsPercentage are separate stored floats; neither is computed from
     * the other or from the prices here.
     */
    private float totalSavings;

    private float totalSavingsPercentage;
    private String totalSavingsText;
    private float percentPrice;
    private String percentPriceText;
    private String freeItemKey;
    private boolean seePriceInCart;

    private int promoMessageCount;

    private boolean addToFavorites;

    private boolean hasCouponLink;
    private Promotion promotion;
    /**
     * forChannel is an int, while channel further down is a string, and the two are independent
     * fields.
     */
    private int forChannel;
    private boolean outOfStock;
    private boolean alternativeItemAvailable;
    private boolean comingSoon;

    private boolean displayWasPrice;
    private int sortKey;
    private boolean preOrder;
    private boolean hasInventory;
    private String channel;
    private String offerDetailsLink;
    private boolean pickUpToday;

    private boolean clearancePromo;
    /**
     * The quantity, outOfStock and hasInventory are each returned exactly as stored, with no
     * cross-check among them.
     */
    private int quantityAvailable;

    private String firstButton;
    private String maniPriceLabel;
    private boolean hasPrice;
    /**
     * A String, not a boolean like the show flags nearby, so callers get text or null.
     */
    private String showDiscountedPrice;

    /**
     * rating and numberOfReviews have setters, so calling code can overwrite them after the object
     * is built.
     */
    private int rating;

    private int numberOfReviews;
    private boolean showOriginalPrice;
    private boolean showPromoPrice;
    private boolean showNowPrice;
    /**
     * Exposed through getRebate, whose name differs from the field's. The list starts null.
     */
    private List<Rebate> rebates = null;
    private String complexRebateLink;
    private String giftCardLink;
    private String totalRebateText;
    private String totalRebateNoGiftCardText;
    private Coupon coupon;
    private boolean hasComplexRebate;
    private boolean hasGiftCard;
    /**
     * Rebate totals are floats returned as stored; no sum over the rebates list is computed here.
     */
    private float totalRebate;
    private float totalRebateNoGiftCard;
    private float totalSimpleRebate;
    private String unitOfMeasure;
    /**
     * Nested PtConfig holding three boolean flags. The reference is null until assigned, so
     * callers must check it before reading the flags.
     */
    private PtConfig ptConfig;
    /**
     * Tier list that starts null; each element is a Jackson-mapped BuyMoreSaveMore.
     */
    private List<BuyMoreSaveMore> buyMoreSaveMore = null;

    public String getProductImage() {
        return productImage;
    }

    public String getProductTitle() {
        return productTitle;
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

    /**
     * Replaces the part number that getPartNumber returns.
     */
    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getDateAvailable() {
        return dateAvailable;
    }

    public String getSkuSetType() {
        return skuSetType;
    }

    public List<Swatches> getSwatches() {
        return swatches;
    }

    public List<ChildProducts> getChildProducts() {
        return childProducts;
    }

    public List<String> getRelatedProducts() {
        return relatedProducts;
    }

    public String getOnlineServiceUrl() {
        return onlineServiceUrl;
    }

    public int getProductTypeId() {
        return productTypeId;
    }


    public String getDealPromoMessage() {
        return dealPromoMessage;
    }

    public String getFreeItemKey() {
        return freeItemKey;
    }

    public float getPrice() {
        return price;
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

    public float getManufacturerPrice() {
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

    public float getSaveAmount() {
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

    public float getInstantSavings() {
        return instantSavings;
    }

    public String getInstantSavingsText() {
        return instantSavingsText;
    }


    public float getTotalSavings() {
        return totalSavings;
    }

    public String getTotalSavingsText() {
        return totalSavingsText;
    }

    public float getTotalSavingsPercentage() {
        return totalSavingsPercentage;
    }

    public float getPercentPrice() {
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

    public Promotion getPromotion() {
        return promotion;
    }


    public boolean isHasGiftCard() {
        return hasGiftCard;
    }

    public boolean isHasComplexRebate() {
        return hasComplexRebate;
    }

    /**
     * Returns the rebates field as it is, either the live list or null, so changes made through
     * the returned list alter this object's list.
     */
    public List<Rebate> getRebate() {
        return rebates;
    }

    public List<BuyMoreSaveMore> getBuyMoreSaveMore() {
        return buyMoreSaveMore;
    }

    public float getTotalRebate() {
        return totalRebate;
    }

    public float getTotalRebateNoGiftCard() {
        return totalRebateNoGiftCard;
    }

    public float getTotalSimpleRebate() {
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

    public Coupon getCoupon() {
        return coupon;
    }

    public boolean isShowNowPrice() {
        return showNowPrice;
    }

    public String getManiPriceLabel() {
        return maniPriceLabel;
    }

    public String getShowDiscountedPrice() {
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

    public boolean isAddToFavorites() {
        return addToFavorites;
    }

    public boolean isAlternativeItemAvailable() {
        return alternativeItemAvailable;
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

    public String getChannel() {
        return channel;
    }

    public String getOfferDetailsLink() {
        return offerDetailsLink;
    }

    public int getSortKey() {
        return sortKey;
    }


    public String getProductTile() {
        return productTile;
    }

    public PtConfig getPtConfig() {
        return ptConfig;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    /**
     * Replaces the string that getProductImage returns, without any check.
     */
    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setNumberOfReviews(int numberOfReviews) {
        this.numberOfReviews = numberOfReviews;
    }

    public void setDealPromoMessage(String dealPromoMessage) {
        this.dealPromoMessage = dealPromoMessage;
    }

    /**
     * Replaces only finalPrice; finalPriceText and originalFinalPrice are left unchanged.
     */
    public void setFinalPrice(float finalPrice) {
        this.finalPrice = finalPrice;
    }

    /**
     * Replaces only listPrice; listPriceText is left as it was.
     */
    public void setListPrice(float listPrice) {
        this.listPrice = listPrice;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    /**
     * skuSetType stays a free-form string, and this setter applies no validation.
     */
    public void setSkuSetType(String skuSetType) {
        this.skuSetType = skuSetType;
    }

    /**
     * Overwrites the flag that isPickUpToday returns.
     */
    public void setPickUpToday(boolean pickUpToday) {
        this.pickUpToday = pickUpToday;
    }
}
