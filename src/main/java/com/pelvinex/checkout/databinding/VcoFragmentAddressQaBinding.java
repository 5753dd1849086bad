/*
 * Binds an address entry form (two street lines, city, state, postal code, phone, and an included
 * name sub-form) to an AddressViewModel and an AddressRulesValidations object. Setters and
 * property-change callbacks set bits in mDirtyFlags and request a rebind. executeBindings then
 * clears those bits under the lock, reads only the view-model properties whose bits are set, and
 * pushes them into the views. Edits flow back through inverse listeners that copy each field's
 * text into the matching view-model setter. Focus, text-change and click events arrive through
 * numbered callback objects and are routed by source id to validator or view-model methods. The
 * included name binding receives the same view model and validator and is flushed at the end of
 * every pass.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import app.staples.R;

import com.pelvinex.checkout.BR;

/**
 * Implements the four callback listener interfaces so that each numbered callback object created
 * in the constructor calls back into one of the _internalCallback methods below, passing its own
 * source id.
 */
public class VcoFragmentAddressQaBinding extends ViewDataBinding implements android.databinding.generated.callback.AfterTextChanged.Listener, android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnFocusChangeListener.Listener, android.databinding.generated.callback.OnTextChanged.Listener {

    /**
     * Describes the one included layout: root index 0 includes the name view, which mapBindings
     * places in binding slot 10 as a child binding instead of a plain view.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 is the total number of binding slots (indices 0 to 16). It must match the count
        // passed to mapBindings in the constructor.
        sIncludes = new IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[] {"vco_address_name_view"},
            new int[] {10},
            new int[] {R.layout.vco_address_name_view});
        // Views that have ids but no bound expressions. Each gets a fixed slot from 11 to 16 so
        // mapBindings can place it in the bindings array and the constructor can cast it by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vco_address_container, 11);
        sViewsWithIds.put(R.id.vco_address_til_line1, 12);
        sViewsWithIds.put(R.id.vco_address_til_city, 13);
        sViewsWithIds.put(R.id.vco_address_til_state, 14);
        sViewsWithIds.put(R.id.vco_address_til_zip, 15);
        sViewsWithIds.put(R.id.vco_address_til_phone, 16);
    }
    // views
    public final android.widget.RelativeLayout vcoAddressContainer;
    public final android.widget.EditText vcoAddressEtCity;
    /**
     * One inverse listener per editable field. Each is attached through setTextWatcher on a full
     * pass and copies the view's current text into the matching view-model property.
     */
    private android.databinding.InverseBindingListener vcoAddressEtCityAttrChanged;
    private android.databinding.InverseBindingListener vcoAddressEtLine2AttrChanged;
    private android.databinding.InverseBindingListener vcoAddressEtPhoneAttrChanged;
    private android.databinding.InverseBindingListener vcoAddressEtStateAttrChanged;
    private android.databinding.InverseBindingListener vcoAddressEtZipAttrChanged;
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
    private android.databinding.InverseBindingListener vcoAddressTvLine1AttrChanged;
    // variables
    com.pelvinex.checkout.vco.viewmodel.AddressViewModel mViewModel;
    /**
     * Unlike mViewModel, the validator is stored without updateRegistration. Only replacing it
     * through setValidator marks flag 0x4; changes inside the validator object never trigger a
     * rebind.
     */
    private com.pelvinex.checkout.vco.utils.AddressRulesValidations mValidator;
    // listeners
    private final android.view.View.OnFocusChangeListener mCallback90;
    private final android.view.View.OnFocusChangeListener mCallback88;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback87;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback89;
    private final android.view.View.OnFocusChangeListener mCallback84;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback83;
    private final android.view.View.OnFocusChangeListener mCallback86;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback85;
    private final android.view.View.OnClickListener mCallback80;
    private final android.view.View.OnFocusChangeListener mCallback82;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback81;
    private final android.view.View.OnFocusChangeListener mCallback77;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback76;
    private final android.view.View.OnClickListener mCallback79;
    private final android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback78;
    /**
     * One bit per tracked input, as in the flag mapping at the end of the class. The starting
     * value -1 marks everything dirty, and the constructor's invalidateAll call then narrows it to
     * 0x400.
     */
    private long mDirtyFlags = -1L;

    public VcoFragmentAddressQaBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local fields: slot 0 for the view model and slot 1 for
        // the included name binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Reads mViewModel into a local once and skips the write when no view model is set. Text
        // typed before setViewModel is therefore not stored in any model.
        this.vcoAddressEtCityAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // write the edited text back to viewModel.city
                String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(vcoAddressEtCity);
                // localize variables for thread safety
                // viewModel != null
                boolean vcoAddressEtCityandroidConsviewModelNull6 = false;
                // viewModel
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;

                vcoAddressEtCityandroidConsviewModelNull6 = (viewModel) != (null);
                if (vcoAddressEtCityandroidConsviewModelNull6) {
                    viewModel.setCity(((java.lang.String)callbackArg_0));
                }
            }
        };
        // Same read-text, null-check, set pattern as the city listener, targeting line2.
        this.vcoAddressEtLine2AttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // write the edited text back to viewModel.line2
                String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(vcoAddressEtLine2);
                // localize variables for thread safety
                // viewModel != null
                boolean vcoAddressEtLine2androidConsviewModelNull6 = false;
                // viewModel
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;

                vcoAddressEtLine2androidConsviewModelNull6 = (viewModel) != (null);
                if (vcoAddressEtLine2androidConsviewModelNull6) {
                    viewModel.setLine2(((java.lang.String)callbackArg_0));
                }
            }
        };
        // Phone uses ClearableEditText, but getTextString works on it like any TextView.
        this.vcoAddressEtPhoneAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // write the edited text back to viewModel.phone
                String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(vcoAddressEtPhone);
                // localize variables for thread safety
                // viewModel != null
                boolean vcoAddressEtPhoneandroidConsviewModelNull6 = false;
                // viewModel
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;

                vcoAddressEtPhoneandroidConsviewModelNull6 = (viewModel) != (null);
                if (vcoAddressEtPhoneandroidConsviewModelNull6) {
                    viewModel.setPhone(((java.lang.String)callbackArg_0));
                }
            }
        };
        // The state field writes to stateProvinceCode, not to a property named state.
        this.vcoAddressEtStateAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // write the edited text back to viewModel.stateProvinceCode
                String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(vcoAddressEtState);
                // localize variables for thread safety
                // viewModel != null
                boolean vcoAddressEtStateandroidConsviewModelNull6 = false;
                // viewModel
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;

                vcoAddressEtStateandroidConsviewModelNull6 = (viewModel) != (null);
                if (vcoAddressEtStateandroidConsviewModelNull6) {
                    viewModel.setStateProvinceCode(((java.lang.String)callbackArg_0));
                }
            }
        };
        // The zip field writes to postalCode.
        this.vcoAddressEtZipAttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // write the edited text back to viewModel.postalCode
                String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(vcoAddressEtZip);
                // localize variables for thread safety
                // viewModel != null
                boolean vcoAddressEtZipandroidConsviewModelNull6 = false;
                // viewModel
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;

                vcoAddressEtZipandroidConsviewModelNull6 = (viewModel) != (null);
                if (vcoAddressEtZipandroidConsviewModelNull6) {
                    viewModel.setPostalCode(((java.lang.String)callbackArg_0));
                }
            }
        };
        // Line1 is an AutoCompleteTextView but follows the same path into setLine1.
        this.vcoAddressTvLine1AttrChanged = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // write the edited text back to viewModel.line1
                String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(vcoAddressTvLine1);
                // localize variables for thread safety
                // viewModel != null
                boolean vcoAddressTvLine1androidConsviewModelNull6 = false;
                // viewModel
                com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;

                vcoAddressTvLine1androidConsviewModelNull6 = (viewModel) != (null);
                if (vcoAddressTvLine1androidConsviewModelNull6) {
                    viewModel.setLine1(((java.lang.String)callbackArg_0));
                }
            }
        };

        // mapBindings walks the inflated tree and fills the 17 slots. Slots 0 to 9 hold the views
        // with bound expressions, slot 10 holds the included name binding, and slots 11 to 16 hold
        // the views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.vcoAddressContainer = (android.widget.RelativeLayout) bindings[11];
        this.vcoAddressEtCity = (android.widget.EditText) bindings[6];
        // The bound text fields have their tags replaced with rule-name strings from resources.
        // The validator receives the View itself in focus callbacks, so each tag travels with the
        // view it is checking.
        this.vcoAddressEtCity.setTag(root.getResources().getString(R.string.vco_rule_city));
        this.vcoAddressEtLine2 = (android.widget.EditText) bindings[5];
        this.vcoAddressEtLine2.setTag(root.getResources().getString(R.string.vco_rule_line2));
        this.vcoAddressEtPhone = (com.pelvinex.checkout.widget.ClearableEditText) bindings[9];
        this.vcoAddressEtPhone.setTag(root.getResources().getString(R.string.vco_rule_phone_number));
        this.vcoAddressEtState = (android.widget.EditText) bindings[7];
        this.vcoAddressEtState.setTag(root.getResources().getString(R.string.vco_rule_state));
        this.vcoAddressEtZip = (android.widget.EditText) bindings[8];
        this.vcoAddressEtZip.setTag(root.getResources().getString(R.string.vco_rule_zip));
        this.vcoAddressForm = (android.widget.RelativeLayout) bindings[0];
        // Bound views with no rule string have their mapping tag cleared to null once mapBindings
        // has used it.
        this.vcoAddressForm.setTag(null);
        this.vcoAddressIvErasefield = (android.widget.ImageView) bindings[3];
        this.vcoAddressIvErasefield.setTag(null);
        this.vcoAddressIvShowLine2 = (android.widget.ImageView) bindings[2];
        this.vcoAddressIvShowLine2.setTag(null);
        // The included name layout is a separate binding object created by mapBindings from
        // sIncludes. It is flushed from executeBindings rather than on its own schedule.
        this.vcoAddressNameLayout = (com.pelvinex.checkout.databinding.VcoAddressNameViewBinding) bindings[10];
        this.vcoAddressTilCity = (android.support.design.widget.TextInputLayout) bindings[13];
        this.vcoAddressTilLine1 = (android.support.design.widget.TextInputLayout) bindings[12];
        this.vcoAddressTilLine2 = (android.support.design.widget.TextInputLayout) bindings[4];
        this.vcoAddressTilLine2.setTag(null);
        this.vcoAddressTilPhone = (android.support.design.widget.TextInputLayout) bindings[16];
        this.vcoAddressTilState = (android.support.design.widget.TextInputLayout) bindings[14];
        this.vcoAddressTilZip = (android.support.design.widget.TextInputLayout) bindings[15];
        this.vcoAddressTvLine1 = (android.widget.AutoCompleteTextView) bindings[1];
        this.vcoAddressTvLine1.setTag(root.getResources().getString(R.string.vco_rule_line1));
        // Associates this binding with the root view so a later lookup of the binding from that
        // view can find it.
        setRootTag(root);
        // listeners
        mCallback90 = new android.databinding.generated.callback.OnFocusChangeListener(this, 15);
        mCallback88 = new android.databinding.generated.callback.OnFocusChangeListener(this, 13);
        mCallback87 = new android.databinding.generated.callback.AfterTextChanged(this, 12);
        mCallback89 = new android.databinding.generated.callback.AfterTextChanged(this, 14);
        mCallback84 = new android.databinding.generated.callback.OnFocusChangeListener(this, 9);
        mCallback83 = new android.databinding.generated.callback.AfterTextChanged(this, 8);
        mCallback86 = new android.databinding.generated.callback.OnFocusChangeListener(this, 11);
        mCallback85 = new android.databinding.generated.callback.AfterTextChanged(this, 10);
        mCallback80 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback82 = new android.databinding.generated.callback.OnFocusChangeListener(this, 7);
        mCallback81 = new android.databinding.generated.callback.AfterTextChanged(this, 6);
        mCallback77 = new android.databinding.generated.callback.OnFocusChangeListener(this, 2);
        mCallback76 = new android.databinding.generated.callback.AfterTextChanged(this, 1);
        mCallback79 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback78 = new android.databinding.generated.callback.OnTextChanged(this, 3);
        // Sets flag 0x400, which makes the first executeBindings attach every listener and read
        // every property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x400L;
        }
        vcoAddressNameLayout.invalidateAll();
        requestRebind();
    }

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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable ids: 38 validator, 40 viewModel
        switch (variableId) {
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

    /**
     * updateRegistration runs first so the old view model stops reporting and the new one reports
     * property changes into onFieldChange slot 0. Only then is the field stored and flag 0x1 set.
     * With null, the next pass reads no properties, passes null strings to the text setters and
     * computes showAddressLine2 as false, so line2 is hidden and the show icon is visible.
     */
    public void setViewModel(com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public com.pelvinex.checkout.vco.viewmodel.AddressViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Sets flag 0x4, whose only effect in executeBindings is the 0x404 check that forwards the
     * validator to the name sub-form. The callbacks read mValidator directly at event time.
     */
    public void setValidator(com.pelvinex.checkout.vco.utils.AddressRulesValidations validator) {
        this.mValidator = validator;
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
     * Maps each changed property id to one flag bit so the next pass re-reads only that property.
     * For example, a postalCode change sets 0x100; in executeBindings only the 0x501 masks contain
     * it, so only the zip field is refreshed. BR._all sets 0x1, which every property mask
     * contains, so every field refreshes. Unknown ids return false and cause no rebind.
     */
    private boolean onChangeViewModel(com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            // all properties
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showAddressLine2) {
            // showAddressLine2
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.line1) {
            // line1
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.city) {
            // city
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.phone) {
            // phone
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.postalCode) {
            // postalCode
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.line2) {
            // line2
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.stateProvinceCode) {
            // stateProvinceCode
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change of the name binding sets a bit here. Specific property ids coming
     * from that binding return false.
     */
    private boolean onChangeVcoAddressNa(com.pelvinex.checkout.databinding.VcoAddressNameViewBinding vcoAddressNameLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock. A change that arrives during
        // the pass sets fresh bits and causes another pass instead of being lost between the read
        // and the clear.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
        // viewModel.line2
        java.lang.String viewModelLine2 = null;
        // viewModel.phone
        java.lang.String viewModelPhone = null;
        // viewModel.stateProvinceCode
        java.lang.String viewModelStateProvinceCode = null;
        // validator
        com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
        // viewModel.city
        java.lang.String viewModelCity = null;
        // viewModel.postalCode
        java.lang.String viewModelPostalCode = null;
        // viewModel.showAddressLine2 ? View.GONE : View.VISIBLE
        int vcoAddressIvShowLine2AndroidViewVisibilityViewGONEVie15 = 0;
        // viewModel.showAddressLine2
        boolean viewModelShowAddressLine21 = false;
        // viewModel.line1
        java.lang.String viewModelLine1 = null;
        // viewModel.showAddressLine2 ? View.VISIBLE : View.GONE
        int vcoAddressEtLine2androidVisibilityViewVISIBLEViewGONE1 = 0;

        // 0x7f9 is the union of every bit that requires reading a view-model property: 0x1, 0x8
        // through 0x200, and 0x400. A pass triggered only by the validator (0x4) skips this block
        // entirely.
        if ((dirtyFlags & 0x7f9L) != 0) {
            // Each property mask combines the property's own bit, 0x1 for a new view model, and
            // 0x400 for a full invalidate. For line1 that gives 0x8 | 0x1 | 0x400 = 0x409.
            if ((dirtyFlags & 0x409L) != 0) {
                if (viewModel != null) {
                    // read viewModel.line1
                    viewModelLine1 = viewModel.getLine1();
                }
            }
            // One boolean drives two opposite visibilities. When showAddressLine2 is true, the
            // line2 field, its input layout and the erase icon become VISIBLE and the show icon
            // becomes GONE. When it is false, or when there is no view model, the reverse applies.
            if ((dirtyFlags & 0x411L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isShowAddressLine2()
                    viewModelShowAddressLine21 = viewModel.isShowAddressLine2();
                }
                if ((dirtyFlags & 0x411L) != 0) {
                    if (viewModelShowAddressLine21) {
                        dirtyFlags |= 0x1000L | 0x4000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x2000L;
                    }
                }

                // read viewModel.isShowAddressLine2() ? View.VISIBLE : View.GONE
                vcoAddressEtLine2androidVisibilityViewVISIBLEViewGONE1 = ((viewModelShowAddressLine21) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isShowAddressLine2() ? View.GONE : View.VISIBLE
                vcoAddressIvShowLine2AndroidViewVisibilityViewGONEVie15 = ((viewModelShowAddressLine21) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The remaining properties follow the same pattern. When the view model is null each
            // local stays null, and that null is what the text setters below receive.
            if ((dirtyFlags & 0x421L) != 0) {
                if (viewModel != null) {
                    // read viewModel.line2
                    viewModelLine2 = viewModel.getLine2();
                }
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (viewModel != null) {
                    // read viewModel.city
                    viewModelCity = viewModel.getCity();
                }
            }
            if ((dirtyFlags & 0x481L) != 0) {
                if (viewModel != null) {
                    // read viewModel.stateProvinceCode
                    viewModelStateProvinceCode = viewModel.getStateProvinceCode();
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                if (viewModel != null) {
                    // read viewModel.postalCode
                    viewModelPostalCode = viewModel.getPostalCode();
                }
            }
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
            }
        }
        // 0x400 is set only by invalidateAll, so listeners and watchers are attached on the first
        // pass and after a full invalidate, not on every property change. Each watcher carries the
        // after-change validator callback and the inverse listener; only line1 also gets an
        // on-text-changed callback, mCallback78.
        if ((dirtyFlags & 0x400L) != 0) {
            this.vcoAddressEtCity.setOnFocusChangeListener(mCallback84);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtCity, null, null, mCallback83, vcoAddressEtCityAttrChanged);
            this.vcoAddressEtLine2.setOnFocusChangeListener(mCallback82);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine2, null, null, mCallback81, vcoAddressEtLine2AttrChanged);
            this.vcoAddressEtPhone.setOnFocusChangeListener(mCallback90);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, null, mCallback89, vcoAddressEtPhoneAttrChanged);
            this.vcoAddressEtState.setOnFocusChangeListener(mCallback86);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtState, null, null, mCallback85, vcoAddressEtStateAttrChanged);
            this.vcoAddressEtZip.setOnFocusChangeListener(mCallback88);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtZip, null, null, mCallback87, vcoAddressEtZipAttrChanged);
            this.vcoAddressIvErasefield.setOnClickListener(mCallback80);
            this.vcoAddressIvShowLine2.setOnClickListener(mCallback79);
            this.vcoAddressTvLine1.setOnFocusChangeListener(mCallback77);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressTvLine1, null, mCallback78, mCallback76, vcoAddressTvLine1AttrChanged);
        }
        // Text is written only when its bit matched. TextViewBindingAdapter.setText compares the
        // new text with the current contents before writing, so pushing back a value the user just
        // typed does not reset the field.
        if ((dirtyFlags & 0x441L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.vcoAddressEtCity, viewModelCity);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.vcoAddressEtLine2, viewModelLine2);
        }
        // The erase icon shares line2's visibility value, not line1's.
        if ((dirtyFlags & 0x411L) != 0) {
            this.vcoAddressEtLine2.setVisibility(vcoAddressEtLine2androidVisibilityViewVISIBLEViewGONE1);
            this.vcoAddressIvErasefield.setVisibility(vcoAddressEtLine2androidVisibilityViewVISIBLEViewGONE1);
            this.vcoAddressIvShowLine2.setVisibility(vcoAddressIvShowLine2AndroidViewVisibilityViewGONEVie15);
            this.vcoAddressTilLine2.setVisibility(vcoAddressEtLine2androidVisibilityViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.vcoAddressEtPhone, viewModelPhone);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.vcoAddressEtState, viewModelStateProvinceCode);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.vcoAddressEtZip, viewModelPostalCode);
        }
        // The name sub-form is given the validator and view model only when they are replaced or
        // on a full invalidate. Property changes inside the view model reach it only through its
        // own observation.
        if ((dirtyFlags & 0x404L) != 0) {
            this.vcoAddressNameLayout.setValidator(validator);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            this.vcoAddressNameLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.vcoAddressTvLine1, viewModelLine1);
        }
        // Flushes the included binding in this same pass, so values just set on it reach its views
        // before this method returns.
        vcoAddressNameLayout.executePendingBindings();
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
        // viewModel.line1
        java.lang.String viewModelLine1 = null;
        // viewModel.line2
        java.lang.String viewModelLine2 = null;
        // viewModel.postalCode
        java.lang.String viewModelPostalCode = null;
        // validator
        com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
        // viewModel != null
        boolean vcoAddressEtLine2androidConsviewModelNull6 = false;
        // viewModel.stateProvinceCode
        java.lang.String viewModelStateProvinceCode = null;
        // viewModel != null
        boolean vcoAddressEtStateandroidConsviewModelNull6 = false;
        // viewModel != null
        boolean vcoAddressEtZipandroidConsviewModelNull6 = false;
        // viewModel.phone
        java.lang.String viewModelPhone = null;
        // viewModel != null
        boolean vcoAddressEtPhoneandroidConsviewModelNull6 = false;
        // viewModel.city
        java.lang.String viewModelCity = null;
        // viewModel != null
        boolean vcoAddressTvLine1androidConsviewModelNull6 = false;
        // viewModel != null
        boolean vcoAddressEtCityandroidConsviewModelNull6 = false;

        // Routes focus changes by source id: 2 line1, 7 line2, 9 city, 11 state, 13 zip, 15 phone.
        // The validator receives the View (with its rule-string tag), whether the view gained
        // focus, and the current view-model value rather than the view's text. Nothing happens
        // unless both validator and view model are set.
        switch(sourceId) {
            case 9: {
                vcoAddressEtCityandroidConsviewModelNull6 = (viewModel) != (null);
                if ((validator) != (null) && vcoAddressEtCityandroidConsviewModelNull6) {
                    viewModelCity = viewModel.getCity();
                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelCity);
                }
                break;
            }
            case 15: {
                vcoAddressEtPhoneandroidConsviewModelNull6 = (viewModel) != (null);
                if ((validator) != (null) && vcoAddressEtPhoneandroidConsviewModelNull6) {
                    viewModelPhone = viewModel.getPhone();
                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelPhone);
                }
                break;
            }
            case 7: {
                vcoAddressEtLine2androidConsviewModelNull6 = (viewModel) != (null);
                if ((validator) != (null) && vcoAddressEtLine2androidConsviewModelNull6) {
                    viewModelLine2 = viewModel.getLine2();
                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelLine2);
                }
                break;
            }
            // The line1 branch checks the validator before the view model, unlike the other
            // branches, but it calls the validator under the same two conditions.
            case 2: {
                if ((validator) != (null)) {
                    vcoAddressTvLine1androidConsviewModelNull6 = (viewModel) != (null);
                    if (vcoAddressTvLine1androidConsviewModelNull6) {
                        viewModelLine1 = viewModel.getLine1();
                        // isFocus=callbackArg_1
                        validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelLine1);
                    }
                }
                break;
            }
            case 11: {
                vcoAddressEtStateandroidConsviewModelNull6 = (viewModel) != (null);
                if ((validator) != (null) && vcoAddressEtStateandroidConsviewModelNull6) {
                    viewModelStateProvinceCode = viewModel.getStateProvinceCode();
                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelStateProvinceCode);
                }
                break;
            }
            case 13: {
                vcoAddressEtZipandroidConsviewModelNull6 = (viewModel) != (null);
                if ((validator) != (null) && vcoAddressEtZipandroidConsviewModelNull6) {
                    viewModelPostalCode = viewModel.getPostalCode();
                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelPostalCode);
                }
                break;
            }
        }
    }
    /**
     * Handles after-text-change events by source id: 1 line1, 6 line2, 8 city, 10 state, 12 zip,
     * 14 phone. The Editable argument is ignored; each branch validates the stored view-model
     * value instead, and does nothing without both validator and view model.
     */
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean vcoAddressEtLine2androidConsviewModelNull6 = false;
        // viewModel.postalCode
        java.lang.String viewModelPostalCode = null;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
        // viewModel.phone
        java.lang.String viewModelPhone = null;
        // viewModel != null
        boolean vcoAddressEtCityandroidConsviewModelNull6 = false;
        // viewModel != null
        boolean vcoAddressTvLine1androidConsviewModelNull6 = false;
        // viewModel.city
        java.lang.String viewModelCity = null;
        // validator
        com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;
        // viewModel != null
        boolean vcoAddressEtPhoneandroidConsviewModelNull6 = false;
        // viewModel.stateProvinceCode
        java.lang.String viewModelStateProvinceCode = null;
        // viewModel != null
        boolean vcoAddressEtStateandroidConsviewModelNull6 = false;
        // viewModel != null
        boolean vcoAddressEtZipandroidConsviewModelNull6 = false;
        // viewModel.line2
        java.lang.String viewModelLine2 = null;
        // viewModel.line1
        java.lang.String viewModelLine1 = null;

        switch(sourceId) {
            case 1: {
                if ((validator) != (null)) {
                    vcoAddressTvLine1androidConsviewModelNull6 = (viewModel) != (null);
                    if (vcoAddressTvLine1androidConsviewModelNull6) {
                        viewModelLine1 = viewModel.getLine1();
                        // data
                        validator.validateAfterTextChange(viewModelLine1);
                    }
                }
                break;
            }
            case 10: {
                vcoAddressEtStateandroidConsviewModelNull6 = (viewModel) != (null);
                if ((validator) != (null) && vcoAddressEtStateandroidConsviewModelNull6) {
                    viewModelStateProvinceCode = viewModel.getStateProvinceCode();
                    validator.validateAfterTextChange(viewModelStateProvinceCode);
                }
                break;
            }
            case 8: {
                vcoAddressEtCityandroidConsviewModelNull6 = (viewModel) != (null);
                if ((validator) != (null) && vcoAddressEtCityandroidConsviewModelNull6) {
                    viewModelCity = viewModel.getCity();
                    validator.validateAfterTextChange(viewModelCity);
                }
                break;
            }
            case 14: {
                vcoAddressEtPhoneandroidConsviewModelNull6 = (viewModel) != (null);
                if ((validator) != (null) && vcoAddressEtPhoneandroidConsviewModelNull6) {
                    viewModelPhone = viewModel.getPhone();
                    validator.validateAfterTextChange(viewModelPhone);
                }
                break;
            }
            case 6: {
                vcoAddressEtLine2androidConsviewModelNull6 = (viewModel) != (null);
                if ((validator) != (null) && vcoAddressEtLine2androidConsviewModelNull6) {
                    viewModelLine2 = viewModel.getLine2();
                    validator.validateAfterTextChange(viewModelLine2);
                }
                break;
            }
            case 12: {
                vcoAddressEtZipandroidConsviewModelNull6 = (viewModel) != (null);
                if ((validator) != (null) && vcoAddressEtZipandroidConsviewModelNull6) {
                    viewModelPostalCode = viewModel.getPostalCode();
                    validator.validateAfterTextChange(viewModelPostalCode);
                }
                break;
            }
        }
    }
    /**
     * Source 4 is the show-line2 icon and source 5 is the erase icon. Clicks that arrive before a
     * view model is set are dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean vcoAddressEtLine2androidConsviewModelNull6 = false;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 4: {
                // viewModel != null
                vcoAddressEtLine2androidConsviewModelNull6 = (viewModel) != (null);
                if (vcoAddressEtLine2androidConsviewModelNull6) {
                    // If the view model reports this property change, onChangeViewModel sets flag
                    // 0x10, and the next pass shows the line2 views and hides this icon.
                    viewModel.setShowAddressLine2(true);
                }
                break;
            }
            case 5: {
                vcoAddressEtLine2androidConsviewModelNull6 = (viewModel) != (null);
                if (vcoAddressEtLine2androidConsviewModelNull6) {
                    viewModel.clearLine1Data();
                }
                break;
            }
        }
    }
    /**
     * Only line1 has an on-text-changed callback (id 3), so sourceId is not checked. The
     * text-change check gets viewModel.line1, not the CharSequence or the start, before and count
     * arguments.
     */
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel != null
        boolean vcoAddressTvLine1androidConsviewModelNull6 = false;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
        // viewModel.line1
        java.lang.String viewModelLine1 = null;
        // validator
        com.pelvinex.checkout.vco.utils.AddressRulesValidations validator = mValidator;

        vcoAddressTvLine1androidConsviewModelNull6 = (viewModel) != (null);
        if (vcoAddressTvLine1androidConsviewModelNull6) {
            if ((validator) != (null)) {
                viewModelLine1 = viewModel.getLine1();
                // data
                validator.validateOnTextChange(viewModelLine1);
            }
        }
    }
    /**
     * Inflates through DataBindingUtil with the default component. The overload below accepts a
     * custom DataBindingComponent.
     */
    public static VcoFragmentAddressQaBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressQaBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (VcoFragmentAddressQaBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_qa, root, attachToRoot, bindingComponent);
    }
    public static VcoFragmentAddressQaBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressQaBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds the new root directly. The result is not attached
        // to any view group.
        return bind(inflater.inflate(R.layout.vco_fragment_address_qa, null, false), bindingComponent);
    }
    public static VcoFragmentAddressQaBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressQaBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. Any other tag, including null, throws a
        // RuntimeException that includes the found tag in its message.
        if (!"layout/vco_fragment_address_qa_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VcoFragmentAddressQaBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): vcoAddressNameLayout
        flag 2 (0x4L): validator
        flag 3 (0x8L): viewModel.line1
        flag 4 (0x10L): viewModel.showAddressLine2
        flag 5 (0x20L): viewModel.line2
        flag 6 (0x40L): viewModel.city
        flag 7 (0x80L): viewModel.stateProvinceCode
        flag 8 (0x100L): viewModel.postalCode
        flag 9 (0x200L): viewModel.phone
        flag 10 (0x400L): null
    flag mapping end*/
}
