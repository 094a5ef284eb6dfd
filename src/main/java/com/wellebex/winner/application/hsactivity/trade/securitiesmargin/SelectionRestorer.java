package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

/**
 * Reattaches the compact adapter and reselects the previously chosen serial number, if it is still
 * in the list.
 */
final class SelectionRestorer implements Runnable {

	SelectionRestorer(XianJinHaiKuanActivity activity) {
		this.activity = activity;
	}

	// 还原合约选择用

	@Override
	public final void run() {
		activity.compactSpinner.setAdapter(activity.compactAdapter);
		if (activity.selectedSerialNo != null) {
			int wantIndex = activity.compactAdapter.getPosition(activity.selectedSerialNo);
			// getPosition returns -1 when the serial number is gone; the selection is then left at
			// the adapter default.
			if (wantIndex >= 0) {
				activity.compactSpinner.setSelection(wantIndex);
			}
		}
	}

	final XianJinHaiKuanActivity activity;

}
