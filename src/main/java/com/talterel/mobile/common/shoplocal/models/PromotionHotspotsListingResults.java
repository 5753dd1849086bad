/*
 * Read-only Jackson model of one hotspot result. The class has no setters, so Jackson fills the
 * fields through their PascalCase annotations, and each getter repeats the same key. Nested
 * ImageSize and Listing values are bound by the same mapper call, so the whole tree is built in
 * one read.
 */
package com.talterel.mobile.common.shoplocal.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class PromotionHotspotsListingResults {

    /**
     * Defaults to an empty list, so a response without Coordinates still gives a non-null list
     * from getCoordinates; the values keep the order they had in the JSON array.
     */
    @JsonProperty("Coordinates")
    private List<Integer> coordinates = new ArrayList<Integer>();
    @JsonProperty("Description")
    private String description;
    @JsonProperty("ImageLocation")
    private String imageLocation;
    @JsonProperty("ImageSize")
    private ImageSize imageSize;
    @JsonProperty("LinkOption")
    private Integer linkOption;
    @JsonProperty("LinkText")
    private String linkText;
    @JsonProperty("LinkType")
    private Integer linkType;
    @JsonProperty("LinkUrl")
    private String linkUrl;
    @JsonProperty("ListingCount")
    private Integer listingCount;
    /**
     * The scalar numbers here are Integer wrappers, so keys missing from the JSON stay null and
     * must be null-checked before unboxing.
     */
    @JsonProperty("PageID")
    private Integer pageID;
    @JsonProperty("Shape")
    private Integer shape;
    @JsonProperty("Title")
    private String title;
    @JsonProperty("Type")
    private Integer type;
    @JsonProperty("ID")
    private Integer id;
    @JsonProperty("RetailerPromotionPageMapAreaID")
    private Integer retailerPromotionPageMapAreaID;

    /**
     * The field name starts with a capital L, unlike the others; the annotation supplies the JSON
     * key, so the field name does not affect binding. It defaults to an empty list when the key is
     * absent.
     */
    @JsonProperty("Listings")
    private List<Listing> Listings = new ArrayList<Listing>();


    @JsonProperty("Coordinates")
    public List<Integer> getCoordinates() {
        return coordinates;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("ImageLocation")
    public String getImageLocation() {
        return imageLocation;
    }

    @JsonProperty("ImageSize")
    public ImageSize getImageSize() {
        return imageSize;
    }

    @JsonProperty("LinkOption")
    public Integer getLinkOption() {
        return linkOption;
    }

    @JsonProperty("LinkText")
    public String getLinkText() {
        return linkText;
    }

    @JsonProperty("LinkType")
    public Integer getLinkType() {
        return linkType;
    }

    @JsonProperty("LinkUrl")
    public String getLinkUrl() {
        return linkUrl;
    }

    @JsonProperty("ListingCount")
    public Integer getListingCount() {
        return listingCount;
    }

    @JsonProperty("Listings")
    public List<Listing> getListings() {
        return Listings;
    }

    @JsonProperty("PageID")
    public Integer getPageID() {
        return pageID;
    }

    @JsonProperty("RetailerPromotionPageMapAreaID")
    public Integer getRetailerPromotionPageMapAreaID() {
        return retailerPromotionPageMapAreaID;
    }

    @JsonProperty("Shape")
    public Integer getShape() {
        return shape;
    }

    @JsonProperty("Title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("Type")
    public Integer getType() {
        return type;
    }

    @JsonProperty("ID")
    public Integer getID() {
        return id;
    }


}
