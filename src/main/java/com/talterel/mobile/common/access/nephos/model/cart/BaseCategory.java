/*
 * A category record in the cart model, with an id, key, name and a nested Category. The JSON key
 * prod_doc_key binds to prodDocKey through @JsonProperty.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BaseCategory {
    private String id;
    private Category category;
    private String key;
    private String name;
    @JsonProperty("prod_doc_key")
    private String prodDocKey;
    /**
     * skuCount defaults to 0 when its key is absent, which cannot be told apart from a real zero.
     */
    private int skuCount;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getProdDocKey() {
        return prodDocKey;
    }

    public int getSkuCount() {
        return skuCount;
    }

    public Category getCategory() {
        return category;
    }
}
