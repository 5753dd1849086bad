/*
 * Reacts to switches between OrderFragment's Online and In-Store tabs. When the chosen tab's
 * adapter has no rows, it shows that tab's empty-state text and a zero count. Otherwise it shows
 * the list with that tab's adapter, records orderSource and updates the count header. It then
 * reloads when nothing is kept for that tab and either the token changed or five minutes have
 * passed since the last load; when in-store orders are already held, it refreshes the pager
 * threshold instead.
 */
package app.staples.mobile.cfa.orders;

import android.view.View;
import android.widget.TabHost;

import app.staples.R;

import com.talterel.mobile.common.access.Access;

final class TabChangeListener implements TabHost.OnTabChangeListener {
   final OrderFragment parent;

   TabChangeListener(OrderFragment parent) {
      this.parent = parent;
   }

   @Override
   public final void onTabChanged(String tabId) {
      //Setting a header text as per the particular Tab
      if (tabId.equals("Online")) {
         // In this branch the list's adapter and orderSource stay as they were, and no load is
         // started.
         if (parent.onlineAdapter.getItemCount() == 0) {
            parent.ordersList.setVisibility(View.GONE);
            parent.noOrdersText.setVisibility(View.VISIBLE);
            parent.noOrdersText.setText(parent.activity.getResources().getString(R.string.no_online_orders_to_display));
            parent.totalItems = parent.onlineAdapter.getItemCount();
            parent.itemCountText.setText(String.format(parent.activity.getResources().getString(R.string.previous_order), parent.totalItems));
         } else {
            parent.ordersList.setVisibility(View.VISIBLE);
            parent.noOrdersText.setVisibility(View.GONE);
            parent.ordersList.setAdapter(parent.onlineAdapter);
            parent.orderSource = "Online";
            parent.totalItems = parent.onlineAdapter.getItemCount();
            parent.itemCountText.setText(String.format(parent.activity.getResources().getString(R.string.previous_order), parent.totalItems));
            // Reload when there are no shipments and the token changed or the last load is at least 5 minutes old.
            if (parent.loadedShipments == null || (parent.loadedShipments != null && parent.loadedShipments.size() <= 0)) {
               //This should work with signing other account.
               String userAccountToken = Access.getInstance().getWcToken();
               if (userAccountToken == null
                     || !userAccountToken.equals(parent.lastToken)
                     || System.currentTimeMillis() - parent.lastLoadTime >= 300000L /*5min*/) {
                  parent.onlineAdapter.clear();
                  parent.onlineAdapter.notifyDataSetChanged();
                  parent.loadOrders();
               }
            }
         }
      } else if (tabId.equals("In-Store")) {
         // The in-store empty case likewise leaves the adapter and orderSource unchanged and
         // starts no load.
         if (parent.inStoreAdapter.getItemCount() == 0) {//show no records found with custom message
            parent.ordersList.setVisibility(View.GONE);
            parent.noOrdersText.setVisibility(View.VISIBLE);
            parent.noOrdersText.setText(parent.activity.getResources().getString(R.string.no_in_store_orders_to_display));
            parent.totalItems = parent.inStoreAdapter.getItemCount();
            parent.itemCountText.setText(String.format(parent.activity.getResources().getString(R.string.previous_order), parent.totalItems));
         } else {
            parent.ordersList.setVisibility(View.VISIBLE);
            parent.noOrdersText.setVisibility(View.GONE);
            parent.ordersList.setAdapter(parent.inStoreAdapter);
            parent.orderSource = "In-Store";
            parent.totalItems = parent.inStoreAdapter.getItemCount();
            parent.itemCountText.setText(String.format(parent.activity.getResources().getString(R.string.previous_order), parent.totalItems));
            // inStoreOrders holds only the last in-store page, so it is empty when that page had
            // no RetailUS orders.
            if (parent.inStoreOrders == null || (parent.inStoreOrders != null && parent.inStoreOrders.size() <= 0)) {
               //This should work with signing other account.
               String userAccountToken = Access.getInstance().getWcToken();
               if (userAccountToken == null
                     || !userAccountToken.equals(parent.lastToken)
                     || System.currentTimeMillis() - parent.lastLoadTime >= 300000L /*5min*/) {
                  // The adapter's rows are cleared first because onOrderHistory appends with
                  // addAll, and keeping them would show them twice.
                  parent.inStoreAdapter.orders.clear();
                  parent.inStoreAdapter.notifyDataSetChanged();
                  parent.loadOrders();
               }
            } else {
               // With in-store orders already held, the pager threshold is refreshed for the
               // current rows instead of reloading.
               parent.loadMoreHandler.updateThreshold();
            }
         }
      }
   }
}
