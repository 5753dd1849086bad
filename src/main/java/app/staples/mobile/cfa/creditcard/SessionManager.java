/*
 * Holds the signed-in user's session in static fields. For the channel back end the session is a
 * Member; for Nephos it is UserDetails, plus favorite lists, an ARS summary and payment and
 * content lists. Access.isNephos chooses the loading path. The channel path loads the member
 * profile, merges three follow-up responses into it through this instance's own Callback methods,
 * and publishes the result in finishMemberLoad. The Nephos path loads the user profile and then
 * runs favorites, ARS summary, rewards dashboard, order history and reorder items in a fixed chain
 * before it notifies the caller. The lookup and tier helpers read whichever store matches the
 * active back end, and clearSession empties most of it.
 */
package app.staples.mobile.cfa.creditcard;

import android.text.TextUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.cart.Cart;
import com.talterel.mobile.common.access.channel.model.cart.Coupon;
import com.talterel.mobile.common.access.channel.model.compositeprofile.CompositeProfile;
import com.talterel.mobile.common.access.channel.model.member.Address;
import com.talterel.mobile.common.access.channel.model.member.CCDetails;
import com.talterel.mobile.common.access.channel.model.member.InkRecyclingDetail;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.channel.model.member.MemberDetail;
import com.talterel.mobile.common.access.channel.model.member.Reward;
import com.talterel.mobile.common.access.channel.model.member.RewardDetail;
import com.talterel.mobile.common.access.channel.model.member.YearToDateSave;
import com.talterel.mobile.common.access.channel.model.member.YearToDateSpend;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.CompositeOrder;
import com.talterel.mobile.common.access.channel.model.order.orderdetail.OrderDetail;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.arscart.Content;
import com.talterel.mobile.common.access.nephos.model.arscart.UserPayments;
import com.talterel.mobile.common.access.nephos.model.arsmanageorders.ArsSummary;
import com.talterel.mobile.common.access.nephos.model.favoritelist.FavoriteList;
import com.talterel.mobile.common.access.nephos.model.favoritelist.ListDetail;
import com.talterel.mobile.common.access.nephos.model.favoritelist.Product;
import com.talterel.mobile.common.access.nephos.model.order.orderdetails.OrderDetails;
import com.talterel.mobile.common.access.nephos.model.order.orderhistory.OrderHistory;
import com.talterel.mobile.common.access.nephos.model.order.timetoreorder.ItemDetail;
import com.talterel.mobile.common.access.nephos.model.order.timetoreorder.TimeToReorder;
import com.talterel.mobile.common.access.nephos.model.rewards.ActiveRewardsDisplayDatum;
import com.talterel.mobile.common.access.nephos.model.rewards.EStatementSummaryDTO;
import com.talterel.mobile.common.access.nephos.model.rewards.PersonalInformationDTO;
import com.talterel.mobile.common.access.nephos.model.rewards.RewardDashboard;
import com.talterel.mobile.common.access.nephos.model.rewards.RewardSnapShotDTO;
import com.talterel.mobile.common.access.nephos.model.rewards.RewardsScheduleDTO;
import com.talterel.mobile.common.access.nephos.model.rewards.RwrdDashboardDetailsResult;
import com.talterel.mobile.common.access.nephos.model.rewards.YTDSummaryDTO;
import com.talterel.mobile.common.access.nephos.model.user.Contact;
import com.talterel.mobile.common.access.nephos.model.user.PaymentOptions;
import com.talterel.mobile.common.access.nephos.model.user.UserAddress;
import com.talterel.mobile.common.access.nephos.model.user.UserDetails;
import com.talterel.mobile.common.access.nephos.model.user.UserPayment;
import com.talterel.mobile.common.access.nephos.model.user.UserProfile;
import com.talterel.mobile.common.analytics.Tracker;
import com.taplytics.sdk.Taplytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.staples.mobile.cfa.cards.DailyDeals;
import app.staples.mobile.cfa.favoritelist.model.ProductListModel;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.util.OrderDetailMapper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements Callback so that the address, credit-card and rewards-dashboard responses of the
 * channel path land in success and failure below.
 */
public class SessionManager implements Callback {
    static final String TAG = SessionManager.class.getSimpleName();
    /**
     * Set by finishMemberLoad on the channel path. On the Nephos path it is built in
     * loadNephosProfile and then replaced in loadRewardDashboard.
     */
    static Member cachedMember = null;
    /**
     * Replaced on each successful Nephos profile load. Most Nephos lookups and tier checks read
     * from it.
     */
    static UserDetails userDetails = null;
	/**
	 * Set when a load starts. finishMemberLoad compares it with lastMemberLoadTime to decide
	 * whether this load may replace the cached member.
	 */
	private long requestStartTime;
    /**
     * Static, so it is shared by every SessionManager instance. It holds the start time of the
     * load whose member is currently cached.
     */
    private static long lastMemberLoadTime = 0;
    public static MarkerInterface sessionObserver;
    public static PlainMarker sessionListener;
    public static Address addressToEdit;
    public static String addressEditSource;
    public static CCDetails cardToEdit;
    public static String cardEditSource;
    public static String lastSearchKey = null;
    public static String lastRewardsKey = null;

    /**
     * setContents replaces it only with a non-empty list, and getContents reports an empty list as
     * null.
     */
    public static List<Content> contentList = null;
    /**
     * Grows through addPayments and is reset only by clearSession.
     */
    public static List<UserPayments> paymentsList = null;
    /**
     * Guards the composite profile request in finishMemberLoad so that it starts once per load,
     * plus any retries.
     */
    boolean profileLoadPending = true;
	CardUpdateListener pendingCallback;
    /**
     * Counts failed composite profile requests. loadMemberProfile resets it to 0.
     */
    int retryCount = 0;
	/**
	 * The first member from the profile response. The partial responses merge into this same
	 * object.
	 */
	Member pendingMember;
	ChannelApi channelApi;

    public static ArsSummary getArsSummary2() {
        return arsSummary;
    }

    public static void setArsSummary(ArsSummary arsSummary) {
        SessionManager.arsSummary = arsSummary;
    }

    /**
     * Written by loadArsSummary only when the response is non-null.
     */
    private static ArsSummary arsSummary = null;

    /**
     * Rebuilt by loadFavoriteList from the response map. The find helpers below search it.
     */
    static List<ProductListModel> favoriteLists = null;

    public static Member getCachedMember() {
        return cachedMember;
    }

    public static UserDetails getUserDetails() {
        return userDetails;
    }

    public static void setUserDetails(UserDetails userDetails2) {
        userDetails = userDetails2;
    }

    /**
     * Does nothing when no user details are loaded.
     */
    public static void setUserProfile(UserProfile userProfilel) {
        if (userDetails != null)
            userDetails.setUserProfile(userProfilel);
    }

    /**
     * Replaces the profile's whole Contact with a new one that holds only the email. An empty
     * email or a missing profile leaves everything unchanged.
     */
    public static void setProfileEmail(String email) {
        if (!TextUtils.isEmpty(email) && userDetails != null && userDetails.getUserProfile() != null) {
            Contact contact = new Contact();
            contact.setEmail(email);
            userDetails.getUserProfile().setContact(contact);
        }
    }

    /** The session's member (My Account's on the channel back end) and Nephos's user details take the new name. */
    public static void setProfileUsername(String username) {
        if (cachedMember != null)
            cachedMember.setUserName(username);
        // The cached member takes any value, including an empty one, but the Nephos profile is
        // changed only for a non-empty name.
        if (!TextUtils.isEmpty(username) && userDetails != null && userDetails.getUserProfile() != null) {
            userDetails.getUserProfile().setUsername(username);
        }
    }

    public static List<ProductListModel> getFavoriteLists() {
        return favoriteLists;
    }

    public static void clearFavoriteLists() {
        favoriteLists = null;
    }

    /**
     * Nephos sessions go to loadNephosProfile. On the channel path, a logged-in non-guest user
     * gets a profile request whose outcome reaches callback through finishMemberLoad or the
     * failure branch. A guest or logged-out user gets (null, null) and a cleared session.
     */
    public void loadMemberProfile(final CardUpdateListener callback) {
        if (Access.getInstance().isNephos()) {
            loadNephosProfile(callback);
        }
        else{
            final Access myAccess = Access.getInstance();
            if (myAccess.isLoggedIn() && !myAccess.isGuestLogin()) {
                // Resets the per-load state before the request. This lets finishMemberLoad start a
                // new composite profile request and gives this load a fresh timestamp and retry
                // budget.
                profileLoadPending = true;
                retryCount = 0;
                this.pendingCallback = callback;
                this.requestStartTime = System.currentTimeMillis();
                this.channelApi = myAccess.getChapiAPI(true);
                channelApi.getMemberProfile(new Callback<MemberDetail>() {
                    @Override
                    public void success(MemberDetail memberDetails, Response response) {
                        // pendingMember must be set before the three requests below, because their
                        // responses are merged into it.
                        pendingMember = memberDetails.getMember().get(0);
                        channelApi.getMemberAddress(SessionManager.this);
                        channelApi.getMemberCreditCardDetails(SessionManager.this);
                        channelApi.getMemberRewardsDashboard(SessionManager.this);
                        // Publishes the core member right away. Each partial response calls
                        // finishMemberLoad again when it arrives.
                        finishMemberLoad();
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        Crittercism.logHandledException(retrofitError);
                        String errMsg = ApiError.getErrorMessage(retrofitError);
                        new StringBuilder("URl used to get member details ").append(retrofitError.getUrl());
                        // A failed profile request gives the listener a null member with the API's
                        // error message.
                        if (pendingCallback != null) {
                            pendingCallback.onCardUpdated(null, errMsg);
                        }
                    }
                });
            }
            else {
                if (callback != null) {
                    // The listener is told before the session is cleared.
                    callback.onCardUpdated(null, null);
                }
                clearSession();
            }
        }
    }

    /**
     * For a logged-in non-guest user, loads the Nephos profile and then runs the follow-up chain
     * before it calls callback. The profile is requested with three true flags and a no-cache key.
     */
    public void loadNephosProfile(final CardUpdateListener callback){
        final Access myAccess = Access.getInstance();
        if (myAccess.isLoggedIn() && !myAccess.isGuestLogin()) {
            this.pendingCallback = callback;
            this.requestStartTime = System.currentTimeMillis();
            myAccess.getNephosApi().getUserProfile(true,true,true, "user-x-no-cache",new Callback<UserDetails>() {
                @Override
                public void success(final UserDetails details, Response response) {
                    if (details != null) {
                        // The new details replace the session's user details. cachedMember is
                        // rebuilt holding only the email and username from this profile.
                        userDetails = details;
                        cachedMember = new Member();
                        UserProfile userProfile = details.getUserProfile();
                        if (userProfile != null) {
                            if (userProfile.getContact() != null) {
                                cachedMember.setEmailAddress(userProfile.getContact().getEmail());
                            }
                            cachedMember.setUserName(userProfile.getUsername());
                        }
                        if (details.getUserProfile() != null && !TextUtils.isEmpty(details.getUserProfile().getDirectCustomerNumber())) {
                            // This tier lookup runs alongside the chain and its listener ignores
                            // the result. Its only lasting effect is RewardsTierCallback's SKU
                            // lookup.
                            myAccess.getNephosApi().getCisRewardsTier(details.getUserProfile().getDirectCustomerNumber(), new RewardsTierCallback(SessionManager.this, new StringCallback() {
                                public void onStringResult(String result) {
                                }
                            }));
                        }
                        // Favorite lists, ARS summary, rewards and order history are loaded one after another
                        loadFavoriteList(new Refreshable() {
                            public void refresh() {
                                loadArsSummary(new Reloadable() {
                                    public void reload() {
                                        if (details.getUserProfile() != null && !TextUtils.isEmpty(details.getUserProfile().getCustomerNumber())) {
                                            // Runs on a new SessionManager instance. It still
                                            // writes the shared static fields, so its member
                                            // becomes this session's cachedMember.
                                            new SessionManager().loadRewardDashboard(details.getUserProfile().getCustomerNumber(), new CardUpdateListener() {
                                                public void onCardUpdated(Member rewardMember, final String error) {
                                                    loadOrderHistory(new Dismissable() {
                                                        public void dismiss() {
                                                            if (callback != null) {
                                                                // loadRewardDashboard always reports (null, null),
                                                                // so error is null here and the caller gets the
                                                                // rewards-built cachedMember.
                                                                callback.onCardUpdated(cachedMember, error);
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        } else if (details.getUserProfile() != null) {
                                            // A profile without a customer number skips the
                                            // dashboard but still loads order history before it
                                            // reports with an empty error.
                                            loadOrderHistory(new Dismissable() {
                                                public void dismiss() {
                                                    if (callback != null) {
                                                        callback.onCardUpdated(cachedMember, "");
                                                    }
                                                }
                                            });
                                        } else if (callback != null) {
                                            callback.onCardUpdated(cachedMember, "");
                                        }
                                    }
                                });
                            }
                        });
                        // Returns so that the fallback below is used only when details is null.
                        return;

                    }
                    if (callback != null) {
                       // With null details the session is not updated, and the caller gets
                       // whatever cachedMember was already there.
                       callback.onCardUpdated(cachedMember,"");
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    Crittercism.logHandledException(retrofitError);
                    if(callback != null){
                        // Failure keeps the previous member and reports an empty error string.
                        callback.onCardUpdated(cachedMember, "");
                    }
                }
            });
        }
        else{
            if (callback != null) {
                callback.onCardUpdated(null,null);
            }
            clearSession();
        }
    }

    /**
     * Loads the rewards dashboard, then the rewards tier, and builds a new cachedMember from both.
     * callback is told (null, null) once the work is done or the dashboard request fails, so its
     * arguments carry no data.
     */
    public void loadRewardDashboard(final String rewardsNumber, final CardUpdateListener callback){
        Access.getInstance().getNephosApi().getRewardDashboard(rewardsNumber, new Callback<RewardDashboard>() {
            @Override
            public void success(final RewardDashboard dashboard, Response response) {
                // The tier request is nested inside the dashboard reply so that both results are
                // available when the member is built.
                Access.getInstance().getNephosApi().getCisRewardsTier(rewardsNumber, new RewardsTierCallback(SessionManager.this, new StringCallback() {
                    public void onStringResult(String result) {
                        // When the dashboard has no first result, cachedMember is left unchanged
                        // and only the callback runs.
                        if (!(dashboard == null || dashboard.getRewardDashboardDetailsResult() == null || dashboard.getRewardDashboardDetailsResult().isEmpty() || dashboard.getRewardDashboardDetailsResult().get(0) == null)) {
                            // A fresh Member replaces any earlier one. Only the rewards fields set
                            // below are on it.
                            cachedMember = new Member();
                            RwrdDashboardDetailsResult rwrdDashboardDetailsResult = (RwrdDashboardDetailsResult) dashboard.getRewardDashboardDetailsResult().get(0);
                            cachedMember.setRewardsNumber(rewardsNumber);
                            cachedMember.setRewardsNumberVerified("Y");
                            String backendCustomerType = "";
                            // Without a tier from the lookup, the tier is taken from the profile's
                            // backend customer type. A non-empty tier code in the dashboard's
                            // personal information overrides it and is written back to the
                            // profile.
                            if (TextUtils.isEmpty(result)) {
                                if (userDetails != null && userDetails.getUserProfile() != null && !TextUtils.isEmpty(userDetails.getUserProfile().getBackendCustomerType())) {
                                    backendCustomerType = userDetails.getUserProfile().getBackendCustomerType();
                                }
                                if (!(rwrdDashboardDetailsResult.getRewardsProfileDto() == null || rwrdDashboardDetailsResult.getRewardsProfileDto().getPersonalInformationDTO() == null)) {
                                    PersonalInformationDTO personalInformationDTO = rwrdDashboardDetailsResult.getRewardsProfileDto().getPersonalInformationDTO();
                                    if (!TextUtils.isEmpty(personalInformationDTO.getTierCode())) {
                                        backendCustomerType = personalInformationDTO.getTierCode();
                                        if (userDetails != null && userDetails.getUserProfile() != null) {
                                            userDetails.getUserProfile().setBackendCustomerType(backendCustomerType);
                                        }
                                    }
                                }
                                cachedMember.setCustomerTier(backendCustomerType);
                            } else {
                                // A tier from the lookup is sent to Taplytics as the customerTier
                                // user attribute. If building the JSON fails, the error is logged
                                // and the attributes are still set.
                                JSONObject data = new JSONObject();
                                try {
                                    data.put("customerTier", result);
                                } catch (JSONException e) {
                                    Crittercism.logHandledException(e);
                                }
                                Taplytics.setUserAttributes(data);
                                cachedMember.setCustomerTier(result);
                                if (!(userDetails == null || userDetails.getUserProfile() == null)) {
                                    userDetails.getUserProfile().setBackendCustomerType(result);
                                }
                            }
                            // Starts as an empty list, so the loop below simply adds nothing when
                            // the statement has no active rewards.
                            List<ActiveRewardsDisplayDatum> rewardDisplayList = new ArrayList();
                            EStatementSummaryDTO eStatementSummaryDTO = rwrdDashboardDetailsResult.geteStatementSummaryDto();
                            if (!(eStatementSummaryDTO == null || eStatementSummaryDTO.getActiveRewards() == null || eStatementSummaryDTO.getActiveRewards().getDiffgram() == null || eStatementSummaryDTO.getActiveRewards().getDiffgram().getDocumentElement() == null || eStatementSummaryDTO.getActiveRewards().getDiffgram().getDocumentElement().getActiveRewardsDisplayData() == null || eStatementSummaryDTO.getActiveRewards().getDiffgram().getDocumentElement().getActiveRewardsDisplayData().size() <= 0)) {
                                rewardDisplayList = eStatementSummaryDTO.getActiveRewards().getDiffgram().getDocumentElement().getActiveRewardsDisplayData();
                            }
                            List<RewardDetail> rewardDetailList = new ArrayList();
                            RewardDetail rewardDetail = new RewardDetail();
                            int inkRecycleQty = 0;
                            List<InkRecyclingDetail> inkDetailList = new ArrayList();
                            InkRecyclingDetail inkRecyclingDetail = new InkRecyclingDetail();
                            if (rewardDisplayList != null) {
                                List<Reward> rewardsList = new ArrayList();
                                List<Reward> inkRewardsList = new ArrayList();
                                for (ActiveRewardsDisplayDatum activeRewardsDisplayDatum : rewardDisplayList) {
                                    if (activeRewardsDisplayDatum != null) {
                                        Reward reward = new Reward();
                                        reward.setAmount(activeRewardsDisplayDatum.getTotalAmount());
                                        reward.setCode(activeRewardsDisplayDatum.getCheckNumber());
                                        reward.setExpiryDate(activeRewardsDisplayDatum.getExpirationDate());
                                        reward.setType(activeRewardsDisplayDatum.getCheckType());
                                        // Sorts rewards by check type, ignoring case. "M" goes to
                                        // the core reward list and "I" goes to the ink list. Any
                                        // other or empty type is built but then dropped.
                                        if (!TextUtils.isEmpty(activeRewardsDisplayDatum.getCheckType()) && "M".equalsIgnoreCase(activeRewardsDisplayDatum.getCheckType())) {
                                            rewardsList.add(reward);
                                        } else if (!(TextUtils.isEmpty(activeRewardsDisplayDatum.getCheckType()) || !"I".equalsIgnoreCase(activeRewardsDisplayDatum.getCheckType()))) {
                                            inkRewardsList.add(reward);
                                        }
                                    }
                                }
                                rewardDetail.setReward(rewardsList);
                                inkRecyclingDetail.setReward(inkRewardsList);
                            }
                            RewardSnapShotDTO rewardSnapShotDTO = rwrdDashboardDetailsResult.getRewardSnapShotDto();
                            if (rewardSnapShotDTO != null) {
                                rewardDetail.setRewardsTotalAmount(rewardSnapShotDTO.getRewardAmount());
                                // The raw quantity string is stored as it is. The parsed value is
                                // needed for the remaining count below.
                                inkRecyclingDetail.setInkCatridgesRecycled(rewardSnapShotDTO.getInkCartridgesRecycledQty());
                                // A recycled quantity that is not an integer string leaves
                                // inkRecycleQty at 0.
                                try {
                                    inkRecycleQty = Integer.parseInt(rewardSnapShotDTO.getInkCartridgesRecycledQty());
                                } catch (NumberFormatException e) {
                                    Crittercism.logHandledException(e);
                                }
                                if (!TextUtils.isEmpty(rewardSnapShotDTO.getYtdEligibleSpendAmount())) {
                                    List<YearToDateSpend> yearToDateSpends = new ArrayList();
                                    YearToDateSpend yearToDateSpend = new YearToDateSpend();
                                    yearToDateSpend.setYtdSpendAmount(rewardSnapShotDTO.getYtdEligibleSpendAmount());
                                    // The balance is 1000 minus the parsed spend, so a parsed
                                    // spend of 250.5 stores "749.5". A spend above 1000 gives a
                                    // negative balance string.
                                    yearToDateSpend.setYtdBalanceAmount(String.valueOf(1000.0f - AppUtils.parseFloat(rewardSnapShotDTO.getYtdEligibleSpendAmount())));
                                    // Reads the backend customer type, which the tier step above
                                    // may already have updated.
                                    yearToDateSpend.setUpgradeTier(AppUtils.mapTierCode(userDetails.getUserProfile().getBackendCustomerType()));
                                    yearToDateSpends.add(yearToDateSpend);
                                    cachedMember.setYearToDateSpend(yearToDateSpends);
                                }
                            }
                            RewardsScheduleDTO rewardsScheduleDTO = rwrdDashboardDetailsResult.getRewardsScheduleDto();
                            if (rewardsScheduleDTO != null) {
                                Date asOfDate = null;
                                try {
                                    // The as-of date is parsed with a US pattern. If parsing
                                    // fails, the error is logged, the date stays null and no end
                                    // date is set.
                                    asOfDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a", Locale.US).parse(rewardsScheduleDTO.getAsOfDate());
                                } catch (ParseException e2) {
                                    Crittercism.logHandledException(e2);
                                }
                                if (asOfDate != null) {
                                    // Only the date part is kept and the time is dropped.
                                    rewardDetail.setRewardsEndDate(new SimpleDateFormat("MM/dd/yyyy").format(asOfDate));
                                }
                                rewardDetail.setAmountRewards(String.valueOf(rewardsScheduleDTO.getRewardsEligibleAmt()));
                                // Remaining ink cartridges are eligible minus recycled: 10
                                // eligible and 4 recycled store "6". Nothing is set when the
                                // eligible quantity is 0 or less.
                                if (rewardsScheduleDTO.getInkEligRewardQuantity() > 0) {
                                    inkRecyclingDetail.setInkCatridgesRemaining(String.valueOf(rewardsScheduleDTO.getInkEligRewardQuantity() - inkRecycleQty));
                                }
                            }
                            // Each detail list holds exactly one entry, even when it has no
                            // rewards.
                            rewardDetailList.add(rewardDetail);
                            inkDetailList.add(inkRecyclingDetail);
                            YTDSummaryDTO ytdSummaryDTO = rwrdDashboardDetailsResult.getYtdSummaryDto();
                            if (ytdSummaryDTO != null) {
                                List<YearToDateSave> yearToDateSaves = new ArrayList();
                                YearToDateSave yearToDateSave = new YearToDateSave();
                                yearToDateSave.setInkRewardsSavingAmount(ytdSummaryDTO.getYtdInkRecycleRewardAmount());
                                yearToDateSave.setRewardsSavingAmount(ytdSummaryDTO.getYtdCoreRewardAmount());
                                // Total savings is the sum of the two parsed amounts, so 2.5 ink
                                // and 7.5 core give "10.0".
                                yearToDateSave.setTotalSavings(String.valueOf(AppUtils.parseFloat(ytdSummaryDTO.getYtdInkRecycleRewardAmount()) + AppUtils.parseFloat(ytdSummaryDTO.getYtdCoreRewardAmount())));
                                yearToDateSaves.add(yearToDateSave);
                                cachedMember.setYearToDateSave(yearToDateSaves);
                            }
                            cachedMember.setRewardDetails(rewardDetailList);
                            cachedMember.setInkRecyclingDetails(inkDetailList);
                        }
                        if (callback != null) {
                            // Runs whether or not the member was rebuilt.
                            callback.onCardUpdated(null, null);
                        }
                    }
                }));
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A failed dashboard request skips the tier lookup and leaves cachedMember
                // untouched.
                if (callback != null) {
                    callback.onCardUpdated(null,null);
                }
            }
        });
    }

    // Merges the partial member responses (address, credit card, rewards) into the pending member
    @Override
    public void success(Object o, Response response) {
        // Each partial response carries one part of the member. A part is copied only when it is
        // non-null. The rewards group is copied together whenever reward details are present,
        // including fields that may themselves be null.
        MemberDetail memberDetails =(MemberDetail)o;
        if (memberDetails.getMember() != null && memberDetails.getMember().size() > 0) {
            Member member = memberDetails.getMember().get(0);
            if(member.getAddress() !=null ) {
                pendingMember.setAddress(member.getAddress());
            }
            if(member.getCreditCard() != null) {
                pendingMember.setCreditCard(member.getCreditCard());
            }
            if(member.getRewardDetails() != null) {
                pendingMember.setRewardDetails(member.getRewardDetails());
                pendingMember.setInkRecyclingDetails(member.getInkRecyclingDetails());
                pendingMember.setYearToDateSave(member.getYearToDateSave());
                pendingMember.setYearToDateSpend(member.getYearToDateSpend());
                pendingMember.setDisclaimerText(member.getDisclaimerText());
                pendingMember.setFooterBannerImage(member.getFooterBannerImage());
                pendingMember.setFooterBannerLink(member.getFooterBannerLink());
                pendingMember.setLastUpdate(member.getLastUpdate());
                pendingMember.setLogoImage(member.getLogoImage());
                pendingMember.setRewardsNumber(member.getRewardsNumber());
            }
        }
        // Runs after every partial response, so the cached member is updated again and the
        // composite profile step runs if it is still pending.
        finishMemberLoad();
    }

    @Override
    public void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        ApiError.getErrorMessage(error);
        new StringBuilder("URl used to get member details ").append(error.getUrl());
    }

    /**
     * Publishes pendingMember as the cached member and starts the composite profile request once
     * per load. It is called after the profile response and after each partial response, so it
     * must tolerate being called repeatedly.
     */
    final void finishMemberLoad() {
        if (pendingMember != null) {
            // Only a newer request may replace the cached member
            if (requestStartTime > lastMemberLoadTime) {
                // After this, later calls from the same load see equal times and skip the
                // assignment. They do not need it, because cachedMember already refers to the same
                // object that the merges update.
                lastMemberLoadTime = requestStartTime;
                cachedMember = pendingMember;
            }
            // Clearing the flag before the request keeps the later calls from the partial
            // responses from starting another composite profile request.
            if(pendingCallback !=null && profileLoadPending) {
                profileLoadPending = false;
                Access.getInstance().getCompositeProfileApi(true).getCompositeProfile(new Callback<CompositeProfile>() {
                    @Override
                    public void success(CompositeProfile compositeProfile, Response response) {
                        DailyDeals.setCompositeProfile(compositeProfile);
                        if (cachedMember != null) {
                            // Analytics receive the profile details from whichever member is
                            // cached when the reply arrives.
                            Tracker.getInstance().setProfileInfo(cachedMember.getEmailAddress(), cachedMember.getRewardsNumber(), cachedMember.getCustomerTier(), cachedMember.getDirectCustomerNumber());
                        }
                        // The listener is told on success with a null error.
                        pendingCallback.onCardUpdated(cachedMember, null);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Crittercism.logHandledException(error);
                        // On failure the composite profile is cleared and the listener is still
                        // told, so it hears once for each attempt.
                        DailyDeals.setCompositeProfile(null);
                        if (cachedMember != null) {
                            Tracker.getInstance().setProfileInfo(cachedMember.getEmailAddress(), cachedMember.getRewardsNumber(), cachedMember.getCustomerTier(), cachedMember.getDirectCustomerNumber());
                        }
                        pendingCallback.onCardUpdated(cachedMember, null);
                        profileLoadPending = false;
                        // Retry the composite profile request a limited number of times
                        if (retryCount < 3) {
                            // Tracing the retries: failures with retryCount at 0, 1 and 2 each
                            // start a new request, and the count then becomes 1, 2 and 3. The
                            // fourth failure stops, so there are at most four requests in total.
                            profileLoadPending = true;
                            finishMemberLoad();
                        }
                        retryCount++;
                    }
                });
            }
        }
    }

    /**
     * Resets the member, user details, recent queries and products, ARS summary, contents and
     * payments. Favorite lists and the edit and search fields keep their values.
     */
    public static void clearSession() {
        cachedMember = null;
        userDetails = null;
        DailyDeals.recentQueries.clear();
        DailyDeals.recentProducts.clear();
        arsSummary = null;
        contentList = null;
        paymentsList = null;
    }

    public static boolean hasVerifiedRewards() {
        // True only for a cached member that has a rewards number and a verified flag that parses
        // as true. A missing or unparsable flag counts as false.
        return (cachedMember != null && cachedMember.getRewardsNumber() != null &&  AppUtils.parseBoolean(cachedMember.isRewardsNumberVerified(), false));
    }

    public static boolean hasAddresses() {
        // Nephos sessions count the profile's user addresses, and channel sessions count the
        // cached member's addresses.
        if (Access.getInstance().isNephos()){
            return (getUserAddresses() != null && getUserAddresses().size() > 0);
        }
        return (cachedMember != null && cachedMember.getAddress() != null && cachedMember.getAddress().size() > 0);
    }

    public static boolean hasCreditCards() {
        // Nephos sessions check the profile's payment options, and channel sessions check the
        // member's credit cards.
        if (Access.getInstance().isNephos()) {
            return (getUserPayments2() !=null && getUserPayments2().size()>0);
        }
        return (cachedMember != null && cachedMember.getCreditCard() != null && cachedMember.getCreditCard().size() > 0);
    }

    /**
     * Returns the first channel address whose id equals addressId, or null when none matches.
     */
    public static Address findAddress(String addressId) {
        if (cachedMember != null && cachedMember.getAddress() != null) {
            for (Address address : cachedMember.getAddress()) {
                if (address.getAddressId().equals(addressId)) {
                    return address;
                }
            }
        }
        return null;
    }

    public static UserAddress findUserAddress(String addressId) {
        // Each address id is compared as a string. An empty id or no addresses gives null.
        if (!TextUtils.isEmpty(addressId) && getUserAddresses() != null) {
            for (UserAddress userAddress : getUserAddresses()) {
                if (userAddress != null) {
                    if (addressId.equals(String.valueOf(userAddress.getId()))) {
                        return userAddress;
                    }
                }
            }
        }
        return null;
    }

    public static Content findContent(String addressId) {
        // addressId is matched against each content's id after converting the id to a string.
        if (!TextUtils.isEmpty(addressId) && getContents() != null) {
            for (Content content: getContents()) {
                if (content!= null) {
                    if (addressId.equals(String.valueOf(content.getId()))) {
                        return content;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first card on the channel member whose credit card id equals creditCardId, or
     * null.
     */
    public static CCDetails findCreditCard(String creditCardId) {
        if (cachedMember != null && cachedMember.getCreditCard() != null) {
            for (CCDetails creditCard : cachedMember.getCreditCard()) {
                if (creditCard.getCreditCardId().equals(creditCardId)) {
                    return creditCard;
                }
            }
        }
        return null;
    }

    public static UserPayment findUserPayment(String id) {
        // Skips null payments and payments with empty ids, and returns the first whose id equals
        // id.
        if (!TextUtils.isEmpty(id) && getUserPayments2() != null) {
            for (UserPayment userPayment : getUserPayments2()) {
                if (userPayment != null) {
                    if (!TextUtils.isEmpty(userPayment.getId())) {
                        if (id.equals(userPayment.getId())) {
                            return userPayment;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static UserPayments findUserPayments(String id) {
        // Searches the accumulated paymentsList by id in the same way as findUserPayment.
        if (!TextUtils.isEmpty(id) && getPaymentsList() != null) {
            for (UserPayments userPayment : getPaymentsList()) {
                if (userPayment != null) {
                    if (!TextUtils.isEmpty(userPayment.getId())) {
                        if (id.equals(userPayment.getId())) {
                            return userPayment;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Adds up every reward amount and removes a leading dollar sign first. For example, "$5.00"
     * and "10" add up to 15.0.
     */
    public static float getRewardsTotal() {
        float total = 0f;
        for (Reward reward : getAllRewards()) {
            String amt = reward.getAmount();
            if (amt.startsWith("$")) {
                amt = amt.substring(1);
            }
            try {
                total += Float.parseFloat(amt);
            } catch (Exception e) {
                Crittercism.logHandledException(e);
            }
        }
        return total;
    }

    /**
     * Collects ink rewards first and then core rewards into a new list. The list holds the
     * member's own Reward objects, so changes made through it affect the cached member.
     */
    public static List<Reward> getAllRewards() {
        List<Reward> rewards = new ArrayList<>();
        Member member = cachedMember;
        if (member != null) {
            if (member.getInkRecyclingDetails() != null) {
                for (InkRecyclingDetail details : member.getInkRecyclingDetails()) {
                    if (details.getReward() != null) {
                        for (Reward reward : details.getReward()) {
                            rewards.add(reward);
                        }
                    }
                }
            }
            if (member.getRewardDetails() != null) {
                for (RewardDetail details : member.getRewardDetails()) {
                    if (details.getReward() != null) {
                        for (Reward reward : details.getReward()) {
                            rewards.add(reward);
                        }
                    }
                }
            }
        }
        return rewards;
    }

    /**
     * Marks every cached reward whose code matches a cart coupon as applied and all others as not
     * applied. A null cart changes nothing.
     */
    public static void applyCouponsToRewards(Cart cart) {
        if (cart != null) {
            List<Reward> rewards = getAllRewards();
            if (cart.getCoupon() != null && cart.getCoupon().size()>0) {
                for (Coupon coupon : cart.getCoupon()) {
                    Reward reward = findRewardByCode(rewards, coupon.getCode());
                    if (reward != null) {
                        reward.setIsApplied("true");
                        // Removing the matched reward keeps the loop below from resetting it. For
                        // example, with rewards A, B and C and one coupon for B, B becomes "true"
                        // while A and C become "false".
                        rewards.remove(reward);
                    }
                }
            }
            // Rewards without a matching coupon are marked as not applied
            for (Reward reward : rewards) {
                reward.setIsApplied("false");
            }
        }
    }

    /**
     * Returns the first reward whose code equals code, or null.
     */
    public static Reward findRewardByCode(List<Reward> rewards, String code) {
        if (rewards != null) {
            for (Reward reward : rewards) {
                if (reward.getCode().equals(code)) {
                    return reward;
                }
            }
        }
        return null;
    }

    public static List<UserAddress> getUserAddresses() {
        // An empty address list is reported as null, so callers need only a null check.
        return (userDetails != null && userDetails.getUserAddresses() != null && userDetails.getUserAddresses().size() > 0)
                ? userDetails.getUserAddresses() : null;
    }

    public static void setUserAddresses(List<UserAddress> userAddresses) {
        if (userDetails != null) {
            userDetails.setUserAddresses(userAddresses);
        }
    }

    /**
     * A null or empty input leaves the current list as it is. Otherwise the contents are copied
     * into a new list.
     */
    public static void setContents(List<Content> contents) {
        if (contents != null && contents.size()>0) {
            contentList = new ArrayList<Content>();
            contentList.addAll(contents);
        }
    }

    public static List<Content>getContents() {
        return contentList != null && contentList.size() > 0  ? contentList : null;
    }

    public static List<UserPayment> getUserPayments2() {
        // Returns null unless the profile has at least one user payment.
        return (userDetails != null
                && userDetails.getPaymentOptions() != null
                && userDetails.getPaymentOptions().getUserPayments() != null
                && userDetails.getPaymentOptions().getUserPayments().size() > 0)
                ? userDetails.getPaymentOptions().getUserPayments() : null;
    }

    public static void setPaymentOptions(PaymentOptions paymentOptions) {
        if(userDetails != null){
            userDetails.setPaymentOptions(paymentOptions);
        }
    }

    /**
     * Appends to the shared list without removing duplicates, and creates the list on first use.
     */
    public static void addPayments(List<UserPayments> paymentList) {
        if(paymentList != null && paymentList.size()>0){
            if(paymentsList == null){
                paymentsList = new ArrayList<>();
            }
            paymentsList.addAll(paymentList);
        }
    }

    public static List<UserPayments> getPaymentsList(){
        return paymentsList != null && paymentsList.size() > 0 ? paymentsList : null;
    }

    public static boolean isPremiumTier() {
        // Matches "BSE", "PMR" or "ARW" without regard to case. Nephos sessions read the profile's
        // backend customer type, and channel sessions read the member's customer tier.
        if (Access.getInstance().isNephos()) {
            return (userDetails != null && userDetails.getUserProfile() != null
                    && !TextUtils.isEmpty(userDetails.getUserProfile().getBackendCustomerType())
                    && ("BSE".equalsIgnoreCase(userDetails.getUserProfile().getBackendCustomerType())
                    || "PMR".equalsIgnoreCase(userDetails.getUserProfile().getBackendCustomerType()) || "ARW".equalsIgnoreCase(userDetails.getUserProfile().getBackendCustomerType())));
        }
        return (cachedMember != null && !TextUtils.isEmpty(cachedMember.getCustomerTier()) && ("BSE".equalsIgnoreCase(cachedMember.getCustomerTier())
                || "PMR".equalsIgnoreCase(cachedMember.getCustomerTier()) || "ARW".equalsIgnoreCase(cachedMember.getCustomerTier())));
    }

    public static boolean isPr6Or7Tier() {
        // Same source choice as isPremiumTier, matching "PR6" or "PR7".
        if (Access.getInstance().isNephos()) {
            return (userDetails != null && userDetails.getUserProfile() != null && !TextUtils.isEmpty(userDetails
                    .getUserProfile().getBackendCustomerType()) && ("PR6".equalsIgnoreCase(userDetails
                    .getUserProfile().getBackendCustomerType()) || "PR7".equalsIgnoreCase(userDetails
                    .getUserProfile().getBackendCustomerType())));
        }
        return (cachedMember != null && !TextUtils.isEmpty(cachedMember.getCustomerTier()) && ("PR6"
                .equalsIgnoreCase(cachedMember.getCustomerTier()) || "PR7".equalsIgnoreCase(cachedMember
                .getCustomerTier())));
    }

    /**
     * Requests recent orders for the direct customer number. A non-empty history is stored and
     * passed to handleOrderHistory, and an empty or failed reply goes straight to
     * loadReorderItems. Each branch ends in callback.dismiss.
     */
    public static void loadOrderHistory(final Dismissable callback){
        NephosApi nephosApi = Access.getInstance().getNephosApi();
        if (userDetails != null && userDetails.getUserProfile() != null && userDetails.getUserProfile().getDirectCustomerNumber() != null) {
            nephosApi.getOrderHistory("6", "true", userDetails.getUserProfile().getDirectCustomerNumber(),0,15,new Callback<OrderHistory>() {
                @Override
                public void success(OrderHistory orderHistory, Response response) {
                    if(orderHistory != null && orderHistory.getOrders() != null && orderHistory.getOrders().size() > 0){
                        getUserDetails().setNephosOrderHistory(orderHistory);
                        handleOrderHistory(callback, orderHistory);
                    }
                    else {
                        loadReorderItems(callback);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    loadReorderItems(callback);
                    Crittercism.logHandledException(error);
                }
            });
        }else{
            // Without a direct customer number there is nothing to load, so the chain ends here.
            callback.dismiss();
        }
    }

    public static void handleOrderHistory(final Dismissable callback, OrderHistory orderHistory){
        // When the first order's enterprise code is "RetailUS", its details are not fetched and
        // the chain moves on to reorder items.
        if (orderHistory.getOrders() != null && orderHistory.getOrders().size() > 0 && orderHistory.getOrders().get(0) != null
                && orderHistory.getOrders().get(0).getEnterpriseCode().equalsIgnoreCase("RetailUS")) {
            loadReorderItems(callback);
        }
        else{
            // Fetches the details of the first order, which the caller has already checked is
            // present.
            Access.getInstance().getNephosApi().getOrderDetails(orderHistory.getOrders().get(0).getOrderNumber(), userDetails.getUserProfile().getDirectCustomerNumber(), new Callback<OrderDetails>() {
                @Override
                public void success(OrderDetails nephosOrderDetails, Response response) {
                    if (nephosOrderDetails != null) {
                        getUserDetails().setLastOrderDetail(nephosOrderDetails);
                        nephosOrderDetails = getUserDetails().getLastOrderDetail();
                        if (nephosOrderDetails != null) {
                            CompositeOrder compositeOrder = new CompositeOrder();
                            // The stored details are mapped to a channel OrderDetail and saved as
                            // the session's composite order. A null mapping leaves the composite
                            // order unchanged.
                            OrderDetail orderDetail = OrderDetailMapper.toOrderDetail(nephosOrderDetails);
                            if (orderDetail != null) {
                                compositeOrder.setNephosOrderDetails(orderDetail);
                                userDetails.setCompositeOrder(compositeOrder);
                            }
                        }
                    }
                    // Reorder items are loaded whether or not details came back, so the chain
                    // always continues.
                    loadReorderItems(callback);
                }

                @Override
                public void failure(RetrofitError error) {
                    Crittercism.logHandledException(error);
                    loadReorderItems(callback);
                }
            });
        }
    }

    /**
     * Loads time-to-reorder products for the direct customer number and then calls
     * callback.dismiss on success or failure.
     */
    public static void loadReorderItems(final Dismissable callback){
        NephosApi nephosApi = Access.getInstance().getNephosApi();
        if (userDetails != null && userDetails.getUserProfile() != null && userDetails.getUserProfile().getDirectCustomerNumber() != null) {
            nephosApi.getTimeToReOrderProducts(userDetails.getUserProfile().getDirectCustomerNumber(),15, new Callback<TimeToReorder>() {
                @Override
                public void success(TimeToReorder timeToReorder, Response response) {
                    // SKUs are added only when there are more than two items. Three items add
                    // their non-empty SKUs, and two add none.
                    if(timeToReorder != null && timeToReorder.getItemDetails() != null && timeToReorder.getItemDetails().size() > 2) {
                        for (ItemDetail itemDetail : timeToReorder.getItemDetails()) {
                            if(itemDetail != null && !TextUtils.isEmpty(itemDetail.getSku())) {
                                DailyDeals.recentQueries.add(itemDetail.getSku());
                            }
                        }
                    }
                    callback.dismiss();
                }

                @Override
                public void failure(RetrofitError error) {
                    Crittercism.logHandledException(error);
                    if(callback != null){
                        callback.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Returns the non-empty item ids of the favorite list with this id. The result is null when
     * the id is empty, no list matches, or the list has no products.
     */
    public static ArrayList<String> getReorderSkus(String id) {
        if (!TextUtils.isEmpty(id)) {
            if (favoriteLists != null) {
                for (ProductListModel productList : favoriteLists) {
                    if (productList!= null) {
                        if (id.equals(productList.listId) && productList.products != null) {
                            ArrayList<String> skus = new ArrayList<>();
                            for (Product product : productList.products) {
                                if (product != null && !TextUtils.isEmpty(product.getItemId())) {
                                    skus.add(product.getItemId());
                                }
                            }
                            return skus;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static ProductListModel findFavoriteList(String listId) {
        if (!TextUtils.isEmpty(listId)) {
            if (favoriteLists != null) {
                for (ProductListModel favoriteList : favoriteLists) {
                    if (favoriteList!= null) {
                        // A list whose products are null is skipped, even when its id matches.
                        if (listId.equals(favoriteList.listId) && favoriteList.products != null) {
                            return favoriteList;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static String findListIdByName(String listName){

        // Returns the id of the first list whose name matches exactly, or null.
        if(!TextUtils.isEmpty(listName)){
            if (favoriteLists != null) {
                for (ProductListModel productList : favoriteLists) {
                    if(productList!= null){
                        if(listName.equals(productList.listName)){
                            return (productList.listId);
                        }
                    }
                }
            }
        }return null;
    }

    public static void loadArsSummary(final Reloadable callback) {
        Access.getInstance().getNephosApi().getArsSummary(new Callback<ArsSummary>() {
            @Override
            public void success(ArsSummary arsSummary, Response response) {
                // A null summary keeps the previous one, and the callback continues the chain
                // either way.
                if(arsSummary != null) {
                    setArsSummary(arsSummary);
                }
                if(callback != null) {
                    callback.reload();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Crittercism.logHandledException(error);
                if(callback != null) {
                    callback.reload();
                }
            }
        });
    }

    /**
     * Rebuilds favoriteLists from the favorite list response and then calls the callback whether
     * the request succeeded or failed.
     */
    public static void loadFavoriteList(final Refreshable callback){
        Access.getInstance().getNephosApi().getFavoriteList(  new Callback<FavoriteList>() {
            @Override
            public void success(FavoriteList favoriteList, Response response) {
                if(favoriteList != null ) {
                    // The lists are replaced only when the response has a list map. Otherwise the
                    // previous favoriteLists stays.
                    if(favoriteList.getUserLists() !=null && favoriteList.getUserLists().getItemListMap()!=null){
                        HashMap<String,ListDetail> itemListMap = favoriteList.getUserLists().getItemListMap();
                        favoriteLists = new ArrayList();
                        Iterator iterator = itemListMap.entrySet().iterator();
                        while (iterator.hasNext())
                        {
                            Map.Entry<String, ListDetail> pair = (Map.Entry) iterator.next();
                            ProductListModel productListModel = new ProductListModel();
                            // Each map key becomes the list id and each item key becomes that
                            // product's favorite item id.
                            productListModel.listId = String.valueOf(pair.getKey());

                            ListDetail listDetail = pair.getValue();
                            if(listDetail != null) {
                                productListModel.listName = listDetail.getName();
                                HashMap<String, Product> itemsMap = listDetail.getItemsMap();
                                List<Product> products = new ArrayList<>();
                                if(itemsMap != null){
                                    Iterator itemIterator = itemsMap.entrySet().iterator();
                                    while (itemIterator.hasNext())
                                    {
                                        Map.Entry<String,Product> itemPair = (Map.Entry)itemIterator.next();
                                        Product product = new Product();
                                        product = itemPair.getValue();
                                        product.setFavoriteItemId(itemPair.getKey());
                                        products.add(product);
                                        // Removing entries as they are read empties the response's
                                        // own maps.
                                        itemIterator.remove();
                                    }
                                    productListModel.products = products;
                                }
                            }
                            favoriteLists.add(productListModel);
                            iterator.remove();
                        }
                    }
                }
                if(callback != null){
                    callback.refresh();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure nothing is logged and the favorites are unchanged, but the chain
                // still continues.
                if(callback != null){
                    callback.refresh();
                }
            }
        });
    }
}
