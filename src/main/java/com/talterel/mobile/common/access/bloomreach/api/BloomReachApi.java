/*
 * Declares one asynchronous Retrofit 1 GET on the base URL. It sends a caller-built map of query
 * parameters plus q, and parses the reply into BloomReach.
 */
package com.talterel.mobile.common.access.bloomreach.api;

import com.talterel.mobile.common.access.bloomreach.model.BloomReach;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface BloomReachApi {

    @GET("/")
    void getSuggestions(@QueryMap Map<String, String> params, @Query("q") String query, Callback<BloomReach> callback);
}
