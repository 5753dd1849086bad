/*
 * Wraps the list of products a user orders often, reusing the browse Product type.
 */
package com.talterel.mobile.common.access.channel.model.compositeprofile;

import com.talterel.mobile.common.access.channel.model.browse.Product;

import java.util.List;

@SuppressWarnings("unused")
public class FrequentProducts {
    private List<Product> product;

    public List<Product> getProduct() {
        return product;
    }
}
