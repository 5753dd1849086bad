/*
 * Acts as the inverse-binding listener for the first address line.
 * VcoFragmentAddressCommonBinding's text watcher calls onChange on each edit, and onChange copies
 * the text of vcoAddressEtLine1 into the bound view model through setLine1.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

// Writes the edited first address line back into the view model.
class Line1TextListener implements InverseBindingListener {
    final VcoFragmentAddressCommonBinding binding;

    Line1TextListener(VcoFragmentAddressCommonBinding vcoFragmentAddressCommonBinding) {
        this.binding = vcoFragmentAddressCommonBinding;
    }

    @Override
    public void onChange() {
        String line1 = TextViewBindingAdapter.getTextString(this.binding.vcoAddressEtLine1);
        AddressViewModel viewModel = this.binding.mViewModel;
        // The view model is read at edit time, so with none bound the edit is simply not stored.
        if (viewModel != null) {
            viewModel.setLine1(line1);
        }
    }
}
