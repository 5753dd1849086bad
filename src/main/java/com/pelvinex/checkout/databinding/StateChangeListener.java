package com.pelvinex.checkout.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

import java.util.function.Supplier;

/**
 * Pushes the edited field back into the view model of the address form.
 */
class StateChangeListener implements InverseBindingListener {
    /** Reads the field; the binding's views are set after its listeners are made. */
    private final Supplier<String> text;
    private final Supplier<AddressViewModel> viewModel;

    StateChangeListener(final VcoFragmentAddressInBinding binding) {
        this.text = () -> TextViewBindingAdapter.getTextString(binding.vcoAddressTvState);
        this.viewModel = () -> binding.mViewModel;
    }

    StateChangeListener(final VcoFragmentAddressIeBinding binding) {
        this.text = () -> AddressViewModel.spinnerSelectedValue(binding.vcoAddressSpinnerState);
        this.viewModel = () -> binding.mViewModel;
    }

    @Override
    public void onChange() {
        String value = text.get();
        AddressViewModel model = viewModel.get();
        if (model != null) {
            model.setStateProvinceCode(value);
        }
    }
}
