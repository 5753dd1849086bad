package com.pelvinex.checkout.databinding;

import android.a.a.f;
import android.a.g;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

/**
 * Writes the phone field's text back into the view model. While no view model is bound, the edit
 * stays only in the field.
 */
class PhoneChangeListener implements g {
    final VcoFragmentAddressIeBinding binding;
    PhoneChangeListener(VcoFragmentAddressIeBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.phone
        //         is viewModel.setPhone(text)
        String text = f.a(binding.vcoAddressEtPhone);
                AddressViewModel viewModel = binding.mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.setPhone(text);
                }
    }
}
