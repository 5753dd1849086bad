/*
 * Social network links for one product, each kept as a string. Only the Google key needs an
 * annotation, because it is the only one whose JSON key differs from the field name.
 */
package com.talterel.mobile.common.access.channel.model.review;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SocialLinks {
    private String facebook;

    @JsonProperty("google_oauth2")
    private String googleOauth2;

    private String linkedin;
    private String twitter;

    public String getFacebook() {
        return facebook;
    }

    public String getGoogleOauth2() {
        return googleOauth2;
    }

    public String getLinkedin() {
        return linkedin;
    }

    public String getTwitter() {
        return twitter;
    }
}
