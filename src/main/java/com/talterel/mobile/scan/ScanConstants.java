/*
 * Final class with no members or constructors declared.
 */
package com.talterel.mobile.scan;

public final class ScanConstants
{
}
