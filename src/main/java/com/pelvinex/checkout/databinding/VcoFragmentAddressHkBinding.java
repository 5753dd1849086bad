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

import com.pelvinex.checkout.vco.utils.AddressRulesValidations;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;
import com.pelvinex.checkout.widget.ClearableEditText;

/**
 * Binds the address form to an AddressViewModel and an AddressRulesValidations. Each bit in
 * mDirtyFlags picks which views the next executeBindings pass refreshes.
 */
public class VcoFragmentAddressHkBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private InverseBindingListener cityChangeListener = new CityChangeListener(this);

    private InverseBindingListener line1ChangeListener = new Line1ChangeListener(this);

    private InverseBindingListener line2ChangeListener = new Line2ChangeListener(this);

    private InverseBindingListener phoneChangeListener = new PhoneChangeListener(this);

    private AddressRulesValidations mValidator;

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to the
     * full-rebind bit 256.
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
        // View 8 is the included name layout. Views 9 to 12 only get ids, so they are looked up
        // but never bound.
        sIncludes = new IncludedLayouts(13);
        int[] iArr = new int[]{8};
        int[] iArr2 = new int[]{R.layout.vco_address_name_view};
        String[] strArr = new String[]{"vco_address_name_view"};
        sIncludes.setIncludes(0, strArr, iArr, iArr2);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vco_address_rl_container, 9);
        sViewsWithIds.put(R.id.vco_address_til_line1, 10);
        sViewsWithIds.put(R.id.vco_address_til_city, 11);
        sViewsWithIds.put(R.id.vco_address_til_phone, 12);
    }

    public VcoFragmentAddressHkBinding(DataBindingComponent statusEntry, View view) {
        // Two observed slots: 0 is the view model and 1 is the included name layout, matching
        // onFieldChange.
        super(statusEntry, view, 2);
        Object[] objArr = mapBindings(statusEntry, view, 13, sIncludes, sViewsWithIds);
        this.comVisaCheckoutAddressNameLayout = (VcoAddressNameViewBinding) objArr[8];
        this.vcoAddressEtCity = (EditText) objArr[6];
        // Each input's tag is set to its rule string from resources. The focus callbacks hand this
        // same view to the validator.
        this.vcoAddressEtCity.setTag(view.getResources().getString(R.string.vco_rule_city));
        this.vcoAddressEtLine1 = (AutoCompleteTextView) objArr[1];
        this.vcoAddressEtLine1.setTag(view.getResources().getString(R.string.vco_rule_line1));
        this.vcoAddressEtLine2 = (EditText) objArr[5];
        this.vcoAddressEtLine2.setTag(view.getResources().getString(R.string.vco_rule_line2));
        this.vcoAddressEtPhone = (ClearableEditText) objArr[7];
        this.vcoAddressEtPhone.setTag(view.getResources().getString(R.string.vco_rule_phone_number));
        this.vcoAddressForm = (RelativeLayout) objArr[0];
        // Views that take no rule get their tag cleared.
        this.vcoAddressForm.setTag(null);
        this.vcoAddressIvEraseField = (ImageView) objArr[3];
        this.vcoAddressIvEraseField.setTag(null);
        this.vcoAddressIvLine2 = (ImageView) objArr[2];
        this.vcoAddressIvLine2.setTag(null);
        this.vcoAddressRlContainer = (RelativeLayout) objArr[9];
        this.vcoAddressTilCity = (TextInputLayout) objArr[11];
        this.vcoAddressTilLine1 = (TextInputLayout) objArr[10];
        this.vcoAddressTilLine2 = (TextInputLayout) objArr[4];
        this.vcoAddressTilLine2.setTag(null);
        this.vcoAddressTilPhone = (TextInputLayout) objArr[12];
        setRootTag(view);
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
        // Schedules the first full bind. No listener is attached to any view until that pass runs.
        invalidateAll();
    }

    /**
     * Only a whole-object change (field id 0) of the included layout is tracked. Bit 2 is never
     * tested in executeBindings, because the include rebinds itself at the end of each pass.
     */
    private boolean onChangeComVisaCheck(VcoAddressNameViewBinding vcoAddressNameViewBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModel(AddressViewModel addressViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == 23) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i == 24) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (i == 6) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (i == 29) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (i != 32) {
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

    /**
     * The view must be the root of vco_fragment_address_hk carrying exactly this tag. Any other
     * view, including one with a null tag, throws.
     */
    public static VcoFragmentAddressHkBinding bind(View view, DataBindingComponent statusEntry) {
        if ("layout/vco_fragment_address_hk_0".equals(view.getTag())) {
            return new VcoFragmentAddressHkBinding(statusEntry, view);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("view tag isn't correct on view:");
        sb.append(view.getTag());
        throw new RuntimeException(sb.toString());
    }

    public static VcoFragmentAddressHkBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressHkBinding inflate(LayoutInflater layoutInflater, DataBindingComponent statusEntry) {
        // Inflated with no parent, so the root gets no layout params from a container.
        return bind(layoutInflater.inflate(R.layout.vco_fragment_address_hk, null, false), statusEntry);
    }

    public static VcoFragmentAddressHkBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressHkBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, DataBindingComponent statusEntry) {
        return (VcoFragmentAddressHkBinding) DataBindingUtil.inflate(layoutInflater, R.layout.vco_fragment_address_hk, viewGroup, z, statusEntry);
    }

    @Override
    protected void executeBindings() {
        long j;
        boolean z;
        String str;
        String str2;
        String str3;
        int i;
        String str4;
        int i2;
        // Takes and clears the flags under the lock. A change that arrives mid-pass then sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddressViewModel addressViewModel = this.mViewModel;
        AddressRulesValidations addressRulesValidations = this.mValidator;
        String str5 = null;
        // Bit 256 requests a full rebind; the lower bits mark changed view model properties.
        if ((505 & j) != 0) {
            // Each mask is the property bit plus 1 (view model replaced) plus 256 (full rebind);
            // for phone, 128 + 1 + 256 = 385. With no view model, every text becomes null.
            str3 = ((j & 385) == 0 || addressViewModel == null) ? null : addressViewModel.getPhone();
            str2 = ((j & 265) == 0 || addressViewModel == null) ? null : addressViewModel.getLine1();
            str = ((j & 289) == 0 || addressViewModel == null) ? null : addressViewModel.getLine2();
            if (!((j & 321) == 0 || addressViewModel == null)) {
                str5 = addressViewModel.getCity();
            }
            z = ((j & 273) == 0 || addressViewModel == null) ? false : addressViewModel.isShowAddressLine2();
            if ((j & 273) != 0) {
                j = z ? j | 1024 | 4096 : j | 512 | 2048;
            }
            if (z) {
                i = 0;
            } else {
                i = 8;
            }
            if (z) {
                i2 = 8;
                str4 = str5;
            } else {
                i2 = 0;
                str4 = str5;
            }
        } else {
            str4 = null;
            z = false;
            str3 = null;
            str = null;
            str2 = null;
            i = 0;
            i2 = 0;
        }
        // The validator and view model are also passed down to the included name layout, each
        // under its own bit.
        if ((j & 260) != 0) {
            this.comVisaCheckoutAddressNameLayout.setValidator(addressRulesValidations);
        }
        if ((j & 257) != 0) {
            this.comVisaCheckoutAddressNameLayout.setViewModel(addressViewModel);
        }
        // Listeners are attached only on a full rebind. The inverse listeners copy typed text back
        // into the view model.
        if ((j & 256) != 0) {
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
        if ((j & 321) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtCity, str4);
        }
        if ((j & 265) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtLine1, str2);
        }
        if ((j & 289) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtLine2, str);
        }
        if ((j & 273) != 0) {
            this.vcoAddressEtLine2.setVisibility(i);
            this.vcoAddressIvEraseField.setVisibility(i);
            this.vcoAddressIvLine2.setVisibility(i2);
            this.vcoAddressTilLine2.setVisibility(i);
        }
        if ((j & 385) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtPhone, str3);
        }
        // Runs on every pass so the included layout flushes its own pending changes together with
        // this one.
        this.comVisaCheckoutAddressNameLayout.executePendingBindings();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        boolean z2 = true;
        if (i == 4) {
            AddressViewModel addressViewModel = this.mViewModel;
            if (addressViewModel == null) {
                z2 = false;
            }
            if (z2) {
                addressViewModel.setShowAddressLine2(true);
            }
        } else if (i == 5) {
            AddressViewModel addressViewModel2 = this.mViewModel;
            if (addressViewModel2 == null) {
                z2 = false;
            }
            if (z2) {
                addressViewModel2.clearLine1Data();
            }
        }
    }

    @Override
    public final void _internalCallbackOnFocusChange(int i, View view, boolean z) {
        if (i == 2) {
            AddressViewModel addressViewModel2 = this.mViewModel;
            AddressRulesValidations addressRulesValidations2 = this.mValidator;
            if (addressRulesValidations2 != null && addressViewModel2 != null) {
                addressRulesValidations2.validateOnFocusChange(view, z, addressViewModel2.getLine1());
            }
        } else if (i == 7) {
            AddressViewModel addressViewModel3 = this.mViewModel;
            AddressRulesValidations addressRulesValidations3 = this.mValidator;
            if (addressRulesValidations3 != null && addressViewModel3 != null) {
                addressRulesValidations3.validateOnFocusChange(view, z, addressViewModel3.getLine2());
            }
        } else if (i == 9) {
            AddressViewModel addressViewModel4 = this.mViewModel;
            AddressRulesValidations addressRulesValidations4 = this.mValidator;
            if (addressRulesValidations4 != null && addressViewModel4 != null) {
                addressRulesValidations4.validateOnFocusChange(view, z, addressViewModel4.getCity());
            }
        } else if (i == 11) {
            AddressViewModel addressViewModel5 = this.mViewModel;
            AddressRulesValidations addressRulesValidations5 = this.mValidator;
            if (addressRulesValidations5 != null && addressViewModel5 != null) {
                addressRulesValidations5.validateOnFocusChange(view, z, addressViewModel5.getPhone());
            }
        }
    }

    @Override
    public final void _internalCallbackAfterTextChanged(int i, Editable editable) {
        if (i == 1) {
            AddressViewModel addressViewModel2 = this.mViewModel;
            AddressRulesValidations addressRulesValidations = this.mValidator;
            if (addressRulesValidations != null && addressViewModel2 != null) {
                addressRulesValidations.validateAfterTextChange(addressViewModel2.getLine1());
            }
        } else if (i == 6) {
            AddressViewModel addressViewModel3 = this.mViewModel;
            AddressRulesValidations addressRulesValidations2 = this.mValidator;
            if (addressRulesValidations2 != null && addressViewModel3 != null) {
                addressRulesValidations2.validateAfterTextChange(addressViewModel3.getLine2());
            }
        } else if (i == 8) {
            AddressViewModel addressViewModel4 = this.mViewModel;
            AddressRulesValidations addressRulesValidations3 = this.mValidator;
            if (addressRulesValidations3 != null && addressViewModel4 != null) {
                addressRulesValidations3.validateAfterTextChange(addressViewModel4.getCity());
            }
        } else if (i == 10) {
            AddressViewModel addressViewModel5 = this.mViewModel;
            AddressRulesValidations addressRulesValidations4 = this.mValidator;
            if (addressRulesValidations4 != null && addressViewModel5 != null) {
                addressRulesValidations4.validateAfterTextChange(addressViewModel5.getPhone());
            }
        }
    }

    @Override
    public final void _internalCallbackOnTextChanged(int i, CharSequence charSequence, int i2, int i3, int i4) {
        AddressViewModel addressViewModel = this.mViewModel;
        AddressRulesValidations addressRulesValidations2 = this.mValidator;
        if (addressRulesValidations2 != null && addressViewModel != null) {
            addressRulesValidations2.validateOnTextChange(addressViewModel.getLine1());
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Assigns rather than ORs, since bit 256 alone covers every binding.
            this.mDirtyFlags = 256;
        }
        this.comVisaCheckoutAddressNameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeViewModel((AddressViewModel) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangeComVisaCheck((VcoAddressNameViewBinding) obj, i2);
    }

    public void setValidator(AddressRulesValidations addressRulesValidations) {
        this.mValidator = addressRulesValidations;
        synchronized (this) {
            // Bit 4 only refreshes the included layout's validator. This layout's callbacks read
            // mValidator directly when they fire.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setViewModel(AddressViewModel addressViewModel) {
        // Moves the property listener from the old model to the new one before the field changes.
        // A null model just unregisters it.
        updateRegistration(0, addressViewModel);
        this.mViewModel = addressViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public AddressRulesValidations getValidator() {
        return this.mValidator;
    }

    public AddressViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (40 == i) {
            setViewModel((AddressViewModel) obj);
        } else if (38 != i) {
            return false;
        } else {
            setValidator((AddressRulesValidations) obj);
        }
        return true;
    }
}
