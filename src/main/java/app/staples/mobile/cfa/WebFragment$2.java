package app.staples.mobile.cfa;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebFragment$2
  extends WebViewClient
{
  final WebFragment fragment;

  WebFragment$2(WebFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onPageFinished(WebView view, String url)
  {
    // Since onPageFinished can fire more than once per load, hiding an already
    // hidden view is harmless.
    this.fragment.loadingView.setVisibility(View.GONE);
  }
}
