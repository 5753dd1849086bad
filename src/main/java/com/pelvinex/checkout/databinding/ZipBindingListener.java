/*
 * Copies the zip code field's text into the view model's postal code whenever data binding reports
 * an edit to that field.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

class ZipBindingListener implements InverseBindingListener {
    final VcoFragmentAddressUsBinding binding;

    ZipBindingListener(VcoFragmentAddressUsBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Reads the current field text through TextViewBindingAdapter.getTextString before handing
        // it to the view model.
        String textString = TextViewBindingAdapter.getTextString(binding.vcoAddressEtZipCode);
        AddressViewModel viewModel = binding.mViewModel;
        // Dropped while no view model is bound.
        if (viewModel != null) {
            viewModel.setPostalCode(textString);
        }
    }
}
