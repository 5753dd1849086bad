/*
 * Copies the city EditText's text into the bound view model on each edit, the reverse of the
 * binding pushing viewModel.city into that field.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class CityListener implements InverseBindingListener {
    com.pelvinex.checkout.databinding.VcoFragmentAddressAeBinding binding;
    CityListener(VcoFragmentAddressAeBinding binding) {
        // The binding is kept instead of the view model, so each edit goes to whichever view model
        // is set when it happens.
        this.binding = binding;
    }
    
    @Override
    public void onChange() {
        // Inverse of viewModel.city
        //         is viewModel.setCity((java.lang.String) callbackArg_0)
        java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(binding.vcoAddressEtCity);
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = binding.mViewModel;
    
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model bound, the typed text is dropped and is not applied later.
        if (viewModelJavaLangObjectNull) {
    
    
            viewModel.setCity(((java.lang.String) (callbackArg0)));
        }
    }
}
