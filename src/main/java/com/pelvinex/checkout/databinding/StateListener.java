/*
 * Passes the state field's text to the view model's setStateProvinceCode on each edit, so the
 * field's property name differs from the view's name.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class StateListener implements InverseBindingListener {
    com.pelvinex.checkout.databinding.VcoFragmentAddressAeBinding binding;
    StateListener(VcoFragmentAddressAeBinding binding) {
        // The binding is kept so every edit goes to the view model set at that moment.
        this.binding = binding;
    }
    
    @Override
    public void onChange() {
        // Inverse of viewModel.stateProvinceCode
        //         is viewModel.setStateProvinceCode((java.lang.String) callbackArg_0)
        java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(binding.vcoAddressEtState);
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = binding.mViewModel;
    
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a view model the edit is dropped and never replayed.
        if (viewModelJavaLangObjectNull) {
    
    
            viewModel.setStateProvinceCode(((java.lang.String) (callbackArg0)));
        }
    }
}
