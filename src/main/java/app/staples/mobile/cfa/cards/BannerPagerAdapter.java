/*
 * Feeds a ViewPager with banner pages. Each page inflates a banner layout, loads the banner image
 * with Picasso, and tags the image view with its BannerItem so that the shared clickListener can
 * tell which banner was tapped. The list passed to the constructor is kept by reference, so its
 * size drives getCount.
 */
package app.staples.mobile.cfa.cards;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.staples.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private Picasso imageLoader;
    private ArrayList<BannerItem> banners;
    /**
     * Assigned from outside after construction; each page picks up whatever value it holds when
     * the page is instantiated, so it must be set before pages are created.
     */
    View.OnClickListener clickListener;

    public BannerPagerAdapter(Context context, ArrayList<BannerItem> banners) {
        this.context = context;
        this.banners = new ArrayList<>();
        this.banners = banners;
        imageLoader = Picasso.with(context);
    }

    @Override
    public final int getCount() {
        return banners.size();
    }

    /**
     * Pages are keyed by their root view, which instantiateItem returns and destroyItem removes.
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.banner_card_item, container, false);
        BannerItem currentItem = banners.get(position);

        ImageView imageView = (ImageView) view.findViewById(R.id.banner_imageview);
        imageLoader.load(currentItem.imageUrl).into(imageView, null);
        container.addView(view);
        imageView.setOnClickListener(clickListener);
        imageView.setTag(currentItem);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
     * existing ones.
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
