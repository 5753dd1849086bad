/*
 * Acts as the inverse-binding listener for the city field. VcoFragmentAddressCommonBinding's text
 * watcher calls onChange on each edit, and onChange copies the text of vcoAddressEtCity into the
 * bound view model through setCity.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

// Writes the edited city text back into the view model.
class CityTextListener implements InverseBindingListener {
    final VcoFragmentAddressCommonBinding binding;

    CityTextListener(VcoFragmentAddressCommonBinding vcoFragmentAddressCommonBinding) {
        this.binding = vcoFragmentAddressCommonBinding;
    }

    @Override
    public void onChange() {
        String city = TextViewBindingAdapter.getTextString(this.binding.vcoAddressEtCity);
        AddressViewModel viewModel = this.binding.mViewModel;
        // The view model is read at edit time, so with none bound the edit is simply not stored.
        if (viewModel != null) {
            viewModel.setCity(city);
        }
    }
}
