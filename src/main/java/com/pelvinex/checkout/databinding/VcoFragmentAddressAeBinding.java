/*
 * Binds an address form (two street lines, city, state, postal code, phone and an included name
 * section) to an AddressViewModel in both directions and routes field events to an
 * AddressRulesValidations. View model property changes reach onFieldChange, which sets bits in
 * mDirtyFlags; requestRebind later runs executeBindings, which reads and clears those bits and
 * pushes only the affected values into the views. Edits flow back through the per-field inverse
 * listeners, while focus, text and click events arrive as numbered callbacks whose ids select the
 * field in the _internalCallback methods. The view model and validator fields are read when each
 * event fires, so a replacement takes effect on the next event.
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
import android.view.View;

import app.staples.R;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.vco.utils.AddressRulesValidations;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

/**
 * A single instance serves as the listener for all fifteen callback objects built in the
 * constructor; each object hands its fixed id back to the matching _internalCallback method.
 */
public class VcoFragmentAddressAeBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {
    
    /**
     * Describes the one include, the name layout at binding slot 10; it is filled in the static
     * block and passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 11 to 17 for views found by id instead of by binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    
    // views
    public final android.widget.EditText vcoAddressEtCity;
    public final android.widget.EditText vcoAddressEtLine1;
    public final android.widget.EditText vcoAddressEtLine2;
    public final com.pelvinex.checkout.widget.ClearableEditText vcoAddressEtPhone;
    public final android.widget.EditText vcoAddressEtState;
    public final android.widget.EditText vcoAddressEtZip;
    public final android.widget.RelativeLayout vcoAddressForm;
    public final android.widget.ImageView vcoAddressIvEraseField;
    public final android.widget.ImageView vcoAddressIvLine2;
    /**
     * The included name layout's binding; it is invalidated, checked for pending work and executed
     * together with this one, and receives both the validator and the view model.
     */
    public final com.pelvinex.checkout.databinding.VcoAddressNameViewBinding vcoAddressIncludeNameLayout;
    public final android.widget.RelativeLayout vcoAddressRlContainer;
    public final android.support.design.widget.TextInputLayout vcoAddressTilCity;
    public final android.support.design.widget.TextInputLayout vcoAddressTilLine1;
    public final android.support.design.widget.TextInputLayout vcoAddressTilLine2;
    public final android.support.design.widget.TextInputLayout vcoAddressTilPhone;
    public final android.support.design.widget.TextInputLayout vcoAddressTilState;
    public final android.support.design.widget.TextInputLayout vcoAddressTilZip;
    public final android.view.View vcoAddressVAnchorStateZip;
    // variables
    private AddressRulesValidations mValidator;
    /**
     * Package-visible so the inverse listeners can read it; only setViewModel also registers for
     * its property changes.
     */
    AddressViewModel mViewModel;
    
    /**
     * Each inverse listener is attached to its EditText in the first pass after invalidateAll and
     * sends edited text to the matching view model setter.
     */
    private InverseBindingListener cityAttrChanged = new com.pelvinex.checkout.databinding.CityListener(this);
    private InverseBindingListener line1AttrChanged = new com.pelvinex.checkout.databinding.Line1Listener(this);
    private InverseBindingListener line2AttrChanged = new com.pelvinex.checkout.databinding.Line2Listener(this);
    private InverseBindingListener phoneAttrChanged = new com.pelvinex.checkout.databinding.PhoneListener(this);
    private InverseBindingListener stateAttrChanged = new com.pelvinex.checkout.databinding.StateListener(this);
    private InverseBindingListener zipAttrChanged = new com.pelvinex.checkout.databinding.ZipListener(this);
    // listeners
    private final TextViewBindingAdapter.OnTextChanged mLine1ActionCallback;
    private final android.view.View.OnFocusChangeListener mLine1FocusCallback;
    private final View.OnFocusChangeListener mPhoneFocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged mPhoneTextCallback;
    private final View.OnFocusChangeListener mZipFocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged mZipTextCallback;
    private final View.OnFocusChangeListener mStateFocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged mStateTextCallback;
    private final View.OnFocusChangeListener mCityFocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged mCityTextCallback;
    private final View.OnFocusChangeListener mLine2FocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged mLine2TextCallback;
    private final View.OnClickListener mEraseFieldClickCallback;
    private final View.OnClickListener mLine2ClickCallback;
    private final TextViewBindingAdapter.AfterTextChanged mLine1TextCallback;
    /**
     * The third argument, 2, reserves two observable slots: 0 for the view model, registered in
     * setViewModel, and 1 for the included name layout, matching the cases in onFieldChange.
     */
    public VcoFragmentAddressAeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Collects the layout's 18 views into an array indexed by binding slot, using the include
        // and id tables from the static block; every cast below depends on these slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.vcoAddressEtCity = (android.widget.EditText) bindings[6];
        // Each EditText's tag becomes a rule name string from resources, so the view passed to
        // validateOnFocusChange carries that name as its tag.
        vcoAddressEtCity.setTag(root.getResources().getString(R.string.vco_rule_city));
        this.vcoAddressEtLine1 = (android.widget.EditText) bindings[1];
        vcoAddressEtLine1.setTag(root.getResources().getString(R.string.vco_rule_line1));
        this.vcoAddressEtLine2 = (android.widget.EditText) bindings[5];
        vcoAddressEtLine2.setTag(root.getResources().getString(R.string.vco_rule_line2));
        this.vcoAddressEtPhone = (com.pelvinex.checkout.widget.ClearableEditText) bindings[9];
        vcoAddressEtPhone.setTag(root.getResources().getString(R.string.vco_rule_phone_number));
        this.vcoAddressEtState = (android.widget.EditText) bindings[7];
        vcoAddressEtState.setTag(root.getResources().getString(R.string.vco_rule_state));
        this.vcoAddressEtZip = (android.widget.EditText) bindings[8];
        vcoAddressEtZip.setTag(root.getResources().getString(R.string.vco_rule_zip));
        this.vcoAddressForm = (android.widget.RelativeLayout) bindings[0];
        // Views that mapBindings located by binding tag have the tag cleared afterwards; views
        // reached by id through sViewsWithIds are left as they are.
        this.vcoAddressForm.setTag(null);
        this.vcoAddressIncludeNameLayout = (com.pelvinex.checkout.databinding.VcoAddressNameViewBinding) bindings[10];
        this.vcoAddressIvEraseField = (android.widget.ImageView) bindings[3];
        this.vcoAddressIvEraseField.setTag(null);
        this.vcoAddressIvLine2 = (android.widget.ImageView) bindings[2];
        this.vcoAddressIvLine2.setTag(null);
        this.vcoAddressRlContainer = (android.widget.RelativeLayout) bindings[11];
        this.vcoAddressTilCity = (android.support.design.widget.TextInputLayout) bindings[13];
        this.vcoAddressTilLine1 = (android.support.design.widget.TextInputLayout) bindings[12];
        this.vcoAddressTilLine2 = (android.support.design.widget.TextInputLayout) bindings[4];
        this.vcoAddressTilLine2.setTag(null);
        this.vcoAddressTilPhone = (android.support.design.widget.TextInputLayout) bindings[17];
        this.vcoAddressTilState = (android.support.design.widget.TextInputLayout) bindings[15];
        this.vcoAddressTilZip = (android.support.design.widget.TextInputLayout) bindings[16];
        this.vcoAddressVAnchorStateZip = (android.view.View) bindings[14];
        // Stores this binding on the root view, so DataBindingUtil can later find the binding from
        // the view.
        setRootTag(root);
        // listeners
        mPhoneFocusCallback = new OnFocusChangeListener(this, 15);
        mPhoneTextCallback = new AfterTextChanged(this, 14);
        mZipFocusCallback = new OnFocusChangeListener(this, 13);
        mZipTextCallback = new AfterTextChanged(this, 12);
        mStateFocusCallback = new OnFocusChangeListener(this, 11);
        mStateTextCallback = new AfterTextChanged(this, 10);
        mCityFocusCallback = new OnFocusChangeListener(this, 9);
        mCityTextCallback = new AfterTextChanged(this, 8);
        mLine2FocusCallback = new OnFocusChangeListener(this, 7);
        mLine2TextCallback = new AfterTextChanged(this, 6);
        mEraseFieldClickCallback = new OnClickListener(this, 5);
        mLine2ClickCallback = new OnClickListener(this, 4);
        mLine1ActionCallback = new OnTextChanged(this, 3);
        mLine1FocusCallback = new OnFocusChangeListener(this, 2);
        mLine1TextCallback = new AfterTextChanged(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags, set by the field initializer before
        // this body runs, with 0x400, so the first pass attaches every listener and sets every
        // field.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: every mask in executeBindings includes 0x400, so this
                // bit alone forces a full rebind, listener attachment included.
                mDirtyFlags = 0x400L;
        }
        // The included layout keeps its own dirty flags and has to be invalidated separately.
        vcoAddressIncludeNameLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the same lock the setters use; pending work in the included
            // layout counts as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vcoAddressIncludeNameLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.validator :
                // validator
                setValidator((AddressRulesValidations) variable);
                break;
            case BR.viewModel :
                // viewModel
                setViewModel((AddressViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    
    public void setViewModel(AddressViewModel ViewModel) {
        // Moves observation to the new view model, so its property notifications reach
        // onFieldChange with localFieldId 0. Bit 0x1 then makes the next pass re-read every field
        // backed by the view model and pass the model on to the include.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets anything observing this binding learn that its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls fold into a single pass.
        super.requestRebind();
    }
    public AddressViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * The validator is not observed; setting it only marks 0x4, which the next pass uses solely to
     * give it to the included layout. The callbacks read mValidator when each event fires, so they
     * see the new validator straight away.
     */
    public void setValidator(AddressRulesValidations Validator) {
        this.mValidator = Validator;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.validator);
        super.requestRebind();
    }
    public AddressRulesValidations getValidator() {
        return mValidator;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AddressViewModel) object, fieldId);
            case 1 :
                return onChangeVcoAddressIn((com.pelvinex.checkout.databinding.VcoAddressNameViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Gives each view model property its own dirty bit: 0x1 all, 0x8 line1, 0x10 showAddressLine2,
     * 0x20 line2, 0x40 city, 0x80 stateProvinceCode, 0x100 postalCode, 0x200 phone. An unlisted
     * property returns false and sets nothing, so a newly bound property needs a case here and its
     * bit in every mask in executeBindings that reads it.
     */
    private boolean onChangeViewModel(AddressViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                // all properties
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.city: {
                // city
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.line1: {
                // line1
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.line2: {
                // line2
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.phone: {
                // phone
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case BR.postalCode: {
                // postalCode
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case BR.showAddressLine2: {
                // showAddressLine2
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.stateProvinceCode: {
                // stateProvinceCode
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Any change in the included binding marks 0x2. No mask in executeBindings tests 0x2, but the
     * include is executed at the end of every pass.
     */
    private boolean onChangeVcoAddressIn(VcoAddressNameViewBinding VcoAddressIn, int fieldId) {
        switch (fieldId) {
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
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowAddressLine2 = false;
        java.lang.String viewModelCity = null;
        java.lang.String viewModelStateProvinceCode = null;
        java.lang.String viewModelLine1 = null;
        java.lang.String viewModelLine2 = null;
        // The fields are copied to locals once, so the whole pass works with one view model and
        // one validator even if a setter runs in the meantime.
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
        int viewModelShowAddressLine2ViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPhone = null;
        int viewModelShowAddressLine2ViewGONEViewVISIBLE = 0;
        java.lang.String viewModelPostalCode = null;
        com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
    
        // 0x7f9 is the union of every bit that needs a view model read; a change limited to the
        // validator (0x4) or the include (0x2) skips all reads.
        if ((dirtyFlags & 0x7f9L) != 0) {
        
            // Phone is read for 0x601, its own bit 0x200 plus 0x400 and 0x1; each read below
            // follows the same pattern with its property's bit.
            if (((dirtyFlags & 0x601L) != 0)) {
        
                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
        
            }
            if (((dirtyFlags & 0x481L) != 0)) {
        
                    if (viewModel != null) {
                        // read viewModel.stateProvinceCode
                        viewModelStateProvinceCode = viewModel.getStateProvinceCode();
                    }
        
            }
            if (((dirtyFlags & 0x409L) != 0)) {
        
                    if (viewModel != null) {
                        // read viewModel.line1
                        viewModelLine1 = viewModel.getLine1();
                    }
        
            }
            if (((dirtyFlags & 0x421L) != 0)) {
        
                if (viewModel != null) {
                    // read viewModel.line2
                    viewModelLine2 = viewModel.getLine2();
                }
        
            }
            if (((dirtyFlags & 0x441L) != 0)) {
        
                if (viewModel != null) {
                    // read viewModel.city
                    viewModelCity = viewModel.getCity();
                }
        
            }
            if (((dirtyFlags & 0x501L) != 0)) {
        
                if (viewModel != null) {
                    // read viewModel.postalCode
                    viewModelPostalCode = viewModel.getPostalCode();
                }
        
            }
            if (((dirtyFlags & 0x411L) != 0)) {
        
                    if (viewModel != null) {
                        // read viewModel.showAddressLine2
                        viewModelShowAddressLine2 = viewModel.isShowAddressLine2();
                    }
                if((dirtyFlags & 0x411L) != 0) {
                    if(viewModelShowAddressLine2) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    } else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
        
                    if(viewModelShowAddressLine2) {
                        viewModelShowAddressLine2ViewVISIBLEViewGONE = android.view.View.VISIBLE;
                    } else {
                        viewModelShowAddressLine2ViewVISIBLEViewGONE = android.view.View.GONE;
                    }
                    if(viewModelShowAddressLine2) {
                        viewModelShowAddressLine2ViewGONEViewVISIBLE = android.view.View.GONE;
                    } else {
                        viewModelShowAddressLine2ViewGONEViewVISIBLE = android.view.View.VISIBLE;
                    }
        
            }
        }
        // Listeners are attached only on a full rebind (0x400), normally the first pass after
        // construction, and stay attached through later passes.
        if (((dirtyFlags & 0x400L) != 0)) {
        
            this.vcoAddressEtCity.setOnFocusChangeListener(mCityFocusCallback);
            // setTextWatcher takes the before-, on- and after-text-changed callbacks followed by
            // the inverse listener; here only the after-text callback and the inverse listener are
            // given.
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtCity, null, null, this.mCityTextCallback, cityAttrChanged);
            this.vcoAddressEtLine1.setOnFocusChangeListener(mLine1FocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine1, null, mLine1ActionCallback, this.mLine1TextCallback, line1AttrChanged);
            this.vcoAddressEtLine2.setOnFocusChangeListener(mLine2FocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine2, null, null, this.mLine2TextCallback, line2AttrChanged);
            this.vcoAddressEtPhone.setOnFocusChangeListener(mPhoneFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, null, this.mPhoneTextCallback, phoneAttrChanged);
            this.vcoAddressEtState.setOnFocusChangeListener(mStateFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtState, null, null, this.mStateTextCallback, stateAttrChanged);
            this.vcoAddressEtZip.setOnFocusChangeListener(mZipFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtZip, null, null, this.mZipTextCallback, zipAttrChanged);
            this.vcoAddressIvEraseField.setOnClickListener(mEraseFieldClickCallback);
            this.vcoAddressIvLine2.setOnClickListener(mLine2ClickCallback);
        }
        if ((dirtyFlags & 0x441L) != 0) {
        
            // TextViewBindingAdapter.setText leaves the field alone when its text already matches,
            // so a value an inverse listener has just written back does not set the text again or
            // re-fire the watcher.
            TextViewBindingAdapter.setText(this.vcoAddressEtCity, viewModelCity);
        }
        if ((dirtyFlags & 0x409L) != 0) {
        
            TextViewBindingAdapter.setText(this.vcoAddressEtLine1, viewModelLine1);
        }
        if ((dirtyFlags & 0x421L) != 0) {
        
            TextViewBindingAdapter.setText(this.vcoAddressEtLine2, viewModelLine2);
        }
        if ((dirtyFlags & 0x411L) != 0) {
        
            this.vcoAddressEtLine2.setVisibility(viewModelShowAddressLine2ViewVISIBLEViewGONE);
            this.vcoAddressIvEraseField.setVisibility(viewModelShowAddressLine2ViewVISIBLEViewGONE);
            this.vcoAddressIvLine2.setVisibility(viewModelShowAddressLine2ViewGONEViewVISIBLE);
            this.vcoAddressTilLine2.setVisibility(viewModelShowAddressLine2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x601L) != 0) {
        
            TextViewBindingAdapter.setText(this.vcoAddressEtPhone, viewModelPhone);
        }
        if ((dirtyFlags & 0x481L) != 0) {
        
            TextViewBindingAdapter.setText(this.vcoAddressEtState, viewModelStateProvinceCode);
        }
        if ((dirtyFlags & 0x501L) != 0) {
        
            TextViewBindingAdapter.setText(this.vcoAddressEtZip, viewModelPostalCode);
        }
        // Gives the validator to the included name layout on a validator change or a full rebind.
        if ((dirtyFlags & 0x404L) != 0) {
        
            this.vcoAddressIncludeNameLayout.setValidator(validator);
        }
        if ((dirtyFlags & 0x401L) != 0) {
        
            // Also runs for 0x1, so a replaced view model reaches the include, a null one
            // included.
            this.vcoAddressIncludeNameLayout.setViewModel(viewModel);
        }
        // Runs on every pass, so the include's own pending changes apply in the same pass as this
        // binding's.
        vcoAddressIncludeNameLayout.executePendingBindings();
    }
    // callback impls
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        AddressViewModel viewModel = mViewModel;
        // validator
        AddressRulesValidations validator = mValidator;
        // viewModelLine1
        java.lang.String viewModelLine1 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // validator != null
        boolean validatorJavaLangObjectNull = false;
        // viewModelLine2
        java.lang.String viewModelLine2 = null;
        // viewModelCity
        java.lang.String viewModelCity = null;
        // viewModelStateProvinceCode
        java.lang.String viewModelStateProvinceCode = null;
        // viewModelPostalCode
        java.lang.String viewModelPostalCode = null;
        // viewModelPhone
        java.lang.String viewModelPhone = null;
    
        switch(sourceId) {
            case 15: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull && viewModelJavaLangObjectNull) {
    
                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
    
                    if((validator) != (null)) {
                        validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelPhone);
                    }
                }
                break;
            }
            case 13: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull && viewModelJavaLangObjectNull) {
    
                    if (viewModel != null) {
                        // read viewModel.postalCode
                        viewModelPostalCode = viewModel.getPostalCode();
                    }
    
                    if((validator) != (null)) {
                        validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelPostalCode);
                    }
                }
                break;
            }
            case 11: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull && viewModelJavaLangObjectNull) {
    
                    if (viewModel != null) {
                        // read viewModel.stateProvinceCode
                        viewModelStateProvinceCode = viewModel.getStateProvinceCode();
                    }
    
                    if((validator) != (null)) {
                        validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelStateProvinceCode);
                    }
                }
                break;
            }
            case 9: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull && viewModelJavaLangObjectNull) {
    
                    if (viewModel != null) {
                        // read viewModel.city
                        viewModelCity = viewModel.getCity();
                    }
    
                    if((validator) != (null)) {
                        validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelCity);
                    }
                }
                break;
            }
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull && viewModelJavaLangObjectNull) {
    
                    if (viewModel != null) {
                        // read viewModel.line2
                        viewModelLine2 = viewModel.getLine2();
                    }
    
                    if((validator) != (null)) {
                        validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelLine2);
                    }
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull && viewModelJavaLangObjectNull) {
    
                    if (viewModel != null) {
                        // read viewModel.line1
                        viewModelLine1 = viewModel.getLine1();
                    }
    
                    if((validator) != (null)) {
                        validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelLine1);
                    }
                }
                break;
            }
        }
    }
    /**
     * Validates a field after each edit, using the view model's value and ignoring the Editable
     * argument. By this point the field's inverse listener has already sent the new text to the
     * view model setter, since TextViewBindingAdapter calls it from onTextChanged, which comes
     * before afterTextChanged.
     */
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
        // validator
        com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
        // viewModelLine1
        java.lang.String viewModelLine1 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // validator != null
        boolean validatorJavaLangObjectNull = false;
        // viewModelLine2
        java.lang.String viewModelLine2 = null;
        // viewModelCity
        java.lang.String viewModelCity = null;
        // viewModelStateProvinceCode
        java.lang.String viewModelStateProvinceCode = null;
        // viewModelPostalCode
        java.lang.String viewModelPostalCode = null;
        // viewModelPhone
        java.lang.String viewModelPhone = null;
    
        switch(sourceId) {
            case 14: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull && viewModelJavaLangObjectNull) {
    
                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
    
                    if((validator) != (null)) {
                        validator.validateAfterTextChange(viewModelPhone);
                    }
                }
                break;
            }
            case 12: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull && viewModelJavaLangObjectNull) {
    
                    if (viewModel != null) {
                        // read viewModel.postalCode
                        viewModelPostalCode = viewModel.getPostalCode();
                    }
    
                    if((validator) != (null)) {
                        validator.validateAfterTextChange(viewModelPostalCode);
                    }
                }
                break;
            }
            case 10: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull && viewModelJavaLangObjectNull) {
    
                    if (viewModel != null) {
                        // read viewModel.stateProvinceCode
                        viewModelStateProvinceCode = viewModel.getStateProvinceCode();
                    }
    
                    if((validator) != (null)) {
                        validator.validateAfterTextChange(viewModelStateProvinceCode);
                    }
                }
                break;
            }
            case 8: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull && viewModelJavaLangObjectNull) {
    
                    if (viewModel != null) {
                        // read viewModel.city
                        viewModelCity = viewModel.getCity();
                    }
    
                    if((validator) != (null)) {
                        validator.validateAfterTextChange(viewModelCity);
                    }
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull && viewModelJavaLangObjectNull) {
    
                    if (viewModel != null) {
                        // read viewModel.line2
                        viewModelLine2 = viewModel.getLine2();
                    }
    
                    if((validator) != (null)) {
                        validator.validateAfterTextChange(viewModelLine2);
                    }
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull && viewModelJavaLangObjectNull) {
    
                    if (viewModel != null) {
                        // read viewModel.line1
                        viewModelLine1 = viewModel.getLine1();
                    }
    
                    if((validator) != (null)) {
                        validator.validateAfterTextChange(viewModelLine1);
                    }
                }
                break;
            }
        }
    }
    /**
     * Calls validateOnTextChange with the view model's line1 value on each text change, and does
     * nothing unless both validator and view model are set; sourceId is never consulted.
     */
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
        // validator
        com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
        // viewModelLine1
        java.lang.String viewModelLine1 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // validator != null
        boolean validatorJavaLangObjectNull = false;
    
        // only the line 1 field registers this callback
        viewModelJavaLangObjectNull = (viewModel) != (null);
        validatorJavaLangObjectNull = (validator) != (null);
        if (validatorJavaLangObjectNull && viewModelJavaLangObjectNull) {
    
            if (viewModel != null) {
                // read viewModel.line1
                viewModelLine1 = viewModel.getLine1();
            }
    
            if((validator) != (null)) {
                validator.validateOnTextChange(viewModelLine1);
            }
        }
    }
    /**
     * Id 4, the line-2 icon, turns showAddressLine2 on, and id 5, the erase icon, calls
     * clearLine1Data; with no view model a click is ignored. The visibility swap happens only once
     * the view model reports BR.showAddressLine2, which sets 0x10.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AddressViewModel viewModel = mViewModel;
    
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The overloads without a component use DataBindingUtil's default component.
     */
    public static VcoFragmentAddressAeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressAeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil.inflate creates both the view tree and the binding;
        // attachToRoot decides whether the new view is added to root.
        return (VcoFragmentAddressAeBinding)DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_ae, root, attachToRoot, bindingComponent);
    }
    public static VcoFragmentAddressAeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressAeBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the detached tree through the tag check in bind.
        return bind(inflater.inflate(R.layout.vco_fragment_address_ae, null, false), bindingComponent);
    }
    public static VcoFragmentAddressAeBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressAeBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root's tag marks the layout it came from; a view with any other tag, or with none,
        // is rejected with a RuntimeException.
        if (!"layout/vco_fragment_address_ae_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VcoFragmentAddressAeBinding(bindingComponent, view);
    }
    static {
        // 18 slots, matching the count given to mapBindings; the only include is
        // vco_address_name_view, placed at slot 10 under the root at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[] {"vco_address_name_view"}, new int[] {10}, new int[] {R.layout.vco_address_name_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must agree with the casts in the constructor, for example the
        // container at 11 and the phone input layout at 17.
        sViewsWithIds.put(R.id.vco_address_rl_container, 11);
        sViewsWithIds.put(R.id.vco_address_til_line1, 12);
        sViewsWithIds.put(R.id.vco_address_til_city, 13);
        sViewsWithIds.put(R.id.vco_address_v_anchorStateZip, 14);
        sViewsWithIds.put(R.id.vco_address_til_state, 15);
        sViewsWithIds.put(R.id.vco_address_til_zip, 16);
        sViewsWithIds.put(R.id.vco_address_til_phone, 17);
    }
}
