/*
 * Receives replies to the fund-share query: payloads go to FundQueryRunnable on the UI thread, and
 * any reported error text is shown as a toast.
 */
package com.wellebex.winner.application.hsactivity.trade.myaccount;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class FundFinancingHandler extends ResponseHandler {
	final MineAccountFundFinancingActivity activity;

	FundFinancingHandler(MineAccountFundFinancingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Message message) {
		ProtocolMessage response = (ProtocolMessage) message.obj;
		int functionId = response.getStatus();
		final byte[] oriData = response.getPayload();
		// A reply without a payload is dropped, so nothing is parsed or displayed.
		if (oriData != null)
			activity.runOnUiThread(new FundQueryRunnable(activity, functionId, oriData));

	}

	@Override
	public final void dispatchResponse(ProtocolMessage response) {
		if (!StringUtils.isEmpty((CharSequence) response.getErrorInfo()))
			activity.showToast(response.getErrorInfo());
	}

	/**
	 * Nothing extra happens when a request completes.
	 */
	@Override
	public final void onFinished() {
		
	}

}
