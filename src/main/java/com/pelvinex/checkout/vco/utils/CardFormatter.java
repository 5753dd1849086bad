/*
 * Strips a card number to its digits and spaces them into fixed groups: 4-6-5 when amex is set,
 * else 4-4-4-4-3. Digits past the last group are dropped, and a null number gives "".
 */
package com.pelvinex.checkout.vco.utils;

/**
 * Card numbers shown in groups: 4-6-5 for American Express, else groups of four.
 */
public final class CardFormatter {

    private CardFormatter() {
    }

    public static String format(String cardNumber, boolean amex) {
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("[^0-9]", "");
        int[] groups = amex ? new int[]{4, 6, 5} : new int[]{4, 4, 4, 4, 3};
        StringBuilder out = new StringBuilder();
        int start = 0;
        for (int size : groups) {
            if (start >= digits.length()) {
                break;
            }
            if (out.length() > 0) {
                out.append(' ');
            }
            // The last group may be short and is cut at the end of the digits, so "12345678" gives
            // "1234 5678".
            out.append(digits, start, Math.min(digits.length(), start + size));
            start += size;
        }
        return out.toString();
    }
}
