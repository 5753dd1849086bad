package com.dalsalio.TrustDefender.Visa;

/**
 * Class holding the tag used for debug logs
 */
class LogTag
{
    /** Text for debug logs */
    static final String tag = ErrorReporter.getTag(LogTag.class);
}
