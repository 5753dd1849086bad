/*
 * Shows the screen that follows a placed order and, for guests, lets them create an account on the
 * spot. It fills the order number and delivery range from the arguments that newInstance stores,
 * and reads address data that CheckoutFlow and CheckoutFragment hold in static fields. When no
 * member is cached and the session is a guest login, it wires an inline email and password form:
 * focus and text listeners set status icons, a global layout listener detects the keyboard to
 * switch the show and hide password toggles, and a touch listener on the password icon opens a
 * dialog listing the rules. Submitting calls AccountManager.createAccount with this fragment as
 * the CardUpdateListener, so the outcome arrives in onCardUpdated; signed-in users without a
 * customer number get a rewards enrollment link instead. The layout listener is added in
 * onCreateView and removed in onDestroyView, and the soft input mode is set to resize in onResume
 * and back to pan in onPause.
 */
package app.staples.mobile.cfa.checkout;

import android.app.Dialog;
import android.app.Fragment;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.account.AccountManager;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.rewards.RewardsEnrollFragment;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;

import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.cart.Product;
import com.talterel.mobile.common.access.channel.model.cart.ShippingAddress;
import com.talterel.mobile.common.access.channel.model.login.CreateUserLogin;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.nephos.model.user.CreateUser;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.tracking.TuneAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Order Confirmation Fragment Displayed After the user successfully places the order
 */
public class OrderConfirmationFragment extends Fragment implements OnClickListener, CardUpdateListener {

    public static final String TAG = OrderConfirmationFragment.class.getSimpleName();

    /**
     * Assigned in onCreate, which runs before onCreateView, so every later callback can use it; it
     * is the host cast to MainActivity.
     */
    MainActivity activity;
    EditText emailEdit;
    EditText passwordEdit;
    ImageView showPasswordIcon;
    ImageView hidePasswordIcon;
    /**
     * Replaced with a new Dialog on each call to showPasswordValidationDialog; the OK button
     * dismisses whichever dialog is stored here at that moment.
     */
    Dialog passwordDialog;
    Drawable okIcon;
    Drawable attentionIcon;
    private Drawable checkmarkIcon;
    /**
     * Becomes true the first time the email field loses focus; after that, an invalid address
     * typed into the field shows the attention icon.
     */
    boolean emailEdited;
    /**
     * Becomes true once the email text has matched the pattern; after that, turning the text
     * invalid again shows the attention icon even if the field never lost focus.
     */
    boolean emailValidated;
    /**
     * Mirrors the password field's focus state and is read by the global layout listener to decide
     * whether the keyboard belongs to the password field.
     */
    boolean passwordFocused = false;
    /**
     * Kept so onDestroyView can detach the same instance from the activity's root view; it stays
     * null on the signed-in path.
     */
    private OnGlobalLayoutListener globalLayoutListener;

    /**
     * The four bundle keys written here must match the keys that onCreateView reads back with
     * getArguments.
     */
    public static OrderConfirmationFragment newInstance(String orderId, String emailAddr, String deliveryRange,
        String orderTotal) {
        OrderConfirmationFragment fragment = new OrderConfirmationFragment();
        Bundle args = new Bundle();
        args.putString("orderNumber", orderId);
        args.putString("emailAddr", emailAddr);
        args.putString("deliveryRange", deliveryRange);
        args.putString("orderTotal", orderTotal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Leaves a breadcrumb for the crash-reporting library before the screen is built.
        com.crittercism.app.Crittercism.leaveBreadcrumb("ConfirmationFragment:onCreateView(): Displaying the Confirmation screen.");
     // Track Confirmation Screen in Analytics
        AnalyticsTracker.getInstance().trackScreen(activity.getResources().getString(R.string.confirmation_screen));
        AnalyticsTracker.getInstance().logPlaceOrderSuccess();
        // Read once here from a static field that the checkout flow sets; it is null if no
        // shipping address was stored.
        final ShippingAddress shippingAddress = CheckoutFlow.shippingAddress;
        final SessionManager sessionManager = new SessionManager();
        // Starts a member profile load with no listener attached; the cached member is read
        // further down in this method without waiting for any callback.
        sessionManager.loadMemberProfile((CardUpdateListener) null);
        View view = inflater.inflate(R.layout.order_complete, container, false);
        TextView orderTv = (TextView) view.findViewById(R.id.order_number);
        // Layouts For Sta And ISP Orders
        LinearLayout staLayout = (LinearLayout) view.findViewById(R.id.sta_layout);
        LinearLayout ispLayout = (LinearLayout) view.findViewById(R.id.isp_layout);
        // TextView For Delivery Estimate
        TextView deliveryEstimateText = (TextView) view.findViewById(R.id.estimate_date);
        // TextViews For STA And ISP Addresses.
        final TextView staAddressTv = (TextView) view.findViewById(R.id.sta_address_tv);
        final TextView ispAddressTv = (TextView) view.findViewById(R.id.isp_address_tv);
        TextView createAccTv = (TextView) view.findViewById(R.id.create_account_hint);
        final SpannableString ss = new SpannableString(activity.getResources().getString(
                R.string.create_account_order_confirmation));
        final Drawable drawable = activity.getResources().getDrawable(R.drawable.registered_reward_logo);
        // ImageSpan draws the drawable within its bounds, so they are set to the intrinsic size;
        // bounds left at zero would make the logo take up no space.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Replaces characters 12 and 13 of the resource string with the logo; the string must be
        // at least 14 characters long, or setSpan throws IndexOutOfBoundsException.
        ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 12, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        createAccTv.setText(ss);
        // LinearLayout For Creating Account
        LinearLayout createAccLayout = (LinearLayout) view.findViewById(R.id.create_account_layout);
        // Liner Layout For Rewards
        LinearLayout rewardLayout = (LinearLayout) view.findViewById(R.id.reward_section);

        View continueShopping = view.findViewById(R.id.continue_shopping);
        // The activity itself handles this click, so MainActivity must implement OnClickListener.
        continueShopping.setOnClickListener(activity);
        Bundle bundle = getArguments();
        String orderID = bundle.getString("orderNumber");
        String guestEmailAddress = bundle.getString("emailAddr");
        String deliveryRange = bundle.getString("deliveryRange");
        bundle.getString("orderTotal");
        deliveryEstimateText.setText(deliveryRange);
        // The resource string is used as a format pattern, and orderID fills its first argument.
        orderTv.setText(String.format(activity.getResources().getString(R.string.order_confirmation_param), orderID));
        // These two static flags, set by CheckoutFragment, choose the sections: couponApplied
        // drives the STA section and promoApplied drives the ISP section.
        boolean couponApplied = CheckoutFragment.couponApplied;
        boolean promoApplied = CheckoutFragment.promoApplied;
        // If Coupon is Applied display Its shipping address
     // If its STA Order
        if (couponApplied) {
            // If couponApplied is set but no address was stored, staLayout keeps the visibility it
            // was inflated with.
            if (shippingAddress != null) {
                staLayout.setVisibility(View.VISIBLE);
                StringBuilder address = new StringBuilder();
                if (shippingAddress != null) {
                    if (!TextUtils.isEmpty(shippingAddress.getDeliveryAddress1())) {
                        address.append(shippingAddress.getDeliveryAddress1()).append(" ");
                    }
                    if (!TextUtils.isEmpty(shippingAddress.getDeliveryAddress2())) {
                        address.append(shippingAddress.getDeliveryAddress2()).append(" ");
                    }
                    if (!TextUtils.isEmpty(shippingAddress.getDeliveryCity())) {
                        address.append(shippingAddress.getDeliveryCity()).append(" ");
                    }
                    if (!TextUtils.isEmpty(shippingAddress.getDeliveryState())) {
                        address.append(shippingAddress.getDeliveryState()).append(" ");
                    }
                    if (!TextUtils.isEmpty(shippingAddress.getDeliveryZipCode())) {
                        address.append(shippingAddress.getDeliveryZipCode());
                    }
                }
                // Displays the STA Order Address
                staAddressTv.setText(address.toString());
            }
        } else {
            //If Isp Order Hide the STA Order Layout
            staLayout.setVisibility(View.GONE);
        }
        //If Promo Is Applied or Its ISP order
        if (promoApplied) {
            List<Product> products = CheckoutFragment.orderProducts;

            // An empty product list leaves ispLayout at its inflated visibility and its address
            // text unchanged.
            if (products.size() > 0) {
                List<Product> products1 = products;
                // Collects distinct store numbers so that several products picked up at the same
                // store count once.
                final List<String> storeIdList = new ArrayList<String>();
                if (products1 != null) {
                    ispLayout.setVisibility(View.VISIBLE);
                    for (final Product p : products1) {
                        // Each product must have shipping information with a selected delivery
                        // address, or this chain throws NullPointerException.
                        String storeId = p.getShippingInformation().getDeliveryAddressSelected().getStoreNumber();
                        if (!storeIdList.contains(storeId)) {
                            storeIdList.add(storeId);
                            final TextView ispAddressTv1 = new TextView(activity);
                            // Every newly seen store overwrites the same text view, so with a
                            // single store the text ends up as "address, city, state" for that
                            // store.
                            ispAddressTv.setText(p.getShippingInformation().getDeliveryAddressSelected().getAddress()
                                    + ", " + p.getShippingInformation().getDeliveryAddressSelected().getCity() + ", "
                                    + p.getShippingInformation().getDeliveryAddressSelected().getState());
                        }
                    }
                    // With more than one distinct store, the address is replaced by a count; for
                    // example, three stores give "3 " followed by the stores string.
                    if (storeIdList.size() > 1) {
                        ispAddressTv.setText(storeIdList.size() + " " + activity.getResources().getString(R.string.stores));
                    }
                }
            }
        } else {
            // Hide the ISP Order Layout
            ispLayout.setVisibility(View.GONE);
        }
        Member member = SessionManager.getCachedMember();
        Access access = Access.getInstance();
        // If Member is Null and Guest Login Show the Create Account Layout
        if (member == null && access.isGuestLogin()) {
            // If Guest Login display create account layout
            createAccLayout.setVisibility(View.VISIBLE);
            TextView textView = (TextView) view.findViewById(R.id.create_account);

            textView.setOnClickListener(this);
            // Get References to Layout Elements
            this.emailEdit = (EditText) view.findViewById(R.id.email_edit_text);
            this.showPasswordIcon = (ImageView) view.findViewById(R.id.show_password);
            this.hidePasswordIcon = (ImageView) view.findViewById(R.id.hide_password);
            this.passwordEdit = (EditText) view.findViewById(R.id.password_edit_text);
            this.okIcon = activity.getResources().getDrawable(R.drawable.ok_green);
            this.attentionIcon = activity.getResources().getDrawable(R.drawable.attention);
            this.checkmarkIcon = activity.getResources().getDrawable(R.drawable.checkmark_green);
            //Checks for keyboard when the password field is focused
            final View activityRootView = activity.findViewById(R.id.main_xml);
            globalLayoutListener = new OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // With the resize soft input mode set in onResume, an open keyboard shrinks
                    // the content view while the root keeps its full height. For example, a root
                    // of 1920 px and content of 1100 px give 820 px, which counts as an open
                    // keyboard if it exceeds AppUtils.getDefaultWidthPx and the password field has
                    // focus.
                    int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                    if (heightDiff > AppUtils.getDefaultWidthPx(activity) && passwordFocused) {
                        // With enable false, this call returns at once, so a touch listener
                        // installed earlier stays on the field.
                        setPasswordTouchListener(null, false);
                        // Currently Editing Password
                        if (passwordEdit.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                            showPasswordIcon.setVisibility(View.GONE);
                            hidePasswordIcon.setVisibility(View.VISIBLE);
                        } else {
                            showPasswordIcon.setVisibility(View.VISIBLE);
                            hidePasswordIcon.setVisibility(View.GONE);
                        }
                    } else {
                        //Text Editing Mode is Closed
                        showPasswordIcon.setVisibility(View.GONE);
                        hidePasswordIcon.setVisibility(View.GONE);
                        // Password Strength Check
                        if (AppUtils.isStrongPassword(passwordEdit.getText().toString())) {
                            passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, okIcon, null);
                            setPasswordTouchListener(passwordEdit.getText().toString(), true);

                        } else {
                            passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, attentionIcon, null);
                            setPasswordTouchListener(passwordEdit.getText().toString(), true);
                        }
                        // This runs after the strength check on purpose: empty text would
                        // otherwise keep the attention icon, so here the icon is cleared instead.
                        if (passwordEdit.getText().length() <= 0) {
                            passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            setPasswordTouchListener(null, false);
                        }
                    }
                }
            };
            // Fires on every layout pass of the activity's root view, so it also runs on keyboard
            // open and close and on focus changes that cause a relayout.
            activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            this.emailEdited = false;
            this.emailValidated = false;
            // Check for OnFocus Actions on Email Field
            this.emailEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The address is checked only when focus leaves the field, and leaving it
                    // marks the field as edited for the text watcher.
                    if (!hasFocus) {
                        emailEdited = true;
                        boolean isValidEmail = Patterns.EMAIL_ADDRESS.matcher(emailEdit.getText()).matches();

                        if (!isValidEmail) {
                            emailEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, attentionIcon, null);
                        } else {
                            emailEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, okIcon, null);
                        }
                    }
                }
            });
            // This is a Text Watcher Listener Action for Email Field
            this.emailEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    boolean isValidEmail = Patterns.EMAIL_ADDRESS.matcher(emailEdit.getText()).matches();
                    if (!isValidEmail && emailEdited) {
                        emailEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, attentionIcon, null);
                    } else if (isValidEmail) {
                        emailEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, okIcon, null);
                        emailValidated = true;
                    } else if (!isValidEmail && emailValidated) {
                        emailEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, attentionIcon, null);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Prefills the guest email address
            if (!TextUtils.isEmpty(guestEmailAddress)) {
                emailEdit.setText(guestEmailAddress);
            }
            //Check for OnFocus actions for Password Field
            this.passwordEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Only this flag changes here; icon switching waits for the next layout pass
                    // of the global layout listener.
                    passwordFocused = hasFocus;
                }
            });
            //Text Watcher Listener Action for Password Field
            this.passwordEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //Check for Password Strength
                    if (AppUtils.isStrongPassword(passwordEdit.getText().toString())) {
                        passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, okIcon, null);
                        setPasswordTouchListener(passwordEdit.getText().toString(), true);
                    } else {

                        passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, attentionIcon, null);
                        setPasswordTouchListener(passwordEdit.getText().toString(), true);
                    }
                    //Remove Drawable from Password EditText Field if text is Cleared
                    if (passwordEdit.getText().length() <= 0) {
                        passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        setPasswordTouchListener(null, false);
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Set On Click Listener To Show Password OSC
            this.showPasswordIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching the input type can move the cursor, so the selection is set back
                    // to the end of the text.
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordEdit.setSelection(passwordEdit.getText().length());
                }
            });
            // Set OnClick Listener to Hide Password OSC
            this.hidePasswordIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordEdit.setSelection(passwordEdit.getText().length());
                }
            });
        } else {
            // When Logged In Hide the Create Account Layout
            createAccLayout.setVisibility(View.GONE);
            // Show Reward Details on ConfirmationPage if Not Already A Loyalty Member.
            if (SessionManager.getUserDetails() != null && SessionManager.getUserDetails().getUserProfile() != null && !TextUtils.isEmpty(SessionManager.getUserDetails().getUserProfile().getCustomerNumber())) {
                // rewards number is not empty

                // Hide the Rewards Layout On Confirmation Page
                rewardLayout.setVisibility(View.GONE);

            } else if (SessionManager.getUserDetails() != null && SessionManager.getUserDetails().getUserProfile() != null && TextUtils.isEmpty(SessionManager.getUserDetails().getUserProfile().getCustomerNumber())) {
                // Show Reward Section on Confirmation Page
                rewardLayout.setVisibility(View.VISIBLE);
                TextView enrollRewards = (TextView) rewardLayout.findViewById(R.id.enroll_rewards);
                enrollRewards.setOnClickListener(this);
            }

        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hide The Main Action Bar
        ActionBar.getInstance().setVisibility(View.GONE);
        // Resize mode makes the content view shrink when the keyboard opens, and the global layout
        // listener's height check depends on that.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    // Set Touch Listener To Show The Password Validation Dialog When The Icon Is Touched
    final void setPasswordTouchListener(final String s, boolean enable) {
        if (!enable || s == null) {
            return;
        }
        this.passwordEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The touch counts only in the right padding area, where the compound drawable
                    // sits. For example, a width of 600 px and total right padding of 80 px react
                    // to x of 520 px or more.
                    if (event.getX() >= (passwordEdit.getWidth() - passwordEdit.getTotalPaddingRight())) {
                        showPasswordValidationDialog(s);
                        // Returning true consumes the release, so the field does not also handle
                        // it as a tap in the text.
                        return true;
                    }
                }
                // Any other touch is left for the EditText to handle normally.
                return false;
            }
        });

    }
    // Shows Password Validation Dialog
    final void showPasswordValidationDialog(final String pwd) {
        // Padding values from Resource dimension file
        int paddingLeft15 = activity.getResources().getDimensionPixelSize(R.dimen.padding_15dp);
        int paddingLeft8 = activity.getResources().getDimensionPixelSize(R.dimen.padding_8dp);
        Resources resources = activity.getResources();
        // A new dialog is built on each call and stored in the field that the OK button reads.
        passwordDialog = new Dialog(activity);
        Window window = passwordDialog.getWindow();
        // requestFeature must come before setContentView, or the window throws
        // AndroidRuntimeException.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.drawable.dialog_validate_frame);
        passwordDialog.setContentView(R.layout.validate_dialog_content);

        // Get reference to View Objects For Each Validation Condition.
        TextView minChar = (TextView) passwordDialog.findViewById(R.id.min_character);
        TextView upperCase = (TextView) passwordDialog.findViewById(R.id.uppercase);
        TextView lowerCase = (TextView) passwordDialog.findViewById(R.id.lowercase);
        TextView includeDigit = (TextView) passwordDialog.findViewById(R.id.include_number);
        TextView specialChar = (TextView) passwordDialog.findViewById(R.id.special_character);
        final TextView okBtn = (TextView) passwordDialog.findViewById(R.id.ok_button);
        okBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordDialog.dismiss();
            }
        });

        // Validate Minimum Character check
        if (AppUtils.hasMinLength(pwd)) {
            minChar.setTextColor(resources.getColor(R.color.staples_green));
            minChar.setCompoundDrawablesWithIntrinsicBounds(this.checkmarkIcon, null, null, null);
            minChar.setCompoundDrawablePadding(paddingLeft8);
        } else {
            minChar.setTextColor(resources.getColor(R.color.staples_red));
            minChar.setPadding(paddingLeft15, 0, 0, 0);
        }
        // Validate Uppercase check
        if (AppUtils.hasUppercase(pwd)) {
            upperCase.setTextColor(resources.getColor(R.color.staples_green));
            upperCase.setCompoundDrawablesWithIntrinsicBounds(this.checkmarkIcon, null, null, null);
            upperCase.setCompoundDrawablePadding(paddingLeft8);
        } else {
            upperCase.setTextColor(resources.getColor(R.color.staples_red));
            upperCase.setPadding(paddingLeft15, 0, 0, 0);
        }
        // Validate Lowercase check
        if (AppUtils.hasLowercase(pwd)) {
            lowerCase.setTextColor(resources.getColor(R.color.staples_green));
            lowerCase.setCompoundDrawablesWithIntrinsicBounds(this.checkmarkIcon, null, null, null);
            lowerCase.setCompoundDrawablePadding(paddingLeft8);
        } else {
            lowerCase.setTextColor(resources.getColor(R.color.staples_red));
            lowerCase.setPadding(paddingLeft15, 0, 0, 0);
        }

        // Validate at least one digit check
        if (AppUtils.hasDigit(pwd)) {
            includeDigit.setTextColor(resources.getColor(R.color.staples_green));
            includeDigit.setCompoundDrawablesWithIntrinsicBounds(this.checkmarkIcon, null, null, null);
            includeDigit.setCompoundDrawablePadding(paddingLeft8);
        } else {
            includeDigit.setTextColor(resources.getColor(R.color.staples_red));
            includeDigit.setPadding(paddingLeft15, 0, 0, 0);
        }
        // Validate Special Character check
        if (AppUtils.hasSpecialChar(pwd)) {
            specialChar.setTextColor(resources.getColor(R.color.staples_green));
            specialChar.setCompoundDrawablesWithIntrinsicBounds(this.checkmarkIcon, null, null, null);
            specialChar.setCompoundDrawablePadding(paddingLeft8);
        } else {
            specialChar.setTextColor(resources.getColor(R.color.staples_red));
            specialChar.setPadding(paddingLeft15, 0, 0, 0);
        }
        // Shown even when every rule passes, which happens when the user taps the ok icon on a
        // strong password.
        passwordDialog.show();

    }
    // On Click Handler
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_account:
                String emailAddress = this.emailEdit.getText().toString();
                String password = this.passwordEdit.getText().toString();

                // The email format is checked first, and an empty address fails the pattern, so
                // the empty-field branch below is in practice reached only with an empty password.
                boolean isValidEmail = Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches();
                if (!isValidEmail) {
                    // Show error for Invalid Email Address
                    activity.showMessage(getString(R.string.valid_email_msge), false);
                    Tracker.getInstance().trackActionForAccountCreation(false, getString(R.string.valid_email_msge), true);
                } else if (TextUtils.isEmpty(emailAddress) || TextUtils.isEmpty(password)) {
                    activity.showMessage(R.string.username_password_required, false);
                    Tracker.getInstance().trackActionForAccountCreation(false, getString(R.string.username_password_required), true);
                }// Check For password mandatory requirements
                else if (!AppUtils.isStrongPassword(password)) {
                    // Show Password Validation Dialog
                    showPasswordValidationDialog(password);
                } else {
                    // Create Account With Email and Password
                    activity.showProgressIndicator();
                    CreateUserLogin userLogin = new CreateUserLogin(emailAddress, password);
                    AccountManager accountManager = new AccountManager(this.activity);
                    // Passing this fragment as the listener routes the result to onCardUpdated,
                    // which hides the progress indicator shown just above.
                    accountManager.createAccount(new CreateUser(emailAddress, password), userLogin, "", this);
                    // Tracking Create Account Action
                    Tracker.getInstance().trackActionForCreateAccountFromConfirmation();
                }
                break;
            case R.id.enroll_rewards:
                RewardsEnrollFragment rewardsFragment = new RewardsEnrollFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromOrderConfirmation", true);
                rewardsFragment.setArguments(bundle);
                // Opens rewards enrollment with a flag telling it that it was started from this
                // screen.
                activity.selectFragment("007", rewardsFragment, TransitionAnimation.RIGHT);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause may run without a usable host, so the activity is checked before hiding the
        // keyboard and restoring pan mode.
        if (activity != null) {
            activity.hideSoftKeyboard();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public void onDestroyView() {
        // The listener exists only on the guest path, and it is removed from the same root view it
        // was added to so it stops touching this fragment's destroyed views.
        if (globalLayoutListener != null) {
            View activityRootView = activity.findViewById(R.id.main_xml);
            if (activityRootView != null) {
                activityRootView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            }
            globalLayoutListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onCardUpdated(Member member, String error) {
        // Runs for success and for failure alike, matching the showProgressIndicator call made
        // before createAccount.
        activity.hideProgressIndicator();
        // A non-null member means the account was created; otherwise the error is shown, and if
        // both are null only the indicator is hidden.
        if (member != null) {
            Tracker.getInstance().trackActionForAccountCreation(true, null, true);
            activity.updateAccountMenu();
            activity.updateAccountMenu();
            // On a rooted device, an extra informational message follows a successful sign-up.
            if (MainActivity.isRooted) {
                activity.showMessage(R.string.root_device_info, false);
            }
            TuneAnalytics.getInstance().trackRegistration(member.getEmailAddress());
        } else if (error != null) {
            activity.showMessage(error, false);
        }
    }
}
