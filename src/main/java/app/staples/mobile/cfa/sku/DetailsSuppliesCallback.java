/*
 * Receives the supplies product list, which SkuDetailsCallback requests while the fragment holds
 * no supplies yet. Every non-null nephos product is rebuilt as a channel-model product carrying
 * name, sku, string pickup and stock flags, a CustReview, a one-entry image list and a Price. A
 * product is dropped if its retail-only value parses as true. The surviving list goes into
 * skuFragment.supplyProducts and on to showAccessories. A failed request logs the error and hides
 * the accessory layout.
 */
package app.staples.mobile.cfa.sku;

import android.view.View;

import app.staples.R;
import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.marvin.CustReview;
import com.talterel.mobile.common.access.channel.model.marvin.Price;
import com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class DetailsSuppliesCallback implements Callback<List<MarvinProduct>> {
    final SkuDetailsCallback detailsCallback;

    DetailsSuppliesCallback(SkuDetailsCallback detail) {
        this.detailsCallback = detail;
    }

    @Override
    public final void success(List<MarvinProduct> nephosMarvinProducts, Response response) {
        List<com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct> filteredList;
        List<MarvinProduct> l = nephosMarvinProducts;
        // Unlike the frequently-bought case, a single product is enough here. Only a null or empty
        // list skips the update.
        if (l == null || l.size() <= 0) {
            filteredList = null;
        } else {
            filteredList = new ArrayList<>();
            for (MarvinProduct p : l) {
                if (p != null) {
                    com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct mp = new com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct();
                    mp.setName(p.getProductTitle());
                    mp.setSku(p.getPartNumber());
                    mp.setBopis(String.valueOf(p.isPickUpToday()));
                    mp.setInStock(String.valueOf(!p.isOutOfStock()));
                    CustReview custReview = new CustReview();
                    custReview.setRating(p.getRating());
                    custReview.setCount(p.getNumberOfReviews());
                    mp.setCustReview(custReview);
                    List<String> images = new ArrayList<>();
                    // The image list always has exactly one entry, which is whatever
                    // getProductImage returns, even null.
                    images.add(p.getProductImage());
                    mp.setImages(images);
                    Price pr = new Price();
                    pr.setFinalPrice(p.getFinalPrice());
                    pr.setListPrice(p.getListPrice());
                    pr.setPrice(p.getPrice());
                    pr.setUom(p.getUnitOfMeasure());
                    pr.setTotalRebate(p.getTotalRebate());
                    mp.setPrice(pr);
                    if (!AppUtils.parseBoolean(mp.getRetailOnly(), false)) {
                        filteredList.add(mp);
                    }
                }
            }
        }
        // Once stored, supplyProducts is non-null, so a later details load does not issue the
        // supplies request again.
        if (filteredList != null) {
            this.detailsCallback.skuFragment.supplyProducts = filteredList;
            this.detailsCallback.skuFragment.showAccessories(this.detailsCallback.skuFragment.supplyProducts);
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        // The accessory section is hidden rather than left empty, and no dialog is shown for this
        // request.
        if (this.detailsCallback.skuFragment.summaryView != null) {
            this.detailsCallback.skuFragment.summaryView.findViewById(R.id.accessory_layout).setVisibility(View.GONE);
        }
    }
}
