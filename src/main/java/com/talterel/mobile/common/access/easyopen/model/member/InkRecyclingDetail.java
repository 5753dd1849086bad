package com.talterel.mobile.common.access.easyopen.model.member;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * A Class that holds InkRecyclingDetails.<br>
 * 
 * 
 */
public class InkRecyclingDetail extends RewardDetail {
    /**
     * Primitive counts default to 0, so a missing count cannot be told apart from a real zero.
     * Their JSON keys follow the accessor names, so renaming an accessor changes the wire format.
     */
    private int inkCatridgesRecycled;
    private int inkCatridgesRemaining;

    /**
     * @return Returns the inkRewardAmount.
     */
    @JsonGetter
    public float getInkRewardAmount() {
        // Reads the inherited amountRewards. The ink name is an alias, not a separate value.
        return getAmountRewards();
    }

    /**
     * @param inkRewardAmount
     *            The inkRewardAmount to set.
     */
    @JsonSetter
    public void setInkRewardAmount(float inkRewardAmount) {
        // Writes the same inherited field as setAmountRewards, so whichever setter runs last wins.
        setAmountRewards(inkRewardAmount);
    }

    /**
     * @return Returns the inkRewardsEndDate.
     */
    @JsonGetter
    public String getInkRewardsEndDate() {
        // The ink date, message and image accessors share storage with RewardDetail in the same
        // way. Setting either name changes both.
        return getRewardsEndDate();
    }

    /**
     * @param inkRewardsEndDate
     *            The inkRewardsEndDate to set.
     */
    @JsonSetter
    public void setInkRewardsEndDate(String inkRewardsEndDate) {
        setRewardsEndDate(inkRewardsEndDate);
    }

    /**
     * @return Returns the inkRewardsMessage.
     */
    @JsonGetter
    public String getInkRewardsMessage() {
        return getRewardsMessage();
    }

    /**
     * @param inkRewardsMessage
     *            The inkRewardsMessage to set.
     */
    @JsonSetter
    public void setInkRewardsMessage(String inkRewardsMessage) {
        setRewardsMessage(inkRewardsMessage);
    }

    /**
     * @return Returns the inkRewardsPromoImage.
     */
    @JsonGetter
    public String getInkRewardsPromoImage() {
        return getRewardsPromoImage();
    }

    /**
     * @param inkRewardsPromoImage
     *            The inkRewardsPromoImage to set.
     */
    @JsonSetter
    public void setInkRewardsPromoImage(String inkRewardsPromoImage) {
        setRewardsPromoImage(inkRewardsPromoImage);
    }

    /**
     * @return Returns the inkRewardsStartDate.
     */
    @JsonGetter
    public String getInkRewardsStartDate() {
        return getRewardsStartDate();
    }

    /**
     * @param inkRewardsStartDate
     *            The inkRewardsStartDate to set.
     */
    @JsonSetter
    public void setInkRewardsStartDate(String inkRewardsStartDate) {
        setRewardsStartDate(inkRewardsStartDate);
    }

    /**
     * @return Returns the inkCatridgesRecycled.
     */
    public int getInkCatridgesRecycled() {
        return inkCatridgesRecycled;
    }

    /**
     * @param inkCatridgesRecycled
     *            The inkCatridgesRecycled to set.
     */
    public void setInkCatridgesRecycled(int inkCatridgesRecycled) {
        this.inkCatridgesRecycled = inkCatridgesRecycled;
    }

    /**
     * @return Returns the inkCatridgesRemaining.
     */
    public int getInkCatridgesRemaining() {
        return inkCatridgesRemaining;
    }

    /**
     * @param inkCatridgesRemaining
     *            The inkCatridgesRemaining to set.
     */
    public void setInkCatridgesRemaining(int inkCatridgesRemaining) {
        this.inkCatridgesRemaining = inkCatridgesRemaining;
    }

    
}
