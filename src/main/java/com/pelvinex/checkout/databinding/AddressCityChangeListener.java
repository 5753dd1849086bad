/*
 * Pushes text typed into the city field back into the bound AddressViewModel. The address binding
 * attaches it as that field's inverse text listener, so it runs on each text change.
 */
package com.pelvinex.checkout.databinding;


import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

class AddressCityChangeListener implements InverseBindingListener {
    final VcoFragmentAddressMyBinding binding;

    AddressCityChangeListener(VcoFragmentAddressMyBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String cityVcoAddressEtCityGetText = TextViewBindingAdapter.getTextString(binding.vcoAddressEtCity);
        AddressViewModel viewModel = binding.mViewModel;
        // With no view model bound, the text is dropped.
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.setCity(cityVcoAddressEtCityGetText);
        }
    }
}
