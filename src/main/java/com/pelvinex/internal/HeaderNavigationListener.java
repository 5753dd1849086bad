/*
 * Handles the two navigation buttons of the expandable header for one fragment. The left button
 * logs a Back event and reloads the fragment's content. The right button asks the activity to
 * confirm exit, passing the fragment's screen name, unless one of four screens is in front.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.widget.ExpandableHeader$NavigationListener;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.widget.ExpandableHeader;

/**
 * Listener triggered when user presses navigation buttons within Header bar.
 */
final class HeaderNavigationListener implements ExpandableHeader$NavigationListener {

    private BaseVisaFragment fragment;

    HeaderNavigationListener(BaseVisaFragment baseVisaFragment) {
        fragment = baseVisaFragment;
    }

    @Override
    public void leftNavPressed() {
        // The event is tracked before the content reloads.
        Analytics2.getInstance().trackEvent("Back");
        this.fragment.loadContent();
    }

    @Override
    public void rightNavPressed() {
        // The check is on the activity's foreground fragment, not on this listener's fragment. On
        // those four screens the right button does nothing.
        if (!(VisaActivity.getInstance().getForegroundFragment() instanceof ManualSignInFragment)
                && !(VisaActivity.getInstance().getForegroundFragment() instanceof ReviewContinueFragment)
                && !(VisaActivity.getInstance().getForegroundFragment() instanceof WelcomeFragment)
                && !(VisaActivity.getInstance().getForegroundFragment() instanceof CreatePasswordFragment)) {
            VisaActivity.getInstance().confirmExit(this.fragment.screenName);
        }
    }
}
