/*
 * Callback contract for a web tab's page events: URL loading, page start and finish, load errors,
 * HTTP auth and SSL error requests, plus a tablet alert, an offline page and an untyped hand-off;
 * most methods also receive the tab's WebViewActivity and the HybridApplication.
 */
package com.renvazo.catalog;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * A web tab's delegate, named by the tab's "delegate" setting: it sees the tab's page loads and
 * URLs first.
 */
public interface DelegateInterface {

	boolean shouldOverrideUrlLoading(WebView view, String urlString, WebViewActivity wva, HybridApplication appObj);

	void onPageStarted(WebViewActivity wvActivity, WebView view, String url, Bitmap favicon);

	void onPageFinished(WebView view, String url, WebViewActivity activityContext, HybridApplication appObj);

	void onReceivedError(WebView view, int errorCode, String description, String failingUrl, WebViewActivity wvActivity, HybridApplication appObj);

	void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm, WebViewActivity wvActivity, HybridApplication appObj);

	void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error, WebViewActivity wvActivity, HybridApplication appObj);

	void showTabletAlertDialog(Context ctx, HybridApplication appObj, WebViewActivity wvActivity);

	void showNetworkUnavailablePage(WebView view);

	/**
	 * Both arguments are plain Object, so an implementation must cast them to the types it
	 * expects.
	 */
	void passToDelegateObject(Object curObj, Object obj);
}
