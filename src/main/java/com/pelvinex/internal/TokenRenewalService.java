package com.pelvinex.internal;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;

public class TokenRenewalService extends IntentService
{
    /**
     * This enum encapsulates the types of tokens that our renewal service checks.
     */
    public enum TokenRenewalType
    {
        @SerializedName("0") ACCESS_TOKEN_RENEWAL,
        @SerializedName("1") V_TOKEN_RENEWAL
    }
    
    /**
     * Key for passing type of token renewal to this service.
     */
    private static String renewalTypeExtra = "token_renewal_type";

    /**
     * The type of token renewal, read from the starting intent.
     */
    private TokenRenewalType renewalType;
    
    /**
     * The threshold check for token expiry. A new token is requested once the current one is
     * within this many milliseconds of its expiry.
     */
    private final int renewalThresholdMs = 111000;
     
    /**
     * A flag indicating if the session is about to expire. This flag prevents service from
     * announcing every 30 seconds.
     */
    private boolean expiryWarningShown = false;
    
    /**
     * The session lifetime in milliseconds, 8 minutes.
     */
    private long sessionLifetimeMs = 480000;

    /**
     * Keeps the polling loop running; the service stops once it is cleared.
     */
    public static volatile boolean running = true;

    /**
     * Constructor.
     */
    public TokenRenewalService()
    {
        super( "TokenService" );
    }

    /**
     * Polls every 30 seconds on the worker thread, ending the session when it or its v-token has
     * expired and renewing the access token when it is about to expire.
     */
    @Override
    protected void onHandleIntent( final Intent aIntent )
    {
        renewalType = TokenRenewalType.values()[aIntent.getIntExtra( renewalTypeExtra, 0 )];

        running = true;
        while ( running )
        {
            boolean shouldRenewToken;

            long nowMs = System.currentTimeMillis();
            if ( CheckoutSession.getInstance().getPendingId() != null )
            {
                if ( checkSessionExpiry( nowMs ) )
                {
                    // kill session, even if token hasnt expired
                    new Handler( getMainLooper() ).post( new TokenRefreshTask( this ) );
                }
                else
                {
                    // session hasnt expired, so proceed for checking if token expired
                    shouldRenewToken = CheckoutSession.getInstance().getLastUpdated() == 0
                                    || CheckoutSession.getInstance().getPendingId() == null
                                    || ( nowMs >= CheckoutSession.getInstance().getTimeoutAt() );

                    if ( shouldRenewToken )
                    {
                        new Handler( getMainLooper() ).post( new TokenRefreshTask( this ) );
                    }
                }
            }
            else
            {
                // so we don't have a pending token, lets check if our session expired...
                if ( checkSessionExpiry( nowMs ) )
                {
                    // and if so, clean up
                    new Handler( getMainLooper() ).post( new ExpiredSessionRefreshTask( this ) );
                }

                // check whether the access token is about to expire
                shouldRenewToken = CheckoutSession.getInstance().getLastUpdated() != 0
                                && CheckoutSession.getInstance().getSessionToken() != null
                                && ( nowMs
                                                >= ( CheckoutSession.getInstance().getSessionExpiry() - renewalThresholdMs ) );
                if ( shouldRenewToken )
                {
                    // it's time, so clear our flag for whether we've warned user about
                    // an existing expiration, then ask for a token
                    expiryWarningShown = false;
                    LoginManager.getInstance().renewAccessToken();
                }
            }

            try
            {
                Thread.sleep( 30000 );
            }
            catch ( InterruptedException exception )
            {
                // no intervention needed
            }
        }

        if ( !running )
        {
            this.stopSelf();
        }
    }

    /**
     * Helper method for checking if current time is past end of session timeout. The logic also
     * warns user once if the session expires within two minutes.
     *
     * @param aCurrentTime
     *            the current time in milliseconds
     * @return true if the session has expired
     */
    private boolean checkSessionExpiry( final long aCurrentTime )
    {
        // get session end time
        long expirationTimeMs = CheckoutSession.getInstance().getLastUpdated() + sessionLifetimeMs;

        // see if we should announce that session expires soon
        boolean isSessionAboutToExpire = expirationTimeMs - aCurrentTime <= 120000;
        if ( isSessionAboutToExpire && !expiryWarningShown )
        {
            // remember the warning so it is given only once
            expiryWarningShown = true;
            final String message = getResources().getString(
                            R.string.vco_address_session_about_to_expire );
            new Handler( getMainLooper() ).post( new Runnable()
            {
                @Override
                public void run()
                {
                    if ( VisaActivity.getInstance() != null &&
                                    VisaActivity.getInstance().getFragmentOnTopOfStack() != null )
                    {
                        View view = VisaActivity.getInstance().getFragmentOnTopOfStack().getView();
                        if ( view != null )
                        {
                            view.announceForAccessibility( message );
                        }
                    }
                }
            } );
        }

        return expirationTimeMs < aCurrentTime;
    }

    /**
     * A runnable task that clears a session whose v-token or session has expired.
     */
    static final class TokenRefreshTask implements Runnable
    {
        /**
         * The owning service.
         */
        private TokenRenewalService service;

        /**
         * Constructor.
         */
        TokenRefreshTask( final TokenRenewalService aService )
        {
            service = aService;
        }

        @Override
        public final void run()
        {
            // wipe out session
            CheckoutSession.getInstance().logout();
        }
    }

    /**
     * This is the task executed when a session without a pending token has expired.
     */
    static final class ExpiredSessionRefreshTask implements Runnable
    {
        /**
         * The owning service.
         */
        private TokenRenewalService service;

        /**
         * Constructor.
         */
        ExpiredSessionRefreshTask( final TokenRenewalService aService )
        {
            service = aService;
        }

        @Override
        public final void run()
        {
            CheckoutSession.getInstance().logout();
        }
    }

}
