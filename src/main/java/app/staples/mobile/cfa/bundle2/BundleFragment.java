/*
 * Shows one of three product lists from DailyDeals in a RecyclerView, picked by the "type"
 * fragment argument, which also sets the screen title and tracking. The products are fetched once
 * in onCreate and handed to a BundleAdapter in onCreateView. The grid control switches between a
 * one-column grid and a two-column staggered grid, keeping this fragment's isGrid and the
 * adapter's in step. The pickup switch re-filters the list to pickup-eligible items and may show a
 * store prompt that hides on scroll. Row clicks open the product page; action-button clicks open
 * it for SKU sets or start an AddToCartCallback otherwise.
 */
package app.staples.mobile.cfa.bundle2;

import android.app.Fragment;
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.ProductType;
import app.staples.mobile.cfa.cards.DailyDeals;
import app.staples.mobile.cfa.creditcard.StoreLocatorFragment;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.analytics.AnalyticsTracker;

import java.util.List;

public class BundleFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = BundleFragment.class.getSimpleName();
    /**
     * Mirrors the adapter's flag; the scroll listener also reads it to know which layout manager
     * type to cast.
     */
    boolean isGrid = true;
    BundleAdapter adapter;
    MainActivity mainActivity;
    private RecyclerView recyclerView;
    private ImageView gridImage;
    LinearLayout valuePropView;
    /**
     * Stays null for a missing or unknown type, which leaves the list empty.
     */
    private List<MarvinProduct> products;
    String type;

    /**
     * The type is matched case-insensitively against three fixed labels; the host activity is
     * assumed to be MainActivity and is cast without a check.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            this.type = b.getString("type");
        }
        this.mainActivity = (MainActivity) getActivity();
        this.adapter = new BundleAdapter(this.mainActivity);
        // Sets the adapter's layout before any row is created.
        this.adapter.updateLayout();
        if (!TextUtils.isEmpty(this.type) && this.type.equalsIgnoreCase("Trending Now")) {
            this.products = DailyDeals.getFeaturedProducts();
        } else if (!TextUtils.isEmpty(this.type) && this.type.equalsIgnoreCase("Recommended For You")) {
            this.products = DailyDeals.getDealProducts();
        } else if (!TextUtils.isEmpty(this.type) && this.type.equalsIgnoreCase("Customer Like You Bought")) {
            this.products = DailyDeals.getClearanceProducts();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(this.type) && this.type.equalsIgnoreCase("Trending Now")) {
            Crittercism.leaveBreadcrumb("TrendingNow:onCreateView(): Displaying the Trending Now screen.");
            AnalyticsTracker.getInstance();
            AnalyticsTracker.trackScreen(this.mainActivity.getResources().getString(R.string.trending_now));
        } else if (!TextUtils.isEmpty(this.type) && this.type.equalsIgnoreCase("Recommended For You")) {
            Crittercism.leaveBreadcrumb("TrendingNow:onCreateView(): Displaying the Recommended For You screen.");
            AnalyticsTracker.getInstance();
            AnalyticsTracker.trackScreen(this.mainActivity.getResources().getString(R.string.recommended_for_you));
        } else if (!TextUtils.isEmpty(this.type) && this.type.equalsIgnoreCase("Customer Like You Bought")) {
            Crittercism.leaveBreadcrumb("TrendingNow:onCreateView(): Displaying the Customer Like You Bought screen.");
            AnalyticsTracker.getInstance();
            AnalyticsTracker.trackScreen(this.mainActivity.getResources().getString(R.string.customers_like_you_bought));
        }
        // The sort and filter controls below are dimmed and get no click listener.
        View view = inflater.inflate(R.layout.marvin_bundle_frame, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.products);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
        view.findViewById(R.id.sort_bar).setVisibility(View.VISIBLE);
        view.findViewById(R.id.sort).setAlpha(0.5f);
        view.findViewById(R.id.filter).setAlpha(0.5f);
        view.findViewById(R.id.grid).setOnClickListener(this);
        ((Switch) view.findViewById(R.id.pickup_switch)).setOnCheckedChangeListener(this);
        this.gridImage = (ImageView) view.findViewById(R.id.grid_img);
        this.valuePropView = (LinearLayout) view.findViewById(R.id.select_store_value_prop);
        this.valuePropView.setOnClickListener(this);
        // Set before products are handed over, so every view holder the adapter creates is wired
        // to this fragment.
        this.adapter.itemClickListener = this;
        if (this.isGrid) {
            // Grid mode uses a single-column grid; the other mode uses a two-column vertical
            // staggered grid.
            this.recyclerView.setLayoutManager(new GridLayoutManager(this.mainActivity, 1));
            this.gridImage.setImageResource(R.drawable.grid);
        } else {
            this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
            this.gridImage.setImageResource(R.drawable.list);
        }
        this.recyclerView.setAdapter(this.adapter);
        // The initial list is unfiltered; the pickup filter applies only after the switch changes.
        if (this.products != null && this.products.size() > 0) {
            this.adapter.setProducts(this.products, false);
        }
        return view;
    }

    /**
     * All three types use the same page type and differ only in title and tracked state.
     */
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(this.type) && this.type.equalsIgnoreCase("Trending Now")) {
            ActionBar.getInstance().setPageWithTitle(PageType.TRENDING_NOW, this.mainActivity.getResources().getString(R.string.trending_now));
            Tracker.getInstance().trackStateForTrending();
        } else if (!TextUtils.isEmpty(this.type) && this.type.equalsIgnoreCase("Recommended For You")) {
            ActionBar.getInstance().setPageWithTitle(PageType.TRENDING_NOW, this.mainActivity.getResources().getString(R.string.recommended_for_you));
            Tracker.getInstance().trackStateForRecommendedForYou();
        } else if (!TextUtils.isEmpty(this.type) && this.type.equalsIgnoreCase("Customer Like You Bought")) {
            ActionBar.getInstance().setPageWithTitle(PageType.TRENDING_NOW, this.mainActivity.getResources().getString(R.string.customers_like_you_bought));
            Tracker.getInstance().trackStateForCustomerLikeYouBought();
        }
        ActionBar.getInstance().setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches by view id: the row, the grid toggle, the row's action button and the store
     * prompt.
     */
    public void onClick(View v) {
        Object tag;
        switch (v.getId()) {
            case R.id.bundle_item:
                tag = v.getTag();
                if (tag instanceof BundleItem) {
                    BundleItem bundleItem = (BundleItem) tag;
                    this.mainActivity.selectSkuItem(bundleItem.title, bundleItem.identifier, false);
                    // Reports the item's position in the current, possibly filtered, adapter list.
                    Tracker.getInstance().trackActionForClassItemSelection(this.adapter.indexOfItem(bundleItem), 1);
                    return;
                }
                return;
            case R.id.grid:
                // Each branch flips the mode, swaps the layout manager, copies the flag to the
                // adapter and calls updateLayout before notifying, so rebound rows are inflated
                // from the new layout.
                if (this.isGrid) {
                    this.isGrid = false;
                    this.gridImage.setImageResource(R.drawable.list);
                    this.recyclerView.setHasFixedSize(true);
                    this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
                    this.adapter.isGrid = this.isGrid;
                    this.adapter.updateLayout();
                    this.adapter.notifyDataSetChanged();
                    return;
                }
                this.isGrid = true;
                this.gridImage.setImageResource(R.drawable.grid);
                this.recyclerView.setHasFixedSize(true);
                this.recyclerView.setLayoutManager(new GridLayoutManager(this.mainActivity, 1));
                this.adapter.isGrid = this.isGrid;
                this.adapter.updateLayout();
                this.adapter.notifyDataSetChanged();
                return;
            case R.id.bundle_action:
                tag = v.getTag();
                if (tag instanceof BundleItem) {
                    BundleItem actionItem = (BundleItem) tag;
                    Tracker.getInstance().trackActionForClassItemSelection(this.adapter.indexOfItem(actionItem), 1);
                    // SKU sets open the product page just as a row click does; other items are
                    // added to the cart.
                    if (actionItem.productType == ProductType.SKUSET) {
                        this.mainActivity.selectSkuItem(actionItem.title, actionItem.identifier, false);
                        return;
                    }
                    // The constructor itself shows the progress state and sends the cart request.
                    new AddToCartCallback(this, actionItem);
                    return;
                }
                return;
            case R.id.select_store_value_prop:
                StoreLocatorFragment wf = new StoreLocatorFragment();
                // Opens the store locator with two empty strings and true as its arguments.
                wf.setStoreArguments("", "", true);
                this.mainActivity.selectFragment("", wf, null);
                return;
            default:
                return;
        }
    }

    /**
     * Re-filters on every toggle: checked keeps only pickup-eligible products, unchecked restores
     * the full list, then the store prompt is shown or hidden.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.products != null && this.products.size() > 0) {
            this.adapter.setProducts(this.products, isChecked);
        }
        if (isChecked && AppUtils.needsPreferredStore(this.mainActivity)) {
            this.valuePropView.setVisibility(View.VISIBLE);
            // Hide the store prompt when scrolling down, show it again at the top
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int firstVisibleItem = 0;
                    // GridLayoutManager extends LinearLayoutManager, so the cast holds in grid
                    // mode; the staggered branch takes the first span's first visible position.
                    if (isGrid) {
                        firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    } else {
                        firstVisibleItem = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null)[0];
                    }
                    // Scrolling up shows the prompt only once row 0 is visible; scrolling down
                    // hides it once the first visible row is past 1, so rows 0 and 1 leave it
                    // unchanged.
                    if (dy <= 0) {
                        if (firstVisibleItem == 0) {
                            BundleFragment.this.valuePropView.setVisibility(View.VISIBLE);
                        }
                    } else if (firstVisibleItem > 1) {
                        BundleFragment.this.valuePropView.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            this.recyclerView.clearOnScrollListeners();
            this.valuePropView.setVisibility(View.GONE);
        }
        // The static flag is reset here, so the confirmation for a store chosen from the alert is
        // shown only once.
        if (isChecked && StoreLocatorFragment.storeSelectedFromAlert) {
            StoreLocatorFragment.storeSelectedFromAlert = false;
            StoreInfo info = StoreManager.getInstance(this.mainActivity).preferredStore;
            if (info != null) {
                this.valuePropView.setVisibility(View.VISIBLE);
                // Clicks are removed and the select-store text hidden, so the prompt now only
                // states the chosen store's city and state.
                this.valuePropView.setOnClickListener(null);
                ((TextView) this.valuePropView.findViewById(R.id.select_store)).setVisibility(View.GONE);
                ((TextView) this.valuePropView.findViewById(R.id.get_local_deal)).setText(String.format(this.mainActivity.getResources().getString(R.string.selected_my_store), new Object[]{info.city, info.state}));
                // The Handler posts to the current thread's looper and hides the confirmation
                // after 3000 ms.
                new Handler().postDelayed(new Runnable() {
                    public final void run() {
                        BundleFragment.this.valuePropView.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        }
    }
}
