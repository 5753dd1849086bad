package app.staples.mobile.cfa.cart;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

/**
 * Over 500 ms, moves layout weight between the cart list and the coupon list, with the two weights
 * always summing to 1. With expand true, the cart list goes from 1 to 0; for example, fraction 0.25
 * gives the cart list 0.75 and the coupon list 0.25. Constructing it does not start it.
 */
final class WeightAnimator {
    final PickupContact fragment;
    ValueAnimator animator;

    WeightAnimator(PickupContact pickupContactFragment, final boolean expand) {
        this.fragment = pickupContactFragment;
        this.animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.animator.setDuration(500);
        this.animator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        float animationFloat = animation.getAnimatedFraction();
                        ((LinearLayout.LayoutParams) fragment.cartList.getLayoutParams()).weight =
                                (!expand) ? animationFloat : (1 - animationFloat);
                        ((LinearLayout.LayoutParams) fragment.couponList.getLayoutParams()).weight = (!expand)
                                ? (1 - animationFloat) : animationFloat;
                        // Changing LayoutParams fields in place does not trigger layout, so both
                        // panels are re-laid out on each frame.
                        fragment.cartList.requestLayout();
                        fragment.couponList.requestLayout();
                    }
                });
    }
}
