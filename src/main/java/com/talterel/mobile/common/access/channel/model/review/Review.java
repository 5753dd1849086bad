/*
 * One review as read from JSON: its text, title, score, author, votes, verified-buyer flag and
 * custom fields. The annotations map the snake_case keys.
 */
package com.talterel.mobile.common.access.channel.model.review;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Review {
    private String content;

    @JsonProperty("created_at")
    private String createdAt;

    /**
     * Untyped, so the mapper stores whatever structure the JSON holds, and callers must cast it.
     */
    @JsonProperty("custom_fields")
    private Object customFields;

    private int id;

    @JsonProperty("product_id")
    private int productId;

    /**
     * The score, id and vote counts are primitive ints, so any absent key reads as 0.
     */
    private int score;
    private String title;
    /**
     * The author, with display name, badge and user type.
     */
    private User user;

    /**
     * A primitive flag, so an absent key reads as false.
     */
    @JsonProperty("verified_buyer")
    private boolean verifiedBuyer;

    @JsonProperty("votes_down")
    private int votesDown;

    @JsonProperty("votes_up")
    private int votesUp;

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getCustomFields() {
        return customFields;
    }

    public int getId() {
        return id;
    }

    public int getProductId() {
        return productId;
    }

    public int getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public User getUser() {
        return user;
    }

    public boolean isVerifiedBuyer() {
        return verifiedBuyer;
    }

    public int getVotesUp() {
        return votesUp;
    }

    public int getVotesDown() {
        return votesDown;
    }
}
