package host;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Gives the test JVM what Android's runtime gives every app process: a default handler for
 * uncaught exceptions (the checkout library wraps it when it starts). Surefire registers it.
 */
public class AndroidRuntimeListener extends RunListener {

  @Override
  public void testRunStarted(Description description) {
    if (Thread.getDefaultUncaughtExceptionHandler() == null) {
      Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }
  }
}
