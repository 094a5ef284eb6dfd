package com.wellebex.winner.trade.bus.ipo.views;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;

/**
 * 申购
 */
final class FutureCalendarItemClickListener implements View.OnClickListener {
	final FutureCalendarListView listView;

	/**
	 * 有参构造方法
	 * @param fcListView
	 */
	FutureCalendarItemClickListener(FutureCalendarListView fcListView) {
		this.listView = fcListView;
	}

	//点击处理事件
	@Override
	public final void onClick(View view) {
		// The row's position is stored as an Integer tag; a view without that tag fails with a
		// cast or null error that the try below does not cover.
		Integer track = (Integer) view.getTag();
		Intent localIntent = new Intent();
		// Failures looking up the stock info or opening the page are only printed, so a bad tap
		// does nothing visible.
		try {
			localIntent.putExtra("detail",
					this.listView.dataArray.getStockInfo(track.intValue()));
			ActivityNavigator.openActivity(this.listView.getContext(), "1-94-1",
					localIntent);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
