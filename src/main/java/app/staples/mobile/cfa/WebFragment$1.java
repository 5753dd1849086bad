package app.staples.mobile.cfa;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.crittercism.app.Crittercism;

final class WebFragment$1
  extends WebViewClient
{
  final WebFragment fragment;

  WebFragment$1(WebFragment paramWebFragment)
  {
    this.fragment = paramWebFragment;
  }
  
  @Override
  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    // The logged exception is new and carries no message, so the error code and description are
    // not included in it.
    Crittercism.logHandledException(new Exception());
    String str = WebFragment.TAG;
    new StringBuilder("Loading WebViewClient Error! Error code:").append(paramInt).append(", Reason:").append(paramString1);
  }
}
