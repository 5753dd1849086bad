/*
 * Copies the second address line typed into a form back into that form's AddressViewModel, which
 * is the reverse direction of two-way binding. Each constructor takes one of four form bindings
 * and keeps two lambdas: one reads the form's line-2 view as a string, and the other reads the
 * binding's current view model. The Gb binding registers this listener on the vcoAddressEtLine2
 * watcher, so onChange runs as the user edits and calls setLine2.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

import java.util.function.Supplier;

/**
 * Pushes the edited field back into the view model of the address form.
 */
class Line2ChangeListener implements InverseBindingListener {
    /** Reads the field; the binding's views are set after its listeners are made. */
    private final Supplier<String> text;
    /**
     * The view model is fetched on each call, so whichever model the binding holds at edit time is
     * the one updated.
     */
    private final Supplier<AddressViewModel> viewModel;

    Line2ChangeListener(final VcoFragmentAddressHkBinding binding) {
        this.text = () -> android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.vcoAddressEtLine2);
        this.viewModel = () -> binding.mViewModel;
    }

    Line2ChangeListener(final VcoFragmentAddressIeBinding binding) {
        this.text = () -> TextViewBindingAdapter.getTextString(binding.vcoAddressEtLine2);
        this.viewModel = () -> binding.mViewModel;
    }

    Line2ChangeListener(final VcoFragmentAddressInBinding binding) {
        this.text = () -> TextViewBindingAdapter.getTextString(binding.vcoAddressEtLine2);
        this.viewModel = () -> binding.mViewModel;
    }

    Line2ChangeListener(final VcoFragmentAddressGbBinding binding) {
        // On the Gb form this view can be hidden when showAddressLine2 is false, but the listener
        // stays attached.
        this.text = () -> android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.vcoAddressEtLine2);
        this.viewModel = () -> binding.mViewModel;
    }

    @Override
    public void onChange() {
        String value = text.get();
        AddressViewModel model = viewModel.get();
        // Without a view model the edit goes nowhere; the listener neither throws nor stores the
        // value.
        if (model != null) {
            model.setLine2(value);
        }
    }
}
