package com.pelvinex.internal;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Helper class that contains static methods to do fade in and out animations on views.
 */
public final class AnimationHelper
{

    /**
     * Apply fade out animation to a view and hide it afterwards.
     *
     * @param aCaller
     *            the context that is trying to do animation
     * @param aOut
     *            the view
     * @param aRid
     *            application's resource for the fade out animation
     */
    public static void fadeOut( final Context aCaller, final View aOut, final int aRid )
    {
        // Load fade out animation
        final Animation animationFadeOut = AnimationUtils.loadAnimation( aCaller, aRid );

        animationFadeOut.setStartOffset( 0 );
        animationFadeOut.setDuration( 200 );

        // Start now
        aOut.startAnimation( animationFadeOut );

        // Set listener to change visibility next
        animationFadeOut.setAnimationListener( new ViewHideAnimationListener( aOut ) );
    }

    /**
     * Apply fade in animation to text views.
     *
     * @param aCaller
     *            the context that is trying to do animation
     * @param aIn
     *            the text view
     * @param aRid
     *            application's resource for the fade in animation
     */
    public static void fadeInText( final Context aCaller, final TextView aIn, final int aRid )
    {
        // Load fade in animation
        final Animation animationFadeIn = AnimationUtils.loadAnimation( aCaller, aRid );

        animationFadeIn.setStartOffset( 0 );
        animationFadeIn.setDuration( 400 );

        // Start now
        aIn.startAnimation( animationFadeIn );

        // Set listener to change visibility next
        animationFadeIn.setAnimationListener( new TextShowAnimationListener( aIn ) );
    }

    /**
     * Show a layer with new text message on top of the activity view.
     *
     * @param aCaller
     *            the activity used to load the animation
     * @param aRid
     *            the animation resource
     * @param aLayout
     *            the layout to animate
     * @param aFadeInLabel
     *            the text view that receives the message
     * @param aContent
     *            the content of the text, or null to keep the current text
     */
    public static void showLayerWithMessage( android.support.v4.app.FragmentActivity aCaller,
                                             final int aRid, final RelativeLayout aLayout,
                                             final TextView aFadeInLabel, final String aContent )
    {
        final Animation animation = AnimationUtils.loadAnimation( aCaller, aRid );

        aLayout.setVisibility( View.VISIBLE );
        if ( aContent != null )
        {
            aFadeInLabel.setText( aContent );
        }
        aLayout.startAnimation( animation );

        // Set listener to change visibility next
        animation.setAnimationListener( new LayoutVisibilityAnimationListener( aLayout ) );

        aFadeInLabel.requestFocus();
        aFadeInLabel.sendAccessibilityEvent( AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED );

    }

    /**
     * Private helper listener that hides the layout during and after the animation.
     */
    static final class LayoutVisibilityAnimationListener implements Animation.AnimationListener
    {
        /**
         * View reference to be hide/show.
         */
        private RelativeLayout layout;

        /**
         * Constructor.
         *
         * @param aRelativeLayout
         *            the layout to change visibility
         */
        LayoutVisibilityAnimationListener( final RelativeLayout aRelativeLayout )
        {
            this.layout = aRelativeLayout;
        }

        /**
         * Hide relative layout.
         *
         * @param aAnimation
         *            the animation triggering the event
         */
        @Override
        public void onAnimationStart( final Animation aAnimation )
        {
            layout.setVisibility( View.INVISIBLE );
        }

        /**
         * Set the layout visibility to gone.
         *
         * @param aAnimation
         *            the animation triggering the event
         */
        @Override
        public void onAnimationEnd( final Animation aAnimation )
        {
            // Once the desired animation finishes.
            layout.setVisibility( View.GONE );
        }

        /**
         * Animation repeat method, won't be called and just added to implement the interface.
         *
         * @param aAnimation
         *            the animation triggering the event
         */
        @Override
        public void onAnimationRepeat( final Animation aAnimation )
        {
            // Not implemented
        }
    }

    /**
     * Private helper listener to set view visibility to gone.
     */
    static final class ViewHideAnimationListener implements Animation.AnimationListener
    {
        /**
         * View reference to be hide/show.
         */
        private View view;

        /**
         * Constructor.
         *
         * @param aView
         *            the view to change visibility afterwards
         */
        ViewHideAnimationListener( final View aView )
        {
            this.view = aView;
        }

        /**
         * Animation start method does nothing.
         *
         * @param aAnimation
         *            the animation triggering the event
         */
        @Override
        public void onAnimationStart( final Animation aAnimation )
        {
            // Not implemented
        }

        /**
         * Now we can change visibility.
         *
         * @param aAnimation
         *            the animation triggering the event
         */
        @Override
        public void onAnimationEnd( final Animation aAnimation )
        {
            // Once the desired animation finishes.
            view.setVisibility( View.GONE );
        }

        /**
         * Animation repeat method, won't be called and just added to implement the interface.
         *
         * @param aAnimation
         *            the animation triggering the event
         */
        @Override
        public void onAnimationRepeat( final Animation aAnimation )
        {
            // Not implemented
        }
    }

    /**
     * Private helper listener to make the text view visible.
     */
    static final class TextShowAnimationListener implements Animation.AnimationListener
    {
        /**
         * View reference to be hide/show.
         */
        private TextView textView;

        /**
         * Constructor.
         *
         * @param aTextView
         *            the text view
         */
        TextShowAnimationListener( final TextView aTextView )
        {
            this.textView = aTextView;
        }

        /**
         * Before animation we show the text view.
         *
         * @param aAnimation
         *            the animation triggering the event
         */
        @Override
        public void onAnimationStart( final Animation aAnimation )
        {
            // Once the desired animation starts.
            textView.setVisibility( View.VISIBLE );
        }

        /**
         * Animation end method does nothing.
         *
         * @param aAnimation
         *            the animation triggering the event
         */
        @Override
        public void onAnimationEnd( final Animation aAnimation )
        {
            // Not implemented
        }

        /**
         * Animation repeat method, won't be called and just added to implement the interface.
         *
         * @param aAnimation
         *            the animation triggering the event
         */
        @Override
        public void onAnimationRepeat( final Animation aAnimation )
        {
            // Not implemented
        }
    }

}
