/*
 * Top-level suggestion response holding a body and a header, read only through getters once
 * deserialized.
 */
package com.talterel.mobile.common.access.bloomreach.model;

public class BloomReach {
    private Response response;
    private ResponseHeader responseHeader;

    public Response getResponse() {
        return response;
    }

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }
}
