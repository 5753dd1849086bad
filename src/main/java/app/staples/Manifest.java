/*
 * Holds the C2D_MESSAGE permission name as a string constant inside a nested permission class.
 */
package app.staples;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="app.staples.permission.C2D_MESSAGE";
    }
}
