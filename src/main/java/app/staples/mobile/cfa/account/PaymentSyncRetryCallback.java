/*
 * Follows the payment sync of a Nephos sign-in or account creation and picks the next step from
 * login and answer. Success and failure take identical branches. Without a login, the profile is
 * loaded through SessionManager. With a login, answer selects the rewards update:
 * becomeRewardsMember sends the rewards name, address, phone, account type and delivery method
 * from the login, and alreadyRewardsMember links an existing rewards number with its phone number.
 */
package app.staples.mobile.cfa.account;

import android.text.TextUtils;

import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.login.CreateUserLogin;
import com.talterel.mobile.common.access.channel.model.member.UpdateProfile;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class PaymentSyncRetryCallback implements Callback {
    final AccountManager manager;
    final CardUpdateListener callback;
    final CreateUserLogin login;
    final String answer;
    
    PaymentSyncRetryCallback(AccountManager manager, CreateUserLogin login, String answer, CardUpdateListener callback) {
        this.manager = manager;
        this.callback = callback;
        this.login = login;
        this.answer = answer;
    }

    @Override
    public void success(Object success_2, Response response) {
    	// answer must be non-null whenever login is non-null. NephosRegisterLoginCallback passes
    	// the non-empty answer checked by CreateAccountCallback, and NephosSignInCallback passes a
    	// null login.
    	if(null != login){
    		// Matched case-insensitively, as is the alreadyRewardsMember branch.
    		if(answer.equalsIgnoreCase("becomeRewardsMember")){
    			// Replaces manager.channelApi with a client from getChapiAPI(true); later calls
    			// that use manager.channelApi, such as signIn, get this client.
    			manager.channelApi = Access.getInstance().getChapiAPI(true);
                UpdateProfile profile = new UpdateProfile();
                profile.setFieldName("rewardsNumber");
                profile.setRewardsMemberOption("becomeRewardsMember");
                profile.setRewardsAccountType(login.getRewardsAccountType());
                profile.setRewardsFirstName(login.getRewardsFirstName());
                profile.setRewardsLastName(login.getRewardsLastName());
                profile.setRewardsPhoneNumber(login.getRewardsPhoneNumber());
                profile.setRewardsAddressLine1(login.getRewardsAddressLine1());
                profile.setRewardsCityName(login.getRewardsCityName());
                profile.setRewardsState(login.getRewardsState());
                profile.setRewardsZipCode(login.getRewardsZipCode());
                profile.setRewardsDeliveryMethod(login.getRewardsDeliveryMethod());
                // UpdateProfileCallback fetches the rewards profile and then reloads the member
                // profile; on failure it reloads the member profile directly.
                manager.channelApi.updateProfile(profile, new UpdateProfileCallback(manager, callback));
    		}else if(answer.equalsIgnoreCase("alreadyRewardsMember")){
    			// Both the rewards number and the phone number must be non-empty. Example: a
    			// rewards number without a phone number sends no update.
    			if (!TextUtils.isEmpty(login.getRewardsNumber()) && !TextUtils.isEmpty(login.getRewardsPhoneNumber())){
    				// This branch uses a local client from getChannelApi(true) rather than
    				// manager.channelApi. RewardsNumberErrorCallback shows the invalid-number
    				// dialog when the server rejects the number.
    				ChannelApi chApi = Access.getInstance().getChannelApi(true);
                    UpdateProfile profile = new UpdateProfile();
                    profile.setFieldName("rewardsNumber");
                    profile.setRewardsMemberOption("alreadyRewardsMember");
                    profile.setRewardsNumber(login.getRewardsNumber());
                    profile.setRewardsPhoneNumber(login.getRewardsPhoneNumber());
                    chApi.updateProfile(profile, new RewardsNumberErrorCallback(manager, callback));
    			}

    		}
    	} else {
    		if (Access.getInstance().isNephos()) {
    			new SessionManager().loadNephosProfile(new MemberSessionListener(manager, callback));
    		} else {
    			new SessionManager().loadMemberProfile(new MemberSuccessListener(manager, callback));
    		}
    	}
    }

    @Override
    public void failure(RetrofitError error) {
    	Crittercism.logHandledException(error);
    	// Same branching as success, so a failed sync still applies the rewards option.
    	if(null != login){
    		if(answer.equalsIgnoreCase("becomeRewardsMember")){
    			manager.channelApi = Access.getInstance().getChapiAPI(true);
                UpdateProfile profile = new UpdateProfile();
                profile.setFieldName("rewardsNumber");
                profile.setRewardsMemberOption("becomeRewardsMember");
                profile.setRewardsAccountType(login.getRewardsAccountType());
                profile.setRewardsFirstName(login.getRewardsFirstName());
                profile.setRewardsLastName(login.getRewardsLastName());
                profile.setRewardsPhoneNumber(login.getRewardsPhoneNumber());
                profile.setRewardsAddressLine1(login.getRewardsAddressLine1());
                profile.setRewardsCityName(login.getRewardsCityName());
                profile.setRewardsState(login.getRewardsState());
                profile.setRewardsZipCode(login.getRewardsZipCode());
                profile.setRewardsDeliveryMethod(login.getRewardsDeliveryMethod());
                manager.channelApi.updateProfile(profile, new UpdateProfileCallback(manager, callback));
    		}else if(answer.equalsIgnoreCase("alreadyRewardsMember")){
    			if (!TextUtils.isEmpty(login.getRewardsNumber()) && !TextUtils.isEmpty(login.getRewardsPhoneNumber())){
    				ChannelApi chApi = Access.getInstance().getChannelApi(true);
                    UpdateProfile profile = new UpdateProfile();
                    profile.setFieldName("rewardsNumber");
                    profile.setRewardsMemberOption("alreadyRewardsMember");
                    profile.setRewardsNumber(login.getRewardsNumber());
                    profile.setRewardsPhoneNumber(login.getRewardsPhoneNumber());
                    chApi.updateProfile(profile, new RewardsNumberErrorCallback(manager, callback));
    			}

    		}
	}else {
		if (Access.getInstance().isNephos()) {
			new SessionManager().loadNephosProfile(new MemberSessionListener(manager, callback));
		} else {
			new SessionManager().loadMemberProfile(new MemberSuccessListener(manager, callback));
		}
	}
    }
}
