/*
 * Backs the navigation drawer list with DrawerItem objects held in a plain list, which the
 * activity fills directly through the package-visible items field. getView reuses recycled rows
 * and sets the icon and title, greying out the title of disabled items. It then decides, by the
 * item's tag, whether the extra text view is shown and clickable. findItemByTag lets callers find
 * an entry by its tag.
 */
package app.staples.mobile.cfa;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;

import java.util.ArrayList;
import java.util.Iterator;

public class DrawerAdapter
  extends BaseAdapter
{
  private static final String TAG = DrawerAdapter.class.getSimpleName();
  /**
   * Used for colour resources and as the click listener for the extra text of "006" rows.
   */
  MainActivity activity;
  private LayoutInflater inflater;
  ArrayList<DrawerItem> items;
  
  @Override
  public Object getItem(int position)
  {
    return getItemAt(position);
  }

  public DrawerAdapter(MainActivity activity)
  {
    this.activity = activity;
    this.inflater = activity.getLayoutInflater();
    this.items = new ArrayList();
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  public final DrawerItem getItemAt(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    // Positions double as ids, so an item's id changes when items before it are inserted or
    // removed.
    return position;
  }

  public final DrawerItem findItemByTag(String tag)
  {
    Iterator<DrawerItem> iterator = this.items.iterator();
    while (iterator.hasNext())
    {
      DrawerItem item = iterator.next();
      // Linear scan that returns the first matching item or null; an item whose tag is null throws
      // a NullPointerException here.
      if (item.tag.equals(tag)) {
        return item;
      }
    }
    return null;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    DrawerItem item = getItemAt(position);
    // Rows may be recycled from another item, so each branch of the switch below sets the extra
    // view's visibility rather than relying on the row's earlier state.
    if (convertView == null) {
      convertView = this.inflater.inflate(R.layout.drawer_item, parent, false);
    }
    ImageView iconView = (ImageView)convertView.findViewById(R.id.icon);
    if (iconView != null) {
      iconView.setImageDrawable(item.icon);
    }
    if (iconView != null) {
      iconView.setImageDrawable(item.icon);
    }
    TextView titleView = (TextView)convertView.findViewById(R.id.title);
    if (titleView != null)
    {
      titleView.setText(item.title);
      // Disabled items keep their title text but show it in middle gray instead of black.
      titleView.setTextColor(this.activity.getResources().getColor(item.enabled ? R.color.staples_black : R.color.staples_middle_gray));
    }
    TextView extraView = (TextView)convertView.findViewById(R.id.extra);
    // A switch on a String throws a NullPointerException when the tag is null, so every item shown
    // needs a tag.
    switch (item.tag)
    {
    // A "006" row shows its extra text in black and sends clicks on it to the activity; with no
    // extra text the view is hidden.
    case "006": 
      if (!TextUtils.isEmpty(item.extraText))
      {
        extraView.setVisibility(View.VISIBLE);
        extraView.setTextColor(this.activity.getResources().getColor(R.color.staples_black));
        extraView.setText(item.extraText);
        extraView.setOnClickListener(this.activity);
        break;
      }
      extraView.setVisibility(View.GONE);
      break;
    case "007": 
      // A "007" row shows its extra text in red only while the item is enabled; for example, a
      // disabled item with text "5" shows nothing. Clicks on the extra view are cleared.
      if ((!TextUtils.isEmpty(item.extraText)) && (item.enabled))
      {
        extraView.setVisibility(View.VISIBLE);
        extraView.setText(item.extraText);
        extraView.setTextColor(this.activity.getResources().getColor(R.color.staples_red));
        extraView.setOnClickListener(null);
        break;
      }
      extraView.setVisibility(View.GONE);
      break;
    default: 
      extraView.setVisibility(View.GONE);
      extraView.setOnClickListener(null);
      break;
    }
    return convertView;
  }
}
