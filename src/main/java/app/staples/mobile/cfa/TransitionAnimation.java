/*
 * Fragment transition presets. Each constant carries four animator ids, for push enter, push exit,
 * pop enter and pop exit, which applyTo sets on a transaction.
 */
package app.staples.mobile.cfa;

import android.app.FragmentTransaction;

import app.staples.R;

public enum TransitionAnimation
{
  NONE(0, 0, 0, 0),  RIGHT(R.animator.right_push_enter, R.animator.right_push_exit, R.animator.right_pop_enter, R.animator.right_pop_exit),  UP(R.animator.up_push_enter, R.animator.up_push_exit, R.animator.up_pop_enter, R.animator.up_pop_exit);
  
  private int enterAnim;
  private int exitAnim;
  private int popEnterAnim;
  private int popExitAnim;
  private int standard = 0;
  
  private TransitionAnimation(int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim)
  {
    this.enterAnim = enterAnim;
    this.exitAnim = exitAnim;
    this.popEnterAnim = popEnterAnim;
    this.popExitAnim = popExitAnim;
  }
  
  public final void applyTo(FragmentTransaction transaction)
  {
    // A nonzero standard transition takes precedence and returns early.
    if (this.standard != 0)
    {
      transaction.setTransition(this.standard);
      return;
    }
    // Custom animations are set only when all four ids are nonzero, so NONE, with all zeros,
    // leaves the transaction unchanged.
    if ((this.enterAnim != 0) && (this.exitAnim != 0) && (this.popEnterAnim != 0) && (this.popExitAnim != 0))
    {
      transaction.setCustomAnimations(this.enterAnim, this.exitAnim, this.popEnterAnim, this.popExitAnim);
      return;
    }
  }
}
