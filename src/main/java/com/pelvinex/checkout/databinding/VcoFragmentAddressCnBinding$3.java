package com.pelvinex.checkout.databinding;


import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

class VcoFragmentAddressCnBinding$3 implements InverseBindingListener {
    final VcoFragmentAddressCnBinding this$0;

    VcoFragmentAddressCnBinding$3(VcoFragmentAddressCnBinding vcoFragmentAddressCnBinding) {
        this.this$0 = vcoFragmentAddressCnBinding;
    }

    /**
     * Copies the line2 field's current text into the view model. If no view model is set, the edit
     * is not stored anywhere.
     */
    public void onChange() {
        String callbackArg_0 = TextViewBindingAdapter.getTextString(this.this$0.vcoAddressEtLine2);
        AddressViewModel addressViewModel = this.this$0.mViewModel;
        if ((addressViewModel != null ? 1 : 0) != 0) {
            addressViewModel.setLine2(callbackArg_0);
        }
    }
}
