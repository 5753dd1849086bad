/*
 * Shows one level of printer selection, chosen by the "categoryType" argument. At the brand level
 * it shows a three-column grid of logo tiles; at the type and series levels it shows items from
 * PrinterCatalog's caches, with a search field that filters them by title. A pick records the
 * selection in PrinterCatalog's static fields. It then either hands a series category id to
 * itemListener, or loads the next level's children and pops the back stack once the load ends.
 * Arguments must be set through setFilterArguments before onCreate runs.
 */
package app.staples.mobile.cfa.printer;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.browse.BrowseItem;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;
import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a printer brand, type and series.
 */

public final class SelectPrinterFragment extends Fragment implements View.OnClickListener {

    private MainActivity activity;
    /**
     * Told of a pick only when a series item carries an id starting with "CL"; any other pick ends
     * by loading the next level.
     */
    ItemSelectListener itemListener;
    private EditText searchField;
    SuggestAdapter suggestAdapter;
    private String category;
    /**
     * Filter type passed to loadCategories after a pick: "type" after a brand, "series" after a
     * type, and left empty after a series.
     */
    private String nextCategory = "";
    private String brandName = "";
    private List<BrandItem> brandItems;

    
    /**
     * brandName is formatted into the search hint on the type and series levels.
     */
    public final void setFilterArguments(final String target, final String name) {
        final Bundle bundle = new Bundle();
        bundle.putString("categoryType", target);
        bundle.putString("brandName", name);
        setArguments(bundle);
        
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = (MainActivity) getActivity();
        final Bundle bundle = getArguments();
        // Cleared on every creation, so it becomes true again only through a pick on this screen.
        PrinterCatalog.selectionMade = false;

        if (bundle != null) {
            category = bundle.getString("categoryType");
            brandName = bundle.getString("brandName");
        }

        // The cached list for this level is read once here, and the adapter copies it, so a later
        // load into PrinterCatalog does not reach this screen. A null cache gives an empty
        // adapter.
        List<BrowseItem> items = new ArrayList<BrowseItem>();
        if (category.equalsIgnoreCase("brand")) {
            items = PrinterCatalog.brandItems;
            nextCategory = "type";
        } else if (category.equalsIgnoreCase("type")) {
            items = PrinterCatalog.typeItems;
            nextCategory = "series";
        } else if (category.equalsIgnoreCase("series")) {
            items = PrinterCatalog.seriesItems;
        }

        suggestAdapter = new SuggestAdapter(activity, items);
        suggestAdapter.clickListener = this;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("SelectPrinterFragment:onCreateView(): Displaying the Ink and Toner Search Filter screen.");
        AnalyticsTracker.getInstance();
        AnalyticsTracker.trackScreen(activity.getResources().getString(R.string.ink_and_toner_screen));
        final View view = inflater.inflate(R.layout.ink_and_toner_search_fragment, container, false);

        final ListView suggestList = (ListView) view.findViewById(R.id.suggest_list);
        suggestList.setAdapter(suggestAdapter);

        searchField = (EditText) view.findViewById(R.id.search);
        final RecyclerView brandList = (RecyclerView) view.findViewById(R.id.brand_list);
        
        // Only the brand level shows the logo grid; the suggestion list stays hidden until the
        // search field gains focus.
        if (category.equalsIgnoreCase("brand")){
        	
            brandItems = new ArrayList<BrandItem>();
            // Each tile's identifier becomes its view tag, and onClick matches it, ignoring case,
            // against the parent ids of the loaded brand items.
            brandItems.add(new BrandItem("CG812", R.drawable.hp_logo));
            brandItems.add(new BrandItem("CG703", R.drawable.canon_logo));
            brandItems.add(new BrandItem("CG782", R.drawable.epson_logo));
            brandItems.add(new BrandItem("CG883", R.drawable.dell_logo));
            brandItems.add(new BrandItem("CG628", R.drawable.brother_logo));
            brandItems.add(new BrandItem("CG554", R.drawable.lexmark_logo));
            brandItems.add(new BrandItem("CG682", R.drawable.samsung_logo));
            brandItems.add(new BrandItem("CG505", R.drawable.kodak_logo));
            brandItems.add(new BrandItem("CG620", R.drawable.xerox_logo));

            searchField.setHint(activity.getResources().getString(R.string.search_brand));
            final BrandAdapter brandAdapter = new BrandAdapter(activity, brandItems, this);
            final GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
            brandList.setLayoutManager(layoutManager);
            brandList.setAdapter(brandAdapter);
            brandList.setVisibility(View.VISIBLE);
            suggestList.setVisibility(View.GONE);
        } else if (category.equalsIgnoreCase("type")){
            searchField.setHint(String.format(activity.getResources().getString(R.string.search_type),brandName));
            brandList.setVisibility(View.GONE);
            suggestList.setVisibility(View.VISIBLE);
        } else if (category.equalsIgnoreCase("series")){
            searchField.setHint(String.format(activity.getResources().getString(R.string.search_series),brandName));
            brandList.setVisibility(View.GONE);
            suggestList.setVisibility(View.VISIBLE);
        }

        // Focus only swaps the grid out; losing focus does not bring it back, and on the other
        // levels the list is already showing.
        searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                if (hasFocus && category.equalsIgnoreCase("brand")) {
                    brandList.setVisibility(View.GONE);
                    suggestList.setVisibility(View.VISIBLE);
                }
            }
        });

        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, final int start, final int before, final int count) {
                // Show only the items whose title contains the typed text
                final SuggestAdapter adapter = suggestAdapter;
                // Both sides are lower-cased, so typing "JET" keeps an item titled "Inkjet
                // Series"; an empty query restores the full list.
                final String query = String.valueOf(charSequence).toLowerCase();
                adapter.filteredItems.clear();
                if (query.length() == 0) {
                    adapter.filteredItems.addAll(adapter.allItems);
                } else {
                    for (BrowseItem item : adapter.allItems) {
                        if (item.title.toLowerCase().contains(query)) {
                            adapter.filteredItems.add(item);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        return view;
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	String actionText = "";
        // An unrecognised level leaves the title empty.
        if (category.equalsIgnoreCase("brand")) {
			actionText = activity.getResources().getString(R.string.select_printer_brand);
        } else if (category.equalsIgnoreCase("type")) {
			actionText = activity.getResources().getString(R.string.select_printer_type);
        } else if (category.equalsIgnoreCase("series")) {
			actionText = activity.getResources().getString(R.string.select_printer_series);
        }
        ActionBar.getInstance().setPageWithTitle(PageType.TONER, actionText);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
    }
    
    /**
     * Each level clears the choices below it: a brand resets type and series, a type resets
     * series, and a series drops the product list before a new load.
     */
    private void selectItem2(final BrowseItem item) {
    	if(category.equalsIgnoreCase("brand")) {
    		PrinterCatalog.selectedBrand = item;
            PrinterCatalog.selectedType = null;
            PrinterCatalog.selectedSeries = null;
            Crittercism.leaveBreadcrumb("SelectPrinterFragment:selectItem():BRAND:" + item.title);
    	} else if(category.equalsIgnoreCase("type")) {
    		PrinterCatalog.selectedType = item;
            PrinterCatalog.selectedSeries = null;
            Crittercism.leaveBreadcrumb("SelectPrinterFragment:selectItem():TYPE:" + item.title);
    	} else if(category.equalsIgnoreCase("series")) {
    		PrinterCatalog.selectedSeries = item;
            PrinterCatalog.productList = null;
            Crittercism.leaveBreadcrumb("SelectPrinterFragment:selectItem():SERIES:" + item.title);
    	}
        PrinterCatalog.selectionMade = true;
        // categoryType now names the level just picked, not the next one.
        PrinterCatalog.categoryType = category;
        
        // A series with a leaf category id goes straight to the listener
        if (category.equalsIgnoreCase("series") &&
        		(!TextUtils.isEmpty(item.parentId) && item.parentId.startsWith("CL"))) {
        	// On this branch no load happens and the progress indicator is never shown.
        	activity.popBackStack();
        	if (itemListener != null) {
        		itemListener.onItemSelected(item.parentId);
        	}
        } else {
	         // Otherwise load the next level of categories, then go back
	         activity.showProgressIndicator();
	         // For a brand pick, the item's parent id becomes the category to load with filter
	         // "type". For a series pick without a "CL" id, the filter is empty, which on the
	         // channel path fills productList instead.
	         PrinterCatalog.loadCategories(item.parentId, nextCategory, new ResultListener() {
	             @Override
	             public void onResult(final String errorMessage) {
	                 activity.hideProgressIndicator();
	                 // The back stack is popped whether or not the load failed; the error message
	                 // is not shown here.
	                 activity.popBackStack();
	             }
	         });
        }
    }
    
    @Override
    public void onClick(final View v) {
        // Brand tiles from BrandAdapter and suggestion rows from SuggestAdapter both report here,
        // told apart by view id.
        switch (v.getId()) {
            case R.id.printer_brand_layout:
                final Object tag = v.getTag();
                if (tag instanceof String) {
                	final String brandId = (String) tag;
                	BrowseItem selectedItem = null;
                	// A null brand cache is treated as empty, so a tile tapped before brands are
                	// loaded, or one with no match, does nothing.
                	for (BrowseItem item : PrinterCatalog.brandItems != null ? PrinterCatalog.brandItems : new ArrayList<BrowseItem>()) {
                		if (item != null && !TextUtils.isEmpty(item.parentId) && item.parentId.equalsIgnoreCase(brandId)) {
                			selectedItem = item;
                			break;
                		}
                	}
                    if (selectedItem != null) {	
                    	selectItem2(selectedItem);
                    }
                }
                break;
            case R.id.text:
                activity.hideSoftKeyboard();
                final Object itemTag = v.getTag();
                // Suggestion rows carry their BrowseItem as the tag, set in
                // SuggestAdapter.getView.
                if (itemTag instanceof BrowseItem) {
                	selectItem2((BrowseItem) itemTag);
                }
                break;
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when leaving, so it does not stay open over the next screen.
        activity.hideSoftKeyboard();
    }

}
