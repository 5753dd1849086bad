/*
 * Keeps the printer browse state in static fields shared by the selection screens: the current
 * selection, the brand, type and series lists, and product results. loadCategories asks one of two
 * back ends, picked by Access, for the children of a category. It builds BrowseItems into
 * loadedItems, copies them into the list named by the filter type, and calls the listener with
 * null; a failure only reports the error message. The channel path walks nested subcategories
 * through collectSubCategories and extractName, and with any other filter type it stores the first
 * category's products instead. reset clears the selection and the type and series lists but keeps
 * the brand list.
 */
package app.staples.mobile.cfa.printer;

import app.staples.mobile.cfa.browse.BrowseItem;
import app.staples.mobile.cfa.browse.ItemType;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.browse.Browse;
import com.talterel.mobile.common.access.channel.model.browse.Category;
import com.talterel.mobile.common.access.channel.model.browse.Description;
import com.talterel.mobile.common.access.channel.model.browse.Product;
import com.talterel.mobile.common.access.channel.model.browse.SubCategory;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.nephos.model.browse.BrowseCategory;
import com.talterel.mobile.common.access.nephos.model.browsecategory.browsecategorydp.Child;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Provides access to all printer browsing caches.
 */
public final class PrinterCatalog {

	/**
	 * Level at which the last selection was made; the selection screen sets it and reset returns
	 * it to "brand".
	 */
	public static String categoryType = "brand"; // brand initially
	public static boolean selectionMade = false;

	public static BrowseItem selectedBrand;
	public static BrowseItem selectedType;
	public static BrowseItem selectedSeries;
	public static List<Product> productList;
	public static List<Product> cachedProducts;
	
	/**
	 * Scratch list rebuilt by each successful load; collectSubCategories appends to it, so it must
	 * be set up before that method runs.
	 */
	static List<BrowseItem> loadedItems;
	public static List<BrowseItem> brandItems;
	public static List<BrowseItem> typeItems;
	public static List<BrowseItem> seriesItems;

	/** Loads the child categories of a given category and caches them under the given filter type. */
	public static void loadCategories(final String categoryId, final String filterType,
			final ResultListener listener) {

		// The back end is picked per call, so the same filter types fill the same caches on either
		// path.
		if (Access.getInstance().isNephos()) {
			Access.getInstance().getNephosApi().getCategoryDP(categoryId, new Callback<BrowseCategory>() {

				@Override
				public void success(BrowseCategory category, Response response) {
					if (listener != null) {
						loadedItems = new ArrayList<BrowseItem>();
						
						// A missing hierarchy or an empty child list leaves loadedItems empty, and
						// the matching cache is still replaced by an empty list.
						final List<Child> categoryList = category.getHierarchy() != null
								&& category.getHierarchy().getChild() != null
								&& category.getHierarchy().getChild().size() > 0 ? category.getHierarchy().getChild() : null;

						if (categoryList != null && categoryList.size() != 0) {
							for (Child child : categoryList) {
								final BrowseItem childItem = new BrowseItem(ItemType.ITEM, 
										child.getName(), child.getId(), null, null);
								loadedItems.add(childItem);
							}
						}
						
						// Matched ignoring case; on this path any other filter type leaves all
						// three caches untouched, yet the listener is still told of success.
						if (filterType.equalsIgnoreCase("brand")) {
							brandItems = new ArrayList<BrowseItem>();
							for (BrowseItem item : loadedItems){
								brandItems.add(item);
							}
						} else if (filterType.equalsIgnoreCase("type")) {
							typeItems = new ArrayList<BrowseItem>();
							for (BrowseItem item : loadedItems){
								typeItems.add(item);
							}
						} else if (filterType.equalsIgnoreCase("series")) {
							seriesItems = new ArrayList<BrowseItem>();
							for (BrowseItem item : loadedItems){
								seriesItems.add(item);
							}
						} 
						// Null tells the listener the load succeeded, even when nothing was found.
						listener.onResult(null);
					}
				}

				@Override
				public void failure(RetrofitError error) {
					Crittercism.logHandledException(error);
					if (listener != null) {
						listener.onResult(ApiError.getErrorMessage(error));
					}
				}
			});

		} else {
			final ChannelApi channelApi = Access.getInstance().getChapiAPI(false);
			final Member member = SessionManager.getCachedMember();
			// With no cached member, an empty rewards number is sent.
			final String rewardsNumber = member != null ? member.getRewardsNumber() : "";

			channelApi.getCategory(categoryId, 1, 100, null, null, rewardsNumber, new Callback<Browse>() {

				@Override
				public void success(final Browse browse, Response response) {
					if (listener != null) {
						loadedItems = new ArrayList<BrowseItem>();

						// A record set total that parses to zero skips parsing and leaves
						// loadedItems empty.
						if (browse != null && AppUtils.parseInt(browse.getRecordSetTotal()) != 0) {
							final List<Category> categoryList = browse.getCategory();

							if (categoryList != null && categoryList.size() != 0) {
								for (Category category : categoryList) {
									final String identifier = category.getIdentifier();
									final List<SubCategory> subCategoryList = category.getSubCategory();

									// A category with subcategories contributes only its leaf
									// subcategories, not itself. Without them, it is added
									// directly if a title can be found.
									if (subCategoryList != null) {
										collectSubCategories(identifier, subCategoryList);
									} else {
										final List<Description> descrList = category.getDescription1();
										final String title = extractName(descrList);

										if (title != null) {
											BrowseItem childItem = new BrowseItem(ItemType.ITEM, 
													title, category.getIdentifier(), null, null);
											loadedItems.add(childItem);
										}
									}
								}
							}
						}
						if (filterType.equalsIgnoreCase("brand")) {
							brandItems = new ArrayList<BrowseItem>();
							for (BrowseItem item : loadedItems){
								brandItems.add(item);
							}
						} else if (filterType.equalsIgnoreCase("type")) {
							typeItems = new ArrayList<BrowseItem>();
							for (BrowseItem item : loadedItems){
								typeItems.add(item);
							}
						} else if (filterType.equalsIgnoreCase("series")) {
							seriesItems = new ArrayList<BrowseItem>();
							for (BrowseItem item : loadedItems){
								seriesItems.add(item);
							}
						} else { 
							if (browse != null){
								List<Category> category = browse.getCategory();
								if (category != null && category.size() > 0){
									Category firstCategory = category.get(0);
									if (firstCategory != null){
										productList = firstCategory.getProduct();
									}
								}
							}
						}
						listener.onResult(null);
					}
				}

				@Override
				public void failure(RetrofitError error) {
					Crittercism.logHandledException(error);
					// On failure no cache is touched, and the listener, if any, receives the API
					// error message.
					if (listener != null) {
						listener.onResult(ApiError.getErrorMessage(error));
					}
				}
			});
		}
	}
	
	/** Recursively collects the leaf subcategories of a category tree into the loaded items.
	 * 
	 * @param categoryId The parent category Id
	 * @param subCategories The list of subcategories to collect			
	 */
	static void collectSubCategories(final String categoryId, final List<SubCategory> subCategories) {
		// Depth first: each subcategory that has children is descended into, so only leaves become
		// items, and the top-level category id is passed down unchanged.
		for (SubCategory subCategory : subCategories) {
			final List<SubCategory> nextCategories = subCategory.getSubCategory();

			if (nextCategories != null) {
				collectSubCategories(categoryId, nextCategories);
			} else {
				final List<Description> descrList = subCategory.getDescription();
				final String title = extractName(descrList);

				if (title == null) {
					continue;
				}
				final Boolean isDisplayOnly = AppUtils.parseBoolean(subCategory.isNavigable(), false);
				// A navigable flag that parses to false gives null as the third argument.
				// Otherwise a child count above zero, say 3, passes categoryId there, and a count
				// of 0 passes null. The subcategory's own id is always the fourth argument.
				final BrowseItem childItem = isDisplayOnly != null && !isDisplayOnly ?
					new BrowseItem(ItemType.ITEM, title, null, subCategory.getIdentifier(), null)
					: AppUtils.parseInt(subCategory.getChildCount()) > 0 ?
						new BrowseItem(ItemType.ITEM, title, categoryId, subCategory.getIdentifier(), null) :
							new BrowseItem(ItemType.ITEM, title, null, subCategory.getIdentifier(), null);
				loadedItems.add(childItem);
			}
		}
	}

	/** Extracts the title from a category's description list. */
	static String extractName(final List<Description> descrList) {
		// Within each description the name is preferred, then the text, then the description. The
		// first description with any of them wins and has its HTML stripped. Null means no
		// description had a title, and callers then skip the entry.
		if (descrList != null) {
			for (Description descr : descrList) {
				String title = descr.getName();
				title = title != null ? title : descr.getText();
				title = title != null ? title : descr.getDescription();

				if (title != null) {
					title = AppUtils.stripHtml(title);
					return title;
				}
			}
		}
		return null;
	}
	
	/** Clears the selection and the cached results, except the brand list */
	public static void reset() {
		// The brand list survives, so brand tiles can still be matched against it; loadedItems and
		// cachedProducts are also left as they are.
		PrinterCatalog.categoryType = "brand";
		PrinterCatalog.selectionMade = false;
		PrinterCatalog.selectedBrand = null;
		PrinterCatalog.selectedType = null;
		PrinterCatalog.selectedSeries = null;
		PrinterCatalog.productList = null;
		PrinterCatalog.typeItems = null;
		PrinterCatalog.seriesItems = null;
	}

}
