/*
 * Binds the views of the vco_exo_rnc_fragment layout to an RcViewModel, showing card, email, name
 * and address text, toggling visibility and content descriptions, and sending four clicks back to
 * the view model. The constructor finds every view by slot index and calls invalidateAll, so the
 * first executeBindings pass is a full one. After that, setViewmodel and the view model's
 * property-change notifications, through onFieldChange, set bits in mDirtyFlags and request a
 * rebind. executeBindings then reads only the properties whose bits are set and pushes them into
 * the views. mDirtyFlags is the only state shared across these paths, and every access to it is
 * guarded by synchronized(this).
 */
package com.pelvinex.checkout.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;

import app.staples.R;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.vco.viewmodel.RcViewModel;

/**
 * Implementing OnClickListener.Listener lets the four generated click listeners call back into
 * _internalCallbackOnClick with their source id, instead of each holding its own handler code.
 */
public class VcoExoRncFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * No included layouts, so mapBindings gets no include table and every view comes from this
     * layout alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps view resource ids to binding-array slots for views that have an id but no binding
     * expression, so mapBindings can place them in the array too.
     */
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // Slots 18 to 25 follow slots 0 to 17, which hold the views that carry expressions, giving
        // the 26 slots requested in the constructor.
        sViewsWithIds.put(R.id.vco_rnc_fl_container, 18);
        sViewsWithIds.put(R.id.vco_rnc_ll_container, 19);
        sViewsWithIds.put(R.id.vco_rnc_rl_card_info, 20);
        sViewsWithIds.put(R.id.vco_rnc_ll_card_info, 21);
        sViewsWithIds.put(R.id.vco_rnc_ll_address, 22);
        sViewsWithIds.put(R.id.vco_circularLayout, 23);
        sViewsWithIds.put(R.id.spinner, 24);
        sViewsWithIds.put(R.id.vco_header, 25);
    }
    // views
    private final android.widget.ImageView mboundView7;
    /**
     * Slot 0 is the layout's root view, and it carries the bound layout tag.
     */
    public final android.widget.LinearLayout rootLayout;
    public final com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner spinner;
    public final com.pelvinex.checkout.widget.progressbar.CircularLayout vcoCircularLayout;
    public final com.pelvinex.checkout.widget.ExpandableHeader vcoHeader;
    public final android.widget.Button vcoRcBtnContinue;
    public final android.widget.FrameLayout vcoRncFlContainer;
    public final android.widget.ImageView vcoRncIvCard;
    public final android.widget.LinearLayout vcoRncLlAddress;
    public final android.widget.LinearLayout vcoRncLlCardInfo;
    public final android.widget.LinearLayout vcoRncLlContainer;
    public final android.widget.LinearLayout vcoRncLlEmail;
    public final android.widget.RelativeLayout vcoRncRlCardInfo;
    public final android.widget.TextView vcoRncTvAddressLine1;
    public final android.widget.TextView vcoRncTvAddressLine2;
    public final android.widget.TextView vcoRncTvAddressLine3;
    public final android.widget.TextView vcoRncTvAddressLine4;
    public final android.widget.TextView vcoRncTvCardDetails;
    public final android.widget.TextView vcoRncTvChangeAdd;
    public final android.widget.TextView vcoRncTvChangeCard;
    public final android.widget.TextView vcoRncTvDelivery;
    public final android.widget.TextView vcoRncTvEmail;
    public final android.widget.TextView vcoRncTvMyCard;
    public final android.widget.TextView vcoRncTvName;
    public final android.widget.TextView vcoRncTvNotyou;
    public final android.view.View vcoRncViewLine;
    // variables
    private RcViewModel mViewmodel;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback341;
    private final android.view.View.OnClickListener mCallback342;
    private final android.view.View.OnClickListener mCallback343;
    private final android.view.View.OnClickListener mCallback344;

    /**
     * Builds the binding over an already inflated tree: map views, clear their tags, tag the root,
     * create the click listeners, then force a full first bind.
     */
    public VcoExoRncFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable local fields. Here there is one, the view
        // model, at local field id 0, which updateRegistration and onFieldChange use.
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns a 26-entry array indexed by the slot numbers above.
        // The casts that follow depend on each slot holding the stated widget type.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        // Clears the tag that marked this view for binding, so later getTag calls on it return
        // null.
        this.mboundView7.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spinner = (com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner) bindings[24];
        this.vcoCircularLayout = (com.pelvinex.checkout.widget.progressbar.CircularLayout) bindings[23];
        this.vcoHeader = (com.pelvinex.checkout.widget.ExpandableHeader) bindings[25];
        this.vcoRcBtnContinue = (android.widget.Button) bindings[17];
        this.vcoRcBtnContinue.setTag(null);
        this.vcoRncFlContainer = (android.widget.FrameLayout) bindings[18];
        this.vcoRncIvCard = (android.widget.ImageView) bindings[5];
        this.vcoRncIvCard.setTag(null);
        this.vcoRncLlAddress = (android.widget.LinearLayout) bindings[22];
        this.vcoRncLlCardInfo = (android.widget.LinearLayout) bindings[21];
        this.vcoRncLlContainer = (android.widget.LinearLayout) bindings[19];
        this.vcoRncLlEmail = (android.widget.LinearLayout) bindings[1];
        this.vcoRncLlEmail.setTag(null);
        this.vcoRncRlCardInfo = (android.widget.RelativeLayout) bindings[20];
        this.vcoRncTvAddressLine1 = (android.widget.TextView) bindings[12];
        this.vcoRncTvAddressLine1.setTag(null);
        this.vcoRncTvAddressLine2 = (android.widget.TextView) bindings[13];
        this.vcoRncTvAddressLine2.setTag(null);
        this.vcoRncTvAddressLine3 = (android.widget.TextView) bindings[14];
        this.vcoRncTvAddressLine3.setTag(null);
        this.vcoRncTvAddressLine4 = (android.widget.TextView) bindings[15];
        this.vcoRncTvAddressLine4.setTag(null);
        this.vcoRncTvCardDetails = (android.widget.TextView) bindings[8];
        this.vcoRncTvCardDetails.setTag(null);
        this.vcoRncTvChangeAdd = (android.widget.TextView) bindings[16];
        this.vcoRncTvChangeAdd.setTag(null);
        this.vcoRncTvChangeCard = (android.widget.TextView) bindings[9];
        this.vcoRncTvChangeCard.setTag(null);
        this.vcoRncTvDelivery = (android.widget.TextView) bindings[10];
        this.vcoRncTvDelivery.setTag(null);
        this.vcoRncTvEmail = (android.widget.TextView) bindings[2];
        this.vcoRncTvEmail.setTag(null);
        this.vcoRncTvMyCard = (android.widget.TextView) bindings[6];
        this.vcoRncTvMyCard.setTag(null);
        this.vcoRncTvName = (android.widget.TextView) bindings[11];
        this.vcoRncTvName.setTag(null);
        this.vcoRncTvNotyou = (android.widget.TextView) bindings[3];
        this.vcoRncTvNotyou.setTag(null);
        this.vcoRncViewLine = (android.view.View) bindings[4];
        this.vcoRncViewLine.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback341 = new OnClickListener(this, 1);
        // Each listener carries a source id that comes back to _internalCallbackOnClick. Id 1,
        // created above, is for the "not you" text, 2 for change card, 3 for change address and 4
        // for the continue button. executeBindings attaches them only on a full pass.
        mCallback342 = new OnClickListener(this, 2);
        mCallback343 = new OnClickListener(this, 3);
        mCallback344 = new OnClickListener(this, 4);
        // This replaces the initial -1 flags with 0x400, so the first executeBindings runs every
        // block, including the one that attaches listeners and fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. That is enough because every property mask in
            // executeBindings includes 0x400, so a full pass re-reads and re-applies everything.
            mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a change has been recorded and not yet pushed to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewmodel :
                // A non-RcViewModel value for this id fails the cast with ClassCastException.
                setViewmodel((RcViewModel) variable);
                break;
            default :
                // Returning false tells the caller that this layout declares no variable with that
                // id.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Replaces the bound view model and forces every property to be read again on the next pass. A
     * null view model is allowed, and all bound text then becomes null.
     */
    public void setViewmodel(RcViewModel ViewModel) {
        // Moves the property-change observer for local field 0 from the previous object to this
        // one. With null, it only drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewmodel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is part of every property mask in executeBindings, so swapping the model
            // re-reads all properties, not just the ones it reports as changed.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding itself learn that its viewmodel variable changed.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }
    public RcViewModel getViewmodel() {
        return mViewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field, registered in setViewmodel.
                return onChangeViewmodel((RcViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Translates a BR property id into one dirty bit: email 0x2, cardArt 0x4, cardNickName 0x8,
     * cardNumber 0x10, fullName 0x20, line1 0x40, line2 0x80, buttonDescription 0x100, buttonLabel
     * 0x200. Properties with no case here, such as line3, line4, isAmex or isFpSignin, refresh
     * only on a whole-model change (0x1) or invalidateAll (0x400).
     */
    private boolean onChangeViewmodel(RcViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // whole view model
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }

            // buttonDescription
            case 1: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x100L;
                }
                return true;
            }

            // buttonLabel
            case 2: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x200L;
                }
                return true;
            }

            // cardArt
            case 3: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
            }

            // cardNickName
            case 4: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
                }
                return true;
            }

            // cardNumber
            case 5: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
                }
                return true;
            }

            // email
            case 15: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }

            // fullName
            case 17: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x20L;
                }
                return true;
            }

            // line1
            case 23: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x40L;
                }
                return true;
            }

            // line2
            case 24: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x80L;
                }
                return true;
            }

        }
        // An unmapped property id returns false, so notifying it triggers no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the flags and clearing them under one lock means a change that arrives during
        // this pass sets fresh bits and causes another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the view model is null or a block is skipped.
        // For example, a null model yields null texts, hidden address lines and the non-Amex dots
        // drawable.
        String viewmodelAddressDescription = null;
        String viewmodelEmail = null;
        boolean viewmodelLine1Empty = false;
        String viewmodelLine3 = null;
        String viewmodelLine2 = null;
        String viewmodelFullName = null;
        boolean viewmodelLine3Empty = false;
        int viewmodelIsFpSigninViewGONEViewVISIBLE = 0;
        RcViewModel viewmodel = mViewmodel;
        String viewmodelCardArt = null;
        String viewmodelCardNumber = null;
        String viewmodelButtonLabel = null;
        Drawable javaLangObjectNullableVcoCardDotsAmex = null;
        int viewmodelIsUsingShippingAddressViewGONEViewVISIBLE = 0;
        String viewmodelCardNickName = null;
        String viewmodelGetLine4 = null;
        String viewmodelLine1 = null;
        boolean viewmodelIsUsingShippingAddress = false;
        boolean viewmodelLine4Empty = false;
        String viewmodelCardDescription = null;
        String viewmodelNotYouDescription = null;
        boolean notUsingShippingAddress = false;
        boolean viewmodelLine2Empty = false;
        String viewmodelButtonDescription = null;
        int viewmodelLine1EmptyViewGONEViewVISIBLE = 0;
        int viewmodelLine2EmptyViewGONEViewVISIBLE = 0;
        int viewmodelLine3EmptyViewGONEViewVISIBLE = 0;
        int viewmodelLine4EmptyViewGONEViewVISIBLE = 0;

        // 0x7ff covers the 11 input bits, 0x1 through 0x400. Without any of them there is nothing
        // to read.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // This block reads only on 0x1 or 0x400 because these properties have no own change id
            // in onChangeViewmodel.
            if ((dirtyFlags & 0x401L) != 0) {
                boolean viewmodelIsFpSignin = false;
                boolean viewmodelIsAmex = false;
                if (viewmodel != null) {
                    // read viewmodel.addressDescription
                    viewmodelAddressDescription = viewmodel.getAddressDescription();
                    // read viewmodel.line3
                    viewmodelLine3 = viewmodel.getLine3();
                    // read viewmodel.isFpSignin()
                    viewmodelIsFpSignin = viewmodel.isFpSignin();
                    // read viewmodel.line4
                    viewmodelGetLine4 = viewmodel.getLine4();
                    // read viewmodel.isAmex()
                    viewmodelIsAmex = viewmodel.isAmex();
                    // read viewmodel.isUsingShippingAddress()
                    viewmodelIsUsingShippingAddress = viewmodel.isUsingShippingAddress();
                    // read viewmodel.cardDescription
                    viewmodelCardDescription = viewmodel.getCardDescription();
                    // read viewmodel.notYouDescription
                    viewmodelNotYouDescription = viewmodel.notYouDescription();
                }
                // The high bits set here and below only record which branch was taken. Of all of
                // them, only 0x800, 0x8000, 0x80000 and 0x80000000 are tested later.
                if ((dirtyFlags & 0x401L) != 0) {
                    if (viewmodelIsAmex) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // A null line counts as length 0, so null and "" are both treated as empty and the
                // line is hidden.
                int viewmodelLine3Length = viewmodelLine3 != null ? viewmodelLine3.length() : 0;
                boolean viewmodelIsNotFpSignin = !viewmodelIsFpSignin;
                // read viewmodel.isAmex() ? R.drawable.vco_card_dots_amex : R.drawable.vco_card_dots_non_amex
                if (viewmodelIsAmex) {
                    javaLangObjectNullableVcoCardDotsAmex = getDrawableFromResource(getRoot(), R.drawable.vco_card_dots_amex);
                } else {
                    javaLangObjectNullableVcoCardDotsAmex = getDrawableFromResource(getRoot(), R.drawable.vco_card_dots_non_amex);
                }
                notUsingShippingAddress = !viewmodelIsUsingShippingAddress;
                if ((dirtyFlags & 0x401L) != 0) {
                    if (viewmodelIsNotFpSignin) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x401L) != 0) {
                    if (notUsingShippingAddress) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                int viewmodelLine4Length = viewmodelGetLine4 != null ? viewmodelGetLine4.length() : 0;
                viewmodelLine3Empty = viewmodelLine3Length == 0;
                // A true isFpSignin shows the email row and divider. False hides them with GONE,
                // so they take no space.
                viewmodelIsFpSigninViewGONEViewVISIBLE = viewmodelIsNotFpSignin ? View.GONE : View.VISIBLE;
                // When the shipping address is not in use, the change-address link, delivery label
                // and name are hidden.
                viewmodelIsUsingShippingAddressViewGONEViewVISIBLE = notUsingShippingAddress ? View.GONE : View.VISIBLE;
                viewmodelLine4Empty = viewmodelLine4Length == 0;
                if ((dirtyFlags & 0x401L) != 0) {
                    if (viewmodelLine3Empty) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x401L) != 0) {
                    if (viewmodelLine4Empty) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }
            // 0x403 means email is read on a model swap, full invalidation or an email
            // notification.
            if ((dirtyFlags & 0x403L) != 0 && viewmodel != null) {
                // read viewmodel.email
                viewmodelEmail = viewmodel.getEmail();
            }
            if ((dirtyFlags & 0x481L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.line2
                    viewmodelLine2 = viewmodel.getLine2();
                }
                // With a null model, viewmodelLine2 stays null and counts as empty.
                viewmodelLine2Empty = (viewmodelLine2 != null ? viewmodelLine2.length() : 0) == 0;
                if ((dirtyFlags & 0x481L) != 0) {
                    if (viewmodelLine2Empty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x421L) != 0 && viewmodel != null) {
                // read viewmodel.fullName
                viewmodelFullName = viewmodel.getFullName();
            }
            if ((dirtyFlags & 0x405L) != 0 && viewmodel != null) {
                // read viewmodel.cardArt
                viewmodelCardArt = viewmodel.getCardArt();
            }
            if ((dirtyFlags & 0x411L) != 0 && viewmodel != null) {
                // read viewmodel.cardNumber
                viewmodelCardNumber = viewmodel.getCardNumber();
            }
            // 0x601 covers buttonLabel's own bit 0x200 plus 0x1 and 0x400.
            if ((dirtyFlags & 0x601L) != 0 && viewmodel != null) {
                // read viewmodel.buttonLabel
                viewmodelButtonLabel = viewmodel.getButtonLabel();
            }
            if ((dirtyFlags & 0x409L) != 0 && viewmodel != null) {
                // read viewmodel.cardNickName
                viewmodelCardNickName = viewmodel.getCardNickName();
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.line1
                    viewmodelLine1 = viewmodel.getLine1();
                }
                viewmodelLine1Empty = (viewmodelLine1 != null ? viewmodelLine1.length() : 0) == 0;
                if ((dirtyFlags & 0x441L) != 0) {
                    if (viewmodelLine1Empty) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x501L) != 0 && viewmodel != null) {
                // read viewmodel.buttonDescription
                viewmodelButtonDescription = viewmodel.getButtonDescription();
            }
        }

        // an address line is shown: re-read whether the shipping address is in use
        if ((dirtyFlags & 0x80088800L) != 0) {
            notUsingShippingAddress = viewmodel != null ? !viewmodel.isUsingShippingAddress() : !viewmodelIsUsingShippingAddress;
            if ((dirtyFlags & 0x401L) != 0) {
                if (notUsingShippingAddress) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // A line is shown only if it has text and the shipping address is in use. Either
            // condition alone hides it.
            boolean viewmodelLine2Hidden = viewmodelLine2Empty || notUsingShippingAddress;
            if ((dirtyFlags & 0x481L) != 0) {
                if (viewmodelLine2Hidden) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            viewmodelLine2EmptyViewGONEViewVISIBLE = viewmodelLine2Hidden ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x401L) != 0) {
            boolean viewmodelLine3Hidden = viewmodelLine3Empty || notUsingShippingAddress;
            boolean viewmodelLine4Hidden = viewmodelLine4Empty || notUsingShippingAddress;
            if ((dirtyFlags & 0x401L) != 0) {
                if (viewmodelLine3Hidden) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x401L) != 0) {
                if (viewmodelLine4Hidden) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            // For example, line4 "" with the shipping address in use gives viewmodelLine4Empty
            // true, so the line is hidden (GONE).
            viewmodelLine4EmptyViewGONEViewVISIBLE = viewmodelLine4Hidden ? View.GONE : View.VISIBLE;
            viewmodelLine3EmptyViewGONEViewVISIBLE = viewmodelLine3Hidden ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x441L) != 0) {
            boolean viewmodelLine1Hidden = viewmodelLine1Empty || notUsingShippingAddress;
            if ((dirtyFlags & 0x441L) != 0) {
                if (viewmodelLine1Hidden) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            viewmodelLine1EmptyViewGONEViewVISIBLE = viewmodelLine1Hidden ? View.GONE : View.VISIBLE;
        }

        // This writes everything derived in the 0x401 block in one place, so views that share a
        // visibility value always change together.
        if ((dirtyFlags & 0x401L) != 0) {
            // This unnamed image view shows the Amex or non-Amex dots drawable chosen above.
            this.mboundView7.setImageDrawable(javaLangObjectNullableVcoCardDotsAmex);
            this.vcoRncLlEmail.setVisibility(viewmodelIsFpSigninViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.vcoRncTvAddressLine3, viewmodelLine3);
            this.vcoRncTvAddressLine3.setVisibility(viewmodelLine3EmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.vcoRncTvAddressLine4, viewmodelGetLine4);
            this.vcoRncTvAddressLine4.setVisibility(viewmodelLine4EmptyViewGONEViewVISIBLE);
            // These three views share one visibility value, all VISIBLE only when the shipping
            // address is in use.
            this.vcoRncTvChangeAdd.setVisibility(viewmodelIsUsingShippingAddressViewGONEViewVISIBLE);
            this.vcoRncTvDelivery.setVisibility(viewmodelIsUsingShippingAddressViewGONEViewVISIBLE);
            this.vcoRncTvName.setVisibility(viewmodelIsUsingShippingAddressViewGONEViewVISIBLE);
            // The divider follows the email row's visibility.
            this.vcoRncViewLine.setVisibility(viewmodelIsFpSigninViewGONEViewVISIBLE);

            // Content descriptions are set only when the build SDK level is DONUT or higher.
            if (getBuildSdkInt() >= Build.VERSION_CODES.DONUT) {
                this.vcoRncIvCard.setContentDescription(viewmodelCardDescription);
                this.vcoRncTvDelivery.setContentDescription(viewmodelAddressDescription);
                this.vcoRncTvNotyou.setContentDescription(viewmodelNotYouDescription);
            }
        }
        if ((dirtyFlags & 0x501L) != 0) {
            if (getBuildSdkInt() >= Build.VERSION_CODES.DONUT) {
                // Set on its own mask, so a buttonDescription notification updates it without
                // touching the other descriptions.
                this.vcoRcBtnContinue.setContentDescription(viewmodelButtonDescription);
            }
        }
        // Only a full invalidation attaches the click listeners and fonts. A later setViewmodel
        // keeps the ones attached on the first pass, and the listeners read mViewmodel at click
        // time.
        if ((dirtyFlags & 0x400L) != 0) {
            this.vcoRcBtnContinue.setOnClickListener(mCallback344);
            // FontUtil.setFont takes the font by file name. Bold is used for the button, semi-bold
            // for the link-style texts and regular for content.
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoRcBtnContinue, "open_sans_bold.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoRncTvAddressLine1, "open_sans_regular.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoRncTvAddressLine2, "open_sans_regular.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoRncTvAddressLine3, "open_sans_regular.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoRncTvAddressLine4, "open_sans_regular.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoRncTvCardDetails, "open_sans_regular.ttf");
            this.vcoRncTvChangeAdd.setOnClickListener(mCallback343);
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoRncTvChangeAdd, "open_sans_semi_bold.ttf");
            this.vcoRncTvChangeCard.setOnClickListener(mCallback342);
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoRncTvChangeCard, "open_sans_semi_bold.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoRncTvDelivery, "open_sans_semi_bold.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoRncTvEmail, "open_sans_regular.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoRncTvMyCard, "open_sans_regular.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoRncTvName, "open_sans_regular.ttf");
            this.vcoRncTvNotyou.setOnClickListener(mCallback341);
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoRncTvNotyou, "open_sans_semi_bold.ttf");
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // A null label clears the button text.
            TextViewBindingAdapter.setText(this.vcoRcBtnContinue, viewmodelButtonLabel);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            // The card art string goes to RcViewModel's static loadImage for the card image view.
            // It may be null when the model is null.
            com.pelvinex.checkout.vco.viewmodel.RcViewModel.loadImage(this.vcoRncIvCard, viewmodelCardArt);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            TextViewBindingAdapter.setText(this.vcoRncTvAddressLine1, viewmodelLine1);
            // Visibility is written together with the text, so a line whose text becomes empty is
            // hidden in the same pass.
            this.vcoRncTvAddressLine1.setVisibility(viewmodelLine1EmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            TextViewBindingAdapter.setText(this.vcoRncTvAddressLine2, viewmodelLine2);
            this.vcoRncTvAddressLine2.setVisibility(viewmodelLine2EmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            // The card number text has its own mask, 0x411, so a cardNumber notification updates
            // only this view.
            TextViewBindingAdapter.setText(this.vcoRncTvCardDetails, viewmodelCardNumber);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            TextViewBindingAdapter.setText(this.vcoRncTvEmail, viewmodelEmail);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            TextViewBindingAdapter.setText(this.vcoRncTvMyCard, viewmodelCardNickName);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            // The name text is set even while the view is hidden because the shipping address is
            // not in use.
            TextViewBindingAdapter.setText(this.vcoRncTvName, viewmodelFullName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        com.pelvinex.checkout.vco.viewmodel.RcViewModel viewmodel = mViewmodel;



        // sourceId is the id given to each OnClickListener in the constructor, so adding a
        // listener means adding a matching case here.
        switch(sourceId) {
            case 1: {
                // The model is read when the click happens. With no model bound, the click is
                // ignored rather than throwing.
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.notYouClick();
                }
                break;
            }
            case 2: {
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.changeCardClick();
                }
                break;
            }
            case 3: {
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.changeAddressClick();
                }
                break;
            }
            case 4: {
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.buttonClick();
                }
                break;
            }
        }
    }
    /**
     * Inflates using the default DataBindingComponent, passing the parent and attach flag through.
     */
    public static VcoExoRncFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static VcoExoRncFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the binding class registered for this layout id. The
        // cast holds because that class is this one.
        return (VcoExoRncFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.vco_exo_rnc_fragment, root, attachToRoot, bindingComponent);
    }
    public static VcoExoRncFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static VcoExoRncFragmentBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent and false means the view is not attached, and the root's
        // layout params are not generated from a parent.
        return bind(inflater.inflate(R.layout.vco_exo_rnc_fragment, null, false), bindingComponent);
    }
    public static VcoExoRncFragmentBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static VcoExoRncFragmentBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag the layout gives its top view. Binding any other view
        // throws, showing the tag that was found.
        if (!"layout/vco_exo_rnc_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Goes through the same constructor as inflation, so the full first bind also happens
        // here.
        return new VcoExoRncFragmentBinding(bindingComponent, view);
    }
}
