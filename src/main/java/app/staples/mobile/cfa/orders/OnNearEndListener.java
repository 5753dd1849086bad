/*
 * Callback an adapter fires once, when binding reaches a row past a set threshold.
 */
package app.staples.mobile.cfa.orders;

public interface OnNearEndListener {

    void onNearEnd();
}
