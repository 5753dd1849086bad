/*
 * Shows the Time To Reorder screen, a list of previously ordered products that the user can check
 * and add to the cart together. onCreateView resets the selection, then either redisplays products
 * kept from an earlier view or requests them. The request goes either to the Nephos SKU details
 * API, with DailyDeals.recentQueries as the SKU list, or to the Chapi time-to-reorder endpoint
 * with this fragment as the callback. Either reply lands in showProducts, which builds the
 * adapter. The adapter writes the static selectedSkus list and calls onSelectionChanged, which
 * keeps the count text and the add-to-cart button in step.
 */
package app.staples.mobile.cfa.orders;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cards.DailyDeals;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.browse.Product;
import com.talterel.mobile.common.access.channel.model.timetoreorder.OrderHistoryFrequency;
import com.talterel.mobile.common.access.nephos.model.order.orderhistory.Order;
import com.talterel.mobile.common.access.nephos.model.sku.ItemInformation;
import com.talterel.mobile.common.access.nephos.model.sku.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class TimeToReorderFragment extends Fragment implements View.OnClickListener, SelectionListener, Callback {

	/**
	 * Static so the adapter can read and change it. onCreateView replaces it with a new empty
	 * list, so that must happen before any adapter binds rows.
	 */
	public static ArrayList<String> selectedSkus;

	private Button addToCartButton;
	int requestCount;
	List<Order> orderHistory;
	List<Product> products;
	private TimeToReorderAdapter adapter;
	private RecyclerView recyclerView;
	private int totalCount;
	private TextView selectedCountText;
		
	MainActivity activity;

	private AnalyticsTracker accountManager;
	/**
	 * Selection size recorded when the add-to-cart button is pressed.
	 */
	int selectedCount;
	/**
	 * SKUs sent in the Nephos request, kept so that reloadProducts can send them again.
	 */
	private List<String> skuList;
	boolean fetchComplete;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = (MainActivity) getActivity();
		accountManager = AnalyticsTracker.getInstance();
		// Created here rather than in onCreateView, so it survives view recreation and
		// onCreateView can redisplay it without another request.
		products = new ArrayList<Product>();
	}

	@Override
	public final void onResume() {
		super.onResume();
		app.staples.mobile.cfa.widget.ActionBar.getInstance().setConfig(PageType.REORDER);
		app.staples.mobile.cfa.widget.ActionBar.getInstance().setVisibility(View.VISIBLE);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("TimeToReorderFragment:onCreateView(): Displaying the Time To Reorder screen.");

		
		View view = inflater.inflate(R.layout.time_to_reorder_fragment, container, false);

		requestCount = 0;
		// The selection starts empty each time the view is built.
		selectedSkus = new ArrayList<String>();
		skuList = new ArrayList<String>();
		fetchComplete = false;
		orderHistory = new ArrayList<Order>();
		
		recyclerView = (RecyclerView) view. findViewById(R.id.time_to_reorder_recyclerview);
		selectedCountText = (TextView) view.findViewById(R.id.time_to_reorder_selected_item_count);
		addToCartButton = (Button) view.findViewById(R.id.time_to_reorder_atc);

		addToCartButton.setOnClickListener(this);
		// The button starts disabled and gray until onSelectionChanged sees a selection.
		addToCartButton.setEnabled(false);
		addToCartButton.setBackgroundColor(activity.getResources().getColor(R.color.staples_light_gray));
		
		if (products != null && products.size() > 0) {
			showProducts(products);
		} else {
			if (Access.getInstance().isNephos()) {
				// The Nephos path needs more than two recent queries, so three send a request.
				// With two or fewer it shows an error, leaves the screen and returns before the
				// progress indicator is shown.
				if (DailyDeals.recentQueries != null && DailyDeals.recentQueries.size() > 2) {
					skuList.clear();
					skuList.addAll(DailyDeals.recentQueries);
					getSkuDetails(skuList);
				}else {
					activity.showErrorDialog(activity.getResources().getString(R.string.unable_to_fetch_data), false);
					activity.popBackStack();
					return view;
				}
			}else {
				// This fragment is the callback, so the reply arrives in success or failure below.
				Access.getInstance().getChapiAPI(true).getTimeToReorderProducts("DESC", 1, 50, this);
			}
			// Each success and failure handler hides this indicator again.
			activity.showProgressIndicator();
		}
		return view;
	}

	private void getSkuDetails(final List<String> recentQueries) {
		final ArrayList<com.talterel.mobile.common.access.channel.model.browse.SkuDetails> finalList =
				new ArrayList<com.talterel.mobile.common.access.channel.model.browse.SkuDetails>();

		// The cached member's rewards number goes with the request when present; otherwise the
		// user id stays empty.
		String userId = "";
		if(SessionManager.getCachedMember()!= null && 
				!TextUtils.isEmpty(SessionManager.getCachedMember().getRewardsNumber()))
		{
			userId = SessionManager.getCachedMember().getRewardsNumber();
		}
		ItemInformation itemInformation = new ItemInformation("StaplesDotCom", "en-US", "25", recentQueries,
				5051, Access.getInstance().getZipCode(), "WEB", userId);

		Access.getInstance().getNephosApi().getSkuDetails(itemInformation, new Callback() {

			@Override
			public void success(Object data, Response response) {
				// finalList is local to this call, so index 0 is the item just converted by
				// AppUtils.toSkuDetails.
				SkuDetails skuDetail = (SkuDetails) data;
				
				if(skuDetail!=null)
				{
					finalList.add(AppUtils.toSkuDetails(skuDetail));

					if(finalList.get(0)!=null && finalList.get(0).getProduct()!=null)
					{
						// Refilled in place, keeping the same list object that onCreateView checks
						// on a later view.
						products.clear();
						products.addAll(finalList.get(0).getProduct());
						showProducts(products);			
					}
				}

				// Hidden even when the reply held no products, in which case no list is shown.
				activity.hideProgressIndicator();
			}
			
			@Override
			public void failure(RetrofitError error) {
				// Failure logs the error to Crittercism, shows a dialog and pops the screen off
				// the back stack.
				activity.hideProgressIndicator();
				Crittercism.logHandledException(error);
				activity.showErrorDialog(activity.getResources().getString(R.string.unable_to_fetch_data), false);
				activity.popBackStack();
			}
		});
	}

	public final void showProducts(List<Product> products) {
		// A new adapter on every call, bound to the given list and reporting selection changes to
		// this fragment.
		adapter = new TimeToReorderAdapter(activity, products, this);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.setAdapter(adapter);
		
		totalCount = products.size();
		// The count text pairs the current shared selection with the new total, and the button is
		// reset to disabled gray until the next selection change.
		selectedCountText.setText(formatCountText(selectedSkus.size(), totalCount));
		addToCartButton.setEnabled(false);
		addToCartButton.setBackgroundColor(activity.getResources().getColor(R.color.staples_light_gray));
	}

	// An item of the selection went into the cart: the count and the button follow the selection
	static void notifyCartChanged(TimeToReorderFragment fragment) {
		fragment.onSelectionChanged();
	}

	// The selection went into the cart: the products are fetched again, the way onCreateView does
	static void reloadProducts(TimeToReorderFragment fragment) {
		if (Access.getInstance().isNephos()) {
			fragment.getSkuDetails(fragment.skuList);
		} else {
			Access.getInstance().getChapiAPI(true).getTimeToReorderProducts("DESC", 1, 50, fragment);
		}
	}

	/**
	 * Fills the item-count format string with the selected and total counts, for example 2 and 5.
	 */
	private String formatCountText(int selected, int total) {
		return String.format(activity.getResources().getString(R.string.time_to_reorder_item_count), selected, total);
	}

	@Override
	public final void success(Object data, Response rawResponse) {
		// Only the first order's products are shown; a reply with no orders or no products leaves
		// the screen unchanged.
		OrderHistoryFrequency response = (OrderHistoryFrequency) data;
		activity.hideProgressIndicator();
		if(response != null)
		{
			List<com.talterel.mobile.common.access.channel.model.timetoreorder.Order> orders = response.getOrder();
			
			if(orders != null && !orders.isEmpty() && orders.get(0) != null)
			{
				List<Product> timeReorderProduct = orders.get(0).getProduct();
				
				if(timeReorderProduct != null && timeReorderProduct.size() > 0)
				{
					// Here the field is replaced by the reply's list, unlike the Nephos path,
					// which refills it.
					products = timeReorderProduct;
					showProducts(products);			
				}
			}
		}
	}

	@Override
	public final void failure(RetrofitError error) {
		activity.hideProgressIndicator();
		Crittercism.logHandledException(error);
		activity.showErrorDialog(activity.getResources().getString(R.string.unable_to_fetch_data), false);
		activity.popBackStack();
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.time_to_reorder_atc:
			
			// Nothing happens with an empty selection. Otherwise the size is recorded, the first
			// selected SKU goes to AddToCartCallback and the progress indicator is shown.
			if(selectedSkus.size() > 0){
				selectedCount = selectedSkus.size();
				new AddToCartCallback (this, selectedSkus.get(0));
				activity.showProgressIndicator();
			} 
			break;
		default:
	        break;
		}
	}

	@Override
	public final void onSelectionChanged() {
		// Any selection enables the button in blue, and none disables it in gray. Checking 2 of 5
		// rows, for example, sets the text from the counts 2 and 5.
		if(selectedSkus.size() > 0)
		{
			 addToCartButton.setEnabled(true);
			 addToCartButton.setBackgroundColor(activity.getResources().getColor(R.color.staples_united_nations_blue)); 
		}else 
		{
			addToCartButton.setEnabled(false);
			addToCartButton.setBackgroundColor(activity.getResources().getColor(R.color.staples_light_gray)); 	
		}
		
		selectedCountText.setText(formatCountText(selectedSkus.size(), totalCount));
	}
}
