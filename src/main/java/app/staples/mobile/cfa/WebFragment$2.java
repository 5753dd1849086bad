package app.staples.mobile.cfa;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebFragment$2
  extends WebViewClient
{
  final WebFragment fragment;

  WebFragment$2(WebFragment paramWebFragment)
  {
    this.fragment = paramWebFragment;
  }
  
  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    // 8 is View.GONE. Since onPageFinished can fire more than once per load, hiding an already
    // hidden view is harmless.
    this.fragment.loadingView.setVisibility(8);
  }
}
