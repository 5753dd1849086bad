package com.pelvinex.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks navigator event values
 */
@Retention(RetentionPolicy.SOURCE)
public @interface EventDef
{
}
