package com.wellebex.winner.trade.bus.ipo.views;

/**
 * 申购日历刷新线程
 */
final class TodayCalendarAdapterRefreshTask implements Runnable {
	/**
	 * 申购日历
	 */
	final TodayCalendarListView listView;

	/**
	 * 有参构造方法
	 * @param tcListView
	 */
	TodayCalendarAdapterRefreshTask(TodayCalendarListView tcListView) {
		this.listView = tcListView;
	}

	//刷新数据
	@Override
	public final void run() {
		// Hands the reply's rows to the adapter and redraws the today list, on the UI thread.
		this.listView.adapter.setItems(this.listView.items);
		this.listView.adapter.notifyDataSetChanged();
	}
}
