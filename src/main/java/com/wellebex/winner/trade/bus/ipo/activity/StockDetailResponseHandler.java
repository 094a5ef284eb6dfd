/*
 * Parses the enable-amount check reply for the IPO detail screen and, for status 301, shows the
 * amount as a "≤" hint on purchaseAmount. Stock accounts read the reply as an
 * EntrustCheckResponse, and futures accounts read it as a FuturesEntrustCheckResponse. A non-blank
 * error number other than "0" shows the error text instead of the hint. Null payloads and other
 * statuses are ignored.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.sdk.comm.biz.packet.futures.FuturesEntrustCheckResponse;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;

final class StockDetailResponseHandler extends ResponseHandler {
	final IPOStockDetailActivity activity;

	StockDetailResponseHandler(IPOStockDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Message message) {
		ProtocolMessage protocolmessage = (ProtocolMessage) message.obj;
		int statustype = protocolmessage.getStatus();
		byte abyte0[] = protocolmessage.getPayload();
		if (abyte0 != null) {
			if (301 == statustype && TradeAccountHelper.isStockAccount()) {
				EntrustCheckResponse trade =
						new EntrustCheckResponse(abyte0);
				// A blank error number counts as success, and so does "0". When there is an error
				// number but the error text is blank, nothing is shown.
				if (!StringUtils.isBlank((CharSequence) trade.getErrorNo()) && !"0".equals(trade.getErrorNo())) {
					if (!StringUtils.isBlank((CharSequence) trade.getErrorInfo())) {
						activity.showToast(trade.getErrorInfo());
						return;
					}
				} else {
					activity.purchaseAmount.setHint((new StringBuilder()).append(
							"≤").append(trade.getEnableAmount()).toString());
					return;
				}
			} else if (301 == statustype && TradeAccountHelper.isFuturesAccount()) {
				FuturesEntrustCheckResponse future =  new FuturesEntrustCheckResponse(abyte0);
				if (!StringUtils.isBlank((CharSequence) future.getErrorNo()) && !"0".equals(future.getErrorNo())) {
					if (!StringUtils.isBlank((CharSequence) future.getErrorInfo()))
						activity.showToast(future.getErrorInfo());
					return;
				}
				// For example, an enable amount of 2000 gives the hint "≤2000".
				activity.purchaseAmount.setHint((new StringBuilder()).append(
						"≤").append(future.getEnableAmount()).toString());
				return;
			}
		}
	}

	@Override
	public final void onFinished() {
	}
}
