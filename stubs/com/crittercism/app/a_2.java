/*
 * Stand-in for the crash-report library's short-named class that some callers use to log a handled
 * exception; hands on to the facade's logHandledException.
 */
package com.crittercism.app;

public final class a_2 {

    private a_2() {
    }

    public static void a(Throwable throwable) {
        Crittercism.logHandledException(throwable);
    }
}
