/*
 * Declares asynchronous Retrofit GET endpoints of a retail JSON API. Each method adds its
 * arguments as query parameters to a fixed path, returns nothing itself, and hands the response
 * body to its Callback. Most endpoints come in pairs: a plain call and a sneak-peek variant that
 * hits the same path with an extra sneakpeek parameter. Response types are the Jackson-annotated
 * classes in the models package.
 */
package com.talterel.mobile.common.shoplocal.api;

import com.talterel.mobile.common.shoplocal.models.CategoryList;
import com.talterel.mobile.common.shoplocal.models.DealList;
import com.talterel.mobile.common.shoplocal.models.PromotionHotSpotsListings;
import com.talterel.mobile.common.shoplocal.models.PromotionPageCategoryList;
import com.talterel.mobile.common.shoplocal.models.PromotionPagesList;
import com.talterel.mobile.common.shoplocal.models.PromotionsList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ShopLocalApi {

    /**
     * Fetches the promotions for one store.
     */
    @GET("/retail/{campaign_id}/2013.1/json/Promotions")
    void getPromotions(@Query("storeid") String storeId,
                       Callback<PromotionsList> callback);

    /**
     * Fetches the category list for one store.
     */
    @GET("/retail/{campaign_id}/2013.1/json/Categories")
    void getCategories(@Query("storeid") String storeId,
                       Callback<CategoryList> callback);

    /**
     * Same path as getCategories; the only difference is the added sneakpeek query value.
     */
    @GET("/retail/{campaign_id}/2013.1/json/Categories")
    void getSneakPeekCategories(@Query("storeid") String storeId,
                                @Query("sneakpeek") String sneakPeek,
                                Callback<CategoryList> callback);

    /**
     * Featured listings are mapped to deals, giving DealList.
     */
    @GET("/retail/{campaign_id}/2013.1/json/featuredlistings")
    void getDeals(@Query("storeid") String storeId,
                  Callback<DealList> callback);

    /**
     * Same path as getDeals, plus the sneakpeek query value.
     */
    @GET("/retail/{campaign_id}/2013.1/json/featuredlistings")
    void getSneakPeekDeals(@Query("storeid") String storeId,
                           @Query("sneakpeek") String sneakPeek,
                           Callback<DealList> callback);

    /**
     * Fetches the pages of one promotion, selected by promotioncode; imagesize is sent exactly as
     * the caller passes it.
     */
    @GET("/retail/{campaign_id}/2013.1/json/PromotionPages")
    void getPromotionPages(@Query("storeid") String storeId,
                           @Query("promotioncode") String promotionCode,
                           @Query("imagesize") String imageSize,
                           Callback<PromotionPagesList> callback);

    /**
     * Same as getPromotionPages, with sneakpeek appended as a fourth query value.
     */
    @GET("/retail/{campaign_id}/2013.1/json/PromotionPages")
    void getSneakPeekPromotionPages(@Query("storeid") String storeId,
                                    @Query("promotioncode") String promotionCode,
                                    @Query("imagesize") String imageSize,
                                    @Query("sneakpeek") String sneakPeek,
                                    Callback<PromotionPagesList> callback);


    /**
     * Listings of one promotion page are keyed by promotionpageid, not by promotion code.
     */
    @GET("/retail/{campaign_id}/2013.1/json/promotionpagelistings")
    void getPromotionPageListings(@Query("storeid") String storeId,
                                  @Query("promotionpageid") String promotionPageId,
                                  Callback<PromotionPageCategoryList> callback);

    /**
     * Sneak-peek variant of getPromotions on the same Promotions path.
     */
    @GET("/retail/{campaign_id}/2013.1/json/Promotions")
    void getSneakPeekPromotions(@Query("storeid") String storeId,
                                @Query("sneakpeek") String sneakPeek,
                                Callback<PromotionsList> callback);

    /**
     * Hot spots use the same promotionpageid key as getPromotionPageListings but a different path
     * and response type.
     */
    @GET("/retail/{campaign_id}/2013.1/json/PromotionPageHotSpots")
    void getPromotionHotspotsListings(@Query("storeid") String storeId,
                                      @Query("promotionpageid") String promotionPageId,
                                      Callback<PromotionHotSpotsListings> callback);
}
