package com.pelvinex.checkout.databinding;

import android.a.a.f;
import android.a.g;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

/**
 * Writes the city field's text back into the view model. While no view model is bound, the edit
 * stays only in the field.
 */
class CityChangeListener implements g {
    final VcoFragmentAddressIeBinding binding;
    CityChangeListener(VcoFragmentAddressIeBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.city
        //         is viewModel.setCity(text)
        String text = f.a(binding.vcoAddressEtCity);
                AddressViewModel viewModel = binding.mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.setCity(text);
                }
    }
}
