/*
 * Groups a member's tier code and status with nested personal and credit card details, which
 * Jackson reads from the RewardsProfileDTO key of a RwrdDashboardDetailsResult.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RewardsProfileDTO {

    @JsonProperty("TierCode")
    private String tierCode;
    private PersonalInformationDTO personalInformationDTO;
    private CreditCardInformationDTO creditCardInformationDTO;
    @JsonProperty("Status")
    private int status;


    /**
     *
     * @return The tierCode
     */
    public String getTierCode() {
        return tierCode;
    }

    /**
     *
     * @return The status
     */
    public int getStatus() {
        return status;
    }

    /**
     *
     * @return The personalInformationDTO
     */
    public PersonalInformationDTO getPersonalInformationDTO() {
        return personalInformationDTO;
    }

    /**
     *
     * @return The creditCardInformationDTO
     */
    public CreditCardInformationDTO getCreditCardInformationDTO() {
        return creditCardInformationDTO;
    }

}
