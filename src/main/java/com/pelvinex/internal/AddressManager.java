/*
 * Drives address work for the checkout flow: postal code lookup, create or update, and delete,
 * each sent as an HttpRequest with its own callback class. A create or update first stores the
 * caller's mode. AddressCreateCallback later calls handleCreateResponse, which merges the returned
 * address into CheckoutFlowData's intent address list. Depending on that stored mode, it then
 * continues the card add or edit flow or moves to the next navigation step. The static addresses
 * and addressIds lists are shared with AddressLookupCallback for postal code results.
 */
package com.pelvinex.internal;

import android.text.TextUtils;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.vco.model.walletservices.external.common.Address2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.AddressVerificationStatus;
import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;
import com.pelvinex.checkout.vco.request.walletservice.AddressCreateRequest;
import com.pelvinex.checkout.vco.response.walletservice.AddressCreateResponse;
import com.pelvinex.checkout.vco.response.walletservice.AddressLookupByPostCodeResponse;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.CountryInfo;
import com.pelvinex.checkout.vco.utils.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazily created singleton; reset drops the instance but leaves the static lookup lists as they
 * are.
 */
public final class AddressManager extends BaseHelper {
    private static AddressManager instance;
    static ArrayList<AddressDetails> addresses = new ArrayList<>();
    static ArrayList<String> addressIds = new ArrayList<>();

    /**
     * Mode string from the last submitAddressForMode call; handleCreateResponse reads it to pick
     * the next step, so it has to be set before a reply arrives.
     */
    private String mode = null;

    public static AddressManager getInstance() {
        if (instance == null) {
            instance = new AddressManager();
        }

        return instance;
    }

    /**
     * Static, so it needs no instance; the result goes to a new AddressLookupCallback, not to this
     * manager.
     */
    public static void lookupAddressesByPostCode(String postCode, CountryInfo countryInfo) {
        // Event id for the lookup result: 46 by default and 37 when the country code is "BR".
        int addressLVMode = 46;

        if (countryInfo.getCode().equals("BR")) {
            addressLVMode = 37;
        }

        String countryCode = countryInfo.getCode();

        Builder<AddressLookupByPostCodeResponse> lookupRequest = new Builder<>();
        HttpRequest<AddressLookupByPostCodeResponse> request = lookupRequest
                .setUrl(String.format("/metadata-services/addressLookup/addresses?postal_code=%s&country=%s", postCode, countryCode))
                .setMethod(HttpMethod.GET)
                .addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
                .addHeader("Accept", "application/json")
                .addHeader("content-type", "application/json; charset=UTF-8")
                .setResponseType(AddressLookupByPostCodeResponse.class)
                .addExtra(5, "true")
                .build();

        AddressLookupCallback callback = new AddressLookupCallback(countryInfo, addressLVMode);
        request.execute(callback);
    }

    /**
     * Resubmits with the mode kept from the previous call and with validation off, so the address
     * is marked CONSUMER_OVERRIDE.
     */
    public final void submitAddress(Address2 address) {
        submitAddressForMode(mode, address, false);
    }

    public final void submitAddressForMode(String strMode, Address2 address, boolean validateAddress) {
        // Stored before sending so that handleCreateResponse, called later from the callback,
        // branches on this submission's mode.
        mode = strMode;

        // create the request
        AddressCreateRequest request = buildCreateRequest(address, validateAddress);

        // The callback keeps this address object so it can read its id once the reply arrives.
        AddressCreateCallback callback = new AddressCreateCallback(this, validateAddress, address);

        String actionLabel = getActionLabel(mode);

        // A null or empty address id means a new address, which is created; otherwise the address
        // with that id is updated. Both paths share the same callback, key and label.
        if (TextUtils.isEmpty(address.getAddressId())) {
            WalletRequests.createAddressRequest(request, buildAddressKey(address), actionLabel.toString()).execute(callback);
        } else {
            WalletRequests.updateAddressRequest(request, buildAddressKey(address), address.getAddressId(), actionLabel.toString()).execute(callback);
        }
    }

    /**
     * Returns the action label for the given mode
     */
    private static String getActionLabel(String mode) {
        String actionLabel = null;

        // Unknown modes fall to the default and get the edit billing label; for example, "FOO"
        // gives "Edit Billing Address Action".
        switch (mode) {
            case "BILLING_ADDRESS_ADD_PI_MODE":
                actionLabel = "Add Billing Address Action";
                break;
            case "SHIPPING_ADDRESS_ADD_MODE":
                actionLabel = "Add Shipping Address Action";
                break;
            case "SHIPPING_ADDRESS_UPDATE_MODE":
                actionLabel = "Edit Shipping Address Action";
                break;
            case "BILLING_ADDRESS_UPDATE_PI_MODE":
            default:
                actionLabel = "Edit Billing Address Action";
                break;
        }

        return actionLabel;
    }

    private static AddressCreateRequest buildCreateRequest(Address2 address, boolean validateAddress) {
        AddressCreateRequest addressCreateRequest = new AddressCreateRequest();

        // Only unvalidated submissions carry CONSUMER_OVERRIDE; validated ones leave the status as
        // it was on the address.
        if (!validateAddress) {
            address.setAddressVerificationStatusOverride(AddressVerificationStatus.CONSUMER_OVERRIDE);
        }

        addressCreateRequest.setAddress(address);
        addressCreateRequest.setValidate(validateAddress);
        // Reads the intent id from CheckoutFlowData, so intent data must be loaded before any
        // submit.
        addressCreateRequest.setIntentId(CheckoutFlowData.getInstance().getIntentData().getIntent().getIntentId());

        return addressCreateRequest;
    }

    private static String buildAddressKey(Address2 address) {
        String key = null;

        try {
            // The key is the normalized first line joined to the postal code with a semicolon; for
            // example, line1 "1 High St" and postal code "AB1" give normalize("1 High St") +
            // ";AB1".
            key = AddressFormatter.normalize(address.getLine1()) + ";" + address.getPostalCode();
        } catch (Exception e) {
            // On any failure, event 3 is posted with the generic apology text and null is
            // returned, and the caller still sends its request with that null key.
            EventBus.getInstance().notifyObservers(new EventMessage(3, getContext().getString(R.string.vco_common_error_genericApologize)));
        }

        return key;
    }

    /**
     * Merges a created or updated address into the intent's address list, then continues the flow
     * chosen by mode. addressId is the id sent in the request: an entry whose getId equals it is
     * replaced, otherwise the address goes to the top of the list.
     */
    public final void handleCreateResponse(AddressCreateResponse response, String addressId) {
        if ((response != null) && (response.getAddress() != null)) {
            BillingAddress2 address = response.getAddress();

            // now BillingAddressId can be accessed through AddressId in payment instrument
            address.setAddressId(address.getId());

            CheckoutFlowData checkoutFlowData = CheckoutFlowData.getInstance();

            // Insert the address at top of list, and mark other address is_default=false
            List<BillingAddress2> addresses = CheckoutFlowData.getInstance().getIntentData().getAddresses();

            boolean exists = false;

            // The list is searched for every response. A new address matches no entry, so it is
            // inserted at the top.
            if ((addresses != null) && (addresses.size() > 0)) {
                // The loop does not stop at a match. It runs over every entry so that, when the
                // returned address is default, all others lose their default flag.
                for (int i = 0; i < addresses.size(); i++) {
                    if ((address.getDefault() != null) && address.getDefault()) {
                        addresses.get(i).setDefault(false);
                    }

                    // Compares getId against the request's id, so after an edit the entry at that
                    // index is swapped for the server's copy; a null addressId, as for a new
                    // address, matches nothing.
                    if ((addresses.get(i) != null) && (addresses.get(i).getId() != null) && (addresses.get(i).getId().equals(addressId))) {
                        CheckoutFlowData.getInstance().getIntentData().getAddresses().set(i, address);
                        exists = true;

                        //update billing address id in payment instrument
                        CheckoutFlowData checkoutFlowDataInstance = CheckoutFlowData.getInstance();

                        // Only in the sign-up flow are payment instruments that point at the old
                        // id re-pointed to the new id and address object.
                        if (checkoutFlowDataInstance.isSignUpFlow()
                                && (checkoutFlowDataInstance.getIntentData().getPaymentInstruments() != null)
                                && (checkoutFlowDataInstance.getIntentData().getPaymentInstruments().size() > 0)) {
                            for (int j = 0; j < checkoutFlowDataInstance.getIntentData().getPaymentInstruments().size(); j++) {
                                if (checkoutFlowDataInstance.getIntentData().getPaymentInstruments().get(j).getBillingAddressId().equals(addressId)) {
                                    checkoutFlowDataInstance.getIntentData().getPaymentInstruments().get(j).setBillingAddressId(address.getId());
                                    checkoutFlowDataInstance.getIntentData().getPaymentInstruments().get(j).setBillingAddress(address);
                                }
                            }
                        }
                    }
                }
            }

            // If this address is not in the list, add it as first one
            if (!exists) {
                CheckoutFlowData.getInstance().getIntentData().getAddresses().add(0, address);
            }

            checkoutFlowData.updateAddressScrollPosition(true, address);

            // Both billing modes continue into the card flow instead of navigating; every other
            // mode, including the two shipping modes, takes the else branch.
            if (mode.equals("BILLING_ADDRESS_ADD_PI_MODE") || mode.equals("BILLING_ADDRESS_UPDATE_PI_MODE")) {
                // store new address id and continue on with card add/edit flow
                checkoutFlowData.setNewBillingAddressId(address.getId());

                if (mode.equals("BILLING_ADDRESS_ADD_PI_MODE")) {
                    // The card's name is taken from the address's person name only on add, and
                    // only when both the name and the new payment instrument are present.
                    if (!TextUtils.isEmpty(address.getPersonName()) && (checkoutFlowData.getNewPaymentInstrument() != null)) {
                        checkoutFlowData.getNewPaymentInstrument().setNameOnCard(address.getPersonName());
                    }

                    PaymentInstrumentService.getInstance().addCard(checkoutFlowData.getNewPaymentInstrument(), checkoutFlowData.getNewBillingAddressId());
                } else {
                    PaymentInstrumentService.getInstance().editCard(checkoutFlowData.getEditPaymentInstrument(), checkoutFlowData.getNewBillingAddressId());
                }
            } else {
                EventBus.getInstance().notifyObservers(new EventMessage(5));

                // Outside shell accounts and sign-up, the backup is cleared; in either of those
                // cases a copy with the same fields as copyAddress is kept as the new address
                // backup.
                if (!CheckoutFlowData.getInstance().isShellAccount() && !CheckoutFlowData.getInstance().isSignUpFlow()) {
                    CheckoutFlowData.getInstance().setNewAddressBackup(null);
                } else {
                    CheckoutFlowData checkoutFlowDataInstance = CheckoutFlowData.getInstance();

                    Address2 addressObj = new Address2();
                    addressObj.setAddressVerificationStatusOverride(address.getAddressVerificationStatusOverride());
                    addressObj.setCity(address.getCity());
                    addressObj.setPostalCode(address.getPostalCode());
                    addressObj.setStateProvinceCode(address.getStateProvinceCode());
                    addressObj.setCountryCode(address.getCountryCode());
                    addressObj.setDefault(address.getDefault());
                    addressObj.setLine1(address.getLine1());
                    addressObj.setLine1raw(address.getLine1raw());
                    addressObj.setLine2(address.getLine2());
                    addressObj.setLine3(address.getLine3());
                    addressObj.setPersonName(address.getPersonName());
                    addressObj.setPhone(address.getPhone());
                    addressObj.setFirstName(address.getFirstName());
                    addressObj.setLastName(address.getLastName());
                    addressObj.setAddressId(address.getAddressId());

                    checkoutFlowDataInstance.setNewAddressBackup(addressObj);
                }

                // After event 5 is posted, shell accounts go to navigator event 13 and all others
                // to event 4.
                if (CheckoutFlowData.getInstance().isShellAccount()) {
                    Navigator.getInstance().handleEvent(13);
                } else {
                    Navigator.getInstance().handleEvent(4);
                }
            }
        } else {
            // A null reply, or one without an address, posts event 3 with the generic apology text
            // and leaves the list unchanged.
            EventBus.getInstance().notifyObservers(new EventMessage(3, getContext().getString(R.string.vco_common_error_genericApologize)));
        }
    }

    public final void deleteAddress(BillingAddress2 billingAddress) {
        // Uses getId, the server id, rather than getAddressId.
        String addressId = billingAddress.getId();

        Builder<ServiceResponse> deleteRequest = new Builder<>();
        // The DELETE path carries the address id and the profile's API key, and the literal
        // ARMGUID segment is sent as written.
        HttpRequest<ServiceResponse> request = deleteRequest
                .setUrl(String.format(
                        "/wallet-services-web/account/ARMGUID/address/%s?apikey=%s",
                        addressId,
                        CheckoutSession.getInstance().getProfile().getApiKey()))
                .setMethod(HttpMethod.DELETE)
                .addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
                .addHeader("content-type", "application/json; charset=UTF-8")
                .addHeader("Accept", "application/json")
                .addHeader("X-THMID", CheckoutSession.getInstance().getCheckoutId())
                .setResponseType(ServiceResponse.class)
                .addExtra(2, "Delete Shipping Address Action".toString())
                .addExtra(5, "true")
                .addExtra(4, ErrorMessages.addAddressAction)
                .build();
        // The callback removes the local list entry only after the server reply succeeds.
        AddressDeleteCallback callback = new AddressDeleteCallback(this, billingAddress);
        request.execute(callback);
    }

    /**
     * Builds a new Address2 field by field; only the fields set here are carried over to the copy.
     */
    public static Address2 copyAddress(Address2 address) {
        Address2 addressCopy = new Address2();

        addressCopy.setAddressVerificationStatusOverride(address.getAddressVerificationStatusOverride());
        addressCopy.setCity(address.getCity());
        addressCopy.setPostalCode(address.getPostalCode());
        addressCopy.setStateProvinceCode(address.getStateProvinceCode());
        addressCopy.setCountryCode(address.getCountryCode());
        addressCopy.setDefault(address.getDefault());
        addressCopy.setLine1(address.getLine1());
        addressCopy.setLine1raw(address.getLine1raw());
        addressCopy.setLine2(address.getLine2());
        addressCopy.setLine3(address.getLine3());
        addressCopy.setFirstName(address.getFirstName());
        addressCopy.setLastName(address.getLastName());
        addressCopy.setPersonName(address.getPersonName());
        addressCopy.setPhone(address.getPhone());
        addressCopy.setAddressId(address.getAddressId());

        return addressCopy;
    }

    @Override
    public final void reset() {
        // Only the singleton is dropped, so the next getInstance starts with a null mode, while
        // the static addresses and addressIds lists keep their contents.
        instance = null;
    }

    /**
     * Returns true only when the checks below all pass. In sign-up, intent data must exist with a
     * non-empty payment instrument list. Otherwise there must be no new payment instrument with a
     * nickname, and an edit payment instrument with an id.
     */
    public static boolean isAddressDataValid() {
        boolean result = true;

        //check Payment instrument
        if (CheckoutFlowData.getInstance().isSignUpFlow()) {
            if (CheckoutFlowData.getInstance().getIntentData() == null ||
                    AddressFormatter.isEmpty(CheckoutFlowData.getInstance()
                            .getIntentData().getPaymentInstruments())) {
                // no payment instruments, return false
                result = false;
            }
        } else {
            //new pay instr
            if (CheckoutFlowData.getInstance().getNewPaymentInstrument() != null && !(CheckoutFlowData.getInstance().getNewPaymentInstrument().getNickName() == null)) {
                // card nickname is set, return false
                result = false;
            } else {
                if (CheckoutFlowData.getInstance().getEditPaymentInstrument() == null || CheckoutFlowData.getInstance().getEditPaymentInstrument().getId() == null) {
                    // payment instrument or its id is null, return false
                    result = false;
                }
            }
        }
        return result;
    }
}
