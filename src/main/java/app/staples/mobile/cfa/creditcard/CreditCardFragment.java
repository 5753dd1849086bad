/*
 * Runs one screen in three modes chosen by its arguments: editing a saved card, entering only the
 * CVV for a card already on file, or adding a new card. In add and edit modes, submitCard
 * validates the typed number and expiry and sends the number to the POW API. success() then
 * receives the encrypted packet and sends it to either the Nephos payment API or the channel API,
 * depending on Access.isNephos(). Channel saves return through success() again and start a member
 * profile reload that is handed this fragment as its CardUpdateListener. In CVV mode the code goes
 * straight to cvvListener with no network call, and fields such as expirationYear, cardType and
 * creditCardId carry state from the submit into the later asynchronous callbacks.
 */
package app.staples.mobile.cfa.creditcard;

import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.EmptyResponse;
import com.talterel.mobile.common.access.channel.model.member.AddCreditCard;
import com.talterel.mobile.common.access.channel.model.member.CCDetails;
import com.talterel.mobile.common.access.channel.model.member.CreditCardId;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.channel.model.member.UpdateCreditCard;
import com.talterel.mobile.common.access.easyopen.api.EasyOpenApi;
import com.talterel.mobile.common.access.easyopen.model.member.AddCreditCardPOW;
import com.talterel.mobile.common.access.easyopen.model.member.POWResponse;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.user.AddUserPayment;
import com.talterel.mobile.common.access.nephos.model.user.PaymentOptions;
import com.talterel.mobile.common.access.nephos.model.user.UserPayment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as its own listener for text, focus, editor, click and Retrofit events. Every network reply
 * that uses this fragment as callback arrives in the single success/failure pair and is told apart
 * by the runtime type of the response object.
 */
public class CreditCardFragment extends Fragment implements TextWatcher, OnClickListener,
        OnFocusChangeListener, OnEditorActionListener, CardUpdateListener, Callback {

    private static final String TAG = CreditCardFragment.class.getSimpleName();
    
    /**
     * Taken in onCreate; onCreateView, the listeners, submitCard and the Nephos add callback all
     * dereference it, so it must be set before the view is built.
     */
    MainActivity mainActivity;

    /**
     * Typed number with spaces stripped, set by submitCard just before validation.
     */
    private String cardNumber;

    private String expirationMonth;

    /**
     * Four-digit year: submitCard prefixes the two typed digits with 20 before storing it, and
     * success() later sends that string unchanged.
     */
    private String expirationYear;

    /**
     * Card type label: seeded from the arguments, replaced by validateCard with the type detected
     * from the number, and rewritten to MASTER_CARD on the Nephos path when it names a Mastercard.
     */
    private String cardType;

    /**
     * Non-null only in edit mode; success() uses it to choose the update call over the add call.
     */
    private String creditCardId;

    public EditText cardNumberEdit;
    
    private ImageView cardImage;

    public EditText expirationMonthEdit;

    public EditText expirationYearEdit;

    /**
     * Shown only in CVV mode and hidden in add mode.
     */
    private EditText cidEdit;
    
    private EasyOpenApi easyOpenApi;
    
    private ChannelApi chapiApi;

    /**
     * Set from the creditCardData argument; its presence selects edit mode in onCreateView.
     */
    private CCDetails creditCardDetails;
    
    /**
     * Set from the ccData argument; onResume and submitCard test it to switch to the CVV-only
     * title and submit path.
     */
    private CCDetails paymentCardDetails;

    private Resources resources;

    /**
     * Must be assigned by whoever opens this screen in CVV mode before the user submits, because
     * submitCard calls it directly.
     */
    public CvvListener cvvListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached here because the view setup and every later handler reach the activity through
        // this field.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        Crittercism.leaveBreadcrumb("CreditCardFragment:onCreateView(): Displaying the Credit Card screen.");

        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        analyticsTracker.trackScreen(mainActivity.getResources().getString(R.string.credit_card_screen));
        
        resources = mainActivity.getResources();
        
        easyOpenApi = Access.getInstance().getEasyOpenApi(true);
        
        chapiApi = Access.getInstance().getChapiAPI(true);

        View v = inflater.inflate(R.layout.credit_card_fragment, container, false);
        v.setTag(this);

        ImageView scan = (ImageView) v.findViewById(R.id.scan_card);
        cardNumberEdit = (EditText) v.findViewById(R.id.cardNumber);
        expirationMonthEdit = (EditText) v.findViewById(R.id.expiration_month);
        expirationYearEdit = (EditText) v.findViewById(R.id.expiration_year);
        cardImage = (ImageView) v.findViewById(R.id.card_image);
        Button submitCard = (Button) v.findViewById(R.id.add_cc_save);
        cidEdit = (EditText) v.findViewById(R.id.cid);

        // The text watcher and focus listener go only on the month field, and the editor-action
        // listener only on the number and year fields, so afterTextChanged and onFocusChange only
        // ever see month events.
        expirationMonthEdit.addTextChangedListener(this);
        expirationMonthEdit.setOnFocusChangeListener(this);
        expirationYearEdit.setOnEditorActionListener(this);
        cardNumberEdit.setOnEditorActionListener(this);

        // Filters run in array order, so the 19-character cap applies to the raw field before
        // CardNumberInputFilter sees it; spaces are stripped only when the number is read, so any
        // spaces count toward the cap.
        InputFilter[] cardNumberFilter = { new InputFilter.LengthFilter(19), new CardNumberInputFilter() };
        cardNumberEdit.setFilters(cardNumberFilter);

        submitCard.setOnClickListener(this);

        scan.setOnClickListener(this);
        
        Bundle args = getArguments();
        
        if (args != null) {

            creditCardDetails = (CCDetails) args.getSerializable("creditCardData");
            paymentCardDetails = (CCDetails) args.getSerializable("ccData");

            // Edit mode shows the number only as a hint, so the field text stays empty and the
            // user must retype the full number, or submitCard stops with the all-fields error.
            if (creditCardDetails != null) {

                cardNumberEdit.setHint(resources.getString(R.string.card_ending_in) + " " + creditCardDetails.getCardNumber());
                cardType = creditCardDetails.getCardType();
                cardImage.setImageResource(CardType.fromCardType(cardType).imageResource);

                // A one-digit month is passed through the number_zero_format resource; longer
                // values are shown as stored.
                if (creditCardDetails.getExpirationMonth().length() == 1)
                    expirationMonthEdit.setText(String.format(resources.getString(R.string.number_zero_format),
                            creditCardDetails.getExpirationMonth()));
                else
                    expirationMonthEdit.setText(creditCardDetails.getExpirationMonth());

                // Keeps the last two digits of a four-digit year, so 2027 shows as 27; submitCard
                // adds the 20 back on submit.
                expirationYearEdit.setText(creditCardDetails.getExpirationYear().substring(2, 4));
                // Recording the id is what makes success() take the update branch rather than the
                // add branch.
                creditCardId = creditCardDetails.getCreditCardId();
                
            } else if (paymentCardDetails != null) {

                // Change button text and hide scan button
                scan.setVisibility(View.GONE);
                submitCard.setText(resources.getString(R.string.payment_button_text));

                // Show masked card number
                String stars = String.format(resources.getString(R.string.cc_number), paymentCardDetails.getCardNumber());
                cardNumberEdit.setHint(stars);
                // The number, month and year become unfocusable so that only the CVV can be typed;
                // the hints show the card on file.
                cardNumberEdit.setFocusable(false);

                cardType = paymentCardDetails.getCardType();
                cardImage.setImageResource(CardType.fromCardType(cardType).imageResource);

                // The month and year may be null here, in which case those hints are simply not
                // set.
                if (paymentCardDetails.getExpirationMonth() != null) {
                    if (paymentCardDetails.getExpirationMonth().length() == 1) {
                        expirationMonthEdit.setHint(String.format(resources.getString(R.string.number_zero_format),
                                paymentCardDetails.getExpirationMonth()));
                        expirationMonthEdit.setFocusable(false);
                    } else {
                        expirationMonthEdit.setHint(paymentCardDetails.getExpirationMonth());
                        expirationMonthEdit.setFocusable(false);
                    }
                }

                if (paymentCardDetails.getExpirationYear() != null) {
                    expirationYearEdit.setHint(paymentCardDetails.getExpirationYear().substring(2, 4));
                    expirationYearEdit.setFocusable(false);
                }

                cidEdit.setVisibility(View.VISIBLE);
                // Focus starts on the CVV field, the only editable input in this mode.
                cidEdit.requestFocus();

            } else {
                // Add mode collects no CVV, so the field is removed from the layout.
                cidEdit.setVisibility(View.GONE);
            }
           
        }

        return v;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // Runs when the month field gains focus, after the number has usually been typed; an
        // UNKNOWN type leaves the current logo in place.
        if (focus) {
            CardType cardType = CardType.fromCardNumber(cardNumberEdit.getText().toString().replaceAll(" ", ""));
            if (cardType != CardType.UNKNOWN) {
                cardImage.setImageResource(cardType.imageResource);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Only month edits arrive here. One digit above 1, such as 3, can only be a single-digit
        // month, so it is rewritten through number_zero_format and focus moves to the year; 0 or 1
        // waits for a second digit.
        String currString = editable.toString();
        int length = editable.length();
        if (length == 1) {

            try {
                int num = Integer.parseInt(currString);

                if (num > 1) {
                    // setText re-enters this watcher synchronously with the new text before
                    // requestFocus runs.
                    expirationMonthEdit.setText(String.format(mainActivity.getResources().getString(
                            R.string.number_zero_format), expirationMonthEdit.getText().toString()));
                    expirationYearEdit.requestFocus();
                }
            } catch (NumberFormatException e) {
                // Non-numeric input is only logged, and the field is left as typed.
                Crittercism.logHandledException(e);
            }

        } else if (length == 2) {

            try {
                int num = Integer.parseInt(currString);
                if (num <= 12)
                    expirationYearEdit.requestFocus();
                else
                    mainActivity.showErrorDialog(R.string.card_expiration_month, false);
            } catch (NumberFormatException e) {
                Crittercism.logHandledException(e);
            }
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false for any other action lets the system apply its default handling.
        boolean fieldHandled = true;
        switch (actionId) {
        case EditorInfo.IME_NULL:
            // IME_NULL is reported for a hardware Enter key; only its key-down half refreshes the
            // logo, so the refresh is not repeated on key-up.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                updateCardImage();
            }
            break;
        case EditorInfo.IME_ACTION_NEXT:
            updateCardImage();
            // Next refreshes the logo and then moves focus to the month field.
            expirationMonthEdit.requestFocus();
            break;
        case EditorInfo.IME_ACTION_DONE:
            // Done submits from either the number field or the year field.
            submitCard();
            break;
        default:
            fieldHandled = false;
            break;
        }
        return fieldHandled;
    }

    @Override
    public void onResume() {

        super.onResume();

        // CVV mode gets its own title, while add and edit modes share the ADDCARD configuration.
        if (paymentCardDetails != null) {

            ActionBar.getInstance().setPageWithTitle(PageType.ADDCARD, resources.getString(R.string.enter_cvv));

        } else {

            ActionBar.getInstance().setConfig(PageType.ADDCARD);
        }

        ActionBar.getInstance().setVisibility(View.VISIBLE);

    }

    /**
     * Update card image - Returns true if card type was identified, false
     * otherwise
     */
    private boolean updateCardImage() {

        // Check number change
        CardType cardType = CardType.fromCardNumber(cardNumberEdit.getText().toString().replaceAll(" ", ""));
        // Spaces are removed first so the type lookup sees digits only; returns false and keeps
        // the old image when the type is UNKNOWN.
        if (cardType != CardType.UNKNOWN) {
            cardImage.setImageResource(cardType.imageResource);
            return true;
        }
        return false;
    }

    /**
     * Checks the Luhn checksum, then the expiry month and year against today, then that the number
     * maps to a type with a non-empty name. It shows the matching error dialog and returns false
     * at the first failure; on success it leaves the detected type in the cardType field.
     * expiryYear must be four digits, as submitCard supplies.
     */
    private boolean validateCard(String cardNo, String expiryMonth, String expiryYear) {

        // Validate card No
        CardNumberValidator cardNumberValidator = new CardNumberValidator(cardNo);

        if (!cardNumberValidator.isLuhnValid()) {
            mainActivity.showErrorDialog(R.string.checksum_validation, false);
            return false;
        }

        // Reject cards whose expiration date lies in the past
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to compare against the 1-to-12 month the
        // user typed.
        int month = c.get(Calendar.MONTH) + 1;
        
        try {
            // In the current year the month must not have passed: if today is month 6, an expiry
            // month of 5 this year is rejected as expired, while month 6 is still accepted.
            if (Integer.parseInt(expiryYear) == year) {

                if (Integer.parseInt(expiryMonth) == 0 || Integer.parseInt(expiryMonth) > 12
                        || Integer.parseInt(expiryMonth) < month) {

                    mainActivity.showErrorDialog(R.string.card_expiration_msg, false);
                    return false;
                }
            } else if (Integer.parseInt(expiryMonth) == 0 || Integer.parseInt(expiryMonth) > 12) {

                mainActivity.showErrorDialog(R.string.card_expiration_month, false);
                return false;
            }

            if (Integer.parseInt(expiryYear) < year) {

                mainActivity.showErrorDialog(R.string.card_expiration_year, false);
                return false;
            }
        } catch (NumberFormatException e) {
            // A non-numeric month or year is only logged, and checking carries on to the card-type
            // step.
            Crittercism.logHandledException(e);
        }

        // The type is taken from the number itself, overriding any type from the arguments; an
        // empty name rejects the number as unrecognized.
        CardType cardType = CardType.fromCardNumber(cardNo);
        this.cardType = cardType.name;

        if (TextUtils.isEmpty(this.cardType)) {
            mainActivity.showErrorDialog(R.string.cc_number_unrecognized, false);
            return false;
        }

        return true;
    }

    @Override
    public final void onCardUpdated(Member member, String creditCardId) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.hideProgressIndicator();
            activity.showMessage(R.string.cc_updated, false);
            activity.popBackStack();
        }
    }

    @Override
    public void success(Object object, Response response) {

        MainActivity activity = (MainActivity) getActivity();

        // Guard statement.  If activity is null, just fall out.
        if (activity == null) {
            return;
        }

        if (object instanceof List<?>) {

            String encryptedNumber = null;
            List<?> list = (List<?>) object;

            // Only the first element is read; an empty list, a non-POWResponse element or an empty
            // packet leaves encryptedNumber null.
            if ((list != null) && (list.size() > 0)) {
                Object element = list.get(0);
                if (element instanceof POWResponse) {
                    encryptedNumber = ((POWResponse) element).getPacket();
                    if ((encryptedNumber != null) && (encryptedNumber.isEmpty())) {
                        encryptedNumber = null;
                    }
                }
            }

            if (encryptedNumber == null) {
                // The progress indicator is cleared here because no further call follows an
                // encryption failure.
                activity.hideProgressIndicator();
                activity.showErrorDialog(R.string.cc_encryption_failure, false);
            } else {
                if (creditCardId != null) { // editing existing card
                    if (Access.getInstance().isNephos()) {
                        
                        // Any type containing Master, master or MASTER becomes MASTER_CARD before
                        // being upper-cased for Nephos; other types are only upper-cased, so Visa
                        // is sent as VISA.
                        if (cardType.contains("Master") || cardType.contains("Master".toLowerCase())
                                || cardType.contains("Master".toUpperCase())) {
                            cardType = "MASTER_CARD";
                        }

                        // Currency is fixed to USD and the kind to CREDIT_CARD; the year is the
                        // four-digit string built in submitCard.
                        UserPayment user = new UserPayment(encryptedNumber, "USD", expirationYear, expirationMonth,
                                cardType.toUpperCase(), "CREDIT_CARD");
                        user.setId(creditCardId);
                        AddUserPayment payment = new AddUserPayment(true, user);
                        NephosApi api = Access.getInstance().getNephosApi();
                        String lpi = "";
                        // creditCardDetails is non-null here because creditCardId is only ever set
                        // from it; the legacy id falls back to an empty string when there is no
                        // Nephos card or its id is empty.
                        if (creditCardDetails.getNephosCard() != null
                                && !TextUtils.isEmpty(creditCardDetails.getNephosCard().getLegacyPaymentId())) {
                            lpi = creditCardDetails.getNephosCard().getLegacyPaymentId();
                        }
                        api.updateUserPayment(payment, creditCardId, lpi, new Callback() {

                            @Override
                            public void success(Object result, Response response) {

                                PaymentOptions paymentOptions = (PaymentOptions) result;

                                // Payment options are stored in the session before the attachment
                                // check, so they are updated even if the user has already left
                                // this screen.
                                if (paymentOptions != null) {

                                    SessionManager.setPaymentOptions(paymentOptions);
                                }

                                MainActivity activity = (MainActivity) getActivity();

                                // Guard statement.  If activity is null, just fall out.
                                if (activity == null) {
                                    return;
                                }

                                activity.hideProgressIndicator();
                                activity.showMessage(R.string.cc_updated, false);
                                activity.popBackStack();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Crittercism.logHandledException(error);
                                MainActivity activity = (MainActivity) getActivity();

                                // Guard statement.  If activity is null, just fall out.
                                if (activity == null) {
                                    return;
                                }

                                activity.hideProgressIndicator();
                                // A failure whose HTTP reason equals the credit_card_exist_pattern
                                // text, ignoring case, shows the duplicate-card message; any other
                                // failure, including one without a response, shows the generic API
                                // error.
                                if (error != null && error.getResponse() != null
                                        && activity.getResources().getString(R.string.credit_card_exist_pattern)
                                                .equalsIgnoreCase(error.getResponse().getReason())) {
                                    activity.showErrorDialog(R.string.credit_card_exist_error, false);
                                } else {
                                    activity.showErrorDialog(ApiError.getErrorMessage(error), false);
                                }
                            }
                        });
                    } else {
                        // The channel update uses this fragment as callback, so its reply
                        // re-enters success() or failure().
                        final UpdateCreditCard updateData = new UpdateCreditCard(cardType, encryptedNumber,
                                expirationMonth, expirationYear, "notes", creditCardId);

                        chapiApi.updateMemberCreditCard(updateData, this);
                    }

                } else {
                    if (Access.getInstance().isNephos()) {
                        
                        if (cardType.contains("Master") || cardType.contains("Master".toLowerCase())
                                || cardType.contains("Master".toUpperCase())) {
                            cardType = "MASTER_CARD";
                        }

                        UserPayment user = new UserPayment(encryptedNumber, "USD", expirationYear, expirationMonth,
                                cardType.toUpperCase(), "CREDIT_CARD");
                        AddUserPayment payment = new AddUserPayment(true, user);
                        NephosApi api = Access.getInstance().getNephosApi();

                        api.addUserPayment(payment, new Callback() {

                            @Override
                            public void success(Object result, Response response) {
                                PaymentOptions paymentOptions = (PaymentOptions) result;

                                if (paymentOptions != null) {

                                    // Move the default payment to the front of the list
                                    if (!TextUtils.isEmpty(paymentOptions.getDefaultPaymentId())
                                            && paymentOptions.getUserPayments() != null) {
                                        // Example: payments A, B, C with a default id matching C,
                                        // ignoring case, become C, A, B. The break stops the loop
                                        // right after the list is modified, which a for-each over
                                        // a standard Java list cannot survive.
                                        for (UserPayment pay : paymentOptions.getUserPayments()) {
                                            if (paymentOptions.getDefaultPaymentId().equalsIgnoreCase(pay.getId())) {
                                                paymentOptions.getUserPayments().remove(pay);
                                                paymentOptions.getUserPayments().add(0, pay);
                                                mainActivity.defaultPaymentId = pay.getId();
                                                break;
                                            }
                                        }
                                    }

                                    SessionManager.setPaymentOptions(paymentOptions);
                                }

                                MainActivity activity = (MainActivity) getActivity();

                                // Guard statement.  If activity is null, just fall out.
                                if (activity == null) {
                                    return;
                                }

                                activity.hideProgressIndicator();
                                activity.showMessage(R.string.cc_updated, false);
                                activity.popBackStack();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Crittercism.logHandledException(error);
                                MainActivity activity = (MainActivity) getActivity();

                                // Guard statement.  If activity is null, just fall out.
                                if (activity == null) {
                                    return;
                                }

                                activity.hideProgressIndicator();
                                if (error != null && error.getResponse() != null
                                        && activity.getResources().getString(R.string.credit_card_exist_pattern)
                                                .equalsIgnoreCase(error.getResponse().getReason())) {
                                    activity.showErrorDialog(R.string.credit_card_exist_error, false);
                                } else {
                                    activity.showErrorDialog(ApiError.getErrorMessage(error), false);
                                }
                            }
                        });
                    } else {
                        // A new channel card carries no id; its reply re-enters success() or
                        // failure() through this fragment.
                        AddCreditCard cardData = new AddCreditCard(cardType, encryptedNumber, expirationMonth,
                                expirationYear, "notes");
                        chapiApi.addMemberCreditCard(cardData, this);
                    }

                }
            }
        } else if (object instanceof CreditCardId) {
            // Reload the member profile once the card was saved.
            SessionManager session = new SessionManager();
            // The progress indicator shown by submitCard is not cleared here; the reload receives
            // this fragment, which implements CardUpdateListener.
            session.loadMemberProfile(this);

        } else if (object instanceof EmptyResponse){ 
            
            // Reload the member profile once the card was saved.
            SessionManager session = new SessionManager();
            // An EmptyResponse is handled exactly like a CreditCardId: both trigger the same
            // profile reload.
            session.loadMemberProfile(this);
        } 
    }

    @Override
    public void failure(RetrofitError error) {

        Crittercism.logHandledException(error);

        MainActivity activity = (MainActivity) getActivity();

        // Guard statement.  If activity is null, just fall out.
        if (activity == null) {
            return;
        }

        activity.hideProgressIndicator();
        activity.showErrorDialog(ApiError.getErrorMessage(error), false);
    }

    @Override
    public void onClick(View v) {
        // Only the save button and the scan image register this listener.
        switch (v.getId()) {
        case R.id.add_cc_save:
            submitCard();
            break;

        case R.id.scan_card:
            
            mainActivity.startCardScan(false);
            break;
        }
    }

    /**
     * In CVV mode it checks only the CVV and hands it to cvvListener. Otherwise it reads and
     * validates the form, then starts the encryption request whose reply arrives in success() or
     * failure().
     */
    private void submitCard() {

        mainActivity.hideSoftKeyboard();

        if (paymentCardDetails != null) {

            String cvv = cidEdit.getText().toString();

            if (TextUtils.isEmpty(cvv)) {

                mainActivity.showErrorDialog(R.string.cvv_required, false);
                return;
            }

            // American Express needs exactly 4 characters and every other type exactly 3: a Visa
            // CVV of 123 passes, while an Amex CVV of 123 fails. Only the length is checked here.
            if (CardType.AMERICAN_EXPRESS == CardType.fromCardType(paymentCardDetails.getCardType()) && cvv.length() == 4
                    || CardType.AMERICAN_EXPRESS != CardType.fromCardType(paymentCardDetails.getCardType())
                    && cvv.length() == 3) {
                mainActivity.popBackStack();
                cvvListener.submitCvv(cvv);
            } else {

                mainActivity.showErrorDialog(R.string.enter_valid_cvv, false);
            }
        } else {

            // The form is copied into fields because success() needs the month, year and type
            // after the asynchronous POW reply.
            cardNumber = cardNumberEdit.getText().toString().replaceAll(" ", "");
            expirationMonth = expirationMonthEdit.getText().toString();
            expirationYear = expirationYearEdit.getText().toString();

            if (TextUtils.isEmpty(cardNumber)) {

                mainActivity.showErrorDialog(R.string.all_fields_required, false);
                return;
            }

            if (TextUtils.isEmpty(expirationMonth) || TextUtils.isEmpty(expirationYear)) {
                mainActivity.showErrorDialog(R.string.all_fields_required, false);
                return;
            }

            // Two typed digits become a four-digit year, so 27 becomes 2027; this is the form
            // validateCard and both APIs receive.
            expirationYear = "20" + expirationYear;

            if (validateCard(cardNumber, expirationMonth, expirationYear)) {

                // cardType here is the value validateCard has just derived from the number.
                AddCreditCardPOW addCreditCardPow = new AddCreditCardPOW(cardNumber, cardType.toUpperCase());
                List<AddCreditCardPOW> powList = new ArrayList<AddCreditCardPOW>();
                powList.add(addCreditCardPow);
                // Nothing in this method clears the indicator; that happens in success(),
                // failure() or their follow-up callbacks.
                mainActivity.showProgressIndicator();
                Access.getInstance().getPOWApi(true).addCreditPOWCall(powList, this);
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                analyticsTracker.logEditPaymentInfo(cardType.toUpperCase());
            }
        }

    }
}
