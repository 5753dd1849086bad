package app.staples.mobile.cfa.account;

/**
 * Registered with AccountManager.addListener, told when a user has signed in (onSignInStart) or
 * signed out (onSignInEnd).
 */
public interface LoginActionListener {
    public void onSignInStart();

    public void onSignInEnd();
}
