/*
 * Declares the asynchronous calls to the EasyOpen service for daily deals, the store locator and
 * the weekly ad. Each method returns void and delivers its parsed body, or its failure, through
 * the Retrofit Callback given as the last argument. Path parameters fill the braces in each URL,
 * and query parameters go in the query string.
 */
package com.talterel.mobile.common.access.easyopen.api;

import com.talterel.mobile.common.access.easyopen.model.dailydeals.Browse;
import com.talterel.mobile.common.access.easyopen.model.storelocator.StoreLocator;
import com.talterel.mobile.common.access.easyopen.model.weeklyad.WeeklyAd;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * EasyOpen endpoints: daily deals, the store locator and the weekly ad. {storeId} comes from the
 * interceptor.
 */
public interface EasyOpenApi {

    /**
     * Every paging argument is a primitive int, so each one is always sent. An offset of 0 goes
     * out as offset=0, not left off.
     */
    @GET("/api/v1/{storeId}/dailydeals/{identifier}")
    void getDailyDeals(@Path("identifier") String identifier,
                       @Query("imageWidth") int imageWidth,
                       @Query("offset") int offset,
                       @Query("limit") int limit,
                       @Query("rank") int rank,
                       @Query("sort") String sort,
                       Callback<Browse> callback);

    /**
     * The two booleans are always sent as true or false, and the distance is always sent as a
     * whole number.
     */
    @GET("/api/v1/{storeId}/stores/{zipCode}")
    void getStoreLocator(@Path("zipCode") String zipCode,
                         @Query("weeklyAd") boolean weeklyAd,
                         @Query("storeFeatures") boolean storeFeatures,
                         @Query("distance") int distance,
                         Callback<StoreLocator> callback);

    /**
     * The store number is an int, so a number written with leading zeros reaches the path without
     * them: "0042" is sent as 42.
     */
    @GET("/api/v1/{storeId}/weeklyad/store/{storeNumber}")
    void getWeeklyAdStore(@Path("storeNumber") int storeNumber,
                          Callback<WeeklyAd> callback);

    /**
     * Both ids are strings placed into the path, then the image width and paging values go in the
     * query.
     */
    @GET("/api/v1/{storeId}/weeklyad/{weeklyAdStoreId}/category/{categoryTreeId}")
    void getWeeklyAdCategoryListing(@Path("weeklyAdStoreId") String weeklyAdStoreId,
                                    @Path("categoryTreeId") String categoryTreeId,
                                    @Query("imageWidth") int imageWidth,
                                    @Query("offset") int offset,
                                    @Query("limit") int limit,
                                    Callback<WeeklyAd> callback);

    /**
     * Same listing as getWeeklyAdCategoryListing, for the coming week's ad.
     */
    @GET("/api/v1/{storeId}/weeklyad/{weeklyAdStoreId}/category/{categoryTreeId}")
    void getSneakPeekWeeklyAdCategoryListing(@Path("weeklyAdStoreId") String weeklyAdStoreId,
                                             @Path("categoryTreeId") String categoryTreeId,
                                             @Query("sneakpeek") String sneakPeek,
                                             @Query("imageWidth") int imageWidth,
                                             @Query("offset") int offset,
                                             @Query("limit") int limit,
                                             Callback<WeeklyAd> callback);
}
