package com.wellebex.winner.application.base.viewImpl;

/**
 * 功能描述：执行查询
 */
final class AbstractListViewRefreshTask implements Runnable {
	/**
	 * Runnable that calls AbstractListView.resetToastReady for the given list.
	 */
	AbstractListViewRefreshTask(AbstractListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		AbstractListView.resetToastReady(listView);
	}

	final AbstractListView listView;
}
