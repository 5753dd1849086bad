package app.staples.mobile.cfa.checkout;

import android.text.TextUtils;

import app.staples.mobile.cfa.cart.AddToCartListener;

import com.talterel.mobile.common.access.nephos.model.cart.Cart;
import com.talterel.mobile.common.access.nephos.model.cart.CartList;
import com.talterel.mobile.common.access.nephos.model.cart.CartSummary;
import com.talterel.mobile.common.access.nephos.model.cart.CheckoutSections;

final class CheckoutFlow$13$1 implements AddToCartListener
{
    final CartList val$cartList;
    final CheckoutFlow$13 this$0;
    
    CheckoutFlow$13$1(final CheckoutFlow$13 this$0, final CartList val$cartList) {
        super();
        this.this$0 = this$0;
        this.val$cartList = val$cartList;
    }
    
    @Override
    public final void onAddToCartResult(final String s) {
        if (this.val$cartList != null && this.val$cartList.getCartList() != null && this.val$cartList.getCartList().size() > 0) {
            final Cart cart = this.val$cartList.getCartList().get(0);
            if (cart != null && cart.getCheckoutSections() != null) {
                final CheckoutSections checkoutSections = cart.getCheckoutSections();
                if (!TextUtils.isEmpty((CharSequence)checkoutSections.getPickupPersonSectionStatus()) && "COMPLETED".equalsIgnoreCase(checkoutSections.getPickupPersonSectionStatus())) {
                    if (this.this$0.callback != null && cart.getCartSummary() != null) {
                        final CartSummary cartSummary = cart.getCartSummary();
                        final Float handlFee = cartSummary.getHandlFee();
                        String s2 = "Free";
                        if (cartSummary.getShipFee() > 0.0f) {
                            s2 = String.valueOf(cartSummary.getShipFee());
                        }
                        final Float estimatedTax = cartSummary.getEstimatedTax();
                        this.this$0.callback.onShippingCost(true, handlFee, s2, estimatedTax);
                    }
                }
                else if (this.this$0.callback != null) {
                    this.this$0.callback.onShippingCost(false, null, null, null);
                }
            }
        }
    }
}
