/*
 * Finishes a trade request whose security type was not given. TradeDispatcher.openTrade sends a
 * code lookup with this handler, which carries the original context, credit and buy flags, and
 * extras. On status 217 it reads the code and type from the payload, builds a StockPosition and
 * passes it to openTradeWithStock; other statuses are ignored.
 */
package com.wellebex.winner.trade2;

import android.content.Context;
import android.os.Message;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.model.StockPosition;

import java.util.HashMap;

final class StockLookupHandler extends ResponseHandler {
	final TradeDispatcher dispatcher;
	final Context context;
	final boolean isCreditTrade;
	final boolean isBuy;
	final HashMap extras;

	StockLookupHandler(TradeDispatcher dispatcher, Context context, boolean isCreditTrade, boolean isBuy, HashMap extras) {
		this.dispatcher = dispatcher;
		this.context = context;
		this.isCreditTrade = isCreditTrade;
		this.isBuy = isBuy;
		this.extras = extras;
	}

	@Override
	public final void onSuccess(Message msg) {
		// msg.obj must be a non-null ProtocolMessage, or the cast or the getStatus call throws.
		ProtocolMessage response = (ProtocolMessage) msg.obj;
		int status = response.getStatus();
		if (217 == status) {
			StockQueryRequest request=new StockQueryRequest(response.getPayload());
			String stockCode=request.getString("stock_code");
			int stockType=(int)request.getStockType();
			ItemKey quote=new ItemKey(stockCode, stockType);
			StockPosition stock = new StockPosition(quote);
			dispatcher.openTradeWithStock(context, stock, isCreditTrade, isBuy, extras);
		}
	}

	@Override
	public final void onFinished() {

	}
}
