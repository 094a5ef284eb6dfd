/*
 * Installs the child-service adapter built in showItem on the base info list; it is posted to the
 * UI thread so the list is changed there.
 */
package com.wellebex.winner.application.base.viewImpl.InfoMainView;

import com.wellebex.winner.application.hsactivity.info.list.InfoServiceAdapter;

final class SetListAdapterRunnable implements Runnable {

	final InfoServiceAdapter adapter;

	final InfoServiceMainView view;

	SetListAdapterRunnable(InfoServiceMainView layout,
			InfoServiceAdapter treeAdapter) {
		view=layout;
		adapter=treeAdapter;
	}

	@Override
	public final void run() {
		view.listView.setAdapter(adapter);		
	}

}
