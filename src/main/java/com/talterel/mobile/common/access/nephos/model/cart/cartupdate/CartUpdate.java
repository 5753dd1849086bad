/*
 * Top-level holder of a cart update, wrapping one ShoppingCart that is readable by field or
 * getter.
 */
package com.talterel.mobile.common.access.nephos.model.cart.cartupdate;

public class CartUpdate {

    public ShoppingCart shoppingCart;

    public ShoppingCart getShoppingCart() {
        return shoppingCart;
    }
}
