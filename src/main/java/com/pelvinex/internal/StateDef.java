package com.pelvinex.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks navigator state values
 */
@Retention(RetentionPolicy.SOURCE)
public @interface StateDef
{
}
