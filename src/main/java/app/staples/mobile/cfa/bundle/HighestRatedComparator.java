/*
 * Orders product items by rating, highest first, then by review count, most first, then by
 * original index so full ties keep their list order.
 */
package app.staples.mobile.cfa.bundle;

import java.util.Comparator;

/**
 * Sort by highest rating -> review count -> original index.
 */
public final class HighestRatedComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		ProductItem e1 = ((ProductItem) o1);
		ProductItem e2 = ((ProductItem) o2);
		
		// signum reduces the float difference to -1, 0 or 1; e.g. e1 rating 4.5 and e2 rating 3.0
		// give -1, so e1 comes first.
		int comp = (int) Math.signum(e2.rating - e1.rating);
		if (comp == 0) {
			comp = (int)Math.signum((float)e2.reviewCount - (float)e1.reviewCount);
			if (comp == 0) {
				comp = (int) Math.signum((float) e1.index - (float) e2.index);
			}
		}
		return comp;
	}
}
