/*
 * Shows the cancel-result dialog for a reply that came back without result rows, with only the
 * server's error text and a confirm button that just closes it; FundItemResultHandler posts it
 * through runOnUiThread.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;

import com.wellebex.trade.request.EntrustCancelRequest;

final class WithdrawMessageDialogTask implements Runnable {

	final FundItemResultHandler handler;

	final EntrustCancelRequest info;

	WithdrawMessageDialogTask(FundItemResultHandler handler, EntrustCancelRequest info) {
		this.handler = handler;
		this.info = info;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(handler.itemActivity).setIcon(
				android.R.drawable.ic_menu_agenda).setMessage(info.getErrorInfo())
				.setTitle("撤单结果").setPositiveButton("确认", null).show();
	}

}
