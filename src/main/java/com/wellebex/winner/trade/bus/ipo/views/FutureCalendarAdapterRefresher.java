package com.wellebex.winner.trade.bus.ipo.views;

/**
 * 申购日历数据刷新线程
 */
final class FutureCalendarAdapterRefresher implements Runnable {
	/**
	 * Holds the callback only to reach its list view's adapter, so the callback must keep a
	 * non-null list view with an adapter.
	 */
	final SnapshotResponseCallback listView;

	/**
	 * 构造方法
	 * @param fcListView
	 */
	FutureCalendarAdapterRefresher(SnapshotResponseCallback fcListView) {
		this.listView = fcListView;
	}

	//刷新数据
	@Override
	public final void run() {
		// Hands the rows to the adapter and notifies together, so this runnable should be posted
		// to the UI thread.
		this.listView.listView.adapter.setItems(this.listView.listView.items);
		this.listView.listView.adapter.notifyDataSetChanged();
	}
}
