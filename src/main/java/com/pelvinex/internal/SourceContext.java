package com.pelvinex.internal;

/**
 * This class has no accessors. All fields are private and start null. Unlike RequestContext, it
 * identifies the caller by source id and source customer id.
 */
public final class SourceContext
{
    ///	<summary>
    ///	The source sub-context of the calling application.
    ///	</summary>
    private ClientSource subContext;

    ///	<summary>
    ///	A unique identifier for the calling application.
    ///	</summary>
    private String sourceId;

    ///	<summary>
    ///	A unique id of the customer at the source.
    ///	</summary>
    private String sourceCustomerId;

    ///	<summary>
    ///	The unique identifier of the site for the merchant integrator that is making the API call.
    ///	</summary>
    private String merchantId;

    ///	<summary>
    ///	The URL of the merchant where the API call is originating.
    ///	</summary>
    private String merchantReferralUrl;

    ///	<summary>
    ///	The api key of the source.
    ///	</summary>
    private String sourceApiKey;

    ///	<summary>
    ///	The tmSessionId.
    ///	</summary>
    private String tmSessionId;

    ///	<summary>
    ///	The site id.
    ///	</summary>
    private String siteId;
}
