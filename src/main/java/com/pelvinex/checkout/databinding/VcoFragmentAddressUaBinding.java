/*
 * Binds an address entry form to an AddressViewModel and an AddressRulesValidations object. Model
 * values flow into seven text fields, and typed text flows back through inverse listeners into the
 * model setters. Focus, text and click events are routed by a numeric source id into validator or
 * model calls. The state shared across methods is the mDirtyFlags bit set: setters and model
 * property notifications OR bits into it under the object lock, and executeBindings takes and
 * clears it, then refreshes only the views whose bits are set. The first pass, forced by
 * invalidateAll from the constructor, also attaches every listener, and each pass ends by flushing
 * the included name layout.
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

/**
 * Implements the four callback listener interfaces so that every callback object built in the
 * constructor forwards here with its own source id; each event kind then has one method that
 * switches on that id to pick the field.
 */
public class VcoFragmentAddressUaBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {

    /**
     * Nineteen view slots in all; slot 0, the root form, includes the name view layout, whose
     * child binding is stored in slot 11.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(19);
        sIncludes.setIncludes(0,
            new String[] {"vco_address_name_view"},
            new int[] {11},
            new int[] {R.layout.vco_address_name_view});
        // Views that carry an id but no binding expression, mapped to slots 12 through 18 so
        // mapBindings can place them by id alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vco_address_container, 12);
        sViewsWithIds.put(R.id.vco_address_til_line1, 13);
        sViewsWithIds.put(R.id.vco_address_til_line2, 14);
        sViewsWithIds.put(R.id.vco_address_til_city, 15);
        sViewsWithIds.put(R.id.vco_address_til_state, 16);
        sViewsWithIds.put(R.id.vco_address_til_zip, 17);
        sViewsWithIds.put(R.id.vco_address_til_phone, 18);
    }

    /**
     * Every public view field is filled once in the constructor from its mapBindings slot and
     * never reassigned, so callers may hold references for the binding's lifetime.
     */
    public final RelativeLayout vcoAddressContainer;
    public final EditText vcoAddressEtCity;
    public final AutoCompleteTextView vcoAddressEtLine1;
    public final EditText vcoAddressEtLine2;
    public final EditText vcoAddressEtLine3;
    public final ClearableEditText vcoAddressEtPhone;
    public final EditText vcoAddressEtState;
    public final EditText vcoAddressEtZip;
    public final RelativeLayout vcoAddressForm;
    public final ImageView vcoAddressIvErasefield;
    public final ImageView vcoAddressIvShowLine2;
    public final VcoAddressNameViewBinding vcoAddressNameLayout;
    public final TextInputLayout vcoAddressTilCity;
    public final TextInputLayout vcoAddressTilLine1;
    public final TextInputLayout vcoAddressTilLine2;
    public final TextInputLayout vcoAddressTilLine3;
    public final TextInputLayout vcoAddressTilPhone;
    public final TextInputLayout vcoAddressTilState;
    public final TextInputLayout vcoAddressTilZip;
    /**
     * Not registered for observation: replacing it marks bit 0x4, but changes inside the validator
     * never trigger a rebind. While null, every validation callback does nothing.
     */
    private AddressRulesValidations mValidator;
    /**
     * Observed as local field 0 through updateRegistration; the inverse listeners and callbacks
     * read it, and each one becomes a no-op while it is null.
     */
    AddressViewModel mViewModel;
    /**
     * Each callback field pairs this binding with a source id: 1, 2, 3 and 4 belong to line1
     * (after text, focus, on text, clear click), 5 and 6 to line2, 7 to the show-line2 click, 8
     * and 9 to line3, 10 and 11 to city, 12 and 13 to state, 14 and 15 to zip, 16 and 17 to phone.
     */
    private final TextViewBindingAdapter.OnTextChanged mLine1TextChangedListener;
    private final View.OnFocusChangeListener mLine1FocusListener;
    private final TextViewBindingAdapter.AfterTextChanged mLine2AfterTextListener;
    private final View.OnClickListener mLine1ClearClickListener;
    private final TextViewBindingAdapter.AfterTextChanged mLine1AfterTextListener;
    private final View.OnClickListener mShowLine2ClickListener;
    private final View.OnFocusChangeListener mLine2FocusListener;
    private final View.OnFocusChangeListener mLine3FocusListener;
    private final TextViewBindingAdapter.AfterTextChanged mLine3AfterTextListener;
    private final TextViewBindingAdapter.AfterTextChanged mZipAfterTextListener;
    private final View.OnFocusChangeListener mStateFocusListener;
    private final TextViewBindingAdapter.AfterTextChanged mPhoneAfterTextListener;
    private final View.OnFocusChangeListener mZipFocusListener;
    private final TextViewBindingAdapter.AfterTextChanged mCityAfterTextListener;
    private final TextViewBindingAdapter.AfterTextChanged mStateAfterTextListener;
    private final View.OnFocusChangeListener mCityFocusListener;
    private final View.OnFocusChangeListener mPhoneFocusListener;
    /**
     * Bit map: 0x1 view model, 0x2 name layout, 0x4 validator, 0x8 line1, 0x10 showAddressLine2,
     * 0x20 line2, 0x40 line3, 0x80 city, 0x100 state code, 0x200 postal code, 0x400 phone, 0x800
     * full rebind including listener wiring.
     */
    private long mDirtyFlags;
    /**
     * Inverse listeners: each one reads its field's current text and hands it to the matching view
     * model setter, which is the view-to-model half of two-way binding.
     */
    private InverseBindingListener cityChanged;
    private InverseBindingListener line1Changed;
    private InverseBindingListener line2Changed;
    private InverseBindingListener line3Changed;
    private InverseBindingListener phoneChanged;
    private InverseBindingListener stateChanged;
    private InverseBindingListener zipChanged;

    public VcoFragmentAddressUaBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 reserves two observable local field slots, 0 for the view model and 1 for
        // the included name binding, matching the two cases handled in onFieldChange.
        super(bindingComponent, root, 2);
        // Example: typing "Spr" into the city field runs this listener, which calls
        // viewModel.setCity("Spr"); if the model then notifies BR.city, bit 0x80 is set and the
        // rebind writes the same text back.
        this.cityChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // TextViewBindingAdapter.getTextString(etCity)
                java.lang.String cityText = TextViewBindingAdapter.getTextString(vcoAddressEtCity);
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = (viewModel) != (null);
                // With no view model set, the typed text stays only in the view and nothing is
                // recorded.
                if (viewModelNotNull) {

                    viewModel.setCity(cityText);
                }
            }
        };
        // Same pattern for line1, the auto-complete field; its text goes to setLine1.
        this.line1Changed = new InverseBindingListener() {
            @Override
            public void onChange() {
                // TextViewBindingAdapter.getTextString(etLine1)
                java.lang.String line1Text = TextViewBindingAdapter.getTextString(vcoAddressEtLine1);
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.setLine1(line1Text);
                }
            }
        };
        // Line2 text goes to setLine2.
        this.line2Changed = new InverseBindingListener() {
            @Override
            public void onChange() {
                // TextViewBindingAdapter.getTextString(etLine2)
                java.lang.String line2Text = TextViewBindingAdapter.getTextString(vcoAddressEtLine2);
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.setLine2(line2Text);
                }
            }
        };
        // Line3 text goes to setLine3; this field is only visible while showAddressLine2 is true.
        this.line3Changed = new InverseBindingListener() {
            @Override
            public void onChange() {
                // TextViewBindingAdapter.getTextString(etLine3)
                java.lang.String line3Text = TextViewBindingAdapter.getTextString(vcoAddressEtLine3);
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.setLine3(line3Text);
                }
            }
        };
        // Phone text, read from the ClearableEditText, goes to setPhone.
        this.phoneChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // TextViewBindingAdapter.getTextString(etPhone)
                java.lang.String phoneText = TextViewBindingAdapter.getTextString(vcoAddressEtPhone);
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.setPhone(phoneText);
                }
            }
        };
        // The state field writes to setStateProvinceCode, so the model property and the view name
        // differ.
        this.stateChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // TextViewBindingAdapter.getTextString(etState)
                java.lang.String stateText = TextViewBindingAdapter.getTextString(vcoAddressEtState);
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.setStateProvinceCode(stateText);
                }
            }
        };
        // The zip field writes to setPostalCode, which is notified back as BR.postalCode.
        this.zipChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // TextViewBindingAdapter.getTextString(etZip)
                java.lang.String zipText = TextViewBindingAdapter.getTextString(vcoAddressEtZip);
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.setPostalCode(zipText);
                }
            }
        };
        // Keeps every bit set while the views are being mapped; invalidateAll at the end of the
        // constructor replaces it with 0x800.
        this.mDirtyFlags = -1L;
        // Walks the root view tree and places each tagged view, included binding and id-only view
        // into its numbered slot of the returned array.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.vcoAddressContainer = ((RelativeLayout) (bindings[12]));
        this.vcoAddressEtCity = ((EditText) (bindings[7]));
        // Each text field's layout tag is replaced by its rule string resource, so the view
        // carries that rule string from now on.
        this.vcoAddressEtCity.setTag(root.getResources()
            .getString(R.string.vco_rule_city));
        this.vcoAddressEtLine1 = ((AutoCompleteTextView) (bindings[1]));
        this.vcoAddressEtLine1.setTag(root.getResources()
            .getString(R.string.vco_rule_line1));
        this.vcoAddressEtLine2 = ((EditText) (bindings[3]));
        this.vcoAddressEtLine2.setTag(root.getResources()
            .getString(R.string.vco_rule_line2));
        this.vcoAddressEtLine3 = ((EditText) (bindings[6]));
        this.vcoAddressEtLine3.setTag(root.getResources()
            .getString(R.string.vco_rule_line3));
        this.vcoAddressEtPhone = ((ClearableEditText) (bindings[10]));
        this.vcoAddressEtPhone.setTag(root.getResources()
            .getString(R.string.vco_rule_phone_number));
        this.vcoAddressEtState = ((EditText) (bindings[8]));
        this.vcoAddressEtState.setTag(root.getResources()
            .getString(R.string.vco_rule_state));
        this.vcoAddressEtZip = ((EditText) (bindings[9]));
        this.vcoAddressEtZip.setTag(root.getResources()
            .getString(R.string.vco_rule_zip));
        this.vcoAddressForm = ((RelativeLayout) (bindings[0]));
        // Bound views with no rule string get their layout tag cleared once mapping no longer
        // needs it.
        this.vcoAddressForm.setTag(null);
        this.vcoAddressIvErasefield = ((ImageView) (bindings[2]));
        this.vcoAddressIvErasefield.setTag(null);
        this.vcoAddressIvShowLine2 = ((ImageView) (bindings[4]));
        this.vcoAddressIvShowLine2.setTag(null);
        // Slot 11 holds the child binding created for the included name view layout, not a plain
        // View.
        this.vcoAddressNameLayout = ((VcoAddressNameViewBinding) (bindings[11]));
        this.vcoAddressTilCity = ((TextInputLayout) (bindings[15]));
        this.vcoAddressTilLine1 = ((TextInputLayout) (bindings[13]));
        this.vcoAddressTilLine2 = ((TextInputLayout) (bindings[14]));
        this.vcoAddressTilLine3 = ((TextInputLayout) (bindings[5]));
        this.vcoAddressTilLine3.setTag(null);
        this.vcoAddressTilPhone = ((TextInputLayout) (bindings[18]));
        this.vcoAddressTilState = ((TextInputLayout) (bindings[16]));
        this.vcoAddressTilZip = ((TextInputLayout) (bindings[17]));
        // Links the root view to this binding so later lookups on that view return this instance.
        setRootTag(root);
        // listeners
        this.mLine1TextChangedListener = new OnTextChanged(this, 3);
        this.mLine1FocusListener = new OnFocusChangeListener(this, 2);
        this.mLine2AfterTextListener = new AfterTextChanged(this, 5);
        this.mLine1ClearClickListener = new OnClickListener(this, 4);
        this.mLine1AfterTextListener = new AfterTextChanged(this, 1);
        this.mShowLine2ClickListener = new OnClickListener(this, 7);
        this.mLine2FocusListener = new OnFocusChangeListener(this, 6);
        this.mLine3FocusListener = new OnFocusChangeListener(this, 9);
        this.mLine3AfterTextListener = new AfterTextChanged(this, 8);
        this.mZipAfterTextListener = new AfterTextChanged(this, 14);
        this.mStateFocusListener = new OnFocusChangeListener(this, 13);
        this.mPhoneAfterTextListener = new AfterTextChanged(this, 16);
        this.mZipFocusListener = new OnFocusChangeListener(this, 15);
        this.mCityAfterTextListener = new AfterTextChanged(this, 10);
        this.mStateAfterTextListener = new AfterTextChanged(this, 12);
        this.mCityFocusListener = new OnFocusChangeListener(this, 11);
        this.mPhoneFocusListener = new OnFocusChangeListener(this, 17);
        // Schedules the first full pass, which both fills the fields and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x800 is part of every mask tested in executeBindings, so
            // this single bit forces every branch to run.
            mDirtyFlags = 0x800L;
        }
        // The included name binding is invalidated too, so its own views refresh on the same pass.
        vcoAddressNameLayout.invalidateAll();
        // Schedules executeBindings for a later frame instead of running it now;
        // executePendingBindings forces it sooner.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any recorded bit, including 0x2 from the name layout, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since this binding flushes it at the
        // end of each pass.
        if (vcoAddressNameLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown variable ids return false and change nothing; a known id paired with the wrong
        // object type fails with a ClassCastException from the cast.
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

    public void setViewModel(AddressViewModel viewModel) {
        // Moves the observer from the previous model to the new one before the field is replaced;
        // passing null only unregisters.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is included in every model-dependent mask, so the next pass re-reads every
            // field from the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public AddressViewModel getViewModel() {
        return mViewModel;
    }

    public void setValidator(AddressRulesValidations validator) {
        // Unlike setViewModel there is no registration here, so only this setter call marks the
        // validator dirty.
        this.mValidator = validator;
        synchronized (this) {
            // Bit 0x4 appears only in mask 0x804, so only the included name layout is updated with
            // the new validator.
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
        // The local field id chooses the source: 0 for the view model, 1 for the included name
        // binding, matching the count passed to super.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AddressViewModel) object, fieldId);
            case 1:
                return onChangeVcoAddressNa((VcoAddressNameViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(AddressViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // A whole-object change sets 0x1, which makes the next pass re-read every property.
            case BR._all: {
                // whole view model
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Example: a city notification sets 0x80, so the next pass matches only mask 0x881
            // among the field masks, calls getCity once and updates only the city text.
            case BR.city: {
                // viewModel.city
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.line1: {
                // viewModel.line1
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.line2: {
                // viewModel.line2
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.line3: {
                // viewModel.line3
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.phone: {
                // viewModel.phone
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case BR.postalCode: {
                // viewModel.postalCode
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            // Bit 0x10 drives the visibility block rather than any text field.
            case BR.showAddressLine2: {
                // viewModel.showAddressLine2
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.stateProvinceCode: {
                // viewModel.stateProvinceCode
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        // Returning false tells the base class not to request a rebind, so notifications for
        // properties not listed here are ignored.
        return false;
    }

    /**
     * Handles changes reported by the included name binding, which is local field slot 1.
     */
    private boolean onChangeVcoAddressNa(VcoAddressNameViewBinding nameLayout, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Records the change so hasPendingBindings reports true.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the lock, so changes that arrive while this method
        // runs set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults stay null, 0 or false when the view model is null, so a null model clears
        // every field and shows the closed line2 layout.
        String viewModelCity = null;
        String viewModelStateProvinceCode = null;
        String viewModelPhone = null;
        java.lang.String viewModelLine1 = null;
        java.lang.String viewModelLine2 = null;
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
        java.lang.String viewModelLine3 = null;
        java.lang.String viewModelPostalCode = null;
        int showLine2ButtonVisibility = 0;
        int line3Visibility = 0;
        AddressRulesValidations validator = mValidator;
        boolean viewModelShowAddressLine2 = false;

        // Mask 0xff9 covers every bit except 0x2 and 0x4, since neither the name layout nor the
        // validator is read inside this block.
        if ((dirtyFlags & 0xff9L) != 0) {

            // Phone is read when bit 0x400, 0x800 or 0x1 is set; the same three-part mask (own
            // bit, full rebind, whole model) is repeated for each field below.
            if ((dirtyFlags & 0xc01L) != 0) {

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
            if ((dirtyFlags & 0x841L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.line3
                        viewModelLine3 = viewModel.getLine3();
                    }
            }
            // Mask 0x811 (showAddressLine2, full rebind or whole model) decides both visibility
            // values in this block.
            if ((dirtyFlags & 0x811L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showAddressLine2
                        viewModelShowAddressLine2 = viewModel.isShowAddressLine2();
                    }
                if((dirtyFlags & 0x811L) != 0) {
                    if(viewModelShowAddressLine2) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.showAddressLine2 ? View.GONE : View.VISIBLE
                    showLine2ButtonVisibility = ((viewModelShowAddressLine2) ? (View.GONE) : (View.VISIBLE));
                    // read viewModel.showAddressLine2 ? View.VISIBLE : View.GONE
                    line3Visibility = ((viewModelShowAddressLine2) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Listeners are attached only on a full pass, from the constructor or invalidateAll, and
        // never on ordinary property updates.
        if ((dirtyFlags & 0x800L) != 0) {

            this.vcoAddressEtCity.setOnFocusChangeListener(this.mCityFocusListener);
            // The arguments are, in order, the before-change listener (none), the on-change
            // listener, the after-change listener and the inverse listener that pushes text into
            // the model.
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtCity, null, null, this.mCityAfterTextListener, cityChanged);
            this.vcoAddressEtLine1.setOnFocusChangeListener(this.mLine1FocusListener);
            // Line1 is the only field that also receives an on-text-changed callback, source id 3.
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine1, null, this.mLine1TextChangedListener, this.mLine1AfterTextListener, line1Changed);
            this.vcoAddressEtLine2.setOnFocusChangeListener(this.mLine2FocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine2, null, null, this.mLine2AfterTextListener, line2Changed);
            this.vcoAddressEtLine3.setOnFocusChangeListener(this.mLine3FocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine3, null, null, this.mLine3AfterTextListener, line3Changed);
            this.vcoAddressEtPhone.setOnFocusChangeListener(this.mPhoneFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, null, this.mPhoneAfterTextListener, phoneChanged);
            this.vcoAddressEtState.setOnFocusChangeListener(this.mStateFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtState, null, null, this.mStateAfterTextListener, stateChanged);
            this.vcoAddressEtZip.setOnFocusChangeListener(this.mZipFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtZip, null, null, this.mZipAfterTextListener, zipChanged);
            // The erase icon clears line1 through source id 4; the show-line2 icon opens the extra
            // line through source id 7.
            this.vcoAddressIvErasefield.setOnClickListener(this.mLine1ClearClickListener);
            this.vcoAddressIvShowLine2.setOnClickListener(this.mShowLine2ClickListener);
        }
        // TextViewBindingAdapter.setText skips the write when the contents are unchanged, so
        // echoing a model value that came from typing does not reset the cursor.
        if ((dirtyFlags & 0x881L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtCity, viewModelCity);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtLine1, viewModelLine1);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtLine2, viewModelLine2);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtLine3, viewModelLine3);
        }
        // Line3, its input layout and the erase icon share one visibility value, and the
        // show-line2 icon always takes the opposite one.
        if ((dirtyFlags & 0x811L) != 0) {

            this.vcoAddressEtLine3.setVisibility(line3Visibility);
            this.vcoAddressIvErasefield.setVisibility(line3Visibility);
            this.vcoAddressIvShowLine2.setVisibility(showLine2ButtonVisibility);
            this.vcoAddressTilLine3.setVisibility(line3Visibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtPhone, viewModelPhone);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtState, viewModelStateProvinceCode);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtZip, viewModelPostalCode);
        }
        // The included name layout gets the same validator whenever it changes or a full pass
        // runs.
        if ((dirtyFlags & 0x804L) != 0) {

            this.vcoAddressNameLayout.setValidator(validator);
        }
        // It also gets the same view model, so both layouts edit one model.
        if ((dirtyFlags & 0x801L) != 0) {

            this.vcoAddressNameLayout.setViewModel(viewModel);
        }
        // Flushes the included binding synchronously so its views update within this same pass.
        vcoAddressNameLayout.executePendingBindings();
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, java.lang.CharSequence s, int start, int before, int count) {
        // localize variables for thread safety
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
        // Only line1 registers an on-text-changed callback, so the source id is not checked here.
        com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
        // validator != null
        boolean validatorNotNull = (validator) != (null);
        if (validatorNotNull) {
            // viewModel != null
            boolean viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                // The on-text listener runs before the inverse listener inside the same watcher,
                // so getLine1 returns what the model held before this edit was pushed, not the
                // text passed in as s.
                validator.validateOnTextChange(viewModel.getLine1());
            }
        }
    }

    @Override
    public final void _internalCallbackOnFocusChange(int sourceId, View view, boolean hasFocus) {
        // Focus source ids map to fields: 2 line1, 6 line2, 9 line3, 11 city, 13 state, 15 zip, 17
        // phone; any other id does nothing.
        switch(sourceId) {
            case 11: {
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorNotNull = (validator) != (null);
                if (validatorNotNull) {
                    // viewModel != null
                    boolean viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        // The view that gained or lost focus is passed along with the current
                        // model value, not the view's own text.
                        validator.validateOnFocusChange(view, hasFocus, viewModel.getCity());
                    }
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorNotNull = (validator) != (null);
                if (validatorNotNull) {
                    // viewModel != null
                    boolean viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        // The state field validates the model's state province code.
                        validator.validateOnFocusChange(view, hasFocus, viewModel.getStateProvinceCode());
                    }
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorNotNull = (validator) != (null);
                if (validatorNotNull) {
                    // viewModel != null
                    boolean viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        // The zip field validates the model's postal code.
                        validator.validateOnFocusChange(view, hasFocus, viewModel.getPostalCode());
                    }
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorNotNull = (validator) != (null);
                if (validatorNotNull) {
                    // viewModel != null
                    boolean viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        validator.validateOnFocusChange(view, hasFocus, viewModel.getPhone());
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorNotNull = (validator) != (null);
                if (validatorNotNull) {
                    // viewModel != null
                    boolean viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        validator.validateOnFocusChange(view, hasFocus, viewModel.getLine1());
                    }
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorNotNull = (validator) != (null);
                if (validatorNotNull) {
                    // viewModel != null
                    boolean viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        validator.validateOnFocusChange(view, hasFocus, viewModel.getLine2());
                    }
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorNotNull = (validator) != (null);
                if (validatorNotNull) {
                    // viewModel != null
                    boolean viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        validator.validateOnFocusChange(view, hasFocus, viewModel.getLine3());
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable s) {
        // After-text source ids: 1 line1, 5 line2, 8 line3, 10 city, 12 state, 14 zip, 16 phone.
        // By this point the inverse listener has already run from the same watcher's
        // onTextChanged, so the model already holds the new text.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorNotNull = (validator) != (null);
                if (validatorNotNull) {
                    // viewModel != null
                    boolean viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        // As in the other cases, the Editable s is ignored and the value comes
                        // from the model getter, so nothing is validated while the view model is
                        // null.
                        validator.validateAfterTextChange(viewModel.getLine1());
                    }
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorNotNull = (validator) != (null);
                if (validatorNotNull) {
                    // viewModel != null
                    boolean viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        validator.validateAfterTextChange(viewModel.getStateProvinceCode());
                    }
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorNotNull = (validator) != (null);
                if (validatorNotNull) {
                    // viewModel != null
                    boolean viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        validator.validateAfterTextChange(viewModel.getPostalCode());
                    }
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorNotNull = (validator) != (null);
                if (validatorNotNull) {
                    // viewModel != null
                    boolean viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        validator.validateAfterTextChange(viewModel.getPhone());
                    }
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorNotNull = (validator) != (null);
                if (validatorNotNull) {
                    // viewModel != null
                    boolean viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        validator.validateAfterTextChange(viewModel.getLine2());
                    }
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorNotNull = (validator) != (null);
                if (validatorNotNull) {
                    // viewModel != null
                    boolean viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        validator.validateAfterTextChange(viewModel.getLine3());
                    }
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorNotNull = (validator) != (null);
                if (validatorNotNull) {
                    // viewModel != null
                    boolean viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        validator.validateAfterTextChange(viewModel.getCity());
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Click source ids: 4 is the erase icon and 7 is the show-line2 icon; no validator is
        // involved in either case.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    // The view model clears its own line1 data; the field text changes only if the
                    // model then notifies BR.line1 or BR._all.
                    viewModel.clearLine1Data();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    // Only ever sets true, so this binding can open the extra address line but
                    // never close it. The icon hides once the model notifies BR.showAddressLine2
                    // and bit 0x10 triggers the visibility block.
                    viewModel.setShowAddressLine2(true);
                }
                break;
            }
        }
    }


    /**
     * Delegates with DataBindingUtil.getDefaultComponent() as the binding component.
     */
    public static VcoFragmentAddressUaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressUaBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which creates this binding class for the
        // vco_fragment_address_ua layout and attaches the root to the parent only when
        // attachToRoot is true.
        return (VcoFragmentAddressUaBinding) DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_ua, root, attachToRoot, bindingComponent);
    }
    /**
     * Delegates with DataBindingUtil.getDefaultComponent() as the binding component.
     */
    public static VcoFragmentAddressUaBinding inflate(LayoutInflater inflater) {
        // Delegates to the next overload, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressUaBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then binds, so the root's layout
        // parameters are not resolved against any container.
        return bind(inflater.inflate(R.layout.vco_fragment_address_ua, null, false), bindingComponent);
    }
    /**
     * Delegates with DataBindingUtil.getDefaultComponent() as the binding component.
     */
    public static VcoFragmentAddressUaBinding bind(View view) {
        // Uses the default binding component for an already inflated view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressUaBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this exact layout carries this tag; any other view, including
        // one with a null tag, makes bind throw a RuntimeException that reports the tag it found.
        if (!"layout/vco_fragment_address_ua_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Builds a new binding around the existing view, which maps the slots and schedules the
        // first full pass.
        return new VcoFragmentAddressUaBinding(bindingComponent, view);
    }
}
