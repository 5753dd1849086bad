package com.pelvinex.checkout.widget.progressbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

/**
 * Circular reveal for a layout: the animator grows the radius of a circle around a point of the
 * target view, and transform clips the target's drawing to that circle.
 */
public class ViewAnimationUtils {

    private final View host;
    private CircularRevealState state;
    private final Path path = new Path();

    public ViewAnimationUtils(View host) {
        this.host = host;
    }

    /** The layout that hosts the revealed view. */
    public interface CircularRevealCallback {
        void startCircularReveal(int duration);
    }

    public ObjectAnimator createAnimator(CircularRevealState revealState) {
        state = revealState;
        return ObjectAnimator.ofFloat(this, "radius", revealState.startRadius, revealState.endRadius);
    }

    /** Animated by createAnimator's animator. */
    public void setRadius(float radius) {
        if (state != null) {
            state.radius = radius;
            host.invalidate();
        }
    }

    public float getRadius() {
        return state == null ? 0 : state.radius;
    }

    /** Clips the canvas to the reveal circle while the child drawn is the target. */
    public void transform(Canvas canvas, View child) {
        if (state == null || child != state.target) {
            return;
        }
        path.reset();
        path.addCircle(child.getX() + state.centerX, child.getY() + state.centerY, state.radius, Path.Direction.CW);
        canvas.clipPath(path);
    }

    public static class CircularRevealState {
        final View target;
        final int centerX;
        final int centerY;
        final float startRadius;
        final float endRadius;
        float radius;

        public CircularRevealState(View target, int centerX, int centerY, float startRadius, float endRadius) {
            this.target = target;
            this.centerX = centerX;
            this.centerY = centerY;
            this.startRadius = startRadius;
            this.endRadius = endRadius;
            this.radius = startRadius;
        }
    }

    /** Draws the target in the given layer type while the reveal runs. */
    public static class ChangeViewLayerTypeAdapter extends AnimatorListenerAdapter {
        private final CircularRevealState state;
        private final int layerType;
        private int originalLayerType;

        public ChangeViewLayerTypeAdapter(CircularRevealState state, int layerType) {
            this.state = state;
            this.layerType = layerType;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            originalLayerType = state.target.getLayerType();
            state.target.setLayerType(layerType, null);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            state.target.setLayerType(originalLayerType, null);
        }
    }
}
