/*
 * Builds Retrofit adapters over one shared OkHttp client and a field-only Jackson converter, and
 * keeps the session state those adapters send. Each getter creates its api on first use and caches
 * it, with a flag set that decides which headers the api's Interceptor adds. The token setters and
 * intercept both lock the Access instance, so new tokens reach the next request from every cached
 * api without rebuilding it. Each adapter asks the configurator for its url, version and client
 * identifier at every request, not at build time.
 */
package com.talterel.mobile.common.access;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.okhttp.OkHttpClient;
import com.talterel.mobile.common.access.bloomreach.api.BloomReachApi;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.easyopen.api.EasyOpenApi;
import com.talterel.mobile.common.access.google.api.GoogleApi;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.api.OpenApi;
import com.talterel.mobile.common.access.pow.api.PowApi;
import com.talterel.mobile.common.access.suggest.api.SuggestApi;
import com.talterel.mobile.common.shoplocal.api.ShopLocalApi;
import com.talterel.mobile.configurator.AppConfigurator;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit.Endpoint;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RestAdapter.LogLevel;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedByteArray;

/**
 * Process-wide holder for the HTTP client, the JSON converter, the session state (tokens, zip code,
 * user) and one Retrofit adapter per API. Each API's base url comes from the configurator document.
 */
@SuppressWarnings("unused")
public class Access {
    private static final String TAG = "Access";
    /**
     * In seconds; used for both the connect and the read timeout of the shared client.
     */
    private static final int TIMEOUT = 60;

    @SuppressWarnings("SpellCheckingInspection")
    private static final String USER_AGENT = "Staples Mobile App";

    /**
     * BASIC logs each request's method and url and the response's status and time, but no headers
     * or bodies.
     */
    private static final LogLevel LOGLEVEL = LogLevel.BASIC;

    // Path values the api paths leave to the interceptor
    private static final String STORE_ID = "10001";
    /**
     * The same value fills both the tenantId and the tenantType path values.
     */
    private static final String TENANT = "StaplesDotCom";
    private static final String LOCALE = "en-us";

    /**
     * volatile lets the double-checked locking in getInstance hand out only a fully built
     * instance.
     */
    private static volatile Access instance;
    private OkClient okClient;
    private JacksonConverter converter;

    // Session state
    private boolean nephos;
    private String zipCode;
    private String cachedUsername;
    private String cachedPassword;
    /**
     * Starts true, so isGuestLogin is true before any tokens are set.
     */
    private boolean guestLogin = true;
    private String wcToken;
    private String wcTrustedToken;
    private String smData;
    private String smToken;
    private String userId;
    private String accessToken;
    private String accessTokenExpiry;
    private String refreshToken;
    private String refreshTokenExpiry;
    private String refreshTokenIssuedAt;
    private String refreshTokenStatus;
    private String contextId;
    private String deviceId;
    private String rewardsId;
    private String directCustomerNumber;

    // Cached apis, [0] without and [1] with the user's tokens
    private ChannelApi[] channelApi = new ChannelApi[2];
    /**
     * Only one cached copy, because this api is always built with the secure channel flags.
     */
    private ChannelApi notifyPrefsApi;
    private ChannelApi[] compositeProfileApi = new ChannelApi[2];
    private ChannelApi[] orderDetailApi = new ChannelApi[2];
    private EasyOpenApi[] easyOpenApi = new EasyOpenApi[2];
    private PowApi[] powApi = new PowApi[2];
    private NephosApi nephosApi;
    private NephosApi nephosLoginApi;
    private NephosApi nephosMarvinApi;
    private NephosApi nephosCommonApi;
    /**
     * Indexed by index(secure), like the two-slot arrays above it.
     */
    private NephosApi[] nephosRefreshApi = new NephosApi[2];
    private OpenApi openApi;
    private SuggestApi suggestApi;
    private ShopLocalApi shopLocalApi;
    private BloomReachApi bloomReachApi;
    private GoogleApi googleApi;

    /**
     * Created lazily on first use and then reused for every caller.
     */
    public static Access getInstance() {
        // The first check skips the lock once the instance exists; the second, under the lock,
        // makes sure two threads racing here build only one instance.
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
        // Redirect responses come back to the caller as they are instead of being followed.
        clientBuilder.setFollowRedirects(false);
        okClient = new OkClient(clientBuilder) {
            @Override
            public Response execute(Request request) throws IOException {
                // OkHttp refuses a POST, PUT or PATCH without a body, as several calls (the guest
                // logins) send it: those get an empty one.
                String method = request.getMethod();
                // The empty body is typed application/json and replaces the request only for these
                // three methods; GET and DELETE pass through unchanged.
                if (request.getBody() == null && (method.equals("POST") || method.equals("PUT") || method.equals("PATCH")))
                    request = new Request(method, request.getUrl(), request.getHeaders(), new TypedByteArray("application/json", new byte[0]));
                return super.execute(request);
            }
        };

        // Only fields are mapped; unknown JSON keys are skipped and null fields left out.
        ObjectMapper mapper = new ObjectMapper();
        // Turning every accessor off and then fields on makes Jackson ignore getters and setters
        // and map private fields directly.
        mapper.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
        mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        converter = new JacksonConverter(mapper);
    }

    /**
     * The api's address, version and client identifier are read from the configurator at each
     * request, so an api can be made before the configurator document has loaded.
     */
    private <T> T create(Class<T> api, final String name, int flags) {
        // Each call builds a new adapter; the getters below cache the result, so each api and flag
        // set gets one adapter.
        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setClient(okClient);
        builder.setEndpoint(new Endpoint() {
            @Override
            public String getUrl() {
                // Read at every request, so a change to the configurator's url reaches already
                // built apis.
                return AppConfigurator.getInstance().findApiUrlByName(name);
            }

            @Override
            public String getName() {
                return name;
            }
        });
        builder.setRequestInterceptor(new Interceptor(flags, name));
        builder.setConverter(converter);
        builder.setLogLevel(LOGLEVEL);
        builder.setLog(new AndroidLog(TAG));
        // The returned proxy turns each method of the api interface into a request through this
        // adapter.
        return builder.build().create(api);
    }

    /**
     * Maps insecure to slot 0 and secure to slot 1 of the two-slot caches.
     */
    private static int index(boolean secure) {
        return secure ? 1 : 0;
    }

    // Channel (chapi) apis; secure ones carry the user's WC tokens

    public synchronized ChannelApi getChapiAPI(boolean secure) {
        // Returns the same cached object as getChannelApi for the same argument.
        return getChannelApi(secure);
    }

    public synchronized ChannelApi getChannelApi(boolean secure) {
        int i = index(secure);
        // Secure channel apis add the WC token headers; the insecure ones send only the plain
        // headers.
        if (channelApi[i] == null)
            channelApi[i] = create(ChannelApi.class, "channel", secure ? Flags.CHANNEL_SECURE : Flags.CHANNEL);
        return channelApi[i];
    }

    public synchronized ChannelApi getNotifyPrefsApi() {
        if (notifyPrefsApi == null)
            notifyPrefsApi = create(ChannelApi.class, "notifyprefs", Flags.CHANNEL_SECURE);
        return notifyPrefsApi;
    }

    public synchronized ChannelApi getCompositeProfileApi(boolean secure) {
        int i = index(secure);
        if (compositeProfileApi[i] == null)
            compositeProfileApi[i] = create(ChannelApi.class, "compositeprofile", secure ? Flags.CHANNEL_SECURE : Flags.CHANNEL);
        return compositeProfileApi[i];
    }

    public synchronized ChannelApi getOrderDetailApi(boolean secure) {
        int i = index(secure);
        if (orderDetailApi[i] == null)
            orderDetailApi[i] = create(ChannelApi.class, "orderdetail", secure ? Flags.CHANNEL_SECURE : Flags.CHANNEL);
        return orderDetailApi[i];
    }

    public synchronized EasyOpenApi getEasyOpenApi(boolean secure) {
        int i = index(secure);
        if (easyOpenApi[i] == null)
            easyOpenApi[i] = create(EasyOpenApi.class, "easyopen", secure ? Flags.CHANNEL_SECURE : Flags.CHANNEL);
        return easyOpenApi[i];
    }

    public synchronized PowApi getPOWApi(boolean secure) {
        int i = index(secure);
        if (powApi[i] == null)
            powApi[i] = create(PowApi.class, "pow", secure ? Flags.CHANNEL_SECURE : Flags.CHANNEL);
        return powApi[i];
    }

    // Nephos apis; all but the login and refresh ones carry the bearer token

    public synchronized NephosApi getNephosApi() {
        if (nephosApi == null)
            nephosApi = create(NephosApi.class, "nephos", Flags.NEPHOS_SECURE);
        return nephosApi;
    }

    public synchronized NephosApi getNephosLoginApi() {
        if (nephosLoginApi == null)
            nephosLoginApi = create(NephosApi.class, "nephos", Flags.NEPHOS);
        return nephosLoginApi;
    }

    public synchronized NephosApi getNephosRefreshApi(boolean secure) {
        int i = index(secure);
        if (nephosRefreshApi[i] == null)
            nephosRefreshApi[i] = create(NephosApi.class, "nephos", secure ? Flags.NEPHOS_SECURE : Flags.NEPHOS);
        return nephosRefreshApi[i];
    }

    public synchronized NephosApi getNephosMarvinApi() {
        // Shares the Nephos api interface but takes its url, version and client identifier from
        // the configurator's marvin entry.
        if (nephosMarvinApi == null)
            nephosMarvinApi = create(NephosApi.class, "marvin", Flags.NEPHOS_SECURE);
        return nephosMarvinApi;
    }

    public synchronized NephosApi getNephosCommonApi() {
        if (nephosCommonApi == null)
            nephosCommonApi = create(NephosApi.class, "nephoscommon", Flags.NEPHOS_SECURE);
        return nephosCommonApi;
    }

    // Other apis

    public synchronized OpenApi getOpenApi() {
        if (openApi == null)
            openApi = create(OpenApi.class, "openapi", Flags.PLAIN);
        return openApi;
    }

    public synchronized SuggestApi getSuggestApi() {
        if (suggestApi == null)
            suggestApi = create(SuggestApi.class, "suggest", Flags.PLAIN);
        return suggestApi;
    }

    public synchronized ShopLocalApi getShopLocalAPi() {
        if (shopLocalApi == null)
            shopLocalApi = create(ShopLocalApi.class, "shoplocal", Flags.PLAIN);
        return shopLocalApi;
    }

    public synchronized BloomReachApi getBloomReachApi() {
        if (bloomReachApi == null)
            bloomReachApi = create(BloomReachApi.class, "bloomreach", Flags.PLAIN);
        return bloomReachApi;
    }

    public synchronized GoogleApi getGoogleApi() {
        if (googleApi == null)
            googleApi = create(GoogleApi.class, "google", Flags.PLAIN);
        return googleApi;
    }

    // Session state

    public boolean isNephos() {
        return nephos;
    }

    public void setNephos(boolean nephos) {
        // Decides which tokens isLoggedIn checks: the access token when true, the two WC tokens
        // when false.
        this.nephos = nephos;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        // When set, every api sends it as a zipcode header, whatever its flags.
        this.zipCode = zipCode;
    }

    public void setCachedUsernamePassword(String username, String password) {
        cachedUsername = username;
        cachedPassword = password;
    }

    /**
     * Channel tokens. is2310 marks a guest session.
     */
    public synchronized void setTokens(String wcToken, String wcTrustedToken, String smData, String smToken, String userId, boolean is2310) {
        // Leaves the Nephos tokens and the context id as they were.
        this.wcToken = wcToken;
        this.wcTrustedToken = wcTrustedToken;
        this.smData = smData;
        this.smToken = smToken;
        this.userId = userId;
        this.guestLogin = is2310;
    }

    /**
     * Nephos tokens, with the WC tokens they carry for the older apis. is2310 marks a guest session.
     */
    public synchronized void setNephosTokens(String wcToken, String wcTrustedToken, String accessToken, String accessTokenExpiry,
                                             String refreshToken, String refreshTokenExpiry, String refreshTokenIssuedAt,
                                             String refreshTokenStatus, String userId, boolean is2310, String contextId) {
        // Leaves smData and smToken as they were.
        this.wcToken = wcToken;
        this.wcTrustedToken = wcTrustedToken;
        this.accessToken = accessToken;
        this.accessTokenExpiry = accessTokenExpiry;
        this.refreshToken = refreshToken;
        this.refreshTokenExpiry = refreshTokenExpiry;
        this.refreshTokenIssuedAt = refreshTokenIssuedAt;
        this.refreshTokenStatus = refreshTokenStatus;
        this.userId = userId;
        this.guestLogin = is2310;
        this.contextId = contextId;
    }

    public String getWcToken() {
        return wcToken;
    }

    public String getWcTrustedToken() {
        return wcTrustedToken;
    }

    public String getContextId() {
        return contextId;
    }

    /**
     * Logged in, as a guest or a registered user, once the session holds its tokens.
     */
    public synchronized boolean isLoggedIn() {
        // For example, nephos true with an access token but no WC tokens counts as logged in;
        // nephos false with only wcToken set does not.
        if (nephos) return accessToken != null;
        return wcToken != null && wcTrustedToken != null;
    }

    /**
     * A guest session, or none: a visitor whose tokens were cleared is no member.
     */
    public boolean isGuestLogin() {
        // For example, guestLogin false after a member login, then tokens set to null: isLoggedIn
        // is false, so this returns true.
        return guestLogin || !isLoggedIn();
    }

    public synchronized boolean isRegisteredNephosUser() {
        // Needs all three: nephos mode, a non-guest session and an access token.
        return nephos && !guestLogin && accessToken != null;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRewardsId(String rewardsId) {
        this.rewardsId = rewardsId;
    }

    public void setDirectCustomerNumber(String directCustomerNumber) {
        this.directCustomerNumber = directCustomerNumber;
    }

    /**
     * Bit flags ORed together to tell the Interceptor which headers to add.
     */
    static class Flags {
        private static final int WCTOKEN    = 0x0001;
        private static final int BEARER     = 0x0002;
        private static final int USERAGENT  = 0x0800;
        private static final int ACCEPTJSON = 0x0400;

        /**
         * PLAIN is 0x0C00; CHANNEL_SECURE adds bit 0x0001 to give 0x0C01, and NEPHOS_SECURE adds
         * 0x0003 to give 0x0C03. CHANNEL and NEPHOS are equal to PLAIN, so the insecure channel
         * and Nephos apis send the same headers.
         */
        private static final int PLAIN = USERAGENT|ACCEPTJSON;
        private static final int CHANNEL = PLAIN;
        private static final int CHANNEL_SECURE = PLAIN|WCTOKEN;
        private static final int NEPHOS = PLAIN;
        private static final int NEPHOS_SECURE = PLAIN|BEARER|WCTOKEN;

        private Flags() {
        }
    }

    // Interceptor adds the common headers and path values to all retrofit requests,
    // passing flags chooses the ones a particular api needs
    class Interceptor implements RequestInterceptor {

        private int flags;              // Flags specifying which headers to add
        private String name;            // The api's name in the configurator

        public Interceptor(int flags, String name) {
            this.flags = flags;
            this.name = name;
        }

        @Override
        public void intercept(RequestFacade request) {
            // Looked up at every request, so configurator changes apply without rebuilding the
            // api.
            AppConfigurator configurator = AppConfigurator.getInstance();
            String version = configurator.findApiVersionByName(name);
            String clientId = configurator.findApiClientIdentifierByName(name);

            if ((flags & Flags.USERAGENT) != 0)
                request.addHeader("User-Agent", USER_AGENT);
            if ((flags & Flags.ACCEPTJSON) != 0)
                request.addHeader("Accept", "application/json");
            // Added whenever the configurator has an identifier for the api, whatever the flags.
            if (clientId != null)
                request.addHeader("client_id", clientId);

            // Every api's paths take its version from the configurator (the channel api calls it
            // its environment, the shop local api its campaign); a path without one ignores it.
            if (version != null) {
                // The one version value is offered under all three names; each api's paths use the
                // name they declare.
                request.addPathParam("version", version);
                request.addPathParam("envApi", version);
                request.addPathParam("campaign_id", version);
            }
            // These fixed path values are added on every request, whether or not the path uses
            // them.
            request.addPathParam("storeId", STORE_ID);
            request.addPathParam("tenantId", TENANT);
            request.addPathParam("tenantType", TENANT);
            request.addPathParam("locale", LOCALE);

            // Taken on the Access instance, the same lock the token setters hold, so a request
            // never mixes tokens from two different logins.
            synchronized (Access.this) {
                // The WC headers go out only when both tokens are set; one of them alone sends
                // neither.
                if ((flags & Flags.WCTOKEN) != 0 && wcToken != null && wcTrustedToken != null) {
                    request.addHeader("WCToken", wcToken);
                    request.addHeader("WCTrustedToken", wcTrustedToken);
                }
                // userId is added whenever it is set, whatever the flags, so paths that take it
                // are filled for insecure apis too.
                if (userId != null)
                    request.addPathParam("userId", userId);
                // For example, NEPHOS_SECURE (0x0C03) & BEARER (0x0002) is not zero, so the bearer
                // header is sent when an access token is set; PLAIN (0x0C00) & BEARER is zero, so
                // it is not.
                if ((flags & Flags.BEARER) != 0 && accessToken != null)
                    request.addHeader("Authorization", "Bearer " + accessToken);
                if (zipCode != null)
                    request.addHeader("zipcode", zipCode);
            }
        }
    }
}
