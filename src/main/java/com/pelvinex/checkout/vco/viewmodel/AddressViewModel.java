/*
 * Backs an address entry form through Android data binding. Getters and setters map bound fields
 * onto the Address2 in mAddress, plus separate BR and MX parts kept in a MexicanAddress, and
 * several setters start postal-code or place-prediction lookups. setAddress loads an address,
 * selects its country in the spinner and calls unGroup to split composite stored lines into form
 * fields; group does the reverse, joining form fields into a fresh Address2 for submission.
 * Messages delivered through the EventBus reach update(), which copies their payload into the
 * form, notifies bound views and revalidates through AddressRulesValidations. btnSubmitted
 * validates, groups, stores a backup in CheckoutFlowData and hands submission to the fragment's
 * callback.
 */
package com.pelvinex.checkout.vco.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.InverseBindingListener;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.Address2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.MexicanAddress;
import com.pelvinex.checkout.vco.response.GooglePlacesAutocompleteResponse;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.AddressRulesValidations;
import com.pelvinex.checkout.vco.utils.CountryInfo;
import com.pelvinex.checkout.vco.utils.CountryRegistry;
import com.pelvinex.checkout.vco.utils.RulesLoader;
import com.pelvinex.internal.AddShippingAddressFragment;
import com.pelvinex.internal.AddressArguments;
import com.pelvinex.internal.AddressDetails;
import com.pelvinex.internal.AddressManager;
import com.pelvinex.internal.Analytics2;
import com.pelvinex.internal.CheckoutFlowData;
import com.pelvinex.internal.CheckoutSession;
import com.pelvinex.internal.EventBus;
import com.pelvinex.internal.EventMessage;
import com.pelvinex.internal.FieldConfig;
import com.pelvinex.internal.GooglePlacesClient;
import com.pelvinex.internal.Navigator;
import com.pelvinex.internal.PredictionAdapter;
import com.pelvinex.internal.Resettable;
import com.pelvinex.internal.SpinnerHolder;
import com.pelvinex.internal.StringAdapter;
import com.pelvinex.internal.UpdateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.PatternSyntaxException;

/**
 * Observable view model; as an UpdateListener it receives EventBus messages in update() once the
 * constructor has registered it, until deleteObserver is called.
 */
public class AddressViewModel extends BaseObservable implements VisaViewModel, UpdateListener {

    private static final String TAG = AddressViewModel.class.getSimpleName();
    /**
     * Working copy that the bound fields read and write; setAddress replaces it with a clone of
     * the loaded address, and group builds its result without modifying it.
     */
    Address2 mAddress;
    /**
     * Holds the split parts of line1 and line2 for BR and MX: street number, exterior and interior
     * number, colony, municipality, point of reference and complement. setAddress recreates it
     * empty before unGroup fills it.
     */
    private MexicanAddress mExtraAddress;
    /**
     * Kept in the same order as mSupportCountries, so a spinner position picks the matching
     * CountryInfo in setCountrySelectedIndex.
     */
    private CountryInfo[] mSupportCountriesArray; //countries offered for selection
    private String[] mSupportCountries; //display names of the offered countries
    /**
     * Created lazily by processAutoComplete and dropped in onResume and on a country change, so
     * the next keystroke rebuilds it and reattaches it to the current view.
     */
    private PredictionAdapter mGooglePlacesAutocompleteAdapter;
    /**
     * Mexican counterpart of the prediction adapter, built by processMexicoAutoComplete and
     * dropped at the same points.
     */
    private StringAdapter mMexicoAdapter;
    private CountryInfo mSelectedCountry;
    AddressArguments mAddressFragment;
    AddressRulesValidations mRulesValidations;
    /**
     * Set true by setAddress and by the update() cases that fill or pick the state; exposed to the
     * layout as showSpinnerHint.
     */
    private boolean mShowSpinnerHint = false;
    /**
     * True when the loaded address carried a non-empty address ID. It chooses the analytics label
     * in btnSubmitted and whether submission checks isFormDirty at all.
     */
    private boolean isEdit = false;
    private boolean isPreferredCheckBoxShown = false;
    private boolean isPreferredTextShown = false;
    /**
     * Visibility of the extra-fields container; it starts hidden and the code here only ever sets
     * it to VISIBLE.
     */
    private int containerVisibility = View.GONE;
    private boolean showAddressLine2 = false;
    /**
     * Set once a place prediction is clicked; while true, processAutoComplete does nothing.
     * Cleared at the end of update()'s handling of event 33.
     */
    boolean isAutoCompleteSeleted;
    /**
     * Mexican counterpart of isAutoCompleteSeleted; cleared in update()'s handling of event 46.
     */
    boolean isMXAutoCompleteSeleted = false;
    private boolean isDublin;
    /**
     * Static, so it is shared by every spinner and every instance; bindSpinnerData clears it and
     * spinnerSelectedValue sets it.
     */
    private static boolean mSpinnerSelected = false;
    /**
     * Last Mexican suggestion matched by neighborhood in the autocomplete click listener, sent as
     * the payload of event 51.
     */
    AddressDetails mSelectedAddressFromSuggestion;
    /**
     * Index into mSupportCountriesArray; it starts at 0, which is why setCountrySelectedIndex
     * always processes index 0.
     */
    private int countrySelectedIndex;



    /**
     * Reads sign-up state from the shared CheckoutFlowData on each call rather than caching it.
     */
    public boolean isSignUpFlow()
    {
        return CheckoutFlowData.getInstance().isSignUpFlow();
    }

    public boolean isEdit()
    {
        return this.isEdit;
    }

    /**
     * Binding setter for a spinner's value. Clearing mSpinnerSelected makes the next
     * spinnerSelectedValue read silent, so a selection made here posts no event 35; the item
     * listener calls the inverse-binding listener, which makes data binding read the value back
     * through spinnerSelectedValue.
     */
    public static void bindSpinnerData(Spinner pAppCompatSpinner, String newValue, final InverseBindingListener listener) {
        mSpinnerSelected = false;
        pAppCompatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onChange();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if (newValue != null) {
            ArrayAdapter<String> myAdap = (ArrayAdapter<String>) pAppCompatSpinner.getAdapter();
            // ArrayAdapter.getPosition gives the index of the first item equal to newValue, or -1
            // when it is absent.
            int spinnerPosition = myAdap.getPosition(newValue);
            pAppCompatSpinner.setSelection(spinnerPosition, true);
        }
    }

    /**
     * Inverse-binding getter. The first read after bindSpinnerData only arms the flag; every later
     * read posts event 35 with the spinner, which update() turns into the stored state code and
     * passes to the validator.
     */
    public static String spinnerSelectedValue(Spinner spinner)
    {
        String value = (String) spinner.getSelectedItem();
        if (mSpinnerSelected) {
            //Did spinner receive an update from user selection?
            EventBus.getInstance().notifyObservers(new EventMessage(35, new SpinnerHolder(spinner)));
        }
        mSpinnerSelected = true;
        return value;
    }

    public boolean isShowSpinnerHint() {
        return mShowSpinnerHint;
    }


    /**
     * Click handler for the preferred checkbox; mirrors its checked state into the address's
     * default flag, which group keeps and isFormDirty compares.
     */
    public void checkboxSelected(View v) {
        if (((CheckBox) v).isChecked()) {
            mAddress.setDefault(true);
        } else {
            mAddress.setDefault(false);
        }
    }

    public boolean isPreferredCheckBoxShown() {
        return isPreferredCheckBoxShown;
    }

    public boolean isPreferredTextShown() {
        return isPreferredTextShown;
    }

    /**
     * The three label getters return resource IDs supplied by the fragment arguments, for the
     * layout to resolve.
     */
    public int getTitle()
    {
        return mAddressFragment.getTitleResId();
    }

    public int getButtonLabel()
    {
        return mAddressFragment.getButtonLabelResId();
    }

    public int getNextActionLabel()
    {
        return mAddressFragment.getNextButtonLabelResId();
    }

    /**
     * Loads an address into the form. Order matters: the clone and line2 flag come first, then
     * updateSpinner selects the country, which resets validation and informs the fragment, then
     * the country code is forced to the selected one, and only then does unGroup split composite
     * lines using that country.
     */
    public void setAddress(Address2 pAddress)
    {
        if(pAddress.getAddressId() != null && pAddress.getAddressId().length() > 0)
        {
            mAddress.setAddressId(pAddress.getAddressId());
            isEdit = true;
        }else
        {
            isEdit = false;
        }
        // The form works on a clone, so edits do not go to the caller's object; the ID is copied
        // onto the clone again below when editing.
        mAddress = AddressFormatter.cloneAddress(pAddress);
        if(isEdit)
        {
            mAddress.setAddressId(pAddress.getAddressId());
        }
        // Outside sign-up, the add-shipping fragment shows either a preferred-address checkbox or,
        // for an address that is already the default, fixed text instead of it.
        if(!isSignUpFlow())
        {
            if(mAddressFragment instanceof AddShippingAddressFragment){
                if (mAddress.getDefault()) {
                    isPreferredCheckBoxShown = false;
                    isPreferredTextShown = true;
                }
                else {
                    isPreferredCheckBoxShown = true;
                    isPreferredTextShown = false;
                }
            }
        }
        if(mAddress.getLine2() != null && mAddress.getLine2().length() > 0)
        {
            showAddressLine2 = true;
        }else{
            showAddressLine2 = false;
        }
        // Fresh extra fields on every load, so parts from a previous address or country do not
        // survive into unGroup's result.
        mExtraAddress = new MexicanAddress();
        // Selects the spinner entry whose code equals the address's country. If no supported
        // country matches, mSelectedCountry keeps its previous value, which is null on the first
        // call from the constructor.
        updateSpinner(mAddress.getCountryCode());

        // Example: switching country builds an empty Address2 with no country code; updateSpinner
        // finds no match, so this branch stamps the newly selected code onto it.
        if (mSelectedCountry != null) {
            mAddress.setCountryCode(mSelectedCountry.getCode());
            // For "SG" the city is filled with the country's name, and for "KW" the state field
            // is, so those fields start filled for those countries.
            if (mSelectedCountry.equals(CountryRegistry.countriesByCode.get("SG"))) {
                mAddress.setCity(CountryRegistry.getCountryName(CountryRegistry.countriesByCode.get("SG").getCode()));
            } else if (mSelectedCountry.equals(CountryRegistry.countriesByCode.get("KW"))) {
                mAddress.setStateProvinceCode(CountryRegistry.getCountryName(CountryRegistry.countriesByCode.get("KW").getCode()));
            }
        } else {
            mSelectedCountry = CountryRegistry.countriesByCode.get(mAddress.getCountryCode());
        }
        // Must run after mSelectedCountry is set, since unGroup dereferences it to pick the
        // splitting scheme.
        unGroup();

        // When editing, a Brazilian or Mexican address shows the extra-fields container. The check
        // looks at the address being loaded.
        if ((isEdit && CountryRegistry.countriesByCode.get("BR").getCode().equals(mAddress.getCountryCode()))
                || (isEdit && CountryRegistry.countriesByCode.get("MX").getCode().equals(mAddress.getCountryCode()))) {
            setContainerVisibility(View.VISIBLE);
        }
        // The hint flag is raised and announced after every load, whatever the country.
        mShowSpinnerHint = true;
        notifyPropertyChanged(BR.showSpinnerHint);
    }

    /**
     * Builds the country list before calling setAddress, because updateSpinner walks
     * mSupportCountriesArray; observer registration comes last, after the form is loaded.
     */
    public AddressViewModel(AddressArguments pAddressFragment, Address2 pAddress)
    {
        mAddressFragment = pAddressFragment;
        mAddress = pAddress;
        mRulesValidations = new AddressRulesValidations();

        // The full sorted registry list is offered only in a payment-instrument flow whose mode is
        // none of the three named here; otherwise the merchant's configured countries are used,
        // with the flag true for the two billing payment-instrument modes.
        if(!mAddressFragment.getModeName().equals("SHIPPING_ADDRESS_ADD_MODE") && !mAddressFragment.getModeName().equals("BILLING_ADDRESS_ADD_PI_MODE")
                && mAddressFragment.isPaymentInstrumentFlow() && !mAddressFragment.getModeName().equals("BILLING_ADDRESS_UPDATE_PI_MODE")) {
            mSupportCountriesArray = CountryRegistry.sortCountries(CountryRegistry.getSortedCountries());
        } else {
            mSupportCountriesArray = AddressFormatter.getMerchantCountries(CheckoutFlowData.getInstance().getIntentData().getConfigResponse().getMerchantConfig(),
                    (mAddressFragment.getModeName().equals("BILLING_ADDRESS_ADD_PI_MODE") || mAddressFragment.getModeName().equals("BILLING_ADDRESS_UPDATE_PI_MODE")));

        }

        // Display names in the same order as mSupportCountriesArray, so spinner position i maps to
        // country i.
        mSupportCountries = new String[mSupportCountriesArray.length];
        int j = 0;
        for (CountryInfo country : mSupportCountriesArray) {
            mSupportCountries[j] = CountryRegistry.getCountryName(country.getCode());
            j++;
        }
        setAddress(pAddress);
        EventBus.getInstance().addObserver(this);
    }

    /**
     * Builds the submission copy of the form without modifying mAddress. Composite lines use
     * "{SP}" or ", " separators, which unGroup splits again when the address is loaded later.
     */
    public Address2 group() {
        Address2 tempAddress = AddressFormatter.cloneAddress(mAddress);
        tempAddress.setAddressId(mAddress.getAddressId());
        // Example: first name "Ana" and last name "Ruiz" give the person name "Ana Ruiz".
        tempAddress.setPersonName(mAddress.getFirstName() + " " + mAddress.getLastName());
        // PL: line1 "Main 1" and line2 "Flat 2" become line1 and line1raw "Main 1{SP}Flat 2", with
        // line2 emptied. Both lines empty give "{SP}", which resets line1 to "" while line1raw
        // keeps "{SP}".
        if (mSelectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("PL").getCode()) && mAddress.getLine1() != null && mAddress.getLine2() != null) {
            tempAddress.setLine1(mAddress.getLine1() + "{SP}" + mAddress.getLine2());
            tempAddress.setLine1raw(mAddress.getLine1() + "{SP}" + mAddress.getLine2());
            tempAddress.setLine2("");
            if (tempAddress.getLine1().equals("{SP}")) {
                tempAddress.setLine1("");
            }
        } else if (mSelectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("MX").getCode()) && mExtraAddress.getStreetNumber() != null && mExtraAddress.getExteriorNo() != null) {
            tempAddress.setLine1(mExtraAddress.getStreetNumber() + ", " + mExtraAddress.getExteriorNo());
            if (!TextUtils.isEmpty(mExtraAddress.getInteriorNo())) {
                tempAddress.setLine1(tempAddress.getLine1() + ", " + mExtraAddress.getInteriorNo());
            }
            tempAddress.setLine2(mExtraAddress.getColony() + ", " + mExtraAddress.getMunicipality());
            if (!TextUtils.isEmpty(mExtraAddress.getPointOfRef())) {
                tempAddress.setLine2(tempAddress.getLine2() + ", " + mExtraAddress.getPointOfRef());
            }

        } else if (mSelectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("BR").getCode()) && mAddress.getLine1() != null) {
            String line1 = mAddress.getLine1();
            String streetnumber = mExtraAddress.getStreetNumber();
            String complement = mExtraAddress.getComplement();
            String address = (TextUtils.isEmpty(streetnumber) ? "" : streetnumber);
            address += (TextUtils.isEmpty(line1) ? "" : "{SP}" + line1);
            address += (TextUtils.isEmpty(complement) ? "" : "{SP}" + complement);
            tempAddress.setLine1(address);
            tempAddress.setLine1raw(address);
        }
        if (tempAddress.getPostalCode() != null) {
            // Keeps letters and digits only, so "12345-678" becomes "12345678".
            tempAddress.setPostalCode(tempAddress.getPostalCode().replaceAll("[^a-zA-Z0-9]", ""));
        }
        // Removes non-dialable characters such as spaces and dashes, undoing the display
        // formatting that getPhone and setPhone apply.
        tempAddress.setPhone(PhoneNumberUtils.stripSeparators(tempAddress.getPhone()));
        // A shipping address added during sign-up is always submitted as the default.
        if(isSignUpFlow() && mAddressFragment.getModeName().equals("SHIPPING_ADDRESS_ADD_MODE"))
        {
            tempAddress.setDefault(true);
        }

        // The trimmed state code replaces whatever the clone carried.
        if (mAddress != null && mAddress.getStateProvinceCode() != null) {
            tempAddress.setStateProvinceCode(mAddress.getStateProvinceCode().trim());
        }
        return tempAddress;
    }

    public AddressRulesValidations getRulesValidations() {
        return mRulesValidations;
    }

    public String getFirstName() {
        return mAddress.getFirstName();
    }

    /**
     * Null writes from binding are ignored, so a null from the view never clears a stored value;
     * the line, city, state and postal setters follow the same guard.
     */
    public void setFirstName(String pFirstName) {
        if(pFirstName != null) {
            mAddress.setFirstName(pFirstName);
        }
    }

    public String getLastName() {
        return mAddress.getLastName();
    }

    public void setLastName(String pLastName) {
        if(pLastName != null) {
            mAddress.setLastName(pLastName);
        }
    }

    public String getLine1() {
        return mAddress.getLine1();
    }

    /**
     * A changed value starts a place-prediction query for supported countries before it is stored;
     * the comparison has to run before mAddress.setLine1, or every value would look unchanged.
     */
    public void setLine1(String pLine1) {
        if(pLine1 != null) {
            boolean isLineUpdated = pLine1.equals(mAddress.getLine1());
            if (GooglePlacesClient.isSupportedCountry(mSelectedCountry) && !pLine1.equals(mAddress.getLine1())) {
                processAutoComplete(pLine1);
            }
            mAddress.setLine1(pLine1);
        }
    }

    public String getLine2() {
        return mAddress.getLine2();
    }

    public void setLine2(String pLine2) {
        if(pLine2 != null) {
            mAddress.setLine2(pLine2);
        }
    }

    public String getLine3() {
        return mAddress.getLine3();
    }

    public void setLine3(String pLine3) {
        if(pLine3 != null) {
            mAddress.setLine3(pLine3);
        }
    }

    public String getCity() {
        return mAddress.getCity();
    }

    /**
     * Each city change re-evaluates the IE postal-code rule choice in setDublin.
     */
    public void setCity(String pCity) {
        if(pCity != null) {
            mAddress.setCity(pCity);
            setDublin();
        }
    }

    public String getStateProvinceCode() {
        return mAddress.getStateProvinceCode();
    }

    /**
     * State changes also go through setDublin, since a state of "dublin" selects the same rule.
     */
    public void setStateProvinceCode(String pStateProvinceCode) {
        if(pStateProvinceCode != null) {
            mAddress.setStateProvinceCode(pStateProvinceCode);
            setDublin();
        }

    }

    /**
     * Display getter. When the zip rule has a mask and the stored code matches the rule's regex,
     * the code is unmasked and re-masked, and the masked form is written back to mAddress. A
     * malformed regex is caught and the stored value is returned unchanged.
     */
    public String getPostalCode() {
        Context context = VisaActivity.getInstance().getApplicationContext();
        String postalCodeRuleKey = context.getResources().getString(R.string.vco_rule_zip);
        FieldConfig postalCodeRule = mRulesValidations.getRule(postalCodeRuleKey);
        if (postalCodeRule != null) {
            if (!TextUtils.isEmpty(postalCodeRule.getMasking())) {
                try {
                    if (mAddress.getPostalCode() != null && mAddress.getPostalCode().matches(postalCodeRule.getRegex())) {
                        String postalCode = AddressFormatter.stripPostalMask(mAddress.getPostalCode(), postalCodeRule.getMasking());
                        mAddress.setPostalCode(AddressFormatter.applyPostalMask(postalCode, postalCodeRule.getMasking()));
                    }
                } catch (PatternSyntaxException e) {
                }

            }

        }
        return mAddress.getPostalCode();
    }

    /**
     * Before storing, a code whose length equals the rule's maximum triggers a lookup: for "IN" a
     * state lookup by postal code, for "BR" and "MX" an address lookup. The guard runs it for a
     * new address, or when the code differs from the stored one ignoring case.
     */
    public void setPostalCode(String pPostalCode) {
        if(pPostalCode != null) {
            Context context = VisaActivity.getInstance().getApplicationContext();
            String postalCodeRuleKey = context.getResources().getString(R.string.vco_rule_zip);
            FieldConfig postalCodeRule = mRulesValidations.getRule(postalCodeRuleKey);
            if (mSelectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("IN").getCode())) {
                if(pPostalCode.length() == postalCodeRule.getMaxChar())
                {
                    if (!isEdit || (!pPostalCode.equalsIgnoreCase(mAddress.getPostalCode())|| (isEdit && !pPostalCode.equalsIgnoreCase(mAddress.getPostalCode())))) {
                        String postalCode = pPostalCode.trim();
                        String countryCode = mSelectedCountry.getCode();
                        CheckoutFlowData.getInstance().getLocalizer();
                        GooglePlacesClient.lookupStateByPostalCode(postalCode, countryCode);
                    }
                }
            } else if (mSelectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("BR").getCode()) || mSelectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("MX").getCode())) {
                if(pPostalCode.length() == postalCodeRule.getMaxChar())
                {
                    if (!isEdit || (!pPostalCode.equalsIgnoreCase(mAddress.getPostalCode()) || (isEdit && !pPostalCode.equalsIgnoreCase(mAddress.getPostalCode())))) {
                        AddressManager.lookupAddressesByPostCode(pPostalCode, mSelectedCountry);
                    }
                }
            }
            // Stored uppercase, so "ab1 2cd" is kept as "AB1 2CD"; the comparisons above ignore
            // case, so this does not affect them.
            mAddress.setPostalCode(pPostalCode.toUpperCase());
        }

    }

    public String getCountryCode() {
        return mAddress.getCountryCode();
    }

    /**
     * Changes only the stored code; the spinner, selected country and rules follow
     * setCountrySelectedIndex, not this setter.
     */
    public void setCountryCode(String pCountryCode) {
        mAddress.setCountryCode(pCountryCode);
    }

    /**
     * Formats on every read when at least two characters are stored, writes the result back to
     * mAddress and notifies the phone binding. "BR" uses its own formatter; other countries keep
     * the old value when the formatter returns null.
     */
    public String getPhone() {
        if (mAddress.getPhone() != null && mAddress.getPhone().length() > 1) {
            if (mAddress.getCountryCode().equals(CountryRegistry.countriesByCode.get("BR").getCode())) {
                mAddress.setPhone(AddressFormatter.formatBrazilPhone(mAddress.getPhone()));
            } else {
                String formatedPhone = AddressFormatter.formatPhoneNumber(mAddress.getPhone(), mAddress.getCountryCode());
                if (formatedPhone != null) {
                    mAddress.setPhone(formatedPhone);
                }
            }
            notifyPropertyChanged(BR.phone);

        }
        return mAddress.getPhone();
    }

    /**
     * Formats with the current country's rules when longer than one character; a null formatter
     * result keeps the raw input as typed.
     */
    public void setPhone(String pPhone) {

        if (pPhone.length() > 1) {
            String formatedPhone = AddressFormatter.formatPhoneNumber(pPhone, mAddress.getCountryCode());
            if (formatedPhone != null) {
                pPhone = formatedPhone;
                notifyPropertyChanged(BR.phone);
            }
        }
        mAddress.setPhone(pPhone);
    }

    public String getStreetNumber() {
        return mExtraAddress.getStreetNumber();
    }

    public void setStreetNumber(String pStreetNumber) {
        mExtraAddress.setStreetNumber(pStreetNumber);
    }

    public String getComplement() {
        return mExtraAddress.getComplement();
    }

    public void setComplement(String pComplement) {
        mExtraAddress.setComplement(pComplement);
    }

    public String getExteriorNo() {
        return mExtraAddress.getExteriorNo();
    }

    public void setExteriorNo(String pExteriorNo) {
        mExtraAddress.setExteriorNo(pExteriorNo);
    }

    public String getInteriorNo() {
        return mExtraAddress.getInteriorNo();
    }

    public void setInteriorNo(String pInteriorNo) {
        mExtraAddress.setInteriorNo(pInteriorNo);
    }

    public String getColony() {
        return mExtraAddress.getColony();
    }

    /**
     * For "MX", each colony edit queries suggestions before the value is stored.
     */
    public void setColony(String pColony) {
        if (mSelectedCountry.equals(CountryRegistry.countriesByCode.get("MX"))) {
            processMexicoAutoComplete(pColony);
        }
        mExtraAddress.setColony(pColony);
    }

    public String getMunicipality() {
        return mExtraAddress.getMunicipality();
    }

    public void setMunicipality(String pMunicipality) {
        mExtraAddress.setMunicipality(pMunicipality);
    }

    public int getContainerVisibility() {
        return containerVisibility;
    }

    /**
     * Notifies binding so the container shows or hides at once.
     */
    public void setContainerVisibility(int pContainerVisibility) {
        containerVisibility = pContainerVisibility;
        notifyPropertyChanged(BR.containerVisibility);
    }

    public String getCounty() {
        return mExtraAddress.getCounty();
    }

    public void setCounty(String pCounty) {
        mExtraAddress.setCounty(pCounty);
    }

    public String getPointOfRef() {
        return mExtraAddress.getPointOfRef();
    }

    public void setPointOfRef(String pPointOfRef) {
        mExtraAddress.setPointOfRef(pPointOfRef);
    }

    /**
     * Inverse of group: splits composite stored lines into the form's separate fields for the
     * selected country. Countries other than PL, MX and BR are left as stored.
     */
    private void unGroup() {
        if (mSelectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("PL").getCode())) {
            if (mAddress.getLine1raw() != null && mAddress.getLine1raw().contains("{SP}")) {
                // String.split drops trailing empty strings, so "Main 1{SP}" gives one part and
                // line2 stays as it was, and "{SP}" alone gives no parts, which the length check
                // covers.
                String[] parts = mAddress.getLine1raw().split("\\{SP\\}");
                if (parts.length > 0) {
                    mAddress.setLine1(parts[0]);
                    if (parts.length == 2) {
                        mAddress.setLine2(parts[1]);
                    }

                }
            }
        } else if (mSelectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("MX").getCode())) {
            // MX example: "Calle 5, 12, B" sets street number, exterior and interior number. With
            // two parts the interior number stays unset, and with four or more it stays unset too.
            if (mAddress.getLine1() != null && mAddress.getLine1().contains(", ")) {
                String[] parts = mAddress.getLine1().split(", ");
                if (parts.length > 0) {
                    mExtraAddress.setStreetNumber(parts[0]);
                    mExtraAddress.setExteriorNo(parts.length > 1 ? parts[1] : "");
                    if (parts.length == 3) {
                        mExtraAddress.setInteriorNo(parts[2]);
                    }

                }
            }
            // The same split turns line2 into colony, municipality and point of reference.
            if (mAddress.getLine2() != null && mAddress.getLine2().contains(", ")) {
                String[] parts = mAddress.getLine2().split(", ");
                if (parts.length > 0) {
                    mExtraAddress.setColony(parts[0]);
                    mExtraAddress.setMunicipality(parts.length > 1 ? parts[1] : "");
                    if (parts.length == 3) {
                        mExtraAddress.setPointOfRef(parts[2]);
                    }

                }
            }

        } else if (mSelectedCountry.getCode().equals(CountryRegistry.countriesByCode.get("BR").getCode())) {
            // BR reads parts in group's order. Example: "{SP}Rua A" splits into "" and "Rua A",
            // giving an empty street number, line1 "Rua A" and an empty complement.
            String[] parts;
            if (mAddress.getLine1raw() != null && mAddress.getLine1raw().contains("{SP}")) {
                parts = mAddress.getLine1raw().split("\\{SP\\}");
                mExtraAddress.setStreetNumber(parts.length > 0 && !TextUtils.isEmpty(parts[0]) ? parts[0] : "");
                mAddress.setLine1(parts.length >= 2 && !TextUtils.isEmpty(parts[1]) ? parts[1] : "");
                mExtraAddress.setComplement(parts.length >= 3 && !TextUtils.isEmpty(parts[2]) ? parts[2] : "");
            }
        }
    }

    public boolean isShowAddressLine2() {
        return this.showAddressLine2;
    }

    public void setShowAddressLine2(boolean pShowAddressLine2) {
        this.showAddressLine2 = pShowAddressLine2;
        notifyPropertyChanged(BR.showAddressLine2);
    }

    /**
     * Empties line1 and notifies the binding so the view clears as well.
     */
    public void clearLine1Data() {
        mAddress.setLine1("");
        notifyPropertyChanged(BR.line1);
    }

    /**
     * Releases the validator; the methods here that validate dereference it, so they are for use
     * before destroy only.
     */
    @Override
    public void destroy() {
        mRulesValidations = null;
    }

    /**
     * Counterpart of the constructor's addObserver; until it is called, update() can keep
     * receiving messages.
     */
    public void deleteObserver() {
        EventBus.getInstance().removeObserver(this);
    }

    @Override
    public void onPause() {
    }

    /**
     * Drops both autocomplete adapters so the next query rebuilds them and reattaches them to the
     * current views.
     */
    @Override
    public void onResume()
    {
        new StringBuilder("onResume:").append(this);
        mGooglePlacesAutocompleteAdapter = null;
        mMexicoAdapter = null;
    }

    /**
     * This is called when user hits submit button.
     */
    public void btnSubmitted() {
        // Hides the keyboard for the foreground fragment's view and records the button label used:
        // "Continue" for a new address, "Update and continue" for an edit.
        VisaActivity.getInstance().showOrHideKeyboard(VisaActivity.getInstance().getForegroundFragment().getView(), false);
        Analytics2.getInstance().trackButtonClick(!isEdit ? "Continue" : "Update and continue");
        // On failure only the error is tracked; nothing is stored or submitted.
        if (!mRulesValidations.isFormValid()) {
            String errorMessage = mRulesValidations.getErrorString();
            Analytics2.getInstance().trackError("User validation error", 0, errorMessage, null);
        } else {
            final Address2 address = group();
            // A new address is always sent; an edited one is compared with the backup before the
            // backup takes the form's address.
            final boolean formDirty = !isEdit || isFormDirty();
            // Shipping modes store into the new-address backup, all other modes into the billing
            // backup.
            if (mAddressFragment.getModeName().equals("SHIPPING_ADDRESS_ADD_MODE") || mAddressFragment.getModeName().equals("SHIPPING_ADDRESS_UPDATE_MODE")) {
                CheckoutFlowData.getInstance().setNewAddressBackup(address);
            }else{
                CheckoutFlowData.getInstance().setBABackup(address);
            }
            // In sign-up, the user's name is copied from the shipping backup when the purchase
            // needs a shipping address, else from the billing backup.
            if (CheckoutFlowData.getInstance().isSignUpFlow()) {

                if (CheckoutSession.getInstance().getPurchaseInfo().isShippingAddressRequired()) {
                    CheckoutFlowData.getInstance().getVmeUser().setFirstName(CheckoutFlowData.getInstance().getNewAddressBackup().getFirstName());
                    CheckoutFlowData.getInstance().getVmeUser().setLastName(CheckoutFlowData.getInstance().getNewAddressBackup().getLastName());
                } else {
                    CheckoutFlowData.getInstance().getVmeUser().setFirstName(CheckoutFlowData.getInstance().getBABackup().getFirstName());
                    CheckoutFlowData.getInstance().getVmeUser().setLastName(CheckoutFlowData.getInstance().getBABackup().getLastName());
                }
            }

            // Outside a payment-instrument flow, an unchanged edit is not resubmitted: shipping
            // modes move on through Navigator event 4 and other modes do nothing. A new or changed
            // address is submitted from the callback's onStart, and onStop clears the done
            // button's text.
            if (!mAddressFragment.isPaymentInstrumentFlow()) {
                if (formDirty) {
                    mAddressFragment.setCallback(new Resettable() {
                        @Override
                        public void onStop() {
                            Button btnSubmit = (Button) mAddressFragment.getView().findViewById(R.id.com_pelvinex_checkout_btAddAddressDone);
                            btnSubmit.setText("");
                        }

                        @Override
                        public void onStart() {
                            AddressManager.getInstance().submitAddressForMode(mAddressFragment.getModeName(), address, true);
                        }
                    });
                } else {
                    if (mAddressFragment.getModeName().equals("SHIPPING_ADDRESS_ADD_MODE") || mAddressFragment.getModeName().equals("SHIPPING_ADDRESS_UPDATE_MODE")) {
                        Navigator.getInstance().handleEvent(4);
                    }
                }
            } else {
                // In a payment-instrument flow the address is submitted whether or not it changed.
                mAddressFragment.setCallback(new Resettable() {
                    @Override
                    public void onStop() {
                        Button btnSubmit = (Button) mAddressFragment.getView().findViewById(R.id.com_pelvinex_checkout_btAddAddressDone);
                        btnSubmit.setText("");
                    }

                    @Override
                    public void onStart() {
                        AddressManager.getInstance().submitAddressForMode(mAddressFragment.getModeName(), address, true);
                    }
                });
            }
        }
    }

    /**
     * The reference is normally the new-address backup. In sign-up or shell accounts it is the
     * first address of the intent's address list instead, or null when that list is null or empty,
     * which makes isFormDirty return true.
     */
    private Address2 getOldAddressForDirtyCheck()
    {
        Address2 oldAddr = CheckoutFlowData.getInstance().getNewAddressBackup();
        if(isSignUpFlow() || CheckoutFlowData.getInstance().isShellAccount())
        {
            if(CheckoutFlowData.getInstance().getIntentData().getAddressList() != null
                    && CheckoutFlowData.getInstance().getIntentData().getAddressList().size() > 0) {
                oldAddr = (Address2) CheckoutFlowData.getInstance().getIntentData().getAddressList().get(0);
            }
            else
            {
                oldAddr = null;
            }

        }
        return oldAddr;
    }

    /**
     * Compares the grouped form with the reference address field by field. Most fields count only
     * when the old value is non-null; line2 and line3 also count when going from empty to
     * non-empty. Example: old city "Springfield" and new city "Springfield " is dirty, while an
     * old null city is never compared.
     */
    public boolean isFormDirty() {
       Address2 oldAddr =  getOldAddressForDirtyCheck();
        Address2 newAddr = group();
        return (oldAddr == null
                || (oldAddr.getFirstName() != null && !oldAddr.getFirstName().equals(newAddr.getFirstName())
                || (oldAddr.getLastName() != null && !oldAddr.getLastName().equals(newAddr.getLastName()))
                || (isLine1RawCheckRequired(newAddr.getCountryCode()) && oldAddr.getLine1raw() != null && !oldAddr.getLine1raw().equals(newAddr.getLine1raw()))
                || (!isLine1RawCheckRequired(newAddr.getCountryCode()) && oldAddr.getLine1() != null && !oldAddr.getLine1().equals(newAddr.getLine1())))
                || TextUtils.isEmpty(oldAddr.getLine2()) && !TextUtils.isEmpty(newAddr.getLine2())
                || oldAddr.getLine2() != null && !oldAddr.getLine2().equals(newAddr.getLine2())
                || TextUtils.isEmpty(oldAddr.getLine3()) && !TextUtils.isEmpty(newAddr.getLine3())
                || oldAddr.getLine3() != null && !oldAddr.getLine3().equals(newAddr.getLine3())
                || oldAddr.getCity() != null && !oldAddr.getCity().equals(newAddr.getCity())
                || oldAddr.getStateProvinceCode() != null && !oldAddr.getStateProvinceCode().equals(newAddr.getStateProvinceCode())
                || oldAddr.getPostalCode() != null && !oldAddr.getPostalCode().equals(newAddr.getPostalCode())
                || oldAddr.getPhone() != null && !oldAddr.getPhone().equals(newAddr.getPhone())
                || oldAddr.getDefault() != newAddr.getDefault()
        );
    }

    /**
     * BR and PL keep the composite line in line1raw after group, so that field is compared for
     * them instead of line1.
     */
    private boolean isLine1RawCheckRequired(String countryCode) {
        return CountryRegistry.countriesByCode.get("BR").getCode().equals(countryCode) || CountryRegistry.countriesByCode.get("PL").getCode().equals(countryCode);
    }

    public String[] getSupportCountries() {
        return mSupportCountries;
    }

    public int getCountrySelectedIndex() {
        return countrySelectedIndex;
    }

    /**
     * Index 0 is always processed because the field starts at 0, so choosing the first country
     * would otherwise be ignored. When the chosen country differs from the address's, the form
     * restarts with a blank address keeping only the ID, so isEdit carries over; setAddress
     * re-enters updateSpinner, which finds no match for the blank code and leaves the selection
     * alone.
     */
    public void setCountrySelectedIndex(final int index) {
        if (countrySelectedIndex != index || index == 0) {
            countrySelectedIndex = index;
            Analytics2.getInstance().trackSelector("Country Drop Down", CheckoutFlowData.getInstance().getLocalizer().toString());
            mSelectedCountry = mSupportCountriesArray[index];
            if (!mAddress.getCountryCode().equals(mSelectedCountry.getCode())) {
                String addrId = mAddress != null ? mAddress.getAddressId() : "";
                Address2 address = new Address2();
                address.setAddressId(addrId);
                setAddress(address);
            }
            // Resets validation, lets the fragment rebuild its fields for the new country, and
            // drops both adapters so predictions use the new country.
            mRulesValidations.reset();
            mAddressFragment.onCountrySelected(mSelectedCountry, this);
            mGooglePlacesAutocompleteAdapter = null;
            mMexicoAdapter = null;
        }
        // Runs even when the index is unchanged, so every selection event refreshes the focus
        // state.
        mRulesValidations.notifyAutoComplete(mAddress, mExtraAddress, "FOCUS");
    }

    /**
     * Linear search by code, despite the parameter name; a match runs setCountrySelectedIndex with
     * all its side effects, and no match changes nothing.
     */
    private void updateSpinner(String pCountryName) {
        int index = 0;
        for (CountryInfo country : mSupportCountriesArray) {
            if (country.getCode().equals(pCountryName)) {
                setCountrySelectedIndex(index);
                break;
            }
            index++;
        }

    }

    /**
     * True only when person name, first and last name, line1, line2, city, postal code and phone
     * are all empty.
     */
    public boolean isFormEmpty() {
        group();
        // The check reads mAddress, not group's copy, so the person name tested is the one stored
        // on mAddress.
        return !((!TextUtils.isEmpty(mAddress.getPersonName())
                || !TextUtils.isEmpty(mAddress.getFirstName())
                || !TextUtils.isEmpty(mAddress.getLastName())
                || !TextUtils.isEmpty(mAddress.getLine1()))
                || !TextUtils.isEmpty(mAddress.getLine2())
                || !TextUtils.isEmpty(mAddress.getCity())
                || !TextUtils.isEmpty(mAddress.getPostalCode())
                || !TextUtils.isEmpty(mAddress.getPhone()));
    }

    /**
     * Every read while isDublin is true schedules, 50 ms later on the fragment view, a VALIDATE
     * notification without extra fields.
     */
    public boolean isDublin() {
        if (isDublin) {
            mAddressFragment.getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRulesValidations.notifyAutoComplete(mAddress, null, "VALIDATE");
                }
            }, 50);

        }
        return isDublin;
    }

    /**
     * Only for "IE": reloads the country's rules and keeps one of two postal-code rules. A city or
     * state equal to "dublin" in any case removes the normal zip rule, leaving the Dublin one; any
     * other value removes the Dublin rule. Example: city "DUBLIN" sets isDublin true.
     */
    public void setDublin()
    {
        if (mAddress.getCountryCode().equals(CountryRegistry.countriesByCode.get("IE").getCode())) {
            HashMap<String, FieldConfig> fieldRulesHashMap = RulesLoader.loadRules(mAddressFragment.getContext(), CountryRegistry.getCountry(mAddress.getCountryCode()));
            if ((mAddress.getCity() != null && mAddress.getCity().equalsIgnoreCase("dublin")) || (mAddress.getStateProvinceCode() != null && mAddress.getStateProvinceCode().equalsIgnoreCase("dublin"))) {
                fieldRulesHashMap.remove(mAddressFragment.getContext().getString(R.string.vco_rule_zip));
                isDublin = true;
            } else {
                fieldRulesHashMap.remove(mAddressFragment.getContext().getString(R.string.vco_rule_zip_dublin));
                isDublin = false;
            }
            mRulesValidations.setRulesHmap(fieldRulesHashMap);
            mRulesValidations.refreshForm("RULES_REFRESH");

            notifyPropertyChanged(BR.dublin);
        }
    }

    /**
     * Runs only while no prediction has been picked. For a supported country it builds the adapter
     * on first use and wires a click listener that fetches details for the chosen prediction; each
     * call then queries predictions for the text, country code and localizer language.
     */
    public void processAutoComplete(String pLine1) {
        if (!isAutoCompleteSeleted) {
            if (GooglePlacesClient.isSupportedCountry(mSelectedCountry)) {
                if (mGooglePlacesAutocompleteAdapter == null) {
                    AutoCompleteTextView autoCompleteView = (AutoCompleteTextView) mAddressFragment.getAddressAutoCompleteView();
                    mGooglePlacesAutocompleteAdapter = new PredictionAdapter(VisaActivity.getVisaActivityContext(), R.layout.vco_address_autocomplete_list_item);
                    autoCompleteView.setAdapter(mGooglePlacesAutocompleteAdapter);
                    autoCompleteView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(final AdapterView<?> parent, final View view, final int position, long rowId) {
                            GooglePlacesAutocompleteResponse.GoogleAutocompletePredictions item = (GooglePlacesAutocompleteResponse.GoogleAutocompletePredictions) parent.getItemAtPosition(position);
                            if (item != null) {
                                GooglePlacesClient.fetchPlaceDetails(item);
                            }
                            // Set even when the clicked item is null, which stops further queries
                            // until update() clears it.
                            isAutoCompleteSeleted = true;
                        }
                    });
                }
            }
            if (mGooglePlacesAutocompleteAdapter != null) {
                String countryName = mSelectedCountry.getCode();
                GooglePlacesClient.getPlacePredictions(pLine1, countryName, CheckoutFlowData.getInstance().getLocalizer().getLocale().getLanguage(), mGooglePlacesAutocompleteAdapter);
            }

        }
    }

    /**
     * Mexican counterpart, called from setColony with the colony text despite the parameter name;
     * its suggestions are plain strings.
     */
    public void processMexicoAutoComplete(String pStreetNumber) {
        if (!isMXAutoCompleteSeleted) {
            if (GooglePlacesClient.isSupportedCountry(mSelectedCountry)) {
                if (mMexicoAdapter == null) {
                    AutoCompleteTextView autoCompleteView = (AutoCompleteTextView) mAddressFragment.getMexicoAutoCompleteView();
                    mMexicoAdapter = new StringAdapter(VisaActivity.getVisaActivityContext(), R.layout.vco_address_autocomplete_list_item);
                    autoCompleteView.setAdapter(mMexicoAdapter);
                    autoCompleteView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(final AdapterView<?> parent, final View view, final int position, long rowId) {

                            List<String> autoSuggestQueries = new ArrayList<String>();
                            // Matches the clicked text against each stored address's neighborhood
                            // and keeps the first equal one; event 51 then fills colony,
                            // municipality, city and state from it, or clears them when the value
                            // sent is null.
                            ArrayList<AddressDetails> addresses = CheckoutFlowData.getInstance().getMxAddresses();
                            for (int i = 0; i < addresses.size(); i++) {
                                if (parent.getItemAtPosition(position).toString().equals(addresses.get(i).getNeighborhood())) {
                                    mSelectedAddressFromSuggestion = addresses.get(i);
                                    break;
                                }
                            }
                            EventBus.getInstance().notifyObservers(new EventMessage(51, mSelectedAddressFromSuggestion));
                            isMXAutoCompleteSeleted = true;
                        }
                    });
                }
            }
            if (mMexicoAdapter != null) {
                String countryName = mSelectedCountry.getCode();
                GooglePlacesClient.getPlacePredictionsForResult(pStreetNumber, countryName, CheckoutFlowData.getInstance().getLocalizer().getLocale().getLanguage(), mMexicoAdapter);
            }

        }
    }

    /**
     * Dispatches EventBus messages by ID; IDs not listed here are ignored.
     */
    @Override
    public void update(final EventMessage event) {
        switch (event.getEventId()) {
            // An Address2 payload fills line1, city, state and postal code through the setters, so
            // setCity re-checks the Dublin rule and setPostalCode can start another lookup. The
            // flag is cleared last: while it is still set, setLine1's call into
            // processAutoComplete does nothing.
            case 33:
                mRulesValidations.reset();
                Address2 address = (Address2) event.getObject();
                setLine1(address.getLine1());
                setCity(address.getCity());
                setStateProvinceCode(address.getStateProvinceCode());
                setPostalCode(address.getPostalCode());
                notifyPropertyChanged(BR.line1);
                notifyPropertyChanged(BR.city);
                notifyPropertyChanged(BR.stateProvinceCode);
                mShowSpinnerHint = true;
                notifyPropertyChanged(BR.showSpinnerHint);
                notifyPropertyChanged(BR.postalCode);
                mAddressFragment.refreshFields();
                mRulesValidations.notifyAutoComplete(mAddress, null, "FOCUS");
                mRulesValidations.refreshForm("VALIDATE");
                isAutoCompleteSeleted = false;
                break;
            // A string parameter replaces the state code directly, without going through
            // setDublin.
            case 34:
                String stateProvince = event.getStringParam();
                mAddress.setStateProvinceCode(stateProvince);
                notifyPropertyChanged(BR.stateProvinceCode);
                mRulesValidations.notifyAutoComplete(mAddress, null, "FOCUS");
                break;
            // Posted by spinnerSelectedValue. Position 0 counts as no choice and stores an empty
            // state; any other position stores the item's text and shows the hint.
            case 35:
                SpinnerHolder holder = (SpinnerHolder) event.getObject();
                String stateSelected = "";
                if (holder.spinner.getSelectedItemPosition() != 0) {
                    stateSelected = (String) holder.spinner.getSelectedItem();
                    mShowSpinnerHint = true;
                    notifyPropertyChanged(BR.showSpinnerHint);
                }
                mAddress.setStateProvinceCode(stateSelected);
                mRulesValidations.spinnerChange(holder.spinner, stateSelected);
                break;
            // An AddressDetails payload fills street as line1, neighborhood as line2, complement,
            // city and state; a null payload empties them. The extra-fields container is shown
            // either way.
            case 37:
                AddressDetails addressBR = (AddressDetails) event.getObject();
                mRulesValidations.reset();
                if (addressBR != null) {
                    mAddress.setLine1(addressBR.getStreetName());
                   mAddress.setLine2(addressBR.getNeighborhood());
                   mExtraAddress.setComplement(addressBR.getAdditionalLocation());
                    mAddress.setCity(addressBR.getCity());
                    mAddress.setStateProvinceCode(addressBR.getStateProvinceCode());
                } else {
                    mAddress.setLine1("");
                    mAddress.setLine2("");
                    mExtraAddress.setComplement("");
                    mAddress.setCity("");
                    mAddress.setStateProvinceCode("");

                }
                setContainerVisibility(View.VISIBLE);
                notifyPropertyChanged(BR.line1);
                notifyPropertyChanged(BR.line2);
                notifyPropertyChanged(BR.complement);
                notifyPropertyChanged(BR.city);
                notifyPropertyChanged(BR.stateProvinceCode);
                mAddressFragment.refreshFields();
                mRulesValidations.notifyAutoComplete(mAddress, mExtraAddress, "FOCUS");
                mRulesValidations.refreshForm("VALIDATE");
                break;
            // Posted by the Mexican suggestion click; fills colony, municipality, city and state,
            // or empties them for a null payload, then shows the container and revalidates.
            case 51:
                AddressDetails addressMX = (AddressDetails) event.getObject();
                mRulesValidations.reset();
                if (addressMX != null) {
                    mExtraAddress.setColony(addressMX.getNeighborhood());
                    mExtraAddress.setMunicipality(addressMX.getMunicipality());
                    mAddress.setCity(addressMX.getCity());
                    mAddress.setStateProvinceCode(addressMX.getStateProvinceCode());
                } else {
                    mExtraAddress.setColony("");
                    mExtraAddress.setMunicipality("");
                    mAddress.setCity("");
                    mAddress.setStateProvinceCode("");

                }
                setContainerVisibility(View.VISIBLE);
                notifyPropertyChanged(BR.colony);
                notifyPropertyChanged(BR.municipality);
                notifyPropertyChanged(BR.city);
                notifyPropertyChanged(BR.stateProvinceCode);
                mAddressFragment.refreshFields();
                mRulesValidations.notifyAutoComplete(mAddress, mExtraAddress, "FOCUS");
                mRulesValidations.refreshForm("VALIDATE");
                break;
            // Empties municipality, city and state but keeps the colony text, then refocuses the
            // Mexican field and clears isMXAutoCompleteSeleted so later colony edits query
            // suggestions again.
            case 46:
                mExtraAddress.setMunicipality("");
                mAddress.setCity("");
                mAddress.setStateProvinceCode("");
                setContainerVisibility(View.VISIBLE);
                notifyPropertyChanged(BR.colony);
                notifyPropertyChanged(BR.municipality);
                notifyPropertyChanged(BR.city);
                notifyPropertyChanged(BR.stateProvinceCode);
                mAddressFragment.refreshFields();
                mRulesValidations.refreshForm("VALIDATE");
                AutoCompleteTextView autoCompleteView = (AutoCompleteTextView) mAddressFragment.getMexicoAutoCompleteView();
                if (autoCompleteView != null) {
                    autoCompleteView.requestFocus();
                    isMXAutoCompleteSeleted=false;
                    autoCompleteView.setText(" ");
                }
                break;

        }
    }


}
