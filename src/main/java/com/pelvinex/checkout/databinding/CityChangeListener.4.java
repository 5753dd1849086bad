package com.pelvinex.checkout.databinding;

import android.a.a.f;
import android.a.g;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

// Writes the city field's text back into the view model.
class CityChangeListener implements g {

    final VcoFragmentAddressInBinding binding;

    CityChangeListener(VcoFragmentAddressInBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        java.lang.String callbackArg0 = f.a(binding.vcoAddressEtCity);
        // The binding's current model is read on each change, so edits go to whichever model is
        // set. With none, the text is not stored.
        AddressViewModel viewModel = binding.mViewModel;
        boolean viewModelJavaLangObjectNull;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.setCity(callbackArg0);
        }
    }

}
