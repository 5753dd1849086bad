/*
 * Fetches tracking for one shipment from whichever backend Access reports, and builds a progress
 * timeline view for a status string. trackShipment uses the Nephos API when isNephos is true and
 * the channel API otherwise, and passes to TrackingCallback either that API's result or an error
 * message, with the other arguments null. createTimelineView maps the status text to OrderStatus2
 * and inflates either a three-step in-store pickup layout or a four-step delivery layout. It then
 * greens the icons, connectors and labels up to the step reached.
 */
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

public final class ShipmentTracker {
    public static void trackShipment(final String orderId, final String shipmentId, final TrackingCallback callback) {
        Access access = Access.getInstance();
        if (access.isNephos()) {
            access.getNephosApi().trackShipment(orderId, shipmentId, new Callback() {
                @Override
                public final void success(Object result, Response response) {
                    TrackingInfo trackingInfo = (TrackingInfo) result;
                    // When the callback is null, a successful result is dropped.
                    if (callback != null) {
                        callback.onTrackingResult(null, trackingInfo, null);
                    }
                }

                @Override
                public final void failure(RetrofitError error) {
                    Crittercism.logHandledException(error);
                    // The callback gets only the text from ApiError.getErrorMessage, with both
                    // result arguments null.
                    callback.onTrackingResult(null, null, ApiError.getErrorMessage(error));
                }
            });
            // Returning here keeps the channel request from being sent as well.
            return;
        }
        access.getChapiAPI(true).getMemberOrderTrackingShipment(orderId, shipmentId, "000", new Callback() {
            @Override
            public final void success(Object result, Response response) {
                OrderStatusDetail orderStatus = (OrderStatusDetail) result;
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

    public static View createTimelineView(Context context, String shipmentType, String status) {
        View rootView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OrderStatus2 orderStatus = OrderStatus2.fromStatus(status);
        View timeline;
        // A status that fromStatus does not map gives null instead of a view, so callers must
        // handle a null return.
        if (orderStatus == null) {
            rootView = null;
        } else if (shipmentType.equalsIgnoreCase("ISP")) {
            timeline = inflater.inflate(R.layout.tracking_shipment_timeline_bopis, null);
            TextView label1 = (TextView) timeline.findViewById(R.id.processing_label);
            ImageView icon1 = (ImageView) timeline.findViewById(R.id.processing);
            View right1 = timeline.findViewById(R.id.processing_right);
            TextView label2 = (TextView) timeline.findViewById(R.id.ready_for_pickup_label);
            ImageView icon2 = (ImageView) timeline.findViewById(R.id.ready_for_pickup);
            View left2 = timeline.findViewById(R.id.ready_for_pickup_left);
            View right2 = timeline.findViewById(R.id.ready_for_pickup_right);
            TextView label3 = (TextView) timeline.findViewById(R.id.picked_up_label);
            ImageView icon3 = (ImageView) timeline.findViewById(R.id.picked_up);
            View left3 = timeline.findViewById(R.id.picked_up_left);
            // Cases fall through so every earlier step is highlighted as well
            switch (orderStatus) {
                case PICKED_UP:
                    icon3.setImageResource(R.drawable.ic_delivered_green);
                    left3.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    right2.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    // Labels appear only for reached steps.
                    label3.setVisibility(View.VISIBLE);
                case READY_FOR_PICKUP:
                case READY_FOR_PICK_UP:
                    // Both spellings of ready-for-pickup land here. Either one greens steps 1 and
                    // 2 and the connector between them, and leaves picked-up grey.
                    icon2.setImageResource(R.drawable.ic_ready_for_pickup_green);
                    right1.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    left2.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    label2.setVisibility(View.VISIBLE);
                case PROCESSING:
                    icon1.setImageResource(R.drawable.ic_processing_green);
                    label1.setVisibility(View.VISIBLE);
                    break;
                // Any other status that maps returns the layout unchanged, with every step grey.
                default:
                    break;
            }
            rootView = timeline;
        } else {
            timeline = inflater.inflate(R.layout.tracking_shipment_timeline, null);
            TextView label1 = (TextView) timeline.findViewById(R.id.processing_label);
            ImageView icon1 = (ImageView) timeline.findViewById(R.id.processing);
            View right1 = timeline.findViewById(R.id.processing_right);
            TextView label2 = (TextView) timeline.findViewById(R.id.in_transit_label);
            ImageView icon2 = (ImageView) timeline.findViewById(R.id.in_transit);
            View left2 = timeline.findViewById(R.id.in_transit_left);
            View right2 = timeline.findViewById(R.id.in_transit_right);
            TextView label3 = (TextView) timeline.findViewById(R.id.out_for_delivery_label);
            ImageView icon3 = (ImageView) timeline.findViewById(R.id.out_for_delivery);
            View left3 = timeline.findViewById(R.id.out_for_delivery_left);
            View right3 = timeline.findViewById(R.id.out_for_delivery_right);
            TextView label4 = (TextView) timeline.findViewById(R.id.delivered_label);
            ImageView icon4 = (ImageView) timeline.findViewById(R.id.delivered);
            View left4 = timeline.findViewById(R.id.delivered_left);
            // Cases fall through so every earlier step is highlighted as well
            switch (orderStatus) {
                case DELIVERED:
                    icon4.setImageResource(R.drawable.ic_delivered_green);
                    right3.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    left4.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    label4.setVisibility(View.VISIBLE);
                case SHIPPED:
                // SHIPPED is drawn like OUT_FOR_DELIVERY, so it greens steps 1 to 3 and leaves
                // only delivered grey.
                case OUT_FOR_DELIVERY:
                    icon3.setImageResource(R.drawable.ic_out_delivery_green);
                    right2.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    left3.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    label3.setVisibility(View.VISIBLE);
                case INTRANSIT:
                    icon2.setImageResource(R.drawable.ic_shipped_green);
                    left2.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    right1.setBackgroundColor(context.getResources().getColor(R.color.staples_green));
                    label2.setVisibility(View.VISIBLE);
                case PROCESSING:
                // ITEMS_UNAVAILABLE lights only the processing step, the same as PROCESSING.
                case ITEMS_UNAVAILABLE:
                    icon1.setImageResource(R.drawable.ic_processing_green);
                    label1.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            rootView = timeline;
        }
        return rootView;
    }
}
