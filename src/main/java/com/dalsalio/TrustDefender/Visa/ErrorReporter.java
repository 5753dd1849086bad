package com.dalsalio.TrustDefender.Visa;

import android.util.Log;

/**
 * The library's log: each call writes one line at its level under the tag of the class that called
 * it, naming the method and line it was called from (the calls carry no message of their own).
 */
final class ErrorReporter {

    private ErrorReporter() {
    }

    static String getTag(Class<?> type) {
        return type.getSimpleName();
    }

    static String tag(Class<?> type) {
        return getTag(type);
    }

    static void trace() {
        write(Log.VERBOSE, "");
    }

    static void debug() {
        write(Log.DEBUG, "");
    }

    static void warn() {
        write(Log.WARN, "");
    }

    static void error() {
        write(Log.ERROR, "");
    }

    /** A failed network or socket exchange. */
    static void logError() {
        write(Log.ERROR, "failed");
    }

    /** A wait that was interrupted. */
    static void logInterrupted() {
        write(Log.WARN, "interrupted");
    }

    /** An unexpected exception that was caught and passed over. */
    static void logUnexpected() {
        write(Log.ERROR, "unexpected exception");
    }

    /** Writes the message with each "{}" replaced by the next argument. */
    static void log(String format, Object... args) {
        StringBuilder message = new StringBuilder(format);
        for (Object arg : args) {
            int at = message.indexOf("{}");
            if (at < 0) {
                break;
            }
            message.replace(at, at + 2, String.valueOf(arg));
        }
        write(Log.INFO, message.toString());
    }

    private static void write(int priority, String message) {
        StackTraceElement caller = null;
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            if (!name.equals(ErrorReporter.class.getName()) && !name.equals(Logger.class.getName())) {
                caller = element;
                break;
            }
        }
        if (caller == null) {
            Log.println(priority, "ErrorReporter", message);
            return;
        }
        String type = caller.getClassName();
        Log.println(priority, type.substring(type.lastIndexOf('.') + 1),
                caller.getMethodName() + ":" + caller.getLineNumber() + (message.isEmpty() ? "" : " " + message));
    }
}
