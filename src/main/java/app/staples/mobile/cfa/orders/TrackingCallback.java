/*
 * Receives one shipment-tracking answer: a channel status, a Nephos tracking record, or an error
 * message.
 */
package app.staples.mobile.cfa.orders;

import com.talterel.mobile.common.access.channel.model.member.OrderStatusDetail;
import com.talterel.mobile.common.access.nephos.model.order.trackshipment.TrackingInfo;

public interface TrackingCallback {
    void onTrackingResult(OrderStatusDetail orderStatusDetail, TrackingInfo trackingInfo, String error);
}
