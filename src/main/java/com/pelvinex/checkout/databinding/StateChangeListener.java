package com.pelvinex.checkout.databinding;

import android.a.g;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

/**
 * Copies the state spinner's selected value into stateProvinceCode. While no view model is bound,
 * the selection stays only in the spinner.
 */
class StateChangeListener implements g {
    final VcoFragmentAddressIeBinding binding;
    StateChangeListener(VcoFragmentAddressIeBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.stateProvinceCode
        //         is viewModel.setStateProvinceCode(value)
        String value = AddressViewModel.spinnerSelectedValue(binding.vcoAddressSpinnerState);
                AddressViewModel viewModel = binding.mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.setStateProvinceCode(value);
                }
    }
}
