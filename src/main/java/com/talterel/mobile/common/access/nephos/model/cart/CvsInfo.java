/*
 * A coupon detail record, held by Coupon as cvsInfo. It covers the code, value and description,
 * minimum purchase, dates, validity by channel, tender and refund terms, promotion data, two extra
 * description lines, the type, and a response code with its description. Every field is a String,
 * including amounts, dates and flags.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class CvsInfo {

    private String couponCode;
    /**
     * couponValue, minPurchaseAmt and overTenderAmt are text. Arithmetic needs parsing, for
     * example new BigDecimal(couponValue), and must handle null or non-numeric input.
     */
    private String couponValue;
    private String couponDescription;
    private String minPurchaseAmt;
    /**
     * effectiveDate, expirationDate and graceDate stay as raw text. No format is enforced here, so
     * any parser must match what the source sends.
     */
    private String effectiveDate;
    /**
     * The validFor fields, singleUse and refundable are Strings rather than booleans, so compare
     * their text instead of treating them as true or false.
     */
    private String validForDotcom;
    private String validForRetail;
    private String validForDirect;
    private String expirationDate;
    private String graceDate;
    private String overTenderAmt;
    private String singleUse;
    private String refundable;
    private String promotionStatus;
    private String promotionSeq;
    private String cvsDesc1;
    private String cvsDesc2;
    private String couponType;
    /**
     * cvsResponseCode and cvsResponseDescription are stored side by side; this class gives no code
     * any meaning.
     */
    private String cvsResponseCode;
    private String cvsResponseDescription;

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public String getMinPurchaseAmt() {
        return minPurchaseAmt;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public String getValidForDotcom() {
        return validForDotcom;
    }

    public String getValidForRetail() {
        return validForRetail;
    }

    public String getValidForDirect() {
        return validForDirect;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getGraceDate() {
        return graceDate;
    }

    public String getOverTenderAmt() {
        return overTenderAmt;
    }

    public String getSingleUse() {
        return singleUse;
    }

    public String getRefundable() {
        return refundable;
    }

    public String getPromotionStatus() {
        return promotionStatus;
    }

    public String getPromotionSeq() {
        return promotionSeq;
    }

    public String getCvsDesc1() {
        return cvsDesc1;
    }

    public String getCvsDesc2() {
        return cvsDesc2;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCvsResponseCode() {
        return cvsResponseCode;
    }

    public String getCvsResponseDescription() {
        return cvsResponseDescription;
    }
}
