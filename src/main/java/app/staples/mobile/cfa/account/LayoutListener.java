/*
 * Runs on each global layout of the activity's main view and infers whether the soft keyboard is
 * open by comparing that view's height with its root's height. The four show/hide password toggles
 * appear only while the keyboard seems open and one of the two password fields has focus. In every
 * other case all four are hidden.
 */
package app.staples.mobile.cfa.account;

import android.text.InputType;
import android.view.View;
import android.view.ViewTreeObserver;

import app.staples.mobile.cfa.util.AppUtils;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener  {
    final SignInPopUpFragment fragment;
    final View rootView;

    LayoutListener(final SignInPopUpFragment fragment, final View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public final void onGlobalLayout() {
        // With the adjust-resize input mode set by the fragment, an open keyboard shrinks this
        // view while the window root keeps its full height. The difference therefore roughly
        // equals the keyboard height.
        final int heightDiff = this.rootView.getRootView().getHeight() - this.rootView.getHeight();
        final float defaultWH = AppUtils.getDefaultWidthPx(this.fragment.mainActivity);
        // The threshold is AppUtils.getDefaultWidthPx. For example, a 600px difference against a
        // 400px threshold counts as open, but only if one of the focus flags is also true.
        if (!(heightDiff > defaultWH) || !(this.fragment.passwordFocused
                        || this.fragment.createPasswordFocused)) {
            this.fragment.showPasswordSignIn.setVisibility(View.GONE);
            this.fragment.hidePasswordSignIn.setVisibility(View.GONE);
            this.fragment.showPasswordCreateAccount.setVisibility(View.GONE);
            this.fragment.hidePasswordCreateAccount.setVisibility(View.GONE);
        } else {
            // Each toggle pair follows its field's input type. Exactly
            // TYPE_TEXT_VARIATION_PASSWORD shows the hide icon, and any other type shows the show
            // icon. Both fields are updated whichever one has focus.
            if(this.fragment.passwordSignIn.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD){
                this.fragment.showPasswordSignIn.setVisibility(View.GONE);
                this.fragment.hidePasswordSignIn.setVisibility(View.VISIBLE);
            }else{
                this.fragment.showPasswordSignIn.setVisibility(View.VISIBLE);
                this.fragment.hidePasswordSignIn.setVisibility(View.GONE);
            }
            if(this.fragment.passwordCreateAccount.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD){
                this.fragment.showPasswordCreateAccount.setVisibility(View.GONE);
                this.fragment.hidePasswordCreateAccount.setVisibility(View.VISIBLE);
            }else{
                this.fragment.showPasswordCreateAccount.setVisibility(View.VISIBLE);
                this.fragment.hidePasswordCreateAccount.setVisibility(View.GONE);
            }
        }
    }
}
