/*
 * Shows an address form that is either empty for a new address or prefilled from an Address passed
 * in the "addressData" argument, and saves it through the Nephos API. Both the save button and the
 * address block's done listener lead to save(). save() skips unchanged edits, validates the form,
 * then adds or updates the address. On success a chained callback reloads the member's addresses
 * and copies them into SessionManager as cart Content entries. It then reloads the summary and
 * pops the back stack; any failure hides the progress indicator and shows the API error while the
 * form stays open.
 */
package app.staples.mobile.cfa.address;

import android.app.Fragment;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.Reloadable;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.AddressBlock;
import app.staples.mobile.cfa.widget.PageType;
import app.staples.mobile.cfa.widget.SimpleCallback;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.member.Address;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.channel.model.member.UpdateAddress;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.arscart.Content;
import com.talterel.mobile.common.access.nephos.model.arscart.Phones;
import com.talterel.mobile.common.access.nephos.model.user.AddressList;
import com.talterel.mobile.common.access.nephos.model.user.UserAddress;
import com.talterel.mobile.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fragment that supports displaying and editing of address information.
 */
public class AddressFragment extends Fragment implements View.OnClickListener, CardUpdateListener, SimpleCallback {

  private static final String TAG = AddressFragment.class.getSimpleName();

  /**
   * Id of the prefilled address; when non-null, save() updates that address instead of adding a
   * new one.
   */
  private String addressId;
  /**
   * Form values captured right after prefilling, which save() compares against to detect an edit
   * with no changes; null when adding a new address.
   */
  private UpdateAddress updateAddress;
  private AddressBlock addressBlock;
  private EditText firstNameField;
  private Address address;
  /**
   * Host activity, set in onCreate; the asynchronous callbacks in save() use it for dialogs,
   * messages and navigation.
   */
  MainActivity activity;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The cast requires the host to be a MainActivity, and onCreateView and save() use this field
    // without a null check.
    activity = (MainActivity) getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    Crittercism.leaveBreadcrumb("ArsAddressFragment:onCreateView(): Displaying the Ars Address screen.");

    AnalyticsTracker.getInstance();
    AnalyticsTracker.trackScreen(activity.getResources().getString(R.string.ars_address_screen));

    View view = inflater.inflate(R.layout.address_fragment, container, false);
    addressBlock = (AddressBlock) view.findViewById(R.id.shipping_address);
    firstNameField = (EditText) view.findViewById(R.id.firstName);
    firstNameField.setFilters(new InputFilter[] { AppUtils.nameInputFilter });

    // if we're being asked to display a preexisting address, prefill the form with it
    Bundle arguments = getArguments();
    address = null;
    if (arguments != null) {
      address = (Address) arguments.getSerializable("addressData");
      if (address != null) {
        addressBlock.setAddress(address);
        addressId = address.getAddressId();
        // Taken right after setAddress, so the snapshot mirrors the prefilled values and any later
        // difference means the user edited a field.
        updateAddress = addressBlock.getUpdateAddress();
      }
    }

    addressBlock.init(false);

    // A new address starts with its fields hidden; the validation failures in save() reveal them.
    addressBlock.setFieldsHidden(null == address);

    // Finishing entry in the block calls onComplete, which saves exactly as the save button does.
    addressBlock.setOnDoneListener(this);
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
   * Saves the form. An edit with no changes only shows a hint. Otherwise the form is validated,
   * the address is added, or an existing one updated, through Nephos, the address list and
   * summary are reloaded, and the screen navigates back.
   */
  private void save() {
    activity.hideSoftKeyboard();

    // if the address is edited, but no fields were actually changed, don't make the service call.
    if (updateAddress != null) {
      UpdateAddress editedAddress = addressBlock.getUpdateAddress();
      if ((updateAddress != null) && (editedAddress != null)) {
        // Every listed field must match; a single difference, such as a new zip code, lets the
        // save go ahead.
        boolean equalAddresses =
            updateAddress.getFirstName().equals(editedAddress.getFirstName())
            && updateAddress.getLastName().equals(editedAddress.getLastName())
            && updateAddress.getPhoneNumber().equals(editedAddress.getPhoneNumber())
            && updateAddress.getAddressLine1().equals(editedAddress.getAddressLine1())
            && updateAddress.getAddressLine2().equals(editedAddress.getAddressLine2())
            && updateAddress.getCity().equals(editedAddress.getCity())
            && updateAddress.getState().equals(editedAddress.getState())
            && updateAddress.getZipCode().equals(editedAddress.getZipCode());
        if (equalAddresses) {
          // Returns before validation, so no request is sent and the hint is the only feedback.
          activity.showErrorDialog(activity.getResources().getString(R.string.update_address_hint), false);
          return;
        }
      }
    }
    // Validation covers every field except email; when Nephos is not in use, a valid form sends no
    // request.
    if (addressBlock.validateAllExceptEmail()) {
      if (Access.getInstance().isNephos()) {
        // The indicator stays visible until a failure callback, the phone check, or the final
        // summary reload hides it.
        activity.showProgressIndicator();
        final NephosApi api = Access.getInstance().getNephosApi();
        UserAddress userAddresst = addressBlock.fillUserAddress(null);
        // Rejects a first phone number that is present but not exactly 10 characters long, such as
        // a 9-digit one; an empty number passes.
        if (userAddresst.getPhones() != null && userAddresst.getPhones().get(0) != null && !TextUtils.isEmpty(userAddresst.getPhones().get(0)
            .getNumber()) && userAddresst.getPhones().get(0).getNumber().length() != 10) {
          activity.hideProgressIndicator();
          activity.showErrorDialog(R.string.phone_number_should_be_10_digits, false);
          addressBlock.setFieldsHidden(false);
        } else {

          // A single callback serves both add and update, because the follow-up steps after either
          // call are the same.
          Callback callback = new Callback() {
            @Override
            public void success(Object result, Response response) {
              // reload the member's addresses after the address has been added or updated
              api.getMemberAddress("user-x-no-cache", new Callback<AddressList>() {
                @Override
                public void success(AddressList responseUserAddress, Response response) {
                  AnalyticsTracker.getInstance();
                  AnalyticsTracker.logUserPreferenceEvent(activity
                      .getResources().getString(R.string.edit_shipping_information));
                  // A missing or empty list leaves the session's addresses and contents unchanged,
                  // but the summary below still reloads.
                  if (responseUserAddress != null && responseUserAddress.getContent() != null && responseUserAddress.getContent().size() > 0) {
                    SessionManager.setUserAddresses(responseUserAddress.getContent());
                    // Copies each UserAddress field by field into a Content entry, the form that
                    // SessionManager.setContents stores.
                    List<Content> contents = new ArrayList<>();
                    for (int i = 0; i < responseUserAddress.getContent().size(); i++) {

                      Content content = new Content();
                      content.setAddress1(responseUserAddress.getContent().get(i).getAddress1());
                      content.setLegacyId(responseUserAddress.getContent().get(i).getLegacyId());
                      content.setType(responseUserAddress.getContent().get(i).getType());
                      content.setCity(responseUserAddress.getContent().get(i).getCity());
                      content.setCountry(responseUserAddress.getContent().get(i).getCountry());
                      content.setFirstName(responseUserAddress.getContent().get(i).getFirstName());
                      content.setId(responseUserAddress.getContent().get(i).getId());
                      content.setLastCreateDate(responseUserAddress.getContent().get(i).getLastCreateDate());
                      content.setLastName(responseUserAddress.getContent().get(i).getLastName());
                      content.setNickName(responseUserAddress.getContent().get(i).getNickName());
                      content.setState(responseUserAddress.getContent().get(i).getState());
                      content.setZipCode(responseUserAddress.getContent().get(i).getZipCode());

                      // Only the first phone of each address is carried over; a null or empty
                      // phone list gives an empty list, never null.
                      List<Phones> phoneses = new ArrayList<>();
                      if (responseUserAddress.getContent().get(i).getPhones() != null
                          && !responseUserAddress.getContent().get(i).getPhones().isEmpty()
                          && responseUserAddress.getContent().get(i).getPhones().get(0) != null) {
                        Phones phones = new Phones();
                        phones.setNumber(responseUserAddress.getContent().get(i).getPhones().get(0).getNumber());
                        phones.setPublish(responseUserAddress.getContent().get(i).getPhones().get(0).isPublish());
                        phoneses.add(phones);
                      }
                      content.setPhones(phoneses);
                      contents.add(content);
                    }

                    SessionManager.setContents(contents);
                  }
                  // The indicator is hidden, the confirmation shown and the back stack popped only
                  // once the summary reload calls back.
                  SessionManager.loadArsSummary(new Reloadable() {

                    @Override
                    public void reload() {
                      activity.hideProgressIndicator();
                      activity.showMessage(R.string.address_updated, false);
                      activity.popBackStack();
                    }
                  });
                }

                @Override
                public void failure(RetrofitError error) {
                  Crittercism.logHandledException(error);
                  activity.hideProgressIndicator();
                  activity.showErrorDialog(ApiError.getErrorMessage(error), false);
                }
              });
            }

            @Override
            public void failure(RetrofitError error) {
              // A failed add or update skips the reload entirely and keeps the form open for
              // another attempt.
              Crittercism.logHandledException(error);
              activity.hideProgressIndicator();
              activity.showErrorDialog(ApiError.getErrorMessage(error), false);
            }
          };
          // An existing address is updated under its id; otherwise a new one is added.
          if (addressId != null) {
            api.updateMemberAddress("user-x-no-cache", userAddresst, addressId, callback);
          } else {
            api.addArsMemberAddress(userAddresst, callback);
          }
        }
      }
    } else {
      activity.showErrorDialog(R.string.required_fields, false);
      // Reveals the fields so the user can see which required values are missing.
      addressBlock.setFieldsHidden(false);
    }
  }

  @Override
  public void onPause() {

    // Closes the address block's place popup so it does not stay shown once the fragment is
    // paused.
    addressBlock.dismissPlacePopup();

    super.onPause();
  }

  @Override
  public final void onCardUpdated(Member registeredUser, final String message) {

    // Looks the activity up again and checks it for null, because the fragment may no longer be
    // attached when this callback arrives.
    MainActivity activity = (MainActivity) getActivity();
    if (null != activity) {
      activity.hideProgressIndicator();
      activity.showMessage(R.string.address_updated, false);
      activity.popBackStack();
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.address_save:
        save();
        break;
      default:
        break;
    }
  }

  @Override
  public final void onComplete() {
    save();
  }

}
