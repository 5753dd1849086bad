// Stands for android.support.v4.content.res.ResourcesCompat under its obfuscated name.
package android.support.v4.b.a;
public class g {
    /** getDrawable */
    public static android.graphics.drawable.Drawable b(android.content.res.Resources res, int id,
            android.content.res.Resources.Theme theme) {
        return android.support.v4.content.res.ResourcesCompat.getDrawable(res, id, theme);
    }
}
