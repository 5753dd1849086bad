/*
 * Binds the views of the sign-in modal layout to typed fields and applies one font to the sign-in
 * button. mapBindings fills a 16-slot array: two layout roots and the button come from their tags,
 * and the rest come from ids through sViewsWithIds. The constructor then stores each slot in a
 * field, clears the lookup tags, and calls invalidateAll, which sets the only dirty bit.
 * executeBindings later clears that bit and calls FontUtil.setFont. bind checks the root's layout
 * tag before building an instance, and the inflate overloads all end in DataBindingUtil.inflate or
 * in bind.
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
import com.pelvinex.checkout.widget.ClearableEditText;
import com.pelvinex.checkout.widget.ExpandableHeader;
import com.pelvinex.checkout.widget.progressbar.CircularLayout;
import com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner;

public class VcoFragmentSigninModalBinding extends ViewDataBinding {
  /**
   * Null, so no included layouts are bound through mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps each view id to its slot, from 3 to 15. Slots 0 to 2 are absent because those views are
   * found by tag.
   */
  private static final SparseIntArray sViewsWithIds;

  public final Button comVisaCheckoutBtSignIn;

  public final ClearableEditText comVisaCheckoutEtSignInPassword;

  public final ClearableEditText comVisaCheckoutEtSignInUsername;

  public final View comVisaCheckoutSignInIncludedServerSideError;

  public final View comVisaCheckoutSignInTerms;

  public final TextView comVisaCheckoutTvSignInForgotPassword;

  public final TextView comVisaCheckoutTvSignInModalDesc;

  public final TextView comVisaCheckoutTvSignInModalTitle;

  public final TextView comVisaCheckoutTvSignInPasswordHint;

  public final TextView comVisaCheckoutTvSignInUsernameHint;

  public final VCOProgressSpinner spinner;

  public final CircularLayout vcoCircularLayout;

  public final ExpandableHeader vcoHeader;

  public final RelativeLayout vcoSigninmodalBtn;

  /**
   * The constructor replaces this starting value with 0x1 through invalidateAll. Only bit 0x1 is
   * tested.
   */
  private long mDirtyFlags = -1L;
  /**
   * Slot 0, the root LinearLayout. It is kept only so its tag can be cleared.
   */
  private final LinearLayout mboundView0;
  /**
   * Slot 1, a RelativeLayout found by tag. It is private because no caller needs it, and its tag
   * is cleared in the constructor.
   */
  private final RelativeLayout mboundView1;

  /**
   * The root must come from this layout, so each slot below holds a view of the type it is cast
   * to.
   */
  public VcoFragmentSigninModalBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // 16 slots, one past the highest index, 15. Slots 0 to 2 are found by binding tag and 3 to 15
    // by id via sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
    this.comVisaCheckoutBtSignIn = (Button) bindings[2];
    // The lookup tag on the button is cleared once the field holds the view. Slots 0, 1, 14 and 15
    // are treated the same way below.
    this.comVisaCheckoutBtSignIn.setTag(null);
    this.comVisaCheckoutEtSignInPassword = (ClearableEditText) bindings[9];
    this.comVisaCheckoutEtSignInUsername = (ClearableEditText) bindings[7];
    this.comVisaCheckoutSignInIncludedServerSideError = (View) bindings[14];
    this.comVisaCheckoutSignInIncludedServerSideError.setTag(null);
    this.comVisaCheckoutSignInTerms = (View) bindings[15];
    this.comVisaCheckoutSignInTerms.setTag(null);
    this.comVisaCheckoutTvSignInForgotPassword = (TextView) bindings[13];
    this.comVisaCheckoutTvSignInModalDesc = (TextView) bindings[5];
    this.comVisaCheckoutTvSignInModalTitle = (TextView) bindings[4];
    this.comVisaCheckoutTvSignInPasswordHint = (TextView) bindings[8];
    this.comVisaCheckoutTvSignInUsernameHint = (TextView) bindings[6];
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.spinner = (VCOProgressSpinner) bindings[12];
    this.vcoCircularLayout = (CircularLayout) bindings[11];
    this.vcoHeader = (ExpandableHeader) bindings[3];
    this.vcoSigninmodalBtn = (RelativeLayout) bindings[10];
    setRootTag(root);
    // rebind dependencies
    invalidateAll();
  }

  /**
   * Marks bit 0x1 dirty under the same lock that executeBindings uses, then requests a pass that
   * will set the font again.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Stays true until executeBindings has taken the flags.
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Refuses every variable id by returning false, because this binding holds no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because nothing is observed, so field changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reads and resets the flags together under one lock, so a bit set by a concurrent
    // invalidateAll is kept for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Example: the first pass after construction reads 0x1 and sets the font on the sign-in
    // button. Without a new invalidateAll, the next pass reads 0 and skips it.
    if ((dirtyFlags & 0x1L) != 0) {
        FontUtil.setFont(this.comVisaCheckoutBtSignIn, "open_sans_bold.ttf");
    }
  }
  public static VcoFragmentSigninModalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static VcoFragmentSigninModalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout under root, attaching it if attachToRoot is true, and
    // returns this binding type.
    return (VcoFragmentSigninModalBinding)DataBindingUtil.<VcoFragmentSigninModalBinding>inflate(inflater, R.layout.vco_fragment_signin_modal, root, attachToRoot, bindingComponent);
  }
  public static VcoFragmentSigninModalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static VcoFragmentSigninModalBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with a null parent and no attaching, then goes through bind, so the layout tag is
    // still checked.
    return bind(inflater.inflate(R.layout.vco_fragment_signin_modal, null, false), bindingComponent);
  }
  public static VcoFragmentSigninModalBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static VcoFragmentSigninModalBinding bind(View view, DataBindingComponent bindingComponent) {
    // Any other root tag, including null, throws a RuntimeException whose message shows the tag
    // that was found.
    if (!"layout/vco_fragment_signin_modal_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new VcoFragmentSigninModalBinding(bindingComponent, view);
  }
  static {
    // No included layouts are described.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vco_header, 3);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_tvSignInModalTitle, 4);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_tvSignInModalDesc, 5);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_tvSignInUsernameHint, 6);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_etSignInUsername, 7);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_tvSignInPasswordHint, 8);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_etSignInPassword, 9);
    sViewsWithIds.put(R.id.vco_signinmodal_btn, 10);
    sViewsWithIds.put(R.id.vco_circularLayout, 11);
    sViewsWithIds.put(R.id.spinner, 12);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_tvSignInForgotPassword, 13);
    // The view with id vco_server_error goes to slot 14, which the constructor stores as the
    // included server-side error view and clears its tag.
    sViewsWithIds.put(R.id.vco_server_error, 14);
    sViewsWithIds.put(R.id.com_pelvinex_checkout_sign_in_terms, 15);
  }
}
