package com.pelvinex.checkout.databinding;

import android.a.a.f;
import android.a.g;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

class Line1ChangeListener implements g {
    final VcoFragmentAddressIeBinding binding;
    Line1ChangeListener(VcoFragmentAddressIeBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.line1
        //         is viewModel.setLine1(text)
        String text = f.a(binding.vcoAddressTvLine1);
                AddressViewModel viewModel = binding.mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.setLine1(text);
                }
    }
}
