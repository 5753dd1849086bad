/*
 * Completes a sign-in for SignInPopUpFragment after the card-update step. When an activity is
 * present, it always hides the progress indicator and clears the onboarding flag. It then either
 * reports the login as a registration to TuneAnalytics and calls onLoginSuccess, or shows the
 * server's error text as it is. A missing activity makes the whole callback a no-op.
 */
package app.staples.mobile.cfa.account;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;

import com.talterel.mobile.tracking.TuneAnalytics;
import com.talterel.mobile.common.access.channel.model.member.Member;

final class LoginSuccessListener implements CardUpdateListener {
    final SignInPopUpFragment loginFragment;

    LoginSuccessListener(SignInPopUpFragment loginfragment) {
        this.loginFragment = loginfragment;
    }

    LoginSuccessListener(SignInPopUpFragment loginfragment, byte b) {
        this(loginfragment);
    }

    @Override
    public final void onCardUpdated(Member member, String errorMessage) {
		if(loginFragment.mainActivity != null){
	        loginFragment.mainActivity.hideProgressIndicator();
	        // Unlike LoginResultListener, this clears the onboarding flag on failure as well as on
	        // success.
	        loginFragment.clearOnboardingFlag();
	        if (member != null) {
				if(MainActivity.isRooted){
					loginFragment.mainActivity.showErrorDialog(R.string.root_device_info, false);
				}
	            // The channel back end loads no user details: the member names the e-mail, as in
	            // CreateAccountFragment. On Nephos, without a profile or contact, registration
	            // tracking is skipped but the login still succeeds.
	            if (SessionManager.getUserDetails() == null) {
	                TuneAnalytics.getInstance().trackRegistration(member.getEmailAddress());
	            } else if (SessionManager.getUserDetails().getUserProfile() != null
	                    && SessionManager.getUserDetails().getUserProfile().getContact() != null) {
	                TuneAnalytics.getInstance().trackRegistration(SessionManager.getUserDetails().getUserProfile().getContact().getEmail());
	            }
				loginFragment.mainActivity.onLoginSuccess();
	        } else if (errorMessage != null) {
	            // The raw message is shown without mapping error codes to local strings. When
	            // member and message are both null, only the cleanup above runs.
	            loginFragment.mainActivity.showErrorDialog(errorMessage, false);
	        }
		}
    }
}
