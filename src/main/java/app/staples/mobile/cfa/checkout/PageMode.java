/*
 * Holds two integer mode constants, 1 and 2, plus a private array holding both.
 */
package app.staples.mobile.cfa.checkout;

public final class PageMode {
    public static final int firstMode = 1;
    public static final int secondMode = 2;

    private static final int[] modes = new int[]{firstMode, secondMode };
    protected PageMode() {
    }
}
