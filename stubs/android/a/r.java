// Stands for android.databinding.ViewDataBinding.IncludedLayouts under its obfuscated name (that
// class is protected: android.a.p hands these arrays on to it).
package android.a;
public class r {
    final String[][] layouts;
    final int[][] indexes;
    final int[][] layoutIds;

    public r(int bindingCount) {
        layouts = new String[bindingCount][];
        indexes = new int[bindingCount][];
        layoutIds = new int[bindingCount][];
    }

    /** setIncludes of the root view (index 0). */
    public void a(String[] layouts, int[] indexes, int[] layoutIds) {
        this.layouts[0] = layouts;
        this.indexes[0] = indexes;
        this.layoutIds[0] = layoutIds;
    }
}
