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

public class VcoFragmentAddressAuBinding
  extends ViewDataBinding
  implements AfterTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {
  /**
   * Table of included layouts for the 18 indexed views (0 to 17) that mapBindings resolves; only
   * the name view, at index 11, is registered in it.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(18);
  /**
   * Maps resource ids of views that carry no binding expressions to their slots 12 to 17 in the
   * bindings array, so mapBindings can find them by id instead of by tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public final ImageView vcoAddressBtnShowLine2;
  public final EditText vcoAddressEtCity;
  public final AutoCompleteTextView vcoAddressEtLine1;
  public final EditText vcoAddressEtLine2;
  public final ClearableEditText vcoAddressEtPhone;
  public final Spinner vcoAddressEtState;
  public final EditText vcoAddressEtZipcode;
  public final RelativeLayout vcoAddressForm;
  public final VcoAddressNameViewBinding vcoAddressIncludeNameLayout;
  public final ImageView vcoAddressIvEraseField;
  public final RelativeLayout vcoAddressRlContainer;
  public final TextInputLayout vcoAddressTilCity;
  public final TextInputLayout vcoAddressTilLine1;
  public final TextInputLayout vcoAddressTilLine2;
  public final TextInputLayout vcoAddressTilPhone;
  public final TextInputLayout vcoAddressTilZip;
  public final TextView vcoAddressTvStateHint;
  public final View vcoAddressVAnchorStateZip;
  private final View.OnFocusChangeListener mCallback357;
  private final TextViewBindingAdapter.AfterTextChanged mCallback350;
  private final View.OnFocusChangeListener mCallback351;
  private final TextViewBindingAdapter.AfterTextChanged mCallback352;
  private final View.OnFocusChangeListener mCallback353;
  private final TextViewBindingAdapter.AfterTextChanged mCallback354;
  private final View.OnFocusChangeListener mCallback355;
  private final TextViewBindingAdapter.AfterTextChanged mCallback356;
  private final View.OnFocusChangeListener mCallback346;
  private final TextViewBindingAdapter.OnTextChanged mCallback347;
  private final View.OnClickListener mCallback348;
  private final View.OnClickListener mCallback349;
  private final TextViewBindingAdapter.AfterTextChanged mCallback345;
  /**
   * Pending-update bits: 0x1 view model, 0x2 included layout, 0x4 validator, 0x8 line1, 0x10
   * showAddressLine2, 0x20 line2, 0x40 city, 0x80 showSpinnerHint, 0x100 stateProvinceCode, 0x200
   * postalCode, 0x400 phone, 0x800 full rebind; the constructor's invalidateAll replaces the
   * initial all-ones value with 0x800.
   */
  private long mDirtyFlags = -1L;
  private AddressRulesValidations mValidator;
  AddressViewModel mViewModel;
  /**
   * Two-way binding for the city field: reads the field's current text and writes it into the view
   * model; the edit is dropped when no view model is set.
   */
  private InverseBindingListener vcoAddressEtCityAttrChanged = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      String city = TextViewBindingAdapter.getTextString(VcoFragmentAddressAuBinding.this.vcoAddressEtCity);
      AddressViewModel viewModel = VcoFragmentAddressAuBinding.this.mViewModel;
      if (viewModel != null) {
        viewModel.setCity(city);
      }
    }
  };
  private InverseBindingListener vcoAddressEtLine1AttrChanged = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      String line1 = TextViewBindingAdapter.getTextString(VcoFragmentAddressAuBinding.this.vcoAddressEtLine1);
      AddressViewModel viewModel = VcoFragmentAddressAuBinding.this.mViewModel;
      if (viewModel != null) {
        viewModel.setLine1(line1);
      }
    }
  };
  private InverseBindingListener vcoAddressEtLine2AttrChanged = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      String line2 = TextViewBindingAdapter.getTextString(VcoFragmentAddressAuBinding.this.vcoAddressEtLine2);
      AddressViewModel viewModel = VcoFragmentAddressAuBinding.this.mViewModel;
      if (viewModel != null) {
        viewModel.setLine2(line2);
      }
    }
  };
  private InverseBindingListener vcoAddressEtPhoneAttrChanged = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      String phone = TextViewBindingAdapter.getTextString(VcoFragmentAddressAuBinding.this.vcoAddressEtPhone);
      AddressViewModel viewModel = VcoFragmentAddressAuBinding.this.mViewModel;
      if (viewModel != null) {
        viewModel.setPhone(phone);
      }
    }
  };
  /**
   * Unlike the text fields, the state value comes from the spinner's selection through
   * AddressViewModel.spinnerSelectedValue, and this listener is handed to bindSpinnerData rather
   * than to a text watcher.
   */
  private InverseBindingListener vcoAddressEtStateAttrChanged = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      String stateProvinceCode = AddressViewModel.spinnerSelectedValue(VcoFragmentAddressAuBinding.this.vcoAddressEtState);
      AddressViewModel viewModel = VcoFragmentAddressAuBinding.this.mViewModel;
      if (viewModel != null) {
        viewModel.setStateProvinceCode(stateProvinceCode);
      }
    }
  };
  private InverseBindingListener vcoAddressEtZipcodeAttrChanged = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      String postalCode = TextViewBindingAdapter.getTextString(VcoFragmentAddressAuBinding.this.vcoAddressEtZipcode);
      AddressViewModel viewModel = VcoFragmentAddressAuBinding.this.mViewModel;
      if (viewModel != null) {
        viewModel.setPostalCode(postalCode);
      }
    }
  };
  
  static
  {
    // The included name view sits inside root view 0 and occupies slot 11 of the bindings array.
    sIncludes.setIncludes(0, new String[] { "vco_address_name_view" }, new int[] { 11 }, new int[] { R.layout.vco_address_name_view });
    sViewsWithIds.put(R.id.vco_address_rl_container, 12);
    sViewsWithIds.put(R.id.vco_address_til_line1, 13);
    sViewsWithIds.put(R.id.vco_address_til_city, 14);
    sViewsWithIds.put(R.id.vco_address_v_anchorStateZip, 15);
    sViewsWithIds.put(R.id.vco_address_til_zip, 16);
    sViewsWithIds.put(R.id.vco_address_til_phone, 17);
  }
  
  public VcoFragmentAddressAuBinding(DataBindingComponent bindingComponent, View view)
  {
    // The 2 is the number of observable local fields: id 0 is the view model, id 1 is the included
    // name binding, both routed through onFieldChange.
    super(bindingComponent, view, 2);
    // Resolves all 18 views in one pass; the positional casts below depend on these indexes
    // matching the layout.
    Object[] bindings = mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds);
    vcoAddressBtnShowLine2 = ((ImageView)bindings[2]);
    vcoAddressBtnShowLine2.setTag(null);
    vcoAddressEtCity = ((EditText)bindings[6]);
    // Each input's binding tag is replaced with its rule string resource, so after mapBindings the
    // field's tag holds that rule name.
    vcoAddressEtCity.setTag(view.getResources().getString(R.string.vco_rule_city));
    vcoAddressEtLine1 = ((AutoCompleteTextView)bindings[1]);
    vcoAddressEtLine1.setTag(view.getResources().getString(R.string.vco_rule_line1));
    vcoAddressEtLine2 = ((EditText)bindings[5]);
    vcoAddressEtLine2.setTag(view.getResources().getString(R.string.vco_rule_line2));
    vcoAddressEtPhone = ((ClearableEditText)bindings[10]);
    vcoAddressEtPhone.setTag(view.getResources().getString(R.string.vco_rule_phone_number));
    vcoAddressEtState = ((Spinner)bindings[8]);
    vcoAddressEtState.setTag(view.getResources().getString(R.string.vco_rule_state));
    vcoAddressEtZipcode = ((EditText)bindings[9]);
    vcoAddressEtZipcode.setTag(view.getResources().getString(R.string.vco_rule_zip));
    vcoAddressForm = ((RelativeLayout)bindings[0]);
    vcoAddressForm.setTag(null);
    vcoAddressIncludeNameLayout = ((VcoAddressNameViewBinding)bindings[11]);
    vcoAddressIvEraseField = ((ImageView)bindings[3]);
    vcoAddressIvEraseField.setTag(null);
    vcoAddressRlContainer = ((RelativeLayout)bindings[12]);
    vcoAddressTilCity = ((TextInputLayout)bindings[14]);
    vcoAddressTilLine1 = ((TextInputLayout)bindings[13]);
    vcoAddressTilLine2 = ((TextInputLayout)bindings[4]);
    vcoAddressTilLine2.setTag(null);
    vcoAddressTilPhone = ((TextInputLayout)bindings[17]);
    vcoAddressTilZip = ((TextInputLayout)bindings[16]);
    vcoAddressTvStateHint = ((TextView)bindings[7]);
    vcoAddressTvStateHint.setTag(null);
    vcoAddressVAnchorStateZip = ((View)bindings[15]);
    // Marks the root so this binding can be looked up from the view later.
    setRootTag(view);
    mCallback357 = new OnFocusChangeListener(this, 13);
    mCallback350 = new AfterTextChanged(this, 6);
    mCallback351 = new OnFocusChangeListener(this, 7);
    mCallback352 = new AfterTextChanged(this, 8);
    mCallback353 = new OnFocusChangeListener(this, 9);
    mCallback354 = new AfterTextChanged(this, 10);
    mCallback355 = new OnFocusChangeListener(this, 11);
    mCallback356 = new AfterTextChanged(this, 12);
    mCallback346 = new OnFocusChangeListener(this, 2);
    mCallback347 = new OnTextChanged(this, 3);
    mCallback348 = new OnClickListener(this, 4);
    mCallback349 = new OnClickListener(this, 5);
    mCallback345 = new AfterTextChanged(this, 1);
    // Sets only the 0x800 bit, and every mask in executeBindings includes 0x800, so the first pass
    // attaches all listeners and writes every field.
    invalidateAll();
  }
  
  public static VcoFragmentAddressAuBinding bind(View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * The root must carry the tag the layout gives its data-bound root; any other view is rejected
   * with a RuntimeException rather than bound with wrong indexes.
   */
  public static VcoFragmentAddressAuBinding bind(View view, DataBindingComponent bindingComponent)
  {
    if (!"layout/vco_fragment_address_au_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new VcoFragmentAddressAuBinding(bindingComponent, view);
  }
  
  public static VcoFragmentAddressAuBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static VcoFragmentAddressAuBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent)
  {
    // Inflates without a parent and without attaching, so the caller is responsible for adding the
    // root to a hierarchy.
    return bind(inflater.inflate(R.layout.vco_fragment_address_au, null, false), bindingComponent);
  }
  
  public static VcoFragmentAddressAuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  public static VcoFragmentAddressAuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent)
  {
    // DataBindingUtil creates the binding itself, which ends in the same constructor via this
    // layout's id.
    return (VcoFragmentAddressAuBinding)DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_au, root, attachToRoot, bindingComponent);
  }
  
  /**
   * Shared handler for the five after-text callbacks: the id picks which view-model field is
   * validated, and the validator receives the view model's copy of the text rather than the
   * Editable; nothing happens until both a validator and a view model are set.
   */
  @Override
  public final void _internalCallbackAfterTextChanged(int callbackId, Editable editable)
  {
    switch (callbackId)
    {
    case 1: 
      {
        AddressViewModel viewModel = mViewModel;
        AddressRulesValidations validator = mValidator;
        if (validator != null && viewModel != null) {
          validator.validateAfterTextChange(viewModel.getLine1());
        }
        break;
      }
    case 6: 
      {
        AddressViewModel viewModel = mViewModel;
        AddressRulesValidations validator = mValidator;
        if (validator != null && viewModel != null) {
          validator.validateAfterTextChange(viewModel.getLine2());
        }
        break;
      }
    case 8: 
      {
        AddressViewModel viewModel = mViewModel;
        AddressRulesValidations validator = mValidator;
        if (validator != null && viewModel != null) {
          validator.validateAfterTextChange(viewModel.getCity());
        }
        break;
      }
    case 10: 
      {
        AddressViewModel viewModel = mViewModel;
        AddressRulesValidations validator = mValidator;
        if (validator != null && viewModel != null) {
          validator.validateAfterTextChange(viewModel.getPostalCode());
        }
        break;
      }
    case 12: 
      {
        AddressViewModel viewModel = mViewModel;
        AddressRulesValidations validator = mValidator;
        if (validator != null && viewModel != null) {
          validator.validateAfterTextChange(viewModel.getPhone());
        }
        break;
      }
    default: 
      break;
    }
  }
  
  @Override
  public final void _internalCallbackOnClick(int callbackId, View view)
  {
    switch (callbackId)
    {
    case 4: 
      {
        AddressViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.setShowAddressLine2(true);
        }
        break;
      }
    case 5: 
      {
        AddressViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.clearLine1Data();
        }
        break;
      }
    default: 
      break;
    }
  }
  
  @Override
  public final void _internalCallbackOnFocusChange(int callbackId, View view, boolean hasFocus)
  {
    switch (callbackId)
    {
    case 2: 
      {
        AddressViewModel viewModel = mViewModel;
        AddressRulesValidations validator = mValidator;
        if (validator != null && viewModel != null) {
          validator.validateOnFocusChange(view, hasFocus, viewModel.getLine1());
        }
        break;
      }
    case 7: 
      {
        AddressViewModel viewModel = mViewModel;
        AddressRulesValidations validator = mValidator;
        if (validator != null && viewModel != null) {
          validator.validateOnFocusChange(view, hasFocus, viewModel.getLine2());
        }
        break;
      }
    case 9: 
      {
        AddressViewModel viewModel = mViewModel;
        AddressRulesValidations validator = mValidator;
        if (validator != null && viewModel != null) {
          validator.validateOnFocusChange(view, hasFocus, viewModel.getCity());
        }
        break;
      }
    case 11: 
      {
        AddressViewModel viewModel = mViewModel;
        AddressRulesValidations validator = mValidator;
        if (validator != null && viewModel != null) {
          validator.validateOnFocusChange(view, hasFocus, viewModel.getPostalCode());
        }
        break;
      }
    case 13: 
      {
        AddressViewModel viewModel = mViewModel;
        AddressRulesValidations validator = mValidator;
        if (validator != null && viewModel != null) {
          validator.validateOnFocusChange(view, hasFocus, viewModel.getPhone());
        }
        break;
      }
    default: 
      break;
    }
  }
  
  @Override
  public final void _internalCallbackOnTextChanged(int callbackId, CharSequence text, int start, int before, int count)
  {
    // Only address line 1 has a text-changed callback, so the id is not checked.
    AddressViewModel viewModel = mViewModel;
    AddressRulesValidations validator = mValidator;
    if (validator != null && viewModel != null) {
      validator.validateOnTextChange(viewModel.getLine1());
    }
  }
  
  public AddressRulesValidations getValidator()
  {
    return mValidator;
  }
  
  public AddressViewModel getViewModel()
  {
    return mViewModel;
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    // Checks this binding's own bits first and only falls back to the included binding when none
    // are set.
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return vcoAddressIncludeNameLayout.hasPendingBindings();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns rather than ORs, discarding any partial bits, since 0x800 already forces every
      // field to rebind.
      mDirtyFlags = 2048L;
    }
    vcoAddressIncludeNameLayout.invalidateAll();
    requestRebind();
  }
  
  /**
   * Marks only bit 0x4, so a new validator is forwarded to the included name binding without
   * re-reading any address field.
   */
  public void setValidator(AddressRulesValidations validator)
  {
    mValidator = validator;
    synchronized (this)
    {
      mDirtyFlags |= 0x4;
    }
    notifyPropertyChanged(BR.validator);
    super.requestRebind();
  }
  
  public void setViewModel(AddressViewModel viewModel)
  {
    // Registers the new view model as observable field 0 before storing it, so its property
    // notifications reach onChangeViewModel; passing null leaves nothing observed and the next
    // pass clears the fields.
    updateRegistration(0, viewModel);
    mViewModel = viewModel;
    synchronized (this)
    {
      mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  
  /**
   * Generic entry for layout variables; returns false for any id other than validator or viewModel
   * so the caller knows it was not applied.
   */
  @Override
  public boolean setVariable(int variableId, Object value)
  {
    boolean handled = true;
    switch (variableId)
    {
    case BR.validator: 
      setValidator((AddressRulesValidations)value);
      break;
    case BR.viewModel: 
      setViewModel((AddressViewModel)value);
      break;
    default: 
      handled = false;
      break;
    }
    return handled;
  }
  
  /**
   * Local field 0 is the view model registered in setViewModel and 1 is the included name binding;
   * a true result tells the base class to schedule a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    case 0: 
      return onChangeViewModel((AddressViewModel)object, fieldId);
    case 1: 
      return onChangeVcoAddressIn((VcoAddressNameViewBinding)object, fieldId);
    default: 
      return false;
    }
  }
  
  /**
   * Turns a view-model property notification into its dirty bit; for example a BR.city
   * notification sets 0x40, and the next pass matches 0xc41-style masks containing 0x40 to rewrite
   * only the city field. Unknown property ids return false and cause no rebind.
   */
  private boolean onChangeViewModel(AddressViewModel viewModel, int fieldId)
  {
    boolean changed = true;
    switch (fieldId)
    {
    case BR._all: 
      synchronized (this)
      {
        mDirtyFlags |= 0x1L;
        break;
      }
    case BR.city: 
      synchronized (this)
      {
        mDirtyFlags |= 0x40L;
        break;
      }
    case BR.line1: 
      synchronized (this)
      {
        mDirtyFlags |= 0x8L;
        break;
      }
    case BR.line2: 
      synchronized (this)
      {
        mDirtyFlags |= 0x20L;
        break;
      }
    case BR.phone: 
      synchronized (this)
      {
        mDirtyFlags |= 0x400L;
        break;
      }
    case BR.postalCode: 
      synchronized (this)
      {
        mDirtyFlags |= 0x200L;
        break;
      }
    case BR.showAddressLine2: 
      synchronized (this)
      {
        mDirtyFlags |= 0x10L;
        break;
      }
    case BR.showSpinnerHint: 
      synchronized (this)
      {
        mDirtyFlags |= 0x80L;
        break;
      }
    case BR.stateProvinceCode: 
      synchronized (this)
      {
        mDirtyFlags |= 0x100L;
        break;
      }
    default: 
      changed = false;
      break;
    }
    return changed;
  }
  
  /**
   * Only a whole-object change of the included binding sets a bit (0x2); individual properties of
   * it are ignored here.
   */
  private boolean onChangeVcoAddressIn(VcoAddressNameViewBinding binding, int fieldId)
  {
    boolean changed;
    switch (fieldId)
    {
    case BR._all: 
      synchronized (this)
      {
        mDirtyFlags |= 0x2L;
        changed = true;
        break;
      }
    default: 
      changed = false;
      break;
    }
    return changed;
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // Snapshots and clears the flags under the lock, so a change arriving while views are being
      // updated sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    AddressViewModel viewModel = mViewModel;
    AddressRulesValidations validator = mValidator;
    int stateHintVisibility = 0;
    String stateProvinceCode = null;
    String line1 = null;
    String city = null;
    String postalCode = null;
    int showLine2Visibility;
    String line2;
    String phone;
    int line2Visibility;
    // Bit 0x1 is the view model, 0x4 the validator and 0x800 the initial full binding.
    if ((0xff9L & dirtyFlags) != 0L)
    {
      // Each mask is the field's own bit plus 0x1 (view model replaced) and 0x800 (full rebind);
      // for a phone-only change, flags 0x400 match 0xc01 here and at the phone setText below,
      // while the other fields are left untouched.
      if ((0xc01L & dirtyFlags) != 0L && viewModel != null) {
        phone = viewModel.getPhone();
      } else {
        phone = null;
      }
      if ((0x901L & dirtyFlags) != 0L && viewModel != null) {
        stateProvinceCode = viewModel.getStateProvinceCode();
      } else {
        stateProvinceCode = null;
      }
      if ((0x809L & dirtyFlags) != 0L && viewModel != null) {
        line1 = viewModel.getLine1();
      } else {
        line1 = null;
      }
      if ((0x821L & dirtyFlags) != 0L && viewModel != null) {
        line2 = viewModel.getLine2();
      } else {
        line2 = null;
      }
      // A missing view model counts as hint hidden, giving INVISIBLE, which keeps the hint's space
      // in the layout instead of collapsing it.
      if ((0x881L & dirtyFlags) != 0L)
      {
        boolean showSpinnerHint;
        if (viewModel != null) {
          showSpinnerHint = viewModel.isShowSpinnerHint();
        } else {
          showSpinnerHint = false;
        }
        if ((0x881L & dirtyFlags) != 0L)
        {
          if (showSpinnerHint) {
            dirtyFlags |= 0x2000L;
          } else {
            dirtyFlags |= 0x1000L;
          }
        }
        stateHintVisibility = showSpinnerHint ? View.VISIBLE : View.INVISIBLE;
      }
      if ((0x841L & dirtyFlags) != 0L && viewModel != null) {
        city = viewModel.getCity();
      }
      if ((0xa01L & dirtyFlags) != 0L && viewModel != null) {
        postalCode = viewModel.getPostalCode();
      }
      if ((0x811L & dirtyFlags) != 0L)
      {
        boolean showAddressLine2;
        if (viewModel != null) {
          showAddressLine2 = viewModel.isShowAddressLine2();
        } else {
          showAddressLine2 = false;
        }
        if ((0x811L & dirtyFlags) != 0L)
        {
          if (showAddressLine2) {
            dirtyFlags = dirtyFlags | 0x8000L | 0x20000L;
          } else {
            dirtyFlags = dirtyFlags | 0x4000L | 0x10000L;
          }
        }
        showLine2Visibility = showAddressLine2 ? View.GONE : View.VISIBLE;
        line2Visibility = showAddressLine2 ? View.VISIBLE : View.GONE;
      }
      else
      {
        showLine2Visibility = 0;
        line2Visibility = 0;
      }
    }
    else
    {
      // Reached when only the validator or included-layout bits are set; the defaults here are
      // never written to views because every view update below is guarded by a mask this case
      // cannot match.
      postalCode = null;
      line2Visibility = 0;
      city = null;
      line2 = null;
      showLine2Visibility = 0;
      phone = null;
      stateHintVisibility = 0;
    }
    // Listeners are attached once, on the full rebind; the text watchers combine the validator
    // callbacks with the inverse listeners that copy edits back into the view model.
    if ((0x800L & dirtyFlags) != 0L)
    {
      vcoAddressBtnShowLine2.setOnClickListener(mCallback348);
      vcoAddressEtCity.setOnFocusChangeListener(mCallback353);
      TextViewBindingAdapter.setTextWatcher(vcoAddressEtCity, null, null, mCallback352, vcoAddressEtCityAttrChanged);
      vcoAddressEtLine1.setOnFocusChangeListener(mCallback346);
      TextViewBindingAdapter.setTextWatcher(vcoAddressEtLine1, null, mCallback347, mCallback345, vcoAddressEtLine1AttrChanged);
      vcoAddressEtLine2.setOnFocusChangeListener(mCallback351);
      TextViewBindingAdapter.setTextWatcher(vcoAddressEtLine2, null, null, mCallback350, vcoAddressEtLine2AttrChanged);
      vcoAddressEtPhone.setOnFocusChangeListener(mCallback357);
      TextViewBindingAdapter.setTextWatcher(vcoAddressEtPhone, null, null, mCallback356, vcoAddressEtPhoneAttrChanged);
      vcoAddressEtZipcode.setOnFocusChangeListener(mCallback355);
      TextViewBindingAdapter.setTextWatcher(vcoAddressEtZipcode, null, null, mCallback354, vcoAddressEtZipcodeAttrChanged);
      vcoAddressIvEraseField.setOnClickListener(mCallback349);
    }
    if ((0x811L & dirtyFlags) != 0L)
    {
      vcoAddressBtnShowLine2.setVisibility(showLine2Visibility);
      vcoAddressEtLine2.setVisibility(line2Visibility);
      vcoAddressIvEraseField.setVisibility(line2Visibility);
      vcoAddressTilLine2.setVisibility(line2Visibility);
    }
    if ((0x841L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(vcoAddressEtCity, city);
    }
    if ((0x809L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(vcoAddressEtLine1, line1);
    }
    if ((0x821L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(vcoAddressEtLine2, line2);
    }
    if ((0xc01L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(vcoAddressEtPhone, phone);
    }
    if ((0x901L & dirtyFlags) != 0L) {
      // The spinner is given both the selected code and the state inverse listener, so selection
      // changes can flow back into the view model.
      AddressViewModel.bindSpinnerData(vcoAddressEtState, stateProvinceCode, vcoAddressEtStateAttrChanged);
    }
    if ((0xa01L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(vcoAddressEtZipcode, postalCode);
    }
    // The included name binding receives the same validator and view model as this form, each only
    // when its own bit or the full-rebind bit is set.
    if ((0x804L & dirtyFlags) != 0L) {
      vcoAddressIncludeNameLayout.setValidator(validator);
    }
    if ((0x801L & dirtyFlags) != 0L) {
      vcoAddressIncludeNameLayout.setViewModel(viewModel);
    }
    if ((0x881L & dirtyFlags) != 0L) {
      vcoAddressTvStateHint.setVisibility(stateHintVisibility);
    }
    // Runs the included binding's pending updates in the same pass, so the name fields refresh
    // together with the address fields.
    vcoAddressIncludeNameLayout.executePendingBindings();
  }
}
