package app.staples.mobile.cfa;

import app.staples.mobile.cfa.creditcard.FavoriteListListener;
import app.staples.mobile.cfa.favoritelist.FavoriteListFragment;

/** Opens the favourite lists from the drawer once the member's lists have loaded. */
final class MainActivity$33
  implements FavoriteListListener
{
  final MainActivity activity;

  MainActivity$33(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFavoriteListLoaded()
  {
    this.activity.hideProgressIndicator();
    this.activity.selectFragment("009", new FavoriteListFragment(), TransitionAnimation.RIGHT);
  }
}
