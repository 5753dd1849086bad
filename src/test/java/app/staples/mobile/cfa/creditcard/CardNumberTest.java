/*
 * Checks card-number handling without any server: CardNumberInputFilter formats what is typed,
 * CardType maps numbers and names to brands, and CardNumberValidator applies the Luhn checksum.
 */
package app.staples.mobile.cfa.creditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checks a card number passes before a card is added: its digits, its brand and its checksum. */
@RunWith(RobolectricTestRunner.class)
public class CardNumberTest {

  /**
   * Appends one character at a time to an Editable that carries the filter, as a keyboard would,
   * so the filter sees each keystroke rather than the whole string; for example "4111-1" yields
   * "4111 1", with the dash dropped and a space after the fourth digit.
   */
  private static String type(String typed) {
    Editable field = new SpannableStringBuilder();
    field.setFilters(new InputFilter[] {new CardNumberInputFilter()});
    for (char c : typed.toCharArray()) {
      field.append(c);
    }
    return field.toString();
  }

  @Test
  public void typedNumberIsGroupedAndKeepsOnlyDigits() {
    assertEquals("4111 1111 1111 1111", type("4111111111111111"));
    assertEquals("4111 1", type("4111-1"));
  }

  @Test
  public void brandComesFromTheLeadingDigits() {
    assertEquals(CardType.VISA, CardType.fromCardNumber("4111111111111111"));
    assertEquals(CardType.MASTERCARD, CardType.fromCardNumber("5500005555555559"));
    assertEquals(CardType.AMERICAN_EXPRESS, CardType.fromCardNumber("378282246310005"));
    assertEquals(CardType.DISCOVER, CardType.fromCardNumber("6011111111111117"));
    // An unknown number has no name: the card screen reports it unrecognized
    assertEquals("", CardType.fromCardNumber("9111111111111111").name);
    // fromCardType and findByName accept different spellings of a brand: "AMEX" and "MASTER_CARD"
    // both resolve.
    assertEquals(CardType.AMERICAN_EXPRESS, CardType.fromCardType("AMEX"));
    assertEquals(CardType.MASTERCARD, CardType.findByName("MASTER_CARD"));
  }

  @Test
  public void checksumRefusesAMistypedNumber() {
    assertTrue(new CardNumberValidator("4111111111111111").isLuhnValid());
    // This number differs from the valid one only in its last digit, so the checksum has to catch
    // a single-digit change.
    assertFalse(new CardNumberValidator("4111111111111112").isLuhnValid());
    assertFalse(new CardNumberValidator("41111111").isLuhnValid());
  }
}
