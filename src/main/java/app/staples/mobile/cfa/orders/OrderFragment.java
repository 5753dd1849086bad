/*
 * Shows the user's previous orders in Online and In-Store tabs that share one RecyclerView, with
 * the adapter swapped per tab. loadOrders fetches a page of 15 orders either from the Nephos
 * order-history API, whose answer reaches onOrderHistory through OrderHistoryCallback, or from the
 * member order-history API, whose answer reaches success. Each online order then starts a
 * per-order status or detail request counted in pendingRequests, while in-store orders go straight
 * into their adapter. Paging moves forward through page, complete and a near-end listener, and
 * lastToken with lastLoadTime decides whether coming back to the screen reloads. Row actions
 * reorder by queuing SKUs in skuNumbers for AddToCartCallback2.
 */
package app.staples.mobile.cfa.orders;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.cards.DailyDeals;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.member.OrderDetail;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.CompositeOrder;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.Sku;
import com.talterel.mobile.common.access.easyopen.model.ApiError;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.order.orderhistory.ItemList;
import com.talterel.mobile.common.access.nephos.model.order.orderhistory.Order;
import com.talterel.mobile.common.access.nephos.model.order.orderhistory.OrderHistory;
import com.talterel.mobile.common.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderFragment extends Fragment implements View.OnClickListener, Callback<OrderDetail> {
   static final String TAG = OrderFragment.class.getSimpleName();
   // Identifies the current tab: "Online" or "In-Store".
   String orderSource;
   TextView itemCountText;
   LinearLayout headerLayout;
   TextView noOrdersText;
   TextView errorText;
   List<com.talterel.mobile.common.access.channel.model.member.OrderHistory> orders;
   // Nephos
   List<Order> inStoreOrders;
   /**
    * Wall-clock milliseconds of the last loadOrders call; together with lastToken it allows a
    * reload once five minutes have passed.
    */
   long lastLoadTime;
   MainActivity activity;
   /**
    * page counts from 0 on the Nephos path and from 1 otherwise. pendingRequests is the number of
    * per-order requests still outstanding for the current page; the status callback counts it
    * down.
    */
   int page, totalItems, pendingRequests;
   // The final composite order shipment information
   ArrayList<OrderShipment> loadedShipments, pendingShipments;
   // The order history cached in the user session
   private OrderHistory nephosOrderHistory;
   // List to store the skuIDs to process.
   ArrayList<String> skuNumbers;
   /**
    * The token the last load ran for. When the current token differs, for example after signing in
    * as another account, the next check reloads.
    */
   String lastToken;
   /**
    * The number of SKUs queued by the current reorder, used in the failure dialog text.
    */
   int reorderCount;
   /**
    * Failures counted during the current reorder. It is reset when the view is created and when
    * AddToCartCallback2 drains the queue.
    */
   int failedCount;
   /**
    * True when the server reports no further pages. While it is true, no near-end listener is
    * installed for paging.
    */
   boolean complete;
   OrderAdapter onlineAdapter;
   OrderHistoryAdapter inStoreAdapter;
   RecyclerView ordersList;
   private OrderStatusCallback statusCallback;
   private OrderDetailsCallback detailCallback;
   OrderListPager loadMoreHandler;
   private TabHost tabHost;
   AnalyticsTracker analytics;

   /**
    * Adapters, callbacks and lists are built once per fragment instance, so they outlive view
    * recreation. The shipments kept in loadedShipments are what let onCreateView skip a reload.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      activity = (MainActivity) getActivity();
      onlineAdapter = new OrderAdapter(activity, this);
      inStoreAdapter = new OrderHistoryAdapter(activity, this);
      // Callbacks for the order status and order detail requests
      statusCallback = new OrderStatusCallback(this);
      detailCallback = new OrderDetailsCallback(this);
      pendingShipments = new ArrayList<>();
      loadedShipments = new ArrayList<>();
      inStoreOrders = new ArrayList<>();
      loadMoreHandler = new OrderListPager(this);
      orderSource = "Online";
      // In Nephos mode, In-Store becomes the first tab only when the cached session history's
      // first order has enterprise code RetailUS.
      if (Access.getInstance().isNephos()) {
         // Nephos paging starts at 0.
         page = 0;
         if (SessionManager.getUserDetails() != null) {
            nephosOrderHistory = SessionManager.getUserDetails().getNephosOrderHistory();
            // Have a valid orderhistory?
            if (
                  nephosOrderHistory != null && nephosOrderHistory.getOrders() != null && nephosOrderHistory.getOrders().size() > 0) {
               // Check the first order - if it's from a store, let's show that orders to the user.
               if ("RetailUS".equalsIgnoreCase(nephosOrderHistory.getOrders().get(0).getEnterpriseCode())) {
                  orderSource = "In-Store";
               }
            }
         }
      } else {
         // The member order-history API starts paging at 1.
         page = 1;
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Crittercism.leaveBreadcrumb("OrderFragment:onCreateView(): Displaying the Order screen.");
      failedCount = 0;
      reorderCount =0;
      skuNumbers = new ArrayList<>();
      // Sending Mobile Analytic Data for CFA
      analytics = AnalyticsTracker.getInstance();
      AnalyticsTracker.trackScreen(activity.getResources().getString(R.string.order_screen));
      // The header count starts from shipments kept from an earlier view, or 0 on first display.
      totalItems = loadedShipments.size();
      View view = inflater.inflate(R.layout.order_fragment, container, false);
      view.setTag(this);
      TextView reorderButton = (TextView) view.findViewById(R.id.order_screen_reorder);
      // Show the Reorder button only when the list is not empty
      if (DailyDeals.recentQueries != null && DailyDeals.recentQueries.size() > 0) {
         reorderButton.setVisibility(View.VISIBLE);
         reorderButton.setOnClickListener(this);
      } else {
         // Hide the Reorder button.
         reorderButton.setVisibility(View.INVISIBLE);
      }
      headerLayout = (LinearLayout) view.findViewById(R.id.order_header_layout);
      itemCountText = (TextView) view.findViewById(R.id.order_item_count);
      itemCountText.setText(String.format(activity.getResources().getString(R.string.previous_order), totalItems));
      noOrdersText = (TextView) view.findViewById(R.id.no_orders);
      errorText = (TextView) view.findViewById(R.id.orderErrorTV);
      ordersList = (RecyclerView) view.findViewById(R.id.orders_list);
      ordersList.setHasFixedSize(true);
      LinearLayoutManager manager = new LinearLayoutManager(activity);
      ordersList.setLayoutManager(manager);
      ordersList.setItemAnimator(new DefaultItemAnimator());
      tabHost = (TabHost) view.findViewById(R.id.tabHost);
      // Set up the Online and In-Store tabs.
      tabHost.setup();
      TabHost.TabSpec tabSpecOnline = tabHost.newTabSpec("Online");
      TabHost.TabSpec tabSpecInStore = tabHost.newTabSpec("In-Store");
      tabSpecOnline.setIndicator("Online");
      tabSpecOnline.setContent(R.id.orders_list);
      tabSpecInStore.setIndicator("In-Store");
      // Both tabs point at the same RecyclerView, so switching tabs only swaps its adapter.
      tabSpecInStore.setContent(R.id.orders_list);
      tabHost.addTab(tabSpecOnline);
      tabHost.addTab(tabSpecInStore);
      TabWidget tabWidget = tabHost.getTabWidget();
      for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
         View v = tabWidget.getChildAt(i);
         TextView tv = (TextView) v.findViewById(android.R.id.title);
         tv.setTextColor(activity.getResources().getColor(R.color.staples_united_nations_blue));
         tv.setTextSize(18);
         v.setBackgroundResource(R.drawable.sku_detail_tab);
      }
      // The listener is registered before the current tab is chosen, so a switch to In-Store below
      // already runs TabChangeListener.
      tabHost.setOnTabChangedListener(new TabChangeListener(this));
      if (orderSource.equalsIgnoreCase("In-Store")) {
         // Show the in-store orders
         ordersList.setAdapter(inStoreAdapter);
         tabHost.setCurrentTab(1);
      } else {
         // ... or the online orders.
         ordersList.setAdapter(onlineAdapter);
         tabHost.setCurrentTab(0);
      }
      // Reload when there are no shipments and the token changed or the last load is at least 5 minutes old.
      if (loadedShipments == null || (loadedShipments != null && loadedShipments.size() <= 0)) {
         //This should work with signing other account.
         String userAccountToken = Access.getInstance().getWcToken();
         // This is only reached when no shipments are kept. A null token always reloads. With the
         // same token, a load 4 minutes ago is skipped, while one 5 minutes ago (300000 ms)
         // reloads.
         if (userAccountToken == null
               || !userAccountToken.equals(lastToken)
               || System.currentTimeMillis() - lastLoadTime >= 300000L /*5min*/) {
            onlineAdapter.clear();
            onlineAdapter.notifyDataSetChanged();
            loadOrders();
         }
      }
      return view;
   }

   /**
    * Starts a batch of requests that builds the order list. If there are problems with an individual order,
    * it just gets skipped.
    */
   final void loadOrders() {
      // Mark the token we're loading the information for.
      lastToken = Access.getInstance().getWcToken();
      // The token and timestamp are recorded before any branch, so the cached-history path also
      // counts as a load.
      lastLoadTime = System.currentTimeMillis();
      // On the Nephos path, page 0 reuses the session's cached history without a request; every
      // later page, or a missing cache, asks the API.
      if (Access.getInstance().isNephos()) {
         // Use the cached history for the first page.
         if (nephosOrderHistory != null && page == 0) {
            onOrderHistory(nephosOrderHistory);
            return;
         } else {
            // Use the direct customer number when the profile has one.
            String DCNumber = SessionManager.getUserDetails() != null && SessionManager.getUserDetails().getUserProfile() != null
                  && ! TextUtils.isEmpty(SessionManager.getUserDetails().getUserProfile().getDirectCustomerNumber()) ? SessionManager.getUserDetails().getUserProfile().getDirectCustomerNumber() : "";
            // Request a page of 15 orders.
            Access.getInstance().getNephosApi().getOrderHistory("6",
                  "true", DCNumber, page, 15, new OrderHistoryCallback(this));
         }
      } else {
         // This request gets the list of orders - status requests happen later.
         Access.getInstance().getChapiAPI(true).getMemberOrderHistory("orderDate", "DESC", page, 15, this);
      }
      // Only reached after a network request, because the cached path returns early;
      // onOrderHistory shows the indicator itself.
      activity.showProgressIndicator();
   }

   @Override
   public void onResume() {
      super.onResume();
      ActionBar.getInstance().setConfig(PageType.ORDER);
      ActionBar.getInstance().setVisibility(View.VISIBLE);
      Tracker.getInstance().trackStateForOrders();
   }

   /**
    * Row views carry their data in tags, and the clicked view's id picks the action.
    */
   @Override
   public void onClick(View v) {
      MainActivity activity = (MainActivity) getActivity();
      if (activity != null) {
         switch (v.getId()) {
            case R.id.order_screen_reorder:
               activity.selectFragment("032", new TimeToReorderFragment(), TransitionAnimation.RIGHT);
               break;
            case R.id.order_item_card_view:
               // The order number is read from the tag keyed R.id.order_type. An empty number
               // opens nothing.
               String orderNumber = (String) v.getTag(R.id.order_type);
               if (Access.getInstance().isNephos()) {
                  // In Nephos mode, the composite order stored under the R.id.order_help key is
                  // passed along with the number.
                  CompositeOrder compositeOrder = (CompositeOrder) v.getTag(R.id.order_help);
                  if (!TextUtils.isEmpty(orderNumber)) {
                     activity.showOrderDetails(orderNumber, compositeOrder);
                  }
               } else {
                  if (!TextUtils.isEmpty(orderNumber)) {
                     activity.showOrderDetails(orderNumber, null);
                  }
               }
               break;
            case R.id.order_item_action:
               // The tag's type decides the action: OrderShipmentInfo opens tracking, an Order
               // (in-store) reorders its items, and anything else is treated as a List of Sku.
               Object tag = v.getTag();
               if (tag instanceof OrderShipmentInfo) {
                  OrderShipmentInfo info = (OrderShipmentInfo) tag;
                  activity.showShipmentTracking(info);
               } else if (tag instanceof Order) {
                  Order order = (Order) tag;
                  if (order != null && order.getItemList() != null && order.getItemList().size() > 0) {
                     // Add items to the cart!
                     skuNumbers.clear();
                     for (ItemList item : order.getItemList()) {
                        if (item.getProduct() != null && !TextUtils.isEmpty(item.getProduct().getProductSKU())) {
                           skuNumbers.add(item.getProduct().getProductSKU());
                        }
                     }
                     // Only items with a non-empty product SKU count. For example, SKUs [A, B, C]
                     // send A, leave [B, C] queued and set reorderCount to 3.
                     reorderCount = skuNumbers.size();
                     if (reorderCount > 0) {
                        new AddToCartCallback2(this, skuNumbers.get(0));
                        skuNumbers.remove(0);
                        activity.showProgressIndicator();
                     }
                  }
               } else {
                  List<Sku> sku = ((List<Sku>) tag);
                  //Instead of creating listener object in each call we are adding all the items to the list at first and passing the
                  // first value. and removing the first value from the object.
                  skuNumbers.clear();
                  for (Sku item : sku){
                     // Unlike the in-store branch, these SKU numbers are queued without an
                     // emptiness check.
                     skuNumbers.add(item.getSkuNumber());
                  }
                  reorderCount = skuNumbers.size();
                  if (reorderCount > 0) {
                     new AddToCartCallback2(this, skuNumbers.get(0));
                     skuNumbers.remove(0);
                     activity.showProgressIndicator();
                  }
               }
               break;
            case R.id.order_help:
               activity.selectFragment("", new OrderHelpFragment(), TransitionAnimation.RIGHT);
               break;
         }
      }
   }

   /**
    * A failed member order-history request replaces the list with the error text and shows the
    * API's error message.
    */
   @Override
   public void failure(RetrofitError error) {
      Crittercism.logHandledException(error);
      MainActivity activity = (MainActivity) getActivity();
      if (activity != null) {
         errorText.setVisibility(View.VISIBLE);
         ordersList.setVisibility(View.GONE);
         activity.hideProgressIndicator();
         activity.showErrorDialog(ApiError.getErrorMessage(error), false);
         new StringBuilder("Fail Response Order History ").append(error.getUrl()).append(" ").append(error.getMessage());
      }
   }

   /**
    * Resets pendingRequests and sends one status request per order, counting each one so
    * OrderStatusCallback knows when the page is done. Boolean.parseBoolean yields true only for
    * "true" in any case, so a null or other flag leaves further pages possible.
    */
   @Override
   public void success(OrderDetail order, Response response) {
      MainActivity activity = (MainActivity) getActivity();
      if (activity != null) {
         pendingRequests = 0;
         // Are there any more items after these?
         complete = Boolean.parseBoolean(order.getRecordSetComplete());
         // Request the detailed status for each of these orders
         orders = order.getOrderHistory();
         if (orders != null && orders.size() > 0) {
            for (com.talterel.mobile.common.access.channel.model.member.OrderHistory order1 : orders) {
               Access.getInstance().getCompositeProfileApi(true).getMemberOrderStatus(order1.getOrderNumber(),
                     statusCallback);
               pendingRequests++;
            }
         }
         // No orders on this page means nothing will call back, so the error text is shown and the
         // indicator stopped here.
         if (pendingRequests == 0) {
            errorText.setVisibility(View.VISIBLE);
            ordersList.setVisibility(View.GONE);
            activity.hideProgressIndicator();
         }
      }
   }

   /**
    * Splits a Nephos history page into in-store orders, which are appended to the in-store adapter
    * at once, and other orders, for which order-detail requests are sent and counted in
    * pendingRequests. It also decides complete and when to hide the progress indicator. This is
    * called with the cached session history for page 0 and with each fetched page after that.
    */
   public final void onOrderHistory(OrderHistory orderHistory) {
      MainActivity activity = (MainActivity) getActivity();
      if (activity != null) {
         pendingRequests = 0;
         activity.showProgressIndicator();
         List<com.talterel.mobile.common.access.channel.model.member.OrderHistory> channelOnlyOrders = new ArrayList<>();
         if (orderHistory != null && orderHistory.getOrders() != null && orderHistory.getOrders().size() > 0) {
            // For example, offset 0 and limit 15 with 20 orders gives 15 < 20, so more pages
            // follow. Offset 15 gives 30 ≥ 20, so the list is complete.
            int totalRetrieved =
                  AppUtils.parseInt(orderHistory.getOffset()) + AppUtils.parseInt(orderHistory.getLimit());
            int totalOrders = AppUtils.parseInt(orderHistory.getTotalNoOfOrders());
            if (totalRetrieved >= totalOrders) {
               complete = true;
            } else {
               complete = false;
            }
            // Only process the non-retail orders through the standard process
            inStoreOrders.clear();
            for (Order item : orderHistory.getOrders()) {
               if (item.getEnterpriseCode().equalsIgnoreCase("RetailUS")) {
                  inStoreOrders.add(item);
               } else {
                  // Only the order number is copied into the channel model, which is all the
                  // detail requests and shipment ordering read.
                  com.talterel.mobile.common.access.channel.model.member.OrderHistory channelOrder =
                        new com.talterel.mobile.common.access.channel.model.member.OrderHistory();
                  channelOrder.setOrderNumber(item.getOrderNumber());
                  channelOnlyOrders.add(channelOrder);
               }
            }
            if (inStoreOrders.size() > 0) {
               if (inStoreOrders != null && inStoreOrders.size() > 0) {
                  inStoreAdapter.orders.addAll(inStoreOrders);
                  inStoreAdapter.notifyDataSetChanged();
               }
               loadMoreHandler.updateThreshold();
            }
            if (orderSource.equals("In-Store")) {
               totalItems = inStoreAdapter.getItemCount();
               itemCountText.setText(String.format(activity.getResources().getString(R.string.previous_order), totalItems));
            }
            // orders now holds only this page's non-retail orders. refreshShipments orders its
            // rows by this list.
            orders = channelOnlyOrders;
         }
         // An empty page ends paging and clears any orders left from an earlier page.
         if (orderHistory != null && (orderHistory.getOrders() == null || orderHistory.getOrders().size() == 0)) {
            complete = true;
            if (orders != null) {
               orders.clear();
            }
            activity.hideProgressIndicator();
         }
         if (orders != null && orders.size() > 0) {
            NephosApi nephosApi = Access.getInstance().getNephosApi();
            // Get the details for each of these
            for (com.talterel.mobile.common.access.channel.model.member.OrderHistory order : orders) {
               nephosApi.getOrderDetails(order.getOrderNumber(), SessionManager.getUserDetails().getUserProfile().getDirectCustomerNumber(),
                     detailCallback);
               pendingRequests++;
            }
         }
         // On the Online tab, a page that sent no detail requests but is not the last one, for
         // example a page of only RetailUS orders, shows the error text.
         if (!complete && pendingRequests == 0 && orderSource.equalsIgnoreCase("Online")) {
            errorText.setVisibility(View.VISIBLE);
            ordersList.setVisibility(View.GONE);
            activity.hideProgressIndicator();
         }
         // In-store rows are already in the adapter, so nothing else is awaited on that tab or on
         // a last page without detail requests.
         if (pendingRequests == 0 && (complete || orderSource.equalsIgnoreCase("In-Store"))) {
            activity.hideProgressIndicator();
         }
      }
   }
}
