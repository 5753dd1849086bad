/*
 * Holds card-linked rewards data keyed by capitalised JSON names through @JsonProperty: a
 * transaction id, a tier code, two int status values and the card's last four digits.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CreditCardInformationDTO {
    @JsonProperty("TransId")
    private String transId;

    @JsonProperty("TierCode")
    private String tierCode;

    /**
     * This is a primitive int, so a missing Status reads as 0 and matches a real 0; the same holds
     * for FlagStatus.
     */
    @JsonProperty("Status")
    private int status;

    /**
     * This is held as text, so leading zeros are kept: the digits 0042 read back as 0042.
     */
    @JsonProperty("LastFourDigits")
    private String lastFourDigits;

    @JsonProperty("FlagStatus")
    private int flagStatus;

    public String getTierCode() {
        return tierCode;
    }

    public int getStatus() {
        return status;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public String getTransId() {
        return transId;
    }

    public int getFlagStatus() {
        return flagStatus;
    }

}
