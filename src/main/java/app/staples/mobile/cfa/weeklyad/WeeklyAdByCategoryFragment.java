/*
 * Shows a store's weekly ad as promotion pages or as a category list with a featured deal, with a
 * header for picking among regular and sneak-peek promotions. onCreateView wires the views, then
 * resolves the store in one of three ways: by storeId directly, by storeNo through
 * loadStoreWeeklyAd, or by a postal-code store lookup. Each of these leads to loadPromotions,
 * which chains into loadSneakPeekPromotions and then into the page loaders. The page loaders fill
 * itemsAdapter through loadPromotionPageListings, and the seek bar's range follows the page count.
 * promotionList, shownPromotions and remainingPromotions hold the promotion state shared by the
 * callbacks and the click handlers, and splitPromotions or onChildClick rebuild them.
 */
package app.staples.mobile.cfa.weeklyad;

import android.app.Fragment;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.creditcard.StoreLocatorFragment;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.DividerItemDecoration;
import app.staples.mobile.cfa.widget.PageType;

import com.squareup.picasso.Picasso;
import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.easyopen.api.EasyOpenApi;
import com.talterel.mobile.common.access.easyopen.model.ApiError;
import com.talterel.mobile.common.access.easyopen.model.weeklyad.Collection;
import com.talterel.mobile.common.access.easyopen.model.weeklyad.Content;
import com.talterel.mobile.common.access.easyopen.model.weeklyad.Data;
import com.talterel.mobile.common.access.easyopen.model.weeklyad.WeeklyAd;
import com.talterel.mobile.common.access.easyopen.util.WeeklyAdImageUrlHelper;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.common.shoplocal.api.ShopLocalApi;
import com.talterel.mobile.common.shoplocal.models.CategoryList;
import com.talterel.mobile.common.shoplocal.models.DealList;
import com.talterel.mobile.common.shoplocal.models.DealResults;
import com.talterel.mobile.common.shoplocal.models.PromotionPageCategoryList;
import com.talterel.mobile.common.shoplocal.models.PromotionPagesList;
import com.talterel.mobile.common.shoplocal.models.PromotionPagesResults;
import com.talterel.mobile.common.shoplocal.models.PromotionsList;
import com.talterel.mobile.common.shoplocal.models.PromotionsResults;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WeeklyAdByCategoryFragment extends Fragment
  implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SeekBar.OnSeekBarChangeListener
{
  /**
   * Static, so it outlives this fragment instance. It is set to true only when a list item is
   * tapped outside sneak-peek mode.
   */
  static boolean dealClicked;
  /**
   * Static, and overwritten from the "showPreferredStore" argument in onCreate. When it is true,
   * onCreateView keeps the storeNo passed in the arguments instead of the selected store's number.
   */
  public static boolean showPreferredStore = false;
  /**
   * Static. onCreate sets it from the "position" argument only when that value is zero or more,
   * and any promotion child click resets it to -1.
   */
  static int selectedPosition = -1;
  WeeklyAdAdapter itemsAdapter;
  /**
   * The last deal list fetched by loadDeals or loadSneakPeekDeals; one random entry from it fills
   * the deal card.
   */
  List<DealResults> dealResultsList;
  /**
   * The pages of the promotion now selected; the seek bar's maximum is its size minus one.
   */
  List<PromotionPagesResults> promotionPages;
  /**
   * Every promotion collected for the store, in arrival order: the first regular promotion, then
   * any sneak-peek promotions. splitPromotions and onChildClick rebuild the header and child lists
   * from this list.
   */
  List<PromotionsResults> promotionList;
  WeeklyAdCategoryAdapter categoryAdapter;
  RecyclerView recyclerView;
  LinearLayout backToTopLayout;
  String storeId;
  String storeNo;
  ShopLocalApi shopLocalApi;
  MainActivity activity;
  private RecyclerView.LayoutManager layoutManager;
  private CardView dealLayout;
  /**
   * True while the promotion pages are shown. The scroll listener checks it before showing
   * back-to-top.
   */
  boolean isListView = true;
  /**
   * Starts from the "sneakPeek" argument. The promotion loaders read it to choose which endpoint
   * they call, and child clicks switch it.
   */
  boolean isSneakPeek = false;
  /**
   * Chooses which adapter the recycler gets when data arrives: itemsAdapter when true,
   * categoryAdapter when false.
   */
  boolean isPromotionsView = true;
  TextView dealExpiry;
  TextView dealPricing;
  TextView dealTitle;
  ImageView dealImage;
  private ImageView listSwitch;
  private ImageView promotionsSwitch;
  TextView storeName;
  SeekBar seekBar;
  private LinearLayout seekbarLayout;
  private StoreInfo storeInfo;
  /**
   * Promotion code from the arguments. When it is not empty, it picks the promotion whose pages
   * load first and, in sneak-peek mode, the header promotion.
   */
  String promotionCode = "";
  private ImageView gotoHereSwitch;
  private Button dealViewAllButton;
  ExpandableListView expandableList;
  PromotionsExpandableAdapter expandableAdapter;
  /**
   * Holds the header promotion for the expandable list (the group). It has at most one entry.
   */
  List<PromotionsResults> shownPromotions;
  /**
   * Child rows of the expandable list: every promotion except the one in shownPromotions.
   */
  List<PromotionsResults> remainingPromotions;
  String city;
  /**
   * Index into the rebuilt promotion list that splitPromotions moves to the header in sneak-peek
   * mode. onChildClick also sets it.
   */
  int selectedPromotionIndex = 0;

  /**
   * Appends the store's sneak-peek promotions to promotionList after the regular one, refreshes
   * the header and child rows, and in sneak-peek mode loads the chosen promotion's pages.
   * loadPromotions calls it after its own result is in.
   */
  private void loadSneakPeekPromotions(String sneakPeek)
  {
    if (this.shopLocalApi != null)
      this.shopLocalApi.getSneakPeekPromotions(this.storeId, sneakPeek, new Callback<PromotionsList>()
      {
        public final void success(PromotionsList promotions, Response response)
        {
          try
          {
            // Sneak-peek results are added after any regular promotion already in the list, so the
            // regular one stays at index 0.
            if ((promotions.getPromotionsResultsList() != null) && (promotions.getPromotionsResultsList().size() > 0))
            {
              for (PromotionsResults promotion : promotions.getPromotionsResultsList())
                WeeklyAdByCategoryFragment.this.promotionList.add(promotion);
            }
            // A single promotion means there is nothing to expand: the group indicator is removed
            // and sneak-peek mode is dropped.
            if (WeeklyAdByCategoryFragment.this.promotionList.size() == 1)
            {
              WeeklyAdByCategoryFragment.this.expandableList.setGroupIndicator(null);
              // Sneak-peek mode was asked for, but no sneak-peek promotions came back, so the lone
              // regular promotion is shown instead.
              if ((WeeklyAdByCategoryFragment.this.isSneakPeek) && ((promotions.getPromotionsResultsList() == null) || (promotions.getPromotionsResultsList().size() == 0)))
                WeeklyAdByCategoryFragment.this.showLoneRegularPromotion();
              WeeklyAdByCategoryFragment.this.isSneakPeek = false;
            }
            else
            {
              // Looks up the theme's expandable-list style, then the groupIndicator drawable
              // inside that style, so the arrow comes back after a single-promotion state had
              // cleared it.
              TypedArray listStyleAttrs = WeeklyAdByCategoryFragment.this.activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.expandableListViewStyle });
              TypedArray indicatorAttrs = WeeklyAdByCategoryFragment.this.activity.getTheme().obtainStyledAttributes(listStyleAttrs.getResourceId(0, 0), new int[] { android.R.attr.groupIndicator });
              WeeklyAdByCategoryFragment.this.expandableList.setGroupIndicator(indicatorAttrs.getDrawable(0));
              // Both typed arrays are recycled after the drawable is read from them.
              indicatorAttrs.recycle();
              listStyleAttrs.recycle();
            }
            if ((promotions.getPromotionsResultsList() != null) && (promotions.getPromotionsResultsList().size() > 0))
            {
              // The header and child rows are rebuilt only when new sneak-peek promotions arrived;
              // otherwise they stay as loadPromotions left them.
              WeeklyAdByCategoryFragment.this.splitPromotions();
              WeeklyAdByCategoryFragment.this.expandableAdapter.setData(WeeklyAdByCategoryFragment.this.shownPromotions, WeeklyAdByCategoryFragment.this.remainingPromotions, 0);
              String firstPromotionCode = promotions.getPromotionsResultsList().get(0).getPromotionCode();
              // Outside sneak-peek mode, loadPromotions has already started the page load, so
              // pages are fetched here only for sneak peek. The requested promotionCode wins over
              // the first sneak-peek result.
              if (WeeklyAdByCategoryFragment.this.isSneakPeek)
              {
                if (!TextUtils.isEmpty(WeeklyAdByCategoryFragment.this.promotionCode))
                  WeeklyAdByCategoryFragment.this.loadSneakPeekPromotionPages(WeeklyAdByCategoryFragment.this.promotionCode, "Y");
                else
                  WeeklyAdByCategoryFragment.this.loadSneakPeekPromotionPages(firstPromotionCode, "Y");
              }
            }
          }
          catch (Exception e)
          {
            Crittercism.logHandledException(e);
          }
        }

        // When the sneak-peek call fails in sneak-peek mode and only the regular promotion is
        // known, the screen falls back to that promotion's pages.
        public final void failure(RetrofitError error)
        {
          Crittercism.logHandledException(error);
          if ((WeeklyAdByCategoryFragment.this.isSneakPeek) && (WeeklyAdByCategoryFragment.this.promotionList.size() == 1))
            WeeklyAdByCategoryFragment.this.showLoneRegularPromotion();
        }
      });
  }

  /**
   * Fetches the store's regular promotions and keeps only the first one in promotionList. It fills
   * the header, then starts the sneak-peek fetch and, outside sneak-peek mode, the page load for
   * promotionCode or for the first promotion.
   */
  private void loadPromotions()
  {
    if (this.shopLocalApi != null)
      this.shopLocalApi.getPromotions(this.storeId, new Callback<PromotionsList>()
      {
        public final void success(PromotionsList promotions, Response response)
        {
          try
          {
            // Only the first regular promotion is kept; later results are ignored.
            if ((promotions.getPromotionsResultsList() != null) && (promotions.getPromotionsResultsList().size() > 0))
              WeeklyAdByCategoryFragment.this.promotionList.add(promotions.getPromotionsResultsList().get(0));
            // This runs even when no promotion came back. With an empty list outside sneak-peek
            // mode, the get(0) in splitPromotions throws, the catch logs it, and the steps after
            // it are skipped.
            WeeklyAdByCategoryFragment.this.splitPromotions();
            WeeklyAdByCategoryFragment.this.expandableAdapter.setData(WeeklyAdByCategoryFragment.this.shownPromotions, WeeklyAdByCategoryFragment.this.remainingPromotions, 0);
            if (WeeklyAdByCategoryFragment.this.promotionList.size() == 1)
            {
              WeeklyAdByCategoryFragment.this.expandableList.setGroupIndicator(null);
            }
            else
            {
              TypedArray listStyleAttrs = WeeklyAdByCategoryFragment.this.activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.expandableListViewStyle });
              TypedArray indicatorAttrs = WeeklyAdByCategoryFragment.this.activity.getTheme().obtainStyledAttributes(listStyleAttrs.getResourceId(0, 0), new int[] { android.R.attr.groupIndicator });
              WeeklyAdByCategoryFragment.this.expandableList.setGroupIndicator(indicatorAttrs.getDrawable(0));
              indicatorAttrs.recycle();
              listStyleAttrs.recycle();
            }
            // The sneak-peek fetch starts only after the regular promotion is stored, so
            // sneak-peek results land after it in promotionList.
            WeeklyAdByCategoryFragment.this.loadSneakPeekPromotions("Y");
            String firstPromotionCode = promotions.getPromotionsResultsList().get(0).getPromotionCode();
            // In sneak-peek mode, loadSneakPeekPromotions loads the pages instead, once its
            // results arrive.
            if (!WeeklyAdByCategoryFragment.this.isSneakPeek)
            {
              if (!TextUtils.isEmpty(WeeklyAdByCategoryFragment.this.promotionCode))
                WeeklyAdByCategoryFragment.this.loadPromotionPages(WeeklyAdByCategoryFragment.this.promotionCode);
              else
                WeeklyAdByCategoryFragment.this.loadPromotionPages(firstPromotionCode);
            }
          }
          catch (Exception e)
          {
            Crittercism.logHandledException(e);
          }
        }

        public final void failure(RetrofitError error)
        {
          Crittercism.logHandledException(error);
        }
      });
  }

  // Moves the selected promotion into the group header and keeps the others as children
  private void splitPromotions()
  {
    // Set only when promotionCode matches a promotion in the list.
    boolean found = false;
    this.remainingPromotions.clear();
    this.shownPromotions.clear();
    // The child list starts as a full copy of promotionList; one entry is then moved out into the
    // header.
    for (int i = 0; i < this.promotionList.size(); i++)
      this.remainingPromotions.add(this.promotionList.get(i));
    if (this.isSneakPeek)
    {
      // In sneak-peek mode with only one promotion, nothing moves to the header: shownPromotions
      // stays empty and the single promotion stays a child.
      if (this.remainingPromotions.size() > 1)
      {
        if (!TextUtils.isEmpty(this.promotionCode))
        {
          // Example: promotionList [A, B, C] with promotionCode equal to C's code (case ignored)
          // gives index 2, so the header is [C] and the children are [A, B].
          for (int k = 0; k < this.promotionList.size(); k++)
          {
            if (this.promotionCode.equalsIgnoreCase(this.remainingPromotions.get(k).getPromotionCode()))
            {
              this.selectedPromotionIndex = k;
              found = true;
              break;
            }
          }
          // With no match, the expandable list is hidden, and the index left from an earlier
          // selection (0 at first) still picks the header.
          if (!found)
            this.expandableList.setVisibility(View.GONE);
        }
        this.shownPromotions.add(this.remainingPromotions.get(this.selectedPromotionIndex));
        this.remainingPromotions.remove(this.selectedPromotionIndex);
      }
    }
    else
    {
      // Outside sneak-peek mode, the first promotion, which is the regular one, always becomes the
      // header.
      this.shownPromotions.add(this.remainingPromotions.get(0));
      this.remainingPromotions.remove(0);
    }
  }

  // Shows the lone regular promotion in the header and loads its pages outside sneak-peek mode
  private void showLoneRegularPromotion()
  {
    // Cleared before splitPromotions so the split takes the non-sneak-peek branch and puts
    // promotion 0 in the header.
    this.isSneakPeek = false;
    this.expandableList.setGroupIndicator(null);
    splitPromotions();
    this.expandableAdapter.setData(this.shownPromotions, this.remainingPromotions, 0);
    loadPromotionPages(this.promotionList.get(0).getPromotionCode());
  }

  /**
   * Reads the fragment arguments. It sets only storeNo, storeId, isSneakPeek, promotionCode and
   * the static showPreferredStore and selectedPosition; no network call starts here.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    // Static flag on the adapter, set so a newly created screen sets up its header again.
    WeeklyAdAdapter.needsSetup = true;
    // The API client is taken before super.onCreate, so it is already set when onCreateView starts
    // a load.
    this.shopLocalApi = Access.getInstance().getShopLocalAPi();
    super.onCreate(savedInstanceState);
    this.activity = ((MainActivity)getActivity());
    Bundle args = getArguments();
    if (args != null)
    {
      this.storeNo = args.getString("storeNo");
      this.storeId = args.getString("storeId");
      this.isSneakPeek = args.getBoolean("sneakPeek");
      int position = args.getInt("position");
      this.promotionCode = args.getString("promotionCode");
      showPreferredStore = args.getBoolean("showPreferredStore");
      // A negative position leaves the earlier static selectedPosition as it was.
      if (position >= 0)
        selectedPosition = position;
    }
  }

  /**
   * Each resume takes list and promotions view state from the view switch that is shown.
   */
  public void onResume()
  {
    super.onResume();
    // A visible promotions switch means the category view is active, so both flags become false.
    // When the views do not exist yet, both default to true.
    this.isPromotionsView = (this.promotionsSwitch == null) || (this.promotionsSwitch.getVisibility() != View.VISIBLE);
    this.isListView = this.isPromotionsView;
    ActionBar.getInstance().setConfig(PageType.WEEKLYAD);
    ActionBar.getInstance().setVisibility(View.VISIBLE);
    Tracker.getInstance().trackStateForWeeklyAdClass();
  }

  /**
   * Inflates the layout, binds the views and click listeners, and builds the adapters. It then
   * starts exactly one store-resolution path, each of which ends in loadPromotions.
   */
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Crittercism.leaveBreadcrumb("WeeklyAdByCategoryFragment:onCreateView(): Displaying the Weekly Ad by Promotions screen.");
    AnalyticsTracker.getInstance();
    AnalyticsTracker.trackScreen(this.activity.getResources().getString(R.string.weekly_ad_by_promotions_screen));
    // Unless showPreferredStore is set, the selected store's number replaces any storeNo from the
    // arguments.
    this.storeInfo = StoreManager.getInstance(this.activity).selectedStore;
    if ((this.storeInfo != null) && (!showPreferredStore))
      this.storeNo = this.storeInfo.storeNumber;
    View view = inflater.inflate(R.layout.fragment_weekly_ad, container, false);
    this.dealLayout = ((CardView)view.findViewById(R.id.deal_layout));
    this.dealImage = ((ImageView)view.findViewById(R.id.dealImage));
    this.dealTitle = ((TextView)view.findViewById(R.id.dealTitle));
    this.dealPricing = ((TextView)view.findViewById(R.id.dealPricing));
    this.dealExpiry = ((TextView)view.findViewById(R.id.dealExpiry));
    this.gotoHereSwitch = ((ImageView)view.findViewById(R.id.goto_here_switch));
    this.listSwitch = ((ImageView)view.findViewById(R.id.list_switch));
    this.promotionsSwitch = ((ImageView)view.findViewById(R.id.promotions_switch));
    this.storeName = ((TextView)view.findViewById(R.id.store_name));
    this.dealViewAllButton = ((Button)view.findViewById(R.id.dealViewAll));
    this.seekbarLayout = ((LinearLayout)view.findViewById(R.id.seekbar_layout));
    this.backToTopLayout = ((LinearLayout)view.findViewById(R.id.backtotop));
    this.promotionsSwitch.setOnClickListener(this);
    this.listSwitch.setOnClickListener(this);
    this.gotoHereSwitch.setOnClickListener(this);
    this.dealViewAllButton.setOnClickListener(this);
    this.backToTopLayout.setOnClickListener(this);
    this.recyclerView = ((RecyclerView)view.findViewById(R.id.weekly_ad_category_items));
    // The recycler starts with no adapter; one of the load callbacks sets it.
    this.recyclerView.setHasFixedSize(true);
    this.layoutManager = new LinearLayoutManager(this.activity);
    this.recyclerView.setLayoutManager(this.layoutManager);
    this.recyclerView.addItemDecoration(new DividerItemDecoration(this.activity));
    this.expandableList = ((ExpandableListView)view.findViewById(R.id.expanableListView));
    // New empty lists are created on each view creation, and the adapter keeps references to the
    // two display lists that splitPromotions and onChildClick change in place.
    this.shownPromotions = new ArrayList();
    this.remainingPromotions = new ArrayList();
    this.promotionList = new ArrayList();
    this.expandableAdapter = new PromotionsExpandableAdapter(this.activity, this.shownPromotions, this.remainingPromotions);
    this.expandableList.setAdapter(this.expandableAdapter);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int screenWidth = displayMetrics.widthPixels;
    // setIndicatorBoundsRelative exists only from API 18 on. Both calls put the arrow between 35dp
    // and 5dp from the right edge. Example: a width of 1080 at density 2 gives bounds 1010 to
    // 1070.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
      this.expandableList.setIndicatorBounds(screenWidth - dpToPx(35.0F), screenWidth - dpToPx(5.0F));
    else
      this.expandableList.setIndicatorBoundsRelative(screenWidth - dpToPx(35.0F), screenWidth - dpToPx(5.0F));
    if ((this.promotionList != null) && (this.promotionList.size() == 1))
    {
      this.expandableList.setGroupIndicator(null);
      this.isSneakPeek = false;
    }
    this.expandableList.setOnGroupClickListener(this);
    this.expandableList.setOnChildClickListener(this);
    this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
    {
      // A downward scroll (dy above 0) in list view shows back-to-top and collapses the promotion
      // header group. Any other scroll hides back-to-top once the layout manager's findFirstVisibleItemPosition() returns 0.
      public final void onScrolled(RecyclerView recycler, int dx, int dy)
      {
        super.onScrolled(recycler, dx, dy);
        if (dy > 0)
        {
          // Back-to-top appears only after scrolling down past the second row, and only in the
          // promotion pages view.
          if ((WeeklyAdByCategoryFragment.this.isListView) && (((LinearLayoutManager)recycler.getLayoutManager()).findFirstVisibleItemPosition() > 1))
          {
            WeeklyAdByCategoryFragment.this.backToTopLayout.setVisibility(View.VISIBLE);
            WeeklyAdByCategoryFragment.this.expandableList.collapseGroup(0);
          }
        }
        else if (((LinearLayoutManager)recycler.getLayoutManager()).findFirstVisibleItemPosition() == 0)
          WeeklyAdByCategoryFragment.this.backToTopLayout.setVisibility(View.GONE);
      }
    });
    // Built now but attached only when categories load in the category view.
    this.categoryAdapter = new WeeklyAdCategoryAdapter(this.activity);
    this.dealLayout.setVisibility(View.GONE);
    this.promotionsSwitch.setVisibility(View.GONE);
    // Starts in the promotion pages view: the deal card and the promotions switch are hidden, and
    // the seek bar is shown.
    this.seekbarLayout.setVisibility(View.VISIBLE);
    this.seekBar = ((SeekBar)view.findViewById(R.id.seekBar));
    this.seekBar.setOnSeekBarChangeListener(this);
    // The range is zero until a promotion page list sets it to the page count minus one.
    this.seekBar.setMax(0);
    this.itemsAdapter = new WeeklyAdAdapter(this.activity, this.seekBar);
    // List item taps and action taps inside the adapter come back to onClick here.
    this.itemsAdapter.itemClickListener = this;
    // A storeId without a storeNo loads its promotions directly, as loadStoreWeeklyAd needs a
    // storeNo. Otherwise the store is resolved by storeNo, then by a store lookup by postal code.
    if ((!TextUtils.isEmpty(this.storeId)) && (TextUtils.isEmpty(this.storeNo)))
    {
      this.categoryAdapter.storeId = this.storeId;
      this.itemsAdapter.storeId = this.storeId;
      this.itemsAdapter.shopLocalApi = this.shopLocalApi;
      loadPromotions();
    }
    else if (!TextUtils.isEmpty(this.storeNo))
    {
      loadStoreWeeklyAd();
    }
    else
    {
      // The stored postal code feeds a store-locator query, and StoreLookupCallback is given this
      // fragment.
      String postalCode = StoreManager.getInstance(this.activity).postalCode;
      if (!TextUtils.isEmpty(postalCode))
      {
        try
        {
          Access.getInstance().getChapiAPI(true).getStoreLocator(postalCode, true, true, "10", this.activity.radius, "0", new StoreLookupCallback(this));
        }
        catch (Exception e)
        {
          Crittercism.logHandledException(e);
          // A failure to start the lookup is reported as the weekly ad being unavailable.
          if (this.activity != null)
            this.activity.showMessage(R.string.weekly_ad_store_not_available, false);
        }
      }
      else
      {
        // With no storeNo and no postal code, loadStoreWeeklyAd still runs; an empty storeNo fails
        // to parse and uses the default store number.
        loadStoreWeeklyAd();
      }
    }
    return view;
  }

  /**
   * Fetches the store's regular deals and fills the deal card with one chosen at random.
   */
  private void loadDeals()
  {
    if (this.shopLocalApi != null)
      this.shopLocalApi.getDeals(this.storeId, new Callback<DealList>()
      {
        public final void success(DealList dealList, Response response)
        {
          try
          {
            WeeklyAdByCategoryFragment.this.dealResultsList = dealList.getDealResultsList();
            // Picks a random index in range. Example: 5 deals and a random value of 0.73 give
            // (int) 3.65 = 3. With no deals, get(0) throws and the catch logs it.
            int index = (int)(Math.random() * WeeklyAdByCategoryFragment.this.dealResultsList.size());
            DealResults dealResults = WeeklyAdByCategoryFragment.this.dealResultsList.get(index);
            Picasso.with(WeeklyAdByCategoryFragment.this.activity).load(dealResults.getImageLocation()).into(WeeklyAdByCategoryFragment.this.dealImage, null);
            WeeklyAdByCategoryFragment.this.dealTitle.setText(dealResults.getTitle());
            WeeklyAdByCategoryFragment.this.dealPricing.setText(dealResults.getDeal());
            // Keeps the text before the first space of each sale date string. A string with no
            // space makes substring throw, and the catch logs it.
            String startDate = dealResults.getSaleStartDateString().substring(0, dealResults.getSaleStartDateString().indexOf(" "));
            String endDate = dealResults.getSaleEndDateString().substring(0, dealResults.getSaleEndDateString().indexOf(" "));
            TextView expiryView = WeeklyAdByCategoryFragment.this.dealExpiry;
            String format = WeeklyAdByCategoryFragment.this.activity.getResources().getString(R.string.deal_valid_date);
            Object[] formatArgs = new Object[2];
            formatArgs[0] = startDate;
            formatArgs[1] = endDate;
            expiryView.setText(String.format(format, formatArgs));
            return;
          }
          catch (Exception e)
          {
            Crittercism.logHandledException(e);
          }
        }

        public final void failure(RetrofitError error)
        {
          Crittercism.logHandledException(error);
        }
      });
  }

  /**
   * Same as loadDeals, but uses the sneak-peek deals endpoint with the given flag.
   */
  private void loadSneakPeekDeals(String sneakPeek)
  {
    if (this.shopLocalApi != null)
      this.shopLocalApi.getSneakPeekDeals(this.storeId, sneakPeek, new Callback<DealList>()
      {
        public final void success(DealList dealList, Response response)
        {
          try
          {
            WeeklyAdByCategoryFragment.this.dealResultsList = dealList.getDealResultsList();
            int index = (int)(Math.random() * WeeklyAdByCategoryFragment.this.dealResultsList.size());
            DealResults dealResults = WeeklyAdByCategoryFragment.this.dealResultsList.get(index);
            Picasso.with(WeeklyAdByCategoryFragment.this.activity).load(dealResults.getImageLocation()).into(WeeklyAdByCategoryFragment.this.dealImage, null);
            WeeklyAdByCategoryFragment.this.dealTitle.setText(dealResults.getTitle());
            WeeklyAdByCategoryFragment.this.dealPricing.setText(dealResults.getDeal());
            String startDate = dealResults.getSaleStartDateString().substring(0, dealResults.getSaleStartDateString().indexOf(" "));
            String endDate = dealResults.getSaleEndDateString().substring(0, dealResults.getSaleEndDateString().indexOf(" "));
            TextView expiryView = WeeklyAdByCategoryFragment.this.dealExpiry;
            String format = WeeklyAdByCategoryFragment.this.activity.getResources().getString(R.string.deal_valid_date);
            Object[] formatArgs = new Object[2];
            formatArgs[0] = startDate;
            formatArgs[1] = endDate;
            expiryView.setText(String.format(format, formatArgs));
            return;
          }
          catch (Exception e)
          {
            Crittercism.logHandledException(e);
          }
        }

        public final void failure(RetrofitError error)
        {
          Crittercism.logHandledException(error);
        }
      });
  }

  /**
   * Turns the numeric storeNo into the store's storeId and city through the weekly-ad store call.
   * It then passes the storeId to both adapters and calls loadPromotions.
   */
  final void loadStoreWeeklyAd()
  {
    // Does nothing when the fragment is no longer attached to an activity.
    MainActivity mainActivity = (MainActivity)getActivity();
    if (mainActivity != null)
    {
      int storeNumber;
      try
      {
        storeNumber = Integer.parseInt(this.storeNo);
      }
      catch (Exception e)
      {
        // fall back to a default store when the store number is not numeric
        storeNumber = 349;
        Crittercism.leaveBreadcrumb("Store number <" + this.storeNo + "> is not an integer number");
        Crittercism.logHandledException(e);
      }
      EasyOpenApi easyOpenApi = Access.getInstance().getEasyOpenApi(false);
      if (easyOpenApi != null)
      {
        easyOpenApi.getWeeklyAdStore(storeNumber, new Callback<WeeklyAd>()
        {
          public final void success(WeeklyAd weeklyAd, Response response)
          {
            // The activity is read again because the fragment may have detached while the call was
            // in flight.
            MainActivity mainActivity = (MainActivity)WeeklyAdByCategoryFragment.this.getActivity();
            if (mainActivity != null)
            {
              if (weeklyAd != null)
              {
                Content content = weeklyAd.getContent();
                if (content != null)
                {
                  Collection collection = content.getCollection();
                  if (collection != null)
                  {
                    List<Data> dataList = collection.getData();
                    // Only the first data entry is used for storeId and city.
                    if ((dataList != null) && (dataList.size() > 0))
                    {
                      Data data = dataList.get(0);
                      WeeklyAdByCategoryFragment.this.storeId = String.valueOf(data.getStoreid());
                      WeeklyAdByCategoryFragment.this.categoryAdapter.storeId = WeeklyAdByCategoryFragment.this.storeId;
                      WeeklyAdByCategoryFragment.this.city = data.getCity();
                      WeeklyAdByCategoryFragment.this.storeName.setText(WeeklyAdByCategoryFragment.this.city);
                      WeeklyAdByCategoryFragment.this.itemsAdapter.storeId = WeeklyAdByCategoryFragment.this.storeId;
                      WeeklyAdByCategoryFragment.this.itemsAdapter.shopLocalApi = WeeklyAdByCategoryFragment.this.shopLocalApi;
                      WeeklyAdByCategoryFragment.this.loadPromotions();
                      return;
                    }
                  }
                }
              }
              // Reached whenever any part of the response chain is missing or the data list is
              // empty.
              mainActivity.showMessage(R.string.empty, false);
            }
          }

          public final void failure(RetrofitError error)
          {
            MainActivity mainActivity = (MainActivity)WeeklyAdByCategoryFragment.this.getActivity();
            Crittercism.logHandledException(error);
            if (mainActivity != null)
              mainActivity.showErrorDialog(ApiError.getErrorMessage(error), false);
          }
        });
      }
      else
      {
        mainActivity.showMessage(R.string.weekly_ad_store_not_available, false);
      }
    }
  }

  /**
   * Fetches the store's regular categories into categoryAdapter. The recycler gets categoryAdapter
   * only in the category view.
   */
  private void loadCategories()
  {
    if (this.shopLocalApi != null)
      this.shopLocalApi.getCategories(this.storeId, new Callback<CategoryList>()
      {
        public final void success(CategoryList categoryList, Response response)
        {
          // Cleared before adding, so repeated loads replace the categories instead of appending
          // to them.
          WeeklyAdByCategoryFragment.this.categoryAdapter.categories.clear();
          if (!WeeklyAdByCategoryFragment.this.isPromotionsView)
            WeeklyAdByCategoryFragment.this.recyclerView.setAdapter(WeeklyAdByCategoryFragment.this.categoryAdapter);
          WeeklyAdByCategoryFragment.this.categoryAdapter.isSneakPeek = WeeklyAdByCategoryFragment.this.isSneakPeek;
          WeeklyAdByCategoryFragment.this.categoryAdapter.addCategories(categoryList.getCategoryResultsList());
        }

        public final void failure(RetrofitError error)
        {
          Crittercism.logHandledException(error);
        }
      });
  }

  /**
   * Same as loadCategories, but uses the sneak-peek categories endpoint with the given flag.
   */
  private void loadSneakPeekCategories(String sneakPeek)
  {
    if (this.shopLocalApi != null)
      this.shopLocalApi.getSneakPeekCategories(this.storeId, sneakPeek, new Callback<CategoryList>()
      {
        public final void success(CategoryList categoryList, Response response)
        {
          WeeklyAdByCategoryFragment.this.categoryAdapter.categories.clear();
          if (!WeeklyAdByCategoryFragment.this.isPromotionsView)
            WeeklyAdByCategoryFragment.this.recyclerView.setAdapter(WeeklyAdByCategoryFragment.this.categoryAdapter);
          WeeklyAdByCategoryFragment.this.categoryAdapter.isSneakPeek = WeeklyAdByCategoryFragment.this.isSneakPeek;
          WeeklyAdByCategoryFragment.this.categoryAdapter.addCategories(categoryList.getCategoryResultsList());
        }

        public final void failure(RetrofitError error)
        {
          Crittercism.logHandledException(error);
        }
      });
  }

  /**
   * Loads a sneak-peek promotion's pages into itemsAdapter, fetches the first page's listings, and
   * sizes the seek bar to the page count.
   */
  final void loadSneakPeekPromotionPages(String code, String sneakPeek)
  {
    this.shopLocalApi.getSneakPeekPromotionPages(this.storeId, code, "1000", sneakPeek, new Callback<PromotionPagesList>()
    {
      public final void success(PromotionPagesList pagesList, Response response)
      {
        try
        {
          WeeklyAdByCategoryFragment.this.promotionPages = pagesList.getPromotionPagesResultsList();
          // Set so the adapter sets up its header again for the new page set.
          WeeklyAdAdapter.needsSetup = true;
          WeeklyAdByCategoryFragment.this.itemsAdapter.promotionPages = WeeklyAdByCategoryFragment.this.promotionPages;
          WeeklyAdByCategoryFragment.this.itemsAdapter.isSneakPeek = WeeklyAdByCategoryFragment.this.isSneakPeek;
          // Only the first page's listings are fetched. An empty page list throws at get(0), the
          // catch logs it, and the seek bar range stays as it was.
          WeeklyAdByCategoryFragment.this.loadPromotionPageListings(WeeklyAdByCategoryFragment.this.promotionPages.get(0).getPromotionPageId());
          // One seek bar step per page. Example: 4 pages give a maximum of 3, so progress 0 to 3
          // maps to pages 0 to 3.
          WeeklyAdByCategoryFragment.this.seekBar.setMax(-1 + WeeklyAdByCategoryFragment.this.promotionPages.size());
          return;
        }
        catch (Exception e)
        {
          Crittercism.logHandledException(e);
        }
      }

      public final void failure(RetrofitError error)
      {
        Crittercism.logHandledException(error);
      }
    });
  }

  /**
   * Same as loadSneakPeekPromotionPages, but uses the regular promotion pages endpoint.
   */
  final void loadPromotionPages(String code)
  {
    this.shopLocalApi.getPromotionPages(this.storeId, code, "1000", new Callback<PromotionPagesList>()
    {
      public final void success(PromotionPagesList pagesList, Response response)
      {
        try
        {
          WeeklyAdByCategoryFragment.this.promotionPages = pagesList.getPromotionPagesResultsList();
          WeeklyAdAdapter.needsSetup = true;
          WeeklyAdByCategoryFragment.this.itemsAdapter.promotionPages = WeeklyAdByCategoryFragment.this.promotionPages;
          WeeklyAdByCategoryFragment.this.itemsAdapter.isSneakPeek = WeeklyAdByCategoryFragment.this.isSneakPeek;
          WeeklyAdByCategoryFragment.this.loadPromotionPageListings(WeeklyAdByCategoryFragment.this.promotionPages.get(0).getPromotionPageId());
          WeeklyAdByCategoryFragment.this.seekBar.setMax(-1 + WeeklyAdByCategoryFragment.this.promotionPages.size());
          return;
        }
        catch (Exception e)
        {
          Crittercism.logHandledException(e);
        }
      }

      public final void failure(RetrofitError error)
      {
        Crittercism.logHandledException(error);
      }
    });
  }

  /**
   * Fetches one promotion page's category listings for the store into itemsAdapter.
   */
  public final void loadPromotionPageListings(String promotionPageId)
  {
    if (this.shopLocalApi != null)
      this.shopLocalApi.getPromotionPageListings(this.storeId, promotionPageId, new Callback<PromotionPageCategoryList>()
      {
        public final void success(PromotionPageCategoryList listings, Response response)
        {
          // Cleared first, so the listings replace any earlier ones. The recycler gets
          // itemsAdapter only in the promotion pages view.
          WeeklyAdByCategoryFragment.this.itemsAdapter.clear();
          if (WeeklyAdByCategoryFragment.this.isPromotionsView)
            WeeklyAdByCategoryFragment.this.recyclerView.setAdapter(WeeklyAdByCategoryFragment.this.itemsAdapter);
          WeeklyAdByCategoryFragment.this.itemsAdapter.setCategories(listings.getPromotionPageCategoryResultsList());
        }

        public final void failure(RetrofitError error)
        {
          Crittercism.logHandledException(error);
        }
      });
  }

  /**
   * Handles the view switches, back-to-top, deal view-all, and taps on ad items and their action
   * buttons. It tells these apart by view id.
   */
  public void onClick(View v)
  {
    Resources resources = this.activity.getResources();
    switch (v.getId())
    {
    // Opens the store locator for the selected store, or with empty arguments when no store is
    // selected.
    case R.id.goto_here_switch:
    {
      StoreLocatorFragment storeLocatorFragment = new StoreLocatorFragment();
      if (this.storeInfo != null)
        storeLocatorFragment.setStoreArguments(this.storeInfo.postalCode, this.storeInfo.storeNumber, false);
      else
        storeLocatorFragment.setStoreArguments("", "", false);
      this.activity.selectFragment("", storeLocatorFragment, null);
      break;
    }
    // Switches to the category view and loads deals and categories with the endpoint that matches
    // the current sneak-peek mode.
    case R.id.list_switch:
      WeeklyAdAdapter.needsSetup = true;
      this.isListView = false;
      this.isPromotionsView = false;
      if (this.isSneakPeek)
      {
        loadSneakPeekDeals("Y");
        loadSneakPeekCategories("Y");
      }
      else
      {
        loadDeals();
        loadCategories();
      }
      this.dealLayout.setVisibility(View.VISIBLE);
      this.listSwitch.setVisibility(View.GONE);
      this.promotionsSwitch.setVisibility(View.VISIBLE);
      this.seekbarLayout.setVisibility(View.GONE);
      break;
    // Back to the promotion pages view. itemsAdapter is attached again without a new load.
    case R.id.promotions_switch:
      this.isListView = true;
      this.isPromotionsView = true;
      this.recyclerView.setAdapter(this.itemsAdapter);
      this.dealLayout.setVisibility(View.GONE);
      this.listSwitch.setVisibility(View.VISIBLE);
      this.promotionsSwitch.setVisibility(View.GONE);
      this.seekbarLayout.setVisibility(View.VISIBLE);
      break;
    case R.id.backtotop:
      this.recyclerView.smoothScrollToPosition(0);
      break;
    // Passes storeId and the sneak-peek mode to the deal detail screen.
    case R.id.dealViewAll:
    {
      DealDetailFragment dealDetailFragment = new DealDetailFragment();
      Bundle args = new Bundle();
      args.putString("storeId", this.storeId);
      args.putBoolean("isSneakPeek", this.isSneakPeek);
      dealDetailFragment.setArguments(args);
      this.activity.selectFragment("", dealDetailFragment, TransitionAnimation.RIGHT);
      break;
    }
    // Item taps are ignored in sneak-peek mode, and they act only when the view's tag is a
    // WeeklyAdItem.
    case R.id.weekly_ad_list_view:
      if (!this.isSneakPeek)
      {
        dealClicked = true;
        WeeklyAdAdapter.needsSetup = true;
        Object itemTag = v.getTag();
        if ((itemTag instanceof WeeklyAdItem))
        {
          WeeklyAdItem item = (WeeklyAdItem)itemTag;
          // An item that is not in-store only and has a buyNow value opens as a product. Any other
          // item opens the weekly-ad detail with an image URL sized to the weekly-ad image
          // dimensions.
          if ((!item.inStoreOnly) && (item.buyNow != null))
          {
            this.activity.selectSkuItem(item.title, item.identifier, false);
            break;
          }
          String imageUrl = WeeklyAdImageUrlHelper.getUrl((int)resources.getDimension(R.dimen.weekly_ad_image_height), (int)resources.getDimension(R.dimen.weekly_ad_image_width), item.imageUrl);
          this.activity.showWeeklyAdDetail(item.description, item.finalPrice, item.unit, item.priceText, imageUrl, item.inStoreOnly);
        }
      }
      break;
    // Action taps are ignored in sneak-peek mode. Otherwise an AddToCartCallback is built for the
    // tagged item.
    case R.id.action:
      if (!this.isSneakPeek)
      {
        Object actionTag = v.getTag();
        if ((actionTag instanceof WeeklyAdItem))
        {
          WeeklyAdItem actionItem = (WeeklyAdItem)actionTag;
          new AddToCartCallback(this, actionItem);
        }
      }
      break;
    default:
      break;
    }
  }

  /**
   * Seek bar progress is the page index: it moves the header pager, which is static and may not
   * exist yet.
   */
  public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
  {
    if (WeeklyAdHeaderHolder.pager != null)
      WeeklyAdHeaderHolder.pager.setCurrentItem(progress);
  }

  public void onStartTrackingTouch(SeekBar bar)
  {
  }

  public void onStopTrackingTouch(SeekBar bar)
  {
  }

  /**
   * Makes the tapped child the header promotion, switches sneak-peek mode to match that promotion,
   * and loads its pages. In the category view it also loads deals and categories.
   */
  public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
  {
    selectedPosition = -1;
    // The child promotion is read before the lists are rebuilt below, because the rebuild changes
    // what childPosition points to.
    if (this.remainingPromotions.get(childPosition).isSneakPeek())
    {
      this.isSneakPeek = true;
      this.selectedPromotionIndex = childPosition;
      loadSneakPeekPromotionPages(this.remainingPromotions.get(childPosition).getPromotionCode(), "Y");
      if (!this.isPromotionsView)
      {
        loadSneakPeekDeals("Y");
        loadSneakPeekCategories("Y");
        // In the category view the adapter's setup flag is cleared; in the promotion pages view it
        // is set, so the new pages set up their header.
        WeeklyAdAdapter.needsSetup = false;
      }
      else
      {
        WeeklyAdAdapter.needsSetup = true;
      }
    }
    else
    {
      this.isSneakPeek = false;
      this.selectedPromotionIndex = childPosition;
      loadPromotionPages(this.remainingPromotions.get(childPosition).getPromotionCode());
      if (!this.isPromotionsView)
      {
        loadDeals();
        loadCategories();
        WeeklyAdAdapter.needsSetup = false;
      }
      else
      {
        WeeklyAdAdapter.needsSetup = true;
      }
    }
    // Example: promotionList [A, B, C] with header A and children [B, C]. Tapping child 1 (C)
    // gives header [C] and children [A, B].
    this.shownPromotions.clear();
    this.shownPromotions.add(this.remainingPromotions.get(childPosition));
    this.remainingPromotions.clear();
    for (int i = 0; i < this.promotionList.size(); i++)
      this.remainingPromotions.add(this.promotionList.get(i));
    // Finds the tapped promotion in the full copy by equals, then removes it from the children.
    int clickedIndex = this.remainingPromotions.indexOf(this.shownPromotions.get(0));
    this.remainingPromotions.remove(clickedIndex);
    this.expandableAdapter.setData(this.shownPromotions, this.remainingPromotions, childPosition);
    parent.collapseGroup(groupPosition);
    // Returning false leaves default handling of the click on.
    return false;
  }

  /**
   * Returns true, consuming the click, when there is only one promotion, so the header group never
   * expands.
   */
  public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
  {
    return this.promotionList.size() == 1;
  }

  /**
   * Converts dp to pixels rounded to the nearest whole pixel. Example: 35dp at density 1.5 gives
   * 52.5 + 0.5 = 53.
   */
  private int dpToPx(float dp)
  {
    float density = this.activity.getResources().getDisplayMetrics().density;
    return (int)(density * dp + 0.5F);
  }
}
