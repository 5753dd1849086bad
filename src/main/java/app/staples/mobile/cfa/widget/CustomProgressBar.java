/*
 * Rebuilds any progress drawable so that its progress and secondary-progress layers are each
 * wrapped in a ClipLevelDrawable, while other layers and their ids stay as given.
 */
package app.staples.mobile.cfa.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Progress bar whose progress and secondary progress layers are wrapped
 * in a ClipLevelDrawable.
 */
public class CustomProgressBar extends ProgressBar {

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setProgressDrawable(Drawable d) {
        // The top-level drawable is passed with adjustHeight false, so a plain drawable that is
        // not a layer is set unwrapped.
        super.setProgressDrawable(wrapDrawable(d, false));
    }

    /**
     * Walks a LayerDrawable recursively and rebuilds it with the same ids, so ProgressBar can
     * still find its layers by id. A drawable that is not a layer is wrapped only when
     * adjustHeight is set. The ClipLevelDrawable gets 30 density-independent pixels converted to
     * pixels, for example 60 at density 2.
     */
    private Drawable wrapDrawable(Drawable d, boolean adjustHeight) {
        Drawable drawable = d;
        if (d instanceof LayerDrawable) {
            LayerDrawable layer = (LayerDrawable) drawable;
            final int count = layer.getNumberOfLayers();
            final Drawable[] layers = new Drawable[count];
            for (int i = 0; i < count; i++) {
                final int id = layer.getId(i);
                boolean isProgressLayer = id == android.R.id.progress || id == android.R.id.secondaryProgress;
                layers[i] = wrapDrawable(layer.getDrawable(i), isProgressLayer);
            }

            // A new LayerDrawable is built so the given drawable is not changed, and the loop
            // below copies each layer id across.
            LayerDrawable wrapper = new LayerDrawable(layers);
            for (int i = 0; i < count; i++) {
                wrapper.setId(i, layer.getId(i));
            }
            drawable = wrapper;
        } else if (adjustHeight) {
            drawable = new ClipLevelDrawable(drawable, 30f * getContext().getResources().getDisplayMetrics().density);
        }
        return drawable;
    }
}
