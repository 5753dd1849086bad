/*
 * Shows the billing-address entry screen through a data-bound AddressViewModel and reacts to
 * checkout events from the EventBus singleton. onCreateView registers the fragment as an observer
 * and builds the address from its arguments, but a backup held in CheckoutFlowData takes
 * precedence over it. onPause writes the view model's current address back into that backup, and
 * onDestroy clears it together with the stored Mx addresses and neighborhoods. Events 18 and 19
 * pop the screen, 3 shows a server error, 42 switches to suggestions, and 51 only ends the
 * progress state.
 */
package com.pelvinex.internal;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.Address2;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

public class AddAddressFragment extends AddressArguments implements UpdateListener {

    /**
     * Passes null as the address to buildBundle, so the screen starts from what AddressArguments
     * produces for no address, plus the given payment-instrument mode.
     */
    public static AddAddressFragment newInstance(String paymentInstrumentMode)
    {
        AddAddressFragment addAddressFragment = new AddAddressFragment();

        Bundle arguments = AddressArguments.buildBundle(null, paymentInstrumentMode);
        addAddressFragment.setArguments(arguments);

        return addAddressFragment;
    }

    /**
     * Base for getFragmentTag, which appends a fixed mode suffix to it.
     */
    private static final String logTag = AddAddressFragment.class.getCanonicalName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        EventBus dispatcher = EventBus.getInstance();
        // This registration is undone only in onDestroy.
        dispatcher.addObserver(this);

        loaded = false;

        android.databinding.ViewDataBinding databindingLayout = DataBindingUtil.inflate(inflater, R.layout.vco_fragment_add_address, container, false);

        contentView = databindingLayout.getRoot();

        address = AddressArguments.fromBundle(getArguments());

        // A null or empty country code is filled with the checkout session's country; a backup
        // found below still replaces this address entirely.
        String addressCountryCode = address.getCountryCode();
        if (addressCountryCode == null || addressCountryCode.length() == 0)
        {
            String browserCountry =  CheckoutSession.getInstance().getCountry().getCode();
            address.setCountryCode(browserCountry);
        }


        // a backed-up address from an earlier visit replaces the one from the arguments
        if (CheckoutFlowData.getInstance().getBABackup() != null) {
            address = CheckoutFlowData.getInstance().getBABackup();
        } else {
            // With no backup yet, the argument address itself becomes the backup, so a later pass
            // through here reuses it.
            CheckoutFlowData.getInstance().setBABackup(address);
        }


        // A new view model is made only when neither verification screen is in the foreground;
        // otherwise the earlier viewModel value, possibly null, is bound unchanged.
        if (!(VisaActivity.getInstance().getForegroundFragment() instanceof AddressVerificationNoSuggestionFragment)
                && !(VisaActivity.getInstance().getForegroundFragment() instanceof AddressSuggestionsFragment))
        {
            viewModel = new AddressViewModel(this, address);
        }

        databindingLayout.setVariable(BR.viewmodel, viewModel);

        bindErrorViews(contentView);
        hideServerError();
        bindLinkViews(contentView);

        // Same texts as getTitle, chosen by edit mode.
        screenName = isEditMode() ? "Edit Your Billing Address" : "Add Your Billing Address";

        return contentView;

    }

    @Override
    public void onPause() {
        super.onPause();

        // Saving the view model's address on pause lets a rebuilt view restore the user's input
        // through the backup branch of onCreateView.
        if (viewModel != null){
            viewModel.onPause();
            Address2 p = viewModel.group();
            CheckoutFlowData.getInstance().setBABackup(p);
            viewModel.deleteObserver();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getInstance().removeObserver(this);
        // Clearing the backup here means the next instance starts from its own arguments instead
        // of this screen's input.
        CheckoutFlowData.getInstance().setBABackup(null);//clear off b/u data
        CheckoutFlowData.getInstance().setMxAddresses(null) ;
        CheckoutFlowData.getInstance().setMxNeighborhoods(null);

    }


    @Override
    public final String getTitle() {
        return isEditMode() ? "Edit Your Billing Address" : "Add Your Billing Address";
    }

    @Override
    public final String getFragmentTag() {
        return logTag + "-BILLING_ADDRESS_ADD_PI_MODE";
    }

    @Override
    public final void popBack() {
        // When this is the last fragment in the stack nothing is popped, so the screen stays.
        if (!VisaActivity.getInstance().isLastFragmentInStack())
        {
            VisaActivity.getInstance().popBackOnce();
        }
    }

    @Override
    public final int getTitleResId() {
        return R.string.vco_addAddress_label_billingTitle;
    }

    @Override
    public final int getNextButtonLabelResId() {
        return R.string.vco_pi_label_next;
    }

    @Override
    public final String getModeName() {
        AddressManager.getInstance();
        // Valid address data in AddressManager selects the update mode, otherwise the add mode.
        if (AddressManager.isAddressDataValid())
            return "BILLING_ADDRESS_UPDATE_PI_MODE";
        else
            return "BILLING_ADDRESS_ADD_PI_MODE";

    }

    @Override
    public void update(EventMessage event) {
        int id = event.getEventId();
        switch (id){
            // 18 and 19 both end progress and pop one screen.
            case 18:
            case 19:
                this.hideProgress();
                VisaActivity.getInstance().popBackOnce();
                break;
            case 3:
                this.hideProgress();
                // The error text arrives as the event's string parameter; the done button label is
                // then restored from getButtonLabel.
                final String serverError = event.getStringParam();
                showServerError(serverError);
                ((Button)contentView.findViewById(R.id.com_pelvinex_checkout_btAddAddressDone)).setText(this.getButtonLabel());
                break;
            case 42:
                this.hideProgress();
                // Once the suggestions view is shown, it receives the entered address text carried
                // by the event.
                showSuggestions();
                String userAddressLabel = event.getStringParam();
                suggestionsView.setEnteredText(userAddressLabel);
                ((Button)contentView.findViewById(R.id.com_pelvinex_checkout_btAddAddressDone)).setText(this.getButtonLabel());
                break;
            case 51:
                // 51 only ends progress and restores the done button label.
                this.hideProgress();

                ((Button)contentView.findViewById(R.id.com_pelvinex_checkout_btAddAddressDone)).setText(this.getButtonLabel());

                break;

        }
    }



}
