/*
 * Sends the first address line, typed or picked in the autocomplete field, to the view model's
 * setLine1 whenever the binding's text watcher calls onChange; the binding creates it with itself
 * in its constructor.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class VcoFragmentAddressKwBinding$6 implements InverseBindingListener {
        final VcoFragmentAddressKwBinding binding;
        
        VcoFragmentAddressKwBinding$6(VcoFragmentAddressKwBinding dataBinding) {
        this.binding = dataBinding;
        }
        
                @Override
        public void onChange() {
            // Inverse of viewModel.getLine1()
            java.lang.String vcoAddressTvLine1andrGetLine1Android = TextViewBindingAdapter.getTextString(this.binding.vcoAddressTvLine1);
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = this.binding.mViewModel;
        
            // Without a view model the new text is not written anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
        
        
                viewModel.setLine1(((java.lang.String) (vcoAddressTvLine1andrGetLine1Android)));
            }
        }
    }
