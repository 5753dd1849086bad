/*
 * Cart response: a list of carts plus the error fields inherited from BaseResponse.
 */
package com.talterel.mobile.common.access.channel.model.cart;

import com.talterel.mobile.common.access.channel.model.BaseResponse;

import java.util.List;

public class CartContents extends BaseResponse {
    private List<Cart> cart;

    public List<Cart> getCart() {
        return cart;
    }
}
