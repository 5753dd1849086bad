/*
 * Holds the attribute set used by both data rows and schema nodes such as Element and Choice, so a
 * given instance may fill only some of its fields.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Attributes {

    /**
     * The annotation keeps the prefix and colon in the key, e.g. msdata:IsDataSet, which a Java
     * identifier cannot hold; the field names drop the colon.
     */
    @JsonProperty("msdata:UseCurrentLocale")
    private String msdataUseCurrentLocale;
    @JsonProperty("msdata:IsDataSet")
    private String msdataIsDataSet;
    @JsonProperty("msdata:MainDataTable")
    private String msdataMainDataTable;
    @JsonProperty("msdata:rowOrder")
    private String msdataRowOrder;
    @JsonProperty("diffgr:hasChanges")
    private String diffgrHasChanges;
    @JsonProperty("diffgr:id")
    private String diffgrId;
    /**
     * Fields without annotations bind to keys matching their names; minOccurs and maxOccurs stay
     * as text, so they must be parsed before any numeric comparison.
     */
    private String id;
    private String name;
    private String type;
    private String minOccurs;
    private String maxOccurs;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getMinOccurs() {
        return minOccurs;
    }

    public String getMaxOccurs() {
        return maxOccurs;
    }

    public String getMsdataIsDataSet() {
        return msdataIsDataSet;
    }

    public String getMsdataMainDataTable() {
        return msdataMainDataTable;
    }

    public String getMsdataUseCurrentLocale() {
        return msdataUseCurrentLocale;
    }

    public String getDiffgrId() {
        return diffgrId;
    }

    public String getMsdataRowOrder() {
        return msdataRowOrder;
    }

    public String getDiffgrHasChanges() {
        return diffgrHasChanges;
    }

}
