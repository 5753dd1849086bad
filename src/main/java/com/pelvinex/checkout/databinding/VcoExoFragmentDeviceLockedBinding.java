/*
 * Wraps the device-locked layout so callers get typed references to its views and fixed typefaces
 * on its button and two text views. A static inflate or bind call builds the instance. The
 * constructor maps the view tree into an array, assigns the fields, then calls invalidateAll,
 * which sets the single dirty bit and asks the framework for a rebind. The later executeBindings
 * pass reads and clears that bit under the instance lock and hands each font file name to
 * FontUtil. The layout has no variables or observable fields, so only invalidateAll sets the bit
 * again.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.staples.R;

import com.pelvinex.checkout.vco.utils.FontUtil;
import com.pelvinex.checkout.widget.ExpandableHeader;

public class VcoExoFragmentDeviceLockedBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the mapBindings array for views found by id rather than by binding
     * tag; filled in the static block.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button comExoVisaCheckoutBtClose;
    public final TextView comVisaCheckoutTvCouldNotConfirmCode;
    public final TextView comVisaCheckoutTvDeviceLockedInfo;
    private long mDirtyFlags;
    public final LinearLayout rootLayout;
    public final LinearLayout vcoExoDevicelockBody;
    public final FrameLayout vcoExoDevicelockFlContainer;
    public final RelativeLayout vcoExoDevicelockRlBtn;
    public final ExpandableHeader vcoHeader;

    public VcoExoFragmentDeviceLockedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll at the end of the constructor narrows it to the
        // one bit that executeBindings checks.
        this.mDirtyFlags = -1;
        // The 8 is the array length: slots 0 to 3 are filled from binding tags in the layout, and
        // slots 4 to 7 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.comExoVisaCheckoutBtClose = (Button) bindings[3];
        // Each tagged view has its tag cleared once it is captured; views found by id (slots 4 to
        // 7) keep their tags.
        this.comExoVisaCheckoutBtClose.setTag(null);
        this.comVisaCheckoutTvCouldNotConfirmCode = (TextView) bindings[1];
        this.comVisaCheckoutTvCouldNotConfirmCode.setTag(null);
        this.comVisaCheckoutTvDeviceLockedInfo = (TextView) bindings[2];
        this.comVisaCheckoutTvDeviceLockedInfo.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vcoExoDevicelockBody = (LinearLayout) bindings[5];
        this.vcoExoDevicelockFlContainer = (FrameLayout) bindings[4];
        this.vcoExoDevicelockRlBtn = (RelativeLayout) bindings[6];
        this.vcoHeader = (ExpandableHeader) bindings[7];
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is used, and setting it makes the next executeBindings apply the fonts
            // again.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after each invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change here ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a concurrent invalidateAll either lands
            // before the read or sets the bit for a later pass, so the request is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // After the constructor the flags are 1, and 1 & 1 is nonzero, so all three fonts are set;
        // a second pass without invalidateAll sees 0 and does nothing.
        if ((dirtyFlags & 1) != 0) {
            FontUtil.setFont(this.comExoVisaCheckoutBtClose, "open_sans_bold.ttf");
            FontUtil.setFont(this.comVisaCheckoutTvCouldNotConfirmCode, "open_sans_regular.ttf");
            FontUtil.setFont(this.comVisaCheckoutTvDeviceLockedInfo, "open_sans_regular.ttf");
        }
    }

    public static VcoExoFragmentDeviceLockedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VcoExoFragmentDeviceLockedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the binding from the layout id, and it attaches the inflated
        // view to root only when attachToRoot is true.
        return (VcoExoFragmentDeviceLockedBinding) DataBindingUtil.inflate(inflater, R.layout.vco_exo_fragment_device_locked, root, attachToRoot, bindingComponent);
    }

    public static VcoExoFragmentDeviceLockedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VcoExoFragmentDeviceLockedBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked before
        // construction.
        return bind(inflater.inflate(R.layout.vco_exo_fragment_device_locked, null, false), bindingComponent);
    }

    public static VcoExoFragmentDeviceLockedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VcoExoFragmentDeviceLockedBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's name and index 0; any other tag, including
        // null, throws.
        if ("layout/vco_exo_fragment_device_locked_0".equals(view.getTag())) {
            return new VcoExoFragmentDeviceLockedBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the constructor, or the wrong view is cast
        // and a ClassCastException results.
        sViewsWithIds.put(R.id.vco_exo_devicelock_fl_container, 4);
        sViewsWithIds.put(R.id.vco_exo_devicelock_body, 5);
        sViewsWithIds.put(R.id.vco_exo_devicelock_rl_btn, 6);
        sViewsWithIds.put(R.id.vco_header, 7);
    }
}
