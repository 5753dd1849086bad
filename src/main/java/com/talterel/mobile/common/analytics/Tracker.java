/*
 * Builds context data maps and sends them to Adobe Analytics as states for screens or as actions
 * for user events. A single lazily made instance holds the user type and profile fields.
 * contextData starts each map with the channel and user type, and adds the profile fields only for
 * registered users, skipping nulls. Each public tracking method takes a fresh map, adds its own
 * keys, then goes through trackState or trackAction, which stamp the page or action name before
 * calling Analytics. setUserType and setProfileInfo must run before tracking for later calls to
 * carry the profile.
 */
package com.talterel.mobile.common.analytics;

import com.adobe.mobile.Analytics;
import com.talterel.mobile.common.access.channel.model.browse.Browse;
import com.talterel.mobile.common.access.channel.model.browse.Category;
import com.talterel.mobile.common.access.channel.model.cart.Cart;
import com.talterel.mobile.common.access.channel.model.cart.PaymentMethod;
import com.talterel.mobile.common.access.channel.model.cart.Product;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Reports screen states and user actions to Adobe Analytics, each with its context data. The user
 * type and profile set here go with every later call.
 */
public class Tracker {
    /**
     * Sent as s.channel on every state and action.
     */
    private static final String APP = "Mobile App";

    /**
     * Null until the first getInstance call creates it.
     */
    private static Tracker instance;

    /**
     * Starts as GUEST, so no profile fields are sent until setUserType(REGISTERED) is called.
     */
    private UserType userType = UserType.GUEST;
    /**
     * This and the next three profile fields are set by setProfileInfo. Each is sent only while
     * the user type is REGISTERED, and only when it is non-null.
     */
    private String email;
    private String rewardsNumber;
    private String customerTier;
    private String directCustomerNumber;

    /**
     * The name is the text sent as s.usertype.
     */
    public enum UserType {
        GUEST("Guest"),
        REGISTERED("Registered");

        private final String name;

        UserType(String name) {
            this.name = name;
        }
    }

    /**
     * The name is sent as s.viewtype by the search results and class states.
     */
    public enum ViewType {
        GRID("Grid"),
        LIST("List");

        private final String name;

        ViewType(String name) {
            this.name = name;
        }
    }

    /**
     * The name is sent as s.searchtype by trackActionForSearch.
     */
    public enum SearchType {
        BASIC_SEARCH("Basic Search"),
        AUTOCOMPLETE("Autocomplete");

        private final String name;

        SearchType(String name) {
            this.name = name;
        }
    }

    /**
     * The name is sent as s.page by trackActionForBrpEnrollment.
     */
    public enum PageType {
        PAGE_HOME("Home"),
        PAGE_BRP("Rewards");

        private final String name;

        PageType(String name) {
            this.name = name;
        }
    }

    /**
     * The search screen's sorts, by the sort number the search api uses.
     */
    public enum SortType {
        BEST_MATCH(0, "Best Match"),
        PRICE_ASCENDING(1, "Price Low to High"),
        PRICE_DESCENDING(2, "Price High to Low"),
        TITLE_ASCENDING(3, "Name A to Z"),
        TITLE_DESCENDING(4, "Name Z to A"),
        HIGHEST_RATED(5, "Highest Rated"),
        NEW_ARRIVALS(6, "New Arrivals");

        /**
         * number is matched by getBySearchSortNumber; name is what trackStateForSearchResults
         * sends as s.sorttype.
         */
        private final int number;
        private final String name;

        SortType(int number, String name) {
            this.number = number;
            this.name = name;
        }

        /**
         * An unknown number is the default sort, BEST_MATCH.
         */
        public static SortType getBySearchSortNumber(int number) {
            // Linear scan in declaration order: 2 returns PRICE_DESCENDING, while 9 matches
            // nothing and falls through to BEST_MATCH.
            for (SortType type : values()) {
                if (type.number == number) return type;
            }
            return BEST_MATCH;
        }
    }

    /**
     * Synchronized so that concurrent first calls create one instance, not two.
     */
    public static synchronized Tracker getInstance() {
        if (instance == null) instance = new Tracker();
        return instance;
    }

    private Tracker() {
    }

    // User

    public void setUserType(UserType userType) {
        // Stored without a check; a null here makes every later contextData call throw when it
        // reads userType.name.
        this.userType = userType;
    }

    /**
     * Values are stored as given, and nulls simply leave their keys out. The fields stay after
     * switching back to GUEST, but contextData stops sending them.
     */
    public void setProfileInfo(String email, String rewardsNumber, String customerTier, String directCustomerNumber) {
        this.email = email;
        this.rewardsNumber = rewardsNumber;
        this.customerTier = customerTier;
        this.directCustomerNumber = directCustomerNumber;
    }

    // Sending

    private HashMap<String, Object> contextData() {
        // A new map per call, so keys one tracking call adds never leak into another.
        HashMap<String, Object> data = new HashMap<>();
        data.put("s.channel", APP);
        data.put("s.usertype", userType.name);
        // Profile keys go out only for registered users, and put drops any that are null.
        if (userType == UserType.REGISTERED) {
            put(data, "s.email", email);
            put(data, "s.rewardsnumber", rewardsNumber);
            put(data, "s.customertier", customerTier);
            put(data, "s.customernumber", directCustomerNumber);
        }
        return data;
    }

    /**
     * Skips only null, so an empty string is still sent as a value.
     */
    private static void put(HashMap<String, Object> data, String key, Object value) {
        if (value != null) data.put(key, value);
    }

    /**
     * s.pagename is put after the caller's keys, so it overwrites any same key the caller set.
     */
    private void trackState(String pageName, HashMap<String, Object> data) {
        data.put("s.pagename", pageName);
        Analytics.trackState(pageName, data);
    }

    /**
     * For states that need only the common context data.
     */
    private void trackState(String pageName) {
        trackState(pageName, contextData());
    }

    /**
     * s.action is put last, overwriting any same key the caller set.
     */
    private void trackAction(String action, HashMap<String, Object> data) {
        data.put("s.action", action);
        Analytics.trackAction(action, data);
    }

    private void trackAction(String action) {
        trackAction(action, contextData());
    }

    /**
     * Products in the form "category;sku;quantity;price", items separated by commas.
     */
    private static String products(List<Product> items) {
        // Null items are skipped, and a null or empty list gives "". For sku 123, quantity 2,
        // price 9.99 and sku 456, quantity 1, price 4.5, the result is ";123;2;9.99,;456;1;4.5".
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Product item : items) {
                if (item == null) continue;
                // The comma goes only between items, never before the first.
                if (sb.length() > 0) sb.append(',');
                // The category slot is left empty, so each entry starts with a semicolon.
                sb.append(';').append(item.getSku()).append(';').append(item.getQuantity())
                        .append(';').append(item.getTotalOrderItemPrice());
            }
        }
        return sb.toString();
    }

    /**
     * Uses the quantity argument, not the product's own, so sku 123 added 3 times gives ";123;3".
     * A null item sends an empty products value, the ink and toner term is sent only when
     * non-null, and scAdd marks the add event.
     */
    private void trackAddToCart(String source, Product item, int quantity, String term) {
        HashMap<String, Object> data = contextData();
        data.put("s.addsource", source);
        data.put("s.products", item == null ? "" : ";" + item.getSku() + ";" + quantity);
        put(data, "s.inktonerterm", term);
        data.put("scAdd", "1");
        trackAction("Add to Cart", data);
    }

    /**
     * The index is zero-based but sent one-based, so index 0 becomes position "1"; the page is
     * sent unchanged.
     */
    private void trackItemSelection(String list, int index, int page) {
        HashMap<String, Object> data = contextData();
        data.put("s.list", list);
        data.put("s.position", String.valueOf(index + 1));
        data.put("s.page", String.valueOf(page));
        trackAction("Item Selection", data);
    }

    // States

    public void trackStateForHome() { trackState("Home"); }
    /**
     * Each of these state methods sends only the common context data, under a fixed name that also
     * becomes s.pagename.
     */
    public void trackStateForRewards() { trackState("Rewards"); }
    public void trackStateForProfile() { trackState("Profile"); }
    public void trackStateForAppFeedback() { trackState("App Feedback"); }
    public void trackStateForNotifPreferences() { trackState("Notification Preferences"); }
    public void trackStateForOrders() { trackState("Orders"); }
    public void trackStateForOrderDetails() { trackState("Order Details"); }
    public void trackStateForOrderHelp() { trackState("Order Help"); }
    public void trackStateForDisclaimer() { trackState("Disclaimer"); }
    public void trackStateForTermsConditions() { trackState("Terms and Conditions"); }
    public void trackStateForFrequentlyAskedQue() { trackState("Frequently Asked Questions"); }
    public void trackStateForFavoriteList() { trackState("Favorite Lists"); }
    public void trackStateForFavoriteListDetail() { trackState("Favorite List Detail"); }
    public void trackStateForInkAndToner() { trackState("Ink and Toner"); }
    public void trackStateForRecommendedForYou() { trackState("Recommended for You"); }
    public void trackStateForCustomerLikeYouBought() { trackState("Customers Like You Bought"); }
    public void trackStateForTrending() { trackState("Trending"); }
    public void trackStateForResetPassword() { trackState("Reset Password"); }
    public void trackStateForSignInPopUp() { trackState("Sign In"); }
    public void trackStateForSearchBar() { trackState("Search Bar"); }
    public void trackStateForStoreDetail() { trackState("Store Detail"); }
    public void trackStateForStoreDetails() { trackState("Store Details"); }
    public void trackStateForStoreFinder() { trackState("Store Finder"); }
    public void trackStateForStoreLocator() { trackState("Store Locator"); }
    public void trackStateForStoreResults() { trackState("Store Results"); }
    public void trackStateForWeeklyAd() { trackState("Weekly Ad"); }
    public void trackStateForWeeklyAdClass() { trackState("Weekly Ad Class"); }
    public void trackStateForCartCoupons() { trackState("Cart Coupons"); }
    public void trackStateForCoupon() { trackState("Coupons"); }

    /**
     * data.put is used here rather than put, so a null source goes in as a null value instead of
     * being left out.
     */
    public void trackStateForSearchInitiated(String source) {
        HashMap<String, Object> data = contextData();
        data.put("s.searchsource", source);
        trackState("Search Initiated", data);
    }

    public void trackStateForSearchResults(String term, int count, ViewType viewType, SortType sortType) {
        HashMap<String, Object> data = contextData();
        // Lowercased with Locale.US so the result does not vary with the device locale: "Paper"
        // becomes "paper". A null term leaves the key out.
        put(data, "s.searchterm", term == null ? null : term.toLowerCase(Locale.US));
        // A count of 0 also sets s.nullsearch to "1". viewType and sortType must be non-null, or
        // reading their names throws.
        data.put("s.searchresults", String.valueOf(count));
        data.put("s.viewtype", viewType.name);
        data.put("s.sorttype", sortType.name);
        if (count == 0) data.put("s.nullsearch", "1");
        trackState("Search Results", data);
    }

    public void trackStateForClass(int count, Browse browse, ViewType viewType, String sort) {
        HashMap<String, Object> data = contextData();
        String className = null;
        // The class name comes from the first category of browse. A null browse, a null or empty
        // category list, or a null first category leaves s.class out.
        if (browse != null && browse.getCategory() != null && !browse.getCategory().isEmpty()) {
            Category category = browse.getCategory().get(0);
            if (category != null) className = category.getName();
        }
        put(data, "s.class", className);
        data.put("s.results", String.valueOf(count));
        data.put("s.viewtype", viewType.name);
        // The sort here is raw text, unlike the SortType taken by search results, and it is
        // omitted when null.
        put(data, "s.sorttype", sort);
        trackState("Class", data);
    }

    /**
     * Shared by the product details, SKU set and product tab calls. A null product still gets the
     * prodView flag, but no products or name.
     */
    private HashMap<String, Object> productData(com.talterel.mobile.common.access.channel.model.browse.Product product) {
        HashMap<String, Object> data = contextData();
        if (product != null) {
            data.put("s.products", ";" + product.getSku());
            put(data, "s.productname", product.getProductName());
        }
        // Flags a product view event.
        data.put("prodView", "1");
        return data;
    }

    public void trackStateForProduct(com.talterel.mobile.common.access.channel.model.browse.Product product) {
        trackState("Product Details", productData(product));
    }

    public void trackStateForSkuSet(com.talterel.mobile.common.access.channel.model.browse.Product product) {
        trackState("SKU Set", productData(product));
    }

    public void trackStateForCart(Cart cart) {
        HashMap<String, Object> data = contextData();
        // A null cart leaves s.products out, while a cart with no products sends "".
        if (cart != null) data.put("s.products", products(cart.getProduct()));
        // Flags a cart view event.
        data.put("scView", "1");
        trackState("Cart", data);
    }

    public void trackStateForCheckoutReviewAndPay(boolean hasShippingAddress, boolean hasPaymentMethod) {
        HashMap<String, Object> data = contextData();
        // Each boolean maps to "Saved" when true and "New" when false.
        data.put("s.shippingaddress", hasShippingAddress ? "Saved" : "New");
        data.put("s.paymentmethod", hasPaymentMethod ? "Saved" : "New");
        // Flags a checkout event.
        data.put("scCheckout", "1");
        trackState("Checkout Review and Pay", data);
    }

    public void trackStateForOrderConfirmationWithBopis(String orderNumber, Cart cart, PaymentMethod paymentMethod,
                                                        String email, Float tax, String shippingCharge) {
        // Each optional value is omitted when null. tax goes in as a Float object rather than
        // text, and "purchase" flags the order event.
        HashMap<String, Object> data = contextData();
        put(data, "s.purchaseid", orderNumber);
        if (cart != null) data.put("s.products", products(cart.getProduct()));
        if (paymentMethod != null) put(data, "s.paymenttype", paymentMethod.getCardType());
        // Unlike the other fields, an empty email is also left out, not just a null one.
        if (email != null && !email.isEmpty()) data.put("s.guestemail", email);
        put(data, "s.tax", tax);
        put(data, "s.shipping", shippingCharge);
        data.put("purchase", "1");
        trackState("Order Confirmation", data);
    }

    // Actions

    public void trackActionForSignIn() { trackAction("Sign In"); }
    /**
     * Each of these action methods sends only the common context data, under its fixed action
     * name.
     */
    public void trackActionForSignInFromCheckoutPage() { trackAction("Sign In from Checkout"); }
    public void trackActionForCreateAccount() { trackAction("Create Account"); }
    public void trackActionForCreateAccountFromConfirmation() { trackAction("Create Account from Confirmation"); }
    public void trackActionForForgotPassword() { trackAction("Forgot Password"); }
    public void trackActionForCheckoutEnterAddress() { trackAction("Checkout Enter Address"); }
    public void trackActionForCheckoutEnterPayment() { trackAction("Checkout Enter Payment"); }
    public void trackActionForRewardsAddToCart() { trackAction("Rewards Add to Cart"); }

    /**
     * Sends "Success" or "Failure". The error is attached only on failure, so on success it is
     * ignored even if non-null.
     */
    private void trackResult(String action, boolean success, String error) {
        HashMap<String, Object> data = contextData();
        data.put("s.result", success ? "Success" : "Failure");
        if (!success) put(data, "s.error", error);
        trackAction(action, data);
    }

    public void trackActionForSuccessfulSignIn(boolean success, String error) {
        trackResult("Sign In Result", success, error);
    }

    public void trackActionForResetPassword(boolean success, String error) {
        trackResult("Reset Password Result", success, error);
    }

    /**
     * fromCheckout tells an account made at checkout from one made from sign in.
     */
    public void trackActionForAccountCreation(boolean success, String error, boolean fromCheckout) {
        // Repeats trackResult's result and error handling, then adds s.source: "Checkout" when
        // fromCheckout is true, otherwise "Sign In".
        HashMap<String, Object> data = contextData();
        data.put("s.result", success ? "Success" : "Failure");
        if (!success) put(data, "s.error", error);
        data.put("s.source", fromCheckout ? "Checkout" : "Sign In");
        trackAction("Account Creation", data);
    }

    /**
     * A null error still sends the action, just without s.error.
     */
    public void trackActionForCheckoutFormErrors(String error) {
        HashMap<String, Object> data = contextData();
        put(data, "s.error", error);
        trackAction("Checkout Form Error", data);
    }

    public void trackActionForProductTabs(String tab, com.talterel.mobile.common.access.channel.model.browse.Product product) {
        HashMap<String, Object> data = productData(product);
        // Starts from the product data, then removes the view flag so a tab click is not counted
        // as a product view.
        data.remove("prodView");
        put(data, "s.tab", tab);
        trackAction("Product Tab", data);
    }

    public void trackActionForSearch(SearchType searchType) {
        HashMap<String, Object> data = contextData();
        // searchType must be non-null, or reading its name throws.
        data.put("s.searchtype", searchType.name);
        trackAction("Search", data);
    }

    public void trackActionForSearchItemSelection(int index, int page) {
        // Takes a zero-based index, which trackItemSelection turns into a one-based position.
        trackItemSelection("Search Results", index, page);
    }

    public void trackActionForClassItemSelection(int index, int page) {
        trackItemSelection("Class", index, page);
    }

    public void trackActionForShopByCategory(String breadcrumb) {
        HashMap<String, Object> data = contextData();
        put(data, "s.category", breadcrumb);
        trackAction("Shop by Category", data);
    }

    public void trackActionForHomePage(String banner) {
        HashMap<String, Object> data = contextData();
        put(data, "s.banner", banner);
        trackAction("Home Page Banner", data);
    }

    public void trackActionForPersonalFeed(String action) {
        HashMap<String, Object> data = contextData();
        put(data, "s.feed", action);
        trackAction("Personal Feed", data);
    }

    public void trackActionForBrpEnrollment(PageType pageType, String link) {
        HashMap<String, Object> data = contextData();
        // pageType must be non-null; the link is omitted when null.
        data.put("s.page", pageType.name);
        put(data, "s.link", link);
        trackAction("Rewards Enrollment", data);
    }

    public void trackActionForInkTonerSearchFilter(String filter) {
        HashMap<String, Object> data = contextData();
        put(data, "s.filter", filter);
        trackAction("Ink and Toner Search", data);
    }

    public void trackActionForInkTonerFilterSteps(String step) {
        HashMap<String, Object> data = contextData();
        put(data, "s.step", step);
        trackAction("Ink and Toner Filter", data);
    }

    /**
     * The store number is omitted when null.
     */
    private void trackStoreAction(String action, String storeNumber) {
        HashMap<String, Object> data = contextData();
        put(data, "s.storenumber", storeNumber);
        trackAction(action, data);
    }

    public void trackActionForCallStore(String storeNumber) {
        trackStoreAction("Call Store", storeNumber);
    }

    public void trackActionForStoreDirections(String storeNumber) {
        trackStoreAction("Store Directions", storeNumber);
    }

    public void trackActionForStoreLocatorWeeklyAd(String storeNumber) {
        trackStoreAction("Store Weekly Ad", storeNumber);
    }

    private void trackSkuAction(String action, String sku) {
        HashMap<String, Object> data = contextData();
        // A null sku sends "", otherwise the sku with an empty category slot, so "123" becomes
        // ";123".
        data.put("s.products", sku == null ? "" : ";" + sku);
        trackAction(action, data);
    }

    public void trackActionForRemoveFromCart(String sku) {
        trackSkuAction("Remove from Cart", sku);
    }

    public void trackActionForUpdateQtyFromCart(String sku) {
        trackSkuAction("Update Quantity", sku);
    }

    public void trackActionForBopisSku(String sku) {
        trackSkuAction("Pick Up in Store", sku);
    }

    public void trackActionForBopisSkuOutOfStock(String sku) {
        trackSkuAction("Pick Up in Store Out of Stock", sku);
    }

    public void trackActionForBopisNoStore(String sku) {
        trackSkuAction("Pick Up in Store No Store", sku);
    }

    public void trackActionForAddToCartFromClass(Product item, int quantity) {
        // Add-to-cart sources from listing screens pass no ink and toner term, so s.inktonerterm
        // is never set for them.
        trackAddToCart("Class", item, quantity, null);
    }

    public void trackActionForAddToCartFromSearchResults(Product item, int quantity) {
        trackAddToCart("Search Results", item, quantity, null);
    }

    public void trackActionForAddToCartFromWeeklyAd(Product item, int quantity) {
        trackAddToCart("Weekly Ad", item, quantity, null);
    }

    public void trackActionForBopisAddToCart(Product item, int quantity) {
        trackAddToCart("Pick Up in Store", item, quantity, null);
    }

    public void trackActionForAddToCartFromProductDetails(Product item, int quantity, String inkTonerTerm) {
        // Only this method and the ink and toner one below pass a term; it is sent when non-null.
        trackAddToCart("Product Details", item, quantity, inkTonerTerm);
    }

    public void trackActionForAddToCartFromInkToner(Product item, int quantity, String inkTonerTerm) {
        trackAddToCart("Ink and Toner", item, quantity, inkTonerTerm);
    }
}
