/*
 * Reports whether the NuData registration in registerNuDataUser succeeded.
 */
package app.staples.mobile.cfa.checkout;

public interface RegisterUserCallback {
    void onRegisteredUserResult(boolean success);
}
