package app.staples.mobile.cfa.catalog;

import android.view.View;

import app.staples.mobile.cfa.MainActivity;

import java.util.HashSet;

/**
 * Clears the recently viewed section and resets the seen store and its stored lists. The empty
 * view is shown only if the daily deal and clearance containers are also empty.
 */
final class ClearRecentClickListener implements View.OnClickListener {
    final ProductsFragment fragment;

    ClearRecentClickListener(ProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Cast assumes the fragment is hosted by MainActivity.
        MainActivity activity = (MainActivity) fragment.getActivity();
        ProductsFragment.recentContainer.removeAllViews();
        fragment.recentHeader.setVisibility(View.GONE);
        fragment.recentFooter.setVisibility(View.GONE);
        fragment.resetViews();

        //Clearing the recently viewed products store
        SeenProductStore seenProductStore = SeenProductStore.getInstance(activity);
        seenProductStore.seenSkus = new HashSet<String>();
        seenProductStore.seenProducts = new RecentProductList<String>();
        RecentProductList.saveSeenProducts(activity);

        if (ProductsFragment.dailyDealsContainer.getChildCount() == 0) {
            fragment.dailyDealHeader.setVisibility(View.GONE);
            fragment.dailyDealFooter.setVisibility(View.GONE);
        }

        //check daily deals and clearance products. If both are empty, then display the empty view
        if (ProductsFragment.dailyDealsContainer.getChildCount() == 0 && ProductsFragment.clearanceContainer.getChildCount() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
