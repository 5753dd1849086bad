package com.pelvinex.checkout.databinding;

import android.a.a.f;
import android.a.g;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

// Writes the address line 2 field's text back into the view model.
class Line2ChangeListener implements g {

    final VcoFragmentAddressInBinding binding;

    Line2ChangeListener(VcoFragmentAddressInBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        java.lang.String callbackArg0 = f.a(binding.vcoAddressEtLine2);
        // The model is read from the binding at change time, so a swapped model receives later
        // edits. With none set, nothing is stored.
        AddressViewModel viewModel = binding.mViewModel;
        boolean viewModelJavaLangObjectNull;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.setLine2(callbackArg0);
        }
    }

}
