/*
 * Shows a dim-backed bottom panel describing the latest shipping state of one order: its number,
 * its date, the delivery window, a timeline view from ShipmentTracker and the newest tracking
 * event. show reads the OrderShipmentInfo first, then looks for an event in TrackingInfo and
 * afterwards in OrderStatusDetail. When both sources hold events, the second one's date, time and
 * text overwrite the first's. The order-details button dismisses the panel and asks MainActivity
 * to open the order with its composite order; done only dismisses. The activity passed to the
 * constructor must be a MainActivity.
 */
package app.staples.mobile.cfa.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.orders.OrderShipment;
import app.staples.mobile.cfa.orders.OrderShipmentInfo;
import app.staples.mobile.cfa.orders.ShipmentTracker;

import com.talterel.mobile.common.access.channel.model.member.OrderStatusDetail;
import com.talterel.mobile.common.access.channel.model.member.ScanData;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.CompositeOrder;
import com.talterel.mobile.common.access.nephos.model.order.trackshipment.EventDetail;
import com.talterel.mobile.common.access.nephos.model.order.trackshipment.Shipment;
import com.talterel.mobile.common.access.nephos.model.order.trackshipment.TrackingInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * <b>TrackShipmentDialog</b> defines the slide-up panel for viewing the shipping status of an order.
 *
 */
public class TrackShipmentDialog extends Dialog implements Animation.AnimationListener{

    private OrderStatusDetail orderStatusDetail;
    OrderShipmentInfo shipment;
	private static final String TAG = TrackShipmentDialog.class.getSimpleName();
	public View.OnClickListener listener;
	/**
	 * Used for string resources, the order-details call and animation loading.
	 */
	MainActivity mainActivity;
	private TrackingInfo trackingInfo;
	CompositeOrder compositeOrder;


	public TrackShipmentDialog(Activity activity,
							   OrderShipmentInfo shipment,
							   OrderStatusDetail orderStatusDetail,
							   TrackingInfo trackingInfo) {
		super(activity, R.style.PanelStyle);
		// The cast throws ClassCastException for any other activity type.
		mainActivity = (MainActivity)activity;
		this.shipment = shipment;
		this.orderStatusDetail = orderStatusDetail;
        this.trackingInfo = trackingInfo;

		// compositeOrder stays null when the shipment has none and is passed to showOrderDetails
		// as it is.
		if(shipment.compositeOrder!=null) {
			compositeOrder = shipment.compositeOrder;
		}
		setContentView(R.layout.track_shipment_panel);
		final Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		final WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		layoutParams.dimAmount = 0.5f;
		layoutParams.type = WindowManager.LayoutParams.FIRST_SUB_WINDOW;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.BOTTOM;
		int offset = 0;
		// Lifts the bottom-anchored window by the gap between the real and usable display heights,
		// e.g. 1920 - 1794 = 126 px; the height values sit in variables named width.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity != null) {
			WindowManager windows = activity.getWindowManager();
			Display display = windows.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			final int width = size.y;
			display.getRealSize(size);
			final int realWidth = size.y;
			if (realWidth > width) {
				offset =  realWidth - width;
			}
		}
		layoutParams.y = offset;
	}

	/**
	 * The following method sets View parameters, strings for the TrackShipmentDialog
	 * The panel displays the latest shipping status of the order
	 */
	public void show() {
		super.show();
		((TextView)findViewById(R.id.shipment_order_number)).setText(String
				.format(mainActivity.getResources().getString(R.string.order_number_tracking),
				shipment.orderNumber));
		((TextView)findViewById(R.id.shipment_label)).setText(shipment.orderDate);
		((TextView)findViewById(R.id.order_details_btn)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				mainActivity.showOrderDetails(shipment.orderNumber, compositeOrder);
			}
		});
		((TextView)findViewById(R.id.done)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// shipmentType must be non-null here and below. For type ISP, compared ignoring case, the
		// estimate view keeps its layout visibility; any other type shows deliveryWindow.
		if(!shipment.shipmentType.equalsIgnoreCase("ISP")) {
			((TextView)findViewById(R.id.estimate_date))
					.setText(shipment.deliveryWindow);
			findViewById(R.id.estimate_date).setVisibility(View.VISIBLE);
		}

		final LinearLayout timeline = (LinearLayout) findViewById(R.id.timeline);
		// Each call to show appends the view returned here, and a null result leaves the timeline
		// container untouched.
		final View timelineView = ShipmentTracker
				.createTimelineView(mainActivity,
						shipment.shipmentType,
						shipment.orderStatus);
		if (timelineView != null) {
			timeline.addView(timelineView);
		}


		final TextView orderProcessingLabel = (TextView)findViewById(R.id.order_processing_label);
		final LinearLayout trackingDetailsLayout = (LinearLayout)findViewById(R.id.tracking_details_layout);

		// ISP shipments and shipments whose status is processing get only a status line built from
		// orderStatus. Any other shipment starts with the unable-to-fetch message and hidden
		// details, and keeps them unless one of the two sources below yields an event.
		if (shipment.shipmentType.equalsIgnoreCase("ISP")
				|| shipment.orderStatus.equalsIgnoreCase("processing")) {

			orderProcessingLabel.setText(String.format(mainActivity
					.getResources().getString(R.string.order_tracking_status),
					shipment.orderStatus));
			orderProcessingLabel.setVisibility(View.VISIBLE);
			trackingDetailsLayout.setVisibility(View.GONE);

		} else {

			orderProcessingLabel.setVisibility(View.VISIBLE);
			orderProcessingLabel.setText(mainActivity
					.getResources().getString(R.string.unable_to_fetch_data));
			trackingDetailsLayout.setVisibility(View.GONE);

			if((trackingInfo != null)
					&& (trackingInfo.getShipments() != null)
					&& (trackingInfo.getShipments().size() > 0)) {

				// Only the first shipment, its first box and that box's first event are read, and
				// that event is treated as the latest; this local shadows the shipment field
				// within the block.
				final Shipment shipment = trackingInfo.getShipments().get(0);
				if((shipment.getBoxDetails() != null )
						&& (shipment.getBoxDetails().size() > 0)) {
					final List<EventDetail> eventDetailsList = shipment.getBoxDetails()
							.get(0).getEventDetails();
					if((eventDetailsList != null )
							&& (eventDetailsList.size() > 0)) {

						orderProcessingLabel.setVisibility(View.GONE);
						trackingDetailsLayout.setVisibility(View.VISIBLE);
						String date = eventDetailsList.get(0).getDate();


						String time = "";
						// A time of 16:05:00 in the input becomes "04:05 PM"; the replace calls
						// force upper-case markers when the default locale writes them in lower
						// case. If parsing fails, the raw string is shown as the date and the time
						// stays empty.
						SimpleDateFormat sdf = new SimpleDateFormat(
								"MM/dd/yyyy HH:mm:ss");
						try {
							Date d = sdf.parse(date);
							sdf = new SimpleDateFormat("hh:mm a");
							time = sdf.format(d);
							time = time.replace("am", "AM");
							time = time.replace("pm", "PM");
							sdf = new SimpleDateFormat(
									"dd MMMM, yyyy");
							date = sdf.format(d);
						} catch (ParseException e) {
							e.printStackTrace();
						}

						((TextView)findViewById(R.id.updated_date))
								.setText(String.format(mainActivity
										.getResources().getString(R.string.latest_updated_date),
										date));

						((TextView)findViewById(R.id.tracking_time)).setText(time);
						((TextView)findViewById(R.id.tracking_desc))
								.setText(eventDetailsList.get(0).getScanMessage());
					}
				}
			}
			// Assumes the order status list and its shipment list both have a first entry; as
			// above, the local named shipment shadows the field.
			if(orderStatusDetail != null) {
				final com.talterel.mobile.common.access.channel.model.member.Shipment shipment =
						orderStatusDetail.getOrderStatus().get(0)
						.getShipment().get(0);
				if((shipment.getCartonWithSku() != null)
						&& (shipment.getCartonWithSku().size() > 0)) {

					final List<ScanData> eventDetails = shipment.getCartonWithSku()
							.get(0).getScanData();

					if((eventDetails != null) && (eventDetails.size() > 0)) {
						orderProcessingLabel.setVisibility(View.GONE);
						trackingDetailsLayout.setVisibility(View.VISIBLE);
						final String date = eventDetails.get(0).getScanDateAndTime();
						// Parsing is left to OrderShipment.parseDate; the time and date use the
						// same patterns as the branch above, and the scan description becomes the
						// event text.
						Date tempDate = OrderShipment.parseDate(date);
						SimpleDateFormat sdf = new SimpleDateFormat(
								"hh:mm a");
						String time = sdf.format(tempDate);
						time = time.replace("am", "AM");
						time = time.replace("pm", "PM");
						sdf = new SimpleDateFormat(
								"dd MMMM, yyyy");
						String newDate = sdf.format(tempDate);

						((TextView)findViewById(R.id.updated_date)).setText(String.format(mainActivity
										.getResources().getString(R.string.latest_updated_date),
										newDate));

						((TextView)findViewById(R.id.tracking_time)).setText(time);
						((TextView)findViewById(R.id.tracking_desc))
								.setText(eventDetails.get(0).getScanDescription());
					}
				}
			}
		}
		// The slide-up animation registers no listener, so finishing it does not dismiss the
		// dialog.
		Animation bottomsheetSlideupAnimation = AnimationUtils.loadAnimation(
                mainActivity, R.anim.bottomsheet_slide_up);
        findViewById(R.id.tracking_layout).startAnimation(
                bottomsheetSlideupAnimation);
		}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
