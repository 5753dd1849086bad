/*
 * Links a rewards account to the signed-in member through one of two endpoints, chosen by
 * Access.isNephos, and reports the outcome through a single shared callback.
 */
package app.staples.mobile.cfa.rewards;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.member.UpdateProfile;
import com.talterel.mobile.common.access.nephos.model.rewards.LinkRewardsRequest;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Links a rewards account, found by its number and phone, to the signed-in member, the way
 * RewardsEnrollFragment does. The callback gets null on success, else the error text.
 */
public final class RewardsLinker {

    public static void linkRewardsAccount(String rewardsNumber, String phoneNumber, final RewardsCallback callback) {
        // One callback serves both requests because neither answer is read beyond success or
        // failure. On failure the callback receives ApiError.getErrorMessage's text as it is.
        Callback<Object> result = new Callback<Object>() {
            @Override
            public void success(Object answer, Response response) {
                callback.onResult(null);
            }

            @Override
            public void failure(RetrofitError error) {
                Crittercism.logHandledException(error);
                callback.onResult(ApiError.getErrorMessage(error));
            }
        };
        if (Access.getInstance().isNephos()) {
            // The raw Callback cast lets the shared Callback<Object> be handed to an API that is
            // typed for its own answer.
            Access.getInstance().getNephosApi().linkRewards(new LinkRewardsRequest(rewardsNumber, phoneNumber), (Callback) result);
        } else {
            // The channel path links the account through a profile update that names the
            // rewardsNumber field and the alreadyRewardsMember option.
            UpdateProfile updateProfile = new UpdateProfile();
            updateProfile.setFieldName("rewardsNumber");
            updateProfile.setRewardsMemberOption("alreadyRewardsMember");
            updateProfile.setRewardsNumber(rewardsNumber);
            updateProfile.setRewardsPhoneNumber(phoneNumber);
            Access.getInstance().getChannelApi(true).updateProfile(updateProfile, (Callback) result);
        }
    }

    /**
     * linkAccount is an alias of linkRewardsAccount.
     */
    public static void linkAccount(String rewardsNumber, String phoneNumber, RewardsCallback callback) {
        linkRewardsAccount(rewardsNumber, phoneNumber, callback);
    }
}
