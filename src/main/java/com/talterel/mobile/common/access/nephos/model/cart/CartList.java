package com.talterel.mobile.common.access.nephos.model.cart;

import java.util.List;

/**
 * Holds a list of carts whose getter is named getCartList rather than getCart.
 */
public class CartList {
    private List<Cart> cart;

    public List<Cart> getCartList() {
        return cart;
    }
}
