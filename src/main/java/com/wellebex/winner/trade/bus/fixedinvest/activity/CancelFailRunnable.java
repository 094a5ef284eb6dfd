package com.wellebex.winner.trade.bus.fixedinvest.activity;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.StringUtils;

/**
 * Shows the failure dialog on the UI thread, using the message's getErrorInfo() as the dialog
 * text.
 */
final class CancelFailRunnable implements Runnable {

	final FundInvestDetailHandler handler;
	final ProtocolMessage message;

	CancelFailRunnable(FundInvestDetailHandler handler, ProtocolMessage message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public final void run() {
		StringUtils.showAlertDialog(
				handler.activity, "取消定投失败",
				message.getErrorInfo(),
				"确定");
	}
}
