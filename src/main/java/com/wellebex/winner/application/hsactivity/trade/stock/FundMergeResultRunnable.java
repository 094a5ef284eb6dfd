/*
 * Shows a merge reply's error text in a result dialog on the UI thread. It uses
 * FundPanHouZhuanHuanActivity's static showResultDialog, with the merge activity passed as the
 * second argument.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.fund.FundPanHouZhuanHuanActivity;

final class FundMergeResultRunnable implements Runnable {
	final FundMergeHandler handler;
	final ProtocolMessage response;

	FundMergeResultRunnable(FundMergeHandler handler,
			ProtocolMessage protocolmessage) {
		this.handler = handler;
		response = protocolmessage;
	}

	@Override
	public final void run() {
		FundPanHouZhuanHuanActivity.showResultDialog(response.getErrorInfo(),
				handler.activity);
	}
}
