/*
 * Tracking callback for one shipment. It always hides the progress indicator first. It then shows
 * a TrackShipmentDialog built from the captured shipment info plus the returned order status and
 * tracking info, or an error dialog when an error string came back.
 */
package app.staples.mobile.cfa;

import android.text.TextUtils;

import app.staples.R;
import app.staples.mobile.cfa.orders.OrderShipmentInfo;
import app.staples.mobile.cfa.orders.TrackingCallback;
import app.staples.mobile.cfa.widget.TrackShipmentDialog;

import com.talterel.mobile.common.access.channel.model.member.OrderStatusDetail;
import com.talterel.mobile.common.access.nephos.model.order.trackshipment.TrackingInfo;

final class MainActivity$20 implements TrackingCallback {
  MainActivity$20(MainActivity activity, OrderShipmentInfo shipmentInfo) {
    this.activity = activity;
    this.shipmentInfo = shipmentInfo;
  }
  
  final MainActivity activity;
  final OrderShipmentInfo shipmentInfo;
  
  @Override
  public void onTrackingResult(OrderStatusDetail orderStatusDetail, TrackingInfo trackingInfo, String error)
  {
    activity.hideProgressIndicator();
    // A null or empty error counts as success under TextUtils.isEmpty.
    if (TextUtils.isEmpty(error))
    {
      TrackShipmentDialog dialog = new TrackShipmentDialog(activity, shipmentInfo, orderStatusDetail, trackingInfo);
      // The activity becomes the dialog's listener, so events from the dialog go back to
      // MainActivity.
      dialog.listener = activity;
      dialog.show();
    }
    else
    {
      activity.showErrorDialog(activity.getResources().getString(R.string.unable_to_fetch_data), false);
    }
  }
}
