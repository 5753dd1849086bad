package com.pelvinex.internal;

/**
 * Constant names are mixed case. Any name-based serialization sends them exactly as written.
 */
public enum EventSubType {
    /// <summary>
    /// Event occurred when email is validated.
    /// </summary>
    Email,
    /// <summary>
    /// Event occurred when phone is validated.
    /// </summary>
    Phone,
    /// <summary>
    /// Event occurred when an access token is provided.
    /// </summary>
    SSO,
    /// <summary>
    /// Event occurred when auto tap is invoked.
    /// </summary>
    AutoTap,
    /// <summary>
    /// Event occurred when step up is invoked.
    /// </summary>
    StepUp,
    /// <summary>
    /// Event occurred when password is validated.
    /// </summary>
    Password,
    /// <summary>
    /// Event occurred when Pin is validated.
    /// </summary>
    Pin,
    /// <summary>
    /// Event occurred when account related action happened
    /// </summary>
    Add,
    /**
     * Grouped with Add under the account-related action comment.
     */
    Update,
    /**
     * Also grouped with Add as an account-related action.
     */
    Get,
    /// <summary>
    /// Event occurred when attempt for an operation happened
    /// </summary>
    Attempt,
    /**
     * Grouped with Attempt under the operation-attempt comment.
     */
    Verify,
    /// <summary>
    /// Event occurred when auth Tap is done.
    /// </summary>
    Touch,

    /// <summary>
    /// Event occurred when OTP (email or phone) gets genearted.
    /// </summary>
    OTPAttempt,

    /// <summary>
    /// Event occurred when OTP (email or phone) gets validated.
    /// </summary>
    OTPValidate

}
