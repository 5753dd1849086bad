/*
 * Checks a card number string with the Luhn checksum. The constructor stores the number, and
 * isLuhnValid rejects null input, input shorter than 12 characters and any non-digit.
 */
package app.staples.mobile.cfa.creditcard;

public final class CardNumberValidator {
    private CardType cardType = null;
    private String number;

    public CardNumberValidator(String str) {
        this.number = str;
    }

    /**
     * Luhn checksum over a number of at least 12 digits.
     */
    public final boolean isLuhnValid() {
        boolean z;
        if (this.number == null) {
            return false;
        }
        int i = 0;
        int length = this.number.length();
        if (length < 12) {
            return false;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < length; i3++) {
            char charAt = this.number.charAt(i3);
            // Spaces also fail here, so grouped input from CardNumberInputFilter must have its
            // spaces removed first.
            if (charAt < '0' || charAt > '9') {
                return false;
            }
            // Every second digit from the right is doubled. For digits 5 to 9, adding 1 to the
            // doubled value matches the digit-sum rule modulo 10: 7 gives 14+1=15, and 1+4=5.
            if (((length - i3) & 1) == 0) {
                i2 += (charAt - '0') * 2;
                if (charAt >= '5') {
                    i2++;
                }
            } else {
                i2 += charAt - '0';
            }
        }
        // "4111111111111111": doubled 4 gives 8, seven doubled 1s give 14, eight plain 1s give 8;
        // the total 30 ends in 0, so the number is valid.
        if (i2 % 10 == 0) {
            i = 1;
        }
        if (i != 0) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
