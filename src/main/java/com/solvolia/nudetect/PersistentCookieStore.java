/*
 * Wraps an in-memory java.net cookie store and mirrors each add and remove into a private
 * preferences file, so a later construction can replay the saved cookies into a new memory store.
 * Reads (get, getCookies, getURIs) go only to the memory store; writes go to both. A cookie is
 * saved under its domain;path;name key, so a later cookie with the same three values overwrites
 * the earlier entry.
 */
package com.solvolia.nudetect;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A cookie store that keeps its cookies in shared preferences, so the session cookies of the
 * NuDetect server outlive the process. Each entry is "uri|Set-Cookie header".
 */
class PersistentCookieStore implements CookieStore {
    private static final String PREFS_NAME = "NuDetectCookies";
    private final CookieStore mStore = new CookieManager().getCookieStore();
    private final SharedPreferences mPrefs;

    PersistentCookieStore(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Each saved value is split at its first '|': the part before is the URI, and the rest is
        // a Set-Cookie header that HttpCookie.parse turns back into cookies. An entry with no '|'
        // is skipped, and a bad URI or header is passed to debug and skipped, so one broken entry
        // does not stop the rest.
        for (Object value : mPrefs.getAll().values()) {
            String entry = String.valueOf(value);
            int split = entry.indexOf('|');
            if (split < 0) {
                continue;
            }
            try {
                URI uri = URI.create(entry.substring(0, split));
                for (HttpCookie cookie : HttpCookie.parse(entry.substring(split + 1))) {
                    mStore.add(uri, cookie);
                }
            } catch (IllegalArgumentException e) {
                NuDetectSDK.debug(e);
            }
        }
    }

    /**
     * A null domain or path becomes the text null; for example no domain, path / and name sid give
     * the key null;/;sid.
     */
    private static String key(HttpCookie cookie) {
        return cookie.getDomain() + ";" + cookie.getPath() + ";" + cookie.getName();
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        mStore.add(uri, cookie);
        StringBuilder header = new StringBuilder(cookie.getName()).append('=').append(cookie.getValue());
        if (cookie.getDomain() != null) {
            header.append("; Domain=").append(cookie.getDomain());
        }
        if (cookie.getPath() != null) {
            header.append("; Path=").append(cookie.getPath());
        }
        // A max age of -1 marks a session cookie, which is saved with no Expires. Otherwise, for
        // example, a max age of 3600 writes an Expires one hour from now in GMT, which
        // HttpCookie.parse turns back into the remaining seconds when the entry is read again.
        if (cookie.getMaxAge() >= 0) {
            SimpleDateFormat format = new SimpleDateFormat("EEE',' dd-MMM-yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            header.append("; Expires=")
                    .append(format.format(new Date(System.currentTimeMillis() + cookie.getMaxAge() * 1000L)));
        }
        mPrefs.edit().putString(key(cookie), uri + "|" + header).apply();
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return mStore.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return mStore.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return mStore.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        mPrefs.edit().remove(key(cookie)).apply();
        return mStore.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        // Clears the whole preferences file as well as the memory store.
        mPrefs.edit().clear().apply();
        return mStore.removeAll();
    }
}
