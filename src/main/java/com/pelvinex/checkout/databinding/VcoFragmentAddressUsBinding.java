/*
 * Binds the US address form layout to an AddressViewModel and an AddressRulesValidations in both
 * directions. Setting either object, or a property change from the observed view model, ORs a bit
 * into mDirtyFlags and requests a rebind; executeBindings then takes and clears those bits and
 * pushes only the affected values into the views. User edits travel back through the six inverse
 * listeners, while numbered focus, text and click callbacks land in the _internalCallback methods,
 * which hand field values to the validator or act on the view model. The included name layout gets
 * the same view model and validator and is bound at the end of each pass.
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
import android.widget.Spinner;
import android.widget.TextView;

import app.staples.R;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.vco.utils.AddressRulesValidations;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;
import com.pelvinex.checkout.widget.ClearableEditText;

public class VcoFragmentAddressUsBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener, OnTextChanged.Listener, OnFocusChangeListener.Listener {

    /**
     * Layout metadata shared by all instances: the name view is included under the root (index 0)
     * at binding slot 11, and six views with ids but no bound expressions get slots 12 to 17.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final EditText vcoAddressEtCity;
    public final AutoCompleteTextView vcoAddressEtLine1;
    public final EditText vcoAddressEtLine2;
    public final ClearableEditText vcoAddressEtPhone;
    public final EditText vcoAddressEtZipCode;
    public final RelativeLayout vcoAddressForm;
    public final ImageView vcoAddressIvEraseField;
    public final ImageView vcoAddressIvShowLine2;
    public final VcoAddressNameViewBinding vcoAddressNameLayout;
    public final RelativeLayout vcoAddressRlContainer;
    public final Spinner vcoAddressSpinnerState;
    public final TextInputLayout vcoAddressTilCity;
    public final TextInputLayout vcoAddressTilLine1;
    public final TextInputLayout vcoAddressTilLine2;
    public final TextInputLayout vcoAddressTilPhone;
    public final TextInputLayout vcoAddressTilZip;
    public final TextView vcoAddressTvStateHint;
    public final View vcoAnchorStateZip;
    /**
     * Each callback object is built in the constructor with its own source id so one set of
     * _internalCallback methods can tell them apart.
     */
    private final View.OnFocusChangeListener mCityFocusListener;
    private final TextViewBindingAdapter.AfterTextChanged mCityTextWatcher;
    private final View.OnFocusChangeListener mLine1FocusListener;
    private final TextViewBindingAdapter.OnTextChanged mLine1TextChangedCallback;
    private final TextViewBindingAdapter.AfterTextChanged mLine1AfterTextWatcher;
    private final View.OnFocusChangeListener mLine2FocusListener;
    private final TextViewBindingAdapter.AfterTextChanged mLine2TextWatcher;
    private final View.OnFocusChangeListener mPhoneFocusListener;
    private final TextViewBindingAdapter.AfterTextChanged mPhoneTextWatcher;
    private final View.OnClickListener mShowLine2Listener;
    private final View.OnFocusChangeListener mZipFocusListener;
    private final TextViewBindingAdapter.AfterTextChanged mZipTextWatcher;
    private final View.OnClickListener mClearLine1Listener;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[]{"vco_address_name_view"}, new int[]{11}, new int[]{R.layout.vco_address_name_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vco_address_rl_container, 12);
        sViewsWithIds.put(R.id.vco_address_til_line1, 13);
        sViewsWithIds.put(R.id.vco_address_til_city, 14);
        sViewsWithIds.put(R.id.vco_anchor_state_zip, 15);
        sViewsWithIds.put(R.id.vco_address_til_zip, 16);
        sViewsWithIds.put(R.id.vco_address_til_phone, 17);
    }

    /**
     * Each inverse listener holds this binding and reads mViewModel when fired, so edits go to
     * whichever view model is current at that moment.
     */
    private final InverseBindingListener cityBindingListener = new CityBindingListener(this);
    private final InverseBindingListener line1BindingListener = new Line1BindingListener(this);
    private final InverseBindingListener line2BindingListener = new Line2BindingListener(this);
    private final InverseBindingListener phoneBindingListener = new PhoneBindingListener(this);
    private final InverseBindingListener zipBindingListener = new ZipBindingListener(this);
    private final InverseBindingListener stateBindingListener = new StateBindingListener(this);
    /**
     * Package-private so the inverse listener classes can read it; null until setViewModel is
     * called, and every use checks for null.
     */
    AddressViewModel mViewModel;
    private AddressRulesValidations mValidator;
    /**
     * One bit per pending update: 1 view model replaced or wholly changed, 2 name layout changed,
     * 4 validator, 8 line1, 16 showAddressLine2, 32 line2, 64 city, 128 showSpinnerHint, 256
     * stateProvinceCode, 512 postalCode, 1024 phone, 2048 full rebind including listener
     * attachment. Starts at -1 until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1;

    public VcoFragmentAddressUsBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local fields: id 0 is the view model and id 1 the
        // included name layout, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // mapBindings walks the inflated tree into an 18-slot array; the indices cast below must
        // match the slots given in sIncludes and sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.vcoAddressEtCity = (EditText) bindings[6];
        // Input views get a rule string resource as their tag, and the focus callbacks pass the
        // view itself to the validator, so the tag travels with it; non-input bound views have
        // their tag cleared.
        this.vcoAddressEtCity.setTag(root.getResources().getString(R.string.vco_rule_city));
        this.vcoAddressEtLine1 = (AutoCompleteTextView) bindings[1];
        this.vcoAddressEtLine1.setTag(root.getResources().getString(R.string.vco_rule_line1));
        this.vcoAddressEtLine2 = (EditText) bindings[5];
        this.vcoAddressEtLine2.setTag(root.getResources().getString(R.string.vco_rule_line2));
        this.vcoAddressEtPhone = (ClearableEditText) bindings[10];
        this.vcoAddressEtPhone.setTag(root.getResources().getString(R.string.vco_rule_phone_number));
        this.vcoAddressEtZipCode = (EditText) bindings[9];
        this.vcoAddressEtZipCode.setTag(root.getResources().getString(R.string.vco_rule_zip));
        this.vcoAddressForm = (RelativeLayout) bindings[0];
        this.vcoAddressForm.setTag(null);
        this.vcoAddressIvEraseField = (ImageView) bindings[3];
        this.vcoAddressIvEraseField.setTag(null);
        this.vcoAddressIvShowLine2 = (ImageView) bindings[2];
        this.vcoAddressIvShowLine2.setTag(null);
        this.vcoAddressNameLayout = (VcoAddressNameViewBinding) bindings[11];
        this.vcoAddressRlContainer = (RelativeLayout) bindings[12];
        this.vcoAddressSpinnerState = (Spinner) bindings[8];
        this.vcoAddressSpinnerState.setTag(root.getResources().getString(R.string.vco_rule_state));
        this.vcoAddressTilCity = (TextInputLayout) bindings[14];
        this.vcoAddressTilLine1 = (TextInputLayout) bindings[13];
        this.vcoAddressTilLine2 = (TextInputLayout) bindings[4];
        this.vcoAddressTilLine2.setTag(null);
        this.vcoAddressTilPhone = (TextInputLayout) bindings[17];
        this.vcoAddressTilZip = (TextInputLayout) bindings[16];
        this.vcoAddressTvStateHint = (TextView) bindings[7];
        this.vcoAddressTvStateHint.setTag(null);
        this.vcoAnchorStateZip = (View) bindings[15];
        setRootTag(root);
        // Source ids 1 to 13 fixed here are the case labels in the _internalCallback switches;
        // changing one without the other quietly disconnects that callback.
        this.mPhoneFocusListener = new OnFocusChangeListener(this, 13);
        this.mPhoneTextWatcher = new AfterTextChanged(this, 12);
        this.mZipFocusListener = new OnFocusChangeListener(this, 11);
        this.mZipTextWatcher = new AfterTextChanged(this, 10);
        this.mCityFocusListener = new OnFocusChangeListener(this, 9);
        this.mCityTextWatcher = new AfterTextChanged(this, 8);
        this.mLine2FocusListener = new OnFocusChangeListener(this, 7);
        this.mLine2TextWatcher = new AfterTextChanged(this, 6);
        this.mClearLine1Listener = new OnClickListener(this, 5);
        this.mShowLine2Listener = new OnClickListener(this, 4);
        this.mLine1TextChangedCallback = new OnTextChanged(this, 3);
        this.mLine1FocusListener = new OnFocusChangeListener(this, 2);
        this.mLine1AfterTextWatcher = new AfterTextChanged(this, 1);
        // Marks everything dirty so the first executeBindings attaches the listeners and fills
        // every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 2048 is part of every mask tested in executeBindings, so the
        // next pass updates every view whatever bits were pending before.
        synchronized (this) {
            this.mDirtyFlags = 2048;
        }
        // The included layout is invalidated as well, and requestRebind only schedules the pass
        // instead of running it now.
        this.vcoAddressNameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while this binding or the included name layout still has work queued.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.vcoAddressNameLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model and validator ids are accepted; any other id returns false, telling
        // the caller the variable does not belong to this layout.
        switch (variableId) {
            case BR.validator:
                setValidator((AddressRulesValidations) variable);
                return true;
            case BR.viewModel:
                setViewModel((AddressViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(AddressViewModel viewModel) {
        // Registers this binding as observer of the new view model under local field id 0, so its
        // property notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 is part of every view-model mask, so replacing the model refreshes all fields,
            // visibilities, the spinner and the name layout's model.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public AddressViewModel getViewModel() {
        return this.mViewModel;
    }

    public void setValidator(AddressRulesValidations validator) {
        // The validator is not observed: bit 4 only makes executeBindings hand it to the name
        // layout, and the callbacks read mValidator directly when they fire.
        this.mValidator = validator;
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
                return onChangeVcoAddressNa((VcoAddressNameViewBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(AddressViewModel ViewModel, int fieldId) {
        // Maps each observed property to its own bit so executeBindings touches only that view;
        // for example a phone change sets 1024, which matches mask 3073 but not 2057, so only the
        // phone field is rewritten. Unknown properties return false and are ignored.
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case BR.city:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            case BR.line1:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case BR.line2:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case BR.phone:
                synchronized (this) {
                    this.mDirtyFlags |= 1024;
                }
                return true;
            case BR.postalCode:
                synchronized (this) {
                    this.mDirtyFlags |= 512;
                }
                return true;
            case BR.showAddressLine2:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case BR.showSpinnerHint:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            case BR.stateProvinceCode:
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeVcoAddressNa(VcoAddressNameViewBinding vcoAddressNa, int fieldId) {
        // Only a whole-object change of the name layout is tracked, via bit 2, which keeps
        // hasPendingBindings true until the next pass clears the flags.
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddressViewModel viewModel = this.mViewModel;
        AddressRulesValidations validator = this.mValidator;
        // Defaults for when the block below is skipped; each view is written only when its own
        // mask matches, which is also when its value is computed.
        int spinnerHintVisibility = 0;
        String stateProvinceCode = null;
        String line1 = null;
        String city = null;
        String postalCode = null;
        int line2ButtonVisibility;
        String line2;
        String phone;
        int line2FieldVisibility;
        // 4089 covers every bit from 1 to 2048 except 2 and 4, so model values are read only when
        // a model change or full rebind is pending. Each mask below is 2048 plus 1 plus the
        // property's own bit, e.g. 2057 = 2048 + 8 + 1 for line1.
        if ((4089 & dirtyFlags) != 0) {
            // With no view model every value stays null or false, so a full pass writes null text
            // into the fields.
            if ((3073 & dirtyFlags) != 0 && viewModel != null) {
                phone = viewModel.getPhone();
            } else {
                phone = null;
            }
            if ((2305 & dirtyFlags) != 0 && viewModel != null) {
                stateProvinceCode = viewModel.getStateProvinceCode();
            } else {
                stateProvinceCode = null;
            }
            if ((2057 & dirtyFlags) != 0 && viewModel != null) {
                line1 = viewModel.getLine1();
            } else {
                line1 = null;
            }
            if ((2081 & dirtyFlags) != 0 && viewModel != null) {
                line2 = viewModel.getLine2();
            } else {
                line2 = null;
            }
            if ((2177 & dirtyFlags) != 0) {
                boolean showSpinnerHint;
                if (viewModel != null) {
                    showSpinnerHint = viewModel.isShowSpinnerHint();
                } else {
                    showSpinnerHint = false;
                }
                if ((2177 & dirtyFlags) != 0) {
                    if (showSpinnerHint) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
                // A hidden hint is INVISIBLE rather than GONE, so it keeps its space in the
                // layout.
                spinnerHintVisibility = showSpinnerHint ? View.VISIBLE : View.INVISIBLE;
            }
            if ((2113 & dirtyFlags) != 0 && viewModel != null) {
                city = viewModel.getCity();
            }
            if ((2561 & dirtyFlags) != 0 && viewModel != null) {
                postalCode = viewModel.getPostalCode();
            }
            if ((2065 & dirtyFlags) != 0) {
                boolean showAddressLine2;
                if (viewModel != null) {
                    showAddressLine2 = viewModel.isShowAddressLine2();
                } else {
                    showAddressLine2 = false;
                }
                if ((2065 & dirtyFlags) != 0) {
                    if (showAddressLine2) {
                        dirtyFlags = dirtyFlags | 32768 | 131072;
                    } else {
                        dirtyFlags = dirtyFlags | 16384 | 65536;
                    }
                }
                // Button and line2 field exclude each other: when showAddressLine2 is true the
                // button is GONE and the field, its layout and the erase icon are VISIBLE; without
                // a view model the flag counts as false.
                line2ButtonVisibility = showAddressLine2 ? View.GONE : View.VISIBLE;
                line2FieldVisibility = showAddressLine2 ? View.VISIBLE : View.GONE;
            } else {
                line2ButtonVisibility = 0;
                line2FieldVisibility = 0;
            }
        } else {
            postalCode = null;
            line2FieldVisibility = 0;
            city = null;
            line2 = null;
            line2ButtonVisibility = 0;
            phone = null;
            spinnerHintVisibility = 0;
        }
        // Listeners are attached only on the first full binding pass.
        if ((2048 & dirtyFlags) != 0) {
            // invalidateAll sets only 2048, so this block runs on the constructor's pass and again
            // after any later invalidateAll. Each setTextWatcher pairs a validation callback with
            // an inverse listener, and line1 also gets an on-text-changed callback.
            this.vcoAddressEtCity.setOnFocusChangeListener(this.mCityFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtCity, null, null, this.mCityTextWatcher, this.cityBindingListener);
            this.vcoAddressEtLine1.setOnFocusChangeListener(this.mLine1FocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine1, null, this.mLine1TextChangedCallback, this.mLine1AfterTextWatcher, this.line1BindingListener);
            this.vcoAddressEtLine2.setOnFocusChangeListener(this.mLine2FocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine2, null, null, this.mLine2TextWatcher, this.line2BindingListener);
            this.vcoAddressEtPhone.setOnFocusChangeListener(this.mPhoneFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, null, this.mPhoneTextWatcher, this.phoneBindingListener);
            this.vcoAddressEtZipCode.setOnFocusChangeListener(this.mZipFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtZipCode, null, null, this.mZipTextWatcher, this.zipBindingListener);
            this.vcoAddressIvEraseField.setOnClickListener(this.mClearLine1Listener);
            this.vcoAddressIvShowLine2.setOnClickListener(this.mShowLine2Listener);
        }
        if ((2113 & dirtyFlags) != 0) {
            // Text is written only when its mask matched, so a change to city alone (bit 64)
            // leaves the other fields untouched.
            TextViewBindingAdapter.setText(this.vcoAddressEtCity, city);
        }
        if ((2057 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtLine1, line1);
        }
        if ((2081 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtLine2, line2);
        }
        if ((2065 & dirtyFlags) != 0) {
            // The erase icon shares the line2 field's visibility value.
            this.vcoAddressEtLine2.setVisibility(line2FieldVisibility);
            this.vcoAddressIvEraseField.setVisibility(line2FieldVisibility);
            this.vcoAddressIvShowLine2.setVisibility(line2ButtonVisibility);
            this.vcoAddressTilLine2.setVisibility(line2FieldVisibility);
        }
        if ((3073 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtPhone, phone);
        }
        if ((2561 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtZipCode, postalCode);
        }
        if ((2052 & dirtyFlags) != 0) {
            // The name layout gets the validator only on bit 4 or a full pass, and the view model
            // only on bit 1 or a full pass.
            this.vcoAddressNameLayout.setValidator(validator);
        }
        if ((2049 & dirtyFlags) != 0) {
            this.vcoAddressNameLayout.setViewModel(viewModel);
        }
        if ((2305 & dirtyFlags) != 0) {
            // The spinner receives the state code together with StateBindingListener, so a user's
            // selection can be written back into the model.
            AddressViewModel.bindSpinnerData(this.vcoAddressSpinnerState, stateProvinceCode, this.stateBindingListener);
        }
        if ((2177 & dirtyFlags) != 0) {
            this.vcoAddressTvStateHint.setVisibility(spinnerHintVisibility);
        }
        // Runs every pass, so values just set on the included layout are applied before this pass
        // ends.
        this.vcoAddressNameLayout.executePendingBindings();
    }

    @Override
    public final void _internalCallbackOnFocusChange(int sourceId, View callbackArg_0, boolean callbackArg_1) {
        switch (sourceId) {
            case 2: {
                AddressViewModel viewModel = this.mViewModel;
                AddressRulesValidations validator = this.mValidator;
                if ((validator != null) && (viewModel != null)) {
                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModel.getLine1());
                    return;
                }
                return;
            }
            case 7: {
                AddressViewModel viewModel = this.mViewModel;
                AddressRulesValidations validator = this.mValidator;
                if ((validator != null) && (viewModel != null)) {
                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModel.getLine2());
                    return;
                }
                return;
            }
            case 9: {
                AddressViewModel viewModel = this.mViewModel;
                AddressRulesValidations validator = this.mValidator;
                if ((validator != null) && (viewModel != null)) {
                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModel.getCity());
                    return;
                }
                return;
            }
            case 11: {
                AddressViewModel viewModel = this.mViewModel;
                AddressRulesValidations validator = this.mValidator;
                if ((validator != null) && (viewModel != null)) {
                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModel.getPostalCode());
                    return;
                }
                return;
            }
            case 13: {
                AddressViewModel viewModel = this.mViewModel;
                AddressRulesValidations validator = this.mValidator;
                if ((validator != null) && (viewModel != null)) {
                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModel.getPhone());
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId, Editable callbackArg_0) {
        switch (sourceId) {
            case 1: {
                AddressViewModel viewModel = this.mViewModel;
                AddressRulesValidations validator = this.mValidator;
                if ((validator != null) && (viewModel != null)) {
                    validator.validateAfterTextChange(viewModel.getLine1());
                    return;
                }
                return;
            }
            case 6: {
                AddressViewModel viewModel = this.mViewModel;
                AddressRulesValidations validator = this.mValidator;
                if ((validator != null) && (viewModel != null)) {
                    validator.validateAfterTextChange(viewModel.getLine2());
                    return;
                }
                return;
            }
            case 8: {
                AddressViewModel viewModel = this.mViewModel;
                AddressRulesValidations validator = this.mValidator;
                if ((validator != null) && (viewModel != null)) {
                    validator.validateAfterTextChange(viewModel.getCity());
                    return;
                }
                return;
            }
            case 10: {
                AddressViewModel viewModel = this.mViewModel;
                AddressRulesValidations validator = this.mValidator;
                if ((validator != null) && (viewModel != null)) {
                    validator.validateAfterTextChange(viewModel.getPostalCode());
                    return;
                }
                return;
            }
            case 12: {
                AddressViewModel viewModel = this.mViewModel;
                AddressRulesValidations validator = this.mValidator;
                if ((validator != null) && (viewModel != null)) {
                    validator.validateAfterTextChange(viewModel.getPhone());
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Id 4 sets showAddressLine2, which, once the model reports that change, sets bit 16 and
        // swaps button and field visibility on the next pass; id 5 clears line1 through the view
        // model.
        switch (sourceId) {
            case 4: {
                AddressViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.setShowAddressLine2(true);
                    return;
                }
                return;
            }
            case 5: {
                AddressViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.clearLine1Data();
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence callbackArg_0, int arg1, int callbackArg_2, int arg3) {
        AddressViewModel viewModel = this.mViewModel;
        AddressRulesValidations validator = this.mValidator;
        if ((validator != null) && (viewModel != null)) {
            validator.validateOnTextChange(viewModel.getLine1());
        }
    }

    /**
     * Variants with a parent go through DataBindingUtil.inflate; the default component is used
     * when none is given.
     */
    public static VcoFragmentAddressUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (VcoFragmentAddressUsBinding) DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_us, root, attachToRoot, bindingComponent);
    }

    public static VcoFragmentAddressUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressUsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the resulting root directly.
        return bind(inflater.inflate(R.layout.vco_fragment_address_us, null, false), bindingComponent);
    }

    public static VcoFragmentAddressUsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressUsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one with a null tag,
        // gets a RuntimeException naming the tag found.
        if ("layout/vco_fragment_address_us_0".equals(view.getTag())) {
            return new VcoFragmentAddressUsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
