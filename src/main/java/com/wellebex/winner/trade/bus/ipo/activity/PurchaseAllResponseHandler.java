/*
 * Routes replies for the purchase-all screen by the retry count each reply carries, which is used
 * here as a request id. A reply whose id equals the activity's requestId is the stock-list query:
 * it is parsed into purchaseAllList, and the list is built when it is non-empty. Any other id is
 * matched against reqIDS to find the stock whose amount request it answers. That stock's
 * enable_amount is then stored and shown.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

import java.util.Iterator;
import java.util.Map;

final class PurchaseAllResponseHandler extends ResponseHandler {
	final PurchaseAllActivity activity;

	PurchaseAllResponseHandler(PurchaseAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Message message) {
		Map.Entry entry;

		Iterator itr;
		String stockCode;
		ProtocolMessage protocolmessage = (ProtocolMessage) message.obj;
		ResponsePacket responsepacket = new ResponsePacket(protocolmessage
				.getPayload());
		int i = protocolmessage.getRetryCount();
		if (activity.requestId != i) {
			// find the stock whose amount request produced this response
			itr = activity.reqIDS.entrySet().iterator();
            // The loop stops with stockCode set from the first entry whose value equals i. An id
            // found in no entry returns without storing anything.
            do {
                if (!itr.hasNext())
                    return;

                entry =	(Map.Entry) itr.next();
                stockCode = (String) entry.getKey();
            } while (((Integer) entry.getValue()).intValue() != i);
			activity.amountMap.put(stockCode, responsepacket
					.getString("enable_amount"));
			activity.updateAmount(stockCode);

		} else {
			QueryResult queryresult = new QueryResult(protocolmessage.getPayload());
			activity.purchaseAllList = PurchaseAllActivity.parseStockList(queryresult);

			if (activity.purchaseAllList.size() > 0)
				activity.initPurchaseList();

		}
	}

	@Override
	public final void onFinished() {
	}

	@Override
	protected final void handleError(ProtocolMessage protocolmessage) {
		StringUtils.showToast(protocolmessage.getErrorInfo());
	}
}
