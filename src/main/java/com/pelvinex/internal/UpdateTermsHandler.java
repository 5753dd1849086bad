/*
 * Turns messages 1001 and 1002, posted by UpdateTermsFragment.onEvent, into calls that open the
 * terms of service or the privacy policy. It holds the fragment only weakly, so a queued message
 * does not keep the fragment reachable. Once the fragment has been collected, messages are
 * dropped, and any other message code is ignored.
 */
package com.pelvinex.internal;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class UpdateTermsHandler extends Handler {
   private final WeakReference<UpdateTermsFragment> activityRef;

   public UpdateTermsHandler(UpdateTermsFragment fragment) {
      this.activityRef = new WeakReference<>(fragment);
   }

   @Override
   public final void handleMessage(Message message) {
      UpdateTermsFragment fragment = this.activityRef.get();
      if(fragment != null) {
         switch(message.what) {
         case 1001:
            fragment.openTermsOfService();
            break;
         case 1002:
            fragment.openPrivacyPolicy();
         }
      }

   }
}
