package app.staples.mobile.cfa;

import com.talterel.mobile.configurator.model.Cards;

import java.util.Comparator;

public final class RegisteredSortComparator
  implements Comparator
{
  final MainActivity activity;
  private boolean registered;
  
  /**
   * The Boolean is unboxed, so a null argument throws NullPointerException.
   */
  public RegisteredSortComparator(MainActivity paramMainActivity, Boolean paramBoolean)
  {
    this.activity = paramMainActivity;
    this.registered = paramBoolean.booleanValue();
  }
  
  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    int i = 0;
    Cards localCards1 = (Cards)paramObject1;
    Cards localCards2 = (Cards)paramObject2;
    // Guests sort by guest sequence and registered users by registered sequence, both ascending.
    // Equal sequences return 0, so their relative order depends on the sort.
    if (!this.registered)
    {
      if (localCards1.getGuestSequence() != localCards2.getGuestSequence()) {
        // Compares rather than subtracts, so large sequence values cannot overflow the result.
        i = localCards1.getGuestSequence() > localCards2.getGuestSequence() ? 1 : -1;
      }
    }
    else if (localCards1.getRegisteredSequence() != localCards2.getRegisteredSequence()) {
      i = localCards1.getRegisteredSequence() > localCards2.getRegisteredSequence() ? 1 : -1;
    }
    return i;
  }
}
