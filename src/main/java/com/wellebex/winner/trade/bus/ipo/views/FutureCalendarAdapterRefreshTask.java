package com.wellebex.winner.trade.bus.ipo.views;

import java.util.List;

/**
 * 申购日历刷新进程
 */
final class FutureCalendarAdapterRefreshTask implements Runnable {
	/**
	 * 申购日历
	 */
	final FutureCalendarListView listView;
	final List<CalendarItem> items;

	/**
	 * 有参构造方法
	 * @param fcListView
	 * @param items 回复的行
	 */
	FutureCalendarAdapterRefreshTask(FutureCalendarListView fcListView, List<CalendarItem> items) {
		this.listView = fcListView;
		this.items = items;
	}

	//刷新数据
	@Override
	public final void run() {
		// Hands the reply's rows to the adapter and redraws the list, on the UI thread.
		this.listView.adapter.setItems2(this.items);
		this.listView.adapter.notifyDataSetChanged();
	}
}
