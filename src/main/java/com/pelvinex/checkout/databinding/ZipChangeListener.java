/*
 * Copies the postal code typed into an address form back into that form's AddressViewModel through
 * setPostalCode, which is the reverse direction of two-way binding. Each of the three constructors
 * takes a form binding and captures lambdas that read its zip view as a string and its current
 * view model. The Gb binding hands this listener to the watcher of vcoAddressEtZipCode, so edits
 * arrive through onChange.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

import java.util.function.Supplier;

class ZipChangeListener implements InverseBindingListener {
    /** Reads the field; the binding's views are set after its listeners are made. */
    private final Supplier<String> text;
    /**
     * The view model is looked up at each change, so a model assigned after construction still
     * receives the value.
     */
    private final Supplier<AddressViewModel> viewModel;

    ZipChangeListener(final VcoFragmentAddressIeBinding binding) {
        this.text = () -> TextViewBindingAdapter.getTextString(binding.vcoAddressEtZip);
        this.viewModel = () -> binding.mViewModel;
    }

    ZipChangeListener(final VcoFragmentAddressInBinding binding) {
        this.text = () -> TextViewBindingAdapter.getTextString(binding.vcoAddressEtZip);
        this.viewModel = () -> binding.mViewModel;
    }

    ZipChangeListener(final VcoFragmentAddressGbBinding binding) {
        this.text = () -> android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.vcoAddressEtZipCode);
        this.viewModel = () -> binding.mViewModel;
    }

    @Override
    public void onChange() {
        String value = text.get();
        AddressViewModel model = viewModel.get();
        // A form without a view model discards the typed code; nothing is stored.
        if (model != null) {
            model.setPostalCode(value);
        }
    }
}
