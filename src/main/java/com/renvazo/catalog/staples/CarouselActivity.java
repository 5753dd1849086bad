/*
 * Shows a horizontal cover-flow carousel of product cards, either for recently viewed items or for
 * the similar items already held by the shared compare object, chosen by the intent extra
 * isRecentlyViewd. In the similar-items path onCreate copies the compare object's lists and builds
 * the carousel at once. In the recently-viewed path it reads stored product ids from the
 * application data store and posts them in one multi-request call. It then parses each response
 * into parallel name, price, unit, rating and id lists and hands the image URLs to an image task;
 * callBackForRecentlyViedItems, given the bitmaps, builds the carousel. ImageAdapter draws each
 * card onto one bitmap, and the add-to-compare button sends the id at the last position the
 * adapter reported to the compare object, then closes.
 */
package com.renvazo.catalog.staples;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvazo.catalogupdator.Utilities;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarouselActivity extends Activity implements View.OnClickListener{
	
	 ArrayList<Bitmap> listOfImagesForCarousel=new ArrayList<Bitmap>();
	 ArrayList<Object> listOfProductNamesForCarousel=new ArrayList<Object>();
	 ArrayList<Integer> listOfProductIdsForCarousel=new ArrayList<Integer>();
	 /**
	  * Image URLs collected from the responses in response order, handed as one list to the image
	  * task.
	  */
	 ArrayList<String> listOfRecentlyViedImageUrls=new ArrayList<String>();
	 /**
	  * Parallel lists indexed by card position: entry i of ids, names, images, ratings, prices and
	  * units describes the same product, and the adapter reads them all with the same index.
	  */
	 ArrayList<String> listOfRecentlyViewedIds=new ArrayList<String>();
	 ArrayList<String> listOfRecentlyViewedNames=new ArrayList<String>();
	 ArrayList<Bitmap> listOfRecentlyViewedImages=new ArrayList<Bitmap>();
	 ArrayList<Bitmap> listOfRecentlyViewedRatings = new ArrayList<Bitmap>();
	 ArrayList<String> listOfRecentlyViewedPrices=new ArrayList<String>();
	 ArrayList<String> listOfRecentlyViewedUnits=new ArrayList<String>();
	 HybridApplicationCore appObj;
	 Context context = this;
	 Bundle viewDetails=null;
	 ProductCompareActivity compareObj=null;
	 ImageButton cancelBtn=null;
	 ImageButton addToCompareBtn =null;
	 ImageView loadingImg=null;
	 RelativeLayout grayActivity = null;
	 TextView textView1 = null;
	 boolean isRecentlyViewd = false;
	 /**
	  * Last position reported by ImageAdapter.getItemId; onClick uses it as an index into
	  * listOfRecentlyViewedIds, so before any report it points at the first card.
	  */
	 int itemIndexAtCarousel;
	 
	 private ProgressBar progBar;


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Log.d("CarouselActivity-onCreate", "CarouselActivity ");
		setContentView(R.layout.carousel_view);		
		cancelBtn=(ImageButton) findViewById(R.id.carouselCancelBtnId);
		addToCompareBtn =(ImageButton) findViewById(R.id.addToCompareBtnId);
		loadingImg =(ImageView) findViewById(R.id.loadingImgId);
		loadingImg.setVisibility(View.INVISIBLE);		
		progBar = (ProgressBar) findViewById(R.id.progressBar);
	    progBar.setVisibility(View.INVISIBLE);
		grayActivity = (RelativeLayout) findViewById(R.id.activitydisablelayout);
		grayActivity.setVisibility(View.INVISIBLE);
		textView1 =(TextView) findViewById(R.id.textView1);	
		textView1.setTextSize(20);
		addToCompareBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		// The application object must be a HybridApplicationCore; this cast runs outside the try
		// block below.
		appObj = (HybridApplicationCore)getApplicationContext();
		compareObj = appObj.getCompareObj();
		// getExtras returns null when the intent carries no extras, so the caller must pass a
		// bundle; a bundle without the key reads as false and selects the similar-items path.
		isRecentlyViewd = getIntent().getExtras().getBoolean("isRecentlyViewd");
		Log.d("CarouselActivity-onCreate", "isRecentlyViewd is:"+isRecentlyViewd);
        
		try{ 		
        	Log.d("CarouselActivity-onCreate", "this.listOfImagesForCarousel is :"+this.listOfImagesForCarousel);
			Log.d("CarouselActivity-onCreate", "this.listOfProductNamesForCarousel is :"+this.listOfProductNamesForCarousel);
			Log.d("CarouselActivity-onCreate", "this.listOfProductIdsForCarousel is :"+this.listOfProductIdsForCarousel);
			if(isRecentlyViewd){
				
				// The loading views and the touch block stay until callBackForRecentlyViedItems or
				// createReflectedImages hides them; an empty store instead leads to an alert whose
				// ok button closes the activity.
				progBar.setVisibility(View.VISIBLE);
				loadingImg.setVisibility(View.VISIBLE);	
				grayActivity.setVisibility(View.VISIBLE);
				// block touches while the recently viewed items are loading
				getWindow().setFlags(	WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
					WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
				String styledText = "<font face='Helvetica-Bold'>Recently Viewed Items</font>";
				textView1.setText(Html.fromHtml(styledText), TextView.BufferType.SPANNABLE);
				retriveDataFromAppDataStore();
				
			}else {
				String styledText = "<font face='Helvetica-Bold'>Similar Items</font>";
				textView1.setText(Html.fromHtml(styledText), TextView.BufferType.SPANNABLE);
				
				// Clearing first makes each list exactly the compare object's also-consider list,
				// so the index alignment the adapter relies on comes straight from the compare
				// object.
				listOfRecentlyViewedImages.clear();
				listOfRecentlyViewedIds.clear();
				listOfRecentlyViewedNames.clear();
				listOfRecentlyViewedPrices.clear();
				listOfRecentlyViewedRatings.clear();
				listOfRecentlyViewedUnits.clear();
				
				listOfRecentlyViewedImages.addAll(compareObj.listOfImagesForAlsoConsider);
				listOfRecentlyViewedIds.addAll(compareObj.listOfProductIdsForAlsoConsider);
				listOfRecentlyViewedNames.addAll(compareObj.listOfNamesForAlsoConsider);
				listOfRecentlyViewedRatings.addAll(compareObj.listOfRatingsForAlsoConsider);
				listOfRecentlyViewedPrices.addAll(compareObj.listOfPricesForAlsoConsider);
				listOfRecentlyViewedUnits.addAll(compareObj.listOfUnitsForAlsoConsider);				        		
				// Images here are already bitmaps, so the carousel is built at once with no
				// network step.
				callForCoverFlow();
			}			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
     
    }
    
    /**
     * Every alert ends the screen: pressing ok dismisses the dialog and then finishes this
     * activity.
     */
    public void displayAlert(String alertMessage){
		 Log.e("CarouselActivity-displayAlert", "in displayAlert");

		    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		    alertDialog.setButton("ok", new DialogInterface.OnClickListener(){				
				public void onClick(DialogInterface dialog, int which) {
					Log.d("Alert-onClick", "ok  btn pressed");
					dialog.dismiss();
					CarouselActivity.this.finish();
				}		    	
		    });
		    alertDialog.setMessage(alertMessage);		    
		    alertDialog.show();
	}

    	
	public void onClick(View v) {
		Log.d("CarouselActivity-onClick", "CarouselActivity-onClick");
		int index = v.getId();
		if(index==R.id.carouselCancelBtnId){
			Log.d("CarouselActivity-onClick", "cancel button pressed");
			finish();
		}else if(index==R.id.addToCompareBtnId){
			
			// The id comes from the position last seen by getItemId, not from the clicked view;
			// the request goes to the compare object and this screen closes right after.
			String productid = listOfRecentlyViewedIds.get(itemIndexAtCarousel);
			Log.d("CarouselActivity-onClick", ".............addToCompare button pressed and id is:"+productid+" index is:"+index);
			compareObj.getDetailsFromHttpForProduct(productid);			
			finish();
		}
	}
	
	/**
	 * Collects stored recently viewed ids and requests their details in one call; results arrive
	 * in gotHttpResponseForMultpleRequests.
	 */
	public void retriveDataFromAppDataStore(){
		ArrayList<String> productIdList=new ArrayList<String>();
		
		JSONObject currentAppDataStore =appObj.getAppDataStore();
		
		try {
			JSONArray rencentlyViewedJsonArray = null;
			
			// A missing key leaves the array null, which yields an empty id list and the no-items
			// alert.
			if (currentAppDataStore.has("recentlyViewedItems")) {
				rencentlyViewedJsonArray = currentAppDataStore.getJSONArray("recentlyViewedItems");
			}
			
			if (rencentlyViewedJsonArray != null) {
				String str = "";
				for (int i = 0; i < rencentlyViewedJsonArray.length(); i++) {
					// getString turns each element into text, so numeric ids are stored as
					// strings.
					str = rencentlyViewedJsonArray.getString(i);
					productIdList.add(str);
				}
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(productIdList.isEmpty()){
			displayAlert("No Recently Viewed Items");
		}else {
			
	    	try{
		    	JSONObject tabJsonScan = new JSONObject();
				String scanTabId = null;				
				// The request URL is the "url" field in the "data" object of the batch scan tab's
				// config; a missing key throws and the catch below ends the method without an
				// alert.
				scanTabId = appObj.getBatchScanTabIdFromConfig();
				tabJsonScan = appObj.getTabConfigFromId(scanTabId);			
				JSONObject dataJson = tabJsonScan.getJSONObject("data");			
				String url = dataJson.getString("url");			
				// The requested ids are appended before any response is parsed, so the first
				// entries of listOfRecentlyViewedIds follow the stored order.
				listOfRecentlyViewedIds.addAll(productIdList);
				// The string names the callback method gotHttpResponseForMultpleRequests below;
				// keep the two in step when renaming.
				Utilities.postAndGetHttpDataMultiple(this,appObj,tabJsonScan, productIdList, "gotHttpResponseForMultpleRequests", url);				
				
	    	}catch (Exception e) {
	    		e.printStackTrace();
			}
		}
	}
	
	/**
	 * Checks the status, feeds each entry of the "response" array to
	 * getRecentlyViewedImagesFromJson, then starts loading the gathered image URLs.
	 */
	public void gotHttpResponseForMultpleRequests(JSONObject resultJson){
		
		try{
			
			Log.e("CarouselActivity-gotHttpResponseForMultpleRequests", "gotHttpResponseForMultpleRequests");
			Log.e("CarouselActivity-gotHttpResponseForMultpleRequests", "gotHttpResponseForMultpleRequests-resultJson is :"+resultJson);
			
			 if(resultJson.has("response")){
		     	  // A responseCode of 0 counts as success; any other value shows the alert, yet
		     	  // parsing below still runs on whatever "response" holds.
		     	  if(resultJson.has("responseCode")){
	            	   int resOfStatusCode = resultJson.getInt("responseCode");
	            	   if(resOfStatusCode != 0){
	            		   Log.d("ProductCompareActivity-gotHttpResponseForAlsoConsider", "error response");
	            		   displayAlert("No Recently Viewed Items");           		   
	            	   }
	             }
		     	 
			}else{
				displayAlert("No Recently Viewed Items");
			}

			// When "response" is absent this throws, and the catch ends the method with only the
			// alert shown.
			JSONArray childrenJsonArr = resultJson.getJSONArray("response");
			
			for(int i=0;i<childrenJsonArr.length();i++){
					// Each element is rebuilt from its string form, so an element that is not a
					// JSON object throws and stops the loop.
					JSONObject responseObj = new JSONObject(childrenJsonArr.get(i).toString());
					getRecentlyViewedImagesFromJson(responseObj);
			}
						
			// The URL list is passed whole; its order matches the order responses were parsed.
			Utilities1.SearchImageTask searchImageTask = new Utilities1.SearchImageTask(this);
			Log.e("CarouselActivity-gotHttpResponseForMultpleRequests", "listOfRecentlyViedImageUrls are:"+listOfRecentlyViedImageUrls);
			searchImageTask.execute(listOfRecentlyViedImageUrls);
			
		}catch (Exception e) {
			e.printStackTrace();
		}		
		
	 }
	
	/**
	 * Only the first product in each response is read. Each list grows only when its field is
	 * present (a missing unit or price adds an empty one), so the lists stay aligned only when
	 * every response carries name and rating.
	 */
	public void getRecentlyViewedImagesFromJson(JSONObject responseObj)
	{
		
		Log.d("CarouselActivity-getRecentlyViewedImagesFromJson","getRecentlyViewedImagesFromJson json is:"+responseObj);
		
		JSONObject finalResponseObj = new JSONObject();
		JSONObject childrenJson= null;
		JSONArray productsArray= null;
		JSONObject productsObj = null;
		String imageUrl = null;
		try
		{			
			// Path read is children.products[0]; an empty products array makes getJSONObject
			// throw, and the catch leaves this response's lists partly filled.
			if(responseObj.has("children")){
				childrenJson = responseObj.getJSONObject("children");
				Log.d("CarouselActivity-getRecentlyViewedImagesFromJson","getRecentlyViewedImagesFromJson childrenjson is:"+responseObj);
			}
			if(childrenJson!=null){
				if(childrenJson.has("products")){
					productsArray = childrenJson.getJSONArray("products");
					Log.d("CarouselActivity-getRecentlyViewedImagesFromJson","productsArray is:"+productsArray.toString());
				}
			}
			if(productsArray!=null){
					productsObj = productsArray.getJSONObject(0);
			}
			if(productsObj!=null){
				if(productsObj.has("image")){
					imageUrl = productsObj.getString("image").toString();
					Log.d("CarouselActivity-getRecentlyViewedImagesFromJson","image url is:"+imageUrl);
				}
			}
			
			// A product without "image" adds no URL, so the URL list can end up shorter than the
			// name list.
			if(imageUrl!=null){
				listOfRecentlyViedImageUrls.add(imageUrl);
			}
			
			if(productsObj!=null){
				if (productsObj.has("properties")) {
					
					JSONObject buyinfoObj = null;
					JSONObject propertiesObj = productsObj.getJSONObject("properties");
					JSONObject pricingObj = null;
					JSONArray priceArray = null;
					
					if (propertiesObj.has("reviewrating")) {
						JSONObject ReviewRatingObj = propertiesObj.getJSONObject("reviewrating");
						String rating = ReviewRatingObj.getString("rating");
						finalResponseObj.put("Customer Rating", rating);
						// The compare object turns the rating text into a star bitmap, which
						// createReflectedImages later draws over the empty stars.
						Bitmap ratingBitmap = compareObj.getClipImage(rating);
						listOfRecentlyViewedRatings.add(ratingBitmap);
						
					}
					if (propertiesObj.has("iteminfo")) {
						JSONObject itemInfoObj = propertiesObj.getJSONObject("iteminfo");
						String model = itemInfoObj.getString("manufacturerpartnumber");
						finalResponseObj.put("Model", model);
					}


					if (propertiesObj.has("buyinfo")) {
						buyinfoObj = propertiesObj.getJSONObject("buyinfo");
						Log.d("CarouselActivity-getRecentlyViewedImagesFromJson","productsObj is:"+productsObj.toString());
					}

					if (buyinfoObj != null && buyinfoObj.has("pricing")) {
						pricingObj = buyinfoObj.getJSONObject("pricing");
						Log.d("CarouselActivity-getRecentlyViewedImagesFromJson","buyinfoObj is:"+buyinfoObj.toString());
					}
					// Unit is read only when a "prices" array exists; "unitofmeasure" is then
					// required, and its absence throws before the price is added.
					if (pricingObj != null && pricingObj.has("prices")) {
						String Unit = pricingObj.getString("unitofmeasure");
						listOfRecentlyViewedUnits.add(Unit);
						finalResponseObj.put("Unit", Unit);
						priceArray = pricingObj.getJSONArray("prices");
						Log.d("CarouselActivity-getRecentlyViewedImagesFromJson","pricingObj is:"+pricingObj.toString());
					} else {
						listOfRecentlyViewedUnits.add("");
					}

					if (priceArray != null && priceArray.length() > 0) {
						JSONObject priceObj = priceArray.getJSONObject(0);
						// The first price's value gets a dollar sign, so a value of 12.99 becomes
						// "$12.99".
						String price = "$"+priceObj.getString("value");
						listOfRecentlyViewedPrices.add(price);
						finalResponseObj.put("Price", price);
						Log.d("CarouselActivity-getRecentlyViewedImagesFromJson","getRecentlyViewedImagesFromJson price is:"+price);
					} else {
						listOfRecentlyViewedPrices.add("");
					}
				
	 
			if(productsObj.has("name")){
				String ProductName =productsObj.getString("name");
				listOfRecentlyViewedNames.add(ProductName);
				finalResponseObj.put("Product Name", ProductName);
				Log.d("CarouselActivity-getRecentlyViewedImagesFromJson","getRecentlyViewedImagesFromJson ProductName is:"+ProductName);
			}
			// These identifiers are appended after the ids already added from the data store.
			if(productsObj.has("identifier")){
				String productId =productsObj.getString("identifier");
				listOfRecentlyViewedIds.add(productId);
				Log.d("CarouselActivity-getRecentlyViewedImagesFromJson","getRecentlyViewedImagesFromJson productId is:"+productId);
			}
			}
		
	  }
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Hides the loading views and restores touch, then adds the bitmaps after any already held and
	 * builds the carousel; a null list leaves the screen empty but usable.
	 */
	public void callBackForRecentlyViedItems(ArrayList<Bitmap> images){
		
		Log.d("CarouselActivity-callBackForRecentlyViedItems", "callBackForRecentlyViedItems");
		progBar.setVisibility(View.INVISIBLE);	
		loadingImg.setVisibility(View.INVISIBLE);
		grayActivity.setVisibility(View.INVISIBLE);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE); 
		if(images!=null){
			Log.d("CarouselActivity-callBackForRecentlyViedItems", "images are not null");
			Log.d("CarouselActivity-callBackForRecentlyViedItems", "images are :"+images);

			listOfRecentlyViewedImages.addAll(images);			        		
			callForCoverFlow();
			
		}else {
			Log.d("CarouselActivity-callBackForRecentlyViedItems", "images are null");
		}
	}
	
	
	/**
	 * Builds the CoverFlow view from the current lists; it must run after the images and parallel
	 * lists are filled.
	 */
	public void callForCoverFlow(){
		Log.d("CarouselActivity-callForCoverFlow", "in callForCoverFlow");
		
		 CoverFlow coverFlow;
	        ImageAdapter coverImageAdapter;	       
	        coverFlow = (CoverFlow) findViewById(R.id.coverflow);
	        Log.d("CarouselActivity-callForCoverFlow", "in callForCoverFlow setAdapter is being called");
	        coverFlow.setAdapter(new ImageAdapter(this));
        // The second adapter draws its cards before being set, so its count already reflects only
        // the cards that were built.
        coverImageAdapter = new ImageAdapter(this);
        coverImageAdapter.createReflectedImages();
        Log.d("CarouselActivity-callForCoverFlow", "in callForCoverFlow setAdapter is being called");
        coverFlow.setAdapter(coverImageAdapter);
        // Negative spacing makes neighbouring cards overlap by 15 pixels.
        coverFlow.setSpacing(-15);
        // Starts at the first card with animation.
        coverFlow.setSelection(0, true);
	}

	  /**
	   * Turns the parallel lists into prebuilt card views; all card bitmaps are drawn up front in
	   * createReflectedImages rather than on demand.
	   */
	  public class ImageAdapter extends BaseAdapter {
	        int mGalleryItemBackground;
	        private Context mContext;

	        private ImageView[] mImages;
	        public ImageAdapter(Context c) {
	            mContext = c;
	            // Sized to the image count as an upper bound; createReflectedImages trims it to
	            // the cards actually built.
	            mImages = new ImageView[listOfRecentlyViewedImages.size()];
	        }

	        /**
	         * Draws one card per image on a background the size of the transparentpage drawable:
	         * product picture, name, stars, unit and red price. Always returns true.
	         */
	        public boolean createReflectedImages() {
	            int index = 0; 

	    		for (int i = 0; i < listOfRecentlyViewedImages.size(); i++) {

	    			// Only an image with a name at the same index gets a card; index counts built
	    			// cards, so positions stay dense when some are skipped.
	    			if (listOfRecentlyViewedNames.size() > i) {

	    				Bitmap nostarsBitmap = BitmapFactory.decodeResource(getResources(),
								R.drawable.nostars);
						Bitmap.createScaledBitmap(
								nostarsBitmap, 100, 40, false);
						// Rating bitmap for this card, which may be null when the compare object
						// returns none.
						Bitmap starsBitmap = listOfRecentlyViewedRatings.get(i);
						Bitmap starsscaledBitmap = Bitmap.createScaledBitmap(
								nostarsBitmap, 100, 40, false);
						Log.d("CarouselActivity - createReflectedImages","createReflectedImages nostarsBitmap height :"+nostarsBitmap.getHeight()+"and width is :"+nostarsBitmap.getWidth());
						Log.d("CarouselActivity - createReflectedImages","createReflectedImages starsBitmap is :"+starsBitmap);
						Log.d("CarouselActivity - createReflectedImages","createReflectedImages starsscaledBitmap height :"+starsscaledBitmap.getHeight()+"and width is :"+starsscaledBitmap.getWidth());
						int width;
						// The background drawable fixes card size; the worked numbers below use
						// width 300 and height 400.
						Bitmap originalImage = BitmapFactory.decodeResource(getResources(),
								R.drawable.transparentpage);
						width = originalImage.getWidth();
						int height = originalImage.getHeight();
						Log.d("CarouselActivity - createReflectedImages","originalImage width and height is :"+width+","+height);
						// Integer arithmetic runs before the float conversion: 400*70/100 gives
						// 280, the baseline of the name text.
						float originalImageHeightPercentage = height *70/100;
	    				
	    				Bitmap productImage = Bitmap.createBitmap(listOfRecentlyViewedImages.get(i));
	    				// With 300x400 the product image becomes 110 wide and 133+24 = 157 tall.
	    				Bitmap productScaledBitmap = Bitmap.createScaledBitmap(productImage, (width / 3)+10, (height / 3)+(width*8/100), false);
	    				Matrix matrix = new Matrix();
	    				matrix.preScale(1, -1);
	    				 
	    				Bitmap glassReflection = Bitmap.createBitmap(originalImage, 0, height / 2, width, height / 2, matrix, false);
	    				
		                Bitmap bitmapWithReflection = Bitmap.createBitmap(width, (height ), Bitmap.Config.ARGB_8888);
		                // Create a new Canvas with the dimensions of the bitmap
		                Canvas canvas = new Canvas(bitmapWithReflection);
		                Paint deafaultPaint = new Paint();
		                canvas.drawRect(0, height, width, height + 4, deafaultPaint);

		    			deafaultPaint.setColor(Color.BLACK);
		    			deafaultPaint.setStrokeWidth(2000);
		    			// Text size is 4 percent of width plus 2: 14 for a 300-wide card.
		    			deafaultPaint.setTextSize(width * 4 / 100 + 2);
		    			deafaultPaint.setTextAlign(Paint.Align.LEFT);		    			
		    			deafaultPaint.setXfermode(new PorterDuffXfermode(
		    					PorterDuff.Mode.SRC_OVER));
		    			
		    			// Draw the original image so that it is at the top of the canvas
		    			canvas.drawBitmap(originalImage, 0, 0, deafaultPaint);
	    				 
		    			// With width 300 the product image is placed at x = 110, y = 12, right of
		    			// the card's left third.
		    			canvas.drawBitmap(productScaledBitmap, (width / 3)+10, (width*4/100), deafaultPaint);

		    			String str = listOfRecentlyViewedNames.get(i);
		    			Log.d("CarouselActivity - createReflectedImages","str length is "+str.length());
		    			
		    			// long names are split into two lines at the first space after 35 characters
		    			if(str.length()>40){
		    				
		    				Log.d("CarouselActivity - createReflectedImages","str length is > 35");
		    		    	// Example: a 50-character name with spaces at 30 and 38 splits at 38;
		    		    	// the first line holds characters 0 to 37 and the second line starts
		    		    	// with the space.
		    		    	for(int j=0;j<str.length();j++){
		    		    		
		    		    		char chr = str.charAt(j);
		    		    		
		    		    			if(chr==' '){
		    		    				Log.d("CarouselActivity - createReflectedImages","chr is space");
		    		    				if(j>35){
		    		    					String firstStr =str.substring(0, j);
		    		    					Log.d("CarouselActivity - createReflectedImages","chr is space and index is :"+j+"and string is:"+firstStr);
		    		    					canvas.drawText(firstStr, (width * 4 / 100), originalImageHeightPercentage, deafaultPaint);
		    				    			
		    		    					String secondStr = str.substring(j, str.length());
		    		    					Log.d("CarouselActivity - createReflectedImages","drawing second line :"+secondStr);
		    				    			canvas.drawText(secondStr, (width * 4 / 100), (width * 5 / 100) + originalImageHeightPercentage, deafaultPaint);
		    				    			break;
		    		    				}
		    		    			}
		    		    	
		    		    	}
		    			}else{
		    				Log.d("CarouselActivity - createReflectedImages","str length is < 40");
		    				// Names of 40 characters or fewer go on one line at x = 5 percent of
		    				// width and 10 pixels below the 70 percent baseline.
		    				canvas.drawText(listOfRecentlyViewedNames.get(i), (width * 5 / 100), originalImageHeightPercentage+10, deafaultPaint);
		    			}
		    			
			  
		    			// The empty-star image is drawn first and the rating bitmap on top of it
		    			// at the same spot, so the unfilled part of the rating shows the empty
		    			// stars. An item without a rating shows only the empty stars.
		    			canvas.drawBitmap(nostarsBitmap, (width / 2) + (width * 5 / 100),(height*82/100)-5, deafaultPaint);
		    			if (starsBitmap != null) {
		    				canvas.drawBitmap(starsBitmap, (width / 2) + (width * 5 / 100),(height*82/100)-5, deafaultPaint);
		    			}
		    			// With 300x400 the unit text starts at x = 90, y = 344, on the same
		    			// baseline as the price.
		    			canvas.drawText(listOfRecentlyViewedUnits.get(i), (width * 30 / 100),(height*86/100), deafaultPaint);

		    			// This second canvas draws into the same card bitmap, so the price lands
		    			// on the card with its own red paint.
		    			Canvas canvasForPrice = new Canvas(bitmapWithReflection);
		    			Paint PaintForPrice = new Paint();
		    			
		    			canvas.drawRect(0, height, width, height + 4, PaintForPrice);
		    			PaintForPrice.setColor(Color.RED);
		    			PaintForPrice.setStrokeWidth(2000);
		    			PaintForPrice.setTextSize(width * 4 / 100+2);
		    			PaintForPrice.setTextAlign(Paint.Align.LEFT);		    			
		    			PaintForPrice.setXfermode(new PorterDuffXfermode(
		    					PorterDuff.Mode.SRC_OVER));
		    			
		    			// The price is drawn with an asterisk at x = 15, y = 344 for a 300x400
		    			// card; an empty price shows only "*".
		    			canvasForPrice.drawText(listOfRecentlyViewedPrices.get(i)+"*", (width * 5 / 100),(height*86/100), PaintForPrice);
		    			
		    			ImageView imageView = new ImageView(mContext);
			            imageView.setImageBitmap(bitmapWithReflection);
			            // Each view takes the full background size, matching the bitmap so the
			            // matrix scale type draws it unscaled.
			            imageView.setLayoutParams(new CoverFlow.LayoutParams(width, height));
			            imageView.setScaleType(ImageView.ScaleType.MATRIX);
			            
			            mImages[index++] = imageView;
			            
			            TextView textview = new TextView(mContext);
						textview.setLayoutParams(new CoverFlow.LayoutParams(width/2,height/4));
	    			}
	    		}
	    		
	    		// The loading views are hidden and touch restored here as well, which covers both
	    		// paths.
	    		progBar.setVisibility(View.INVISIBLE);	
		    	loadingImg.setVisibility(View.INVISIBLE);
		    	grayActivity.setVisibility(View.INVISIBLE);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
				// Trimming to the built count keeps getCount and getView from reaching empty
				// slots.
				mImages = Arrays.copyOf(mImages, index);
	    		return true;
	     }


	        /**
	         * Counts built cards, which can be fewer than the images held.
	         */
	        public int getCount() {
	        	Log.d("ImageAdapter - getCount", "this.listOfRecentlyViewedImages are :"+listOfRecentlyViewedImages.size());
	            return mImages.length;
	        }

	        public Object getItem(int position) {
	        	Log.d("ImageAdapter - getItem", "item position is :"+position);
	            return position;
	        }

	        public long getItemId(int position) {
	        	Log.d("ImageAdapter - getItemId", "item id is :"+position);
	        	// Records the queried position so the add-to-compare button acts on it.
	        	itemIndexAtCarousel = position;
	            return position;
	        }

	        /**
	         * Returns the prebuilt view for the position; convertView is ignored, so views are
	         * never recycled.
	         */
	        public View getView(int position, View convertView, ViewGroup parent) {
	        	Log.d("ImageAdapter - getView", "item position in getView  is :"+position);
	        	return mImages[position];
	        }

	        /**
	         * Offset 0 gives 1, offset 1 or -1 gives 0.5 and offset 2 gives 0.25; the result is
	         * always positive, so the max with 0 never changes it.
	         */
	        public float getScale(boolean focused, int offset) {
	        	/* Formula: 1 / (2 ^ offset) */
	            return Math.max(0, 1.0f / (float)Math.pow(2, Math.abs(offset)));
	        }
	   }

}
