package com.pelvinex.checkout.vco.viewmodel;

/**
 * Receives the entered email and focus changes from WelcomeViewModel.
 */
public interface WelcomeViewModel$OnWelcomeViewModelCallbackListener {

  /**
   * This callback is called when continue button is clicked.
   */
  void continueClicked(String pEmail);

  /**
   * This callback is used to highlight edit text field
   */
  void highlightEditText(boolean status);

}
