package com.talterel.mobile.common.access.suggest.api;

import com.talterel.mobile.common.access.suggest.model.SuggestionResponse;

import java.util.ArrayList;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public interface SuggestApi {

	/**
	 * Invoke this method to get suggestions for user auto complete search.
	 * @param params
	 * @param callback
	 */
    @GET("/{version}/suggest/")
    void getSuggestions(
            @QueryMap Map<String, String> params,
            Callback<SuggestionResponse> callback);


    /**
     * Get the suggestion list from the web file.
     *
     * @param path
     * @param callback
     */
    @GET("/sbd/content/mainautocomplete/files/{prefix}.txt")
    void getSuggestions(@Path("prefix") String path, Callback<ArrayList<String>> callback);

}
