/*
 * A 500 ms ValueAnimator running from 0 to 1 rewrites the LinearLayout weights of the
 * CartFragment's two lists on every frame, so the two weights always add up to 1, and the reversed
 * flag decides which list grows.
 */
package app.staples.mobile.cfa.sku.cart;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

// Shifts the layout weight between the cart list and the coupon list.
public final class WeightAnimator {
    ValueAnimator animator;
    final CartFragment pane;

    public WeightAnimator(CartFragment pane, final boolean reversed) {
        this.pane = pane;
        final ValueAnimator grrr = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animator = grrr;
        this.animator.setDuration(500);
        final WeightAnimator owner = this;
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animator) {
                float animatedFraction = animator.getAnimatedFraction();
                // Both lists must sit directly in a LinearLayout; otherwise this cast to
                // LinearLayout.LayoutParams fails.
                LinearLayout.LayoutParams cartLayout = (LinearLayout.LayoutParams) owner.pane.cartList.getLayoutParams();
                // When not reversed, the cart weight rises from 0 to 1 while the coupon weight
                // falls from 1 to 0, and reversed swaps the two. At fraction 0.25, not reversed,
                // the cart gets 0.25 and the coupons 0.75.
                float weight = reversed ? 1.0f - animatedFraction : animatedFraction;
                cartLayout.weight = weight;
                LinearLayout.LayoutParams couponLayout = (LinearLayout.LayoutParams) owner.pane.couponList.getLayoutParams();
                weight = reversed ? animatedFraction : 1.0f - animatedFraction;
                couponLayout.weight = weight;
                // Changing the weight on the existing params has no visible effect until a new
                // layout pass, so both lists request one on every frame.
                owner.pane.cartList.requestLayout();
                owner.pane.couponList.requestLayout();
            }
        });
    }
}
