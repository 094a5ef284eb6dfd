/*
 * Handles the reply for OtcTransactionTransferNavDetailActivity. It closes the progress dialog,
 * wraps the payload in a QueryResult and queues TransferNavDetailRunnable through this handler's
 * own post, where OtcResultHandler uses runOnUiThread instead.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.helper.ResponseHandler;

final class TransferNavDetailHandler extends ResponseHandler {
	final OtcTransactionTransferNavDetailActivity activity;

	TransferNavDetailHandler(OtcTransactionTransferNavDetailActivity otcTransactionTransferNavDetailActivity) {
		this.activity = otcTransactionTransferNavDetailActivity;
	}

	@Override
	public final void onSuccess(Message resultMsg) {
		activity.dismissProgressDialog();
		ProtocolMessage response = (ProtocolMessage) resultMsg.obj;

		// The result is parsed before posting, so the queued runnable only reads data that is
		// already built.
		final QueryResult result = new QueryResult(response.getPayload());
		post(new TransferNavDetailRunnable(this, result));
	}

	@Override
	public final void onFinished() {
	}

}
