/*
 * Declares the Retrofit endpoint that fetches a Configurator for a tag and version and delivers it
 * asynchronously through a Callback.
 */
package com.talterel.mobile.configurator.api;

import com.talterel.mobile.configurator.model.Configurator;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface ConfiguratorApi {

    /**
     * With encode set to false, tag and version go into the path without URL-encoding.
     */
    @GET("/mobileServices/chapi/mcs/tag/{tag}/{version}")
    void getConfigurator(@Path(value = "tag", encode = false) String tag, @Path(value = "version", encode = false) String verison, Callback<Configurator> callback);

}
