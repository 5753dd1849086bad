/*
 * Copies the address line1 field's current text into the binding's view model whenever data
 * binding reports that the field changed.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

class Line1BindingListener implements InverseBindingListener {
    final VcoFragmentAddressUsBinding binding;

    Line1BindingListener(VcoFragmentAddressUsBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String textString = TextViewBindingAdapter.getTextString(binding.vcoAddressEtLine1);
        AddressViewModel viewModel = binding.mViewModel;
        // With no view model bound yet, the typed text is not stored anywhere.
        if (viewModel != null) {
            viewModel.setLine1(textString);
        }
    }
}
