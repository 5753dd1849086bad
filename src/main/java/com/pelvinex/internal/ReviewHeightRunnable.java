/*
 * Records the laid-out height of the review screen's root layout in the fragment's rootHeight,
 * then caps the header's maximum height at that value.
 */
package com.pelvinex.internal;

final class ReviewHeightRunnable implements Runnable {
    // member fields
    private ReviewContinueFragment fragment;

    // constructor
    ReviewHeightRunnable(ReviewContinueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.rootHeight = fragment.binding.rootLayout.getHeight();
        fragment.binding.vcoHeader.setMaxHeight(fragment.rootHeight);
    }
}
