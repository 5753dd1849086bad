/*
 * Keeps process-wide static state that screens share: profile and store data, product lists,
 * weekly-ad pages, recent searches and products, plus the last daily-deals result. loadDailyDeals
 * asks the EasyOpen API for daily deals asynchronously and hands the Browse to a
 * DailyDealsCallback, or null after logging a failure. Setters store the caller's reference as is,
 * so later changes to a passed list show through the getters. Each getter returns null until its
 * setter has run.
 */
package app.staples.mobile.cfa.cards;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.browse.Product;
import com.talterel.mobile.common.access.channel.model.compositeprofile.CompositeProfile;
import com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct;
import com.talterel.mobile.common.access.channel.model.weeklyad.Page;
import com.talterel.mobile.common.access.easyopen.model.ApiError;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.Browse;
import app.staples.mobile.cfa.store.StoreInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class DailyDeals {
    private static CompositeProfile compositeProfile;

    public static StoreInfo accessState;

    /**
     * loadDailyDeals never assigns this field, so a caller must store the delivered result here
     * itself if it wants it kept.
     */
    public static Browse currentBrowse;

    private static List<MarvinProduct> featuredProducts;

    private static List<MarvinProduct> clearanceProducts;

    private static List<MarvinProduct> dealProducts;

    public static List<Page> pages;

    private static String storeId;

    /**
     * Starts as an empty list, unlike the setter-backed fields, so callers can add to it without a
     * null check.
     */
    public static List<String> recentQueries = new ArrayList<String>();

    public static List<Product> recentProducts = new ArrayList<Product>();

    public static CompositeProfile getCompositeProfile() {
        return compositeProfile;
    }

    public static void setCompositeProfile(CompositeProfile compositeProfile) {
        DailyDeals.compositeProfile = compositeProfile;
    }

    public static void setFeaturedProducts(List<MarvinProduct> featuredProducts) {
        DailyDeals.featuredProducts = featuredProducts;
    }

    public static List<MarvinProduct> getFeaturedProducts() {
        return featuredProducts;
    }

    public static List<MarvinProduct> getClearanceProducts() {
        return clearanceProducts;
    }

    public static void setClearanceProducts( List<MarvinProduct> clearanceProducts){
        DailyDeals.clearanceProducts=clearanceProducts;
    }

    public static List<MarvinProduct> getDealProducts() {
        return dealProducts;
    }

    public static void setDealProducts( List<MarvinProduct> dealProducts){
        DailyDeals.dealProducts=dealProducts;
    }

    public static String getStoreId() {
        return storeId;
    }

    public static void setStoreId( String storeId){
        DailyDeals.storeId=storeId;
    }

    /**
     * Only ldpId varies per request, while the other arguments are fixed. The method returns at
     * once, and the callback runs later when the response arrives.
     */
    public static void loadDailyDeals(String ldpId, final DailyDealsCallback callback) {
        Access.getInstance().getEasyOpenApi(false).getDailyDeals(ldpId, 962, 0, 1, 0, " ", new Callback<Browse>() {

            @Override
            public final void success(Browse browse, Response response) {
                // A null callback is allowed and simply drops the result.
                if (callback != null) {
                    callback.onBrowseLoaded(browse);
                }
            }

            @Override
            public final void failure(RetrofitError error) {
                // The error is logged to Crittercism as a handled exception before the null result
                // is reported.
                Crittercism.logHandledException(error);
                ApiError.getErrorMessage(error);
                // a failed request is reported to the callback as a null result
                if (callback != null) {
                    callback.onBrowseLoaded(null);
                }
            }
        });
    }
}
