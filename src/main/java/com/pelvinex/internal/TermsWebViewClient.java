/*
 * Drives the terms WebView: it turns mailto links into an email chooser, arms a page-load timeout
 * when a page starts, and routes load and certificate errors to the fragment's server error view.
 * The loading field links it to PageLoadTimeoutTask, which reads the flag when the delay expires
 * and posts the error only if onPageFinished has not yet cleared it.
 */
package com.pelvinex.internal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;

final class TermsWebViewClient extends WebViewClient {
   final UpdateTermsFragment fragment;
   /**
    * Starts true, so the timeout for the first load shows its error unless onPageFinished has set
    * the flag false by then.
    */
   boolean loading = true;

   TermsWebViewClient(UpdateTermsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      boolean handled = false;
      // Returning true stops the WebView from loading the mailto URL itself; every other URL
      // returns false and loads normally.
      if (url.startsWith("mailto:")) {
         MailTo mailTo = MailTo.parse(url);
         Intent intent = ThreeDsWebViewFragment.createEmailIntent(mailTo.getTo(), mailTo.getSubject(), mailTo.getBody(), mailTo.getCc());
         this.fragment.startActivity(Intent.createChooser(intent, this.fragment.getResources().getString(R.string.vco_common_label_sendEmailusing)));
         view.reload();
         handled = true;
      }

      return handled;
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      // Shows an error if the page has not finished loading after 30 seconds
      (new Handler()).postDelayed(new PageLoadTimeoutTask(this), 30000L);
      super.onPageStarted(view, url, favicon);
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      String tag = UpdateTermsFragment.TAG;
      this.loading = false;
      super.onPageFinished(view, url);
   }

   @Override
   public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      String tag = UpdateTermsFragment.TAG;
      // Any load error reported through this callback shows the same generic message as the
      // timeout.
      this.fragment.showServerError(VisaActivity.getInstance().getString(R.string.vco_common_error_somethingWentWrong));
      super.onReceivedError(view, errorCode, description, failingUrl);
   }

   @Override
   public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      String tag = UpdateTermsFragment.TAG;
      (new StringBuilder("onReceivedSslError: ")).append(error);
      // Certificate errors are never bypassed; the default handling cancels the load
      this.fragment.showServerError(VisaActivity.getInstance().getString(R.string.vco_common_error_somethingWentWrong));
      super.onReceivedSslError(view, handler, error);
   }
}
