/*
 * After a notice response is stored, redraws the group adapter's rows and makes the expand view
 * recompute its list height, on the UI thread.
 */
package com.wellebex.winner.application.base.viewImpl.InfoMainView;

final class RefreshExpandViewRunnable implements Runnable {

	final InfoExpandMainView view;

	RefreshExpandViewRunnable(InfoExpandMainView infoExpandMainView) {
		view=infoExpandMainView;
	}

	@Override
	public final void run() {
		view.groupAdapter.notifyDataSetChanged();
		view.expandView.refreshListHeight();
	}

}
