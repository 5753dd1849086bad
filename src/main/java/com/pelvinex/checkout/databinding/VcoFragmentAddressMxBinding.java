/*
 * Links an address form of ten text fields (street, exterior and interior number, postal code,
 * colony, municipality, city, state, point of reference and phone) to an AddressViewModel in both
 * directions, and sends their edit and focus events to an AddressRulesValidations. A change to a
 * view model property sets a bit in a dirty-flag mask. executeBindings reads and clears that mask
 * and copies only the affected values into the views. Typed text goes back through a per-field
 * InverseBindingListener into the matching view model setter. Each field's three event callbacks
 * carry numeric ids that the _internalCallback methods switch on to pick the value passed to the
 * validator.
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
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.staples.R;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.vco.utils.AddressRulesValidations;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;
import com.pelvinex.checkout.widget.ClearableEditText;

/**
 * Implements the three callback listener interfaces so that each per-field callback object built
 * in the constructor calls back into this instance with its own source id.
 */
public class VcoFragmentAddressMxBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnFocusChangeListener.Listener, OnTextChanged.Listener {

    /**
     * Describes the single included layout: root slot 0 hosts vco_address_name_view, and its
     * binding object is placed in slot 12 of the 24-slot array that mapBindings builds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no bound expressions, mapped to array slots 13 to 23 so the
     * constructor can pick out the TextInputLayouts and the inner container.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    public final EditText vcoAddressEtCity;
    public final AutoCompleteTextView vcoAddressEtColony;
    public final EditText vcoAddressEtExteriorNo;
    public final EditText vcoAddressEtInteriorNo;
    public final EditText vcoAddressEtMunicipality;
    public final ClearableEditText vcoAddressEtPhone;
    public final EditText vcoAddressEtPointOfRef;
    public final EditText vcoAddressEtState;
    public final EditText vcoAddressEtStreet;
    public final EditText vcoAddressEtZip;
    /**
     * Root view, found at slot 0.
     */
    public final RelativeLayout vcoAddressForm;
    /**
     * Binding of the included name layout. invalidateAll, hasPendingBindings and executeBindings
     * all forward to it, and it receives both viewModel and validator from this binding.
     */
    public final VcoAddressNameViewBinding vcoAddressNameLayout;
    public final RelativeLayout vcoAddressRlContainer;
    public final TextInputLayout vcoAddressTilCity;
    public final TextInputLayout vcoAddressTilColony;
    public final TextInputLayout vcoAddressTilExteriorNo;
    public final TextInputLayout vcoAddressTilInteriorNo;
    public final TextInputLayout vcoAddressTilMunicipality;
    public final TextInputLayout vcoAddressTilPhone;
    public final TextInputLayout vcoAddressTilPointOfRef;
    public final TextInputLayout vcoAddressTilState;
    public final TextInputLayout vcoAddressTilStreet;
    public final TextInputLayout vcoAddressTilZip;
    /**
     * Container at slot 5 whose visibility follows viewModel.getContainerVisibility().
     */
    public final RelativeLayout vcoRlAddressContainer;

    // variables
    private AddressRulesValidations mValidator;
    /**
     * Current view model, registered as observed local field 0. It may be null; in that case the
     * fields show empty text, typed text is not stored anywhere and no validation runs.
     */
    AddressViewModel mViewModel;

    // callback impls
    private final View.OnFocusChangeListener mCallback305;
    /**
     * Each callback wraps this binding plus a source id. Ids come in triples per field: street
     * uses 1 after-text, 2 focus and 3 on-text, and phone uses 28, 29 and 30. A field's ids must
     * stay matched to the switch cases in the three _internalCallback methods.
     */
    private final TextViewBindingAdapter.OnTextChanged mCallback309;
    private final View.OnFocusChangeListener mCallback284;
    private final View.OnFocusChangeListener mCallback311;
    private final View.OnFocusChangeListener mCallback299;
    private final View.OnFocusChangeListener mCallback296;
    private final TextViewBindingAdapter.OnTextChanged mCallback300;
    private final TextViewBindingAdapter.OnTextChanged mCallback288;
    private final View.OnFocusChangeListener mCallback302;
    private final TextViewBindingAdapter.AfterTextChanged mCallback310;
    private final TextViewBindingAdapter.AfterTextChanged mCallback292;
    private final TextViewBindingAdapter.OnTextChanged mCallback303;
    private final TextViewBindingAdapter.AfterTextChanged mCallback307;

    private final View.OnFocusChangeListener mCallback308;
    private final TextViewBindingAdapter.OnTextChanged mCallback297;
    private final TextViewBindingAdapter.OnTextChanged mCallback306;

    private final TextViewBindingAdapter.AfterTextChanged mCallback298;
    private final View.OnFocusChangeListener mCallback290;
    private final View.OnFocusChangeListener mCallback293;
    private final TextViewBindingAdapter.AfterTextChanged mCallback301;
    private final TextViewBindingAdapter.OnTextChanged mCallback294;

    private final View.OnFocusChangeListener mCallback287;
    private final TextViewBindingAdapter.OnTextChanged mCallback285;
    private final TextViewBindingAdapter.AfterTextChanged mCallback289;
    private final TextViewBindingAdapter.OnTextChanged mCallback291;
    private final TextViewBindingAdapter.AfterTextChanged mCallback283;
    private final TextViewBindingAdapter.AfterTextChanged mCallback304;
    private final TextViewBindingAdapter.OnTextChanged mCallback312;
    /**
     * Runs whenever the city text changes and copies the view's current text into the view model,
     * which closes the two-way loop that executeBindings opens with setText.
     */
    private final InverseBindingListener vcoAddressEtCityAttrChanged = new InverseBindingListener(){
        @Override
        public void onChange() {
            String city = TextViewBindingAdapter.getTextString(vcoAddressEtCity);
            // mViewModel is read into a local once, so the null check and the setter act on the
            // same instance even if setViewModel runs in between.
            AddressViewModel address = mViewModel;
            if (address != null) {
                address.setCity(city);
            }
        }
    };
    /**
     * The autocomplete colony field is read as plain text like the other fields, so whatever text
     * it currently shows is what reaches setColony.
     */
    private final InverseBindingListener vcoAddressEtColonyAttrChanged = new InverseBindingListener(){
        @Override
        public void onChange() {
            String colony = TextViewBindingAdapter.getTextString(vcoAddressEtColony);
            AddressViewModel address = mViewModel;
            if (address != null) {
                address.setColony(colony);
            }
        }
    };
    private final InverseBindingListener vcoAddressEtExteriorNoAttrChanged = new InverseBindingListener(){
        @Override
        public void onChange() {
            String external = TextViewBindingAdapter.getTextString(vcoAddressEtExteriorNo);
            AddressViewModel address = mViewModel;
            if (address != null) {
                address.setExteriorNo(external);
            }
        }
    };
    private final InverseBindingListener vcoAddressEtInteriorNoAttrChanged = new InverseBindingListener(){
        @Override
        public void onChange() {
            String internal = TextViewBindingAdapter.getTextString(vcoAddressEtInteriorNo);
            AddressViewModel address = mViewModel;
            if (address != null) {
                address.setInteriorNo(internal);
            }
        }
    };
    private final InverseBindingListener vcoAddressEtMunicipalityAttrChanged = new InverseBindingListener(){
        @Override
        public void onChange() {
            String municipality = TextViewBindingAdapter.getTextString(vcoAddressEtMunicipality);
            AddressViewModel address = mViewModel;
            if (address != null) {
                address.setMunicipality(municipality);
            }
        }
    };
    /**
     * Phone text is stored as typed, with no reformatting at this point.
     */
    private final InverseBindingListener vcoAddressEtPhoneAttrChanged = new InverseBindingListener(){
        @Override
        public void onChange() {
            String phone = TextViewBindingAdapter.getTextString(vcoAddressEtPhone);
            AddressViewModel address = mViewModel;
            if (address != null) {
                address.setPhone(phone);
            }
        }
    };
    private final InverseBindingListener vcoAddressEtPointOfRefAttrChanged = new InverseBindingListener(){
        @Override
        public void onChange() {
            String pointOfRef = TextViewBindingAdapter.getTextString(vcoAddressEtPointOfRef);
            AddressViewModel address = mViewModel;
            if (address != null) {
                address.setPointOfRef(pointOfRef);
            }
        }
    };
    /**
     * The state field writes into the state/province code property, which executeBindings reads
     * back with getStateProvinceCode.
     */
    private final InverseBindingListener vcoAddressEtStateAttrChanged = new InverseBindingListener(){
        @Override
        public void onChange() {
            String state = TextViewBindingAdapter.getTextString(vcoAddressEtState);
            AddressViewModel address = mViewModel;
            if (address != null) {
                address.setStateProvinceCode(state);
            }
        }
    };
    /**
     * The street field stores into setStreetNumber, the same property that executeBindings reads
     * back with getStreetNumber.
     */
    private final InverseBindingListener vcoAddressEtStreetAttrChanged = new InverseBindingListener(){
        @Override
        public void onChange() {
            String street = TextViewBindingAdapter.getTextString(vcoAddressEtStreet);
            AddressViewModel address = mViewModel;
            if (address != null) {
                address.setStreetNumber(street);
            }
        }
    };
    /**
     * The zip field stores into setPostalCode, which pairs with dirty bit 0x8 on the read side.
     */
    private final InverseBindingListener vcoAddressEtZipAttrChanged = new InverseBindingListener(){
        @Override
        public void onChange() {
            String zipcode = TextViewBindingAdapter.getTextString(vcoAddressEtZip);
            AddressViewModel address = mViewModel;
            if (address != null) {
                address.setPostalCode(zipcode);
            }
        }
    };
    private final TextViewBindingAdapter.AfterTextChanged mCallback286;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x800 only.
     * Bits: 0x1 view model replaced, 0x2 name layout changed, 0x4 validator replaced, 0x8
     * postalCode, 0x10 containerVisibility, 0x20 colony, 0x40 municipality, 0x80 city, 0x100
     * stateProvinceCode, 0x200 pointOfRef, 0x400 phone, 0x800 full rebind.
     */
    private long mDirtyFlags = -1L;
    private final TextViewBindingAdapter.AfterTextChanged mCallback295;
    static {
        // Twenty-four slots: 0 to 11 are the bound views, 12 is the included binding and 13 to 23
        // are the id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, new String[] {"vco_address_name_view"},
                new int[] {12},
                new int[] {R.layout.vco_address_name_view});
        // The slot numbers given here must agree with the casts in the constructor. Changing one
        // without the other would cast the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vco_address_rl_container, 13);
        sViewsWithIds.put(R.id.vco_address_til_street, 14);
        sViewsWithIds.put(R.id.vco_address_til_exterior_no, 15);
        sViewsWithIds.put(R.id.vco_address_til_interior_no, 16);
        sViewsWithIds.put(R.id.vco_address_til_zip, 17);
        sViewsWithIds.put(R.id.vco_address_til_colony, 18);
        sViewsWithIds.put(R.id.vco_address_til_municipality, 19);
        sViewsWithIds.put(R.id.vco_address_til_city, 20);
        sViewsWithIds.put(R.id.vco_address_til_state, 21);
        sViewsWithIds.put(R.id.vco_address_til_point_of_ref, 22);
        sViewsWithIds.put(R.id.vco_address_til_phone, 23);
    }

    /**
     * The 2 passed to the superclass is the number of observable local fields. It matches ids 0
     * (view model) and 1 (name binding), which are handled in onFieldChange.
     */
    public VcoFragmentAddressMxBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // mapBindings walks the inflated tree once and fills the array: bound views by their
        // index, the included binding at 12 and id-only views by sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        // Slots follow the layout's binding indexes: street 1, exterior 2, interior 3, zip 4,
        // container 5, colony 6, municipality 7, city 8, state 9, point of reference 10, phone 11.
        this.vcoAddressEtCity = (EditText) bindings[8];
        // Each field's tag is replaced with a rule string taken from resources. The focus callback
        // passes the view itself to the validator, so this tag travels with it.
        this.vcoAddressEtCity.setTag(root.getResources().getString(R.string.vco_rule_city));
        this.vcoAddressEtColony = (AutoCompleteTextView) bindings[6];
        this.vcoAddressEtColony.setTag(root.getResources().getString(R.string.vco_rule_colony));
        this.vcoAddressEtExteriorNo = (EditText) bindings[2];
        this.vcoAddressEtExteriorNo.setTag(root.getResources().getString(R.string.vco_rule_exterior_no));
        this.vcoAddressEtInteriorNo = (EditText) bindings[3];
        this.vcoAddressEtInteriorNo.setTag(root.getResources().getString(R.string.vco_rule_interior_no));
        this.vcoAddressEtMunicipality = (EditText) bindings[7];
        this.vcoAddressEtMunicipality.setTag(root.getResources().getString(R.string.vco_rule_county));
        this.vcoAddressEtPhone = (ClearableEditText) bindings[11];
        this.vcoAddressEtPhone.setTag(root.getResources().getString(R.string.vco_rule_phone_number));
        this.vcoAddressEtPointOfRef = (EditText) bindings[10];
        this.vcoAddressEtPointOfRef.setTag(root.getResources().getString(R.string.vco_rule_point_of_ref));
        this.vcoAddressEtState = (EditText) bindings[9];
        this.vcoAddressEtState.setTag(root.getResources().getString(R.string.vco_rule_state));
        this.vcoAddressEtStreet = (EditText) bindings[1];
        this.vcoAddressEtStreet.setTag(root.getResources().getString(R.string.vco_rule_street_number));
        this.vcoAddressEtZip = (EditText) bindings[4];
        this.vcoAddressEtZip.setTag(root.getResources().getString(R.string.vco_rule_zip));
        this.vcoAddressForm = (RelativeLayout) bindings[0];
        // The layout tags on the root and on the inner container are cleared once their views have
        // been collected.
        this.vcoAddressForm.setTag(null);
        // Slot 12 holds a binding object rather than a View, as arranged by sIncludes.
        this.vcoAddressNameLayout = (VcoAddressNameViewBinding) bindings[12];
        this.vcoAddressRlContainer = (RelativeLayout) bindings[13];
        this.vcoAddressTilCity = (TextInputLayout) bindings[20];
        this.vcoAddressTilColony = (TextInputLayout) bindings[18];
        this.vcoAddressTilExteriorNo = (TextInputLayout) bindings[15];
        this.vcoAddressTilInteriorNo = (TextInputLayout) bindings[16];
        this.vcoAddressTilMunicipality = (TextInputLayout) bindings[19];
        this.vcoAddressTilPhone = (TextInputLayout) bindings[23];
        this.vcoAddressTilPointOfRef = (TextInputLayout) bindings[22];
        this.vcoAddressTilState = (TextInputLayout) bindings[21];
        this.vcoAddressTilStreet = (TextInputLayout) bindings[14];
        this.vcoAddressTilZip = (TextInputLayout) bindings[17];
        this.vcoRlAddressContainer = (RelativeLayout) bindings[5];
        this.vcoRlAddressContainer.setTag(null);
        // Associates the root view with this binding so it can be found again from the view.
        setRootTag(root);
        // listeners
        this.mCallback290 = new OnFocusChangeListener(this, 8);
        this.mCallback291 = new OnTextChanged(this, 9);
        this.mCallback292 = new AfterTextChanged(this, 10);
        this.mCallback293 = new OnFocusChangeListener(this, 11);
        this.mCallback294 = new OnTextChanged(this, 12);
        this.mCallback295 = new AfterTextChanged(this, 13);
        this.mCallback296 = new OnFocusChangeListener(this, 14);
        this.mCallback297 = new OnTextChanged(this, 15);
        this.mCallback298 = new AfterTextChanged(this, 16);
        this.mCallback299 = new OnFocusChangeListener(this, 17);
        this.mCallback283 = new AfterTextChanged(this, 1);
        this.mCallback284 = new OnFocusChangeListener(this, 2);
        this.mCallback285 = new OnTextChanged(this, 3);
        this.mCallback286 = new AfterTextChanged(this, 4);
        this.mCallback287 = new OnFocusChangeListener(this, 5);
        this.mCallback288 = new OnTextChanged(this, 6);
        this.mCallback289 = new AfterTextChanged(this, 7);
        this.mCallback310 = new AfterTextChanged(this, 28);
        this.mCallback311 = new OnFocusChangeListener(this, 29);
        this.mCallback312 = new OnTextChanged(this, 30);
        this.mCallback302 = new OnFocusChangeListener(this, 20);
        this.mCallback303 = new OnTextChanged(this, 21);
        this.mCallback304 = new AfterTextChanged(this, 22);
        this.mCallback305 = new OnFocusChangeListener(this, 23);
        this.mCallback306 = new OnTextChanged(this, 24);
        this.mCallback307 = new AfterTextChanged(this, 25);
        this.mCallback308 = new OnFocusChangeListener(this, 26);
        this.mCallback309 = new OnTextChanged(this, 27);
        this.mCallback300 = new OnTextChanged(this, 18);
        this.mCallback301 = new AfterTextChanged(this, 19);

        // Schedules the first full bind, which loads every view model value and installs all
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are shared with property-change callbacks and setters, so every read and write
        // of them happens under this lock.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        vcoAddressNameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.validator :
                setValidator((AddressRulesValidations) variable);
                break;
            case BR.viewModel :
                setViewModel((AddressViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AddressViewModel) object, fieldId);
            case 1 :
                return onChangeVcoAddressNa((VcoAddressNameViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a view model property id to its own dirty bit. No case sets a bit used only for
     * streetNumber, exteriorNo or interiorNo. Those three views and the name view's view model
     * refresh only through bit 0x1 or 0x800. Unlisted ids return false and cause no rebind.
     */
    private boolean onChangeViewModel(AddressViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the same bit as replacing the view model, so every view is reloaded.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            // containerVisibility
            case 9 :
                // Visibility has its own bit, so a visibility change does not rewrite any text
                // field.
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            // colony
            case 7 :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            // municipality
            case 26 :
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            // city
            case 6 :
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            // postalCode
            case 31 :
                // postalCode gets bit 0x8, which sits below the other property bits. Masks 0x809
                // and 0xff9 both contain it.
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            // stateProvinceCode
            case 35 :
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            // pointOfRef
            case 30 :
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            // phone
            case 29 :
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }
    /**
     * Any change reported by the included name binding for the all-properties id sets bit 0x2.
     * Other ids return false.
     */
    private boolean onChangeVcoAddressNa(VcoAddressNameViewBinding vcoAddressNa, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * updateRegistration(0, ...) moves the change listener from the previous view model to this
     * one, so later property changes on it arrive in onFieldChange. Bit 0x1 then reloads every
     * field, the container and the name view from the new object.
     */
    public void setViewModel(AddressViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public AddressViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Only stores the validator and sets bit 0x4, which forwards it to the name binding. The
     * validator is not observed. The field callbacks read mValidator at event time, so a new
     * validator applies from the next event. Null turns validation off for every field here.
     */
    public void setValidator(AddressRulesValidations validator) {
        this.mValidator = validator;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.validator);
        super.requestRebind();
    }
    public AddressRulesValidations getValidator() {
        return mValidator;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to null text and visibility 0, which is View.VISIBLE. With a null view
        // model, each refreshed field is cleared and the container is shown.
        AddressViewModel viewModel = mViewModel;
        String exteriorNoViewModel = null;
        int containerVisibilityViewModel = 0;
        AddressRulesValidations validator = mValidator;
        String interiorNoViewModel = null;
        String streetNumberViewModel = null;
        String cityViewModel = null;
        String pointOfRefViewModel = null;
        String phoneViewModel = null;
        String colonyViewModel = null;
        String stateProvinceCodeViewModel = null;
        String municipalityViewModel = null;
        String postalCodeViewModel = null;

        // 0xff9 covers every bit except 0x2 and 0x4, so a pass caused only by setValidator reads
        // nothing from the view model.
        if ((dirtyFlags & 0xff9L) != 0) {


            // Each mask combines one property bit with 0x1 and 0x800. For example, a pointOfRef
            // change (field 30) sets 0x200. 0x200 & 0xa01 is nonzero while 0x200 & 0xc01 is zero,
            // so only the point-of-reference value is read.
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pointOfRef
                        pointOfRefViewModel = viewModel.getPointOfRef();
                    }
            }

            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        phoneViewModel = viewModel.getPhone();
                    }
            }

            if ((dirtyFlags & 0x811L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.containerVisibility
                        containerVisibilityViewModel = viewModel.getContainerVisibility();
                    }
            }

            // 0x801 has no property bit of its own, so these three values are reread only when the
            // whole view model changes or everything is invalidated.
            if ((dirtyFlags & 0x801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.streetNumber
                        streetNumberViewModel = viewModel.getStreetNumber();
                        // read viewModel.exteriorNo
                        exteriorNoViewModel = viewModel.getExteriorNo();
                        // read viewModel.interiorNo
                        interiorNoViewModel = viewModel.getInteriorNo();
                    }
            }

            if ((dirtyFlags & 0x901L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stateProvinceCode
                        stateProvinceCodeViewModel = viewModel.getStateProvinceCode();
                    }
            }

            if ((dirtyFlags & 0x881L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.city
                        cityViewModel = viewModel.getCity();
                    }
            }

            if ((dirtyFlags & 0x809L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.postalCode
                        postalCodeViewModel = viewModel.getPostalCode();
                    }
            }

            if ((dirtyFlags & 0x821L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.colony
                        colonyViewModel = viewModel.getColony();
                    }
            }

            if ((dirtyFlags & 0x841L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.municipality
                        municipalityViewModel = viewModel.getMunicipality();
                    }
            }
        }



        // Listeners are attached only on a full rebind. The adapter keeps track of the watcher it
        // added, so a later full rebind replaces that watcher rather than adding a second one. The
        // before-change slot is left empty.
        if ((dirtyFlags & 0x800L) != 0) {

            // Each field gets its focus callback, on-text and after-text callbacks and its inverse
            // listener. The ids inside the callbacks decide which view model value is validated,
            // so attaching a callback to another field changes what gets validated.
            this.vcoAddressEtCity.setOnFocusChangeListener(mCallback302);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtCity, null, mCallback303, mCallback301,
                    vcoAddressEtCityAttrChanged);
            this.vcoAddressEtColony.setOnFocusChangeListener(mCallback296);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtColony, null, mCallback297, mCallback295,
                    vcoAddressEtColonyAttrChanged);
            this.vcoAddressEtExteriorNo.setOnFocusChangeListener(mCallback287);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtExteriorNo, null, mCallback288, mCallback286,
                    vcoAddressEtExteriorNoAttrChanged);
            this.vcoAddressEtInteriorNo.setOnFocusChangeListener(mCallback290);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtInteriorNo, null, mCallback291, mCallback289,
                    vcoAddressEtInteriorNoAttrChanged);
            this.vcoAddressEtMunicipality.setOnFocusChangeListener(mCallback299);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtMunicipality, null, mCallback300, mCallback298,
                    vcoAddressEtMunicipalityAttrChanged);
            this.vcoAddressEtPhone.setOnFocusChangeListener(mCallback311);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPhone, null, mCallback312, mCallback310,
                    vcoAddressEtPhoneAttrChanged);
            this.vcoAddressEtPointOfRef.setOnFocusChangeListener(mCallback308);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtPointOfRef, null, mCallback309, mCallback307,
                    vcoAddressEtPointOfRefAttrChanged);
            this.vcoAddressEtState.setOnFocusChangeListener(mCallback305);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtState, null, mCallback306, mCallback304,
                    vcoAddressEtStateAttrChanged);
            this.vcoAddressEtStreet.setOnFocusChangeListener(mCallback284);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtStreet, null, mCallback285, mCallback283,
                    vcoAddressEtStreetAttrChanged);
            this.vcoAddressEtZip.setOnFocusChangeListener(mCallback293);
            TextViewBindingAdapter.setTextWatcher(this.vcoAddressEtZip, null, mCallback294, mCallback292,
                    vcoAddressEtZipAttrChanged);
        }
        // Worked case: a city change (field 6) sets 0x80, and 0x80 & 0x881 is nonzero, so only
        // city is set here. The adapter's setText returns early when the text already matches, so
        // echoing back a value the inverse listener just stored does not rewrite the field.
        if ((dirtyFlags & 0x881L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtCity, cityViewModel);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtColony, colonyViewModel);
        }
        if ((dirtyFlags & 0x801L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtExteriorNo, exteriorNoViewModel);
            TextViewBindingAdapter.setText(this.vcoAddressEtInteriorNo, interiorNoViewModel);
            TextViewBindingAdapter.setText(this.vcoAddressEtStreet, streetNumberViewModel);
            // The name view binding is given the same view model whenever bit 0x1 or 0x800 is set,
            // but not on a single-property change.
            this.vcoAddressNameLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtMunicipality, municipalityViewModel);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtPhone, phoneViewModel);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtPointOfRef, pointOfRefViewModel);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtState, stateProvinceCodeViewModel);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            TextViewBindingAdapter.setText(this.vcoAddressEtZip, postalCodeViewModel);
        }

        // Bit mask 0x804 forwards the validator on a validator change or a full rebind, but not on
        // a view model change.
        if ((dirtyFlags & 0x804L) != 0) {

                this.vcoAddressNameLayout.setValidator(validator);
        }
        if ((dirtyFlags & 0x811L) != 0) {

                // The int from getContainerVisibility is passed straight to setVisibility, so it
                // is expected to be one of the View visibility constants.
                this.vcoRlAddressContainer.setVisibility(containerVisibilityViewModel);
        }


        // batch finished
        vcoAddressNameLayout.executePendingBindings();
    }
    /**
     * Receives every after-text callback. sourceId picks the field (1, 4, 7, and so on up to 28,
     * in steps of three). The value validated is read from the view model, not from the Editable
     * argument. Example: typing in the city field fires id 19, so getCity() is passed to
     * validateAfterTextChange.
     */
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , Editable callbackArg_0) {
        // viewModel
        AddressViewModel viewModel = mViewModel;
        // validator
        AddressRulesValidations validator = mValidator;
        // validator != null
        boolean validatorJavaLangObjectNull = false;
        // viewModel != null

        boolean viewModelJavaLangObjectNull = false;



        // The checks use the local copies read above, so the validator and view model that were
        // tested are the ones that get called.
        validatorJavaLangObjectNull = (validator) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if ((validatorJavaLangObjectNull) && (viewModelJavaLangObjectNull)) {



            // Ids not listed here are ignored. The focus and on-text ids from the same triples are
            // handled by the other two methods.
            switch(sourceId) {
                case 19: {
                    // read viewModel.city
                    String viewModelCity = viewModel.getCity();


                    validator.validateAfterTextChange(viewModelCity);
                    break;
                }
                case 4: {
                    // read viewModel.exteriorNo
                    String viewModelExteriorNo = viewModel.getExteriorNo();


                    validator.validateAfterTextChange(viewModelExteriorNo);
                    break;
                }
                case 7: {
                    // read viewModel.interiorNo
                    String viewModelInteriorNo = viewModel.getInteriorNo();


                    validator.validateAfterTextChange(viewModelInteriorNo);
                    break;
                }
                case 16: {
                    // read viewModel.municipality
                    String viewModelMunicipality = viewModel.getMunicipality();


                    validator.validateAfterTextChange(viewModelMunicipality);
                    break;
                }
                case 13: {
                    // read viewModel.colony
                    String viewModelColony = viewModel.getColony();


                    validator.validateAfterTextChange(viewModelColony);
                    break;
                }
                case 1: {
                    // read viewModel.streetNumber
                    String viewModelStreetNumber = viewModel.getStreetNumber();


                    validator.validateAfterTextChange(viewModelStreetNumber);
                    break;
                }
                case 28: {
                    // read viewModel.phone
                    String viewModelPhone = viewModel.getPhone();


                    validator.validateAfterTextChange(viewModelPhone);
                    break;
                }
                case 10: {
                    // read viewModel.postalCode
                    String viewModelPostalCode = viewModel.getPostalCode();


                    validator.validateAfterTextChange(viewModelPostalCode);
                    break;
                }
                case 25: {
                    // read viewModel.pointOfRef
                    String viewModelPointOfRef = viewModel.getPointOfRef();


                    validator.validateAfterTextChange(viewModelPointOfRef);
                    break;
                }
                case 22: {
                    // read viewModel.stateProvinceCode
                    String viewModelStateProvinceCode = viewModel.getStateProvinceCode();


                    validator.validateAfterTextChange(viewModelStateProvinceCode);
                    break;
                }
            }
        }
    }
    /**
     * Focus ids are 2, 5, 8, and so on up to 29. Unlike the text callbacks, this one passes the
     * view and its new focus state along with the view model value, so the validator receives the
     * view tagged in the constructor with that field's rule string.
     */
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , View callbackArg_0, boolean callbackArg_1) {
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
        // Both the validator and the view model must be non-null. Otherwise a focus change on any
        // field does nothing.
        if ((validatorJavaLangObjectNull) && (viewModelJavaLangObjectNull)) {



            switch(sourceId) {
                case 17: {
                    // read viewModel.municipality
                    String viewModelMunicipality = viewModel.getMunicipality();


                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelMunicipality);
                    break;
                }
                case 2: {
                    // read viewModel.streetNumber
                    String viewModelStreetNumber = viewModel.getStreetNumber();


                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelStreetNumber);
                    break;
                }
                case 14: {
                    // read viewModel.colony
                    String viewModelColony = viewModel.getColony();


                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelColony);
                    break;
                }
                case 11: {
                    // read viewModel.postalCode
                    String viewModelPostalCode = viewModel.getPostalCode();


                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelPostalCode);
                    break;
                }
                case 26: {
                    // read viewModel.pointOfRef
                    String viewModelPointOfRef = viewModel.getPointOfRef();


                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelPointOfRef);
                    break;
                }
                case 5: {
                    // read viewModel.exteriorNo
                    String viewModelExteriorNo = viewModel.getExteriorNo();


                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelExteriorNo);
                    break;
                }
                case 29: {
                    // read viewModel.phone
                    String viewModelPhone = viewModel.getPhone();


                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelPhone);
                    break;
                }
                case 23: {
                    // read viewModel.stateProvinceCode
                    String viewModelStateProvinceCode = viewModel.getStateProvinceCode();


                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelStateProvinceCode);
                    break;
                }
                case 8: {
                    // read viewModel.interiorNo
                    String viewModelInteriorNo = viewModel.getInteriorNo();


                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelInteriorNo);
                    break;
                }
                case 20: {
                    // read viewModel.city
                    String viewModelCity = viewModel.getCity();


                    validator.validateOnFocusChange(callbackArg_0, callbackArg_1, viewModelCity);
                    break;
                }
            }
        }
    }
    /**
     * On-text ids are 3, 6, 9, and so on up to 30. The changed characters and offsets are ignored,
     * and only the view model's current value for that field is validated. Example: editing the
     * postal code fires id 12, which validates getPostalCode().
     */
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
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
        if ((validatorJavaLangObjectNull) && (viewModelJavaLangObjectNull)) {



            switch(sourceId) {
                case 9: {
                    // read viewModel.interiorNo
                    String viewModelInteriorNo = viewModel.getInteriorNo();


                    validator.validateOnTextChange(viewModelInteriorNo);
                    break;
                }
                case 27: {
                    // read viewModel.pointOfRef
                    String viewModelPointOfRef = viewModel.getPointOfRef();


                    validator.validateOnTextChange(viewModelPointOfRef);
                    break;
                }
                case 30: {
                    // read viewModel.phone
                    String viewModelPhone = viewModel.getPhone();


                    validator.validateOnTextChange(viewModelPhone);
                    break;
                }
                case 24: {
                    // read viewModel.stateProvinceCode
                    String viewModelStateProvinceCode = viewModel.getStateProvinceCode();


                    validator.validateOnTextChange(viewModelStateProvinceCode);
                    break;
                }
                case 3: {
                    // read viewModel.streetNumber
                    String viewModelStreetNumber = viewModel.getStreetNumber();


                    validator.validateOnTextChange(viewModelStreetNumber);
                    break;
                }
                case 18: {
                    // read viewModel.municipality
                    String viewModelMunicipality = viewModel.getMunicipality();


                    validator.validateOnTextChange(viewModelMunicipality);
                    break;
                }
                case 15: {
                    // read viewModel.colony
                    String viewModelColony = viewModel.getColony();


                    validator.validateOnTextChange(viewModelColony);
                    break;
                }
                case 6: {
                    // read viewModel.exteriorNo
                    String viewModelExteriorNo = viewModel.getExteriorNo();


                    validator.validateOnTextChange(viewModelExteriorNo);
                    break;
                }
                case 21: {
                    // read viewModel.city
                    String viewModelCity = viewModel.getCity();


                    validator.validateOnTextChange(viewModelCity);
                    break;
                }
                case 12: {
                    // read viewModel.postalCode
                    String viewModelPostalCode = viewModel.getPostalCode();


                    validator.validateOnTextChange(viewModelPostalCode);
                    break;
                }
            }
        }
    }
    /**
     * Inflates with the default binding component and hands the parent and attach flag on to
     * DataBindingUtil.
     */
    public static VcoFragmentAddressMxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and returns the binding created for it, cast to this
     * type.
     */
    public static VcoFragmentAddressMxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_mx, root, attachToRoot, bindingComponent);
    }
    /**
     * With no parent given, the layout is inflated detached and then bound through bind, which
     * checks the root tag.
     */
    public static VcoFragmentAddressMxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressMxBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.vco_fragment_address_mx, null, false), bindingComponent);
    }
    public static VcoFragmentAddressMxBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddressMxBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. Any other view fails with a
        // RuntimeException that names the tag it actually found.
        if (!"layout/vco_fragment_address_mx_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // A fresh binding is built for each call, so binding the same view twice creates two
        // independent instances.
        return new VcoFragmentAddressMxBinding(bindingComponent, view);
    }
}
