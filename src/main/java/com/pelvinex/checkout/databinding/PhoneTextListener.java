/*
 * Acts as the inverse-binding listener for the phone field. VcoFragmentAddressCommonBinding's text
 * watcher calls onChange on each edit, and onChange copies the text of vcoAddressEtPhone into the
 * bound view model through setPhone.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

// Writes the edited phone number back into the view model.
class PhoneTextListener implements InverseBindingListener {
    final VcoFragmentAddressCommonBinding binding;

    PhoneTextListener(VcoFragmentAddressCommonBinding vcoFragmentAddressCommonBinding) {
        this.binding = vcoFragmentAddressCommonBinding;
    }

    @Override
    public void onChange() {
        String phone = TextViewBindingAdapter.getTextString(this.binding.vcoAddressEtPhone);
        AddressViewModel viewModel = this.binding.mViewModel;
        // The view model is read at edit time, so with none bound the edit is simply not stored.
        if (viewModel != null) {
            viewModel.setPhone(phone);
        }
    }
}
