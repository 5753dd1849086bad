package com.pelvinex.internal;

import java.math.BigInteger;

/**
 * Only seven fields have setters here. Every other field starts null. The setters store values as
 * given, with no checks, and accept null.
 */
public final class RequestContext {
    ///	<summary>
    ///	The source context specifies what "flow" the calling application is part of.
    ///	</summary>
    private Flow context;

    ///	<summary>
    ///	The source sub-context of the calling application.
    ///	</summary>
    private ClientSource SubContext;

    ///	<summary>
    ///	The channel specifies what channel the calling application is running in.
    ///	</summary>
    private ChannelType channel;

    ///	<summary>
    ///	The global session identifier flow is used for tracing calls for a  global flow.
    ///	</summary>
    private String globalSessionId;

    ///	<summary>
    ///	The idForOriginalSource is an identifier provided by the calling application that
    ///	uniquely identifies the user based on the the original source of their identifier.
    ///	</summary>
    private String idForOriginalSource;

    ///	<summary>
    ///	Identifies the network event
    ///	</summary>
    private BigInteger eventId;

    ///	<summary>
    ///	Identifies the network event source
    ///	</summary>
    private ApplicationType eventSource;

    ///	<summary>
    ///	Identifies the network event sub type
    ///	</summary>
    private EventSubType eventSubType;

    ///	<summary>
    ///	Identifies the cookie id associated with the event
    ///	</summary>
    private String cookieId;

    ///	<summary>
    ///	A unique id for the customer.
    ///	</summary>
    private String customerIdForOriginalSource;

    ///	<summary>
    ///	The authentication level the customer authenticates.
    ///	</summary>
    private String authenticationLevel;

    ///	<summary>
    ///	The customer's IP address if applicable.
    ///	</summary>
    private String clientIP;

    ///	<summary>
    ///	The unique identifier of the site for the merchant integrator that is making the API call.
    ///	</summary>
    private String merchantId;

    ///	<summary>
    ///	The URL of the merchant where the API call is originating.
    ///	</summary>
    private String merchantReferralUrl;

    ///	<summary>
    ///	The api key of the merchant.
    ///	</summary>
    private String merchantApiKey;

    ///	<summary>
    ///	The tmSessionId.
    ///	</summary>
    private String tmSessionId;

    ///	<summary>
    ///	The site id.
    ///	</summary>
    private String siteId;

    /// <summary>
    /// The DFP session id.
    /// </summary>
    private String dfpSessionId;

    /// <summary>
    /// Sets the context for the calling applicaiton.
    /// </summary>
    public final void setContext(Flow value) {
        // The field named context holds a Flow value. It does not hold another RequestContext.
        this.context = value;
    }

    /**
     * The field is SubContext with a capital S. Renaming it changes any name-based serialization
     * of this class.
     */
    public final void setSubContext(ClientSource value) {
        this.SubContext = value;
    }

    public final void setChannel(ChannelType value) {
        this.channel = value;
    }

    public final void setEventSource(ApplicationType value) {
        this.eventSource = value;
    }

    public final void setEventSubType(EventSubType value) {
        this.eventSubType = value;
    }

    /**
     * Stores the key as passed. An empty string is not turned into null.
     */
    public final void setMerchantApiKey(String value) {
        this.merchantApiKey = value;
    }

    /**
     * Kept separate from the dfpSessionId header that WalletRequests reads from CheckoutSession.
     */
    public final void setDfpSessionId(String value) {
        this.dfpSessionId = value;
    }
}
