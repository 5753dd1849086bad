/*
 * Summarizes one past order in an order history: identifiers, date, status, total, method and
 * channel, flags, and the ordered items. OrderHistory holds a list of these, and each entry's
 * getItemList() leads to ItemList and then Product. setItemList lets the item list be replaced at
 * any time, while every other field only has a getter.
 */
package com.talterel.mobile.common.access.nephos.model.order.orderhistory;

import java.util.List;

public class Order {

    private String masterId;
    private String customerNumber;
    private String orderNumber;
    private String orderDate;
    private String enterpriseCode;
    private String orderStatus;
    private String orderStatusDescription;
    /**
     * An int, so it defaults to 0 and holds whole numbers only.
     */
    private int orderTotal;
    private String orderMethod;
    private String orderChannel;
    private String purchaseOrderNumber;
    /**
     * Line status codes are strings, so comparing max against min is lexicographic unless the
     * caller parses them; for example "10" sorts before "9".
     */
    private String maxLineStatusCode;
    private String minLineStatusCode;
    /**
     * Boolean wrappers can be null when unset, and unboxing one into boolean, as in if
     * (order.getReturnable()), throws NullPointerException.
     */
    private Boolean shipmentsExist;
    private Boolean transactionsExist;
    private Boolean isReturnable;
    private Boolean isCancelable;
    private String keyForOrderDetails;
    private List<ItemList> itemList;

    public String getMasterId() {
        return masterId;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDescription() {
        return orderStatusDescription;
    }

    public int getOrderTotal() {
        return orderTotal;
    }

    public String getOrderMethod() {
        return orderMethod;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public String getMaxLineStatusCode() {
        return maxLineStatusCode;
    }

    public String getMinLineStatusCode() {
        return minLineStatusCode;
    }

    public Boolean getShipmentsExist() {
        return shipmentsExist;
    }

    public Boolean getTransactionsExist() {
        return transactionsExist;
    }

    public Boolean getReturnable() {
        return isReturnable;
    }

    public Boolean getCancelable() {
        return isCancelable;
    }

    public String getKeyForOrderDetails() {
        return keyForOrderDetails;
    }

    public List<ItemList> getItemList() {
        return itemList;
    }

    /**
     * Stores the given reference without copying, so later changes to that list show through
     * getItemList(), and passing null clears it.
     */
    public void setItemList(List<ItemList> itemList) {
        this.itemList = itemList;
    }

}
