/*
 * Stores the zip field's text as the view model's postal code whenever the address binding signals
 * a text change on that field.
 */
package com.pelvinex.checkout.databinding;


import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

class AddressZipChangeListener implements InverseBindingListener {
    final VcoFragmentAddressMyBinding binding;

    AddressZipChangeListener(VcoFragmentAddressMyBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String postalCodeVcoAddressEtZipGetText = TextViewBindingAdapter.getTextString(binding.vcoAddressEtZip);
        AddressViewModel viewModel = binding.mViewModel;
        // mViewModel is read on each call, so this follows setViewModel; a null value skips the
        // update and the text stays only in the field.
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.setPostalCode(postalCodeVcoAddressEtZipGetText);
        }
    }
}
