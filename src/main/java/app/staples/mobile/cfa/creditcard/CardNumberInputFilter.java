package app.staples.mobile.cfa.creditcard;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts only digits and inserts spaces to group the digits of a card number.
 */
public final class CardNumberInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        StringBuilder sb = new StringBuilder("");
        CharSequence subSequence = charSequence.subSequence(i, i2);
        // Input with any non-digit is rejected whole by returning "". Pasting "4111-1111"
        // therefore inserts nothing.
        if (subSequence.toString().matches("^[0-9]*$")) {
            StringBuilder sb2 = new StringBuilder(subSequence);
            String str = spanned.subSequence(0, i3).toString() + charSequence.subSequence(i, i2) + spanned.subSequence(i4, spanned.length()).toString();
            // Spaces sit at offsets 4, 9 and 14, making at most 19 characters. Typing "12" at
            // offset 3 after "411" gives "1 2", which yields "4111 2".
            if (i3 % 5 == 3) {
                int indexOf = str.indexOf(" ", i3);
                if (str.length() < 19 && indexOf == -1 && sb2.length() > 0) {
                    sb2.insert(1, ' ');
                }
                sb = sb2;
            } else {
                int length = str.length();
                // When the new text length is a multiple of 5, a space goes first. Typing "2"
                // after "4111" gives "4111 2". No space is added if a space already follows the
                // cursor.
                if (length % 5 == 0 && length < 19 && str.indexOf(" ", i3) == -1 && sb2.length() > 0) {
                    sb2.insert(0, ' ');
                }
                sb = sb2;
            }
        }
        return sb.toString();
    }
}
