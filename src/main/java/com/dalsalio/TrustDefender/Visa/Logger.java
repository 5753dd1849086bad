package com.dalsalio.TrustDefender.Visa;

/**
 * The log calls of the configuration parser and the location starter; written through ErrorReporter.
 */
final class Logger {

    private Logger() {
    }

    static String tagOf(Class<?> type) {
        return ErrorReporter.getTag(type);
    }

    /** A pull-parser event that the parser does not handle. */
    static void logUnknownEvent() {
        ErrorReporter.trace();
    }

    /** A configuration document that could not be parsed. */
    static void logParseError() {
        ErrorReporter.warn();
    }
}
