/*
 * Forwards each click on the view it is attached to to its fragment, by calling openCookies on
 * that fragment.
 */
package com.pelvinex.internal;

import android.view.View;

final class CookiesClickListener implements View.OnClickListener {

    private BaseVisaFragment fragment;

    CookiesClickListener(BaseVisaFragment baseVisaFragment) {
        fragment = baseVisaFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openCookies();
    }
}
