package app.staples.mobile.cfa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.account.AccountManager;
import app.staples.mobile.cfa.account.AppFeedbackFragment;
import app.staples.mobile.cfa.account.CreateAccountFragment;
import app.staples.mobile.cfa.account.ResetPasswordFragment;
import app.staples.mobile.cfa.account.SignInPopUpFragment;
import app.staples.mobile.cfa.browse.BrowseFragment;
import app.staples.mobile.cfa.bundle.BundleFragment;
import app.staples.mobile.cfa.cards.HomeFragment;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.cart.PickupContact;
import app.staples.mobile.cfa.checkout.CheckoutFlow;
import app.staples.mobile.cfa.checkout.CheckoutRegisteredFragment;
import app.staples.mobile.cfa.checkout.GuestCheckoutFragment;
import app.staples.mobile.cfa.checkout.OrderConfirmationFragment;
import app.staples.mobile.cfa.coupon.CouponFragment;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.creditcard.ProfileFragment;
import app.staples.mobile.cfa.creditcard.StoreDetailsFragment;
import app.staples.mobile.cfa.creditcard.StoreLocatorFragment;
import app.staples.mobile.cfa.dailydeals.DailyDealsFragment;
import app.staples.mobile.cfa.favoritelist.FavoriteListFragment;
import app.staples.mobile.cfa.notify.NotifyPrefsFragment;
import app.staples.mobile.cfa.orders.OrderDetailFragment;
import app.staples.mobile.cfa.orders.OrderFragment;
import app.staples.mobile.cfa.orders.OrderShipmentInfo;
import app.staples.mobile.cfa.orders.ShipmentTracker;
import app.staples.mobile.cfa.printer.InkAndTonerFragment;
import app.staples.mobile.cfa.rewards.RewardWalletFragment;
import app.staples.mobile.cfa.rewards.RewardsEnrollFragment;
import app.staples.mobile.cfa.rewards.RewardsLearnMoreFragment;
import app.staples.mobile.cfa.rewards.RewardsFragment;
import app.staples.mobile.cfa.search.SearchFragment;
import app.staples.mobile.cfa.search.SearchListFragment;
import app.staples.mobile.cfa.sku.SkuFragment;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.weeklyad.WeeklyAdByCategoryFragment;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.BadgeImageView;
import app.staples.mobile.cfa.widget.PageType;
import app.staples.mobile.cfa.widget.VisibilityListener;

import com.crittercism.app.Crittercism;
import com.google.android.gms.vision.barcode.Barcode;
import com.pelvinex.checkout.Profile;
import com.pelvinex.checkout.PurchaseInfo;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.VisaCheckoutSdk;
import com.pelvinex.checkout.VisaPaymentSummary;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.CompositeOrder;
import com.talterel.mobile.common.access.channel.model.processpayment.Payment;
import com.talterel.mobile.common.access.channel.model.processpayment.ProcessPaymentParameters;
import com.talterel.mobile.configurator.AppConfigurator;
import com.talterel.mobile.configurator.model.Cards;
import com.talterel.mobile.configurator.model.Configurator;
import com.talterel.mobile.configurator.model.Update;
import com.talterel.mobile.scan.BarcodeScanActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.RetrofitError;

/**
 * The main screen: the action bar, the drawer and the fragment that is shown. Every screen of the
 * app is a fragment selected here; back returns through the fragments in the order they were
 * selected.
 */
public class MainActivity extends Activity
  implements View.OnClickListener, AdapterView.OnItemClickListener, AppConfigurator.AppConfiguratorCallback, VisibilityListener
{
  private static final String TAG = MainActivity.class.getSimpleName();

  /** Request code of the Amex checkout screen (started by the cart). */
  static final int AMEX_CHECKOUT = 202;
  /** Request code of the Visa checkout screen. */
  static final int VISA_CHECKOUT = 203;
  /** Delay before the splash screen gives way to the main layout. */
  private static final int SPLASH_DELAY = 1000;

  public static boolean isRooted;
  public static boolean isPermissionDialogShowing;
  public static List<Cards> configCards;
  public static ArrayList<Cards> guestCards;
  public static ArrayList<Cards> memberCards;
  public static ArrayList<Cards> guestCardConfig;
  public static ArrayList<Cards> memberCardConfig;

  public AccountManager accountManager;
  public String radius = "50";
  private static final int LOCATION_REQUEST = 1;
  public String lastAddedId;
  public String addedAddressId;
  public String defaultPaymentId;
  public boolean displaySignInLater;
  public boolean guestMode;
  public boolean showPreferredSavings;

  AsyncTask pendingAction;
  View animatedView;
  private TextView messageText;
  private View progressOverlay;
  private View cartBadge;
  private DrawerLayout drawerLayout;
  private ListView drawerList;
  private DrawerAdapter drawerAdapter;
  private ArrayList<NavEntry> navStack = new ArrayList<NavEntry>();
  private boolean showingOffline;
  private ConnectivityReceiver connectivityReceiver;
  private ProviderActiveReceiver providerActiveReceiver;
  private MessagingReceiver messagingReceiver;

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Crittercism.leaveBreadcrumb("MainActivity:onCreate(): Starting the main screen.");
    setContentView(R.layout.main);
    isRooted = AppUtils.isDeviceRooted();
    AppConfigurator.getInstance().setIsRooted(isRooted);
    accountManager = new AccountManager(this);

    ActionBar actionBar = (ActionBar)findViewById(R.id.action_bar);
    actionBar.logoView = (ImageView)findViewById(R.id.action_logo);
    actionBar.backButton = (ImageView)findViewById(R.id.action_back);
    actionBar.menuButton = (ImageView)findViewById(R.id.action_menu);
    actionBar.cartIcon = (BadgeImageView)findViewById(R.id.action_cart);
    actionBar.cartQtyText = (TextView)findViewById(R.id.action_cart_qty);
    actionBar.homeButton = (ImageView)findViewById(R.id.action_home);
    actionBar.guestLabel = (TextView)findViewById(R.id.action_guest);
    actionBar.helpButton = (ImageView)findViewById(R.id.action_help);
    actionBar.accountButton = (ImageView)findViewById(R.id.action_account);
    actionBar.searchButton = (ImageView)findViewById(R.id.action_search);
    actionBar.scanButton = (ImageView)findViewById(R.id.action_scan);
    actionBar.titleText = (TextView)findViewById(R.id.action_title);
    ActionBar.secondaryLabel = (TextView)findViewById(R.id.action_secondary);
    cartBadge = findViewById(R.id.action_cart_badge);
    actionBar.cartBadge = this;
    actionBar.backButton.setOnClickListener(this);
    actionBar.menuButton.setOnClickListener(this);
    actionBar.cartIcon.setOnClickListener(this);
    actionBar.homeButton.setOnClickListener(this);
    actionBar.helpButton.setOnClickListener(this);
    actionBar.accountButton.setOnClickListener(this);
    actionBar.searchButton.setOnClickListener(this);
    actionBar.scanButton.setOnClickListener(this);

    progressOverlay = findViewById(R.id.progress_overlay);
    animatedView = findViewById(R.id.message_bar);
    messageText = (TextView)findViewById(R.id.message_text);
    drawerLayout = (DrawerLayout)findViewById(R.id.main_layout);
    drawerList = (ListView)findViewById(R.id.left_drawer);
    drawerAdapter = new DrawerAdapter(this);
    drawerAdapter.items.add(new DrawerItem(this, "001", 0, R.string.home_title, HomeFragment.class));
    drawerAdapter.items.add(new DrawerItem(this, "002", 0, R.string.browse_title, BrowseFragment.class));
    drawerAdapter.items.add(new DrawerItem(this, "003", 0, R.string.weekly_ad_title, WeeklyAdByCategoryFragment.class));
    drawerAdapter.items.add(new DrawerItem(this, "004", 0, R.string.store_locator_title, StoreLocatorFragment.class));
    drawerAdapter.items.add(new DrawerItem(this, "005", 0, R.string.ink_toner_title, InkAndTonerFragment.class));
    drawerAdapter.items.add(new DrawerItem(this, "006", 0, R.string.account_title, ProfileFragment.class));
    drawerAdapter.items.add(new DrawerItem(this, "007", 0, R.string.rewards_title, RewardsFragment.class));
    drawerAdapter.items.add(new DrawerItem(this, "008", 0, R.string.orders_title, OrderFragment.class));
    drawerAdapter.items.add(new DrawerItem(this, "009", 0, R.string.favorite_lists_title, FavoriteListFragment.class));
    drawerAdapter.items.add(new DrawerItem(this, "010", 0, R.string.feedback_title, AppFeedbackFragment.class));
    drawerAdapter.items.add(new DrawerItem(this, "011", 0, R.string.disclaimer_title, DisclaimerFragment.class));
    drawerList.setAdapter(drawerAdapter);
    drawerList.setOnItemClickListener(this);
    updateAccountMenu();

    connectivityReceiver = new ConnectivityReceiver(this);
    registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    // The push kit (25) gets its icons and the messaging kit (84) its listener once mParticle starts them
    providerActiveReceiver = new ProviderActiveReceiver(this);
    registerReceiver(providerActiveReceiver, new IntentFilter("MPARTICLE_SERVICE_PROVIDER_ACTIVE_25"));
    messagingReceiver = new MessagingReceiver(this);
    registerReceiver(messagingReceiver, new IntentFilter("MPARTICLE_SERVICE_PROVIDER_ACTIVE_84"));

    new Handler().postDelayed(new MainActivity$6(this), SPLASH_DELAY);
    if (!isNetworkAvailable()) {
      showOffline(this);
      return;
    }
    loadConfigurator();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    unregisterReceiver(connectivityReceiver);
    unregisterReceiver(providerActiveReceiver);
    unregisterReceiver(messagingReceiver);
  }

  /**
   * Asks for the configurator document. Its address is the configurator_url setting, which the
   * configurator.url system property overrides.
   */
  private void loadConfigurator()
  {
    showProgressIndicator();
    String url = System.getProperty("configurator.url", getResources().getString(R.string.configurator_url));
    AppConfigurator.getInstance().loadConfigurator(this, url, "android", Build.VERSION.RELEASE, this);
  }

  @Override
  public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    if ((paramInt == LOCATION_REQUEST) && (paramArrayOfInt.length > 0) && (paramArrayOfInt[0] == PackageManager.PERMISSION_GRANTED)) {
      StoreManager.getInstance(this).findUserLocation(this);
    }
  }

  @Override
  public void onGetConfiguratorResult(AppConfigurator.Status paramStatus, RetrofitError paramRetrofitError)
  {
    hideProgressIndicator();
    Crittercism.leaveBreadcrumb("MainActivity:onGetConfiguratorResult(): " + paramStatus);
    Configurator localConfigurator = AppConfigurator.getInstance().getConfigurator();
    if (localConfigurator == null) {
      showErrorDialog(R.string.configurator_error, true);
      return;
    }
    sortCards(localConfigurator);
    String distance = AppConfigurator.getInstance().findKeyConfigByHolding("appConfig", "distance");
    if (!TextUtils.isEmpty(distance)) {
      radius = distance;
    }
    // The stores near the user: with the person's leave, from the device's location
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      StoreManager.getInstance(this).findUserLocation(this);
    } else {
      ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST);
    }
    initVisaCheckout();
    // mParticle runs only while tracking is on, as the other tracker calls check
    if (AnalyticsTracker.isEnabled()) {
      AnalyticsTracker.resolveDeepLink(getPackageName(), getPackageManager(), new MainActivity$10(this));
    }
    // On a rooted device the sign-in waits until the user has read the warning
    pendingAction = new MainActivity$8(this, AppConfigurator.getInstance());
    if (isRooted)
    {
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
      localBuilder.setMessage(R.string.root_device_info);
      localBuilder.setCancelable(false);
      localBuilder.setPositiveButton(R.string.okay_btn, new MainActivity$12(this));
      localBuilder.create().show();
    }
    else
    {
      pendingAction.execute();
    }
    if (!checkForUpdate()) {
      return;
    }
    if (getCurrentFragment() == null) {
      selectFragment("001", new HomeFragment(), TransitionAnimation.NONE);
    }
  }

  /**
   * Splits the configurator's cards and its navigation bar (the home screen's feature cards) for
   * guests and members, each in its own order.
   */
  private void sortCards(Configurator paramConfigurator)
  {
    configCards = paramConfigurator.getCards();
    guestCards = cardsFor(configCards, false);
    memberCards = cardsFor(configCards, true);
    guestCardConfig = cardsFor(paramConfigurator.getNavigationBar(), false);
    memberCardConfig = cardsFor(paramConfigurator.getNavigationBar(), true);
  }

  /** The cards for members or for guests ("registered", "guest" or "both"), in their sequence. */
  private ArrayList<Cards> cardsFor(List<Cards> paramList, boolean paramBoolean)
  {
    ArrayList<Cards> localArrayList = new ArrayList<Cards>();
    if (paramList != null)
    {
      for (Cards localCards : paramList)
      {
        String str = localCards.getUserType();
        if ("both".equalsIgnoreCase(str) || (paramBoolean ? "registered" : "guest").equalsIgnoreCase(str)) {
          localArrayList.add(localCards);
        }
      }
    }
    Collections.sort(localArrayList, new RegisteredSortComparator(this, Boolean.valueOf(paramBoolean)));
    return localArrayList;
  }

  private void initVisaCheckout()
  {
    String apiKey = AppConfigurator.getInstance().findKeyConfigByHolding("visaConfig", "api_key");
    String environment = AppConfigurator.getInstance().findKeyConfigByHolding("visaConfig", "environment");
    if (TextUtils.isEmpty(apiKey)) {
      return;
    }
    Profile localProfile = new Profile.ProfileBuilder(apiKey, environment).build();
    VisaCheckoutSdk.init(getApplicationContext(), localProfile, new MainActivity$1(this));
  }

  /**
   * Shows the configurator's update notice. Returns false when the update is forced, so nothing
   * else starts.
   */
  private boolean checkForUpdate()
  {
    UpdateChecker localUpdateChecker = new UpdateChecker(this);
    int status = localUpdateChecker.checkForUpdate();
    if (status == UpdateStatus.FORCED)
    {
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
      localBuilder.setTitle(R.string.update_title);
      localBuilder.setMessage(localUpdateChecker.updateMessage);
      localBuilder.setCancelable(false);
      localBuilder.setPositiveButton(R.string.update_btn, new MainActivity$15(this, localUpdateChecker.updateUrl));
      localBuilder.create().show();
      return false;
    }
    if (status == UpdateStatus.SUGGESTED)
    {
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
      localBuilder.setTitle(R.string.update_title);
      localBuilder.setMessage(localUpdateChecker.updateMessage);
      localBuilder.setPositiveButton(R.string.update_btn, new MainActivity$13(this, localUpdateChecker.updateUrl));
      localBuilder.setNegativeButton(R.string.later_btn, new MainActivity$14(this));
      localBuilder.create().show();
    }
    return true;
  }

  /** Opens the store listing; a forced update closes the app behind it. */
  private void launchUpdate(String paramString, boolean paramBoolean)
  {
    openUrl(paramString);
    if (paramBoolean) {
      finish();
    }
  }

  static void access$2200(MainActivity paramMainActivity, String paramString, boolean paramBoolean)
  {
    paramMainActivity.launchUpdate(paramString, paramBoolean);
  }

  /** Tries again after the offline notice; returns false while there is still no network. */
  private boolean retryConnection()
  {
    showingOffline = false;
    if (!isNetworkAvailable()) {
      return false;
    }
    loadConfigurator();
    return true;
  }

  static boolean access$2300(MainActivity paramMainActivity)
  {
    return paramMainActivity.retryConnection();
  }

  private boolean isNetworkAvailable()
  {
    NetworkInfo localNetworkInfo = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    return localNetworkInfo != null && localNetworkInfo.isConnected();
  }

  static boolean isShowingOffline(MainActivity paramMainActivity)
  {
    return paramMainActivity.showingOffline;
  }

  static void showOffline(MainActivity paramMainActivity)
  {
    if (paramMainActivity.isFinishing()) {
      return;
    }
    paramMainActivity.showingOffline = true;
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramMainActivity);
    localBuilder.setTitle(R.string.offline_title);
    localBuilder.setMessage(R.string.offline_message);
    localBuilder.setCancelable(false);
    localBuilder.setPositiveButton(R.string.settings_btn, new MainActivity$27(paramMainActivity));
    localBuilder.setNegativeButton(R.string.retry_btn, new MainActivity$28(paramMainActivity));
    localBuilder.create().show();
  }

  /** Forgets the session's cart and member state after the account is reset. */
  static void resetSession(MainActivity paramMainActivity)
  {
    paramMainActivity.lastAddedId = null;
    paramMainActivity.addedAddressId = null;
    paramMainActivity.defaultPaymentId = null;
    paramMainActivity.guestMode = false;
    CartManager.refreshCart(new MainActivity$11(paramMainActivity));
  }

  @Override
  protected void onNewIntent(Intent paramIntent)
  {
    super.onNewIntent(paramIntent);
    setIntent(paramIntent);
  }

  // Navigation

  public Fragment getCurrentFragment()
  {
    return getFragmentManager().findFragmentById(R.id.content);
  }

  /**
   * Shows the fragment in the content frame and remembers it, so back returns to the one before.
   * The same fragment selected twice in a row is not stacked again.
   */
  public boolean selectFragment(String paramString, Fragment paramFragment, TransitionAnimation paramTransitionAnimation)
  {
    hideSoftKeyboard();
    drawerLayout.closeDrawers();
    if (isFinishing() || paramFragment == null || paramFragment == getCurrentFragment()) {
      return false;
    }
    if (paramTransitionAnimation == null) {
      paramTransitionAnimation = TransitionAnimation.NONE;
    }
    NavEntry localNavEntry = new NavEntry();
    localNavEntry.fragment = paramFragment;
    localNavEntry.name = paramString;
    localNavEntry.position = navStack.size();
    localNavEntry.trans = paramTransitionAnimation;
    navStack.add(localNavEntry);
    FragmentTransaction localFragmentTransaction = getFragmentManager().beginTransaction();
    paramTransitionAnimation.applyTo(localFragmentTransaction);
    localFragmentTransaction.replace(R.id.content, paramFragment, paramString);
    // On the fragments' back stack the replaced fragment is kept (created, its view gone), as the screens expect on return:
    // their onCreate runs once (the ink and toner finder keeps its printer choice), and the product page's details entry sits on top of it
    localFragmentTransaction.addToBackStack(paramString);
    localFragmentTransaction.commitAllowingStateLoss();
    return true;
  }

  /** Returns to the fragment shown before the current one; false when there is none. */
  public boolean popBackStack()
  {
    hideSoftKeyboard();
    if (navStack.size() < 2) {
      return false;
    }
    NavEntry localNavEntry = navStack.remove(navStack.size() - 1);
    NavEntry localPrevious = navStack.get(navStack.size() - 1);
    FragmentTransaction localFragmentTransaction = getFragmentManager().beginTransaction();
    if (localNavEntry.trans != null) {
      localNavEntry.trans.applyTo(localFragmentTransaction);
    }
    localFragmentTransaction.replace(R.id.content, localPrevious.fragment, localPrevious.name);
    localFragmentTransaction.commitAllowingStateLoss();
    return true;
  }

  /** Drops every fragment but the first (home). */
  public void clearBackStack()
  {
    while (popBackStack()) {}
  }

  /** Returns from a member of a sku set to the set (tag "018"). */
  public void popSkuSetBackStack()
  {
    while (!"018".equals(navStack.get(navStack.size() - 1).name) && popBackStack()) {}
  }

  @Override
  public void onBackPressed()
  {
    if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
      drawerLayout.closeDrawers();
      return;
    }
    // The product page's details are an entry of its own on the fragments' back stack: back closes them first
    FragmentManager localFragmentManager = getFragmentManager();
    int j = localFragmentManager.getBackStackEntryCount() - 1;
    if (j >= 0 && "SkuDetail".equals(localFragmentManager.getBackStackEntryAt(j).getName())) {
      localFragmentManager.popBackStack();
      return;
    }
    if (!popBackStack()) {
      finish();
    }
  }

  /** The action bar shows the cart badge while the cart holds something. */
  @Override
  public void onVisibilityChanged(boolean paramBoolean)
  {
    cartBadge.setVisibility(paramBoolean ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    DrawerItem localDrawerItem = drawerAdapter.getItemAt(paramInt);
    if (!localDrawerItem.enabled) {
      return;
    }
    if ("001".equals(localDrawerItem.tag)) {
      showHomeScreen();
      return;
    }
    if ("006".equals(localDrawerItem.tag)) {
      selectAccountFragment();
      return;
    }
    if ("007".equals(localDrawerItem.tag)) {
      selectRewardsFragment();
      return;
    }
    // Orders are a member's: a guest, or a user signed out (no session on the channel back end), signs in first
    if ("008".equals(localDrawerItem.tag) && AccountManager.isGuestLogin()) {
      showSignIn();
      return;
    }
    // Favourite lists are a member's: a guest signs in first, as on the home card; a member's lists load before they show, as the card's "view all" does
    if ("009".equals(localDrawerItem.tag)) {
      if (AccountManager.isGuestLogin()) {
        showSignIn();
      } else {
        showProgressIndicator();
        SessionManager.loadFavoriteList(new MainActivity$33(this));
      }
      return;
    }
    try
    {
      if (localDrawerItem.fragment == null) {
        localDrawerItem.fragment = (Fragment)localDrawerItem.fragmentClass.newInstance();
      }
      selectFragment(localDrawerItem.tag, localDrawerItem.fragment, TransitionAnimation.RIGHT);
    }
    catch (Exception localException)
    {
      Crittercism.logHandledException(localException);
    }
  }

  @Override
  public void onClick(View paramView)
  {
    int i = paramView.getId();
    if (i == R.id.action_back) {
      onBackPressed();
    } else if (i == R.id.action_menu) {
      drawerLayout.openDrawer(Gravity.LEFT);
    } else if (i == R.id.action_cart) {
      selectShoppingCart();
    } else if (i == R.id.action_home) {
      showHomeScreen();
    } else if (i == R.id.action_help) {
      showCustomerService();
    } else if (i == R.id.extra) {
      // the account entry's "Sign In"
      showSignIn();
    } else if (i == R.id.action_account) {
      selectAccountFragment();
    } else if (i == R.id.action_search) {
      showSearch();
    } else if (i == R.id.action_scan) {
      showBarcodeScanner(false);
    }
  }

  public void showHomeScreen()
  {
    clearBackStack();
    if (!(getCurrentFragment() instanceof HomeFragment)) {
      navStack.clear();
      selectFragment("001", new HomeFragment(), TransitionAnimation.NONE);
    }
  }

  public void selectAccountFragment()
  {
    if (AccountManager.isGuestLogin()) {
      showSignIn();
    } else {
      selectFragment("006", new ProfileFragment(), TransitionAnimation.RIGHT);
    }
  }

  public void selectRewardsFragment()
  {
    // The rewards screens show a signed-in member's rewards: a guest, or a user signed out, signs in first
    if (AccountManager.isGuestLogin()) {
      showSignIn();
    } else {
      selectFragment("007", new RewardsFragment(), TransitionAnimation.RIGHT);
    }
  }

  public void showSignIn()
  {
    selectFragment("014", new SignInPopUpFragment(), TransitionAnimation.UP);
  }

  public void showSignInDialog(boolean paramBoolean, String paramString)
  {
    displaySignInLater = !paramBoolean;
    if (isFinishing()) {
      return;
    }
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    localBuilder.setTitle(R.string.sign_in_title);
    localBuilder.setMessage(TextUtils.isEmpty(paramString) ? getResources().getString(R.string.sign_in_again) : paramString);
    localBuilder.setPositiveButton(R.string.sign_in_title, new MainActivity$2(this));
    localBuilder.setNegativeButton(R.string.cancel_btn, new MainActivity$4(this));
    localBuilder.create().show();
  }

  void handleDialogConfirm()
  {
    showSignIn();
  }

  public void showCreateAccount(boolean paramBoolean, String paramString)
  {
    CreateAccountFragment localCreateAccountFragment = new CreateAccountFragment();
    Bundle localBundle = new Bundle();
    localBundle.putBoolean("returnToCheckout", paramBoolean);
    localBundle.putString("email", paramString);
    localCreateAccountFragment.setArguments(localBundle);
    selectFragment("014", localCreateAccountFragment, TransitionAnimation.RIGHT);
  }

  /** The password has to be changed before the member goes on: the reset screen. */
  public void showForcePasswordChange()
  {
    selectFragment("014", new ResetPasswordFragment(), TransitionAnimation.RIGHT);
  }

  /** Sign-in was refused until the password is reset; the server has mailed the reset link. */
  public void showResetPasswordDialog()
  {
    if (isFinishing()) {
      return;
    }
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    localBuilder.setTitle(R.string.reset_password_title);
    localBuilder.setMessage(R.string.reset_password_message);
    localBuilder.setPositiveButton(R.string.okay_btn, new MainActivity$30(this));
    localBuilder.setNegativeButton(R.string.cancel_btn, new MainActivity$31(this));
    localBuilder.create().show();
  }

  public void showCustomerService()
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    localBuilder.setTitle(R.string.customer_service);
    localBuilder.setMessage(R.string.customer_service_phone);
    localBuilder.setPositiveButton(R.string.call_btn, new MainActivity$5(this));
    localBuilder.setNegativeButton(R.string.cancel_btn, new MainActivity$23(this));
    localBuilder.create().show();
  }

  public void showFeedback()
  {
    selectFragment("010", new AppFeedbackFragment(), TransitionAnimation.RIGHT);
  }

  public void showPreferences(String paramString1, String paramString2)
  {
    NotifyPrefsFragment localNotifyPrefsFragment = new NotifyPrefsFragment();
    Bundle localBundle = new Bundle();
    localBundle.putString("email", paramString1);
    localBundle.putString("userName", paramString2);
    localNotifyPrefsFragment.setArguments(localBundle);
    selectFragment("020", localNotifyPrefsFragment, TransitionAnimation.RIGHT);
  }

  public void showSearch()
  {
    selectFragment("017", new SearchListFragment(), TransitionAnimation.UP);
  }

  public void selectSearch(String paramString1, String paramString2, boolean paramBoolean)
  {
    Crittercism.leaveBreadcrumb("MainActivity:selectSearch(): Searching by keyword. keyword[" + paramString1 + "] title[" + paramString2 + "]");
    SearchFragment localSearchFragment = new SearchFragment();
    Bundle localBundle = new Bundle();
    localBundle.putString("keyword", paramString1);
    localBundle.putString("title", paramString2);
    localBundle.putBoolean("isBarcode", paramBoolean);
    localSearchFragment.setArguments(localBundle);
    selectFragment("017", localSearchFragment, TransitionAnimation.RIGHT);
  }

  /** The app's scan screen: request code 1 reads a rewards card's number, 0 a product's code. */
  public void showBarcodeScanner(boolean paramBoolean)
  {
    Intent localIntent = new Intent(this, BarcodeScanActivity.class);
    try {
      startActivityForResult(localIntent, paramBoolean ? 1 : 0);
    } catch (Exception localException) {
      Crittercism.logHandledException(localException);
      showErrorDialog(R.string.scanner_unavailable, false);
    }
  }

  /** Card scanning needs the camera's card reader, which this build has not: says so. */
  public void startCardScan(boolean paramBoolean)
  {
    showErrorDialog(R.string.card_scanner_unavailable, false);
  }

  /** The auto-restock cart holds one item: removing it leaves the cart. */
  public void deleteCartItem()
  {
    popBackStack();
  }

  public void selectBundle(String paramString1, String paramString2, String paramString3)
  {
    BundleFragment localBundleFragment = new BundleFragment();
    Bundle localBundle = new Bundle();
    localBundle.putString("title", paramString1);
    localBundle.putString("identifier", paramString2);
    localBundle.putString("filterList", paramString3);
    localBundleFragment.setArguments(localBundle);
    selectFragment("016", localBundleFragment, TransitionAnimation.RIGHT);
  }

  public void showDailyDeals(String paramString1, String paramString2, String paramString3)
  {
    DailyDealsFragment localDailyDealsFragment = new DailyDealsFragment();
    Bundle localBundle = new Bundle();
    localBundle.putString("title", paramString1);
    localBundle.putString("identifier", paramString2);
    localDailyDealsFragment.setArguments(localBundle);
    selectFragment("016", localDailyDealsFragment, TransitionAnimation.RIGHT);
  }

  public void selectSkuItem(String paramString1, String paramString2, boolean paramBoolean)
  {
    Crittercism.leaveBreadcrumb("MainActivity:selectSkuItem(): Selecting a SKU item by identifier. identifier[" + paramString2 + "]");
    SkuFragment localSkuFragment = new SkuFragment();
    Bundle localBundle = new Bundle();
    localBundle.putString("title", paramString1);
    localBundle.putString("identifier", paramString2);
    localBundle.putBoolean("skuset", paramBoolean);
    localSkuFragment.setArguments(localBundle);
    selectFragment("019", localSkuFragment, TransitionAnimation.RIGHT);
  }

  public void selectSkuSet(String paramString1, String paramString2, boolean paramBoolean)
  {
    Crittercism.leaveBreadcrumb("MainActivity:selectSkuSet(): Selecting a SKU set by identifier. identifier[" + paramString2 + "]");
    SkuFragment localSkuFragment = new SkuFragment();
    Bundle localBundle = new Bundle();
    localBundle.putString("title", paramString1);
    localBundle.putString("identifier", paramString2);
    localBundle.putBoolean("skuset", true);
    localSkuFragment.setArguments(localBundle);
    selectFragment("018", localSkuFragment, TransitionAnimation.RIGHT);
  }

  public void selectInkAndTonerFragment(String paramString)
  {
    InkAndTonerFragment localInkAndTonerFragment = new InkAndTonerFragment();
    Bundle localBundle = new Bundle();
    localBundle.putString("brandName", paramString);
    localInkAndTonerFragment.setArguments(localBundle);
    selectFragment("005", localInkAndTonerFragment, TransitionAnimation.RIGHT);
  }

  public void showCoupons(int paramInt)
  {
    CouponFragment localCouponFragment = new CouponFragment();
    Bundle localBundle = new Bundle();
    localBundle.putInt("position", paramInt);
    localCouponFragment.setArguments(localBundle);
    selectFragment("030", localCouponFragment, TransitionAnimation.RIGHT);
  }

  public void showWeeklyAd(int paramInt, String paramString)
  {
    WeeklyAdByCategoryFragment localWeeklyAdByCategoryFragment = new WeeklyAdByCategoryFragment();
    Bundle localBundle = new Bundle();
    localBundle.putInt("position", paramInt);
    localBundle.putString("storeNo", paramString);
    localWeeklyAdByCategoryFragment.setArguments(localBundle);
    selectFragment("003", localWeeklyAdByCategoryFragment, TransitionAnimation.RIGHT);
  }

  public void showStoreLocator()
  {
    selectFragment("004", new StoreLocatorFragment(), TransitionAnimation.RIGHT);
  }

  public void openStoreDetail(String paramString1, String paramString2, boolean paramBoolean)
  {
    StoreDetailsFragment.configure(null, paramString1, paramBoolean, false);
    selectFragment("004", new StoreDetailsFragment(), TransitionAnimation.RIGHT);
  }

  public void showOrderDetails(String paramString, CompositeOrder paramCompositeOrder)
  {
    OrderDetailFragment localOrderDetailFragment = new OrderDetailFragment();
    Bundle localBundle = new Bundle();
    localBundle.putString("OrderNumber", paramString);
    localOrderDetailFragment.setArguments(localBundle);
    localOrderDetailFragment.setOrder(paramString, paramCompositeOrder);
    selectFragment("008", localOrderDetailFragment, TransitionAnimation.RIGHT);
  }

  public void showShipmentTracking(OrderShipmentInfo paramOrderShipmentInfo)
  {
    showProgressIndicator();
    ShipmentTracker.trackShipment(paramOrderShipmentInfo.orderNumber, paramOrderShipmentInfo.shipmentNumber, new MainActivity$20(this, paramOrderShipmentInfo));
  }

  public void selectShoppingCart()
  {
    selectFragment("013", new PickupContact(), TransitionAnimation.UP);
  }

  /** Shows the confirmation after an order went through. */
  public void showOrderConfirmation(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    OrderConfirmationFragment localOrderConfirmationFragment = new OrderConfirmationFragment();
    Bundle localBundle = new Bundle();
    localBundle.putString("orderNumber", paramString1);
    localBundle.putString("emailAddr", paramString2);
    localBundle.putString("deliveryRange", paramString3);
    localBundle.putString("orderTotal", paramString4);
    localOrderConfirmationFragment.setArguments(localBundle);
    // Back from the confirmation leads home, not into the finished checkout
    clearBackStack();
    selectFragment("023", localOrderConfirmationFragment, TransitionAnimation.RIGHT);
    CartManager.refreshCart(new MainActivity$17(this));
  }


  // Account

  /** The member's state changed elsewhere: load the member profile again, then refresh the screens. */
  public void refreshUserState()
  {
    accountManager.loadMemberProfile(new MainActivity$9(this));
  }

  /** Shows who is signed in: the account entry offers sign-in to guests. */
  public void updateAccountMenu()
  {
    DrawerItem localDrawerItem = drawerAdapter.findItemByTag("006");
    if (localDrawerItem != null) {
      localDrawerItem.extraText = AccountManager.isGuestLogin() ? getResources().getString(R.string.sign_in_title) : null;
    }
    drawerAdapter.notifyDataSetChanged();
    if (ActionBar.getInstance() != null) {
      ActionBar.getInstance().update();
    }
  }

  public void onLoginSuccess()
  {
    popBackStack();
    updateAccountMenu();
    CartManager.refreshCart(new MainActivity$17(this));
  }

  public void updateFingerprintSignIn()
  {
    accountManager.saveFingerprintCredentials();
  }

  public void deleteFingerprintDataInDB()
  {
    getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE).edit().remove("fingerprint_username").remove("fingerprint_password_encrypted").apply();
  }

  public void showRewards(boolean paramBoolean)
  {
    RewardWalletFragment localRewardWalletFragment = new RewardWalletFragment();
    Bundle localBundle = new Bundle();
    localBundle.putBoolean("isFromInkAndToner", paramBoolean);
    localRewardWalletFragment.setArguments(localBundle);
    selectFragment("007", localRewardWalletFragment, TransitionAnimation.RIGHT);
  }

  public void showRewardsInfo(boolean paramBoolean)
  {
    RewardsLearnMoreFragment localRewardsLearnMoreFragment = new RewardsLearnMoreFragment();
    Bundle localBundle = new Bundle();
    localBundle.putBoolean("upgradeTierFlag", paramBoolean);
    localRewardsLearnMoreFragment.setArguments(localBundle);
    selectFragment("007", localRewardsLearnMoreFragment, TransitionAnimation.RIGHT);
  }

  /** Locks the drawer closed while a screen shows its own navigation. */
  public void showNavigation(boolean paramBoolean)
  {
    drawerLayout.setDrawerLockMode(paramBoolean ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
  }

  /** A dialog or popup over the current screen closed: the screen's keyboard goes too. */
  public void onDialogDismissed()
  {
    hideSoftKeyboard();
  }

  public void onFeedbackSent()
  {
    popBackStack();
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    localBuilder.setMessage(R.string.feedback_sent);
    localBuilder.setPositiveButton(R.string.okay_btn, new MainActivity$29(this));
    localBuilder.create().show();
  }

  public void refreshCart()
  {
    hideProgressIndicator();
    CartManager.refreshCart(new MainActivity$11(this));
  }

  public void showWeeklyAdPage(String paramString1, boolean paramBoolean, String paramString2)
  {
    WeeklyAdByCategoryFragment localWeeklyAdByCategoryFragment = new WeeklyAdByCategoryFragment();
    Bundle localBundle = new Bundle();
    localBundle.putString("promotionCode", paramString1);
    localBundle.putBoolean("sneakPeek", paramBoolean);
    localBundle.putString("storeNo", paramString2);
    localWeeklyAdByCategoryFragment.setArguments(localBundle);
    selectFragment("003", localWeeklyAdByCategoryFragment, TransitionAnimation.RIGHT);
  }

  /** The details of a weekly ad deal that is sold in stores only. */
  public void showWeeklyAdDetail(String paramString1, float paramFloat, String paramString2, String paramString3, String paramString4, boolean paramBoolean)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    localBuilder.setTitle(AppUtils.stripHtml(paramString1));
    String str = TextUtils.isEmpty(paramString3) ? AppUtils.getCurrencyFormat().format(paramFloat) : paramString3;
    if (!TextUtils.isEmpty(paramString2)) {
      str = str + " " + paramString2;
    }
    if (paramBoolean) {
      str = str + "\n" + getResources().getString(R.string.in_store_only);
    }
    localBuilder.setMessage(str);
    localBuilder.setPositiveButton(R.string.okay_btn, new MainActivity$29(this));
    localBuilder.create().show();
  }

  /** A full-screen image was pinched smaller than the screen: it closes. */
  public void onImageZoomedOut()
  {
    popBackStack();
  }

  /** The products recommended to the user: "Trending Now", "Recommended For You" or "Customer Like You Bought". */
  public void showRecommendations(String paramString)
  {
    app.staples.mobile.cfa.bundle2.BundleFragment localBundleFragment = new app.staples.mobile.cfa.bundle2.BundleFragment();
    Bundle localBundle = new Bundle();
    localBundle.putString("type", paramString);
    localBundleFragment.setArguments(localBundle);
    selectFragment("016", localBundleFragment, TransitionAnimation.RIGHT);
  }

  // Checkout

  /** Goes to checkout: members to their saved details, guests to the guest form. */
  public void startCheckout()
  {
    if (AccountManager.isGuestLogin()) {
      selectFragment("022", GuestCheckoutFragment.newInstance(null, null, null, 0f, null, 0f), TransitionAnimation.RIGHT);
    } else {
      selectFragment("022", CheckoutRegisteredFragment.newInstance(null, null, null, 0f, null, 0f), TransitionAnimation.RIGHT);
    }
  }

  /** Starts the checkout of the given payment provider. */
  public void startExternalCheckout(String paramString)
  {
    if ("visa".equals(paramString)) {
      startVisaCheckout(String.valueOf(CartManager.getPreTaxTotal()), true);
    } else {
      handleMissingPayment(paramString);
    }
  }

  public void startVisaCheckout(String paramString, boolean paramBoolean)
  {
    PurchaseInfo.PurchaseInfoBuilder localBuilder = new PurchaseInfo.PurchaseInfoBuilder(new BigDecimal(paramString), "USD");
    localBuilder.setShippingAddressRequired(paramBoolean);
    Intent localIntent = new Intent(this, VisaActivity.class);
    localIntent.putExtra("purchase_info", localBuilder.build());
    startActivityForResult(localIntent, VISA_CHECKOUT);
  }

  public void setPaymentType(String paramString)
  {
    getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE).edit().putString("paymentType", paramString).apply();
  }

  public String getPaymentType()
  {
    return getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE).getString("paymentType", "none");
  }

  /**
   * The scan screen hands back the code it read (its Barcode extra, with result code 0); the Visa
   * and Amex checkout screens the encrypted payment for the order.
   */
  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    if (paramIntent == null) {
      return;
    }
    if ((paramInt1 == 0 || paramInt1 == 1) && paramIntent.hasExtra("Barcode"))
    {
      // A product's code is searched for, as a typed one is; a rewards card's number goes into the form that asked for it
      String str = ((Barcode)paramIntent.getParcelableExtra("Barcode")).rawValue;
      Fragment localFragment = getCurrentFragment();
      if (paramInt1 == 0) {
        selectSearch(str, str, true);
      } else if (localFragment instanceof RewardsEnrollFragment) {
        ((RewardsEnrollFragment)localFragment).cardNumberField.setText(str);
      } else if (localFragment instanceof CreateAccountFragment) {
        ((CreateAccountFragment)localFragment).rewardsCardNumber.setText(str);
      }
      return;
    }
    ProcessPaymentParameters localParameters = new ProcessPaymentParameters();
    if (paramInt1 == VISA_CHECKOUT && paramInt2 == RESULT_OK)
    {
      VisaPaymentSummary localSummary = (VisaPaymentSummary)paramIntent.getParcelableExtra("payment_summary");
      localParameters.callId = localSummary.getCallId();
      localParameters.encryptedKey = localSummary.getEncKey();
      localParameters.encryptedPayment = localSummary.getEncPaymentData();
      submitVendorPayment("visa", "VME", localParameters);
      return;
    }
    if (paramInt1 != AMEX_CHECKOUT) {
      return;
    }
    int i = paramIntent.getIntExtra("TransStatus", 0);
    if (i < 1 || i > StepCodes.getCodes().length) {
      return;
    }
    switch (MainActivity$26.switchMap[i - 1])
    {
    case 2:
      // Status 2 brings the encrypted payment; 1 is an error or a cancel
      localParameters.encryptedKey = paramIntent.getStringExtra("ReturnType");
      localParameters.encryptedPayment = paramIntent.getStringExtra("ReturnVal");
      submitVendorPayment("amex-new", "AEC", localParameters);
      return;
    default:
      handleMissingPayment("amex-new");
    }
  }

  /**
   * Adds the external checkout's payment to the order: the Nephos cart takes it as a vendor
   * payment, the channel API returns the payment's details.
   */
  private void submitVendorPayment(String paramString1, String paramString2, ProcessPaymentParameters paramProcessPaymentParameters)
  {
    showProgressIndicator();
    if (Access.getInstance().isNephos()) {
      CheckoutFlow.submitVendorPayment(paramProcessPaymentParameters, paramString2, new MainActivity$18(this, paramString1, paramProcessPaymentParameters));
    } else {
      CheckoutFlow.fetchProcessPaymentDetails(paramProcessPaymentParameters, "false", paramString2, new MainActivity$19(this, paramString1, paramProcessPaymentParameters));
    }
  }

  /** Opens the checkout screen with the payment that the external checkout returned. */
  void processPayment(String paramString1, Payment paramPayment, String paramString2, Float paramFloat1, String paramString3, Float paramFloat2)
  {
    hideProgressIndicator();
    if (AccountManager.isGuestLogin()) {
      selectFragment("022", GuestCheckoutFragment.newInstance(paramString1, paramPayment, paramString2, paramFloat1, paramString3, paramFloat2), TransitionAnimation.RIGHT);
    } else {
      selectFragment("022", CheckoutRegisteredFragment.newInstance(paramString1, paramPayment, paramString2, paramFloat1, paramString3, paramFloat2), TransitionAnimation.RIGHT);
    }
  }

  void handleMissingPayment(String paramString)
  {
    Crittercism.leaveBreadcrumb("MainActivity:handleMissingPayment(): no payment for " + paramString);
    showErrorDialog(R.string.payment_missing, false);
  }

  // Progress, keyboard and messages

  public void showProgressIndicator()
  {
    progressOverlay.setVisibility(View.VISIBLE);
  }

  public void hideProgressIndicator()
  {
    progressOverlay.setVisibility(View.GONE);
  }

  public void showProgressIndicator(boolean paramBoolean)
  {
    if (paramBoolean) {
      showProgressIndicator();
    } else {
      hideProgressIndicator();
    }
  }

  public void hideSoftKeyboard()
  {
    View localView = getCurrentFocus();
    if (localView != null) {
      ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(localView.getWindowToken(), 0);
    }
  }

  public void showSoftKeyboard(EditText paramEditText)
  {
    paramEditText.requestFocus();
    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(paramEditText, InputMethodManager.SHOW_IMPLICIT);
  }

  /** Shows the message in the bar below the action bar for a moment; errors in red. */
  public void showMessage(String paramString, boolean paramBoolean)
  {
    if (TextUtils.isEmpty(paramString)) {
      return;
    }
    messageText.setText(paramString);
    animatedView.setBackgroundColor(getResources().getColor(paramBoolean ? R.color.staples_red : R.color.staples_black));
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
    localAlphaAnimation.setStartOffset(2000L);
    localAlphaAnimation.setDuration(500L);
    localAlphaAnimation.setAnimationListener(new MainActivity$7(this));
    animatedView.startAnimation(localAlphaAnimation);
  }

  public void showMessage(int paramInt, boolean paramBoolean)
  {
    showMessage(getResources().getString(paramInt), paramBoolean);
  }

  /** An error dialog with one button; closing it finishes the app when paramBoolean is set. */
  public void showErrorDialog(String paramString, boolean paramBoolean)
  {
    if (isFinishing()) {
      return;
    }
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    localBuilder.setMessage(paramString);
    localBuilder.setCancelable(false);
    localBuilder.setPositiveButton(R.string.okay_btn, new MainActivity$32(this, paramBoolean));
    localBuilder.create().show();
  }

  public void showErrorDialog(int paramInt, boolean paramBoolean)
  {
    showErrorDialog(getResources().getString(paramInt), paramBoolean);
  }

  public void showAlertDialog(int paramInt1, int paramInt2)
  {
    if (isFinishing()) {
      return;
    }
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    localBuilder.setTitle(paramInt1);
    localBuilder.setMessage(paramInt2);
    localBuilder.setPositiveButton(R.string.okay_btn, new MainActivity$29(this));
    localBuilder.create().show();
  }

  /** A two-button dialog; the listener hears true for yes and false for no. */
  public void showConfirmDialog(String paramString1, String paramString2, String paramString3, String paramString4, ChangeListener paramChangeListener)
  {
    Dialog localDialog = new Dialog(this);
    localDialog.setContentView(R.layout.confirm_dialog);
    ((TextView)localDialog.findViewById(R.id.confirm_title)).setText(paramString1);
    ((TextView)localDialog.findViewById(R.id.confirm_message)).setText(paramString2);
    TextView localYes = (TextView)localDialog.findViewById(R.id.confirm_yes);
    localYes.setText(paramString3);
    localYes.setOnClickListener(new MainActivity$22(this, localDialog, paramChangeListener));
    TextView localNo = (TextView)localDialog.findViewById(R.id.confirm_no);
    localNo.setText(paramString4);
    localNo.setOnClickListener(new MainActivity$21(this, localDialog, paramChangeListener));
    localDialog.show();
  }

  /**
   * A dialog of resource strings: a message, a positive and an optional negative button. Without
   * a listener the buttons only close it.
   */
  public void showSimpleDialog(Context paramContext, int paramInt1, int paramInt2, int paramInt3, int paramInt4, ChangeListener paramChangeListener)
  {
    if (paramChangeListener == null)
    {
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramContext);
      if (paramInt4 != 0) {
        localBuilder.setTitle(paramInt4);
      }
      localBuilder.setMessage(paramInt1);
      localBuilder.setPositiveButton(paramInt2, new MainActivity$29(this));
      if (paramInt3 != 0) {
        localBuilder.setNegativeButton(paramInt3, new MainActivity$31(this));
      }
      localBuilder.create().show();
      return;
    }
    Dialog localDialog = new Dialog(paramContext);
    localDialog.setContentView(R.layout.confirm_dialog);
    ((TextView)localDialog.findViewById(R.id.confirm_title)).setText(paramInt4 != 0 ? getResources().getString(paramInt4) : "");
    ((TextView)localDialog.findViewById(R.id.confirm_message)).setText(paramInt1);
    TextView localYes = (TextView)localDialog.findViewById(R.id.confirm_yes);
    localYes.setText(paramInt2);
    localYes.setOnClickListener(new MainActivity$25(this, localDialog, paramChangeListener));
    TextView localNo = (TextView)localDialog.findViewById(R.id.confirm_no);
    if (paramInt3 != 0) {
      localNo.setText(paramInt3);
      localNo.setOnClickListener(new MainActivity$24(this, localDialog, paramChangeListener));
    } else {
      localNo.setVisibility(View.GONE);
    }
    localDialog.show();
  }

  /** Shows the page at the url inside the app (WebFragment), or in the browser after asking. */
  public void navigateTo(String paramString1, String paramString2, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
      localBuilder.setTitle(paramString1);
      localBuilder.setMessage(R.string.leaving_app);
      localBuilder.setPositiveButton(R.string.okay_btn, new MainActivity$3(this, paramString2));
      localBuilder.setNegativeButton(R.string.cancel_btn, new MainActivity$31(this));
      localBuilder.create().show();
      return;
    }
    WebFragment localWebFragment = new WebFragment();
    Bundle localBundle = new Bundle();
    localBundle.putString("title", paramString1);
    localBundle.putString("url", paramString2);
    localWebFragment.setArguments(localBundle);
    selectFragment("011", localWebFragment, TransitionAnimation.RIGHT);
  }

  public void openUrl(String paramString)
  {
    try {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(paramString)));
    } catch (Exception localException) {
      Crittercism.logHandledException(localException);
    }
  }
}
