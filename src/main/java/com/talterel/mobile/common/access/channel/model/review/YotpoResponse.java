/*
 * Top of a review reply: pairs the response body with its status object, both bound by their field
 * names.
 */
package com.talterel.mobile.common.access.channel.model.review;

public class YotpoResponse {

    private Response response;
    private Status status;

    public Response getResponse() {
        return response;
    }

    public Status getStatus() {
        return status;
    }
}
