/*
 * Binds an address-entry form to an AddressViewModel and an AddressRulesValidations. Changes the
 * view model reports arrive through onFieldChange and set bits in mDirtyFlags. executeBindings
 * later takes and clears those bits, then pushes only the affected text, visibility and tag values
 * into the views, and passes both variables on to the included name layout. Text typed into the
 * five address fields flows back into the view model setters through InverseBindingListener
 * instances. Focus, text and click events arrive as numbered callbacks that either run the
 * validator on the current view-model value or change the view model. Instances come from the
 * static inflate and bind methods, which require the layout's root tag.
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

import app.staples.R;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.vco.utils.AddressRulesValidations;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;
import com.pelvinex.checkout.widget.ClearableEditText;

/**
 * Implements the four callback listener interfaces so that every view event is routed back into
 * one of the _internalCallback methods below, tagged with a source id.
 */
public class VcoFragmentAddressFrBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {
    /**
     * Describes the single included layout so that mapBindings can create its child binding at
     * slot 9.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that are bound by id only, with no binding expression, to their
     * slots in the mapBindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Read at event time by the focus and text callbacks, and handed to the name layout in
     * executeBindings. While it is null, every validation callback does nothing.
     */
    private AddressRulesValidations mValidator;
    public final RelativeLayout vcoAddressContainer;
    public final EditText vcoAddressEtCity;
    /**
     * Each mCallback field wraps this binding with a fixed source id from the constructor. The id
     * is what lets the shared _internalCallback methods tell which view fired, e.g. id 8 is the
     * zip field's after-text-changed event.
     */
    private final TextViewBindingAdapter.AfterTextChanged mCallback55;
    private final View.OnClickListener mCallback51;
    public final EditText vcoAddressEtLine2;
    private final TextViewBindingAdapter.AfterTextChanged mCallback53;
    private final View.OnFocusChangeListener mCallback49;
    public final ClearableEditText vcoAddressEtPhone;
    private final TextViewBindingAdapter.AfterTextChanged mCallback57;
    private final View.OnFocusChangeListener mCallback60;
    public final EditText vcoAddressEtZip;
    private final View.OnFocusChangeListener mCallback54;
    private final TextViewBindingAdapter.OnTextChanged mCallback50;
    public final RelativeLayout vcoAddressForm;
    private final View.OnClickListener mCallback52;
    public final ImageView vcoAddressIvErasefield;
    public final ImageView vcoAddressIvShowLine2;
    public final FitWindowsLinearLayout vcoAddressLl;
    public final VcoAddressNameViewBinding vcoAddressNameLayout;
    public final TextInputLayout vcoAddressTilCity;
    public final TextInputLayout vcoAddressTilLine1;
    public final TextInputLayout vcoAddressTilLine2;
    public final TextInputLayout vcoAddressTilPhone;
    public final TextInputLayout vcoAddressTilZip;
    public final AutoCompleteTextView vcoAddressTvLine1;
    private final View.OnFocusChangeListener mCallback56;
    private final View.OnFocusChangeListener mCallback58;
    private final TextViewBindingAdapter.AfterTextChanged mCallback59;
    private final TextViewBindingAdapter.AfterTextChanged mCallback48;
    /**
     * Bit set of pending work. 1 = view model replaced, 2 = name layout, 4 = validator, 8 = line1,
     * 16 = showAddressLine2, 32 = line2, 64 = dublin, 128 = postalCode, 256 = city, 512 = phone,
     * 1024 = full rebind, which also attaches all listeners.
     */
    private long mDirtyFlags;
    /**
     * These inverse listeners are handed to the text watchers in executeBindings; each copies one
     * view's text into the matching view model property.
     */
    private InverseBindingListener vcoAddressEtCityAttrChanged;
    private InverseBindingListener vcoAddressEtLine2AttrChanged;
    private InverseBindingListener vcoAddressEtPhoneAttrChanged;
    private InverseBindingListener vcoAddressEtZipAttrChanged;
    private InverseBindingListener vcoAddressTvLine1AttrChanged;
    /**
     * Package-private, so the anonymous inverse listeners and callbacks read the current view
     * model each time an event fires rather than capturing it once.
     */
    AddressViewModel mViewModel;

    // Included name layout and the view ids that are bound without a binding expression
    static {
        // Sixteen slots in total: slot 0 is the root form, 1 to 8 are views with binding
        // expressions, 9 is the included name layout, and 10 to 15 are the views bound by id only.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"vco_address_name_view"}, new int[]{9}, new int[]{R.layout.vco_address_name_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vco_address_container, 10);
        sViewsWithIds.put(R.id.vco_address_til_line1, 11);
        sViewsWithIds.put(R.id.vco_address_ll, 12);
        sViewsWithIds.put(R.id.vco_address_til_zip, 13);
        sViewsWithIds.put(R.id.vco_address_til_city, 14);
        sViewsWithIds.put(R.id.vco_address_til_phone, 15);
    }

    /**
     * Finds all sixteen views, stores them in the final fields and creates the callback wrappers,
     * then schedules a complete first binding. The value 2 passed to super is the number of
     * observable local fields: 0 is the view model and 1 is the name layout.
     */
    public VcoFragmentAddressFrBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 2);
        // Two-way binding: copy the edited text back into the view model
        this.vcoAddressEtCityAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(VcoFragmentAddressFrBinding.this.vcoAddressEtCity);
                AddressViewModel viewModel = VcoFragmentAddressFrBinding.this.mViewModel;
                // Despite its name, this flag only records whether a view model is present. With
                // no view model, the typed text is dropped and not stored anywhere.
                boolean viewModelDotsetCity = viewModel != null;
                if (viewModelDotsetCity) {
                    viewModel.setCity(textString);
                }
            }
        };
        this.vcoAddressEtLine2AttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(VcoFragmentAddressFrBinding.this.vcoAddressEtLine2);
                AddressViewModel viewModel = VcoFragmentAddressFrBinding.this.mViewModel;
                boolean viewModelDotsetLine2 = viewModel != null;
                if (viewModelDotsetLine2) {
                    viewModel.setLine2(textString);
                }
            }
        };
        this.vcoAddressEtPhoneAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(VcoFragmentAddressFrBinding.this.vcoAddressEtPhone);
                AddressViewModel viewModel = VcoFragmentAddressFrBinding.this.mViewModel;
                boolean viewModelDotsetPhone = viewModel != null;
                if (viewModelDotsetPhone) {
                    viewModel.setPhone(textString);
                }
            }
        };
        this.vcoAddressEtZipAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(VcoFragmentAddressFrBinding.this.vcoAddressEtZip);
                AddressViewModel viewModel = VcoFragmentAddressFrBinding.this.mViewModel;
                boolean viewModelDotsetPostalCode = viewModel != null;
                if (viewModelDotsetPostalCode) {
                    viewModel.setPostalCode(textString);
                }
            }
        };
        this.vcoAddressTvLine1AttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(VcoFragmentAddressFrBinding.this.vcoAddressTvLine1);
                AddressViewModel viewModel = VcoFragmentAddressFrBinding.this.mViewModel;
                boolean viewModelDotsetLine1 = viewModel != null;
                if (viewModelDotsetLine1) {
                    viewModel.setLine1(textString);
                }
            }
        };
        // Marks everything dirty while construction is in progress; invalidateAll at the end
        // replaces this with the single full-rebind bit.
        this.mDirtyFlags = -1;
        // Returns the views in slot order using the root view, the include description and the
        // id-only map. The casts below depend on the slot numbers matching that layout.
        Object[] mapBindings = mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds);
        this.vcoAddressContainer = (RelativeLayout) mapBindings[10];
        this.vcoAddressEtCity = (EditText) mapBindings[7];
        // The tags on the bound fields hold rule strings from resources. The zip tag starts null
        // here and is filled in by executeBindings, depending on the view model's dublin state.
        this.vcoAddressEtCity.setTag(view.getResources().getString(R.string.vco_rule_city));
        this.vcoAddressEtLine2 = (EditText) mapBindings[5];
        this.vcoAddressEtLine2.setTag(view.getResources().getString(R.string.vco_rule_line2));
        this.vcoAddressEtPhone = (ClearableEditText) mapBindings[8];
        this.vcoAddressEtPhone.setTag(view.getResources().getString(R.string.vco_rule_phone_number));
        this.vcoAddressEtZip = (EditText) mapBindings[6];
        this.vcoAddressEtZip.setTag(null);
        this.vcoAddressForm = (RelativeLayout) mapBindings[0];
        this.vcoAddressForm.setTag(null);
        this.vcoAddressIvErasefield = (ImageView) mapBindings[3];
        this.vcoAddressIvErasefield.setTag(null);
        this.vcoAddressIvShowLine2 = (ImageView) mapBindings[2];
        this.vcoAddressIvShowLine2.setTag(null);
        this.vcoAddressLl = (FitWindowsLinearLayout) mapBindings[12];
        this.vcoAddressNameLayout = (VcoAddressNameViewBinding) mapBindings[9];
        this.vcoAddressTilCity = (TextInputLayout) mapBindings[14];
        this.vcoAddressTilLine1 = (TextInputLayout) mapBindings[11];
        this.vcoAddressTilLine2 = (TextInputLayout) mapBindings[4];
        this.vcoAddressTilLine2.setTag(null);
        this.vcoAddressTilPhone = (TextInputLayout) mapBindings[15];
        this.vcoAddressTilZip = (TextInputLayout) mapBindings[13];
        this.vcoAddressTvLine1 = (AutoCompleteTextView) mapBindings[1];
        this.vcoAddressTvLine1.setTag(view.getResources().getString(R.string.vco_rule_line1));
        // Tags the root view so that later lookups of a binding for this view can find this
        // instance.
        setRootTag(view);
        // The numbers given to each wrapper are the source ids that the switch statements in the
        // _internalCallback methods match on.
        this.mCallback60 = new OnFocusChangeListener(this, 13);
        this.mCallback55 = new AfterTextChanged(this, 8);
        this.mCallback54 = new OnFocusChangeListener(this, 7);
        this.mCallback57 = new AfterTextChanged(this, 10);
        this.mCallback56 = new OnFocusChangeListener(this, 9);
        this.mCallback51 = new OnClickListener(this, 4);
        this.mCallback50 = new OnTextChanged(this, 3);
        this.mCallback53 = new AfterTextChanged(this, 6);
        this.mCallback52 = new OnClickListener(this, 5);
        this.mCallback59 = new AfterTextChanged(this, 12);
        this.mCallback58 = new OnFocusChangeListener(this, 11);
        this.mCallback48 = new AfterTextChanged(this, 1);
        this.mCallback49 = new OnFocusChangeListener(this, 2);
        // Must run last, after every field and callback is assigned, because the rebind it
        // requests reads them.
        invalidateAll();
    }

    /**
     * Returns whatever was last set, which may be null.
     */
    public AddressRulesValidations getValidator() {
        return this.mValidator;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1024;
        }
        this.vcoAddressNameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.vcoAddressNameLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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

    /**
     * Registers the new view model as observable local field 0, so its property notifications
     * reach onFieldChange. Bit 1 is part of every view-model mask, so a swap refreshes all fields.
     * For example, dirty 1 gives 1 & 1537 != 0, so phone is read again and written to its field.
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
     * Sets only bit 4, which executeBindings uses just to hand the validator to the name layout.
     * The event callbacks need no rebind because they read mValidator when they fire.
     */
    public void setValidator(AddressRulesValidations Validator) {
        this.mValidator = Validator;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.validator);
        super.requestRebind();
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

    /**
     * Turns each notified property into its own dirty bit so that only the matching view is
     * updated. For example, BR.city sets 256, and in executeBindings 1281 & 256 != 0 refreshes the
     * city text, while 1537 & 256 == 0 leaves phone alone. BR._all is mapped to bit 1, which
     * refreshes everything.
     */
    private boolean onChangeViewModel(AddressViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case BR.city:
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            case BR.dublin:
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
                    this.mDirtyFlags |= 512;
                }
                return true;
            case BR.postalCode:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            case BR.showAddressLine2:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Only a whole-object change of the included binding is recorded; no mask in executeBindings
     * tests bit 2 by itself, so this bit only counts toward hasPendingBindings.
     */
    private boolean onChangeVcoAddressNa(VcoAddressNameViewBinding VcoAddressNa, int fieldId) {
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
        String city = null;
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock. Changes that arrive while views are
        // being updated set fresh bits and lead to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Reads both variables once, so the whole pass works on a consistent pair even if a setter
        // runs meanwhile.
        AddressViewModel viewModel = this.mViewModel;
        String line2 = null;
        String line1 = null;
        String phone = null;
        String poscode = null;
        AddressRulesValidations validator = this.mValidator;
        String zip = null;
        boolean line2Visible = false;
        int line2IvErasefieldVcoAndroidIntVcoAddressEtLine2android = 0;
        int line2IvShowLine2VcoAndroidIntVcoAddressEtLine2android = 0;
        // 2041 is the union of bit 1024, bit 1 and every view-model property bit, so the view
        // model is only read when one of them is dirty.
        if ((2041 & dirtyFlags) != 0) {
            // A getter is called only when its field's bit is set and a view model exists.
            // Otherwise the local stays null, and the setText below then clears the field.
            if (!((1537 & dirtyFlags) == 0 || viewModel == null)) {
                phone = viewModel.getPhone();
            }
            if (!((1033 & dirtyFlags) == 0 || viewModel == null)) {
                line1 = viewModel.getLine1();
            }
            if (!((1057 & dirtyFlags) == 0 || viewModel == null)) {
                line2 = viewModel.getLine2();
            }
            if (!((1281 & dirtyFlags) == 0 || viewModel == null)) {
                city = viewModel.getCity();
            }
            if (!((1153 & dirtyFlags) == 0 || viewModel == null)) {
                poscode = viewModel.getPostalCode();
            }
            // Chooses the zip rule string. With no view model, isDublin stays false and the
            // standard zip rule is used.
            if ((1089 & dirtyFlags) != 0) {
                boolean isDublin = viewModel != null;
                if (isDublin) {
                    isDublin = viewModel.isDublin();
                }
                if ((1089 & dirtyFlags) != 0) {
                    if (isDublin) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                if (isDublin) {
                    zip = getRoot().getResources().getString(R.string.vco_rule_zip_dublin);
                } else {
                    zip = getRoot().getResources().getString(R.string.vco_rule_zip);
                }
            }
            // The extra bits set just below are not tested anywhere later in this method; only
            // line2Visible decides the visibilities.
            if (!((1041 & dirtyFlags) == 0 || viewModel == null)) {
                line2Visible = viewModel.isShowAddressLine2();
            }
            if ((1041 & dirtyFlags) != 0) {
                if (line2Visible) {
                    dirtyFlags |= 4096;
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 2048;
                    dirtyFlags |= 32768;
                }
            }
            // Line 2 views are shown only once the user asked for line 2; the "show" icon is hidden then
            if (line2Visible) {
                line2IvErasefieldVcoAndroidIntVcoAddressEtLine2android = View.VISIBLE;
            } else {
                line2IvErasefieldVcoAndroidIntVcoAddressEtLine2android = View.GONE;
            }
            if (line2Visible) {
                line2IvShowLine2VcoAndroidIntVcoAddressEtLine2android = View.GONE;
            } else {
                line2IvShowLine2VcoAndroidIntVcoAddressEtLine2android = View.VISIBLE;
            }
        }
        if ((1024 & dirtyFlags) != 0) {
            this.vcoAddressEtCity.setOnFocusChangeListener(this.mCallback58);
            // Each watcher combines the validation callback with the inverse listener, so a single
            // edit both stores the text in the view model and triggers validation.
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtCity, null, null, this.mCallback57, this.vcoAddressEtCityAttrChanged);
            this.vcoAddressEtLine2.setOnFocusChangeListener(this.mCallback54);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine2, null, null, this.mCallback53, this.vcoAddressEtLine2AttrChanged);
            this.vcoAddressEtPhone.setOnFocusChangeListener(this.mCallback60);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, null, this.mCallback59, this.vcoAddressEtPhoneAttrChanged);
            this.vcoAddressEtZip.setOnFocusChangeListener(this.mCallback56);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtZip, null, null, this.mCallback55, this.vcoAddressEtZipAttrChanged);
            this.vcoAddressIvErasefield.setOnClickListener(this.mCallback52);
            this.vcoAddressIvShowLine2.setOnClickListener(this.mCallback51);
            this.vcoAddressTvLine1.setOnFocusChangeListener(this.mCallback49);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressTvLine1, null, this.mCallback50, this.mCallback48, this.vcoAddressTvLine1AttrChanged);
        }
        if ((1281 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtCity, city);
        }
        if ((1057 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtLine2, line2);
        }
        // The line-2 input, its layout and the erase icon share one visibility, and the show icon
        // takes the opposite one. With no view model, line2Visible is false, so only the show icon
        // is visible.
        if ((1041 & dirtyFlags) != 0) {
            this.vcoAddressEtLine2.setVisibility(line2IvErasefieldVcoAndroidIntVcoAddressEtLine2android);
            this.vcoAddressIvErasefield.setVisibility(line2IvErasefieldVcoAndroidIntVcoAddressEtLine2android);
            this.vcoAddressIvShowLine2.setVisibility(line2IvShowLine2VcoAndroidIntVcoAddressEtLine2android);
            this.vcoAddressTilLine2.setVisibility(line2IvErasefieldVcoAndroidIntVcoAddressEtLine2android);
        }
        if ((1537 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtPhone, phone);
        }
        if ((1089 & dirtyFlags) != 0) {
            // The zip tag is re-chosen whenever dublin, the view model or a full rebind is
            // flagged, so the rule string follows the current view model.
            this.vcoAddressEtZip.setTag(zip);
        }
        if ((1153 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtZip, poscode);
        }
        // Forwards the validator and view model to the included name layout under their own masks.
        // Its executePendingBindings at the end then applies them in this same pass.
        if ((1028 & dirtyFlags) != 0) {
            this.vcoAddressNameLayout.setValidator(validator);
        }
        if ((1025 & dirtyFlags) != 0) {
            this.vcoAddressNameLayout.setViewModel(viewModel);
        }
        if ((1033 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressTvLine1, line1);
        }
        this.vcoAddressNameLayout.executePendingBindings();
    }

    @Override
    public final void _internalCallbackOnFocusChange(int sourceId, View callbackArg0, boolean callbackArg1) {
        AddressViewModel viewModel;
        AddressRulesValidations validator;
        // Despite its name, this flag holds whether a validator is set; the view model is checked
        // separately in each condition.
        boolean validatorViewModelnull = true;
        switch (sourceId) {
            case 2:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    validatorViewModelnull = true;
                } else {
                    validatorViewModelnull = false;
                }
                if (validatorViewModelnull && viewModel != null) {
                    validator.validateOnFocusChange(callbackArg0, callbackArg1, viewModel.getLine1());
                    return;
                }
                return;
            case 7:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    validatorViewModelnull = true;
                } else {
                    validatorViewModelnull = false;
                }
                if (validatorViewModelnull && viewModel != null) {
                    validator.validateOnFocusChange(callbackArg0, callbackArg1, viewModel.getLine2());
                    return;
                }
                return;
            case 9:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    validatorViewModelnull = true;
                } else {
                    validatorViewModelnull = false;
                }
                if (validatorViewModelnull && viewModel != null) {
                    validator.validateOnFocusChange(callbackArg0, callbackArg1, viewModel.getPostalCode());
                    return;
                }
                return;
            case 11:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    validatorViewModelnull = true;
                } else {
                    validatorViewModelnull = false;
                }
                if (validatorViewModelnull && viewModel != null) {
                    validator.validateOnFocusChange(callbackArg0, callbackArg1, viewModel.getCity());
                    return;
                }
                return;
            case 13:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    validatorViewModelnull = true;
                } else {
                    validatorViewModelnull = false;
                }
                if (validatorViewModelnull && viewModel != null) {
                    validator.validateOnFocusChange(callbackArg0, callbackArg1, viewModel.getPhone());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId, Editable callbackArg0) {
        AddressViewModel viewModel;
        AddressRulesValidations validator;
        boolean validatorViewModelnull = true;
        switch (sourceId) {
            case 1:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    validatorViewModelnull = true;
                } else {
                    validatorViewModelnull = false;
                }
                if (validatorViewModelnull && viewModel != null) {
                    validator.validateAfterTextChange(viewModel.getLine1());
                    return;
                }
                return;
            case 6:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    validatorViewModelnull = true;
                } else {
                    validatorViewModelnull = false;
                }
                if (validatorViewModelnull && viewModel != null) {
                    validator.validateAfterTextChange(viewModel.getLine2());
                    return;
                }
                return;
            case 8:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    validatorViewModelnull = true;
                } else {
                    validatorViewModelnull = false;
                }
                if (validatorViewModelnull && viewModel != null) {
                    validator.validateAfterTextChange(viewModel.getPostalCode());
                    return;
                }
                return;
            case 10:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    validatorViewModelnull = true;
                } else {
                    validatorViewModelnull = false;
                }
                if (validatorViewModelnull && viewModel != null) {
                    validator.validateAfterTextChange(viewModel.getCity());
                    return;
                }
                return;
            case 12:
                viewModel = this.mViewModel;
                validator = this.mValidator;
                if (validator != null) {
                    validatorViewModelnull = true;
                } else {
                    validatorViewModelnull = false;
                }
                if (validatorViewModelnull && viewModel != null) {
                    validator.validateAfterTextChange(viewModel.getPhone());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        boolean viewModelnull;
        switch (sourceId) {
            case 4:
                AddressViewModel viewModel = this.mViewModel;
                viewModelnull = viewModel != null;
                if (viewModelnull) {
                    viewModel.setShowAddressLine2(true);
                    return;
                }
                return;
            case 5:
                viewModel = this.mViewModel;
                viewModelnull = viewModel != null;
                if (viewModelnull) {
                    viewModel.clearLine1Data();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence callbackArg0, int callbackArg1, int callbackArg2, int callbackArg3) {
        AddressViewModel viewModel = this.mViewModel;
        AddressRulesValidations validator = this.mValidator;
        boolean validatorViewModelnull = validator != null;
        if (validatorViewModelnull && viewModel != null) {
            validator.validateOnTextChange(viewModel.getLine1());
        }
    }

    /**
     * Inflates through DataBindingUtil with the default component; the root and attachToRoot are
     * passed straight on.
     */
    public static VcoFragmentAddressFrBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressFrBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (VcoFragmentAddressFrBinding) DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_fr, root, attachToRoot, bindingComponent);
    }

    /**
     * With no parent, the layout is inflated detached and then bound directly.
     */
    public static VcoFragmentAddressFrBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressFrBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.vco_fragment_address_fr, null, false), bindingComponent);
    }

    public static VcoFragmentAddressFrBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag matches this layout's root tag. Any other view, including one
     * without a tag, throws a RuntimeException that names the tag found.
     */
    public static VcoFragmentAddressFrBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/vco_fragment_address_fr_0".equals(view.getTag())) {
            return new VcoFragmentAddressFrBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
