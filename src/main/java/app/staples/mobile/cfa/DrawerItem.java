/*
 * Plain data holder for one navigation drawer entry; the constructor resolves the icon and title
 * from resource ids.
 */
package app.staples.mobile.cfa;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class DrawerItem
{
  private static final String TAG = DrawerItem.class.getSimpleName();
  public String extraText;
  /**
   * Neither constructor sets this field, so it stays null until it is assigned from outside.
   */
  public Fragment fragment;
  public Class fragmentClass;
  public Drawable icon;
  public String tag;
  public String title;
  public boolean enabled;
  
  /**
   * Delegates with enabled set to true.
   */
  public DrawerItem(Context context, String tag, int iconId, int titleId, Class<? extends Fragment> fragmentClass) {
    this(context, tag, iconId, titleId, fragmentClass, true);
  }

  
  public DrawerItem(Context context, String tag, int iconId, int titleId, Class<? extends Fragment> fragmentClass, boolean enabled)
  {
    this.tag = tag;
    // With a null context, or with a resource id of 0, the icon or title stays null, so an item
    // can be built without resources.
    if (context != null)
    {
      Resources resources = context.getResources();
      if (iconId != 0) {
        this.icon = resources.getDrawable(iconId);
      }
      if (titleId != 0) {
        this.title = resources.getString(titleId);
      }
    }
    this.fragmentClass = fragmentClass;
    this.enabled = enabled;
  }
}
