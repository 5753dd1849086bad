/*
 * Handles a frequently-bought-together response for a SkuFragment held directly, rather than
 * reached through SkuDetailsCallback. When the wrapper holds two or more products, each non-null
 * one is converted to a channel-model product. The copy carries its title, part number, pickup and
 * stock strings, review rating and count, a single image and its price fields. Products are then
 * filtered on their retail-only value. The list is stored in frequentlyBoughtProducts and
 * displayed; failures are logged and the section is hidden.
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

final class FreqBoughtCallback implements Callback<FreqBoughtTogether> {
    final SkuFragment skuFragment;

    FreqBoughtCallback(SkuFragment skuFragment) {
        this.skuFragment = skuFragment;
    }

    @Override
    public final void success(FreqBoughtTogether frequentlyBoughtTogether, Response response) {
        FreqBoughtTogether freqBoughtTogether = frequentlyBoughtTogether;
        // More than one product is required. With exactly one, for example getMarvin() of size 1,
        // the whole block is skipped and the fragment keeps its previous list.
        if (freqBoughtTogether != null && freqBoughtTogether.getMarvin() != null && freqBoughtTogether.getMarvin().size() > 1) {
            List<com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct> filteredList = new ArrayList<>();
            for (MarvinProduct p : freqBoughtTogether.getMarvin()) {
                if (p != null) {
                    com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct mp = new com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct();
                    mp.setName(p.getProductTitle());
                    mp.setSku(p.getPartNumber());
                    // isPickUpToday and the negated isOutOfStock become strings because the
                    // channel model stores these flags as text.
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
                    // The false argument is the fallback for parseBoolean, so only a retail-only
                    // value that reads as true excludes the product.
                    if (!AppUtils.parseBoolean(mp.getRetailOnly(), false)) {
                        filteredList.add(mp);
                    }
                }
            }
            // The list may be empty if every product was null or retail-only; it is still stored
            // and shown.
            this.skuFragment.frequentlyBoughtProducts = filteredList;
            this.skuFragment.showFrequentlyBought(this.skuFragment.frequentlyBoughtProducts);
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        // The null check avoids touching a view hierarchy that is not there; no error dialog is
        // shown for this request.
        if (this.skuFragment.summaryView != null) {
            this.skuFragment.summaryView.findViewById(R.id.frequently_bought_items).setVisibility(View.GONE);
        }
    }
}
