/*
 * Shows the add or edit shipping address form and keeps a draft of the entered address in
 * CheckoutFlowData across visits. onCreateView registers the fragment as an EventBus observer,
 * builds the address from the fragment arguments, prefers a stored draft over them, and binds an
 * AddressViewModel to the layout. onPause writes the view model's current address back as the
 * draft unless a save was confirmed, and onDestroy unregisters and clears the Mx address and
 * neighborhood lists. Events arriving through update refresh the view and relabel the done button,
 * and one of them marks the save as done so the draft is no longer overwritten.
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
import com.pelvinex.checkout.VisaUserInfo;
import com.pelvinex.checkout.vco.model.walletservices.external.common.Address2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.utils.AddressMapper;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

import java.util.ArrayList;

public class AddShippingAddressFragment extends AddressArguments implements UpdateListener {

    /**
     * Canonical class name, used as the prefix of the analytics tag.
     */
    private static final String TAG = AddShippingAddressFragment.class
            .getCanonicalName();
    private Address2 shippingAddress = null;

    /**
     * Factory method to create an instance of this fragment that is configured
     * to display add address screen
     * 
     * @param walletAddress
     *            (BillingAddress2)
     * @return {@link AddShippingAddressFragment} instance
     */
    public static AddShippingAddressFragment newInstance(BillingAddress2 walletAddress, String analyticsTag) {

    	// Both values go into the argument bundle through createArguments, and onCreateView reads
    	// the address back with fromBundle.
    	AddShippingAddressFragment fragment = new AddShippingAddressFragment();

        fragment.setArguments(createArguments(walletAddress, analyticsTag));

        return fragment;
    }

    public AddShippingAddressFragment() {
        super();
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered on every view creation and removed only in onDestroy; update relies on
        // contentView having been set here before any event arrives.
        EventBus.getInstance().addObserver(this);

        // Cleared so that a save confirmed on an earlier visit does not stop onPause from storing
        // the new draft.
        saveClicked = false;

        // The user's stored shipping address, mapped to Address2, is used when the session has a
        // VisaUserInfo; if that yields null, the stored draft is used instead.
        final VisaUserInfo visaUserInfo = CheckoutSession.getInstance().getPurchaseInfo()
                .getVisaUserInfo();
        if (visaUserInfo != null) {
            shippingAddress = AddressMapper.toWalletAddress(visaUserInfo.getShippingAddress());
        }

        if (shippingAddress == null) {
            shippingAddress = CheckoutFlowData.getInstance().getNewAddressBackup();
        }

        final android.databinding.ViewDataBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.vco_fragment_add_address, container, false);
        contentView = binding.getRoot();

        // Starts from the address passed to newInstance. A null or zero-length country code is
        // replaced with the code of the session's country.
        address = fromBundle(getArguments());

        if (address.getCountryCode() == null || address.getCountryCode().length() == 0) {
            address.setCountryCode(CheckoutSession.getInstance().getCountry().getCode());
        }

        address = address;

        // A stored draft wins over the arguments, so reopening the form shows what was typed
        // before. With no draft, the argument address becomes the draft, and onPause later
        // replaces it with the edited values.
        if (CheckoutFlowData.getInstance().getNewAddressBackup() != null) {
            address = CheckoutFlowData.getInstance().getNewAddressBackup();
        } else {
            CheckoutFlowData.getInstance().setNewAddressBackup(address);
        }
        
    	// A new view model is built only when the foreground fragment is neither the no-suggestion
    	// verification screen nor the suggestions screen. In those two cases the existing
    	// viewModel field is bound as it is.
    	if (!(VisaActivity.getInstance().getForegroundFragment() instanceof AddressVerificationNoSuggestionFragment ||
				VisaActivity.getInstance().getForegroundFragment() instanceof AddressSuggestionsFragment)) {
            viewModel = new AddressViewModel(this, address);
    	}
        binding.setVariable(BR.viewmodel, viewModel);
        bindErrorViews(contentView);
        setUpViews();
        bindLinkViews(contentView);

            // Picks the screen name the same way getTitle picks the title.
            screenName = isEditMode() ? "Edit Shipping Address" : "Add Shipping Address";

        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (viewModel != null) {
            viewModel.onPause();
            // Unless update has handled event 5, which sets saveClicked, the view model's current
            // values become the draft that onCreateView restores next time.
            if (!saveClicked) {
                CheckoutFlowData.getInstance().setNewAddressBackup(viewModel.group());
            }
        }

        // The draft is taken above before the view model's observer link is removed here.
        if (viewModel != null) {
            viewModel.deleteObserver();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().removeObserver(this);
        if (viewModel != null) {
            viewModel.destroy();
        }
        // Drops the Mx address and neighborhood lists held in CheckoutFlowData, so the next form
        // starts without them.
        CheckoutFlowData.getInstance().setMxAddresses((ArrayList) null);
        CheckoutFlowData.getInstance().setMxNeighborhoods((ArrayList) null);
    }

    @Override
    public final String getTitle() {
        String title;
        if (isEditMode()) {
            title = "Edit Shipping Address";
        } else {
            title = "Add Shipping Address";
        }
        return title;
    }

    @Override
    public final String getAnalyticsTag() {
    	return TAG + "-SHIPPING_ADDRESS_ADD_MODE";
    }

    @Override
    public final void onBackPressed() {
        // In the sign-up flow, back does not return to the previous screen. Instead the back stack
        // is cleared, the navigator's sub-state is reset, event 4 is sent to it, and the keyboard
        // is hidden.
        if (CheckoutFlowData.getInstance().isSignUpFlow()) {
            VisaActivity.getInstance().clearBackStack();
            Navigator.getInstance().resetSubState();
            Navigator.getInstance().handleEvent(4);
            VisaActivity.getInstance().showOrHideKeyboard(contentView, false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final int getTitleResId() {
        // Uses the edit title when the address has a non-empty id, otherwise the add title. The
        // address is read without a null check, so this must only be called after onCreateView has
        // set it.
        return (address.getAddressId() != null && address.getAddressId().length() > 0)
                ? R.string.vco_addAddress_label_editAddressTitle
                : R.string.vco_addAddress_label_addAddressTitle;
    }

    @Override
    public final int getNextButtonLabelResId() {
        return R.string.vco_addAddress_label_nextShipping;
    }

    @Override
    public final String getModeName() {
        return (address != null && address.getAddressId() != null && address.getAddressId().length() > 0)
                ? "SHIPPING_ADDRESS_UPDATE_MODE"
                : "SHIPPING_ADDRESS_ADD_MODE";
    }

    @Override
    public void update(EventMessage msg) {
        // Unlisted event ids are ignored. Each handled case refreshes the view and resets the done
        // button label from getDoneButtonLabel.
        switch (msg.getEventId()) {
        case 3:
            showServerError(msg.getStringParam());

            refreshView();

            final Button errorButton = (Button) contentView.findViewById(R.id.com_pelvinex_checkout_btAddAddressDone);
            errorButton.setText(getDoneButtonLabel());
            break;
        case 5:
            refreshView();

            // change validate/save button text
            final Button button = (Button) contentView.findViewById(R.id.com_pelvinex_checkout_btAddAddressDone);
            button.setText(getDoneButtonLabel());
            // Marks the save as done, so onPause stops writing the draft.
            saveClicked = true;
            break;
        case 42:
            // Clears the current selection in addressSelector, then selects the entry whose value
            // is the event's string parameter.
            resetSelection();
            addressSelector.setSelectedValue(msg.getStringParam()); // Select
                                                                    // edited
                                                                    // address

            refreshView();

            final Button editbutton = (Button) contentView.findViewById(R.id.com_pelvinex_checkout_btAddAddressDone);
            editbutton.setText(getDoneButtonLabel());

            break;
        case 51:
            refreshView();

            final Button appButton = (Button) contentView.findViewById(R.id.com_pelvinex_checkout_btAddAddressDone);
            appButton.setText(getDoneButtonLabel());

        	
            break;
        }
    }
}
