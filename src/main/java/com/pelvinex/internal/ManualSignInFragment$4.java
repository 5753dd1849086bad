package com.pelvinex.internal;

/**
 * Runs after layout so getHeight is measured. It caps the header at the root height.
 */
final class ManualSignInFragment$4
  implements Runnable
{
  private ManualSignInFragment activity;

  ManualSignInFragment$4(ManualSignInFragment paramManualSignInFragment)
  {
    this.activity = paramManualSignInFragment;
  }

  @Override
  public final void run()
  {
    this.activity.binding.vcoHeader.setMaxHeight(this.activity.binding.rootLayout.getHeight());
  }
}
