package app.staples.mobile.cfa;

import app.staples.mobile.cfa.creditcard.CardUpdateListener;

import com.talterel.mobile.common.access.channel.model.member.Member;

final class MainActivity$8$1
  implements CardUpdateListener
{
  final MainActivity$8 task;

  MainActivity$8$1(MainActivity$8 task)
  {
    this.task = task;
  }
  
  /**
   * Called when the Nephos login finishes, whatever its result. The member profile is loaded, and
   * session cleanup waits for its result.
   */
  @Override
  public final void onCardUpdated(Member aMember, String anError)
  {
    this.task.activity.accountManager.loadMemberProfile(new MainActivity$8$1$1(this));
  }
}
