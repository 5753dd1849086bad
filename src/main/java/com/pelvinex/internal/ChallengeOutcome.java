package com.pelvinex.internal;

/**
 * ACCEPT_NEW_TERMS is a third outcome besides success and failure, so a switch over this enum
 * needs a case for it.
 */
public enum ChallengeOutcome {
    /// <summary>
    /// Communicates whether the challenge is successful
    /// </summary>
    SUCCESS,

    /// <summary>
    /// Communicates whether the challenge is failure
    /// </summary>
    FAILURE,

    /// <summary>
    /// Communicates if there are new TnC that needs to be accepted
    /// </summary>
    ACCEPT_NEW_TERMS
}
