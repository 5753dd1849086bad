/*
 * Binds a list of orders to recycled cards and fills each card's SKU container with one inflated
 * row per ordered item. Each row's text comes from the order. Its thumbnail is fetched
 * asynchronously through a SKU-details request and loaded with Picasso, with a placeholder
 * drawable as the fallback. The reorder action gets the order as its tag, and the constructor's
 * listener, when any item has a SKU. When a bound position passes threshold, the paging listener
 * is notified once and then cleared, so a new listener and threshold must be set to page again.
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

import com.crittercism.app.Crittercism;
import com.squareup.picasso.Picasso;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.nephos.model.order.orderhistory.ItemList;
import com.talterel.mobile.common.access.nephos.model.order.orderhistory.Order;
import com.talterel.mobile.common.access.nephos.model.sku.ItemInformation;
import com.talterel.mobile.common.access.nephos.model.sku.SkuDetails;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import java.util.ArrayList;
import java.util.List;

public final class OrderHistoryAdapter extends RecyclerView.Adapter {
    private Resources resources;
    private Activity activity;
    Picasso imageLoader;
    /**
     * Notified at most once, when an order with items is bound past threshold; both fields are
     * reset after firing.
     */
    PagingListener pagingListener;
    int threshold;
    private View.OnClickListener itemClickListener;
    /**
     * Starts empty, and bound positions index straight into it.
     */
    List<Order> orders;
    /**
     * Width and height both read the same square dimension, so thumbnails are resized into a
     * square and centered inside it.
     */
    int imageWidth;
    int imageHeight;
    /**
     * Shown while a thumbnail loads, when the response has no thumbnail, and when the request
     * fails.
     */
    Drawable placeholderDrawable;

    public OrderHistoryAdapter(Activity activity, View.OnClickListener listener) {
        this.activity = activity;
        resources = activity.getResources();
        imageLoader = Picasso.with(activity);
        itemClickListener = listener;
        imageWidth = activity.getResources().getDimensionPixelSize(R.dimen.image_square_size);
        imageHeight = activity.getResources().getDimensionPixelSize(R.dimen.image_square_size);
        placeholderDrawable = activity.getResources().getDrawable(R.drawable.no_photo);
        orders = new ArrayList<Order>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.order_item_card, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrderViewHolder orderHolder = (OrderViewHolder) holder;

        // Show the status layout with the In-Store status.
        orderHolder.statusLayout.setVisibility(View.VISIBLE);
        orderHolder.statusText.setText("In-Store");
        // Holders are recycled, so the button's tag and listener are cleared first; otherwise a
        // card reused from an order with SKUs would keep reordering that older order.
        orderHolder.actionButton.setTag(null);
        orderHolder.actionButton.setOnClickListener(null);

        Order order = orders.get(position);
        // Only orders with at least one item rebuild the SKU rows and run the paging check.
        if (order != null && order.getItemList() != null && order.getItemList().size() > 0) {
            // Removing All Before Adding sku Layout Again
            orderHolder.skuHolder.removeAllViews();
            for (int ithSku = 0; ithSku < order.getItemList().size(); ithSku++) {
                final ItemList item = order.getItemList().get(ithSku);
                // Now Inflate Layout For Each SKU.
                LayoutInflater inflater = (LayoutInflater) activity.
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without attaching, then appended to skuHolder after its fields are set.
                View view = inflater.inflate(R.layout.order_item_single_sku, orderHolder.skuHolder, false);
                final ImageView productImage = (ImageView) view.findViewById(R.id.order_item_image);
                TextView productTitle = (TextView) view.findViewById(R.id.order_item_title);
                TextView productQuantity = (TextView) view.findViewById(R.id.order_item_quantity);
                TextView productOrderNumber = (TextView) view.findViewById(R.id.order_item_order_number);
                View bottomLine = view.findViewById(R.id.bottom_line);

                // Setting Data To Inflated SKU Layout.
                if (item.getProduct() != null) {
                    // Title, quantity and order number are filled only when the item carries a
                    // product.
                    productTitle.setText(item.getProduct().getProductDisplayName());
                    productQuantity.setText(
                            String.format(resources.getString(R.string.quantity_format),
                                    item.getLastOrderedQuantity()));
                    productOrderNumber.setText(String.format(resources.getString(R.string.order_number), order.getOrderNumber()));
                }

                // The divider is hidden under the last row only; with three items, rows 0 and 1
                // show it and row 2 hides it.
                if (ithSku == order.getItemList().size() - 1) {
                    bottomLine.setVisibility(View.GONE);
                } else {
                    bottomLine.setVisibility(View.VISIBLE);
                }

                // A fresh one-element list for each item; whether it is non-empty later decides if
                // the reorder button is enabled.
                List<String> skus = new ArrayList<String>();
                if (item.getProduct() != null && !TextUtils.isEmpty(item.getProduct().getProductSKU())) {
                    skus.add(item.getProduct().getProductSKU());

                    // Stays empty when there is no cached member or its rewards number is blank.
                    String rewardsNumberString = "";
                    if (SessionManager.getCachedMember() != null && !TextUtils.isEmpty(SessionManager.
                            getCachedMember().getRewardsNumber())) {
                        rewardsNumberString = SessionManager.getCachedMember().getRewardsNumber();
                    }
                    // Call SKUDetails To Get Old Image Url And Image Of The Old Order
                    ItemInformation itemInformation = new ItemInformation
                            ("StaplesDotCom", "en-US", "25", skus, 5051,
                                    Access.getInstance().getZipCode(), "WEB", rewardsNumberString);
                    // One SKU-details request per item; the callback writes into this row's
                    // captured image view whenever the response arrives.
                    Access.getInstance().getNephosApi().getSkuDetails(
                            itemInformation, new Callback() {
                                @Override
                                public void success(Object o, Response response) {
                                    SkuDetails skuDetails = (SkuDetails) o;
                                    // A response with no first item leaves the image view
                                    // untouched. A first item lacking a product, images or
                                    // thumbnails gets the placeholder; otherwise its first
                                    // thumbnail URL is loaded.
                                    if (skuDetails != null && skuDetails.getItems() != null &&
                                            !skuDetails.getItems().isEmpty() &&
                                            skuDetails.getItems().get(0) != null) {
                                        if (skuDetails.getItems().get(0).getProduct() == null ||
                                                skuDetails.getItems().get(0).getProduct().getImages() == null ||
                                                skuDetails.getItems().get(0).getProduct().getImages().getThumbnail() == null ||
                                                skuDetails.getItems().get(0).getProduct().getImages().getThumbnail().isEmpty()) {

                                            productImage.setImageDrawable(placeholderDrawable);
                                        } else {
                                            imageLoader.load(skuDetails.getItems().get(0).
                                                    getProduct().getImages().getThumbnail().get(0))
                                                    .placeholder(placeholderDrawable)
                                                    .resize(imageWidth, imageHeight)
                                                    .centerInside().into(productImage, null);
                                        }
                                    }
                                }

                                @Override
                                public void failure(RetrofitError retrofitError) {
                                    // The failure is logged as a handled exception and the row
                                    // falls back to the placeholder.
                                    Crittercism.logHandledException(retrofitError);
                                    productImage.setImageDrawable(placeholderDrawable);
                                }
                            });

                }

                // Runs for every item, so a single item with a SKU is enough to point the button
                // at the whole order.
                if (skus.size() > 0) {
                    //  Showing Time To ReOrder Button.
                    orderHolder.actionButton.setTag(order);
                    orderHolder.actionButton.setText(resources.getString(R.string.reorder));
                    orderHolder.actionButton.setOnClickListener(itemClickListener);
                }

                orderHolder.skuHolder.addView(view);
            }
            // Notify the paging listener once the threshold position is passed.
            if (pagingListener != null && position > threshold) {
                // With threshold 15, binding position 16 fires this callback; the listener is then
                // dropped and threshold reset to 0, so later binds do not fire again.
                pagingListener.onThresholdReached();
                pagingListener = null;
                threshold = 0;
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return orders == null ? 0 : orders.size();
    }
}
