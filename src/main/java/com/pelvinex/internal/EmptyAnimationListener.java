package com.pelvinex.internal;

import android.view.animation.Animation;

/**
 * This shared class prevents repeating empty animation listener methods.
 */
public abstract class EmptyAnimationListener implements Animation.AnimationListener
{
    /**
     * Animation has started.
     *
     * @param aAnimation
     *            animation triggering the event
     */
    @Override
    public void onAnimationStart( final Animation aAnimation )
    {
        // Not implemented by this class.
    }

    /**
     * Animation repeats.
     *
     * @param aAnimation
     *            animation triggering the event
     */
    @Override
    public void onAnimationRepeat( final Animation aAnimation )
    {
        // Not implemented by this class.
    }

}
