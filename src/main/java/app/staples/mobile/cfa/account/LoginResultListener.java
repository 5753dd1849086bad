/*
 * Reacts to a login attempt from SignInPopUpFragment once the card-update step reports either a
 * member or an error message. If the fragment has no activity, nothing happens. Otherwise the
 * progress indicator is hidden and the outcome leads to login success, a forced password change or
 * an error dialog.
 */
package app.staples.mobile.cfa.account;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;

import com.talterel.mobile.common.access.channel.model.member.Member;

final class LoginResultListener  implements CardUpdateListener {
    final SignInPopUpFragment loginFragment;

    LoginResultListener(SignInPopUpFragment loginfragment) {
        this.loginFragment = loginfragment;
    }

    LoginResultListener(SignInPopUpFragment loginfragment, byte b) {
        this(loginfragment);
    }

    @Override
    public final void onCardUpdated(Member member, String errorMessage) {
		if(loginFragment.mainActivity != null){	
	        loginFragment.mainActivity.hideProgressIndicator();
	        if (member != null) {
	            loginFragment.clearOnboardingFlag();            
	            loginFragment.mainActivity.onLoginSuccess();
	        	if(MainActivity.isRooted){
	        		loginFragment.mainActivity.showErrorDialog(R.string.root_device_info, false);						
					
				}
	        } else if (errorMessage != null) {
	            //Check for Error Code _ERR_AUTHENTICATION_ERROR
	            if(errorMessage.contains("_ERR_AUTHENTICATION_ERROR") || errorMessage.contains("401")) {
	                loginFragment.mainActivity.showErrorDialog(R.string.login_error_msg, false);
	            } else if(errorMessage.contains("_ERR_FORCE_PWD_ERROR")) {
	                loginFragment.mainActivity.showForcePasswordChange();
	            } else {
	                loginFragment.mainActivity.showErrorDialog(R.string.global_login_error_msg, false);
	            }
	        }
		}
    }
}
