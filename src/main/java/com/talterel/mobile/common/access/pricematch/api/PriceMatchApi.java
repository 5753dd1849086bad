/*
 * Retrofit declaration of the price-match call: competitorPrices posts a PriceMatchBody as JSON,
 * and Retrofit hands the parsed list of PriceMatchResult, or the failure, to the callback
 * asynchronously.
 */
package com.talterel.mobile.common.access.pricematch.api;

import com.talterel.mobile.common.access.pricematch.model.PriceMatchBody;
import com.talterel.mobile.common.access.pricematch.model.PriceMatchResult;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface PriceMatchApi {

    @POST("/{version}/competitor-prices")
    public void competitorPrices(@Path("version") String version, @Body PriceMatchBody body,
                                 Callback<List<PriceMatchResult>> callback);

}
