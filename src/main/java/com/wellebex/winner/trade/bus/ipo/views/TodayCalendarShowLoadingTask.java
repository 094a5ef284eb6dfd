/*
 * Counterpart of the hide task: it shows the progress dialog of the today calendar list's host
 * activity, which it casts to IPOCalendarActivity.
 */
package com.wellebex.winner.trade.bus.ipo.views;

import com.wellebex.winner.trade.bus.ipo.activity.IPOCalendarActivity;

/**
 * IPO申购显示线程
 */
final class TodayCalendarShowLoadingTask implements Runnable {
	/**
	 * 申购列表
	 */
	final TodayCalendarListView listView;

	/**
	 * 有参构造方法
	 * @param tcListView
	 */
	TodayCalendarShowLoadingTask(TodayCalendarListView tcListView) {
		this.listView = tcListView;
	}

	@Override
	public final void run() {
		((IPOCalendarActivity) this.listView.activity).showProgressDialog();
	}
}
