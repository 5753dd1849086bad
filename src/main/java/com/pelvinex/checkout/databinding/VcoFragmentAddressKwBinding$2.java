package com.pelvinex.checkout.databinding;

import android.a.a.f;
import android.a.g;

/**
 * Inverse listener for the second address line. It copies the current text into the view model.
 * With no view model set, the edit is not stored anywhere.
 */
class VcoFragmentAddressKwBinding$2 implements g {
        final VcoFragmentAddressKwBinding binding;
        
        VcoFragmentAddressKwBinding$2(VcoFragmentAddressKwBinding dataBinding) {
        this.binding = dataBinding;
        }
        
                @Override
        public void onChange() {
            // Inverse of viewModel.getLine2()
            java.lang.String vcoAddressEtLine2andrGetLine2Android = f.a(this.binding.vcoAddressEtLine2);
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = this.binding.mViewModel;
        
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
        
        
                viewModel.setLine2(((java.lang.String) (vcoAddressEtLine2andrGetLine2Android)));
            }
        }
    }
