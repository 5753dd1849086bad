/*
 * Handles a supplies product list for a SkuFragment held directly. A non-empty response is turned,
 * product by product, into channel-model products carrying title, part number, pickup and in-stock
 * strings, review rating and count, a single image and full pricing. Null entries are skipped, as
 * are those whose retail-only value parses as true. The list replaces skuFragment.supplyProducts
 * and is shown through showAccessories. A failure is logged and the accessory layout is hidden,
 * with no dialog.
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

final class SuppliesCallback implements Callback<List<MarvinProduct>> {
    final SkuFragment skuFragment;

    SuppliesCallback(SkuFragment skuFragment) {
        this.skuFragment = skuFragment;
    }

    @Override
    public final void success(List<MarvinProduct> nephosMarvinProducts, Response response) {
        List<MarvinProduct> suppliesProducts = nephosMarvinProducts;
        // A null or empty response changes nothing, so any supplies already shown stay in place; a
        // single product is enough to update.
        if (suppliesProducts != null && suppliesProducts.size() > 0) {
            List<com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct> filteredList = new ArrayList<>();
            for (MarvinProduct p : suppliesProducts) {
                if (p != null) {
                    com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct mp = new com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct();
                    mp.setName(p.getProductTitle());
                    mp.setSku(p.getPartNumber());
                    mp.setBopis(String.valueOf(p.isPickUpToday()));
                    // The in-stock value is the string of the negated out-of-stock flag; for
                    // example, isOutOfStock() true gives "false".
                    mp.setInStock(String.valueOf(!p.isOutOfStock()));
                    CustReview custReview = new CustReview();
                    custReview.setRating(p.getRating());
                    custReview.setCount(p.getNumberOfReviews());
                    mp.setCustReview(custReview);
                    List<String> images = new ArrayList<>();
                    images.add(p.getProductImage());
                    mp.setImages(images);
                    // The Price copies the final, list and base prices, unit of measure and total
                    // rebate unchanged.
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
            // The stored list may be empty if every entry was filtered out; showAccessories still
            // receives it.
            this.skuFragment.supplyProducts = filteredList;
            this.skuFragment.showAccessories(this.skuFragment.supplyProducts);
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        if (this.skuFragment.summaryView != null) {
            this.skuFragment.summaryView.findViewById(R.id.accessory_layout).setVisibility(View.GONE);
        }
    }
}
