/*
 * Shows the generic something-went-wrong message on the terms fragment. PageLoadTimeoutTask posts
 * it to the UI thread, and it reaches the fragment through that task's client.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;

final class ErrorMessageTask implements Runnable {
   private PageLoadTimeoutTask task;

   ErrorMessageTask(PageLoadTimeoutTask task) {
      this.task = task;
   }

   @Override
   public final void run() {
      this.task.client.fragment.showServerError(VisaActivity.getInstance().getString(R.string.vco_common_error_somethingWentWrong));
   }
}
