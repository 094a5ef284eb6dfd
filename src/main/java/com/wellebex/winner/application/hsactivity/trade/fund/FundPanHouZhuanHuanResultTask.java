/*
 * Shows the reply's error info in the transfer activity's result dialog. The callback creates this
 * task for status 7405 and runs it on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.sdk.net.api.message.ProtocolMessage;

final class FundPanHouZhuanHuanResultTask implements Runnable{
	final FundPanHouZhuanHuanCallback callback;
	final ProtocolMessage response;
	
	FundPanHouZhuanHuanResultTask(FundPanHouZhuanHuanCallback fundPanHouZhuanHuanCallback,ProtocolMessage responseMsg) {
		callback = fundPanHouZhuanHuanCallback;
		response = responseMsg;
	}

	@Override
	public final void run() {
		FundPanHouZhuanHuanActivity.showResultDialog(response.getErrorInfo(),callback.activity);	
	}
}
