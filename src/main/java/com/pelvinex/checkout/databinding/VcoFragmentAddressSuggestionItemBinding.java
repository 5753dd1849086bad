/*
 * Connects the address suggestion item layout to typed view fields and applies one font when
 * bound. Callers get an instance through inflate or bind, and bind first checks the root's layout
 * tag. The constructor then reads each view from the array that mapBindings fills: slots 0 and 1
 * are found by their layout tags and slots 2 to 9 by the ids in sViewsWithIds. The constructor
 * ends with invalidateAll, which sets the single dirty bit and requests a rebind. executeBindings
 * later takes and clears that bit and sets the bold font on the button in slot 1; no variables or
 * observed fields exist, so that font is the only thing a pass changes.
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
import com.pelvinex.checkout.widget.progressbar.CircularLayout;
import com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner;

public class VcoFragmentAddressSuggestionItemBinding extends ViewDataBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null and places no included
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds slots 2 to 9 only. Slots 0 and 1 are left out because mapBindings locates them by
     * their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout addressSuggestion;
    public final Button comVisaCheckoutBtAddressSuggestionUsethis;
    public final TextView comVisaCheckoutTvAddressSuggestionCitystatezip;
    public final TextView comVisaCheckoutTvAddressSuggestionLine1;
    public final TextView comVisaCheckoutTvAddressSuggestionLine2;
    public final TextView comVisaCheckoutTvAddressSuggestionLine3;
    public final TextView comVisaCheckoutTvAddressSuggestionName;
    public final VCOProgressSpinner spinner;
    public final CircularLayout vcoCircularLayout;
    public final RelativeLayout vcoSuggestionBtn;
    /**
     * Starts at -1L, with every bit set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll narrows it to 1L. Reads and writes happen under this object's
     * lock.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_address_suggestion_name, 2);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_address_suggestion_line1, 3);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_address_suggestion_line2, 4);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_address_suggestion_line3, 5);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_address_suggestion_citystatezip, 6);
        sViewsWithIds.put(R.id.vco_suggestion_btn, 7);
        sViewsWithIds.put(R.id.vco_circularLayout, 8);
        sViewsWithIds.put(R.id.spinner, 9);
    }

    public VcoFragmentAddressSuggestionItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 10 is one above the top slot, 9, so every slot in sViewsWithIds fits inside the
        // returned array.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.addressSuggestion = (LinearLayout) bindings[0];
        // Tags are cleared only on slots 0 and 1, the views found by tag; views found by id keep
        // whatever tag they had.
        this.addressSuggestion.setTag(null);
        this.comVisaCheckoutBtAddressSuggestionUsethis = (Button) bindings[1];
        this.comVisaCheckoutBtAddressSuggestionUsethis.setTag(null);
        this.comVisaCheckoutTvAddressSuggestionCitystatezip = (TextView) bindings[6];
        this.comVisaCheckoutTvAddressSuggestionLine1 = (TextView) bindings[3];
        this.comVisaCheckoutTvAddressSuggestionLine2 = (TextView) bindings[4];
        this.comVisaCheckoutTvAddressSuggestionLine3 = (TextView) bindings[5];
        this.comVisaCheckoutTvAddressSuggestionName = (TextView) bindings[2];
        this.spinner = (VCOProgressSpinner) bindings[9];
        this.vcoCircularLayout = (CircularLayout) bindings[8];
        this.vcoSuggestionBtn = (RelativeLayout) bindings[7];
        // Stores this binding on the root, so later lookups through the library return this
        // instance instead of building another one.
        setRootTag(root);
        // Only schedules the first pass; the font is set when executeBindings runs, not during
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets just bit 0, the one bit executeBindings tests, so each call makes the next pass
            // reapply the font.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: right after construction the flags are 1, so this returns true; once
            // executeBindings has run they are 0 and it returns false until invalidateAll is
            // called again.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is refused and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags inside one lock makes the read-and-clear atomic. An
            // invalidateAll on another thread either lands before and is handled in this pass, or
            // lands after, leaving 1 and a new rebind request.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Trace: flags 1 gives 1 & 1 = 1, so the font is set; a pass that finds 0 changes nothing.
        if ((dirtyFlags & 1) != 0) {
            FontUtil.setFont(this.comVisaCheckoutBtAddressSuggestionUsethis, "open_sans_bold.ttf");
        }
    }

    public static VcoFragmentAddressSuggestionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, so any binding adapters come from the
        // application-wide component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressSuggestionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The result is cast to this class, so R.layout.vco_fragment_address_suggestion_item must
        // map to this binding.
        return (VcoFragmentAddressSuggestionItemBinding) DataBindingUtil.inflate(inflater, R.layout.vco_fragment_address_suggestion_item, root, attachToRoot, bindingComponent);
    }

    public static VcoFragmentAddressSuggestionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressSuggestionItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the same
        // root-tag check applies as for a view the caller supplies.
        return bind(inflater.inflate(R.layout.vco_fragment_address_suggestion_item, null, false), bindingComponent);
    }

    public static VcoFragmentAddressSuggestionItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddressSuggestionItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this exact tag. Any other view, including
        // one whose tag is null, fails equals and reaches the exception below.
        if ("layout/vco_fragment_address_suggestion_item_0".equals(view.getTag())) {
            return new VcoFragmentAddressSuggestionItemBinding(bindingComponent, view);
        }
        // The message includes the actual tag, for example "null" when the view has none, which
        // helps find the wrong view.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
