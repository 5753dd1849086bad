package com.talterel.mobile.common.access.channel.model.marvin;

import java.util.List;

/**
 * Mutable product model. bopis, inStock and retailOnly are strings rather than booleans, so
 * callers compare text.
 */
public class MarvinProduct {

    private String name;
    private String link;
    private Mfr mfr;
    private String sku;
    private String bopis;
    private String inStock;
    private CustReview custReview;
    /**
     * Stays null until setImages is called; callers must null-check rather than expect an empty
     * list.
     */
    private List<String> images = null;
    private Price price;
    /**
     * Defaults to the text "false" instead of null, so a product never given this value still
     * reads as a string flag unless setRetailOnly passes null.
     */
    private String retailOnly = "false";

    /**
     * Primitive, so it reads false when never set.
     */
    private boolean esd;

    /**
     *
     * @return
     * The esd
     */
    public boolean isEsd() {
        return esd;
    }

    /**
     *
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @return
     *     The link
     */
    public String getLink() {
        return link;
    }

    /**
     *
     * @return
     *     The mfr
     */
    public Mfr getMfr() {
        return mfr;
    }

    /**
     *
     * @return
     *     The sku
     */
    public String getSku() {
        return sku;
    }

    /**
     *
     * @return
     *     The bopis
     */
    public String getBopis() {
        return bopis;
    }

    /**
     *
     * @return
     *     The inStock
     */
    public String getInStock() {
        return inStock;
    }

    /**
     *
     * @return
     *     The custReview
     */
    public CustReview getCustReview() {
        return custReview;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it affect this product.
     */
    public List<String> getImages() {
        return images;
    }

    /**
     *
     * @return
     *     The price
     */
    public Price getPrice() {
        return price;
    }

    /**
     *
     * @return
     *     The retailOnly
     */
    public String getRetailOnly() {
        return retailOnly;
    }

    /**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param link the link to set
	 */
	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * @param mfr the mfr to set
	 */
	public void setMfr(Mfr mfr) {
		this.mfr = mfr;
	}

	/**
	 * @param sku the sku to set
	 */
	public void setSku(String sku) {
		this.sku = sku;
	}

	/**
	 * @param bopis the bopis to set
	 */
	public void setBopis(String bopis) {
		this.bopis = bopis;
	}

	/**
	 * @param retailOnly the retailOnly to set
	 */
	public void setRetailOnly(String retailOnly) {
		this.retailOnly = retailOnly;
	}

	/**
	 * @param inStock the inStock to set
	 */
	public void setInStock(String inStock) {
		this.inStock = inStock;
	}

	/**
	 * @param custReview the custReview to set
	 */
	public void setCustReview(CustReview custReview) {
		this.custReview = custReview;
	}

	/**
	 * @param images the images to set
	 */
	public void setImages(List<String> images) {
		// Keeps the caller's list reference; later changes to that list show through getImages.
		this.images = images;
	}

	/**
	 * @param price the price to set
	 */
	public void setPrice(Price price) {
		this.price = price;
	}

    /**
     *
     * @param esd
     * The esd
     */
    public void setEsd(boolean esd) {
        this.esd = esd;
    }

}
