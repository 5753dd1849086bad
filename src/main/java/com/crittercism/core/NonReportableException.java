package com.crittercism.core;

/**
 * A failure of the library that Logger.reportThrowable does not report.
 */
public class NonReportableException extends Exception {
}
