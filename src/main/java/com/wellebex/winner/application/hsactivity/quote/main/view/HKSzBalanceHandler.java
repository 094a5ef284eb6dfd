/*
 * Handles balance responses: a status 527 payload is wrapped in a RealtimeDataMessage and handed
 * to HKSzBalanceView.dispatchSnapshot, other statuses are ignored, and errors go to
 * StringUtils.handleError.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.RealtimeDataMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class HKSzBalanceHandler extends ResponseHandler {
	final HKSzBalanceView balanceView;

	HKSzBalanceHandler(HKSzBalanceView hkSzBalanceView) {
		balanceView = hkSzBalanceView;
	}

	@Override
	public final void dispatchResponse(ProtocolMessage msg) {
		StringUtils.handleError(msg.getErrorInfo());
	}

	@Override
	public final void onFinished() {
	}

	@Override
	public final void onSuccess(Message msg) {
		if (msg.obj != null) {
			ProtocolMessage message = (ProtocolMessage) msg.obj;
			switch (message.getStatus()) {
			case 527: {
				RealtimeDataMessage m = new RealtimeDataMessage(
						message.getPayload());
				// The static call takes the view as an argument, so this handler holds nothing
				// beyond its view reference.
				HKSzBalanceView.dispatchSnapshot(balanceView, m);
				break;
			}

			default:
				break;
			}
		}
	}
}
