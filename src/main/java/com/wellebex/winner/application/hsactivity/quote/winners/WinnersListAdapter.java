/*
 * Adapts the activity's dates and dataByGroup to the ExpandableListView: one group per date, and
 * at most one child per group, present only when that group's data is loaded. Group headers show
 * the date and an open or closed icon. A child view's TextViews are looked up once, when it is
 * inflated, and stored in a ChildViewHolder; every bind delegates to
 * WinnersListActivity.bindChildView. Because the child count depends on dataByGroup, a group
 * without data shows no child even when expanded.
 */
package com.wellebex.winner.application.hsactivity.quote.winners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;

final class WinnersListAdapter extends BaseExpandableListAdapter
{
  final WinnersListActivity activity;
  /**
   * The child view being inflated, read by findTextView; it is only meaningful during the setup in
   * getChildView and is not updated for recycled views.
   */
  private View childView = null;

  WinnersListAdapter(WinnersListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final int getGroupCount()
  {
    return this.activity.dates.size();
  }

  @Override
  public final int getChildrenCount(int groupPosition)
  {
    // 1 once the group's data is stored and 0 before, so an expanded group with no data shows
    // nothing.
    return this.activity.dataByGroup.containsKey(Integer.valueOf(groupPosition)) ? 1 : 0;
  }

  @Override
  public final Object getGroup(int groupPosition)
  {
    return this.activity.dates.get(groupPosition);
  }

  @Override
  public final Object getChild(int groupPosition, int childPosition)
  {
    // The child position is ignored, since each group has at most one child.
    return this.activity.dataByGroup.get(Integer.valueOf(groupPosition));
  }

  @Override
  public final long getGroupId(int groupPosition)
  {
    return groupPosition;
  }

  @Override
  public final long getChildId(int groupPosition, int childPosition)
  {
    // A group's only child has position 0, so every child id is 0; with hasStableIds false, the
    // list does not rely on these ids.
    return childPosition;
  }

  @Override
  public final boolean hasStableIds()
  {
    return false;
  }

  @Override
  public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    GroupViewHolder holder;
    // New headers are inflated with their views cached in the tag; recycled headers reuse the
    // cached holder.
    if (convertView == null)
    {
      holder = new GroupViewHolder(this.activity);
      convertView = View.inflate(this.activity, R.layout.winners_list_tab, null);
      // -1 is MATCH_PARENT for the width; the height is fixed at 45 dp converted to pixels.
      convertView.setLayoutParams(new AbsListView.LayoutParams(-1, StringUtils.dpToPx(45.0F)));
      holder.icon = ((ImageView)convertView.findViewById(R.id.IV_group_icon));
      holder.dateText = ((TextView)convertView.findViewById(R.id.TV_date));
      convertView.setTag(holder);
    }
    else
    {
      holder = (GroupViewHolder)convertView.getTag();
    }
    // The icon is set on every bind, since a recycled header may come from a group in the other
    // state.
    if (isExpanded)
      holder.icon.setImageResource(R.drawable.quote_open_group);
    else
      holder.icon.setImageResource(R.drawable.quote_close_group);
    holder.dateText.setText(this.activity.dates.get(groupPosition));
    return convertView;
  }

  @Override
  public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    ChildViewHolder holder;
    // New child views are inflated and their 44 TextViews looked up once; recycled views reuse the
    // holder from the tag.
    if (convertView == null)
    {
      convertView = View.inflate(this.activity, R.layout.quote_more_winners_list_item_view, null);
      // Must be assigned before the findTextView calls below, which search this view.
      this.childView = convertView;
      holder = new ChildViewHolder(this.activity);
      holder.netBalance = findTextView(R.id.TV_net_balance);
      holder.netRate = findTextView(R.id.TV_net_rate);
      holder.type = findTextView(R.id.TV_type);
      holder.name = findTextView(R.id.TV_name);
      holder.buyRows[0].rate = findTextView(R.id.TV_buy_rate1);
      holder.buyRows[1].rate = findTextView(R.id.TV_buy_rate2);
      holder.buyRows[2].rate = findTextView(R.id.TV_buy_rate3);
      holder.buyRows[3].rate = findTextView(R.id.TV_buy_rate4);
      holder.buyRows[4].rate = findTextView(R.id.TV_buy_rate5);
      holder.buyRows[0].balance = findTextView(R.id.TV_buy_balance1);
      holder.buyRows[1].balance = findTextView(R.id.TV_buy_balance2);
      holder.buyRows[2].balance = findTextView(R.id.TV_buy_balance3);
      holder.buyRows[3].balance = findTextView(R.id.TV_buy_balance4);
      holder.buyRows[4].balance = findTextView(R.id.TV_buy_balance5);
      // A buy row's otherBalance view shows that buyer's sale balance.
      holder.buyRows[0].otherBalance = findTextView(R.id.TV_buy_sale1);
      holder.buyRows[1].otherBalance = findTextView(R.id.TV_buy_sale2);
      holder.buyRows[2].otherBalance = findTextView(R.id.TV_buy_sale3);
      holder.buyRows[3].otherBalance = findTextView(R.id.TV_buy_sale4);
      holder.buyRows[4].otherBalance = findTextView(R.id.TV_buy_sale5);
      holder.buyRows[0].departmentName = findTextView(R.id.TV_buy_department_name1);
      holder.buyRows[1].departmentName = findTextView(R.id.TV_buy_department_name2);
      holder.buyRows[2].departmentName = findTextView(R.id.TV_buy_department_name3);
      holder.buyRows[3].departmentName = findTextView(R.id.TV_buy_department_name4);
      holder.buyRows[4].departmentName = findTextView(R.id.TV_buy_department_name5);
      holder.saleRows[0].rate = findTextView(R.id.TV_sale_rate1);
      holder.saleRows[1].rate = findTextView(R.id.TV_sale_rate2);
      holder.saleRows[2].rate = findTextView(R.id.TV_sale_rate3);
      holder.saleRows[3].rate = findTextView(R.id.TV_sale_rate4);
      holder.saleRows[4].rate = findTextView(R.id.TV_sale_rate5);
      holder.saleRows[0].balance = findTextView(R.id.TV_sale_balance1);
      holder.saleRows[1].balance = findTextView(R.id.TV_sale_balance2);
      holder.saleRows[2].balance = findTextView(R.id.TV_sale_balance3);
      holder.saleRows[3].balance = findTextView(R.id.TV_sale_balance4);
      holder.saleRows[4].balance = findTextView(R.id.TV_sale_balance5);
      // A sell row's otherBalance view shows that seller's buy balance.
      holder.saleRows[0].otherBalance = findTextView(R.id.TV_sale_buy1);
      holder.saleRows[1].otherBalance = findTextView(R.id.TV_sale_buy2);
      holder.saleRows[2].otherBalance = findTextView(R.id.TV_sale_buy3);
      holder.saleRows[3].otherBalance = findTextView(R.id.TV_sale_buy4);
      holder.saleRows[4].otherBalance = findTextView(R.id.TV_sale_buy5);
      holder.saleRows[0].departmentName = findTextView(R.id.TV_sale_department_name1);
      holder.saleRows[1].departmentName = findTextView(R.id.TV_sale_department_name2);
      holder.saleRows[2].departmentName = findTextView(R.id.TV_sale_department_name3);
      holder.saleRows[3].departmentName = findTextView(R.id.TV_sale_department_name4);
      holder.saleRows[4].departmentName = findTextView(R.id.TV_sale_department_name5);
      convertView.setTag(holder);
    }
    else
    {
      holder = (ChildViewHolder)convertView.getTag();
    }
    // Binding runs for both new and recycled views, so the shown values come from the current
    // group's data.
    WinnersListActivity.bindChildView(this.activity, holder, groupPosition);
    return convertView;
  }

  @Override
  public final boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return false;
  }

  private TextView findTextView(int id)
  {
    // Valid only while childView holds the view being set up in getChildView.
    return (TextView)this.childView.findViewById(id);
  }
}
