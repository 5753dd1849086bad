/*
 * Holds item info detail lines as a list of strings, exposed through one getter.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

import java.util.List;

public class ItemsDetail {
    private List<String> itemInfoDetails;

    public List<String> getItemInfoDetails() {
        return itemInfoDetails;
    }
}
