/*
 * Runs the review-and-pay checkout screen for a signed-in shopper. It picks the shipping address,
 * billing address and card, shows them, lets the user choose others from inline lists, and places
 * the order. Each selection is held in an id field and also in the fragment's argument Bundle, so
 * every change is written to both and survives the views being bound again. bindViews reads the
 * arguments and then either handles an external wallet checkout (when a checkout type was passed)
 * or sets up the captcha state; refreshCheckoutViews then fills the screen and starts or applies
 * the totals. placeOrder submits through branches chosen by whether wallet payment details exist
 * and whether Access reports isNephos().
 */
package app.staples.mobile.cfa.checkout;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.creditcard.AddressEditFragment;
import app.staples.mobile.cfa.creditcard.CardType;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.CreditCardFragment;
import app.staples.mobile.cfa.creditcard.CvvListener;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.squareup.picasso.Picasso;
import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.cart.BillingAddress;
import com.talterel.mobile.common.access.channel.model.cart.PaymentMethod;
import com.talterel.mobile.common.access.channel.model.cart.Product;
import com.talterel.mobile.common.access.channel.model.cart.ShippingAddress;
import com.talterel.mobile.common.access.channel.model.member.Address;
import com.talterel.mobile.common.access.channel.model.member.AddressId;
import com.talterel.mobile.common.access.channel.model.member.CCDetails;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.channel.model.member.UpdateAddress;
import com.talterel.mobile.common.access.channel.model.processpayment.Payment;
import com.talterel.mobile.common.access.nephos.model.cart.StoreAddress;
import com.talterel.mobile.common.access.nephos.model.user.Contact;
import com.talterel.mobile.common.access.nephos.model.user.Phone;
import com.talterel.mobile.common.access.nephos.model.user.UserAddress;
import com.talterel.mobile.common.access.nephos.model.user.UserPayment;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.configurator.AppConfigurator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CheckoutRegisteredFragment extends CheckoutFragment implements View.OnClickListener, CvvListener {

    static final String TAG = CheckoutRegisteredFragment.class.getSimpleName();
    /**
     * Both start as if no captcha were needed, and bindViews resets them. The registerNuDataUser
     * callback later sets captchaRequired to the opposite of captchaPassed. While captchaRequired
     * is true, placeOrder sends a saved card to the card page to collect a CVV instead of
     * submitting it.
     */
    boolean captchaPassed = true;
    boolean captchaRequired = false;
    /**
     * Wallet payment details passed in through newInstance. When non-null, the screen shows the
     * wallet's card and addresses, and placeOrder takes the wallet branch instead of the
     * saved-card branch.
     */
    Payment payment;
    /**
     * Non-empty only for an external checkout. Its presence makes bindViews hide the form and
     * finish that checkout, and placeOrder compares it with "VME" before attaching the call id.
     */
    String checkoutType;
    /**
     * CVV delivered through submitCvv. It is attached to the card only when the captcha was not
     * passed, and it is cleared after a failed attempt or when another card is chosen.
     */
    String cardVerificationCode = "";
    /**
     * The selected ids are mirrored into the arguments under shippingAddrId, billingAddrId and
     * paymentMethodId. A null id means nothing is chosen yet, and refreshCheckoutViews then falls
     * back to the first saved entry.
     */
    String shippingAddressId;
    String billingAddressId;
    /**
     * Wallet call id from newInstance. It is sent with the payment method only together with the
     * "VME" checkout type.
     */
    String callId;
    private String paymentMethodId;

    /**
     * Totals handed to newInstance for an isNephos() wallet checkout. For shipping carts,
     * refreshCheckoutViews passes them straight to applyCheckoutResult instead of asking the cart
     * for a new quote.
     */
    private String nephosShipping;
    private Float nephosTax;
    private Float nephosTotalHandlingCost;

    private TextView shippingNameText;
    private TextView shippingAddrText;
    private LinearLayout parentLayout;
    private TextView shippingAddrLabel;
    private CardView shippingCardView;
    private CardView shippingCardViewExpand;
    private CardView paymentCardView;
    private CardView paymentCardViewExpand;
    private TextView billingAddrLabel;
    private CardView billingCardView;
    private CardView billingCardViewExpand;
    private TextView billingNameText;
    private TextView billingAddrText;
    private TextView paymentMethodText;
    private TextView paymentExpireText;
    private LinearLayout pickupLayout;
    private ImageView cardImage;
    private CardView pickupCardView;
    private TextView addShippingAddressButton;
    private TextView addBillingAddressButton;
    private LinearLayout shippingSelectLayout;
    private LinearLayout billingSelectLayout;
    private LinearLayout addressBookLayout;
    private LinearLayout cardListLayout;
    private LinearLayout cardSelectLayout;
    private LinearLayout billingBookLayout;
    private ImageView shippingAddressesButton;
    private ImageView billingAddressesButton;
    private ImageView paymentMethodsButton;
    private TextView addCardButton;
    /**
     * Names which selection (shipping, billing or payment) takes activity.lastAddedId the next
     * time bindViews runs. Only the add links inside the expanded lists set it, and bindViews
     * clears it once it has been used; empty means none.
     */
    private String pendingEditTarget = "";
    /**
     * Resource text placed between the card type and the last four digits. It is loaded in
     * bindViews and reused by the card displays and the card list.
     */
    private String dotSeparator;

    /**
     * Packs the wallet checkout inputs into the argument Bundle so they survive re-creation of the
     * fragment. bindViews reads them back under the same keys, including the key spelled
     * processPaymentParamters, so the spelling must match on both sides. putFloat takes a
     * primitive, so the handling cost and tax passed here must be non-null.
     */
    public static CheckoutFragment newInstance(String checkoutType, Payment payment, String callId, Float nephosTotalHandlingCost, String nephosShipping, Float nephosTax) {
        CheckoutFragment fragment = new CheckoutRegisteredFragment();
        Bundle args = new Bundle();
        args.putString("checkoutType", checkoutType);
        args.putSerializable("processPaymentParamters", payment);
        args.putString("callId", callId);
        args.putFloat("nephosHandlingCost", nephosTotalHandlingCost);
        args.putString("nephosShipping", nephosShipping);
        args.putFloat("nephosTax", nephosTax);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        // Restores the checkout action bar each time the screen returns to the front.
        super.onResume();
        ActionBar.getInstance().setConfig(PageType.COREG);
        ActionBar.getInstance().setVisibility(View.VISIBLE);

        // Reports the review state together with whether a shipping address and a card are
        // selected at this moment.
        Tracker.getInstance().trackStateForCheckoutReviewAndPay(shippingAddressId != null, paymentMethodId != null);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.checkout_registered_entry;
    }

    @Override
    protected final void bindViews(View root) {
        parentLayout = (LinearLayout) root.findViewById(R.id.register_checkout_parent_layout);
        shippingNameText = (TextView) root.findViewById(R.id.checkout_shipping_name);
        shippingAddrText = (TextView) root.findViewById(R.id.checkout_shipping_addr);
        shippingAddrLabel = (TextView) root.findViewById(R.id.checkout_shipping_addr_label);
        addShippingAddressButton = (TextView) root.findViewById(R.id.add_address_shipping);
        shippingCardView = (CardView) root.findViewById(R.id.shipping_addr_cardview);
        shippingCardViewExpand = (CardView) root.findViewById(R.id.shipping_addr_cardview_expand);
        paymentCardView = (CardView) root.findViewById(R.id.payment_cardview);
        paymentCardViewExpand = (CardView) root.findViewById(R.id.payment_cardview_expand);
        billingAddrLabel = (TextView) root.findViewById(R.id.checkout_billing_addr_label);
        billingCardView = (CardView) root.findViewById(R.id.billing_cardview);
        addBillingAddressButton = (TextView) root.findViewById(R.id.add_address_billing);
        billingCardViewExpand = (CardView) root.findViewById(R.id.billing_addr_cardview_expand);
        addCardButton = (TextView) root.findViewById(R.id.add_card);
        paymentMethodText = (TextView) root.findViewById(R.id.checkout_payment_method);
        paymentExpireText = (TextView) root.findViewById(R.id.payment_expire);
        cardImage = (ImageView) root.findViewById(R.id.card_image);
        cardSelectLayout = (LinearLayout) root.findViewById(R.id.card_select_layout);
        billingNameText = (TextView) root.findViewById(R.id.checkout_billing_name);
        billingAddrText = (TextView) root.findViewById(R.id.checkout_billing_addr);
        pickupLayout = (LinearLayout) root.findViewById(R.id.pickup_layout);
        pickupCardView = (CardView) root.findViewById(R.id.pickup_cardview);
        shippingSelectLayout = (LinearLayout) root.findViewById(R.id.shipping_select_layout);
        billingSelectLayout = (LinearLayout) root.findViewById(R.id.billing_select_layout);
        addressBookLayout = (LinearLayout) root.findViewById(R.id.address_book);
        cardListLayout = (LinearLayout) root.findViewById(R.id.card_list);
        billingBookLayout = (LinearLayout) root.findViewById(R.id.billing_book);
        shippingAddressesButton = (ImageView) root.findViewById(R.id.shipping_addresses);
        billingAddressesButton = (ImageView) root.findViewById(R.id.billing_addresses);
        paymentMethodsButton = (ImageView) root.findViewById(R.id.payment_methods);
        // Only the three list toggles and the three top-level add buttons are wired here. Rows
        // inside the expanded lists get this listener when onClick builds them.
        shippingAddressesButton.setOnClickListener(this);
        billingAddressesButton.setOnClickListener(this);
        paymentMethodsButton.setOnClickListener(this);
        addShippingAddressButton.setOnClickListener(this);
        addBillingAddressButton.setOnClickListener(this);
        addCardButton.setOnClickListener(this);

        Bundle args = getArguments();

        // Runs after returning from an editor opened by an add link inside a list. The id the
        // activity recorded as last added is written into the matching argument, so the reads
        // below select the new entry rather than the earlier one.
        if (!TextUtils.isEmpty(pendingEditTarget)) {
            args = getArguments();
            if (pendingEditTarget.equalsIgnoreCase("shipping")) {
                args.putString("shippingAddrId", activity.lastAddedId);
            } else if (pendingEditTarget.equalsIgnoreCase("billing")) {
                args.putString("billingAddrId", activity.lastAddedId);
            } else if (pendingEditTarget.equalsIgnoreCase("payment")) {
                args.putString("paymentMethodId", activity.lastAddedId);
            }
            pendingEditTarget = "";
        }
        // The ids are read back from the arguments. On a first visit they are null, which lets
        // refreshCheckoutViews choose defaults.
        shippingAddressId = args.getString("shippingAddrId");
        paymentMethodId = args.getString("paymentMethodId");
        billingAddressId = args.getString("billingAddrId");
        pickupCardView.setVisibility(View.GONE);
        dotSeparator = activity.getResources().getString(R.string.dot);
        checkoutType = args.getString("checkoutType");
        callId = args.getString("callId");
        payment = (Payment) args.getSerializable("processPaymentParamters");
        // getFloat returns 0 when the key is absent, so these values are 0 rather than null when
        // the fragment was not built by newInstance.
        nephosTotalHandlingCost = args.getFloat("nephosHandlingCost");
        nephosShipping = args.getString("nephosShipping");
        nephosTax = args.getFloat("nephosTax");
        // External checkout path: the form stays hidden until refreshCheckoutViews shows it again.
        // Without wallet details, the activity starts the external flow and this fragment does
        // nothing more.
        if (!TextUtils.isEmpty(checkoutType)) {
            parentLayout.setVisibility(View.GONE);
            if (payment == null) {
                activity.hideProgressIndicator();
                activity.startExternalCheckout(checkoutType);
                return;
            } else {
                // For non-isNephos(), the wallet addresses must be matched to, or saved as, member
                // addresses so the screen can show them by id. For isNephos() this block is
                // skipped, and the final refreshCheckoutViews shows the wallet addresses directly
                // from payment.
                if (!Access.getInstance().isNephos()) {
                    if (payment == null) {
                        activity.startExternalCheckout(checkoutType);
                        return;
                    }
                    com.talterel.mobile.common.access.channel.model.processpayment.Address shippingAddr = null, billingAddr = null;

                    // Only the first address in each list is used. An empty or missing list leaves
                    // that address null.
                    if (payment.getShippingAddress() != null && payment.getShippingAddress().size() > 0) {
                        shippingAddr = payment.getShippingAddress().get(0);
                    }
                    if (payment.getBillingAddress() != null && payment.getBillingAddress().size() > 0) {
                        billingAddr = payment.getBillingAddress().get(0);
                    }

                    // Billing is resolved first. A billing address with no saved match is added to
                    // the address book, and the shipping step runs only inside that call's success
                    // callback, after the new billing id is known.
                    if (billingAddr != null) {
                        final UpdateAddress billAddr = toUpdateAddress(billingAddr);
                        final UpdateAddress shipAddr = toUpdateAddress(shippingAddr);
                        if (!matchExistingAddress(billAddr,false)) {
                            // The argument Bundle is captured here so the callback can store the
                            // new billing id without touching the fragment's state.
                            ChannelApi chapiAPI = Access.getInstance().getChapiAPI(true);
                            showLoading();
                            final Bundle billingArgs = getArguments();

                            chapiAPI.addMemberAddress(billAddr, new Callback<AddressId>() {
                                @Override
                                public final void success(AddressId result, Response response) {
                                    // The new id becomes the billing selection in both the field
                                    // and the arguments.
                                    billingAddressId = result.getAddressId();

                                    billingArgs.putString("billingAddrId", billingAddressId);
                                    // A null shipping address counts as matched, and a match has
                                    // already recorded its id. In that case the profile is
                                    // reloaded so the new billing address appears in the cached
                                    // member before the screen refreshes.
                                    if (shipAddr == null || matchExistingAddress(shipAddr,true)) {
                                        new SessionManager().loadMemberProfile(new CardUpdateListener() {
                                            @Override
                                            public final void onCardUpdated(Member member, String errorMessage) {
                                                // Re-runs the shipping match against the reloaded
                                                // member list. This puts the matched entry at the
                                                // front of the fresh list and records its id again.
                                                matchExistingAddress(shipAddr,true);
                                                hideLoading();
                                                refreshCheckoutViews();
                                            }
                                        });
                                    } else {
                                        // The billing call is finished, so its loading state is
                                        // dropped before saveNewAddress starts its own.
                                        hideLoading();
                                        saveNewAddress(shipAddr);
                                    }
                                }

                                @Override
                                public final void failure(RetrofitError error) {
                                    // On failure the profile is still reloaded and the screen
                                    // refreshed. The billing selection is then left to the
                                    // defaults in refreshCheckoutViews.
                                    new SessionManager().loadMemberProfile(new CardUpdateListener() {
                                        @Override
                                        public final void onCardUpdated(Member member, String errorMessage) {
                                            hideLoading();
                                            refreshCheckoutViews();
                                        }
                                    });
                                }
                            });
                        } else {
                            // Billing already matched a saved address, so only the shipping
                            // address may need saving.
                            if (matchExistingAddress(shipAddr,true)) {
                                refreshCheckoutViews();
                            } else {
                                saveNewAddress(shipAddr);
                            }
                        }
                    } else if (shippingAddr != null) {
                        saveNewAddress(toUpdateAddress(shippingAddr));
                    } else {
                        refreshCheckoutViews();
                    }
                    // Every non-isNephos() wallet path refreshes the screen from its own callbacks
                    // or branches, so the shared refreshCheckoutViews call below must not run.
                    return;
                }
            }
        } else {
            // Registered checkout without a checkout type: the captcha stays off unless both
            // configuration switches read "on", case-insensitively.
            captchaPassed = true;
            captchaRequired = false;
            String nudataCaptchaHolding = AppConfigurator.getInstance().findKeyConfigByHolding("nudata", "nudataCaptcha");
            String registeredCaptcha = AppConfigurator.getInstance().findKeyConfigByHolding("nudata", "registeredCheckoutCaptcha");
            if ("on".equalsIgnoreCase(nudataCaptchaHolding) && "on".equalsIgnoreCase(registeredCaptcha)) {

                CheckoutFlow.registerNuDataUser(new RegisterUserCallback() {
                    @Override
                    public final void onRegisteredUserResult(boolean result) {
                        // Until this callback runs, captchaPassed stays true and captchaRequired
                        // stays false.
                        captchaPassed = result;
                        captchaRequired = !captchaPassed;
                    }
                });
            }
        }
        // Reached by registered checkout and by isNephos() wallet checkout.
        refreshCheckoutViews();

    }

    /**
     * Converts a wallet address into the member address form used for matching and saving. The
     * person name is split on whitespace: the last word becomes the last name, and the rest,
     * rejoined with single spaces, becomes the first name. For example, "Ann  Marie Lee" gives
     * first name "Ann Marie" and last name "Lee", while "Lee" alone gives first name "" and last
     * name "Lee". A null input returns null, which matchExistingAddress treats as already matched.
     */
    private static UpdateAddress toUpdateAddress(com.talterel.mobile.common.access.channel.model.processpayment.Address shippingAddr) {
        UpdateAddress ret = null;
        if (shippingAddr == null) {
            ret = null;
        } else {
            ret = new UpdateAddress();
            String shippingFirstName = "";
            String names[] = shippingAddr.getPersonName().split("\\s+");
            for (int i = 0; i < names.length - 1; i++) {
                shippingFirstName = shippingFirstName.concat(names[i] + " ");
            }
            shippingFirstName = shippingFirstName.trim();
            String shippingLastName = names[names.length - 1];
            ret.setFirstName(shippingFirstName);
            ret.setLastName(shippingLastName);
            ret.setPhoneNumber(shippingAddr.getPhone());
            ret.setAddressLine1(shippingAddr.getLine1());
            ret.setAddressLine2(shippingAddr.getLine2());
            ret.setCity(shippingAddr.getCity());
            ret.setState(shippingAddr.getStateProvinceCode());
            ret.setZipCode(shippingAddr.getPostalCode());
        }
        return ret;
    }

    // Selects a saved member address equal to the given one as shipping or billing address.
    private boolean matchExistingAddress(UpdateAddress address, boolean type){
        // A null address counts as matched, so callers skip saving it. Otherwise seven name and
        // address fields are compared case-insensitively with each cached member address. On the
        // first match, its id becomes the shipping selection when type is true, or the billing
        // selection when false, in both the field and the arguments. An empty or missing address
        // book returns false.
        boolean ret = false;
        if(address == null) {
            ret = true;
        } else if (SessionManager.getCachedMember() != null && SessionManager.getCachedMember().getAddress() != null && SessionManager.getCachedMember().getAddress().size() > 0) {
            for (Address existingAddress : SessionManager.getCachedMember().getAddress()) {
                if (existingAddress.getFirstName().equalsIgnoreCase(address.getFirstName()) &&
                        existingAddress.getLastName().equalsIgnoreCase(address.getLastName()) &&
                        existingAddress.getAddress1().equalsIgnoreCase(address.getAddressLine1()) &&
                        existingAddress.getAddress2().equalsIgnoreCase(address.getAddressLine2()) &&
                        existingAddress.getCity().equalsIgnoreCase(address.getCity()) &&
                        existingAddress.getState().equalsIgnoreCase(address.getState()) &&
                        existingAddress.getZipCode().equalsIgnoreCase(address.getZipCode())) {
                    Bundle args = getArguments();
                    ret = true;
                    if(type){
                        shippingAddressId = existingAddress.getAddressId();
                        args.putString("shippingAddrId", shippingAddressId);
                    }else {
                        billingAddressId = existingAddress.getAddressId();
                        args.putString("billingAddrId", billingAddressId);
                    }
                    // The matched entry is also inserted at index 0 of the cached list, so it is
                    // the first entry that later defaults read.
                    SessionManager.getCachedMember().getAddress().add(0,existingAddress);
                    break;
                }
            }
        }
        return ret;

    }
    /**
     * Always treats the address as a shipping address. A saved match is selected and the screen
     * refreshed at once. Otherwise the address is added to the member's book, its new id is
     * selected for shipping, and the profile is reloaded so findAddress can resolve that id before
     * refreshCheckoutViews. Both outcomes hide the loading indicator after the reload.
     */
    private void saveNewAddress(final UpdateAddress targetAddress){
        if(!matchExistingAddress(targetAddress,true)){
            ChannelApi chapiAPI = Access.getInstance().getChapiAPI(true);
            showLoading();
            final Bundle args = getArguments();

            chapiAPI.addMemberAddress(targetAddress, new Callback<AddressId>() {
                @Override
                public final void success(AddressId result, Response response) {
                    // The server's id for the new address replaces any earlier shipping selection.
                    shippingAddressId = result.getAddressId();
                    args.putString("shippingAddrId", shippingAddressId);
                    new SessionManager().loadMemberProfile(new CardUpdateListener() {
                        @Override
                        public final void onCardUpdated(Member member, String errorMessage) {
                            hideLoading();
                            refreshCheckoutViews();
                        }
                    });
                }

                @Override
                public final void failure(RetrofitError error) {
                    // A failed save still reloads the profile and refreshes the screen, leaving
                    // shipping to the fallback in refreshCheckoutViews.
                    new SessionManager().loadMemberProfile(new CardUpdateListener() {
                        @Override
                        public final void onCardUpdated(Member member, String errorMessage) {
                            hideLoading();
                            refreshCheckoutViews();
                        }
                    });
                }
            });
        } else {
            refreshCheckoutViews();
        }
    }

    /**
     * Brings the screen in line with the current selections. First, any null id is filled with the
     * first saved address or card. Next, the ids are resolved to objects, falling back to the
     * first saved address when an id no longer resolves, and every change is written back to the
     * arguments. Finally, the pickup, shipping, billing and payment sections are laid out and the
     * totals are started or applied. Nothing happens while activity is null.
     */
    final void refreshCheckoutViews() {
        if (activity != null) {
            // Shows the form again, since bindViews hides it for an external checkout.
            parentLayout.setVisibility(View.VISIBLE);
            Bundle args = getArguments();
            // For isNephos() the user-details lists are used; otherwise the cached member is used.
            // In both cases shipping and billing default to the same first address.
            if (Access.getInstance().isNephos()) {
                if (SessionManager.getUserDetails() != null) {
                    List<UserAddress> list = SessionManager.getUserAddresses();
                    if (list != null) {
                        String tempAddressId = String.valueOf(list.get(0).getId());
                        if (shippingAddressId == null) {
                            shippingAddressId = tempAddressId;
                            args.putString("shippingAddrId", shippingAddressId);
                        }
                        if (billingAddressId == null) {
                            billingAddressId = tempAddressId;
                            args.putString("billingAddrId", billingAddressId);
                        }
                    }
                    if (paymentMethodId == null) {
                        // The card defaults to the first saved payment. For isNephos() it comes
                        // from getUserPayments2.
                        List<UserPayment> paymentList = SessionManager.getUserPayments2();
                        if (paymentList != null) {
                            paymentMethodId = paymentList.get(0).getId();
                            args.putString("paymentMethodId", paymentMethodId);
                        }
                    }
                }
            } else if (SessionManager.getCachedMember() != null) {
                List<Address> list = SessionManager.getCachedMember().getAddress();
                if (list != null && list.size() > 0) {
                    String addressId = list.get(0).getAddressId();
                    if (shippingAddressId == null) {
                        shippingAddressId = addressId;
                        args.putString("shippingAddrId", shippingAddressId);
                    }
                    if (billingAddressId == null) {
                        billingAddressId = addressId;
                        args.putString("billingAddrId", billingAddressId);
                    }
                }
                if (paymentMethodId == null) {
                    List<CCDetails> paymentList = SessionManager.getCachedMember().getCreditCard();
                    if (paymentList != null && paymentList.size() > 0) {
                        paymentMethodId = paymentList.get(0).getCreditCardId();
                        args.putString("paymentMethodId", paymentMethodId);
                    }
                }
            }
            // These analytics actions fire on each refresh that has a selection, whether or not
            // the user just made it.
            if (shippingAddressId != null)
                Tracker.getInstance().trackActionForCheckoutEnterAddress();
            if (paymentMethodId != null)
                Tracker.getInstance().trackActionForCheckoutEnterPayment();

            Address shippingMember = null;
            Address billingMember = null;
            CCDetails selectedCard = null;
            if (Access.getInstance().isNephos()) {
                // An id that no longer resolves is replaced by the first saved address, and the
                // replacement id is stored. Later calls such as applyNephosShippingAddress then
                // find the same address.
                if (SessionManager.findUserAddress(shippingAddressId) != null)
                    shippingMember = new Address(SessionManager.findUserAddress(shippingAddressId));
                if (shippingMember == null && SessionManager.getUserAddresses() != null) {
                    shippingMember = new Address(SessionManager.getUserAddresses().get(0));
                    shippingAddressId = shippingMember.getAddressId();
                    args.putString("shippingAddrId", shippingAddressId);
                }
                if (SessionManager.findUserAddress(billingAddressId) != null)
                    billingMember = new Address(SessionManager.findUserAddress(billingAddressId));
                if (billingMember == null && SessionManager.getUserAddresses() != null) {
                    billingMember = new Address(SessionManager.getUserAddresses().get(0));
                    billingAddressId = billingMember.getAddressId();
                    args.putString("billingAddrId", billingAddressId);
                }
                if (SessionManager.findUserPayment(paymentMethodId) != null)
                    selectedCard = new CCDetails(SessionManager.findUserPayment(paymentMethodId));
            } else {
                shippingMember = SessionManager.findAddress(shippingAddressId);
                if (shippingMember == null && SessionManager.getCachedMember() != null && SessionManager.getCachedMember().getAddress() != null
                        && SessionManager.getCachedMember().getAddress().size() > 0) {
                    shippingMember = SessionManager.getCachedMember().getAddress().get(0);
                    shippingAddressId = shippingMember.getAddressId();
                    args.putString("shippingAddrId", shippingAddressId);
                }
                billingMember = SessionManager.findAddress(billingAddressId);
                if (billingMember == null && SessionManager.getCachedMember() != null && SessionManager.getCachedMember().getAddress() != null
                        && SessionManager.getCachedMember().getAddress().size() > 0) {
                    billingMember = SessionManager.getCachedMember().getAddress().get(0);
                    billingAddressId = billingMember.getAddressId();
                    args.putString("billingAddrId", billingAddressId);
                }
                // A card id that does not resolve leaves selectedCard null, which shows the
                // add-card button in the saved-card branch below. Cards get no first-entry
                // fallback at this point.
                selectedCard = SessionManager.findCreditCard(paymentMethodId);
            }

            // Pickup stores are listed once each, keyed by store number. Two products from the
            // same store add one line in the form "address, city, state". Products missing
            // shipping information are skipped.
            if (CartManager.hasPickupItems()) {
                List<Product> pickupProducts = CartManager.getPickupProducts();
                List<String> pickupStores = new ArrayList<String>();
                pickupLayout.setVisibility(View.VISIBLE);
                pickupCardView.setVisibility(View.VISIBLE);

                for (Product product : pickupProducts) {
                    if (product != null && product.getShippingInformation() != null
                            && product.getShippingInformation().getDeliveryAddressSelected() != null) {
                        String id = product.getShippingInformation().getDeliveryAddressSelected().getStoreNumber();
                        if (!pickupStores.contains(id)) {
                            pickupStores.add(id);
                            TextView tv = new TextView(activity);
                            tv.setTextColor(activity.getResources().getColor(R.color.staples_black));
                            tv.setText(product.getShippingInformation().getDeliveryAddressSelected().getAddress() + ", "
                                    + product.getShippingInformation().getDeliveryAddressSelected().getCity() + ", "
                                    + product.getShippingInformation().getDeliveryAddressSelected().getState());
                            pickupLayout.addView(tv);
                        }
                    }
                }
            }
            // A resolved shipping address fills the name and address lines; without one, only the
            // add button is shown.
            if (CartManager.hasShippingItems()) {
                if (shippingMember != null) {
                    shippingSelectLayout.setVisibility(View.VISIBLE);
                    addShippingAddressButton.setVisibility(View.GONE);
                    shippingNameText.setText(formatName(shippingMember));
                    shippingAddrText.setText(formatAddress(shippingMember));
                } else {
                    shippingSelectLayout.setVisibility(View.GONE);
                    addShippingAddressButton.setVisibility(View.VISIBLE);
                }

            } else {
                // With no shipping items, the shipping card and its label are hidden.
                shippingCardView.setVisibility(View.GONE);
                addShippingAddressButton.setVisibility(View.VISIBLE);
                shippingAddrLabel.setVisibility(View.GONE);
                shippingCardView.setVisibility(View.GONE);


            }

            // Billing is shown whenever an address resolved, whatever the cart contents.
            if (billingMember != null) {
                billingSelectLayout.setVisibility(View.VISIBLE);
                addBillingAddressButton.setVisibility(View.GONE);
                billingNameText.setText(formatName(billingMember));
                billingAddrText.setText(formatAddress(billingMember));
            } else {
                billingSelectLayout.setVisibility(View.GONE);
                addBillingAddressButton.setVisibility(View.VISIBLE);
            }
            // Wallet branch. For isNephos(), the address list toggles are hidden and the wallet's
            // own first shipping and billing addresses overwrite the saved-address text. The card
            // shown comes from payment rather than from the saved cards.
            if (payment != null) {


                if (Access.getInstance().isNephos()) {
                    shippingSelectLayout.setVisibility(View.VISIBLE);
                    addShippingAddressButton.setVisibility(View.GONE);
                    shippingAddressesButton.setVisibility(View.GONE);
                    billingAddressesButton.setVisibility(View.GONE);
                    if (payment.getShippingAddress() != null && payment.getShippingAddress().size() > 0) {
                        Address shipAddr = new Address(payment.getShippingAddress().get(0));
                        shippingNameText.setText(formatName(shipAddr));
                        shippingAddrText.setText(formatAddress(shipAddr));
                    }
                    if (payment.getBillingAddress() != null && payment.getBillingAddress().size() > 0) {
                    	billingSelectLayout.setVisibility(View.VISIBLE);
                        addBillingAddressButton.setVisibility(View.GONE);
                        Address billAddr = new Address(payment.getBillingAddress().get(0));
                        billingNameText.setText(formatName(billAddr));
                        billingAddrText.setText(formatAddress(billAddr));
                    }
                }
            	cardSelectLayout.setVisibility(View.VISIBLE);
                paymentMethodsButton.setVisibility(View.GONE);
                // The card art is loaded by Picasso, resized to the square image width and the
                // 50dp height, with the blank card as placeholder. The blank card is set directly
                // when no art file name is given.
                Drawable d = activity.getResources().getDrawable(R.drawable.ic_blank_card);
                if (payment.getCardArt() != null && payment.getCardArt().size() > 0 && payment.getCardArt().get(0).getBaseImageFileName() != null) {
                    Picasso p = Picasso.with(activity);
                    int width = activity.getResources().getDimensionPixelSize(R.dimen.image_square_size);
                    int height = activity.getResources().getDimensionPixelSize(R.dimen.height_50dp);

                    p.load(payment.getCardArt().get(0).getBaseImageFileName()).resize(width, height)
                            .placeholder(d).into(cardImage, null);
                } else {
                    cardImage.setImageDrawable(d);
                }

                String cardBrand;

                if (payment.getPaymentCard() != null && payment.getPaymentCard().size() > 0 && !TextUtils.isEmpty(payment.getPaymentCard().get(0).getCardBrand())) {
                    cardBrand = payment.getPaymentCard().get(0).getCardBrand();
                } else {
                    cardBrand = "";
                }

                // The card_text format is filled with the brand (empty when missing) and the
                // wallet's last four digits.
                String cardDigits = String.format(activity.getResources().getString(R.string.card_text), cardBrand, payment.getLastFourDigits());
                paymentMethodText.setText(cardDigits);
                // Expiry text is set only when the wallet's first expiration entry exists;
                // otherwise the text already in the view stays.
                if (payment.getExpirationDate() != null && payment.getExpirationDate().size() > 0
                        && payment.getExpirationDate().get(0) != null) {

                    String expDateText = String.format(activity.getResources().getString(R.string.exp_date_checkout), payment
                            .getExpirationDate().get(0).getMonth(), payment.getExpirationDate().get(0).getYear());
                    paymentExpireText.setText(expDateText);
                }
            } else {
            	// Saved-card branch: the address list toggles are shown. When a card is selected,
            	// it is displayed as type, separator and last four digits with its expiry;
            	// otherwise the add-card button is shown.
            	shippingAddressesButton.setVisibility(View.VISIBLE);
                billingAddressesButton.setVisibility(View.VISIBLE);
                if (selectedCard != null) {
                addCardButton.setVisibility(View.GONE);
                cardSelectLayout.setVisibility(View.VISIBLE);

                TextView tv = paymentMethodText;
                StringBuilder builder = new StringBuilder();

                if (selectedCard != null) {

                    // Only the last four characters are shown: "4111111111111111" becomes "1111".
                    // A number of four or fewer characters is shown whole.
                    String cardNumber = selectedCard.getCardNumber();
                    if (cardNumber.length() > 4) {
                        cardNumber = cardNumber.substring(cardNumber.length() - 4);
                    }
                    builder.append(selectedCard.getCardType() + " " +dotSeparator).append(" ").append(cardNumber);
                }

                tv.setText(builder.toString());
                String expDateText = String.format(activity.getResources().getString(R.string.exp_date_checkout),
                        selectedCard.getExpirationMonth(), selectedCard.getExpirationYear());
                paymentExpireText.setText(expDateText);

                // CardType.findByName maps the stored type name to the card icon.
                cardImage.setImageResource(CardType.findByName(selectedCard.getCardType()).imageResId);
            } else {
                cardSelectLayout.setVisibility(View.GONE);
                addCardButton.setVisibility(View.VISIBLE);
            }
            }
            // Totals. An isNephos() wallet checkout uses the values handed to newInstance for
            // shipping items, or sets the pickup contact for pickup-only carts. Every other case
            // needs a resolved shipping address. If the inherited tax and shippingCharge are both
            // present they are reused; if either is missing, the address is sent to the cart for a
            // new quote.
            if(Access.getInstance().isNephos() && payment != null) {

                if (CartManager.hasShippingItems()) {
                    activity.hideProgressIndicator();
                    applyCheckoutResult(nephosTotalHandlingCost, String.valueOf(nephosShipping), nephosTax);

                } else if (CartManager.hasPickupItems()) {
                    activity.hideProgressIndicator();
                    applyNephosBillingAddress();
                }

            } else if (shippingMember != null) {
                // Reusing the stored totals avoids another cart call when only the display needs
                // refreshing; the order button is then updated.
                if (tax != null && shippingCharge != null) {
                    updateTotals(totalHandlingCost, shippingCharge, tax);
                    updateButtonState(false);
                } else {
                    if (Access.getInstance().isNephos()) {
                        // A pickup-only cart needs the billing contact attached to the store
                        // address instead of a shipping address.
                        if (CartManager.hasPickupItems() && !CartManager.hasShippingItems()) {
                            applyNephosBillingAddress();
                        } else {
                            applyNephosShippingAddress();
                        }

                    } else {
                        applyShippingAddress();
                    }

                }
            }
        }

    }

    @Override
    protected final void onPrepareCheckout() {

    }

    /**
     * Sends the selected saved address to the cart as its shipping address, then continues with
     * signInAndContinue. The cart replies with its own id for the address, which replaces
     * shippingAddressId. billingAddressId follows it when it equalled the old shipping id, so an
     * address used for both stays shared. On error the totals are cleared and the message is
     * shown.
     */
    private void applyShippingAddress() {

        final Address shippingMember = SessionManager.findAddress(shippingAddressId);
        // move the selected address to the front of the address book
        int index = SessionManager.getCachedMember().getAddress().indexOf(shippingMember);
        if (index >= 0) {
            try {
                SessionManager.getCachedMember().getAddress().add(0, SessionManager.getCachedMember().getAddress().remove(index));
            } catch (Exception e) {
                // A failure while reordering is logged and does not stop the checkout.
                Crittercism.logHandledException(e);
            }
        }
        if (shippingMember != null) {
            AnalyticsTracker.getInstance().setShippingAddress(shippingMember);

            showLoading();

            final ShippingAddress ship = new ShippingAddress(shippingMember);

            CheckoutFlow.addShippingAddress(ship, new AddressCallback() {

                @Override
                public final void onAddressResult(String addressId, String errorMessage) {
                    // A result that arrives after the fragment has lost its activity is dropped.
                    if (activity != null) {
                        if (errorMessage == null) {
                            shippingMember.setAddressId(addressId);
                            String prevShipId = shippingAddressId;
                            shippingAddressId = addressId;

                            Bundle args = getArguments();

                            args.putString("shippingAddrId", shippingAddressId);
                            // prevShipId is the id from before the cart call, so billing follows
                            // only if it pointed to that same address.
                            if (prevShipId.equals(billingAddressId)) {
                                billingAddressId = addressId;
                                args.putString("billingAddrId", billingAddressId);
                            }
                            // Continues with the inherited sign-in and checkout step once the
                            // address is in the cart.
                            signInAndContinue();
                        } else {
                            // Clearing the totals stops an out-of-date quote from staying on
                            // screen next to the error.
                            clearTotals();
                            hideLoading();
                            activity.showErrorDialog(errorMessage, false);
                            Crittercism.leaveBreadcrumb("applyShippingAddressAndPrecheckout error:" + errorMessage);

                        }
                    }
                }

            });


        }

    }
    /**
     * isNephos() counterpart of applyShippingAddress. The selected user address gets the country
     * "US" when none is set, is moved to the front of the user's address list, and is attached to
     * the cart. The returned handling cost, shipping and tax go to applyCheckoutResult, and a
     * failure clears the totals and shows a generic error. Nothing happens when the id does not
     * resolve or there are no user addresses.
     */
    private void applyNephosShippingAddress() {
        UserAddress selectedAddress = SessionManager.findUserAddress(shippingAddressId);
        if (SessionManager.getUserAddresses() != null) {

            if (selectedAddress != null) {
            	// The country is filled in on the cached user address itself, so it stays set for
            	// later calls.
            	if(TextUtils.isEmpty(selectedAddress.getCountry())) {
            		selectedAddress.setCountry("US");
            	}
                // move the selected address to the front of the address book
                int index = SessionManager.getUserDetails().getUserAddresses().indexOf(selectedAddress);
                if (index >= 0) {
                    try {
                        SessionManager.getUserDetails().getUserAddresses().add(0, SessionManager.getUserDetails().getUserAddresses().remove(index));
                    } catch (Exception e) {
                        Crittercism.logHandledException(e);
                    }
                }

                AnalyticsTracker.getInstance().setShippingAddress(new Address(selectedAddress));

                showLoading();

                final ShippingAddress ship = new ShippingAddress(selectedAddress);

                            // The callback's shipping value is passed on as text to
                            // applyCheckoutResult.
                            CheckoutFlow.addUserAddressToCart(selectedAddress, ship, new ShippingCostCallback() {
                                @Override
                                public final void onShippingCost(boolean success, Float handlingCost, String shipping, Float tax) {

                                    if (success) {
                                        applyCheckoutResult(handlingCost, String.valueOf(shipping), tax);
                                    } else {
                                        clearTotals();
                                        hideLoading();
                                        activity.showErrorDialog(activity.getResources().getString(R.string.something_went_wrong), false);

                                    }
                                }

                            });
            }
        }
    }

    /**
     * Supplies the pickup contact for isNephos() carts. With free shipping, the cart's stored
     * handling cost and tax are applied with the shipping text "Free", and no call is made.
     */
    private void applyNephosBillingAddress() {
        // Otherwise, the first non-null cart address whose type is "ST" (compared
        // case-insensitively) receives the billing address's first and last name, email and phone.
        // Nothing is sent when no such address exists.
        if (CartManager.isFreeShipping()) {
            applyCheckoutResult(CartManager.getNephosCart().getNephosTotalHandlingCost(), "Free",
                    CartManager.getNephosCart().getNephosTax());

        } else {
            UserAddress selectedAddress = SessionManager.findUserAddress(billingAddressId);
            if (SessionManager.getUserAddresses() != null) {

                if (selectedAddress != null) {
                    activity.showProgressIndicator();
                    if (CartManager.getNephosCart() != null && CartManager.getNephosCart().getAddresses() != null) {
                        StoreAddress storeAddr = null;
                        for (StoreAddress temp : CartManager.getNephosCart().getAddresses()) {
                            if (temp != null && !TextUtils.isEmpty(temp.getType()) && "ST".equalsIgnoreCase(temp.getType())) {
                                storeAddr = temp;
                                break;
                            }
                        }
                        if (storeAddr != null) {
                            // Email and phone default to empty strings. The phone is the first
                            // entry with a non-empty number.
                            String email = "";
                            String phone = "";
                            if (selectedAddress.getEmail() != null && !TextUtils.isEmpty(selectedAddress.getEmail().getEmail1())) {
                                email = selectedAddress.getEmail().getEmail1();
                            }
                            if (selectedAddress.getPhones() != null && selectedAddress.getPhones().size() > 0) {
                                for (Phone p : selectedAddress.getPhones()) {
                                    if (p != null && !TextUtils.isEmpty(p.getNumber())) {
                                        phone = p.getNumber();
                                        break;
                                    }
                                }
                            }
                            com.talterel.mobile.common.access.nephos.model.cart.addresses.Address addr = new com.talterel.mobile.common.access.nephos.model.cart.addresses.Address(
                                    storeAddr.getId(), email, selectedAddress.getFirstName(), selectedAddress.getLastName(), phone);

                            // On success the totals are read from the cart again, not from the
                            // callback's values, with shipping shown as "Free". Both outcomes hide
                            // the progress indicator.
                            CheckoutFlow.updatePickUpAddress(addr, String.valueOf(storeAddr.getId()), new ShippingCostCallback() {
                                @Override
                                public final void onShippingCost(boolean success, Float handlingCost, String shipping, Float tax) {
                                    // The activity is read again and checked, since getActivity
                                    // returns null once the fragment is detached.
                                    MainActivity activity = (MainActivity) getActivity();
                                    if (getActivity() != null) {
                                        activity.hideProgressIndicator();
                                        if (success) {
                                            applyCheckoutResult(CartManager.getNephosCart().getNephosTotalHandlingCost(), "Free",
                                                    CartManager.getNephosCart().getNephosTax());
                                        } else {
                                            clearTotals();
                                            activity.showErrorDialog(activity.getResources().getString(R.string.something_went_wrong), false);
                                        }

                                    }

                                }

                            });
                        }
                    }
                }
            }
        }

    }

    /**
     * Compares the month and year strings with today's calendar; Calendar.MONTH is zero-based,
     * hence the +1. A card is expired in an earlier year, or in the current year when its month is
     * 0 or before the current month. With the current month at 5, month "04" of this year is
     * expired and "05" is not. Strings that do not parse are logged and count as not expired.
     */
    private static boolean isCardExpired(String month, String year) {
        boolean expired = false;

        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH) + 1;

        try {
            int cardYear = Integer.parseInt(year);
            int cardMonth = Integer.parseInt(month);
            if ((cardYear == currentYear && (cardMonth == 0 || cardMonth < currentMonth)) || cardYear < currentYear) {
                expired = true;
            } else {
                expired = false;
            }
        } catch (NumberFormatException fe) {
            Crittercism.logHandledException(fe);
        }
        return expired;
    }

    /**
     * Validates the selections and submits the order. The branches are wallet or saved card, each
     * split by isNephos(). Server steps run inside the previous step's callback, so the billing
     * address, payment method and order submission happen strictly in that order.
     */
    @Override
    protected final void placeOrder() {

        Address selectedBillingMember = null;
        if (Access.getInstance().isNephos()) {
            selectedBillingMember = new Address(SessionManager.findUserAddress(billingAddressId));
        } else {
            selectedBillingMember = SessionManager.findAddress(billingAddressId);
        }
        // A missing billing address stops a non-isNephos() order and is logged as incomplete;
        // isNephos() skips this check.
        if (!Access.getInstance().isNephos() && selectedBillingMember == null) {
            activity.showErrorDialog(R.string.billing_address_required, false);
            AnalyticsTracker.getInstance().logTransactionEvent(
                    activity.getResources().getString(R.string.place_order_incomplete_info));

        } else {
            AnalyticsTracker.getInstance().setShippingAddress(selectedBillingMember);
            // Wallet branch: the card type is the wallet brand, or empty when none is given.
            if (payment != null) {
                showLoading();
                if (Access.getInstance().isNephos()) {
                    final PaymentMethod pm = new PaymentMethod();

                    String cardBrand;
                    if (payment.getPaymentCard() != null && payment.getPaymentCard().size() > 0
                            && !TextUtils.isEmpty(payment.getPaymentCard().get(0).getCardBrand())) {
                        cardBrand = payment.getPaymentCard().get(0).getCardBrand();
                    } else {
                        cardBrand = "";
                    }

                    pm.setCardType(cardBrand);

                    // With the "VME" checkout type and a non-empty call id, the method also
                    // carries payment type "1", authorized "Y" and that call id.
                    if (checkoutType.equalsIgnoreCase("VME") && !TextUtils.isEmpty(callId)) {
                        pm.setPaymentType("1");
                        pm.setAuthorized("Y");
                        pm.setCallId(callId);
                    }
                    String emailAddress = "";
                    if (SessionManager.getUserDetails() != null && SessionManager.getUserDetails().getUserProfile() != null &&
                            SessionManager.getUserDetails().getUserProfile().getContact() != null) {
                        Contact contact = SessionManager.getUserDetails().getUserProfile().getContact();
                        if (contact != null) {
                            emailAddress = contact.getEmail();
                        }
                    }
                    // isNephos() submits with no separate billing step. The email comes from the
                    // user profile contact, or stays empty.
                    submitOrderRequest(pm, true, emailAddress);
                } else {

                    // Non-isNephos(): the cart must accept the billing address before the wallet
                    // method is submitted with the member's email.
                    final BillingAddress billingAddr = new BillingAddress(selectedBillingMember);

                    CheckoutFlow.addBillingAddress(billingAddr, new AddressCallback() {

                        @Override
                        public final void onAddressResult(String addressId, String errorMessage) {

                            if (activity != null) {

                                if (errorMessage == null) {
                                    final PaymentMethod pm = new PaymentMethod();

                                    String cardBrand;
                                    if (payment.getPaymentCard() != null && payment.getPaymentCard().size() > 0
                                            && !TextUtils.isEmpty(payment.getPaymentCard().get(0).getCardBrand())) {
                                        cardBrand = payment.getPaymentCard().get(0).getCardBrand();
                                    } else {
                                        cardBrand = "";
                                    }

                                    pm.setCardType(cardBrand);

                                    if (checkoutType.equalsIgnoreCase("VME") && !TextUtils.isEmpty(callId)) {
                                        pm.setPaymentType("1");
                                        pm.setAuthorized("Y");
                                        pm.setCallId(callId);
                                    }

                                    submitOrder(pm, SessionManager.getCachedMember().getEmailAddress(), true);
                                } else {
                                    activity.showErrorDialog(errorMessage, false);
                                    Crittercism.leaveBreadcrumb("Apply Address error:" + errorMessage);
                                    hideLoading();
                                    AnalyticsTracker.getInstance().logTransactionEvent(
                                            activity.getResources().getString(R.string.place_order_invalid_info));
                                }
                            }

                        }
                    });
                }
            } else {

                // Saved-card branch. It checks, in order, that a card is selected, that the card
                // is not expired, and that no CVV is pending. A pending CVV opens the card page,
                // whose submitCvv call comes back to this method.
                CCDetails selectedPaymentMember = null;
                if (Access.getInstance().isNephos()) {
                    selectedPaymentMember = new CCDetails(SessionManager.findUserPayment(paymentMethodId));
                } else {
                    selectedPaymentMember = SessionManager.findCreditCard(paymentMethodId);
                }
                if (selectedPaymentMember == null) {
                    activity.showErrorDialog(R.string.payment_method_required, false);
                    AnalyticsTracker.getInstance().logTransactionEvent(
                            activity.getResources().getString(R.string.place_order_incomplete_info));
                } else if (isCardExpired(selectedPaymentMember.getExpirationMonth(), selectedPaymentMember.getExpirationYear())) {
                    activity.showErrorDialog(R.string.card_expiration_error, false);
                } else if (captchaRequired) {
                    CreditCardFragment cardPage = new CreditCardFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("ccData", selectedPaymentMember);
                    cardPage.setArguments(args);
                    // cvvListener makes CreditCardFragment hand the entered CVV back through
                    // submitCvv.
                    cardPage.cvvListener = this;
                    activity.selectFragment("021", cardPage, TransitionAnimation.RIGHT);
                } else {
                    final CCDetails details = selectedPaymentMember;
                    showLoading();

                    if (Access.getInstance().isNephos()) {
                        // This local payment is the saved UserPayment for the selected id. It
                        // shadows the wallet field, which is null in this branch.
                        final UserPayment payment = SessionManager.findUserPayment(paymentMethodId);

                        if (payment != null) {
                            // The billing address and the saved payment are sent to the cart
                            // together, and the order is submitted only on success.
                            CheckoutFlow.addSavedCardPayment(selectedBillingMember, payment,
                                    new SavedCardCallback() {

                                        @Override
                                        public final void onSavedCardResult(boolean success) {

                                            if (activity != null) {
                                                if (success) {
                                                    PaymentMethod pm = new PaymentMethod(details);
                                                    // use the saved payment's type as card type when present
                                                    if (payment != null && !TextUtils.isEmpty(payment.getPaymentType())) {
                                                        pm.setCardType(payment.getPaymentType());
                                                    }
                                                    String emailAddress = "";
                                                    if (SessionManager.getUserDetails() != null && SessionManager.getUserDetails().getUserProfile() != null &&
                                                            SessionManager.getUserDetails().getUserProfile().getContact() != null) {
                                                        Contact contact = SessionManager.getUserDetails().getUserProfile().getContact();
                                                        if (contact != null) {
                                                            emailAddress = contact.getEmail();
                                                        }
                                                    }
                                                    // The second argument is false here and true in the
                                                    // wallet branch.
                                                    submitOrderRequest(pm, false, emailAddress);
                                                } else {
                                                    hideLoading();
                                                    Crittercism.leaveBreadcrumb(activity.getResources().getString(R.string.payment_method_error));

                                                    activity.showErrorDialog(activity.getResources().getString(R.string.payment_method_error),
                                                            false);

                                                    AnalyticsTracker.getInstance().logTransactionEvent(
                                                            activity.getResources().getString(R.string.place_order_invalid_info));
                                                    AnalyticsTracker.getInstance().logTransactionEvent(
                                                            activity.getResources().getString(R.string.place_order_exception));
                                                }
                                            }
                                        }
                                    });
                        } else {
                            hideLoading();
                            activity.showErrorDialog(activity.getResources().getString(R.string.payment_method_required), false);
                        }
                    } else {

                        final BillingAddress billingAddr = new BillingAddress(selectedBillingMember);
                        CheckoutFlow.addBillingAddress(billingAddr, new AddressCallback() {

                            @Override
                            public final void onAddressResult(String addressId, String errorMessage) {

                                if (activity != null) {
                                    if (errorMessage == null) {

                                        // The CVV is attached only when the captcha was not passed
                                        // and a code was entered.
                                        final PaymentMethod method = new PaymentMethod(details);

                                        if (!captchaPassed && !TextUtils.isEmpty(cardVerificationCode)) {
                                            method.setCardVerificationCode(cardVerificationCode);
                                        }

                                        // The payment method is added only after the cart has
                                        // accepted the billing address.
                                        CheckoutFlow.addPaymentMethod(method, new MessageCallback() {

                                            @Override
                                            public final void onPaymentResult(String errorMessage) {


                                                if (activity != null) {

                                                    if (errorMessage == null) {
                                                        // The card type is copied from the saved card after
                                                        // the cart accepts the method, just before
                                                        // submitOrder.
                                                        method.setCardType(details.getCardType());


                                                        submitOrder(method, SessionManager.getCachedMember().getEmailAddress(), false);
                                                    } else {
                                                        activity.showErrorDialog(errorMessage, false);
                                                        Crittercism.leaveBreadcrumb("Apply payment method error:" + errorMessage);
                                                        hideLoading();
                                                        // Clearing the CVV and recomputing captchaRequired
                                                        // from captchaPassed makes the next attempt ask for
                                                        // the CVV again if the captcha had failed.
                                                        cardVerificationCode = "";
                                                        captchaRequired = !captchaPassed;

                                                        AnalyticsTracker.getInstance().logTransactionEvent(
                                                                activity.getResources().getString
                                                                        (R.string.place_order_invalid_info));
                                                        AnalyticsTracker.getInstance().logTransactionEvent(
                                                                activity.getResources().getString
                                                                        (R.string.place_order_exception));
                                                    }
                                                }

                                            }
                                        });
                                    } else {
                                        activity.showErrorDialog(errorMessage, false);
                                        Crittercism.leaveBreadcrumb("Apply Address error:" + errorMessage);
                                        hideLoading();
                                        cardVerificationCode = "";
                                        captchaRequired = !captchaPassed;

                                        AnalyticsTracker.getInstance().logTransactionEvent(
                                                activity.getResources().getString(R.string.place_order_invalid_info));
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }

    }

    /**
     * Handles every clickable control. Add buttons open the address or card editor. List toggles
     * expand one section's list while collapsing the other two. List rows change the selection.
     * Only the add links inside the expanded lists set pendingEditTarget, so only an entry added
     * from there becomes selected on return.
     */
    @Override
    public void onClick(View v) {
        // The base class sees the click first.
        super.onClick(v);
        Activity activity = getActivity();
        switch (v.getId()) {
            // The top-level add buttons open the editor without setting pendingEditTarget.
            case R.id.add_address_shipping: {
                Fragment fragment = Fragment.instantiate(activity, AddressEditFragment.class.getName());
                ((MainActivity) activity).selectFragment("020", fragment, TransitionAnimation.RIGHT);
                break;
            }
            // Sets the target before opening the editor, so bindViews selects the new address on
            // return.
            case R.id.address_shipping_add: {
                pendingEditTarget = "shipping";
                Fragment fragment = Fragment.instantiate(activity, AddressEditFragment.class.getName());
                ((MainActivity) activity).selectFragment("020", fragment, TransitionAnimation.RIGHT);
                break;
            }
            case R.id.add_address_billing: {
                Fragment fragment = Fragment.instantiate(activity, AddressEditFragment.class.getName());
                ((MainActivity) activity).selectFragment("020", fragment, TransitionAnimation.RIGHT);
                break;
            }
            case R.id.address_billing_add: {
            	pendingEditTarget = "billing";
                Fragment fragment = Fragment.instantiate(activity, AddressEditFragment.class.getName());
                ((MainActivity) activity).selectFragment("020", fragment, TransitionAnimation.RIGHT);
                break;
            }
            case R.id.add_card: {
                Fragment fragment = Fragment.instantiate(activity, CreditCardFragment.class.getName());
                ((MainActivity) activity).selectFragment("021", fragment, TransitionAnimation.RIGHT);
                break;
            }
            case R.id.card_add: {
            	pendingEditTarget = "payment";
                Fragment paymentPage = Fragment.instantiate(activity, CreditCardFragment.class.getName());
                ((MainActivity) activity).selectFragment("021", paymentPage, TransitionAnimation.RIGHT);
                break;
            }
            // Rebuilds the shipping list each time it is opened. isNephos() user addresses are
            // converted to Address; otherwise the cached member list is used as is.
            case R.id.shipping_addresses:

                if(paymentCardViewExpand.getVisibility() == View.VISIBLE) {
                    paymentCardViewExpand.setVisibility(View.GONE);
                    paymentCardView.setVisibility(View.VISIBLE);
                }
                if(billingCardViewExpand.getVisibility() == View.VISIBLE) {
                    billingCardViewExpand.setVisibility(View.GONE);
                    billingCardView.setVisibility(View.VISIBLE);
                }
                shippingCardView.setVisibility(View.GONE);
                shippingCardViewExpand.setVisibility(View.VISIBLE);
                // Removing the old rows keeps a second opening from stacking a new list under the
                // first.
                addressBookLayout.removeAllViews();
                if (((Access.getInstance().isNephos() && SessionManager.getUserAddresses() != null)
                        || (!Access.getInstance().isNephos() && SessionManager.getCachedMember() != null))) {
                    List<Address> addressList = new ArrayList<Address>();
                    List<UserAddress> userAddressList = SessionManager.getUserAddresses();
                    if (Access.getInstance().isNephos() && userAddressList != null && userAddressList.size() > 0) {
                        for (UserAddress temp : userAddressList) {
                            addressList.add(new Address(temp));
                        }
                    } else if (!Access.getInstance().isNephos()) {
                        addressList = SessionManager.getCachedMember().getAddress();
                    }
                    if (addressList != null && addressList.size() > 0) {
                        for (int i = 0; i < addressList.size(); i++) {
                            String addressId = addressList.get(i).getAddressId();
                            Address m = null;
                            // Each row's address is resolved again by id before display.
                            if (Access.getInstance().isNephos()) {
                                m = new Address(SessionManager.findUserAddress(addressId));
                            } else {
                                m = SessionManager.findAddress(addressId);
                            }

                            LayoutInflater inflater = (LayoutInflater) this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View myLayout = inflater.inflate(R.layout.checkout_shipping_address_item, addressBookLayout, false);
                            LinearLayout addressBox = (LinearLayout) myLayout
                                    .findViewById(R.id.address_box);
                            TextView addAddressText = (TextView) myLayout
                                    .findViewById(R.id.address_shipping_add);
                            ImageView check = (ImageView) myLayout.findViewById(R.id.check_image);
                            TextView shipAddrName = (TextView) myLayout
                                    .findViewById(R.id.shipping_name);
                            TextView shipAddress = (TextView) myLayout
                                    .findViewById(R.id.shipping_addr);
                            addressBox.setOnClickListener(this);
                            addAddressText.setOnClickListener(this);

                            // Each row carries the resolved address under R.id.address and its id
                            // under R.id.address_book; the address_box case reads these same keys.
                            addressBox.setTag(R.id.address, m);
                            addressBox.setTag(R.id.address_book, addressId);
                            if (addressId.equals(shippingAddressId)) {
                                check.setVisibility(View.VISIBLE);
                            } else {
                                check.setVisibility(View.INVISIBLE);
                            }

                            // Only the last row shows the add link, so a list of three addresses
                            // shows it once, under the third.
                            if ((i == addressList.size() - 1)) {
                                addAddressText.setVisibility(View.VISIBLE);
                                addAddressText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_shipping_address, 0, 0, 0);
                                addAddressText.setText(R.string.add_shipping_address);
                            }

                            shipAddrName.setText(formatName(m));
                            shipAddress.setText(formatAddress(m));
                            addressBookLayout.addView(myLayout);
                        }
                    }
                }
                break;
            // Builds the billing list the same way, with its own layout and tag keys, and marks
            // the current billing selection.
            case R.id.billing_addresses:
                if(shippingCardViewExpand.getVisibility() == View.VISIBLE) {
                    shippingCardViewExpand.setVisibility(View.GONE);
                    shippingCardView.setVisibility(View.VISIBLE);
                }
                if(paymentCardViewExpand.getVisibility() == View.VISIBLE) {
                    paymentCardViewExpand.setVisibility(View.GONE);
                    paymentCardView.setVisibility(View.VISIBLE);
                }
                billingBookLayout.removeAllViews();
                billingCardView.setVisibility(View.GONE);
                billingCardViewExpand.setVisibility(View.VISIBLE);

                if (((Access.getInstance().isNephos() && SessionManager.getUserAddresses() != null) || (!Access
                        .getInstance().isNephos() && SessionManager.getCachedMember() != null))) {
                    List<Address> addressList = new ArrayList<Address>();
                    List<UserAddress> userAddressList = SessionManager.getUserAddresses();
                    if (Access.getInstance().isNephos() && userAddressList != null && userAddressList.size() > 0) {
                        for (UserAddress temp : userAddressList) {
                            addressList.add(new Address(temp));
                        }
                    } else if (!Access.getInstance().isNephos()) {
                        addressList = SessionManager.getCachedMember().getAddress();
                    }
                    if (addressList != null && addressList.size() > 0) {

                        for (int i = 0, len = addressList.size(); i < len; i++) {
                            String addressId = addressList.get(i).getAddressId();
                            Address address = null;
                            if (Access.getInstance().isNephos()) {
                                address = new Address(SessionManager.findUserAddress(addressId));
                            } else {
                                address = SessionManager.findAddress(addressId);
                            }
                            LayoutInflater billInflater = (LayoutInflater) getActivity()
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View billLayout = billInflater.inflate(R.layout.checkout_billing_address_item,
                                    billingBookLayout, false);
                            LinearLayout addressBox = (LinearLayout) billLayout.findViewById(R.id.billing_box);
                            TextView addAddressText = (TextView) billLayout.findViewById(R.id.address_billing_add);
                            billLayout.findViewById(R.id.billing_divider_line);
                            ImageView check = (ImageView) billLayout.findViewById(R.id.check_image_billing);
                            TextView shipAddrName = (TextView) billLayout.findViewById(R.id.billing_name);
                            TextView shipAddress = (TextView) billLayout.findViewById(R.id.billing_address);
                            addressBox.setOnClickListener(this);
                            addAddressText.setOnClickListener(this);

                            // The billing_box case reads the address and id back from these two
                            // keys, so both places must use the same ids.
                            addressBox.setTag(R.id.accessory_price, address);
                            addressBox.setTag(R.id.accessory_container, addressId);
                            if (addressId.equals(billingAddressId)) {
                                check.setVisibility(View.VISIBLE);
                            } else {
                                check.setVisibility(View.INVISIBLE);
                            }

                            if (i == addressList.size() - 1) {
                                addAddressText.setVisibility(View.VISIBLE);
                                addAddressText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_shipping_address, 0, 0, 0);
                                addAddressText.setText(R.string.add_new_billing_address);
                            }

                            shipAddrName.setText(formatName(address));
                            shipAddress.setText(formatAddress(address));
                            billingBookLayout.addView(billLayout);

                        }
                    }
                }

                break;
            // Payment list: isNephos() payments are converted to CCDetails when present; otherwise
            // the cached member's cards are used.
            case R.id.payment_methods:
                if(shippingCardViewExpand.getVisibility() == View.VISIBLE) {
                    shippingCardViewExpand.setVisibility(View.GONE);
                    shippingCardView.setVisibility(View.VISIBLE);
                }
                if(billingCardViewExpand.getVisibility() == View.VISIBLE) {
                    billingCardViewExpand.setVisibility(View.GONE);
                    billingCardView.setVisibility(View.VISIBLE);
                }
                cardListLayout.removeAllViews();
                paymentCardView.setVisibility(View.GONE);
                paymentCardViewExpand.setVisibility(View.VISIBLE);
                if (((Access.getInstance().isNephos() && SessionManager.getUserDetails() != null) || (!Access
                        .getInstance().isNephos() && SessionManager.getCachedMember() != null))) {

                    List<CCDetails> cards = new ArrayList<CCDetails>();
                    List<UserPayment> list = SessionManager.getUserPayments2();
                    if (Access.getInstance().isNephos() && list != null && list.size() > 0) {
                        for (UserPayment temp : list) {
                            cards.add(new CCDetails(temp));
                        }
                    } else {
                        cards = SessionManager.getCachedMember().getCreditCard();
                    }

                    if (cards != null && cards.size() > 0) {

                        for (int i = 0, len = cards.size(); i < len; i++) {
                            CCDetails details = cards.get(i);
                            String cardId = details.getCreditCardId();
                            // Takes the last four characters of the card number, so each stored
                            // number must have at least four characters.
                            String last4digits = details.getCardNumber().substring(
                                    details.getCardNumber().length() - 4);
                            String cardText = details.getCardType() + " " + dotSeparator + last4digits;
                            String expDate = String.format(activity.getResources().getString(R.string.exp_date_checkout),
                                    details.getExpirationMonth(), details.getExpirationYear());


                            String cId = cards.get(i).getCreditCardId();
                            CCDetails ccDetails = null;
                            if (Access.getInstance().isNephos()) {
                                ccDetails = new CCDetails(SessionManager.findUserPayment(cId));
                            } else {
                                ccDetails = SessionManager.findCreditCard(cId);
                            }
                            LayoutInflater tInflater = (LayoutInflater) this.getActivity()
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            View cardLayout = tInflater.inflate(R.layout.checkout_payment_method_card_item,
                                    cardListLayout, false);
                            LinearLayout cardBox = (LinearLayout) cardLayout.findViewById(R.id.card_box);
                            TextView cardAdd = (TextView) cardLayout.findViewById(R.id.card_add);
                            ImageView cardImage = (ImageView) cardLayout.findViewById(R.id.image_logo);
                            ImageView check = (ImageView) cardLayout.findViewById(R.id.check_image_card);
                            TextView cardName = (TextView) cardLayout.findViewById(R.id.card_number);
                            TextView cardExp = (TextView) cardLayout.findViewById(R.id.card_exp_date);
                            cardBox.setOnClickListener(this);
                            cardAdd.setOnClickListener(this);

                            // The card_box case reads the selected id from R.id.about_value.
                            cardBox.setTag(details);
                            cardBox.setTag(R.id.about_table, ccDetails);
                            cardBox.setTag(R.id.about_value, cId);

                            if (cardId.equals(paymentMethodId)) {
                                check.setVisibility(View.VISIBLE);
                            } else {
                                check.setVisibility(View.GONE);
                            }

                            if (i == cards.size() - 1) {
                                cardAdd.setVisibility(View.VISIBLE);
                                cardAdd.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_card, 0, 0, 0);
                                cardAdd.setText(R.string.add_new_card);
                            }

                            cardName.setText(cardText);
                            cardExp.setText(expDate);
                            cardImage.setImageResource(CardType.findByName(details.getCardType()).imageResId);
                            cardListLayout.addView(cardLayout);
                        }
                    }
                }

                break;
            // Selecting a card collapses the lists, shows the chosen card's type, number and
            // expiry, and stores its id.
            case R.id.card_box: {

                if(shippingCardViewExpand.getVisibility() == View.VISIBLE) {
                    shippingCardViewExpand.setVisibility(View.GONE);
                    shippingCardView.setVisibility(View.VISIBLE);
                }
                if(billingCardViewExpand.getVisibility() == View.VISIBLE) {
                    billingCardViewExpand.setVisibility(View.GONE);
                    billingCardView.setVisibility(View.VISIBLE);
                }

                v.getTag(R.id.about_table);
                String id = (String) v.getTag(R.id.about_value);
                LayoutInflater tInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View tempView = tInflater.inflate(R.layout.checkout_payment_method_card_item,
                        cardListLayout, false);
                ImageView check = (ImageView) tempView.findViewById(R.id.check_image_card);
                check.setVisibility(View.GONE);

                paymentCardViewExpand.setVisibility(View.GONE);
                paymentCardView.setVisibility(View.VISIBLE);
                CCDetails payment = null;
                if (Access.getInstance().isNephos()) {
                    payment = new CCDetails(SessionManager.findUserPayment(id));
                } else {
                    payment = SessionManager.findCreditCard(id);
                }

                String expDate = String.format(activity.getResources().getString(R.string.exp_date_checkout), payment
                        .getExpirationMonth(), payment.getExpirationYear());

                String cardName = payment.getCardType() + " " +dotSeparator + " " + payment.getCardNumber();
                paymentMethodText.setText(cardName);
                paymentExpireText.setText(expDate);

                cardImage.setImageResource(CardType.findByName(payment.getCardType()).imageResId);
                Bundle args = getArguments();
                // The id goes to both the field and the arguments so the choice survives the views
                // being bound again.
                paymentMethodId = id;
                args.putString("paymentMethodId", id);

                cardVerificationCode = "";
                captchaRequired = !captchaPassed;
                break;
            }
            // Selecting a shipping row shows it and stores its id, then sends it to the cart
            // straight away so the totals follow the new address.
            case R.id.address_box: {

                if(paymentCardViewExpand.getVisibility() == View.VISIBLE) {
                    paymentCardViewExpand.setVisibility(View.GONE);
                    paymentCardView.setVisibility(View.VISIBLE);
                }
                if(billingCardViewExpand.getVisibility() == View.VISIBLE) {
                    billingCardViewExpand.setVisibility(View.GONE);
                    billingCardView.setVisibility(View.VISIBLE);
                }

                // The values stored on this row by the shipping_addresses case.
                Address addr = (Address) v.getTag(R.id.address);
                String addrId = (String) v.getTag(R.id.address_book);
                LayoutInflater addrInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View llb = addrInflater.inflate(R.layout.checkout_shipping_address_item, addressBookLayout, false);
                ImageView check = (ImageView) llb.findViewById(R.id.check_image);
                check.setVisibility(View.GONE);

                shippingCardViewExpand.setVisibility(View.GONE);
                shippingCardView.setVisibility(View.VISIBLE);

                shippingNameText.setText(formatName(addr));
                shippingAddrText.setText(formatAddress(addr));


                Bundle args = getArguments();
                shippingAddressId = addrId;
                args.putString("shippingAddrId", addrId);
                if(Access.getInstance().isNephos())
                {
                    applyNephosShippingAddress();
                } else {

                    applyShippingAddress();
                }


                break;
            }
            // Selecting a billing row updates the billing text and id.
            case R.id.billing_box: {

                if(shippingCardViewExpand.getVisibility() == View.VISIBLE) {
                    shippingCardViewExpand.setVisibility(View.GONE);
                    shippingCardView.setVisibility(View.VISIBLE);
                }
                if(paymentCardViewExpand.getVisibility() == View.VISIBLE) {
                    paymentCardViewExpand.setVisibility(View.GONE);
                    paymentCardView.setVisibility(View.VISIBLE);
                }

                Address billAddr = (Address) v.getTag(R.id.accessory_price);
                String billId = (String) v.getTag(R.id.accessory_container);
                LayoutInflater billAddrInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View checkView = billAddrInflater.inflate(R.layout.checkout_billing_address_item, billingBookLayout, false);
                ImageView checkImage = (ImageView) checkView.findViewById(R.id.check_image_billing);
                checkImage.setVisibility(View.GONE);

                billingCardViewExpand.setVisibility(View.GONE);
                billingCardView.setVisibility(View.VISIBLE);

                billingNameText.setText(formatName(billAddr));
                billingAddrText.setText(formatAddress(billAddr));
                Bundle bargs = getArguments();
                billingAddressId = billId;
                bargs.putString("billingAddrId", billId);

                // For non-isNephos(), the current shipping address is sent again. Its callback
                // moves billingAddressId along only when it equals the shipping id from before
                // that call.
                if(!Access.getInstance().isNephos()) {
                    applyShippingAddress();
                }


                break;
            }
            default:
                break;
        }
    }

    /**
     * Joins the first and last names with one space: "Ann" and "Lee" give "Ann Lee". An empty
     * first name yields "" even when a last name exists, and a null address also yields "".
     */
    private static String formatName(Address address) {
        StringBuilder sb = new StringBuilder();
        if (address != null && !TextUtils.isEmpty(address.getFirstName())) {
            sb.append(address.getFirstName());
            if (!TextUtils.isEmpty(address.getLastName())) {
                sb.append(" ").append(address.getLastName());

            }
        }
        return sb.toString();
    }

    private static String formatAddress(Address address) {
        StringBuilder sb = new StringBuilder();
        if (address != null) {
            if (!TextUtils.isEmpty(address.getCompanyName())) {
                sb.append(address.getCompanyName()).append(" ");
            }
            sb.append(address.getAddress1() + " ");
            if (!TextUtils.isEmpty(address.getAddress2())) {
                sb.append(address.getAddress2()).append(" ");
            }
            if (!TextUtils.isEmpty(address.getCity())) {
                sb.append(address.getCity());
                if (!TextUtils.isEmpty(address.getState())) {
                    sb.append(" ").append(address.getState());
                }
                if (!TextUtils.isEmpty(address.getZipCode())) {
                    sb.append(" ").append(address.getZipCode());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Called by CreditCardFragment after captchaRequired sent the user there. Storing the code and
     * clearing captchaRequired lets the repeated placeOrder go on to submit the saved card with
     * that CVV.
     */
    @Override
    public final void submitCvv(String code) {
        this.cardVerificationCode = code;
        this.captchaRequired = false;
        placeOrder();
    }


}
