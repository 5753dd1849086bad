package com.renvazo.catalog.staples;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renvazo.catalog.BatchScannerActivity;
import com.renvazo.catalogupdator.Utilities;
import com.renvazo.helper.HttpPostAndGetClass;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing View.OnClickListener lets one onClick serve the toolbar, the compare slots, the
 * action sheet buttons, the search field and the remove icons created for table cells.
 */
public class ProductCompareActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Application object; this activity registers itself with it through setCompareObj, and the
	 * scanned barcode is read back from it in onActivityResult.
	 */
	HybridApplicationCore appObj;
	
	ImageButton optionsBtn = null;
	ImageButton doneCancelBtn = null;
	/**
	 * Three add slots, each a quarter of the screen wide; readjustImageViews makes only the slot
	 * for the next free column active.
	 */
	ImageButton compareBtn1 = null;
	ImageButton compareBtn2 = null;
	ImageButton compareBtn3 = null;
	ImageButton viewSimilarBtn = null;
	
	
	ImageButton scanBtn = null;
	
	/**
	 * Key in the batch scan tab's data object whose URL getDetailsFromHttpForProduct uses to fetch
	 * one product's full details.
	 */
	private static final String _CONFIG_KEY_PRODUCT_URL = "urlForProduct";
	/**
	 * Progress dialog of the input mask; a new one replaces it each time a request starts.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * Gray overlay shown together with the progress dialog and FLAG_NOT_TOUCHABLE while a request
	 * runs.
	 */
	RelativeLayout grayActivity = null;
	
	ListView listView = null;
	ListView  compareList = null;
	ListView compareAnotherList = null;

	ArrayAdapter<String> adapter = null;
	
	/**
	 * Product id from the launch bundle; createTable fetches it as the first compared product.
	 */
	String productid = null;
	String jscallback = null;

	Bitmap searchImage = null;
	
	Bundle viewDetails = null;
	
	/**
	 * True while the action sheet is open; the done/cancel button then acts as cancel instead of
	 * closing the screen.
	 */
	boolean isCancel = false; 
	
	Dialog actionSheetDlg = null;
	RelativeLayout actionSheet = null;
	
	EditText searchField = null;
	
	TableLayout tablelayout = null;
	
	/**
	 * Default attribute rows in display order. fillCompareProductsTable picks rows by index, so
	 * this order matters: after the empty remove row at index 0, Image is row 1, Product Name row
	 * 2, which is drawn taller, and Customer Rating row 6, which is drawn over an empty-stars
	 * layer.
	 */
	String[] defaultIntentionFilterArray = new String[]{
			"Image",
			"Product Name",
			"Item Number",
            "Price",
            "Unit",
            "Customer Rating",
            "Model"};
	
	/**
	 * Keys of the attribute rows in display order. It starts with the defaults and grows with each
	 * specification name found in a product response; as a LinkedHashSet it holds each name once
	 * and keeps the defaults first.
	 */
	LinkedHashSet<String> intentionFilterSet = new LinkedHashSet<String>();
	
	/**
	 * Label-keyed details per product. Index k holds the product shown in column k, for k from 1
	 * to 3; index 0 never receives a product.
	 */
	JSONArray productDetailsJSONArray = new JSONArray();
	
	/**
	 * Marker bitmap placed at the top and bottom of each product column; fillCompareProductsTable
	 * finds cells equal to it and makes them remove buttons.
	 */
	Bitmap removeBitmap = null;
	
	/**
	 * Cell values by column: index 0 holds the row labels and indexes 1 to 3 the product columns.
	 * Every drawn column must have as many entries as column 0, because rows are read by index
	 * across all columns.
	 */
	ArrayList<Object>[] tableValuesList = (ArrayList<Object>[]) new ArrayList[4];
	
	ImageView column = null;
	
	TableRow row = null;
	
	/**
	 * Next column to fill, from 1 to 4; columns 0 to productToFillPosition-1 are drawn. Example:
	 * with two products shown it is 3, a new product lands in column 3, and the table is full at
	 * 4.
	 */
	int productToFillPosition = 1;
	
	/**
	 * Label-keyed result of the latest product response, waiting to be written into
	 * productDetailsJSONArray.
	 */
	JSONObject productResponseJsonObject = null;
	
	boolean isSearch = false;
	/**
	 * Set when the similar-items image download starts; backFromAsyncTaskForSearch acts only while
	 * it is true and resets it after opening the carousel.
	 */
	boolean isAlsoConsider = false;
	
	boolean isFirstOccurance = true;
	
	/**
	 * Result of the latest takeScreenShot; the e-mail option calls sendMail only when it is true.
	 */
	boolean isScreenShotSaved = false;

	int windowPtr = 0;
	
	/**
	 * Screen size in pixels, read in onCreate; the widths of the compare buttons, table rows and
	 * cells are all derived from viewWidth.
	 */
	int viewHeight = 0;
	int viewWidth = 0;
	
	ScrollView scrollView = null;
	
	ArrayList<Bitmap> listofImagesForSearch = new ArrayList<Bitmap>();
	/**
	 * Item numbers of every parsed product; each parse appends one, and nothing here removes them.
	 */
	ArrayList<String> productIdsForcarousel = new ArrayList<String>();
	
	/**
	 * Parallel lists for the similar items of one response, one entry per item that had an image;
	 * entries at the same index belong to the same item.
	 */
	ArrayList<String> listOfNamesForAlsoConsider  = new ArrayList<String>();
	ArrayList<String> listOfProductIdsForAlsoConsider = new ArrayList<String>();
	ArrayList<Bitmap> listOfImagesForAlsoConsider = new ArrayList<Bitmap>();
	ArrayList<Bitmap> listOfRatingsForAlsoConsider = new ArrayList<Bitmap>();
	ArrayList<String> listOfPricesForAlsoConsider = new ArrayList<String>();
	ArrayList<String> listOfUnitsForAlsoConsider = new ArrayList<String>();
	
	ArrayList<String> searchImageUrl = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_compare);

		appObj = (HybridApplicationCore)getApplicationContext();
		
		appObj.setCompareObj(this);
		
		viewDetails = getIntent().getExtras().getBundle("viewDetails");
		
		if (viewDetails != null)
		{
			try
			{
				productid = viewDetails.getString("productid");
				jscallback = viewDetails.getString("jscallback");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}	

			Log.e("ProductCompareActivity-onCreate", "this.viewDetails != null productid"+productid);
		}
		
		scrollView = (ScrollView)findViewById(R.id.verticalscrollview);
		scrollView.scrollTo(0, scrollView.getBottom());
		
		// Showing and at once dismissing the dialog leaves progressDialog non-null, which
		// clearMask and getDetailsFromHttpForProduct rely on when they call isShowing.
		progressDialog = ProgressDialog.show(this, "", "Loading, Please wait...");	
		progressDialog.dismiss();
		
		grayActivity = (RelativeLayout)findViewById(R.id.activitydisablelayout);
		grayActivity.setVisibility(View.INVISIBLE);
		
		tablelayout = (TableLayout)findViewById(R.id.tablelayout);
		
		optionsBtn = (ImageButton)findViewById(R.id.topnavigationbar_optionsid);
		optionsBtn.setOnClickListener(this);
		
		doneCancelBtn = (ImageButton)findViewById(R.id.topnavigationbar_donecancelid);
		doneCancelBtn.setOnClickListener(this);
		
		
		Display display = getWindowManager().getDefaultDisplay(); 
		viewWidth = display.getWidth();  // deprecated
		viewHeight = display.getHeight();  // deprecated
		
		Log.e("ProductCompareActivity-onCreate", "******height and width are: "+viewHeight +" and"+viewWidth);
	
		// Each compare slot gets a quarter of the screen width, e.g. 180 px on a 720 px wide
		// display.
		compareBtn1 = (ImageButton)findViewById(R.id.compareitem1_id);
		compareBtn1.setOnClickListener(this);
		RelativeLayout.LayoutParams layoutParams  = (RelativeLayout.LayoutParams) compareBtn1.getLayoutParams();
		layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
		layoutParams.width = viewWidth/4;
		compareBtn1.setLayoutParams(layoutParams);
		
		compareBtn2 = (ImageButton)findViewById(R.id.compareitem2_id);
		compareBtn2.setOnClickListener(this);
		RelativeLayout.LayoutParams layoutParams1  = (RelativeLayout.LayoutParams) compareBtn2.getLayoutParams();
		layoutParams1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
		layoutParams1.width = viewWidth/4;
		compareBtn2.setLayoutParams(layoutParams1);
		// Slots 2 and 3 start unclickable, so before any product is added only slot 1 opens the
		// action sheet.
		compareBtn2.setClickable(false);
		
		compareBtn3 = (ImageButton)findViewById(R.id.compareitem3_id);
		compareBtn3.setOnClickListener(this);
		RelativeLayout.LayoutParams layoutParams2  = (RelativeLayout.LayoutParams) compareBtn3.getLayoutParams();
		layoutParams2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
		layoutParams2.width = viewWidth/4;
		compareBtn3.setLayoutParams(layoutParams2);
		compareBtn3.setClickable(false);
		
		viewSimilarBtn = (ImageButton)findViewById(R.id.viewbtnid);
		viewSimilarBtn.setOnClickListener(this);
		
		removeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_remove);
		
		searchField = (EditText)findViewById(R.id.searchid);
		
		//for padding the editText field
		RelativeLayout.LayoutParams searchFieldRlp =(RelativeLayout.LayoutParams) searchField.getLayoutParams();
		// 20 dp converted to pixels for the current density, e.g. 40 px at a density of 2.0.
		int leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
		int rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
		searchFieldRlp.leftMargin = leftMargin;
		searchFieldRlp.rightMargin = rightMargin;
		searchField.setLayoutParams(searchFieldRlp);
		
		// TYPE_NULL keeps the keyboard from editing the field in place; a tap opens
		// SearchProductListActivity instead.
		searchField.setInputType(InputType.TYPE_NULL);
		searchField.setOnClickListener(this);
		
		// createTable draws the table and clears the mask at once, so the table layout, compare
		// buttons, view button, progress dialog and overlay must already be bound above.
		createTable();
		
		actionSheet = (RelativeLayout)findViewById(R.id.btnslayout_dialog);
		
		// Seeds the row keys with the defaults so that addProductResponseToTableData lists them
		// first.
		for (int i=0; i<defaultIntentionFilterArray.length; i++)
		{
			this.intentionFilterSet.add(defaultIntentionFilterArray[i]);
		}
				
		// With no recently viewed list stored, the view button is disabled, because with an empty
		// table that button opens the recently viewed carousel.
		JSONArray recentlyViewedItemsArray = getRecentlyViewedItemsArray();
		
		if (recentlyViewedItemsArray == null)
		{
			Log.e("ProductCompareActivity-onCreate", "recentlyViewedItemsArray is null");
			viewSimilarBtn.setEnabled(false);
			viewSimilarBtn.setClickable(false);
		}
	}
	
	@Override
	public void onClick(View view)
	{
		Log.e("ProductCompareActivity-onClick", "in onClick");

		// Branches are chosen by view id; tagged remove icons are handled last.
		int id = view.getId();
		
		if (id == R.id.topnavigationbar_donecancelid)
		{
			Log.e("ProductCompareActivity-onClick", "done_cancel btn pressed");

			// While the action sheet is open this button means cancel: it closes the sheet, hides
			// the keyboard and empties the search text, and the screen stays open.
			if (isCancel)
			{
				Log.e("ProductCompareActivity-onClick", "cancel btn pressed");
				dismissActionSheet();
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
				searchField.setText("");
			}
			else
			{
				finish();
			}
		}
		else if (id == R.id.topnavigationbar_optionsid)
		{
			Log.e("ProductCompareActivity-onClick", "topnavigationbar_optionsid btn pressed");

			// An open action sheet is closed before the options dialog is shown.
			if (isCancel)
			{
				dismissActionSheet();
			}
			Dialog dialogue = showOptionsWindow();
			dialogue.show();
		}
		else if (id == R.id.compareitem1_id)
		{
			try
			{
				Log.e("ProductCompareActivity-onClick", "compareitem1_id btn pressed");
				showActionSheet();
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
			}
			
		}
		else if (id == R.id.compareitem2_id)
		{
			Log.e("ProductCompareActivity-onClick", "compareitem2_id btn pressed");
			showActionSheet();
		}
		else if (id == R.id.compareitem3_id)
		{
			Log.e("ProductCompareActivity-onClick", "compareitem3_id btn pressed");
			showActionSheet();
		}
		else if (id == R.id.scanbtnid)
		{
			try
			{
				Log.e("ProductCompareActivity-onClick", "scan btn pressed");
				showScanFunctionality();
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
			}			
		}
		else if (id == R.id.viewbtnid)
		{
			Log.e("ProductCompareActivity-onClick", "viewbtnid btn pressed");
			dismissActionSheet();
			// With no product in the table the button opens recently viewed items; otherwise it
			// loads items similar to the rightmost product that has an Item Number.
			if (productToFillPosition == 1)
			{
				Intent similarIntent = new Intent();
				similarIntent.setClass(this, CarouselActivity.class);
				similarIntent.putExtra("isRecentlyViewd", true);
				startActivity(similarIntent);
			}
			else
			{
				Log.d("CarouselActivity-onCreate", " viewbtnid - pressed this.productIdsForcarousel is not empty ");
				String productId = findProductIdForViewSimilar();
				
				if (productId != null)
				{
					getUrlForAlsoConsiderItems(productId);
				}
				else
				{
					Log.d("CarouselActivity-onCreate", "in onCreate this.productId is null");
				}
			}
		}
		else if (id == R.id.searchid)
		{
			Log.e("ProductCompareActivity-onClick", "search field clicked");
			Intent viewSimilarIntent = new Intent();
			viewSimilarIntent.setClass(this, SearchProductListActivity.class);
			startActivity(viewSimilarIntent);			
		}
		// handling the remove table event
		else if (view instanceof ImageView)
		{
			ImageView imageClicked = (ImageView) view;
			String tagClicked = (String) imageClicked.getTag();
			
			Log.e("ProductCompareActivity - click event", "remove button clicked at index - string -  "+tagClicked);
			
			if (tagClicked != null)
			{
				// A tag of "2" removes the product in column 2; fillCompareProductsTable sets the
				// tag from its column loop index.
				int tagInt = Integer.parseInt(tagClicked);
				Log.e("ProductCompareActivity - click event", "remove button clicked at index - int - "+tagInt);
				removeProductDataFromTableData(tagInt);
				dismissActionSheet();
			}
		}
	}
	
	
	/**
	 * Returns the stored recently viewed item numbers from the app data store, or null when the
	 * key is missing or reading it fails; onCreate treats null as nothing viewed yet.
	 */
	public JSONArray getRecentlyViewedItemsArray()
	{
		JSONObject currentAppDataStore = appObj.getAppDataStore();
		JSONArray recentlyViewedArray = null;
		try
		{
			if (currentAppDataStore.has("recentlyViewedItems") )
			{
				recentlyViewedArray = currentAppDataStore.getJSONArray("recentlyViewedItems");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			recentlyViewedArray = null;
		}

		return recentlyViewedArray;
	}

	/**
	 * Builds, but does not show, the options dialog. Items come from options_items_arr; index 0 is
	 * handled as e-mail and every other index as clear all.
	 */
	public Dialog showOptionsWindow()
	{
		Log.e("ProductCompareActivity - showOptionsWindow", "in showOptionsWindow");

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle("Options");
		builder.setItems(R.array.options_items_arr, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		       // The 'which' argument contains the index position
		       // of the selected item
		    	if (which == 0)
		    	{
		    		Log.e("ProductCompareActivity - showOptionsWindow", "onClick - E-mail clicked");
		    		// productToFillPosition below 2 means no product column exists, so there is
		    		// nothing to mail.
		    		if (productToFillPosition < 2)
		    		{
		    			displayAlertForEmail();
		    		}
		    		else
		    		{
		    			// sendMail attaches the file written by takeScreenShot, so a failed save
		    			// must stop the mail.
		    			takeScreenShot();
		    			if (isScreenShotSaved)
		    			{
		    				sendMail();
		    			}
		    			else
		    			{
		    				displayAlert("Sorry, the comparison could not be saved.");
		    			}
		    			dialog.dismiss();
		    		}
		    	}
		    	else
		    	{
		    		Log.e("ProductCompareActivity - showOptionsWindow", "onClick - Clear all clicked");
		    		clearProductCompareTable();
		    		dialog.dismiss();
		    	}
		    }
		});
		
		return builder.create();
	}

	/**
	 * Renders a view into a new ARGB_8888 bitmap of full screen size: the view is measured at
	 * exactly the display's pixel width and height, laid out at the origin and drawn onto a canvas
	 * backed by the bitmap.
	 */
	public static Bitmap loadBitmapFromView(Context context, View v)
	{
		Log.e("ProductCompareActivity - loadBitmapFromView", "loadBitmapFromView");

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
	    v.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
	            View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
	    v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
	    Bitmap returnedBitmap = Bitmap.createBitmap(v.getMeasuredWidth(),
	    								v.getMeasuredHeight(),Bitmap.Config.ARGB_8888);
	    Canvas c = new Canvas(returnedBitmap);
	    v.draw(c);
	        return returnedBitmap;
	}
	
	/**
	 * Crops the screenshot: the source rectangle from x 0 to rowWidth and from y 180 to the bottom
	 * is stretched over a bitmap of the original size. rowWidth uses the same divisors as
	 * fillCompareProductsTable; e.g. with viewWidth 720 and productToFillPosition 3, 720/1.5 gives
	 * 480, so everything right of x 480 is left out. Returns null if any step throws.
	 */
	public Bitmap getClipImageToSenMail(Bitmap bitmapOrg)
	{
		try
		{
			double toDivide = 4.0;
	    	if (productToFillPosition == 1)
	    	{
	    		toDivide = 4.0;
	    	}
	    	if (productToFillPosition == 2)
	    	{
	    		toDivide = 2.0;
	    	}
	    	else if (productToFillPosition == 3)
	    	{
	    		toDivide = 1.5;
	    	}
	    	else if (productToFillPosition == 4)
	    	{
	    		toDivide = 1.0;
	    	}
	    	    	
	    	int rowWidth = (int) (viewWidth/toDivide);
	    	
	    	Paint paint = new Paint();
	    	paint.setFilterBitmap(true);
	    	
	    	int targetWidth = bitmapOrg.getWidth();
	        int targetHeight = bitmapOrg.getHeight();
	        
	        Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
	        RectF rectf = new RectF(0, 0, targetWidth, targetHeight);

	        Canvas canvas = new Canvas(targetBitmap);
	        
	        Path path = new Path();

	        path.addRect(rectf, Path.Direction.CW);
	        
	        canvas.clipPath(path);

	        canvas.drawBitmap(bitmapOrg,
	                          new Rect(0, 180, rowWidth, targetHeight),
	                          new Rect(0, 0, targetWidth, targetHeight), paint);
	        
	        // A unit scale makes this createBitmap a full-size copy of targetBitmap.
	        Matrix matrix = new Matrix();
	        matrix.postScale(1f,1f);
	        
	        Bitmap resizedBitmap = Bitmap.createBitmap(targetBitmap, 
	                0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
	        
	        return resizedBitmap;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Captures the content view, crops it with getClipImageToSenMail and writes it to
	 * Compare_products_Results.png in external storage, recording success in isScreenShotSaved.
	 */
	public void takeScreenShot()
	{
		Log.e("ProductCompareActivity - takeScreenShot", "takeScreenShot");

		scrollView.pageScroll(123);
		View view = this.getWindow().getDecorView().findViewById(android.R.id.content); 
		Bitmap bitmap = loadBitmapFromView(this, view);
		Bitmap clipImage = getClipImageToSenMail(bitmap);
		
		String mPath = Environment.getExternalStorageDirectory() + File.separator  + "Compare_products_Results.png"; 
		Log.e("ProductCompareActivity-takeScreenShot", "image path is: "+mPath);
		File imageFile = new File(mPath);
			
		FileOutputStream outputStream;
		// Reset before writing so that an earlier success does not hide a failed write in this
		// call.
		isScreenShotSaved = false;
		try
		{
			outputStream = new FileOutputStream(imageFile);
			// Compressed as JPEG at quality 90. sendMail rebuilds the same path, so the file name
			// must stay the same in both methods.
			clipImage.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
			outputStream.flush();
			outputStream.close();
			isScreenShotSaved = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Requests search data for a product id through the batch scan tab's plain url, with
	 * gotHttpResponse named as the callback. The mask shown here stays up until an alert's OK or a
	 * later table redraw clears it; a null id only logs.
	 */
	public void getDetailsFromHttpForSearch(String productid)
	{
		Log.e("ProductCompareActivity-getDetailsFromHttpForSearch", "in callForGetScanDataUrl");
		
		if (productid != null)
		{
			progressDialog = ProgressDialog.show(this, "", "Loading, Please wait...");
			grayActivity.setVisibility(View.VISIBLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

			try
			{	
				Log.v("ProductCompareActivity-getDetailsFromHttpForSearch", "String productid:"+productid);
				
				JSONObject tabJsonScan;
	
				String batchScanTabId = appObj.getBatchScanTabIdFromConfig();
				
				tabJsonScan = appObj.getTabConfigFromId(batchScanTabId);
				
				Log.e("ProductCompareActivity-getDetailsFromHttpForSearch", "tabJsonScan is for batch scan tab :"+tabJsonScan);
						
				String url = tabJsonScan.getJSONObject("data").getString("url");

				Utilities.getScanDataUrl(this, appObj, tabJsonScan, productid, "gotHttpResponse", url);
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
			}
		}
		else
		{
			Log.v("ProductCompareActivity-callForGetScanDataUrl", "String productid is null :" + productid);
		}
	}

	/**
	 * Entry point for adding a product by id, used for the initial id, for search results and for
	 * scans. The id is first compared, ignoring case, with the Item Number of each filled column
	 * from 1 to productToFillPosition-1, and a match shows an alert instead of a request.
	 * Otherwise the screen is masked and the product is requested through the urlForProduct config
	 * URL, with gotHttpResponseForProductCall named as the callback.
	 */
	public void getDetailsFromHttpForProduct(String productid)
	{
		Log.e("ProductCompareActivity-getDetailsFromHttpForProduct", ".........in getDetailsFromHttpForProduct "+productid);
		
		boolean isduplicate = false;
		
		if (productDetailsJSONArray.length() > 0)
		{
			String productId = null;
        	
			try
			{
				// A column without an Item Number throws here, which ends the check for the
				// remaining columns without marking a duplicate.
				for (int i=1; i<productToFillPosition; i++)
	        	{
	        		productId = productDetailsJSONArray.getJSONObject(i).getString("Item Number");
	        		if (productId.equalsIgnoreCase(productid))
	        		{
	        			isduplicate = true;
	        			showAlertforDuplicateItems();
	        			break;
	        		}
	        	}
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
			}
			
		}
        	
		if (!isduplicate)
		{

			if (productid != null)
			{
	    		// callbackForScanProducts has already shown a progress dialog before a scanned id
	    		// reaches this point; reusing a dialog that is showing avoids stacking a second
	    		// one.
	    		if(progressDialog.isShowing())
	    		{
	    			Log.d("ProductCompareActivity-callForGetScanDataUrl", " progressDialog Loading, Please wait...");
	    		}
	    		else
	    		{
					progressDialog = ProgressDialog.show(this, "", "Loading, Please wait...");
					grayActivity.setVisibility(View.VISIBLE);
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
	    		}
				
				try
				{	
					Log.v("ProductCompareActivity-callForGetScanDataUrl", "String productid:"+productid);
					
					JSONObject tabJsonScan;
		
					String batchScanTabId = appObj.getBatchScanTabIdFromConfig();
					
					tabJsonScan = appObj.getTabConfigFromId(batchScanTabId);
					
					Log.e("ProductCompareActivity-getDetailsFromHttpForProduct", "tabJsonScan is for batch scan tab :"+tabJsonScan);
							
					// The method name is passed as a string callback, so it must stay in step with
					// gotHttpResponseForProductCall.
					String url = tabJsonScan.getJSONObject("data").getString(_CONFIG_KEY_PRODUCT_URL);

					Utilities.getScanDataUrl(this, appObj, tabJsonScan, productid, "gotHttpResponseForProductCall", url);
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}
			else
			{
				Log.v("ProductCompareActivity-callForGetScanDataUrl", "String productid is null :" + productid);
			}
		}
	}

	/**
	 * Seeds column 0 with an empty row, the default labels and a closing empty row, matching the
	 * remove-icon rows that product columns get at top and bottom. It then draws this label-only
	 * table and, if a productid was passed in, starts fetching it.
	 */
	public void createTable()
	{
		tableValuesList[0] = new ArrayList<Object>();
		tableValuesList[0].add("");
		
		for (int i=0; i<defaultIntentionFilterArray.length; i++)
		{
			tableValuesList[0].add(defaultIntentionFilterArray[i]);
			Log.e("ProductCompareActivity - createTable", "........table values list "+defaultIntentionFilterArray[i]);
		}
		
		tableValuesList[0].add("");
		
		fillCompareProductsTable();
		
		if (productid != null)
		{
			getDetailsFromHttpForProduct(productid);
		}
	}
	
	/**
	 * Rebuilds all cell lists from productDetailsJSONArray and intentionFilterSet and redraws the
	 * table. When addingProduct is true, productResponseJsonObject is first stored at
	 * productToFillPosition-1, so the caller must increment productToFillPosition beforehand; e.g.
	 * going from 1 to 2 stores the first product at index 1. Removal passes false and reuses the
	 * stored details.
	 */
	public void addProductResponseToTableData(boolean addingProduct)
	{
		try
		{
			Log.d("ProductCompareActivity-addProductResponseToTableData", ".........addProductResponseToTableData.... addingproduct...."+addingProduct);
			JSONObject[] pdtDetails = new JSONObject[4];
			
			// adding the current product details
			if (addingProduct)
			{
				productDetailsJSONArray.put(productToFillPosition-1, productResponseJsonObject);
			}
			
			// Columns with no stored details get an empty object, so every key lookup below yields
			// an empty cell.
			for (int i=1; i<4; i++)
			{
				try
				{
					if (productDetailsJSONArray.length() > i)
					{
						pdtDetails[i] = productDetailsJSONArray.getJSONObject(i);
					}
					else
					{
						pdtDetails[i] = new JSONObject();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					break;
				}
			}
			
			tableValuesList[0].clear();
			tableValuesList[0].add("");
			
			
			// Each filled product column starts with the remove icon, opposite the empty first
			// label in column 0.
			for (int j=1; j<productToFillPosition; j++)
			{
				if (tableValuesList[j] == null)
				{
					tableValuesList[j] = new ArrayList<Object>();
				}
				else
				{
					tableValuesList[j].clear();					
				}
				
				tableValuesList[j].add(removeBitmap);
			}
			
			Iterator<String> iterator = intentionFilterSet.iterator();
			
			while (iterator.hasNext())
			{
				String key = iterator.next();
				
				tableValuesList[0].add(key);
				
				Log.e("ProductCompareActivity-addProductResponseToTableData", "..........added key - " + key);
				
				// For every key each column gets exactly one cell, either its value or an empty
				// string, which keeps all columns as long as column 0. Values keep their type, so
				// Image and Customer Rating stay bitmaps and the rest stay strings.
				for (int j=1; j<productToFillPosition; j++)
				{
					if (pdtDetails[j] != null && pdtDetails[j].has(key))
					{
						Object value = pdtDetails[j].get(key);
						tableValuesList[j].add(value);

						Log.e("ProductCompareActivity-addProductResponseToTableData", "..........has key - "+ key +"..added value .... "+value);
					}
					else
					{
						tableValuesList[j].add("");
						Log.e("ProductCompareActivity-addProductResponseToTableData", "..........no key - " + key);
					}
				}
			}
			
			// Closing row: an empty label, and a second remove icon for each product.
			tableValuesList[0].add("");
			for (int j=1; j<productToFillPosition; j++)
			{
				if (pdtDetails[j] != null)
				{
					tableValuesList[j].add(removeBitmap);
				}
			}
			
			Log.e("ProductCompareActivity-addProductResponseToTableData", "..........done...........");
			
			// saving this products details in recently viewed items
			try
			{
				// The cast expects Item Number as a string; a missing key throws and is caught, so
				// the table still redraws. On removal this saves the most recently parsed product
				// again, and saveRecentlyViewedDetails leaves ids that are already listed as they
				// are.
				String productId = (String) productResponseJsonObject.get("Item Number");
				
				if (productId != null)
				{
					Log.e("ProductCompareActivity-addProductResponseToTableData", "..........adding product id to recently viewed..."+productId);
					saveRecentlyViewedDetails(productId);					
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			Log.e("ProductCompareActivity-addProductResponseToTableData", "..........done.. callingfilltableinitially");
			fillCompareProductsTable();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}		
	}
	
	/**
	 * Removes the product in column position (1 to 3) by shifting later columns one place left and
	 * emptying the last slot. It then lowers the counter, prunes the attribute rows and rebuilds
	 * the table. Example: details [unused, A, B, C] with position 1 become [unused, B, C, {}], and
	 * productToFillPosition goes from 4 to 3.
	 */
	public void removeProductDataFromTableData(int position)
	{
		try
		{
			Log.e("ProductCompareActivity-removeProductDataFromTableData", "..........done.. removeProductDataFromTableData..."+position);
			
			Log.e("ProductCompareActivity-removeProductDataFromTableData", "..........productDetailsJSONArray length.........."+productDetailsJSONArray.length());
			// replacing the details of the prodcuts with the details next to it. i.e, removing the product details at the position
			if (position>0 && position<=3)
			{
				for (int j=position; j<productDetailsJSONArray.length(); j++)
				{
					// Each slot is emptied first and then overwritten by its right-hand neighbour
					// if there is one, so the final slot ends up empty.
					productDetailsJSONArray.put(j, new JSONObject());
					
					if (j< productDetailsJSONArray.length()-1 && productDetailsJSONArray.get(j+1) != null)
					{
						productDetailsJSONArray.put(j, productDetailsJSONArray.get(j+1));
					}
				}
			}
			
			Log.e("ProductCompareActivity-removeProductDataFromTableData", "!!!!!!..........done.. details..");

			for (int j=1; j<productDetailsJSONArray.length(); j++)
			{
				try
				{					
					JSONObject newObj = productDetailsJSONArray.getJSONObject(j);
					Log.e("ProductCompareActivity-removeProductDataFromTableData", "!!!!!!..........newObj at index - "+j+"....."+newObj.toString());

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			
			// The decrement comes before pruning and rebuilding, because both read
			// productToFillPosition to know how many columns are live.
			productToFillPosition --;
			
			// adjusting the intention filters
			readjustIntentionFilters();
			
			// rebuilding the table data without the removed item
			addProductResponseToTableData(false);
			fillCompareProductsTable();
		}
		
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces intentionFilterSet with the defaults plus each earlier key that still has a value
	 * longer than one character in some product column from 1 to productToFillPosition. With an
	 * empty table only the defaults remain. A specification held only by a removed product drops
	 * out, one held by any remaining product keeps its relative place, and a one-character value
	 * such as "5" is not enough to keep its row.
	 */
	public void readjustIntentionFilters()
	{
		try
		{
			Iterator<String> intentionIterator = intentionFilterSet.iterator();
			LinkedHashSet<String> newIntentionFilterSet = new LinkedHashSet<String>();
			
			for (int i=0; i<defaultIntentionFilterArray.length; i++)
			{
				newIntentionFilterSet.add(defaultIntentionFilterArray[i]);
			}
			
			if (productToFillPosition > 1)
			{			
				while (intentionIterator.hasNext())
				{
					String key = intentionIterator.next();
					boolean addToNewHashSet = false;
					
					for (int i=1; i<= productToFillPosition; i++)
					{
						JSONObject productJSON = productDetailsJSONArray.getJSONObject(i);
						
						if (productJSON.has(key))
						{
							String value = productJSON.getString(key);
							
							if (value != null && value.length()>1)
							{
								addToNewHashSet = true;
							}
						}
					}
					
					
					if (addToNewHashSet)
					{
						newIntentionFilterSet.add(key);
					}
				}
			}
			
			intentionFilterSet = newIntentionFilterSet; // assigning a new set object instead of modifying the previous one
			Iterator<String> newIntentionIterator = intentionFilterSet.iterator();
			while (newIntentionIterator.hasNext())
			{
				String key = newIntentionIterator.next();
				Log.e("ProductCompareActivity-readjustIntentionFilters", "..........readjustIntentionFilters.. key......"+ key);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Redraws the whole table from tableValuesList: one TableRow per entry of column 0, each drawn
	 * column adding a cell followed by a 1 px vertical divider, and a 1 px horizontal divider
	 * after each row. It finishes by updating the compare buttons and clearing the input mask, so
	 * every rebuild also ends a pending load.
	 */
	public void fillCompareProductsTable()
	{
		Log.e("Productcompareactivity - fillCompareProductsTable", "this.product to fill position - " + productToFillPosition);
		tablelayout.removeAllViews();
		
		Log.e("Productcompareactivity - fillCompareProductsTable", "list length : "+tableValuesList.length);
		
		for (int j=0; j<tableValuesList[0].size(); j++)
		{
			// Divisor by column count: 1 gives 4.0, 2 gives 2.0, 3 gives 1.5 and 4 gives 1.0. Each
			// cell is rowWidth/productToFillPosition wide; on a 720 px screen that is 720/2/2 =
			// 180 px with one product, 720/1.5/3 = 160 px with two and 720/1/4 = 180 px with
			// three.
			double toDivide = 4.0;
	    	if (productToFillPosition == 1)
	    	{
	    		toDivide = 4.0;
	    	}
	    	if (productToFillPosition == 2)
	    	{
	    		toDivide = 2.0;
	    	}
	    	else if (productToFillPosition == 3)
	    	{
	    		toDivide = 1.5;
	    	}
	    	else if (productToFillPosition == 4)
	    	{
	    		toDivide = 1.0;
	    	}
	    	
	    	TableRow rowData = new TableRow(this);

	    	int rowWidth = (int) (viewWidth/toDivide);
	    	
	    	// Rows are 80 px high, except row 2, which is Product Name under the default order and
	    	// gets 100.
	    	int height = 80;
	    	
	    	if(j == 2)
	    	{
	    		height = 100;
	    	}
	    	
			rowData.setLayoutParams(new TableRow.LayoutParams(rowWidth, height));
			
			for (int i=0; i<productToFillPosition; i++)
			{
				// Columns that were never filled have a null list and get no cell and no divider.
				if (tableValuesList[i] != null && tableValuesList[i].size()>0)
				{
					// Row j is read by index from every column, so each drawn list must be at
					// least as long as column 0.
					Object value = tableValuesList[i].get(j);
					
					if (value != null && (value instanceof String))
					{
						String valString = (String)value;

						Log.e("ProductCompareActivity-fillCompareProductsTable", "value instanceof string - "+valString+" : " + i +" : "+j);
						TextView column = new TextView(this);
						TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(rowWidth/productToFillPosition, height);						
						// Labels in column 0 stay left-aligned, while product values are centered.
						if (i != 0)
						{  
							layoutParams.gravity = Gravity.CENTER_HORIZONTAL;					
						}
						
						column.setLayoutParams(layoutParams);
						column.setText(valString);
						column.setTextColor(Color.parseColor("#000000"));
						column.setSingleLine(false);
						column.setPadding(8, 0, 0, 0);
						column.setSingleLine(false);
						column.setEllipsize(TextUtils.TruncateAt.END);
						// Text cells show up to three lines and end with an ellipsis when the text
						// is longer.
						column.setLines(3);
						rowData.addView(column);
					}
					else if (value != null && value instanceof Bitmap)
					{
						Log.e("ProductCompareActivity-fillCompareProductsTable", "value instanceof Bitmap - "+value+" : " + i +" : "+j);

						Bitmap imageObj = (Bitmap)value;
						ImageView column = new ImageView(this);
						column.setPadding(8, 0, 2, 0);
						TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(rowWidth/productToFillPosition, height);
						layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
						column.setLayoutParams(layoutParams);
						// Row 6 is Customer Rating under the default order. Its partial-stars
						// bitmap from getClipImage is layered over the empty-stars drawable, so
						// the unfilled part shows empty stars.
						if(j == 6)
						{
						    Drawable[] layers = new Drawable[2];
						    layers[0] = getResources().getDrawable(R.drawable.nostars);
						    layers[1] = new BitmapDrawable(getResources(),imageObj);
						    LayerDrawable layerDrawable = new LayerDrawable(layers);
						    column.setImageDrawable(layerDrawable);
						}
						else
						{
							column.setImageBitmap(imageObj);
						}
					
						
						// Cells equal to removeBitmap become remove buttons; the tag stores the
						// column index that onClick parses.
						if (value.equals(removeBitmap))
						{
							column.setTag(i+"");
							column.setOnClickListener(this);
						}
						
						rowData.addView(column);
					}
					
					View lineSeperator = new View(this);
					TableRow.LayoutParams lp = new TableRow.LayoutParams(1, height);
					lineSeperator.setLayoutParams(lp);
					lineSeperator.setBackgroundColor(getResources().getColor(R.color.black));
					rowData.addView(lineSeperator);
				}			
			}
			
			tablelayout.addView(rowData);

			View lineSeperator = new View(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
			        LinearLayout.LayoutParams.MATCH_PARENT, 1);
			lineSeperator.setLayoutParams(lp);
			lineSeperator.setBackgroundColor(getResources().getColor(R.color.black));
			tablelayout.addView(lineSeperator);
			
			scrollView.pageScroll(ScrollView.FOCUS_UP);

		}
		
		readjustImageViews();
		clearMask();
		
	}
	
	/**
	 * Opens the in-screen action sheet with the search field and the scan and view buttons,
	 * switches the toolbar button to cancel and sets isCancel, which onClick checks to choose
	 * between cancel and finish. The scan and view listeners are bound again each time it opens.
	 */
	public void showActionSheet()
	{
		if (productToFillPosition == 1)
		{
			Log.e("ProductCompareActivity-onClick", "recently viewed pressed");
		}
		else if (productToFillPosition > 1)
		{
			Log.e("ProductCompareActivity-onClick", "view similar items pressed");
		}

		Log.e("ProductCompareActivity - showActionSheet", "in showActionSheet");
		actionSheet.setVisibility(View.VISIBLE);
		searchField.setVisibility(View.VISIBLE);
		// Placeholder text only; the field takes no typed input and opens the search screen when
		// tapped.
		searchField.setText("Search an item");
		doneCancelBtn.setImageResource(R.drawable.btn_cancel);
		
		
		ImageButton scanBtn = (ImageButton)findViewById(R.id.scanbtnid);
		ImageButton viewBtn = (ImageButton)findViewById(R.id.viewbtnid);
		
		viewBtn.setOnClickListener(this);
		scanBtn.setOnClickListener(this);
		
		isCancel = true;
	}
	
	/**
	 * Hides the sheet and restores the done icon; clearing isCancel makes the next toolbar tap
	 * close the screen.
	 */
	public void dismissActionSheet()
	{
		actionSheet.setVisibility(View.INVISIBLE);
		doneCancelBtn.setImageResource(R.drawable.btn_done);
		
		isCancel = false;
	}
	
	/**
	 * Shows a message whose OK button also dismisses the progress dialog and removes the overlay
	 * and the not-touchable flag, so it doubles as the error exit of a masked request.
	 */
	public void displayAlert(String message)
	{
		Log.e("ProductCompareActivity-displayAlert", "in displayAlert");
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setCanceledOnTouchOutside(false);
		
		alertDialog.setButton("ok", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				Log.d("Alert-onClick", "ok  btn pressed");
					progressDialog.dismiss();
				grayActivity.setVisibility(View.INVISIBLE);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
					dialog.dismiss();
			}
		});
			
		alertDialog.setMessage(message);
		alertDialog.show(); 
			
	}
	
	/**
	 * Fixed no-items alert with a custom centered title; its OK clears the input mask in the same
	 * way as displayAlert.
	 */
	public void displayAlertForSearch()
	{
		Log.d("ProductCompareActivity-displayAlertForSearch", "in displayAlertForSearch");
		
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setCanceledOnTouchOutside(false);
		
		TextView title = new TextView(this);
		title.setText("Result");
		title.setPadding(10, 10, 10, 10);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.WHITE);
		title.setTextSize(20);
		title.setGravity(Gravity.CENTER);
		
		alertDialog.setCustomTitle(title);
		
		TextView myMsg = new TextView(this);
		myMsg.setText("No Items Find For This Search!!!");
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		alertDialog.setView(myMsg);
		
		alertDialog.setButton("ok", new DialogInterface.OnClickListener()
		{
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					progressDialog.dismiss();
					grayActivity.setVisibility(View.INVISIBLE);
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
				}
			
		});
		
		alertDialog.show();
	}
	
	/**
	 * Masks the screen and requests similar items for one product id. In the urlForProduct URL
	 * from the batch scan tab config, the first placeholder (placeHolderSearch, default SEARCH) is
	 * replaced by the id; without urlForProduct the plain url is used. Every ZIPCODE is then
	 * replaced by the zipcode cookie of the default tab, and the GET request names
	 * gotHttpResponseForAlsoConsider as its callback.
	 */
	public void getUrlForAlsoConsiderItems(String placeHolderReplaceValue)
	{
		try
		{
			progressDialog = ProgressDialog.show(this, "", "Loading, Please wait...");
			grayActivity.setVisibility(View.VISIBLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

			Log.e("ProductCompareActivity-getUrlForAlsoConsiderItems", "getUrlForAlsoConsiderItems");

			String placeHolderSearch;
			
			String batchScanTabId = appObj.getBatchScanTabIdFromConfig();
			JSONObject tabJson = appObj.getTabConfigFromId(batchScanTabId);

			JSONObject scanData = tabJson.getJSONObject("data");
			
			if (scanData.has("placeHolderSearch"))
			{
				placeHolderSearch = scanData.getString("placeHolderSearch");
			}
			else
			{
				placeHolderSearch = "SEARCH";
			}
			
			String urlAfterReplacement;			// url with the placeholder replaced
			
			if (scanData.has("urlForProduct"))
			{
				Log.e("ProductCompareActivity-getUrlForAlsoConsiderItems", "scanData has urlForViewSimilarItems");

				String url = scanData.getString("urlForProduct");
				// replaceFirst reads the placeholder as a regular expression and the id as a
				// replacement pattern, so characters such as $ or a backslash in either are
				// interpreted rather than copied.
				urlAfterReplacement = url.replaceFirst(placeHolderSearch, placeHolderReplaceValue);
			}
			else
			{
				urlAfterReplacement = scanData.getString("url");
			}	
			
			Log.d("ProductCompareActivity-getUrlForAlsoConsiderItems", "urlAfterReplacement : "+urlAfterReplacement);
			
			String defaultTabId = appObj.getConfigDetails().getString("defaultTabId");
			Log.e("ProductCompareActivity-getUrlForAlsoConsiderItems", "defaultTabId is :"+defaultTabId);		
			String zipcode = appObj.getCookieValue("zipcode", defaultTabId);
			Log.e("ProductCompareActivity-getUrlForAlsoConsiderItems", "zipcode is :"+zipcode);
			// Without a zipcode cookie no request is sent and the mask is cleared at once.
			if (zipcode != null){
				String placeHolderZip = "ZIPCODE";
				// replace is literal and changes every ZIPCODE occurrence.
				urlAfterReplacement = urlAfterReplacement.replace(placeHolderZip, zipcode);
				
				Log.d("ProductCompareActivity-getUrlForAlsoConsiderItems", "urlAfterZipcodeReplacement : "+urlAfterReplacement);
				
				// Request description for HttpPostAndGetClass: a data object that holds the url,
				// the method, the callback name and the headers.
				JSONObject argumentsJson = new JSONObject();
				JSONObject argJson = new  JSONObject();
				 JSONObject requestHeaders = new JSONObject();
				
				 requestHeaders.put("Content-Type", "text/html");
				 requestHeaders.put("Accept", "text/html");
				 
				 argumentsJson.put("url", urlAfterReplacement);
			
				 argumentsJson.put("method", "get");
				 argumentsJson.put("functionCallback", "gotHttpResponseForAlsoConsider");
				 argumentsJson.put("headers", requestHeaders);
				 
				 argJson.put("data", argumentsJson);
				 
				 HttpPostAndGetClass newHttpObj=new HttpPostAndGetClass();
				 newHttpObj.postDataAndGetResponse(argJson, this,	HttpPostAndGetClass.task_type_single_request);

			}else{
				Log.e("ProductCompareActivity-getUrlForAlsoConsiderItems", "zipcode is null");
				clearMask();
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses the similar-items response and fills the parallel also-consider lists, then starts
	 * Utilities1.SearchImageTask on the collected image URLs and sets isAlsoConsider, which tells
	 * backFromAsyncTaskForSearch the images belong to this flow.
	 */
	public void gotHttpResponseForAlsoConsider(JSONObject responseObj)
	{
		ArrayList<String> ImageUrlForAlsoConsider = new ArrayList<String>();
	
		try{
			JSONObject responseStrObj = null;
			JSONObject childrenJson = null;
			JSONArray alsoconsiderArray = null;
			
				
		
			if (responseObj.has("responseCode"))
			{
				int responseStr = responseObj.getInt("responseCode");
				
				// A non-zero response code shows an alert, but parsing still goes on.
				if (responseStr != 0)
				{
					Log.d("ProductCompareActivity-gotHttpResponseForAlsoConsider", "error response");
					displayAlert("No Similar Items");
				}
			}
			
			if (responseObj.has("response"))
			{
				String responseStr = responseObj.getString("response");
				responseStrObj = new JSONObject(responseStr);
			}
		
		
			if(responseStrObj.has("children"))
			{
				childrenJson =responseStrObj.getJSONObject("children");
				Log.d("ProductCompareActivity-gotHttpResponseForAlsoConsider", "call from gotHttpResponse childrenjson is:"+responseObj);
			}
			
			if (childrenJson != null && childrenJson.has("alsoconsider"))
			{
				alsoconsiderArray = childrenJson.getJSONArray("alsoconsider");
				Log.d("ProductCompareActivity-gotHttpResponseForAlsoConsider", "alsoconsiderArray is:"+alsoconsiderArray.toString());
			}
			else
			{
				displayAlert("No Similar Items");
			}
			
			// The lists are cleared before refilling so that entries from an earlier response do
			// not shift the indexes.
			listOfProductIdsForAlsoConsider.clear();
            listOfNamesForAlsoConsider.clear();
            listOfUnitsForAlsoConsider.clear();
            listOfRatingsForAlsoConsider.clear();
            listOfPricesForAlsoConsider.clear();
            listOfUnitsForAlsoConsider.clear();
            
			if(alsoconsiderArray != null)
			{
				JSONObject propertiesObj = null;
				JSONObject buyinfoObj = null;
				JSONObject pricingObj = null;
				JSONArray priceArray = null;
			
				for(int i = 0; i < alsoconsiderArray.length(); i++)
				{
					JSONObject alsoConsiderObj = alsoconsiderArray.getJSONObject(i);			
								
					// Items without an image are skipped whole, before any list gets an entry,
					// which keeps all lists aligned with the image URLs.
					if(alsoConsiderObj!= null && alsoConsiderObj.has("image"))
					{
						String imageUrl = alsoConsiderObj.getString("image");
						
						String productName = alsoConsiderObj.getString("name");
						
						String productid = alsoConsiderObj.getString("identifier");
						
						listOfProductIdsForAlsoConsider.add(productid);
						listOfNamesForAlsoConsider.add(productName);
						
						
						ImageUrlForAlsoConsider.add(imageUrl);
					}
					else
					{
						continue;
					}
					
					buyinfoObj = null;
					pricingObj = null;
					priceArray = null;
								

					if(alsoconsiderArray != null)
					{
						// properties is read without a has check; an item that lacks it throws and
						// ends the whole parse in the outer catch.
						propertiesObj = alsoconsiderArray.getJSONObject(i).getJSONObject("properties");
					}
					
					Bitmap ratingImage = null;
					if(propertiesObj.has("reviewrating"))
					{
						JSONObject reviewRatingObj = propertiesObj.getJSONObject("reviewrating");
						
						if(reviewRatingObj.has("rating"))
						{
							String rating = reviewRatingObj.getString("rating");

							ratingImage = getClipImage(rating);

						}
					}
					// A null rating bitmap is still added so that the ratings list stays aligned
					// with the others.
					listOfRatingsForAlsoConsider.add(ratingImage);
				
					if(propertiesObj.has("buyinfo"))
					{	
						buyinfoObj = propertiesObj.getJSONObject("buyinfo");
					}
					
					if(buyinfoObj != null && buyinfoObj.has("pricing"))
					{
						pricingObj = buyinfoObj.getJSONObject("pricing");
						
						Log.d("ProductCompareActivity-gotHttpResponseForAlsoConsider", "buyinfoObj is:"+buyinfoObj.toString());
					}
					
					if(pricingObj != null && pricingObj.has("prices"))
					{
						priceArray = pricingObj.getJSONArray("prices");
					
					
						String Unit = pricingObj.getString("unitofmeasure");
						
						listOfUnitsForAlsoConsider.add(Unit);

					Log.d("ProductCompareActivity-gotHttpResponseForAlsoConsider", "pricingObj is:"+pricingObj.toString());
					}
					else
					{
						// Empty unit entries, and empty price entries below, fill the gaps for the
						// same reason.
						listOfUnitsForAlsoConsider.add("");
					}
					
					if(priceArray != null && priceArray.length() > 0)
					{
						JSONObject priceObj = priceArray.getJSONObject(0);
		
						// Only the first price is used, prefixed with a dollar sign; e.g. a value
						// of 12.99 gives $12.99.
						String price = "$"+priceObj.getString("value");
						
						listOfPricesForAlsoConsider.add(price);
						
						Log.d("ProductCompareActivity-gotHttpResponseForAlsoConsider", "gotHttpResponseForAlsoConsider price is:"+price);
					}
					else
					{
						listOfPricesForAlsoConsider.add("");
					}
				}
			
			Log.d("ProductCompareActivity-gotHttpResponseForAlsoConsider",  "ImageUrlForAlsoConsider are:"+ImageUrlForAlsoConsider); 
			}
			
			// The list is created non-null above, so the image task runs even when no item had an
			// image.
			if(ImageUrlForAlsoConsider != null)
			{
				Utilities1.SearchImageTask imageTask = new Utilities1.SearchImageTask(this);
				imageTask.execute(ImageUrlForAlsoConsider);
				isAlsoConsider = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	
	/**
	 * Parses a search-style response, taking the first entry of children.products, into a
	 * label-keyed object with Customer Rating, Model, each specification, Unit, Price, Product
	 * Name and Item Number, and stores it in productResponseJsonObject. Any missing level of the
	 * response marks an error and shows an alert, but whatever was parsed is still stored. When
	 * the product has an image, a Utilities.ImageTask download is started with this activity.
	 */
	public void gotHttpResponse(JSONObject responseObj)
	{
		Log.d("ProductCompareActivity-gotHttpResponse", "call from gotHttpResponse json is:"+responseObj);
		
		JSONObject finalResponseObj = new JSONObject();
		JSONObject responseStrObj = null;
		JSONObject childrenJson = null;
		JSONArray productsArray = null;
		JSONObject productsObj = null;
    		
		try
		{		
            String imageUrl = null;

			boolean isErrorResponse = false;
			
			// A missing responseCode counts as an error here, unlike in
			// gotHttpResponseForAlsoConsider.
			if (responseObj.has("responseCode"))
			{
				int responseStr = responseObj.getInt("responseCode");
				
				if (responseStr != 0)
				{
					Log.d("ProductCompareActivity-gotHttpResponse", "error response");
					isErrorResponse = true;
				}
			}
			else
			{
				isErrorResponse = true;
			}
		
			if (responseObj.has("response"))
			{
				String responseStr = responseObj.getString("response");
				responseStrObj = new JSONObject(responseStr);
			}
			else
			{
				isErrorResponse = true;
			}
		
			if (responseStrObj != null && responseStrObj.has("children"))
			{
				childrenJson =responseStrObj.getJSONObject("children");
				Log.d("ProductCompareActivity-gotHttpResponse", "call from gotHttpResponse childrenjson is:"+childrenJson);
			}
			else
			{
				isErrorResponse = true;
			}
			
			if (childrenJson != null && childrenJson.has("products"))
			{
				productsArray = childrenJson.getJSONArray("products");
				Log.d("ProductCompareActivity-gotHttpResponse", "productsArray is:"+productsArray.toString());
			}
			else
			{
				isErrorResponse = true;
			}
		
			if (productsArray != null)
			{
				// Only the first product of the array is used.
				productsObj = productsArray.getJSONObject(0);
			}
            
			if (productsObj != null && productsObj.has("image"))
            {
                imageUrl = productsObj.getString("image");
            }
			
			// downloading the product image
			if (imageUrl != null)
			{
				Utilities.ImageTask imageTask = new Utilities.ImageTask(this);
				imageTask.execute(imageUrl);
				finalResponseObj.put("imageurl", imageUrl);
			}

			if (productsObj != null && productsObj.has("properties"))
			{
				JSONObject propertiesObj = productsObj.getJSONObject("properties");
				JSONObject buyinfoObj = null;
				JSONObject pricingObj = null;
				JSONArray priceArray = null;
				
				 if(propertiesObj.has("reviewrating"))
				 {
					 JSONObject reviewRatingObj = propertiesObj.getJSONObject("reviewrating");
					 
					 if(reviewRatingObj.has("rating"))
					 {
						 String rating = reviewRatingObj.getString("rating");
						 
						 Bitmap ratingImage = getClipImage(rating);
						 
						 finalResponseObj.put("Customer Rating", ratingImage);
					 }
				 }
				 
				 if(propertiesObj.has("iteminfo"))
				 {
					 JSONObject itemInfoObj = propertiesObj.getJSONObject("iteminfo");	
					 
						 if(itemInfoObj.has("manufacturerpartnumber"))
						 {
							 String model = itemInfoObj.getString("manufacturerpartnumber");
							 
							 Log.d("ProductCompareActivity-gotHttpResponse", "gotHttpResponse model is:"+model);
						 
							 finalResponseObj.put("Model", model);
						 }
						 
						 if(itemInfoObj.has("specifications"))
						 {
							 try
							 {
								 JSONArray specifications = itemInfoObj.getJSONArray("specifications");
						
								 for (int j=0; j<specifications.length(); j++)
								 {
									 JSONObject specificationObj = specifications.getJSONObject(j);
						
									 if (specificationObj.has("text") && specificationObj.has("name"))
									 {
										 String text = specificationObj.getString("text");
										 String name = specificationObj.getString("name");
					
										 Log.d("ProductCompareActivity-gotHttpResponse", ".........specification......"+name+"........"+text);
							
										 finalResponseObj.put(name, text);
										 // Each specification name becomes a row key;
										 // intentionFilterSet ignores names it already holds.
										 intentionFilterSet.add(name);
									 }	
								 }
					
							 }
							 catch (Exception e)
							 {
								 e.printStackTrace();
							 }
						 }
				 }
			
				if(propertiesObj.has("buyinfo"))
				{	
					buyinfoObj = propertiesObj.getJSONObject("buyinfo");
					Log.d("ProductCompareActivity-gotHttpResponse", "productsObj is:"+productsObj.toString());
				}
				
				if (buyinfoObj != null && buyinfoObj.has("pricing"))
				{
					pricingObj = buyinfoObj.getJSONObject("pricing");
					
					Log.d("ProductCompareActivity-gotHttpResponse", "buyinfoObj is:"+buyinfoObj.toString());
				}
				
				if(pricingObj != null && pricingObj.has("prices"))
				{
					String Unit = pricingObj.getString("unitofmeasure");
						
					finalResponseObj.put("Unit", Unit);

					priceArray = pricingObj.getJSONArray("prices");

					Log.d("ProductCompareActivity-gotHttpResponse", "pricingObj is:"+pricingObj.toString());
				}
				
				if(priceArray != null && priceArray.length() > 0)
				{
					JSONObject priceObj = priceArray.getJSONObject(0);
	
					String price = "$"+priceObj.getString("value");
				
					finalResponseObj.put("Price", price);
					
					Log.d("ProductCompareActivity-gotHttpResponse", "gotHttpResponse price is:"+price);
				}
				
				
				if(productsObj.has("name"))
				{
					String ProductName = productsObj.getString("name");
				
					// Html.fromHtml turns markup and entities in the name into plain text; e.g.
					// &amp; becomes &.
					finalResponseObj.put("Product Name", Html.fromHtml(ProductName).toString());
					
					Log.d("ProductCompareActivity-gotHttpResponse", "gotHttpResponse ProductName is:"+ProductName);
				}
				
				// geting product id for creating also consider carousel products
				if(productsObj.has("identifier"))
				{
					String productId = productsObj.getString("identifier");
						
					finalResponseObj.put("Item Number", productId);
					
					productIdsForcarousel.add(productId);
					
					Log.d("ProductCompareActivity-gotHttpResponse", "gotHttpResponse productId is:"+productId);
				}
			}
			
			if (isErrorResponse)
			{
				displayAlert("Sorry, No results found.");
			}
			
			Log.e("ProductCompareActivity-gotHttpResponse", "finalResponseObj is :"+finalResponseObj);
			this.productResponseJsonObject = finalResponseObj;
			
			Log.e("ProductCompareActivity-gotHttpResponse", "this.productResponseJsonObject is :"+productResponseJsonObject);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Callback named by getDetailsFromHttpForProduct; here the response body is the product object
	 * itself rather than a products array. It builds the same label-keyed object as
	 * gotHttpResponse. On error it only alerts. With an image it starts the download and leaves
	 * the increment and the table add to backFromAsyncTask; without an image it adds the column
	 * here if a slot is free.
	 */
	public void gotHttpResponseForProductCall(JSONObject responseObjFrom)
	{
		JSONObject finalResponseObj = new JSONObject();
		
		// Starts as an empty object so that the has checks below still work when the body could
		// not be parsed.
		JSONObject responseObj = new JSONObject();

		try
		{
			
			boolean errorResponse = false;
		 
			if (responseObjFrom.has("responseCode"))
			{
				int responseStr = responseObjFrom.getInt("responseCode");
			
				if (responseStr != 0)
				{
					Log.d("ProductCompareActivity-gotHttpResponseForProductCall", "error response");
					errorResponse = true;
				}
			}
			
			// A missing body, or one that cannot be parsed, is an error, and the body then stays
			// empty.
			if (!errorResponse && responseObjFrom.has("response"))
			{
				try
				{
					String responseStr = responseObjFrom.getString("response");
					responseObj = new JSONObject(responseStr);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					errorResponse = true;
				}
			}
			else
			{
				errorResponse = true;
			}

			if (responseObj.has("properties"))
			{
				JSONObject propertiesObj = responseObj.getJSONObject("properties");
				JSONObject buyinfoObj = null;
				JSONObject pricingObj = null;
				JSONArray priceArray = null;
				
				 if(propertiesObj.has("reviewrating"))
				 {
					 JSONObject reviewRatingObj = propertiesObj.getJSONObject("reviewrating");
					 
					 if(reviewRatingObj.has("rating"))
					 {
						 String rating = reviewRatingObj.getString("rating");
						 
						 Bitmap ratingImage = getClipImage(rating);
						 
						 finalResponseObj.put("Customer Rating", ratingImage);
					 }
				 }
				 
				 if(propertiesObj.has("iteminfo"))
				 {
					 JSONObject itemInfoObj = propertiesObj.getJSONObject("iteminfo");	
					 
						 if(itemInfoObj.has("manufacturerpartnumber"))
						 {
							 String model = itemInfoObj.getString("manufacturerpartnumber");
							 
							 Log.d("ProductCompareActivity-gotHttpResponseForProductCall", "gotHttpResponse model is:"+model);
						 
							 finalResponseObj.put("Model", model);
						 }
						 
						 if(itemInfoObj.has("specifications"))
						 {
							 try
							 {
								 JSONArray specifications = itemInfoObj.getJSONArray("specifications");
						
								 for (int j=0; j<specifications.length(); j++)
								 {
									 JSONObject specificationObj = specifications.getJSONObject(j);
						
									 if (specificationObj.has("text") && specificationObj.has("name"))
									 {
										 String text = specificationObj.getString("text");
										 String name = specificationObj.getString("name");
					
										 Log.d("ProductCompareActivity-gotHttpResponseForProductCall", ".........specification......"+name+"........"+text);
							
										 finalResponseObj.put(name, text);
										 intentionFilterSet.add(name);
									 }	
								 }
					
							 }
							 catch (Exception e)
							 {
								 e.printStackTrace();
							 }
						 }
				 }
			
				if(propertiesObj.has("buyinfo"))
				{	
					buyinfoObj = propertiesObj.getJSONObject("buyinfo");
				}
				
				if (buyinfoObj != null && buyinfoObj.has("pricing"))
				{
					pricingObj = buyinfoObj.getJSONObject("pricing");
				}
				
				if(pricingObj != null && pricingObj.has("prices"))
				{
					String Unit = pricingObj.getString("unitofmeasure");
						
					finalResponseObj.put("Unit", Unit);

					priceArray = pricingObj.getJSONArray("prices");

					Log.d("ProductCompareActivity-gotHttpResponseForProductCall", "pricingObj is:"+pricingObj.toString());
				}
				
				if(priceArray != null && priceArray.length() > 0)
				{
					JSONObject priceObj = priceArray.getJSONObject(0);
	
					String price = "$"+priceObj.getString("value");
				
					finalResponseObj.put("Price", price);
					
					Log.d("ProductCompareActivity-gotHttpResponseForProductCall", "gotHttpResponse price is:"+price);
				}
				
				
				if(responseObj.has("name"))
				{
					String ProductName = responseObj.getString("name");
				
					finalResponseObj.put("Product Name", Html.fromHtml(ProductName).toString());
					
					Log.d("ProductCompareActivity-gotHttpResponseForProductCall", "gotHttpResponse ProductName is:"+ProductName);
				}
				
				// geting product id for creating also consider carousel products
				if(responseObj.has("identifier"))
				{
					String productId = responseObj.getString("identifier");
						
					finalResponseObj.put("Item Number", productId);
					
					productIdsForcarousel.add(productId);
					
					Log.d("ProductCompareActivity-gotHttpResponseForProductCall", "gotHttpResponse productId is:"+productId);
				}
			}

			if (errorResponse)
			{
				displayAlert("Sorry, No results found.");
			}
			else if (responseObj.has("image"))
			{
				String imageUrl = responseObj.getString("image");

				Log.e("ProductCompareActivity-gotHttpResponseForProductCall", "......has image"+imageUrl);

				{
					Utilities.ImageTask imageTask = new Utilities.ImageTask(this);
					imageTask.execute(imageUrl);
					finalResponseObj.put("imageurl", imageUrl);
				}
				
				this.productResponseJsonObject = finalResponseObj;
				
				Log.e("ProductCompareActivity-gotHttpResponseForProductCall", "this.productResponseJsonObject is :"+productResponseJsonObject);
			}
			else
			{
				Log.e("ProductCompareActivity-gotHttpResponseForProductCall", "......no image");
				this.productResponseJsonObject = finalResponseObj;
				
				Log.e("ProductCompareActivity-gotHttpResponseForProductCall", "this.productResponseJsonObject is :"+productResponseJsonObject);
					
				// Up to three products fit; with productToFillPosition already 4 the result is
				// dropped and only the mask is cleared.
				if (productToFillPosition < 4)
				{
					productToFillPosition ++;
					addProductResponseToTableData(true);
				}
				else
				{
					clearMask();
				}
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Completes adding a product once its image download returns. A non-null bitmap is stored
	 * under Image; in either case productToFillPosition is incremented and the details are written
	 * into the table, so a null image still adds the column with an empty Image cell. A full table
	 * drops the product and only clears the mask.
	 */
	public void backFromAsyncTask(Bitmap searchimage)
	{
		Log.d("ProductCompareActivity-backFromAsyncTask", "ProductCompareActivity-backFromAsyncTask");
		
		try
		{	
			if (productToFillPosition >= 4)
			{
				clearMask();
				return;
			}
			if(searchimage != null)
			{
				productResponseJsonObject.put("Image", searchimage);
				
				Log.d("ProductCompareActivity-backFromAsyncTask", "jsondata - "+productResponseJsonObject.toString());
				
				productToFillPosition ++;
				
				Log.d("ProductCompareActivity-backFromAsyncTask", " productToFillPosition is: " + productToFillPosition);
			}	
			else
			{
				productToFillPosition ++;
			}

			addProductResponseToTableData(true);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	
	/**
	 * Starts BatchScannerActivity with request code 2 and a batchScanArgs JSON that names
	 * callbackForScanProducts; the result comes back in onActivityResult.
	 */
	public void showScanFunctionality()
	{
		try
		{		
			Intent intentToStart = new Intent();
			
			intentToStart.setClassName(this, BatchScannerActivity.class.getName());

			Bundle bundleToStart = new Bundle();
			JSONObject tabidObj = new JSONObject();
			tabidObj.put("batchScan", "0");
			tabidObj.put("javacallback", "callbackForScanProducts");
			
			appObj.setCompareObj(this);

			bundleToStart.putString("batchScanArgs", tabidObj.toString());
			
			int scanActivityType = 2;
			bundleToStart.putInt("scanActivityType", scanActivityType);
			int scanActivityOrientationType = 0;
			bundleToStart.putInt("scanActivityOrientationType", scanActivityOrientationType);
	
			intentToStart.putExtra("viewDetails", bundleToStart);
						
			startActivityForResult(intentToStart, 2);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Looks up a scanned barcode through the batch scan tab's url, naming gotHttpResponseForScan
	 * as the callback, and closes the action sheet whether or not the request could start.
	 * getDetailsFromHttpForProduct reuses the progress dialog shown here later in the same flow.
	 */
	public void callbackForScanProducts(String barcode)
	{
		Log.e("ProductCompareActivity-callbackforscanproducts", "callbackForScanProducts-barcode  is: " + barcode);
		
		try
		{
			progressDialog = ProgressDialog.show(this, "", "Loading, Please wait...");
			grayActivity.setVisibility(View.VISIBLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			
			JSONObject tabJsonScan;

			String batchScanTabId = appObj.getBatchScanTabIdFromConfig();
			
			tabJsonScan = appObj.getTabConfigFromId(batchScanTabId);
			
			Log.e("ProductCompareActivity-onClick", "tabJsonScan is for batch scan tab :"+tabJsonScan);
					
			String url = tabJsonScan.getJSONObject("data").getString("url");

			Utilities.getScanDataUrl(this, appObj, tabJsonScan, barcode, "gotHttpResponseForScan", url);
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}

		dismissActionSheet();
	}
	
	/**
	 * Reads only the identifier of the first product in the scan response and passes it to
	 * getDetailsFromHttpForProduct, which fetches full details and checks for duplicates. A
	 * missing level, a non-zero or absent response code, or a missing identifier ends in the
	 * no-results alert.
	 */
	public void gotHttpResponseForScan(JSONObject responseObj)
	{
		Log.d("ProductCompareActivity-gotHttpResponseForScan", "call from gotHttpResponseForScan json is:"+responseObj);
		
		try
		{
			JSONObject responseStrObj = null;
			JSONObject childrenJson = null;
			JSONArray productsArray = null;
			JSONObject productsObj = null;
			
			boolean isErrorResponse = false;
			String productId = null;

			if (responseObj.has("responseCode"))
			{
				int responseStr = responseObj.getInt("responseCode");
			
				if (responseStr != 0)
				{
					Log.d("ProductCompareActivity-gotHttpResponseForScan", "error response");
					isErrorResponse = true;
				}
			}
			else
			{
				isErrorResponse = true;
			}
			
			if (responseObj.has("response"))
			{
				try
				{
					String responseStr = responseObj.getString("response");
					responseStrObj = new JSONObject(responseStr);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					isErrorResponse = true;
				}
			}
			else
			{
				isErrorResponse = true;
			}
	
			if (responseStrObj != null && responseStrObj.has("children"))
			{
				childrenJson =responseStrObj.getJSONObject("children");
				Log.d("ProductCompareActivity-gotHttpResponseForScan", "call from gotHttpResponse childrenjson is:"+childrenJson);
			}
			else
			{
				isErrorResponse = true;
			}
		
			if (childrenJson != null && childrenJson.has("products"))
			{
				productsArray = childrenJson.getJSONArray("products");
				Log.d("ProductCompareActivity-gotHttpResponseForScan", "productsArray is:"+productsArray.toString());
			}
			else
			{
				isErrorResponse = true;
			}
	
			if (productsArray != null)
			{
				productsObj = productsArray.getJSONObject(0);
			}
			
			if (productsObj != null)
			{
				if (productsObj.has("identifier"))
				{
					productId = productsObj.getString("identifier");
					
					Log.d("ProductCompareActivity-gotHttpResponseForScan", "........gotHttpResponseForScan productId is:"+productId);
				}
				else
				{
					isErrorResponse = true;
				}
			}
			else
			{
				isErrorResponse = true;
			}
			
			if (isErrorResponse)
			{
				displayAlert("Sorry, No results found.");
			}
			else if (productId != null)
			{
				// fetching the full details of the scanned product
				getDetailsFromHttpForProduct(productId);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Handles downloaded images only for the similar-items flow. While isAlsoConsider is set and
	 * images is non-null, it clears the mask, replaces listOfImagesForAlsoConsider and, when there
	 * is at least one image, opens CarouselActivity with isRecentlyViewd false. The flag is
	 * cleared only when the carousel opens, so an empty result leaves it set, and a null list
	 * leaves the mask up.
	 */
	public void backFromAsyncTaskForSearch(ArrayList<Bitmap> images)
	{
		if(	isAlsoConsider)
		{
			if(images != null)
			{
				try
				{
					progressDialog.dismiss();
					grayActivity.setVisibility(View.INVISIBLE);
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
					
					Log.d("ProductCompareActivity-backFromAsyncTaskForSearch", "####### alsoconsider ##########");
					
					Log.d("ProductCompareActivity-backFromAsyncTaskForSearch", "images are :"+images);
					
					listOfImagesForAlsoConsider.clear();
					
					listOfImagesForAlsoConsider.addAll(images);
					
					Log.d("ProductCompareActivity-backFromAsyncTaskForSearch", "this.listOfImagesForAlsoConsider is:"+listOfImagesForAlsoConsider);
					Log.d("ProductCompareActivity-backFromAsyncTaskForSearch", "this.listOfProductIdsForAlsoConsider is:"+listOfProductIdsForAlsoConsider);
					Log.d("ProductCompareActivity-backFromAsyncTaskForSearch", "this.listOfNamesForAlsoConsider is:"+listOfNamesForAlsoConsider);
					
					if (!listOfImagesForAlsoConsider.isEmpty())
					{
						Intent similarIntent = new Intent();
						similarIntent.setClass(this, CarouselActivity.class);
						similarIntent.putExtra("isRecentlyViewd", false);
						startActivity(similarIntent);
						isAlsoConsider = false;
					}
					else
					{
						Log.d("ProductCompareActivity-backFromAsyncTaskForSearch", "listOfImagesForAlsoConsider is empty");
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
			}
		}
	}
	
	/**
	 * Makes the compare slot for the next free column active and the one after it disabled,
	 * according to productToFillPosition. Example: at 2, slot 1 is gone, slot 2 is active and slot
	 * 3 is disabled; at 4 no slot remains. At 1 the view button shows recently viewed, at 2 and 3
	 * view similar.
	 */
	public void readjustImageViews()
	{
		Log.d("ProductCompareActivity-readjustImageViews", "readjustImageViews");
		
		switch (productToFillPosition)
		{
			case 1:
				Log.d("ProductCompareActivity-readjustImageViews", "case 1");
				viewSimilarBtn.setImageResource(R.drawable.btn_recentview);
				compareBtn1.setVisibility(View.VISIBLE);
				compareBtn1.setClickable(true);
				compareBtn1.setImageResource(R.drawable.btn_addancmpare);
				
				compareBtn2.setVisibility(View.VISIBLE);
				compareBtn2.setClickable(false);
				compareBtn2.setImageResource(R.drawable.btn_addanotheritmcmpare_disable);
				
				// With an empty table slot 3 is blanked rather than hidden.
				compareBtn3.setImageResource(android.R.color.transparent);
				break;

			case 2:
				Log.d("ProductCompareActivity-readjustImageViews", "case 2");
				viewSimilarBtn.setImageResource(R.drawable.btn_viewsimilar);
				compareBtn1.setVisibility(View.GONE);
				
				compareBtn2.setVisibility(View.VISIBLE);
				compareBtn2.setImageResource(R.drawable.btn_addancmpare);
				compareBtn2.setClickable(true);
				
				compareBtn3.setVisibility(View.VISIBLE);
				compareBtn3.setImageResource(R.drawable.btn_addanotheritmcmpare_disable);
				compareBtn3.setClickable(false);
				
	
				break;
		
			case 3:
				Log.d("ProductCompareActivity-readjustImageViews", "case 3");
				viewSimilarBtn.setImageResource(R.drawable.btn_viewsimilar);
				compareBtn2.setVisibility(View.GONE);
				
				compareBtn3.setVisibility(View.VISIBLE);
				compareBtn3.setImageResource(R.drawable.btn_addancmpare);
				compareBtn3.setClickable(true);
				
				break;

			case 4:
				Log.d("ProductCompareActivity-readjustImageViews", "case 4");
				compareBtn3.setVisibility(View.GONE);

				break;

		}
	}
	
	/**
	 * Adds a product chosen elsewhere: only its Item Number is taken, and full details are fetched
	 * through getDetailsFromHttpForProduct. It also enables the view button, which onCreate may
	 * have disabled.
	 */
	public void addSearchedDataToCompareTable(JSONObject searchJSONObj)
	{
		try
		{
			if (searchJSONObj != null && searchJSONObj.has("Item Number"))
			{
				String productId = searchJSONObj.getString("Item Number");

				getDetailsFromHttpForProduct(productId);
				
				viewSimilarBtn.setEnabled(true);
				viewSimilarBtn.setClickable(true);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Duplicate notice; its OK also clears the input mask, which matters when the scan flow has
	 * already shown the progress dialog.
	 */
	public void showAlertforDuplicateItems()
	{
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
		alertDialog.setCanceledOnTouchOutside(false);
		
		TextView title = new TextView(this);
		title.setText("Information");  
		title.setPadding(10, 10, 10, 10);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.WHITE);
		title.setTextSize(20);
		title.setGravity(Gravity.CENTER);
		alertDialog.setCustomTitle(title);
		
		TextView myMsg = new TextView(this);
		myMsg.setTextSize(19);
		myMsg.setText("This item is already present in comparison chart");
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		alertDialog.setView(myMsg);
		
		alertDialog.setButton("ok", new DialogInterface.OnClickListener() 
		{  
			public void onClick(DialogInterface dialog, int which) 
			{  
				dialog.dismiss();
				progressDialog.dismiss();
				grayActivity.setVisibility(View.INVISIBLE);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
				
			} 
		});
		
		alertDialog.show();
	}	
	
	/**
	 * Draws the left rating/5 share of the full stars image onto a transparent bitmap of the same
	 * size. Example: a 200 px wide stars image and a rating of 3.5 give 200/5*3.5 = 140 px of
	 * stars and 60 px of transparency. The rating is parsed outside the try, so a non-numeric
	 * rating throws to the caller, while a drawing failure returns null.
	 */
	public Bitmap getClipImage(String rating)
	{
		 float customerRating = Float.parseFloat(rating);
		
		  Bitmap bitmap = null;
		  
		  try
		  {
		    	Paint paint = new Paint();
		    	paint.setFilterBitmap(true);
		    	
		    	Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(),R.drawable.stars);
		    	
		    	int targetWidth = bitmapOrg.getWidth();
		        int targetHeight = bitmapOrg.getHeight();
		        
		        Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
		        RectF rectf = new RectF(0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight());
		
		        Canvas canvas = new Canvas(targetBitmap);
		        
		        Path path = new Path();
		
		        path.addRect(rectf, Path.Direction.CW);
		        
		        canvas.clipPath(path);
		        
		        float tw = targetWidth/5.0f*customerRating;
		        
		        targetWidth = (int)tw;
		
		        canvas.drawBitmap(bitmapOrg,
		                          new Rect(0, 0, targetWidth, bitmapOrg.getHeight()),
		                          new Rect(0, 0, targetWidth, targetHeight), paint);
		     
		        Matrix matrix = new Matrix();
		        matrix.postScale(1f,1f);
		        
		        bitmap = Bitmap.createBitmap(targetBitmap, 
		                0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
		  }
		  catch (Exception e)
		  {
			  e.printStackTrace();
		  }
		
		  return bitmap;
	}
	
	/**
	 * Keeps the recently viewed item numbers, oldest first, in the app data store and persists
	 * them. A new id is appended, and when five or more are stored the list is first cut to the
	 * four newest; e.g. [a,b,c,d,e] plus f gives [b,c,d,e,f]. An id that is already present leaves
	 * the list and its order unchanged.
	 */
	public void saveRecentlyViewedDetails(String productId)
	{
		JSONArray recentlyViewedArray = null;
		
		try
		{
			JSONObject currentAppDataStore = appObj.getAppDataStore();
			
			if (currentAppDataStore.has("recentlyViewedItems"))
			{
				recentlyViewedArray = currentAppDataStore.getJSONArray("recentlyViewedItems");
			}
			else
			{
				recentlyViewedArray = new JSONArray();
			}

			Log.e("ProductCompareActivity - saveRecentlyViewedDetails ", "........current recently viewed array - "+recentlyViewedArray);


			boolean addToList = true;
			
			for (int i=0; i<recentlyViewedArray.length(); i++)
			{
				// equals compares the stored element with the id as given, so ids that differ only
				// in case count as different, unlike in the duplicate check of
				// getDetailsFromHttpForProduct.
				if (recentlyViewedArray.get(i).equals(productId))	// checking for already present product id in the list
				{
					addToList = false;
				}
			}
			
			if (addToList)
			{
				if (recentlyViewedArray.length() >= 5) // taking only the 5 latest items in the list
				{
					JSONArray recentlyViewedArray_New = new JSONArray();
					
					for (int i=1; i<5; i++)
					{
						recentlyViewedArray_New.put(recentlyViewedArray.get(i));
					}
					recentlyViewedArray = recentlyViewedArray_New;		// copied the elements from the first index as we need the latest 5 items and decreased the length to 5
					
					Log.e("ProductCompareActivity - saveRecentlyViewedDetails ", "........recently viewed list length >= 5. Removed first one. the new list - "+recentlyViewedArray);

				}

				recentlyViewedArray.put(productId);
				
				Log.e("ProductCompareActivity - saveRecentlyViewedDetails ", "........added product id to list - "+productId);
			}
			else
			{
				Log.e("ProductCompareActivity - saveRecentlyViewedDetails ", "........product id not added to list as it is present already - "+productId);
			}

			// writing the changes to appdatastore
			currentAppDataStore.put("recentlyViewedItems", recentlyViewedArray);
			
			
			Log.e("ProductCompareActivity - saveRecentlyViewedDetails ", "........saving to appdatastore - "+ recentlyViewedArray);
			appObj.writeAppDataStoreToStore();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Resets to the label-only table: column 0 gets the defaults again, filled product columns are
	 * emptied and their details set to empty objects, productToFillPosition returns to 1, and the
	 * row keys drop to the defaults before the redraw.
	 */
	public void clearProductCompareTable()
	{
		try
		{
			Log.d("ProductCompareActivity-clearProductCompareTable", "clearProductCompareTable");
			
			tableValuesList[0] = new ArrayList<Object>();
			tableValuesList[0].add("");
			
			for (int i=0; i<defaultIntentionFilterArray.length; i++)
			{
				tableValuesList[0].add(defaultIntentionFilterArray[i]);
			}

			tableValuesList[0].add("");
			
			for (int i=1; i<4; i++)
			{
				if (this.tableValuesList[i] != null)
				{
					this.tableValuesList[i].clear();
					this.productDetailsJSONArray.put(i, new JSONObject());
				}
			}
			
			productToFillPosition = 1;
			
			readjustIntentionFilters();
			
			fillCompareProductsTable();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Scans the details from index 1 upward and keeps the last Item Number it finds, so the
	 * rightmost product with an id wins; returns null when no product has one.
	 */
	public String findProductIdForViewSimilar()
	{
    	String productId = null;

		for (int j=1; j<productDetailsJSONArray.length(); j++)
		{
			try
			{					
				JSONObject newObj = productDetailsJSONArray.getJSONObject(j);
				Log.e("ProductCompareActivity-findProductIdForViewSimilar", "..........product object at index - "+j+"....."+newObj.toString());
				
            	if (newObj.has("Item Number"))
            	{
            		productId = newObj.getString("Item Number");
            		Log.e("ProductCompareActivity-findProductIdForViewSimilar", "..........product identifier at index - "+j+"....."+productId);
            	}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

    	Log.e("ProductCompareActivity-findProductIdForViewSimilar", "..........returning product identifier - "+productId);

    	return productId;
	}
	
	/**
	 * Opens a chooser for an ACTION_SEND intent with a fixed subject and body and an empty
	 * recipient. The image is attached from the same external-storage path that takeScreenShot
	 * writes.
	 */
	public void sendMail()
	{
		try
		{
			Log.e("ProductCompareActivity-sendMail", "sendMail");

			String mPath = Environment.getExternalStorageDirectory() + File.separator  + "Compare_products_Results.png"; 
		
			Log.e("ProductCompareActivity-sendMail", "image path is: "+mPath);
		
			Uri uri = Uri.fromFile(new File(mPath));
			
			Intent emailIntent2 = new Intent(Intent.ACTION_SEND);
			
			String recipients[] = {""};
			
			emailIntent2.putExtra(Intent.EXTRA_EMAIL, recipients);
			emailIntent2.putExtra(Intent.EXTRA_SUBJECT, "Product Comparison");
			emailIntent2.putExtra(Intent.EXTRA_TEXT, "Product comparison results attached");
			
			emailIntent2.setType("text/html");
			
			emailIntent2.putExtra(Intent.EXTRA_STREAM, uri);
			
			startActivity(Intent.createChooser(emailIntent2, "Send mail client :"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Alert for mailing an empty comparison; its OK also clears the input mask.
	 */
	public void displayAlertForEmail()
	{
		Log.d("ProductCompareActivity - displayAlertForEmail", "displayAlertForEmail");
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setCanceledOnTouchOutside(false);
		
		TextView title = new TextView(this);

		title.setText("Message");
		title.setPadding(10, 10, 10, 10);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.WHITE);
		title.setTextSize(20);
		title.setGravity(Gravity.CENTER);
		
		alertDialog.setCustomTitle(title);
		
		TextView myMsg = new TextView(this);
		myMsg.setText("No Items in Compare list to mail!!!");
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		alertDialog.setView(myMsg);
		
		alertDialog.setButton("ok", new DialogInterface.OnClickListener()
		{
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					progressDialog.dismiss();
					grayActivity.setVisibility(View.INVISIBLE);
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
				}
			
		});
		
		alertDialog.show();
	}
	
	/**
	 * Undoes the input mask: dismisses the progress dialog if it is showing, hides the overlay and
	 * lets the window take touches again. Calling it with no mask up changes nothing visible.
	 */
	public void clearMask()
	{
    	if(progressDialog.isShowing())
    	{
    		Log.d("productcompareactivity-clearMask", "progressDialog is dismissing");
    		progressDialog.dismiss();
    	}
    	grayActivity.setVisibility(View.INVISIBLE);
    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

	}
	
	/**
	 * Request code 2 is the scanner started by showScanFunctionality; on RESULT_OK the barcode is
	 * read from the application object and looked up through callbackForScanProducts. Request code
	 * 1 is only logged.
	 */
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
    	try
    	{
    		if (requestCode == 1 && resultCode != android.app.Activity.RESULT_CANCELED)
   			{
    			Log.d("productcompareactivity-onActivityResult", "Request code - "+ requestCode + " . Result Code : " + resultCode);
   			}
    		else if (requestCode == 2)
    		{
    			Log.d("productcompareactivity-onActivityResult", "Request code - "+ requestCode + " . Result Code : " + resultCode);
    			
    			if (resultCode ==  android.app.Activity.RESULT_OK)
        		{
    				// The mask is cleared first, and callbackForScanProducts then shows a new one
    				// for the lookup.
    				this.clearMask();
    				String scannedBarcode = appObj.getScannedRawResultString();
    				this.callbackForScanProducts(scannedBarcode);
    			}
    		}
    	}
    	catch (Exception e)
    	{
			e.printStackTrace();
		}
	}
}
