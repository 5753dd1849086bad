/*
 * Copies the state field's text into the view model's state or province code each time the owning
 * binding's text watcher calls onChange, so typed input reaches the model without a separate save
 * step.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class VcoFragmentAddressKwBinding$4 implements InverseBindingListener {
        final VcoFragmentAddressKwBinding binding;
        
        VcoFragmentAddressKwBinding$4(VcoFragmentAddressKwBinding dataBinding) {
        this.binding = dataBinding;
        }
        
                @Override
        public void onChange() {
            // Inverse of viewModel.getStateProvinceCode()
            java.lang.String vcoAddressEtStateandrGetStateProvinceCodeAndroid = TextViewBindingAdapter.getTextString(this.binding.vcoAddressEtState);
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = this.binding.mViewModel;
        
            // The view model is taken from the binding at call time; when it is null the edit is
            // ignored and nothing is written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
        
        
                viewModel.setStateProvinceCode(((java.lang.String) (vcoAddressEtStateandrGetStateProvinceCodeAndroid)));
            }
        }
    }
