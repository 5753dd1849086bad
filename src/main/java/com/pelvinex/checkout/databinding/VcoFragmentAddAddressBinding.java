/*
 * Binds the add-address screen's views to an AddressViewModel and keeps the two in step. A new
 * view model, a property change reported by it, or invalidateAll each sets bits in mDirtyFlags and
 * requests a rebind; executeBindings later takes and clears those bits and updates only the views
 * whose mask matches. One path runs the other way: picking a country calls the inverse listener,
 * which writes the spinner position into the view model. Clicks on the done button and the
 * preferred-address checkbox come back through _internalCallbackOnClick, which forwards them to
 * the view model.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import app.staples.R;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.vco.viewmodel.AddressViewModel;
import com.pelvinex.checkout.widget.ExpandableHeader;
import com.pelvinex.checkout.widget.progressbar.CircularLayout;
import com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner;

public class VcoFragmentAddAddressBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, so mapBindings can find views that are
     * located by id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vco_header, 11);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_svAddAddress, 12);
        sViewsWithIds.put(R.id.address_container, 13);
        sViewsWithIds.put(R.id.vco_address_rl_btn, 14);
        sViewsWithIds.put(R.id.vco_circularLayout, 15);
        sViewsWithIds.put(R.id.spinner, 16);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_viewMargin, 17);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_rl_change_password_confirm_notification, 18);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_iv_rc_check_confirm, 19);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_change_password_confirmation, 20);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_v_divider_update_t_c, 21);
        sViewsWithIds.put(R.id.vco_server_error, 22);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_address_footer, 23);
    }

    // views
    public final FrameLayout addressContainer;
    public final View comVisaCheckoutAddressFooter;
    public final Button comVisaCheckoutBtAddAddressDone;
    public final CheckBox comVisaCheckoutChbAddAddressPreferredShippingAddress;
    public final ImageView comVisaCheckoutIvRcCheckConfirm;
    public final LinearLayout comVisaCheckoutLlPreferredAddressContainer;
    public final RelativeLayout comVisaCheckoutRlAddAddressContainer;
    public final RelativeLayout comVisaCheckoutRlChangePasswordConfirmNotification;
    public final RelativeLayout comVisaCheckoutRlPreferredAddressContainer;
    public final Spinner comVisaCheckoutSpAddAddressCountryPicker;
    public final RelativeLayout comVisaCheckoutSvActivityMainLayout;
    public final ScrollView comVisaCheckoutSvAddAddress;
    public final TextView comVisaCheckoutTvAddAddressNext;
    public final TextView comVisaCheckoutTvAddAddressPreferredShippingAddress;
    public final TextView comVisaCheckoutTvAddAddressTitle;
    public final TextView comVisaCheckoutTvChangePasswordConfirmation;
    public final TextView comVisaCheckoutTvIsAddAddressPreferredShippingAddress;
    public final View comVisaCheckoutTvVisaServerSideError;
    public final View comVisaCheckoutVDividerUpdateTC;
    public final View comVisaCheckoutViewMargin;
    public final VCOProgressSpinner spinner;
    public final RelativeLayout vcoAddressRlBtn;
    public final CircularLayout vcoCircularLayout;
    public final ExpandableHeader vcoHeader;
    // variables
    AddressViewModel mViewmodel;
    /**
     * Local field 0 is the only observed object, registered in setViewmodel through
     * updateRegistration(0, ...); any other id is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewmodel((AddressViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a property id reported by the view model into one dirty bit; returning true makes the
     * base class schedule a rebind, and an unknown id returns false with no rebind.
     */
    private boolean onChangeViewmodel(AddressViewModel AddressViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the same bit as assigning a new view model, so every
            // view-model-driven view is refreshed.
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            // Example: a change with id 36 sets 0x2; in executeBindings only the 0x23 test also
            // matches that bit, so only the title is read and set again.
            case 36:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
            case 11:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
            case 2:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
            case 27:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
        }
        return false;
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass; the
     * constructor's invalidateAll then replaces this with 0x20.
     */
    private long mDirtyFlags = -1L;
    /**
     * Inflates with the default binding component; this overload and the next go through
     * DataBindingUtil, so the root and attach flags are honoured.
     */
    public static VcoFragmentAddAddressBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentAddAddressBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (VcoFragmentAddAddressBinding)DataBindingUtil.inflate(inflater, R.layout.vco_fragment_add_address, root, attachToRoot, bindingComponent);
    }
    public static VcoFragmentAddAddressBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and never attaches, then binds the new view directly.
     */
    public static VcoFragmentAddAddressBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.vco_fragment_add_address, null, false), bindingComponent);
    }
    public static VcoFragmentAddAddressBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root tag check makes sure the view came from this layout; a view with any other tag,
     * including none, raises a RuntimeException that shows the tag it found.
     */
    public static VcoFragmentAddAddressBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/vco_fragment_add_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VcoFragmentAddAddressBinding(bindingComponent, view);
    }
    /**
     * Runs when the user selects a country: it copies the spinner's position into the view model,
     * and the change is dropped if no view model is set.
     */
    private  InverseBindingListener comVisaCheckoutSpAddAddressCountryPickerAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // spinner's selected position
            int localVmCountrySelectedIndexGet = comVisaCheckoutSpAddAddressCountryPicker.getSelectedItemPosition();
            // viewmodel != null
            boolean localVmJavaLangObjectNull = false;
            // viewmodel
            AddressViewModel localVmObjects = mViewmodel;


            localVmJavaLangObjectNull = (localVmObjects) != (null);
            // viewmodel.setCountrySelectedIndex(int)
            if (localVmJavaLangObjectNull) {
                localVmObjects.setCountrySelectedIndex(localVmCountrySelectedIndexGet);
            }
        }
    };


    public VcoFragmentAddAddressBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 reserves a single observable slot, the one that setViewmodel registers as local
        // field 0.
        super(bindingComponent, root, 1);
        // There are 24 slots, indices 0 to 23. Views listed in sViewsWithIds take 11 to 23, so
        // that table and the casts below must change together.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.addressContainer = (FrameLayout) bindings[13];
        this.comVisaCheckoutAddressFooter = (View) bindings[23];
        this.comVisaCheckoutAddressFooter.setTag(null);
        this.comVisaCheckoutBtAddAddressDone = (Button) bindings[9];
        this.comVisaCheckoutBtAddAddressDone.setTag(null);
        this.comVisaCheckoutChbAddAddressPreferredShippingAddress = (CheckBox) bindings[6];
        this.comVisaCheckoutChbAddAddressPreferredShippingAddress.setTag(null);
        this.comVisaCheckoutIvRcCheckConfirm = (ImageView) bindings[19];
        this.comVisaCheckoutLlPreferredAddressContainer = (LinearLayout) bindings[4];
        this.comVisaCheckoutLlPreferredAddressContainer.setTag(null);
        this.comVisaCheckoutRlAddAddressContainer = (RelativeLayout) bindings[1];
        this.comVisaCheckoutRlAddAddressContainer.setTag(null);
        this.comVisaCheckoutRlChangePasswordConfirmNotification = (RelativeLayout) bindings[18];
        this.comVisaCheckoutRlPreferredAddressContainer = (RelativeLayout) bindings[5];
        this.comVisaCheckoutRlPreferredAddressContainer.setTag(null);
        this.comVisaCheckoutSpAddAddressCountryPicker = (Spinner) bindings[3];
        this.comVisaCheckoutSpAddAddressCountryPicker.setTag(null);
        this.comVisaCheckoutSvActivityMainLayout = (RelativeLayout) bindings[0];
        this.comVisaCheckoutSvActivityMainLayout.setTag(null);
        this.comVisaCheckoutSvAddAddress = (ScrollView) bindings[12];
        this.comVisaCheckoutTvAddAddressNext = (TextView) bindings[10];
        this.comVisaCheckoutTvAddAddressNext.setTag(null);
        this.comVisaCheckoutTvAddAddressPreferredShippingAddress = (TextView) bindings[7];
        this.comVisaCheckoutTvAddAddressPreferredShippingAddress.setTag(null);
        this.comVisaCheckoutTvAddAddressTitle = (TextView) bindings[2];
        this.comVisaCheckoutTvAddAddressTitle.setTag(null);
        this.comVisaCheckoutTvChangePasswordConfirmation = (TextView) bindings[20];
        this.comVisaCheckoutTvIsAddAddressPreferredShippingAddress = (TextView) bindings[8];
        this.comVisaCheckoutTvIsAddAddressPreferredShippingAddress.setTag(null);
        this.comVisaCheckoutTvVisaServerSideError = (View) bindings[22];
        this.comVisaCheckoutTvVisaServerSideError.setTag(null);
        this.comVisaCheckoutVDividerUpdateTC = (View) bindings[21];
        this.comVisaCheckoutViewMargin = (View) bindings[17];
        this.spinner = (VCOProgressSpinner) bindings[16];
        this.vcoAddressRlBtn = (RelativeLayout) bindings[14];
        this.vcoCircularLayout = (CircularLayout) bindings[15];
        this.vcoHeader = (ExpandableHeader) bindings[11];
        // Links the root view to this binding so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback370 = new OnClickListener(this, 2);
        mCallback369 = new OnClickListener(this, 1);
        // Done last, after every view field and callback exists, because the rebind it requests
        // will use them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x20 is in every mask that executeBindings
                // tests, so this one bit already runs every block, including the listener setup
                // that only 0x20 reaches.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is left; executeBindings clears them under the same lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id other than viewmodel, so the caller can tell that this
        // layout doesn't declare that variable.
        boolean variableSet = true;
        switch (variableId) {
        // id of the viewmodel variable
        case BR.viewmodel :
            setViewmodel((AddressViewModel) variable);
        break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setViewmodel(AddressViewModel Viewmodel) {
        // Moves the change observer from the previous view model to this one; passing null only
        // drops the old registration.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
                // Bit 0x1 is in every mask except the 0x20-only block, so a new view model
                // refreshes every value but leaves the click listeners, font and item-selected
                // listener as they are.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }
    public AddressViewModel getViewmodel() {
        return mViewmodel;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the bits and clears them under the lock, so a change that comes in
        // during this pass sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewmodelPreferredText = false;
        int javaLangObjectNullViewmodelLastNameInt1 = 0;
        int javaLangObjectNullViewmodelLastNameInt0 = 0;
        int viewmodelNextActionLabel = 0;
        int viewmodelCountryPickerToInt = 0;
        boolean viewmodelSignUp = false;
        boolean viewmodelPreferredCheckBox = false;
        java.lang.String[] viewmodelCountryPicker = null;
        int javaLangObjectNullViewmodelLastName = 0;
        int javaLangObjectNullViewmodelLastNameInt2 = 0;
        // Read once into a local, so every getter in this pass uses the same object even if
        // setViewmodel runs at the same time.
        AddressViewModel viewmodel = mViewmodel;
        int viewmodelTitleInt = 0;
        int viewmodelButtonLabelInt = 0;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);

        // 0x3f covers all six dirty bits (0x1 to 0x20); any of them enters this block, but only
        // 0x1 or 0x20 reach the reads inside it.
        if ((dirtyFlags & 0x3fL) != 0) {
            // With a null view model the flags stay false, so the checkbox row and preferred text
            // become GONE, the LinearLayout becomes VISIBLE and the next label GONE. With
            // signUpFlow true, the LinearLayout becomes GONE and the next label VISIBLE.
            if ((dirtyFlags & 0x21L) != 0) {

                if (viewmodelJavaLangObjectNull) {
                    // read viewmodel.supportCountries
                    viewmodelCountryPicker = viewmodel.getSupportCountries();
                    // read viewmodel.preferredCheckBoxShown
                    viewmodelPreferredCheckBox = viewmodel.isPreferredCheckBoxShown();
                    // read viewmodel.preferredTextShown
                    viewmodelPreferredText = viewmodel.isPreferredTextShown();
                    // read viewmodel.signUpFlow
                    viewmodelSignUp = viewmodel.isSignUpFlow();
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (viewmodelPreferredCheckBox) {
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (viewmodelPreferredText) {
                            dirtyFlags |= 0x800L;
                    } else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (viewmodelSignUp) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    } else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read viewmodel.preferredCheckBoxShown ? View.VISIBLE : View.GONE
                javaLangObjectNullViewmodelLastNameInt0 = ((viewmodelPreferredCheckBox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewmodel.preferredTextShown ? View.VISIBLE : View.GONE
                javaLangObjectNullViewmodelLastNameInt1 = ((viewmodelPreferredText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewmodel.signUpFlow ? View.GONE : View.VISIBLE
                javaLangObjectNullViewmodelLastNameInt2 = ((viewmodelSignUp) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewmodel.signUpFlow ? View.VISIBLE : View.GONE
                javaLangObjectNullViewmodelLastName = ((viewmodelSignUp) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The selected country index is read again for a new view model, a full rebind, or bit
        // 0x4, the one set by property id 11.
        if ((dirtyFlags & 0x25L) != 0) {


                if (viewmodelJavaLangObjectNull) {
                    // read viewmodel.countrySelectedIndex
                    viewmodelCountryPickerToInt = viewmodel.getCountrySelectedIndex();
                }
        }
        // The title is read again for 0x1, 0x20 or bit 0x2 (property id 36).
        if ((dirtyFlags & 0x23L) != 0) {



                if (viewmodelJavaLangObjectNull) {
                    // read viewmodel.title
                    viewmodelTitleInt = viewmodel.getTitle();
                }
        }
        // The button label is read again for 0x1, 0x20 or bit 0x8 (property id 2).
        if ((dirtyFlags & 0x29L) != 0) {



                if (viewmodelJavaLangObjectNull) {
                    // read viewmodel.buttonLabel
                    viewmodelButtonLabelInt = viewmodel.getButtonLabel();
                }
        }
        // The next-action label is read again for 0x1, 0x20 or bit 0x10 (property id 27).
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewmodelJavaLangObjectNull) {
                    // read viewmodel.nextActionLabel
                    viewmodelNextActionLabel = viewmodel.getNextActionLabel();
                }
        }
        // Only a full invalidate reaches this block, so listeners and the font are attached once
        // after construction and not on every property change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.comVisaCheckoutBtAddAddressDone.setOnClickListener(mCallback370);

            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.comVisaCheckoutBtAddAddressDone, "open_sans_bold.ttf");
            this.comVisaCheckoutChbAddAddressPreferredShippingAddress.setOnClickListener(mCallback369);
            if (comVisaCheckoutSpAddAddressCountryPickerAttrChanged == null) {
                this.comVisaCheckoutSpAddAddressCountryPicker.setOnItemSelectedListener(null);
            } else {
                // The wrapper passes selection events to the inverse listener only, since no
                // selected or nothing-selected handlers are given.
                this.comVisaCheckoutSpAddAddressCountryPicker.setOnItemSelectedListener(new AdapterViewBindingAdapter.OnItemSelectedComponentListener(null, null, comVisaCheckoutSpAddAddressCountryPickerAttrChanged));
            }
        }
        // Without a view model the label stays 0 and is still passed to setText as a resource id.
        if ((dirtyFlags & 0x29L) != 0) {

            this.comVisaCheckoutBtAddAddressDone.setText(viewmodelButtonLabelInt);
        }
        // This block runs before the selection block at 0x25 in the same pass, so a new country
        // list is in place before its index is applied.
        if ((dirtyFlags & 0x21L) != 0) {

            this.comVisaCheckoutLlPreferredAddressContainer.setVisibility(javaLangObjectNullViewmodelLastNameInt2);
            this.comVisaCheckoutRlPreferredAddressContainer.setVisibility(javaLangObjectNullViewmodelLastNameInt0);
            // A null country list removes the adapter, which leaves the spinner with no entries.
            if (viewmodelCountryPicker != null) {
                // replace the adapter only when the country entries differ from the current ones
                SpinnerAdapter currentAdapter = this.comVisaCheckoutSpAddAddressCountryPicker.getAdapter();
                boolean adapterChanged = true;
                // The entries are compared in order with equals. Example: the adapter holds three
                // entries and the new array has the same three strings, so the existing adapter
                // and its state are kept. A different count, or any entry that differs, builds a
                // new adapter.
                if (currentAdapter != null && currentAdapter.getCount() == viewmodelCountryPicker.length) {
                    adapterChanged = false;
                    for (int index = 0; index < viewmodelCountryPicker.length; index++) {
                        if (!viewmodelCountryPicker[index].equals(currentAdapter.getItem(index))) {
                            adapterChanged = true;
                            break;
                        }
                    }
                }
                // The built-in simple spinner layouts draw the closed item and the dropdown rows
                // from the view model's string array.
                if (adapterChanged) {
                    ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(this.comVisaCheckoutSpAddAddressCountryPicker.getContext(),
                            android.R.layout.simple_spinner_item, viewmodelCountryPicker);
                    countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    this.comVisaCheckoutSpAddAddressCountryPicker.setAdapter(countryAdapter);
                }
            } else {
                this.comVisaCheckoutSpAddAddressCountryPicker.setAdapter(null);
            }
            this.comVisaCheckoutTvAddAddressNext.setVisibility(javaLangObjectNullViewmodelLastName);
            this.comVisaCheckoutTvAddAddressPreferredShippingAddress.setVisibility(javaLangObjectNullViewmodelLastNameInt0);
            this.comVisaCheckoutTvIsAddAddressPreferredShippingAddress.setVisibility(javaLangObjectNullViewmodelLastNameInt1);
        }
        // Runs after the adapter block above so that the index refers to the current entries;
        // without a view model the index is 0.
        if ((dirtyFlags & 0x25L) != 0) {

            // The call is skipped when the spinner already shows that position, so a value that
            // just came from the user through the inverse listener isn't set again.
            if (this.comVisaCheckoutSpAddAddressCountryPicker.getSelectedItemPosition() != viewmodelCountryPickerToInt) {
                this.comVisaCheckoutSpAddAddressCountryPicker.setSelection(viewmodelCountryPickerToInt);
            }
        }
        // Bit 0x10 refreshes only this label's text; its visibility is set in the 0x21 block.
        if ((dirtyFlags & 0x31L) != 0) {

            this.comVisaCheckoutTvAddAddressNext.setText(viewmodelNextActionLabel);
        }
        // The title is an int passed to setText, so it is used as a string resource id.
        if ((dirtyFlags & 0x23L) != 0) {

            this.comVisaCheckoutTvAddAddressTitle.setText(viewmodelTitleInt);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback370;
    /**
     * Both callbacks are built once in the constructor and attached in the 0x20 pass; each passes
     * its source id back to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback369;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the view model when the click happens, so a click goes to whichever view model is
        // current, and it is ignored while none is set.
        switch(sourceId) {
            // Source id 2 is the done button; the click triggers the view model's submit action.
            case 2: {
                // viewmodel
                AddressViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.btnSubmitted();
                }
                break;
            }
            // Source id 1 is the preferred-address checkbox; the clicked view is passed on so the
            // view model can read its state.
            case 1: {
                // viewmodel
                AddressViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.checkboxSelected(callbackArg_0);
                }
                break;
            }
        }
    }
}
