/*
 * Binds an address-entry form to an AddressViewModel and an AddressRulesValidations object,
 * keeping six text fields, the line-2 visibility state and an included name section in step with
 * the model. Model-to-view updates run through a bit mask of dirty flags: setters and
 * property-change notifications set bits, and executeBindings takes and clears the mask, then
 * calls only the needed getters and updates only the views whose bits are set. View-to-model
 * updates run through one inverse listener per field, which pushes the typed text into the
 * matching view-model setter. Focus, text and click events are routed by numeric source id into
 * dispatch methods that call the validator or the view model, and each does nothing unless the
 * objects it needs are non-null. Instances come from the inflate or bind factories, and bind
 * requires the layout's root tag.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.staples.R;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.vco.utils.AddressRulesValidations;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;
import com.pelvinex.checkout.widget.ClearableEditText;

/**
 * Implements the four callback listener interfaces so that each wrapped listener created in the
 * constructor calls back into this instance with its own source id. The id alone decides which
 * field is validated or which view-model action runs.
 */
public class VcoFragmentAddressCoBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {

    /**
     * Eighteen binding slots in total: indices 0 to 9 hold the root and the views that have
     * bindings, 10 holds the included name layout, and 11 to 17 hold views that only have ids.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(
            18);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Registers the name-view layout as an include of the root (slot 0), bound into slot 10
        // with its own binding object.
        sIncludes.setIncludes(0,
                new String[]{"vco_address_name_view"},
                new int[]{10},
                new int[]{R.layout
                        .vco_address_name_view});
        // Views that have ids but no expressions, mapped to slots 11 to 17 so that mapBindings can
        // still hand them out as public fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vco_address_rl_container, 11);
        sViewsWithIds.put(R.id.vco_address_til_line1, 12);
        sViewsWithIds.put(R.id.vco_address_til_city, 13);
        sViewsWithIds.put(R.id.vco_address_v_anchor_state_zip, 14);
        sViewsWithIds.put(R.id.vco_address_til_state, 15);
        sViewsWithIds.put(R.id.vco_address_til_zip, 16);
        sViewsWithIds.put(R.id.vco_address_til_phone, 17);
    }

    /**
     * Public view references taken from the mapped slots; the text fields feed the view model
     * through the inverse listeners below.
     */
    public final EditText vcoAddressEtCity;
    public final EditText vcoAddressEtLine1;
    public final EditText vcoAddressEtLine2;
    public final ClearableEditText vcoAddressEtPhone;
    public final EditText vcoAddressEtState;
    public final EditText vcoAddressEtZip;
    public final RelativeLayout vcoAddressForm;
    /**
     * Child binding for the included name section. This binding passes its view model and
     * validator down to it and flushes its pending bindings at the end of every pass.
     */
    public final VcoAddressNameViewBinding vcoAddressIncludeNameLayout;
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
     * Wrapped listeners, each carrying a fixed source id that the dispatch methods switch on. The
     * number in a field name is not its id, so use the constructor to pair them.
     */
    private final View.OnFocusChangeListener mCallback260;
    private final TextViewBindingAdapter.AfterTextChanged mCallback261;
    private final View.OnFocusChangeListener mCallback262;
    private final TextViewBindingAdapter.AfterTextChanged mCallback263;
    private final View.OnFocusChangeListener mCallback264;
    private final TextViewBindingAdapter.AfterTextChanged mCallback257;
    private final View.OnFocusChangeListener mCallback256;
    private final TextViewBindingAdapter.AfterTextChanged mCallback255;
    private final View.OnClickListener mCallback254;
    private final View.OnClickListener mCallback253;
    private final TextViewBindingAdapter.OnTextChanged mCallback252;
    private final View.OnFocusChangeListener mCallback251;
    private final TextViewBindingAdapter.AfterTextChanged mCallback250;
    private final TextViewBindingAdapter.AfterTextChanged mCallback259;
    private final View.OnFocusChangeListener mCallback258;
    /**
     * Inverse binding for the city field: reads the current text and writes it to the view model.
     * The model is read into a local first so the null check and the call see the same reference.
     * When no view model is set, the text is dropped.
     */
    private InverseBindingListener vcoAddressEtCityAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(vcoAddressEtCity);
            AddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setCity(value);
            }
        }
    };
    /**
     * Same pattern as the city listener, writing to setLine1.
     */
    private InverseBindingListener vcoAddressEtLine1AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(vcoAddressEtLine1);
            AddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setLine1(value);
            }
        }
    };
    private InverseBindingListener vcoAddressEtLine2AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(vcoAddressEtLine2);
            AddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setLine2(value);
            }
        }
    };
    private InverseBindingListener vcoAddressEtPhoneAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(vcoAddressEtPhone);
            AddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setPhone(value);
            }
        }
    };
    /**
     * State text goes to setStateProvinceCode; without a view model it is dropped.
     */
    private InverseBindingListener vcoAddressEtStateAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(vcoAddressEtState);
            AddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setStateProvinceCode(value);
            }
        }
    };
    /**
     * Zip text goes to setPostalCode; without a view model it is dropped.
     */
    private InverseBindingListener vcoAddressEtZipAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(vcoAddressEtZip);
            AddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setPostalCode(value);
            }
        }
    };
    /**
     * Pending-change bits: 0x1 view model replaced or all its properties changed, 0x2 included
     * layout, 0x4 validator, 0x8 line1, 0x10 showAddressLine2, 0x20 line2, 0x40 city, 0x80 state,
     * 0x100 postal code, 0x200 phone, 0x400 full rebind. Starting at -1 marks everything dirty
     * until the constructor's invalidateAll replaces it with 0x400. It is read and written only
     * under this object's lock.
     */
    private long mDirtyFlags = -1;
    /**
     * Package-visible so the inverse listeners can read it. It may be null, in which case the text
     * fields bind to null and user input is not stored.
     */
    AddressViewModel mViewModel;
    /**
     * Read at event time by every focus and text callback, and passed to the included layout.
     * While null, no validation calls are made here.
     */
    private AddressRulesValidations mValidator;

    /**
     * Go through the static bind or inflate methods, since only bind checks the root tag before
     * this runs.
     */
    public VcoFragmentAddressCoBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots: 0 for the view model and 1 for the included
        // layout, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // mapBindings walks the view tree once and fills the array using layout tags, the include
        // table and the id table. Every index below must agree with those tables or the casts
        // fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.vcoAddressEtCity = (EditText) bindings[6];
        // The binding tag on each edit text is replaced with a per-field rule string resource, so
        // code that reads the tag gets that string instead of a binding marker.
        this.vcoAddressEtCity.setTag(root.getResources().getString(R.string.vco_rule_city));
        this.vcoAddressEtLine1 = (EditText) bindings[1];
        this.vcoAddressEtLine1.setTag(root.getResources().getString(R.string.vco_rule_line1));
        this.vcoAddressEtLine2 = (EditText) bindings[5];
        this.vcoAddressEtLine2.setTag(root.getResources().getString(R.string.vco_rule_line2));
        this.vcoAddressEtPhone = (ClearableEditText) bindings[9];
        this.vcoAddressEtPhone.setTag(root.getResources().getString(R.string.vco_rule_phone_number));
        this.vcoAddressEtState = (EditText) bindings[7];
        this.vcoAddressEtState.setTag(root.getResources().getString(R.string.vco_rule_state));
        this.vcoAddressEtZip = (EditText) bindings[8];
        this.vcoAddressEtZip.setTag(root.getResources().getString(R.string.vco_rule_zip));
        this.vcoAddressForm = (RelativeLayout) bindings[0];
        // Views without a rule string have their binding tag cleared once mapping is done.
        this.vcoAddressForm.setTag(null);
        this.vcoAddressIncludeNameLayout = (VcoAddressNameViewBinding) bindings[10];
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
        // Marks the root so that DataBindingUtil can find this binding from the view later.
        setRootTag(root);
        // listeners
        mCallback260 = new OnFocusChangeListener(this, 11);
        // Source ids: line1 uses 1 for after-text, 2 for focus and 3 for on-text; the add-line-2
        // icon click is 4 and the erase icon click is 5; line2 uses 6 and 7, city 8 and 9, state
        // 10 and 11, zip 12 and 13, phone 14 and 15, after-text first and then focus in each pair.
        mCallback261 = new AfterTextChanged(this, 12);
        mCallback262 = new OnFocusChangeListener(this, 13);
        mCallback263 = new AfterTextChanged(this, 14);
        mCallback264 = new OnFocusChangeListener(this, 15);
        mCallback257 = new AfterTextChanged(this, 8);
        mCallback256 = new OnFocusChangeListener(this, 7);
        mCallback255 = new AfterTextChanged(this, 6);
        mCallback254 = new OnClickListener(this, 5);
        mCallback253 = new OnClickListener(this, 4);
        mCallback252 = new OnTextChanged(this, 3);
        mCallback251 = new OnFocusChangeListener(this, 2);
        mCallback250 = new AfterTextChanged(this, 1);
        mCallback259 = new AfterTextChanged(this, 10);
        mCallback258 = new OnFocusChangeListener(this, 9);
        // Requests the first full pass, which installs the listeners and fills every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask instead of ORing into it: 0x400 alone is part of every mask
                // tested in executeBindings, so no other bit is needed for a full pass.
                mDirtyFlags = 0x400L;
        }
        // The included layout is invalidated too, because it is rebound at the end of each pass.
        vcoAddressIncludeNameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, since this binding is what flushes it.
        if (vcoAddressIncludeNameLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by BR id. Any other id returns false, so callers learn that the variable does
        // not belong to this layout.
        boolean variableSet = true;
        // 40: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((AddressViewModel) variable);
        }
        // 38: validator
        else if (BR.validator == variableId) {
            setValidator((AddressRulesValidations) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AddressViewModel viewModel) {
        // Moves observation in slot 0 to the new model before storing it. Passing null stops
        // observation, and the next pass then clears every field.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x1 is part of every field mask and the include's view-model mask, so all
            // model-backed views and the include are rebound from the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public AddressViewModel getViewModel() {
        return mViewModel;
    }

    public void setValidator(AddressRulesValidations validator) {
        // The validator is not observed. Its 0x4 bit only affects the included layout in
        // executeBindings, because the callbacks here read mValidator when each event arrives.
        this.mValidator = validator;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.validator);
        super.requestRebind();
    }
    public AddressRulesValidations getValidator() {
        return mValidator;
    }

    /**
     * Called when an observed object notifies. Returning true schedules a rebind; slot 0 is the
     * view model and slot 1 the included layout.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AddressViewModel) object, fieldId);
            case 1 :
                return onChangeVcoAddressIn((VcoAddressNameViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AddressViewModel object, int fieldId) {
        // whole object
        if (fieldId == BR._all) {
            // A BR._all notification marks 0x1 and so rebinds every model-backed field. A named
            // property marks only its own bit, for example BR.city sets 0x40, and any property not
            // listed returns false so no rebind is scheduled.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // phone
        else if (fieldId == BR.phone) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // postalCode
        else if (fieldId == BR.postalCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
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
        // stateProvinceCode
        else if (fieldId == BR.stateProvinceCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcoAddressIn(VcoAddressNameViewBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Whole-object changes of the included layout set 0x2; no property-level
                    // change of it is tracked.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so a change raised while this pass runs sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhone = null;
        java.lang.String viewModelStateProvinceCode = null;
        java.lang.String viewModelLine1 = null;
        boolean viewModelShowAddressLine2 = false;
        java.lang.String viewModelLine2 = null;
        java.lang.String viewModelCity = null;
        int viewModelShowAddressLine2VcoAddressEtLine2AndroidVisibleVcoAddressEtLine2AndroidGoneVcoAddressEtLine2AndroidInvisible = 0;
        int viewModelShowAddressLine2VcoAddressIvEraseFieldAndroidVisibleVcoAddressIvEraseFieldAndroidGoneVcoAddressIvEraseFieldAndroidInvisible = 0;
        int viewModelShowAddressLine2VcoAddressIvLine2AndroidVisibleVcoAddressIvLine2AndroidGoneVcoAddressIvLine2AndroidInvisible = 0;
        int viewModelShowAddressLine2VcoAddressTilLine2AndroidVisibleVcoAddressTilLine2AndroidGoneVcoAddressTilLine2AndroidInvisible = 0;
        java.lang.String viewModelPostalCode = null;
        // Reads the fields into locals so the whole pass uses one model and one validator even if
        // a setter runs meanwhile.
        AddressRulesValidations validator = mValidator;
        AddressViewModel viewModel = mViewModel;

        // 0x7f9 covers every model-related bit plus 0x400, so no getter runs when only the
        // validator or the include changed.
        if ((dirtyFlags & 0x7f9L) != 0) {

                // Each getter runs only when its field's bit, 0x1 or 0x400 is set, and with a null
                // model every value stays null. Example: after only BR.city the mask is 0x40, so
                // 0x441 matches and getCity runs, while 0x409 for line1 does not.
                if ((dirtyFlags & 0x601L) != 0 && viewModel != null) {
                    // read addressViewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                if ((dirtyFlags & 0x481L) != 0 && viewModel != null) {
                    // read addressViewModel.stateProvinceCode
                    viewModelStateProvinceCode = viewModel.getStateProvinceCode();
                }
                if ((dirtyFlags & 0x409L) != 0 && viewModel != null) {
                    // read addressViewModel.line1
                    viewModelLine1 = viewModel.getLine1();
                }
                if ((dirtyFlags & 0x421L) != 0 && viewModel != null) {
                    // read addressViewModel.line2
                    viewModelLine2 = viewModel.getLine2();
                }
                if ((dirtyFlags & 0x441L) != 0 && viewModel != null) {
                    // read addressViewModel.city
                    viewModelCity = viewModel.getCity();
                }
                if ((dirtyFlags & 0x501L) != 0 && viewModel != null) {
                    // read addressViewModel.postalCode
                    viewModelPostalCode = viewModel.getPostalCode();
                }
                // The line-2 flag drives four visibilities. True shows the line-2 edit text, its
                // input layout and the erase icon and hides vcoAddressIvLine2; false, which
                // includes a null model, does the reverse.
                if ((dirtyFlags & 0x411L) != 0) {
                    if (viewModel != null) {
                        // read addressViewModel.showAddressLine2
                        viewModelShowAddressLine2 = viewModel.isShowAddressLine2();
                    }
                    if((dirtyFlags & 0x411L) != 0) {
                            if(viewModelShowAddressLine2) {
                                    // These extra bits are set only in the local copy of the mask;
                                    // mDirtyFlags is not affected.
                                    dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x2000L;
                            }
                    }
                    // read addressViewModel.showAddressLine2 ? VISIBLE : GONE
                    viewModelShowAddressLine2VcoAddressEtLine2AndroidVisibleVcoAddressEtLine2AndroidGoneVcoAddressEtLine2AndroidInvisible = ((viewModelShowAddressLine2) ? (View.VISIBLE) : (View.GONE));
                    // read addressViewModel.showAddressLine2 ? VISIBLE : GONE
                    viewModelShowAddressLine2VcoAddressIvEraseFieldAndroidVisibleVcoAddressIvEraseFieldAndroidGoneVcoAddressIvEraseFieldAndroidInvisible = ((viewModelShowAddressLine2) ? (View.VISIBLE) : (View.GONE));
                    // read addressViewModel.showAddressLine2 ? GONE : VISIBLE
                    viewModelShowAddressLine2VcoAddressIvLine2AndroidVisibleVcoAddressIvLine2AndroidGoneVcoAddressIvLine2AndroidInvisible = ((viewModelShowAddressLine2) ? (View.GONE) : (View.VISIBLE));
                    // read addressViewModel.showAddressLine2 ? VISIBLE : GONE
                    viewModelShowAddressLine2VcoAddressTilLine2AndroidVisibleVcoAddressTilLine2AndroidGoneVcoAddressTilLine2AndroidInvisible = ((viewModelShowAddressLine2) ? (View.VISIBLE) : (View.GONE));
                }

        }
        // 0x400 is set only for a full pass, so listeners and text watchers are attached then and
        // not on each field change. Because they are attached before the setText calls below, the
        // first fill of each field goes through the watchers, so inverse listeners and after-text
        // validation can fire during binding.
        if ((dirtyFlags & 0x400L) != 0) {

            // Each field gets a focus listener plus one text watcher that combines its after-text
            // callback with its inverse listener. The before-change slot is passed null, and only
            // line1 gets an on-text callback.
            this.vcoAddressEtCity.setOnFocusChangeListener(mCallback258);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtCity, null, null, mCallback257, vcoAddressEtCityAttrChanged);
            this.vcoAddressEtLine1.setOnFocusChangeListener(mCallback251);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine1, null, mCallback252, mCallback250, vcoAddressEtLine1AttrChanged);
            this.vcoAddressEtLine2.setOnFocusChangeListener(mCallback256);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine2, null, null, mCallback255, vcoAddressEtLine2AttrChanged);
            this.vcoAddressEtPhone.setOnFocusChangeListener(mCallback264);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, null, mCallback263, vcoAddressEtPhoneAttrChanged);
            this.vcoAddressEtState.setOnFocusChangeListener(mCallback260);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtState, null, null, mCallback259, vcoAddressEtStateAttrChanged);
            this.vcoAddressEtZip.setOnFocusChangeListener(mCallback262);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtZip, null, null, mCallback261, vcoAddressEtZipAttrChanged);
            this.vcoAddressIvEraseField.setOnClickListener(mCallback254);
            this.vcoAddressIvLine2.setOnClickListener(mCallback253);
        }
        // A field is rewritten only when its own bit, 0x1 or 0x400 is set; a null value leaves the
        // field empty.
        if ((dirtyFlags & 0x441L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtCity, viewModelCity);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtLine1, viewModelLine1);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtLine2, viewModelLine2);
        }
        // Applies the visibility values worked out above, only when the line-2 flag may have
        // changed.
        if ((dirtyFlags & 0x411L) != 0) {

            this.vcoAddressEtLine2.setVisibility(viewModelShowAddressLine2VcoAddressEtLine2AndroidVisibleVcoAddressEtLine2AndroidGoneVcoAddressEtLine2AndroidInvisible);
            this.vcoAddressIvEraseField.setVisibility(viewModelShowAddressLine2VcoAddressIvEraseFieldAndroidVisibleVcoAddressIvEraseFieldAndroidGoneVcoAddressIvEraseFieldAndroidInvisible);
            this.vcoAddressIvLine2.setVisibility(viewModelShowAddressLine2VcoAddressIvLine2AndroidVisibleVcoAddressIvLine2AndroidGoneVcoAddressIvLine2AndroidInvisible);
            this.vcoAddressTilLine2.setVisibility(viewModelShowAddressLine2VcoAddressTilLine2AndroidVisibleVcoAddressTilLine2AndroidGoneVcoAddressTilLine2AndroidInvisible);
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
        // The include gets the validator on 0x4 and the view model on 0x1, and both on a full
        // pass.
        if ((dirtyFlags & 0x404L) != 0) {

            this.vcoAddressIncludeNameLayout.setValidator(validator);
        }
        if ((dirtyFlags & 0x401L) != 0) {

            this.vcoAddressIncludeNameLayout.setViewModel(viewModel);
        }
        // Flushed on every pass, so the include's own pending changes are applied in the same call
        // as this layout's.
        vcoAddressIncludeNameLayout.executePendingBindings();
    }

    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , View view, boolean hasFocus) {
        boolean isNull = false;
        boolean getViewModelIsNull = false;
        boolean validatorIsNull = false;

        switch(sourceId) {
            case 2: {
                isNull = false;

                getViewModelIsNull = false;

                validatorIsNull = false;
                // localize instance variables to guarantee capture
                final AddressViewModel viewModel = mViewModel;
                final AddressRulesValidations validator = mValidator;

                // isNull ends up true only when the validator is set and the view model is set, so
                // the call below runs only then.
                validatorIsNull = (validator) != (null);
                getViewModelIsNull = (viewModel) == (null);
                isNull = validatorIsNull && !getViewModelIsNull;
                if(isNull) {

                    // Id 2 is line1; ids 7, 9, 11, 13 and 15 below are line2, city, state, zip and
                    // phone.
                    validator.validateOnFocusChange(view, hasFocus, viewModel.getLine1());
                }
                break;
            }
            case 7: {
                isNull = false;

                getViewModelIsNull = false;

                validatorIsNull = false;
                // localize instance variables to guarantee capture
                final AddressViewModel viewModel = mViewModel;
                final AddressRulesValidations validator = mValidator;

                validatorIsNull = (validator) != (null);
                getViewModelIsNull = (viewModel) == (null);
                isNull = validatorIsNull && !getViewModelIsNull;
                if(isNull) {

                    validator.validateOnFocusChange(view, hasFocus, viewModel.getLine2());
                }
                break;
            }
            case 9: {
                isNull = false;

                getViewModelIsNull = false;

                validatorIsNull = false;
                // localize instance variables to guarantee capture
                final AddressViewModel viewModel = mViewModel;
                final AddressRulesValidations validator = mValidator;

                validatorIsNull = (validator) != (null);
                getViewModelIsNull = (viewModel) == (null);
                isNull = validatorIsNull && !getViewModelIsNull;
                if(isNull) {

                    validator.validateOnFocusChange(view, hasFocus, viewModel.getCity());
                }
                break;
            }
            case 11: {
                isNull = false;

                getViewModelIsNull = false;

                validatorIsNull = false;
                // localize instance variables to guarantee capture
                final AddressViewModel viewModel = mViewModel;
                final AddressRulesValidations validator = mValidator;

                validatorIsNull = (validator) != (null);
                getViewModelIsNull = (viewModel) == (null);
                isNull = validatorIsNull && !getViewModelIsNull;
                if(isNull) {

                    validator.validateOnFocusChange(view, hasFocus, viewModel.getStateProvinceCode());
                }
                break;
            }
            case 13: {
                isNull = false;

                getViewModelIsNull = false;

                validatorIsNull = false;
                // localize instance variables to guarantee capture
                final AddressViewModel viewModel = mViewModel;
                final AddressRulesValidations validator = mValidator;

                validatorIsNull = (validator) != (null);
                getViewModelIsNull = (viewModel) == (null);
                isNull = validatorIsNull && !getViewModelIsNull;
                if(isNull) {

                    validator.validateOnFocusChange(view, hasFocus, viewModel.getPostalCode());
                }
                break;
            }
            case 15: {
                isNull = false;

                getViewModelIsNull = false;

                validatorIsNull = false;
                // localize instance variables to guarantee capture
                final AddressViewModel viewModel = mViewModel;
                final AddressRulesValidations validator = mValidator;

                validatorIsNull = (validator) != (null);
                getViewModelIsNull = (viewModel) == (null);
                isNull = validatorIsNull && !getViewModelIsNull;
                if(isNull) {

                    validator.validateOnFocusChange(view, hasFocus, viewModel.getPhone());
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , Editable editable) {
        boolean isNull = false;
        boolean getViewModelIsNull = false;
        boolean validatorIsNull = false;

        switch(sourceId) {
            case 1: {
                isNull = false;

                getViewModelIsNull = false;

                validatorIsNull = false;
                // localize instance variables to guarantee capture
                final AddressViewModel viewModel = mViewModel;
                final AddressRulesValidations validator = mValidator;

                validatorIsNull = (validator) != (null);
                getViewModelIsNull = (viewModel) == (null);
                isNull = validatorIsNull && !getViewModelIsNull;
                if(isNull) {

                    validator.validateAfterTextChange(viewModel.getLine1());
                }
                break;
            }
            case 6: {
                isNull = false;

                getViewModelIsNull = false;

                validatorIsNull = false;
                // localize instance variables to guarantee capture
                final AddressViewModel viewModel = mViewModel;
                final AddressRulesValidations validator = mValidator;

                validatorIsNull = (validator) != (null);
                getViewModelIsNull = (viewModel) == (null);
                isNull = validatorIsNull && !getViewModelIsNull;
                if(isNull) {

                    validator.validateAfterTextChange(viewModel.getLine2());
                }
                break;
            }
            case 8: {
                isNull = false;

                getViewModelIsNull = false;

                validatorIsNull = false;
                // localize instance variables to guarantee capture
                final AddressViewModel viewModel = mViewModel;
                final AddressRulesValidations validator = mValidator;

                validatorIsNull = (validator) != (null);
                getViewModelIsNull = (viewModel) == (null);
                isNull = validatorIsNull && !getViewModelIsNull;
                if(isNull) {

                    validator.validateAfterTextChange(viewModel.getCity());
                }
                break;
            }
            case 10: {
                isNull = false;

                getViewModelIsNull = false;

                validatorIsNull = false;
                // localize instance variables to guarantee capture
                final AddressViewModel viewModel = mViewModel;
                final AddressRulesValidations validator = mValidator;

                validatorIsNull = (validator) != (null);
                getViewModelIsNull = (viewModel) == (null);
                isNull = validatorIsNull && !getViewModelIsNull;
                if(isNull) {

                    validator.validateAfterTextChange(viewModel.getStateProvinceCode());
                }
                break;
            }
            case 12: {
                isNull = false;

                getViewModelIsNull = false;

                validatorIsNull = false;
                // localize instance variables to guarantee capture
                final AddressViewModel viewModel = mViewModel;
                final AddressRulesValidations validator = mValidator;

                validatorIsNull = (validator) != (null);
                getViewModelIsNull = (viewModel) == (null);
                isNull = validatorIsNull && !getViewModelIsNull;
                if(isNull) {

                    validator.validateAfterTextChange(viewModel.getPostalCode());
                }
                break;
            }
            case 14: {
                isNull = false;

                getViewModelIsNull = false;

                validatorIsNull = false;
                // localize instance variables to guarantee capture
                final AddressViewModel viewModel = mViewModel;
                final AddressRulesValidations validator = mValidator;

                validatorIsNull = (validator) != (null);
                getViewModelIsNull = (viewModel) == (null);
                isNull = validatorIsNull && !getViewModelIsNull;
                if(isNull) {

                    validator.validateAfterTextChange(viewModel.getPhone());
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        boolean getViewModelIsNull3 = false;
        boolean getViewModelIsNull2 = false;
        switch(sourceId) {
            case 4: {
                getViewModelIsNull3 = false;
                // localize instance variables to guarantee capture
                final AddressViewModel viewModel = mViewModel;


                getViewModelIsNull3 = (viewModel) != (null);
                if(getViewModelIsNull3) {

                    // Id 4, the add-line-2 icon. If the model then notifies BR.showAddressLine2,
                    // bit 0x10 is set and the next pass flips all four visibilities.
                    viewModel.setShowAddressLine2(true);
                }
                break;
            }
            case 5: {
                getViewModelIsNull2 = false;
                // localize instance variables to guarantee capture
                final AddressViewModel viewModel = mViewModel;


                getViewModelIsNull2 = (viewModel) == (null);
                if(!getViewModelIsNull2) {

                    // Id 5, the erase icon, clears line1 data in the model. The field only changes
                    // once the model notifies BR.line1 or BR._all.
                    viewModel.clearLine1Data();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence text, int start, int before, int count) {
        boolean isNull = false;
        boolean getViewModelIsNull = false;
        boolean validatorIsNull = false;

        isNull = false;

        getViewModelIsNull = false;

        validatorIsNull = false;
        // localize instance variables to guarantee capture
        final AddressViewModel viewModel = mViewModel;
        final AddressRulesValidations validator = mValidator;

        validatorIsNull = (validator) != (null);
        getViewModelIsNull = (viewModel) == (null);
        isNull = validatorIsNull && !getViewModelIsNull;
        if(isNull) {

            validator.validateOnTextChange(viewModel.getLine1());
        }
    }

    public static VcoFragmentAddressCoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The given root supplies layout parameters, and the
        // view is attached to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressCoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (VcoFragmentAddressCoBinding)DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_co, root, attachToRoot, bindingComponent);
    }
    public static VcoFragmentAddressCoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressCoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind, so the root-tag check there applies
        // to this path too.
        return bind(inflater.inflate(R.layout.vco_fragment_address_co, null, false), bindingComponent);
    }
    public static VcoFragmentAddressCoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressCoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root marker, because the slot indexes
        // the constructor relies on hold only for this layout. The exception message includes the
        // tag that was found.
        if (!"layout/vco_fragment_address_co_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VcoFragmentAddressCoBinding(bindingComponent, view);
    }
}
