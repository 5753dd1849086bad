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
 * The four listener interfaces let each numbered callback object built in the constructor call
 * back into this instance, where the source id picks the case in the matching _internalCallback
 * method.
 */
public class VcoFragmentAddressCnBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {
    /**
     * The root at slot 0 includes the name view layout, which lands in binding slot 10; 18 is the
     * total slot count also handed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(18);
    /**
     * Views that have IDs but no bound expressions, mapped to slots 11 to 17 so mapBindings still
     * stores them for the public fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * One inverse listener per editable field, each writing that field's text to the matching
     * view-model setter; all six are attached in executeBindings together with the field's text
     * watcher.
     */
    private InverseBindingListener cityListener = new VcoFragmentAddressCnBinding$1(this);
    private InverseBindingListener line1Listener = new VcoFragmentAddressCnBinding$2(this);
    private InverseBindingListener line2Listener = new VcoFragmentAddressCnBinding$3(this);
    private InverseBindingListener phoneListener = new VcoFragmentAddressCnBinding$4(this);
    private InverseBindingListener stateListener = new VcoFragmentAddressCnBinding$5(this);
    private InverseBindingListener zipListener = new VcoFragmentAddressCnBinding$6(this);
    private AddressRulesValidations mValidator;
    /**
     * Package-private rather than private because the inverse listener classes read it directly;
     * null until setViewModel is called.
     */
    AddressViewModel mViewModel;
    /**
     * Bits of pending work: 1 view model replaced, 2 included name view changed, 4 validator, 8
     * line1, 16 showAddressLine2, 32 line2, 64 city, 128 state/province, 256 postal code, 512
     * phone, 1024 full rebind. Starts as all ones; the constructor's invalidateAll then sets it to
     * exactly 1024.
     */
    private long mDirtyFlags = -1;
    public final VcoAddressNameViewBinding comVisaCheckoutAddressNameLayout;
    /**
     * These public view references come from fixed slots filled in the constructor; the six text
     * fields are the ones whose text is exchanged with the view model in both directions.
     */
    public final EditText vcoAddressEtCity;
    public final AutoCompleteTextView vcoAddressEtLine1;
    public final EditText vcoAddressEtLine2;
    public final ClearableEditText vcoAddressEtPhone;
    public final AutoCompleteTextView vcoAddressEtState;
    public final EditText vcoAddressEtZip;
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
     * Numbered callbacks created in the constructor; the number given there is the source id that
     * selects the case in the matching _internalCallback method.
     */
    private final TextViewBindingAdapter.AfterTextChanged zipTextCallback;
    private final View.OnFocusChangeListener zipFocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged phoneTextCallback;
    private final View.OnFocusChangeListener phoneFocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged cityTextCallback;
    private final View.OnFocusChangeListener cityFocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged stateTextCallback;
    private final View.OnFocusChangeListener stateFocusCallback;
    private final TextViewBindingAdapter.AfterTextChanged line1TextCallback;
    private final View.OnFocusChangeListener line1FocusCallback;
    private final TextViewBindingAdapter.OnTextChanged line1TextChangedCallback;
    private final View.OnClickListener line2ClickCallback;
    private final View.OnClickListener eraseClickCallback;
    private final TextViewBindingAdapter.AfterTextChanged line2TextCallback;
    private final View.OnFocusChangeListener line2FocusCallback;
    public final RelativeLayout vcoAddressForm;

    static {
        sIncludes.setIncludes(0, new String[]{"vco_address_name_view"}, new int[]{10}, new int[]{R.layout.vco_address_name_view});
        sViewsWithIds.put(R.id.vco_address_rl_container, 11);
        sViewsWithIds.put(R.id.vco_address_til_line1, 12);
        sViewsWithIds.put(R.id.vco_address_til_city, 13);
        sViewsWithIds.put(R.id.vco_address_v_anchor_state_zip, 14);
        sViewsWithIds.put(R.id.vco_address_til_state, 15);
        sViewsWithIds.put(R.id.vco_address_til_zip, 16);
        sViewsWithIds.put(R.id.vco_address_til_phone, 17);
    }

    public VcoFragmentAddressCnBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots: slot 0 watches the view model and slot 1
        // belongs to the included name view, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the inflated tree once and returns an array indexed by fixed view slot; the casts
        // below depend on the layout keeping those slot numbers.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.comVisaCheckoutAddressNameLayout = (VcoAddressNameViewBinding) bindings[10];
        this.vcoAddressEtCity = (EditText) bindings[6];
        this.vcoAddressEtCity.setTag(root.getResources().getString(R.string.vco_rule_city));
        this.vcoAddressEtLine1 = (AutoCompleteTextView) bindings[1];
        this.vcoAddressEtLine1.setTag(root.getResources().getString(R.string.vco_rule_line1));
        this.vcoAddressEtLine2 = (EditText) bindings[5];
        this.vcoAddressEtLine2.setTag(root.getResources().getString(R.string.vco_rule_line2));
        this.vcoAddressEtPhone = (ClearableEditText) bindings[9];
        this.vcoAddressEtPhone.setTag(root.getResources().getString(R.string.vco_rule_phone_number));
        this.vcoAddressEtState = (AutoCompleteTextView) bindings[7];
        this.vcoAddressEtState.setTag(root.getResources().getString(R.string.vco_rule_state));
        this.vcoAddressEtZip = (EditText) bindings[8];
        this.vcoAddressEtZip.setTag(root.getResources().getString(R.string.vco_rule_zip));
        this.vcoAddressForm = (RelativeLayout) bindings[0];
        this.vcoAddressForm.setTag(null);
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
        // Marks the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        this.zipTextCallback = new AfterTextChanged(this, 12);
        this.zipFocusCallback = new OnFocusChangeListener(this, 13);
        this.phoneTextCallback = new AfterTextChanged(this, 14);
        this.phoneFocusCallback = new OnFocusChangeListener(this, 15);
        this.cityTextCallback = new AfterTextChanged(this, 8);
        this.cityFocusCallback = new OnFocusChangeListener(this, 9);
        this.stateTextCallback = new AfterTextChanged(this, 10);
        this.stateFocusCallback = new OnFocusChangeListener(this, 11);
        this.line1TextCallback = new AfterTextChanged(this, 1);
        this.line1FocusCallback = new OnFocusChangeListener(this, 2);
        this.line1TextChangedCallback = new OnTextChanged(this, 3);
        this.line2ClickCallback = new OnClickListener(this, 4);
        this.eraseClickCallback = new OnClickListener(this, 5);
        this.line2TextCallback = new AfterTextChanged(this, 6);
        this.line2FocusCallback = new OnFocusChangeListener(this, 7);
        // Queues the first full pass, which attaches every listener and fills every field.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 1024 alone is enough because every mask tested in
            // executeBindings includes 0x400.
            this.mDirtyFlags = 1024;
        }
        // The included name view is invalidated as well, so it also refreshes fully.
        this.comVisaCheckoutAddressNameLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are read under the lock, and the included binding is asked separately, so
            // pending work in either one makes this return true.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.comVisaCheckoutAddressNameLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any variable id other than the validator and the view model, so a caller
     * can tell whether this layout accepts that variable.
     */
    public boolean setVariable(int variableId, Object variable) {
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

    public void setViewModel(AddressViewModel ViewModel) {
        // Moves observation slot 0 to the new view model so its property changes reach
        // onFieldChange; passing null just stops observing the old one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1 makes every view-model-backed field reload on the next pass, because each
            // field mask includes it.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public AddressViewModel getViewModel() {
        return this.mViewModel;
    }

    public void setValidator(AddressRulesValidations Validator) {
        // The validator is not observed, so only this setter marks a change for it. Bit 4 makes
        // the next pass hand the new validator to the name view.
        this.mValidator = Validator;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.validator);
        super.requestRebind();
    }

    public AddressRulesValidations getValidator() {
        return this.mValidator;
    }

    /**
     * Called when an observed slot reports a change; a true result requests a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AddressViewModel) object, fieldId);
            case 1:
                return onChangeComVisaCheck((VcoAddressNameViewBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps a view-model property id to its dirty bit. Example: a phone change sets 512, and
     * executeBindings then tests 512 against mask 0x601, reads getPhone and rewrites only the
     * phone field. BR._all sets bit 1 and so refreshes every field. Ids with no branch return
     * false and request nothing.
     */
    private boolean onChangeViewModel(AddressViewModel ViewModel, int fieldId) {
        boolean refreshView = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            refreshView = true;
        } else if (fieldId == BR.line1) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            refreshView = true;
        } else if (fieldId == BR.showAddressLine2) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            refreshView = true;
        } else if (fieldId == BR.line2) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            refreshView = true;
        } else if (fieldId == BR.city) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            refreshView = true;
        } else if (fieldId == BR.stateProvinceCode) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            refreshView = true;
        } else if (fieldId == BR.postalCode) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            refreshView = true;
        } else if (fieldId != BR.phone) {
            refreshView = false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            refreshView = true;
        }
        return refreshView;
    }

    /**
     * Only an all-properties change of the included binding is handled, by setting bit 2; any
     * other id returns false.
     */
    private boolean onChangeComVisaCheck(VcoAddressNameViewBinding ComVisaCheckout, int fieldId) {
        boolean changeHandled = true;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                    break;
                }
            default:
                changeHandled = false;
                break;
        }
        return changeHandled;
    }

    /**
     * Snapshots the flags and zeroes them under the lock. Changes that arrive mid-pass therefore
     * set fresh bits and trigger another pass instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into locals so the whole pass works against one view model and one validator.
        AddressViewModel viewModel = this.mViewModel;
        AddressRulesValidations validator = this.mValidator;
        String phone = null;
        String stateProvinceCode = null;
        String line1 = null;
        String line2 = null;
        String city = null;
        int line2Visibility = 0;
        String postalCode = null;
        int line2ButtonVisibility = 0;
        // 0x7f9 is every view-model bit plus 1024, leaving out 2 and 4, so a validator-only change
        // skips all getter calls.
        if ((dirtyFlags & 0x7f9L) != 0) {
            // Each getter runs only when its own bit, bit 1 or bit 1024 is set. With a null view
            // model the value stays null, and that null is what the field later receives.
            if ((dirtyFlags & 0x601L) != 0 && viewModel != null) {
                phone = viewModel.getPhone();
            }
            if ((dirtyFlags & 0x481L) != 0 && viewModel != null) {
                stateProvinceCode = viewModel.getStateProvinceCode();
            }
            if ((dirtyFlags & 0x409L) != 0 && viewModel != null) {
                line1 = viewModel.getLine1();
            }
            if ((dirtyFlags & 0x421L) != 0 && viewModel != null) {
                line2 = viewModel.getLine2();
            }
            if ((dirtyFlags & 0x441L) != 0 && viewModel != null) {
                city = viewModel.getCity();
            }
            if ((dirtyFlags & 0x501L) != 0 && viewModel != null) {
                postalCode = viewModel.getPostalCode();
            }
            if ((dirtyFlags & 0x411L) != 0) {
                boolean showAddressLine2;
                if (viewModel != null) {
                    showAddressLine2 = viewModel.isShowAddressLine2();
                } else {
                    showAddressLine2 = false;
                }
                if ((dirtyFlags & 0x411L) != 0) {
                    if (showAddressLine2) {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
                    }
                }
                if (showAddressLine2) {
                    line2Visibility = View.VISIBLE;
                } else {
                    line2Visibility = View.GONE;
                }
                line2ButtonVisibility = showAddressLine2 ? View.GONE : View.VISIBLE;
            }
        }
        // The name view receives the validator on bit 4 and the view model on bit 1, and both on a
        // full rebind.
        if ((dirtyFlags & 0x404L) != 0) {
            this.comVisaCheckoutAddressNameLayout.setValidator(validator);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            this.comVisaCheckoutAddressNameLayout.setViewModel(viewModel);
        }
        // Listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x400L) != 0) {
            // Focus callbacks route to _internalCallbackOnFocusChange, which validates the field's
            // view-model value whenever focus moves in or out.
            this.vcoAddressEtCity.setOnFocusChangeListener(this.cityFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtCity, null, null, this.cityTextCallback, this.cityListener);
            this.vcoAddressEtLine1.setOnFocusChangeListener(this.line1FocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine1, null, this.line1TextChangedCallback, this.line1TextCallback, this.line1Listener);
            this.vcoAddressEtLine2.setOnFocusChangeListener(this.line2FocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine2, null, null, this.line2TextCallback, this.line2Listener);
            this.vcoAddressEtPhone.setOnFocusChangeListener(this.phoneFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, null, this.phoneTextCallback, this.phoneListener);
            this.vcoAddressEtState.setOnFocusChangeListener(this.stateFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtState, null, null, this.stateTextCallback, this.stateListener);
            this.vcoAddressEtZip.setOnFocusChangeListener(this.zipFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtZip, null, null, this.zipTextCallback, this.zipListener);
            this.vcoAddressIvEraseField.setOnClickListener(this.eraseClickCallback);
            this.vcoAddressIvLine2.setOnClickListener(this.line2ClickCallback);
        }
        // Text is written only for dirty fields. Example: when the view model reports a city
        // change, bit 64 is set. 64 & 0x441 is nonzero, so only the city field is rewritten, while
        // 0x409, 0x421 and the other masks test zero.
        if ((dirtyFlags & 0x441L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtCity, city);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtLine1, line1);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtLine2, line2);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            this.vcoAddressEtLine2.setVisibility(line2Visibility);
            this.vcoAddressIvEraseField.setVisibility(line2Visibility);
            this.vcoAddressIvLine2.setVisibility(line2ButtonVisibility);
            this.vcoAddressTilLine2.setVisibility(line2Visibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtPhone, phone);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtState, stateProvinceCode);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtZip, postalCode);
        }
        // Runs on every pass whatever the flags, so the included name view flushes its own pending
        // work here too.
        this.comVisaCheckoutAddressNameLayout.executePendingBindings();
    }

    public final void _internalCallbackAfterTextChanged(int sourceId, Editable callbackArg_0) {
        switch (sourceId) {
            case 1:
                AddressViewModel addressViewModel = this.mViewModel;
                AddressRulesValidations addressRulesValidations = this.mValidator;
                if ((addressRulesValidations != null ? 1 : 0) == 0 || (addressViewModel == null ? 0 : 1) == 0) {
                    return;
                }
                addressRulesValidations.validateAfterTextChange(addressViewModel.getLine1());
                return;
            case 6:
                AddressViewModel addressViewModel2 = this.mViewModel;
                AddressRulesValidations addressRulesValidations2 = this.mValidator;
                if ((addressRulesValidations2 != null ? 1 : 0) == 0 || (addressViewModel2 == null ? 0 : 1) == 0) {
                    return;
                }
                addressRulesValidations2.validateAfterTextChange(addressViewModel2.getLine2());
                return;
            case 8:
                AddressViewModel addressViewModel3 = this.mViewModel;
                AddressRulesValidations addressRulesValidations3 = this.mValidator;
                if ((addressRulesValidations3 != null ? 1 : 0) == 0 || (addressViewModel3 == null ? 0 : 1) == 0) {
                    return;
                }
                addressRulesValidations3.validateAfterTextChange(addressViewModel3.getCity());
                return;
            case 10:
                AddressViewModel addressViewModel4 = this.mViewModel;
                AddressRulesValidations addressRulesValidations4 = this.mValidator;
                if ((addressRulesValidations4 != null ? 1 : 0) == 0 || (addressViewModel4 == null ? 0 : 1) == 0) {
                    return;
                }
                addressRulesValidations4.validateAfterTextChange(addressViewModel4.getStateProvinceCode());
                return;
            case 12:
                AddressViewModel addressViewModel5 = this.mViewModel;
                AddressRulesValidations addressRulesValidations5 = this.mValidator;
                if ((addressRulesValidations5 != null ? 1 : 0) == 0 || (addressViewModel5 == null ? 0 : 1) == 0) {
                    return;
                }
                addressRulesValidations5.validateAfterTextChange(addressViewModel5.getPostalCode());
                return;
            case 14:
                AddressViewModel addressViewModel6 = this.mViewModel;
                AddressRulesValidations addressRulesValidations6 = this.mValidator;
                if ((addressRulesValidations6 != null ? 1 : 0) == 0 || (addressViewModel6 == null ? 0 : 1) == 0) {
                    return;
                }
                addressRulesValidations6.validateAfterTextChange(addressViewModel6.getPhone());
                return;
            default:
                return;
        }
    }

    /**
     * Uses the same routing for focus changes (ids 2, 7, 9, 11, 13 and 15). It passes the view and
     * its has-focus flag together with the view model's value for that field, again only when
     * validator and view model are both set.
     */
    public final void _internalCallbackOnFocusChange(int sourceId, View callbackArg_0, boolean callbackArg_1) {
        switch (sourceId) {
            case 2:
                AddressViewModel addressViewModel = this.mViewModel;
                AddressRulesValidations addressRulesValidations = this.mValidator;
                if ((addressRulesValidations != null ? 1 : 0) == 0 || (addressViewModel == null ? 0 : 1) == 0) {
                    return;
                }
                addressRulesValidations.validateOnFocusChange(callbackArg_0, callbackArg_1, addressViewModel.getLine1());
                return;
            case 7:
                AddressViewModel addressViewModel2 = this.mViewModel;
                AddressRulesValidations addressRulesValidations2 = this.mValidator;
                if ((addressRulesValidations2 != null ? 1 : 0) == 0 || (addressViewModel2 == null ? 0 : 1) == 0) {
                    return;
                }
                addressRulesValidations2.validateOnFocusChange(callbackArg_0, callbackArg_1, addressViewModel2.getLine2());
                return;
            case 9:
                AddressViewModel addressViewModel3 = this.mViewModel;
                AddressRulesValidations addressRulesValidations3 = this.mValidator;
                if ((addressRulesValidations3 != null ? 1 : 0) == 0 || (addressViewModel3 == null ? 0 : 1) == 0) {
                    return;
                }
                addressRulesValidations3.validateOnFocusChange(callbackArg_0, callbackArg_1, addressViewModel3.getCity());
                return;
            case 11:
                AddressViewModel addressViewModel4 = this.mViewModel;
                AddressRulesValidations addressRulesValidations4 = this.mValidator;
                if ((addressRulesValidations4 != null ? 1 : 0) == 0 || (addressViewModel4 == null ? 0 : 1) == 0) {
                    return;
                }
                addressRulesValidations4.validateOnFocusChange(callbackArg_0, callbackArg_1, addressViewModel4.getStateProvinceCode());
                return;
            case 13:
                AddressViewModel addressViewModel5 = this.mViewModel;
                AddressRulesValidations addressRulesValidations5 = this.mValidator;
                if ((addressRulesValidations5 != null ? 1 : 0) == 0 || (addressViewModel5 == null ? 0 : 1) == 0) {
                    return;
                }
                addressRulesValidations5.validateOnFocusChange(callbackArg_0, callbackArg_1, addressViewModel5.getPostalCode());
                return;
            case 15:
                AddressViewModel addressViewModel6 = this.mViewModel;
                AddressRulesValidations addressRulesValidations6 = this.mValidator;
                if ((addressRulesValidations6 != null ? 1 : 0) == 0 || (addressViewModel6 == null ? 0 : 1) == 0) {
                    return;
                }
                addressRulesValidations6.validateOnFocusChange(callbackArg_0, callbackArg_1, addressViewModel6.getPhone());
                return;
            default:
                return;
        }
    }

    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        AddressViewModel addressViewModel = this.mViewModel;
        AddressRulesValidations addressRulesValidations = this.mValidator;
        if ((addressRulesValidations != null ? 1 : 0) != 0 && (addressViewModel == null ? 0 : 1) != 0) {
            addressRulesValidations.validateOnTextChange(addressViewModel.getLine1());
        }
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean viewModelNotNull = false;
        AddressViewModel addressViewModel;
        switch (sourceId) {
            case 4:
                addressViewModel = this.mViewModel;
                if (addressViewModel != null) {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    addressViewModel.setShowAddressLine2(true);
                    return;
                }
                return;
            case 5:
                addressViewModel = this.mViewModel;
                if (addressViewModel != null) {
                    viewModelNotNull = true;
                } else {
                    viewModelNotNull = false;
                }
                if (viewModelNotNull) {
                    addressViewModel.clearLine1Data();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * The overloads without a component use the default DataBindingComponent; this one may attach
     * the inflated view to root.
     */
    public static VcoFragmentAddressCnBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressCnBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (VcoFragmentAddressCnBinding) DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_cn, root, attachToRoot, bindingComponent);
    }

    public static VcoFragmentAddressCnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and then goes through bind, so the root tag check below still
     * applies.
     */
    public static VcoFragmentAddressCnBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.vco_fragment_address_cn, null, false), bindingComponent);
    }

    public static VcoFragmentAddressCnBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressCnBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including an untagged one, throws
        // rather than being bound with mismatched slot casts.
        if ("layout/vco_fragment_address_cn_0".equals(view.getTag())) {
            return new VcoFragmentAddressCnBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
