/*
 * Handles the SKU details response for the time-to-reorder card. Each usable response is converted
 * and appended to a products list shared with the caller. The first entry of that list supplies
 * two products, shown in the holder's first and second slots with name, add-to-cart tag, price and
 * image. The adapter's applyPricing fills shared price fields, and each slot reads them straight
 * after the call. An empty list, fewer than two products or a failed request makes the adapter
 * retry the card.
 */
package app.staples.mobile.cfa.cards;

import android.view.View;

import app.staples.R;
import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.browse.Pricing;
import com.talterel.mobile.common.access.channel.model.browse.Product;
import com.talterel.mobile.common.access.nephos.model.sku.Items;
import com.talterel.mobile.common.access.nephos.model.sku.SkuDetails;
import com.talterel.mobile.configurator.model.Cards;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SkuDetailsCallback implements Callback {
    final /*synthetic*/ HomeCardsAdapter outer;
    /**
     * This shared list collects converted responses and is read through its first element, so
     * earlier entries take precedence over the current one.
     */
    final /*synthetic*/ List products;
    final /*synthetic*/ Cards cards;
    final /*synthetic*/ TimeToReorderHolder skuRow;

    SkuDetailsCallback(HomeCardsAdapter this_outer, List list, Cards cards, TimeToReorderHolder timeToReorderHolder) {
      
        this.outer = this_outer;
        this.products = list;
        this.cards = cards;
        this.skuRow = timeToReorderHolder;
    }

    public final void success(Object serverSuccess, Response response) {
        SkuDetails skuDetails = (SkuDetails) serverSuccess;
        // A response counts as usable only when its first item has a product. Otherwise nothing is
        // appended, but entries already in the list can still be shown.
        if (!(skuDetails == null || skuDetails.getItems() == null || skuDetails.getItems().size() <= 0 || ((Items) skuDetails.getItems().get(0)).getProduct() == null)) {
            this.products.add(AppUtils.toSkuDetails(skuDetails));
        }
        if (this.products.size() <= 0) {
            this.outer.retryCard(this.cards);
            return;
        }
        // This is always the first element, which may come from an earlier response than this one.
        com.talterel.mobile.common.access.channel.model.browse.SkuDetails details = (com.talterel.mobile.common.access.channel.model.browse.SkuDetails) this.products.get(0);
        Product forFeatured = null;
        Product forClearance = null;
        // Both products are added to DailyDeals.recentProducts only when the product list has at
        // least two non-null entries. With one product, both stay null and the card retries.
        if (details != null && details.getProduct() != null && details.getProduct().size() > 1 && details.getProduct().get(0) != null && details.getProduct().get(1) != null) {
            forFeatured = (Product) details.getProduct().get(0);
            DailyDeals.recentProducts.add(forFeatured);
            forClearance = (Product) details.getProduct().get(1);
            DailyDeals.recentProducts.add(forClearance);
        }
        if (forFeatured == null) {
            this.outer.retryCard(this.cards);
        } else if (forClearance == null) {
            this.outer.retryCard(this.cards);
        } else {
            this.skuRow.timeToReorderViewAll.setOnClickListener(this.outer.clickListener);
            // Width and height come from the same dimension, so each image is resized to fit a
            // square and centred inside it.
            int width = this.outer.context.getResources().getDimensionPixelSize(R.dimen.sku_add_cart_height);
            int height = this.outer.context.getResources().getDimensionPixelSize(R.dimen.sku_add_cart_height);
            // The view tag holds the whole Product, while the add-to-cart tag holds just its SKU
            // for the shared click listener.
            this.skuRow.firstSkuTimeToReorder.setTag(forFeatured);
            this.skuRow.firstProductName.setText(AppUtils.stripHtml(forFeatured.getProductName()));
            this.skuRow.firstAddToCartImage.setTag(forFeatured.getSku());
            this.skuRow.firstAddToCartImage.setOnClickListener(this.outer.clickListener);
            List forFeaturedPricing = forFeatured.getPricing();
            if (forFeaturedPricing != null && forFeaturedPricing.size() > 0) {
                // applyPricing overwrites the adapter's finalPrice, rebateAmount, listPrice and
                // unit, so they must be read before the second product's call. For example, a
                // final price of 8.00 with a 2.00 rebate passes 10.00 together with the "*"
                // marker.
                this.outer.applyPricing((Pricing) forFeaturedPricing.get(0));
                if (this.outer.rebateAmount > 0.0f) {
                    this.skuRow.firstProductPricing.setPricing(this.outer.finalPrice + this.outer.rebateAmount, this.outer.listPrice, this.outer.unit, "*");
                } else {
                    this.skuRow.firstProductPricing.setPricing(this.outer.finalPrice, this.outer.listPrice, this.outer.unit, null);
                }
            }
            String imageUrl = HomeCardsAdapter.firstImageUrl(forFeatured.getImage());
            if (imageUrl == null) {
                this.skuRow.timeToReorderFirstImage.setImageDrawable(this.outer.placeholderImage);
            } else {
                // A URL containing /s7/is/ with no query string gets ?$std$ appended, so
                // .../s7/is/abc becomes .../s7/is/abc?$std$. A URL that already has ? is left as
                // it is.
                if (imageUrl.contains("/s7/is/") && !imageUrl.contains("?")) {
                    imageUrl = imageUrl + "?$std$";
                }
                this.outer.imageLoader.load(imageUrl).placeholder(this.outer.placeholderImage).resize(width, height).centerInside().into(this.skuRow.timeToReorderFirstImage, null);
            }
            this.skuRow.secondSkuTimeToReorder.setTag(forClearance);
            this.skuRow.secondProductName.setText(AppUtils.stripHtml(forClearance.getProductName()));
            this.skuRow.secondAddToCartImage.setTag(forClearance.getSku());
            this.skuRow.secondAddToCartImage.setOnClickListener(this.outer.clickListener);
            List forClearancePricing = forClearance.getPricing();
            if (forClearancePricing != null && forClearancePricing.size() > 0) {
                this.outer.applyPricing((Pricing) forClearancePricing.get(0));
                if (this.outer.rebateAmount > 0.0f) {
                    this.skuRow.secondProductPricing.setPricing(this.outer.finalPrice + this.outer.rebateAmount, this.outer.listPrice, this.outer.unit, "*");
                } else {
                    this.skuRow.secondProductPricing.setPricing(this.outer.finalPrice, this.outer.listPrice, this.outer.unit, null);
                }
            }
            imageUrl = HomeCardsAdapter.firstImageUrl(forClearance.getImage());
            if (imageUrl == null) {
                this.skuRow.secondProductImage.setImageDrawable(this.outer.placeholderImage);
            } else {
                if (imageUrl.contains("/s7/is/") && !imageUrl.contains("?")) {
                    imageUrl = imageUrl + "?$std$";
                }
                this.outer.imageLoader.load(imageUrl).placeholder(this.outer.placeholderImage).resize(width, height).centerInside().into(this.skuRow.secondProductImage, null);
            }
            // The placeholder is swapped for the real card only here, so every retry path keeps
            // the placeholder on screen.
            this.skuRow.timeToReorderCardPlaceholder.setVisibility(View.GONE);
            this.skuRow.timeToReorderCard.setVisibility(View.VISIBLE);
        }
    }

    public final void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        this.outer.retryCard(this.cards);
    }
}
