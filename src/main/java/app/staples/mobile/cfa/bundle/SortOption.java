/*
 * Lists the sort choices for product lists. Each choice ties together a title string, a menu
 * button id, a comparator, a numeric code, an API value, a short tag label and an icon.
 * findByButtonId maps a tapped button back to its option. BEST_MATCH has no button, comparator,
 * code or API value, and its null sortCode is what tells FilterTagAdapter to leave out the sort
 * tag.
 */
package app.staples.mobile.cfa.bundle;

import app.staples.R;

import java.util.Comparator;

public enum SortOption {

	BEST_MATCH				(R.string.sort_best_match, -1, null, null, null, "Best Match", 0),
	PRICE_ASCENDING			(R.string.sort_price_ascending, R.id.sort_price_ascending, new PriceAscendingComparator(), 1, "priceAsc", "Price", R.drawable.ic_low_to_high),
	PRICE_DESCENDING		(R.string.sort_price_descending, R.id.sort_price_descending, new PriceDescendingComparator(), 2, "priceDesc", "Price", R.drawable.ic_high_to_low),
	TITLE_ASCENDING			(R.string.sort_title_ascending, R.id.sort_title_ascending, new TitleAscendingComparator(), 3, "nameAsc", "Name", R.drawable.ic_low_to_high),
	TITLE_DESCENDING 		(R.string.sort_title_descending, R.id.sort_title_descending, new TitleDescendingComparator(), 4, "nameDesc", "Name", R.drawable.ic_high_to_low),
	HIGHEST_RATED			(R.string.sort_highest_rated, R.id.sort_highest_rated, new HighestRatedComparator(), 5, "ratingDesc", "Rating", R.drawable.ic_new_arrival),
	NEW_ARRIVALS			(R.string.sort_new_arrivals, R.id.sort_new_arrivals, null, 6, null, "New", R.drawable.ic_new_arrival);
	
	
	/*-------------- END ENUM VALUES -------------------*/
	
	public final int title;
	
	/**
	 * -1 for BEST_MATCH, which has no button; the other options each use their own id.
	 */
	public final int button;
	
	/**
	 * Null for BEST_MATCH and NEW_ARRIVALS, so callers cannot always sort with it directly.
	 */
	public final Comparator<ProductItem> comparator;
	
	public final Integer sortCode;
	
	/**
	 * Null for BEST_MATCH and NEW_ARRIVALS; the rest carry the sort value named in the
	 * constructor.
	 */
	public final String apiValue;

	public final String description;
	
	public final int icon;
	
	private SortOption(int title, int button, Comparator<ProductItem> compare, Integer sortCode, String sortValue, String description, int iconId) {
		this.title = title;
		this.button = button;
		this.comparator = compare;
		this.sortCode = sortCode;
		this.apiValue = sortValue;
		this.description = description;
		this.icon = iconId;
	}
	
	public static SortOption findByButtonId(int buttonId) {
		for (SortOption val : values()) {
			if (val.button == buttonId)
				return val;
		}
		// Returns null when no option uses the given id.
		return null;
	}
}
