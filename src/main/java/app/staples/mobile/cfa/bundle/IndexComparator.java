/*
 * Restores the original list order by comparing each item's index, lower first; ProductItem uses
 * it as its indexComparator.
 */
package app.staples.mobile.cfa.bundle;

import java.util.Comparator;

/**
 * Sort by original item position.
 */
public final class IndexComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		ProductItem e1 = ((ProductItem) o1);
		ProductItem e2 = ((ProductItem) o2);
		
		int comp = (int) Math.signum((float) e1.index - (float) e2.index);
		return comp;
	}
}
