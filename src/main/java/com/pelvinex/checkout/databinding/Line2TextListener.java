/*
 * Acts as the inverse-binding listener for the second address line.
 * VcoFragmentAddressCommonBinding's text watcher calls onChange on each edit, and onChange copies
 * the text of vcoAddressEtLine2 into the bound view model through setLine2.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

// Writes the edited second address line back into the view model.
class Line2TextListener implements InverseBindingListener {
    final VcoFragmentAddressCommonBinding binding;

    Line2TextListener(VcoFragmentAddressCommonBinding vcoFragmentAddressCommonBinding) {
        this.binding = vcoFragmentAddressCommonBinding;
    }

    @Override
    public void onChange() {
        String line2 = TextViewBindingAdapter.getTextString(this.binding.vcoAddressEtLine2);
        AddressViewModel viewModel = this.binding.mViewModel;
        // The view model is read at edit time, so with none bound the edit is simply not stored.
        if (viewModel != null) {
            viewModel.setLine2(line2);
        }
    }
}
