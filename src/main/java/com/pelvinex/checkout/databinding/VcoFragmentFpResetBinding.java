/*
 * Binds the forgot-password reset layout to typed view fields and sets fonts on its send button
 * and two text views. Slots 0 to 3 of the array that mapBindings fills are views found by binding
 * tag, and the static table assigns slots 4 to 10 by resource ID. The constructor stores each
 * slot, clears the tags of the tagged views and calls invalidateAll. The dirty flag then drives a
 * single font pass in executeBindings. The layout has no variables or observed fields.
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
import com.pelvinex.checkout.widget.progressbar.CircularLayout;
import com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner;

public class VcoFragmentFpResetBinding extends ViewDataBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource ID to slot index for views without binding expressions; the constructor casts each
     * slot to a fixed widget type.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button comVisaCheckoutBtForgotPasswordSendInstructions;
    /**
     * Bit 0x1 means full rebind; -1 keeps hasPendingBindings true until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final VCOProgressSpinner spinner;
    public final CircularLayout vcoCircularLayout;
    public final LinearLayout vcoExoForgotpwdBody;
    public final FrameLayout vcoExoForgotpwdFlContainer;
    public final RelativeLayout vcoExoForgotpwdRlBtn;
    public final TextView vcoExoForgotpwdTvEmail;
    public final TextView vcoExoForgotpwdTvResetPwd;
    public final TextView vcoExoForgotpwdTvSendInfo;
    public final ExpandableHeader vcoHeader;

    static
    {
        sViewsWithIds.put(R.id.vco_exo_forgotpwd_fl_container, 4);
        sViewsWithIds.put(R.id.vco_exo_forgotpwd_body, 5);
        sViewsWithIds.put(R.id.vco_exo_forgotpwd_tv_reset_pwd, 6);
        sViewsWithIds.put(R.id.vco_exo_forgotpwd_rl_btn, 7);
        sViewsWithIds.put(R.id.vco_circularLayout, 8);
        sViewsWithIds.put(R.id.spinner, 9);
        sViewsWithIds.put(R.id.vco_header, 10);
    }

    public VcoFragmentFpResetBinding(DataBindingComponent bindingComponent, View view)
    {
        super(bindingComponent, view, 0);
        // Array length 11 covers slots 0 to 10; tagged views fill 0 to 3, the ID table fills 4 to
        // 10.
        Object[] bindings = mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds);
        this.comVisaCheckoutBtForgotPasswordSendInstructions = ((Button)bindings[3]);
        this.comVisaCheckoutBtForgotPasswordSendInstructions.setTag(null);
        // Slot 0 is the root LinearLayout, so rootLayout is the same view passed in.
        this.rootLayout = ((LinearLayout)bindings[0]);
        this.rootLayout.setTag(null);
        this.spinner = ((VCOProgressSpinner)bindings[9]);
        this.vcoCircularLayout = ((CircularLayout)bindings[8]);
        this.vcoExoForgotpwdBody = ((LinearLayout)bindings[5]);
        this.vcoExoForgotpwdFlContainer = ((FrameLayout)bindings[4]);
        this.vcoExoForgotpwdRlBtn = ((RelativeLayout)bindings[7]);
        this.vcoExoForgotpwdTvEmail = ((TextView)bindings[2]);
        this.vcoExoForgotpwdTvEmail.setTag(null);
        this.vcoExoForgotpwdTvResetPwd = ((TextView)bindings[6]);
        this.vcoExoForgotpwdTvSendInfo = ((TextView)bindings[1]);
        this.vcoExoForgotpwdTvSendInfo.setTag(null);
        this.vcoHeader = ((ExpandableHeader)bindings[10]);
        setRootTag(view);
        invalidateAll();
    }

    public static VcoFragmentFpResetBinding bind(View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentFpResetBinding bind(View view, DataBindingComponent bindingComponent)
    {
        Object binding;
        // Accepts only a root tagged for this layout; any other tag, or a null one, throws with
        // the tag in the message.
        if ("layout/vco_fragment_fp_reset_0".equals(view.getTag())) {
            binding = new VcoFragmentFpResetBinding(bindingComponent, view);
        }
        else
        {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return (VcoFragmentFpResetBinding)binding;
    }

    public static VcoFragmentFpResetBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentFpResetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentFpResetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent)
    {
        return (VcoFragmentFpResetBinding)DataBindingUtil.inflate(inflater, R.layout.vco_fragment_fp_reset, root, attachToRoot, bindingComponent);
    }

    public static VcoFragmentFpResetBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent)
    {
        // The root is inflated with no parent and not attached, then passed through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.vco_fragment_fp_reset, null, false), bindingComponent);
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Taken under the same lock as the flag read in executeBindings, then a rebind is
            // requested.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        boolean pending;
        synchronized (this)
        {
            pending = this.mDirtyFlags != 0L;
        }
        return pending;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Read and cleared together, so a later invalidateAll starts a fresh pass rather than
            // merging into this one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Flags 1 gives 1 and the fonts are set; flags 0 gives 0 and nothing happens.
        long fullRebind = dirtyFlags & 1L;
        // Fonts are applied only on a full rebind
        if (fullRebind != 0L)
        {
            // Only the three tagged non-root views (slots 1 to 3) get fonts.
            FontUtil.setFont(this.comVisaCheckoutBtForgotPasswordSendInstructions, "open_sans_bold.ttf");
            FontUtil.setFont(this.vcoExoForgotpwdTvEmail, "open_sans_semibold.ttf");
            FontUtil.setFont(this.vcoExoForgotpwdTvSendInfo, "open_sans_regular.ttf");
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value)
    {
        // No variables are declared, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Zero observed fields were registered in the constructor, so there is never a change to
        // handle.
        return false;
    }
}
