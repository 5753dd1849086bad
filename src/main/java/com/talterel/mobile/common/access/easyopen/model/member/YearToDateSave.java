package com.talterel.mobile.common.access.easyopen.model.member;

/**
 * @class YearToDateSave
 * @brief A POJO class that holds year to date savings reference.<br>
 * 
 * 
 */
public class YearToDateSave {

    /**
     * Amounts are floats: 12.34f holds only an approximation, so round to cents before display.
     */
    private float inkRewardsSavingAmount;
    private float rewardsSavingAmount;
    /**
     * totalSavings is stored separately, not computed from the two amounts above, so it can
     * disagree with their sum.
     */
    private float totalSavings;
    /**
     * The image is a plain string with no check.
     */
    private String image;

    /**
     * @return Returns the image.
     */
    public String getImage() {
        return image;
    }

    /**
     * @param image
     * *            The image to set.
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * @return Returns the inkRewardsSavingAmount.
     */
    public float getInkRewardsSavingAmount() {
        return inkRewardsSavingAmount;
    }

    /**
     * @param inkRewardsSavingAmount
     * *            The inkRewardsSavingAmount to set.
     */
    public void setInkRewardsSavingAmount(float inkRewardsSavingAmount) {
        this.inkRewardsSavingAmount = inkRewardsSavingAmount;
    }

    /**
     * @return Returns the rewardsSavingAmount.
     */
    public float getRewardsSavingAmount() {
        return rewardsSavingAmount;
    }

    /**
     * @param rewardsSavingAmount
     * *            The rewardsSavingAmount to set.
     */
    public void setRewardsSavingAmount(float rewardsSavingAmount) {
        this.rewardsSavingAmount = rewardsSavingAmount;
    }

    /**
     * @return Returns the totalSavings.
     */
    public float getTotalSavings() {
        return totalSavings;
    }

    /**
     * @param totalSavings
     *            The totalSavings to set.
     */
    public void setTotalSavings(float totalSavings) {
        this.totalSavings = totalSavings;
    }
}
