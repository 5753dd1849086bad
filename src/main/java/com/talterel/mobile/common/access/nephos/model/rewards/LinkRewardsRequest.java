/*
 * Holds a rewards number and a phone number, fixed by the constructor, with no setters or getters
 * shown.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

public class LinkRewardsRequest {
    private String rewardsNumber;

    private String phoneNumber;

    public LinkRewardsRequest(String rewardsNumber, String phoneNumber) {
        this.rewardsNumber = rewardsNumber;
        this.phoneNumber = phoneNumber;
    }

}
