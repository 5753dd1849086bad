package app.staples.mobile.cfa.weeklyad;

import android.widget.ImageView;

/**
 * Holds data for one weekly ad page image.
 */
final class WeeklyAdImage {

    /**
     * imageView is replaced on each instantiation; url stays fixed.
     */
    ImageView imageView;
    String url;

    WeeklyAdImage() {}

}
