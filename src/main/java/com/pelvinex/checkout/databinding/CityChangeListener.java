/*
 * Copies the city typed into an address form back into that form's AddressViewModel, which is the
 * reverse direction of two-way binding. Each of the four constructors takes a different form
 * binding and stores two lambdas: one reads that form's city view as a string, and the other reads
 * the binding's current view model. The Gb binding passes this listener to the text watcher of its
 * city field, so onChange runs after edits and stores the text through setCity.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

import java.util.function.Supplier;

/**
 * Pushes the edited field back into the view model of the address form.
 */
class CityChangeListener implements InverseBindingListener {
    /** Reads the field; the binding's views are set after its listeners are made. */
    private final Supplier<String> text;
    /**
     * The view model is looked up again on every change, so a model set or replaced on the binding
     * after construction is the one that gets updated.
     */
    private final Supplier<AddressViewModel> viewModel;

    CityChangeListener(final VcoFragmentAddressHkBinding binding) {
        this.text = () -> android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.vcoAddressEtCity);
        this.viewModel = () -> binding.mViewModel;
    }

    CityChangeListener(final VcoFragmentAddressIeBinding binding) {
        this.text = () -> TextViewBindingAdapter.getTextString(binding.vcoAddressEtCity);
        this.viewModel = () -> binding.mViewModel;
    }

    CityChangeListener(final VcoFragmentAddressInBinding binding) {
        this.text = () -> TextViewBindingAdapter.getTextString(binding.vcoAddressEtCity);
        this.viewModel = () -> binding.mViewModel;
    }

    CityChangeListener(final VcoFragmentAddressGbBinding binding) {
        // On this form the city field is the auto-complete view vcoAddressTvCity, not an Et-named
        // EditText.
        this.text = () -> android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.vcoAddressTvCity);
        this.viewModel = () -> binding.mViewModel;
    }

    @Override
    public void onChange() {
        String value = text.get();
        AddressViewModel model = viewModel.get();
        // A form with no view model yet simply drops the edit; nothing is stored and no error is
        // raised.
        if (model != null) {
            model.setCity(value);
        }
    }
}
