/*
 * Shows the rewards benefits page with links to enrollment, the FAQ page and the terms page;
 * onClick opens each one as a new fragment with a right transition. The enroll button is hidden
 * for members who already have a rewards number. When the upgradeTierFlag argument is true, the
 * page scrolls to the bottom of the upgrade-tier section once it has been laid out. onResume sets
 * the action bar to the enroll page type and records the rewards state.
 */
package app.staples.mobile.cfa.rewards;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.AnimatorScroll;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.analytics.Tracker;

public final class RewardsLearnMoreFragment extends Fragment implements View.OnClickListener {

    private MainActivity activity;
    /**
     * Kept as a field so the posted scroll runnable can read its bottom edge after layout.
     */
    LinearLayout upgradeTierInfoLayout;
    private Button rewardsEnrollButton;
    private final  String upgradeTierFlagKey ="upgradeTierFlag";
    private boolean fromUpgradeTier=false;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("LearnMoreFragment:onCreateView(): Displaying Rewards Benefits screen.");
        activity = (MainActivity) getActivity();
        AnalyticsTracker.getInstance().trackScreen(activity.getResources().getString(R.string.learn_more_screen));
        View view = inflater.inflate(R.layout.rewards_learn_more_fragment, container, false);
        view.setTag(this);
        AnimatorScroll scrollView = (AnimatorScroll) view.findViewById(R.id.learn_more_scrollview);
        TextView frequentlyAskedQue = (TextView) view.findViewById(R.id.frequently_asked_questions);
        TextView termsAndConditions = (TextView) view.findViewById(R.id.terms_and_conditions);
        upgradeTierInfoLayout=(LinearLayout) view.findViewById(R.id.upgrade_tier_info_layout);
        rewardsEnrollButton=(Button) view.findViewById(R.id.rewards_enroll_button);
        rewardsEnrollButton.setOnClickListener(this);
        frequentlyAskedQue.setOnClickListener(this);
        termsAndConditions.setOnClickListener(this);
        // getArguments() is used without a null check, so this fragment has to be created with an
        // arguments bundle. A missing key gives false.
        fromUpgradeTier = getArguments().getBoolean(upgradeTierFlagKey);
        // Members who already have a rewards number don't see the enroll button. getCachedMember() is
        // used without a null check, so a member must be cached.
        if(!TextUtils.isEmpty(SessionManager.getCachedMember().getRewardsNumber())){
            rewardsEnrollButton.setVisibility(View.GONE);
        }
        if (fromUpgradeTier)
        {
            // Posted so it runs after layout; before layout getBottom() returns 0 and the page
            // would stay at the top. scrollTo sets the vertical offset to that edge, so the end of
            // the upgrade-tier section lines up with the top of the viewport.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, upgradeTierInfoLayout.getBottom());
                }
            });
        }
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ActionBar.getInstance().setConfig(PageType.ENROLL);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
        Tracker.getInstance().trackStateForRewards();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.rewards_enroll_button:
                // Enrollment passes "007" as the first argument to selectFragment, while the FAQ
                // and terms links pass an empty string.
                activity.selectFragment("007", new RewardsEnrollFragment(), TransitionAnimation.RIGHT);
                break;

            case R.id.frequently_asked_questions:
                 activity.selectFragment("", new FrequentlyAskedQueFragment(), TransitionAnimation.RIGHT);
                break;

            case R.id.terms_and_conditions:
                activity.selectFragment("", new RewardsTermsFragment(), TransitionAnimation.RIGHT);
                break;
        }
    }
}
