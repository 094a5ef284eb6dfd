/*
 * Handles status 5021 responses. Depending on the retry count, the parsed DdxQueryResponse is put
 * into quoteMap under hkGtName or under szGtName. An HkSzDataReadyTask is then posted to refresh
 * the list, and errors go to StringUtils.handleError.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

/**
 * 深港通行情包处理类
 * */
final class HkSzQuoteHandler extends ResponseHandler {
	final HkSzMainView mainView;
	HkSzQuoteHandler(HkSzMainView hkSzMainView) {
		mainView = hkSzMainView;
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
			case 5021:
				if (mainView.quoteRequestId == message.getRetryCount()) {
					// The port is swapped to 64 around the DdxQueryResponse constructor and put
					// back right after, so parsing sees 64 while later callers see the saved
					// value.
					short i = ConnectionManager.getInstance().getPort();
					ConnectionManager.getInstance()
							.setPort((short) 64);
					DdxQueryResponse response = new DdxQueryResponse(
							message.getPayload(), 5021);
					ConnectionManager.getInstance().setPort(i);
					mainView.quoteMap.put(HkSzMainView.hkGtName, response);
				} else if (mainView.trendRequestId == message.getRetryCount()) {
					short i = ConnectionManager.getInstance().getPort();
					ConnectionManager.getInstance()
							.setPort((short) 64);
					DdxQueryResponse response = new DdxQueryResponse(
							message.getPayload(), 5021);
					ConnectionManager.getInstance().setPort(i);
					mainView.quoteMap.put(HkSzMainView.szGtName, response);
				}
				// Runs for every 5021 response whether or not an id matched, so an unmatched
				// response refreshes the list without changing quoteMap.
				post(new HkSzDataReadyTask(this));
				break;
			default:
				break;
			}
		}
	}
}
