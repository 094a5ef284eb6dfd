/*
 * Runnable that attaches the contract adapter to its spinner again and selects the contract whose
 * serial number was last picked, if the adapter still holds it; otherwise the spinner keeps its
 * default selection.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

final class SelectionRestorer implements Runnable {

	SelectionRestorer(XianJinHaiKuanActivity activity) {
		this.activity = activity;
	}

	// 还原合约选择用

	@Override
	public final void run() {
		activity.contractNoSpinner.setAdapter(activity.contractNoAdapter);
		if (activity.pendingSerialNo != null) {
			int wantIndex = activity.contractNoAdapter.getPosition(activity.pendingSerialNo);
			if (wantIndex >= 0) {
				activity.contractNoSpinner.setSelection(wantIndex);
			}
		}
	}

	final XianJinHaiKuanActivity activity;

}
