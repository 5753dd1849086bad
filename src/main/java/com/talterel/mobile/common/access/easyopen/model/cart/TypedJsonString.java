package com.talterel.mobile.common.access.easyopen.model.cart;

import retrofit.mime.TypedString;

/**
 * Class that allows conversion of any string to a JSON based Typed string.
 *
 */
public class TypedJsonString extends TypedString {

    public TypedJsonString(final String body) {
        super(body);
    }

    /**
     * Replaces TypedString's plain-text type so the body is sent as JSON.
     */
    @Override
    public String mimeType() {
        return "application/json";
    }
}
