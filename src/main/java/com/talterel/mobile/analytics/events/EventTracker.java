/*
 * Forwards checkout events to AnalyticsTracker through static methods. The instance from
 * getInstance holds no state, and every tracking method is static, so callers need no instance to
 * log.
 */
package com.talterel.mobile.analytics.events;

import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.channel.model.cart.Product;

import java.util.List;

/**
 * The checkout screen's events, each logged through AnalyticsTracker (mParticle), which does
 * nothing while tracking is off.
 */
public class EventTracker {
    private static EventTracker instance;

    public static synchronized EventTracker getInstance() {
        if (instance == null) instance = new EventTracker();
        return instance;
    }

    private EventTracker() {
    }

    public static void trackScreenView(String screen) {
        AnalyticsTracker.trackScreen(screen);
    }

    public static void trackPlaceOrderClick() {
        AnalyticsTracker.logPlaceOrderTapped();
    }

    public static void trackPrecheckoutError(String error) {
        AnalyticsTracker.logCheckoutError(error);
    }

    /**
     * Uses the same logCheckoutError call as trackPrecheckoutError, so both kinds of error reach
     * the tracker in the same form.
     */
    public static void trackOrderError(String error) {
        AnalyticsTracker.logCheckoutError(error);
    }

    /**
     * A null tax counts as none.
     */
    public static void trackPurchase(List<Product> items, List<String> promoCodes, String shippingCharge,
                                     float orderTotal, Float tax, String orderNumber, String referrerToken) {
        // tax is the only argument changed on the way through; all the others reach logPurchase
        // exactly as passed.
        AnalyticsTracker.logPurchase(items, promoCodes, shippingCharge, orderTotal, tax == null ? 0f : tax,
                orderNumber, referrerToken);
    }
}
