/*
 * One element of the RewardDashboard list, bundling the profile, schedule, snapshot, year-to-date,
 * extra reward and statement summaries and the message flags, each read from its named key. A
 * nested object is null when its key is absent, so callers null-check before going deeper. The
 * TierCode and Status here sit alongside separate copies inside the nested DTOs.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RwrdDashboardDetailsResult {

    @JsonProperty("RewardsProfileDTO")
    private RewardsProfileDTO rewardsProfileDto;
    @JsonProperty("RewardsScheduleDTO")
    private RewardsScheduleDTO rewardsScheduleDto;
    @JsonProperty("RewardSnapShotDTO")
    private RewardSnapShotDTO rewardSnapShotDto;
    @JsonProperty("DynamicMessageFlags")
    private DynamicMessageFlags dynamicMessageFlags;
    /**
     * ClassroomEnrollDtl is kept as plain text rather than a nested object, so no structure inside
     * it is parsed here.
     */
    @JsonProperty("ClassroomEnrollDtl")
    private String classroomEnrollDtl;
    @JsonProperty("ExtraRwrdSmryDTO")
    private ExtraRwrdSmryDTO extraRewardSummaryDto;
    @JsonProperty("YTDSummaryDTO")
    private YTDSummaryDTO ytdSummaryDto;
    @JsonProperty("EStatementSummaryDTO")
    private EStatementSummaryDTO eStatementSummaryDto;
    @JsonProperty("TierCode")
    private String tierCode;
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
     * @return The rewardsProfileDto
     */
    public RewardsProfileDTO getRewardsProfileDto() {
        return rewardsProfileDto;
    }

    /**
     *
     * @return The rewardsScheduleDto
     */
    public RewardsScheduleDTO getRewardsScheduleDto() {
        return rewardsScheduleDto;
    }

    /**
     *
     * @return The rewardSnapShotDto
     */
    public RewardSnapShotDTO getRewardSnapShotDto() {
        return rewardSnapShotDto;
    }

    /**
     *
     * @return The dynamicMessageFlags
     */
    public DynamicMessageFlags getDynamicMessageFlags() {
        return dynamicMessageFlags;
    }

    /**
     *
     * @return The classroomEnrollDtl
     */
    public String getClassroomEnrollDtl() {
        return classroomEnrollDtl;
    }

    /**
     * 
     * @return extraRewardSummaryDto
     */
    public ExtraRwrdSmryDTO getExtraRewardSummaryDto() {
        return extraRewardSummaryDto;
    }

    public YTDSummaryDTO getYtdSummaryDto() {
        return ytdSummaryDto;
    }

    /**
     * @return the eStatementSummaryDto
     */
    public EStatementSummaryDTO geteStatementSummaryDto() {
        // The getter keeps the lower-case e after get, so Jackson's default naming gives
        // eStatementSummaryDto, which matches the field. With a capital E it would yield a
        // different property name and split the getter from the field.
        return eStatementSummaryDto;
    }

}
