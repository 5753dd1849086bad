/*
 * Matches cart products against the clearance category once its request loads. Each matching cart
 * product is added as a view to the shared clearance container. The callback then sets the
 * clearance header, list state, empty view and loading view. The empty view is shown only when the
 * recently viewed and daily deal containers are also childless. Ends by asking the fragment to
 * refresh its state.
 */
package app.staples.mobile.cfa.catalog;

import android.view.View;

import app.staples.mobile.cfa.widget.ListViewState;

import com.talterel.mobile.common.access.channel.model.browse.Product;

import java.util.HashSet;

final class ClearanceCallback implements CategoryCallback {
    final ProductsFragment fragment;

    ClearanceCallback(ProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCategoryLoaded(CategoryRequest request) {
        // Does nothing when the fragment has no activity, so the views of a detached fragment are
        // left alone.
        if (fragment.getActivity() != null) {
            //add the cart products from clearance category which matches with the products from clearance category
            HashSet<String> productList = new HashSet<>();
            if (request.products != null) {
                for (Product product : request.products) {
                    productList.add(product.getSku());
                }
            }
            if (fragment.cartProducts != null) {
                for (com.talterel.mobile.common.access.channel.model.cart.Product cartProduct : fragment.cartProducts) {
                    // A cart product is added once for each time it occurs in cartProducts, in
                    // cart order.
                    if (productList.contains(cartProduct.getSku())) {
                        fragment.addCartProduct(cartProduct, ProductsFragment.clearanceContainer, fragment.clearanceSlot);
                        String tag = ProductsFragment.TAG;
                        new StringBuilder("Clearance products in cart: ").append(cartProduct.getProductName());
                    }
                }
            }
            //If no clearance products in cart, show the empty view when the other sections are empty too
            if (ProductsFragment.clearanceContainer.getChildCount() == 0) {
                // The check counts every child of the container, not just those added in this
                // call.
                fragment.clearanceState.setState(ListViewState.EMPTY);
                fragment.clearanceHeader.setVisibility(View.GONE);
                // Example: no clearance matches, one recent product and no deals leaves the empty
                // view hidden and only the loading view cleared.
                if (ProductsFragment.recentContainer.getChildCount() == 0 && ProductsFragment.dailyDealsContainer.getChildCount() == 0) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.loadingView.setVisibility(View.GONE);
                } else {
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.loadingView.setVisibility(View.GONE);
                }
            } else {
                fragment.emptyView.setVisibility(View.GONE);
                fragment.clearanceHeader.setVisibility(View.VISIBLE);
                fragment.clearanceState.setState(ListViewState.DONE);
                fragment.clearanceSection.setVisibility(View.VISIBLE);
                fragment.loadingView.setVisibility(View.GONE);
            }
            // Runs on both branches, after all visibility changes are made.
            fragment.refreshState();
        }
    }
}
