/*
 * Forwards each click on the view it is attached to to its fragment, by calling openTermsOfService
 * on that fragment.
 */
package com.pelvinex.internal;

import android.view.View;

final class TermsClickListener implements View.OnClickListener {
    private BaseVisaFragment fragment;

    TermsClickListener(BaseVisaFragment baseVisaFragment) {
        fragment = baseVisaFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openTermsOfService();
    }
}
