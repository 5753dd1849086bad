/*
 * Receives postal code lookup results started by AddressManager.lookupAddressesByPostCode and
 * posts them on the EventBus under the request code chosen there. The foreground progress
 * indicator is turned off on both success and error. For the country registered as "MX", it also
 * fills AddressManager's static addresses and addressIds lists with every result and its
 * neighborhood and stores them in CheckoutFlowData. On error, those CheckoutFlowData values are
 * set to null.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.response.walletservice.AddressLookupByPostCodeResponse;
import com.pelvinex.checkout.vco.utils.CountryInfo;
import com.pelvinex.checkout.vco.utils.CountryRegistry;

import java.util.ArrayList;

final class AddressLookupCallback extends ResponseHandler<AddressLookupByPostCodeResponse> {
    private CountryInfo country;
    /**
     * Event id for the result message, 46 or 37 as picked by the caller.
     */
    private int requestCode;

    AddressLookupCallback(CountryInfo countryInfo, int requestCode) {
        this.country = countryInfo;
        this.requestCode = requestCode;
    }

    @Override
    public final void onSuccess(ApiResponse<AddressLookupByPostCodeResponse> response) {
        super.onSuccess(response);

        // The shared static lists are emptied at the start of every successful reply, so they
        // never mix results from an earlier lookup.
        if (AddressManager.addresses.size() != 0) {
            AddressManager.addresses.clear();
        }
        if (AddressManager.addressIds.size() != 0) {
            AddressManager.addressIds.clear();
        }
        VisaActivity.getInstance().getForegroundFragment().setProgress(false);

        AddressLookupByPostCodeResponse data = response.getData();

        // Notify the view of the results
        if ((data != null) && (data.getAddresses() != null) && (data.getAddresses().size() > 0)) {
            // Only the first result travels in the event, even when several addresses come back.
            AddressDetails addressDetails = data.getAddresses().get(0);

            if(country.getCode() == CountryRegistry.countriesByCode.get("MX").getCode()) {
                // Both lists are filled in the same order, so index i of addressIds holds the
                // neighborhood of index i of addresses.
                for (int i = 0; i < data.getAddresses().size(); i++) {
                    AddressManager.addresses.add(data.getAddresses().get(i));
                    AddressManager.addressIds.add(data.getAddresses().get(i).getNeighborhood());
                }

                CheckoutFlowData.getInstance().setMxNeighborhoods(AddressManager.addressIds);
                CheckoutFlowData.getInstance().setMxAddresses(AddressManager.addresses);
            }

            EventBus.getInstance().notifyObservers(new EventMessage(requestCode, addressDetails));
        } else {
            // no values, event doesn't have any data in it indicating that there was a problem
            EventBus.getInstance().notifyObservers(new EventMessage(requestCode, null));
        }
    }

    @Override
    public final void onError(ApiResponse<AddressLookupByPostCodeResponse> response) {
        super.onError(response);
        VisaActivity.getInstance().getForegroundFragment().setProgress(false);

        if(country.getCode() == CountryRegistry.countriesByCode.get("MX").getCode()) {
            // The casts pick the list overloads of these setters for the null argument.
            CheckoutFlowData.getInstance().setMxNeighborhoods((ArrayList<String>) null);
            CheckoutFlowData.getInstance().setMxAddresses((ArrayList<AddressDetails>) null);
        }

        // no values, event doesn't have any data in it indicating that there was a problem
        EventBus.getInstance().notifyObservers(new EventMessage(requestCode, null));
    }
}
