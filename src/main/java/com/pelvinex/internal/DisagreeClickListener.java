/*
 * Handles taps on the disagree button: it overwrites the session access token with an empty
 * string, sets the Navigator state to 1, hands it event 4, and logs an analytics event.
 */
package com.pelvinex.internal;

import android.view.View;

final class DisagreeClickListener implements View.OnClickListener {
   private UpdateTermsFragment fragment;

   DisagreeClickListener(UpdateTermsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      CheckoutSession.getInstance().setAccessToken("");
      Navigator.getInstance().setState(1);
      Navigator.getInstance().handleEvent(4);
      Analytics2.getInstance().trackEvent("Disagree and sign out");
   }
}
