package com.pelvinex.checkout.vco.utils;

import com.pelvinex.internal.Analytics2;

import java.lang.Thread.UncaughtExceptionHandler;

/**
 * UncaughtExceptionReporter is a general catch-all exception reporter.
 */
public final class UncaughtExceptionReporter implements UncaughtExceptionHandler {

	/**
	 * the default handler to invoke
	 */
	private UncaughtExceptionHandler defaultHandler;

	/**
	 * Constructs an exception handler to track a given default handler
	 *
	 * @param defaultHandler handler to track for default behavior
	 */
	public UncaughtExceptionReporter(UncaughtExceptionHandler defaultHandler) {
		// defaultHandler must not be null, because the getClass() call below would throw
		// NullPointerException.
		this.defaultHandler = defaultHandler;
		new StringBuilder("defaultExceptionHandler : ").append(defaultHandler.getClass());
	}

	public void installAsDefault() {
		Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The exception is tracked before it is passed on, since the delegate handler may end the
		// process.
		Analytics2.getInstance().reportCrash(ex);
		defaultHandler.uncaughtException(thread, ex);
	}

	
}
