/*
 * Plain record that pairs a fragment with its name, position and transition animation.
 */
package app.staples.mobile.cfa;

import android.app.Fragment;

final class NavEntry
{
  Fragment fragment;
  String name;
  int position;
  TransitionAnimation trans;
}
