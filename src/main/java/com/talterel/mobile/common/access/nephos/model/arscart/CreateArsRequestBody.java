/*
 * A payload that creates a schedule, filled once by its constructor with a start date, item list,
 * user and schedule info. It has no getters.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

import java.util.List;

public class CreateArsRequestBody {

    private String startDate;
    private boolean useProfileForSBPInfo;
    private String subType;
    private List<ItemType> itemType;
    private UserType userType;
    private ScheduleInfoType scheduleInfoType;

    /**
     * The startDate is stored as a string with no format check, and the list is kept by reference.
     */
    public CreateArsRequestBody(String startDate, boolean useProfileForSBPInfo,
                             String subType, List<ItemType> itemType, UserType userType, ScheduleInfoType scheduleInfoType) {
        this.startDate = startDate;
        this.useProfileForSBPInfo = useProfileForSBPInfo;
        this.subType = subType;
        this.itemType = itemType;
        this.userType = userType;
        this.scheduleInfoType=scheduleInfoType;
    }
}
