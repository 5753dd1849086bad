/*
 * Runs the ink and toner screen, where cartridges are found by free-text search or by narrowing a
 * printer brand, type and series. Navigation state lives in PrinterCatalog's static fields, so it
 * survives the trip to SelectPrinterFragment and back: onCreate resets it and loads categories,
 * onCreateView rebuilds filters from it, and onResume clears the selection flag. Every product
 * request names this fragment as its Retrofit callback, so results arrive in success or failure,
 * with showLoading and hideLoading around each request. The filterActive flag decides whether an
 * empty result drills down to the first type or series or shows an error dialog.
 */
package app.staples.mobile.cfa.printer;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.ProductType;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.browse.BrowseItem;
import app.staples.mobile.cfa.bundle.ProductItem;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.sku.SkuFragment;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.BadgeImageView;
import app.staples.mobile.cfa.widget.LinearLayoutWithOverlay;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.browse.Search;
import com.talterel.mobile.common.access.channel.model.browse.SearchResult;
import com.talterel.mobile.common.access.channel.model.marvin.CustReview;
import com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct;
import com.talterel.mobile.common.access.channel.model.marvin.Price;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Ink and Toner fragment
 */
public final class InkAndTonerFragment extends Fragment implements
        View.OnClickListener, TextView.OnEditorActionListener, ItemSelectListener, Callback {

    /**
     * Set once in onCreate; CartAddCallback also reads it and the adapter directly.
     */
    MainActivity activity;
    InkTonerAdapter adapter;

    RecyclerView resultsList;
    private EditText searchField;
    private BadgeImageView cartBadge;
    private ImageView barcodeButton;
    private LinearLayoutWithOverlay overlayLayout;
    /**
     * Context passed to SkuFragment and logged; restored filters join titles with colons, so brand
     * A, type B and series C give "A:B:C".
     */
    String searchTerm;
    /**
     * Brand title handed to the adapter with each result list and to SelectPrinterFragment as its
     * filter argument.
     */
    String brandName = "";
    /**
     * True while browsing by brand or type: an empty result then falls through to the first type
     * or series instead of an error dialog. The adapter also receives it with each result list.
     */
    boolean filterActive = false;
    /**
     * Chooses the tracking label, "Browse Filter" or "Search", for item and add-to-cart taps.
     */
    private boolean browseMode;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // The cast requires the host to be a MainActivity; searchProducts may run from here before
        // any view exists, which is why showLoading and hideLoading check their views for null.
        activity = (MainActivity) getActivity();
        adapter = new InkTonerAdapter(activity);

        // reset navigation data
        PrinterCatalog.reset();
        String termName = "";
        Bundle args = getArguments();
        // Without arguments the brand title stays empty, so loadFilter loads categories without
        // picking a brand.
        if (args != null) {
            termName = args.getString("brandName");
        }
        // strip the dynamic link prefix from the brand name
        if (!TextUtils.isEmpty(termName) && termName.contains("staples://I&TFinder")) {
            // 19 is the prefix's length, so only the text after the prefix remains: the prefix
            // followed by ABC yields ABC.
            termName = termName.substring(termName.indexOf("staples://I&TFinder") + 19);
        }

        // display progress bar
        activity.showProgressIndicator();
        // SC43 does not start with CL, so this goes through loadCategories; passing true hides the
        // list if that first load fails.
        loadFilter("SC43", "brand", termName, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("InkAndTonerFragment:onCreateView(): Displaying the Ink and Toner screen.");

        AnalyticsTracker.getInstance().trackScreen(activity.getResources().getString(R.string.ink_and_toner_screen));
        View view = inflater.inflate(R.layout.ink_and_toner_fragment, container, false);

        overlayLayout = (LinearLayoutWithOverlay) view.findViewById(R.id.ink_and_toner_overlay_layout);
        overlayLayout.setOverlayView(view.findViewById(R.id.progress_overlay));

        resultsList = (RecyclerView) view.findViewById(R.id.ink_and_toner_list);
        resultsList.setLayoutManager(new GridLayoutManager(activity, 1));
        // Gives the adapter this fragment as its click listener; onClick handles the row,
        // add-to-cart and printer filter ids as well as the header buttons.
        adapter.onItemClickListener = this;
        resultsList.setAdapter(adapter);
        resultsList.setVisibility(View.VISIBLE);

        searchField = (EditText) view.findViewById(R.id.search_area);
        searchField.setOnEditorActionListener(this);

        cartBadge = (BadgeImageView) view.findViewById(R.id.icon_cart);
        cartBadge.setOnClickListener(this);
        // The badge is filled as soon as it exists; CartAddCallback refreshes it after each
        // successful add.
        updateCartBadge();

        View backButton = view.findViewById(R.id.back);

        backButton.setOnClickListener(this);

        barcodeButton = (ImageView) view.findViewById(R.id.barcode);
        barcodeButton.setOnClickListener(this);
        barcodeButton.setVisibility(View.VISIBLE);

        // Restore a previously selected filter and its search results
        if (PrinterCatalog.selectionMade) {
            searchTerm = "";
            browseMode = true;
            // Brand level: searches by the brand title with only the brand filter applied.
            if (PrinterCatalog.categoryType.equalsIgnoreCase("brand")) {
                filterActive = true;
                brandName = PrinterCatalog.selectedBrand.title;
                searchTerm = PrinterCatalog.selectedBrand.title;
                adapter.resetFilters();
                adapter.setBrandFilter(brandName);
                searchProducts(brandName, "Department_3A_22Printers_22");
                AnalyticsTracker.getInstance().logInkTonerFilter(brandName);
                Tracker.getInstance().trackActionForInkTonerFilterSteps("Step1");
                Crittercism.leaveBreadcrumb("InkAndTonerFragment:onCreateView():FILTER BY BRAND: SELECTED: "+ brandName);
            } else if (PrinterCatalog.categoryType.equalsIgnoreCase("type")) {
                filterActive = true;
                searchTerm = PrinterCatalog.selectedBrand.title + ":" + PrinterCatalog.selectedType.title;
                adapter.setSeriesFilter("");
                adapter.setTypeFilter(PrinterCatalog.selectedType.title);
                searchProducts(PrinterCatalog.selectedType.parentId, "Department_3A_22Printers_22");
                AnalyticsTracker.getInstance().logInkTonerFilter(PrinterCatalog.selectedType.title);
                Tracker.getInstance().trackActionForInkTonerFilterSteps("Step2");
                Crittercism.leaveBreadcrumb("InkAndTonerFragment:onCreateView():FILTER BY TYPE: SELECTED: "+ PrinterCatalog.selectedType.title);
            } else if (PrinterCatalog.categoryType.equalsIgnoreCase("series")) {
                filterActive = false;
                searchTerm = PrinterCatalog.selectedBrand.title + ":" +
                        PrinterCatalog.selectedType.title + ":" + PrinterCatalog.selectedSeries.title;
                adapter.setSeriesFilter(PrinterCatalog.selectedSeries.title);
                adapter.addProducts(PrinterCatalog.productList, filterActive, "");
                adapter.notifyDataSetChanged();
                AnalyticsTracker.getInstance().logInkTonerFilter(PrinterCatalog.selectedSeries.title);
                Tracker.getInstance().trackActionForInkTonerFilterSteps("Step3");
                Crittercism.leaveBreadcrumb("InkAndTonerFragment:onCreateView():FILTER BY SERIES: SELECTED: "+ PrinterCatalog.selectedSeries.title);
            }
        }

        return view;
    }

    /**
     * Runs a free-text search from the field; blank or whitespace-only input only records an empty
     * searchTerm and leaves the list and catalog untouched.
     */
    private void doSearch2() {
        Tracker.getInstance().trackActionForInkTonerSearchFilter("Search");
        String searchString = searchField.getText().toString().trim();
        searchTerm = searchString; // save for further use
        browseMode = false;
        if (!searchString.isEmpty()) {
            // reset navigation data
            PrinterCatalog.reset();
            adapter.resetFilters();
            // Cleared so an empty result shows the search error dialog rather than a drill-down.
            filterActive = false;
            searchProducts(searchString, "Department_3A_22Printer!Ink!Cartridges!_26!Toner!Finder_22");
            AnalyticsTracker.getInstance().logSearchTerm(searchString, "Ink and Toner Search");
            Crittercism.leaveBreadcrumb("InkAndTonerFragment:doSearch():" + searchString);
        }
    }

    /**
     * Requests the first page of up to 100 results, sending the member's rewards number when one
     * is cached and an empty string otherwise. The overlay shown here is hidden in success or
     * failure.
     */
    void searchProducts(String keywords, String subStore) {
        NephosApi ntApi = Access.getInstance().getNephosCommonApi();
        Member userData = SessionManager.getCachedMember();
        String frequentShopperId = (userData != null) ? userData.getRewardsNumber() : "";
        showLoading();
        ntApi.searchResult(keywords, 1, 100, null, subStore, frequentShopperId, this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // handled stays false for other actions, leaving them to the editor's default behaviour.
        boolean handled = false;

        switch (actionId) {
            case EditorInfo.IME_NULL:
                // Enter can arrive as IME_NULL with a key event; acting only on ACTION_DOWN keeps
                // the key-up from starting a second search.
                if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    doSearch2();
                    handled = true;
                }
                break;

            case EditorInfo.IME_ACTION_SEARCH:
                activity.hideSoftKeyboard();
                doSearch2();
                handled = true;
                break;
            default:
                break;
        }

        return handled;
    }

    /**
     * Loads catalog data for termName and, when brandTitle is not empty, selects that brand. A
     * termName starting with CL is searched for products directly without a category load.
     * failureResult hides the list when the category load reports an error; only onCreate passes
     * true.
     */
    private void loadFilter(final String termName, final String termType, final String brandTitle, final boolean failureResult) {
        if (!TextUtils.isEmpty(termName) && termName.startsWith("CL")) {
            searchProducts(termName, "Department_3A_22Printer!Ink!Cartridges!_26!Toner!Finder_22");
        } else {
            showLoading();
            PrinterCatalog.loadCategories(termName, termType, new ResultListener() {
                @Override
                public void onResult(String error) {
                    // Both the activity progress indicator from onCreate and the overlay are
                    // hidden, whether the load succeeded or not.
                    activity.hideProgressIndicator();
                    hideLoading();
                    if (error == null) {
                        if (!TextUtils.isEmpty(brandTitle)) {
                            // Titles are matched ignoring case and the first match wins; type and
                            // series are cleared so later steps start from the brand.
                            for (BrowseItem item : PrinterCatalog.brandItems) {
                                if (item.title.equalsIgnoreCase(brandTitle)) {
                                    PrinterCatalog.selectedBrand = item;
                                    PrinterCatalog.selectedType = null;
                                    PrinterCatalog.selectedSeries = null;
                                    break;
                                }
                            }
                            // Runs only when a brand is selected; it may hold an earlier value
                            // when no title matched.
                            if (PrinterCatalog.selectedBrand != null) {
                                filterActive = true;
                                brandName = PrinterCatalog.selectedBrand.title;
                                searchTerm = PrinterCatalog.selectedBrand.title;
                                adapter.resetFilters();
                                adapter.setBrandFilter(brandName);
                                searchProducts(brandName, "Department_3A_22Printers_22");
                                // Recording the brand as the selection lets onCreateView rebuild
                                // the same filter when the view is created again.
                                PrinterCatalog.selectionMade = true;
                                PrinterCatalog.categoryType = "brand";
                                AnalyticsTracker.getInstance().logInkTonerFilter(brandName);
                                Tracker.getInstance().trackActionForInkTonerFilterSteps("Step1");
                                Crittercism.leaveBreadcrumb("InkAndTonerFragment: banner landing :FILTER BY BRAND: SELECTED: "+ brandName);
                                // Besides the brand search, the brand's children are loaded as
                                // types, or searched as products when its parentId starts with CL;
                                // the inner load only hides the overlay.
                                if (!TextUtils.isEmpty(PrinterCatalog.selectedBrand.parentId) && PrinterCatalog.selectedBrand.parentId.startsWith("CL")) {
                                    searchProducts(PrinterCatalog.selectedBrand.parentId, "Department_3A_22Printer!Ink!Cartridges!_26!Toner!Finder_22");
                                } else {
                                    showLoading();
                                    PrinterCatalog.loadCategories(PrinterCatalog.selectedBrand.parentId, "type", new ResultListener() {
                                        @Override
                                        public void onResult(String error) {
                                            hideLoading();
                                        }
                                    });
                                }
                            }
                        }
                        // These branches serve drill-down calls from success: a chosen type
                        // searches by its title, and a chosen series shows its stored product
                        // list. They require selectedType or selectedSeries to be set when
                        // categoryType names that level.
                        if ("type".equalsIgnoreCase(PrinterCatalog.categoryType)) {
                            filterActive = true;
                            adapter.setTypeFilter(PrinterCatalog.selectedType.title);
                            adapter.notifyDataSetChanged();
                            searchProducts(PrinterCatalog.selectedType.title, "Department_3A_22Printers_22");
                        } else if ("series".equalsIgnoreCase(PrinterCatalog.categoryType)) {
                            // the series product list is already loaded, so show it now
                            filterActive = false;
                            adapter.setSeriesFilter(PrinterCatalog.selectedSeries.title);
                            adapter.addProducts(PrinterCatalog.productList, filterActive, "");
                            adapter.notifyDataSetChanged();
                        }
                    } else if (failureResult){
                        // hide the list when the initial load fails
                        resultsList.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * A count of zero clears the badge text instead of showing 0.
     */
    public void updateCartBadge() {
        int count = CartManager.getCartQuantity();
        cartBadge.setText(count == 0 ? null : Integer.toString(count));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the app navigation and action bar while this screen is visible.
        if (activity != null) {
            activity.showNavigation(false);
        }
        ActionBar.getInstance().setVisibility(View.GONE);

        // clear the search field once a restored filter has been shown
        if (PrinterCatalog.selectionMade) {
            searchField.setText("");
            // Clearing the flag after onCreateView has used it stops the same restore on a later
            // view creation without a new selection.
            PrinterCatalog.selectionMade = false;
        }
        Tracker.getInstance().trackStateForInkAndToner();
    }

    @Override
    public void success(Object searchResultObject, Response response) {
        hideLoading();
        if (activity instanceof MainActivity) {
            int itemCount = -1;
            if (searchResultObject instanceof SearchResult) {
                SearchResult result = (SearchResult) searchResultObject;
                if (result != null) {
                    List<Search> searches = result.getSearch();
                    if (searches != null && searches.size() > 0) {
                        Search search = searches.get(0);
                        if (search != null) {
                            itemCount = adapter.addProducts(search.getProduct(), filterActive, brandName);
                            // Example: a brand search returns 0 items and typeItems holds T1 and
                            // T2, so T1 is selected, categoryType becomes type and loadFilter
                            // loads T1's children, or searches them directly when its parentId
                            // starts with CL. The listener then searches by T1's title, and if
                            // that is also empty the first series is chosen and its list is shown.
                            // A non-empty filtered result is cached for the printer back button.
                            if (filterActive) {
                                if (itemCount == 0) {
                                    // Check for options to browse if no results found
                                    if (PrinterCatalog.categoryType.equalsIgnoreCase("brand")) {
                                        if (PrinterCatalog.typeItems != null && PrinterCatalog.typeItems.size() > 0) {
                                            PrinterCatalog.selectedType = PrinterCatalog.typeItems.get(0);
                                            PrinterCatalog.categoryType = "type";
                                            // Passing false keeps the list visible if this
                                            // follow-up category load fails.
                                            loadFilter(PrinterCatalog.selectedType.parentId, "series", "", false);
                                        }
                                    } else if (PrinterCatalog.categoryType.equalsIgnoreCase("type")) {
                                        if (PrinterCatalog.seriesItems != null && PrinterCatalog.seriesItems.size() > 0) {
                                            PrinterCatalog.selectedSeries = PrinterCatalog.seriesItems.get(0);
                                            PrinterCatalog.categoryType = "series";
                                            loadFilter(PrinterCatalog.selectedSeries.parentId, "", "", false);
                                        }
                                    }
                                } else if (itemCount > 0) {
                                    PrinterCatalog.cachedProducts = search.getProduct();
                                }
                            } else {
                                // An unfiltered search with no items shows the search error
                                // dialog; the list is still refreshed below.
                                if (itemCount == 0) {
                                    String errorMessage = activity.getResources().getString(R.string.ink_and_toner_search_error);
                                    activity.showErrorDialog(errorMessage, false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                // Generic types are erased, so only the list itself is cast; each entry is copied
                // into the channel MarvinProduct model that addMarvinProducts takes.
                List<com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct> marvinProducts = (List<com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct>) searchResultObject;
                if (marvinProducts != null && marvinProducts.size() > 0) {
                    List<MarvinProduct> products = new ArrayList<>();
                    for (com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct currentItem : marvinProducts) {
                        if (currentItem != null) {
                            MarvinProduct item = new MarvinProduct();
                            item.setName(currentItem.getProductTitle());
                            item.setSku(currentItem.getPartNumber());
                            // Pickup and stock flags are stored as "true" or "false" strings, and
                            // inStock is the negation of isOutOfStock.
                            item.setBopis(String.valueOf(currentItem.isPickUpToday()));
                            item.setInStock(String.valueOf(!currentItem.isOutOfStock()));
                            CustReview custreview = new CustReview();
                            custreview.setRating(currentItem.getRating());
                            custreview.setCount(currentItem.getNumberOfReviews());
                            item.setCustReview(custreview);
                            List<String> images = new ArrayList<>();
                            // Only the single product image is carried over.
                            images.add(currentItem.getProductImage());
                            item.setImages(images);

                            Price priceObj = new Price();
                            priceObj.setFinalPrice(currentItem.getFinalPrice());
                            priceObj.setListPrice(currentItem.getListPrice());
                            priceObj.setPrice(currentItem.getPrice());
                            priceObj.setUom(currentItem.getUnitOfMeasure());
                            priceObj.setTotalRebate(currentItem.getTotalRebate());
                            item.setPrice(priceObj);

                            // Remove retail only items
                            boolean retailOnly = AppUtils.parseBoolean(item.getRetailOnly(), false);
                            if (!retailOnly) {
                                products.add(item);
                            }
                        }
                    }
                    itemCount = adapter.addMarvinProducts(products, filterActive, brandName);
                    adapter.notifyDataSetChanged();
                    // The see-all-refills click clears filterActive, so an empty refill list shows
                    // the error dialog; a filtered empty list shows nothing.
                    if(!filterActive){
                        if(itemCount == 0){
                            String errorMessage = activity.getResources().getString(R.string.ink_and_toner_search_error);
                            activity.showErrorDialog(errorMessage, false);
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        hideLoading();
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /* Item Click Handler */
            case R.id.bundle_item:
                // Rows carry their ProductItem as the view tag; other tags are ignored.
                Object pi = v.getTag();
                if (pi instanceof ProductItem) {
                    ProductItem item = (ProductItem) pi;
                    Crittercism.leaveBreadcrumb("MainActivity:selectSkuItem(): Selecting a SKU item by identifier. identifier["
                            + item.identifier + "] title[" + item.title + "] inkTonerTerm[" + searchTerm + "]");
                    SkuFragment skuFragment = new SkuFragment();
                    skuFragment.setSkuArguments(item.title, item.identifier, false, searchTerm);
                    activity.selectFragment("019", skuFragment, TransitionAnimation.RIGHT);
                    if (browseMode) {
                        Tracker.getInstance().trackActionForInkTonerSearchFilter("Browse Filter");
                    } else {
                        Tracker.getInstance().trackActionForInkTonerSearchFilter("Search");
                    }
                }
                break;
            /* Add To Cart Click Handler */
            case R.id.bundle_action:
                Object bundleItem = v.getTag();
                if (bundleItem instanceof ProductItem) {
                    ProductItem item = (ProductItem) bundleItem;
                    Tracker.getInstance().trackActionForClassItemSelection(item.index, 1);
                    // Items flagged hasFreeShipping show the business service error instead of
                    // being added, and SKU sets open their set selection. Everything else goes
                    // through CartAddCallback, whose constructor starts the request, so no
                    // reference is kept.
                    if (item.hasFreeShipping) {
                        activity.showErrorDialog(activity.getResources().getString(R.string.business_service_error), false);
                    } else if (item.productKey == ProductType.SKUSET) {
                        activity.selectSkuSet(item.title, item.identifier, false);
                    } else {
                        new CartAddCallback(this, item);
                    }
                    if (browseMode) {
                        Tracker.getInstance().trackActionForInkTonerSearchFilter("Browse Filter");
                    } else {
                        Tracker.getInstance().trackActionForInkTonerSearchFilter("Search");
                    }
                }
                break;

            case R.id.back:
                activity.popBackStack();
                break;

            case R.id.icon_cart:
                activity.selectShoppingCart();
                break;

            case R.id.barcode:
                activity.showBarcodeScanner(false);
                break;

            case R.id.printer_see_all_refills:
                // Switches to the refills of one printer: filterActive is cleared and the adapter
                // shows the printer header. Supplies for its identifier are then requested with
                // this fragment as callback and arrive in success as a list.
                Object tag = v.getTag();
                if (tag instanceof ProductItem) {
                    ProductItem item = (ProductItem) tag;
                    filterActive = false;
                    adapter.setPrinterInfo(true, item.title);
                    showLoading();
                    Access.getInstance().getNephosMarvinApi()
                            .getMarvinProductsWithContext("SKU_SUPPLIES", item.identifier, this);
                    AnalyticsTracker.getInstance().logInkTonerFilter(item.title);
                    Crittercism.leaveBreadcrumb("InkAndTonerFragment:onClick():SEE ALL REFILLS:" + item.title);
                }
                break;

            case R.id.printer_brand_layout:
                SelectPrinterFragment selectPrinterBrandFragment = new SelectPrinterFragment();
                // The brand, type and series pickers all receive the current brandName; only the
                // series picker gets this fragment as its item listener.
                selectPrinterBrandFragment.setFilterArguments("brand", brandName);
                activity.selectFragment("019", selectPrinterBrandFragment, TransitionAnimation.RIGHT);
                break;

            case R.id.printer_brand_close:
                // Clears the whole brand, type and series chain and empties the list without a new
                // search; filterActive stays true for the next filtered result.
                PrinterCatalog.categoryType = "";
                PrinterCatalog.selectedBrand = null;
                PrinterCatalog.selectedType = null;
                PrinterCatalog.typeItems = null;
                PrinterCatalog.productList = null;
                PrinterCatalog.selectedSeries = null;
                adapter.clearItems();
                adapter.setBrandFilter("");
                adapter.setTypeFilter("");
                adapter.setSeriesFilter("");
                adapter.setPrinterInfo(false, "");
                filterActive = true;
                break;

            case R.id.printer_type_layout:
                SelectPrinterFragment selectPrinterTypeFragment = new SelectPrinterFragment();
                selectPrinterTypeFragment.setFilterArguments("type", brandName);
                activity.selectFragment("019", selectPrinterTypeFragment, TransitionAnimation.RIGHT);
                break;

            case R.id.printer_type_close:
                // Steps back to brand level and repeats the brand search; it requires
                // selectedBrand to be set, since its title is read below.
                PrinterCatalog.categoryType = "brand";
                PrinterCatalog.selectedType = null;
                PrinterCatalog.seriesItems = null;
                PrinterCatalog.productList = null;
                PrinterCatalog.selectedSeries = null;
                adapter.clearItems();
                adapter.setTypeFilter("");
                adapter.setSeriesFilter("");
                adapter.setPrinterInfo(false, "");
                filterActive = true;
                brandName = PrinterCatalog.selectedBrand.title;
                searchProducts(brandName, "Department_3A_22Printers_22");
                break;

            case R.id.printer_series_layout:
                SelectPrinterFragment selectPrinterSeriesFragment = new SelectPrinterFragment();
                // Lets the series picker call onItemSelected, which searches with the given query.
                selectPrinterSeriesFragment.itemListener = this;
                selectPrinterSeriesFragment.setFilterArguments("series", brandName);
                activity.selectFragment("019", selectPrinterSeriesFragment, TransitionAnimation.RIGHT);
                break;

            case R.id.printer_series_close:
                // Steps back to type level and searches by the type title again; selectedType must
                // be set.
                PrinterCatalog.productList = null;
                PrinterCatalog.selectedSeries = null;
                PrinterCatalog.categoryType = "type";
                adapter.clearItems();
                adapter.setSeriesFilter("");
                adapter.setPrinterInfo(false, "");
                filterActive = true;
                searchProducts(PrinterCatalog.selectedType.title, "Department_3A_22Printers_22");
                break;

            case R.id.printer_back:
                // Leaves the refills view by showing the products cached from the last non-empty
                // filtered result.
                filterActive = true;
                adapter.setPrinterInfo(false, "");
                adapter.addProducts(PrinterCatalog.cachedProducts, filterActive, brandName);
                adapter.notifyDataSetChanged();
                break;
            default:
                // nothing to be done
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is closed when this screen pauses, including when another fragment replaces
        // it.
        activity.hideSoftKeyboard();
    }

    @Override
    public void onItemSelected(String query) {
        searchProducts(query, "Department_3A_22Printer!Ink!Cartridges!_26!Toner!Finder_22");
    }

    /**
     * Puts up the overlay and blocks the search field and barcode button while a request runs.
     * Each view is null-checked because requests can start in onCreate, before onCreateView.
     */
    void showLoading() {
        if (overlayLayout != null) {
            overlayLayout.setOverlayActive(true);
        }
        if (searchField != null) {
            searchField.setClickable(false);
            searchField.setEnabled(false);
        }
        if (barcodeButton != null) {
            barcodeButton.setOnClickListener(null);
        }
    }

    void hideLoading() {
        if (overlayLayout != null) {
            overlayLayout.setOverlayActive(false);
        }
        if (searchField != null) {
            searchField.setClickable(true);
            searchField.setEnabled(true);
        }
        if (barcodeButton != null) {
            // Re-attaching this fragment restores the barcode click that showLoading removed.
            barcodeButton.setOnClickListener(InkAndTonerFragment.this);
        }
    }
}
