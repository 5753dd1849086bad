package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

class Line2ChangeListener implements InverseBindingListener {
    final VcoFragmentAddressHkBinding binding;

    Line2ChangeListener(VcoFragmentAddressHkBinding vcoFragmentAddressHkBinding) {
        this.binding = vcoFragmentAddressHkBinding;
    }

    @Override
    public void onChange() {
        String textString = TextViewBindingAdapter.getTextString(this.binding.vcoAddressEtLine2);
        AddressViewModel addressViewModel = this.binding.mViewModel;
        boolean z = true;
        if (!(addressViewModel != null)) {
            z = false;
        }
        if (z) {
            addressViewModel.setLine2(textString);
        }
    }
}
