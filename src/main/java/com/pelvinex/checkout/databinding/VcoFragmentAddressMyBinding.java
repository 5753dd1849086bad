/*
 * Binds the address form layout to an AddressViewModel and an AddressRulesValidations validator,
 * in both directions. Model property changes set bits in mDirtyFlags through onFieldChange, and
 * executeBindings later copies only the flagged values into the text fields and toggles the second
 * address line. User edits flow back through the six change-listener classes, which call the view
 * model setters. Per-field callback objects route focus, text and click events to the
 * _internalCallback methods by id. A full invalidation, as the constructor runs, attaches the
 * listeners, and the included name-view binding receives the same view model and validator.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.AfterTextChanged;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnFocusChangeListener;
import android.databinding.generated.callback.OnTextChanged;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.staples.R;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.vco.utils.AddressRulesValidations;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;
import com.pelvinex.checkout.widget.ClearableEditText;

public class VcoFragmentAddressMyBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {

    /**
     * Describes the one included layout: the name view inside the root at slot 0, whose binding
     * mapBindings places in slot 10.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views with no binding expressions to slots 11–17, so mapBindings still
     * finds them by id.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding of the included name view; executeBindings passes it the same validator and view
     * model and runs its pending bindings at the end of every pass.
     */
    public final VcoAddressNameViewBinding comVisaCheckoutAddressNameLayout;
    /**
     * Slots 1 and 5–9 hold the six text fields; each carries a rule string resource as its tag
     * rather than a cleared tag.
     */
    public final EditText vcoAddressEtCity;
    public final AutoCompleteTextView vcoAddressEtLine1;
    public final EditText vcoAddressEtLine2;
    public final ClearableEditText vcoAddressEtPhone;
    public final AutoCompleteTextView vcoAddressEtState;
    public final EditText vcoAddressEtZip;
    public final RelativeLayout vcoAddressForm;
    public final ImageView vcoAddressIvEraseField;
    public final ImageView vcoAddressIvLine2;
    public final RelativeLayout vcoAddressRlContainer;
    public final TextInputLayout vcoAddressTilCity;
    public final TextInputLayout vcoAddressTilLine1;
    public final TextInputLayout vcoAddressTilLine2;
    public final TextInputLayout vcoAddressTilPhone;
    public final TextInputLayout vcoAddressTilState;
    public final TextInputLayout vcoAddressTilZip;
    public final View vcoAddressVAnchorStateZip;
    /**
     * Field-specific callbacks; each forwards to an _internalCallback method with the id given in
     * the constructor, which decides which view model value is validated.
     */
    private final TextViewBindingAdapter.AfterTextChanged cityAfterTextChanged;
    private final View.OnFocusChangeListener cityFocusChange;
    private final TextViewBindingAdapter.AfterTextChanged line1AfterTextChanged;
    private final TextViewBindingAdapter.OnTextChanged line1TextChanged;
    private final View.OnFocusChangeListener line1FocusChange;
    private final TextViewBindingAdapter.AfterTextChanged line2AfterTextChanged;
    private final View.OnFocusChangeListener line2FocusChange;
    private final TextViewBindingAdapter.AfterTextChanged phoneAfterTextChanged;
    private final View.OnFocusChangeListener phoneFocusChange;
    private final TextViewBindingAdapter.AfterTextChanged stateAfterTextChanged;
    private final View.OnFocusChangeListener stateFocusChange;
    private final TextViewBindingAdapter.AfterTextChanged zipAfterTextChanged;
    private final View.OnFocusChangeListener zipFocusChange;
    /**
     * Set through setValidator; while it is null, every after-text, on-text and focus callback
     * returns without doing anything.
     */
    private AddressRulesValidations mValidatorAddressRulesValidator;
    /**
     * Package-private so the change-listener classes can read the current view model when copying
     * text back; null makes those listeners drop the edit.
     */
    AddressViewModel mViewModel;
    // Bit set of bindings that still have to be applied to the views.
    private long mDirtyFlags;
    /**
     * Inverse listeners built once in the constructor; each reads one field's text and calls the
     * matching view model setter, and is attached to that field during the full binding pass.
     */
    private InverseBindingListener cityTextWatcher;
    private final View.OnClickListener eraseLine1Click;
    private final View.OnClickListener showLine2Click;
    private InverseBindingListener line1TextWatcher;
    private InverseBindingListener line2TextWatcher;
    private InverseBindingListener phoneTextWatcher;
    private InverseBindingListener stateTextWatcher;
    private InverseBindingListener zipTextWatcher;

    static {
        // Eighteen binding slots in total; the includes table applies to the root view at index 0.
        sIncludes = new IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[]{"vco_address_name_view"}, new int[]{10}, new int[]{R.layout.vco_address_name_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vco_address_rl_container, 11);
        sViewsWithIds.put(R.id.vco_address_til_line1, 12);
        sViewsWithIds.put(R.id.vco_address_til_city, 13);
        sViewsWithIds.put(R.id.vco_address_v_anchor_state_zip, 14);
        sViewsWithIds.put(R.id.vco_address_til_state, 15);
        sViewsWithIds.put(R.id.vco_address_til_zip, 16);
        sViewsWithIds.put(R.id.vco_address_til_phone, 17);
    }

    public VcoFragmentAddressMyBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 reserves two observed local fields: id 0 for the view model and id 1 for the
        // included name-view binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // The inverse listeners are created before the views are assigned, but they only read the
        // views when a text change fires, after construction.
        cityTextWatcher = new AddressCityChangeListener(this);
        line1TextWatcher = new AddressLine1ChangeListener(this);
        line2TextWatcher = new AddressLine2ChangeListener(this);
        phoneTextWatcher = new AddressPhoneChangeListener(this);
        stateTextWatcher = new AddressStateChangeListener(this);
        zipTextWatcher = new AddressZipChangeListener(this);
        // Marks everything dirty for the moment; invalidateAll at the end replaces this with the
        // single full-pass bit 1024.
        mDirtyFlags = -1;
        // Walks the inflated tree and returns an 18-entry array: slots 0–9 hold views tagged by
        // binding expressions, 10 the included binding, and 11–17 the views listed in
        // sViewsWithIds.
        Object[] originalBindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        comVisaCheckoutAddressNameLayout = (VcoAddressNameViewBinding) originalBindings[10];
        vcoAddressEtCity = (EditText) originalBindings[6];
        // The field's tag is overwritten with its rule string resource, so later getTag() calls on
        // this view return that string.
        this.vcoAddressEtCity.setTag(root.getResources().getString(R.string.vco_rule_city));
        vcoAddressEtLine1 = (AutoCompleteTextView) originalBindings[1];
        this.vcoAddressEtLine1.setTag(root.getResources().getString(R.string.vco_rule_line1));
        vcoAddressEtLine2 = (EditText) originalBindings[5];
        this.vcoAddressEtLine2.setTag(root.getResources().getString(R.string.vco_rule_line2));
        vcoAddressEtPhone = (ClearableEditText) originalBindings[9];
        this.vcoAddressEtPhone.setTag(root.getResources().getString(R.string.vco_rule_phone_number));
        vcoAddressEtState = (AutoCompleteTextView) originalBindings[7];
        this.vcoAddressEtState.setTag(root.getResources().getString(R.string.vco_rule_state));
        vcoAddressEtZip = (EditText) originalBindings[8];
        this.vcoAddressEtZip.setTag(root.getResources().getString(R.string.vco_rule_zip));
        vcoAddressForm = (RelativeLayout) originalBindings[0];
        // Views bound by expressions that need no tag get it cleared to null once mapBindings has
        // used it.
        this.vcoAddressForm.setTag(null);
        vcoAddressIvEraseField = (ImageView) originalBindings[3];
        this.vcoAddressIvEraseField.setTag(null);
        vcoAddressIvLine2 = (ImageView) originalBindings[2];
        this.vcoAddressIvLine2.setTag(null);
        // Slots 11–17 were found by id, so their tags are left alone.
        vcoAddressRlContainer = (RelativeLayout) originalBindings[11];
        vcoAddressTilCity = (TextInputLayout) originalBindings[13];
        vcoAddressTilLine1 = (TextInputLayout) originalBindings[12];
        vcoAddressTilLine2 = (TextInputLayout) originalBindings[4];
        this.vcoAddressTilLine2.setTag(null);
        vcoAddressTilPhone = (TextInputLayout) originalBindings[17];
        vcoAddressTilState = (TextInputLayout) originalBindings[15];
        vcoAddressTilZip = (TextInputLayout) originalBindings[16];
        vcoAddressVAnchorStateZip = (View) originalBindings[14];
        // Associates this binding with the root view so the library can look it up from the view
        // later.
        setRootTag(root);
        // Callback ids must match the cases in the _internalCallback switches; an id with no case
        // there makes the event do nothing.
        zipAfterTextChanged = new AfterTextChanged(this, 12);
        stateFocusChange = new OnFocusChangeListener(this, 11);
        stateAfterTextChanged = new AfterTextChanged(this, 10);
        cityFocusChange = new OnFocusChangeListener(this, 9);
        cityAfterTextChanged = new AfterTextChanged(this, 8);
        line2FocusChange = new OnFocusChangeListener(this, 7);
        line2AfterTextChanged = new AfterTextChanged(this, 6);
        phoneFocusChange = new OnFocusChangeListener(this, 15);
        phoneAfterTextChanged = new AfterTextChanged(this, 14);
        zipFocusChange = new OnFocusChangeListener(this, 13);
        line1AfterTextChanged = new AfterTextChanged(this, 1);
        eraseLine1Click = new OnClickListener(this, 5);
        showLine2Click = new OnClickListener(this, 4);
        line1TextChanged = new OnTextChanged(this, 3);
        line1FocusChange = new OnFocusChangeListener(this, 2);
        // Requests the first full pass, which sets texts and visibilities and attaches all
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: every mask tested in executeBindings includes 1024, so
            // this bit alone makes the pass refresh every value and reattach every listener, and
            // earlier bits add nothing.
            mDirtyFlags = 1024;
        }
        // The included binding is invalidated too, so its full pass runs when executeBindings
        // calls its executePendingBindings.
        comVisaCheckoutAddressNameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are read under the same lock the setters use; the included binding is asked
            // separately.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (comVisaCheckoutAddressNameLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than viewModel or validator, so callers can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                setViewModel((AddressViewModel) variable);
                break;
            case BR.validator:
                setValidator((AddressRulesValidations) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(AddressViewModel ViewModel) {
        // Registers the new view model as observed local field 0, so its property notifications
        // reach onFieldChange and onChangeViewModel; ViewDataBinding drops the listener on any
        // previously registered object.
        updateRegistration(0, ViewModel);
        mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1 is part of every value mask in executeBindings, so the next pass re-reads all
            // seven view model properties; for example 1 & 1537 is nonzero, so the phone text is
            // refreshed. It is not in 1024, so listeners are not reattached.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public AddressViewModel getViewModel() {
        return mViewModel;
    }

    public void setValidator(AddressRulesValidations Validator) {
        // The validator is not registered for observation; bit 4 appears only in mask 1028, so a
        // change only re-passes it to the included binding, while the callbacks here read the
        // field directly on each event.
        mValidatorAddressRulesValidator = Validator;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.validator);
        super.requestRebind();
    }

    public AddressRulesValidations getValidator() {
        return mValidatorAddressRulesValidator;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids come from the count passed to the superclass: 1 is the included
        // name-view binding, 0 the view model; other ids report no change.
        switch (localFieldId) {
            case 1:
                return onChangeComVisaCheck((VcoAddressNameViewBinding) object, fieldId);
            case 0:
                return onChangeViewModel((AddressViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeComVisaCheck(VcoAddressNameViewBinding ComVisaCheck, int fieldId) {
        switch (fieldId) {
            // Any change in the included binding sets bit 2, which no mask in executeBindings
            // tests; it keeps hasPendingBindings true until the next pass, when the included
            // binding's own work runs through executePendingBindings.
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    // Marks the dirty bit of the view model property that changed.
    private boolean onChangeViewModel(AddressViewModel ViewModel, int fieldId) {
        // A true return tells ViewDataBinding to schedule a rebind; property ids not listed return
        // false, so changes to them never trigger a pass from here.
        switch (fieldId) {
            // _all means the whole object changed, so bit 1 makes the next pass re-read every
            // property.
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            case BR.city:
                synchronized (this) {
                    mDirtyFlags |= 64;
                }
                return true;
            case BR.line1:
                synchronized (this) {
                    mDirtyFlags |= 8;
                }
                return true;
            case BR.line2:
                synchronized (this) {
                    mDirtyFlags |= 32;
                }
                return true;
            case BR.phone:
                synchronized (this) {
                    mDirtyFlags |= 512;
                }
                return true;
            case BR.postalCode:
                synchronized (this) {
                    mDirtyFlags |= 256;
                }
                return true;
            case BR.showAddressLine2:
                synchronized (this) {
                    mDirtyFlags |= 16;
                }
                return true;
            case BR.stateProvinceCode:
                synchronized (this) {
                    mDirtyFlags |= 128;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Both visibilities start as 0, View.VISIBLE, but they are assigned and applied only under
        // the same 1041 check, so that starting value is never written to a view.
        int vcoAddressEtLine2Visibility = 0;
        boolean viewModelShowAddressLine2;
        int vcoAddressIvLine2Visibility = 0;
        long dirtyFlags;
        String viewModelPhone = null;
        String viewModelStateProvinceCode = null;
        String viewModelLine1 = null;
        String viewModelLine2 = null;
        String viewModelCity = null;
        String viewModelPostalCode = null;
        synchronized (this) {
            // Takes the bits and clears them in one locked step; a setter running during the pass
            // sets fresh bits and schedules another pass instead of being lost.
            long dirtyFlags2 = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags = dirtyFlags2;
        }
        // Fields are read once so every step of this pass uses the same view model and validator
        // even if a setter replaces them meanwhile.
        AddressViewModel addressViewModel = mViewModel;
        AddressRulesValidations addressRulesValidator = mValidatorAddressRulesValidator;
        // 2041 covers every bit except 2 and 4, so getters are skipped when only the validator or
        // the included binding changed. Each getter runs only for a non-null view model; otherwise
        // its local stays null and the field is later set to null.
        if ((2041 & dirtyFlags) != 0) {
            // Each mask is 1024 | 1 | the property bit: 1537 = 1024 + 512 + 1, so the phone is
            // read on a full pass, a new view model or a phone change.
            if ((1537 & dirtyFlags) != 0 && addressViewModel != null) {
                viewModelPhone = addressViewModel.getPhone();
            }
            if ((1153 & dirtyFlags) != 0 && addressViewModel != null) {
                viewModelStateProvinceCode = addressViewModel.getStateProvinceCode();
            }
            if ((1033 & dirtyFlags) != 0 && addressViewModel != null) {
                viewModelLine1 = addressViewModel.getLine1();
            }
            if ((1057 & dirtyFlags) != 0 && addressViewModel != null) {
                viewModelLine2 = addressViewModel.getLine2();
            }
            if ((1089 & dirtyFlags) != 0 && addressViewModel != null) {
                viewModelCity = addressViewModel.getCity();
            }
            if ((1281 & dirtyFlags) != 0 && addressViewModel != null) {
                viewModelPostalCode = addressViewModel.getPostalCode();
            }
            // 1041 = 1024 + 16 + 1, the showAddressLine2 bit.
            if ((1041 & dirtyFlags) != 0) {
                if (addressViewModel != null) {
                    viewModelShowAddressLine2 = addressViewModel.isShowAddressLine2();
                } else {
                    viewModelShowAddressLine2 = false;
                }
                if ((1041 & dirtyFlags) != 0) {
                    if (viewModelShowAddressLine2) {
                        dirtyFlags |= 4096;
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 2048;
                        dirtyFlags |= 8192;
                    }
                }
                // The edit field and the icon are opposites: showAddressLine2 true gives field
                // VISIBLE, icon GONE; false gives field GONE, icon VISIBLE.
                if (viewModelShowAddressLine2) {
                    vcoAddressEtLine2Visibility = View.VISIBLE;
                } else {
                    vcoAddressEtLine2Visibility = View.GONE;
                }
                if (viewModelShowAddressLine2) {
                    vcoAddressIvLine2Visibility = View.GONE;
                } else {
                    vcoAddressIvLine2Visibility = View.VISIBLE;
                }
            }
        }
        // 1028 = 1024 + 4: the validator goes to the included binding on a full pass or after
        // setValidator.
        if ((1028 & dirtyFlags) != 0) {
            comVisaCheckoutAddressNameLayout.setValidator(addressRulesValidator);
        }
        // 1025 = 1024 + 1: the included binding gets the view model on a full pass, on
        // setViewModel or when the whole view model changed.
        if ((1025 & dirtyFlags) != 0) {
            comVisaCheckoutAddressNameLayout.setViewModel(addressViewModel);
        }
        // Only a full pass (bit 1024, from the constructor or invalidateAll) attaches focus, text
        // and click listeners; setViewModel and property changes leave the attached ones in place,
        // since they read mViewModel and the validator at event time.
        if ((1024 & dirtyFlags) != 0) {
            this.vcoAddressEtCity.setOnFocusChangeListener(cityFocusChange);
            TextViewBindingAdapter.setTextWatcher(vcoAddressEtCity, null, null, cityAfterTextChanged, cityTextWatcher);
            this.vcoAddressEtLine1.setOnFocusChangeListener(line1FocusChange);
            TextViewBindingAdapter.setTextWatcher(vcoAddressEtLine1, null, line1TextChanged, line1AfterTextChanged, line1TextWatcher);
            this.vcoAddressEtLine2.setOnFocusChangeListener(line2FocusChange);
            TextViewBindingAdapter.setTextWatcher(vcoAddressEtLine2, null, null, line2AfterTextChanged, line2TextWatcher);
            this.vcoAddressEtPhone.setOnFocusChangeListener(phoneFocusChange);
            TextViewBindingAdapter.setTextWatcher(vcoAddressEtPhone, null, null, phoneAfterTextChanged, phoneTextWatcher);
            this.vcoAddressEtState.setOnFocusChangeListener(stateFocusChange);
            TextViewBindingAdapter.setTextWatcher(vcoAddressEtState, null, null, stateAfterTextChanged, stateTextWatcher);
            this.vcoAddressEtZip.setOnFocusChangeListener(zipFocusChange);
            TextViewBindingAdapter.setTextWatcher(vcoAddressEtZip, null, null, zipAfterTextChanged, zipTextWatcher);
            this.vcoAddressIvEraseField.setOnClickListener(eraseLine1Click);
            this.vcoAddressIvLine2.setOnClickListener(showLine2Click);
        }
        // TextViewBindingAdapter.setText returns early when the new text equals the shown text, so
        // pushing a value the inverse listener just stored does not start another change cycle.
        if ((1089 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(vcoAddressEtCity, viewModelCity);
        }
        if ((1033 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(vcoAddressEtLine1, viewModelLine1);
        }
        if ((1057 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(vcoAddressEtLine2, viewModelLine2);
        }
        if ((1041 & dirtyFlags) != 0) {
            this.vcoAddressEtLine2.setVisibility(vcoAddressEtLine2Visibility);
            this.vcoAddressIvEraseField.setVisibility(vcoAddressEtLine2Visibility);
            this.vcoAddressIvLine2.setVisibility(vcoAddressIvLine2Visibility);
            this.vcoAddressTilLine2.setVisibility(vcoAddressEtLine2Visibility);
        }
        if ((1537 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(vcoAddressEtPhone, viewModelPhone);
        }
        if ((1153 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(vcoAddressEtState, viewModelStateProvinceCode);
        }
        if ((1281 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(vcoAddressEtZip, viewModelPostalCode);
        }
        // Runs on every pass regardless of the flags, so the included binding applies whatever it
        // has pending in this same pass.
        comVisaCheckoutAddressNameLayout.executePendingBindings();
    }

    /**
     * Handles the two click ids; both act only when a view model is bound and otherwise do
     * nothing. The View argument is not used.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
        AddressViewModel viewModel;
        boolean validatorAddressRulesValidatorJavaLangObjectNull;
        switch (callbackId) {
            case 4:
                viewModel = mViewModel;
                if (viewModel != null) {
                    // The flag is true when a view model is bound.
                    validatorAddressRulesValidatorJavaLangObjectNull = true;
                } else {
                    validatorAddressRulesValidatorJavaLangObjectNull = false;
                }
                if (validatorAddressRulesValidatorJavaLangObjectNull) {
                    viewModel.setShowAddressLine2(true);
                    return;
                }
                return;
            case 5:
                viewModel = mViewModel;
                if (viewModel != null) {
                    validatorAddressRulesValidatorJavaLangObjectNull = true;
                } else {
                    validatorAddressRulesValidatorJavaLangObjectNull = false;
                }
                if (validatorAddressRulesValidatorJavaLangObjectNull) {
                    viewModel.clearLine1Data();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * For each field's after-text id, validates the value stored in the view model rather than the
     * Editable passed in; nothing happens unless both the validator and the view model are set.
     */
    @Override
    public final void _internalCallbackAfterTextChanged(int callbackId, Editable callbackArg_0) {
        boolean validatorAddressRulesValidatorJavaLangObjectNull;
        boolean validatorAddressRulesValidatorJavaLangObjectNull2;
        switch (callbackId) {
            case 1:
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations addressRulesValidator = mValidatorAddressRulesValidator;
                if (addressRulesValidator != null) {
                    validatorAddressRulesValidatorJavaLangObjectNull = true;
                } else {
                    validatorAddressRulesValidatorJavaLangObjectNull = false;
                }
                if (validatorAddressRulesValidatorJavaLangObjectNull) {
                    if (viewModel != null) {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = true;
                    } else {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = false;
                    }
                    if (validatorAddressRulesValidatorJavaLangObjectNull2) {
                        // TextWatcher calls afterTextChanged after onTextChanged, where the
                        // inverse listener has already passed the new text to the view model, so
                        // getLine1() here returns the edited value once the setter stores it.
                        addressRulesValidator.validateAfterTextChange(viewModel.getLine1());
                        return;
                    }
                    return;
                }
                return;
            case 6:
                AddressViewModel viewModel1 = mViewModel;
                AddressRulesValidations addressRulesValidator1 = mValidatorAddressRulesValidator;
                if (addressRulesValidator1 != null) {
                    validatorAddressRulesValidatorJavaLangObjectNull = true;
                } else {
                    validatorAddressRulesValidatorJavaLangObjectNull = false;
                }
                if (validatorAddressRulesValidatorJavaLangObjectNull) {
                    if (viewModel1 != null) {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = true;
                    } else {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = false;
                    }
                    if (validatorAddressRulesValidatorJavaLangObjectNull2) {
                        addressRulesValidator1.validateAfterTextChange(viewModel1.getLine2());
                        return;
                    }
                    return;
                }
                return;
            case 8:
                AddressViewModel viewModel2 = mViewModel;
                AddressRulesValidations addressRulesValidator2 = mValidatorAddressRulesValidator;
                if (addressRulesValidator2 != null) {
                    validatorAddressRulesValidatorJavaLangObjectNull = true;
                } else {
                    validatorAddressRulesValidatorJavaLangObjectNull = false;
                }
                if (validatorAddressRulesValidatorJavaLangObjectNull) {
                    if (viewModel2 != null) {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = true;
                    } else {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = false;
                    }
                    if (validatorAddressRulesValidatorJavaLangObjectNull2) {
                        addressRulesValidator2.validateAfterTextChange(viewModel2.getCity());
                        return;
                    }
                    return;
                }
                return;
            case 10:
                AddressViewModel viewModel3 = mViewModel;
                AddressRulesValidations addressRulesValidator3 = mValidatorAddressRulesValidator;
                if (addressRulesValidator3 != null) {
                    validatorAddressRulesValidatorJavaLangObjectNull = true;
                } else {
                    validatorAddressRulesValidatorJavaLangObjectNull = false;
                }
                if (validatorAddressRulesValidatorJavaLangObjectNull) {
                    if (viewModel3 != null) {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = true;
                    } else {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = false;
                    }
                    if (validatorAddressRulesValidatorJavaLangObjectNull2) {
                        addressRulesValidator3.validateAfterTextChange(viewModel3.getStateProvinceCode());
                        return;
                    }
                    return;
                }
                return;
            case 12:
                AddressViewModel viewModel4 = mViewModel;
                AddressRulesValidations addressRulesValidator4 = mValidatorAddressRulesValidator;
                if (addressRulesValidator4 != null) {
                    validatorAddressRulesValidatorJavaLangObjectNull = true;
                } else {
                    validatorAddressRulesValidatorJavaLangObjectNull = false;
                }
                if (validatorAddressRulesValidatorJavaLangObjectNull) {
                    if (viewModel4 != null) {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = true;
                    } else {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = false;
                    }
                    if (validatorAddressRulesValidatorJavaLangObjectNull2) {
                        addressRulesValidator4.validateAfterTextChange(viewModel4.getPostalCode());
                        return;
                    }
                    return;
                }
                return;
            case 14:
                AddressViewModel addressViewModel = mViewModel;
                AddressRulesValidations addressRulesValidator5 = mValidatorAddressRulesValidator;
                if (addressRulesValidator5 != null) {
                    validatorAddressRulesValidatorJavaLangObjectNull = true;
                } else {
                    validatorAddressRulesValidatorJavaLangObjectNull = false;
                }
                if (validatorAddressRulesValidatorJavaLangObjectNull) {
                    if (addressViewModel != null) {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = true;
                    } else {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = false;
                    }
                    if (validatorAddressRulesValidatorJavaLangObjectNull2) {
                        addressRulesValidator5.validateAfterTextChange(addressViewModel.getPhone());
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void _internalCallbackOnTextChanged(int callbackId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        boolean validatorAddressRulesValidatorJavaLangObjectNull;
        AddressViewModel viewModel = mViewModel;
        AddressRulesValidations addressRulesValidator = mValidatorAddressRulesValidator;
        if (addressRulesValidator != null) {
            validatorAddressRulesValidatorJavaLangObjectNull = true;
        } else {
            validatorAddressRulesValidatorJavaLangObjectNull = false;
        }
        if (validatorAddressRulesValidatorJavaLangObjectNull && viewModel != null) {
            addressRulesValidator.validateOnTextChange(viewModel.getLine1());
        }
    }

    @Override
    public final void _internalCallbackOnFocusChange(int callbackId, View callbackArg_0, boolean callbackArg_1) {
        AddressViewModel viewModel;
        AddressRulesValidations addressRulesValidator;
        boolean validatorAddressRulesValidatorJavaLangObjectNull;
        boolean validatorAddressRulesValidatorJavaLangObjectNull2;
        switch (callbackId) {
            case 2:
                viewModel = mViewModel;
                addressRulesValidator = mValidatorAddressRulesValidator;
                if (addressRulesValidator != null) {
                    validatorAddressRulesValidatorJavaLangObjectNull = true;
                } else {
                    validatorAddressRulesValidatorJavaLangObjectNull = false;
                }
                if (validatorAddressRulesValidatorJavaLangObjectNull) {
                    if (viewModel != null) {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = true;
                    } else {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = false;
                    }
                    if (validatorAddressRulesValidatorJavaLangObjectNull2) {
                        addressRulesValidator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModel.getLine1());
                        return;
                    }
                    return;
                }
                return;
            case 7:
                viewModel = mViewModel;
                addressRulesValidator = mValidatorAddressRulesValidator;
                if (addressRulesValidator != null) {
                    validatorAddressRulesValidatorJavaLangObjectNull = true;
                } else {
                    validatorAddressRulesValidatorJavaLangObjectNull = false;
                }
                if (validatorAddressRulesValidatorJavaLangObjectNull) {
                    if (viewModel != null) {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = true;
                    } else {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = false;
                    }
                    if (validatorAddressRulesValidatorJavaLangObjectNull2) {
                        addressRulesValidator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModel.getLine2());
                        return;
                    }
                    return;
                }
                return;
            case 9:
                viewModel = mViewModel;
                addressRulesValidator = mValidatorAddressRulesValidator;
                if (addressRulesValidator != null) {
                    validatorAddressRulesValidatorJavaLangObjectNull = true;
                } else {
                    validatorAddressRulesValidatorJavaLangObjectNull = false;
                }
                if (validatorAddressRulesValidatorJavaLangObjectNull) {
                    if (viewModel != null) {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = true;
                    } else {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = false;
                    }
                    if (validatorAddressRulesValidatorJavaLangObjectNull2) {
                        addressRulesValidator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModel.getCity());
                        return;
                    }
                    return;
                }
                return;
            case 11:
                viewModel = mViewModel;
                addressRulesValidator = mValidatorAddressRulesValidator;
                if (addressRulesValidator != null) {
                    validatorAddressRulesValidatorJavaLangObjectNull = true;
                } else {
                    validatorAddressRulesValidatorJavaLangObjectNull = false;
                }
                if (validatorAddressRulesValidatorJavaLangObjectNull) {
                    if (viewModel != null) {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = true;
                    } else {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = false;
                    }
                    if (validatorAddressRulesValidatorJavaLangObjectNull2) {
                        addressRulesValidator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModel.getStateProvinceCode());
                        return;
                    }
                    return;
                }
                return;
            case 13:
                viewModel = mViewModel;
                addressRulesValidator = mValidatorAddressRulesValidator;
                if (addressRulesValidator != null) {
                    validatorAddressRulesValidatorJavaLangObjectNull = true;
                } else {
                    validatorAddressRulesValidatorJavaLangObjectNull = false;
                }
                if (validatorAddressRulesValidatorJavaLangObjectNull) {
                    if (viewModel != null) {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = true;
                    } else {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = false;
                    }
                    if (validatorAddressRulesValidatorJavaLangObjectNull2) {
                        addressRulesValidator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModel.getPostalCode());
                        return;
                    }
                    return;
                }
                return;
            case 15:
                viewModel = mViewModel;
                addressRulesValidator = mValidatorAddressRulesValidator;
                if (addressRulesValidator != null) {
                    validatorAddressRulesValidatorJavaLangObjectNull = true;
                } else {
                    validatorAddressRulesValidatorJavaLangObjectNull = false;
                }
                if (validatorAddressRulesValidatorJavaLangObjectNull) {
                    if (viewModel != null) {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = true;
                    } else {
                        validatorAddressRulesValidatorJavaLangObjectNull2 = false;
                    }
                    if (validatorAddressRulesValidatorJavaLangObjectNull2) {
                        addressRulesValidator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModel.getPhone());
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static VcoFragmentAddressMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil.inflate inflates the layout and creates the binding for it, which is cast to
     * this class.
     */
    public static VcoFragmentAddressMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (VcoFragmentAddressMyBinding) DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_my, root, attachToRoot, bindingComponent);
    }

    /**
     * Uses the default component from DataBindingUtil.
     */
    public static VcoFragmentAddressMyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressMyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then binds, so layout params from a parent are
        // not applied.
        return bind(inflater.inflate(R.layout.vco_fragment_address_my, null, false), bindingComponent);
    }

    /**
     * Binds an already inflated view using the default component.
     */
    public static VcoFragmentAddressMyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressMyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root view of this layout carries this tag; any other view throws, with its tag
        // in the message, instead of being bound.
        if ("layout/vco_fragment_address_my_0".equals(view.getTag())) {
            return new VcoFragmentAddressMyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
