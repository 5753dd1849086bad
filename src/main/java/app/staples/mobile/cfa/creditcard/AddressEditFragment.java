/*
 * Form screen that adds a new member address or updates an existing one. onCreateView reads an
 * optional Address from the "addressData" argument. When it is present, the fragment prefills the
 * AddressBlock, keeps the address id and snapshots the form as originalAddress, which puts save
 * into update mode. save runs from the save button or from the AddressBlock's done callback: it
 * rejects an unchanged edit, validates the fields, then sends the request either to the Nephos API
 * with NephosUpdateCallback or NephosAddCallback, or to the Chapi API with this fragment as the
 * Retrofit callback. Chapi success reloads the member profile, and onCardUpdated then hides
 * progress and pops the screen.
 */
package app.staples.mobile.cfa.creditcard;

import android.app.Fragment;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.AddressBlock;
import app.staples.mobile.cfa.widget.PageType;
import app.staples.mobile.cfa.widget.SimpleCallback;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.member.Address;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.channel.model.member.UpdateAddress;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.user.Phone;
import com.talterel.mobile.common.access.nephos.model.user.UserAddress;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddressEditFragment extends Fragment implements OnClickListener, CardUpdateListener, SimpleCallback, Callback {
    private static final String TAG = AddressEditFragment.class.getSimpleName();
    /**
     * Set in onCreate; package-private because the Nephos callbacks reach the activity through
     * this fragment.
     */
    MainActivity activity;
    /**
     * Non-null only when editing an existing address; save uses it to choose update or add.
     */
    private String addressId;
    private AddressBlock addressBlock;
    private EditText firstNameField;
    /**
     * Form contents captured right after prefilling, used to detect an edit that changed nothing;
     * null for a new address, which skips that check.
     */
    private UpdateAddress originalAddress;
    private Address address;

    @Override
    public void success(Object result, Response response) {
        new SessionManager().loadMemberProfile(this);
        AnalyticsTracker.getInstance();
        AnalyticsTracker.logUserPreferenceEvent(this.activity.getResources().getString(R.string.edit_shipping_information));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Crittercism.leaveBreadcrumb("AddressFragment:onCreateView(): Displaying the Address screen.");
        AnalyticsTracker.getInstance();
        AnalyticsTracker.trackScreen(this.activity.getResources().getString(R.string.address_screen));
        View view = layoutInflater.inflate(R.layout.address_fragment, viewGroup, false);
        this.addressBlock = (AddressBlock) view.findViewById(R.id.shipping_address);
        this.firstNameField = (EditText) view.findViewById(R.id.firstName);
        // The first-name field accepts only what the shared name filter allows.
        this.firstNameField.setFilters(new InputFilter[]{AppUtils.nameInputFilter});
        Bundle arguments = getArguments();
        // Cleared before reading arguments, so missing arguments or a missing address leave the
        // form in add mode.
        this.address = null;
        if (arguments != null) {
            this.address = (Address) arguments.getSerializable("addressData");
            if (this.address != null) {
                this.addressBlock.setAddress(this.address);
                this.addressId = this.address.getAddressId();
                // The snapshot is taken from the form after setAddress, so the later comparison in
                // save compares two values built the same way by getUpdateAddress.
                this.originalAddress = this.addressBlock.getUpdateAddress();
            }
        }
        this.addressBlock.init(false);
        // Fields start hidden for a new address and visible when editing; a failed validation in
        // save reveals them.
        this.addressBlock.setFieldsHidden(this.address == null);
        this.addressBlock.setOnDoneListener(this);
        view.findViewById(R.id.address_save).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar.getInstance().setConfig(PageType.ADDADDRESS);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
    }

    /**
     * Order matters: unchanged check (edit only), then field validation, then the backend request;
     * each early exit shows a dialog and sends nothing.
     */
    private void save() {
        boolean unchanged;
        this.activity.hideSoftKeyboard();
        if (this.originalAddress != null) {
            UpdateAddress edited = this.addressBlock.getUpdateAddress();
            UpdateAddress original = this.originalAddress;
            // A null edited value counts as a change, so the save goes on to validation.
            if (original == null || edited == null) {
                unchanged = false;
            } else {
                // All eight fields must match for the edit to count as unchanged. equals is called
                // on the original's values, so each of them must be non-null here.
                unchanged = original.getFirstName().equals(edited.getFirstName()) && original.getLastName().equals(edited.getLastName()) && original.getPhoneNumber().equals(edited.getPhoneNumber()) && original.getAddressLine1().equals(edited.getAddressLine1()) && original.getAddressLine2().equals(edited.getAddressLine2()) && original.getCity().equals(edited.getCity()) && original.getState().equals(edited.getState()) && original.getZipCode().equals(edited.getZipCode());
            }
            // Nothing was changed, so there is nothing to save
            if (unchanged) {
                this.activity.showErrorDialog(this.activity.getResources().getString(R.string.update_address_hint), false);
                return;
            }
        }
        // Checks every field except email; on failure it shows the required-fields dialog and
        // unhides the fields so the user can see what to fill in.
        if (!this.addressBlock.validateAllExceptEmail()) {
            this.activity.showErrorDialog(R.string.required_fields, false);
            this.addressBlock.setFieldsHidden(false);
        } else {
            // Shown before branching; the phone-length checks and the callbacks hide it again.
            this.activity.showProgressIndicator();
            if (Access.getInstance().isNephos()) {
                NephosApi nephosApi = Access.getInstance().getNephosApi();
                if (this.addressId != null) {
                    // Update mode fills the existing Nephos address object from the form, so its
                    // id and any fields the form does not cover carry over into the request.
                    UserAddress fillUserAddress = this.addressBlock.fillUserAddress(this.address.getNephosAddress());
                    // Rejects a first phone number that is non-empty and not exactly 10
                    // characters; for example, 9 digits fails and an empty number passes. The
                    // progress indicator is hidden and the fields are revealed before returning.
                    if (fillUserAddress.getPhones() != null && fillUserAddress.getPhones().get(0) != null && !TextUtils.isEmpty(((Phone) fillUserAddress.getPhones().get(0)).getNumber()) && ((Phone) fillUserAddress.getPhones().get(0)).getNumber().length() != 10) {
                        this.activity.hideProgressIndicator();
                        this.activity.showErrorDialog(R.string.phone_number_should_be_10_digits, false);
                        this.addressBlock.setFieldsHidden(false);
                        return;
                    }
                    // The address id is sent as a string built from the filled object's getId.
                    nephosApi.updateMemberAddress("user-x-no-cache", fillUserAddress, String.valueOf(fillUserAddress.getId()), new NephosUpdateCallback(this, nephosApi));
                    return;
                }
                // Add mode: fills a fresh UserAddress from the form, then applies the same phone
                // check.
                UserAddress fillUserAddress2 = this.addressBlock.fillUserAddress((UserAddress) null);
                if (fillUserAddress2.getPhones() != null && fillUserAddress2.getPhones().get(0) != null && !TextUtils.isEmpty(((Phone) fillUserAddress2.getPhones().get(0)).getNumber()) && ((Phone) fillUserAddress2.getPhones().get(0)).getNumber().length() != 10) {
                    this.activity.hideProgressIndicator();
                    this.activity.showErrorDialog(R.string.phone_number_should_be_10_digits, false);
                    this.addressBlock.setFieldsHidden(false);
                    return;
                }
                nephosApi.addMemberAddress("user-x-no-cache", fillUserAddress2, new NephosAddCallback(this, nephosApi));
                return;
            }
            // Chapi path: the same UpdateAddress serves both cases, with the id set only for an
            // update; this fragment receives the success or failure.
            ChannelApi chapiAPI = Access.getInstance().getChapiAPI(true);
            UpdateAddress updateAddress3 = this.addressBlock.getUpdateAddress();
            if (this.addressId != null) {
                updateAddress3.setAddressId(this.addressId);
                chapiAPI.updateMemberAddress(updateAddress3, this);
            } else {
                chapiAPI.addMemberAddress(updateAddress3, this);
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // Logs the error, hides progress and shows the API's message; the form stays open so the
        // user can retry.
        Crittercism.logHandledException(retrofitError);
        this.activity.hideProgressIndicator();
        this.activity.showErrorDialog(ApiError.getErrorMessage(retrofitError), false);
    }

    @Override
    public void onPause() {
        // Dismisses the AddressBlock's place popup before the fragment pauses, so it does not stay
        // on screen over other content.
        this.addressBlock.dismissPlacePopup();
        super.onPause();
    }

    @Override
    public final void onCardUpdated(Member member, String error) {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.hideProgressIndicator();
            mainActivity.showMessage(R.string.address_updated, false);
            mainActivity.popBackStack();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_save:
                save();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onComplete() {
        save();
    }
}
