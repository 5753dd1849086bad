/*
 * Collects the name, phone and email of the person picking up an in-store order, then submits them
 * and starts checkout. A TextWatcher keeps the submit button enabled only while all four fields
 * hold non-blank text. onClick validates each field and then takes one of two request paths,
 * chosen by Access.isNephos. Both show a progress indicator before the call and hide it in the
 * callback. On success both copy the values into the static PickupContact fields, which
 * onCreateView uses to prefill the form next time, and call startCheckout.
 */
package app.staples.mobile.cfa.cart;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.checkout.AddressCallback;
import app.staples.mobile.cfa.checkout.CheckoutFlow;
import app.staples.mobile.cfa.checkout.ShippingCostCallback;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.cart.ShippingAddress;
import com.talterel.mobile.common.access.nephos.model.cart.StoreAddress;
import com.talterel.mobile.common.access.nephos.model.cart.addresses.Address;
import com.talterel.mobile.common.analytics.Tracker;

public class PickupPersonFragment extends Fragment implements TextWatcher, View.OnClickListener {
    private static final String TAG = PickupPersonFragment.class.getSimpleName();

    /**
     * Cached in onCreate and used for resources and dialogs. The async callbacks fetch getActivity
     * again instead, since the fragment may be detached by then.
     */
    private MainActivity activity;
    private Button submitButton;
    EditText firstNameEdit;
    EditText lastNameEdit;
    EditText emailEdit;
    EditText phoneEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a MainActivity.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("PickUpPersonDetailsFragment:onCreateView(): Displaying the Pick up person details form.");
        AnalyticsTracker.getInstance().trackScreen(activity.getResources().getString(R.string.pickup_person_details_screen));
        View rootView = inflater.inflate(R.layout.pickup_person_details_fragment, container, false);
        firstNameEdit = (EditText) rootView.findViewById(R.id.firstName);
        lastNameEdit = (EditText) rootView.findViewById(R.id.lastName);
        phoneEdit = (EditText) rootView.findViewById(R.id.phoneNumber);
        emailEdit = (EditText) rootView.findViewById(R.id.emailAddr);

        submitButton = (Button) rootView.findViewById(R.id.action_submit);
        // Starts disabled. onTextChanged turns it on once every field has text.
        submitButton.setEnabled(false);
        firstNameEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open for the focused first-name field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        // Prefilling is keyed on firstName alone. The other three fields are copied as they are,
        // even when null.
        if(null != PickupContact.firstName) {
            firstNameEdit.setText(PickupContact.firstName);
            lastNameEdit.setText(PickupContact.lastName);
            phoneEdit.setText(PickupContact.phoneNumber);
            emailEdit.setText(PickupContact.email);
        }
        submitButton.setOnClickListener(this);
        // Name fields get the shared name filter, and the phone field is formatted as the user
        // types.
        firstNameEdit.setFilters(new InputFilter[]{AppUtils.nameInputFilter});
        lastNameEdit.setFilters(new InputFilter[]{AppUtils.nameInputFilter});
        phoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        // The same watcher is registered on all four fields, so a change to any of them
        // re-evaluates the button.
        firstNameEdit.addTextChangedListener(this);
        lastNameEdit.addTextChangedListener(this);
        emailEdit.addTextChangedListener(this);
        phoneEdit.addTextChangedListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        ActionBar.getInstance().setConfig(PageType.PICKUP);
        super.onResume();
    }

    /**
     * A blank value, after trimming, sets the required error and returns false. Otherwise the
     * error is cleared and the trimmed text is written back, so "  Ann " becomes "Ann".
     */
    private boolean validateRequired(EditText editText) {
        final String text = editText.getText().toString().trim();
        if (text.length() == 0) {
            editText.setError(activity.getResources().getString(R.string.required));
            return false;
        } else {
            editText.setError(null);
            editText.setText(text);
            return true;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Ignores the callback's arguments and re-checks all four fields on every change.
        if (firstNameEdit.getText().toString().trim().length() > 0 &&
                lastNameEdit.getText().toString().trim().length() > 0 &&
                phoneEdit.getText().toString().trim().length() > 0 &&
                emailEdit.getText().toString().trim().length() > 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPause()
    {
        super.onPause();

        // getActivity can be null once the fragment is detached, so the keyboard is hidden only
        // when there is an activity.
        final MainActivity activity = (MainActivity)getActivity();
        if (activity != null) {
            activity.hideSoftKeyboard();
        }
    }

    @Override
    public void onClick(View v) {
        final Editable edit;
        // Only the submit button is handled. Other IDs do nothing.
        switch (v.getId()) {
            case R.id.action_submit:

                ((MainActivity) getActivity()).hideSoftKeyboard();

                // every field is checked so that all errors are shown at once
                boolean contactIsValid = true;
                contactIsValid &= validateRequired(firstNameEdit);
                contactIsValid &= validateRequired(lastNameEdit);
                contactIsValid &= validateRequired(phoneEdit);
                // Email is checked in order: blank gives the required error, a value not matching
                // Patterns.EMAIL_ADDRESS gives bad_email, and otherwise the trimmed address is
                // written back.
                edit = emailEdit.getText();
                final String emailAddr = edit.toString().trim();
                if (emailAddr.length() == 0) {
                    emailEdit.setError(activity.getResources().getString(R.string.required));
                    contactIsValid = false;
                } else if (! Patterns.EMAIL_ADDRESS.matcher(emailAddr).matches()) {
                    emailEdit.setError(activity.getResources().getString(R.string.bad_email));
                    contactIsValid = false;
                } else {
                    emailEdit.setText(emailAddr);
                }
                final EditText phone = phoneEdit;
                final Editable edit2 = phoneEdit.getText();
                final String phoneNums = edit2.toString().trim();
                // remove all non digits
                final String phoneNumStr = phoneNums.replaceAll("[^\\d]", "");
                if (phoneNumStr.length() != 10) {
                    activity.showErrorDialog(R.string.phone_number_should_be_10_digits, false);
                    contactIsValid = false;
                } else {
                    phone.setError(null);
                    // The trimmed text is written back with its formatting kept, and that
                    // formatted text is what gets submitted.
                    phone.setText(phoneNums);
                    // ANDing with true leaves the result of the earlier checks unchanged.
                    contactIsValid = true & contactIsValid;
                }

                if (contactIsValid) {

                    final MainActivity activity = (MainActivity)getActivity();
                    if (activity != null) {

                        activity.hideSoftKeyboard();
                        activity.showProgressIndicator();

                        final ShippingAddress address = new ShippingAddress();
                        address.setPickupContactFirstName(firstNameEdit.getText().toString());
                        address.setPickupContactLastName(lastNameEdit.getText().toString());
                        address.setPickupContactPhoneNumber(phoneEdit.getText().toString());
                        address.setEmailAddress(emailEdit.getText().toString());
                        address.setReenterEmailAddress(emailEdit.getText().toString());
                        // Marks this address as an in-store pickup.
                        address.setDeliveryLocation("pickUpInStore");
                        /** Nephos Start **/
                        if (Access.getInstance().isNephos()) {
                            // Picks the first cart address whose type is "ST", ignoring case. Null
                            // entries and entries with a blank type are skipped.
                            StoreAddress storeaddress = null;
                            if (CartManager.getCart() != null && CartManager.getCart().getAddresses() != null)
                                for (StoreAddress addr : CartManager.getCart().getAddresses())  {
                                    if (addr != null && !TextUtils.isEmpty(addr.getType()) && "ST".equalsIgnoreCase(addr.getType())) {
                                        storeaddress = addr;
                                        break;
                                    }
                                }
                            // Without a matching store address, no request is sent and only the
                            // progress indicator is hidden.
                            if (storeaddress != null)
                                CheckoutFlow.updatePickUpAddress(new Address(storeaddress.getId(), emailEdit.getText().toString(), firstNameEdit.getText().toString(),
                                                lastNameEdit.getText().toString(), phoneEdit.getText().toString()), String.valueOf(storeaddress.getId()),
                                        new ShippingCostCallback() {
                                    @Override
                                    public void onShippingCost(boolean isSDD, Float totalCost, String storeName, Float sddCharge) {
                                        // The callback can arrive after the fragment is detached,
                                        // so UI work runs only while getActivity is non-null. A
                                        // false isSDD is treated as a failure and shows the
                                        // generic error.
                                        final MainActivity activity = (MainActivity)getActivity();
                                        if (getActivity() != null) {
                                            activity.hideProgressIndicator();
                                            if (!isSDD) {
                                                activity.showErrorDialog(activity.getResources().getString(R.string.something_went_wrong), false);
                                                return;
                                            }
                                            // Saved only on success, so a failed submit does not
                                            // change what the form prefills next time.
                                            PickupContact.firstName = firstNameEdit.getText().toString();
                                            PickupContact.lastName = lastNameEdit.getText().toString();
                                            PickupContact.email = emailEdit.getText().toString();
                                            PickupContact.phoneNumber = phoneEdit.getText().toString();
                                            activity.startCheckout();
                                        }
                                    }
                                });
                            else
                                activity.hideProgressIndicator();
                        } else {
                            // Sends the ShippingAddress built above. A null failureDesc means
                            // success. Otherwise the failure is tracked for checkout form errors
                            // and shown in a dialog.
                            CheckoutFlow.addShippingAddress(address, new AddressCallback() {
                                @Override
                                public void onAddressResult(String failureCode, String failureDesc) {
                                    final MainActivity activity = (MainActivity)getActivity();
                                    if (getActivity() != null) {
                                        activity.hideProgressIndicator();
                                        if (failureDesc == null) {
                                            PickupContact.firstName = firstNameEdit.getText().toString();
                                            PickupContact.lastName = lastNameEdit.getText().toString();
                                            PickupContact.email = emailEdit.getText().toString();
                                            PickupContact.phoneNumber = phoneEdit.getText().toString();
                                            activity.startCheckout();
                                        } else {
                                            Tracker.getInstance().trackActionForCheckoutFormErrors(failureDesc);
                                            activity.showErrorDialog(failureDesc, false);
                                        }
                                    }
                                }
                            });
                        }
                        /** Nephos End **/
                    }
                }
                break;
        }
    }
}
