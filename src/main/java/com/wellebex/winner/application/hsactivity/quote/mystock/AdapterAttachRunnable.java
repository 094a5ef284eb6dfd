/*
 * Attaches the activity's adapter to its stock list view when run. Both fields are read at run
 * time, not when the runnable is built.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

final class AdapterAttachRunnable implements Runnable {

	final EditMyStockActivity activity;

	AdapterAttachRunnable(EditMyStockActivity activity){
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.stockListView.setAdapter(activity.adapter);
	}
}
