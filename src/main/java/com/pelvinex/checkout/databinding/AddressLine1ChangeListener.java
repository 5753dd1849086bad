package com.pelvinex.checkout.databinding;


import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

class AddressLine1ChangeListener implements InverseBindingListener {
    final VcoFragmentAddressMyBinding binding;

    AddressLine1ChangeListener(VcoFragmentAddressMyBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String line1VcoAddressEtLine1GetText = TextViewBindingAdapter.getTextString(binding.vcoAddressEtLine1);
        AddressViewModel viewModel = binding.mViewModel;
        // Nothing is stored while the binding has no view model.
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.setLine1(line1VcoAddressEtLine1GetText);
        }
    }
}
