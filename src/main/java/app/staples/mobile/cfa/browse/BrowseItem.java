/*
 * Holds one list row: its ItemType, which picks the layout and how a tap is handled, the shown
 * title, the ids passed to the next browse level, an optional external url and its tree node.
 */
package app.staples.mobile.cfa.browse;

import com.talterel.mobile.common.access.nephos.model.browsecategory.Child;

public class BrowseItem {
	private static final String TAG = BrowseItem.class.getSimpleName();

	public ItemType type;
	public String title;
	public String parentId;
	public String identifier;
	public String url;
	public Child child;

	public BrowseItem(ItemType theType, String theTitle, String theParent,
			String id, Child selectedChild) {
		super();
		type = theType;
		title = theTitle;
		parentId = theParent;
		identifier = id;
		child = selectedChild;
	}
}
