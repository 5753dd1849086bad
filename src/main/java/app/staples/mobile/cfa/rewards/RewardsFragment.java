/*
 * Builds the rewards screen from the session's cached member, using a profile card with name,
 * number, savings and tier progress, a wallet card showing one reward coupon, and an ink-and-toner
 * recycling card. onCreateView resets the per-view state and fills each card in its own try block,
 * so an exception in one card is logged and the later cards are still filled. When no member or
 * reward details are cached, it hides all three cards and shows an alert unless the activity is
 * finishing. collectAndSortRewards copies the session's rewards into the static list and orders
 * it, and the wallet card shows the first entry. Clicks route to other screens through
 * MainActivity, and the add-to-cart path adds the shown reward's code as a coupon, with
 * onAddToCartResult finishing it when CartManager calls back.
 */
package app.staples.mobile.cfa.rewards;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cards.HomeCardsAdapter;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.CustomProgressBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.member.InkRecyclingDetail;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.channel.model.member.Reward;
import com.talterel.mobile.common.access.channel.model.member.YearToDateSave;
import com.talterel.mobile.common.access.channel.model.member.YearToDateSpend;
import com.talterel.mobile.common.access.nephos.model.user.UserProfile;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.common.widget.Code128CBarcode;
import com.talterel.mobile.analytics.AnalyticsTracker;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RewardsFragment extends Fragment implements View.OnClickListener, AddToCartListener {
   private static final String TAG = RewardsFragment.class.getSimpleName();
   private MainActivity activity;
   /**
    * Scale of the year-to-date progress bar. A full bar means the member has spent their whole
    * year-to-date balance, or is in the PMR tier.
    */
   private final int progressMax = 500;
   private CardView walletCard;
   private CardView profileCard;

   private CardView inkAndTonerCard;
   private TextView addToCartButton;
   private Resources resources;
   /**
    * The reward shown on the wallet card, set in onCreateView. onClick reads it for the
    * add-to-cart button, so that button works only after a reward was found.
    */
   private Reward reward;

   /**
    * These default to 0 when the member data lacks the amount. They are reset each time the view is
    * created.
    */
   private float totalSavings = 0.0f;
   private float ytdBalance = 0.0f;
   private float ytdSpend = 0.0f;

   /**
    * Pattern MM/dd/yyyy, created in onCreateView before the wallet card parses expiry dates and
    * before the sort comparator uses it.
    */
   SimpleDateFormat expiryDateFormat;

   /**
    * Static so collectAndSortRewards can fill it. It is replaced with an empty list on every
    * onCreateView, so it holds only the rewards collected for the current view.
    */
   public static List<Reward> rewards;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Cached here so onClick and onAddToCartResult can reach MainActivity navigation; both
        // skip their work when it is null.
        activity = (MainActivity) getActivity();
        resources = activity.getResources();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("RewardsFragment:onCreateView(): Displaying the Rewards screen.");
        AnalyticsTracker.getInstance().trackScreen(activity.getResources().getString(R.string.rewards_screen));

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.rewards_fragment, container, false);
        view.setTag(this);
        walletCard = (CardView) view.findViewById(R.id.wallet_card);
        profileCard = (CardView) view.findViewById(R.id.profile_card);
        inkAndTonerCard = (CardView) view.findViewById(R.id.ink_and_toner_card);

        // Start from an empty list and zero amounts, so values from a previous view never carry
        // into this one.
        RewardsFragment.rewards = new ArrayList<Reward>();
        expiryDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        totalSavings = 0.0f;
        ytdBalance = 0.0f;
        ytdSpend = 0.0f;
		Member member = SessionManager.getCachedMember();
		// Every card depends on a cached member with reward details; otherwise the else branch
		// below hides the cards.
		if (member != null && member.getRewardDetails() != null) {
			try {
                DecimalFormat currencyFormat = AppUtils.getCurrencyFormat();

				TextView userName = (TextView) view.findViewById(R.id.username);
                TextView rewardNumber = (TextView) view.findViewById(R.id.reward_number);
                TextView totalRedeemable = (TextView) view.findViewById(R.id.total_redeemable);
                TextView totalSaving= (TextView) view.findViewById(R.id.total_savings);
                TextView customerTier = (TextView) view.findViewById(R.id.customer_tier);
                TextView upgradeTier = (TextView) view.findViewById(R.id.upgrade_tier);
                TextView upgradeTierValue = (TextView) view.findViewById(R.id.upgrade_tier_value);
				CustomProgressBar ytdProgress = (CustomProgressBar) view.findViewById(R.id.ytd_progress);
                LinearLayout tierInformation = (LinearLayout) view.findViewById(R.id.tier_information);

                upgradeTierValue.setOnClickListener(this);

				// When Access reports isNephos, the name comes from the user profile, and it is
				// left as laid out if the profile or its username is missing. Otherwise the
				// member's own user name is used.
				if (Access.getInstance().isNephos() && SessionManager.getUserDetails() != null) {
					UserProfile user = SessionManager.getUserDetails().getUserProfile();
					if(user != null && !TextUtils.isEmpty(user.getUsername())) {
                        userName.setText(user.getUsername());
					}
				} else {
                    userName.setText(member.getUserName());
				}
                rewardNumber.setText(String.format(activity.getResources().getString(R.string.hash_format_nospace),
                        member.getRewardsNumber()));

                // The redeemable total comes from HomeCardsAdapter, not from the member object, so
                // it matches what the home cards show.
                float total = HomeCardsAdapter.getRewardsTotal();
                totalRedeemable.setText(AppUtils.getCurrencyFormat().format(total));

				// Only the first year-to-date savings entry is used; if there is none,
				// totalSavings stays at 0 and shows as a zero amount.
				if (member.getYearToDateSave() != null && member.getYearToDateSave().size() > 0) {
					YearToDateSave data = member.getYearToDateSave().get(0);

					if (data != null) {
                        if (data.getTotalSavings() != null) {
                            totalSavings = AppUtils.parseFloat(data.getTotalSavings());
						}
                    }
                }
                totalSaving.setText(currencyFormat.format(totalSavings));

				customerTier.setText(String.format(activity.getResources().getString(
						R.string.customer_tier), AppUtils.getRewardTierName(
								member.getCustomerTier(), activity)));

				// As with savings, only the first year-to-date spend entry is read, and the
				// balance and spend stay 0 when their amounts are missing.
				if(member.getYearToDateSpend()!= null && member.getYearToDateSpend().size() > 0){
					YearToDateSpend ydtSpend = member.getYearToDateSpend().get(0);

					if(ydtSpend.getYtdBalanceAmount() != null){
                        ytdBalance = AppUtils.parseFloat(ydtSpend.getYtdBalanceAmount());
					}

					if(ydtSpend.getYtdSpendAmount() != null){
                        ytdSpend = AppUtils.parseFloat(ydtSpend.getYtdSpendAmount());
					}

					if(ydtSpend.getUpgradeTier() != null){
                        float remainingSpend = 0.0f;

						// The remaining spend is measured against 1000 only for a premier or plus
						// upgrade tier. For example, ytdSpend 350 gives 650. Any other upgrade
						// tier shows a remaining spend of 0.
						if(ydtSpend.getUpgradeTier().equalsIgnoreCase("premier") || ydtSpend.getUpgradeTier().equalsIgnoreCase("plus")) {
							remainingSpend = 1000 - ytdSpend;
                        }

                        upgradeTier.setText(String.format(activity.getResources().getString(
                                R.string.upgrade_tier), currencyFormat.format(remainingSpend)));
                        // The tappable upgrade text always names the premier reward here; tapping
                        // it opens rewards info through onClick.
                        upgradeTierValue.setText(activity.getResources().getString(R.string.reward_premier));
					}

                }

				// A null tier is treated like BSE and BFS. Tiers outside these three lose both the
				// progress bar and the tier text.
				if(member.getCustomerTier() == null || "BSE".equalsIgnoreCase(member.getCustomerTier())
						|| "BFS".equalsIgnoreCase(member.getCustomerTier())
						|| "PMR".equalsIgnoreCase(member.getCustomerTier())) {
					ytdProgress.setMax(progressMax);
                    if(member.getCustomerTier() != null && "PMR".equalsIgnoreCase(member.getCustomerTier())) {
                        ytdProgress.setProgress(progressMax);
                    } else {
                        // The bar shows spend as a share of balance on the 500 scale. For example,
                        // spend 250 against balance 1000 gives round(500 * 0.25) = 125. A zero
                        // balance is checked first so the division never runs and the bar shows 0.
                        ytdProgress.setProgress(ytdBalance != 0 ? Math.round(progressMax * ytdSpend / ytdBalance) : 0);
					}
				} else {
					ytdProgress.setVisibility(View.GONE);
                    tierInformation.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
				// Any failure in the profile card is only logged. Fields filled before it stay,
				// and the wallet and ink cards below still run.
				Crittercism.logHandledException(ex);
            }
			// Wallet card
			try {
                Code128CBarcode rewardsNumberBarcode = (Code128CBarcode) view.findViewById(R.id.rewards_number_barcode);
                TextView rewardsNumber = (TextView) view.findViewById(R.id.rewards_number);
                TextView rewardAmount = (TextView) view.findViewById(R.id.reward_amount);
                TextView expiryDate = (TextView) view.findViewById(R.id.expiry_date);

				TextView viewAll = (TextView) view.findViewById(R.id.view_all);
				addToCartButton = (TextView) view.findViewById(R.id.add_to_cart);

				addToCartButton.setOnClickListener(this);
				viewAll.setOnClickListener(this);

                // Member reward details only decide whether the wallet card is shown at all. The
                // reward it displays comes from SessionManager.getAllRewards.
                if (member.getRewardDetails() == null || member.getRewardDetails().isEmpty() || member.getRewardDetails().get(0) == null
                        || member.getRewardDetails().get(0).getReward() == null) {
					walletCard.setVisibility(View.GONE);
				}  else {
					// show the reward expiring first; on the same date the highest amount
                	List<Reward> rewards = collectAndSortRewards(SessionManager.getAllRewards());

                    if (rewards == null) {
                        walletCard.setVisibility(View.GONE);
                    } else {
                        reward = rewards.get(0);

                        if (reward == null) {
                            walletCard.setVisibility(View.GONE);
                        } else {
                            // The button reads shop-now when the coupon is already in the cart or
                            // the reward is flagged as applied. Otherwise it keeps its layout
                            // text, and onClick adds the coupon.
                            boolean isAlreadyAddedToCart = CartManager.isCouponInCart(reward.getCode()) ? true : false;

                            if (isAlreadyAddedToCart) {
                                addToCartButton.setText(R.string.rewards_shop_now);
                            } else {
                                if (reward.isIsApplied() != null && AppUtils.parseBoolean(reward.isIsApplied(),  false)) {
                                    addToCartButton.setText(R.string.rewards_shop_now);
                                }
                            }

                            rewardsNumberBarcode.setText(reward.getCode());
                            rewardsNumber.setText(reward.getCode());
                            rewardAmount.setText(reward.getAmount());

                            Date todaysDate = new Date();

                            if (reward.getExpiryDate() != null) {
                                // Expiry is parsed with the MM/dd/yyyy pattern. A string in
                                // another form throws ParseException, which is logged below, and
                                // the expiry text is not set.
                                Date reardExpiryDate = expiryDateFormat.parse(reward.getExpiryDate());
                                AppUtils.showRewardExpiry(todaysDate, reardExpiryDate, expiryDate, activity);
                            }
                        }
                    }
                }

            } catch (ParseException ex) {
                Crittercism.logHandledException(ex);
            }
			// Ink & toner card
			try {
                // The card is hidden when there are no recycling details or the first entry is
                // null; only the first entry is ever read.
                if (member.getInkRecyclingDetails() == null) {
					inkAndTonerCard.setVisibility(View.GONE);
                } else if (member.getInkRecyclingDetails().get(0) == null) {
					inkAndTonerCard.setVisibility(View.GONE);
                } else {
                    LinearLayout eligibleMemberCard = (LinearLayout) view.findViewById(R.id.eligible_layout);
                    LinearLayout nonEligibleMemberCard =  (LinearLayout) view.findViewById(R.id.not_eligible_layout);

                    View inkAndRewardsLearnMore = view.findViewById(R.id.ink_and_rewards_learn_more);
                    inkAndRewardsLearnMore.setOnClickListener(this);

                    View inkAndRewardsViewRewards = view.findViewById(R.id.ink_and_toner_view_rewards);
                    inkAndRewardsViewRewards.setOnClickListener(this);

					// by default
                    nonEligibleMemberCard.setVisibility(View.GONE);
                    eligibleMemberCard.setVisibility(View.VISIBLE);

                    InkRecyclingDetail inkAndrewards = member.getInkRecyclingDetails().get(0);
                    if (inkAndrewards == null) {
                    	inkAndTonerCard.setVisibility(View.GONE);
                    	// Returning here skips the rest of the ink card, but the earlier cards are
                    	// already filled.
                    	return view;
                    }

                    RatingBar inkAndTonerRatingBar = (RatingBar) view.findViewById(R.id.ink_and_toner_refill_rating_bar);
                    TextView recycledCartridgesText = (TextView) view.findViewById(R.id.recycled_cartridges_text_view);
                    TextView remainingRecycledCartridgesText = (TextView) view.findViewById(R.id.remaining_recyclable_cartridges_text_view);
                    TextView totalSavings = (TextView) view.findViewById(R.id.total_ink_and_toner_savings);
                    String cartridgesRecycled = inkAndrewards.getInkCatridgesRecycled();
                    String cartridgesRemaining = inkAndrewards.getInkCatridgesRemaining();

                    TextView viewReward = (TextView) view.findViewById(R.id.ink_and_toner_view_rewards);
                    // The tag tells onClick what this link does. A null tag means rewards exist
                    // and the rewards list opens. A String tag means there are none, and the home
                    // screen opens.
                    if (inkAndrewards.getReward() != null && inkAndrewards .getReward().size() > 0
                            && inkAndrewards.getReward().get(0) != null) {
                        viewReward.setText(resources.getString(R.string.view_rewards));
                        viewReward.setTag(null);
					} else {
                        viewReward.setText(resources.getString(R.string.rewards_shop_now));
                        viewReward.setTag(resources.getString(R.string.rewards_shop_now));
                    }

					// The rating bar shows the recycled cartridges according to the member's tier:
                    // steps of 1 for basic members,
                    // steps of 0.5 for plus and premier members
                    try {
                        // Switching on a null tier throws NullPointerException. The catch below
                        // logs it, and the rating bar keeps its layout values.
                        switch (member.getCustomerTier()) {
							case "BSE" :
                                inkAndTonerRatingBar.setStepSize(1.0f);
								inkAndTonerRatingBar.setRating(Float.parseFloat(cartridgesRecycled));
								break;
							case "BFS" :
							case "PMR" :
                                inkAndTonerRatingBar.setStepSize(0.5f);
								// Plus and premier tiers show half a star per cartridge. For
								// example, 5 recycled cartridges give a rating of 2.5 in 0.5
								// steps, while BSE and other tiers show 5 in whole steps.
								inkAndTonerRatingBar.setRating(Float.parseFloat(cartridgesRecycled) / 2);
								break;
							default :
                                inkAndTonerRatingBar.setStepSize(1.0f);
								inkAndTonerRatingBar.setRating(Float.parseFloat(cartridgesRecycled));
								break;
						}

                    } catch (Exception ex) {
                        Crittercism.logHandledException(ex);
					}

                    // A count that is not an integer throws NumberFormatException here. The outer
                    // catch logs it and skips the text and savings below.
                    if (Integer.parseInt(cartridgesRecycled) > 0) {
                        recycledCartridgesText.setText(String.format(resources.getString(R.string.thanks_for_recycling_cartridges), cartridgesRecycled));
                        remainingRecycledCartridgesText.setText(String.format(resources.getString(R.string.remaining_recyclable_cartridges), cartridgesRemaining));
					} else {
                        recycledCartridgesText.setText(resources.getString(R.string.no_cartridge_recycled));
					}

                    if (member.getYearToDateSave() != null && member.getYearToDateSave().get(0) != null) {
                        YearToDateSave data = member.getYearToDateSave().get(0);
                        // Ink savings come from the same first year-to-date entry as the profile
                        // card, formatted as currency.
                        totalSavings.setText(String.valueOf(AppUtils.getCurrencyFormat().format(AppUtils.parseFloat(data.getInkRewardsSavingAmount()))));
					} else {
                        View savingsLayout = view.findViewById(R.id.total_savings_layout);
                        savingsLayout.setVisibility(View.GONE);
					}
				}
            } catch (Exception ex) {
                Crittercism.logHandledException(ex);
			}
        }else {
			walletCard.setVisibility(View.GONE);
			profileCard.setVisibility(View.GONE);
			inkAndTonerCard.setVisibility(View.GONE);

			// With no member data, the alert is shown only while the activity is still active,
			// because a dialog cannot be attached to a finishing activity.
			MainActivity main = activity;
			String message = activity.getResources().getString(R.string.rewards_failure_message);
			if (!main.isFinishing()) {
                AlertDialog.Builder b = new AlertDialog.Builder(main);

				b.setMessage(message);
				b.setPositiveButton(R.string.okay_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
				}});
                b.create().show();
			}
		}
		return view;
    }

    /**
     * Returns null when the session has no reward list, or when the list ends up empty after
     * copying, so callers hide the wallet card in both cases. Otherwise it returns the static list
     * itself, sorted in place.
     */
    private List<Reward> collectAndSortRewards(List<Reward> collectedRewards) {
    	if (collectedRewards == null) {
            return null;
        } else {
            for (Reward rewardEntry : collectedRewards) {
            	rewards.add(rewardEntry);
			}
        }

        // Orders by expiry date ascending, then by amount high to low, then type "M" before other
        // types. For example, $10 and $5 rewards both expiring 03/01/2024 sort with $10 first.
        Collections.sort(rewards, new Comparator() {
            public int compare(Object o1, Object o2) {
            int compare = 0;  // if either object is null, compare will return 0
            	if (o1 != null && o2 != null && ((Reward) o1).getExpiryDate() != null
            			&& ((Reward) o2).getExpiryDate() != null) {
            		try {
            			compare = expiryDateFormat.parse(((Reward) o1).getExpiryDate()).compareTo(
            					expiryDateFormat.parse(((Reward) o2).getExpiryDate()));
            			if (compare == 0) { // Same expiry date
                          // then sort by discount amount (high-to-low)
                          if (parseDollarAmount(((Reward) o1) .getAmount()) > parseDollarAmount(((Reward) o2) .getAmount())) {
                              compare = -1;
                          } else if (parseDollarAmount(((Reward) o1).getAmount()) < parseDollarAmount(((Reward) o2).getAmount())) {
                              compare = 1;
                          } else if (parseDollarAmount( ((Reward) o1) .getAmount()) == parseDollarAmount(((Reward) o2) .getAmount())) {
                                  // then type M first
                                  boolean o1IsM = ((Reward) o1).getType().equalsIgnoreCase("M");
                                  boolean o2IsM = ((Reward) o2).getType().equalsIgnoreCase("M");
                                  // Equal when both or neither are type "M"; otherwise the "M"
                                  // reward sorts first.
                                  compare = o1IsM == o2IsM ? 0 : (o1IsM ? -1 : 1);
                          }
            		   }
            	} catch (ParseException e) {
                    Crittercism.logHandledException(e);
                    // A date that cannot be parsed makes the pair compare as equal, so its
                    // relative order is left to the sort's stability.
                    compare = 0;
                }
            }
           return compare;
         }
       });
        return rewards.size() > 0 ? rewards : null;
	}

	/**
	 * Strips one leading "$" and parses the rest, so "$10.50" gives 10.5. Text that does not parse
	 * is logged and gives 0.
	 */
	public static float parseDollarAmount(String currencyValue) {
        float value = 0.0f;
    	if (currencyValue.startsWith("$")) {
    		currencyValue = currencyValue.substring(1);
    	}
    	try {
            value = Float.parseFloat(currencyValue);
    	} catch (Exception e) {
            Crittercism.logHandledException(e);
    	}
        return value;
	}


    @Override
    public void onResume() {
        super.onResume();
        // Action bar configuration and visibility are reapplied on every resume, because other
        // screens change the shared ActionBar instance.
        ActionBar.getInstance().setConfig(PageType.REWARDS);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
        Tracker.getInstance().trackStateForRewards();
    }

	@Override
	public void onClick(View view) {
		if(activity != null) {
			switch(view.getId()) {
				case R.id.view_all :
                    activity.showRewards(false);
                    break;
                case R.id.ink_and_rewards_learn_more:
                    activity.showRewardsInfo(false);
					break;
                case R.id.ink_and_toner_view_rewards:
                    // The tag was set when the ink card was built: a String means no ink rewards,
                    // so the home screen opens instead of the rewards list.
                    if (view.getTag() instanceof String) {
                        activity.showHomeScreen();
                    } else {
                        activity.showRewards(true);
					}
					break;
                case R.id.upgrade_tier_value:
                    activity.showRewardsInfo(true);
					break;
				case R.id.add_to_cart:
	                // coupon already in the cart: go to the cart
	                if (CartManager.isCouponInCart(reward.getCode())) {
                        activity.selectShoppingCart();
	                } else {
	                    // coupon is not yet applied: add it to the cart
                        if (!AppUtils.parseBoolean(reward.isIsApplied(), false)) {
                            // The progress indicator stays up until CartManager calls
                            // onAddToCartResult, which hides it.
                            activity.showProgressIndicator();
	                        CartManager.addCoupon(reward.getCode(), activity, this);
                            Tracker.getInstance().trackActionForRewardsAddToCart();
	    					AnalyticsTracker.getInstance().logAddRewardsCoupon(reward.getCode());
	    		        	AnalyticsTracker.getInstance().setLastRewardsCouponUsed(reward.getCode());
	    				} else {
                            activity.selectShoppingCart();
	                    }
					}
					break;
				default:
					break;
                }
		}
	}

    @Override
    public final void onAddToCartResult(String error) {
        // Called by CartManager after addCoupon. The activity guard covers a fragment that is no
        // longer attached.
        if (activity != null) {
            activity.hideProgressIndicator();
            // Reward applied flags are refreshed from the current cart whether the add failed or
            // not, so the session matches the cart.
            SessionManager.applyCouponsToRewards(CartManager.getCart());

            if (error != null) {
				activity.showErrorDialog(error, false);
            } else {
                // On success the button switches to shop-now. The next tap finds the coupon in the
                // cart and opens it instead of adding again.
                addToCartButton.setText(R.string.rewards_shop_now);
			}
		}
	}
}
