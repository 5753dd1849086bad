/*
 * Checks card numbers by their length and the Luhn checksum, keeping no state.
 */
package com.pelvinex.internal;

/**
 * Card number checks.
 */
public final class CardUtils {

    private CardUtils() {
    }

    /** 12 to 19 digits that pass the Luhn check. */
    public static boolean isValidCardNumber(String cardNumber) {
        if (cardNumber == null || !cardNumber.matches("[0-9]{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        // Walks from the rightmost digit and doubles every second one, so a doubled 7 gives 14,
        // less 9 is 5; 4111111111111111 sums to 30 and passes.
        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            int digit = cardNumber.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
