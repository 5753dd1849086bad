/*
 * Taplytics session-info callback that only leaves a Crittercism breadcrumb, on success or on
 * error. It does not read the returned maps.
 */
package app.staples.mobile.cfa;

import com.crittercism.app.Crittercism;
import com.taplytics.sdk.SessionInfoRetrievedListener;

import java.util.HashMap;

final class MainApplication$1
  implements SessionInfoRetrievedListener
{
  final MainApplication application;

  MainApplication$1(MainApplication application)
  {
    this.application = application;
  }
  
  @Override
  public final void onError(HashMap error)
  {
    Crittercism.leaveBreadcrumb("Taplytics: getSessionInfo() -----> onError()");
  }
  
  @Override
  public final void sessionInfoRetrieved(HashMap sessionInfo)
  {
    Crittercism.leaveBreadcrumb("Taplytics: getSessionInfo() -----> sessionInfoRetrieved()");
  }
}
