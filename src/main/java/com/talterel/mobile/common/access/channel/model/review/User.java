/*
 * Reviewer details read from snake_case JSON, with every field mapped by an annotation.
 */
package com.talterel.mobile.common.access.channel.model.review;

import com.fasterxml.jackson.annotation.JsonProperty;

public class User {

    @JsonProperty("custom_badge")
    private CustomBadge customBadge;

    @JsonProperty("display_name")
    private String displayName;

    /**
     * Held as an int rather than a boolean, so callers compare it with a number. An absent key
     * reads as 0.
     */
    @JsonProperty("is_social_connected")
    private int isSocialConnected;

    @JsonProperty("social_image")
    private String socialImage;

    /**
     * A primitive int, so a missing user id reads as 0.
     */
    @JsonProperty("user_id")
    private int userId;

    /**
     * The user type is kept as a raw string, and no values are checked here.
     */
    @JsonProperty("user_type")
    private String userType;

    public CustomBadge getCustomBadge() {
        return customBadge;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getIsSocialConnected() {
        return isSocialConnected;
    }

    public String getSocialImage() {
        return socialImage;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }
}
