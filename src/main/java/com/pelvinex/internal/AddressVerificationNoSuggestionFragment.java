/*
 * Shows one address that has no suggestions offered for it, with buttons to edit or save it, and
 * reacts to checkout events from the EventBus singleton. onCreate reads the address and mode from
 * the arguments and registers the observer. onCreateView fills the name, address-line and
 * city/state/zip views and wires the buttons to EditClickListener and SaveClickListener, which
 * reach back into this fragment's package-visible fields. Every incoming event re-enables the save
 * button and restores its label before its id is handled: 15 and 16 clear pending data, 3 shows a
 * server error, and 18 and 19 store an error and pop back.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.Address2;
import com.pelvinex.checkout.vco.utils.AddressFormatter;

public class AddressVerificationNoSuggestionFragment extends BaseVisaFragment implements UpdateListener {
    /**
     * mode, address and saveButton are package-visible because SaveClickListener and SaveCallback
     * read them directly.
     */
    String mode;
    Address2 address;
    private TextView nameView;
    private TextView line1View;
    private TextView line2View;
    private TextView line3View;
    private TextView cityStateZipView;
    private Button editButton;
    Button saveButton;

    private static final String logTag = AddressVerificationNoSuggestionFragment.class.getSimpleName();

    public static AddressVerificationNoSuggestionFragment newInstance(final String mode,
                                                                      final Address2 address) {
        Bundle arguments = AddressArguments.toBundle(address);
        // mode must not be null, since toString is called on it; it shares the bundle with the
        // address fields.
        arguments.putString("mode", mode.toString());
        AddressVerificationNoSuggestionFragment target = new AddressVerificationNoSuggestionFragment();
        target.setArguments(arguments);
        return target;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenName = "Verify Your Billing Address - No Suggestions";

        // Arguments are read in onCreate, so the fragment needs arguments holding the address and
        // a "mode" entry, as newInstance builds.
        this.address = AddressArguments.fromBundle(this.getArguments());
        this.mode = this.getArguments().getString("mode");
        // Registration spans onCreate to onDestroy, outliving any single view.
        EventBus.getInstance().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null parent means the root's layout parameters from the XML are not resolved against a
        // container.
        this.contentView = inflater.inflate(R.layout.vco_fragment_address_verification_no_suggestion, null);

        nameView = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tv_address_verification_no_suggestion_name);
        line1View = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tv_address_verification_no_suggestion_line1);
        line2View = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tv_address_verification_no_suggestion_line2);
        line3View = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tv_address_verification_no_suggestion_line3);
        cityStateZipView = (TextView) contentView.findViewById(R.id.com_pelvinex_checkout_tv_address_verification_no_suggestion_citystatezip);

        editButton = (Button) contentView.findViewById(R.id.com_pelvinex_checkout_bt_address_verification_no_suggestion_edit);
        editButton.setOnClickListener(new EditClickListener(this));

        saveButton = (Button) contentView.findViewById(R.id.com_pelvinex_checkout_bt_address_verification_no_suggestion_save);
        saveButton.setOnClickListener(new SaveClickListener(this));

        Address2 shownAddress = this.address;
        // the name line is hidden when both name parts are empty
        if (AddressFormatter.isEmpty(shownAddress.getFirstName())
                && AddressFormatter.isEmpty(shownAddress.getLastName())) {
            this.nameView.setVisibility(View.GONE);
        } else {
            // Null name parts become empty strings, so with only a first name the text is that
            // name followed by a space.
            String firstName = shownAddress.getFirstName() == null ? "" : shownAddress.getFirstName();
            String lastName = shownAddress.getLastName() == null ? "" : shownAddress.getLastName();
            String fullName = firstName + " " + lastName;
            this.nameView.setText(fullName);
        }
        this.line1View.setText(shownAddress.getLine1());
        // The second and third address lines are made visible only when non-empty; otherwise they
        // keep the layout's visibility.
        if (!AddressFormatter.isEmpty(shownAddress.getLine2())) {
            this.line2View.setVisibility(View.VISIBLE);
            this.line2View.setText(shownAddress.getLine2());
        }
        if (!AddressFormatter.isEmpty(shownAddress.getLine3())) {
            this.line3View.setVisibility(View.VISIBLE);
            this.line3View.setText(shownAddress.getLine3());
        }
        // City, state and postal code share one view, formatted by AddressFormatter.
        this.cityStateZipView.setText(AddressFormatter.formatCityStateZip(shownAddress));

        bindErrorViews(contentView);
        bindLinkViews(this.contentView);

        return this.contentView;

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.vco_addAddress_label_addressSuggestionVerify));
        getActivity().getWindow().getDecorView().sendAccessibilityEvent(
                AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    @Override
    public final String getFragmentTag() {
        return logTag;
    }

    @Override
    public final void popBack() {
        VisaActivity.getInstance().popBackOnce();
    }
    @Override
    public void update(EventMessage message) {
        final int eventId = message.getEventId();
        // Any event ends a pending save: the button SaveClickListener disabled is re-enabled, and
        // the label SaveCallback.onStop cleared is restored.
        saveButton.setEnabled(true);
        saveButton.setText(R.string.vco_common_btn_saveAddress);
        switch (eventId) {

            // 15 and 16 clear the pending new billing address id and payment instrument.
            case 15: {
                // update the CheckoutFlowData
                CheckoutFlowData checkoutFlowData = CheckoutFlowData.getInstance();
                checkoutFlowData.setNewBillingAddressId(null);
                checkoutFlowData.setNewPaymentInstrument(null);
                break;
            }
            case 16: {
                // update the CheckoutFlowData
                CheckoutFlowData checkoutFlowData = CheckoutFlowData.getInstance();
                checkoutFlowData.setNewBillingAddressId(null);
                checkoutFlowData.setNewPaymentInstrument(null);
                break;
            }
            case 3:
                final String serverError = message.getStringParam();
                showServerError(serverError);
                break;
            // 18 pops once after storing the message; 19 stores it and pops back to the
            // AddPaymentInstrumentFragment.TAG fragment.
            case 18:
                final String errorMessage = message.getStringParam();
                CheckoutFlowData.getInstance().setNewBillingAddressError(errorMessage);
                VisaActivity.getInstance().popBackOnce();
                break;
            case 19:
                final String errorString = message.getStringParam();
                CheckoutFlowData.getInstance().setNewBillingAddressError(errorString);
                VisaActivity.getInstance().popTillThisFragment(AddPaymentInstrumentFragment.TAG);
                break;
        }
    }



}
