/*
 * Connects an address form layout to an AddressViewModel and an AddressRulesValidations object in
 * both directions. Changes reported by the view model set bits in a dirty mask, and
 * executeBindings later copies only the affected values into the EditTexts and the container
 * visibility. Text the user types goes back through one inverse listener per field into the
 * matching view model setter. Text-change, after-text and focus events arrive as numbered
 * callbacks and are routed to the validator together with the view model's current value for that
 * field. The included name-view binding receives the same view model and validator and is
 * refreshed at the end of every pass.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.AfterTextChanged;
import android.databinding.generated.callback.OnFocusChangeListener;
import android.databinding.generated.callback.OnTextChanged;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.staples.R;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.vco.utils.AddressRulesValidations;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;
import com.pelvinex.checkout.widget.ClearableEditText;

/**
 * Acts as the listener target for all 27 numbered callbacks, so the three _internalCallback
 * methods must handle every source id passed to the callback objects built in the constructor.
 */
public class VcoFragmentAddressBrBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {
    /**
     * Describes the one included layout: the name view placed inside the root view, stored in slot
     * 11 of the 22-slot binding array.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps layout ids to binding-array slots 12 to 21 for views that are only looked up and never
     * receive bound values.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Null until setValidator is called; every validation callback checks for null and does
     * nothing while it is unset.
     */
    private AddressRulesValidations mValidator;
    /**
     * Read by the inner inverse listeners and the callback methods, and may be null; every reader
     * checks for null before calling it.
     */
    AddressViewModel mViewModel;
    private InverseBindingListener vcoAddressEtPhoneAttrChanged;
    private InverseBindingListener vcoAddressNumberAttrChanged;
    private InverseBindingListener vcoEtAddress3PointOfRefAttrChanged;
    private InverseBindingListener vcoEtAddressCityAttrChanged;
    private InverseBindingListener vcoEtAddressComplimentAttrChanged;
    private InverseBindingListener vcoEtAddressLine1AttrChanged;
    private InverseBindingListener vcoEtAddressNeighborhoodAttrChanged;
    private InverseBindingListener vcoEtAddressStateAttrChanged;
    private InverseBindingListener vcoEtAddressZipAttrChanged;
    /**
     * Bit layout: 1 whole view model, 2 included name binding, 4 validator, 8 postalCode, 16
     * containerVisibility, 32 line1, 64 complement, 128 line2, 256 line3, 512 city, 1024
     * stateProvinceCode, 2048 phone, 4096 full refresh. The starting value of -1 is replaced with
     * 4096 by the invalidateAll call at the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    public final ClearableEditText vcoAddressEtPhone;
    public final RelativeLayout vcoAddressForm;
    public final VcoAddressNameViewBinding vcoAddressNameLayout;
    public final EditText vcoAddressNumber;
    public final RelativeLayout vcoAddressRlContainer;
    public final TextInputLayout vcoAddressTilCep;
    public final TextInputLayout vcoAddressTilCity;
    public final TextInputLayout vcoAddressTilCompliment;
    public final TextInputLayout vcoAddressTilLine1;
    public final TextInputLayout vcoAddressTilNeighborhood;
    public final TextInputLayout vcoAddressTilPhone;
    public final TextInputLayout vcoAddressTilPof;
    public final TextInputLayout vcoAddressTilState;
    public final TextInputLayout vcoAddressTilStreetNumber;
    public final EditText vcoEtAddress3PointOfRef;
    public final EditText vcoEtAddressCity;
    public final EditText vcoEtAddressCompliment;
    public final EditText vcoEtAddressLine1;
    public final EditText vcoEtAddressNeighborhood;
    public final EditText vcoEtAddressState;
    public final EditText vcoEtAddressZip;
    public final RelativeLayout vcoRlAddressContainer;
    /**
     * Each callback object carries a source id, and this binding receives it back as the sourceId
     * of an _internalCallback method. Per field, the ids are after-text, focus and on-text in
     * turn: zip 1,2,3; line1 4,5,6; street number 7,8,9; complement 10,11,12; neighborhood
     * 13,14,15; point of reference 16,17,18; city 19,20,21; state 22,23,24; phone 25,26,27.
     */
    private final TextViewBindingAdapter.OnTextChanged mCallback99;
    private final View.OnFocusChangeListener mCallback98;
    private final View.OnFocusChangeListener mCallback95;
    private final TextViewBindingAdapter.AfterTextChanged mCallback94;
    private final TextViewBindingAdapter.AfterTextChanged mCallback97;
    private final TextViewBindingAdapter.OnTextChanged mCallback96;
    private final TextViewBindingAdapter.AfterTextChanged mCallback91;
    private final TextViewBindingAdapter.OnTextChanged mCallback93;
    private final View.OnFocusChangeListener mCallback92;
    private final TextViewBindingAdapter.OnTextChanged mCallback114;
    private final View.OnFocusChangeListener mCallback113;
    private final TextViewBindingAdapter.AfterTextChanged mCallback112;
    private final TextViewBindingAdapter.OnTextChanged mCallback111;
    private final View.OnFocusChangeListener mCallback110;
    private final TextViewBindingAdapter.OnTextChanged mCallback117;
    private final View.OnFocusChangeListener mCallback116;
    private final TextViewBindingAdapter.AfterTextChanged mCallback115;
    private final TextViewBindingAdapter.AfterTextChanged mCallback103;
    private final TextViewBindingAdapter.OnTextChanged mCallback102;
    private final View.OnFocusChangeListener mCallback101;
    private final TextViewBindingAdapter.AfterTextChanged mCallback100;
    private final TextViewBindingAdapter.AfterTextChanged mCallback109;
    private final TextViewBindingAdapter.OnTextChanged mCallback108;
    private final View.OnFocusChangeListener mCallback107;
    private final TextViewBindingAdapter.AfterTextChanged mCallback106;
    private final TextViewBindingAdapter.OnTextChanged mCallback105;
    private final View.OnFocusChangeListener mCallback104;

    /**
     * Inverse listener for the street-number field: it reads the EditText's text as a String and
     * stores it with setStreetNumber. It does nothing while no view model is set.
     */
    class StreetNumberChangeListener implements InverseBindingListener {
        StreetNumberChangeListener() {
        }

        public void onChange() {
            String streetNumber = TextViewBindingAdapter.getTextString(VcoFragmentAddressBrBinding.this.vcoAddressNumber);
            AddressViewModel viewModel = VcoFragmentAddressBrBinding.this.mViewModel;
            if (viewModel != null) {
                viewModel.setStreetNumber(streetNumber);
            }
        }
    }

    /**
     * Copies the first address line text into the view model through setLine1, skipping the copy
     * when the view model is null.
     */
    class Line1ChangeListener implements InverseBindingListener {
        Line1ChangeListener() {
        }

        public void onChange() {
            String fromAddress1 = TextViewBindingAdapter.getTextString(VcoFragmentAddressBrBinding.this.vcoEtAddressLine1);
            AddressViewModel viewModel = VcoFragmentAddressBrBinding.this.mViewModel;
            if (viewModel != null) {
                viewModel.setLine1(fromAddress1);
            }
        }
    }

    /**
     * Copies the complement field into setComplement on the view model; with no view model the
     * typed text is not stored anywhere.
     */
    class ComplementChangeListener implements InverseBindingListener {
        ComplementChangeListener() {
        }

        public void onChange() {
            String fromAddress2 = TextViewBindingAdapter.getTextString(VcoFragmentAddressBrBinding.this.vcoEtAddressCompliment);
            AddressViewModel viewModel = VcoFragmentAddressBrBinding.this.mViewModel;
            if (viewModel != null) {
                viewModel.setComplement(fromAddress2);
            }
        }
    }

    /**
     * Copies the neighborhood field's text into the view model's line2 property, so that field and
     * getLine2 refer to the same value.
     */
    class Line2ChangeListener implements InverseBindingListener {
        Line2ChangeListener() {
        }

        public void onChange() {
            String fromAddress3 = TextViewBindingAdapter.getTextString(VcoFragmentAddressBrBinding.this.vcoEtAddressNeighborhood);
            AddressViewModel viewModel = VcoFragmentAddressBrBinding.this.mViewModel;
            if (viewModel != null) {
                viewModel.setLine2(fromAddress3);
            }
        }
    }

    /**
     * Copies the zip field's text into setPostalCode, which is the property read back for the zip
     * field in executeBindings and in the validation callbacks.
     */
    class PostalCodeChangeListener implements InverseBindingListener {
        PostalCodeChangeListener() {
        }

        public void onChange() {
            String fromAddress4 = TextViewBindingAdapter.getTextString(VcoFragmentAddressBrBinding.this.vcoEtAddressZip);
            AddressViewModel viewModel = VcoFragmentAddressBrBinding.this.mViewModel;
            if (viewModel != null) {
                viewModel.setPostalCode(fromAddress4);
            }
        }
    }

    /**
     * Copies the phone field's text into setPhone; the phone view is a ClearableEditText but is
     * read the same way as the plain EditTexts.
     */
    class PhoneChangeListener implements InverseBindingListener {
        PhoneChangeListener() {
        }

        public void onChange() {
            String fromAddress5 = TextViewBindingAdapter.getTextString(VcoFragmentAddressBrBinding.this.vcoAddressEtPhone);
            AddressViewModel viewModel = VcoFragmentAddressBrBinding.this.mViewModel;
            if (viewModel != null) {
                viewModel.setPhone(fromAddress5);
            }
        }
    }

    /**
     * Copies the point-of-reference field into the view model's line3 property, matching the
     * getLine3 value shown in that field.
     */
    class Line3ChangeListener implements InverseBindingListener {
        Line3ChangeListener() {
        }

        public void onChange() {
            String fromAddress6 = TextViewBindingAdapter.getTextString(VcoFragmentAddressBrBinding.this.vcoEtAddress3PointOfRef);
            AddressViewModel viewModel = VcoFragmentAddressBrBinding.this.mViewModel;
            if (viewModel != null) {
                viewModel.setLine3(fromAddress6);
            }
        }
    }

    /**
     * Copies the city field's text into setCity when a view model is present.
     */
    class CityChangeListener implements InverseBindingListener {
        CityChangeListener() {
        }

        public void onChange() {
            String fromAddress7 = TextViewBindingAdapter.getTextString(VcoFragmentAddressBrBinding.this.vcoEtAddressCity);
            AddressViewModel viewModel = VcoFragmentAddressBrBinding.this.mViewModel;
            if (viewModel != null) {
                viewModel.setCity(fromAddress7);
            }
        }
    }

    /**
     * Copies the state field's text into setStateProvinceCode when a view model is present.
     */
    class StateChangeListener implements InverseBindingListener {
        StateChangeListener() {
        }

        public void onChange() {
            String fromAddress8 = TextViewBindingAdapter.getTextString(VcoFragmentAddressBrBinding.this.vcoEtAddressState);
            AddressViewModel viewModel = VcoFragmentAddressBrBinding.this.mViewModel;
            if (viewModel != null) {
                viewModel.setStateProvinceCode(fromAddress8);
            }
        }
    }

    static {
        // 22 is the total number of binding slots; the include entry places the name layout at
        // slot 11 under the root in slot 0.
        sIncludes = new IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[]{"vco_address_name_view"}, new int[]{11}, new int[]{R.layout.vco_address_name_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vco_address_rl_container, 12);
        sViewsWithIds.put(R.id.vco_address_til_cep, 13);
        sViewsWithIds.put(R.id.vco_address_til_line1, 14);
        sViewsWithIds.put(R.id.vco_address_til_street_number, 15);
        sViewsWithIds.put(R.id.vco_address_til_compliment, 16);
        sViewsWithIds.put(R.id.vco_address_til_neighborhood, 17);
        sViewsWithIds.put(R.id.vco_address_til_pof, 18);
        sViewsWithIds.put(R.id.vco_address_til_city, 19);
        sViewsWithIds.put(R.id.vco_address_til_state, 20);
        sViewsWithIds.put(R.id.vco_address_til_phone, 21);
    }

    /**
     * Views must be mapped before callbacks are built and before invalidateAll runs, because
     * executeBindings dereferences every field view and callback. The view passed in must already
     * carry the layout tag checked in bind.
     */
    public VcoFragmentAddressBrBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observed-object slots: slot 0 for the view model (see setViewModel)
        // and slot 1 for the included name binding (see onFieldChange).
        super(bindingComponent, root, 2);
        // Inverse listeners are created first so that the first executeBindings pass can attach
        // them with setTextWatcher.
        this.vcoAddressNumberAttrChanged = new StreetNumberChangeListener();
        this.vcoEtAddressLine1AttrChanged = new Line1ChangeListener();
        this.vcoEtAddressComplimentAttrChanged = new ComplementChangeListener();
        this.vcoEtAddressNeighborhoodAttrChanged = new Line2ChangeListener();
        this.vcoEtAddressZipAttrChanged = new PostalCodeChangeListener();
        this.vcoAddressEtPhoneAttrChanged = new PhoneChangeListener();
        this.vcoEtAddress3PointOfRefAttrChanged = new Line3ChangeListener();
        this.vcoEtAddressCityAttrChanged = new CityChangeListener();
        this.vcoEtAddressStateAttrChanged = new StateChangeListener();
        // Slot numbers used below follow the layout's binding order: 0 form root, 1 zip, 2 inner
        // container, 3 line1, 4 street number, 5 complement, 6 neighborhood, 7 point of reference,
        // 8 city, 9 state, 10 phone, 11 name include, 12 to 21 id-only views.
        Object[] bindings = VcoFragmentAddressBrBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.vcoAddressEtPhone = (ClearableEditText) bindings[10];
        // Each input view is tagged with a rule string from resources, replacing whatever tag the
        // layout gave it. The validator receives the View in focus callbacks and can read this tag
        // from it.
        this.vcoAddressEtPhone.setTag(root.getResources().getString(R.string.vco_rule_phone_number));
        this.vcoAddressForm = (RelativeLayout) bindings[0];
        // The two bound containers have their tags cleared, while the root view's tag is set by
        // setRootTag below.
        this.vcoAddressForm.setTag(null);
        this.vcoAddressNameLayout = (VcoAddressNameViewBinding) bindings[11];
        this.vcoAddressNumber = (EditText) bindings[4];
        this.vcoAddressNumber.setTag(root.getResources().getString(R.string.vco_rule_street_number));
        this.vcoAddressRlContainer = (RelativeLayout) bindings[12];
        this.vcoAddressTilCep = (TextInputLayout) bindings[13];
        this.vcoAddressTilCity = (TextInputLayout) bindings[19];
        this.vcoAddressTilCompliment = (TextInputLayout) bindings[16];
        this.vcoAddressTilLine1 = (TextInputLayout) bindings[14];
        this.vcoAddressTilNeighborhood = (TextInputLayout) bindings[17];
        this.vcoAddressTilPhone = (TextInputLayout) bindings[21];
        this.vcoAddressTilPof = (TextInputLayout) bindings[18];
        this.vcoAddressTilState = (TextInputLayout) bindings[20];
        this.vcoAddressTilStreetNumber = (TextInputLayout) bindings[15];
        this.vcoEtAddress3PointOfRef = (EditText) bindings[7];
        this.vcoEtAddress3PointOfRef.setTag(root.getResources().getString(R.string.vco_rule_line3));
        this.vcoEtAddressCity = (EditText) bindings[8];
        this.vcoEtAddressCity.setTag(root.getResources().getString(R.string.vco_rule_city));
        this.vcoEtAddressCompliment = (EditText) bindings[5];
        this.vcoEtAddressCompliment.setTag(root.getResources().getString(R.string.vco_rule_complement));
        this.vcoEtAddressLine1 = (EditText) bindings[3];
        this.vcoEtAddressLine1.setTag(root.getResources().getString(R.string.vco_rule_line1));
        this.vcoEtAddressNeighborhood = (EditText) bindings[6];
        this.vcoEtAddressNeighborhood.setTag(root.getResources().getString(R.string.vco_rule_line2));
        this.vcoEtAddressState = (EditText) bindings[9];
        this.vcoEtAddressState.setTag(root.getResources().getString(R.string.vco_rule_state));
        this.vcoEtAddressZip = (EditText) bindings[1];
        this.vcoEtAddressZip.setTag(root.getResources().getString(R.string.vco_rule_zip));
        this.vcoRlAddressContainer = (RelativeLayout) bindings[2];
        this.vcoRlAddressContainer.setTag(null);
        setRootTag(root);
        this.mCallback99 = new OnTextChanged(this, 9);
        this.mCallback98 = new OnFocusChangeListener(this, 8);
        this.mCallback95 = new OnFocusChangeListener(this, 5);
        this.mCallback94 = new AfterTextChanged(this, 4);
        this.mCallback97 = new AfterTextChanged(this, 7);
        this.mCallback96 = new OnTextChanged(this, 6);
        this.mCallback91 = new AfterTextChanged(this, 1);
        this.mCallback93 = new OnTextChanged(this, 3);
        this.mCallback92 = new OnFocusChangeListener(this, 2);
        this.mCallback114 = new OnTextChanged(this, 24);
        this.mCallback113 = new OnFocusChangeListener(this, 23);
        this.mCallback112 = new AfterTextChanged(this, 22);
        this.mCallback111 = new OnTextChanged(this, 21);
        this.mCallback110 = new OnFocusChangeListener(this, 20);
        this.mCallback117 = new OnTextChanged(this, 27);
        this.mCallback116 = new OnFocusChangeListener(this, 26);
        this.mCallback115 = new AfterTextChanged(this, 25);
        this.mCallback103 = new AfterTextChanged(this, 13);
        this.mCallback102 = new OnTextChanged(this, 12);
        this.mCallback101 = new OnFocusChangeListener(this, 11);
        this.mCallback100 = new AfterTextChanged(this, 10);
        this.mCallback109 = new AfterTextChanged(this, 19);
        this.mCallback108 = new OnTextChanged(this, 18);
        this.mCallback107 = new OnFocusChangeListener(this, 17);
        this.mCallback106 = new AfterTextChanged(this, 16);
        this.mCallback105 = new OnTextChanged(this, 15);
        this.mCallback104 = new OnFocusChangeListener(this, 14);
        // Schedules the first full bind, which attaches all listeners and copies every view model
        // value.
        invalidateAll();
    }

    /**
     * Assigns 4096 rather than OR-ing it in; 4096 alone is enough, because every mask tested in
     * executeBindings except 8185 includes that bit.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4096;
        }
        // The included binding is invalidated too, so a full refresh also reaches the name fields.
        this.vcoAddressNameLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has dirty bits or if the included name binding has its
     * own.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.vcoAddressNameLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for the viewModel and validator variable ids. Any other id is ignored and
     * returns false, so callers can tell whether this layout uses that variable.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                setViewModel((AddressViewModel) variable);
                break;
            case BR.validator:
                setValidator((AddressRulesValidations) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Registers the view model in observed slot 0, so its property-change notifications arrive
     * through onFieldChange with localFieldId 0. It then sets bit 1, which every view-model mask
     * includes, so the next pass re-reads all fields.
     */
    public void setViewModel(AddressViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public AddressViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The validator is not observed; only bit 4 is set. In executeBindings this just forwards it
     * to the included name binding, and the callbacks read mValidator directly each time.
     */
    public void setValidator(AddressRulesValidations Validator) {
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
     * localFieldId 0 is the view model registered in setViewModel and 1 is the included name
     * binding. Returning true means the notification marked something dirty and a rebind is
     * needed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AddressViewModel) object, fieldId);
            case 1:
                return onChangeVcoAddressNa((VcoAddressNameViewBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps each property id to its own bit, so only that field is re-read and re-set. There is no
     * case for streetNumber, so a streetNumber-only notification returns false: the street-number
     * field refreshes only on a whole-view-model change (bit 1) or a full refresh.
     */
    private boolean onChangeViewModel(AddressViewModel ViewModel, int fieldId) {
        if (fieldId != BR._all) {
            switch (fieldId) {
                case BR.containerVisibility:
                    synchronized (this) {
                        this.mDirtyFlags |= 16;
                    }
                    return true;
                case BR.complement:
                    synchronized (this) {
                        this.mDirtyFlags |= 64;
                    }
                    return true;
                case BR.city:
                    synchronized (this) {
                        this.mDirtyFlags |= 512;
                    }
                    return true;
                case BR.stateProvinceCode:
                    synchronized (this) {
                        this.mDirtyFlags |= 1024;
                    }
                    return true;
                case BR.postalCode:
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                    return true;
                case BR.phone:
                    synchronized (this) {
                        this.mDirtyFlags |= 2048;
                    }
                    return true;
                case BR.line3:
                    synchronized (this) {
                        this.mDirtyFlags |= 256;
                    }
                    return true;
                case BR.line2:
                    synchronized (this) {
                        this.mDirtyFlags |= 128;
                    }
                    return true;
                case BR.line1:
                    synchronized (this) {
                        this.mDirtyFlags |= 32;
                    }
                    return true;
                default:
                    return false;
            }
        }
        // BR._all, meaning every property changed, is treated like a new view model and sets bit
        // 1, which every field mask covers.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Only a whole-object change of the included binding is recorded, as bit 2. No mask in
     * executeBindings tests bit 2, so marking it only triggers a pass that ends with the include's
     * executePendingBindings.
     */
    private boolean onChangeVcoAddressNa(VcoAddressNameViewBinding vcoAddressNameViewBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Runs the pass for the dirty bits collected since the previous pass. Values stay null, or 0
     * for visibility, when the view model is null, so removing the view model clears every field
     * and sets the container visibility to 0.
     */
    protected void executeBindings() {
        long dirtyFlags;
        String phoneAddressViewModel = null;
        // Flags are read and cleared under the lock, so a change reported while this pass runs
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddressViewModel viewModel = this.mViewModel;
        int viewModelContainerVisibility = 0;
        String viewModelComplement = null;
        String viewModelLine3 = null;
        String viewModelLine1 = null;
        String viewModelLine2 = null;
        String viewModelPostalCode = null;
        String viewModelCity = null;
        String viewModelStreetNumber = null;
        String viewModelStateProvinceCode = null;
        AddressRulesValidations validator = this.mValidator;
        // 8185 is the OR of bit 1, every single-property bit from 8 to 2048, and 4096. Only bits 2
        // and 4 are left out, and they need no view model getters.
        if ((dirtyFlags & 8185) != 0) {
            // Each getter runs only when its own bit, bit 1 or bit 4096 is set. Example: a city
            // notification sets 512; 512 & 4609 is nonzero, so getCity runs, while 512 & 4161 and
            // the other masks are zero and their getters are skipped.
            if ((dirtyFlags & 4161) != 0 && viewModel != null) {
                viewModelComplement = viewModel.getComplement();
            }
            if ((dirtyFlags & 4353) != 0 && viewModel != null) {
                viewModelLine3 = viewModel.getLine3();
            }
            if ((dirtyFlags & 4129) != 0 && viewModel != null) {
                viewModelLine1 = viewModel.getLine1();
            }
            if ((dirtyFlags & 4225) != 0 && viewModel != null) {
                viewModelLine2 = viewModel.getLine2();
            }
            if ((dirtyFlags & 4105) != 0 && viewModel != null) {
                viewModelPostalCode = viewModel.getPostalCode();
            }
            if ((dirtyFlags & 4609) != 0 && viewModel != null) {
                viewModelCity = viewModel.getCity();
            }
            // 4097 is just bit 1 plus 4096, since street number has no property bit of its own.
            if ((dirtyFlags & 4097) != 0 && viewModel != null) {
                viewModelStreetNumber = viewModel.getStreetNumber();
            }
            if ((dirtyFlags & 5121) != 0 && viewModel != null) {
                viewModelStateProvinceCode = viewModel.getStateProvinceCode();
            }
            if ((dirtyFlags & 4113) != 0 && viewModel != null) {
                viewModelContainerVisibility = viewModel.getContainerVisibility();
            }
            if ((dirtyFlags & 6145) != 0 && viewModel != null) {
                phoneAddressViewModel = viewModel.getPhone();
            }
        }
        // Listeners are attached only on a full refresh, which happens once from the constructor
        // unless invalidateAll is called again. Each field gets its focus callback, its on-text
        // and after-text callbacks and its inverse listener; the before-text slot is null.
        if ((dirtyFlags & 4096) != 0) {
            this.vcoAddressEtPhone.setOnFocusChangeListener(this.mCallback116);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, this.mCallback117, this.mCallback115, this.vcoAddressEtPhoneAttrChanged);
            this.vcoAddressNumber.setOnFocusChangeListener(this.mCallback98);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressNumber, null, this.mCallback99, this.mCallback97, this.vcoAddressNumberAttrChanged);
            this.vcoEtAddress3PointOfRef.setOnFocusChangeListener(this.mCallback107);
            TextViewBindingAdapter.setTextWatcher(this.vcoEtAddress3PointOfRef, null, this.mCallback108, this.mCallback106, this.vcoEtAddress3PointOfRefAttrChanged);
            this.vcoEtAddressCity.setOnFocusChangeListener(this.mCallback110);
            TextViewBindingAdapter.setTextWatcher(this.vcoEtAddressCity, null, this.mCallback111, this.mCallback109, this.vcoEtAddressCityAttrChanged);
            this.vcoEtAddressCompliment.setOnFocusChangeListener(this.mCallback101);
            TextViewBindingAdapter.setTextWatcher(this.vcoEtAddressCompliment, null, this.mCallback102, this.mCallback100, this.vcoEtAddressComplimentAttrChanged);
            this.vcoEtAddressLine1.setOnFocusChangeListener(this.mCallback95);
            TextViewBindingAdapter.setTextWatcher(this.vcoEtAddressLine1, null, this.mCallback96, this.mCallback94, this.vcoEtAddressLine1AttrChanged);
            this.vcoEtAddressNeighborhood.setOnFocusChangeListener(this.mCallback104);
            TextViewBindingAdapter.setTextWatcher(this.vcoEtAddressNeighborhood, null, this.mCallback105, this.mCallback103, this.vcoEtAddressNeighborhoodAttrChanged);
            this.vcoEtAddressState.setOnFocusChangeListener(this.mCallback113);
            TextViewBindingAdapter.setTextWatcher(this.vcoEtAddressState, null, this.mCallback114, this.mCallback112, this.vcoEtAddressStateAttrChanged);
            this.vcoEtAddressZip.setOnFocusChangeListener(this.mCallback92);
            TextViewBindingAdapter.setTextWatcher(this.vcoEtAddressZip, null, this.mCallback93, this.mCallback91, this.vcoEtAddressZipAttrChanged);
        }
        // Setter blocks use the same masks as the getter reads above, so each view is written only
        // when its value was just read.
        if ((dirtyFlags & 6145) != 0) {
            TextViewBindingAdapter.setText(this.vcoAddressEtPhone, phoneAddressViewModel);
        }
        // 4100 is the validator bit plus 4096, so the include gets the validator again after
        // setValidator or a full refresh.
        if ((dirtyFlags & 4100) != 0) {
            this.vcoAddressNameLayout.setValidator(validator);
        }
        // Bit 1 also passes the view model to the included name binding, so a new view model
        // reaches both layouts in the same pass.
        if ((dirtyFlags & 4097) != 0) {
            this.vcoAddressNameLayout.setViewModel(viewModel);
            TextViewBindingAdapter.setText(this.vcoAddressNumber, viewModelStreetNumber);
        }
        if ((dirtyFlags & 4353) != 0) {
            TextViewBindingAdapter.setText(this.vcoEtAddress3PointOfRef, viewModelLine3);
        }
        if ((dirtyFlags & 4609) != 0) {
            TextViewBindingAdapter.setText(this.vcoEtAddressCity, viewModelCity);
        }
        if ((dirtyFlags & 4161) != 0) {
            TextViewBindingAdapter.setText(this.vcoEtAddressCompliment, viewModelComplement);
        }
        if ((dirtyFlags & 4129) != 0) {
            TextViewBindingAdapter.setText(this.vcoEtAddressLine1, viewModelLine1);
        }
        if ((dirtyFlags & 4225) != 0) {
            TextViewBindingAdapter.setText(this.vcoEtAddressNeighborhood, viewModelLine2);
        }
        if ((dirtyFlags & 5121) != 0) {
            TextViewBindingAdapter.setText(this.vcoEtAddressState, viewModelStateProvinceCode);
        }
        if ((dirtyFlags & 4105) != 0) {
            TextViewBindingAdapter.setText(this.vcoEtAddressZip, viewModelPostalCode);
        }
        // The value is passed straight to setVisibility, so getContainerVisibility must return a
        // View visibility constant.
        if ((dirtyFlags & 4113) != 0) {
            this.vcoRlAddressContainer.setVisibility(viewModelContainerVisibility);
        }
        // Runs on every pass, whatever the dirty bits, so pending changes in the included name
        // binding are applied along with this layout's.
        this.vcoAddressNameLayout.executePendingBindings();
    }

    /**
     * Handles on-text events for source ids 3, 6, 9, 12, 15, 18, 21, 24 and 27, one per field. The
     * CharSequence and position arguments are not used. Each case passes the value the view model
     * currently holds for that field to validateOnTextChange, and only when both the validator and
     * the view model are set.
     */
    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence s, int start, int before, int count) {
        boolean go;
        boolean go2 = true;
        switch (sourceId) {
            // go is true when a validator exists, and go2 ends up false when there is no view
            // model; the call runs only when both hold. go2 starts as true and only one case runs
            // per call, so it never carries over between fields.
            case 3:
                AddressViewModel addressViewModel = this.mViewModel;
                AddressRulesValidations validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateOnTextChange(addressViewModel.getPostalCode());
                    return;
                }
                return;
            // Source 6 is the first address line; the value comes from getLine1, not from the text
            // argument.
            case 6:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateOnTextChange(addressViewModel.getLine1());
                    return;
                }
                return;
            // Source 9 is the street-number field.
            case 9:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateOnTextChange(addressViewModel.getStreetNumber());
                    return;
                }
                return;
            // Source 12 is the complement field.
            case 12:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateOnTextChange(addressViewModel.getComplement());
                    return;
                }
                return;
            // Source 15 is the neighborhood field, validated through getLine2.
            case 15:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateOnTextChange(addressViewModel.getLine2());
                    return;
                }
                return;
            // Source 18 is the point-of-reference field, validated through getLine3.
            case 18:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateOnTextChange(addressViewModel.getLine3());
                    return;
                }
                return;
            // Source 21 is the city field.
            case 21:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateOnTextChange(addressViewModel.getCity());
                    return;
                }
                return;
            // Source 24 is the state field, validated through getStateProvinceCode.
            case 24:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateOnTextChange(addressViewModel.getStateProvinceCode());
                    return;
                }
                return;
            // Source 27 is the phone field.
            case 27:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateOnTextChange(addressViewModel.getPhone());
                    return;
                }
                return;
            // Ids not attached to an on-text callback fall through here and are ignored.
            default:
                return;
        }
    }

    /**
     * Handles focus events for ids 2, 5, 8, 11, 14, 17, 20, 23 and 26. It forwards the focused
     * View, the has-focus flag and the view model's value for that field to validateOnFocusChange.
     * The View carries the rule-string tag set in the constructor.
     */
    public final void _internalCallbackOnFocusChange(int sourceId, View callbackArg_0, boolean callbackArg_1) {
        boolean go;
        boolean go2 = true;
        switch (sourceId) {
            // Source 2 is the zip field, validated with getPostalCode.
            case 2:
                AddressViewModel addressViewModel = this.mViewModel;
                AddressRulesValidations validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, addressViewModel.getPostalCode());
                    return;
                }
                return;
            // Source 5 is the first address line.
            case 5:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, addressViewModel.getLine1());
                    return;
                }
                return;
            // Source 8 is the street-number field.
            case 8:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, addressViewModel.getStreetNumber());
                    return;
                }
                return;
            // Source 11 is the complement field.
            case 11:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, addressViewModel.getComplement());
                    return;
                }
                return;
            // Source 14 is the neighborhood field, paired with getLine2.
            case 14:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, addressViewModel.getLine2());
                    return;
                }
                return;
            // Source 17 is the point-of-reference field, paired with getLine3.
            case 17:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, addressViewModel.getLine3());
                    return;
                }
                return;
            // Source 20 is the city field.
            case 20:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, addressViewModel.getCity());
                    return;
                }
                return;
            // Source 23 is the state field.
            case 23:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, addressViewModel.getStateProvinceCode());
                    return;
                }
                return;
            // Source 26 is the phone field.
            case 26:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, addressViewModel.getPhone());
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Handles after-text events for ids 1, 4, 7, 10, 13, 16, 19, 22 and 25. The Editable argument
     * is ignored; validateAfterTextChange receives the view model's value for that field. Nothing
     * runs while the validator or the view model is null.
     */
    public final void _internalCallbackAfterTextChanged(int sourceId, Editable callbackArg_0) {
        boolean go;
        boolean go2 = true;
        switch (sourceId) {
            // Source 1 is the zip field.
            case 1:
                AddressViewModel addressViewModel = this.mViewModel;
                AddressRulesValidations validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateAfterTextChange(addressViewModel.getPostalCode());
                    return;
                }
                return;
            // Source 4 is the first address line.
            case 4:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateAfterTextChange(addressViewModel.getLine1());
                    return;
                }
                return;
            // Source 7 is the street-number field.
            case 7:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateAfterTextChange(addressViewModel.getStreetNumber());
                    return;
                }
                return;
            // Source 10 is the complement field.
            case 10:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateAfterTextChange(addressViewModel.getComplement());
                    return;
                }
                return;
            // Source 13 is the neighborhood field.
            case 13:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateAfterTextChange(addressViewModel.getLine2());
                    return;
                }
                return;
            // Source 16 is the point-of-reference field.
            case 16:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateAfterTextChange(addressViewModel.getLine3());
                    return;
                }
                return;
            // Source 19 is the city field.
            case 19:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateAfterTextChange(addressViewModel.getCity());
                    return;
                }
                return;
            // Source 22 is the state field.
            case 22:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateAfterTextChange(addressViewModel.getStateProvinceCode());
                    return;
                }
                return;
            // Source 25 is the phone field.
            case 25:
                addressViewModel = this.mViewModel;
                validator = this.mValidator;
                go = validator != null;
                if (addressViewModel == null) {
                    go2 = false;
                }
                if (go && go2) {
                    validator.validateAfterTextChange(addressViewModel.getPhone());
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Inflates the layout with the default binding component; root and attachToRoot are handed to
     * DataBindingUtil.inflate.
     */
    public static VcoFragmentAddressBrBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressBrBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (VcoFragmentAddressBrBinding) DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_br, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root view to
     * a hierarchy.
     */
    public static VcoFragmentAddressBrBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout directly and then goes through bind, so the root tag check applies here
     * as well.
     */
    public static VcoFragmentAddressBrBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.vco_fragment_address_br, null, false), bindingComponent);
    }

    public static VcoFragmentAddressBrBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view only if its tag names this layout, which is what the tag
     * check requires. Any other view, including one inflated from a different layout, throws a
     * RuntimeException that includes the tag it found.
     */
    public static VcoFragmentAddressBrBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/vco_fragment_address_br_0".equals(view.getTag())) {
            return new VcoFragmentAddressBrBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
