/*
 * Maps the views of the vco_exo_verify_otp_fragment layout into typed public fields and gives its
 * text views their fonts. The static inflate and bind factories create an instance, whose
 * constructor walks the view tree once into a 31-slot array, casts each slot into its field and
 * then marks the binding dirty. On the next binding pass, executeBindings reads and clears the
 * dirty flags under the object's lock; when bit 0x1 is set, it calls FontUtil.setFont on thirteen
 * views. The layout declares no variables or observable fields, so setVariable and onFieldChange
 * always return false.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;

public class VcoExoVerifyOtpFragmentBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings that the layout has no included layouts to resolve.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 14 to 30 in the bindings array. Slots 0 to 13 are filled from
     * views that carry data-binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vco_rnc_fl_container, 14);
        sViewsWithIds.put(R.id.vco_header, 15);
        sViewsWithIds.put(R.id.vco_otp_body, 16);
        sViewsWithIds.put(R.id.vco_otp_header, 17);
        sViewsWithIds.put(R.id.did_not_receive_container, 18);
        sViewsWithIds.put(R.id.vco_otp_passcode_info, 19);
        sViewsWithIds.put(R.id.erroricon, 20);
        sViewsWithIds.put(R.id.vco_otp, 21);
        sViewsWithIds.put(R.id.vco_otp_line1, 22);
        sViewsWithIds.put(R.id.vco_otp_line2, 23);
        sViewsWithIds.put(R.id.vco_otp_line3, 24);
        sViewsWithIds.put(R.id.vco_otp_line4, 25);
        sViewsWithIds.put(R.id.vco_otp_line5, 26);
        sViewsWithIds.put(R.id.vco_otp_line6, 27);
        sViewsWithIds.put(R.id.vco_otp_btn, 28);
        sViewsWithIds.put(R.id.vco_circularLayout, 29);
        sViewsWithIds.put(R.id.spinner, 30);
    }
    // views
    public final android.widget.RelativeLayout didNotReceiveContainer;
    /**
     * Slots 7 to 12 hold ed1 through ed6, and each gets the regular font in executeBindings.
     */
    public final android.widget.TextView ed1;
    public final android.widget.TextView ed2;
    public final android.widget.TextView ed3;
    public final android.widget.TextView ed4;
    public final android.widget.TextView ed5;
    public final android.widget.TextView ed6;
    public final android.widget.ImageView erroricon;
    public final android.widget.EditText met1;
    public final android.widget.ScrollView rootLayout;
    public final com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner spinner;
    public final com.pelvinex.checkout.widget.progressbar.CircularLayout vcoCircularLayout;
    public final com.pelvinex.checkout.widget.ExpandableHeader vcoHeader;
    public final android.widget.LinearLayout vcoOtp;
    public final android.widget.LinearLayout vcoOtpBody;
    public final android.widget.RelativeLayout vcoOtpBtn;
    public final android.widget.Button vcoOtpBtnContinue;
    public final android.widget.TextView vcoOtpDidNotReceiveEmail;
    public final android.widget.RelativeLayout vcoOtpHeader;
    public final android.view.View vcoOtpLine1;
    public final android.view.View vcoOtpLine2;
    public final android.view.View vcoOtpLine3;
    public final android.view.View vcoOtpLine4;
    public final android.view.View vcoOtpLine5;
    public final android.view.View vcoOtpLine6;
    public final android.widget.RelativeLayout vcoOtpPasscodeInfo;
    public final android.widget.TextView vcoOtpTvEmail;
    public final android.widget.TextView vcoOtpTvResend;
    public final android.widget.TextView vcoOtpTvTitle;
    public final android.widget.FrameLayout vcoRncFlContainer;
    public final android.widget.TextView vcoTvOtp;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public VcoExoVerifyOtpFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 31 is the slot count, indexes 0 to 30, and must cover the highest index registered in
        // sViewsWithIds, which is 30.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.didNotReceiveContainer = (android.widget.RelativeLayout) bindings[18];
        this.ed1 = (android.widget.TextView) bindings[7];
        // Only views filled from tagged slots have their binding tag cleared here. The id-only
        // views such as ed1's neighbours at slots 14 to 30 are not touched.
        this.ed1.setTag(null);
        this.ed2 = (android.widget.TextView) bindings[8];
        this.ed2.setTag(null);
        this.ed3 = (android.widget.TextView) bindings[9];
        this.ed3.setTag(null);
        this.ed4 = (android.widget.TextView) bindings[10];
        this.ed4.setTag(null);
        this.ed5 = (android.widget.TextView) bindings[11];
        this.ed5.setTag(null);
        this.ed6 = (android.widget.TextView) bindings[12];
        this.ed6.setTag(null);
        this.erroricon = (android.widget.ImageView) bindings[20];
        this.met1 = (android.widget.EditText) bindings[6];
        this.met1.setTag(null);
        // Slot 0 is always the layout root, here a ScrollView.
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.spinner = (com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner) bindings[30];
        this.vcoCircularLayout = (com.pelvinex.checkout.widget.progressbar.CircularLayout) bindings[29];
        this.vcoHeader = (com.pelvinex.checkout.widget.ExpandableHeader) bindings[15];
        this.vcoOtp = (android.widget.LinearLayout) bindings[21];
        this.vcoOtpBody = (android.widget.LinearLayout) bindings[16];
        this.vcoOtpBtn = (android.widget.RelativeLayout) bindings[28];
        this.vcoOtpBtnContinue = (android.widget.Button) bindings[13];
        this.vcoOtpBtnContinue.setTag(null);
        this.vcoOtpDidNotReceiveEmail = (android.widget.TextView) bindings[2];
        this.vcoOtpDidNotReceiveEmail.setTag(null);
        this.vcoOtpHeader = (android.widget.RelativeLayout) bindings[17];
        this.vcoOtpLine1 = (android.view.View) bindings[22];
        this.vcoOtpLine2 = (android.view.View) bindings[23];
        this.vcoOtpLine3 = (android.view.View) bindings[24];
        this.vcoOtpLine4 = (android.view.View) bindings[25];
        this.vcoOtpLine5 = (android.view.View) bindings[26];
        this.vcoOtpLine6 = (android.view.View) bindings[27];
        this.vcoOtpPasscodeInfo = (android.widget.RelativeLayout) bindings[19];
        this.vcoOtpTvEmail = (android.widget.TextView) bindings[4];
        this.vcoOtpTvEmail.setTag(null);
        this.vcoOtpTvResend = (android.widget.TextView) bindings[3];
        this.vcoOtpTvResend.setTag(null);
        this.vcoOtpTvTitle = (android.widget.TextView) bindings[1];
        this.vcoOtpTvTitle.setTag(null);
        this.vcoRncFlContainer = (android.widget.FrameLayout) bindings[14];
        this.vcoTvOtp = (android.widget.TextView) bindings[5];
        this.vcoTvOtp.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // Schedules the first binding pass. Without it, executeBindings would see no dirty bit and
        // no fonts would ever be set.
        invalidateAll();
    }

    /**
     * Sets only bit 0x1, the single bit executeBindings tests. The lock keeps this write from
     * racing with the read-and-clear in executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, for example 0x1 between invalidateAll and the next
     * executeBindings, and false once that pass has cleared the flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No layout variables exist, so any variableId is reported as not handled.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are bound, so a change notification never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the flags under the lock. An invalidateAll that arrives while the
        // fonts are being applied therefore sets the bit again for a later pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // For example, after invalidateAll the snapshot is 0x1, so 0x1 & 0x1 is non-zero and the
        // fonts are applied. A second pass with no new invalidation sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
                com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.ed1, "open_sans_regular.ttf");
                com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.ed2, "open_sans_regular.ttf");
                com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.ed3, "open_sans_regular.ttf");
                com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.ed4, "open_sans_regular.ttf");
                com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.ed5, "open_sans_regular.ttf");
                com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.ed6, "open_sans_regular.ttf");
                com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.met1, "open_sans_regular.ttf");
                // The continue button gets the bold font and the resend and OTP labels get
                // semi-bold. Every other bound text view gets regular.
                com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoOtpBtnContinue, "open_sans_bold.ttf");
                com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoOtpDidNotReceiveEmail, "open_sans_regular.ttf");
                com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoOtpTvEmail, "open_sans_regular.ttf");
                com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoOtpTvResend, "open_sans_semi_bold.ttf");
                com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoOtpTvTitle, "open_sans_regular.ttf");
                com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoTvOtp, "open_sans_semi_bold.ttf");
        }
    }
    /**
     * Uses the default DataBindingComponent. The four-argument overload does the real inflation.
     */
    public static VcoExoVerifyOtpFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static VcoExoVerifyOtpFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout and returns the binding created for it. Its
        // result is cast to this class.
        return (VcoExoVerifyOtpFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.vco_exo_verify_otp_fragment, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent. The result is not attached anywhere.
     */
    public static VcoExoVerifyOtpFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static VcoExoVerifyOtpFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so root layout parameters are not resolved against any
        // container. The new view then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.vco_exo_verify_otp_fragment, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated view using the default DataBindingComponent.
     */
    public static VcoExoVerifyOtpFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static VcoExoVerifyOtpFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view's tag must equal the layout key. A view from another layout, or one with a
        // null tag, fails equals and throws a RuntimeException before any field is cast.
        if (!"layout/vco_exo_verify_otp_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor does the slot mapping, tag clearing and first invalidation for the
        // checked view.
        return new VcoExoVerifyOtpFragmentBinding(bindingComponent, view);
    }
}
