package com.pelvinex.checkout.databinding;

import android.a.a.f;
import android.a.g;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

// Writes the state / province field's text back into the view model.
class StateChangeListener implements g {

    final VcoFragmentAddressInBinding binding;

    StateChangeListener(VcoFragmentAddressInBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        java.lang.String callbackArg0 = f.a(binding.vcoAddressTvState);
        // The current model is read on each change, so state edits follow a replaced model. If
        // none is set, the edited text is not stored.
        AddressViewModel viewModel = binding.mViewModel;
        boolean viewModelJavaLangObjectNull;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.setStateProvinceCode(callbackArg0);
        }
    }

}
