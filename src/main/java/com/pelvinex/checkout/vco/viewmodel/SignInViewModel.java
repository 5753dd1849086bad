package com.pelvinex.checkout.vco.viewmodel;

import com.pelvinex.checkout.R;
import android.databinding.BaseObservable;
import android.content.Context;
import android.text.TextUtils;

import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.utils.CardArtCache;
import com.pelvinex.checkout.vco.utils.PreferenceStore;
import com.pelvinex.internal.Analytics2;
import com.pelvinex.internal.CheckoutFlowData;
import com.pelvinex.internal.CheckoutSession;
import com.pelvinex.internal.Navigator;

public class SignInViewModel extends BaseObservable implements VisaViewModel {

  private SignInViewModel$OnSignInViewModelCallbackListener mListener;
  private String username;
  private String password;
  private Context mContext;

  /**
   * An empty or null username falls back to the remembered one. setUsername then may store it
   * again.
   */
  public SignInViewModel(Context pContext, String passedUsername) {
    this.mContext = pContext;
    if (TextUtils.isEmpty(passedUsername)) {
      setUsername(PreferenceStore.getInstance().getString("vco_rememberedUsername", ""));
    } else {
      setUsername(passedUsername);
    }
  }
  
  @Override
  public void onResume() {
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    // Remember-me defaults to true here, so every username is stored until the flag is saved.
    // buttonClick reads the same flag with the same default, as the checkbox shows it.
    if (PreferenceStore.getInstance().getBoolean("vco_remember_me_checked", true)) {
      PreferenceStore.getInstance().putString("vco_rememberedUsername", username);
    }
    this.username = username;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  @Override
  public void destroy() {
  }

  @Override
  public void onPause() {
  }

  /**
   * Passes the sign in button click from the view model to the listener.
   */
  public void buttonClick() {
    Analytics2.getInstance().trackPage("Sign In");
    // The listener must be set before a click.
    mListener.signInClicked(password,
        PreferenceStore.getInstance().getBoolean("vco_remember_me_checked", true),
        username);
  }

  /**
   * Will be called when user clicks forgot password link, this will call navigator handle event
   * method.
   */
  public void forgotPassword() {
    // A non-empty username is stored even when remember-me is off.
    if (!TextUtils.isEmpty(username)) {
      PreferenceStore.getInstance().putString("vco_rememberedUsername", username);
    }
    Analytics2.getInstance().trackButtonClick("Forgot Password");
    // The navigator state is set before the event is raised.
    Navigator.getInstance().setState(4);
    Navigator.getInstance().handleEvent(4);
  }

  /**
   * Will be called when user clicks not you link, this will clear the stored user data and call
   * navigator handle event method.
   */
  public void notYouClick() {
    Analytics2.getInstance().trackButtonClick("Not You");
    // Unlike RcViewModel.notYouClick, this also blanks the user name and sets navigator state 1
    // before the event.
    CheckoutFlowData.getInstance().getVmeUser().setUsername("");
    CheckoutSession.getInstance().setAccessToken("");
    PreferenceStore.getInstance().clear();
    VisaActivity.getInstance().clearBackStack();
    CardArtCache.clearCardArt(mContext);
    CardArtCache.clearCachedCardArt(mContext);
    Navigator.getInstance().setState(1);
    Navigator.getInstance().handleEvent(25);
  }

  public String notYouDescription() {
    // This uses the field, not the stored preference, which notYouClick clears.
    return mContext.getResources().getString(R.string.vco_rnc_accesibility_not_you_text, username);
  }

  /**
   * @param mListener the mListener to set
   */
  public void setListener(SignInViewModel$OnSignInViewModelCallbackListener mListener) {
    this.mListener = mListener;
  }
}
