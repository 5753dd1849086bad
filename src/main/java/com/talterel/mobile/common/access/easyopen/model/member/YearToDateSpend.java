package com.talterel.mobile.common.access.easyopen.model.member;

/**
 * @class YearToDateSpend
 * @brief A POJO class that holds yearToDateSpend details.<br>
 * 
 * 
 */

public class YearToDateSpend {
    /**
     * Amounts are floats and hold approximations, so round to cents before display or comparison.
     */
    private float ytdSpendAmount;

    /**
     * Start and end dates are raw strings. Nothing parses them or enforces that the start comes
     * before the end.
     */
    private String ytdSpendEndDate;

    private String ytdSpendStartDate;

    private String ytdMessage;

    private String image;

    /**
     * Set independently, not derived from ytdSpendAmount, so no relation between the two is
     * enforced here.
     */
    private float ytdBalanceAmount;

    /**
     * upgradeTier and upgradeTierImage are set separately, so one may be null while the other
     * holds a value.
     */
    private String upgradeTier;

    private String upgradeTierImage;
    
    /**
     * @return Returns the upgradeTierImage.
     */
    public String getUpgradeTierImage() {
        return upgradeTierImage;
    }

    /**
     * @param upgradeTierImage
     * *            The upgradeTierImage to set.
     */
    public void setUpgradeTierImage(String upgradeTierImage) {
        this.upgradeTierImage = upgradeTierImage;
    }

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
     * @return Returns the upgradeTier.
     */
    public String getUpgradeTier() {
        return upgradeTier;
    }

    /**
     * @param upgradeTier
     *            The upgradeTier to set.
     */
    public void setUpgradeTier(String upgradeTier) {
        this.upgradeTier = upgradeTier;
    }

    /**
     * @return Returns the ytdBalanceAmount.
     */
    public float getYtdBalanceAmount() {
        return ytdBalanceAmount;
    }

    /**
     * @param ytdBalanceAmount
     *            The ytdBalanceAmount to set.
     */
    public void setYtdBalanceAmount(float ytdBalanceAmount) {
        this.ytdBalanceAmount = ytdBalanceAmount;
    }

    /**
     * @return Returns the ytdMessage.
     */
    public String getYtdMessage() {
        return ytdMessage;
    }

    /**
     * @param ytdMessage
     *            The ytdMessage to set.
     */
    public void setYtdMessage(String ytdMessage) {
        this.ytdMessage = ytdMessage;
    }

    /**
     * @return Returns the ytdSpendAmount.
     */
    public float getYtdSpendAmount() {
        return ytdSpendAmount;
    }

    /**
     * @param ytdSpendAmount
     *            The ytdSpendAmount to set.
     */
    public void setYtdSpendAmount(float ytdSpendAmount) {
        this.ytdSpendAmount = ytdSpendAmount;
    }

    /**
     * @return Returns the ytdSpendEndDate.
     */
    public String getYtdSpendEndDate() {
        return ytdSpendEndDate;
    }

    /**
     * @param ytdSpendEndDate
     *            The ytdSpendEndDate to set.
     */
    public void setYtdSpendEndDate(String ytdSpendEndDate) {
        this.ytdSpendEndDate = ytdSpendEndDate;
    }

    /**
     * @return Returns the ytdSpendStartDate.
     */
    public String getYtdSpendStartDate() {
        return ytdSpendStartDate;
    }

    /**
     * @param ytdSpendStartDate
     *            The ytdSpendStartDate to set.
     */
    public void setYtdSpendStartDate(String ytdSpendStartDate) {
        this.ytdSpendStartDate = ytdSpendStartDate;
    }

}
