/*
 * Opens a detail screen for a tapped row of the future subscription calendar. The row's JSON
 * object from the list view's data array goes in the "detail" extra. Sub-item taps are ignored.
 */
package com.wellebex.winner.trade.bus.ipo.views;

import android.content.Intent;

import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.trade.views.listview.ItemEventListener;

/**
 * 申购
 */
final class FutureCalendarItemClickListener implements ItemEventListener {
	final FutureCalendarListView listView;

	/**
	 * 有参构造方法
	 * @param fcListView
	 */
	FutureCalendarItemClickListener(FutureCalendarListView fcListView) {
		this.listView = fcListView;
	}

	@Override
	public final void onSubItemClick(int position, int index) {
	}

	//点击处理事件
	@Override
	public final void onRowClick(int track) {
		Intent localIntent = new Intent();
		// A failure reading the row or opening the screen is caught and printed, so the tap simply
		// opens nothing.
		try {
			localIntent.putExtra("detail",
					this.listView.dataArray.getJSONObject(track));
			ActivityNavigator.openActivity(this.listView.getContext(), "1-94-1",
					localIntent);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
