/*
 * Binds a checkout address form to an AddressViewModel and an AddressRulesValidations instance,
 * keeping five text fields (line1, line2, postal code, city and phone) in two-way sync and sending
 * their focus and text events to the validator. Setters and view-model property notifications only
 * set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits,
 * then copies just the affected values into the views and into the included name-view binding.
 * Text typed by the user flows back through the inverse listeners into the view-model setters. The
 * numbered callback objects route every focus or text event to one of three _internalCallback
 * methods, which pick the field by id and validate the view model's current value.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.AfterTextChanged;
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
import android.widget.RelativeLayout;

import app.staples.R;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.vco.utils.AddressRulesValidations;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;
import com.pelvinex.checkout.widget.ClearableEditText;

/**
 * Holds the mapped views as final fields. mViewModel and mValidator are the only inputs and either
 * may be null: with no view model the bound texts are set to null, and validation events are
 * dropped.
 */
public class VcoFragmentAddressPlBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {

    /**
     * Describes the one included layout: slot 0 (the form root) includes vco_address_name_view,
     * whose binding lands in slot 6 of the 14-slot bindings array.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have an id but no binding expression to slots 7 to 13 of the
     * bindings array, so mapBindings can fill the matching final fields.
     */
    private static final SparseIntArray sViewsWithIds;
    public final VcoAddressNameViewBinding vcoAddressNameLayout;
    public final RelativeLayout vcoAddressForm;
    public final TextInputLayout vcoAddressTilLine1;
    public final TextInputLayout vcoAddressTilLine2;
    public final TextInputLayout vcoAddressTilPhone;
    public final TextInputLayout vcoAddressTilCity;
    public final View vcoAnchorStateZip;
    public final ClearableEditText vcoAddressEtPhone;
    public final TextInputLayout vcoAddressTilZip;
    public final EditText vcoAddressEtLine2;
    public final AutoCompleteTextView vcoAddressEtLine1;
    public final EditText vcoAddressEtCity;
    public final EditText vcoAddressEtZip;
    /**
     * Bit set of pending work, guarded by synchronized(this). The bits are: 0x1 view model
     * replaced or wholly changed, 0x2 included name layout changed, 0x4 validator, 0x8 line1, 0x10
     * line2, 0x20 postalCode, 0x40 city, 0x80 phone, and 0x100 full rebind. It starts at -1, but
     * the constructor's invalidateAll overwrites it with 0x100.
     */
    private long mDirtyFlags = -1;
    /**
     * The inverse listeners and callbacks read this field on each event rather than capturing it,
     * so a later setViewModel affects them without reattaching any listener.
     */
    AddressViewModel mViewModel;
    private AddressRulesValidations mValidator;
    public final RelativeLayout vcoAddressRlContainer;
    /**
     * Each callback object carries a fixed id that is passed back to this class. Ids 2, 5, 7, 9
     * and 11 are focus changes, and ids 1, 4, 6, 8 and 10 are after-text changes, for line1,
     * line2, zip, city and phone in that order. Id 3 is line1's on-text change.
     */
    private final View.OnFocusChangeListener mCallback368;
    private final TextViewBindingAdapter.OnTextChanged mCallback360;
    private final TextViewBindingAdapter.AfterTextChanged mCallback361;
    private final View.OnFocusChangeListener mCallback362;
    private final TextViewBindingAdapter.AfterTextChanged mCallback363;
    private final View.OnFocusChangeListener mCallback364;
    private final TextViewBindingAdapter.AfterTextChanged mCallback365;
    private final View.OnFocusChangeListener mCallback366;
    private final TextViewBindingAdapter.AfterTextChanged mCallback367;
    private final TextViewBindingAdapter.AfterTextChanged mCallback358;
    private final View.OnFocusChangeListener mCallback359;
    /**
     * Pushes the city field's current text into the view model whenever the text watcher reports a
     * change; with no view model the typed text just stays in the view. The four listeners below
     * do the same for line1, line2, phone and postal code.
     */
    private InverseBindingListener vcoAddressEtCityandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.city
            String city = TextViewBindingAdapter.getTextString(vcoAddressEtCity);
            // Copies the field into a local, so the null check and the setter call act on the same
            // object.
            AddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setCity(city);
            }
        }
    };
    private InverseBindingListener vcoAddressEtLine1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.line1
            String line1 = TextViewBindingAdapter.getTextString(vcoAddressEtLine1);
            AddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setLine1(line1);
            }
        }
    };
    private InverseBindingListener vcoAddressEtLine2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.line2
            String line2 = TextViewBindingAdapter.getTextString(vcoAddressEtLine2);
            AddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setLine2(line2);
            }
        }
    };
    private InverseBindingListener vcoAddressEtPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.phone
            String phone = TextViewBindingAdapter.getTextString(vcoAddressEtPhone);
            AddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setPhone(phone);
            }
        }
    };
    private InverseBindingListener vcoAddressEtZipandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.postalCode
            String postalCode = TextViewBindingAdapter.getTextString(vcoAddressEtZip);
            AddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setPostalCode(postalCode);
            }
        }
    };

    static {
        // Fourteen slots in all: 0 is the form root, 1 to 5 are line1, line2, zip, city and phone,
        // 6 is the included name view, and 7 to 13 are the views listed in sViewsWithIds.
        sIncludes = new IncludedLayouts(14);
        sIncludes.setIncludes(0,
                new String[]{"vco_address_name_view"},
                new int[]{6},
                new int[]{R.layout.vco_address_name_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vco_address_rl_container, 7);
        sViewsWithIds.put(R.id.vco_address_til_line1, 8);
        sViewsWithIds.put(R.id.vco_address_til_line2, 9);
        sViewsWithIds.put(R.id.vco_anchor_state_zip, 10);
        sViewsWithIds.put(R.id.vco_address_til_zip, 11);
        sViewsWithIds.put(R.id.vco_address_til_city, 12);
        sViewsWithIds.put(R.id.vco_address_til_phone, 13);
    }

    /**
     * Casts each slot of the mapped array into its typed field, so the slot numbers must match
     * sIncludes and sViewsWithIds exactly, or a ClassCastException is thrown here. Reached through
     * bind after the root tag check.
     */
    public VcoFragmentAddressPlBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable local fields: 0 for the view model and 1 for the
        // included name binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.vcoAddressEtCity = (EditText) bindings[4];
        // After mapping, each edit text's tag is replaced with a rule string resource. The view
        // itself is what validateOnFocusChange later receives.
        this.vcoAddressEtCity.setTag(root.getResources().getString(R.string.vco_rule_city));
        this.vcoAddressEtLine1 = (AutoCompleteTextView) bindings[1];
        this.vcoAddressEtLine1.setTag(root.getResources().getString(R.string.vco_rule_line1));
        this.vcoAddressEtLine2 = (EditText) bindings[2];
        this.vcoAddressEtLine2.setTag(root.getResources().getString(R.string.vco_rule_line2));
        this.vcoAddressEtPhone = (ClearableEditText) bindings[5];
        this.vcoAddressEtPhone.setTag(root.getResources().getString(R.string.vco_rule_phone_number));
        this.vcoAddressEtZip = (EditText) bindings[3];
        this.vcoAddressEtZip.setTag(root.getResources().getString(R.string.vco_rule_zip));
        this.vcoAddressForm = (RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag below then ties this binding to
        // the root view.
        this.vcoAddressForm.setTag(null);
        this.vcoAddressNameLayout = (VcoAddressNameViewBinding) bindings[6];
        this.vcoAddressRlContainer = (RelativeLayout) bindings[7];
        this.vcoAddressTilCity = (TextInputLayout) bindings[12];
        this.vcoAddressTilLine1 = (TextInputLayout) bindings[8];
        this.vcoAddressTilLine2 = (TextInputLayout) bindings[9];
        this.vcoAddressTilPhone = (TextInputLayout) bindings[13];
        this.vcoAddressTilZip = (TextInputLayout) bindings[11];
        this.vcoAnchorStateZip = (View) bindings[10];
        setRootTag(root);
        // listeners
        this.mCallback368 = new OnFocusChangeListener(this, 11);
        this.mCallback360 = new OnTextChanged(this, 3);
        this.mCallback361 = new AfterTextChanged(this, 4);
        this.mCallback362 = new OnFocusChangeListener(this, 5);
        this.mCallback363 = new AfterTextChanged(this, 6);
        this.mCallback364 = new OnFocusChangeListener(this, 7);
        this.mCallback365 = new AfterTextChanged(this, 8);
        this.mCallback366 = new OnFocusChangeListener(this, 9);
        this.mCallback367 = new AfterTextChanged(this, 10);
        this.mCallback358 = new AfterTextChanged(this, 1);
        this.mCallback359 = new OnFocusChangeListener(this, 2);
        // Schedules the first executeBindings with every field and listener pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them. 0x100 alone is enough, because every
        // mask tested in executeBindings includes it, so all values are reread and all listeners
        // reattached.
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        // The included name binding is invalidated too, since hasPendingBindings also counts its
        // pending state.
        vcoAddressNameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no pending bits of its own, this binding may still have work waiting in the
        // included name binding.
        return vcoAddressNameLayout.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean isVariableSet = false;
        // Dispatches on the local field id given at registration. It returns true only when a
        // dirty bit was set, and false for any other id.
        switch (localFieldId) {
            case 1:
                isVariableSet = onChangeVcoAddressNa((VcoAddressNameViewBinding) object, fieldId);
                break;
            case 0:
                isVariableSet = onChangeViewModel((AddressViewModel) object, fieldId);
                break;
        }
        return isVariableSet;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean isVariableSet = false;
        // Unknown variable ids fall through and return false, which tells the caller that the
        // variable doesn't belong to this layout.
        switch (variableId) {
            case BR.validator:
                setValidator((AddressRulesValidations) variable);
                isVariableSet = true;
                break;
            case BR.viewModel:
                setViewModel((AddressViewModel) variable);
                isVariableSet = true;
                break;
        }
        return isVariableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under one lock, so changes that arrive while the views are
        // being updated set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelLine2 = null;
        String viewModelPhone = null;
        String viewModelLine1 = null;
        String viewModelCity = null;
        String viewModelPostalCode = null;
        AddressViewModel viewModel = mViewModel;
        AddressRulesValidations validator = mValidator;

        // Each field mask is that field's own bit plus 0x1 and 0x100. Example: a phone change sets
        // 0x80. 0x80 & 0x181 is nonzero, so phone is reread and written; 0x80 & 0x109 is 0, so
        // line1 is left alone; and 0x80 & 0x100 is 0, so no listener is reattached.
        if ((dirtyFlags & 0x1f9L) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                // With no view model the value stays null, and the matching field is set to null
                // below.
                if (viewModel != null) {
                    // Observed: viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                if (viewModel != null) {
                    // Observed: viewModel.line1
                    viewModelLine1 = viewModel.getLine1();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (viewModel != null) {
                    // Observed: viewModel.line2
                    viewModelLine2 = viewModel.getLine2();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (viewModel != null) {
                    // Observed: viewModel.city
                    viewModelCity = viewModel.getCity();
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                if (viewModel != null) {
                    // Observed: viewModel.postalCode
                    viewModelPostalCode = viewModel.getPostalCode();
                }
            }
        }
        // focus and text watchers are attached only on a full rebind
        if ((dirtyFlags & 0x100L) != 0) {
            // setTextWatcher puts each field's after-text callback and inverse listener on one
            // watcher; only line1 also gets an on-text callback. These listeners read mViewModel
            // and mValidator at event time, so they are attached once rather than on every
            // variable change.
            this.vcoAddressEtCity.setOnFocusChangeListener(this.mCallback366);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtCity, null, null, this.mCallback365, this.vcoAddressEtCityandroidTextAttrChanged);
            this.vcoAddressEtLine1.setOnFocusChangeListener(this.mCallback359);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine1, null, this.mCallback360, this.mCallback358, this.vcoAddressEtLine1androidTextAttrChanged);
            this.vcoAddressEtLine2.setOnFocusChangeListener(this.mCallback362);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine2, null, null, this.mCallback361, this.vcoAddressEtLine2androidTextAttrChanged);
            this.vcoAddressEtPhone.setOnFocusChangeListener(this.mCallback368);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, null, this.mCallback367, this.vcoAddressEtPhoneandroidTextAttrChanged);
            this.vcoAddressEtZip.setOnFocusChangeListener(this.mCallback364);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtZip, null, null, this.mCallback363, this.vcoAddressEtZipandroidTextAttrChanged);
        }
        // viewModel.city
        if ((dirtyFlags & 0x141L) != 0) {
            // setText skips the write when the view already holds equal text, which stops two-way
            // binding from feeding the same value back and forth between view and view model.
            TextViewBindingAdapter.setText(this.vcoAddressEtCity, viewModelCity);
        }
        // viewModel.line1
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtLine1, viewModelLine1);
        }
        // viewModel.line2
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtLine2, viewModelLine2);
        }
        // viewModel.phone
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtPhone, viewModelPhone);
        }
        // viewModel.postalCode
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtZip, viewModelPostalCode);
        }
        // The validator reaches the name binding only through this push; mask 0x104 fires on
        // setValidator or on a full rebind.
        if ((dirtyFlags & 0x104L) != 0) {
            this.vcoAddressNameLayout.setValidator(validator);
        }
        // Mask 0x101 fires on setViewModel, on an _all change from the view model, or on a full
        // rebind, but not on single-field changes such as 0x8.
        if ((dirtyFlags & 0x101L) != 0) {
            this.vcoAddressNameLayout.setViewModel(viewModel);
        }
        // Runs the included binding's pending work right away, so both parts of the form show
        // values from the same pass.
        vcoAddressNameLayout.executePendingBindings();
    }

    @Override
    public final void _internalCallbackOnFocusChange(int id, android.view.View view, boolean hasFocus) {
        // Each case validates a different field with the view passed in by the listener and the
        // view model's stored value, not the view's own text. If either variable is null the event
        // is dropped without validation.
        switch (id) {
            case 2: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                // Equivalent to a plain null check on validator; the view-model test below works
                // the same way.
                if ((validator != null ? 1 : 0) != 0) {
                    if ((viewModel == null ? 0 : 1) != 0) {
                        String line1 = viewModel.getLine1();
                        validator.validateOnFocusChange(view, hasFocus, line1);
                    }
                }
                break;
            }
            case 5: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                if ((validator != null ? 1 : 0) != 0) {
                    if ((viewModel == null ? 0 : 1) != 0) {
                        String line2 = viewModel.getLine2();
                        validator.validateOnFocusChange(view, hasFocus, line2);
                    }
                }
                break;
            }
            case 7: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                if ((validator != null ? 1 : 0) != 0) {
                    if ((viewModel == null ? 0 : 1) != 0) {
                        String postalCode = viewModel.getPostalCode();
                        validator.validateOnFocusChange(view, hasFocus, postalCode);
                    }
                }
                break;
            }
            case 9: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                if ((validator != null ? 1 : 0) != 0) {
                    if ((viewModel == null ? 0 : 1) != 0) {
                        String city = viewModel.getCity();
                        validator.validateOnFocusChange(view, hasFocus, city);
                    }
                }
                break;
            }
            case 11: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                if ((validator != null ? 1 : 0) != 0) {
                    if ((viewModel == null ? 0 : 1) != 0) {
                        String phone = viewModel.getPhone();
                        validator.validateOnFocusChange(view, hasFocus, phone);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackAfterTextChanged(int id, Editable arg1) {
        // Ids match the after-text callbacks. The Editable argument is unused and the value comes
        // from the view model: the watcher reports onTextChanged, where the inverse listener runs,
        // before afterTextChanged.
        switch (id) {
            case 1: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                if ((validator != null ? 1 : 0) != 0) {
                    if ((viewModel == null ? 0 : 1) != 0) {
                        String line1 = viewModel.getLine1();
                        validator.validateAfterTextChange(line1);
                    }
                }
                break;
            }
            case 4: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                if ((validator != null ? 1 : 0) != 0) {
                    if ((viewModel == null ? 0 : 1) != 0) {
                        String line2 = viewModel.getLine2();
                        validator.validateAfterTextChange(line2);
                    }
                }
                break;
            }
            case 6: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                if ((validator != null ? 1 : 0) != 0) {
                    if ((viewModel == null ? 0 : 1) != 0) {
                        String postalCode = viewModel.getPostalCode();
                        validator.validateAfterTextChange(postalCode);
                    }
                }
                break;
            }
            case 8: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                if ((validator != null ? 1 : 0) != 0) {
                    if ((viewModel == null ? 0 : 1) != 0) {
                        String city = viewModel.getCity();
                        validator.validateAfterTextChange(city);
                    }
                }
                break;
            }
            case 10: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                if ((validator != null ? 1 : 0) != 0) {
                    if ((viewModel == null ? 0 : 1) != 0) {
                        String phone = viewModel.getPhone();
                        validator.validateAfterTextChange(phone);
                    }
                }
                break;
            }
        }
    }

    /**
     * Ignores id, since only callback 3 on line1 is wired to this method. The character-sequence
     * arguments are unused, and line1 is read from the view model.
     */
    @Override
    public final void _internalCallbackOnTextChanged(int id, CharSequence arg1, int arg2, int arg3, int arg4) {
        // only line1 has an on-text-changed callback
        AddressViewModel viewModel = mViewModel;
        AddressRulesValidations validator = mValidator;
        if ((validator != null ? 1 : 0) != 0) {
            if ((viewModel == null ? 0 : 1) != 0) {
                String line1 = viewModel.getLine1();
                validator.validateOnTextChange(line1);
            }
        }
    }

    /**
     * Translates a view-model property notification into its dirty bit. BR._all maps to 0x1, which
     * makes executeBindings reread all five fields and push the view model to the name binding
     * again. Returns false for properties this layout doesn't display.
     */
    private boolean onChangeViewModel(AddressViewModel viewModel, int fieldId) {
        boolean isVariableSet = false;
        switch (fieldId) {
            case BR.postalCode:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                isVariableSet = true;
                break;
            case BR.line2:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                isVariableSet = true;
                break;
            case BR.phone:
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                isVariableSet = true;
                break;
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                isVariableSet = true;
                break;
            case BR.city:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                isVariableSet = true;
                break;
            case BR.line1:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                isVariableSet = true;
                break;
            default:
                isVariableSet = false;
                break;
        }
        return isVariableSet;
    }

    /**
     * Records only a whole-object change of the included binding as 0x2; other field ids return
     * false.
     */
    private boolean onChangeVcoAddressNa(VcoAddressNameViewBinding vcoAddressNameLayout, int fieldId) {
        boolean isVariableSet = false;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                isVariableSet = true;
                break;
            default:
                isVariableSet = false;
                break;
        }
        return isVariableSet;
    }

    /**
     * updateRegistration(0, ...) moves observation from the previous view model to this one, so
     * its notifications arrive as local field 0; passing null stops observing. Bit 0x1 then
     * refreshes every field and the name binding.
     */
    public void setViewModel(AddressViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding that the variable changed, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public AddressViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The validator isn't observed, so changes inside it trigger no rebind. Callbacks read
     * mValidator at event time anyway, and bit 0x4 only forwards it to the name binding.
     */
    public void setValidator(AddressRulesValidations validator) {
        this.mValidator = validator;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.validator);
        super.requestRebind();
    }

    public AddressRulesValidations getValidator() {
        return mValidator;
    }

    /**
     * With a parent, inflation goes through DataBindingUtil, which attaches the new root to the
     * parent when attachToRoot is true.
     */
    public static VcoFragmentAddressPlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressPlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (VcoFragmentAddressPlBinding) DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_pl, root, attachToRoot, bindingComponent);
    }

    public static VcoFragmentAddressPlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so no container layout params are applied, then binds the new
     * root.
     */
    public static VcoFragmentAddressPlBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.vco_fragment_address_pl, null, false), bindingComponent);
    }

    public static VcoFragmentAddressPlBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root tag marks the view as inflated from this layout. Any other tag, null included,
     * throws a RuntimeException instead of returning a mismatched binding.
     */
    public static VcoFragmentAddressPlBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/vco_fragment_address_pl_0".equals(view.getTag())) {
            return new VcoFragmentAddressPlBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
