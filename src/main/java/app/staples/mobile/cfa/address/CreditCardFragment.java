/*
 * Shows a card form in one of three modes, chosen from the fragment arguments: editing a saved
 * card ("creditCardData"), confirming the CVV of a payment card ("ccData"), or entering a new
 * card. The text, focus and editor listeners move focus and refresh the card icon, and a save
 * action or the keyboard's Done key leads to submitCard. For a new card, submitCard validates the
 * number and expiry, then sends the number to the POW API with this fragment as the Retrofit
 * callback. success then branches on the result type: a POW packet list is posted to Nephos and
 * copied into SessionManager, and an id or empty result reloads the member profile, which ends in
 * onCardUpdated. cardType, expirationMonth and expirationYear are written at submit time and read
 * again when the response arrives.
 */
package app.staples.mobile.cfa.address;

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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.creditcard.CardNumberInputFilter;
import app.staples.mobile.cfa.creditcard.CardNumberValidator;
import app.staples.mobile.cfa.creditcard.CardType;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.Reloadable;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.EmptyResponse;
import com.talterel.mobile.common.access.channel.model.member.CCDetails;
import com.talterel.mobile.common.access.channel.model.member.CreditCardId;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.easyopen.model.member.AddCreditCardPOW;
import com.talterel.mobile.common.access.easyopen.model.member.POWResponse;
import com.talterel.mobile.common.access.nephos.model.arscart.DisplayInformation;
import com.talterel.mobile.common.access.nephos.model.arscart.UserPayments;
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
 * One instance serves as text watcher, click, focus and editor listener, profile-update listener
 * and a raw Retrofit Callback, so success receives untyped results and must sort them with
 * instanceof.
 */
public class CreditCardFragment extends Fragment implements
        TextWatcher, View.OnClickListener, View.OnFocusChangeListener, EditText.OnEditorActionListener, CardUpdateListener, Callback {

    private static final String TAG = CreditCardFragment.class.getSimpleName();
    private ImageView cardImage;
    private EditText cardNumberInput, expirationYearInput, expirationMonthInput,cvvInput;
    private CCDetails savedCard;
    /**
     * Starts as the saved or payment card's type, is overwritten by validateCard with the detected
     * type name, and is upper-cased when the POW request and the Nephos payment are built.
     */
    private String cardType;
    private String creditCardId;
    private Resources resources;
    /**
     * These three hold the values read by the last submitCard; expirationYear holds the four-digit
     * form after the "20" prefix is added.
     */
    private String cardNumberText;
    private String expirationMonth;
    private String expirationYear;

    /**
     * Non-null only in CVV mode; submitCard and onResume both branch on it.
     */
    private CCDetails paymentCard;
    MainActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is MainActivity; this reference is used later without null checks.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("ArsCreditCardFragment:onCreateView(): Displaying the Credit Card screen.");
        AnalyticsTracker.getInstance().trackScreen(activity.getResources().getString(R.string.credit_card_screen));
        resources = activity.getResources();
        View rootView = inflater.inflate(R.layout.credit_card_fragment, container, false);
        rootView.setTag(this);
        ImageView scanCard = (ImageView)rootView.findViewById(R.id.scan_card);
        cardNumberInput = (EditText)rootView.findViewById(R.id.cardNumber);
        expirationMonthInput = (EditText)rootView.findViewById(R.id.expiration_month);
        expirationYearInput = (EditText)rootView.findViewById(R.id.expiration_year);
        cardImage = (ImageView)rootView.findViewById(R.id.card_image);
        Button saveCard = (Button)rootView.findViewById(R.id.add_cc_save);
        cvvInput = (EditText)rootView.findViewById(R.id.cid);
        // Only the month field gets the watcher and focus listener, so afterTextChanged and
        // onFocusChange always concern that field.
        expirationMonthInput.addTextChangedListener(this);
        expirationMonthInput.setOnFocusChangeListener(this);
        expirationYearInput.setOnEditorActionListener(this);
        cardNumberInput.setOnEditorActionListener(this);
        // The 19-character limit counts every character in the field, including any the
        // card-number filter adds; the spaces are stripped wherever the number is read.
        cardNumberInput.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(19),new CardNumberInputFilter()  });
        saveCard.setOnClickListener(this);
        scanCard.setOnClickListener(this);

        Bundle bundle = getArguments();
        // With no arguments none of the three mode branches runs, and the CVV field keeps its
        // layout visibility.
        if (bundle != null) {
            savedCard = (CCDetails) bundle.getSerializable("creditCardData");
            paymentCard = (CCDetails)bundle.getSerializable("ccData");
            if (savedCard != null) {
                // The saved number goes into the hint, not the text, so a submit from this mode
                // still needs the full number typed again.
                cardNumberInput.setHint(resources.getString(R.string.card_ending_in) + " " + savedCard.getCardNumber());
                cardType = savedCard.getCardType();
                cardImage.setImageResource(CardType.fromCardType(cardType).resourceId);
                // A one-digit month is padded through the number_zero_format resource, so the
                // field shows the same width as a typed month.
                if (savedCard.getExpirationMonth().length() == 1) {
                    expirationMonthInput.setText(String.format(resources.getString(R.string.number_zero_format),savedCard.getExpirationMonth()));
                } else {
                    expirationMonthInput.setText(savedCard.getExpirationMonth());
                }
                String toReplace = savedCard.getExpirationYear();
                // Keeps characters 2 and 3 of the stored year, e.g. "2027" becomes "27"; a year
                // shorter than four characters throws here.
                expirationYearInput.setText(toReplace.substring(2, 4));
                creditCardId = savedCard.getCreditCardId();
            }else if (paymentCard != null){
                // CVV mode shows the card's values as hints and makes those fields unfocusable, so
                // the CVV field is the only input left to edit.
                scanCard.setVisibility(View.GONE);
                saveCard.setText(resources.getString(R.string.payment_button_text));
                String cardDigit = String.format(resources.getString(R.string.cc_number),paymentCard.getCardNumber());
                cardNumberInput.setHint(cardDigit);
                cardNumberInput.setFocusable(false);
                cardType=paymentCard.getCardType();
                cardImage.setImageResource(CardType.fromCardType(cardType).resourceId);
                if (paymentCard.getExpirationMonth() != null) {
                    if (paymentCard.getExpirationMonth().length() == 1)
                        expirationMonthInput.setHint(String.format(resources.getString(R.string.number_zero_format),paymentCard.getExpirationMonth()));
                    else
                        expirationMonthInput.setHint(paymentCard.getExpirationMonth());
                    expirationMonthInput.setFocusable(false);
                }
                if (paymentCard.getExpirationYear() != null) {
                    expirationYearInput.setHint(paymentCard.getExpirationYear().substring(2, 4));
                    expirationYearInput.setFocusable(false);
                }
                cvvInput.setVisibility(View.VISIBLE);
                cvvInput.requestFocus();
            }else {
                cvvInput.setVisibility(View.GONE);
            }
        }
        return rootView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Fires when the month field gains focus, so the icon reflects the number typed so far; an
        // unknown type leaves the previous icon.
        if (hasFocus) {
            String cardNumber = cardNumberInput.getText().toString().replaceAll(" ", "");
            CardType cardType = CardType.fromCardNumber(cardNumber);

            if(cardType != CardType.UNKNOWN) {
                cardImage.setImageResource(cardType.resourceId);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String inputText = s.toString();
        // A first digit from 2 to 9 cannot start a valid two-digit month, so it is padded at once
        // and focus jumps to the year; "0" and "1" wait for a second digit. The setText call runs
        // this watcher again with the padded text.
        if(s.length() == 1) {
            try {
                if (Integer.parseInt(inputText) > 1) {
                    expirationMonthInput.setText(String.format(activity.getResources().getString(R.string.number_zero_format),expirationMonthInput.getText().toString()));
                    expirationYearInput.requestFocus();
                }
            } catch (NumberFormatException e) {
                // Non-digit input is logged and otherwise ignored.
                Crittercism.logHandledException(e);
            }
        } else if(s.length() == 2) {
            try {
                // Values up to 12 advance focus; "13" shows the month error and stays in place.
                // "00" passes this check and is rejected later by validateCard.
                if (Integer.parseInt(inputText) <= 12) {
                    expirationYearInput.requestFocus();
                } else {
                    activity.showErrorDialog(R.string.card_expiration_month,false);

                    }
            } catch (NumberFormatException e) {
                Crittercism.logHandledException(e);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Next from the number field refreshes the icon and moves to the month, and Done submits.
        // Unspecified actions come from key events, so only the key-down refreshes the icon. Any
        // other action returns false and keeps the default handling.
        switch(actionId) {
            case EditorInfo.IME_ACTION_NEXT:
                updateCardImage();
                expirationMonthInput.requestFocus();
                handled = true;
                break;
            case EditorInfo.IME_ACTION_DONE:
                submitCard();
                handled = true;
                break;
            case EditorInfo.IME_ACTION_UNSPECIFIED:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    updateCardImage();
                }
                handled = true;
                break;
        }

        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
           // CVV mode gets a titled action bar; the other modes use the plain add-card
           // configuration.
           if(paymentCard!=null){
            ActionBar.getInstance().setPageWithTitle(PageType.ADDCARD, resources.getString(R.string.enter_cvv));
        }else {
    	    ActionBar.getInstance().setConfig(PageType.ADDCARD);
         }
        ActionBar.getInstance().setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when the spaced-out number maps to a known card type, and also updates the icon
     * in that case.
     */
    private boolean updateCardImage() {
        String cardNumber = cardNumberInput.getText().toString().replaceAll(" ", "");
        CardType cardType = CardType.fromCardNumber(cardNumber);

        boolean validCardNumber = false;
        if(cardType != CardType.UNKNOWN) {
            cardImage.setImageResource(cardType.resourceId);
            validCardNumber = true;
        }
        return validCardNumber;
    }

    /**
     * The checks run in a fixed order: Luhn checksum, then expiry, then card type, and the first
     * failure shows its dialog and returns false. For example, in month 6 of the current year,
     * "05" with the current year gives the expiry message, and "13" with next year gives the month
     * message. Month "00" in the current year gives the expiry message rather than the month
     * message.
     */
    private boolean validateCard(String creditCardNumber, String expirationMonth, String expirationYear){
        boolean isCardValid = false;
        CardNumberValidator validator = new CardNumberValidator(creditCardNumber);
        // Validating the Credit Card using Luhn's Algorithm
        if(!validator.isLuhnValid()) {
            activity.showErrorDialog(R.string.checksum_validation,false);
        	return isCardValid;
        }
        final Calendar cal = Calendar.getInstance();
        final int currentYear = cal.get(Calendar.YEAR);
        final int currentMonth = cal.get(Calendar.MONTH) + 1;
        try {
            if (Integer.parseInt(expirationYear) == currentYear
                    && (Integer.parseInt(expirationMonth) == 0 || Integer.parseInt(expirationMonth) < currentMonth)) {
                activity.showErrorDialog(R.string.card_expiration_msg,false);
                return isCardValid;
            }else if(Integer.parseInt(expirationYear) < currentYear){
                activity.showErrorDialog(R.string.card_expiration_year,false);
                return isCardValid;
            }else if(Integer.parseInt(expirationMonth) == 0 || Integer.parseInt(expirationMonth) > 12){
                activity.showErrorDialog(R.string.card_expiration_month,false);
                return isCardValid;
            }
        } catch (NumberFormatException e) {
            Crittercism.logHandledException(e);
        }

        // Stores the detected type name in the field that submitCard and the Nephos request later
        // upper-case; an empty name means the number matched no known type.
        cardType = CardType.fromCardNumber(creditCardNumber).name;

        if(TextUtils.isEmpty(cardType)){
            activity.showErrorDialog(R.string.cc_number_unrecognized,false);
        } else {
            isCardValid = true;
        }
        return isCardValid;
    }

    @Override
    public final void onCardUpdated(Member profile, String msg) {
        // Ends the profile reload started in success. getActivity is checked because the reload
        // can finish after the fragment is detached.
        MainActivity hostingActivity = (MainActivity) getActivity();
        if (hostingActivity != null) {
            hostingActivity.hideProgressIndicator();
            hostingActivity.showMessage(R.string.cc_updated, false);
            hostingActivity.popBackStack();
        }
    }

    @Override
    public void success(Object userPaymentObject, Response response) {
        MainActivity hostingActivity = (MainActivity) getActivity();
        if (hostingActivity != null) {
            // A list result is the POW response. Only its first element is read, and a missing or
            // empty packet is handled as a failure that clears the progress indicator.
            if (userPaymentObject instanceof List<?>) {
                List<POWResponse> stringList = (List<POWResponse>)userPaymentObject;
                String packet = null;
                if((stringList != null) && (stringList.size() > 0)){
                    Object powResponseObject = stringList.get(0);
                    if(powResponseObject instanceof POWResponse){
                        POWResponse powResponse = (POWResponse)powResponseObject;
                        packet = powResponse.getPacket();
                        if(packet == null || packet.isEmpty()) {
                            packet = null;
                        }
                    }
                }
                if(packet == null) {
                    hostingActivity.hideProgressIndicator();
                    hostingActivity.showErrorDialog(R.string.cc_encryption_failure, false);
                } else {
                    if (Access.getInstance().isNephos()) {
                        // Builds the payment from the packet plus the four-digit year, the month
                        // and the card type stored by submitCard, with fixed currency,
                        // payment-type and entry-method values.
                        UserPayment userPaymentData = new UserPayment(packet, "USD", expirationYear, expirationMonth, cardType.toUpperCase(), "CREDIT_CARD", "USER_KEYED", "");
                        AddUserPayment addUserPaymentData = new AddUserPayment(true, userPaymentData);
                        Access.getInstance().getNephosApi().addArsCreditCard(addUserPaymentData, Access.getInstance().getZipCode(), new Callback<PaymentOptions>() {
                            @Override
                            public void success(PaymentOptions paymentOptions, Response response) {
                                // Copies each returned payment, including its display information,
                                // into the session model, then reloads the summary and leaves the
                                // screen only from the reload callback.
                                if (paymentOptions != null) {
                                    SessionManager.setPaymentOptions(paymentOptions);
                                    if (paymentOptions.getUserPayments() != null && paymentOptions.getUserPayments().size() > 0) {
                                        List<UserPayments> listUserPaymentData = new ArrayList<UserPayments>();
                                        for (int i=0; i<paymentOptions.getUserPayments().size(); i++)
                                        {
                                            UserPayments userPayments=new UserPayments();
                                            userPayments.setId(paymentOptions.getUserPayments().get(i).getId());
                                            userPayments.setPaymentType(paymentOptions.getUserPayments().get(i).getPaymentType());
                                            userPayments.setBrand(paymentOptions.getUserPayments().get(i).getBrand());
                                            userPayments.setExpiryMonth(paymentOptions.getUserPayments().get(i).getExpiryMonth());
                                            userPayments.setExpiryYear(paymentOptions.getUserPayments().get(i).getExpiryYear());

                                            DisplayInformation displayInformation = new DisplayInformation();
                                            displayInformation.setExpiryMonth(paymentOptions.getUserPayments().get(i).getDisplayInformation().getExpiryMonth());
                                            displayInformation.setExpiryYear(paymentOptions.getUserPayments().get(i).getDisplayInformation().getExpiryYear());
                                            displayInformation.setLastFourDigit(paymentOptions.getUserPayments().get(i).getDisplayInformation().getLastFourDigit());
                                            userPayments.setDisplayInformation(displayInformation);

                                            userPayments.setCurrencyCode(paymentOptions.getUserPayments().get(i).getCurrencyCode());
                                            userPayments.setCvvSuppressed(paymentOptions.getUserPayments().get(i).isCvvSuppressed());
                                            userPayments.setCreateTimeStamp(paymentOptions.getUserPayments().get(i).getCreateTimeStamp());
                                            userPayments.setUpdateTimeStamp(paymentOptions.getUserPayments().get(i).getUpdateTimeStamp());
                                            listUserPaymentData.add(userPayments);
                                        }
                                        SessionManager.addPayments(listUserPaymentData);
                                        SessionManager.loadArsSummary(new Reloadable() {
                                            @Override
                                            public void reload() {
                                                // Uses the activity field captured in onCreate
                                                // rather than getActivity.
                                                CreditCardFragment.this.activity.hideProgressIndicator();
                                                CreditCardFragment.this.activity.showMessage(R.string.cc_updated, false);
                                                CreditCardFragment.this.activity.popBackStack();
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Crittercism.logHandledException(error);
                                MainActivity hostingActivity = (MainActivity) getActivity();
                                if (hostingActivity != null) {
                                    hostingActivity.hideProgressIndicator();
                                    if(error != null && error.getResponse() != null) {
                                        // Compares the HTTP reason text, ignoring case, with the
                                        // credit_card_exist_pattern resource to show a specific
                                        // duplicate-card message; every other failure shows the
                                        // generic API message.
                                        if(hostingActivity.getResources().getString(R.string.credit_card_exist_pattern).equalsIgnoreCase(error.getResponse().getReason()))
                                            hostingActivity.showErrorDialog(R.string.credit_card_exist_error, false);
                                        else
                                            hostingActivity.showErrorDialog(ApiError.getErrorMessage(error), false);
                                    } else {
                                        hostingActivity.showErrorDialog(ApiError.getErrorMessage(error), false);
                                    }
                                }
                            }
                        });
                    }
                }
            } else if (userPaymentObject instanceof CreditCardId) {
                // A CreditCardId or EmptyResponse reloads the member profile with this fragment as
                // listener, and the reload leads to onCardUpdated.
                SessionManager sessionManager = new SessionManager();
                sessionManager.loadMemberProfile(this);
            } else if (userPaymentObject instanceof EmptyResponse) {
                SessionManager sessionManager = new SessionManager();
                sessionManager.loadMemberProfile(this);
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        MainActivity hostingActivity = (MainActivity) getActivity();
        if (hostingActivity != null) {
            hostingActivity.hideProgressIndicator();
            hostingActivity.showErrorDialog(ApiError.getErrorMessage(error), false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.scan_card:
                // Starts the activity's card scan with false as its argument.
                activity.startCardScan(false);
                break;
            case R.id.add_cc_save:
                submitCard();
                break;
            default:
                break;
        }
    }

    private void submitCard() {
          activity.hideSoftKeyboard();
        // In CVV mode only the CVV length is checked against the card type: American Express needs
        // 4 digits and others need 3, so "123" passes for a Visa but not for an Amex. A valid CVV
        // closes the screen.
        if(paymentCard!=null){
           String cvv =  cvvInput.getText().toString();
           if(TextUtils.isEmpty(cvv))
           {
               activity.showErrorDialog(R.string.cvv_required,false);
           }else {
               if ((CardType.AMERICAN_EXPRESS == CardType.fromCardType(paymentCard.getCardType()) && cvv.length() == 4) || (CardType.AMERICAN_EXPRESS != CardType.fromCardType(paymentCard.getCardType()) && cvv.length() == 3)) {
                   activity.popBackStack();
               } else {
                   activity.showErrorDialog(R.string.enter_valid_cvv,false);
               }
           }
        } else {
            // Reads all three fields into the instance fields that success uses later.
            cardNumberText = cardNumberInput.getText().toString().replaceAll(" ", "");
            expirationMonth = expirationMonthInput.getText().toString();
            expirationYear = expirationYearInput.getText().toString();
            if (TextUtils.isEmpty(cardNumberText)) {
                activity.showErrorDialog(R.string.all_fields_required, false);
            } else if (TextUtils.isEmpty(expirationMonth) || TextUtils.isEmpty(expirationYear)) {
                activity.showErrorDialog(R.string.all_fields_required, false);
            } else {
                // Turns the two-digit field into a four-digit year, e.g. "27" becomes "2027",
                // which validateCard compares with Calendar.YEAR.
                expirationYear = "20" + expirationYear;
                if (validateCard(cardNumberText, expirationMonth, expirationYear)) {
                    AddCreditCardPOW addCreditCardPOW = new AddCreditCardPOW(cardNumberText, cardType.toUpperCase());
                    List<AddCreditCardPOW> creditCardPOWList = new ArrayList<>();
                    creditCardPOWList.add(addCreditCardPOW);
                    // The success and failure paths above hide this indicator.
                    activity.showProgressIndicator();
                    Access.getInstance().getPOWApi(true).addCreditPOWCall(creditCardPOWList, this);
                    // Logged when the request is sent, before any result is known.
                    AnalyticsTracker.getInstance().logEditPaymentInfo(cardType.toUpperCase());
                }
            }
        }
    }
}
