/*
 * Wraps one cart Product and derives what a cart row shows from it. The constructor records the
 * quantity as a baseline and parses the lead-time text into day counts. getActivePricing picks the
 * pricing entry that the price getters share, so the net price and the rebate total always read
 * the same entry. Name, image URL and lead time are read on demand from the wrapped product, and
 * hasQuantityChanged compares the current quantity with the baseline.
 */
package app.staples.mobile.cfa.cart;

import android.text.TextUtils;

import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.QuantityEditor;

import com.talterel.mobile.common.access.channel.model.browse.Discount;
import com.talterel.mobile.common.access.channel.model.cart.Image;
import com.talterel.mobile.common.access.channel.model.cart.Pricing;
import com.talterel.mobile.common.access.channel.model.cart.Product;
import com.talterel.mobile.common.access.channel.model.inventory.Store;

import java.util.List;

public class CartProduct {
    @SuppressWarnings("unused")
    private static final String TAG = CartProduct.class.getSimpleName();
    QuantityEditor quantityEditor;
    public Product product;
    /**
     * Baseline quantity from construction time, compared against the live product quantity in
     * hasQuantityChanged.
     */
    public int originalQuantity;
    /**
     * Both stay 0 when the product has no lead-time description.
     */
    int minLeadDays, maxLeadDays;
    public Store store;

    public CartProduct(Product product) {
        this.product = product;
        this.originalQuantity = AppUtils.parseInt(product.getQuantity());

        //parse lead time
        String leadTimeDesc = product.getLeadTimeDescription();
        if (leadTimeDesc == null) {
            return;
        }
        int dashIdx = leadTimeDesc.indexOf(" - ");
        int businessIdx = leadTimeDesc.indexOf(" Business");
        // The dash must come after at least one character, so a text starting with " - " takes the
        // single-value branch.
        if (dashIdx > 0) {
            this.minLeadDays = Integer.parseInt(leadTimeDesc.substring(0, dashIdx));
            this.maxLeadDays = Integer.parseInt(leadTimeDesc.substring(dashIdx + 3, businessIdx));
        } else {
            this.minLeadDays = Integer.parseInt(leadTimeDesc.substring(0, businessIdx));
            this.maxLeadDays = this.minLeadDays;
        }
    }

    public final String getDescription () {
        return AppUtils.stripHtml(product.getProductName());
    }

    /**
     * Returns the first pricing entry whose final price parses above zero, so zero-priced entries
     * ahead of it are skipped. Returns null when the list is null or no entry is positive.
     */
    public final Pricing getActivePricing() {
        List<Pricing> prices = product.getPricing();

        if (prices != null) {
            for (Pricing pricing : prices) {
                if (AppUtils.parseFloat(pricing.getFinalPrice()) > 0) {
                    return pricing;
                }
            }
        }

        return null;
    }

    /**
     * Starts from the active final price and subtracts only the first discount named "coupon" (any
     * case) that has a non-empty amount. The break stops any later coupon discounts from being
     * applied. With a final price of 20 and a coupon amount of "5", the result is 15. Returns 0
     * when there is no active pricing.
     */
    public final float getNetPrice () {
        Pricing pricing = getActivePricing();
        float price = 0;

        if (pricing != null) {
            price = AppUtils.parseFloat(pricing.getFinalPrice());
            List<Discount> discounts = pricing.getDiscount();
            if (discounts != null && discounts.size() > 0) {
                for (Discount discount : discounts) {
                    if (discount != null
                        && !TextUtils.isEmpty(discount.getName()) && "coupon".equalsIgnoreCase(discount.getName())
                        && !TextUtils.isEmpty(discount.getAmount())) {
                        price -= AppUtils.parseFloat(discount.getAmount());
                        break;
                    }
                }
            }
        }

        return price;
    }

    /**
     * Adds up every discount named exactly "rebate", matched case-sensitively, unlike the coupon
     * match in getNetPrice. Two rebates of 2 and 3 give 5. Returns 0 when there is no active
     * pricing or no rebate.
     */
    public final float getRebateTotal() {
        Pricing pricing = getActivePricing();
        float totalRebate = 0.0f;
        if (pricing != null) {
            List<Discount> discounts = pricing.getDiscount();
            if (discounts != null) {
                for (Discount discount : discounts) {
                    if ("rebate"
                            .equals(discount
                                    .getName())) {
                        if (AppUtils.parseFloat(discount.getAmount()) != 0.0f) {
                            totalRebate += AppUtils.parseFloat(discount.getAmount());
                        }
                    }
                }
            }
        }

        return totalRebate;
    }

    /**
     * Returns the first image that has a non-null URL, or null when there are no images or none
     * has a URL.
     */
    public final String getImageUrl () {
        List<Image> images = product.getImage();
        if (images != null) {
            for (Image image : images) {
                if (image.getUrl() != null) {
                    return image.getUrl();
                }
            }
        }

        return null;
    }
    
    public final String getLeadTimeDescription() {
        // Never returns null, so callers can use the result as display text directly.
        return product.getLeadTimeDescription() == null ? "" : product.getLeadTimeDescription();
    }

    public final int getQuantity () {
        // Parsed again on every call, so it reflects any change made to the product's quantity
        // since construction.
        return AppUtils.parseInt(product.getQuantity());
    }

    public final boolean hasQuantityChanged () {
        int currentQuantity = getQuantity();
        return currentQuantity != originalQuantity;
    }
}
