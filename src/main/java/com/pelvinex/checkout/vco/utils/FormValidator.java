/*
 * Checks checkout form fields (contact, password, address, card, CVV, tax id and expiry) and
 * returns a status string such as REQUIRED, INSUFFICIENT, TOOLONG, INVALID or NOERROR; the
 * password check instead returns a list of messages. Most checks go in the same order: emptiness
 * first, then length bounds, then a pattern. Length bounds are fixed in code for some countries,
 * and for the rest are read as integer resources through the activity's static context. Patterns
 * are rebuilt on each call by decodeString from the encodedChars table, which the static
 * initializer fills when the class loads. Country rules compare the caller's CountryInfo against
 * entries looked up in CountryRegistry.countriesByCode.
 */
package com.pelvinex.checkout.vco.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.internal.CardType;
import com.pelvinex.internal.CardUtils;

import java.util.ArrayList;
import java.util.Calendar;

public final class FormValidator {
    /**
     * Set to 225 in initEncodedChars; only validateAddress reads it, as part of a decodeString
     * key.
     */
    private static int decodeSeed;
    /**
     * Character table that decodeString walks to rebuild pattern strings; every decode call
     * indexes into it, so it must be filled before any validator runs.
     */
    private static short[] encodedChars;
    // Step counters advanced along some branches; no result depends on them.
    private static int stepIndex;
    private static int stepCounter;

    static {
        // The table must exist before any static method can call decodeString; the static block
        // runs once at class load, before the first such call.
        initEncodedChars();
        stepIndex = 0;
        stepCounter = 1;
    }

    // Accepts either a valid e-mail address or a phone number valid for the selected country.
    public static String validatePhoneNumber(String input, CountryInfo selectedCountry) {
        String result;
        if (TextUtils.isEmpty(input)) {
            result = "REQUIRED";
        } else {
            String emailState;
            // Cannot be true here because the outer check already rejected empty input.
            if (TextUtils.isEmpty(input)) {
                emailState = "REQUIRED";
            } else if (input.length() > 256) {
                emailState = "TOOLONG";
            } else if (!isValidEmail(input)) {
                emailState = "INVALID";
            } else {
                emailState = "NOERROR";
            }
            // Identity comparison works because emailState only ever holds one of the string
            // literals above, and equal literals share one instance.
            if (emailState == "NOERROR") {
                result = "NOERROR";
            } else {
                // Any phone status other than NOERROR, including TOOLONG or INSUFFICIENT, is
                // folded into INVALID.
                result = validatePhoneFormat(input, selectedCountry).equals("NOERROR")
                        ? "VALID_PHONE_NUMBER" : "INVALID";
            }
        }
        return result;
    }

    /**
     * selectedCountry must be non-null, because the length helpers call getCode on it. The checks
     * run in order: blank, then too short, then too long, then the country pattern.
     */
    public static String validatePhoneFormat(String phoneNumber, CountryInfo selectedCountry) {
        if (phoneNumber == null || phoneNumber.trim().length() == 0) {
            return "REQUIRED";
        }
        // For example, a US number gets 10 as both bounds, so it must be exactly 10 characters
        // long. The length counts any spaces or separators.
        int maxLength = maxPhoneLength(selectedCountry);
        int minLength = minPhoneLength(selectedCountry);
        if (phoneNumber.length() < minLength) {
            return "INSUFFICIENT";
        }
        if (phoneNumber.length() > maxLength) {
            stepIndex = (stepCounter + 47) % 128;
            return "TOOLONG";
        }
        // Default pattern for countries without their own rule. The same three arguments also
        // build the pattern for CN and BR zip codes and for tax ids.
        byte start = (byte) -encodedChars[251];
        String ptrn = decodeString(start, (byte) (start | 0x38), (short) (encodedChars[2] - 1));
        // AU uses its own pattern, which replaces the default.
        if (selectedCountry.equals(CountryRegistry.countriesByCode.get("AU"))) {
            byte auStart = (byte) -encodedChars[255];
            ptrn = decodeString(auStart, (byte) (auStart & 0xf5), (short) 234);
        } else {
            // US and CA share one pattern. The CA lookup only happens when the country is not US.
            boolean usOrCanada = selectedCountry.equals(CountryRegistry.countriesByCode.get("US"));
            if (!usOrCanada) {
                stepIndex = (stepCounter + 79) % 128;
                usOrCanada = selectedCountry.equals(CountryRegistry.countriesByCode.get("CA"));
            }
            if (usOrCanada) {
                byte usStart = (byte) -encodedChars[251];
                byte lengthKey = (byte) encodedChars[34];
                ptrn = decodeString(usStart, lengthKey, (short) (lengthKey + 3));
                stepIndex = (stepCounter + 87) % 128;
            }
        }
        // String.matches needs the whole number to fit the pattern, not just a part of it.
        return phoneNumber.matches(ptrn) ? "NOERROR" : "INVALID";
    }

    /**
     * A null address is rejected. Otherwise there are four tests in order: the whole address
     * against a pattern, no "..", the first character after the '@' against a second pattern, and
     * the last character of the domain against the top-level-domain pattern.
     */
    public static boolean isValidEmail(String target) {
        if (target == null) {
            return false;
        }
        if (!target.matches(decodeString((byte) -encodedChars[251], (byte) encodedChars[85],
                (short) (encodedChars[37] - 1)))) {
            return false;
        }
        if (target.contains("..")) {
            return false;
        }
        // Everything after the first '@'. str.substring(0, 1) below needs at least one character
        // here.
        String str = target.substring(target.indexOf('@') + 1);
        if (!str.substring(0, 1).matches(decodeString((byte) (encodedChars[37] - 1), (byte) -encodedChars[82],
                (short) 206))) {
            stepIndex = (stepCounter + 29) % 128;
            return false;
        }
        // Only the final character of the domain is tested, as a one-character string.
        return isValidTopLevelDomain(str.substring(str.length() - 1));
    }

    /**
     * Each of the ten listed country codes gets a fixed maximum of 10. Any other country uses the
     * resource value.
     */
    private static int maxPhoneLength(CountryInfo ci) {
        if (!ci.getCode().equals(CountryRegistry.countriesByCode.get("AU").getCode())
                && !ci.getCode().equals(CountryRegistry.countriesByCode.get("US").getCode())
                && !ci.getCode().equals(CountryRegistry.countriesByCode.get("CA").getCode())
                && !ci.getCode().equals(CountryRegistry.countriesByCode.get("BR").getCode())
                && !ci.getCode().equals(CountryRegistry.countriesByCode.get("IN").getCode())
                && !ci.getCode().equals(CountryRegistry.countriesByCode.get("ES").getCode())
                && !ci.getCode().equals(CountryRegistry.countriesByCode.get("FR").getCode())
                && !ci.getCode().equals(CountryRegistry.countriesByCode.get("PL").getCode())
                && !ci.getCode().equals(CountryRegistry.countriesByCode.get("GB").getCode())
                && !ci.getCode().equals(CountryRegistry.countriesByCode.get("IE").getCode())) {
            // The resource is read through the activity's static context, so that context must be
            // available when validation runs.
            return VisaActivity.getVisaActivityContext().getResources()
                    .getInteger(R.integer.com_pelvinex_checkout_phone_max_length);
        }
        return 10;
    }

    /**
     * Only AU, US and CA get a fixed minimum of 10. For example, GB has a fixed maximum of 10 but
     * takes its minimum from the resource.
     */
    private static int minPhoneLength(CountryInfo ci) {
        if (!ci.getCode().equals(CountryRegistry.countriesByCode.get("AU").getCode())
                && !ci.getCode().equals(CountryRegistry.countriesByCode.get("US").getCode())
                && !ci.getCode().equals(CountryRegistry.countriesByCode.get("CA").getCode())) {
            return VisaActivity.getVisaActivityContext().getResources()
                    .getInteger(R.integer.com_pelvinex_checkout_phone_min_length);
        }
        return 10;
    }

    /**
     * Matches the whole argument against a pattern. isValidEmail passes the last character of a
     * domain, and validateState passes an entire AU state string.
     */
    private static boolean isValidTopLevelDomain(String topLevel) {
        return topLevel.matches(decodeString((byte) (encodedChars[37] - 1), (byte) encodedChars[11],
                (short) -encodedChars[255]));
    }

    /**
     * Returns a raw list of localized messages, and an empty list means the password passed. Empty
     * input or a space each add exactly one message and skip the other rules. Otherwise every
     * failed rule adds its own message, in the order checked, so several can appear at once.
     */
    public static ArrayList getPasswordErrors(Context context, String passwordCandidate, String accountCandidate) {
        ArrayList<String> passwordErrors = new ArrayList<>();
        if (TextUtils.isEmpty(passwordCandidate)) {
            passwordErrors.add(context.getString(R.string.vco_exo_hint_password));
        } else if (passwordCandidate.contains(" ")) {
            // A space reuses the message for a password that contains part of the account name.
            passwordErrors.add(context.getString(R.string.vco_common_error_passwordContainsPortionOfAccountNameOrSpace));
        } else {
            if (AddressFormatter.hasInvalidChars(passwordCandidate)) {
                passwordErrors.add(context.getString(R.string.vco_common_error_passwordInvalidChars));
            }
            if (!AddressFormatter.meetsMinLength(passwordCandidate)) {
                passwordErrors.add(context.getString(R.string.vco_common_error_passwordInsufficient));
            }
            if (!AddressFormatter.withinMaxLength(passwordCandidate)) {
                passwordErrors.add(context.getString(R.string.vco_common_error_passwordTooLong));
            }
            if (AddressFormatter.hasConsecutiveIdenticalChars(passwordCandidate)) {
                passwordErrors.add(context.getString(R.string.vco_common_error_passwordConsecutiveIdenticalChars));
            }
            // The account name is taken from accountCandidate before the check.
            if (AddressFormatter.containsAccountName(passwordCandidate,
                    AddressFormatter.extractAccountName(accountCandidate))) {
                passwordErrors.add(context.getString(R.string.vco_common_error_passwordContainsPortionOfAccountNameOrSpace));
            }
        }
        return passwordErrors;
    }

    /**
     * REQUIRED when null or whitespace-only. TOOLONG when the untrimmed length is over the
     * resource maximum, so trailing spaces count toward the limit.
     */
    public static String validateNameOnAddress(String name) {

        String error = "NOERROR";

        int nameOnAddressMaxLength = VisaActivity.getVisaActivityContext().getResources()
                .getInteger(R.integer.com_pelvinex_checkout_name_on_address_max_length);

        if (name == null || name.trim().length() == 0) {
            error = "REQUIRED";
        } else if (name.length() > nameOnAddressMaxLength) {
            return "TOOLONG";
        }
        return error;
    }

    /**
     * selectedCountry must be non-null because equals is called on it.
     */
    public static String validateAddress(String address, CountryInfo selectedCountry) {
        decodeString((byte) -encodedChars[251], (byte) -encodedChars[254], (short) (decodeSeed & 0x3d7));
        if (selectedCountry.equals(CountryRegistry.countriesByCode.get("CN").getCode())) {
            byte start = (byte) -encodedChars[251];
            byte lengthKey = (byte) (start - 3);
            decodeString(start, lengthKey, (short) (lengthKey | 0x6e));
            stepIndex = (stepCounter + 27) % 128;
        } else if (selectedCountry.equals(CountryRegistry.countriesByCode.get("HK").getCode())) {
            int step = stepCounter + 45;
            stepIndex = step % 128;
            byte start = (byte) -encodedChars[251];
            byte lengthKey = (byte) (start - 3);
            decodeString(start, lengthKey, (short) (lengthKey | 0x6e));
            if (step % 2 == 0) {
                stepIndex = (stepCounter + 27) % 128;
            }
        }
        // The returned status depends only on the address and this resource maximum. The untrimmed
        // length is measured, so padding counts.
        int addressLength = VisaActivity.getVisaActivityContext().getResources()
                .getInteger(R.integer.com_pelvinex_checkout_address_max_length);
        String result;
        if (address == null || address.trim().length() == 0) {
            result = "REQUIRED";
        } else if (address.length() > addressLength) {
            result = "TOOLONG";
        } else {
            result = "NOERROR";
        }
        return result;
    }

    /**
     * A blank city is REQUIRED only for countries that isStateCountry lists, and NOERROR for all
     * others. A non-blank city is only checked against the resource maximum.
     */
    public static String validateCity(String city, CountryInfo selectedCountry) {
        int cityMaxLength = VisaActivity.getVisaActivityContext().getResources()
                .getInteger(R.integer.com_pelvinex_checkout_city_max_length);
        boolean chinaOrHongKong = selectedCountry.equals(CountryRegistry.countriesByCode.get("CN"));
        if (!chinaOrHongKong) {
            stepCounter = (stepIndex + 3) % 128;
            chinaOrHongKong = selectedCountry.equals(CountryRegistry.countriesByCode.get("HK"));
        }
        boolean oddStep = false;
        if (chinaOrHongKong) {
            byte start = (byte) -encodedChars[251];
            decodeString(start, (byte) (start + 2), (short) 169);
            int step = stepCounter + 85;
            stepIndex = step % 128;
            oddStep = step % 2 != 0;
        }
        // Null or whitespace-only counts as blank; for example, "   " in US is REQUIRED and in DE
        // is NOERROR.
        boolean blank = city == null || city.trim().length() == 0;
        if (blank) {
            if (!oddStep) {
                stepIndex = (stepCounter + 15) % 128;
            }
            return isStateCountry(selectedCountry) ? "REQUIRED" : "NOERROR";
        }
        return city.length() > cityMaxLength ? "TOOLONG" : "NOERROR";
    }

    /**
     * True for sixteen country codes. validateCity uses it to decide whether a city must be filled
     * in.
     */
    private static boolean isStateCountry(CountryInfo selectedCountry) {
        return selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("US").getCode())
                || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("CA").getCode())
                || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("AU").getCode())
                || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("NZ").getCode())
                || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("BR").getCode())
                || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("CN").getCode())
                || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("HK").getCode())
                || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("MY").getCode())
                || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("SG").getCode())
                || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("IN").getCode())
                || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("FR").getCode())
                || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("ES").getCode())
                || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("PL").getCode())
                || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("GB").getCode())
                || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("IE").getCode())
                || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("CO").getCode());
    }

    /**
     * NZ returns NOT_SUPPORTED whatever the input, because it is tested first. A blank state is
     * required for seven countries. A filled state is then checked against per-country length
     * bounds, and after that against extra per-country conditions.
     */
    public static String validateState(String state, CountryInfo selectedCountry) {
        int stateMaxLength = 0;
        String result;
        // Because NZ returns here, the NZ branches further down are never reached.
        if (CountryRegistry.countriesByCode.get("NZ").equals(selectedCountry)) {
            result = "NOT_SUPPORTED";
        } else if (state == null || state.trim().length() == 0) {
            boolean required = selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("US").getCode())
                    || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("CA").getCode())
                    || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("AU").getCode())
                    || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("BR").getCode())
                    || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("CN").getCode())
                    || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("IN").getCode())
                    || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("CO").getCode());
            result = required ? "REQUIRED" : "NOERROR";
        } else {
            int stateMinLength;
            if (selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("NZ").getCode())) {
                stateMinLength = 0;
            } else if (!selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("AU").getCode())
                    && !selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("US").getCode())
                    && !selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("CA").getCode())
                    && !selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("BR").getCode())) {
                stateMinLength = VisaActivity.getVisaActivityContext().getResources()
                        .getInteger(R.integer.com_pelvinex_checkout_state_min_length);
            } else {
                // AU, US, CA and BR share a minimum of 2.
                stateMinLength = 2;
            }
            if (!selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("NZ").getCode())) {
                if (selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("AU").getCode())) {
                    // AU allows up to 3 characters, so "NSW" (3) passes the length checks, while
                    // US, CA and BR allow exactly 2.
                    stateMaxLength = 3;
                } else if (!selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("US").getCode())
                        && !selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("CA").getCode())
                        && !selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("BR").getCode())) {
                    stateMaxLength = VisaActivity.getVisaActivityContext().getResources()
                            .getInteger(R.integer.com_pelvinex_checkout_state_max_length);
                } else {
                    stateMaxLength = 2;
                }
            }
            if (state.length() < stateMinLength) {
                result = "INSUFFICIENT";
            } else if (state.length() > stateMaxLength) {
                result = "TOOLONG";
            } else if (selectedCountry != CountryRegistry.countriesByCode.get("US")
                    && selectedCountry != CountryRegistry.countriesByCode.get("CA")
                    && (selectedCountry != CountryRegistry.countriesByCode.get("AU") || isValidTopLevelDomain(state))) {
                result = "NOERROR";
            } else {
                result = "INVALID";
            }
        }
        return result;
    }

    /**
     * An empty zip is allowed only for CO, HK, AE and IE. Otherwise, after the length bounds, some
     * countries also have the zip matched against a pattern.
     */
    public static String validateZip(String zip, CountryInfo selectedCountry) {
        if (zip == null || zip.trim().length() == 0) {
            if (selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("CO").getCode())
                    || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("HK").getCode())
                    || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("AE").getCode())
                    || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("IE").getCode())) {
                return "NOERROR";
            }
            stepCounter = (stepIndex + 123) % 128;
            return "REQUIRED";
        }

            // Minimums are 4 for AU and NZ, 5 for US, 6 for CA, IN and CN, and 8 for BR; any other
            // country reads its minimum from a resource.
            int zipMinLength=4;
            if (selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("AU").getCode())
                    || selectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("NZ").getCode())) {
                zipMinLength = 4;
            } else if (selectedCountry.getCode().equals(
                    CountryRegistry.countriesByCode.get("US").getCode())) {
                zipMinLength = 5;
            } else if (selectedCountry.getCode().equals(
                    CountryRegistry.countriesByCode.get("CA").getCode())
                    || selectedCountry.getCode().equals(
                        CountryRegistry.countriesByCode.get("IN").getCode())
                        || selectedCountry.getCode().equals(
                                CountryRegistry.countriesByCode.get("CN").getCode())) {
                    zipMinLength = 6;
            } else if (selectedCountry.getCode().equals(
                    CountryRegistry.countriesByCode.get("BR").getCode())) {
                zipMinLength = 8;
            } else {
                zipMinLength = VisaActivity.getVisaActivityContext().getResources()
                        .getInteger(R.integer.com_pelvinex_checkout_zip_min_length);
            }

            // max zip code length
            int zipMaxLength;
            // Maximums are 4 for AU and NZ, 5 for US, FR, ES and PL, 6 for CN and IN, 7 for CA and
            // IE, and 8 for BR and GB; other countries read a resource. For example, CA "K1A 0B1"
            // is 7 characters, within 6 to 7.
            if (selectedCountry.getCode().equals(
                    CountryRegistry.countriesByCode.get("AU").getCode())
                    || selectedCountry.getCode().equals(
                            CountryRegistry.countriesByCode.get("NZ").getCode())) {
                zipMaxLength = 4;
            } else if (selectedCountry.getCode().equals(
                    CountryRegistry.countriesByCode.get("US").getCode())
                    || selectedCountry.getCode().equals(
                            CountryRegistry.countriesByCode.get("FR").getCode())
                    || selectedCountry.getCode().equals(
                        CountryRegistry.countriesByCode.get("ES").getCode())
                        || selectedCountry.getCode().equals(
                                CountryRegistry.countriesByCode.get("PL").getCode())) {
                zipMaxLength = 5;
            } else if (selectedCountry.getCode().equals(
                    CountryRegistry.countriesByCode.get("CN").getCode())
                    || selectedCountry.getCode().equals(
                        CountryRegistry.countriesByCode.get("IN").getCode())) {
                zipMaxLength = 6;
            } else if (selectedCountry.getCode().equals(
                    CountryRegistry.countriesByCode.get("CA").getCode())
                    || selectedCountry.getCode().equals(
                        CountryRegistry.countriesByCode.get("IE").getCode())) {
                zipMaxLength = 7;
            } else if (selectedCountry.getCode().equals(
                    CountryRegistry.countriesByCode.get("BR").getCode())
                    || selectedCountry.getCode().equals(
                        CountryRegistry.countriesByCode.get("GB").getCode())) {
                zipMaxLength = 8;
            } else {
                zipMaxLength = VisaActivity.getVisaActivityContext().getResources()
                        .getInteger(R.integer.com_pelvinex_checkout_zip_max_length);
            }

            // Length counts every character, so a separator counts too. For example, BR
            // "01310-100" is 9 characters and returns TOOLONG, while "01310100" is 8 and goes on
            // to the pattern.
            if (zip.length() < zipMinLength) {
                return "INSUFFICIENT";
            } else if (zip.length() > zipMaxLength) {
                stepIndex = (stepCounter + 105) % 128;
                return "TOOLONG";
            } else {
                if (selectedCountry == CountryRegistry.countriesByCode.get("US")
                        || selectedCountry == CountryRegistry.countriesByCode.get("AU")
                        || selectedCountry == CountryRegistry.countriesByCode.get("NZ")) {
                    return "INVALID";
                }
                // CN and BR are matched against the same pattern that validatePhoneFormat uses by
                // default.
                if (selectedCountry == CountryRegistry.countriesByCode.get("CN")) {
                    byte start = (byte) -encodedChars[251];
                    String ptrn = decodeString(start, (byte) (start | 0x38), (short) (encodedChars[2] - 1));
                    if (!(zip.matches(ptrn))) {
                        return "INVALID";
                    }
                }
                if (selectedCountry == CountryRegistry.countriesByCode.get("BR")) {
                    byte start = (byte) -encodedChars[251];
                    String ptrn = decodeString(start, (byte) (start | 0x38), (short) (encodedChars[2] - 1));
                    if (!(zip.matches(ptrn))) {
                        stepCounter = (stepIndex + 35) % 128;
                        return "INVALID";
                    }
                }
            }



        return "NOERROR";

    }

    /**
     * Checks run in this order: empty, fewer than 15 characters, the card type, then
     * CardUtils.isValidCardNumber. A short number never reaches CardUtils, and there is no upper
     * length bound here.
     */
    public static String validateCardNumber(String cardNumber, CardType cardType) {
        if (TextUtils.isEmpty(cardNumber)) {
            return "REQUIRED";
        } else if (cardNumber.length() < 15) {
            return "INSUFFICIENT";
        } else if (cardType == CardType.INVALID) {
            return "INVALID";
        } else if (!CardUtils.isValidCardNumber(cardNumber)) {
            return "INVALID";
        } else {
            return "NOERROR";
        }
    }

    /**
     * Requires at least 3 characters. When cardType is INVALID, any input of 3 or more characters
     * returns NOERROR without the digit check. Otherwise the input must be 3 or 4 digits, with
     * exactly 4 for AMEX and exactly 3 for every other type.
     */
    public static String validateCvv(String cvv, CardType cardType) {
        String errorMessage;
        if (TextUtils.isEmpty(cvv)) {
            errorMessage = "REQUIRED";
        } else if (cvv.length() < 3) {
            errorMessage = "INSUFFICIENT";
        } else {
            if (cvv.length() >= 3 && cardType != CardType.INVALID) {
                // For example, "12a" returns INVALID before any length rule applies, and "12345"
                // fails here too.
                if (!cvv.matches("[0-9]{3,4}")) {
                    return "INVALID";
                }
                // For example, AMEX with "123" returns CVVCODE_AMEX, and a non-AMEX type with
                // "1234" returns CVVCODE_NONAMEX.
                if (cardType == CardType.AMEX && cvv.length() != 4) {
                    return "CVVCODE_AMEX";
                }
                if (cardType != CardType.AMEX && cvv.length() != 3) {
                    return "CVVCODE_NONAMEX";
                }
            }
            errorMessage = "NOERROR";
        }
        return errorMessage;
    }

    /**
     * The input is first normalized by InputNormalizer. Under 11 characters is INSUFFICIENT. Only
     * an 11-character value can be NOERROR; anything longer is INVALID.
     */
    public static String validateTaxId(String value) {
        String result;
        boolean valid = false;
        String taxId = InputNormalizer.normalize(value, false);
        if (TextUtils.isEmpty(taxId)) {
            result = "REQUIRED";
        } else if (taxId.length() < 11) {
            result = "INSUFFICIENT";
        } else {
            // a tax id flagged by isValidTaxIdChars is rejected without the check digit test
            if (taxId.length() == 11 && !AddressFormatter.isValidTaxIdChars(taxId)) {
                int step = stepCounter + 23;
                stepIndex = step % 128;
                byte start = (byte) -encodedChars[251];
                // The pattern check comes before computeCheckDigits, which calls Integer.parseInt
                // on each of the first nine characters.
                if (taxId.matches(decodeString(start, (byte) (start | 0x38), (short) (encodedChars[2] - 1)))) {
                    // Compares all 11 characters: the first nine followed by the two computed
                    // check digits must rebuild the input exactly.
                    valid = taxId.equals(taxId.substring(0, 9) + computeCheckDigits(taxId));
                } else if (step % 2 == 0) {
                    stepIndex = (stepCounter + 97) % 128;
                }
            }
            if (valid) {
                return "NOERROR";
            }
            result = "INVALID";
        }
        return result;
    }

    /**
     * Takes the first nine digits. The first check digit uses weights 10 down to 2. The second
     * uses weights 11 down to 3 on the same digits, plus twice the first check digit. A result of
     * 10 or 11 becomes 0. For example, for "111444777", sum2 is 162 and 162 % 11 is 8, so the
     * first digit is 3. Then sum1 is 198 and 198 + 6 = 204, with 204 % 11 = 6, so the second digit
     * is 5 and the method returns "35".
     */
    private static String computeCheckDigits(String taxId) {
        int sum1 = 0;
        int sum2 = 0;
        for (int i = 0; i < 9; i++) {
            // Throws NumberFormatException on a non-digit, so callers must pass digits in the
            // first nine places.
            sum2 += Integer.parseInt(taxId.substring(i, i + 1)) * (10 - i);
            sum1 += Integer.parseInt(taxId.substring(i, i + 1)) * (11 - i);
        }
        int digit1 = (11 - (sum2 % 11));
        if (digit1 > 9) {
            digit1 = 0;
        }
        int digit2 = (11 - ((sum1 + (digit1 << 1)) % 11));
        if (digit2 > 9) {
            digit2 = 0;
        }
        return "" + digit1 + digit2;
    }

    /**
     * Needs at least 5 characters, for example "12/27". AddressFormatter.splitExpiry supplies the
     * month and year parts. The year is taken modulo 2000, so "27" and "2027" are the same.
     */
    public static String validateExpiryDate(String encodedExpiry) {
        String result;
        if (TextUtils.isEmpty(encodedExpiry)) {
            result = "REQUIRED";
        } else if (encodedExpiry.length() <= 4) {
            result = "INSUFFICIENT";
        } else {
            Calendar currentDate = Calendar.getInstance();
            // Calendar.MONTH (2) counts from 0, hence the +1. Calendar.YEAR (1) modulo 2000 turns
            // 2025 into 25.
            int month = currentDate.get(2) + 1;
            int year = currentDate.get(1) % 2000;
            String[] expiryDetails = AddressFormatter.splitExpiry(encodedExpiry);
            result = "INVALID";
            // The catch also covers a split result with fewer than two parts, which leaves the
            // status INVALID.
            try {
                int expMonth = Integer.parseInt(expiryDetails[0]);
                int expYear = Integer.parseInt(expiryDetails[1]) % 2000;
                if (expMonth <= 0 || expMonth > 12) {
                    result = "EXPDATE_INVALIDMONTH";
                } else if (expYear > year + 15) {
                    result = "EXPDATE_INVALIDYEAR";
                } else if (expMonth < month && expYear <= year || expYear < year) {
                    result = "EXPDATE_EXPIRED";
                } else {
                    result = "NOERROR";
                }
            } catch (Exception e) {
                // unparsable parts leave the result INVALID
            }
        }
        return result;
    }


    /**
     * candidate must be non-null, since length() is called on it directly. An empty string returns
     * NOERROR, so this line is optional. The limit of 140 is fixed and not read from resources.
     */
    public static String validateAddressLine2(String candidate) {
        return candidate.length() > 140 ? "TOOLONG" : "NOERROR";
    }

    /**
     * Only null or the empty string is REQUIRED. Unlike the trim-based checks elsewhere,
     * whitespace-only input passes.
     */
    public static String validateRequired(String candidate) {
        String requiredError = "REQUIRED";
        return (candidate == null || candidate.length() == 0) ? requiredError : "NOERROR";
    }


    /**
     * Fills the table and the seed. It runs from the static initializer before stepIndex and
     * stepCounter are reset.
     */
    private static void initEncodedChars() {
        encodedChars = new short[]{77, -71, 6, -82, -34, -19, -47, 23, -94, 55, -93, 54, -92, 53, -91, 52, -90, 50, -88, 49, -56,
                -49, 55, -95, 15, 24, -16, -31, -55, -49, 48, -88, -16, -25, 33, -96, 38, 1, -64, 23, -16, -31, -55, 32,
                -13, -20, -42, 4, -27, -11, -39, -30, 39, -62, -23, -11, -12, -47, 14, 28, -69, 30, -8, -28, -14, -38,
                -8, -65, 31, -25, 33, -96, 38, 1, -64, 23, -16, -31, 6, -26, -26, -166, -51, 12, -51, 11, -51, 14, -51,
                9, -51, 11, -51, 12, -51, 12, -51, 11, -51, 12, -51, 12, -51, 11, -51, 11, -51, 12, -51, 12, -51, -112,
                -20, 102, -51, 14, -51, 11, -51, 12, -51, -143, 102, 38, -51, 166, -67, 31, -25, 33, -96, 38, 1, -64,
                23, -16, -31, 6, -82, 30, -8, -28, -14, -38, -8, -165, -51, 12, -51, 11, -51, 14, -51, 9, -51, 11, -51,
                12, -51, 12, -51, 11, -51, 12, -51, 12, -51, 11, -51, 11, -51, 12, -51, 12, -51, -112, -20, 102, -51,
                14, -51, 11, -51, 12, -51, -143, 102, 38, -51, 166, -67, 31, -16, -25, 33, -96, 38, 1, -64, -22, 32,
                -13, 22, -14, -31, -55, -49, 55, -95, 15, 24, -16, -31, -55, -49, 54, -94, 15, 22, -14, -31, -55, -49,
                55, -95, 15, 24, -16, -31, -55, -49, 50, -90, 24, -16, -31, -55, 31, 7, 1, -96, 6, 33, -96, 55, -16,
                -31, -8, -68, 33, -37, -3, -67, 31, -40, -46, 7, 1, -64, -26, 33, -96, 55, -16, -31, -8, -68, 31, -67,
                31, -68, 27, -64, 7, 1, -64, -26, 33, -96, 55, -16, -31, -8, -68, 31, -67, -49, 54, -13, -27, -92};
        decodeSeed = 225;
    }

    // Rebuilds a string from the encoded character table: each next char is the previous one minus (entry + 19).
    private static String decodeString(int first, short lengthKey, short offsetKey) {
        int pos = 0;
        // The index is incremented before each read, so the first entry read is data[238 -
        // offsetKey].
        int index = 237 - offsetKey;
        short[] data = encodedChars;
        // lengthKey must be below 64 so that at least one character is produced. For example, a
        // lengthKey of 62 gives 3 characters and reads 2 table entries.
        int length = 65 - lengthKey;
        char[] chars = new char[length];
        // The first character is 94 - first. Later characters come from the table, and the cast to
        // char wraps values into the 16-bit range.
        int value = 94 - first;
        while (true) {
            index++;
            int next = pos + 1;
            chars[pos] = (char) value;
            if (next == length) {
                // The result is interned, so repeated calls with the same keys return the same
                // instance, although the characters are rebuilt on every call.
                return new String(chars).intern();
            }
            short delta = data[index];
            stepIndex = (stepCounter + 41) % 128;
            value = value - delta - 19;
            pos = next;
        }
    }

}
