/*
 * Resettable that signInClicked hands to revealContent, carrying the credentials typed into the
 * form. Its onStart starts password sign-in through LoginManager, and its onStop empties the
 * continue button's text.
 */
package com.pelvinex.internal;

final class ManualSignInFragment$8
  implements Resettable
{
  private ManualSignInFragment fragment;
  private String password;
  private String username;

  ManualSignInFragment$8(ManualSignInFragment fragment, String username, String password)
  {
    this.fragment = fragment;
    this.username = username;
    this.password = password;
  }

  @Override
  public final void onStart()
  {
    LoginManager.getInstance().signInWithPassword(this.username, this.password);
  }

  @Override
  public final void onStop()
  {
    this.fragment.binding.vcoSignInBtnContinue.setText("");
  }
}
