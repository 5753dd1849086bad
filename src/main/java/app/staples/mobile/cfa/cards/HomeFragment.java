/*
 * Drives the home screen: on first launch it shows an onboarding pager, and otherwise a card list
 * that HomeCardsAdapter fills from the guest or member card sets held statically on MainActivity.
 * onCreate must run first, because it gets the configurator (from AppConfigurator or from JSON in
 * the saved state), casts the host to MainActivity and creates the adapter that onCreateView and
 * the helper listeners use. Clicks from the search bar, the onboarding controls and the cards all
 * arrive in one onClick, which switches on the view id and reads its data from view tags. Small
 * package classes keep this fragment as owner and reach its package-private fields.
 */
package app.staples.mobile.cfa.cards;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.DisclaimerFragment;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.WebFragment;
import app.staples.mobile.cfa.account.SignInPopUpFragment;
import app.staples.mobile.cfa.browse.BrowseFragment;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.coupon.CouponFragment;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.creditcard.StoreDetailsFragment;
import app.staples.mobile.cfa.creditcard.StoreLocatorFragment;
import app.staples.mobile.cfa.favoritelist.FavoriteListDetailFragment;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.onboarding.OnboardingPagerAdapter;
import app.staples.mobile.cfa.orders.OrderFragment;
import app.staples.mobile.cfa.orders.OrderShipmentInfo;
import app.staples.mobile.cfa.orders.TimeToReorderFragment;
import app.staples.mobile.cfa.rewards.BrpBenefitFragment;
import app.staples.mobile.cfa.rewards.BrpLearnMoreFragment;
import app.staples.mobile.cfa.rewards.RewardsEnrollFragment;
import app.staples.mobile.cfa.search.SearchListFragment;
import app.staples.mobile.cfa.sku.CirclePageIndicator;
import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.browse.Product;
import com.talterel.mobile.common.access.channel.model.cart.Cart;
import com.talterel.mobile.common.access.channel.model.cart.Coupon;
import com.talterel.mobile.common.access.channel.model.compositeprofile.OpenShipment;
import com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.CompositeOrder;
import com.talterel.mobile.common.access.channel.model.order.orderdetail.ShipToAddress;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.Products;
import com.talterel.mobile.common.access.nephos.model.user.UserDetails;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.configurator.AppConfigurator;
import com.talterel.mobile.configurator.model.Configurator;
import com.talterel.mobile.configurator.model.Coupons;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the single click listener for the screen and its cards; refresh, from Refreshable,
 * only makes the card list visible.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, Refreshable {
    private static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Root of the normal home content; it and onboardingLayout are switched so that only one of
     * them is visible.
     */
    private View mainContent;
    private View onboardingLayout;

    /**
     * Package-private so that OnboardingPageListener can rewrite the text when the page changes.
     */
    TextView onboardingTitle;
    TextView onboardingSubtitle;

    /**
     * Created in onCreate and also reached through owner by CardsScrollListener and
     * CreateListRefresh.
     */
    HomeCardsAdapter cardsAdapter;
    private RecyclerView cardsList;
    /**
     * Looked up only when no configurator is available while the view is built; otherwise it stays
     * null.
     */
    private LinearLayout placeholderLayout;

    AnalyticsTracker session;

    /**
     * Compared case-insensitively with a coupon's content type to choose between an item page and
     * a bundle.
     */
    private final String skuType = "sku";
    private final String CATEGORY = "category";

    /**
     * Host activity, cast in onCreate; listener classes use it through owner, while onClick uses a
     * local of the same name fetched again from getActivity.
     */
    MainActivity activity;
    /**
     * May stay null when neither AppConfigurator nor the saved state supplies one; it is passed as
     * it is to the adapter.
     */
    private Configurator configurator;
    /**
     * Kept so that reloadConfigurator can retry the restore after onCreate has returned.
     */
    private Bundle savedState;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them, for example
     * after a configuration change.
     */
    public HomeFragment() {
    }

    /**
     * Set to true by onPause and never set back to false in this class; refreshCards passes it to
     * the adapter as the bottom-padding flag, so the padding appears only on refreshes after the
     * first pause.
     */
    public boolean paused = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppConfigurator appConfigurator = AppConfigurator.getInstance();
        configurator = appConfigurator.getConfigurator();
        // If configurator is null, try to restore from state
        if (configurator== null && savedInstanceState != null) {
            // A missing key skips the restore; a parse failure is logged and leaves configurator
            // null, which later makes onCreateView show the placeholder.
            if (savedInstanceState.getString("configurator") != null) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    configurator = mapper.readValue(savedInstanceState.getString("configurator"),Configurator.class);
                    // Puts the restored copy back into the singleton so that other readers of
                    // AppConfigurator see it too.
                    appConfigurator.setConfigurator(configurator);
                } catch (IOException e) {
                    Crittercism.logHandledException(e);
                }
            }
        }
        savedState = savedInstanceState;

        // The host must be a MainActivity or this cast throws; the adapter below and every
        // listener depend on this field.
        activity = (MainActivity) getActivity();
        cardsAdapter = new HomeCardsAdapter(activity);

        session = AnalyticsTracker.getInstance();
        // The indicator comes up at once and is hidden later, by onCreateView when onboarding is
        // shown or by refreshCards when cards are available.
        activity.showProgressIndicator(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Logs the home screen view each time the view is created, including when the fragment
        // comes back from the back stack.
        AnalyticsTracker.trackScreen(getActivity().getResources().getString(R.string.home_screen));

        final View view = inflater.inflate(R.layout.home_fragment, container, false);

        this.mainContent = view.findViewById(R.id.main_content);
        this.onboardingLayout = view.findViewById(R.id.onboarding_layout);

        // The preference defaults to true, so a fresh install sees onboarding until the skip
        // control writes false.
        if (shouldShowOnboarding()) {
            Crittercism.leaveBreadcrumb("HomeFragment:onCreateView(): Displaying the landing screen.");
            // Onboarding hides the shared action bar; the home branch shows it again.
            ActionBar.getInstance().setVisibility(View.GONE);
            this.mainContent.setVisibility(View.GONE);
            this.onboardingLayout.setVisibility(View.VISIBLE);
            // No cards are needed behind onboarding, so the indicator shown in onCreate is dropped
            // here.
            activity.showProgressIndicator(false);
        } else {
            Crittercism.leaveBreadcrumb("HomeFragment:onCreateView(): Displaying the home screen.");
            ActionBar.getInstance().setVisibility(View.VISIBLE);
            this.mainContent.setVisibility(View.VISIBLE);
            this.onboardingLayout.setVisibility(View.GONE);
        }

        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) view.findViewById(R.id.onboarding_circle_pager_indicator);
        // The indicator's paint is set directly to white before the indicator is attached to the
        // pager.
        circlePageIndicator.indicatorPaint.setColor(circlePageIndicator.getResources().getColor(R.color.staples_white));

        ViewPager onboardingViewPager = (ViewPager) view.findViewById(R.id.onboarding_view_pager);

        onboardingTitle = (TextView) view.findViewById(R.id.onboarding_title);
        onboardingSubtitle = (TextView) view.findViewById(R.id.onboarding_subtitle);

        TextView onboardingSkipControl = (TextView) view.findViewById(R.id.onboarding_skip);
        TextView createAccountControl  = (TextView) view.findViewById(R.id.create_account_action);
        TextView signInControl         = (TextView) view.findViewById(R.id.sign_in_action);

        createAccountControl.setOnClickListener(this);
        onboardingSkipControl.setOnClickListener(this);
        signInControl.setOnClickListener(this);

        // Three images give three pager pages; the title and subtitle arrays need at least as many
        // entries, since OnboardingPageListener indexes them by page position.
        ArrayList<Integer> onboardingImages = new ArrayList<>();
        onboardingImages.add(R.drawable.ic_onboarding_account);
        onboardingImages.add(R.drawable.ic_onboarding_mobile);
        onboardingImages.add(R.drawable.ic_onboarding_bell);
        onboardingViewPager.setAdapter(new OnboardingPagerAdapter(activity, onboardingImages));
        circlePageIndicator.setViewPager(onboardingViewPager);

        String[] titles = activity.getResources().getStringArray(R.array.onboarding_screen_title);
        String[] subtitles = activity.getResources().getStringArray(R.array.onboarding_screen_subtitle);

        // The first page's text is set by hand because ViewPager does not call onPageSelected for
        // the page it starts on.
        onboardingTitle.setText(titles[0]);
        onboardingSubtitle.setText(subtitles[0]);

        // Page changes rewrite the title and subtitle from these arrays.
        onboardingViewPager.addOnPageChangeListener(new OnboardingPageListener(this, titles, subtitles));

        ImageView cameraControl = (ImageView) view.findViewById(R.id.barcode);
        cameraControl.setOnClickListener(this);
        // Visible by default and hidden only when the package manager reports no camera; if that
        // query throws, the exception is logged and the control stays visible.
        cameraControl.setVisibility(View.VISIBLE);

        try {
            if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                cameraControl.setVisibility(View.GONE);
            }
        } catch(Exception ex){
            Crittercism.logHandledException(ex);
        }

        ((LinearLayout) view.findViewById(R.id.search_bar_cardview)).setOnClickListener(this);

        // Lets code that holds the root view get back to this fragment through getTag.
        view.setTag(this);

        cardsList = (RecyclerView) view.findViewById(R.id.cards_list);
        // The default LinearLayoutManager stacks the cards vertically, one per row.
        cardsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        cardsList.setAdapter(cardsAdapter);
        // Hands this fragment to the adapter as its click listener, which is how taps on cards can
        // reach onClick below.
        cardsAdapter.clickListener = this;
        // CardsScrollListener removes the bottom padding once the list starts moving.
        cardsList.addOnScrollListener(new CardsScrollListener(this));

        // With no configurator, a placeholder slides up in place of the cards; refresh later makes
        // the list visible.
        if (configurator == null) {
            placeholderLayout = (LinearLayout) view.findViewById(R.id.placeholder_layout);
            placeholderLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bottomsheet_slide_up);
            placeholderLayout.startAnimation(animation);
        } else {
            cardsList.setVisibility(View.VISIBLE);
        }

        ((AppBarLayout) view.findViewById(R.id.app_bar_layout)).addOnOffsetChangedListener(new AppBarOffsetListener(this));

        // Runs last so that the adapter and the list are wired before any cards are pushed in.
        refreshCards();
        return view;
    }

    /**
     * Reads the same preferences file and key that the onboarding_skip case writes.
     */
    private boolean shouldShowOnboarding() {
        SharedPreferences preferences = activity.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE);
        return preferences.getBoolean("onboarding_preference", true);
    }

    /**
     * Repeats the onCreate lookup using the bundle kept in savedState; it only updates the field
     * and does not push cards to the adapter.
     */
    public final void reloadConfigurator() {
        AppConfigurator appConfigurator = AppConfigurator.getInstance();
        configurator = appConfigurator.getConfigurator();
        // If configurator is null, try to restore from state
        if (configurator== null && savedState != null) {
            if (savedState.getString("configurator") != null) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    configurator = mapper.readValue(savedState.getString("configurator"),Configurator.class);
                    appConfigurator.setConfigurator(configurator);
                } catch (IOException e) {
                    Crittercism.logHandledException(e);
                }
            }
        }
    }

    /**
        Save the configurator state so it can be restored later.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the configurator as JSON under "configurator", the key that onCreate and
        // reloadConfigurator read back; a serialization failure is logged.
        ObjectMapper mapper = new ObjectMapper();
        try {
            outState.putString("configurator", mapper.writeValueAsString(configurator));
            super.onSaveInstanceState(outState);
        } catch (JsonProcessingException e) {
            Crittercism.logHandledException(e);
        }
    }

    /**
     * Does nothing until MainActivity holds at least one non-empty card list; then the member set
     * is used when SessionManager has a cached member, and the guest set otherwise.
     */
    public final void refreshCards() {
        if((MainActivity.guestCards != null && MainActivity.guestCards.size() > 0) || (MainActivity.memberCards != null && MainActivity.memberCards.size() > 0)) {
            activity.showProgressIndicator(false);
            cardsAdapter.listener = this;
            if (SessionManager.getCachedMember() == null) {
                // The adapter gets the configurator together with the chosen card list and its
                // matching config.
                cardsAdapter.updateCards(configurator, MainActivity.guestCards, MainActivity.guestCardConfig);
            } else {
                cardsAdapter.updateCards(configurator, MainActivity.memberCards, MainActivity.memberCardConfig);
            }
            // Padding follows paused: it is off on the first build and on after the fragment has
            // been paused once, and CardsScrollListener clears it again when scrolling starts.
            cardsAdapter.setShowBottomPadding(paused);
        }
    }

    /**
     * Sets the action bar each time the screen comes back: hidden during onboarding, otherwise the
     * HOME configuration, which AppBarOffsetListener may switch to HOME_COLLAPSE while scrolling.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (shouldShowOnboarding()) {
            ActionBar.getInstance().setVisibility(View.GONE);
        } else {
            ActionBar.getInstance().setConfig(PageType.HOME);
            ActionBar.getInstance().setVisibility(View.VISIBLE);
        }

        Tracker.getInstance().trackStateForHome();
    }

    /**
     * Returns false without dialing for a null store or a null or empty phone number; otherwise it
     * opens the dialer with a tel: URI, and if no activity can take it, the exception is logged,
     * an error dialog is shown and false is returned.
     */
    private boolean callStore(StoreInfo storeInfo) {
        boolean result = true;
        if (storeInfo == null ) {
            return false;
        }
        String phoneNo = storeInfo.phoneNumber;
        if (phoneNo == null || phoneNo.isEmpty() ) {
            result = false;
        }
        if (result) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
            try {
                startActivity(intent);
            } catch ( Exception e ) {
                Crittercism.logHandledException(e);
                ((MainActivity) getActivity()).showErrorDialog(R.string.store_no_phone, false);
                result = false;
            }
        }
        return result;
    }

    /**
     * Routes every click on the screen by view id; most cases read their data from view.getTag(),
     * so each card must tag its views with the type its case expects.
     */
    @Override
    public void onClick(final View view) {
        // Shadows the field of the same name for the rest of this method; a few cases use
        // this.activity explicitly.
        final MainActivity activity = (MainActivity) getActivity();
        StoreManager storeManager = StoreManager.getInstance(activity);
        // Nearest store known to StoreManager, possibly null; it is read once and used by the
        // store-locator and weekly-ad cases.
        StoreInfo store = storeManager.nearestStore;

        switch (view.getId()) {
            // A list tile with no tag opens the create-list popup; a String tag is taken as a list
            // id and opens that list's details.
            case R.id.list_main_layout:
                Object tag = view.getTag();

                if (tag == null) {
                    final Dialog categoryDialog = new Dialog(this.activity);
                    final Window window = categoryDialog.getWindow();
                    DisplayMetrics displayMetrics = this.activity.getResources().getDisplayMetrics();
                    if (window != null) {
                        // Title removal has to be requested before setContentView, or Android
                        // throws.
                        window.requestFeature(Window.FEATURE_NO_TITLE);
                    }

                    // The popup layout supplies the name field, the counter, the special-character
                    // note and both action controls looked up below.
                    categoryDialog.setContentView(R.layout.favorite_list_create_new_list_popup);
                    final EditText listEditText = (EditText) categoryDialog.findViewById(R.id.list_name_edit_text);
                    CardView createListLayout = (CardView) categoryDialog.findViewById(R.id.create_new_list_layout);
                    // The popup card takes the screen width divided by 1.3, truncated: a
                    // 1080-pixel screen gives 830 pixels.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (displayMetrics.widthPixels / 1.3), ViewGroup.LayoutParams.WRAP_CONTENT);
                    createListLayout.setLayoutParams(layoutParams);
                    final TextView characterLimitText = (TextView) categoryDialog.findViewById(R.id.character_limit_text);
                    final TextView specialCharacterNote = (TextView) categoryDialog.findViewById(R.id.special_character_note);

                    final TextView actionCancel = (TextView) categoryDialog.findViewById(R.id.action_cancel);
                    final TextView actionCreate = (TextView) categoryDialog.findViewById(R.id.action_create);

                    // Cancel only closes the popup; Create checks the name and sends the request
                    // through CreateListClickListener.
                    actionCancel.setOnClickListener(new DismissClickListener(this, categoryDialog));

                    actionCreate.setOnClickListener(new CreateListClickListener(this, listEditText, categoryDialog));

                    final int characterCount = 0;
                    // The counter starts at 0, and ListNameWatcher updates it on each edit.
                    characterLimitText.setText(String.format(this.activity.getResources().getString(R.string.character_limit), characterCount));
                    listEditText.addTextChangedListener(new ListNameWatcher(this, listEditText, characterLimitText,
                            specialCharacterNote));

                    categoryDialog.show();
                } else if (tag instanceof String) {
                    String listId = (String) tag;
                    FavoriteListDetailFragment detailFragment = new FavoriteListDetailFragment();
                    detailFragment.setListId(listId);
                    activity.selectFragment("", detailFragment, TransitionAnimation.RIGHT);
                }
                break;

            // Reloads the favorite lists first; FavoriteListRefresh hides the indicator and opens
            // the list screen once they arrive.
            case R.id.viewall_favorite_list:
                activity.showProgressIndicator();
                SessionManager.loadFavoriteList(new FavoriteListRefresh(this, activity));
                break;

            case R.id.favorite_list_sign_in:
                //Show the Sign in Fragment
                SignInPopUpFragment favoriteListFragment = new SignInPopUpFragment();
                favoriteListFragment.prepareArguments("",false,false);
                activity.selectFragment("", favoriteListFragment, TransitionAnimation.NONE);
                break;

            case R.id.search_bar_cardview:
                activity.selectFragment("011", new SearchListFragment(), TransitionAnimation.UP);
                break;

            case R.id.barcode:
                activity.showBarcodeScanner(false);
                break;

            // Leaves onboarding for the home content: the indicator is hidden if card lists are
            // already loaded and shown otherwise, and the stored flag is cleared so that
            // shouldShowOnboarding returns false from then on.
            case R.id.onboarding_skip:

                if ((MainActivity.guestCards != null && MainActivity.guestCards.size() > 0)
                        || (MainActivity.memberCards != null && MainActivity.memberCards.size() > 0)) {
                    this.activity.showProgressIndicator(false);
                } else {
                    this.activity.showProgressIndicator(true);
                }

                ActionBar.getInstance().setConfig(PageType.HOME);
                ActionBar.getInstance().setVisibility(View.VISIBLE);

                // Save the onboarding state
                SharedPreferences preferences = this.activity.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE);
                SharedPreferences.Editor preferenceEditor = preferences.edit();
                preferenceEditor.putBoolean("onboarding_preference", false);
                // apply writes the preference asynchronously, and the views below are switched
                // right away without waiting for it.
                preferenceEditor.apply();

                Crittercism.leaveBreadcrumb("HomeFragment:onClick(): Skipping OnBoarding Screen.");
                // Shows the home content that onCreateView hid while onboarding was up.
                mainContent.setVisibility(View.VISIBLE);
                onboardingLayout.setVisibility(View.GONE);
                break;

            case R.id.create_account_action:
                final SignInPopUpFragment createAccountFragment = new SignInPopUpFragment();
                createAccountFragment.prepareArguments("tab_create_account", true, false);
                activity.selectFragment("", createAccountFragment, TransitionAnimation.NONE);
                break;

            case R.id.sign_in_action:
                final SignInPopUpFragment signupFragment = new SignInPopUpFragment();
                signupFragment.prepareArguments("", true, false);
                activity.selectFragment("", signupFragment, TransitionAnimation.NONE);

            // Feature tiles carry a String tag naming their destination; tags of other types and
            // unknown names do nothing.
            case R.id.feature_item_card_view:
                Object cardTag = view.getTag();
                if(cardTag instanceof String){
                    String categoryName = (String) cardTag;
                    switch (categoryName){
                        // The browse tile opens the categories screen, titled with the
                        // browse_categories string and with no transition.
                        case "browse_categories":
                            final BrowseFragment browseFragment = new BrowseFragment();
                            String browesCtegoryName = activity.getResources().getString(R.string
                                    .browse_categories);
                            activity.selectFragment(browesCtegoryName, browseFragment, null);
                            break;
                        // A preferred store with a store number opens its details; otherwise the
                        // store locator opens with a blank postal code and store number.
                        case "my_store":

                            StoreInfo preferredStore = StoreManager.getInstance(activity).preferredStore;
                            if(preferredStore != null && !TextUtils.isEmpty(preferredStore.storeNumber)) {
                                StoreDetailsFragment storeDetailsFragment = new StoreDetailsFragment();
                                // configure is called on the class with the store and its number
                                // before the new fragment is shown.
                                StoreDetailsFragment.configure(preferredStore, preferredStore.storeNumber, false, true);
                                activity.selectFragment("", storeDetailsFragment, null);
                            }else{
                                StoreLocatorFragment storeLocatorFragment = new StoreLocatorFragment();
                                storeLocatorFragment.setStoreArguments("", "", false);
                                activity.selectFragment("", storeLocatorFragment, null);
                            }
                            break;

                        case "my_order":
                            OrderFragment orderFragment = new OrderFragment();
                            activity.selectFragment("008", orderFragment, TransitionAnimation.RIGHT);
                            break;

                        case "my_account":
                            // If the guest is logged in, show Sign In / Create account fragment.
                            if(Access.getInstance().isGuestLogin()) {
                                activity.showSignIn();
                            } else{
                                // Go to My Account page
                                activity.selectAccountFragment();
                            }
                            break;

                        case "ink_and_toner":
                            // Ink and toner opens here with an empty identifier, unlike the banner
                            // case, which passes one.
                            activity.selectInkAndTonerFragment("");
                            break;

                        case "my_rewards":
                            activity.selectRewardsFragment();
                            break;
                        default:
                            break;
                    }
                }
                break;

            // The create-account and sign-in cards each also log their own tracking action.
            case R.id.create_account:
                activity.showCreateAccount(false,"");
                Tracker.getInstance().trackActionForCreateAccount();
                break;

            case R.id.sign_in:
                activity.showSignIn();
                Tracker.getInstance().trackActionForSignIn();
                break;

            // Both ids open the store locator, preselecting the tagged StoreInfo's store number
            // when the tag is one, and passing blank arguments otherwise.
            case R.id.submit_button:
            case R.id.find_store:
                Object storeTag = view.getTag();
                StoreInfo storeInfo = storeTag instanceof StoreInfo ? (StoreInfo) storeTag : null;
                StoreLocatorFragment storeLocatorFragment = new StoreLocatorFragment();
                if (storeInfo != null) {
                    storeLocatorFragment.setStoreArguments("", storeInfo.storeNumber, false);
                } else {
                    storeLocatorFragment.setStoreArguments("", "", false);
                }
                activity.selectFragment("", storeLocatorFragment, null);
                break;
            // Logs the call action for the tagged store before handing it to callStore; untagged
            // views do nothing.
            case R.id.contact_number:
                tag = view.getTag();
                if (tag instanceof StoreInfo) {
                    StoreInfo nStore = (StoreInfo) tag;
                    Tracker.getInstance().trackActionForCallStore(nStore.storeNumber);
                    callStore(nStore);
                }
                break;

            case R.id.store_info:
                tag = view.getTag();
                if(tag instanceof StoreInfo){
                    StoreInfo sInfo = (StoreInfo) tag;
                    StoreDetailsFragment sdf = new StoreDetailsFragment();
                    // Store details open configured with the tagged store and its number.
                    StoreDetailsFragment.configure(sInfo, sInfo.storeNumber, false,true);
                    activity.selectFragment("", sdf, null);
                }
                break;

            case R.id.order_status_view_all:
                OrderFragment orders = new OrderFragment();
                activity.selectFragment("008", orders, TransitionAnimation.RIGHT);

                //tracking
                String title = activity.getResources().getString(R.string.order_status_title);
                String actionType = activity.getResources().getString(R.string.view_all);
                AnalyticsTracker.logCardTap(title, actionType);
                break;

            // The tag must be a CompositeOrder, which is passed on with its number, or a String
            // order number; an empty or null string does nothing.
            case R.id.order_details_layout:
                if(view.getTag() instanceof CompositeOrder){
                    CompositeOrder compositeOrder = (CompositeOrder) view.getTag();
                    activity.showOrderDetails(compositeOrder.getOrderNumber(), compositeOrder);
                }else {
                    String orderNumber = (String) view.getTag();
                    if (!TextUtils.isEmpty(orderNumber)) {
                        activity.showOrderDetails(orderNumber, null);
                    }
                }
                break;

            // The tag decides the action: a pickup ("isp") shipment or an OpenShipment starts
            // navigation, other shipments open tracking, a CompositeOrder opens its details, and
            // anything else is cast to an order number string.
            case R.id.track_shipment:
                tag = view.getTag();
                if (tag instanceof OrderShipmentInfo) {
                    OrderShipmentInfo shipmentInfo = (OrderShipmentInfo) tag;
                    // The comparison ignores case, so "ISP" also counts as pickup; shipmentType
                    // must be non-null here.
                    if (shipmentInfo.shipmentType.equalsIgnoreCase("isp")) {
                        // Navigate to the pickup store address
                        ShipToAddress shipToAddress = (ShipToAddress) shipmentInfo.compositeOrder.getNephosOrderDetails()
                                .getShipToAddress().get(0);
                        // The query is "an" followed by street, city, state and ZIP, each joined
                        // with '+'.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=an+"
                                + shipToAddress.getShiptoAddress1() + "+" + shipToAddress.getShiptoCity() + "+"
                                + shipToAddress.getShiptoState() + "+" + shipToAddress.getShiptoZip())));
                    } else {
                        activity.showShipmentTracking(shipmentInfo);
                    }
                } else if (tag instanceof CompositeOrder) {
                    CompositeOrder compositeOrder = (CompositeOrder) tag;
                    activity.showOrderDetails(compositeOrder.getOrderNumber(), compositeOrder);
                } else if (tag instanceof OpenShipment) {
                    OpenShipment shipment = (OpenShipment) tag;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=an+"
                            + shipment.getShiptoAddress1() + "+" + shipment.getShiptoCity() + "+"
                            + shipment.getShiptoState() + "+" + shipment.getShiptoZip())));
                } else {
                    // Any other tag, including null, is treated as an order number; a tag that is
                    // not a String throws ClassCastException here.
                    activity.showOrderDetails((String) tag, null);
                }
                break;

            // An Integer tag opens the rewards view through showRewards; any other tag opens the
            // rewards fragment and logs a view-all tap.
            case R.id.rewards_view:
                if (view.getTag() instanceof Integer) {
                    activity.showRewards(false);
                } else {
                    activity.selectRewardsFragment();

                    //tracking
                    title = activity.getResources().getString(R.string.rewards);
                    actionType = activity.getResources().getString(R.string.view_all);
                    AnalyticsTracker.logCardTap(title, actionType);
                }
                break;

            // Opens the coupon list and logs a view-all tap on the coupons card.
            case R.id.view_all:
                activity.selectFragment("030", new CouponFragment(), TransitionAnimation.RIGHT);
                //tracking
                String deals = activity.getResources().getString(R.string.coupons);
                String viewall = activity.getResources().getString(R.string.view_all);
                AnalyticsTracker.logCardTap(deals,viewall);
                break;

            case R.id.shop_now:
                activity.showSearch();
                break;

            case R.id.enroll_tv:
                activity.selectFragment("007", new RewardsEnrollFragment(), TransitionAnimation.RIGHT);
                break;

            case R.id.privacy_link:
                activity.selectFragment("011", new WebFragment(), TransitionAnimation.UP);
                break;

            case R.id.disclaimer_link:
                Crittercism.leaveBreadcrumb("MainActivity:selectDisclaimerFragment()");
                activity.selectFragment("011", new DisclaimerFragment(), TransitionAnimation.UP);
                break;

            // No tag opens the reorder list; a String tag opens recommendations instead.
            case R.id.time_to_reorder_view_all:
                Object tagValue = view.getTag();
                if(tagValue ==  null) {
                    activity.selectFragment("032", new TimeToReorderFragment(), TransitionAnimation.RIGHT);
                }else if(tagValue instanceof String){
                    activity.showRecommendations("Customer Like You Bought");
                }
                break;
            // A MarvinProduct tag is logged as an offer tap on the customers_like_you_bought card
            // and a Product tag as a reorder tap; both open the item page with the name stripped
            // of HTML.
            case R.id.first_sku_time_to_reorder:
                tagValue = view.getTag();
                if(tagValue instanceof MarvinProduct){
                    MarvinProduct product = (MarvinProduct) tagValue;
                    String productName = AppUtils.stripHtml(product.getName());
                    activity.selectSkuItem(productName, product.getSku(), false);

                    //tracking
                    String title1 = activity.getResources().getString(R.string.customers_like_you_bought);
                    String actionType1 = activity.getResources().getString(R.string.offer);
                    AnalyticsTracker.logCardTap(title1, actionType1);
                }else if(tagValue instanceof Product) {
                    Product product = (Product) tagValue;
                    String productName = AppUtils.stripHtml(product.getProductName());
                    activity.selectSkuItem(productName, product.getSku(), false);

                    //tracking
                    String title1 = activity.getResources().getString(R.string.time_to_reorder);
                    String actionType1 = activity.getResources().getString(R.string.reorder);
                    AnalyticsTracker.logCardTap(title1, actionType1);
                }
                break;

            // The plain tag holds the SKU and the tag keyed by this view's id holds the card
            // title, with "Time To Reorder" used when that is empty; the indicator goes up first,
            // and the AddToCartCallback is built and not kept, so its work starts from its
            // constructor.
            case R.id.add_to_cart_image_first:
                activity.showProgressIndicator();
                String sku = (String) view.getTag();
                title = (String) view.getTag(R.id.add_to_cart_image_first);
                if(!TextUtils.isEmpty(title))
                    new AddToCartCallback(this, sku, title);
                else
                    new AddToCartCallback(this, sku,"Time To Reorder");
                break;

            // Same routing as the first reorder item, for the second slot.
            case R.id.second_sku_time_to_reorder:
                tagValue = view.getTag();
                if(tagValue instanceof MarvinProduct){
                    MarvinProduct product = (MarvinProduct) tagValue;

                    //tracking
                    String title1 = activity.getResources().getString(R.string
                            .customers_like_you_bought);
                    String actionType1 = activity.getResources().getString(R.string.offer);
                    AnalyticsTracker.logCardTap(title1, actionType1);

                    activity.selectSkuItem(AppUtils.stripHtml(product.getName()), product.getSku(), false);
                }else if(tagValue instanceof Product) {
                    Product product = (Product) tagValue;
                    activity.selectSkuItem(AppUtils.stripHtml(product.getProductName()), product.getSku(), false);

                    //tracking
                    String title1 = activity.getResources().getString(R.string.time_to_reorder);
                    String actionType1 = activity.getResources().getString(R.string.reorder);
                    AnalyticsTracker.logCardTap(title1, actionType1);
                }
                break;

            // Mirrors the first add-to-cart case, reading the title from the tag keyed by this
            // view's id.
            case R.id.add_to_cart_second_image:
                activity.showProgressIndicator();
                String sku2 = (String) view.getTag();
                String title2 = (String) view.getTag(R.id.add_to_cart_second_image);
                if(!TextUtils.isEmpty(title2))
                    new AddToCartCallback(this, sku2, title2);
                else
                    new AddToCartCallback(this, sku2,"Time To Reorder");
                break;

            case R.id.view_all_trending_now:
                activity.showRecommendations("Trending Now");
                break;

            // Trending items act only on MarvinProduct tags; other tags are ignored.
            case R.id.first_sku_layout:
                tagValue = view.getTag();
                if(tagValue instanceof MarvinProduct){
                    MarvinProduct product = (MarvinProduct) tagValue;
                    activity.selectSkuItem(AppUtils.stripHtml(product.getName()), product.getSku(), false);

                    //tracking
                    String title1 = activity.getResources().getString(R.string.trending_now);
                    String actionType1 = activity.getResources().getString(R.string.offer);
                    AnalyticsTracker.logCardTap(title1, actionType1);
                }
                break;

            case R.id.second_sku_layout:
                tagValue = view.getTag();
                if(tagValue instanceof MarvinProduct){
                    MarvinProduct product = (MarvinProduct) tagValue;
                    activity.selectSkuItem(AppUtils.stripHtml(product.getName()), product.getSku(), false);

                    //tracking
                    String title1 = activity.getResources().getString(R.string.trending_now);
                    String actionType1 = activity.getResources().getString(R.string.offer);
                    AnalyticsTracker.logCardTap(title1, actionType1);
                }
                break;

            // The String tag is passed to selectSkuItem as the item identifier, under the
            // daily-deals title.
            case R.id.daily_deal_container:
                String productName = (String) view.getTag();
                title = activity.getResources().getString(R.string.daily_deals_card_title);
                Tracker.getInstance().trackActionForClassItemSelection(0, 1);
                activity.selectSkuItem(title, productName, false);
                break;

            // A deal with no SKU set type is added to the cart straight away; one with a set type
            // opens its item page instead.
            case R.id.daily_deals_add_to_cart:
                tagValue = view.getTag();
                if(tagValue instanceof Products){
                    Products product = (Products) tagValue;
                    if(TextUtils.isEmpty(product.getDetails().getSkuSetType())) {
                        activity.showProgressIndicator();
                        // The deal's part number is what gets added.
                        new AddToCartCallback(this, product.getPartNumber(), "Daily Deals");
                    }else{
                        Tracker.getInstance().trackActionForClassItemSelection(0,1);
                        activity.selectSkuItem(activity.getResources().getString(R.string.daily_deals_card_title), product.getPartNumber(), false);
                    }
                }
                break;

            // Prefills the locator with the nearest store's postal code and number when one is
            // known.
            case R.id.city_name_and_distance:
                StoreLocatorFragment storeLocatorFrag = new StoreLocatorFragment();
                if(store != null) {
                    storeLocatorFrag.setStoreArguments(store.postalCode, store.storeNumber, false);
                }else{
                    storeLocatorFrag.setStoreArguments("", "", false);
                }
                activity.selectFragment("", storeLocatorFrag, null);
                break;

            case R.id.single_image_item:
                // The tag must be an Integer page index; the weekly ad opens at that page for the
                // nearest store, or with a null store number.
                int index = (Integer) view.getTag();
                if(store != null) {
                    activity.showWeeklyAd(index, store.storeNumber);
                }else{
                    activity.showWeeklyAd(index,null);
                }

                //tracking
                String weeklyAdTitle = activity.getResources().getString(R.string.weekly_ad_title);
                actionType = activity.getResources().getString(R.string.offer);
                AnalyticsTracker.logCardTap(weeklyAdTitle, actionType);
                break;

            case R.id.viewall_daily_deals:
                // The tag is passed to showDailyDeals as the identifier.
                productName = (String) view.getTag();
                activity.showDailyDeals(activity.getResources().getString(R.string.daily_deals_card_title), productName, null);

                //tracking
                deals = activity.getResources().getString(R.string.daily_deals_card_title);
                viewall = activity.getResources().getString(R.string.view_all);
                AnalyticsTracker.logCardTap(deals,viewall);
                break;

            // Same as an image tap, but always opens index 0.
            case R.id.viewall_weekly_ad:
                if (store != null) {
                    activity.showWeeklyAd(0, store.storeNumber);
                } else {
                    activity.showWeeklyAd(0,null);
                }
                //tracking
                weeklyAdTitle = activity.getResources().getString(R.string.weekly_ad_title);
                actionType = activity.getResources().getString(R.string.view_all);
                AnalyticsTracker.logCardTap(weeklyAdTitle, actionType);
                break;

            case R.id.search_for_items:
                activity.showSearch();
                break;

            // Online coupons already in CartManager.appliedCouponCodes open their content (item
            // page for "sku", bundle for "category", nothing for other types), and unapplied ones
            // raise the redeem dialog; any other coupon type opens the coupon screen at index 0.
            case R.id.first_coupon_layout:
                tagValue  = view.getTag();
                if(tagValue  instanceof Coupons){
                    Coupons coupons =(Coupons) tagValue;
                    String couponCode = coupons.getOnlineCouponCode();
                    // Example: an online coupon whose code is not yet applied shows the redeem
                    // dialog; once it is applied, a content type of "SKU" still matches and opens
                    // the item page.
                    if("online".equalsIgnoreCase(coupons.getCouponType())) {
                        if (CartManager.appliedCouponCodes.contains(couponCode)) {
                            if (skuType.equalsIgnoreCase(coupons.getContentType())) {
                                activity.selectSkuItem(coupons.getOffer(), coupons.getContentId(), false);
                            } else if (CATEGORY.equalsIgnoreCase(coupons.getContentType())) {
                                activity.selectBundle(coupons.getOffer(), coupons.getContentId(), coupons.getFids());
                            }
                        } else {
                            showRedeemDialog(coupons);
                        }
                    }else{
                        activity.showCoupons(0);

                        //tracking
                        String dealsTitle = activity.getResources().getString(R.string.coupons);
                        String actionTypeTitle = activity.getResources().getString(R.string.view_all);
                        AnalyticsTracker.logCardTap(dealsTitle, actionTypeTitle);
                    }
                }
                break;

            // Same as the first coupon, except that non-online coupons open the coupon screen at
            // index 1.
            case R.id.second_coupon_layout:
                tagValue  = view.getTag();
                if(tagValue  instanceof Coupons){
                    Coupons coupons =(Coupons) tagValue;
                    String couponCode = coupons.getOnlineCouponCode();
                    if("online".equalsIgnoreCase(coupons.getCouponType())) {
                        if (CartManager.appliedCouponCodes.contains(couponCode)) {
                            if (skuType.equalsIgnoreCase(coupons.getContentType())) {
                                activity.selectSkuItem(coupons.getOffer(), coupons.getContentId(), false);
                            } else if (CATEGORY.equalsIgnoreCase(coupons.getContentType())) {
                                activity.selectBundle(coupons.getOffer(), coupons.getContentId(), coupons.getFids());
                            }
                        } else {
                            showRedeemDialog(coupons);
                        }
                    }else{
                        activity.showCoupons(1);

                        //tracking
                        String dealsTitle = activity.getResources().getString(R.string.coupons);
                        String actionTypeTitle = activity.getResources().getString(R.string.view_all);
                        AnalyticsTracker.logCardTap(dealsTitle, actionTypeTitle);
                    }
                }
                break;

            // Every id not listed above lands here and is logged as a banner offer tap, even when
            // the tag is not a BannerItem.
            default:
                //tracking
                String banners = activity.getResources().getString(R.string.banners);
                String viewAll = activity.getResources().getString(R.string.offer);
                AnalyticsTracker.logCardTap(banners,viewAll);

                Object bannerObject = view.getTag();
                // Banner taps whose tag is not a BannerItem stop after the tracking above.
                if (bannerObject instanceof BannerItem) {
                    BannerItem bannerItem = (BannerItem) bannerObject;
                    String couponCode = bannerItem.couponCode;
                    // A banner's coupon is applied only when it is not already on the cart;
                    // BannerAddToCartCallback reports any failure response.
                    if (!TextUtils.isEmpty(couponCode) && !isCouponApplied(couponCode)) {
                        CartManager.applyCoupon(couponCode, getActivity(), new BannerAddToCartCallback(this));
                    }
                    // The banner title is tracked for every BannerItem, with or without an
                    // identifier.
                    Tracker.getInstance().trackActionForHomePage(bannerItem.title);
                    // A null identifier stops here, after the coupon and tracking steps.
                    if (bannerItem.identifier != null) {
                        if (bannerItem.type != null && bannerItem.type.equalsIgnoreCase("daily_deals")) {
                            // One specific identifier gets a fixed header image URL; every other
                            // daily-deals banner passes an empty string.
                            if(bannerItem.identifier.equalsIgnoreCase("BI783896")) {
                                activity.showDailyDeals(bannerItem.title, bannerItem.identifier, "https://images.example/is/image/Shop/mobile640x325-Header?$640x325$");
                            }else{
                                activity.showDailyDeals(bannerItem.title, bannerItem.identifier, "");
                            }
                            // Daily-deals banners also log a breadcrumb and a tap_daily_deals
                            // event.
                            Crittercism.leaveBreadcrumb("HomeFragment: User selected " + bannerItem.identifier);

                            //tracking
                            actionType = activity.getResources().getString(R.string.tap_daily_deals);
                            AnalyticsTracker.logOtherEvent(actionType);
                        }else if(bannerItem.type != null && bannerItem.type.equalsIgnoreCase("weekly_ad_home")){
                            // We are going to the weekly ad home screen
                            if(bannerItem.identifier != null){
                                if (store != null) {
                                    // The boolean passed to showWeeklyAdPage is false for the home
                                    // page; without a nearest store the store number is an empty
                                    // string.
                                    activity.showWeeklyAdPage(bannerItem.identifier, false, store.storeNumber);
                                } else {
                                    activity.showWeeklyAdPage(bannerItem.identifier, false, "");
                                }

                                //tracking
                                AnalyticsTracker.logBannerTap(bannerItem.title, "" + bannerItem.position);
                            }
                        }else if(bannerItem.type != null && bannerItem.type.equalsIgnoreCase("weekly_ad_sneak_peek")){
                            if(bannerItem.identifier != null){
                                if (store != null) {
                                    // Sneak-peek banners open the weekly ad page with the flag set
                                    // to true.
                                    activity.showWeeklyAdPage(bannerItem.identifier, true, store.storeNumber);
                                } else {
                                    activity.showWeeklyAdPage(bannerItem.identifier, true, "");
                                }

                                //tracking
                                AnalyticsTracker.logBannerTap(bannerItem.title, "" + bannerItem.position);
                            }
                        }else if(bannerItem.type != null && bannerItem.type.equalsIgnoreCase("external_url")){
                            Crittercism.leaveBreadcrumb("HomeFragment: User selected External URL " + bannerItem.identifier);
                            if(!TextUtils.isEmpty(bannerItem.identifier)){
                                // Asks for confirmation before leaving the app; while the activity
                                // is finishing the dialog is skipped, so nothing opens then.
                                final String externalUrl = bannerItem.identifier;
                                // Ask before leaving the app for an external page
                                if (!activity.isFinishing()) {
                                    AlertDialog.Builder externalBuilder = new AlertDialog.Builder(activity);
                                    externalBuilder.setMessage(R.string.external_prompt);
                                    externalBuilder.setTitle(R.string.external_title);
                                    // With cancelable off, back and outside taps do not close the
                                    // dialog, so the user must pick OK or Cancel.
                                    externalBuilder.setCancelable(false);
                                    externalBuilder.setPositiveButton(R.string.okay_btn, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl)));
                                        }
                                    });
                                    externalBuilder.setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    externalBuilder.create().show();
                                }

                                //tracking
                                AnalyticsTracker.logBannerTap(bannerItem.title, "" + bannerItem.position);
                            }
                        } else if (bannerItem.type != null && bannerItem.type.equalsIgnoreCase("sku_page")) {
                            Crittercism.leaveBreadcrumb("HomeFragment: User selected Sku landing banner " + bannerItem.identifier);
                            if(!TextUtils.isEmpty(bannerItem.identifier)){
                                // SKU banners open the item page for the identifier, titled with
                                // the banner title.
                                activity.selectSkuItem(bannerItem.title, bannerItem.identifier, false);

                                //tracking
                                AnalyticsTracker.logBannerTap(bannerItem.title, "" + bannerItem.position);
                            }
                        } else if (bannerItem.type != null && bannerItem.type.equalsIgnoreCase("ink_and_toner")) {
                            Crittercism.leaveBreadcrumb("HomeFragment: User selected Ink and Toner landing banner " + bannerItem.identifier);
                            if (!TextUtils.isEmpty(bannerItem.identifier)) {
                                // Ink-and-toner banners pass their identifier to the ink and toner
                                // screen.
                                activity.selectInkAndTonerFragment(bannerItem.identifier);
                                AnalyticsTracker.logBannerTap(bannerItem.title, "" + bannerItem.position);
                            }
                        } else if (bannerItem.type != null && bannerItem.type.equalsIgnoreCase("brp_enrollment")) {
                            Crittercism.leaveBreadcrumb("HomeFragment: User selected Brp enrollment landing banner");
                            // Acts only when Access reports Nephos and the profile has a customer
                            // number; backend types PR6 or PR7 open the benefit page, other
                            // non-empty types except ARS and ARW open the learn-more page, and
                            // anything else does nothing.
                            if (Access.getInstance().isNephos()) {
                                final UserDetails userDetails = SessionManager.getUserDetails();
                                if (userDetails != null && userDetails.getUserProfile() != null
                                        && !TextUtils.isEmpty(userDetails.getUserProfile().getCustomerNumber())) {
                                    if (!TextUtils.isEmpty(userDetails.getUserProfile().getBackendCustomerType())
                                            && "PR6".equalsIgnoreCase(userDetails.getUserProfile()
                                            .getBackendCustomerType()) || "PR7".equalsIgnoreCase(userDetails.getUserProfile()
                                            .getBackendCustomerType())) {
                                        activity.selectFragment("", new BrpBenefitFragment(), TransitionAnimation.RIGHT);
                                    } else if (!TextUtils.isEmpty(userDetails.getUserProfile().getBackendCustomerType())
                                            && !"ARS".equalsIgnoreCase(userDetails.getUserProfile()
                                            .getBackendCustomerType()) && !"ARW".equalsIgnoreCase(userDetails.getUserProfile()
                                            .getBackendCustomerType())) {
                                        activity.selectFragment("", new BrpLearnMoreFragment(), TransitionAnimation.RIGHT);
                                    }
                                }
                            }
                        } else {
                            // Any other or null banner type is treated as a bundle named by the
                            // banner's identifier.
                            activity.selectBundle(bannerItem.title, bannerItem.identifier, null);
                            Crittercism.leaveBreadcrumb("HomeFragment: User selected " + bannerItem.identifier);

                            //tracking
                            AnalyticsTracker.logBannerTap(bannerItem.title, "" + bannerItem.position);
                        }
                    }
                }
                break;
            case R.id.brp_card_tell_more:
                activity.selectFragment("", new BrpBenefitFragment(), TransitionAnimation.RIGHT);
                break;
            case R.id.brp_card_learn_more:
                activity.selectFragment("", new BrpLearnMoreFragment(), TransitionAnimation.RIGHT);
                Tracker.getInstance().trackActionForBrpEnrollment(Tracker.PageType.PAGE_HOME, "How small businesses save big time:Learn More");
                break;
        }
    }

    /**
     * Looks for an exact, case-sensitive match among the current cart's coupon codes; no cart or
     * no coupon list counts as not applied. Example: "SAVE10" against a cart holding "save10"
     * returns false.
     */
    private boolean isCouponApplied(String couponCode) {
        Cart cart = CartManager.getCart();
        if (cart != null) {
            List<Coupon> couponList = cart.getCoupon();
            if (couponList == null) {
                return false;
            }
            for (Coupon coupon : couponList) {
                if (couponCode.equals(coupon.getCode())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Offers to redeem an online coupon that is not yet applied; Cancel only closes the dialog,
     * and the redeem button hands the coupon to RedeemClickListener.
     */
    private void showRedeemDialog(final Coupons coupons) {
        // Built with getActivity(), so the fragment must still be attached.
        AlertDialog.Builder redeemBuilder = new AlertDialog.Builder(getActivity());
        redeemBuilder.setTitle(R.string.redeem_coupon);
        redeemBuilder.setMessage(R.string.redeem_coupon_now_message);
        redeemBuilder.setNegativeButton(R.string.cancel_btn, new CancelClickListener(this));
        redeemBuilder.setPositiveButton(R.string.redeem_online_small, new RedeemClickListener(this, coupons));
        AlertDialog alertDialog = redeemBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read by refreshCards to decide whether the card list gets bottom padding.
        paused = true;
    }

    @Override
    public final void refresh() {
        // Needs onCreateView to have run, since cardsList is set only there.
        cardsList.setVisibility(View.VISIBLE);
    }
}
