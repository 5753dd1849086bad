/*
 * Binds a verification-code challenge screen that takes no variables and observes nothing. The
 * screen holds a header, a body, a button row, a progress spinner inside a circular layout, and
 * four text views. Its only binding work is to set fonts once, after invalidateAll: bold for the
 * send-code button, semibold for the email text and regular for the two verification-code texts.
 * The static inflate and bind methods all reach the constructor through the tag check in bind or
 * through DataBindingUtil.
 */
package com.pelvinex.checkout.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import app.staples.R;

public class VcoExoFragmentChallengeGenerateVerificationCodeBinding extends android.databinding.ViewDataBinding{

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The six views found by layout id take slots 5 to 10; the root and the four tagged text
        // views fill slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vco_exo_challenge_generate_container, 5);
        sViewsWithIds.put(R.id.vco_exo_challenge_body, 6);
        sViewsWithIds.put(R.id.vco_exo_challenge_rl_btn, 7);
        sViewsWithIds.put(R.id.vco_circularLayout, 8);
        sViewsWithIds.put(R.id.spinner, 9);
        sViewsWithIds.put(R.id.vco_header, 10);
    }
    // views
    @NonNull
    public final android.widget.Button comExoVisaCheckoutBtSendCode;
    @NonNull
    public final android.widget.TextView comVisaCheckoutTvEmailText;
    @NonNull
    public final android.widget.TextView comVisaCheckoutTvGetVerificationCode;
    @NonNull
    public final android.widget.TextView comVisaCheckoutTvGetVerificationCodeInfo;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner spinner;
    @NonNull
    public final com.pelvinex.checkout.widget.progressbar.CircularLayout vcoCircularLayout;
    @NonNull
    public final android.widget.LinearLayout vcoExoChallengeBody;
    @NonNull
    public final android.widget.FrameLayout vcoExoChallengeGenerateContainer;
    @NonNull
    public final android.widget.RelativeLayout vcoExoChallengeRlBtn;
    @NonNull
    public final com.pelvinex.checkout.widget.ExpandableHeader vcoHeader;


    public VcoExoFragmentChallengeGenerateVerificationCodeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means there are no observed fields, which is why onFieldChange below never marks
        // anything dirty.
        super(bindingComponent, root, 0);
        // There are eleven slots in total. The views found by id keep their tags, while the tagged
        // root and text views have their binding tags cleared to null.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.comExoVisaCheckoutBtSendCode = (android.widget.Button) bindings[4];
        this.comExoVisaCheckoutBtSendCode.setTag(null);
        this.comVisaCheckoutTvEmailText = (android.widget.TextView) bindings[3];
        this.comVisaCheckoutTvEmailText.setTag(null);
        this.comVisaCheckoutTvGetVerificationCode = (android.widget.TextView) bindings[1];
        this.comVisaCheckoutTvGetVerificationCode.setTag(null);
        this.comVisaCheckoutTvGetVerificationCodeInfo = (android.widget.TextView) bindings[2];
        this.comVisaCheckoutTvGetVerificationCodeInfo.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spinner = (com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner) bindings[9];
        this.vcoCircularLayout = (com.pelvinex.checkout.widget.progressbar.CircularLayout) bindings[8];
        this.vcoExoChallengeBody = (android.widget.LinearLayout) bindings[6];
        this.vcoExoChallengeGenerateContainer = (android.widget.FrameLayout) bindings[5];
        this.vcoExoChallengeRlBtn = (android.widget.RelativeLayout) bindings[7];
        this.vcoHeader = (com.pelvinex.checkout.widget.ExpandableHeader) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this binding has, and it requests the one-time font setup.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check reads mDirtyFlags under the same lock that invalidateAll and executeBindings
        // use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no layout variables, every variable id is reported as not set.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a concurrent
            // invalidateAll is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation applies the fonts; a pass with no bits set does nothing.
        if ((dirtyFlags & 0x1L) != 0) {

            // Each FontUtil.setFont call takes a view and a font asset file name, giving the
            // button a bold face and the email text a semibold one.
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.comExoVisaCheckoutBtSendCode, "open_sans_bold.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.comVisaCheckoutTvEmailText, "open_sans_semibold.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.comVisaCheckoutTvGetVerificationCode, "open_sans_regular.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.comVisaCheckoutTvGetVerificationCodeInfo, "open_sans_regular.ttf");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static VcoExoFragmentChallengeGenerateVerificationCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and passes through the parent and the attach
        // flag unchanged.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VcoExoFragmentChallengeGenerateVerificationCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (VcoExoFragmentChallengeGenerateVerificationCodeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.vco_exo_fragment_challenge_generate_verification_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VcoExoFragmentChallengeGenerateVerificationCodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VcoExoFragmentChallengeGenerateVerificationCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then binds, so the root tag is checked before
        // the constructor runs.
        return bind(inflater.inflate(R.layout.vco_exo_fragment_challenge_generate_verification_code, null, false), bindingComponent);
    }
    @NonNull
    public static VcoExoFragmentChallengeGenerateVerificationCodeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VcoExoFragmentChallengeGenerateVerificationCodeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this layout's root binding tag exactly; a missing or different tag
        // throws a RuntimeException that names the tag it found.
        Object tag = view.getTag();
        if (!"layout/vco_exo_fragment_challenge_generate_verification_code_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new VcoExoFragmentChallengeGenerateVerificationCodeBinding(bindingComponent, view);
    }
}
