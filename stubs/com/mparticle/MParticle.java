/*
 * Stand-in for the mParticle analytics SDK (no registry serves it): a plain stand-in with the
 * members the app calls. Events go nowhere, no kit is loaded or active, and a deep link check
 * answers that there is none.
 */
package com.mparticle;

import android.content.Context;

import com.mparticle.commerce.CommerceEvent;

public class MParticle {

    public enum IdentityType {
        Other, CustomerId, Email
    }

    public enum EventType {
        Navigation, Search, Transaction, UserPreference, Other
    }

    private static MParticle instance;

    private final MPMessaging messaging = new MPMessaging();
    private final KitManager kitManager = new KitManager();
    private final CommerceApi commerce = new CommerceApi();

    public static synchronized void start(Context context, String apiKey, String apiSecret) {
        if (instance == null) {
            instance = new MParticle();
        }
    }

    /** The one instance; the app asks for it (for its kits) whether or not analytics started. */
    public static synchronized MParticle getInstance() {
        if (instance == null) {
            instance = new MParticle();
        }
        return instance;
    }

    public MPMessaging Messaging() {
        return messaging;
    }

    public KitManager getKitManager() {
        return kitManager;
    }

    public CommerceApi Commerce() {
        return commerce;
    }

    public boolean isKitActive(int kitId) {
        return false;
    }

    public Object getKitInstance(int kitId) {
        return null;
    }

    public void setUserAttribute(String key, Object value) {
    }

    public void removeUserAttribute(String key) {
    }

    public void setUserIdentity(String id, IdentityType type) {
    }

    public void logScreen(String screenName) {
    }

    public void logEvent(MPEvent event) {
    }

    public void logEvent(CommerceEvent event) {
    }

    public void checkForDeepLink(DeepLinkListener listener) {
        listener.onError(new DeepLinkError("No deep link"));
    }

    /** Push registration (see MParticle). */
    public static class MPMessaging {
        public void enablePushNotifications(String senderId) {
        }
    }

    /** The kits (see MParticle): none is loaded. */
    public static class KitManager {
        public void loadKitLibrary() {
        }
    }

    /** The commerce calls (see MParticle). */
    public static class CommerceApi {
        private final Cart cart = new Cart();

        public Cart cart() {
            return cart;
        }
    }

    /** The user's cart as mParticle keeps it (see MParticle). */
    public static class Cart {
        public void clear() {
        }
    }
}
