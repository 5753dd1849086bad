/*
 * Shows one deals bundle, chosen by the identifier argument, as a RecyclerView of deal items, and
 * drives the requests that fill it. loadDeals takes one of two paths. The unfiltered path runs
 * DealsCallback, then DealsFilterCallback, then SkuDetailsCallback. The filtered path runs
 * BrowseCallback, then SkuDetailsCallback. The callbacks write their results straight into this
 * fragment's package-visible fields and adapter. The fragment also handles the pickup-only switch,
 * the column toggle, the filter dialog and its apply action, and item taps. loadNextPage pages by
 * moving offset on by 25 and repeating the request.
 */
package app.staples.mobile.cfa.dailydeals;

import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.creditcard.StoreLocatorFragment;
import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.FilterDialog;
import app.staples.mobile.cfa.widget.PageType;
import app.staples.mobile.cfa.util.AppUtils;

import com.squareup.picasso.Picasso;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.browse.Product;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.Products;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.SuperCategoryList;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class DailyDealsFragment extends Fragment
  implements DialogInterface.OnDismissListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, DealsListener
{
  static final String TAG = DailyDealsFragment.class.getSimpleName();
  /**
   * Shared with the callbacks, which add items to it and create it if it is null.
   */
  DealsAdapter adapter;
  List<Product> productList;
  MainActivity activity;
  Dialog expiredDialog;
  String identifier;
  String promoCode;
  /**
   * categoryProducts collects the rank −1 products and featuredProducts the rank 1 products across
   * responses; the apply action clears both.
   */
  List<Products> categoryProducts;
  List<Products> featuredProducts;
  /**
   * Deal items built from the last SKU details response; the pickup switch re-adds these.
   */
  List<Products> skuProducts;
  /**
   * Start index of the current page within the rank 1 product list, stepped by 25. It isn't sent
   * with the deals request; it only chooses the SKU window in the callbacks.
   */
  int offset;
  /**
   * true selects the single-column layout with the grid icon, false the two-column layout with the
   * list icon.
   */
  boolean gridMode = true;
  /**
   * Set by the callbacks when the rank 1 total fits within offset + 25; while true,
   * SkuDetailsCallback registers no paging listener.
   */
  boolean complete;
  boolean pickupOnly = false;
  LinearLayout valuePropBar;
  /**
   * Total records of the rank 1 category, passed to the filter dialog.
   */
  int totalRecords = 0;
  private String title;
  private RecyclerView recyclerView;
  private ImageView gridImage;
  private TextView filterView;
  /**
   * Sent as 1 with a filtered request and set to 0 otherwise.
   */
  private int rank = 0;
  private boolean filterApplied = false;
  private List<Integer> selectedCategoryIds;
  /**
   * Filter choices written by DealsFilterCallback; the filter control is enabled only once this
   * list is non-empty.
   */
  List<SuperCategoryList> superCategories;
  private List<SuperCategoryList> selectedSuperCategories;
  private FilterDialog filterDialog;
  private Picasso imageLoader;
  /**
   * Adapter item count after the last SKU batch; while it is 0, the callbacks still add the rank
   * −1 products.
   */
  int count = 0;

  /**
   * Accepts null to use the fragment's current view, and does nothing while there is none. The
   * adapter is attached only if the list has none.
   */
  final void updateViews(View page) {
    if (page == null) {
      page = getView();
    }
    if (page != null) {
      if ((recyclerView != null) && (recyclerView.getAdapter() == null) && (adapter != null)) {
        recyclerView.setAdapter(adapter);
      }

      // onCreateView leaves the filter control dimmed and without a listener, so taps on it do
      // nothing until filter choices exist.
      if ((superCategories != null) && (superCategories.size() > 0)) {
        filterView.setOnClickListener(this);
        filterView.setAlpha(1.0F);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    activity = ((MainActivity)getActivity());
    Bundle intentExtras = getArguments();
    if (intentExtras != null) {
      title = intentExtras.getString("title");
      identifier = intentExtras.getString("identifier");
      promoCode = intentExtras.getString("false");
    }
    selectedSuperCategories = new ArrayList();
    categoryProducts = new ArrayList();
    featuredProducts = new ArrayList();
    superCategories = new ArrayList();
    imageLoader = Picasso.with(activity);
    offset = 0;
    // The request starts before any view exists; the callbacks' updateViews calls do nothing until
    // onCreateView has built the page.
    activity.showProgressIndicator();

    loadDeals();

    // loadDeals only starts the request, so this adapter is assigned before the callbacks use it;
    // they create one themselves only if the field is null.
    adapter = new DealsAdapter(activity, promoCode);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    com.crittercism.app.Crittercism.leaveBreadcrumb("DailyDealsFragment:onCreateView(): Displaying the Daily Deals.");

    AnalyticsTracker.getInstance();
    AnalyticsTracker.trackScreen(activity.getResources().getString(R.string.daily_deals_screen));
    View page = inflater.inflate(R.layout.fragment_daily_deals, container, false);
    page.setTag(this);
    recyclerView = ((RecyclerView)page.findViewById(R.id.products));
    // The adapter outlives the view, so its click listener and its attachment are set again on
    // each new view.
    adapter.clickListener = this;
    recyclerView.setAdapter(adapter);
    LinearLayout sortbar = (LinearLayout)page.findViewById(R.id.sort_bar);
    sortbar.setVisibility(View.VISIBLE);
    ((Switch)page.findViewById(R.id.pickup_switch)).setOnCheckedChangeListener(this);
    ((LinearLayout)page.findViewById(R.id.grid)).setOnClickListener(this);
    gridImage = ((ImageView)page.findViewById(R.id.grid_img));
    valuePropBar = ((LinearLayout)page.findViewById(R.id.select_store_value_prop));
    valuePropBar.setOnClickListener(this);

    TextView sortView = (TextView)page.findViewById(R.id.sort);

    filterView = ((TextView)page.findViewById(R.id.filter));

    // Sort stays dimmed; updateViews lights the filter once choices exist.
    sortView.setAlpha(0.5F);
    filterView.setAlpha(0.5F);
    GridLayoutManager layoutManger;
    if (gridMode) {
      recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
      gridImage.setImageResource(R.drawable.grid);
    }
    else {
      layoutManger = new GridLayoutManager(activity, 2);
      // With a promo code, position 0 spans both columns of the two-column layout.
      if (!TextUtils.isEmpty(promoCode)) {
        layoutManger.setSpanSizeLookup(new HeaderSpanLookup(this));
      }
      recyclerView.setLayoutManager(layoutManger);
      gridImage.setImageResource(R.drawable.list);
    }
    updateViews(page);

    return page;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    ActionBar.getInstance().setPageWithTitle(PageType.BUNDLE, title);
    ActionBar.getInstance().setVisibility(View.VISIBLE);
  }

  @Override
  public void onDestroyView()
  {
    // Taking the adapter off recycles the rows, which stops their countdowns; onCreateView sets it
    // again and the rows bound then count down anew.
    recyclerView.setAdapter(null);
    super.onDestroyView();
  }

  @Override
  public final void loadNextPage() {
    // The same request is repeated and only the SKU window chosen in the callbacks moves; from
    // offset 0 the next batch asks for rank 1 products 25 to 49.
    offset += 25;
    loadDeals();
  }

  private void loadDeals() {
    NephosApi nephosApi = Access.getInstance().getNephosApi();
    StringBuilder categories = new StringBuilder();
    // Filtered: the chosen category ids become a comma-ended list, for example 12 and 34 give
    // "12,34,", sent with rank 1.
    if (filterApplied) {
      rank = 1;
      for (int i = 0; i < selectedCategoryIds.size(); i++) {
        categories.append(selectedCategoryIds.get(i));
        categories.append(",");
      }
    }
    else {
      // Unfiltered: stored choices are cleared. The single 0 added on first use is never written
      // into the request string, which stays empty.
      rank = 0;
      selectedSuperCategories.clear();
      if (selectedCategoryIds != null)
        selectedCategoryIds.clear();
      else {
        selectedCategoryIds = new ArrayList();
        selectedCategoryIds.add(Integer.valueOf(0));
      }
    }

    // An empty string, from no filter or from a filter with no ids, takes the unfiltered path
    // through DealsCallback; otherwise BrowseCallback handles the filtered result.
    if (TextUtils.isEmpty(String.valueOf(categories)))
      nephosApi.getDailyDeals(identifier, new DealsCallback(this, nephosApi));
    else
      nephosApi.getDailyDealFilterResult(identifier, String.valueOf(categories), rank, new BrowseCallback(this));
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    switch (buttonView.getId()) {
    case R.id.pickup_switch:
      // Rebuilds the list from the cached products with the new flag rather than asking the server
      // again; the rank 1 items come back from skuProducts.
      pickupOnly = isChecked;
      adapter.items.clear();
      if ((categoryProducts != null) && (categoryProducts.size() > 0)) {
        adapter.addProducts(categoryProducts, identifier, isChecked);
      }
      if ((featuredProducts != null) && (featuredProducts.size() > 0)) {
        adapter.addProducts(skuProducts, identifier, isChecked);
      }

      // The store prompt shows only for pickup-only, when a preferred store is needed and no promo
      // code is set; the scroll listener then hides and restores it. In every other case, scroll
      // listeners are cleared and the bar hidden.
      if ((isChecked) && (AppUtils.needsPreferredStore(activity)) && (TextUtils.isEmpty(promoCode))) {
        valuePropBar.setVisibility(View.VISIBLE);
        recyclerView.addOnScrollListener(new DealsScrollListener(this));
      }
      else {
        recyclerView.clearOnScrollListeners();
        valuePropBar.setVisibility(View.GONE);
      }
      // storeSelectedFromAlert is a static flag, reset here so the confirmation shows once. The
      // bar names the preferred store's city and state, loses its tap action, and hides after
      // three seconds.
      if ((isChecked) && (StoreLocatorFragment.storeSelectedFromAlert)) {
        StoreLocatorFragment.storeSelectedFromAlert = false;
        StoreInfo selectedStore = StoreManager.getInstance(activity).preferredStore;
        if (selectedStore != null) {
          valuePropBar.setVisibility(View.VISIBLE);
          valuePropBar.setOnClickListener(null);
          ((TextView)valuePropBar.findViewById(R.id.select_store)).setVisibility(View.GONE);
          ((TextView)valuePropBar.findViewById(R.id.get_local_deal))
            .setText(String.format(activity
            .getResources().getString(R.string.selected_my_store), new Object[] { selectedStore.city, selectedStore.state }));

          new Handler().postDelayed(new HideValuePropRunnable(this), 3000L);
        }
      }
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    // getActivity may be null once the fragment is detached, so the notification is skipped then.
    MainActivity dreamBar = (MainActivity)getActivity();
    if (dreamBar != null)
      dreamBar.onDialogDismissed();
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId()) {
    case R.id.ok:
      if (expiredDialog != null) {
        expiredDialog.dismiss();
      }
      break;
    // An item tap opens the SKU page by part number and logs the item's index in the adapter.
    case R.id.bundle_item:
      Object tag = v.getTag();
      if ((tag instanceof DealItem)) {
        DealItem bundledDeal = (DealItem)tag;
        activity.selectSkuItem(bundledDeal.name, bundledDeal.details
          .getPartNumber(), false);
        Tracker.getInstance().trackActionForClassItemSelection(adapter.indexOfItem(bundledDeal), 1);
      }
      break;
    case R.id.bundle_action:
      Object actionTag = v.getTag();
      if ((actionTag instanceof DealItem)) {
        DealItem regularBundled = (DealItem)actionTag;
        Tracker.getInstance().trackActionForClassItemSelection(adapter.indexOfItem(regularBundled), 1);
        // Items with a SKU set type open the SKU page; other items go to a new AddToCartCallback,
        // which is not stored.
        if (regularBundled.details.getSkuSetType() != null)
          activity.selectSkuItem(regularBundled.name, regularBundled.details
            .getPartNumber(), false);
        else {
          new AddToCartCallback(this, regularBundled);
        }
      }
      break;
    case R.id.select_store_value_prop:
      StoreLocatorFragment storeLocator = new StoreLocatorFragment();
      storeLocator.setStoreArguments("", "", true);
      activity.selectFragment("", storeLocator, null);
      break;
    case R.id.filter:
      // The dialog's click listener is this fragment, so the apply case below handles what the
      // user picks.
      if (superCategories != null) {
        filterDialog = new FilterDialog(activity, superCategories, title, selectedSuperCategories, totalRecords);
        filterDialog.clickListener = this;
        filterDialog.show();
      }
      break;
    case R.id.grid:
      // Each switch sets the adapter again so the list rebinds under the new layout manager and
      // width setting.
      if (gridMode) {
        gridMode = false;
        gridImage.setImageResource(R.drawable.list);
        recyclerView.setHasFixedSize(true);
        adapter.setWideLayout(gridMode);
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
        if (!TextUtils.isEmpty(promoCode)) {
          mLayoutManager.setSpanSizeLookup(new GridHeaderSpanLookup(this));
        }
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
      } else {
        gridMode = true;
        gridImage.setImageResource(R.drawable.grid);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        adapter.setWideLayout(gridMode);
        recyclerView.setAdapter(adapter);
      }
      break;
    case R.id.college:
      activity.selectBundle(activity.getResources().getString(R.string.college), "BI783919", "");
      break;
    case R.id.staples_brand:
      activity.selectBundle(activity.getResources().getString(R.string.staples_brand), "BI1563834", "");
      break;
    case R.id.one_hour_pickup:
      activity.selectBundle(activity.getResources().getString(R.string.pickup_up_text_top_bar), "BI1547973", "");
      break;
    case R.id.weekly_ad:
      activity.showWeeklyAd(0, null);
      break;
    case R.id.apply:
      // tag is the variable declared under the bundle_item case; all cases share the switch's
      // scope, so here it is only reassigned.
      tag = v.getTag();
      // Any filter change starts from scratch: page 0, and count 0 so the rank −1 products load
      // again. The caches are emptied and the adapter gets no paging listener.
      selectedCategoryIds = new ArrayList();
      offset = 0;
      count = 0;
      categoryProducts.clear();
      featuredProducts.clear();
      adapter.setListener(null, 0);
      // A list of categories turns the filter on and an Integer tag turns it off; either way the
      // adapter is emptied and loadDeals runs again.
      if (((tag instanceof ArrayList)) && ((((ArrayList)tag).get(0) instanceof SuperCategoryList))) {
        selectedSuperCategories = ((List)tag);
        for (SuperCategoryList supercat : selectedSuperCategories) {
          selectedCategoryIds.add(Integer.valueOf(supercat.getScatId()));
        }
        filterApplied = true;
        filterDialog.dismiss();
        activity.showProgressIndicator();
        adapter.items.clear();
        loadDeals();
      }
      if ((tag instanceof Integer)) {
        adapter.items.clear();
        filterApplied = false;
        activity.showProgressIndicator();
        loadDeals();
        filterDialog.dismiss();
      }
      break;
    }
  }
}
