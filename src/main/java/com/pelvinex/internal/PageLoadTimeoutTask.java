/*
 * Runs when the page-load delay armed by TermsWebViewClient expires. It posts an ErrorMessageTask
 * to the UI thread only if the client's loading flag is still true.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.VisaActivity;

final class PageLoadTimeoutTask implements Runnable {
   final TermsWebViewClient client;

   PageLoadTimeoutTask(TermsWebViewClient client) {
      this.client = client;
   }

   @Override
   public final void run() {
      if (this.client.loading) {
         VisaActivity.getInstance().runOnUiThread(new ErrorMessageTask(this));
      }

   }
}
