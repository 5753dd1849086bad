/*
 * Completes an address delete started by AddressManager.deleteAddress. On success it removes the
 * matching entry from the intent's cached address list and posts event 1. On failure it posts
 * event 25 carrying the address that was not deleted.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;

import java.util.List;

final class AddressDeleteCallback extends ResponseHandler<ServiceResponse> {
    private AddressManager manager;
    private BillingAddress2 address;

    AddressDeleteCallback(AddressManager addressManager, BillingAddress2 billingAddress) {
        manager = addressManager;
        address = billingAddress;
    }

    @Override
    public final void onSuccess(ApiResponse<ServiceResponse> response) {
        super.onSuccess(response);

        if (address != null) {
            List<BillingAddress2> addresses = CheckoutFlowData.getInstance().getIntentData().getAddresses();

            // Matches on addressId and removes only the first hit, then breaks, so removing while
            // indexing never skips an element; with a null address nothing is removed but event 1
            // still fires.
            for (int i = 0; i < addresses.size(); i++) {
                if (address.getAddressId().equals(addresses.get(i).getAddressId())) {
                    addresses.remove(i);
                    break;
                }
            }
        }

        EventBus.getInstance().notifyObservers(new EventMessage(1));
    }

    @Override
    public final void onError(ApiResponse<ServiceResponse> response) {
        super.onError(response);
        EventBus.getInstance().notifyObservers(new EventMessage(25, address));
    }
}
