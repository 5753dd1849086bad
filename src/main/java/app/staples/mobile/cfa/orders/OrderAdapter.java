/*
 * Shows order shipments as cards, one per shipment, each with a status line, an action button and
 * one row per SKU. setOrders appends incoming shipments to an accumulated list, files each under
 * an open or closed category by status, and rebuilds the bound list. clear empties both lists
 * before a fresh load. onBindViewHolder refills a recycled OrderViewHolder2 and stores tracking or
 * reorder data as view tags for the shared click listener. In Nephos mode it hands image lookups
 * to OrderImageCallback, and it fires the near-end listener once so the caller can load more.
 */
package app.staples.mobile.cfa.orders;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.util.AppUtils;

import com.squareup.picasso.Picasso;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.Shipment;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.Sku;
import com.talterel.mobile.common.access.nephos.model.sku.ItemInformation;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class OrderAdapter extends RecyclerView.Adapter<OrderViewHolder2> {

    /**
     * Fired at most once and then cleared in onBindViewHolder; setNearEndListener arms it again.
     */
    private OnNearEndListener nearEndListener;
    /**
     * Rows actually bound, rebuilt by setOrders from shipmentOrders; each pairs a shipment with
     * its open or closed category.
     */
    private List<ReorderItem> orders;
    /**
     * Every shipment passed to setOrders since the last clear, in arrival order; successive pages
     * accumulate here.
     */
    private ArrayList<OrderShipment> shipmentOrders;
    /**
     * Replaced with a new pattern each time a date is formatted, because the day suffix built into
     * the pattern differs from date to date.
     */
    private DateFormat dateFormat = null;
    private View.OnClickListener clickListener;
    private Activity activity;
    private Resources resources;

    /**
     * Position a bound row must exceed to fire nearEndListener; reset to zero once it fires.
     */
    private int threshold;
    /**
     * Package-visible so OrderImageCallback can reuse the same loader, placeholder and target size
     * when a Nephos lookup returns.
     */
    Picasso imageLoader;
    Drawable placeholderDrawable;
    int imageWidth;
    int imageHeight;

    @Override
    public final OrderViewHolder2 onCreateViewHolder(ViewGroup parent, int position) {
        // Inflated without attaching to the parent, because RecyclerView adds the item view
        // itself.
        return new OrderViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item_card, parent, false));
    }

    /**
     * Arms a one-shot callback that fires the first time a row with a position greater than
     * threshold is bound; for example, threshold 15 fires on row 16.
     */
    public final void setNearEndListener(OnNearEndListener nearEndListener, int threshold) {
        this.nearEndListener = nearEndListener;
        this.threshold = threshold;
    }

    public OrderAdapter(Activity activity, View.OnClickListener clickListener) {

        this.activity = activity;
        resources = activity.getResources();
        this.clickListener = clickListener;
        orders = new ArrayList<>();
        shipmentOrders = new ArrayList<>();

        imageLoader = Picasso.with(this.activity);
        // Both sides read the same dimension, so images are fit into a square.
        imageWidth = activity.getResources().getDimensionPixelSize(R.dimen.image_square_size);
        imageHeight = activity.getResources().getDimensionPixelSize(R.dimen.image_square_size);
        placeholderDrawable = activity.getResources().getDrawable(R.drawable.no_photo);
    }

    /**
     * Holders are reused, so every card is first reset; without that, a recycled card would keep
     * the previous order's SKU rows, status text and tags. It then fills the status and action
     * from the row's category and adds one SKU row per item.
     */
    @Override
    public final void onBindViewHolder(OrderViewHolder2 holder, final int position) {
        final OrderViewHolder2 orderViewHolder = holder;
        final ReorderItem reorderItem = this.orders.get(position);
        // A row without an order or a current shipment shows no SKUs, status or tags.
        orderViewHolder.skuContainer.removeAllViews();
        orderViewHolder.statusView.setText("");
        orderViewHolder.actionView.setTag(null);
        orderViewHolder.actionView.setVisibility(View.GONE);
        orderViewHolder.cardView.setTag(R.id.order_type, null);
        if (reorderItem == null || reorderItem.order == null) return;

        Shipment currentShipment = reorderItem.order.getCurrentShipment();
        if (currentShipment == null || currentShipment.getSku() == null) return;

        final List<Sku> skuList = currentShipment.getSku();
        // The category string lives in the item's sku field; when it is null, the status and
        // action text are skipped, but the SKU rows and the action button are still shown.
        if (reorderItem.sku != null) {
            final String category = reorderItem.sku;
            String status = currentShipment.getStatus();
            // With no scheduled delivery date, no date is shown: the status stands alone and the
            // tracking panel gets no estimate.
            String date = currentShipment.getScheduledDeliveryDate();

            // Open orders get a track-shipment action whose tag carries an OrderShipmentInfo for
            // the click listener.
            if (category.equalsIgnoreCase("openOrders")) {
                orderViewHolder.actionView.setText(resources.getString(R.string.track_shipment));
                // Shipments of type ISP show the ship-to city and state instead of a date, with
                // processing or ready-for-pickup wording.
                if ("ISP".equalsIgnoreCase(currentShipment.getShipmentType())) {
                    if ("processing".equalsIgnoreCase(status)) {
                        orderViewHolder.statusView.setText(String.format(resources.getString(R.string.processing_isp_status), status, currentShipment.getShipToCity(), currentShipment.getShipToState()));
                    } else {
                        orderViewHolder.statusView.setText(String.format(resources.getString(R.string.ready_for_pickup_status), status, currentShipment.getShipToCity(), currentShipment.getShipToState()));
                    }
                } else {
                    if (!TextUtils.isEmpty(date)) {
                        String row5suffix = AppUtils.getDaySuffix(date, activity);
                        // Short card form: abbreviated weekday, day, suffix and month name. The
                        // suffix is quoted so SimpleDateFormat prints it literally rather than
                        // reading it as pattern letters.
                        dateFormat = new SimpleDateFormat("EEE  dd'" + row5suffix + "' MMMM");
                        orderViewHolder.statusView.setText(String.format(resources.getString(R.string.open_order_date),
                                status,
                                dateFormat.format(OrderShipment.parseDate(date))));
                    } else {
                        orderViewHolder.statusView.setText(status);
                    }
                }

                OrderShipmentInfo orderShipmentInfo = new OrderShipmentInfo();
                if(reorderItem.order.compositeOrder != null) {
                    orderShipmentInfo.orderNumber = reorderItem.order.compositeOrder.getOrderNumber();
                    orderShipmentInfo.compositeOrder = reorderItem.order.compositeOrder;
                }
                orderShipmentInfo.shipmentNumber = currentShipment.getShipmentNumber();
                orderShipmentInfo.shipmentType = currentShipment.getShipmentType();
                orderShipmentInfo.orderStatus = status;

                if (!TextUtils.isEmpty(date)) {
                    String dateSuffix = AppUtils.getDaySuffix(date, activity);
                    // The long form, with full weekday and year, fills the delivery window passed
                    // along in the tag.
                    dateFormat = new SimpleDateFormat("EEEE, dd'" + dateSuffix + "' MMMM yyyy");

                    orderShipmentInfo.deliveryWindow = String.format(resources.getString(R.string.track_order_est_date),
                            dateFormat.format(OrderShipment.parseDate(date)));
                }

                // orderDate holds a shipment label, not a date. shipmentIndex is zero-based, so
                // index 0 of 3 shipments prints as shipment 1 of 3, and the plural label also gets
                // the SKU count when there is more than one SKU.
                if (reorderItem.order.compositeOrder != null && skuList.size() > 1) {
                    orderShipmentInfo.orderDate = String.format(resources.getString(R.string.track_shipment_label_plural), reorderItem.order.shipmentIndex + 1, reorderItem.order.compositeOrder.getShipment().size(), skuList.size());
                } else if (reorderItem.order.compositeOrder != null) {
                    orderShipmentInfo.orderDate = String.format(resources.getString(R.string.track_shipment_label), reorderItem.order.shipmentIndex + 1, reorderItem.order.compositeOrder.getShipment().size());
                }

                orderViewHolder.actionView.setTag(orderShipmentInfo);
            }
            else if(category.equalsIgnoreCase("closedOrders")) {
                // Closed orders get a reorder action whose tag is the shipment's SKU list.
                orderViewHolder.actionView.setText(resources.getString(R.string.reorder));
                orderViewHolder.actionView.setTag(skuList);

                if (status.equalsIgnoreCase("Cancelled")) {
                    orderViewHolder.statusView.setText("Cancelled");
                } else if (!TextUtils.isEmpty(date) && (status.equalsIgnoreCase("Delivered") || status.equalsIgnoreCase("Picked up"))) {
                        String seasonText = AppUtils.getDaySuffix(date, activity);
                        dateFormat = new SimpleDateFormat("dd'" + seasonText + "' MMMM yyyy");
                        orderViewHolder.statusView.setText(String.format(resources.getString(R.string.closed_order_date),
                                status,
                                dateFormat.format(OrderShipment.parseDate(date))));
                } else {
                    orderViewHolder.statusView.setText(status);
                }
            }
        }

        //Clear the layouts to be populated
        orderViewHolder.skuContainer.removeAllViews();
        // Made visible again after the reset; a matching SKU in the loop below may hide it once
        // more.
        orderViewHolder.actionView.setVisibility(View.VISIBLE);
        if (skuList != null) {

            for (int i = 0; i < skuList.size(); i++) {
                if (currentShipment.getSku() == null) continue;
                // Re-read from the shipment on each pass and indexed by i, so the loop relies on
                // it being the same list whose size bounds the loop.
                Sku sku = (Sku) currentShipment.getSku().get(i);
                if (sku == null) continue;

                View skuRow = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.order_item_single_sku, orderViewHolder.skuContainer, false);
                ImageView itemImage = (ImageView) skuRow.findViewById(R.id.order_item_image);
                TextView orderName = (TextView) skuRow.findViewById(R.id.order_item_title);
                TextView orderQuantity = (TextView) skuRow.findViewById(R.id.order_item_quantity);
                TextView orderNumber = (TextView) skuRow.findViewById(R.id.order_item_order_number);
                View bottomLine = skuRow.findViewById(R.id.bottom_line);

                // In Nephos mode, each SKU triggers its own detail request, and the callback loads
                // the thumbnail into this row's ImageView. Otherwise the SKU's own image URL is
                // loaded, or the placeholder is shown when the URL is empty.
                if (Access.getInstance().isNephos()) {
                    List<String> skuList2 = new ArrayList<>();
                    skuList2.add(sku.getSkuNumber());
                    // Stays empty when there is no cached member or the member has no rewards
                    // number.
                    String cachedMemberRewardsNumber = "";
                    if (SessionManager.getCachedMember() != null && !TextUtils.isEmpty(SessionManager.getCachedMember().getRewardsNumber())) {
                        cachedMemberRewardsNumber = SessionManager.getCachedMember().getRewardsNumber();
                    }
                    ItemInformation itemInformation = new ItemInformation("StaplesDotCom", "en-US", "25", skuList2, 5051, Access.getInstance().getZipCode(), "WEB", cachedMemberRewardsNumber);
                    Access.getInstance().getNephosApi().getSkuDetails(itemInformation, new OrderImageCallback(this, itemImage));
                } else if (!TextUtils.isEmpty(sku.getProductImageUrl())) {
                    imageLoader.load(sku.getProductImageUrl()).placeholder(placeholderDrawable).resize(imageWidth, imageHeight).centerInside().into(itemImage, null);
                } else {
                    itemImage.setImageDrawable(placeholderDrawable);
                }

                // One SKU number hides the card's action when any SKU in the list matches it.
                if ("2400385".equalsIgnoreCase(sku.getSkuNumber())) {
                    orderViewHolder.actionView.setVisibility(View.GONE);
                }

                orderName.setText(AppUtils.stripHtml(sku.getProductName()));
                // Quantity arrives as a decimal string and is truncated to an int, so "3.0" shows
                // as 3 and "2.5" as 2.
                orderQuantity.setText(String.format(resources.getString(R.string.quantity_format), (int) Double.parseDouble(sku.getOrderedQuantity())));

                if (reorderItem.order.compositeOrder != null && reorderItem.order.compositeOrder.getShipment() != null) {
                    // The same order number and shipment position are written on every SKU row of
                    // the card.
                    orderNumber.setText(String.format(resources.getString(R.string.order_number_with_shipment), reorderItem.order.compositeOrder.getOrderNumber(), reorderItem.order.shipmentIndex + 1, reorderItem.order.compositeOrder.getShipment().size()));
                }

                // The separator line appears only between rows, so the last row hides it.
                if (i == skuList.size() -1)  {
                    bottomLine.setVisibility(View.GONE);
                } else {
                    bottomLine.setVisibility(View.VISIBLE);
                }
                orderViewHolder.skuContainer.addView(skuRow);
            }
        }

        // These tags are read by the shared click listener: order_help carries the composite order
        // only in Nephos mode, and order_type carries the order number or null.
        if (Access.getInstance().isNephos()) {
            orderViewHolder.cardView.setTag(R.id.order_help, reorderItem.order.compositeOrder);
        }
        orderViewHolder.cardView.setTag(R.id.order_type, reorderItem.order.compositeOrder != null ? reorderItem.order.compositeOrder.getOrderNumber() : null);
        // The same listener serves both the card and its action button.
        orderViewHolder.cardView.setOnClickListener(clickListener);

        orderViewHolder.actionView.setOnClickListener(clickListener);

        // After firing, the listener and threshold are cleared, so the callback runs only once
        // until setNearEndListener is called again.
        if (nearEndListener != null && position > threshold) {
            nearEndListener.onNearEnd();
            nearEndListener = null;
            threshold = 0;
        }
    }

    @Override
    public final int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    public final void clear() {
        // Both lists must be emptied; otherwise the next setOrders would add the earlier shipments
        // again.
        shipmentOrders.clear();
        orders.clear();
    }

    public final void setOrders(List<OrderShipment> orders) {
        // Appends rather than replaces, so each new page builds on the earlier ones until clear is
        // called.
        shipmentOrders.addAll(orders);

        ArrayList<OrderShipment> shipmentOrders2 = this.shipmentOrders;
        List<ReorderItem> dListFinal = new ArrayList();
        for (int i = 0; i < shipmentOrders2.size(); i++) {
            // Null shipments and shipments without a current shipment are dropped, so the row
            // count can be lower than the number of shipments.
            if (shipmentOrders2.get(i) != null && shipmentOrders2.get(i).getCurrentShipment() != null) {
                String status = shipmentOrders2.get(i).getCurrentShipment().getStatus();
                // These statuses, compared ignoring case, mark a shipment closed; any other
                // status, including null, counts as open.
                if ("Delivered".equalsIgnoreCase(status) || "available".equalsIgnoreCase(status)
                        || "Picked up".equalsIgnoreCase(status) || "Did not pick up".equalsIgnoreCase(status)
                        || "Not available".equalsIgnoreCase(status) || "Returned".equalsIgnoreCase(status)
                        || "Cancelled".equalsIgnoreCase(status)) {
                    dListFinal.add(new ReorderItem(shipmentOrders2.get(i), "closedOrders"));
                } else {
                    dListFinal.add(new ReorderItem(shipmentOrders2.get(i), "openOrders"));
                }
            }

        }
        // The bound list is rebuilt in full from all accumulated shipments, and then every row is
        // redrawn.
        this.orders.clear();
        for (ReorderItem reorderItem : dListFinal) {
            this.orders.add(reorderItem);
        }
        notifyDataSetChanged();
    }
}
