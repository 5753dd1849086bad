/*
 * Sends the zip EditText's text to the view model's setPostalCode on each edit, so the view's name
 * and the property's name differ.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class ZipListener implements InverseBindingListener {
    com.pelvinex.checkout.databinding.VcoFragmentAddressAeBinding binding;
    /**
     * The binding is kept so each edit reaches the view model set at that moment.
     */
    ZipListener(VcoFragmentAddressAeBinding binding) {
        this.binding = binding;
    }
    
    @Override
    public void onChange() {
        // Inverse of viewModel.postalCode
        //         is viewModel.setPostalCode((java.lang.String) callbackArg_0)
        java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(binding.vcoAddressEtZip);
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = binding.mViewModel;
    
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a view model the typed postal code is dropped and not applied later.
        if (viewModelJavaLangObjectNull) {
    
    
            viewModel.setPostalCode(((java.lang.String) (callbackArg0)));
        }
    }
}
