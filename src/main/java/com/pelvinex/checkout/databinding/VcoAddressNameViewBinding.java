/*
 * Binds a first-name and last-name form to an AddressViewModel in both directions, and sends the
 * fields' focus and after-text events to an AddressRulesValidations validator. The setters, and
 * the view model's property notifications arriving through onFieldChange, set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under a lock and rewrites
 * only the affected name fields. The text watchers and focus listeners are installed only on a
 * full invalidation. User edits flow back through the two InverseBindingListeners into
 * setFirstName and setLastName. Validation callbacks do nothing until both the view model and the
 * validator have been set.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import app.staples.R;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.vco.utils.AddressRulesValidations;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;

public class VcoAddressNameViewBinding extends android.databinding.ViewDataBinding
    implements android.databinding.generated.callback.OnFocusChangeListener.Listener, android.databinding.generated.callback.AfterTextChanged.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the two TextInputLayouts are found by id, in slots 3 and 4; the root and the two
        // edit texts are found by their binding tags in slots 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vco_til_firstName, 3);
        sViewsWithIds.put(R.id.vco_til_lastName, 4);
    }
    // views
    @Nullable
    public final com.pelvinex.checkout.widget.ClearableEditText vcoEtFirstNameUs;
    @Nullable
    public final com.pelvinex.checkout.widget.ClearableEditText vcoEtLastNameUs;
    @NonNull
    public final android.widget.RelativeLayout vcoPersonNameLayout;
    @NonNull
    public final android.support.design.widget.TextInputLayout vcoTilFirstName;
    @NonNull
    public final android.support.design.widget.TextInputLayout vcoTilLastName;
    // variables
    @Nullable
    AddressViewModel mViewModel;
    /**
     * The validator is not observed and is read only inside the callbacks, so setting it changes
     * no view during executeBindings.
     */
    @Nullable
    private AddressRulesValidations mValidator;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener vcoEtFirstNameUsAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on every text change in the first-name field: it reads the current text as a String
        // and stores it through viewModel.setFirstName, and drops the edit while no view model is
        // bound.
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName
            //         is viewModel.setFirstName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(vcoEtFirstNameUs);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AddressViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setFirstName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Mirrors the first-name listener for the last-name field, writing through
     * viewModel.setLastName.
     */
    private android.databinding.InverseBindingListener vcoEtLastNameUsAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName
            //         is viewModel.setLastName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(vcoEtLastNameUs);
            // viewModel
            AddressViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setLastName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // End Inverse Binding Event Handlers
    private final android.view.View.OnFocusChangeListener mCallback13;
    /**
     * The numbers given to these callback objects are the sourceId values switched on in the
     * _internalCallback methods: 1 and 2 belong to the first-name field, 3 and 4 to the last-name
     * field.
     */
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback12;
    private final android.view.View.OnFocusChangeListener mCallback15;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback14;

    /**
     * Builds the five views from the bound root, then replaces the binding tags on the two edit
     * texts with the rule string resources. It creates the four listener objects and invalidates
     * everything, so that the first executeBindings wires and fills the fields.
     */
    public VcoAddressNameViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, slot 0, which setViewModel registers the view
        // model into.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.vcoEtFirstNameUs = (com.pelvinex.checkout.widget.ClearableEditText) bindings[1];
        this.vcoEtFirstNameUs.setTag(root.getResources().getString(R.string.vco_rule_nickName));
        this.vcoEtLastNameUs = (com.pelvinex.checkout.widget.ClearableEditText) bindings[2];
        this.vcoEtLastNameUs.setTag(root.getResources().getString(R.string.vco_rule_personName));
        this.vcoPersonNameLayout = (android.widget.RelativeLayout) bindings[0];
        this.vcoPersonNameLayout.setTag(null);
        this.vcoTilFirstName = (android.support.design.widget.TextInputLayout) bindings[3];
        this.vcoTilLastName = (android.support.design.widget.TextInputLayout) bindings[4];
        setRootTag(root);
        // listeners
        mCallback13 = new android.databinding.generated.callback.OnFocusChangeListener(this, 2);
        mCallback12 = new android.databinding.generated.callback.AfterTextChanged(this, 1);
        mCallback15 = new android.databinding.generated.callback.OnFocusChangeListener(this, 4);
        mCallback14 = new android.databinding.generated.callback.AfterTextChanged(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only flag 4 (0x10), the full-setup bit. Every mask tested in executeBindings
            // includes 0x10, so a full invalidation also re-reads and rewrites both names.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including those for the validator, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id other than viewModel or validator, so the caller can
        // tell that the variable was not consumed.
        switch (variableId) {
            case BR.viewModel :
                setViewModel((AddressViewModel) variable);
                break;
            case BR.validator :
                setValidator((AddressRulesValidations) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AddressViewModel ViewModel) {
        // Moves the property-change observer on slot 0 to the new model before storing it, so that
        // later notifications from that model reach onFieldChange. Passing null removes the
        // observer.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0 covers a replaced model, so both names are read again from it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public AddressViewModel getViewModel() {
        return mViewModel;
    }
    public void setValidator(@Nullable AddressRulesValidations Validator) {
        this.mValidator = Validator;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.validator);
        super.requestRebind();
    }
    @Nullable
    public AddressRulesValidations getValidator() {
        return mValidator;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AddressViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a view-model notification to a dirty bit. Field id 0 (any property) marks the whole
     * model. Per the flag mapping, 16 marks firstName (0x4) and 22 marks lastName (0x8). Other ids
     * return false and cause no rebind.
     */
    private boolean onChangeViewModel(AddressViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 16: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 22: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared while holding the lock, so a change that arrives
            // during binding sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AddressViewModel viewModel = mViewModel;
        // viewModel.firstName
        java.lang.String viewModelFirstName = null;
        // viewModel.lastName
        java.lang.String viewModelLastName = null;

        // 0x1d covers flags 0, 2, 3 and 4, which are every case that reads a name from the model.
        if ((dirtyFlags & 0x1dL) != 0) {
                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
        }
        // 0x19 is flags 0, 3 and 4. For example, a lastName notification sets 0x8: 0x8 & 0x19 is
        // nonzero but 0x8 & 0x15 is zero, so only the last name is read and rewritten.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModelJavaLangObjectNull) {
                    // read viewModel.lastName
                    viewModelLastName = viewModel.getLastName();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModelJavaLangObjectNull) {
                    // read viewModel.firstName
                    viewModelFirstName = viewModel.getFirstName();
                }
        }
        // The listeners are attached only on flag 4, so changing the view model or the validator
        // never re-adds them.
        if ((dirtyFlags & 0x10L) != 0) {

            this.vcoEtFirstNameUs.setOnFocusChangeListener(mCallback13);
            // The before and on-change hooks are null. The after hook runs validation, and the
            // inverse listener pushes the text into the view model, so each edit does both.
            TextViewBindingAdapter.setTextWatcher(this.vcoEtFirstNameUs, null, null, mCallback12, vcoEtFirstNameUsAttrChanged);
            this.vcoEtLastNameUs.setOnFocusChangeListener(mCallback15);
            TextViewBindingAdapter.setTextWatcher(this.vcoEtLastNameUs, null, null, mCallback14, vcoEtLastNameUsAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // With no view model, viewModelFirstName stays null and that null is written to the
            // field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.vcoEtFirstNameUs, viewModelFirstName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.vcoEtLastNameUs, viewModelLastName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {

        // Focus events, with id 2 for the first name and 4 for the last name. Both validate the
        // value held in the view model, not the text of the view.
        switch(sourceId) {
            case 2: {
                // viewModel
                AddressViewModel viewModel = mViewModel;
                // validator
                AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                validatorJavaLangObjectNull = (validator) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The event is ignored unless both the validator and the view model are present.
                if (validatorJavaLangObjectNull && viewModelJavaLangObjectNull) {

                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModel.getFirstName());
                }
                break;
            }
            case 4: {
                // viewModel
                AddressViewModel viewModel = mViewModel;
                // validator
                AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                validatorJavaLangObjectNull = (validator) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (validatorJavaLangObjectNull && viewModelJavaLangObjectNull) {

                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModel.getLastName());
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {

        // After-text events, with id 1 for the first name and 3 for the last name. The Editable
        // argument is not used; the name is read back from the view model instead.
        switch(sourceId) {
            case 1: {
                // viewModel
                AddressViewModel viewModel = mViewModel;
                // validator
                AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorJavaLangObjectNull = false;
                // viewModel.getFirstName()
                java.lang.String viewModelGetFirstName = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                validatorJavaLangObjectNull = (validator) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (validatorJavaLangObjectNull && viewModelJavaLangObjectNull) {

                    viewModelGetFirstName = viewModel.getFirstName();

                    validator.validateAfterTextChange(viewModelGetFirstName);
                }
                break;
            }
            case 3: {
                // viewModel
                AddressViewModel viewModel = mViewModel;
                // validator
                AddressRulesValidations validator = mValidator;
                // validator != null
                boolean validatorJavaLangObjectNull = false;
                // viewModel.getLastName()
                java.lang.String viewModelGetLastName = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                validatorJavaLangObjectNull = (validator) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (validatorJavaLangObjectNull && viewModelJavaLangObjectNull) {

                    viewModelGetLastName = viewModel.getLastName();

                    validator.validateAfterTextChange(viewModelGetLastName);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): validator
        flag 2 (0x4L): viewModel.firstName
        flag 3 (0x8L): viewModel.lastName
        flag 4 (0x10L): null
    flag mapping end*/

    @NonNull
    public static VcoAddressNameViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VcoAddressNameViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (VcoAddressNameViewBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.vco_address_name_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VcoAddressNameViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VcoAddressNameViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the root tag check
        // applies.
        return bind(inflater.inflate(R.layout.vco_address_name_view, null, false), bindingComponent);
    }
    @NonNull
    public static VcoAddressNameViewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VcoAddressNameViewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry the tag this layout's binding expects. Any other tag, including
        // null, throws a RuntimeException before any field is mapped.
        Object tag = view.getTag();
        if (!"layout/vco_address_name_view_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new VcoAddressNameViewBinding(bindingComponent, view);
    }
}
