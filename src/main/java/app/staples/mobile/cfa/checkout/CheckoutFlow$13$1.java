/*
 * Runs after CartManager.refreshCart finishes and reports shipping costs to the
 * ShippingCostCallback held by its CheckoutFlow$13. It works on the CartList passed in when it was
 * built, ignores the String given to onAddToCartResult, and gates on the pickup person section
 * rather than the address section. The fee, charge text and tax are derived as in CheckoutFlow$12.
 */
package app.staples.mobile.cfa.checkout;

import android.text.TextUtils;

import app.staples.mobile.cfa.cart.AddToCartListener;

import com.talterel.mobile.common.access.nephos.model.cart.Cart;
import com.talterel.mobile.common.access.nephos.model.cart.CartList;
import com.talterel.mobile.common.access.nephos.model.cart.CartSummary;
import com.talterel.mobile.common.access.nephos.model.cart.CheckoutSections;

final class CheckoutFlow$13$1 implements AddToCartListener
{
    /**
     * The list received by CheckoutFlow$13.success; it may be null, in which case nothing is
     * reported.
     */
    final CartList cartList;
    final CheckoutFlow$13 cartListCallback;
    
    CheckoutFlow$13$1(final CheckoutFlow$13 cartListCallback, final CartList cartList) {
        super();
        this.cartListCallback = cartListCallback;
        this.cartList = cartList;
    }
    
    @Override
    public final void onAddToCartResult(final String s) {
        if (this.cartList != null && this.cartList.getCartList() != null && this.cartList.getCartList().size() > 0) {
            final Cart cart = this.cartList.getCartList().get(0);
            if (cart != null && cart.getCheckoutSections() != null) {
                final CheckoutSections checkoutSections = cart.getCheckoutSections();
                // Only a pickup person status equal to COMPLETED, ignoring case, yields true; an
                // empty or any other status reports false with nulls.
                if (!TextUtils.isEmpty(checkoutSections.getPickupPersonSectionStatus()) && "COMPLETED".equalsIgnoreCase(checkoutSections.getPickupPersonSectionStatus())) {
                    if (this.cartListCallback.callback != null && cart.getCartSummary() != null) {
                        final CartSummary cartSummary = cart.getCartSummary();
                        final Float handlFee = cartSummary.getHandlFee();
                        // The shipping text stays Free unless the ship fee is positive; a fee of
                        // 2.5, for example, gives "2.5".
                        String shippingCharge = "Free";
                        if (cartSummary.getShipFee() > 0.0f) {
                            shippingCharge = String.valueOf(cartSummary.getShipFee());
                        }
                        final Float estimatedTax = cartSummary.getEstimatedTax();
                        this.cartListCallback.callback.onShippingCost(true, handlFee, shippingCharge, estimatedTax);
                    }
                }
                else if (this.cartListCallback.callback != null) {
                    this.cartListCallback.callback.onShippingCost(false, null, null, null);
                }
            }
        }
    }
}
