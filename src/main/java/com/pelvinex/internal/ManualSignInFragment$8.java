package com.pelvinex.internal;

final class ManualSignInFragment$8
  implements Resettable
{
  private ManualSignInFragment activity;
  private String password;
  private String username;

  /**
   * The username comes before the password here. onStart sends the request, and onStop empties the
   * button text.
   */
  ManualSignInFragment$8(ManualSignInFragment paramManualSignInFragment, String paramString1, String paramString2)
  {
    this.activity = paramManualSignInFragment;
    this.username = paramString1;
    this.password = paramString2;
  }

  @Override
  public final void onStart()
  {
    LoginManager.getInstance().signInWithPassword(this.username, this.password);
  }

  @Override
  public final void onStop()
  {
    this.activity.binding.vcoSignInBtnContinue.setText("");
  }
}
