/*
 * Lists the products of one category or bundle in a RecyclerView, with paging, sorting, filtering,
 * a pickup-in-store switch and a one-column/two-column toggle. onCreate reads title, identifier
 * and filterList from the arguments and calls loadProducts, which tags each request with a serial
 * so only the newest response reaches success or failure. success appends products to
 * productAdapter, moves the in-store availability group onto the pickup switch, arms the next-page
 * threshold and calls refreshViews to enable controls. User actions change selectedFilters,
 * selectedSort or pickupChecked and go through applyFilters or resortProducts, which restart at
 * page 1.
 */
package app.staples.mobile.cfa.bundle;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.ProductType;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.creditcard.StoreLocatorFragment;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.FilterDialog2;
import app.staples.mobile.cfa.widget.FilterGroupListener;
import app.staples.mobile.cfa.widget.PageType;
import app.staples.mobile.cfa.widget.SortPanelDialog;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.browse.Analytic;
import com.talterel.mobile.common.access.channel.model.browse.Browse;
import com.talterel.mobile.common.access.channel.model.browse.Category;
import com.talterel.mobile.common.access.channel.model.browse.Filter;
import com.talterel.mobile.common.access.channel.model.browse.FilterGroup;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BundleFragment extends Fragment implements DialogInterface.OnDismissListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, ThresholdListener, FilterGroupListener,
        Callback {
    private static final String TAG = BundleFragment.class.getSimpleName();

    private MainActivity activity;

    private String identifier;
    private String title;
    /**
     * Pipe-joined filter ids sent with each category request; built by applyFilters, null when
     * nothing is selected.
     */
    private String filterList;

    /**
     * One of the BundleMode values. It starts as BUNDLE or SKU depending on the identifier and
     * becomes FILTERABLE after a SKU result with products, which is what enables sorting and
     * filtering in refreshViews.
     */
    private int viewMode;

    /**
     * One-based page of 50 products; onThresholdReached increments it, while filter or sort
     * changes put it back to 1.
     */
    private int page;
    /**
     * Sort sent with the latest request. It is copied from selectedSort in loadProducts, so the
     * two differ only between a user choice and the next reload.
     */
    private SortOption activeSort;
    private SortOption selectedSort;
    private RecyclerView productList;
    ProductListAdapter productAdapter;
    /**
     * Set before a reload from page 1 so the next success clears the adapter instead of appending
     * to it.
     */
    private boolean resetProducts = false;
    /**
     * Counts requests made by loadProducts. Only the response to the latest request is applied.
     */
    private int requestSerial = 0;

    /**
     * Filter groups from the last response, minus the in-store availability group; the filter
     * button stays disabled while this is null or empty.
     */
    private List<FilterGroup> filterGroups;
    private Dialog expiredDialog;

    private ImageView gridImage;
    /**
     * Chosen filters grouped by key; handed to every FilterDialog2 this fragment creates and read
     * by applyFilters and refreshFilterTags.
     */
    private HashMap<String, List<Filter>> selectedFilters;
    /**
     * Flattened copy of selectedFilters for the tag bar, rebuilt on each refreshFilterTags.
     */
    private ArrayList<Filter> selectedFilterItems;
    private FilterTagAdapter filterTagAdapter;
    private RecyclerView filterTagList;
    private LinearLayout filterTagBar;
    private FilterDialog2 filterDialog;
    private FilterGroup selectedFilterGroup;
    /**
     * Id of the pick-up-in-store filter found in the availability group; while it is empty the
     * pickup switch stays disabled.
     */
    private String pickupFilterId;

    /**
     * Read by BundleCartCallback for analytics; set to a single space when the category carries no
     * analytic entry.
     */
    String categoryLabel;

    String categoryName;

    /**
     * True once the reported record total fits in the pages loaded so far; resortProducts then
     * sorts locally instead of reloading.
     */
    private boolean complete;

    private TextView sortButton;
    private TextView filterButton;
    private Switch pickupSwitch;
    /**
     * Mirrors the pickup switch. When true, applyFilters appends pickupFilterId to the filter
     * list.
     */
    private boolean pickupChecked = false;
    private LinearLayout gridButton;
    /**
     * True shows a one-column GridLayoutManager, false a two-column vertical staggered grid;
     * onClick toggles it.
     */
    boolean gridMode = true;
    LinearLayout storeValueProp;

    /**
     * Applies a browse response; reached only through the serial-checked callback built in
     * loadProducts.
     */
    @Override
    public void success(final Object object, final Response response) {
        Browse browse = (Browse) object;
		final Activity activity = getActivity();
		if (activity instanceof MainActivity) {
			((MainActivity) activity).hideProgressIndicator();

            if (filterDialog != null && filterDialog.isShowing()) {
                filterDialog.hideProgress();
            }

            // After a filter or sort reload, old rows are dropped and the list jumps to the top
            // before the new page is added.
            if (resetProducts && productAdapter != null) {
                productAdapter.items.clear();
                productAdapter.notifyDataSetChanged();
                productList.scrollToPosition(0);
                resetProducts = false;
            }

            int itemCount = 0;
            if (browse != null) {
                String recordSetTotal = browse.getRecordSetTotal();
                int total = AppUtils.parseInt(recordSetTotal);

                // Pages hold 50 items, so with a total of 120 page 2 gives 120 <= 100, false, and
                // page 3 gives 120 <= 150, true.
                complete = total <= page * 50;
                List<Category> categories = browse.getCategory();
                if (categories != null && categories.size() > 0) {
                    Category category = categories.get(0);
                    if (category != null) {
                        // Single spaces stand in when the first analytic entry is missing.
                        categoryName = " ";
                        categoryLabel = " ";

                        if (category.getCategoryAnalytic() != null && category.getCategoryAnalytic().size() > 0) {
                            Analytic ana = category.getCategoryAnalytic().get(0);

                            if (ana != null) {
                                categoryName = ana.getSuperCategoryName();
                                categoryLabel = ana.getCategoryName();
                            }
                        }

                        // Creates an adapter only when none exists yet, wiring this fragment as
                        // its click listener.
                        if (productAdapter == null) {
                            productAdapter = new ProductListAdapter(getActivity());
                            productAdapter.itemClickListener = this;
                        }

                        filterGroups = category.getFilterGroup();
                        if (filterGroups != null) {
                            // The dialog is created once here and reused, so the selected group
                            // survives reloads.
                            if (filterDialog == null) {
                                filterDialog = new FilterDialog2(this.activity, selectedFilters, this);
                            }

                            // The in-store availability group is shown as the pickup switch, not as a filter
                            try {
                                // Removing inside the for-each works only because the loop breaks
                                // straight after. Advancing the iterator after a structural change
                                // would throw ConcurrentModificationException on the standard
                                // collections.
                                for (FilterGroup filter : filterGroups) {
                                    if (filter != null && filter.getName().equalsIgnoreCase(
                                            this.activity.getResources().getString(R.string.in_store_availability))) {
                                        filterGroups.remove(filter);
                                        List<Filter> filters = filter.getFilter();
                                        for (Filter f : filters) {
                                            if (f != null && f.getName().equalsIgnoreCase(
                                                    this.activity.getResources().getString(R.string.pick_up_in_store))) {
                                                pickupFilterId = f.getId();
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                            catch(Exception e) {
                                Crittercism.logHandledException(e);
                            }

                            filterDialog.initialize(filterGroups);
                            // Restores the group last chosen through onFilterGroupSelected so the
                            // dialog does not jump back after each reload.
                            filterDialog.selectGroup(selectedFilterGroup);
                            filterDialog.hideProgress();
                        }

                        // Main products are added first, then the products of each promo category,
                        // all to the same list.
                        productAdapter.addProducts(category.getProduct());

                        List<Category> promoCategories = category.getPromoCategory();
                        if (promoCategories != null) {
                            for (Category promoCategory : promoCategories) {
                                productAdapter.addProducts(promoCategory.getProduct());
                            }
                        }

                        productAdapter.notifyDataSetChanged();
                        itemCount = productAdapter.getItemCount();

                        // Only after a full page is loaded and more remain. The threshold is
                        // itemCount − 12, so 100 loaded items register 88, and onThresholdReached
                        // then fetches the next page.
                        if (!complete && itemCount >= 50) {
                            int scrollYet = itemCount - 12;
                            productAdapter.setThresholdListener(this, scrollYet);
                        }
                    }
                }

            }
			
			// A SKU screen becomes filterable once any product is shown; a BUNDLE screen keeps its
			// mode.
			if (itemCount > 0 && viewMode == BundleMode.MODE_SKU) {
				viewMode = BundleMode.MODE_FILTERABLE;
			}

            refreshViews(null);

            // Notify tracker
            Tracker.getInstance().trackStateForClass(itemCount, browse, Tracker.ViewType.GRID,
                    activeSort.apiValue);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for later calls; the cast assumes the host is a MainActivity.
        activity = (MainActivity) getActivity();
        selectedFilters = new HashMap<String, List<Filter>>();
        selectedFilterItems = new ArrayList<Filter>();

        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            identifier = args.getString("identifier");
            filterList = args.getString("filterList");
        }

        // The identifier decides the starting mode, which in turn decides whether sort and filter
        // controls can become active.
        if (ProductType.fromIdentifier(identifier) == ProductType.BUNDLE) {
            viewMode = BundleMode.MODE_BUNDLE;
        } else {
            viewMode = BundleMode.MODE_SKU;
        }

        page = 1;
        selectedSort = SortOption.BEST_MATCH;

        activity.showProgressIndicator();

        // The first request goes out before the adapter is built here. success also creates one if
        // it finds none.
        loadProducts();
        productAdapter = new ProductListAdapter(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	Crittercism.leaveBreadcrumb("BundleFragment:onCreateView(): Displaying the Bundle screen.");

    	AnalyticsTracker.getInstance();
        AnalyticsTracker.trackScreen(activity.getResources().getString(R.string.bundle_screen));

        View v = inflater.inflate(R.layout.bundle_frame, container, false);

        productList = (RecyclerView) v.findViewById(R.id.products);
        productList.setHasFixedSize(true);

        // The adapter outlives the view, so on a recreated view it is reattached with the rows
        // already loaded.
        productAdapter.itemClickListener = this;
        productList.setAdapter(productAdapter);

        gridButton = (LinearLayout) v.findViewById(R.id.grid);
        gridButton.setOnClickListener(this);
        gridImage = (ImageView) v.findViewById(R.id.grid_img);
        // Restores the layout matching gridMode, so a toggle survives view recreation.
        if (gridMode) {
            productList.setLayoutManager(new GridLayoutManager(activity, 1));
            gridImage.setImageResource(R.drawable.grid);
        } else {
            productList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            gridImage.setImageResource(R.drawable.list);
        }

        View bottomBar = v.findViewById(R.id.sort_bar);
        bottomBar.setVisibility(View.VISIBLE);

        pickupSwitch = (Switch) v.findViewById(R.id.pickup_switch);
        sortButton = (TextView) v.findViewById(R.id.sort);
        filterButton = (TextView) v.findViewById(R.id.filter);

        // All controls start dimmed and inert; refreshViews enables them according to viewMode and
        // the loaded data.
        pickupSwitch.setAlpha(.5f);
        pickupSwitch.setClickable(false);
        pickupSwitch.setOnCheckedChangeListener(null);
        sortButton.setAlpha(.5f);
        sortButton.setOnClickListener(null);
        filterButton.setAlpha(.5f);
        filterButton.setOnClickListener(null);

        ProductType.fromIdentifier(identifier);

        filterTagBar = (LinearLayout) v.findViewById(R.id.filter_tag_bar);
        filterTagList = (RecyclerView) v.findViewById(R.id.recyclerView_filter_tag);
        storeValueProp = (LinearLayout) v.findViewById(R.id.select_store_value_prop);
        storeValueProp.setOnClickListener(this);

        // The tag adapter gets this fragment so that tag taps arrive in onClick as tag_holder and
        // remove_tag.
        filterTagAdapter = new FilterTagAdapter(this, getActivity());
        filterTagList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        filterTagList.setHasFixedSize(true);
        filterTagList.setAdapter(filterTagAdapter);

        // The view is passed in because getView() still returns null until onCreateView has
        // returned.
        refreshViews(v);

        return v;
    }

    /**
     * Rebuilds filterList from selectedFilters and the pickup switch, then reloads from page 1.
     * For example, filters A and B with pickup checked give "A|B|P".
     */
    private void applyFilters() {
        filterList = null;
        StringBuilder sb = new StringBuilder();

        if (selectedFilters != null && selectedFilters.size() > 0) {
            for (List<Filter> list : selectedFilters.values()) {
                for (int i = 0; i < list.size(); i++) {
                    sb.append(list.get(i).getId().toString());
                    sb.append("|");
                }
            }

            if (pickupChecked) {
                sb.append(pickupFilterId);
                sb.append("|");
            }

            if (sb.length() > 0) {
                // Drops the trailing pipe added after the last id.
                sb.deleteCharAt(sb.length() - 1);

                filterList = sb.toString();

                AnalyticsTracker.getInstance();
                AnalyticsTracker.logFilterApplied(filterList);
            }
        } else {
            // With no other filters the pickup id is used on its own, and no filter analytics
            // event is logged.
            if (pickupChecked) {
                filterList = pickupFilterId;
            }
        }

        // Every change restarts from the first page and clears the old rows when the response
        // arrives.
        resetProducts = true;
        page = 1;

        activity.showProgressIndicator();
        loadProducts();
        refreshViews(null);
    }

    private void refreshFilterTags() {
        if (selectedFilterItems != null) {
            selectedFilterItems.clear();
        }

        if (selectedFilters != null && selectedFilters.size() > 0) {
            for (List<Filter> list : selectedFilters.values()) {
                for (int i = 0; i < list.size(); i++) {
                    selectedFilterItems.add(list.get(i));
                }
            }
        }

        // The current sort goes along with the filters, so the tag bar can list it next to the
        // filter tags.
        filterTagAdapter.setFilters(selectedFilterItems, selectedSort);
        filterTagAdapter.notifyDataSetChanged();

        // The bar hides whenever the tag adapter reports no items.
        if (filterTagAdapter.getItemCount() > 0) {
            filterTagBar.setVisibility(View.VISIBLE);
        } else {
            filterTagBar.setVisibility(View.GONE);
        }
    }

    /**
     * Enables or dims the sort, filter, pickup and layout controls from viewMode, filterGroups,
     * pickupFilterId and the adapter's row count. It does nothing until a view exists.
     */
    private void refreshViews(View v) {
        if (v == null) {
            v = getView();
        }

        if (v != null) {
        	// Reattaches the adapter if the list lost it, for example when success created a new
        	// one.
        	if (productList != null && productList.getAdapter() == null && productAdapter != null) {
                productList.setAdapter(productAdapter);
            }

            if (viewMode == BundleMode.MODE_FILTERABLE) {
                sortButton.setOnClickListener(this);
                sortButton.setAlpha(1f);

                if (filterGroups != null && filterGroups.size() > 0) {
                    filterButton.setOnClickListener(this);
                    filterButton.setAlpha(1f);
                } else {
                    filterButton.setOnClickListener(null);
                    filterButton.setAlpha(.5f);
                }

                if (TextUtils.isEmpty(pickupFilterId)) {
                    pickupSwitch.setAlpha(.5f);
                    pickupSwitch.setOnCheckedChangeListener(null);
                    pickupSwitch.setClickable(false);
                } else {
                    pickupSwitch.setOnCheckedChangeListener(this);
                    pickupSwitch.setAlpha(1f);
                    pickupSwitch.setClickable(true);
                }
            } else {
                sortButton.setOnClickListener(null);
                sortButton.setAlpha(0.5f);
            }

            // This runs after the mode checks and has the last word on the sort and layout
            // buttons. Any loaded row enables them, and an empty list dims them whatever the mode.
            if (productAdapter.getItemCount() <= 0) {
            	sortButton.setAlpha(.5f);
                sortButton.setOnClickListener(null);
                gridImage.setAlpha(.5f);
                gridButton.setOnClickListener(null);
            } else {
                sortButton.setAlpha(1f);
                sortButton.setOnClickListener(this);
                gridImage.setAlpha(1.f);
                gridButton.setOnClickListener(this);
            }

            refreshFilterTags();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ActionBar.getInstance().setPageWithTitle(PageType.BUNDLE, title);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
    }

    /**
     * Called by the adapter at the registered threshold. resetProducts stays false, so the next
     * page is appended.
     */
    @Override
    public final void onThresholdReached() {
        page++;
        loadProducts();
    }

    private void loadProducts() {
        // Fixes the sort used for this request so resortProducts and the tracker can compare
        // against it.
        activeSort = selectedSort;

        // Each call claims a new serial. If requests 3 and 4 are both in flight, a late answer to
        // 3 sees requestSerial 4 and is dropped.
        final int serial = ++requestSerial;
        Callback callback = new Callback() {
            @Override
            public void success(Object object, Response response) {
                if (serial == requestSerial) {
                    BundleFragment.this.success(object, response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (serial == requestSerial) {
                    BundleFragment.this.failure(error);
                }
            }
        };

        // Shows a spinner inside the filter dialog when the reload was triggered from it.
        if (filterDialog != null && filterDialog.isShowing()) {
            filterDialog.showProgress();
        }

        // The Nephos path sends only the identifier; page, filters and sort are not passed.
        if (Access.getInstance().isNephos()) {
            Access.getInstance().getNephosApi().getBundle(identifier,
                    callback);
        } else {
            ChannelApi channel = Access.getInstance().getChapiAPI(false);
            // An empty rewards id is sent when no member is cached.
            String rewardsId = "";
            Member member = SessionManager.getCachedMember();
            if (member != null) {
                rewardsId = member.getRewardsNumber();
            }

            // The page size of 50 must match the 50 used by success to compute complete and to arm
            // the threshold.
            channel.getCategory(identifier, page, 50,
                    filterList, activeSort.apiValue, rewardsId, callback);
        }
    }

    /**
     * Handles a failed request from the latest loadProducts call by logging it, stopping progress,
     * refreshing the controls and showing the expired_dialog layout.
     */
    @Override
	public void failure(RetrofitError error) {
		Crittercism.logHandledException(error);

        final Activity activity = getActivity();
		if (activity instanceof MainActivity) {
			((MainActivity) activity).hideProgressIndicator();
            if (filterDialog != null && filterDialog.isShowing()) {
                filterDialog.hideProgress();
            }
            ApiError.getErrorMessage(error);
			refreshViews(null);

            // A new dialog is built on each failure. Its ok button routes back to onClick, and its
            // dismissal reaches onDismiss.
            expiredDialog = new Dialog(getActivity());
            Window window = expiredDialog.getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setBackgroundDrawableResource(R.drawable.dialog_frame);
            }

            expiredDialog.setContentView(R.layout.expired_dialog);
            expiredDialog.findViewById(R.id.ok).setOnClickListener(this);
            expiredDialog.setCanceledOnTouchOutside(false);
            expiredDialog.setOnDismissListener(this);
            expiredDialog.show();
		}
	}

    /**
     * Applies selectedSort. When every product is loaded it sorts in memory, otherwise it reloads
     * from page 1 with the new sort.
     */
    private void resortProducts() {
        if (productAdapter != null) {
            // Sort locally when all products are loaded, otherwise reload from the server
            if (complete) {
                Comparator<ProductItem> comparator;
                // Choosing the sort that was already sent restores the order the server returned,
                // via the index comparator.
                if (selectedSort == activeSort) {
                    comparator = ProductItem.indexComparator;
                } else {
                    comparator = selectedSort.comparator;
                }
                // A sort option without a comparator falls through to a server reload even when
                // the list is complete.
                if (comparator != null) {
                    productAdapter.sort(comparator);
                    productAdapter.notifyDataSetChanged();
                    productList.scrollToPosition(0);
                    return;
                }
            }

            resetProducts = true;
            page = 1;

            ((MainActivity) getActivity()).showProgressIndicator();
            loadProducts();
            refreshViews(null);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Tells the activity a dialog closed; skipped when the fragment is detached.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.onDialogDismissed();
        }
    }

    /**
     * Routes clicks from product rows, dialogs, the tag bar, the bottom bar, the store prompt and
     * the sort panel by view id. Any unmatched id is tried as a sort button.
     */
    @Override
	public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bundle_item) {
            Object tag = v.getTag();
            if (tag instanceof ProductItem) {
                final ProductItem item = (ProductItem) tag;
                activity.selectSkuItem(item.title, item.identifier, false);
                Tracker.getInstance().trackActionForClassItemSelection(
                        productAdapter.indexOf(item), 1);
            }
        } else if (id == R.id.bundle_action) {
            Object tag = v.getTag();
            if (tag instanceof ProductItem) {
                final ProductItem item = (ProductItem) tag;
                Tracker.getInstance().trackActionForClassItemSelection(
                        productAdapter.indexOf(item), 1);
                // Items flagged hasFreeShipping get an error dialog instead of being added; SKUSET
                // items open their detail page.
                if (item.hasFreeShipping) {
                    activity.showErrorDialog(
                            activity.getResources().getString(R.string.business_service_error),
                            false);
                } else if (item.productKey == ProductType.SKUSET) {
                    activity.selectSkuItem(item.title, item.identifier, false);
                } else {
                    // The callback starts the add in its constructor, so no reference is kept.
                    new BundleCartCallback(this, item);
                }
            }
        } else if (id == R.id.ok) {
            if (filterDialog != null && filterDialog.isShowing()) {
                filterDialog.dismiss();
            }

            if (expiredDialog != null) {
                expiredDialog.dismiss();
            }
        } else if (id == R.id.clear_all) {
            // pickupChecked is left as it is, so a checked pickup switch still filters after a
            // clear.
            resetProducts = true;
            selectedFilters.clear();
            filterList = null;

            page = 1;
            filterTagAdapter.reset();
            filterTagAdapter.notifyDataSetChanged();
            applyFilters();
            refreshViews(null);
        }

        else if (id == R.id.tag_holder) {
            // A String tag on the holder clears every filter and resets the sort to best match;
            // applyFilters then reloads with that sort.
            if (v.getTag() instanceof String) {
                selectedFilters.clear();
                selectedFilterItems.clear();
                filterList = null;
                selectedSort = SortOption.BEST_MATCH;
                filterTagAdapter.reset();
                filterTagAdapter.notifyDataSetChanged();
                resetProducts = true;
                applyFilters();
                refreshViews(null);
            }
        }

        else if (id == R.id.remove_tag) {
            boolean needsFiltering = true;
            Object tag = v.getTag();
            // A Filter tag is removed by id from the first group that holds it, and a group left
            // empty is dropped from the map. Any other tag means the sort tag was removed.
            if (tag instanceof Filter) {
                boolean found = false;
                Filter or = (Filter) tag;

                Iterator<Map.Entry<String, List<Filter>>> eit = selectedFilters.entrySet().iterator();
                while (eit.hasNext() && !found) {
                    Map.Entry<String, List<Filter>> entry = eit.next();
                    Iterator<Filter> it = entry.getValue().iterator();
                    while (it.hasNext()) {
                        Filter oc = it.next();

                        if (or.getId().equals(oc.getId())) {
                            it.remove();
                            found = true;
                            break;
                        }
                    }

                    if (entry.getValue().isEmpty()) {
                        eit.remove();
                    }
                }
            } else {
                selectedSort = SortOption.BEST_MATCH;
                needsFiltering = false;
            }

            if (needsFiltering) {
                refreshFilterTags();
                // The tags are refreshed before the reload so the removed tag disappears at once.
                applyFilters();
            } else {
                resortProducts();
                refreshFilterTags();
            }
        }

        else if (id == R.id.sort) {
            SortPanelDialog dialog = new SortPanelDialog(activity);
            dialog.selectSortOption(selectedSort.button);
            // Sort buttons in the panel report back here and are handled by the final branch
            // through SortOption.findByButtonId.
            dialog.listener = this;
            dialog.show();
        }

        else if (id == R.id.filter) {
            if (filterGroups != null && filterGroups.size() > 0) {
                // A fresh dialog is built from the current selectedFilters each time, replacing
                // the one made in success.
                filterDialog = new FilterDialog2(activity, selectedFilters, this);
                filterDialog.initialize(filterGroups);
                filterDialog.listener = this;
                filterDialog.show();
            }
        }

        else if (id == R.id.grid) {
            // Flips between the one-column grid and the two-column staggered grid and tells the
            // adapter which row layout to use.
            if (gridMode) {
                gridMode = false;
                gridImage.setImageResource(R.drawable.list);
                productList.setHasFixedSize(true);
                productList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                productAdapter.setWideLayout(gridMode);
                productAdapter.notifyDataSetChanged();
            } else {
                gridMode = true;
                gridImage.setImageResource(R.drawable.grid);
                productList.setHasFixedSize(true);
                productList.setLayoutManager(new GridLayoutManager(activity, 1));
                productAdapter.setWideLayout(gridMode);
                productAdapter.notifyDataSetChanged();
            }
        }
        else if(id == R.id.select_store_value_prop) {
            StoreLocatorFragment nextFragment = new StoreLocatorFragment();
            nextFragment.setStoreArguments("", "", true);
            // Opens the store locator with empty arguments and the flag set to true.
            activity.selectFragment("" , nextFragment, null);
        }

        else {
            SortOption option = SortOption.findByButtonId(id);
            if (option != null) {
                selectedSort = option;
                resortProducts();
                AnalyticsTracker.getInstance();
                AnalyticsTracker.logFilterApplied(selectedSort.description);
            }
        }
    }


    /**
     * Runs whenever the pickup switch changes; every path ends in applyFilters, so each toggle
     * reloads from page 1.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        pickupChecked = isChecked;

        //Show "Select a preferred store" value prop
        if(pickupChecked && AppUtils.needsPreferredStore(getActivity())) {
            storeValueProp.setVisibility(View.VISIBLE);
            // Each time the switch is turned on here another scroll listener is added; turning it
            // off clears all of them.
            productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //Get the index of the first element on the view
                    int index = gridMode ? ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() : ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null)[0];
                    // Scrolling down past the second row hides the store prompt, and scrolling
                    // back up to the top row shows it again.
                    if (dy > 0) { //check if the user is scrolling up or down
                        if(index  > 1) {
                            storeValueProp.setVisibility(View.GONE);
                        }
                    } else {
                        if(index == 0) {
                            storeValueProp.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

        }
        else {
            productList.clearOnScrollListeners();
            storeValueProp.setVisibility(View.GONE);
        }

        //Update value prop if the store has just been set
        if(pickupChecked && StoreLocatorFragment.storeSelectedFromAlert) {
            //Reset flag
            StoreLocatorFragment.storeSelectedFromAlert = false;
            StoreInfo selectedStore = StoreManager.getInstance(getActivity()).preferredStore;
            if (selectedStore != null) {
                //Update text
                storeValueProp.setVisibility(View.VISIBLE);
                storeValueProp.setOnClickListener(null);
                TextView selectStoreText = (TextView)storeValueProp.findViewById(R.id.select_store);
                //Hide "Select a preferred store" text
                selectStoreText.setVisibility(View.GONE);
                TextView myStoreText = (TextView)storeValueProp.findViewById(R.id.get_local_deal);
                //Show selected store
                String myStore = String.format(activity.getResources().getString(R.string.selected_my_store), selectedStore.city, selectedStore.state);
                myStoreText.setText(myStore);
                //Hide text after 3sec
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        storeValueProp.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        }


        applyFilters();
    }

    @Override
    public final void onFilterGroupSelected(FilterGroup selectedFilterGroup) {
        // Remembered so success can reselect this group in the dialog after the reload that
        // applyFilters starts.
        this.selectedFilterGroup = selectedFilterGroup;
        applyFilters();
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	// Closes the filter dialog so it does not outlive the visible fragment.
    	if (filterDialog != null) {
    		filterDialog.dismiss();
    	}
    }
}
