/*
 * Copies the phone ClearableEditText's current text into the binding's view model whenever data
 * binding reports that the field changed.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

class PhoneBindingListener implements InverseBindingListener {
    final VcoFragmentAddressUsBinding binding;

    PhoneBindingListener(VcoFragmentAddressUsBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String textString = TextViewBindingAdapter.getTextString(binding.vcoAddressEtPhone);
        AddressViewModel viewModel = binding.mViewModel;
        // A missing view model means the phone edit is ignored.
        if (viewModel != null) {
            viewModel.setPhone(textString);
        }
    }
}
