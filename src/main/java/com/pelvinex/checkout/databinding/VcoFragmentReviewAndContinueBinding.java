/*
 * Binds the views of the review-and-continue layout to typed fields and applies one font. A static
 * map gives each view id its slot in an array that mapBindings fills from the inflated tree. The
 * constructor copies the slots into the fields, clears the tags it looked up by, and calls
 * invalidateAll. That call sets dirty bit 0x1 and requests a rebind, and executeBindings later
 * uses up the bit to set the font on the button in slot 2. Callers get an instance from the
 * inflate overloads or from bind, which rejects a root whose tag does not name this layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.staples.R;

import com.pelvinex.checkout.vco.utils.FontUtil;
import com.pelvinex.checkout.widget.CustomViewPager;
import com.pelvinex.checkout.widget.ExpandableHeader;
import com.pelvinex.checkout.widget.progressbar.CircularLayout;
import com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner;

public class VcoFragmentReviewAndContinueBinding extends ViewDataBinding {
  /**
   * Set to null in the static block, so mapBindings is told there are no included layouts to bind
   * for this screen.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps a view id to the slot index in the bindings array where mapBindings stores that view, for
   * the views found by id rather than by tag.
   */
  private static final SparseIntArray sViewsWithIds;

  public final Button comVisaCheckoutBtRcPayContinue;

  public final ImageView comVisaCheckoutIvRcCheckConfirm;

  public final ImageView comVisaCheckoutIvRcMerchantlogo;

  public final LinearLayout comVisaCheckoutLlAmountContainer;

  public final LinearLayout comVisaCheckoutLlContinue;

  public final LinearLayout comVisaCheckoutLlReviewCarousels;

  public final View comVisaCheckoutRAndCTerms;

  public final RelativeLayout comVisaCheckoutRlBillingAddress;

  public final RelativeLayout comVisaCheckoutRlConfirmNotification;

  public final RelativeLayout comVisaCheckoutRlMerchantContainer;

  public final ScrollView comVisaCheckoutSvMain;

  public final TextView comVisaCheckoutTvAmountCurrency;

  public final TextView comVisaCheckoutTvAmountValue;

  public final TextView comVisaCheckoutTvConfirmation;

  public final TextView comVisaCheckoutTvMerchantName;

  public final TextView comVisaCheckoutTvPayWith;

  public final TextView comVisaCheckoutTvShipTo;

  public final View comVisaCheckoutVDividerUpdateTC;

  public final View comVisaCheckoutVRCDivider;

  public final CustomViewPager comVisaCheckoutVpAddressCarouselContainer;

  public final CustomViewPager comVisaCheckoutVpCardCarouselContainer;

  public final VCOProgressSpinner spinner;

  public final CircularLayout vcoCircularLayout;

  public final RelativeLayout vcoExoReviewRlBtn;

  public final ExpandableHeader vcoHeader;

  /**
   * Only bit 0x1 is ever read. The constructor's call to invalidateAll overwrites this starting
   * value with 0x1 before the binding is used.
   */
  private long mDirtyFlags = -1L;
  /**
   * The root RelativeLayout from slot 0. It is held privately because the binding only needs it to
   * clear its tag.
   */
  private final RelativeLayout mboundView0;

  /**
   * Expects a root already inflated from this layout, so that every slot up to 25 resolves to a
   * view of the type cast below. A missing view or a different type would fail the cast or the
   * setTag calls with an exception.
   */
  public VcoFragmentReviewAndContinueBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The slot count 26 is one past the highest slot, 25. Slots 3 to 25 are found by view id
    // through sViewsWithIds, and slots 0 to 2 are found by their binding tags. Adding a view means
    // raising this count and adding a matching map entry.
    final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
    this.comVisaCheckoutBtRcPayContinue = (Button) bindings[2];
    // The tag that mapBindings used to find this view is cleared once the view is held in a field,
    // so the binding's lookup text does not stay on the view.
    this.comVisaCheckoutBtRcPayContinue.setTag(null);
    this.comVisaCheckoutIvRcCheckConfirm = (ImageView) bindings[22];
    this.comVisaCheckoutIvRcMerchantlogo = (ImageView) bindings[20];
    this.comVisaCheckoutLlAmountContainer = (LinearLayout) bindings[12];
    this.comVisaCheckoutLlContinue = (LinearLayout) bindings[11];
    this.comVisaCheckoutLlReviewCarousels = (LinearLayout) bindings[5];
    this.comVisaCheckoutRAndCTerms = (View) bindings[25];
    this.comVisaCheckoutRAndCTerms.setTag(null);
    this.comVisaCheckoutRlBillingAddress = (RelativeLayout) bindings[1];
    this.comVisaCheckoutRlBillingAddress.setTag(null);
    this.comVisaCheckoutRlConfirmNotification = (RelativeLayout) bindings[21];
    this.comVisaCheckoutRlMerchantContainer = (RelativeLayout) bindings[18];
    this.comVisaCheckoutSvMain = (ScrollView) bindings[4];
    this.comVisaCheckoutTvAmountCurrency = (TextView) bindings[13];
    this.comVisaCheckoutTvAmountValue = (TextView) bindings[14];
    this.comVisaCheckoutTvConfirmation = (TextView) bindings[23];
    this.comVisaCheckoutTvMerchantName = (TextView) bindings[19];
    this.comVisaCheckoutTvPayWith = (TextView) bindings[6];
    this.comVisaCheckoutTvShipTo = (TextView) bindings[9];
    this.comVisaCheckoutVDividerUpdateTC = (View) bindings[24];
    this.comVisaCheckoutVRCDivider = (View) bindings[8];
    this.comVisaCheckoutVpAddressCarouselContainer = (CustomViewPager) bindings[10];
    this.comVisaCheckoutVpCardCarouselContainer = (CustomViewPager) bindings[7];
    // The root's own lookup tag is cleared here. setRootTag on the next line then records this
    // binding on the root, so the binding can later be retrieved from the view.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.spinner = (VCOProgressSpinner) bindings[17];
    this.vcoCircularLayout = (CircularLayout) bindings[16];
    this.vcoExoReviewRlBtn = (RelativeLayout) bindings[15];
    this.vcoHeader = (ExpandableHeader) bindings[3];
    setRootTag(root);
    // rebind dependencies
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The value is assigned rather than ORed because 0x1 is the only bit. The lock matches the one
    // in executeBindings, so a pass that is running either sees the new bit or leaves it for the
    // next pass.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings. The font is not applied during construction.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first executeBindings clears the flags, and again after
        // each invalidateAll.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted. Every call returns false, so nothing outside invalidateAll can
    // make this binding dirty.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Example: after construction mDirtyFlags is 0x1, so this pass sees 0x1 & 0x1 = 1 and sets the
    // font. A second pass with no invalidateAll in between sees 0 and does nothing.
    if ((dirtyFlags & 0x1L) != 0) {
        FontUtil.setFont(this.comVisaCheckoutBtRcPayContinue, "open_sans_bold.ttf");
    }
  }
  /**
   * Uses the default DataBindingComponent. Whether the new view tree is attached to root follows
   * attachToRoot.
   */
  public static VcoFragmentReviewAndContinueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static VcoFragmentReviewAndContinueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout under the given parent and returns the binding it
    // creates, cast to this type.
    return (VcoFragmentReviewAndContinueBinding)DataBindingUtil.<VcoFragmentReviewAndContinueBinding>inflate(inflater, R.layout.vco_fragment_review_and_continue, root, attachToRoot, bindingComponent);
  }
  public static VcoFragmentReviewAndContinueBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static VcoFragmentReviewAndContinueBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then passes the new root through bind, so the
    // tag check also guards this path.
    return bind(inflater.inflate(R.layout.vco_fragment_review_and_continue, null, false), bindingComponent);
  }
  public static VcoFragmentReviewAndContinueBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static VcoFragmentReviewAndContinueBinding bind(View view, DataBindingComponent bindingComponent) {
    // The root must carry exactly this layout's tag. A null tag or another layout's tag throws a
    // RuntimeException that prints the tag it found.
    if (!"layout/vco_fragment_review_and_continue_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new VcoFragmentReviewAndContinueBinding(bindingComponent, view);
  }
  static {
    // No included layouts are described for this screen.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Example: a view with id vco_header is stored in bindings[3], which the constructor casts to
    // ExpandableHeader for vcoHeader. Both this index and the constructor's index must change
    // together.
    sViewsWithIds.put(R.id.vco_header, 3);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_sv_main, 4);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_ll_review_carousels, 5);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_pay_with, 6);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_vp_card_carousel_container, 7);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_v_r_c_divider, 8);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_ship_to, 9);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_vp_address_carousel_container, 10);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_ll_continue, 11);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_llAmountContainer, 12);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_tvAmountCurrency, 13);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_tvAmountValue, 14);
    sViewsWithIds.put(R.id.vco_exo_review_rl_btn, 15);
    sViewsWithIds.put(R.id.vco_circularLayout, 16);
    sViewsWithIds.put(R.id.spinner, 17);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_rl_merchant_container, 18);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_merchant_name, 19);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_iv_rc_merchantlogo, 20);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_rl_confirm_notification, 21);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_iv_rc_check_confirm, 22);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_tv_confirmation, 23);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_v_divider_update_t_c, 24);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_r_and_c_terms, 25);
  }
}
