/*
 * Product record inside Items, holding catalog identifiers, names, dates and nested objects for
 * flags, review, images, description, category, SEO data, attributes and child products. Callers
 * reach nested data by chaining getters such as getFlags().isOutOfStock(), and each link is null
 * when its field was never filled, which makes the chain throw NullPointerException. Only key has
 * a setter; every other field is read through the getters.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

import java.util.List;

public class Product {
    private String key;
    private boolean baseProduct;
    /**
     * startDate, endDate, expirationDate and streetDate are all unparsed Strings; nothing here
     * compares them, so a check such as whether a product is currently active must parse them
     * first.
     */
    private String startDate;
    private String endDate;
    private String expirationDate;
    private Flags flags;
    private String catalogId;
    private String catalogGroupId;
    /**
     * Numeric ids read 0 when never set, so through these getters a 0 cannot be told apart from a
     * missing value.
     */
    private int channelAvailabilityId;
    private int configurationTypeId;
    private int displayTypeId;
    /**
     * language, productLanguage and locale are three independent Strings and are not reconciled
     * with each other.
     */
    private String language;
    private String productLanguage;
    private String locale;
    private String name;
    private String partNumber;
    private String manufacturerName;
    private String manufacturerPartNumber;
    private boolean newSkuIndicator;
    private String upcCode;
    private String assortmentCode;
    private int productTypeId;
    private String productTypeName;
    private boolean published;
    private int retailInventoryGroupId;
    private int searchTypeId;
    private int serviceTypeId;
    /**
     * assetStoreId is an int while storeId is a String; neither is derived from the other.
     */
    private int assetStoreId;
    private String storeId;
    private int supplierTypeId;
    private String templateName;
    /**
     * Held apart from Flags.isRopisEligible(), and this class doesn't check that the two agree.
     */
    private int ropisQuantity;
    /**
     * productURL and partnerURL are separate from SeoData.getUrl(); no method here builds one from
     * another.
     */
    private String productURL;
    private String partnerURL;
    private boolean skuRestrictedByTier;
    private String streetDate;
    private Review review;


    private List<ProductAttributes> productAttributes;
    private Images images;
    private Description description;
    private BaseCategory baseCategory;
    private int productStatus;
    private SeoData seoData;
    /**
     * Each child carries its own key and partNumber, independent of this product's values.
     */
    private List<ChildProducts> childProducts;

    public String getPartnerURL() {
        return partnerURL;
    }

    public List<ChildProducts> getChildProducts() {
        return childProducts;
    }

    public String getKey() {
        return key;
    }

    /**
     * The only setter in the class; changing the key does not touch baseCategory, childProducts or
     * any other object that holds a key.
     */
    public void setKey(String key) {
        this.key = key;
    }


    public boolean isBaseProduct() {
        return baseProduct;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public Flags getFlags() {
        return flags;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCatalogGroupId() {
        return catalogGroupId;
    }

    public int getChannelAvailabilityId() {
        return channelAvailabilityId;
    }

    public int getConfigurationTypeId() {
        return configurationTypeId;
    }

    public int getDisplayTypeId() {
        return displayTypeId;
    }

    public String getLanguage() {
        return language;
    }

    public String getProductLanguage() {
        return productLanguage;
    }


    public String getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getManufacturerPartNumber() {
        return manufacturerPartNumber;
    }

    public boolean isNewSkuIndicator() {
        return newSkuIndicator;
    }

    public String getUpcCode() {
        return upcCode;
    }

    public String getAssortmentCode() {
        return assortmentCode;
    }

    public int getProductTypeId() {
        return productTypeId;
    }

    public String getProductTypeName() {
        return productTypeName;
    }


    public boolean isPublished() {
        return published;
    }

    public int getRetailInventoryGroupId() {
        return retailInventoryGroupId;
    }

    public int getSearchTypeId() {
        return searchTypeId;
    }

    public int getServiceTypeId() {
        return serviceTypeId;
    }

    public int getAssetStoreId() {
        return assetStoreId;
    }

    public String getStoreId() {
        return storeId;
    }

    public int getSupplierTypeId() {
        return supplierTypeId;
    }

    public String getTemplateName() {
        return templateName;
    }


    public int getRopisQuantity() {
        return ropisQuantity;
    }

    public String getProductURL() {
        return productURL;
    }

    public boolean isSkuRestrictedByTier() {
        return skuRestrictedByTier;
    }

    public String getStreetDate() {
        return streetDate;
    }

    public Review getReview() {
        return review;
    }

    /**
     * List getters hand out the stored reference, so a caller's changes to a mutable list change
     * this product's state too.
     */
    public List<ProductAttributes> getProductAttributes() {
        return productAttributes;
    }

    public Images getImages() {
        return images;
    }


    public Description getDescription() {
        return description;
    }

    public BaseCategory getBaseCategory() {
        return baseCategory;
    }

    /**
     * A raw int with no named constants here; an unset status reads 0.
     */
    public int getProductStatus() {
        return productStatus;
    }

}
