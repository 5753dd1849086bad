/*
 * Top of the checkout reply. The annotation maps the JSON key "Cart" to a list of carts, and each
 * cart holds its payments.
 */
package com.talterel.mobile.common.access.channel.model.processpayment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CheckoutResponse {

    @JsonProperty("Cart")
    private List<Cart> Cart;

    public List<Cart> getCart() {
        return Cart;
    }
}
