/*
 * Converts trending products from the nephos model to the channel MarvinProduct model and drops
 * out-of-stock entries. The rest are cached in DailyDeals as featured products and handed to the
 * adapter to bind the trending card. The card is bound only when at least two in-stock products
 * remain. A smaller result, an empty or null response, an exception while filtering, or a failed
 * request all make the adapter retry the card.
 */
package app.staples.mobile.cfa.cards;

import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.marvin.CustReview;
import com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct;
import com.talterel.mobile.common.access.channel.model.marvin.Price;
import com.talterel.mobile.configurator.model.Cards;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class TrendingNowCallback implements Callback {

    final HomeCardsAdapter outer;
    final TrendingNowHolder listener;
    final Cards cards;

    TrendingNowCallback(
        HomeCardsAdapter outer,
        TrendingNowHolder trendingNowHolder,
        Cards cards
    ) {
        this.outer = outer;
        this.listener = trendingNowHolder;
        this.cards = cards;
    }

    public void success(Object o, Response response) {
        List<com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct>
            products;
        products = (List<com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct>) o;
        if (products != null && products.size() > 0) {
            List<MarvinProduct> featuredProducts = new ArrayList<MarvinProduct>();
            for (com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct m:products) {
                if (m == null) continue;
                MarvinProduct mp = new MarvinProduct();
                mp.setName(m.getProductTitle());
                mp.setSku(m.getPartNumber());
                mp.setBopis(String.valueOf(m.isPickUpToday()));
                // inStock stores the negated out-of-stock flag as text, so a product with
                // isOutOfStock() true carries "false", which the filter below matches.
                mp.setInStock(String.valueOf(!m.isOutOfStock()));
                CustReview custReview = new CustReview();
                custReview.setRating(m.getRating());
                custReview.setCount(m.getNumberOfReviews());
                mp.setCustReview(custReview);
                List<String> images = new ArrayList<String>();
                images.add(m.getProductImage());
                mp.setImages(images);
                Price price = new Price();
                price.setFinalPrice(m.getFinalPrice());
                price.setListPrice(m.getListPrice());
                price.setPrice(m.getPrice());
                price.setUom(m.getUnitOfMeasure());
                price.setTotalRebate(m.getTotalRebate());
                mp.setPrice(price);
                if (AppUtils.parseBoolean(mp.getRetailOnly(), false)) {
                    continue;
                }
                featuredProducts.add(mp);
            }
            // Remove all out-of-stock products
            if (featuredProducts.size() > 1) {
                try {
                    for (Iterator<MarvinProduct> it = featuredProducts.iterator(); it.hasNext(); ) {
                        // Remove if out of stock is 'true'
                        if (it.next().getInStock().equals("false")) {
                            // Removing through the iterator lets the list shrink during the loop
                            // without a concurrent modification error.
                            it.remove();
                        }
                    }
                    // The count is checked again after filtering. For example, three products with
                    // two out of stock leave one, which falls through to the retry.
                    if (featuredProducts.size() > 1) {
                        // The cache is filled before binding, so DailyDeals holds the same list
                        // the card shows.
                        DailyDeals.setFeaturedProducts(featuredProducts);
                        outer.bindTrendingNow(featuredProducts, listener, cards);
                        return;
                    }
                    // Retry if fewer than two in-stock products remain
                    outer.retryCard(cards);
                    return;
                } catch (Exception ex) {
                    Crittercism.logHandledException(ex);
                }
            }
            // Retry if there were fewer than two products
            outer.retryCard(cards);
            return;
        }
        // If server success was null or count was 0 then retry
        outer.retryCard(cards);
    }

    public void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        // Failure of any kind triggers a retry
        outer.retryCard(cards);
    }
}
