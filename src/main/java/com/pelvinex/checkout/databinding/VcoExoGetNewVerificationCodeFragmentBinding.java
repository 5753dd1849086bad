/*
 * Wraps the screen for requesting a new verification code, exposing typed references to its views,
 * including a progress spinner and its circular container. Instances come from the static inflate
 * or bind methods, which lead to the constructor. The constructor fills an 11-slot array from the
 * view tree, keeps each view in a final field and calls invalidateAll. invalidateAll sets the
 * single dirty bit and requests a rebind. The resulting executeBindings pass sets a bold face on
 * the send button, semibold on the email text and regular on the two explanatory texts. The layout
 * has no variables and no observed fields, so nothing else marks it dirty.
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

public class VcoExoGetNewVerificationCodeFragmentBinding extends ViewDataBinding {

    /**
     * Null since no included layouts exist in this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Supplies slots 5 to 10 for views located by id; built once in the static block.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button comExoVisaCheckoutBtSendNewCode;
    public final TextView comVisaCheckoutTvEmailText;
    public final TextView comVisaCheckoutTvGetNewVerificationCode;
    public final TextView comVisaCheckoutTvGetNewVerificationCodeInfo;
    private long mDirtyFlags;
    public final LinearLayout rootLayout;
    public final VCOProgressSpinner spinner;
    public final CircularLayout vcoCircularLayout;
    public final LinearLayout vcoExoOtpNewcodeBody;
    public final FrameLayout vcoExoOtpNewcodeFlContainer;
    public final RelativeLayout vcoExoOtpNewcodeRlBtn;
    public final ExpandableHeader vcoHeader;

    public VcoExoGetNewVerificationCodeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The all-ones value is only transitional; invalidateAll below replaces it with 1.
        this.mDirtyFlags = -1;
        // Slots 0 to 4 are filled from binding tags in the layout, and slots 5 to 10 from
        // sViewsWithIds, giving 11 in all.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.comExoVisaCheckoutBtSendNewCode = (Button) bindings[4];
        // Clears the binding tag on each tagged view once it has been captured; the id-mapped
        // views below are left untouched.
        this.comExoVisaCheckoutBtSendNewCode.setTag(null);
        this.comVisaCheckoutTvEmailText = (TextView) bindings[3];
        this.comVisaCheckoutTvEmailText.setTag(null);
        this.comVisaCheckoutTvGetNewVerificationCode = (TextView) bindings[1];
        this.comVisaCheckoutTvGetNewVerificationCode.setTag(null);
        this.comVisaCheckoutTvGetNewVerificationCodeInfo = (TextView) bindings[2];
        this.comVisaCheckoutTvGetNewVerificationCodeInfo.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spinner = (VCOProgressSpinner) bindings[9];
        this.vcoCircularLayout = (CircularLayout) bindings[8];
        this.vcoExoOtpNewcodeBody = (LinearLayout) bindings[6];
        this.vcoExoOtpNewcodeFlContainer = (FrameLayout) bindings[5];
        this.vcoExoOtpNewcodeRlBtn = (RelativeLayout) bindings[7];
        this.vcoHeader = (ExpandableHeader) bindings[10];
        // Lets DataBindingUtil retrieve this binding later from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it marks the fonts as needing to be applied.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the all-ones value briefly held
            // during construction.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step keeps an invalidateAll from another
            // thread from being wiped out unseen.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With flags 1 the test passes and the four fonts are applied; once cleared to 0 the pass
        // does nothing until invalidateAll runs again.
        if ((dirtyFlags & 1) != 0) {
            FontUtil.setFont(this.comExoVisaCheckoutBtSendNewCode, "open_sans_bold.ttf");
            FontUtil.setFont(this.comVisaCheckoutTvEmailText, "open_sans_semibold.ttf");
            FontUtil.setFont(this.comVisaCheckoutTvGetNewVerificationCode, "open_sans_regular.ttf");
            FontUtil.setFont(this.comVisaCheckoutTvGetNewVerificationCodeInfo, "open_sans_regular.ttf");
        }
    }

    public static VcoExoGetNewVerificationCodeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VcoExoGetNewVerificationCodeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil selects the binding class from the layout id, and it attaches the view
        // to root only when attachToRoot is true.
        return (VcoExoGetNewVerificationCodeFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.vco_exo_get_new_verification_code_fragment, root, attachToRoot, bindingComponent);
    }

    public static VcoExoGetNewVerificationCodeFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VcoExoGetNewVerificationCodeFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then passes the result through bind's tag check.
        return bind(inflater.inflate(R.layout.vco_exo_get_new_verification_code_fragment, null, false), bindingComponent);
    }

    public static VcoExoGetNewVerificationCodeFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VcoExoGetNewVerificationCodeFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag differs from this layout's tag, including a null tag, by
        // throwing.
        if ("layout/vco_exo_get_new_verification_code_fragment_0".equals(view.getTag())) {
            return new VcoExoGetNewVerificationCodeFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vco_exo_otp_newcode_fl_container, 5);
        sViewsWithIds.put(R.id.vco_exo_otp_newcode_body, 6);
        sViewsWithIds.put(R.id.vco_exo_otp_newcode_rl_btn, 7);
        // The spinner and its circular container take slots 8 and 9, and the header takes slot 10;
        // the constructor's casts depend on these numbers.
        sViewsWithIds.put(R.id.vco_circularLayout, 8);
        sViewsWithIds.put(R.id.spinner, 9);
        sViewsWithIds.put(R.id.vco_header, 10);
    }
}
