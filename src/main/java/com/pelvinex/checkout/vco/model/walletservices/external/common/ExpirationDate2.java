package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * This class represents the expiration date of a credit card<br/>
 * <br/>
 */
public final class ExpirationDate2 {

    /**
     * ID used for serialization of this class.
     */
    private static final long serialVersionUID = 66436L;

    /**
     * Expiry month.
     */
    private String month;

    /**
     * Expiry year.
     */
    private String year;

    /**
     * @return the month
     */
    public final String getMonth() {
        // Month is kept as a string with no range or format check, so "1", "01" and "13" are all
        // stored as given.
        return month;
    }

    /**
     * @param month
     *            the month to set
     */
    public final void setMonth(final String month) {
        this.month = month;
    }

    /**
     * @return the year
     */
    public final String getYear() {
        return year;
    }

    /**
     * @param year
     *            the year to set
     */
    public final void setYear(final String year) {
        // Year is likewise unchecked; two-digit and four-digit forms are both accepted as given.
        this.year = year;
    }
}
