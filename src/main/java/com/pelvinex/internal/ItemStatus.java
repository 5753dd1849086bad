package com.pelvinex.internal;

/**
 * Declaration order gives the ordinals ACTIVE 0, INACTIVE 1, PENDING 2.
 */
public enum ItemStatus
{
    /// <summary>
    /// Represents if the given entity is currently active
    /// </summary>
    ACTIVE,

    /// <summary>
    ///  Represents if the given entity is currently de-activated and  re-activation through customer actions is possible.
    /// </summary>
    INACTIVE,

    /// <summary>
    /// Represents if the given entity is currently pending some action from the customer
    /// </summary>
    PENDING
}
