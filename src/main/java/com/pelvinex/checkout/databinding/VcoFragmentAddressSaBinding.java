/*
 * Binds the address-entry layout to an AddressViewModel and an AddressRulesValidations object,
 * keeping six text fields and the line-two visibility in step with the model. Property changes
 * from the model set bits in mDirtyFlags, requestRebind schedules executeBindings, and
 * executeBindings pushes only the dirty values into the views. Text edits flow back through the
 * six inverse-binding listeners into the model setters, while focus, text and click events arrive
 * as numbered callbacks that call the validator or the model. setViewModel and setValidator must
 * be called for these callbacks to do anything, because each one returns early when either object
 * is null.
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
 * Each implemented Listener interface receives events from the numbered callback objects built in
 * the constructor; the source id passed back selects which field the event belongs to.
 */
public class VcoFragmentAddressSaBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {
   /**
    * Describes the included name layout, which is placed at binding index 10 of the root layout.
    */
   private static final IncludedLayouts sIncludes;
   /**
    * Maps views that have an id but no binding expression to their binding indexes, 11 through 17,
    * so mapBindings can still find them.
    */
   private static final SparseIntArray sViewsWithIds;
   /**
    * Holds the validator; it is only read inside callbacks and during executeBindings, where it is
    * handed on to the included name layout.
    */
   private AddressRulesValidations mValidator;
   /**
    * Left package-private and read by the anonymous listeners through the outer instance, so they
    * always see the current model rather than the one present when they were made.
    */
   AddressViewModel mViewModel;
   /**
    * Inverse binding for the city field: takes the field's current text and writes it into the
    * model, so the model stays the source the validator reads. Nothing is stored while no model is
    * set.
    */
   private InverseBindingListener vcoAddressEtCityAttrChanged= new InverseBindingListener() {
      public void onChange() {
         String value = TextViewBindingAdapter.getTextString(vcoAddressEtCity);
         AddressViewModel viewModel = VcoFragmentAddressSaBinding.this.mViewModel;
         if((viewModel != null) != false) {
            viewModel.setCity(value);
         }
      }
   };
   /**
    * Same two-way pattern for address line one, written through setLine1.
    */
   private InverseBindingListener vcoAddressEtLine1AttrChanged= new InverseBindingListener() {
      public void onChange() {
         String value = TextViewBindingAdapter.getTextString(vcoAddressEtLine1);
         AddressViewModel viewModel = VcoFragmentAddressSaBinding.this.mViewModel;
         if((viewModel != null) != false) {
            viewModel.setLine1(value);
         }
      }
   };
   /**
    * Same two-way pattern for address line two, written through setLine2.
    */
   private InverseBindingListener vcoAddressEtLine2AttrChanged= new InverseBindingListener() {
      public void onChange() {
         String value = TextViewBindingAdapter.getTextString(vcoAddressEtLine2);
         AddressViewModel viewModel = VcoFragmentAddressSaBinding.this.mViewModel;
         if((viewModel != null) != false) {
            viewModel.setLine2(value);
         }
      }
   };
   /**
    * Same two-way pattern for the phone field, written through setPhone.
    */
   private InverseBindingListener vcoAddressEtPhoneAttrChanged= new InverseBindingListener() {
      public void onChange() {
         String value = TextViewBindingAdapter.getTextString(vcoAddressEtPhone);
         AddressViewModel viewModel = VcoFragmentAddressSaBinding.this.mViewModel;
         if((viewModel != null) != false) {
            viewModel.setPhone(value);
         }
      }
   };
   /**
    * The state field feeds setStateProvinceCode, so the model's name differs from the view's.
    */
   private InverseBindingListener vcoAddressEtStateAttrChanged= new InverseBindingListener() {
      public void onChange() {
         String value = TextViewBindingAdapter.getTextString(vcoAddressEtState);
         AddressViewModel viewModel = VcoFragmentAddressSaBinding.this.mViewModel;
         if((viewModel != null) != false) {
            viewModel.setStateProvinceCode(value);
         }
      }
   };
   /**
    * The zip field feeds setPostalCode.
    */
   private InverseBindingListener vcoAddressEtZipCodeAttrChanged= new InverseBindingListener() {
      public void onChange() {
         String value = TextViewBindingAdapter.getTextString(vcoAddressEtZipCode);
         AddressViewModel viewModel = VcoFragmentAddressSaBinding.this.mViewModel;
         if((viewModel != null) != false) {
            viewModel.setPostalCode(value);
         }
      }
   };
   public final EditText vcoAddressEtCity;
   public final AutoCompleteTextView vcoAddressEtLine1;
   public final EditText vcoAddressEtLine2;
   public final ClearableEditText vcoAddressEtPhone;
   public final EditText vcoAddressEtState;
   public final EditText vcoAddressEtZipCode;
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
    * The callback fields pair each source id with one event; the constructor comments list which
    * field and event each id stands for.
    */
   private final View.OnFocusChangeListener mCallback73;
   private final TextViewBindingAdapter.AfterTextChanged mCallback72;
   private final View.OnFocusChangeListener mCallback75;
   private final TextViewBindingAdapter.AfterTextChanged mCallback74;
   private final View.OnFocusChangeListener mCallback71;
   private final TextViewBindingAdapter.AfterTextChanged mCallback70;
   private final TextViewBindingAdapter.AfterTextChanged mCallback66;
   private final View.OnClickListener mCallback65;
   private final TextViewBindingAdapter.AfterTextChanged mCallback68;
   private final View.OnFocusChangeListener mCallback67;
   private final View.OnFocusChangeListener mCallback62;
   private final TextViewBindingAdapter.AfterTextChanged mCallback61;
   private final View.OnClickListener mCallback64;
   private final TextViewBindingAdapter.OnTextChanged mCallback63;
   private final View.OnFocusChangeListener mCallback69;
   /**
    * One bit per binding input: 1 view model, 2 name layout, 4 validator, 8 line1, 16
    * showAddressLine2, 32 line2, 64 city, 128 state, 256 postal code, 512 phone, and 1024 (0x400)
    * for a full rebind. Guarded by synchronized(this).
    */
   private long mDirtyFlags;

   static {
      // The layout has 18 bound views in all, which matches the count passed to mapBindings.
      IncludedLayouts includes = new IncludedLayouts(18);
      String[] includeLayouts = new String[]{"vco_address_name_view"};
      int[] includeIndexes = new int[]{10};
      int[] includeLayoutIds = new int[]{R.layout.vco_address_name_view};
      // Index 0 is the root form, so the include belongs to that view group.
      includes.setIncludes(0, includeLayouts, includeIndexes, includeLayoutIds);
      sIncludes = includes;
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.vco_address_rl_container, 11);
      sViewsWithIds.put(R.id.vco_address_til_line1, 12);
      sViewsWithIds.put(R.id.vco_address_til_city, 13);
      sViewsWithIds.put(R.id.vco_anchor_state_zip, 14);
      sViewsWithIds.put(R.id.vco_address_til_state, 15);
      sViewsWithIds.put(R.id.vco_address_til_zip, 16);
      sViewsWithIds.put(R.id.vco_address_til_phone, 17);
   }

   public VcoFragmentAddressSaBinding(DataBindingComponent bindingComponent, View root) {
      // The 2 reserves two observed local fields: 0 for the view model and 1 for the included name
      // binding, matching the cases in onFieldChange.
      super(bindingComponent, root, 2);
      // Starts with every bit set; invalidateAll at the end narrows this to the full-rebind bit.
      this.mDirtyFlags = -1L;
      // Returns the views by binding index, taken from the layout's binding tags and from
      // sViewsWithIds.
      Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
      EditText cityText = (EditText)bindings[6];
      this.vcoAddressEtCity = cityText;
      // Each edit text's binding tag is replaced with a rule string from resources rather than
      // cleared, so its tag afterwards holds that string.
      cityText.setTag(root.getResources().getString(R.string.vco_rule_city));
      AutoCompleteTextView line1Text = (AutoCompleteTextView)bindings[1];
      this.vcoAddressEtLine1 = line1Text;
      line1Text.setTag(root.getResources().getString(R.string.vco_rule_line1));
      EditText line2Text = (EditText)bindings[5];
      this.vcoAddressEtLine2 = line2Text;
      line2Text.setTag(root.getResources().getString(R.string.vco_rule_line2));
      ClearableEditText phoneText = (ClearableEditText)bindings[9];
      this.vcoAddressEtPhone = phoneText;
      phoneText.setTag(root.getResources().getString(R.string.vco_rule_phone_number));
      EditText stateText = (EditText)bindings[7];
      this.vcoAddressEtState = stateText;
      stateText.setTag(root.getResources().getString(R.string.vco_rule_state));
      EditText zipCodeText = (EditText)bindings[8];
      this.vcoAddressEtZipCode = zipCodeText;
      zipCodeText.setTag(root.getResources().getString(R.string.vco_rule_zip));
      RelativeLayout form = (RelativeLayout)bindings[0];
      this.vcoAddressForm = form;
      // Views without a rule string have their binding tags cleared to null once mapped.
      form.setTag(null);
      ImageView eraseFieldIcon = (ImageView)bindings[3];
      this.vcoAddressIvEraseField = eraseFieldIcon;
      eraseFieldIcon.setTag(null);
      ImageView showLine2Icon = (ImageView)bindings[2];
      this.vcoAddressIvShowLine2 = showLine2Icon;
      showLine2Icon.setTag(null);
      VcoAddressNameViewBinding nameLayout = (VcoAddressNameViewBinding)bindings[10];
      this.vcoAddressNameLayout = nameLayout;
      RelativeLayout container = (RelativeLayout)bindings[11];
      this.vcoAddressRlContainer = container;
      TextInputLayout cityLayout = (TextInputLayout)bindings[13];
      this.vcoAddressTilCity = cityLayout;
      TextInputLayout line1Layout = (TextInputLayout)bindings[12];
      this.vcoAddressTilLine1 = line1Layout;
      TextInputLayout line2Layout = (TextInputLayout)bindings[4];
      this.vcoAddressTilLine2 = line2Layout;
      line2Layout.setTag(null);
      TextInputLayout phoneLayout = (TextInputLayout)bindings[17];
      this.vcoAddressTilPhone = phoneLayout;
      TextInputLayout stateLayout = (TextInputLayout)bindings[15];
      this.vcoAddressTilState = stateLayout;
      TextInputLayout zipLayout = (TextInputLayout)bindings[16];
      this.vcoAddressTilZip = zipLayout;
      View stateZipAnchor = (View)bindings[14];
      this.vcoAnchorStateZip = stateZipAnchor;
      // Ties this binding object to the root view so DataBindingUtil can retrieve it later.
      this.setRootTag(root);
      // Source ids: 1, 2, 3 are line1 after-text, focus and on-text; 4 is the show-line2 click; 5
      // the erase click; 6 and 7 line2; 8 and 9 city; 10 and 11 state; 12 and 13 zip; 14 and 15
      // phone. Even ids above 5 are after-text, odd ids focus.
      OnFocusChangeListener zipCodeFocusCallback = new OnFocusChangeListener(this, 13);
      this.mCallback73 = zipCodeFocusCallback;
      AfterTextChanged zipCodeAfterTextCallback = new AfterTextChanged(this, 12);
      this.mCallback72 = zipCodeAfterTextCallback;
      OnFocusChangeListener phoneFocusCallback = new OnFocusChangeListener(this, 15);
      this.mCallback75 = phoneFocusCallback;
      AfterTextChanged phoneAfterTextCallback = new AfterTextChanged(this, 14);
      this.mCallback74 = phoneAfterTextCallback;
      OnFocusChangeListener stateFocusCallback = new OnFocusChangeListener(this, 11);
      this.mCallback71 = stateFocusCallback;
      AfterTextChanged stateAfterTextCallback = new AfterTextChanged(this, 10);
      this.mCallback70 = stateAfterTextCallback;
      AfterTextChanged line2AfterTextCallback = new AfterTextChanged(this, 6);
      this.mCallback66 = line2AfterTextCallback;
      OnClickListener eraseFieldClickCallback = new OnClickListener(this, 5);
      this.mCallback65 = eraseFieldClickCallback;
      AfterTextChanged cityAfterTextCallback = new AfterTextChanged(this, 8);
      this.mCallback68 = cityAfterTextCallback;
      OnFocusChangeListener line2FocusCallback = new OnFocusChangeListener(this, 7);
      this.mCallback67 = line2FocusCallback;
      OnFocusChangeListener line1FocusCallback = new OnFocusChangeListener(this, 2);
      this.mCallback62 = line1FocusCallback;
      AfterTextChanged line1AfterTextCallback = new AfterTextChanged(this, 1);
      this.mCallback61 = line1AfterTextCallback;
      OnClickListener showLine2ClickCallback = new OnClickListener(this, 4);
      this.mCallback64 = showLine2ClickCallback;
      OnTextChanged line1TextChangedCallback = new OnTextChanged(this, 3);
      this.mCallback63 = line1TextChangedCallback;
      OnFocusChangeListener cityFocusCallback = new OnFocusChangeListener(this, 9);
      this.mCallback69 = cityFocusCallback;
      // Sets the full-rebind bit and schedules the first executeBindings, which attaches all
      // listeners.
      this.invalidateAll();
   }

   public static VcoFragmentAddressSaBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   public static VcoFragmentAddressSaBinding bind(View view, DataBindingComponent bindingComponent) {
      // Rejects any view not inflated from this layout, such as one from another layout or a
      // layout variant, by comparing the root tag.
      if(!"layout/vco_fragment_address_sa_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new VcoFragmentAddressSaBinding(bindingComponent, view);
      }
   }

   public static VcoFragmentAddressSaBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static VcoFragmentAddressSaBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
      // Inflates with no parent, so layout params from a parent are not applied before bind checks
      // the tag.
      return bind(inflater.inflate(R.layout.vco_fragment_address_sa, null, false), bindingComponent);
   }

   public static VcoFragmentAddressSaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static VcoFragmentAddressSaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
      // DataBindingUtil creates the binding itself, so the returned object is this class only if
      // the layout maps to it; the cast relies on that.
      return (VcoFragmentAddressSaBinding)DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_sa, root, attachToRoot, bindingComponent);
   }

   /**
    * Only a whole-object change of the included name binding counts; it sets bit 2 and reports
    * true, and any specific field id is ignored and reports false.
    */
   private boolean onChangeVcoAddressNa(VcoAddressNameViewBinding binding, int fieldId) {
      boolean changed = false;
      synchronized(this) {
         if(fieldId == BR._all) {
            long flags = this.mDirtyFlags;
            long bit = 2L;
            this.mDirtyFlags = flags | bit;
            changed = true;
         }

         return changed;
      }
   }

   /**
    * Turns a model property notification into its dirty bit, for example BR.city sets 64; unknown
    * property ids return false so no rebind is asked for.
    */
   private boolean onChangeViewModel(AddressViewModel viewModel, int fieldId) {
      boolean result;
      synchronized(this) {
         boolean changed = true;
         switch(fieldId) {
         // A whole-object change sets bit 1, which every mask in executeBindings also tests, so
         // all model-derived values are read again.
         case BR._all:
            long allFlags = this.mDirtyFlags;
            long allBit = 1;
            this.mDirtyFlags = allFlags | allBit;
            break;
         case BR.city:
            long cityFlags = this.mDirtyFlags;
            long cityBit = 64;
            this.mDirtyFlags = cityFlags | cityBit;
            break;
         case BR.line1:
            long line1Flags = this.mDirtyFlags;
            long line1Bit = 8;
            this.mDirtyFlags = line1Flags | line1Bit;
            break;
         case BR.line2:
            long line2Flags = this.mDirtyFlags;
            long line2Bit = 32;
            this.mDirtyFlags = line2Flags | line2Bit;
            break;
         case BR.phone:
            long phoneFlags = this.mDirtyFlags;
            long phoneBit = 512;
            this.mDirtyFlags = phoneFlags | phoneBit;
            break;
         case BR.postalCode:
            long postalCodeFlags = this.mDirtyFlags;
            long postalCodeBit = 256;
            this.mDirtyFlags = postalCodeFlags | postalCodeBit;
            break;
         case BR.showAddressLine2:
            long showLine2Flags = this.mDirtyFlags;
            long showLine2Bit = 16;
            this.mDirtyFlags = showLine2Flags | showLine2Bit;
            break;
         case BR.stateProvinceCode:
            long stateFlags = this.mDirtyFlags;
            long stateBit = 128;
            this.mDirtyFlags = stateFlags | stateBit;
            break;
         default:
            changed = false;
         }

         result = changed;
      }

      return result;
   }

   /**
    * Takes and clears the dirty bits under the lock, so changes that arrive during the pass set
    * fresh bits for the next one instead of being lost.
    */
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      AddressViewModel viewModel = this.mViewModel;
      AddressRulesValidations validator = this.mValidator;
      String phone = null;
      String stateProvinceCode = null;
      String line1 = null;
      String line2 = null;
      String city = null;
      int line2Visibility = 0;
      String postalCode = null;
      int showLine2Visibility = 0;
      // 0x7f9 is the union of bits 1, 8 through 512 and 0x400; if none of them is set, for
      // instance when only the validator changed (bit 4), no model getter is called.
      if((0x7f9L & dirtyFlags) != 0L) {
         // Each mask is the field's own bit plus 0x400 and 1. After setCity the flags are 64, so
         // only 0x441 matches: city is read and set, and the other five fields keep their text.
         if((0x601L & dirtyFlags) != 0L && viewModel != null) {
            phone = viewModel.getPhone();
         }
         // 0x481 is bit 128 for stateProvinceCode, plus 0x400 and the whole-model bit 1.
         if((0x481L & dirtyFlags) != 0L && viewModel != null) {
            stateProvinceCode = viewModel.getStateProvinceCode();
         }
         // 0x409 covers line1 (bit 8), 0x421 line2 (bit 32), 0x441 city (bit 64) and 0x501 postal
         // code (bit 256).
         if((0x409L & dirtyFlags) != 0L && viewModel != null) {
            line1 = viewModel.getLine1();
         }
         if((0x421L & dirtyFlags) != 0L && viewModel != null) {
            line2 = viewModel.getLine2();
         }
         if((0x441L & dirtyFlags) != 0L && viewModel != null) {
            city = viewModel.getCity();
         }
         if((0x501L & dirtyFlags) != 0L && viewModel != null) {
            postalCode = viewModel.getPostalCode();
         }
         // 0x411 is the showAddressLine2 bit 16; with no model the flag counts as false, so line
         // two stays hidden and the show icon visible.
         if((0x411L & dirtyFlags) != 0L) {
            boolean showAddressLine2;
            if(viewModel != null) {
               showAddressLine2 = viewModel.isShowAddressLine2();
            } else {
               showAddressLine2 = false;
            }
            if((0x411L & dirtyFlags) != 0L) {
               if(showAddressLine2) {
                  dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
               } else {
                  dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
               }
            }
            // Line two, its layout and the erase icon share one visibility, while the show icon
            // takes the opposite: true gives VISIBLE for line two and GONE for the icon.
            if(showAddressLine2) {
               line2Visibility = View.VISIBLE;
            } else {
               line2Visibility = View.GONE;
            }
            showLine2Visibility = showAddressLine2 ? View.GONE : View.VISIBLE;
         }
      }

      // Listeners are attached only on the initial full bind.
      if((0x400L & dirtyFlags) != 0L) {
         this.vcoAddressEtCity.setOnFocusChangeListener(this.mCallback69);
         TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtCity, null, null, this.mCallback68, this.vcoAddressEtCityAttrChanged);
         this.vcoAddressEtLine1.setOnFocusChangeListener(this.mCallback62);
         TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine1, null, this.mCallback63, this.mCallback61, this.vcoAddressEtLine1AttrChanged);
         this.vcoAddressEtLine2.setOnFocusChangeListener(this.mCallback67);
         TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtLine2, null, null, this.mCallback66, this.vcoAddressEtLine2AttrChanged);
         this.vcoAddressEtPhone.setOnFocusChangeListener(this.mCallback75);
         TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, null, this.mCallback74, this.vcoAddressEtPhoneAttrChanged);
         this.vcoAddressEtState.setOnFocusChangeListener(this.mCallback71);
         TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtState, null, null, this.mCallback70, this.vcoAddressEtStateAttrChanged);
         this.vcoAddressEtZipCode.setOnFocusChangeListener(this.mCallback73);
         TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtZipCode, null, null, this.mCallback72, this.vcoAddressEtZipCodeAttrChanged);
         this.vcoAddressIvEraseField.setOnClickListener(this.mCallback65);
         this.vcoAddressIvShowLine2.setOnClickListener(this.mCallback64);
      }
      // Text is set only when the matching bit was dirty; with no model the value stays null and
      // is written to the field as null.
      if((0x441L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.vcoAddressEtCity, city);
      }
      if((0x409L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.vcoAddressEtLine1, line1);
      }
      if((0x421L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.vcoAddressEtLine2, line2);
      }
      // The four views are updated together, so the show icon and line two never appear or hide
      // out of step.
      if((0x411L & dirtyFlags) != 0L) {
         this.vcoAddressEtLine2.setVisibility(line2Visibility);
         this.vcoAddressIvEraseField.setVisibility(line2Visibility);
         this.vcoAddressIvShowLine2.setVisibility(showLine2Visibility);
         this.vcoAddressTilLine2.setVisibility(line2Visibility);
      }
      if((0x601L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.vcoAddressEtPhone, phone);
      }
      if((0x481L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.vcoAddressEtState, stateProvinceCode);
      }
      if((0x501L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.vcoAddressEtZipCode, postalCode);
      }
      // The validator (bit 4) and the model (bit 1) are passed to the included name layout
      // whenever either changes, including the full rebind.
      if((0x404L & dirtyFlags) != 0L) {
         this.vcoAddressNameLayout.setValidator(validator);
      }
      if((0x401L & dirtyFlags) != 0L) {
         this.vcoAddressNameLayout.setViewModel(viewModel);
      }
      // Runs the included binding right away, so the name fields update in the same pass as the
      // address fields.
      this.vcoAddressNameLayout.executePendingBindings();
   }

   /**
    * Reports pending work if either this binding's flags or the included binding still have
    * changes to apply.
    */
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return this.vcoAddressNameLayout.hasPendingBindings();
   }

   public void invalidateAll() {
      synchronized(this) {
         // Overwrites rather than ORs; 0x400 alone is enough because every mask in executeBindings
         // includes it.
         this.mDirtyFlags = 1024L;
      }

      // The included binding is invalidated too, so its pending flag is set before the rebind is
      // asked for.
      this.vcoAddressNameLayout.invalidateAll();
      this.requestRebind();
   }

   /**
    * The local field id comes from the registration slot: 0 is the view model, 1 the included name
    * binding.
    */
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = true;
      switch(localFieldId) {
      case 0:
         changed = this.onChangeViewModel((AddressViewModel)object, fieldId);
         break;
      case 1:
         changed = this.onChangeVcoAddressNa((VcoAddressNameViewBinding)object, fieldId);
         break;
      default:
         changed = false;
      }

      return changed;
   }

   /**
    * Handles after-text events for ids 1, 6, 8, 10, 12 and 14. Each reads the field value from the
    * model, not from the Editable, and does nothing when either the validator or the model is
    * missing.
    */
   public final void _internalCallbackAfterTextChanged(int sourceId, Editable editable) {
      boolean present = true;
      switch(sourceId) {
      case 1:
         AddressViewModel line1Model = this.mViewModel;
         AddressRulesValidations line1Validator = this.mValidator;
         // Both the validator and the model must be present; present is just the constant true
         // used in the comparison.
         if((line1Validator != null) != false && (line1Model != null) == present) {
            String line1 = line1Model.getLine1();
            line1Validator.validateAfterTextChange(line1);
            return;
         }
         break;
      case 6:
         AddressViewModel line2Model = this.mViewModel;
         AddressRulesValidations line2Validator = this.mValidator;
         if((line2Validator != null) != false && (line2Model != null) == present) {
            String line2 = line2Model.getLine2();
            line2Validator.validateAfterTextChange(line2);
            return;
         }
         break;
      case 8:
         AddressViewModel cityModel = this.mViewModel;
         AddressRulesValidations cityValidator = this.mValidator;
         if((cityValidator != null) != false && (cityModel != null) == present) {
            String city = cityModel.getCity();
            cityValidator.validateAfterTextChange(city);
            return;
         }
         break;
      case 10:
         AddressViewModel stateModel = this.mViewModel;
         AddressRulesValidations stateValidator = this.mValidator;
         if((stateValidator != null) != false && (stateModel != null) == present) {
            String stateProvinceCode = stateModel.getStateProvinceCode();
            stateValidator.validateAfterTextChange(stateProvinceCode);
            return;
         }
         break;
      case 12:
         AddressViewModel zipCodeModel = this.mViewModel;
         AddressRulesValidations zipCodeValidator = this.mValidator;
         if((zipCodeValidator != null) != false && (zipCodeModel != null) == present) {
            String postalCode = zipCodeModel.getPostalCode();
            zipCodeValidator.validateAfterTextChange(postalCode);
            return;
         }
         break;
      case 14:
         AddressViewModel phoneModel = this.mViewModel;
         AddressRulesValidations phoneValidator = this.mValidator;
         if((phoneValidator != null) != false && (phoneModel != null) == present) {
            String phone = phoneModel.getPhone();
            phoneValidator.validateAfterTextChange(phone);
            return;
         }
      }

   }

   /**
    * Handles the two icon clicks; when no model is set the click is ignored.
    */
   public final void _internalCallbackOnClick(int sourceId, View view) {
      boolean hasViewModel = false;
      boolean present = true;
      switch(sourceId) {
      case 4:
         AddressViewModel showLine2Model = this.mViewModel;
         if((showLine2Model != null) != false) {
            // Only ever turns line two on; if the model notifies showAddressLine2, bit 16 reruns
            // the visibility block and hides this icon.
            showLine2Model.setShowAddressLine2(present);
            return;
         }
         break;
      case 5:
         AddressViewModel eraseModel = this.mViewModel;
         if(eraseModel != null) {
            hasViewModel = present;
         }

         if(hasViewModel) {
            // The erase icon clears line-one data through the model; the fields change only
            // through whatever property notifications that call causes.
            eraseModel.clearLine1Data();
            return;
         }
      default:
      }

   }

   /**
    * Handles focus changes for ids 2, 7, 9, 11, 13 and 15, giving the validator the view, the new
    * focus state and the model's current value for that field.
    */
   public final void _internalCallbackOnFocusChange(int sourceId, View view, boolean hasFocus) {
      boolean present = true;
      switch(sourceId) {
      case 2:
         AddressViewModel line1Model = this.mViewModel;
         AddressRulesValidations line1Validator = this.mValidator;
         if((line1Validator != null) != false && (line1Model != null) == present) {
            String line1 = line1Model.getLine1();
            line1Validator.validateOnFocusChange(view, hasFocus, line1);
            return;
         }
         break;
      case 7:
         AddressViewModel line2Model = this.mViewModel;
         AddressRulesValidations line2Validator = this.mValidator;
         if((line2Validator != null) != false && (line2Model != null) == present) {
            String line2 = line2Model.getLine2();
            line2Validator.validateOnFocusChange(view, hasFocus, line2);
            return;
         }
         break;
      case 9:
         AddressViewModel cityModel = this.mViewModel;
         AddressRulesValidations cityValidator = this.mValidator;
         if((cityValidator != null) != false && (cityModel != null) == present) {
            String city = cityModel.getCity();
            cityValidator.validateOnFocusChange(view, hasFocus, city);
            return;
         }
         break;
      case 11:
         AddressViewModel stateModel = this.mViewModel;
         AddressRulesValidations stateValidator = this.mValidator;
         if((stateValidator != null) != false && (stateModel != null) == present) {
            String stateProvinceCode = stateModel.getStateProvinceCode();
            stateValidator.validateOnFocusChange(view, hasFocus, stateProvinceCode);
            return;
         }
         break;
      case 13:
         AddressViewModel zipCodeModel = this.mViewModel;
         AddressRulesValidations zipCodeValidator = this.mValidator;
         if((zipCodeValidator != null) != false && (zipCodeModel != null) == present) {
            String postalCode = zipCodeModel.getPostalCode();
            zipCodeValidator.validateOnFocusChange(view, hasFocus, postalCode);
            return;
         }
         break;
      case 15:
         AddressViewModel phoneModel = this.mViewModel;
         AddressRulesValidations phoneValidator = this.mValidator;
         if((phoneValidator != null) != false && (phoneModel != null) == present) {
            String phone = phoneModel.getPhone();
            phoneValidator.validateOnFocusChange(view, hasFocus, phone);
            return;
         }
      default:
      }

   }

   /**
    * Only line one has an on-text callback (id 3), so sourceId and the change positions are
    * ignored and line1 is always validated.
    */
   public final void _internalCallbackOnTextChanged(int sourceId, CharSequence text, int start, int before, int count) {
      AddressViewModel viewModel = this.mViewModel;
      AddressRulesValidations validator = this.mValidator;
      if((validator != null) != false && (viewModel != null) != false) {
         String line1 = viewModel.getLine1();
         validator.validateOnTextChange(line1);
      }

   }

   /**
    * The stored validator is read at once by the callbacks; bit 4 only makes the next
    * executeBindings pass it to the name layout.
    */
   public void setValidator(AddressRulesValidations validator) {
      this.mValidator = validator;
      synchronized(this) {
         long flags = this.mDirtyFlags;
         long bit = 4;
         this.mDirtyFlags = flags | bit;
      }

      this.notifyPropertyChanged(BR.validator);
      super.requestRebind();
   }

   public void setViewModel(AddressViewModel viewModel) {
      // Moves the observer to the new model under local field 0, so its property changes reach
      // onChangeViewModel; a null model just removes the previous registration.
      this.updateRegistration(0, viewModel);
      this.mViewModel = viewModel;
      synchronized(this) {
         long flags = this.mDirtyFlags;
         long bit = 1;
         // Bit 1 makes the next pass read every model getter, since each model mask includes it.
         this.mDirtyFlags = flags | bit;
      }

      this.notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
   }

   public AddressRulesValidations getValidator() {
      return this.mValidator;
   }

   public AddressViewModel getViewModel() {
      return this.mViewModel;
   }

   /**
    * Generic entry point used by DataBindingUtil and layouts; returns false for any variable id
    * other than validator or viewModel, and a value of the wrong type fails the cast.
    */
   public boolean setVariable(int variableId, Object value) {
      boolean handled = true;
      switch(variableId) {
      case BR.validator:
         AddressRulesValidations validator = (AddressRulesValidations)value;
         this.setValidator(validator);
         break;
      case BR.viewModel:
         AddressViewModel viewModel = (AddressViewModel)value;
         this.setViewModel(viewModel);
         break;
      default:
         handled = false;
      }

      return handled;
   }
}
