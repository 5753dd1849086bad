/*
 * Starts the Facebook SDK and its event logger through reflection, so the code runs whether or not
 * those classes are on the classpath. initFacebookSdk acts only when the cookie consent preference
 * is true, which it is when unset. It calls the SDK's static sdkInitialize, then loadLogger
 * creates a logger by calling the static newLogger of an AppEventsLogger class. The listed
 * reflection failures are caught and leave the logger unset.
 */
package com.pelvinex.internal;

import android.content.Context;

import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.utils.PreferenceStore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Enum with one constant, used as a singleton.
 */
public enum AnalyticsLoader {

    INSTANCE;

    private final String tag = AnalyticsLoader.class.getSimpleName();
    private Object logger = null;
    /**
     * Static guard so a logger is created at most once; it stays false after any failure, which
     * lets a later call try again.
     */
    private static boolean loggerLoaded = false;

    public final void initFacebookSdk() {
        if(PreferenceStore.getInstance().getBoolean("vco_cookie_policy_consent", true)) {
            final String FACEBOOK_SDK_INIT = "sdkInitialize";
            String facebookClassInit = "com.facebook.FacebookSdk";
            String facebookClassEvents = "com.facebook.AppEventsLogger";

            ClassLoader loader = this.getClass().getClassLoader();

            try {
                Class<?> sdk = loader.loadClass(facebookClassInit);
                Method method = sdk.getMethod(FACEBOOK_SDK_INIT, Context.class);

                // static method. first param is null
                method.invoke(null, VisaActivity.getInstance().getApplicationContext());
                // After a successful SDK init, the logger is looked up in the appevents package;
                // the older class name assigned above is used only when FacebookSdk itself is
                // missing.
                facebookClassEvents = "com.facebook.appevents.AppEventsLogger";

                //Initialize facebook events
                loadLogger(facebookClassEvents);
            } catch (ClassNotFoundException e) {
                // FacebookSdk not found, try the other logger class
                loadLogger(facebookClassEvents);
            } catch (IllegalArgumentException e) {
                // no-op. Expected behaviour - this can be swallowed
            } catch (NoSuchMethodException e) {
                e.getMessage();
            } catch (InvocationTargetException e) {
                e.getMessage();
            } catch (IllegalAccessException e) {
                e.getMessage();
            }
        }
    }

    private void loadLogger(String facebookClassEvents) {

        final String INIT_NEW_LOGGER = "newLogger";

        if(!loggerLoaded) {
            ClassLoader loader = this.getClass().getClassLoader();
            Class<?> logger;

            try {
                logger = loader.loadClass(facebookClassEvents);

                Method method = logger.getMethod(INIT_NEW_LOGGER, Context.class);

                // static method. first param is null
                this.logger = method.invoke(null, VisaActivity.getInstance().getApplicationContext());
                // Set only after newLogger has returned and its result is stored in the instance
                // field.
                loggerLoaded = true;

            } catch (ClassNotFoundException | IllegalArgumentException e) {
                // no-op. Expected behaviour - this can be swallowed
                loggerLoaded = false;
            } catch (NoSuchMethodException e) {
                e.getMessage();
                loggerLoaded = false;
            } catch (InvocationTargetException e) {
                e.getMessage();
                loggerLoaded = false;
            } catch (IllegalAccessException e) {
                e.getMessage();
                loggerLoaded = false;
            }
        }
    }
}
