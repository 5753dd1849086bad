/*
 * Callback that the reorder list adapter fires after a row's selection toggles.
 */
package app.staples.mobile.cfa.orders;

public interface SelectionListener {
	public abstract void onSelectionChanged();
}
