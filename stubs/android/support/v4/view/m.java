/*
 * Stand-in for the support library's gesture detector wrapper under the short name the weekly ad
 * list uses (GestureDetectorCompat); its field nf is the framework's GestureDetector that does the work.
 */
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;

public final class m {
    public final GestureDetector nf;

    public m(Context context, GestureDetector.OnGestureListener listener) {
        nf = new GestureDetector(context, listener);
    }
}
