/*
 * Connects the welcome-screen layout to a WelcomeViewModel. The constructor maps the layout's
 * views into final fields. A bit mask of dirty flags then records which view-model properties
 * changed, so executeBindings refreshes only the views that depend on them. The view model is
 * observed as local field 0: its email, showInfo and version notifications arrive in
 * onFieldChange, which sets one bit per property before a rebind runs. Data also flows back, since
 * typing in the e-mail field writes the text into the view model, and the focus listener and two
 * click listeners reach view-model calls through the _internalCallback methods. Instances come
 * from the static inflate and bind factories, which check the root view's layout tag.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnFocusChangeListener;
import android.view.View;

import app.staples.R;

import com.pelvinex.checkout.BR;

/**
 * Implementing both listener interfaces lets the three callback objects forward their events here
 * with a numeric source id: 1 for focus, 2 for the more-info click and 3 for the continue click.
 */
public class VcoFragmentWelcomeBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener, OnFocusChangeListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 14 to 27 of the array that mapBindings fills; slots 0 to 13 hold
     * views found through binding tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vco_rnc_fl_container, 14);
        sViewsWithIds.put(R.id.vco_welcome_body, 15);
        sViewsWithIds.put(R.id.vco_welcome_header, 16);
        sViewsWithIds.put(R.id.vco_wc_email, 17);
        sViewsWithIds.put(R.id.vco_pwd_info, 18);
        sViewsWithIds.put(R.id.input_layout_email, 19);
        sViewsWithIds.put(R.id.vco_rnc_view_line, 20);
        sViewsWithIds.put(R.id.vco_welcome_btn, 21);
        sViewsWithIds.put(R.id.vco_circularLayout, 22);
        sViewsWithIds.put(R.id.spinner, 23);
        sViewsWithIds.put(R.id.vco_rl_footer, 24);
        sViewsWithIds.put(R.id.vco_lock_icon, 25);
        sViewsWithIds.put(R.id.vco_rl_footer_links, 26);
        sViewsWithIds.put(R.id.vco_header, 27);
    }
    // views
    public final android.widget.TextView comVisaCheckoutTvCookiesLink;
    public final android.widget.TextView comVisaCheckoutTvPrivacyLink;
    public final android.widget.TextView comVisaCheckoutTvTermsLink;
    public final android.widget.TextView comVisaCheckoutVersionNumber;
    public final android.support.design.widget.TextInputLayout inputLayoutEmail;
    public final android.widget.ScrollView rootLayout;
    public final com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner spinner;
    public final com.pelvinex.checkout.widget.progressbar.CircularLayout vcoCircularLayout;
    public final android.widget.RelativeLayout vcoCookiesBanner;
    public final com.pelvinex.checkout.widget.ExpandableHeader vcoHeader;
    public final android.widget.ImageView vcoLockIcon;
    public final android.widget.RelativeLayout vcoMerchant;
    public final android.widget.RelativeLayout vcoPwdInfo;
    public final android.widget.RelativeLayout vcoRlFooter;
    public final android.widget.RelativeLayout vcoRlFooterLinks;
    public final android.widget.FrameLayout vcoRncFlContainer;
    public final android.view.View vcoRncViewLine;
    public final android.widget.TextView vcoTvCookieBanner;
    public final android.widget.RelativeLayout vcoWcEmail;
    public final android.widget.TextView vcoWcTvEmail;
    public final android.widget.TextView vcoWcTvTitle;
    public final android.widget.LinearLayout vcoWelcomeBody;
    public final android.widget.RelativeLayout vcoWelcomeBtn;
    public final android.widget.Button vcoWelcomeBtnContinue;
    public final android.widget.EditText vcoWelcomeEtEmail;
    public final android.widget.RelativeLayout vcoWelcomeHeader;
    public final android.widget.TextView vcoWelcomeMerchantInfo;
    public final android.widget.ImageButton vcoWelcomeMoreInfo;
    // variables
    com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel mViewmodel;
    /**
     * These callbacks are created once in the constructor and attached only on the full-refresh
     * pass; the _internalCallback methods switch on the ids they were given.
     */
    private final android.view.View.OnFocusChangeListener mCallback280;
    private final android.view.View.OnClickListener mCallback281;
    private final android.view.View.OnClickListener mCallback282;
    // listeners
    private android.databinding.InverseBindingListener vcoWelcomeEtEmailAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited e-mail text back into the view model
            java.lang.String vcoWelcomeEtEmailGetValueToString = TextViewBindingAdapter.getTextString(vcoWelcomeEtEmail);
            // mViewmodel is read at the moment of the edit; with no view model set, the typed text
            // is not stored anywhere.
            com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel viewmodel = mViewmodel;
            boolean viewmodelJavaLangObjectNull = (viewmodel != null) ? true : false;
            if (viewmodelJavaLangObjectNull) {


                viewmodel.setEmail(vcoWelcomeEtEmailGetValueToString);
            }
        }
    };
    /**
     * Bit meanings: 0x1 means the view model was replaced or all its properties changed, 0x2
     * email, 0x4 showInfo, 0x8 version and 0x10 full refresh. The field starts with every bit set,
     * but the constructor's invalidateAll narrows it to 0x10 at once. Every read and write of it
     * happens while holding the lock on this.
     */
    private long mDirtyFlags = -1L;

    public VcoFragmentWelcomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable local fields; the view model occupies field id 0.
        super(bindingComponent, root, 1);
        // Allocates 28 slots: 14 views located by tag plus the 14 ID-only views listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.comVisaCheckoutTvCookiesLink = (android.widget.TextView) bindings[12];
        // Each view located by its binding tag has that tag cleared once it is mapped.
        this.comVisaCheckoutTvCookiesLink.setTag(null);
        this.comVisaCheckoutTvPrivacyLink = (android.widget.TextView) bindings[11];
        this.comVisaCheckoutTvPrivacyLink.setTag(null);
        this.comVisaCheckoutTvTermsLink = (android.widget.TextView) bindings[10];
        this.comVisaCheckoutTvTermsLink.setTag(null);
        this.comVisaCheckoutVersionNumber = (android.widget.TextView) bindings[13];
        this.comVisaCheckoutVersionNumber.setTag(null);
        this.inputLayoutEmail = (android.support.design.widget.TextInputLayout) bindings[19];
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.spinner = (com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner) bindings[23];
        this.vcoCircularLayout = (com.pelvinex.checkout.widget.progressbar.CircularLayout) bindings[22];
        this.vcoCookiesBanner = (android.widget.RelativeLayout) bindings[8];
        this.vcoCookiesBanner.setTag(null);
        this.vcoHeader = (com.pelvinex.checkout.widget.ExpandableHeader) bindings[27];
        this.vcoLockIcon = (android.widget.ImageView) bindings[25];
        this.vcoMerchant = (android.widget.RelativeLayout) bindings[5];
        this.vcoMerchant.setTag(null);
        this.vcoPwdInfo = (android.widget.RelativeLayout) bindings[18];
        this.vcoRlFooter = (android.widget.RelativeLayout) bindings[24];
        this.vcoRlFooterLinks = (android.widget.RelativeLayout) bindings[26];
        this.vcoRncFlContainer = (android.widget.FrameLayout) bindings[14];
        this.vcoRncViewLine = (android.view.View) bindings[20];
        this.vcoTvCookieBanner = (android.widget.TextView) bindings[9];
        this.vcoTvCookieBanner.setTag(null);
        this.vcoWcEmail = (android.widget.RelativeLayout) bindings[17];
        this.vcoWcTvEmail = (android.widget.TextView) bindings[2];
        this.vcoWcTvEmail.setTag(null);
        this.vcoWcTvTitle = (android.widget.TextView) bindings[1];
        this.vcoWcTvTitle.setTag(null);
        this.vcoWelcomeBody = (android.widget.LinearLayout) bindings[15];
        this.vcoWelcomeBtn = (android.widget.RelativeLayout) bindings[21];
        this.vcoWelcomeBtnContinue = (android.widget.Button) bindings[7];
        this.vcoWelcomeBtnContinue.setTag(null);
        this.vcoWelcomeEtEmail = (android.widget.EditText) bindings[3];
        this.vcoWelcomeEtEmail.setTag(null);
        this.vcoWelcomeHeader = (android.widget.RelativeLayout) bindings[16];
        this.vcoWelcomeMerchantInfo = (android.widget.TextView) bindings[6];
        this.vcoWelcomeMerchantInfo.setTag(null);
        this.vcoWelcomeMoreInfo = (android.widget.ImageButton) bindings[4];
        this.vcoWelcomeMoreInfo.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // listeners
        mCallback280 = new android.databinding.generated.callback.OnFocusChangeListener(this, 1);
        mCallback281 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback282 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Schedules the first pass, which attaches fonts and listeners; a view model set
        // afterwards adds bit 0x1 on top of 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 already matches every mask tested in
                // executeBindings, so any narrower pending bits add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one added after requestRebind but before
            // the pass ran.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only the viewmodel variable belongs to this layout. Any other id returns false and
            // changes nothing, and a value of the wrong type fails at the cast.
            if (BR.viewmodel == variableId) {
                setViewmodel((com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewmodel(com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel Viewmodel) {
        // Points the local-field-0 subscription at the new view model before storing it, so later
        // property notifications come from this instance.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread every property, including isEUCountry, which has
            // no change bit of its own.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }
    public com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel getViewmodel() {
        return mViewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the view model, is the only observed field; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel Viewmodel, int fieldId) {
        // Each recognised property ORs its own bit and returns true so that a rebind follows; an
        // unrecognised property id returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.email) {
            // email
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showInfo) {
            // showInfo
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.version) {
            // version
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change reported while this pass
            // runs sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the view model is null, every read below is skipped, leaving email and version null
        // and both computed visibilities GONE.
        com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelVersion = null;
        int maxvcoCookiesBannerAndroidViewViewVISIBLEAndroidViewViewGONEVcoCookiesBannerAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        int viewmodelShowInfoAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        boolean viewmodelShowInfo = false;
        boolean viewmodelIsEUCountry = false;
        java.lang.String viewmodelEmail = null;

        // Example: tapping more-info sets showInfo, the view model reports BR.showInfo and bit 0x4
        // is set. 0x4 passes this test and matches only the 0x15 mask, so only vcoMerchant's
        // visibility is recomputed and written, while the email and version text stay untouched.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x13 covers a full refresh, a view-model swap or an email change.
                if((dirtyFlags & 0x13L) != 0) {
                    if (viewmodel != null) {
                        // read com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel.email
                        viewmodelEmail = viewmodel.getEmail();
                    }
                }
                // 0x19 covers a full refresh, a view-model swap or a version change.
                if((dirtyFlags & 0x19L) != 0) {
                    if (viewmodel != null) {
                        // read com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel.version
                        viewmodelVersion = viewmodel.getVersion();
                    }
                }
                // 0x11 has no property bit, so isEUCountry is reread only on a full refresh or a
                // view-model swap, and the cookies banner follows it only on those passes. True
                // gives VISIBLE; false or no view model gives GONE.
                if((dirtyFlags & 0x11L) != 0) {
                    if (viewmodel != null) {
                        // read com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel.isEUCountry()
                        viewmodelIsEUCountry = viewmodel.isEUCountry();
                    }
                    if((dirtyFlags & 0x11L) != 0) {
                        if(viewmodelIsEUCountry) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    // read com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel.isEUCountry() ? View.VISIBLE : View.GONE
                    maxvcoCookiesBannerAndroidViewViewVISIBLEAndroidViewViewGONEVcoCookiesBannerAndroidViewViewGONEAndroidViewViewVISIBLE = ((viewmodelIsEUCountry) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x15 covers a full refresh, a view-model swap or a showInfo change. True gives
                // VISIBLE; false or no view model gives GONE.
                if((dirtyFlags & 0x15L) != 0) {
                    if (viewmodel != null) {
                        // read com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel.showInfo
                        viewmodelShowInfo = viewmodel.isShowInfo();
                    }
                    if((dirtyFlags & 0x15L) != 0) {
                        if(viewmodelShowInfo) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    // read com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel.showInfo ? View.VISIBLE : View.GONE
                    viewmodelShowInfoAndroidViewViewVISIBLEAndroidViewViewGONE = ((viewmodelShowInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // This one-time setup of fonts, click and focus listeners, and the hook for
        // vcoWelcomeEtEmailAttrChanged runs only after invalidateAll, never on a property change.
        if ((dirtyFlags & 0x10L) != 0) {

            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.comVisaCheckoutTvCookiesLink, "open_sans_semi_bold.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.comVisaCheckoutTvPrivacyLink, "open_sans_semi_bold.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.comVisaCheckoutTvTermsLink, "open_sans_semi_bold.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.comVisaCheckoutVersionNumber, "open_sans_semi_bold.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoTvCookieBanner, "open_sans_regular.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoWcTvEmail, "open_sans_regular.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoWcTvTitle, "open_sans_regular.ttf");
            this.vcoWelcomeBtnContinue.setOnClickListener(mCallback282);
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoWelcomeBtnContinue, "open_sans_bold.ttf");
            this.vcoWelcomeEtEmail.setOnFocusChangeListener(mCallback280);
                        // The inverse listener goes in the last argument so each text change in
                        // the e-mail field calls its onChange; the before, on and after watchers
                        // are left null.
                        TextViewBindingAdapter.setTextWatcher(this.vcoWelcomeEtEmail, null, 
                            null, 
                            null, 
                            vcoWelcomeEtEmailAttrChanged);
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoWelcomeMerchantInfo, "open_sans_regular.ttf");
            this.vcoWelcomeMoreInfo.setOnClickListener(mCallback281);
        }
        // The version text is written under the same 0x19 mask it was read under, so a stale value
        // is never written on an unrelated pass.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.comVisaCheckoutVersionNumber, viewmodelVersion);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The banner's visibility is written only when isEUCountry was just evaluated, which
            // happens under the same 0x11 mask.
            this.vcoCookiesBanner.setVisibility(maxvcoCookiesBannerAndroidViewViewVISIBLEAndroidViewViewGONEVcoCookiesBannerAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.vcoMerchant.setVisibility(viewmodelShowInfoAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // A null email, from a null view model or property, is passed to the setter as it is.
            TextViewBindingAdapter.setText(this.vcoWelcomeEtEmail, viewmodelEmail);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel
        com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel viewmodel = mViewmodel;
        // com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel != null
        boolean viewmodelJavaLangObjectNull = false;



        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {


            // Validation receives the focused view, the new focus state and the email held by the
            // view model rather than the EditText's own text; without a view model the event is
            // ignored.
            viewmodel.validateOnFocusChange(callbackArg_0, callbackArg_1, viewmodel.getEmail());
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel
        com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel viewmodel = mViewmodel;
        // com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel != null
        boolean viewmodelJavaLangObjectNull = false;
        // com.pelvinex.checkout.vco.viewmodel.WelcomeViewModel != null
        boolean viewmodelJavaLangObjectNull1 = false;



        // sourceId 2 comes from mCallback281 on the more-info button and 3 from mCallback282 on
        // the continue button; any other id does nothing.
        switch(sourceId) {
            case 2: {

                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // This handler only ever sets showInfo to true and never hides the merchant
                    // panel again.
                    viewmodel.setShowInfo(true);
                }
                break;
            }
            case 3: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {


                    // The continue click is handed to the view model; with none set, the click
                    // does nothing.
                    viewmodel.buttonClick();
                }
                break;
            }
        }
    }
    /**
     * Without an explicit component, the default component held by DataBindingUtil is used.
     */
    public static VcoFragmentWelcomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentWelcomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which creates the binding for the inflated
        // layout and attaches it to root only when attachToRoot is true.
        return (VcoFragmentWelcomeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.vco_fragment_welcome, root, attachToRoot, bindingComponent);
    }
    public static VcoFragmentWelcomeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentWelcomeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the view stays detached, then passes the result through
        // bind and its tag check.
        return bind(inflater.inflate(R.layout.vco_fragment_welcome, null, false), bindingComponent);
    }
    public static VcoFragmentWelcomeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static VcoFragmentWelcomeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root view whose tag equals this layout's marker string; any other view,
        // or one with no tag, throws with the tag it found.
        if (!"layout/vco_fragment_welcome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VcoFragmentWelcomeBinding(bindingComponent, view);
    }
}
