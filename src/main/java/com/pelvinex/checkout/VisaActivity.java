/*
 * Runs a checkout flow inside one activity whose screen is a single fragment container, driven
 * through the support FragmentManager back stack. Each fragment's tag is also used as its
 * back-stack entry name, which is how the top fragment is found again. onCreate checks that the
 * SDK is initialized or starts initialization (finishing later in update), stores the purchase
 * info, lays out the screen and starts login through Navigator. Between onPause or onStop and
 * onResume, fragment and dialog requests are cached in fields and replayed on resume. Success,
 * cancel and failure each set an activity result and then call exit, which resets shared
 * singletons and finishes the activity.
 */
package com.pelvinex.checkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvinex.checkout.vco.response.walletservice.IntentUpdateResponse;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.DialogFactory;
import com.pelvinex.checkout.vco.utils.PreferenceStore;
import com.pelvinex.internal.AddAddressFragment;
import com.pelvinex.internal.AddPaymentInstrumentFragment;
import com.pelvinex.internal.AddShippingAddressFragment;
import com.pelvinex.internal.WelcomeFragment;
import com.pelvinex.internal.AddressSuggestionsFragment;
import com.pelvinex.internal.AddressVerificationNoSuggestionFragment;
import com.pelvinex.internal.Analytics2;
import com.pelvinex.internal.AnalyticsLoader;
import com.pelvinex.internal.BaseVisaFragment;
import com.pelvinex.internal.CardCarouselFragment;
import com.pelvinex.internal.CheckoutFlowData;
import com.pelvinex.internal.CheckoutSession;
import com.pelvinex.internal.CookiePolicyFragment;
import com.pelvinex.internal.CreateAccountFragment;
import com.pelvinex.internal.CreatePasswordFragment;
import com.pelvinex.internal.EmptyAnimationListener;
import com.pelvinex.internal.EventBus;
import com.pelvinex.internal.EventMessage;
import com.pelvinex.internal.FingerprintFragment;
import com.pelvinex.internal.FingerprintManager;
import com.pelvinex.internal.ForgotPasswordFragment;
import com.pelvinex.internal.IntentResponseWrapper;
import com.pelvinex.internal.LoginManager;
import com.pelvinex.internal.ManualSignInFragment;
import com.pelvinex.internal.Navigator;
import com.pelvinex.internal.ReviewAndContinueFragment;
import com.pelvinex.internal.ReviewContinueFragment;
import com.pelvinex.internal.SdkState;
import com.pelvinex.internal.SignInFragment;
import com.pelvinex.internal.ThreeDsWebViewFragment;
import com.pelvinex.internal.UpdateListener;
import com.pelvinex.internal.UpdateTermsFragment;
import com.pelvinex.internal.VerificationCodeFragment;
import com.pelvinex.internal.VerifyOtpFragment;
import com.pelvinex.internal.VisaCheckoutFragment;
import com.pelvinex.internal.VisaCheckoutManager;
import com.pelvinex.internal.WalletIntentManager;
import com.pelvinex.internal.WalletLoadErrorFragment;
import com.pelvinex.internal.VerificationCodeFragment;
import com.pelvinex.internal.WalletSelectorFragment;

/**
 * Implements UpdateListener so that EventBus can deliver SDK events to update(). It is registered
 * as an observer in onCreate and removed in onDestroy, and exit clears all observers.
 */
public class VisaActivity extends FragmentActivity implements UpdateListener
{
    static final String TAG = VisaActivity.class.getSimpleName();

    /**
     * Passed as the flags argument of popBackStackImmediate. With no POP_BACK_STACK_INCLUSIVE bit,
     * the named entry stays and only the entries above it are popped.
     */
    static final int POP_BACK_STACK_EXCLUSIVE = 0;

    /**
     * Overlay that showTransparentLayer shows or hides above the fragment holder. It is assigned
     * in loadLayout and set to null in exit, so every use checks it for null first.
     */
    private LinearLayout mLLTransparentLayout;

    /**
     * Container that all fragments are added to. setupFragmentScreenMode resizes it for each
     * fragment, and the keyboard is hidden against its window.
     */
    private FrameLayout mFragmentHolder;
    /**
     * Holds the container id once loadLayout has run.
     */
    protected int fragmentId;
    /**
     * While true, onBackPressed ignores the back key entirely.
     */
    private boolean mIsProgressBarVisible = false;
    /**
     * The fragment last added by addFragment, or the new top after a pop. getForegroundFragment
     * exposes it only when it is a BaseVisaFragment.
     */
    private Fragment mForegroundFragment;

    /**
     * Carries the back-stack flag for mCachedFragment. restoreCachedFragment resets it after use.
     */
    private boolean mCachedFragmentAddToBackStack;

    /**
     * Fragment requested while the activity was in the background. restoreCachedFragment adds it
     * in onResume and then clears it; a later request overwrites an earlier one.
     */
    private Fragment mCachedFragment;
    /**
     * Dialog to show on the next onResume. cacheDialog only stores the "THREEDS_FAILURE" dialog
     * here.
     */
    private Dialog mCachedDialog;

    /**
     * Set true by prepareForBackground (onPause and onStop) and false in onResume and
     * clearBackStack. While true, fragment adds, pops and dialogs are cached instead of being
     * applied to the fragment manager or window.
     */
    boolean mIsActivityInBackground;

    /**
     * Static handle to the running activity, returned by getInstance. It is set in onCreate and
     * set back to null in exit.
     */
    private static VisaActivity instance;
    /**
     * Static context returned by getVisaActivityContext and by the getApplicationContext override.
     * It is null before onCreate and after exit.
     */
    private static Context mContext;

    /**
     * True when onCreate had to start SDK initialization. In that case login and the custom-view
     * analytics are deferred until update receives event 40.
     */
    private boolean initInProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // mContext is still null or left over here, so the overridden getApplicationContext falls
        // back to the base context on a first launch, and that is the value stored.
        mContext = getApplicationContext();
        instance = this;
        super.onCreate(savedInstanceState);
        // Registers before any early return below, so initialization events reach update even when
        // onCreate stops before loading the layout.
        EventBus.getInstance().addObserver(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            setTheme(R.style.Vco_App_Theme);
        }

        VisaCheckoutManager.getInstance();

        // Hands this activity to the manager before initialization is started, so the manager can
        // reach it during setup.
        VisaCheckoutManager.setActivity(this);

        initInProgress = false;

        // If the SDK is not initialized yet, a profile is required to start it. Without a profile
        // the activity finishes at once with result code 1.
        if (!VisaCheckoutManager.getInstance().isInitialized()) {
            if (CheckoutSession.getInstance().getProfile() == null) {
                purchaseFailed(1);
                return;
            }

            initInProgress = true;

            // Initialization completes later. Its outcome arrives in update as event 40 on success
            // or 41 on error, and initInProgress tells update to finish the start-up that this
            // method skips.
            VisaCheckoutManager.getInstance().initializeSdk(this.getApplicationContext(),
                    CheckoutSession.getInstance().getProfile(), null, true);
        }

        // Returns before any layout is loaded or login is started when the SDK reports itself
        // unavailable.
        if (!VisaCheckoutSdk.isSdkAvailable())
        {
            return;
        }

        VisaCheckoutManager.getInstance();
        // Reads the parcelable extra "purchase_info" and merges it with the merchant
        // configuration. A null result ends the activity with result code 2.
        PurchaseInfo info = VisaCheckoutManager.withMerchantConfig(
                (PurchaseInfo) getIntent().getExtras().getParcelable("purchase_info"));
        boolean result = false;
        if (info == null)
        {
            purchaseFailed(2);
            return;
        }
        else
        {
            CheckoutSession.getInstance().setPurchaseInfo(info);
            Analytics2.getInstance().initDimensions(getApplicationContext());
            // The custom-view analytics run here only if the SDK was already initialized;
            // otherwise update logs the same values once event 40 arrives.
            if (CheckoutSession.getInstance().getViewMode().equals("CUSTOM_VIEW")) {
                if (!initInProgress) {
                    Analytics2.getInstance();
                    Analytics2.logEvent(74, String.valueOf(FingerprintManager.getInstance().isFingerprintAvailable()));
                    Analytics2.getInstance().setFlowType("CUSTOM");
                    Analytics2.getInstance().setSubFlow("SDK CUSTOM");
                }
            }
        }

        // A true result means purchaseFailed has already set the result and finished the activity,
        // so nothing more may run.
        result = disableDebuggerConnection();
        if (result)
        {
            return;
        }

        CheckoutFlowData.getInstance();
        AnalyticsLoader.INSTANCE.initFacebookSdk();
        CheckoutFlowData.getInstance();
        // With a remembered username the window only resizes for the keyboard. Otherwise the
        // keyboard is also kept hidden when the window first appears.
        if (!TextUtils.isEmpty(PreferenceStore.getInstance().getString("vco_rememberedUsername", null)))
        {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        else
        {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // Must come before loadLayout, because Android rejects window features requested after
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        disableScreenCapture();

        loadLayout();

        // When initialization is pending, update starts login instead, after event 40.
        if (!initInProgress) {
            Navigator.getInstance().startLogin(false);
        }
    }

    /**
     * Fails the purchase with result code 5 and returns true only when the profile's environment
     * equals one fixed environment string and a debugger is attached. In any other case it returns
     * false and changes nothing.
     */
    private boolean disableDebuggerConnection()
    {
        if (CheckoutSession.getInstance().getProfile().getEnvironment()
                .equals("https://secure.checkout.example")
                && Debug.isDebuggerConnected())
        {
            purchaseFailed(5);
            return true;
        }
        return false;
    }

    private void disableScreenCapture()
    {
        // disable screen capture
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Called from loadLayout only for the phone layout. It locks the activity to portrait and lets
     * touches outside the window pass through while still being reported.
     */
    private void setModalActivityAndOrientation()
    {
        // Make the Activity orientation portrait only
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Let touches outside the window reach the windows behind it
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        // Receive an event for touches outside the window
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    }

    /**
     * Builds the success result from the partial fields of the response, copying each only when
     * its parent object is present. A null response still finishes with RESULT_OK but an empty
     * summary. The summary is returned in the "payment_summary" extra, and exit finishes the
     * activity.
     */
    final void purchaseSuccess(IntentUpdateResponse response)
    {
        VisaPaymentSummary visaPaymentSummary = new VisaPaymentSummary();
        if (response != null)
        {
            if (response.getPartialShippingAddress() != null)
            {
                visaPaymentSummary.setCountryCode(response.getPartialShippingAddress().getCountryCode());
                visaPaymentSummary.setPostalCode(response.getPartialShippingAddress().getPostalCode());
            }
            if (response.getPartialPaymentInstrument() != null)
            {
                visaPaymentSummary.setLastFourDigits(response.getPartialPaymentInstrument().getLastFourDigits());
                if (response.getPartialPaymentInstrument().getCard() != null)
                {
                    visaPaymentSummary.setCardBrand(response.getPartialPaymentInstrument().getCard().getBrand());
                    if (response.getPartialPaymentInstrument().getCard().getType() != null)
                    {
                        visaPaymentSummary.setCardType(response.getPartialPaymentInstrument().getCard().getType()
                                .getValue());
                    }
                }
            }
            // Empty or null encrypted strings are not copied, so those summary fields stay unset
            // rather than empty.
            if (!TextUtils.isEmpty(response.getEncPaymentData()))
            {
                visaPaymentSummary.setEncPaymentData(response.getEncPaymentData());
            }
            if (!TextUtils.isEmpty(response.getEncKey()))
            {
                visaPaymentSummary.setEncKey(response.getEncKey());
            }

            // The call id comes from the stored checkout intent data, not from the response. It is
            // set only when both the intent data and its response exist.
            if (CheckoutFlowData.getInstance().getIntentData() != null
                    && CheckoutFlowData.getInstance().getIntentData().getResponse() != null)
            {
                visaPaymentSummary.setCallId(CheckoutFlowData.getInstance().getIntentData()
                        .getResponse().getIntentId());
            }
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra("payment_summary", visaPaymentSummary));
        exit();
    }

    /**
     * Show or hide the transparent layer
     *
     * @param showTransparentLayer
     *            true to show the layer, false to hide it
     */
    public void showTransparentLayer(boolean showTransparentLayer)
    {
        // exit sets the layer to null, so calls made after teardown do nothing.
        if (mLLTransparentLayout != null)
        {
            if (showTransparentLayer)
            {
                mLLTransparentLayout.setVisibility(View.VISIBLE);
                mLLTransparentLayout.bringToFront();
                // Inside this branch the expression always evaluates to false, so showing the
                // layer hides the keyboard.
                showOrHideKeyboard(mLLTransparentLayout, showTransparentLayer ? false : true);
            }
            else
            {
                mLLTransparentLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ends the checkout: it clears observers, hides the keyboard, resets timers, caches, back
     * stack, wallet manager and SDK state, drops the static references, finishes, and lastly
     * resets the manager. Callers set the activity result before calling it.
     */
    public void exit()
    {
        // Clear EventBus 
        EventBus.getInstance().clearObservers();
        if (mFragmentHolder != null)
        {
            showOrHideKeyboard(mFragmentHolder, false);
        }

        CheckoutSession.getInstance().resetTimers();
        clearCachedData();
        // Pops the whole back stack while the fragment manager is still usable, before finish() is
        // called.
        clearBackStack();

        CardCarouselFragment.clearWalletManager();

        SdkState.reset();

        // After this, getVisaActivityContext and getInstance return null, and the
        // getApplicationContext override falls back to the base context.
        mContext = null;
        mLLTransparentLayout = null;
        mFragmentHolder = null;
        instance = null;
        finish();

        VisaCheckoutManager.getInstance().reset();
    }

    /**
     * This method is used to show or hide keyboard.
     *
     * @param uiVIew
     *            view
     * @param showKeyboard
     *            state
     */
    public void showOrHideKeyboard(View uiVIew, boolean showKeyboard)
    {
        // Showing passes the view directly, while hiding needs the view's window token. A null
        // view can therefore only be used to show.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
        {
            if (showKeyboard)
            {
                inputMethodManager.showSoftInput(uiVIew, 0);
            }
            else if (uiVIew != null)
            { // view will be null during clear back stack
                inputMethodManager.hideSoftInputFromWindow(uiVIew.getWindowToken(), 0);
            }
        }
    }

    /**
     * Clears the cached fragment and dialog.
     */
    public void clearCachedData()
    {
        mCachedFragment = null;
        mCachedFragmentAddToBackStack = false;
        mCachedDialog = null;
    }

    /**
     * Clear the back stack
     */
    public void clearBackStack()
    {
        // Pops every entry at once, because a null name with the INCLUSIVE flag matches the bottom
        // entry. It does nothing on an empty stack.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
        {
            getSupportFragmentManager().popBackStackImmediate(null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // A synchronous pop means the manager is active again, so later adds go to the manager
            // instead of the cache.
            mIsActivityInBackground = false;
            getSupportFragmentManager().getBackStackEntryCount();
        }
    }

    /**
     * Pop the back stack down to the fragment with the given tag
     *
     * @param fragmentName
     *            as string
     */
    public void popTillThisFragment(String fragmentName)
    {
        // Four cases: in the background the target fragment is cached for onResume; if it exists
        // it is made the top by popping what is above it; a missing WelcomeFragment is recreated
        // through Navigator; any other missing target asks the user to exit. Example: with stack
        // A, B, C and target "A", B and C are popped and A becomes the foreground fragment.
        if (mIsActivityInBackground)
        {
            cacheFragmentFromBackStackByTag(fragmentName);
        }
        else if (isFragmentInBackStack(fragmentName))
        {
            getSupportFragmentManager().popBackStackImmediate(fragmentName, POP_BACK_STACK_EXCLUSIVE);

            // The foreground field is re-read from the back stack because popping does not go
            // through addFragment.
            mForegroundFragment = getFragmentOnTopOfStack();
        }
        else if(WelcomeFragment.TAG.equalsIgnoreCase(fragmentName)) 
        {
            Navigator.getInstance().setState(1);
            Navigator.getInstance().handleEvent(4);
        }
        else
        {
            // Fragment doesn't exists, stop here
            confirmExit(getTopFragmentGAName());
        }
    }

    /*
     * Cache the fragment with this tag so it is restored in onResume()
     */
    private void cacheFragmentFromBackStackByTag(String fragmentName)
    {
        // Only a fragment the manager can still find by tag is cached. If none is found, nothing
        // is restored on resume.
        Fragment f = getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (f != null)
        {
            mCachedFragment = f;
            mCachedFragmentAddToBackStack = true;
        }
    }

    public boolean isFragmentInBackStack(String fragmentTag)
    {
        // popTillThisFragment uses this to decide whether a pop can reach the tag. A fragment that
        // the manager still holds under that tag counts as present.
        boolean result = getSupportFragmentManager().findFragmentByTag(fragmentTag) != null;
        return result;
    }

    public void confirmExit(String gaTag)
    {
        // Shows the "EXIT_PAYMENT" dialog. Confirming logs the exit, signs out and ends as a
        // cancellation through purchaseCompleted(null), and the negative button only dismisses the
        // dialog.
        showAlertDialog("EXIT_PAYMENT", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // proceed with exit
                Analytics2.getInstance().logExit();
                LoginManager.getInstance();
                LoginManager.signOut();
                purchaseCompleted(null);
            }
        }, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // do nothing
            }
        });
    }

    /**
     * Returns the screen name of the top fragment, or "Undefined" when the stack is empty or the
     * top fragment is not a BaseVisaFragment.
     */
    private String getTopFragmentGAName()
    {
        Fragment topFragment = getFragmentOnTopOfStack();
        String gaTag = "Undefined";
        if (topFragment != null && topFragment instanceof BaseVisaFragment)
        {
            gaTag = ((BaseVisaFragment) topFragment).getScreenName();
        }
        return gaTag;
    }

    /**
     * Slides the fragment holder down, then reports success or cancellation.
     *
     * @param response
     *            as an IntentUpdateResponse, null when cancelled
     */
    public void purchaseCompleted(final IntentUpdateResponse response)
    {
        // The result is delivered only after the 300 ms slide-down animation has ended, so the
        // activity finishes once the holder has left the screen.
        Analytics2.getInstance().logFlowEnd();

        Animation slideDown = AnimationUtils.loadAnimation(mContext, R.anim.vco_slide_down);

        slideDown.setDuration(300L);
        View slideDownFragmentHolder = findViewById(R.id.com_pelvinex_checkout_vme_main_fragment_holder);
        slideDownFragmentHolder.startAnimation(slideDown);

        slideDown.setAnimationListener(new EmptyAnimationListener()
        {

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // A null response means the user left, which gives RESULT_CANCELED through
                // sdkClose; any other response is reported as success.
                if (response == null)
                {
                    purchaseCancelled();
                } else
                {
                    purchaseSuccess(response);
                }
            }
        });
    }

    /**
     * Slide down the displayed fragment with animation
     *
     * @param fragment not used
     * @param listener AnimationListener
     */
    public void slideDownFragment(EventMessage fragment, Animation.AnimationListener listener)
    {
        // UI Animation
        Animation slideDown = AnimationUtils.loadAnimation(mContext, R.anim.vco_slide_down);

        slideDown.setDuration(300L);
        if (listener == null)
        {
            // With no listener supplied, an empty one is set so the animation runs with no
            // follow-up action.
            slideDown.setAnimationListener(new EmptyAnimationListener()
            {
                @Override
                public void onAnimationEnd(Animation animation)
                {
                }
            });
        }
        else
        {
            slideDown.setAnimationListener(listener);
        }
        View slideDownFragmentHolder = findViewById(R.id.com_pelvinex_checkout_vme_main_fragment_holder);
        slideDownFragmentHolder.startAnimation(slideDown);
    }

    /**
     * Shows an alert dialog using the specified message key and click listeners. This method is a
     * convenience wrapper for showing a basic alert dialog. Note that this method does not block or prevent
     * the event processing thread.
     *
     * @param message
     *            as the key of the dialog to show
     * @param positiveButtonListener
     *            as DialogInterface.OnClickListener clicked
     * @param negativeButtonListener
     *            as DialogInterface.OnClickListener clicked
     */
    public void showAlertDialog(String message, DialogInterface.OnClickListener positiveButtonListener,
            DialogInterface.OnClickListener negativeButtonListener)
    {
        // Passes an empty errorMessage, so the dialog uses whatever text DialogFactory gives for
        // this key.
        showAlertDialog(message, positiveButtonListener, negativeButtonListener, "");
    }

    /**
     * Reads the name of the last back-stack entry and looks up the fragment with that tag. This
     * works because addFragment uses the same string for both tag and entry name. Example: with 3
     * entries, entry index 2 is read. It returns null on an empty stack or when no fragment has
     * that tag.
     */
    public Fragment getFragmentOnTopOfStack()
    {
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        Fragment fragment = null;
        if (backStackCount != 0)
        {
            String backStackEntryName = getSupportFragmentManager()
                    .getBackStackEntryAt(backStackCount - 1).getName();
            new StringBuilder("backStackEntryName>").append(backStackEntryName)
            .append("   ").append(getSupportFragmentManager().findFragmentByTag(backStackEntryName));
            fragment = getSupportFragmentManager().findFragmentByTag(backStackEntryName);
        }
        return fragment;
    }

    public void printFragmentStack()
    {
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();

        // Walks the entries from bottom (index 0) to top.
        for (int index = 0; index < backStackCount; index++)
        {
            String backStackEntryName = getSupportFragmentManager().getBackStackEntryAt(index).getName();
            new StringBuilder("printFragmentStack>").append(backStackEntryName)
            .append("   ").append(getSupportFragmentManager().findFragmentByTag(backStackEntryName));
        }

    }

    public void purchaseCancelled()
    {
        sdkClose(true);
    }

    /**
     * Deletes the pending wallet intent, if one with a non-empty id exists, before finishing. A
     * true argument yields RESULT_CANCELED, and false yields result code 6.
     */
    public void sdkClose(boolean isSdkClosingExit)
    {
        // Log the end of the checkout flow
        Analytics2.getInstance().logFlowEnd();

        // Delete the pending intent
        IntentResponseWrapper data = CheckoutFlowData.getInstance().getIntentData();
        if (data != null && data.getResponse() != null)
        {
            String intentId = data.getResponse().getIntentId();
            if (!TextUtils.isEmpty(intentId))
            {
                WalletIntentManager.getInstance().deleteIntent(intentId);
            }
        }

        if (isSdkClosingExit)
        {
            setResult(Activity.RESULT_CANCELED);
        }
        else
        {
            setResult(6);
        }

        exit();
    }

    /**
     * Shows an alert dialog using the specified message key and click listeners. This method is a
     * convenience wrapper for showing a basic alert dialog. Note that this method does not block or prevent
     * the event processing thread.
     *
     * @param message
     *            as the key of the dialog to show
     * @param positiveButtonListener
     *            as DialogInterface.OnClickListener clicked
     * @param negativeButtonListener
     *            as DialogInterface.OnClickListener clicked
     * @param errorMessage
     *            as String to override the generic error message.
     */
    public void showAlertDialog(final String message, final DialogInterface.OnClickListener positiveButtonListener,
            final DialogInterface.OnClickListener negativeButtonListener, final String errorMessage)
    {
        // Posted to the UI thread so it can be called from any thread. A null dialog from
        // DialogFactory shows nothing.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    AlertDialog alertDialog = DialogFactory.createAlertDialog(VisaActivity.this, message,
                            positiveButtonListener, negativeButtonListener, errorMessage);

                    if (alertDialog != null)
                    {
                        // In the background, only a dialog that cacheDialog accepts is kept for
                        // onResume; any other dialog is dropped.
                        if (!mIsActivityInBackground)
                        {
                            alertDialog.show();
                        }
                        else
                        {
                            cacheDialog(alertDialog, message);
                        }
                    }
                }
                catch (WindowManager.BadTokenException e)
                {
                    return;
                }
            }
        });
    }

    /*
     * Cache particular dialog so we can show it when activity brings up from onResume()
     */
    final void cacheDialog(Dialog dialog, String message)
    {
        // Only the "THREEDS_FAILURE" dialog is kept, and a newer one replaces an older one. Every
        // other key is ignored.
        switch (message)
        {
            case "THREEDS_FAILURE":
                mCachedDialog = dialog;
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // The back key never reaches super.onBackPressed. A BaseVisaFragment on top handles it
        // through loadContent, any other top fragment leads to the exit dialog, and an empty stack
        // does nothing.
        if (!mIsProgressBarVisible)
        {
            // Record update activity by user
            CheckoutSession.getInstance().recordUpdate();
            Fragment fragment = getFragmentOnTopOfStack();
            new StringBuilder("fragment>").append(fragment);
            if (fragment != null)
            {
                new StringBuilder("fragment>").append(fragment);
                if (fragment instanceof BaseVisaFragment)
                {
                    ((BaseVisaFragment) fragment).getTitle();
                    ((BaseVisaFragment) fragment).loadContent();
                }
                else
                {
                    confirmExit(getTopFragmentGAName());
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        int orientation = this.getResources().getConfiguration().orientation;

        super.onConfigurationChanged(newConfig);

        // Only tablets react. In landscape the orientation is requested again and the keyboard
        // starts hidden; in portrait the window is not resized for the keyboard.
        if (getResources().getBoolean(R.bool.com_pelvinex_checkout_isTablet))
        {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                this.setRequestedOrientation(this.getResources().getConfiguration().orientation);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            else
            {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }
    }

    /**
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause()
    {
        // The background flag is set before super.onPause, so any fragment or dialog request from
        // here on is cached. The init listener, if any, receives status 7.
        prepareForBackground();
        if (VisaCheckoutManager.getInstance().getInitListener() != null) {
            VisaCheckoutManager.getInstance().getInitListener().status(7, "SDK Paused");
        }
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        // The flag is cleared only after super.onResume, so the cached fragment and dialog are
        // applied to an activity that is already resumed.
        super.onResume();
        mIsActivityInBackground = false;
        restoreCachedFragment();
        if (VisaCheckoutManager.getInstance().getInitListener() != null) {
            VisaCheckoutManager.getInstance().getInitListener().status(8, "SDK Resumed");
        }
    }

    /**
     * Re-adds the fragment cached while in the background, without a slide animation, and shows a
     * cached dialog once. Both caches are cleared whether or not they held anything.
     */
    private void restoreCachedFragment()
    {
        if (mCachedFragment != null)
        {
            addFragmentToView(mCachedFragment, mCachedFragmentAddToBackStack, false);
        }
        mCachedFragment = null;
        mCachedFragmentAddToBackStack = false;

        if (mCachedDialog != null)
        {
            mCachedDialog.show();
            mCachedDialog = null;
        }
    }

    public void addFragmentToView(Fragment fragment, boolean addToBackStack, boolean isFreshStartCC)
    {
        addFragmentToView(getSupportFragmentManager(), R.id.com_pelvinex_checkout_vme_main_fragment_holder,
                fragment, addToBackStack, isFreshStartCC);
    }

    /**
     * When isFreshCCStart is true, the current holder slides down first and the fragment is added
     * only when the animation ends, without custom animations. Otherwise it is added at once.
     * addFragment decides back-stack use on its own, from whether the fragment is already added.
     */
    public void addFragmentToView(final FragmentManager fm, final int containerViewId, final Fragment fragment,
            final boolean addToBackStack, final boolean isFreshCCStart)
    {
        if (isFreshCCStart)
        {
            slideDownFragment(null, new EmptyAnimationListener()
            {
                @Override
                public void onAnimationEnd(Animation animation)
                {
                    addFragment(fm, containerViewId, fragment, false);
                }
            });
        }
        else
        {
            addFragment(fm, containerViewId, fragment, isFreshCCStart);
        }
    }

    /**
     * Sizes the holder for the fragment. On tablets it is 360 dp wide and bottom-centred, with a
     * height that wraps the content for mini screens or is 640 dp otherwise. On phones it is full
     * width, either wrapped and bottom-aligned or fully matched and top-aligned. A null fragment
     * is not a mini screen, so it gets the full-size layout.
     */
    public void setupFragmentScreenMode(Fragment fragment)
    {
        if (getResources().getBoolean(R.bool.com_pelvinex_checkout_isTablet))
        {
            if (isMiniScreen(fragment))
            {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        AddressFormatter.dpToPx(getVisaActivityContext(), 360.0F),
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mFragmentHolder.setLayoutParams(params);
            }
            else
            {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        AddressFormatter.dpToPx(getVisaActivityContext(), 360.0F),
                        AddressFormatter.dpToPx(getVisaActivityContext(), 640.0F));
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mFragmentHolder.setLayoutParams(params);
            }
        }
        else
        {
            if (isMiniScreen(fragment))
            {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mFragmentHolder.setLayoutParams(params);
            }
            else
            {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                mFragmentHolder.setLayoutParams(params);
            }
        }
    }

    /**
     * Adds a fragment to the container, first popping or clearing screens that must not stay
     * beneath it. In the background it only caches the fragment. The tag is the fragment's title,
     * or its canonical class name if it is not a BaseVisaFragment, and the same string becomes the
     * back-stack entry name.
     */
    final void addFragment(final FragmentManager fm, final int containerViewId, final Fragment fragment,
            final boolean isFreshCCStart)
    {
        String fragmentTag = null;
        if (mIsActivityInBackground)
        {
            mCachedFragment = fragment;
            mCachedFragmentAddToBackStack = true;
            return;
        }
        else if (fragment instanceof BaseVisaFragment)
        {
            fragmentTag = ((BaseVisaFragment) fragment).getTitle();
        }
        else
        {
            String fragmentClassName = fragment.getClass().getCanonicalName();
            fragmentTag = fragmentClassName;
        }

        // The fragment currently in the container, read before this add, decides which earlier
        // screens are dropped.
        Fragment topFragment = fm.findFragmentById(containerViewId);
        // An address-verification or suggestions screen is popped before the next fragment is
        // added, unless the new fragment is one of those listed in isPopBackSkipRequired.
        if ((topFragment instanceof AddressVerificationNoSuggestionFragment || topFragment instanceof AddressSuggestionsFragment)
                && !isPopBackSkipRequired(fragment))
        {
            popBackOnce();
        }
        if (fragment instanceof VerifyOtpFragment && topFragment instanceof ForgotPasswordFragment)
        {
            popBackOnce();
        }
        if (fragment instanceof CreateAccountFragment
                && (topFragment instanceof AddAddressFragment
                        || topFragment instanceof AddressVerificationNoSuggestionFragment
                        || topFragment instanceof AddressSuggestionsFragment
                        || topFragment instanceof SignInFragment))
        {
            popBackOnce();
        }

        // Each fragment in this chain becomes the only entry on the back stack, because the stack
        // is emptied before it is added. For the two shell-account cases this holds only when
        // CheckoutFlowData reports a shell account.
        if (fragment instanceof ReviewContinueFragment || fragment instanceof ManualSignInFragment
                || fragment instanceof UpdateTermsFragment || fragment instanceof CreatePasswordFragment)
        {
            clearBackStack();
        }
        else if (fragment instanceof ReviewAndContinueFragment)
        {
            clearBackStack();
        }
        else if (CheckoutFlowData.getInstance().isShellAccount() && fragment instanceof AddPaymentInstrumentFragment)
        {
            clearBackStack();
        }
        else if (CheckoutFlowData.getInstance().isShellAccount() && fragment instanceof AddShippingAddressFragment)
        {
            clearBackStack();
        }
        else if (fragment instanceof ThreeDsWebViewFragment && ThreeDsWebViewFragment.isThreeDs())
        {
            ThreeDsWebViewFragment fragmentWithFail = (ThreeDsWebViewFragment) fragment;
            if (fragmentWithFail.isFromExo())
            { // If it is from exo back then clear the stack.
                clearBackStack();
            }
        }

        // Set before the transaction so the foreground field already refers to the new fragment
        // while the back-stack listener runs.
        mForegroundFragment = fragment;
        setupFragmentScreenMode(fragment);
        final FragmentTransaction fragTransaction = fm.beginTransaction();
        if (isFreshCCStart)
        {
            fragTransaction.setCustomAnimations(R.anim.vco_slide_up, R.anim.vco_slide_down);
        }
        fragTransaction.add(containerViewId, fragment, fragmentTag);
        // A fragment already added (for example one restored from the cache) gets no new
        // back-stack entry, so the stack does not hold it twice.
        if (!fragment.isAdded()) {
            fragTransaction.addToBackStack(fragmentTag);
        }
        fragTransaction.commit();

        // The listener refreshes the header of the foreground fragment on every back-stack change.
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener()
        {
            public void onBackStackChanged()
            {
                int fragmentCount = getFragmentCount();

                printFragmentStack();
                if (getForegroundFragment() != null)
                {
                    getForegroundFragment().updateHeader();
                }
            }
        });

        getFragmentCount();

        try
        {
            // Runs the add now, so that tag lookups such as getFragmentOnTopOfStack see the new
            // fragment straight after this call. An IllegalStateException from the manager is
            // swallowed and the stack is printed instead.
            fm.executePendingTransactions();
        }
        catch (IllegalStateException e)
        {
            printFragmentStack();
        }
    }

    // fragments shown in the smaller, bottom-aligned holder
    private boolean isMiniScreen(Fragment fragment)
    {
        // Fragments listed here get the smaller, content-height holder from
        // setupFragmentScreenMode. Any other fragment, or null, gets the full-size holder.
        return fragment instanceof ReviewContinueFragment || fragment instanceof FingerprintFragment
                || fragment instanceof ManualSignInFragment || fragment instanceof WelcomeFragment
                || fragment instanceof CreatePasswordFragment
                || fragment instanceof WalletSelectorFragment
                || fragment instanceof WalletLoadErrorFragment || fragment instanceof ForgotPasswordFragment
                || fragment instanceof VisaCheckoutFragment || fragment instanceof VerificationCodeFragment
                || fragment instanceof VerificationCodeFragment || fragment instanceof WalletLoadErrorFragment
                || fragment instanceof VerifyOtpFragment;
    }

    private boolean isPopBackSkipRequired(Fragment fragment)
    {
        // New fragments that are added on top of an address-verification or suggestions screen
        // without popping it first.
        return fragment instanceof ThreeDsWebViewFragment || fragment instanceof CookiePolicyFragment
                || fragment instanceof ManualSignInFragment || fragment instanceof CreatePasswordFragment
                || fragment instanceof WelcomeFragment || fragment instanceof FingerprintFragment;
    }

    /**
     * Null before the first onCreate and after exit.
     */
    public static Context getVisaActivityContext()
    {
        return mContext;
    }

    /**
     * Pop back to last added fragment
     */
    public void popBackOnce()
    {
        // Removes the top fragment. In the background it instead caches the entry just below the
        // top, for onResume. Navigator is told to go back unless the foreground fragment is a 3-D
        // Secure, cookie policy or forgot-password screen. Example: with stack A, B, C, C is
        // popped and B becomes foreground, gets its holder layout and has its header refreshed.
        if (mIsActivityInBackground)
        {
            cachePreviousFragmentFromBackStack();
        }
        else
        {
            if (!(getForegroundFragment() instanceof ThreeDsWebViewFragment)
                    && !(getForegroundFragment() instanceof CookiePolicyFragment)
                    && !(getForegroundFragment() instanceof ForgotPasswordFragment)) {
                Navigator.getInstance().goBack();
            }

            int count = getSupportFragmentManager().getBackStackEntryCount();
            getSupportFragmentManager().popBackStackImmediate();
            // The foreground fragment may be null after popping the last entry.
            // setupFragmentScreenMode then applies the full-size layout, and the header update is
            // skipped.
            mForegroundFragment = getFragmentOnTopOfStack();
            setupFragmentScreenMode(mForegroundFragment);

            if (mForegroundFragment != null && mForegroundFragment instanceof BaseVisaFragment)
            {
                ((BaseVisaFragment) mForegroundFragment).updateHeader();
            }

            getSupportFragmentManager().getBackStackEntryCount();
        }
    }

    public int getFragmentCount()
    {
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    /**
     * Returns null when nothing is in the foreground or the foreground fragment is not a
     * BaseVisaFragment.
     */
    public BaseVisaFragment getForegroundFragment()
    {
        new StringBuilder("getForegroundFragment>").append(mForegroundFragment);
        return (mForegroundFragment != null && mForegroundFragment instanceof BaseVisaFragment) ? (BaseVisaFragment) mForegroundFragment
                : null;
    }

    /**
     * Caches the fragment under the top entry so that onResume shows it, as a pop would have. It
     * needs at least two entries; example: with 3 entries it reads index 1. With fewer, nothing is
     * cached.
     */
    private void cachePreviousFragmentFromBackStack()
    {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
        {
            FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(
                    getSupportFragmentManager().getBackStackEntryCount() - 2);
            if (entry != null)
            {
                mCachedFragment = getSupportFragmentManager().findFragmentByTag(entry.getName());
                mCachedFragmentAddToBackStack = true;
            }

        }
    }

    /**
     * @see android.app.Activity#onStop()
     */
    @Override
    protected void onStop()
    {
        // Repeats the background preparation in case onPause did not run it.
        prepareForBackground();
        super.onStop();
    }

    /**
     * Hides the keyboard and switches fragment and dialog requests to caching until onResume.
     */
    private void prepareForBackground()
    {
        if (mFragmentHolder != null)
        {
            showOrHideKeyboard(mFragmentHolder, false);
        }

        mIsActivityInBackground = true;
    }

    /**
     * Only ACTION_DOWN is recorded, so each gesture counts once as user activity. The event is
     * still dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // Record update activity by user
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            CheckoutSession.getInstance().recordUpdate();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Shows a fixed error dialog whose OK button finishes the activity with result code 4. The
     * instance is captured before posting, so a later exit cannot null it mid-run. When the
     * activity is in the background no dialog is shown. If posting to the UI thread throws, the
     * activity fails with code 4 at once.
     */
    public void shutdownTheSdk()
    {
        // Show an alert, then exit the SDK
        final VisaActivity instance = getInstance();
        try
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (instance != null && !mIsActivityInBackground)
                    {
                        new AlertDialog.Builder(instance)
                                .setTitle(
                                        instance.getResources().getString(
                                                R.string.vco_common_error_somethingWentWrongTitle))
                                .setMessage(
                                        instance.getResources().getString(
                                                R.string.vco_common_error_internalErrorCausedSdkExit))
                                .setPositiveButton(
                                        instance.getResources().getString(R.string.vco_common_btn_okay),
                                        new DialogInterface.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                purchaseFailed(4);
                                            }
                                        }).show();
                    }
                }
            });
        }
        catch (Throwable t)
        {
            purchaseFailed(4);
        }
    }

    public static VisaActivity getInstance()
    {
        return instance;
    }

    /**
     * Returns the stored static context when there is one, otherwise the base context. onCreate
     * relies on this fallback before mContext is set.
     */
    @Override
    public Context getApplicationContext()
    {
        if (mContext != null)
        {
            return mContext;
        }
        else
        {
            return getBaseContext();
        }
    }

    /**
     * The error code becomes the activity's result code as it is, with no intent data.
     */
    public void purchaseFailed(int errorCode)
    {
        setResult(errorCode);
        exit();
    }

    /**
     * Asks for exit confirmation when only one fragment is left in the stack.
     * 
     * @return true if the current active fragment is the last object in the fragment stack
     */
    public boolean isLastFragmentInStack()
    {
        // When exactly one entry is on the stack it returns true and also shows the exit dialog.
        // With zero or several entries it returns false and shows nothing.
        boolean lastFragmentInStack = false;
        if (getSupportFragmentManager().getBackStackEntryCount() == 1)
        {
            getTopFragmentGAName();
            lastFragmentInStack = true;
            confirmExit(getTopFragmentGAName());
        }

        return lastFragmentInStack;
    }

    /**
     * Layout the screen
     */
    public void loadLayout()
    {
        // Tablets get their own layout with no orientation lock. Phones get the phone layout,
        // portrait only and with touches outside the window passed through.
        if (this.getResources().getBoolean(R.bool.com_pelvinex_checkout_isTablet))
        {
            setContentView(R.layout.vco_activity_tablet);
        }
        else
        {
            setContentView(R.layout.vco_activity);
            setModalActivityAndOrientation();
        }

        fragmentId = R.id.com_pelvinex_checkout_vme_main_fragment_holder;

        mFragmentHolder = (FrameLayout) findViewById(R.id.com_pelvinex_checkout_vme_main_fragment_holder);
        mLLTransparentLayout = (LinearLayout) findViewById(R.id.com_pelvinex_checkout_ll_transparent_layout);
        // A click listener makes the layer clickable, so taps on it are consumed instead of
        // reaching the fragment below.
        mLLTransparentLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // do nothing
            }
        });
    }

    /**
     * Removes the foreground fragment synchronously with commitNow. The foreground field still
     * points at it afterwards.
     */
    public void removeForegroundFragment()
    {
        if (getSupportFragmentManager().getFragments() != null)
        {
            if (mForegroundFragment != null)
            {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(mForegroundFragment).commitNow();
                getSupportFragmentManager().executePendingTransactions();
            }

        }
    }

    @Override
    protected void onDestroy()
    {
        // Only this observer is removed here; exit has already cleared all observers when the flow
        // ended through it.
        super.onDestroy();
        EventBus.getInstance().removeObserver(this);
    }

    public boolean isAccesibilityEnabled()
    {
        AccessibilityManager am = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);

        boolean isAccessibilityEnabled = am.isEnabled();
        return isAccessibilityEnabled;
    }

    /**
     * Event 40 finishes the start-up that onCreate deferred while initialization ran: the
     * custom-view analytics and login, only if initInProgress is set. Events 41 and 45 finish the
     * activity with result codes 1 and 4. Other events are ignored.
     */
    @Override
    public void update(EventMessage message)
    {
        switch (message.getEventId()) {
            case 40:
                if (initInProgress) {
                    if (CheckoutSession.getInstance().getViewMode().equals("CUSTOM_VIEW")) {
                            Analytics2.getInstance();
                            Analytics2.logEvent(74, String.valueOf(FingerprintManager.getInstance().isFingerprintAvailable()));
                            Analytics2.getInstance().setFlowType("CUSTOM");
                            Analytics2.getInstance().setSubFlow("SDK CUSTOM");
                    }

                    Navigator.getInstance().startLogin(false);
                }
                break;

            case 41:
                // Error occurred in intialization.
                purchaseFailed(1);
                break;

            case 45:
                purchaseFailed(4);
                break;

            default:
                break;
        }

    }
}
