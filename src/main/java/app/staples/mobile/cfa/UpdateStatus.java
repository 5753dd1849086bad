/*
 * Each outcome is a distinct int constant from 1 to 6, compared by value rather than through an
 * enum type.
 */
package app.staples.mobile.cfa;

// Result codes of UpdateChecker.checkForUpdate()
public final class UpdateStatus {
    public static final int UNKNOWN = 1;
    public static final int NO_UPDATE_INFO = 2;
    public static final int UP_TO_DATE = 3;
    public static final int SUGGESTED = 4;
    public static final int FORCED = 5;
    public static final int ERROR = 6;
    private static final int[] VALUES = {UNKNOWN, NO_UPDATE_INFO, UP_TO_DATE, SUGGESTED, FORCED, ERROR};

    protected UpdateStatus() {
    }
}
