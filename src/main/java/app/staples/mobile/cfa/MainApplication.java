/*
 * Starts process-wide services: crash reporting first, then an optional rewrite of the Adobe
 * analytics server before Adobe gets the context, then Taplytics, Tune, the analytics tracker and
 * NuData with a saved session id. attachBaseContext installs MultiDex; Android calls
 * attachBaseContext before onCreate.
 */
package app.staples.mobile.cfa;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;

import app.staples.mobile.cfa.nudata.SessionUtil;

import com.adobe.mobile.Config;
import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.tracking.TuneAnalytics;
import com.talterel.mobile.common.nudata.NuData;
import com.taplytics.sdk.Taplytics;
import com.tune.ma.application.TuneActivityLifecycleCallbacks;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Scanner;

import org.json.JSONObject;

public class MainApplication
  extends Application
{
  @Override
  public void onCreate()
  {
    super.onCreate();
    // Initialised before everything else, so the handled exceptions logged below have a reporter.
    Crittercism.initialize(this, "YOUR_CRITTERCISM_APP_ID");
    // Adobe's library (Tracker) reads assets/ADBMobileConfig.json once it has the context; the analytics.server
    // setting, when given, names the server that takes its hits in place of the file's
    String server = System.getProperty("analytics.server");
    if (server != null) {
      try (InputStream in = getAssets().open("ADBMobileConfig.json")) {
        // The \A delimiter makes the scanner return the whole stream as one token.
        JSONObject config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        config.getJSONObject("analytics").put("server", server);
        // Any failure, such as a missing file or no analytics object, is logged, and startup goes
        // on without the override.
        Config.overrideConfigStream(new ByteArrayInputStream(config.toString().getBytes("UTF-8")));
      } catch (Exception e) {
        Crittercism.logHandledException(e);
      }
    }
    Config.setContext(this);
    HashMap<String, Object> options = new HashMap<String, Object>();
    options.put("retrofit", Boolean.valueOf(false));
    options.put("socketThreads", Boolean.valueOf(true));
    options.put("debugCheckType", "flag");
    Taplytics.startTaplytics(this, "YOUR_TAPLYTICS_API_KEY", options);
    Taplytics.getSessionInfo(new MainApplication$1(this));
    // Activity lifecycle callbacks exist only from API 14, so older devices skip Tune's activity
    // tracking.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      registerActivityLifecycleCallbacks(new TuneActivityLifecycleCallbacks());
    }
    TuneAnalytics.getInstance();
    TuneAnalytics.start(this);
    AnalyticsTracker.getInstance();
    AnalyticsTracker.start(this);
    NuData nuData = NuData.getInstance();
    String sessionId = SessionUtil.saveSessionId(this);
    nuData.setSessionId(sessionId);
  }

  @Override
  protected void attachBaseContext(Context base)
  {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }
}
