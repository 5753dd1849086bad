/*
 * Connects the address verification screen with no suggestion to typed view fields and sets one
 * font when bound. bind checks the root's layout tag and then builds an instance. The constructor
 * asks mapBindings for a 17-slot array and casts each slot to its field. Slots 0 to 2 come from
 * layout tags, and slots 3 to 16 come from the id table. The constructor's invalidateAll sets
 * dirty bit 0 and requests a rebind, after which executeBindings clears the flags and sets the
 * bold font on the save button in slot 2. Flag reads and writes share this object's lock.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.staples.R;

import com.pelvinex.checkout.vco.utils.FontUtil;
import com.pelvinex.checkout.widget.ExpandableHeader;
import com.pelvinex.checkout.widget.progressbar.CircularLayout;
import com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner;

public class VcoFragmentAddressVerificationNoSuggestionBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts, so no slot holds an included binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 to 16 of the mapBindings array. Slots 0, 1 and 2 are located by
     * their layout tags, not by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View comVisaCheckoutAddressVerificationNoSuggestionTvVisaServerSideError;
    public final Button comVisaCheckoutBtAddressVerificationNoSuggestionEdit;
    public final Button comVisaCheckoutBtAddressVerificationNoSuggestionSave;
    public final LinearLayout comVisaCheckoutLlAddressVerificationContainer;
    public final View comVisaCheckoutPaymentTerms;
    public final TextView comVisaCheckoutTvAddressVerificationNoSuggestionCitystatezip;
    public final TextView comVisaCheckoutTvAddressVerificationNoSuggestionDesc;
    public final TextView comVisaCheckoutTvAddressVerificationNoSuggestionLine1;
    public final TextView comVisaCheckoutTvAddressVerificationNoSuggestionLine2;
    public final TextView comVisaCheckoutTvAddressVerificationNoSuggestionLine3;
    public final TextView comVisaCheckoutTvAddressVerificationNoSuggestionName;
    public final TextView comVisaCheckoutTvAddressVerificationNoSuggestionTitle;
    public final VCOProgressSpinner spinner;
    public final RelativeLayout vcoAddressBtnSave;
    public final CircularLayout vcoCircularLayout;
    public final ExpandableHeader vcoHeader;
    /**
     * Slot 1, a LinearLayout found by its layout tag; it is kept private, with no public accessor.
     */
    private final LinearLayout mboundView1;
    /**
     * Starts at -1L with all bits set, so hasPendingBindings is true from the start; the
     * constructor's invalidateAll then leaves only bit 0 set.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.vco_header, 3);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_address_verification_no_suggestion_title, 4);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_address_verification_no_suggestion_desc, 5);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_address_verification_no_suggestion_name, 6);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_address_verification_no_suggestion_line1, 7);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_address_verification_no_suggestion_line2, 8);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_address_verification_no_suggestion_line3, 9);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_address_verification_no_suggestion_citystatezip, 10);
        sViewsWithIds.put(R.id.vco_address_btn_save, 11);
        sViewsWithIds.put(R.id.vco_circularLayout, 12);
        sViewsWithIds.put(R.id.spinner, 13);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_bt_address_verification_no_suggestion_edit, 14);
        sViewsWithIds.put(R.id.vco_server_error, 15);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_payment_terms, 16);
    }

    public VcoFragmentAddressVerificationNoSuggestionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 17 must be one above the highest slot listed (16). Giving a new view slot 17
        // means raising it to 18.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // Slot 15 is found through its id, yet its tag is cleared as well, like the tag-located
        // slots 0 to 2; slot 16 below is handled the same way.
        this.comVisaCheckoutAddressVerificationNoSuggestionTvVisaServerSideError = (View) bindings[15];
        this.comVisaCheckoutAddressVerificationNoSuggestionTvVisaServerSideError.setTag(null);
        this.comVisaCheckoutBtAddressVerificationNoSuggestionEdit = (Button) bindings[14];
        // Slot 2 is the save button found by tag. It is the only view whose appearance
        // executeBindings changes.
        this.comVisaCheckoutBtAddressVerificationNoSuggestionSave = (Button) bindings[2];
        this.comVisaCheckoutBtAddressVerificationNoSuggestionSave.setTag(null);
        // Slot 0 is the root of the layout. Its tag is cleared here, and setRootTag later marks it
        // with this binding.
        this.comVisaCheckoutLlAddressVerificationContainer = (LinearLayout) bindings[0];
        this.comVisaCheckoutLlAddressVerificationContainer.setTag(null);
        this.comVisaCheckoutPaymentTerms = (View) bindings[16];
        this.comVisaCheckoutPaymentTerms.setTag(null);
        // Slots 4 to 10 hold the title, description, name, three address lines and city/state/zip
        // text views in id-table order. These are not cast in slot order, so a changed slot number
        // must be updated both in the table and here.
        this.comVisaCheckoutTvAddressVerificationNoSuggestionCitystatezip = (TextView) bindings[10];
        this.comVisaCheckoutTvAddressVerificationNoSuggestionDesc = (TextView) bindings[5];
        this.comVisaCheckoutTvAddressVerificationNoSuggestionLine1 = (TextView) bindings[7];
        this.comVisaCheckoutTvAddressVerificationNoSuggestionLine2 = (TextView) bindings[8];
        this.comVisaCheckoutTvAddressVerificationNoSuggestionLine3 = (TextView) bindings[9];
        this.comVisaCheckoutTvAddressVerificationNoSuggestionName = (TextView) bindings[6];
        this.comVisaCheckoutTvAddressVerificationNoSuggestionTitle = (TextView) bindings[4];
        // A slot holding a different view type would fail this cast with a ClassCastException
        // while the binding is being built.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.spinner = (VCOProgressSpinner) bindings[13];
        this.vcoAddressBtnSave = (RelativeLayout) bindings[11];
        this.vcoCircularLayout = (CircularLayout) bindings[12];
        this.vcoHeader = (ExpandableHeader) bindings[3];
        // Stores this binding on the root, so the library returns this instance for that view
        // instead of creating another one.
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass; until that pass runs, the save button
        // has not had its font applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever set, and it is the only bit executeBindings checks, so each call
            // leads to one font reapplication on the next pass.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags, and true
            // again after each invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is rejected; callers that ignore the false result
        // store nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so this never asks for a rebind; invalidateAll is the only
        // path that sets the flags.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear happen in one synchronized block. An invalidation that arrives after
            // the clear sets 1 again and requests another pass, so it is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Trace: the constructor leaves flags at 1, 1 & 1 is nonzero, so the bold font goes on the
        // save button; a later pass with flags 0 skips this.
        if ((dirtyFlags & 1) != 0) {
            FontUtil.setFont(this.comVisaCheckoutBtAddressVerificationNoSuggestionSave, "open_sans_bold.ttf");
        }
    }

    public static VcoFragmentAddressVerificationNoSuggestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent, so binding adapters resolve through the
        // application-wide component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressVerificationNoSuggestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds because this layout resource maps to this binding class; another layout
        // id here would fail the cast.
        return (VcoFragmentAddressVerificationNoSuggestionBinding) DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_verification_no_suggestion, root, attachToRoot, bindingComponent);
    }

    public static VcoFragmentAddressVerificationNoSuggestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressVerificationNoSuggestionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent and unattached, the root goes through bind, so a view lacking
        // the expected root tag throws instead of returning a half-mapped binding.
        return bind(inflater.inflate(R.layout.vco_fragment_address_verification_no_suggestion, null, false), bindingComponent);
    }

    public static VcoFragmentAddressVerificationNoSuggestionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressVerificationNoSuggestionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Matches only the tag that marks the root of this layout. A null tag or a tag from
        // another layout fails equals and falls through.
        if ("layout/vco_fragment_address_verification_no_suggestion_0".equals(view.getTag())) {
            return new VcoFragmentAddressVerificationNoSuggestionBinding(bindingComponent, view);
        }
        // The message shows the actual tag, for example "null", so the wrong view can be told from
        // a wrong layout.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
