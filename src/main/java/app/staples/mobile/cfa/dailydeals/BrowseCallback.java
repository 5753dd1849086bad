/*
 * Handles the result of a filtered deals request, which the fragment's loadDeals sends when a
 * category filter is on. It picks two categories out of the Browse result by rank. It adds the
 * rank −1 products to the fragment's adapter at once, and caches the rank 1 products before asking
 * for SKU details of one page of them. SkuDetailsCallback then turns those details into more
 * adapter items. Every step writes into the fragment's package-visible fields, so this class
 * shares state with DealsFilterCallback and SkuDetailsCallback.
 */
package app.staples.mobile.cfa.dailydeals;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.creditcard.SessionManager;

import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.easyopen.model.ApiError;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.Browse;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.Categories;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.Products;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.sku.ItemInformation;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class BrowseCallback
  implements retrofit.Callback<Browse>
{
  final DailyDealsFragment fragment;

  BrowseCallback(DailyDealsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void success(Browse b, Response r)
  {
    Browse browse = b;
    // The indicator is hidden before the host check; if SKU details are needed, it is shown again
    // just before that request.
    fragment.activity.hideProgressIndicator();
    // Work only happens while a MainActivity hosts the fragment; updateViews then runs even when
    // browse is null.
    if (fragment.getActivity() instanceof MainActivity) {
      if (browse != null) {
        List<Categories> categories = browse.getCategories();
        Categories bundles = null;
        Categories products = null;
        if ((categories != null) && (categories.size() != 0)) {
          for (int i = 0; i < categories.size(); i++) {
            // The rank −1 category is taken only while fragment.count is 0, that is before any SKU
            // batch has landed or right after a filter change, so later pages don't add it again.
            // The rank 1 category supplies the paged products and the total shown by the filter
            // dialog. If several categories share a rank, the last one wins.
            if ((fragment.count == 0) && (categories.get(i).getRank() == -1)) {
              products = categories.get(i);
            }
            if (categories.get(i).getRank() == 1) {
              bundles = categories.get(i);
              fragment.totalRecords = categories.get(i).getTotalRecords();
            }
          }
          if (bundles != null) {
            // Marks the last page: with 40 total records and offset 25, 40 <= 50 gives true, and
            // SkuDetailsCallback then registers no next-page listener.
            fragment.complete = (bundles.getTotalRecords() <= fragment.offset + 25);
            // The adapter is normally made in onCreate; this creates one if the field is still
            // null when the response arrives.
            if (fragment.adapter == null) {
              fragment.adapter = new DealsAdapter(fragment.activity, fragment.promoCode);
              fragment.adapter.clickListener = fragment;
            }

            if (products != null) {
              List<Products> categoryProducts = products.getProducts();
              if ((categoryProducts != null) && (categoryProducts.size() > 0)) {
                if (fragment.pickupOnly) {
                  fragment.adapter.addProducts(categoryProducts, fragment.identifier, true);
                }
                else {
                  fragment.adapter.addProducts(categoryProducts, fragment.identifier, false);
                }
                // Kept on the fragment so the pickup switch can rebuild the adapter from these
                // lists without another request.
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

            if (bundles != null) {
              List<Products> tags = bundles.getProducts();
              List<String> compareSkuList = new ArrayList();
              fragment.productList = new ArrayList();

              int count;
              // Chooses the part numbers for this page. With 25 or fewer products, all are sent
              // whatever the offset. With 60 products and offset 25, indices 25 to 49 are sent.
              // With offset 50, 50 + 25 exceeds 60, so count is 10 and indices 50 to 59 are sent.
              // A null list sends an empty SKU list.
              if (tags != null) {
                if (tags.size() <= 25) {
                  for (int j = 0; j < tags.size(); j++) {
                    compareSkuList.add(tags.get(j).getPartNumber());
                  }

                }
                else if (fragment.offset + 25 <= tags.size()) {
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

              // The customer number is sent only when a session user has a non-empty one;
              // otherwise the empty string goes out.
              String customerId = "";
          
              if ((SessionManager.getUserDetails() != null) && 
                (!TextUtils.isEmpty(SessionManager.getUserDetails().getUserProfile().getCustomerNumber()))) {
                customerId = SessionManager.getUserDetails().getUserProfile().getCustomerNumber();
              }

              ItemInformation itemInformation = new ItemInformation("StaplesDotCom", "en-US", "25", compareSkuList, 5051, Access.getInstance().getZipCode(), "WEB", customerId);

              NephosApi nephosApi = Access.getInstance().getNephosApi();
              // SkuDetailsCallback hides the indicator again on success and on failure. It gets
              // the whole rank 1 list so it can copy sold counts and end dates by index.
              fragment.activity.showProgressIndicator();
              nephosApi.getSkuDetails(itemInformation, new SkuDetailsCallback(fragment, tags));

            }

          }

        }
      }

      // The SKU request has only been started here, so this attaches the adapter if needed and
      // enables the filter from the state already present.
      fragment.updateViews(null);
    }
  }

  @Override
  public final void failure(RetrofitError error)
  {
    Activity hostActivity = fragment.getActivity();
    if ((hostActivity instanceof MainActivity)) {
      ((MainActivity)hostActivity).hideProgressIndicator();
      com.crittercism.app.Crittercism.logHandledException(error);
      ApiError.getErrorMessage(error);
      fragment.updateViews(null);
      // A new dialog replaces the field on each failure, so the ok case in the fragment's onClick
      // dismisses the latest one.
      fragment.expiredDialog = new Dialog(fragment.activity);
      Window window = fragment.expiredDialog.getWindow();
      window.requestFeature(Window.FEATURE_NO_TITLE);
      window.setBackgroundDrawableResource(R.drawable.dialog_frame);
      fragment.expiredDialog.setContentView(R.layout.expired_dialog);

      // The ok button routes to the fragment's onClick, which dismisses the dialog; dismissal then
      // reaches the fragment's onDismiss, which calls MainActivity.onDialogDismissed.
      fragment.expiredDialog.findViewById(R.id.ok).setOnClickListener(fragment);

      // Touches outside the dialog don't close it; the ok button or the back key do.
      fragment.expiredDialog.setCanceledOnTouchOutside(false);

      fragment.expiredDialog.setOnDismissListener(fragment);

      fragment.expiredDialog.show();
    }
  }
}
