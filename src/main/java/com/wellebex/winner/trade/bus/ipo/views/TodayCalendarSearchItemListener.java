/*
 * Opens IPOStockDetailActivity for a tapped search result, with "is_purcahse" set to "true".
 * Unlike a JSON row, the IpoStockInfo at that position of the search view's info list is sent as
 * "datas". Sub-item taps do nothing.
 */
package com.wellebex.winner.trade.bus.ipo.views;

import android.content.Intent;

import com.wellebex.winner.trade.bus.ipo.activity.IPOStockDetailActivity;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;
import com.wellebex.winner.trade.views.listview.ItemEventListener;

/**
 * 申购日历查询监听类
 */
final class TodayCalendarSearchItemListener implements ItemEventListener {
	/**
	 * 申购日历查询
	 */
	final TodayCalendarSearchListView searchListView;

	/**
	 * 有参构造方法
	 * @param tcSearchListView
	 */
	TodayCalendarSearchItemListener(TodayCalendarSearchListView tcSearchListView) {
		this.searchListView = tcSearchListView;
	}

	//获取控件的SubItem单击事件
	@Override
	public final void onSubItemClick(int index, int subIndex) {
	}
    
	//响应单击事件
	@Override
	public final void onRowClick(int index) {
		Intent intent = new Intent(
				this.searchListView.getContext(),
				IPOStockDetailActivity.class);
		intent.putExtra("is_purcahse", "true");
		// The list lookup sits outside the try block, so anything it throws is not caught here;
		// only the activity start is guarded.
		intent.putExtra("datas",
				(IpoStockInfo) this.searchListView.infoList.get(index));
		try {
			this.searchListView.getContext().startActivity(intent);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
