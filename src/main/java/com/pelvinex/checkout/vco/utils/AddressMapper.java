package com.pelvinex.checkout.vco.utils;

import com.pelvinex.checkout.VisaUserAddress;
import com.pelvinex.checkout.vco.model.walletservices.external.common.Address2;

/**
 * Mapper to transform an Android address to a Wallet address
 */
public final class AddressMapper {

    /**
     * Turns an Android address into a wallet address.
     *
     * @param visaUserAddress
     *      The address from the user account on the phone.
     * @return The corresponding wallet address, holding only the fields that passed validation.
     */
    public static Address2 toWalletAddress(VisaUserAddress visaUserAddress) {
        // Each field is copied only when its validator returns "NOERROR"; rejected fields stay
        // unset on the returned address.
        final Address2 walletAddress = new Address2();
        String countryCode = visaUserAddress.getTwoCharacterCountryCode();
        // Null when the code is not in the registry; it is passed to the validators as is.
        CountryInfo cc = CountryRegistry.countriesByCode.get(countryCode);

        if (FormValidator.validateNameOnAddress(visaUserAddress.getPersonName()).equals("NOERROR")) {
            walletAddress.setPersonName(visaUserAddress.getPersonName());
        }

        if (FormValidator.validateAddress(visaUserAddress.getLine1(), cc).equals("NOERROR")) {
            walletAddress.setLine1(visaUserAddress.getLine1());
        }

        if (FormValidator.validateAddress(visaUserAddress.getLine2(), cc).equals("NOERROR")) {
            walletAddress.setLine2(visaUserAddress.getLine2());
        }

        // Any exception from here on ends the mapping. Fields already set are kept, later ones
        // stay unset, and the partial address is still returned.
        try {
            // The country code is copied without validation.
            walletAddress.setCountryCode(visaUserAddress.getTwoCharacterCountryCode());

            if (FormValidator.validateCity(visaUserAddress.getCity(), cc).equals("NOERROR")) {
                walletAddress.setCity(visaUserAddress.getCity());
            }

            if (FormValidator.validateState(visaUserAddress.getStateProvinceCode(), cc).equals("NOERROR")) {
                walletAddress.setStateProvinceCode(visaUserAddress.getStateProvinceCode());
            }

            if (FormValidator.validateZip(visaUserAddress.getPostalCode(), cc).equals("NOERROR")) {
                walletAddress.setPostalCode(visaUserAddress.getPostalCode());
            }

            if (FormValidator.validatePhoneFormat(visaUserAddress.getPhone(), cc).equals("NOERROR")) {
                walletAddress.setPhone(visaUserAddress.getPhone());
            }
        } catch (Exception ex) {
            // no-op
        }
        return walletAddress;
    }
}
