/*
 * Groups three integer mode constants, valued 1 to 3, and a private array listing them.
 */
package app.staples.mobile.cfa.search;

final class SearchModeEnum {
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;
    private static final int[] modeValues = {MODE_FIRST, MODE_SECOND, MODE_THIRD};

    protected SearchModeEnum() {
    }
}
