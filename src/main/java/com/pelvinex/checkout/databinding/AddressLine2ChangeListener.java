package com.pelvinex.checkout.databinding;


import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

class AddressLine2ChangeListener implements InverseBindingListener {
    final VcoFragmentAddressMyBinding binding;

    AddressLine2ChangeListener(VcoFragmentAddressMyBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String line2VcoAddressEtLine2GetText = TextViewBindingAdapter.getTextString(binding.vcoAddressEtLine2);
        AddressViewModel viewModel = binding.mViewModel;
        // A null view model makes the call a no-op.
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.setLine2(line2VcoAddressEtLine2GetText);
        }
    }
}
