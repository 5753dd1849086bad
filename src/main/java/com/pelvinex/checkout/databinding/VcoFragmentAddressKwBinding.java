/*
 * Binds an address form layout to an AddressViewModel and an AddressRulesValidations validator,
 * and drives a nested name-view binding included in the same layout. Setters and view-model
 * property notifications set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock, reads only the view-model values whose bits are set, and
 * pushes them into the views. Edits flow back through the six inverse listeners, which call the
 * view model's setters, while text, focus and click callbacks are routed by source id to the
 * validator or the view model.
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

/**
 * Implements the four callback listener interfaces itself, so each wrapper created in the
 * constructor calls back into one of the _internalCallback methods below with its own source id.
 */
public class VcoFragmentAddressKwBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {

    private static final IncludedLayouts sIncludes;
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            // Seventeen slots match the count passed to mapBindings; slot 10 receives the included
            // name-view layout, which is hosted under the root at slot 0.
            sIncludes = new IncludedLayouts(17);
            sIncludes.setIncludes(0,
                        new String[] {"vco_address_name_view"},
                        new int[] {10},
                        new int[] {R.layout.vco_address_name_view});
            // These views are found by id instead of by binding tag and go to slots 11 to 16; the
            // constructor leaves their tags untouched and executeBindings writes nothing to them.
            sViewsWithIds = new android.util.SparseIntArray();
                    sViewsWithIds.put(R.id.vco_address_container, 11);
                    sViewsWithIds.put(R.id.vco_address_til_line1, 12);
                    sViewsWithIds.put(R.id.vco_address_til_city, 13);
                    sViewsWithIds.put(R.id.vco_address_til_state, 14);
                    sViewsWithIds.put(R.id.vco_address_til_zip, 15);
                    sViewsWithIds.put(R.id.vco_address_til_phone, 16);
                }
    public final android.widget.RelativeLayout vcoAddressContainer;
    public final android.widget.EditText vcoAddressEtCity;
    public final android.widget.EditText vcoAddressEtLine2;
    public final com.pelvinex.checkout.widget.ClearableEditText vcoAddressEtPhone;
    public final android.widget.EditText vcoAddressEtState;
    public final android.widget.EditText vcoAddressEtZip;
    public final android.widget.RelativeLayout vcoAddressForm;
    public final android.widget.ImageView vcoAddressIvErasefield;
    public final android.widget.ImageView vcoAddressIvShowLine2;
    public final com.pelvinex.checkout.databinding.VcoAddressNameViewBinding vcoAddressNameLayout;
    public final android.support.design.widget.TextInputLayout vcoAddressTilCity;
    public final android.support.design.widget.TextInputLayout vcoAddressTilLine1;
    public final android.support.design.widget.TextInputLayout vcoAddressTilLine2;
    public final android.support.design.widget.TextInputLayout vcoAddressTilPhone;
    public final android.support.design.widget.TextInputLayout vcoAddressTilState;
    public final android.support.design.widget.TextInputLayout vcoAddressTilZip;
    public final android.widget.AutoCompleteTextView vcoAddressTvLine1;
    /**
     * Each is passed to setTextWatcher on a full rebind, so typing in the field calls its onChange
     * and writes the text into the view model.
     */
    private InverseBindingListener vcoAddressEtCityAttrChanged;
        private InverseBindingListener vcoAddressEtLine2AttrChanged;
        private InverseBindingListener vcoAddressEtPhoneAttrChanged;
        private InverseBindingListener vcoAddressEtStateAttrChanged;
        private InverseBindingListener vcoAddressEtZipAttrChanged;
        private InverseBindingListener vcoAddressTvLine1AttrChanged;
        /*
         * Dirty flags: 0x1 viewModel, 0x2 vco_address_name_layout, 0x4 validator,
         * 0x8 viewModel.line1, 0x10 viewModel.showAddressLine2, 0x20 viewModel.line2,
         * 0x40 viewModel.city, 0x80 viewModel.stateProvinceCode, 0x100 viewModel.postalCode,
         * 0x200 viewModel.phone, 0x400 full rebind, 0x800-0x4000 showAddressLine2 branches.
         */
        private long mDirtyFlags = -1L;
    /**
     * Not observed for changes: replacing it only sets bit 0x4, and the callbacks read it when
     * they fire, so while it is null every validation callback does nothing.
     */
    private com.pelvinex.checkout.vco.utils.AddressRulesValidations mValidator;
    /**
     * Left package-private so the inverse listener classes can read it directly at event time.
     */
    com.pelvinex.checkout.vco.viewmodel.AddressViewModel mViewModel;
    /**
     * Each callback wraps this binding with a fixed source id; the _internalCallback switches use
     * that id to pick which view-model getter feeds the validator.
     */
    private final TextViewBindingAdapter.AfterTextChanged mCallbackLine2Text;
    private final android.view.View.OnFocusChangeListener mCallbackLine2Focus;
    private final TextViewBindingAdapter.AfterTextChanged mCallbackCityText;
    private final android.view.View.OnFocusChangeListener mCallbackCityFocus;
    private final TextViewBindingAdapter.AfterTextChanged mCallbackStateText;
    private final android.view.View.OnFocusChangeListener mCallbackStateFocus;
    private final TextViewBindingAdapter.AfterTextChanged mCallbackZipText;
    private final android.view.View.OnFocusChangeListener mCallbackZipFocus;
    private final TextViewBindingAdapter.AfterTextChanged mCallbackPhoneText;
    private final android.view.View.OnFocusChangeListener mCallbackPhoneFocus;
    private final android.view.View.OnClickListener mCallbackClearLine1;
    private final TextViewBindingAdapter.AfterTextChanged mCallbackLine1Text;
    private final android.view.View.OnFocusChangeListener mCallbackLine1Focus;
    private final TextViewBindingAdapter.OnTextChanged mCallbackLine1Selected;
    private final android.view.View.OnClickListener mCallbackShowLine2;
    
    public VcoFragmentAddressKwBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local fields, matching the two ids handled in
        // onFieldChange: 0 for the view model and 1 for the included name binding.
        super(bindingComponent, root, 2);
        // inverse listeners writing the edited text back to the view model
        this.vcoAddressEtCityAttrChanged = new VcoFragmentAddressKwBinding$1(this);
        this.vcoAddressEtLine2AttrChanged = new VcoFragmentAddressKwBinding$2(this);
        this.vcoAddressEtPhoneAttrChanged = new VcoFragmentAddressKwBinding$3(this);
        this.vcoAddressEtStateAttrChanged = new VcoFragmentAddressKwBinding$4(this);
        this.vcoAddressEtZipAttrChanged = new VcoFragmentAddressKwBinding$5(this);
        this.vcoAddressTvLine1AttrChanged = new VcoFragmentAddressKwBinding$6(this);
        // Later lines read views from fixed slots in the returned array, so any change to the
        // layout's tags or to the id map must keep these indices in step.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.vcoAddressContainer = ((android.widget.RelativeLayout) bindings[11]);
        this.vcoAddressEtCity = ((android.widget.EditText) bindings[6]);
        // The city field's tag becomes the city rule string. The other input fields get their own
        // rule strings the same way, while bound views without one have their tag cleared to null.
        this.vcoAddressEtCity.setTag(root.getResources().getString(R.string.vco_rule_city));
        this.vcoAddressEtLine2 = ((android.widget.EditText) bindings[5]);
        this.vcoAddressEtLine2.setTag(root.getResources().getString(R.string.vco_rule_line2));
        this.vcoAddressEtPhone = ((com.pelvinex.checkout.widget.ClearableEditText) bindings[9]);
        this.vcoAddressEtPhone.setTag(root.getResources().getString(R.string.vco_rule_phone_number));
        this.vcoAddressEtState = ((android.widget.EditText) bindings[7]);
        this.vcoAddressEtState.setTag(root.getResources().getString(R.string.vco_rule_state));
        this.vcoAddressEtZip = ((android.widget.EditText) bindings[8]);
        this.vcoAddressEtZip.setTag(root.getResources().getString(R.string.vco_rule_zip));
        this.vcoAddressForm = ((android.widget.RelativeLayout) bindings[0]);
        this.vcoAddressForm.setTag(null);
        this.vcoAddressIvErasefield = ((android.widget.ImageView) bindings[3]);
        this.vcoAddressIvErasefield.setTag(null);
        this.vcoAddressIvShowLine2 = ((android.widget.ImageView) bindings[2]);
        this.vcoAddressIvShowLine2.setTag(null);
        this.vcoAddressNameLayout = ((com.pelvinex.checkout.databinding.VcoAddressNameViewBinding) bindings[10]);
        this.vcoAddressTilCity = ((android.support.design.widget.TextInputLayout) bindings[13]);
        this.vcoAddressTilLine1 = ((android.support.design.widget.TextInputLayout) bindings[12]);
        this.vcoAddressTilLine2 = ((android.support.design.widget.TextInputLayout) bindings[4]);
        this.vcoAddressTilLine2.setTag(null);
        this.vcoAddressTilPhone = ((android.support.design.widget.TextInputLayout) bindings[16]);
        this.vcoAddressTilState = ((android.support.design.widget.TextInputLayout) bindings[14]);
        this.vcoAddressTilZip = ((android.support.design.widget.TextInputLayout) bindings[15]);
        this.vcoAddressTvLine1 = ((android.widget.AutoCompleteTextView) bindings[1]);
        this.vcoAddressTvLine1.setTag(root.getResources().getString(R.string.vco_rule_line1));
        // Associates this binding with the root view.
        setRootTag(root);
        // listeners
        mCallbackLine2Text = new AfterTextChanged(this, 6);
        mCallbackLine2Focus = new OnFocusChangeListener(this, 7);
        mCallbackCityText = new AfterTextChanged(this, 8);
        mCallbackCityFocus = new OnFocusChangeListener(this, 9);
        mCallbackStateText = new AfterTextChanged(this, 10);
        mCallbackStateFocus = new OnFocusChangeListener(this, 11);
        mCallbackZipText = new AfterTextChanged(this, 12);
        mCallbackZipFocus = new OnFocusChangeListener(this, 13);
        mCallbackPhoneText = new AfterTextChanged(this, 14);
        mCallbackPhoneFocus = new OnFocusChangeListener(this, 15);
        mCallbackClearLine1 = new OnClickListener(this, 5);
        mCallbackLine1Text = new AfterTextChanged(this, 1);
        mCallbackLine1Focus = new OnFocusChangeListener(this, 2);
        mCallbackLine1Selected = new OnTextChanged(this, 3);
        mCallbackShowLine2 = new OnClickListener(this, 4);
        // Sets the full-rebind bit so that the first executeBindings attaches the listeners and
        // writes every field.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x400 is part of every mask
                // executeBindings tests, so it forces every branch.
                mDirtyFlags = 0x400L;
        }
        // The included name binding is invalidated as well, so both rebuild together.
        vcoAddressNameLayout.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Pending if any bit is set here or the nested name binding has work; the nested check
        // runs outside this lock.
        synchronized(this) {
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
        // Returns false for a variable id this layout does not declare and leaves the state
        // unchanged, so a caller can tell the variable was ignored.
        boolean variableSet = true;
            switch(variableId) {
                case BR.validator :
                    setValidator((com.pelvinex.checkout.vco.utils.AddressRulesValidations) variable);
                    break;
                case BR.viewModel :
                    setViewModel((com.pelvinex.checkout.vco.viewmodel.AddressViewModel) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }
    
    public void setViewModel(com.pelvinex.checkout.vco.viewmodel.AddressViewModel ViewModel) {
        
        // Observes the new view model in local field slot 0, replacing any earlier registration
        // there, so that its property changes reach onFieldChange case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone rereads every view-model value, because it is in each view-model mask
            // in executeBindings, for example 0x441 for city.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public com.pelvinex.checkout.vco.viewmodel.AddressViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Unlike the view model, the validator is not observed. Its bit 0x4 only reaches the name
     * layout in executeBindings, through mask 0x404.
     */
    public void setValidator(com.pelvinex.checkout.vco.utils.AddressRulesValidations Validator) {
        this.mValidator = Validator;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.validator);
        super.requestRebind();
    }
    public com.pelvinex.checkout.vco.utils.AddressRulesValidations getValidator() {
        return mValidator;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelvinex.checkout.vco.viewmodel.AddressViewModel) object, fieldId);
            case 1 :
                return onChangeVcoAddressNa((com.pelvinex.checkout.databinding.VcoAddressNameViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each view-model property id to its own dirty bit, so a later pass rereads only that
     * value. BR._all sets 0x1, which rereads them all, and an id not listed returns false and
     * causes no rebind.
     */
    private boolean onChangeViewModel(com.pelvinex.checkout.vco.viewmodel.AddressViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.city: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.line1: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.line2: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.phone: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case BR.postalCode: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case BR.showAddressLine2: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.stateProvinceCode: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only a whole-object change of the name binding sets bit 0x2; any other field id returns
     * false.
     */
    private boolean onChangeVcoAddressNa(com.pelvinex.checkout.databinding.VcoAddressNameViewBinding VcoAddressNa, int fieldId) {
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
        // Snapshots the dirty bits and clears them under the lock, so a change arriving while the
        // views are updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetPhone = null;
        com.pelvinex.checkout.vco.utils.AddressRulesValidations Validator = mValidator;
        java.lang.String viewModelGetStateProvinceCode = null;
        java.lang.String viewModelGetLine1 = null;
        java.lang.String viewModelGetLine2 = null;
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel ViewModel = mViewModel;
        java.lang.String viewModelGetCity = null;
        boolean viewModelIsShowAddressLine2 = false;
        java.lang.String viewModelGetPostalCode = null;
        int viewModelShowAddressLine2ViewVISIBLEViewGONE = 0;
        int viewModelShowAddressLine2ViewGONEViewVISIBLE = 0;
    
        // 0x7f9 covers the view-model bit, each property bit and full rebind; when only the
        // validator bit or the name-layout bit is set, all reads are skipped.
        if ((dirtyFlags & 0x7f9L) != 0) {
    
                    // Each read mask combines full rebind 0x400, view model 0x1 and one property
                    // bit. For example, a phone change sets 0x200, matches 0x601, and only
                    // getPhone is called.
                    if ((dirtyFlags & 0x601L) != 0) {
                            if (ViewModel != null) {
                                    // read viewModel.getPhone()
                                    viewModelGetPhone = ViewModel.getPhone();
                            }
                    }
                    if ((dirtyFlags & 0x481L) != 0) {
                            if (ViewModel != null) {
                                    // read viewModel.getStateProvinceCode()
                                    viewModelGetStateProvinceCode = ViewModel.getStateProvinceCode();
                            }
                    }
                    if ((dirtyFlags & 0x409L) != 0) {
                            if (ViewModel != null) {
                                    // read viewModel.getLine1()
                                    viewModelGetLine1 = ViewModel.getLine1();
                            }
                    }
                    if ((dirtyFlags & 0x421L) != 0) {
                            if (ViewModel != null) {
                                    // read viewModel.getLine2()
                                    viewModelGetLine2 = ViewModel.getLine2();
                            }
                    }
                    if ((dirtyFlags & 0x441L) != 0) {
                            if (ViewModel != null) {
                                    // read viewModel.getCity()
                                    viewModelGetCity = ViewModel.getCity();
                            }
                    }
                    if ((dirtyFlags & 0x501L) != 0) {
                            if (ViewModel != null) {
                                    // read viewModel.getPostalCode()
                                    viewModelGetPostalCode = ViewModel.getPostalCode();
                            }
                    }
                    // Mask 0x411 is the showAddressLine2 bit 0x10 plus the view-model and
                    // full-rebind bits.
                    if ((dirtyFlags & 0x411L) != 0) {
                    // read viewModel.isShowAddressLine2()
                    viewModelIsShowAddressLine2 = false;
                    if (ViewModel != null) {
                    // read viewModel.isShowAddressLine2()
                    viewModelIsShowAddressLine2 = ViewModel.isShowAddressLine2();
                    }
    
                    if((dirtyFlags & 0x411L) != 0) {
                    if(viewModelIsShowAddressLine2) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                    }
                    // the second address line and its eraser are shown only on request
                    viewModelShowAddressLine2ViewVISIBLEViewGONE = (viewModelIsShowAddressLine2) ? (View.VISIBLE) : (View.GONE);
                    // the "show line 2" button hides once the line is shown
                    viewModelShowAddressLine2ViewGONEViewVISIBLE = (viewModelIsShowAddressLine2) ? (View.GONE) : (View.VISIBLE);
                    }
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // listeners and text watchers are attached on a full rebind only
            vcoAddressEtCity.setOnFocusChangeListener(mCallbackCityFocus);
            // In the library watcher, the inverse listener runs from onTextChanged and the
            // after-text callback runs later from afterTextChanged. So the setter call has already
            // happened when the validator callback reads the view model.
            TextViewBindingAdapter.setTextWatcher(vcoAddressEtCity, null, null, mCallbackCityText, vcoAddressEtCityAttrChanged);
            vcoAddressEtLine2.setOnFocusChangeListener(mCallbackLine2Focus);
            TextViewBindingAdapter.setTextWatcher(vcoAddressEtLine2, null, null, mCallbackLine2Text, vcoAddressEtLine2AttrChanged);
            vcoAddressEtPhone.setOnFocusChangeListener(mCallbackPhoneFocus);
            TextViewBindingAdapter.setTextWatcher(vcoAddressEtPhone, null, null, mCallbackPhoneText, vcoAddressEtPhoneAttrChanged);
            vcoAddressEtState.setOnFocusChangeListener(mCallbackStateFocus);
            TextViewBindingAdapter.setTextWatcher(vcoAddressEtState, null, null, mCallbackStateText, vcoAddressEtStateAttrChanged);
            vcoAddressEtZip.setOnFocusChangeListener(mCallbackZipFocus);
            TextViewBindingAdapter.setTextWatcher(vcoAddressEtZip, null, null, mCallbackZipText, vcoAddressEtZipAttrChanged);
            // The erase icon's click goes to id 5 and the show icon's click to id 4; both are
            // handled in _internalCallbackOnClick.
            vcoAddressIvErasefield.setOnClickListener(mCallbackClearLine1);
            vcoAddressIvShowLine2.setOnClickListener(mCallbackShowLine2);
            vcoAddressTvLine1.setOnFocusChangeListener(mCallbackLine1Focus);
            TextViewBindingAdapter.setTextWatcher(vcoAddressTvLine1, null, mCallbackLine1Selected, mCallbackLine1Text, vcoAddressTvLine1AttrChanged);
        }
        // TextViewBindingAdapter.setText skips text that matches what the field already shows, so
        // writing back a value that just came from typing does not fire the watchers again.
        if ((dirtyFlags & 0x441L) != 0) {
            // setText on vcoAddressEtCity
            TextViewBindingAdapter.setText(vcoAddressEtCity, viewModelGetCity);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            // setText on vcoAddressEtLine2
            TextViewBindingAdapter.setText(vcoAddressEtLine2, viewModelGetLine2);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            vcoAddressEtLine2.setVisibility(viewModelShowAddressLine2ViewVISIBLEViewGONE);
            vcoAddressIvErasefield.setVisibility(viewModelShowAddressLine2ViewVISIBLEViewGONE);
            vcoAddressIvShowLine2.setVisibility(viewModelShowAddressLine2ViewGONEViewVISIBLE);
            vcoAddressTilLine2.setVisibility(viewModelShowAddressLine2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // setText on vcoAddressEtPhone
            TextViewBindingAdapter.setText(vcoAddressEtPhone, viewModelGetPhone);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // setText on vcoAddressEtState
            TextViewBindingAdapter.setText(vcoAddressEtState, viewModelGetStateProvinceCode);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // setText on vcoAddressEtZip
            TextViewBindingAdapter.setText(vcoAddressEtZip, viewModelGetPostalCode);
    }
        // The validator is forwarded only to the included name layout, on bit 0x4 or a full
        // rebind.
        if ((dirtyFlags & 0x404L) != 0) {
            // setValidator on vcoAddressNameLayout
            vcoAddressNameLayout.setValidator(Validator);
    }
    // The same view model is passed down on a view-model change or a full rebind, so the name
    // fields bind to the same object.
    if ((dirtyFlags & 0x401L) != 0) {
        // setViewModel on vcoAddressNameLayout
        vcoAddressNameLayout.setViewModel(ViewModel);
    }
    if ((dirtyFlags & 0x409L) != 0) {
            // setText on vcoAddressTvLine1
        TextViewBindingAdapter.setText(vcoAddressTvLine1, viewModelGetLine1);
    }
    // Runs the nested binding now, after its variables were set, instead of waiting for its own
    // scheduled pass.
    vcoAddressNameLayout.executePendingBindings();
    }
    
    // Callbacks are dispatched by the source id given to each listener in the constructor.
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        java.lang.String viewModelGetLine2 = null;
        // validator
        com.pelvinex.checkout.vco.utils.AddressRulesValidations Validator = mValidator;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel ViewModel = mViewModel;
        
        // Only the text ids 1, 6, 8, 10, 12 and 14 arrive here, and each case needs both a
        // validator and a view model. Example: typing in the zip field fires id 12, so
        // validateAfterTextChange receives getPostalCode().
        switch(sourceId) {
                case 6:
                {
                    if((Validator) != (null)) {
                        
                        viewModelJavaLangObjectNull = (ViewModel) != (null);
                        if (viewModelJavaLangObjectNull) {
                            // read viewModel.getLine2()
                            viewModelGetLine2 = ViewModel.getLine2();
                            Validator.validateAfterTextChange(viewModelGetLine2);
                        }
                    }
                    }
                    break;
                case 8:
                {
                    if((Validator) != (null)) {
                        
                        viewModelJavaLangObjectNull = (ViewModel) != (null);
                        if (viewModelJavaLangObjectNull) {
                            // read viewModel.getCity()
                            viewModelGetLine2 = ViewModel.getCity();
                            Validator.validateAfterTextChange(viewModelGetLine2);
                        }
                    }
                    }
                    break;
                case 10:
                {
                    if((Validator) != (null)) {
                        
                        viewModelJavaLangObjectNull = (ViewModel) != (null);
                        if (viewModelJavaLangObjectNull) {
                            // read viewModel.getStateProvinceCode()
                            viewModelGetLine2 = ViewModel.getStateProvinceCode();
                            Validator.validateAfterTextChange(viewModelGetLine2);
                        }
                    }
                    }
                    break;
                case 12:
                {
                    if((Validator) != (null)) {
                        
                        viewModelJavaLangObjectNull = (ViewModel) != (null);
                        if (viewModelJavaLangObjectNull) {
                            // read viewModel.getPostalCode()
                            viewModelGetLine2 = ViewModel.getPostalCode();
                            Validator.validateAfterTextChange(viewModelGetLine2);
                        }
                    }
                    }
                    break;
                case 14:
                {
                    if((Validator) != (null)) {
                        
                        viewModelJavaLangObjectNull = (ViewModel) != (null);
                        if (viewModelJavaLangObjectNull) {
                            // read viewModel.getPhone()
                            viewModelGetLine2 = ViewModel.getPhone();
                            Validator.validateAfterTextChange(viewModelGetLine2);
                        }
                    }
                    }
                    break;
                case 1:
                {
                    if((Validator) != (null)) {
                        
                        viewModelJavaLangObjectNull = (ViewModel) != (null);
                        if (viewModelJavaLangObjectNull) {
                            // read viewModel.getLine1()
                            viewModelGetLine2 = ViewModel.getLine1();
                            Validator.validateAfterTextChange(viewModelGetLine2);
                        }
                    }
                    }
                    break;
            }
        }
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Reused for the selected field's value, as in the after-text callback.
        java.lang.String viewModelGetLine2 = null;
        // validator
        com.pelvinex.checkout.vco.utils.AddressRulesValidations Validator = mValidator;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel ViewModel = mViewModel;
        
        // Focus ids are 2, 7, 9, 11, 13 and 15. The view and its new focus state are passed on
        // together with that field's current view-model value; for example, leaving the phone
        // field fires id 15 with false.
        switch(sourceId) {
                case 7:
                {
                    if((Validator) != (null)) {
                        
                        viewModelJavaLangObjectNull = (ViewModel) != (null);
                        if (viewModelJavaLangObjectNull) {
                            // read viewModel.getLine2()
                            viewModelGetLine2 = ViewModel.getLine2();
                            Validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelGetLine2);
                        }
                    }
                    }
                    break;
                case 9:
                {
                    if((Validator) != (null)) {
                        
                        viewModelJavaLangObjectNull = (ViewModel) != (null);
                        if (viewModelJavaLangObjectNull) {
                            // read viewModel.getCity()
                            viewModelGetLine2 = ViewModel.getCity();
                            Validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelGetLine2);
                        }
                    }
                    }
                    break;
                case 11:
                {
                    if((Validator) != (null)) {
                        
                        viewModelJavaLangObjectNull = (ViewModel) != (null);
                        if (viewModelJavaLangObjectNull) {
                            // read viewModel.getStateProvinceCode()
                            viewModelGetLine2 = ViewModel.getStateProvinceCode();
                            Validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelGetLine2);
                        }
                    }
                    }
                    break;
                case 13:
                {
                    if((Validator) != (null)) {
                        
                        viewModelJavaLangObjectNull = (ViewModel) != (null);
                        if (viewModelJavaLangObjectNull) {
                            // read viewModel.getPostalCode()
                            viewModelGetLine2 = ViewModel.getPostalCode();
                            Validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelGetLine2);
                        }
                    }
                    }
                    break;
                case 15:
                {
                    if((Validator) != (null)) {
                        
                        viewModelJavaLangObjectNull = (ViewModel) != (null);
                        if (viewModelJavaLangObjectNull) {
                            // read viewModel.getPhone()
                            viewModelGetLine2 = ViewModel.getPhone();
                            Validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelGetLine2);
                        }
                    }
                    }
                    break;
                case 2:
                {
                    if((Validator) != (null)) {
                        
                        viewModelJavaLangObjectNull = (ViewModel) != (null);
                        if (viewModelJavaLangObjectNull) {
                            // read viewModel.getLine1()
                            viewModelGetLine2 = ViewModel.getLine1();
                            Validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelGetLine2);
                        }
                    }
                    }
                    break;
            }
        }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel ViewModel = mViewModel;
        
        // Neither click needs the validator, and both are ignored without a view model.
        switch(sourceId) {
                case 4:
                {
                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                    ViewModel.setShowAddressLine2(true);
                    }
                    }
                    break;
                case 5:
                {
                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                    if(viewModelJavaLangObjectNull) {
                    ViewModel.clearLine1Data();
                    }
                    }
                    break;
        }
    }
    
        @Override
        public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
            // localize variables for thread safety
        // validator != null && viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getLine1()
        java.lang.String viewModelGetLine1 = null;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel ViewModel = mViewModel;
        // validator
        com.pelvinex.checkout.vco.utils.AddressRulesValidations Validator = mValidator;
        
        // The flag first holds validator != null and is then narrowed to view model != null, so
        // the call runs only when both are set. The event's text and position arguments are
        // ignored, and the source id is not checked.
        viewModelJavaLangObjectNull = (Validator) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelJavaLangObjectNull = ((ViewModel) != (null));

        }
        if (viewModelJavaLangObjectNull) {
            // read viewModel.getLine1()
            viewModelGetLine1 = ViewModel.getLine1();
            Validator.validateOnTextChange(viewModelGetLine1);
        }
    }
    /**
     * The overloads without a component use DataBindingUtil's default component.
     */
    public static VcoFragmentAddressKwBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressKwBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (VcoFragmentAddressKwBinding) DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_kw, root, attachToRoot, bindingComponent);
    }
    public static VcoFragmentAddressKwBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
     }
    /**
     * Inflates without a parent and without attaching, then goes through bind, which checks the
     * root tag.
     */
    public static VcoFragmentAddressKwBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.vco_fragment_address_kw, null, false), bindingComponent);
    }
    public static VcoFragmentAddressKwBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressKwBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. Any other tag, including none, throws,
        // because the slot indices would not match the views.
        if (!"layout/vco_fragment_address_kw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VcoFragmentAddressKwBinding(bindingComponent, view);
    }
}
