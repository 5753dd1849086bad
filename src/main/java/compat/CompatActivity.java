package compat;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/** An AppCompat activity that hands out its action bar as one {@link CompatActionBar} per action bar. */
public class CompatActivity extends AppCompatActivity {
  private CompatActionBar compatActionBar;

  /** The action bar of this activity, or null when its theme has none. */
  public final CompatActionBar getCompatActionBar() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar == null) {
      return null;
    }
    if (compatActionBar == null || compatActionBar.actionBar != actionBar) {
      compatActionBar = new CompatActionBar(actionBar);
    }
    return compatActionBar;
  }
}
