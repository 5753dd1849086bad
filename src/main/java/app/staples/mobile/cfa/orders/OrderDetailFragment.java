/*
 * Shows one order's details: the order header, payment and billing summary, ship-to and pickup
 * addresses, and one expandable card per shipment with its SKUs. The order comes either already
 * attached through setOrder or fetched by order number when the view is created; both paths run
 * populateOrderDetail and then populateShipments against the same inflated view.
 * populateOrderDetail also fills fields that onClick reads later: the SKU numbers used for
 * reordering and the store addresses used for directions. Expanding a shipment card asks
 * ShipmentTracker for tracking data, which populateTrackingInfo turns into date headers and scan
 * rows. Clicks on the buttons, the card links and the SKU images all go through the single onClick
 * switch.
 */
package app.staples.mobile.cfa.orders;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.ProviderType;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.creditcard.CardType;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.DataWrapper;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.squareup.picasso.Picasso;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.member.CartonWithSku;
import com.talterel.mobile.common.access.channel.model.member.OrderStatus;
import com.talterel.mobile.common.access.channel.model.member.OrderStatusDetail;
import com.talterel.mobile.common.access.channel.model.member.ScanData;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.CompositeOrder;
import com.talterel.mobile.common.access.channel.model.order.orderdetail.OrderDetail;
import com.talterel.mobile.common.access.channel.model.order.orderdetail.OrderDetailResponse;
import com.talterel.mobile.common.access.channel.model.order.orderdetail.ShipToAddress;
import com.talterel.mobile.common.access.channel.model.order.orderdetail.ShipmentSku;
import com.talterel.mobile.common.access.channel.model.browse.Image;
import com.talterel.mobile.common.access.channel.model.browse.Product;
import com.talterel.mobile.common.access.nephos.model.order.trackshipment.BoxDetail;
import com.talterel.mobile.common.access.nephos.model.order.trackshipment.EventDetail;
import com.talterel.mobile.common.access.nephos.model.order.trackshipment.Shipment;
import com.talterel.mobile.common.access.nephos.model.order.trackshipment.TrackingInfo;
import com.talterel.mobile.common.access.nephos.model.sku.ItemInformation;
import com.talterel.mobile.common.access.nephos.model.sku.SkuDetails;
import com.talterel.mobile.common.analytics.Tracker;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Also acts as the click listener for the cancel link, the reorder and directions buttons, the
 * help link, the customer care number, the SKU images and the store dialog's cancel button, so
 * each of those views must carry one of the ids handled in onClick.
 */
public class OrderDetailFragment extends Fragment implements View.OnClickListener {

    private static final String TAG =  OrderDetailFragment.class.getSimpleName();

    /**
     * Currency formatter, set in onCreateView before any population runs; every price text on the
     * screen goes through it.
     */
    DecimalFormat priceFormat;
    /**
     * Scratch formatter shared by the populate methods. Each place that uses it first replaces it
     * with a new pattern, so its value between calls has no meaning.
     */
    DateFormat dateFormat;
    /**
     * SKU numbers gathered from every shipment of every ship-to address in populateOrderDetail, in
     * the order they are met; the reorder click copies this list.
     */
    List<String> skuNumbers;
    /**
     * Holds whichever channel API was fetched last: the order detail API in onCreateView, or the
     * SKU detail API in populateShipments.
     */
    private ChannelApi channelApi;
    /**
     * Order being shown. It is set by setOrder from the composite order, or by the fetch in
     * onCreateView, and populateShipments reads it rather than taking a parameter.
     */
    OrderDetail orderDetail;
    /**
     * First order status from the latest channel tracking result, written by populateTrackingInfo.
     */
    OrderStatus orderStatus;
    /**
     * One entry per in-store pickup ship-to address, added while populateOrderDetail runs; its
     * size decides how the directions button behaves in onClick.
     */
    private List<Address2> storeAddresses;
    /**
     * The hosting activity, cast in onCreate; the fragment assumes it is always hosted by
     * MainActivity.
     */
    MainActivity mainActivity;
    /**
     * Created only when directions are asked for with more than one store, and dismissed by the
     * cancel_action click.
     */
    private Dialog storeDialog;
    /**
     * The last customer care number view that was inflated; it is reassigned once for each pickup
     * address.
     */
    private TextView customerCareNumber;
    /**
     * Static, so the flag is shared by every instance of this fragment. populateOrderDetail resets
     * it to true as soon as it reads false.
     */
    public static boolean cancelEnabled = true;
    /**
     * Working copy of skuNumbers for a reorder pass; skuIndex and failedCount are reset alongside
     * it before each pass starts.
     */
    List<String> skuNumberList;
    int skuIndex;
    int failedCount;
    private CompositeOrder compositeOrder;

    /**
     * Only the order number is put into the fragment arguments. A non-null composite order also
     * supplies the detail object, held in fields alone, which lets onCreateView skip the network
     * fetch.
     */
    public final void setOrder(final String orderNumber,final CompositeOrder compositeOrder){
        Bundle bundle = new Bundle();
        bundle.putString("OrderNumber", orderNumber);
        if(compositeOrder!=null){
        	this.compositeOrder=compositeOrder;
        	this.orderDetail=this.compositeOrder.getNephosOrderDetails();
        }
        setArguments(bundle);
    }

    /**
     * Casts the host right away, so attaching this fragment to any other activity type fails here.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
    }


    /**
     * Logs a breadcrumb and tracks the screen, then chooses a data source. An order detail already
     * held is drawn at once; otherwise the detail is fetched using the OrderNumber argument, and
     * the view is returned right away to be filled in later by the callback.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	Crittercism.leaveBreadcrumb("OrderDetailsFragment:onCreateView(): Displaying the Order Details screen.");
    	AnalyticsTracker.getInstance();
    	AnalyticsTracker.trackScreen(mainActivity.getResources().getString(R.string.order_detail_screen));
    
        // Recreated on each view creation so that store addresses from an earlier view are not
        // carried over into the new one.
        storeAddresses=new ArrayList<Address2>();
        priceFormat=AppUtils.getCurrencyFormat();
        final View view = inflater.inflate(R.layout.order_details, container, false);
        final DataWrapper wrapper = (DataWrapper) view.findViewById(R.id.order_detail);

        // The detail came from setOrder, so the wrapper is made visible and both population steps
        // run at once with no progress indicator.
        if(orderDetail!=null) {
        	wrapper.setVisibility(View.VISIBLE);
        	populateOrderDetail(orderDetail,view);
        	if(view!=null){
                populateShipments(view);
            }
        }else {
        	final Bundle args = getArguments();
        	// With no arguments at all, nothing is fetched and no error is shown, so the returned
        	// view keeps whatever state the layout gives it.
        	if (args != null) {
        		if(args.getString("OrderNumber")!=null){
        			String orderNo = args.getString("OrderNumber");
        		    this.channelApi = Access.getInstance().getOrderDetailApi(true);
        			mainActivity.showProgressIndicator();
        			// The callback captures the view and wrapper built above, so the results fill
        			// this particular view even though they arrive after onCreateView has
        			// returned.
        			this.channelApi.getOrderDetails(orderNo, new Callback<OrderDetailResponse>() {
        				public void success(OrderDetailResponse orderDetailResponse, Response response) {
        					// The progress indicator is hidden and the wrapper is shown before the
        					// response is checked, so an empty response still leaves the screen
        					// visible, with nothing filled in.
        					mainActivity.hideProgressIndicator();
        					wrapper.setVisibility(View.VISIBLE);
        					// Only the first order detail of the response is used; a null
        					// response, a null list or an empty list skips population altogether.
        					if(orderDetailResponse!=null && orderDetailResponse.getOrderDetail()!=null && orderDetailResponse.getOrderDetail().size()!=0){
        						orderDetail=orderDetailResponse.getOrderDetail().get(0);
        						if(orderDetail!=null){
        		                	populateOrderDetail(orderDetail,view);
        		                	if(view!=null){
        		                        populateShipments(view);
        		                    }
        		                } 
        					}
        				}
        				// A failed fetch logs the error, shows the order failure dialog, hides the
        				// progress indicator and leaves the screen by popping the back stack.
        				public void failure(RetrofitError error) {
        					Crittercism.logHandledException(error);
        					// Any exception thrown by these activity calls is logged instead of
        					// being allowed to escape the callback.
        					try {
        						if(mainActivity!=null) {
        							mainActivity.showErrorDialog(mainActivity.getResources().getString(R.string.order_failure_error), false);
        							mainActivity.hideProgressIndicator();
        							mainActivity.popBackStack();
        						}
        					} catch (Exception e) {
        						Crittercism.logHandledException(e);
        					}
        				}
        			});
        		}else{
        			// Arguments exist but carry no order number, so the same error dialog and back
        			// navigation are used as for a failed fetch.
        			try {
        				if(mainActivity!=null) {
        					mainActivity.showErrorDialog(mainActivity.getResources().getString(R.string.order_failure_error), false);
        					mainActivity.hideProgressIndicator();
        					mainActivity.popBackStack();
        				}
        			} catch (Exception e) {
        				Crittercism.logHandledException(e);
        			}
        		}
        	}
        }
        return view;
    }

	/**
	 * Fills the order header, the addresses, the order type, the dates and the billing summary
	 * from the detail. It also rebuilds skuNumbers and adds to storeAddresses. It does nothing
	 * when the fragment is no longer attached to an activity, which guards callbacks that arrive
	 * late.
	 */
	private void populateOrderDetail(final OrderDetail orderDetail, View view) {
		if(getActivity()!=null){
			TextView orderNumber=(TextView)view.findViewById(R.id.order_number);
			TextView orderType=(TextView)view.findViewById(R.id.order_type);
			TextView orderDate=(TextView)view.findViewById(R.id.order_date);
			TextView orderTotal=(TextView)view.findViewById(R.id.order_total);
			TextView cancelOrder=(TextView)view.findViewById(R.id.cancel_order);
			final ImageView creditCardImage=(ImageView) view.findViewById(R.id.creditCardImage);
			Button autoReorderButton=(Button)view.findViewById(R.id.auto_reorder);
			Button directionsToStore=(Button)view.findViewById(R.id.directions_to_store);
			LinearLayout shippingDetailLayout=(LinearLayout)view.findViewById(R.id.shipping_detail_layout);
			final LinearLayout shippingDetails = (LinearLayout) view.findViewById(R.id.shipping_details);
			LinearLayout inStoreOrderLayout=(LinearLayout)view.findViewById(R.id.in_store_layout);
			// All three controls share this fragment's onClick; the cancel link is told apart
			// there by the OrderDetail object stored in its tag.
			autoReorderButton.setOnClickListener(this);
			directionsToStore.setOnClickListener(this);
			cancelOrder.setOnClickListener(this);
			orderNumber.setText(String.format(mainActivity.getResources().getString(R.string.order_number), orderDetail.getOrderNumber()));
	        // The card image comes from the first payment's method code; with no payment entries
	        // the image is hidden.
	        if(orderDetail.getPayment()!=null && orderDetail.getPayment().size()>0){
	        	CardType cardType = CardType.fromPaymentMethodCode(orderDetail.getPayment().get(0).getPaymentMethodCode());
	        	creditCardImage.setImageResource(cardType.imageResId);
	        }else{
	        	creditCardImage.setVisibility(View.GONE);
	        }
	        // A cancellable order shows the link and stores the detail in its tag for onClick. If
	        // cancelling has been disabled, the link is hidden for this one population, and the
	        // shared flag goes back to true so the next population shows the link again.
	        if(orderDetail.isCancellable()){
	        	cancelOrder.setVisibility(View.VISIBLE);
	        	cancelOrder.setTag(orderDetail);
	        	// Hide the cancel link once when cancelling has been disabled
	        	if(!cancelEnabled){
	        		cancelEnabled = true;
	        		cancelOrder.setVisibility(View.GONE);
	        	}
	       
	        }else{
	        	cancelOrder.setVisibility(View.GONE);
	        }
			// Rebuilt on each call, so a reorder always uses the SKUs from the latest population.
			skuNumbers=new ArrayList<String>();
			boolean onlineOrder = false;
			boolean inStoreOrder = false;
			// Becomes true when any shipment, at any address and of any ship-to type, has a
			// non-null status outside the terminal set listed below; it later decides whether the
			// directions button is shown.
			boolean displayStoreDirection = false;
			TextView totalSkus=(TextView)view.findViewById(R.id.total_sku);
			int totalSkusCount=0;
			if(orderDetail.getShipToAddress()!=null){
				List<ShipToAddress> shipToAddresses=orderDetail.getShipToAddress();
				if(shipToAddresses!=null && shipToAddresses.size()!=0){
					for (int i = 0; i < shipToAddresses.size(); i++) {
						ShipToAddress shipToAddress=shipToAddresses.get(i);
						List<com.talterel.mobile.common.access.channel.model.order.orderdetail.Shipment> shipments=shipToAddress.getShipment();
						if(shipments!=null && shipments.size()!=0){
							for (int j = 0; j < shipments.size(); j++) {
								// Shipments that are null or have no SKUs add nothing to the count
								// or to the SKU list, and they are not checked for status.
								if(shipments.get(j)!=null && shipments.get(j).getShipmentSku()!=null && shipments.get(j).getShipmentSku().size()!=0){
									// The count is the number of SKU lines, not the quantity
									// ordered: two lines with quantities 3 and 1 give a count of
									// 2.
									int skuCount=shipments.get(j).getShipmentSku().size();
									totalSkusCount+=skuCount;
									List<ShipmentSku> skuList=shipments.get(j).getShipmentSku();
									for (int k = 0; k < skuList.size(); k++) {
										skuNumbers.add(skuList.get(k).getSkuNumber());
										// Finding this one SKU number anywhere in the order
										// disables the reorder button; the check ignores case.
										if("2400385".equalsIgnoreCase(skuList.get(k).getSkuNumber())){
											autoReorderButton.setEnabled(false);
										}
									}
									// A null status, or one of the six terminal statuses compared
									// without case, leaves the flag as it is; any other status
									// such as Processing sets it.
									if(shipments.get(j).getShipmentStatusDescription()!=null && !shipments.get(j).getShipmentStatusDescription().equalsIgnoreCase("Did not pick up") && !shipments.get(j).getShipmentStatusDescription().equalsIgnoreCase("Not available") && !shipments.get(j).getShipmentStatusDescription().equalsIgnoreCase("Cancelled") && !shipments.get(j).getShipmentStatusDescription().equalsIgnoreCase("Delivered") && !shipments.get(j).getShipmentStatusDescription().equalsIgnoreCase("Picked up") && !shipments.get(j).getShipmentStatusDescription().equalsIgnoreCase("Returned")){
										displayStoreDirection=true;
									}
								}
							}
							// The ship-to type is checked only after its shipments have been
							// scanned. An in-store pickup address adds a pickup title row and an
							// address block to the in-store layout, and it is also recorded as a
							// store for directions.
							if(ProviderType.ISP.toString().equalsIgnoreCase(shipToAddress.getShiptoType())){
								Address2 storeAddress=new Address2();
								View inStoreLayoutView=getActivity().getLayoutInflater().inflate(R.layout.in_store_layout, inStoreOrderLayout,false);
								TextView inStorePickUThere=(TextView)inStoreLayoutView.findViewById(R.id.in_store_title);
								inStorePickUThere.setText(String.format(mainActivity.getResources().getString(R.string.in_store_pickup_layout), shipToAddress.getShiptoCity(), shipToAddress.getShiptoState()));
								inStoreOrderLayout.addView(inStoreLayoutView);
								inStoreOrder = true;
								View addressView = getActivity().getLayoutInflater().inflate(R.layout.address_details, shippingDetails, false);
								TextView addressType = (TextView)addressView.findViewById(R.id.address_type);
			                    TextView fullName = (TextView)addressView.findViewById(R.id.full_name);
			                    TextView area = (TextView)addressView.findViewById(R.id.area);
			                    TextView address = (TextView)addressView.findViewById(R.id.street_address);
			                    LinearLayout customerCareLayout=(LinearLayout)addressView.findViewById(R.id.customer_care_layout);
			                    // The number is written into the view and handled again in onClick
			                    // under the customer_care_number id.
			                    customerCareNumber=(TextView)addressView.findViewById(R.id.customer_care_number);
			                    customerCareNumber.setText("800.555.0100");
			                    customerCareNumber.setOnClickListener(this);
			                    customerCareLayout.setVisibility(View.VISIBLE);
			                    address.setText(shipToAddress.getShiptoAddress1());
			                    area.setText(String.format(mainActivity.getResources().getString(R.string.area), shipToAddress.getShiptoCity(), shipToAddress.getShiptoState(), shipToAddress.getShiptoZip()));
			                    
			                    // The fields are copied into a separate object so that the
			                    // directions intent can build its query after the view has been
			                    // filled.
			                    storeAddress.street=shipToAddress.getShiptoAddress1();
			                    storeAddress.city=shipToAddress.getShiptoCity();
			                    storeAddress.state=shipToAddress.getShiptoState();
			                    storeAddress.zipCode=shipToAddress.getShiptoZip();
			                    
			                    storeAddresses.add(storeAddress);
			                    
			                    fullName.setVisibility(View.GONE);
			                    addressType.setText(getActivity().getResources().getString(R.string.pick_up_at));
			                    address.setTextColor(getActivity().getResources().getColor(R.color.staples_united_nations_blue));
			                    area.setTextColor(getActivity().getResources().getColor(R.color.staples_united_nations_blue));
			                    inStoreOrderLayout.addView(addressView);
							}else if(ProviderType.STA.toString().equalsIgnoreCase(shipToAddress.getShiptoType())){
								onlineOrder = true;
								View addressView = getActivity().getLayoutInflater().inflate(R.layout.address_details, shippingDetails, false);
								TextView addressType = (TextView)addressView.findViewById(R.id.address_type);
			                    TextView fullName = (TextView)addressView.findViewById(R.id.full_name);
			                    TextView area = (TextView)addressView.findViewById(R.id.area);
			                    TextView address = (TextView)addressView.findViewById(R.id.street_address);
			                    // Name, street and area are shown only when all six parts are
			                    // present; if any one is missing, a hyphen takes the place of the
			                    // name and the street and area are hidden.
			                    if(shipToAddress.getShiptoFirstName()!=null && shipToAddress.getShiptoLastName()!=null && shipToAddress.getShiptoAddress1()!=null && shipToAddress.getShiptoCity()!=null &&  shipToAddress.getShiptoState()!=null && shipToAddress.getShiptoZip()!=null){
				                    fullName.setText(String.format(mainActivity.getResources().getString(R.string.full_name_for_address), shipToAddress.getShiptoFirstName(), shipToAddress.getShiptoLastName()));
				                    address.setText(shipToAddress.getShiptoAddress1());
				                    area.setText(String.format(mainActivity.getResources().getString(R.string.area), shipToAddress.getShiptoCity(), shipToAddress.getShiptoState(), shipToAddress.getShiptoZip()));
			                    }else{
			                    	fullName.setText(mainActivity.getResources().getString(R.string.hyphen_symbol));
			                    	address.setVisibility(View.GONE);
			                    	area.setVisibility(View.GONE);
			                    }
			                    addressType.setText(getActivity().getResources().getString(R.string.shipping_addr));
			                    shippingDetails.addView(addressView);
							}
							
						}
					}
					// The order type falls through the branches below. With neither flag set, the
					// text stays null and the order type view is cleared.
					String orderTypeText = null;
					// Mixed order: only the directions button can change, and only when a shipment
					// is still active. The inner inStoreOrder test is always true at this point.
					if(onlineOrder && inStoreOrder){
						orderTypeText = getActivity().getResources().getString(R.string.order_type_mixed);
						if(inStoreOrder && displayStoreDirection){
							directionsToStore.setVisibility(View.VISIBLE);
						}
					}else if(onlineOrder){
						orderTypeText = getActivity().getResources().getString(R.string.order_type_online);
					}else if(inStoreOrder){
						// Pickup-only order: the shipping section is hidden. While a shipment is
						// active, directions are shown and reordering is hidden; otherwise
						// directions are hidden and the reorder button keeps its state.
						shippingDetailLayout.setVisibility(View.GONE);
						orderTypeText = getActivity().getResources().getString(R.string.in_store);
						if(inStoreOrder && displayStoreDirection){
							directionsToStore.setVisibility(View.VISIBLE);
							autoReorderButton.setVisibility(View.GONE);
						}else{
							directionsToStore.setVisibility(View.GONE);
						}
					}
					//set values
					totalSkus.setText(String.format(getResources().getString(R.string.total_sku), totalSkusCount));
					orderType.setText(orderTypeText);
					// The date is parsed by OrderShipment. The day suffix is taken from the raw
					// order date's string form and placed inside the pattern as a quoted literal,
					// next to the localized word for "at".
					Date date=OrderShipment.parseDate(orderDetail.getOrderDate());
					String suffix = AppUtils.getDaySuffix(orderDetail.getOrderDate().toString(), mainActivity);
					dateFormat = new SimpleDateFormat("dd'" + suffix + "' MMMM, yyyy '" + mainActivity.getResources().getString(R.string.at) + " 'hh:mm a");
					// The replace calls turn the lowercase am/pm markers that this pattern may
					// produce into capitals.
					orderDate.setText(dateFormat.format(date).replace("am","AM").replace("pm","PM")); // Capitalizing the am/pm
					// The total line pairs the parsed grand total with the SKU line count worked
					// out above.
					orderTotal.setText(String.format(mainActivity.getResources().getString(R.string.orderTotal), priceFormat.format(Float.parseFloat(orderDetail.getGrandTotal())), totalSkusCount));
					
					//billing
					TextView shippingMethod=(TextView)view.findViewById(R.id.shipping_method);
					TextView cardInfo=(TextView)view.findViewById(R.id.card_info);
					// The last four digits come from the first payment only; when they are absent,
					// a hyphen is shown instead.
					if(orderDetail.getPayment()!=null && orderDetail.getPayment().size()>0 &&  orderDetail.getPayment().get(0).getCcLast4Digits()!=null){
						cardInfo.setText(String.format(mainActivity.getResources().getString(R.string.card_number_last_digit), orderDetail.getPayment().get(0).getCcLast4Digits()));
					}else{
						cardInfo.setText(mainActivity.getResources().getString(R.string.hyphen_symbol));
					}
					final LinearLayout billingDetails = (LinearLayout) view.findViewById(R.id.billing_details);
					// The billing address block reuses the address layout. Unlike the shipping
					// block, it applies no null checks to the bill-to fields.
					View addressView = mainActivity.getLayoutInflater().inflate(R.layout.address_details, billingDetails, false);
					TextView addressType = (TextView)addressView.findViewById(R.id.address_type);
                    TextView fullName = (TextView)addressView.findViewById(R.id.full_name);
                    TextView area = (TextView)addressView.findViewById(R.id.area);
                    TextView address = (TextView)addressView.findViewById(R.id.street_address);
                    addressType.setText(mainActivity.getResources().getString(R.string.billing_addr));
                    fullName.setText(String.format(mainActivity.getResources().getString(R.string.full_name_for_address), orderDetail.getBilltoFirstName(), orderDetail.getBilltoLastName()));
                    address.setText(orderDetail.getBilltoAddress1());
                    area.setText(String.format(mainActivity.getResources().getString(R.string.area), orderDetail.getBilltoCity(), orderDetail.getBilltoState(), orderDetail.getBilltoZip()));
                    billingDetails.addView(addressView);
                    
                    //Billing Summary
                    TextView subTotal=(TextView)view.findViewById(R.id.subtotal);
                    TextView couponAndRewards=(TextView)view.findViewById(R.id.coupons_and_rewards);
                    TextView shipping=(TextView)view.findViewById(R.id.shipping);
                    TextView tax=(TextView)view.findViewById(R.id.tax);
                    TextView total=(TextView)view.findViewById(R.id.total);
                    // Each amount is a string parsed as a float before it is formatted, so a value
                    // that cannot be parsed throws at this point.
                    subTotal.setText(priceFormat.format(Float.parseFloat(orderDetail.getShipmentSkuSubtotal())));
                    couponAndRewards.setText(String.format(mainActivity.getResources().getString(R.string.coupon_amount), priceFormat.format(Float.parseFloat(orderDetail.getCouponTotal()))));
                    tax.setText(priceFormat.format(Float.parseFloat(orderDetail.getSalesTaxTotal())));
                    total.setText(priceFormat.format(Float.parseFloat(orderDetail.getGrandTotal())));
                    // Only the exact strings "0" and "0.00" count as free shipping; any other
                    // value is parsed and formatted as a price.
                    if(orderDetail.getShippingAndHandlingTotal().equals("0") || orderDetail.getShippingAndHandlingTotal().equals("0.00")){
                    	shippingMethod.setText(mainActivity.getResources().getString(R.string.free_shipping));
                    	shipping.setText(mainActivity.getResources().getString(R.string.free));
                    }else{
                    	shippingMethod.setText(mainActivity.getResources().getString(R.string.hyphen_symbol));
                    	shipping.setText(priceFormat.format(Float.parseFloat(orderDetail.getShippingAndHandlingTotal())));
                    } 
				}
			}
		}
	}
    
    /**
     * Builds one card per shipment across all ship-to addresses. Each card holds a status
     * timeline, a status line, expand and collapse arrows that load tracking on demand, and a row
     * per SKU whose image and price are loaded asynchronously. It runs after populateOrderDetail
     * and relies on the orderDetail field having been set.
     */
    final void populateShipments(View view) {
    	if(getActivity()!=null){
    		// The shared formatter is cleared first, because every use further down builds its own
    		// pattern before formatting.
    		dateFormat=null;
            if(view!=null){
                final List<ShipToAddress> shipToAddresses=orderDetail.getShipToAddress();
                if(shipToAddresses!=null && shipToAddresses.size()!=0){
                	// All cards go into the shipment layout; the SKU rows go into each card's own
                	// shipments layout, and itemList serves only as the parent when inflating
                	// them.
                	final LinearLayout itemList = (LinearLayout) view.findViewById(R.id.shipment_sku_item);
                	final LinearLayout layout = (LinearLayout) view.findViewById(R.id.shipment);
                	for (int i = 0; i < shipToAddresses.size(); i++) {
                		if(shipToAddresses.get(i)!=null){
                			List<com.talterel.mobile.common.access.channel.model.order.orderdetail.Shipment> shipments=shipToAddresses.get(i).getShipment();
                			if(shipments!=null && shipments.size()!=0){
                				for (int j = 0; j < shipments.size(); j++) {
                					final com.talterel.mobile.common.access.channel.model.order.orderdetail.Shipment shipment=shipments.get(j);
                					if(shipment!=null){
                						//Shipment
                						final View shipmentView = getActivity().getLayoutInflater().inflate(R.layout.shipment_list, layout , false);
                						TextView shipmentLbl=(TextView)shipmentView.findViewById(R.id.shipmentLbl);
                						final TextView order_help=(TextView)shipmentView.findViewById(R.id.order_help);
                						final ImageView downArrowIndiator=(ImageView)shipmentView.findViewById(R.id.down_arrow_indicator);
                						final ImageView upArrowIndiator=(ImageView)shipmentView.findViewById(R.id.up_arrow_indicator);
                						final LinearLayout deliveryScansLayout = (LinearLayout)shipmentView.findViewById(R.id.delivery_scans);
                						final LinearLayout shipmentsLayout=(LinearLayout)shipmentView.findViewById(R.id.shipments);
                						final LinearLayout details=(LinearLayout)shipmentView.findViewById(R.id.details);
                						final LinearLayout shipmentProgress=(LinearLayout)shipmentView.findViewById(R.id.shipment_progress);
                						final TextView order_processing_label=(TextView)shipmentView.findViewById(R.id.order_processing_label);
                						final LinearLayout orderDateLayout=(LinearLayout)shipmentView.findViewById(R.id.order_date_layout);
                						LinearLayout trackingDetail = (LinearLayout)shipmentView.findViewById(R.id.tracking_detail);
                						// The status row is inflated for each card but is added
                						// only when the status block below runs.
                						final View orderDateView = getActivity().getLayoutInflater().inflate(R.layout.order_date_layout, orderDateLayout, false);
                						downArrowIndiator.setVisibility(View.VISIBLE);
                						order_help.setOnClickListener(this);
                						
                						if(shipment.getShipmentStatusDescription()!=null){
                							
                							// The progress timeline is shown for the same active
                							// statuses that turn on store directions in
                							// populateOrderDetail; a null timeline view leaves the
                							// area empty but still visible.
                							if(!shipment.getShipmentStatusDescription().equalsIgnoreCase("Did not pick up") && !shipment.getShipmentStatusDescription().equalsIgnoreCase("Not available") && !shipment.getShipmentStatusDescription().equalsIgnoreCase("Cancelled") && !shipment.getShipmentStatusDescription().equalsIgnoreCase("Delivered") && !shipment.getShipmentStatusDescription().equalsIgnoreCase("Picked up") && !shipment.getShipmentStatusDescription().equalsIgnoreCase("Returned")){
																		
                								shipmentProgress.setVisibility(View.VISIBLE);
                								View view1 = ShipmentTracker.createTimelineView(getActivity(), shipToAddresses.get(i).getShiptoType(), shipment.getShipmentStatusDescription());
                								if(view1!=null){
                									shipmentProgress.addView(view1);
                								}
                							}else{
                								shipmentProgress.setVisibility(View.GONE);
                							}
                							// Hide the tracking details for statuses without tracking
                							if(shipment.getShipmentStatusDescription().equalsIgnoreCase("Not available") ||
                									shipment.getShipmentStatusDescription().equalsIgnoreCase("Available") ||  shipment.getShipmentStatusDescription().equalsIgnoreCase("Cancelled") || shipment.getShipmentStatusDescription().equalsIgnoreCase("Returned")  || shipment.getShipmentStatusDescription().equalsIgnoreCase("Did not pick up") || shipment.getShipmentStatusDescription().equalsIgnoreCase("Picked up") || shipment.getShipmentStatusDescription().equalsIgnoreCase("Ready For Pickup") || shipment.getShipmentStatusDescription().equalsIgnoreCase("Ready For Pick up")) {
                								trackingDetail.setVisibility(View.GONE);
                							}else{
                								trackingDetail.setVisibility(View.VISIBLE);
                							}
                							// The shipment is already known to be non-null here,
                							// and the two layouts come from the inflated view, so
                							// in practice the test turns on the ship-to address.
                							final ShipToAddress shipToAddress=shipToAddresses.get(i);
                							if(shipment!=null && orderDateLayout!=null && orderDateView!=null && shipToAddress!=null){
                								TextView deliveryDate =(TextView)orderDateView.findViewById(R.id.deliveryDate);
                								TextView orderAddress=(TextView)orderDateView.findViewById(R.id.order_address);
                								ImageView statusIcon=(ImageView)orderDateView.findViewById(R.id.status_icon);
                								String deliveryDateTemp = null; 
                								// Several independent if blocks follow; a status
                								// that matches none of them leaves the text null and
                								// the resource at zero, which clears both the text
                								// and the icon.
                								int statusIconRes = 0;
                								if(shipment.getShipmentStatusDescription()!=null){
                									// Delivered and Picked up both use the green icon
                									// and the actual ship date with its day suffix;
                									// Picked up also shows the pickup city and state.
                									if(shipment.getShipmentStatusDescription().equalsIgnoreCase("Delivered")){
                										statusIconRes = R.drawable.ic_delivered_green_small;
                										String suffix = AppUtils.getDaySuffix(shipment.getActualShipDate(), mainActivity);
                										dateFormat = new SimpleDateFormat("EEEE, dd'" + suffix + "' MMMM yyyy");
                										deliveryDate.setTextColor(mainActivity.getResources().getColor(R.color.staples_green));
                										deliveryDateTemp = String.format(mainActivity.getResources().getString(R.string.delivered_date_status), shipment.getShipmentStatusDescription(), dateFormat.format(OrderShipment.parseDate(shipment.getActualShipDate())));
                									} 
                									if(shipment.getShipmentStatusDescription().equalsIgnoreCase("Picked up")){
                										statusIconRes = R.drawable.ic_delivered_green_small;
                										String suffix = AppUtils.getDaySuffix(shipment.getActualShipDate(), mainActivity);
                										dateFormat = new SimpleDateFormat("EEEE, dd'" + suffix + "' MMMM yyyy");
                										deliveryDate.setTextColor(mainActivity.getResources().getColor(R.color.staples_green));
                										deliveryDateTemp = String.format(mainActivity.getResources().getString(R.string.delivered_date_status), shipment.getShipmentStatusDescription(), dateFormat.format(OrderShipment.parseDate(shipment.getActualShipDate())));
                										String pickupAddress = String.format(mainActivity.getResources().getString(R.string.order_address),shipToAddress.getShiptoCity(),shipToAddress.getShiptoState());
                										orderAddress.setVisibility(View.VISIBLE);
                										orderAddress.setText(pickupAddress);
                									}
                									// Did not pick up shows the status alone in black,
                									// plus the pickup city and state.
                									if(shipment.getShipmentStatusDescription().equalsIgnoreCase("Did not pick up") ){
                										statusIconRes = R.drawable.didnotpickup_small;
                										deliveryDate.setTextColor(mainActivity.getResources().getColor(R.color.staples_black));
                										deliveryDateTemp = shipment.getShipmentStatusDescription();
                										String pickupAddress = String.format(mainActivity.getResources().getString(R.string.order_address),shipToAddress.getShiptoCity(),shipToAddress.getShiptoState());
                										orderAddress.setVisibility(View.VISIBLE);
                										orderAddress.setText(pickupAddress);
                									}
                									// These statuses hide the icon and show the status
                									// with the ship-to city and state: the two
                									// ready-for-pickup spellings in black, the rest in
                									// red.
                									if(shipment.getShipmentStatusDescription().equalsIgnoreCase("Not available") || shipment.getShipmentStatusDescription().equalsIgnoreCase("Cancelled") ||
                											shipment.getShipmentStatusDescription().equalsIgnoreCase("Returned") || shipment.getShipmentStatusDescription().equalsIgnoreCase("Ready For Pickup") || shipment.getShipmentStatusDescription().equalsIgnoreCase("Ready For Pick up")){
                										statusIcon.setVisibility(View.GONE);
                										if(shipment.getShipmentStatusDescription().equalsIgnoreCase("Ready For Pickup") || shipment.getShipmentStatusDescription().equalsIgnoreCase("Ready For Pick up")){
                											deliveryDate.setTextColor(mainActivity.getResources().getColor(R.color.staples_black));
                										}else{
                											deliveryDate.setTextColor(mainActivity.getResources().getColor(R.color.staples_red));
                										}
                										deliveryDateTemp = String.format(mainActivity.getResources().getString(R.string.track_order_for_bopis), shipment.getShipmentStatusDescription(),shipToAddress.getShiptoCity(), shipToAddress.getShiptoState());
                									}
                									// In-progress statuses build a formatter from the
                									// scheduled delivery date's suffix before the date
                									// is known to be empty; the formatter is used only
                									// in the last branch below.
                									if(shipment.getShipmentStatusDescription().equalsIgnoreCase("Processing") || shipment.getShipmentStatusDescription().equalsIgnoreCase("Shipped") || shipment.getShipmentStatusDescription().equalsIgnoreCase("Out for delivery") || shipment.getShipmentStatusDescription().equalsIgnoreCase("in-transit")){
                										String suffix = AppUtils.getDaySuffix(shipment.getScheduledDeliveryDate(), mainActivity);
                										dateFormat = new SimpleDateFormat("EEEE, dd'" + suffix + "' MMMM yyyy");
                										deliveryDate.setTextColor(mainActivity.getResources().getColor(R.color.staples_black));
                										// In-store pickups show the status with the store's
                										// city and state. Other shipments show the estimated
                										// delivery date, or with no scheduled date the status alone.
                										if(shipToAddress.getShiptoType().equalsIgnoreCase(ProviderType.ISP.toString()))
                											deliveryDateTemp = String.format(mainActivity.getResources().getString(R.string.track_order_for_bopis), shipment.getShipmentStatusDescription(),shipToAddress.getShiptoCity(), shipToAddress.getShiptoState());
                										else if(TextUtils.isEmpty(shipment.getScheduledDeliveryDate()))
                											deliveryDateTemp = shipment.getShipmentStatusDescription();
                										else
                											deliveryDateTemp = String.format(mainActivity.getResources().getString(R.string.track_order_estimated_delivery), dateFormat.format(OrderShipment.parseDate(shipment.getScheduledDeliveryDate())));
                									}
                								}
                								// The status row is added even when no status
                								// matched, and then it shows empty.
                								deliveryDate.setText(deliveryDateTemp);
                								statusIcon.setImageResource(statusIconRes);
            									orderDateLayout.addView(orderDateView);
                							}
                							// A Processing shipment hides both arrows and shows a
                							// processing label instead, so its details cannot be
                							// expanded.
                							if("Processing".equalsIgnoreCase(shipment.getShipmentStatusDescription())){
                								downArrowIndiator.setVisibility(View.GONE);
                								upArrowIndiator.setVisibility(View.GONE);
                								order_processing_label.setVisibility(View.VISIBLE);
                							}else{
                								order_processing_label.setVisibility(View.GONE);
                							}
                							
                						}
                						// The arrows collapse and expand the shipment details
                						upArrowIndiator.setOnClickListener(new View.OnClickListener() {
                							@Override
                							public void onClick(View v) {
                								// Collapsing only hides the details; the scan rows
                								// already loaded stay in the layout until the next
                								// expand clears them.
                								details.setVisibility(View.GONE);
                								downArrowIndiator.setVisibility(View.VISIBLE);
                								upArrowIndiator.setVisibility(View.GONE);
                							}
                						});
                						downArrowIndiator.setOnClickListener(new View.OnClickListener() {
                							@Override
                							public void onClick(View v) {
                								details.setVisibility(View.VISIBLE);
                								downArrowIndiator.setVisibility(View.GONE);
                								upArrowIndiator.setVisibility(View.VISIBLE);
                								
                								// Each expand fetches tracking again, so the old
                								// rows are cleared first to avoid showing
                								// duplicates.
                								deliveryScansLayout.removeAllViews(); // Removing existing views
                								
                								mainActivity.showProgressIndicator();
                								// The shipment's order and shipment numbers identify
                								// what to track; the callback receives channel
                								// status detail, carrier tracking info, or an error
                								// string.
                								ShipmentTracker.trackShipment(shipment.getOrderNumber(), shipment.getShipmentNumber(), new TrackingCallback() {
                									@Override
                									public final void onTrackingResult(final OrderStatusDetail orderStatusDetail,
                											final TrackingInfo trackingInfo, final String error) {
                										mainActivity.hideProgressIndicator();
                										// An empty error with both results null does nothing
                										// more: the details stay expanded and empty.
                										if (TextUtils.isEmpty(error)) {
                											if (orderStatusDetail != null || trackingInfo != null) {
                												populateTrackingInfo(orderStatusDetail, trackingInfo,
                														shipmentView, deliveryScansLayout);
                											}
                										} else {
                											mainActivity.showErrorDialog(mainActivity.getResources().getString(R.string.unable_to_fetch_data), false);
                											// On error, the card goes back to its collapsed
                											// state so that the next tap on the down arrow
                											// retries the fetch.
                											details.setVisibility(View.GONE);
                											downArrowIndiator.setVisibility(View.VISIBLE);
                											upArrowIndiator.setVisibility(View.GONE);
                										}
                									}
                									
                								});
                							}
                						});
                						
                						
                						//add view
                						if(shipToAddresses.size()>1){
                							// With more than one ship-to address, the label counts
                							// addresses: the second of three addresses reads as
                							// shipment 2 of 3, and every shipment of one address
                							// gets the same label. The help link appears only on
                							// the cards of the first address.
                							if(i==0){
                								order_help.setVisibility(view.VISIBLE);
                							}else{
                								order_help.setVisibility(view.GONE);
                							}
                							String shipmentNo = String.format(mainActivity.getResources().getString(R.string.shipment_number), (i+1),shipToAddresses.size());
                							shipmentLbl.setText(shipmentNo);
                						}else{
                							// With a single address, the label counts that
                							// address's shipments, so the third of four reads as
                							// shipment 3 of 4, and the help link appears only on
                							// the first card.
                							if(j==0){
                								order_help.setVisibility(view.VISIBLE);
                							}else{
                								order_help.setVisibility(view.GONE);
                							}
                							String shipmentNo = String.format(mainActivity.getResources().getString(R.string.shipment_number), (j+1),shipments.size());
                							shipmentLbl.setText(shipmentNo);
                						}
                						// The card is added before its SKU rows are built, so a
                						// shipment without SKUs still appears.
                						layout.addView(shipmentView);
                						//Fill sku list item for the sku's in shipment
                						if(shipment.getShipmentSku()==null || shipment.getShipmentSku().size()==0){
                							// Leaves the whole method here, not just this
                							// shipment, so no later shipment or address gets a
                							// card.
                							return;
                						}
                						// Each non-null SKU gets a row; null entries are skipped
                						// without adding a row.
                						for (int k = 0; k < shipment.getShipmentSku().size(); k++) {
                							final View skuListView = getActivity().getLayoutInflater().inflate(R.layout.shipment_listitem, itemList , false);
                							ShipmentSku skuRep=shipment.getShipmentSku().get(k);
                							if(skuRep!=null){
                								TextView shipmentTitle = (TextView)skuListView.findViewById(R.id.shipmentTitle);
                								TextView shipmentPrice = (TextView)skuListView.findViewById(R.id.shipmentPrice);
                								TextView shipmentQty=(TextView)skuListView.findViewById(R.id.shipmentQtyLbl);
                								final ImageView skuImage=(ImageView)skuListView.findViewById(R.id.skuImage);
                								skuImage.setTag(skuRep); // setting tag so that when user clicks on the image it becomes item data
                								skuImage.setOnClickListener(this);
                								shipmentTitle.setText(AppUtils.stripHtml(skuRep.getSkuDescription()));
                								// The price shown at first is the SKU's own price;
                								// in the Nephos path below, the callback may replace
                								// it.
                								shipmentPrice.setText(priceFormat.format(Float.parseFloat(skuRep.getPrice())));
                								// The quantity string is parsed as a float and then
                								// truncated, so "2.0" shows as 2 and "2.9" also
                								// shows as 2.
                								Float qty=Float.parseFloat(skuRep.getQtyOrdered());
                								int order_Qty=(int)qty.floatValue();
                								shipmentQty.setText(String.format(mainActivity.getResources().getString(R.string.quantity_format), order_Qty));
                								// Which backend is used decides how the image, and
                								// possibly the price, is looked up for each SKU row,
                								// with one request per row.
                								if(Access.getInstance().isNephos()){
                									List<String> skuNumbers=new ArrayList<String>();
                									skuNumbers.add(skuRep.getSkuNumber());
                									String rewardNumber = "";
                									final Picasso imageLoader=Picasso.with(mainActivity);
                									final Drawable placeholder=mainActivity.getResources().getDrawable(R.drawable.no_photo);
                									// The rewards number of the cached member is sent
                									// when present; otherwise an empty string is sent.
                									if(SessionManager.getCachedMember()!=null && !TextUtils.isEmpty(SessionManager.getCachedMember().getRewardsNumber())){
                										rewardNumber = SessionManager.getCachedMember().getRewardsNumber();
                									}
                									// A single-SKU request is built; its literal values
                									// are passed to ItemInformation just as they stand.
                									ItemInformation itemInfomration=new ItemInformation("StaplesDotCom","en-US", "25", skuNumbers , 5051, Access.getInstance().getZipCode(), "WEB", rewardNumber);
                									Access.getInstance().getNephosApi().getSkuDetails(itemInfomration,new Callback<SkuDetails>(){
                										@Override
                										public void success(SkuDetails skuDetails,
                												Response response) {
                											// Only the first returned item is used; a missing or
                											// empty result leaves the price and the image as
                											// they are.
                											if(skuDetails!=null && skuDetails.getItems()!=null && skuDetails.getItems().size()>0 && skuDetails.getItems().get(0)!=null){
                												// The looked-up final price takes the place of the
                												// shown price only when the SKU's own price parses
                												// to exactly zero and the whole price chain down to
                												// the first price info is present.
                												if(Float.parseFloat(skuRep.getPrice()) == 0f 
                														&& skuDetails.getItems().get(0).getPrice()!=null && skuDetails.getItems().get(0).getPrice().getItem()!=null && skuDetails.getItems().get(0).getPrice().getItem().size()>0 && skuDetails.getItems().get(0).getPrice().getItem().get(0)!=null
                        								&& skuDetails.getItems().get(0).getPrice().getItem().get(0).getPriceInfo()!=null && skuDetails.getItems().get(0).getPrice().getItem().get(0).getPriceInfo().size() > 0
                        								&& skuDetails.getItems().get(0).getPrice().getItem().get(0).getPriceInfo().get(0)!=null){
                													shipmentPrice.setText(priceFormat.format(skuDetails.getItems().get(0).getPrice().getItem().get(0).getPriceInfo().get(0).getFinalPrice()));
                												}
                												// The first standard image is loaded with the
                												// no-photo drawable as a placeholder; without a
                												// standard image list, the placeholder is set
                												// directly.
                												if(skuDetails.getItems().get(0).getProduct()!=null && skuDetails.getItems().get(0).getProduct().getImages()!=null && skuDetails.getItems().get(0).getProduct().getImages().getStandard()!=null){
                													imageLoader.load(skuDetails.getItems().get(0).getProduct().getImages().getStandard().get(0)).placeholder(placeholder).into(skuImage, null);
                												} else {
                													skuImage.setImageDrawable(placeholder);
                												}
                											}
                										}
                										@Override
                										public void failure(
                												RetrofitError error) {
                											Crittercism.logHandledException(error);
                										}
                									});
                								}else{
                									// The channel API is looked up again for each SKU,
                									// which overwrites the field used for the order
                									// detail fetch.
                									this.channelApi = Access.getInstance().getChapiAPI(false); // Fetching the product images
                									this.channelApi.getSkuDetails(skuRep.getSkuNumber(), new Callback<com.talterel.mobile.common.access.channel.model.browse.SkuDetails>() {
                										public void success(com.talterel.mobile.common.access.channel.model.browse.SkuDetails sku, Response response) {
                											String imageUrl = null;
                											// The image URL comes from the first image of the
                											// first product; any missing link in the chain
                											// leaves it null.
                											if (sku != null && sku.getProduct() != null && sku.getProduct().size() > 0) {
                												Product product = sku.getProduct().get(0);
                												if (product != null && product.getImage() != null && product.getImage().size() > 0) {
                													Image skuImg = product.getImage().get(0);
                													if (skuImg != null) {
                														imageUrl = skuImg.getUrl();
                													}
                												}
                											}
                											// An empty or null URL shows the no-photo drawable,
                											// just as a failed request does.
                											if (!TextUtils.isEmpty(imageUrl)) {
                												Picasso.with(mainActivity).load(imageUrl).noFade().into(skuImage, null);
                											} else {
                												skuImage.setImageResource(R.drawable.no_photo);
                											}
                										}
                										public void failure(RetrofitError error) {
                											Crittercism.logHandledException(error);
                											skuImage.setImageResource(R.drawable.no_photo);
                										}
                									});
                								}
                								// Each row is added right away; the image, and in
                								// the Nephos case the price, arrive later through
                								// the callbacks.
                								shipmentsLayout.addView(skuListView);
                							}
                						}
                					}
                				}
                			}
                		}
                	}
                }
            }
    	}
	}
    /**
     * Hides the carrier and tracking id rows and adds a single date-style row with the
     * no-detailed-tracking message.
     */
    private void showNoTrackingInfo(View view, LinearLayout deliveryScansLayout) {
		View hide = view.findViewById(R.id.carrier_code_information);
		hide.setVisibility(View.GONE);
		hide = view.findViewById(R.id.tracking_id_information);
		hide.setVisibility(View.GONE);

		View v = mainActivity.getLayoutInflater().inflate(R.layout.display_date, deliveryScansLayout, false);
		TextView date = (TextView) v.findViewById(R.id.date);
		date.setText(mainActivity.getResources().getString(R.string.no_detailed_tracking));
		deliveryScansLayout.addView(v);
    }
    /**
     * Fills the expanded card from carrier tracking info, from channel status detail, or from
     * both, appending to the same scan layout. Within each source, events are grouped under one
     * header per distinct date. Only the channel path falls back to the no-tracking message.
     */
    private void populateTrackingInfo(final OrderStatusDetail orderStatusDetail, final TrackingInfo trackingInfo, View view, LinearLayout deliveryScansLayout) {
		if (trackingInfo != null && trackingInfo.getShipments() != null && trackingInfo.getShipments().size() > 0) {
			final TextView carrierCode = (TextView) view.findViewById(R.id.carrier_code);
			final TextView trackingId = (TextView) view.findViewById(R.id.tracking_id);
			// Only the first shipment and its first box are used; a shipment without boxes sets
			// the carrier but leaves the tracking id unset.
			Shipment shipment = trackingInfo.getShipments().get(0);
			carrierCode.setText(shipment.getSourceCarrier());
			if (shipment.getBoxDetails() != null && shipment.getBoxDetails().size() > 0) {
				BoxDetail boxDetail = shipment.getBoxDetails().get(0);
				trackingId.setText(boxDetail.getTrackingNumber());
				// Holds the date strings that already have a header. Two events on one day
				// followed by one on the next day produce header, row, row, header, row.
				final List<String> dates = new ArrayList<String>();
				final List<EventDetail> eventDetails = boxDetail.getEventDetails();
				if (eventDetails != null && eventDetails.size() > 0) {
					for (EventDetail event : eventDetails) {
						String eventTime = event.getDate();
						Date d = null;
						// Event times are expected in month/day/year 24-hour form. A parse failure
						// only prints the stack trace and leaves the date null for the formatting
						// that follows.
						SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
						try {
							d = sdf.parse(eventTime);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						String time = new SimpleDateFormat("hh:mm a").format(d);
						time = time.replace("am", "AM").replace("pm", "PM");
						String date = new SimpleDateFormat("dd MMMM, yyyy").format(d);
						final View scanListItem = mainActivity.getLayoutInflater().inflate(R.layout.display_scan_detail, deliveryScansLayout, false);
						TextView timeTV = (TextView) scanListItem.findViewById(R.id.time);
						TextView descriptionTV = (TextView) scanListItem.findViewById(R.id.description);
						// The header is added for the first event of each date even when that
						// event has no scan message, so a date can appear with no rows under it.
						if (!dates.contains(date)) {
							dates.add(date);
							final View scanListHeader = mainActivity.getLayoutInflater().inflate(R.layout.display_date,
									deliveryScansLayout, false);
							TextView dateTV = (TextView) scanListHeader.findViewById(R.id.date);
							dateTV.setText(date);
							deliveryScansLayout.addView(scanListHeader);
							if (!TextUtils.isEmpty(event.getScanMessage())) {
								timeTV.setText(time);
								descriptionTV.setText(event.getScanMessage());
								deliveryScansLayout.addView(scanListItem);
							}
						} else {
							if (!TextUtils.isEmpty(event.getScanMessage())) {
								timeTV.setText(time);
								descriptionTV.setText(event.getScanMessage());
								deliveryScansLayout.addView(scanListItem);
							}
						}
					}
				}
			}
		}
		// Channel status detail is handled after the tracking info. Only the first order status,
		// its first shipment and its first carton are read.
		if (orderStatusDetail != null && view != null && deliveryScansLayout != null && orderStatusDetail.getOrderStatus() != null && orderStatusDetail.getOrderStatus().size() != 0) {
			orderStatus = orderStatusDetail.getOrderStatus().get(0);
			if (orderStatus != null) {
				TextView carrierCodeTV = (TextView) view.findViewById(R.id.carrier_code);
				TextView trackingId = (TextView) view.findViewById(R.id.tracking_id);
				final List<String> dates = new ArrayList<String>();
				if (orderStatus.getShipment() != null && orderStatus.getShipment().size() != 0) {
					com.talterel.mobile.common.access.channel.model.member.Shipment shipment = orderStatus.getShipment().get(0);
					if (shipment != null) {
						if (shipment.getCartonWithSku() != null && shipment.getCartonWithSku().size() != 0) {
							CartonWithSku cartonWithSku = shipment.getCartonWithSku().get(0);
							carrierCodeTV.setText(cartonWithSku.getCarrierCode());
							trackingId.setText(cartonWithSku.getTrackingNumber());
							List<ScanData> scanDataLIst = cartonWithSku.getScanData();
							if(scanDataLIst != null && scanDataLIst.size() > 0){
								for (ScanData scanData : scanDataLIst) {
									// Scan times are parsed by OrderShipment and formatted as a
									// 12-hour time with capitalized AM/PM.
									final Date scanDate = OrderShipment.parseDate(scanData.getScanDateAndTime());
									dateFormat = new SimpleDateFormat("hh:mm a");
									String time = dateFormat.format(scanDate);
									time = time.replace("am", "AM").replace("pm", "PM");
									// The day suffix is worked out from the parsed Date's toString
									// form and quoted into a date pattern without a weekday, which
									// is also used as the grouping key.
									final String suffix = AppUtils.getDaySuffix(scanDate.toString(), mainActivity);
									dateFormat = new SimpleDateFormat("dd'" + suffix + "' MMMM, yyyy");
									final View v = mainActivity.getLayoutInflater().inflate(R.layout.display_scan_detail, deliveryScansLayout, false);
									TextView scanTime = (TextView) v.findViewById(R.id.time);
									TextView scanDes = (TextView) v.findViewById(R.id.description);
									// Grouping works as in the tracking info path: the first scan
									// of each date adds a header, and scans with an empty
									// description add no row.
									if (!dates.contains(dateFormat.format(scanDate))) {
										dates.add(dateFormat.format(scanDate));
										final View v2 = mainActivity.getLayoutInflater().inflate(R.layout.display_date, deliveryScansLayout, false);
										TextView date = (TextView) v2.findViewById(R.id.date);
										date.setText(dateFormat.format(scanDate));
										deliveryScansLayout.addView(v2);
										if (!TextUtils.isEmpty(scanData.getScanDescription())) {
											scanTime.setText(time);
											scanDes.setText(scanData.getScanDescription());
											deliveryScansLayout.addView(v);
										}
									} else {
										if (!TextUtils.isEmpty(scanData.getScanDescription())) {
											scanTime.setText(time);
											scanDes.setText(scanData.getScanDescription());
											deliveryScansLayout.addView(v);
										}
									}
								}
							}
							// The dates list fills only with headers from this channel path, so no
							// scans in it means the no-tracking message is shown, even if the
							// tracking info path added rows.
							if (dates.size() == 0) {
								showNoTrackingInfo(view, deliveryScansLayout);
							}
						}else {
							// A carton-less shipment likewise falls back to the no-tracking
							// message.
							showNoTrackingInfo(view, deliveryScansLayout);
						}
					}
				}
			}
		}
    }
    
    /**
     * Runs on every resume, so the action bar configuration and the state tracking are applied
     * again each time the user returns to this screen.
     */
    @Override
    public void onResume() {
	    super.onResume();
	    ActionBar.getInstance().setConfig(PageType.ORDER_DETAIL);
	    ActionBar.getInstance().setVisibility(View.VISIBLE);
	    Tracker.getInstance().trackStateForOrderDetails();
    }
    
    /**
     * Returns true only when the dial intent was started. An empty number returns false without
     * trying, and a failure to start the dialer, such as no app handling ACTION_DIAL, is logged
     * and shown as an error dialog.
     */
    private boolean dialPhone(final String number) {
		boolean dialed = false;
		// Verify number is non-empty
		if (!number.isEmpty()) {
			// Create intent to open the dialer with the number
			final Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
			try {
				startActivity(i);
				dialed = true;
			} catch(Exception e) {
				Crittercism.logHandledException(e);
				mainActivity.showErrorDialog(R.string.store_no_phone, false); 
			}
		}
		return dialed;
	}
    
    /**
     * Sends each click by view id; the cases depend on tags and fields set earlier by the populate
     * methods.
     */
    @Override
	public void onClick(final View v) {
		final int id = v.getId();
		switch (id) {
		// Reached only from the store choice dialog's cancel button, which exists only after that
		// dialog has been built.
		case R.id.cancel_action:
			storeDialog.dismiss();
			break;
		// Starts a reorder pass over all SKUs of the order. The index and the failure count start
		// at zero, and the first SKU is handed to a new ReorderCartCallback together with this
		// fragment.
		case R.id.auto_reorder:
			skuIndex = 0;
			failedCount = 0;
			// A copy is taken so that a later population rebuilding skuNumbers does not change the
			// list of a pass that is running; an empty order starts nothing.
			skuNumberList = new ArrayList<String>(skuNumbers);
			if(skuNumberList!=null && skuNumberList.size() > 0){
				new ReorderCartCallback(this, skuNumberList.get(0));
				mainActivity.showProgressIndicator();
			}
			break;
		case R.id.directions_to_store:
			// With one store the navigation intent opens at once. With several, a dialog lets the
			// user pick one; with none, the click does nothing.
			if (storeAddresses.size() == 1) {
				try {
					// The query joins the street, city, state and zip with plus signs; a failure
					// to start the activity is logged and shown as an intent error.
					Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, 
		    				Uri.parse("google.navigation:q=an+"+storeAddresses.get(0).street+"+"+storeAddresses.get(0).city+"+"+storeAddresses.get(0).state+"+"+storeAddresses.get(0).zipCode));
		    		startActivity(intent);	
				} catch (Exception e) {
					Crittercism.logHandledException(e);
					mainActivity.showErrorDialog(mainActivity.getResources().getString(R.string.intent_error), false);
				}
			} else if(storeAddresses.size() > 1){
				// Launch dialog so that the user can choose the store
				storeDialog = new Dialog(mainActivity);
				final Window window = storeDialog.getWindow();
				window.requestFeature(Window.FEATURE_NO_TITLE);
				window.setBackgroundDrawableResource(R.drawable.dialog_frame);
				storeDialog.setContentView(R.layout.direction_to_store_address);
				final LinearLayout storeContainer = (LinearLayout)storeDialog.findViewById(R.id.store_container);
				final Button cancelBtn = (Button)storeDialog.findViewById(R.id.cancel_action);
				cancelBtn.setOnClickListener(this);
				// Null entries are skipped; each remaining store adds a row labelled with its city
				// and state.
				for (int i = 0; i < storeAddresses.size(); i++) {
					final View view = mainActivity.getLayoutInflater().inflate(R.layout.store_address_list_item, storeContainer, false);
					TextView address = (TextView) view.findViewById(R.id.store_address);
					if(storeAddresses.get(i)!=null){
						// The parts are copied into finals so that each row's listener navigates
						// to its own store.
						final String city=storeAddresses.get(i).city;
						final String street=storeAddresses.get(i).street;
						final String state=storeAddresses.get(i).state;
						final String zipCode=storeAddresses.get(i).zipCode;
						// Unlike the single-store case, this launch has no exception handling, and
						// the dialog stays open afterwards.
						address.setOnClickListener(new View.OnClickListener(){
							@Override
			    			public void onClick(View v) {
			    				Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, 
			    						Uri.parse("google.navigation:q=an+"+street+"+"+city+"+"+state+"+"+zipCode));
			    				startActivity(intent);	
			    			}
				        });
						address.setText(String.format(mainActivity.getResources().getString(R.string.city_state), storeAddresses.get(i).city,storeAddresses.get(i).state));
						storeContainer.addView(view);
					}
				}
				// Touching outside the dialog does not close it; the cancel button or a store row
				// is the way out.
				storeDialog.setCanceledOnTouchOutside(false);
				storeDialog.show();
			}
			break;
		// Opens the help screen; the link is visible only on the first shipment card or cards.
		case R.id.order_help:
			mainActivity.selectFragment(" ", new OrderHelpFragment(), TransitionAnimation.RIGHT);
			break;
		// The tag was set to the row's ShipmentSku in populateShipments; any other tag is ignored.
		case R.id.skuImage:
			Object tag = v.getTag();
			if (tag instanceof ShipmentSku) {
				ShipmentSku shipment = (ShipmentSku) tag;
				mainActivity.selectSkuItem(shipment.getSkuDescription(),shipment.getSkuNumber(), false);
			}
			break;
		// Dials the same fixed number that was written into the customer care view.
		case R.id.customer_care_number:
			final String phoneNumber1 ="800.555.0100";
			dialPhone(phoneNumber1);
			break;
		// The tag was set to the order detail in populateOrderDetail only for cancellable orders;
		// the detail is passed into the cancel screen's field before that screen is shown.
		case R.id.cancel_order:
			final Object object = v.getTag();
			if(object instanceof OrderDetail) {
				CancelOrderFragment cancelOrder=new CancelOrderFragment();
				final OrderDetail orderDetail = (OrderDetail) object;
				// Passing the instanceof check already means the object is not null, so the
				// assignment always takes place.
				if(orderDetail!=null){
					cancelOrder.orderDetail=orderDetail;
				}
				mainActivity.selectFragment(" ", cancelOrder, TransitionAnimation.RIGHT);
			}
			break;
		default:
			break;
		}
	}
}
