package com.pelvinex.checkout.databinding;

import android.a.a.f;
import android.a.g;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

class Line2ChangeListener implements g {
    final VcoFragmentAddressIeBinding binding;
    Line2ChangeListener(VcoFragmentAddressIeBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.line2
        //         is viewModel.setLine2(text)
        String text = f.a(binding.vcoAddressEtLine2);
                AddressViewModel viewModel = binding.mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.setLine2(text);
                }
    }
}
