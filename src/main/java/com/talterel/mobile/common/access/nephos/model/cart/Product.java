/*
 * Describes a catalog product attached to an Item or WarrantyItem. It holds identity fields such
 * as key, part and manufacturer numbers and upc code, catalog and store ids, type ids, status
 * flags, dates, and nested Flags, Description, BaseCategory, Images and Review objects. The many
 * int ids and booleans default to 0 or false when a value is absent, so a zero id or a false flag
 * may mean either. Getters return fields as stored, and the class has no setters or derived
 * values.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class Product {

    private String key;
    /**
     * assetStoreId is an int, while storeId further down is a String; they are separate fields,
     * each with its own getter.
     */
    private int assetStoreId;

    private Flags flags;
    private int channelAvailabilityId;

    private int configurationTypeId;
    private int displayTypeId;
    private String productLanguage;
    private String locale;
    private String name;
    private String partNumber;
    private String manufacturerName;
    private String manufacturerPartNumber;
    private boolean newSkuIndicator;
    private String upcCode;
    private String assortmentCode;
    private int productStatus;
    private int productTypeId;
    private String productTypeName;
    private boolean published;
    private int retailInventoryGroupId;
    private String productURL;
    private boolean baseProduct;
    /**
     * streetDate, startDate, endDate and expirationDate are plain strings. Any comparison or range
     * check on them has to parse them first, and nothing here checks their format.
     */
    private String streetDate;
    private String startDate;
    private String endDate;
    private String expirationDate;
    private Description description;
    private BaseCategory baseCategory;
    /**
     * ropisQuantity is an int held on the product itself, separate from the quantity fields on
     * Item.
     */
    private int ropisQuantity;
    /**
     * language sits alongside productLanguage and locale, each read through its own getter, and
     * nothing here derives one from another.
     */
    private String language;
    private String catalogId;
    private String catalogGroupId;
    /**
     * Images, Review, Description and BaseCategory are null when their sections are absent, so
     * each of these nested getters needs a null check.
     */
    private Images images;
    private Review review;
    private boolean skuRestrictedByTier;

    private String storeId;
    private int serviceTypeId;
    private int searchTypeId;
    private int supplierTypeId;
    private String templateName;

    public String getKey() {
        return key;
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

    public  int getSearchTypeId() {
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

    public Images getImages() {
        return images;
    }

    public Description getDescription() {
        return description;
    }

    public BaseCategory getBaseCategory() {
        return baseCategory;
    }

    public int getProductStatus() {
        return productStatus;
    }

}
