/*
 * One reviewed product as read from JSON. The annotations map the snake_case keys to camelCase
 * fields.
 */
package com.talterel.mobile.common.access.channel.model.review;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Product {
    @JsonProperty("domain_key")
    private String domainKey;

    @JsonProperty("embedded_widget_link")
    private String embeddedWidgetLink;

    /**
     * id and name carry no annotation, so they bind under their own names. A missing id reads as
     * 0.
     */
    private int id;
    private String name;

    /**
     * A nested object that holds this product's social network links as strings.
     */
    @JsonProperty("social_links")
    private SocialLinks socialLinks;

    /**
     * Like the other links here, this is kept as the raw string from the JSON.
     */
    @JsonProperty("testimonials_product_link")
    private String testimonialsProductLink;

    public int getId() {
        return id;
    }

    public String getDomainKey() {
        return domainKey;
    }

    public String getEmbeddedWidgetLink() {
        return embeddedWidgetLink;
    }

    public String getName() {
        return name;
    }

    public SocialLinks getSocialLinks() {
        return socialLinks;
    }

    public String getTestimonialsProductLink() {
        return testimonialsProductLink;
    }


}
