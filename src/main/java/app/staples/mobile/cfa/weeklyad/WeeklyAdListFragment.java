/*
 * Shows one weekly ad listing per category, as tabs over a single shared list. onCreateView reads
 * the store, category ids, titles, starting tab and sneak-peek mode from the arguments, builds one
 * tab per title and loads the current category; later tab changes, whether tapped or made by
 * SwipeGestureListener, store the new index and reload. Each load asks the weekly ad API for the
 * current category and, if the fragment is still attached and still on the same tab, clears the
 * adapter and fills it. Clicks on rows either start an AddToCartTask or open a product or weekly
 * ad detail screen, and do nothing in sneak-peek mode.
 */
package app.staples.mobile.cfa.weeklyad;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.DividerItemDecoration;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.easyopen.model.ApiError;
import com.talterel.mobile.common.access.easyopen.model.weeklyad.Collection;
import com.talterel.mobile.common.access.easyopen.model.weeklyad.Content;
import com.talterel.mobile.common.access.easyopen.model.weeklyad.Data;
import com.talterel.mobile.common.access.easyopen.model.weeklyad.WeeklyAd;
import com.talterel.mobile.common.access.easyopen.util.WeeklyAdImageUrlHelper;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.analytics.AnalyticsTracker;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WeeklyAdListFragment extends Fragment implements View.OnClickListener {
    /**
     * The package-private fields below are shared with AddToCartTask and SwipeGestureListener,
     * which read and drive the fragment through them.
     */
    WeeklyAdAdapter2 adapter;
    List<String> categoryTreeIds;
    boolean isSneakPeek;
    MainActivity mainActivity;
    TabHost tabHost;
    /**
     * Index into both categoryTreeIds and titles; kept in step with the selected tab by the
     * tab-change listener.
     */
    int tabIndex;
    List<String> titles;
    HorizontalScrollView tabsScrollView;
    private static final String TAG = WeeklyAdListFragment.class.getSimpleName();
    private String storeId;

    public WeeklyAdListFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the fragment's life; the load and click paths use it without checking, while
        // the network callbacks look the activity up again.
        this.mainActivity = (MainActivity)this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("WeeklyAdListFragment:onCreateView(): Displaying the Weekly Ad List screen.");
        AnalyticsTracker.getInstance();
        AnalyticsTracker.trackScreen(this.mainActivity.getResources().getString(R.string.weekly_ad_list_screen));
        View view = inflater.inflate(R.layout.weekly_ad_list, container, false);
        Bundle arguments = this.getArguments();
        // Sneak-peek mode is fixed for the fragment's life; it chooses the API call and makes row
        // clicks do nothing.
        if(arguments != null) {
            this.storeId = arguments.getString("storeid");
            this.categoryTreeIds = arguments.getStringArrayList("categoryTreeIds");
            this.titles = arguments.getStringArrayList("titles");
            this.tabIndex = arguments.getInt("tabIndex");
            this.isSneakPeek = arguments.getBoolean("isSneakPeek");
        }

        final RecyclerView itemListView = (RecyclerView)view.findViewById(R.id.weekly_ad_list_items);
        itemListView.setHasFixedSize(true);
        itemListView.setLayoutManager(new LinearLayoutManager(this.mainActivity));
        itemListView.addItemDecoration(new DividerItemDecoration(this.mainActivity));
        this.adapter = new WeeklyAdAdapter2(this.mainActivity, this.isSneakPeek);
        this.adapter.itemClickListener = this;
        itemListView.setAdapter(this.adapter);
        this.tabHost = (TabHost)view.findViewById(android.R.id.tabhost);
        this.tabsScrollView = (HorizontalScrollView)view.findViewById(R.id.tabs_scrollview);
        this.tabHost.setup();
        // Every tab returns the same RecyclerView, so switching tabs shows one list whose content
        // is swapped by reloading.
        TabHost.TabContentFactory contentFactory = new TabHost.TabContentFactory() {
            @Override
            public final View createTabContent(String tag) {
                return itemListView;
            }
        };
        int i;
        // Each tab's id is its index as text, which onTabChanged parses back into tabIndex.
        for(i = 0; i < this.titles.size(); ++i) {
            TabHost.TabSpec tabSpec = this.tabHost.newTabSpec(String.valueOf(i));
            tabSpec.setIndicator(this.titles.get(i));
            tabSpec.setContent(contentFactory);
            this.tabHost.addTab(tabSpec);
        }

        TabWidget tabWidget = this.tabHost.getTabWidget();
        for(i = 0; i < tabWidget.getChildCount(); ++i) {
            View tabView = tabWidget.getChildAt(i);
            TextView titleView = (TextView)tabView.findViewById(android.R.id.title);
            // Only tab views that have the standard title text get the custom background.
            if(titleView != null) {
                tabView.setBackgroundResource(R.drawable.tab_selector);
            }
        }

        // This selection is made before the listener is attached, so it triggers no load; the
        // first load happens at the end of this method.
        this.tabHost.setCurrentTab(this.tabIndex);
        this.tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public final void onTabChanged(String tabId) {
                WeeklyAdListFragment.this.tabIndex = Integer.parseInt(tabId);
                // Writing the index into the arguments lets a recreated view start on this tab,
                // since onCreateView reads the same key.
                WeeklyAdListFragment.this.getArguments().putInt("tabIndex", WeeklyAdListFragment.this.tabIndex);
                // Center the selected tab in the scroll view
                View currentTabView = WeeklyAdListFragment.this.tabHost.getCurrentTabView();
                // Example: a tab at left 600 and width 200 in a 1000-wide strip gives scrollX 600
                // - (1000 - 200) / 2 = 200, which leaves the tab spanning 400 to 600 of the
                // visible strip. The check holds whenever the strip is wider than the tab.
                int scrollX = currentTabView.getLeft() - (WeeklyAdListFragment.this.tabsScrollView.getWidth() - currentTabView.getWidth()) / 2;
                if(currentTabView.getLeft() > scrollX) {
                    WeeklyAdListFragment.this.tabsScrollView.scrollTo(scrollX, 0);
                }

                ActionBar.getInstance().setPageWithTitle(PageType.WEEKLYAD, WeeklyAdListFragment.this.titles.get(WeeklyAdListFragment.this.tabIndex));
                if(WeeklyAdListFragment.this.isSneakPeek) {
                    WeeklyAdListFragment.this.loadSneakPeekAd("Y");
                }
                else {
                    WeeklyAdListFragment.this.loadWeeklyAd();
                }
            }
        });
        // At this point the tabs have not been laid out, so their positions read as zero; the
        // delayed run centres a non-first tab once layout has happened. The first tab needs no
        // scrolling.
        if(this.tabIndex > 0) {
            this.tabHost.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Center the selected tab in the scroll view
                    View currentTabView = WeeklyAdListFragment.this.tabHost.getCurrentTabView();
                    int scrollX = currentTabView.getLeft() - (WeeklyAdListFragment.this.tabsScrollView.getWidth() - currentTabView.getWidth()) / 2;
                    if(currentTabView.getLeft() > scrollX) {
                        WeeklyAdListFragment.this.tabsScrollView.scrollTo(scrollX, 0);
                    }
                }
            }, 100);
        }

        View listView = view.findViewById(R.id.weekly_ad_list_items);
        final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(this.mainActivity, new SwipeGestureListener(this));
        // Touches on the list go to the gesture detector so that a horizontal fling can change
        // tabs.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View touchedView, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        if(this.isSneakPeek) {
            this.loadSneakPeekAd("Y");
        }
        else {
            this.loadWeeklyAd();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar.getInstance().setPageWithTitle(PageType.WEEKLYAD, this.titles.get(this.tabIndex));
        ActionBar.getInstance().setVisibility(View.VISIBLE);
        Tracker.getInstance().trackStateForWeeklyAd();
    }

    final void loadWeeklyAd() {
        int imageWidth = ((int)this.mainActivity.getResources().getDimension(R.dimen.weekly_ad_category_item_image_width));
        // The tab at request time is captured so that a response for a tab the user has already
        // left is discarded in success.
        final int requestedTab = this.tabIndex;
        Access.getInstance().getEasyOpenApi(false).getWeeklyAdCategoryListing(this.storeId, this.categoryTreeIds.get(this.tabIndex), imageWidth, 1, 100, new Callback() {
            @Override
            public void failure(RetrofitError error) {
                Activity activity = WeeklyAdListFragment.this.getActivity();
                // A detached fragment gives no MainActivity, so the error is neither logged nor
                // shown.
                if(activity instanceof MainActivity) {
                    Crittercism.logHandledException(error);
                    ((MainActivity)activity).showErrorDialog(ApiError.getErrorMessage(error), false);
                }
            }

            @Override
            public void success(Object data, Response response) {
                Activity activity = WeeklyAdListFragment.this.getActivity();
                // Both checks must hold, the fragment still attached and the response still for
                // the shown tab; only then is the list cleared and refilled, so a late answer
                // cannot overwrite another category.
                if(activity instanceof MainActivity && requestedTab == WeeklyAdListFragment.this.tabIndex) {
                    WeeklyAdListFragment.this.adapter.clear();
                    // A null body, content or collection leaves the list empty after the clear.
                    if(data != null) {
                        WeeklyAd weeklyAd = (WeeklyAd)data;
                        Content content = weeklyAd.getContent();
                        if(content != null) {
                            Collection collection = content.getCollection();
                            if(collection != null) {
                                List<Data> items = collection.getData();
                                WeeklyAdListFragment.this.adapter.addWeeklyAdItems(items);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Same flow as loadWeeklyAd against the sneak-peek listing, with the toggle passed through to
     * the API unchanged.
     */
    final void loadSneakPeekAd(String toggle) {
        int imageWidth = ((int)this.mainActivity.getResources().getDimension(R.dimen.weekly_ad_category_item_image_width));
        final int requestedTab = this.tabIndex;
        Access.getInstance().getEasyOpenApi(false).getSneakPeekWeeklyAdCategoryListing(this.storeId, this.categoryTreeIds.get(this.tabIndex), toggle, imageWidth, 1, 100, new Callback() {
            @Override
            public void failure(RetrofitError error) {
                Activity activity = WeeklyAdListFragment.this.getActivity();
                if(activity instanceof MainActivity) {
                    Crittercism.logHandledException(error);
                    ((MainActivity)activity).showErrorDialog(ApiError.getErrorMessage(error), false);
                }
            }

            @Override
            public void success(Object data, Response response) {
                Activity activity = WeeklyAdListFragment.this.getActivity();
                if(activity instanceof MainActivity && requestedTab == WeeklyAdListFragment.this.tabIndex) {
                    WeeklyAdListFragment.this.adapter.clear();
                    if(data != null) {
                        WeeklyAd weeklyAd = (WeeklyAd)data;
                        Content content = weeklyAd.getContent();
                        if(content != null) {
                            Collection collection = content.getCollection();
                            if(collection != null) {
                                List<Data> items = collection.getData();
                                WeeklyAdListFragment.this.adapter.addWeeklyAdItems(items);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Resources resources = this.mainActivity.getResources();
        // Both cases read the item from the view tag set in the adapter's bind; in sneak-peek mode
        // clicks are ignored.
        switch(v.getId()) {
            case R.id.action: {
                if(this.isSneakPeek) {
                    break;
                }
                else {
                    Object tag = v.getTag();
                    if(tag instanceof WeeklyAdItem2) {
                        // The task does its work from its constructor, so the new object need not
                        // be kept.
                        new AddToCartTask(this, ((WeeklyAdItem2)tag));
                    }
                }
                break;
            }
            case R.id.weekly_ad_list_view: {
                if(this.isSneakPeek) {
                    break;
                }
                else {
                    Object tag = v.getTag();
                    if(tag instanceof WeeklyAdItem2) {
                        WeeklyAdItem2 item = (WeeklyAdItem2)tag;
                        // Items that can be bought online open the product screen by identifier;
                        // in-store-only or unlinked items open the weekly ad detail, with an image
                        // address built from the detail image dimensions.
                        if(!item.inStoreOnly && item.buyNow != null) {
                            this.mainActivity.selectSkuItem(item.title, item.identifier, false);
                        }
                        else {
                            String imageUrl = WeeklyAdImageUrlHelper.getUrl(((int)resources.getDimension(R.dimen.weekly_ad_image_height)), ((int)resources.getDimension(R.dimen.weekly_ad_image_width)), item.imageUrl);
                            this.mainActivity.showWeeklyAdDetail(item.description, item.finalPrice, item.unit, item.priceText, imageUrl, item.inStoreOnly);
                        }
                    }
                }
                break;
            }
        }
    }
}
