/*
 * Input filter for a card number field: it keeps only digit input and adds a space after each
 * fourth digit, up to the 19-character "dddd dddd dddd dddd" layout. It returns the replacement
 * for the typed range.
 */
package app.staples.mobile.cfa.creditcard;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts only digits and inserts spaces to group the digits of a card number.
 */
public final class CardNumberInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder("");
        CharSequence typed = source.subSequence(start, end);
        // Non-digit input, including pasted text with a space, returns "" and is dropped; an empty
        // source, as in a deletion, passes unchanged.
        if (typed.toString().matches("^[0-9]*$")) {
            StringBuilder spaced = new StringBuilder(typed);
            String newText = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()).toString();
            // Typing the fourth digit of a group: dest "123", dstart 3, source "4" gives newText
            // "1234" of length 4, with no space after dstart, so "4 " is returned and the field
            // reads "1234 ".
            if (dstart % 5 == 3) {
                int nextSpace = newText.indexOf(" ", dstart);
                if (newText.length() < 19 && nextSpace == -1 && spaced.length() > 0) {
                    spaced.insert(1, ' ');
                }
                sb = spaced;
            } else {
                int length = newText.length();
                // When the result length is a multiple of 5 with no space after the cursor, a
                // leading space is added: dest "1234", typing "5" gives "12345", so " 5" is
                // returned and the field reads "1234 5".
                if (length % 5 == 0 && length < 19 && newText.indexOf(" ", dstart) == -1 && spaced.length() > 0) {
                    spaced.insert(0, ' ');
                }
                sb = spaced;
            }
        }
        return sb.toString();
    }
}
