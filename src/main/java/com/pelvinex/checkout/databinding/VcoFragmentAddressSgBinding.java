/*
 * Connects the address form layout to an AddressViewModel and an AddressRulesValidations. Each
 * view-model property change sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * later copies only the marked values into the six edit texts and into the visibility of the
 * second-line views. Edits flow back through six InverseBindingListeners, which push each field's
 * text into the matching view-model setter. Focus, text and click listeners forward numbered
 * callbacks to the three _internalCallback methods, which call the validator or the view model
 * only when the objects they use are set, and both objects are also handed to the nested name-view
 * binding.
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
 * Implements the four listener interfaces so this one instance receives every numbered callback
 * created in the constructor and dispatches on the number in the matching _internalCallback
 * method.
 */
public class VcoFragmentAddressSgBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {

    /**
     * Describes one included layout, the name view, placed in binding slot 10 inside the root view
     * at slot 0.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that carry no binding expressions to binding slots 11 to 17, so
     * mapBindings can find them by id instead of by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText vcoAddressEtCity;
    public final AutoCompleteTextView vcoAddressEtLine1;
    public final EditText vcoAddressEtLine2;
    public final ClearableEditText vcoAddressEtPhone;
    public final EditText vcoAddressEtState;
    public final EditText vcoAddressEtZip;
    public final RelativeLayout vcoAddressForm;
    public final ImageView vcoAddressIvEraseField;
    public final ImageView vcoAddressIvShowLine2;
    public final VcoAddressNameViewBinding vcoAddressNameLayout;
    public final RelativeLayout vcoAddressRlContainer;
    public final TextInputLayout vcoAddressTilCity;
    public final TextInputLayout vcoAddressTilLine1;
    public final TextInputLayout vcoAddressTilLine2;
    public final TextInputLayout vcoAddressTilPhone;
    public final TextInputLayout vcoAddressTilState;
    public final TextInputLayout vcoAddressTilZip;
    public final View vcoAnchorStateZip;
    /**
     * Not observed: only setValidator marks it dirty, so changes made inside the validator object
     * do not trigger a rebind.
     */
    private AddressRulesValidations mValidator;
    /**
     * Observed through registration slot 0, so its property notifications arrive in onFieldChange
     * with localFieldId 0.
     */
    AddressViewModel mViewModel;
    /**
     * Each callback wrapper holds a source id given in the constructor; the _internalCallback
     * switches use that id to tell which view fired.
     */
    private final View.OnFocusChangeListener mCallback132;
    private final TextViewBindingAdapter.AfterTextChanged mCallback131;
    private final View.OnFocusChangeListener mCallback130;
    private final TextViewBindingAdapter.AfterTextChanged mCallback125;
    private final View.OnFocusChangeListener mCallback124;
    private final TextViewBindingAdapter.AfterTextChanged mCallback123;
    private final View.OnClickListener mCallback122;
    private final View.OnClickListener mCallback121;
    private final TextViewBindingAdapter.OnTextChanged mCallback120;
    private final TextViewBindingAdapter.AfterTextChanged mCallback129;
    private final View.OnFocusChangeListener mCallback128;
    private final TextViewBindingAdapter.AfterTextChanged mCallback127;
    private final View.OnFocusChangeListener mCallback126;
    private final View.OnFocusChangeListener mCallback119;
    private final TextViewBindingAdapter.AfterTextChanged mCallback118;
    /**
     * Bits: 0x1 view model replaced, 0x2 name layout changed, 0x4 validator replaced, 0x8 line1,
     * 0x10 showAddressLine2, 0x20 line2, 0x40 city, 0x80 state code, 0x100 postal code, 0x200
     * phone, 0x400 full rebind. Every read and write here holds the lock on this, and
     * executeBindings takes and clears the whole word in one step.
     */
    private long mDirtyFlags;
    /**
     * Two-way listeners, one per edit text, passed to setTextWatcher only during a full rebind.
     */
    private InverseBindingListener vcoAddressEtCityAttrChanged;
    private InverseBindingListener vcoAddressEtLine1AttrChanged;
    private InverseBindingListener vcoAddressEtLine2AttrChanged;
    private InverseBindingListener vcoAddressEtPhoneAttrChanged;
    private InverseBindingListener vcoAddressEtStateAttrChanged;
    private InverseBindingListener vcoAddressEtZipAttrChanged;

    static {
        // Eighteen slots match the count passed to mapBindings: ten tagged views and the include
        // at 0 to 10, plus the seven id-only views at 11 to 17.
        sIncludes = new IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[] {"vco_address_name_view"}, new int[] {10}, new int[] {R.layout.vco_address_name_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vco_address_rl_container, 11);
        sViewsWithIds.put(R.id.vco_address_til_line1, 12);
        sViewsWithIds.put(R.id.vco_address_til_city, 13);
        sViewsWithIds.put(R.id.vco_anchor_state_zip, 14);
        sViewsWithIds.put(R.id.vco_address_til_state, 15);
        sViewsWithIds.put(R.id.vco_address_til_zip, 16);
        sViewsWithIds.put(R.id.vco_address_til_phone, 17);
    }

    public VcoFragmentAddressSgBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable registration slots: 0 for the view model, 1 for the
        // nested name layout.
        super(bindingComponent, root, 2);
        // Reads the city text and passes it to setCity; if no view model is set yet, the edit is
        // not stored anywhere.
        this.vcoAddressEtCityAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String vcoAddressEtCityAttrChanged = TextViewBindingAdapter.getTextString(vcoAddressEtCity);
                AddressViewModel viewModel = mViewModel;
                if ((viewModel != null)) {
                    viewModel.setCity(vcoAddressEtCityAttrChanged);
                }
            }
        };
        // Same pattern for the first address line; this field is an AutoCompleteTextView, and
        // getTextString reads it like any TextView.
        this.vcoAddressEtLine1AttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String vcoAddressEtLine1AttrChanged = TextViewBindingAdapter.getTextString(vcoAddressEtLine1);
                AddressViewModel viewModel = mViewModel;
                if ((viewModel != null)) {
                    viewModel.setLine1(vcoAddressEtLine1AttrChanged);
                }
            }
        };
        this.vcoAddressEtLine2AttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String vcoAddressEtLine2AttrChanged = TextViewBindingAdapter.getTextString(vcoAddressEtLine2);
                AddressViewModel viewModel = mViewModel;
                if ((viewModel != null)) {
                    viewModel.setLine2(vcoAddressEtLine2AttrChanged);
                }
            }
        };
        this.vcoAddressEtPhoneAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String vcoAddressEtPhoneAttrChanged = TextViewBindingAdapter.getTextString(vcoAddressEtPhone);
                AddressViewModel viewModel = mViewModel;
                if ((viewModel != null)) {
                    viewModel.setPhone(vcoAddressEtPhoneAttrChanged);
                }
            }
        };
        // The state field feeds setStateProvinceCode, and the zip field below feeds setPostalCode,
        // so field names and view-model property names differ for these two.
        this.vcoAddressEtStateAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String vcoAddressEtStateAttrChanged = TextViewBindingAdapter.getTextString(vcoAddressEtState);
                AddressViewModel viewModel = mViewModel;
                if ((viewModel != null)) {
                    viewModel.setStateProvinceCode(vcoAddressEtStateAttrChanged);
                }
            }
        };
        this.vcoAddressEtZipAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String vcoAddressEtZipAttrChanged = TextViewBindingAdapter.getTextString(vcoAddressEtZip);
                AddressViewModel viewModel = mViewModel;
                if ((viewModel != null)) {
                    viewModel.setPostalCode(vcoAddressEtZipAttrChanged);
                }
            }
        };
        // Sets every bit until invalidateAll at the end of the constructor replaces the value with
        // the single full-rebind bit 0x400.
        this.mDirtyFlags = -1L;
        // Fills the slot array from the root view: tagged views by their binding tag, the include
        // by sIncludes, the rest by sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.vcoAddressEtCity = (EditText) bindings[6];
        // Each edit text's binding tag is replaced with a string resource that names its field
        // rule, so after this point the tag holds that string rather than the binding marker.
        this.vcoAddressEtCity.setTag(root.getResources().getString(R.string.vco_rule_city));
        this.vcoAddressEtLine1 = (AutoCompleteTextView) bindings[1];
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
        // Clears the binding tag on mapped views that do not get a rule string; views in slots 11
        // to 17 were found by id, and their tags are left as they were.
        this.vcoAddressForm.setTag(null);
        this.vcoAddressIvEraseField = (ImageView) bindings[3];
        this.vcoAddressIvEraseField.setTag(null);
        this.vcoAddressIvShowLine2 = (ImageView) bindings[2];
        this.vcoAddressIvShowLine2.setTag(null);
        // The nested binding keeps its own dirty state; this class forwards variables to it and
        // runs its bindings at the end of executeBindings.
        this.vcoAddressNameLayout = (VcoAddressNameViewBinding) bindings[10];
        this.vcoAddressRlContainer = (RelativeLayout) bindings[11];
        this.vcoAddressTilCity = (TextInputLayout) bindings[13];
        this.vcoAddressTilLine1 = (TextInputLayout) bindings[12];
        this.vcoAddressTilLine2 = (TextInputLayout) bindings[4];
        this.vcoAddressTilLine2.setTag(null);
        this.vcoAddressTilPhone = (TextInputLayout) bindings[17];
        this.vcoAddressTilState = (TextInputLayout) bindings[15];
        this.vcoAddressTilZip = (TextInputLayout) bindings[16];
        this.vcoAnchorStateZip = (View) bindings[14];
        // Records this binding on the root view so the library can later find the binding from the
        // view.
        setRootTag(root);
        // Source ids: 1–3 line1 (after text, focus, on text), 4 show-line2 click, 5 erase click,
        // 6–7 line2, 8–9 city, 10–11 state, 12–13 zip, 14–15 phone, with after-text on the even
        // ids and focus on the odd ones from 6 on.
        this.mCallback132 = new OnFocusChangeListener(this, 15);
        this.mCallback131 = new AfterTextChanged(this, 14);
        this.mCallback130 = new OnFocusChangeListener(this, 13);
        this.mCallback125 = new AfterTextChanged(this, 8);
        this.mCallback124 = new OnFocusChangeListener(this, 7);
        this.mCallback123 = new AfterTextChanged(this, 6);
        this.mCallback122 = new OnClickListener(this, 5);
        this.mCallback121 = new OnClickListener(this, 4);
        this.mCallback120 = new OnTextChanged(this, 3);
        this.mCallback129 = new AfterTextChanged(this, 12);
        this.mCallback128 = new OnFocusChangeListener(this, 11);
        this.mCallback127 = new AfterTextChanged(this, 10);
        this.mCallback126 = new OnFocusChangeListener(this, 9);
        this.mCallback119 = new OnFocusChangeListener(this, 2);
        this.mCallback118 = new AfterTextChanged(this, 1);
        // Must run after every callback field is assigned, because the first executeBindings
        // attaches these callbacks to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        // Invalidates the nested name view too, so its whole state is rebound along with this one.
        vcoAddressNameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((mDirtyFlags != 0)) {
                return true;
            }
        }
        if (vcoAddressNameLayout.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.validator: {
                setValidator((AddressRulesValidations) variable);
                break;
            }
            case BR.viewModel: {
                setViewModel((AddressViewModel) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    public void setViewModel(AddressViewModel ViewModel) {
        // Moves observation in slot 0 to the new view model, so property changes on it reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 appears in every getter mask, so replacing the view model rereads all six
            // fields and the line-2 flag and forwards the model to the name view.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding itself learn that its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public AddressViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Only bit 0x4 is set, and executeBindings tests it only in mask 0x404, so a new validator is
     * forwarded to the name view and callbacks read mValidator directly at event time.
     */
    public void setValidator(AddressRulesValidations Validator) {
        this.mValidator = Validator;
        synchronized (this) {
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
        switch(localFieldId) {
            case 0 :
                return onChangeViewModel((AddressViewModel) object, fieldId);
            case 1 :
                return onChangeVcoAddressNa((VcoAddressNameViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(AddressViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // A notification for all properties sets 0x1, the same bit as replacing the view
            // model, so every field is reread.
            case BR._all: {
                // whole view model changed
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Example: the model fires BR.city, 0x40 is set, and in executeBindings 0x40 passes
            // mask 0x7f9 and mask 0x441, so only getCity and the city setText run.
            case BR.city: {
                // city
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.line1: {
                // line 1
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.line2: {
                // line 2
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.phone: {
                // phone
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case BR.postalCode: {
                // postal code
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // Bit 0x10 is tested only by mask 0x411, which drives the visibility of the four
            // line-2 views and nothing else.
            case BR.showAddressLine2: {
                // show address line 2
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.stateProvinceCode: {
                // state / province code
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVcoAddressNa(VcoAddressNameViewBinding VcoAddressNameViewBinding, int fieldId) {
        // Sets 0x2 only for a whole-object change; no mask in executeBindings tests 0x2, so its
        // effect is the rebind request, which ends in the nested executePendingBindings call.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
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
        // Copying and clearing under the lock lets changes that arrive during this pass set fresh
        // bits for the next one instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the rest of the pass on one view model and validator even if the
        // fields are replaced meanwhile.
        AddressViewModel viewModel = mViewModel;
        AddressRulesValidations validator = mValidator;
        String viewModelStateProvinceCode = null;
        String viewModelCity = null;
        String viewModelPhone = null;
        String viewModelLine1 = null;
        String viewModelLine2 = null;
        String viewModelPostalCode = null;
        int viewModelShowAddressLine2ViewVISIBLEViewGONE = 0;
        int viewModelShowAddressLine2ViewGONEViewVISIBLE = 0;
        // 0x7f9 is the union of every getter mask; when only 0x2 or 0x4 is set, no model value is
        // read.
        if ((dirtyFlags & 0x7f9L) != 0) {
            // Each getter mask joins the field's own bit with 0x400 and 0x1; for phone, 0x601 is
            // 0x400 full rebind, 0x200 phone and 0x1 view model.
            if ((dirtyFlags & 0x601L) != 0) {
                // With no view model, the value stays null, and setText below then receives null
                // for that field.
                if (viewModel != null) {
                    viewModelPhone = viewModel.getPhone();
                }
            }
            if ((dirtyFlags & 0x481L) != 0) {
                if (viewModel != null) {
                    viewModelStateProvinceCode = viewModel.getStateProvinceCode();
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if (viewModel != null) {
                    viewModelLine1 = viewModel.getLine1();
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {
                if (viewModel != null) {
                    viewModelLine2 = viewModel.getLine2();
                }
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (viewModel != null) {
                    viewModelCity = viewModel.getCity();
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                if (viewModel != null) {
                    viewModelPostalCode = viewModel.getPostalCode();
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {
                // A missing view model counts as false, which hides the line-2 views and shows the
                // show-line2 icon.
                final boolean viewModelShowAddressLine2 = viewModel != null ? viewModel.isShowAddressLine2() : false;
                if ((dirtyFlags & 0x411L) != 0) {
                    if (viewModelShowAddressLine2) {
                        dirtyFlags |= 0x1000L | 0x4000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x2000L;
                    }
                }
                // The two results are opposites: one feeds the line-2 views, the other the
                // show-line2 icon, so exactly one of the two groups is visible.
                viewModelShowAddressLine2ViewVISIBLEViewGONE = viewModelShowAddressLine2 ? View.VISIBLE : View.GONE;
                viewModelShowAddressLine2ViewGONEViewVISIBLE = viewModelShowAddressLine2 ? View.GONE : View.VISIBLE;
            }
        }
        // Listeners are attached only when 0x400 is set, in practice on the first pass and after
        // invalidateAll, not on ordinary value changes.
        if ((dirtyFlags & 0x400L) != 0) {
            this.vcoAddressEtCity.setOnFocusChangeListener(mCallback126);
            // The library watcher calls the inverse listener from onTextChanged and this
            // after-text callback from afterTextChanged, so setCity has already received the edit
            // when validateAfterTextChange reads getCity.
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtCity, null, null, mCallback125, vcoAddressEtCityAttrChanged);
            this.vcoAddressEtLine1.setOnFocusChangeListener(mCallback119);
            // Line1 alone also gets an on-text-changed callback; the watcher calls it before the
            // inverse listener, so validateOnTextChange sees getLine1 as it was before this edit
            // reaches setLine1.
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine1, null, mCallback120, mCallback118, vcoAddressEtLine1AttrChanged);
            this.vcoAddressEtLine2.setOnFocusChangeListener(mCallback124);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine2, null, null, mCallback123, vcoAddressEtLine2AttrChanged);
            this.vcoAddressEtPhone.setOnFocusChangeListener(mCallback132);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, null, mCallback131, vcoAddressEtPhoneAttrChanged);
            this.vcoAddressEtState.setOnFocusChangeListener(mCallback128);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtState, null, null, mCallback127, vcoAddressEtStateAttrChanged);
            this.vcoAddressEtZip.setOnFocusChangeListener(mCallback130);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtZip, null, null, mCallback129, vcoAddressEtZipAttrChanged);
            this.vcoAddressIvEraseField.setOnClickListener(mCallback122);
            this.vcoAddressIvShowLine2.setOnClickListener(mCallback121);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            // TextViewBindingAdapter.setText returns without changing the view when the text is
            // unchanged, which stops a value pushed back by the inverse listener from rewriting
            // the field in a loop.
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
            this.vcoAddressIvShowLine2.setVisibility(viewModelShowAddressLine2ViewGONEViewVISIBLE);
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
        // Mask 0x404 forwards the validator on a full rebind or when setValidator was called.
        if ((dirtyFlags & 0x404L) != 0) {
            vcoAddressNameLayout.setValidator(validator);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            // Mask 0x401 forwards the view model on a full rebind or whenever the model is
            // replaced or fires a whole-object change.
            vcoAddressNameLayout.setViewModel(viewModel);
        }
        // Runs the nested name view's pending work within this pass, so both bindings finish
        // updating together.
        vcoAddressNameLayout.executePendingBindings();
    }

    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , View callbackArg_0, boolean callbackArg_1) {
        switch(sourceId) {
            // 15 is the phone field; 13 zip, 11 state, 9 city, 7 line2 and 2 line1 follow the same
            // steps with their own getters.
            case 15: {
                boolean mDirtyFlags = callbackArg_1;
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                boolean view = validator != null;
                boolean viewModel1 = viewModel != null;
                boolean flagViewModel1 = view && viewModel1;
                if (flagViewModel1) {
                    validator.validateOnFocusChange(callbackArg_0, mDirtyFlags, viewModel.getPhone());
                }
                break;
            }
            case 13: {
                boolean mDirtyFlags1 = callbackArg_1;
                AddressViewModel viewModel1 = mViewModel;
                AddressRulesValidations validator1 = mValidator;
                boolean view1 = validator1 != null;
                boolean viewModel2 = viewModel1 != null;
                boolean flagViewModel2 = view1 && viewModel2;
                if (flagViewModel2) {
                    validator1.validateOnFocusChange(callbackArg_0, mDirtyFlags1, viewModel1.getPostalCode());
                }
                break;
            }
            case 11: {
                boolean mDirtyFlags2 = callbackArg_1;
                AddressViewModel viewModel2 = mViewModel;
                AddressRulesValidations validator2 = mValidator;
                boolean view2 = validator2 != null;
                boolean viewModel3 = viewModel2 != null;
                boolean flagViewModel3 = view2 && viewModel3;
                if (flagViewModel3) {
                    validator2.validateOnFocusChange(callbackArg_0, mDirtyFlags2, viewModel2.getStateProvinceCode());
                }
                break;
            }
            case 9: {
                boolean mDirtyFlags3 = callbackArg_1;
                AddressViewModel viewModel3 = mViewModel;
                AddressRulesValidations validator3 = mValidator;
                boolean view3 = validator3 != null;
                boolean viewModel4 = viewModel3 != null;
                boolean flagViewModel4 = view3 && viewModel4;
                if (flagViewModel4) {
                    validator3.validateOnFocusChange(callbackArg_0, mDirtyFlags3, viewModel3.getCity());
                }
                break;
            }
            case 7: {
                boolean mDirtyFlags4 = callbackArg_1;
                AddressViewModel viewModel4 = mViewModel;
                AddressRulesValidations validator4 = mValidator;
                boolean view4 = validator4 != null;
                boolean viewModel5 = viewModel4 != null;
                boolean flagViewModel5 = view4 && viewModel5;
                if (flagViewModel5) {
                    validator4.validateOnFocusChange(callbackArg_0, mDirtyFlags4, viewModel4.getLine2());
                }
                break;
            }
            case 2: {
                boolean mDirtyFlags5 = callbackArg_1;
                AddressViewModel viewModel5 = mViewModel;
                AddressRulesValidations validator5 = mValidator;
                boolean view5 = validator5 != null;
                boolean viewModel6 = viewModel5 != null;
                boolean flagViewModel6 = view5 && viewModel6;
                if (flagViewModel6) {
                    validator5.validateOnFocusChange(callbackArg_0, mDirtyFlags5, viewModel5.getLine1());
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , Editable callbackArg_0) {
        switch(sourceId) {
            // 8 is the city field; 6 line2, 14 phone, 12 zip, 10 state and 1 line1 differ only in
            // the getter they read.
            case 8: {
                AddressViewModel viewModel = mViewModel;
                AddressRulesValidations validator = mValidator;
                boolean view = validator != null;
                boolean viewModel1 = viewModel != null;
                boolean flagViewModel1 = view && viewModel1;
                if (flagViewModel1) {
                    validator.validateAfterTextChange(viewModel.getCity());
                }
                break;
            }
            case 6: {
                AddressViewModel viewModel1 = mViewModel;
                AddressRulesValidations validator1 = mValidator;
                boolean view1 = validator1 != null;
                boolean viewModel2 = viewModel1 != null;
                boolean flagViewModel2 = view1 && viewModel2;
                if (flagViewModel2) {
                    validator1.validateAfterTextChange(viewModel1.getLine2());
                }
                break;
            }
            case 14: {
                AddressViewModel viewModel2 = mViewModel;
                AddressRulesValidations validator2 = mValidator;
                boolean view2 = validator2 != null;
                boolean viewModel3 = viewModel2 != null;
                boolean flagViewModel3 = view2 && viewModel3;
                if (flagViewModel3) {
                    validator2.validateAfterTextChange(viewModel2.getPhone());
                }
                break;
            }
            case 12: {
                AddressViewModel viewModel3 = mViewModel;
                AddressRulesValidations validator3 = mValidator;
                boolean view3 = validator3 != null;
                boolean viewModel4 = viewModel3 != null;
                boolean flagViewModel4 = view3 && viewModel4;
                if (flagViewModel4) {
                    validator3.validateAfterTextChange(viewModel3.getPostalCode());
                }
                break;
            }
            case 10: {
                AddressViewModel viewModel4 = mViewModel;
                AddressRulesValidations validator4 = mValidator;
                boolean view4 = validator4 != null;
                boolean viewModel5 = viewModel4 != null;
                boolean flagViewModel5 = view4 && viewModel5;
                if (flagViewModel5) {
                    validator4.validateAfterTextChange(viewModel4.getStateProvinceCode());
                }
                break;
            }
            case 1: {
                AddressViewModel viewModel5 = mViewModel;
                AddressRulesValidations validator5 = mValidator;
                boolean view5 = validator5 != null;
                boolean viewModel6 = viewModel5 != null;
                boolean flagViewModel6 = view5 && viewModel6;
                if (flagViewModel6) {
                    validator5.validateAfterTextChange(viewModel5.getLine1());
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 5: {
                AddressViewModel viewModel = mViewModel;
                boolean viewModel1 = viewModel != null;
                if (viewModel1) {
                    viewModel.clearLine1Data();
                }
                break;
            }
            case 4: {
                AddressViewModel viewModel1 = mViewModel;
                boolean viewModel2 = viewModel1 != null;
                if (viewModel2) {
                    viewModel1.setShowAddressLine2(true);
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        AddressViewModel viewModel = mViewModel;
        AddressRulesValidations validator = mValidator;
        boolean view = validator != null;
        boolean viewModel1 = viewModel != null;
        boolean flagViewModel1 = view && viewModel1;
        if (flagViewModel1) {
            validator.validateOnTextChange(viewModel.getLine1());
        }
    }
    /**
     * Uses the app's default binding component; the overload below does the real inflate.
     */
    public static VcoFragmentAddressSgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressSgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the views and this binding together, attaching them to
        // root only when attachToRoot is true.
        return (VcoFragmentAddressSgBinding) DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_sg, root, attachToRoot, bindingComponent);
    }
    public static VcoFragmentAddressSgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressSgBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds; layout parameters that depend on a parent are not
        // applied.
        return bind(inflater.inflate(R.layout.vco_fragment_address_sg, null, false), bindingComponent);
    }
    public static VcoFragmentAddressSgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressSgBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag until setRootTag runs, so a view from any other
        // layout, or one already bound, throws here instead of being cast.
        if (!"layout/vco_fragment_address_sg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VcoFragmentAddressSgBinding(bindingComponent, view);
    }
}
