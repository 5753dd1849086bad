/*
 * Handles taps on the agree button: it clears any server error on show, passes a new AgreeCallback
 * to the fragment's revealContent, then logs an analytics event.
 */
package com.pelvinex.internal;

import android.view.View;

final class AgreeClickListener implements View.OnClickListener {
   final UpdateTermsFragment fragment;

   AgreeClickListener(UpdateTermsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.hideServerError();
      this.fragment.revealContent(new AgreeCallback(this));
      Analytics2.getInstance().trackEvent("Agree And Continue");
   }
}
