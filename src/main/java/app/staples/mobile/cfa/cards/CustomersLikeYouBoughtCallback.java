/*
 * Converts a list of recommended products from the nephos model into the channel MarvinProduct
 * model. It caches the result in DailyDeals as clearance products and has the adapter bind it to
 * the reorder card holder. An empty or null response, or a failed request, makes the adapter retry
 * the card instead.
 */
package app.staples.mobile.cfa.cards;

import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.marvin.CustReview;
import com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct;
import com.talterel.mobile.common.access.channel.model.marvin.Price;
import com.talterel.mobile.configurator.model.Cards;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CustomersLikeYouBoughtCallback implements Callback {
    final HomeCardsAdapter outer;
    final TimeToReorderCardHolder listener;
    final Cards cards;

    CustomersLikeYouBoughtCallback(
        HomeCardsAdapter outer,
        TimeToReorderCardHolder timeToReorderHolder,
        Cards cards
    ) {
        this.outer = outer;
        this.listener = timeToReorderHolder;
        this.cards = cards;
    }

    /**
     * The response is cast unchecked to the nephos product list, and null elements are skipped
     * rather than converted.
     */
    public void success(Object o, Response response) {
        List<com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct>
            products;
        products = (List<com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct>) o;
        // Unlike the trending callback, one product is enough here and no stock filtering is done.
        if (products != null && products.size() > 0) {
            List<MarvinProduct> clearanceProducts = new ArrayList<MarvinProduct>();
            for (com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct m:products) {
                if (m == null) continue;
                MarvinProduct mp = new MarvinProduct();
                mp.setName(m.getProductTitle());
                mp.setSku(m.getPartNumber());
                // Boolean flags are stored as strings, since String.valueOf gives "true" or
                // "false". Stock is inverted, so isOutOfStock() true stores "false".
                mp.setBopis(String.valueOf(m.isPickUpToday()));
                mp.setInStock(String.valueOf(!m.isOutOfStock()));
                CustReview custReview = new CustReview();
                custReview.setRating(m.getRating());
                custReview.setCount(m.getNumberOfReviews());
                mp.setCustReview(custReview);
                List<String> images = new ArrayList<String>();
                // The model holds a list of images, but only the single product image is copied
                // in.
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
                clearanceProducts.add(mp);
            }
            // The static cache is filled before binding, so readers of DailyDeals see the same
            // list the card shows.
            DailyDeals.setClearanceProducts(clearanceProducts);
            outer.bindCustomersLikeYouBought(clearanceProducts, listener, cards);
            // Returning here keeps the retry below from running after a successful bind.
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
