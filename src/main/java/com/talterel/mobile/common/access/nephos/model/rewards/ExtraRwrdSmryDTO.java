/*
 * Holds one extra-rewards transaction summary, mapping capitalised JSON keys onto fields through
 * @JsonProperty; ids, dates and money amounts all stay as text, and only Status is a number.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ExtraRwrdSmryDTO {

    /**
     * The key here is TranId, not TransId as in CreditCardInformationDTO, so the two classes do
     * not read the same JSON key.
     */
    @JsonProperty("TranId")
    private String tranId;

    @JsonProperty("TranDate")
    private String tranDate;

    /**
     * An absent Status reads as 0, the same as a real 0.
     */
    @JsonProperty("Status")
    private int status;

    @JsonProperty("TierCode")
    private String tierCode;

    @JsonProperty("DiscProgLevelId")
    private String discProgLevelId;

    @JsonProperty("DiscProgId")
    private String discProgId;

    @JsonProperty("EnrolledDate")
    private String enrolledDate;

    @JsonProperty("PaidDate")
    private String paidDate;

    /**
     * The amounts are Strings, so sums need parsing first; joining "10.50" and "2.25" as text
     * gives "10.502.25", not 12.75.
     */
    @JsonProperty("QlfyAmount")
    private String qlfyAmount;

    @JsonProperty("EarnedAmount")
    private String earnedAmount;

    @JsonProperty("PaidOnCard")
    private String paidOnCard;

    @JsonProperty("TotalAmtPaid")
    private String totalAmtPaid;

    public String getTierCode() {
        return tierCode;
    }

    public int getStatus() {
        return status;
    }

    public String getTranId() {
        return tranId;
    }

    public String getTranDate() {
        return tranDate;
    }

    public String getDiscProgId() {
        return discProgId;
    }

    public String getDiscProgLevelId() {
        return discProgLevelId;
    }

    public String getTotalAmtPaid() {
        return totalAmtPaid;
    }

    public String getPaidOnCard() {
        return paidOnCard;
    }

    public String getEarnedAmount() {
        return earnedAmount;
    }

    public String getQlfyAmount() {
        return qlfyAmount;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public String getEnrolledDate() {
        return enrolledDate;
    }

}
