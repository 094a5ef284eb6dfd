/*
 * Handles the product-detail reply for OtcTransctionDetailActivity. It parses the payload, stores
 * the en_allow_busin flags in prodType, then runs TransctionDetailRunnable on the UI thread to
 * show the result.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.helper.ResponseHandler;

final class TransctionDetailHandler extends ResponseHandler {
	final OtcTransctionDetailActivity activity;

	TransctionDetailHandler(OtcTransctionDetailActivity otcTransctionDetailActivity) {
		this.activity = otcTransctionDetailActivity;
	}

	@Override
	public final void onFinished() {
	}

	@Override
	public final void onSuccess(Message resultMsg) {
		ProtocolMessage response = (ProtocolMessage) resultMsg.obj;
		QueryResult result = new QueryResult(response.getPayload());
		String flags = result.getString("en_allow_busin");
		// A missing or short flag string counts as neither subscription nor purchase.
		activity.prodType = flags == null || flags.length() < 5 ? "FFFFF" : flags;
		activity.runOnUiThread(new TransctionDetailRunnable(this, result));
	}

}
