/*
 * Posted from onCreateView so that it caps the header's maximum height at the root layout's height
 * once that height has been measured.
 */
package com.pelvinex.internal;

final class ManualSignInFragment$4
  implements Runnable
{
  private ManualSignInFragment fragment;

  ManualSignInFragment$4(ManualSignInFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void run()
  {
    this.fragment.binding.vcoHeader.setMaxHeight(this.fragment.binding.rootLayout.getHeight());
  }
}
