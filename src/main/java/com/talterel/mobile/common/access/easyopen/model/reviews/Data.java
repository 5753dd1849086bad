/*
 * Holds one review record as read from JSON, with @JsonProperty mapping snake_case keys such as
 * created_date onto camelCase fields; every field is exposed by a getter and nothing in the class
 * assigns one.
 */
package com.talterel.mobile.common.access.easyopen.model.reviews;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;

public class Data {
    private List<Badge> badges;
    private String bottomline;
    private String comments;
    @JsonProperty("created_date")
    private String createdDate;
    @JsonProperty("created_datetime")
    private String createdDatetime;
    @JsonProperty("facebook_id")
    private String facebookId;
    private String headline;
    /**
     * Counts and ids below are primitive int, so any field never assigned stays 0 rather than
     * null, and a 0 cannot be told apart from a missing value.
     */
    private int helpful;
    @JsonProperty("helpful_score")
    private int helpfulScore;
    @JsonProperty("is_syndicated")
    private boolean isSyndicated;
    private String locale;
    @JsonProperty("locale_id")
    private int localeId;
    private String location;
    @JsonProperty("merchant_group_id")
    private int merchantGroupId;
    @JsonProperty("merchant_id")
    private int merchantId;
    @JsonProperty("merchant_user_email_id")
    private String merchantUserEmailId;
    @JsonProperty("merchant_user_id")
    private String merchantUserId;
    /**
     * Declared as Object so it takes whatever JSON shape arrives; Jackson binds untyped values to
     * maps, lists, strings, numbers, booleans or null, so callers must check the type before
     * casting.
     */
    @JsonProperty("msqcs_and_tags")
    private Object msqcsAndTags;
    private String name;
    @JsonProperty("not_helpful")
    private int notHelpful;
    @JsonProperty("page_id")
    private String pageId;
    @JsonProperty("profile_id")
    private int profileId;
    @JsonProperty("provider_id")
    private int providerId;
    private int rating;
    /**
     * Each list entry is a map from a tag key to its list of values, e.g. one entry {"Size":
     * ["Small", "Medium"]} gives one key with two values.
     */
    @JsonProperty("review_tags")
    private List<HashMap<String, List<String>>> reviewTags;
    @JsonProperty("reviewer_type")
    private String reviewerType;
    @JsonProperty("shared_review_id")
    private String sharedReviewId;
    private String variant;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show through
     * this object.
     */
    public List<Badge> getBadges() {
        return badges;
    }

    public String getBottomline() {
        return bottomline;
    }

    public String getComments() {
        return comments;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreatedDatetime() {
        return createdDatetime;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getHeadline() {
        return headline;
    }

    public int getHelpful() {
        return helpful;
    }

    public int getHelpfulScore() {
        return helpfulScore;
    }

    /**
     * Reads the is_syndicated flag; an unassigned boolean field stays false.
     */
    public boolean isSyndicated() {
        return isSyndicated;
    }

    public String getLocale() {
        return locale;
    }

    public int getLocaleId() {
        return localeId;
    }

    public String getLocation() {
        return location;
    }

    public int getMerchantGroupId() {
        return merchantGroupId;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getMerchantUserEmailId() {
        return merchantUserEmailId;
    }

    public String getMerchantUserId() {
        return merchantUserId;
    }

    public Object getMsqcsAndTags() {
        return msqcsAndTags;
    }

    public String getName() {
        return name;
    }

    public int getNotHelpful() {
        return notHelpful;
    }

    public String getPageId() {
        return pageId;
    }

    public int getProfileId() {
        return profileId;
    }

    public int getProviderId() {
        return providerId;
    }

    public int getRating() {
        return rating;
    }

    /**
     * Returns the stored list directly; it is null when never assigned, so check before iterating.
     */
    public List<HashMap<String, List<String>>> getReviewTags() {
        return reviewTags;
    }

    public String getReviewerType() {
        return reviewerType;
    }

    public String getSharedReviewId() {
        return sharedReviewId;
    }

    public String getVariant() {
        return variant;
    }
}
