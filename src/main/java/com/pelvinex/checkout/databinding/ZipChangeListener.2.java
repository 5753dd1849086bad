package com.pelvinex.checkout.databinding;

import android.a.a.f;
import android.a.g;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

/**
 * Writes the zip field's text into the view model's postal code. While no view model is bound, the
 * edit stays only in the field.
 */
class ZipChangeListener implements g {
    final VcoFragmentAddressIeBinding binding;
    ZipChangeListener(VcoFragmentAddressIeBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.postalCode
        //         is viewModel.setPostalCode(text)
        String text = f.a(binding.vcoAddressEtZip);
                AddressViewModel viewModel = binding.mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.setPostalCode(text);
                }
    }
}
