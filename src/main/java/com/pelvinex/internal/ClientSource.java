package com.pelvinex.internal;

/**
 * Identifies which client surface made the call. It is stored in RequestContext.SubContext and
 * SourceContext.subContext.
 */
public enum ClientSource {
    /// <summary>
    /// Notes that the source of call is by Mobile SDK
    /// </summary>
    MOBILE_SDK,

    /// <summary>
    /// Notes that the source of call is from v.me .com Consumer Z-zone
    /// </summary>
    CONSUMER_V_ME,

    /// <summary>
    /// Notes that the source of call is from v.me .com Developer Z-zone
    /// </summary>
    DEVELOPER_V_ME,

    /// <summary>
    /// Notes that the source of call is from Checkout.js Consumer Z-zone
    /// </summary>
    CONSUMER_LIGHTBOX,

    /// <summary>
    /// Notes that the source of call is from V.me in Mobile Website
    /// </summary>
    MOBILE_WEB,

    /// <summary>
    /// Notes that the source of call is from Issuer System
    /// </summary>
    ISSUER

}
