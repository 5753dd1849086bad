/*
 * Receives the Taplytics notice that resetAppUser, called on Nephos sign-out, has finished, and
 * only leaves a crash-log breadcrumb.
 */
package app.staples.mobile.cfa.account;

import com.crittercism.app.Crittercism;
import com.taplytics.sdk.TaplyticsResetUserListener;

final class SignOutResetListener implements TaplyticsResetUserListener {
    final NephosSignOutCallback outer;
    SignOutResetListener(NephosSignOutCallback outer) {
        this.outer = outer;
    }
    
    @Override
    public void finishedResettingUser() {
        Crittercism.leaveBreadcrumb("Taplytics: resetAppUser() -----> finishedResettingUser()");
    }
}
