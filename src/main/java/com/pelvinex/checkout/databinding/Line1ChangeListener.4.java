package com.pelvinex.checkout.databinding;

import android.a.a.f;
import android.a.g;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

// Writes the address line 1 field's text back into the view model.
class Line1ChangeListener implements g {

    final VcoFragmentAddressInBinding binding;

    Line1ChangeListener(VcoFragmentAddressInBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        java.lang.String callbackArg0 = f.a(binding.vcoAddressTvLine1);
        AddressViewModel viewModel = binding.mViewModel;
        boolean viewModelJavaLangObjectNull;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.setLine1(callbackArg0);
        }
    }

}
