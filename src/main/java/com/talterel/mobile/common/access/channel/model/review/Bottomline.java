/*
 * Summary of product reviews read from snake_case JSON: the average score, the star distribution,
 * the total review count and untyped custom fields.
 */
package com.talterel.mobile.common.access.channel.model.review;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Bottomline {
    @JsonProperty("average_score")
    private float averageScore;

    /**
     * Typed as Object, so the mapper fills it with whatever structure the JSON holds, and callers
     * must cast it.
     */
    @JsonProperty("custom_fields_bottomline")
    private Object customFieldsBottomline;

    @JsonProperty("star_distribution")
    private StarDistribution starDistribution;

    /**
     * Like the average score, this is a primitive, so an absent key reads as 0 and cannot be told
     * apart from a real zero.
     */
    @JsonProperty("total_review")
    private int totalReview;

    public float getAverageScore() {
        return averageScore;
    }

    public Object getCustomFieldsBottomline() {
        return customFieldsBottomline;
    }

    public StarDistribution getStarDistribution() {
        return starDistribution;
    }

    public int getTotalReview() {
        return totalReview;
    }
}
