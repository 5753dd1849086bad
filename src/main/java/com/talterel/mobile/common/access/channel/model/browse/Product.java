/*
 * Product as seen in browse, search and SKU responses: names, SKU ids, images, pricing, reviews,
 * stock and eligibility flags, description lists and nested child products. Almost every value is
 * kept as String; only availablequantity is an int. Some fields have getters only and some have
 * setters only, so not every value can be both read and written through this class.
 */
package com.talterel.mobile.common.access.channel.model.browse;

import java.util.List;

public class Product {
    private String productName;
    private String sku;
    /**
     * List of browse Image, each with a replaceable url; it is separate from the single medium and
     * small ProductImage fields below.
     */
    private List<Image> image;
    private String customerReviewRating;
    private String customerReviewCount;
    private String bopisEligible;
    private String retailOnly;
    private String retailOnlySpecialOrder;
    private String businessService;
    private String inStock;
    /**
     * setPricing swaps in a new list reference, so a caller still holding the old list does not
     * see the change.
     */
    private List<Pricing> pricing;
    /**
     * Medium and small each hold one image url and have getters only, so shown code never sets
     * them.
     */
    private ProductImage medium;
    private ProductImage small;
    private String displayName;
    /**
     * productSKU is a separate field from sku, with its own getter; only sku has a setter.
     */
    private String productSKU;
    private String listPrice;
    /**
     * Replaceable through setAnalytic; Category keeps its own separate categoryAnalytic list.
     */
    private List<Analytic> analytic;
    private String manufacturerName;
    /**
     * Quantity as text; it is not tied to availablequantity, which is set separately as an int.
     */
    private String quantity;
    private String skuPromoMessage;
    private String productTypeName;
    /**
     * Primitive int, so a value never set reads as 0 rather than null, unlike quantity, which is a
     * String and can be null.
     */
    private int availablequantity;
    private String heavyWeightSku;
    private String autoRestockFlag;
    private String manufacturerPartNumber;
    private String partnerURL;
    /**
     * Bullet points whose text can still be changed after loading through BulletDescription's
     * setter.
     */
    private List<BulletDescription> bulletDescription;
    /**
     * Four description lists share the Description type; each setter replaces the whole list, not
     * single entries.
     */
    private List<Description> promotionalOfferExpire;
    private List<Description> termsAndCondition;
    private List<Description> specification;
    private List<Description> paragraph;
    /**
     * Children of the same type, so a product can nest others to any depth; setProduct replaces
     * the whole list.
     */
    private List<Product> product;
    /**
     * orderItemId and itemId have getters only, so they hold loaded data and are never set by
     * shown code.
     */
    private String orderItemId;
    private String itemId;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public List<Image> getImage() {
        return image;
    }

    public void setImage(List<Image> image) {
        this.image = image;
    }

    public String getCustomerReviewRating() {
        return customerReviewRating;
    }

    public void setCustomerReviewRating(String customerReviewRating) {
        this.customerReviewRating = customerReviewRating;
    }

    public String getCustomerReviewCount() {
        return customerReviewCount;
    }

    public void setCustomerReviewCount(String customerReviewCount) {
        this.customerReviewCount = customerReviewCount;
    }

    /**
     * Returns the raw text despite the is prefix; no boolean conversion happens here, so callers
     * compare the string. The same holds for the other is-getters below.
     */
    public String isBopisEligible() {
        return bopisEligible;
    }

    public void setBopisEligible(String bopisEligible) {
        this.bopisEligible = bopisEligible;
    }

    public String isRetailOnly() {
        return retailOnly;
    }

    public void setRetailOnly(String retailOnly) {
        this.retailOnly = retailOnly;
    }

    /**
     * Getter only: unlike its neighbours, this flag has no setter.
     */
    public String isRetailOnlySpecialOrder() {
        return retailOnlySpecialOrder;
    }

    public String isBusinessService() {
        return businessService;
    }

    public void setBusinessService(String businessService) {
        this.businessService = businessService;
    }

    public String isInStock() {
        return inStock;
    }

    public void setInStock(String inStock) {
        this.inStock = inStock;
    }

    public List<Pricing> getPricing() {
        return pricing;
    }

    public void setPricing(List<Pricing> pricing) {
        this.pricing = pricing;
    }

    public ProductImage getMedium() {
        return medium;
    }

    public ProductImage getSmall() {
        return small;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public String getListPrice() {
        return listPrice;
    }

    public List<Analytic> getAnalytic() {
        return analytic;
    }

    public void setAnalytic(List<Analytic> analytic) {
        this.analytic = analytic;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSkuPromoMessage() {
        return skuPromoMessage;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public int getAvailablequantity() {
        return availablequantity;
    }

    public void setAvailablequantity(int availablequantity) {
        this.availablequantity = availablequantity;
    }

    public String getHeavyWeightSku() {
        return heavyWeightSku;
    }

    public void setHeavyWeightSku(String heavyWeightSku) {
        this.heavyWeightSku = heavyWeightSku;
    }

    public String getAutoRestockFlag() {
        return autoRestockFlag;
    }

    public void setAutoRestockFlag(String autoRestockFlag) {
        this.autoRestockFlag = autoRestockFlag;
    }

    public String getManufacturerPartNumber() {
        return manufacturerPartNumber;
    }

    public void setManufacturerPartNumber(String manufacturerPartNumber) {
        this.manufacturerPartNumber = manufacturerPartNumber;
    }

    public String getPartnerURL() {
        return partnerURL;
    }

    public void setPartnerURL(String partnerURL) {
        this.partnerURL = partnerURL;
    }

    public List<BulletDescription> getBulletDescription() {
        return bulletDescription;
    }

    public void setBulletDescription(List<BulletDescription> bulletDescription) {
        this.bulletDescription = bulletDescription;
    }

    public List<Description> getPromotionalOfferExpire() {
        return promotionalOfferExpire;
    }

    public void setPromotionalOfferExpire(List<Description> promotionalOfferExpire) {
        this.promotionalOfferExpire = promotionalOfferExpire;
    }

    public List<Description> getTermsAndCondition() {
        return termsAndCondition;
    }

    public void setTermsAndCondition(List<Description> termsAndCondition) {
        this.termsAndCondition = termsAndCondition;
    }

    public List<Description> getSpecification() {
        return specification;
    }

    public void setSpecification(List<Description> specification) {
        this.specification = specification;
    }

    public List<Description> getParagraph() {
        return paragraph;
    }

    public void setParagraph(List<Description> paragraph) {
        this.paragraph = paragraph;
    }

    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public String getItemId() {
        return itemId;
    }
}
