/*
 * Writes the city field's text back into the view model each time the binding's text watcher calls
 * onChange, which is the view-to-model half of the city's two-way binding. The binding creates it
 * with itself and attaches it on a full rebind.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class VcoFragmentAddressKwBinding$1 implements InverseBindingListener {
        final VcoFragmentAddressKwBinding binding;
        
        VcoFragmentAddressKwBinding$1(VcoFragmentAddressKwBinding dataBinding) {
        this.binding = dataBinding;
        }
        
                @Override
        public void onChange() {
            // Inverse of viewModel.getCity()
            java.lang.String vcoAddressEtCityandrGetCityAndroid = TextViewBindingAdapter.getTextString(this.binding.vcoAddressEtCity);
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = this.binding.mViewModel;
        
            // With no view model set, the typed text is dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
        
        
                viewModel.setCity(((java.lang.String) (vcoAddressEtCityandrGetCityAndroid)));
            }
        }
    }
