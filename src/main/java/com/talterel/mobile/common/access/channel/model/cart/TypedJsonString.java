/*
 * Wraps a string body for Retrofit so it is sent with the JSON content type.
 */
package com.talterel.mobile.common.access.channel.model.cart;

import retrofit.mime.TypedString;

public class TypedJsonString extends TypedString {

    public TypedJsonString(String body) {
        super(body);
    }

    @Override
    public String mimeType() {
        return "application/json";
    }
}
