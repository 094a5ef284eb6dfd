/*
 * Runnable that sets a ColligateInfoTitleBinder as the main activity's list adapter, the
 * counterpart of MainAdapterSetTask for that binder.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import com.wellebex.winner.application.hsactivity.info.list.ColligateInfoTitleBinder;

final class SecondAdapterSetTask implements Runnable {
	final InfoServiceMainActivity activity;
	final ColligateInfoTitleBinder adapter;

	SecondAdapterSetTask(InfoServiceMainActivity activity, ColligateInfoTitleBinder adapter) {
		super();
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		activity.listView.setAdapter(adapter);
	}
}
