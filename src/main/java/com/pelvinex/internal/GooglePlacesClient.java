package com.pelvinex.internal;

import android.text.TextUtils;

import com.pelvinex.checkout.vco.model.walletservices.external.common.Address2;
import com.pelvinex.checkout.vco.response.GooglePlacesAutocompleteResponse;
import com.pelvinex.checkout.vco.response.GooglePlacesDetailsResponse;
import com.pelvinex.checkout.vco.response.GooglePlacesPostalCodeResponse;
import com.pelvinex.checkout.vco.utils.CountryInfo;
import com.pelvinex.checkout.vco.utils.CountryRegistry;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * This class organizes calls to the Google Places and Geocoding Web APIs: autocomplete
 * predictions, place details lookups and state lookups by postal code.
 */
public class GooglePlacesClient
{
    static
    {
        initEncodedData();
    }

    static final String TAG = GooglePlacesClient.class.getSimpleName();

    /**
     * Key authorized for use in communicating with Google Places.
     */
    private static final String GOOGLE_PLACES_KEY = "YOUR_GOOGLE_PLACES_API_KEY";

    /**
     * Retrieve list of suggestions for given filter string, using autocomplete.
     *
     * @param aFilter
     *            the string containing address information to refine results
     * @param aCountryCode
     *            the code the user expects
     * @param aLanguage
     *            the two character language code
     * @param aPredictionAdapter
     *            the adapter to receive results from this call
     */
    public static void getPlacePredictions( final String aFilter, final String aCountryCode,
                    final String aLanguage, final PredictionAdapter aPredictionAdapter )
    {
        String encodedCountryCode = null;
        try
        {
            encodedCountryCode = URLEncoder.encode( decodeString( ( byte ) 0, 0, 0 )
                            .intern() + aCountryCode, "UTF-8" );
        }
        catch ( UnsupportedEncodingException exception )
        {
            // the country filter stays null
        }

        // build and initiate the call
        WalletRequests
                        .placesAutocompleteRequest( GOOGLE_PLACES_KEY, aFilter,
                                                    decodeString( ( byte ) 1, 1, 1 ).intern(), encodedCountryCode,
                                                    aLanguage )
                        .execute( new AutocompleteCallback( aPredictionAdapter ) );
    }

    /**
     * Run an autocomplete query and deliver the neighborhood list of the checkout flow data.
     *
     * @param aFilter
     *            the string containing address information to refine results
     * @param aCountryCode
     *            the code the user expects
     * @param aLanguage
     *            the two character language code
     * @param aStringAdapter
     *            the adapter to receive the output of this call
     */
    public static void getPlacePredictionsForResult( final String aFilter, final String aCountryCode,
                    final String aLanguage, final StringAdapter aStringAdapter )
    {
        String encodedCountryCode = null;
        try
        {
            encodedCountryCode = URLEncoder.encode( decodeString( ( byte ) 0, 0, 0 )
                            .intern() + aCountryCode, "UTF-8" );
        }
        catch ( UnsupportedEncodingException exception )
        {
            // the country filter stays null
        }

        // build and initiate the call
        WalletRequests
                        .placesAutocompleteRequest( GOOGLE_PLACES_KEY, aFilter,
                                                    decodeString( ( byte ) 1, 1, 1 ).intern(), encodedCountryCode,
                                                    aLanguage )
                        .execute( new AutocompleteResultCallback( aStringAdapter ) );
    }

    /**
     * Indicate if the given country is supported for address lookups.
     *
     * @param aCountry
     *            the CountryInfo to be checked
     * @return true if it is supported
     */
    public static boolean isSupportedCountry( final CountryInfo aCountry )
    {
        return CountryRegistry.countriesByCode.get( "US" ).equals( aCountry )
                        || CountryRegistry.countriesByCode.get( "CA" )
                                        .equals( aCountry )
                        || CountryRegistry.countriesByCode.get( "AU" )
                                        .equals( aCountry )
                        || CountryRegistry.countriesByCode.get( "NZ" )
                                        .equals( aCountry )
                        || CountryRegistry.countriesByCode.get( "UA" )
                                        .equals( aCountry )
                        || CountryRegistry.countriesByCode.get( "MX" )
                                        .equals( aCountry );

    }

    /**
     * Executes Google Geocoding Web API call to find the state in which postal code is located.
     *
     * @param aPostalCode
     *            the postal code to look up
     * @param aCountryCode
     *            value to filter on
     */
    public static void lookupStateByPostalCode( final String aPostalCode,
                    final String aCountryCode )
    {
        String country = decodeString( ( byte ) 0, 0, 0 ).intern() + aCountryCode;
        String components = country + "|postal_code:" + aPostalCode;
        final Builder builder = new Builder();
        builder.setUrl( String.format( "/geocode/json?components=%s", components ) )
                        .setMethod( HttpMethod.GET )
                        .addHeader( "Accept", "application/json" )
                        .setResponseType( GooglePlacesPostalCodeResponse.class )
                        .setInterceptor(
                                        VisaServiceClients.getInstance().getMapsClient() );

        HttpRequest postalCodeLookupRequest = builder.build();
        // Add response handler and return request
        postalCodeLookupRequest.execute( new PostalCodeCallback() );
    }

    /**
     * Executes the Google Places Web API call to look up details about a prediction. The result
     * is broadcast as an event.
     *
     * @param aSelectedPrediction
     *            the selected prediction
     */
    public static void fetchPlaceDetails(
                    final GooglePlacesAutocompleteResponse.GoogleAutocompletePredictions aSelectedPrediction )
    {
        // Obtain parameters for call
        String placeId = aSelectedPrediction.getPlaceId();

        // Build query URL into an request object
        Builder builder = new Builder();
        builder.setUrl( String.format( "/place/details/json?key=%s&placeid=%s",
                                       GOOGLE_PLACES_KEY, placeId ) )
                        .setMethod( HttpMethod.GET ).addHeader( "Accept", "application/json" )
                        .setResponseType( GooglePlacesDetailsResponse.class )
                        .setInterceptor(
                                        VisaServiceClients.getInstance().getMapsClient() );

        HttpRequest placeDetailLookupRequest = builder.build();
        // Add response handler and return request
        placeDetailLookupRequest.execute( new PlaceDetailsCallback() );
    }

    /**
     * Decodes a string from the encoded data defined by the initEncodedData method below.
     *
     * @param aXornonkey
     *            offset applied to the first character value
     * @param aHighnonkey
     *            offset applied to the start index in the encoded data
     * @param aMiddlenonkey
     *            offset applied to the decoded length
     * @return the decoded string
     */
    private static String decodeString( final byte aXornonkey, final int aHighnonkey,
                    final int aMiddlenonkey )
    {
        byte[] encoded = encodedKey;
        int length = 8 - aMiddlenonkey;
        byte[] decoded = new byte[length];
        int end = length - 1;
        int xorValue = 99 - aXornonkey * 2;
        int keyIndex = 9 - aHighnonkey * 6;
        int index = 0;
        while ( true )
        {
            ++keyIndex;
            decoded[index] = ( byte ) xorValue;
            if ( index == end )
            {
                return new String( decoded, 0 );
            }
            ++index;
            xorValue += encoded[keyIndex] - 24;
        }
    }

    /**
     * This method is called to initialize the encoded data for the above method.
     */
    private static void initEncodedData()
    {
        encodedKey = new byte[] { 29, -120, -88, -123, 27, 24, 38, 11, 38, 24, 36, 30, 17, 30, 22, 31, -39 };
    }

    /**
     * This data contains an obfuscated string.
     */
    private static byte[] encodedKey;

    /**
     * Listener that fetches Autocomplete predictions and delivers them to the Adapter. The
     * adapter receives null if the service fails.
     */
    static final class AutocompleteCallback
                    extends ResponseHandler<GooglePlacesAutocompleteResponse>
    {
        /**
         * The object to receive data from this callback.
         */
        private PredictionAdapter callback;

        /**
         * Constructor.
         */
        AutocompleteCallback( final PredictionAdapter aCallback )
        {
            super();
            callback = aCallback;
        }

        /**
         * Receive the results from a call to the autocomplete service.
         *
         * @see com.pelvinex.internal.ResponseHandler#onSuccess(com.pelvinex.internal.ApiResponse)
         */
        @Override
        public final void onSuccess(
                        final ApiResponse<GooglePlacesAutocompleteResponse> aResponse )
        {
            super.onSuccess( aResponse );

            List<GooglePlacesAutocompleteResponse.GoogleAutocompletePredictions> predictionList =
                            aResponse.getData().getPredictions();
            callback.setPredictions( predictionList );
        }

        @Override
        public final void onError(
                        final ApiResponse<GooglePlacesAutocompleteResponse> aResponse )
        {
            super.onError( aResponse );
            callback.setPredictions( null );
        }
    }

    /**
     * Listener that delivers the neighborhood list of the checkout flow data to the Adapter once
     * the autocomplete call succeeds. The adapter receives null if the service fails.
     */
    static final class AutocompleteResultCallback
                    extends ResponseHandler<GooglePlacesAutocompleteResponse>
    {
        /**
         * The object to receive data from this callback.
         */
        private StringAdapter callback;

        /**
         * Constructor.
         */
        AutocompleteResultCallback( final StringAdapter aCallback )
        {
            super();
            callback = aCallback;
        }

        /**
         * Receive the results from a call to the autocomplete address result service.
         *
         * @see com.pelvinex.internal.ResponseHandler#onSuccess(com.pelvinex.internal.ApiResponse)
         */
        @Override
        public final void onSuccess(
                        final ApiResponse<GooglePlacesAutocompleteResponse> aResponse )
        {
            super.onSuccess( aResponse );

            java.util.ArrayList<String> neighborhoodList =
                            CheckoutFlowData.getInstance().getMxNeighborhoods();
            callback.setItems( neighborhoodList );
        }

        @Override
        public final void onError(
                        final ApiResponse<GooglePlacesAutocompleteResponse> aResponse )
        {
            super.onError( aResponse );
            callback.setItems( null );
        }
    }

    /**
     * Receives the postal code lookup and broadcasts the state name it contains, or an empty
     * string.
     */
    static final class PostalCodeCallback
                    extends ResponseHandler<GooglePlacesPostalCodeResponse>
    {
        @Override
        public final void onSuccess(
                        final ApiResponse<GooglePlacesPostalCodeResponse> aResponse )
        {
            super.onSuccess( aResponse );

            String adminAreaLevel = "";
            GooglePlacesPostalCodeResponse postalCodeResponse = aResponse.getData();

            if ( ( postalCodeResponse != null ) && ( postalCodeResponse.getResults().length > 0 ) )
            {
                List<GooglePlacesPostalCodeResponse.Address_components> mainResultsAddress_components =
                                postalCodeResponse.getResults()[0].getAddress_components();
                if ( !mainResultsAddress_components.isEmpty() )
                {
                    for ( GooglePlacesPostalCodeResponse.Address_components address : mainResultsAddress_components )
                    {
                        // find the Long_Name element of "administrative area at level 1"
                        if ( address.getTypes()[0].equals( "administrative_area_level_1" ) )
                            adminAreaLevel = address.getLong_name();
                    }

                }
            }
            EventBus.getInstance().notifyObservers( new EventMessage( 34,
                            adminAreaLevel ) );
        }

        @Override
        public final void onError(
                        final ApiResponse<GooglePlacesPostalCodeResponse> aResponse )
        {
            super.onError( aResponse );
        }
    }

    /**
     * Receives the place details and broadcasts the address parsed from them.
     */
    static final class PlaceDetailsCallback
                    extends ResponseHandler<GooglePlacesDetailsResponse>
    {
        @Override
        public final void onSuccess(
                        final ApiResponse<GooglePlacesDetailsResponse> aResponse )
        {
            super.onSuccess( aResponse );

            GooglePlacesDetailsResponse responsePayload = aResponse.getData();

            if ( ( responsePayload != null )
                            && ( responsePayload.getStatus().equals( "OK" ) )
                            && ( responsePayload.getResult() != null ) )
            {

                Address2 address = new Address2();

                GooglePlacesDetailsResponse.GooglePlacesDetailsResult placeDetailsResult = responsePayload.getResult();
                if ( ( placeDetailsResult.getAddressComponents() != null )
                                && ( placeDetailsResult.getAddressComponents().size() > 0 ) )
                {
                    String streetNumber = "";
                    String streetName = "";
                    // parse all the address components
                    for ( GooglePlacesDetailsResponse.GooglePlacesDetailsAddressComponent component : placeDetailsResult
                                    .getAddressComponents() )
                    {
                        List<String> componentTypes = component.getTypes();
                        // parse pieces needed for Visa response
                        if ( componentTypes.contains( "street_number" ) )
                        {
                            streetNumber = component.getShortName();
                        }
                        else if ( componentTypes.contains( "route" ) )
                        {
                            streetName = component.getLongName();
                        }
                        else if ( componentTypes.contains( "locality" ) )
                        {
                            address.setCity( component.getLongName() );
                        }
                        else if ( componentTypes
                                        .contains( "sublocality" ) )
                        {
                            address.setLine3( component.getShortName() );
                        }
                        else if ( componentTypes
                                        .contains( "administrative_area_level_1" ) )
                        {
                            address.setStateProvinceCode( component.getShortName() );
                        }
                        else if ( componentTypes
                                        .contains( "postal_code" ) )
                        {
                            address.setPostalCode( component.getShortName() );
                        }
                        // Combine all street parts into a single string
                        address.setLine1( TextUtils.isEmpty( streetNumber ) ? streetName
                                        : streetNumber + " " + streetName );

                    }
                }

                // notify GUI about the lookup results
                EventBus.getInstance().notifyObservers( new EventMessage( 33,
                                address ) );
            }
            else
            {
                String errorMsg = TAG;
                if ( responsePayload != null )
                {
                    responsePayload.getStatus();
                }
            }

        }

        @Override
        public final void onError(
                        final ApiResponse<GooglePlacesDetailsResponse> aResponse )
        {
            super.onError( aResponse );
        }
    }

}
