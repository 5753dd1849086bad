/*
 * Reads chalktalk.json from the app's assets and picks the image list for a Samsung device or for
 * the "default" entry. It turns the image names into drawable ids and inflates a layout with a
 * ViewPager over those images plus a dot page indicator. The built view is kept in chalkTalkView,
 * which setCloseBtnListener and onPageSelected look up, so getChalkTalkView must run first.
 * showChalkTalkDialog puts a newly built copy of the same view in a full-screen dialog whose close
 * button dismisses it.
 */
package com.renvazo.catalog.staples;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.renvazo.catalog.HybridApplication;
import com.renvazo.helper.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChalkTalkHelper implements ViewPager.OnPageChangeListener {

	HybridApplication appObj;
	Activity activity = null;
	View chalkTalkView;
	PageIndicator pageIndicator;
	Context ctx = null;
	
	public ChalkTalkHelper(HybridApplication app, Activity activity, Context ctx) {
		this.appObj = app;
		this.activity = activity;
		this.ctx = ctx;
	}
	
	public void setCloseBtnListener(View.OnClickListener l) {
		// chalkTalkView is set only when getChalkTalkView finishes without error. Before that, or
		// after a failure, this method does nothing.
		if(chalkTalkView != null){
			ImageButton closeBtn = (ImageButton) chalkTalkView.findViewById(R.id.closeBtn);
			closeBtn.setOnClickListener(l);
		}
	}
	
	public View getChalkTalkView(){
		
		FrameLayout v = null;
		try{
			String chalkTalkConfigString = getChalkTalkConfig();
			// A missing or unreadable asset returns null, and no view is stored.
			if(chalkTalkConfigString == null) return v;
			JSONObject chalkTalkJSON = new JSONObject(chalkTalkConfigString);
			// Expects an object whose "chalktalkDevices" array holds entries with "deviceName" and
			// "images". If the key is absent, an exception is thrown and caught below.
			JSONArray chalkTalkJSONArr = chalkTalkJSON.getJSONArray("chalktalkDevices");
			int jsonArrLength = chalkTalkJSONArr.length();
			int[] imgres;
			String manufacturer = Build.MANUFACTURER;
			// Only a manufacturer equal to "samsung", ignoring case (so "Samsung" matches), gets
			// its own entry. Every other device uses the entry named "default".
			if(manufacturer.equalsIgnoreCase("samsung")){
				Log.d("ProductCompareActivity-onCreate", "in  createGalleryDialog - s3 images are loading........");
				imgres = this.getDeviceSpecificImgs(chalkTalkJSONArr,manufacturer,jsonArrLength);
			}else
				imgres = this.getDeviceSpecificImgs(chalkTalkJSONArr,"default",jsonArrLength);
			
			Log.d("ProductCompareActivity-onCreate", "in  createGalleryDialog -imgres are ........ "+imgres);
			v = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.chalktalk, null);
			
			ImagePageAdapter pageAdapter = new ImagePageAdapter(activity,imgres);
			ViewPager viewPager = (ViewPager) v.findViewById(R.id.pager);
			viewPager.setAdapter(pageAdapter);
			viewPager.setOnPageChangeListener(this);
			// The indicator gets one dot per adapter page.
			pageIndicator = createPageIndicator(pageAdapter.getCount());
			ImageView pageIndicatorView = (ImageView)v.findViewById(R.id.pageindicatorview);
			// The indicator ImageView is sized to the drawable's bounds, then centred 20dp below
			// the top. At a density of 2.0 the margin is 40 px.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(pageIndicator.getBounds().width(),
					pageIndicator.getBounds().height());
	        pageIndicatorView.setLayoutParams(params);
	        params.gravity = Gravity.CENTER_HORIZONTAL;
	        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, activity.getResources().getDisplayMetrics());
	        pageIndicatorView.setLayoutParams(params);
	        pageIndicatorView.setImageDrawable(pageIndicator);
	        // If an exception occurs after inflation, the partly set-up layout is still returned
	        // but chalkTalkView keeps its old value.
	        chalkTalkView = v;
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return v;
	}
	
	public PageIndicator createPageIndicator(int count)
	{
		
		// Grey and white dot bitmaps are passed to the indicator alongside the page count.
		Bitmap unselected = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.dot_grey);
		Log.d("ProductCompareActivity-onCreate","createGalleryDialog unselected is :"+unselected );
		Bitmap selected = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.dot_white);
		PageIndicator pageIndicator = new PageIndicator(count, 0, unselected, selected);
		return pageIndicator;
	}
	
	public void showChalkTalkDialog(){
		createGalleryDialog();
	}
	
	private void createGalleryDialog(){
		Log.d("ProductCompareActivity-onCreate", "in  createGalleryDialog");
		try{
			// Builds a new view on each call and replaces chalkTalkView with it.
			final FrameLayout v = (FrameLayout)getChalkTalkView();
			final Dialog dialog;
			dialog = new Dialog(activity, android.R.style.Theme_Wallpaper_NoTitleBar);
			dialog.setContentView(v);
			// Replaces the activity's handler so the close button dismisses only the dialog. It
			// must run after getChalkTalkView because the button is looked up in chalkTalkView.
			setCloseBtnListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.d("HybridAppTabController - oncreate","setOnClickListener");
					dialog.dismiss();
				}
			});
		    dialog.show();
		    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
				}
			});
	    }
	    catch(Exception e){
	    	e.printStackTrace();
	    }
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		return;
	}

	@Override
	public void onPageScrolled(int pageIndex, float pageOffset, int positionOffsetPixels) {
		Log.d("onPageScrolled","onPageScrolled"+pageIndex);
	}

	@Override
	public void onPageSelected(int position) {
		Log.d("onPageSelected","onPageSelected"+position);
		// Depends on chalkTalkView and pageIndicator from getChalkTalkView. Setting the drawable
		// again and invalidating redraws the dots with the new selection.
		ImageView pageIndicatorView = (ImageView)chalkTalkView.findViewById(R.id.pageindicatorview);
		pageIndicator.setSelectedPosition(position);
		pageIndicatorView.setImageDrawable(pageIndicator);
		pageIndicatorView.invalidate();
	}
	
/**
 * Reads the whole asset into a String using the platform default charset. It returns null on an
 * IOException, and the stream is closed in every case.
 */
public String getChalkTalkConfig(){
		
		String responseStr = null;
		int DEFAULT_BUFFER_SIZE = 2048;
		InputStream is = null;
		try{
			is = ctx.getResources().getAssets().open("chalktalk.json");
			int len = is.available();
			// available() only sizes the buffer, capped at 2048 bytes. The loop keeps reading
			// until -1, so a 5000-byte asset is read as 2048, 2048 and 904 bytes.
			int bytesToRead = (len < DEFAULT_BUFFER_SIZE) ? len : DEFAULT_BUFFER_SIZE;
			byte buff[] = new byte[bytesToRead];
			int size = 0;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			while((size = is.read(buff)) != -1){
				baos.write(buff, 0, size);
			}
			baos.flush(); // Not necessary as ByteArrayOutputStream's flush is
							// no-op
			responseStr = new String(baos.toByteArray());
		}
		catch(IOException e){
			e.printStackTrace();
		}
		finally {
			try {
				if(is != null)
					is.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return responseStr;
	}

/**
 * getIdentifier returns 0 when no resource with that name and type exists in the app package. Only
 * that case is logged, and the 0 is returned as-is.
 */
static int getResourcesId(Context context, String name, String defType) {
	int res = 0;
	res =  context.getResources().getIdentifier(name, defType, context.getPackageName());
	if(res == 0)
		Log.d("getResourcesId", "getResourcesId imgsarr id is : "+res);
    return res;
}

/**
 * Scans entries in order and skips any without "deviceName". The first entry whose name matches,
 * ignoring case, wins, and its images become drawable ids. Returns null when nothing matches.
 */
public int [] getDeviceSpecificImgs(JSONArray chalkTalkJSONArr, String mblDeviceName, int jsonArrLength){
	int[] imgres = null;
	
	if(jsonArrLength > 0){
		for(int i = 0; i < jsonArrLength ; i++){
			try {
				JSONObject devcieNameJsonObj = chalkTalkJSONArr.getJSONObject(i);
				if(devcieNameJsonObj.has("deviceName")){
					String cfgDeviceName = devcieNameJsonObj.getString("deviceName");
					if(cfgDeviceName.equalsIgnoreCase(mblDeviceName)){
						JSONArray imgs = devcieNameJsonObj.getJSONArray("images");
						int imgsarrlength = imgs.length();
						imgres = new int[imgsarrlength];
						for(int j = 0; j < imgsarrlength; j++){
								imgres[j] = getResourcesId(ctx, imgs.getString(j), "drawable");
								Log.d("getDeviceSpecificImgs", "getDeviceSpecificImgs imgsarr is : "+imgs.getString(j)+" "+imgres[j]);
						}
						break;
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				// Any JSON error ends the scan, so later entries are never checked. If the error
				// hits inside the image loop, the array is partly filled: a failure at j=2 leaves
				// two ids followed by zeros.
				break;
			}
		}
	}
	 
    return imgres;
}
}
