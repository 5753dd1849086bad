/*
 * Shows the user's saved payment cards as a horizontal ViewPager carousel hosted in the activity's
 * layout, and reports through a listener whether the selected card may be used to continue.
 * onCreateView takes the cards from CheckoutFlowData's intent data and sets up the pager, adapter,
 * page transformer and height. onResume picks the starting card and posts a delayed
 * SelectPageRunnable that repeats the selection. Page changes go through selectCard and
 * updateNextButtonState, which enable or disable the next step. For combination cards they may
 * also open the card's funding option spinner when its credit or debit choice does not fit the
 * merchant's accepted card types. The spinner flags are static and shared by all instances until
 * clearWalletManager resets them.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.CardOption;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.utils.AddressFormatter;

import java.util.List;

/**
 * Horizontal carousel of the user's funding sources.
 */
public class CardCarouselFragment extends BaseVisaFragment implements ViewPager.OnPageChangeListener {

    /**
     * Guards the programmatic opening of a combo card's spinner in shouldSkipSpinner;
     * clearWalletManager sets it back to true.
     */
    private static boolean autoOpenSpinner = true;

	/**
	 * Package-visible, so PageTransformer and SelectPageRunnable can reach the pager and the card
	 * list.
	 */
	ViewPager carouselPager;
	/**
	 * Cards in list order; the pager shows them in reverse order, as explained in selectCard.
	 */
	List<SavedCard> fundingSources;
	private SavedCard selectedFundingSource;
	private SelectionListener fundingChangeListener;
	private BooleanCallback carouselScrollListener;
    /**
     * Set true whenever shouldSkipSpinner opens a spinner itself. SelectPageRunnable clears it
     * first and checks it after selecting, to learn whether a spinner was opened.
     */
    public static boolean autoSpinnerPending = true;

    private CardCarouselAdapter adapter;

	private static final String TAG = CardCarouselFragment.class
			.getSimpleName();

	/**
	 * Static, so the value from the latest onCreate is shared by createAddButtonParams and every
	 * instance.
	 */
	private static int carouselMarginPx;

	/**
	 * Pager position of the selected card, updated in onPageSelected and reused by refreshCarousel
	 * and updateNextButtonState.
	 */
	private int selectedIndex;

	private CheckoutFlowData walletManager = CheckoutFlowData.getInstance();

	/**
	 * Factory method to create an instance of this fragment
	 * 
	 * @param listener
	 *            must implement both {@link SelectionListener} and
	 *            {@link BooleanCallback}
	 * @return {@link CardCarouselFragment} instance
	 */
	public static CardCarouselFragment newInstance(Object listener) throws IllegalArgumentException {

		CardCarouselFragment fragment = new CardCarouselFragment();

		// One object must serve as both listeners, and both fields point at it. The fields are set
		// directly, so the argument bundle stays empty.
		if(! (listener instanceof SelectionListener) ||
            ! (listener instanceof BooleanCallback)){
		    throw new IllegalArgumentException("listener should be OnFundingSourceChangeListener & OnCarouselScrolledListener");
        }
		fragment.fundingChangeListener = (SelectionListener) listener;
		fragment.carouselScrollListener = (BooleanCallback) listener;

		Bundle args = new Bundle();
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Required empty public constructor
	 */
	public CardCarouselFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		float scale = VisaActivity.getInstance().getResources()
				.getDisplayMetrics().density;
		// Converts dp to px with rounding: at density 2.0, 15 * 2.0 + 0.5 = 30.5, which is
		// truncated to 30 px.
		carouselMarginPx = (int) (15 * scale + 0.5f); // 15dp in pixels

		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		int halfScreenWidth = (int) (0.5 * AddressFormatter.getScreenWidth(getActivity()));

		carouselPager = null;

        IntentResponseWrapper intentData = walletManager.getIntentData();
		if (null != intentData) {
			fundingSources = intentData.getPaymentInstruments();
        }

		adapter = new CardCarouselAdapter(VisaActivity.getInstance(), fundingChangeListener);

		// The pager is looked up in the activity, not in this fragment's view. If the activity has
		// no such view, the method returns null and onResume then does nothing.
		carouselPager = (ViewPager) VisaActivity.getInstance().findViewById(
						R.id.com_pelvinex_checkout_vp_card_carousel_container);

		if (null == carouselPager) {
			return null;
		}
		// The negative page margin of half the screen width makes pages overlap, so neighbouring
		// cards show beside the current one. On a 1080 px wide screen the margin is -540 px.
		carouselPager.removeAllViews();
		carouselPager.setAdapter(adapter);
		carouselPager.setPageTransformer(false, new PageTransformer(this)); // Select and
															// dim other cards
		carouselPager.setPageMargin(-halfScreenWidth);

		// Routes scroll and selection events to onPageScrolled and onPageSelected.
		carouselPager.setOnPageChangeListener(this);

        // The pager is 200 dp tall if any card has combination status A or C, otherwise 170 dp;
        // dpToPx converts this to pixels for the current screen.
        boolean isComboCard = false;
        if (fundingSources != null) {
            for (SavedCard card : fundingSources) {
                if (card.getCombinationCard() == StatusCode.A || card.getCombinationCard() == StatusCode.C) {
                    isComboCard = true;
                    break;
                }
            }
        }

        float height = 170;
		if (isComboCard) {
			height = 200f;
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, AddressFormatter
						.dpToPx(getContext(), height));

		carouselPager.setLayoutParams(params);

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

		// A null pager means onCreateView returned early, so there is nothing to select.
		if (null == carouselPager) {
			return;
		}

		int dataSize = fundingSources != null ? fundingSources.size() : 0;
		int cardIndex;

		// The index is either the position CheckoutFlowData asks to scroll to or the last pager
		// index. Because pager order is reversed, the last index selects the first card in
		// fundingSources. With no cards the index is -1, which selectCard treats as no selection.
		if (walletManager.isScrollToNewlyAddedPI()) {
			cardIndex = walletManager.getCardPositionToScrollTo();
		} else {
			cardIndex = dataSize - 1; //pick last card by default
		}

		// Select the card by index
		selectCard(cardIndex);
		carouselPager.setCurrentItem(cardIndex);// scroll to card

		if (null != fundingSources) {
			carouselPager.setOffscreenPageLimit(dataSize); // keep all cards in
															// memory

			if (dataSize > 0) {
				// SelectPageRunnable repeats the selection 300 ms later. With zero cards, the next
				// step is disabled right away instead.
				carouselPager.postDelayed(new SelectPageRunnable(this, dataSize, cardIndex), 300);
			} else {
				carouselScrollListener.setEnabled(false);
			}
		}
	}

	@Override
	public final String getAnalyticsTag() {
		return TAG;
	}

	@Override
	public final void onBackPressed() {
	}

	final public SavedCard getSelectedFundingSource() {
		return selectedFundingSource;
	}


	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Shrink the current card and grow its neighbours while scrolling

		if (null != carouselPager) {
			// Children are matched by view id against the page index. As positionOffset goes from 0 to
			// 1, the current card shrinks from 1 to 0.75 and its neighbours grow from 0.75 to 1.
			// At positionOffset = 0.4 the current card is 0.9 and the neighbours are 0.85.
			for (int pos = 0; pos < carouselPager.getChildCount(); pos++) {
				RelativeLayout card = (RelativeLayout) carouselPager.getChildAt(pos);
				assert card != null;
				int cardId = card.getId();
				if(cardId == position){
					card.setSelected(true);
					card.setScaleX(1-(positionOffset/4));
					card.setScaleY(1-(positionOffset/4));
				}
				if(cardId == 1+position || cardId == position-1){
					card.setScaleX((positionOffset/4) + 0.75f );
					card.setScaleY((positionOffset/4) + 0.75f);
				}
			}
		}

	}

	@Override
	public void onPageSelected(int position) {
		// Stored before selectCard, so the updateNextButtonState call inside it checks the spinner
		// at the new position.
		selectedIndex = position;
		selectCard(position);

		// Marks the child whose id equals the new position as selected, and evaluates the next
		// button state again for it.
		for (int pos = 0; pos < carouselPager.getChildCount(); pos++) {
			RelativeLayout card = (RelativeLayout) carouselPager.getChildAt(pos);
			assert card != null;
			if (card.getId() == position) {
				card.setSelected(true);
				updateNextButtonState();
			}
		}
	}

	void selectCard(int newIndex) {
		int cardsSize = fundingSources != null ? fundingSources.size() : 0;
		// Select the card
        if (fundingSources == null || newIndex < 0 || newIndex >= fundingSources.size()) {
            selectedFundingSource = null;
            carouselScrollListener.setEnabled(false);
            updateAddButton(Gravity.CENTER);
        } else {
            selectedFundingSource = fundingSources.get((fundingSources.size() - 1) - newIndex); //reverse
            // This first enable or disable is refined by updateNextButtonState below, which also
            // applies the combination card rules.
            if (!AddressFormatter.isCardUsable(selectedFundingSource)) {
                // Disable Next button
                carouselScrollListener.setEnabled(false);
            } else {
                // Enable Next button
                carouselScrollListener.setEnabled(true);
            }
            updateNextButtonState();
            updateAddButton(Gravity.LEFT);
        }
    }

	/**
	 * Opens the funding option spinner of a combo card when its selection does
	 * not fit the card types accepted by the merchant.
	 * @param i index of the card view in the pager
	 * @return false if the card's selection is not accepted by the merchant, else true
	 */
	private boolean shouldSkipSpinner(int i) {
		// Only combination cards with status A or C are checked; every other card returns true.
		// The spinner comes from the pager child at index i, and a missing child also returns
		// true.
		if(selectedFundingSource.getCombinationCard() == StatusCode.A || selectedFundingSource.getCombinationCard() == StatusCode.C) {
        	RelativeLayout view = (RelativeLayout) carouselPager.getChildAt(i);
        	if(view != null) {
                MerchantConfig config = CheckoutFlowData.getInstance().getIntentData().getResponse().getMerchantConfig();
                Spinner spinner = (Spinner) view.findViewById(R.id.com_pelvinex_checkout_iv_card_carousel_funding_option);

                // When both Visa and Electron are accepted, any credit or debit choice fits, so
                // the result is true. The spinner is opened only if no choice has been made yet.
                if (config.getAcceptedCardTypes().contains(CardType.VISA.toString()) &&
                    config.getAcceptedCardTypes().contains(CardType.ELECTRON.toString())) {
                    if (!selectedFundingSource.isComboCardSet()) {
                        autoSpinnerPending = true;
                        spinner.performClick();
                    }

                } else { //either Electron or Visa is not accepted
                    // When not both are accepted, a set choice returns false if it is credit while
                    // Electron is accepted, or debit while Visa is accepted. An unset choice
                    // returns false if either type is accepted. If neither type is accepted, the
                    // result is true. Each false case opens the spinner when autoOpenSpinner is
                    // true and sets autoSpinnerPending.
                    if (selectedFundingSource.isComboCardSet()) { //is it set for the type that IS accepted?

                        if (config.getAcceptedCardTypes().contains(CardType.ELECTRON.toString()) &&
                                selectedFundingSource.getPaymentType().getCardOption().toString().equals(CardOption.CREDIT.toString())) {
                            if(autoOpenSpinner) {
                                autoSpinnerPending = true;
                                spinner.performClick();
                            }
                            return false;
                        }
                        if (config.getAcceptedCardTypes().contains(CardType.VISA.toString()) &&
                                selectedFundingSource.getPaymentType().getCardOption().toString().equals(CardOption.DEBIT.toString())) {
                            if(autoOpenSpinner) {
                                autoSpinnerPending = true;
                                spinner.performClick();
                            }
                            return false;
                        }
                    } else { //selectedFundingSource is not set
                        if (config.getAcceptedCardTypes().contains(CardType.ELECTRON.toString())) {
                            //only Electron is accepted and it's unset
                            if(autoOpenSpinner) {
                                autoSpinnerPending = true;
                                spinner.performClick();
                            }
                            return false;
                        }
                        if (config.getAcceptedCardTypes().contains(CardType.VISA.toString())) {
                            //only Visa is accepted and it's unset
                            if(autoOpenSpinner) {
                                autoSpinnerPending = true;
                                spinner.performClick();
                            }
                            return false;
                        }
                    }
                }
            }
        }
        return true;
	}

	private void updateAddButton(int gravity) {
		RelativeLayout fixedOnPage;
		try {
			// Finds the add button page by its "AddButtonView" tag. LEFT centres the icon
			// vertically with a left margin of carouselMarginPx; any other gravity centres it in
			// the page. Any exception, such as no tagged view in the pager, is caught and leaves
			// the layout as it was.
			fixedOnPage = (RelativeLayout) carouselPager
					.findViewWithTag("AddButtonView");
			ImageView tvAdd = (ImageView) fixedOnPage
					.findViewById(R.id.com_pelvinex_checkout_iv_card_carousel_add);
			if(gravity == Gravity.LEFT) {
				RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				rlp.addRule(RelativeLayout.CENTER_VERTICAL);
				rlp.setMargins(carouselMarginPx, 0, 0, 0);

				tvAdd.setLayoutParams(rlp);
			} else {
				RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
				tvAdd.setLayoutParams(rlp);
			}
		} catch (Exception e) {
			new StringBuilder("Could not load view tvAdd in viewpager ")
					.append(e.getCause());
		}
	}

	public static RelativeLayout.LayoutParams createAddButtonParams() {
		// Matches the LEFT layout of updateAddButton. The margin is whatever the latest onCreate
		// computed, and 0 if none has run yet.
		RelativeLayout.LayoutParams addButtonParams = null;
		addButtonParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		addButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		addButtonParams.setMargins(CardCarouselFragment.carouselMarginPx, 0, 0, 0);
		return addButtonParams;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The fragment is removed from its manager on every pause rather than kept for a later
		// resume.
		getFragmentManager().beginTransaction().remove(this)
				.commit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The pager belongs to the activity, so the adapter is detached and the pager's listener
		// and transformer are unhooked from this fragment.
		if (adapter != null) {
			adapter.detach();
		}
		if (carouselPager != null) {
			carouselPager.setOnPageChangeListener(null);
			carouselPager.setPageTransformer(false, null);
		}
	}

	/** Forgets the carousel's spinner state when the checkout ends. */
	public static void clearWalletManager() {
		// Both flags are static; without this reset, their state would carry over to the next
		// carousel.
		autoOpenSpinner = true;
		autoSpinnerPending = true;
	}

	public static void onCarouselIdle() {
	}

    public final void updateNextButtonState(){
        // No selection disables the next step, and a non-combination card is enabled only if it is
        // usable. A combination card (A or C) also needs shouldSkipSpinner to return true and a
        // credit or debit choice to be set. shouldSkipSpinner runs only when the card is usable,
        // and it may open the spinner as a side effect.
        if (selectedFundingSource == null) {
            carouselScrollListener.setEnabled(false);
        } else {
            if ((selectedFundingSource.getCombinationCard() == StatusCode.A) ||
                    selectedFundingSource.getCombinationCard() == StatusCode.C) {
                if (AddressFormatter.isCardUsable(selectedFundingSource) &&
                        shouldSkipSpinner(selectedIndex) &&
                        selectedFundingSource.isComboCardSet()) {
                    carouselScrollListener.setEnabled(true);
                }
                else {
                    carouselScrollListener.setEnabled(false);
                }
            } else {
                if (AddressFormatter.isCardUsable(selectedFundingSource)) {
                    carouselScrollListener.setEnabled(true);
                } else {
                    carouselScrollListener.setEnabled(false);
                }
            }
        }
    }

	public final void refreshCarousel() {
		// The selection is refreshed before the adapter reloads its cards and redraws the pages.
		selectCard(selectedIndex);
		adapter.loadCards();
		adapter.notifyDataSetChanged();
	}
}
