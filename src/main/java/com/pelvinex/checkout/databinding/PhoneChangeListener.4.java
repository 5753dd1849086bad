package com.pelvinex.checkout.databinding;

import android.a.a.f;
import android.a.g;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

// Writes the phone field's text back into the view model.
class PhoneChangeListener implements g {

    final VcoFragmentAddressInBinding binding;

    PhoneChangeListener(VcoFragmentAddressInBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        java.lang.String callbackArg0 = f.a(binding.vcoAddressEtPhone);
        // The current model is read on each change, so phone edits follow a swapped model. Without
        // a model, the new text is not stored.
        AddressViewModel viewModel = binding.mViewModel;
        boolean viewModelJavaLangObjectNull;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.setPhone(callbackArg0);
        }
    }

}
