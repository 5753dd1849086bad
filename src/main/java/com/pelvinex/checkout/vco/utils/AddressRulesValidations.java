/*
 * Runs rule-based validation and input masking for an address form. Each input view's tag is the
 * key to a FieldConfig rule in a map that all instances share, and results are recorded per rule
 * key as "OK", "ERROR", "EMPTYERROR" or "WARNING". Callers first hand over the root layout and
 * rules through loadRules, then report text edits, focus changes, spinner selections and
 * autocomplete data; validation calls end by recomputing form validity with validateForm.
 * processLayout walks the layout tree recursively to set hints, focus the first empty field, drop
 * rules of hidden mandatory fields, or validate every visible field. isFormValid clears the
 * collected error text before a full pass, and getErrorString returns that text afterwards.
 */
package com.pelvinex.checkout.vco.utils;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvinex.checkout.vco.model.walletservices.external.common.Address2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.MexicanAddress;
import com.pelvinex.internal.FieldConfig;
import com.pelvinex.internal.VisaCheckoutManager;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressRulesValidations {

    private static String TAG = AddressRulesValidations.class.getSimpleName();

    /**
     * Static, so every instance reads and writes the same rules: loadRules and setRulesHmap both
     * replace it for all instances, and processLayout removes entries from it.
     */
    private static HashMap<String, FieldConfig> rulesHmap = new HashMap<>();

    /**
     * Last masked value that formatData wrote into a field, so the text is rewritten only when the
     * masked value changes.
     */
    private String maskingText = "";
    /**
     * Last result of validateForm, which returns it unchanged when the rule map is empty and the
     * loop never runs.
     */
    private boolean isFormValid = false;
    /**
     * Validation result per rule key. A mandatory key missing here counts as invalid in
     * validateForm, while an optional key is stored only while it holds "ERROR".
     */
    private HashMap<String, String> mValidateHmap = new HashMap<String, String>();
    private Context context;

    /**
     * Set once a FOCUS pass has focused a field; it sits in the loop condition, so it ends the
     * loops of every enclosing recursive processLayout call, and the methods that start a pass
     * clear it first.
     */
    private boolean iterationStopped = false;
    private ViewGroup rootViewGroup;
    private View mFocusedView;

    /**
     * Messages collected during validation, each followed by ", "; isFormValid resets it to empty.
     */
    private String errorString;

    /**
     * The context is kept to resolve hint and error string resources later; getInstance is called
     * before getContext is read.
     */
    public AddressRulesValidations() {
        VisaCheckoutManager.getInstance();
        context = VisaCheckoutManager.getContext();
    }

    /**
     * Must be called before any layout pass, since processLayout does nothing with a null root.
     * Assigning through this still sets the static map, so the new rules apply to all instances,
     * and earlier results are dropped with a fresh result map.
     */
    public void loadRules(ViewGroup rootViewGroup, HashMap<String, FieldConfig> rulesHmap) {
        this.rootViewGroup = rootViewGroup;
        this.rulesHmap = rulesHmap;
        mValidateHmap = new HashMap<>();
        rulesHmap.size();
    }

    /**
     * The view set here is the one that validateAfterTextChange masks and validates.
     */
    public void setFocusedView(View focusedView) {
        this.mFocusedView = focusedView;
    }

    /**
     * Returns the live map, so later validation changes what the caller holds.
     */
    public HashMap<String, String> getValidationMap() {
        return mValidateHmap;
    }

    public void validateOnTextChange(String data) {
        // Do nothing
    }

    /**
     * If the focused field's rule has a mask and the raw text matches the rule's regex, formatData
     * reformats it. The text is then validated with haltValidation true, so text too short after
     * trimming gives "WARNING" rather than "ERROR".
     */
    public void validateAfterTextChange(String data) {
        if(data == null || mFocusedView == null) return;
        FieldConfig thisRule = getRules(mFocusedView);
        if (thisRule != null && !TextUtils.isEmpty(thisRule.getMasking())) {
            // apply mask pattern.
            try {
                // An invalid regex throws PatternSyntaxException, which skips masking but still
                // lets validation run below.
                if (data.matches(thisRule.getRegex())) {
                    formatData(mFocusedView, thisRule, data);
                }
            }
            catch (PatternSyntaxException e) {
                // This is raised if the validate mask is an invalid pattern; just continue
            }
        }
        validate(mFocusedView, data, thisRule, true);
        if(mFocusedView instanceof EditText) {
            // setSelection beyond the end of the text throws, so the cursor moves only when the
            // field holds at least as many characters as data; after masking it may hold the
            // longer display form.
            if (((EditText) mFocusedView).getText().length() >= data.length()) {
                ((EditText) mFocusedView).setSelection(data.length());
            }
        }
    }

    // Returns the rule registered under the field's tag, or null if there is none.
    private FieldConfig getRules(View field) {
        FieldConfig rule = null;
        if (field != null && field.getTag() != null) {
            String tag = field.getTag().toString();
            rule = rulesHmap.get(tag);
        }
        return rule;
    }

    /**
     ** Input masking
     **/
    private void formatData(View field, FieldConfig thisRule, String data) {
        // The mask gives two forms: applyMask yields the masked value kept in maskingText, and
        // formatDisplay yields the text actually shown.
        if (!TextUtils.isEmpty(thisRule.getMasking())) {
            // Applies the masking format defined in the rule to the data entered by the user.
            String maskedStrData = AddressFormatter.applyMask(data, thisRule.getMasking());
            // An unchanged masked value leaves the text alone and only moves the cursor to the end
            // of the display form, again only when the field is long enough for that index.
            if (maskingText.equals(maskedStrData)) {
                if (((EditText) field).getText().length() >= AddressFormatter.formatDisplay(
                        maskedStrData, thisRule.getMasking()).length()) {
                    ((EditText) field).setSelection(AddressFormatter
                            .formatDisplay(maskedStrData, thisRule.getMasking()).length());
                }
            } else {
                String display = AddressFormatter.formatDisplay(maskedStrData, thisRule.getMasking());
                // maskingText is updated only together with setText, so it holds what was last
                // written.
                if (field instanceof EditText) {
                    maskingText = maskedStrData;
                    ((EditText) field).setText(display);
                }
            }
        }
    }

    /**
     * For an EditText, "EMPTYERROR" and "ERROR" show the rule's required or invalid message as the
     * field error and content description and append it to errorString, while any other result,
     * including "WARNING", clears the error. For a Spinner, position 0 counts as "ERROR" without
     * running the rule, and an error also replaces the selected item's text with the message.
     */
    private void validate(View field, String data, FieldConfig thisRule, boolean haltValidation) {
        String validateString = "ERROR";

        new StringBuilder().append(field.getTag()).append("  data=").append(data)
                .append("   view=").append(field);

        if (field == null || thisRule == null) {
            return;
        }

        if (field instanceof EditText) {
            String val = validateRule(thisRule, data, haltValidation);
            // With a zero message id nothing is shown: "EMPTYERROR" then falls to the last branch
            // and clears the error, though validateRule has already recorded the result.
            if (val.equals("EMPTYERROR") && thisRule.getRequiredErrorId() != 0) {
                ((EditText) field).setError(context.getString(thisRule.getRequiredErrorId()));
                errorString = errorString + context.getString(thisRule.getRequiredErrorId()) + ", ";
                field.setContentDescription(context.getString(thisRule.getRequiredErrorId()));
            } else if (val.equals("ERROR") && thisRule.getInvalidErrorId() != 0) {
                ((EditText) field).setError(context.getString(thisRule.getInvalidErrorId()));
                errorString = errorString + context.getString(thisRule.getInvalidErrorId()) + ", ";
                field.setContentDescription(context.getString(thisRule.getInvalidErrorId()));
            } else {
                ((EditText) field).setError(null);
            }
            validateForm();
        }
        if (field instanceof Spinner) {
            Spinner spinner = (Spinner) field;
            // Position 0 is taken as no selection and the rule's key is marked "ERROR" directly,
            // for mandatory and optional rules alike.
            if (spinner.getSelectedItemPosition() == 0) {
                validateString = "ERROR";
                mValidateHmap.put(thisRule.getKey(), validateString);
            } else {
                validateString = validateRule(thisRule, data, haltValidation);
            }
            if (validateString.equals("ERROR") && thisRule.getInvalidErrorId() != 0) {
                ((TextView) spinner.getSelectedView()).setError(context.getString(thisRule.getInvalidErrorId()));
                errorString = errorString + context.getString(thisRule.getInvalidErrorId()) + ", ";
                ((TextView) spinner.getSelectedView()).setText(context.getString(thisRule.getInvalidErrorId()));
            } else {
                ((TextView) spinner.getSelectedView()).setError(null);
            }
            validateForm();
        }
    }

    /**
     ** Activity button will call this method on Validation button click. Return true if all
     * fields has
     * valid data.
     **/
    public boolean isFormValid() {
        // errorString is cleared first so the VALIDATE pass collects messages for this run only,
        // ready for getErrorString.
        errorString = "";
        refreshForm("VALIDATE");
        return validateForm();
    }

    public void spinnerChange(Spinner spinner, String data) {
        FieldConfig rule = getRules(spinner);
        // A new selection is validated with haltValidation true, using the rule under the
        // spinner's tag.
        validate(spinner, data, rule,true);
    }

    /**
     * Each non-null address object is turned into JSON, and every rule whose field-name string is
     * a key there is validated against that value, which updates results without touching views.
     * The layout pass then uses the caller's tag as its operation, so it has an effect only when
     * tag names an operation that processLayout handles.
     */
    public void notifyAutoComplete(Address2 address2, MexicanAddress mexicanAddress, String tag) {
        JSONObject jsonObject;
        rulesHmap.size();

        if (address2 != null) {
            jsonObject = getJsonString(address2);
            if (jsonObject != null) {
                validateAddressObject(jsonObject);
            }
        }

        if (mexicanAddress != null) {
            jsonObject = getJsonString(mexicanAddress);
            if (jsonObject != null) {
                validateAddressObject(jsonObject);
            }
        }
        iterationStopped = false;
        processLayout(rootViewGroup, tag);
        validateForm();
    }

    public void setRulesHmap(HashMap<String, FieldConfig> rulesHmap) {
        // Replaces the shared rules without changing the root layout or clearing earlier results.
        AddressRulesValidations.rulesHmap = rulesHmap;
    }

    public void refreshForm(String type) {
        // Clearing iterationStopped lets a new pass run after an earlier FOCUS pass stopped.
        iterationStopped = false;
        processLayout(rootViewGroup, type);
    }

    public void refreshLayoutRules() {
        iterationStopped = false;
        // Hidden mandatory fields lose their rules first, so HINT then sets hints only for fields
        // still ruled and validateForm no longer requires the removed keys.
        processLayout(rootViewGroup, "RULES_REFRESH");
        processLayout(rootViewGroup, "HINT");
        validateForm();
    }

    /**
     * Visits children in order, recursing into LinearLayout and RelativeLayout, and acts on
     * TextInputLayout fields, bare EditTexts and Spinners by operation; other view types are
     * skipped.
     */
    private void processLayout(ViewGroup viewGroup, String operation) {
        if (viewGroup == null) return;
        for (int i = 0; i < viewGroup.getChildCount() && !iterationStopped; i++) {
            final View child = viewGroup.getChildAt(i);
            if (child instanceof TextInputLayout) {
                new StringBuilder().append(((TextInputLayout) child).getChildCount()).append("   ")
                        .append(((TextInputLayout) child).getChildAt(0));
                // The field is read from the TextInputLayout, and the layout, not the field,
                // receives the hint.
                View field = ((TextInputLayout) child).getEditText();
                if (operation == "HINT") {
                    if (field instanceof EditText) {
                        FieldConfig rule = rulesHmap.get(field.getTag().toString());
                        if (rule != null) {
                            ((TextInputLayout) child)
                                    .setHint(context.getResources().getString(rule.getHint()));
                            context.getString(rule.getHint());
                        }
                    }
                } else if (operation.equals("FOCUS")) {
                    // Focus goes to the first empty, visible field in layout order;
                    // validateOnFocusChange with focus true then sets its length filter.
                    if (((EditText) field).getText().length() == 0) {
                        if (field.getVisibility() == View.VISIBLE) {
                            field.requestFocus();
                            validateOnFocusChange(field, true, ((EditText) field).getText()
                                    .toString());
                            iterationStopped = true;
                            break;
                        }
                    }
                } else if (operation.equals("RULES_REFRESH")) {
                    // Hidden mandatory fields are dropped from both maps so validateForm stops
                    // requiring them; nothing here adds a rule back if the field is shown again,
                    // only loading rules anew.
                    if (field.getVisibility() != View.VISIBLE && field instanceof EditText) {
                        FieldConfig rule = getRules(field);
                        if (rule != null) {
                            if (rule.isMandatory()) {
                                new StringBuilder("Removed Tag:").append(field.getTag());
                                rulesHmap.remove(field.getTag());
                                mValidateHmap.remove(field.getTag());
                            }
                        }

                    }
                } else if (operation.equals("VALIDATE")) {
                    // Only visible fields are validated; hidden ones keep the result they already
                    // have.
                    if (field.getVisibility() == View.VISIBLE) {
                        validateOnFocusChange(field, false, ((EditText) field).getText().toString());
                    }
                }
            } else if (child instanceof EditText) {
                // A hidden bare EditText loses its mandatory rule on every operation, not only on
                // RULES_REFRESH.
                if (child.getVisibility() == View.VISIBLE) {
                    if (operation.equals("VALIDATE")) {
                        validateOnFocusChange(child, false, ((EditText) child).getText().toString());
                    } else if (operation.equals("FOCUS")) {
                        if (((EditText) child).getText().length() == 0) {
                            child.requestFocus();
                            validateOnFocusChange(child, true, ((EditText) child).getText()
                                    .toString());
                            iterationStopped = true;
                            break;
                        }
                    }
                } else {
                    FieldConfig rule = getRules(child);
                    if (rule != null) {
                        if (rule.isMandatory()) {
                            new StringBuilder("Removed Tag:").append(child.getTag());
                            rulesHmap.remove(child.getTag());
                            mValidateHmap.remove(child.getTag());
                        }
                    }
                }
            } else if (child instanceof Spinner) {
                if (child.getVisibility() == View.VISIBLE) {
                    if (operation.equals("VALIDATE")) {
                        // Spinners are validated with haltValidation false, using the selected
                        // item's text as data.
                        validate(child, ((Spinner) child).getSelectedItem().toString(), rulesHmap
                                .get(child.getTag().toString()),false);
                    }
                }
            } else if (child instanceof LinearLayout || child instanceof RelativeLayout) {
                processLayout((ViewGroup) child, operation);
            }
        }
    }

    /**
     * Every mandatory rule needs an "OK" result and any optional rule marked "ERROR" fails the
     * form; the loop stops at the first failure. Example: mandatory A with "OK" and mandatory B
     * with "WARNING" give false, since only "OK" passes, and B with no result at all would also
     * give false.
     */
    public boolean validateForm() {
        // Starting from true makes a form whose rules are all optional and free of errors valid.
        if (!rulesHmap.isEmpty()) {
            isFormValid = true;
        }
        for (Map.Entry<String, FieldConfig> entry : rulesHmap.entrySet()) {
            if (entry.getValue().isMandatory()) {
                if (mValidateHmap.containsKey(entry.getKey())) {
                    if (mValidateHmap.get(entry.getKey()).equals("OK")) {
                        isFormValid = true;
                    } else {
                        isFormValid = false;
                        break;
                    }
                } else {
                    isFormValid = false;
                    break;
                }
            } else if (mValidateHmap.containsKey(entry.getKey())
                    && mValidateHmap.get(entry.getKey()).equals("ERROR")) {
                // A non-mandatory field with an error also makes the form invalid
                isFormValid = false;
                break;
            }
        }
        return isFormValid;
    }

    // Validates the data against a single rule and records the result in the validation list
    public String validateRule(FieldConfig thisRule, String data, boolean haltValidation) {
        String validateString;
        String clean;
        validateString = "OK";

        // Checks run in order and the first match wins. Example, mandatory with minChar 3: ""
        // gives "EMPTYERROR"; "ab" gives "ERROR" on focus loss (haltValidation false) but
        // "WARNING" while typing; " ab " trims to 2 and gives "WARNING" while typing, yet passes
        // the untrimmed length check on focus loss.
        if (thisRule.isMandatory() && TextUtils.isEmpty(data)) {
            validateString = "EMPTYERROR";
        } else if (!thisRule.isMandatory() && TextUtils.isEmpty(data)) {
            validateString = "OK";
        } else if (data != null && data.length() < thisRule.getMinChar() && !haltValidation) {
            validateString = "ERROR";
        } else if (data != null && data.trim().length() < thisRule.getMinChar() && haltValidation) {
            validateString = "WARNING";
        } else if (data != null && data.length() > thisRule.getMaxChar()) {
            validateString = "ERROR";
        } else if (data != null && thisRule.getRegex().length() > 0) {
            clean = data;
            // With a mask, the regex is tested on the masked, trimmed value rather than the raw
            // text.
            if (thisRule.getMasking().length() > 0) {
                clean = AddressFormatter.applyMask(data, thisRule.getMasking()).trim();
            }
            try {
                // matches requires the whole value to fit the regex, not just a part of it.
                if (!clean.matches(thisRule.getRegex())) {
                    validateString = "ERROR";
                }
            }
            catch (PatternSyntaxException e) {
                // This is raised if the validate mask is an invalid pattern
                validateString = "ERROR";
            }
        }

        // A result is stored only while the rule's key is still in the shared map, so a rule
        // removed by a layout pass is not added back here.
        if (thisRule.isMandatory() && rulesHmap.containsKey(thisRule.getKey())) {
            // Mandatory fields are always added to the validate list
            mValidateHmap.put(thisRule.getKey(), validateString);
        } else if (!thisRule.isMandatory() && rulesHmap.containsKey(thisRule.getKey())) {
            // If is a non-mandatory; but we have a validation error to warn the consumer, we add
            // it to the validateList
            if (validateString.equals("ERROR")) {
                mValidateHmap.put(thisRule.getKey(), validateString);
            } else {
                // If a non-mandatory field is not an error we can remove it from the validation-list
                // to avoid any conflict
                mValidateHmap.remove(thisRule.getKey());
            }
        }

        new StringBuilder("mValidateHmap").append(mValidateHmap);
        return validateString;
    }

    // Validates each rule whose field name is present in the given address JSON
    private void validateAddressObject(JSONObject jsonObject) {
        String fieldValue = null;
        if (jsonObject != null) {
            for (Map.Entry<String, FieldConfig> entry : rulesHmap.entrySet()) {
                // The JSON key is the string resource named by the rule's field-name id, so it has
                // to equal the property name Gson produced for the address for the rule to be
                // checked.
                if (jsonObject.has(context.getString(entry.getValue().getFieldName()))) {
                    try {
                        fieldValue = jsonObject.getString(context.getString
                                (entry.getValue().getFieldName()));
                    } catch (Exception e) {
                        e.getMessage();
                        fieldValue = null;
                    }
                    FieldConfig rule = entry.getValue();
                    validateRule(rule, fieldValue,false);
                    entry.getKey();
                }
            }
        }
    }

    /**
     * On gaining focus the field becomes the focused view and, if it has a rule, gets a length
     * filter at the rule's maximum; on losing focus it is validated with haltValidation false, so
     * short text is an "ERROR".
     */
    public void validateOnFocusChange(View field, boolean focus, String data) {

        if (field.getTag() != null) {
            field.getTag();
        }
        if (focus) {
            mFocusedView = field;
            if (mFocusedView instanceof EditText) {
                InputFilter[] FilterArray;
                FilterArray = new InputFilter[1];
                FieldConfig thisRule = getRules(mFocusedView);
                if (thisRule != null) {
                    int maxLen = thisRule.getMaxChar();
                    // if the char entered is greater than the maxlen specified in the rule then use
                    // the entered string length as the max len
                    if (data != null && thisRule.getMaxChar() < data.length()) {
                        maxLen = data.length();
                    }
                    FilterArray[0] = new InputFilter.LengthFilter(maxLen);
                    ((EditText) mFocusedView).setFilters(FilterArray);
                }
            }
        }
        if (!focus) {
            // Validate this field when it loses focus.
            validate(field, data, getRules(field), false);
        }
    }

    public void reset() {
        // Afterwards validateAfterTextChange does nothing until a field gains focus or
        // setFocusedView is called.
        mFocusedView = null;
    }

    public FieldConfig getRule(String key) {
        return rulesHmap.get(key);
    }

    /**
     * Method to get error string
     * it removes extra ',' added at end
     */
    public String getErrorString() {
        String errorMessages = "";
        // Strips the final ", " separator, so "Required, Invalid, " becomes "Required, Invalid";
        // text shorter than two characters gives an empty result.
        if (errorString.length() >= 2) {
            errorMessages = errorString.substring(0, errorString.length() - 2);
        }
        return errorMessages;
    }

    /**
     * Serializes with Gson and parses that text back as an org.json object, so its keys are Gson's
     * property names; a parse failure returns null, which the callers skip.
     */
    private JSONObject getJsonString(Object walletDataMap) {
        JSONObject jsonObject = null;
        if (walletDataMap != null) {
            String walletJson = new Gson().toJson(walletDataMap);
            try {
                jsonObject = new JSONObject(walletJson);
            } catch (JSONException e) {
                e.getMessage();
            }
        }
        return jsonObject;
    }
}
