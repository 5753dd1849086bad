/*
 * Acts as the inverse-binding listener for the state field. VcoFragmentAddressCommonBinding's text
 * watcher calls onChange on each edit, and onChange copies the text of vcoAddressEtState into the
 * bound view model through setStateProvinceCode.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

// Writes the edited state or province code back into the view model.
class StateTextListener implements InverseBindingListener {
    final VcoFragmentAddressCommonBinding binding;

    StateTextListener(VcoFragmentAddressCommonBinding vcoFragmentAddressCommonBinding) {
        this.binding = vcoFragmentAddressCommonBinding;
    }

    @Override
    public void onChange() {
        String state = TextViewBindingAdapter.getTextString(this.binding.vcoAddressEtState);
        AddressViewModel viewModel = this.binding.mViewModel;
        // The view model is read at edit time, so with none bound the edit is simply not stored.
        if (viewModel != null) {
            viewModel.setStateProvinceCode(state);
        }
    }
}
