/*
 * Posted by hideLoading to dismiss dialog 0; any exception, such as an unknown dialog, is printed
 * and ignored.
 */
package com.wellebex.winner.application.hsactivity.hsmain;

final class DismissLoadingDialogTask implements Runnable {
	final HsMainActivity activity;

	DismissLoadingDialogTask(HsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			this.activity.dismissDialog(0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
