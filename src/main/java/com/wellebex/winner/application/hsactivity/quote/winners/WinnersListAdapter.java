package com.wellebex.winner.application.hsactivity.quote.winners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;

/**
 * Groups come from activity.dates and children from activity.dataByGroup. Ids are plain positions,
 * hence hasStableIds returns false.
 */
final class WinnersListAdapter extends BaseExpandableListAdapter
{
  final WinnersListActivity activity;
  private View childView = null;

  WinnersListAdapter(WinnersListActivity paramWinnersListActivity)
  {
    this.activity = paramWinnersListActivity;
  }

  @Override
  public final int getGroupCount()
  {
    return this.activity.dates.size();
  }

  @Override
  public final int getChildrenCount(int paramInt)
  {
    // Zero until data is stored, so an unloaded group has nothing to show.
    return this.activity.dataByGroup.containsKey(Integer.valueOf(paramInt)) ? 1 : 0;
  }

  @Override
  public final Object getGroup(int paramInt)
  {
    return this.activity.dates.get(paramInt);
  }

  @Override
  public final Object getChild(int paramInt1, int paramInt2)
  {
    // The child position is ignored; the group's whole WinnersListData is returned.
    return this.activity.dataByGroup.get(Integer.valueOf(paramInt1));
  }

  @Override
  public final long getGroupId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final long getChildId(int paramInt1, int paramInt2)
  {
    return paramInt2;
  }

  @Override
  public final boolean hasStableIds()
  {
    return false;
  }

  @Override
  public final View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    GroupViewHolder localGroupViewHolder;
    if (paramView == null)
    {
      localGroupViewHolder = new GroupViewHolder(this.activity);
      paramView = View.inflate(this.activity, R.layout.winners_list_tab, null);
      // -1 is MATCH_PARENT width; the height is fixed at 45dp.
      paramView.setLayoutParams(new AbsListView.LayoutParams(-1, StringUtils.dpToPx(45.0F)));
      localGroupViewHolder.icon = ((ImageView)paramView.findViewById(R.id.IV_group_icon));
      localGroupViewHolder.dateText = ((TextView)paramView.findViewById(R.id.TV_date));
      paramView.setTag(localGroupViewHolder);
    }
    else
    {
      localGroupViewHolder = (GroupViewHolder)paramView.getTag();
    }
    // The icon follows the expanded state passed in by the list.
    if (paramBoolean)
      localGroupViewHolder.icon.setImageResource(R.drawable.quote_open_group);
    else
      localGroupViewHolder.icon.setImageResource(R.drawable.quote_close_group);
    localGroupViewHolder.dateText.setText((CharSequence)this.activity.dates.get(paramInt));
    return paramView;
  }

  @Override
  public final View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    ChildViewHolder localChildViewHolder;
    if (paramView == null)
    {
      paramView = View.inflate(this.activity, R.layout.quote_more_winners_list_item_view, null);
      // findTextView searches childView, so it must point at the freshly inflated view before the
      // lookups below.
      this.childView = paramView;
      localChildViewHolder = new ChildViewHolder(this.activity);
      localChildViewHolder.netBalance = findTextView(R.id.TV_net_balance);
      localChildViewHolder.netRate = findTextView(R.id.TV_net_rate);
      localChildViewHolder.type = findTextView(R.id.TV_type);
      localChildViewHolder.name = findTextView(R.id.TV_name);
      // Five rows per side, matching the array sizes in ChildViewHolder.
      localChildViewHolder.buyRows[0].rate = findTextView(R.id.TV_buy_rate1);
      localChildViewHolder.buyRows[1].rate = findTextView(R.id.TV_buy_rate2);
      localChildViewHolder.buyRows[2].rate = findTextView(R.id.TV_buy_rate3);
      localChildViewHolder.buyRows[3].rate = findTextView(R.id.TV_buy_rate4);
      localChildViewHolder.buyRows[4].rate = findTextView(R.id.TV_buy_rate5);
      localChildViewHolder.buyRows[0].balance = findTextView(R.id.TV_buy_balance1);
      localChildViewHolder.buyRows[1].balance = findTextView(R.id.TV_buy_balance2);
      localChildViewHolder.buyRows[2].balance = findTextView(R.id.TV_buy_balance3);
      localChildViewHolder.buyRows[3].balance = findTextView(R.id.TV_buy_balance4);
      localChildViewHolder.buyRows[4].balance = findTextView(R.id.TV_buy_balance5);
      localChildViewHolder.buyRows[0].otherBalance = findTextView(R.id.TV_buy_sale1);
      localChildViewHolder.buyRows[1].otherBalance = findTextView(R.id.TV_buy_sale2);
      localChildViewHolder.buyRows[2].otherBalance = findTextView(R.id.TV_buy_sale3);
      localChildViewHolder.buyRows[3].otherBalance = findTextView(R.id.TV_buy_sale4);
      localChildViewHolder.buyRows[4].otherBalance = findTextView(R.id.TV_buy_sale5);
      localChildViewHolder.buyRows[0].departmentName = findTextView(R.id.TV_buy_department_name1);
      localChildViewHolder.buyRows[1].departmentName = findTextView(R.id.TV_buy_department_name2);
      localChildViewHolder.buyRows[2].departmentName = findTextView(R.id.TV_buy_department_name3);
      localChildViewHolder.buyRows[3].departmentName = findTextView(R.id.TV_buy_department_name4);
      localChildViewHolder.buyRows[4].departmentName = findTextView(R.id.TV_buy_department_name5);
      localChildViewHolder.saleRows[0].rate = findTextView(R.id.TV_sale_rate1);
      localChildViewHolder.saleRows[1].rate = findTextView(R.id.TV_sale_rate2);
      localChildViewHolder.saleRows[2].rate = findTextView(R.id.TV_sale_rate3);
      localChildViewHolder.saleRows[3].rate = findTextView(R.id.TV_sale_rate4);
      localChildViewHolder.saleRows[4].rate = findTextView(R.id.TV_sale_rate5);
      localChildViewHolder.saleRows[0].balance = findTextView(R.id.TV_sale_balance1);
      localChildViewHolder.saleRows[1].balance = findTextView(R.id.TV_sale_balance2);
      localChildViewHolder.saleRows[2].balance = findTextView(R.id.TV_sale_balance3);
      localChildViewHolder.saleRows[3].balance = findTextView(R.id.TV_sale_balance4);
      localChildViewHolder.saleRows[4].balance = findTextView(R.id.TV_sale_balance5);
      localChildViewHolder.saleRows[0].otherBalance = findTextView(R.id.TV_sale_buy1);
      localChildViewHolder.saleRows[1].otherBalance = findTextView(R.id.TV_sale_buy2);
      localChildViewHolder.saleRows[2].otherBalance = findTextView(R.id.TV_sale_buy3);
      localChildViewHolder.saleRows[3].otherBalance = findTextView(R.id.TV_sale_buy4);
      localChildViewHolder.saleRows[4].otherBalance = findTextView(R.id.TV_sale_buy5);
      localChildViewHolder.saleRows[0].departmentName = findTextView(R.id.TV_sale_department_name1);
      localChildViewHolder.saleRows[1].departmentName = findTextView(R.id.TV_sale_department_name2);
      localChildViewHolder.saleRows[2].departmentName = findTextView(R.id.TV_sale_department_name3);
      localChildViewHolder.saleRows[3].departmentName = findTextView(R.id.TV_sale_department_name4);
      localChildViewHolder.saleRows[4].departmentName = findTextView(R.id.TV_sale_department_name5);
      paramView.setTag(localChildViewHolder);
    }
    else
    {
      localChildViewHolder = (ChildViewHolder)paramView.getTag();
    }
    // Only the group position matters, since each group has exactly one child.
    WinnersListActivity.bindChildView(this.activity, localChildViewHolder, paramInt1);
    return paramView;
  }

  @Override
  public final boolean isChildSelectable(int paramInt1, int paramInt2)
  {
    return false;
  }

  /**
   * Valid only while a new child view is being set up in getChildView.
   */
  private TextView findTextView(int paramInt)
  {
    return (TextView)this.childView.findViewById(paramInt);
  }
}
