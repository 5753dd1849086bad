/*
 * Reads the page address and title from the fragment's arguments, inflates a layout holding a
 * loading spinner and a web view, and starts loading the page at once. The title reaches the
 * action bar only in onResume, after the view exists.
 */
package app.staples.mobile.cfa;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.staples.R;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;

/**
 * Shows a web page inside the app: the "url" argument with the "title" argument in the action bar,
 * or the privacy policy under its own title without one.
 */
public class WebFragment
  extends Fragment
{
  static final String TAG = WebFragment.class.getSimpleName();
  View loadingView;
  private String title;
  private String url;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Crittercism.leaveBreadcrumb("WebFragment:onCreateView(): Displaying a web page.");
    Bundle args = getArguments();
    if (args != null)
    {
      this.title = args.getString("title");
      this.url = args.getString("url");
    }
    // TextUtils.isEmpty covers both a missing and an empty "url", and both fields are replaced
    // then, so a title passed without an address is dropped.
    if (TextUtils.isEmpty(this.url)) {
      this.url = getResources().getString(R.string.privacy_policy_url);
      this.title = getResources().getString(R.string.privacy_policy);
    }
    View view = inflater.inflate(R.layout.web_fragment, container, false);
    this.loadingView = view.findViewById(R.id.loading_spinner);
    WebView webView = (WebView)view.findViewById(R.id.web_view);
    // The client is set before loadUrl so that it receives the events of this first load.
    webView.setWebViewClient(new WebFragment$2(this));
    webView.loadUrl(this.url);
    return view;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // This runs on every resume, so coming back from another screen puts this page's title back;
    // every page uses the TERMS page type.
    ActionBar.getInstance().setPageWithTitle(PageType.TERMS, this.title);
  }
}
