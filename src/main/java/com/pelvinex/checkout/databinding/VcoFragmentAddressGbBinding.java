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
import android.view.View;

import app.staples.R;

import com.pelvinex.checkout.BR;

public class VcoFragmentAddressGbBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {

    /**
     * Sixteen slots match the bindings array filled by mapBindings; slot 9 holds the included name
     * view.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(16);
    /**
     * Maps views that have an id but no binding expression to slots 10 through 15, so mapBindings
     * can find them by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    // views
    public final android.widget.RelativeLayout vcoAddressContainer;
    public final android.widget.AutoCompleteTextView vcoAddressEtLine1;
    public final android.widget.EditText vcoAddressEtLine2;
    public final com.pelvinex.checkout.widget.ClearableEditText vcoAddressEtPhone;
    public final android.widget.EditText vcoAddressEtZipCode;
    public final android.widget.RelativeLayout vcoAddressForm;
    public final android.widget.ImageView vcoAddressIvErasefield;
    public final android.widget.ImageView vcoAddressIvLine2;
    public final android.support.v7.widget.FitWindowsLinearLayout vcoAddressLl;
    public final com.pelvinex.checkout.databinding.VcoAddressNameViewBinding vcoAddressNameLayout;
    public final android.support.design.widget.TextInputLayout vcoAddressTilCity;
    public final android.support.design.widget.TextInputLayout vcoAddressTilLine1;
    public final android.support.design.widget.TextInputLayout vcoAddressTilLine2;
    public final android.support.design.widget.TextInputLayout vcoAddressTilPhone;
    public final android.support.design.widget.TextInputLayout vcoAddressTilZip;
    public final android.widget.AutoCompleteTextView vcoAddressTvCity;
    // variables
    com.pelvinex.checkout.vco.viewmodel.AddressViewModel mViewModel;
    /**
     * Unlike the view model, the validator is never registered for observation, so changes inside
     * it cause no rebind; only setValidator does.
     */
    private com.pelvinex.checkout.vco.utils.AddressRulesValidations mValidator;
    // two-way binding: copy the view text back into the view model
    private InverseBindingListener vcoAddressEtLine1androidTextAttrChanged = new Line1ChangeListener(this);
    /**
     * These initializers run before the constructor body assigns any view field, which is why each
     * listener reads views and mViewModel through lambdas at onChange time.
     */
    private InverseBindingListener vcoAddressEtLine2androidTextAttrChanged = new Line2ChangeListener(this);
    private InverseBindingListener vcoAddressEtPhoneandroidTextAttrChanged = new PhoneChangeListener(this);
    private InverseBindingListener vcoAddressEtZipCodeandroidTextAttrChanged = new ZipChangeListener(this);
    /**
     * The city listener reads vcoAddressTvCity, the form's auto-complete city view.
     */
    private InverseBindingListener vcoAddressTvCityandroidTextAttrChanged = new CityChangeListener(this);
    // listeners
    private final View.OnFocusChangeListener mPhoneFocusCallback;
    /**
     * Each callback object carries a source id given in the constructor, and the _internalCallback
     * methods switch on that id to tell the fields apart.
     */
    private final TextViewBindingAdapter.AfterTextChanged mPhoneAfterTextCallback;
    private final TextViewBindingAdapter.AfterTextChanged mZipAfterTextCallback;
    private final View.OnFocusChangeListener mCityFocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged mCityAfterTextCallback;
    private final View.OnFocusChangeListener mLine2FocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged mLine2AfterTextCallback;
    private final View.OnClickListener mEraseClickCallback;
    private final View.OnClickListener mShowLine2ClickCallback;
    private final TextViewBindingAdapter.OnTextChanged mLine1TextChangedCallback;
    private final View.OnFocusChangeListener mLine1FocusCallback;
    private final View.OnFocusChangeListener mZipFocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged mLine1AfterTextCallback;

    /**
     * Bit set of pending rebind work. 0x1 means the view model was replaced or all of its
     * properties changed, 0x2 the name sub-layout, 0x4 the validator, 0x8 line1, 0x10
     * showAddressLine2, 0x20 line2, 0x40 city, 0x80 postalCode, 0x100 phone, and 0x200 a full
     * rebind requested by invalidateAll. The field starts at -1, every bit set, until the
     * constructor's invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;
    static {
        // Registers one include under the form root (index 0): the name view layout goes into slot
        // 9.
        sIncludes.setIncludes(0, new String[] {"vco_address_name_view"},
            new int[] {9},
            new int[] {R.layout.vco_address_name_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vco_address_container, 10);
        sViewsWithIds.put(R.id.vco_address_til_line1, 11);
        sViewsWithIds.put(R.id.vco_address_ll, 12);
        sViewsWithIds.put(R.id.vco_address_til_city, 13);
        sViewsWithIds.put(R.id.vco_address_til_zip, 14);
        sViewsWithIds.put(R.id.vco_address_til_phone, 15);
    }

    /**
     * The 2 passed to super reserves two observed-object slots: slot 0 for the view model (see
     * setViewModel) and slot 1 for the name sub-layout, matching the two cases in onFieldChange.
     */
    public VcoFragmentAddressGbBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // mapBindings walks the inflated tree and fills the 16 slots. Tagged views go in by their
        // binding index, the views listed in sViewsWithIds go in by id, and the include goes in at
        // slot 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.vcoAddressContainer = (android.widget.RelativeLayout) bindings[10];
        this.vcoAddressEtLine1 = (android.widget.AutoCompleteTextView) bindings[1];
        // Each input field gets its rule string from resources as its tag; that view, tag
        // included, is what validateOnFocusChange receives.
        this.vcoAddressEtLine1.setTag(root.getResources().getString(R.string.vco_rule_line1));
        this.vcoAddressEtLine2 = (android.widget.EditText) bindings[5];
        this.vcoAddressEtLine2.setTag(root.getResources().getString(R.string.vco_rule_line2));
        this.vcoAddressEtPhone = (com.pelvinex.checkout.widget.ClearableEditText) bindings[8];
        this.vcoAddressEtPhone.setTag(root.getResources().getString(R.string.vco_rule_phone_number));
        this.vcoAddressEtZipCode = (android.widget.EditText) bindings[7];
        this.vcoAddressEtZipCode.setTag(root.getResources().getString(R.string.vco_rule_zip));
        this.vcoAddressForm = (android.widget.RelativeLayout) bindings[0];
        // Views without a rule get a null tag, which clears the tag that marked them for binding.
        this.vcoAddressForm.setTag(null);
        this.vcoAddressIvErasefield = (android.widget.ImageView) bindings[3];
        this.vcoAddressIvErasefield.setTag(null);
        this.vcoAddressIvLine2 = (android.widget.ImageView) bindings[2];
        this.vcoAddressIvLine2.setTag(null);
        this.vcoAddressLl = (android.support.v7.widget.FitWindowsLinearLayout) bindings[12];
        this.vcoAddressNameLayout = (com.pelvinex.checkout.databinding.VcoAddressNameViewBinding) bindings[9];
        this.vcoAddressTilCity = (android.support.design.widget.TextInputLayout) bindings[13];
        this.vcoAddressTilLine1 = (android.support.design.widget.TextInputLayout) bindings[11];
        this.vcoAddressTilLine2 = (android.support.design.widget.TextInputLayout) bindings[4];
        this.vcoAddressTilLine2.setTag(null);
        this.vcoAddressTilPhone = (android.support.design.widget.TextInputLayout) bindings[15];
        this.vcoAddressTilZip = (android.support.design.widget.TextInputLayout) bindings[14];
        this.vcoAddressTvCity = (android.widget.AutoCompleteTextView) bindings[6];
        this.vcoAddressTvCity.setTag(root.getResources().getString(R.string.vco_rule_city));
        setRootTag(root);
        // listeners
        mPhoneFocusCallback = new OnFocusChangeListener(this, 13);
        mPhoneAfterTextCallback = new AfterTextChanged(this, 12);
        mZipAfterTextCallback = new AfterTextChanged(this, 10);
        mCityFocusCallback = new OnFocusChangeListener(this, 9);
        mCityAfterTextCallback = new AfterTextChanged(this, 8);
        mLine2FocusCallback = new OnFocusChangeListener(this, 7);
        mLine2AfterTextCallback = new AfterTextChanged(this, 6);
        mEraseClickCallback = new OnClickListener(this, 5);
        mShowLine2ClickCallback = new OnClickListener(this, 4);
        mLine1TextChangedCallback = new OnTextChanged(this, 3);
        mLine1FocusCallback = new OnFocusChangeListener(this, 2);
        mZipFocusCallback = new OnFocusChangeListener(this, 11);
        mLine1AfterTextCallback = new AfterTextChanged(this, 1);
        // Sets 0x200 so that the first executeBindings pass both attaches every listener and
        // writes every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, collapsing any pending bits into 0x200. Nothing is
                // lost, because every mask tested in executeBindings includes 0x200.
                mDirtyFlags = 0x200L;
        }
        // The included name layout keeps its own flags, so it has to be invalidated separately.
        vcoAddressNameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit or if the name sub-layout still
            // has pending bindings.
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id other than validator or viewModel, telling the caller
        // the value was not taken.
        switch (variableId) {
            case BR.validator : // validator
                setValidator((com.pelvinex.checkout.vco.utils.AddressRulesValidations) variable);
                return true;
            case BR.viewModel : // viewModel
                setViewModel((com.pelvinex.checkout.vco.viewmodel.AddressViewModel) variable);
                return true;
        }
        return false;
    }

    //getters and setters
    public void setViewModel(com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel) {
        // Moves the slot-0 observer to the new view model, so its property notifications reach
        // onFieldChange with localFieldId 0; passing null drops the observer.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is part of every property mask, so replacing the model re-reads and rewrites
            // all fields and pushes the model into the name sub-layout.
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public com.pelvinex.checkout.vco.viewmodel.AddressViewModel getViewModel() {
        return mViewModel;
    }
    public void setValidator(com.pelvinex.checkout.vco.utils.AddressRulesValidations validator) {
        this.mValidator = validator;
        synchronized(this) {
            // Bit 0x4 only re-pushes the validator into the name sub-layout; the event callbacks
            // read mValidator directly when each event fires.
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(BR.validator);
        super.requestRebind();
    }
    public com.pelvinex.checkout.vco.utils.AddressRulesValidations getValidator() {
        return mValidator;
    }

    /**
     * Returning true tells the base binding to schedule a rebind; returning false leaves the
     * change ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelvinex.checkout.vco.viewmodel.AddressViewModel) object, fieldId);
            case 1 :
                return onChangeVcoAddressNameLayout((com.pelvinex.checkout.databinding.VcoAddressNameViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // BR._all means the whole model changed, so 0x1 is set and every field reloads.
            case BR._all: { // all properties
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Example: a city change sets 0x40. In executeBindings only the 0x241 test passes
            // among the property tests, so only the city view is rewritten.
            case BR.city: { // city
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.line1: { // line1
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.line2: { // line2
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.phone: { // phone
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case BR.postalCode: { // postalCode
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // Sets 0x10, which is caught by mask 0x211; that mask drives the visibility of the
            // line-2 views and icons.
            case BR.showAddressLine2: { // showAddressLine2
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        // Properties not listed here, such as the name data, trigger no rebind from this binding.
        return false;
    }
    private boolean onChangeVcoAddressNameLayout(com.pelvinex.checkout.databinding.VcoAddressNameViewBinding vcoAddressNameLayout, int fieldId) {
        switch (fieldId) {
            // Only whole-object notifications from the name sub-layout are recorded; any other
            // property id returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the same lock, so a change that arrives mid-pass
        // sets fresh bits and schedules another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
        // validator
        com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
        // viewModel.line1
        java.lang.String viewModelLine1 = null;
        // viewModel.showAddressLine2
        boolean viewModelShowAddressLine2 = false;
        // viewModel.line2
        java.lang.String viewModelLine2 = null;
        // viewModel.city
        java.lang.String viewModelCity = null;
        // viewModel.phone
        java.lang.String viewModelPhone = null;
        // viewModel.postalCode
        java.lang.String viewModelPostalCode = null;
        // viewModel.showAddressLine2 ? View.VISIBLE : View.GONE
        int viewModelShowAddressLine2ViewVISIBLEViewGONE = 0;
        // viewModel.showAddressLine2 ? View.GONE : View.VISIBLE
        int viewModelShowAddressLine2ViewGONEViewVISIBLE = 0;

        // 0x3f9 is the union of 0x1 and the bits 0x8 through 0x200, which are all the bits that
        // need view-model reads. A change to the validator alone (0x4) skips every read.
        if ((dirtyFlags & 0x3f9L) != 0) {
            // Each property mask is its own bit plus 0x1 plus 0x200; for example, 0x301 is phone
            // 0x100, the whole model 0x1 and a full rebind 0x200.
            if ((dirtyFlags & 0x301L) != 0) {
                // With a null view model the locals stay null, and the setText calls below then
                // clear the fields.
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                if (viewModel != null) {
                    // read viewModel.line1
                    viewModelLine1 = viewModel.getLine1();
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (viewModel != null) {
                    // read viewModel.line2
                    viewModelLine2 = viewModel.getLine2();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                if (viewModel != null) {
                    // read viewModel.city
                    viewModelCity = viewModel.getCity();
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {
                if (viewModel != null) {
                    // read viewModel.postalCode
                    viewModelPostalCode = viewModel.getPostalCode();
                }
            }

            // With no view model the flag stays false, which hides the line-2 input, its layout
            // and the erase icon, and shows the show-line-2 icon.
            if((dirtyFlags & 0x211L) != 0) {
                if(viewModel != null) {
                    // read viewModel.showAddressLine2
                    viewModelShowAddressLine2 = viewModel.isShowAddressLine2();
                }
            if((dirtyFlags & 0x211L) != 0) {
                if(viewModelShowAddressLine2) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }

                // read viewModel.showAddressLine2 ? View.VISIBLE : View.GONE
                viewModelShowAddressLine2ViewVISIBLEViewGONE = ((viewModelShowAddressLine2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.showAddressLine2 ? View.GONE : View.VISIBLE
                viewModelShowAddressLine2ViewGONEViewVISIBLE = ((viewModelShowAddressLine2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Listeners and text watchers are attached only on a full rebind (0x200), not on every
        // property change.
        if ((dirtyFlags & 0x200L) != 0) {
            this.vcoAddressEtLine1.setOnFocusChangeListener(mLine1FocusCallback);
            // Only line1 also gets an on-text-changed callback (id 3). Every field passes its
            // inverse listener, so typed text flows back into the view model, and setTextWatcher
            // replaces any watcher set by an earlier full rebind.
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine1, null, mLine1TextChangedCallback, mLine1AfterTextCallback, vcoAddressEtLine1androidTextAttrChanged);
            this.vcoAddressEtLine2.setOnFocusChangeListener(mLine2FocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine2, null, null, mLine2AfterTextCallback, vcoAddressEtLine2androidTextAttrChanged);
            this.vcoAddressEtPhone.setOnFocusChangeListener(mPhoneFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, null, mPhoneAfterTextCallback, vcoAddressEtPhoneandroidTextAttrChanged);
            this.vcoAddressEtZipCode.setOnFocusChangeListener(mZipFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtZipCode, null, null, mZipAfterTextCallback, vcoAddressEtZipCodeandroidTextAttrChanged);
            this.vcoAddressIvErasefield.setOnClickListener(mEraseClickCallback);
            this.vcoAddressIvLine2.setOnClickListener(mShowLine2ClickCallback);
            this.vcoAddressTvCity.setOnFocusChangeListener(mCityFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressTvCity, null, null, mCityAfterTextCallback, vcoAddressTvCityandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when its text already matches,
            // so writing back a value an inverse listener just stored does not start an edit loop.
            TextViewBindingAdapter.setText(this.vcoAddressEtLine1, viewModelLine1);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtLine2, viewModelLine2);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // The line-2 input, its layout and the erase icon are shown together, while the
            // show-line-2 icon takes the opposite state. For example, showAddressLine2 true gives
            // three VISIBLE views and a GONE icon.
            this.vcoAddressEtLine2.setVisibility(viewModelShowAddressLine2ViewVISIBLEViewGONE);
            this.vcoAddressIvErasefield.setVisibility(viewModelShowAddressLine2ViewVISIBLEViewGONE);
            this.vcoAddressIvLine2.setVisibility(viewModelShowAddressLine2ViewGONEViewVISIBLE);
            this.vcoAddressTilLine2.setVisibility(viewModelShowAddressLine2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtPhone, viewModelPhone);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtZipCode, viewModelPostalCode);
        }
        // 0x204 means the validator was replaced or a full rebind was requested.
        if ((dirtyFlags & 0x204L) != 0) {
            this.vcoAddressNameLayout.setValidator(validator);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // The sub-layout receives the same view model whenever it is replaced or fully
            // rebound.
            this.vcoAddressNameLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressTvCity, viewModelCity);
        }
        // Runs the name sub-layout's pending work in the same pass, so it updates together with
        // this form.
        vcoAddressNameLayout.executePendingBindings();
    }
    // callback impls
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View view, boolean hasFocus) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.line2
        java.lang.String viewModelLine2 = null;
        // viewModel.city
        java.lang.String viewModelCity = null;
        // viewModel.postalCode
        java.lang.String viewModelPostalCode = null;
        // viewModel.line1
        java.lang.String viewModelLine1 = null;
        // validator != null && viewModel != null
        boolean validatorJavaLangObjectNull = false;
        // viewModel.phone
        java.lang.String viewModelPhone = null;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
        // validator
        com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;

        // Focus events come from ids 2, 7, 9, 11 and 13 (line1, line2, city, zip, phone). Each one
        // gives the validator the focused view, the focus state and the view model's copy of that
        // field, and does nothing unless both validator and view model are set.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                validatorJavaLangObjectNull = ((validator) != (null)) && (viewModelJavaLangObjectNull);
                if (validatorJavaLangObjectNull) {
                    // read viewModel.line1
                    viewModelLine1 = viewModel.getLine1();

                    validator.validateOnFocusChange(view, hasFocus, viewModelLine1);
                }
                break;
            }
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                validatorJavaLangObjectNull = ((validator) != (null)) && (viewModelJavaLangObjectNull);
                if (validatorJavaLangObjectNull) {
                    // read viewModel.line2
                    viewModelLine2 = viewModel.getLine2();

                    validator.validateOnFocusChange(view, hasFocus, viewModelLine2);
                }
                break;
            }
            case 9: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                validatorJavaLangObjectNull = ((validator) != (null)) && (viewModelJavaLangObjectNull);
                if (validatorJavaLangObjectNull) {
                    // read viewModel.city
                    viewModelCity = viewModel.getCity();

                    validator.validateOnFocusChange(view, hasFocus, viewModelCity);
                }
                break;
            }
            case 11: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                validatorJavaLangObjectNull = ((validator) != (null)) && (viewModelJavaLangObjectNull);
                if (validatorJavaLangObjectNull) {
                    // read viewModel.postalCode
                    viewModelPostalCode = viewModel.getPostalCode();

                    validator.validateOnFocusChange(view, hasFocus, viewModelPostalCode);
                }
                break;
            }
            case 13: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                validatorJavaLangObjectNull = ((validator) != (null)) && (viewModelJavaLangObjectNull);
                if (validatorJavaLangObjectNull) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();

                    validator.validateOnFocusChange(view, hasFocus, viewModelPhone);
                }
                break;
            }
        }
    }
    /**
     * After-text events come from ids 1, 6, 8, 10 and 12. Each validates the view model's value
     * for its field, and requires both validator and view model.
     */
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable editable) {
        // localize variables for thread safety
        // validator != null
        boolean validatorJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // validator
        com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
        // viewModel.phone
        java.lang.String viewModelPhone = null;
        // viewModel.line1
        java.lang.String viewModelLine1 = null;
        // viewModel.city
        java.lang.String viewModelCity = null;
        // viewModel.line2
        java.lang.String viewModelLine2 = null;
        // viewModel.postalCode
        java.lang.String viewModelPostalCode = null;

        // Both null checks are computed once before the switch, because every branch needs the
        // same two conditions.
        validatorJavaLangObjectNull = (validator) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);

        switch(sourceId) {
            case 1: {
                if (validatorJavaLangObjectNull) {
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.line1
                        viewModelLine1 = viewModel.getLine1();

                        validator.validateAfterTextChange(viewModelLine1);
                    }
                }
                break;
            }
            case 6: {
                if (validatorJavaLangObjectNull) {
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.line2
                        viewModelLine2 = viewModel.getLine2();

                        validator.validateAfterTextChange(viewModelLine2);
                    }
                }
                break;
            }
            case 8: {
                if (validatorJavaLangObjectNull) {
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.city
                        viewModelCity = viewModel.getCity();

                        validator.validateAfterTextChange(viewModelCity);
                    }
                }
                break;
            }
            case 10: {
                if (validatorJavaLangObjectNull) {
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.postalCode
                        viewModelPostalCode = viewModel.getPostalCode();

                        validator.validateAfterTextChange(viewModelPostalCode);
                    }
                }
                break;
            }
            case 12: {
                if (validatorJavaLangObjectNull) {
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();

                        validator.validateAfterTextChange(viewModelPhone);
                    }
                }
                break;
            }
        }
    }
    /**
     * Handles the two icon clicks: id 4 sets showAddressLine2 to true, and the visibility follows
     * once the view model reports BR.showAddressLine2; id 5 calls clearLine1Data. Both are no-ops
     * without a view model.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setShowAddressLine2(true);
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearLine1Data();
                }
                break;
            }
        }
    }
    /**
     * Only line1 has an on-text-changed callback (id 3), so there is no switch; line1 is validated
     * on every text change.
     */
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , CharSequence text, int start, int before, int count) {
        // localize variables for thread safety
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
        // validator
        com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // validator != null
        boolean validatorJavaLangObjectNull = false;
        // viewModel.line1
        java.lang.String viewModelLine1 = null;

        validatorJavaLangObjectNull = (validator) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);

        if (validatorJavaLangObjectNull) {
            if (viewModelJavaLangObjectNull) {
                // read viewModel.line1
                viewModelLine1 = viewModel.getLine1();

                validator.validateOnTextChange(viewModelLine1);
            }
        }
    }

    /**
     * These overloads use the default binding component when the caller gives none.
     */
    public static VcoFragmentAddressGbBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressGbBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.vco_fragment_address_gb through DataBindingUtil, which returns this
        // binding type.
        return DataBindingUtil.<VcoFragmentAddressGbBinding>inflate(inflater, R.layout.vco_fragment_address_gb, root, attachToRoot, bindingComponent);
    }
    public static VcoFragmentAddressGbBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressGbBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check still
        // applies.
        return bind(inflater.inflate(R.layout.vco_fragment_address_gb, null, false), bindingComponent);
    }
    public static VcoFragmentAddressGbBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressGbBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root view must carry the tag layout/vco_fragment_address_gb_0; a view from any other
        // layout makes bind throw a RuntimeException that names the wrong tag.
        if (!"layout/vco_fragment_address_gb_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VcoFragmentAddressGbBinding(bindingComponent, view);
    }
}
