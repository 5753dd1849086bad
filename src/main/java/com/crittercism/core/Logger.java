package com.crittercism.core;

public final class Logger {
    
    private static ErrorReporter reporter;
    private static LogLevel currentLevel = LogLevel.Info; //appropriate default level
    private static Logger instance = new Logger();
    
    // Throwables are only submitted while this is ReportState.ENABLED
    public static int state = ReportState.UNINITIALIZED;
    
    public static void setReporter(ErrorReporter eReporter) {
    	reporter = eReporter;
    }
    
    public static void setErrorLevel() {
        currentLevel.isEnabled(LogLevel.Error);
    }
    
    public static void setErrorLevelQuiet() {
        currentLevel.isEnabled(LogLevel.Error);
    }
    
    public static void setWarningLevel() {
        currentLevel.isEnabled(LogLevel.Warning);
    }
    
    public static void setWarningLevelQuiet() {
        currentLevel.isEnabled(LogLevel.Warning);
    }
    
    public static void setInfoLevel() {
        currentLevel.isEnabled(LogLevel.Info);
    }
    
    public static void setDebugLevel() {
        currentLevel.isEnabled(LogLevel.Debug);
    }
    
    public static void setDebugLevelQuiet() {
        currentLevel.isEnabled(LogLevel.Debug);
    }
    
    public static void logDebug(Throwable d) {
        if (currentLevel.isEnabled(LogLevel.Debug)) {
        	d.getMessage();
        }
    }
    
    /**
     * NonReportableException is dropped. Other throwables are submitted only while a reporter is
     * set and state is ENABLED; otherwise the call does nothing.
     */
    public static void reportThrowable(Throwable t) {
    	if (t instanceof NonReportableException) {
    		return; // do nothing, as we won't report these
    	}

    	try {
	    	if (reporter != null && state == ReportState.ENABLED) {
	    		ErrorReporter errorReporter = reporter;
	    		long threadId = Thread.currentThread().getId();
	    		// The caller's thread ID is captured now, because the task may run later on the
	    		// executor's thread.
	    		ErrorReporter.SubmitTask task = errorReporter.new SubmitTask(t, threadId);
	    		// run it right away unless it was held back for later
	    		if (!errorReporter.deferredTasks.defer(task)) {
	    			errorReporter.executor.execute(task);
	    		}
	    	}
    	}
    	
    	// Ignore any throwables thrown as a result of reporting errors.
        catch (ThreadDeath td) {
          // ThreadDeath is rethrown. Any other failure while reporting is swallowed, so this
          // method never throws to its caller for those.
          throw td;
      	} catch (Throwable ignored) {}
    }
    
}
