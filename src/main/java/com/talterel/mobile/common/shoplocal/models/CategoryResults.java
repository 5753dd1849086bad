/*
 * Holds one entry of the category "Results" array. Jackson fills the private fields by their JSON
 * names, and the class has getters only, so instances are read-only after parsing. The int fields
 * keep 0 when their key is absent.
 */
package com.talterel.mobile.common.shoplocal.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CategoryResults {
    @JsonProperty("CategoryTreeImageLocation")
    private String categoryTreeImageLocation;
    /**
     * Children is kept as a raw string and is never parsed into nested category objects.
     */
    @JsonProperty("Children")
    private String children;
    @JsonProperty("CompleteDescription")
    private String completeDescription;
    /**
     * The display order is stored as given; nothing here sorts by it.
     */
    @JsonProperty("DisplayOrder")
    private int displayOrder;
    @JsonProperty("GroupName")
    private String groupName;
    @JsonProperty("Level")
    private int level;
    @JsonProperty("ListingCount")
    private int listingCount;
    /**
     * ParentID and Level are plain numbers; any tree has to be built by the caller from them.
     */
    @JsonProperty("ParentID")
    private int parentID;
    @JsonProperty("PreferredDescription")
    private String preferredDescription;
    @JsonProperty("PresentationDescription")
    private String presentationDescription;
    /**
     * Maps the JSON key "ID", which is distinct from ParentID.
     */
    @JsonProperty("ID")
    private int id;

    public String getCategoryTreeImageLocation() {
        return categoryTreeImageLocation;
    }

    public String getChildren() {
        return children;
    }

    public String getCompleteDescription() {
        return completeDescription;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getLevel() {
        return level;
    }

    public int getListingCount() {
        return listingCount;
    }

    public int getParentID() {
        return parentID;
    }

    public String getPreferredDescription() {
        return preferredDescription;
    }

    public String getPresentationDescription() {
        return presentationDescription;
    }

    public int getId() {
        return id;
    }
}
