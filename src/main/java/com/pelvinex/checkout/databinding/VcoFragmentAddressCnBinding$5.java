/*
 * Copies the state field's text back into the view model. When the state field changes, onChange
 * reads its text as a String and stores it through setStateProvinceCode, but only when the owning
 * binding currently holds a view model.
 */
package com.pelvinex.checkout.databinding;


import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

class VcoFragmentAddressCnBinding$5 implements InverseBindingListener {
    final VcoFragmentAddressCnBinding this$0;

    VcoFragmentAddressCnBinding$5(VcoFragmentAddressCnBinding vcoFragmentAddressCnBinding) {
        this.this$0 = vcoFragmentAddressCnBinding;
    }

    public void onChange() {
        String callbackArg_0 = TextViewBindingAdapter.getTextString(this.this$0.vcoAddressEtState);
        AddressViewModel addressViewModel = this.this$0.mViewModel;
        if ((addressViewModel != null ? 1 : 0) != 0) {
            addressViewModel.setStateProvinceCode(callbackArg_0);
        }
    }
}
