/*
 * Runnable that dismisses the progress dialog of the today calendar list's host activity. It casts
 * that activity to IPOCalendarActivity, so the host must be one.
 */
package com.wellebex.winner.trade.bus.ipo.views;

import com.wellebex.winner.trade.bus.ipo.activity.IPOCalendarActivity;

/**
 * IPO申购隐藏线程
 */
final class TodayCalendarHideLoadingTask implements Runnable {
	/**
	 * 申购列表
	 */
	final TodayCalendarListView listView;

	/**
	 * 有参构造方法
	 * @param tcListView
	 */
	TodayCalendarHideLoadingTask(TodayCalendarListView tcListView) {
		this.listView = tcListView;
	}

	// 线程运行函数
	@Override
	public final void run() {
		((IPOCalendarActivity) this.listView.activity).dismissProgressDialog();
	}
}
