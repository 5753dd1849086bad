/*
 * Writes the first address line's EditText text back into the view model's line1 on each edit
 * reported by that field's text watcher.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class Line1Listener implements InverseBindingListener {
    com.pelvinex.checkout.databinding.VcoFragmentAddressAeBinding binding;
    Line1Listener(VcoFragmentAddressAeBinding binding) {
        // The binding is kept so each call reads the current mViewModel, which may have been
        // replaced since construction.
        this.binding = binding;
    }
    
    @Override
    public void onChange() {
        // Inverse of viewModel.line1
        //         is viewModel.setLine1((java.lang.String) callbackArg_0)
        java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(binding.vcoAddressEtLine1);
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = binding.mViewModel;
    
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A null view model means the edit is discarded, not stored for later.
        if (viewModelJavaLangObjectNull) {
    
    
            viewModel.setLine1(((java.lang.String) (callbackArg0)));
        }
    }
}
