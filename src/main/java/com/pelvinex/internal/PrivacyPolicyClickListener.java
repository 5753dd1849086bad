/*
 * Forwards each click on the view it is attached to to its fragment, by calling openPrivacyPolicy
 * on that fragment.
 */
package com.pelvinex.internal;

import android.view.View;

final class PrivacyPolicyClickListener implements View.OnClickListener {
    private BaseVisaFragment fragment;

    PrivacyPolicyClickListener(BaseVisaFragment baseVisaFragment) {
        fragment = baseVisaFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openPrivacyPolicy();
    }
}
