/*
 * Converts product records into ProductItem rows and binds them to wide or tall row layouts with
 * image, title, rating, price, an action icon and status badges. addProducts appends converted
 * products and sort reorders the backing list in place. Neither notifies the RecyclerView, so the
 * caller must. The current layout resource id is shared state: it is both the view type and what
 * onCreateViewHolder inflates. A one-shot threshold listener is fired from binding once a position
 * past its trigger is bound.
 */
package app.staples.mobile.cfa.bundle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.ProductType;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.util.AppUtils;

import com.squareup.picasso.Picasso;
import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.channel.model.browse.Pricing;
import com.talterel.mobile.common.access.channel.model.browse.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Provides items for product list controls. Supports multiple layout styles.
 */
public class ProductListAdapter extends RecyclerView.Adapter {

    private static final String TAG = ProductListAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private Picasso imageLoader;
    private Drawable placeholderDrawable;
    /**
     * Chooses which of the two indicator rule sets onBindViewHolder applies.
     */
    private boolean wideLayout;
    /**
     * Layout resource id, also returned as the view type.
     */
    private int layout;
    private int imageWidth;
    private int imageHeight;
    /**
     * Cleared after it fires, so it runs at most once per setThresholdListener call.
     */
    private ThresholdListener thresholdListener;
    private int threshold;

    /**
     * Read only when holders are created, so it must be set before the list first lays out. The
     * row and its action icon share it, and each carries the ProductItem as its tag.
     */
    public View.OnClickListener itemClickListener;

    /**
     * Public backing list. Changes made directly here also need a notify call by the caller.
     */
    public ArrayList<ProductItem> items;

    public ProductListAdapter(Context context) {
        // set up helpers for image management, inflating the layout, etc
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = new ArrayList<ProductItem>();

        // Images are loaded into a square box whose side comes from one dimension resource, so
        // width and height are always equal.
        imageLoader = Picasso.with(context);
        Resources res = context.getResources();
        imageWidth = res.getDimensionPixelSize(R.dimen.image_square_size);
        imageHeight = res.getDimensionPixelSize(R.dimen.image_square_size);
        placeholderDrawable = res.getDrawable(R.drawable.no_photo);
        wideLayout = true;
        layout = R.layout.bundle_item_wide;
    }

    /**
     * Set whether the user-settable list style is wide or tall. By default, wide is true.
     *
     * @param wide
     */
    public final void setWideLayout(boolean wide) {
        // Because the view type is the layout id, switching from wide to tall changes every row's
        // type. Holders inflated for the wide layout are then not reused for tall rows.
        wideLayout = wide;
        if (wideLayout) {
            layout = R.layout.bundle_item_wide;
        } else {
            layout = R.layout.bundle_item_tall;
        }
    }

    /**
     * The listener is called once when a position beyond the trigger position is bound.
     */
    public final void setThresholdListener(ThresholdListener oneshotListener, int triggerPosition) {
        this.thresholdListener = oneshotListener;
        this.threshold = triggerPosition;
    }

    public final int indexOf(ProductItem item) {
        // Uses ProductItem equality and returns -1 when the item is absent.
        return items.indexOf(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position shares one view type at a time, namely the current layout id.
        return layout;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ProductViewHolder vh = (ProductViewHolder) holder;
        ProductItem item = items.get(position);

        // Tagging both the row and the action icon lets the shared click listener recover the item
        // from whichever view was clicked.
        vh.itemView.setTag(item);
        vh.bundleAction.setTag(item);

        String imageUrl = item.imageUrl;
        if (imageUrl == null) {
            vh.image.setImageDrawable(placeholderDrawable);
        } else {
            // A URL containing "/s7/is/" that has no query string gets a fixed query suffix. URLs
            // that already carry a query are left as they are.
            if (imageUrl.contains("/s7/is/") && !imageUrl.contains("?")) {
                imageUrl += "?$std$";
            }
            // The placeholder shows while loading, and centerInside keeps the aspect ratio inside
            // the square box.
            imageLoader.load(imageUrl).placeholder(placeholderDrawable).resize(imageWidth, imageHeight).centerInside().into(vh.image, null);
        }

        vh.title.setText(item.title);
        vh.rating.setRating(item.rating, item.reviewCount);
        // With a rebate, the sticker shows final price plus rebate with an asterisk marker. For
        // example, 8.00 plus 2.00 shows 10.00*.
        if (item.rebateAmount > 0) {
            vh.price.setPricing(item.finalPrice + item.rebateAmount, item.listPrice, item.unit, "*");
        } else {
            vh.price.setPricing(item.finalPrice, item.listPrice, item.unit, null);
        }
        vh.title.setText(item.title);
        vh.rating.setRating(item.rating, item.reviewCount);
        if (item.rebateAmount > 0) {
            vh.price.setPricing(item.finalPrice + item.rebateAmount, item.listPrice, item.unit, "*");
        } else {
            vh.price.setPricing(item.finalPrice, item.listPrice, item.unit, null);
        }
        // New items show the spinner in place of the action icon. Items not in stock online show
        // neither.
        if (item.isNew) {
            vh.bundleAction.setVisibility(View.GONE);
            vh.bundleSpinner.setVisibility(View.VISIBLE);
        } else if (!item.isAvailableOnline) {
            vh.bundleAction.setVisibility(View.GONE);
            vh.bundleSpinner.setVisibility(View.GONE);
        } else {
            vh.bundleAction.setVisibility(View.VISIBLE);
            vh.bundleSpinner.setVisibility(View.GONE);
        }

        // SKUSET items get a more-options icon instead of the add-to-cart icon.
        if (item.productKey == ProductType.SKUSET) {
            vh.bundleAction.setImageResource(R.drawable.ic_more_vert_black);
        } else {
            vh.bundleAction.setImageResource(R.drawable.add_to_cart);
        }


        // In the wide layout this caps the badges added before the oversized check at two.
        int indicatorCount = 0;
        // Wide layout: at most two indicators, member tag shown in its own block
        if (wideLayout) {
            // Any exception during badge setup is logged as handled and binding continues, keeping
            // whatever badges were already added.
            try {
                // Both blocks are reset because recycled holders still hold the previous item's
                // badges.
                vh.indicators.reset();
                vh.bepIndicators.reset();

                // The member block is filled or hidden only when a cached member has a non-empty
                // tier.
                if (SessionManager.getCachedMember() != null && (!TextUtils.isEmpty(SessionManager.getCachedMember().getCustomerTier()))) {
                    if (item.showMemberTag) {
                        if (SessionManager.isPremiumTier()) {
                            vh.bepIndicators.addOversizedIndicator(R.string.business_exclusive_price, R.color.staples_red, 0);
                            vh.bepIndicators.setVisibility(View.VISIBLE);
                        } else if (SessionManager.isPr6Or7Tier()) {
                            vh.bepIndicators.addOversizedIndicator(R.string.member_price, R.color.staples_red, 0);
                            vh.bepIndicators.setVisibility(View.VISIBLE);
                        } else {
                            vh.bepIndicators.setVisibility(View.GONE);
                        }
                    } else {
                        vh.bepIndicators.setVisibility(View.GONE);
                    }

                }

                // Example: an item that is pick-up eligible but not in stock online gets two
                // badges, pick-up and in-store only. That reaches the cap, so the rebate and
                // minimum badges are skipped.
                if (item.isBopisEligible) {
                    indicatorCount++;
                    vh.indicators.addOversizedIndicator(R.string.pickup_up_today_indicator, R.color.staples_blue, 0);

                    if (!item.isAvailableOnline || item.isClearance || item.isSponsored) {
                        indicatorCount++;
                        vh.indicators.addOversizedIndicator(R.string.in_store_only_indicator, R.color.staples_blue, 0);
                    }
                } else if (item.isClearance || item.isSponsored) {
                    indicatorCount++;
                    vh.indicators.addOversizedIndicator(R.string.in_store_only_indicator, R.color.staples_blue, 0);
                    // In-store-only items lose the action icon even if it was made visible above.
                    vh.bundleAction.setVisibility(View.GONE);
                }

                if (item.rebateAmount > 0 && indicatorCount < 2) {
                    indicatorCount++;
                    vh.indicators.addMinimumIndicator(item.rebateAmount, R.string.indicator_rebate, R.color.staples_red, 0);
                }

                if (item.addOnBasketSize > 0 && indicatorCount < 2) {
                    indicatorCount++;
                    vh.indicators.addMinimumIndicator(item.addOnBasketSize,
                            R.string.indicator_minimum, R.color.staples_blue, R.layout.explain_minimum);
                }

                // The oversized badge does not raise the count because no later badge checks it.
                if (item.heavyWeightShipCharge > 0 && indicatorCount < 2) {
                    vh.indicators.addOversizedIndicator(R.string.indicator_oversized, R.color.staples_blue, R.layout.explain_oversized);
                }

                // Free shipping replaces everything in the main block with a single online-only
                // badge. The member block is untouched.
                if (item.hasFreeShipping) {
                    vh.indicators.reset();
                    vh.indicators.addOversizedIndicator(R.string.avail_online_only, R.color.staples_blue, 0);
                }
            } catch (Exception e) {
                Crittercism.logHandledException(e);
            }
        }

        // Tall layout: pick-up and shipping indicators go to their own block
        if (!wideLayout) {
            // The tall layout has no cap. The pick-up block gets at most one badge, taken from the
            // first matching case in the order: pick-up, clearance or sponsored, minimum basket,
            // oversized.
            try {
                vh.indicators.reset();
                vh.pickUpIndicators.reset();

                if (item.isBopisEligible) {
                    vh.pickUpIndicators.addOversizedIndicator(R.string.pickup_up_today_indicator, R.color.staples_blue, 0);

                    if (!item.isAvailableOnline) {
                        vh.indicators.addOversizedIndicator(R.string.in_store_only_indicator, R.color.staples_blue, 0);
                    }
                } else if (item.isClearance || item.isSponsored) {
                    vh.pickUpIndicators.addOversizedIndicator(R.string.in_store_only_indicator, R.color.staples_blue, 0);
                    vh.bundleAction.setVisibility(View.GONE);
                } else if (item.addOnBasketSize > 0) {
                    vh.pickUpIndicators.addMinimumIndicator(item.addOnBasketSize, R.string.indicator_minimum, R.color.staples_blue, R.layout.explain_minimum);
                } else if (item.heavyWeightShipCharge > 0) {
                    vh.pickUpIndicators.addOversizedIndicator(R.string.indicator_oversized, R.color.staples_blue, R.layout.explain_oversized);
                }

                // Rebate and member badges go to the main block in the tall layout.
                if (item.rebateAmount > 0) {
                    vh.indicators.addMinimumIndicator(item.rebateAmount, R.string.indicator_rebate, R.color.staples_red, 0);
                }

                // Unlike the wide layout, this uses the tier checks without first requiring a
                // cached member with a tier, and it uses a shorter business-price string.
                if (item.showMemberTag) {
                    if (SessionManager.isPremiumTier()) {
                        // business exclusive price:
                        vh.indicators.addOversizedIndicator(R.string.business_exclusive_price_initial, R.color.staples_red, 0);
                    } else if (SessionManager.isPr6Or7Tier()) {
                        // member price:
                        vh.indicators.addOversizedIndicator(R.string.member_price, R.color.staples_red, 0);
                    }
                }

                if (item.hasFreeShipping) {
                    vh.indicators.reset();
                    vh.indicators.addOversizedIndicator(R.string.avail_online_only, R.color.staples_blue, 0);
                }
            } catch (Exception e) {
                Crittercism.logHandledException(e);
            }
        }

        if (thresholdListener != null) {
            // The check is strictly greater than. With threshold 20, binding position 20 does
            // nothing and position 21 fires the listener.
            if (position > threshold) {
                thresholdListener.onThresholdReached();
                thresholdListener = null;
                threshold = 0;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the current layout, which always equals viewType because getItemViewType
        // returns it.
        View v = inflater.inflate(layout, parent, false);
        ProductViewHolder vh = new ProductViewHolder(v);
        vh.itemView.setOnClickListener(itemClickListener);
        vh.bundleAction.setOnClickListener(itemClickListener);

        return vh;
    }

    /**
     * Adds products as list items, skipping retail-only ones.
     *
     * @param products
     * @return the number of products processed
     */
    public final int addProducts(List<Product> products) {
        // Counts every product seen, including ones later filtered out, and passes that running
        // count to each ProductItem.
        int counter = 0;
        if (products != null) {
            for (Product product : products) {
                String title = AppUtils.stripHtml(product.getProductName());
                ProductItem bundleItem = new ProductItem(counter, title, product.getSku());
                bundleItem.findImageUrl(product.getImage());
                bundleItem.rating = AppUtils.parseFloat(product.getCustomerReviewRating());
                bundleItem.reviewCount = AppUtils.parseInt(product.getCustomerReviewCount());
                bundleItem.isBopisEligible = AppUtils.parseBoolean(product.isBopisEligible(), false);
                bundleItem.isClearance = AppUtils.parseBoolean(product.isRetailOnly(), false);
                bundleItem.isSponsored = AppUtils.parseBoolean(product.isRetailOnlySpecialOrder(), false);
                bundleItem.hasFreeShipping = AppUtils.parseBoolean(product.isBusinessService(), false);
                bundleItem.isAvailableOnline = AppUtils.parseBoolean(product.isInStock(), false);

                // Business Exclusive Savings logic:
                if (product.getPricing() != null && product.getPricing().size() > 0 &&
                        product.getPricing().get(0).getCustomerDiscountTypes() != null && product.getPricing().get(0).getCustomerDiscountTypes().size() > 0 &&
                        !TextUtils.isEmpty(product.getPricing().get(0).getCustomerDiscountTypes().get(0))
                        && "Business Exclusive Savings".equalsIgnoreCase(product.getPricing().get(0).getCustomerDiscountTypes().get(0))) {
                    bundleItem.showMemberTag = true;
                }

                List<Pricing> pricingList = product.getPricing();
                if (pricingList != null && pricingList.size() > 0) {
                    // Only the first pricing entry is applied to the item.
                    bundleItem.applyPricing(pricingList.get(0));
                }

                // retail-only items are not listed
                if (!bundleItem.isClearance && !bundleItem.isSponsored) {
                    items.add(bundleItem);
                }

                counter++;
            }
            // Analytics Calls:
            AnalyticsTracker.getInstance();
            // Impressions are logged for the whole input list, including filtered products.
            // Nothing is logged when the list is null.
            AnalyticsTracker.logProductImpressions(products);
        }
        return counter;
    }

    public final void sort(Comparator<ProductItem> c) {
        // Sorts the backing list in place without notifying the RecyclerView.
        Collections.sort(items, c);
    }
}
