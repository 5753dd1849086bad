package com.pelvinex.checkout.vco.utils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Currency formatter.
 */
public final class CurrencyFormatter {

    /**
     * This function formats the amount and adds correct decimals amount
     * depending on currency.
     *
     * @param currency
     *            The currency type to set (ISO code).
     * @param amount
     *            The amount to format.
     * @return The formatted amount as currency, or an empty string if no currency is given.
     */

    public static String formatCurrency(final String currency, final BigDecimal amount) {
        String formattedAmount = "";

        if (currency != null) {
            // ISO currency code
            // Getting the currency formatter
            NumberFormat currencyformatter = NumberFormat.getCurrencyInstance(Locale.getDefault());
            // KWD is formatted with the locale registered under "en-KW" instead of the device
            // default.
            if (currency.equals("KWD")) {
                currencyformatter = NumberFormat.getCurrencyInstance(LocaleRegistry
                        .getByTag("en-KW").getLocale());
            }
            // An unknown ISO code throws IllegalArgumentException. Setting the currency also sets
            // its usual decimals, e.g. "USD" with 1234.5 in a US locale gives "$1,234.50".
            currencyformatter.setCurrency(Currency.getInstance(currency));
            formattedAmount = currencyformatter.format(amount);
        }
        return formattedAmount;
    }

}
