package compat;

import android.support.v7.app.ActionBar;

/** An activity's action bar, with a flag its users set once they have set its display options. */
public final class CompatActionBar {
  final ActionBar actionBar;
  public boolean displayOptionsSet;

  CompatActionBar(ActionBar actionBar) {
    this.actionBar = actionBar;
  }

  /** Shows or hides the up arrow beside the title. */
  public final void setDisplayOption(boolean showHomeAsUp) {
    actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
  }
}
