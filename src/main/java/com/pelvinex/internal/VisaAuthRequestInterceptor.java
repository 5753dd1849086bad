package com.pelvinex.internal;

import com.pelvinex.checkout.VisaActivity;

/**
 * This callback implements the interceptor to inspect requests, and determine which token to
 * attach. It also blocks the UI with a transparent layer while a request is running.
 */
public final class VisaAuthRequestInterceptor implements ActionListener
{
    /**
     * Attach token as access_token or v-token appropriately and show progress feedback to user.
     */
    @Override
    public final void onResult( final HttpRequest aRequest )
    {
        if ( Boolean.parseBoolean( aRequest.getPrimaryExtra() )
                        && VisaActivity.getInstance() != null
                        && VisaActivity.getInstance().getForegroundFragment() != null )
        {
            // show progress bar on foreground
            VisaActivity.getInstance().runOnUiThread( new ShowForegroundFragmentTask( this ) );
        }

        // block UI
        if ( VisaActivity.getInstance() != null )
        {
            VisaActivity.getInstance().runOnUiThread( new ShowTransparentLayerTask( this ) );
        }

        String authType = CheckoutFlowData.getInstance().getAuthType();
        if ( ( authType.equals( "OAUTH_LOGIN_WITH_FP" ) ||
            authType.equals( "OAUTH_LOGIN_WITH_PASSWORD" ) )
            && CheckoutSession.getInstance().getSessionToken() != null )
        {
            aRequest.putHeader( "access_token", CheckoutSession.getInstance().getSessionToken() );
        }
        else if ( CheckoutSession.getInstance().getPendingId() != null )
        {
            // attach v-token when it is present
            aRequest.putHeader( "v-token", CheckoutSession.getInstance().getPendingId() );
        }
    }

    /**
     * Unblock main thread UI.
     */
    @Override
    public final void onDone()
    {
        // hide transparent layer
        if ( VisaActivity.getInstance() != null )
        {
            VisaActivity.getInstance().runOnUiThread( new HideTransparentLayerTask( this ) );
        }
    }

    /**
     * This runnable shows progress on the foreground fragment.
     */
    static final class ShowForegroundFragmentTask implements Runnable
    {
        /**
         * Reference to the owner of this task.
         */
        private VisaAuthRequestInterceptor owner;

        /**
         * Constructor.
         */
        ShowForegroundFragmentTask( final VisaAuthRequestInterceptor aOwner )
        {
            owner = aOwner;
        }

        @Override
        public final void run()
        {
            VisaActivity.getInstance().getForegroundFragment().setProgress( true );
        }
    }

    /**
     * This runnable blocks UI with the full screen transparent layer.
     */
    static final class ShowTransparentLayerTask implements Runnable
    {
        /**
         * Reference to the owner of this task.
         */
        private VisaAuthRequestInterceptor owner;

        /**
         * Constructor.
         */
        ShowTransparentLayerTask( final VisaAuthRequestInterceptor aOwner )
        {
            owner = aOwner;
        }

        @Override
        public final void run()
        {
            if ( VisaActivity.getInstance() != null )
            {
                VisaActivity.getInstance().showTransparentLayer( true );
            }
        }
    }

    /**
     * This runnable hides the transparent layer, unblocking UI.
     */
    static final class HideTransparentLayerTask implements Runnable
    {
        /**
         * Reference to the owner of this task.
         */
        private VisaAuthRequestInterceptor owner;

        /**
         * Constructor.
         */
        HideTransparentLayerTask( final VisaAuthRequestInterceptor aOwner )
        {
            owner = aOwner;
        }

        @Override
        public final void run()
        {
            if ( VisaActivity.getInstance() != null )
            {
                VisaActivity.getInstance().showTransparentLayer( false );
            }
        }
    }
}
