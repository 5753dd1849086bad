/*
 * Keeps the view model's phone in step with the phone field, which is a ClearableEditText; the
 * address binding calls onChange whenever that field's text changes.
 */
package com.pelvinex.checkout.databinding;


import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

class AddressPhoneChangeListener implements InverseBindingListener {
    final VcoFragmentAddressMyBinding binding;

    AddressPhoneChangeListener(VcoFragmentAddressMyBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String phoneVcoAddressEtPhoneGetText = TextViewBindingAdapter.getTextString(binding.vcoAddressEtPhone);
        AddressViewModel viewModel = binding.mViewModel;
        // The view model is read at call time, so a replaced one receives later edits.
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.setPhone(phoneVcoAddressEtPhoneGetText);
        }
    }
}
