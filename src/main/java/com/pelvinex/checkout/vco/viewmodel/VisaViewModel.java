/*
 * Lifecycle hooks that each checkout screen's view model implements.
 */
package com.pelvinex.checkout.vco.viewmodel;

public interface VisaViewModel {

  void onResume();

  void onPause();
  
  void destroy();
}
