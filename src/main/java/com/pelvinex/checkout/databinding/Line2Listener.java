/*
 * Writes the second address line's EditText text back into the view model's line2 on each edit
 * reported by that field's text watcher.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class Line2Listener implements InverseBindingListener {
    com.pelvinex.checkout.databinding.VcoFragmentAddressAeBinding binding;
    Line2Listener(VcoFragmentAddressAeBinding binding) {
        // The binding is kept so each call reads the current mViewModel, which may have been
        // replaced since construction.
        this.binding = binding;
    }
    
    @Override
    public void onChange() {
        // Inverse of viewModel.line2
        //         is viewModel.setLine2((java.lang.String) callbackArg_0)
        java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(binding.vcoAddressEtLine2);
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = binding.mViewModel;
    
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A null view model means the edit is discarded, not stored for later.
        if (viewModelJavaLangObjectNull) {
    
    
            viewModel.setLine2(((java.lang.String) (callbackArg0)));
        }
    }
}
