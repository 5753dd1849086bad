/*
 * Supplies a pager with one full-size image page for each drawable resource ID in the given array.
 * instantiateItem builds an ImageView for the position, adds it to the container and returns that
 * view itself as the page key. Because the key is the view, isViewFromObject can compare by
 * identity and destroyItem can remove the object directly.
 */
package com.renvazo.catalog.staples;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvazo.helper.Log;

public class ImagePageAdapter extends PagerAdapter {
	int[] imageids = null;
	Context cxt;

	public ImagePageAdapter(Context context, int[] imgs) {
		cxt = context;
		imageids = imgs;
	}

	@Override
	public int getCount() {
		// A null array gives zero pages instead of failing.
		return (imageids != null) ? imageids.length : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		Log.d(" ", "isViewFromObject " + object);
		return view == ((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		Log.d(" ", "instantiateItem " + position + " " + imageids[position]);
		Drawable d = cxt.getResources().getDrawable(imageids[position]);
		ImageView chalkimage = new ImageView(cxt);
		chalkimage.setBackgroundDrawable(d);
		// FILL_PARENT in both directions, aligned top-left, makes the image cover the whole page.
		RelativeLayout.LayoutParams chalkImageParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		chalkImageParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		chalkImageParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		chalkimage.setLayoutParams(chalkImageParam);
		view.addView(chalkimage);
		return chalkimage;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Log.d(" ", "destroyItem " + position);
		container.removeView((View) object);
	}

}
