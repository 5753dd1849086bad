/*
 * Wraps a list of Cart objects, which stays null until populated.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

import java.util.List;

public class CartDetails {
    private List<Cart> cart = null;

    public List<Cart> getCart() {
        return cart;
    }
}
