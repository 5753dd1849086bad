/*
 * Binds the views of the updated terms layout to typed fields and sets one font on the
 * agree-and-continue button. mapBindings fills 13 slots, taking the root and that button by tag
 * and the other eleven by id from sViewsWithIds. Unlike the other screens, the root is a public
 * field here. The constructor clears the lookup tags and calls invalidateAll to set dirty bit 0x1,
 * and executeBindings uses up that bit to apply the font. bind refuses any root whose tag is not
 * this layout's, and every inflate overload ends there or in DataBindingUtil.inflate.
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

public class VcoFragmentUpdateTcBinding extends ViewDataBinding {
  /**
   * Null, so no included layouts are passed to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to slots 2 to 12. The two tag-found slots, 0 and 1, have no entry.
   */
  private static final SparseIntArray sViewsWithIds;

  public final Button comVisaCheckoutBtUpdateTcAgreeContinue;

  public final Button comVisaCheckoutBtUpdateTcDisagreeSignout;

  public final RelativeLayout comVisaCheckoutRlNoticeAgreeContinue;

  public final LinearLayout comVisaCheckoutRlUpdateTcWebViewContainer;

  public final RelativeLayout comVisaCheckoutRlUpdatedTcMainContainer;

  public final TextView comVisaCheckoutTvTcNoticePrefix;

  public final TextView comVisaCheckoutTvTcNoticeSuffix;

  public final View comVisaCheckoutUpdateTcIncludedServerSideError;

  public final View comVisaCheckoutVDividerUpdateTC;

  public final VCOProgressSpinner spinner;

  public final CircularLayout vcoCircularLayout;

  public final ExpandableHeader vcoHeader;

  public final RelativeLayout vcoTermsBtn;

  /**
   * invalidateAll in the constructor sets this to 0x1 before the value matters. No other bit is
   * used.
   */
  private long mDirtyFlags = -1L;

  /**
   * The root must come from this layout, or the casts below fail.
   */
  public VcoFragmentUpdateTcBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // 13 slots, one past the highest index, 12. Slots 0 and 1 are found by binding tag and 2 to 12
    // by id.
    final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
    this.comVisaCheckoutBtUpdateTcAgreeContinue = (Button) bindings[1];
    // The button's lookup tag is cleared once it is held, as are the tags of the root and of slot
    // 12 below.
    this.comVisaCheckoutBtUpdateTcAgreeContinue.setTag(null);
    this.comVisaCheckoutBtUpdateTcDisagreeSignout = (Button) bindings[10];
    this.comVisaCheckoutRlNoticeAgreeContinue = (RelativeLayout) bindings[3];
    this.comVisaCheckoutRlUpdateTcWebViewContainer = (LinearLayout) bindings[11];
    // Slot 0 is the root.
    this.comVisaCheckoutRlUpdatedTcMainContainer = (RelativeLayout) bindings[0];
    // The root is exposed as a public field, so no private copy of slot 0 is kept.
    this.comVisaCheckoutRlUpdatedTcMainContainer.setTag(null);
    this.comVisaCheckoutTvTcNoticePrefix = (TextView) bindings[5];
    this.comVisaCheckoutTvTcNoticeSuffix = (TextView) bindings[6];
    this.comVisaCheckoutUpdateTcIncludedServerSideError = (View) bindings[12];
    this.comVisaCheckoutUpdateTcIncludedServerSideError.setTag(null);
    this.comVisaCheckoutVDividerUpdateTC = (View) bindings[4];
    this.spinner = (VCOProgressSpinner) bindings[9];
    this.vcoCircularLayout = (CircularLayout) bindings[8];
    this.vcoHeader = (ExpandableHeader) bindings[2];
    this.vcoTermsBtn = (RelativeLayout) bindings[7];
    setRootTag(root);
    // rebind dependencies
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigns 0x1 under the lock shared with executeBindings, then requests a pass that applies
    // the font.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True between an invalidateAll and the next executeBindings.
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is refused with false, because this binding has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this always returns false and never causes a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are taken and zeroed in one locked step, so an invalidateAll that lands mid-pass
    // survives to the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Example: the flags are 0x1 after construction, so the font is set once. With the flags at 0
    // afterwards, later passes skip the call until invalidateAll runs again.
    if ((dirtyFlags & 0x1L) != 0) {
        FontUtil.setFont(this.comVisaCheckoutBtUpdateTcAgreeContinue, "open_sans_bold.ttf");
    }
  }
  public static VcoFragmentUpdateTcBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static VcoFragmentUpdateTcBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates under root and returns the binding for this layout.
    return (VcoFragmentUpdateTcBinding)DataBindingUtil.<VcoFragmentUpdateTcBinding>inflate(inflater, R.layout.vco_fragment_update_tc, root, attachToRoot, bindingComponent);
  }
  public static VcoFragmentUpdateTcBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static VcoFragmentUpdateTcBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates without a parent, then calls bind, so the tag check covers this path too.
    return bind(inflater.inflate(R.layout.vco_fragment_update_tc, null, false), bindingComponent);
  }
  public static VcoFragmentUpdateTcBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static VcoFragmentUpdateTcBinding bind(View view, DataBindingComponent bindingComponent) {
    // A root with a null or foreign tag throws a RuntimeException naming the tag it carried.
    if (!"layout/vco_fragment_update_tc_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new VcoFragmentUpdateTcBinding(bindingComponent, view);
  }
  static {
    // No included layouts are described.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Example: vco_header maps to slot 2, so bindings[2] becomes vcoHeader. Shifting an index here
    // requires the same shift in the constructor and in the slot count of 13.
    sViewsWithIds.put(R.id.vco_header, 2);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_rl_notice_agree_continue, 3);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_v_divider_update_t_c, 4);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_tc_notice_prefix, 5);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_tc_notice_suffix, 6);
    sViewsWithIds.put(R.id.vco_terms_btn, 7);
    sViewsWithIds.put(R.id.vco_circularLayout, 8);
    sViewsWithIds.put(R.id.spinner, 9);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_bt_update_tc_disagree_signout, 10);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_rl_update_tc_webViewContainer, 11);
    sViewsWithIds.put(R.id.vco_server_error, 12);
  }
}
