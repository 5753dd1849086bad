/*
 * Handles the reply to linking an existing rewards number. Success fetches the rewards profile and
 * then reloads the member profile through ProfileReloadCallback. A failure whose first error
 * message contains the invalid_reward_number text shows the invalid_rewards_number dialog, and
 * every failure still loads the member profile.
 */
package app.staples.mobile.cfa.account;

import android.text.TextUtils;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.BaseResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class RewardsNumberErrorCallback implements Callback {

    final AccountManager manager;
    final CardUpdateListener callback;
    
    RewardsNumberErrorCallback(AccountManager manager, CardUpdateListener callback) {
        this.manager = manager;
        this.callback = callback;
    }
    
    @Override
    public void success(Object success_2, Response response) {
        Access.getInstance().getNephosApi().getUserProfileToSyncRewards("user-x-no-cache", new ProfileReloadCallback(manager, callback));
    }

    @Override
    public void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        Object body = error.getBody();
        BaseResponse baseResponse;
        String ErrorMsg = "";
        if (body instanceof BaseResponse) {
            baseResponse = (BaseResponse) body;
            // Reads only the first ApiError of a BaseResponse body. Any other body leaves the
            // message empty and skips the dialog.
            if (baseResponse != null && baseResponse.getErrors() != null && baseResponse.getErrors().size() > 0 && baseResponse.getErrors().get(0) != null) {
                ApiError error2 = baseResponse.getErrors().get(0);
                if (error2 != null) {
                    ErrorMsg = error2.getErrorMessage();
                }
            }
        }
        if (!TextUtils.isEmpty(ErrorMsg) && ErrorMsg.contains(manager.activity.getResources().getString(R.string.invalid_reward_number))) {
            manager.activity.hideProgressIndicator();
            manager.activity.showErrorDialog(manager.activity.getResources().getString(R.string.invalid_rewards_number),false);
        }
        // The profile load follows every failure, after the dialog when one was shown.
        if (Access.getInstance().isNephos()) {
            new SessionManager().loadNephosProfile(new MemberSessionListener(manager, callback));
        } else {
            new SessionManager().loadMemberProfile(new MemberSuccessListener(manager, callback));
        }
    }
}
