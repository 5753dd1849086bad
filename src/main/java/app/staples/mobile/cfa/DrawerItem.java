package app.staples.mobile.cfa;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class DrawerItem
{
  private static final String TAG = DrawerItem.class.getSimpleName();
  public String extraText;
  public Fragment fragment;
  public Class fragmentClass;
  public Drawable icon;
  public String tag;
  public String title;
  public boolean enabled;
  
  /**
   * Items built with this constructor are enabled.
   */
  public DrawerItem(Context paramContext, String paramString, int paramInt1, int paramInt2, Class<? extends Fragment> paramClass) {
    this(paramContext, paramString, paramInt1, paramInt2, paramClass, true);
  }

  
  /**
   * A null context, or a resource id of 0, leaves the icon or title null. fragment is not set
   * here.
   */
  public DrawerItem(Context paramContext, String paramString, int paramInt1, int paramInt2, Class<? extends Fragment> paramClass, boolean paramBoolean)
  {
    this.tag = paramString;
    if (paramContext != null)
    {
      Resources localResources = paramContext.getResources();
      if (paramInt1 != 0) {
        this.icon = localResources.getDrawable(paramInt1);
      }
      if (paramInt2 != 0) {
        this.title = localResources.getString(paramInt2);
      }
    }
    this.fragmentClass = paramClass;
    this.enabled = paramBoolean;
  }
}
