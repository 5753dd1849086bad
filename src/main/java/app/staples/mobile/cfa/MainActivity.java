/*
 * Hosts the app's screens as fragments in one content frame and keeps its own navigation stack,
 * navStack, which selectFragment pushes and popBackStack unwinds alongside the FragmentManager.
 * Startup runs in a fixed order. onCreate wires the action bar, drawer and broadcast receivers
 * and, when online, calls loadConfigurator. onGetConfiguratorResult then fills the shared static
 * card lists, asks for location, initialises VisaCheckoutSdk, runs or defers pendingAction, checks
 * for updates and only then selects home. Scan and external checkout activities report back
 * through onActivityResult, whose payments go to submitVendorPayment, and processPayment opens a
 * checkout screen with a returned payment. Dialogs, the progress overlay, the keyboard and the
 * message bar used by other screens are driven from here too.
 */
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

  /**
   * Set once in onCreate from AppUtils.isDeviceRooted and handed to AppConfigurator.
   * onGetConfiguratorResult reads it to decide whether the root warning must be acknowledged
   * before pendingAction runs.
   */
  public static boolean isRooted;
  public static boolean isPermissionDialogShowing;
  /**
   * Filled by sortCards on each configurator load. Being static, these lists outlive this activity
   * instance and are read without a reference to it. configCards is the configurator's list as
   * returned; the other four are filtered and sorted copies.
   */
  public static List<Cards> configCards;
  public static ArrayList<Cards> guestCards;
  public static ArrayList<Cards> memberCards;
  public static ArrayList<Cards> guestCardConfig;
  public static ArrayList<Cards> memberCardConfig;

  public AccountManager accountManager;
  /**
   * Search radius kept as text. It starts at "50" and is replaced by the configurator's appConfig
   * distance only when that value is non-empty.
   */
  public String radius = "50";
  /**
   * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
   */
  private static final int LOCATION_REQUEST = 1;
  /**
   * Cleared to null by resetSession, together with addedAddressId and defaultPaymentId; guestMode
   * is reset to false there as well.
   */
  public String lastAddedId;
  public String addedAddressId;
  public String defaultPaymentId;
  /**
   * Set by showSignInDialog to the opposite of its signInNow argument, even when the dialog itself
   * is skipped because the activity is finishing.
   */
  public boolean displaySignInLater;
  public boolean guestMode;
  public boolean showPreferredSavings;

  /**
   * The task that onGetConfiguratorResult builds. It is held in a field rather than a local so
   * that it can be executed later, from the root warning's button, instead of at once.
   */
  AsyncTask pendingAction;
  /**
   * The message bar that showMessage colours and fades out.
   */
  View animatedView;
  private TextView messageText;
  private View progressOverlay;
  /**
   * Shown or hidden by onVisibilityChanged. The action bar gets this activity as its cartBadge
   * listener in onCreate.
   */
  private View cartBadge;
  private DrawerLayout drawerLayout;
  private ListView drawerList;
  private DrawerAdapter drawerAdapter;
  /**
   * The app's own record of shown screens, oldest first, kept apart from the FragmentManager back
   * stack. selectFragment appends an entry; popBackStack removes the last one and shows the new
   * last one. The bottom entry is never removed by popBackStack.
   */
  private ArrayList<NavEntry> navStack = new ArrayList<NavEntry>();
  /**
   * True from showOffline until retryConnection clears it. Other package code reads it through
   * isShowingOffline to know whether the offline dialog is up.
   */
  private boolean showingOffline;
  /**
   * All three receivers are registered in onCreate before its offline early return, and
   * unregistered in onDestroy.
   */
  private ConnectivityReceiver connectivityReceiver;
  private ProviderActiveReceiver providerActiveReceiver;
  private MessagingReceiver messagingReceiver;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Crittercism.leaveBreadcrumb("MainActivity:onCreate(): Starting the main screen.");
    setContentView(R.layout.main);
    // AppConfigurator receives the root flag here, before loadConfigurator asks it for the
    // configurator.
    isRooted = AppUtils.isDeviceRooted();
    AppConfigurator.getInstance().setIsRooted(isRooted);
    accountManager = new AccountManager(this);

    // The action bar's child views live in the activity layout, so they are looked up here and
    // assigned to its fields. secondaryLabel is a static field of ActionBar, set through the
    // class.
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
    // The action bar reports cart badge visibility back to this activity's onVisibilityChanged.
    actionBar.cartBadge = this;
    // Each action bar button is routed to onClick, which tells them apart by view id.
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
    // Items are added in the drawer's display order. Each tag is both the name selectFragment
    // stores for that screen and the key that onItemClick and updateAccountMenu branch on.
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
    // Runs before any sign-in, so the account entry shows the guest state from the start.
    updateAccountMenu();

    connectivityReceiver = new ConnectivityReceiver(this);
    // Connectivity changes are heard for as long as the activity lives, not only while it is in
    // front.
    registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    // The push kit (25) gets its icons and the messaging kit (84) its listener once mParticle starts them
    providerActiveReceiver = new ProviderActiveReceiver(this);
    registerReceiver(providerActiveReceiver, new IntentFilter("MPARTICLE_SERVICE_PROVIDER_ACTIVE_25"));
    messagingReceiver = new MessagingReceiver(this);
    registerReceiver(messagingReceiver, new IntentFilter("MPARTICLE_SERVICE_PROVIDER_ACTIVE_84"));

    // Scheduled before the network check, so the splash gives way after SPLASH_DELAY milliseconds
    // whether or not the device is online.
    new Handler().postDelayed(new MainActivity$6(this), SPLASH_DELAY);
    // When offline at start, the configurator is not requested at all. Only retryConnection,
    // reached once the user retries, loads it after a network appears.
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
    // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
    // onCreate registers all three on every path, so each call here has a matching registration.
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
    // The overlay stays up until onGetConfiguratorResult hides it, whatever the result.
    showProgressIndicator();
    String url = System.getProperty("configurator.url", getResources().getString(R.string.configurator_url));
    // This activity is passed as the callback, so the result arrives in onGetConfiguratorResult.
    // The platform string "android" and the OS release go with the request.
    AppConfigurator.getInstance().loadConfigurator(this, url, "android", Build.VERSION.RELEASE, this);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // grantResults is empty when the permission request was interrupted, hence the length check. A
    // denial simply leaves the stores unlocated, with no message.
    if ((requestCode == LOCATION_REQUEST) && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
      StoreManager.getInstance(this).findUserLocation(this);
    }
  }

  @Override
  public void onGetConfiguratorResult(AppConfigurator.Status status, RetrofitError error)
  {
    // status and error are only logged. The outcome is judged solely by whether AppConfigurator
    // now holds a configurator.
    hideProgressIndicator();
    Crittercism.leaveBreadcrumb("MainActivity:onGetConfiguratorResult(): " + status);
    Configurator configurator = AppConfigurator.getInstance().getConfigurator();
    // Without a configurator nothing else can start, so the error dialog finishes the app when it
    // is closed.
    if (configurator == null) {
      showErrorDialog(R.string.configurator_error, true);
      return;
    }
    // Cards are split before the home screen is selected at the end of this method.
    sortCards(configurator);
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
    // Needs the configurator loaded first, since the API key and environment come from its
    // visaConfig entries.
    initVisaCheckout();
    // mParticle runs only while tracking is on, as the other tracker calls check
    if (AnalyticsTracker.isEnabled()) {
      AnalyticsTracker.resolveDeepLink(getPackageName(), getPackageManager(), new MainActivity$10(this));
    }
    // On a rooted device the sign-in waits until the user has read the warning
    pendingAction = new MainActivity$8(this, AppConfigurator.getInstance());
    // On a rooted device the warning cannot be cancelled, so the user must press its button;
    // pendingAction is not executed here in that case.
    if (isRooted)
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage(R.string.root_device_info);
      builder.setCancelable(false);
      builder.setPositiveButton(R.string.okay_btn, new MainActivity$12(this));
      builder.create().show();
    }
    else
    {
      pendingAction.execute();
    }
    // A forced update stops here and leaves the content frame empty behind the non-cancellable
    // update dialog. A suggested update carries on.
    if (!checkForUpdate()) {
      return;
    }
    // Home is selected only when nothing is shown yet, so a configurator result that arrives while
    // a screen is up leaves that screen in place. Otherwise the home entry becomes the bottom of
    // navStack.
    if (getCurrentFragment() == null) {
      selectFragment("001", new HomeFragment(), TransitionAnimation.NONE);
    }
  }

  /**
   * Splits the configurator's cards and its navigation bar (the home screen's feature cards) for
   * guests and members, each in its own order.
   */
  private void sortCards(Configurator configurator)
  {
    // Each load replaces all five static lists, so readers always see the latest configurator's
    // cards.
    configCards = configurator.getCards();
    guestCards = cardsFor(configCards, false);
    memberCards = cardsFor(configCards, true);
    // The navigation bar list goes through the same filter and sort, giving guest and member
    // variants of it.
    guestCardConfig = cardsFor(configurator.getNavigationBar(), false);
    memberCardConfig = cardsFor(configurator.getNavigationBar(), true);
  }

  /** The cards for members or for guests ("registered", "guest" or "both"), in their sequence. */
  private ArrayList<Cards> cardsFor(List<Cards> cards, boolean registered)
  {
    ArrayList<Cards> result = new ArrayList<Cards>();
    // A null list yields an empty result, not null.
    if (cards != null)
    {
      for (Cards card : cards)
      {
        String userType = card.getUserType();
        // A card counts for both audiences when its user type is "both", compared
        // case-insensitively. For example, types [guest, Both, registered] give guests the first
        // two cards and members the last two. A null user type matches neither audience.
        if ("both".equalsIgnoreCase(userType) || (registered ? "registered" : "guest").equalsIgnoreCase(userType)) {
          result.add(card);
        }
      }
    }
    // Ordering is delegated to RegisteredSortComparator with the audience flag, so guest and
    // member lists can be ordered differently.
    Collections.sort(result, new RegisteredSortComparator(this, Boolean.valueOf(registered)));
    return result;
  }

  private void initVisaCheckout()
  {
    // Both values come from the configurator's visaConfig entries.
    String apiKey = AppConfigurator.getInstance().findKeyConfigByHolding("visaConfig", "api_key");
    String environment = AppConfigurator.getInstance().findKeyConfigByHolding("visaConfig", "environment");
    // Without an API key the SDK is left uninitialised. An empty environment is not checked and is
    // passed on as is.
    if (TextUtils.isEmpty(apiKey)) {
      return;
    }
    Profile profile = new Profile.ProfileBuilder(apiKey, environment).build();
    VisaCheckoutSdk.init(getApplicationContext(), profile, new MainActivity$1(this));
  }

  /**
   * Shows the configurator's update notice. Returns false when the update is forced, so nothing
   * else starts.
   */
  private boolean checkForUpdate()
  {
    UpdateChecker updateChecker = new UpdateChecker(this);
    int status = updateChecker.checkForUpdate();
    // When the update is forced, the dialog cannot be cancelled and offers only the update button.
    // Returning false tells onGetConfiguratorResult to stop.
    if (status == UpdateStatus.FORCED)
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(R.string.update_title);
      builder.setMessage(updateChecker.updateMessage);
      builder.setCancelable(false);
      builder.setPositiveButton(R.string.update_btn, new MainActivity$15(this, updateChecker.updateUrl));
      builder.create().show();
      return false;
    }
    // When the update is only suggested, the dialog can be cancelled or put off with the later
    // button, and startup continues.
    if (status == UpdateStatus.SUGGESTED)
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(R.string.update_title);
      builder.setMessage(updateChecker.updateMessage);
      builder.setPositiveButton(R.string.update_btn, new MainActivity$13(this, updateChecker.updateUrl));
      builder.setNegativeButton(R.string.later_btn, new MainActivity$14(this));
      builder.create().show();
    }
    // Also returned when no update is due.
    return true;
  }

  /** Opens the store listing; a forced update closes the app behind it. */
  private void launchUpdate(String url, boolean forced)
  {
    // The store page opens first. For a forced update this activity is then finished, leaving only
    // that page.
    openUrl(url);
    if (forced) {
      finish();
    }
  }

  /**
   * Package-visible entry point for the dialog listener classes, which cannot reach the private
   * method.
   */
  static void launchUpdate(MainActivity activity, String url, boolean forced)
  {
    activity.launchUpdate(url, forced);
  }

  /** Tries again after the offline notice; returns false while there is still no network. */
  private boolean retryConnection()
  {
    // The flag is cleared first, so a retry that still finds no network leaves it false until
    // showOffline runs again.
    showingOffline = false;
    if (!isNetworkAvailable()) {
      return false;
    }
    loadConfigurator();
    return true;
  }

  /**
   * Package-visible route to the private retryConnection.
   */
  static boolean retryConnection(MainActivity activity)
  {
    return activity.retryConnection();
  }

  private boolean isNetworkAvailable()
  {
    // getActiveNetworkInfo returns null when there is no default network, which counts as offline.
    // A network that exists but is not yet connected also counts as offline.
    NetworkInfo networkInfo = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    return networkInfo != null && networkInfo.isConnected();
  }

  static boolean isShowingOffline(MainActivity activity)
  {
    return activity.showingOffline;
  }

  /**
   * Static and package-visible, so code that holds only the activity can raise the offline dialog.
   */
  static void showOffline(MainActivity activity)
  {
    // A dialog cannot be shown on a finishing activity's window, so none is built and the flag is
    // left unchanged.
    if (activity.isFinishing()) {
      return;
    }
    activity.showingOffline = true;
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle(R.string.offline_title);
    builder.setMessage(R.string.offline_message);
    // Not cancellable: the user has to choose settings or retry.
    builder.setCancelable(false);
    builder.setPositiveButton(R.string.settings_btn, new MainActivity$27(activity));
    builder.setNegativeButton(R.string.retry_btn, new MainActivity$28(activity));
    builder.create().show();
  }

  /** Forgets the session's cart and member state after the account is reset. */
  static void resetSession(MainActivity activity)
  {
    // Static with the activity as argument, so package classes can reset the session state.
    activity.lastAddedId = null;
    activity.addedAddressId = null;
    activity.defaultPaymentId = null;
    activity.guestMode = false;
    CartManager.refreshCart(new MainActivity$11(activity));
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // Replaces the intent that getIntent returns, which otherwise stays the one that first started
    // the activity.
    setIntent(intent);
  }

  // Navigation

  public Fragment getCurrentFragment()
  {
    // Null until the first selectFragment commit has run, as happens before the configurator
    // loads.
    return getFragmentManager().findFragmentById(R.id.content);
  }

  /**
   * Shows the fragment in the content frame and remembers it, so back returns to the one before.
   * The same fragment selected twice in a row is not stacked again.
   */
  public boolean selectFragment(String tag, Fragment fragment, TransitionAnimation transition)
  {
    // The keyboard and drawer are closed even when the selection is refused below.
    hideSoftKeyboard();
    drawerLayout.closeDrawers();
    // Refused with false in three cases: the activity is finishing, the fragment is null, or it is
    // the very instance already shown, such as a drawer item's cached fragment picked twice. A new
    // instance of the same class is accepted and stacked.
    if (isFinishing() || fragment == null || fragment == getCurrentFragment()) {
      return false;
    }
    // A null transition is stored as NONE, so popBackStack later finds a non-null one on entries
    // made here.
    if (transition == null) {
      transition = TransitionAnimation.NONE;
    }
    NavEntry entry = new NavEntry();
    entry.fragment = fragment;
    entry.name = tag;
    // position is the entry's index in navStack: 0 for the first screen, 1 for the next, and so
    // on.
    entry.position = navStack.size();
    entry.trans = transition;
    navStack.add(entry);
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    transition.applyTo(transaction);
    transaction.replace(R.id.content, fragment, tag);
    // On the fragments' back stack the replaced fragment is kept (created, its view gone), as the screens expect on return:
    // their onCreate runs once (the ink and toner finder keeps its printer choice), and the product page's details entry sits on top of it
    transaction.addToBackStack(tag);
    // commitAllowingStateLoss lets the change go through after onSaveInstanceState, where commit
    // would throw IllegalStateException. The transaction can be lost if the activity is then
    // recreated.
    transaction.commitAllowingStateLoss();
    return true;
  }

  /** Returns to the fragment shown before the current one; false when there is none. */
  public boolean popBackStack()
  {
    hideSoftKeyboard();
    // At least two entries are needed, because the bottom screen is never removed. Back from it
    // therefore returns false, and onBackPressed finishes.
    if (navStack.size() < 2) {
      return false;
    }
    // Example: with navStack [home, browse, sku], sku is removed and browse is shown using sku's
    // transition, leaving [home, browse].
    NavEntry entry = navStack.remove(navStack.size() - 1);
    NavEntry previous = navStack.get(navStack.size() - 1);
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    // The departing entry's transition is used for the return. Entries made by selectFragment
    // always have one.
    if (entry.trans != null) {
      entry.trans.applyTo(transaction);
    }
    // The previous fragment instance is reused, not recreated, and no fragment back stack entry is
    // added for the return.
    transaction.replace(R.id.content, previous.fragment, previous.name);
    transaction.commitAllowingStateLoss();
    return true;
  }

  /** Drops every fragment but the first (home). */
  public void clearBackStack()
  {
    // Each pass removes one entry until popBackStack refuses, leaving only the bottom entry. A
    // stack of zero or one entries stops at once.
    while (popBackStack()) {}
  }

  /** Returns from a member of a sku set to the set (tag "018"). */
  public void popSkuSetBackStack()
  {
    // Precondition: navStack is not empty. It pops until the top tag is "018" or one entry
    // remains. For example, [home "001", set "018", item "019"] ends as [home, set]; with no "018"
    // entry it unwinds to the bottom screen.
    while (!"018".equals(navStack.get(navStack.size() - 1).name) && popBackStack()) {}
  }

  @Override
  public void onBackPressed()
  {
    // An open drawer is closed before back does anything else.
    if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
      drawerLayout.closeDrawers();
      return;
    }
    // The product page's details are an entry of its own on the fragments' back stack: back closes them first
    FragmentManager fragmentManager = getFragmentManager();
    // lastIndex is -1 when the fragment back stack is empty, and the check below skips that case.
    int lastIndex = fragmentManager.getBackStackEntryCount() - 1;
    if (lastIndex >= 0 && "SkuDetail".equals(fragmentManager.getBackStackEntryAt(lastIndex).getName())) {
      fragmentManager.popBackStack();
      return;
    }
    // When navStack holds fewer than two entries, back leaves the app.
    if (!popBackStack()) {
      finish();
    }
  }

  /** The action bar shows the cart badge while the cart holds something. */
  @Override
  public void onVisibilityChanged(boolean visible)
  {
    cartBadge.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Disabled entries ignore clicks.
    DrawerItem item = drawerAdapter.getItemAt(position);
    if (!item.enabled) {
      return;
    }
    // Home clears the stack instead of pushing onto it. Account and rewards go through the same
    // guest checks as the action bar buttons.
    if ("001".equals(item.tag)) {
      showHomeScreen();
      return;
    }
    if ("006".equals(item.tag)) {
      selectAccountFragment();
      return;
    }
    if ("007".equals(item.tag)) {
      selectRewardsFragment();
      return;
    }
    // Orders are a member's: a guest, or a user signed out (no session on the channel back end), signs in first
    if ("008".equals(item.tag) && AccountManager.isGuestLogin()) {
      showSignIn();
      return;
    }
    // Favourite lists are a member's: a guest signs in first, as on the home card; a member's lists load before they show, as the card's "view all" does
    if ("009".equals(item.tag)) {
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
      // The fragment is created once by reflection and cached on the item, so later clicks reuse
      // the same instance. newInstance needs a public no-argument constructor, and any failure is
      // logged instead of crashing.
      if (item.fragment == null) {
        item.fragment = (Fragment)item.fragmentClass.newInstance();
      }
      // Reselecting an item while its cached fragment is shown is refused by selectFragment.
      selectFragment(item.tag, item.fragment, TransitionAnimation.RIGHT);
    }
    catch (Exception e)
    {
      Crittercism.logHandledException(e);
    }
  }

  @Override
  public void onClick(View v)
  {
    // One handler serves every action bar button and the drawer's account Sign In view, told apart
    // by view id. Unknown ids do nothing.
    int id = v.getId();
    if (id == R.id.action_back) {
      // The back button behaves exactly like the device back key.
      onBackPressed();
    } else if (id == R.id.action_menu) {
      drawerLayout.openDrawer(Gravity.LEFT);
    } else if (id == R.id.action_cart) {
      selectShoppingCart();
    } else if (id == R.id.action_home) {
      showHomeScreen();
    } else if (id == R.id.action_help) {
      showCustomerService();
    } else if (id == R.id.extra) {
      // the account entry's "Sign In"
      showSignIn();
    } else if (id == R.id.action_account) {
      selectAccountFragment();
    } else if (id == R.id.action_search) {
      showSearch();
    } else if (id == R.id.action_scan) {
      showBarcodeScanner(false);
    }
  }

  public void showHomeScreen()
  {
    // If the bottom screen left after clearing is not a HomeFragment, navStack is emptied and a
    // new HomeFragment becomes its only entry. Otherwise the existing home is kept as it is.
    clearBackStack();
    if (!(getCurrentFragment() instanceof HomeFragment)) {
      navStack.clear();
      selectFragment("001", new HomeFragment(), TransitionAnimation.NONE);
    }
  }

  public void selectAccountFragment()
  {
    // Guests and signed-out users are sent to sign-in instead of the profile.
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
    // Sign-in slides up. onLoginSuccess later pops the top entry, which is this one if nothing
    // else was selected since.
    selectFragment("014", new SignInPopUpFragment(), TransitionAnimation.UP);
  }

  public void showSignInDialog(boolean signInNow, String message)
  {
    // Recorded before the finishing check, so the flag is set even when no dialog appears.
    displaySignInLater = !signInNow;
    if (isFinishing()) {
      return;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.sign_in_title);
    // A null or empty message falls back to the sign_in_again text.
    builder.setMessage(TextUtils.isEmpty(message) ? getResources().getString(R.string.sign_in_again) : message);
    builder.setPositiveButton(R.string.sign_in_title, new MainActivity$2(this));
    builder.setNegativeButton(R.string.cancel_btn, new MainActivity$4(this));
    builder.create().show();
  }

  /**
   * Package-visible hook that starts sign-in.
   */
  void handleDialogConfirm()
  {
    showSignIn();
  }

  /**
   * Shares tag "014" with sign-in. returnToCheckout and email reach the fragment as its arguments.
   */
  public void showCreateAccount(boolean returnToCheckout, String email)
  {
    CreateAccountFragment fragment = new CreateAccountFragment();
    Bundle args = new Bundle();
    args.putBoolean("returnToCheckout", returnToCheckout);
    args.putString("email", email);
    fragment.setArguments(args);
    selectFragment("014", fragment, TransitionAnimation.RIGHT);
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
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.reset_password_title);
    builder.setMessage(R.string.reset_password_message);
    builder.setPositiveButton(R.string.okay_btn, new MainActivity$30(this));
    builder.setNegativeButton(R.string.cancel_btn, new MainActivity$31(this));
    builder.create().show();
  }

  public void showCustomerService()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.customer_service);
    builder.setMessage(R.string.customer_service_phone);
    builder.setPositiveButton(R.string.call_btn, new MainActivity$5(this));
    builder.setNegativeButton(R.string.cancel_btn, new MainActivity$23(this));
    builder.create().show();
  }

  public void showFeedback()
  {
    selectFragment("010", new AppFeedbackFragment(), TransitionAnimation.RIGHT);
  }

  public void showPreferences(String email, String userName)
  {
    NotifyPrefsFragment fragment = new NotifyPrefsFragment();
    Bundle args = new Bundle();
    args.putString("email", email);
    args.putString("userName", userName);
    fragment.setArguments(args);
    selectFragment("020", fragment, TransitionAnimation.RIGHT);
  }

  public void showSearch()
  {
    // Both search screens use tag "017". The list opens upward, and results slide in from the
    // right.
    selectFragment("017", new SearchListFragment(), TransitionAnimation.UP);
  }

  public void selectSearch(String keyword, String title, boolean isBarcode)
  {
    Crittercism.leaveBreadcrumb("MainActivity:selectSearch(): Searching by keyword. keyword[" + keyword + "] title[" + title + "]");
    SearchFragment fragment = new SearchFragment();
    Bundle args = new Bundle();
    args.putString("keyword", keyword);
    args.putString("title", title);
    // isBarcode is true when the keyword came from the scanner, as onActivityResult passes it.
    args.putBoolean("isBarcode", isBarcode);
    fragment.setArguments(args);
    selectFragment("017", fragment, TransitionAnimation.RIGHT);
  }

  /** The app's scan screen: request code 1 reads a rewards card's number, 0 a product's code. */
  public void showBarcodeScanner(boolean forRewardsCard)
  {
    // A failure to start the scan activity is logged and shown as the scanner_unavailable message
    // instead of crashing.
    Intent intent = new Intent(this, BarcodeScanActivity.class);
    try {
      // The request code tells onActivityResult where the scanned code goes.
      startActivityForResult(intent, forRewardsCard ? 1 : 0);
    } catch (Exception e) {
      Crittercism.logHandledException(e);
      showErrorDialog(R.string.scanner_unavailable, false);
    }
  }

  /** Card scanning needs the camera's card reader, which this build has not: says so. */
  public void startCardScan(boolean fromCheckout)
  {
    showErrorDialog(R.string.card_scanner_unavailable, false);
  }

  /** The auto-restock cart holds one item: removing it leaves the cart. */
  public void deleteCartItem()
  {
    popBackStack();
  }

  public void selectBundle(String title, String identifier, String filterList)
  {
    BundleFragment fragment = new BundleFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("identifier", identifier);
    args.putString("filterList", filterList);
    fragment.setArguments(args);
    // Product list screens share tag "016" with showDailyDeals and showRecommendations.
    selectFragment("016", fragment, TransitionAnimation.RIGHT);
  }

  public void showDailyDeals(String title, String identifier, String imageUrl)
  {
    DailyDealsFragment fragment = new DailyDealsFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("identifier", identifier);
    fragment.setArguments(args);
    selectFragment("016", fragment, TransitionAnimation.RIGHT);
  }

  public void selectSkuItem(String title, String identifier, boolean isSkuSet)
  {
    Crittercism.leaveBreadcrumb("MainActivity:selectSkuItem(): Selecting a SKU item by identifier. identifier[" + identifier + "]");
    SkuFragment fragment = new SkuFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("identifier", identifier);
    args.putBoolean("skuset", isSkuSet);
    fragment.setArguments(args);
    // Tag "019" marks a single item; popSkuSetBackStack unwinds past such entries to the nearest
    // "018" set.
    selectFragment("019", fragment, TransitionAnimation.RIGHT);
  }

  public void selectSkuSet(String title, String identifier, boolean isSkuSet)
  {
    Crittercism.leaveBreadcrumb("MainActivity:selectSkuSet(): Selecting a SKU set by identifier. identifier[" + identifier + "]");
    SkuFragment fragment = new SkuFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("identifier", identifier);
    args.putBoolean("skuset", true);
    fragment.setArguments(args);
    // Tag "018" is the one popSkuSetBackStack stops at.
    selectFragment("018", fragment, TransitionAnimation.RIGHT);
  }

  public void selectInkAndTonerFragment(String brandName)
  {
    InkAndTonerFragment fragment = new InkAndTonerFragment();
    Bundle args = new Bundle();
    args.putString("brandName", brandName);
    fragment.setArguments(args);
    // Uses the drawer's ink and toner tag, but as a new instance carrying brandName, so it is
    // stacked even while the drawer's instance is shown.
    selectFragment("005", fragment, TransitionAnimation.RIGHT);
  }

  public void showCoupons(int position)
  {
    CouponFragment fragment = new CouponFragment();
    Bundle args = new Bundle();
    args.putInt("position", position);
    fragment.setArguments(args);
    selectFragment("030", fragment, TransitionAnimation.RIGHT);
  }

  public void showWeeklyAd(int position, String storeNo)
  {
    WeeklyAdByCategoryFragment fragment = new WeeklyAdByCategoryFragment();
    Bundle args = new Bundle();
    args.putInt("position", position);
    args.putString("storeNo", storeNo);
    fragment.setArguments(args);
    selectFragment("003", fragment, TransitionAnimation.RIGHT);
  }

  public void showStoreLocator()
  {
    selectFragment("004", new StoreLocatorFragment(), TransitionAnimation.RIGHT);
  }

  public void openStoreDetail(String storeNumber, String storeName, boolean fromList)
  {
    // StoreDetailsFragment is configured through a static call before a new instance is created,
    // so the values are already in place when it is selected.
    StoreDetailsFragment.configure(null, storeNumber, fromList, false);
    selectFragment("004", new StoreDetailsFragment(), TransitionAnimation.RIGHT);
  }

  public void showOrderDetails(String orderNumber, CompositeOrder order)
  {
    OrderDetailFragment fragment = new OrderDetailFragment();
    Bundle args = new Bundle();
    args.putString("OrderNumber", orderNumber);
    fragment.setArguments(args);
    // The fragment gets the order object directly, in addition to the order number in its
    // arguments.
    fragment.setOrder(orderNumber, order);
    selectFragment("008", fragment, TransitionAnimation.RIGHT);
  }

  public void showShipmentTracking(OrderShipmentInfo shipmentInfo)
  {
    // The overlay goes up before the tracking request. Its callback receives shipmentInfo as well.
    showProgressIndicator();
    ShipmentTracker.trackShipment(shipmentInfo.orderNumber, shipmentInfo.shipmentNumber, new MainActivity$20(this, shipmentInfo));
  }

  public void selectShoppingCart()
  {
    selectFragment("013", new PickupContact(), TransitionAnimation.UP);
  }

  /** Shows the confirmation after an order went through. */
  public void showOrderConfirmation(String orderNumber, String emailAddr, String deliveryRange, String orderTotal)
  {
    OrderConfirmationFragment fragment = new OrderConfirmationFragment();
    Bundle args = new Bundle();
    args.putString("orderNumber", orderNumber);
    args.putString("emailAddr", emailAddr);
    args.putString("deliveryRange", deliveryRange);
    args.putString("orderTotal", orderTotal);
    fragment.setArguments(args);
    // Back from the confirmation leads home, not into the finished checkout
    clearBackStack();
    // After this, the stack holds the bottom screen and then the confirmation.
    selectFragment("023", fragment, TransitionAnimation.RIGHT);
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
    // Guests see the sign-in text on the account entry; for members the extra text is cleared to
    // null.
    DrawerItem item = drawerAdapter.findItemByTag("006");
    if (item != null) {
      item.extraText = AccountManager.isGuestLogin() ? getResources().getString(R.string.sign_in_title) : null;
    }
    // notifyDataSetChanged makes the drawer list redraw with the new text.
    drawerAdapter.notifyDataSetChanged();
    // ActionBar's static instance may not exist yet, so it is checked before update is called.
    if (ActionBar.getInstance() != null) {
      ActionBar.getInstance().update();
    }
  }

  public void onLoginSuccess()
  {
    // Removes the top entry, which is the sign-in screen after showSignIn. It then refreshes the
    // account entry, the action bar and the cart for the member.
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
    // Both fingerprint keys are removed in one edit. apply writes asynchronously, so the call
    // returns before the file is saved. This is the same preferences file as the payment type.
    getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE).edit().remove("fingerprint_username").remove("fingerprint_password_encrypted").apply();
  }

  public void showRewards(boolean isFromInkAndToner)
  {
    RewardWalletFragment fragment = new RewardWalletFragment();
    Bundle args = new Bundle();
    args.putBoolean("isFromInkAndToner", isFromInkAndToner);
    fragment.setArguments(args);
    // Rewards screens reuse the drawer's "007" tag.
    selectFragment("007", fragment, TransitionAnimation.RIGHT);
  }

  public void showRewardsInfo(boolean upgradeTierFlag)
  {
    RewardsLearnMoreFragment fragment = new RewardsLearnMoreFragment();
    Bundle args = new Bundle();
    args.putBoolean("upgradeTierFlag", upgradeTierFlag);
    fragment.setArguments(args);
    selectFragment("007", fragment, TransitionAnimation.RIGHT);
  }

  /** Locks the drawer closed while a screen shows its own navigation. */
  public void showNavigation(boolean show)
  {
    drawerLayout.setDrawerLockMode(show ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
  }

  /** A dialog or popup over the current screen closed: the screen's keyboard goes too. */
  public void onDialogDismissed()
  {
    hideSoftKeyboard();
  }

  public void onFeedbackSent()
  {
    // The feedback screen is removed first, so the thank-you dialog appears over the previous
    // screen.
    popBackStack();
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(R.string.feedback_sent);
    builder.setPositiveButton(R.string.okay_btn, new MainActivity$29(this));
    builder.create().show();
  }

  public void refreshCart()
  {
    // The overlay is hidden before the reload starts, not when it ends.
    hideProgressIndicator();
    CartManager.refreshCart(new MainActivity$11(this));
  }

  public void showWeeklyAdPage(String promotionCode, boolean sneakPeek, String storeNo)
  {
    WeeklyAdByCategoryFragment fragment = new WeeklyAdByCategoryFragment();
    Bundle args = new Bundle();
    args.putString("promotionCode", promotionCode);
    args.putBoolean("sneakPeek", sneakPeek);
    args.putString("storeNo", storeNo);
    fragment.setArguments(args);
    selectFragment("003", fragment, TransitionAnimation.RIGHT);
  }

  /** The details of a weekly ad deal that is sold in stores only. */
  public void showWeeklyAdDetail(String description, float finalPrice, String unit, String priceText, String imageUrl, boolean inStoreOnly)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // HTML is stripped from the description before it becomes the title.
    builder.setTitle(AppUtils.stripHtml(description));
    // priceText wins when present; otherwise finalPrice goes through the app's currency format.
    // Example: with no priceText, 4.99, unit "ea" and inStoreOnly true, the message is the
    // formatted 4.99, then " ea", then the in_store_only text on a new line.
    String message = TextUtils.isEmpty(priceText) ? AppUtils.getCurrencyFormat().format(finalPrice) : priceText;
    if (!TextUtils.isEmpty(unit)) {
      message = message + " " + unit;
    }
    if (inStoreOnly) {
      message = message + "\n" + getResources().getString(R.string.in_store_only);
    }
    builder.setMessage(message);
    builder.setPositiveButton(R.string.okay_btn, new MainActivity$29(this));
    builder.create().show();
  }

  /** A full-screen image was pinched smaller than the screen: it closes. */
  public void onImageZoomedOut()
  {
    popBackStack();
  }

  /** The products recommended to the user: "Trending Now", "Recommended For You" or "Customer Like You Bought". */
  public void showRecommendations(String type)
  {
    // Fully qualified because a different BundleFragment is imported. Both use tag "016".
    app.staples.mobile.cfa.bundle2.BundleFragment fragment = new app.staples.mobile.cfa.bundle2.BundleFragment();
    Bundle args = new Bundle();
    args.putString("type", type);
    fragment.setArguments(args);
    selectFragment("016", fragment, TransitionAnimation.RIGHT);
  }

  // Checkout

  /** Goes to checkout: members to their saved details, guests to the guest form. */
  public void startCheckout()
  {
    if (AccountManager.isGuestLogin()) {
      // With no external payment yet, the type, payment and call id are null and the costs are
      // zero.
      selectFragment("022", GuestCheckoutFragment.newInstance(null, null, null, 0f, null, 0f), TransitionAnimation.RIGHT);
    } else {
      selectFragment("022", CheckoutRegisteredFragment.newInstance(null, null, null, 0f, null, 0f), TransitionAnimation.RIGHT);
    }
  }

  /** Starts the checkout of the given payment provider. */
  public void startExternalCheckout(String provider)
  {
    // Only "visa" starts an external flow here. Any other provider shows the payment_missing
    // error.
    if ("visa".equals(provider)) {
      // The pre-tax cart total is turned into text, which startVisaCheckout parses back to
      // BigDecimal. A shipping address is required.
      startVisaCheckout(String.valueOf(CartManager.getPreTaxTotal()), true);
    } else {
      handleMissingPayment(provider);
    }
  }

  public void startVisaCheckout(String amount, boolean shippingAddressRequired)
  {
    // new BigDecimal throws NumberFormatException unless amount is a decimal number such as
    // "12.50". The currency is fixed to USD.
    PurchaseInfo.PurchaseInfoBuilder builder = new PurchaseInfo.PurchaseInfoBuilder(new BigDecimal(amount), "USD");
    builder.setShippingAddressRequired(shippingAddressRequired);
    Intent intent = new Intent(this, VisaActivity.class);
    intent.putExtra("purchase_info", builder.build());
    // The result comes back in onActivityResult under VISA_CHECKOUT.
    startActivityForResult(intent, VISA_CHECKOUT);
  }

  public void setPaymentType(String paymentType)
  {
    // Stored in the app's shared preferences, so the choice survives restarts. getPaymentType
    // returns "none" until a type has been set.
    getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE).edit().putString("paymentType", paymentType).apply();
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
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // A result without data is ignored for every request code.
    if (data == null) {
      return;
    }
    // Request codes 0 and 1 take this branch only when a Barcode extra is present. Without it they
    // fall through to the payment checks, which then ignore them.
    if ((requestCode == 0 || requestCode == 1) && data.hasExtra("Barcode"))
    {
      // A product's code is searched for, as a typed one is; a rewards card's number goes into the form that asked for it
      String code = ((Barcode)data.getParcelableExtra("Barcode")).rawValue;
      Fragment fragment = getCurrentFragment();
      // Code 1 with neither form on screen drops the scanned number.
      if (requestCode == 0) {
        selectSearch(code, code, true);
      } else if (fragment instanceof RewardsEnrollFragment) {
        ((RewardsEnrollFragment)fragment).cardNumberField.setText(code);
      } else if (fragment instanceof CreateAccountFragment) {
        ((CreateAccountFragment)fragment).rewardsCardNumber.setText(code);
      }
      return;
    }
    // Built before the outcome is known; only the VISA_CHECKOUT and AMEX_CHECKOUT branches fill
    // and submit it.
    ProcessPaymentParameters parameters = new ProcessPaymentParameters();
    // A VISA_CHECKOUT result other than RESULT_OK falls through to the AMEX_CHECKOUT test and is
    // ignored.
    if (requestCode == VISA_CHECKOUT && resultCode == RESULT_OK)
    {
      VisaPaymentSummary summary = (VisaPaymentSummary)data.getParcelableExtra("payment_summary");
      // The call id, key and payment data are copied exactly as the summary returns them.
      parameters.callId = summary.getCallId();
      parameters.encryptedKey = summary.getEncKey();
      parameters.encryptedPayment = summary.getEncPaymentData();
      submitVendorPayment("visa", "VME", parameters);
      return;
    }
    if (requestCode != AMEX_CHECKOUT) {
      return;
    }
    // A missing TransStatus reads as 0 and is dropped by the range check, as is any value above
    // the number of step codes. Values 1 to n index switchMap at status - 1.
    int status = data.getIntExtra("TransStatus", 0);
    if (status < 1 || status > StepCodes.getCodes().length) {
      return;
    }
    switch (MainActivity$26.switchMap[status - 1])
    {
    case 2:
      // Status 2 brings the encrypted payment; 1 is an error or a cancel
      parameters.encryptedKey = data.getStringExtra("ReturnType");
      parameters.encryptedPayment = data.getStringExtra("ReturnVal");
      submitVendorPayment("amex-new", "AEC", parameters);
      return;
    default:
      // Any other mapped status is reported as a missing payment.
      handleMissingPayment("amex-new");
    }
  }

  /**
   * Adds the external checkout's payment to the order: the Nephos cart takes it as a vendor
   * payment, the channel API returns the payment's details.
   */
  private void submitVendorPayment(String checkoutType, String paymentType, ProcessPaymentParameters parameters)
  {
    // processPayment hides this overlay.
    showProgressIndicator();
    // The call depends on Access: submitVendorPayment when isNephos is true, otherwise
    // fetchProcessPaymentDetails with "false" as its second argument. Both callbacks receive the
    // checkout type and the parameters.
    if (Access.getInstance().isNephos()) {
      CheckoutFlow.submitVendorPayment(parameters, paymentType, new MainActivity$18(this, checkoutType, parameters));
    } else {
      CheckoutFlow.fetchProcessPaymentDetails(parameters, "false", paymentType, new MainActivity$19(this, checkoutType, parameters));
    }
  }

  /** Opens the checkout screen with the payment that the external checkout returned. */
  void processPayment(String checkoutType, Payment payment, String callId, Float handlingCost, String shipping, Float tax)
  {
    hideProgressIndicator();
    // Guests and members get different checkout screens, both under tag "022" and with the same
    // payment values.
    if (AccountManager.isGuestLogin()) {
      selectFragment("022", GuestCheckoutFragment.newInstance(checkoutType, payment, callId, handlingCost, shipping, tax), TransitionAnimation.RIGHT);
    } else {
      selectFragment("022", CheckoutRegisteredFragment.newInstance(checkoutType, payment, callId, handlingCost, shipping, tax), TransitionAnimation.RIGHT);
    }
  }

  void handleMissingPayment(String checkoutType)
  {
    // Logs the checkout type, then shows payment_missing without finishing the app.
    Crittercism.leaveBreadcrumb("MainActivity:handleMissingPayment(): no payment for " + checkoutType);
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

  public void showProgressIndicator(boolean show)
  {
    if (show) {
      showProgressIndicator();
    } else {
      hideProgressIndicator();
    }
  }

  public void hideSoftKeyboard()
  {
    // With no focused view there is no window token, so nothing is hidden.
    View view = getCurrentFocus();
    if (view != null) {
      ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  public void showSoftKeyboard(EditText editText)
  {
    // Focus is requested first because the input method is shown for the focused view.
    editText.requestFocus();
    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
  }

  /** Shows the message in the bar below the action bar for a moment; errors in red. */
  public void showMessage(String message, boolean isError)
  {
    // A null or empty message shows nothing.
    if (TextUtils.isEmpty(message)) {
      return;
    }
    messageText.setText(message);
    // Red for errors, black otherwise; both come from color resources.
    animatedView.setBackgroundColor(getResources().getColor(isError ? R.color.staples_red : R.color.staples_black));
    // Fades from opaque to invisible: it holds for 2000 ms, then fades over 500 ms, so a message
    // stays readable for about 2.5 s. MainActivity$7 receives the animation's events.
    AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
    animation.setStartOffset(2000L);
    animation.setDuration(500L);
    animation.setAnimationListener(new MainActivity$7(this));
    animatedView.startAnimation(animation);
  }

  public void showMessage(int messageId, boolean isError)
  {
    showMessage(getResources().getString(messageId), isError);
  }

  /** An error dialog with one button; closing it finishes the app when finishOnClose is set. */
  public void showErrorDialog(String message, boolean finishOnClose)
  {
    if (isFinishing()) {
      return;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(message);
    // Not cancellable, so only the button closes it. MainActivity$32 is given finishOnClose.
    builder.setCancelable(false);
    builder.setPositiveButton(R.string.okay_btn, new MainActivity$32(this, finishOnClose));
    builder.create().show();
  }

  public void showErrorDialog(int messageId, boolean finishOnClose)
  {
    showErrorDialog(getResources().getString(messageId), finishOnClose);
  }

  public void showAlertDialog(int titleId, int messageId)
  {
    if (isFinishing()) {
      return;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(titleId);
    builder.setMessage(messageId);
    builder.setPositiveButton(R.string.okay_btn, new MainActivity$29(this));
    builder.create().show();
  }

  /** A two-button dialog; the listener hears true for yes and false for no. */
  public void showConfirmDialog(String title, String message, String yesText, String noText, ChangeListener listener)
  {
    // A plain Dialog using the confirm_dialog layout rather than an AlertDialog, so the layout's
    // own yes and no views act as the buttons.
    Dialog dialog = new Dialog(this);
    dialog.setContentView(R.layout.confirm_dialog);
    ((TextView)dialog.findViewById(R.id.confirm_title)).setText(title);
    ((TextView)dialog.findViewById(R.id.confirm_message)).setText(message);
    TextView yesButton = (TextView)dialog.findViewById(R.id.confirm_yes);
    yesButton.setText(yesText);
    yesButton.setOnClickListener(new MainActivity$22(this, dialog, listener));
    TextView noButton = (TextView)dialog.findViewById(R.id.confirm_no);
    noButton.setText(noText);
    noButton.setOnClickListener(new MainActivity$21(this, dialog, listener));
    dialog.show();
  }

  /**
   * A dialog of resource strings: a message, a positive and an optional negative button. Without
   * a listener the buttons only close it.
   */
  public void showSimpleDialog(Context context, int messageId, int positiveId, int negativeId, int titleId, ChangeListener listener)
  {
    // Without a listener a standard AlertDialog is enough. A zero titleId or negativeId leaves
    // that part out.
    if (listener == null)
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      if (titleId != 0) {
        builder.setTitle(titleId);
      }
      builder.setMessage(messageId);
      builder.setPositiveButton(positiveId, new MainActivity$29(this));
      if (negativeId != 0) {
        builder.setNegativeButton(negativeId, new MainActivity$31(this));
      }
      builder.create().show();
      return;
    }
    // With a listener, the custom layout is used so that both buttons report to it. The dialog is
    // built on the given context, which need not be this activity.
    Dialog dialog = new Dialog(context);
    // A zero titleId gives an empty title instead of hiding the title view.
    dialog.setContentView(R.layout.confirm_dialog);
    ((TextView)dialog.findViewById(R.id.confirm_title)).setText(titleId != 0 ? getResources().getString(titleId) : "");
    ((TextView)dialog.findViewById(R.id.confirm_message)).setText(messageId);
    TextView yesButton = (TextView)dialog.findViewById(R.id.confirm_yes);
    yesButton.setText(positiveId);
    yesButton.setOnClickListener(new MainActivity$25(this, dialog, listener));
    TextView noButton = (TextView)dialog.findViewById(R.id.confirm_no);
    if (negativeId != 0) {
      noButton.setText(negativeId);
      noButton.setOnClickListener(new MainActivity$24(this, dialog, listener));
    } else {
      // Without a negative button, the no view is removed from the layout.
      noButton.setVisibility(View.GONE);
    }
    dialog.show();
  }

  /** Shows the page at the url inside the app (WebFragment), or in the browser after asking. */
  public void navigateTo(String title, String url, boolean inBrowser)
  {
    // Leaving the app is confirmed first. MainActivity$3 holds the url for the OK button.
    if (inBrowser)
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(title);
      builder.setMessage(R.string.leaving_app);
      builder.setPositiveButton(R.string.okay_btn, new MainActivity$3(this, url));
      builder.setNegativeButton(R.string.cancel_btn, new MainActivity$31(this));
      builder.create().show();
      return;
    }
    WebFragment fragment = new WebFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("url", url);
    fragment.setArguments(args);
    // In-app pages share tag "011" with the drawer's disclaimer entry.
    selectFragment("011", fragment, TransitionAnimation.RIGHT);
  }

  public void openUrl(String url)
  {
    // Any failure, including the lack of an app that can view the url, is logged and otherwise
    // ignored.
    try {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    } catch (Exception e) {
      Crittercism.logHandledException(e);
    }
  }
}
