/*
 * Writes the state field's text into the view model's stateProvinceCode. onChange is the inverse
 * text listener the address binding registers on that field, so typing there updates the model.
 */
package com.pelvinex.checkout.databinding;


import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

class AddressStateChangeListener implements InverseBindingListener {
    final VcoFragmentAddressMyBinding binding;

    AddressStateChangeListener(VcoFragmentAddressMyBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String stateProvinceCodeVcoAddressEtStateGetText = TextViewBindingAdapter.getTextString(binding.vcoAddressEtState);
        AddressViewModel viewModel = binding.mViewModel;
        // With no view model bound, the edit is ignored.
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.setStateProvinceCode(stateProvinceCodeVcoAddressEtStateGetText);
        }
    }
}
