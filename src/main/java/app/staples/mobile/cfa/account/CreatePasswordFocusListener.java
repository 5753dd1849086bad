/*
 * Mirrors the create-account password field's focus into the fragment's createPasswordFocused
 * flag. LayoutListener reads that flag, together with passwordFocused, to decide whether the show
 * and hide password toggles may appear.
 */
package app.staples.mobile.cfa.account;

import android.view.View;

final class CreatePasswordFocusListener implements View.OnFocusChangeListener {
    final SignInPopUpFragment fragment;

    CreatePasswordFocusListener(final SignInPopUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        if(!hasFocus){
            this.fragment.createPasswordFocused = false;
        }else {
            this.fragment.createPasswordFocused = true;
        }
    }
}
