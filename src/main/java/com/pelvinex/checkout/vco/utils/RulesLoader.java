/*
 * Builds a fresh map of FieldConfig rules for one country's address form. Each rule is keyed by
 * the string its key resource resolves to. Length limits come from integer resources. The country
 * code only turns off the mandatory flag of the state, zip or first-line rules.
 */
package com.pelvinex.checkout.vco.utils;

import android.content.Context;

import com.pelvinex.checkout.R;
import com.pelvinex.internal.FieldConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The rules of a country's address form, by the rule key each field carries as its tag.
 */
public final class RulesLoader {

    /** The countries whose form asks for no state, no postal code or no first address line: those rules are not mandatory there. */
    private static final List<String> NO_STATE = Arrays.asList("FR", "GB", "HK", "NZ", "PL");
    private static final List<String> NO_ZIP = Arrays.asList("HK");
    private static final List<String> NO_LINE1 = Arrays.asList("MX");

    private RulesLoader() {
    }

    /**
     * The country must not be null, because getCode is called on it for three of the rules. Each
     * call returns a new map that the caller owns.
     */
    public static HashMap<String, FieldConfig> loadRules(Context context, CountryInfo country) {
        HashMap<String, FieldConfig> rules = new HashMap<>();
        int addressMax = context.getResources().getInteger(R.integer.com_pelvinex_checkout_address_max_length);
        put(context, rules, R.string.vco_rule_personName, true, 1,
                context.getResources().getInteger(R.integer.com_pelvinex_checkout_name_on_address_max_length), ".+", R.string.vco_address_hint_lastName);
        // For "MX" the first address line is optional; for every other code it is required with at
        // least one character.
        put(context, rules, R.string.vco_rule_line1, !NO_LINE1.contains(country.getCode()), 1, addressMax, ".+", R.string.vco_address_hint_line1);
        put(context, rules, R.string.vco_rule_line2, false, 0, addressMax, ".*", R.string.vco_address_hint_line2);
        put(context, rules, R.string.vco_rule_line3, false, 0, addressMax, ".*", R.string.vco_address_hint_line3);
        put(context, rules, R.string.vco_rule_city, true, 1,
                context.getResources().getInteger(R.integer.com_pelvinex_checkout_city_max_length), ".+", R.string.vco_address_hint_city);
        // For "GB" state is optional, yet a value that is entered is still checked against the
        // state min and max lengths.
        put(context, rules, R.string.vco_rule_state, !NO_STATE.contains(country.getCode()),
                context.getResources().getInteger(R.integer.com_pelvinex_checkout_state_min_length),
                context.getResources().getInteger(R.integer.com_pelvinex_checkout_state_max_length), ".+", R.string.vco_address_hint_state);
        // The zip pattern allows letters, digits, spaces and hyphens, so "SW1A 1AA" and
        // "12345-6789" both match; only "HK" makes it optional.
        put(context, rules, R.string.vco_rule_zip, !NO_ZIP.contains(country.getCode()),
                context.getResources().getInteger(R.integer.com_pelvinex_checkout_zip_min_length),
                context.getResources().getInteger(R.integer.com_pelvinex_checkout_zip_max_length), "[A-Za-z0-9 -]+", R.string.vco_address_hint_zip);
        put(context, rules, R.string.vco_rule_phone_number, true,
                context.getResources().getInteger(R.integer.com_pelvinex_checkout_phone_min_length),
                context.getResources().getInteger(R.integer.com_pelvinex_checkout_phone_max_length), "[0-9+() -]+", R.string.vco_address_hint_phone);
        // Each of these seven keys gets the same rule: optional, 0 to addressMax characters, any
        // text, and the generic hint.
        for (int key : new int[]{R.string.vco_rule_colony, R.string.vco_rule_complement, R.string.vco_rule_county,
                R.string.vco_rule_exterior_no, R.string.vco_rule_interior_no, R.string.vco_rule_point_of_ref,
                R.string.vco_rule_street_number}) {
            put(context, rules, key, false, 0, addressMax, ".*", R.string.vco_address_hint_other);
        }
        return rules;
    }

    private static void put(Context context, HashMap<String, FieldConfig> rules, int keyResId, boolean mandatory,
            int minChar, int maxChar, String regex, int hint) {
        // Because the map key is the resolved string, two resource ids that resolve to the same
        // text keep only the later rule.
        String key = context.getString(keyResId);
        // Every rule shares the same required and invalid error messages and an empty sixth
        // argument. The key resource id is kept as the last argument.
        rules.put(key, new FieldConfig(key, mandatory, minChar, maxChar, regex, "", hint,
                R.string.vco_address_error_required, R.string.vco_address_error_invalid, keyResId));
    }
}
