/*
 * Body of a review query: the summary, paging, product tags, and the lists of products and
 * reviews.
 */
package com.talterel.mobile.common.access.channel.model.review;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Response {

    private Bottomline bottomline;
    private Pagination pagination;

    /**
     * Only this field needs an annotation, because its JSON key is snake_case. It stays an untyped
     * Object that callers must cast.
     */
    @JsonProperty("product_tags")
    private Object productTags;

    /**
     * Either list may be null if its key is absent, so callers should check before iterating.
     */
    private List<Product> products;
    private List<Review> reviews;

    public Bottomline getBottomline() {
        return bottomline;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public List<Product> getProducts() {
        return products;
    }

    public Object getProductTags() {
        return productTags;
    }

    public List<Review> getReviews() {
        return reviews;
    }
}
