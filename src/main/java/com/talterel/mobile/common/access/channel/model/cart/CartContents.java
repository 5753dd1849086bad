package com.talterel.mobile.common.access.channel.model.cart;

import java.util.List;

public class CartContents {
    private List<Cart> cart;

    public List<Cart> getCart() {
        return cart;
    }
}
