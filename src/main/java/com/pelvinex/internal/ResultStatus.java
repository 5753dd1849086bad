package com.pelvinex.internal;

/**
 * FAILURE is declared first, so its ordinal is 0 and SUCCESS is 1.
 */
public enum ResultStatus {
    /// <summary>
    /// Signifies a failed error operation
    /// </summary>
    FAILURE,
    /// <summary>
    /// Signifies a succesful operation
    /// </summary>
    SUCCESS
}
