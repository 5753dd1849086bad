// Stands for android.databinding.ViewDataBinding under its obfuscated name.
package android.a;
import android.util.SparseIntArray;
import android.view.View;
public abstract class p extends android.databinding.ViewDataBinding {
    protected p(e bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** mapBindings with the obfuscated IncludedLayouts. */
    protected static Object[] mapBindings(e bindingComponent, View root, int numBindings, r includes,
            SparseIntArray viewsWithIds) {
        IncludedLayouts included = null;
        if (includes != null) {
            included = new IncludedLayouts(includes.layouts.length);
            for (int i = 0; i < includes.layouts.length; i++) {
                if (includes.layouts[i] != null) {
                    included.setIncludes(i, includes.layouts[i], includes.indexes[i], includes.layoutIds[i]);
                }
            }
        }
        return android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, numBindings, included, viewsWithIds);
    }
}
