/* Stand-in for the mParticle SDK's purchase totals (see com.mparticle.MParticle). */
package com.mparticle.commerce;

public class TransactionAttributes {

    public final String id;
    public Double revenue;
    public Double tax;
    public Double shipping;
    public String couponCode;

    public TransactionAttributes(String id) {
        this.id = id;
    }

    public TransactionAttributes setRevenue(Double revenue) {
        this.revenue = revenue;
        return this;
    }

    public TransactionAttributes setTax(Double tax) {
        this.tax = tax;
        return this;
    }

    public TransactionAttributes setShipping(Double shipping) {
        this.shipping = shipping;
        return this;
    }

    public TransactionAttributes setCouponCode(String couponCode) {
        this.couponCode = couponCode;
        return this;
    }
}
