/*
 * Runs the guest checkout screen. It collects a shipping address, an optional separate billing
 * address and card details, sends them through CheckoutFlow, and then places the order. bindViews
 * wires the views, restores addresses that onPause kept in static fields, and chooses between
 * manual entry and an external-checkout path driven by a serialized Payment in the arguments.
 * Submitting addresses runs submitShippingAddress and then submitBillingOrder, or only the billing
 * step when the cart is pickup-only (tracked by billingHidden), and the Access isNephos flag picks
 * which backend calls are made. onPrepareCheckout and showEditState switch between the
 * address-editing layout and the payment layout.
 */
package app.staples.mobile.cfa.checkout;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.creditcard.CardNumberInputFilter;
import app.staples.mobile.cfa.creditcard.CardNumberValidator;
import app.staples.mobile.cfa.creditcard.CardType;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.AddressBlock;
import app.staples.mobile.cfa.widget.PageType;
import app.staples.mobile.cfa.widget.SimpleCallback;

import com.squareup.picasso.Picasso;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.cart.BillingAddress;
import com.talterel.mobile.common.access.channel.model.cart.PaymentMethod;
import com.talterel.mobile.common.access.channel.model.cart.Product;
import com.talterel.mobile.common.access.channel.model.cart.ShippingAddress;
import com.talterel.mobile.common.access.channel.model.processpayment.Address;
import com.talterel.mobile.common.access.channel.model.processpayment.Payment;
import com.talterel.mobile.common.access.nephos.model.cart.StoreAddress;
import com.talterel.mobile.common.access.nephos.model.user.Email;
import com.talterel.mobile.common.access.nephos.model.user.UserAddress;
import com.talterel.mobile.common.analytics.Tracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own listener for text changes, clicks, focus, the billing switch, editor actions and
 * AddressBlock done events, so each handler branches on the view id or on which field's text
 * changed.
 */
public class GuestCheckoutFragment extends CheckoutFragment implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener, SimpleCallback {

    static final String TAG = GuestCheckoutFragment.class.getSimpleName();

    /**
     * Set true by bindViews when the cart is pickup-only. From then on the shipping form is not
     * shown, and every submit path goes straight to submitBillingOrder instead of
     * submitShippingAddress.
     */
    boolean billingHidden = false;

    AddressBlock shippingAddressBlock;
    AddressBlock billingAddressBlock;

    private CardView shippingAddressCard;
    private CardView billingBoxCard;

    /**
     * Static, so typed addresses outlive this fragment instance: onPause stores them and a later
     * bindViews puts them back, but only when no external payment data was passed in.
     */
    private static ShippingAddress shippingAddressCache;
    private static ShippingAddress billingAddressCache;

    /**
     * Static copy of the same-as-shipping switch, stored in onPause. It starts as true, and
     * bindViews forces it to false for pickup-only carts.
     */
    private static boolean useShippingAsBilling = true;

    private LinearLayout pickupLayout;

    public EditText cardNumberField;
    private ImageView cardImage;
    public EditText expirationMonthField;
    public EditText expirationYearField;
    public EditText cidField;
    private Button validateButton;

    private View guestPaymentLayout;

    private View billingSelectLayout;
    private View shippingAddonLayout;
    private View billingAddonLayout;
    private View billingAddressHeading;
    private View paymentMethodLayout;
    private View paymentAmexLayout;

    private TextView shippingAddressHeading;
    private TextView shippingZipField;
    private TextView billingZipField;

    private Switch useShippingAddressSwitch;

    private TextView shippingAddressText;

    private TextView billingAddressText;

    private CardView pickupCard;

    private ImageView paymentCardImage;
    private TextView paymentCardNumberText;
    private TextView paymentExpiryText;
    /**
     * Payment handed in through the arguments. When it is non-null, the external-payment flow
     * runs: the card fields are replaced by a card summary, and placeOrder sends only the card
     * brand instead of a typed card.
     */
    private Payment processPayment;

    private String checkoutType;

    private ImageView scanCardButton;
    private String callId;
    /**
     * Handling cost, shipping and tax taken from the arguments. The external-payment flow on
     * Nephos applies them with applyCheckoutResult without making a new request.
     */
    private Float nephosTotalHandlingCost;
    private String nephosShipping;
    private Float nephosTax;
    /**
     * Date validity flags that afterTextChanged updates and placeOrder checks. They start true, so
     * an untouched field never blocks the date check, and onResume resets both.
     */
    private boolean expirationMonthValid = true;
    private boolean expirationYearValid = true;

    /**
     * Packs every input into the fragment arguments, which onResume and bindViews read back by the
     * same keys. putFloat takes a primitive, so passing null for either Float here throws a
     * NullPointerException on unboxing.
     */
    public static CheckoutFragment newInstance(String checkoutType, Payment paymentData, String callId,
                                               Float nephosHandlingCost, String nephosShipping, Float nephosTax) {
        CheckoutFragment fragment = new GuestCheckoutFragment();
        Bundle args = new Bundle();
        args.putString("checkoutType", checkoutType);
        args.putSerializable("processPaymentParamters", paymentData);
        args.putSerializable("callId", callId);
        args.putFloat("nephosHandlingCost", nephosHandlingCost);
        args.putString("nephosShipping", nephosShipping);
        args.putFloat("nephosTax", nephosTax);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Re-reads the checkout type and payment each time the screen returns, so the action bar
     * config follows the data: AMEX_COGUEST when payment data exists, COGUEST when it does not.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resetting to true means a date entered before the pause counts as valid until the field
        // is edited again.
        expirationMonthValid = true;
        expirationYearValid = true;

        Bundle args = getArguments();
        checkoutType = args.getString("checkoutType");
        processPayment = (Payment) args.getSerializable("processPaymentParamters");
        if (processPayment != null) {
            ActionBar.getInstance().setConfig(PageType.AMEX_COGUEST);
        } else {
            ActionBar.getInstance().setConfig(PageType.COGUEST);
        }
        ActionBar.getInstance().setVisibility(View.VISIBLE);

        Tracker.getInstance().trackStateForCheckoutReviewAndPay(false, false);
    }

    /**
     * Copies both blocks' addresses and the switch state into the static fields, then closes any
     * place popups before handing on to the superclass.
     */
    @Override
    public void onPause() {
        // Remember the user's input so it can be restored later
        shippingAddressCache = shippingAddressBlock.getShippingAddress();
        billingAddressCache = billingAddressBlock.getShippingAddress();
        useShippingAsBilling = useShippingAddressSwitch.isChecked();

        // We can't have popup windows from the AddressBlocks staying on screen.
        if (shippingAddressBlock != null) {
            shippingAddressBlock.dismissPlacePopup();
        }
        if (billingAddressBlock != null) {
            billingAddressBlock.dismissPlacePopup();
        }

        super.onPause();
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.checkout_guest_entry;
    }

    /**
     * Runs when the view is created. It looks up every view, reads the arguments, restores cached
     * input and sets which sections show for the cart's mix of pickup and ship-to-home items. For
     * an external checkout type it then either starts that checkout or fills the form from the
     * payment data and advances.
     */
    @Override
    protected final void bindViews(View fragmentView) {
        // Storing the fragment as the root view's tag lets code that holds only the view get the
        // fragment back through getTag.
        fragmentView.setTag(this);

        shippingAddressHeading = (TextView) fragmentView.findViewById(R.id.shipping_addr_heading);
        shippingAddressBlock = (AddressBlock) fragmentView.findViewById(R.id.shipping_addr_layout);
        shippingAddressBlock.setOnDoneListener(this);
        shippingAddressCard = (CardView) fragmentView.findViewById(R.id.shipping_addr_block_cardview);
        billingAddressBlock = (AddressBlock) fragmentView.findViewById(R.id.billing_addr_layout);
        billingAddressBlock.setOnDoneListener(this);
        billingBoxCard = (CardView) fragmentView.findViewById(R.id.billing_box_cardview);

        billingAddressHeading = fragmentView.findViewById(R.id.billing_addr_heading);
        // Both address blocks use the same field ids (zipCode, firstName), so these lookups search
        // inside each block rather than the whole fragment view.
        shippingZipField = (TextView) shippingAddressBlock.findViewById(R.id.zipCode);
        billingZipField = (TextView) billingAddressBlock.findViewById(R.id.zipCode);
        EditText shippingFirstName = (EditText) shippingAddressBlock.findViewById(R.id.firstName);
        EditText billingFirstName = (EditText) billingAddressBlock.findViewById(R.id.firstName);
        validateButton = (Button) fragmentView.findViewById(R.id.precheckout_validate_button);

        guestPaymentLayout = fragmentView.findViewById(R.id.guest_payment_layout);

        billingSelectLayout = fragmentView.findViewById(R.id.billing_select_layout);
        shippingAddonLayout = fragmentView.findViewById(R.id.shipping_addon_layout);
        billingAddonLayout = fragmentView.findViewById(R.id.billing_addon_layout);

        shippingAddressText = (TextView) fragmentView.findViewById(R.id.shipping_address_guest);
        billingAddressText = (TextView) fragmentView.findViewById(R.id.billing_address_guest);

        paymentMethodLayout = fragmentView.findViewById(R.id.payment_method_layout);
        // The card fields live inside the payment-method layout, which onPrepareCheckout swaps for
        // the card summary when external payment data exists.
        cardNumberField = (EditText) paymentMethodLayout.findViewById(R.id.cardNumber);
        cardImage = (ImageView) paymentMethodLayout.findViewById(R.id.card_image);
        expirationMonthField = (EditText) paymentMethodLayout.findViewById(R.id.expiration_month);
        expirationYearField = (EditText) paymentMethodLayout.findViewById(R.id.expiration_year);
        cidField = (EditText) paymentMethodLayout.findViewById(R.id.cid);

        useShippingAddressSwitch = (Switch) fragmentView.findViewById(R.id.useShipAddrAsBillingAddr_switch);

        paymentCardImage = (ImageView) fragmentView.findViewById(R.id.payment_card_image);
        paymentCardNumberText = (TextView) fragmentView.findViewById(R.id.payment_card_number);
        paymentExpiryText = (TextView) fragmentView.findViewById(R.id.payment_expiry_date);
        pickupLayout = (LinearLayout) fragmentView.findViewById(R.id.pickup_layout);
        pickupCard = (CardView) fragmentView.findViewById(R.id.pickup_cardview);

        // The scan icon is wired here, separately from the other click listeners below, and it
        // opens the activity's card scanner through onClick.
        scanCardButton = (ImageView) fragmentView.findViewById(R.id.scan_card);
        scanCardButton.setOnClickListener(this);

        paymentAmexLayout = fragmentView.findViewById(R.id.payment_amex_layout);

        // The arguments are read again here because bindViews uses these fields before onResume
        // has set them.
        Bundle args = getArguments();
        checkoutType = args.getString("checkoutType");
        callId = args.getString("callId");
        processPayment = (Payment) args.getSerializable("processPaymentParamters");
        nephosTotalHandlingCost = args.getFloat("nephosHandlingCost");
        nephosShipping = args.getString("nephosShipping");
        nephosTax = args.getFloat("nephosTax");

        // Cached input is restored only for manual entry. With external payment data, the blocks
        // are filled from that data further down instead.
        if (shippingAddressCache != null && processPayment == null) {
            shippingAddressBlock.setShippingAddress(shippingAddressCache);
        }
        if (billingAddressCache != null && processPayment ==null) {
            billingAddressBlock.setShippingAddress(billingAddressCache);
        }

        // Default state assumes a card that needs a CVV. updateCardType later hides the CVV field
        // and changes the year field's keyboard action once the number shows otherwise.
        cidField.setVisibility(View.VISIBLE);
        expirationYearField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        billingAddressHeading.setVisibility(View.GONE);
        billingBoxCard.setVisibility(View.GONE);
        // Filters run in array order, so the 19-character cap applies before
        // CardNumberInputFilter. Every reader of this field removes spaces before using the
        // number.
        cardNumberField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(19), new CardNumberInputFilter()});
        // The switch is checked before its listener is attached, so setting this default does not
        // run onCheckedChanged.
        useShippingAddressSwitch.setChecked(true);
        useShippingAddressSwitch.setOnCheckedChangeListener(this);

        // Applies only to manual entry. An external checkout type never restores an unchecked
        // switch from the cache.
        if (TextUtils.isEmpty(checkoutType) && !useShippingAsBilling) {
            // Restore the separate billing address choice
            useShippingAddressSwitch.setChecked(false);
            onCheckedChanged(useShippingAddressSwitch, false);
        }

        // These listeners drive the analytics focus events, card-type detection and the month and
        // year checks in afterTextChanged. Only the shipping block's first name is watched for
        // focus.
        shippingAddressBlock.findViewById(R.id.firstName).setOnFocusChangeListener(this);
        cardNumberField.setOnFocusChangeListener(this);
        cardNumberField.addTextChangedListener(this);
        expirationMonthField.addTextChangedListener(this);
        expirationMonthField.setOnFocusChangeListener(this);
        expirationYearField.addTextChangedListener(this);
        shippingZipField.setOnFocusChangeListener(this);
        // Only the CVV field reports editor actions, so onEditorAction sees its Done key.
        cidField.setOnEditorActionListener(this);
        validateButton.setOnClickListener(this);
        shippingAddonLayout.setOnClickListener(this);
        billingAddonLayout.setOnClickListener(this);

        // With only pickup items there is no delivery address. The billing block becomes the only
        // address form, and billingHidden records this for every later submit path.
        if (CartManager.hasPickupItems() && !CartManager.hasShipToHomeItems()) {
            // Pickup only
            shippingAddressCard.setVisibility(View.GONE);
            shippingAddonLayout.setVisibility(View.GONE);
            shippingAddressHeading.setVisibility(View.GONE);
            // The billing card is made visible here, while the default path above left it hidden
            // until the switch is turned off.
            billingBoxCard.setVisibility(View.VISIBLE);
            billingSelectLayout.setVisibility(View.GONE);
            billingAddressHeading.setVisibility(View.VISIBLE);
            useShippingAsBilling = false;
            billingHidden = true;
        }

        // The store list is built for any cart with pickup items, whether or not it also has
        // ship-to-home items.
        if (CartManager.hasPickupItems()) {
            showPickupStores();
        }

        // Restrict the input of the customer name fields
        shippingFirstName.setFilters(new InputFilter[] { AppUtils.nameInputFilter });
        billingFirstName.setFilters(new InputFilter[] { AppUtils.nameInputFilter });

        // For manual entry the blocks are initialised now. The external path does this at the end
        // of its own branch, after it has filled them.
        if (TextUtils.isEmpty(checkoutType)) {
            initAddressBlocks();
        }

        if (!TextUtils.isEmpty(checkoutType)) {
            ImageView indicatorShipping = (ImageView) fragmentView.findViewById(R.id.indicator_shipping);
            ImageView indicatorBilling = (ImageView) fragmentView.findViewById(R.id.indicator_billing);
            // On Nephos the collapsed address summaries lose their indicators and click listeners,
            // so they cannot be reopened for editing. Otherwise, tapping a summary returns it to
            // edit state through onClick.
            if(Access.getInstance().isNephos()) {
                indicatorShipping.setVisibility(View.GONE);
                indicatorBilling.setVisibility(View.GONE);
                shippingAddonLayout.setOnClickListener(null);
                billingAddonLayout.setOnClickListener(null);
            } else {
                indicatorShipping.setVisibility(View.VISIBLE);
                indicatorBilling.setVisibility(View.VISIBLE);
                shippingAddonLayout.setOnClickListener(this);
                billingAddonLayout.setOnClickListener(this);
            }
            Payment paymentData = processPayment;
            if (activity != null) {
                // With no payment data yet, the activity is asked to start the external checkout
                // for this type, and the form is left as it is.
                if (paymentData == null) {
                    activity.startExternalCheckout(checkoutType);
                } else {
                    // The card art, expiry and card lists are read at index 0. Card art falls back
                    // to the blank-card drawable when no image name is given, and Picasso shows
                    // the same drawable while the image loads.
                    Drawable defaultImage = activity.getResources().getDrawable(R.drawable.ic_blank_card);
                    if (paymentData.getCardArt().get(0).getBaseImageFileName() != null) {
                        Picasso.with(activity)
                                .load(paymentData.getCardArt().get(0).getBaseImageFileName())
                                .resize(activity.getResources().getDimensionPixelSize(R.dimen.image_square_size),
                                   activity.getResources().getDimensionPixelSize(R.dimen.height_50dp))
                                .placeholder(defaultImage)
                                .into(paymentCardImage, null);
                    } else {
                        paymentCardImage.setImageDrawable(defaultImage);
                    }
                    // The expiry text is set only when the first expiration entry exists. Its
                    // month and year are formatted through the exp_date_checkout string.
                    if (paymentData.getExpirationDate().get(0) != null) {
                        String expirationText = String.format(activity.getResources().getString(R.string.exp_date_checkout),
                                paymentData.getExpirationDate().get(0).getMonth(),
                                paymentData.getExpirationDate().get(0).getYear());
                        paymentExpiryText.setText(expirationText);
                    }
                    // The brand falls back to an empty string when the card list is missing or
                    // empty or has no brand, so the card label still formats with the last four
                    // digits.
                    String cardType = paymentData.getPaymentCard() != null && paymentData.getPaymentCard().size() > 0 &&
                            !TextUtils.isEmpty(paymentData.getPaymentCard().get(0).getCardBrand())
                            ? paymentData.getPaymentCard().get(0).getCardBrand() : "";
                    String cardNumber = String.format(activity.getResources().getString(R.string.card_text),
                            cardType, paymentData.getLastFourDigits());
                    paymentCardNumberText.setText(cardNumber);
                    // The email comes from the first user entry, or is empty when there is none.
                    // It is given to both blocks so whichever one is shown has it.
                    String userEmail = paymentData.getUserData() != null && paymentData.getUserData().size() > 0 ?
                            paymentData.getUserData().get(0).getUserEmail() : "";
                    if (paymentData.getShippingAddress() != null && paymentData.getShippingAddress().size() > 0) {
                        Address address = paymentData.getShippingAddress().get(0);
                        // The shipping and billing addresses from the payment data overwrite the
                        // blocks, and each is applied only when its list has an entry.
                        shippingAddressBlock.populateFromAddress(address, userEmail);
                    }
                    if (paymentData.getBillingAddress() != null && paymentData.getBillingAddress().size() > 0) {
                        Address address = paymentData.getBillingAddress().get(0);
                        billingAddressBlock.populateFromAddress(address, userEmail);
                    }
                    // Once the blocks are filled, the screen advances by itself if the data
                    // validates. On Nephos, a pickup-only cart submits billing, and a mixed cart
                    // shows both summaries and applies the totals from the arguments without
                    // calling the server. Other backends run onPrepareCheckout and then submit the
                    // addresses.
                    if (Access.getInstance().isNephos()) {
                        activity.hideProgressIndicator();
                        if (billingHidden) {
                            if (billingAddressBlock.validateAll()) {
                                onPrepareCheckout();
                                submitBillingOrder();
                            }
                        } else {
                            if (validateAddresses()) {
                                ShippingAddress address = shippingAddressBlock.getShippingAddress();
                                if (address != null) {
                                    if (address.getCompleteAddress(address) != null) {
                                        shippingAddressText.setText(address.getCompleteAddress(address));
                                    }
                                }
                                BillingAddress billingAddress = buildBillingAddress();
                                if (billingAddress.getCompleteAddress(billingAddress) != null) {
                                    billingAddressText.setText(billingAddress.getCompleteAddress(billingAddress));
                                }
                                applyCheckoutResult(nephosTotalHandlingCost, nephosShipping, nephosTax);
                            }
                        }
                    } else {
                        if (billingHidden) {
                            if (billingAddressBlock.validateAll()) {
                                onPrepareCheckout();
                                submitBillingOrder();
                            }
                        } else if (validateAddresses()) {
                            onPrepareCheckout();
                            submitShippingAddress();
                        }
                    }
                    // Runs after the blocks are filled. Because processPayment is non-null here,
                    // initAddressBlocks leaves both blocks' fields shown.
                    initAddressBlocks();
                }
            }
        }
    }

    /**
     * Initialises both blocks, passing true to the billing block for pickup-only carts and to the
     * shipping block otherwise, and first hides every field. A block's fields are shown again if
     * its cached address has a city or if external payment data filled it.
     */
    private void initAddressBlocks() {
        if (CartManager.hasPickupItems() && !CartManager.hasShipToHomeItems()) {
            // Pickup only case...
            shippingAddressBlock.init(false);
            billingAddressBlock.init(true);
        } else {
            shippingAddressBlock.init(true);
            billingAddressBlock.init(false);
        }
        billingAddressBlock.setFieldsHidden(true);
        shippingAddressBlock.setFieldsHidden(true);

        // A cached address with a non-empty city counts as previously entered, so its fields are
        // revealed instead of staying hidden.
        if (shippingAddressCache != null && !TextUtils.isEmpty(shippingAddressCache.getDeliveryCity())) {
            shippingAddressBlock.setFieldsHidden(false);
        }
        if (billingAddressCache != null && !TextUtils.isEmpty(billingAddressCache.getDeliveryCity())) {
            billingAddressBlock.setFieldsHidden(false);
        }

        if (processPayment != null) {
            shippingAddressBlock.setFieldsHidden(false);
            billingAddressBlock.setFieldsHidden(false);
        }
    }

    /**
     * Done on the CVV field only closes the keyboard. Done from any other view submits the billing
     * step for pickup-only carts and the shipping step otherwise.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (v.getId() == R.id.cid) {
                if (activity != null) {
                    activity.hideSoftKeyboard();
                }
            } else {
                if (billingHidden) {
                    submitBillingOrder();
                } else {
                    submitShippingAddress();
                }
            }
        }
        // Returning false leaves the event unconsumed, so the platform still applies its default
        // Done handling after this.
        return false;
    }

    /**
     * Gaining focus on the first name or the card number logs an analytics event, and entering the
     * month field re-reads the card type. Leaving the card number also re-reads it, and leaving
     * the month only refreshes the card image.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (view.getId() == R.id.firstName) {
                Tracker.getInstance().trackActionForCheckoutEnterAddress();
            } else if (view.getId() == R.id.cardNumber) {
                Tracker.getInstance().trackActionForCheckoutEnterPayment();
            } else if (view.getId() == R.id.expiration_month) {
                updateCardType();
            }
        } else {
            if (view.getId() == R.id.cardNumber) {
                updateCardType();
            }
            if (view.getId() == R.id.expiration_month) {
                // Unlike updateCardType, this path changes only the image and only for recognised
                // types, leaving the CVV visibility alone.
                CardType cardType = CardType.fromNumber(cardNumberField.getText().toString().replaceAll(" ", ""));
                if (cardType != CardType.UNKNOWN) {
                    cardImage.setImageResource(cardType.imageResId);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // NOOP
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // NOOP
    }

    /**
     * One watcher serves the card number, month and year fields. The edited field is identified by
     * comparing the hash code of each field's text with that of the changed Editable.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (expirationMonthField.getText().hashCode() == s.hashCode()) {
            String inputText = s.toString();
            try {
                // Worked cases: a single digit from 2 to 9 can only be a one-digit month, so it is
                // reformatted with the expiration_month string and focus jumps to the year. A 0 or
                // 1 may still get a second digit, so the month stays invalid until then.
                if (s.length() == 1) {
                    if (Integer.parseInt(inputText) > 1) {
                        expirationMonthValid = true;
                        expirationMonthField.setText(String.format(activity.getResources().getString(
                                R.string.expiration_month), expirationMonthField.getText().toString()));
                        expirationYearField.requestFocus();
                    } else {
                        expirationMonthValid = false;
                    }
                } else if (s.length() == 2) {
                    int inputVal = Integer.parseInt(inputText);
                    if (inputVal > 0 && inputVal <= 12) {
                        expirationMonthValid = true;
                        expirationYearField.requestFocus();
                    } else {
                        expirationMonthValid = false;
                    }
                } else if (s.length() > 2) {
                    expirationMonthValid = false;
                }
            } catch (NumberFormatException nfe) {
                com.crittercism.app.Crittercism.logHandledException(nfe);
            }
        }
        if (expirationYearField.getText().hashCode() == s.hashCode()){//confirm it's the same field
            String inputText = s.toString();
            try {
                // Only a complete two-digit year can be valid; it is checked against the last two
                // digits of the current year. When that is 31, "30" is invalid and "31" or higher is valid.
                if (s.length() == 2) {
                    Calendar cal = Calendar.getInstance();
                    int year = cal.get(Calendar.YEAR) % 100;   //gives us the last 2 digits of the year
                    int inputVal = Integer.parseInt(inputText);
                    expirationYearValid = true;
                    if (inputVal < year) {
                        expirationYearValid = false;
                    }
                } else {
                    expirationYearValid = false;
                }
            } catch (NumberFormatException nfe) {
                com.crittercism.app.Crittercism.logHandledException(nfe);
            }
        }

    }

    /**
     * Does nothing while the card number is empty. Otherwise it detects the type from the number
     * with spaces removed, shows its image and, for types with no CVV, hides the CVV field and
     * makes the year field's keyboard action Done, because the year is then the last input.
     */
    private void updateCardType() {
        if (!TextUtils.isEmpty(cardNumberField.getText().toString())) {
            CardType cardType = CardType.fromNumber(cardNumberField.getText().toString().replaceAll(" ", ""));
            cardImage.setImageResource(cardType.imageResId);
            if (!cardType.requiresCvv) {
                cidField.setVisibility(View.GONE);
                expirationYearField.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                cidField.setVisibility(View.VISIBLE);
                expirationYearField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
        }
    }

    /**
     * Called by either AddressBlock through the done listener set in bindViews. It makes the same
     * shipping-or-billing choice as the validate button.
     */
    @Override
    public final void onComplete() {
        // Enter pressed on a field, we may have all that we need to continue
        if (billingHidden) {
            submitBillingOrder();
        } else {
            submitShippingAddress();
        }
    }

    /**
     * Adds one text row for each distinct store number among the pickup products, using the
     * address, city and state of the first product seen for that store. Two products from the same
     * store produce a single row.
     */
    private void showPickupStores() {
        if (CartManager.hasPickupItems()) {
            List<Product> pickupProducts = CartManager.getPickupProducts();
            List<String> storeNumbers = new ArrayList<>();
            for (Product product : pickupProducts) {
                String currentStoreNumber = product.getShippingInformation().getDeliveryAddressSelected().getStoreNumber();
                if (!storeNumbers.contains(currentStoreNumber)) {
                    storeNumbers.add(currentStoreNumber);
                    TextView storeButton = new TextView(activity);
                    storeButton.setTextColor(activity.getResources().getColor(R.color.staples_dark_666666_shade));
                    String address = product.getShippingInformation().getDeliveryAddressSelected().getAddress() + ", "
                            + product.getShippingInformation().getDeliveryAddressSelected().getCity() + ", "
                            + product.getShippingInformation().getDeliveryAddressSelected().getState();
                    storeButton.setText(address);
                    pickupLayout.addView(storeButton);
                }
            }
        }
    }

    /**
     * Changes the layout only when the shipping block validates. Otherwise the switch is forced
     * back on, so a separate billing address can be chosen only after a valid shipping address.
     * Worked case: unchecking gives showWhenChecked VISIBLE and showWhenNotChecked GONE, so the
     * shipping card collapses into its summary and the billing heading and card appear.
     */
    @Override
    public void onCheckedChanged(CompoundButton group, boolean isChecked) {
        int showWhenChecked = isChecked ? View.GONE : View.VISIBLE;
        int showWhenNotChecked = isChecked ? View.VISIBLE : View.GONE;
        if (shippingAddressBlock.validateAll()) {
            shippingAddressCard.setVisibility(showWhenNotChecked);
            shippingAddonLayout.setVisibility(showWhenChecked);
            shippingAddressText.setText(shippingAddressBlock.getShippingAddress().getCompleteAddress(shippingAddressBlock.getShippingAddress()));
            billingAddressHeading.setVisibility(showWhenChecked);
            billingBoxCard.setVisibility(showWhenChecked);
            // The billing summary row is toggled here only once it has text, so an empty summary
            // row is not shown when the switch is turned off.
            if (!billingAddressText.getText().toString().isEmpty()) {
                billingAddonLayout.setVisibility(showWhenChecked);
            }
        } else {
            // Forcing the switch back on runs this listener again with isChecked true.
            useShippingAddressSwitch.setChecked(true);
        }
        // When the switch is off, the billing summary row ends up visible whatever the validation
        // above decided.
        if(!isChecked) {
            billingAddonLayout.setVisibility(showWhenNotChecked);
        }
    }

    /**
     * Pickup-only carts always bill from the billing block. Otherwise the switch chooses between
     * the shipping block's address, wrapped as a BillingAddress, and the billing block's own
     * address.
     */
    private BillingAddress buildBillingAddress() {
        BillingAddress address;
        if(!billingHidden) {
            address = useShippingAddressSwitch.isChecked() ?
                new BillingAddress(shippingAddressBlock.getShippingAddress()) : new BillingAddress(billingAddressBlock.getShippingAddress());
        } else {
            address = new BillingAddress(billingAddressBlock.getShippingAddress());
        }
        return address;
    }

    /**
     * Null or hidden fields always pass, so a hidden CVV field is never required. A visible field
     * whose text is empty after trimming, such as three spaces, gets the required error mark and
     * fails.
     */
    private boolean validateRequiredField(TextView field) {
        if (field != null && field.getVisibility() == View.VISIBLE && field.getText().toString().trim().length() == 0) {
            field.setError(activity.getResources().getString(R.string.required));
            return false;
        }
        return true;
    }

    /**
     * Billing counts as valid whenever the switch is on; otherwise the billing block is checked
     * without its email. The return value is validShipping and validBilling combined, written
     * through De Morgan's law.
     */
    private boolean validateAddresses() {
        boolean validShipping = shippingAddressBlock.validateAll();
        boolean validBilling = useShippingAddressSwitch.isChecked() || billingAddressBlock.validateAllExceptEmail();
        // The shipping dialog appears only when billing passes, so when both blocks fail with
        // empty zip codes only the billing dialog shows. A block that fails with a zip code filled
        // in gets no dialog from here.
        if(!validShipping && validBilling) {
            if(TextUtils.isEmpty(shippingZipField.getText())) {
                activity.showErrorDialog(activity.getResources().getString(R.string.enter_valid_shipping_address), false);
            }
        }
        if(!validBilling) {
            if(TextUtils.isEmpty(billingZipField.getText())) {
                activity.showErrorDialog(activity.getResources().getString(R.string.enter_valid_billing_address), false);
            }
        }
        return !(!validShipping || !validBilling);
    }

    /**
     * Validates, fills the shipping summary, then branches on the backend. Nephos builds a
     * UserAddress with country US and asks CheckoutFlow to add it to the cart, receiving the new
     * totals. Other backends add the shipping address and, on success, chain to
     * submitBillingOrder. The loading indicator stays up until a callback hides it.
     */
    private void submitShippingAddress() {
        // Validate the addresses before sending the shipping address
        if (activity != null)
            activity.hideSoftKeyboard();
        if (validateAddresses()) {
            showLoading();
            // A null address after validation is still reported as missing required fields, logged
            // to analytics, and ends the attempt.
            final ShippingAddress shippingAddress = shippingAddressBlock.getShippingAddress();
            if (shippingAddress == null) {
                String error = activity.getResources().getString(R.string.required_fields);
                Tracker.getInstance().trackActionForCheckoutFormErrors(error);
                activity.showErrorDialog(error, false);
                hideLoading();
                return;
            }
            if (shippingAddress.getCompleteAddress(shippingAddress) != null)
                shippingAddressText.setText(shippingAddress.getCompleteAddress(shippingAddress));
            if (Access.getInstance().isNephos()) {
                // On Nephos the billing summary is filled here as well, because this path never
                // calls submitBillingOrder.
                final BillingAddress billingAddress = buildBillingAddress();
                if (billingAddress.getCompleteAddress(billingAddress) != null)
                    billingAddressText.setText(billingAddress.getCompleteAddress(billingAddress));
                UserAddress userAddress = new UserAddress(shippingAddress.getDeliveryFirstName(), shippingAddress.getDeliveryLastName(),
                        shippingAddress.getDeliveryAddress1(), shippingAddress.getDeliveryAddress2(), shippingAddress.getDeliveryCity(),
                        shippingAddress.getDeliveryPhone(), shippingAddress.getDeliveryState(), shippingAddress.getDeliveryZipCode());
                Email userEmail = new Email();
                userEmail.setEmail1(shippingAddress.getEmailAddress());
                userAddress.setEmail(userEmail);
                userAddress.setCountry("US");
                // The email goes inside the UserAddress, while the original ShippingAddress is
                // passed along with it. The callback receives the cart's new handling cost,
                // shipping and tax.
                CheckoutFlow.addUserAddressToCart(userAddress, shippingAddress, new ShippingCostCallback() {
                    @Override
                    public void onShippingCost(boolean status, Float totalHandlingCost, String shipping, Float tax) {
                        if (status) {
                            applyCheckoutResult(totalHandlingCost, String.valueOf(shipping), tax);
                        } else {
                            // On failure the totals shown are cleared. hideLoading is also called
                            // after the branch, so it runs for both outcomes.
                            clearTotals();
                            hideLoading();
                            activity.showErrorDialog(activity.getResources().getString(R.string.something_went_wrong), false);
                        }
                        hideLoading();
                    }
                });
            } else {
                CheckoutFlow.addShippingAddress(shippingAddress, new AddressCallback() {
                    @Override
                    public void onAddressResult(String status, String errorMessage) {
                        // The activity check skips all UI work when the response arrives after the
                        // fragment has lost its activity.
                        if (activity != null) {
                            if (errorMessage == null) {
                                submitBillingOrder();
                            } else {
                                clearTotals();
                                hideLoading();
                                Tracker.getInstance().trackActionForCheckoutFormErrors(errorMessage);
                                activity.showErrorDialog(errorMessage, false);
                            }
                        }
                    }
                });
            }
            // The null test always passes here, since a null address returned earlier. The city,
            // state and zip attributes are sent only when a complete address text exists.
            if (AnalyticsTracker.getInstance().isEnabled() && shippingAddress != null) {
                AnalyticsTracker.setUserName(shippingAddress.getDeliveryFirstName(), shippingAddress.getDeliveryLastName());
                if (shippingAddress.getCompleteAddress(shippingAddress) != null) {
                    AnalyticsTracker.mParticle.setUserAttribute("Shipping City", shippingAddress.getDeliveryCity());
                    AnalyticsTracker.mParticle.setUserAttribute("Shipping State", shippingAddress.getDeliveryState());
                    AnalyticsTracker.mParticle.setUserAttribute("Shipping Zip", shippingAddress.getDeliveryZipCode());
                    AnalyticsTracker.mParticle.setUserAttribute("Shipping Country", "US");
                }
            }
        }
    }

    /**
     * Entered from the non-Nephos shipping callback, or directly for pickup-only carts. For
     * pickup-only carts it first validates the billing block. Then Nephos with pickup-only
     * attaches the billing name, phone and email to the cart's pickup address, and every other
     * path sends the billing address and continues to signInAndContinue.
     */
    final void submitBillingOrder() {
        if (activity != null)
            activity.hideSoftKeyboard();
        final BillingAddress address = buildBillingAddress();
        if (billingHidden) {
            showLoading();
            // For pickup-only carts a failed billing check ends here. The dialog appears only when
            // the billing zip code is empty, and the loading indicator is always hidden.
            if (billingAddressBlock.validateAll()) {
                AnalyticsTracker.getInstance().setUserName(address.getBillingFirstName(), address.getBillingLastName());
            } else {
                if (TextUtils.isEmpty(billingZipField.getText())) {
                    activity.showErrorDialog(activity.getResources().getString(R.string.enter_valid_billing_address), false);
                }
                hideLoading();
                return;
            }
        }
        // The billing summary is set before any request, so it shows even if the later request
        // fails.
        if (address.getCompleteAddress(address) != null) {
            billingAddressText.setText(address.getCompleteAddress(address));
        }

        if (Access.getInstance().isNephos() && billingHidden) {
            hideLoading();
            // With free Nephos shipping no request is made. The cart's stored handling cost and
            // tax are applied, with shipping shown as Free.
            if (CartManager.hasFreeNephosShipping()) {
                applyCheckoutResult(CartManager.getNephosCheckout().getNephosTotalHandlingCost(), "Free", CartManager.getNephosCheckout().getNephosTax());
            } else {
                if (CartManager.getNephosCheckout() != null && CartManager.getNephosCheckout().getAddresses() != null) {
                    StoreAddress pickupAddress = null;
                    // The pickup address is the first cart address whose type equals ST, ignoring
                    // case. Without one, the method returns with the summary set but no totals
                    // applied.
                    for (StoreAddress address1 : CartManager.getNephosCheckout().getAddresses()) {
                        if (address1 != null && !TextUtils.isEmpty(address1.getType())) {
                            if ("ST".equalsIgnoreCase(address1.getType())) {
                                pickupAddress = address1;
                                break;
                            }
                        }
                    }
                    if (pickupAddress == null){
                        return;
                    }
                    // The Nephos address is keyed by the pickup address id. It carries the billing
                    // block's email together with the billing name and phone.
                    com.talterel.mobile.common.access.nephos.model.cart.addresses.Address address1 =
                            new com.talterel.mobile.common.access.nephos.model.cart.addresses.Address(pickupAddress.getId(),
                            billingAddressBlock.getEmailAddress(), address.getBillingFirstName(),
                            address.getBillingLastName(), address.getBillingPhone());
                    CheckoutFlow.updatePickUpAddress(address1, String.valueOf(pickupAddress.getId()), new ShippingCostCallback() {
                        @Override
                        public void onShippingCost(boolean status, Float totalHandlingCost, String deliveryMethod, Float totalTax) {
                            hideLoading();
                            // On success the totals come from the cart, with shipping shown as
                            // "Free".
                            if (status) {
                                applyCheckoutResult(CartManager.getNephosCheckout().getNephosTotalHandlingCost(), "Free", CartManager.getNephosCheckout().getNephosTax());
                            } else {
                                clearTotals();
                                activity.showErrorDialog(activity.getResources().getString(R.string.something_went_wrong), false);
                            }
                        }
                    });
                }
            }
        } else {
            // Success continues to signInAndContinue. An error message clears the totals, hides
            // loading and is shown as a dialog.
            CheckoutFlow.addBillingAddress(address, new AddressCallback() {
                @Override
                public void onAddressResult(String status, String errorMessage) {
                    if (activity != null) {
                        if (errorMessage == null) {
                            signInAndContinue();
                        } else {
                            clearTotals();
                            hideLoading();
                            Tracker.getInstance().trackActionForCheckoutFormErrors(errorMessage);
                            activity.showErrorDialog(errorMessage, false);
                        }
                    }
                }
            });
        }
        // Billing analytics are sent as soon as a request has been started, before any callback
        // result.
        if (AnalyticsTracker.getInstance().isEnabled()) {
            AnalyticsTracker.setUserName(address.getBillingFirstName(), address.getBillingLastName());
            if (address.getCompleteAddress(address) != null) {
                AnalyticsTracker.mParticle.setUserAttribute("Billing City", address.getBillingCity());
                AnalyticsTracker.mParticle.setUserAttribute("Billing State", address.getBillingState());
                AnalyticsTracker.mParticle.setUserAttribute("Billing Zip", address.getBillingZipCode());
                AnalyticsTracker.mParticle.setUserAttribute("Billing Country", "US");
            }
        }
    }

    /**
     * Has no effect when the cart has no pickup items, leaving the pickup views as the layout
     * defines them.
     */
    private void setPickupVisible(boolean visible) {
        if (CartManager.hasPickupItems()) {
            if (visible) {
                pickupLayout.setVisibility(View.VISIBLE);
                pickupCard.setVisibility(View.VISIBLE);
            } else {
                pickupLayout.setVisibility(View.GONE);
                pickupCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Has two paths. With external payment data, only the card brand is sent, plus the call id for
     * VME, along with the email of the block on screen. Otherwise the typed card is checked for
     * required fields, Luhn validity, the date flags and CVV length, saved through CheckoutFlow,
     * and the order is submitted from that callback.
     */
    @Override
    protected final void placeOrder() {
        if (processPayment != null) {
            showLoading();
            String email;
            PaymentMethod paymentMethod = new PaymentMethod();
            // The email comes from the block on screen: billing for pickup-only carts, shipping
            // otherwise.
            if (billingHidden) {
                email = billingAddressBlock.getEmailAddress();
                AnalyticsTracker.getInstance().setUserEmail(email);
            } else {
                email = shippingAddressBlock.getEmailAddress();
                AnalyticsTracker.getInstance().setUserEmail(email);
            }
            String cardType = processPayment.getPaymentCard() != null && processPayment.getPaymentCard().size() > 0 &&
                    !TextUtils.isEmpty(processPayment.getPaymentCard().get(0).getCardBrand()) ?
                    processPayment.getPaymentCard().get(0).getCardBrand() : "";
            paymentMethod.setCardType(cardType);
            // Only a VME checkout with a non-empty call id marks the payment as type 1 and
            // authorised Y and passes the call id on.
            if(checkoutType.equalsIgnoreCase("VME") && !TextUtils.isEmpty(callId)) {
                paymentMethod.setPaymentType("1");
                paymentMethod.setAuthorized("Y");
                paymentMethod.setCallId(callId);
            }
            if(Access.getInstance().isNephos()) {
                submitOrderRequest(paymentMethod, true, email);
            } else {
                submitOrder(paymentMethod, email, true);
            }
        } else {
            // The single ampersand evaluates every check, so each empty field gets its error mark
            // at once. With a double ampersand, an empty card number would keep the month and year
            // errors from showing.
            boolean fieldsValid = (validateRequiredField(cardNumberField)
                    & validateRequiredField(expirationMonthField)
                    & validateRequiredField(expirationYearField));

            final PaymentMethod paymentMethod;
            CardType cardType = CardType.fromNumber(cardNumberField.getText().toString().replaceAll(" ", ""));
            // Types that need no CVV skip the CVV field entirely, so its content is neither
            // checked nor sent.
            boolean validCidField = !cardType.requiresCvv || validateRequiredField(cidField);
            if (fieldsValid & validCidField) {
                paymentMethod = new PaymentMethod();
                paymentMethod.setCardNumber(cardNumberField.getText().toString().replaceAll(" ", ""));
                paymentMethod.setCardType(cardType.name);
                paymentMethod.setCardExpirationMonth(expirationMonthField.getText().toString());
                // The two-digit year is prefixed with 20 to give the four-digit year the request
                // uses.
                paymentMethod.setCardExpirationYear("20" + expirationYearField.getText().toString());
                if (cardType.requiresCvv) {
                    paymentMethod.setCardVerificationCode(cidField.getText().toString());
                }
            } else {
                paymentMethod = null;
            }
            if (paymentMethod!= null) {
                CardNumberValidator validator = new CardNumberValidator(paymentMethod.getCardNumber());
                // The Luhn check runs before the date flags, so a bad number is reported even when
                // the date is also wrong.
                if (!validator.isLuhnValid()) {
                    activity.showErrorDialog(R.string.enter_valid_credit_card_number, false);
                } else if (expirationMonthValid && expirationYearValid) {
                    // The type is detected again from the stored number, which already has its
                    // spaces removed, so it matches the type detected above.
                    CardType cardNewType = CardType.fromNumber(paymentMethod.getCardNumber());
                    // AMERICAN_EXPRESS needs a 4-digit CVV, and every other type that requires one
                    // needs exactly 3.
                    if (cardNewType == CardType.AMERICAN_EXPRESS && cardNewType.requiresCvv && paymentMethod.getCardVerificationCode().length() != 4) {
                        hideLoading();
                        activity.showErrorDialog(R.string.enter_valid_cvv, false);
                    } else if (cardNewType != CardType.AMERICAN_EXPRESS && cardNewType.requiresCvv && paymentMethod.getCardVerificationCode().length() != 3) {
                        activity.showErrorDialog(R.string.enter_valid_cvv, false);
                    } else {
                        showLoading();
                        if (Access.getInstance().isNephos()) {
                            // Nephos saves the new card against the billing block's user address.
                            // On success the order request is submitted with the email of the
                            // block on screen.
                            CheckoutFlow.addNewCardPayment(billingAddressBlock.getUserAddress(), paymentMethod, activity, new SavedCardCallback() {
                                @Override
                                public void onSavedCardResult(boolean status) {
                                    if (status) {
                                        String email;
                                        if (billingHidden) {
                                            email = billingAddressBlock.getEmailAddress();
                                            AnalyticsTracker.getInstance().setUserEmail(email);
                                        } else {
                                            email = shippingAddressBlock.getEmailAddress();
                                            AnalyticsTracker.getInstance().setUserEmail(email);
                                        }
                                        submitOrderRequest(paymentMethod, true, email);
                                    } else {
                                        // The Nephos callback reports only a status, so a failure
                                        // is shown with a fixed Error text and two transaction
                                        // events are logged.
                                        String error = "Error";
                                        Tracker.getInstance().trackActionForCheckoutFormErrors(error);
                                        if (activity != null) {
                                            hideLoading();
                                            activity.showErrorDialog(error, false);
                                            AnalyticsTracker.getInstance().logTransactionEvent(activity.getResources().getString(R.string.place_order_invalid_info));
                                            AnalyticsTracker.getInstance().logTransactionEvent(activity.getResources().getString(R.string.place_order_exception));
                                        }
                                    }
                                }
                            });
                        } else {
                            // Other backends add the card and treat a null response message as
                            // success; any message returned is shown as the error.
                            CheckoutFlow.addCreditCardPow(paymentMethod, activity, new MessageCallback() {
                                @Override
                                public void onPaymentResult(String responseMessage) {
                                    if (activity != null) {
                                        if (responseMessage == null) {
                                            String email;
                                            if (billingHidden) {
                                                email = billingAddressBlock.getEmailAddress();
                                                AnalyticsTracker.getInstance().setUserEmail(email);
                                            } else {
                                                email = shippingAddressBlock.getEmailAddress();
                                                AnalyticsTracker.getInstance().setUserEmail(email);
                                            }
                                            submitOrder(paymentMethod, email, true);
                                        } else {
                                            Tracker.getInstance().trackActionForCheckoutFormErrors(responseMessage);
                                            if (activity != null) {
                                                hideLoading();
                                                activity.showErrorDialog(responseMessage, false);
                                                AnalyticsTracker.getInstance().logTransactionEvent(activity.getResources().getString(R.string.place_order_invalid_info));
                                                AnalyticsTracker.getInstance().logTransactionEvent(activity.getResources().getString(R.string.place_order_exception));
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // Reached when afterTextChanged left either date flag false, for example for a
                    // month of 13 or a year earlier than the current one.
                    activity.showErrorDialog(R.string.enter_valid_expiration_date, false);
                }

            }
        }
    }

    /**
     * Moves from address entry to payment. It disables the button state, shows the pickup stores
     * and the payment section, and hides the editing cards and the validate button. The billing
     * summary row is shown when a separate billing address was used or the cart is pickup-only.
     * With external payment data, the card entry form is swapped for the card summary.
     */
    @Override
    protected final void onPrepareCheckout() {
        updateButtonState(false);
        setPickupVisible(true);
        shippingAddressCard.setVisibility(View.GONE);
        validateButton.setVisibility(View.GONE);
        guestPaymentLayout.setVisibility(View.VISIBLE);
        shippingAddonLayout.setVisibility(View.VISIBLE);
        billingBoxCard.setVisibility(View.GONE);
        billingAddressHeading.setVisibility(View.GONE);
        if(!billingHidden) {
            if (useShippingAddressSwitch.isChecked()) {
                billingBoxCard.setVisibility(View.GONE);
                billingAddressHeading.setVisibility(View.GONE);
                billingSelectLayout.setVisibility(View.GONE);
            } else {
                billingSelectLayout.setVisibility(View.GONE);
                billingBoxCard.setVisibility(View.GONE);
                billingAddressHeading.setVisibility(View.VISIBLE);
                billingAddonLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Pickup-only carts have no shipping summary, so the row the common steps above showed
            // is hidden again.
            shippingAddonLayout.setVisibility(View.GONE);
            shippingAddressHeading.setVisibility(View.GONE);
            shippingAddressCard.setVisibility(View.GONE);
            billingSelectLayout.setVisibility(View.GONE);
            billingBoxCard.setVisibility(View.GONE);
            billingAddressHeading.setVisibility(View.VISIBLE);
            billingAddonLayout.setVisibility(View.VISIBLE);
        }
        if (processPayment != null) {
            paymentMethodLayout.setVisibility(View.GONE);
            paymentAmexLayout.setVisibility(View.VISIBLE);
        }
        // Both address cards are hidden at this point, so any popup still open from either block
        // is closed as well.
        if (shippingAddressBlock != null) {
            shippingAddressBlock.dismissPlacePopup();
        }
        if (billingAddressBlock != null) {
            billingAddressBlock.dismissPlacePopup();
        }
    }

    /**
     * Undoes part of onPrepareCheckout. It hides the payment section, brings back the validate
     * button, restores the same-as-shipping switch row unless the cart is pickup-only, and hides
     * the pickup stores.
     */
    private void showEditState() {
        guestPaymentLayout.setVisibility(View.GONE);
        validateButton.setVisibility(View.VISIBLE);
        if(!billingHidden) {
            billingSelectLayout.setVisibility(View.VISIBLE);
        }
        setPickupVisible(false);
    }

    /**
     * Tapping a summary row reopens that block for editing and returns to edit state. The validate
     * button submits the shipping step, or the billing step for pickup-only carts, and the scan
     * icon starts the activity's card scanner.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.place_order_button:
                placeOrder();
                break;

            case R.id.shipping_addon_layout:
                // Passes true to updateButtonState, the opposite of the false that
                // onPrepareCheckout passes, as the screen returns to editing.
                updateButtonState(true);
                shippingAddonLayout.setVisibility(View.GONE);
                shippingAddressCard.setVisibility(View.VISIBLE);
                showEditState();
                break;

            case R.id.billing_addon_layout:
                // Focus moves into the billing block before its card is made visible, so the
                // reopened form is the one being edited.
                billingAddressBlock.requestFocus();
                updateButtonState(true);
                billingAddonLayout.setVisibility(View.GONE);
                billingBoxCard.setVisibility(View.VISIBLE);
                billingAddressHeading.setVisibility(View.VISIBLE);
                showEditState();
                break;
            case R.id.precheckout_validate_button:
                if (billingHidden) {
                    submitBillingOrder();
                } else {
                    submitShippingAddress();
                }
                break;
            case R.id.scan_card:
                activity.startCardScan(true);
                break;
            default:
                break;
        }
    }
}
