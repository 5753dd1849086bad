package com.pelvinex.internal;

/**
 * Only guid has a getter. serviceProviderSvcSid is a boxed Long, so it may be null. version is a
 * float, so a value such as 1.1 is not stored exactly.
 */
public final class TermsAndConditionsEntry {
    ///<summary>
    /// Corresponds to the guid of the document that the merchant wants to show to the customer
    ///</summary>
    private String guid;

    ///<summary>
    /// Type of the document.
    ///</summary>
    private DocumentType type;

    ///<summary>
    /// Version specifies the version of the document.
    ///</summary>
    private float version;

    ///<summary>
    /// ServiceProviderSvcSid specifies the service ID of the document.
    ///</summary>
    private Long serviceProviderSvcSid;

    ///<summary>
    /// The content associated with the terms and conditions
    ///</summary>
    private String content;

    /// <summary>
    /// The country for which the terms and conditions are applicable.
    /// </summary>
    private String country;
    
    /// <summary>
    /// The language of the terms and conditions
    /// </summary>
    private String language;

    /**
     * Returns null when the entry carried no guid.
     */
    public final String getGuid() {
        return guid;
    }
}
