/*
 * Copies the city field's text back into the view model. When the owning binding's city EditText
 * changes, onChange reads the text as a String and passes it to setCity. If no view model is set
 * yet, the text is dropped.
 */
package com.pelvinex.checkout.databinding;


import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

class VcoFragmentAddressCnBinding$1 implements InverseBindingListener {
    final VcoFragmentAddressCnBinding this$0;

    VcoFragmentAddressCnBinding$1(VcoFragmentAddressCnBinding vcoFragmentAddressCnBinding) {
        this.this$0 = vcoFragmentAddressCnBinding;
    }

    public void onChange() {
        String callbackArg_0 = TextViewBindingAdapter.getTextString(this.this$0.vcoAddressEtCity);
        AddressViewModel addressViewModel = this.this$0.mViewModel;
        if ((addressViewModel != null ? 1 : 0) != 0) {
            addressViewModel.setCity(callbackArg_0);
        }
    }
}
