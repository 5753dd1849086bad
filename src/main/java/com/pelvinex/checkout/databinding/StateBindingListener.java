/*
 * Writes the state spinner's selected value, read through AddressViewModel.spinnerSelectedValue,
 * into the view model's state/province code when the spinner reports a change.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

class StateBindingListener implements InverseBindingListener {
    final VcoFragmentAddressUsBinding binding;

    StateBindingListener(VcoFragmentAddressUsBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String state = AddressViewModel.spinnerSelectedValue(binding.vcoAddressSpinnerState);
        AddressViewModel viewModel = binding.mViewModel;
        // Skipped while no view model is bound.
        if (viewModel != null) {
            viewModel.setStateProvinceCode(state);
        }
    }
}
