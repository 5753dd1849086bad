/*
 * Runs the rewards enrollment screen, with one tab to create a rewards account from an address
 * form and one to link an existing card by card number and phone. Each action picks a backend with
 * Access.isNephos(): Nephos calls createRewards or linkRewards, and otherwise
 * ChannelApi.updateProfile is used. Results come back through chained callback classes that hold
 * this fragment. Enrollment ends in onCardUpdated after a member profile reload, and linking ends
 * in LinkErrorCallback. The callbacks read the package-visible fields (activity, buttons,
 * fromOrderConfirmation), so onCreateView must have run before any request is sent.
 */
package app.staples.mobile.cfa.rewards;

import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.notify.NotifyPreferences;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.AddressBlock;
import app.staples.mobile.cfa.widget.PageType;

import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.cart.ShippingAddress;
import com.talterel.mobile.common.access.channel.model.member.Address;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.channel.model.member.UpdateProfile;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.rewards.CreateRewardsRequest;
import com.talterel.mobile.common.access.nephos.model.rewards.LinkRewardsRequest;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class RewardsEnrollFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, TextView.OnEditorActionListener, CardUpdateListener, Callback {
    /**
     * Set in onCreateView. It stays null until then, which is why failure and onCardUpdated check
     * it before touching the UI.
     */
    MainActivity activity;
    Button enrollButton;
    Button linkButton;
    /**
     * Read from the "isFromOrderConfirmation" argument. When true, finishing enrollment pops the
     * back stack instead of opening the rewards screen.
     */
    boolean fromOrderConfirmation;
    private AddressBlock addressBlock;
    private List<String> accountTypeOptions;
    private List<String> contactMethodOptions;
    /**
     * Text of the chosen account-type spinner item, sent unchanged in both enrollment requests.
     */
    private String accountType;
    /**
     * Set to "E" or "D" by onItemSelected and sent as the rewards delivery method.
     */
    private String deliveryMethod;
    private PhoneNumberFormattingTextWatcher phoneNumberWatcher;
    public EditText cardNumberField;
    private EditText phoneNumberField;
    private View enrollLayout;
    private View linkLayout;
    /**
     * Static, so every instance shares it. It is overwritten with the form's address on each
     * enroll tap and read right away to build the request.
     */
    private static ShippingAddress shippingAddress;

    public RewardsEnrollFragment() {
        fromOrderConfirmation = false;
    }

    /**
     * Receives the failed non-Nephos enrollment update sent from onClick. It shows the address
     * fields again and displays the API's error message.
     */
    @Override
    public final void failure(RetrofitError retrofitError) {
        Throwable t = retrofitError;
        com.crittercism.app.Crittercism.logHandledException(t);
        if (activity != null) {
            addressBlock.setFieldsHidden(false);
            activity.hideProgressIndicator();
            activity.showErrorDialog(ApiError.getErrorMessage(retrofitError), false);
        }
    }

    @Override
    public final void success(Object result, Response response) {
        if (Access.getInstance().isNephos()) {
            Access.getInstance().getNephosApi().getUserProfileToSyncRewards("user-x-no-cache", new SyncProfileCallback(this));
            return;
        }
        new SessionManager().loadMemberProfile(this);
        NotifyPreferences.resetInstance();
    }

    /**
     * Called when the member profile reload ends, whether the reload worked or not. The member and
     * error arguments are not examined.
     */
    @Override
    public final void onCardUpdated(Member member, String error) {
        if (activity != null) {
            // Loads the reward dashboard only under Nephos with a stored profile whose customer
            // number is non-empty. Then MemberRefreshCallback finishes the flow. In every other
            // case the same finishing steps run right here.
            if (!(!Access.getInstance().isNephos() || SessionManager.getUserDetails() == null || SessionManager.getUserDetails().getUserProfile() == null || TextUtils.isEmpty(SessionManager.getUserDetails().getUserProfile().getCustomerNumber()))) {
                new SessionManager().loadRewardDashboard(SessionManager.getUserDetails().getUserProfile().getCustomerNumber(), new MemberRefreshCallback(this));
            } else {
                activity.hideProgressIndicator();
                activity.refreshUserState();
                if (this.fromOrderConfirmation) {
                    activity.popBackStack();
                } else {
                    activity.selectRewardsFragment();
                }
            }
        }
    }

    /**
     * Pressing Done on the phone field submits the link form, the same as tapping the link button.
     */
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                submitLink();
                break;
            default:
                break;
        }
        // Returning false leaves the action unconsumed, so the keyboard's default Done handling
        // still runs.
        return false;
    }

    /**
     * Checks the link form, then sends the link through Nephos or the channel API. Input errors
     * are shown as dialogs and send no request.
     */
    private void submitLink() {
        this.activity.hideSoftKeyboard();
        String cardNumber = cardNumberField.getText().toString();
        String phoneNumber = phoneNumberField.getText().toString();
        // Strips the formatting that the phone watcher inserts. For example, "(617) 555-1234"
        // becomes "6175551234".
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = phoneNumber.replaceAll("[^0-9]", "");
        }
        // Both fields are required. If either is empty, control falls through to the
        // empty_rewards_linking_msg dialog.
        boolean isFormValid = (TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(phoneNumber)) ? false : true;
        if (isFormValid) {
            // Fewer than 10 digits is rejected. "555-1234" gives 7 digits and shows
            // invalid_phone_number, while "1 617 555 1234" gives 11 digits and passes.
            if (phoneNumber.length() < 10) {
                this.activity.showErrorDialog(R.string.invalid_phone_number, false);
            } else {
                this.activity.showProgressIndicator();
                // Shared by both backends, so each link flow ends in the same hide-progress, then
                // error-or-navigate step.
                ResultCallback resultCallback = new LinkErrorCallback(this);
                if (!(TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(phoneNumber))) {
                    if (Access.getInstance().isNephos()) {
                        NephosApi nephosApi = Access.getInstance().getNephosApi();
                        nephosApi.linkRewards(new LinkRewardsRequest(cardNumber, phoneNumber), new NephosLinkCallback(this, nephosApi, resultCallback));
                        return;
                    }
                    // Under the channel API, linking is an updateProfile call that marks the user
                    // as an existing rewards member and carries the card number and the
                    // digits-only phone.
                    ChannelApi chapiAPI = Access.getInstance().getChannelApi(true);
                    UpdateProfile updateProfile = new UpdateProfile();
                    updateProfile.setFieldName("rewardsNumber");
                    updateProfile.setRewardsMemberOption("alreadyRewardsMember");
                    updateProfile.setRewardsNumber(cardNumber);
                    updateProfile.setRewardsPhoneNumber(phoneNumber);
                    chapiAPI.updateProfile(updateProfile, new ChannelUpdateCallback(this, resultCallback));
                    return;
                }
                return;
            }
            return;
        }
        this.activity.showErrorDialog(R.string.empty_rewards_linking_msg, false);
    }

    /**
     * Builds both tabs, wires the listeners, fills the spinners and prefills the address and phone
     * from the cached member.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.crittercism.app.Crittercism.leaveBreadcrumb("RewardsEnrollFragment:onCreateView(): Displaying the Rewards Enrollment screen.");
        // Stored for the callbacks to use. The host must be a MainActivity, or this cast throws.
        this.activity = (MainActivity) this.getActivity();
        AnalyticsTracker.getInstance();
        AnalyticsTracker.trackScreen(this.activity.getResources().getString(R.string.rewards_enroll_screen));
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.rewards_enroll_fragment, container, false);
        rootView.setTag(this);
        this.enrollButton = (Button) rootView.findViewById(R.id.rewards_enroll_button);
        this.linkButton = (Button) rootView.findViewById(R.id.link);
        this.enrollButton.setOnClickListener(this);
        this.linkButton.setOnClickListener(this);
        Bundle bundle = getArguments();
        // Without arguments, fromOrderConfirmation keeps its default of false.
        if (bundle != null) {
            this.fromOrderConfirmation = bundle.getBoolean("isFromOrderConfirmation");
        }
        Resources resources = this.activity.getResources();
        TabHost tabHost = (TabHost) rootView.findViewById(R.id.tabHost);
        tabHost.setup();
        // These tab tags must match the strings TabChangeListener compares against, or switching
        // tabs will not swap the buttons.
        TabHost.TabSpec newTabSpec1 = tabHost.newTabSpec("CREATE NEW");
        TabHost.TabSpec newTabSpec2 = tabHost.newTabSpec("LINK EXISTING");
        newTabSpec1.setIndicator(resources.getString(R.string.create_new));
        newTabSpec1.setContent(R.id.staples_reward_enroll_layout);
        newTabSpec2.setIndicator(resources.getString(R.string.link_existing));
        newTabSpec2.setContent(R.id.reward_link);
        tabHost.addTab(newTabSpec1);
        tabHost.addTab(newTabSpec2);
        // Runs after both addTab calls, because it styles the tab views that addTab creates.
        setColor(tabHost, resources);
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
        this.enrollLayout = rootView.findViewById(R.id.staples_reward_enroll_layout);
        this.addressBlock = (AddressBlock) this.enrollLayout.findViewById(R.id.address_block_layout);
        this.linkLayout = rootView.findViewById(R.id.reward_link);
        ImageView barcode = (ImageView) this.linkLayout.findViewById(R.id.barcode);
        this.cardNumberField = (EditText) this.linkLayout.findViewById(R.id.rewards_card_number);
        this.phoneNumberField = (EditText) this.linkLayout.findViewById(R.id.rewards_phone_number);
        this.phoneNumberWatcher = new PhoneNumberFormattingTextWatcher();
        this.phoneNumberField.addTextChangedListener(this.phoneNumberWatcher);
        this.phoneNumberField.setOnEditorActionListener(this);
        barcode.setOnClickListener(this);
        // Runs the phone formatter once over the field's current text.
        this.phoneNumberWatcher.afterTextChanged(this.phoneNumberField.getEditableText());
        Spinner accountTypeSpinner = (Spinner) this.enrollLayout.findViewById(R.id.account_type_spinner);
        Spinner contactMethodSpinner = (Spinner) this.enrollLayout.findViewById(R.id.contact_method_spinner);
        accountTypeSpinner.setOnItemSelectedListener(this);
        contactMethodSpinner.setOnItemSelectedListener(this);
        // Kept as fields so onItemSelected can tell which spinner fired by checking which list
        // holds the chosen text.
        this.accountTypeOptions = new ArrayList();
        this.accountTypeOptions.add(this.activity.getResources().getString(R.string.personal));
        this.accountTypeOptions.add(this.activity.getResources().getString(R.string.business));
        this.accountTypeOptions.add(this.activity.getResources().getString(R.string.teacher));
        this.contactMethodOptions = new ArrayList();
        this.contactMethodOptions.add(this.activity.getResources().getString(R.string.email));
        this.contactMethodOptions.add(this.activity.getResources().getString(R.string.postal));
        ArrayAdapter aa1 = new ArrayAdapter(this.activity, android.R.layout.simple_spinner_item, this.accountTypeOptions);
        ArrayAdapter aa2 = new ArrayAdapter(this.activity, android.R.layout.simple_spinner_item, this.contactMethodOptions);
        aa1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        aa2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountTypeSpinner.setAdapter(aa1);
        contactMethodSpinner.setAdapter(aa2);
        this.addressBlock.init(false);
        Member member = SessionManager.getCachedMember();
        EditText firstName = (EditText) this.addressBlock.findViewById(R.id.firstName);
        firstName.clearFocus();
        // With no saved address the address fields are hidden. Otherwise the first saved address
        // fills the address block and its phone fills the link form's phone field.
        if (member.getAddress() == null || member.getAddress().size() <= 0) {
            this.addressBlock.setFieldsHidden(true);
        } else {
            ShippingAddress address = new ShippingAddress((Address) member.getAddress().get(0));
            this.addressBlock.setShippingAddress(address);
            this.phoneNumberField.setText(address.getDeliveryPhone());
        }
        firstName.setFilters(new InputFilter[]{AppUtils.nameInputFilter});
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ActionBar.getInstance().setConfig(PageType.ENROLL);
        // The form resizes above the keyboard. onPause switches to SOFT_INPUT_ADJUST_PAN before
        // leaving.
        this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPause() {
        // Dismisses the address block's place popup before the fragment leaves the screen.
        this.addressBlock.dismissPlacePopup();
        this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onPause();
    }

    /**
     * Both spinners share this listener. The chosen text is matched against each option list, and
     * account type is checked first.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
        String selected = parent.getItemAtPosition(pos).toString();
        if (this.accountTypeOptions.contains(selected)) {
            this.accountType = selected;
        } else if (this.contactMethodOptions.contains(selected)) {
            // "E" for e-mail delivery, "D" for postal delivery
            if (selected.equals(this.activity.getResources().getString(R.string.email))) {
                this.deliveryMethod = "E";
            } else {
                this.deliveryMethod = "D";
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.rewards_enroll_button:
                // Stops here if address validation fails, before any progress indicator or
                // request.
                if (!this.addressBlock.validateAllExceptEmail()) {
                    return;
                }
                if (this.addressBlock != null) {
                    shippingAddress = this.addressBlock.getShippingAddress();
                }
                this.activity.hideSoftKeyboard();
                this.activity.showProgressIndicator();
                if (Access.getInstance().isNephos()) {
                    // Uses the profile's contact email, or an empty string when the user details,
                    // profile or contact are missing.
                    String email = (SessionManager.getUserDetails() == null || SessionManager.getUserDetails().getUserProfile() == null || SessionManager.getUserDetails().getUserProfile().getContact() == null) ? "" : SessionManager.getUserDetails().getUserProfile().getContact().getEmail();
                    // The result goes to CreateRewardsCallback, not to this fragment, so a failed
                    // Nephos create shows no error dialog.
                    Access.getInstance().getNephosApi().createRewards(new CreateRewardsRequest(this.accountType, shippingAddress.getDeliveryFirstName(), shippingAddress.getDeliveryLastName(), shippingAddress.getDeliveryCompanyName(), shippingAddress.getDeliveryAddress1(), shippingAddress.getDeliveryAddress2(), shippingAddress.getDeliveryState(), shippingAddress.getDeliveryCity(), shippingAddress.getDeliveryZipCode(), "", email, this.deliveryMethod, "preferedLanguage", shippingAddress.getDeliveryPhone()), new CreateRewardsCallback(this));
                    return;
                }
                // Sends the non-Nephos enrollment as a profile update with this fragment as the
                // callback, so success and failure above handle the result.
                ChannelApi chapiAPI = Access.getInstance().getChapiAPI(true);
                UpdateProfile updateProfile = new UpdateProfile();
                updateProfile.setFieldName("rewardsNumber");
                updateProfile.setRewardsMemberOption("becomeRewardsMember");
                updateProfile.setRewardsAccountType(this.accountType);
                updateProfile.setRewardsFirstName(shippingAddress.getDeliveryFirstName());
                updateProfile.setRewardsLastName(shippingAddress.getDeliveryLastName());
                updateProfile.setRewardsPhoneNumber(shippingAddress.getDeliveryPhone());
                updateProfile.setRewardsAddressLine1(shippingAddress.getDeliveryAddress1());
                updateProfile.setRewardsCityName(shippingAddress.getDeliveryCity());
                updateProfile.setRewardsState(shippingAddress.getDeliveryState());
                updateProfile.setRewardsZipCode(shippingAddress.getDeliveryZipCode());
                updateProfile.setRewardsDeliveryMethod(this.deliveryMethod);
                chapiAPI.updateProfile(updateProfile, this);
                return;
            case R.id.link:
                submitLink();
                return;
            case R.id.barcode:
                // Opens the barcode scanner from the link tab's barcode image.
                this.activity.showBarcodeScanner(true);
                return;
            default:
                return;
        }
    }

    /**
     * Gives every tab white 16-unit title text and the reward_link_tab background. Index i walks
     * from 0 to the current tab count.
     */
    private void setColor(TabHost tabHost, Resources res) {
        TabWidget tabWidget = tabHost.getTabWidget();
        int i = 0;
        while (i < tabHost.getTabWidget().getTabCount()) {
            View tabView = tabWidget.getChildAt(i);
            TextView tv = (TextView) tabView.findViewById(android.R.id.title);
            tv.setTextColor(res.getColor(R.color.staples_white));
            tv.setTextSize(16.0f);
            tabView.setBackgroundResource(R.drawable.reward_link_tab);
            i++;
        }
    }
}
