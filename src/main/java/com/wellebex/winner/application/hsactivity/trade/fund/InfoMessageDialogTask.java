/*
 * Shows an alert carrying the error text of a failed ProtocolMessage, with the handler's item
 * activity as context; FundItemResultHandler posts it through runOnUiThread for unsuccessful
 * replies.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;

import com.wellebex.sdk.net.api.message.ProtocolMessage;

final class InfoMessageDialogTask implements Runnable {

	final FundItemResultHandler handler;

	final ProtocolMessage message;

	InfoMessageDialogTask(FundItemResultHandler handler, ProtocolMessage message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(handler.itemActivity).setIcon(
				android.R.drawable.ic_menu_agenda).setMessage(
				message.getErrorInfo()).setTitle("信息提示").setPositiveButton("确认",
				null).show();
	}

}
