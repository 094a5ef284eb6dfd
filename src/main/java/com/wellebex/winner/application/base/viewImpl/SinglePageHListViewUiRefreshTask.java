/*
 * Posted by the reply handler to redraw the adapter on the UI thread and clear refreshing, which
 * the range listener sets when it asks for a new window.
 */
package com.wellebex.winner.application.base.viewImpl;

/**
 * 功能描述：刷新界面
 */
final class SinglePageHListViewUiRefreshTask implements Runnable {
	SinglePageHListViewUiRefreshTask(
			SinglePageHListViewMessageHandler handler) {
		this.owner = handler;
	}

	@Override
	public void run() {
		this.owner.hListView.adapter.notifyDataSetChanged();
		this.owner.hListView.refreshing = false;
	}

	final SinglePageHListViewMessageHandler owner;
}
