/*
 * Binds an error dialog layout made of a title, a message and two buttons. Its only view work is
 * to apply one regular font asset to those four views, once, when a full invalidation reaches
 * executeBindings. The viewmodel variable id is accepted by setVariable, but this class keeps no
 * RcViewModel. Nothing is registered to observe one, so onFieldChange and onChangeViewmodel are
 * reached only through the base class's observer mechanism.
 */
package com.pelvinex.checkout.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import app.staples.R;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.vco.viewmodel.RcViewModel;

public class VcoExoErrorDialogBinding extends android.databinding.ViewDataBinding{

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is found by id; all five are located through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView vcoErrorMessage;
    @NonNull
    public final android.widget.TextView vcoErrorTitle;
    @NonNull
    public final android.widget.Button vcoLeftBtn;
    @NonNull
    public final android.widget.Button vcoRightBtn;


    public VcoExoErrorDialogBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is reserved for an observed field, but no code in this class registers anything
        // into it.
        super(bindingComponent, root, 1);
        // mapBindings fills five slots: the root LinearLayout at 0, the title at 1, the message at
        // 2 and the buttons at 3 and 4. Their binding tags are then cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vcoErrorMessage = (android.widget.TextView) bindings[2];
        this.vcoErrorMessage.setTag(null);
        this.vcoErrorTitle = (android.widget.TextView) bindings[1];
        this.vcoErrorTitle.setTag(null);
        this.vcoLeftBtn = (android.widget.Button) bindings[3];
        this.vcoLeftBtn.setTag(null);
        this.vcoRightBtn = (android.widget.Button) bindings[4];
        this.vcoRightBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is flag 1, the full-setup bit and the only one executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for the viewmodel id without storing the value, and false for every other
        // id.
        switch (variableId) {
            case BR.viewmodel :
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable RcViewModel Viewmodel) {
    }
    @Nullable
    public RcViewModel getViewmodel() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((RcViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(RcViewModel Viewmodel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification marks flag 0 (0x1). That flag is not in the 0x2
            // mask, so it causes a rebind pass that changes no view.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fonts are set only after invalidateAll, which the constructor calls, so each view is
        // styled once per full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoErrorMessage, "open_sans_regular.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoErrorTitle, "open_sans_regular.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoLeftBtn, "open_sans_regular.ttf");
            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcoRightBtn, "open_sans_regular.ttf");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static VcoExoErrorDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VcoExoErrorDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (VcoExoErrorDialogBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.vco_exo_error_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VcoExoErrorDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VcoExoErrorDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind's tag check to confirm that the root came
        // from this layout.
        return bind(inflater.inflate(R.layout.vco_exo_error_dialog, null, false), bindingComponent);
    }
    @NonNull
    public static VcoExoErrorDialogBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VcoExoErrorDialogBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this layout's binding tag makes bind throw a
        // RuntimeException.
        Object tag = view.getTag();
        if (!"layout/vco_exo_error_dialog_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new VcoExoErrorDialogBinding(bindingComponent, view);
    }
}
