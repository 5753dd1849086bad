/*
 * Orders product items by final price, cheapest first, keeping items with equal prices in original
 * index order.
 */
package app.staples.mobile.cfa.bundle;

import java.util.Comparator;

/**
 * Sort by lowest price -> original index.
 */
public final class PriceAscendingComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		ProductItem e1 = ((ProductItem) o1);
		ProductItem e2 = ((ProductItem) o2);
		
		// price
		int comp = (int) Math.signum(e1.finalPrice - e2.finalPrice);
		
		// position
		if (comp == 0) {
			// Only exactly equal float prices reach this step; signum keeps even small price
			// differences from truncating to 0.
			comp = (int) Math.signum((float) e1.index - (float) e2.index);
		} 
		
		return comp;
	}
}
