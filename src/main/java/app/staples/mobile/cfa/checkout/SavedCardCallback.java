/*
 * Reports as a boolean whether addSavedCardPayment or addNewCardPayment succeeded.
 */
package app.staples.mobile.cfa.checkout;

public interface SavedCardCallback {
    void onSavedCardResult(boolean success);
}
