/*
 * Binds the create-password layout to typed view fields and sets fonts on its text views,
 * checkboxes, password field and button. A static table maps the resource IDs of plain views to
 * slots 11 to 30 in the array that mapBindings fills, while slots 0 to 10 hold views found by
 * binding tag. The constructor stores every slot in a field and calls invalidateAll, which marks
 * the layout dirty and requests a rebind. executeBindings later reads and clears the dirty flags
 * under the object's lock and applies the fonts once per full rebind. The layout has no variables
 * or observed fields, so setVariable and onFieldChange return false.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.staples.R;

import com.pelvinex.checkout.vco.utils.FontUtil;
import com.pelvinex.checkout.widget.ExpandableHeader;
import com.pelvinex.checkout.widget.progressbar.CircularLayout;
import com.pelvinex.checkout.widget.progressbar.VCOProgressSpinner;

public class VcoFragmentFpCreatePasswordBinding extends ViewDataBinding
{
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource ID to slot index; the constructor reads each slot back with a fixed cast, so a slot
     * number changed here without the matching cast there yields a ClassCastException or the wrong
     * view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button comVisaCheckoutBtCreatePassword;
    public final CheckBox comVisaCheckoutCbCreateNewPasswordFpPreferences;
    public final CheckBox comVisaCheckoutCbCreateNewPasswordRememberMePreferences;
    public final EditText comVisaCheckoutEtCreateNewPassword;
    public final TextView comVisaCheckoutEtCreateNewPasswordShowPassword;
    public final RelativeLayout comVisaCheckoutRlCreateNewPasswordUsernamePreferencesContainer;
    public final TextView emailPortion;
    public final ImageView erroricon;
    public final TextView initialization;
    private final ScrollView mboundView0;
    /**
     * Bit 0x1 means full rebind. Starting at -1 sets every bit, so hasPendingBindings already
     * reports true before invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;
    public final TextView pwdLength;
    public final RelativeLayout pwdRules;
    public final TextView repeatingChars;
    public final LinearLayout rootLayout;
    public final TextView specialChars;
    public final VCOProgressSpinner spinner;
    public final CircularLayout vcoCircularLayout;
    public final FrameLayout vcoFpFlContainer;
    public final LinearLayout vcoFpLlContainer;
    public final RelativeLayout vcoFpRlContainer;
    public final TextView vcoFpTvCreateNewPassword;
    public final TextView vcoFpTvCreatePassword;
    public final TextView vcoFpTvEnterPassword;
    public final TextView vcoFpTvInvalidPassword;
    public final ExpandableHeader vcoHeader;
    public final RelativeLayout vcoPwdInfo;
    public final TextView vcoServerError;
    public final RelativeLayout vcoServerErrorRl;
    public final RelativeLayout vcoSignInPwdInfo;
    public final RelativeLayout vcoSignInRlBtn;
    public final View vcoVDivider;

    static
    {
        // Slots start at 11 because 0 to 10 are taken by the root and the tagged views.
        sViewsWithIds.put(R.id.rootLayout, 11);
        sViewsWithIds.put(R.id.vco_fp_fl_container, 12);
        sViewsWithIds.put(R.id.vco_fp_ll_container, 13);
        sViewsWithIds.put(R.id.vco_fp_rl_container, 14);
        sViewsWithIds.put(R.id.vco_signIn_pwd_info, 15);
        sViewsWithIds.put(R.id.vco_pwd_info, 16);
        sViewsWithIds.put(R.id.erroricon, 17);
        sViewsWithIds.put(R.id.vco_v_divider, 18);
        sViewsWithIds.put(R.id.vco_server_error_rl, 19);
        sViewsWithIds.put(R.id.pwd_rules, 20);
        sViewsWithIds.put(R.id.initialization, 21);
        sViewsWithIds.put(R.id.repeating_chars, 22);
        sViewsWithIds.put(R.id.email_portion, 23);
        sViewsWithIds.put(R.id.pwd_length, 24);
        sViewsWithIds.put(R.id.special_chars, 25);
        sViewsWithIds.put(R.id.com_pelvinex_checkout_rl_create_new_password_usernamePreferencesContainer, 26);
        sViewsWithIds.put(R.id.vco_signIn_rl_btn, 27);
        sViewsWithIds.put(R.id.vco_circularLayout, 28);
        sViewsWithIds.put(R.id.spinner, 29);
        sViewsWithIds.put(R.id.vco_header, 30);
    }

    public VcoFragmentFpCreatePasswordBinding(DataBindingComponent bindingComponent, View view)
    {
        super(bindingComponent, view, 0);
        // 31 is the array length and must be greater than the highest slot used, 30; mapBindings
        // walks the view tree and fills each slot from a binding tag or from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, view, 31, sIncludes, sViewsWithIds);
        this.comVisaCheckoutBtCreatePassword = (Button)bindings[10];
        // Views found by binding tag have that tag cleared once stored; views found only by ID
        // keep their tags.
        this.comVisaCheckoutBtCreatePassword.setTag(null);
        this.comVisaCheckoutCbCreateNewPasswordFpPreferences = (CheckBox)bindings[8];
        this.comVisaCheckoutCbCreateNewPasswordFpPreferences.setTag(null);
        this.comVisaCheckoutCbCreateNewPasswordRememberMePreferences = (CheckBox)bindings[9];
        this.comVisaCheckoutCbCreateNewPasswordRememberMePreferences.setTag(null);
        this.comVisaCheckoutEtCreateNewPassword = (EditText)bindings[4];
        this.comVisaCheckoutEtCreateNewPassword.setTag(null);
        this.comVisaCheckoutEtCreateNewPasswordShowPassword = (TextView)bindings[5];
        this.comVisaCheckoutEtCreateNewPasswordShowPassword.setTag(null);
        // Slot 26 and the other slots from 11 up come from the ID table, so no tag is cleared for
        // them.
        this.comVisaCheckoutRlCreateNewPasswordUsernamePreferencesContainer = (RelativeLayout)bindings[26];
        this.emailPortion = ((TextView)bindings[23]);
        this.erroricon = ((ImageView)bindings[17]);
        this.initialization = ((TextView)bindings[21]);
        // Slot 0 is the root ScrollView; its binding tag is cleared here before setRootTag
        // attaches this binding to the root.
        this.mboundView0 = ((ScrollView)bindings[0]);
        this.mboundView0.setTag(null);
        this.pwdLength = ((TextView)bindings[24]);
        this.pwdRules = ((RelativeLayout)bindings[20]);
        this.repeatingChars = ((TextView)bindings[22]);
        this.rootLayout = ((LinearLayout)bindings[11]);
        this.specialChars = ((TextView)bindings[25]);
        this.spinner = ((VCOProgressSpinner)bindings[29]);
        this.vcoCircularLayout = ((CircularLayout)bindings[28]);
        this.vcoFpFlContainer = ((FrameLayout)bindings[12]);
        this.vcoFpLlContainer = ((LinearLayout)bindings[13]);
        this.vcoFpRlContainer = ((RelativeLayout)bindings[14]);
        this.vcoFpTvCreateNewPassword = ((TextView)bindings[1]);
        this.vcoFpTvCreateNewPassword.setTag(null);
        this.vcoFpTvCreatePassword = ((TextView)bindings[3]);
        this.vcoFpTvCreatePassword.setTag(null);
        this.vcoFpTvEnterPassword = ((TextView)bindings[7]);
        this.vcoFpTvEnterPassword.setTag(null);
        this.vcoFpTvInvalidPassword = ((TextView)bindings[2]);
        this.vcoFpTvInvalidPassword.setTag(null);
        this.vcoHeader = ((ExpandableHeader)bindings[30]);
        this.vcoPwdInfo = ((RelativeLayout)bindings[16]);
        this.vcoServerError = ((TextView)bindings[6]);
        this.vcoServerError.setTag(null);
        this.vcoServerErrorRl = ((RelativeLayout)bindings[19]);
        this.vcoSignInPwdInfo = ((RelativeLayout)bindings[15]);
        this.vcoSignInRlBtn = ((RelativeLayout)bindings[27]);
        this.vcoVDivider = ((View)bindings[18]);
        // Fonts are not set in the constructor; invalidateAll schedules the first executeBindings,
        // which does it.
        setRootTag(view);
        invalidateAll();
    }

    public static VcoFragmentFpCreatePasswordBinding bind(View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentFpCreatePasswordBinding bind(View view, DataBindingComponent bindingComponent)
    {
        Object binding;
        // Only a root carrying this layout's binding tag is accepted; a root from another layout,
        // or one with a null tag (equals on null is false), throws with the tag in the message.
        if ("layout/vco_fragment_fp_create_password_0".equals(view.getTag())) {
            binding = new VcoFragmentFpCreatePasswordBinding(bindingComponent, view);
        }
        else
        {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return (VcoFragmentFpCreatePasswordBinding)binding;
    }

    public static VcoFragmentFpCreatePasswordBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentFpCreatePasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentFpCreatePasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent)
    {
        // DataBindingUtil inflates the layout into root and returns the binding it creates for
        // this layout ID.
        return (VcoFragmentFpCreatePasswordBinding)DataBindingUtil.inflate(inflater, R.layout.vco_fragment_fp_create_password, root, attachToRoot, bindingComponent);
    }

    public static VcoFragmentFpCreatePasswordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent)
    {
        // Inflating with no parent leaves the root detached and its layout_* attributes unresolved
        // against a parent; bind then checks the root's tag.
        return bind(inflater.inflate(R.layout.vco_fragment_fp_create_password, null, false), bindingComponent);
    }

    @Override
    public void invalidateAll()
    {
        // Same lock as executeBindings and hasPendingBindings, so the flag write cannot interleave
        // with the read-and-clear there.
        synchronized (this)
        {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        boolean pending;
        synchronized (this)
        {
            // Any bit set counts as pending, including the initial -1.
            pending = this.mDirtyFlags != 0L;
        }
        return pending;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        // Reading and zeroing in one locked step means an invalidateAll that arrives while fonts
        // are being set dirties the flags again and causes another pass instead of being lost.
        synchronized (this)
        {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Masks the full-rebind bit: flags 1 gives 1 and the fonts are set, flags 0 gives 0 and
        // the pass does nothing.
        long fullRebind = dirtyFlags & 1L;
        // Fonts are applied only on a full rebind
        if (fullRebind != 0L)
        {
            // The ten views given fonts are exactly the tagged slots 1 to 10; the root and the
            // ID-only views get none.
            FontUtil.setFont(this.comVisaCheckoutBtCreatePassword, "open_sans_bold.ttf");
            FontUtil.setFont(this.comVisaCheckoutCbCreateNewPasswordFpPreferences, "open_sans_semi_bold.ttf");
            FontUtil.setFont(this.comVisaCheckoutCbCreateNewPasswordRememberMePreferences, "open_sans_semi_bold.ttf");
            FontUtil.setFont(this.comVisaCheckoutEtCreateNewPassword, "open_sans_regular.ttf");
            FontUtil.setFont(this.comVisaCheckoutEtCreateNewPasswordShowPassword, "open_sans_semi_bold.ttf");
            FontUtil.setFont(this.vcoFpTvCreateNewPassword, "open_sans_regular.ttf");
            FontUtil.setFont(this.vcoFpTvCreatePassword, "open_sans_semi_bold.ttf");
            FontUtil.setFont(this.vcoFpTvEnterPassword, "open_sans_regular.ttf");
            FontUtil.setFont(this.vcoFpTvInvalidPassword, "open_sans_semi_bold.ttf");
            FontUtil.setFont(this.vcoServerError, "open_sans_semi_bold.ttf");
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value)
    {
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // The constructor passes 0 observed fields to super, so no field change ever arrives to
        // act on.
        return false;
    }
}
