/*
 * Shows one form for a contact name, phone, email and postal address, validates it, and copies it
 * to and from several address models. init wires the inflated children: the address autocomplete
 * field reports picks to onAddressSelected, which fills address, city, state and zip, and its
 * focus changes hide or reveal the optional fields. The validation methods mark bad fields with
 * errors. The getters split the single name field into first and last name and read the rest by
 * id; the setters write them back. placeField, phoneField and phoneFormatter stay null until init
 * runs.
 */
package app.staples.mobile.cfa.widget;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.cart.PickupContact;
import app.staples.mobile.cfa.creditcard.StateLookup;

import com.talterel.mobile.common.access.channel.model.cart.ShippingAddress;
import com.talterel.mobile.common.access.channel.model.member.UpdateAddress;
import com.talterel.mobile.common.access.channel.model.processpayment.Address;
import com.talterel.mobile.common.access.nephos.model.user.Phone;
import com.talterel.mobile.common.access.nephos.model.user.UserAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the editor-action listener of every field in fieldIds and as the AddressListener of
 * the place field, so both keyboard actions and address picks come back into this class.
 */
public class AddressBlock extends LinearLayout
    implements TextView.OnEditorActionListener, AddressListener
{
    private static final String TAG = AddressBlock.class.getSimpleName();

    private EditText apartmentField;
    /**
     * Assigned only in init; the setters check it for null before reformatting, so they can run
     * before init without failing.
     */
    PhoneNumberFormattingTextWatcher phoneFormatter;
    EditText phoneField;
    private SimpleCallback doneListener;
    /**
     * Fields that get this block as their editor-action listener in init; the address field is not
     * among them and is wired separately as a PlaceFieldView.
     */
    private static final int[] fieldIds = {
        R.id.firstName, R.id.phoneNumber, R.id.emailAddr, R.id.apartment,
        R.id.city, R.id.state, R.id.zipCode
    };
    /**
     * Fields that are hidden while the place field has focus and no place has been chosen, and
     * shown again once one is; apartment is here but is never validated.
     */
    private static final int[] optionalFieldIds = {
        R.id.apartment, R.id.city, R.id.state, R.id.zipCode
    };
    PlaceFieldView placeField;
    /**
     * Scratch state shared by every getter that splits the name field; when the name field is
     * empty these keep the values from the last split, so the next getter reuses them.
     */
    private String name = "";
    private String[] nameParts;
    private String firstNamePart = "";
    private String lastNamePart = "";
    /**
     * Set true in onAddressSelected when keepFocus is false and never reset in this class, so from
     * then on the focus listener reveals the optional fields instead of hiding them.
     */
    boolean placeChosen = false;

    public AddressBlock(Context context) {
        this(context, null, 0);
    }

    public AddressBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressBlock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be called after the children are inflated, because each lookup here is cast and used at
     * once. With showEmail false the email field is only hidden: validateAll still requires it,
     * while validateAllExceptEmail skips it.
     */
    public final void init(boolean showEmail) {
        if (!showEmail) {
            findViewById(R.id.emailAddr).setVisibility(View.GONE);
        }

        apartmentField = (EditText) findViewById(R.id.apartment);

        placeField = (PlaceFieldView) findViewById(R.id.address);
        placeField.setPlaceFieldWatcher(this);
        // On focus loss, a chosen place reveals the optional fields and collapses the place field;
        // with no place chosen, only the place field collapses. On focus gain, the optional fields
        // are hidden until a place is chosen.
        placeField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (placeChosen) {
                        setFieldsHidden(false);
                    } else
                    {
                        placeField.setExpanded(false);
                    }
                    // The static keepFocus flag is cleared on every focus loss, so a value set by
                    // PlaceFieldView only affects onAddressSelected until the field next loses
                    // focus.
                    if (PlaceFieldView.keepFocus) {
                        PlaceFieldView.keepFocus = false;
                        }

                } else if (placeChosen) {
                    showOptionalFields(true);
                } else {
                    setFieldsHidden(true);
                }
            }
        });

        // set up all the other EditTexts
        for (int id : fieldIds) {
            EditText field = (EditText) findViewById(id);
            field.setOnEditorActionListener(this);
        }

        // The formatter is attached and then run once on the current text, so a number already in
        // the field is formatted at once rather than after the next edit.
        phoneField = (EditText) findViewById(R.id.phoneNumber);
        phoneFormatter = new PhoneNumberFormattingTextWatcher();
        phoneField.addTextChangedListener(phoneFormatter);
        phoneFormatter.afterTextChanged(phoneField.getEditableText());
    }

    public void setOnDoneListener(SimpleCallback listener) {
        doneListener = listener;
    }

    /**
     * A true value expands the place field and sets the optional fields GONE. A false value
     * collapses it and makes them VISIBLE.
     */
    public final void setFieldsHidden(boolean hide) {
        placeField.setExpanded(hide);

        int vis = hide ? View.GONE : View.VISIBLE;
        for (int id : optionalFieldIds) {
            findViewById(id).setVisibility(vis);
        }
    }

    /**
     * Unlike setFieldsHidden, this makes the optional fields visible for either value; the flag
     * only sets whether the place field is expanded.
     */
    public final void showOptionalFields(boolean show) {
        placeField.setExpanded(show);

        for (int id : optionalFieldIds) {
            findViewById(id).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Trims the text and requires it to be non-empty. The name field must also hold at least two
     * words, and the phone field exactly ten digits once other characters are removed. On success
     * it clears the error and writes the trimmed text back. For example, "Ann" fails with
     * last-name-required, "Ann Lee" passes, and "(555) 123-4567" passes with 10 digits.
     */
    private boolean validateField(int id) {
        TextView edit = (TextView) findViewById(id);
        String text = edit.getText().toString().trim();

        boolean rv = true;
        if (text.length() == 0) {
            edit.setError(getContext().getResources().getString(R.string.required));
            rv = false;
        } else {

            try {
                if (id == R.id.firstName) {
                    // The text is already trimmed, so the split gives no leading empty word; "Ann
                    // Lee" counts as 2 parts.
                    int numberParts = text.split("\\s+").length;


                    // Returns straight away, so the trimmed text is not written back to a name
                    // field that fails.
                    if (numberParts <=1) {
                        edit.setError(getContext().getResources().getString(R.string.last_name_required));
                        return false;
                    }
                }
            } catch (Exception e) {
                com.crittercism.app.Crittercism.logHandledException(e);
                edit.setError(getContext().getResources().getString(R.string.last_name_required));
                return false;
            }

            if (id == R.id.phoneNumber &&
                digitsOnly(text).length() != 10)
            {
                edit.setError(
                    getContext().getResources().getString(R.string.phone_number_should_be_10_digits));
                rv = false;
            } else {
                // Writing the trimmed text back to the phone field also passes through the
                // formatter attached in init.
                edit.setError(null);
                edit.setText(text);
            }
        }

        return rv;
    }

    public final void dismissPlacePopup() {
        if (placeField != null) {
            placeField.suggestionPopup.dismiss();
        }
    }

    /**
     * A missing or non-visible state field counts as valid, so the state is only checked once the
     * optional fields are shown; otherwise the text must be a value StateLookup.findState
     * recognises.
     */
    private boolean validateState() {
        boolean rv = true;
        TextView edit = (TextView) findViewById(R.id.state);
        if (edit == null || edit.getVisibility() != View.VISIBLE) {
            return true;
        }

        String text = edit.getText().toString().trim();
        if (text.length() == 0) {
            edit.setError(getContext().getResources().getString(R.string.required));
            rv = false;
        } else if (StateLookup.findState(text) == null) {
            edit.setError(getContext().getResources().getString(R.string.bad_us_state));
            rv = false;
        } else {
            edit.setText(text);
        }
        return rv;
    }

    /**
     * Uses &= rather than &&, so every field is checked and shows its error in one pass instead of
     * stopping at the first failure.
     */
    public final boolean validateAll() {
        boolean rv = true;
        rv &= validateField(R.id.firstName);
        rv &= validateField(R.id.phoneNumber);
        TextView edit = (TextView) findViewById(R.id.emailAddr);
        String text = edit.getText().toString().trim();
        if (text.length() == 0) {
            edit.setError(getContext().getResources().getString(R.string.required));
            rv = false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            edit.setError(getContext().getResources().getString(R.string.bad_email));
            rv = false;
        } else {
            edit.setText(text);
        }

        // City and zip go through validateField, which ignores visibility, so hidden empty fields
        // still fail here; only the state check skips hidden fields.
        rv &= validateField(R.id.address);
        rv &= validateField(R.id.city);
        rv &= validateState();
        rv &= validateField(R.id.zipCode);

        return rv;
    }

    public final boolean validateAllExceptEmail() {
        boolean rv = true;
        rv &= validateField(R.id.firstName);
        rv &= validateField(R.id.phoneNumber);
        rv &= validateField(R.id.address);
        rv &= validateField(R.id.city);
        rv &= validateState();
        rv &= validateField(R.id.zipCode);

        return rv;
    }

    /**
     * Returns null both for a missing view and for empty text, so the models get null rather than
     * an empty string; the text is not trimmed here.
     */
    private String getFieldText(int id) {
        TextView edit = (TextView) findViewById(id);
        if (edit == null) {
            return null;
        }

        CharSequence cs = edit.getText();
        return cs.length() == 0 ? null : cs.toString();
    }

    /**
     * Null is passed on as null, which leaves the field empty; other text is trimmed first.
     */
    private void setFieldText(int id, String text) {
        TextView edit = (TextView) findViewById(id);
        if (edit == null) {
            return;
        }

        edit.setText(text == null ? text : text.trim());
    }

    /**
     * A null addr leaves every field unchanged, and the email comes from the separate argument
     * because Address is not read for it.
     */
    public final void populateFromAddress(Address addr, String email) {
        if (addr != null) {
            setFieldText(R.id.firstName, addr.getPersonName());
            setFieldText(R.id.phoneNumber, addr.getPhone());
            // Runs the formatter over the number just written, as init does for the starting text.
            if (phoneFormatter != null) {
                phoneFormatter.afterTextChanged(phoneField.getEditableText());
            }
            setFieldText(R.id.emailAddr, email);
            setFieldText(R.id.address, addr.getLine1());
            setFieldText(R.id.apartment, addr.getLine2());
            setFieldText(R.id.city, addr.getCity());
            setFieldText(R.id.state, addr.getStateProvinceCode());
            setFieldText(R.id.zipCode, addr.getPostalCode());
        }
    }

    /**
     * The name is split on whitespace: every word but the last, joined by single spaces, becomes
     * the first name, and the last word becomes the last name. For example, "Mary Ann Lee" gives
     * "Mary Ann" and "Lee", and "Cher" gives an empty first name and "Cher".
     */
    public ShippingAddress getShippingAddress() {
        ShippingAddress sa = new ShippingAddress();

        name = getFieldText(R.id.firstName);
        if (!TextUtils.isEmpty(name)) {
            firstNamePart = "";
            lastNamePart = "";
            try {
                nameParts = name.split("\\s+");

                for (int i = 0; i < nameParts.length - 1; i++) {
                    firstNamePart = firstNamePart.concat(nameParts[i] + " ");
                }
                firstNamePart = firstNamePart.trim();
                lastNamePart = nameParts[nameParts.length - 1];
            } catch (Exception e) {
                com.crittercism.app.Crittercism.logHandledException(e);

                TextView edit = (TextView) findViewById(R.id.firstName);
                String text = edit.getText().toString().trim();

                edit.setError(getContext().getResources().getString(R.string.required));
            }
        }

        sa.setDeliveryFirstName(firstNamePart);
        sa.setDeliveryLastName(lastNamePart);
        // digitsOnly strips the formatter's punctuation, so the model gets bare digits, or null
        // when the field is empty.
        sa.setDeliveryPhone(digitsOnly(getFieldText(R.id.phoneNumber)));
        sa.setEmailAddress(getFieldText(R.id.emailAddr));
        // The confirmation email is filled from the same field, so the two always match.
        sa.setReenterEmailAddress(getFieldText(R.id.emailAddr));
        sa.setDeliveryAddress1(getFieldText(R.id.address));
        sa.setDeliveryAddress2(getFieldText(R.id.apartment));
        sa.setDeliveryCity(getFieldText(R.id.city));
        sa.setDeliveryState(getFieldText(R.id.state));
        sa.setDeliveryZipCode(getFieldText(R.id.zipCode));
        // The pickup contact is not read from this form; it is copied from PickupContact's static
        // fields.
        sa.setPickupContactFirstName(PickupContact.firstName);
        sa.setPickupContactLastName(PickupContact.lastName);
        sa.setPickupContactPhoneNumber(PickupContact.phoneNumber);
        return sa;
    }

    /**
     * Uses the same name split as getShippingAddress, but carries no email or pickup contact.
     */
    public com.talterel.mobile.common.access.channel.model.member.Address getUserAddress() {
        com.talterel.mobile.common.access.channel.model.member.Address sa = new com.talterel.mobile.common.access.channel.model.member.Address();

        name = getFieldText(R.id.firstName);
        if (!TextUtils.isEmpty(name)) {
            firstNamePart = "";
            lastNamePart = "";
            try {
                nameParts = name.split("\\s+");

                for (int i = 0; i < nameParts.length - 1; i++) {
                    firstNamePart = firstNamePart.concat(nameParts[i] + " ");
                }
                firstNamePart = firstNamePart.trim();
                lastNamePart = nameParts[nameParts.length - 1];
            } catch (Exception e) {
                com.crittercism.app.Crittercism.logHandledException(e);

                TextView edit = (TextView) findViewById(R.id.firstName);
                String text = edit.getText().toString().trim();

                edit.setError(getContext().getResources().getString(R.string.required));
            }
        }
        sa.setFirstName(firstNamePart);
        sa.setLastName(lastNamePart);
        sa.setPhone1(digitsOnly(getFieldText(R.id.phoneNumber)));
        sa.setAddress1(getFieldText(R.id.address));
        sa.setAddress2(getFieldText(R.id.apartment));
        sa.setCity(getFieldText(R.id.city));
        sa.setState(getFieldText(R.id.state));
        sa.setZipCode(getFieldText(R.id.zipCode));

        return sa;
    }

    /**
     * Joins the first and last name with one space, which the getters' split turns back into the
     * same two parts when the first name has no extra spaces.
     */
    public void setShippingAddress(ShippingAddress sa) {
        setFieldText(R.id.firstName, sa.getDeliveryFirstName() + " " + sa.getDeliveryLastName());
        setFieldText(R.id.phoneNumber, sa.getDeliveryPhone());
        if (phoneFormatter != null) {
            phoneFormatter.afterTextChanged(phoneField.getEditableText());
        }
        setFieldText(R.id.emailAddr, sa.getEmailAddress());
        setFieldText(R.id.address, sa.getDeliveryAddress1());
        setFieldText(R.id.apartment, sa.getDeliveryAddress2());
        setFieldText(R.id.city, sa.getDeliveryCity());
        setFieldText(R.id.state, sa.getDeliveryState());
        setFieldText(R.id.zipCode, sa.getDeliveryZipCode());
    }

    /**
     * Keeps only the characters 0 to 9 and returns null or empty input unchanged; for example,
     * "(555) 123-4567" becomes "5551234567".
     */
    private static String digitsOnly(String phone) {
        return TextUtils.isEmpty(phone) ? phone : phone.replaceAll("[^0-9]", "");
    }

    public String getEmailAddress() {
        return getFieldText(R.id.emailAddr);
    }

    public void setAddress(com.talterel.mobile.common.access.channel.model.member.Address addr) {
        setFieldText(R.id.firstName, addr.getFirstName() + " " + addr.getLastName());
        setFieldText(R.id.phoneNumber, addr.getPhone1());
        if (phoneFormatter != null) {
            phoneFormatter.afterTextChanged(phoneField.getEditableText());
        }
        setFieldText(R.id.address, addr.getAddress1());
        setFieldText(R.id.apartment, addr.getAddress2());
        setFieldText(R.id.city, addr.getCity());
        setFieldText(R.id.state, addr.getState());
        setFieldText(R.id.zipCode, addr.getZipCode());
    }

    public UpdateAddress getUpdateAddress() {

        UpdateAddress sa = new UpdateAddress();

        name = getFieldText(R.id.firstName);
        if (!TextUtils.isEmpty(name)) {
            firstNamePart = "";
            lastNamePart = "";
            try {
                nameParts = name.split("\\s+");

                for (int i = 0; i < nameParts.length - 1; i++) {
                    firstNamePart = firstNamePart.concat(nameParts[i] + " ");
                }
                firstNamePart = firstNamePart.trim();
                lastNamePart = nameParts[nameParts.length - 1];
            } catch (Exception e) {
                com.crittercism.app.Crittercism.logHandledException(e);
                TextView edit = (TextView) findViewById(R.id.firstName);
                String text = edit.getText().toString().trim();

                edit.setError(getContext().getResources().getString(R.string.required));
            }
        }

        sa.setFirstName(firstNamePart);
        sa.setLastName(lastNamePart);
        sa.setPhoneNumber(digitsOnly(getFieldText(R.id.phoneNumber)));
        sa.setAddressLine1(getFieldText(R.id.address));
        sa.setAddressLine2("");
        if(!(TextUtils.isEmpty(getFieldText(R.id.apartment)))) {
            sa.setAddressLine2(getFieldText(R.id.apartment));
        }
        sa.setCity(getFieldText(R.id.city));
        sa.setState(getFieldText(R.id.state));
        sa.setZipCode(getFieldText(R.id.zipCode));

        return sa;
    }

    /**
     * Fills the given UserAddress, or builds a new one when it is null, and returns whichever was
     * used, so callers should use the return value.
     */
    public final UserAddress fillUserAddress(UserAddress userAddress) {

        name = getFieldText(R.id.firstName);
        if (!TextUtils.isEmpty(name)) {
            firstNamePart = "";
            lastNamePart = "";
            try {
                nameParts = name.split("\\s+");

                for (int i = 0; i < nameParts.length - 1; i++) {
                    firstNamePart = firstNamePart.concat(nameParts[i] + " ");
                }
                firstNamePart = firstNamePart.trim();
                lastNamePart = nameParts[nameParts.length - 1];
            } catch (Exception e) {
                com.crittercism.app.Crittercism.logHandledException(e);

                TextView edit = (TextView) findViewById(R.id.firstName);
                String text = edit.getText().toString().trim();

                edit.setError(getContext().getResources().getString(R.string.required));
            }
        }

        String address2 = "";
        if(!(TextUtils.isEmpty(getFieldText(R.id.apartment)))) {
            address2 = getFieldText(R.id.apartment);
        }

        if (userAddress != null) {
            userAddress.setFirstName(firstNamePart);
            userAddress.setLastName(lastNamePart);
            userAddress.setAddress1(getFieldText(R.id.address));
            userAddress.setAddress2(address2);

            // Any phone list already on the address is replaced by a new list holding just this
            // one number.
            List<Phone> phoneList = new ArrayList<Phone>();

            Phone phone = new Phone(digitsOnly(getFieldText(R.id.phoneNumber)));
            phoneList.add(phone);
            userAddress.setPhones(phoneList);

            userAddress.setCity(getFieldText(R.id.city));
            userAddress.setZipCode(getFieldText(R.id.zipCode));
            userAddress.setState(getFieldText(R.id.state));
        } else {
            // The constructor takes the phone before the state and zip, so the argument order
            // differs from the setter path above.
            userAddress = new UserAddress(firstNamePart, lastNamePart,
                getFieldText(R.id.address), address2, getFieldText(R.id.city),
                digitsOnly(getFieldText(R.id.phoneNumber)),getFieldText(R.id.state),
                getFieldText(R.id.zipCode));
        }
        return userAddress;
    }

    /**
     * IME_NULL may come with a key event; only the Enter key-down validates, so the matching key-up
     * does not repeat it.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        switch (actionId) {
        case EditorInfo.IME_NULL:
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                event.getAction() == KeyEvent.ACTION_DOWN)
            {
                validateAll();
                if (doneListener != null) {
                    doneListener.onComplete();
                }
            }
            break;
        // Does nothing beyond the error clearing below; returning false leaves the default
        // handling, which moves focus to the next field.
        case EditorInfo.IME_ACTION_NEXT:
            if (doneListener != null) {
            }
            break;
        case EditorInfo.IME_ACTION_DONE:
            validateAll();
            if (doneListener != null) {
                doneListener.onComplete();
            }
            break;
        }
        // Once the action has been handled, the field that raised it has its error cleared if it
        // holds any text.
        if (!TextUtils.isEmpty(v.getText())) {
            v.setError(null);
        }
        // Returning false leaves the event unhandled, so the system's default action still runs.
        return false;
    }

    @Override public final void onCleared() {

    }

    /**
     * Shows the optional fields, clears their errors and fills them from the chosen address, then
     * validates city and zip so gaps in the address show at once. Focus then moves to the phone
     * field.
     */
    @Override public final void onAddressSelected(Address2 addr) {

        for(int id : optionalFieldIds) {
            findViewById(id).setVisibility(View.VISIBLE);
            ((EditText) findViewById(id)).setError(null);
        }

        // While keepFocus is set, this collapses the place field but leaves the fields visible,
        // and placeChosen stays false.
        if (PlaceFieldView.keepFocus) {
            showOptionalFields(false);
        }

        // Otherwise clearing focus fires the focus listener's focus-loss path, which reveals the
        // optional fields now that placeChosen is true.
        if (!PlaceFieldView.keepFocus) {
            placeChosen = true;
            placeField.clearFocus();
        }


        if (addr != null) {
            setFieldText(R.id.address, addr.addressLine1);
            setFieldText(R.id.city, addr.city);
            setFieldText(R.id.state, addr.state);
            setFieldText(R.id.zipCode, addr.postalCode);
            validateField(R.id.city);
            validateField(R.id.zipCode);
            phoneField.requestFocus();
        }
    }
}
