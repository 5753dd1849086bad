/*
 * Binds an address form (an autocomplete first line, an optional second line, city, a state
 * spinner, zip, phone and an included name section) to an AddressViewModel and an
 * AddressRulesValidations validator. Setters and observed view-model property changes set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads only the properties whose bits are
 * set, pushes them into the views, and attaches all listeners on a full-refresh pass. Edits flow
 * back through per-field inverse listeners, while focus, text and click events arrive as numbered
 * callbacks that pass the view model's current value to the validator or call the view model.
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
import android.widget.Spinner;
import android.widget.TextView;

import app.staples.R;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.vco.utils.AddressRulesValidations;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;
import com.pelvinex.checkout.widget.ClearableEditText;

/**
 * Implementing the four callback Listener interfaces lets this one object receive every generated
 * callback; each callback instance carries a source id that the matching _internalCallback method
 * switches on.
 */
public class VcoFragmentAddressIeBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {
    /**
     * The layout has 17 binding slots; slot 0 (the root) declares the single include filled in the
     * static block.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(17);
    /**
     * Maps view ids to binding slots 12 to 16, for views that have an id but no binding
     * expression, so mapBindings can still place them in the array.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout vcoAddressContainer;
    public final EditText vcoAddressEtCity;
    public final EditText vcoAddressEtLine2;
    public final ClearableEditText vcoAddressEtPhone;
    public final EditText vcoAddressEtZip;
    public final RelativeLayout vcoAddressForm;
    public final ImageView vcoAddressIvErasefield;
    public final ImageView vcoAddressIvShowLine2;
    public final VcoAddressNameViewBinding vcoAddressNameLayout;
    public final Spinner vcoAddressSpinnerState;
    public final TextInputLayout vcoAddressTilCity;
    public final TextInputLayout vcoAddressTilLine1;
    public final TextInputLayout vcoAddressTilLine2;
    public final TextInputLayout vcoAddressTilPhone;
    public final TextInputLayout vcoAddressTilZip;
    public final AutoCompleteTextView vcoAddressTvLine1;
    public final TextView vcoAddressTvStateHint;
    /**
     * Each listener below wraps this binding plus a source id. Text ids are 1 line1, 6 line2, 8
     * city, 10 zip and 12 phone. Focus ids are 2 line1, 7 line2, 9 city, 11 zip and 13 phone.
     * Click ids are 4 show-line2 and 5 erase, and line1's text-changed callback is 3.
     */
    private final TextViewBindingAdapter.AfterTextChanged phoneTextWatcher;
    private final View.OnFocusChangeListener zipFocusListener;
    private final TextViewBindingAdapter.AfterTextChanged zipTextWatcher;
    private final View.OnFocusChangeListener cityFocusListener;
    private final TextViewBindingAdapter.AfterTextChanged cityTextWatcher;
    private final View.OnFocusChangeListener line2FocusListener;
    private final TextViewBindingAdapter.AfterTextChanged line2TextWatcher;
    private final View.OnClickListener eraseClickListener;
    private final View.OnFocusChangeListener phoneFocusListener;
    private final TextViewBindingAdapter.AfterTextChanged line1TextWatcher;
    private final View.OnClickListener showLine2ClickListener;
    private final TextViewBindingAdapter.OnTextChanged line1ItemCallback;
    private final View.OnFocusChangeListener line1FocusListener;
    /**
     * Read afresh on every callback, so a validator set later still applies to events without a
     * rebind.
     */
    private AddressRulesValidations mValidator;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with only the
     * full-refresh bit 0x1000.
     */
    private long mDirtyFlags = -1;
    /**
     * Field initializers run before the constructor body, so these listeners are built with this
     * while every view field is still null; they must not touch views until a change fires.
     */
    private InverseBindingListener cityChangeListener = new CityChangeListener(this);
    private InverseBindingListener line2ChangeListener = new Line2ChangeListener(this);
    private InverseBindingListener phoneChangeListener = new PhoneChangeListener(this);
    private InverseBindingListener zipChangeListener = new ZipChangeListener(this);
    /**
     * Unlike the other inverse listeners, this one is handed to bindSpinnerData rather than to
     * setTextWatcher; on change it writes the spinner selection into setStateProvinceCode.
     */
    private InverseBindingListener stateChangeListener = new StateChangeListener(this);
    private InverseBindingListener line1ChangeListener = new Line1ChangeListener(this);

    /**
     * Package-private so StateChangeListener can read binding.mViewModel directly when the spinner
     * changes.
     */
    AddressViewModel mViewModel;

    static {
        // Root slot 0 includes vco_address_name_view, placed at binding slot 11 (cast to
        // VcoAddressNameViewBinding in the constructor).
        sIncludes.setIncludes(0, new String[]{"vco_address_name_view"}, new int[]{11}, new int[]{R.layout.vco_address_name_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vco_address_container, 12);
        sViewsWithIds.put(R.id.vco_address_til_line1, 13);
        sViewsWithIds.put(R.id.vco_address_til_city, 14);
        sViewsWithIds.put(R.id.vco_address_til_zip, 15);
        sViewsWithIds.put(R.id.vco_address_til_phone, 16);
    }
    
    public VcoFragmentAddressIeBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the count of observed local fields: 0 for the view model, 1 for the name layout,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // mapBindings walks the inflated tree and fills the 17 slots; the indices used below are
        // fixed by that layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.vcoAddressContainer = (RelativeLayout) bindings[12];
        this.vcoAddressEtCity = (EditText) bindings[6];
        // Text views carry a rule string resource as their tag. Zip's tag is cleared here and set
        // on each bind from isDublin.
        this.vcoAddressEtCity.setTag(root.getResources().getString(R.string.vco_rule_city));
        this.vcoAddressEtLine2 = (EditText) bindings[5];
        this.vcoAddressEtLine2.setTag(root.getResources().getString(R.string.vco_rule_line2));
        this.vcoAddressEtPhone = (ClearableEditText) bindings[10];
        this.vcoAddressEtPhone.setTag(root.getResources().getString(R.string.vco_rule_phone_number));
        this.vcoAddressEtZip = (EditText) bindings[9];
        this.vcoAddressEtZip.setTag(null);
        this.vcoAddressForm = (RelativeLayout) bindings[0];
        // Clears the binding marker tag that the layout left on the view, now that the view has
        // been mapped.
        this.vcoAddressForm.setTag(null);
        this.vcoAddressIvErasefield = (ImageView) bindings[3];
        this.vcoAddressIvErasefield.setTag(null);
        this.vcoAddressIvShowLine2 = (ImageView) bindings[2];
        this.vcoAddressIvShowLine2.setTag(null);
        this.vcoAddressNameLayout = (VcoAddressNameViewBinding) bindings[11];
        this.vcoAddressSpinnerState = (Spinner) bindings[8];
        this.vcoAddressSpinnerState.setTag(root.getResources().getString(R.string.vco_rule_state));
        this.vcoAddressTilCity = (TextInputLayout) bindings[14];
        this.vcoAddressTilLine1 = (TextInputLayout) bindings[13];
        this.vcoAddressTilLine2 = (TextInputLayout) bindings[4];
        this.vcoAddressTilLine2.setTag(null);
        this.vcoAddressTilPhone = (TextInputLayout) bindings[16];
        this.vcoAddressTilZip = (TextInputLayout) bindings[15];
        this.vcoAddressTvLine1 = (AutoCompleteTextView) bindings[1];
        this.vcoAddressTvLine1.setTag(root.getResources().getString(R.string.vco_rule_line1));
        this.vcoAddressTvStateHint = (TextView) bindings[7];
        this.vcoAddressTvStateHint.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // listeners
        phoneTextWatcher = new AfterTextChanged(this, 12);
        zipFocusListener = new OnFocusChangeListener(this, 11);
        zipTextWatcher = new AfterTextChanged(this, 10);
        cityFocusListener = new OnFocusChangeListener(this, 9);
        cityTextWatcher = new AfterTextChanged(this, 8);
        line2FocusListener = new OnFocusChangeListener(this, 7);
        line2TextWatcher = new AfterTextChanged(this, 6);
        eraseClickListener = new OnClickListener(this, 5);
        phoneFocusListener = new OnFocusChangeListener(this, 13);
        line1TextWatcher = new AfterTextChanged(this, 1);
        showLine2ClickListener = new OnClickListener(this, 4);
        line1ItemCallback = new OnTextChanged(this, 3);
        line1FocusListener = new OnFocusChangeListener(this, 2);
        // Marks every binding dirty and schedules the first executeBindings pass, which reads
        // every property and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment, not OR: every mask tested in executeBindings includes 0x1000,
                // so this one bit forces a full refresh.
                mDirtyFlags = 0x1000L;
        }
        // The included name layout is refreshed along with this one.
        vcoAddressNameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if any local bit is set, or if the nested name layout still has work of its
            // own.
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
        // Returns false for a variable id this layout does not declare, so the caller can tell it
        // was ignored.
        switch(variableId) {
            case BR.validator :
                setValidator((AddressRulesValidations) variable);
                return true;
            case BR.viewModel :
                setViewModel((AddressViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(AddressViewModel viewModel) {
        // Starts observing the new model under local id 0, so its property changes reach
        // onFieldChange; a previously set model stops being observed.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x1 is part of every view-model mask in executeBindings, so a new model causes every
            // property to be reread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public AddressViewModel getViewModel() {
        return mViewModel;
    }
    public void setValidator(AddressRulesValidations validator) {
        this.mValidator = validator;
        synchronized(this) {
            // 0x4 appears only in mask 0x1004, so a validator change just forwards it to the name
            // layout; this layout's callbacks read mValidator at event time.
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
        // A true result tells the framework that a bit was set and a rebind is needed; false means
        // the change is irrelevant here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AddressViewModel) object, fieldId);
            case 1 :
                return onChangeVcoAddressNa((VcoAddressNameViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AddressViewModel ViewModel, int fieldId) {
        // BR._all means an unspecified set of properties changed, so the whole view-model bit is
        // set and every property is reread.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.city) {
            // city
            synchronized(this) {
                    // Each property gets its own bit. For example, city sets 0x40, and only masks
                    // containing it (0x1041) reread getCity and reset the city text, leaving the
                    // other fields untouched.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.dublin) {
            // isDublin
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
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
        else if (fieldId == BR.phone) {
            // phone
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.postalCode) {
            // postalCode
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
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
        else if (fieldId == BR.showSpinnerHint) {
            // showSpinnerHint
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.stateProvinceCode) {
            // stateProvinceCode
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Properties this layout does not display return false and cause no rebind.
        return false;
    }
    private boolean onChangeVcoAddressNa(VcoAddressNameViewBinding VcoAddressName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // No mask in executeBindings tests 0x2. The nested layout applies its own
                    // changes through executePendingBindings at the end of every pass.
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
            // Snapshot and clear under the lock: a change that arrives during the pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            String viewModelStateProvinceCode = null;
            String viewModelCity = null;
            String viewModelPhone = null;
            int showLine2ButtonVisibility = 0;
            String zipRuleTag = null;
            int stateHintVisibility = 0;
            String viewModelLine2 = null;
            int line2Visibility = 0;
            String viewModelLine1 = null;
            String viewModelPostalCode = null;
            AddressViewModel viewModel = mViewModel;
            AddressRulesValidations validator = mValidator;
            boolean viewModelShowSpinnerHint = false;
            boolean viewModelIsDublin = false;
            boolean viewModelShowAddressLine2 = false;

        // 0x1ff9 is 0x1000 plus every view-model bit, leaving out 0x2 and 0x4. A pass with only
        // the validator bit (0x4) skips all property reads.
        if ((dirtyFlags & 0x1ff9L) != 0) {

                // Example: a phone change sets 0x800, and 0x800 & 0x1801 is nonzero, so only the
                // phone is read here and pushed into the phone field at the same mask below.
                if ((dirtyFlags & 0x1801L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelPhone = viewModel.getPhone();
                        }
                }
                if ((dirtyFlags & 0x1101L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.stateProvinceCode
                            viewModelStateProvinceCode = viewModel.getStateProvinceCode();
                        }
                }
                if ((dirtyFlags & 0x1009L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.line1
                            viewModelLine1 = viewModel.getLine1();
                        }
                }
                if ((dirtyFlags & 0x1021L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.line2
                            viewModelLine2 = viewModel.getLine2();
                        }
                }
                // Hint visibility uses INVISIBLE rather than GONE, so the hint keeps its space in
                // the layout when hidden.
                if ((dirtyFlags & 0x1081L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showSpinnerHint
                            viewModelShowSpinnerHint = viewModel.isShowSpinnerHint();
                        }
                    if((dirtyFlags & 0x1081L) != 0) {
                        if(viewModelShowSpinnerHint) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }

                        // read viewModel.showSpinnerHint ? View.VISIBLE : View.INVISIBLE
                        stateHintVisibility = viewModelShowSpinnerHint ? View.VISIBLE : View.INVISIBLE;
                }
                if ((dirtyFlags & 0x1041L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.city
                            viewModelCity = viewModel.getCity();
                        }
                }
                if ((dirtyFlags & 0x1401L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.postalCode
                            viewModelPostalCode = viewModel.getPostalCode();
                        }
                }
                // isDublin selects which zip rule string becomes the zip field's tag. Both strings
                // are resolved from the root view's resources on each relevant pass.
                if ((dirtyFlags & 0x1201L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isDublin
                            viewModelIsDublin = viewModel.isDublin();
                        }
                    if((dirtyFlags & 0x1201L) != 0) {
                        if(viewModelIsDublin) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }

                        // read viewModel.isDublin ? vco_rule_zip_dublin : vco_rule_zip
                    zipRuleTag = viewModelIsDublin ? getRoot().getResources().getString(R.string.vco_rule_zip_dublin) : getRoot().getResources().getString(R.string.vco_rule_zip);
                }
                // One flag drives two opposite visibilities. When showAddressLine2 is true, the
                // line-2 field, its erase icon and its input layout are VISIBLE and the show
                // button is GONE; when false, the reverse.
                if ((dirtyFlags & 0x1011L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showAddressLine2
                            viewModelShowAddressLine2 = viewModel.isShowAddressLine2();
                        }
                    if((dirtyFlags & 0x1011L) != 0) {
                        if(viewModelShowAddressLine2) {
                                dirtyFlags = dirtyFlags | 0x10000L | 0x100000L;
                        }
                        else {
                                dirtyFlags = dirtyFlags | 0x8000L | 0x80000L;
                        }
                    }

                        // read viewModel.showAddressLine2 ? View.GONE : View.VISIBLE
                        showLine2ButtonVisibility = viewModelShowAddressLine2 ? View.GONE : View.VISIBLE;
                        // read viewModel.showAddressLine2 ? View.VISIBLE : View.GONE
                        line2Visibility = viewModelShowAddressLine2 ? View.VISIBLE : View.GONE;
                }
        }
        // Listeners are attached only on a full-refresh pass (after the constructor or
        // invalidateAll), so ordinary property passes never add watchers again.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.vcoAddressEtCity.setOnFocusChangeListener(cityFocusListener);
                TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtCity, null, null, cityTextWatcher, cityChangeListener);
            this.vcoAddressEtLine2.setOnFocusChangeListener(line2FocusListener);
                TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine2, null, null, line2TextWatcher, line2ChangeListener);
            this.vcoAddressEtPhone.setOnFocusChangeListener(phoneFocusListener);
                TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, null, phoneTextWatcher, phoneChangeListener);
            this.vcoAddressEtZip.setOnFocusChangeListener(zipFocusListener);
                TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtZip, null, null, zipTextWatcher, zipChangeListener);
            this.vcoAddressIvErasefield.setOnClickListener(eraseClickListener);
            this.vcoAddressIvShowLine2.setOnClickListener(showLine2ClickListener);
            this.vcoAddressTvLine1.setOnFocusChangeListener(line1FocusListener);
                TextViewBindingAdapter.setTextWatcher(this.vcoAddressTvLine1, null, line1ItemCallback, line1TextWatcher, line1ChangeListener);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

                TextViewBindingAdapter.setText(this.vcoAddressEtCity, viewModelCity);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

                TextViewBindingAdapter.setText(this.vcoAddressEtLine2, viewModelLine2);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            this.vcoAddressEtLine2.setVisibility(line2Visibility);
            this.vcoAddressIvErasefield.setVisibility(line2Visibility);
            this.vcoAddressIvShowLine2.setVisibility(showLine2ButtonVisibility);
            this.vcoAddressTilLine2.setVisibility(line2Visibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

                TextViewBindingAdapter.setText(this.vcoAddressEtPhone, viewModelPhone);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            // The zip tag changes only when isDublin or the whole model changes (mask 0x1201).
            this.vcoAddressEtZip.setTag(zipRuleTag);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

                TextViewBindingAdapter.setText(this.vcoAddressEtZip, viewModelPostalCode);
        }
        if ((dirtyFlags & 0x1004L) != 0) {

            // The validator reaches the name section only through this forward.
            this.vcoAddressNameLayout.setValidator(validator);
        }
        if ((dirtyFlags & 0x1001L) != 0) {

            // The name layout gets the same view model whenever this one is replaced or fully
            // refreshed.
            this.vcoAddressNameLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            // bindSpinnerData receives the state code to display and the state listener that
            // writes user selections back to the model.
            AddressViewModel.bindSpinnerData(this.vcoAddressSpinnerState, viewModelStateProvinceCode, stateChangeListener);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

                TextViewBindingAdapter.setText(this.vcoAddressTvLine1, viewModelLine1);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            this.vcoAddressTvStateHint.setVisibility(stateHintVisibility);
        }
        // Runs on every pass, whatever bits were set, so the nested layout's own dirty state is
        // always flushed.
        vcoAddressNameLayout.executePendingBindings();
    }
    // callback impls
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , Editable editable) {
            // Fields are read once at event time; a null view model or validator turns each case
            // into a no-op.
            AddressViewModel viewModel = mViewModel;
            AddressRulesValidations validator = mValidator;
            boolean viewModelNotNull = false;
            boolean validatorNotNull = false;

                validatorNotNull = (validator) != (null);
                viewModelNotNull = (viewModel) != (null);


        // The validator gets the view model's current value for that field, not the Editable that
        // was passed in.
        switch(sourceId) {
            case 6: {
                if((validatorNotNull) && (viewModelNotNull)) {
                        // read viewModel.line2
                        String viewModelLine2 = viewModel.getLine2();
                    validator.validateAfterTextChange(viewModelLine2);
                }
                break;
            }
            case 8: {
                if((validatorNotNull) && (viewModelNotNull)) {
                        // read viewModel.city
                        String viewModelCity = viewModel.getCity();
                    validator.validateAfterTextChange(viewModelCity);
                }
                break;
            }
            case 1: {
                if((validatorNotNull) && (viewModelNotNull)) {
                        // read viewModel.line1
                        String viewModelLine1 = viewModel.getLine1();
                    validator.validateAfterTextChange(viewModelLine1);
                }
                break;
            }
            case 12: {
                if((validatorNotNull) && (viewModelNotNull)) {
                        // read viewModel.phone
                        String viewModelPhone = viewModel.getPhone();
                    validator.validateAfterTextChange(viewModelPhone);
                }
                break;
            }
            case 10: {
                if((validatorNotNull) && (viewModelNotNull)) {
                        // read viewModel.postalCode
                        String viewModelPostalCode = viewModel.getPostalCode();
                    validator.validateAfterTextChange(viewModelPostalCode);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , View view, boolean hasFocus) {
            AddressViewModel viewModel = mViewModel;
            AddressRulesValidations validator = mValidator;
            boolean viewModelNotNull = false;
            boolean validatorNotNull = false;

                validatorNotNull = (validator) != (null);
                viewModelNotNull = (viewModel) != (null);


        // Focus cases pass the view and its focus state along with the field's current model
        // value, so the validator can act on the specific view.
        switch(sourceId) {
            case 7: {
                if((validatorNotNull) && (viewModelNotNull)) {
                        // read viewModel.line2
                        String viewModelLine2 = viewModel.getLine2();
                    validator.validateOnFocusChange(view, hasFocus, viewModelLine2);
                }
                break;
            }
            case 11: {
                if((validatorNotNull) && (viewModelNotNull)) {
                        // read viewModel.postalCode
                        String viewModelPostalCode = viewModel.getPostalCode();
                    validator.validateOnFocusChange(view, hasFocus, viewModelPostalCode);
                }
                break;
            }
            case 9: {
                if((validatorNotNull) && (viewModelNotNull)) {
                        // read viewModel.city
                        String viewModelCity = viewModel.getCity();
                    validator.validateOnFocusChange(view, hasFocus, viewModelCity);
                }
                break;
            }
            case 2: {
                if((validatorNotNull) && (viewModelNotNull)) {
                        // read viewModel.line1
                        String viewModelLine1 = viewModel.getLine1();
                    validator.validateOnFocusChange(view, hasFocus, viewModelLine1);
                }
                break;
            }
            case 13: {
                if((validatorNotNull) && (viewModelNotNull)) {
                        // read viewModel.phone
                        String viewModelPhone = viewModel.getPhone();
                    validator.validateOnFocusChange(view, hasFocus, viewModelPhone);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
            AddressViewModel viewModel = mViewModel;
            boolean viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);


        switch(sourceId) {
            case 4: {
                if(viewModelNotNull) {
                    // (viewModel.showAddressLine2) = (true)
                    viewModel.setShowAddressLine2(true);
                }
                break;
            }
            case 5: {
                if(viewModelNotNull) {
                    viewModel.clearLine1Data();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , CharSequence text, int start, int before, int count) {
            AddressViewModel viewModel = mViewModel;
            AddressRulesValidations validator = mValidator;
            boolean viewModelNotNull = false;
            boolean validatorNotNull = false;

                validatorNotNull = (validator) != (null);
                viewModelNotNull = (viewModel) != (null);


        // only line 1 has a text-changed callback, so the source id is not checked
        if((validatorNotNull) && (viewModelNotNull)) {
                // read viewModel.line1
                String viewModelLine1 = viewModel.getLine1();
            validator.validateOnTextChange(viewModelLine1);
        }
    }
    /**
     * Uses the app-wide default binding component.
     */
    public static VcoFragmentAddressIeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressIeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding for its root.
        return (VcoFragmentAddressIeBinding)DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_ie, root, attachToRoot, bindingComponent);
    }
    public static VcoFragmentAddressIeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressIeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and then binds the root directly.
        return bind(inflater.inflate(R.layout.vco_fragment_address_ie, null, false), bindingComponent);
    }
    public static VcoFragmentAddressIeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressIeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's marker string is accepted; any other view
        // throws instead of being cast into the wrong binding.
        if (!"layout/vco_fragment_address_ie_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Building the binding maps the views and schedules the first full pass.
        return new VcoFragmentAddressIeBinding(bindingComponent, view);
    }
}
