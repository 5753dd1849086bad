/*
 * Feeds a ViewPager with product images taken from images, which callers fill before the pager
 * reads the count. instantiateItem creates a fresh ImageView for the SkuImage at that position,
 * has Picasso load its URL scaled to the sku_image dimensions, adds the view to the container and
 * returns the SkuImage as the key. isViewFromObject matches on that stored view, and destroyItem
 * removes it.
 */
package app.staples.mobile.cfa.sku;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.staples.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SkuImageAdapter extends PagerAdapter {
    private static final String TAG;
    private Context context;
    private int imageHeight;
    private Picasso imageLoader;
    private int imageWidth;
    ArrayList<SkuImage> images;

    static {
        TAG = SkuImageAdapter.class.getSimpleName();
    }

    public SkuImageAdapter(Context context) {
        super();
        this.context = context;
        this.imageLoader = Picasso.with(context);
        Resources resources = context.getResources();
        this.imageWidth = resources.getDimensionPixelSize(R.dimen.sku_image_width);
        this.imageHeight = resources.getDimensionPixelSize(R.dimen.sku_image_height);
        this.images = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SkuImage image = this.images.get(position);
        image.imageView = new ImageView(this.context);
        // centerInside keeps the whole image within the width and height without cropping, and
        // noFade skips the fade-in.
        this.imageLoader.load(image.url).noFade().resize(this.imageWidth, this.imageHeight).centerInside().into(image.imageView, null);
        container.addView(image.imageView);
        return image;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        boolean matches = view == ((SkuImage)object).imageView ? true : false;
        return matches;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks up the view by position rather than through the passed object, so the list must
        // not be reordered while pages are live.
        container.removeView(images.get(position).imageView);
    }
}
