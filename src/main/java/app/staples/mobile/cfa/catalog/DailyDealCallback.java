/*
 * Matches cart products against the daily deal category once its request loads and adds each match
 * to the shared daily deal container. An empty result only marks the daily deal state EMPTY.
 * Unlike the clearance path, it leaves the empty view, the header and the loading view untouched.
 * A non-empty result shows the section and hides the empty and loading views. It ends with
 * refreshViews.
 */
package app.staples.mobile.cfa.catalog;

import android.view.View;

import app.staples.mobile.cfa.widget.ListViewState;

import com.talterel.mobile.common.access.channel.model.browse.Product;

import java.util.HashSet;

final class DailyDealCallback implements CategoryCallback {
    final ProductsFragment fragment;

    DailyDealCallback(ProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCategoryLoaded(CategoryRequest request) {
        // Skips all work when the fragment is no longer attached to an activity.
        if (fragment.getActivity() != null) {
            //add the cart products from daily deals which matches with the products from deals category
            HashSet<String> productList = new HashSet<>();
            // A null category product list yields an empty SKU set, so nothing is added and the
            // section is marked EMPTY.
            if (request.products != null) {
                for (Product product : request.products) {
                    productList.add(product.getSku());
                }
            }
            if (fragment.cartProducts != null) {
                for (com.talterel.mobile.common.access.channel.model.cart.Product cartProduct : fragment.cartProducts) {
                    if (productList.contains(cartProduct.getSku())) {
                        fragment.addCartProduct(cartProduct, ProductsFragment.dailyDealsContainer, fragment.dailyDealSlot);
                        String tag = ProductsFragment.TAG;
                        new StringBuilder("Daily deal products in cart: ").append(cartProduct.getProductName());
                    }
                }
            }
            //If no daily deal products in cart, mark the section empty.
            if (ProductsFragment.dailyDealsContainer.getChildCount() == 0) {
                // Loading and empty views are left as they are here.
                fragment.dailyDealState.setState(ListViewState.EMPTY);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
                fragment.dailyDealState.setState(ListViewState.DONE);
                fragment.dailyDealSection.setVisibility(View.VISIBLE);
                fragment.loadingView.setVisibility(View.GONE);
            }
            fragment.refreshViews();
        }
    }
}
