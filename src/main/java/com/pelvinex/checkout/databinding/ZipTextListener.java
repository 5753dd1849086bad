/*
 * Acts as the inverse-binding listener for the postal-code field.
 * VcoFragmentAddressCommonBinding's text watcher calls onChange on each edit, and onChange copies
 * the text of vcoAddressEtZip into the bound view model through setPostalCode.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

// Writes the edited postal code back into the view model.
class ZipTextListener implements InverseBindingListener {
    final VcoFragmentAddressCommonBinding binding;

    /**
     * Kept as a final field so onChange can reach both the zip edit text and the current view
     * model.
     */
    ZipTextListener(VcoFragmentAddressCommonBinding vcoFragmentAddressCommonBinding) {
        this.binding = vcoFragmentAddressCommonBinding;
    }

    @Override
    public void onChange() {
        String zip = TextViewBindingAdapter.getTextString(this.binding.vcoAddressEtZip);
        AddressViewModel viewModel = this.binding.mViewModel;
        // The view model is read at edit time, so with none bound the edit is simply not stored.
        if (viewModel != null) {
            viewModel.setPostalCode(zip);
        }
    }
}
