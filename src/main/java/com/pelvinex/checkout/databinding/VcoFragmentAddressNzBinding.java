/*
 * Connects an inflated address-entry layout to an AddressViewModel and an AddressRulesValidations
 * object in both directions. Setters and view-model property notifications set bits in mDirtyFlags
 * and request a rebind. executeBindings then copies only the affected model values into six text
 * fields and toggles the second-line views. User edits flow back through inverse binding listeners
 * that call the model's setters, while focus, text and click events reach four _internalCallback
 * methods by numeric source id and call the validator or the model. An included name-view binding
 * gets the same two variables and runs its own bindings at the end of each pass.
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
 * Implementing the four generated listener interfaces lets each callback object hold this binding
 * plus a source id and route its event into the matching _internalCallback method.
 */
public class VcoFragmentAddressNzBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {
    /**
     * Sized 18 to match the binding slot count passed to mapBindings in the constructor.
     */
    private static final IncludedLayouts sIncludes =
            new IncludedLayouts(18);
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root view (index 0) includes the name-view layout, and its binding lands in slot 10
        // of the mapped array.
        sIncludes.setIncludes(0,
                new String[] {"vco_address_name_view"},
                new int[] {10},
                new int[] {R.layout.vco_address_name_view});
        // Views that carry ids but no binding expressions are found by id and put into slots 11 to
        // 17, so the constructor can pick them out of the same array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vco_address_rl_container, 11);
        sViewsWithIds.put(R.id.vco_address_til_line1, 12);
        sViewsWithIds.put(R.id.vco_address_til_line3, 13);
        sViewsWithIds.put(R.id.vco_anchor_state_zip, 14);
        sViewsWithIds.put(R.id.vco_address_til_city, 15);
        sViewsWithIds.put(R.id.vco_address_til_zip, 16);
        sViewsWithIds.put(R.id.vco_address_til_phone, 17);
    }
    // views
    public final EditText vcoAddressEtCity;
    /**
     * Each callback below is built in the constructor with a fixed source id, for example 11 for
     * city focus and 10 for city after-text, and the _internalCallback methods switch on that id.
     */
    private final View.OnFocusChangeListener mCityFocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged mCityAfterTextCallback;
    public final AutoCompleteTextView vcoAddressEtLine1;
    private final View.OnFocusChangeListener mLine1FocusCallback;
    private final TextViewBindingAdapter.OnTextChanged mLine1TextChangedCallback;
    private final TextViewBindingAdapter.AfterTextChanged mLine1AfterTextCallback;
    public final EditText vcoAddressEtLine2;
    private final View.OnFocusChangeListener mLine2FocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged mLine2AfterTextCallback;
    public final EditText vcoAddressEtLine3;
    private final View.OnFocusChangeListener mLine3FocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged mLine3AfterTextCallback;
    public final ClearableEditText vcoAddressEtPhone;
    private final View.OnFocusChangeListener mPhoneFocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged mPhoneAfterTextCallback;
    public final EditText vcoAddressEtZip;
    private final View.OnFocusChangeListener mZipFocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged mZipAfterTextCallback;
    public final RelativeLayout vcoAddressForm;
    public final ImageView vcoAddressIvEraseField;
    private final View.OnClickListener mClearLine1Callback;
    public final ImageView vcoAddressIvShowLine2;
    private final View.OnClickListener mShowLine2Callback;
    /**
     * Binding of the included name view, taken from slot 10 and observed as local field 1.
     */
    public final VcoAddressNameViewBinding vcoAddressNameLayout;
    public final RelativeLayout vcoAddressRlContainer;
    public final TextInputLayout vcoAddressTilCity;
    public final TextInputLayout vcoAddressTilLine1;
    public final TextInputLayout vcoAddressTilLine2;
    public final TextInputLayout vcoAddressTilLine3;
    public final TextInputLayout vcoAddressTilPhone;
    public final TextInputLayout vcoAddressTilZip;
    public final View vcoAnchorStateZip;
    // variables
    AddressViewModel mViewModel;
    /**
     * Never registered for observation, so only a new call to setValidator marks it dirty.
     */
    private AddressRulesValidations mValidator;
    // Inverse Binding Event Handlers
    private InverseBindingListener vcoAddressEtPhoneAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            String viewModelPhone = TextViewBindingAdapter.getTextString(vcoAddressEtPhone);
            // Set it back to the view model
            final AddressViewModel viewModel = mViewModel;
            // With no model set, the edit stays only in the view; a later setViewModel sets bit
            // 0x1, which rewrites every text field from the new model.
            if (viewModel != null) {
                viewModel.setPhone(viewModelPhone);
            }
        }
    };
    /**
     * Same pattern as the phone listener, writing the postal-code field's text into postalCode.
     */
    private InverseBindingListener vcoAddressEtZipAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.postalCode
            String viewModelPostalCode = TextViewBindingAdapter.getTextString(vcoAddressEtZip);
            // Set it back to the view model
            final AddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setPostalCode(viewModelPostalCode);
            }
        }
    };
    private InverseBindingListener vcoAddressEtLine1AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.line1
            String viewModelLine1 = TextViewBindingAdapter.getTextString(vcoAddressEtLine1);
            // Set it back to the view model
            final AddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setLine1(viewModelLine1);
            }
        }
    };
    private InverseBindingListener vcoAddressEtLine2AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.line2
            String viewModelLine2 = TextViewBindingAdapter.getTextString(vcoAddressEtLine2);
            // Set it back to the view model
            final AddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setLine2(viewModelLine2);
            }
        }
    };
    private InverseBindingListener vcoAddressEtLine3AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.line3
            String viewModelLine3 = TextViewBindingAdapter.getTextString(vcoAddressEtLine3);
            // Set it back to the view model
            final AddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setLine3(viewModelLine3);
            }
        }
    };
    private InverseBindingListener vcoAddressEtCityAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.city
            String viewModelCity = TextViewBindingAdapter.getTextString(vcoAddressEtCity);
            // Set it back to the view model
            final AddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setCity(viewModelCity);
            }
        }
    };
    /**
     * Bit map: 0x1 viewModel, 0x2 name layout, 0x4 validator, 0x8 line1, 0x10 showAddressLine2,
     * 0x20 line2, 0x40 line3, 0x80 city, 0x100 postalCode, 0x200 phone, 0x400 full rebind. It
     * starts with all bits set until the constructor's invalidateAll replaces it with 0x400.
     */
    private long mDirtyFlags = -1L;

    public VcoFragmentAddressNzBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two local observable field ids: 0 for the view model and 1 for the
        // included name binding.
        super(bindingComponent, root, 2);
        // Walks the view tree once and returns the 18 slots: tagged views 0 to 9, the include at
        // 10, and id-only views 11 to 17.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.vcoAddressEtCity = (EditText) bindings[7];
        // Each text field gets a string resource as its tag in place of its binding tag, and no
        // other code in this class reads these tags back.
        this.vcoAddressEtCity.setTag(root.getResources().getString(R.string.vco_rule_city));
        this.vcoAddressEtLine1 = (AutoCompleteTextView) bindings[1];
        this.vcoAddressEtLine1.setTag(root.getResources().getString(R.string.vco_rule_line1));
        this.vcoAddressEtLine2 = (EditText) bindings[5];
        this.vcoAddressEtLine2.setTag(root.getResources().getString(R.string.vco_rule_line2));
        this.vcoAddressEtLine3 = (EditText) bindings[6];
        this.vcoAddressEtLine3.setTag(root.getResources().getString(R.string.vco_rule_line3));
        this.vcoAddressEtPhone = (ClearableEditText) bindings[9];
        this.vcoAddressEtPhone.setTag(root.getResources().getString(R.string.vco_rule_phone_number));
        this.vcoAddressEtZip = (EditText) bindings[8];
        this.vcoAddressEtZip.setTag(root.getResources().getString(R.string.vco_rule_zip));
        this.vcoAddressForm = (RelativeLayout) bindings[0];
        // The bound container, icons and the line-2 layout have their binding tags cleared, since
        // mapBindings no longer needs them.
        this.vcoAddressForm.setTag(null);
        this.vcoAddressIvEraseField = (ImageView) bindings[3];
        this.vcoAddressIvEraseField.setTag(null);
        this.vcoAddressIvShowLine2 = (ImageView) bindings[2];
        this.vcoAddressIvShowLine2.setTag(null);
        this.vcoAddressNameLayout = (VcoAddressNameViewBinding) bindings[10];
        this.vcoAddressRlContainer = (RelativeLayout) bindings[11];
        this.vcoAddressTilCity = (TextInputLayout) bindings[15];
        this.vcoAddressTilLine1 = (TextInputLayout) bindings[12];
        this.vcoAddressTilLine2 = (TextInputLayout) bindings[4];
        this.vcoAddressTilLine2.setTag(null);
        this.vcoAddressTilLine3 = (TextInputLayout) bindings[13];
        this.vcoAddressTilPhone = (TextInputLayout) bindings[17];
        this.vcoAddressTilZip = (TextInputLayout) bindings[16];
        this.vcoAnchorStateZip = (View) bindings[14];
        // Marks the root so the framework can find this binding from the view later.
        setRootTag(root);
        // listeners
        mShowLine2Callback = new OnClickListener(this, 4);
        mLine1TextChangedCallback = new OnTextChanged(this, 3);
        mLine1FocusCallback = new OnFocusChangeListener(this, 2);
        mLine1AfterTextCallback = new AfterTextChanged(this, 1);
        mPhoneFocusCallback = new OnFocusChangeListener(this, 15);
        mLine2FocusCallback = new OnFocusChangeListener(this, 7);
        mLine2AfterTextCallback = new AfterTextChanged(this, 6);
        mLine3FocusCallback = new OnFocusChangeListener(this, 9);
        mLine3AfterTextCallback = new AfterTextChanged(this, 8);
        mClearLine1Callback = new OnClickListener(this, 5);
        mPhoneAfterTextCallback = new AfterTextChanged(this, 14);
        mCityFocusCallback = new OnFocusChangeListener(this, 11);
        mCityAfterTextCallback = new AfterTextChanged(this, 10);
        mZipFocusCallback = new OnFocusChangeListener(this, 13);
        mZipAfterTextCallback = new AfterTextChanged(this, 12);
        // Runs last so that the first pass sees 0x400 and installs all listeners after every field
        // above has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x400 is enough for a full pass, because every mask tested in
                // executeBindings includes 0x400.
                mDirtyFlags = 0x400L;
        }
        // The included binding is invalidated as well, so its own first pass also rebinds
        // everything.
        vcoAddressNameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including ones not yet consumed by executeBindings, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included name binding can hold pending work even when this binding's flags are all
        // clear.
        if (vcoAddressNameLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id other than validator or viewModel, so callers can
        // detect variables this layout does not declare.
        switch(variableId) {
        case BR.validator : // validator
            setValidator((AddressRulesValidations) variable);
            break;
        case BR.viewModel : // viewModel
            setViewModel((AddressViewModel) variable);
            break;
        default :
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setViewModel(AddressViewModel ViewModel) {
        // Moves observation from any previous model to the new one, or stops observing when
        // ViewModel is null.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every field mask, so a new model rewrites all six text fields and the
            // line-2 visibility, and it is handed on to the included layout.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding, then schedules executeBindings rather than running
        // it immediately.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public AddressViewModel getViewModel() {
        return mViewModel;
    }
    public void setValidator(AddressRulesValidations Validator) {
        this.mValidator = Validator;
        synchronized(this) {
            // Bit 0x4 only matches the 0x404 mask, so a new validator is passed to the included
            // layout without touching any text field.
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
        // Local id 0 is the view model and id 1 is the included binding, following the order fixed
        // by the super constructor's count of 2.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AddressViewModel) object, fieldId);
            case 1 :
                return onChangeVcoAddressNa((VcoAddressNameViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AddressViewModel viewModel, int fieldId) {
        // BR._all means every property may have changed, so it is treated like a new model and
        // marks bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.city) {
            // city
            synchronized(this) {
                    // Only city's bit is set, so the next pass rewrites just the city field; for
                    // example, 0x80 matches the 0x481 mask and no other setText mask.
                    mDirtyFlags |= 0x80L;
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
        else if (fieldId == BR.line2) {
            // line2
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.line3) {
            // line3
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
            // postal code
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.showAddressLine2) {
            // showAddressLine2
            synchronized(this) {
                    // Bit 0x10 drives only the visibility block through the 0x411 mask, and no
                    // text field is rewritten.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Returning false for any other property tells the framework that nothing here needs a
        // rebind.
        return false;
    }
    private boolean onChangeVcoAddressNa(VcoAddressNameViewBinding VcoAddressNa, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 appears in no mask tested in executeBindings, but the included
                    // binding still runs through executePendingBindings at the end of every pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhone = null;
        java.lang.String viewModelLine1 = null;
        java.lang.String viewModelLine2 = null;
        boolean viewModelShowAddressLine2 = false;
        java.lang.String viewModelLine3 = null;
        java.lang.String viewModelCity = null;
        java.lang.String viewModelPostalCode = null;
        int viewModelShowAddressLine2ViewGoneViewVisible = 0;
        // Local copies keep the whole pass on one model and one validator even if a setter runs at
        // the same time.
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
        com.pelvinex.checkout.vco.utils.AddressRulesValidations vValidator = mValidator;
        int viewModelShowAddressLine2AndroidVisibleEditTextAndroidGoneEditTextViewVisibile = 0;

        // 0x7f9 covers every bit except 0x2 and 0x4, so a validator-only change skips all model
        // reads.
        if ((dirtyFlags & 0x7f9L) != 0) {

                // For example, with dirtyFlags of 0x200 after a phone notification, only this read
                // and the phone setText below match the 0x601 mask. A null model leaves each value
                // at null and each flag at false.
                if ((dirtyFlags & 0x601L) != 0 && viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                if ((dirtyFlags & 0x409L) != 0 && viewModel != null) {
                    // read viewModel.line1
                    viewModelLine1 = viewModel.getLine1();
                }
                if ((dirtyFlags & 0x421L) != 0 && viewModel != null) {
                    // read viewModel.line2
                    viewModelLine2 = viewModel.getLine2();
                }


                if ((dirtyFlags & 0x441L) != 0 && viewModel != null) {
                    // read viewModel.line3
                    viewModelLine3 = viewModel.getLine3();
                }
                if ((dirtyFlags & 0x481L) != 0 && viewModel != null) {
                    // read viewModel.city
                    viewModelCity = viewModel.getCity();
                }
                if ((dirtyFlags & 0x501L) != 0 && viewModel != null) {
                    // read viewModel.postalCode
                    viewModelPostalCode = viewModel.getPostalCode();
                }
            // This block is entered even when viewModel is null, and the null case then falls
            // through to the false values below.
            if ((dirtyFlags & 0x411L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isShowAddressLine2()
                    viewModelShowAddressLine2 = viewModel.isShowAddressLine2();
                }
                if((dirtyFlags & 0x411L) != 0) {
                    if(viewModelShowAddressLine2) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                // The show-line2 icon takes the opposite state to the line-2 views: when the flag
                // is true, the icon is GONE.
                viewModelShowAddressLine2ViewGoneViewVisible = viewModelShowAddressLine2 ? View.GONE : View.VISIBLE;
                // When the flag is true, the line-2 input, its layout and the erase icon are
                // VISIBLE. A null model gives false, which hides them and shows the show-line2
                // icon.
                viewModelShowAddressLine2AndroidVisibleEditTextAndroidGoneEditTextViewVisibile = viewModelShowAddressLine2 ? View.VISIBLE : View.GONE;
            }
        }
        // The callbacks never change, so they are installed only on a full pass, which happens in
        // the constructor and whenever invalidateAll is called.
        if ((dirtyFlags & 0x400L) != 0) {

            this.vcoAddressEtCity.setOnFocusChangeListener(mCityFocusCallback);
            // The inverse listener is passed with the after-text callback, so each user edit
            // writes the field back into the model as well as triggering validation.
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtCity, null, null, mCityAfterTextCallback, vcoAddressEtCityAttrChanged);
            this.vcoAddressEtLine1.setOnFocusChangeListener(mLine1FocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine1, null, mLine1TextChangedCallback, mLine1AfterTextCallback, vcoAddressEtLine1AttrChanged);
            this.vcoAddressEtLine2.setOnFocusChangeListener(mLine2FocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine2, null, null, mLine2AfterTextCallback, vcoAddressEtLine2AttrChanged);
            this.vcoAddressEtLine3.setOnFocusChangeListener(mLine3FocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine3, null, null, mLine3AfterTextCallback, vcoAddressEtLine3AttrChanged);
            this.vcoAddressEtPhone.setOnFocusChangeListener(mPhoneFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, null, mPhoneAfterTextCallback, vcoAddressEtPhoneAttrChanged);
            this.vcoAddressEtZip.setOnFocusChangeListener(mZipFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtZip, null, null, mZipAfterTextCallback, vcoAddressEtZipAttrChanged);
            this.vcoAddressIvEraseField.setOnClickListener(mClearLine1Callback);
            this.vcoAddressIvShowLine2.setOnClickListener(mShowLine2Callback);
        }
        // setText is given the model value, which may be null when no model is set.
        if ((dirtyFlags & 0x481L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtCity, viewModelCity);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtLine1, viewModelLine1);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtLine2, viewModelLine2);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            this.vcoAddressEtLine2.setVisibility(viewModelShowAddressLine2AndroidVisibleEditTextAndroidGoneEditTextViewVisibile);
            this.vcoAddressIvEraseField.setVisibility(viewModelShowAddressLine2AndroidVisibleEditTextAndroidGoneEditTextViewVisibile);
            this.vcoAddressIvShowLine2.setVisibility(viewModelShowAddressLine2ViewGoneViewVisible);
            this.vcoAddressTilLine2.setVisibility(viewModelShowAddressLine2AndroidVisibleEditTextAndroidGoneEditTextViewVisibile);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtLine3, viewModelLine3);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtPhone, viewModelPhone);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtZip, viewModelPostalCode);
        }
        // Passed on when the validator changes or on a full pass, but not when only the model
        // changes.
        if ((dirtyFlags & 0x404L) != 0) {

            this.vcoAddressNameLayout.setValidator(vValidator);
        }
        // Passed on when the model is replaced, on BR._all, or on a full pass; property-level
        // changes do not re-send it.
        if ((dirtyFlags & 0x401L) != 0) {

            this.vcoAddressNameLayout.setViewModel(viewModel);
        }
        // Runs on every pass, so the included layout applies whatever the two setters above
        // queued, along with its own pending changes.
        vcoAddressNameLayout.executePendingBindings();
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Click sources: 4 is the show-line2 icon and 5 is the erase icon. The view argument is
        // ignored, and with a null model a click does nothing.
        switch(sourceId) {
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    // This only changes the model. The views update only if the model notifies
                    // showAddressLine2, which sets bit 0x10 and reruns the visibility block.
                    viewModel.setShowAddressLine2(true);
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    // Clearing goes through the model rather than the view, so the field updates
                    // only through the model's own notification and the line1 setText above.
                    viewModel.clearLine1Data();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // vValidator != null
        boolean vValidatorJavaLangObjectNull = false;
        // vValidator
        com.pelvinex.checkout.vco.utils.AddressRulesValidations vValidator = mValidator;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        vValidatorJavaLangObjectNull = (vValidator) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Both must be set; before setValidator or setViewModel has run, keystrokes are not
        // validated.
        if (vValidatorJavaLangObjectNull && viewModelJavaLangObjectNull) {





            vValidator.validateOnTextChange(viewModel.getLine1());
        }
    }
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;
        // vValidator != null
        boolean vValidatorJavaLangObjectNull = false;
        // vValidator
        com.pelvinex.checkout.vco.utils.AddressRulesValidations vValidator = mValidator;

        // Each focus id pairs the focused view and its hasFocus flag with the model value of the
        // matching field: 2 line1, 7 line2, 9 line3, 11 city, 13 postal code, 15 phone.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // vValidator != null
                vValidatorJavaLangObjectNull = (vValidator) != (null);
                // vValidator != null
                if (vValidatorJavaLangObjectNull && viewModelJavaLangObjectNull) {




                    // The value is read from the model rather than the view, so it holds whatever
                    // the inverse listener last wrote.
                    vValidator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModel.getLine1());
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // vValidator != null
                vValidatorJavaLangObjectNull = (vValidator) != (null);
                // vValidator != null
                if (vValidatorJavaLangObjectNull && viewModelJavaLangObjectNull) {




                    vValidator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModel.getLine2());
                }
                break;
            }
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // vValidator != null
                vValidatorJavaLangObjectNull = (vValidator) != (null);
                // vValidator != null
                if (vValidatorJavaLangObjectNull && viewModelJavaLangObjectNull) {




                    vValidator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModel.getLine3());
                }
                break;
            }
            case 11: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // vValidator != null
                vValidatorJavaLangObjectNull = (vValidator) != (null);
                // vValidator != null
                if (vValidatorJavaLangObjectNull && viewModelJavaLangObjectNull) {




                    vValidator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModel.getCity());
                }
                break;
            }
            case 13: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // vValidator != null
                vValidatorJavaLangObjectNull = (vValidator) != (null);
                // vValidator != null
                if (vValidatorJavaLangObjectNull && viewModelJavaLangObjectNull) {




                    vValidator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModel.getPostalCode());
                }
                break;
            }
            case 15: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // vValidator != null
                vValidatorJavaLangObjectNull = (vValidator) != (null);
                // vValidator != null
                if (vValidatorJavaLangObjectNull && viewModelJavaLangObjectNull) {




                    vValidator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModel.getPhone());
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // vValidator != null
        boolean vValidatorJavaLangObjectNull = false;
        // vValidator
        com.pelvinex.checkout.vco.utils.AddressRulesValidations vValidator = mValidator;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelvinex.checkout.vco.viewmodel.AddressViewModel viewModel = mViewModel;

        // After-text ids: 1 line1, 6 line2, 8 line3, 10 city, 12 postal code, 14 phone. Each one
        // validates the model copy of its field and ignores the Editable argument.
        switch(sourceId) {
            case 1: {
                // vValidator != null
                vValidatorJavaLangObjectNull = (vValidator) != (null);
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // vValidator != null
                if (vValidatorJavaLangObjectNull && viewModelJavaLangObjectNull) {




                    // Skipped when either the validator or the model is null, the same as the
                    // focus and text-changed callbacks.
                    vValidator.validateAfterTextChange(viewModel.getLine1());
                }
                break;
            }
            case 6: {
                // vValidator != null
                vValidatorJavaLangObjectNull = (vValidator) != (null);
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // vValidator != null
                if (vValidatorJavaLangObjectNull && viewModelJavaLangObjectNull) {




                    vValidator.validateAfterTextChange(viewModel.getLine2());
                }
                break;
            }
            case 8: {
                // vValidator != null
                vValidatorJavaLangObjectNull = (vValidator) != (null);
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // vValidator != null
                if (vValidatorJavaLangObjectNull && viewModelJavaLangObjectNull) {




                    vValidator.validateAfterTextChange(viewModel.getLine3());
                }
                break;
            }
            case 10: {
                // vValidator != null
                vValidatorJavaLangObjectNull = (vValidator) != (null);
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // vValidator != null
                if (vValidatorJavaLangObjectNull && viewModelJavaLangObjectNull) {




                    vValidator.validateAfterTextChange(viewModel.getCity());
                }
                break;
            }
            case 12: {
                // vValidator != null
                vValidatorJavaLangObjectNull = (vValidator) != (null);
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // vValidator != null
                if (vValidatorJavaLangObjectNull && viewModelJavaLangObjectNull) {




                    vValidator.validateAfterTextChange(viewModel.getPostalCode());
                }
                break;
            }
            case 14: {
                // vValidator != null
                vValidatorJavaLangObjectNull = (vValidator) != (null);
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // vValidator != null
                if (vValidatorJavaLangObjectNull && viewModelJavaLangObjectNull) {




                    vValidator.validateAfterTextChange(viewModel.getPhone());
                }
                break;
            }
        }
    }
    /**
     * Uses the default DataBindingComponent and lets DataBindingUtil inflate the layout and create
     * this binding.
     */
    public static VcoFragmentAddressNzBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressNzBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil picks the binding class for the given layout id.
        return (VcoFragmentAddressNzBinding)DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_nz, root, attachToRoot, bindingComponent);
    }
    public static VcoFragmentAddressNzBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressNzBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then goes through bind, which checks the root
        // tag.
        return bind(inflater.inflate(R.layout.vco_fragment_address_nz, null, false), bindingComponent);
    }
    public static VcoFragmentAddressNzBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressNzBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view whose tag equals the layout tag for this layout is accepted; any other
        // view, including one with a null tag, throws before the constructor runs.
        if (!"layout/vco_fragment_address_nz_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VcoFragmentAddressNzBinding(bindingComponent, view);
    }

}
