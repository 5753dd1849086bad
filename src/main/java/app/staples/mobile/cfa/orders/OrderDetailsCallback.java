/*
 * Turns one order-details answer into per-shipment entries and, once the parent fragment's
 * pending-request count drops low enough, publishes the queued entries to the online order list.
 * success copies each shipment's number, type, status, delivery date, ship-to city and state, and
 * lines into a CompositeOrder, then queues one OrderShipment per shipment index in
 * parent.pendingShipments. failure takes the same count down without queueing anything. Both paths
 * end in refreshOrderList, which filters the queue against parent.orders, hands the matches to the
 * online adapter, moves the queue into loadedShipments, clears it and may arm this object as the
 * near-end listener. That listener's onNearEnd then advances parent.page and loads the next batch.
 */
package app.staples.mobile.cfa.orders;

import android.view.View;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.util.OrderDetailMapper;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.CompositeOrder;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.Shipment;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.Sku;
import com.talterel.mobile.common.access.channel.model.order.orderdetail.OrderDetail;
import com.talterel.mobile.common.access.nephos.model.order.orderdetails.OrderDetails;
import com.talterel.mobile.common.access.nephos.model.order.orderdetails.ShipToAddress;
import com.talterel.mobile.common.access.nephos.model.order.orderdetails.ShipmentLine;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class OrderDetailsCallback implements OnNearEndListener, Callback {
    final OrderFragment parent;

    /**
     * The byte argument is ignored; this constructor only delegates.
     */
    OrderDetailsCallback(OrderFragment parent, byte b) {
        this(parent);
    }

    OrderDetailsCallback(OrderFragment parent) {
        this.parent = parent;
    }

    @Override
    public final void success(Object result, Response response) {
        int size;
        OrderDetails orderDetails = (OrderDetails) result;
        // The count drops before any check, so a null body counts as answered too.
        this.parent.pendingRequests = this.parent.pendingRequests - 1;
        if (orderDetails != null) {
            OrderDetail orderDetail = OrderDetailMapper.toOrderDetail(orderDetails);
            // Both lists are needed for the mapping; if either is null nothing is queued for this
            // order, but the list still refreshes at the end.
            if (!(orderDetails.getShipToAddress() == null || orderDetails.getShipments() == null)) {
                List<Shipment> shipments = new ArrayList();
                List<ShipToAddress> shipAddResList = orderDetails.getShipToAddress();
                for (com.talterel.mobile.common.access.nephos.model.order.orderdetails.Shipment nephosShipment : orderDetails.getShipments()) {
                    Shipment shipment = new Shipment();
                    shipment.setShipmentNumber(nephosShipment.getShipmentNumber());
                    shipment.setShipmentType(nephosShipment.getShipmentType());
                    if (!(nephosShipment.getTrackingInfo() == null || nephosShipment.getTrackingInfo().getStatusDescription() == null)) {
                        shipment.setStatus(nephosShipment.getTrackingInfo().getStatusDescription());
                    }
                    // The current delivery date wins; the original estimate is used only when the
                    // current one is null.
                    if (nephosShipment.getCurrentDeliveryDate() != null) {
                        shipment.setScheduledDeliveryDate(AppUtils.formatEst(nephosShipment.getCurrentDeliveryDate()));
                    } else {
                        shipment.setScheduledDeliveryDate(AppUtils.formatEst(nephosShipment.getOriginalEstimatedDeliveryDate()));
                    }
                    // There is no break, so when several addresses share the shipment's id the
                    // last one sets city and state; with no match both stay unset.
                    for (ShipToAddress shipToAddressRes : shipAddResList) {
                        if (shipToAddressRes.getId().equals(nephosShipment.getShipToAddressId())) {
                            shipment.setShipToCity(shipToAddressRes.getCity());
                            shipment.setShipToState(shipToAddressRes.getState());
                        }
                    }
                    List<Sku> sku = new ArrayList();
                    for (ShipmentLine line : nephosShipment.getShipmentLines()) {
                        Sku s = new Sku();
                        s.setSkuNumber(line.getSkuNumber());
                        s.setProductName(line.getSkuDescription());
                        s.setProductImageUrl(line.getImage());
                        // Quantities and subtotal are stored as strings through String.valueOf, so
                        // an ordered quantity of 2 becomes "2".
                        s.setOrderedQuantity(String.valueOf(line.getQtyOrdered()));
                        s.setShippedQuantity(String.valueOf(line.getQtyShipped()));
                        s.setPrice(String.valueOf(line.getSubTotal()));
                        sku.add(s);
                    }
                    shipment.setSku(sku);
                    shipments.add(shipment);
                }
                CompositeOrder orderDetailRes = new CompositeOrder();
                orderDetailRes.setOrderNumber(orderDetails.getOrderNumber());
                orderDetailRes.setShipment(shipments);
                orderDetailRes.setNephosOrderDetails(orderDetail);
                List<Shipment> shipmentsList = orderDetailRes.getShipment();
                // Every index gets its own OrderShipment, and all of them share the same
                // CompositeOrder; three shipments queue indexes 0, 1 and 2.
                if (!(shipmentsList == null || shipmentsList.size() == 0)) {
                    size = shipmentsList.size();
                    for (int i = 0; i < size; i++) {
                        this.parent.pendingShipments.add(new OrderShipment(i, orderDetailRes));
                    }
                }
            }
        }
        // Refreshes whatever the answer held, so the page's last answer always ends the load.
        refreshOrderList();
    }

    @Override
    public final void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        // The count is taken down and the list refreshed only while the fragment still has its
        // activity; a detached fragment leaves pendingRequests as it was.
        if (((MainActivity) this.parent.getActivity()) != null) {
            this.parent.pendingRequests = this.parent.pendingRequests - 1;
            refreshOrderList();
            String tag = OrderFragment.TAG;
            new StringBuilder("Fail Response Order Status Detail: ").append(error.getUrl()).append(" ").append(error.getMessage());
        }
    }

    @Override
    public final void onNearEnd() {
        // Moves the page offset on by 15, the same size refreshOrderList requires before it arms
        // this listener, then asks the fragment for the next batch.
        this.parent.page = this.parent.page + 15;
        this.parent.loadOrders();
    }

    private void refreshOrderList() {
        MainActivity activity = (MainActivity) this.parent.getActivity();
        // Publishing happens at a count of 0 or 1. With the count at 2, the answer that takes it
        // to 1 publishes and so does the one that takes it to 0, each handling whatever is queued
        // at that moment.
        if (activity != null && (this.parent.pendingRequests == 0 || this.parent.pendingRequests == 1)) {
            if (this.parent.pendingShipments.size() > 0) {
                this.parent.headerLayout.setVisibility(View.VISIBLE);
                // Only the "Online" source adds to totalItems and rewrites the header count; 10
                // earlier items plus 4 queued gives 14 in the previous_order text.
                if (this.parent.orderSource.equals("Online")) {
                    this.parent.totalItems = this.parent.totalItems + this.parent.pendingShipments.size();
                    this.parent.itemCountText.setText(String.format(activity.getResources().getString(R.string.previous_order), new Object[]{Integer.valueOf(this.parent.totalItems)}));
                }
                List<OrderShipment> updatedShipmentList = new ArrayList();
                // Walking parent.orders on the outside keeps the fragment's order sequence. A
                // queued shipment whose order number matches none of them, ignoring case, never
                // reaches the adapter, and an order number listed twice adds its shipments twice.
                for (int searchInAPi = 0; searchInAPi < this.parent.orders.size(); searchInAPi++) {
                    for (int searchInResponse = 0; searchInResponse < this.parent.pendingShipments.size(); searchInResponse++) {
                        if (this.parent.orders.get(searchInAPi).getOrderNumber().equalsIgnoreCase(this.parent.pendingShipments.get(searchInResponse).compositeOrder.getOrderNumber())) {
                            updatedShipmentList.add(this.parent.pendingShipments.get(searchInResponse));
                        }
                    }
                }
                this.parent.onlineAdapter.setOrders(updatedShipmentList);
                for (OrderShipment shipments : this.parent.pendingShipments) {
                    this.parent.loadedShipments.add(shipments);
                }
                int onlineCount = this.parent.onlineAdapter.getItemCount();
                int instoreCount = this.parent.inStoreAdapter.getItemCount();
                // The counts are read before the queue is cleared, so the next answer starts from
                // an empty queue.
                this.parent.pendingShipments.clear();
                // The listener is armed only while loading is not complete and both adapters hold
                // at least 15 items together. It fires two items before the end of the online
                // list, so with 15 online items it fires at position 13.
                if (!this.parent.complete && onlineCount + instoreCount >= 15) {
                    this.parent.onlineAdapter.setNearEndListener(this, onlineCount - 2);
                }
            } else {
                // With nothing pending, the header is hidden and the error text shown.
                this.parent.headerLayout.setVisibility(View.GONE);
                this.parent.errorText.setVisibility(View.VISIBLE);
            }
            activity.hideProgressIndicator();
        }
    }
}
