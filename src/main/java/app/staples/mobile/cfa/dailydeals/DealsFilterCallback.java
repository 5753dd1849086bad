/*
 * Finishes the unfiltered load with the filter choices and the Browse result that DealsCallback
 * held back. On success it stores the choices on the fragment, then fills the list exactly as
 * BrowseCallback does for a filtered result. On failure the choices stay as they were, but the
 * deals are still processed, so the list shows without new filters. Both paths ask for SKU details
 * of one page, which SkuDetailsCallback handles, and end with updateViews.
 */
package app.staples.mobile.cfa.dailydeals;

import android.app.Activity;

import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.creditcard.SessionManager;

import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.Browse;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.Categories;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.Products;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.SuperCategoryList;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.dailydeals.FilterList;
import com.talterel.mobile.common.access.nephos.model.sku.ItemInformation;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class DealsFilterCallback
  implements retrofit.Callback<FilterList>
{
  /**
   * Always a MainActivity, since DealsCallback checks this before creating the callback; both
   * methods cast it.
   */
  final Activity activity;
  final Browse browse;
  final DealsCallback outerCallback;

  DealsFilterCallback(DealsCallback outerCallback, Activity activity, Browse browse)
  {
    this.outerCallback = outerCallback;
  
    this.activity = activity;
    this.browse = browse;
  }

  @Override
  public final void success(FilterList f, Response r)
  {
    FilterList filterList = f;
    // Filled from the response; if it stays empty, the filter control stays disabled.
    List<SuperCategoryList> superCategoryList = new ArrayList();
    DailyDealsFragment fragment = outerCallback.fragment;
    ((MainActivity)activity).hideProgressIndicator();
    if ((filterList != null) && (filterList.getSuperCategoryList() != null) && (filterList.getSuperCategoryList().size() > 0)) {
      for (int i = 0; i < filterList.getSuperCategoryList().size(); i++) {
        SuperCategoryList superCat = new SuperCategoryList();
        // Null entries are skipped, so this list can be shorter than the response's.
        if (filterList.getSuperCategoryList().get(i) != null) {
          // Copies count, name and id from the filter-response type into the deals-model
          // SuperCategoryList that FilterDialog takes and the apply action reads ids from.
          superCat.setCount(((com.talterel.mobile.common.access.nephos.model.dailydeals.SuperCategoryList)filterList.getSuperCategoryList().get(i)).getCount());
          superCat.setName(((com.talterel.mobile.common.access.nephos.model.dailydeals.SuperCategoryList)filterList.getSuperCategoryList().get(i)).getName());
          superCat.setScatId(((com.talterel.mobile.common.access.nephos.model.dailydeals.SuperCategoryList)filterList.getSuperCategoryList().get(i)).getScatId());
          superCategoryList.add(superCat);
        }
      }
    }
    // Replaces any earlier choices, even with an empty list when the response had none.
    fragment.superCategories = superCategoryList;
    if (browse != null) {
      List<Categories> categories = browse.getCategories();
      Categories bundles = null;
      Categories products = null;
      if ((categories != null) && (categories.size() != 0)) {
        for (int i = 0; i < categories.size(); i++) {
          // Same selection as BrowseCallback: rank −1 only while fragment.count is 0, rank 1 for
          // paging and totalRecords, and the last match wins.
          if ((fragment.count == 0) && (categories.get(i).getRank() == -1)) {
            products = categories.get(i);
          }
          if (categories.get(i).getRank() == 1) {
            bundles = categories.get(i);
            fragment.totalRecords = categories.get(i).getTotalRecords();
          }
        }
        if (bundles != null) {
          // For example, 20 total records at offset 0 gives 20 <= 25, so this is the only page.
          fragment.complete = (bundles.getTotalRecords() <= fragment.offset + 25);
          if (fragment.adapter == null) {
            fragment.adapter = new DealsAdapter(fragment.activity, fragment.promoCode);
            fragment.adapter.clickListener = fragment;
          }

          if (products != null) {
            List<Products> categoryProducts = products.getProducts();
            if ((categoryProducts != null) && (categoryProducts.size() > 0)) {
              if (fragment.pickupOnly)
                fragment.adapter.addProducts(categoryProducts, fragment.identifier, true);
              else {
                fragment.adapter.addProducts(categoryProducts, fragment.identifier, false);
              }
              // Cached so the pickup switch can rebuild the adapter from these lists.
              for (int k = 0; k < categoryProducts.size(); k++) {
                fragment.categoryProducts.add(categoryProducts.get(k));
              }
            }
          }
          if (bundles != null) {
            List<Products> featured = bundles.getProducts();
            if ((featured != null) && (featured.size() > 0)) {
              for (int j = 0; j < featured.size(); j++) {
                fragment.featuredProducts.add(featured.get(j));
              }
            }
          }
          if (bundles != null)
          {
              List<Products> tags = bundles.getProducts();
              List<String> compareSkuList = new ArrayList();
              fragment.productList = new ArrayList();

              int count;
              // Window example: 30 products at offset 0 sends indices 0 to 24. After loadNextPage,
              // 25 + 25 exceeds 30, so count is 5 and indices 25 to 29 are sent.
              if (tags != null) {
                if (tags.size() <= 25) {
                  for (int j = 0; j < tags.size(); j++) {
                    compareSkuList.add(tags.get(j).getPartNumber());
                  }
                } else if (fragment.offset + 25 <= tags.size()) {
                  for (int k = fragment.offset; k < fragment.offset + 25; k++) {
                    compareSkuList.add(tags.get(k).getPartNumber());
                  }
                } else {
                  count = tags.size() - fragment.offset;

                  for (int k = fragment.offset; k < fragment.offset + count; k++) {
                    compareSkuList.add(tags.get(k).getPartNumber());
                  }

                }

              }

              // Empty unless a session user has a non-empty customer number.
              String customerId = "";
            
              if ((SessionManager.getUserDetails() != null) && 
                (!TextUtils.isEmpty(SessionManager.getUserDetails().getUserProfile().getCustomerNumber()))) {
                customerId = SessionManager.getUserDetails().getUserProfile().getCustomerNumber();
              }

              ItemInformation itemInformation = new ItemInformation("StaplesDotCom", "en-US", "25", compareSkuList, 5051, Access.getInstance().getZipCode(), "WEB", customerId);

              NephosApi nephosApi = Access.getInstance().getNephosApi();
              // Shown again after being hidden at the top; SkuDetailsCallback hides it.
              fragment.activity.showProgressIndicator();
              nephosApi.getSkuDetails(itemInformation, new SkuDetailsCallback(fragment, tags));
          }

        }

      }

    }

    // Enables the filter control if choices arrived and attaches the adapter if the list has none.
    fragment.updateViews(null);
  }

  @Override
  public final void failure(RetrofitError error)
  {
    DailyDealsFragment fragment = outerCallback.fragment;
    com.crittercism.app.Crittercism.logHandledException(error);
    ((MainActivity)activity).hideProgressIndicator();
    // Deals still show when the filter request fails. superCategories keeps its earlier value,
    // which is empty on the first load, so the filter then stays disabled.
    if (browse != null) {
      List<Categories> filter = browse.getCategories();
      Categories bundles = null;
      Categories products = null;
      if ((filter != null) && (filter.size() != 0)) {
        for (int i = 0; i < filter.size(); i++) {
          if ((fragment.count == 0) && (filter.get(i).getRank() == -1)) {
            products = filter.get(i);
          }
          if (filter.get(i).getRank() == 1) {
            bundles = filter.get(i);
            fragment.totalRecords = filter.get(i).getTotalRecords();
          }
        }
        if (bundles != null) {
          // Same last-page rule as the success path.
          fragment.complete = (bundles.getTotalRecords() <= fragment.offset + 25);
          if (fragment.adapter == null) {
            fragment.adapter = new DealsAdapter(fragment.activity, fragment.promoCode);
            fragment.adapter.clickListener = fragment;
          }

          if (products != null) {
            List<Products> categoryProducts = products.getProducts();
            if ((categoryProducts != null) && (categoryProducts.size() > 0)) {
              if (fragment.pickupOnly)
                fragment.adapter.addProducts(categoryProducts, fragment.identifier, true);
              else {
                fragment.adapter.addProducts(categoryProducts, fragment.identifier, false);
              }
              for (int j = 0; j < categoryProducts.size(); j++) {
                fragment.categoryProducts.add(categoryProducts.get(j));
              }
            }
          }
          if (bundles != null) {
            List<Products> featured = bundles.getProducts();
            if ((featured != null) && (featured.size() > 0)) {
              for (int j = 0; j < featured.size(); j++) {
                fragment.featuredProducts.add(featured.get(j));
              }
            }
          }
          if (bundles != null) {
            List<Products> tags = bundles.getProducts();
            List<String> compareSkuList = new ArrayList();
            fragment.productList = new ArrayList();

            int count;
            // Same page window as the success path.
            if (tags != null) {
              if (tags.size() <= 25) {
                for (int j = 0; j < tags.size(); j++) {
                  compareSkuList.add(tags.get(j).getPartNumber());
                }
              } else if (fragment.offset + 25 <= tags.size()) {
                for (int k = fragment.offset; k < fragment.offset + 25; k++) {
                  compareSkuList.add(tags.get(k).getPartNumber());
                }
              } else {
                count = tags.size() - fragment.offset;

                for (int k = fragment.offset; k < fragment.offset + count; k++) {
                  compareSkuList.add(tags.get(k).getPartNumber());
                }

              }

            }

            String customerId = "";

            if ((SessionManager.getUserDetails() != null) && 
              (!TextUtils.isEmpty(SessionManager.getUserDetails().getUserProfile().getCustomerNumber()))) {
              customerId = SessionManager.getUserDetails().getUserProfile().getCustomerNumber();
            }

            ItemInformation itemInformation = new ItemInformation("StaplesDotCom", "en-US", "25", compareSkuList, 5051, Access.getInstance().getZipCode(), "WEB", customerId);

            NephosApi nephosApi = Access.getInstance().getNephosApi();
            fragment.activity.showProgressIndicator();
            nephosApi.getSkuDetails(itemInformation, new SkuDetailsCallback(fragment, tags));

          }

        }

      }

    }

    // Runs whether or not a Browse result was held.
    fragment.updateViews(null);
  }
}
