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
  MainActivity activity;
  private LayoutInflater inflater;
  ArrayList<DrawerItem> items;
  
  @Override
  public Object getItem(int paramInt)
  {
    return getItemAt(paramInt);
  }

  public DrawerAdapter(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
    this.inflater = paramMainActivity.getLayoutInflater();
    this.items = new ArrayList();
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  public final DrawerItem getItemAt(int paramInt)
  {
    return (DrawerItem)this.items.get(paramInt);
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    // The position doubles as the id, so ids are not stable when items are added or removed.
    return paramInt;
  }

  /**
   * Returns the first item whose tag matches, or null. Every item's tag must be non-null, or
   * equals throws.
   */
  public final DrawerItem findItemByTag(String paramString)
  {
    Iterator<DrawerItem> localIterator = this.items.iterator();
    while (localIterator.hasNext())
    {
      DrawerItem localDrawerItem = localIterator.next();
      if (localDrawerItem.tag.equals(paramString)) {
        return localDrawerItem;
      }
    }
    return null;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    DrawerItem localDrawerItem = getItemAt(paramInt);
    // Recycled rows are reused, so every branch below must reset the visibility and listener it
    // may have set earlier.
    if (paramView == null) {
      paramView = this.inflater.inflate(R.layout.drawer_item, paramViewGroup, false);
    }
    ImageView localImageView = (ImageView)paramView.findViewById(R.id.icon);
    if (localImageView != null) {
      localImageView.setImageDrawable(localDrawerItem.icon);
    }
    if (localImageView != null) {
      localImageView.setImageDrawable(localDrawerItem.icon);
    }
    TextView localTitleView = (TextView)paramView.findViewById(R.id.title);
    if (localTitleView != null)
    {
      localTitleView.setText(localDrawerItem.title);
      // Disabled items keep their title but render it in middle gray.
      localTitleView.setTextColor(this.activity.getResources().getColor(localDrawerItem.enabled ? R.color.staples_black : R.color.staples_middle_gray));
    }
    TextView localTextView = (TextView)paramView.findViewById(R.id.extra);
    // A switch on a String throws NullPointerException when the tag is null.
    switch (localDrawerItem.tag)
    {
    // For "006" the extra text is clickable, and clicks go to MainActivity's click handler.
    case "006": 
      if (!TextUtils.isEmpty(localDrawerItem.extraText))
      {
        // 0 is View.VISIBLE and 8 is View.GONE.
        localTextView.setVisibility(0);
        localTextView.setTextColor(this.activity.getResources().getColor(R.color.staples_black));
        localTextView.setText(localDrawerItem.extraText);
        localTextView.setOnClickListener(this.activity);
        break;
      }
      localTextView.setVisibility(8);
      break;
    // For "007" the extra text is shown in red only when the item is enabled, and it is not
    // clickable.
    case "007": 
      if ((!TextUtils.isEmpty(localDrawerItem.extraText)) && (localDrawerItem.enabled))
      {
        localTextView.setVisibility(0);
        localTextView.setText(localDrawerItem.extraText);
        localTextView.setTextColor(this.activity.getResources().getColor(R.color.staples_red));
        // The listener is cleared because this row may be a recycled "006" row that still has the
        // activity as its listener.
        localTextView.setOnClickListener(null);
        break;
      }
      localTextView.setVisibility(8);
      break;
    default: 
      localTextView.setVisibility(8);
      localTextView.setOnClickListener(null);
      break;
    }
    return paramView;
  }
}
