/*
 * Copies the zip field's text back into the view model. When the zip field changes, onChange reads
 * its text as a String and stores it with setPostalCode. A missing view model means the text is
 * not written anywhere.
 */
package com.pelvinex.checkout.databinding;


import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

class VcoFragmentAddressCnBinding$6 implements InverseBindingListener {
    final VcoFragmentAddressCnBinding this$0;

    VcoFragmentAddressCnBinding$6(VcoFragmentAddressCnBinding vcoFragmentAddressCnBinding) {
        this.this$0 = vcoFragmentAddressCnBinding;
    }

    public void onChange() {
        String callbackArg_0 = TextViewBindingAdapter.getTextString(this.this$0.vcoAddressEtZip);
        AddressViewModel addressViewModel = this.this$0.mViewModel;
        if ((addressViewModel != null ? 1 : 0) != 0) {
            addressViewModel.setPostalCode(callbackArg_0);
        }
    }
}
