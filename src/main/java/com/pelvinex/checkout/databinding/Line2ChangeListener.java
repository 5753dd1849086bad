package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

/**
 * Copies line2 text from the view into the view model.
 */
class Line2ChangeListener implements InverseBindingListener {
    final VcoFragmentAddressGbBinding binding;

    Line2ChangeListener(VcoFragmentAddressGbBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String vcoAddressEtLine2Value =
                TextViewBindingAdapter.getTextString(binding.vcoAddressEtLine2);
// localize variable for thread safety
// binding.mViewModel != null
        boolean viewModelJavaLangObjectNull = false;
// binding.mViewModel
        AddressViewModel viewModel = binding.mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model set, the typed text is dropped and nothing is stored or reported.
        if (viewModelJavaLangObjectNull) {
            viewModel.setLine2(vcoAddressEtLine2Value);
        }
    }
}
