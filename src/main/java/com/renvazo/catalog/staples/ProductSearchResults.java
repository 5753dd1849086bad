/*
 * Mutable bean for one search-result product, with every field a string except a loaded Bitmap,
 * plus four shared comparators that sort a list by price or by name in either direction; the price
 * ones compare numbers from priceOf instead of the raw text.
 */
package com.renvazo.catalog.staples;

import android.graphics.Bitmap;

import java.util.Comparator;

/**
 * One product of a search result page, with the orders the list can be sorted in.
 */
public class ProductSearchResults {

	private String name;
	private String price;
	private String unit;
	private String model;
	private String rating;
	private String productId;
	private String imageUrl;
	/**
	 * The image itself, held in memory once set; null until setImage is called.
	 */
	private Bitmap image;

	/** Prices compare as numbers; one that is not a number sorts as 0. */
	private static double priceOf(ProductSearchResults p) {
		try {
			// Every character except digits and dots is stripped first, so "$1,299.00" compares as
			// 1299.0; a null price, or one like "1.2.3", throws inside the try and counts as 0.
			return Double.parseDouble(p.price.replaceAll("[^0-9.]", ""));
		} catch (Exception e) {
			return 0;
		}
	}

	public static final Comparator<ProductSearchResults> priceComparatorAsc = new Comparator<ProductSearchResults>() {
		public int compare(ProductSearchResults a, ProductSearchResults b) {
			return Double.compare(priceOf(a), priceOf(b));
		}
	};

	public static final Comparator<ProductSearchResults> priceComparatorDesc = new Comparator<ProductSearchResults>() {
		public int compare(ProductSearchResults a, ProductSearchResults b) {
			// Descending order comes from swapping the arguments rather than negating a result.
			return Double.compare(priceOf(b), priceOf(a));
		}
	};

	public static final Comparator<ProductSearchResults> nameComparatorAsc = new Comparator<ProductSearchResults>() {
		public int compare(ProductSearchResults a, ProductSearchResults b) {
			// String.valueOf turns a null name into the word "null", so such a product sorts under
			// that word instead of throwing.
			return String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name));
		}
	};

	public static final Comparator<ProductSearchResults> nameComparatorDesc = new Comparator<ProductSearchResults>() {
		public int compare(ProductSearchResults a, ProductSearchResults b) {
			return String.valueOf(b.name).compareToIgnoreCase(String.valueOf(a.name));
		}
	};

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}
}
