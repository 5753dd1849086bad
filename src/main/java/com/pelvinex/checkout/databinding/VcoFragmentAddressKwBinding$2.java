/*
 * Pushes the second address line's text from its edit field into the view model through setLine2
 * whenever the owning binding's text watcher reports a change, so the model follows what the user
 * types.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class VcoFragmentAddressKwBinding$2 implements InverseBindingListener {
        final VcoFragmentAddressKwBinding binding;
        
        VcoFragmentAddressKwBinding$2(VcoFragmentAddressKwBinding dataBinding) {
        this.binding = dataBinding;
        }
        
                @Override
        public void onChange() {
            // Inverse of viewModel.getLine2()
            java.lang.String vcoAddressEtLine2andrGetLine2Android = TextViewBindingAdapter.getTextString(this.binding.vcoAddressEtLine2);
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = this.binding.mViewModel;
        
            // The view model is read at event time, so edits made while none is bound are
            // discarded rather than queued.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
        
        
                viewModel.setLine2(((java.lang.String) (vcoAddressEtLine2andrGetLine2Android)));
            }
        }
    }
