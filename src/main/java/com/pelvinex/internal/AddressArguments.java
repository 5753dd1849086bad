package com.pelvinex.internal;

import android.os.Bundle;
import android.view.View;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.Address2;
import com.pelvinex.checkout.vco.utils.CountryInfo;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

/**
 * Base of the add and edit address screens: the address they edit, carried in their arguments,
 * the view model of the form, and the form of the selected country shown in the screen's
 * address container.
 */
public abstract class AddressArguments extends BaseVisaFragment {

    private static final String KEY_ADDRESS = "address";
    private static final String KEY_PAYMENT_INSTRUMENT_FLOW = "paymentInstrumentFlow";

    protected Address2 address;
    protected AddressViewModel viewModel;
    /** True once the address was sent, so leaving the screen keeps no backup of it. */
    protected boolean saveClicked;
    private AddressFormFragment formFragment;

    public static Bundle toBundle(Address2 address) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ADDRESS, address);
        return bundle;
    }

    public static Bundle buildBundle(Address2 address, boolean paymentInstrumentFlow) {
        Bundle bundle = toBundle(address);
        bundle.putBoolean(KEY_PAYMENT_INSTRUMENT_FLOW, paymentInstrumentFlow);
        return bundle;
    }

    /** The address of the arguments, or a new empty one. */
    public static Address2 fromBundle(Bundle bundle) {
        Address2 address = bundle == null ? null : (Address2) bundle.getSerializable(KEY_ADDRESS);
        return address != null ? address : new Address2();
    }

    public static Address2 readSuggestedAddress(Bundle bundle) {
        return fromBundle(bundle);
    }

    public boolean isPaymentInstrumentFlow() {
        return getArguments() != null && getArguments().getBoolean(KEY_PAYMENT_INSTRUMENT_FLOW);
    }

    /** True while an address that the wallet already holds is edited. */
    public boolean isEditMode() {
        return address != null && address.getAddressId() != null && address.getAddressId().length() > 0;
    }

    public abstract int getTitleResId();

    public abstract int getNextButtonLabelResId();

    public abstract String getModeName();

    public int getButtonLabelResId() {
        return isPaymentInstrumentFlow() ? getNextButtonLabelResId() : R.string.vco_addAddress_btn_continue;
    }

    public String getButtonLabel() {
        return getString(getButtonLabelResId());
    }

    public String getDoneButtonLabel() {
        return getButtonLabel();
    }

    public String getFragmentTag() {
        return getClass().getSimpleName() + "-" + getModeName();
    }

    public void popBack() {
        VisaActivity.getInstance().popBackOnce();
    }

    /** Sends the form: the button's spinner runs until the answer. */
    public void setCallback(Resettable callback) {
        revealContent(callback);
    }

    public void hideProgress() {
        stopSpinner();
    }

    public void refreshView() {
        stopSpinner();
    }

    /** Shows the address form of the country. */
    public void onCountrySelected(CountryInfo country, AddressViewModel viewModel) {
        AddressFormFragment form = new AddressFormFragment();
        Bundle args = new Bundle();
        args.putString("country", country.getCode());
        form.setArguments(args);
        form.setViewModel(viewModel);
        formFragment = form;
        getChildFragmentManager().beginTransaction().replace(R.id.vco_address_container, form).commitNowAllowingStateLoss();
    }

    public void refreshFields() {
        if (formFragment != null) {
            formFragment.executeBindings();
        }
    }

    public View getAddressAutoCompleteView() {
        return formFragment == null ? null : formFragment.getLine1View();
    }

    public View getMexicoAutoCompleteView() {
        return formFragment == null ? null : formFragment.getColonyView();
    }
}
