/*
 * Runs the search screen. Edits to the search field are delayed by 250 ms and then run a
 * SuggestionTask, whose suggestion request reports back to this fragment's success and failure to
 * fill the suggestion list and department names. Recent searches appear as tappable badges. A
 * badge, a chosen suggestion or the keyboard's search action each end in search, which records the
 * term and hands it to the activity. For signed-in members, onCreate fetches order history, then
 * loadOrderStatus chains per-order and per-SKU requests that fill recentlyOrderedItems and redraw
 * the recently ordered card through showRecentlyOrdered.
 */
package app.staples.mobile.cfa.search;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.browse.BrowseFragment;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.orders.OrderFragment;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.squareup.picasso.Picasso;
import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.bloomreach.model.BloomReach;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.browse.Product;
import com.talterel.mobile.common.access.channel.model.browse.SkuDetails;
import com.talterel.mobile.common.access.channel.model.member.OrderDetail;
import com.talterel.mobile.common.access.channel.model.member.OrderHistory;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.CompositeOrder;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.Shipment;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.Sku;
import com.talterel.mobile.common.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The fragment is itself the Retrofit Callback handed to the suggestion request, so success and
 * failure here always mean a suggestion response. Fields without private are read and written
 * directly by SuggestionTask in the same package.
 */
public class SearchListFragment extends Fragment implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, Callback {

    private EditText searchField;
    private SearchSuggestAdapter suggestAdapter;
    private LinearLayout recentlyOrderedContainer;
    private CardView browseCategoryCard;
    private ArrayList<String> recentSearches;
    /**
     * Order histories from the onCreate request, in the order returned; loadOrderStatus reads them
     * by index.
     */
    ArrayList<OrderHistory> orderHistories;
    ArrayList<ProductItem> recentlyOrderedItems;
    /**
     * Written by SuggestionTask; non-null means the current text is a valid keyword and
     * refreshSuggestions may show the suggestion list.
     */
    String sanitizedKeyword;
    String keyword;
    /**
     * Mirrors whether the field holds text, so setFilled only touches the buttons when this
     * changes.
     */
    private boolean filled;
    boolean hasCamera = false;
    ImageView closeButton;
    ListView suggestList;
    ImageView barcodeButton;
    MainActivity activity;
    /**
     * orderPage is the index in orderHistories of the next order to query; orderItemCount counts
     * SKU detail requests already sent, not responses received.
     */
    int orderPage, orderItemCount;
    private SuggestionTask suggestionTask;
    private ArrayList<String> departmentNames;
    private Access access;
    private BloomReach bloomReach;
    /**
     * True after the field was tapped to start a new entry and until the close button resets it,
     * so the first tap clears the field only once.
     */
    private boolean searchStarted = false;
    LinearLayout searchHistoryLayout;
    private CardView recentlyOrderedCard;

    @Override
    public void success(Object o, Response response) {
        // The callback carries an untyped body, so it is cast to the suggestion model here.
        BloomReach bloomReach = (BloomReach) o;
        // A fresh adapter replaces the one set up in onCreateView and reloads the history, and the
        // history layout is shown until refreshSuggestions decides whether the suggestion list
        // should cover it.
        suggestAdapter = new SearchSuggestAdapter(this.activity, this);
        suggestList.setAdapter(suggestAdapter);
        suggestAdapter.loadHistory();
        recentSearches = suggestAdapter.searchHistory;
        suggestList.setVisibility(View.GONE);
        searchHistoryLayout.setVisibility(View.VISIBLE);
        // Stored before refreshSuggestions, which reads this field rather than a parameter.
        this.bloomReach = bloomReach;
        refreshSuggestions();
    }

    // Returns the lower-cased keyword, or null if it is empty or contains anything but digits, letters and spaces
    public static String sanitizeKeyword(String s) {
        if (s != null) {
            final int length = s.length();
            if (length != 0) {
                final String keyword = s.toLowerCase();
                // Worked cases: "Ink 2" returns "ink 2"; "ink-2" returns null because '-' is
                // outside the space, digit and letter ranges; "café" returns null because 'é' is
                // above 'z'.
                for (int i = 0; i < length; ++i) {
                    final char c = keyword.charAt(i);
                    if (c != ' ' && (c < '0' || c > '9') && (c < 'a' || c > 'z')) {
                        return null;
                    }
                }
                return keyword;
            }
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.orderHistories = new ArrayList<>();
        departmentNames = new ArrayList<>();
        activity = (MainActivity) getActivity();
        recentlyOrderedItems = new ArrayList<>();
        access = Access.getInstance();
        // Recently ordered items are only fetched for a non-guest login with a cached member;
        // otherwise the lists stay empty and the card is never filled.
        if(access != null && !access.isGuestLogin() && SessionManager.getCachedMember() != null) {
            orderPage = 0;
            orderItemCount = 0;
            final ChannelApi chapiAPI = access.getChapiAPI(true);
            final Callback cb = new Callback() {
                @Override
                public final void success(final Object o, final Response response) {
                    final OrderDetail orderDetail = (OrderDetail) o;
                    // The response can arrive after the fragment is detached, so the activity is
                    // read again and the result dropped if it is gone.
                    activity = (MainActivity) getActivity();
                    if(activity != null) {
                        final List<OrderHistory> orderHistory = orderDetail.getOrderHistory();
                        if (orderHistory != null && orderHistory.size() > 0) {
                            for (final OrderHistory orderHistory2 : orderHistory) {
                                orderHistories.add(orderHistory2);
                            }
                            // The current orderPage is used and then incremented, so the first
                            // call loads index 0. Because the status response is asynchronous,
                            // orderPage is already 1 when that callback reads it to chain the next
                            // order.
                            loadOrderStatus(orderPage);
                            orderPage++;
                        }
                    }
                }

                @Override
                public final void failure(final RetrofitError error) {
                    Crittercism.logHandledException(error);
                }
            };
            // Only this one request is made for history, with the arguments 1 and 5, so
            // orderHistories holds whatever that single response lists.
            chapiAPI.getMemberOrderHistory("orderDate", "DESC", 1, 5, cb);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("SearchListFragment:onCreateView(): Displaying the Search List screen.");
        AnalyticsTracker.getInstance().trackScreen(activity.getResources().getString(R.string.search));
        View view = inflater.inflate(R.layout.search_list_fragment, container, false);

        searchField = (EditText) view.findViewById(R.id.search_product);
        TextView more = (TextView) view.findViewById(R.id.more);
        more.setOnClickListener(this);
        // Focus is set and the soft keyboard forced open so the user can type at once.
        searchField.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        // If the feature check throws, hasCamera keeps its false default and the barcode button
        // stays hidden.
        try {

            PackageManager pm = activity.getPackageManager();
            hasCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);


        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }

        barcodeButton = ((ImageView) view.findViewById(R.id.barcode));
        barcodeButton.setOnClickListener(this);

        if (hasCamera) {
            barcodeButton.setVisibility(View.VISIBLE);
        } else {
            barcodeButton.setVisibility(View.GONE);
        }

        closeButton = ((ImageView) view.findViewById(R.id.close));
        closeButton.setOnClickListener(this);
        closeButton.setVisibility(View.GONE);
        browseCategoryCard = (CardView) view.findViewById(R.id.browse_category_card);
        browseCategoryCard.setOnClickListener(this);
        searchHistoryLayout = (LinearLayout) view.findViewById(R.id.search_history_layout);
        recentlyOrderedCard = (CardView) view.findViewById(R.id.recently_ordered_card);
        suggestList = (ListView) view.findViewById(R.id.suggest_list);
        // This is the same view as searchField (same id), so a tap on the field reaches the
        // search_product case of onClick.
        final TextView textView = (TextView) view.findViewById(R.id.search_product);
        textView.setOnClickListener(this);
        recentSearches = new ArrayList<String>();
        recentlyOrderedContainer = (LinearLayout) view.findViewById(R.id.products_container);
        searchField.addTextChangedListener(this);
        searchField.setOnEditorActionListener(this);
        suggestAdapter = new SearchSuggestAdapter(activity, this);
        suggestList.setAdapter(suggestAdapter);
        suggestList.setOnItemClickListener(this);
        suggestAdapter.loadHistory();
        // The adapter's own history list is kept by reference, so later changes made through the
        // adapter show up here too.
        recentSearches = suggestAdapter.searchHistory;
        if (recentSearches != null && recentSearches.size() > 0) {
            ViewGroup recenyItems = (ViewGroup) view.findViewById(R.id.recenty_search_items);
            CardView recentSearch = (CardView) view.findViewById(R.id.recently_searched_card_view);
            recentSearch.setVisibility(View.VISIBLE);
            // Each entry becomes a badge with id search_badge and the search text as its tag;
            // onClick reads that tag to rerun the search.
            for (int i = 0; i < recentSearches.size(); i++) {
                LinearLayout recentrySearchCell = new LinearLayout(activity);
                final LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                recentrySearchCell.setId(R.id.search_badge);
                recentrySearchCell.setPadding(20, 10, 20, 10);
                recentrySearchCell.setLayoutParams(l1);
                recentrySearchCell.setBackgroundResource(R.drawable.search_screen_round_layout);
                TextView recentSearchText = new TextView(activity);
                recentSearchText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "roboto/roboto.light.ttf"));
                recentSearchText.setText(recentSearches.get(i));
                recentSearchText.setTextSize(14);
                recentSearchText.setMaxLines(1);
                recentSearchText.setEllipsize(TextUtils.TruncateAt.END);
                recentrySearchCell.setTag(recentSearches.get(i));
                recentrySearchCell.setOnClickListener(this);
                recentrySearchCell.addView(recentSearchText);
                recenyItems.addView(recentrySearchCell);

            }
        }

        // On first creation sanitizedKeyword is null, so a new task is always made. When the view
        // is recreated with a cached keyword and response, the suggestions are redrawn instead and
        // the existing task is kept for onTextChanged.
        if (TextUtils.isEmpty(sanitizedKeyword) || bloomReach == null) {
            suggestionTask = new SuggestionTask(this, (byte) 0);
        } else {
            this.refreshSuggestions();
        }
        return view;
    }

    /**
     * Does nothing when the state is unchanged. When filled, the close button shows and control
     * falls through to hide the barcode button. When empty, the close button hides and the barcode
     * button shows only with a camera.
     */
    private void setFilled(final boolean filled) {
        if (filled == this.filled) {
            return;
        }
        if ((this.filled = filled)) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
            if (hasCamera) {
                barcodeButton.setVisibility(View.VISIBLE);
                return;
            }
        }
        barcodeButton.setVisibility(View.GONE);
    }

    /**
     * Badges and recently ordered rows share a fixed id each, so which one was tapped is read from
     * the view's tag.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recently_ordered_item: {
                final Object tag = view.getTag();
                if (tag instanceof ProductItem) {
                    Tracker.getInstance().trackStateForSearchInitiated("Recently Ordered");
                    final ProductItem productItem = (ProductItem) tag;
                    activity.selectSkuItem(productItem.title, productItem.skuNumber, false);
                }
                break;
            }
            case R.id.browse_category_card: {
                final BrowseFragment browseFragment = new BrowseFragment();
                activity.selectFragment(activity.getResources().getString(R.string.browse_categories), browseFragment, null);
                break;
            }
            case R.id.more:

                activity.selectFragment("008", new OrderFragment(), TransitionAnimation.RIGHT);
                break;
            case R.id.close:
                activity.hideSoftKeyboard();
                // Clearing the text fires onTextChanged, which already calls setFilled(false) and
                // reschedules the suggestion task, so the next call normally finds nothing to
                // change.
                searchField.setText(null);
                setFilled(false);
                if (searchStarted) {
                    closeButton.setVisibility(View.GONE);
                    if (hasCamera) {
                        barcodeButton.setVisibility(View.VISIBLE);
                    } else {
                        barcodeButton.setVisibility(View.GONE);
                    }
                    final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
                    searchStarted = false;
                }
                searchHistoryLayout.setVisibility(View.VISIBLE);
                suggestList.setVisibility(View.GONE);
                break;
            case R.id.barcode:
                activity.hideSoftKeyboard();
                activity.showBarcodeScanner(false);
                break;
            // Acts only on the first tap after the screen opens or after close: it clears the
            // field, shows the keyboard and marks the search as started.
            case R.id.search_product:
                if (!searchStarted) {
                    searchField.setText(null);
                    searchField.setFocusable(true);
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
                    searchStarted = true;
                    // Set directly after the text is cleared so the flag matches the empty field
                    // without going through setFilled.
                    filled = false;
                    searchField.setFocusable(true);
                    searchField.setText(null);
                }
                break;
            // The tag was set to the search text when the badge was built in onCreateView.
            case R.id.search_badge:
                final String badgeText = (String) view.getTag();
                AnalyticsTracker.getInstance().logSearchTerm(badgeText, "Tap on Previous Searched");
                Tracker.getInstance().trackStateForSearchInitiated("Recently Searched");
                this.search(badgeText);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The shown text is not trimmed here, so a field holding only spaces still counts as
        // filled while keyword becomes empty.
        setFilled(s.length() > 0);
        this.keyword = s.toString().trim();
        // Cancelling before posting keeps only the latest edit. For example, typing "pen" quickly
        // cancels two pending runs, and the task runs once, 250 ms after the 'n'.
        searchField.removeCallbacks(suggestionTask);
        searchField.postDelayed(suggestionTask, 250L);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                activity.hideSoftKeyboard();
                this.search(null);
                handled = true;
                break;
            case EditorInfo.IME_ACTION_UNSPECIFIED:
                // A hardware Enter arrives as an unspecified action with a key event. Only
                // ACTION_DOWN searches, so the matching key-up does not search a second time.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    this.search(null);
                    handled = true;
                } else {
                    handled = false;
                }
                break;
        }
        return handled;
    }

    @Override
    // User selects a suggestion, call search
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passing a non-null keyword makes search log this as an autocomplete search rather than a
        // basic one.
        keyword = (String) parent.getItemAtPosition(position);
        this.search(keyword);
    }

    /**
     * Copies the query text of every suggestion in the stored response. The list only replaces the
     * history layout when SuggestionTask left a valid keyword; otherwise the stored response is
     * kept but nothing is shown.
     */
    private void refreshSuggestions() {
        final ArrayList<String> suggestions = new ArrayList<>();
        if (bloomReach != null) {
            if (bloomReach.getResponse().getSuggestions() != null) {
                for (int i = 0, size = bloomReach.getResponse().getSuggestions().size(); i < size; i++) {
                    suggestions.add(bloomReach.getResponse().getSuggestions().get(i).getQuery());
                }
            }
            if (sanitizedKeyword != null) {
                suggestList.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                barcodeButton.setVisibility(View.GONE);
                searchHistoryLayout.setVisibility(View.GONE);
                suggestAdapter.setSuggestions(suggestions, getDepartmentNames(bloomReach));
            }
        }
    }

    /**
     * Also stores the passed response. It rebuilds the shared list only when the first suggestion
     * has filters: for filters [A, null, B] the result is [all departments, A, B]. When any check
     * fails, the previous list is returned unchanged.
     */
    private ArrayList getDepartmentNames(BloomReach departmentName) {
        this.bloomReach = departmentName;
        if (departmentName.getResponse() != null && departmentName.getResponse().getSuggestions() != null &&
                departmentName.getResponse().getSuggestions().size() > 0 && bloomReach.getResponse().getSuggestions().get(0) != null &&
                departmentName.getResponse().getSuggestions().get(0).getFilters() != null) {
            final int size = departmentName.getResponse().getSuggestions().get(0).getFilters().size();
            if (departmentNames != null) {
                departmentNames.clear();
                departmentNames.add(activity.getResources().getString(R.string.all_departments));
                for (int i = 0; i < size; i++) {
                    if (departmentName.getResponse().getSuggestions().get(0).getFilters().get(i) != null)
                        departmentNames.add(departmentName.getResponse().getSuggestions().get(0).getFilters().get(i).getName());
                }
            }
        }
        return departmentNames;
    }

    /**
     * Called when a suggestion request fails. It empties the suggestion list by passing nulls
     * while keeping the close button visible.
     */
    @Override
    public void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        closeButton.setVisibility(View.VISIBLE);
        barcodeButton.setVisibility(View.GONE);
        suggestAdapter.setSuggestions(null, null);
    }


    /**
     * A null keyword means a typed search and takes the trimmed field text. A non-null one comes
     * from a suggestion or badge. An empty term is tracked but neither saved nor searched.
     */
    private void search(String keyword) {
        Tracker.getInstance().trackActionForSearch((keyword == null) ? Tracker.SearchType.BASIC_SEARCH : Tracker.SearchType.AUTOCOMPLETE);
        if (keyword == null) {
            keyword = searchField.getText().toString().trim();
        }
        if (!keyword.isEmpty()) {
            suggestAdapter.addToHistory(keyword);
            // The same keyword is passed as both arguments to the activity.
            activity.selectSearch(keyword, keyword, false);
        }
    }

    /**
     * Fetches the status of the order at index. Each SKU it finds gets its own detail request, and
     * the method chains itself onto the next order while too few items were requested.
     */
    final void loadOrderStatus(final int index) {
        final ChannelApi chapiAPI = Access.getInstance().getChapiAPI(true);
        try {
            final Callback cb = new Callback() {
                @Override
                public final void success(final Object o, final Response response) {
                    final List<Shipment> shipments = ((CompositeOrder) o).getShipment();
                    if (shipments != null) {
                        for (int i = 0; i < shipments.size(); i++) {
                            final Shipment shipment = shipments.get(i);

                            // Once the count passes 5, later shipments are skipped.
                            if (orderItemCount > 5) {
                                break;
                            }
                            // The SKU list is checked for null in the loop condition, and the same
                            // count limit stops the inner walk.
                            for (int skuIndex = 0; shipment.getSku() != null && skuIndex < shipment.getSku().size() && orderItemCount <= 5; ++skuIndex) {
                                if (shipment.getSku() != null) {
                                    final Sku sku = shipment.getSku().get(skuIndex);
                                    // The current count becomes the item's index, before it is
                                    // incremented below.
                                    final ProductItem productItem = new ProductItem(orderItemCount, sku.getProductName(), sku.getSkuNumber(), sku.getPrice());
                                    // A separate API instance, obtained with false instead of
                                    // true, serves the SKU detail request.
                                    final ChannelApi chapiAPI = Access.getInstance().getChapiAPI(false);
                                    final Callback cb = new Callback() {
                                        @Override
                                        public final void success(final Object o, final Response response) {
                                            final SkuDetails skuDetails = (SkuDetails) o;
                                            if (skuDetails.getProduct() != null && skuDetails.getProduct().size() > 0) {
                                                final Product product = skuDetails.getProduct().get(0);
                                                if (product.getImage() != null && product.getImage().size() > 0) {
                                                    final String url = product.getImage().get(0).getUrl();
                                                    productItem.imageUrl = url;
                                                }
                                            }

                                            // Items are added in the order their detail responses
                                            // arrive, not the order requested. Success and failure
                                            // both add the item, so a product still shows without
                                            // an image.
                                            recentlyOrderedItems.add(productItem);
                                            showRecentlyOrdered();
                                        }

                                        @Override
                                        public final void failure(final RetrofitError error) {
                                            recentlyOrderedItems.add(productItem);
                                            showRecentlyOrdered();
                                            Crittercism.logHandledException(error);
                                        }
                                    };
                                    chapiAPI.getSkuDetails(sku.getSkuNumber(), cb);
                                    // Counted when the request is sent, so the chaining check
                                    // below sees every requested SKU even before any detail
                                    // response returns.
                                    orderItemCount++;
                                }
                            }

                        }
                        // Fewer than 5 items means the next order is fetched. Once every loaded
                        // order was fetched, the list is shown.
                        if (orderItemCount < 5 && orderPage < orderHistories.size()) {
                            loadOrderStatus(orderPage);
                            orderPage++;
                        } else {
                            // This draws only the items whose detail responses have already
                            // arrived; each later response calls showRecentlyOrdered again.
                            showRecentlyOrdered();
                        }
                    }
                }

                @Override
                public final void failure(final RetrofitError error) {
                    Crittercism.logHandledException(error);
                }
            };
            // An exception while building or sending this request is logged and ends the chain for
            // this order.
            chapiAPI.getMemberOrderStatus(orderHistories.get(index).getOrderNumber(), cb);


        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    /**
     * Rebuilds the whole card from recentlyOrderedItems on each call, removing old rows first, so
     * repeated calls never duplicate rows. Before onCreateView the card is null and nothing is
     * drawn; onResume redraws later.
     */
    final void showRecentlyOrdered() {

        if (recentlyOrderedItems != null && recentlyOrderedItems.size() > 0) {
            if (recentlyOrderedCard != null) {
                recentlyOrderedCard.setVisibility(View.VISIBLE);
                recentlyOrderedContainer.removeAllViews();
                for (int i = 0; i < recentlyOrderedItems.size(); i++) {
                    ProductItem productItem = recentlyOrderedItems.get(i);
                    try {
                        if (productItem != null) {
                            View recentlyOrderedItem = activity.getLayoutInflater().inflate(R.layout.recently_ordered_search_screen_item, recentlyOrderedContainer, false);
                            LinearLayout subContainer = (LinearLayout) recentlyOrderedItem.findViewById(R.id.recently_ordered_item);
                            // The row's tag is the ProductItem, which onClick uses to open that
                            // SKU.
                            subContainer.setTag(recentlyOrderedItems.get(i));
                            subContainer.setOnClickListener(this);

                            ImageView productImage = (ImageView) recentlyOrderedItem.findViewById(R.id.product_image);
                            TextView productTitle = (TextView) recentlyOrderedItem.findViewById(R.id.product_title);
                            TextView productPrice = (TextView) recentlyOrderedItem.findViewById(R.id.product_price);
                            productTitle.setText(AppUtils.stripHtml(productItem.title));

                            // The price string is parsed as a float and formatted as currency.
                            String formattedPrice = AppUtils.getCurrencyFormat().format(AppUtils.parseFloat(productItem.price));

                            productPrice.setText(formattedPrice);
                            String imageUrl = productItem.imageUrl;
                            if(imageUrl!=null) {

                                Picasso.with(activity).load(imageUrl).noFade().into(productImage, null);

                            } else {

                                productImage.setImageResource(R.drawable.no_photo);

                            }

                            recentlyOrderedContainer.addView(recentlyOrderedItem);
                        }
                    } catch (Exception e) {
                        // A failure on one row is logged and skipped, so the remaining rows are
                        // still drawn.
                        Crittercism.logHandledException(e);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar.getInstance().setPageWithTitle(PageType.SEARCHBAR, "Search");
        ActionBar.getInstance().setVisibility(View.VISIBLE);
        // Guests never get the card. Members get it redrawn once at least one SKU detail request
        // was sent, which covers responses that arrived before the view existed.
        if (access.isGuestLogin()) {
            recentlyOrderedCard.setVisibility(View.GONE);
        } else if (!access.isGuestLogin() && orderItemCount > 0) {
            recentlyOrderedCard.setVisibility(View.VISIBLE);
            showRecentlyOrdered();
        }
        Tracker.getInstance().trackStateForSearchBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.suggestAdapter != null) {
            // Persist the search history
            SearchSuggestAdapter suggestAdapter = this.suggestAdapter;
            // Nothing is written when the history converts to null, and apply writes
            // asynchronously.
            String history = AppUtils.joinPipe(suggestAdapter.searchHistory);
            if (history != null) {
                // Stored under "searchHistory" in the app's private preferences file.
                SharedPreferences.Editor editor = suggestAdapter.activity.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE).edit();
                editor.putString("searchHistory", history);
                editor.apply();
            }
        }
        // The keyboard is hidden so it does not stay open over the next screen.
        if (activity != null) {
            activity.hideSoftKeyboard();
        }

    }

}
