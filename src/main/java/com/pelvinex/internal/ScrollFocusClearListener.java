package com.pelvinex.internal;

import android.view.ViewTreeObserver;

/**
 * Listener triggered when a scroll occurs.
 * If the new scrolling position hides the focused view then focus is removed from that view.
 */
final class ScrollFocusClearListener implements ViewTreeObserver.OnScrollChangedListener {
    private BaseVisaFragment fragment;

    ScrollFocusClearListener(BaseVisaFragment baseVisaFragment) {
        fragment = baseVisaFragment;
    }

    @Override
    public void onScrollChanged() {
        // Focus is cleared only when a focused view exists and scrolling has moved it out of view
        // in the fragment.
        if (!BaseVisaFragment.isViewVisibleIn(this.fragment.getView(), this.fragment.focusedView)
                && this.fragment.focusedView != null) {
            this.fragment.focusedView.clearFocus();
        }
    }
}
