package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

/**
 * Copies line1 text from the view into the view model.
 */
class Line1ChangeListener implements InverseBindingListener {
    final VcoFragmentAddressGbBinding binding;

    Line1ChangeListener(VcoFragmentAddressGbBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String vcoAddressEtLine1Value =
                TextViewBindingAdapter.getTextString(binding.vcoAddressEtLine1);
// localize variable for thread safety
// binding.mViewModel != null
        boolean viewModelJavaLangObjectNull = false;
// binding.mViewModel
        AddressViewModel viewModel = binding.mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model set, the typed text is dropped and nothing is stored or reported.
        if (viewModelJavaLangObjectNull) {
            viewModel.setLine1(vcoAddressEtLine1Value);
        }
    }
}
