/*
 * Sends app events to the Tune SDK: search, purchase, add to cart, checkout start, login and
 * registration. start initializes the SDK from TUNE_APP_ID and TUNE_APP_KEY, which must be
 * assigned first. Each tracking method sends nothing unless TRACKING_SETTING is "on". Cart events
 * build a TuneEventItem for each Product, parsing its string quantity and first price with
 * NumberParser, and they carry currencyCode.
 */
package com.talterel.mobile.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.talterel.mobile.common.access.channel.model.cart.Product;
import com.talterel.mobile.util.NumberParser;
import com.tune.Tune;
import com.tune.TuneEvent;
import com.tune.TuneEventItem;

import java.util.ArrayList;
import java.util.List;

public class TuneAnalytics {
    private static String currencyCode = "USD";
    private static TuneAnalytics instance = null;

    //<editor-fold desc="Tune Analytics">
    public static String TUNE_APP_ID = "";
    public static String TUNE_APP_KEY = "";
    /**
     * This starts empty, which disables tracking, and it must not be null, since isTrackingEnabled
     * calls equalsIgnoreCase on it.
     */
    public static String TRACKING_SETTING = "";
    //</editor-fold>

    /**
     * Singleton access method
     */
    public static TuneAnalytics getInstance() {
        // Creates the instance lazily, rechecking inside the class lock so that racing first calls
        // build only one; all tracking methods are static, so the instance holds no state.
        if (instance == null) {
            synchronized (TuneAnalytics.class) {
                if (instance == null) {
                    instance = new TuneAnalytics();
                }
            }
        }
        return instance;
    }

    public static void start(Context context) {
        // Without both an id and a key, this returns silently and the SDK is not initialized here.
        if (!TextUtils.isEmpty(TUNE_APP_ID) &&
                !TextUtils.isEmpty(TUNE_APP_KEY)) {
            Tune.init(context, TUNE_APP_ID, TUNE_APP_KEY);
        }

    }

    /**
     * Checks if tracking is enabled.
     */
    private static boolean isTrackingEnabled() {
        // Any casing of "on" enables tracking, such as "ON"; the empty default disables it.
        return (TRACKING_SETTING.equalsIgnoreCase("on")) ? true : false;
    }

    public static void trackSearch(String searchTerm) {
        if (isTrackingEnabled() && searchTerm != null) {
            Tune.getInstance().measureEvent(new TuneEvent("search").withSearchString(searchTerm));
        }
    }

    public static void trackPurchase(List<Product> cart, float totalCost) {
        if (isTrackingEnabled()) {


            List<TuneEventItem> items = new ArrayList<TuneEventItem>();
            // A null or empty cart still sends a purchase event, just with no items.
            if (cart != null && cart.size() > 0) {
                for (Product product : cart) {

                    TuneEventItem item = new TuneEventItem(product.getProductName());

                    // An empty quantity parses to 0 and leaves the quantity unset, while a
                    // non-numeric one throws NumberFormatException out of this method.
                    if (NumberParser.parseInt(product.getQuantity()) > 0) {
                        item.withQuantity(NumberParser.parseInt(product.getQuantity()));
                    }
                    if (product.getPricing() != null && product.getPricing().size() > 0) {
                        // Only the first pricing entry is used, and its price is set even when it
                        // parses to 0.
                        item.withUnitPrice(NumberParser.parseFloat(product.getPricing().get(0).getFinalPrice()));
                    }
                    // Revenue is set only when both values are positive: quantity "3" at final
                    // price "2.50" gives 7.5.
                    if (NumberParser.parseInt(product.getQuantity()) > 0 && product.getPricing() != null && product.getPricing().size() > 0 && NumberParser.parseFloat(product.getPricing().get(0).getFinalPrice()) > 0) {
                        double quantity = NumberParser.parseInt(product.getQuantity());
                        item.withRevenue(quantity * NumberParser.parseFloat(product.getPricing().get(0).getFinalPrice()));
                    }

                    items.add(item);
                }
            }

            //price
            double price = totalCost;


            //round the price
            if (price > 0) {
                // Rounds to cents: 19.996 times 100 is 1999.6, which rounds to 2000 and divides
                // back to 20.0.
                price = Math.round(price * 100);
                price = price / 100;
            }

            // A total of zero or less sends the event without any revenue.
            if (price > 0) {
                Tune.getInstance().measureEvent(
                        new TuneEvent("purchase")
                                .withEventItems(items)
                                .withRevenue(price)
                                .withCurrencyCode(currencyCode));
            } else {
                Tune.getInstance().measureEvent(
                        new TuneEvent("purchase")
                                .withEventItems(items)
                                .withCurrencyCode(currencyCode));

            }


        }
    }


    public static void trackAddToCart(Product cartItem) {
        if (isTrackingEnabled()) {

            List<TuneEventItem> items = new ArrayList<TuneEventItem>();
            // A null item sends no event at all.
            if (cartItem != null) {
                TuneEventItem item = new TuneEventItem(cartItem.getProductName());
                if (NumberParser.parseInt(cartItem.getQuantity()) > 0) {
                    item.withQuantity(NumberParser.parseInt(cartItem.getQuantity()));
                }
                // Unlike trackPurchase, this sets the unit price only when it is positive.
                if (cartItem.getPricing() != null && cartItem.getPricing().size() > 0 && NumberParser.parseFloat(cartItem.getPricing().get(0).getFinalPrice()) > 0) {
                    item.withUnitPrice(NumberParser.parseFloat(cartItem.getPricing().get(0).getFinalPrice()));
                }
                if (NumberParser.parseInt(cartItem.getQuantity()) > 0 &&
                        cartItem.getPricing() != null && cartItem.getPricing().size() > 0 &&
                        NumberParser.parseFloat(cartItem.getPricing().get(0).getFinalPrice()) > 0) {
                    item.withRevenue((double) NumberParser.parseInt(cartItem.getQuantity()) * NumberParser.parseFloat(cartItem.getPricing().get(0).getFinalPrice()));
                }

                items.add(item);

                Tune.getInstance().measureEvent(
                        new TuneEvent("add_to_cart")
                                .withEventItems(items)
                                .withCurrencyCode(currencyCode));
            }
        }
    }


    public static void trackCheckoutInitiated(List<Product> cart, float totSub, float totTax) {
        if (isTrackingEnabled()) {
            List<TuneEventItem> items = new ArrayList<TuneEventItem>();
            if (cart != null && cart.size() > 0) {
                for (Product product : cart) {
                    // Checkout items carry only the product name.
                    TuneEventItem item = new TuneEventItem(product.getProductName());
                    items.add(item);
                }
            }

            // Widens totSub to double before adding, so 10.0 plus 0.8 gives about 10.8; the
            // revenue is sent even when it is zero.
            double revenueTotal = (double) totSub + totTax;

            Tune.getInstance().measureEvent(
                    new TuneEvent("checkout_initiated")
                            .withEventItems(items)
                            .withRevenue(revenueTotal)
                            .withCurrencyCode(currencyCode));
        }
    }

    public static void trackLogin(String userId) {
        if (isTrackingEnabled() && userId != null) {
            Tune tune = Tune.getInstance();
            // The user name is set before the event is measured, and a null userId skips both
            // steps.
            tune.setUserName(userId);
            tune.measureEvent("login");
        }
    }

    public static void trackRegistration(String userId) {
        if (isTrackingEnabled() && userId != null) {
            Tune tune = Tune.getInstance();
            tune.setUserName(userId);
            // Follows the same order as trackLogin, under a different event name.
            tune.measureEvent("registration");
        }
    }

}
