/*
 * Holds two int mode constants, 1 and 2, and a private array listing both.
 */
package app.staples.mobile.cfa.widget;

public final class PanelMode {
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    private static final int[] modes = new int[]{MODE_FIRST, MODE_SECOND};

    protected PanelMode() {
    }
}
