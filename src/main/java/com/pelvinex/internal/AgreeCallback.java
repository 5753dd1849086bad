/*
 * Carries out the agree step of the update-terms screen. onStart reads back the
 * UpdateTermsAndConditionRequest that newInstance stored in the fragment's arguments and passes it
 * to TermsManager. onStop blanks the agree button label, and UpdateTermsFragment.update restores
 * it when an event arrives.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.request.arm.UpdateTermsAndConditionRequest;

final class AgreeCallback implements Resettable {
   private AgreeClickListener listener;

   AgreeCallback(AgreeClickListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onStop() {
      this.listener.fragment.agreeButton.setText("");
   }

   @Override
   public final void onStart() {
      TermsManager termsManager = TermsManager.getInstance();
      VisaActivity activity = this.listener.fragment.activity;
      termsManager.requestTermsUpdate((UpdateTermsAndConditionRequest) this.listener.fragment.getArguments().getSerializable(UpdateTermsFragment.requestKey));
   }
}
