/*
 * Collects the settings of an HTTP request or an image load through chained setters, then hands
 * itself to HttpRequest in build or to ImageLoader through an ImageRequest in into and
 * intoWithCallback. HttpRequest reads the package-private fields directly and takes the headers
 * and extras maps by reference, so later changes through either object show in both. Each setter
 * overwrites the earlier value, and whichever of setBody, setJsonBody or setFormBody runs last
 * sets the body.
 */
package com.pelvinex.internal;

import android.support.v4.util.ArrayMap;
import android.widget.ImageView;

import com.google.gson.GsonBuilder;
import com.pelvinex.checkout.vco.utils.AddressFormatter;

import java.util.HashMap;
import java.util.Set;

/**
 * Request Builder for creating Https Request
 *
 * @param <T> Response type from Http API.
 * @see HttpRequest
 */
public final class Builder<T> {

    HttpMethod method;
    String url;
    /**
     * Both maps start empty rather than null, so addHeader and addExtra work without setup, and a
     * repeated key replaces the earlier value.
     */
    HashMap<String, String> headers = new HashMap<>();
    String body;
    Class<T> responseType;
    HashMap<Integer, String> extras = new HashMap<>();
    ApiClient interceptor;
    /**
     * Stays 0 unless setTimeout is called, and is passed to HttpRequest without a range check.
     */
    int timeout;
    boolean cacheEnabled;
    int placeholderResId;
    int errorResId;
    ImageView target;

    public final Builder setMethod(HttpMethod HttpMethod) {
        this.method = HttpMethod;
        return this;
    }

    public final Builder setUrl(String url) {
        this.url = url;
        return this;
    }

    public final Builder addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public final Builder addExtra(int key, String value) {
        extras.put(key, value);
        return this;
    }

    public final Builder setJsonBody(Object value) {
        // HTML characters are written unescaped
        this.body = new GsonBuilder().disableHtmlEscaping().create().toJson(value);
        return this;
    }

    public final Builder setBody(String body) {
        this.body = body;
        return this;
    }

    public final Builder setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public final Builder enableCache() {
        this.cacheEnabled = true;
        return this;
    }

    public final Builder setFormBody(ArrayMap<String, String> formBody) {
        // Each key and value goes through AddressFormatter.encode, and the pairs are joined with &
        // in key-set order, so two entries give enc(k1)=enc(v1)&enc(k2)=enc(v2). An empty map
        // gives an empty string, not null, so a POST still passes build.
        Set<String> values = formBody.keySet();
        StringBuilder resultString = new StringBuilder();
        for (String value : values) {
            if (resultString.length() > 0) {
                resultString.append("&");
            }
            resultString.append(AddressFormatter.encode(value))
                    .append("=").append(AddressFormatter.encode(formBody.get(value)));
        }
        this.body = resultString.toString();
        return this;
    }

    public final Builder setResponseType(Class<T> type) {
        this.responseType = type;
        return this;
    }

    public final Builder setInterceptor(ApiClient apiInterceptor) {
        this.interceptor = apiInterceptor;
        return this;
    }

    public final HttpRequest build() {
        // Returns null when the url or method is missing, or a POST/PUT has no body
        if (url == null || url.length() == 0) {
            return null;
        }
        else if (method == null) {
            return null;
        }
        else if ((method==HttpMethod.POST || method == HttpMethod.PUT) && body == null) {
            return null;
        }
        return new HttpRequest(this);

    }

    public final Builder setPlaceholder(int placeholderId) {
        this.placeholderResId = placeholderId;
        return this;
    }

    public final Builder setError(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public final void into(ImageView target) {
        // The target is stored before the url check because the ImageRequest is built from this
        // builder. With a null url nothing loads and no callback runs.
        this.target = target;
        if (url != null) {
            ImageLoader.getInstance().loadImage(new ImageRequest(this), null);
        }
    }

    public final void intoWithCallback(BitmapLoadCallback bitmapLoadCallback) {
        // Unlike into, this leaves the target unset, so only the callback gets the result unless a
        // target was stored earlier.
        if (url != null) {
            ImageLoader.getInstance().loadImage(new ImageRequest(this),
                    bitmapLoadCallback);
        }

    }

    // The same settings under the names other requests use.
    public final Builder url(String url) {
        return setUrl(url);
    }

    public final Builder method(HttpMethod method) {
        return setMethod(method);
    }

    public final Builder header(String key, String value) {
        return addHeader(key, value);
    }

    public final Builder body(Object value) {
        // Always JSON, so body("x") stores "x" with its quotes. Use setBody for raw text.
        return setJsonBody(value);
    }

    public final Builder responseType(Class<T> type) {
        return setResponseType(type);
    }

    public final Builder param(int key, String value) {
        // Goes into the int-keyed extras, not the headers.
        return addExtra(key, value);
    }
}
