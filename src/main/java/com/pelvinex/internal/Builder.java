package com.pelvinex.internal;

import android.support.v4.util.ArrayMap;

import com.google.gson.DefaultDateTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.pelvinex.checkout.vco.utils.AddressFormatter;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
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
     * Both maps start empty, so addHeader and addExtra never meet a null map, and a built request
     * always has non-null headers and extras.
     */
    HashMap<String, String> headers = new HashMap<>();
    String body;
    Class<T> responseType;
    HashMap<Integer, String> extras = new HashMap<>();
    ApiClient interceptor;
    int timeout;
    boolean cacheEnabled;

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
        GsonBuilder gsonBuilder =  new GsonBuilder();

        // Must be set before the Gson constructor call below, which reads this field.
        gsonBuilder.escapeHtmlChars = false; // HTML characters are written unescaped
        // Type adapter factories for the Gson instance, plus the date adapters below
        final List<TypeAdapterFactory> factories =
                new ArrayList<>(gsonBuilder.factories.size() + gsonBuilder.hierarchyFactories.size() + 3);
        factories.addAll(gsonBuilder.factories);
        // Reversed so that later-registered factories come first. Hierarchy factories then go
        // after them, and the date adapters go last.
        Collections.reverse(factories);
        factories.addAll(gsonBuilder.hierarchyFactories);

        String datePattern = gsonBuilder.datePattern;
        int dateStyle = gsonBuilder.dateStyle;
        int timeStyle = gsonBuilder.timeStyle;

        DefaultDateTypeAdapter dateTypeAdapter = null;

        // A non-blank date pattern takes precedence over the date and time styles
        if(datePattern != null && !"".equals(datePattern.trim())){
            dateTypeAdapter = new DefaultDateTypeAdapter(datePattern);
            // One adapter serves Date, Timestamp and java.sql.Date, so all three are written in
            // the same format.
            factories.add(TreeTypeAdapter.newFactory(TypeToken.get(Date.class), dateTypeAdapter));
            factories.add(TreeTypeAdapter.newFactory(TypeToken.get(Timestamp.class), dateTypeAdapter));
            factories.add(TreeTypeAdapter.newFactory(TypeToken.get(java.sql.Date.class)
                    , dateTypeAdapter));
        } else if (dateStyle != DateFormat.DEFAULT && timeStyle != DateFormat.DEFAULT){
            dateTypeAdapter = new DefaultDateTypeAdapter(dateStyle, timeStyle);
            factories.add(TreeTypeAdapter.newFactory(TypeToken.get(Date.class), dateTypeAdapter));
            factories.add(TreeTypeAdapter.newFactory(TypeToken.get(Timestamp.class), dateTypeAdapter));
            factories.add(TreeTypeAdapter.newFactory(TypeToken.get(java.sql.Date.class)
                    , dateTypeAdapter));
        }
        // Replaces any earlier body. A null value serializes to the string "null", so a POST built
        // this way still passes the body check in build().
        this.body = new Gson(gsonBuilder.excluder, gsonBuilder.fieldNamingPolicy, gsonBuilder.instanceCreators, gsonBuilder.serializeNulls, gsonBuilder.complexMapKeySerialization, gsonBuilder.generateNonExecutableJson, gsonBuilder.escapeHtmlChars,
                                     gsonBuilder.prettyPrinting, gsonBuilder.lenient, gsonBuilder.serializeSpecialFloatingPointValues, gsonBuilder.longSerializationPolicy, factories).toJson(value);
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

    /**
     * The format is key=value pairs joined by "&", with keys and values passed through
     * AddressFormatter.encode. Pairs follow the map's iteration order. An empty map gives "",
     * which counts as a body for POST/PUT. A null map throws.
     */
    public final Builder setFormBody(ArrayMap<String, String> formBody) {
        Set<String> values = formBody.keySet();
        StringBuilder resultString = new StringBuilder();
        for (String value : values) {
            // The separator goes only between pairs, never at the start or the end.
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

    /**
     * Callers must check for null. An empty body string is accepted, because only a null body is
     * rejected. Methods other than POST and PUT need no body.
     */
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
}
