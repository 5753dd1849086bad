package com.pelvinex.internal;

/**
 * Service clients singleton providing access to API client proxies.
 *
 */
public final class VisaServiceClients
{

    /**
     * The singleton instance.
     */
    private static VisaServiceClients instance;

    /**
     * An instance of Visa API client.
     */
    private ApiClient visaClient;

    /**
     * An instance of DoubleClick client.
     */
    private ApiClient doubleClickClient;

    /**
     * Google Maps proxy client.
     */
    private ApiClient mapsClient;

    /**
     * Default error and response handler.
     */
    private NetworkErrorHandler defaultConverter;

    /**
     * An instance of Analytics client.
     */
    private ApiClient analyticsClient;

    /**
     * Geo IP lookup client.
     */
    private ApiClient geoIpClient;
    
    /**
     * Hidden constructor.
     */
    private VisaServiceClients()
    {
        // members will be instantiated lazily
    }

    /**
     * Accessor for the singleton instance.
     */
    public static VisaServiceClients getInstance()
    {
        return instance;
    }

    /**
     * Initialize initializes the singleton.
     */
    public static void initialize()
    {
        instance = new VisaServiceClients();
    }
    
    /**
     * Facebook client.
     */
    private ApiClient facebookClient;

    /**
     * Retrieves instance of Visa API client, initializing it if this is first request.
     *
     * @return an handler to Visa API client
     */
    public ApiClient getVisaClient()
    {
        // initialize if necessary
        if ( this.visaClient == null )
        {
            visaClient = new ApiClient();
            visaClient.setRequestListener( new VisaAuthRequestInterceptor() );
            if ( this.defaultConverter == null )
            {
                defaultConverter = new NetworkErrorHandler();
            }
            visaClient.setResponseListener( defaultConverter );
            visaClient.setBaseUrl( CheckoutSession.getInstance().getProfile().getEnvironment() );
        }

        return visaClient;
    }

    /**
     * Retrieves instance of DoubleClick client, initializing it if this is first request.
     *
     * @return an handler to DoubleClick client
     */
    public ApiClient getDoubleClickClient()
    {
        // initialize if necessary
        if ( this.doubleClickClient == null )
        {
            doubleClickClient = new ApiClient();
            if ( this.defaultConverter == null )
            {
                defaultConverter = new NetworkErrorHandler();
            }
            doubleClickClient.setResponseListener( defaultConverter );
            doubleClickClient.setBaseUrl( outside( "https://ad.doubleclick.net" ) );
        }
        return doubleClickClient;
    }

    /**
     * Retrieves instance of Google Maps client, initializing it if this is first request.
     *
     * @return an handler to Google Maps client
     */
    public ApiClient getMapsClient()
    {
        // initialize if necessary
        if ( this.mapsClient == null )
        {
            mapsClient = new ApiClient();
            if ( this.defaultConverter == null )
            {
                defaultConverter = new NetworkErrorHandler();
            }
            mapsClient.setResponseListener( defaultConverter );
            mapsClient.setBaseUrl( outside( "https://maps.googleapis.com/maps/api" ) );
        }
        return mapsClient;
    }

    /**
     * Retrieves instance of Google Analytics client, initializing it if this is first request.
     *
     * @return an handler to Google Analytics client
     */
    public ApiClient getAnalyticsClient()
    {
        // initialize if necessary
        if ( this.analyticsClient == null )
        {
            analyticsClient = new ApiClient();
            analyticsClient.setBaseUrl( outside( "https://www.google-analytics.com" ) );
        }
        return analyticsClient;
    }

    /**
     * Retrieves instance of the geo IP client, initializing it if this is first request.
     *
     * @return an handler to the geo IP client
     */
    public ApiClient getGeoIpClient()
    {
        if ( this.geoIpClient == null )
        {
            geoIpClient = new ApiClient();
            geoIpClient.setBaseUrl( outside( "https://freegeoip.net" ) );
        }
        return geoIpClient;
    }

    /**
     * Return instance of Facebook client.
     *
     * @return an handler to Facebook client
     */
    public ApiClient getFacebookClient()
    {
        /* initialize if necessary */
        if ( this.facebookClient == null )
        {
            facebookClient = new ApiClient();
            facebookClient.setBaseUrl( outside( "https://graph.facebook.com" ) );
        }
        return facebookClient;
    }

    /**
     * The setting visa.services.url (a system property), where set, takes the place of an outside
     * service's host.
     */
    private static String outside( String url )
    {
        String host = System.getProperty( "visa.services.url" );
        return host == null ? url : url.replaceFirst( "^https?://[^/]+", host );
    }

    /**
     * Reset the clients.
     */
    public void reset()
    {
        visaClient = null;
        doubleClickClient = null;
        mapsClient = null;
        defaultConverter = null;
        facebookClient = null;
        analyticsClient = null;
    }

}
