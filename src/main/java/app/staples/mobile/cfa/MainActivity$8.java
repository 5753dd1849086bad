/*
 * Background task that fetches the Google advertising id off the main thread, then, on the main
 * thread, decides whether this device uses the Nephos login path. The decision buckets the id's
 * hash against a configured percentage and sets the shared Access flag. Fingerprint-eligible
 * Nephos users log in again with cached credentials. Everyone else goes straight to loading the
 * member profile. Both paths end in a listener that resets the session and refreshes the UI.
 */
package app.staples.mobile.cfa;

import android.os.AsyncTask;
import android.text.TextUtils;

import app.staples.mobile.cfa.account.AccountManager;
import app.staples.mobile.cfa.account.NephosLoginCallback;

import com.crittercism.app.Crittercism;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.nephos.model.login.RegisteredUserLogin;
import com.talterel.mobile.configurator.AppConfigurator;

final class MainActivity$8
  extends AsyncTask
{
  final MainActivity activity;
  final AppConfigurator configurator;

  MainActivity$8(MainActivity activity, AppConfigurator configurator)
  {
    this.activity = activity;
    this.configurator = configurator;
  }
  
  /**
   * Returns null when either the id lookup or reading the id fails. Each failure is logged to
   * Crittercism and not rethrown, so onPostExecute must handle a null or empty result.
   */
  private String fetchAdvertisingId()
  {
    String advertisingId = null;
    AdvertisingIdClient.Info info;
    try
    {
      info = AdvertisingIdClient.getAdvertisingIdInfo(this.activity.getApplicationContext());
    }
    catch (Exception e)
    {
      Crittercism.logHandledException(e);
      e.printStackTrace();
      info = null;
    }
    if (info != null) {
      try
      {
        advertisingId = info.getId();
      }
      catch (Exception e)
      {
        Crittercism.logHandledException(e);
        e.printStackTrace();
      }
    }
    return advertisingId;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    return fetchAdvertisingId();
  }
  
  @Override
  protected final void onPostExecute(Object result)
  {
    boolean useNephos = false;
    String advertisingId = (String)result;
    // A missing or empty id leaves Nephos off and skips the percentage check.
    if (!TextUtils.isEmpty(advertisingId))
    {
      String thresholdSetting = this.configurator.findKeyConfigByHolding("baseApi", "nephosThresholdForNewUser");
      Access.getInstance().setNephos(false);
      // Users are bucketed by the hash of their advertising id against a configured percentage.
      int threshold = 0;
      if (!TextUtils.isEmpty(thresholdSetting)) {
        threshold = Integer.parseInt(thresholdSetting);
      }
      // hashCode can be negative, so the remainder falls in -99..99 and abs maps it into 0..99.
      // With a threshold of 30, a remainder of -17 gives 17, which is below 30, so the device is
      // in; a result of 30 or more is out. A missing setting (threshold 0) puts no one in, and 100
      // puts everyone in.
      if (threshold > Math.abs(advertisingId.hashCode() % 100))
      {
        Access.getInstance().setNephos(true);
        useNephos = true;
      }
      else
      {
        Access.getInstance().setNephos(false);
      }
    }
    else
    {
      Access.getInstance().setNephos(false);
    }
    // Only Nephos users who are fingerprint-eligible log in again with the cached credentials.
    // Everyone else has the member profile loaded below.
    if ((useNephos) && (this.activity.accountManager.isFingerprintEligible()))
    {
      AccountManager accountManager = this.activity.accountManager;
      MainActivity$8$1 listener = new MainActivity$8$1(this);
      String cachedUsername = AccountManager.cachedUsername;
      String cachedPassword = AccountManager.cachedPassword;
      AccountManager.cachedUsername = cachedUsername;
      AccountManager.cachedPassword = cachedPassword;
      Access.getInstance().setCachedUsernamePassword(cachedUsername, cachedPassword);
      String contextId = Access.getInstance().getContextId();
      RegisteredUserLogin login = new RegisteredUserLogin(cachedUsername, cachedPassword);
      // Returning here keeps the profile load below from starting as well; the listener passed in
      // loads the profile after the login instead.
      Access.getInstance().getNephosLoginApi().registeredUserLogin(contextId, login, new NephosLoginCallback(accountManager, listener));
      return;
    }
    this.activity.accountManager.loadMemberProfile(new MainActivity$8$2(this));
  }
}
