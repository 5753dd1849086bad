package com.pelvinex.checkout.vco.viewmodel;

/**
 * Implemented by the host of RcViewModel to receive the pay button click.
 */
public interface RcViewModel$RcViewModelCallbackListener {

  /**
   * Callback when pay button is clicked
   */
  void payButtonClick();
}
