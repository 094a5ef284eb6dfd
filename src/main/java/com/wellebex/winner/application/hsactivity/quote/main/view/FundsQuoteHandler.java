/*
 * Receives fund quote responses. A status 5009 payload is parsed into a DdxQueryResponse and
 * stored in the view's quoteMap under the market name chosen by retry count. A FundsDataReadyTask
 * is then posted to refresh the list, while errors go to StringUtils.handleError.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

/**
 * 基金行情包处理类
 * */
final class FundsQuoteHandler extends ResponseHandler {
	final FundsMainView mainView;
	FundsQuoteHandler(FundsMainView fundsMainView) {
		mainView = fundsMainView;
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
			case 5009:
				// Parsing happens before matching, so a response matching no request id is parsed
				// and then discarded.
				DdxQueryResponse response = new DdxQueryResponse(message
						.getPayload());
				// Five request ids map to five market names. put replaces an earlier response, so
				// this handler never adds more than five keys to the map.
				if (mainView.trendRequestId == message.getRetryCount()) {
					// 缓存上证ETF数据
					mainView.quoteMap.put("上证ETF", response);
				} else if (mainView.depthRequestId == message.getRetryCount()) {
					mainView.quoteMap.put("深证ETF", response);
				} else if (mainView.tickRequestId == message.getRetryCount()) {
					mainView.quoteMap.put("LOF基金", response);
				} else if (mainView.volumeRequestId == message.getRetryCount()) {
					mainView.quoteMap.put("上证基金", response);
				} else if (mainView.sixRequestId == message.getRetryCount()) {
					mainView.quoteMap.put("深证基金", response);
				}
				// Posted on every 5009 response, matched or not, so the list refreshes once per
				// response.
				post(new FundsDataReadyTask(this));
				break;
			default:
				break;
			}
		}
	}
}
