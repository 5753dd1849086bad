/*
 * Holds one public Integer constant, CODE, with a fixed value.
 */
package com.dalsalio.TrustDefender.Visa;

public final class Constants
{
    public static final Integer CODE = 53744;
}
