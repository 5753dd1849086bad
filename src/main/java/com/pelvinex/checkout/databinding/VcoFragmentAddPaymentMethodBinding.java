/*
 * Binds the add-payment-method screen layout to typed public view fields, so callers reach each
 * view directly instead of looking it up by id. A static table maps layout ids to slots in the
 * array that mapBindings fills, and the constructor casts each slot into its field. The only
 * binding work is applying a bold font to the done button. That work is driven by a dirty-flag
 * long that invalidateAll sets, executeBindings reads and clears under the instance lock, and
 * hasPendingBindings inspects. The static inflate and bind methods are the entry points, and bind
 * rejects any view whose tag doesn't match this layout.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.staples.R;

import com.pelvinex.checkout.vco.utils.FontUtil;
import com.pelvinex.checkout.widget.ClearableEditText;
import com.pelvinex.checkout.widget.CustomViewPager;
import com.pelvinex.checkout.widget.ExpandableHeader;
import com.pelvinex.checkout.widget.progressbar.CircularLayout;
import com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner;

public class VcoFragmentAddPaymentMethodBinding extends ViewDataBinding {
    /**
     * Passed as null to mapBindings because this layout pulls in no included layouts that need
     * their own bindings.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps an R.id value to the array slot where mapBindings stores the view carrying that id.
     * Slots 0 to 2 are absent here because mapBindings fills them from the views' binding tags
     * instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View comVisaCheckoutAddPMCardNumberDivider;
    public final View comVisaCheckoutAnchorViewForAlignment;
    public final Button comVisaCheckoutBtPaymentDone;
    public final RelativeLayout comVisaCheckoutCardnumber;
    public final CheckBox comVisaCheckoutChbCardPreferred;
    public final EditText comVisaCheckoutEtCardCvv;
    public final ClearableEditText comVisaCheckoutEtCardExpiration;
    public final ClearableEditText comVisaCheckoutEtCardNickname;
    public final ClearableEditText comVisaCheckoutEtCardNumber;
    public final ImageView comVisaCheckoutIvAmexLogo;
    public final ImageView comVisaCheckoutIvDiscLogo;
    public final ImageView comVisaCheckoutIvEloLogo;
    public final ImageView comVisaCheckoutIvMcLogo;
    public final ImageView comVisaCheckoutIvPiEditCardType;
    public final ImageView comVisaCheckoutIvRcCheckConfirm;
    public final ImageView comVisaCheckoutIvVisaLogo;
    public final TextView comVisaCheckoutLearnMore;
    public final View comVisaCheckoutPaymentTvVisaServerSideError;
    public final View comVisaCheckoutPiFooterDivider;
    public final ImageView comVisaCheckoutPiIvTermsPrivacyLock;
    public final RelativeLayout comVisaCheckoutPiRlFooter;
    public final TextView comVisaCheckoutPiTvTerms;
    public final RelativeLayout comVisaCheckoutRlBillingAddressCarousel;
    public final RelativeLayout comVisaCheckoutRlBodyContainer;
    public final RelativeLayout comVisaCheckoutRlCardIconContainer;
    public final LinearLayout comVisaCheckoutRlCardNumberContainer;
    public final RelativeLayout comVisaCheckoutRlChangePasswordConfirmNotification;
    public final RelativeLayout comVisaCheckoutRlPreferredPiContainer;
    public final ScrollView comVisaCheckoutSvPaymentFormContainer;
    public final TextView comVisaCheckoutTvAddPICardNicknameHint;
    public final TextView comVisaCheckoutTvAddPICardNumberHint;
    public final TextView comVisaCheckoutTvAddPICvvHint;
    public final TextView comVisaCheckoutTvAddPIExpDateHint;
    public final TextView comVisaCheckoutTvAddPINext;
    public final TextView comVisaCheckoutTvAddpaymentTitle;
    public final TextView comVisaCheckoutTvBaLabel;
    public final TextView comVisaCheckoutTvCardPreferred;
    public final TextView comVisaCheckoutTvChangePasswordConfirmation;
    public final TextView comVisaCheckoutTvChbCardPreferred;
    public final View comVisaCheckoutVDividerUpdateTC;
    public final CustomViewPager comVisaCheckoutVpAddPiAddressContainer;
    /**
     * Bit value 1 means the button font must be applied again, and zero means nothing is pending.
     * It is read and written only inside synchronized (this).
     */
    private long mDirtyFlags;
    /**
     * Root LinearLayout from slot 0, kept private because the layout gives it no id-based public
     * name.
     */
    private final LinearLayout mboundView0;
    public final VCOProgressSpinner spinner;
    public final RelativeLayout vcoCardBtn;
    public final CircularLayout vcoCircularLayout;
    public final ExpandableHeader vcoHeader;

    static {
        // Each slot number here must be below 45, the size given to mapBindings, and must match
        // the cast at the same index in the constructor. A mismatch gives a ClassCastException or
        // a null field.
        sViewsWithIds.put(R.id.vco_header, 3);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_sv_payment_form_container, 4);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_addpayment_title, 5);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_rl_card_icon_container, 6);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_iv_visa_logo, 7);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_iv_amex_logo, 8);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_iv_disc_logo, 9);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_iv_elo_logo, 10);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_iv_mc_logo, 11);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_addPMCardNumberDivider, 12);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tvAddPICardNumberHint, 13);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_rl_card_number_container, 14);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_cardnumber, 15);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_et_card_number, 16);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_iv_pi_edit_card_type, 17);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_anchor_view_for_alignment, 18);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tvAddPIExpDateHint, 19);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tvAddPICvvHint, 20);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_et_card_expiration, 21);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_et_card_cvv, 22);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tvAddPICardNicknameHint, 23);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_et_card_nickname, 24);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_rl_preferred_pi_container, 25);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_chb_card_preferred, 26);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_chb_card_preferred, 27);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_card_preferred, 28);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_ba_label, 29);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_learn_more, 30);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_rl_billing_address_carousel, 31);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_vp_add_pi_address_container, 32);
        sViewsWithIds.put(R.id.vco_card_btn, 33);
        sViewsWithIds.put(R.id.vco_circularLayout, 34);
        sViewsWithIds.put(R.id.spinner, 35);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tvAddPINext, 36);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_pi_rl_footer, 37);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_pi_footer_divider, 38);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_pi_iv_terms_privacy_lock, 39);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_pi_tv_terms, 40);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_rl_change_password_confirm_notification, 41);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_iv_rc_check_confirm, 42);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_change_password_confirmation, 43);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_v_divider_update_t_c, 44);
    }

    public VcoFragmentAddPaymentMethodBinding(DataBindingComponent bindingComponent, View root) {
        // The zero tells the base class there are no observable fields to track, which fits
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Minus one has every bit set, so hasPendingBindings reports true from this point until
        // the first binding pass clears the flags.
        this.mDirtyFlags = -1;
        // 45 slots cover indexes 0 through 44: the three tagged views plus the 42 id entries in
        // sViewsWithIds.
        Object[] views = mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds);
        this.comVisaCheckoutAddPMCardNumberDivider = (View) views[12];
        this.comVisaCheckoutAnchorViewForAlignment = (View) views[18];
        this.comVisaCheckoutBtPaymentDone = (Button) views[2];
        // Clearing the tag removes the binding marker mapBindings used to find this view, which
        // leaves the view's tag free for other code.
        this.comVisaCheckoutBtPaymentDone.setTag(null);
        this.comVisaCheckoutCardnumber = (RelativeLayout) views[15];
        this.comVisaCheckoutChbCardPreferred = (CheckBox) views[26];
        this.comVisaCheckoutEtCardCvv = (EditText) views[22];
        this.comVisaCheckoutEtCardExpiration = (ClearableEditText) views[21];
        this.comVisaCheckoutEtCardNickname = (ClearableEditText) views[24];
        this.comVisaCheckoutEtCardNumber = (ClearableEditText) views[16];
        this.comVisaCheckoutIvAmexLogo = (ImageView) views[8];
        this.comVisaCheckoutIvDiscLogo = (ImageView) views[9];
        this.comVisaCheckoutIvEloLogo = (ImageView) views[10];
        this.comVisaCheckoutIvMcLogo = (ImageView) views[11];
        this.comVisaCheckoutIvPiEditCardType = (ImageView) views[17];
        this.comVisaCheckoutIvRcCheckConfirm = (ImageView) views[42];
        this.comVisaCheckoutIvVisaLogo = (ImageView) views[7];
        this.comVisaCheckoutLearnMore = (TextView) views[30];
        // Slot 1 is read both into this field and into comVisaCheckoutRlBodyContainer below, so
        // both fields refer to the same view object.
        this.comVisaCheckoutPaymentTvVisaServerSideError = (View) views[1];
        this.comVisaCheckoutPaymentTvVisaServerSideError.setTag(null);
        this.comVisaCheckoutPiFooterDivider = (View) views[38];
        this.comVisaCheckoutPiIvTermsPrivacyLock = (ImageView) views[39];
        this.comVisaCheckoutPiRlFooter = (RelativeLayout) views[37];
        this.comVisaCheckoutPiTvTerms = (TextView) views[40];
        this.comVisaCheckoutRlBillingAddressCarousel = (RelativeLayout) views[31];
        this.comVisaCheckoutRlBodyContainer = (RelativeLayout) views[1];
        this.comVisaCheckoutRlBodyContainer.setTag(null);
        this.comVisaCheckoutRlCardIconContainer = (RelativeLayout) views[6];
        this.comVisaCheckoutRlCardNumberContainer = (LinearLayout) views[14];
        this.comVisaCheckoutRlChangePasswordConfirmNotification = (RelativeLayout) views[41];
        this.comVisaCheckoutRlPreferredPiContainer = (RelativeLayout) views[25];
        this.comVisaCheckoutSvPaymentFormContainer = (ScrollView) views[4];
        this.comVisaCheckoutTvAddPICardNicknameHint = (TextView) views[23];
        this.comVisaCheckoutTvAddPICardNumberHint = (TextView) views[13];
        this.comVisaCheckoutTvAddPICvvHint = (TextView) views[20];
        this.comVisaCheckoutTvAddPIExpDateHint = (TextView) views[19];
        this.comVisaCheckoutTvAddPINext = (TextView) views[36];
        this.comVisaCheckoutTvAddpaymentTitle = (TextView) views[5];
        this.comVisaCheckoutTvBaLabel = (TextView) views[29];
        this.comVisaCheckoutTvCardPreferred = (TextView) views[28];
        this.comVisaCheckoutTvChangePasswordConfirmation = (TextView) views[43];
        this.comVisaCheckoutTvChbCardPreferred = (TextView) views[27];
        this.comVisaCheckoutVDividerUpdateTC = (View) views[44];
        this.comVisaCheckoutVpAddPiAddressContainer = (CustomViewPager) views[32];
        this.mboundView0 = (LinearLayout) views[0];
        this.mboundView0.setTag(null);
        this.spinner = (VCOProgressSpinner) views[35];
        this.vcoCardBtn = (RelativeLayout) views[33];
        this.vcoCircularLayout = (CircularLayout) views[34];
        this.vcoHeader = (ExpandableHeader) views[3];
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can later
        // return this same instance.
        setRootTag(root);
        // Runs last, after every field is assigned, because the binding pass it schedules reads
        // comVisaCheckoutBtPaymentDone.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR-ing is enough because 1 is the only flag bit
            // executeBindings tests. It also narrows the constructor's -1 to that bit.
            this.mDirtyFlags = 1;
        }
        // Schedules a binding pass, and that pass ends in executeBindings.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including -1 left by the constructor.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The layout declares no variables, so every id is refused with false and the passed object is
     * ignored.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so no change notification can trigger a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means an invalidateAll that runs during
        // the font work sets the bit again. The next pass then sees that bit instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Example: after invalidateAll the snapshot is 1, 1 & 1 is nonzero, and the font is
        // applied. A second pass with no invalidate in between snapshots 0 and does nothing.
        if ((dirtyFlags & 1) != 0) {
            FontUtil.setFont(this.comVisaCheckoutBtPaymentDone, "open_sans_bold.ttf");
        }
    }

    public static VcoFragmentAddPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument inflate, but uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout with root as parent. It attaches the result
        // only when attachToRoot is true, and returns the binding for that layout.
        return (VcoFragmentAddPaymentMethodBinding) DataBindingUtil.inflate(inflater, R.layout.vco_fragment_add_payment_method, root, attachToRoot, bindingComponent);
    }

    public static VcoFragmentAddPaymentMethodBinding inflate(LayoutInflater inflater) {
        // Same as the two-argument inflate, but uses the app-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddPaymentMethodBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the root's XML layout_ attributes get no
        // parent to apply against. The new view then goes through bind, which checks its tag.
        return bind(inflater.inflate(R.layout.vco_fragment_add_payment_method, null, false), bindingComponent);
    }

    public static VcoFragmentAddPaymentMethodBinding bind(View view) {
        // Same as the two-argument bind, but uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentAddPaymentMethodBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's root tag exactly is accepted. A null tag
        // fails the equals test and falls through to the exception.
        if ("layout/vco_fragment_add_payment_method_0".equals(view.getTag())) {
            return new VcoFragmentAddPaymentMethodBinding(bindingComponent, view);
        }
        // The message shows the actual tag, and prints "null" when the view had none, to show
        // which wrong view was passed.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
