/*
 * Holds only a rewards number string, and Price carries one of these as its userInfo.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class UserInfo {

    private String rewardsNumber;

    public String getRewardsNumber() {
        return rewardsNumber;
    }
}
