/*
 * One entry of the price-match response list: a status string, an error text and the matched
 * Product, each null when absent from the JSON.
 */
package com.talterel.mobile.common.access.pricematch.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class PriceMatchResult {

    /**
     * Constant for comparing with getStatus(); being static, it is not part of the JSON.
     */
    @JsonIgnore
    public static final String SUCCESS = "success";

    private String status;

    private String error;

    private Product product;

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public Product getProduct() {
        return product;
    }

}
