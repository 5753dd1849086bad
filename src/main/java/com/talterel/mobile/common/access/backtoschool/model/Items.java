/*
 * Holds one supply-list item as parsed from a getSupplyListByListId response. Jackson fills each
 * private field from the JSON key named in its @JsonProperty annotation. The class offers only
 * getters, so an item is read-only once parsed.
 */
package com.talterel.mobile.common.access.backtoschool.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Items {

    @JsonProperty("item_name")
    private String itemName;

    /**
     * The numeric fields are boxed Integers, so a key missing from the response leaves null, and
     * unboxing that into an int would throw NullPointerException.
     */
    @JsonProperty("quantity")
    private Integer quantity;

    @JsonProperty("calculated_qty")
    private Integer calculatedQty;

    @JsonProperty("orderable")
    private Integer orderable;

    @JsonProperty("list_header_id")
    private Integer listHeaderId;

    /**
     * Dates stay as raw strings, and no date parsing happens here.
     */
    @JsonProperty("modified_date")
    private String modifiedDate;

    @JsonProperty("memo")
    private String memo;

    /**
     * The request path keys on list_header_id, the same key read into listHeaderId above.
     */
    @JsonProperty("added_date")
    private String addedDate;


    /**
     *
     * @return
     * The itemName
     */
    public String getItemName() {
        return itemName;
    }

    /**
     *
     * @return
     * The calculatedQty
     */
    public Integer getCalculatedQty() {
        return calculatedQty;
    }

    /**
     *
     * @return
     * The orderable
     */
    public Integer getOrderable() {
        return orderable;
    }

    /**
     *
     * @return
     * The listHeaderId
     */
    public Integer getListHeaderId() {
        return listHeaderId;
    }


    /**
     *
     * @return
     * The modifiedDate
     */
    public String getModifiedDate() {
        return modifiedDate;
    }

    /**
     *
     * @return
     * The memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     *
     * @return
     * The addedDate
     */
    public String getAddedDate() {
        return addedDate;
    }


    /**
     *
     * @return
     * The quantity
     */
    public Integer getQuantity() {
        return quantity;
    }

}
