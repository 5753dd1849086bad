/*
 * Sends the app's analytics to the mParticle SDK: user attributes, user identities, plain events
 * and commerce events all go to the shared MParticle instance held in a static field. Static
 * configuration fields decide whether tracking is on and whether start can run. Callers must set
 * apiKey, apiSecret and trackingState, then call start, before the other methods, because those
 * methods use the mParticle field that only start assigns. Product models from the browse, cart
 * and Marvin layers are turned into mParticle commerce Products, with prices rounded to cents, and
 * grouped into view, cart, impression, checkout and purchase events. Most methods check isEnabled
 * first, so nothing reaches the SDK while tracking is off.
 */
package com.talterel.mobile.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.staples.R;

import com.mparticle.MPEvent;
import com.mparticle.MParticle;
import com.mparticle.commerce.CommerceEvent;
import com.mparticle.commerce.Impression;
import com.mparticle.commerce.TransactionAttributes;
import com.mparticle.kits.ButtonKit;
import com.talterel.mobile.common.access.channel.model.browse.Product;
import com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct;
import com.talterel.mobile.common.access.channel.model.member.Address;
import com.talterel.mobile.util.NumberParser;
import com.urbanairship.UAirship;
import com.urbanairship.push.notifications.NotificationFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsTracker {
    /**
     * Created lazily by getInstance. It is volatile so a thread that skips the synchronized block
     * still sees a fully constructed object.
     */
    private static volatile AnalyticsTracker instance = null;


    /**
     * Both credentials must be non-empty when start runs, or start does nothing.
     */
    public static String apiKey = "";
    public static String apiSecret = "";
    /**
     * isEnabled compares this case-insensitively with "on", so the empty default keeps tracking
     * off.
     */
    public static String trackingState = "";
    /**
     * Null until start succeeds. The guarded methods use it once isEnabled passes, so with
     * tracking on, start must run before any of them.
     */
    public static MParticle mParticle = null;

    /**
     * True for "on", "ON" or "On". Any other value, including empty, turns every guarded method
     * into a no-op.
     */
    public static boolean isEnabled() {
        return trackingState.equalsIgnoreCase("on");
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check stops two racing threads from each creating one.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized(AnalyticsTracker.class){
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }


    /**
     * Starts the SDK only when tracking is on and both credentials are present. Otherwise the
     * mParticle field is left untouched.
     */
    public static void start(Context context){
        if(isEnabled() && !TextUtils.isEmpty(apiKey) && !TextUtils.isEmpty(apiSecret)) {
            MParticle.start(context, apiKey, apiSecret);
            // Caches the SDK singleton so the other methods can use it without calling getInstance
            // each time.
            mParticle = MParticle.getInstance();
        }
    }

    /**
     * Passes the push token to mParticle messaging, so start must already have assigned mParticle.
     */
    public static void enablePush(String token){
        if(isEnabled()){
            mParticle.Messaging().enablePushNotifications(token);
        }
    }

    // Sets the notification icons only while kit 25 is active
    public static void configurePushIcons(){
        if(isEnabled() && mParticle.isKitActive(25)){
            // The icons are set on the Urban Airship shared push manager's notification factory
            // rather than through mParticle.
            NotificationFactory notificationFactory = UAirship.shared().getPushManager().getNotificationFactory();
            notificationFactory.setSmallIconId(R.drawable.ic_notification);
            notificationFactory.setLargeIcon(R.drawable.ic_app);
        }
    }

    /**
     * Loads the kit library, then looks up kit 1022 and, if it exists, runs its activity-created
     * step with no saved state. There is no isEnabled check here, so mParticle must already be
     * started.
     */
    public static void loadButtonKit(Activity activity) {
        mParticle.getKitManager().loadKitLibrary();
        ButtonKit kit = (ButtonKit) mParticle.getKitInstance(1022);
        if (kit != null) {
            kit.onActivityCreated(activity, null);
        }
    }

    // User Attributes
    public static void setAttributeEmpty(String key) {
        if(isEnabled()){
            mParticle.setUserAttribute(key, "");
        }
    }

    public static void removeUserAttribute(String key) {
        if(isEnabled()){
            mParticle.removeUserAttribute(key);
        }
    }

    /**
     * A null address is ignored. The name is set through setUserName, then city, state and zip
     * come from the address, while the country is always sent as "US" whatever the address holds.
     */
    public static void setShippingAddress(Address address){
        if(isEnabled() && address!=null){
            AnalyticsTracker.setUserName(address.getFirstName(), address.getLastName());
            mParticle.setUserAttribute("Shipping City", address.getCity());
            mParticle.setUserAttribute("Shipping State", address.getState());
            mParticle.setUserAttribute("Shipping Zip", address.getZipCode());
            mParticle.setUserAttribute("Shipping Country", "US");
        }
    }

    /**
     * Called directly and also from setShippingAddress. Both names are sent on each call.
     */
    public static void setUserName(String first, String last){
        if(isEnabled()){
            mParticle.setUserAttribute("$FirstName", first);
            mParticle.setUserAttribute("$LastName", last);
        }
    }

    public static void setRewardMember(String id){
        if(isEnabled()){
            mParticle.setUserAttribute("Reward Member", id);
        }
    }

    public static void setLastRewardsCouponUsed(String coupon){
        if(isEnabled()){
            mParticle.setUserAttribute("Last Rewards Coupon Used", coupon);
        }
    }

    // User Identities
    public static void setUserEmail(String email){
        // setUserEmail, setCustomerId and setOtherIdentity each record their value under a
        // different MParticle.IdentityType: Email, CustomerId or Other.
        if(isEnabled()){
            mParticle.setUserIdentity(email, MParticle.IdentityType.Email);
        }
    }

    public static void setCustomerId(String customerId){
        if(isEnabled()){
            mParticle.setUserIdentity(customerId, MParticle.IdentityType.CustomerId);
        }
    }

    public static void setOtherIdentity(String userId){
        if(isEnabled()){
            mParticle.setUserIdentity(userId, MParticle.IdentityType.Other);
        }
    }

    // EventType: Screen View
    public static void trackScreen(String event) {
        if(isEnabled()){
            mParticle.logScreen(event);
        }
    }

    // EventType: Other
    public static void logOtherEvent(String event) {
        if(isEnabled()) {
            // The string passed in becomes the event name. The methods below repeat this pattern,
            // each with its own fixed event type.
            MPEvent mpEvent = new MPEvent.Builder(event, MParticle.EventType.Other).build();
            mParticle.logEvent(mpEvent);
        }
    }

    // EventType: User Preferences
    public static void logUserPreferenceEvent(String event) {
        if(isEnabled()) {
            MPEvent mpEvent = new MPEvent.Builder(event, MParticle.EventType.UserPreference).build();
            mParticle.logEvent(mpEvent);
        }
    }

    // EventType: Transaction
    public static void logTransactionEvent(String event) {
        if(isEnabled()) {
            MPEvent mpEvent = new MPEvent.Builder(event, MParticle.EventType.Transaction).build();
            mParticle.logEvent(mpEvent);
        }
    }

    // EventType: Navigation
    public static void logNavigationEvent(String event) {
        if(isEnabled()) {
            MPEvent mpEvent = new MPEvent.Builder(event, MParticle.EventType.Navigation).build();
            mParticle.logEvent(mpEvent);
        }
    }

    // EventType: Search
    public static void logSearchEvent(String event) {
        if(isEnabled()) {
            MPEvent mpEvent = new MPEvent.Builder(event, MParticle.EventType.Search).build();
            mParticle.logEvent(mpEvent);
        }
    }

    // Product Action: View Detail
    public static void logProductView(Product product){
        // A null product is ignored. Price comes from the first pricing entry's final price and
        // category from the first analytic entry. If either list is missing or empty, price stays
        // 0.0 and category stays empty.
        if(isEnabled() && product!=null) {

            double price = 0.0;
            if (product.getPricing() != null && product.getPricing().size() > 0) {
                // Rounds to cents. For example, a parsed 19.999 becomes 1999.9, Math.round gives
                // 2000, and dividing by 100 yields 20.0. Every product conversion in this class
                // uses this same rounding.
                price = Math.round(NumberParser.parseFloat(product.getPricing().get(0).getFinalPrice()) * 100.0) / 100D;
            }

            String category = "";
            if (product.getAnalytic() != null && product.getAnalytic().size() > 0) {
                category = product.getAnalytic().get(0).getCategoryName();
            }

            com.mparticle.commerce.Product product1 = new com.mparticle.commerce.Product.Builder(product.getProductName(), product.getSku(), price)
                    .brand(product.getManufacturerName())
                    .category(category)
                    .build();

            // Wraps the single product in a "view_detail" product action.
            CommerceEvent event = new CommerceEvent.Builder("view_detail", product1)
                    .build();

            mParticle.logEvent(event);
        }
    }

    /**
     * card, category and subCategory come from the caller, not from the cart product. card and
     * subCategory are sent as custom attributes, together with a fixed USD currency.
     */
    public static void logAddToCart(com.talterel.mobile.common.access.channel.model.cart.Product product, String card, String category, String subCategory) {
        if(isEnabled() && product!=null) {

            double price = 0.0;
            if (product.getPricing() != null && product.getPricing().size() > 0) {
                // Unlike the other cart conversions, the price here comes from the total order
                // item price, not the final price.
                price = Math.round(NumberParser.parseFloat(product.getPricing().get(0).getTotalOrderItemPrice()) * 100.0) / 100D;
            }

            HashMap<String, String> userAttributes = new HashMap<String, String>();
            userAttributes.put("Added from", card);
            userAttributes.put("Currency", "USD");
            userAttributes.put("Sub Category", subCategory);

            // Quantity is parsed from the product's quantity string by NumberParser.
            com.mparticle.commerce.Product product1 = new com.mparticle.commerce.Product.Builder(product.getProductName(), product.getSku(), price)
                    .brand(product.getManufacturerName())
                    .quantity(NumberParser.parseInt(product.getQuantity()))
                    .category(category)
                    .customAttributes(userAttributes)
                    .build();

            CommerceEvent event = new CommerceEvent.Builder("add_to_cart", product1)
                    .build();

            mParticle.logEvent(event);
        }
    }

    /**
     * Sends only name, SKU, brand and final price. No quantity or category is attached to the
     * remove_from_cart action.
     */
    public static void logRemoveFromCart(com.talterel.mobile.common.access.channel.model.cart.Product product){
        if(isEnabled() && product!=null) {

            double price = 0.0;
            if (product.getPricing() != null && product.getPricing().size() > 0) {
                price = Math.round(NumberParser.parseFloat(product.getPricing().get(0).getFinalPrice()) * 100.0) / 100D;
            }

            com.mparticle.commerce.Product product1 = new com.mparticle.commerce.Product.Builder(product.getProductName(), product.getSku(), price)
                    .brand(product.getManufacturerName())
                    .build();

            CommerceEvent event = new CommerceEvent.Builder("remove_from_cart", product1)
                    .build();

            mParticle.logEvent(event);
        }
    }


    public static void logEditPaymentInfo(String paymentType){
        if(isEnabled()){
            // Each info-map method from here on builds a fresh map of string attributes, attaches
            // it with info, and logs an MPEvent with a fixed name and type.
            Map<String, String> mpEventInfo = new HashMap<String, String>();
            mpEventInfo.put("Payment Type", paymentType);
            MPEvent mpEvent = new MPEvent.Builder("Edit Payment Information", MParticle.EventType.UserPreference).info(mpEventInfo).build();
            mParticle.logEvent(mpEvent);
        }
    }

    public static void logAddCouponCode(String couponCode){
        if(isEnabled()){
            Map<String, String> mpEventInfo = new HashMap<String, String>();
            mpEventInfo.put("Coupon Code", couponCode);
            MPEvent mpEvent = new MPEvent.Builder("Add Coupon Code", MParticle.EventType.Transaction).info(mpEventInfo).build();
            mParticle.logEvent(mpEvent);
        }
    }

    public static void logAddRewardsCoupon(String couponCode){
        if(isEnabled()){
            Map<String, String> mpEventInfo = new HashMap<String, String>();
            mpEventInfo.put("Rewards Coupon", couponCode);
            MPEvent mpEvent = new MPEvent.Builder("Add Rewards Coupon", MParticle.EventType.Transaction).info(mpEventInfo).build();
            mParticle.logEvent(mpEvent);
        }
    }

    // Product Action: Product Impression
    public static void logProductImpressions(List<Product> products) {
        // A null or empty list logs nothing. All products go into one impression, so the whole
        // list is sent as a single commerce event.
        if (isEnabled() && products!=null && products.size() > 0) {

            // Only the list name is set; the second constructor argument is left null.
            Impression impression = new Impression("View Product List", null);

            for (Product product : products) {
                String category = "";
                // The extra check on the category name keeps category as "" instead of null.
                if (product.getAnalytic() != null && product.getAnalytic().size() > 0 && product.getAnalytic().get(0).getCategoryName() != null) {
                    category = product.getAnalytic().get(0).getCategoryName();
                }

                double price = 0.0;
                if (product.getPricing() != null && product.getPricing().size() > 0) {
                    price = Math.round(NumberParser.parseFloat(product.getPricing().get(0).getFinalPrice()) * 100.0) / 100D;
                }

                impression.addProduct(new com.mparticle.commerce.Product.Builder(product.getProductName(), product.getSku(), price)
                        .category(category)
                        .brand(product.getManufacturerName())
                        .build());
            }

            CommerceEvent event = new CommerceEvent.Builder(impression)
                    .build();
            mParticle.logEvent(event);
        }
    }

    /**
     * Follows the same single-impression pattern as logProductImpressions. Marvin products already
     * carry a numeric final price, so nothing is parsed, and only name, SKU and price are sent.
     */
    public static void logMarvinImpressions(List<MarvinProduct> products) {
        if (isEnabled() && products!=null && products.size() > 0) {

            Impression impression = new Impression("View Product List", null);
            for (MarvinProduct product : products){
                double price = 0.0;
                // A missing price object leaves the price at 0.0.
                if (product.getPrice() != null) {
                    price = Math.round( product.getPrice().getFinalPrice() * 100.0) / 100D;

                }
                impression.addProduct(new com.mparticle.commerce.Product.Builder(product.getName(), product.getSku(), price)
                        .build());
            }

            CommerceEvent event = new CommerceEvent.Builder(impression)
                    .build();
            mParticle.logEvent(event);

        }
    }

    // Product Action: Checkout
    public static void logCheckout(List<com.talterel.mobile.common.access.channel.model.cart.Product> products){
        // Builds one entry per cart product, with quantity and brand. A null or empty list logs no
        // checkout event at all.
        if(isEnabled()) {

            List<com.mparticle.commerce.Product> mpProducts = new ArrayList<com.mparticle.commerce.Product>();

            if(products!=null && products.size()>0){

                for (com.talterel.mobile.common.access.channel.model.cart.Product prod : products) {

                    double price = 0.0;
                    if (prod.getPricing() != null && prod.getPricing().size() > 0) {
                        price = Math.round(NumberParser.parseFloat(prod.getPricing().get(0).getFinalPrice()) * 100.0) / 100D;
                    }


                    mpProducts.add(new com.mparticle.commerce.Product.Builder(prod.getProductName(), prod.getSku(), price)
                            .quantity(NumberParser.parseInt(prod.getQuantity()))
                            .brand(prod.getManufacturerName())
                            .build());
                }

                // The builder gets a null single product, and the full list is then supplied
                // through products.
                CommerceEvent event = new CommerceEvent.Builder("checkout", (com.mparticle.commerce.Product) null)
                        .products(mpProducts)
                        .build();
                mParticle.logEvent(event);
            }
        }
    }

    // Product Action: Purchase
    public static void logPurchase(List<com.talterel.mobile.common.access.channel.model.cart.Product> products,
                                   List<String> promoCode,
                                   String shippingCost,
                                   float revenue,
                                   float tax,
                                   String orderId,
                                   String btnRef) {
        // Unlike logCheckout, the purchase is logged even when products is null or empty. It then
        // carries an empty product list, so the transaction totals still reach mParticle.
        if (isEnabled()) {

            List<com.mparticle.commerce.Product> mpProducts = new ArrayList<com.mparticle.commerce.Product>();

            String coupon = "";
            // Promo codes are joined with commas: ["SAVE10", "FREESHIP"] becomes
            // "SAVE10,FREESHIP". A null or empty list leaves the coupon empty.
            if(promoCode!=null && promoCode.size()>0) {
                coupon = TextUtils.join(",", promoCode);
            }

            if(products!=null && products.size()>0) {

                for (com.talterel.mobile.common.access.channel.model.cart.Product prod : products) {

                    double price = 0.0;
                    if (prod.getPricing() != null && prod.getPricing().size() > 0) {
                        price = Math.round(NumberParser.parseFloat(prod.getPricing().get(0).getFinalPrice()) * 100.0) / 100D;
                    }

                    mpProducts.add(new com.mparticle.commerce.Product.Builder(prod.getProductName(), prod.getSku(), price)
                            .quantity(NumberParser.parseInt(prod.getQuantity()))
                            .brand(prod.getManufacturerName())
                            .build());
                }
            }

            double shipping = 0.0;
            // A null or unparsable shipping string throws here, and the exception is swallowed,
            // leaving shipping at 0.0. A valid "5.499" becomes 549.9, rounds to 550, and ends as
            // 5.5.
            try{
                shipping = Double.parseDouble(shippingCost);
                shipping = Math.round(shipping * 100.0) / 100.0;

            }catch(Exception e){ }

            // Revenue and tax arrive as floats and are widened to double before rounding to cents.
            double roundedRevenue = Math.round(revenue * 100.0) / 100.0;
            double roundedTax = Math.round(tax * 100.0) / 100.0;

            // orderId identifies the transaction. Revenue, tax, shipping and the joined coupon are
            // attached to it.
            TransactionAttributes transactionAttributes = new TransactionAttributes(orderId)
                    .setRevenue(roundedRevenue)
                    .setTax(roundedTax)
                    .setShipping(shipping)
                    .setCouponCode(coupon);

            HashMap<String, String> userAttributes = new HashMap<String, String>();
            // btnRef is sent as a custom attribute on the purchase event.
            userAttributes.put("btn_ref", btnRef);

            CommerceEvent event = new CommerceEvent.Builder("purchase", (com.mparticle.commerce.Product) null)
                    .products(mpProducts)
                    .transactionAttributes(transactionAttributes)
                    .customAttributes(userAttributes)
                    .build();

            mParticle.logEvent(event);
        }
    }

    public static void logPlaceOrderSuccess(){
        if(isEnabled()){
            MPEvent event = new MPEvent.Builder("Place Order Success", MParticle.EventType.Transaction).build();
            mParticle.logEvent(event);
            // After the success event is logged, the commerce cart kept by the mParticle SDK is
            // emptied.
            mParticle.Commerce().cart().clear();
        }
    }

    public static void logBrowseCategory(String category){

        if(isEnabled()){
            Map<String, String> mpEventInfo = new HashMap<String, String>();
            mpEventInfo.put("Category", category);
            MPEvent mpEvent = new MPEvent.Builder("Browse Category", MParticle.EventType.Navigation).info(mpEventInfo).build();
            mParticle.logEvent(mpEvent);
        }
    }

    /**
     * categoryBrand takes the form "sub:brand". "Paper:BrandX" gives Sub-category Paper and Brand
     * BrandX. "Paper" gives only Sub-category, and ":BrandX" gives only Brand, because empty parts
     * are left out. A null superCategory leaves out Category.
     */
    public static void logBrowseSubCategory(String superCategory, String categoryBrand){
        if(isEnabled()){

            // Any exception in this block, such as one from a null categoryBrand, is swallowed,
            // and no event is logged.
            try{
                String[] subCategoryBrand = categoryBrand.split(":");
                String sub = "";
                String brand = "";
                if(subCategoryBrand.length > 0) {
                    sub = subCategoryBrand[0];
                }
                if(subCategoryBrand.length > 1) {
                    brand = subCategoryBrand[1];
                }

                Map<String, String> mpEventInfo = new HashMap<String, String>();
                if(superCategory != null){
                    mpEventInfo.put("Category", superCategory);
                }
                if(!sub.equals("")){
                    mpEventInfo.put("Sub-category", sub);
                }
                if(!brand.equals("")){
                    mpEventInfo.put("Brand", brand);
                }
                MPEvent mpEvent = new MPEvent.Builder("Browse Sub-category", MParticle.EventType.Navigation).info(mpEventInfo).build();
                mParticle.logEvent(mpEvent);
            }catch(Exception e){}
        }
    }

    public static void logSearchTerm(String searchTerm, String searchType){
        if(isEnabled()){
            Map<String, String> mpEventInfo = new HashMap<String, String>();
            mpEventInfo.put("Search Term", searchTerm);
            // searchType becomes the event name, so each type of search appears as its own event.
            MPEvent mpEvent = new MPEvent.Builder(searchType, MParticle.EventType.Search).info(mpEventInfo).build();
            mParticle.logEvent(mpEvent);
        }
    }

    public static void logFilterApplied(String filterBy){
        if(isEnabled()){
            Map<String, String> mpEventInfo = new HashMap<String, String>();
            mpEventInfo.put("Filter By", filterBy);
            MPEvent mpEvent = new MPEvent.Builder("Refine View - Apply Filters", MParticle.EventType.UserPreference).info(mpEventInfo).build();
            mParticle.logEvent(mpEvent);
        }
    }

    public static void logInkTonerFilter(String filterBy){
        if(isEnabled()) {
            Map<String, String> mpEventInfo = new HashMap<String, String>();
            mpEventInfo.put("Filter By", filterBy);
            MPEvent mpEvent = new MPEvent.Builder("Ink and Toner Search - Filter", MParticle.EventType.Other).info(mpEventInfo).build();
            mParticle.logEvent(mpEvent);
        }
    }

    public static void logCheckoutError(String errorType){
        if(isEnabled()){
            Map<String, String> mpEventInfo = new HashMap<String, String>();
            mpEventInfo.put("Error Type", errorType);
            MPEvent mpEvent = new MPEvent.Builder("Checkout - Error", MParticle.EventType.Transaction).info(mpEventInfo).build();
            mParticle.logEvent(mpEvent);
        }
    }

    public static void logAddToCartOutOfStock(String name, String sku){
        if(isEnabled()){
            Map<String, String> mpEventInfo = new HashMap<String, String>();
            mpEventInfo.put("Name", name);
            mpEventInfo.put("SKU", sku);
            MPEvent mpEvent = new MPEvent.Builder("Add to Cart - Out of Stock", MParticle.EventType.Transaction).info(mpEventInfo).build();
            mParticle.logEvent(mpEvent);
        }
    }

    public static void logAddToCartException(String name, String sku){
        if(isEnabled()){
            Map<String, String> mpEventInfo = new HashMap<String, String>();
            mpEventInfo.put("Name", name);
            mpEventInfo.put("SKU", sku);
            MPEvent mpEvent = new MPEvent.Builder("Add to Cart - Exception", MParticle.EventType.Transaction).info(mpEventInfo).build();
            mParticle.logEvent(mpEvent);
        }
    }

    /**
     * Each tap logs two events, a tap and a banner impression. Each event gets its own map holding
     * the same name and position.
     */
    public static void logBannerTap(String name, String position){
        if(isEnabled()){
            Map<String, String> mpEventInfo = new HashMap<String, String>();
            mpEventInfo.put("Name", name);
            mpEventInfo.put("Position", position);
            MPEvent mpEvent = new MPEvent.Builder("Tap Banner Ad", MParticle.EventType.Other).info(mpEventInfo).build();
            mParticle.logEvent(mpEvent);

            Map<String, String> mpEventInfo2 = new HashMap<String, String>();
            mpEventInfo2.put("Name", name);
            mpEventInfo2.put("Position", position);
            MPEvent mpEvent2 = new MPEvent.Builder("Banner Impression", MParticle.EventType.Other).info(mpEventInfo2).build();
            mParticle.logEvent(mpEvent2);
        }
    }

    public static void logPlaceOrderTapped(){
        if(isEnabled()){
            MPEvent event = new MPEvent.Builder("Place Order Tapped", MParticle.EventType.Transaction).build();
            mParticle.logEvent(event);
        }
    }

    public static void logCardTap(String name, String type){
        if(isEnabled()){
            Map<String, String> mpEventInfo = new HashMap<String, String>();
            mpEventInfo.put("Card Name", name);
            mpEventInfo.put("Tap Type", type);
            MPEvent mpEvent = new MPEvent.Builder("Card Tap", MParticle.EventType.Other).info(mpEventInfo).build();
            mParticle.logEvent(mpEvent);
        }
    }

    /**
     * Calls MParticle.getInstance directly, without the isEnabled check. The listener turns the
     * result into an Intent for the callback, which may receive null.
     */
    public static void resolveDeepLink(final String packageName, final PackageManager packageManager, final DeepLinkCallback callback){
        MParticle.getInstance().checkForDeepLink(new DeepLinkResultListener(packageName, packageManager, callback));
    }
}
