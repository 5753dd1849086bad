/*
 * Shows the review-and-pay step of checkout: a shipping address, a payment card and a billing
 * address, each with a collapsed summary card and an expandable picker list, and sends a recurring
 * order when placeOrder runs. setupViews reads the chosen ids from the fragment arguments, fills
 * defaults from the first stored address and payment in SessionManager when none are set, and
 * renders the three summaries. onClick opens one picker at a time, builds its rows from session
 * data with tags that hold each row's record and id, and on a row tap updates the summary and
 * writes the new id back into the arguments Bundle. placeOrder checks billing address, card and
 * expiry in that order, then either routes to card entry or builds a CreateArsRequestBody from the
 * first cart item and the selected ids and sends it through NephosApi, opening an order
 * confirmation on success. The three id fields are the state shared by all of these steps.
 */
package app.staples.mobile.cfa.address;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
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
import app.staples.mobile.cfa.creditcard.CardType;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.sku.cart.CartManager;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.member.Address;
import com.talterel.mobile.common.access.channel.model.member.CCDetails;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.arscart.ArsCartDetails;
import com.talterel.mobile.common.access.nephos.model.arscart.Content;
import com.talterel.mobile.common.access.nephos.model.arscart.CreateArsRequestBody;
import com.talterel.mobile.common.access.nephos.model.arscart.ItemType;
import com.talterel.mobile.common.access.nephos.model.arscart.Items;
import com.talterel.mobile.common.access.nephos.model.arscart.Phones;
import com.talterel.mobile.common.access.nephos.model.arscart.ScheduleInfoType;
import com.talterel.mobile.common.access.nephos.model.arscart.UserPayments;
import com.talterel.mobile.common.access.nephos.model.arscart.UserType;
import com.talterel.mobile.common.access.nephos.model.user.DisplayInformation;
import com.talterel.mobile.common.access.nephos.model.user.UserPayment;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.analytics.AnalyticsTracker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * setupViews and placeOrder override hooks of BaseCheckoutFragment, and activity, showLoading and
 * hideLoading come from that base class. The fragment is its own click listener for the section
 * headers, the add links and every picker row it inflates.
 */
public class CheckoutReviewFragment extends BaseCheckoutFragment implements View.OnClickListener {
    private final static String TAG = CheckoutReviewFragment.class.getSimpleName();

    /**
     * Selected ids kept as strings, null meaning nothing chosen yet. Whenever one changes it is
     * also written into the arguments Bundle under shippingAddrId, billingAddrId or
     * paymentMethodId, and all three are sent as the global ids in the order request.
     */
    private String shippingAddressId;
    private String billingAddressId;
    private String paymentMethodId;

    /**
     * Each section has a collapsed summary card and an expanded picker card. Opening one picker in
     * onClick collapses the other two back to their summaries, and tapping a row collapses its own
     * picker again.
     */
    private CardView shippingAddrCard;
    private CardView shippingAddrCardExpand;
    private CardView paymentCard;
    private CardView paymentCardExpand;
    private CardView billingCard;
    private CardView billingCardExpand;

    /**
     * Summary views of the collapsed cards, filled in setupViews and overwritten when a picker row
     * is tapped.
     */
    private TextView shippingNameText;
    private TextView shippingAddrText;
    private TextView addAddressShippingText;
    private TextView addAddressBillingText;
    private TextView addCardText;
    private TextView paymentMethodText;
    private TextView paymentExpireText;
    private ImageView cardImage;
    private LinearLayout cardSelectLayout;
    private TextView billingNameText;
    private TextView billingAddrText;

    /**
     * Hidden unconditionally in setupViews.
     */
    private CardView pickupCard;

    /**
     * Containers that onClick clears and refills with one inflated row per stored address or card
     * each time the matching picker opens.
     */
    private LinearLayout addressBookLayout;
    /**
     * Shown when an address record is found for the selected id; otherwise hidden and the
     * add-address link is shown in its place.
     */
    private LinearLayout shippingSelectLayout;
    private LinearLayout billingSelectLayout;
    private LinearLayout cardListLayout;
    private LinearLayout billingBookLayout;

    /**
     * Text from R.string.dot placed between the card brand and the last four digits in card
     * labels.
     */
    private String dotSeparator;

    /**
     * Read from the arguments written by newInstance; quantity becomes the item quantity and
     * frequencyQuantity the schedule frequency in the order request.
     */
    private String checkoutType;
    private int quantity;
    private int frequencyQuantity;


    /**
     * Tapping this image opens the payment card picker through the R.id.payment_methods case.
     */
    private ImageView paymentMethodsImage;

    /**
     * Made visible by setupViews once its child views are bound.
     */
    private LinearLayout registerCheckoutParentLayout;

    private String callId;

    /**
     * cvvRequired starts false and is set to the inverse of cvvDefault when a card row is tapped.
     * When it is true, placeOrder opens CreditCardFragment with the card instead of sending the
     * order.
     */
    private boolean cvvDefault = true;
    private boolean cvvRequired = false;

    /**
     * Builds the fragment with its arguments Bundle. callId is stored as null and the three
     * selection ids are absent, so setupViews starts with them null and falls back to session
     * defaults; the same Bundle later receives the ids chosen on screen.
     */
    public static BaseCheckoutFragment newInstance(String bundleParam, int frequencyQuantity, int quantity) {

        BaseCheckoutFragment f = new CheckoutReviewFragment();
        Bundle args = new Bundle();
        args.putString("checkoutType", bundleParam);
        args.putString("callId", null);
        args.putInt("quantity", quantity);
        args.putInt("frequencyQuantity", frequencyQuantity);
        f.setArguments(args);
        return f;
    }


    /**
     * On every resume the action bar is switched to the COREG page configuration and shown, and
     * the review state is reported with two flags: whether a shipping address id and whether a
     * payment id are currently set.
     */
    @Override
    public void onResume() {
        super.onResume();
        ActionBar.getInstance().setConfig(PageType.COREG);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
        Tracker.getInstance().trackStateForCheckoutReviewAndPay(
                shippingAddressId != null, paymentMethodId != null);
    }

    /**
     * Binds views and listeners, restores selections from the arguments, fills default ids,
     * converts the session records for those ids into the Address and CCDetails models, and
     * renders the three summaries, each either as its details or as its add link.
     */
    @Override
    protected final void setupViews(View v) {

        registerCheckoutParentLayout = (LinearLayout) v.findViewById(R.id.register_checkout_parent_layout);
        shippingNameText = (TextView) v.findViewById(R.id.checkout_shipping_name);
        shippingAddrText = (TextView) v.findViewById(R.id.checkout_shipping_addr);
        addAddressShippingText = (TextView) v.findViewById(R.id.add_address_shipping);
        shippingAddrCard = (CardView) v.findViewById(R.id.shipping_addr_cardview);
        shippingAddrCardExpand = (CardView) v.findViewById(R.id.shipping_addr_cardview_expand);
        paymentCard = (CardView) v.findViewById(R.id.payment_cardview);
        paymentCardExpand = (CardView) v.findViewById(R.id.payment_cardview_expand);
        billingCard = (CardView) v.findViewById(R.id.billing_cardview);
        addAddressBillingText = (TextView) v.findViewById(R.id.add_address_billing);
        billingCardExpand = (CardView) v.findViewById(R.id.billing_addr_cardview_expand);
        addCardText = (TextView) v.findViewById(R.id.add_card);
        paymentMethodText = (TextView) v.findViewById(R.id.checkout_payment_method);
        paymentExpireText = (TextView) v.findViewById(R.id.payment_expire);
        cardImage = (ImageView) v.findViewById(R.id.card_image);
        cardSelectLayout = (LinearLayout) v.findViewById(R.id.card_select_layout);
        billingNameText = (TextView) v.findViewById(R.id.checkout_billing_name);
        billingAddrText = (TextView) v.findViewById(R.id.checkout_billing_addr);
        pickupCard = (CardView) v.findViewById(R.id.pickup_cardview);

        shippingSelectLayout = (LinearLayout) v.findViewById(R.id.shipping_select_layout);
        billingSelectLayout = (LinearLayout) v.findViewById(R.id.billing_select_layout);

        addressBookLayout = (LinearLayout) v.findViewById(R.id.address_book);
        cardListLayout = (LinearLayout) v.findViewById(R.id.card_list);
        billingBookLayout = (LinearLayout) v.findViewById(R.id.billing_book);
        paymentMethodsImage = (ImageView) v.findViewById(R.id.payment_methods);

        // Section headers; their clicks open the matching picker in onClick.
        View shipping = v.findViewById(R.id.shipping_addresses);
        shipping.setOnClickListener(this);
        paymentMethodsImage.setOnClickListener(this);
        View billing = v.findViewById(R.id.billing_addresses);
        billing.setOnClickListener(this);
        addAddressShippingText.setOnClickListener(this);
        addAddressBillingText.setOnClickListener(this);
        addCardText.setOnClickListener(this);

        // Selections made earlier are read back from the arguments, where onClick and the default
        // logic below store them.
        Bundle b = getArguments();
        shippingAddressId = b.getString("shippingAddrId");
        paymentMethodId = b.getString("paymentMethodId");
        billingAddressId = b.getString("billingAddrId");

        pickupCard.setVisibility(View.GONE);

        // Loaded once here and reused for every card label built in this fragment.
        dotSeparator = activity.getResources().getString(R.string.dot);

        checkoutType = b.getString("checkoutType");

        callId = b.getString("callId");

        quantity = b.getInt("quantity");
        frequencyQuantity = b.getInt("frequencyQuantity");

        if (activity == null){
            return;
        }

        registerCheckoutParentLayout.setVisibility(View.VISIBLE);

        Address shippingAddress = null;
        Address billingAddress = null;

        CCDetails ccDetails = null;
        Bundle bundle = getArguments();


        // Defaults apply only in the isNephos mode with a logged-in user. The first stored address
        // fills both the shipping and billing ids when they are unset, and the first payment fills
        // the payment id. Example: stored contents with ids 7 and 9 and no earlier choice give
        // shippingAddrId "7" and billingAddrId "7". Each default is also put into the arguments so
        // later reads see it.
        if (Access.getInstance().isNephos()) {
            if (SessionManager.getUserDetails() != null) {

                List<Content> contentList = SessionManager.getContents();

                // An empty or null content list leaves both address ids as they were, so the
                // summaries below show their add links.
                if (contentList != null && contentList.size() > 0) {
                    String id = String.valueOf(contentList.get(0).getId());
                    if (shippingAddressId == null) {
                        shippingAddressId = id;
                        bundle.putString("shippingAddrId", shippingAddressId);
                    }

                    if (billingAddressId == null) {
                        billingAddressId = id;
                        bundle.putString("billingAddrId", billingAddressId);
                    }
                }
                if (paymentMethodId == null) {
                    final List<UserPayments> userPaymentsList = SessionManager.getPaymentsList();
                    if (userPaymentsList != null) {
                        paymentMethodId = userPaymentsList.get(0).getId();
                        bundle.putString("paymentMethodId", paymentMethodId);
                    }
                }

            }
        }

        // These action events fire whenever an id is present after defaulting, including an id
        // that was just filled in from the session.
        if (shippingAddressId != null) {
            Tracker.getInstance().trackActionForCheckoutEnterAddress();
        }

        if (paymentMethodId != null) {
            Tracker.getInstance().trackActionForCheckoutEnterPayment();
        }


        if (Access.getInstance().isNephos()) {


            // The session's Content record is copied field by field into a UserAddress so it can
            // be wrapped in the Address model that formatName and formatAddress take. Only the
            // first phone number is carried over.
            if (SessionManager.findContent(shippingAddressId) != null) {
                Content content = SessionManager.findContent(shippingAddressId);
                com.talterel.mobile.common.access.nephos.model.user.UserAddress userAddress = new com.talterel.mobile.common.access.nephos.model.user.UserAddress();
                userAddress.setAddress1(content.getAddress1());
                userAddress.setAddress2(content.getAddress1());
                userAddress.setLegacyId(content.getLegacyId());
                userAddress.setType(content.getType());
                userAddress.setCity(content.getCity());
                userAddress.setCountry(content.getCountry());
                userAddress.setFirstName(content.getFirstName());
                userAddress.setId((int) content.getId());
                userAddress.setLastCreateDate((long) content.getLastCreateDate());
                userAddress.setLastName(content.getLastName());
                userAddress.setNickName(content.getNickName());
                userAddress.setState(content.getState());
                userAddress.setZipCode(content.getZipCode());
                List<com.talterel.mobile.common.access.nephos.model.user.Phone> phones
                        = new ArrayList<com.talterel.mobile.common.access.nephos.model.user.Phone>();
                phones.add(new com.talterel.mobile.common.access.nephos.model.user.Phone(((Phones) content.getPhones().get(0)).getNumber()));
                userAddress.setPhones(phones);


                shippingAddress = new Address(userAddress);
            }

            // Same conversion for the billing id; when both ids are equal, both Address objects
            // are built from the same record.
            if (SessionManager.findContent(billingAddressId) != null) {
                Content content = SessionManager.findContent(billingAddressId);
                com.talterel.mobile.common.access.nephos.model.user.UserAddress userAddress = new com.talterel.mobile.common.access.nephos.model.user.UserAddress();
                userAddress.setAddress1(content.getAddress1());
                userAddress.setAddress2(content.getAddress1());
                userAddress.setLegacyId(content.getLegacyId());
                userAddress.setType(content.getType());
                userAddress.setCity(content.getCity());
                userAddress.setCountry(content.getCountry());
                userAddress.setFirstName(content.getFirstName());
                userAddress.setId((int) content.getId());
                userAddress.setLastCreateDate((long) content.getLastCreateDate());
                userAddress.setLastName(content.getLastName());
                userAddress.setNickName(content.getNickName());
                userAddress.setState(content.getState());
                userAddress.setZipCode(content.getZipCode());
                List<com.talterel.mobile.common.access.nephos.model.user.Phone> phones
                        = new ArrayList<com.talterel.mobile.common.access.nephos.model.user.Phone>();
                phones.add(new com.talterel.mobile.common.access.nephos.model.user.Phone(((Phones) content.getPhones().get(0)).getNumber()));
                userAddress.setPhones(phones);


                billingAddress = new Address(userAddress);
            }

            // Presence is checked with findUserPayment and the data is read with findUserPayments.
            // The fields, including a fresh DisplayInformation holding expiry and last four
            // digits, are copied into a UserPayment and wrapped as CCDetails for display.
            if (SessionManager.findUserPayment(paymentMethodId) != null) {
                UserPayments userPayments = SessionManager.findUserPayments(paymentMethodId);
                UserPayment userPayment = new UserPayment();
                userPayment.setId(userPayments.getId());
                userPayment.setPaymentType(userPayments.getPaymentType());
                userPayment.setBrand(userPayments.getBrand());
                userPayment.setExpiryYear(userPayments.getExpiryYear());
                userPayment.setExpiryMonth(userPayments.getExpiryMonth());
                DisplayInformation info = new DisplayInformation();
                info.setExpiryMonth(userPayments.getDisplayInformation().getExpiryMonth());
                info.setExpiryYear(userPayments.getDisplayInformation().getExpiryYear());
                info.setLastFourDigit(userPayments.getDisplayInformation().getLastFourDigit());
                userPayment.setDisplayInformation(info);
                userPayment.setCurrencyCode(userPayments.getCurrencyCode());
                userPayment.setCvvSuppressed(userPayments.isCvvSuppressed());
                userPayment.setCreateTimeStamp((long) userPayments.getCreateTimeStamp());
                userPayment.setUpdateTimeStamp((long) userPayments.getUpdateTimeStamp());
                ccDetails = new CCDetails(userPayment);
            }
        }

        // Each section shows either its summary or its add link, never both, depending on whether
        // a record was found for its id.
        if (shippingAddress != null) {
            shippingSelectLayout.setVisibility(View.VISIBLE);
            addAddressShippingText.setVisibility(View.GONE);
            shippingNameText.setText(formatName(shippingAddress));
            shippingAddrText.setText(formatAddress(shippingAddress));
        } else {
            shippingSelectLayout.setVisibility(View.GONE);
            addAddressShippingText.setVisibility(View.VISIBLE);
        }

        if (ccDetails != null) {
            addCardText.setVisibility(View.GONE);
            cardSelectLayout.setVisibility(View.VISIBLE);
            StringBuilder paymentStringb = new StringBuilder();
            if (ccDetails != null) {
                String cardNum = ccDetails.getCardNumber();
                // Keeps only the last four characters. Example: a 16-digit number ending in 4444
                // is shown as the card type, a space, the dot text, a space and 4444. A number of
                // four characters or fewer is shown whole.
                if (cardNum.length() > 4) {
                    cardNum = cardNum.substring(cardNum.length() - 4);
                }
                paymentStringb.append(ccDetails.getCardType() + " " + dotSeparator).append(" ").append(cardNum);
            }
            paymentMethodText.setText(paymentStringb.toString());

            // R.string.exp_date_checkout is used as a format string with the month as first
            // argument and the year as second.
            String exp = String.format(activity.getResources().getString(R.string.exp_date_checkout),
                    ccDetails.getExpirationMonth(), ccDetails.getExpirationYear());
            paymentExpireText.setText(exp);

            // CardType.detect maps the card type text to a CardType whose imageResId supplies the
            // brand icon.
            cardImage.setImageResource(CardType.detect(ccDetails.getCardType()).imageResId);
        } else {
            cardSelectLayout.setVisibility(View.GONE);
            addCardText.setVisibility(View.VISIBLE);
        }

        if (billingAddress != null) {
            billingSelectLayout.setVisibility(View.VISIBLE);
            addAddressBillingText.setVisibility(View.GONE);
            billingNameText.setText(formatName(billingAddress));
            billingAddrText.setText(formatAddress(billingAddress));
        } else {
            billingSelectLayout.setVisibility(View.GONE);
            addAddressBillingText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the user address whose id is in shippingAddressId, moves it to the front of the
     * user's address list and sends its name and location to analytics.
     */
    private void trackShippingAddress() {
        com.talterel.mobile.common.access.nephos.model.user.UserAddress address = SessionManager
                .findUserAddress(shippingAddressId);
        // Move the selected address to the front of the user's address list
        int index = SessionManager.getUserDetails().getUserAddresses().indexOf(address);
        // indexOf gives -1 when the address is not in the list, and then nothing moves. Otherwise
        // remove returns the element and add(0, ...) reinserts it at the front: with [A, B, C] and
        // C selected the list becomes [C, A, B]. Any exception from the list is reported to the
        // crash logger and otherwise ignored.
        if (index >= 0) {
            try {
                SessionManager.getUserDetails().getUserAddresses().add(0,
                        SessionManager.getUserDetails().getUserAddresses().remove(index));
            } catch (Exception e) {
                com.crittercism.app.Crittercism.logHandledException(e);
            }
        }
        // User attributes are set only when the analytics tracker reports itself enabled. Country
        // is always sent as "US", whatever the address holds.
        if (address != null) {
            AnalyticsTracker.getInstance();
            if (AnalyticsTracker.isEnabled() && address != null) {
                AnalyticsTracker.setUserName(address.getFirstName(), address.getLastName());
                AnalyticsTracker.mParticle.setUserAttribute("Shipping City", address.getCity());
                AnalyticsTracker.mParticle.setUserAttribute("Shipping State", address.getState());
                AnalyticsTracker.mParticle.setUserAttribute("Shipping Zip", address.getZipCode());
                AnalyticsTracker.mParticle.setUserAttribute("Shipping Country", "US");
            }
        }
    }

    /**
     * Checks the selections in order (billing address, card, expiry date) and stops at the first
     * failure with an error dialog. After that it either routes to card entry or shows the loading
     * indicator and submits the recurring order asynchronously.
     */
    @Override
    protected final void placeOrder() {
        Address billingAddress = null;
        // The lookup source depends on the backend mode: the isNephos path wraps the stored user
        // address in a new Address, and the other path takes the Address from
        // SessionManager.findAddress.
        if (Access.getInstance().isNephos()) {
            billingAddress = new Address(SessionManager.findUserAddress(billingAddressId));
        } else {
            billingAddress = SessionManager.findAddress(billingAddressId);
        }
        // A missing billing address or card shows its own dialog, and both cases log an
        // incomplete-info transaction event with the same text before returning.
        if (billingAddress == null) {
            activity.showErrorDialog(R.string.billing_address_required, false);
            AnalyticsTracker.getInstance();
            AnalyticsTracker.logTransactionEvent(
                    activity.getResources().getString(R.string.place_order_incomplete_info));
            return;
        }
        AnalyticsTracker.getInstance();
        AnalyticsTracker.setShippingAddress(billingAddress);

        CCDetails ccDetails = null;
        if (Access.getInstance().isNephos()) {
            ccDetails = new CCDetails(SessionManager.findUserPayment(paymentMethodId));
        } else {
            ccDetails = SessionManager.findCreditCard(paymentMethodId);
        }
        // The card lookup follows the same split by backend mode as the billing address above.
        if (ccDetails == null) {

            activity.showErrorDialog(R.string.payment_method_required, false);
            AnalyticsTracker.getInstance();
            AnalyticsTracker.logTransactionEvent(
                    activity.getResources().getString(R.string.place_order_incomplete_info));
            return;
        }

        String expMonth = ccDetails.getExpirationMonth();
        String expYear = ccDetails.getExpirationYear();


        /* check card expire date is valid or not */
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding one gives 1 to 12, the same range as the card's
        // month.
        int presentYear = calendar.get(Calendar.YEAR);
        int presentMonth = calendar.get(Calendar.MONTH);
        presentMonth++;

        // parseInt throws NumberFormatException for a null or non-numeric expiry string, and this
        // method does not catch it.
        int cardYear = Integer.parseInt(expYear);
        int cardMonth = Integer.parseInt(expMonth);
        // A card is rejected when its year is before the current year, or when it is the current
        // year and its month is 0 or earlier than the current month. Example in month 4 of year Y:
        // expiry 03/Y and 00/Y are rejected, 04/Y and 01/Y+1 pass, and every month of Y-1 is
        // rejected.
        boolean expiresThisYear = ((cardYear == presentYear) && ((cardMonth == 0) || (cardMonth < presentMonth)));
        boolean expiredPast = (cardYear < presentYear);

        if (expiresThisYear || expiredPast) {
            activity.showErrorDialog(R.string.card_expiration_error, false);
            return;
        }

        // With cvvRequired the selected card is handed to CreditCardFragment under the key
        // "ccData" and shown with tag "021"; no order request is sent from this branch.
        if (cvvRequired) {
            CreditCardFragment f = new CreditCardFragment();
            Bundle b = new Bundle();
            b.putSerializable("ccData", ccDetails);
            f.setArguments(b);
            activity.selectFragment("021", f, TransitionAnimation.RIGHT);
        } else {
            // The loading indicator is hidden again by the network callback.
            showLoading();

            if (Access.getInstance().isNephos()) {
                UserPayments userPayment = SessionManager.findUserPayments(paymentMethodId);
                // The billing Content record is converted again into a UserAddress so that the
                // confirmation screen gets an Address; when no record is found, the Address
                // resolved at the top of this method is kept.
                Content userAddress = SessionManager.findContent(billingAddressId);

                if (userAddress != null) {
                    com.talterel.mobile.common.access.nephos.model.user.UserAddress address = new com.talterel.mobile.common.access.nephos.model.user.UserAddress();
                    address.setAddress1(userAddress.getAddress1());
                    address.setAddress2(userAddress.getAddress1());
                    address.setLegacyId(userAddress.getLegacyId());
                    address.setType(userAddress.getType());
                    address.setCity(userAddress.getCity());
                    address.setCountry(userAddress.getCountry());
                    address.setFirstName(userAddress.getFirstName());
                    address.setId((int) userAddress.getId());
                    address.setLastCreateDate((long) userAddress.getLastCreateDate());
                    address.setLastName(userAddress.getLastName());
                    address.setNickName(userAddress.getNickName());
                    address.setState(userAddress.getState());
                    address.setZipCode(userAddress.getZipCode());
                    List<com.talterel.mobile.common.access.nephos.model.user.Phone> phones
                            = new ArrayList<com.talterel.mobile.common.access.nephos.model.user.Phone>();
                    phones.add(new com.talterel.mobile.common.access.nephos.model.user.Phone(((Phones) userAddress.getPhones().get(0)).getNumber()));
                    address.setPhones(phones);

                    billingAddress = new Address(address);
                }

                NephosApi nephosApi = Access.getInstance().getNephosApi();
                // Final copy so the anonymous callback can format it for the confirmation screen.
                final Address orderAddress = billingAddress;
                // Pattern for the request timestamp, which is formatted from the current time when
                // the request body is built.
                DateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                s.format(new Date());

                // The request carries only the cart's first item. When the cart details are null
                // or hold no items, no request is built or sent.
                ArsCartDetails item = CartManager.cartDetails;

                if (item != null && item.getItems() != null && item.getItems().size() > 0) {
                    List<ItemType> items = new ArrayList<ItemType>();
                    ItemType itemType = new ItemType();
                    // Item fields come from the first cart entry and its first standard image URL,
                    // while the price is the cart's order total. Quantity is the count passed to
                    // newInstance and leading days are fixed at 7.
                    itemType.setPartNumber(((Items) item.getItems().get(0)).getItemId());
                    itemType.setQuantity(String.valueOf(quantity));
                    itemType.setLeadingDays(7);
                    itemType.setImageUrl((String) ((Items) item.getItems().get(0)).getStandardImageUrls().get(0));
                    itemType.setManufacturerPartNumber(((Items) item.getItems().get(0)).getManufacturerPartNumber());
                    itemType.setName(((Items) item.getItems().get(0)).getName());
                    itemType.setTaxCalclulated(item.isTaxCalclulated());
                    itemType.setPrice(item.getOrderTotal());

                    items.add(itemType);
                    // UserType ties the order to the selected global ids for billing address,
                    // delivery address and payment, together with payment type, brand and last
                    // four digits from the selected UserPayments record and the cart's email
                    // address.
                    UserType userType = new UserType();
                    userType.setTenantId("StaplesDotCom");
                    userType.setSiteId("US");
                    userType.setGlobalBillingAddrId(billingAddressId);
                    userType.setGlobalDeliveryAddrId(shippingAddressId);
                    userType.setGlobalPaymentId(paymentMethodId);
                    userType.setPaymentType(userPayment.getPaymentType());
                    userType.setPaymentCardType(userPayment.getBrand());
                    userType.setEmailAddress(item.getEmailAddress());
                    userType.setCustomerNumber("");
                    userType.setLastFourDigitCC(userPayment.getDisplayInformation().getLastFourDigit());
                    userType.setAuthCode("NOT NULL VALUE AS THE REQUEST IS FROM GLOBAL USERID");
                    // Delivery day is the day count AppUtils.daysBetween returns from now to the
                    // cart's date; a result of 0 is raised to 1. Example: a count of 5 sends 5,
                    // and a count of 0 sends 1.
                    int deliverDays = AppUtils.daysBetween(new Date(), CartManager.getDate());
                    if (deliverDays == 0) {
                        deliverDays = 1;
                    }
                    userType.setDeliveryDay(deliverDays);


                    // The schedule reuses the same delivery day, unit "M", and frequencyQuantity
                    // from newInstance as the frequency.
                    ScheduleInfoType scheduleInfoType = new ScheduleInfoType();
                    scheduleInfoType.setDay(deliverDays);
                    scheduleInfoType.setUnit("M");
                    scheduleInfoType.setFrequency(frequencyQuantity);

                    // The body gets the current time in the yyyy-MM-dd HH:mm:ss pattern, the item
                    // list, the user data and the schedule.
                    CreateArsRequestBody requestBody = new CreateArsRequestBody(s.format(new Date()), true, "ARS", items, userType, scheduleInfoType);
                    // The callback runs after the call returns, possibly after the user has left
                    // the screen. Both outcomes hide the loading indicator first, and activity is
                    // checked for null before it is used for dialogs or navigation.
                    nephosApi.createARS(requestBody, new Callback() {
                        @Override
                        public void failure(RetrofitError error) {
                            hideLoading();
                            error.printStackTrace();
                            if (activity != null) {
                                hideLoading();
                                activity.showErrorDialog(activity.getResources()
                                                .getString(R.string.place_order_error),
                                        false);
                            }

                        }

                        @Override
                        public void success(Object result, Response response) {
                            hideLoading();
                            if (activity != null) {
                                hideLoading();
                                // The cart date is written as a US medium date string, parsed back
                                // with the Date(String) constructor and reformatted as weekday,
                                // month name and day for the confirmation screen.
                                String date = DateFormat.getDateInstance(
                                        DateFormat.MEDIUM, Locale.US).format(
                                        CartManager.getDate());
                                // The confirmation receives that date text and the one-line
                                // billing address from formatAddress, and selectFragment shows it
                                // with tag "023".
                                Fragment fragment = OrderConfirmationFragment
                                        .newInstance(
                                                new SimpleDateFormat("EEEE, MMMM dd")
                                                        .format(new Date(
                                                                date)),
                                                formatAddress(orderAddress));
                                activity.selectFragment("023",
                                        fragment,
                                        TransitionAnimation.RIGHT);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * One switch handles header taps, add links and the rows built at runtime. Header cases
     * collapse the other two pickers, expand their own and rebuild its rows from session data. Row
     * cases read the row's tags, collapse the picker, update the summary and store the new id in
     * the field and the arguments. Add cases navigate through MainActivity.selectFragment.
     */
    @Override
    public void onClick(View v) {
        // Base click handling runs before this switch.
        super.onClick(v);

        // This local activity from getActivity hides the inherited field, and it is cast to
        // MainActivity for navigation, so a host of any other type makes the add cases throw
        // ClassCastException.
        Activity activity = getActivity();
        Fragment fragment = null;

        switch (v.getId()) {
            case R.id.shipping_addresses:
                if (paymentCardExpand.getVisibility() == View.VISIBLE) {
                    paymentCardExpand.setVisibility(View.GONE);
                    paymentCard.setVisibility(View.VISIBLE);
                }

                if (billingCardExpand.getVisibility() == View.VISIBLE) {
                    billingCardExpand.setVisibility(View.GONE);
                    billingCard.setVisibility(View.VISIBLE);
                }
                shippingAddrCard.setVisibility(View.GONE);
                shippingAddrCardExpand.setVisibility(View.VISIBLE);

                // Old rows are removed first, so opening the picker again does not duplicate the
                // list.
                addressBookLayout.removeAllViews();

                if (SessionManager.getUserDetails() != null) {
                    List<Content> userAddresses = SessionManager.getContents();
                    if (userAddresses != null && userAddresses.size() > 0) {

                        // Each row carries the address's Content record and string id as tags
                        // under R.id.address and R.id.address_book. The address_box case reads
                        // them back under the same keys, so the keys here and there must match.
                        for (int i = 0; i < userAddresses.size(); i++) {
                            String addressId = String.valueOf(userAddresses.get(i).getId());
                            Content address = SessionManager.findContent(addressId);

                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View row = inflater.inflate(R.layout.checkout_shipping_address_item, addressBookLayout, false);

                            LinearLayout addressBox = (LinearLayout) row.findViewById(R.id.address_box);
                            TextView shippingAdd = (TextView) row.findViewById(R.id.address_shipping_add);
                            ImageView checkImage = (ImageView) row.findViewById(R.id.check_image);
                            TextView shippingName = (TextView) row.findViewById(R.id.shipping_name);
                            TextView shippingAddr = (TextView) row.findViewById(R.id.shipping_addr);

                            addressBox.setOnClickListener(this);
                            shippingAdd.setOnClickListener(this);

                            addressBox.setTag(R.id.address, address);
                            addressBox.setTag(R.id.address_book, addressId);


                            // The check mark goes on the row whose id equals the current shipping
                            // selection; INVISIBLE keeps its space in the other rows so they stay
                            // aligned.
                            if (addressId.equals(shippingAddressId)) {
                                checkImage.setVisibility(View.VISIBLE);
                            } else {
                                checkImage.setVisibility(View.INVISIBLE);
                            }


                            // Only the last row shows the add link, so the link appears once,
                            // below the list. An empty address list shows no rows and no link.
                            if (i == userAddresses.size() - 1) {
                                shippingAdd.setVisibility(View.VISIBLE);
                                shippingAdd.setCompoundDrawablesWithIntrinsicBounds(
                                        app.staples.R.drawable.ic_add_shipping_address, 0, 0, 0);
                                shippingAdd.setText(R.string.add_shipping_address);
                            }

                            shippingName.setText(formatContactName(address));
                            shippingAddr.setText(formatContentAddress(address));
                            addressBookLayout.addView(row);

                        }
                    }
                }

                break;

            case R.id.payment_methods:
                if (shippingAddrCardExpand.getVisibility() == View.VISIBLE) {
                    shippingAddrCardExpand.setVisibility(View.GONE);
                    shippingAddrCard.setVisibility(View.VISIBLE);
                }

                if (billingCardExpand.getVisibility() == View.VISIBLE) {
                    billingCardExpand.setVisibility(View.GONE);
                    billingCard.setVisibility(View.VISIBLE);
                }

                // Cleared before rebuilding, for the same reason as the address list.
                cardListLayout.removeAllViews();

                paymentCard.setVisibility(View.GONE);
                paymentCardExpand.setVisibility(View.VISIBLE);

                if (SessionManager.getUserDetails() != null) {
                    List<UserPayments> userPaymentList = SessionManager.getPaymentsList();
                    if (userPaymentList != null && userPaymentList.size() > 0) {

                        // Each row shows brand, dot text and last four digits with the formatted
                        // expiry. Tags hold the UserPayments object as the plain tag, the
                        // CCDetails from findCreditCard under R.id.about_table and the id under
                        // R.id.about_value, which the card_box case reads.
                        for (int i = 0; i < userPaymentList.size(); i++) {
                            UserPayments payments = userPaymentList.get(i);

                            String payId = payments.getId();
                            String card = payments.getBrand() + " " + dotSeparator + payments.getDisplayInformation().getLastFourDigit();
                            String date = String.format(activity.getResources().getString(R.string.exp_date_checkout), payments.getExpiryMonth(), payments.getExpiryYear());
                            String ccId = userPaymentList.get(i).getId();
                            CCDetails ccDetails = SessionManager.findCreditCard(ccId);

                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View row = inflater.inflate(R.layout.checkout_payment_method_card_item, cardListLayout, false);

                            LinearLayout cardBox = (LinearLayout) row.findViewById(R.id.card_box);
                            TextView cardAdd = (TextView) row.findViewById(R.id.card_add);
                            ImageView imageLogo = (ImageView) row.findViewById(R.id.image_logo);
                            ImageView checkImage = (ImageView) row.findViewById(R.id.check_image_card);
                            TextView cardNumber = (TextView) row.findViewById(R.id.card_number);
                            TextView cardExpDate = (TextView) row.findViewById(R.id.card_exp_date);

                            cardBox.setOnClickListener(this);
                            cardAdd.setOnClickListener(this);

                            cardBox.setTag(payments);
                            cardBox.setTag(R.id.about_table, ccDetails);
                            cardBox.setTag(R.id.about_value, ccId);


                            // Unselected rows hide the check with GONE, so it takes no space,
                            // unlike the address rows.
                            if (payId.equals(paymentMethodId)) {
                                checkImage.setVisibility(View.VISIBLE);
                            } else {
                                checkImage.setVisibility(View.GONE);
                            }


                            // The add-card link appears on the last row only, once below the list.
                            if (i == userPaymentList.size() - 1) {
                                cardAdd.setVisibility(View.VISIBLE);
                                cardAdd.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_card, 0, 0, 0);
                                cardAdd.setText(R.string.add_new_card);
                            }
                            cardNumber.setText(card);
                            cardExpDate.setText(date);

                            imageLogo.setImageResource(CardType.detect(payments.getBrand()).imageResId);

                            cardListLayout.addView(row);
                        }
                    }
                }

                break;
            case R.id.billing_addresses:
                if (shippingAddrCardExpand.getVisibility() == View.VISIBLE) {
                    shippingAddrCardExpand.setVisibility(View.GONE);
                    shippingAddrCard.setVisibility(View.VISIBLE);
                }

                if (paymentCardExpand.getVisibility() == View.VISIBLE) {
                    paymentCardExpand.setVisibility(View.GONE);
                    paymentCard.setVisibility(View.VISIBLE);
                }

                // Cleared before rebuilding, and the billing picker replaces its summary card.
                billingBookLayout.removeAllViews();
                billingCard.setVisibility(View.GONE);
                billingCardExpand.setVisibility(View.VISIBLE);

                if (SessionManager.getUserDetails() != null) {
                    List<Content> userAddresses = SessionManager.getContents();
                    if (userAddresses != null && userAddresses.size() > 0) {

                        // Billing rows use R.id.accessory_price for the Content record and
                        // R.id.accessory_container for the id; the billing_box case reads those
                        // same keys.
                        for (int i = 0; i < userAddresses.size(); i++) {

                            String addressId = String.valueOf(userAddresses.get(i).getId());
                            Content address = SessionManager.findContent(addressId);

                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View row = inflater.inflate(R.layout.checkout_billing_address_item, billingBookLayout, false);

                            LinearLayout billingBox = (LinearLayout) row.findViewById(R.id.billing_box);
                            TextView billingAdd = (TextView) row.findViewById(R.id.address_billing_add);
                            row.findViewById(R.id.billing_divider_line);
                            ImageView checkImage = (ImageView) row.findViewById(R.id.check_image_billing);
                            TextView billingName = (TextView) row.findViewById(R.id.billing_name);
                            TextView billingAddr = (TextView) row.findViewById(R.id.billing_address);

                            billingBox.setOnClickListener(this);
                            billingAdd.setOnClickListener(this);
                            billingBox.setTag(R.id.accessory_price, address);
                            billingBox.setTag(R.id.accessory_container, addressId);

                            // The check mark follows the current billing selection, with INVISIBLE
                            // keeping its space.
                            if (addressId.equals(billingAddressId)) {
                                checkImage.setVisibility(View.VISIBLE);
                            } else {
                                checkImage.setVisibility(View.INVISIBLE);
                            }

                            // Only the last billing row shows the add-billing link.
                            if (i == userAddresses.size() - 1) {
                                billingAdd.setVisibility(View.VISIBLE);
                                billingAdd.setCompoundDrawablesWithIntrinsicBounds(
                                        app.staples.R.drawable.ic_add_shipping_address, 0, 0, 0);
                                billingAdd.setText(R.string.add_new_billing_address);
                            }

                            billingName.setText(formatContactName(address));
                            billingAddr.setText(formatContentAddress(address));
                            billingBookLayout.addView(row);
                        }
                    }
                }
                break;
            // Shipping and billing add links, from the sections and from the list rows, all open
            // AddressFragment with no arguments and tag "020".
            case R.id.add_address_shipping:

                fragment = Fragment.instantiate(activity, AddressFragment.class.getName());
                MainActivity mActivity = (MainActivity) activity;
                mActivity.selectFragment("020", fragment, TransitionAnimation.RIGHT);
                break;
            case R.id.add_address_billing:
                fragment = Fragment.instantiate(activity, AddressFragment.class.getName());
                MainActivity mActivity1 = (MainActivity) activity;
                mActivity1.selectFragment("020", fragment, TransitionAnimation.RIGHT);
                break;
            // Both add-card links open CreditCardFragment with no arguments and tag "021".
            case R.id.add_card:
                fragment = Fragment.instantiate(activity, CreditCardFragment.class.getName());
                MainActivity mActivity2 = (MainActivity) activity;
                mActivity2.selectFragment("021", fragment, TransitionAnimation.RIGHT);
                break;
            case R.id.address_shipping_add:
                fragment = Fragment.instantiate(activity, AddressFragment.class.getName());
                MainActivity mActivity3 = (MainActivity) activity;
                mActivity3.selectFragment("020", fragment, TransitionAnimation.RIGHT);
                break;
            case R.id.address_billing_add:
                fragment = Fragment.instantiate(activity, AddressFragment.class.getName());
                MainActivity mActivity4 = (MainActivity) activity;
                mActivity4.selectFragment("020", fragment, TransitionAnimation.RIGHT);
                break;
            case R.id.card_add:
                fragment = Fragment.instantiate(activity, CreditCardFragment.class.getName());
                MainActivity mActivity5 = (MainActivity) activity;
                mActivity5.selectFragment("021", fragment, TransitionAnimation.RIGHT);
                break;

            // Shipping row tap. The chosen Content is shown in the collapsed summary, its id
            // replaces shippingAddressId in the field and the arguments, and trackShippingAddress
            // then moves that address to the front of the user's list and reports it.
            case R.id.address_box:
                if (paymentCardExpand.getVisibility() == View.VISIBLE) {
                    paymentCardExpand.setVisibility(View.GONE);
                    paymentCard.setVisibility(View.VISIBLE);
                }

                if (billingCardExpand.getVisibility() == View.VISIBLE) {
                    billingCardExpand.setVisibility(View.GONE);
                    billingCard.setVisibility(View.VISIBLE);
                }


                // Read under the same tag keys that the shipping picker set on the row.
                Content address = (Content) v.getTag(R.id.address);
                String addrId = (String) v.getTag(R.id.address_book);

                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View row = inflater.inflate(R.layout.checkout_shipping_address_item, addressBookLayout, false);

                ImageView checkImage = (ImageView) row.findViewById(R.id.check_image);
                checkImage.setVisibility(View.GONE);

                shippingAddrCardExpand.setVisibility(View.GONE);
                shippingAddrCard.setVisibility(View.VISIBLE);
                shippingNameText.setText(formatContactName(address));
                shippingAddrText.setText(formatContentAddress(address));

                // Storing the id in the arguments keeps it for setupViews, which reads
                // shippingAddrId from there.
                Bundle bundle = getArguments();
                shippingAddressId = addrId;
                bundle.putString("shippingAddrId", shippingAddressId);
                trackShippingAddress();
                break;

            // Billing row tap. The billing summary is updated from the row's Content record, and
            // its id is stored in billingAddressId and under billingAddrId in the arguments.
            case R.id.billing_box:
                if (shippingAddrCardExpand.getVisibility() == View.VISIBLE) {
                    shippingAddrCardExpand.setVisibility(View.GONE);
                    shippingAddrCard.setVisibility(View.VISIBLE);
                }

                if (paymentCardExpand.getVisibility() == View.VISIBLE) {
                    paymentCardExpand.setVisibility(View.GONE);
                    paymentCard.setVisibility(View.VISIBLE);
                }

                Content billingAddress = (Content) v.getTag(R.id.accessory_price);
                String billingAddrId = (String) v.getTag(R.id.accessory_container);

                LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View row2 = inflater2.inflate(R.layout.checkout_billing_address_item, billingBookLayout, false);

                ImageView checkImage2 = (ImageView) row2.findViewById(R.id.check_image_billing);
                checkImage2.setVisibility(View.GONE);

                billingCardExpand.setVisibility(View.GONE);
                billingCard.setVisibility(View.VISIBLE);
                billingNameText.setText(formatContactName(billingAddress));
                billingAddrText.setText(formatContentAddress(billingAddress));

                Bundle bundle2 = getArguments();
                billingAddressId = billingAddrId;
                bundle2.putString("billingAddrId", billingAddressId);
                trackShippingAddress();
                break;

            // Card row tap. The id from R.id.about_value is looked up again with findUserPayments
            // to render brand, dot text, last four digits and expiry in the summary, and it is
            // then stored as paymentMethodId.
            case R.id.card_box:
                if (shippingAddrCardExpand.getVisibility() == View.VISIBLE) {
                    shippingAddrCardExpand.setVisibility(View.GONE);
                    shippingAddrCard.setVisibility(View.VISIBLE);
                }

                if (billingCardExpand.getVisibility() == View.VISIBLE) {
                    billingCardExpand.setVisibility(View.GONE);
                    billingCard.setVisibility(View.VISIBLE);
                }

                v.getTag(R.id.about_table);

                String payId = (String) v.getTag(R.id.about_value);


                LayoutInflater inflater3 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View row3 = inflater3.inflate(R.layout.checkout_payment_method_card_item, cardListLayout, false);

                ImageView checkImage3 = (ImageView) row3.findViewById(R.id.check_image_card);
                checkImage3.setVisibility(View.GONE);

                paymentCardExpand.setVisibility(View.GONE);
                paymentCard.setVisibility(View.VISIBLE);

                UserPayments userPayments1 = SessionManager.findUserPayments(payId);
                String exp = String.format(activity.getResources().getString(R.string.exp_date_checkout), userPayments1.getExpiryMonth(), userPayments1.getExpiryYear());
                String cardNumber = userPayments1.getBrand() + " " + dotSeparator + " " + userPayments1.getDisplayInformation().getLastFourDigit();
                paymentMethodText.setText(cardNumber);
                paymentExpireText.setText(exp);
                cardImage.setImageResource(CardType.detect(userPayments1.getBrand()).imageResId);

                Bundle bundle3 = getArguments();
                paymentMethodId = payId;
                bundle3.putString("paymentMethodId", paymentMethodId);
                // placeOrder reads this flag to decide between card entry and sending the order.
                cvvRequired = !(cvvDefault);
                break;
        }
    }

    /**
     * Builds "First Last" from an Address. A null address or an empty first name gives ""; an
     * empty last name gives just the first name. Example: first "A" and last "B" give "A B", while
     * first "A" with no last name gives "A".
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

    /**
     * Same rules as formatName, applied to a Content record; used by the picker rows and the
     * row-tap cases.
     */
    private static String formatContactName(Content address) {
        StringBuilder sb = new StringBuilder();
        if (address != null && !TextUtils.isEmpty(address.getFirstName())) {
            sb.append(address.getFirstName());
            if (!TextUtils.isEmpty(address.getLastName())) {
                sb.append(" ").append(address.getLastName());
            }
        }
        return sb.toString();
    }

    /**
     * Joins an Address into one space-separated line: optional company, address1, optional
     * address2, then city followed by state and zip. State and zip are added only when city is
     * non-empty. Example: address1 "A1", city "C", state "S", zip "Z" give "A1 C S Z"; with city
     * empty the result is "A1 " and state and zip are left out. A null address gives "".
     */
    private static String formatAddress(Address address) {
        StringBuilder sb = new StringBuilder();
        if (address != null) {
            if (!TextUtils.isEmpty(address.getCompanyName())) {
                sb.append(address.getCompanyName()).append(" ");
            }
            // address1 is concatenated without an emptiness check, so a null value appears as the
            // text null.
            sb.append(address.getAddress1()+" ");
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
     * One-line text of a Content record for picker rows and row taps. A null record gives "", and
     * city, state and zip follow the same rule as formatAddress.
     */
    private static String formatContentAddress(Content address) {
        StringBuilder sb = new StringBuilder();
        if (address != null) {

            sb.append(address.getAddress1()+" ");
            if (!TextUtils.isEmpty(address.getAddress1())) {
                sb.append(address.getAddress1()).append(" ");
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
}
