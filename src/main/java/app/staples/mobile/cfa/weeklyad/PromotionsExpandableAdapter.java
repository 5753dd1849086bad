/*
 * Backs an ExpandableListView with a single group and its children. The group shows the first
 * promotion of the shown list, and the children are the remaining promotions. setData swaps both
 * lists and refreshes the view; the selected index it receives is not read.
 */
package app.staples.mobile.cfa.weeklyad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talterel.mobile.common.shoplocal.models.PromotionsResults;

import java.util.List;

/**
 * The promotion picker of the weekly ad: one group, the promotion shown (its title), whose
 * children are the other promotions of the store to switch to.
 */
final class PromotionsExpandableAdapter extends BaseExpandableListAdapter {
  private final LayoutInflater inflater;
  /**
   * Only the element at index 0 is displayed, because the group count is never more than 1.
   */
  private List<PromotionsResults> shown;
  private List<PromotionsResults> remaining;

  PromotionsExpandableAdapter(Context context, List<PromotionsResults> shown, List<PromotionsResults> remaining) {
    this.inflater = LayoutInflater.from(context);
    // The caller's lists are kept as given, so later changes to them show up at the next refresh.
    this.shown = shown;
    this.remaining = remaining;
  }

  /** The header and child lists to show; the index is that of the child the user picked. */
  final void setData(List<PromotionsResults> shown, List<PromotionsResults> remaining, int selected) {
    this.shown = shown;
    this.remaining = remaining;
    notifyDataSetChanged();
  }

  public int getGroupCount() {
    // An empty shown list hides the whole picker, including its children, since the group is their
    // only parent.
    return this.shown.isEmpty() ? 0 : 1;
  }

  public int getChildrenCount(int groupPosition) {
    return this.remaining.size();
  }

  public Object getGroup(int groupPosition) {
    return this.shown.get(groupPosition);
  }

  public Object getChild(int groupPosition, int childPosition) {
    return this.remaining.get(childPosition);
  }

  /**
   * Ids are plain positions, and hasStableIds is false, so they carry no identity across setData
   * calls.
   */
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  public boolean hasStableIds() {
    return false;
  }

  /**
   * simple_expandable_list_item_1 is a single TextView, so the recycled view can be cast and given
   * the title directly.
   */
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    if (convertView == null)
      convertView = this.inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
    ((TextView)convertView).setText(this.shown.get(groupPosition).getTitle());
    return convertView;
  }

  /**
   * Children reuse the one-line list row and show only the promotion title.
   */
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    if (convertView == null)
      convertView = this.inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
    ((TextView)convertView).setText(this.remaining.get(childPosition).getTitle());
    return convertView;
  }

  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }
}
