/*
 * Shows the detail page of one product and handles its add-to-cart, store-pickup, favorites and
 * review actions. onCreate starts the product-detail request (through the Nephos or channel API,
 * chosen by Access.isNephos()) and the first review page. Each response reaches success(), which
 * checks the response's runtime type, stores the data in fields and calls refreshView or a show
 * method to redraw from whatever has arrived so far. Responses can arrive before or after
 * onCreateView builds the views, so the show methods check for their views and refreshView later
 * redraws from the cached fields: product, pricings and the three related-product lists. For store
 * pickup, the Access zip code is swapped for a store postal code while an inventory request runs
 * and restored in success() or failure(); a pickup store is then chosen for add-to-cart and
 * quantity changes, which arrive through onClick (keyed by view id) and onItemClick.
 */
package app.staples.mobile.cfa.sku;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.ProviderType;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.account.SignInPopUpFragment;
import app.staples.mobile.cfa.bundle.ProductItem;
import app.staples.mobile.cfa.cart.CartController;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.catalog.RecentProductList;
import app.staples.mobile.cfa.catalog.SeenProductStore;
import app.staples.mobile.cfa.creditcard.Refreshable;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.favoritelist.FavoriteListDetailFragment;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.skuset.SkuSetFragment;
import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.CartResultHandler;
import app.staples.mobile.cfa.widget.DataWrapper;
import app.staples.mobile.cfa.widget.DeliveryOptionEditor;
import app.staples.mobile.cfa.widget.FavoriteListDialog;
import app.staples.mobile.cfa.widget.IndicatorBlock;
import app.staples.mobile.cfa.widget.ItemClickListener;
import app.staples.mobile.cfa.widget.ListViewState;
import app.staples.mobile.cfa.widget.PageType;
import app.staples.mobile.cfa.widget.PriceSticker;
import app.staples.mobile.cfa.widget.QuantityEditor;
import app.staples.mobile.cfa.widget.RatingStars;
import app.staples.mobile.cfa.widget.RobotoTextView;

import com.crittercism.app.Crittercism;
import com.squareup.picasso.Picasso;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.browse.Analytic;
import com.talterel.mobile.common.access.channel.model.browse.BulletDescription;
import com.talterel.mobile.common.access.channel.model.browse.Description;
import com.talterel.mobile.common.access.channel.model.browse.Image;
import com.talterel.mobile.common.access.channel.model.browse.Pricing;
import com.talterel.mobile.common.access.channel.model.browse.Product;
import com.talterel.mobile.common.access.channel.model.browse.Shipmode;
import com.talterel.mobile.common.access.channel.model.browse.SkuDetails;
import com.talterel.mobile.common.access.channel.model.cart.CartUpdate;
import com.talterel.mobile.common.access.channel.model.cart.OrderItem;
import com.talterel.mobile.common.access.channel.model.inventory.Inventory;
import com.talterel.mobile.common.access.channel.model.inventory.StoreInventory;
import com.talterel.mobile.common.access.channel.model.marvin.CustReview;
import com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct;
import com.talterel.mobile.common.access.channel.model.marvin.Price;
import com.talterel.mobile.common.access.channel.model.review.Pagination;
import com.talterel.mobile.common.access.channel.model.review.Response;
import com.talterel.mobile.common.access.channel.model.review.Review;
import com.talterel.mobile.common.access.channel.model.review.YotpoResponse;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.arscart.ArsCartRequestBody;
import com.talterel.mobile.common.access.nephos.model.arscart.ArsCartResponse;
import com.talterel.mobile.common.access.nephos.model.arscart.ArsItems;
import com.talterel.mobile.common.access.nephos.model.pickupinstore.Store;
import com.talterel.mobile.common.access.nephos.model.pickupinstore.StoreRequest;
import com.talterel.mobile.common.access.nephos.model.sku.ItemInformation;
import com.talterel.mobile.common.access.nephos.model.sku.ItemsDetail;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.configurator.AppConfigurator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

import static app.staples.mobile.cfa.util.AppUtils.getCurrencyFormat;
import static app.staples.mobile.cfa.util.AppUtils.parseBoolean;
import static app.staples.mobile.cfa.util.AppUtils.parseFloat;
import static app.staples.mobile.cfa.util.AppUtils.parseInt;
import static app.staples.mobile.cfa.util.AppUtils.stripHtml;

/**
 * 
 * Sku Product fragment.
 */

public class SkuFragment extends Fragment
		implements
			FragmentManager.OnBackStackChangedListener,
			ViewPager.OnPageChangeListener,
			View.OnClickListener,
			LoadMoreListener,
			ItemClickListener,
			Callback {

	/**
	 * Static list of the sub-products of a SKU set, shared by every instance of this class.
	 * onClick (select_sku) writes it just before SkuSetFragment is opened. It keeps its last value
	 * until the next such click overwrites it.
	 */
	public static List<Product> skuSetProducts;
	static final String TAG = SkuFragment.class.getSimpleName();
	/**
	 * Host activity, cast in onCreate. The fragment must therefore be hosted by MainActivity, or
	 * the cast fails with a ClassCastException.
	 */
	MainActivity mainActivity;

	/**
	 * Search radius for the store-inventory requests, sent as the Nephos radius or the channel
	 * distance argument. It stays "20" unless the app configuration supplies a non-empty
	 * "distance" value in onCreate.
	 */
	private String distance = "20";
	/**
	 * Nephos store picked by handleStoreInventory, either the shopper's default store or the first
	 * store returned. buildSelectedStore copies it into selectedStore, so pickupStore must be set
	 * before that call.
	 */
	public Store pickupStore;
	/**
	 * Pickup store in the channel model, used when adding to cart for pickup. handleStoreInventory
	 * sets it directly on the channel path and through buildSelectedStore on the Nephos path, and
	 * sets it to null when no store comes back. When pickupStoreFound is true, add-to-cart and
	 * quantity changes copy it into StoreSelectorFragment.selectedStore.
	 */
	public com.talterel.mobile.common.access.channel.model.inventory.Store selectedStore;
	/**
	 * True when handleStoreInventory chose the store from this page's own inventory response. It
	 * is set false when the response matched a store already chosen in StoreSelectorFragment. It
	 * decides which store source onClick and onItemClick trust, and which postal code the store
	 * selector opens with.
	 */
	boolean pickupStoreFound = false;
	/**
	 * Mirrors the pickup switch. When true, add-to-cart and cart quantity updates go out as ISP
	 * with a store number instead of STA.
	 */
	boolean pickupOnly = false;
	/**
	 * Set false when the store chosen in StoreSelectorFragment is missing from the latest
	 * inventory response. Pickup add-to-cart and quantity updates then show the select_store
	 * message instead of calling the cart.
	 */
	boolean storeInventoryMatched = true;

	// general props
	Product product;
	private String title;
	/**
	 * Product SKU from the fragment arguments. It keys the detail, review, inventory and supplies
	 * requests, the cart lookup in onResume, favorites and the subscription cart.
	 */
	String identifier;
	/**
	 * Argument flag for a product opened as part of a SKU set. It shows the select_sku control,
	 * and the select_sku click then pops the set's back stack.
	 */
	private boolean isSkuSet;
	String inkTonerTerm;
	/**
	 * LOADING from onCreate until SKU details arrive, then DONE. refreshView pushes it onto the
	 * DataWrapper so the spinner and the content switch together.
	 */
	ListViewState loadState;
	/**
	 * Root view returned by onCreateView. showTab sets its state to GONE while the full-screen
	 * details are shown, and onBackStackChanged sets it back to DONE.
	 */
	DataWrapper summaryWrapper;
	View summaryView;
	private ViewPager imagePager;
	private SkuImageAdapter imageAdapter;
	private View detailsView;
	private View detailsLayoutView;
	/**
	 * Full-screen tab pager of the details screen. It shares tabAdapter with frontTabPager, so
	 * both show the same three pages.
	 */
	private ViewPager detailsPager;
	private ViewPager frontTabPager;
	/**
	 * Holds the pages in the fixed order description, specs, reviews. Indices 0, 1 and 2 in
	 * showTab, onClick and updateTabSelection depend on this order.
	 */
	private SkuPagerAdapter tabAdapter;
	private ReviewAdapter reviewAdapter;
	/**
	 * One-based review page number. onLoadMore increments it before loadReviews, and the
	 * YotpoResponse branch of success() compares it against the pagination total at 50 reviews per
	 * page.
	 */
	private int reviewPage;
	private CirclePageIndicator imageIndicator;
	/**
	 * True while the details screen is visible and its "SkuDetail" back-stack entry exists. It
	 * keeps showTab from pushing a second entry when the user switches tabs there.
	 */
	private boolean detailsShown;

	// used in all product types
	private TextView titleText;
	private TextView modelText;
	private RatingStars ratingStars;
	/**
	 * Copied once from MainActivity in onCreate. When true, the channel path also requests
	 * preferred-savings details, and showPricing writes the Shipmode price onto the sticker.
	 */
	boolean showPreferredSavings;
	/**
	 * Holds the shopper's own Access zip code while a store postal code is swapped into Access for
	 * the inventory request. success() and failure() write it back.
	 */
	private String zipCode;
	// true while Access holds a store postal code in place of zipCode
	private boolean zipCodeReplaced = false;
	private RobotoTextView preferredSavingsPrice;
	/**
	 * Main price sticker. Both refreshView and showPricing write to it, and selectedPricing
	 * decides which of them wins.
	 */
	PriceSticker priceSticker;
	private LinearLayout bopisStoreLayout;
	private LinearLayout promoLayout;
	private ImageView promoImage;
	private TextView promoDescText;
	private TextView promoActionText;
	private TextView promoConditionText;
	/**
	 * Expanded state of the promotion panel, toggled by the promo_action click. refreshView resets
	 * it to false whenever the promotion is rebound.
	 */
	private boolean promoExpanded = false;
	private Drawable noPhotoDrawable;
	/**
	 * Built by showPricing from the first Shipmode pricing entry. In the pickup-only branch,
	 * refreshView uses it to redraw the sticker when a second pricing entry exists.
	 */
	ProductItem pricingInfo;
	/**
	 * Pricing list from the Shipmode response, stored by handleShipmode. Entry 0 is the main
	 * price; entry 1, when present, feeds the pickup price and the discount message in
	 * showPricing.
	 */
	List<Pricing> pricings;
	private LinearLayout bopisLayout;
	TextView storeCityText;
	private TextView storeAddressText;
	private TextView productsInventoryText;
	private TextView availabilityText;
	Switch pickupSwitch;
	private LinearLayout promoBottomLayout;
	/**
	 * First Shipmode pricing entry once showPricing has run. While it is non-null, refreshView no
	 * longer writes the product's own pricing to the sticker, so a Shipmode price is not
	 * overwritten by a later redraw.
	 */
	private Pricing selectedPricing;
	private Picasso imageLoader;
	/**
	 * Pixel size from the image_square_size dimension, used as both width and height when Picasso
	 * resizes related-product thumbnails.
	 */
	private int imageWidth;
	private int imageHeight;
	/**
	 * Parsed from the product in refreshView, defaulting to false. showPricing reads it to decide
	 * whether a single pricing entry fills the pickup price.
	 */
	private boolean isBopisEligible;
	/**
	 * Result of the last comma split of a store's city. It is used only to test whether the part
	 * after the first comma equals the store's state.
	 */
	private List<String> cityParts;

	Switch autoRestockSwitch;
	private LinearLayout autoRestockLayout;

	// customers also viewed
	private LinearLayout customersAlsoViewedLayout;
	/**
	 * Converted also-viewed list kept so refreshView can show it again after the view is
	 * recreated. It stays null until that response arrives.
	 */
	List<MarvinProduct> custAlsoViewedProducts;
	private LinearLayout custAlsoViewedPriceLayout;
	private ImageView custAlsoViewedImage;
	private TextView custAlsoViewedTitle;
	private RatingStars custAlsoViewedRating;
	private PriceSticker custAlsoViewedPrice;
	/**
	 * SKU of the one also-viewed product on screen, set by showCustomersAlsoViewed. Its click
	 * opens this product, and its add-to-cart button adds it.
	 */
	String custAlsoViewedSku;
	private String custAlsoViewedName;
	/**
	 * Set true when add-to-cart starts from the also-viewed card. Nothing in this class resets it.
	 */
	boolean custAlsoViewedAtc;

	// analytics category and sub-category of the product
	String categoryName = " ";
	/**
	 * Starts as a single space and, like categoryName, is replaced from the product's first
	 * Analytic entry on add-to-cart before being passed to AddToCartCallback.
	 */
	String subCategoryName = " ";

	CardView addToCartCard;
	TextView addToCartLabel;
	// product already present in cart, if any
	com.talterel.mobile.common.access.channel.model.cart.Product cartProduct;
	/**
	 * When cartProduct (the cart line for this SKU, looked up in refreshView and onResume) is
	 * non-null, this editor shows the cart quantity and reports edits to onItemClick. Otherwise it
	 * starts at 1 and only feeds add-to-cart.
	 */
	QuantityEditor quantityEditor;

	private LinearLayout addToCartLayout;
	/**
	 * Banner shown for two seconds after an item is saved to a list. Its tag holds the list id
	 * that the go_to_list_layout click opens.
	 */
	LinearLayout goToListLayout;
	/**
	 * Null until fetched. success() requests the list only while it is null, so a repeated details
	 * response does not fetch it again.
	 */
	List<MarvinProduct> frequentlyBoughtProducts;
	/**
	 * Supplies list for the accessories row. Like frequentlyBoughtProducts, it is requested only
	 * while null and redrawn from this cache by refreshView.
	 */
	List<MarvinProduct> supplyProducts;

	/**
	 * Found only when the auto-restock block is shown. The auto-restock switch listeners return
	 * early while it is null.
	 */
	DeliveryOptionEditor deliveryOptionEditor;
	/**
	 * Set by handleShipmode when the first pricing's first image carries a top-customer name. On
	 * the channel path, refreshView then adds the tier price label.
	 */
	private boolean hasTopCustomerPricing = false;

	// favorite to be added after sign in
	private boolean pendingFavorite = false;

	/**
	 * Nephos API held between calls. onClick reassigns it from Access before sending the
	 * subscription cart request.
	 */
	private NephosApi nephosApi;

	/**
	 * Add paragraphs and bullet items to a container for an given product item.
	 * 
	 * @param inflater
	 *            layout inflater
	 * @param container
	 *            container for items
	 * @param product
	 *            containing the items
	 * @param max
	 *            maximum number of items to add
	 * @return {@code true} if at least one item is added or the container
	 *         already has children; otherwise {@code false}
	 */
	public static boolean addParagraphs(LayoutInflater inflater,
			ViewGroup container, Product product, int max) {
		// Starts true, so a container that already has children reports success without being
		// rebuilt. This lets refreshView call the method repeatedly without adding duplicate rows.
		final boolean[] added = { true };
		// Only an empty container is filled. Content is never appended to an earlier fill.
		if (container.getChildCount() <= 0) {
			boolean paragraphAdded = false;
			List<Description> paragraphs = product.getParagraph();
			if (paragraphs != null) {
				// Every paragraph with non-empty text after HTML stripping is added; max limits
				// the lines of each paragraph, not how many paragraphs appear.
				for (Description p : paragraphs) {
					String paragraphText = stripHtml(p.getText());
					if (!TextUtils.isEmpty(paragraphText)) {
						TextView paragraph = (TextView) inflater.inflate(
								R.layout.sku_paragraph_item, container, false);
						container.addView(paragraph);
						paragraph.setText(paragraphText);
						paragraph.setMaxLines(max);
						paragraphAdded = true;
					}
				}
			}

			// Bullets are counted separately and capped at max, and empty ones do not count. With
			// max 3 and five non-empty bullets, three are added and the loop breaks on the fourth.
			int paragraphCount = 0;
			List<BulletDescription> bullets = product.getBulletDescription();
			if (bullets != null) {
				for (BulletDescription p : bullets) {
					if (paragraphCount >= max) {
						break;
					}
					String bulletText = stripHtml(p.getText());
					if (!TextUtils.isEmpty(bulletText)) {
						View bulletContainer = inflater.inflate(
								R.layout.sku_bullet_item, container, false);
						container.addView(bulletContainer);
						TextView bullet = (TextView) bulletContainer
								.findViewById(R.id.bullet);
						bullet.setText(bulletText);
						paragraphCount++;
					}
				}
			}

			// False only when the container was empty and nothing passed the checks. For example,
			// paragraphs that strip to empty text and no bullets give false, and refreshView then
			// hides the description.
			added[0] = paragraphAdded || paragraphCount > 0;
		}

		return added[0];
	}

	/**
	 * Add specification table rows to a container for a given product item.
	 * 
	 * @param inflater
	 *            layout inflater
	 * @param container
	 *            container for items
	 * @param product
	 *            containing the items
	 * @param max
	 *            maximum number of items to add
	 */
	protected static void addSpecifications(LayoutInflater inflater,
			ViewGroup container, Product product, int max) {
		// Like addParagraphs, this leaves a non-empty container untouched so repeated redraws add
		// nothing.
		if (container.getChildCount() <= 0) {
			List<Description> specs = product.getSpecification();
			if (specs != null) {
				int specificationCount = 0;
				for (Description spec : specs) {
					if (specificationCount >= max) {
						break;
					}
					String specName = stripHtml(spec.getName());
					String specValue = stripHtml(spec.getText());
					// A row needs both a name and a value after HTML stripping. Rows that are
					// skipped do not use up the max count.
					if (!TextUtils.isEmpty(specName)
							&& !TextUtils.isEmpty(specValue)) {
						View specContainer = inflater.inflate(
								R.layout.sku_spec_item, container, false);
						// The first row that is added drops the layout's background colour. Later
						// rows keep the background from sku_spec_item.
						if (specificationCount == 0) {
							specContainer.setBackgroundColor(Color.TRANSPARENT);
						}
						container.addView(specContainer);
						TextView name = (TextView) specContainer
								.findViewById(R.id.specName);
						name.setText(specName);
						TextView value = (TextView) specContainer
								.findViewById(R.id.specValue);
						value.setText(specValue);
						specificationCount++;
					}
				}
			}
		}
	}

	/**
	 * Store fragment arguments.
	 * 
	 * @param newTitle
	 *            title of the product
	 * @param skuIdentifier
	 *            identifier of the product
	 */
	public final void setSkuArguments(String newTitle,
			String skuIdentifier, boolean isSkuSet, String inkTonerTerm) {
		// These keys are read back in onCreate, so this must be called before the fragment is
		// created. Fragment.setArguments refuses arguments once the fragment's state has been
		// saved.
		Bundle args = new Bundle();
		args.putString("title", newTitle);
		args.putString("identifier", skuIdentifier);
		args.putBoolean("skuset", isSkuSet);
		args.putString("inkTonerTerm", inkTonerTerm);
		this.setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments, title, identifier and inkTonerTerm stay null, and the requests below
		// go out with a null SKU.
		Bundle args = getArguments();
		if (args != null) {
			title = args.getString("title");
			identifier = args.getString("identifier");
			isSkuSet = args.getBoolean("skuset");
			inkTonerTerm = args.getString("inkTonerTerm");
		}

		mainActivity = (MainActivity) getActivity();

		// One Picasso instance serves every related-product thumbnail on this page.
		imageLoader = Picasso.with(mainActivity);

		// Read once; a later change of the activity's flag does not reach an existing page.
		showPreferredSavings = mainActivity.showPreferredSavings;
		imageWidth = mainActivity.getResources().getDimensionPixelSize(
				R.dimen.image_square_size);
		imageHeight = mainActivity.getResources().getDimensionPixelSize(
				R.dimen.image_square_size);
		noPhotoDrawable = mainActivity.getResources().getDrawable(
				R.drawable.no_photo);

		// Config value overrides the default radius only when it is non-empty.
		String distanceValue = AppConfigurator.getInstance()
				.findKeyConfigByHolding("appConfig", "distance");
		if (!TextUtils.isEmpty(distanceValue)) {
			distance = distanceValue;
		}

		// The back end is chosen once here. On Nephos, a single detail request reports to
		// SkuDetailsCallback; on the channel path, the calls report to this fragment's success(),
		// which tells them apart by response type.
		if (Access.getInstance().isNephos()) {
			List<String> itemIdList = new ArrayList<>();
			itemIdList.add(identifier);
			// Stays empty for a guest or a member without a rewards number. The request is still
			// sent.
			String rewardNumber = "";
			if (SessionManager.getCachedMember() != null
					&& !TextUtils.isEmpty(SessionManager.getCachedMember()
							.getRewardsNumber())) {
				rewardNumber = SessionManager.getCachedMember().getRewardsNumber();
			}

			// The zip code sent is whatever Access holds at this moment, before any store postal
			// code is swapped in.
			ItemInformation itemInfoBody = new ItemInformation("StaplesDotCom",
					"en-US", "25", itemIdList, 5051, Access.getInstance()
							.getZipCode(), "WEB", rewardNumber);
			nephosApi = Access.getInstance().getNephosApi();
			// SkuDetailsCallback converts the Nephos details to the channel's SkuDetails, shows
			// them through the same handlers as success() and asks for the related products.
			nephosApi.getSkuDetails(itemInfoBody, new SkuDetailsCallback(this));

		} else {
			// Preferred-savings details are requested alongside the regular details, not instead
			// of them. Both responses arrive in success() independently.
			ChannelApi chapiAPI = Access.getInstance().getChapiAPI(false);
			if (showPreferredSavings) {
				chapiAPI.getSkuDetails(identifier, this);
				chapiAPI.getSkuDetailsPreferredSavings(identifier, this);
			} else {
				chapiAPI.getSkuDetails(identifier, this);
			}
		}

		// Reviews are loaded from page 1 on both back ends, in parallel with the details.
		reviewPage = 1;
		loadReviews();
		// Retrofit delivers callbacks later on the main thread, so LOADING is set before any
		// detail response can change it to DONE.
		loadState = ListViewState.LOADING;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Leaves a crash-report breadcrumb and records the screen view each time the view is
		// built.
		Crittercism.leaveBreadcrumb("SkuFragment:onCreateView(): Displaying the SKU screen.");
		AnalyticsTracker.getInstance().trackScreen(
				mainActivity.getResources().getString(R.string.sku_screen));

		// Every view reference below must be found before refreshView runs. Otherwise the show
		// methods find null fields and skip drawing.
		summaryWrapper = (DataWrapper) inflater.inflate(
				R.layout.sku_summary, container, false);
		summaryView = summaryWrapper.findViewById(R.id.summary);
		imagePager = (ViewPager) summaryView.findViewById(R.id.images);
		imageIndicator = (CirclePageIndicator) summaryView
				.findViewById(R.id.indicator);
		detailsView = summaryWrapper.findViewById(R.id.details);
		detailsPager = (ViewPager) detailsView.findViewById(R.id.pager);
		// The full-screen details stay hidden until showTab opens them.
		detailsView.setVisibility(View.GONE);
		detailsLayoutView = summaryWrapper.findViewById(R.id.details_layout);
		frontTabPager = (ViewPager) detailsLayoutView
				.findViewById(R.id.front_tab_pager);
		customersAlsoViewedLayout = (LinearLayout) summaryView
				.findViewById(R.id.customers_also_viewed_layout);
		// Stays hidden until showCustomersAlsoViewed finds a product to show.
		customersAlsoViewedLayout.setVisibility(View.GONE);
		addToCartLayout = (LinearLayout) summaryWrapper
				.findViewById(R.id.add_to_cart_layout);
		goToListLayout = (LinearLayout) summaryWrapper
				.findViewById(R.id.go_to_list_layout);
		goToListLayout.setOnClickListener(this);
		addToCartCard = (CardView) summaryWrapper.findViewById(R.id.add_to_cart);
		addToCartCard.setOnClickListener(this);
		addToCartLabel = (TextView) summaryWrapper
				.findViewById(R.id.add_to_cart_button_label);
		quantityEditor = (QuantityEditor) summaryWrapper
				.findViewById(R.id.quantity);

		autoRestockSwitch = (Switch) summaryView
				.findViewById(R.id.auto_restock_switch);

		// Reopens the favorites request left pending by a guest, but only after sign-in produced a
		// member (on either back end), once the member's lists are loaded. It reads product, which
		// the earlier page load set.
		if (pendingFavorite
				&& !Access.getInstance().isGuestLogin()
				&& SessionManager.getCachedMember() != null) {
			// Create/Show favorite add dialog
			pendingFavorite = false;
			SessionManager.loadFavoriteList(new Refreshable() {
				public void refresh() {
					FavoriteListDialog favoriteDialog = new FavoriteListDialog(
							mainActivity, identifier, stripHtml(product
									.getProductName()), SkuFragment.this);
					favoriteDialog.show();
				}
			});
		}

		// Both pagers share onPageSelected, so a swipe on either updates the tabs of both screens.
		detailsPager.setOnPageChangeListener(this);
		frontTabPager.setOnPageChangeListener(this);

		summaryView.findViewById(R.id.description_detail).setOnClickListener(
				this);
		summaryView.findViewById(R.id.specification_detail).setOnClickListener(
				this);
		summaryView.findViewById(R.id.review_detail).setOnClickListener(this);
		detailsView.findViewById(R.id.description_tab).setOnClickListener(this);
		detailsView.findViewById(R.id.specification_tab).setOnClickListener(
				this);
		detailsView.findViewById(R.id.review_tab).setOnClickListener(this);

		detailsLayoutView.findViewById(R.id.description_tab_data)
				.setOnClickListener(this);
		detailsLayoutView.findViewById(R.id.specification_tab_data)
				.setOnClickListener(this);
		detailsLayoutView.findViewById(R.id.review_tab_data).setOnClickListener(
				this);

		// These clicks, like the tab clicks above, all go to onClick and are told apart by view
		// id.
		summaryWrapper.findViewById(R.id.share_icon).setOnClickListener(this);
		summaryView.findViewById(R.id.bopis_store_layout).setOnClickListener(
				this);
		summaryWrapper.findViewById(R.id.delivery_option).setOnClickListener(
				this);

		// getView() is still null inside onCreateView, so the freshly inflated wrapper is passed
		// in explicitly.
		refreshView(summaryWrapper);

		return summaryWrapper;
	}

	/**
	 * Creates each adapter only if it is missing, so repeated calls keep existing adapters and
	 * their data. It is called from handleSkuDetails and from the review branch of success(),
	 * whichever runs first, so adapters may exist before the view does.
	 */
	private void initAdapters() {
		Activity activity = getActivity();
		if (activity != null) {
			Resources res = activity.getResources();

			if (imageAdapter == null) {
				imageAdapter = new SkuImageAdapter(activity);
			}

			// Pages are added in the order description, specs, reviews. The tab indices used
			// throughout depend on this order.
			if (tabAdapter == null) {
				tabAdapter = new SkuPagerAdapter(activity);
				tabAdapter.addPage(res.getString(R.string.description));
				tabAdapter.addPage(res.getString(R.string.specs));
				tabAdapter.addPage(res.getString(R.string.reviews));
				tabAdapter.notifyDataSetChanged();
			}

			if (reviewAdapter == null) {
				reviewAdapter = new ReviewAdapter(activity);
			}
			// The review adapter is linked on every call, so the tab adapter's reviews page
			// follows the same adapter the reviews are added to.
			tabAdapter.reviewAdapter = reviewAdapter;
		}
	}

	/**
	 * Redraws the whole page from the current fields and does nothing without a view. It runs from
	 * onCreateView and after details or reviews arrive, so each step checks what has already been
	 * bound.
	 */
	final void refreshView(View viewWrapper) {
		// A null argument means the view already belongs to the fragment. Inside onCreateView the
		// wrapper has to be passed in instead.
		View view = (viewWrapper != null) ? viewWrapper : getView();
		if (view != null) {
			// Adapters are attached only once, and only if they exist by now. Details can arrive
			// after the view is built, or the view can be built after the adapters.
			if (imagePager != null && imagePager.getAdapter() == null) {
				if (imageAdapter != null) {
					imagePager.setAdapter(imageAdapter);
					imageIndicator.setViewPager(imagePager);
				}
			}

			if (detailsPager != null && detailsPager.getAdapter() == null) {
				if (tabAdapter != null) {
					detailsPager.setAdapter(tabAdapter);
					detailsView = summaryWrapper.findViewById(R.id.details);
				}
			}

			if (frontTabPager != null && frontTabPager.getAdapter() == null) {
				if (tabAdapter != null) {
					frontTabPager.setAdapter(tabAdapter);
				}
			}

			// The first review is shown as a three-line preview once. After that the container is
			// no longer empty, and later redraws skip this step.
			if (reviewAdapter != null && reviewAdapter.getItemCount() > 0) {
				ViewGroup reviewsContainer = (ViewGroup) summaryView
						.findViewById(R.id.reviews);
				if (reviewsContainer.getChildCount() == 0) {
					ReviewViewHolder reviewContentView = reviewAdapter
							.createReview(reviewsContainer);
					reviewAdapter.bindReview(reviewContentView, 0);
					reviewContentView.commentsView.setMaxLines(3);
					reviewsContainer.addView(reviewContentView.itemView);

					// Add rating click.
					summaryView.findViewById(R.id.rating).setOnClickListener(
							this);
				}
			}

			// Everything below needs the product, so before details arrive a redraw only wires
			// adapters and the related lists.
			if (product != null) {
				final Product item = product;
				final MainActivity activity = (MainActivity) getActivity();
				if (activity != null) {
					Resources res = activity.getResources();
					// Logs a product view on each redraw that has a product.
					AnalyticsTracker.getInstance().logProductView(item);

					TextView footerMessage = (TextView) summaryWrapper
							.findViewById(R.id.footer_msg);

					ProductState productState = ProductState.fromProduct(item);

					TextView selectSku = (TextView) summaryWrapper
							.findViewById(R.id.select_sku);

					TextView favoriteAdd = (TextView) summaryWrapper
							.findViewById(R.id.add_to_favorite_list);
					favoriteAdd.setOnClickListener(this);

					// Track product state
					if (productState == ProductState.SKUSET) {
						// SKU sets and single products are reported through different tracker
						// calls.
						Tracker.getInstance()
								.trackStateForSkuSet(item);
					} else {
						Tracker.getInstance()
								.trackStateForProduct(item);
					}

					// Handle skuset products.
					if (isSkuSet) {
						// A product opened from a SKU set shows the change control, whose click
						// returns to the set.
						selectSku.setVisibility(View.VISIBLE);
						selectSku.setText(R.string.skuset_change);
						selectSku.setOnClickListener(this);
					}

					// Chooses the purchase controls by stock state. NOTHING and ONLINEONLY show a
					// service error, SKUSET shows a disabled add-to-cart with a link to pick a
					// member, RETAILONLY, SPECIALORDER and OUTOFSTOCK show the state's message,
					// and INSTOCK enables add-to-cart.
					switch (productState) {
						case NOTHING :
						case ONLINEONLY :
							footerMessage.setVisibility(View.VISIBLE);
							footerMessage.setText(activity.getResources()
									.getString(R.string.business_service_error));
							footerMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									activity.getResources().getDimension(
											R.dimen.fontsize_12sp));
							break;
						// The set itself cannot be bought. The select link carries the product as
						// its tag so onClick can read the set's sub-products.
						case SKUSET :
							quantityEditor.setVisibility(View.VISIBLE);
							addToCartCard.setVisibility(View.VISIBLE);
							addToCartCard
									.setBackgroundColor(activity.getResources()
											.getColor(R.color.staple_light_gray));
							selectSku.setVisibility(View.VISIBLE);
							addToCartCard.setEnabled(false);
							quantityEditor.setEnabled(false);
							selectSku.setOnClickListener(this);
							selectSku.setTag(item);
							break;
						case RETAILONLY :
						case SPECIALORDER :
						case OUTOFSTOCK :
							footerMessage.setVisibility(View.VISIBLE);
							footerMessage.setText(productState.messageResId);
							break;
						case INSTOCK :
							quantityEditor.setVisibility(View.VISIBLE);
							addToCartCard.setVisibility(View.VISIBLE);
							addToCartCard
									.setBackgroundColor(activity.getResources()
											.getColor(
													R.color.staples_united_nations_blue));
							// Display cart value if product is present in cart
							// previously
							cartProduct = CartManager.getCartItem(item.getSku());
							if (cartProduct != null) {
								quantityEditor.setQuantity(parseInt(cartProduct
										.getQuantity()));
								addToCartLabel.setText(R.string.go_to_cart);
								addToCartCard.setTag(item.getSku());
								quantityEditor.setOnQtyChangeListener(this);
							} else {
								// A partner URL turns add-to-cart into a link that opens that URL
								// outside the app.
								if (product != null
										&& product.getPartnerURL() != null) {
									addToCartLabel
											.setText(R.string.go_staples_web);
								} else {
									addToCartLabel
											.setText(R.string.add_to_cart);
								}
								quantityEditor.setQuantity(1);
							}
							break;
						default :
							break;
					}

					// Only image entries with a URL are kept. The adapter's list is replaced only
					// when the product has images, so an empty list keeps what was there before.
					List<Image> images = item.getImage();
					if (images != null && images.size() > 0) {
						ArrayList<SkuImage> skuImages = new ArrayList<SkuImage>();
						for (Image image : images) {
							String url = image.getUrl();
							if (url != null) {
								SkuImage skuImage = new SkuImage();
								skuImage.url = url;
								skuImages.add(skuImage);
							}
						}
						imageAdapter.images = skuImages;
						imageAdapter.notifyDataSetChanged();
					}

					// The pager is hidden when there are no images, and the indicator is shown
					// only for two or more. For example, one image gives a visible pager with no
					// indicator.
					int imageCount = imageAdapter.getCount();
					if (imageCount == 0) {
						imagePager.setVisibility(View.GONE);
					} else {
						if (imageCount > 1) {
							imageIndicator.setVisibility(View.VISIBLE);
						} else {
							imageIndicator.setVisibility(View.GONE);
						}
						imageAdapter.notifyDataSetChanged();
					}

					// A missing or unparsable flag counts as not eligible.
					isBopisEligible = parseBoolean(item.isBopisEligible(), false);

					String itemTitle = stripHtml(item.getProductName());
					titleText = (TextView) summaryView.findViewById(R.id.title);
					modelText = (TextView) summaryView.findViewById(R.id.model);
					ratingStars = (RatingStars) summaryView
							.findViewById(R.id.rating);
					bopisLayout = (LinearLayout) summaryView
							.findViewById(R.id.bopis_layout);
					storeCityText = (TextView) bopisLayout
							.findViewById(R.id.store_city);
					storeAddressText = (TextView) bopisLayout
							.findViewById(R.id.store_address);
					availabilityText = (TextView) summaryView
							.findViewById(R.id.availability);

					titleText.setText(itemTitle);
					// Builds the item and model line; see getModelString for how duplicates are
					// dropped.
					modelText.setText(getModelString(item, res));
					// The rating arrives as text and is parsed into a float value and an integer
					// count before the stars are drawn.
					ratingStars.setRating(
							parseFloat(item.getCustomerReviewRating()),
							parseInt(item.getCustomerReviewCount()));

					// promo expiry date
					List<Description> promoList = item
							.getPromotionalOfferExpire();
					// Only the first expiry entry is shown.
					if (promoList != null && promoList.size() > 0) {
						Description promo = promoList.get(0);
						if (promo != null) {
							((TextView) summaryView
									.findViewById(R.id.promo_expiry))
									.setText(promo.getText());
						}
					}

					// promo terms and conditions
					List<Description> termsAndConditions = item
							.getTermsAndCondition();
					// The terms text is stored hidden; the promo_action click shows it only when
					// it is non-empty.
					if (termsAndConditions != null
							&& termsAndConditions.size() > 0) {
						Description termsAndCondition = termsAndConditions
								.get(0);
						if (termsAndCondition != null) {
							promoConditionText = (TextView) summaryView
									.findViewById(R.id.promo_condition);
							promoConditionText.setVisibility(View.GONE);
							promoConditionText.setText(stripHtml(
									termsAndCondition.getText()));
						}
					}

					// Pricing, indicators and promotion
					ProductItem pitem = new ProductItem();
					// A ProductItem is filled from the first pricing entry; the labels, the
					// sticker and the promotion below read it.
					List<Pricing> pricingList = item.getPricing();
					if (pricingList != null && pricingList.size() > 0) {
						Pricing pricing = pricingList.get(0);
						pitem.applyPricing(pricing);

						// add proper labels for various discounts
						IndicatorBlock indicatorsBlock = (IndicatorBlock) summaryView
								.findViewById(R.id.indicators);
						IndicatorBlock bepIndicatorsBlock = (IndicatorBlock) summaryView
								.findViewById(R.id.bep_indicators);

						// Both blocks are cleared first so a repeated redraw does not stack
						// duplicate indicators.
						indicatorsBlock.reset();
						bepIndicatorsBlock.reset();

						// On Nephos, the tier price label needs an offer id containing one of the
						// two codes tested and the adjustment description matching the literal
						// text. The premium tier is checked before the PR6/PR7 tier, so a shopper
						// matching both gets the business label.
						if (Access.getInstance().isNephos()) {
							if ((!TextUtils.isEmpty(pitem.offerId))
									&& (pitem.offerId.contains("BEDLP") || pitem.offerId
											.contains("RPLSA"))) {
								if (SessionManager.isPremiumTier()) {
									int res_id = R.string.business_exclusive_price;
									int color_id = R.color.staples_red;
									if ("Business Exclusive Savings"
											.equalsIgnoreCase(pitem.adjustmentMessageDescription)) {
										bepIndicatorsBlock.addMinimumIndicator(
												0f, res_id, color_id, 0);
									}
								} else if (SessionManager.isPr6Or7Tier()) {
									int res_id = R.string.member_price;
									int color_id = R.color.staples_red;
									if ("Business Exclusive Savings"
											.equalsIgnoreCase(pitem.adjustmentMessageDescription)) {
										bepIndicatorsBlock.addMinimumIndicator(
												0f, res_id, color_id, 0);
									}
								}
							}
						} else {
							// On the channel path, the tier label depends only on
							// hasTopCustomerPricing, which handleShipmode sets. It appears only if
							// the Shipmode response arrived before this redraw.
							if (hasTopCustomerPricing) {
								if (SessionManager.isPremiumTier()) {
									int res_id = R.string.business_exclusive_price;
									int color_id = R.color.staples_red;
									bepIndicatorsBlock.addMinimumIndicator(0f, res_id,
											color_id, 0);
								} else if (SessionManager.isPr6Or7Tier()) {
									int res_id = R.string.member_price;
									int color_id = R.color.staples_red;
									bepIndicatorsBlock.addMinimumIndicator(0f, res_id,
											color_id, 0);
								}
							}
						}

						// A positive rebate adds a rebate indicator that carries the amount.
						if (pitem.rebateAmount > 0.0f) {
							float rebateAmount = pitem.rebateAmount;
							int res_id = R.string.indicator_rebate;
							int color_id = R.color.staples_red;
							indicatorsBlock.addMinimumIndicator(rebateAmount, res_id,
									color_id, 0);
						}
						// A positive add-on basket size adds a minimum-order indicator with an
						// explanation layout.
						if (pitem.addOnBasketSize > 0.0f) {
							float addOnBasketSize = pitem.addOnBasketSize;
							int res_id = R.string.indicator_minimum;
							int color_id = R.color.staples_blue;
							int explain_id = R.layout.explain_minimum;
							indicatorsBlock.addMinimumIndicator(addOnBasketSize, res_id,
									color_id, explain_id);
						}
						// The oversized label needs both a positive heavy-weight charge and a
						// heavyWeightSku flag that parses true.
						if (pitem.heavyWeightShipCharge > 0.0f) {
							String heavyWeightSku = item.getHeavyWeightSku();
							if (parseBoolean(heavyWeightSku, false)) {
								float heavyWeightShipCharge = pitem.heavyWeightShipCharge;
								int res_id = R.string.indicator_oversized;
								int color_id = R.color.staples_blue;
								int explain_id = R.layout.explain_oversized;
								indicatorsBlock.addOversizedIndicator(res_id, color_id,
										explain_id);
							}
						}
						// The info icon is added only when an alert exists, and the block handles
						// its own clicks.
						if (indicatorsBlock.hasAlerts()) {
							indicatorsBlock.addInfoIcon();
							indicatorsBlock.setOnClickListener(indicatorsBlock);
						}

						priceSticker = (PriceSticker) summaryView
								.findViewById(R.id.pricing);
						// The product's own price is used only until showPricing has set
						// selectedPricing. With a rebate, the sticker shows the final price plus
						// the rebate, marked "*": a final price of 8.00 with a 2.00 rebate shows
						// 10.00*.
						if (selectedPricing == null) {
							if (pitem.rebateAmount > 0.0f) {
								priceSticker
										.setPricing(pitem.finalPrice
												+ pitem.rebateAmount, pitem.listPrice,
												pitem.unit, "*");
							} else {
								priceSticker.setPricing(pitem.finalPrice,
										pitem.listPrice, pitem.unit, null);
							}
						}

						promoLayout = (LinearLayout) summaryView
								.findViewById(R.id.promo_layout);
						List<Description> descriptions = pricing
								.getDescription();
						// Only the first description of the first pricing is used. Without a
						// description, the promotion is hidden.
						if (descriptions != null && descriptions.size() > 0) {
							Description description = descriptions.get(0);
							if (description != null) {
								promoImage = (ImageView) summaryView
										.findViewById(R.id.promo_image);
								TextView promoHeadliner = (TextView) summaryView
										.findViewById(R.id.promo_headliner);
								promoDescText = (TextView) summaryView
										.findViewById(R.id.promo_desc);
								promoBottomLayout = (LinearLayout) summaryView
										.findViewById(R.id.promo_bottom_layout);
								promoActionText = (TextView) summaryView
										.findViewById(R.id.promo_action);
								promoConditionText = (TextView) summaryView
										.findViewById(R.id.promo_condition);

								// PR6/PR7 members always see the member price headline. Otherwise
								// an empty headline falls back to the special_buy text.
								if (SessionManager.isPr6Or7Tier()) {
									promoHeadliner.setText(activity.getResources()
											.getString(R.string.member_price));
								} else if (TextUtils
										.isEmpty(stripHtml(description.getPromotionalHeadlineText()))) {
									promoHeadliner.setText(activity.getResources()
											.getString(R.string.special_buy));
								} else {
									promoHeadliner.setText(stripHtml(description.getPromotionalHeadlineText()));
								}
								// The promotion starts collapsed, with its message hidden until
								// promo_action expands it.
								promoDescText.setVisibility(View.GONE);
								promoDescText
										.setText(stripHtml(description.getPromotionalMessageText()));

								promoActionText.setText(activity.getResources()
										.getString(R.string.see_details));
								promoLayout.setVisibility(View.VISIBLE);
								promoActionText.setOnClickListener(this);
								promoExpanded = false;
							}
						} else {
							// Note that an empty pricing list leaves the promotion layout
							// untouched, because this branch sits inside the pricing check.
							promoLayout.setVisibility(View.GONE);
						}
					}

					// Auto-restock is offered only to registered Nephos users whose product has
					// the auto-restock flag set.
					if (Access.getInstance().isRegisteredNephosUser()
							&& parseBoolean(item.getAutoRestockFlag(), false)) {
						autoRestockLayout = (LinearLayout) summaryView
								.findViewById(R.id.auto_restock_layout);
						autoRestockLayout.setVisibility(View.VISIBLE);

						TextView autoRestockDiscount = (TextView) summaryView
								.findViewById(R.id.auto_restock_discount);
						TextView autoRestockFinalPrice = (TextView) summaryView
								.findViewById(R.id.auto_restock_finalprice);
						deliveryOptionEditor = (DeliveryOptionEditor) summaryView
								.findViewById(R.id.delivery_quantity);

						// The discount and final price come from ProductItem's static fields as
						// named, parsed and formatted as currency. When sortAscending is false,
						// the final price comes from this product's pricing instead.
						autoRestockDiscount.setText(String.format(
								activity.getResources().getString(
										R.string.auto_restock_discount),
								getCurrencyFormat().format(
										parseFloat(ProductItem.defaultSortValue))));
						if (ProductItem.sortAscending) {
							autoRestockFinalPrice
									.setText(getCurrencyFormat().format(
											parseFloat(ProductItem.defaultSortLabel)));
						} else {
							autoRestockFinalPrice.setText(getCurrencyFormat()
									.format(pitem.finalPrice));
						}
					}

					// Check if it is a BOPIS Product
					if (parseBoolean(item.isBopisEligible(), false)) {
						// The shopper's zip is captured only when no store postal code is swapped
						// in. A second redraw before the inventory response therefore cannot save
						// the store postal code as the shopper's zip.
						if (!zipCodeReplaced) {
							zipCode = Access.getInstance().getZipCode();
						}
						// zip keeps the shopper's zip as the request's zip code. storeId and
						// baseZipcode prefer the StoreSelectorFragment store's postal code, then
						// the StoreManager default store's, and fall back to the shopper's zip.
						String zip = zipCode;
						String storeId = zipCode;
						String baseZipcode = zipCode;
						if (StoreSelectorFragment.selectedStore != null) {
							baseZipcode = StoreSelectorFragment.selectedStore
									.getPostalCode();
							storeId = baseZipcode;
						} else if (StoreManager.getInstance(activity).selectedStore != null
								&& !TextUtils.isEmpty(StoreManager.getInstance(activity).selectedStore.postalCode)) {
							baseZipcode = StoreManager.getInstance(activity).selectedStore.postalCode;
							storeId = baseZipcode;
						}
						// Access holds the store postal code until the inventory response or
						// failure writes zipCode back.
						Access.getInstance().setZipCode(baseZipcode);
						zipCodeReplaced = true;
						// Final so the switch listener below can colour the city text.
						final int colorActive = activity.getResources().getColor(
								R.color.staples_united_nations_blue);
						activity.getResources().getColor(
								R.color.staples_dark_gray);

						if (Access.getInstance().isNephos()) {
							NephosApi nephosApi = Access.getInstance()
									.getNephosApi();

							// Nephos request for this one SKU: the shopper's zip, the configured
							// radius, and the store postal code as the search parameter.
							StoreRequest storeRequest = new StoreRequest();
							storeRequest.setZipCode(zip);
							storeRequest.setLocale("en-US");
							storeRequest.setTenantId("StaplesDotCom");
							List<String> itemIdList = new ArrayList<>();
							itemIdList.add(identifier);
							storeRequest.setItemIds(itemIdList);
							storeRequest.setRadius(distance);
							storeRequest.setSearchParam(storeId);

							nephosApi.getStoreInventory(storeRequest, this);
						} else {
							ChannelApi chapiAPI = Access.getInstance().getChapiAPI(false);
							// The channel request asks for the first page of 20 stores within the
							// configured distance.
							chapiAPI.getStoreInventory(identifier, distance, 1, 20, this);
						}

						pickupSwitch = (Switch) summaryView.findViewById(R.id.pickup_switch);

						// In stock with a non-zero quantity means shipping and pickup are both
						// possible: the switch starts off, and its listener only changes the city
						// colour and the button label.
						if (parseBoolean(item.isInStock(), false)
								&& item.getAvailablequantity() != 0) {
							availabilityText.setVisibility(View.GONE);
							pickupSwitch.setVisibility(View.VISIBLE);

							pickupSwitch
									.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
										@Override
										public void onCheckedChanged(
												CompoundButton buttonView,
												boolean isChecked) {
											// pickupOnly follows the switch and decides whether
											// add-to-cart and quantity updates use a store. The
											// label always stays go_to_cart while the item is in
											// the cart.
											pickupOnly = isChecked;
											if (isChecked) {
												storeCityText
														.setTextColor(colorActive);
												if (cartProduct != null) {
													addToCartLabel
															.setText(R.string.go_to_cart);
												} else {
													addToCartLabel
															.setText(R.string.pickup_up_today);
												}
											} else {
												storeCityText
														.setTextColor(activity
																.getResources()
																.getColor(
																		R.color.staples_dark_gray));
												if (cartProduct != null) {
													addToCartLabel
															.setText(R.string.go_to_cart);
												} else if (item
														.getPartnerURL() != null) {
													addToCartLabel
															.setText(R.string.go_staples_web);
												} else {
													addToCartLabel
															.setText(R.string.add_to_cart);
												}
											}
										}
									});
						} else {
							// Not shippable, so pickup is the only choice: the page starts in
							// pickup mode with add-to-cart hidden and the switch checked.
							addToCartLayout.setVisibility(View.GONE);
							pickupOnly = true;
							storeCityText.setTextColor(colorActive);
							pickupSwitch.setChecked(true);

							// With preferred savings and at least two pricing entries, the sticker
							// is redrawn from pricingInfo with the extra flag set. A rebate adds
							// the "*" mark as above.
							if (showPreferredSavings) {
								if (pricings != null) {
									if (pricings.size() > 1 && pricingInfo != null) {
										if (pricingInfo.rebateAmount > 0.0f) {
											priceSticker.setPricing(pricingInfo.finalPrice + pricingInfo.rebateAmount,
													pricingInfo.listPrice, pricingInfo.unit, "*", true);
											priceSticker.invalidate();
										} else {
											priceSticker.setPricing(pricingInfo.finalPrice,
													pricingInfo.listPrice, pricingInfo.unit, null, true);
											priceSticker.invalidate();
										}
									}
								}
							}

							if (cartProduct != null) {
								addToCartLabel.setText(R.string.go_to_cart);
							} else {
								addToCartLabel.setText(R.string.pickup_up_today);
							}

							// In this mode the switch shows or hides the add-to-cart block instead
							// of changing its label.
							pickupSwitch
									.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
										@Override
										public void onCheckedChanged(
												CompoundButton buttonView,
												boolean isChecked) {
											pickupOnly = isChecked;
											if (isChecked) {
												addToCartLayout
														.setVisibility(View.GONE);
												storeCityText
														.setTextColor(activity
																.getResources()
																.getColor(
																		R.color.staples_united_nations_blue));
											} else {
												addToCartLayout
														.setVisibility(View.VISIBLE);
												storeCityText
														.setTextColor(activity
																.getResources()
																.getColor(
																		R.color.staples_dark_gray));
											}
										}
									});
						}
					} else if (parseBoolean(
							item.isRetailOnly(), false)
							|| parseBoolean(item.isRetailOnlySpecialOrder(), false)) {
						// Retail-only products show the availability text and hide the pickup
						// block.
						availabilityText.setVisibility(View.VISIBLE);
						bopisLayout.setVisibility(View.GONE);
					} else {
						// Not eligible for pickup and not retail-only, so neither the availability
						// text nor the pickup block is shown.
						availabilityText.setVisibility(View.GONE);
						bopisLayout.setVisibility(View.GONE);
					}

					// The switch only shows or hides the delivery editor, and does nothing while
					// that editor was never found.
					autoRestockSwitch
							.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(
										CompoundButton buttonView,
										boolean isChecked) {
									if (deliveryOptionEditor == null) {
										return;
									}
									if (isChecked) {
										deliveryOptionEditor
												.setVisibility(View.VISIBLE);
									} else {
										deliveryOptionEditor
												.setVisibility(View.GONE);
									}

								}
							});

					// Description and specs are capped at three items, or three lines per
					// paragraph, on the summary.
					LayoutInflater layoutInflater = activity.getLayoutInflater();
					// Bind description.
					if (!addParagraphs(layoutInflater, (ViewGroup) summaryView
							.findViewById(R.id.description), item, 3)) {
						// Hidden only when addParagraphs reports nothing added to an empty
						// container.
						summaryView.findViewById(R.id.description).setVisibility(
								View.GONE);
					}

					// Bind Specifications.
					if (item.getSpecification() != null) {
						// A product whose spec list exists but holds only empty rows keeps the
						// layout visible with no rows.
						addSpecifications(layoutInflater, (ViewGroup) summaryView
								.findViewById(R.id.specifications), item, 3);
					} else {
						summaryView.findViewById(R.id.specifications_layout).setVisibility(
								View.GONE);
					}

					// Quantity is fixed to 1 for sku Id 2400385
					if ("2400385".equalsIgnoreCase(item.getSku())) {
						quantityEditor.setEnabled(false);
						quantityEditor.setQuantity(1);
						quantityEditor.setOnQtyChangeListener(null);
					}

					// Updates the recently viewed list on every redraw that has a product.
					trackRecentlyViewed(item);
				}
			}

			// Related lists that arrived earlier are drawn again from the cache, since their
			// responses may have come before the view existed.
			if (custAlsoViewedProducts != null) {
				showCustomersAlsoViewed(custAlsoViewedProducts);
			}
			if (frequentlyBoughtProducts != null) {
				showFrequentlyBought(frequentlyBoughtProducts);
			}
			if (supplyProducts != null) {
				showAccessories(supplyProducts);
			}
			// Clicking the description tab on every redraw sends the summary back to its
			// description section, even if another tab was open.
			if (detailsLayoutView != null) {
				detailsLayoutView.findViewById(R.id.description_tab_data)
						.performClick();
			}
			// showPricing returns early without summaryView, so a Shipmode response that arrived
			// first is applied here.
			if (pricings != null) {
				showPricing(pricings);
			}
			if (view instanceof DataWrapper) {
				((DataWrapper) view).setState(loadState);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The action bar shows the argument title with HTML stripped, not the loaded product name.
		ActionBar.getInstance().setPageWithTitle(PageType.SKU,
				stripHtml(title));
		ActionBar.getInstance().setVisibility(View.VISIBLE);
		// Runs each time the page returns to the front, for example after a visit to the cart, so
		// the quantity and label match the cart's current state.
		if (quantityEditor != null) {
			// Looked up by the argument SKU, which refreshView's lookup matches only when the
			// product's SKU equals it.
			cartProduct = CartManager.getCartItem(identifier);
			autoRestockSwitch
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(
								CompoundButton buttonView, boolean isChecked) {
							if (deliveryOptionEditor == null) {
								return;
							}
							if (isChecked) {
								deliveryOptionEditor
										.setVisibility(View.VISIBLE);
							} else {
								deliveryOptionEditor.setVisibility(View.GONE);
							}

						}
					});

			// In the cart, the editor shows the cart quantity and reports edits to onItemClick.
			// The label set by refreshView is left as it is.
			if (cartProduct != null) {
				quantityEditor.setQuantity(parseInt(cartProduct.getQuantity()));
				quantityEditor.setOnQtyChangeListener(this);
			} else {
				// Not in the cart, the label returns to add-to-cart or the partner-site text and
				// the quantity to 1.
				if (product != null
						&& product.getPartnerURL() != null) {
					addToCartLabel.setText(R.string.go_staples_web);
				} else {
					addToCartLabel.setText(R.string.add_to_cart);
				}

				quantityEditor.setQuantity(1);
			}
		}
	}

	@Override
	public void onDestroy() {
		// Matches the listener registration in showTab.
		getFragmentManager().removeOnBackStackChangedListener(this);
		super.onDestroy();
	}

	/**
	 * Fills the horizontal accessories row from the supplies list. Any exception is logged as
	 * handled and not rethrown, so the page stays usable.
	 */
	final void showAccessories(List<MarvinProduct> products) {
		try {
			if (summaryView != null) {
				// With no view nothing happens. An empty or null list hides the section.
				if (products == null || products.size() == 0) {
					summaryView.findViewById(R.id.accessory_layout)
							.setVisibility(View.GONE);
					return;
				}
				summaryView.findViewById(R.id.accessory_layout).setVisibility(
						View.VISIBLE);

				// Exclude out of stock and retail only products
				List<MarvinProduct> accessoryProducts = new ArrayList<MarvinProduct>();
				for (int i = 0; i < products.size(); i++) {

					MarvinProduct prod = products.get(i);

					// An item is kept only when inStock equals "true" ignoring case and retailOnly
					// is non-null and not "true". An item with a null retailOnly is left out.
					if (prod != null && prod.getInStock() != null &&
							prod.getInStock().equalsIgnoreCase("true") &&
							prod.getRetailOnly() != null &&
							!prod.getRetailOnly().equalsIgnoreCase("true")) {

						accessoryProducts.add(prod);
					}
				}

				// RecyclerView with horizontal scrolling
				RecyclerView horizontalScrl = (RecyclerView) summaryView
						.findViewById(R.id.accessory_container);
				// A new layout manager and adapter are built each time, replacing the previous
				// row.
				LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(
						mainActivity, LinearLayoutManager.HORIZONTAL, false);
				horizontalScrl.setLayoutManager(horizontalLayoutManager);

				AccessoryAdapter accessoryAdapter = new AccessoryAdapter(
						mainActivity, accessoryProducts);
				// The fragment receives the adapter's item clicks.
				accessoryAdapter.clickListener = this;

				horizontalScrl.setAdapter(accessoryAdapter);

			}
		} catch (Exception e) {
			Crittercism.logHandledException(e);
		}
	}

	private void trackRecentlyViewed(Product item) {
		// Track recently viewed list.
		SeenProductStore store = SeenProductStore
				.getInstance(mainActivity);
		// Both the seen SKU set and the ordered recent list are reloaded from the store on each
		// call.
		HashSet<String> viewedSkus = SeenProductStore.loadSeenSkus(mainActivity);
		RecentProductList viewedProducts = SeenProductStore
				.loadSeenProducts(mainActivity);
		// A SKU not seen before is appended through addSeenProduct. The branches below move an
		// already-seen SKU to the end of the list.
		if (!viewedSkus.contains(item.getSku())) {
			new StringBuilder("Saving seen product's sku: ").append(item.getProductName());
			viewedProducts
					.addSeenProduct(item.getSku(), mainActivity);
		} else if (viewedProducts.size() == 2) {
			// With two entries, a viewed SKU in front is swapped to the back: [A,B] viewing A
			// becomes [B,A]. Viewing B, already last, changes nothing.
			if (item.getSku().equals(viewedProducts.get(0))) {
				String existingList = "";
				for (Object skuItem : viewedProducts) {
					existingList = (String) skuItem + "," + existingList;
				}
				viewedProducts.set(0, viewedProducts.get(1));
				viewedProducts.set(1, item.getSku());
				// The store's shared list is replaced before the static save writes it out.
				store.seenProducts = viewedProducts;
				RecentProductList.saveSeenProducts(mainActivity);
				String newList = "";
				for (Object skuItem : viewedProducts) {
					newList = (String) skuItem + "," + newList;
				}
			}
		} else if (viewedProducts.size() == 3
				&& !item.getSku().equals(viewedProducts.get(2))) {
			String existingList = "";
			for (Object skuItem : viewedProducts) {
				existingList = (String) skuItem + "," + existingList;
			}
			// With three entries, the viewed SKU moves to the end and the others move forward.
			// [A,B,C] viewing A gives [B,C,A], viewing B gives [A,C,B], and viewing C, already
			// last, is skipped by the condition above.
			if (item.getSku().equals(viewedProducts.get(0))) {
				viewedProducts.set(0, viewedProducts.get(1));
			}
			viewedProducts.set(1, viewedProducts.get(2));
			viewedProducts.set(2, item.getSku());
			store.seenProducts = viewedProducts;
			RecentProductList.saveSeenProducts(mainActivity);
			String newList = "";
			for (Object skuItem : viewedProducts) {
				newList = (String) skuItem + "," + newList;
			}
		}
	}

	@Override
	public void success(Object skuContainer, retrofit.client.Response result) {
		// Without an activity the fragment is detached, and the response is dropped.
		MainActivity activity = (MainActivity) getActivity();
		if (activity != null) {
			if (skuContainer instanceof SkuDetails) {
				// Details make the product available, mark loading done and redraw. The
				// related-product requests then go out only after the product is known.
				handleSkuDetails((SkuDetails) skuContainer);
				loadState = ListViewState.DONE;
				refreshView(null);

				// Related products come from the Marvin API on both back ends. The also-viewed
				// request goes through DetailsAlsoViewedCallback, which wraps a SkuDetailsCallback
				// for this fragment, rather than to this fragment directly.
				NephosApi nephosApi = Access.getInstance().getNephosMarvinApi();

				// Customers also viewed
				nephosApi.getMarvinProducts("SKU_1", new DetailsAlsoViewedCallback(new SkuDetailsCallback(SkuFragment.this)));

				// Frequently bought together
				if (frequentlyBoughtProducts == null) {
					// Requests the frequently-bought-together list with this SKU as context,
					// reporting to the inline callback below.
					nephosApi
							.getMarvinFreqBoughtTogetherProductsWithContext(
									"SKU_BUNDLE", identifier,
									new Callback<com.talterel.mobile.common.access.nephos.model.marvin.FreqBoughtTogether>() {
										@Override
										public void success(
												com.talterel.mobile.common.access.nephos.model.marvin.FreqBoughtTogether freqBought,
												retrofit.client.Response response) {
											// A null response leaves the cache null, so the next
											// details response asks again.
											if (freqBought == null || freqBought.getMarvin() == null) {
												return;
											}
											// Each Nephos entry is copied into the channel
											// MarvinProduct that the show methods read. Booleans
											// become the strings "true" or "false", with inStock
											// the negation of outOfStock, and the single product
											// image becomes a one-item list.
											List<MarvinProduct> freqBoughtProducts = new ArrayList<MarvinProduct>();
											for (com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct element : freqBought.getMarvin()) {
												if (element != null) {
													MarvinProduct marvinProduct = new MarvinProduct();
													marvinProduct.setName(element.getProductTitle());
													marvinProduct.setSku(element.getPartNumber());
													marvinProduct.setBopis(String.valueOf(element
															.isPickUpToday()));
													marvinProduct.setInStock(String.valueOf(!element
															.isOutOfStock()));
													CustReview custReview = new CustReview();
													custReview.setRating(element.getRating());
													custReview.setCount(element.getNumberOfReviews());
													marvinProduct.setCustReview(custReview);

													List<String> images = new ArrayList<String>();
													images.add(element.getProductImage());
													marvinProduct.setImages(images);

													Price price = new Price();
													price.setFinalPrice(element.getFinalPrice());
													price.setListPrice(element.getListPrice());
													price.setPrice(element.getPrice());
													price.setUom(element.getUnitOfMeasure());
													price.setTotalRebate(element.getTotalRebate());
													marvinProduct.setPrice(price);

													freqBoughtProducts.add(marvinProduct);
												}
											}
											// Cached first so a later refreshView can redraw the
											// list, then drawn now.
											frequentlyBoughtProducts = freqBoughtProducts;
											showFrequentlyBought(frequentlyBoughtProducts);
										}

										// Failures are ignored and the list stays null.
										@Override
										public void failure(RetrofitError error) {
										}
									});
				}

				// Supplies for sku
				if (supplyProducts == null) {
					// Supplies are converted the same way as the frequently bought products and
					// shown in the accessories row.
					nephosApi.getMarvinProductsWithContext(
							"SKU_SUPPLIES", identifier,
							new Callback<List<com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct>>() {
								@Override
								public void success(
										List<com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct> supplies,
										retrofit.client.Response response) {
									// A null list leaves the cache null, so the next details
									// response requests it again.
									if (supplies == null) {
										return;
									}
									List<MarvinProduct> supplyList = new ArrayList<MarvinProduct>();
									for (com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct element : supplies) {
										if (element != null) {
											MarvinProduct marvinProduct = new MarvinProduct();
											marvinProduct.setName(element.getProductTitle());
											marvinProduct.setSku(element.getPartNumber());
											marvinProduct.setBopis(String.valueOf(element
													.isPickUpToday()));
											marvinProduct.setInStock(String.valueOf(!element
													.isOutOfStock()));
											CustReview custReview = new CustReview();
											custReview.setRating(element.getRating());
											custReview.setCount(element.getNumberOfReviews());
											marvinProduct.setCustReview(custReview);

											List<String> images = new ArrayList<String>();
											images.add(element.getProductImage());
											marvinProduct.setImages(images);

											Price price = new Price();
											price.setFinalPrice(element.getFinalPrice());
											price.setListPrice(element.getListPrice());
											price.setPrice(element.getPrice());
											price.setUom(element.getUnitOfMeasure());
											price.setTotalRebate(element.getTotalRebate());
											marvinProduct.setPrice(price);

											supplyList.add(marvinProduct);
										}
									}
									// Cached first so a later refreshView can redraw the row, then
									// drawn now.
									supplyProducts = supplyList;
									showAccessories(supplyProducts);
								}

								// Failures are ignored, the cache stays null and the row stays as
								// it was.
								@Override
								public void failure(RetrofitError error) {
								}
							});
				}

			} else if (skuContainer instanceof Shipmode) {
				// A Shipmode response carries the preferred-savings pricing.
				handleShipmode((Shipmode) skuContainer);
			}
			else if (skuContainer instanceof StoreInventory) {
				// The shopper's zip goes back into Access before anything else, ending the swap
				// started in refreshView.
				Access.getInstance().setZipCode(zipCode);
				zipCodeReplaced = false;
				// Chooses the pickup store when none was chosen in StoreSelectorFragment.
				handleStoreInventory((StoreInventory) skuContainer, null);
				// The pickup block appears only once an inventory response has arrived.
				bopisLayout.setVisibility(View.VISIBLE);
				bopisStoreLayout = (LinearLayout) summaryView
						.findViewById(R.id.bopis_store_layout);
				bopisStoreLayout.setVisibility(View.VISIBLE);
				// When the shopper already chose a store in StoreSelectorFragment and the response
				// lists stores, the response is searched for that store by exact store number.
				if (StoreSelectorFragment.selectedStore != null
						&& (((StoreInventory) skuContainer)
								.getStore() != null && ((StoreInventory) skuContainer)
								.getStore().size() > 0)) {
					boolean storeFound = false;

					for (int i = 0; i < ((StoreInventory) skuContainer)
							.getStore().size(); i++) {
						if (((StoreInventory) skuContainer).getStore().get(i)
								.getStoreNumber()
								.equals(StoreSelectorFragment.selectedStore
										.getStoreNumber())) {
							// A match replaces the static selection with the response's copy,
							// which carries current inventory. Clearing pickupStoreFound makes
							// add-to-cart use that static selection.
							pickupStoreFound = false;
							storeInventoryMatched = true;
							StoreSelectorFragment.selectedStore = ((StoreInventory) skuContainer)
									.getStore().get(i);
							storeFound = true;
							break;
						}
					}
					// Called with the static selection whether or not it was found; when it was
					// not found, the lines below overwrite the inventory text.
					showStoreInventory(StoreSelectorFragment.selectedStore,
							null);
					// The chosen store is not in the response, so pickup shows "not available at"
					// with the store's city, hides the switch and the pickup price, and offers the
					// change-store link.
					if (!storeFound) {
						storeInventoryMatched = false;
						productsInventoryText = (TextView) summaryView
								.findViewById(R.id.store_products_inventory);
						((RobotoTextView) summaryView
								.findViewById(R.id.store_inventory_message))
								.setText(activity
										.getResources()
										.getString(R.string.pickup_up_today));
						productsInventoryText
								.setText(R.string.not_available_to_pick_up_at);
						// For a city containing a comma, the text is set only when the part after
						// the first comma equals the state, ignoring case. "Springfield,MA" with
						// state "MA" shows the whole city string; "Springfield, MA" gives " MA",
						// which does not match, and the old text stays.
						if (StoreSelectorFragment.selectedStore.getCity()
								.contains(",")) {
							cityParts = Arrays
									.asList(StoreSelectorFragment.selectedStore
											.getCity().split(","));
							if (cityParts != null && cityParts.size() > 1
									&& cityParts.get(1) != null
									&& cityParts.get(1).equalsIgnoreCase(
											StoreSelectorFragment.selectedStore
													.getState())) {
								storeCityText.setText(String.format(
										getActivity()
												.getResources()
												.getString(
														R.string.common_city_state),
										StoreSelectorFragment.selectedStore
												.getCity()));
							}
						} else {
							storeCityText
									.setText(String
											.format(getActivity().getResources()
													.getString(
															R.string.pickup_city_state),
													StoreSelectorFragment.selectedStore
															.getCity(),
													StoreSelectorFragment.selectedStore
															.getState()));
						}
						// With the store unavailable, the pickup switch is hidden and only the
						// change-store link remains.
						pickupSwitch.setVisibility(View.GONE);
						preferredSavingsPrice = (RobotoTextView) summaryView
								.findViewById(R.id.preferred_savings_price);
						RobotoTextView bopisChangeStore = (RobotoTextView) summaryView
								.findViewById(R.id.bopis_change_store);
						bopisChangeStore.setVisibility(View.VISIBLE);
						bopisChangeStore.setOnClickListener(this);
						preferredSavingsPrice.setVisibility(View.GONE);
					}
				}
			} // Handle Nephos StoreInventory response.
			else if (skuContainer instanceof com.talterel.mobile.common.access.nephos.model.pickupinstore.StoreInventory) {
				// Same swap-back as the channel branch before the Nephos inventory is handled.
				Access.getInstance().setZipCode(zipCode);
				zipCodeReplaced = false;
				handleStoreInventory(null,
						(com.talterel.mobile.common.access.nephos.model.pickupinstore.StoreInventory) skuContainer);
				bopisLayout.setVisibility(View.VISIBLE);
				com.talterel.mobile.common.access.nephos.model.pickupinstore.StoreInventory storeInventory = (com.talterel.mobile.common.access.nephos.model.pickupinstore.StoreInventory) skuContainer;
				bopisStoreLayout = (LinearLayout) summaryView
						.findViewById(R.id.bopis_store_layout);
				bopisStoreLayout.setVisibility(View.VISIBLE);
				// Stores are nested in the first pick-in-store detail, and each level is checked
				// for null or emptiness before the search.
				if (StoreSelectorFragment.selectedStore != null
						&& storeInventory != null
						&& (storeInventory.getPickInStoreDetails() != null
								&& storeInventory.getPickInStoreDetails().size() > 0
								&& storeInventory.getPickInStoreDetails().get(0) != null
								&& storeInventory.getPickInStoreDetails().get(0)
										.getStore() != null && storeInventory
								.getPickInStoreDetails().get(0).getStore()
								.size() > 0)) {
					boolean storeFound = false;
					List<Store> storelocations = storeInventory
							.getPickInStoreDetails().get(0).getStore();
					for (Store storeLocation : storelocations) {
						// The number comparison ignores case and skips empty store numbers. The
						// loop does not break, so the last matching entry wins.
						if (!TextUtils.isEmpty(storeLocation.getStoreNumber())
								&& storeLocation
										.getStoreNumber()
										.equalsIgnoreCase(
												StoreSelectorFragment.selectedStore
														.getStoreNumber())) {
							pickupStoreFound = false;

							storeInventoryMatched = true;

							// The matched Nephos store is copied into the channel store model with
							// one Inventory entry built from its available quantity. The selection
							// code and add-to-cart then read the same fields on both back ends.
							com.talterel.mobile.common.access.channel.model.inventory.Store storeTemp = new com.talterel.mobile.common.access.channel.model.inventory.Store();
							storeTemp.setAddress(storeLocation
									.getAddressLine());
							storeTemp.setCity(storeLocation.getCity());
							storeTemp.setDistance(storeLocation.getDistance());
							storeTemp.setPhoneNumber(storeLocation
									.getPhoneNumber());
							storeTemp.setPostalCode(storeLocation.getZipCode());
							storeTemp.setState(storeLocation.getState());
							storeTemp
									.setStoreNumber(storeLocation.getStoreNumber());
							Inventory inventoryTemp = new Inventory();
							inventoryTemp.setQuantity(String
									.valueOf(storeLocation.getAvailableqty()));
							inventoryTemp
									.setStockLevelMessage(String
											.format(activity
													.getResources()
													.getString(R.string.nephos_stock_level_message),
													storeLocation
															.getAvailableqty()));
							List<Inventory> inventoryList = new ArrayList<Inventory>();
							inventoryList.add(inventoryTemp);
							storeTemp.setInventory(inventoryList);

							StoreSelectorFragment.selectedStore = storeTemp;
							storeFound = true;
						}

					}

					// Same display and not-found handling as the channel branch above.
					showStoreInventory(StoreSelectorFragment.selectedStore,
							null);
					if (!storeFound) {
						storeInventoryMatched = false;
						productsInventoryText = (TextView) summaryView
								.findViewById(R.id.store_products_inventory);
						((RobotoTextView) summaryView
								.findViewById(R.id.store_inventory_message))
								.setText(activity
										.getResources()
										.getString(R.string.pickup_up_today));
						productsInventoryText
								.setText(R.string.not_available_to_pick_up_at);
						if (StoreSelectorFragment.selectedStore.getCity()
								.contains(",")) {
							cityParts = Arrays
									.asList(StoreSelectorFragment.selectedStore
											.getCity().split(","));
							if (cityParts != null && cityParts.size() > 1
									&& cityParts.get(1) != null
									&& cityParts.get(1).equalsIgnoreCase(
											StoreSelectorFragment.selectedStore
													.getState())) {
								storeCityText.setText(String.format(
										getActivity()
												.getResources()
												.getString(
														R.string.common_city_state),
										StoreSelectorFragment.selectedStore
												.getCity()));
							}
						} else {
							storeCityText
									.setText(String
											.format(getActivity().getResources()
													.getString(
															R.string.pickup_city_state),
													StoreSelectorFragment.selectedStore
															.getCity(),
													StoreSelectorFragment.selectedStore
															.getState()));
						}

						pickupSwitch.setVisibility(View.GONE);
						preferredSavingsPrice = (RobotoTextView) summaryView
								.findViewById(R.id.preferred_savings_price);
						RobotoTextView bopisChangeStore = (RobotoTextView) summaryView
								.findViewById(R.id.bopis_change_store);

						bopisChangeStore.setVisibility(View.VISIBLE);
						bopisChangeStore.setOnClickListener(this);
						preferredSavingsPrice.setVisibility(View.GONE);
					}
				}
			} else if (skuContainer instanceof YotpoResponse) {
				// Reviews from the review service, 50 per page.
				YotpoResponse reviewRes = (YotpoResponse) skuContainer;
				if (reviewRes != null) {
					Response response = reviewRes.getResponse();
					if (response != null) {
						List<Review> reviews = response.getReviews();
						// An empty page adds nothing, but refreshView still runs below.
						if (reviews != null && reviews.size() != 0) {
							Pagination pagination = response.getPagination();
							boolean noMoreReviewPage = true;
							if (pagination != null) {
								// More pages exist while the total exceeds the pages loaded times
								// 50. With a total of 120, page 1 or 2 allows more, and page 3
								// (150 loaded) stops. With no pagination, more pages are assumed.
								if (pagination.getTotal() > reviewPage * 50) {
									noMoreReviewPage = false;
								}
							} else {
								noMoreReviewPage = false;
							}

							// Reviews can arrive before the details, so the adapters are created
							// here if needed.
							initAdapters();
							reviewAdapter.addReviews(reviews);
							reviewAdapter.notifyDataSetChanged();

							// Enable loading more page.
							int threshold = reviewAdapter.getItemCount();
							// The load-more trigger sits ten items before the end: after the first
							// page of 50 the threshold is 40. When no more pages remain, the
							// listener and threshold from the previous page are left unchanged.
							if (!noMoreReviewPage) {
								threshold -= 10;
								reviewAdapter.loadMoreListener = this;
								reviewAdapter.threshold = threshold;
							}
						}
					}
				}

				// Redraws so the first review can appear as the summary preview.
				refreshView(null);
			} else {
				// Any other response type is read as a Nephos Marvin product list for the
				// also-viewed section, converted as in the lists above.
				List<com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct> marvinProducts = (List<com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct>) skuContainer;
				if (marvinProducts != null && marvinProducts.size() > 0) {
					List<MarvinProduct> custAlsoViewdProducts = new ArrayList<MarvinProduct>();
					for (com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct element : marvinProducts) {

						if (element != null) {

							MarvinProduct product = new MarvinProduct();
							product.setName(element.getProductTitle());
							product.setSku(element.getPartNumber());
							product.setBopis(String.valueOf(element
									.isPickUpToday()));
							product.setInStock(String.valueOf(!element
									.isOutOfStock()));
							CustReview custReview = new CustReview();
							custReview.setRating(element.getRating());
							custReview.setCount(element.getNumberOfReviews());
							product.setCustReview(custReview);

							List<String> images = new ArrayList<String>();
							images.add(element.getProductImage());
							product.setImages(images);

							Price price = new Price();
							price.setFinalPrice(element.getFinalPrice());
							price.setListPrice(element.getListPrice());
							price.setPrice(element.getPrice());
							price.setUom(element.getUnitOfMeasure());
							price.setTotalRebate(element.getTotalRebate());
							product.setPrice(price);

							// Keeps entries whose retailOnly does not parse true. The converted
							// entries never have retailOnly set, so this keeps every non-null
							// entry.
							if (!parseBoolean(product.getRetailOnly(), false)) {
								custAlsoViewdProducts.add(product);
							}
						}
					}
					// Cached first so a later refreshView can redraw the section, then drawn now.
					custAlsoViewedProducts = custAlsoViewdProducts;
					showCustomersAlsoViewed(custAlsoViewdProducts);
				}
			}

			// Open Description tabs.
			if (detailsLayoutView != null) {
				// After any handled response, the summary returns to its description section.
				detailsLayoutView.findViewById(R.id.description_tab_data)
						.performClick();
			}
		}
	}

	@Override
	public void failure(RetrofitError error) {
		MainActivity activity = (MainActivity) getActivity();
		if (activity != null) {
			Crittercism.logHandledException(error);
			// Failures are told apart by the type the request expected on success, since this
			// fragment serves several requests.
			Type failureType = error.getSuccessType();

			// A details failure ends loading with the empty state and shows the error message.
			if (failureType == SkuDetails.class) {
				if (summaryWrapper != null) {
					summaryWrapper.setState(ListViewState.EMPTY);
				}
				activity.showMessage(ApiError.getErrorMessage(error), false);
			} else if (failureType == YotpoResponse.class) {
				// A review failure shows the error message and leaves the page as loaded.
				String message = ApiError.getErrorMessage(error);
				activity.showMessage(message, false);
			} else if (failureType == StoreInventory.class
					|| failureType == com.talterel.mobile.common.access.nephos.model.pickupinstore.StoreInventory.class) {
				// A failed inventory request still has to undo the zip swap, and the pickup block
				// is hidden.
				Access.getInstance().setZipCode(zipCode);
				zipCodeReplaced = false;
				ApiError.getErrorMessage(error);
				bopisLayout.setVisibility(View.GONE);
			} else if (failureType == MarvinProduct.class) {
				// Handles a failure whose expected type is MarvinProduct by showing the error
				// message.
				activity.showMessage(ApiError.getErrorMessage(error), false);
			}
		}
	}

	/**
	 * Stores the Shipmode pricing and shows it. Without an activity, or without a product in the
	 * response, nothing is stored.
	 */
	final void handleShipmode(Shipmode mode) {
		MainActivity activity = (MainActivity) getActivity();
		if (activity != null) {
			List<Product> products = mode.getProduct();
			if (products != null && products.size() > 0) {
				Product product = products.get(0);
				if (product != null) {
					// Stored before the checks below, so showPricing and refreshView can use it
					// even when the top-customer test fails.
					pricings = product.getPricing();
					if (pricings != null && pricings.size() > 0) {
						Pricing pricing = pricings.get(0);
						if (pricing != null
								&& pricing.getImage() != null
								&& pricing.getImage().size() > 0) {
							Image image = pricing.getImage().get(0);
							if (image != null
									&& !TextUtils.isEmpty(image
											.getTopCustomerName())) {
								// A top-customer name on the first pricing's first image switches
								// on the tier label that refreshView adds on the channel path.
								hasTopCustomerPricing = true;
							}
						}
					}
					showPricing(pricings);
				}
			}
		}
	}

	/**
	 * Applies the Shipmode pricing list. Without a list nothing happens, and without summaryView
	 * it returns early and refreshView calls it again once the view exists.
	 */
	private void showPricing(List<Pricing> pricingList) {
		if (pricingList != null && pricingList.size() > 0) {
			if (summaryView == null) {
				// summaryView not yet ready
				return;
			}
			// set price to pricing sticker
			selectedPricing = pricingList.get(0);
			// selectedPricing is set here before the sticker is touched, which stops later redraws
			// from putting the product's own price back.
			pricingInfo = new ProductItem();
			pricingInfo.applyPricing(selectedPricing);
			priceSticker = (PriceSticker) summaryView
					.findViewById(R.id.pricing);
			// With preferred savings and a rebate, Nephos prices are shown as they are, while
			// channel prices add the rebate back. A channel final price of 18.00 with a 3.00
			// rebate shows 21.00*. Without preferred savings the sticker is left as it is.
			if (showPreferredSavings && pricingInfo.rebateAmount > 0.0f) {
				if (Access.getInstance().isNephos()) {
					float finalPriceToDisplay = pricingInfo.finalPrice;
					priceSticker.setPricing(finalPriceToDisplay,
							pricingInfo.listPrice, pricingInfo.unit, "*");
				} else {
					float finalPriceToDisplay = pricingInfo.finalPrice
							+ pricingInfo.rebateAmount;
					priceSticker.setPricing(finalPriceToDisplay,
							pricingInfo.listPrice, pricingInfo.unit, "*");
				}
			} else if (showPreferredSavings) {
				priceSticker.setPricing(pricingInfo.finalPrice,
						pricingInfo.listPrice, pricingInfo.unit, null);
			}
			// A second entry gives the pickup price and the message with its finalPriceDeduction
			// amount. A single entry on a pickup-eligible product fills only the pickup price.
			if (pricingList.size() > 1) {
				Pricing pricing = pricingList.get(1);
				ProductItem pitem = new ProductItem();
				pitem.applyPricing(pricing);
				String formattedPrice = getCurrencyFormat().format(
						pitem.finalPrice);
				preferredSavingsPrice = (RobotoTextView) summaryView
						.findViewById(R.id.preferred_savings_price);
				preferredSavingsPrice.setText(formattedPrice);
				((RobotoTextView) summaryView
						.findViewById(R.id.store_inventory_message))
						.setText(String
								.format(mainActivity
										.getResources()
										.getString(R.string.pickup_today_off),
										getCurrencyFormat()
												.format(pitem.finalPriceDeduction)));
			} else if (pricingList.size() == 1 && isBopisEligible) {
				Pricing pricing = pricingList.get(0);
				ProductItem pitem = new ProductItem();
				pitem.applyPricing(pricing);
				String formattedPrice = getCurrencyFormat().format(
						pitem.finalPrice);
				preferredSavingsPrice = (RobotoTextView) summaryView
						.findViewById(R.id.preferred_savings_price);
				preferredSavingsPrice.setText(formattedPrice);
			}
		}
	}

	/**
	 * Chooses a pickup store from an inventory response when StoreSelectorFragment has none. On
	 * Nephos only the Nephos argument is read, and on the channel path only the channel one, which
	 * must then be non-null.
	 */
	private void handleStoreInventory(StoreInventory inventory,
									  com.talterel.mobile.common.access.nephos.model.pickupinstore.StoreInventory nephosStoreInventory) {
		if (Access.getInstance().isNephos()) {
			// When the shopper already chose a store, a non-empty result changes nothing here;
			// success() matches that store itself.
			if (nephosStoreInventory != null
					&& (nephosStoreInventory.getPickInStoreDetails() != null
					&& nephosStoreInventory.getPickInStoreDetails().size() > 0
					&& nephosStoreInventory.getPickInStoreDetails().get(0) != null
					&& nephosStoreInventory.getPickInStoreDetails().get(0)
					.getStore() != null && nephosStoreInventory
					.getPickInStoreDetails().get(0).getStore().size() > 0)) {
				boolean isSelectedStoreFound = false;
				if (StoreSelectorFragment.selectedStore == null) {
					// The shopper's default store from StoreManager is preferred. If it is missing
					// from the response, pickup is offered as unavailable rather than switching to
					// another store.
					StoreInfo location = StoreManager.getInstance(mainActivity).selectedStore;
					if (location != null) {
						List<Store> storelocations = nephosStoreInventory
								.getPickInStoreDetails().get(0).getStore();
						for (Store storeLocation : storelocations) {
							if (!TextUtils.isEmpty(storeLocation
									.getStoreNumber())
									&& storeLocation
											.getStoreNumber()
											.equalsIgnoreCase(
													location.storeNumber)) {
								// Found: the Nephos store is kept, copied into selectedStore, and
								// its quantity and city are shown.
								pickupStoreFound = true;
								pickupStore = storeLocation;
								buildSelectedStore();
								showStoreInventory(null, storeLocation);
								isSelectedStoreFound = true;
								break;
							}
						}
						// Not found: shows the "not available at" message with the default store's
						// city, hides the switch and the pickup price, and offers the change-store
						// link.
						if (!isSelectedStoreFound) {
							((RobotoTextView) summaryView
									.findViewById(R.id.store_inventory_message))
									.setText(mainActivity
											.getResources()
											.getString(
													R.string.pickup_up_today));
							productsInventoryText = (TextView) summaryView
									.findViewById(R.id.store_products_inventory);
							productsInventoryText
									.setText(R.string.not_available_to_pick_up_at);
							// The same city rule as in success(): with a comma, the text changes
							// only when the part after it equals the state.
							if (location.city.contains(",")) {
								cityParts = Arrays.asList(location.city
										.split(","));
								if (cityParts != null && cityParts.size() > 1
										&& cityParts.get(1) != null
										&& cityParts.get(1).equalsIgnoreCase(
												location.state)) {
									storeCityText.setText(String.format(
											getActivity().getResources()
													.getString(
															R.string.common_city_state),
											location.city));
								}
							} else {
								storeCityText
										.setText(String.format(
												mainActivity.getResources()
														.getString(
																R.string.pickup_city_state),
												location.city, location.state));
							}
							pickupSwitch.setVisibility(View.GONE);
							preferredSavingsPrice = (RobotoTextView) summaryView
									.findViewById(R.id.preferred_savings_price);
							preferredSavingsPrice.setVisibility(View.GONE);
							RobotoTextView bopisChangeStore = (RobotoTextView) summaryView
									.findViewById(R.id.bopis_change_store);
							bopisChangeStore.setVisibility(View.VISIBLE);
							bopisChangeStore.setOnClickListener(this);
						}
						return;
					} else {
						// Without a default store, the first store in the response becomes the
						// pickup store.
						List<Store> storeLocationsList = nephosStoreInventory
								.getPickInStoreDetails().get(0).getStore();
						pickupStore = storeLocationsList.get(0);
						buildSelectedStore();
						pickupStoreFound = true;
						showStoreInventory(null, pickupStore);
					}
				}
			} else {
				// No stores came back: selectedStore is cleared, the city text is blanked and the
				// no-nearby-store message is shown.
				selectedStore = null;
				productsInventoryText = (TextView) summaryView
						.findViewById(R.id.store_products_inventory);
				productsInventoryText.setText(R.string.no_nearby_store_available);
				storeCityText.setText("");
			}

		} else {
			// Channel path, with the same choice as above: the default store by number, otherwise
			// the first store.
			if (inventory.getStore() != null
					&& inventory.getStore().size() > 0) {
				boolean isSelectedStoreFound = false;
				if (StoreSelectorFragment.selectedStore == null) {
					StoreInfo location = StoreManager.getInstance(mainActivity).selectedStore;
					if (location != null) {
						List<com.talterel.mobile.common.access.channel.model.inventory.Store> storelocations = inventory
								.getStore();
						for (com.talterel.mobile.common.access.channel.model.inventory.Store storeLocation : storelocations) {
							if (!TextUtils.isEmpty(storeLocation
									.getStoreNumber())
									&& storeLocation
											.getStoreNumber()
											.equalsIgnoreCase(
													location.storeNumber)) {
								// A channel store already has the inventory list that add-to-cart
								// reads, so it is used directly without conversion.
								pickupStoreFound = true;
								selectedStore = storeLocation;
								showStoreInventory(selectedStore, null);
								isSelectedStoreFound = true;
								break;
							}
						}
						// Same unavailable-store display as on the Nephos path.
						if (!isSelectedStoreFound) {
							((RobotoTextView) summaryView
									.findViewById(R.id.store_inventory_message))
									.setText(mainActivity
											.getResources()
											.getString(
													R.string.pickup_up_today));
							productsInventoryText = (TextView) summaryView
									.findViewById(R.id.store_products_inventory);
							productsInventoryText
									.setText(R.string.not_available_to_pick_up_at);
							if (location.city.contains(",")) {
								cityParts = Arrays.asList(location.city
										.split(","));
								if (cityParts != null && cityParts.size() > 1
										&& cityParts.get(1) != null
										&& cityParts.get(1).equalsIgnoreCase(
												location.state)) {
									storeCityText.setText(String.format(
											getActivity().getResources()
													.getString(
															R.string.common_city_state),
											location.city));
								}
							} else {
								storeCityText
										.setText(String.format(
												mainActivity.getResources()
														.getString(
																R.string.pickup_city_state),
												location.city, location.state));
							}

							pickupSwitch.setVisibility(View.GONE);
							preferredSavingsPrice = (RobotoTextView) summaryView
									.findViewById(R.id.preferred_savings_price);
							preferredSavingsPrice.setVisibility(View.GONE);

							RobotoTextView bopisChangeStore = (RobotoTextView) summaryView
									.findViewById(R.id.bopis_change_store);

							bopisChangeStore.setVisibility(View.VISIBLE);
							bopisChangeStore.setOnClickListener(this);
						}
						return;

					} else {
						// No default store, so the first listed store is taken.
						com.talterel.mobile.common.access.channel.model.inventory.Store storeLocation = inventory
								.getStore().get(0);
						selectedStore = storeLocation;
						pickupStoreFound = true;
						showStoreInventory(selectedStore, null);
					}
				}
			} else {
				// No stores: selection cleared, city blanked, no-nearby-store message shown.
				selectedStore = null;
				productsInventoryText = (TextView) summaryView
						.findViewById(R.id.store_products_inventory);
				productsInventoryText.setText(R.string.no_nearby_store_available);
				storeCityText.setText("");
			}
		}
	}

	/**
	 * Converts pickupStore into the channel store model with a single Inventory entry holding the
	 * available quantity as text. Add-to-cart and onItemClick then compare quantities the same way
	 * for both back ends; pickupStore must be non-null.
	 */
	private void buildSelectedStore() {
		com.talterel.mobile.common.access.channel.model.inventory.Store storeTemp =
				new com.talterel.mobile.common.access.channel.model.inventory.Store();
		storeTemp.setAddress(pickupStore.getAddressLine());
		storeTemp.setCity(pickupStore.getCity());
		storeTemp.setDistance(pickupStore.getDistance());
		storeTemp.setPhoneNumber(pickupStore.getPhoneNumber());
		storeTemp.setPostalCode(pickupStore.getZipCode());
		storeTemp.setState(pickupStore.getState());
		storeTemp.setStoreNumber(pickupStore.getStoreNumber());
		Inventory inventoryTemp = new Inventory();
		// The quantity is stored as text, and add-to-cart parses it back with parseFloat.
		inventoryTemp.setQuantity(String.valueOf(pickupStore.getAvailableqty()));
		inventoryTemp.setStockLevelMessage(String.format(
				mainActivity.getResources().getString(R.string.nephos_stock_level_message),
				pickupStore.getAvailableqty()));
		List<Inventory> inventoryList = new ArrayList<Inventory>();
		inventoryList.add(inventoryTemp);
		storeTemp.setInventory(inventoryList);

		selectedStore = storeTemp;
	}

	final void handleSkuDetails(SkuDetails skuDetails) {
		mainActivity.getResources();

		// Only the first product is used. An empty or null list leaves product and the adapters
		// untouched.
		List<Product> products = skuDetails.getProduct();
		if (products != null && products.size() > 0) {
			// Initialize adapters for all tabs
			initAdapters();

			product = products.get(0);
			// The tab pages read the product from the tab adapter, so it is handed over here too.
			if (tabAdapter != null) {
				tabAdapter.product = product;
			}
		}
	}

	private void loadReviews() {
		// Requests one page of 50 reviews for this SKU. The 50 must match the page size the
		// YotpoResponse branch of success() uses to decide whether more pages exist.
		Access.getInstance().getOpenApi().getReview(identifier, reviewPage, 50, this);
	}

	/**
	 * Called by the review adapter once scrolling passes its threshold; the page number moves on
	 * before the request.
	 */
	@Override
	public final void onLoadMore() {
		reviewPage++;
		loadReviews();
	}

	/**
	 * Only page selection matters to this fragment; scroll events are ignored.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	/**
	 * Keeps the tabs of both screens in line with whichever pager was swiped.
	 */
	@Override
	public void onPageSelected(int position) {
		// Update tab selection.
		updateTabSelection(position);
	}

	// Update the selected state of the tabs on both screens.
	private void updateTabSelection(int position) {
		// Tabs of the details screen.
		detailsView.findViewById(R.id.description_tab).setSelected(
				position == 0);
		detailsView.findViewById(R.id.specification_tab).setSelected(
				position == 1);
		detailsView.findViewById(R.id.review_tab).setSelected(
				position == 2);

		// Tabs of the summary screen.
		detailsLayoutView.findViewById(R.id.description_tab_data).setSelected(
				position == 0);
		detailsLayoutView.findViewById(R.id.specification_tab_data).setSelected(
				position == 1);
		detailsLayoutView.findViewById(R.id.review_tab_data).setSelected(
				position == 2);
	}

	/**
	 * Shows one of the three detail pages by index (0 description, 1 specs, 2 reviews), opening
	 * the full-screen details first if needed.
	 */
	private void showTab(int index) {
		// The first call hides the summary, shows the details and pushes an empty back-stack entry
		// named "SkuDetail", so Back closes the details instead of leaving the page.
		if (!detailsShown) {
			// Show the details screen and add it to the back stack.
			summaryWrapper.setState(ListViewState.GONE);
			detailsView.setVisibility(View.VISIBLE);
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.addToBackStack("SkuDetail");
			transaction.commit();
			// Registered only while the details are open; onBackStackChanged removes it again.
			fragmentManager.addOnBackStackChangedListener(this);
			detailsShown = true;
		}

		// Show the selected tab
		detailsPager.setCurrentItem(index);
		// Selecting the page programmatically also syncs the tab states directly, without waiting
		// for the pager callback.
		updateTabSelection(index);

		// Track the action for tab selection.
		Tracker.getInstance()
				.trackActionForProductTabs(tabAdapter.getTitle(index), tabAdapter.product);
	}

	/**
	 * Closes the details once the "SkuDetail" entry is no longer on top. When the back stack is
	 * empty, nothing is restored here.
	 */
	@Override
	public void onBackStackChanged() {
		// Check back stack entry count.
		FragmentManager fragmentManager = getFragmentManager();
		// Only the top entry is checked: the index of the last entry, or -1 for an empty stack.
		int index = fragmentManager.getBackStackEntryCount() - 1;
		if (index >= 0) {
			String tag = fragmentManager.getBackStackEntryAt(index).getName();
			if (!"SkuDetail".equals(tag)) {
				// Back to sku page, so:
				fragmentManager.removeOnBackStackChangedListener(this);
				// Restores the summary and clears detailsShown, so the next tab click pushes a new
				// entry.
				summaryWrapper.setState(ListViewState.DONE);
				detailsView.setVisibility(View.GONE);
				detailsShown = false;
			}
		}
	}

	// Show the inventory and city of a pickup store.
	private void showStoreInventory(
			com.talterel.mobile.common.access.channel.model.inventory.Store store,
			Store nephosStore) {
		// A Nephos store is used when it has both a city and a state. Otherwise a channel store
		// with at least one inventory entry is used, and if neither applies nothing changes.
		if (nephosStore != null && !TextUtils.isEmpty(nephosStore.getCity())
				&& !TextUtils.isEmpty(nephosStore.getState())) {
			productsInventoryText = (TextView) summaryView
					.findViewById(R.id.store_products_inventory);
			// Nephos text reports the available quantity as a number.
			productsInventoryText.setText(String.format(mainActivity
					.getResources().getString(
							R.string.nephos_store_product_inventory),
					nephosStore.getAvailableqty()));
			// A city with a comma is shown only when the part after it equals the state, as in
			// success(); otherwise the city and state are combined.
			if (nephosStore.getCity().contains(",")) {
				cityParts = Arrays.asList(nephosStore.getCity().split(","));
				if (cityParts != null && cityParts.size() > 1
						&& cityParts.get(1) != null
						&& cityParts.get(1).equalsIgnoreCase(nephosStore.getState())) {
					storeCityText.setText(String.format(getActivity()
							.getResources().getString(R.string.common_city_state),
							nephosStore.getCity()));
				}
			} else {
				storeCityText.setText(String.format(mainActivity.getResources()
						.getString(R.string.pickup_city_state), nephosStore
						.getCity(), nephosStore.getState()));
			}
		} else if (store != null && store.getInventory() != null
				&& store.getInventory().size() > 0) {
			// Channel text uses the first inventory entry's stock-level message.
			Inventory inventory = store.getInventory().get(0);
			productsInventoryText = (TextView) summaryView
					.findViewById(R.id.store_products_inventory);
			productsInventoryText.setText(String.format(mainActivity
					.getResources().getString(R.string.store_product_inventory),
					inventory.getStockLevelMessage()));
			if (store.getCity().contains(",")) {
				cityParts = Arrays.asList(store.getCity().split(","));
				if (cityParts != null && cityParts.size() > 1
						&& cityParts.get(1) != null
						&& cityParts.get(1).equalsIgnoreCase(store.getState())) {
					storeCityText.setText(String.format(getActivity()
							.getResources().getString(R.string.common_city_state),
							store.getCity()));
				}
			} else {
				storeCityText.setText(String.format(mainActivity.getResources()
						.getString(R.string.pickup_city_state), store.getCity(),
						store.getState()));
			}
		}
	}

	// Show up to two products frequently bought together, with their total
	// price
	final void showFrequentlyBought(List<MarvinProduct> products) {
		// Needs both an activity and the summary view. Without products, the section is hidden.
		if (getActivity() != null && summaryView != null) {
			if (products != null && products.size() != 0) {
				float totalPrice = 0.0f;
				int shownCount = 0;
				summaryView.findViewById(R.id.frequently_bought_items)
						.setVisibility(View.VISIBLE);
				LayoutInflater layoutInflater = getActivity().getLayoutInflater();
				ViewGroup productList = (ViewGroup) summaryView
						.findViewById(R.id.product_list);
				// Old product views are removed first so a redraw does not duplicate them.
				productList.removeAllViews();
				TextView totalPriceText = (TextView) summaryView
						.findViewById(R.id.total_price);
				CardView addBothToCart = (CardView) summaryView
						.findViewById(R.id.add_both_to_cart);
				addBothToCart.setOnClickListener(this);
				try {
					// The list is set as the button's tag before it is filled. onClick reads the
					// same list object with its items added.
					List<OrderItem> orderItems = new ArrayList<OrderItem>();
					addBothToCart.setTag(orderItems);
					// The list must hold at least two products. The loop takes the first two that
					// are in stock and not retail-only, by the same string test as the accessories
					// row.
					if (products.size() >= 2) {
						for (int i = 0; i < products.size(); i++) {
							MarvinProduct prod = products.get(i);
							if (prod != null && prod.getInStock() != null
									&& prod.getInStock().equalsIgnoreCase("true")
									&& prod.getRetailOnly() != null
									&& !prod.getRetailOnly().equalsIgnoreCase("true")) {
								// Stops once two are shown; later qualifying products are ignored.
								if (shownCount >= 2) {
									break;
								}
								View productView = layoutInflater.inflate(
										R.layout.frequently_bought_product,
										productList, false);
								productView.setOnClickListener(this);
								productView.setTag(prod);
								shownCount++;
								ImageView productImage = (ImageView) productView
										.findViewById(R.id.frequently_bought_product);
								TextView productTitle = (TextView) productView
										.findViewById(R.id.frequently_bought_product_title);
								RatingStars productRating = (RatingStars) productView
										.findViewById(R.id.frequently_bought_product_rating);
								PriceSticker productPrice = (PriceSticker) productView
										.findViewById(R.id.frequently_bought_product_price);
								if (prod.getImages() != null
										&& prod.getImages().size() > 0
										&& prod.getImages().get(0) != null) {
									imageLoader.load(prod.getImages().get(0))
											.placeholder(noPhotoDrawable)
											.resize(imageWidth, imageHeight).centerInside()
											.into(productImage, null);
								} else {
									productImage.setImageDrawable(noPhotoDrawable);
								}
								productTitle.setText(stripHtml(prod.getName()));
								if (prod.getCustReview() != null) {
									// The rating value is divided by ten before drawing, so a
									// value of 45 shows as 4.5 stars.
									productRating.setRating(prod.getCustReview()
											.getRating() / 10.0f, prod
											.getCustReview().getCount());
								}
								if (prod.getPrice() != null) {
									productPrice.setPricing(prod.getPrice()
											.getFinalPrice(), 0.0f, prod
											.getPrice().getUom(), null);
									// The total sums the final prices of the shown products: 12.99
									// and 5.49 give 18.48.
									totalPrice += prod.getPrice().getFinalPrice();
								}
								// Each shown product becomes one order item of quantity 1, shipped
								// through STA, for the add-both button.
								OrderItem orderItem = new OrderItem(null,
										prod.getSku(), 1,
										ProviderType.STA.toString(), null);
								orderItems.add(orderItem);
								productList.addView(productView);
							}
						}
						totalPriceText.setText(getCurrencyFormat().format(totalPrice));
						// Fewer than two qualifying products hide the section, even though one may
						// already have been added.
						if (shownCount != 2) {
							summaryView.findViewById(R.id.frequently_bought_items)
									.setVisibility(View.GONE);
						}
						return;
					}
					// Lists shorter than two hide the section without building anything.
					summaryView.findViewById(R.id.frequently_bought_items)
							.setVisibility(View.GONE);
				} catch (Exception e) {
					Crittercism.logHandledException(e);
				}
			} else {
				summaryView.findViewById(R.id.frequently_bought_items)
						.setVisibility(View.GONE);
			}
		}
	}

	// Show the first in stock, non retail only product customers also viewed
	final void showCustomersAlsoViewed(List<MarvinProduct> product) {
		// Shows the first product in the list that is in stock and not retail-only; later entries
		// are not considered.
		MarvinProduct possibleProduct = null;
		if (product == null || product.size() == 0) {
			return;
		}
		for (int i = 0; i < product.size(); i++) {
			MarvinProduct prod = product.get(i);
			// An entry whose inStock is null fails here with an exception. retailOnly is compared
			// null-tolerantly.
			if (prod.getInStock().equalsIgnoreCase("true")
					&& !"true".equalsIgnoreCase(prod.getRetailOnly())) {
				possibleProduct = prod;
				break;
			}
		}

		// Without the layout (before onCreateView), nothing is drawn. refreshView calls again from
		// the cache later.
		if (possibleProduct != null && customersAlsoViewedLayout != null) {
			try {
				MarvinProduct prod = possibleProduct;
				custAlsoViewedName = prod.getName();
				custAlsoViewedSku = prod.getSku();
				LinearLayout viewedLayout = (LinearLayout) summaryView
						.findViewById(R.id.customers_also_viewed_product);
				viewedLayout.setOnClickListener(this);
				custAlsoViewedPriceLayout = (LinearLayout) summaryView
						.findViewById(R.id.cust_also_viewed_price_layout);
				custAlsoViewedImage = (ImageView) summaryView
						.findViewById(R.id.product_image_cust_also_viewed);
				custAlsoViewedTitle = (TextView) summaryView
						.findViewById(R.id.product_title_cust_also_viewed);
				custAlsoViewedRating = (RatingStars) summaryView
						.findViewById(R.id.product_ratingbar_cust_also_viewed);
				custAlsoViewedPrice = (PriceSticker) summaryView
						.findViewById(R.id.product_price_tag_cust_also_viewed);
				ImageView custAlsoViewedAtcButton = (ImageView) summaryView
						.findViewById(R.id.cust_also_viewed_atc);
				custAlsoViewedAtcButton.setOnClickListener(this);
				// A positive total rebate hides the price layout, and this method never shows it
				// again.
				if (prod.getPrice().getTotalRebate() > 0) {
					custAlsoViewedPriceLayout.setVisibility(View.GONE);
				}
				if (prod.getImages() != null && prod.getImages().size() > 0
						&& prod.getImages().get(0) != null) {
					this.imageLoader.load(prod.getImages().get(0))
							.placeholder(noPhotoDrawable).resize(this.imageWidth,
									this.imageHeight).centerInside().into(custAlsoViewedImage,
									null);
				} else {
					custAlsoViewedImage.setImageDrawable(noPhotoDrawable);
				}

				custAlsoViewedTitle.setText(stripHtml(prod.getName()));

				if (prod.getCustReview() != null) {
					// Same ten-to-one rating scale as the frequently bought products.
					custAlsoViewedRating.setRating(
							prod.getCustReview().getRating() / 10.0f,
							prod.getCustReview().getCount());
				}
				if (prod.getPrice() != null) {
					custAlsoViewedPrice.setPricing(
							prod.getPrice().getFinalPrice(),
							prod.getPrice().getListPrice(),
							prod.getPrice().getUom(), null);
				}
				this.customersAlsoViewedLayout.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				Crittercism.logHandledException(e);
			}
		}
	}

	// Implement click listener
	@Override
	public void onClick(View v) {
		// The tab views of both screens are looked up on each click, since several cases recolour
		// them.
		TextView descriptionTab = (TextView) summaryView
				.findViewById(R.id.description_tab_data);
		TextView specificationTab = (TextView) summaryView
				.findViewById(R.id.specification_tab_data);
		TextView reviewTab = (TextView) summaryView
				.findViewById(R.id.review_tab_data);
		TextView descriptionDetailTab = (TextView) detailsView
				.findViewById(R.id.description_tab);
		TextView specificationDetailTab = (TextView) detailsView
				.findViewById(R.id.specification_tab);
		TextView reviewDetailTab = (TextView) detailsView
				.findViewById(R.id.review_tab);
		// Detail-screen tab cases recolour their tabs and then fall through to the matching
		// summary-link case, so both paths end in the same showTab call.
		switch (v.getId()) {
			case R.id.review_tab :
				descriptionDetailTab.setTextColor(mainActivity.getResources()
						.getColor(R.color.staples_dark_666666_shade));
				specificationDetailTab.setTextColor(mainActivity.getResources()
						.getColor(R.color.staples_dark_666666_shade));
				reviewDetailTab.setTextColor(mainActivity.getResources()
						.getColor(R.color.staples_united_nations_blue));
				// fall through
			case R.id.rating :
			// The rating bar, the review link and the review tab all open the reviews page.
			case R.id.review_detail :
				showTab(2);
				break;
			case R.id.description_tab :
				descriptionDetailTab.setTextColor(mainActivity.getResources()
						.getColor(R.color.staples_united_nations_blue));
				specificationDetailTab.setTextColor(mainActivity.getResources()
						.getColor(R.color.staples_dark_666666_shade));
				reviewDetailTab.setTextColor(mainActivity.getResources()
						.getColor(R.color.staples_dark_666666_shade));
				// fall through
			case R.id.description_detail :
				showTab(0);
				break;
			case R.id.specification_tab :
				descriptionDetailTab.setTextColor(mainActivity.getResources()
						.getColor(R.color.staples_dark_666666_shade));
				specificationDetailTab.setTextColor(mainActivity.getResources()
						.getColor(R.color.staples_united_nations_blue));
				reviewDetailTab.setTextColor(mainActivity.getResources()
						.getColor(R.color.staples_dark_666666_shade));
				// fall through
			case R.id.specification_detail :
				showTab(1);
				break;

			// Summary tabs switch sections in place instead of opening the details screen: only
			// the chosen section stays visible, and the front pager and tab states follow.
			case R.id.description_tab_data :
				descriptionTab.setTextColor(mainActivity.getResources()
						.getColor(R.color.staples_united_nations_blue));
				specificationTab.setTextColor(mainActivity.getResources()
						.getColor(R.color.staples_dark_666666_shade));
				reviewTab.setTextColor(mainActivity.getResources()
						.getColor(R.color.staples_dark_666666_shade));
				summaryView.findViewById(R.id.review_layout).setVisibility(
						View.GONE);
				summaryView.findViewById(R.id.specifications_layout)
						.setVisibility(View.GONE);
				summaryView.findViewById(R.id.description_layout).setVisibility(
						View.VISIBLE);

				frontTabPager.setCurrentItem(0);
				updateTabSelection(0);
				break;
			case R.id.specification_tab_data :
				specificationTab.setTextColor(mainActivity.getResources()
						.getColor(R.color.staples_united_nations_blue));
				descriptionTab.setTextColor(mainActivity.getResources()
						.getColor(R.color.staples_dark_666666_shade));
				reviewTab.setTextColor(mainActivity.getResources()
						.getColor(R.color.staples_dark_666666_shade));
				summaryView.findViewById(R.id.review_layout).setVisibility(
						View.GONE);
				summaryView.findViewById(R.id.description_layout).setVisibility(
						View.GONE);
				summaryView.findViewById(R.id.specifications_layout)
						.setVisibility(View.VISIBLE);

				frontTabPager.setCurrentItem(1);
				updateTabSelection(1);
				break;
			case R.id.review_tab_data :
				reviewTab.setTextColor(mainActivity.getResources()
						.getColor(R.color.staples_united_nations_blue));
				specificationTab.setTextColor(mainActivity.getResources()
						.getColor(R.color.staples_dark_666666_shade));
				descriptionTab.setTextColor(mainActivity.getResources()
						.getColor(R.color.staples_dark_666666_shade));
				summaryView.findViewById(R.id.review_layout).setVisibility(
						View.VISIBLE);
				summaryView.findViewById(R.id.description_layout).setVisibility(
						View.GONE);
				summaryView.findViewById(R.id.specifications_layout)
						.setVisibility(View.GONE);

				// The review tab updates the tab states without moving the front pager.
				updateTabSelection(2);
				break;
			case R.id.add_both_to_cart : {
				Object tag = v.getTag();
				// The tag is the order-item list built by showFrequentlyBought; its first element
				// is checked before casting the whole list.
				if (((ArrayList) tag).get(0) instanceof OrderItem) {
					List<OrderItem> orderedProducts = (List<OrderItem>) tag;
					mainActivity.showProgressIndicator();
					// The progress indicator is shown before the CartResultHandler is created for
					// the listed items.
					new CartResultHandler(orderedProducts, mainActivity,
							"Sku Page");
				}
				break;
			}
			// A tapped frequently bought product opens its own product page.
			case R.id.frequently_bought_productview : {
				Object tag = v.getTag();
				if (tag instanceof MarvinProduct) {
					MarvinProduct prod = (MarvinProduct) tag;
					if (prod != null && prod.getSku() != null) {
						mainActivity.selectSkuItem(prod.getName(), prod.getSku(), false);
					}
				}
				break;
			}
			// Opens the also-viewed product recorded by showCustomersAlsoViewed.
			case R.id.customers_also_viewed_product :
				mainActivity.selectSkuItem(custAlsoViewedName, custAlsoViewedSku,
						false);
				break;

			case R.id.cust_also_viewed_atc :
				custAlsoViewedAtc = true;
				// Adds one unit of the also-viewed product for shipping, with no store and blank
				// categories.
				new AddToCartCallback(SkuFragment.this, custAlsoViewedSku, 1,
						ProviderType.STA.toString(), "", " ", " ");
				break;
			case R.id.promo_action : {
				LinearLayout.LayoutParams params;
				params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Collapsing hides the message and terms and indents the bottom row by the promo
				// image's current width. Expanding animates the change and shows only texts that
				// are non-empty.
				if (promoExpanded) {
					promoDescText.setVisibility(View.GONE);
					promoConditionText.setVisibility(View.GONE);
					promoActionText.setText(mainActivity.getResources().getString(
							R.string.see_details));
					params.setMargins(promoImage.getWidth(), 0, 0, 0);
					promoBottomLayout.setLayoutParams(params);
					promoExpanded = false;
				} else {
					TransitionManager.beginDelayedTransition(promoLayout,
							new AutoTransition());

					if (!TextUtils.isEmpty(promoDescText.getText())) {
						promoDescText.setVisibility(View.VISIBLE);
					} else {
						promoDescText.setVisibility(View.GONE);
					}

					if (!TextUtils.isEmpty(promoConditionText.getText())) {
						promoConditionText.setVisibility(View.VISIBLE);
					} else {
						promoConditionText.setVisibility(View.GONE);
					}

					promoActionText.setText(mainActivity.getResources().getString(
							R.string.see_less));
					params.setMargins(0, 0, 0, 0);
					promoBottomLayout.setLayoutParams(params);
					promoExpanded = true;
				}

				break;
			}
			case R.id.add_to_cart : {
				Object tag = v.getTag();
				// The keyboard is hidden and the editor loses focus so a quantity being typed is
				// committed before it is read.
				mainActivity.hideSoftKeyboard();
				quantityEditor.clearFocus();
				// A String tag marks a special action. Only the subscribe label starts a
				// subscription; any other String tag, such as the SKU set for an item in the cart,
				// just hides the progress indicator.
				if (tag instanceof String) {
					if (((String) tag).equalsIgnoreCase(mainActivity
							.getResources().getString(R.string.subscribe))) {
						// Guests are asked to sign in before a subscription cart can be built.
						if (SessionManager.getCachedMember() == null) {
							mainActivity.showSignInDialog(false, "");
						} else {
							// The subscription cart holds this SKU at the quantity currently in
							// the editor.
							List<ArsItems> itemObjList = new ArrayList<ArsItems>();
							ArsItems itemObj = new ArsItems();
							itemObj.setItemId(identifier);
							itemObj.setQuantity(String.valueOf(quantityEditor
									.getQuantity()));
							itemObjList.add(itemObj);
							// The zip code is read from Access at the moment of the click.
							ArsCartRequestBody nephosArsCartBody = new ArsCartRequestBody(
									"StaplesDotCom", "en-US", Access
											.getInstance().getZipCode(), "WEB",
									"US", 5051, "25", "2", "USD", "ARSCART",
									"", "subscriptions@shop.example", true, null,
									itemObjList);
							nephosApi = Access.getInstance().getNephosApi();
							mainActivity.showProgressIndicator();
							nephosApi.getARSCart(nephosArsCartBody,
									new SubscriptionCartCallback(this));
						}

					} else {
						mainActivity.hideProgressIndicator();
					}

				} else {
					int finalQuantity = ((QuantityEditor) summaryWrapper
							.findViewById(R.id.quantity)).getQuantity();
					// A partner URL opens that address in another app instead of adding to the
					// cart. A missing handler is logged and ignored.
					if (!TextUtils.isEmpty(product.getPartnerURL())) {
						// Calls an application that can handle the PartnerURL
						Intent partnerUrlIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(product.getPartnerURL()));
						try {
							if (getActivity() != null) {
								getActivity().startActivity(partnerUrlIntent);
							}
						} catch (ActivityNotFoundException e) {
							Crittercism.logHandledException(e);
						}
					} else {
						// Categories for cart analytics come from the first Analytic entry.
						// Without one, the earlier values, initially single spaces, are sent.
						if (product.getAnalytic() != null
								&& product.getAnalytic().size() > 0) {
							Analytic analytic = product.getAnalytic().get(0);
							if (analytic != null) {
								categoryName = analytic.getSuperCategoryName();
								subCategoryName = analytic.getCategoryName();
							}
						}
						// Only pickup-eligible products can go to a store. Everything else is
						// added for shipping through STA with no store.
						if (parseBoolean(product
										.isBopisEligible(),
								false)) {
							if (pickupOnly) {
								// add to cart from store inventory
								if (pickupStoreFound && selectedStore != null) {
									// A store chosen by handleStoreInventory replaces the static
									// selection so the store check below sees it.
									StoreSelectorFragment.selectedStore = selectedStore;
								}
								// Pickup needs a selected store that appeared in the latest
								// inventory response; otherwise the select_store message is shown.
								if (StoreSelectorFragment.selectedStore != null
										&& storeInventoryMatched) {
									if (StoreSelectorFragment.selectedStore
											.getInventory() != null
											&& StoreSelectorFragment.selectedStore
													.getInventory().size() > 0) {
										Inventory storeInfo = StoreSelectorFragment.selectedStore
												.getInventory().get(0);
										// A quantity above the store's stock stops the add and
										// reports the stock and city. Asking for 5 where the store
										// lists "3" shows 3 and returns without adding.
										if (storeInfo != null && finalQuantity > parseFloat(storeInfo.getQuantity())) {
											String quantityMessageHead = getResources().getString(R.string.bopis_quantity_not_available);
											String quantityMessageBody = String.format(quantityMessageHead,
													(int) parseFloat(storeInfo.getQuantity()),
													StoreSelectorFragment.selectedStore.getCity());
											mainActivity.showMessage(quantityMessageBody, false);
											return;
										}
										// Adds for in-store pickup (ISP) at the selected store's
										// number.
										new AddToCartCallback(SkuFragment.this,
												identifier, finalQuantity,
												ProviderType.ISP.toString(),
												StoreSelectorFragment.selectedStore
														.getStoreNumber(),
												categoryName, subCategoryName);
									}
								} else {
									mainActivity.showMessage(
											R.string.select_store, false);
								}
							} else {
								// add to cart from staples inventory
								new AddToCartCallback(SkuFragment.this,
										identifier, finalQuantity,
										ProviderType.STA.toString(), "",
										categoryName, subCategoryName);
							}
						} else {
							// regular product
							new AddToCartCallback(SkuFragment.this, identifier,
									finalQuantity, ProviderType.STA.toString(),
									"", categoryName, subCategoryName);
						}
					}
				}
				break;
			}
			// An accessory tagged with its product opens that product's page.
			case R.id.accessory_layout : {
				Object object = v.getTag();
				if (object instanceof MarvinProduct) {
					MarvinProduct accessoryProd = (MarvinProduct) object;
					mainActivity.selectSkuItem(accessoryProd.getName(),
							accessoryProd.getSku(), false);
				}
				break;
			}
			case R.id.share_icon : {
				// Shares the product name and a product page link built from the SKU as plain text
				// through the system chooser.
				String title = product.getProductName();
				String pageUrl = "http://www.shop.example/product_"
						+ product.getSku();
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + pageUrl);
				shareIntent.setType("text/plain");
				startActivity(Intent.createChooser(shareIntent, mainActivity
						.getResources().getText(R.string.share_text)));
				break;
			}
			case R.id.add_to_favorite_list :
				// need to login
				if (Access.getInstance().isGuestLogin()) {
					// The request is remembered so onCreateView, run again after sign-in, reopens
					// the favorites dialog for a signed-in member.
					pendingFavorite = true;
					SignInPopUpFragment fragment = new SignInPopUpFragment();
					fragment.prepareArguments("", true, false);
					mainActivity.selectFragment("", fragment,
							TransitionAnimation.NONE);
				} else {
					// Members go straight to the list dialog, which reports saves back to this
					// fragment.
					FavoriteListDialog favoriteDialog = new FavoriteListDialog(
							mainActivity, identifier, stripHtml(product
									.getProductName()), this);
					favoriteDialog.show();
				}
				break;

			case R.id.favorite_panel_save :
				if (v.getTag() instanceof String) {
					String listId = (String) v.getTag();
					// After a save, the banner carries the list id and hides itself after 2000 ms
					// through a main-thread Handler.
					goToListLayout.setTag(listId);
					goToListLayout.setVisibility(View.VISIBLE);
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							goToListLayout.setVisibility(View.GONE);
						}
					}, 2000);
				}
				break;
			case R.id.select_sku : {
				Object tag = v.getTag();
				// On the set itself, the tag is the set product; its sub-products go into the
				// static list before SkuSetFragment opens.
				if (tag instanceof Product) {
					Product product = (Product) tag;
					List<Product> skuSubProducts = product.getProduct();
					if (skuSubProducts != null && skuSubProducts.size() > 0) {
						SkuFragment.skuSetProducts = skuSubProducts;
						String productName = product.getProductName();
						Crittercism.leaveBreadcrumb("MainActivity:selectSkuSet(): Selecting a SKU set by identifier. identifier["
								+ product.getSku() + "] title[" + productName + "]");
						mainActivity.selectFragment("018", new SkuSetFragment(),
								TransitionAnimation.RIGHT);
					}
				}
				// On a product opened from a set, the set's back stack is popped after the check
				// above.
				if (isSkuSet) {
					mainActivity.popSkuSetBackStack();
				}
				break;
			}

			case R.id.go_to_list_layout : {
				// Interaction after added to list.
				String listId = (String) v.getTag();
				// Opens the list saved to, using the id stored on the banner's tag.
				FavoriteListDetailFragment fragment = new FavoriteListDetailFragment();
				fragment.setListId(listId);
				mainActivity.selectFragment("", fragment,
						TransitionAnimation.RIGHT);
				break;
			}
			case R.id.bopis_store_layout :
			case R.id.bopis_change_store : {
				// The selector opens near a postal code. A store chosen by this page also passes
				// its store number; otherwise the static selection's postal code is used, or an
				// empty one when there is no selection.
				StoreSelectorFragment storeSelector = new StoreSelectorFragment();
				String storeLocation = "";
				if (pickupStoreFound) {
					if (selectedStore != null) {
						storeLocation = selectedStore.getPostalCode();
						StoreSelectorFragment.storeNumber = selectedStore
								.getStoreNumber();
					}
				} else {
					if (StoreSelectorFragment.selectedStore != null) {
						storeLocation = StoreSelectorFragment.selectedStore.getPostalCode();
					}
				}
				storeSelector.putStoreArguments("SKU", identifier, "", "",
						0, storeLocation);
				mainActivity.selectFragment("", storeSelector, null);
				break;
			}
			default :
				break;
		}
	}

	// creates model string, combining manufacturer and internet part numbers if
	// available
	private String getModelString(Product product, Resources res) {
		// Returns null when there is no product or neither number is set.
		if (product == null) {
			return null;
		} else {
			String sku = product.getSku();
			String partNumber = product.getManufacturerPartNumber();

			if (sku == null && partNumber == null) {
				return null;
			} else {
				// A manufacturer part number equal to the SKU is dropped so the number is not
				// shown twice.
				if (sku != null && partNumber != null && sku.equals(partNumber)) {
					partNumber = null;
				}

				// Builds e.g. the item label, a colon, a no-break space and 123, then three spaces
				// and the model label with ABC-1. The no-break space keeps each label with its
				// number when the text wraps.
				StringBuilder builder = new StringBuilder();

				if (sku != null) {
					builder.append(res.getString(R.string.item));
					builder.append(":\u00A0");
					builder.append(sku);
				}
				if (partNumber != null) {
					if (builder.length() > 0) {
						builder.append("   ");
					}
					builder.append(res.getString(R.string.model));
					builder.append(":\u00A0");
					builder.append(partNumber);
				}
				return builder.toString();
			}
		}
	}

	/**
	 * Receives quantity edits for an item already in the cart. The listener is set only when
	 * cartProduct was found, so cartProduct is non-null here.
	 */
	@Override
	public final void onItemClick(View container, final int quantity) {
		// Update Cart Quantity
		if (quantity <= 0) {
			// Zero or negative quantities reset the editor to 1 without calling the cart.
			quantityEditor.setQuantity(1);
		} else {
			// Pickup items go through the same store and stock checks as add-to-cart, then the
			// cart line is updated with ISP and the store number.
			if (pickupOnly) {
				if (pickupStoreFound && selectedStore != null) {
					StoreSelectorFragment.selectedStore = selectedStore;
				}
				if (StoreSelectorFragment.selectedStore != null
						&& storeInventoryMatched) {
					if (StoreSelectorFragment.selectedStore.getInventory() != null
							&& StoreSelectorFragment.selectedStore.getInventory()
									.size() > 0) {
						Inventory storeInfo = StoreSelectorFragment.selectedStore.getInventory().get(0);
						// Too large a quantity only shows the stock message. The editor keeps the
						// typed value and the cart is not changed.
						if (storeInfo != null && quantity > parseFloat(storeInfo.getQuantity())) {
							String quantityMessageHead = getResources().getString(R.string.bopis_quantity_not_available);
							String quantityMessageBody = String.format(quantityMessageHead,
									(int) parseFloat(storeInfo.getQuantity()),
									StoreSelectorFragment.selectedStore.getCity());
							mainActivity.showMessage(quantityMessageBody, false);
						} else {
							mainActivity.showProgressIndicator();
							CartManager.updateCartItem(cartProduct
									.getOrderItemId(), cartProduct.getItemId(),
									cartProduct.getSku(), quantity,
									StoreSelectorFragment.selectedStore
											.getStoreNumber(),
									ProviderType.ISP.toString(),
									new CartController.CartApiCallback() {

										@Override
										public void onCartItemResponse(
												CartUpdate response) {
											mainActivity.hideProgressIndicator();
											// The editor is updated only on a non-null response
											// while the fragment is still added, so a late reply
											// after leaving the page does not touch the view.
											if (response != null && isAdded()) {
												quantityEditor.setQuantity(quantity);
											}
										}
									});
						}
					}
				} else {
					// No matching selected store, so the shopper is asked to pick one and the cart
					// is not changed.
					mainActivity.showMessage(R.string.select_store, false);
				}

			} else {
				// Shipped items update the cart line through STA with no store number.
				mainActivity.showProgressIndicator();
				CartManager.updateCartItem(cartProduct.getOrderItemId(),
						cartProduct.getItemId(), cartProduct.getSku(),
						quantity, "", ProviderType.STA.toString(),
						new CartController.CartApiCallback() {

							@Override
							public void onCartItemResponse(
									CartUpdate response) {
								mainActivity.hideProgressIndicator();
								if (response != null && isAdded()) {
									quantityEditor.setQuantity(quantity);
								}
							}
						});
			}
		}
	}
}
