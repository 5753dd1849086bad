/*
 * Receives a Nephos order-history page for OrderFragment. A non-null result is passed to
 * onOrderHistory. A failure hides the list, shows the error text and an error dialog, and stops
 * the progress indicator.
 */
package app.staples.mobile.cfa.orders;

import android.view.View;

import app.staples.mobile.cfa.MainActivity;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.easyopen.model.ApiError;
import com.talterel.mobile.common.access.nephos.model.order.orderhistory.OrderHistory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class OrderHistoryCallback implements Callback<OrderHistory> {
   final OrderFragment parent;

   OrderHistoryCallback(OrderFragment parent) {
      this.parent = parent;
   }

   /**
    * A null body is ignored, so onOrderHistory does not run for it.
    */
   @Override
   public final void success(OrderHistory orderHistory, Response response) {
      if (orderHistory != null) {
         parent.onOrderHistory(orderHistory);
      }
   }

   /**
    * Mirrors OrderFragment.failure for the Nephos request, using the fragment's views directly.
    */
   @Override
   public final void failure(RetrofitError error) {
      Crittercism.logHandledException(error);
      MainActivity activity = (MainActivity) parent.getActivity();
      if (activity != null) {
         parent.errorText.setVisibility(View.VISIBLE);
         parent.ordersList.setVisibility(View.GONE);
         activity.hideProgressIndicator();
         activity.showErrorDialog(ApiError.getErrorMessage(error), false);
         new StringBuilder("Fail Response Order History ").append(error.getUrl()).append(" ").append(error.getMessage());
      }
   }
}
