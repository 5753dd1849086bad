/*
 * Orders configurator cards in ascending order of either their guest or their registered sequence,
 * chosen once at construction.
 */
package app.staples.mobile.cfa;

import com.talterel.mobile.configurator.model.Cards;

import java.util.Comparator;

public final class RegisteredSortComparator
  implements Comparator
{
  final MainActivity activity;
  private boolean registered;
  
  public RegisteredSortComparator(MainActivity activity, Boolean registered)
  {
    this.activity = activity;
    // Unboxing means a null Boolean throws here.
    this.registered = registered.booleanValue();
  }
  
  @Override
  public final int compare(Object o1, Object o2)
  {
    int result = 0;
    Cards card1 = (Cards)o1;
    Cards card2 = (Cards)o2;
    // Equal sequences return 0. For example, guest sequences 2 and 5 give -1, so the card with
    // sequence 2 sorts first.
    if (!this.registered)
    {
      if (card1.getGuestSequence() != card2.getGuestSequence()) {
        result = card1.getGuestSequence() > card2.getGuestSequence() ? 1 : -1;
      }
    }
    else if (card1.getRegisteredSequence() != card2.getRegisteredSequence()) {
      result = card1.getRegisteredSequence() > card2.getRegisteredSequence() ? 1 : -1;
    }
    return result;
  }
}
