/*
 * Tracks the sign-in password field's focus in passwordFocused for LayoutListener. On gaining
 * focus it also sets the toggle icons directly, so they show even without a layout pass. On losing
 * focus it hides only the sign-in pair.
 */
package app.staples.mobile.cfa.account;

import android.text.InputType;
import android.view.View;

final class PasswordFocusListener implements View.OnFocusChangeListener  {
    final SignInPopUpFragment fragment;

    PasswordFocusListener(final SignInPopUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        this.fragment.passwordFocused = hasFocus;
        if(hasFocus){
            //Perform an additional check, as some devices may not invoke onGlobalLayout method for some reason.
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
        } else {
            // Only the sign-in toggles are hidden here. The create-account pair keeps its
            // visibility until the next layout pass.
            this.fragment.showPasswordSignIn.setVisibility(View.GONE);
            this.fragment.hidePasswordSignIn.setVisibility(View.GONE);
        }
    }
}
