package com.wellebex.winner.application.hsactivity.trade.fund;

final class OpenAccountSubmittedTask implements Runnable {

	final FundMoreAccountActivity activity;

	OpenAccountSubmittedTask(FundMoreAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// create() builds a new dialog each call, so this check and dismiss act on fresh
		// instances.
		if (activity.dialogBuilder != null
				&& activity.dialogBuilder.create().isShowing())
			activity.dialogBuilder.create().dismiss();
		activity.showToast("开户申请已提交！");
	}

}
