package app.staples.mobile.cfa.account;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and its tab specs run their own code: Robolectric's default shadows keep tabs out
 * of the TabWidget and answer no TabWidget outside a TabActivity, while the sign-in and
 * create-account screens style each of their tabs.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

  @Implements(TabHost.TabSpec.class)
  public static class RealTabSpec {
  }
}
