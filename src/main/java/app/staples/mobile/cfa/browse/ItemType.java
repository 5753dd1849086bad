package app.staples.mobile.cfa.browse;

import app.staples.R;

/**
 * Kinds of rows in the category list: breadcrumb rows (STACK, and ACTIVE for the level shown),
 * category rows (ITEM, and SELECTED for the one picked). viewType equals the ordinal, since
 * CategoryAdapter indexes values() with it.
 */
public enum ItemType {
	STACK(0, R.layout.browse_stack_item),
	ACTIVE(1, R.layout.browse_active_item),
	ITEM(2, R.layout.browse_item),
	SELECTED(3, R.layout.browse_selected_item);

	public final int viewType;
	public final int layoutRes;

	ItemType(int viewType, int layoutRes) {
		this.viewType = viewType;
		this.layoutRes = layoutRes;
	}
}
