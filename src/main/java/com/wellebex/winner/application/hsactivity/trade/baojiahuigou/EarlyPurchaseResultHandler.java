/*
 * Handles replies for BjhgEarlyPurchaseActivity: status 7704 reports the outcome of an early
 * purchase entrust, status 7721 fills the balance view, and errors are shown as a request error.
 * The progress dialog is dismissed on both the success and the error path.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.entrust.EntrustQueryRequest;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class EarlyPurchaseResultHandler extends ResponseHandler {
	final BjhgEarlyPurchaseActivity activity;

	EarlyPurchaseResultHandler(BjhgEarlyPurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Message m) {
		this.activity.dismissProgressDialog();
		ProtocolMessage response = (ProtocolMessage) m.obj;
		EntrustQueryRequest request;
		String message;
		ResponsePacket packet;
		switch (response.getStatus()) {
			case 7704:
				request = new EntrustQueryRequest(response.getPayload());
				// A missing or "0" error number counts as success; only then is the amount reset
				// and resubmitted via ClearAmountRunnable on the UI thread.
				if (StringUtils.isNullOrEmpty(request.getErrorNo()) || request.getErrorNo().equals("0")) {
					message = "委托成功,委托编号：" + request.getEntrustNo();
					this.activity.runOnUiThread(new ClearAmountRunnable(this));
				} else {
					message = "委托成失败：" + request.getErrorInfo();
				}
				StringUtils.showMessage(this.activity, message);
				return;
			case 7721:
				// Reads entrust_balance from the packet's current row without moving the row
				// index.
				packet = new ResponsePacket(response.getPayload());
				System.out.println("entrust_balance" + packet.getString("entrust_balance"));
				this.activity.balanceView.setText(packet.getString("entrust_balance"));
				return;
			// Any other status is ignored once the dialog has been dismissed.
			default:
				return;
		}
	}

	@Override
	public final void onFinished() {
	}

	@Override
	public final void dispatchResponse(ProtocolMessage response) {
		this.activity.dismissProgressDialog();
		StringUtils.showRequestError(response.getErrorInfo());
	}
}
