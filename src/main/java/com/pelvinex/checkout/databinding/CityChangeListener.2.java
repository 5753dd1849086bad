package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

class CityChangeListener implements InverseBindingListener {
    final VcoFragmentAddressHkBinding binding;

    CityChangeListener(VcoFragmentAddressHkBinding vcoFragmentAddressHkBinding) {
        this.binding = vcoFragmentAddressHkBinding;
    }

    @Override
    public void onChange() {
        String textString = TextViewBindingAdapter.getTextString(this.binding.vcoAddressEtCity);
        AddressViewModel addressViewModel = this.binding.mViewModel;
        boolean z = true;
        if (!(addressViewModel != null)) {
            z = false;
        }
        if (z) {
            addressViewModel.setCity(textString);
        }
    }
}
