/*
 * Callback handed to revealContent by signIn(): onStart sends the fragment's current username and
 * password to LoginManager, and onStop blanks the Sign In button text until update() restores it.
 */
package com.pelvinex.internal;

final class SignInSubmitCallback implements Resettable {
    private SignInFragment outer;

    SignInSubmitCallback(SignInFragment signInFragment) {
        this.outer = signInFragment;
    }

    @Override
    public final void onStart() {
        LoginManager.getInstance().signInWithPassword(this.outer.username, this.outer.password);
    }

    @Override
    public final void onStop() {
        this.outer.signInButton.setText("");
    }
}
