/*
 * Binds the fingerprint sign-in content layout to typed view fields and sets fonts on its title,
 * note, email text and two buttons. The constructor declares one observed field slot for a
 * SignInViewModel and maps nine views, slots 0 to 5 by binding tag and 6 to 8 by resource ID. Two
 * dirty bits are kept: 0x2, set by invalidateAll, triggers the font pass, and 0x1 is raised when
 * the observed view model reports a change to all its properties. executeBindings reads and clears
 * both bits under the object's lock but acts only on 0x2.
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
import android.widget.TextView;

import app.staples.R;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.vco.utils.FontUtil;
import com.pelvinex.checkout.vco.viewmodel.SignInViewModel;

public class VcoFragmentFpSignInContentBinding extends ViewDataBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 records a view model change and bit 0x2 a full rebind; -1 sets both so a binding is
     * pending from the start.
     */
    private long mDirtyFlags = -1L;

    public final ImageView fingerprintAnimDrawable;
    public final LinearLayout linebreak;
    public final TextView vcoEtUserEmail;
    public final LinearLayout vcoFingerPrintContent;
    public final Button vcoFpBtnCancel;
    public final Button vcoFpBtnPasswrd;
    public final LinearLayout vcoFpMenu;
    public final TextView vcoFpNote;
    public final TextView vcoFpSessionExpiryTitle;

    static
    {
        sViewsWithIds.put(R.id.fingerprint_anim_drawable, 6);
        sViewsWithIds.put(R.id.linebreak, 7);
        sViewsWithIds.put(R.id.vco_fp_menu, 8);
    }

    public VcoFragmentFpSignInContentBinding(DataBindingComponent bindingComponent, View view)
    {
        // The 1 reserves one observed field slot, local field id 0, which onFieldChange routes to
        // onChangeViewmodel.
        super(bindingComponent, view, 1);
        // Array length 9 covers slots 0 to 8: tagged views at 0 to 5, ID-only views at 6 to 8.
        Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.fingerprintAnimDrawable = ((ImageView)bindings[6]);
        this.linebreak = ((LinearLayout)bindings[7]);
        this.vcoEtUserEmail = ((TextView)bindings[3]);
        this.vcoEtUserEmail.setTag(null);
        // Slot 0 is the root, so vcoFingerPrintContent is the view that was passed in.
        this.vcoFingerPrintContent = ((LinearLayout)bindings[0]);
        this.vcoFingerPrintContent.setTag(null);
        this.vcoFpBtnCancel = ((Button)bindings[5]);
        this.vcoFpBtnCancel.setTag(null);
        this.vcoFpBtnPasswrd = ((Button)bindings[4]);
        this.vcoFpBtnPasswrd.setTag(null);
        this.vcoFpMenu = ((LinearLayout)bindings[8]);
        this.vcoFpNote = ((TextView)bindings[2]);
        this.vcoFpNote.setTag(null);
        this.vcoFpSessionExpiryTitle = ((TextView)bindings[1]);
        this.vcoFpSessionExpiryTitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static VcoFragmentFpSignInContentBinding bind(View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentFpSignInContentBinding bind(View view, DataBindingComponent bindingComponent)
    {
        Object binding;
        // A root without this layout's binding tag, including a null tag, throws with the tag in
        // the message.
        if ("layout/vco_fragment_fp_sign_in_content_0".equals(view.getTag())) {
            binding = new VcoFragmentFpSignInContentBinding(bindingComponent, view);
        }
        else
        {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return (VcoFragmentFpSignInContentBinding)binding;
    }

    public static VcoFragmentFpSignInContentBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentFpSignInContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VcoFragmentFpSignInContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent)
    {
        return (VcoFragmentFpSignInContentBinding)DataBindingUtil.inflate(inflater, R.layout.vco_fragment_fp_sign_in_content, root, attachToRoot, bindingComponent);
    }

    public static VcoFragmentFpSignInContentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent)
    {
        return bind(inflater.inflate(R.layout.vco_fragment_fp_sign_in_content, null, false), bindingComponent);
    }

    public SignInViewModel getViewmodel()
    {
        return null;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Sets only bit 0x2, dropping any pending 0x1, then requests a rebind.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        boolean pending;
        synchronized (this)
        {
            pending = this.mDirtyFlags != 0L;
        }
        return pending;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Tests bit 0x2 alone: flags 2 or 3 apply the fonts, while flags 1, set only by a view
        // model change, clears the flags and sets nothing.
        long fullRebind = dirtyFlags & 0x2;
        // Fonts are applied only on a full rebind
        if (fullRebind != 0L)
        {
            // All five views in tagged slots 1 to 5 get the same semi-bold font.
            FontUtil.setFont(this.vcoEtUserEmail, "open_sans_semi_bold.ttf");
            FontUtil.setFont(this.vcoFpBtnCancel, "open_sans_semi_bold.ttf");
            FontUtil.setFont(this.vcoFpBtnPasswrd, "open_sans_semi_bold.ttf");
            FontUtil.setFont(this.vcoFpNote, "open_sans_semi_bold.ttf");
            FontUtil.setFont(this.vcoFpSessionExpiryTitle, "open_sans_semi_bold.ttf");
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        boolean changed;
        switch (localFieldId)
        {
        // Local field id 0 is the single slot reserved in the constructor; any other id is
        // ignored.
        case 0:
            changed = onChangeViewmodel((SignInViewModel)object, fieldId);
            break;
        default:
            changed = false;
            break;
        }
        return changed;
    }

    private boolean onChangeViewmodel(SignInViewModel viewmodel, int fieldId)
    {
        boolean changed;
        switch (fieldId)
        {
        // Only a change to all properties of the view model marks bit 0x1; a change to any single
        // field id returns false and leaves the flags alone.
        case BR._all:
            synchronized (this)
            {
                this.mDirtyFlags |= 1L;
            }
            changed = true;
            break;
        default:
            changed = false;
            break;
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object value)
    {
        boolean handled;
        switch (variableId)
        {
        // Returns true only for BR.viewmodel, the one variable id this layout knows; any other id
        // returns false so the caller can tell it was not accepted.
        case BR.viewmodel:
            handled = true;
            break;
        default:
            handled = false;
            break;
        }
        return handled;
    }

    public void setViewmodel(SignInViewModel viewmodel)
    {
    }
}
