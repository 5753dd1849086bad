/*
 * Binds the wallet-selector layout, which has no variables. The constructor maps four views into
 * fields, and the only binding work is applying a font to the heading TextView on a full-refresh
 * pass. setVariable and onFieldChange accept nothing, so the list and header are left for the
 * caller to fill. Instances come from the static inflate and bind factories, which check the root
 * view's layout tag.
 */
package com.pelvinex.checkout.databinding;

import android.view.View;

import app.staples.R;

public class VcopFragmentWalletSelectorBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the header and list IDs to slots 2 and 3; slots 0 and 1 hold the root LinearLayout and
     * the heading, found through binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vco_header, 2);
        sViewsWithIds.put(R.id.vcop_recycler_list, 3);
    }

    /**
     * Only bit 0x1, meaning a full refresh, is used; the initial all-ones value is replaced by 0x1
     * in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;
    public final com.pelvinex.checkout.widget.ExpandableHeader vcoHeader;
    public final android.support.v7.widget.RecyclerView vcopRecyclerList;
    public final android.widget.TextView vcopSelectAWallet;
    public VcopFragmentWalletSelectorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observable local fields, because there is no variable to watch.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Views located by tag have that tag cleared once they are mapped.
        this.mboundView0.setTag(null);
        this.vcoHeader = (com.pelvinex.checkout.widget.ExpandableHeader) bindings[2];
        this.vcopRecyclerList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.vcopSelectAWallet = (android.widget.TextView) bindings[1];
        this.vcopSelectAWallet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x1 makes the next executeBindings apply the font again.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, because the layout declares no variables, so any id is reported as
        // not set.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notification is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so an invalidateAll that arrives during
            // this pass queues another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            com.pelvinex.checkout.vco.utils.FontUtil.setFont(this.vcopSelectAWallet, "open_sans_semi_bold.ttf");
        }
    }
    public static VcopFragmentWalletSelectorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static VcopFragmentWalletSelectorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (VcopFragmentWalletSelectorBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.vcop_fragment_wallet_selector, root, attachToRoot, bindingComponent);
    }
    public static VcopFragmentWalletSelectorBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static VcopFragmentWalletSelectorBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then runs bind's tag check.
        return bind(inflater.inflate(R.layout.vcop_fragment_wallet_selector, null, false), bindingComponent);
    }
    public static VcopFragmentWalletSelectorBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static VcopFragmentWalletSelectorBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view's tag equals this layout's marker string, including the case of a
        // view with no tag.
        if (!"layout/vcop_fragment_wallet_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VcopFragmentWalletSelectorBinding(bindingComponent, view);
    }
}
