/*
 * Shows a split reply's error text in a result dialog using FundPanHouZhuanHuanActivity's static
 * showResultDialog, with the split activity passed in. FundSplitHandler posts it to the UI thread
 * for status 7604.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.fund.FundPanHouZhuanHuanActivity;

final class FundSplitResultRunnable implements Runnable {
	final FundSplitHandler handler;
	final ProtocolMessage response;

	FundSplitResultRunnable(FundSplitHandler fundsplithandler,
			ProtocolMessage protocolmessage) {
		handler = fundsplithandler;
		response = protocolmessage;
	}

	@Override
	public final void run() {
		FundPanHouZhuanHuanActivity.showResultDialog(response.getErrorInfo(),
				handler.activity);
	}
}
