/*
 * Processes replies to a fund entrust cancel for FundItemActivity. It closes the progress dialog,
 * and for a successful ProtocolMessage with status 7404 it parses the payload as an
 * EntrustCancelRequest and posts a dialog task to the UI thread. An absent or zero-row result
 * shows only the server's error text; otherwise a success message, with any error text appended,
 * appears in a dialog whose close button ends the activity. Failed replies show their error info.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.request.EntrustCancelRequest;
import com.wellebex.winner.network.NetworkManager;

final class FundItemResultHandler extends Handler {

	final FundItemActivity itemActivity;

	FundItemResultHandler(FundItemActivity itemActivity) {
		this.itemActivity = itemActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		String info = "";
		super.handleMessage(msg);
		itemActivity.dismissProgressDialog();
		if (msg.obj instanceof ProtocolMessage) {
			itemActivity.dismissProgressDialog();
			ProtocolMessage data = (ProtocolMessage) msg.obj;
			byte[] result = data.getPayload();
			if (NetworkManager.isSuccess(data)) {
				int fid = data.getStatus();
				// Successful replies with any status other than 7404 fall through with no dialog;
				// only the progress dialog is closed.
				switch (fid) {
				case 7404:
					final EntrustCancelRequest cancelResult = new EntrustCancelRequest(
							result);
					if (cancelResult.getResult() == null
							|| cancelResult.getResultCount() == 0) {
						itemActivity
								.runOnUiThread(new WithdrawMessageDialogTask(
										FundItemResultHandler.this, cancelResult));
					} else {
						if (cancelResult.getErrorInfo() == null
								|| cancelResult.getErrorInfo().equals(""))
							info = "基金撤单成功！";
						else
							info = "基金撤单成功！" + cancelResult.getErrorInfo();
						itemActivity
								.runOnUiThread(new WithdrawSuccessDialogTask(
										FundItemResultHandler.this, info));
					}
					break;
				}
			} else {
				itemActivity.runOnUiThread(new InfoMessageDialogTask(
						FundItemResultHandler.this, data));
			}
		}
	}

}
