/*
 * Turns a SKU details response into deal items for the fragment's adapter. Each returned product
 * becomes a Products entry. Its name, image, prices, rating and promo message come from the
 * response. The sold count, display flag and end date are copied from the entry at the same index
 * of the list given at construction. The items are stored in skuProducts and added to the adapter,
 * and the new item count decides whether a next-page listener is set.
 */
package app.staples.mobile.cfa.dailydeals;

import android.text.TextUtils;

import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.util.AppUtils;

import com.talterel.mobile.common.access.channel.model.browse.Image;
import com.talterel.mobile.common.access.channel.model.browse.Pricing;
import com.talterel.mobile.common.access.channel.model.browse.Product;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.Details;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.Products;
import com.talterel.mobile.common.access.nephos.model.sku.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class SkuDetailsCallback
  implements retrofit.Callback<SkuDetails>
{
  final DailyDealsFragment fragment;
  /**
   * The caller's rank 1 product list, raw-typed and read only by index.
   */
  final List products;

  SkuDetailsCallback(DailyDealsFragment fragment, List products)
  {
    this.fragment = fragment;
    this.products = products;
  }

  @Override
  public final void success(SkuDetails s, Response r)
  {
    SkuDetails skuDetails = s;
    fragment.activity.hideProgressIndicator();
    com.talterel.mobile.common.access.channel.model.browse.SkuDetails transformedSkuDetail = AppUtils.toSkuDetails(skuDetails);
    // Converted by AppUtils.toSkuDetails; the i-th product here is paired with products.get(i).
    fragment.productList = transformedSkuDetail.getProduct();
    fragment.skuProducts = new ArrayList();
    for (int i = 0; i < fragment.productList.size(); i++) {
      Products dealProduct = new Products();
      dealProduct.setPartNumber(((Product)fragment.productList.get(i)).getSku());
      dealProduct.setName(((Product)fragment.productList.get(i)).getProductName());
      dealProduct.setSoldCount(((Products)products.get(i)).getSoldCount());
      dealProduct.setDisplayUnitSoldFlag(((Products)products.get(i)).getDisplayUnitSoldFlag());
      dealProduct.setEndDate(((Products)products.get(i)).getEndDate());
      Details dealDetails = new Details();
      dealDetails.setPickUpToday(AppUtils.parseBoolean(((Product)fragment.productList.get(i)).isBopisEligible(), false));

      // Only the first image and the first pricing entry are used.
      if ((fragment.productList.get(i) != null) && (((Product)fragment.productList.get(i)).getImage() != null) && (((Product)fragment.productList.get(i)).getImage().size() > 0)) {
        dealDetails.setProductImage(((Image)((Product)fragment.productList.get(i)).getImage().get(0)).getUrl());
      }
      if ((((Product)fragment.productList.get(i)).getPricing() != null) && (((Product)fragment.productList.get(i)).getPricing().size() > 0)) {
        dealDetails.setFinalPrice(AppUtils.parseFloat(((Pricing)((Product)fragment.productList.get(i)).getPricing().get(0)).getFinalPrice()));
        dealDetails.setListPrice(AppUtils.parseFloat(((Pricing)((Product)fragment.productList.get(i)).getPricing().get(0)).getListPrice()));
        dealDetails.setUnitOfMeasure(((Pricing)((Product)fragment.productList.get(i)).getPricing().get(0)).getUnitOfMeasure());
      }

      dealDetails.setDealPromoMessage(((Product)fragment.productList.get(i)).getSkuPromoMessage());
      dealDetails.setRating(AppUtils.parseInt(((Product)fragment.productList.get(i)).getCustomerReviewRating()));
      dealDetails.setNumberOfReviews(AppUtils.parseInt(((Product)fragment.productList.get(i)).getCustomerReviewCount()));
      dealDetails.setPartNumber(((Product)fragment.productList.get(i)).getSku());
      dealProduct.setDetails(dealDetails);
      // The member tag is set only for offers whose id contains one of two fixed codes and whose
      // adjustment description is "Business Exclusive Savings". The session must also be premium
      // tier or, failing that, one for which isPr6Or7Tier holds.
      if ((((Product)fragment.productList.get(i)).getPricing() != null) && (((Product)fragment.productList.get(i)).getPricing().size() > 0) && (!TextUtils.isEmpty(((Pricing)((Product)fragment.productList.get(i)).getPricing().get(0)).getOfferId())) && ((((Pricing)((Product)fragment.productList.get(i)).getPricing().get(0)).getOfferId().contains("BEDLP")) || (((Pricing)((Product)fragment.productList.get(i)).getPricing().get(0)).getOfferId().contains("RPLSA"))))
      {
        if (SessionManager.isPremiumTier()) {
          if ("Business Exclusive Savings".equalsIgnoreCase(((Pricing)((Product)fragment.productList.get(i)).getPricing().get(0)).getAdjustmentMessageDescription())) {
            dealDetails.setShowMemberTag(true);
          }
        }
        else if ((SessionManager.isPr6Or7Tier()) && 
          ("Business Exclusive Savings".equalsIgnoreCase(((Pricing)((Product)fragment.productList.get(i)).getPricing().get(0)).getAdjustmentMessageDescription()))) {
          dealDetails.setShowMemberTag(true);
        }

      }

      fragment.skuProducts.add(dealProduct);
    }
    if (fragment.pickupOnly) {
      fragment.adapter.addProducts(fragment.skuProducts, fragment.identifier, fragment.pickupOnly);
    } else {
      fragment.adapter.addProducts(fragment.skuProducts, fragment.identifier, fragment.pickupOnly);
    }

    fragment.adapter.notifyDataSetChanged();
    // count now holds the adapter's total, which also keeps the callbacks from adding rank −1
    // products on later pages.
    fragment.count = fragment.adapter.getItemCount();
    // Paging goes on only while records remain and at least 24 items exist; the fragment is
    // registered with the adapter at count − 12, so 30 items give 18.
    if ((!fragment.complete) && (fragment.count >= 24))
      fragment.adapter.setListener(fragment, fragment.count - 12);
  }

  @Override
  public final void failure(RetrofitError error)
  {
    com.crittercism.app.Crittercism.logHandledException(error);
    // The adapter and its paging listener stay as they were.
    fragment.activity.hideProgressIndicator();
  }
}
