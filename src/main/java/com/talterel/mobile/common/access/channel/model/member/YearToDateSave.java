/*
 * Holds year-to-date savings figures as strings, with a getter and setter for each of the four
 * fields.
 */
package com.talterel.mobile.common.access.channel.model.member;

public class YearToDateSave {
    private String inkRewardsSavingAmount;
    private String image;
    private String rewardsSavingAmount;
    /**
     * Kept apart from the two amounts above: no code here adds inkRewardsSavingAmount and
     * rewardsSavingAmount, so whoever sets one must set this total separately if it should agree.
     */
    private String totalSavings;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getInkRewardsSavingAmount() {
        return inkRewardsSavingAmount;
    }

    public String getRewardsSavingAmount() {
        return rewardsSavingAmount;
    }

    public String getTotalSavings() {
        return totalSavings;
    }

    public void setInkRewardsSavingAmount(String inkRewardsSavingAmount) {
        this.inkRewardsSavingAmount = inkRewardsSavingAmount;
    }

    public void setRewardsSavingAmount(String rewardsSavingAmount) {
        this.rewardsSavingAmount = rewardsSavingAmount;
    }

    public void setTotalSavings(String totalSavings) {
        this.totalSavings = totalSavings;
    }

}
