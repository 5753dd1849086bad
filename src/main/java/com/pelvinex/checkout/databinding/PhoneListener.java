/*
 * Pushes the phone field's text into the view model's phone on each edit; the field is a
 * ClearableEditText, read through the usual TextView adapter.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class PhoneListener implements InverseBindingListener {
    com.pelvinex.checkout.databinding.VcoFragmentAddressAeBinding binding;
    PhoneListener(VcoFragmentAddressAeBinding binding) {
        // The binding is kept so every edit goes to the view model set at that moment.
        this.binding = binding;
    }
    
    @Override
    public void onChange() {
        // Inverse of viewModel.phone
        //         is viewModel.setPhone((java.lang.String) callbackArg_0)
        java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(binding.vcoAddressEtPhone);
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = binding.mViewModel;
    
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a view model the edit is dropped and never replayed.
        if (viewModelJavaLangObjectNull) {
    
    
            viewModel.setPhone(((java.lang.String) (callbackArg0)));
        }
    }
}
