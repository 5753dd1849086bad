/*
 * One reward with its amount, expiry date, applied flag, code and type, all held as strings. The
 * amount and date are not parsed, so arithmetic and date comparison need conversion first.
 */
package com.talterel.mobile.common.access.channel.model.member;

public class Reward {
    private String amount;
    private String expiryDate;
    private String isApplied;
    private String code;
    private String type;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * Despite the "is" prefix, this returns the flag as a String, not a boolean. Callers must
     * compare its text, and null means the flag was never set.
     */
    public String isIsApplied() {
        return isApplied;
    }

    public void setIsApplied(String isApplied) {
        this.isApplied = isApplied;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
