/*
 * Builds and caches the HTTP setup for the configuration service. A lazily created singleton holds
 * one OkHttp client and one Jackson converter. getConfiguratorApi wraps them in a Retrofit
 * RestAdapter with logging and with an interceptor that adds the headers chosen by bit flags.
 * AppConfigurator calls getInstance and then getConfiguratorApi to send its request.
 */
package com.talterel.mobile.configurator;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.okhttp.OkHttpClient;
import com.talterel.mobile.configurator.api.ConfiguratorApi;

import java.util.concurrent.TimeUnit;

import retrofit.RequestInterceptor;
import retrofit.RequestInterceptor.RequestFacade;
import retrofit.RestAdapter;
import retrofit.RestAdapter.LogLevel;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;
import retrofit.converter.JacksonConverter;

@SuppressWarnings("unused")
public class Access {
    private static final String TAG = "Access";
    private static final int TIMEOUT = 60;

    @SuppressWarnings("SpellCheckingInspection")
    private static final String USER_AGENT = "Staples Mobile App";

    private static final LogLevel LOGLEVEL = LogLevel.BASIC;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile Access instance;
    private OkClient okClient;
    private JacksonConverter converter;

    private ConfiguratorApi configuratorApi;

    public static Access getInstance() {
        if (instance == null) {
            synchronized (Access.class) {
                if (instance == null)
                    instance = new Access();
            }
        }

        return instance;
    }

    private Access() {
        OkHttpClient clientBuilder = new OkHttpClient();
        clientBuilder.setConnectTimeout(TIMEOUT, TimeUnit.SECONDS);
        clientBuilder.setReadTimeout(TIMEOUT, TimeUnit.SECONDS);
        // Redirects are not followed, so a redirect response reaches Retrofit as is instead of
        // being chased.
        clientBuilder.setFollowRedirects(false);
        okClient = new OkClient(clientBuilder);

        ObjectMapper mapper = new ObjectMapper();
        // Turns off detection of getters, setters and creators, then re-enables fields of any
        // visibility, so JSON binds straight to fields. Unknown keys are skipped, and null fields
        // are left out when writing.
        mapper.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
        mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        converter = new JacksonConverter(mapper);
    }

    public ConfiguratorApi getConfiguratorApi(String endpoint) {
        // The first call builds the API, and every later call returns that same instance whatever
        // endpoint is passed.
        if (configuratorApi != null) return configuratorApi;

        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setClient(okClient);
        builder.setEndpoint(endpoint);
        builder.setRequestInterceptor(new Interceptor(Flags.CONFIG));
        builder.setConverter(converter);
        builder.setLogLevel(LOGLEVEL);
        builder.setLog(new AndroidLog(TAG));
        RestAdapter restAdapter = builder.build();
        configuratorApi = restAdapter.create(ConfiguratorApi.class);

        return configuratorApi;
    }

    static class Flags {

        // Configuration api call
        private static final int USERAGENT  = 0x0800;
        private static final int ACCEPTJSON = 0x0400;

        /**
         * Each flag is a separate bit, so OR-ing them gives a mask that the interceptor tests with
         * AND; CONFIG asks for both headers.
         */
        private static final int CONFIG  = USERAGENT|ACCEPTJSON;

        private Flags() {
        }
    }

    // Interceptor allows us to add common headers to all retrofit requests,
    // passing flags allows us to choose the headers we need for a particular request
    class Interceptor implements RequestInterceptor {

        private int flags;              // Flags specifying which headers to add

        public Interceptor(int flags) {
            this.flags = flags;
        }

        /**
         * Runs before every request made through the adapter, and adds each header only when its
         * bit is set in flags.
         */
        @Override
        public void intercept(RequestFacade request) {
            AppConfigurator.getInstance();

            // User Agent
            if ((flags & Flags.USERAGENT) != 0)
                request.addHeader("User-Agent", USER_AGENT);

            // Accept JSON
            if ((flags & Flags.ACCEPTJSON) != 0)
                request.addHeader("Accept", "application/json");
        }
    }
}
