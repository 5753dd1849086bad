/*
 * Connects an address form layout to an AddressViewModel and an AddressRulesValidations object.
 * View model properties flow into four text fields and into line-2 visibility, while typing, focus
 * changes and image clicks flow back as validation calls and view model calls. Setters and
 * property notifications record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings then consumes those bits and touches only the affected views. An included
 * name-view binding receives the same view model and validator and is rebound in the same pass,
 * and all listeners are installed on the full rebind that the constructor triggers through
 * invalidateAll.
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

public class VcoFragmentAddressHkBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {

    /**
     * Describes the one included layout, the name view, placed at binding slot 8 inside the root
     * at slot 0.
     */
    private static final IncludedLayouts sIncludes;

    /**
     * Maps the ids of views that carry no bindings to slots 9 to 12, so mapBindings finds them by
     * id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds;

    private InverseBindingListener cityChangeListener = new CityChangeListener(this);

    private InverseBindingListener line1ChangeListener = new Line1ChangeListener(this);

    private InverseBindingListener line2ChangeListener = new Line2ChangeListener(this);

    private InverseBindingListener phoneChangeListener = new PhoneChangeListener(this);

    /**
     * Not observed: replacing it sets dirty bit 4, but changes made inside the validator object do
     * not trigger a rebind.
     */
    private AddressRulesValidations mValidator;

    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces it with exactly
     * 256. Bits: 1 whole view model, 2 name layout, 4 validator, 8 line1, 16 showAddressLine2, 32
     * line2, 64 city, 128 phone, 256 full rebind. Always read and written while synchronized on
     * this.
     */
    private long mDirtyFlags = -1L;

    public final VcoAddressNameViewBinding comVisaCheckoutAddressNameLayout;

    public final EditText vcoAddressEtCity;

    public final AutoCompleteTextView vcoAddressEtLine1;

    public final EditText vcoAddressEtLine2;

    public final ClearableEditText vcoAddressEtPhone;

    public final RelativeLayout vcoAddressForm;

    public final ImageView vcoAddressIvEraseField;

    public final ImageView vcoAddressIvLine2;

    public final RelativeLayout vcoAddressRlContainer;

    public final TextInputLayout vcoAddressTilCity;

    public final TextInputLayout vcoAddressTilLine1;

    public final TextInputLayout vcoAddressTilLine2;

    public final TextInputLayout vcoAddressTilPhone;

    /**
     * Observed as local field 0 through updateRegistration in setViewModel, so its property
     * notifications reach onFieldChange.
     */
    AddressViewModel mViewModel;

    private final View.OnFocusChangeListener mCallback11;

    private final TextViewBindingAdapter.AfterTextChanged mCallback10;

    private final View.OnClickListener mCallback4;

    private final TextViewBindingAdapter.OnTextChanged mCallback3;

    private final View.OnFocusChangeListener mCallback2;

    private final TextViewBindingAdapter.AfterTextChanged mCallback1;

    private final View.OnFocusChangeListener mCallback9;

    private final TextViewBindingAdapter.AfterTextChanged mCallback8;

    private final View.OnFocusChangeListener mCallback7;

    private final TextViewBindingAdapter.AfterTextChanged mCallback6;

    private final View.OnClickListener mCallback5;

    static {
        // Thirteen binding slots in total, matching the count given to mapBindings in the
        // constructor.
        sIncludes = new IncludedLayouts(13);
        int[] includeIndexes = new int[]{8};
        int[] includeLayoutIds = new int[]{R.layout.vco_address_name_view};
        String[] includeLayouts = new String[]{"vco_address_name_view"};
        sIncludes.setIncludes(0, includeLayouts, includeIndexes, includeLayoutIds);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vco_address_rl_container, 9);
        sViewsWithIds.put(R.id.vco_address_til_line1, 10);
        sViewsWithIds.put(R.id.vco_address_til_city, 11);
        sViewsWithIds.put(R.id.vco_address_til_phone, 12);
    }

    public VcoFragmentAddressHkBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable local fields: the view model as field 0 and the
        // included name layout as field 1, as dispatched in onFieldChange.
        super(bindingComponent, root, 2);
        // Slots 0 to 8 are views tagged in the layout, with slot 8 being the include, and slots 9
        // to 12 are the id-only views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.comVisaCheckoutAddressNameLayout = (VcoAddressNameViewBinding) bindings[8];
        this.vcoAddressEtCity = (EditText) bindings[6];
        // Each edit text's tag is replaced by a rule string resource; the same view object is
        // later passed to validateOnFocusChange.
        this.vcoAddressEtCity.setTag(root.getResources().getString(R.string.vco_rule_city));
        this.vcoAddressEtLine1 = (AutoCompleteTextView) bindings[1];
        this.vcoAddressEtLine1.setTag(root.getResources().getString(R.string.vco_rule_line1));
        this.vcoAddressEtLine2 = (EditText) bindings[5];
        this.vcoAddressEtLine2.setTag(root.getResources().getString(R.string.vco_rule_line2));
        this.vcoAddressEtPhone = (ClearableEditText) bindings[7];
        this.vcoAddressEtPhone.setTag(root.getResources().getString(R.string.vco_rule_phone_number));
        this.vcoAddressForm = (RelativeLayout) bindings[0];
        // Clearing the tag removes the layout's binding marker from views that take no rule
        // string.
        this.vcoAddressForm.setTag(null);
        this.vcoAddressIvEraseField = (ImageView) bindings[3];
        this.vcoAddressIvEraseField.setTag(null);
        this.vcoAddressIvLine2 = (ImageView) bindings[2];
        this.vcoAddressIvLine2.setTag(null);
        this.vcoAddressRlContainer = (RelativeLayout) bindings[9];
        this.vcoAddressTilCity = (TextInputLayout) bindings[11];
        this.vcoAddressTilLine1 = (TextInputLayout) bindings[10];
        this.vcoAddressTilLine2 = (TextInputLayout) bindings[4];
        this.vcoAddressTilLine2.setTag(null);
        this.vcoAddressTilPhone = (TextInputLayout) bindings[12];
        setRootTag(root);
        // Created after setRootTag and before invalidateAll, so they exist when the first
        // executeBindings attaches them.
        this.mCallback11 = new OnFocusChangeListener(this, 11);
        this.mCallback10 = new AfterTextChanged(this, 10);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback3 = new OnTextChanged(this, 3);
        this.mCallback2 = new OnFocusChangeListener(this, 2);
        this.mCallback1 = new AfterTextChanged(this, 1);
        this.mCallback9 = new OnFocusChangeListener(this, 9);
        this.mCallback8 = new AfterTextChanged(this, 8);
        this.mCallback7 = new OnFocusChangeListener(this, 7);
        this.mCallback6 = new AfterTextChanged(this, 6);
        this.mCallback5 = new OnClickListener(this, 5);
        // Sets bit 256, so the first executeBindings attaches every listener and pushes every view
        // model value.
        invalidateAll();
    }

    /**
     * Only a whole-object change of the included layout is recorded, as bit 2. Any other field id
     * returns false, which tells the framework nothing was marked dirty.
     */
    private boolean onChangeComVisaCheck(VcoAddressNameViewBinding vcoAddressNameViewBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Turns a view model property id into its dirty bit, and unknown ids return false and cause no
     * rebind. For example, a BR.city notification sets 64, and executeBindings then rewrites only
     * the city text because 64 falls inside mask 321.
     */
    private boolean onChangeViewModel(AddressViewModel addressViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.line1) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == BR.line2) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == BR.city) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == BR.phone) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId != BR.showAddressLine2) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    public static VcoFragmentAddressHkBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressHkBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag written by the layout identifies it. Any other view fails with a
        // RuntimeException that names the tag found.
        if ("layout/vco_fragment_address_hk_0".equals(view.getTag())) {
            return new VcoFragmentAddressHkBinding(bindingComponent, view);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("view tag isn't correct on view:");
        sb.append(view.getTag());
        throw new RuntimeException(sb.toString());
    }

    public static VcoFragmentAddressHkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressHkBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the result.
        return bind(inflater.inflate(R.layout.vco_fragment_address_hk, null, false), bindingComponent);
    }

    public static VcoFragmentAddressHkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressHkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (VcoFragmentAddressHkBinding) DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_hk, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean viewModelShowAddressLine2;
        String viewModelLine2;
        String viewModelLine1;
        String viewModelPhone;
        int line2Visibility;
        String viewModelCity;
        int showLine2Visibility;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddressViewModel addressViewModel = this.mViewModel;
        AddressRulesValidations addressRulesValidations = this.mValidator;
        String city = null;
        // Bit 256 requests a full rebind; the lower bits mark changed view model properties.
        if ((505 & dirtyFlags) != 0) {
            viewModelPhone = ((dirtyFlags & 385) == 0 || addressViewModel == null) ? null : addressViewModel.getPhone();
            viewModelLine1 = ((dirtyFlags & 265) == 0 || addressViewModel == null) ? null : addressViewModel.getLine1();
            viewModelLine2 = ((dirtyFlags & 289) == 0 || addressViewModel == null) ? null : addressViewModel.getLine2();
            if (!((dirtyFlags & 321) == 0 || addressViewModel == null)) {
                city = addressViewModel.getCity();
            }
            viewModelShowAddressLine2 = ((dirtyFlags & 273) == 0 || addressViewModel == null) ? false : addressViewModel.isShowAddressLine2();
            if ((dirtyFlags & 273) != 0) {
                dirtyFlags = viewModelShowAddressLine2 ? dirtyFlags | 1024 | 4096 : dirtyFlags | 512 | 2048;
            }
            if (viewModelShowAddressLine2) {
                line2Visibility = View.VISIBLE;
            } else {
                line2Visibility = View.GONE;
            }
            if (viewModelShowAddressLine2) {
                showLine2Visibility = View.GONE;
                viewModelCity = city;
            } else {
                showLine2Visibility = View.VISIBLE;
                viewModelCity = city;
            }
        } else {
            // These defaults are never written to views: every write below that uses them is
            // guarded by a mask inside 505, so none of those writes runs here. For example, a pass
            // with only validator bit 4 set reaches just the included layout's setValidator.
            viewModelCity = null;
            viewModelShowAddressLine2 = false;
            viewModelPhone = null;
            viewModelLine2 = null;
            viewModelLine1 = null;
            line2Visibility = 0;
            showLine2Visibility = 0;
        }
        // 260 is 256 + 4, so the included layout gets the validator on a full rebind or after
        // setValidator; mask 257 does the same for the view model.
        if ((dirtyFlags & 260) != 0) {
            this.comVisaCheckoutAddressNameLayout.setValidator(addressRulesValidations);
        }
        if ((dirtyFlags & 257) != 0) {
            this.comVisaCheckoutAddressNameLayout.setViewModel(addressViewModel);
        }
        // Listeners are attached only on a full rebind, which the constructor always requests.
        // Later passes leave them in place.
        if ((dirtyFlags & 256) != 0) {
            this.vcoAddressEtCity.setOnFocusChangeListener(this.mCallback9);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtCity, null, null, this.mCallback8, this.cityChangeListener);
            this.vcoAddressEtLine1.setOnFocusChangeListener(this.mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine1, null, this.mCallback3, this.mCallback1, this.line1ChangeListener);
            this.vcoAddressEtLine2.setOnFocusChangeListener(this.mCallback7);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine2, null, null, this.mCallback6, this.line2ChangeListener);
            this.vcoAddressEtPhone.setOnFocusChangeListener(this.mCallback11);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, null, this.mCallback10, this.phoneChangeListener);
            this.vcoAddressIvEraseField.setOnClickListener(this.mCallback5);
            this.vcoAddressIvLine2.setOnClickListener(this.mCallback4);
        }
        if ((dirtyFlags & 321) != 0) {
            // viewModelCity is copied from city in both branches above. With only bit 64 set, this
            // pass writes only the city text.
            TextViewBindingAdapter.setText(this.vcoAddressEtCity, viewModelCity);
        }
        if ((dirtyFlags & 265) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtLine1, viewModelLine1);
        }
        if ((dirtyFlags & 289) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtLine2, viewModelLine2);
        }
        if ((dirtyFlags & 273) != 0) {
            this.vcoAddressEtLine2.setVisibility(line2Visibility);
            this.vcoAddressIvEraseField.setVisibility(line2Visibility);
            this.vcoAddressIvLine2.setVisibility(showLine2Visibility);
            this.vcoAddressTilLine2.setVisibility(line2Visibility);
        }
        if ((dirtyFlags & 385) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtPhone, viewModelPhone);
        }
        // Runs the included layout's pending bindings in this same pass, after it has received any
        // new view model or validator.
        this.comVisaCheckoutAddressNameLayout.executePendingBindings();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean viewModelNotNull = true;
        if (sourceId == 4) {
            AddressViewModel addressViewModel = this.mViewModel;
            if (addressViewModel == null) {
                viewModelNotNull = false;
            }
            if (viewModelNotNull) {
                addressViewModel.setShowAddressLine2(true);
            }
        } else if (sourceId == 5) {
            AddressViewModel addressViewModel = this.mViewModel;
            if (addressViewModel == null) {
                viewModelNotNull = false;
            }
            if (viewModelNotNull) {
                addressViewModel.clearLine1Data();
            }
        }
    }

    @Override
    public final void _internalCallbackOnFocusChange(int sourceId, View view, boolean hasFocus) {
        if (sourceId == 2) {
            AddressViewModel addressViewModel = this.mViewModel;
            AddressRulesValidations addressRulesValidations = this.mValidator;
            if (addressRulesValidations != null && addressViewModel != null) {
                addressRulesValidations.validateOnFocusChange(view, hasFocus, addressViewModel.getLine1());
            }
        } else if (sourceId == 7) {
            AddressViewModel addressViewModel = this.mViewModel;
            AddressRulesValidations addressRulesValidations = this.mValidator;
            if (addressRulesValidations != null && addressViewModel != null) {
                addressRulesValidations.validateOnFocusChange(view, hasFocus, addressViewModel.getLine2());
            }
        } else if (sourceId == 9) {
            AddressViewModel addressViewModel = this.mViewModel;
            AddressRulesValidations addressRulesValidations = this.mValidator;
            if (addressRulesValidations != null && addressViewModel != null) {
                addressRulesValidations.validateOnFocusChange(view, hasFocus, addressViewModel.getCity());
            }
        } else if (sourceId == 11) {
            AddressViewModel addressViewModel = this.mViewModel;
            AddressRulesValidations addressRulesValidations = this.mValidator;
            if (addressRulesValidations != null && addressViewModel != null) {
                addressRulesValidations.validateOnFocusChange(view, hasFocus, addressViewModel.getPhone());
            }
        }
    }

    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId, Editable editable) {
        if (sourceId == 1) {
            AddressViewModel addressViewModel = this.mViewModel;
            AddressRulesValidations addressRulesValidations = this.mValidator;
            if (addressRulesValidations != null && addressViewModel != null) {
                addressRulesValidations.validateAfterTextChange(addressViewModel.getLine1());
            }
        } else if (sourceId == 6) {
            AddressViewModel addressViewModel = this.mViewModel;
            AddressRulesValidations addressRulesValidations = this.mValidator;
            if (addressRulesValidations != null && addressViewModel != null) {
                addressRulesValidations.validateAfterTextChange(addressViewModel.getLine2());
            }
        } else if (sourceId == 8) {
            AddressViewModel addressViewModel = this.mViewModel;
            AddressRulesValidations addressRulesValidations = this.mValidator;
            if (addressRulesValidations != null && addressViewModel != null) {
                addressRulesValidations.validateAfterTextChange(addressViewModel.getCity());
            }
        } else if (sourceId == 10) {
            AddressViewModel addressViewModel = this.mViewModel;
            AddressRulesValidations addressRulesValidations = this.mValidator;
            if (addressRulesValidations != null && addressViewModel != null) {
                addressRulesValidations.validateAfterTextChange(addressViewModel.getPhone());
            }
        }
    }

    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence text, int start, int before, int count) {
        AddressViewModel addressViewModel = this.mViewModel;
        AddressRulesValidations addressRulesValidations = this.mValidator;
        if (addressRulesValidations != null && addressViewModel != null) {
            addressRulesValidations.validateOnTextChange(addressViewModel.getLine1());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit set, or else if the included layout has
        // pending bindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.comVisaCheckoutAddressNameLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 256 is part of every mask in executeBindings and so
            // covers all other bits.
            this.mDirtyFlags = 256;
        }
        this.comVisaCheckoutAddressNameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model registered in setViewModel and 1 is the included name
        // layout; any other id returns false.
        if (localFieldId == 0) {
            return onChangeViewModel((AddressViewModel) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeComVisaCheck((VcoAddressNameViewBinding) object, fieldId);
    }

    public void setValidator(AddressRulesValidations addressRulesValidations) {
        this.mValidator = addressRulesValidations;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Notifies listeners of this binding's own validator property before scheduling the
        // rebind.
        notifyPropertyChanged(BR.validator);
        super.requestRebind();
    }

    public void setViewModel(AddressViewModel addressViewModel) {
        // Moves the property observer from the old view model to the new one before storing it, so
        // notifications from the old object no longer reach onFieldChange.
        updateRegistration(0, addressViewModel);
        this.mViewModel = addressViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public AddressRulesValidations getValidator() {
        return this.mValidator;
    }

    public AddressViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Returns false for ids other than viewModel and validator. A value of the wrong type fails
     * the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AddressViewModel) variable);
        } else if (BR.validator != variableId) {
            return false;
        } else {
            setValidator((AddressRulesValidations) variable);
        }
        return true;
    }
}
