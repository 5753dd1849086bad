/*
 * Receives the CVV that CreditCardFragment accepts after its length check.
 */
package app.staples.mobile.cfa.creditcard;

public interface CvvListener {

    public void submitCvv(String cvv);
}
