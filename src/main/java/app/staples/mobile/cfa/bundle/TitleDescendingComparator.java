/*
 * Orders product items by title in reverse with case ignored, breaking ties by reverse index, so
 * the result is the exact reverse of TitleAscendingComparator.
 */
package app.staples.mobile.cfa.bundle;

import java.util.Comparator;

/**
 * Sort by title descending -> original index descending.
 */
public final class TitleDescendingComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		ProductItem e1 = ((ProductItem) o1);
		ProductItem e2 = ((ProductItem) o2);
		
		// title
		int comp = 0;
		// Swapping the null checks puts untitled items first here, mirroring their last place in
		// the ascending order.
		if (e2.title == null)
			comp = (e1.title == null) ? 0 : 1;
		else if (e1.title == null)
			comp = -1;
		else {
			comp = e2.title.compareToIgnoreCase(e1.title);
		}
		
		// position
		if (comp == 0) {
			comp = (int) Math.signum((float) e2.index - (float) e1.index);
		}
		
		return comp;
	}
}
