/*
 * Opens IPOStockDetailActivity for a tapped row of today's subscription list. It sends
 * "is_purcahse" as "true" and the row's JSON object from the list's data array as "detail".
 * Sub-item taps do nothing.
 */
package com.wellebex.winner.trade.bus.ipo.views;

import android.content.Intent;

import com.wellebex.winner.trade.bus.ipo.activity.IPOStockDetailActivity;
import com.wellebex.winner.trade.views.listview.ItemEventListener;

/**
 * 申购日历监听类
 */
final class TodayCalendarItemListener implements ItemEventListener {
	/**
	 * 申购日历
	 */
	final TodayCalendarListView listView;

	/**
	 * 有参构造方法
	 * @param tcListView
	 */
	TodayCalendarItemListener(TodayCalendarListView tcListView) {
		this.listView = tcListView;
	}

	//获取控件的SubItem单击事件
	@Override
	public final void onSubItemClick(int index, int subIndex) {
	}
    
	//响应单击事件
	@Override
	public final void onRowClick(int index) {
		Intent localIntent = new Intent(this.listView.getContext(),
				IPOStockDetailActivity.class);
		localIntent.putExtra("is_purcahse", "true");
		// Reading the row and starting the activity share one catch, so a bad index or a failed
		// start is printed and no screen opens.
		try {
			localIntent.putExtra("detail",
					this.listView.dataArray.getJSONObject(index));
			this.listView.getContext().startActivity(localIntent);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
