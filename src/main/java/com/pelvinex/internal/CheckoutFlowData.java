/*
 * Holds the state of one checkout flow in a single shared instance that screens read and write
 * through getters and setters. It keeps the user, the session response from the intent, chosen and
 * backed-up cards and addresses, error texts, flags for the sign-up, shell-account and challenge
 * flows, and scroll targets for lists. getInstance builds the instance lazily, and reset or
 * clearInstance drops it, so the next getInstance starts again from the declared field defaults.
 * Some values are derived from the intent data: the default card comes from a scan of its payment
 * instruments, and scroll positions come from an item's place in the card or shipping-address
 * list, counted from the end. The lower members return or write the same fields under other names.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.pelvinex.checkout.vco.model.walletservices.external.common.Address2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.AccountCard;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.model.walletservices.external.common.PaymentType;
import com.pelvinex.checkout.vco.model.walletservices.external.common.AcsChallenge;
import com.pelvinex.checkout.vco.response.MerchantConfigResponse;
import com.pelvinex.checkout.vco.utils.LocaleEntry;
import com.pelvinex.checkout.vco.utils.LocaleRegistry;
import com.pelvinex.checkout.vco.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class CheckoutFlowData {
    /**
     * The one shared instance; null until getInstance first runs, and null again after reset.
     */
    private static CheckoutFlowData mFlowData;

    private String adId;

    private Credentials userData;

    private boolean isAdTrackingEnabled;

    private boolean mIsPasswordChanged;

    /**
     * Created with the instance and never replaced, so getVmeUser returns the same profile for the
     * life of one instance; the constructor sets its remember flag.
     */
    private final UserProfile2 mVmeUser = new UserProfile2();

    private IntentResponseWrapper mIntentData;

    private AccountCard mNewPaymentInstrument;

    private SavedCard mDefaultPaymentInstrument;

    /**
     * Written by the matching update...ScrollPosition method on every call, true or false, and
     * read back by the isScrollTo... getters.
     */
    private boolean needToScrollToNewlyAddedPI = false;

    private boolean needToScrollToNewlyAddedAddress = false;

    private boolean needToScrollToNewlyAddedAddressForPIFlow = false;

    /**
     * The scroll targets start at -1, meaning not set yet. Their getters replace any value outside
     * 0 to size - 1 with the last index of the current list.
     */
    private int mCardPositionToScrollTo = -1;

    private int mAddressPositionToScrollTo = -1;

    private int mAddressPositionToScrollToForPIFlow = -1;

    private boolean mIsSignUpFlow;

    private boolean mIsChallengeFlow;

    private boolean mIsShellAccount;

    private String mNewBillingAddressError;

    private String mShellAccountError;

    private String mNewBillingAddressId;

    private Address2 mNewAddressBackup;

    private Address2 mBABackup;

    private SavedCard mEditPaymentInstrument;

    private SavedCard currentlySelectedPi;

    private BillingAddress2 currentlySelectedShippingAddress;

    private String currentOTPUserId;

    /**
     * Both strings start at these literal defaults. resetAuthType() restores authType's default.
     */
    private String authType = "UN_AUTHORIZED";

    private ChangedFields suggestedAddress;

    private BillingAddress2 address;

    private boolean isAlreadyRnCActionTaken;

    private boolean isPhoneNumberUserLogin = false;

    private String startedFlow = "NONE";

    private EloBinList cardBinsData;

    private AcsChallenge threeDS;

    private MerchantConfigResponse mMerchantConfigResponse;

    private ArrayList<AddressDetails> mMxAddresses;

    private ArrayList<String> mMxNeighborhoods;

    private PaymentType paymentType;

    private SavedCard paymentInstrumentBackup;

    /**
     * The remember-this-user flag is true when a non-empty remembered username is stored in
     * preferences. It is false when that entry is missing or empty.
     */
    private CheckoutFlowData() {
        mVmeUser.setRememberThisUser(!TextUtils.isEmpty(PreferenceStore.getInstance().getString("vco_rememberedUsername", null)));
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build two instances.
     */
    public static synchronized CheckoutFlowData getInstance() {
        if (mFlowData == null) {
            mFlowData = new CheckoutFlowData();
        }
        return mFlowData;
    }

    public final boolean isAdTrackingEnabled() {
        return isAdTrackingEnabled;
    }

    public final String getAdId() {
        return adId;
    }

    /**
     * Reads the system configuration rather than the app's. Up to API 23 it uses the single locale
     * field, and on later versions the first entry of the locale list. When the manager has no
     * context, it looks up the US locale instead.
     */
    public static LocaleEntry getLocalizer() {
        LocaleEntry findByLocale;
        if (VisaCheckoutManager.getInstance().getContext() != null) {
            Locale locale;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                VisaCheckoutManager.getInstance().getContext().getApplicationContext();
                locale = Resources.getSystem().getConfiguration().locale;
            } else {
                VisaCheckoutManager.getInstance().getContext().getApplicationContext();
                locale = Resources.getSystem().getConfiguration().getLocales().get(0);
            }
            findByLocale = LocaleRegistry.findByLocale(locale);
        } else {
            findByLocale = LocaleRegistry.findByLocale(Locale.US);
        }
        return findByLocale;
    }

    /**
     * Fields are not cleared one by one. The next getInstance simply builds a new instance with
     * the declared defaults, including authType and startedFlow.
     */
    public static void reset() {
        mFlowData = null;
    }

    public final Credentials getUserData() {
        return this.userData;
    }


    public final void setUserData(Credentials userData) {
        this.userData = userData;
    }


    public final boolean isPasswordChanged() {
        return mIsPasswordChanged;
    }


    public final void setPasswordChanged(boolean isPasswordChanged) {
        this.mIsPasswordChanged = isPasswordChanged;
    }


    public final UserProfile2 getVmeUser() {
        return mVmeUser;
    }


    public final IntentResponseWrapper getIntentData() {
        return mIntentData;
    }


    public final void setIntentData(IntentResponseWrapper intentData) {
        this.mIntentData = intentData;
    }


    public final boolean isScrollToNewlyAddedPI() {
        return needToScrollToNewlyAddedPI;
    }

    public final AccountCard getNewPaymentInstrument() {
        return mNewPaymentInstrument;
    }


    public final void setNewPaymentInstrument(AccountCard newPaymentInstrument) {
        mNewPaymentInstrument = newPaymentInstrument;
    }


    /**
     * Lazy lookup. If no card is marked default, the cache stays null, so every call scans the
     * list again and returns null.
     */
    public final SavedCard getDefaultPaymentInstrument() {
        if (mDefaultPaymentInstrument == null) {
            findDefaultPaymentInstrument();
        }
        return mDefaultPaymentInstrument;
    }


    /**
     * The cached default is cleared and the list scanned only when the intent data and its
     * instrument list both exist; otherwise the old cached value is kept. The first card whose
     * default flag is non-null and true wins.
     */
    public final void findDefaultPaymentInstrument() {
        if (mIntentData != null && mIntentData.getPaymentInstruments() != null) {
            List<SavedCard> paymentInstruments = mIntentData.getPaymentInstruments();
            mDefaultPaymentInstrument = null;
            if (paymentInstruments != null && paymentInstruments.size() > 0) {
                Iterator<SavedCard> it = paymentInstruments.iterator();
                while (it.hasNext()) {
                    SavedCard paymentInstrument = it.next();
                    if (paymentInstrument.getDefault() != null && paymentInstrument.getDefault()) {
                        mDefaultPaymentInstrument = paymentInstrument;
                        return;
                    }
                }
            }
        }
    }

    /**
     * The flag is stored first, and the position changes only when it is true. Positions count
     * from the end: with five cards and a match at index 1 the target is 5 - 1 - 1 = 3. If the
     * card has a non-empty id that is not in the list, the old position is kept. A null card or a
     * null or empty id targets size - 1, here 4.
     */
    public final void updateCardScrollPosition(boolean needScrollToPi, SavedCard paymentInstrument) {
        this.needToScrollToNewlyAddedPI = needScrollToPi;

        if (needToScrollToNewlyAddedPI) {
            if (mIntentData != null && mIntentData.getPaymentInstruments() != null) {
                List<SavedCard> paymentInstruments = mIntentData.getPaymentInstruments();
                if (paymentInstrument != null && paymentInstrument.getId() != null && paymentInstrument.getId().length() > 0) {
                    for (int i = 0; i < paymentInstruments.size(); i++) {
                        if (paymentInstrument.getId().equals(paymentInstruments.get(i).getId())) {
                            mCardPositionToScrollTo = (paymentInstruments.size() - 1) - i;
                            return;
                        }
                    }
                    return;
                }
                mCardPositionToScrollTo = paymentInstruments.size() - 1;
            }
        }
    }

    /**
     * Same rule as updateCardScrollPosition, applied to shipping addresses. When the flag is true
     * it reads the intent data's shipping list directly, so that data and list must already be
     * set.
     */
    public final void updateAddressScrollPosition(boolean needScrollToAddress, BillingAddress2 shippingAddress) {
        needToScrollToNewlyAddedAddress = needScrollToAddress;
        if (needToScrollToNewlyAddedAddress) {
            List<BillingAddress2> shippingAddresses = mIntentData.getShippingAddresses();
            if (shippingAddress != null && shippingAddress.getId() != null && shippingAddress.getId().length() > 0) {
                for (int i = 0; i < shippingAddresses.size(); i++) {
                    if (shippingAddress.getId().equals(shippingAddresses.get(i).getId())) {
                        mAddressPositionToScrollTo = (shippingAddresses.size() - 1) - i;
                        return;
                    }
                }
                return;
            }
            mAddressPositionToScrollTo = shippingAddresses.size() - 1;
        }
    }

    /**
     * Same computation as updateAddressScrollPosition, but kept in its own flag and position for
     * the payment-instrument flow, so the two targets do not overwrite each other.
     */
    public final void updateAddressScrollPositionForPIFlow(boolean needScrollToAddressForPIFlow, BillingAddress2 shippingAddress) {
        needToScrollToNewlyAddedAddressForPIFlow = needScrollToAddressForPIFlow;
        if (needToScrollToNewlyAddedAddressForPIFlow) {
            List<BillingAddress2> shippingAddresses = mIntentData.getShippingAddresses();
            if (shippingAddress != null && shippingAddress.getId() != null && shippingAddress.getId().length() > 0) {
                for (int i = 0; i < shippingAddresses.size(); i++) {
                    if (shippingAddress.getId().equals(shippingAddresses.get(i).getId())) {
                        mAddressPositionToScrollToForPIFlow = (shippingAddresses.size() - 1) - i;
                        return;
                    }
                }
                return;
            }
            mAddressPositionToScrollToForPIFlow = shippingAddresses.size() - 1;
        }
    }

    public final boolean isScrollToNewlyAddedAddress() {
        return needToScrollToNewlyAddedAddress;
    }


    public final boolean isScrollToNewlyAddedAddressForPIFlow() {
        return needToScrollToNewlyAddedAddressForPIFlow;
    }



    public final boolean isSignUpFlow() {
        return mIsSignUpFlow;
    }


    public final void setSignUpFlow(boolean isSignUpFlow) {
        this.mIsSignUpFlow = isSignUpFlow;
    }


    public final boolean isShellAccount() {
        return mIsShellAccount;
    }


    /**
     * Setting true also marks the session authenticated, which makes isLoginRequired return false.
     * Setting false leaves the session state as it was.
     */
    public final void setShellAccount(boolean isShellAccount) {
        this.mIsShellAccount = isShellAccount;
        if (isShellAccount) {
            CheckoutSession.getInstance().setAuthenticated(true);
        }
    }

    public final Address2 getNewAddressBackup() {
        return mNewAddressBackup;
    }


    public final void setNewAddressBackup(Address2 mNewAddressBackup) {
        this.mNewAddressBackup = mNewAddressBackup;
    }


    public final Address2 getBABackup() {
        return mBABackup;
    }


    public final void setBABackup(Address2 mBABackup) {
        this.mBABackup = mBABackup;
    }


    public final SavedCard getEditPaymentInstrument() {
        return mEditPaymentInstrument;
    }


    public final void setEditPaymentInstrument(SavedCard mEditPaymentInstrument) {
        this.mEditPaymentInstrument = mEditPaymentInstrument;
    }


    /**
     * Clamps on read and stores the clamped value: with 3 cards, a stored -1 or 7 becomes 2. With
     * an empty list the result is -1. Needs intent data with a non-null card list.
     */
    public final int getCardPositionToScrollTo() {
        int maxScrollPos = mIntentData.getPaymentInstruments().size() - 1;
        if (mCardPositionToScrollTo < 0 || mCardPositionToScrollTo > maxScrollPos) {
            mCardPositionToScrollTo = maxScrollPos;
        }
        return mCardPositionToScrollTo;
    }


    /**
     * Same clamp over the shipping-address list; the clamped value is stored as well as returned.
     */
    public final int getAddressPositionToScrollTo() {
        int maxScrollPos = mIntentData.getShippingAddresses().size() - 1;
        if (mAddressPositionToScrollTo < 0 || mAddressPositionToScrollTo > maxScrollPos) {
            mAddressPositionToScrollTo = maxScrollPos;
        }
        return mAddressPositionToScrollTo;
    }


    /**
     * Same clamp, for the payment-instrument flow's address target.
     */
    public final int getAddressPositionToScrollToForPIFlow() {
        int maxScrollPos = mIntentData.getShippingAddresses().size() - 1;
        if (mAddressPositionToScrollToForPIFlow < 0 || mAddressPositionToScrollToForPIFlow > maxScrollPos) {
            mAddressPositionToScrollToForPIFlow = maxScrollPos;
        }
        return mAddressPositionToScrollToForPIFlow;
    }


    public final String getNewBillingAddressError() {
        return mNewBillingAddressError;
    }


    public final void setNewBillingAddressError(String newBillingAddressError) {
        this.mNewBillingAddressError = newBillingAddressError;
    }


    public final String getShellAccountError() {
        return mShellAccountError;
    }


    public final void setShellAccountError(String shellAccountError) {
        this.mShellAccountError = shellAccountError;
    }


    public final String getNewBillingAddressId() {
        return mNewBillingAddressId;
    }


    public final void setNewBillingAddressId(String newBillingAddressId) {
        this.mNewBillingAddressId = newBillingAddressId;
    }


    public final SavedCard getCurrentlySelectedPi() {
        return currentlySelectedPi;
    }


    public final void setCurrentlySelectedPi(SavedCard pi) {
        currentlySelectedPi = pi;
    }


    public final BillingAddress2 getCurrentlySelectedShippingAddress() {
        return currentlySelectedShippingAddress;
    }


    public final void setCurrentlySelectedShippingAddress(BillingAddress2 address) {
        currentlySelectedShippingAddress = address;
    }

    /**
     * Static, and reads the current instance without creating one. Returns true only when the
     * instance, intent data, response, merchant config and merchant options are all non-null.
     */
    public static boolean hasMerchantConfig() {
        return (mFlowData == null || mFlowData.mIntentData == null || mFlowData.mIntentData.getResponse() == null || mFlowData.mIntentData.getResponse().getMerchantConfig() == null || mFlowData.mIntentData.getResponse().getMerchantConfig().getMerchantOptions() == null) ? false : true;
    }

    public final String getCurrentOTPUserId() {
        return currentOTPUserId;
    }

    public final void setCurrentOTPUserId(String currentOTPUserId) {
        this.currentOTPUserId = currentOTPUserId;
    }

    public final String getAuthType() {
        return this.authType;
    }

    public final void setAuthType(String authType) {
        this.authType = authType;
    }

    /**
     * Puts back the literal value the field starts with.
     */
    public final void resetAuthType() {
        authType = "UN_AUTHORIZED";
    }

    public final void setSuggestedAddress(ChangedFields suggestedAddress) {
        this.suggestedAddress = suggestedAddress;
    }

    public final ChangedFields getSuggestedAddress() {
        return this.suggestedAddress;
    }

    public final void setAddress(BillingAddress2 address) {
        this.address = address;
    }

    public final BillingAddress2 getAddress() {
        return this.address;
    }

    public final boolean isAlreadyRnCActionTaken() {
        return isAlreadyRnCActionTaken;
    }

    public final void setAlreadyRnCActionTaken(boolean alreadyRnCActionTaken) {
        isAlreadyRnCActionTaken = alreadyRnCActionTaken;
    }

    public final String getStartedFlow() {
        return startedFlow;
    }

    public final void setStartedFlow(String flow) {
        startedFlow = flow;
    }

    /**
     * Returns null while no bin data has been set; otherwise returns the list held by the stored
     * object.
     */
    public final List<String> getCardBins() {
        return cardBinsData != null ? cardBinsData.getEloBins() : null;
    }

    public final void setCardBinsData(EloBinList binsData) {
        this.cardBinsData = binsData;
    }

    public final void setThreeDS(AcsChallenge threeDS) {
        this.threeDS = threeDS;
    }

    public final AcsChallenge getThreeDS() {
        return this.threeDS;
    }

    public final MerchantConfigResponse getMerchantConfigResponse() {
        return mMerchantConfigResponse;
    }

    public final void setMerchantConfigResponse(MerchantConfigResponse config) {
        mMerchantConfigResponse = config;
    }

    public final void setPaymentInstrumentBackup(SavedCard paymentInstrument) {
        this.paymentInstrumentBackup = paymentInstrument;
    }

    public final SavedCard getPaymentInstrumentBackup() {
        return this.paymentInstrumentBackup;
    }

    public final void setPaymentType(PaymentType type) {
        this.paymentType = type;
    }

    public final boolean isChallengeFlow() {
        return mIsChallengeFlow;
    }

    /**
     * Only turns the flag on. Nothing shown turns it off, so it stays true until reset and the
     * next getInstance build a fresh instance.
     */
    public final void enableChallengeFlow() {
        mIsChallengeFlow = true;
    }

    public final PaymentType getPaymentType() {
        return this.paymentType;
    }

    public final void setMxNeighborhoods(ArrayList<String> neighborHoods) {
        this.mMxNeighborhoods = neighborHoods;
    }

    public final ArrayList<String> getMxNeighborhoods() {
        return this.mMxNeighborhoods;
    }

    public final void setMxAddresses(ArrayList<AddressDetails> addresses) {
        this.mMxAddresses = addresses;
    }

    public final ArrayList<AddressDetails> getMxAddresses() {
        return this.mMxAddresses;
    }



    // ---- the flow's selections, as the managers set them

    private boolean checkoutStarted;
    private String selectedCardId;
    private AccountCard selectedCard;
    private Address2 shippingAddress;
    private Address2 billingAddress;
    private boolean cardChanged;
    private boolean shippingChanged;
    private boolean billingChanged;

    public static void clearInstance() {
        // Same effect as reset: the instance is dropped and rebuilt on the next getInstance.
        reset();
    }

    /** A new user's flow (an unknown name looked up, until enrolled): the sign-up flow. */
    public void setReducedIdentity(boolean reducedIdentity) {
        setSignUpFlow(reducedIdentity);
    }

    public boolean isReducedIdentity() {
        // Reads the sign-up flag that setReducedIdentity writes, so the two names always agree.
        return isSignUpFlow();
    }

    public void setCheckoutStarted(boolean checkoutStarted) {
        this.checkoutStarted = checkoutStarted;
    }

    public void setSelectedCardId(String selectedCardId) {
        this.selectedCardId = selectedCardId;
    }

    public void setSelectedCard(AccountCard selectedCard) {
        this.selectedCard = selectedCard;
    }

    public void setShippingAddress(Address2 shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setBillingAddress(Address2 billingAddress) {
        this.billingAddress = billingAddress;
    }

    /** Marks the card as changed in this checkout, with the card it changed to. */
    public void setCardChanged(boolean changed, SavedCard card) {
        cardChanged = changed;
    }

    public void setShippingChanged(boolean changed, Address2 address) {
        shippingChanged = changed;
    }

    public void setBillingChanged(boolean changed, Address2 address) {
        billingChanged = changed;
    }

    public void setCardUpdated(boolean changed, SavedCard card) {
        // The Updated setters only delegate, so they write the same flags as their Changed
        // counterparts.
        setCardChanged(changed, card);
    }

    public void setShippingUpdated(boolean changed, Address2 address) {
        setShippingChanged(changed, address);
    }

    public void setBillingUpdated(boolean changed, Address2 address) {
        setBillingChanged(changed, address);
    }

    // ---- the same values under the names other screens use

    public IntentResponseWrapper getPaymentSession() {
        // Returns the same intent-data object as getIntentData and getAddressList.
        return getIntentData();
    }

    public UserProfile2 getUserDetails() {
        return getVmeUser();
    }

    public String getLoginType() {
        return getAuthType();
    }

    /** A sign-in is needed unless the user signed in already. */
    public boolean isLoginRequired() {
        // Depends on session state, not on this object; setShellAccount(true) makes it return
        // false.
        return !CheckoutSession.getInstance().isAuthenticated();
    }

    public AcsChallenge getThreeDsData() {
        return getThreeDS();
    }

    public SavedCard getEditedCard() {
        return getEditPaymentInstrument();
    }

    public Address2 getEditedBillingAddress() {
        return getBABackup();
    }

    public IntentResponseWrapper getAddressList() {
        return getIntentData();
    }

    public void setEnteredAddress(BillingAddress2 address) {
        setAddress(address);
    }

    public void setCredentials(Credentials credentials) {
        setUserData(credentials);
    }

    public Credentials getCredentials() {
        return getUserData();
    }

    public void setNextScreen(String flow) {
        // Writes startedFlow, the same field that setStartedFlow sets and getStartedFlow reads.
        setStartedFlow(flow);
    }
}
