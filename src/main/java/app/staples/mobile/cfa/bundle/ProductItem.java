package app.staples.mobile.cfa.bundle;

import app.staples.mobile.cfa.ProductType;
import app.staples.mobile.cfa.util.AppUtils;

import com.talterel.mobile.common.access.channel.model.browse.Discount;
import com.talterel.mobile.common.access.channel.model.browse.Image;
import com.talterel.mobile.common.access.channel.model.browse.Pricing;

import java.util.Comparator;
import java.util.List;

/**
 * Flat per-product row model. The sort comparators read index, title, finalPrice, rating and
 * reviewCount from it.
 */
public final class ProductItem {

	/** Sorts by original position */
	public static Comparator<ProductItem> indexComparator;
	
	static {
		// Restores the order items had before any other sort was applied.
		ProductItem.indexComparator = new IndexComparator();
	}
	
	/**
	 * Static, so this sort state is shared by every item rather than kept per product.
	 */
	public static boolean sortAscending;
	
	public static String defaultSortLabel;
	
	public static String defaultSortValue;
	
	/** Original list position */
	public int index;
	
	/** Product id */
	public String identifier;
	
	/** Product type */
	public ProductType productKey;
	
	/** Product display title */
	public String title;
	
	/** Product image URL */
	public String imageUrl;
	
	/** Flag: Product is available to order online */
	public boolean isAvailableOnline;
	
	/** Flag: Product is purchasable in selected store */
	public boolean isBopisEligible;
	
	/** Sponsored product */
	public boolean isSponsored;
	
	/** Clearance item */
	public boolean isClearance;
	
	/** New item */
	public boolean isNew;
	
	/** Product is eligible for free shipping */
	public boolean hasFreeShipping;
	
	/** Unit of measurement */
	public String unit;
	
	/** If true, show member tag */
	public boolean showMemberTag;
	
	/** Price adjustment message */
	public String adjustmentMessageDescription;
	
	/** Flag: Product is marked In Stock */
	public boolean isInStock;
	
	/** Product price */
	public float listPrice;
	
	/** Product review score */
	public float rating;
	/**
	 * Second key in the highest-rated sort, used only when ratings are equal.
	 */
	public int reviewCount;
	
	/** Largest rebate amount */
	public float rebateAmount;
	
	/*
	 * Final price & related content.
	 */
	
	public float finalPriceDeduction;
	/**
	 * The only key the price sorts compare, so it is what users see ordered by price.
	 */
	public float finalPrice;
	public String offerId;
	
	/**
	 * Add-on item size and surcharge
	 */
	
	public float heavyWeightShipCharge;
	public float addOnBasketSize;
	

	public ProductItem() {}
	
	/**
	 * productKey is derived from identifier here, so items built this way keep the two consistent.
	 */
	public ProductItem(int index, String title, String identifier) {
		this.index = index;
		this.title = title;
		this.identifier = identifier;
		this.productKey = ProductType.fromIdentifier(identifier);
	}
	
	/**
	 * Stores and returns the first non-null URL in the list. If the list is null, empty or has no
	 * URL, it returns null and leaves imageUrl unchanged.
	 */
	public final String findImageUrl(List<Image> list) {
		if (list != null) {
			for (Image img : list) {
				String url = img.getUrl();
				if (url != null) {
					imageUrl = url;
					return imageUrl;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * A null pricing leaves every field unchanged.
	 */
	public final void applyPricing(Pricing price) {
		
		if (price != null) {
			
			{ /*
			   * Final Price.
			   */
				finalPrice = AppUtils.parseFloat(price.getFinalPrice());
				finalPriceDeduction = AppUtils.parseFloat(price.getFinalPriceDeduction());
				offerId = price.getOfferId();
				adjustmentMessageDescription = price.getAdjustmentMessageDescription();
			}
			
			{ /*
			   * List price and related fields.
			   */
				if (AppUtils.parseFloat(price.getListPrice()) > 0.0f) {
					listPrice = AppUtils.parseFloat(price.getListPrice());
				} else {
					listPrice = AppUtils.parseFloat(price.getPrice());
				}
				
				// add unit
				unit = price.getUnitOfMeasure();
				
				// Only discounts named "rebate", in any case, count, and the largest wins. The
				// comparison starts from the current rebateAmount, so repeated calls never lower
				// it.
				List<Discount> discounts = price.getDiscount();
				if (discounts != null) {
					for (Discount disc : discounts) {
						if ("rebate".equalsIgnoreCase(disc.getName())) {
							float amt = AppUtils.parseFloat(disc.getAmount());
							if (amt > rebateAmount) {
								rebateAmount = amt;
							}
						}
					}
				}
			}
			
			{ /*
			   * Final price special cases.
			   */
				
				addOnBasketSize = Math.max(AppUtils.parseFloat(price.getAddOnBasketSize()), AppUtils.parseFloat(price.getAddOnItem()));
				
				// Each of these two fields takes the larger of its two sources. For example, 0 and
				// 35 gives 35.
				heavyWeightShipCharge = Math.max(AppUtils.parseFloat(price.getHeavyWeightShipCharge()), AppUtils.parseFloat(price.getOverSizeItem()));
			}
		}
	}
}
