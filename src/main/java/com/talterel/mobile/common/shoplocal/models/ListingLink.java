/*
 * Plain Jackson data holder for one link entry. Each PascalCase JSON key is bound to a camelCase
 * field, and the getter/setter pair carries the same key, so reading and writing use one property.
 * Every number is an Integer wrapper: a key missing from the JSON leaves the field null rather
 * than zero, and callers must check for null before unboxing.
 */
package com.talterel.mobile.common.shoplocal.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ListingLink {

    /**
     * DisplayOrder is stored as received and nothing here sorts on it, so callers that order
     * several links must sort themselves and decide where null values go.
     */
    @JsonProperty("DisplayOrder")
    private Integer displayOrder;
    @JsonProperty("GridListingOfferID")
    private Integer gridListingOfferID;
    @JsonProperty("ImageLocation")
    private String imageLocation;
    @JsonProperty("LinkOption")
    private Integer linkOption;
    @JsonProperty("LinkText")
    private String linkText;
    @JsonProperty("LinkType")
    private Integer linkType;
    @JsonProperty("LinkUrl")
    private String linkUrl;
    @JsonProperty("Message")
    private String message;
    @JsonProperty("ListingID")
    private Integer listingID;
    /**
     * The JSON key ID lands in the lower-case field id, while the accessors keep the upper-case ID
     * spelling; the shared annotation is what ties the three together.
     */
    @JsonProperty("ID")
    private Integer id;

    @JsonProperty("DisplayOrder")
    public Integer getDisplayOrder() {
        return displayOrder;
    }

    @JsonProperty("DisplayOrder")
    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    @JsonProperty("GridListingOfferID")
    public Integer getGridListingOfferID() {
        return gridListingOfferID;
    }

    @JsonProperty("GridListingOfferID")
    public void setGridListingOfferID(Integer gridListingOfferID) {
        this.gridListingOfferID = gridListingOfferID;
    }

    @JsonProperty("ImageLocation")
    public String getImageLocation() {
        return imageLocation;
    }

    @JsonProperty("ImageLocation")
    public void setImageLocation(String imageLocation) {
        this.imageLocation = imageLocation;
    }

    @JsonProperty("LinkOption")
    public Integer getLinkOption() {
        return linkOption;
    }

    @JsonProperty("LinkOption")
    public void setLinkOption(Integer linkOption) {
        this.linkOption = linkOption;
    }

    @JsonProperty("LinkText")
    public String getLinkText() {
        return linkText;
    }

    @JsonProperty("LinkText")
    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    @JsonProperty("LinkType")
    public Integer getLinkType() {
        return linkType;
    }

    @JsonProperty("LinkType")
    public void setLinkType(Integer linkType) {
        this.linkType = linkType;
    }

    @JsonProperty("LinkUrl")
    public String getLinkUrl() {
        return linkUrl;
    }

    @JsonProperty("LinkUrl")
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @JsonProperty("Message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("Message")
    public void setMessage(String message) {
        this.message = message;
    }

    @JsonProperty("ListingID")
    public Integer getListingID() {
        return listingID;
    }

    @JsonProperty("ListingID")
    public void setListingID(Integer listingID) {
        this.listingID = listingID;
    }

    @JsonProperty("ID")
    public Integer getID() {
        return id;
    }

    /**
     * The parameter ID is copied into the field id; the annotation, not the method name, fixes the
     * JSON key.
     */
    @JsonProperty("ID")
    public void setID(Integer ID) {
        this.id = ID;
    }
}
