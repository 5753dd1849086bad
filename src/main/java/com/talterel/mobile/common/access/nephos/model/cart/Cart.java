/*
 * Aggregates one cart: identity fields (tenant, user, context, cart id and email), line items,
 * coupons, store addresses, order payment, cart attributes, user info, summary totals, messages,
 * shipping configuration and checkout section states. Only checkoutSections can be replaced after
 * creation, through its setter; every other field is read through getters alone. Money totals sit
 * in CartSummary, and counts and free-shipping figures in CartAttributes.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

import com.talterel.mobile.common.access.nephos.model.cart.orderpayment.OrderPayment;

import java.util.List;

public class Cart {

    private String tenantId;
    private String userId;
    private String ctxId;
    /**
     * type and status are free-form Strings; nothing here restricts their values.
     */
    private String type;
    private String status;
    private String cartId;
    private String emailId;
    /**
     * Each list getter hands back the stored list itself, and any list may be null. Iterate only
     * after a null check.
     */
    private List<Item> items;
    private List<Coupon> coupons;
    private List<StoreAddress> addresses;
    private OrderPayment orderPayment;
    private CartAttributes cartAttributes;
    private UserInfo userInfo;
    private CartSummary cartSummary;
    private List<Messages> messages;
    private ShippingConfigurations shippingConfigurations;
    private CheckoutSections checkoutSections;

    public String getTenantId() {
        return tenantId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCtxId() {
        return ctxId;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getCartId() {
        return cartId;
    }

    public List<Item> getItems() {
        return items;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public List<StoreAddress> getAddresses() {
        return addresses;
    }

    public OrderPayment getOrderPayment() {
        return orderPayment;
    }

    public CartAttributes getCartAttributes() {
        return cartAttributes;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public CartSummary getCartSummary() {
        return cartSummary;
    }

    public List<Messages> getMessages() {
        return messages;
    }

    public ShippingConfigurations getShippingConfigurations() {
        return shippingConfigurations;
    }

    public String getEmailId() {
        return emailId;
    }

    public CheckoutSections getCheckoutSections() {
        return checkoutSections;
    }

    /**
     * Replaces the whole CheckoutSections object by reference. Passing null clears it, and later
     * calls to getCheckoutSections return the new value.
     */
    public void setCheckoutSections(CheckoutSections checkoutSections) {
        this.checkoutSections = checkoutSections;
    }
}
