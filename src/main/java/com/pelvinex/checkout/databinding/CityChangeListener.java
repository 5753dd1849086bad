package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

/**
 * Copies city text from the view into the view model.
 */
class CityChangeListener implements InverseBindingListener {
    final VcoFragmentAddressGbBinding binding;

    CityChangeListener(VcoFragmentAddressGbBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String vcoAddressTvCityValue =
                TextViewBindingAdapter.getTextString(binding.vcoAddressTvCity);
// localize variable for thread safety
// binding.mViewModel != null
        boolean viewModelJavaLangObjectNull = false;
// binding.mViewModel
        AddressViewModel viewModel = binding.mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model set, the typed text is dropped and nothing is stored or reported.
        if (viewModelJavaLangObjectNull) {
            viewModel.setCity(vcoAddressTvCityValue);
        }
    }
}
