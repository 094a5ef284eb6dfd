/*
 * Installs the current group adapter in the expandable view, then opens the first group, but only
 * when the list has at least one entry so that group 0 exists.
 */
package com.wellebex.winner.application.base.viewImpl.InfoMainView;

final class ExpandFirstGroupRunnable implements Runnable {

	final InfoExpandMainView v;

	ExpandFirstGroupRunnable(InfoExpandMainView infoExpandMainView) {
		v=infoExpandMainView;
	}

	@Override
	public final void run() {
		
		v.expandView.setExpandAdapter(v.groupAdapter);
		
		if (v.expandView.getListView().getAdapter() != null && v.expandView.getListView()
				.getAdapter().getCount() > 0) {
			v.expandView.getListView().expandGroup(0);
		}
	}

}
