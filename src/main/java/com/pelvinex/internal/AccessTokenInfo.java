package com.pelvinex.internal;

/**
 * Field names match the OAuth 2.0 token response keys. In that format expires_in is a lifetime in
 * seconds, not a clock time.
 */
public class AccessTokenInfo
{
    ///<summary>
    /// AccessToken that acts as Authorization mechanism for API calls.
    ///</summary>
    public String access_token;

    ///<summary>
    /// Expiry time of access token for API calls.
    ///</summary>
    public long expires_in;

    ///<summary>
    /// API calls can be made only in its authorized scope.
    ///</summary>
    public String scope;

    ///<summary>
    /// Token type
    ///</summary>
    public String token_type;

    ///<summary>
    /// Status of the authentication challenge.
    ///</summary>
    private String challengeStatus;

    ///<summary>
    /// Reason for the failed authentication challenge.
    ///</summary>
    private String challengeFailureReason;
}
