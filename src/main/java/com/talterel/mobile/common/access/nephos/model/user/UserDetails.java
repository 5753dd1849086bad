/*
 * Aggregates what is known about one user into a single object: profile, payment options,
 * addresses and preferred stores, plus a composite order, an order history, the last order's
 * details and a SKU list typed from other model packages. The first four fields carry JsonProperty
 * names with a leading capital, so JSON keys such as UserProfile bind to them. The last four have
 * no annotation and use their field names. Every field has a setter, so each part can be filled in
 * separately.
 */
package com.talterel.mobile.common.access.nephos.model.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.CompositeOrder;
import com.talterel.mobile.common.access.nephos.model.order.orderdetails.OrderDetails;
import com.talterel.mobile.common.access.nephos.model.order.orderhistory.OrderHistory;
import com.talterel.mobile.common.access.nephos.model.sku.SkuDetails;

import java.util.List;

public class UserDetails {

    @JsonProperty("UserProfile")
    private UserProfile userProfile;
    @JsonProperty("PaymentOptions")
    private PaymentOptions paymentOptions;
    @JsonProperty("UserAddresses")
    private List<UserAddress> userAddresses = null;
    @JsonProperty("PreferredStore")
    private List<PreferredStore> preferredStore = null;
    private CompositeOrder compositeOrder;
    private OrderHistory nephosOrderHistory;
    private OrderDetails lastOrderDetail;
    private SkuDetails customPickSkuList;

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public PaymentOptions getPaymentOptions() {
        return paymentOptions;
    }

    public List<UserAddress> getUserAddresses() {
        return userAddresses;
    }

    public List<PreferredStore> getPreferredStore() {
        return preferredStore;
    }

    public void setUserProfile(UserProfile userProfile){
        this.userProfile = userProfile;
    }

    public void setPaymentOptions(PaymentOptions paymentOptions){
        this.paymentOptions = paymentOptions;
    }

    public void setUserAddresses(List<UserAddress> userAddresses){
        this.userAddresses= userAddresses;
    }

    public void setPreferredStore(List<PreferredStore> preferredStore){
        this.preferredStore = preferredStore;
    }

    public CompositeOrder getCompositeOrder() {
        return compositeOrder;
    }

    public void setCompositeOrder(CompositeOrder compositeOrder) {
        this.compositeOrder = compositeOrder;
    }

    public OrderHistory getNephosOrderHistory() {
        return nephosOrderHistory;
    }

    public void setNephosOrderHistory(OrderHistory nephosOrderHistory) {
        this.nephosOrderHistory = nephosOrderHistory;
    }

    public OrderDetails getLastOrderDetail() {
        return lastOrderDetail;
    }

    public void setLastOrderDetail(OrderDetails lastOrderDetail) {
        this.lastOrderDetail = lastOrderDetail;
    }

    public SkuDetails getCustomPickSkuList() {
        return customPickSkuList;
    }

    public void setCustomPickSkuList(SkuDetails customPickSkuList) {
        this.customPickSkuList = customPickSkuList;
    }

}
