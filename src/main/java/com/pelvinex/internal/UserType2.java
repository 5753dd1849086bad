package com.pelvinex.internal;

/**
 * Declaration order sets the ordinals: CONSUMER 0, MERCHANT 1, DEVELOPER 2.
 */
public enum UserType2 {
    /// <summary>
    /// Represents V.ME consumer
    /// </summary>
    CONSUMER,

    /// <summary>
    /// Represents V.ME Merchant
    /// </summary>
    MERCHANT,

    /// <summary>
    /// Represents V.me Developer
    /// </summary>
    DEVELOPER
}
