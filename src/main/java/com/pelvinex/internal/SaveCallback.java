/*
 * Resettable that SaveClickListener hands to revealContent: onStop blanks the save button's label,
 * and onStart submits the fragment's address for its mode through AddressManager.
 */
package com.pelvinex.internal;

final class SaveCallback implements Resettable {
    private SaveClickListener myself;

    SaveCallback(final SaveClickListener param) {
        this.myself = param;
    }

    @Override
    public final void onStop() {
        this.myself.fragment.saveButton.setText("");
    }

    @Override
    public final void onStart() {
        AddressManager.getInstance().submitAddressForMode(this.myself.fragment.mode,
                this.myself.fragment.address, false);
    }
}
