package com.pelvinex.checkout.vco.viewmodel;

/**
 * pRememberMe is the stored flag read at click time, defaulting to false.
 */
public interface SignInViewModel$OnSignInViewModelCallbackListener {

  /**
   * This callback is called when sign in button is clicked.
   */
  void signInClicked(String pPassword, boolean pRememberMe, String pUsername);
}
