/*
 * Reads the zip field's text and hands it to the view model's postal-code setter on every change
 * reported by the binding's text watcher, forming the reverse direction of the postal code's
 * two-way binding.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class VcoFragmentAddressKwBinding$5 implements InverseBindingListener {
        /**
         * The owning binding, read for its zip field and its current view model.
         */
        final VcoFragmentAddressKwBinding binding;
        
        VcoFragmentAddressKwBinding$5(VcoFragmentAddressKwBinding dataBinding) {
        this.binding = dataBinding;
        }
        
                @Override
        public void onChange() {
            // Inverse of viewModel.getPostalCode()
            java.lang.String vcoAddressEtZipandroGetPostalCodeAndroid = TextViewBindingAdapter.getTextString(this.binding.vcoAddressEtZip);
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = this.binding.mViewModel;
        
            // Edits made while no view model is bound are not kept anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
        
        
                viewModel.setPostalCode(((java.lang.String) (vcoAddressEtZipandroGetPostalCodeAndroid)));
            }
        }
    }
