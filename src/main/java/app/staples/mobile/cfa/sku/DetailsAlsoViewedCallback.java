/*
 * Handles the also-viewed product list that SkuDetailsCallback requests once sku details have
 * loaded. Each non-null nephos product is copied field by field into a channel-model product,
 * along with a new CustReview, a one-image list and a Price. A product is kept unless its
 * retail-only value parses as true. The kept list is stored on the SkuFragment, reached through
 * the parent callback, and then displayed. A network failure is logged and its message is shown in
 * an error dialog.
 */
package app.staples.mobile.cfa.sku;

import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.marvin.CustReview;
import com.talterel.mobile.common.access.channel.model.marvin.Price;
import com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class DetailsAlsoViewedCallback implements Callback<List<MarvinProduct>> {
    final SkuDetailsCallback detailsCallback;

    DetailsAlsoViewedCallback(SkuDetailsCallback detail) {
        this.detailsCallback = detail;
    }

    @Override
    public final void success(List<MarvinProduct> nephosMarvinProducts, Response response) {
        List<MarvinProduct> l = nephosMarvinProducts;
        List<com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct> filteredList;
        // A null or empty response leaves filteredList null. The fragment's stored list and its
        // display are then left untouched rather than cleared.
        if (l == null || l.size() <= 0) {
            filteredList = null;
        } else {
            filteredList = new ArrayList<>();
            for (MarvinProduct p : l) {
                if (p != null) {
                    com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct mp = new com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct();
                    mp.setName(p.getProductTitle());
                    mp.setSku(p.getPartNumber());
                    // The boolean pickup and stock flags become the strings "true" or "false"
                    // because the channel model holds them as text. The in-stock value is the
                    // negation of isOutOfStock, so isOutOfStock() true gives "false".
                    mp.setBopis(String.valueOf(p.isPickUpToday()));
                    mp.setInStock(String.valueOf(!p.isOutOfStock()));
                    CustReview custReview = new CustReview();
                    custReview.setRating(p.getRating());
                    custReview.setCount(p.getNumberOfReviews());
                    mp.setCustReview(custReview);
                    List<String> images = new ArrayList<>();
                    images.add(p.getProductImage());
                    mp.setImages(images);
                    Price pr = new Price();
                    pr.setFinalPrice(p.getFinalPrice());
                    pr.setListPrice(p.getListPrice());
                    pr.setPrice(p.getPrice());
                    pr.setUom(p.getUnitOfMeasure());
                    pr.setTotalRebate(p.getTotalRebate());
                    mp.setPrice(pr);
                    // AppUtils.parseBoolean is passed false as its fallback, so the product is
                    // dropped only when the retail-only value reads as true.
                    if (!AppUtils.parseBoolean(mp.getRetailOnly(), false)) {
                        filteredList.add(mp);
                    }
                }
            }
        }
        // A non-null list is stored even when every item was filtered out, so an empty list can
        // reach showCustomersAlsoViewed.
        if (filteredList != null) {
            // The field is set before the show call, so custAlsoViewedProducts holds the same list
            // that is displayed.
            this.detailsCallback.skuFragment.custAlsoViewedProducts = filteredList;
            this.detailsCallback.skuFragment.showCustomersAlsoViewed(filteredList);
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        String message = ApiError.getErrorMessage(error);
        this.detailsCallback.skuFragment.mainActivity.showErrorDialog(message, false);
    }
}
