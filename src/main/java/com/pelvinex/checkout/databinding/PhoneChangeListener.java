package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

/**
 * Copies phone text from the view into the view model.
 */
class PhoneChangeListener implements InverseBindingListener {
    final VcoFragmentAddressGbBinding binding;

    PhoneChangeListener(VcoFragmentAddressGbBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String vcoAddressEtPhoneValue =
                TextViewBindingAdapter.getTextString(binding.vcoAddressEtPhone);
// localize variable for thread safety
// binding.mViewModel != null
        boolean viewModelJavaLangObjectNull = false;
// binding.mViewModel
        AddressViewModel viewModel = binding.mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model set, the typed text is dropped and nothing is stored or reported.
        if (viewModelJavaLangObjectNull) {
            viewModel.setPhone(vcoAddressEtPhoneValue);
        }
    }
}
