/*
 * Redraws the detail screen after the favorite lists reload following an item removal. It picks up
 * the fresh copy of the list and sets the add-to-cart button from the remaining selection. It then
 * either refreshes the adapter's rows and count or switches to the empty layout. In every path it
 * ends by hiding the progress shown when the removal was requested.
 */
package app.staples.mobile.cfa.favoritelist;

import android.text.TextUtils;
import android.view.View;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.Refreshable;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.favoritelist.model.ProductListModel;

import java.util.ArrayList;

final class ReloadListCallback implements Refreshable {
    DeleteItemCallback parent;

    ReloadListCallback(DeleteItemCallback deleteItemCallback) {
        parent = deleteItemCallback;
    }

    @Override
    public final void refresh() {
        // If the list is no longer found, the previous favoriteList is kept and its products stay
        // shown.
        if (!TextUtils.isEmpty(parent.fragment.listId) && SessionManager.findFavoriteList(parent.fragment.listId) != null) {
            parent.fragment.favoriteList = SessionManager.findFavoriteList(parent.fragment.listId);
        }
        // The static selection has already lost the removed SKU in DeleteItemCallback.
        if (FavoriteListDetailFragment.selectedItemIds.size() > 0) {
            parent.fragment.addToCartButton.setEnabled(true);
            parent.fragment.addToCartButton.setBackgroundColor(parent.fragment.activity.getResources().getColor(R.color.staples_united_nations_blue));
        } else {
            parent.fragment.addToCartButton.setEnabled(false);
            parent.fragment.addToCartButton.setBackgroundColor(parent.fragment.activity.getResources().getColor(R.color.staples_light_gray));
        }
        if (parent.fragment.favoriteList != null && parent.fragment.favoriteList.products != null && parent.fragment.favoriteList.products.size() > 0) {
            parent.fragment.productCount = parent.fragment.favoriteList.products.size();
            parent.fragment.selectAllText.setVisibility(View.VISIBLE);
            // The count uses the new size, so 4 products left after removing one of 5 gives
            // (selected, 4).
            parent.fragment.selectedCountText.setText(parent.fragment.formatItemCount(FavoriteListDetailFragment.selectedItemIds.size(), parent.fragment.productCount));
            ProductCartAdapter adapter = parent.fragment.adapter;
            ProductListModel favoriteList = parent.fragment.favoriteList;
            // The adapter is pointed at the fresh products before being redrawn.
            adapter.productList = new ArrayList<>();
            if (favoriteList != null) {
                adapter.productList = favoriteList.products;
            }
            adapter.notifyDataSetChanged();
        } else {
            // When the last product is removed, the empty layout replaces the filled one.
            parent.fragment.selectAllText.setVisibility(View.INVISIBLE);
            parent.fragment.filledListLayout.setVisibility(View.GONE);
            parent.fragment.emptyListLayout.setVisibility(View.VISIBLE);
        }
        parent.fragment.activity.hideProgressIndicator();
    }

}
