package com.pelvinex.checkout.vco.viewmodel;

import android.databinding.BaseObservable;
import android.content.Context;
import android.view.View;

import com.pelvinex.checkout.BR;
import com.pelvinex.internal.Analytics2;
import com.pelvinex.internal.CheckoutSession;

public class WelcomeViewModel extends BaseObservable implements VisaViewModel {

  private WelcomeViewModel$OnWelcomeViewModelCallbackListener mListener;
  private String version;
  private String email;
  private Context mContext;
  private boolean mShowInfo;

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public boolean isShowInfo() {
    return mShowInfo;
  }

  /**
   * Notifies data binding. setEmail does not, so bound views only read the email on their own
   * refresh.
   */
  public void setShowInfo(boolean pShowInfo) {
    this.mShowInfo = pShowInfo;
    notifyPropertyChanged(BR.showInfo);
  }
  
  public WelcomeViewModel(Context pContext) {
    this.mContext = pContext;
  }

  @Override
  public void onResume() {

  }

  @Override
  public void destroy() {

  }

  @Override
  public void onPause() {

  }

  /**
   * Returns the session's active flag.
   */
  public boolean isEUCountry(){
    return CheckoutSession.getInstance().isSessionActive();
  }
  
  /**
   * This method is used to highlight the edit text on focus change.
   */
  public void validateOnFocusChange(View vieww, boolean isFocused, String textfield) {
    // The listener must be set before focus changes reach this method.
    mListener.highlightEditText(isFocused);
  }

  /**
   * Trigger continue click event.
   */
  public void buttonClick() {
    Analytics2.getInstance().trackPage("Continue");
    // The listener must be set before a click. It receives the email as last set, which may be
    // null.
    mListener.continueClicked(email);
  }
  
  /**
   * @param mListener the mListener to set
   */
  public void setListener(WelcomeViewModel$OnWelcomeViewModelCallbackListener mListener) {
    this.mListener = mListener;
  }
  
  public String getVersion() {
    // Every call rebuilds the string. It fires no change notification: the binding reads it
    // while binding, and a notification from here would rebind without end.
    version = "V " + new String("5.5.0");
    return version;
  
  }
}
