// Stands for android.support.v4.view.ViewCompat under its obfuscated name.
package android.support.v4.view;
public class bo {
    /** postInvalidateOnAnimation */
    public static void k(android.view.View view) {
        ViewCompat.postInvalidateOnAnimation(view);
    }
}
