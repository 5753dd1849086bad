/*
 * Callback that receives the category id chosen during printer selection.
 */
package app.staples.mobile.cfa.printer;

public interface ItemSelectListener {
	public void onItemSelected(final String categoryId);
}
