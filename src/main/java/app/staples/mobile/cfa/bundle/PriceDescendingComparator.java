/*
 * Orders product items by final price, highest first; items with equal prices fall back to reverse
 * index order, so later items come first.
 */
package app.staples.mobile.cfa.bundle;

import java.util.Comparator;

/**
 * Sort by highest price -> original index.
 */
public final class PriceDescendingComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		ProductItem e1 = ((ProductItem) o1);
		ProductItem e2 = ((ProductItem) o2);
		
		// price
		int comp = (int) Math.signum(e2.finalPrice - e1.finalPrice);
		
		// position
		if (comp == 0) {
			// Reversing the index as well makes this order the exact reverse of
			// PriceAscendingComparator.
			comp = (int) Math.signum((float) e2.index - (float) e1.index);
		} 
		
		return comp;
	}
}
