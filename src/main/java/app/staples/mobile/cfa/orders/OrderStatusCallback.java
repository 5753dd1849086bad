/*
 * Collects per-order status answers on the member path and turns them into shipment rows. Each
 * answer or failure decrements the fragment's pendingRequests, and every shipment of an answered
 * order becomes an OrderShipment in pendingShipments. When the count reaches zero,
 * refreshShipments sorts them by the fragment's orders list, hands them to the online adapter and
 * copies them into loadedShipments. The same object is the adapter's near-end listener, which
 * advances page and calls loadOrders.
 */
package app.staples.mobile.cfa.orders;

import android.view.View;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.CompositeOrder;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.Shipment;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class OrderStatusCallback implements OnNearEndListener, Callback<CompositeOrder> {
   final OrderFragment parent;

   OrderStatusCallback(OrderFragment parent) {
      this.parent = parent;
   }

   @Override
   public final void success(CompositeOrder order, Response response) {
      MainActivity activity = (MainActivity) parent.getActivity();
      if (activity != null) {
         parent.pendingRequests--;
         if (order != null) {
            List<Shipment> shipments = order.getShipment();
            if (shipments != null && shipments.size() != 0) {
               int numShipments = shipments.size();
               for (int i = 0; i < numShipments; i++) {
                  // One row per shipment, identified by its index within the composite order.
                  parent.pendingShipments.add(new OrderShipment(i, order));
               }
            }
         }
         // Refreshes with or without shipments, so the page's last answer always ends the load.
         refreshShipments();
      }
   }

   /**
    * A failed order still counts down pendingRequests, so the rest of the page can finish without
    * it.
    */
   @Override
   public final void failure(RetrofitError error) {
      Crittercism.logHandledException(error);
      MainActivity activity = (MainActivity) parent.getActivity();
      if (activity != null) {
         parent.pendingRequests--;
         refreshShipments();
         new StringBuilder("Fail Response Order Status Detail: ").append(error.getUrl()).append(" ")
               .append(error.getMessage());
      }
   }

   // Loads the next page when the list nears its end.
   @Override
   public final void onNearEnd() {
      parent.page += 1;
      parent.loadOrders();
   }

   /**
    * Does nothing until the last outstanding request of the page has answered.
    */
   private void refreshShipments() {
      MainActivity activity = (MainActivity) parent.getActivity();
      if (activity != null && parent.pendingRequests == 0) {

         //Checking are we getting any shipment details are not.
         if (parent.pendingShipments.size() > 0) {
            // Show the "Orders (#)" header
            parent.headerLayout.setVisibility(View.VISIBLE);
            // totalItems grows by this page's shipments, so the header keeps a running total
            // across pages.
            parent.totalItems += parent.pendingShipments.size();
            parent.itemCountText.setText(
                  String.format(activity.getResources().getString(R.string.previous_order), parent.totalItems));
            ArrayList<OrderShipment> shipments = new ArrayList<>();

            // Put the shipments in the same order as the order list.
            for (int count = 0; count < parent.orders.size(); count++) {
               for (int subcount = 0; subcount < parent.pendingShipments.size(); subcount++) {
                  if (parent.orders.get(count).getOrderNumber().equalsIgnoreCase(
                        parent.pendingShipments.get(subcount).compositeOrder.getOrderNumber())) {
                     shipments.add(parent.pendingShipments.get(subcount));
                  }
               }
            }
            parent.onlineAdapter.setOrders(shipments);
            // loadedShipments is replaced with this page's shipments, so it stays non-empty and
            // later visits skip the reload.
            parent.loadedShipments.clear();
            for (OrderShipment shipment : parent.pendingShipments) {
               parent.loadedShipments.add(shipment);
            }
            int totalItems = parent.onlineAdapter.getItemCount();
            parent.pendingShipments.clear();
            // Paging continues only while more pages exist and at least 15 rows are shown. The
            // trigger sits two rows before the end; for example, 15 rows fires at position 13.
            if (!parent.complete && totalItems >= 15) {
               parent.onlineAdapter.setNearEndListener(this, totalItems
                     - 2);
            }
         } else {
            // When no order on the page had shipments, the header is hidden and the error text is
            // shown.
            parent.headerLayout.setVisibility(View.GONE);
            parent.errorText.setVisibility(View.VISIBLE);
         }
         activity.hideProgressIndicator();
      }
   }

}
