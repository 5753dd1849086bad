package com.pelvinex.internal;

import android.os.Bundle;
import android.view.View;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.Address2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.utils.CountryInfo;
import com.pelvinex.checkout.vco.utils.CountryRegistry;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

/**
 * Base of the add and edit address screens: the address they edit, carried in their arguments,
 * the view model of the form, and the form of the selected country shown in the screen's
 * address container.
 */
public abstract class AddressArguments extends BaseVisaFragment {

    private static final String KEY_ADDRESS = "address";
    private static final String KEY_PAYMENT_INSTRUMENT_FLOW = "paymentInstrumentFlow";
    private static final String KEY_ANALYTICS_TAG = "analyticsTag";

    protected Address2 address;
    protected AddressViewModel viewModel;
    /** True once the address was sent, so leaving the screen keeps no backup of it. */
    protected boolean saveClicked;
    /** True once the form shows the address. */
    protected boolean loaded;
    /** The address text the user entered, shown above the service's suggestions. */
    protected final Selection suggestionsView = new Selection(R.id.vco_address_entered_text);
    /** The address the screen selects after an edit. */
    protected final Selection addressSelector = new Selection(R.id.vco_address_selected);
    private AddressFormFragment formFragment;

    public static Bundle toBundle(Address2 address) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ADDRESS, address);
        return bundle;
    }

    /** The arguments of an address screen of a payment instrument mode ("BILLING_ADDRESS_ADD_PI_MODE", ...). */
    public static Bundle buildBundle(Address2 address, String paymentInstrumentMode) {
        Bundle bundle = toBundle(address);
        bundle.putString(KEY_PAYMENT_INSTRUMENT_FLOW, paymentInstrumentMode);
        return bundle;
    }

    public static Bundle createArguments(Address2 address, String analyticsTag) {
        // A wallet's address is edited under its id.
        if (address instanceof BillingAddress2 && address.getAddressId() == null) {
            address.setAddressId(((BillingAddress2) address).getId());
        }
        Bundle bundle = toBundle(address);
        bundle.putString(KEY_ANALYTICS_TAG, analyticsTag);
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
        return getArguments() != null && getArguments().getString(KEY_PAYMENT_INSTRUMENT_FLOW) != null;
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
        getChildFragmentManager().beginTransaction().replace(R.id.address_container, form).commitNowAllowingStateLoss();
    }

    /** Shows the form of the address's country. */
    protected void setUpViews() {
        CountryInfo country = CountryRegistry.getCountry(address.getCountryCode());
        if (country != null && viewModel != null) {
            onCountrySelected(country, viewModel);
        }
        loaded = true;
    }

    protected void showSuggestions() {
        View entered = contentView == null ? null : contentView.findViewById(R.id.vco_address_entered_text);
        if (entered != null) {
            entered.setVisibility(View.VISIBLE);
        }
    }

    protected void resetSelection() {
        addressSelector.setSelectedValue(null);
    }

    /** A value the screen shows in one of its text views, where the screen has it. */
    protected final class Selection {
        private final int viewId;
        private String value;

        Selection(int viewId) {
            this.viewId = viewId;
        }

        public void setEnteredText(String text) {
            setSelectedValue(text);
        }

        public void setSelectedValue(String selected) {
            value = selected;
            View view = contentView == null ? null : contentView.findViewById(viewId);
            if (view instanceof android.widget.TextView) {
                ((android.widget.TextView) view).setText(selected);
            }
        }

        public String getValue() {
            return value;
        }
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
