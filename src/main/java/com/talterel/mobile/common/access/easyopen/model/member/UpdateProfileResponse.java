package com.talterel.mobile.common.access.easyopen.model.member;

import com.talterel.mobile.common.access.easyopen.model.BaseResponse;

/**
 * A POJO class that holds update profile response<br>
 * 
 * 
 */
public class UpdateProfileResponse extends BaseResponse {
        
    /**
     * Nothing here sets rewardsNumber, so getRewardsNumber may return null. rewardsStatus is the
     * only field with a setter.
     */
    String rewardsStatus;
    
    String rewardsNumber;

    /**
     * @return Returns the rewardsNumber.
     */
    public String getRewardsNumber() {
        return rewardsNumber;
    }
    
    /**
     * @return Returns the rewardsStatus.
     */
    public String getRewardsStatus() {
        return rewardsStatus;
    }

    /**
     * @param rewardsStatus
     *            The rewardsStatus to set.
     */
    public void setRewardsStatus(String rewardsStatus) {
        this.rewardsStatus = rewardsStatus;
    }   

}
