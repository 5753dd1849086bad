/*
 * Pager adapter that creates an ImageView for each WeeklyAdImage, loads its url with Picasso and
 * tags the view "WeeklyAdImage" plus its position. The tags let WeeklyAdAdapter find neighbouring
 * pages to rescale them. A double tap on an image sets dealClicked, sets
 * WeeklyAdAdapter.needsSetup so the header is rebuilt on the next bind, and opens
 * WeeklyAdFullViewFragment with the image url.
 */
package app.staples.mobile.cfa.weeklyad;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The adapter for the view pager of weekly ad page images.
 */
public final class WeeklyAdImagePagerAdapter extends PagerAdapter {

    Context context;
    /**
     * One counter shared by the listeners of every page.
     */
    int tapCount = 0;
    /**
     * Filled by WeeklyAdAdapter, which then calls notifyDataSetChanged.
     */
    ArrayList<WeeklyAdImage> items;
    private final int padding;
    private Picasso imageLoader;

    WeeklyAdImagePagerAdapter(Context context) {
        this.context = context;
        this.imageLoader = Picasso.with(context);

        android.content.res.Resources resources = context.getResources();
        this.items = new ArrayList<>();
        this.padding = (int) context.getResources().getDimension(R.dimen.weeklyad_padding_5);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the WeeklyAdImage, and its current imageView is the page view.
        return view == ((WeeklyAdImage) object).imageView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final WeeklyAdImage current = items.get(position);
        // Each instantiation replaces the ImageView stored on the item, so destroyItem removes the
        // latest one.
        current.imageView = new ImageView(context);
        current.imageView.setBackgroundColor(context.getResources().getColor(R.color.staples_off_white));

        current.imageView.setPadding(padding, 0, padding, 0);
        // Only page 1 gets FIT_XY here; other pages keep the ImageView default until
        // onPageSelected rescales them.
        if (position == 1) {
            current.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        imageLoader.load(current.url).noFade()
                .into(current.imageView, null);
        // a double tap opens the image in the full view
        current.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                tapCount++;
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        tapCount = 0;
                    }
                };

                // A second tap within 250 ms of the first opens the full view, and the scheduled
                // reset clears an unanswered single tap.
                if (tapCount == 1) {
                    handler.postDelayed(r, 250);
                } else if (tapCount == 2) {
                    MainActivity activity = (MainActivity) context;
                    WeeklyAdFullViewFragment fullViewFragment = new WeeklyAdFullViewFragment();
                    // dealClicked stops onPageSelected from overwriting the saved position, and
                    // needsSetup makes the header rebuild its pager on return.
                    WeeklyAdByCategoryFragment.dealClicked = true;
                    WeeklyAdAdapter.needsSetup = true;
                    Bundle args = new Bundle();
                    args.putString("selected_image", current.url);
                    fullViewFragment.setArguments(args);
                    activity.selectFragment("", fullViewFragment, null );
                    tapCount = 0;
                }
            }
        });

        container.addView(current.imageView);
        // This tag is the lookup key WeeklyAdAdapter uses to rescale neighbouring pages.
        current.imageView.setTag("WeeklyAdImage"+position);
        return current;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(items.get(position).imageView);
    }

}
