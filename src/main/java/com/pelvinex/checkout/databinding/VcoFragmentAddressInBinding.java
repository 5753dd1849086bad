/*
 * Binds the address-entry form to an AddressViewModel and an AddressRulesValidations validator.
 * Setters and view model property changes set bits in mDirtyFlags and request a rebind.
 * executeBindings then reads only the view model getters whose bits are set and pushes those
 * values into the text fields and visibilities. Typed text flows back to the view model through
 * one inverse listener per field. Focus, after-text, text-change and click events come back as
 * numbered callbacks, which run validation or view model actions. The nested name-view binding
 * receives the same view model and validator and is run at the end of every pass.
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
 * Each listener wrapper is built with a source id, and the three _internalCallback methods switch
 * on that id to tell the fields apart. Focus listeners use odd ids 2–17, after-text watchers use 1
 * and even ids 6–16, the two clicks use 4 and 5, and the text-change listener uses 3.
 */
public class VcoFragmentAddressInBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {

    /**
     * Holds 21 slots, the number of views that mapBindings collects from the layout.
     */
    private static final IncludedLayouts sIncludes =
            new IncludedLayouts(21);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Root slot 0 includes the name sub-layout, and mapBindings places its binding at index
        // 11.
        sIncludes.setIncludes(0,
                new String[]{"vco_address_name_view"},
                new int[]{11},
                new int[]{R.layout.vco_address_name_view});
        // Views with an id but no bound expression sit at indices 12–20. Indices 0–10 are the
        // views this class writes to or listens on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vco_address_container, 12);
        sViewsWithIds.put(R.id.vco_address_til_line1, 13);
        sViewsWithIds.put(R.id.vco_address_til_line3, 14);
        sViewsWithIds.put(R.id.vco_address_ll, 15);
        sViewsWithIds.put(R.id.vco_address_til_city, 16);
        sViewsWithIds.put(R.id.vco_address_til_zip, 17);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_vAnchorStateZip, 18);
        sViewsWithIds.put(R.id.vco_address_til_state, 19);
        sViewsWithIds.put(R.id.vco_address_til_phone, 20);
    }
    public final View comVisaCheckoutVAnchorStateZip;
    public final RelativeLayout vcoAddressContainer;
    public final EditText vcoAddressEtCity;
    public final EditText vcoAddressEtLine2;
    public final EditText vcoAddressEtLine3;
    public final ClearableEditText vcoAddressEtPhone;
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
    public final AutoCompleteTextView vcoAddressTvLine1;
    public final AutoCompleteTextView vcoAddressTvState;
    /**
     * Package-private so that the inverse listener classes in this package can read the current
     * view model when they write typed text back.
     */
    AddressViewModel mViewModel;
    public final FitWindowsLinearLayout vcoAddressLl;
    private final View.OnFocusChangeListener mCityFocusListener;
    private final InverseBindingListener cityInverseListener;
    private final TextViewBindingAdapter.AfterTextChanged mCityTextWatcher;
    private final View.OnFocusChangeListener mLine3FocusListener;
    private final TextViewBindingAdapter.AfterTextChanged mLine3TextWatcher;
    private final View.OnFocusChangeListener mPhoneFocusListener;
    private final TextViewBindingAdapter.AfterTextChanged mPhoneTextWatcher;
    private final View.OnFocusChangeListener mStateFocusListener;
    private final TextViewBindingAdapter.AfterTextChanged mStateTextWatcher;
    private final View.OnFocusChangeListener mZipFocusListener;
    private final TextViewBindingAdapter.AfterTextChanged mZipTextWatcher;
    private final View.OnFocusChangeListener mLine2FocusListener;
    private final InverseBindingListener line2InverseListener;
    private final TextViewBindingAdapter.AfterTextChanged mLine2TextWatcher;
    private final View.OnClickListener mClearLine1Listener;
    private final View.OnClickListener mShowLine2Listener;
    private final TextViewBindingAdapter.OnTextChanged mLine1TextChangedListener;
    private final InverseBindingListener line3InverseListener;
    private final View.OnFocusChangeListener mLine1FocusListener;
    private final InverseBindingListener phoneInverseListener;
    private final TextViewBindingAdapter.AfterTextChanged mLine1TextWatcher;
    private final InverseBindingListener zipInverseListener;
    private final InverseBindingListener line1InverseListener;
    private final InverseBindingListener stateInverseListener;
    /**
     * Not observed for changes; only setValidator raises its dirty bit (0x4).
     */
    private AddressRulesValidations mValidator;
    /**
     * Bit meanings: 0x1 view model replaced, 0x2 name layout, 0x4 validator, 0x8 line1, 0x10
     * showAddressLine2, 0x20 line2, 0x40 line3, 0x80 city, 0x100 postal code, 0x200 state, 0x400
     * phone, 0x800 full rebind. The starting value of -1 is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1;

    public VcoFragmentAddressInBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the count of observed slots: slot 0 holds the view model and slot 1 the name
        // layout binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // The inverse listeners are built before the views are mapped. executeBindings attaches
        // them to the text watchers only on a full rebind.
        this.cityInverseListener = new CityChangeListener(this);
        this.line2InverseListener = new Line2ChangeListener(this);
        this.line3InverseListener = new Line3ChangeListener(this);
        this.phoneInverseListener = new PhoneChangeListener(this);
        this.zipInverseListener = new ZipChangeListener(this);
        this.line1InverseListener = new Line1ChangeListener(this);
        this.stateInverseListener = new StateChangeListener(this);
        // Returns the views indexed by the numbers in sIncludes and sViewsWithIds, plus those set
        // by the layout. The casts below must match the view types at those indices.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.comVisaCheckoutVAnchorStateZip = (View) bindings[18];
        this.vcoAddressContainer = (RelativeLayout) bindings[12];
        this.vcoAddressEtCity = (EditText) bindings[7];
        // Each editable field's tag is replaced with a rule string resource. The focus callbacks
        // later hand this same view to the validator.
        this.vcoAddressEtCity.setTag(root.getResources().getString(R.string.vco_rule_city));
        this.vcoAddressEtLine2 = (EditText) bindings[5];
        this.vcoAddressEtLine2.setTag(root.getResources().getString(R.string.vco_rule_line2));
        this.vcoAddressEtLine3 = (EditText) bindings[6];
        this.vcoAddressEtLine3.setTag(root.getResources().getString(R.string.vco_rule_line3));
        this.vcoAddressEtPhone = (ClearableEditText) bindings[10];
        this.vcoAddressEtPhone.setTag(root.getResources().getString(R.string.vco_rule_phone_number));
        this.vcoAddressEtZip = (EditText) bindings[8];
        this.vcoAddressEtZip.setTag(root.getResources().getString(R.string.vco_rule_zip));
        this.vcoAddressForm = (RelativeLayout) bindings[0];
        // Container views that need no tag have their layout tag cleared.
        this.vcoAddressForm.setTag(null);
        this.vcoAddressIvErasefield = (ImageView) bindings[3];
        this.vcoAddressIvErasefield.setTag(null);
        this.vcoAddressIvShowLine2 = (ImageView) bindings[2];
        this.vcoAddressIvShowLine2.setTag(null);
        this.vcoAddressLl = (FitWindowsLinearLayout) bindings[15];
        this.vcoAddressNameLayout = (VcoAddressNameViewBinding) bindings[11];
        this.vcoAddressTilCity = (TextInputLayout) bindings[16];
        this.vcoAddressTilLine1 = (TextInputLayout) bindings[13];
        this.vcoAddressTilLine2 = (TextInputLayout) bindings[4];
        this.vcoAddressTilLine2.setTag(null);
        this.vcoAddressTilLine3 = (TextInputLayout) bindings[14];
        this.vcoAddressTilPhone = (TextInputLayout) bindings[20];
        this.vcoAddressTilState = (TextInputLayout) bindings[19];
        this.vcoAddressTilZip = (TextInputLayout) bindings[17];
        this.vcoAddressTvLine1 = (AutoCompleteTextView) bindings[1];
        this.vcoAddressTvLine1.setTag(root.getResources().getString(R.string.vco_rule_line1));
        this.vcoAddressTvState = (AutoCompleteTextView) bindings[9];
        this.vcoAddressTvState.setTag(root.getResources().getString(R.string.vco_rule_state));
        setRootTag(root);
        // The ids given here must match the case labels in the callback switches. A wrong id would
        // route a field's event to another field's getter.
        this.mCityFocusListener = new OnFocusChangeListener(this, 11);
        this.mCityTextWatcher = new AfterTextChanged(this, 10);
        this.mLine3FocusListener = new OnFocusChangeListener(this, 9);
        this.mLine3TextWatcher = new AfterTextChanged(this, 8);
        this.mPhoneFocusListener = new OnFocusChangeListener(this, 17);
        this.mPhoneTextWatcher = new AfterTextChanged(this, 16);
        this.mStateFocusListener = new OnFocusChangeListener(this, 15);
        this.mStateTextWatcher = new AfterTextChanged(this, 14);
        this.mZipFocusListener = new OnFocusChangeListener(this, 13);
        this.mZipTextWatcher = new AfterTextChanged(this, 12);
        this.mLine2FocusListener = new OnFocusChangeListener(this, 7);
        this.mLine2TextWatcher = new AfterTextChanged(this, 6);
        this.mClearLine1Listener = new OnClickListener(this, 5);
        this.mShowLine2Listener = new OnClickListener(this, 4);
        this.mLine1TextChangedListener = new OnTextChanged(this, 3);
        this.mLine1FocusListener = new OnFocusChangeListener(this, 2);
        this.mLine1TextWatcher = new AfterTextChanged(this, 1);
        // Schedules the first full pass, which attaches every listener and fills every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than OR-ed in, which is safe because every mask in
            // executeBindings includes 0x800. Any earlier pending bit is therefore covered.
            mDirtyFlags = 2048;
        }
        // The nested binding is invalidated as well, so both run a full pass together.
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
        // The nested name layout counts too. A clean form with a dirty name view still reports
        // pending work.
        if (vcoAddressNameLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown variable ids return false, so a caller can tell that this layout does not
        // declare that variable.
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
        // Moves observation in slot 0 to the new view model, so later property notifications from
        // it arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 appears in every view model mask. A new view model therefore rereads all
            // fields, while the listener block (0x800 only) is skipped.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public AddressViewModel getViewModel() {
        return mViewModel;
    }

    public void setValidator(AddressRulesValidations validator) {
        this.mValidator = validator;
        synchronized (this) {
            // Bit 0x4 only reaches the nested layout's setValidator. The callbacks read mValidator
            // directly at event time.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.validator);
        super.requestRebind();
    }

    public AddressRulesValidations getValidator() {
        return mValidator;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the binding dirty for the changed field. Unmatched slots or
        // property ids return false and trigger no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AddressViewModel) object, fieldId);
            case 1:
                return onChangeVcoAddressNa((VcoAddressNameViewBinding) object, fieldId);
        }
        return false;
    }

    // Maps a changed view model property id to the dirty bit of the binding that reads it.
    private boolean onChangeViewModel(AddressViewModel viewModel, int fieldId) {
        // A notification for all properties is treated like a view model swap (0x1), so every
        // field is reread.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        } else if (fieldId == BR.city) {
            // city
            synchronized (this) {
                mDirtyFlags |= 0x80;
            }
            return true;
        } else if (fieldId == BR.line1) {
            // line 1
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        } else if (fieldId == BR.line2) {
            // line 2
            synchronized (this) {
                mDirtyFlags |= 0x20;
            }
            return true;
        } else if (fieldId == BR.line3) {
            // line 3
            synchronized (this) {
                mDirtyFlags |= 0x40;
            }
            return true;
        } else if (fieldId == BR.phone) {
            // phone
            synchronized (this) {
                mDirtyFlags |= 0x400;
            }
            return true;
        } else if (fieldId == BR.postalCode) {
            // postal code
            synchronized (this) {
                mDirtyFlags |= 0x100;
            }
            return true;
        } else if (fieldId == BR.showAddressLine2) {
            // show address line 2
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        } else if (fieldId == BR.stateProvinceCode) {
            // state / province code
            synchronized (this) {
                mDirtyFlags |= 0x200;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVcoAddressNa(VcoAddressNameViewBinding vcoAddressNa, int fieldId) {
        // Only whole-object changes of the name layout are recorded; other property ids from it
        // are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhone = null;
        java.lang.String viewModelStateProvinceCode = null;
        int viewModelShowAddressLine2ViewGONEViewVISIBLE = 0;
        java.lang.String viewModelLine1 = null;
        int vcoAddressTvLine2AndroidVisibilityVISIBLEViewGONE = 0;
        java.lang.String viewModelLine2 = null;
        java.lang.String viewModelPostalCode = null;
        java.lang.String viewModelCity = null;
        java.lang.String viewModelLine3 = null;
        AddressRulesValidations validator = mValidator;
        AddressViewModel viewModel = mViewModel;

        // 0xff9 covers every bit except 0x2 and 0x4, so a validator-only or name-layout-only
        // change skips all view model getter calls.
        if ((dirtyFlags & 0xff9L) != 0) {
            if ((dirtyFlags & 0x841L) != 0) {
                if (viewModel != null) {
                    viewModelLine3 = viewModel.getLine3();
                }
            }
            if ((dirtyFlags & 0x811L) != 0) {
                boolean viewModelShowAddressLine2 = false;
                if (viewModel != null) {
                    viewModelShowAddressLine2 = viewModel.isShowAddressLine2();
                }
                if ((dirtyFlags & 0x811L) != 0) {
                    // These extra bits record which visibility branch was taken; none of the masks
                    // below test them.
                    if (viewModelShowAddressLine2) {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x8000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
                    }
                }
                vcoAddressTvLine2AndroidVisibilityVISIBLEViewGONE = viewModelShowAddressLine2 ? View.VISIBLE : View.GONE;
                viewModelShowAddressLine2ViewGONEViewVISIBLE = viewModelShowAddressLine2 ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x809L) != 0) {
                if (viewModel != null) {
                    viewModelLine1 = viewModel.getLine1();
                }
            }
            if ((dirtyFlags & 0x901L) != 0) {
                if (viewModel != null) {
                    viewModelPostalCode = viewModel.getPostalCode();
                }
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    viewModelPhone = viewModel.getPhone();
                }
            }
            if ((dirtyFlags & 0x821L) != 0) {
                if (viewModel != null) {
                    viewModelLine2 = viewModel.getLine2();
                }
            }
            if ((dirtyFlags & 0x881L) != 0) {
                if (viewModel != null) {
                    viewModelCity = viewModel.getCity();
                }
            }
            if ((dirtyFlags & 0xa01L) != 0) {
                if (viewModel != null) {
                    viewModelStateProvinceCode = viewModel.getStateProvinceCode();
                }
            }
        }
        // Listeners are attached only on a full rebind (0x800), so they are set once after
        // invalidateAll and not on each field update.
        if ((dirtyFlags & 0x800L) != 0) {
            this.vcoAddressEtCity.setOnFocusChangeListener(this.mCityFocusListener);
            // Passing the inverse listener is what makes the city text flow back into the view
            // model. The after-text watcher runs validation.
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtCity, null, null, this.mCityTextWatcher, cityInverseListener);
            this.vcoAddressEtLine2.setOnFocusChangeListener(this.mLine2FocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine2, null, null, this.mLine2TextWatcher, line2InverseListener);
            this.vcoAddressEtLine3.setOnFocusChangeListener(this.mLine3FocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine3, null, null, this.mLine3TextWatcher, line3InverseListener);
            this.vcoAddressEtPhone.setOnFocusChangeListener(this.mPhoneFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, null, this.mPhoneTextWatcher, phoneInverseListener);
            this.vcoAddressEtZip.setOnFocusChangeListener(this.mZipFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtZip, null, null, this.mZipTextWatcher, zipInverseListener);
            this.vcoAddressIvErasefield.setOnClickListener(this.mClearLine1Listener);
            this.vcoAddressIvShowLine2.setOnClickListener(this.mShowLine2Listener);
            this.vcoAddressTvLine1.setOnFocusChangeListener(this.mLine1FocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressTvLine1, null, this.mLine1TextChangedListener, this.mLine1TextWatcher, line1InverseListener);
            this.vcoAddressTvState.setOnFocusChangeListener(this.mStateFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressTvState, null, null, this.mStateTextWatcher, stateInverseListener);
        }
        // The write-back order mirrors the getter block above: each field's text is set only when
        // its own bit, 0x1 or 0x800 is set.
        if ((dirtyFlags & 0x881L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtCity, viewModelCity);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtLine2, viewModelLine2);
        }
        // Reached on bit 0x10, for example after click source 4 sets showAddressLine2 and the view
        // model reports that property.
        if ((dirtyFlags & 0x811L) != 0) {
            this.vcoAddressEtLine2.setVisibility(vcoAddressTvLine2AndroidVisibilityVISIBLEViewGONE);
            this.vcoAddressIvErasefield.setVisibility(vcoAddressTvLine2AndroidVisibilityVISIBLEViewGONE);
            this.vcoAddressIvShowLine2.setVisibility(viewModelShowAddressLine2ViewGONEViewVISIBLE);
            this.vcoAddressTilLine2.setVisibility(vcoAddressTvLine2AndroidVisibilityVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtLine3, viewModelLine3);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtPhone, viewModelPhone);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtZip, viewModelPostalCode);
        }
        // The nested layout gets the validator and view model only when they change, or on a full
        // rebind.
        if ((dirtyFlags & 0x804L) != 0) {
            this.vcoAddressNameLayout.setValidator(validator);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            this.vcoAddressNameLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressTvLine1, viewModelLine1);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressTvState, viewModelStateProvinceCode);
        }
        // Runs on every pass, so the nested layout's pending updates are applied together with
        // this form's.
        this.vcoAddressNameLayout.executePendingBindings();
    }

    @Override
    public final void _internalCallbackOnFocusChange(int sourceId, android.view.View view, boolean hasFocus) {
        // Each focus case runs validation with the view, the new focus state and that field's
        // current view model value. Unknown ids do nothing.
        switch (sourceId) {
            case 2: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                boolean validatorJavaLangObjectNull = (validator) != (null);
                // Both the validator and the view model must be set; if either is missing, the
                // event is ignored without error.
                if (validatorJavaLangObjectNull) {
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        validator.validateOnFocusChange(view, hasFocus, viewModel.getLine1());
                    }
                }
                break;
            }
            case 7: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                boolean validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        validator.validateOnFocusChange(view, hasFocus, viewModel.getLine2());
                    }
                }
                break;
            }
            case 9: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                boolean validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        validator.validateOnFocusChange(view, hasFocus, viewModel.getLine3());
                    }
                }
                break;
            }
            case 11: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                boolean validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        validator.validateOnFocusChange(view, hasFocus, viewModel.getCity());
                    }
                }
                break;
            }
            case 13: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                boolean validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        validator.validateOnFocusChange(view, hasFocus, viewModel.getPostalCode());
                    }
                }
                break;
            }
            case 15: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                boolean validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        validator.validateOnFocusChange(view, hasFocus, viewModel.getStateProvinceCode());
                    }
                }
                break;
            }
            case 17: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                boolean validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        validator.validateOnFocusChange(view, hasFocus, viewModel.getPhone());
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId, Editable s) {
        // Validation reads the value from the view model rather than from the Editable, so it
        // relies on the inverse listener having already stored the text.
        switch (sourceId) {
            case 1: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                boolean validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        validator.validateAfterTextChange(viewModel.getLine1());
                    }
                }
                break;
            }
            case 6: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                boolean validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        validator.validateAfterTextChange(viewModel.getLine2());
                    }
                }
                break;
            }
            case 8: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                boolean validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        validator.validateAfterTextChange(viewModel.getLine3());
                    }
                }
                break;
            }
            case 10: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                boolean validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        validator.validateAfterTextChange(viewModel.getCity());
                    }
                }
                break;
            }
            case 12: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                boolean validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        validator.validateAfterTextChange(viewModel.getPostalCode());
                    }
                }
                break;
            }
            case 14: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                boolean validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        validator.validateAfterTextChange(viewModel.getStateProvinceCode());
                    }
                }
                break;
            }
            case 16: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                boolean validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        validator.validateAfterTextChange(viewModel.getPhone());
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        switch (sourceId) {
            // Only sets the flag. The form changes once the view model notifies
            // BR.showAddressLine2 and a rebind runs.
            case 4: {
                AddressViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setShowAddressLine2(true);
                }
                break;
            }
            case 5: {
                AddressViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearLine1Data();
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence s, int start, int before, int count) {
        AddressViewModel viewModel = mViewModel;
        AddressRulesValidations validator = mValidator;
        boolean validatorJavaLangObjectNull = (validator) != (null);
        if (validatorJavaLangObjectNull) {
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                validator.validateOnTextChange(viewModel.getLine1());
            }
        }
    }

    public static VcoFragmentAddressInBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil; the overload below lets a caller
        // supply its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressInBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (VcoFragmentAddressInBinding) DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_in, root, attachToRoot, bindingComponent);
    }

    public static VcoFragmentAddressInBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressInBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root has no layout params from a container
        // until it is attached.
        return bind(inflater.inflate(R.layout.vco_fragment_address_in, null, false), bindingComponent);
    }

    public static VcoFragmentAddressInBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressInBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view of this layout carries this tag. Binding any other view fails here rather
        // than with a cast error inside mapBindings.
        if (!"layout/vco_fragment_address_in_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor requests the first full rebind, so callers need only set the variables.
        return new VcoFragmentAddressInBinding(bindingComponent, view);
    }

}
