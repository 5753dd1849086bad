/*
 * Binds an address form (two address lines, city, state, postal code, phone and an included name
 * layout) to an AddressViewModel and an AddressRulesValidations. Model-to-view updates run on
 * dirty bits: setters and onFieldChange OR bits into mDirtyFlags, requestRebind schedules
 * executeBindings, and executeBindings clears the flags and pushes only the fields whose bits were
 * set. View-to-model updates run the other way: each field's text watcher calls one of the
 * *TextListener classes to store the text in the view model, then after-text and focus callbacks
 * hand the stored value to the validator. Two clicks reveal the second address line or clear the
 * first. Instances come from the static inflate and bind methods, which check the root view's tag.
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

public class VcoFragmentAddressCommonBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {
    /**
     * Slot 0, the form root, includes the name layout; mapBindings places that included binding at
     * index 10 of the 18-entry view array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry ids but no bound expressions, keyed by id to their slots 11 through 17 in
     * the same array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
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

    private AddressRulesValidations mValidator;
    /**
     * Package-private so the *TextListener classes can read the current view model each time an
     * edit arrives.
     */
    AddressViewModel mViewModel;
    /**
     * Inverse listeners, one per edit text, handed to setTextWatcher so typed text flows back into
     * the view model.
     */
    private InverseBindingListener vcoAddressEtCityAttrChanged;
    private InverseBindingListener vcoAddressEtLine1AttrChanged;
    private InverseBindingListener vcoAddressEtLine2AttrChanged;
    private InverseBindingListener vcoAddressEtPhoneAttrChanged;
    private InverseBindingListener vcoAddressEtStateAttrChanged;
    private InverseBindingListener vcoAddressEtZipAttrChanged;
    /**
     * Bits for what executeBindings must refresh: 1 view model, 2 name layout, 4 validator, 8
     * line1, 16 showAddressLine2, 32 line2, 64 city, 128 state, 256 postal code, 512 phone, 1024
     * everything. Each field's mask is its own bit plus 1 and 1024, for example phone is 512 | 1 |
     * 1024 = 1537.
     */
    private long mDirtyFlags;
    public final VcoAddressNameViewBinding comVisaCheckoutAddressNameLayout;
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
     * Event wrappers built in the constructor, each holding a fixed source id that it passes back
     * to the matching _internalCallback method on this binding.
     */
    private final View.OnFocusChangeListener mPhoneFocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged mPhoneTextCallback;
    private final View.OnFocusChangeListener mZipFocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged mZipTextCallback;
    private final View.OnFocusChangeListener mStateFocusCallback;
    private final View.OnClickListener mClearLine1Callback;
    private final View.OnClickListener mShowLine2Callback;
    private final TextViewBindingAdapter.OnTextChanged mLine1BeforeTextCallback;
    private final View.OnFocusChangeListener mLine1FocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged mLine1TextCallback;
    private final TextViewBindingAdapter.AfterTextChanged mStateTextCallback;
    private final View.OnFocusChangeListener mCityFocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged mCityTextCallback;
    private final View.OnFocusChangeListener mLine2FocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged mLine2TextCallback;

    public VcoFragmentAddressCommonBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observed-field slots, which onFieldChange dispatches as 0 for the
        // view model and 1 for the name layout.
        super(bindingComponent, root, 2);
        // The listeners only look up their edit text when onChange runs, so creating them before
        // the views are mapped is fine.
        this.vcoAddressEtCityAttrChanged = new CityTextListener(this);
        this.vcoAddressEtLine1AttrChanged = new Line1TextListener(this);
        this.vcoAddressEtLine2AttrChanged = new Line2TextListener(this);
        this.vcoAddressEtPhoneAttrChanged = new PhoneTextListener(this);
        this.vcoAddressEtStateAttrChanged = new StateTextListener(this);
        this.vcoAddressEtZipAttrChanged = new ZipTextListener(this);
        // Sets every bit for now; invalidateAll at the end of the constructor replaces this with
        // 1024.
        this.mDirtyFlags = -1;
        // Walks the inflated tree and fills an 18-slot array according to sIncludes and
        // sViewsWithIds; the fixed indices below must match that mapping.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.comVisaCheckoutAddressNameLayout = (VcoAddressNameViewBinding) bindings[10];
        this.vcoAddressEtCity = (EditText) bindings[6];
        // Replaces the edit text's tag with the matching rule string from resources; the other
        // edit texts get the same treatment below.
        this.vcoAddressEtCity.setTag(root.getResources().getString(R.string.vco_rule_city));
        this.vcoAddressEtLine1 = (AutoCompleteTextView) bindings[1];
        this.vcoAddressEtLine1.setTag(root.getResources().getString(R.string.vco_rule_line1));
        this.vcoAddressEtLine2 = (EditText) bindings[5];
        this.vcoAddressEtLine2.setTag(root.getResources().getString(R.string.vco_rule_line2));
        this.vcoAddressEtPhone = (ClearableEditText) bindings[9];
        this.vcoAddressEtPhone.setTag(root.getResources().getString(R.string.vco_rule_phone_number));
        this.vcoAddressEtState = (AutoCompleteTextView) bindings[7];
        this.vcoAddressEtState.setTag(root.getResources().getString(R.string.vco_rule_state));
        this.vcoAddressEtZip = (EditText) bindings[8];
        this.vcoAddressEtZip.setTag(root.getResources().getString(R.string.vco_rule_zip));
        this.vcoAddressForm = (RelativeLayout) bindings[0];
        // Views bound by expressions only have their tag cleared.
        this.vcoAddressForm.setTag(null);
        this.vcoAddressIvEraseField = (ImageView) bindings[3];
        this.vcoAddressIvEraseField.setTag(null);
        this.vcoAddressIvLine2 = (ImageView) bindings[2];
        this.vcoAddressIvLine2.setTag(null);
        this.vcoAddressRlContainer = (RelativeLayout) bindings[11];
        this.vcoAddressTilCity = (TextInputLayout) bindings[13];
        this.vcoAddressTilLine1 = (TextInputLayout) bindings[12];
        this.vcoAddressTilLine2 = (TextInputLayout) bindings[4];
        this.vcoAddressTilLine2.setTag(null);
        this.vcoAddressTilPhone = (TextInputLayout) bindings[17];
        this.vcoAddressTilState = (TextInputLayout) bindings[15];
        this.vcoAddressTilZip = (TextInputLayout) bindings[16];
        this.vcoAddressVAnchorStateZip = (View) bindings[14];
        // Lets the root view be mapped back to this binding.
        setRootTag(root);
        this.mPhoneFocusCallback = new OnFocusChangeListener(this, 15);
        this.mPhoneTextCallback = new AfterTextChanged(this, 14);
        this.mZipFocusCallback = new OnFocusChangeListener(this, 13);
        this.mZipTextCallback = new AfterTextChanged(this, 12);
        this.mStateFocusCallback = new OnFocusChangeListener(this, 11);
        this.mClearLine1Callback = new OnClickListener(this, 5);
        this.mShowLine2Callback = new OnClickListener(this, 4);
        this.mLine1BeforeTextCallback = new OnTextChanged(this, 3);
        this.mLine1FocusCallback = new OnFocusChangeListener(this, 2);
        this.mLine1TextCallback = new AfterTextChanged(this, 1);
        this.mStateTextCallback = new AfterTextChanged(this, 10);
        this.mCityFocusCallback = new OnFocusChangeListener(this, 9);
        this.mCityTextCallback = new AfterTextChanged(this, 8);
        this.mLine2FocusCallback = new OnFocusChangeListener(this, 7);
        this.mLine2TextCallback = new AfterTextChanged(this, 6);
        // Makes the first executeBindings attach every listener and push every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1024;
        }
        // The included name layout is refreshed in full as well, through its own flags.
        this.comVisaCheckoutAddressNameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.comVisaCheckoutAddressNameLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.validator:
                setValidator((AddressRulesValidations) variable);
                break;
            case BR.viewModel:
                setViewModel((AddressViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * updateRegistration(0, ...) moves property-change observation from the old view model to the
     * new one (or to none for null), so its notifications reach onFieldChange as slot 0. Bit 1
     * then refreshes every field, and requestRebind schedules executeBindings.
     */
    public void setViewModel(AddressViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public AddressViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The validator is not observed, so only replacing the object marks bit 4, which passes it on
     * to the name layout. The callbacks read mValidator at event time, so a new validator takes
     * effect on the next event without waiting for a rebind.
     */
    public void setValidator(AddressRulesValidations Validator) {
        this.mValidator = Validator;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.validator);
        super.requestRebind();
    }

    public AddressRulesValidations getValidator() {
        return this.mValidator;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AddressViewModel) object, fieldId);
            case 1:
                return onChangeComVisaCheck((VcoAddressNameViewBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Turns one view-model property notification into its single dirty bit. For example, BR.city
     * sets 64, and mask 1089 in executeBindings then re-reads only the city. BR._all sets bit 1,
     * which every field mask contains, so all fields refresh. Unknown property ids return false.
     */
    private boolean onChangeViewModel(AddressViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.stateProvinceCode) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == BR.showAddressLine2) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == BR.phone) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == BR.postalCode) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == BR.city) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == BR.line2) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId != BR.line1) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    /**
     * Reacts only to a whole-object change of the included layout, setting bit 2 so a rebind is
     * scheduled; single-property notifications are ignored.
     */
    private boolean onChangeComVisaCheck(VcoAddressNameViewBinding ComVisaCheck, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddressViewModel viewModel = this.mViewModel;
        AddressRulesValidations validator = this.mValidator;
        String VMCity = null;
        String VMLine1 = null;
        String VMLine2 = null;
        String VMPhone = null;
        String VMStateProvinceCode = null;
        String VMPostalCode = null;
        int line2Visibility = 0;
        int showLine2ButtonVisibility = 0;
        boolean showAddressLine2 = false;
        // 2041 is the union of bit 1, bits 8 through 512 and bit 1024; if only the validator or
        // name-layout bits are set, no getter is called.
        if ((2041 & dirtyFlags) != 0) {
            // Each getter runs only when its own mask matches. With no view model the values stay
            // null and showAddressLine2 stays false.
            if ((1537 & dirtyFlags) != 0 && viewModel != null) {
                VMPhone = viewModel.getPhone();
            }
            if ((1153 & dirtyFlags) != 0 && viewModel != null) {
                VMStateProvinceCode = viewModel.getStateProvinceCode();
            }
            if ((1033 & dirtyFlags) != 0 && viewModel != null) {
                VMLine1 = viewModel.getLine1();
            }
            if ((1057 & dirtyFlags) != 0 && viewModel != null) {
                VMLine2 = viewModel.getLine2();
            }
            if ((1089 & dirtyFlags) != 0 && viewModel != null) {
                VMCity = viewModel.getCity();
            }
            if ((1281 & dirtyFlags) != 0 && viewModel != null) {
                VMPostalCode = viewModel.getPostalCode();
            }
            // If showAddressLine2 is true, the line2 field, its input layout and the erase icon
            // become VISIBLE and the add-line-2 icon becomes GONE. If it is false, or there is no
            // view model, the reverse applies.
            if ((1041 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    showAddressLine2 = viewModel.isShowAddressLine2();
                }
                if ((1041 & dirtyFlags) != 0) {
                    if (showAddressLine2) {
                        dirtyFlags |= 4096 | 16384;
                    } else {
                        dirtyFlags |= 2048 | 8192;
                    }
                }
                if (showAddressLine2) {
                    line2Visibility = View.VISIBLE;
                } else {
                    line2Visibility = View.GONE;
                }
                if (showAddressLine2) {
                    showLine2ButtonVisibility = View.GONE;
                } else {
                    showLine2ButtonVisibility = View.VISIBLE;
                }
            }
        }
        // Forwards the validator (bit 4) and the view model (bit 1) to the included name layout.
        if ((dirtyFlags & 1028) != 0) {
            this.comVisaCheckoutAddressNameLayout.setValidator(validator);
        }
        if ((dirtyFlags & 1025) != 0) {
            this.comVisaCheckoutAddressNameLayout.setViewModel(viewModel);
        }
        // Runs only on a full invalidation, so listeners are attached once rather than on every
        // pass. In setTextWatcher's argument order (before, on, after, inverse), the library calls
        // the on-callback and then the inverse listener from onTextChanged, and the after-callback
        // from afterTextChanged. That order means after-text validation reads the text the inverse
        // listener has just stored.
        if ((dirtyFlags & 1024) != 0) {
            this.vcoAddressEtCity.setOnFocusChangeListener(this.mCityFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtCity, null, null, this.mCityTextCallback, this.vcoAddressEtCityAttrChanged);
            this.vcoAddressEtLine1.setOnFocusChangeListener(this.mLine1FocusCallback);
            // Line1 also gets an on-text-change callback. It runs before line1's inverse listener
            // in the same watcher, so getLine1() inside it still returns the text from before this
            // edit.
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine1, null, this.mLine1BeforeTextCallback, this.mLine1TextCallback, this.vcoAddressEtLine1AttrChanged);
            this.vcoAddressEtLine2.setOnFocusChangeListener(this.mLine2FocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine2, null, null, this.mLine2TextCallback, this.vcoAddressEtLine2AttrChanged);
            this.vcoAddressEtPhone.setOnFocusChangeListener(this.mPhoneFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, null, this.mPhoneTextCallback, this.vcoAddressEtPhoneAttrChanged);
            this.vcoAddressEtState.setOnFocusChangeListener(this.mStateFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtState, null, null, this.mStateTextCallback, this.vcoAddressEtStateAttrChanged);
            this.vcoAddressEtZip.setOnFocusChangeListener(this.mZipFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtZip, null, null, this.mZipTextCallback, this.vcoAddressEtZipAttrChanged);
            this.vcoAddressIvEraseField.setOnClickListener(this.mClearLine1Callback);
            this.vcoAddressIvLine2.setOnClickListener(this.mShowLine2Callback);
        }
        // The library's setText returns early when the text is unchanged, so when the view model
        // reports back a value the inverse listener just stored, the field and its cursor are not
        // reset.
        if ((dirtyFlags & 1089) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtCity, VMCity);
        }
        if ((dirtyFlags & 1033) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtLine1, VMLine1);
        }
        if ((dirtyFlags & 1057) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtLine2, VMLine2);
        }
        // Line2, its input layout and the erase icon share one visibility; the add-line-2 icon
        // always takes the opposite.
        if ((dirtyFlags & 1041) != 0) {
            this.vcoAddressEtLine2.setVisibility(line2Visibility);
            this.vcoAddressIvEraseField.setVisibility(line2Visibility);
            this.vcoAddressIvLine2.setVisibility(showLine2ButtonVisibility);
            this.vcoAddressTilLine2.setVisibility(line2Visibility);
        }
        if ((dirtyFlags & 1537) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtPhone, VMPhone);
        }
        if ((dirtyFlags & 1153) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtState, VMStateProvinceCode);
        }
        if ((dirtyFlags & 1281) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtZip, VMPostalCode);
        }
        // Runs on every pass, even with no bits set here, so pending work in the name layout is
        // flushed together with this form.
        this.comVisaCheckoutAddressNameLayout.executePendingBindings();
    }

    @Override
    public final void _internalCallbackAfterTextChanged(int _sourceId, Editable editable) {
        boolean hasValidator = false;
        AddressViewModel viewModel;
        AddressRulesValidations validator;
        switch (_sourceId) {
            case 1:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    hasValidator = true;
                }
                if (hasValidator && viewModel != null) {
                    validator.validateAfterTextChange(viewModel.getLine1());
                }
                break;
            case 6:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    hasValidator = true;
                }
                if (hasValidator && viewModel != null) {
                    validator.validateAfterTextChange(viewModel.getLine2());
                }
                break;
            case 8:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    hasValidator = true;
                }
                if (hasValidator && viewModel != null) {
                    validator.validateAfterTextChange(viewModel.getCity());
                }
                break;
            case 10:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    hasValidator = true;
                }
                if (hasValidator && viewModel != null) {
                    validator.validateAfterTextChange(viewModel.getStateProvinceCode());
                }
                break;
            case 12:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    hasValidator = true;
                }
                if (hasValidator && viewModel != null) {
                    validator.validateAfterTextChange(viewModel.getPostalCode());
                }
                break;
            case 14:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    hasValidator = true;
                }
                if (hasValidator && viewModel != null) {
                    validator.validateAfterTextChange(viewModel.getPhone());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void _internalCallbackOnFocusChange(int _sourceId, View view, boolean hasFocus) {
        boolean hasValidator = false;
        AddressViewModel viewModel;
        AddressRulesValidations validator;
        switch (_sourceId) {
            case 2:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    hasValidator = true;
                }
                if (hasValidator && viewModel != null) {
                    validator.validateOnFocusChange(view, hasFocus, viewModel.getLine1());
                }
                break;
            case 7:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    hasValidator = true;
                }
                if (hasValidator && viewModel != null) {
                    validator.validateOnFocusChange(view, hasFocus, viewModel.getLine2());
                }
                break;
            case 9:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    hasValidator = true;
                }
                if (hasValidator && viewModel != null) {
                    validator.validateOnFocusChange(view, hasFocus, viewModel.getCity());
                }
                break;
            case 11:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    hasValidator = true;
                }
                if (hasValidator && viewModel != null) {
                    validator.validateOnFocusChange(view, hasFocus, viewModel.getStateProvinceCode());
                }
                break;
            case 13:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    hasValidator = true;
                }
                if (hasValidator && viewModel != null) {
                    validator.validateOnFocusChange(view, hasFocus, viewModel.getPostalCode());
                }
                break;
            case 15:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    hasValidator = true;
                }
                if (hasValidator && viewModel != null) {
                    validator.validateOnFocusChange(view, hasFocus, viewModel.getPhone());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void _internalCallbackOnTextChanged(int _sourceId, CharSequence text, int start, int before, int count) {
        boolean hasValidator = false;
        AddressViewModel viewModel = this.mViewModel;
        AddressRulesValidations validator = this.mValidator;
        if (validator != null) {
            hasValidator = true;
        }
        if (hasValidator && viewModel != null) {
            validator.validateOnTextChange(viewModel.getLine1());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int _sourceId, View view) {
        boolean hasViewModel = false;
        AddressViewModel viewModel;
        switch (_sourceId) {
            case 4:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    viewModel.setShowAddressLine2(true);
                }
                break;
            case 5:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    viewModel.clearLine1Data();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the default binding component.
     */
    public static VcoFragmentAddressCommonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and returns its binding, which resolves to this class
     * for this layout.
     */
    public static VcoFragmentAddressCommonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (VcoFragmentAddressCommonBinding) DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_common, root, attachToRoot, bindingComponent);
    }

    public static VcoFragmentAddressCommonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, then builds the binding through bind.
     */
    public static VcoFragmentAddressCommonBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.vco_fragment_address_common, null, false), bindingComponent);
    }

    public static VcoFragmentAddressCommonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a root whose tag is the layout's own marker string. Any other root, including
     * one with a null tag, throws a RuntimeException that names the tag it found.
     */
    public static VcoFragmentAddressCommonBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/vco_fragment_address_common_0".equals(view.getTag())) {
            return new VcoFragmentAddressCommonBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
