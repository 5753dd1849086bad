package com.pelvinex.checkout.databinding;

import android.a.a.f;
import android.a.g;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

// Writes the postal code field's text back into the view model.
class ZipChangeListener implements g {

    final VcoFragmentAddressInBinding binding;

    ZipChangeListener(VcoFragmentAddressInBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        java.lang.String callbackArg0 = f.a(binding.vcoAddressEtZip);
        // The model is read from the binding at each change, so edits reach whichever model is
        // current. With none, nothing is stored.
        AddressViewModel viewModel = binding.mViewModel;
        boolean viewModelJavaLangObjectNull;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.setPostalCode(callbackArg0);
        }
    }

}
