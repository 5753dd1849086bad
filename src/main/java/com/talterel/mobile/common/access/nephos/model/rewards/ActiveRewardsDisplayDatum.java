/*
 * One active-reward row; Jackson's @JsonProperty maps capitalised keys such as TotalAmount onto
 * camel-case fields, and the amount, dates, month and year all stay as text.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ActiveRewardsDisplayDatum {

    /**
     * A Java field here can be renamed without changing which key it reads, because the annotation
     * string, not the field name, sets the key.
     */
    @JsonProperty("TotalAmount")
    private String totalAmount;
    @JsonProperty("CheckNumber")
    private String checkNumber;
    @JsonProperty("CheckType")
    private String checkType;
    @JsonProperty("ExpirationDate")
    private String expirationDate;
    @JsonProperty("CheckYear")
    private String checkYear;
    @JsonProperty("StatementIssuedDate")
    private String statementIssuedDate;
    @JsonProperty("CheckMonth")
    private String checkMonth;
    /**
     * Has no annotation, so it binds to a key named attributes; its type is shared with the schema
     * classes.
     */
    private Attributes attributes;

    public Attributes getAttributes() {
        return attributes;
    }

    public String getStatementIssuedDate() {
        return statementIssuedDate;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getCheckMonth() {
        return checkMonth;
    }

    public String getCheckYear() {
        return checkYear;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

}
