/*
 * Holds year-to-date spend figures and tier display data as strings. Only the spend amount,
 * balance and upgrade tier have setters. The image, upgrade tier image, message and the start and
 * end dates have getters only, so they come in through reflection or serialization.
 */
package com.talterel.mobile.common.access.channel.model.member;

public class YearToDateSpend {
    private String ytdSpendAmount;
    /**
     * Stored independently of ytdSpendAmount; nothing here derives one from the other.
     */
    private String ytdBalanceAmount;
    private String image;
    private String upgradeTier;
    private String ytdSpendStartDate;
    private String ytdSpendEndDate;
    private String upgradeTierImage;
    private String ytdMessage;

    public String getImage() {
        return image;
    }

    public String getUpgradeTier() {
        return upgradeTier;
    }

    public String getUpgradeTierImage() {
        return upgradeTierImage;
    }

    public String getYtdBalanceAmount() {
        return ytdBalanceAmount;
    }

    public String getYtdMessage() {
        return ytdMessage;
    }

    public String getYtdSpendAmount() {
        return ytdSpendAmount;
    }

    public String getYtdSpendEndDate() {
        return ytdSpendEndDate;
    }

    public String getYtdSpendStartDate() {
        return ytdSpendStartDate;
    }

    public void setYtdSpendAmount(String ytdSpendAmount) {
        this.ytdSpendAmount = ytdSpendAmount;
    }

    public void setUpgradeTier(String upgradeTier) {
        this.upgradeTier = upgradeTier;
    }

    public void setYtdBalanceAmount(String ytdBalanceAmount) {
        this.ytdBalanceAmount = ytdBalanceAmount;
    }
}
