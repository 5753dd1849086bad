/*
 * Shows the user's rewards in a RecyclerView. They come from the static RewardsFragment.rewards
 * list and are grouped as type "M" rewards first, then type "I", with the first item of each group
 * flagged. When opened with the isFromInkAndToner argument, the list scrolls to the first "I"
 * reward. Tapping redeem either opens the search list, if the coupon is already in the cart or
 * applied, or adds the coupon with this fragment as listener. onAddToCartResult then hides
 * progress, reapplies coupons and redraws. onCreateView has to run before that callback, because
 * it creates the adapter and item list the callback reuses.
 */
package app.staples.mobile.cfa.rewards;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.search.SearchListFragment;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.channel.model.member.Reward;
import com.talterel.mobile.common.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public final class RewardWalletFragment extends Fragment implements View.OnClickListener, AddToCartListener {

    private MainActivity activity;
    private RecyclerView rewardList;
    private RewardAdapter adapter;
    private boolean fromInkAndToner;
    /**
     * Flattened list handed to the adapter. It is built only in onCreateView and is sent again
     * after a successful coupon add.
     */
    private List<RewardItem> rewardItems;
    private List<Reward> rewards;
    /**
     * Number of "M" rewards, which is also the adapter index of the first "I" reward.
     */
    private int membershipRewardCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing bundle or key leaves this false, so the list opens at the top.
            fromInkAndToner = bundle.getBoolean("isFromInkAndToner");
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("RewardWalletFragment:onCreateView(): Displaying the Rewards wallet screen.");
        activity = (MainActivity) getActivity();
        AnalyticsTracker.getInstance().trackScreen(activity.getResources().getString(R.string.rewards_wallet_screen));
        adapter = new RewardAdapter(activity);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.reward_wallet_fragment, container, false);
        rewardList = (RecyclerView) view.findViewById(R.id.reward_list);
        rewardList.setLayoutManager(new LinearLayoutManager(activity));
        rewardList.setAdapter(adapter);
        // Grouping rewards bases on membership and ink and toner benefits
        List<Reward> creditCardRewards = null;//Actually it is membership rewards
        List<Reward> inkAndTonerRews = null;
        creditCardRewards = new ArrayList<Reward>();
        inkAndTonerRews = new ArrayList<Reward>();
        // Shared static list from RewardsFragment. When it is null, both groups stay empty and the
        // wallet shows no items.
        rewards = RewardsFragment.rewards;
        if (rewards != null) {
            for (int i = 0; i < rewards.size(); i++) {
                // Null rewards and null types are skipped. Types other than "M" or "I" (compared
                // ignoring case) are dropped.
                if (rewards.get(i) != null && rewards.get(i).getType() != null) {
                    if ("M".equalsIgnoreCase(rewards.get(i).getType())) {
                        creditCardRewards.add(rewards.get(i));
                    } else if ("I".equalsIgnoreCase(rewards.get(i).getType())) {
                        inkAndTonerRews.add(rewards.get(i));
                    }
                }
            }
        }
        membershipRewardCount = creditCardRewards.size();
        buildRewardItems(creditCardRewards, inkAndTonerRews);
        // The adapter's click listener is this fragment, whose onClick handles the redeem_now
        // view.
        adapter.clickListener = this;
        return view;
    }

    private void buildRewardItems(List<Reward> creditCardRewards, List<Reward> inkAndTonerRews) {
        rewardItems = new ArrayList<>();
        // Membership rewards go first, so their count marks where the ink-and-toner group starts.
        // first is true only at index 0 of each group. Example: M = [a, b] and I = [c] give a
        // (first), b, c (first).
        for (int i = 0; i < creditCardRewards.size(); i++) {
            RewardItem rewardItem = new RewardItem();
            if (i == 0) {
                rewardItem.first = true;
            } else {
                rewardItem.first = false;
            }
            rewardItem.reward = creditCardRewards.get(i);
            rewardItems.add(rewardItem);
        }

        for (int i = 0; i < inkAndTonerRews.size(); i++) {
            RewardItem rewardItem = new RewardItem();
            if (i == 0) {
                rewardItem.first = true;
            } else {
                rewardItem.first = false;
            }
            rewardItem.reward = inkAndTonerRews.get(i);
            rewardItems.add(rewardItem);
        }
        updateRewards(rewardItems);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ActionBar.getInstance().setConfig(PageType.REWARDS_WALLET);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
        Tracker.getInstance().trackStateForRewards();
    }

    private void updateRewards(List<RewardItem> rewardItems) {
        adapter.rewards = rewardItems;
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        // Change the position of recycler view to display specified ink & toner reward
        if (fromInkAndToner && rewardItems.size() > 0) {
            rewardList.scrollToPosition(membershipRewardCount);
        }
    }

    @Override
    public final void onAddToCartResult(String errorMsg) {
        // The activity is fetched fresh and null-checked, because the asynchronous result can
        // arrive after the fragment has left its activity.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.hideProgressIndicator();
            // Coupons are reapplied to the rewards from the current cart before either branch, on
            // success and on error alike.
            SessionManager.applyCouponsToRewards(CartManager.getCart());
            if (errorMsg != null) {
                activity.showErrorDialog(errorMsg, false);
            } else {
                // Re-binds the same item list so the adapter redraws with the rewards' current
                // state; RewardsFragment.rewards is not read again.
                updateRewards(rewardItems);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.redeem_now:
                // Only views tagged with a Reward act; any other tag is ignored.
                if (v.getTag() instanceof Reward) {
                    Reward tagReward = (Reward) v.getTag();
                    if (tagReward != null) {
                        // A coupon already in the cart, or a reward marked as applied, leads to
                        // the search list instead of another add.
                        if (CartManager.isCouponInCart(tagReward.getCode())) {
                            activity.selectFragment("", new SearchListFragment(), TransitionAnimation.RIGHT);
                        } else {
                            // The applied flag is parsed with false as the default, so a missing
                            // value counts as not applied.
                            boolean isApplied = AppUtils.parseBoolean(tagReward.isIsApplied(), false);
                            if (!isApplied) {
                                // Add Coupon here
                                activity.showProgressIndicator();
                                // Progress is shown before the asynchronous add, and
                                // onAddToCartResult on this fragment hides it.
                                CartManager.addCoupon(tagReward.getCode(), activity, this);
                                Tracker.getInstance().trackActionForRewardsAddToCart();
                                AnalyticsTracker.getInstance().logAddRewardsCoupon(tagReward.getCode());
                                AnalyticsTracker.getInstance().setLastRewardsCouponUsed(tagReward.getCode());
                            } else {
                                activity.selectFragment("", new SearchListFragment(), TransitionAnimation.RIGHT);
                            }
                        }
                    }
                }
                break;
        }
    }
}
