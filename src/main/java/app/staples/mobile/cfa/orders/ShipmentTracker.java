package app.staples.mobile.cfa.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.member.OrderStatusDetail;
import com.talterel.mobile.common.access.easyopen.model.ApiError;
import com.talterel.mobile.common.access.nephos.model.order.trackshipment.TrackingInfo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Gets shipment tracking from whichever backend Access reports as active, and builds the status
 * timeline view.
 */
public final class ShipmentTracker {
    /**
     * On success exactly one of the first two callback arguments is set; on failure both are null
     * and the message is given.
     */
    public static void trackShipment(final String orderId, final String shipmentId, final TrackingCallback callback) {
        Access instance = Access.getInstance();
        if (instance.isNephos()) {
            instance.getNephosApi().trackShipment(orderId, shipmentId, new Callback() {
                @Override
                public final void success(Object obj, Response response) {
                    TrackingInfo trackingInfo = (TrackingInfo) obj;
                    if (callback != null) {
                        callback.onTrackingResult(null, trackingInfo, null);
                    }
                }

                @Override
                public final void failure(RetrofitError error) {
                    Crittercism.logHandledException(error);
                    callback.onTrackingResult(null, null, ApiError.getErrorMessage(error));
                }
            });
            // Returning here keeps the channel API from also being called.
            return;
        }
        instance.getChapiAPI(true).getMemberOrderTrackingShipment(orderId, shipmentId, "000", new Callback() {
            @Override
            public final void success(Object obj, Response response) {
                OrderStatusDetail orderStatus = (OrderStatusDetail) obj;
                if (callback != null) {
                    callback.onTrackingResult(orderStatus, null, null);
                }
            }

            @Override
            public final void failure(RetrofitError error) {
                Crittercism.logHandledException(error);
                callback.onTrackingResult(null, null, ApiError.getErrorMessage(error));
            }
        });
    }

    /**
     * Returns null for a status OrderStatus2 does not recognise; otherwise a pickup timeline for
     * "ISP" and a delivery timeline for any other type.
     */
    public static View createTimelineView(Context context, String shipmentType, String status) {
        View rootView;
        // "layout_inflater" is Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater infLayoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        OrderStatus2 orderStatus = OrderStatus2.fromStatus(status);
        View obj;
        if (orderStatus == null) {
            rootView = null;
        } else if (shipmentType.equalsIgnoreCase("ISP")) {
            // Inflated without a parent; the caller attaches the view.
            obj = infLayoutInflater.inflate(R.layout.tracking_shipment_timeline_bopis, null);
            TextView label1 = (TextView) obj.findViewById(R.id.processing_label);
            ImageView icon1 = (ImageView) obj.findViewById(R.id.processing);
            View right1 = obj.findViewById(R.id.processing_right);
            TextView label2 = (TextView) obj.findViewById(R.id.ready_for_pickup_label);
            ImageView icon2 = (ImageView) obj.findViewById(R.id.ready_for_pickup);
            View left2 = obj.findViewById(R.id.ready_for_pickup_left);
            View right2 = obj.findViewById(R.id.ready_for_pickup_right);
            TextView label3 = (TextView) obj.findViewById(R.id.picked_up_label);
            ImageView icon3 = (ImageView) obj.findViewById(R.id.picked_up);
            View left3 = obj.findViewById(R.id.picked_up_left);
            // Cases fall through so every earlier step is highlighted as well
            switch (orderStatus) {
                case PICKED_UP:
                    // Each reached step turns its own left connector and the previous step's right
                    // connector green, so the line joining reached steps is green.
                    icon3.setImageResource(R.drawable.ic_delivered_green);
                    left3.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    right2.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    // 0 is View.VISIBLE; labels appear only for reached steps.
                    label3.setVisibility(0);
                case READY_FOR_PICKUP:
                // Both spellings map to the same ready-for-pickup step.
                case READY_FOR_PICK_UP:
                    icon2.setImageResource(R.drawable.ic_ready_for_pickup_green);
                    right1.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    left2.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    label2.setVisibility(0);
                case PROCESSING:
                    icon1.setImageResource(R.drawable.ic_processing_green);
                    label1.setVisibility(0);
                    break;
                // Statuses without a pickup step, e.g. DELIVERED, leave every step in its inflated
                // state.
                default:
                    break;
            }
            rootView = obj;
        } else {
            obj = infLayoutInflater.inflate(R.layout.tracking_shipment_timeline, null);
            TextView label1 = (TextView) obj.findViewById(R.id.processing_label);
            ImageView icon1 = (ImageView) obj.findViewById(R.id.processing);
            View right1 = obj.findViewById(R.id.processing_right);
            TextView label2 = (TextView) obj.findViewById(R.id.in_transit_label);
            ImageView icon2 = (ImageView) obj.findViewById(R.id.in_transit);
            View left2 = obj.findViewById(R.id.in_transit_left);
            View right2 = obj.findViewById(R.id.in_transit_right);
            TextView label3 = (TextView) obj.findViewById(R.id.out_for_delivery_label);
            ImageView icon3 = (ImageView) obj.findViewById(R.id.out_for_delivery);
            View left3 = obj.findViewById(R.id.out_for_delivery_left);
            View right3 = obj.findViewById(R.id.out_for_delivery_right);
            TextView label4 = (TextView) obj.findViewById(R.id.delivered_label);
            ImageView icon4 = (ImageView) obj.findViewById(R.id.delivered);
            View left4 = obj.findViewById(R.id.delivered_left);
            // Cases fall through so every earlier step is highlighted as well
            switch (orderStatus) {
                case DELIVERED:
                    icon4.setImageResource(R.drawable.ic_delivered_green);
                    right3.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    left4.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    label4.setVisibility(0);
                // SHIPPED lights the out-for-delivery step, the same as OUT_FOR_DELIVERY.
                case SHIPPED:
                case OUT_FOR_DELIVERY:
                    icon3.setImageResource(R.drawable.ic_out_delivery_green);
                    right2.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    left3.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    label3.setVisibility(0);
                case INTRANSIT:
                    icon2.setImageResource(R.drawable.ic_shipped_green);
                    left2.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    right1.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    label2.setVisibility(0);
                case PROCESSING:
                // ITEMS_UNAVAILABLE lights only the processing step.
                case ITEMS_UNAVAILABLE:
                    icon1.setImageResource(R.drawable.ic_processing_green);
                    label1.setVisibility(0);
                    break;
                // Pickup statuses reach here in the delivery layout and light no step.
                default:
                    break;
            }
            rootView = obj;
        }
        return rootView;
    }
}
