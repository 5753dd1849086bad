package com.talterel.mobile.common.access.channel.model.browse;

import java.util.List;

public class SkuDetails {
    private List<Product> product;

    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }
}
