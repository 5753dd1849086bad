/*
 * Response holding a product list plus the inherited error fields; unlike Browse and SearchResult,
 * its list can be replaced through a setter.
 */
package com.talterel.mobile.common.access.channel.model.browse;

import com.talterel.mobile.common.access.channel.model.BaseResponse;

import java.util.List;

public class SkuDetails extends BaseResponse {
    private List<Product> product;

    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }
}
