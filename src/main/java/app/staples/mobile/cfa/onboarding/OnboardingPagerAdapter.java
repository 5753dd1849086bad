package app.staples.mobile.cfa.onboarding;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.staples.R;

import java.util.ArrayList;

/**
 * PagerAdapter class for the on-boarding fragment screen  {@link android.support.v4.view.ViewPager}
 * The layout for this fragment is in onboarding_viewpager_item.xml
 */

public final class OnboardingPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Integer> imageIds;

    /**
     * The list is kept by reference, not copied; if it changes later, notifyDataSetChanged must be
     * called so the pager's page count stays in step.
     */
    public OnboardingPagerAdapter(Context c, ArrayList<Integer> resIds) {
        context = c;
        imageIds = resIds;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Called to get the number of pages in the {@link android.support.v4.view.ViewPager}
     *
     * @return : number of pages in the {@link android.support.v4.view.ViewPager}
     */
    @Override
    public int getCount() {
        return imageIds.size();
    }

    /**
     * Checks whether the view is associated with the provided object instance
     *
     * @param view   : A page view to check from {@link android.support.v4.view.ViewPager}
     * @param object : The object to check against
     * @return true if view is associated with the object
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // just return view equals object
        return view.equals(object);
    }

    /**
     * Inflates a page view and add it to {@link android.support.v4.view.ViewPager}
     *
     * @param container : the containing view
     * @param position  : position of the current page view in the pager
     * @return Returns the page view to be displayed in the pager
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh page is inflated for every position, so no background colour from an earlier
        // page carries over.
        View view = inflater.inflate(R.layout.onboarding_viewpager_item, container, false);

        // get relative layout and set its background color
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.onboarding_item_layot);
        ImageView imageView = (ImageView) view.findViewById(R.id.onboarding_item_imageview);
        imageView.setImageResource(imageIds.get(position));

        // now set the pager background color
        switch (position) {
            // Only the first three pages get a colour; any later page keeps the layout's own
            // background.
            case 0:
                relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.staples_red));
                break;
            case 1:
                relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.staples_orange));
                break;
            case 2:
                relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.staples_electric_blue));
                break;
        }
        // add view to the container
        container.addView(view, 0);
        // The key object is the page view itself, which is why the equality check in
        // isViewFromObject and the cast in destroyItem hold.
        return view;

    }

    /**
     * Removes the page view from the {@link android.support.v4.view.ViewPager}
     *
     * @param container : The containing View from which the page will be removed
     * @param position  : position of the page to be removed
     * @param object    : The same object that was returned by {@link #instantiateItem(ViewGroup, int)}
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
