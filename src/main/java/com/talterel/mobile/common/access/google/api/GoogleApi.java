/*
 * Retrofit interface for Google Places autocompletion. Its one method sends a GET with a session
 * token, a components filter and the typed input as query parameters, and hands the parsed
 * PlaceAutoComplete to the callback.
 */
package com.talterel.mobile.common.access.google.api;

import com.talterel.mobile.common.access.google.model.PlaceAutoComplete;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Place autocompletion for the address fields.
 */
public interface GoogleApi {

    /**
     * The method returns void and takes a Callback, so the response or the failure arrives only
     * through that callback.
     */
    @GET("/maps/api/place/autocomplete/json")
    void getPlaceAutoComplete(@Query("sessiontoken") String sessionToken,
                              @Query("components") String components,
                              @Query("input") String input,
                              Callback<PlaceAutoComplete> callback);
}
