/*
 * Handles the server reply to an address create or update sent by
 * AddressManager.submitAddressForMode. In validate mode, a returned suggestion is stored in
 * CheckoutFlowData together with the entered address, and the flow moves on through navigator
 * event 12. When there is no suggestion, or outside validate mode, the reply goes back to
 * AddressManager.handleCreateResponse with the request's address id. Errors are split into three
 * region error codes, a 422 status and a generic message, each posted on the EventBus.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.Address2;
import com.pelvinex.checkout.vco.response.walletservice.AddressCreateResponse;
import com.pelvinex.checkout.vco.utils.ErrorMessages;

final class AddressCreateCallback extends ResponseHandler<AddressCreateResponse> {
    private AddressManager manager;
    /**
     * Mirrors the validate flag sent in the request; only when it is true are suggestions in the
     * reply looked at.
     */
    private boolean validate;
    private Address2 requestAddress;

    AddressCreateCallback(AddressManager addressManager, boolean isValidate, Address2 address) {
        manager = addressManager;
        this.validate = isValidate;

        // store the address we used to create it for later
        // we need this for it's addressid
        requestAddress = address;
    }

    @Override
    public final void onSuccess(ApiResponse<AddressCreateResponse> response) {
        super.onSuccess(response);
        AddressCreateResponse addressCreateResponse = response.getData();

        // determine what to do next
        if (validate) {
            // Read from the submitted address, not from the reply, so an edit keeps its original
            // id; a null or empty value means a new address.
            String addressId = requestAddress.getAddressId();

            // When validating and the reply carries no data, neither branch runs, so no handler is
            // called and no event is posted.
            if (addressCreateResponse != null) {
                ChangedFields suggestedAddress;

                if (addressCreateResponse != null && addressCreateResponse.getSuggestions() != null
                        && addressCreateResponse.getSuggestions().getAddresses() != null
                        && addressCreateResponse.getSuggestions().getAddresses().size() > 0) {
                    // Only the first suggestion is used, and it is cast to ChangedFields.
                    suggestedAddress = addressCreateResponse.getSuggestions().getAddresses().get(0);

                    // The suggestion is marked default only when the address echoed back in the
                    // reply is default.
                    if (addressCreateResponse.getAddress().getDefault()) {
                        suggestedAddress.setDefault(Boolean.valueOf(true));
                    }
                } else {
                    suggestedAddress = null;
                }

                if (suggestedAddress != null) {
                    // keep the id of the address being edited
                    if (addressId != null && addressId.length() > 0) {
                        // Copied onto both the suggestion and the echoed address; for a new
                        // address (null or empty id) both keep whatever id the server gave them.
                        suggestedAddress.setAddressId(addressId);
                        addressCreateResponse.getAddress().setAddressId(addressId);
                    }

                    // Both versions are stored before event 51 and navigator event 12 fire, so
                    // whatever those events trigger can read them from CheckoutFlowData.
                    CheckoutFlowData.getInstance().setSuggestedAddress(suggestedAddress);
                    CheckoutFlowData.getInstance().setEnteredAddress(addressCreateResponse.getAddress());
                    EventBus.getInstance().notifyObservers(new EventMessage(51));
                    Navigator.getInstance().handleEvent(12);
                } else {
                    manager.handleCreateResponse(addressCreateResponse, addressId);
                }
            }
        } else {
            manager.handleCreateResponse(addressCreateResponse, requestAddress.getAddressId());
        }
    }

    @Override
    public final void onError(ApiResponse<AddressCreateResponse> response) {
        super.onError(response);

        // Stays 0 when the reply has no status object, which leads to the generic error branch
        // below.
        int code = 0;

        if (response.getResponseStatus2() != null) {
            code = response.getResponseStatus2().getStatus();

            // Any of the three crimeaCode errors posts event 42 with the code and returns at once,
            // skipping the status handling below.
            if (response.getResponseStatus2().getErrorCode().equals(ErrorMessages.crimeaCode320)
                    || response.getResponseStatus2().getErrorCode().equals(ErrorMessages.crimeaCode321)
                    || response.getResponseStatus2().getErrorCode().equals(ErrorMessages.crimeaCode322)) {
                EventBus.getInstance().notifyObservers(new EventMessage(42, response.getResponseStatus2().getErrorCode()));
                return;
            }
        }

        // A 422 status sends navigator event 10 and then event 51 instead of an error text; any
        // other code, such as 500 or the default 0, posts event 3 with the text from
        // ErrorMessages.getErrorMessage.
        if (code == 422) {
            Navigator.getInstance().handleEvent(10);
            EventBus.getInstance().notifyObservers(new EventMessage(51));
        } else {
            EventBus.getInstance().notifyObservers(new EventMessage(3, ErrorMessages.getErrorMessage(response)));
        }
    }
}
