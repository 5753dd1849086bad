/*
 * Orders product items by title with case ignored, places items with no title last, and breaks
 * ties by original index.
 */
package app.staples.mobile.cfa.bundle;

import java.util.Comparator;

/**
 * Sort by title -> original index.
 */
public final class TitleAscendingComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		ProductItem e1 = ((ProductItem) o1);
		ProductItem e2 = ((ProductItem) o2);

		// title
		int comp = 0;
		// A null title compares as greater; e.g. (null, "Pens") gives 1, so the untitled item
		// sinks below the titled one.
		if (e1.title == null)
			comp = (e2.title == null) ? 0 : 1;
		else if (e2.title == null)
			comp = -1;
		else {
			comp = e1.title.compareToIgnoreCase(e2.title);
		}
		
		if (comp == 0) {
			comp = (int)Math.signum((float)e1.index - (float)e2.index);
		}
		
		return comp;
	}
}
