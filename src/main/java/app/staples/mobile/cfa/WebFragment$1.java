/*
 * WebView client that reports page load errors to Crittercism as a handled exception. The logged
 * exception carries no error code, description or failing URL.
 */
package app.staples.mobile.cfa;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.crittercism.app.Crittercism;

final class WebFragment$1
  extends WebViewClient
{
  final WebFragment fragment;

  WebFragment$1(WebFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    Crittercism.logHandledException(new Exception());
    String tag = WebFragment.TAG;
    new StringBuilder("Loading WebViewClient Error! Error code:").append(errorCode).append(", Reason:").append(description);
  }
}
