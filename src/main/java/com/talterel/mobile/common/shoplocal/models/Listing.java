/*
 * Holds one listing record as Jackson maps it to and from JSON whose keys are upper camel case,
 * such as "FinalPrice" or "ListingLinks". Each key is named three times, on the private field, on
 * its getter and on its setter, and Jackson merges the three into one property: it calls the
 * setter when reading JSON and the getter when writing it. No rule links one field to another, and
 * no value is checked, parsed or converted here, so dates, prices and codes pass through exactly
 * as the JSON or a caller supplied them. Jackson builds ImageSizeListing, ListingLink and
 * RetailerTag instances for the nested values, guided by the declared field types.
 */
package com.talterel.mobile.common.shoplocal.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Jackson creates instances through the implicit no-argument constructor and then calls setters
 * one key at a time. If a constructor with parameters is added, a no-argument one must also be
 * kept, or plain deserialization of this class stops working.
 */
public class Listing {

    /**
     * The annotation on a private field makes that field visible to Jackson. Because the field's
     * key matches the key on its getter and setter, the three form a single property. When
     * renaming a JSON key, change it in all three places so they stay joined.
     */
    @JsonProperty("AdditionalDealInformation")
    private String additionalDealInformation;
    /**
     * Boxed Integer rather than int, so a key that is missing from the JSON or sent as null leaves
     * this field null. Unboxing it into an int, or using it in arithmetic, then throws
     * NullPointerException, so callers must check it first.
     */
    @JsonProperty("BrandID")
    private Integer brandID;
    @JsonProperty("BrandName")
    private String brandName;
    @JsonProperty("BuyOnlineUrl")
    private String buyOnlineUrl;
    /**
     * Like every numeric and boolean field here, this one is boxed, which lets "absent" (null) be
     * told apart from a real 0 or false.
     */
    @JsonProperty("CircularPageNumber")
    private Integer circularPageNumber;
    @JsonProperty("ContentRetailerAdPageID")
    private Integer contentRetailerAdPageID;
    @JsonProperty("CustomProductDescription")
    private String customProductDescription;
    @JsonProperty("Deal")
    private String deal;
    @JsonProperty("Description")
    private String description;
    /**
     * The only Double among the prices, so a JSON value such as 4.99 keeps its fraction here.
     * HighPrice and LowPrice are Integer.
     */
    @JsonProperty("FinalPrice")
    private Double finalPrice;
    @JsonProperty("FinePrint")
    private String finePrint;
    @JsonProperty("GridListingOfferID")
    private Integer gridListingOfferID;
    /**
     * Integer, unlike FinalPrice. With Jackson's default settings, a fractional JSON number such
     * as 12.75 sent under this key is truncated to 12, not rounded and not rejected.
     */
    @JsonProperty("HighPrice")
    private Integer highPrice;
    /**
     * The field is named id but the JSON key is "ID". The annotation fixes the key, so the field
     * can be renamed without changing the JSON.
     */
    @JsonProperty("ID")
    private Integer id;
    @JsonProperty("ImageLocation")
    private String imageLocation;
    @JsonProperty("ImageNote")
    private String imageNote;
    /**
     * A nested JSON object under "ImageSize" becomes an ImageSizeListing. When the key is absent
     * or null, the field stays null, and there is no empty default as there is for the lists.
     */
    @JsonProperty("ImageSize")
    private ImageSizeListing imageSize;
    /**
     * Boxed Boolean: a listing whose JSON omits this flag returns null, not false. Writing if
     * (listing.getIsAvailableOnline()) then throws on unboxing, so compare with
     * Boolean.TRUE.equals(...) instead.
     */
    @JsonProperty("IsAvailableOnline")
    private Boolean isAvailableOnline;
    @JsonProperty("IsEarly")
    private Boolean isEarly;
    @JsonProperty("IsSneakPeek")
    private Boolean isSneakPeek;
    @JsonProperty("Keyword")
    private String keyword;
    /**
     * Starts as an empty list, so when the JSON has no "ListingLinks" key, the getter returns an
     * empty list rather than null. An explicit "ListingLinks": null in the JSON makes Jackson, by
     * default, call the setter with null, which replaces this default.
     */
    @JsonProperty("ListingLinks")
    private List<ListingLink> listingLinks = new ArrayList<ListingLink>();
    @JsonProperty("LargeImageExists")
    private Boolean largeImageExists;
    /**
     * All date fields are plain Strings. Nothing in this class parses them, so any format the JSON
     * uses is kept verbatim and can only be compared as text here.
     */
    @JsonProperty("ListingEndDate")
    private String listingEndDate;
    /**
     * Each ...DateString field is independent of the same-named field without the suffix. Setting
     * one never updates the other, so the two can disagree if only one is changed.
     */
    @JsonProperty("ListingEndDateString")
    private String listingEndDateString;
    @JsonProperty("ListingStartDate")
    private String listingStartDate;
    @JsonProperty("ListingStartDateString")
    private String listingStartDateString;
    @JsonProperty("LowPrice")
    private Integer lowPrice;
    @JsonProperty("OnlineProductCode")
    private String onlineProductCode;
    @JsonProperty("OriginalDeal")
    private String originalDeal;
    @JsonProperty("PostEndDate")
    private String postEndDate;
    @JsonProperty("PostEndDateString")
    private String postEndDateString;
    @JsonProperty("PostStartDate")
    private String postStartDate;
    @JsonProperty("PostStartDateString")
    private String postStartDateString;
    /**
     * Preview dates exist only in the ...DateString form. There is no matching field without the
     * suffix, unlike the listing, post, promotion and sale dates.
     */
    @JsonProperty("PreviewEndDateString")
    private String previewEndDateString;
    @JsonProperty("PreviewStartDateString")
    private String previewStartDateString;
    @JsonProperty("PriceQualifier")
    private String priceQualifier;
    @JsonProperty("ProductCode")
    private String productCode;
    @JsonProperty("ProductDescription")
    private String productDescription;
    @JsonProperty("ProductHtml")
    private String productHtml;
    @JsonProperty("PromotionCode")
    private String promotionCode;
    @JsonProperty("PromotionEndDate")
    private String promotionEndDate;
    @JsonProperty("PromotionEndDateString")
    private String promotionEndDateString;
    @JsonProperty("PromotionID")
    private Integer promotionID;
    @JsonProperty("PromotionIdentifier")
    private String promotionIdentifier;
    @JsonProperty("PromotionStartDate")
    private String promotionStartDate;
    @JsonProperty("PromotionStartDateString")
    private String promotionStartDateString;
    @JsonProperty("PromotionTag")
    private String promotionTag;
    @JsonProperty("PromotionTitle")
    private String promotionTitle;
    @JsonProperty("PromotionTypeID")
    private Integer promotionTypeID;
    @JsonProperty("PromotionVersionCode")
    private String promotionVersionCode;
    @JsonProperty("QuantityAvailableMessageID")
    private Integer quantityAvailableMessageID;
    @JsonProperty("QuantityAvailableMessageLong")
    private String quantityAvailableMessageLong;
    @JsonProperty("QuantityAvailableMessageShort")
    private String quantityAvailableMessageShort;
    @JsonProperty("RetailerProductCode")
    private String retailerProductCode;
    @JsonProperty("RetailerPromotionChildPageID")
    private Integer retailerPromotionChildPageID;
    @JsonProperty("RetailerPromotionPageID")
    private Integer retailerPromotionPageID;
    /**
     * Same defaults as ListingLinks: an empty list when the key is absent, and null after an
     * explicit JSON null.
     */
    @JsonProperty("RetailerTags")
    private List<RetailerTag> retailerTags = new ArrayList<RetailerTag>();
    @JsonProperty("SaleEndDate")
    private String saleEndDate;
    @JsonProperty("SaleEndDateString")
    private String saleEndDateString;
    @JsonProperty("SaleStartDate")
    private String saleStartDate;
    @JsonProperty("SaleStartDateString")
    private String saleStartDateString;
    @JsonProperty("SavingsProgramValue")
    private String savingsProgramValue;
    @JsonProperty("ShoppingListStoreID")
    private Integer shoppingListStoreID;
    /**
     * Holds the raw integer tags as they arrive. Nothing here relates them to the RetailerTag
     * objects in retailerTags, and duplicates are kept because this is a List.
     */
    @JsonProperty("TagIDs")
    private List<Integer> tagIDs = new ArrayList<Integer>();
    @JsonProperty("Title")
    private String title;
    /**
     * Stored under the lower-case field name upc while the JSON key is "UPC". The String type
     * keeps leading zeros that a numeric type would drop: for example, "012345678905" stays 12
     * characters.
     */
    @JsonProperty("UPC")
    private String upc;
    /**
     * Boxed like the other integers, so a listing whose JSON has no "Revision" key reports null,
     * not 0.
     */
    @JsonProperty("Revision")
    private Integer revision;
    /**
     * @return The additionalDealInformation
     */
    @JsonProperty("AdditionalDealInformation")
    public String getAdditionalDealInformation() {
        // Each getter returns the stored value as is. Strings and boxed numbers are immutable, so
        // returning them shares no changeable state with the caller.
        return additionalDealInformation;
    }

    /**
     * @param additionalDealInformation The AdditionalDealInformation
     */
    @JsonProperty("AdditionalDealInformation")
    public void setAdditionalDealInformation(String additionalDealInformation) {
        this.additionalDealInformation = additionalDealInformation;
    }

    /**
     * @return The brandID
     */
    @JsonProperty("BrandID")
    public Integer getBrandID() {
        return brandID;
    }

    /**
     * @param brandID The BrandID
     */
    @JsonProperty("BrandID")
    public void setBrandID(Integer brandID) {
        this.brandID = brandID;
    }

    /**
     * @return The brandName
     */
    @JsonProperty("BrandName")
    public String getBrandName() {
        // Returns only what this field holds, and the field has no assignment in this class other
        // than its null initial value.
        return brandName;
    }

    /**
     * Ignores the given value; the brand name is never stored.
     *
     * @param brandName The BrandName
     */
    @JsonProperty("BrandName")
    public void setBrandName(String brandName) {
    }

    /**
     * @return The buyOnlineUrl
     */
    @JsonProperty("BuyOnlineUrl")
    public String getBuyOnlineUrl() {
        return buyOnlineUrl;
    }

    /**
     * @param buyOnlineUrl The BuyOnlineUrl
     */
    @JsonProperty("BuyOnlineUrl")
    public void setBuyOnlineUrl(String buyOnlineUrl) {
        this.buyOnlineUrl = buyOnlineUrl;
    }

    /**
     * @return The circularPageNumber
     */
    @JsonProperty("CircularPageNumber")
    public Integer getCircularPageNumber() {
        return circularPageNumber;
    }

    /**
     * @param circularPageNumber The CircularPageNumber
     */
    @JsonProperty("CircularPageNumber")
    public void setCircularPageNumber(Integer circularPageNumber) {
        this.circularPageNumber = circularPageNumber;
    }

    /**
     * @return The contentRetailerAdPageID
     */
    @JsonProperty("ContentRetailerAdPageID")
    public Integer getContentRetailerAdPageID() {
        return contentRetailerAdPageID;
    }

    /**
     * @param contentRetailerAdPageID The ContentRetailerAdPageID
     */
    @JsonProperty("ContentRetailerAdPageID")
    public void setContentRetailerAdPageID(Integer contentRetailerAdPageID) {
        this.contentRetailerAdPageID = contentRetailerAdPageID;
    }

    /**
     * @return The customProductDescription
     */
    @JsonProperty("CustomProductDescription")
    public String getCustomProductDescription() {
        return customProductDescription;
    }

    /**
     * @param customProductDescription The CustomProductDescription
     */
    @JsonProperty("CustomProductDescription")
    public void setCustomProductDescription(String customProductDescription) {
        this.customProductDescription = customProductDescription;
    }

    /**
     * @return The deal
     */
    @JsonProperty("Deal")
    public String getDeal() {
        return deal;
    }

    /**
     * @param deal The Deal
     */
    @JsonProperty("Deal")
    public void setDeal(String deal) {
        this.deal = deal;
    }

    /**
     * @return The description
     */
    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    /**
     * @param description The Description
     */
    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The finalPrice
     */
    @JsonProperty("FinalPrice")
    public Double getFinalPrice() {
        // Null when the JSON had no "FinalPrice"; callers formatting a price need a fallback for
        // that case.
        return finalPrice;
    }

    /**
     * @param finalPrice The FinalPrice
     */
    @JsonProperty("FinalPrice")
    public void setFinalPrice(Double finalPrice) {
        this.finalPrice = finalPrice;
    }

    /**
     * @return The finePrint
     */
    @JsonProperty("FinePrint")
    public String getFinePrint() {
        return finePrint;
    }

    /**
     * @param finePrint The FinePrint
     */
    @JsonProperty("FinePrint")
    public void setFinePrint(String finePrint) {
        this.finePrint = finePrint;
    }

    /**
     * @return The gridListingOfferID
     */
    @JsonProperty("GridListingOfferID")
    public Integer getGridListingOfferID() {
        return gridListingOfferID;
    }

    /**
     * @param gridListingOfferID The GridListingOfferID
     */
    @JsonProperty("GridListingOfferID")
    public void setGridListingOfferID(Integer gridListingOfferID) {
        this.gridListingOfferID = gridListingOfferID;
    }

    /**
     * @return The highPrice
     */
    @JsonProperty("HighPrice")
    public Integer getHighPrice() {
        // Whole units only, per the Integer type, and possibly null. HighPrice is never compared
        // with LowPrice here, so a low value above the high one is kept as sent.
        return highPrice;
    }

    /**
     * @param highPrice The HighPrice
     */
    @JsonProperty("HighPrice")
    public void setHighPrice(Integer highPrice) {
        this.highPrice = highPrice;
    }

    /**
     * @return The imageLocation
     */
    @JsonProperty("ImageLocation")
    public String getImageLocation() {
        return imageLocation;
    }

    /**
     * @param imageLocation The ImageLocation
     */
    @JsonProperty("ImageLocation")
    public void setImageLocation(String imageLocation) {
        this.imageLocation = imageLocation;
    }

    /**
     * @return The imageNote
     */
    @JsonProperty("ImageNote")
    public String getImageNote() {
        return imageNote;
    }

    /**
     * @param imageNote The ImageNote
     */
    @JsonProperty("ImageNote")
    public void setImageNote(String imageNote) {
        this.imageNote = imageNote;
    }

    /**
     * @return The imageSize
     */
    @JsonProperty("ImageSize")
    public ImageSizeListing getImageSize() {
        // May be null; read its members only after a null check.
        return imageSize;
    }

    /**
     * @param imageSize The ImageSize
     */
    @JsonProperty("ImageSize")
    public void setImageSize(ImageSizeListing imageSize) {
        // Stores the caller's object itself, so later changes to that ImageSizeListing are visible
        // through this listing.
        this.imageSize = imageSize;
    }

    /**
     * @return The isAvailableOnline
     */
    @JsonProperty("IsAvailableOnline")
    public Boolean getIsAvailableOnline() {
        // Returns the boxed value, which is null when the JSON left the flag out. Treat null
        // separately from false.
        return isAvailableOnline;
    }

    /**
     * @param isAvailableOnline The IsAvailableOnline
     */
    @JsonProperty("IsAvailableOnline")
    public void setIsAvailableOnline(Boolean isAvailableOnline) {
        this.isAvailableOnline = isAvailableOnline;
    }

    /**
     * @return The isEarly
     */
    @JsonProperty("IsEarly")
    public Boolean getIsEarly() {
        // Null, true or false, exactly as received. This class never derives this flag from any of
        // the date fields.
        return isEarly;
    }

    /**
     * @param isEarly The IsEarly
     */
    @JsonProperty("IsEarly")
    public void setIsEarly(Boolean isEarly) {
        this.isEarly = isEarly;
    }

    /**
     * @return The isSneakPeek
     */
    @JsonProperty("IsSneakPeek")
    public Boolean getIsSneakPeek() {
        // Like the other flags, this is not computed from the preview dates; it reflects only the
        // JSON value.
        return isSneakPeek;
    }

    /**
     * @param isSneakPeek The IsSneakPeek
     */
    @JsonProperty("IsSneakPeek")
    public void setIsSneakPeek(Boolean isSneakPeek) {
        this.isSneakPeek = isSneakPeek;
    }

    /**
     * @return The keyword
     */
    @JsonProperty("Keyword")
    public String getKeyword() {
        return keyword;
    }

    /**
     * @param keyword The Keyword
     */
    @JsonProperty("Keyword")
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * @return The listingLinks
     */
    @JsonProperty("ListingLinks")
    public List<ListingLink> getListingLinks() {
        // Returns the list object itself, not a copy, so adding or removing links through the
        // result changes this listing. After a setter call with null, this returns null.
        return listingLinks;
    }

    /**
     * @param listingLinks The ListingLinks
     */
    @JsonProperty("ListingLinks")
    public void setListingLinks(List<ListingLink> listingLinks) {
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // up here. Passing null replaces the empty default.
        this.listingLinks = listingLinks;
    }

    /**
     * @return The largeImageExists
     */
    @JsonProperty("LargeImageExists")
    public Boolean getLargeImageExists() {
        // Null when the key is absent; only Boolean.TRUE should be read as "a large image exists".
        return largeImageExists;
    }

    /**
     * @param largeImageExists The LargeImageExists
     */
    @JsonProperty("LargeImageExists")
    public void setLargeImageExists(Boolean largeImageExists) {
        this.largeImageExists = largeImageExists;
    }

    /**
     * @return The listingEndDate
     */
    @JsonProperty("ListingEndDate")
    public String getListingEndDate() {
        // Raw text from the JSON. Comparing two such dates with String.compareTo orders them
        // correctly only if both use the same fixed-width, year-first format.
        return listingEndDate;
    }

    /**
     * @param listingEndDate The ListingEndDate
     */
    @JsonProperty("ListingEndDate")
    public void setListingEndDate(String listingEndDate) {
        this.listingEndDate = listingEndDate;
    }

    /**
     * @return The listingEndDateString
     */
    @JsonProperty("ListingEndDateString")
    public String getListingEndDateString() {
        // A separate value from listingEndDate. Changing either one leaves the other as it was.
        return listingEndDateString;
    }

    /**
     * @param listingEndDateString The ListingEndDateString
     */
    @JsonProperty("ListingEndDateString")
    public void setListingEndDateString(String listingEndDateString) {
        this.listingEndDateString = listingEndDateString;
    }

    /**
     * @return The listingStartDate
     */
    @JsonProperty("ListingStartDate")
    public String getListingStartDate() {
        return listingStartDate;
    }

    /**
     * @param listingStartDate The ListingStartDate
     */
    @JsonProperty("ListingStartDate")
    public void setListingStartDate(String listingStartDate) {
        // No check ties the start date to the end date, so a start after the end is stored without
        // complaint.
        this.listingStartDate = listingStartDate;
    }

    /**
     * @return The listingStartDateString
     */
    @JsonProperty("ListingStartDateString")
    public String getListingStartDateString() {
        return listingStartDateString;
    }

    /**
     * @param listingStartDateString The ListingStartDateString
     */
    @JsonProperty("ListingStartDateString")
    public void setListingStartDateString(String listingStartDateString) {
        this.listingStartDateString = listingStartDateString;
    }

    /**
     * @return The lowPrice
     */
    @JsonProperty("LowPrice")
    public Integer getLowPrice() {
        // Integer, so a JSON value such as 3.5 arrives, under Jackson defaults, as 3.
        return lowPrice;
    }

    /**
     * @param lowPrice The LowPrice
     */
    @JsonProperty("LowPrice")
    public void setLowPrice(Integer lowPrice) {
        this.lowPrice = lowPrice;
    }

    /**
     * @return The onlineProductCode
     */
    @JsonProperty("OnlineProductCode")
    public String getOnlineProductCode() {
        return onlineProductCode;
    }

    /**
     * @param onlineProductCode The OnlineProductCode
     */
    @JsonProperty("OnlineProductCode")
    public void setOnlineProductCode(String onlineProductCode) {
        this.onlineProductCode = onlineProductCode;
    }

    /**
     * @return The originalDeal
     */
    @JsonProperty("OriginalDeal")
    public String getOriginalDeal() {
        // Kept alongside deal and never derived from it. Both hold whatever text the JSON sent.
        return originalDeal;
    }

    /**
     * @param originalDeal The OriginalDeal
     */
    @JsonProperty("OriginalDeal")
    public void setOriginalDeal(String originalDeal) {
        this.originalDeal = originalDeal;
    }

    /**
     * @return The postEndDate
     */
    @JsonProperty("PostEndDate")
    public String getPostEndDate() {
        return postEndDate;
    }

    /**
     * @param postEndDate The PostEndDate
     */
    @JsonProperty("PostEndDate")
    public void setPostEndDate(String postEndDate) {
        this.postEndDate = postEndDate;
    }

    /**
     * @return The postStartDate
     */
    @JsonProperty("PostStartDate")
    public String getPostStartDate() {
        return postStartDate;
    }

    /**
     * @param postStartDate The PostStartDate
     */
    @JsonProperty("PostStartDate")
    public void setPostStartDate(String postStartDate) {
        this.postStartDate = postStartDate;
    }

    /**
     * @return The priceQualifier
     */
    @JsonProperty("PriceQualifier")
    public String getPriceQualifier() {
        return priceQualifier;
    }

    /**
     * @param priceQualifier The PriceQualifier
     */
    @JsonProperty("PriceQualifier")
    public void setPriceQualifier(String priceQualifier) {
        this.priceQualifier = priceQualifier;
    }

    /**
     * @return The productCode
     */
    @JsonProperty("ProductCode")
    public String getProductCode() {
        return productCode;
    }

    /**
     * @param productCode The ProductCode
     */
    @JsonProperty("ProductCode")
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * @return The productDescription
     */
    @JsonProperty("ProductDescription")
    public String getProductDescription() {
        return productDescription;
    }

    /**
     * @param productDescription The ProductDescription
     */
    @JsonProperty("ProductDescription")
    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    /**
     * @return The productHtml
     */
    @JsonProperty("ProductHtml")
    public String getProductHtml() {
        return productHtml;
    }

    /**
     * @param productHtml The ProductHtml
     */
    @JsonProperty("ProductHtml")
    public void setProductHtml(String productHtml) {
        // Stored as received with no escaping or sanitising here. Whatever renders it decides how
        // the markup is treated.
        this.productHtml = productHtml;
    }

    /**
     * @return The promotionCode
     */
    @JsonProperty("PromotionCode")
    public String getPromotionCode() {
        return promotionCode;
    }

    /**
     * @param promotionCode The PromotionCode
     */
    @JsonProperty("PromotionCode")
    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    /**
     * @return The promotionID
     */
    @JsonProperty("PromotionID")
    public Integer getPromotionID() {
        // Integer identifier, possibly null. Nothing here links it to promotionIdentifier, which
        // is a separate String key.
        return promotionID;
    }

    /**
     * @param promotionID The PromotionID
     */
    @JsonProperty("PromotionID")
    public void setPromotionID(Integer promotionID) {
        this.promotionID = promotionID;
    }

    /**
     * @return The promotionIdentifier
     */
    @JsonProperty("PromotionIdentifier")
    public String getPromotionIdentifier() {
        return promotionIdentifier;
    }

    /**
     * @param promotionIdentifier The PromotionIdentifier
     */
    @JsonProperty("PromotionIdentifier")
    public void setPromotionIdentifier(String promotionIdentifier) {
        this.promotionIdentifier = promotionIdentifier;
    }

    /**
     * @return The promotionTag
     */
    @JsonProperty("PromotionTag")
    public String getPromotionTag() {
        return promotionTag;
    }

    /**
     * @param promotionTag The PromotionTag
     */
    @JsonProperty("PromotionTag")
    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    /**
     * @return The promotionTitle
     */
    @JsonProperty("PromotionTitle")
    public String getPromotionTitle() {
        return promotionTitle;
    }

    /**
     * @param promotionTitle The PromotionTitle
     */
    @JsonProperty("PromotionTitle")
    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    /**
     * @return The promotionTypeID
     */
    @JsonProperty("PromotionTypeID")
    public Integer getPromotionTypeID() {
        return promotionTypeID;
    }

    /**
     * @param promotionTypeID The PromotionTypeID
     */
    @JsonProperty("PromotionTypeID")
    public void setPromotionTypeID(Integer promotionTypeID) {
        // Null when absent. Any mapping of this number to a promotion kind lives outside this
        // class.
        this.promotionTypeID = promotionTypeID;
    }

    /**
     * @return The promotionVersionCode
     */
    @JsonProperty("PromotionVersionCode")
    public String getPromotionVersionCode() {
        return promotionVersionCode;
    }

    /**
     * @param promotionVersionCode The PromotionVersionCode
     */
    @JsonProperty("PromotionVersionCode")
    public void setPromotionVersionCode(String promotionVersionCode) {
        this.promotionVersionCode = promotionVersionCode;
    }

    /**
     * @return The promotionEndDate
     */
    @JsonProperty("PromotionEndDate")
    public String getPromotionEndDate() {
        return promotionEndDate;
    }

    /**
     * @param promotionEndDate The PromotionEndDate
     */
    @JsonProperty("PromotionEndDate")
    public void setPromotionEndDate(String promotionEndDate) {
        // Raw string, independent of promotionEndDateString, which has its own setter further
        // down.
        this.promotionEndDate = promotionEndDate;
    }

    /**
     * @return The promotionStartDate
     */
    @JsonProperty("PromotionStartDate")
    public String getPromotionStartDate() {
        return promotionStartDate;
    }

    /**
     * @param promotionStartDate The PromotionStartDate
     */
    @JsonProperty("PromotionStartDate")
    public void setPromotionStartDate(String promotionStartDate) {
        this.promotionStartDate = promotionStartDate;
    }

    /**
     * @return The quantityAvailableMessageLong
     */
    @JsonProperty("QuantityAvailableMessageLong")
    public String getQuantityAvailableMessageLong() {
        return quantityAvailableMessageLong;
    }

    /**
     * @param quantityAvailableMessageLong The QuantityAvailableMessageLong
     */
    @JsonProperty("QuantityAvailableMessageLong")
    public void setQuantityAvailableMessageLong(String quantityAvailableMessageLong) {
        this.quantityAvailableMessageLong = quantityAvailableMessageLong;
    }

    /**
     * @return The quantityAvailableMessageShort
     */
    @JsonProperty("QuantityAvailableMessageShort")
    public String getQuantityAvailableMessageShort() {
        return quantityAvailableMessageShort;
    }

    /**
     * @param quantityAvailableMessageShort The QuantityAvailableMessageShort
     */
    @JsonProperty("QuantityAvailableMessageShort")
    public void setQuantityAvailableMessageShort(String quantityAvailableMessageShort) {
        this.quantityAvailableMessageShort = quantityAvailableMessageShort;
    }

    /**
     * @return The quantityAvailableMessageID
     */
    @JsonProperty("QuantityAvailableMessageID")
    public Integer getQuantityAvailableMessageID() {
        // The ID and the long and short messages are separate keys. Setting one never fills in the
        // others.
        return quantityAvailableMessageID;
    }

    /**
     * @param quantityAvailableMessageID The QuantityAvailableMessageID
     */
    @JsonProperty("QuantityAvailableMessageID")
    public void setQuantityAvailableMessageID(Integer quantityAvailableMessageID) {
        this.quantityAvailableMessageID = quantityAvailableMessageID;
    }

    /**
     * @return The retailerProductCode
     */
    @JsonProperty("RetailerProductCode")
    public String getRetailerProductCode() {
        return retailerProductCode;
    }

    /**
     * @param retailerProductCode The RetailerProductCode
     */
    @JsonProperty("RetailerProductCode")
    public void setRetailerProductCode(String retailerProductCode) {
        this.retailerProductCode = retailerProductCode;
    }

    /**
     * @return The retailerPromotionChildPageID
     */
    @JsonProperty("RetailerPromotionChildPageID")
    public Integer getRetailerPromotionChildPageID() {
        return retailerPromotionChildPageID;
    }

    /**
     * @param retailerPromotionChildPageID The RetailerPromotionChildPageID
     */
    @JsonProperty("RetailerPromotionChildPageID")
    public void setRetailerPromotionChildPageID(Integer retailerPromotionChildPageID) {
        this.retailerPromotionChildPageID = retailerPromotionChildPageID;
    }

    /**
     * @return The retailerPromotionPageID
     */
    @JsonProperty("RetailerPromotionPageID")
    public Integer getRetailerPromotionPageID() {
        return retailerPromotionPageID;
    }

    /**
     * @param retailerPromotionPageID The RetailerPromotionPageID
     */
    @JsonProperty("RetailerPromotionPageID")
    public void setRetailerPromotionPageID(Integer retailerPromotionPageID) {
        this.retailerPromotionPageID = retailerPromotionPageID;
    }

    /**
     * @return The retailerTags
     */
    @JsonProperty("RetailerTags")
    public List<RetailerTag> getRetailerTags() {
        // Same live-list behaviour as getListingLinks: the caller gets this listing's own list,
        // and changes to it are changes to the listing.
        return retailerTags;
    }

    /**
     * @param retailerTags The RetailerTags
     */
    @JsonProperty("RetailerTags")
    public void setRetailerTags(List<RetailerTag> retailerTags) {
        // Stores the given reference without copying. A null argument makes getRetailerTags return
        // null afterwards.
        this.retailerTags = retailerTags;
    }

    /**
     * @return The saleEndDate
     */
    @JsonProperty("SaleEndDate")
    public String getSaleEndDate() {
        return saleEndDate;
    }

    /**
     * @param saleEndDate The SaleEndDate
     */
    @JsonProperty("SaleEndDate")
    public void setSaleEndDate(String saleEndDate) {
        // Stored verbatim. Parse it before any date arithmetic.
        this.saleEndDate = saleEndDate;
    }

    /**
     * @return The saleStartDate
     */
    @JsonProperty("SaleStartDate")
    public String getSaleStartDate() {
        return saleStartDate;
    }

    /**
     * @param saleStartDate The SaleStartDate
     */
    @JsonProperty("SaleStartDate")
    public void setSaleStartDate(String saleStartDate) {
        this.saleStartDate = saleStartDate;
    }

    /**
     * @return The shoppingListStoreID
     */
    @JsonProperty("ShoppingListStoreID")
    public Integer getShoppingListStoreID() {
        // Boxed identifier, null when the JSON omits it. This class does not look up any store
        // with it.
        return shoppingListStoreID;
    }

    /**
     * @param shoppingListStoreID The ShoppingListStoreID
     */
    @JsonProperty("ShoppingListStoreID")
    public void setShoppingListStoreID(Integer shoppingListStoreID) {
        this.shoppingListStoreID = shoppingListStoreID;
    }

    /**
     * @return The tagIDs
     */
    @JsonProperty("TagIDs")
    public List<Integer> getTagIDs() {
        // The caller receives the list itself. Modifying it, for example removing an ID, changes
        // what a later serialization of this listing writes.
        return tagIDs;
    }

    /**
     * @param tagIDs The TagIDs
     */
    @JsonProperty("TagIDs")
    public void setTagIDs(List<Integer> tagIDs) {
        // Jackson calls this with a new list built from the JSON array, so after deserialization
        // the field no longer holds the empty list it was created with. For a JSON array [3, 3,
        // 7], the list holds three entries.
        this.tagIDs = tagIDs;
    }

    /**
     * @return The title
     */
    @JsonProperty("Title")
    public String getTitle() {
        return title;
    }

    /**
     * @param title The Title
     */
    @JsonProperty("Title")
    public void setTitle(String title) {
        // Any string, including an empty one or null, is accepted.
        this.title = title;
    }

    /**
     * @return The revision
     */
    @JsonProperty("Revision")
    public Integer getRevision() {
        // Null when the JSON has no "Revision" key.
        return revision;
    }

    /**
     * @param revision The Revision
     */
    @JsonProperty("Revision")
    public void setRevision(Integer revision) {
        this.revision = revision;
    }

    /**
     * @return The saleStartDateString
     */
    @JsonProperty("SaleStartDateString")
    public String getSaleStartDateString() {
        // Independent of saleStartDate: the two hold whatever each JSON key carried.
        return saleStartDateString;
    }

    /**
     * @param saleStartDateString The SaleStartDateString
     */
    @JsonProperty("SaleStartDateString")
    public void setSaleStartDateString(String saleStartDateString) {
        this.saleStartDateString = saleStartDateString;
    }

    /**
     * @return The saleEndDateString
     */
    @JsonProperty("SaleEndDateString")
    public String getSaleEndDateString() {
        // Set only through its own setter or the "SaleEndDateString" key, never from saleEndDate.
        return saleEndDateString;
    }

    /**
     * @param saleEndDateString The SaleEndDateString
     */
    @JsonProperty("SaleEndDateString")
    public void setSaleEndDateString(String saleEndDateString) {
        this.saleEndDateString = saleEndDateString;
    }

    /**
     * @return The savingsProgramValue
     */
    @JsonProperty("SavingsProgramValue")
    public String getSavingsProgramValue() {
        // Kept as a String even if it looks numeric, so no rounding or number formatting happens
        // here.
        return savingsProgramValue;
    }

    /**
     * @param savingsProgramValue The SavingsProgramValue
     */
    @JsonProperty("SavingsProgramValue")
    public void setSavingsProgramValue(String savingsProgramValue) {
        this.savingsProgramValue = savingsProgramValue;
    }

    /**
     * @return The postStartDateString
     */
    @JsonProperty("PostStartDateString")
    public String getPostStartDateString() {
        // Pairs by name with postStartDate but is stored and set separately.
        return postStartDateString;
    }

    /**
     * @param postStartDateString The PostStartDateString
     */
    @JsonProperty("PostStartDateString")
    public void setPostStartDateString(String postStartDateString) {
        this.postStartDateString = postStartDateString;
    }

    /**
     * @return The postEndDateString
     */
    @JsonProperty("PostEndDateString")
    public String getPostEndDateString() {
        return postEndDateString;
    }

    /**
     * @param postEndDateString The PostEndDateString
     */
    @JsonProperty("PostEndDateString")
    public void setPostEndDateString(String postEndDateString) {
        this.postEndDateString = postEndDateString;
    }

    /**
     * @return The promotionEndDateString
     */
    @JsonProperty("PromotionEndDateString")
    public String getPromotionEndDateString() {
        // Kept apart from promotionEndDate; updating one does not refresh the other.
        return promotionEndDateString;
    }

    /**
     * @param promotionEndDateString The PromotionEndDateString
     */
    @JsonProperty("PromotionEndDateString")
    public void setPromotionEndDateString(String promotionEndDateString) {
        this.promotionEndDateString = promotionEndDateString;
    }

    /**
     * @return The promotionStartDateString
     */
    @JsonProperty("PromotionStartDateString")
    public String getPromotionStartDateString() {
        return promotionStartDateString;
    }

    /**
     * @param promotionStartDateString The PromotionStartDateString
     */
    @JsonProperty("PromotionStartDateString")
    public void setPromotionStartDateString(String promotionStartDateString) {
        this.promotionStartDateString = promotionStartDateString;
    }

    /**
     * @return The UPC
     */
    @JsonProperty("UPC")
    public String getUPC() {
        // Without the annotation, Jackson's default bean naming would turn the getter name getUPC
        // into the property "upc". The annotation keeps the key "UPC", the same key as on the
        // field.
        return upc;
    }

    /**
     * @param UPC The UPC
     */
    @JsonProperty("UPC")
    public void setUPC(String UPC) {
        // The parameter's upper-case name has no effect on mapping; only the annotation sets the
        // JSON key.
        this.upc = UPC;
    }

    /**
     * @return The previewStartDateString
     */
    @JsonProperty("PreviewStartDateString")
    public String getPreviewStartDateString() {
        // The only form in which the preview start is stored, as text, with no conversion.
        return previewStartDateString;
    }

    /**
     * @param previewStartDateString The PreviewStartDateString
     */
    @JsonProperty("PreviewStartDateString")
    public void setPreviewStartDateString(String previewStartDateString) {
        this.previewStartDateString = previewStartDateString;
    }

    /**
     * @return The previewEndDateString
     */
    @JsonProperty("PreviewEndDateString")
    public String getPreviewEndDateString() {
        return previewEndDateString;
    }

    /**
     * @param previewEndDateString The PreviewEndDateString
     */
    @JsonProperty("PreviewEndDateString")
    public void setPreviewEndDateString(String previewEndDateString) {
        // Accepts any text, including null. Nothing checks it against previewStartDateString.
        this.previewEndDateString = previewEndDateString;
    }

    /**
     * @return The ID
     */
    @JsonProperty("ID")
    public Integer getID() {
        // Jackson's default naming would derive "id" from the getter name getID. The "ID"
        // annotation keeps this getter on the same property as the field and setter.
        return id;
    }

    /**
     * @param ID The ID
     */
    @JsonProperty("ID")
    public void setID(Integer ID) {
        // Replaces the identifier with no uniqueness or null check. Two listings may carry the
        // same ID.
        this.id = ID;
    }

}
