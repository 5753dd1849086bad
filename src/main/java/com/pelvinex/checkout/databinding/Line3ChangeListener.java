package com.pelvinex.checkout.databinding;


import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

// Writes the address line 3 field's text back into the view model.
class Line3ChangeListener implements InverseBindingListener {

    final VcoFragmentAddressInBinding binding;

    Line3ChangeListener(VcoFragmentAddressInBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(binding.vcoAddressEtLine3);
        AddressViewModel viewModel = binding.mViewModel;
        boolean viewModelJavaLangObjectNull;

        // With no view model bound, the typed text is dropped. A later setViewModel sets dirty bit
        // 0x1, which refills this field from getLine3.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.setLine3(callbackArg0);
        }
    }

}
