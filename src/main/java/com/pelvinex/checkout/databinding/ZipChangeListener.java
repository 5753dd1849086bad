package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

/**
 * Copies the zip field text into the view model's postalCode.
 */
class ZipChangeListener implements InverseBindingListener {
    final VcoFragmentAddressGbBinding binding;

    ZipChangeListener(VcoFragmentAddressGbBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String vcoAddressEtZipCodeValue =
                TextViewBindingAdapter.getTextString(binding.vcoAddressEtZipCode);
// localize variable for thread safety
// binding.mViewModel != null
        boolean viewModelJavaLangObjectNull = false;
// binding.mViewModel
        AddressViewModel viewModel = binding.mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model set, the typed text is dropped and nothing is stored or reported.
        if (viewModelJavaLangObjectNull) {
            viewModel.setPostalCode(vcoAddressEtZipCodeValue);
        }
    }
}
