/*
 * Declares one Retrofit 1 call that fetches a product's reviews page by page.
 */
package com.talterel.mobile.common.access.nephos.api;

import com.talterel.mobile.common.access.channel.model.review.YotpoResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface OpenApi {
    /**
     * page and per_page are primitives, so both query values are always sent.
     */
    @GET("/v2/productreviews/products/{product}/reviews")
    void getReview(@Path("product") String sku,
                   @Query("page") int page,
                   @Query("per_page") int per_page,
                   Callback<YotpoResponse> callback);
}
