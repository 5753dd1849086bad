/*
 * Runs a product search screen. Pressing Enter saves the query to a two-entry recent-search list
 * in the application's data store. It then builds a paged request URL and passes it to
 * Utilities.getScanDataUrl along with the name of the response handler. That handler parses
 * products into searchResultsList through searchProducts, which starts an image task whose bitmaps
 * come back to backFromAsyncTaskForSearch before fillTable redraws the result rows. startSearch
 * blocks touches and shows a progress dialog, which backFromAsyncTaskForSearch or the error
 * alert's button undo. Tapping a result row sends that product to the shared compare screen and
 * closes this one, while tapping a recent-search row reruns that query.
 */
package com.renvazo.catalog.staples;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renvazo.catalogupdator.Utilities;
import com.ttshrk.view.ScrollPickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is the click listener for every view it builds, and onClick tells them apart by
 * view id. Result rows and recent-search rows both use ids 0..n-1, so isFromRecentlySearched
 * decides which list an id indexes.
 */
public class SearchProductListActivity extends Activity implements OnClickListener{
    /**
     * Default sort and offset pieces that setProductUrl strips from the configured URL, so
     * startSearch can append the current values instead.
     */
    public static final String _SORT_QUERY_PARAM_DEFAULT_ 		= "&sort=0";
    public static final String _OFFSET_QUERY_PARAM_DEFAULT_ 	= "&offset=1";
	
	/**
	 * Positions in the sort dialog and picker. sortSearchResults maps them to the server's
	 * numbering (0 and 1 to 0, others minus one), while sortSearchResultsWithin uses them
	 * directly.
	 */
	public static final int _SORT_NONE_							= 0;
	public static final int _SORT_BEST_MATCH_					= 1;
	public static final int _SORT_PRICE_ASCENDING_				= 2;
	public static final int _SORT_PRICE_DESCENDING_				= 3;
	public static final int _SORT_NAME_ASCENDING_				= 4;
	public static final int _SORT_NAME_DESCENDING_				= 5;

	ImageButton cancelBtn_picker, doneBtn_picker;
	ScrollPickerView scrollPickerView;
	RelativeLayout scrollPickerViewLayout;
	/**
	 * Screen size is read once in onCreate. It sets the search field width, the navigation bar
	 * layout and the star position in MyDrawableView.
	 */
	int viewHeight, viewWidth; 
	Bundle viewDetails = null;
	/**
	 * Compare screen obtained from the application object; a chosen product is added to its table
	 * and its action sheet is dismissed.
	 */
	ProductCompareActivity compareObj = null;
	TableLayout searchItemsTable = null;
	RelativeLayout searchTable_Layout = null;
	/**
	 * In-memory list that the Enter handler appends to; the persisted recent list lives in the app
	 * data store instead.
	 */
	ArrayList<String> listOfRecentlySearchedNames = new ArrayList<String>();
	/**
	 * Image URLs of the current page only, in product order. The whole list is passed to the image
	 * task and cleared at the start of each page.
	 */
	ArrayList<String> searchImageUrl = new ArrayList<String>();
	// Product that supplied each entry of searchImageUrl.
	private ArrayList<ProductSearchResults> searchImageOwners = new ArrayList<ProductSearchResults>();
	/**
	 * All products loaded for the current query, growing with each show-more page and cleared by
	 * setNewSearch. Row view ids are positions in this list.
	 */
	ArrayList<ProductSearchResults> searchResultsList = new ArrayList<ProductSearchResults>();
	/**
	 * Copy of searchResultsList taken after images load, so sortSearchResultsWithin can restore
	 * server order after local sorts.
	 */
	ArrayList<ProductSearchResults> searchResultsList_final = new ArrayList<ProductSearchResults>();
	/**
	 * One list per result row, holding its image then its name; rebuilt on every fillTable call.
	 */
	ArrayList<Object>[] tableValuesList = null;
	ImageButton leftCancelBtn = null;
	ImageButton rightCancelBtn = null;
    ImageView sortBtn = null;
    EditText searchField= null;
	Drawable crossImgBtn = null;
	TextView sortLabel = null;
	RelativeLayout grayActivity = null;
	ImageButton searchFieldClearBtn = null;
	JSONObject  finalResponseObj = new JSONObject();
	/**
	 * True while the recent-search table is on screen. fillTable(list) sets it, fillTable() clears
	 * it, and onClick uses it to read a numeric id as a recent entry rather than a result.
	 */
	boolean isFromRecentlySearched = false;	
	ProgressDialog barProgressDialog = null;
	HybridApplicationCore appObj;
	/**
	 * Query text of the current search, reused by sortSearchResults to rerun the same query with a
	 * new sort.
	 */
	private String currentSearchValue = null;
	/**
	 * Total product count reported by the server in properties.state.productcount; reset to 0 at
	 * the start of every response.
	 */
	private int searchProductCount = 0;
	/**
	 * One-based page number sent as the offset parameter, with 24 products per page. setNewSearch
	 * resets it to 1 and the show-more button raises it.
	 */
	private int searchProductOffset = 1;
	/**
	 * Server-side sort code sent with each request, already shifted from the dialog numbering.
	 */
	private int sortProductType = _SORT_NONE_;
	/**
	 * Configured search URL with the default sort and offset removed. startSearch needs
	 * setProductUrl to have filled it first.
	 */
	private String searchUrl = null;
	private JSONObject tabJsonScan = null;
	/**
	 * Id for the show-more image, set well above the small row ids that onClick treats as list
	 * positions.
	 */
	private static final int showmoreImageView_id = 100001;
	private ImageView showmoreImageView = null;
    /**
     * Wires views and listeners, then shows the stored recent searches and loads the search URL
     * from the batch scan tab config. Sort controls, the left cancel button and the clear button
     * start hidden until results arrive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {	
        super.onCreate(savedInstanceState);
	    setContentView(R.layout.searchitem);					        
        searchItemsTable = (TableLayout)findViewById(R.id.searchTable);
	    appObj = (HybridApplicationCore) getApplicationContext();
	    compareObj = appObj.getCompareObj();
	    final Display display = getWindowManager().getDefaultDisplay();
		
		viewWidth = display.getWidth();
	    viewHeight = display.getHeight();
			
		sortLabel = (TextView)findViewById(R.id.sortlableid);
		sortLabel.setVisibility(View.INVISIBLE);
		
		leftCancelBtn = (ImageButton) findViewById(R.id.leftcancelbtnid);
		leftCancelBtn.setVisibility(View.INVISIBLE);
		
		rightCancelBtn = (ImageButton) findViewById(R.id.rightcancelbtnid);
		sortBtn = (ImageView) findViewById(R.id.sortbtnid);
		sortBtn.setVisibility(View.INVISIBLE);
		searchField = (EditText) findViewById(R.id.edittext_searchid);		
		// The field starts at half the screen width plus 100 pixels, so a 720-wide screen gives
		// 460. changeLayoutParamsOfNavigationbar resizes it once results appear.
		searchField.setWidth(viewWidth/2+100);
		cancelBtn_picker = (ImageButton)findViewById(R.id.cancelbtnid_picker);
		doneBtn_picker = (ImageButton)findViewById(R.id.donebtnid_picker);
		searchTable_Layout = (RelativeLayout) findViewById(R.id.searchTable_Layout);
		searchFieldClearBtn = (ImageButton) findViewById(R.id.crossbtnid);
		searchFieldClearBtn.setVisibility(View.INVISIBLE);
		Drawable searchImgBtn = getResources().getDrawable(R.drawable.search);	
		// setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic
		// size first or the icon would not show at that size.
		searchImgBtn.setBounds(0, 0, searchImgBtn.getIntrinsicWidth(), searchImgBtn.getIntrinsicHeight());
		searchField.setCompoundDrawables(searchImgBtn, null, null, null);
		rightCancelBtn.setOnClickListener(this);
		searchField.setOnClickListener(this);
		leftCancelBtn.setOnClickListener(this);
		sortBtn.setOnClickListener(this);
		cancelBtn_picker.setOnClickListener(this);
		doneBtn_picker.setOnClickListener(this);
		searchFieldClearBtn.setOnClickListener(this);
		grayActivity = (RelativeLayout) findViewById(R.id.activitydisablelayout);
		grayActivity.setVisibility(View.INVISIBLE);
		searchField.requestFocus();

		// The keyboard request is posted 200 ms after requestFocus rather than made right away.
		searchField.postDelayed(new Runnable() {
			public void run() {
				InputMethodManager keyboard = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				keyboard.showSoftInput(searchField,0);
			}
		}, 200);

		searchField.addTextChangedListener(new TextWatcher() {
			// The clear button shows for any text. With an empty field it hides only when no
			// results are listed, so it stays visible on a result screen.
			public void afterTextChanged(Editable s) {
				Log.e("SearchProductListActivity-addTextChangedListener", "addTextChangedListener - afterTextChanged");
				String typedString = searchField.getText().toString();
				if (typedString.length() > 0) {
					searchFieldClearBtn.setVisibility(View.VISIBLE);					
				} else if(searchResultsList.size() == 0){
					searchFieldClearBtn.setVisibility(View.INVISIBLE);
				}
			}
			public void beforeTextChanged(CharSequence s, int start,	int count, int after) {
				if(searchField.getText().toString() == "")
				{
					searchFieldClearBtn.setVisibility(View.INVISIBLE);
				}
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(searchField.getText().toString() == "")
				{
					searchFieldClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});						
		
		searchField.setOnKeyListener(new OnKeyListener(){
			// Runs for every key event: it rewrites the field's own text and moves the cursor to
			// the end before checking which key it was.
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				  boolean flag = false;
				  Log.e("SearchProductListActivity-searchField", "OnKeyListener");
				  searchField.setText(searchField.getText().toString());
				  searchField.setSelection(searchField.getText().length());
				  // Only key-down of Enter or D-pad center starts a search, so the matching key-up
				  // does not start a second one. Returning true consumes that key, and other keys
				  // return false so they are handled normally.
				  if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)){
					  Log.e("SearchProductListActivity-searchField", "OnKeyListener handled");
						String searchvalue = searchField.getText().toString();
						Log.e("SearchProductListActivity-onClick", "getSearchVaule called");
						listOfRecentlySearchedNames.add(searchvalue);
						// Order matters here. The query is saved to the store first, then
						// setNewSearch resets paging and results, and then startSearch sends page
						// 1.
						saveRecentlySearchedItems(searchvalue);
						setNewSearch(searchvalue);
						startSearch();
						InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						mgr.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
						// Touches stay blocked until backFromAsyncTaskForSearch or the error
						// alert's button clears this flag.
						getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, 
						WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
						flag =true;
				   }else{
					  Log.e("SearchProductListActivity-searchField", "OnKeyListener NOT handled");
				   }
				   return flag;
			   }
		});
		// The initial screen is the stored recent-search list. setProductUrl must run before any
		// search is sent.
		fillTable(retriveSearchedItemsFromAppDataStore());
		setProductUrl();		
    }
	/**
	 * Checks the fixed ids first, then the show-more id. Any other id is a row position, read from
	 * the recent list or the result list depending on which table is shown. An exception from any
	 * branch is printed and the click is dropped.
	 */
	public void onClick(View v) {
		int index = v.getId();		
		Log.e("SearchProductListActivity-onClick","id of image is:"+index);
		try{		
		if (index == R.id.edittext_searchid)
		{
			Log.e("SearchProductListActivity-onClick", "search field clicked");
			// With results shown, tapping the field finishes this activity and restarts it with
			// its own intent, which brings back the recent-search screen with empty state.
			if (searchResultsList.size()>0)	{
				finish();
				startActivity(getIntent());
			}
		} else if (index == R.id.leftcancelbtnid) {
			Log.e("SearchProductListActivity-onClick", "leftcancelbtnid clicked");
				finish();
		} else if (index == R.id.rightcancelbtnid) {
			Log.e("SearchProductListActivity-onClick", "rightcancelbtnid clicked");
				// finish() only schedules closing, so the keyboard is still hidden afterward when
				// the field had focus.
				finish();
				if (searchField.isFocused()) {
					Log.e("SearchProductListActivity-onClick", "searchField is Focused");
					searchField.setFocusable(false);	     			     
				    InputMethodManager imms = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imms.hideSoftInputFromWindow(searchField.getWindowToken(), 0);				
				}
		} else if (index == R.id.sortbtnid) {
			Log.e("SearchProductListActivity-onClick", "sort btn clicked");
			final Dialog dialog = showSortOptionsWindow();
			dialog.show();		
		} else if (index == R.id.crossbtnid) {
			Log.e("SearchProductListActivity-onClick", "cross btn clicked");
			// Setting empty text runs afterTextChanged, which hides this button only when no
			// results are listed.
			searchField.setText("");						
		} else if (index == R.id.cancelbtnid_picker) {
			scrollPickerViewLayout.setVisibility(View.GONE);			
		} else if (index == R.id.donebtnid_picker) {
			// The picker's choice goes through the same dialog-index mapping as the sort dialog.
			int labelIndex = scrollPickerView.getLabelIndex(0);
			Log.e("SearchProductListActivity-onClick", "donebtnid_picker clicked : index : " + labelIndex);			
			scrollPickerViewLayout.setVisibility(View.INVISIBLE);
			sortSearchResults(labelIndex);
		} else if (index == showmoreImageView_id) {
			Log.e("SearchProductListActivity-onClick", "showmoreImageView_id");
			// The next page is fetched without calling setNewSearch, so its products are appended
			// to searchResultsList.
			searchProductOffset++;
			startSearch();			
		} else if (isFromRecentlySearched == true) {
			startSearchFromRecentSearches(index);
		} else {
			Log.e("SearchProductListActivity-onClick", "calling displaySearchProductDetails");
			passSelectedValueToComparePage(index);
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the batch scan tab's config through the application object and keeps its data.url. For
	 * example, a URL ending in "&sort=0&offset=1" loses both pieces, and startSearch later appends
	 * "&sort=2&offset=3" for the chosen sort and page. Only those exact default strings are
	 * removed. On any failure searchUrl stays null.
	 */
	public void setProductUrl()
	{
		try{
			String batchScanTabId = appObj.getBatchScanTabIdFromConfig();
			tabJsonScan = appObj.getTabConfigFromId(batchScanTabId);
			Log.e("SearchProductListActivity-setProductUrl", "tabJsonScan is for batch scan tab :" + tabJsonScan);																
			String url = tabJsonScan.getJSONObject("data").getString("url");
			Log.e("SearchProductListActivity-setProductUrl", "url - " + url);
			url = url.replace(_SORT_QUERY_PARAM_DEFAULT_, "").replace(_OFFSET_QUERY_PARAM_DEFAULT_, "");
			searchUrl = url;																																
			Log.e("SearchProductListActivity-setProductUrl", "new url - this.searchUrl :: " + url);
	
		}catch (Exception e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Starts a fresh query: results are cleared, paging goes back to page 1 and the count is
	 * zeroed. searchResultsList_final and the sort type are left unchanged.
	 */
	public void setNewSearch(String searchValue)
	{
		currentSearchValue = searchValue;
		searchResultsList.clear();
		searchProductOffset = 1;
		searchProductCount = 0;
	}
	
	/**
	 * Recent rows are drawn newest first with ids 0..n-1, while the stored list is oldest first,
	 * so it is reversed here to map the id back. Example: stored ["b","c"] shows c as id 0 and b
	 * as id 1, so id 0 gives ["c","b"] and the query "c". Unlike the Enter path, this does not
	 * save the query again.
	 */
	public void startSearchFromRecentSearches(int index)
	{
		ArrayList<String> list = retriveSearchedItemsFromAppDataStore();
		ArrayList<String> valueslist = new ArrayList<String>();
		for(int i=list.size()-1;i>=0;i--){
			valueslist.add(list.get(i));
		}
		String searchvalue =  valueslist.get(index);
		setNewSearch(searchvalue);
		startSearch();
		InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
	}
	/**
	 * index is a position in searchResultsList; the product holds its own image URL. After the
	 * item is added to the compare table, the activity closes.
	 */
	public void passSelectedValueToComparePage(int index)
	{
		try{
			// Values from one product are copied into a new JSON object under the compare table's
			// field names. "Image" holds the loaded bitmap and "emailimageurl" its URL. If the
			// index is out of range or any step fails, the error is printed and the screen stays
			// open.
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("Image",searchResultsList.get(index).getImage());
			jsonObj.put("Product Name", searchResultsList.get(index).getName());
			jsonObj.put("Item Number", searchResultsList.get(index).getProductId());
			jsonObj.put("Price", searchResultsList.get(index).getPrice());
			jsonObj.put("Unit", searchResultsList.get(index).getUnit());
			jsonObj.put("Customer Rating", searchResultsList.get(index).getRating());
			jsonObj.put("Model", searchResultsList.get(index).getModel());
			jsonObj.put("emailimageurl", searchResultsList.get(index).getImageUrl());
			
			compareObj.addSearchedDataToCompareTable(jsonObj);
			compareObj.dismissActionSheet();
			this.finish();	
		}catch(Exception e){
			e.printStackTrace();
		}
    }
	/**
	 * Redraws the result table from searchResultsList. It draws a header with the shown count, one
	 * row per product with image and text, a show-more button when pages remain, and blank rows up
	 * to eight. searchProducts calls it before parsing a new page and again once that page's
	 * images arrive.
	 */
	public void fillTable()
	{		
	try{
		if(searchResultsList.size() > 0)
		{
			changeLayoutParamsOfNavigationbar();
		}
		searchItemsTable.removeAllViews();//clear old screen(recent searches)to display new screen(search results).
		searchTable_Layout.removeAllViews();
		searchTable_Layout.addView(searchItemsTable);
		isFromRecentlySearched = false;
		int size = searchResultsList.size();
		tableValuesList = null;
		// The array is sized to the current list. A size of zero gives an empty array, which the
		// padding step below still reads.
		tableValuesList = new ArrayList[size];
		if(size > 0)
		{//Displaying total no of items found for search
			boolean proceed = true;
			// A single result whose id equals the typed text counts as an exact item match. It
			// goes straight to the compare screen, which closes this activity, and no rows are
			// drawn.
			if(size == 1){
				String searchValue = searchField.getText().toString();	
				if(searchValue.equals(searchResultsList.get(0).getProductId())){
					proceed = false;
					passSelectedValueToComparePage(0);
				}
			}
				if(proceed == true){
					
						RelativeLayout relative = new RelativeLayout(this);
					    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
					    LayoutParams.MATCH_PARENT, 100);
					    rlp.addRule(RelativeLayout.BELOW, R.id.searchTable);
					    relative.setLayoutParams(rlp);
					    
					    TextView mynoTextView = new TextView(this);
					    String text = "";
					    Log.e("SearchProductListActivity-fillTable", " callCountOfLoadMoreProducts is :" +searchProductOffset);

						// Header with a page size of 24. Offset 1 shows "24 of N", or "N of N"
						// when N is below 24. Offset 2 with 100 results shows "48 of 100". Offset
						// 5 with 100 results gives 120 > 100, so it shows "100 of 100".
						if (searchProductOffset == 1) {
							text = "<b><font color='black'>" + Math.min(24, searchProductCount) + " of "
									+ searchProductCount + "Results</b></font>";
						} else if (searchProductOffset * 24 <= searchProductCount) {							
							text = "<b><font color='black'>"
									+ (searchProductOffset * 24)
									+ " of " + searchProductCount + "Results</b></font>";
						} else {
							text = "<b><font color='black'>"
									+ searchProductCount + " of " + searchProductCount + "Results</b></font>";
						}
					    mynoTextView.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);	
					    RelativeLayout.LayoutParams rlpLayout = new RelativeLayout.LayoutParams(
					    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					    rlpLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
					    mynoTextView.setLayoutParams(rlpLayout);
					    mynoTextView.setPadding(20, 40, 0, 0);
						relative.addView(mynoTextView);
						searchItemsTable.addView(relative);
					    
					    //Adding a line
						View line = new View(this);
						LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, 1);
						line.setLayoutParams(llp); 
						line.setBackgroundColor(getResources().getColor(R.color.black));
						searchItemsTable.addView(line);
							
					
				    TextView[] productlabels = new TextView[size];
					ImageView[] imagesArray = new ImageView[size];
					
					// Each row list gets the image first and the name second, so the image cell is
					// added to the row before the text cell.
					for(int i=0; i< searchResultsList.size(); i++)//For images row
					{
						tableValuesList[i] =new ArrayList<Object>();
						tableValuesList[i].add(searchResultsList.get(i).getImage());
					}
				
				    for(int i=0; i< searchResultsList.size(); i++)//For names row
					{						
						tableValuesList[i].add(searchResultsList.get(i).getName());
					}
					
					int index=0;
					// index follows tableValuesList order, which matches searchResultsList, so
					// each view id is the product's position in that list.
					for (ArrayList<Object> mylist : tableValuesList) 
					{
						TableRow row1 = new TableRow(this);
						for (Object value : mylist) 
						{
							// An entry that is neither a String nor a Bitmap, null included, adds
							// no cell. A row whose image has not arrived yet shows only its text.
							if (value instanceof String) 
							{
								Log.e("SearchProductListActivity-fillTable", "fillTable mylist instanceof String");
								
								String valString = (String) value;
								//Add Rating
								String rating = searchResultsList.get(index).getRating();									
								// The rating bitmap from the compare screen is handed to
								// MyDrawableView, which paints it over the empty-stars image.
								Bitmap ratingBitmap = compareObj.getClipImage(rating);		
								
								MyDrawableView view = new MyDrawableView(this, ratingBitmap);
								productlabels[index] = (TextView)view;	
								
								String unit = searchResultsList.get(index).getUnit(); 
								String price = searchResultsList.get(index).getPrice(); 
								valString = "<b><font color='black'>" + valString + "</font>" + "<br>" + "<br>"
										+ "<font color='red'>Price: " + price
										+ " *</font>" + "<br>" + unit + "</b>"
										+ "<br>Rating : " + rating + "</b>";									
								productlabels[index].setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, 170));
								productlabels[index].setText(Html.fromHtml(valString), TextView.BufferType.SPANNABLE);
								productlabels[index].setPadding(10, 0, 100, 0);
								productlabels[index].setOnClickListener(this);
								productlabels[index].setId(index);
								row1.addView(productlabels[index]);
							} 
							else if (value instanceof Bitmap) 
							{
								Log.e("SearchProductListActivity-fillTable", "fillTable mylist instanceof Bitmap");
								Bitmap imageObj = (Bitmap) value;
								int h=90, w=90; // max size of image.
								// Every image is scaled to 90 by 90 pixels regardless of its
								// aspect ratio.
								Bitmap scaled = Bitmap.createScaledBitmap(imageObj, h, w, true);
								imagesArray[index] = new ImageView(this);
								imagesArray[index].setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, 170));  
								imagesArray[index].setImageBitmap(scaled);	   
								imagesArray[index].setOnClickListener(this);
								imagesArray[index].setId(index);								
								row1.addView(imagesArray[index]);
							}							
						}	
						searchItemsTable.addView(row1);
						//Adding a line
						View lineSeperator = new View(this);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, 1);
						lineSeperator.setLayoutParams(lp); 
						lineSeperator.setBackgroundColor(getResources().getColor(R.color.black));
						searchItemsTable.addView(lineSeperator);	
						index++;
					}
						
						//Adding show more products info
						if(searchProductCount > 24 && searchProductOffset*24 < searchProductCount){
							RelativeLayout relativeLayout = new RelativeLayout(this);
							RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 100);
							rlp1.addRule(RelativeLayout.BELOW, R.id.searchTable);
							relativeLayout.setLayoutParams(rlp1);
							RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(
						    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				            rlp2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);	
							showmoreImageView = new ImageView(this);							
				            showmoreImageView.setImageResource(R.drawable.loadmoreproducts);
				            showmoreImageView.setOnClickListener(this);
				            showmoreImageView.setId(showmoreImageView_id);
				            showmoreImageView.setLayoutParams(rlp2);
				            relativeLayout.addView(showmoreImageView);
						    searchTable_Layout.addView(relativeLayout);						    
						}
			  }
			sortBtn.setClickable(true);
			sortBtn.setEnabled(true);			
	 }
		// Pads the table to eight row heights. For example, 3 results add 5 blank rows of height
		// 100, and no results add 8. Blank rows get the click listener but no id.
		if (tableValuesList.length < 8) {
			for (int i = 0; i < 8 - tableValuesList.length; i++) {
				TableRow row1 = new TableRow(this);
				TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, 100);
				row1.setLayoutParams(tableRowParams);
				TextView productlabels1 = new TextView(this);
				productlabels1.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, 100));
				productlabels1.setText("");
				productlabels1.setOnClickListener(this);
				row1.addView(productlabels1);
				searchItemsTable.addView(row1);
				View lineSeperator = new View(this);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
				lineSeperator.setLayoutParams(lp);
				lineSeperator.setBackgroundColor(getResources().getColor(R.color.black));
				searchItemsTable.addView(lineSeperator);
			}
		}
		ScrollView scrollView = (ScrollView) this.findViewById(R.id.verticalscrollview);		
		scrollView.scrollTo(0, scrollView.getBottom());
		scrollView.pageScroll(233);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Switches the bar to its result layout: left cancel and sort are shown, right cancel and
	 * clear are hidden, and the field takes the remaining width. That width is viewWidth minus
	 * twice the right cancel width and the sort width; for example 720 - (2*80 + 100) = 460. The
	 * hidden buttons are INVISIBLE rather than GONE, so they still report their laid-out widths.
	 */
	public void changeLayoutParamsOfNavigationbar()
	{	
		Log.d("SearchProductListActivity - changeLayoutParamsOfNavigationbar", "in changeLayoutParamsOfNavigationbar");			        	
		leftCancelBtn.setVisibility(View.VISIBLE);
		sortBtn.setVisibility(View.VISIBLE);
		rightCancelBtn.setVisibility(View.INVISIBLE);
		searchFieldClearBtn.setVisibility(View.INVISIBLE);	
		int sortBtnWidth = sortBtn.getWidth();
		int rightCancelBtnWidth = rightCancelBtn.getWidth(); 
		Log.d("SearchProductListActivity - changeLayoutParamsOfNavigationbar", " sortBtnWidth is :"+sortBtnWidth);
		Log.d("SearchProductListActivity - changeLayoutParamsOfNavigationbar", " leftCancelBtnWidth is :"+rightCancelBtnWidth);
		
		int searchFiledWidth = viewWidth - (rightCancelBtnWidth *2 + sortBtnWidth);
		Log.d("SearchProductListActivity - changeLayoutParamsOfNavigationbar", " searchFiledWidth is :"+searchFiledWidth);
		RelativeLayout.LayoutParams searchFieldrlp = (RelativeLayout.LayoutParams) searchField.getLayoutParams();
		searchFieldrlp.width= searchFiledWidth;
		// The field is anchored right of the left cancel button, which takes the place of the
		// hidden right one.
		searchFieldrlp.addRule(RelativeLayout.RIGHT_OF , leftCancelBtn.getId());
		searchField.setLayoutParams(searchFieldrlp);
		leftCancelBtn.setVisibility(View.VISIBLE);			
		sortLabel.setVisibility(View.VISIBLE);	
	}
	
	/**
	 * Draws the recent-search screen from a list stored oldest first, showing it newest first. An
	 * empty list draws twelve rows with "No Results" on the second row and returns. Otherwise it
	 * draws a header row, one row per query, and then blank rows up to eight.
	 */
	public void fillTable(ArrayList<String> listofNamesForRecentSearch)
	{
   try{
	   isFromRecentlySearched = true;
	   Log.e("SearchProductListActivity-fillTableRecent", "fillTable - recent");
	   Log.e("SearchProductListActivity-fillTableRecent", "fillTable - listofNamesForRecentSearch are : " + listofNamesForRecentSearch);
		int size = listofNamesForRecentSearch.size();	
		searchItemsTable.removeAllViews();//clear old screen(search results)to display new screen(recent searches).
		searchTable_Layout.removeAllViews();
		searchTable_Layout.addView(searchItemsTable);
		if(size > 0)
				{
				   TextView productlabels[] = new TextView[size+1];	
				   //Displaying "recently searched items" string entity			
				   productlabels[0] = new TextView(this);
				   productlabels[0].setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, 70));
				   productlabels[0].setBackgroundColor(getResources().getColor(R.color.light_blue)); 
				   String string = "<b><font face='Helvetica-Bold' color='white' size='20'>Recent Searches</font></b>";
				   productlabels[0].setText(Html.fromHtml(string), TextView.BufferType.SPANNABLE);
				   productlabels[0].setPadding(10, 0, 0, 0);
				   searchItemsTable.addView(productlabels[0]);
				   View line = new View(this);
					LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 1);
					line.setLayoutParams(lpp); 
					line.setBackgroundColor(getResources().getColor(R.color.black));
					searchItemsTable.addView(line);
					//End of displaying recently searched string				
					
					int index =0;
					for(int i = listofNamesForRecentSearch.size()-1;i>=0;i--)//for NAMES
					{
					 TableRow row1 = new TableRow(this);
					 productlabels[index] = new TextView(this);
					 productlabels[index].setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, 70));
					 productlabels[index].setText(Html.fromHtml("<b>"+listofNamesForRecentSearch.get(i).toString()+"</b>"), TextView.BufferType.SPANNABLE);
					 productlabels[index].setId(index);
					 productlabels[index].setTextColor(getResources().getColor(R.color.black));
					 productlabels[index].setOnClickListener(this);
					 productlabels[index].setPadding(10, 0, 0, 0);
					 row1.addView(productlabels[index]);
					 searchItemsTable.addView(row1);
					 
			        	View lineSeperator = new View(this);
			  			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
			  				LayoutParams.MATCH_PARENT, 1);
			  			lineSeperator.setLayoutParams(lp); 
			  			lineSeperator.setBackgroundColor(getResources().getColor(R.color.black));
			  			searchItemsTable.addView(lineSeperator);

					 index++;
					}					
				}
				else
				{
					TextView productlabel[] = new TextView[12];
					for(int i = 0; i < productlabel.length; i++)
					{
						TableRow row1 = new TableRow(this);	
						productlabel[i] = new TextView(this);
						productlabel[i].setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, 70));
						if(i == 1)
						{
							String str = "<b><font face='Helvetica-Bold' size='20'>No Results</font></b>";
							productlabel[i].setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
							productlabel[i].setText(Html.fromHtml(str).toString(), TextView.BufferType.SPANNABLE);
							searchItemsTable.addView(productlabel[i]);
						}else{
							productlabel[i].setText("");
							row1.addView(productlabel[i]);
							searchItemsTable.addView(row1);
						}
						View line = new View(this);
						LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 1);
						line.setLayoutParams(lpp); 
						line.setBackgroundColor(getResources().getColor(R.color.black));
						searchItemsTable.addView(line);
					}			
					return;
				}
				// Example: 2 stored queries add 6 blank rows of height 70.
				if(size > 0){
					if(size < 8){
						for(int i=0; i<(8-size); i++){									
								TableRow row1 = new TableRow(this);
								TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, 70);
								row1.setLayoutParams(tableRowParams);
								TextView productlabels1 = new TextView(this);
								productlabels1.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, 70));  
								productlabels1.setText("");
								productlabels1.setOnClickListener(this);
								row1.addView(productlabels1);
								searchItemsTable.addView(row1);	
								View lineSeperator = new View(this);
								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, 1);
								lineSeperator.setLayoutParams(lp); 
								lineSeperator.setBackgroundColor(getResources().getColor(R.color.black));
								searchItemsTable.addView(lineSeperator);
							}	
						}
			         }
						    
   } catch (Exception e) {
			e.printStackTrace();
		}
	} 
	
	/**
	 * Stores the value in the app data store under "recentlySearchedItems", keeping at most two
	 * entries, oldest first. A value already present leaves the list unchanged, though the store
	 * is still written. When the array holds two or more entries, only the element at position 1
	 * is kept before appending, so ["a","b"] plus "c" becomes ["b","c"].
	 */
	public void saveRecentlySearchedItems(String productId) {
		try{
			Log.e("SearchProductListActivity - saveRecentlyViewedDetails ", "saveRecentlyViewedDetails");
			JSONObject currentAppDataStore = appObj.getAppDataStore();
			JSONArray recentlyViewedArray;
			if (currentAppDataStore.has("recentlySearchedItems")) {
				recentlyViewedArray = currentAppDataStore
						.getJSONArray("recentlySearchedItems");
			} else {
				recentlyViewedArray = new JSONArray();
			}
			Log.e("SearchProductListActivity - saveRecentlyViewedDetails ","........current recently searched array - "+ recentlyViewedArray);
			boolean addToList = true;
			// Every stored element is compared, so a match anywhere in the array blocks the add.
			for (int i = 0; i < recentlyViewedArray.length(); i++) {
				if (recentlyViewedArray.get(i).equals(productId)) {
					addToList = false;
				}
			}
			if (addToList) {
				if (recentlyViewedArray.length() >= 2) {
					JSONArray recentlyViewedArray_New = new JSONArray();
					for (int i = 1; i < 2; i++) {
						recentlyViewedArray_New.put(recentlyViewedArray.get(i));
					}
					recentlyViewedArray = recentlyViewedArray_New;
					Log.e("ProductCompareActivity - saveRecentlyViewedDetails ", "........recently viewed list length >= 5. Removed first one. the new list - "+ recentlyViewedArray);
				}
				recentlyViewedArray.put(productId);
				Log.e("ProductCompareActivity - saveRecentlyViewedDetails ","........added product id to list - " + productId);
			} else {
				Log.e("ProductCompareActivity - saveRecentlyViewedDetails ", "........product id not added to list as it is present already - "+ productId);
			}
			// The write-back happens on every call, whether or not the list changed.
			currentAppDataStore.put("recentlySearchedItems", recentlyViewedArray);
			Log.e("ProductCompareActivity - saveRecentlyViewedDetails ","........saving to appdatastore - " + recentlyViewedArray);
			appObj.writeAppDataStoreToStore();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns stored queries oldest first. The list is empty when the key is missing, and if
	 * reading fails it holds only the entries read before the failure.
	 */
	public ArrayList<String> retriveSearchedItemsFromAppDataStore() {
		Log.e("ProductCompareActivity - retriveSearchedItemsFromAppDataStore ", "retriveSearchedItemsFromAppDataStore");
		ArrayList<String> productIdList = new ArrayList<String>();
		JSONObject currentAppDataStore = appObj.getAppDataStore();
		JSONArray recentlyViewedArray = null;
		try {
				if (currentAppDataStore.has("recentlySearchedItems")) {
					recentlyViewedArray = currentAppDataStore.getJSONArray("recentlySearchedItems");					
				}
				if (recentlyViewedArray != null) {
					for (int i = 0; i < recentlyViewedArray.length(); i++) {
						productIdList.add(recentlyViewedArray.getString(i));						
					}
				}	
		} catch(Exception e){
			e.printStackTrace();
		}
		Log.e("ProductCompareActivity - retriveSearchedItemsFromAppDataStore ", "productIdList is:"+productIdList);		
		return productIdList;
	}
	
	/**
	 * Decodes the nostars drawable and writes it as a PNG named nostars.PNG at the root of
	 * external storage. The quality argument has no effect for PNG. Errors are only printed.
	 */
	public void saveImageIntoExternalStorage()
	{
		String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
		File file = new File(extStorageDirectory, "nostars.PNG");
		OutputStream outStream = null;
		Bitmap ratingBitmap = null;
		try {
		    outStream = new FileOutputStream(file);			    
		    ratingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nostars);
		    ratingBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
		    outStream.flush();
		    outStream.close();
		} catch(Exception e) {
		    e.printStackTrace();
		}
	}
	
	/**
	 * Sends one page request. It shows the progress dialog, blocks touches, shows the gray
	 * overlay, and builds the URL from searchUrl with the current sort and page appended.
	 * getScanDataUrl receives the tab config, currentSearchValue and the name of the response
	 * handler below.
	 */
	public void startSearch()
	{
		Log.d("SearchProductListActivity-getSearchVaule", "getSearchValue . this.searchUrl - " + searchUrl);
		barProgressDialog = ProgressDialog.show(SearchProductListActivity.this, "", "Loading, Please wait...");
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, 
		WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		grayActivity.setVisibility(View.VISIBLE);	
		try{
		String url = searchUrl;
		// Example: sort code 2 on page 3 appends "&sort=2&offset=3".
		String newSort = "&sort=" + sortProductType;
		url += newSort;
		String newOffset = "&offset=" + searchProductOffset;
		url += newOffset;		
		Log.e("SearchProductListActivity-getSearchVaule", "new url - " + url);		
		Utilities.getScanDataUrl(this, appObj, tabJsonScan, currentSearchValue, "gotHttpResponseForSearch", url);
		}catch(Exception e){
			e.printStackTrace();
		}		
	}
	
	/**
	 * Parses the wrapper's "response" string as JSON. It reads properties.state.productcount into
	 * searchProductCount and children.products into an array, and passes a non-empty array to
	 * searchProducts. A nonzero responseCode, or a missing response, children or products, marks
	 * an error and shows the alert. An empty but otherwise valid product list also shows the
	 * alert. A parse failure, such as a non-numeric productcount, shows the alert from the catch
	 * block.
	 */
	@SuppressWarnings({ "null", "unused" })
		public void gotHttpResponseForSearch(JSONObject responseObj) {
			Log.d("SearchProductListActivity-gotHttpResponseForSearch", "SearchProductListActivity-gotHttpResponseForSearch"+ responseObj);
			searchProductCount = 0;
			try {
				JSONObject responseStrObj = null;
				JSONObject childrenJson = null;
				JSONArray productsArray = null;
				JSONObject productsObj = null;
				boolean isErrorResponse = false;
				if (responseObj.has("responseCode")) {
					int responseStr = responseObj.getInt("responseCode");
					if (responseStr != 0) {
						isErrorResponse = true;
						Log.d("SearchProductListActivity-gotHttpResponseForSearch","error response");
					}
				}
				if (responseObj.has("response")) {
					String responseStr = responseObj.getString("response");
					responseStrObj = new JSONObject(responseStr);
				} else {
					isErrorResponse = true;
					Log.d("SearchProductListActivity-gotHttpResponseForSearch","isErrorResponse is:" + isErrorResponse);
				}
				if(responseStrObj != null && responseStrObj.has("properties")){
					
					JSONObject propertiesJSON = responseStrObj.getJSONObject("properties");							
					Log.d("SearchProductListActivity-gotHttpResponseForSearch",".........call from gotHttpResponse properties is : "+ childrenJson);
					if(propertiesJSON != null && propertiesJSON.has("state")){
						JSONObject stateJSON = propertiesJSON.getJSONObject("state");						
						Log.d("SearchProductListActivity-gotHttpResponseForSearch","..........state json is : "+ stateJSON.toString());
						if (stateJSON != null && stateJSON.has("productcount")) {
							String prdCount = stateJSON.getString("productcount");
							Log.d("SearchProductListActivity-gotHttpResponseForSearch","..........product count is : " + prdCount);
							if(prdCount != null){
								searchProductCount = Integer.parseInt(prdCount);
							}
						}	
					}
				}
				if(responseStrObj != null && responseStrObj.has("children")){
					childrenJson = responseStrObj.getJSONObject("children");							
					Log.d("SearchProductListActivity-gotHttpResponseForSearch","call from gotHttpResponse childrenjson is:"+ childrenJson);
				}else {
					isErrorResponse = true;
					Log.d("SearchProductListActivity-gotHttpResponseForSearch","isErrorResponse is:" + isErrorResponse);
				}
				if (childrenJson != null && childrenJson.has("products")) {					
					productsArray = childrenJson.getJSONArray("products");
					Log.d("SearchProductListActivity-gotHttpResponseForSearch","productsArray is:" + productsArray.toString());
				} else {  
					isErrorResponse = true;
					Log.d("SearchProductListActivity-gotHttpResponseForSearch","isErrorResponse is:" + isErrorResponse);
				}
				if (isErrorResponse) {
					Log.d("SearchProductListActivity-gotHttpResponseForSearch","displayAlertForSearch");
					displayAlertForSearch();
				}
				
				// When products are present they are still parsed and shown, even after an error
				// alert.
				if (productsArray != null && productsArray.length() > 0) {
					productsObj = productsArray.getJSONObject(0);
					searchProducts(productsArray);
					Log.d("SearchProductListActivity-gotHttpResponseForSearch","productsObj is:" + productsObj.toString());
				} else if (!isErrorResponse) {
					displayAlertForSearch();
				}
				if (productsObj != null && productsObj.has("identifier")) {
					String productId = productsObj.getString("identifier");
					Log.d("SearchProductListActivity-gotHttpResponseForSearch","gotHttpResponseForSearch productId is:" + productId);
				}
			} catch (Exception e) {
				displayAlertForSearch();
				e.printStackTrace();
			}
			
	}
	
	/**
	 * Parses one page of products, appends each to searchResultsList, and then starts the image
	 * task for this page's URLs. fillTable runs first, so the table shows the products already
	 * loaded while this page is parsed. A product without "properties" still has its image URL
	 * queued but is not added to searchResultsList. Any failure shows the error alert.
	 */
	public void searchProducts(JSONArray productsArray)
	{		
		try{
			Log.e("SearchProductListActivity-searchProducts", "searchProducts");
			// Cleared for each page, so the URLs here line up with the images returned to
			// backFromAsyncTaskForSearch.
			if(searchImageUrl.size()>0){
				searchImageUrl.clear();
				searchImageOwners.clear();
			}			
			fillTable();
			JSONObject responseObj = new JSONObject();	
			for (int i = 0; i < productsArray.length(); i++) {
				JSONObject productsObj = productsArray.getJSONObject(i);
				ProductSearchResults searchresultsObj = new ProductSearchResults();
				// Product and URL are recorded together here, so searchImageOwners and
				// searchImageUrl keep the same length and order.
				if(productsObj != null && productsObj.has("image")){
					String imageUrl = productsObj.getString("image");
					searchImageUrl.add(imageUrl);		
					searchresultsObj.setImageUrl(imageUrl);
					searchImageOwners.add(searchresultsObj);
				}
				JSONObject propertiesObj = null;
				JSONObject buyinfoObj = null;
				JSONObject pricingObj = null;
				JSONArray priceArray = null;
				String rating = null;
				if(productsObj != null && productsObj.has("properties")){
					propertiesObj = productsObj.getJSONObject("properties");
					String Unit;
					if(propertiesObj.has("reviewrating")){
						JSONObject reviewRatingObj = propertiesObj.getJSONObject( "reviewrating");
						rating = reviewRatingObj.getString("rating");
						searchresultsObj.setRating(rating);
						responseObj.put("Customer Rating", rating);
					}
					if(propertiesObj.has("iteminfo")){
						JSONObject itemInfoObj = propertiesObj.getJSONObject( "iteminfo");
						if(itemInfoObj.has("manufacturerpartnumber")){
							String model = itemInfoObj.getString("manufacturerpartnumber");
							responseObj.put("Model", model);
							searchresultsObj.setModel(model);
						}
						if(itemInfoObj.has("specifications")){
							// Specification parsing has its own try, so a bad entry stops only the
							// remaining specifications, not the product.
							try{
								JSONArray specifications = itemInfoObj.getJSONArray("specifications");
								for(int j=0;j<specifications.length();j++){
									JSONObject specificationObj = specifications.getJSONObject(j); 
									if(specificationObj.has("text") && specificationObj.has("name")){
										String text = specificationObj.getString("text");
										String name = specificationObj.getString("name");
										Log.d("SearchProductListActivity-searchProducts",".........specification......" + name + "........" + text);
										responseObj.put(name, text);
									}
								}
							}catch(Exception e){
								e.printStackTrace();
							}
						}
					}
					if(propertiesObj.has("buyinfo")){
						buyinfoObj = propertiesObj.getJSONObject( "buyinfo");						
						Log.d("SearchProductListActivity-searchProducts","productsObj is:" + productsObj.toString());						
					}
					if(buyinfoObj != null && buyinfoObj.has("pricing")){
						pricingObj = buyinfoObj.getJSONObject("pricing");
						Log.d("SearchProductListActivity-searchProducts","buyinfoObj is:" + buyinfoObj.toString());
					}
					// The unit is read only when a prices array exists. getString throws if
					// unitofmeasure is missing, which ends the whole page in the outer catch.
					if(pricingObj != null && pricingObj.has("prices")){							
						Unit = pricingObj.getString("unitofmeasure");
						responseObj.put("Unit", Unit);
						searchresultsObj.setUnit(Unit);
						priceArray = pricingObj.getJSONArray("prices");
						Log.d("SearchProductListActivity-searchProducts","pricingObj is:" + pricingObj.toString());
					}
					if(priceArray != null && priceArray.length() > 0){
						JSONObject priceObj = priceArray.getJSONObject(0);
				        String price = priceObj.getString("value");	
				        // Only the first price entry is used. The product keeps the bare value,
				        // while the local JSON object gets a "$" prefix.
				        responseObj.put("Price", "$" + price);
				        searchresultsObj.setPrice(price);
				        Log.d("SearchProductListActivity-searchProducts","searchProducts price is:" + price);
					}
					if(productsObj.has("name")){
						String ProductName = productsObj.getString("name");
						// Names may carry HTML, and Html.fromHtml followed by toString keeps only
						// the text, so "A &amp; B" becomes "A & B".
						Spanned spanned = Html.fromHtml(ProductName);
						searchresultsObj.setName(spanned.toString());
						responseObj.put("Product Name", spanned.toString());
						Log.d("SearchProductListActivity-searchProducts","searchProducts ProductName is:" + ProductName);
					}
					if(productsObj.has("identifier")){
						String productId = productsObj.getString("identifier");
						Log.d("SearchProductListActivity-gotHttpResponse","searchProducts productId is:" + productId);
						responseObj.put("Item Number", productId);
						searchresultsObj.setProductId(productId);
					}
					searchResultsList.add(searchresultsObj);
					Log.e("SearchProductListActivity-searchProducts", "............. Object added to arraylist........ " + searchresultsObj.toString());
				}																
			}
				// The image task gets the whole URL list for this page, and its bitmaps come back
				// in backFromAsyncTaskForSearch.
				Utilities1.SearchImageTask searchImageTask = new Utilities1.SearchImageTask(SearchProductListActivity.this);
				searchImageTask.execute(searchImageUrl);
		}catch(Exception e){
			e.printStackTrace();
			displayAlertForSearch();
		}
	}	
	
	//bitmap of image will be obtained here.
	
	public void backFromAsyncTaskForSearch(ArrayList<Bitmap> images) 
	{
		// With null, nothing below runs, so the progress dialog, gray overlay and touch block from
		// startSearch remain.
		if (images != null) {			
			// Images arrive for the current page only, in the order of its image URLs, so each
			// one goes to the product that supplied that URL.
			for(int i=0;i<images.size() && i<searchImageOwners.size();i++){
				// Bounding by both sizes keeps an image list of a different length from indexing
				// past either list.
				searchImageOwners.get(i).setImage(images.get(i));
			}						
			Log.e("SearchProductListActivity-backFromAsyncTaskForSearch", "..........search image is added from offset : " +(searchProductOffset*24));
			Log.e("SearchProductListActivity-backFromAsyncTaskForSearch", "..........total product objects in arraylist : " +(searchResultsList.size()));
			for(int i=0;i<searchResultsList.size();i++){
				Log.e("SearchProductListActivity-backFromAsyncTaskForSearch", "....." + searchResultsList.get(i).toString());
			}
			// The table is redrawn with images before the dialog and touch block are cleared. Then
			// the snapshot used for local sorting is refreshed.
			fillTable();
				barProgressDialog.dismiss();
				grayActivity.setVisibility(View.INVISIBLE);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			searchResultsList_final.clear();
			searchResultsList_final.addAll(searchResultsList);
		} 		
	}
	
	/**
	 * Shows a "no results" alert that touching outside cannot close. Its button undoes
	 * startSearch's dialog, overlay and touch block, and returns to the recent-search screen when
	 * nothing is loaded. The button calls barProgressDialog.dismiss, so startSearch must have run
	 * before the alert is shown.
	 */
	public void displayAlertForSearch() {
		Log.d("SearchProductListActivity-displayAlertForSearch","in displayAlertForSearch");
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setCanceledOnTouchOutside(false);
		TextView title = new TextView(this);
		title.setText("Error");
		title.setPadding(10, 10, 10, 10);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.WHITE);
		title.setTextSize(20);
		title.setGravity(Gravity.CENTER);
		alertDialog.setCustomTitle(title);
		TextView myMsg = new TextView(this);
		myMsg.setText("Sorry, no results found.");
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		alertDialog.setView(myMsg);
		alertDialog.setButton("ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				grayActivity.setVisibility(View.INVISIBLE);
				barProgressDialog.dismiss();
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
				if (searchResultsList.size() <= 0) {
					fillTable(retriveSearchedItemsFromAppDataStore());
				}
			}
		});
		alertDialog.show();
	}
	
	/**
	 * Builds a list dialog of the sort_list labels but does not show it; onClick shows it.
	 * Choosing item "which" sets the label to "Sort by:" plus that text, on one line cut with an
	 * ellipsis at the end, and passes "which" to sortSearchResults.
	 */
	public Dialog showSortOptionsWindow() {
		Log.e("SearchProductListActivity - showSortOptionsWindow",
				"showSortOptionsWindow");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select an Option");
		builder.setItems(R.array.sort_list, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String[] labelsArray = getResources().getStringArray(R.array.sort_list);
						String label = labelsArray[which];
						label = "Sort by:" + label;
						Log.d("SearchProductListActivity-onCreate","onCreate - sortBtn width is: "+sortBtn.getWidth());
						sortLabel.setText(label, TextView.BufferType.SPANNABLE);
						sortLabel.setSingleLine(true);
						sortLabel.setEllipsize(TextUtils.TruncateAt.END);
						sortSearchResults(which);					
					}
				});
		AlertDialog alert = builder.create();
		alert.setCanceledOnTouchOutside(false);
		return alert;
	}
	
	/**
	 * Reruns the current query from page 1 with a server sort when the choice differs from the one
	 * in use. Example: index 3 maps to server code 2, and if sortProductType is already 2 nothing
	 * is sent. Indices 0 and 1 both map to 0, so switching between them sends nothing.
	 */
	public void sortSearchResults(int index)
	{								
		Log.e("SearchProductListActivity- sortSearchResults","Product list count : " + searchResultsList.size() + " :: " + index);
		// The picked dialog index is shifted to the server's numbering, as in the switch below,
		// before it is compared with the stored value.
		if((index > 1 ? index - 1 : 0) != sortProductType){			
			switch(index){
				case _SORT_NONE_ :
				case _SORT_BEST_MATCH_ :
						index = 0;
						sortProductType = index;									
						break;
				// Example: index 2 becomes 1 and index 5 becomes 4.
				default:
						if (index > 1) {
							index = index - 1;
						}
						sortProductType = index;
				break;
			}
			// Results are cleared because the server returns the new ordering from the first page
			// on.
			setNewSearch(currentSearchValue);
			startSearch();
		} else {
			Log.e("SearchProductListActivity- sortSearchResults",".........NOT PROCEEDING WITH SORT, AS THE SORT OPTION SELECTED IS THE ONE CURRENTLY DISPLAYED");
		}
	}
	
	/**
	 * Reorders only the products already loaded, without a request, using the raw dialog positions
	 * 0..5; any other value does nothing. Positions 0 and 1 restore the snapshot from
	 * searchResultsList_final. The others sort in place with the comparators on
	 * ProductSearchResults. Each case then redraws the table.
	 */
	public void sortSearchResultsWithin(int index) 
	{
		switch (index) {
		case _SORT_NONE_:
		case _SORT_BEST_MATCH_:
			Log.e("SearchProductListActivity- sortSearchResults",
					"_SORT_NONE_,  _SORT_BEST_MATCH_: ");
			searchResultsList.clear();
			searchResultsList.addAll(searchResultsList_final);
			for (ProductSearchResults temp : searchResultsList) {
				Log.e("SearchProductListActivity- sortSearchResults",
						"_SORT_NONE_,  _SORT_BEST_MATCH_: : " + temp.getName());
			}
			fillTable();
			break;
		case _SORT_PRICE_ASCENDING_:
			Log.e("SearchProductListActivity- sortSearchResults",
					"_SORT_PRICE_ASCENDING_ : ");
			Collections.sort(searchResultsList,
					ProductSearchResults.priceComparatorAsc);
			for (ProductSearchResults temp : searchResultsList) {
				Log.e("SearchProductListActivity- sortSearchResults",
						"_SORT_PRICE_ASCENDING_ : " + temp.getPrice());
			}
			fillTable();
			break;
		case _SORT_PRICE_DESCENDING_:
			Log.e("SearchProductListActivity- sortSearchResults",
					"_SORT_PRICE_DESCENDING_ : ");
			Collections.sort(searchResultsList,
					ProductSearchResults.priceComparatorDesc);
			for (ProductSearchResults temp : searchResultsList) {
				Log.e("SearchProductListActivity- sortSearchResults",
						"_SORT_PRICE_DESCENDING_ : " + temp.getPrice());
			}
			fillTable();
			break;
		case _SORT_NAME_ASCENDING_:
			Log.e("SearchProductListActivity- sortSearchResults",
					"_SORT_NAME_ASCENDING_ : ");
			Collections.sort(searchResultsList,
					ProductSearchResults.nameComparatorAsc);
			for (ProductSearchResults temp : searchResultsList) {
				Log.e("SearchProductListActivity- sortSearchResults",
						"_SORT_NAME_ASCENDING_ : " + temp.getName());
			}
			fillTable();
			break;
		case _SORT_NAME_DESCENDING_:
			Log.e("SearchProductListActivity- sortSearchResults",
					"_SORT_NAME_DESCENDING_ : ");
			Collections.sort(searchResultsList,
					ProductSearchResults.nameComparatorDesc);
			for (ProductSearchResults temp : searchResultsList) {
				Log.e("SearchProductListActivity- sortSearchResults",
						"_SORT_NAME_DESCENDING_ : " + temp.getName());
			}
			fillTable();
			break;
		}
	}
	
	/**
	 * Text label for a result row that also paints star images on top of its text.
	 */
	@SuppressLint("DrawAllocation")
	class MyDrawableView extends TextView {
		Bitmap bitmap = null;
	    public MyDrawableView(Context context, Bitmap bitmap) {
	        super(context);
	        this.bitmap = bitmap;
	    }
	    /**
	     * Draws the empty-stars resource first and then the rating bitmap at the same spot, so the
	     * rating is painted over them. x is viewWidth minus the stars' width minus 200, for
	     * example 720 - (100 + 200) = 420, and y is 80. The resource is decoded again on every
	     * draw.
	     */
	    @Override
	    protected void onDraw(Canvas canvas) {
	        super.onDraw(canvas);
	        Paint paint = new Paint();
	        paint.setColor(Color.BLUE);
	        paint.setTextSize(12);
	        Bitmap nostarsBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nostars);
	        Log.e("SearchProductListActivity-onDraw","screen width is :"+viewWidth);
	        int width = nostarsBitmap.getWidth();
	        int xPosition =  viewWidth - (width+200);
	        canvas.drawBitmap(nostarsBitmap, xPosition, 80, paint);
	        canvas.drawBitmap(bitmap, xPosition, 80, paint);
	    }
	}
}
