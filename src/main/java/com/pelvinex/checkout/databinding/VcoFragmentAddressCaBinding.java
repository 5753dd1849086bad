/*
 * Connects a Canadian-style address form (two street lines, city, province spinner, postal code
 * and phone, plus an included name sub-form) to an AddressViewModel and an AddressRulesValidations
 * validator. View-model property changes set bits in a dirty mask, and executeBindings later
 * copies only the affected values into the views. Text typed by the user flows back through
 * per-field inverse listeners into the view model's setters. Focus, text and click events arrive
 * on numbered callback objects, are dispatched by source id, and call the validator with the
 * current view-model value, or call view-model actions. The view model and validator are also
 * passed down to the included name binding.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.AfterTextChanged;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnFocusChangeListener;
import android.databinding.generated.callback.OnTextChanged;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;

import com.pelvinex.checkout.BR;

/**
 * The four listener interfaces let each callback object built in the constructor call back into
 * this binding with its own source id. The _internalCallback methods then switch on that id to
 * find the field and action.
 */
public class VcoFragmentAddressCaBinding extends android.databinding.ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {

    /**
     * Holds 18 view slots. Slot 0, the root form, includes the name sub-layout, and its binding is
     * placed at index 11 of the bindings array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"vco_address_name_view"},
            new int[] {11},
            new int[] { R.layout.vco_address_name_view});
        // Views that have ids but no binding expressions are placed at indexes 12 to 17.
        // mapBindings can then locate them, and the constructor only casts them and never tags or
        // binds them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vco_address_rl_container, 12);
        sViewsWithIds.put(R.id.vco_address_til_line1, 13);
        sViewsWithIds.put(R.id.vco_address_til_city, 14);
        sViewsWithIds.put(R.id.vco_address_v_anchor_state_zip, 15);
        sViewsWithIds.put(R.id.vco_address_til_zip, 16);
        sViewsWithIds.put(R.id.vco_address_til_phone, 17);
    }
    // views
    public final android.widget.EditText vcoAddressEtCity;
    public final android.widget.AutoCompleteTextView vcoAddressEtLine1;
    public final android.widget.EditText vcoAddressEtLine2;
    /**
     * The phone field is a ClearableEditText. The binding treats it like the other text fields,
     * with a focus listener, a text watcher and two-way text.
     */
    public final com.pelvinex.checkout.widget.ClearableEditText vcoAddressEtPhone;
    public final android.widget.Spinner vcoAddressEtState;
    public final android.widget.EditText vcoAddressEtZip;
    public final android.widget.RelativeLayout vcoAddressForm;
    public final android.widget.ImageView vcoAddressIvEraseField;
    public final android.widget.ImageView vcoAddressIvLine2;
    /**
     * Nested binding for the name fields. executeBindings forwards the view model and the
     * validator to it, then flushes its pending bindings.
     */
    public final com.pelvinex.checkout.databinding.VcoAddressNameViewBinding vcoAddressNameLayout;
    public final android.widget.RelativeLayout vcoAddressRlContainer;
    public final android.support.design.widget.TextInputLayout vcoAddressTilCity;
    public final android.support.design.widget.TextInputLayout vcoAddressTilLine1;
    public final android.support.design.widget.TextInputLayout vcoAddressTilLine2;
    public final android.support.design.widget.TextInputLayout vcoAddressTilPhone;
    public final android.support.design.widget.TextInputLayout vcoAddressTilZip;
    public final android.widget.TextView vcoAddressTvStateHint;
    public final android.view.View vcoAddressVAnchorStateZip;
    // variables
    private com.pelvinex.checkout.vco.utils.AddressRulesValidations mValidator;
    /**
     * The current view model. It is observed through registration slot 0, and every listener and
     * callback reads it again and checks it for null, so it can be replaced or cleared at any
     * time.
     */
    com.pelvinex.checkout.vco.viewmodel.AddressViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener vcoAddressEtCityAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the city field's text changes. It reads the field's current string and pushes
        // it into the view model.
        @Override
        public void onChange() {
            // Inverse of viewModel.city
            //         is viewModel.setCity(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(vcoAddressEtCity);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // The text reaches the view model only when one is set. With a null view model the
                // edit is dropped, and a later rebind will overwrite the field with nothing.
                viewModel.setCity(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener vcoAddressEtLine1AttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.line1
            //         is viewModel.setLine1(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(vcoAddressEtLine1);
            // viewModel
            com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setLine1(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener vcoAddressEtLine2AttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.line2
            //         is viewModel.setLine2(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(vcoAddressEtLine2);
            // viewModel
            com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setLine2(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Two-way listener for the phone field. It reads the ClearableEditText as a plain text view
     * and stores the string through setPhone.
     */
    private android.databinding.InverseBindingListener vcoAddressEtPhoneAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            //         is viewModel.setPhone(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(vcoAddressEtPhone);
            // viewModel
            com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * The province spinner has no text, so its selected value is turned into a string by
     * AddressViewModel.spinnerSelectedValue. bindSpinnerData fires this listener and receives it
     * in executeBindings.
     */
    private android.databinding.InverseBindingListener vcoAddressEtStateAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.stateProvinceCode
            //         is viewModel.setStateProvinceCode(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = com.pelvinex.checkout.vco.viewmodel.AddressViewModel.spinnerSelectedValue(vcoAddressEtState);
            // viewModel
            com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setStateProvinceCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Two-way listener for the postal code field, writing into setPostalCode.
     */
    private android.databinding.InverseBindingListener vcoAddressEtZipAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.postalCode
            //         is viewModel.setPostalCode(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(vcoAddressEtZip);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPostalCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;
    // callbacks
    private final View.OnClickListener mCallback179;
    private final View.OnClickListener mCallback178;
    private final android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback177;
    private final View.OnFocusChangeListener mCallback176;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback175;
    private final View.OnFocusChangeListener mCallback187;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback186;
    private final View.OnFocusChangeListener mCallback185;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback184;
    private final View.OnFocusChangeListener mCallback183;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback182;
    private final View.OnFocusChangeListener mCallback181;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback180;

    /**
     * Takes a root view that already carries this layout's tag (see bind). It casts the mapped
     * views into fields, sets their tags, builds the callbacks and schedules a first full bind.
     */
    public VcoFragmentAddressCaBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 2 reserves two observable slots: 0 for the view model (see setViewModel) and 1 for
        // the name binding (see onFieldChange).
        super(bindingComponent, root, 2);
        // Walks the view tree once and returns an array indexed by the slot numbers used below.
        // The cast index must match the slot for each view, or the casts below fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.vcoAddressEtCity = ((android.widget.EditText) bindings[6]);
        // The five text fields and the spinner get a rule string resource as their tag, which
        // replaces any layout tag that mapBindings read. Bound views without a rule get a null tag
        // instead.
        this.vcoAddressEtCity.setTag(root.getResources().getString(R.string.vco_rule_city));
        this.vcoAddressEtLine1 = ((android.widget.AutoCompleteTextView) bindings[1]);
        this.vcoAddressEtLine1.setTag(root.getResources().getString(R.string.vco_rule_line1));
        this.vcoAddressEtLine2 = ((android.widget.EditText) bindings[5]);
        this.vcoAddressEtLine2.setTag(root.getResources().getString(R.string.vco_rule_line2));
        this.vcoAddressEtPhone = ((com.pelvinex.checkout.widget.ClearableEditText) bindings[10]);
        this.vcoAddressEtPhone.setTag(root.getResources().getString(R.string.vco_rule_phone_number));
        this.vcoAddressEtState = ((android.widget.Spinner) bindings[8]);
        this.vcoAddressEtState.setTag(root.getResources().getString(R.string.vco_rule_state));
        this.vcoAddressEtZip = ((android.widget.EditText) bindings[9]);
        this.vcoAddressEtZip.setTag(root.getResources().getString(R.string.vco_rule_zip));
        this.vcoAddressForm = ((android.widget.RelativeLayout) bindings[0]);
        this.vcoAddressForm.setTag(null);
        this.vcoAddressIvEraseField = ((android.widget.ImageView) bindings[3]);
        this.vcoAddressIvEraseField.setTag(null);
        this.vcoAddressIvLine2 = ((android.widget.ImageView) bindings[2]);
        this.vcoAddressIvLine2.setTag(null);
        // Index 11 is the included name layout, so this slot already holds a binding object rather
        // than a view.
        this.vcoAddressNameLayout = (com.pelvinex.checkout.databinding.VcoAddressNameViewBinding) bindings[11];
        this.vcoAddressRlContainer = ((android.widget.RelativeLayout) bindings[12]);
        this.vcoAddressTilCity = ((android.support.design.widget.TextInputLayout) bindings[14]);
        this.vcoAddressTilLine1 = ((android.support.design.widget.TextInputLayout) bindings[13]);
        this.vcoAddressTilLine2 = ((android.support.design.widget.TextInputLayout) bindings[4]);
        this.vcoAddressTilLine2.setTag(null);
        this.vcoAddressTilPhone = ((android.support.design.widget.TextInputLayout) bindings[17]);
        this.vcoAddressTilZip = ((android.support.design.widget.TextInputLayout) bindings[16]);
        this.vcoAddressTvStateHint = ((android.widget.TextView) bindings[7]);
        this.vcoAddressTvStateHint.setTag(null);
        this.vcoAddressVAnchorStateZip = ((android.view.View) bindings[15]);
        // Marks the root view with this binding, so the view can later be traced back to it.
        setRootTag(root);
        // listeners
        mCallback179 = new OnClickListener(this, 5);
        // The callbacks are created after every view field is assigned. They hold only this
        // binding and an id, and the ids must match the cases in the _internalCallback switches.
        mCallback178 = new OnClickListener(this, 4);
        mCallback177 = new OnTextChanged(this, 3);
        mCallback176 = new OnFocusChangeListener(this, 2);
        mCallback175 = new AfterTextChanged(this, 1);
        mCallback187 = new OnFocusChangeListener(this, 13);
        mCallback186 = new AfterTextChanged(this, 12);
        mCallback185 = new OnFocusChangeListener(this, 11);
        mCallback184 = new AfterTextChanged(this, 10);
        mCallback183 = new OnFocusChangeListener(this, 9);
        mCallback182 = new AfterTextChanged(this, 8);
        mCallback181 = new OnFocusChangeListener(this, 7);
        mCallback180 = new AfterTextChanged(this, 6);
        // Sets the full-rebind bit, so the first executeBindings attaches listeners and writes
        // every value.
        invalidateAll();
    }

    /**
     * Forces a complete rebind of this layout and the name sub-layout.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x800 instead of OR-ing it, dropping any finer bits. This loses nothing,
                // because every mask tested in executeBindings includes 0x800, so all blocks run
                // anyway.
                mDirtyFlags = 0x800L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        vcoAddressNameLayout.invalidateAll();
        // Only schedules the work; views change when executeBindings runs.
        requestRebind();
    }

    /**
     * Reports pending work if this binding's mask is non-zero, or if the included name binding
     * still has work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Generic setter used when variables are bound by id. It accepts the validator and view-model
     * ids and returns false for any other id, without throwing. A value of the wrong type fails at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.validator == variableId) {
            setValidator((com.pelvinex.checkout.vco.utils.AddressRulesValidations) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.pelvinex.checkout.vco.viewmodel.AddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the view model and schedules a rebind of everything that reads it.
     */
    public void setViewModel(com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel) {
        // Moves observation in slot 0 to the new object. Its property-change events then arrive in
        // onFieldChange with local id 0, and passing null stops observation.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is part of every view-model mask in executeBindings, so a new view model
            // refreshes every field and is passed to the name binding.
            mDirtyFlags |= 0x1L;
        }
        // viewModel
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public com.pelvinex.checkout.vco.viewmodel.AddressViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Stores the validator without observing it. Changes inside the validator never trigger a
     * rebind; only this call does.
     */
    public void setValidator(com.pelvinex.checkout.vco.utils.AddressRulesValidations Validator) {
        this.mValidator = Validator;
        synchronized(this) {
            // Bit 0x4 is tested in executeBindings only to pass the validator to the name binding.
            // Callbacks read mValidator directly, so they see a new validator at once.
            mDirtyFlags |= 0x4L;
        }
        // validator
        notifyPropertyChanged(BR.validator);
        super.requestRebind();
    }
    public com.pelvinex.checkout.vco.utils.AddressRulesValidations getValidator() {
        return mValidator;
    }

    /**
     * Routes observable change events by registration slot. Returning true makes the base class
     * request a rebind, and an unknown slot is ignored.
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
    /**
     * Turns a changed view-model property into its dirty bit. Examples: line1 is 0x8,
     * showAddressLine2 is 0x10, phone is 0x400, and a change to all properties is 0x1. A property
     * id not listed here returns false and causes no rebind.
     */
    private boolean onChangeViewModel(com.pelvinex.checkout.vco.viewmodel.AddressViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // showAddressLine2
        else if (fieldId == BR.showAddressLine2) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // line1
        else if (fieldId == BR.line1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // line2
        else if (fieldId == BR.line2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // city
        else if (fieldId == BR.city) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // phone
        else if (fieldId == BR.phone) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // showSpinnerHint
        else if (fieldId == BR.showSpinnerHint) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // stateProvinceCode
        else if (fieldId == BR.stateProvinceCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // postalCode
        else if (fieldId == BR.postalCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any change notice from the name binding sets 0x2. No block in executeBindings tests that
     * bit, so it only makes the mask non-zero for hasPendingBindings.
     */
    private boolean onChangeVcoAddressNameLayout(com.pelvinex.checkout.databinding.VcoAddressNameViewBinding VcoAddressNameLayout, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. It reads each needed view-model value once, then
     * performs only the view writes whose bits are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock. Changes that arrive while this method runs
        // set fresh bits and are handled in the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.showAddressLine2
        boolean viewModelShowAddressLine2 = false;
        java.lang.String viewModelLine1 = null;
        java.lang.String viewModelLine2 = null;
        // viewModel.phone
        java.lang.String viewModelPhone = null;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
        // viewModel.city
        java.lang.String viewModelCity = null;
        // viewModel.stateProvinceCode
        java.lang.String viewModelStateProvinceCode = null;
        // viewModel.showSpinnerHint
        boolean viewModelShowSpinnerHint = false;
        // viewModel.postalCode
        java.lang.String viewModelPostalCode = null;
        // validator
        com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
        // viewModel.showSpinnerHint ? View.VISIBLE : View.INVISIBLE
        int viewModelShowSpinnerHintViewVISIBLEViewINVISIBLE = 0;
        // viewModel.showAddressLine2 ? View.GONE : View.VISIBLE
        int viewModelShowAddressLine2ViewGONEViewVISIBLE = 0;
        // viewModel.showAddressLine2 ? View.VISIBLE : View.GONE
        int viewModelShowAddressLine2ViewVISIBLEViewGONE = 0;

        // 0xff9 is every view-model bit plus the full-rebind bit; it leaves out 0x2 and 0x4. If
        // only the name binding or the validator changed, no getter is called.
        if ((dirtyFlags & 0xff9L) != 0) {


                // Each read block uses the property's own bit plus 0x1 and 0x800. For example, a
                // phone change sets 0x400, and 0x400 & 0xc01 is non-zero, so getPhone runs, while
                // the other blocks see zero and are skipped.
                if ((dirtyFlags & 0xc01L) != 0) {
                        // With a null view model the getters are skipped and the locals keep null
                        // or false. The fields are then cleared, and the visibility values fall to
                        // the false branch.
                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelPhone = viewModel.getPhone();
                        }
                }
                if ((dirtyFlags & 0x901L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.stateProvinceCode
                            viewModelStateProvinceCode = viewModel.getStateProvinceCode();
                        }
                }
                if ((dirtyFlags & 0x809L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.line1
                            viewModelLine1 = viewModel.getLine1();
                        }
                }
                if ((dirtyFlags & 0x821L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.line2
                            viewModelLine2 = viewModel.getLine2();
                        }
                }
                if ((dirtyFlags & 0x881L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showSpinnerHint
                            viewModelShowSpinnerHint = viewModel.isShowSpinnerHint();
                        }
                    // Records in the local mask copy which branch of the spinner-hint choice was
                    // taken. These high bits are never written back to mDirtyFlags.
                    if((dirtyFlags & 0x881L) != 0) {
                        if(viewModelShowSpinnerHint) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                        // read viewModel.showSpinnerHint ? View.VISIBLE : View.INVISIBLE
                        viewModelShowSpinnerHintViewVISIBLEViewINVISIBLE = (viewModelShowSpinnerHint) ? (View.VISIBLE) : (View.INVISIBLE);
                }
                if ((dirtyFlags & 0x841L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.city
                            viewModelCity = viewModel.getCity();
                        }
                }
                if ((dirtyFlags & 0xa01L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.postalCode
                            viewModelPostalCode = viewModel.getPostalCode();
                        }
                }
                if ((dirtyFlags & 0x811L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showAddressLine2
                            viewModelShowAddressLine2 = viewModel.isShowAddressLine2();
                        }
                    // Records the chosen line-2 branch in the local mask only, in the same way as
                    // the spinner-hint bits above.
                    if((dirtyFlags & 0x811L) != 0) {
                        if(viewModelShowAddressLine2) {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                        }
                    }
                        // read viewModel.showAddressLine2 ? View.GONE : View.VISIBLE
                        viewModelShowAddressLine2ViewGONEViewVISIBLE = (viewModelShowAddressLine2) ? (View.GONE) : (View.VISIBLE);
                        // read viewModel.showAddressLine2 ? View.VISIBLE : View.GONE
                        viewModelShowAddressLine2ViewVISIBLEViewGONE = (viewModelShowAddressLine2) ? (View.VISIBLE) : (View.GONE);
                }
        }

        // Listeners are attached only on a full rebind, normally once after construction. A finer
        // change never re-attaches watchers on top of the existing ones.
        if ((dirtyFlags & 0x800L) != 0) {

                this.vcoAddressEtCity.setOnFocusChangeListener(mCallback183);
                // The text watcher takes, in order, the before, on and after callbacks and the
                // two-way listener. City gets only the after-text callback and its inverse
                // listener.
                TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtCity, null, null, mCallback182, vcoAddressEtCityAttrChanged);
                this.vcoAddressEtLine1.setOnFocusChangeListener(mCallback176);
                TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine1, null, mCallback177, mCallback175, vcoAddressEtLine1AttrChanged);
                this.vcoAddressEtLine2.setOnFocusChangeListener(mCallback181);
                TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine2, null, null, mCallback180, vcoAddressEtLine2AttrChanged);
                this.vcoAddressEtPhone.setOnFocusChangeListener(mCallback187);
                TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, null, mCallback186, vcoAddressEtPhoneAttrChanged);
                this.vcoAddressEtZip.setOnFocusChangeListener(mCallback185);
                TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtZip, null, null, mCallback184, vcoAddressEtZipAttrChanged);
                // The erase icon calls clearLine1Data (id 5), and the line-2 icon reveals the
                // second street line (id 4).
                this.vcoAddressIvEraseField.setOnClickListener(mCallback179);
                this.vcoAddressIvLine2.setOnClickListener(mCallback178);
        }
        if ((dirtyFlags & 0x841L) != 0) {

                // TextViewBindingAdapter.setText leaves the field alone when the text is equal, so
                // pushing back a value that the inverse listener just stored does not retrigger
                // the watcher.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.vcoAddressEtCity, viewModelCity);
        }
        if ((dirtyFlags & 0x809L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.vcoAddressEtLine1, viewModelLine1);
        }
        if ((dirtyFlags & 0x821L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.vcoAddressEtLine2, viewModelLine2);
        }
        if ((dirtyFlags & 0x811L) != 0) {

                this.vcoAddressEtLine2.setVisibility(viewModelShowAddressLine2ViewVISIBLEViewGONE);
                this.vcoAddressIvEraseField.setVisibility(viewModelShowAddressLine2ViewVISIBLEViewGONE);
                this.vcoAddressIvLine2.setVisibility(viewModelShowAddressLine2ViewGONEViewVISIBLE);
                this.vcoAddressTilLine2.setVisibility(viewModelShowAddressLine2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.vcoAddressEtPhone, viewModelPhone);
        }
        if ((dirtyFlags & 0x901L) != 0) {

                // The spinner is bound through the view model's static helper. It selects the
                // stored province code and gets the inverse listener so that user selections flow
                // back.
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel.bindSpinnerData(this.vcoAddressEtState, viewModelStateProvinceCode, vcoAddressEtStateAttrChanged);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.vcoAddressEtZip, viewModelPostalCode);
        }
        // The validator reaches the name sub-form only through this call, so the sub-form keeps
        // the previous one until the next pass that sees bit 0x4 or 0x800.
        if ((dirtyFlags & 0x804L) != 0) {

                this.vcoAddressNameLayout.setValidator(validator);
        }
        // Runs when the view model is replaced, on a full rebind, or on a change to all
        // properties. Changes to single properties are not forwarded here.
        if ((dirtyFlags & 0x801L) != 0) {

                this.vcoAddressNameLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x881L) != 0) {

                this.vcoAddressTvStateHint.setVisibility(viewModelShowSpinnerHintViewVISIBLEViewINVISIBLE);
        }
        // Flushes the nested binding in the same pass, so the name fields update together with the
        // address fields.
        vcoAddressNameLayout.executePendingBindings();
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 5 belongs to the erase icon and id 4 to the add-line-2 icon; any other id does
        // nothing.
        switch(sourceId) {
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // With no view model set, the click is ignored.
                    viewModel.clearLine1Data();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setShowAddressLine2(true);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // validator
        com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
        // viewModel.line1
        java.lang.String viewModelLine1 = null;
        // validator != null
        boolean validatorJavaLangObjectNull = false;



        // Validation needs both objects. If either the validator or the view model is null, the
        // event is ignored without error.
        validatorJavaLangObjectNull = (validator) != (null);
        if (validatorJavaLangObjectNull) {


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.line1
                viewModelLine1 = viewModel.getLine1();


                validator.validateOnTextChange(viewModelLine1);
            }
        }
    }
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // Each case handles one field's focus event. It requires both a validator and a view
        // model, and passes the focused view, the new focus state and that field's stored value.
        switch(sourceId) {
            case 13: {
                // viewModel
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // validator
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // viewModel.phone
                java.lang.String viewModelPhone = null;
                // validator != null
                boolean validatorJavaLangObjectNull = false;



                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {




                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();


                        // Along with the phone value, the view that changed focus and its hasFocus
                        // flag are passed on, so the validator can tell focus gain from focus
                        // loss.
                        validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelPhone);
                    }
                }
                break;
            }
            case 11: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // validator != null
                boolean validatorJavaLangObjectNull = false;
                // viewModel.postalCode
                java.lang.String viewModelPostalCode = null;
                // viewModel
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                // validator
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;



                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {




                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.postalCode
                        viewModelPostalCode = viewModel.getPostalCode();


                        // Postal code focus (id 11) follows the same pattern with getPostalCode.
                        validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelPostalCode);
                    }
                }
                break;
            }
            case 9: {
                // validator != null
                boolean validatorJavaLangObjectNull = false;
                // viewModel.city
                java.lang.String viewModelCity = null;
                // viewModel
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                // validator
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {




                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.city
                        viewModelCity = viewModel.getCity();


                        // City focus (id 9) uses getCity.
                        validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelCity);
                    }
                }
                break;
            }
            case 7: {
                // viewModel
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                // viewModel.line2
                java.lang.String viewModelLine2 = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // validator
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorJavaLangObjectNull = false;



                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {


                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.line2
                        viewModelLine2 = viewModel.getLine2();


                        validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelLine2);
                    }
                }
                break;
            }
            case 2: {
                // validator != null
                boolean validatorJavaLangObjectNull = false;
                // validator
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // viewModel.line1
                java.lang.String viewModelLine1 = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;



                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {




                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.line1
                        viewModelLine1 = viewModel.getLine1();


                        validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelLine1);
                    }
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        switch(sourceId) {
            case 8: {
                // viewModel
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.city
                java.lang.String viewModelCity = null;
                // validator != null
                boolean validatorJavaLangObjectNull = false;
                // validator
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;



                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {




                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.city
                        viewModelCity = viewModel.getCity();


                        // The watcher's afterTextChanged step comes after onTextChanged, where the
                        // inverse listener has already stored the new text. getCity therefore
                        // returns what was just typed, unless the view model is null.
                        validator.validateAfterTextChange(viewModelCity);
                    }
                }
                break;
            }
            case 10: {
                // viewModel.postalCode
                java.lang.String viewModelPostalCode = null;
                // validator != null
                boolean validatorJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // validator
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // viewModel
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;



                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {




                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.postalCode
                        viewModelPostalCode = viewModel.getPostalCode();


                        // Postal code is validated in the same way after every edit, with the
                        // value already copied into the view model.
                        validator.validateAfterTextChange(viewModelPostalCode);
                    }
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.line1
                java.lang.String viewModelLine1 = null;
                // viewModel
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                // validator != null
                boolean validatorJavaLangObjectNull = false;
                // validator
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;



                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {




                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.line1
                        viewModelLine1 = viewModel.getLine1();


                        validator.validateAfterTextChange(viewModelLine1);
                    }
                }
                break;
            }
            case 12: {
                // viewModel
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.phone
                java.lang.String viewModelPhone = null;
                // validator != null
                boolean validatorJavaLangObjectNull = false;
                // validator
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;



                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {




                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();


                        // Phone validation reads getPhone after the edit.
                        validator.validateAfterTextChange(viewModelPhone);
                    }
                }
                break;
            }
            case 6: {
                // validator
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorJavaLangObjectNull = false;
                // viewModel.line2
                java.lang.String viewModelLine2 = null;
                // viewModel
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {




                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.line2
                        viewModelLine2 = viewModel.getLine2();


                        validator.validateAfterTextChange(viewModelLine2);
                    }
                }
                break;
            }
        }
    }
    /**
     * Inflates the address layout into an optional parent using the default binding component.
     */
    public static VcoFragmentAddressCaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil, which builds the binding for the inflated root. The result
     * is cast to this type.
     */
    public static VcoFragmentAddressCaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (VcoFragmentAddressCaBinding)android.databinding.DataBindingUtil.<VcoFragmentAddressCaBinding>inflate(inflater, R.layout.vco_fragment_address_ca, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, using the default component.
     */
    public static VcoFragmentAddressCaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressCaBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks and binds the new view through
        // bind.
        return bind(inflater.inflate(R.layout.vco_fragment_address_ca, null, false), bindingComponent);
    }
    /**
     * Binds an existing view using the default component.
     */
    public static VcoFragmentAddressCaBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressCaBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string, or binding would cast the wrong views. A
        // missing or different tag throws, and the message includes the actual tag.
        if (!"layout/vco_fragment_address_ca_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VcoFragmentAddressCaBinding(bindingComponent, view);
    }
}
