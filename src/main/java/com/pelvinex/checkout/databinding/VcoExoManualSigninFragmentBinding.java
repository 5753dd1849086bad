/*
 * Binds a sign-in layout to a SignInViewModel: it finds the layout's views, pushes the view
 * model's username, password and "not you" description into them, and routes three click targets
 * and two text edits back to the view model. A long of dirty bits records what changed: bit 1 is a
 * new or wholly changed view model, 2 the username, 4 the password, and 8 a full refresh. Setters
 * and property callbacks set bits and request a rebind. executeBindings later reads and clears the
 * bits and updates only the views whose mask matches.
 */
package com.pelvinex.checkout.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.os.Build;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.staples.R;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.vco.utils.FontUtil;
import com.pelvinex.checkout.vco.viewmodel.SignInViewModel;
import com.pelvinex.checkout.widget.ExpandableHeader;
import com.pelvinex.checkout.widget.LinearProgress;
import com.pelvinex.checkout.widget.progressbar.CircularLayout;
import com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner;

public class VcoExoManualSigninFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * No included sub-layouts, so mapBindings only walks this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 9 to 22 in the bindings array; slots 0 to 8 are found through binding
     * tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CheckBox comVisaCheckoutCbSignInFpPreferences;
    public final CheckBox comVisaCheckoutCbSignInRememberMePreferences;
    public final RelativeLayout comVisaCheckoutRlSignInUsernamePreferencesContainer;
    public final TextInputLayout inputLayoutPassword;
    /**
     * Two-way listener for the password field. It copies the edited text into the view model.
     */
    private InverseBindingListener vcoLoginEtPasswordAttrChanged;
    /**
     * Same two-way route for the email text view, feeding setUsername.
     */
    private InverseBindingListener vcoRncTvEmailAttrChanged;
    /**
     * Click targets built with source ids 3, 2 and 1, dispatched through _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback135;
    private final View.OnClickListener mCallback134;
    private final View.OnClickListener mCallback133;
    public final LinearLayout rootLayout;
    public final VCOProgressSpinner spinner;
    public final CircularLayout vcoCircularLayout;
    public final ExpandableHeader vcoHeader;
    public final LinearProgress vcoLinearProgress;
    public final EditText vcoLoginEtPassword;
    public final RelativeLayout vcoLoginRlUsername;
    public final RelativeLayout vcoPwdInfo;
    public final FrameLayout vcoRncFlContainer;
    public final TextView vcoRncTvEmail;
    public final TextView vcoRncTvSignInInfo;
    public final View vcoRncViewLine;
    public final LinearLayout vcoSignInBody;
    public final Button vcoSignInBtnContinue;
    public final RelativeLayout vcoSignInLlEmail;
    public final RelativeLayout vcoSignInPwdInfo;
    public final RelativeLayout vcoSignInRlBtn;
    public final TextView vcoSignInTvForgot;
    public final TextView vcoSignInTvNotYou;
    SignInViewModel mViewmodel;
    /**
     * Guarded by synchronized(this) on every read and write, since change callbacks and rebinds
     * may arrive from different threads.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vco_rnc_fl_container, 9);
        sViewsWithIds.put(R.id.vco_signIn_body, 10);
        sViewsWithIds.put(R.id.vco_signIn_ll_email, 11);
        sViewsWithIds.put(R.id.vco_login_rl_username, 12);
        sViewsWithIds.put(R.id.vco_signIn_pwd_info, 13);
        sViewsWithIds.put(R.id.vco_pwd_info, 14);
        sViewsWithIds.put(R.id.input_layout_password, 15);
        sViewsWithIds.put(R.id.vco_linear_progress, 16);
        sViewsWithIds.put(R.id.vco_rnc_view_line, 17);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_rlSignInUsernamePreferencesContainer, 18);
        sViewsWithIds.put(R.id.vco_signIn_rl_btn, 19);
        sViewsWithIds.put(R.id.vco_circularLayout, 20);
        sViewsWithIds.put(R.id.spinner, 21);
        sViewsWithIds.put(R.id.vco_header, 22);
    }

    public VcoExoManualSigninFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The count 1 reserves one observable slot, local field id 0, which setViewmodel registers
        // the view model into.
        super(bindingComponent, root, 1);
        this.vcoLoginEtPasswordAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(vcoLoginEtPassword);
                SignInViewModel viewmodel = mViewmodel;
                // Edits made before any view model is set are dropped, not stored.
                if (viewmodel != null) {
                    viewmodel.setPassword(callbackArg_0);
                }
            }
        };
        this.vcoRncTvEmailAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(vcoRncTvEmail);
                SignInViewModel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.setUsername(callbackArg_0);
                }
            }
        };
        this.mDirtyFlags = -1;
        // Walks the 23 views of the inflated tree into the array. Views found by tag are untagged
        // afterwards with setTag(null) so the tags don't linger on them.
        Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.comVisaCheckoutCbSignInFpPreferences = (CheckBox) bindings[6];
        this.comVisaCheckoutCbSignInFpPreferences.setTag(null);
        this.comVisaCheckoutCbSignInRememberMePreferences = (CheckBox) bindings[7];
        this.comVisaCheckoutCbSignInRememberMePreferences.setTag(null);
        this.comVisaCheckoutRlSignInUsernamePreferencesContainer = (RelativeLayout) bindings[18];
        this.inputLayoutPassword = (TextInputLayout) bindings[15];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spinner = (VCOProgressSpinner) bindings[21];
        this.vcoCircularLayout = (CircularLayout) bindings[20];
        this.vcoHeader = (ExpandableHeader) bindings[22];
        this.vcoLinearProgress = (LinearProgress) bindings[16];
        this.vcoLoginEtPassword = (EditText) bindings[4];
        this.vcoLoginEtPassword.setTag(null);
        this.vcoLoginRlUsername = (RelativeLayout) bindings[12];
        this.vcoPwdInfo = (RelativeLayout) bindings[14];
        this.vcoRncFlContainer = (FrameLayout) bindings[9];
        this.vcoRncTvEmail = (TextView) bindings[2];
        this.vcoRncTvEmail.setTag(null);
        this.vcoRncTvSignInInfo = (TextView) bindings[1];
        this.vcoRncTvSignInInfo.setTag(null);
        this.vcoRncViewLine = (View) bindings[17];
        this.vcoSignInBody = (LinearLayout) bindings[10];
        this.vcoSignInBtnContinue = (Button) bindings[8];
        this.vcoSignInBtnContinue.setTag(null);
        this.vcoSignInLlEmail = (RelativeLayout) bindings[11];
        this.vcoSignInPwdInfo = (RelativeLayout) bindings[13];
        this.vcoSignInRlBtn = (RelativeLayout) bindings[19];
        this.vcoSignInTvForgot = (TextView) bindings[5];
        this.vcoSignInTvForgot.setTag(null);
        this.vcoSignInTvNotYou = (TextView) bindings[3];
        this.vcoSignInTvNotYou.setTag(null);
        setRootTag(root);
        this.mCallback135 = new OnClickListener(this, 3);
        this.mCallback134 = new OnClickListener(this, 2);
        this.mCallback133 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings applies fonts, watchers and click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is needed, because every update mask (15, 13, 11, 9) includes 8.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for any variable id other than viewmodel, so callers can tell the variable
        // was not taken.
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewmodel:
                setViewmodel((SignInViewModel) value);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(SignInViewModel Viewmodel) {
        // Stops observing the previous view model and observes the new one, so its property
        // changes reach onFieldChange; null just unregisters.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            // Bit 1 refreshes all three view-model-driven values, since each update mask includes
            // 1.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    public SignInViewModel getViewmodel() {
        return mViewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only observed object, the view model registered in setViewmodel.
        switch (localFieldId) {
            case 0: {
                return onChangeViewmodel((SignInViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewmodel(SignInViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the id data binding uses when every property is reported changed, so
            // it is treated like a new view model.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
            // username
            case 37: {
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                return true;
            }
            // password
            case 28: {
                synchronized (this) {
                    mDirtyFlags |= 4;
                }
                return true;
            }
        }
        // Properties other than username and password set no bit, so they trigger no rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving mid-bind sets fresh bits for the
        // next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewmodelUsername = null;
        String viewmodelPassword = null;
        SignInViewModel ViewModel = mViewmodel;
        String viewmodelNotYouDesc = null;

        // 15 is the union of bits 1, 2, 4 and 8; if none is set the view model is not read at all.
        if ((dirtyFlags & 15L) != 0) {
            // 13 is 8 | 4 | 1, so the password is reread on a full refresh, a new view model, or a
            // password change. For example, a username change alone sets 2, and 2 & 13 is 0, so
            // the password is skipped.
            if ((dirtyFlags & 13L) != 0) {

                    if (ViewModel != null) {
                        // read password
                        viewmodelPassword = ViewModel.getPassword();
                    }
            }
            // 11 is 8 | 2 | 1: the username is reread on a full refresh, a new view model, or a
            // username change.
            if ((dirtyFlags & 11L) != 0) {

                    if (ViewModel != null) {
                        // read username
                        viewmodelUsername = ViewModel.getUsername();
                    }
            }
            // 9 is 8 | 1: the description has no property bit of its own, so it refreshes only on
            // a new view model or a full refresh.
            if ((dirtyFlags & 9L) != 0) {

                    if (ViewModel != null) {
                        // read viewmodel.notYouDescription()
                        viewmodelNotYouDesc = ViewModel.notYouDescription();
                    }
            }
        }
        // One-time setup runs only on a full refresh, so fonts, text watchers and click listeners
        // are not reattached on every property change.
        if ((dirtyFlags & 8L) != 0) {

                FontUtil.setFont(this.comVisaCheckoutCbSignInFpPreferences, "open_sans_semi_bold.ttf");

                FontUtil.setFont(this.comVisaCheckoutCbSignInRememberMePreferences, "open_sans_semi_bold.ttf");

                // Attaches the inverse listener, so typing calls setPassword, and the resulting
                // property change comes back as bit 4.
                TextViewBindingAdapter.setTextWatcher(this.vcoLoginEtPassword, null, null, null, this.vcoLoginEtPasswordAttrChanged);

                FontUtil.setFont(this.vcoRncTvEmail, "open_sans_regular.ttf");

                TextViewBindingAdapter.setTextWatcher(this.vcoRncTvEmail, null, null, null, this.vcoRncTvEmailAttrChanged);

                FontUtil.setFont(this.vcoRncTvSignInInfo, "open_sans_regular.ttf");
            this.vcoSignInBtnContinue.setOnClickListener(this.mCallback135);

                FontUtil.setFont(this.vcoSignInBtnContinue, "open_sans_bold.ttf");
            this.vcoSignInTvForgot.setOnClickListener(this.mCallback134);

                FontUtil.setFont(this.vcoSignInTvForgot, "open_sans_semi_bold.ttf");
            this.vcoSignInTvNotYou.setOnClickListener(this.mCallback133);

                FontUtil.setFont(this.vcoSignInTvNotYou, "open_sans_semi_bold.ttf");
        }
        if ((dirtyFlags & 13) != 0) {

            // Runs under the same mask as the read above. With a null view model the text is set
            // from null.
            TextViewBindingAdapter.setText(this.vcoLoginEtPassword, viewmodelPassword);
        }
        if ((dirtyFlags & 11) != 0) {

            TextViewBindingAdapter.setText(this.vcoRncTvEmail, viewmodelUsername);
        }
        if ((dirtyFlags & 9) != 0) {

                // The description is applied only when the build SDK level is at least DONUT.
                if (getBuildSdkInt() >= Build.VERSION_CODES.DONUT) {
                    this.vcoSignInTvNotYou.setContentDescription(viewmodelNotYouDesc);
                }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                SignInViewModel ViewModel = mViewmodel;
                // viewmodel != null
                boolean ViewModelJavaLangObjectNull = false;


                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                // A click with no view model set does nothing.
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.notYouClick();
                }
                break;
            }
            case 2: {
                SignInViewModel ViewModel = mViewmodel;
                // viewmodel != null
                boolean ViewModelJavaLangObjectNull = false;


                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.forgotPassword();
                }
                break;
            }
            case 3: {
                SignInViewModel ViewModel = mViewmodel;
                // viewmodel != null
                boolean ViewModelJavaLangObjectNull = false;


                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.buttonClick();
                }
                break;
            }
        }
    }

    public static VcoExoManualSigninFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and inflates through DataBindingUtil against the
        // given parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VcoExoManualSigninFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (VcoExoManualSigninFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.vco_exo_manual_signin_fragment, root, attachToRoot, bindingComponent);
    }

    public static VcoExoManualSigninFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VcoExoManualSigninFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds the resulting root view.
        return bind(inflater.inflate(R.layout.vco_exo_manual_signin_fragment, null, false), bindingComponent);
    }

    public static VcoExoManualSigninFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VcoExoManualSigninFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view throws before a
        // binding is built.
        if (!"layout/vco_exo_manual_signin_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VcoExoManualSigninFragmentBinding(bindingComponent, view);
    }
}
