/*
 * Carries a notification preference request: application, email, notification type, rewards
 * number, channel id and a list of tags, each with a plain setter and getter.
 */
package com.talterel.mobile.common.access.channel.model.notify;

import java.util.List;

public class Preferences {

    private String application;
    private String email;
    private String notificationType;
    private String rewardsNumber;
    /**
     * Package-private rather than private, so other classes in this package can read or replace
     * the list without going through the accessors.
     */
    List<Tag> tags;
    private String uaChannelId;

    public void setApplication(String application) {
        this.application = application;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getTags.
     */
    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setUaChannelId(String uaChannelId) {
        this.uaChannelId = uaChannelId;
    }

    public void setRewardsNumber(String rewardsNumber) {
        this.rewardsNumber = rewardsNumber;
    }

    public String getApplication() {
        return application;
    }

    public String getEmail() {
        return email;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public String getUaChannelId() {
        return uaChannelId;
    }

    public String getRewardsNumber() {
        return rewardsNumber;
    }
}
