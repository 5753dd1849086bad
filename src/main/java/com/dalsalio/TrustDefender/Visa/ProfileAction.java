package com.dalsalio.TrustDefender.Visa;

/**
 * Enum constants keep their exact spelling as name() strings, so renaming one changes that string.
 */
public enum ProfileAction
{
    doProfileRequest,
    doPackageScan,
    init;
}
