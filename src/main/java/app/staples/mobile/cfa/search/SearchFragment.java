/*
 * Shows search results for one keyword as a paged product list with sort, filter-tag and in-store
 * pickup controls. onCreate reads the arguments and sends the first request, and Retrofit then
 * calls success or failure on this fragment. Those callbacks append products to the adapter, pull
 * out filter groups and the pickup filter id, and call updateViews to enable or dim the controls.
 * User actions either rebuild filterIds in applyFilters or reorder in sortResults. Both set page
 * back to 1 and clearOnNextResult so the next reply replaces the list. Scrolling near the end
 * calls onThresholdReached, which fetches the next page of 50.
 */
package app.staples.mobile.cfa.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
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
import app.staples.mobile.cfa.bundle.FilterTagAdapter;
import app.staples.mobile.cfa.bundle.ProductItem;
import app.staples.mobile.cfa.bundle.ProductListAdapter;
import app.staples.mobile.cfa.bundle.SortOption;
import app.staples.mobile.cfa.bundle.ThresholdListener;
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
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.browse.Filter;
import com.talterel.mobile.common.access.channel.model.browse.FilterGroup;
import com.talterel.mobile.common.access.channel.model.browse.Search;
import com.talterel.mobile.common.access.channel.model.browse.SearchResult;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.analytics.Tracker;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The fragment is its own click, switch, threshold, filter-group and Retrofit callback listener,
 * so every one of those events reads and writes the same fields below.
 */
public class SearchFragment extends Fragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        ThresholdListener, FilterGroupListener, Callback {

    private static final String TAG = SearchFragment.class.getSimpleName();

    /**
     * Set in onCreate by casting the host activity, so the fragment assumes it is hosted by
     * MainActivity.
     */
    MainActivity mainActivity;

    @SuppressWarnings("WeakerAccess")
    ProductListAdapter productAdapter;

    private LinearLayout gridButton;
    LinearLayout selectStoreBar;
    private ImageView gridToggleImage;
    private RecyclerView productList, filterTagList;
    private LinearLayout filterTagBar;
    private TextView sortButton, filterButton, notFoundHeader, notFoundSuggestions;
    private Switch pickUpSwitch;

    /**
     * True once the server's item count fits within the pages already loaded. For example, 120
     * items gives false on page 2 (120 > 100) and true on page 3 (120 <= 150). sortResults can
     * only reorder locally when this is true.
     */
    private boolean complete;

    /**
     * Starts as MODE_SECOND and becomes MODE_THIRD after any successful reply; updateViews enables
     * sort, filter and pickup only in MODE_THIRD.
     */
    private int resultState;
    /**
     * pickUpFilterId comes from the in-store availability group of a reply. filterIds is the
     * pipe-joined filter string sent with each request, and null means unfiltered.
     */
    private String pickUpFilterId, keyword, title, filterIds;
    /**
     * sortOrder is the user's current choice, and appliedSort is the option the last request was
     * sent with; sortResults compares the two.
     */
    private SortOption sortOrder, appliedSort;

    /**
     * Mirrors the pickup switch; applyFilters appends pickUpFilterId while this is true.
     */
    private boolean pickUpChecked = false;
    /**
     * Set true while onCreateView builds the view so the still-empty list does not show the
     * not-found message; performSearch, success and failure clear it.
     */
    private boolean resultsPending;
    private boolean isBarcode;

    /**
     * One-based page number sent to the server; every action that replaces the results resets it
     * to 1.
     */
    private int page;

    /**
     * The group last chosen in the filter dialog, reselected in the dialog after each reply.
     */
    private FilterGroup selectedFilterGroup;
    /**
     * The same map instance is handed to every FilterDialog2 built here, and the remove_tag and
     * clear_all handlers edit it in place.
     */
    private HashMap<String, List<Filter>> selectedFilters;
    /**
     * Flattened copy of every filter in selectedFilters for the tag bar, rebuilt by
     * refreshFilterTags.
     */
    private ArrayList<Filter> selectedFilterList;
    /**
     * Filter groups from the last reply, minus the in-store availability group that success
     * removes.
     */
    private List<FilterGroup> filterGroups;
    /**
     * True uses a one-column GridLayoutManager with the grid icon, and false uses a two-column
     * StaggeredGridLayoutManager with the list icon. Being a field, it survives view recreation.
     */
    boolean gridMode = true;

    private FilterTagAdapter filterTagAdapter;

    /**
     * Built lazily in success or anew on each filter click. Its progress indicator is shown and
     * hidden around requests, and it is dismissed in onPause.
     */
    private FilterDialog2 filterDialog;

    public SearchFragment() {
        // Required empty public constructor
    }

    /**
     * When true, the next successful reply empties the adapter and scrolls to the top before
     * adding products, so a new sort or filter replaces the old pages instead of appending to
     * them.
     */
    private boolean clearOnNextResult = false;

    /**
     * Must be called before the fragment's onCreate runs, because that is the only place the
     * arguments are read. filterId seeds filterIds, so the first request is already filtered.
     */
    public final void setSearchArguments(final String title, final String keyword, final boolean isBarcode, final String filterId) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("keyword", keyword);
        arguments.putString("filterId", filterId);
        arguments.putBoolean("isBarcode", isBarcode);
        this.setArguments(arguments);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        // Created before the first request so a reply can hand selectedFilters to a new
        // FilterDialog2.
        selectedFilters = new HashMap<>();
        selectedFilterList = new ArrayList<>();
        // Setup from arguments if any
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
            keyword = arguments.getString("keyword");
            isBarcode = arguments.getBoolean("isBarcode");
            filterIds = arguments.getString("filterId");
        }
        // Every new fragment starts on page 1 with BEST_MATCH and in the pre-result mode.
        resultState = SearchModeEnum.MODE_SECOND;
        page = 1;
        sortOrder = SortOption.BEST_MATCH;
        // The request is sent before productAdapter exists, and Retrofit delivers the reply
        // asynchronously; success also creates an adapter if it finds none.
        mainActivity.showProgressIndicator();
        performSearch();
        productAdapter = new ProductListAdapter(mainActivity);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("SearchFragment:onCreateView(): Displaying the Search screen.");
        AnalyticsTracker.getInstance().trackScreen(mainActivity.getResources().getString(R.string.search_screen));
        View rootView = inflater.inflate(R.layout.bundle_frame, container, false);
        gridToggleImage = (ImageView) rootView.findViewById(R.id.grid_img);
        // Initialize UI
        productList = (RecyclerView) rootView.findViewById(R.id.products);
        productList.setHasFixedSize(true);
        // Item clicks reach onClick as the bundle_item and bundle_action cases.
        productAdapter.itemClickListener = this;
        productList.setAdapter(productAdapter);
        gridButton = (LinearLayout) rootView.findViewById(R.id.grid);
        gridButton.setOnClickListener(this);
        // Rebuilds the layout manager and icon from gridMode so a recreated view keeps the last
        // chosen layout.
        if (gridMode) {
            productList.setLayoutManager(new GridLayoutManager(mainActivity, 1));
            gridToggleImage.setImageResource(R.drawable.grid);
        } else {
            productList.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
            gridToggleImage.setImageResource(R.drawable.list);
        }

        rootView.findViewById(R.id.sort_bar).setVisibility(View.VISIBLE);

        pickUpSwitch = (Switch) rootView.findViewById(R.id.pickup_switch);
        sortButton = (TextView) rootView.findViewById(R.id.sort);
        filterButton = (TextView) rootView.findViewById(R.id.filter);
        // Sort, filter and pickup start dimmed and inert; updateViews enables them once a reply
        // switches resultState to MODE_THIRD.
        pickUpSwitch.setAlpha(0.5f);
        pickUpSwitch.setClickable(false);
        sortButton.setAlpha(0.5f);
        sortButton.setOnClickListener(null);
        filterButton.setAlpha(0.5f);
        filterButton.setOnClickListener(null);

        notFoundHeader = (TextView) rootView.findViewById(R.id.search_results_not_found_header);
        notFoundSuggestions = (TextView) rootView.findViewById(R.id.search_results_not_found_suggestions);
        notFoundHeader.setVisibility(View.GONE);
        notFoundSuggestions.setVisibility(View.GONE);
        String suggestions = getString(R.string.search_results_not_found_suggestions);
        notFoundSuggestions.setText(suggestions);

        filterTagBar = (LinearLayout) rootView.findViewById(R.id.filter_tag_bar);
        filterTagList = (RecyclerView) rootView.findViewById(R.id.recyclerView_filter_tag);
        selectStoreBar = (LinearLayout) rootView.findViewById(R.id.select_store_value_prop);
        selectStoreBar.setOnClickListener(this);

        // The tag adapter is handed this fragment; onClick's tag_holder, remove_tag and clear_all
        // cases handle actions on the tag bar.
        filterTagAdapter = new FilterTagAdapter(this, mainActivity);
        filterTagList.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
        filterTagList.setHasFixedSize(true);
        filterTagList.setAdapter(filterTagAdapter);

        // Keeps the not-found message hidden during the updateViews call below, while the adapter
        // is still empty.
        resultsPending = true;

        // Passes rootView because getView() stays null until onCreateView returns.
        updateViews(rootView);

        return rootView;
    }

    /**
     * Rebuilds filterIds from the selected filters plus pickup, then reloads page 1. For example,
     * groups {A:[f1,f2], B:[f3]} with pickup id p checked give "f1|f2|f3|p", in the HashMap's
     * group order. With no selected filters, pickup alone gives "p", and neither gives null.
     */
    private void applyFilters() {
        filterIds = null;
        StringBuilder sb = new StringBuilder();
        if (selectedFilters != null && selectedFilters.size() > 0) {
            for (List<Filter> filters : selectedFilters.values()) {
                for (int i = 0; i < filters.size(); i++) {
                    sb.append(filters.get(i).getId().toString()).append("|");
                }
            }
            if (pickUpChecked) {
                sb.append(pickUpFilterId).append("|");
            }
            // Drops the trailing pipe. The builder stays empty, leaving filterIds null, when every
            // group list is empty and pickup is off.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
                filterIds = String.valueOf(sb);
                AnalyticsTracker.getInstance().logFilterApplied(filterIds);
            }
        } else if (pickUpChecked) {
            filterIds = pickUpFilterId;
        }
        // Makes the reply replace the current list rather than extend it.
        clearOnNextResult = true;
        page = 1;
        mainActivity.showProgressIndicator();
        performSearch();
        updateViews(null);
    }

    /**
     * Flattens selectedFilters into selectedFilterList for the tag bar and hides the bar when the
     * tag adapter reports no items.
     */
    private void refreshFilterTags() {
        if (selectedFilterList != null) {
            selectedFilterList.clear();
        }
        if (selectedFilters != null && selectedFilters.size() > 0) {
            for (List<Filter> filters : selectedFilters.values()) {
                for (int i = 0; i < filters.size(); i++) {
                    selectedFilterList.add(filters.get(i));
                }
            }
        }
        // The current sortOrder is handed over together with the filters.
        filterTagAdapter.setFilters(selectedFilterList, sortOrder);
        filterTagAdapter.notifyDataSetChanged();
        if (filterTagAdapter.getItemCount() > 0) {
            filterTagBar.setVisibility(View.VISIBLE);
        } else {
            filterTagBar.setVisibility(View.GONE);
        }
    }

    /**
     * Syncs control state with the results. It accepts rootView during onCreateView, and otherwise
     * falls back to getView() and does nothing when the view is gone.
     */
    private void updateViews(final View rootView) {
        View view = (rootView == null) ? getView() : rootView;
        if (view != null) {
            // Reattaches the adapter if the list lost it.
            if (productList != null && productList.getAdapter() == null && productAdapter != null) {
                productList.setAdapter(productAdapter);
            }
            // Filter is enabled only when the reply had filter groups, and pickup only when a
            // pickup filter id was found.
            if (resultState == SearchModeEnum.MODE_THIRD) {
                sortButton.setOnClickListener(this);
                sortButton.setAlpha(1f);
                if (filterGroups != null && filterGroups.size() > 0) {
                    filterButton.setOnClickListener(this);
                    filterButton.setAlpha(1f);
                } else {
                    filterButton.setOnClickListener(null);
                    filterButton.setAlpha(0.5f);
                }
                if (TextUtils.isEmpty(pickUpFilterId)) {
                    pickUpSwitch.setAlpha(0.5f);
                    pickUpSwitch.setOnCheckedChangeListener(null);
                    pickUpSwitch.setClickable(false);
                } else {
                    pickUpSwitch.setOnCheckedChangeListener(this);
                    pickUpSwitch.setAlpha(1f);
                    pickUpSwitch.setClickable(true);
                }
            } else {
                sortButton.setOnClickListener(null);
                sortButton.setAlpha(0.5f);
            }

            // An empty adapter with no request pending shows the not-found text, with the keyword
            // formatted in via MessageFormat. It also dims sort and the grid toggle, overriding
            // what the block above set for sort.
            if (productAdapter.getItemCount() <= 0 && !resultsPending) {
                sortButton.setAlpha(0.5f);
                sortButton.setOnClickListener(null);
                gridToggleImage.setAlpha(0.5f);
                gridButton.setOnClickListener(null);

                final String notFoundHeaderString = MessageFormat.format(getString(R.string.search_results_not_found_header), keyword);
                notFoundHeader.setText(notFoundHeaderString);
                notFoundHeader.setVisibility(View.VISIBLE);
                notFoundSuggestions.setVisibility(View.VISIBLE);
            } else {
                notFoundHeader.setVisibility(View.GONE);
                notFoundSuggestions.setVisibility(View.GONE);

                sortButton.setAlpha(1f);
                sortButton.setOnClickListener(this);
                gridToggleImage.setAlpha(1f);
                gridButton.setOnClickListener(this);
            }
            // Tags are rebuilt on every refresh so they stay in step with selectedFilters.
            refreshFilterTags();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the search title in the shared action bar each time the fragment resumes.
        ActionBar.getInstance().setPageWithTitle(PageType.SEARCH, title);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
    }

    @Override
    public final void onThresholdReached() {
        page++;
        performSearch();
    }

    /**
     * Sends one request for 50 items of the current page, sort and filters. appliedSort is
     * recorded so sortResults can compare later choices against it. Without a cached member the
     * user id is an empty string.
     */
    private void performSearch() {
        resultsPending = false;
        appliedSort = sortOrder;
        if (filterDialog != null && filterDialog.isShowing()) {
            filterDialog.showProgress();
        }
        NephosApi nephosCommonApi = Access.getInstance().getNephosCommonApi();
        Member member = SessionManager.getCachedMember();
        String userId = member != null ? member.getRewardsNumber() : "";
        nephosCommonApi.searchResult(keyword, page, 50, appliedSort.sortCode, filterIds, userId, this);
    }

    @Override
    public void success(final Object o, final Response response) {
        int items = 0;
        SearchResult data = (SearchResult) o;
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).hideProgressIndicator();
            if (filterDialog != null && filterDialog.isShowing()) {
                filterDialog.hideProgress();
            }
            // Clears the old results first when a sort or filter change started this request.
            if (clearOnNextResult && productAdapter != null) {
                productAdapter.items.clear();
                productAdapter.notifyDataSetChanged();
                productList.scrollToPosition(0);
                clearOnNextResult = false;
            }
            if (data != null) {
                List<Search> results = data.getSearch();
                if (results != null && results.size() > 0) {
                    Search search = results.get(0);
                    if (search == null) {
                        items = 0;
                    } else {
                        filterGroups = search.getFilterGroup();
                        if (filterGroups != null) {
                            if (filterDialog == null) {
                                filterDialog = new FilterDialog2(mainActivity, selectedFilters, this);
                            }
                            try {
                                // Finds the in-store availability group by its localized name,
                                // removes it from filterGroups, and keeps the id of its
                                // pick-up-in-store filter for the pickup switch. The break right
                                // after the removal stops iterating the list that was just
                                // changed. Any exception, such as from a null name, is logged and
                                // the loop is abandoned.
                                for (FilterGroup filterGroup : filterGroups) {
                                    if (filterGroup != null) {
                                        String storeAvailability = mainActivity.getResources().getString(R.string.in_store_availability);
                                        if (filterGroup.getName().equalsIgnoreCase(storeAvailability)) {
                                            filterGroups.remove(filterGroup);
                                            for (Filter filter : filterGroup.getFilter()) {
                                                if (filter != null) {
                                                    String pickup = mainActivity.getResources().getString(R.string.pick_up_in_store);
                                                    if (filter.getName().equalsIgnoreCase(pickup)) {
                                                        pickUpFilterId = filter.getId();
                                                        break;
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Crittercism.logHandledException(e);
                            }
                            // The dialog is refilled with the remaining groups, and the previously
                            // chosen group is selected again.
                            filterDialog.initialize(filterGroups);
                            filterDialog.selectGroup(selectedFilterGroup);
                            filterDialog.hideProgress();
                        }
                        // The page size of 50 here must match the one performSearch sends.
                        complete = AppUtils.parseInt(search.getItemCount()) <= (page * 50);

                        if (productAdapter == null) {
                            productAdapter = new ProductListAdapter(mainActivity);
                            productAdapter.itemClickListener = this;
                        }
                        productAdapter.addProducts(search.getProduct());
                        productAdapter.notifyDataSetChanged();

                        int count = productAdapter.getItemCount();
                        // Arms infinite scroll only when more pages exist. The threshold sits 12
                        // items before the end, so 50 loaded items give 38 and 100 give 88.
                        if (!complete && count >= 50) {
                            productAdapter.setThresholdListener(this, count - 12);
                        }
                        // Only the first page logs the search term, so later pages do not log it
                        // again.
                        if (count <= 50) {
                            AnalyticsTracker.getInstance().logSearchTerm(keyword, mainActivity.getResources().getString(R.string.search));
                        }
                        items = count;
                    }
                }
            }

            // Zero items logs a no-result search. Exactly one item opens that product directly and
            // records its title in the search history.
            if (items == 0) {
                AnalyticsTracker.getInstance().logSearchTerm(keyword, activity.getResources().getString(R.string.search_no_results));
            } else if (items == 1) {
                ProductItem item = null;
                ProductItem item1 = null;
                if (productAdapter.items.size() > 0) {
                    item1 = productAdapter.items.get(0);
                }
                if (item1 != null) {
                    item = item1;
                }

                if (item != null) {
                    isBarcode = false;
                    // The history is a pipe-joined list of up to 10 titles, newest first. Any
                    // equal entry is removed and the list is trimmed to 9 before the title goes in
                    // front. For example, 10 entries plus a new title: the loop removes index 9
                    // and the insert brings the count back to 10. The history is saved only when
                    // the stored value parses to a non-null list.
                    String keyword = item.title.trim();
                    ArrayList<String> searchHistoryList = new ArrayList<>();
                    SharedPreferences sharedPrefs = mainActivity.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE);
                    List<String> searchHistory = AppUtils.splitPipe(sharedPrefs.getString("searchHistory", null));
                    if (searchHistory != null) {
                        for (String oldKeyword : searchHistory) {
                            if (oldKeyword != null) {
                                searchHistoryList.add(oldKeyword);
                            }
                        }
                        if (keyword != null && !keyword.isEmpty()) {
                            searchHistoryList.remove(keyword);
                            // Removes from the end until at most 9 remain. With 12 entries, i =
                            // 12, 11 and 10 remove indexes 11, 10 and 9.
                            for (int i = searchHistoryList.size(); i >= 10; i--) {
                                searchHistoryList.remove(i - 1);
                            }
                            searchHistoryList.add(0, keyword);
                            String joinedKeyword = AppUtils.joinPipe(searchHistoryList);
                            if (joinedKeyword != null) {
                                SharedPreferences.Editor ed = sharedPrefs.edit();
                                ed.putString("searchHistory", joinedKeyword);
                                ed.apply();
                            }
                        }
                    }

                    ((MainActivity) getActivity()).selectSkuItem(item.title, item.identifier, false);
                    Tracker.getInstance().trackActionForSearchItemSelection(productAdapter.indexOf(item), 1);
                }
                // Any successful reply, whatever its size, unlocks the controls.
                resultState = SearchModeEnum.MODE_THIRD;
            } else {
                resultState = SearchModeEnum.MODE_THIRD;
            }
            resultsPending = false;
            updateViews(null);
            if (data != null && data.getSearch() != null && data.getSearch().size() > 0) {
                Search search = data.getSearch().get(0);
                // A null sort code is tracked as 0.
                final Tracker.SortType sortType = Tracker.SortType.getBySearchSortNumber((appliedSort.sortCode != null) ? appliedSort.sortCode : 0);
                Tracker.getInstance().trackStateForSearchResults(search.getSearchTerm(), AppUtils.parseInt(search.getItemCount()), Tracker.ViewType.GRID, sortType);
            }
        }
    }

    /**
     * On a failed request, hides both progress indicators and shows the API error message.
     * Clearing resultsPending lets an empty list show the not-found text, and the search is logged
     * as having no results.
     */
    @Override
    public void failure(final RetrofitError error) {
        Crittercism.logHandledException(error);
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).hideProgressIndicator();
            if (filterDialog != null && filterDialog.isShowing()) {
                filterDialog.hideProgress();
            }
            String errMsg = ApiError.getErrorMessage(error);
            ((MainActivity) activity).showErrorDialog(errMsg, false);
            resultsPending = false;
            updateViews(null);
            AnalyticsTracker.getInstance().logSearchTerm(keyword, activity.getResources().getString(R.string.search_no_results));
        }
    }

    /**
     * Reorders locally only when every result is loaded and a comparator exists. Going back to the
     * sort the server applied uses ProductItem.indexComparator, and any other option uses its own
     * comparator. Otherwise it reloads page 1 from the server with the new sortOrder.
     */
    private void sortResults() {
        if (productAdapter != null) {
            if (complete) {
                Comparator<ProductItem> comparator;
                if (sortOrder == appliedSort) {
                    comparator = ProductItem.indexComparator;
                } else {
                    comparator = sortOrder.comparator;
                }
                if (comparator != null) {
                    productAdapter.sort(comparator);
                    productAdapter.notifyDataSetChanged();
                    productList.scrollToPosition(0);
                    return;
                }
            }
            clearOnNextResult = true;
            page = 1;
            mainActivity.showProgressIndicator();
            performSearch();
            updateViews(null);
        }
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        pickUpChecked = b;
        if (pickUpChecked && AppUtils.needsPreferredStore(mainActivity)) {
            selectStoreBar.setVisibility(View.VISIBLE);
            // A new scroll listener is added on each switch-on; the else branch removes all of
            // them. The bar hides once the first visible position passes 1 while scrolling down,
            // and returns at position 0 while scrolling up.
            productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int firstVisible;
                    if (gridMode) {
                        // gridMode uses a GridLayoutManager, which is a LinearLayoutManager, so
                        // this cast holds. The staggered branch reads the first span's position.
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                    } else {
                        StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                        firstVisible = staggeredLayoutManager.findFirstVisibleItemPositions(null)[0];
                    }
                    if (dy > 0) {
                        // Scrolling down
                        if (firstVisible > 1)
                            selectStoreBar.setVisibility(View.GONE);
                    } else {
                        // Scrolling up
                        if (firstVisible == 0)
                            selectStoreBar.setVisibility(View.VISIBLE);

                    }
                }
            });
        } else {
            productList.clearOnScrollListeners();
            selectStoreBar.setVisibility(View.GONE);
        }

        // The store-selected flag is cleared so the confirmation shows once. The bar then shows
        // "city, state" for 3 seconds, and its click listener is removed so it no longer opens the
        // store locator.
        if (pickUpChecked && StoreLocatorFragment.storeSelectedFromAlert) {
            StoreLocatorFragment.storeSelectedFromAlert = false;
            StoreInfo selectedStore = StoreManager.getInstance(mainActivity).preferredStore;
            if (selectedStore != null) {
                selectStoreBar.setVisibility(View.VISIBLE);
                selectStoreBar.setOnClickListener(null);
                TextView selectStore = (TextView) selectStoreBar.findViewById(R.id.select_store);
                TextView selectedStoreMy = (TextView) selectStoreBar.findViewById(R.id.get_local_deal);
                selectStore.setVisibility(View.GONE);
                String myStore = mainActivity.getResources().getString(R.string.selected_my_store);
                String storeSelected = String.format(myStore, selectedStore.city, selectedStore.state);
                selectedStoreMy.setText(storeSelected);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectStoreBar.setVisibility(View.GONE);
                    }
                }, 3000L);
            }
        }
        applyFilters();
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.bundle_item:
                Object object = view.getTag();
                if (object instanceof ProductItem) {
                    ProductItem productItem = (ProductItem) object;
                    mainActivity.selectSkuItem(productItem.title, productItem.identifier, false);
                    Tracker.getInstance().trackActionForSearchItemSelection(productAdapter.indexOf(productItem), 1);
                }
                break;
            case R.id.bundle_action:
                Object atcObject = view.getTag();
                if (atcObject instanceof ProductItem) {
                    ProductItem productItem = (ProductItem) atcObject;
                    Tracker.getInstance().trackActionForSearchItemSelection(productAdapter.indexOf(productItem), 1);
                    // Items flagged hasFreeShipping get an alert with the business-service message
                    // instead of the add-to-cart call.
                    if (productItem.hasFreeShipping) {
                        String title = productItem.title;
                        String message = mainActivity.getResources().getString(R.string.business_service_error);
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mainActivity);
                        dialogBuilder.setTitle(title);
                        dialogBuilder.setMessage(message);
                        dialogBuilder.setPositiveButton(R.string.no_stores_ok, null);
                        AlertDialog dlg = dialogBuilder.create();
                        dlg.show();
                    } else {
                        new SearchAddToCartCallback(this, productItem);
                    }
                }
                break;
            case R.id.tag_holder:
                // A String tag resets filters, tags and sort to BEST_MATCH, then reloads page 1
                // through applyFilters.
                if (view.getTag() instanceof String) {
                    selectedFilters.clear();
                    selectedFilterList.clear();
                    filterIds = null;
                    sortOrder = SortOption.BEST_MATCH;
                    filterTagAdapter.reset();
                    filterTagAdapter.notifyDataSetChanged();
                    clearOnNextResult = true;
                    applyFilters();
                    updateViews(null);
                }
                break;
            case R.id.remove_tag:
                Object tagObject = view.getTag();
                // A Filter tag removes the first entry with the same id from whichever group holds
                // it. Any visited group left empty is removed so applyFilters skips it, and then
                // page 1 reloads. Any other tag clears the sort back to BEST_MATCH.
                if (tagObject instanceof Filter) {
                    Filter filter = (Filter) tagObject;
                    boolean removed = false;
                    Iterator<Map.Entry<String, List<Filter>>> iter = selectedFilters.entrySet().iterator();
                    while (iter.hasNext() && !removed) {
                        Map.Entry<String, List<Filter>> entry = iter.next();
                        Iterator<Filter> iter2 = entry.getValue().iterator();
                        while (iter2.hasNext()) {
                            Filter currentFilter = iter2.next();
                            if (filter.getId().equals(currentFilter.getId())) {
                                iter2.remove();
                                removed = true;
                                break;
                            }
                        }
                        if (entry.getValue().isEmpty()) {
                            iter.remove();
                        }
                    }
                    refreshFilterTags();
                    applyFilters();
                } else {
                    sortOrder = SortOption.BEST_MATCH;
                    sortResults();
                    refreshFilterTags();
                }
                break;
            case R.id.clear_all:
                // Pickup is not cleared here, so a checked switch still sends pickUpFilterId after
                // applyFilters.
                clearOnNextResult = true;
                selectedFilters.clear();
                filterIds = null;
                page = 1;
                filterTagAdapter.reset();
                filterTagAdapter.notifyDataSetChanged();
                applyFilters();
                updateViews(null);
                break;
            case R.id.sort:
                SortPanelDialog sortPanelDialog = new SortPanelDialog(mainActivity);
                // The dialog opens with the current option selected; onClick's default case maps
                // the chosen button id back to a SortOption.
                sortPanelDialog.selectSortOption(sortOrder.button);
                sortPanelDialog.listener = this;
                sortPanelDialog.show();
                break;
            case R.id.grid:
                if (gridMode) {
                    gridMode = false;
                    gridToggleImage.setImageResource(R.drawable.list);
                    productList.setHasFixedSize(true);
                    productList.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
                    // The adapter is told the new mode before it rebinds with the new layout
                    // manager.
                    productAdapter.setWideLayout(gridMode);
                    productAdapter.notifyDataSetChanged();
                } else {
                    gridMode = true;
                    gridToggleImage.setImageResource(R.drawable.grid);
                    productList.setHasFixedSize(true);
                    productList.setLayoutManager(new GridLayoutManager(mainActivity, 1));
                    productAdapter.setWideLayout(gridMode);
                    productAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.filter:
                if (filterGroups != null && filterGroups.size() > 0) {
                    // Each click builds a fresh dialog around the shared selectedFilters map,
                    // replacing the one created in success.
                    filterDialog = new FilterDialog2(mainActivity, selectedFilters, this);
                    filterDialog.initialize(filterGroups);
                    filterDialog.listener = this;
                    filterDialog.show();
                }
                break;
            case R.id.select_store_value_prop:
                StoreLocatorFragment storeLocatorFragment = new StoreLocatorFragment();
                // Opens the store locator so the user can choose a preferred store for pickup.
                storeLocatorFragment.setStoreArguments("", "", true);
                mainActivity.selectFragment("", storeLocatorFragment, null);
                break;
            default:
                // Ids that match a sort button change sortOrder and re-sort; any other id is
                // ignored.
                SortOption sortOption = SortOption.findByButtonId(view.getId());
                if (sortOption != null) {
                    sortOrder = sortOption;
                    sortResults();
                    AnalyticsTracker.getInstance().logFilterApplied(sortOrder.description);
                }
        }
    }

    @Override
    public final void onFilterGroupSelected(final FilterGroup filterGroup) {
        selectedFilterGroup = filterGroup;
        applyFilters();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (filterDialog != null) {
            filterDialog.dismiss();
        }
    }
}
