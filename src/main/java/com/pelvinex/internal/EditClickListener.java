/*
 * Handles the edit button on the no-suggestion verification screen by popping back one screen
 * through the activity and recording an analytics event.
 */
package com.pelvinex.internal;

import android.view.View;

final class EditClickListener implements View.OnClickListener {

    private AddressVerificationNoSuggestionFragment fragment;

    EditClickListener(final AddressVerificationNoSuggestionFragment param) {
        this.fragment = param;
    }

    @Override
    public final void onClick(final android.view.View v) {
        AddressVerificationNoSuggestionFragment.getVisaActivity().popBackOnce();
        Analytics2.getInstance().track("Edit this Address");
    }
}
