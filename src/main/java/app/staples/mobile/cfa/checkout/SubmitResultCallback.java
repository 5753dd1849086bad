/*
 * Receives a step id and error text from the order submission methods.
 */
package app.staples.mobile.cfa.checkout;

public interface SubmitResultCallback {
    void onSubmitResult(String stepId, String errString);
}
