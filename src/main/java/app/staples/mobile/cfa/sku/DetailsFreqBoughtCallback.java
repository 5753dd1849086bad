/*
 * Handles the frequently-bought-together response, which SkuDetailsCallback requests only while
 * the fragment has no such list yet. The product list inside the FreqBoughtTogether wrapper is
 * mapped item by item into channel-model products with name, sku, pickup and stock flags, review
 * data, a single image and pricing. Products are then filtered on their retail-only value. The
 * result is stored in skuFragment.frequentlyBoughtProducts and passed to showFrequentlyBought. On
 * failure the section is hidden and no error is shown.
 */
package app.staples.mobile.cfa.sku;

import android.view.View;

import app.staples.R;
import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.marvin.CustReview;
import com.talterel.mobile.common.access.channel.model.marvin.Price;
import com.talterel.mobile.common.access.nephos.model.marvin.FreqBoughtTogether;
import com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class DetailsFreqBoughtCallback implements Callback<FreqBoughtTogether> {
    final SkuDetailsCallback detailsCallback;

    DetailsFreqBoughtCallback(SkuDetailsCallback detail) {
        this.detailsCallback = detail;
    }

    @Override
    public final void success(FreqBoughtTogether frequentlyBoughtTogether, Response response) {
        List<com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct> filteredList;
        FreqBoughtTogether freqBoughtTogether = frequentlyBoughtTogether;
        // At least two products are required. A wrapper whose list has 0 or 1 entries leaves
        // filteredList null, so nothing is stored or shown; for example, a response with a single
        // product is ignored.
        if (freqBoughtTogether == null || freqBoughtTogether.getMarvin() == null || freqBoughtTogether.getMarvin().size() <= 1) {
            filteredList = null;
        } else {
            filteredList = new ArrayList<>();
            for (MarvinProduct p : freqBoughtTogether.getMarvin()) {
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
                    images.add(p.getProductImage());
                    mp.setImages(images);
                    Price pr = new Price();
                    pr.setFinalPrice(p.getFinalPrice());
                    pr.setListPrice(p.getListPrice());
                    pr.setPrice(p.getPrice());
                    pr.setUom(p.getUnitOfMeasure());
                    pr.setTotalRebate(p.getTotalRebate());
                    mp.setPrice(pr);
                    // A product is kept unless AppUtils.parseBoolean reads the retail-only value
                    // as true, with false passed as the fallback.
                    if (!AppUtils.parseBoolean(mp.getRetailOnly(), false)) {
                        filteredList.add(mp);
                    }
                }
            }
        }
        // The field is assigned before the show call, so the display receives the same list the
        // fragment keeps. The field also becomes non-null, which makes SkuDetailsCallback skip
        // this request on a later details load.
        if (filteredList != null) {
            this.detailsCallback.skuFragment.frequentlyBoughtProducts = filteredList;
            this.detailsCallback.skuFragment.showFrequentlyBought(this.detailsCallback.skuFragment.frequentlyBoughtProducts);
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        // summaryView can be null, and this check avoids calling findViewById on it. The failure
        // is only logged and the frequently-bought section is hidden, with no dialog.
        if (this.detailsCallback.skuFragment.summaryView != null) {
            this.detailsCallback.skuFragment.summaryView.findViewById(R.id.frequently_bought_items).setVisibility(View.GONE);
        }
    }
}
