/*
 * Binds an address entry form to an AddressViewModel and an AddressRulesValidations validator.
 * Model values flow into the text fields, the state spinner and the visibility of the second
 * address line, while user edits flow back into the model through inverse listeners. The setters
 * and onFieldChange record each change as a bit in mDirtyFlags, and executeBindings later reads
 * and clears those bits to push only the affected values into the views. Focus, text and click
 * events reach the _internalCallback methods through numbered callback objects; those methods
 * validate the model's current field values or change model state, and do nothing until the needed
 * model or validator is set.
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
import android.support.v7.widget.FitWindowsLinearLayout;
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

/**
 * Implements the four callback listener interfaces itself, so each callback object created in the
 * constructor carries a numeric source id and calls back into one of the _internalCallback
 * methods, which switch on that id.
 */
public class VcoFragmentAddressEsBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {

    /**
     * Records the single included layout, the name view, which sits at bindings index 11 under the
     * root at index 0.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no binding expressions to their slots, 12 to 17, in the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Validator used by every focus and text callback; while it is null, those callbacks do
     * nothing.
     */
    private AddressRulesValidations mValidator;
    /**
     * Package-visible; once set through setViewModel it is observed as local field 0, so its
     * property changes reach onChangeViewModel.
     */
    AddressViewModel mViewModel;

    // Inverse bindings: copy the edited view values back into the view model
    private InverseBindingListener vcoAddressEtCityAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the edited text and copies it into the model; nothing is stored if no model is
            // bound yet.
            String city = TextViewBindingAdapter.getTextString(vcoAddressEtCity);
            AddressViewModel model = mViewModel;
            if (model != null) {
                model.setCity(city);
            }
        }
    };
    private InverseBindingListener vcoAddressEtLine2AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String line2 = TextViewBindingAdapter.getTextString(vcoAddressEtLine2);
            AddressViewModel model = mViewModel;
            if (model != null) {
                model.setLine2(line2);
            }
        }
    };
    private InverseBindingListener vcoAddressEtPhoneAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phone = TextViewBindingAdapter.getTextString(vcoAddressEtPhone);
            AddressViewModel model = mViewModel;
            if (model != null) {
                model.setPhone(phone);
            }
        }
    };
    private InverseBindingListener vcoAddressEtZipAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String postalCode = TextViewBindingAdapter.getTextString(vcoAddressEtZip);
            AddressViewModel model = mViewModel;
            if (model != null) {
                model.setPostalCode(postalCode);
            }
        }
    };
    private InverseBindingListener vcoAddressSpinnerStateAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Unlike the text fields, the state value comes from a static helper on the view model
            // that reads the spinner's current selection.
            String stateProvinceCode = AddressViewModel.spinnerSelectedValue(vcoAddressSpinnerState);
            AddressViewModel model = mViewModel;
            if (model != null) {
                model.setStateProvinceCode(stateProvinceCode);
            }
        }
    };
    private InverseBindingListener vcoAddressTvLine1AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String line1 = TextViewBindingAdapter.getTextString(vcoAddressTvLine1);
            AddressViewModel model = mViewModel;
            if (model != null) {
                model.setLine1(line1);
            }
        }
    };
    /**
     * Holds one bit per pending change: 0x1 whole model, 0x2 name view, 0x4 validator, 0x8 line1,
     * 0x10 showAddressLine2, 0x20 line2, 0x40 postalCode, 0x80 city, 0x100 showSpinnerHint, 0x200
     * stateProvinceCode, 0x400 phone and 0x800 full rebind. It starts with all bits set, and the
     * constructor's invalidateAll call replaces that with 0x800.
     */
    private long mDirtyFlags = -1L;
    public final RelativeLayout vcoAddressContainer;
    public final EditText vcoAddressEtCity;
    public final EditText vcoAddressEtLine2;
    public final ClearableEditText vcoAddressEtPhone;
    public final EditText vcoAddressEtZip;
    public final RelativeLayout vcoAddressForm;
    public final ImageView vcoAddressIvErasefield;
    public final ImageView vcoAddressIvShowLine2;
    public final FitWindowsLinearLayout vcoAddressLl;
    /**
     * Binding of the included name view; it receives the model and validator from executeBindings.
     */
    public final VcoAddressNameViewBinding vcoAddressNameLayout;
    public final Spinner vcoAddressSpinnerState;
    public final TextInputLayout vcoAddressTilCity;
    public final TextInputLayout vcoAddressTilLine1;
    public final TextInputLayout vcoAddressTilLine2;
    public final TextInputLayout vcoAddressTilPhone;
    public final TextInputLayout vcoAddressTilZip;
    public final AutoCompleteTextView vcoAddressTvLine1;
    public final TextView vcoAddressTvStateHint;
    /**
     * Callback objects built in the constructor, each tagged with a source id from 1 to 13 that
     * the _internalCallback switches use to tell the views apart, e.g. 8 for zip text and 9 for
     * zip focus.
     */
    private final TextViewBindingAdapter.AfterTextChanged mZipTextWatcher;
    private final View.OnFocusChangeListener mZipFocusListener;
    private final TextViewBindingAdapter.AfterTextChanged mCityTextWatcher;
    private final View.OnFocusChangeListener mCityFocusListener;
    private final TextViewBindingAdapter.AfterTextChanged mPhoneTextWatcher;
    private final TextViewBindingAdapter.OnTextChanged mLine1OnTextChanged;
    private final View.OnClickListener mShowLine2Listener;
    private final View.OnClickListener mClearLine1Listener;
    private final TextViewBindingAdapter.AfterTextChanged mLine2TextWatcher;
    private final View.OnFocusChangeListener mLine2FocusListener;
    private final TextViewBindingAdapter.AfterTextChanged mLine1TextWatcher;
    private final View.OnFocusChangeListener mLine1FocusListener;
    private final View.OnFocusChangeListener mPhoneFocusListener;

    static {
        // Eighteen slots, matching the count passed to mapBindings.
        sIncludes = new IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[] { "vco_address_name_view" }, new int[] { 11 }, new int[] { R.layout.vco_address_name_view });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vco_address_container, 12);
        sViewsWithIds.put(R.id.vco_address_til_line1, 13);
        sViewsWithIds.put(R.id.vco_address_ll, 14);
        sViewsWithIds.put(R.id.vco_address_til_zip, 15);
        sViewsWithIds.put(R.id.vco_address_til_city, 16);
        sViewsWithIds.put(R.id.vco_address_til_phone, 17);
    }

    public VcoFragmentAddressEsBinding(final DataBindingComponent bindingComponent, final View root) {
        // The 2 reserves two observed local fields: id 0 for the view model and id 1 for the name
        // view, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Finds the views and fills an 18-entry array whose indices are fixed by the layout; each
        // cast below depends on those indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, VcoFragmentAddressEsBinding.sIncludes, VcoFragmentAddressEsBinding.sViewsWithIds);
        // Each input field below is tagged with a rule string resource in place of its layout tag,
        // while the other bound views only have their tag cleared to null.
        this.vcoAddressContainer = (RelativeLayout) bindings[12];
        (this.vcoAddressEtCity = (EditText) bindings[7]).setTag(root.getResources().getString(R.string.vco_rule_city));
        (this.vcoAddressEtLine2 = (EditText) bindings[5]).setTag(root.getResources().getString(R.string.vco_rule_line2));
        (this.vcoAddressEtPhone = (ClearableEditText) bindings[10]).setTag(root.getResources().getString(R.string.vco_rule_phone_number));
        (this.vcoAddressEtZip = (EditText) bindings[6]).setTag(root.getResources().getString(R.string.vco_rule_zip));
        this.vcoAddressForm = (RelativeLayout) bindings[0];
        this.vcoAddressForm.setTag(null);
        (this.vcoAddressIvErasefield = (ImageView) bindings[3]).setTag(null);
        (this.vcoAddressIvShowLine2 = (ImageView) bindings[2]).setTag(null);
        this.vcoAddressLl = (FitWindowsLinearLayout) bindings[14];
        this.vcoAddressNameLayout = (VcoAddressNameViewBinding) bindings[11];
        (this.vcoAddressSpinnerState = (Spinner) bindings[9]).setTag(root.getResources().getString(R.string.vco_rule_state));
        this.vcoAddressTilCity = (TextInputLayout) bindings[16];
        this.vcoAddressTilLine1 = (TextInputLayout) bindings[13];
        (this.vcoAddressTilLine2 = (TextInputLayout) bindings[4]).setTag(null);
        this.vcoAddressTilPhone = (TextInputLayout) bindings[17];
        this.vcoAddressTilZip = (TextInputLayout) bindings[15];
        (this.vcoAddressTvLine1 = (AutoCompleteTextView) bindings[1]).setTag(root.getResources().getString(R.string.vco_rule_line1));
        (this.vcoAddressTvStateHint = (TextView) bindings[8]).setTag(null);
        // Stores this binding on the root view.
        this.setRootTag(root);
        // These source ids must match the case labels in the _internalCallback methods; changing
        // one without the other drops that view's events.
        this.mZipTextWatcher = new AfterTextChanged(this, 8);
        this.mZipFocusListener = new OnFocusChangeListener(this, 9);
        this.mCityTextWatcher = new AfterTextChanged(this, 10);
        this.mCityFocusListener = new OnFocusChangeListener(this, 11);
        this.mPhoneTextWatcher = new AfterTextChanged(this, 12);
        this.mLine1OnTextChanged = new OnTextChanged(this, 3);
        this.mShowLine2Listener = new OnClickListener(this, 4);
        this.mClearLine1Listener = new OnClickListener(this, 5);
        this.mLine2TextWatcher = new AfterTextChanged(this, 6);
        this.mLine2FocusListener = new OnFocusChangeListener(this, 7);
        this.mLine1TextWatcher = new AfterTextChanged(this, 1);
        this.mLine1FocusListener = new OnFocusChangeListener(this, 2);
        this.mPhoneFocusListener = new OnFocusChangeListener(this, 13);
        // Schedules the first full pass, so listeners get attached and all values get pushed.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x800 alone is enough because every mask tested in
            // executeBindings includes 0x800, so this one bit forces every step.
            mDirtyFlags = 2048L;
        }
        // Passes the full rebind on to the included view.
        vcoAddressNameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work either here or in the included name view counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vcoAddressNameLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not accepted.
        switch (variableId) {
            case BR.validator: {
                this.setValidator((AddressRulesValidations) variable);
                return true;
            }
            case BR.viewModel: {
                this.setViewModel((AddressViewModel) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setViewModel(final AddressViewModel mViewModel) {
        // Registers the new model as observed field 0, so its property changes come back through
        // onFieldChange.
        this.updateRegistration(0, mViewModel);
        this.mViewModel = mViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public AddressViewModel getViewModel() {
        return this.mViewModel;
    }

    public void setValidator(final AddressRulesValidations mValidator) {
        // The validator is not observed. Only bit 0x4 is set, and in executeBindings just the name
        // view's setValidator step tests it, through mask 0x804.
        this.mValidator = mValidator;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(BR.validator);
        super.requestRebind();
    }

    public AddressRulesValidations getValidator() {
        return this.mValidator;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Routes a property change by which observed field sent it: 0 is the view model and 1 the
        // name view binding. A true result means a bit was set and a rebind is wanted.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModel((AddressViewModel) object, fieldId);
            }
            case 1: {
                return this.onChangeVcoAddressNameLayout((VcoAddressNameViewBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeViewModel(final AddressViewModel addressViewModel, final int fieldId) {
        // Maps each model property id to its own dirty bit, so a single property change rewrites
        // only its own view; BR._all sets 0x1, which every model-reading step tests. Unknown ids
        // return false and trigger nothing.
        switch (fieldId) {
            default: {
                return false;
            }
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
            }
            case BR.city: {
                synchronized (this) {
                    mDirtyFlags |= 0x80;
                }
                return true;
            }
            case BR.line1: {
                synchronized (this) {
                    mDirtyFlags |= 0x8;
                }
                return true;
            }
            case BR.line2: {
                synchronized (this) {
                    mDirtyFlags |= 0x20;
                }
                return true;
            }
            case BR.phone: {
                synchronized (this) {
                    mDirtyFlags |= 0x400;
                }
                return true;
            }
            case BR.postalCode: {
                synchronized (this) {
                    mDirtyFlags |= 0x40;
                }
                return true;
            }
            case BR.showAddressLine2: {
                synchronized (this) {
                    mDirtyFlags |= 0x10;
                }
                return true;
            }
            case BR.showSpinnerHint: {
                synchronized (this) {
                    mDirtyFlags |= 0x100;
                }
                return true;
            }
            case BR.stateProvinceCode: {
                synchronized (this) {
                    mDirtyFlags |= 0x200;
                }
                return true;
            }
        }
    }

    private boolean onChangeVcoAddressNameLayout(final VcoAddressNameViewBinding vcoAddressNameViewBinding, final int fieldId) {
        switch (fieldId) {
            // Only whole-object changes of the name view are recorded.
            default: {
                return false;
            }
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2;
                }
                return true;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under the lock, so a change that arrives while views are
            // being updated sets fresh bits for a later pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Works from local copies, so the whole pass uses one model and one validator even if a
        // setter runs meanwhile.
        final AddressViewModel mViewModel = this.mViewModel;
        final AddressRulesValidations mValidator = this.mValidator;
        int currStateHintVisibility = 0;
        String stateProvinceCode = null;
        String line1 = null;
        String city = null;
        String postalCode = null;
        int showLine2Visibility;
        String line2;
        String phone;
        int line2Visibility;
        // 0xFF9 covers every model-related bit (0x1 and 0x8 through 0x800) and leaves out 0x2 and
        // 0x4, so if only the validator or name view changed, no getter runs and the defaults in
        // the else branch stand. Each inner mask pairs one property's own bit with 0x1 and 0x800,
        // e.g. 0xC01 for phone.
        if ((mDirtyFlags & 0xFF9L) != 0x0L) {
            // Getters run only when their bit is set and a model is bound; with a null model the
            // value stays null and that null is what gets written to the field below.
            if ((mDirtyFlags & 0xC01L) != 0x0L && mViewModel != null) {
                phone = mViewModel.getPhone();
            } else {
                phone = null;
            }
            if ((mDirtyFlags & 0xA01L) != 0x0L && mViewModel != null) {
                stateProvinceCode = mViewModel.getStateProvinceCode();
            } else {
                stateProvinceCode = null;
            }
            if ((mDirtyFlags & 0x809L) != 0x0L && mViewModel != null) {
                line1 = mViewModel.getLine1();
            } else {
                line1 = null;
            }
            if ((mDirtyFlags & 0x821L) != 0x0L && mViewModel != null) {
                line2 = mViewModel.getLine2();
            } else {
                line2 = null;
            }
            // Example: with only 0x100 set, mask 0x901 matches, the hint flag is read, and the
            // hint becomes VISIBLE when true or INVISIBLE when false, so it keeps its space in the
            // layout either way; a null model counts as false.
            if ((mDirtyFlags & 0x901L) != 0x0L) {
                boolean showSpinnerHint;
                if (mViewModel != null) {
                    showSpinnerHint = mViewModel.isShowSpinnerHint();
                } else {
                    showSpinnerHint = false;
                }
                if ((mDirtyFlags & 0x901L) != 0x0L) {
                    if (showSpinnerHint) {
                        mDirtyFlags |= 0x2000L;
                    } else {
                        mDirtyFlags |= 0x1000L;
                    }
                }
                currStateHintVisibility = showSpinnerHint ? View.VISIBLE : View.INVISIBLE;
            }
            if ((mDirtyFlags & 0x881L) != 0x0L && mViewModel != null) {
                city = mViewModel.getCity();
            }
            if ((mDirtyFlags & 0x841L) != 0x0L && mViewModel != null) {
                postalCode = mViewModel.getPostalCode();
            }
            if ((mDirtyFlags & 0x811L) != 0x0L) {
                boolean showAddressLine2;
                if (mViewModel != null) {
                    showAddressLine2 = mViewModel.isShowAddressLine2();
                } else {
                    showAddressLine2 = false;
                }
                if ((mDirtyFlags & 0x811L) != 0x0L) {
                    if (showAddressLine2) {
                        mDirtyFlags = mDirtyFlags | 0x8000L | 0x20000L;
                    } else {
                        mDirtyFlags = mDirtyFlags | 0x4000L | 0x10000L;
                    }
                }
                showLine2Visibility = showAddressLine2 ? View.GONE : View.VISIBLE;
                line2Visibility = showAddressLine2 ? View.VISIBLE : View.GONE;
            } else {
                // Zero is View.VISIBLE, but these values are only applied under the same 0x811
                // mask, so they are never written from this branch.
                showLine2Visibility = 0;
                line2Visibility = 0;
            }
        } else {
            // These defaults are never applied, because every write below that uses them tests a
            // mask contained in 0xFF9.
            postalCode = null;
            line2Visibility = 0;
            city = null;
            line2 = null;
            showLine2Visibility = 0;
            phone = null;
            currStateHintVisibility = 0;
        }
        // 0x800 is only set by invalidateAll, so listeners are attached once
        if ((mDirtyFlags & 0x800L) != 0x0L) {
            // Attaches a focus listener and a text watcher to each field; each watcher carries
            // both the validation callback for after-text-change and the inverse listener that
            // copies text into the model.
            this.vcoAddressEtCity.setOnFocusChangeListener(this.mCityFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtCity, null, null, this.mCityTextWatcher, this.vcoAddressEtCityAttrChanged);
            this.vcoAddressEtLine2.setOnFocusChangeListener(this.mLine2FocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine2, null, null, this.mLine2TextWatcher, this.vcoAddressEtLine2AttrChanged);
            this.vcoAddressEtPhone.setOnFocusChangeListener(this.mPhoneFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, null, this.mPhoneTextWatcher, this.vcoAddressEtPhoneAttrChanged);
            this.vcoAddressEtZip.setOnFocusChangeListener(this.mZipFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtZip, null, null, this.mZipTextWatcher, this.vcoAddressEtZipAttrChanged);
            this.vcoAddressIvErasefield.setOnClickListener(this.mClearLine1Listener);
            this.vcoAddressIvShowLine2.setOnClickListener(this.mShowLine2Listener);
            this.vcoAddressTvLine1.setOnFocusChangeListener(this.mLine1FocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressTvLine1, null, this.mLine1OnTextChanged, this.mLine1TextWatcher, this.vcoAddressTvLine1AttrChanged);
        }
        // Each write tests the same mask as the read above it, so a value is set only when it was
        // freshly read in this pass.
        if ((mDirtyFlags & 0x881L) != 0x0L) {
            TextViewBindingAdapter.setText(this.vcoAddressEtCity, city);
        }
        if ((mDirtyFlags & 0x821L) != 0x0L) {
            TextViewBindingAdapter.setText(this.vcoAddressEtLine2, line2);
        }
        if ((mDirtyFlags & 0x811L) != 0x0L) {
            this.vcoAddressEtLine2.setVisibility(line2Visibility);
            this.vcoAddressIvErasefield.setVisibility(line2Visibility);
            this.vcoAddressIvShowLine2.setVisibility(showLine2Visibility);
            this.vcoAddressTilLine2.setVisibility(line2Visibility);
        }
        if ((mDirtyFlags & 0xC01L) != 0x0L) {
            TextViewBindingAdapter.setText(this.vcoAddressEtPhone, phone);
        }
        if ((mDirtyFlags & 0x841L) != 0x0L) {
            TextViewBindingAdapter.setText(this.vcoAddressEtZip, postalCode);
        }
        // The included name view gets the same validator and model as this form, so both share one
        // of each.
        if ((mDirtyFlags & 0x804L) != 0x0L) {
            this.vcoAddressNameLayout.setValidator(mValidator);
        }
        if ((mDirtyFlags & 0x801L) != 0x0L) {
            this.vcoAddressNameLayout.setViewModel(mViewModel);
        }
        if ((mDirtyFlags & 0xA01L) != 0x0L) {
            // The spinner helper receives both the code to select and the inverse listener, so a
            // user selection can be written back as stateProvinceCode.
            AddressViewModel.bindSpinnerData(this.vcoAddressSpinnerState, stateProvinceCode, this.vcoAddressSpinnerStateAttrChanged);
        }
        if ((mDirtyFlags & 0x809L) != 0x0L) {
            TextViewBindingAdapter.setText(this.vcoAddressTvLine1, line1);
        }
        if ((mDirtyFlags & 0x901L) != 0x0L) {
            this.vcoAddressTvStateHint.setVisibility(currStateHintVisibility);
        }
        // Runs the name view's own pending work now, so the model and validator just passed to it
        // are bound in this same pass.
        this.vcoAddressNameLayout.executePendingBindings();
    }

    @Override
    public final void _internalCallbackAfterTextChanged(final int sourceId, final Editable editable) {
        switch (sourceId) {
            case 1: {
                final AddressViewModel mViewModel = this.mViewModel;
                final AddressRulesValidations mValidator = this.mValidator;
                if (mValidator != null && mViewModel != null) {
                    mValidator.validateAfterTextChange(mViewModel.getLine1());
                }
                break;
            }
            case 6: {
                final AddressViewModel mViewModel = this.mViewModel;
                final AddressRulesValidations mValidator = this.mValidator;
                if (mValidator != null && mViewModel != null) {
                    mValidator.validateAfterTextChange(mViewModel.getLine2());
                }
                break;
            }
            case 8: {
                final AddressViewModel mViewModel = this.mViewModel;
                final AddressRulesValidations mValidator = this.mValidator;
                if (mValidator != null && mViewModel != null) {
                    mValidator.validateAfterTextChange(mViewModel.getPostalCode());
                }
                break;
            }
            case 10: {
                final AddressViewModel mViewModel = this.mViewModel;
                final AddressRulesValidations mValidator = this.mValidator;
                if (mValidator != null && mViewModel != null) {
                    mValidator.validateAfterTextChange(mViewModel.getCity());
                }
                break;
            }
            case 12: {
                final AddressViewModel mViewModel = this.mViewModel;
                final AddressRulesValidations mValidator = this.mValidator;
                if (mValidator != null && mViewModel != null) {
                    mValidator.validateAfterTextChange(mViewModel.getPhone());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void _internalCallbackOnFocusChange(final int sourceId, final View view, final boolean hasFocus) {
        switch (sourceId) {
            case 2: {
                final AddressViewModel mViewModel = this.mViewModel;
                final AddressRulesValidations mValidator = this.mValidator;
                if (mValidator != null && mViewModel != null) {
                    mValidator.validateOnFocusChange(view, hasFocus, mViewModel.getLine1());
                }
                break;
            }
            case 7: {
                final AddressViewModel mViewModel = this.mViewModel;
                final AddressRulesValidations mValidator = this.mValidator;
                if (mValidator != null && mViewModel != null) {
                    mValidator.validateOnFocusChange(view, hasFocus, mViewModel.getLine2());
                }
                break;
            }
            case 9: {
                final AddressViewModel mViewModel = this.mViewModel;
                final AddressRulesValidations mValidator = this.mValidator;
                if (mValidator != null && mViewModel != null) {
                    mValidator.validateOnFocusChange(view, hasFocus, mViewModel.getPostalCode());
                }
                break;
            }
            case 11: {
                final AddressViewModel mViewModel = this.mViewModel;
                final AddressRulesValidations mValidator = this.mValidator;
                if (mValidator != null && mViewModel != null) {
                    mValidator.validateOnFocusChange(view, hasFocus, mViewModel.getCity());
                }
                break;
            }
            case 13: {
                final AddressViewModel mViewModel = this.mViewModel;
                final AddressRulesValidations mValidator = this.mValidator;
                if (mValidator != null && mViewModel != null) {
                    mValidator.validateOnFocusChange(view, hasFocus, mViewModel.getPhone());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void _internalCallbackOnTextChanged(final int sourceId, final CharSequence text, final int start, final int before, final int count) {
        final AddressViewModel mViewModel = this.mViewModel;
        final AddressRulesValidations mValidator = this.mValidator;
        if (mValidator != null & mViewModel != null) {
            mValidator.validateOnTextChange(mViewModel.getLine1());
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        switch (sourceId) {
            case 4: {
                final AddressViewModel mViewModel = this.mViewModel;
                if (mViewModel != null) {
                    mViewModel.setShowAddressLine2(true);
                }
                break;
            }
            case 5: {
                final AddressViewModel mViewModel = this.mViewModel;
                if (mViewModel != null) {
                    mViewModel.clearLine1Data();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Inflates the layout with the default binding component; the four-argument form names the
     * layout and the optional parent.
     */
    public static VcoFragmentAddressEsBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressEsBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final DataBindingComponent bindingComponent) {
        return (VcoFragmentAddressEsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.vco_fragment_address_es, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * Inflates with no parent, then wraps the result through bind, which checks the root tag.
     */
    public static VcoFragmentAddressEsBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressEsBinding inflate(final LayoutInflater layoutInflater, final DataBindingComponent bindingComponent) {
        return bind(layoutInflater.inflate(R.layout.vco_fragment_address_es, null, false), bindingComponent);
    }

    /**
     * Wraps an already inflated view using the default component.
     */
    public static VcoFragmentAddressEsBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressEsBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag names this layout; any other view throws a
        // RuntimeException that includes the tag it found.
        if ("layout/vco_fragment_address_es_0".equals(view.getTag())) {
            return new VcoFragmentAddressEsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
