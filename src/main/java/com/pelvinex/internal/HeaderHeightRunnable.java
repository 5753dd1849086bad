/*
 * Caps the verification screen's expandable header at the root layout's height, once posted to
 * that layout after inflation.
 */
package com.pelvinex.internal;

final class HeaderHeightRunnable implements Runnable {
    // member fields
    private VerificationCodeFragment fragment;

    // constructor
    HeaderHeightRunnable(VerificationCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.expandableHeader.setMaxHeight(fragment.rootLayout.getHeight());
    }
}
