/*
 * Handles status 5021 responses. The retry count decides whether the parsed DdxQueryResponse is
 * stored in quoteMap under hkGtName or under shGtName. An HkShDataReadyTask is then posted to
 * refresh the list, and errors go to StringUtils.handleError.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

/**
 * 沪股通行情包处理类
 * */
final class HkShQuoteHandler extends ResponseHandler {
	final HkShMainView mainView;
	HkShQuoteHandler(HkShMainView hkShMainView) {
		mainView = hkShMainView;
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
					// The shared ConnectionManager port is saved, set to 64 only while the
					// response is parsed, then restored. Restoring before the constructor call
					// would make the parse run under the old port.
					short i = ConnectionManager.getInstance().getPort();
					ConnectionManager.getInstance()
							.setPort((short) 64);
					DdxQueryResponse response = new DdxQueryResponse(message
							.getPayload(), 5021);
					ConnectionManager.getInstance().setPort(i);
					mainView.quoteMap.put(HkShMainView.hkGtName, response);
				} else if (mainView.trendRequestId == message.getRetryCount()) {
					short i = ConnectionManager.getInstance().getPort();
					ConnectionManager.getInstance()
							.setPort((short) 64);
					DdxQueryResponse response = new DdxQueryResponse(message
							.getPayload(), 5021);
					ConnectionManager.getInstance().setPort(i);
					mainView.quoteMap.put(HkShMainView.shGtName, response);
				}
				// Posted on every 5021 response, including one that matches neither id, in which
				// case quoteMap is unchanged but the list still refreshes.
				post(new HkShDataReadyTask(this));
				break;
			default:
				break;
			}
		}
	}
}
