/*
 * Keeps the view model's phone value in step with the phone field: on each change reported by the
 * binding's text watcher, it reads the field's text and passes it to setPhone.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class VcoFragmentAddressKwBinding$3 implements InverseBindingListener {
        final VcoFragmentAddressKwBinding binding;
        
        VcoFragmentAddressKwBinding$3(VcoFragmentAddressKwBinding dataBinding) {
        this.binding = dataBinding;
        }
        
                @Override
        public void onChange() {
            // Inverse of viewModel.getPhone()
            java.lang.String vcoAddressEtPhoneandrGetPhoneAndroid = TextViewBindingAdapter.getTextString(this.binding.vcoAddressEtPhone);
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = this.binding.mViewModel;
        
            // A null view model means the change is skipped, and the text stays only on the view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
        
        
                viewModel.setPhone(((java.lang.String) (vcoAddressEtPhoneandrGetPhoneAndroid)));
            }
        }
    }
