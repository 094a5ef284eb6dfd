package com.wellebex.winner.trade.bus.ipo.views;

/**
 * 申购日历刷新进程
 */
final class FutureCalendarAdapterRefreshTask implements Runnable {
	/**
	 * 申购日历
	 */
	final FutureCalendarListView listView;

	/**
	 * 有参构造方法
	 * @param fcListView
	 */
	FutureCalendarAdapterRefreshTask(FutureCalendarListView fcListView) {
		this.listView = fcListView;
	}

	//刷新数据
	@Override
	public final void run() {
		// Redraws the list from the adapter's current data; should run on the UI thread.
		this.listView.adapter.notifyDataSetChanged();
	}
}
