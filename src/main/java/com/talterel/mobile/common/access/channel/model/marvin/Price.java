package com.talterel.mobile.common.access.channel.model.marvin;

import java.util.List;

/**
 * Mixes float amounts and int totals. Float amounts carry binary rounding (0.1f is not exactly one
 * tenth), so round or format them before display or comparison.
 */
public class Price {

    /**
     * showRegPrice and showWasPrice are strings while showNowPrice is a boolean, so these two must
     * be compared as text.
     */
    private String showRegPrice;
    private String showWasPrice;
    /**
     * Primitive, so it reads false when never set.
     */
    private boolean showNowPrice;
    private float finalPrice;
    private float listPrice;
    private float price;
    private float instantSavings;
    private float savings;
    /**
     * Whole-number percent, so a fraction is lost: a 12.5 percent saving can only be held as 12 or
     * 13.
     */
    private int totalSavingsPercentage;
    private String uom;
    /**
     * Coupon and promotion are never created here and stay null until their setters run.
     */
    private Coupon coupon;
    private Promotion promotion;
    /**
     * Ints, unlike the float price fields, so rebate totals hold whole numbers only.
     */
    private int totalRebate;
    private int totalRebateNoGiftCard;
    /**
     * Null until setRebates is called; there is no empty-list default.
     */
    private List<Rebate> rebates = null;

    /**
     * 
     * @return
     *     The rebates
     */
    public List<Rebate> getRebates() {
        // Returns the stored list reference, not a copy, or null.
        return rebates;
    }

    /**
     * 
     * @return
     *     The showRegPrice
     */
    public String getShowRegPrice() {
        return showRegPrice;
    }

    /**
     * 
     * @return
     *     The showWasPrice
     */
    public String getShowWasPrice() {
        return showWasPrice;
    }

    /**
     * 
     * @return
     *     The showNowPrice
     */
    public boolean isShowNowPrice() {
        return showNowPrice;
    }

    /**
     * 
     * @return
     *     The finalPrice
     */
    public float getFinalPrice() {
        return finalPrice;
    }

    /**
     * 
     * @return
     *     The listPrice
     */
    public float getListPrice() {
        return listPrice;
    }

    /**
     * 
     * @return
     *     The price
     */
    public float getPrice() {
        return price;
    }

    /**
     * 
     * @return
     *     The instantSavings
     */
    public float getInstantSavings() {
        return instantSavings;
    }

    /**
     * 
     * @return
     *     The savings
     */
    public float getSavings() {
        return savings;
    }

    /**
     * 
     * @return
     *     The totalSavingsPercentage
     */
    public int getTotalSavingsPercentage() {
        return totalSavingsPercentage;
    }

    /**
     * 
     * @return
     *     The uom
     */
    public String getUom() {
        return uom;
    }

    /**
     * 
     * @return
     *     The coupon
     */
    public Coupon getCoupon() {
        return coupon;
    }

    /**
     * 
     * @return
     *     The promotion
     */
    public Promotion getPromotion() {
        return promotion;
    }

    /**
     * 
     * @return
     *     The totalRebate
     */
    public int getTotalRebate() {
        return totalRebate;
    }

    /**
     * 
     * @return
     *     The totalRebateNoGiftCard
     */
    public int getTotalRebateNoGiftCard() {
        return totalRebateNoGiftCard;
    }

	/**
	 * @param showRegPrice the showRegPrice to set
	 */
	public void setShowRegPrice(String showRegPrice) {
		this.showRegPrice = showRegPrice;
	}

	/**
	 * @param showWasPrice the showWasPrice to set
	 */
	public void setShowWasPrice(String showWasPrice) {
		this.showWasPrice = showWasPrice;
	}

	/**
	 * @param showNowPrice the showNowPrice to set
	 */
	public void setShowNowPrice(boolean showNowPrice) {
		this.showNowPrice = showNowPrice;
	}

	/**
	 * @param finalPrice the finalPrice to set
	 */
	public void setFinalPrice(float finalPrice) {
		this.finalPrice = finalPrice;
	}

	/**
	 * @param listPrice the listPrice to set
	 */
	public void setListPrice(float listPrice) {
		this.listPrice = listPrice;
	}

	/**
	 * @param price the price to set
	 */
	public void setPrice(float price) {
		this.price = price;
	}

	/**
	 * @param instantSavings the instantSavings to set
	 */
	public void setInstantSavings(float instantSavings) {
		this.instantSavings = instantSavings;
	}

	/**
	 * @param savings the savings to set
	 */
	public void setSavings(float savings) {
		this.savings = savings;
	}

	/**
	 * @param totalSavingsPercentage the totalSavingsPercentage to set
	 */
	public void setTotalSavingsPercentage(int totalSavingsPercentage) {
		this.totalSavingsPercentage = totalSavingsPercentage;
	}

	/**
	 * @param uom the uom to set
	 */
	public void setUom(String uom) {
		this.uom = uom;
	}

	/**
	 * @param coupon the coupon to set
	 */
	public void setCoupon(Coupon coupon) {
		this.coupon = coupon;
	}

	/**
	 * @param promotion the promotion to set
	 */
	public void setPromotion(Promotion promotion) {
		this.promotion = promotion;
	}

	/**
	 * @param totalRebate the totalRebate to set
	 */
	public void setTotalRebate(int totalRebate) {
		this.totalRebate = totalRebate;
	}

	/**
	 * @param totalRebateNoGiftCard the totalRebateNoGiftCard to set
	 */
	public void setTotalRebateNoGiftCard(int totalRebateNoGiftCard) {
		this.totalRebateNoGiftCard = totalRebateNoGiftCard;
	}

	/**
	 * @param rebates the rebates to set
	 */
	public void setRebates(List<Rebate> rebates) {
		this.rebates = rebates;
	}

}
