package com.pelvinex.internal;

import com.google.gson.annotations.SerializedName;

public class OtpChallengeRequest
{
    private RequestContext context;

    ///<summary>
    /// GrantType of the token request
    ///</summary>
    private String grant_type;

    ///<summary>
    /// Type of the second factor
    ///</summary>
    @SerializedName("2faType") private String OTPType;

    ///<summary>
    /// Value of the OTP
    ///</summary>
    @SerializedName("2faValue") private String otp;

    ///<summary>
    /// Email ID of the user
    ///</summary>
    @SerializedName("2faContextKey")
    private String emailID;

    ///<summary>
    /// Sets the Request context that contains fields about calling application.
    ///</summary>
    public final void setContext(RequestContext value) {
        this.context = value;
    }

    ///<summary>
    /// Sets the grant type
    ///</summary>
    public final void setGrant_type(String value) {
        this.grant_type = value;
    }

    ///<summary>
    /// Sets the type of the OTP challenge
    ///</summary>
    public final void setOTPType(String value) {
        this.OTPType = value;
    }

    ///<summary>
    /// Sets the Otp
    ///</summary>
    public final void setOtp(String value) {
        this.otp = value;
    }

    ///<summary>
    /// Sets the Email ID
    ///</summary>
    public final void setEmailID(String value) {
        // The email is sent under the 2faContextKey key, not under a key named after the field.
        this.emailID = value;
    }
}
