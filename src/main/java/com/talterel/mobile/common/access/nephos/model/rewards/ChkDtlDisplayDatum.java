/*
 * One check-detail row whose upper-case keys such as CHECKAMOUNT map to fields through
 * @JsonProperty; amount, expiration date, and statement month and year are kept as text.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ChkDtlDisplayDatum {

    @JsonProperty("CHECKAMOUNT")
    private String checkAmount;
    @JsonProperty("CHECKTYPE")
    private String checkType;
    @JsonProperty("EXPIRATIONDATE")
    private String expirationDate;
    @JsonProperty("STATEMENTYEAR")
    private String statementYear;
    @JsonProperty("STATEMENTMONTH")
    private String statementMonth;
    /**
     * Uses the shared Attributes type and, having no annotation, binds to the key attributes;
     * unlike ActiveRewardsDisplayDatum, there is no check number field.
     */
    private Attributes attributes;

    public Attributes getAttributes() {
        return attributes;
    }

    public String getStatementMonth() {
        return statementMonth;
    }

    public String getStatementYear() {
        return statementYear;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getCheckAmount() {
        return checkAmount;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

}
