/*
 * Connects the create-account layout to typed view fields and sets fonts on three controls when
 * bound. An instance comes from inflate or bind, and bind first checks the root's layout tag. The
 * constructor then reads a 28-slot array from mapBindings: slots 0 to 4 come from layout tags and
 * slots 5 to 27 come from the id table. Each slot is cast to its field type, and the tags are
 * cleared on the tag-located views plus slots 26 and 27. invalidateAll sets the single dirty bit
 * and requests a rebind. executeBindings then clears the flags and applies a bold font to the
 * create-account button and a semi-bold font to both checkboxes, all under the same flag lock.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.staples.R;

import com.pelvinex.checkout.vco.utils.FontUtil;
import com.pelvinex.checkout.widget.ExpandableHeader;
import com.pelvinex.checkout.widget.progressbar.CircularLayout;
import com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner;

public class VcoFragmentCreateAccountBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings fills no slot with an
     * included binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5 to 27 of the mapBindings array. Slots 0 to 4 are found through
     * layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button comVisaCheckoutBtCreateAccount;
    public final CheckBox comVisaCheckoutCbCreateAccountFpPreferences;
    public final CheckBox comVisaCheckoutCbRememberMePreferences;
    public final RelativeLayout comVisaCheckoutCreateAccountCpfContainer;
    public final RelativeLayout comVisaCheckoutCreateAccountEmailContainer;
    public final View comVisaCheckoutCreateAccountIncludedServerSideError;
    public final View comVisaCheckoutCreateAccountPasswordDivider;
    public final View comVisaCheckoutCreateAccountUserDivider;
    public final View comVisaCheckoutCreateAccountUserEmailDivider;
    public final EditText comVisaCheckoutEtCreateAccountCpf;
    public final EditText comVisaCheckoutEtCreateAccountPassword;
    public final TextView comVisaCheckoutEtShowPassword;
    public final RelativeLayout comVisaCheckoutRlBottomPartContainer;
    public final RelativeLayout comVisaCheckoutRlCreateAccountUsernamePreferencesContainer;
    public final RelativeLayout comVisaCheckoutRootLayout;
    public final View comVisaCheckoutSignInTerms;
    public final ScrollView comVisaCheckoutSvSignupContainer;
    public final TextView comVisaCheckoutTvCreateAccountCpfHint;
    public final TextView comVisaCheckoutTvCreateAccountNext;
    public final TextView comVisaCheckoutTvCreateAccountPasswordHint;
    public final TextView comVisaCheckoutTvCreateAccountTitle;
    public final EditText comVisaCheckoutTvCreateAccountUsernameEmail;
    public final TextView comVisaCheckoutTvCreateAccountUsernameEmailHint;
    public final VCOProgressSpinner spinner;
    public final CircularLayout vcoCircularLayout;
    public final RelativeLayout vcoCreateaccountBtn;
    public final ExpandableHeader vcoHeader;
    /**
     * Slot 0, the LinearLayout at the root of the layout; it stays private and only has its tag
     * cleared.
     */
    private final LinearLayout mboundView0;
    /**
     * Starts at -1L with all 64 bits set, so hasPendingBindings is true before any pass; the
     * constructor's invalidateAll narrows it to 1L.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.vco_header, 5);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_sv_signup_container, 6);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tvCreateAccountTitle, 7);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_createAccountUserDivider, 8);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_createAccountEmailContainer, 9);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tvCreateAccountUsernameEmailHint, 10);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tvCreateAccountUsernameEmail, 11);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_createAccountUserEmailDivider, 12);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_rlBottomPartContainer, 13);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_createAccountPasswordDivider, 14);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_createAccountCpfContainer, 15);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tvCreateAccountCpfHint, 16);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_etCreateAccountCpf, 17);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tvCreateAccountPasswordHint, 18);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_etCreateAccountPassword, 19);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_etShowPassword, 20);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_rlCreateAccountUsernamePreferencesContainer, 21);
        sViewsWithIds.put(R.id.vco_createaccount_btn, 22);
        sViewsWithIds.put(R.id.vco_circularLayout, 23);
        sViewsWithIds.put(R.id.spinner, 24);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_tvCreateAccountNext, 25);
        sViewsWithIds.put(R.id.vco_server_error, 26);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_sign_in_terms, 27);
    }

    public VcoFragmentCreateAccountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 28 must stay one above the highest slot listed (27). A view added at slot 28
        // needs 29 here, or its slot falls outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        // Slots 1 to 4 are the tag-located root RelativeLayout, the two checkboxes and the
        // create-account button. These three controls in slots 2 to 4 are the ones that get fonts
        // in executeBindings.
        this.comVisaCheckoutBtCreateAccount = (Button) bindings[4];
        this.comVisaCheckoutBtCreateAccount.setTag(null);
        this.comVisaCheckoutCbCreateAccountFpPreferences = (CheckBox) bindings[2];
        this.comVisaCheckoutCbCreateAccountFpPreferences.setTag(null);
        this.comVisaCheckoutCbRememberMePreferences = (CheckBox) bindings[3];
        this.comVisaCheckoutCbRememberMePreferences.setTag(null);
        this.comVisaCheckoutCreateAccountCpfContainer = (RelativeLayout) bindings[15];
        this.comVisaCheckoutCreateAccountEmailContainer = (RelativeLayout) bindings[9];
        // Slot 26 is located by id, yet its tag is cleared too, as with slot 27 below and the
        // tag-located slots 0 to 4.
        this.comVisaCheckoutCreateAccountIncludedServerSideError = (View) bindings[26];
        this.comVisaCheckoutCreateAccountIncludedServerSideError.setTag(null);
        this.comVisaCheckoutCreateAccountPasswordDivider = (View) bindings[14];
        this.comVisaCheckoutCreateAccountUserDivider = (View) bindings[8];
        this.comVisaCheckoutCreateAccountUserEmailDivider = (View) bindings[12];
        // Slot 17 (CPF input) and slot 19 (password input) are EditText; the show-password view in
        // slot 20 is only a TextView.
        this.comVisaCheckoutEtCreateAccountCpf = (EditText) bindings[17];
        this.comVisaCheckoutEtCreateAccountPassword = (EditText) bindings[19];
        this.comVisaCheckoutEtShowPassword = (TextView) bindings[20];
        this.comVisaCheckoutRlBottomPartContainer = (RelativeLayout) bindings[13];
        this.comVisaCheckoutRlCreateAccountUsernamePreferencesContainer = (RelativeLayout) bindings[21];
        this.comVisaCheckoutRootLayout = (RelativeLayout) bindings[1];
        this.comVisaCheckoutRootLayout.setTag(null);
        this.comVisaCheckoutSignInTerms = (View) bindings[27];
        this.comVisaCheckoutSignInTerms.setTag(null);
        this.comVisaCheckoutSvSignupContainer = (ScrollView) bindings[6];
        this.comVisaCheckoutTvCreateAccountCpfHint = (TextView) bindings[16];
        this.comVisaCheckoutTvCreateAccountNext = (TextView) bindings[25];
        this.comVisaCheckoutTvCreateAccountPasswordHint = (TextView) bindings[18];
        this.comVisaCheckoutTvCreateAccountTitle = (TextView) bindings[7];
        // This slot 11 view is cast to EditText, so the layout must declare an editable field at
        // that id, or the constructor throws a ClassCastException.
        this.comVisaCheckoutTvCreateAccountUsernameEmail = (EditText) bindings[11];
        this.comVisaCheckoutTvCreateAccountUsernameEmailHint = (TextView) bindings[10];
        // A slot moved in the id table must move in these assignments too, since each cast reads a
        // fixed index.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spinner = (VCOProgressSpinner) bindings[24];
        this.vcoCircularLayout = (CircularLayout) bindings[23];
        this.vcoCreateaccountBtn = (RelativeLayout) bindings[22];
        this.vcoHeader = (ExpandableHeader) bindings[5];
        // Stores this binding on the root, so later lookups through the library return this
        // instance instead of creating a second binding.
        setRootTag(root);
        // Schedules the first pass; the three fonts are applied when executeBindings runs, not
        // during construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0, the bit executeBindings tests, so each call makes the next pass
            // reapply all three fonts together.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: 1 after construction gives true, and 0 after executeBindings gives false
            // until the next invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is refused and the binding keeps
        // no state apart from the flags.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes never set dirty bits; only
        // invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy-and-clear inside one lock keeps a concurrent invalidateAll from being lost. If
            // it lands after the clear, the flags return to 1 and another pass is requested.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Trace: flags 1 give 1 & 1 = 1, so all three setFont calls run in order; flags 0 skip the
        // whole block.
        if ((dirtyFlags & 1) != 0) {
            FontUtil.setFont(this.comVisaCheckoutBtCreateAccount, "open_sans_bold.ttf");
            // The two checkboxes get the semi-bold file, while the create-account button above
            // gets the bold one.
            FontUtil.setFont(this.comVisaCheckoutCbCreateAccountFpPreferences, "open_sans_semi_bold.ttf");
            FontUtil.setFont(this.comVisaCheckoutCbRememberMePreferences, "open_sans_semi_bold.ttf");
        }
    }

    public static VcoFragmentCreateAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent, so binding adapters resolve through the
        // application-wide component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentCreateAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast depends on R.layout.vco_fragment_create_account mapping to this class; a
        // different layout id here would throw a ClassCastException.
        return (VcoFragmentCreateAccountBinding) DataBindingUtil.inflate(inflater, R.layout.vco_fragment_create_account, root, attachToRoot, bindingComponent);
    }

    public static VcoFragmentCreateAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentCreateAccountBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then runs the same root-tag check as a
        // caller-supplied view.
        return bind(inflater.inflate(R.layout.vco_fragment_create_account, null, false), bindingComponent);
    }

    public static VcoFragmentCreateAccountBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentCreateAccountBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this exact tag. A null tag or one from
        // another layout makes equals false and leads to the throw.
        if ("layout/vco_fragment_create_account_0".equals(view.getTag())) {
            return new VcoFragmentCreateAccountBinding(bindingComponent, view);
        }
        // The message includes the actual tag, for example "null" when the view was not inflated
        // from a data-binding layout.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
