package com.pelvinex.internal;

/// <summary>
/// Document types for Terms and Conditions
/// </summary>
public enum DocumentType {
    /// <summary>
    /// Corresponds to terms
    /// </summary>
    terms,

    /// <summary>
    /// Corresponds to privacy
    /// </summary>
    privacy,

    /// <summary>
    /// Corresponds to electronic disclosure
    /// </summary>
    electronicDisclosure,

    /// <summary>
    ///     Corresponds to Account alerts disclosure Document Type
    /// </summary>
    alerts
}
