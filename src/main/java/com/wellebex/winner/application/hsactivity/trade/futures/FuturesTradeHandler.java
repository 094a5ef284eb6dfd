/*
 * Processes network replies for the futures trade screen. A nonzero priority closes the progress
 * dialog and toasts the error text. Otherwise the progress dialog closes and, for service type
 * 1500 with a payload, the payload is parsed as a position reply and loaded into the current quote
 * session.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.transfer.FuturesPositionRequest;
import com.wellebex.winner.application.base.AppContext;

/**
 * 期货交易 消息处理器
 *  
 */
final class FuturesTradeHandler extends Handler {
	final FuturesTradeActivity activity;

	FuturesTradeHandler(FuturesTradeActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		// msg.obj must be a ProtocolMessage, or the cast throws.
		ProtocolMessage pMsg = (ProtocolMessage) msg.obj;

		if (pMsg.getPriority() != 0) {
			activity.dismissProgressDialog();
			activity.showToast(pMsg.getErrorInfo());
			return;
		} else {
			int serviceType = pMsg.getStatus();
			byte[] pData = pMsg.getPayload();
			// Progress is dismissed before the payload check, so even an empty reply clears it.
			activity.dismissProgressDialog();
			if (pData != null) {
				switch (serviceType) {
				case 1500:
					FuturesPositionRequest positionRequest = new FuturesPositionRequest(pData);
					// A reply that parses to no data set leaves the session unchanged.
					if (positionRequest.getDataSet() != null) {
						AppContext.getInstance().getQuoteStore().getCurrentSession()
								.loadFromRecordsFutures(positionRequest);
					}
					break;
				default:
					break;
				}
			}
		}
	}
}
