package com.pelvinex.internal;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

/**
 * Base of the library's managers: the application context they share while the sdk is
 * initialized, and a reset that each manager extends to drop its own state.
 */
public abstract class BaseHelper {

    private static Context context;

    /** Screens a manager keeps to show again, by id. */
    protected SparseArray<Fragment> fragmentCache = new SparseArray<>();

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void clearContext() {
        context = null;
    }

    public void reset() {
        if (fragmentCache != null) {
            fragmentCache.clear();
        }
    }

    /** The request metadata the account services read: the flow, this sdk as the channel, and the merchant's api key. */
    protected static RequestContext buildRequest(Flow flow, String merchantApiKey) {
        RequestContext requestContext = new RequestContext();
        requestContext.setContext(flow);
        requestContext.setSubContext(ClientSource.MOBILE_SDK);
        requestContext.setChannel(ChannelType.MobileSdk);
        requestContext.setEventSource(ApplicationType.LightboxTW);
        requestContext.setDfpSessionId(CheckoutSession.getInstance().getCheckoutId());
        requestContext.setMerchantApiKey(merchantApiKey);
        return requestContext;
    }
}
