/*
 * Holds the integer display modes of the bundle screen; BundleFragment moves from SKU to
 * FILTERABLE once products load.
 */
package app.staples.mobile.cfa.bundle;

// Display states of the bundle screen
final class BundleMode {

    public static final int MODE_BUNDLE = 1;

    public static final int MODE_SKU = 2;

    public static final int MODE_FILTERABLE = 3;

    private static final int[] modes = new int[]{MODE_BUNDLE, MODE_SKU, MODE_FILTERABLE};

    protected BundleMode() {
    }
}
