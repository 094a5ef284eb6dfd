/*
 * Closes the open-account confirm dialog if it is still showing, then shows the submitted toast;
 * the null check covers the case where no dialog was ever built.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

final class OpenAccountSubmittedTask implements Runnable {

	final FundMoreAccountActivity activity;

	OpenAccountSubmittedTask(FundMoreAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.confirmDialog != null
				&& activity.confirmDialog.isShowing())
			activity.confirmDialog.dismiss();
		activity.showToast("开户申请已提交！");
	}

}
