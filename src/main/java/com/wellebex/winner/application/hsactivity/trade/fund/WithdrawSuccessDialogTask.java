/*
 * Shows the success message of a fund order cancel in a dialog whose close button, through
 * WithdrawSuccessOkListener, marks the withdraw list for refresh and finishes the item activity.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;

final class WithdrawSuccessDialogTask implements Runnable {

	final FundItemResultHandler handler;

	final String message;

	WithdrawSuccessDialogTask(FundItemResultHandler handler, String message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(handler.itemActivity).setIcon(
				android.R.drawable.ic_menu_agenda).setMessage(message)
				.setTitle("撤单结果").setPositiveButton("关闭", new WithdrawSuccessOkListener(this)).show();
	}

}
