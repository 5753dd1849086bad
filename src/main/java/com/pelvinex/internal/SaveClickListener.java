/*
 * Handles the save button: hides any server error, disables the button until update re-enables it,
 * then passes a SaveCallback to revealContent and records an analytics event.
 */
package com.pelvinex.internal;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
    final AddressVerificationNoSuggestionFragment fragment;

    SaveClickListener(final AddressVerificationNoSuggestionFragment param) {
        this.fragment = param;
    }

    @Override
    public final void onClick(final android.view.View v) {
        fragment.hideServerError();
        fragment.saveButton.setEnabled(false);
        this.fragment.revealContent(new SaveCallback(this));
        Analytics2.getInstance().track("Save this Address");
    }
}
