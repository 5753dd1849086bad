/*
 * Integer codes for the checkout states that BaseCheckoutFragment compares against.
 */
package app.staples.mobile.cfa.address;

public final class CheckoutState {
  protected CheckoutState() {}

  public static final int REGISTERED = 1;
  public static final int GUEST = 2;
  private static final int[] VALUES = {REGISTERED, GUEST};
}
