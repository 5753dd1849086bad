package com.pelvinex.checkout.databinding;

import android.a.a.f;
import android.a.g;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

/**
 * Writes the String read from the city field into the current view model; with no view model,
 * nothing happens.
 */
class AddressCityChangeListener implements g {
    final VcoFragmentAddressMyBinding binding;

    AddressCityChangeListener(VcoFragmentAddressMyBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String cityVcoAddressEtCityGetText = f.a(binding.vcoAddressEtCity);
        AddressViewModel viewModel = binding.mViewModel;
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.setCity(cityVcoAddressEtCityGetText);
        }
    }
}
